/*
 * Shows a patient's diagnosis history from appointment rows, using a DiagnosisAdapter that sits in
 * a grid on tablets or in a list on phones. The view is bound in onActivityCreated before fillData
 * loads rows through a lazily opened DatabaseHelper, which onDestroy closes and clears. When the
 * tab is selected, onTabChanged checks the user and clinic subscription and either shows an
 * overlay with an upgrade prompt or hides it.
 */
package app.appointment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.utils.TabChangeListner;

import java.util.List;

import app.adapter.DiagnosisAdapter;
import app.core.AlertDialogHelper;
import app.core.AppUtils;
import app.core.UserSession;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.util4.CommonUtils;

public class DiagnosisHistoryFragment extends Fragment implements TabChangeListner {

    public ListView historyList;
    public GridView historyGrid;
    private static final String TAG = "Frag_Pat_Diagnosis";
    public DiagnosisAdapter historyAdapter;
    public UserSession preferences;
    public Integer patientId;
    public DatabaseHelper database;
    public LinearLayout hiddenView;

    /**
     * Binds either the grid or the list, never both, so fillData must check each one for null.
     */
    private void initViews(View view) {
        preferences = new UserSession();
        if (DoctorAppointment.isTablet()) {
            historyGrid = (GridView) view.findViewById(R.id.gridview_history);
        } else {
            historyList = (ListView) view.findViewById(R.id.listview_history);
        }
        hiddenView = (LinearLayout) view.findViewById(R.id.lv_hiden_view);

    }

    public static DiagnosisHistoryFragment getInstance(Integer patId) {
        DiagnosisHistoryFragment fragment = new DiagnosisHistoryFragment();
        fragment.patientId = patId;
        return fragment;
    }

    /**
     * A second call reuses the helper that is already open. Exceptions, including one from
     * getActivity() returning null, are caught and logged, and rows already queried are then not
     * shown.
     */
    public void fillData() {
        try {
            if (database == null) {
                database = new DatabaseHelper();
            }
            List<AppointmentsRealm> list = database.getAppointmentByPatient(PersonalInfoFragment.patientId);
            historyAdapter = new DiagnosisAdapter(getActivity(), database, patientId);
            // When no view is bound, the adapter is created but attached to nothing.
            if (DoctorAppointment.isTablet() && historyGrid != null) {
                historyGrid.setAdapter(historyAdapter);
            } else if (historyList != null) {
                historyList.setAdapter(historyAdapter);
            }

            // Called from onActivityCreated on the main thread, Activity.runOnUiThread runs the
            // Runnable at once, so the rows are added before fillData returns. From a background
            // thread the add would be queued to the main thread instead.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    historyAdapter.addData(list);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "filldate Exception : ", e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_visit_history_main, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        fillData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null lets fillData open a new helper if it runs again.
        if (database != null) {
            database.close();
            database = null;
        }
    }

    @Override
    public void onTabChanged() {
        if (preferences == null) {
            preferences = new UserSession();
        }
        // Same test as in the billing tab, written as "neither subscribed": flag 1 short-circuits
        // to the else branch without the clinic lookup, and flag 0 falls through to the clinic
        // check.
        if (!(preferences.getIsSubscribedUser() == 1 || AppUtils.isSubcribedClinic(getActivity(), database, preferences.getClinicId()))) {
            if (hiddenView != null) {
                hiddenView.setVisibility(View.VISIBLE);
            }
            AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().
                    getString(R.string.strSyncupdate), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation happens only for the view tagged "positive"; any other button
                    // does nothing here.
                    if (CommonUtils.tagEquals(v, "positive")) {
                        ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                    }
                }
            });
        } else {
            if (hiddenView != null) {
                hiddenView.setVisibility(View.GONE);
            }
        }
    }
}
