/*
 * Shows the clinic's patients in a grid on tablets or a list on phones, with a search field that
 * filters the adapter as the user types and a swipe-to-refresh gesture. onActivityCreated runs
 * initViews, bindListeners and filldata in that order, since the listeners need searchField and
 * filldata needs the chosen list view. filldata reopens the database helper, builds a new adapter
 * and reapplies the search text. The local broadcast receiver registered in onResume stops the
 * refresh indicator and reloads through filldata.
 */
package app.appointment2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerex.mrpatient.R;

import app.clinic.data.Patient;
import app.common.AppUtils;
import app.common.LoadingDialog;
import app.common.PreferenceStore;
import app.db.migration.DatabaseHelper;
import app.font3.FontLoader;
import app.resources4.MainActivity;
import app.resources4.MainApplication;
import app.ui.PatientListAdapter;
import app.shared.util.common.CommonUtils;

import java.util.List;

public class PatientsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public PreferenceStore userPrefs;
    public DatabaseHelper database = null;
    public GridView gridView;
    public ListView listView;
    public EditText searchField;
    public PatientListAdapter patientsAdapter;
    public FontLoader fontManager;
    public LoadingDialog alertHelper = null;
    public SwipeRefreshLayout swipeLayout;
    public static String searchQuery ="";

    private void initViews(View view) {

        swipeLayout =(SwipeRefreshLayout)view.findViewById(R.id.subsdetailmonth);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.tabUnderLine));

        // Preferences, helper and font loader are created here, before filldata first uses them.
        userPrefs = new PreferenceStore();
        database = new DatabaseHelper();
        fontManager = new FontLoader(getActivity());
        // Only one of gridView and listView is looked up; the other stays null, so each use must
        // branch on MainApplication.isTablet the same way.
        if(MainApplication.isTablet()) {
            gridView =(GridView)view.findViewById(R.id.password_toggle);
        } else {
            listView =(ListView)view.findViewById(R.id.patientsgrid);
        }

        searchField = ((EditText) view.findViewById(R.id.edt_search));
        searchField.setTypeface(fontManager.getFont_Regular());
    }

    private void bindListeners() {
        //Add on change listener
        searchField.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                // The adapter only exists after filldata, so text typed before the first load is
                // skipped here but applied by filldata; the raw, untrimmed text is passed.
                if(patientsAdapter!=null){
                    patientsAdapter.filter(searchField.getText().toString());
                }


            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {

            }

        });



        searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });


    }

    public static PatientsFragment getInstance() {
        PatientsFragment fragment = new PatientsFragment();
        return fragment;
    }


    /**
     * Upgrade dialog callback: only the positive-tagged button opens the upgrade screen.
     */
    public void onUpgradeClick(View v) {
        if(CommonUtils.hasTag(v, "positive")) {
            ((MainActivity)getActivity()).loadFragmentInContainer(5, 1, false);
        }
    }

    public void filldata() {

        // Closes any previous helper before opening a fresh one, so each load reads through a new
        // helper.
        if(database!=null){
            database.close();
            database = null;
        }
        database = new DatabaseHelper();
        List<Patient> patientList = database.getAllPatients(userPrefs.getClinicId());

        // A new adapter on every load; the search text is applied to it again below.
        patientsAdapter = new PatientListAdapter(getActivity());
        if (MainApplication.isTablet()) {
            gridView.setAdapter(patientsAdapter);
        } else {
            listView.setAdapter(patientsAdapter);
        }
        // An empty result skips addData and leaves the new adapter empty.
        if (patientList.size() > 0) {
            patientsAdapter.addData(patientList);
        }
        patientsAdapter.filter(searchField.getText().toString());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        bindListeners();

        filldata();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_patients, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper and drops the font loader when the fragment is destroyed.
        if (database != null) {
            database.close();
            database = null;
        }
        fontManager = null;

        // Matches the registration in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onRefresh() {
        // Offline: stop the indicator and show the offline alert. Online: reopen the helper; a
        // subscribed clinic returns with the indicator still spinning, to be stopped by
        // refreshReceiver, while any other clinic stops it at once.
        if (AppUtils.isConnected(getActivity())) {

            if (database != null) {
                database.close();
                database = null;
            }
            database = new DatabaseHelper();
            if (AppUtils.isSubcribedClinic(getActivity(), database, userPrefs.getClinicId())) {
                return;
            }
            swipeLayout.setRefreshing(false);

        }else{
            swipeLayout.setRefreshing(false);
            AppUtils.alertOffline(getActivity());

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unregistering first keeps a single registration when onResume runs again.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        CommonUtils.registerLocalReceiver("closeDialog", LocalBroadcastManager.getInstance(getActivity()), refreshReceiver);
    }

    /**
     * Registered under "closeDialog" in onResume: stops the refresh indicator and reloads the
     * patients, which also reapplies the current search text.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            swipeLayout.setRefreshing(false);
            filldata();
        }
    };
}
