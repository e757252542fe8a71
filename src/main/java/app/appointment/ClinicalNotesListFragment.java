/*
 * Shows each of a patient's appointments with its medication list attached, in a list on phones or
 * a two-column grid on tablets. fillList loads the appointments for
 * PersonalInfoFragment.patientId. For each one, it sets the medications inside a Realm
 * transaction, then builds a MedicationAdapter over all of them. The search bar is hidden and the
 * filter button has an empty click handler. onTabChanged applies the same subscription check as
 * the clinical notes tab, and onDetach closes the database helper.
 */
package app.appointment;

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

import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.utils.TabChangeListner;

import app.adapter.MedicationAdapter;
import app.util4.CommonUtils;
import app.core.AlertDialogHelper;
import app.core.AppUtils;
import app.core.SpacingDecoration;
import app.core.UserSession;
import io.realm.RealmList;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.realm.model.Medication;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ClinicalNotesListFragment extends Fragment implements TabChangeListner {
    private DatabaseHelper dataManager;
    public UserSession userSession;
    public MedicationAdapter medicationAdapter;
    public RecyclerView notesList;
    public LinearLayout searchLayout;
    public ImageView filterImage ;
    public LinearLayout hiddenView;
    public Integer patientId;
    /**
     * Rebuilt by every fillList call. Unlike the clinical notes tab, every appointment is included
     * whether or not it has medications.
     */
    public List<AppointmentsRealm > appointments;


    public static ClinicalNotesListFragment getInstance(Integer patientId) {
        ClinicalNotesListFragment clinicalNotesFragment = new ClinicalNotesListFragment();
        clinicalNotesFragment.patientId = patientId;
        return clinicalNotesFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
    }

    private void initViews(View view)
    {
        userSession = new UserSession();
        searchLayout = (LinearLayout)view.findViewById(R.id.llSearchView);
        // The search bar in the shared layout is hidden for this tab.
        searchLayout.setVisibility(View.GONE);
        notesList = (RecyclerView) view.findViewById(R.id.clinical_notes1);
        hiddenView = view.findViewById(R.id.lv_hiden_view);
        filterImage = view.findViewById(R.id.img_filter);
        filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        fillList();

    }

    public void fillList(){
        try {
            // The helper is created lazily and kept until onDetach closes it.
            appointments = new ArrayList<>();
            AppointmentsRealm appointment = null;
            if( dataManager== null)
                dataManager = new DatabaseHelper();
            List<AppointmentsRealm> appointmentList = dataManager
                    .getAppointmentByPatient(PersonalInfoFragment.patientId);
            for(int i = 0 ; i < appointmentList.size();i++) {
                appointment = appointmentList.get(i);
                // The final copy is needed because appointment is reassigned on every iteration,
                // so the anonymous Transaction cannot capture it directly.
                final AppointmentsRealm appointment1 = appointment;
                // Setting the medication list on the managed appointment is a Realm write, so it
                // runs inside a transaction for each appointment.
                dataManager.realmInstance.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmList<Medication> medications = new RealmList<>();
                        medications.addAll(dataManager.getMedicationList(appointment1.getAppointment_id()));
                        appointment1.setArrMedication(medications);
                    }
                });

                appointments.add(appointment);
            }

            medicationAdapter =   new MedicationAdapter( getActivity(),this,patientId,appointments);
            RecyclerView.LayoutManager mLayoutManager;
            // On tablets, a spacing decoration is added on each fillList call and the layout
            // becomes a two-column staggered grid. Phones use a plain vertical list.
            if(DoctorAppointment.isTablet()) {
                notesList.addItemDecoration(new SpacingDecoration(getActivity(), R.dimen.margin_medium));
                mLayoutManager =  new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            } else
                mLayoutManager = new LinearLayoutManager(getActivity());

            notesList.setLayoutManager(mLayoutManager);

            notesList.setAdapter(medicationAdapter);

        }
        catch (Exception e){
            e.printStackTrace();
            // The toast is skipped when the fragment is no longer attached, because getActivity()
            // then returns null.
            if (getActivity() != null)
                Toast.makeText(getActivity(), "Unable to load appointments", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pi_clinical_notes1, container, false);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // dataManager stays null if fillList never ran, so the close is guarded.
        if (dataManager != null) {
            dataManager.close();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTabChanged() {
        if (userSession == null)
            userSession = new UserSession();
        // Content is hidden only when the user's subscribed flag is not 1 and the clinic is not
        // subscribed either.
        if (userSession.getIsSubscribedUser() != 1 && !AppUtils.isSubcribedClinic(getActivity(), dataManager, userSession.getClinicId())) {

            if(hiddenView!= null){
                hiddenView.setVisibility(View.VISIBLE);
            }

            // Unlike the clinical notes tab, the upgrade alert is shown even when hiddenView has
            // not been set yet. The "positive" button calls loadFragmentInContainer(5, 1, false).
            AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name),
                    getResources().getString(R.string.strSyncupdate),"UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (CommonUtils.tagEquals(v, "positive"))
                                ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                        }
                    });
        } else {


            if(hiddenView!= null){
                hiddenView.setVisibility(View.GONE);
            }
        }
    }
}
