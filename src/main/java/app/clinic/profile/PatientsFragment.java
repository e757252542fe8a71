/*
 * Shows the clinic's patients in a list on phones or a grid on tablets, with a search box that
 * filters the adapter as the user types. filldata reopens the database, loads every patient of the
 * current clinic into a new adapter and applies the search text again. Pull to refresh checks
 * connectivity and the clinic subscription. When that check passes, the indicator keeps spinning
 * until a closeDialog local broadcast arrives. The receiver for that broadcast, registered between
 * onResume and onPause, stops the indicator and reloads the list.
 */
package app.clinic.profile;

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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerex.mrpatient.R;

import app.base.common.util.CommonUtils;
import app.resources6.MainActivity;
import app.resources6.MainApplication;
import app.ui.adapter.PatientListAdapter;
import app.realm.migration3.PatientDatabase;
import app.data.model.Patient;
import app.fonts.FontManager;
import app.util3.AppPreferences;
import app.util3.LoadingDialog;
import app.util3.Utility;

import java.util.List;

public class PatientsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Replaced by filldata and onRefresh, each of which closes the old instance first; it is
     * closed and nulled in onDestroy.
     */
    public PatientDatabase database = null;
    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    public GridView gridView;
    public EditText searchField;
    public LoadingDialog clinicChecker = null;
    public PatientListAdapter adapter;

    public FontManager fontManager;

    public AppPreferences userPrefs;

    public static String searchQuery = "";

    /**
     * Creates a new PatientsFragment.
     *
     * @return a new PatientsFragment
     */
    public static PatientsFragment getInstance() {
        PatientsFragment f = new PatientsFragment();

        return f;
    }

    /**
     * Click handler for alert buttons: only the button tagged positive switches the main activity
     * to another fragment.
     */
    public void onUpgradeClicked(View view) {
        if (CommonUtils.hasTag(view, "positive")) {
            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
        }
    }

    /**
     * Stops the refresh indicator and reloads the patient list when a
     * closeDialog broadcast arrives.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Stops the indicator that onRefresh left running, then reloads the list from a new
            // database instance.
            PatientsFragment.this.refreshLayout.setRefreshing(false);
            PatientsFragment.this.filldata();
        }
    };

    /**
     * Only one of gridView and listView is looked up, chosen by isTablet; filldata makes the same
     * choice, so the other one stays null.
     */
    private void initViews(View view) {

        refreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.subsdetailmonth);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(),
                R.color.tabUnderLine));
        userPrefs = new AppPreferences();
        database = new PatientDatabase();
        fontManager = new FontManager(getActivity());



        if (MainApplication.isTablet()) {
            gridView = (GridView) view.findViewById(R.id.password_toggle);

        } else {
            listView = (ListView) view.findViewById(R.id.patientsgrid);

        }
        searchField = (EditText) view.findViewById(R.id.edt_search);
        searchField.setTypeface(fontManager.getFont_Regular());
    }

    private void setupListeners() {

        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int b,
                                      int after) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Filters on every edit using the untrimmed text; the adapter is null only before
                // the first filldata call.
                if (adapter != null)
                    adapter.filter(searchField.getText().toString());
            }
        });

        searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        return inflater.inflate(R.layout.fragment_patients, container,
                false);
    }

    /**
     * Closes and reopens the database before each load, so the query runs on a new instance. A new
     * adapter replaces the old one, and the current search text is applied to it again.
     */
    public void filldata() {
        if (database != null) {
            database.close();
            database = null;
        }
        database = new PatientDatabase();
        List<Patient> patients = database.getAllPatients(userPrefs.getClinicId());

        adapter = new PatientListAdapter(getActivity());
        if (MainApplication.isTablet()) {
            gridView.setAdapter(adapter);
        } else {
            listView.setAdapter(adapter);
        }
        // Patients are added only when there is at least one; an empty clinic leaves the new
        // adapter empty.
        if (patients.size() > 0) {
            adapter.addData(patients);
        }
        // Applies the text still in the search box again, so a reload keeps the user's filter.
        if (searchField.getText().length() > 0) {
            adapter.filter(searchField.getText().toString());
        }

    }

    /**
     * init views n variabl'
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: initViews finds the views and opens the database, setupListeners needs
        // searchField, and filldata needs userPrefs and the chosen list or grid view.
        super.onActivityCreated(savedInstanceState);

        initViews(getView());
        setupListeners();
        filldata();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The database is closed and nulled and the font manager dropped along with the fragment.
        if (database != null) {
            database.close();
            database = null;
        }
        fontManager = null;
        // The receiver is registered in onResume and unregistered in onPause; unregistering
        // again here is harmless.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                refreshReceiver);
    }

    /**
     * Registers the refresh receiver for closeDialog broadcasts.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so closeDialog broadcasts are handled
        // only while the fragment is resumed.
        CommonUtils.registerLocalReceiver("closeDialog", LocalBroadcastManager
                .getInstance(this.getActivity()), refreshReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                refreshReceiver);
    }

    /**
     * Offline, the indicator stops at once and an offline alert is shown. Online, the database is
     * reopened and the clinic subscription checked. A subscribed clinic returns with the indicator
     * still running, and in this class only refreshReceiver stops it afterwards; otherwise it
     * stops here.
     */
    @Override
    public void onRefresh() {
        if (Utility.isConnected(getActivity())) {

            if (database != null) {
                database.close();
                database = null;
            }
            database = new PatientDatabase();
            if (Utility.isSubcribedClinic(getActivity(), database,  userPrefs.getClinicId())) {

                return;
            }
            refreshLayout.setRefreshing(false);
        } else {
            refreshLayout.setRefreshing(false);
            Utility.alertOffline(getActivity());
        }

    }

}
