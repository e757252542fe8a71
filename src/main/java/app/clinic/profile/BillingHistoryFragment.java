/*
 * Shows a patient's appointment records in a grid on tablets or in a list otherwise. When its tab
 * becomes active, it hides or reveals an editing area depending on a subscription check.
 * onActivityCreated binds the views and then calls fillData, which opens a PatientDatabase on
 * demand, builds an AppointmentAdapter2 and attaches it to whichever view was bound. onCreateView
 * also schedules MainActivity's shared interstitial ad. The database helper is kept between calls
 * and is closed and cleared in onDestroy.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.selmerex.mrpatient.R;
import com.evlevik.mrpatient.utils.TabChangeListner;

import java.util.List;

import app.resources6.MainActivity;
import app.resources6.MainApplication;
import app.ui.adapter.AppointmentAdapter2;
import app.realm.migration3.PatientDatabase;
import app.data.model.AppointmentItem;
import app.util3.AlertDialogHelper;
import app.util3.AppPreferences;
import app.util3.Utility;
import app.common.util.CommonUtils;

public class BillingHistoryFragment extends Fragment implements TabChangeListner {
    private static final String TAG = "Frag_Pat_Billings";


    public GridView historyGrid;
    public AppPreferences prefs;
    public ListView historyList;
    public AppointmentAdapter2 billingAdapter;
    public PatientDatabase dbHelper;
    public Integer patientId;
    public LinearLayout editNameLayout;

    /**
     * Runs from onActivityCreated with the inflated root and binds only the grid on tablets or
     * only the list otherwise, so the unbound one stays null; fillData checks for that.
     */
    private void bindViews(View viewById) {
        prefs = new AppPreferences();
        if (MainApplication.isTablet()) {
            historyGrid = (GridView) viewById.findViewById(R.id.gridview_history);
        } else {
            historyList = (ListView) viewById.findViewById(R.id.listview_history);
        }
        editNameLayout = (LinearLayout) viewById.findViewById(R.id.lv_edit_name);
    }

    public static BillingHistoryFragment getInstance(Integer patientId) {
        BillingHistoryFragment fragement = new BillingHistoryFragment();
        fragement.patientId = patientId;
        return fragement;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_visit_history_main, container, false);

        // Posting runs the ad logic later on the UI thread rather than while the layout is being
        // inflated and returned.
        v.post(new Runnable() {
            @Override
            public void run() {
                // The ad is shown only when it has already loaded and the stored preference string
                // equals "visible"; otherwise nothing is displayed on this pass.
                if (MainActivity.interstitialAd.isLoaded()) {
                    if (MainActivity.appPrefs.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                        MainActivity.interstitialAd.show();// Show the ad.
                    }
                }

                // Setting the listener replaces any earlier one on the shared static interstitial
                // each time this view is created; on close it requests a fresh ad so that a later
                // isLoaded() check can succeed again.
                MainActivity.interstitialAd.setAdListener(new AdListener() { //listener for ad
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        MainActivity.interstitialAd.loadAd(
                                new AdRequest.Builder()
                                        .addTestDevice("B9378DFFE4AEFA748626765E734B356A")
                                        .addTestDevice("B0136794CE6A45AD3828954308EC7B4C")
                                        .addTestDevice("8914B27D0280AB65C1D836C1ADE220B6")

                                        .build());

                    }
                });
            }
        });
        return v;
    }

    /**
     * Reads the appointments for AppConstants.currentPatientId, while the adapter is built with
     * this fragment's own patientId. This must run after bindViews, or neither view is set and the
     * filled adapter is never shown.
     */
    public void fillData() {
        try {
            if (dbHelper == null) {
                dbHelper = new PatientDatabase();
            }
            List<AppointmentItem> listAppointments = dbHelper.getAppointmentByPatient(AppConstants.currentPatientId);
            billingAdapter = new AppointmentAdapter2(getActivity(), dbHelper, patientId);
            if (MainApplication.isTablet() && historyGrid != null) {
                historyGrid.setAdapter(billingAdapter);
            } else if (historyList != null) {
                historyList.setAdapter(billingAdapter);
            }
            billingAdapter.addData(listAppointments);
        } catch (Exception e) {

            // Any failure, such as a database error or a null activity, is only logged, and the
            // list stays empty.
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
        // Nulling the helper after closing makes a later fillData call open a new one instead of
        // using a closed database.
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    @Override
    public void onTabChanged() {
        // prefs is normally created in bindViews, so a tab change that arrives first creates it
        // here.
        if (prefs == null) {
            prefs = new AppPreferences();
        }
        // The user counts as subscribed when the stored flag is exactly 1 or Utility reports the
        // stored clinic as subscribed; in that case the edit area is hidden.
        if (prefs.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getActivity(), dbHelper, prefs.getClinicId())) {
            if (editNameLayout != null) {
                editNameLayout.setVisibility(View.GONE);
            }
        } else {
            if (editNameLayout != null) {
                editNameLayout.setVisibility(View.VISIBLE);
            }
            // Non-subscribers see the edit area and an upgrade alert; only a click whose view
            // carries the "positive" tag switches MainActivity's container through
            // loadFragmentInContainer(5, 1, false).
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
