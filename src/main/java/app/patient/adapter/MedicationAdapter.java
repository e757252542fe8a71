/*
 * Shows one row per appointment with its visit date and a nested vertical list of that visit's
 * medications, which MedicationAdapter2 builds from the whole appointment. The constructor stores
 * the caller's list itself rather than a copy, so later changes by the caller appear once the
 * adapter is notified. Tapping the date text opens the visit details for that row: it sets static
 * fields on the detail fragments, fills a bundle, adds a PatientInfoFragment to the shared
 * fragment list, stores a preference and asks MainActivity to load the fragment.
 */
package app.patient.adapter;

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

import app.resources.MainActivity;
import app.font.FontManager;
import app.fragments.AppointmentNotesFragment;
import app.fragments.PatientInfoFragment;
import app.fragments.PersonalInfoFragment;
import app.fragments.VisitDetailFragment;
import app.model2.Appointment;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists appointments with the medications prescribed at each visit.
 */
public class MedicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    public Context context;

    /**
     * Rows shown; the constructor replaces this empty list with the caller's list itself.
     */
    public List<Appointment> medications = new ArrayList<>();
    public FontManager localDb;
    public AppointmentNotesFragment medicationCallback;
    public AppPreferences preferenceHelper;

    /**
     * Container id handed to PatientInfoFragment and MainActivity when the date text is clicked.
     */
    public Integer containerId;

    public MedicationAdapter(Context context, AppointmentNotesFragment creditCardListFragment, Integer containerId, List<Appointment> medications) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.medicationCallback = creditCardListFragment;
        localDb = new FontManager(context);
        preferenceHelper = new AppPreferences();

        this.containerId = containerId;
        this.medications = medications;
    }

    @Override
    public int getItemCount() {
        return medications.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only MedicationViewHolder instances.
        MedicationViewHolder viewHolder = ((MedicationViewHolder) holder);
        try {
            Appointment appointment = medications.get(position);

            // Converts the date from DateUtils.rawDateFormat to DateUtils.shortDateFormat; a null
            // date throws and sends the row to the catch, which blanks it.
            viewHolder.adviceText.setText("Visit On "
                    + DateUtils.changeDateFormat(DateUtils.rawDateFormat,
                    DateUtils.shortDateFormat, appointment.getAppointment_date().toString()));
            // A new nested adapter on each bind keeps a recycled row from showing the previous
            // appointment's medications.
            viewHolder.drugAdapter =
                    new MedicationAdapter2(appointment, context);
            viewHolder.medicationList.setLayoutManager(new LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL, false));

            viewHolder.medicationList.setAdapter(viewHolder.drugAdapter);
            // The right side and viewpager are hidden on both paths, so a row shows only the date
            // and the medication list.
            viewHolder.rightSide.setVisibility(View.GONE);
            viewHolder.viewPager.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
            // Blanking the text and removing the adapter clear anything left from the row's
            // previous appointment.
            viewHolder.adviceText.setText("");
            viewHolder.drugAdapter = null;
            viewHolder.medicationList.setAdapter(null);
            viewHolder.rightSide.setVisibility(View.GONE);
            viewHolder.viewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public
    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(
            final @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_pi_medication,
                parent,
                false);
        return new MedicationViewHolder(view);
    }


    public class MedicationViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView adviceText;
        public RecyclerView medicationList;
        public MedicationAdapter2 drugAdapter;
        public RelativeLayout rightSide;
        public View viewPager;

        public MedicationViewHolder(View v) {
            super(v);
            adviceText = (TextView) v.findViewById(R.id.txtAdviceTextvital);
            medicationList = (RecyclerView) v.findViewById(R.id.idRecyclerViewList);

            rightSide = (RelativeLayout) v.findViewById(R.id.right_side);
            viewPager = v.findViewById(R.id.viewpager);

            // Only the date text has a click listener; taps elsewhere in the row are not handled
            // here.
            adviceText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.txtAdviceTextvital:
                    Bundle bundle = new Bundle();
                    // Checked before indexing, because a holder whose row is being removed reports
                    // NO_POSITION and get would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) break;
                    Appointment appointment = medications.get(getAdapterPosition());

                    // Static fields hand the selected visit to the target fragments alongside the
                    // bundle; a null patient record throws at the name line and stops the
                    // navigation.
                    PersonalInfoFragment.patientId = appointment.getPatient_id();

                    VisitDetailFragment.visitDate = appointment.getAppointment_date();

                    VisitDetailFragment.appointmentId = appointment.getAppointment_id();

                    VisitDetailFragment.specialty = appointment.getPatientsRealm().getFirst_name() + " "
                            + appointment.getPatientsRealm().getLast_name();

                    bundle.putString(AppConstants.patientIdKey, appointment.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());

                    bundle.putBoolean("fromPatientInfo", false);

                    // The size is read after the add, so the stored tag's suffix counts the new
                    // fragment, for example 3 when two were already listed.
                    AppConstants.fragmentList.add(
                            PatientInfoFragment.getInstance(containerId, bundle));

                    preferenceHelper.setPreString(
                            appointment.getAppointment_id(),
                            AppConstants.appointmentVisitDetailTag
                                    + AppConstants.fragmentList.size());

                    ((MainActivity) context)
                            .loadFragmentInContainerWithBundel(
                                    4,
                                    bundle,
                                    containerId);
                    break;
            }
        }

    }


}
