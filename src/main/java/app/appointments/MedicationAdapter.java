/*
 * Lists one row per appointment with its visit date and, below it, a vertical list of that visit's
 * prescriptions built by MedicationAdapter2. The shown list is the caller's own list object, with
 * no copy and no filtering. Tapping a row's date text stores the appointment's ids in static
 * fragment fields and a preference, queues a patient-info fragment and asks the hosting
 * MainActivity to load it in containerId. ClinicalNotesAdapter follows the same path for its date
 * button.
 */
package app.appointments;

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

import java.util.ArrayList;
import java.util.List;

import app.resources5.MainActivity;
import app.appointment3.MedicationListFragment;
import app.appointment3.PatientInfoFragment;
import app.appointment3.PersonalInfoFragment;
import app.appointment3.VisitDetailFragment;
import app.clinic.model.Appointment;
import e.n.a.font.FontSet;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.DateUtils;

public class MedicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so later changes to that list appear
     * once the adapter is notified.
     */
    public List<Appointment> appointments = new ArrayList<>();
    private LayoutInflater inflater;
    public Context context;
    public MedicationListFragment callback;

    public FontSet dbHelper;
    public AppPreferences prefs;
    /**
     * Container view id handed to PatientInfoFragment and MainActivity when a row's date text is
     * tapped.
     */
    public Integer containerId;

    public MedicationAdapter(Context context, MedicationListFragment callback, Integer container, List<Appointment> items) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.callback = callback;
        this.dbHelper = new FontSet(context);
        prefs = new AppPreferences();
        this.containerId = container;
        this.appointments = items;
    }

    @Override
    public int getItemCount() {
        return (appointments.size());
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same id follows the index rather than the appointment.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        MedicationHolder merchantHolder = (MedicationHolder) holder;
        try {
            Appointment appointment = appointments.get(position);
            // The date is reformatted from RFC 822 form to short month-day-year. A null date
            // throws into the catch, which blanks the row.
            merchantHolder.vitalText.setText("Visit On " + DateUtils.changeDateFormat(DateUtils.rfc822DateFormat, DateUtils.shortMonthDayYearFormat, appointment.getAppointment_date().toString()));
            // A new prescription adapter is made on each bind, so a recycled row never keeps
            // another visit's data. An exception here clears the row in the catch below.
            merchantHolder.prescriptionAdapter = new MedicationAdapter2(appointment, context);
            merchantHolder.vitalList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            merchantHolder.vitalList.setAdapter(merchantHolder.prescriptionAdapter);
            // The right side and the view pager are hidden on every bind and again in the catch,
            // so they never show in this list.
            merchantHolder.rightSide.setVisibility(View.GONE);
            merchantHolder.viewPager.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
            // On failure the date text is emptied and the inner list is detached, so a recycled
            // row shows nothing left over from another visit.
            merchantHolder.vitalText.setText("");
            merchantHolder.prescriptionAdapter = null;
            merchantHolder.vitalList.setAdapter(null);
            merchantHolder.rightSide.setVisibility(View.GONE);
            merchantHolder.viewPager.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MedicationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pi_medication, parent, false));
    }

    public class MedicationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView vitalText;
        public RecyclerView vitalList;
        public MedicationAdapter2 prescriptionAdapter;
        public RelativeLayout rightSide;
        public View viewPager;
        public MedicationHolder(View itemView) {
            super(itemView);
            vitalText = itemView.findViewById(R.id.txtAdviceTextvital);
            vitalList = itemView.findViewById(R.id.idRecyclerViewList);
            rightSide = itemView.findViewById(R.id.right_side);
            viewPager = itemView.findViewById(R.id.viewpager);
            // Only the date text takes taps, and onClick acts only on that view's id.
            vitalText.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.txtAdviceTextvital:
                    // getAdapterPosition() is -1 while a layout change is pending, and the tap is
                    // then ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        break;
                    }
                    Appointment data = appointments.get(position);
                    // These static fields are set before the fragment loads. The speciality field
                    // gets the patient's first and last names joined by a space, which needs
                    // getPatientsRealm() to return a non-null value.
                    PersonalInfoFragment.patientId = data.getPatient_id();
                    VisitDetailFragment.visitDate = data.getAppointment_date();
                    VisitDetailFragment.appointmentId = data.getAppointment_id();
                    VisitDetailFragment.speciality = data.getPatientsRealm().getFirst_name() +" "+ data.getPatientsRealm().getLast_name();
                    Bundle b = new Bundle();
                    b.putString(AppConstants.patientIdKey, data.getPatient_id());
                    b.putString(AppConstants.appointmentIdKey, data.getAppointment_id());
                    b.putBoolean("fromPatientInfo", false);
                    // The shared fragment list grows by one on each tap, and the preference maps
                    // the appointment id to the tag plus the new size. For example, a list of 4
                    // becomes 5, and the value ends in "5". The context must be a MainActivity, or
                    // the cast that follows throws.
                    AppConstants.fragmentList.add(PatientInfoFragment.getInstance(containerId, b));
                    prefs.setPreString(data.getAppointment_id(), AppConstants.appVisitDetailFragmentTag + AppConstants.fragmentList.size());
                    ((MainActivity) context).loadFragmentInContainerWithBundel(4,b, containerId);
                    break;
            }

        }
    }

}
