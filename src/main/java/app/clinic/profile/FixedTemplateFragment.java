/*
 * Shows the fixed template categories from the local PatientDatabase in an expandable list.
 * bindViews opens the database and loads the categories, fillList wraps them in a
 * CategoryExpandableAdapter, and onDetach closes the database.
 */
package app.clinic.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.R;

import java.util.List;

import app.data.model.FormateCategory;
import app.realm.migration3.PatientDatabase;
import app.ui.adapter.CategoryExpandableAdapter;

public class FixedTemplateFragment extends Fragment {
    private PatientDatabase database;
    public List<FormateCategory> fixedTemplates;
    public ExpandableListView templateList;
    public CategoryExpandableAdapter adapter;


    /**
     * Any database left open by an earlier call is closed before a new one is opened, so repeated
     * view creation keeps one open instance.
     */
    private void bindViews(View view){


        templateList = (ExpandableListView)view.findViewById(R.id.listview_recently_used_template);
        if(database!=null){
            database.close();
        }
        database = new PatientDatabase();
        fixedTemplates = database.getAllFixedTemplateFormate();

    }

    /**
     * Needs bindViews to have run first, since it uses templateList and fixedTemplates.
     */
    private void fillList(){

        adapter = new CategoryExpandableAdapter(getActivity(), fixedTemplates);
        templateList.setAdapter(adapter);

    }

    public static FixedTemplateFragment getInstance(){

        return new FixedTemplateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fixed_temp_fragment,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Binding must come before filling because the list and its data are set in bindViews.
        bindViews(getView());
        fillList();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The field keeps its reference after closing; bindViews closes whatever it holds before
        // reopening.
        if(database!=null){
            database.close();
        }
    }
}
