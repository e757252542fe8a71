/*
 * Lists the selected patient's appointments, each with its medications, in a RecyclerView.
 * initViews hides the format row, looks up the views and calls fillList once. fillList attaches
 * each appointment's medication list inside a Realm transaction, then builds a fresh
 * MedicationAdapter and layout manager. onTabChanged shows or hides a subscription-dependent
 * layout and offers an upgrade dialog, and onDetach closes the database helper.
 */
package app.appointment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selmerex.mrpatient.R;
import com.zalvira.mrpatient.utils.TabChangeListner;

import app.clinic.data.Appointment;
import app.clinic.data.Medication;
import app.common.AlertDialogHelper;
import app.common.AppUtils;
import app.common.PreferenceStore;
import app.common.SpacingItemDecoration;
import app.db.migration.DatabaseHelper;
import io.realm.RealmList;
import app.resources4.MainActivity;
import app.resources4.MainApplication;
import app.ui.MedicationAdapter;
import app.shared.util.common.CommonUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class MedicationNotesFragment extends Fragment implements TabChangeListner {
    /**
     * Filled by fillList with each appointment of AppConstants.selectedPatientId, including those
     * without medications.
     */
    public List<Appointment> appointments;
    private DatabaseHelper database;
    public Integer patientId;
    public ImageView filterButton;
    public RecyclerView notesRecycler;
    public LinearLayout formatLayout,searchLayout;
    public MedicationAdapter adapter;
    public PreferenceStore userPrefs;

    /**
     * patientId is passed on to the adapter; the appointment query uses
     * AppConstants.selectedPatientId.
     */
    public static MedicationNotesFragment getInstance(Integer patientId) {
        MedicationNotesFragment fragment = new MedicationNotesFragment();
        fragment.patientId = patientId;
        return fragment;
    }

    private void initViews(View view) {
        userPrefs = new PreferenceStore();
        formatLayout =(LinearLayout)view.findViewById(R.id.llFormat);
        // The format row stays hidden in this medication view.
        formatLayout.setVisibility(View.GONE);
        notesRecycler = (RecyclerView) view.findViewById(R.id.clinical_notes1);
        searchLayout =(LinearLayout)view.findViewById(R.id.lv_edit_name);
        filterButton =(ImageView)view.findViewById(R.id.img_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        fillList();
    }


    public void fillList(){
        try {
            appointments =new ArrayList<Appointment>();
            // The helper is created on first use and closed in onDetach.
            if (database == null) {
                database = new DatabaseHelper();
            }
            final List<Appointment> appoList = database.getAppointmentByPatient(AppConstants.selectedPatientId);

            for (int i = 0; i < appoList.size(); i++) {
                final Appointment appointment = appoList.get(i);
                // setArrMedication changes the appointment, so the list from getMedicationList is
                // copied into a new RealmList and attached inside a transaction on the helper's
                // realm.
                database.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmList<Medication> mediList =new RealmList<Medication>();
                        mediList.addAll(database.getMedicationList(appointment.getAppointment_id()));
                        appointment.setArrMedication(mediList);
                    }
                });

                // Each appointment is listed; an empty medication list does not exclude it.
                appointments.add(appointment);
            }

            RecyclerView.LayoutManager mLayoutManager;
            // The adapter and layout manager are built only after all appointments are loaded, so
            // the adapter gets the complete list.
            adapter = new MedicationAdapter(getActivity(), this,patientId,appointments);
            // Tablets get item spacing and a two-column staggered grid, phones a single column.
            if (MainApplication.isTablet()) {
                notesRecycler.addItemDecoration(new SpacingItemDecoration(getActivity(), R.dimen.margin_medium));
                mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            } else {
                mLayoutManager = new LinearLayoutManager(getActivity());
            }
            notesRecycler.setLayoutManager(mLayoutManager);
            notesRecycler.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
            // The toast is shown only while the fragment is attached, so getActivity is not null.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Could not load medication notes", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pi_clinical_notes1, container, false);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the helper created in fillList.
        if (database != null) {
            database.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTabChanged() {

        if(userPrefs==null){
            userPrefs = new PreferenceStore();
        }

        // Subscribed users or clinics hide searchLayout; otherwise it is shown and the upgrade
        // dialog appears, even if initViews has not yet found the layout.
        if(userPrefs.getIsSubscribedUser() ==1 || AppUtils.isSubcribedClinic(getActivity(),database,userPrefs.getClinicId())){
            if(searchLayout!=null)
                searchLayout.setVisibility(View.GONE);
        }else {
            if(searchLayout!=null)
                searchLayout.setVisibility(View.VISIBLE);

            AlertDialogHelper.showAlertCustom(getActivity(),
                    getResources().getString(R.string.app_name),
                    getResources().getString(R.string.strSyncNow),
                    "UPGRADE",getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the positive-tagged button opens the upgrade screen.
                            if (CommonUtils.hasTag(view, "positive")) {
                                ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                            }
                        }
                    });
        }



    }
}
