/*
 * Binds appointment records to billing rows that show the visit date, the visit fee, a due date
 * and a payment status tag. addData replaces the list. getView sets every field to a default first
 * and overwrites it only when the record has a value, so a recycled row never keeps an earlier
 * record's text. Tapping the date sets the same static fragment fields, fragment list entry and
 * session tag as DiagnosisAdapter's handlers, then opens container 4 in this adapter's tab.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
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
 * The context is kept for getContext. tabIndex goes to the fragment factory and to the activity,
 * so the visit opens in the same tab.
 */
public class OtherNotesAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    public FontLoader fonts ;
    public List<AppointmentsRealm> items = new ArrayList<AppointmentsRealm>();
    public DatabaseHelper clinicRepo;
    public UserSession session;
    public Integer tabIndex;

    public OtherNotesAdapter(Context ctx, DatabaseHelper realmRooms, Integer windowtabIndex){

        inflater  = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = ctx;
        this.fonts = new FontLoader(ctx);
        this.session = new UserSession();
        this.clinicRepo = realmRooms;
        this.tabIndex = windowtabIndex;

    }

    /**
     * Replaces the list. A null argument throws after the clear, which leaves the list empty and
     * skips the redraw.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OtherNotesViewHolder vHolder;
        // A row is inflated and its views looked up only when there is no view to recycle; the
        // holder is stored as the tag.
        if (convertView == null) {
            // must set the view to convert view !!
            convertView = inflater.inflate(R.layout.row_pi_othernotes, null);

            vHolder = new OtherNotesViewHolder();

            vHolder.statusButton = (Button) convertView.findViewById(R.id.btnStatus);

            vHolder.reasonView = (TextView) convertView.findViewById(R.id.txtAppoReason);

            vHolder.notesView = (TextView) convertView.findViewById(R.id.txtOtherNote);

            vHolder.appoDateButton = (Button) convertView.findViewById(R.id.btnAppoDate);

            vHolder.dateLayout = (LinearLayout) convertView.findViewById(R.id.llDate);


            convertView.setTag(vHolder);
        } else {
            vHolder = (OtherNotesViewHolder) convertView.getTag();
        }


        try {

            final AppointmentsRealm appointmentItem = items.get(position);

            // The date strip is made visible for every row bound here.
            vHolder.dateLayout.setVisibility(LinearLayout.VISIBLE);

            Date apDate = appointmentItem.getAppointment_date();
            // Converts the stored date to the short display format; a visit with no appointment
            // date shows an empty date.
            String showdate = "";
            if (apDate != null) {
                showdate = DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, apDate.toString());
                showdate = "Visit On " + showdate;
            }

            vHolder.appoDateButton.setText(showdate);

            // The view named reasonView carries the visit fee here, and it shows "0" when the
            // record has none.
            vHolder.reasonView.setText("0");
            // For any non-null object, equals(null) is false, so the second test adds nothing and
            // this is just a null check.
            if(appointmentItem.getVisit_fee() != null && !appointmentItem.getVisit_fee().equals(null)) {
                vHolder.reasonView.setText(appointmentItem.getVisit_fee());
            }

            // Without a due date the row shows the fixed placeholder text.
            vHolder.notesView.setText("No details available");
            if(appointmentItem.getDue_date() != null && !appointmentItem.getDue_date().equals(null)) {
                vHolder.notesView.setText("Due Date : "+appointmentItem.getDue_date());
            }

            // The tag is first reset to gray with "Unpaid". A stored status replaces the text as
            // given, and only "Paid", in any letter case, turns the tag green.
            vHolder.statusButton.setBackgroundResource(R.drawable.tag_gray1);
            vHolder.statusButton.setText("Unpaid");
            if(appointmentItem.getPayment_status() != null) {
                vHolder.statusButton.setText(appointmentItem.getPayment_status());
                if(appointmentItem.getPayment_status().equalsIgnoreCase("Paid")) {
                    vHolder.statusButton.setBackgroundResource(R.drawable.billinggreen_tag);
                }else {
                    vHolder.statusButton.setBackgroundResource(R.drawable.tag_gray1);
                }
            }

            // Only the date button opens the visit; this layout has no header listener.
            vHolder.appoDateButton.setOnClickListener(new View.OnClickListener() {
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

                    ((MrDoctor_MainActivity)getContext(OtherNotesAdapter.this)).loadFragmentInContainerWithBundel(4, bundle, tabIndex);

                }
            });



        } catch (Exception e) {
            // On failure the exception is printed and the row keeps whatever was set before the
            // throw, whether from this record, from the defaults or from a recycled view.
            e.printStackTrace();
        }

        return convertView;
    }




    public class OtherNotesViewHolder{
        public Button statusButton, appoDateButton;
        public TextView reasonView,notesView;
        public LinearLayout dateLayout;
    }


    /**
     * Gives the click handler the private context. It is cast to MrDoctor_MainActivity there, so
     * the adapter must be built with that activity.
     */
    public static Context getContext(OtherNotesAdapter adapter) {
        return adapter.context;
    }

}
