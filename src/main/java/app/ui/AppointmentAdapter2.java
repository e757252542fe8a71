/*
 * Binds a list of Appointment records to list rows that show each visit's date, fee, due date and
 * payment status, and opens a visit detail screen when a row's date button is tapped. addData
 * replaces the whole backing list and triggers a redraw. getView then reuses row views through a
 * holder kept in each view's tag. The tap handler writes the chosen appointment into static fields
 * of PersonalInfoFragment and VisitDetailFragment, adds a new PersonalInfoFragment2 to the shared
 * AppConstants.fragments list, stores a tag in preferences, and asks the hosting MainActivity to
 * load a fragment into containerId.
 */
package app.ui;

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

import java.util.ArrayList;
import java.util.List;

import app.resources4.MainActivity;
import app.appointment2.PersonalInfoFragment;
import app.appointment2.PersonalInfoFragment2;
import app.appointment2.VisitDetailFragment;
import app.db.migration.DatabaseHelper;
import app.clinic.data.Appointment;
import app.common.AppConstants;
import app.common.DateUtils;
import app.common.PreferenceStore;
import app.font3.FontLoader;

public class AppointmentAdapter2 extends BaseAdapter {
    /**
     * Public and shared with callers; addData clears and refills this same list instead of
     * replacing it.
     */
    public List<Appointment> appointments = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    public DatabaseHelper clinicRepository;
    public FontLoader fontManager;
    /**
     * Container view id, passed both to PersonalInfoFragment2.getInstance and to
     * loadFragmentInContainerWithBundel when a row is tapped.
     */
    public Integer containerId;
    public PreferenceStore sessionPrefs;

    public AppointmentAdapter2(Context context, DatabaseHelper clinicRepository, Integer containerId) {
        super();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.fontManager = new FontLoader(context);
        this.sessionPrefs = new PreferenceStore();
        this.clinicRepository = clinicRepository;
        this.containerId = containerId;
    }

    /**
     * Replaces the contents rather than appending: the list is cleared, then refilled. A null
     * argument throws in addAll after the clear, so the exception is printed, the list stays empty
     * and no redraw is requested.
     */
    public void addData(List<Appointment> data) {
        try {
            appointments.clear();
            appointments.addAll(data);
            notifyDataSetChanged();
        } catch(Exception e) {e.printStackTrace();}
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
        // The row id is just the position, so ids do not follow an appointment across addData
        // calls.
        return position;
    }

    @Override
    public View getView(int i, View v, ViewGroup arg2) {
        AppointmentHolder holder;

        // View lookups run only for a newly inflated row; a recycled row reuses the holder from
        // its tag, so every field below has to be reset on each bind.
        if (v == null) {
            v = inflater.inflate(R.layout.row_pi_othernotes, null);
            holder = new AppointmentHolder();

            holder.statusButton = (Button)v.findViewById(R.id.btnStatus);
            holder.feeText = (TextView)v.findViewById(R.id.txtAdviceTitle);
            holder.dueDateText = (TextView)v.findViewById(R.id.txtMediaCount);
            holder.actionButton = (Button)v.findViewById(R.id.btnAppoDate);
            holder.imageButtonsLayout = (LinearLayout)v.findViewById(R.id.llButtonImages);

            v.setTag(holder);
        } else {
            holder = (AppointmentHolder)v.getTag();
        }

        try {
            final Appointment appointment = appointments.get(i);
            holder.imageButtonsLayout.setVisibility(View.VISIBLE);
            // A visit with no appointment date shows an empty date.
            holder.actionButton.setText("");
            if (appointment.getAppointment_date() != null) {
                holder.actionButton.setText("Visit On "+ DateUtils.changeDateFormat( DateUtils.REALM_DATE_FORMAT, DateUtils.MEDIUM_DATE_FORMAT, appointment.getAppointment_date().toString()));
            }
            // Each field is first set to a default and then overwritten, so a recycled row never
            // keeps the previous appointment's value; for example, a null visit fee shows "0".
            holder.feeText.setText("0");
            if (appointment.getVisit_fee() != null && !appointment.getVisit_fee().equals(null)) {
                holder.feeText.setText(appointment.getVisit_fee());
            }
            holder.dueDateText.setText("No details available");
            if (appointment.getDue_date() != null && !appointment.getDue_date().equals(null)) {
                holder.dueDateText.setText("Due Date : " + appointment.getDue_date());
            }
            // Gray and "Unpaid" are the defaults; a non-null status is shown as given, and only a
            // case-insensitive "Paid" (for example "PAID") turns the tag green.
            holder.statusButton.setBackgroundResource(R.drawable.tag_gray);
            holder.statusButton.setText("Unpaid");
            if (appointment.getPayment_status() != null) {
                holder.statusButton.setText(appointment.getPayment_status());
                if(appointment.getPayment_status().equalsIgnoreCase("Paid")) {
                    holder.statusButton.setBackgroundResource(R.drawable.billinggreen_tag);
                } else {
                    holder.statusButton.setBackgroundResource(R.drawable.tag_gray);
                }
            }
            // A new listener is attached on every bind, replacing the one left from the row's
            // previous item, and it captures this row's appointment.
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These static fields are shared, so each tap overwrites the values written by
                    // the previous tap before navigation starts.
                    PersonalInfoFragment.patientId = appointment.getPatient_id();
                    VisitDetailFragment.visitDate = appointment.getAppointment_date();
                    VisitDetailFragment.appointmentId=   appointment.getAppointment_id();
                    VisitDetailFragment.speciality = appointment.getPatientsRealm().getFirst_name()+ " "+ appointment.getPatientsRealm().getLast_name();
                    Bundle b = new Bundle();
                    b.putString(AppConstants.patientIdKey,appointment.getPatient_id());
                    b.putString(AppConstants.appointmentIdKey,appointment.getAppointment_id());
                    b.putBoolean("fromPatientInfo",false);
                    PersonalInfoFragment2 frag1  = PersonalInfoFragment2.getInstance(containerId,b);
                    AppConstants.fragments.add(frag1);
                    // The fragment is added before the tag is built, so the suffix is the list
                    // size after adding; with two fragments already held, the tag ends in 3.
                    sessionPrefs.setPreString(appointment.getAppointment_id(),AppConstants.appointmentVisitDetailFragTag+AppConstants.fragments.size());
                    // The context given to the constructor must be a MainActivity; otherwise this
                    // cast throws inside the click handler, which runs outside the try block of
                    // getView.
                    MainActivity m = (MainActivity)getContext(AppointmentAdapter2.this);
                    m.loadFragmentInContainerWithBundel(
                            4,
                            b, containerId);


                }
            });

        } catch (Exception e) {e.printStackTrace();}


        // A binding exception is printed, and the row is returned with whatever was set before the
        // failure.
        return v;
    }
    /**
     * Static accessor that the click handler uses to reach the private context.
     */
    public static Context getContext(AppointmentAdapter2 a){
        return a.context;
    }
    public class AppointmentHolder {
        public Button statusButton, actionButton;
        public TextView feeText, dueDateText;
        public LinearLayout imageButtonsLayout;
    }

}
