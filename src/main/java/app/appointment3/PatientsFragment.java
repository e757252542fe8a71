/*
 * Shows the current clinic's patients in a ListView on phones or a GridView on tablets, filtered
 * by the search field. onActivityCreated runs initViews and then filldata, which reopens
 * DatabaseHelper, loads all of the clinic's patients into a fresh PatientListAdapter and reapplies
 * any typed search. A swipe refresh checks connectivity and clinic subscription. A local
 * "closeDialog" broadcast, received only while the fragment is resumed, stops the refresh
 * indicator and reloads the list. The database helper is closed before each reopen and in
 * onDestroy.
 */
package app.appointment3;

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

import app.resources5.BackupApplication;
import app.resources5.MainActivity;
import app.appointments.PatientListAdapter;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Patient;
import e.n.a.font.FontSet;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.LoadingDialog;

import common.CommonUtils;

import java.util.List;

public class PatientsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout refreshLayout;
    public  ListView patientsList;
    /**
     * Replaced with a fresh helper on each reload and refresh, and the previous one is closed
     * first.
     */
    public DatabaseHelper repository = null;
    public AppPreferences session ;
    public EditText searchField;
    public FontSet fontHelper;
    public LoadingDialog syncHelper = null;
    public PatientListAdapter adapter;
    public GridView patientsGrid;
    public static String searchQuery = "";

    /**
     * Ends a pull-to-refresh: it clears the spinner and reloads patients from the database.
     */
    private BroadcastReceiver closeDialogReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    refreshLayout.setRefreshing(false);
                    filldata();
                }
            };

    public PatientsFragment() {

    }

    /**
     * Only one of patientsGrid and patientsList is looked up, chosen by
     * BackupApplication.isTablet(); filldata makes the same choice when it sets the adapter, so
     * both must get the same answer.
     */
    private void initViews(View v) {
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.subsdetailmonth);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.tabUnderLine));
        session = new AppPreferences();
        repository = new DatabaseHelper();
        fontHelper = new FontSet(getActivity());
        if (BackupApplication.isTablet()) {
            patientsGrid = (GridView) v.findViewById(R.id.password_toggle);
        } else {
            patientsList = (ListView) v.findViewById(R.id.patientsgrid);
        }

        searchField = (EditText) v.findViewById(R.id.edt_search);
        searchField.setTypeface(fontHelper.getFont_Regular());
        setupListeners();

    }

    private void setupListeners() {
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters the current adapter on every edit; before the first filldata there is no
                // adapter, and typing is ignored.
                if (adapter != null) {
                    adapter.filter(searchField.getText().toString());
                }

            }
        });

        searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }
        });
    }

    public static PatientsFragment getInstance() {
        return new PatientsFragment();

    }

    /**
     * Navigates only when the clicked view carries the "positive" tag.
     */
    public void onUpgradeClick(View v) {
        if (CommonUtils.hasTag(v, "positive")) {
            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
        }
    }

    /**
     * Reloads from scratch: closes the old helper, opens a new one and replaces the adapter, so
     * nothing from the previous load survives except the search text, which is reapplied at the
     * end.
     */
    public void filldata() {

        if (repository != null) {
            repository.close();
            repository = null;
        }

        repository = new DatabaseHelper();
        List<Patient> familyData = repository.getAllPatients(session.getClinicId());
        adapter = new PatientListAdapter(getActivity());
       if (BackupApplication.isTablet())
        patientsGrid.setAdapter(adapter);
        else
        patientsList.setAdapter(adapter);
        // A clinic with no patients leaves the new adapter empty.
        if (familyData.size() > 0) {
            adapter.addData(familyData);
        }
        // Example: with "an" in the search box, the new adapter is filtered with "an" at once, so
        // a reload does not show unfiltered rows.
        if (searchField.getText().length() > 0) {
            adapter.filter(searchField.getText().toString());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must come first because filldata uses session, searchField and the list or
        // grid that initViews looks up.
        initViews(getView());
        filldata();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patients, container, false);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the last helper opened by filldata or onRefresh.
        if (repository != null) {
            repository.close();
            repository = null;
        }
        fontHelper = null;
        // The receiver is registered in onResume and unregistered in onPause and here.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(closeDialogReceiver);

    }

    @Override
    public void onRefresh() {
        // When offline, the spinner stops at once and the offline alert is shown.
        if (AppUtils.isConnected(getActivity())) {
            if (repository != null) {
                repository.close();
                repository = null;
            }
            repository = new DatabaseHelper();
            // When the clinic is not subscribed, the spinner stops here; otherwise it keeps
            // running until the closeDialog broadcast arrives, the only other place in this class
            // that stops it.
            if (!AppUtils.isSubcribedClinic(getActivity(), repository, session.getClinicId()))
            {
                refreshLayout.setRefreshing(false);
            }

        } else {
            refreshLayout.setRefreshing(false);
            AppUtils.alertOffline(getActivity());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for the "closeDialog" action through CommonUtils; it is unregistered again in
        // onPause.
        CommonUtils.registerLocalReceiver("closeDialog", LocalBroadcastManager.getInstance(getActivity()), closeDialogReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(closeDialogReceiver);
    }
}
