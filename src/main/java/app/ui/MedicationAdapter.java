/*
 * Shows one card per appointment, each with the formatted visit date and a nested vertical list
 * that MedicationAdapter2 builds from that appointment. The adapter reads straight from the
 * caller's list, so changes made to that list appear after the owner calls a notify method.
 * Tapping the date sets the same static visit fields, fragment-list entry and preference as the
 * clinical-note cards, then asks MainActivity to load a fragment into containerId.
 */
package app.ui;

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

import com.selmerex.mrpatient.R;

import app.resources4.MainActivity;
import app.appointment2.MedicationNotesFragment;
import app.appointment2.PersonalInfoFragment;
import app.appointment2.PersonalInfoFragment2;
import app.appointment2.VisitDetailFragment;
import app.clinic.data.Appointment;
import app.common.AppConstants;
import app.common.DateUtils;
import app.common.PreferenceStore;
import app.font3.FontLoader;
import shared.util.view.layout.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MedicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Integer containerId;
    public Context context;
    public MedicationNotesFragment host;
    /**
     * Holds the caller's list itself, not a copy; the constructor replaces this default empty
     * list.
     */
    public List<Appointment> appointments = new ArrayList();
    private LayoutInflater inflater;
    public PreferenceStore prefStore;
    public FontLoader dbHelper;

    /**
     * A null accountList is accepted here but makes getItemCount throw.
     */
    public MedicationAdapter(Context context, MedicationNotesFragment medicationNotesFragment, Integer containerId, List<Appointment> accountList) {
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
        this.host = medicationNotesFragment;
        this.dbHelper = new FontLoader(context);
        this.prefStore = new PreferenceStore();
        this.containerId = containerId;

        this.appointments = accountList;
    }

    public int getItemCount() {
        return this.appointments.size();
    }

    /**
     * Returns the position as the id.
     */
    public long getItemId(int i) {
        return i;
    }

    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    /**
     * Each bind builds a new MedicationAdapter2 and a new vertical layout manager, so a recycled
     * row does not reuse the previous appointment's nested list. The side panel and pager view are
     * hidden on both the success path and the failure path.
     */
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MedicationViewHolder medicationViewHolder = (MedicationViewHolder) viewHolder;
        try {
            Appointment appointment = this.appointments.get(i);

            // A null appointment date throws here, before the nested list is set, and the catch
            // then clears the row.
            medicationViewHolder.visitDateText.setText("Visit On " + DateUtils.changeDateFormat(DateUtils.REALM_DATE_FORMAT, DateUtils.MEDIUM_DATE_FORMAT, appointment.getAppointment_date().toString()));
            medicationViewHolder.medicationAdapter = new MedicationAdapter2(appointment, this.context);
            medicationViewHolder.medicationList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
            medicationViewHolder.medicationList.setAdapter(medicationViewHolder.medicationAdapter);

            medicationViewHolder.sideLayout.setVisibility(View.GONE);
            medicationViewHolder.pagerView.setVisibility(View.GONE);


        } catch (Exception e) {
            // Clearing the date and detaching the nested adapter keeps a recycled row from showing
            // another appointment's data.
            e.printStackTrace();
            medicationViewHolder.visitDateText.setText("");
            medicationViewHolder.medicationAdapter = null;
            medicationViewHolder.medicationList.setAdapter(null);
            medicationViewHolder.sideLayout.setVisibility(View.GONE);
            medicationViewHolder.pagerView.setVisibility(View.GONE);
        }
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row is a MedicationViewHolder over row_pi_medication, matching the cast in
        // onBindViewHolder.
        return new MedicationViewHolder(CommonUtils.inflate(viewGroup, R.layout.row_pi_medication, viewGroup, false));
    }

    /**
     * Only the visit date text is clickable; it opens the visit of the tapped appointment.
     */
    public class MedicationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public MedicationAdapter2 medicationAdapter;
        public TextView visitDateText;
        public RecyclerView medicationList;
        public RelativeLayout sideLayout;
        private View pagerView;

        public MedicationViewHolder(View view) {
            super(view);
            this.visitDateText = (TextView) view.findViewById(R.id.txtAdviceTextvital);
            this.medicationList = (RecyclerView) view.findViewById(R.id.idRecyclerViewList);
            this.sideLayout = (RelativeLayout) view.findViewById(R.id.right_side);
            this.pagerView = view.findViewById(R.id.viewpager);
            this.visitDateText.setOnClickListener(this);

        }

        public void onClick(View view) {
            if (view.getId() == R.id.txtAdviceTextvital) {
                // An unbound holder ignores the tap rather than index the list with NO_POSITION.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Appointment appointment = (Appointment) MedicationAdapter.this.appointments.get(getAdapterPosition());
                PersonalInfoFragment.patientId = appointment.getPatient_id();
                VisitDetailFragment.visitDate = appointment.getAppointment_date();
                VisitDetailFragment.appointmentId = appointment.getAppointment_id();
                // speciality gets the patient's first and last name; a null patient record throws
                // here, and nothing catches it.
                VisitDetailFragment.speciality = appointment.getPatientsRealm().getFirst_name() + " " + appointment.getPatientsRealm().getLast_name();
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.patientIdKey, appointment.getPatient_id());
                bundle.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());
                bundle.putBoolean("fromPatientInfo", false);
                // The fragment is added before size() is read, so the stored tag suffix counts it.
                // context must be a MainActivity for the load that follows.
                AppConstants.fragments.add(PersonalInfoFragment2.getInstance(MedicationAdapter.this.containerId, bundle));
                MedicationAdapter.this.prefStore.setPreString(appointment.getAppointment_id(), AppConstants.appointmentVisitDetailFragTag + AppConstants.fragments.size());
                ((MainActivity) MedicationAdapter.this.context).loadFragmentInContainerWithBundel(4, bundle, MedicationAdapter.this.containerId);
            }
        }
    }
}
