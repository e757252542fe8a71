package app.appointment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.R;

import app.adapter.DiagnosisAdapter;
import app.core.AppConstants;
import app.realm.migration.DatabaseHelper;

/**
 * The visit history tab of the visit and patient screens: every visit of the patient named in the
 * arguments, as a grid on tablets or a list on phones. A tap on a visit opens it.
 */
public class VisitHistoryFragment extends Fragment {

    private static final String TAG = "FragmentVisitHistory";
    public ListView historyList;
    public GridView historyGrid;
    public DiagnosisAdapter historyAdapter;
    public DatabaseHelper database;

    /**
     * The bundle must hold the patient id under AppConstants.patientIdKey.
     */
    public static VisitHistoryFragment getInstance(Bundle bundle) {
        VisitHistoryFragment fragment = new VisitHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void filldata() {
        try {
            if (database == null) {
                database = new DatabaseHelper();
            }
            String patientId = getArguments().getString(AppConstants.patientIdKey);
            // The visits open on the visit screen's tab picked for the visit history tab.
            historyAdapter = new DiagnosisAdapter(getActivity(), database, VisitDetailFragment.VisitTab.VISIT_HISTORY.getTabIndex());
            if (DoctorAppointment.isTablet() && historyGrid != null) {
                historyGrid.setAdapter(historyAdapter);
            } else if (historyList != null) {
                historyList.setAdapter(historyAdapter);
            }
            historyAdapter.addData(database.getAppointmentByPatient(patientId));
        } catch (Exception e) {
            Log.e(TAG, "filldata Exception : ", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_visit_history_main, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (DoctorAppointment.isTablet()) {
            historyGrid = (GridView) view.findViewById(R.id.gridview_history);
        } else {
            historyList = (ListView) view.findViewById(R.id.listview_history);
        }
        filldata();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
