/*
 * Lists the fixed templates from the database in an expandable list. When the activity is created,
 * initViews binds the list, opens a new DatabaseHelper and loads getAllFixedTemplateFormate;
 * fillList then wraps those results in a CategoryExpandableAdapter. onDetach closes the helper.
 */
package app.appointment3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.R;

import app.appointments.CategoryExpandableAdapter;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Formate;

import java.util.List;

public class FixedTemplateFragment  extends Fragment {
  public ExpandableListView templateList;
  private DatabaseHelper database;
  public CategoryExpandableAdapter templateAdapter;
  public  List<Formate> recentTemplates;
  public  static FixedTemplateFragment getInstance() {
    FixedTemplateFragment fragInfo = new FixedTemplateFragment();
    return fragInfo;
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fixed_temp_fragment, container, false);
    return rootView;
  }
  /**
   * Any helper left from an earlier view is closed before a new one is opened, so re-creating the
   * view does not leave two helpers open.
   */
  private void initViews(View view) {
    templateList = (ExpandableListView) view.findViewById(R.id.listview_recently_used_template);
    if (database != null) {
      database.close();
    }
    database = new DatabaseHelper();
    recentTemplates = database.getAllFixedTemplateFormate();
  }
  private void fillList() {
    templateAdapter = new CategoryExpandableAdapter(getActivity(), recentTemplates);
    templateList.setAdapter(templateAdapter);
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
    if (database != null) {
      database.close();
    }
  }
}
