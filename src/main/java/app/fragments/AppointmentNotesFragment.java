/*
 * Shows a patient's appointments in a RecyclerView, each with its medication list attached. After
 * the activity is created, bindViews looks up the views, hides the format row and calls fillList.
 * fillList opens a DatabaseHelper if none is held, reads the appointments, copies each one's
 * medications into it inside a Realm transaction and hands the list to a MedicationAdapter. The
 * helper stays in the database field until onDetach closes it. onTabChanged, reached through
 * TabChangeListner, shows or hides the edit-name row by subscription status and offers an upgrade
 * dialog when neither the user nor the clinic is subscribed.
 */
package app.fragments;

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

import com.torbetec.mrpatient.utils.TabChangeListner;
import com.selmerex.mrpatient.R;

import app.database.DatabaseHelper;
import app.model2.Appointment;
import app.model2.Medication;
import app.patient.adapter.MedicationAdapter;
import app.resources.DeviceUtils;
import app.resources.CommonUtils;
import app.util.AlertDialogHelper;
import app.util.AppUtility;
import app.util.AppPreferences;
import app.util.SpaceItemDecoration;
import app.resources.MainActivity;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class AppointmentNotesFragment extends Fragment implements TabChangeListner{

    private DatabaseHelper database;
    public RecyclerView notesList;
    public MedicationAdapter adapter;
    public LinearLayout editNameLayout,formatLayout;
    public ImageView filterButton;
public AppPreferences session;
    public Integer patientId;
    public List<Appointment> appointments;
    /**
     * The id is stored straight into the patientId field, which fillList passes on to the adapter;
     * the appointment query itself reads AppConstants.patientId instead.
     */
    public static AppointmentNotesFragment getInstance(Integer id) {
        AppointmentNotesFragment pnf = new AppointmentNotesFragment();
        pnf.patientId=id;
        return pnf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pi_clinical_notes1, container, false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding happens here because getView() returns the layout that onCreateView inflated, so
        // every findViewById call has a view to search.
        bindViews(getView());
    }

    private void bindViews(View view)
    {
        session=new AppPreferences();
        formatLayout =  (LinearLayout) view.findViewById(R.id.llFormat);
        formatLayout.setVisibility(View.GONE);
        notesList = (RecyclerView)view.findViewById(R.id.clinical_notes1);
        editNameLayout = (LinearLayout) view.findViewById(R.id.lv_edit_name);
        filterButton = (ImageView) view.findViewById(R.id.img_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // fillList runs last because it needs notesList to be bound before it can set the layout
        // manager and adapter.
        fillList();
    }

    public void fillList()
    {
        try {
            appointments = new ArrayList<>();
            // The helper is reused across calls until onDetach closes it and sets the field back
            // to null.
            if(database==null)
                database = new DatabaseHelper();
            final List<Appointment> appos = database.getAppointmentByPatient(AppConstants.patientId);
            for(int i=0;i<appos.size();i++)
            {

                final Appointment appointment=appos.get(i);
                // Each appointment gets its own write transaction, so a patient with five
                // appointments causes five commits; a fresh RealmList is filled and set, replacing
                // whatever list the appointment held before.
                database.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmList<Medication>  arrMedication = new RealmList<>();
                        // getDatabase reaches the fragment's private helper from inside the
                        // anonymous callback.
                        arrMedication.addAll(getDatabase(AppointmentNotesFragment.this).getMedicationList(appointment.getAppointment_id()));
                        appointment.setArrMedication(arrMedication);
                    }
                });
                appointments.add(appointment);
            }
            // With no appointments the adapter is still built, just over an empty list.
            adapter=new MedicationAdapter(getActivity(),this,patientId,appointments);
            RecyclerView.LayoutManager layoutManager;
            // Tablets get a two-column staggered grid with item spacing; phones get a
            // single-column list.
            if(DeviceUtils.isTablet()){
                notesList.addItemDecoration(new SpaceItemDecoration(getActivity(), R.dimen.margin_medium));
                layoutManager =new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            }else {
                layoutManager = new LinearLayoutManager(getActivity());
            }
            notesList.setLayoutManager(layoutManager);
            notesList.setAdapter(adapter);
        }
        catch (Exception e)
        {
            // Any failure while loading leaves the list as it was; the toast is only shown while
            // the fragment is still attached to an activity.
            e.printStackTrace();
            if (getActivity() != null)
                Toast.makeText(getActivity(), "Unable to load appointments", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onTabChanged() {
        if(session==null)session=new AppPreferences();
        // A subscribed-user flag of 1 or a subscribed clinic each count as subscribed and hide the
        // edit-name row.
        if(session.getIsSubscribedUser()==1||AppUtility.isSubcribedClinic(getActivity(),database,session.getClinicId()))
        {
           if(editNameLayout!=null)
            editNameLayout.setVisibility(View.GONE);
        }
        else {
            if (editNameLayout != null)
                editNameLayout.setVisibility(View.VISIBLE);
            // The dialog is shown even when editNameLayout is null; its click handler acts only
            // when the clicked view carries the "positive" tag.
            AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strSyncNow), "UPGRADE", getResources().getString(R.string.ALT_CANCEL),true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.hasTag(v, "positive")) {
                        ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                    }
                }
            });
        }
    }
    @Override
    public void onDetach() {
        // Closes the helper that fillList opens lazily and clears it, so fillList opens a new one.
        super.onDetach();  if(database!=null) {database.close(); database = null; }
    }
    // Gives the transaction callback access to the private database helper
    public static DatabaseHelper getDatabase(AppointmentNotesFragment context) {
        return context.database;
    }
}
