/*
 * Shows one row per appointment with its visit date and a nested vertical list of that
 * appointment's medications. The appointments list is taken by reference from the caller, so
 * changes there appear after a notify call. onBindViewHolder builds a MedicationAdapter2 for each
 * row and hides the row's content layout and divider. Tapping the date sets shared fields on the
 * visit screens, pushes a fragment onto a shared list, stores a preference and asks the main
 * activity to load the visit screen in containerId.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appointment.ClinicalNotesListFragment;
import app.appointment.PersonalInfoFragment;
import app.appointment.PersonalInfoFragment2;
import app.appointment.VisitDetailFragment;
import app.core.AppConstants;
import app.core.DateUtils;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.model.AppointmentsRealm;

import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing the medications of appointments
 */
public class MedicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /*All Variables/Objects Declaration Here*/
    public Context context;
    public ClinicalNotesListFragment callback;
    public  FontLoader localStorage;

    public UserSession preferenceHelper;

    /**
     * Container view id, passed both to the fragment factory and to the activity's loader on a
     * date tap.
     */
    public  Integer  containerId;
    /**
     * The field's initial empty list is replaced by the constructor argument.
     */
    public List<AppointmentsRealm> appointments = new ArrayList<>();
    private LayoutInflater inflater;


    /**
     * Constructor
     */
    public MedicationAdapter(Context context, ClinicalNotesListFragment callback, Integer containerId , List<AppointmentsRealm>  appointments) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.callback = callback;
        localStorage = new FontLoader(context);
        preferenceHelper = new UserSession();
        this.containerId = containerId;

        // Stored without copying, so the adapter reflects later changes the caller makes to this
        // list.
        this.appointments = appointments;
    }

    /**
     * Get number of rows
     */
    @Override
    public int getItemCount() {
        return appointments.size();
    }

    /**
     * Get id of row
     */
    @Override
    public long getItemId(int i) {
        // Row id is its position, so ids are not stable across list changes.
        return i;
    }

    /**
     * Get view type
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Method to initialize views and bind them
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderGeneral, int position) {

        MedicationViewHolder holder = (MedicationViewHolder) holderGeneral;
        try
        {
            AppointmentsRealm appointmentsRealm = appointments.get(position);

            // Converts the stored date from the Realm format to the short display format, e.g.
            // "Visit On " followed by the short date.
            holder.dateView.setText("Visit On " + DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, appointmentsRealm.getAppointment_date().toString()));

            // Each bind builds a new nested adapter for this appointment, so recycled rows never
            // keep another appointment's medications.
            holder.medicationAdapter = new MedicationAdapter2(appointmentsRealm, context);

            holder.medicationList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
            holder.medicationList.setAdapter(holder.medicationAdapter);

            // The content layout and divider stay hidden on every bind, leaving the date and the
            // medication list visible.
            holder.contentLayout.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);



        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On failure the row is blanked and the nested list emptied, so a recycled row does
            // not keep old data.
            holder.dateView.setText("");
            holder.medicationAdapter = null;
            holder.medicationList.setAdapter(null);
            holder.contentLayout.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Method to create view holder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates against the parent for layout params without attaching; the RecyclerView adds
        // the view itself.
        return new MedicationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_pi_medication, viewGroup, false));
    }


    /**
     * Holder class for a medication row
     */
    public class MedicationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView dateView;
        public View dividerView;

        public RecyclerView medicationList;
        public RelativeLayout contentLayout;
        public MedicationAdapter2 medicationAdapter;


        /**
         * Constructor
         */
        public MedicationViewHolder(View view) {
            super(view);

            dateView = view.findViewById(R.id.txtAppoDate);

            medicationList   = view.findViewById(R.id.idRecyclerViewList);
            contentLayout = view.findViewById(R.id.rlContent);

            dividerView = view.findViewById(R.id.vwDivider);

            // Only the date text opens the visit screen.
            dateView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.txtAppoDate:

                       /* Move to visit detail screen*/
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) break;
                    // The position is read again after the NO_POSITION guard and is the adapter
                    // position of the tapped row.
                    AppointmentsRealm appointmentsRealm = (AppointmentsRealm) appointments.get(getAdapterPosition());
                    // These static fields are read by the visit screens and are set before loading
                    // the fragment.
                    PersonalInfoFragment.patientId = appointmentsRealm.getPatient_id();
                    VisitDetailFragment.visitDate = appointmentsRealm.getAppointment_date();
                    VisitDetailFragment.appointmentId = appointmentsRealm.getAppointment_id();

                    String patientName = appointmentsRealm.getPatientsRealm().getFirst_name() + " " + appointmentsRealm.getPatientsRealm().getLast_name();
                    VisitDetailFragment.subtitle = patientName;


                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey,appointmentsRealm.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey,appointmentsRealm.getAppointment_id());
                    bundle.putBoolean("fromPatientInfo",false);


                    // The fragment is added before the key is built, so the list size in the tag
                    // includes this entry.
                    AppConstants.fragmentList.add(PersonalInfoFragment2.getInstance(containerId,bundle));

                    // Maps the appointment id to the visit-detail tag plus list size; the
                    // following cast requires the context to be the main activity.
                    preferenceHelper.setPreString(appointmentsRealm.getAppointment_id(), AppConstants.appointmentVisitDetailFragmentTag+ AppConstants.fragmentList.size());
                    ((MrDoctor_MainActivity) context).loadFragmentInContainerWithBundel(4, bundle, containerId);


                    break;
            }
        }
    }

}
