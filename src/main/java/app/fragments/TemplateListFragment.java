/*
 * Shows the fixed template formats from the local database in an expandable list.
 * onActivityCreated runs initViews, which binds the list, opens a new DatabaseHelper and loads the
 * templates, and then fillList, which wraps them in a CategoryExpandableAdapter. The helper is
 * closed in onDetach.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.R;

import app.database.DatabaseHelper;
import app.model2.Formate;
import app.patient.adapter.CategoryExpandableAdapter;

import java.util.List;

public class TemplateListFragment extends Fragment  {
    public CategoryExpandableAdapter templateAdapter;
    public ExpandableListView templateList;
    public List<Formate> templates;
    private DatabaseHelper database;
    public TemplateListFragment() {

    }

    private void initViews(View nView)
    {
        templateList = (ExpandableListView) nView.findViewById(R.id.listview_recently_used_template);
        // Closes a helper left from an earlier view creation, so that at most one helper is open
        // at a time.
        if (database != null)
            database.close();
        database = new DatabaseHelper();
        // The list is loaded once per view creation; fillList reads this field, so it must run
        // after initViews.
        templates = database.getAllFixedTemplateFormate();
    }

    private void fillList()
    {
        templateAdapter = new CategoryExpandableAdapter(getActivity(), templates);
        templateList.setAdapter(templateAdapter);
    }
    public static TemplateListFragment getInstance() {
        return new TemplateListFragment();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View nView = inflater.inflate(R.layout.fixed_temp_fragment, container, false);
        return nView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        fillList();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Closes the helper but keeps the reference; initViews closes it again if the fragment is
        // reattached.
        if (database !=null)
        {
            database.close();
        }
    }
}
