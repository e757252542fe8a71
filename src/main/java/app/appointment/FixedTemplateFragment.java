/*
 * Shows the fixed template categories loaded from Realm in an expandable list. onActivityCreated
 * opens a DatabaseHelper, loads the categories and wraps them in a SubCategoryAdapter; onDetach
 * closes the helper.
 */
package app.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.R;

import app.adapter.SubCategoryAdapter;
import app.realm.migration.DatabaseHelper;
import app.realm.model.FormateCategory;

import java.util.List;

public class FixedTemplateFragment extends Fragment {
	
	public ExpandableListView templateList;
	private DatabaseHelper database;
	public SubCategoryAdapter templateAdapter;
	public List<FormateCategory> templates;
	
	private void initViews(View rootView) {
		templateList = (ExpandableListView) rootView.findViewById(R.id.listview_recently_used_template);
		// Closes a helper left over from an earlier view creation before opening a new one, so
		// recreating the view doesn't leave an extra helper open.
		if (database != null) {
			database.close();
		}
		database = new DatabaseHelper();
		// The list is read once per view creation and is not refreshed while the view is shown.
		templates = database.getAllFixedTemplateFormate();
	}
	
	private void fillList() {
		templateAdapter = new SubCategoryAdapter(getActivity(), templates);
		templateList.setAdapter(templateAdapter);
	}
	
	public static FixedTemplateFragment getInstance() {
		return new FixedTemplateFragment();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews(getView());
		fillList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fixed_temp_fragment, container, false);
		return rootView;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		if (database != null) {
			database.close();
		}
	}
}
