/*
 * Feeds a list view with one row per Appointment, showing visit date, visit fee, due date and a
 * payment-status tag. addData replaces the whole list and asks the view to redraw. getView reuses
 * rows through an AppointmentHolder kept in the view tag, so each field is reset to a default
 * before it is filled from the appointment. Tapping the date button writes the appointment's ids
 * into static fields of the fragment classes, pushes a PatientInfoFragment onto
 * AppConstants.fragmentList and calls MainActivity.loadFragmentInContainerWithBundel with 4 and
 * containerId.
 */
package app.patient.adapter;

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

import app.database.DatabaseHelper;
import app.fragments.PatientInfoFragment;
import app.fragments.PersonalInfoFragment;
import app.fragments.VisitDetailFragment;
import app.font.FontManager;
import app.model2.Appointment;
import app.resources.MainActivity;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AppointmentAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    public Integer containerId;
    public FontManager fontManager;
    public DatabaseHelper clinicStore;
    public AppPreferences session;
    public List<Appointment> appointments = new ArrayList<>();

    /**
     * The context has to be a MainActivity, because the date button's click handler casts it to
     * one; containerId is passed on as the container for the loaded fragment.
     */
    public AppointmentAdapter2(Context context, DatabaseHelper clinicStore, Integer containerId) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        fontManager = new FontManager(context);
        session = new AppPreferences();
        this.clinicStore = clinicStore;
        this.containerId = containerId;
    }

    /**
     * The list is cleared and then copied into, so the adapter keeps its own list rather than the
     * caller's. An empty list empties the view. A null list makes addAll throw after the clear, so
     * the list ends up empty but the view is not told to redraw.
     */
    public void addData(List<Appointment> valueSet) {
        try {
            this.appointments.clear();
            this.appointments.addAll(valueSet);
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
        // The row position serves as the item id, so an id names a different appointment after
        // each addData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AppointmentHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_pi_othernotes, null);
            holder = new AppointmentHolder();
            holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.llButtonImages);
            holder.statusButton = (Button) convertView.findViewById(R.id.btnStatus);
            holder.feeText = (TextView) convertView.findViewById(R.id.txtAdviceTitle);
            holder.dueDateText = (TextView) convertView.findViewById(R.id.txtMediaCount);
            holder.dateButton = (Button) convertView.findViewById(R.id.btnAppoDate);
            convertView.setTag(holder);
        } else {
            holder = (AppointmentHolder) convertView.getTag();
        }
        try {
            final Appointment appointment = appointments.get(position);
            holder.imagesLayout.setVisibility(View.VISIBLE);
            // A visit with no appointment date shows an empty date.
            holder.dateButton.setText("");
            if (appointment.getAppointment_date() != null) {
                String date = appointment.getAppointment_date().toString();
                holder.dateButton.setText("Visit On " + DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat, date));
            }
            // Defaults are written first so a recycled row never keeps the previous appointment's
            // fee or due date; a null fee shows "0".
            holder.feeText.setText("0");
            if (appointment.getVisit_fee() != null && !appointment.getVisit_fee().equals(null)) {
                holder.feeText.setText(appointment.getVisit_fee());
            }
            holder.dueDateText.setText("No details available");
            if (appointment.getDue_date() != null && !appointment.getDue_date().equals(null)) {
                holder.dueDateText.setText("Due Date : " + appointment.getDue_date());
            }
            // Status tag: no status shows "Unpaid" in gray. Any other status is shown as written
            // and turns green only when it equals "Paid" in any letter case. For example, "PAID"
            // is green while "Partly paid" stays gray.
            holder.statusButton.setBackgroundResource(R.drawable.tag_gray);
            holder.statusButton.setText("Unpaid");
            if (appointment.getPayment_status() != null) {
                holder.statusButton.setText(appointment.getPayment_status());
                if (appointment.getPayment_status().equalsIgnoreCase("Paid")) {
                    holder.statusButton.setBackgroundResource(R.drawable.billinggreen_tag);
                } else {
                    holder.statusButton.setBackgroundResource(R.drawable.tag_gray);
                }
            }

            // A new listener is set on every bind and captures this row's appointment, so a
            // recycled button opens the appointment it now shows.
            holder.dateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalInfoFragment.patientId = appointment.getPatient_id();
                    VisitDetailFragment.visitDate = appointment.getAppointment_date();
                    VisitDetailFragment.appointmentId = appointment.getAppointment_id();
                    // This runs later, on the click, so the try around the binding does not cover
                    // it; the name is the linked patient's first and last name joined by a space.
                    VisitDetailFragment.specialty = appointment.getPatientsRealm().getFirst_name() + " " + appointment.getPatientsRealm().getLast_name();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey, appointment.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());
                    bundle.putBoolean("fromPatientInfo", false);
                    AppConstants.fragmentList.add(PatientInfoFragment.getInstance(containerId, bundle));
                    // fragmentList.size() is read after the add, so the stored tag counts the
                    // fragment just pushed. For example, a list of 2 becomes 3, and the value
                    // saved under the appointment id is appointmentVisitDetailTag + 3.
                    session.setPreString(appointment.getAppointment_id(), AppConstants.appointmentVisitDetailTag + AppConstants.fragmentList.size());
                    ((MainActivity) context).loadFragmentInContainerWithBundel(4, bundle, containerId);
                }
            });
        } catch (Exception e) {
            // A failure while binding is only printed; the row is still returned with whatever the
            // holder already showed.
            e.printStackTrace();
        }
        return convertView;
    }

    public class AppointmentHolder {
        public Button statusButton, dateButton;
        public TextView feeText, dueDateText;
        public LinearLayout imagesLayout;
    }
}
