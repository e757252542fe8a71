/*
 * Binds a list of AppointmentItem records to list rows, showing each visit's date, fee, due date
 * and payment status. addData replaces the whole list and requests a redraw. getView reuses
 * recycled rows through a view holder kept in the row's tag, and resets every field before filling
 * it. Tapping a row's date button does several things in order: it writes the chosen patient and
 * visit into static fields of PersonalInfoFragment and VisitFragment, pushes a PatientInfoFragment
 * onto the shared AppConstants.fragmentList, stores a preference keyed by the appointment id, and
 * asks the hosting MainActivity to load a fragment into containerId.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import app.resources6.MainActivity;
import app.clinic.profile.PatientInfoFragment;
import app.clinic.profile.PersonalInfoFragment;
import app.clinic.profile.VisitFragment;
import app.realm.migration3.PatientDatabase;
import app.data.model.AppointmentItem;
import app.fonts.FontManager;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AppointmentAdapter2 extends BaseAdapter {

    public FontManager fontProvider;
    private Context context;
    private LayoutInflater inflater;

    /**
     * This list is public and mutable, and getCount, getItem and getView all read it by index, so
     * callers that change it directly need a notifyDataSetChanged call before the change shows.
     */
    public List<AppointmentItem> appointments = new ArrayList<AppointmentItem>();

    public PatientDatabase clinicRepository;
    public AppPreferences preferenceStore;
    /**
     * Container view id handed to PatientInfoFragment.getInstance and to MainActivity when a date
     * button is tapped.
     */
    public Integer containerId;

    public AppointmentAdapter2(Context context,PatientDatabase clinicRepository,Integer container){
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        fontProvider = new FontManager(context);
        preferenceStore = new AppPreferences();
        this.clinicRepository = clinicRepository;
        this.containerId = container;
    }

    public static Context getContext(AppointmentAdapter2 adapter) {
        return adapter.context;
    }

    /**
     * clear runs before addAll, so passing this adapter's own list empties it. A null argument
     * throws inside the try after clear has run, which leaves the list empty with no redraw
     * requested.
     */
    public void addData(List<AppointmentItem> data) {
        try {
            appointments.clear();
            appointments.addAll(data);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public int getCount() {
        return appointments.size();
    }

    @Override
    public Object getItem(int position) {
        return appointments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so an id is not tied to one item once addData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        AppointmentViewHolder holder = null;


        // A null v means there is no recycled row to reuse; the new row caches its child views in
        // a holder so later binds skip findViewById.
        if (v == null) {
            v = inflater.inflate(R.layout.row_pi_othernotes, null);

            holder = new AppointmentViewHolder();

            holder.statusButton = (Button) v.findViewById(R.id.btnStatus);
            holder.titleText = (TextView) v.findViewById(R.id.txtAdviceTitle);
            holder.mediaCountText = (TextView) v.findViewById(R.id.txtMediaCount);
            holder.dateButton = (Button) v.findViewById(R.id.btnAppoDate);
            holder.imagesLayout = (LinearLayout) v.findViewById(R.id.llButtonImages);

            v.setTag(holder);

        } else {
            holder = (AppointmentViewHolder) v.getTag();
        }

        // Any exception while binding is printed, and the row is returned filled only as far as
        // binding got.
        try {

            final AppointmentItem appointment = appointments.get(position);

            holder.imagesLayout.setVisibility(View.VISIBLE);


            // A visit with no appointment date shows an empty date.
            holder.dateButton.setText("");
            if (appointment.getAppointment_date() != null) {
                holder.dateButton.setText("Visit On "+DateUtils.changeDateFormat(DateUtils.realmDateFormat,DateUtils.mediumDateFormat,appointment.getAppointment_date().toString()));
            }

            // Each default is set before its condition because a recycled row still carries the
            // previous item's text; a null fee shows "0".
            holder.titleText.setText("0");

            if (appointment.getVisit_fee()!=null && !appointment.getVisit_fee().equals(null))
            {
                holder.titleText.setText(appointment.getVisit_fee());
            }

            holder.mediaCountText.setText("No details available");

            if (appointment.getDue_date()!=null && !appointment.getDue_date().equals(null))
            {
                holder.mediaCountText.setText("Due Date : "+appointment.getDue_date());

            }

            // The button starts gray with "Unpaid". A non-null status replaces the text, and only
            // a case-insensitive "Paid" (for example "PAID") turns it green, while "Pending" stays
            // gray showing "Pending".
            holder.statusButton.setBackgroundResource(R.drawable.tag_gray);
            holder.statusButton.setText("Unpaid");

            if(appointment.getPayment_status()!=null)
            {
                holder.statusButton.setText(appointment.getPayment_status());

                if(appointment.getPayment_status().equalsIgnoreCase("Paid"))
                {
                    holder.statusButton.setBackgroundResource(R.drawable.billinggreen_tag);
                }
                else
                {
                    holder.statusButton.setBackgroundResource(R.drawable.tag_gray);
                }
            }


            // The listener captures this position's item, so a recycled row gets a fresh listener
            // on every bind.
            holder.dateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // These static fields are written before navigation so the screens loaded next
                    // can read the selected visit. getPatientsRealm must return a patient here,
                    // because this runs at click time, outside getView's try block.
                    PersonalInfoFragment.patientId = appointment.getPatient_id();
                    VisitFragment.visitDate = appointment.getAppointment_date();
                    VisitFragment.appointmentId = appointment.getAppointment_id();
                    VisitFragment.speciality = appointment.getPatientsRealm().getFirst_name()+" "+appointment.getPatientsRealm().getLast_name();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey, appointment.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());
                    bundle.putBoolean("fromPatientInfo",false);

                    AppConstants.fragmentList.add(PatientInfoFragment.getInstance(containerId,bundle));
                    // The size is read after the add, so if the list held 2 fragments before the
                    // click, the value is built with 3. The cast that follows needs the adapter's
                    // context to be a MainActivity.
                    preferenceStore.setPreString(appointment.getAppointment_id(), AppConstants.appVisitDetailTag + AppConstants.fragmentList.size());

                    ((MainActivity) AppointmentAdapter2.getContext(AppointmentAdapter2.this)).loadFragmentInContainerWithBundel(4,bundle,containerId);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Caches one row's child views. As a non-static inner class, each holder keeps a reference to
     * its adapter.
     */
    public class AppointmentViewHolder {
        public Button statusButton, dateButton;
        public TextView titleText, mediaCountText;
        public LinearLayout imagesLayout;
    }

}
