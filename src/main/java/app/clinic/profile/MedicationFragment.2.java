/*
 * Lists a patient's appointments, each with its medications attached, for the medication tab.
 * initViews hides the filter bar and calls fillList once. fillList loads every appointment of the
 * selected patient and attaches its medications inside one Realm transaction per appointment. It
 * then builds a new adapter and layout manager for the list. onTabChanged shows the upgrade prompt
 * for unsubscribed users and clinics, and onDetach closes the database.
 */
package app.clinic.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selmerex.mrpatient.R;
import com.evlevik.mrpatient.utils.TabChangeListner;

import app.base.common.util.CommonUtils;
import app.resources6.MainActivity;
import app.resources6.MainApplication;
import app.ui.adapter.MedicationAdapter;
import app.realm.migration3.PatientDatabase;
import app.data.model.AppointmentItem;
import app.data.model.Medication;
import app.util3.AlertDialogHelper;
import app.util3.AppPreferences;
import app.util3.SpaceItemDecoration;
import app.util3.Utility;
import io.realm.RealmList;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class MedicationFragment extends Fragment implements TabChangeListner {

    private PatientDatabase database;
    public Integer patientId;
    public MedicationAdapter adapter;
    /**
     * Rebuilt by each fillList call; every appointment is kept, including those with no
     * medications.
     */
    public List<AppointmentItem> notes;
    public AppPreferences userPrefs;

    public RecyclerView notesList;
    public ImageView filterButton;
    public LinearLayout filterLayout;
    public LinearLayout upgradeLayout;

    /**
     * The id reaches only the adapter; appointments are read for AppConstants.selectedPatientId.
     */
    public static MedicationFragment getInstance(Integer patientId) {
        MedicationFragment f = new MedicationFragment();
        f.patientId = patientId;
        return f;
    }

    private void initViews(View view) {
        userPrefs = new AppPreferences();
        filterLayout = (LinearLayout) view.findViewById(R.id.llFormat);
        filterLayout.setVisibility(View.GONE);
        notesList = (RecyclerView) view.findViewById(R.id.clinical_notes1);
        upgradeLayout = (LinearLayout) view.findViewById(R.id.lv_edit_name);
        filterButton = (ImageView) view.findViewById(R.id.img_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The list is filled once here; nothing else in this class calls fillList again.
        fillList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pi_clinical_notes1, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
    }


    /**
     * There is no filtering: each appointment is added in the order the query returns it. Example:
     * two appointments, one with three medications and one with none, give two rows, and the
     * second has an empty medication list. If anything throws, the stack trace is printed and,
     * while an activity is attached, a short toast reports the failure.
     */
    public void fillList() {
        try {

            notes = new ArrayList<>();
            if (database == null) {
                database = new PatientDatabase();
            }
            List<AppointmentItem> appointmentItems = database.getAppointmentByPatient(AppConstants.selectedPatientId);

            for (int i = 0; i < appointmentItems.size(); i++) {

                AppointmentItem appointmentItem = appointmentItems.get(i);
                // The medications are copied into a new RealmList, and setting that list on the
                // appointment happens inside the transaction.
                database.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm r) {
                        RealmList<Medication> medications = new RealmList<>();

                        List<Medication> arrMed = database.getMedicationList(appointmentItem.getAppointment_id());

                        medications.addAll(arrMed);

                        appointmentItem.setArrMedication(medications);
                    }
                });

                notes.add(appointmentItem);
            }

            // A fresh adapter is created after the loop, so the list appears only once every
            // appointment has been read.
            adapter = new MedicationAdapter(getActivity(), this, patientId, notes);

            // Tablets get two staggered columns with medium margin spacing, and phones get a
            // single vertical list.
            if (MainApplication.isTablet()) {
                notesList.addItemDecoration(new SpaceItemDecoration(getActivity(), R.dimen.margin_medium));
                notesList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            } else {
                notesList.setLayoutManager(new LinearLayoutManager(getActivity()));
            }

            notesList.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null)
                Toast.makeText(getActivity(), "Unable to load appointments", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (database != null) {
            database.close();
            database = null;
        }
    }

    @Override
    public void onTabChanged() {

        if (userPrefs == null) {
            userPrefs = new AppPreferences();
        }
        // Same check as in the clinical notes tab, but here the alert is shown even when
        // upgradeLayout has not been found yet; only the layout's visibility depends on it.
        if (userPrefs.getIsSubscribedUser() != 1 && !Utility.isSubcribedClinic(getActivity(),
                database,
                userPrefs.getClinicId())) {
            if (upgradeLayout != null) {
                upgradeLayout.setVisibility(View.VISIBLE);
            }

            AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name),
                    getResources().getString(R.string.strSyncNow), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true,
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            // Only the button tagged positive switches the main activity to
                            // another fragment.
                            if (CommonUtils.hasTag(v, "positive")) {
                                ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                            }
                        }
                    });
        } else {
            if (upgradeLayout != null) {
                upgradeLayout.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onResume() {

        super.onResume();
    }
}
