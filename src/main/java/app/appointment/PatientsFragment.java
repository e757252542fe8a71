/*
 * Lists the patients of the session's clinic, using a GridView on tablets and a ListView on
 * phones, with live text filtering through PatientAdapter.filter. filldata reopens the database
 * helper, builds a new adapter and reapplies the current search text. A pull-to-refresh first
 * checks connectivity and the clinic's subscription. A local "closeDialog" broadcast stops the
 * refresh indicator and reloads the list. That receiver is registered in onResume and removed in
 * onPause and onDestroy.
 */
package app.appointment;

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

import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import app.adapter.PatientAdapter;
import app.util4.CommonUtils;
import app.core.AppUtils;
import app.core.LoadingDialog;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.Patient;

import java.util.List;

public class PatientsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    public PatientAdapter patientsAdapter;
    public static String searchText ="";
    public UserSession userSession;
    public DatabaseHelper dataManager = null;
    public LoadingDialog networkHelper = null;
    public FontLoader fontManager;
    public EditText searchEditText;
    public SwipeRefreshLayout swipeRefresh;
    public GridView patientsGrid;
    public ListView patientsList ;
    public static PatientsFragment getInstance() {
        PatientsFragment patientsListFragment = new PatientsFragment();
        return patientsListFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must exist before listeners are attached and before filldata reads the search box
        // and the list or grid.
        initViews(getView());
        setupListeners();
        filldata();
    }

    private void initViews(View view)
    {
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.tabUnderLine));
        userSession = new UserSession();
        dataManager = new DatabaseHelper();
        fontManager=new FontLoader(getActivity());
        // Only the widget matching the device type is looked up, so exactly one of patientsGrid
        // and patientsList is non-null. filldata branches on the same isTablet check.
        if(DoctorAppointment.isTablet())
            patientsGrid=(GridView)view.findViewById(R.id.patientsgrid);
        else
            patientsList =(ListView) view.findViewById(R.id.patientslist);
        searchEditText=(EditText)view.findViewById(R.id.edt_search);
        searchEditText.setTypeface(fontManager.getFont_Regular());

    }
    private void setupListeners(){

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering uses the untrimmed text after every edit. It is skipped until filldata
                // has created the adapter.
                if(patientsAdapter!= null)
                    patientsAdapter.filter(searchEditText.getText().toString());
            }
        });

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }
    /**
     * Only a view tagged "positive" triggers navigation to loadFragmentInContainer(5, 1, false).
     */
    public void onUpgradeClick(View v) {

        if (CommonUtils.tagEquals(v, "positive"))
            ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);

    }

    /**
     * Closes any open helper and opens a new one before querying. A new adapter is created on
     * every call, and the current search text is applied to it again.
     */
    public void filldata(){
        if(dataManager != null){
            dataManager.close();
            dataManager = null;
        }
        dataManager = new DatabaseHelper();
        List<Patient> patients=dataManager.getAllPatients(userSession.getClinicId());
        patientsAdapter=new PatientAdapter(getActivity());
        if(DoctorAppointment.isTablet())
            patientsGrid.setAdapter(patientsAdapter);
        else
            patientsList.setAdapter(patientsAdapter);
        // addData is called only for a non-empty list, so an empty clinic leaves the new adapter
        // empty.
        if(patients.size()>0)
        patientsAdapter.addData(patients);
        // The new adapter starts unfiltered, so any existing query is applied again. For example,
        // typing "an" and then receiving a reload keeps only the matches for "an".
        String query = searchEditText.getText().toString();
        if(query.length()>0)
            patientsAdapter.filter(query);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_patients, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataManager != null) {
            dataManager.close();
            dataManager = null;
        }
        fontManager = null;
        // The receiver is registered in onResume and removed in onPause and here.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onRefresh() {
        // Offline, the indicator is stopped at once and the offline alert is shown.
        if (AppUtils.isConnected(getActivity())) {


            if (dataManager != null) {
                dataManager.close();
                dataManager = null;
            }
            dataManager = new DatabaseHelper();
            // For a subscribed clinic the indicator stays on here. refreshReceiver is what turns
            // it off and reloads the list.
            if(AppUtils.isSubcribedClinic(getActivity(), dataManager, userSession.getClinicId())){

            }else{
                swipeRefresh.setRefreshing(false);
            }
        } else {
            swipeRefresh.setRefreshing(false);
            AppUtils.alertOffline(getActivity());
        }
    }

    /**
     * A "closeDialog" broadcast ends the refresh indicator and rebuilds the list through filldata.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            swipeRefresh.setRefreshing(false);
            filldata();
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume and is paired with the unregister in onPause, so
        // the receiver is active only while the fragment is resumed.
        CommonUtils.registerLocalReceiver("closeDialog", LocalBroadcastManager.getInstance(getActivity()), refreshReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }
}
