/*
 * Shows the clinic's patients in a grid on tablets or a list on phones, with a search box that
 * filters the adapter and pull-to-refresh. After the activity is created the fragment binds views,
 * attaches the search listener and runs filldata. filldata reopens the DatabaseHelper, loads every
 * patient of the clinic stored in AppPreferences, builds a fresh PatientListAdapter and reapplies
 * any typed search. While the fragment is resumed, a local broadcast receiver listens for
 * "closeDialog" and, when it fires, stops the refresh indicator and reloads. onDestroy closes the
 * helper.
 */
package app.fragments;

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

import app.database.DatabaseHelper;
import app.font.FontManager;
import app.model2.Patient;
import app.patient.adapter.PatientListAdapter;
import app.resources.CommonUtils;
import app.resources.DeviceUtils;
import app.resources.MainActivity;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.LoadingDialog;

import java.util.List;

public class PatientListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    public EditText searchField;
    public ListView listView;
    public GridView gridView;
    public DatabaseHelper database=null;
    public PatientListAdapter adapter;
    public static String defaultQuery = "";
    public FontManager fonts;
    public LoadingDialog helper=null;
    public SwipeRefreshLayout refreshLayout;

    public static PatientListFragment getInstance() {
        PatientListFragment pnf = new PatientListFragment();
        return pnf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patients, container, false);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews(getView());
        bindListeners();
        filldata();
    }

    private void bindViews(View view)
    {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.subsdetailmonth);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.tabUnderLine));
        // session is declared further down the class; it has to be set here because filldata reads
        // its clinic id.
        session=new AppPreferences();
        database=new DatabaseHelper();
        fonts =new FontManager(getActivity());

        // Only one of gridView and listView is bound and the other stays null; filldata uses the
        // same DeviceUtils.isTablet check to pick the bound one.
        if (DeviceUtils.isTablet())
            gridView = (GridView) view.findViewById(R.id.password_toggle);
        else
            listView = (ListView) view.findViewById(R.id.patientsgrid);

        searchField = (EditText) view.findViewById(R.id.edt_search);
        searchField.setTypeface(fonts.getFont_Regular());

    }
    private void bindListeners() {
        searchField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Before the first filldata call the adapter is null, so text typed that early is
                // applied later by filldata itself.
                if (adapter != null) {

                    adapter.filter(searchField.getText().toString());

                }

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });

        searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });
    }
    /**
     * As with the dialog handlers, only a view tagged "positive" switches the container fragment.
     */
    public void onUpgradeClick(View v){
        if(CommonUtils.hasTag(v,"positive")) {
            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
        }
    }
    public void filldata()    {
        // Any previous helper is closed before a new one is opened, so each load reads through a
        // fresh instance.
        if (database != null) {
            database.close();
            database = null;
        }
        database = new DatabaseHelper();
        final List<Patient> arrPatient = database.getAllPatients(session.getClinicId());

         // A new adapter is built on every load, and the typed search text is applied to it again.
         adapter = new PatientListAdapter(getActivity());


        if (DeviceUtils.isTablet()) {

            gridView.setAdapter(adapter);
        }
        else
            listView.setAdapter(adapter);

        // With no patients, addData is skipped and the new adapter stays empty.
        if(arrPatient.size() > 0)
            adapter.addData(arrPatient);
        if(searchField.getText().length() > 0)
            adapter.filter(searchField.getText().toString());
    }


    @Override
    public void onResume(){
        super.onResume();
        // Registers on every resume; onPause unregisters it.
        CommonUtils.registerLocalReceiver("closeDialog", LocalBroadcastManager.getInstance(getActivity()), refreshReceiver);
    }

    @Override
    public void onPause(){
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }
/**
 * The indicator is stopped before reloading, so a refresh left running by onRefresh ends when this
 * broadcast arrives.
 */
private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
        refreshLayout.setRefreshing(false);
        filldata();
    }
};

    @Override
    public void onRefresh() {
        if(AppUtility.isConnected(getActivity())) {
            // The helper is reopened before the subscription check, which reads through the new
            // instance.
            if (database != null) {
                database.close();
                database = null;
            }
            database = new DatabaseHelper();
            // Subscribed clinics keep the refresh indicator running
            if (AppUtility.isSubcribedClinic(getActivity(), database, session.getClinicId())) {
                return;
            }
            refreshLayout.setRefreshing(false);
        }
        else
        {
            // Offline, the indicator stops at once and an offline alert is shown.
            refreshLayout.setRefreshing(false);
            AppUtility.alertOffline(getActivity());
        }
    }
    public AppPreferences session;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(database!=null)
        {
            database.close();
            database=null;
        }
        fonts = null;
        // onPause has already unregistered the receiver; LocalBroadcastManager ignores a receiver
        // that is not registered.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }
}
