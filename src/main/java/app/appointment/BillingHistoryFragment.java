/*
 * Shows one patient's appointment rows through an OtherNotesAdapter, in a grid on tablets and in a
 * list otherwise. onActivityCreated binds the views first and then calls fillData, which opens a
 * DatabaseHelper on first use; onDestroy closes it. onTabChanged shows an overlay and an upgrade
 * dialog unless the user or the clinic is subscribed, and hides the overlay otherwise. The views,
 * the adapter and the database are kept in fields shared by these methods.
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

import app.adapter.OtherNotesAdapter;
import app.core.AlertDialogHelper;
import app.core.AppUtils;
import app.core.UserSession;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.util4.CommonUtils;

public class BillingHistoryFragment extends Fragment implements TabChangeListner {

    public ListView historyList;
    public GridView historyGrid;
    public LinearLayout hiddenView;
    private static final String TAG = "Frag_Pat_Billings";

    public UserSession preferences;
    public OtherNotesAdapter historyAdapter;
    /**
     * Set only by getInstance and never written to the fragment's arguments, so an instance the
     * system re-creates with its no-argument constructor has a null patientId.
     */
    public Integer patientId;

    public DatabaseHelper database;

    /**
     * Only the view that matches the device type is bound; the other field stays null, and
     * fillData tests both before attaching the adapter.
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

    public static BillingHistoryFragment getInstance(Integer patId) {
        BillingHistoryFragment fragment = new BillingHistoryFragment();
        fragment.patientId = patId;
        return fragment;
    }

    /**
     * Reuses an open database helper, so calling this again does not open a second one. Any
     * exception is logged and swallowed, which can leave the view without an adapter.
     */
    public void fillData() {
        try {
            if (database == null) {
                database = new DatabaseHelper();
            }
            // Rows are loaded for PersonalInfoFragment.patientId, while the adapter gets
            // patientId; the two are not checked against each other.
            List<AppointmentsRealm> list = database.getAppointmentByPatient(PersonalInfoFragment.patientId);
            historyAdapter = new OtherNotesAdapter(getActivity(), database, patientId);
            // A tablet layout that has no grid falls through to the list branch. If neither view
            // is bound, no adapter is attached, but the data is still loaded into the adapter.
            if (DoctorAppointment.isTablet() && historyGrid != null) {
                historyGrid.setAdapter(historyAdapter);
            } else if (historyList != null) {
                historyList.setAdapter(historyAdapter);
            }
            historyAdapter.addData(list);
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
        // Clearing the reference makes a later fillData open a new helper instead of using a
        // closed one.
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
        // The clinic lookup runs only when the user flag is not 1. For example, flag 0 with an
        // unsubscribed clinic shows the overlay and the dialog; flag 1 skips the lookup and hides
        // the overlay.
        if ((preferences.getIsSubscribedUser() != 1 && !AppUtils.isSubcribedClinic(getActivity(), database, preferences.getClinicId()))) {
            if (hiddenView != null) {
                hiddenView.setVisibility(View.VISIBLE);
            }
            AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().
                    getString(R.string.strSyncupdate), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the button tagged "positive" changes the screen; the cancel button has
                    // no action in this listener.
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
