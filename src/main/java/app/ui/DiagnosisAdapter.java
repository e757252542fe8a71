/*
 * Shows Appointment records as diagnosis rows with the visit date, the reason as title and
 * HTML-rendered notes, and opens the visit detail flow when either the row body or its date label
 * is tapped. addData replaces the backing list and getView recycles rows through a holder kept in
 * the view tag. Both click handlers run the same steps: set static fields on PersonalInfoFragment
 * and VisitDetailFragment, build a bundle, add a PersonalInfoFragment2 to AppConstants.fragments,
 * store a preference tag keyed by the appointment id, and ask MainActivity to load a fragment into
 * containerId. If binding fails, the row's text is cleared and its listeners are removed.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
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

public class DiagnosisAdapter extends BaseAdapter {
    /**
     * Backing list of appointments; it is cleared and refilled in place by addData.
     */
    public List<Appointment> diagnoses = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    public DatabaseHelper clinicRepository;
    public FontLoader fontManager;
    public Integer containerId;
    public PreferenceStore sessionPrefs;
    /**
     * The context must be a MainActivity, because both click handlers cast it to one to load the
     * next fragment.
     */
    public DiagnosisAdapter(Context context, DatabaseHelper clinicRepository, Integer containerId) {
        super();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.fontManager = new FontLoader(context);
        this.sessionPrefs = new PreferenceStore();
        this.clinicRepository = clinicRepository;
        this.containerId = containerId;
    }

    /**
     * Replaces the contents rather than appending. A null argument throws after the clear, and
     * that exception is printed, leaving the list empty with no redraw.
     */
    public void addData(List<Appointment> data) {
        try {
            diagnoses.clear();
            diagnoses.addAll(data);
            notifyDataSetChanged();
        } catch(Exception e) {e.printStackTrace();}
    }

    @Override
    public int getCount() {
        return diagnoses.size();
    }

    @Override
    public Object getItem(int position) {
        return diagnoses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the item id, so ids change whenever addData reorders or replaces the
        // data.
        return position;
    }

    @Override
    public View getView(int i, View v, ViewGroup arg2) {
        DiagnosisHolder holder;

        // Lookups run once per inflated row and are cached in the holder; recycled rows skip this
        // block.
        if (v == null) {
            v = inflater.inflate(R.layout.row_pi_diagonisis, null);
            holder = new DiagnosisHolder();
            holder.contentLayout = (LinearLayout)v.findViewById(R.id.rlContent);
            holder.statusButton = (Button)v.findViewById(R.id.btnStatus);
            holder.titleText = (TextView)v.findViewById(R.id.txtAdviceTitle);
            holder.notesText = (TextView)v.findViewById(R.id.txtMediaCount);
            holder.dateText = (TextView)v.findViewById(R.id.btnAppoDate);
            holder.imageLayout = (LinearLayout)v.findViewById(R.id.llButtonImages);
            holder.otherNotesText = (TextView)v.findViewById(R.id.txtOtherNote);
            holder.reasonText = (TextView)v.findViewById(R.id.txtAppoReason);

            v.setTag(holder);
        } else {
            holder = (DiagnosisHolder)v.getTag();
        }

        try {
            final Appointment appointment = diagnoses.get(i);
            // The image button strip is hidden for every row in this list.
            holder.imageLayout.setVisibility(View.GONE);
            // The appointment date is read without a null check, so a null date throws here and
            // the catch block blanks the row.
            holder.dateText.setText("Visit On "+ DateUtils.changeDateFormat( DateUtils.REALM_DATE_FORMAT, DateUtils.MEDIUM_DATE_FORMAT, appointment.getAppointment_date().toString()));
            holder.titleText.setText(appointment.getAppointment_reason());
            // Notes are cleared when absent, so a recycled row with null notes shows none.
            if(appointment.getOther_notes() != null ) {
                // Newlines are removed before HTML parsing, so only markup such as br tags
                // produces line breaks in the rendered notes.
                holder.notesText.setText(Html.fromHtml(appointment.getOther_notes().replace("\n", "")));
            } else {
                holder.notesText.setText("");
            }
            // The content area and the date label get handlers with the same body, so tapping
            // either one opens the same visit.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalInfoFragment.patientId = appointment.getPatient_id();
                    VisitDetailFragment.visitDate = appointment.getAppointment_date();
                    VisitDetailFragment.appointmentId =  appointment.getAppointment_id();
                    VisitDetailFragment.speciality = appointment.getPatientsRealm().getFirst_name()+ " "+ appointment.getPatientsRealm().getLast_name();
                    Bundle b = new Bundle();
                    b.putString(AppConstants.patientIdKey,appointment.getPatient_id());
                    b.putString(AppConstants.appointmentIdKey,appointment.getAppointment_id());
                    b.putBoolean("fromPatientInfo",false);
                    PersonalInfoFragment2 frag1  = PersonalInfoFragment2.getInstance(containerId,b);
                    AppConstants.fragments.add(frag1);
                    // The fragment is added first, so the tag suffix is the new list size; with
                    // one fragment already held, the tag ends in 2.
                    sessionPrefs.setPreString(appointment.getAppointment_id(),AppConstants.appointmentVisitDetailFragTag+AppConstants.fragments.size());
                    // Throws inside the click handler if the constructor was given a context that
                    // is not a MainActivity.
                    MainActivity m = (MainActivity)getContext(DiagnosisAdapter.this);
                    m.loadFragmentInContainerWithBundel(
                            4,
                            b, containerId);
                }
            });
            holder.dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalInfoFragment.patientId = appointment.getPatient_id();
                    VisitDetailFragment.visitDate = appointment.getAppointment_date();
                    VisitDetailFragment.appointmentId =  appointment.getAppointment_id();
                    VisitDetailFragment.speciality = appointment.getPatientsRealm().getFirst_name()+ " "+ appointment.getPatientsRealm().getLast_name();
                    Bundle b = new Bundle();
                    b.putString(AppConstants.patientIdKey,appointment.getPatient_id());
                    b.putString(AppConstants.appointmentIdKey,appointment.getAppointment_id());
                    b.putBoolean("fromPatientInfo",false);
                    PersonalInfoFragment2 frag1  = PersonalInfoFragment2.getInstance(containerId,b);
                    AppConstants.fragments.add(frag1);
                    sessionPrefs.setPreString(appointment.getAppointment_id(),AppConstants.appointmentVisitDetailFragTag+AppConstants.fragments.size());
                    MainActivity m = (MainActivity)getContext(DiagnosisAdapter.this);
                    m.loadFragmentInContainerWithBundel(
                            4,
                            b, containerId);
                }
            });
        } catch (Exception e) {
            // Clearing the listeners and text keeps a recycled row from showing, or navigating to,
            // the item it displayed before.
            e.printStackTrace();
            holder.contentLayout.setOnClickListener(null);
            holder.dateText.setOnClickListener(null);
            holder.dateText.setText("");
            holder.titleText.setText("");
            holder.notesText.setText("");
        }
        return v;
    }

    /**
     * Static accessor used by both click handlers to reach the private context.
     */
    public static Context getContext(DiagnosisAdapter m){
        return m.context;
    }

    /**
     * Caches view lookups per row; it is stored in the row's tag and read back when the row is
     * recycled.
     */
    public class DiagnosisHolder {

        public Button statusButton;
        public TextView titleText, notesText, otherNotesText, dateText, reasonText;
        public LinearLayout imageLayout,contentLayout;
    }

}
