/*
 * Lists a patient's diagnosis entries, using a grid on tablets and a list otherwise, and applies a
 * subscription gate to an editing area when its tab is selected. onActivityCreated binds the views
 * and then calls fillData, which opens the PatientDatabase if needed, attaches a DiagnosisAdapter
 * and hands it the appointment records. The helper persists between calls and is closed and
 * cleared in onDestroy.
 */
package app.clinic.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.R;
import com.evlevik.mrpatient.utils.TabChangeListner;

import java.util.List;

import app.resources6.MainActivity;
import app.resources6.MainApplication;
import app.ui.adapter.DiagnosisAdapter;
import app.realm.migration3.PatientDatabase;
import app.util3.AlertDialogHelper;
import app.util3.AppPreferences;
import app.util3.Utility;
import app.common.util.CommonUtils;

public class DiagnosisHistoryFragment extends Fragment implements TabChangeListner {
    private static final String TAG = "Frag_Pat_Diagnosis";
    public GridView diagnosisGrid;
    public ListView diagnosisList;
    public DiagnosisAdapter diagnosisAdapter;
    public PatientDatabase dbHelper;
    public AppPreferences prefs;
    public Integer patientId;
    public LinearLayout editNameLayout;

    /**
     * Assigns only one of diagnosisGrid and diagnosisList, depending on
     * MainApplication.isTablet(); fillData relies on the other staying null.
     */
    private void bindViews(View viewById) {
        prefs = new AppPreferences();
        if (MainApplication.isTablet()) {
            diagnosisGrid = (GridView) viewById.findViewById(R.id.gridview_history);
        } else {
            diagnosisList = (ListView) viewById.findViewById(R.id.listview_history);
        }
        editNameLayout = (LinearLayout) viewById.findViewById(R.id.lv_edit_name);
    }

    public static DiagnosisHistoryFragment getInstance(Integer patientId) {
        DiagnosisHistoryFragment fragment = new DiagnosisHistoryFragment();
        fragment.patientId = patientId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_visit_history_main, container, false);
    }
    public void fillData() {
        try {
            if (dbHelper == null) {
                dbHelper = new PatientDatabase();
            }
            // Records come from AppConstants.currentPatientId, whereas the adapter is given
            // patientId; the variable is final so that the Runnable below can capture it.
            final List listAppointments = dbHelper.getAppointmentByPatient(AppConstants.currentPatientId);
            diagnosisAdapter = new DiagnosisAdapter(getActivity(), dbHelper, patientId);
            if (MainApplication.isTablet() && diagnosisGrid != null) {
                diagnosisGrid.setAdapter(diagnosisAdapter);
            } else if (diagnosisList != null) {
                diagnosisList.setAdapter(diagnosisAdapter);
            }

            // Activity.runOnUiThread runs the block at once when already on the UI thread, as it
            // is when called from onActivityCreated. A null activity throws here and is caught
            // below, leaving the adapter empty.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    diagnosisAdapter.addData(listAppointments);
                }
            });

        } catch (Exception e) {
            // Any failure is only logged, and the view shows no entries.
            Log.e(TAG, "filldate Exception : ", e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews(getView());
        fillData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes fillData open a fresh helper instead of reusing the closed
        // one.
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    @Override
    public void onTabChanged() {
        // bindViews normally creates prefs; this covers a tab change that arrives before it.
        if (prefs == null) {
            prefs = new AppPreferences();
        }
        // The user counts as subscribed when the stored flag equals 1 or Utility reports the
        // stored clinic as subscribed; either way the edit area is hidden.
        if (prefs.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getActivity(), dbHelper, prefs.getClinicId())) {
            if (editNameLayout != null) {
                editNameLayout.setVisibility(View.GONE);
            }
        } else {
            if (editNameLayout != null) {
                editNameLayout.setVisibility(View.VISIBLE);
            }
            // Non-subscribers see the edit area and an upgrade alert; a click on a view tagged
            // "positive" calls loadFragmentInContainer(5, 1, false) on MainActivity.
            AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strSyncNow), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.hasTag(v, "positive")) {
                        ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                    }
                }
            });
        }
    }
}
