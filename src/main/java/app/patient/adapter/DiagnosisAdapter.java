/*
 * Feeds a list view with one row per Appointment: visit date, appointment reason as title, and the
 * other notes rendered as HTML. addData replaces the whole list. getView reuses rows through a
 * DiagnosisHolder kept in the view tag; if binding fails, it blanks the row and removes its click
 * listeners. Tapping either the content area or the date writes the appointment's ids into static
 * fragment fields and pushes a PatientInfoFragment onto AppConstants.fragmentList. It then calls
 * MainActivity.loadFragmentInContainerWithBundel with 4 and containerId.
 */
package app.patient.adapter;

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

public class DiagnosisAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    public FontManager fontManager;

    public DatabaseHelper clinicStore;
    public AppPreferences session;
    public Integer containerId;
    public List<Appointment> diagnoses = new ArrayList<>();

    /**
     * The context has to be a MainActivity, because both click handlers cast it to one.
     */
    public DiagnosisAdapter(Context context, DatabaseHelper clinicStore, Integer containerId) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        fontManager = new FontManager(context);
        session = new AppPreferences();
        this.clinicStore = clinicStore;
        this.containerId = containerId;
    }

    /**
     * Clears, then copies in the new values. An empty list empties the view. A null list throws
     * after the clear, leaving the list empty without a redraw.
     */
    public void addData(List<Appointment> valueSet) {
        try {
            this.diagnoses.clear();
            this.diagnoses.addAll(valueSet);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DiagnosisHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_pi_diagonisis, null);
            holder = new DiagnosisHolder();
            holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.llButtonImages);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.rlContent);
            holder.statusButton = (Button) convertView.findViewById(R.id.btnStatus);
            holder.titleText = (TextView) convertView.findViewById(R.id.txtAdviceTitle);
            holder.notesText = (TextView) convertView.findViewById(R.id.txtMediaCount);
            holder.dateText = (TextView) convertView.findViewById(R.id.btnAppoDate);
            holder.otherNoteText = (TextView) convertView.findViewById(R.id.txtOtherNote);
            holder.reasonText = (TextView) convertView.findViewById(R.id.txtAppoReason);

            convertView.setTag(holder);
        } else {
            holder = (DiagnosisHolder) convertView.getTag();
        }
        try {
            final Appointment diagnosis = diagnoses.get(position);
            // The image strip is hidden on every row of this list.
            holder.imagesLayout.setVisibility(View.GONE);
            // The date is not checked for null here. A row without an appointment date throws, and
            // the catch below blanks the whole row.
            String date = diagnosis.getAppointment_date().toString();
            holder.dateText.setText("Visit On " + DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat, date));
            holder.titleText.setText(diagnosis.getAppointment_reason());

            // Newlines are stripped before the notes are parsed as HTML. When the notes are null
            // the text view is cleared.
            if (diagnosis.getOther_notes() != null) {
                holder.notesText.setText(Html.fromHtml(diagnosis.getOther_notes().replace("\n","")));
            } else {
                holder.notesText.setText("");
            }

            // The content area and the date run identical steps, so a change to one handler has to
            // be repeated in the other.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalInfoFragment.patientId = diagnosis.getPatient_id();
                    VisitDetailFragment.visitDate = diagnosis.getAppointment_date();
                    VisitDetailFragment.appointmentId = diagnosis.getAppointment_id();
                    VisitDetailFragment.specialty = diagnosis.getPatientsRealm().getFirst_name()+" "+diagnosis.getPatientsRealm().getLast_name();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey,diagnosis.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey,diagnosis.getAppointment_id());
                    bundle.putBoolean("fromPatientInfo",false);
                    AppConstants.fragmentList.add(PatientInfoFragment.getInstance(containerId, bundle));
                    // size() is read after the add, so the tag counts the new fragment. For
                    // example, 4 entries become 5, and the value stored under the appointment id
                    // is appointmentVisitDetailTag + 5.
                    session.setPreString(diagnosis.getAppointment_id(), AppConstants.appointmentVisitDetailTag + AppConstants.fragmentList.size());
                    ((MainActivity) context).loadFragmentInContainerWithBundel(4, bundle, containerId);
                }
            });

            holder.dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalInfoFragment.patientId = diagnosis.getPatient_id();
                    VisitDetailFragment.visitDate = diagnosis.getAppointment_date();
                    VisitDetailFragment.appointmentId = diagnosis.getAppointment_id();
                    VisitDetailFragment.specialty = diagnosis.getPatientsRealm().getFirst_name()+" "+diagnosis.getPatientsRealm().getLast_name();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey,diagnosis.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey,diagnosis.getAppointment_id());
                    bundle.putBoolean("fromPatientInfo",false);
                    AppConstants.fragmentList.add(PatientInfoFragment.getInstance(containerId, bundle));
                    session.setPreString(diagnosis.getAppointment_id(), AppConstants.appointmentVisitDetailTag + AppConstants.fragmentList.size());
                    ((MainActivity) context).loadFragmentInContainerWithBundel(4, bundle, containerId);
                }
            });
        } catch (Exception e) {
            // A failed bind resets the recycled row. Its listeners are removed so a tap cannot
            // open an appointment bound earlier, and its texts are cleared. For example, a missing
            // date yields a blank row that ignores taps.
            e.printStackTrace();
            holder.contentLayout.setOnClickListener(null);
            holder.dateText.setOnClickListener(null);
            holder.dateText.setText("");
            holder.titleText.setText("");
            holder.notesText.setText("");
        }
        return convertView;
    }

    /**
     * Cached child views of one row, stored in the row's tag so the lookups run once per inflated
     * row.
     */
    public class DiagnosisHolder {
        public Button statusButton;
        public LinearLayout imagesLayout, contentLayout;
        public TextView titleText, notesText, dateText, otherNoteText, reasonText;
    }
}
