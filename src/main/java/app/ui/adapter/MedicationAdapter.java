/*
 * Lists appointments in a RecyclerView, one row per visit, each showing its date and a vertical
 * nested list built by MedicationAdapter2 from the whole appointment. The caller's list object is
 * kept as is and read on every bind and tap. Tapping the date sets static visit fields, pushes a
 * PatientInfoFragment onto AppConstants.fragmentList, stores a preference and asks the hosting
 * MainActivity to load a screen into containerId.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.mrpatient.R;

import common.util.CommonUtils;

import app.resources6.MainActivity;
import app.clinic.profile.ClinicalNotesListFragment;
import app.clinic.profile.PatientInfoFragment;
import app.clinic.profile.PersonalInfoFragment;
import app.clinic.profile.VisitFragment;
import app.data.model.AppointmentItem;
import app.fonts.FontManager;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MedicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    public Context context;
    public ClinicalNotesListFragment listener;
    public FontManager database;
    public AppPreferences preferences;
    public Integer containerId;
    /**
     * After construction this is the caller's list object itself, so the caller's later changes
     * appear once the adapter is notified.
     */
    public List<AppointmentItem> appointments = new ArrayList<>();

    public MedicationAdapter(Context context, ClinicalNotesListFragment listener, Integer containerId, List<AppointmentItem> meetingList) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.listener = listener;
        this.database = new FontManager(context);
        this.preferences = new AppPreferences();
        this.containerId = containerId;
        this.appointments = meetingList;
    }

    @Override
    public int getItemCount() {
        return appointments.size();

    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes whenever items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MedicationViewHolder(CommonUtils.inflateLayout(parent, R.layout.row_pi_medication, parent, false));
    }

    @SuppressLint({"ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position1) {
        MedicationViewHolder myViewHolder = (MedicationViewHolder) holder;
        try {
            // A missing date or a failed format throws here and the catch clears the recycled row.
            AppointmentItem appointment = appointments.get(position1);
            myViewHolder.visitDateText.setText("Visit On " + DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, appointment.getAppointment_date().toString()));

            // A new MedicationAdapter2 and layout manager are set on each bind, so the nested list
            // always shows this appointment's data.
            myViewHolder.medicationItemAdapter = new MedicationAdapter2(appointment, this.context);
            myViewHolder.medicationList.setLayoutManager(new LinearLayoutManager(context, LinearLayout.VERTICAL, false));
            myViewHolder.medicationList.setAdapter(myViewHolder.medicationItemAdapter);
            // The right side and viewpager views are hidden on every bind, in both the normal path
            // and the catch.
            myViewHolder.rightSide.setVisibility(View.GONE);
            myViewHolder.viewPager.setVisibility(View.GONE);
        } catch (Exception ex) {

            ex.printStackTrace();
            // Clears the date and detaches the nested adapter, so a recycled row keeps nothing
            // from its previous visit.
            myViewHolder.visitDateText.setText("");
            myViewHolder.medicationItemAdapter = null;
            myViewHolder.medicationList.setAdapter(null);
            myViewHolder.rightSide.setVisibility(View.GONE);
            myViewHolder.viewPager.setVisibility(View.GONE);
        }

    }

    /**
     * Only the date text gets a click listener, so that tap is the only one handled here.
     */
    public class MedicationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView visitDateText;
        private View viewPager;
        public RelativeLayout rightSide;
        public RecyclerView medicationList;
        public MedicationAdapter2 medicationItemAdapter;

        public MedicationViewHolder(View itemView) {
            super(itemView);

            this.visitDateText = (TextView) itemView.findViewById(R.id.txtAdviceTextvital);
            this.medicationList = (RecyclerView) itemView.findViewById(R.id.idRecyclerViewList);
            this.rightSide = (RelativeLayout) itemView.findViewById(R.id.right_side);
            this.viewPager = itemView.findViewById(R.id.viewpager);

            visitDateText.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.txtAdviceTextvital:
                    // getAdapterPosition() can be -1 during layout, and the tap is then ignored.
                    if (this.getAdapterPosition() == RecyclerView.NO_POSITION) break;
                    AppointmentItem item = appointments.get(this.getAdapterPosition());
                    // The static fields on PersonalInfoFragment and VisitFragment are filled
                    // before loading. A null PatientsRealm throws here, since onClick has no
                    // catch.
                    PersonalInfoFragment.patientId = item.getPatient_id();

                    VisitFragment.visitDate = item.getAppointment_date();
                    VisitFragment.appointmentId = item.getAppointment_id();
                    VisitFragment.speciality = item.getPatientsRealm().getFirst_name() + " " + item.getPatientsRealm().getLast_name();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey, item.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey, item.getAppointment_id());
                    bundle.putBoolean("fromPatientInfo", false);

                    AppConstants.fragmentList.add(PatientInfoFragment.getInstance(containerId, bundle));
                    // The value's suffix is the fragment list size after the add, e.g. an empty
                    // list gives appVisitDetailTag followed by 1. The next line casts context to
                    // MainActivity, which throws for any other context.
                    preferences.setPreString(item.getAppointment_id(), AppConstants.appVisitDetailTag + AppConstants.fragmentList.size());
                    ((MainActivity) context).loadFragmentInContainerWithBundel(4, bundle, containerId);
                    break;
            }
        }
    }
}
