/*
 * Binds a list of appointment records to list rows that show a visit date, a reason and
 * HTML-rendered notes. addData replaces the whole list and triggers a redraw. getView inflates or
 * recycles a row, fills it from the record at that position and attaches click handlers. A tap on
 * the row header or on the date writes the record's ids, visit date and patient name into static
 * fields of the fragment classes and pushes a new fragment onto the shared
 * AppConstants.fragmentList. It then stores the appointment id in the session under a tag built
 * from that list's new size, and asks the hosting activity to load container 4 with the same
 * bundle.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import app.appointment.PersonalInfoFragment;
import app.appointment.PersonalInfoFragment2;
import app.appointment.VisitDetailFragment;
import app.core.AppConstants;
import app.core.DateUtils;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps the Context private and hands it out through the static getContext. tabIndex goes to the
 * fragment factory and to the activity, so the detail screen opens in the same tab as this list.
 */
public class DiagnosisAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    public FontLoader fonts ;
    public List<AppointmentsRealm> items = new ArrayList<AppointmentsRealm>();
    public DatabaseHelper clinicRepo;
    public UserSession session;
    public Integer tabIndex;

    public DiagnosisAdapter(Context ctx, DatabaseHelper realmRooms, Integer windowTabIndex){

        inflater  = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = ctx;
        this.fonts = new FontLoader(ctx);
        this.session = new UserSession();
        this.clinicRepo = realmRooms;
        this.tabIndex = windowTabIndex;

    }

    /**
     * Replaces rather than appends: the old rows are cleared first, so passing the same list twice
     * leaves one copy. If newItems is null, addAll throws after the clear, so the list ends up
     * empty and notifyDataSetChanged is not called.
     */
    public void addData(List<AppointmentsRealm> newItems) {
        try {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a record across addData calls.
        return position;
    }

    /**
     * Rows are recycled; notes are cleared when absent, so a visit without notes shows no
     * notes.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DiagnosisViewHolder vHolder;
        // A row is inflated only when there is no view to recycle. Its child views are looked up
        // once and kept in the holder stored as the tag.
        if (convertView == null) {
            // must set the view to convert view !!
            convertView = inflater.inflate(R.layout.row_pi_diagonisis, null);

            vHolder = new DiagnosisViewHolder();

            vHolder.headerLayout = (LinearLayout) convertView.findViewById(R.id.rlHeader);

            vHolder.statusButton = (Button) convertView.findViewById(R.id.btnStatus);

            vHolder.reasonView = (TextView) convertView.findViewById(R.id.txtAppoReason);

            vHolder.notesView = (TextView) convertView.findViewById(R.id.txtOtherNote);

            vHolder.dateView = (TextView) convertView.findViewById(R.id.btnAppoDate);

            vHolder.dateLayout = (LinearLayout) convertView.findViewById(R.id.llDate);

            vHolder.startDateView = (TextView) convertView.findViewById(R.id.txtStartDate);
            vHolder.durationView = (TextView) convertView.findViewById(R.id.txtDuration);



            convertView.setTag(vHolder);
        } else {
            vHolder = (DiagnosisViewHolder) convertView.getTag();
        }


        try {

            final AppointmentsRealm appointmentItem = items.get(position);

            // The date strip is hidden for every row bound here, including recycled ones.
            vHolder.dateLayout.setVisibility(LinearLayout.GONE);

            // The date is not null-checked. A null date throws on toString below, and the catch
            // block blanks the row and removes its click handlers.
            Date apDate = appointmentItem.getAppointment_date();
            // The date is turned into text with toString and then reformatted by DateUtils from
            // realmDateFormat to shortDateFormat.
            String showdate = DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, apDate.toString());
            showdate = "Visit On " + showdate;

            vHolder.dateView.setText(showdate);

            vHolder.reasonView.setText(appointmentItem.getAppointment_reason());

            if(appointmentItem.getOther_notes() != null) {
                // Raw newlines are stripped before parsing, so line breaks come only from HTML
                // tags, and words split across a newline join without a space.
                Spanned spanned_otherNotes = Html.fromHtml(appointmentItem.getOther_notes().replace("\n",""));
                vHolder.notesView.setText(spanned_otherNotes);
            } else {
                vHolder.notesView.setText("");
            }

            // Listeners are set again on every bind, so a recycled row opens the record it now
            // shows and not the one it showed before.
            vHolder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalInfoFragment.patientId = appointmentItem.getPatient_id();
                    VisitDetailFragment.visitDate = appointmentItem.getAppointment_date();
                    VisitDetailFragment.appointmentId = appointmentItem.getAppointment_id();

                    // The subtitle is the linked patient record's first and last name joined by
                    // one space.
                    VisitDetailFragment.subtitle = appointmentItem.getPatientsRealm().getFirst_name() + " " + appointmentItem.getPatientsRealm().getLast_name();

                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey, appointmentItem.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey, appointmentItem.getAppointment_id());
                    bundle.putBoolean("fromPatientInfo",false);

                    // The fragment is added before the session write, so the tag counts it. With
                    // two entries already in the list, the tag ends in 3.
                    AppConstants.fragmentList.add(PersonalInfoFragment2.getInstance(tabIndex,bundle));

                    session.setPreString(appointmentItem.getAppointment_id(), AppConstants.appointmentVisitDetailFragmentTag + AppConstants.fragmentList.size());

                    ((MrDoctor_MainActivity)getContext(DiagnosisAdapter.this)).loadFragmentInContainerWithBundel(4, bundle, tabIndex);

                }
            });

            // Tapping the date runs the same steps as tapping the header, so a change to
            // navigation must be made in both handlers.
            vHolder.dateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalInfoFragment.patientId = appointmentItem.getPatient_id();
                    VisitDetailFragment.visitDate = appointmentItem.getAppointment_date();
                    VisitDetailFragment.appointmentId = appointmentItem.getAppointment_id();

                    VisitDetailFragment.subtitle = appointmentItem.getPatientsRealm().getFirst_name() + " " + appointmentItem.getPatientsRealm().getLast_name();

                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey, appointmentItem.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey, appointmentItem.getAppointment_id());
                    bundle.putBoolean("fromPatientInfo",false);

                    AppConstants.fragmentList.add(PersonalInfoFragment2.getInstance(tabIndex,bundle));

                    session.setPreString(appointmentItem.getAppointment_id(), AppConstants.appointmentVisitDetailFragmentTag + AppConstants.fragmentList.size());

                    ((MrDoctor_MainActivity)getContext(DiagnosisAdapter.this)).loadFragmentInContainerWithBundel(4, bundle, tabIndex);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the row is blanked and both handlers are removed, so a recycled view
            // cannot open the previous record.
            vHolder.headerLayout.setOnClickListener(null);
            vHolder.dateView.setOnClickListener(null);
            vHolder.dateView.setText("");
            vHolder.reasonView.setText("");
            vHolder.notesView.setText("");
        }

        return convertView;
    }




    public class DiagnosisViewHolder{
        public Button statusButton;
        public TextView reasonView,notesView, dateView, startDateView, durationView;
        public LinearLayout headerLayout,dateLayout;
    }

    /**
     * Gives the click handlers the private context. They cast it to MrDoctor_MainActivity, so the
     * adapter must be built with that activity as its Context.
     */
    public static Context getContext(DiagnosisAdapter adapter) {
        return adapter.context;
    }


}
