/*
 * Shows the fixed template formats as an expandable list grouped by category. onActivityCreated
 * calls initViews to load them through a fresh DatabaseHelper, then fillList binds them with
 * CategoryExpandableAdapter. The helper stays open while the fragment is attached and is closed in
 * onDetach.
 */
package app.appointment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.R;

import java.util.List;

import app.db.migration.DatabaseHelper;
import app.clinic.data.FormatCategory;
import app.ui.CategoryExpandableAdapter;

public class FixedTemplateFragment extends Fragment {
    public CategoryExpandableAdapter templateAdapter;
    public ExpandableListView recentTemplatesList;
    public List<FormatCategory> templates;
    private DatabaseHelper database;

    /**
     * Closes any helper left by an earlier call before opening a new one, so a repeated
     * onActivityCreated does not leave two open.
     */
    private void initViews(View rootView){
        recentTemplatesList = (ExpandableListView) rootView.findViewById(R.id.listview_recently_used_template);
        if (database != null)
            database.close();
        database = new DatabaseHelper();
        templates=database.getAllFixedTemplateFormate();
    }

    /**
     * Needs templates and the list view set by initViews, so it must run after it.
     */
    private void fillList(){
        templateAdapter = new CategoryExpandableAdapter(getActivity(),templates);
        recentTemplatesList.setAdapter(templateAdapter);
    }

    public static FixedTemplateFragment getInstance(){
        return new FixedTemplateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fixed_temp_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        fillList();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (database != null)
            database.close();
    }
}
