/*
 * Lists every appointment of the current patient with the medications recorded for it. fillList
 * reads the appointments from DatabaseHelper, attaches each one's medication list inside a Realm
 * transaction, and then builds a new MedicationAdapter and layout manager for the RecyclerView. It
 * runs once from initViews, which onActivityCreated calls after the layout is inflated. The
 * database helper is closed in onDetach, and onTabChanged shows or hides an upgrade alert
 * depending on subscription.
 */
package app.appointment3;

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
import com.galravik.mrpatient.utils.TabChangeListner;

import app.resources5.BackupApplication;
import app.resources5.MainActivity;
import app.appointments.MedicationAdapter;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Appointment;
import app.clinic.model.Medication;
import io.realm.RealmList;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.DialogHelper;
import app.util2.SpaceItemDecoration;

import common.CommonUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class MedicationListFragment extends Fragment implements TabChangeListner {
    public Integer patientId;
    public RecyclerView notesList;
    private DatabaseHelper repository;
    public AppPreferences session;
    public ImageView filterButton;
    public LinearLayout formatLayout;
    public LinearLayout alertLayout;
    public MedicationAdapter medicationAdapter;
    /**
     * Every appointment of the patient, each carrying its medications; rebuilt on each fillList
     * call.
     */
    public List<Appointment> medications;

    public MedicationListFragment() {
    }

    /**
     * patientId goes only to MedicationAdapter; the query in fillList reads
     * AppConstants.patientId.
     */
    public static MedicationListFragment getInstance(Integer patientId) {
        MedicationListFragment fragment = new MedicationListFragment();
        fragment.patientId = patientId;
        return fragment;
    }

    private void initViews(View v) {
        session = new AppPreferences();
        formatLayout = (LinearLayout) v.findViewById(R.id.llFormat);
        formatLayout.setVisibility(View.GONE);
        notesList = (RecyclerView) v.findViewById(R.id.clinical_notes1);
        alertLayout = (LinearLayout) v.findViewById(R.id.lv_edit_name);
        filterButton = (ImageView) v.findViewById(R.id.img_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The list is filled once here; nothing else in this class reloads it.
        fillList();
    }

    /**
     * Unlike the notes screen, no appointment is filtered out: one with no medications is still
     * listed with an empty list.
     */
    public void fillList() {
        try {
            medications = new ArrayList<>();
            if (repository == null)
                repository = new DatabaseHelper();
            List<Appointment> appointments = repository.getAppointmentByPatient(AppConstants.patientId);
            for (int i = 0; i < appointments.size(); i++) {
                final Appointment appointment = appointments.get(i);
                // Attaching the list changes the appointment object, so it runs in a Realm write
                // transaction, which completes before the appointment is added below.
                repository.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // A new RealmList per appointment, filled from getMedicationList, replaces
                        // whatever list the appointment held.
                        RealmList<Medication> arrMedication = new RealmList<>();
                        arrMedication.addAll(repository.getMedicationList(appointment.getAppointment_id()));
                        appointment.setArrMedication(arrMedication);
                    }
                });
                medications.add(appointment);
            }
            // The adapter is created only after all appointments are loaded, so it receives the
            // complete list at once.
            medicationAdapter = new MedicationAdapter(getActivity(), this, patientId, medications);
            RecyclerView.LayoutManager manager;
            // Tablets get spacing and a two-column staggered grid; phones get a single vertical
            // list.
            if (BackupApplication.isTablet()) {
                notesList.addItemDecoration(new SpaceItemDecoration(getActivity(), R.dimen.margin_medium));
                manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            } else {
                manager = new LinearLayoutManager(getActivity());
            }
            notesList.setLayoutManager(manager);
            notesList.setAdapter(medicationAdapter);

        } catch (Exception e) {
            e.printStackTrace();
            // The toast is shown only while the fragment is attached to an activity, since
            // getActivity() returns null after detach.
            if (getActivity() != null)
                Toast.makeText(getActivity(), "Unable to load medications", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pi_clinical_notes1, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Closes the helper opened in fillList; it is still null if loading never ran.
        if (repository != null)
            repository.close();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Same subscription check as the notes screen, except that here the upgrade dialog is shown
     * even when alertLayout is still null.
     */
    @Override
    public void onTabChanged() {
        if (session == null)
            session = new AppPreferences();
        if (session.getIsSubscribedUser() == 1 || AppUtils.isSubcribedClinic(getActivity(), repository, session.getClinicId())) {
            if (alertLayout != null)
                alertLayout.setVisibility(View.GONE);
        } else {
            if (alertLayout != null)
                alertLayout.setVisibility(View.VISIBLE);
            DialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strSyncNow),
                    "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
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
