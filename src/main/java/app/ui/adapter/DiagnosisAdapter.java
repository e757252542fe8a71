/*
 * Binds AppointmentItem records as diagnosis rows, showing the visit date, the appointment reason
 * and the other notes rendered as HTML, with the image strip hidden. addData swaps the whole list
 * and requests a redraw, and getView recycles rows through a holder kept in the row tag. Both a
 * row's content area and its date text open the same visit screen. Each sets static fields on
 * PersonalInfoFragment and VisitFragment, pushes a PatientInfoFragment onto
 * AppConstants.fragmentList, stores a preference keyed by the appointment id, and asks the hosting
 * MainActivity to load into containerId. If binding fails, the row is blanked and its click
 * listeners are removed.
 */
package app.ui.adapter;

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

public class DiagnosisAdapter extends BaseAdapter {

    public FontManager fontProvider;
    private Context context;
    private LayoutInflater inflater;

    /**
     * This list is public and read by index in getCount, getItem and getView, so direct changes
     * need a notifyDataSetChanged call before they show.
     */
    public List<AppointmentItem> diagnoses = new ArrayList<AppointmentItem>();

    public PatientDatabase clinicRepository;
    public AppPreferences preferenceStore;
    public Integer containerId;


    public DiagnosisAdapter(Context context, PatientDatabase clinicRepository,Integer container){
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        fontProvider = new FontManager(context);
        preferenceStore = new AppPreferences();
        this.clinicRepository = clinicRepository;
        this.containerId = container;
    }

    public static Context getContext(DiagnosisAdapter adapter) {
        return adapter.context;
    }

    /**
     * clear runs before addAll, so a null argument leaves the list empty and skips the redraw, and
     * passing diagnoses itself empties it.
     */
    public void addData(List<AppointmentItem> data) {
        try {
            diagnoses.clear();
            diagnoses.addAll(data);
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
        // Positions double as ids, so an id does not follow one item across addData calls.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        DiagnosisViewHolder holder = null;


        // Only a freshly inflated row looks up its child views; recycled rows reuse the holder
        // from their tag.
        if (v == null) {
            v = inflater.inflate(R.layout.row_pi_diagonisis, null);

            holder = new DiagnosisViewHolder();

            holder.contentLayout = (LinearLayout) v.findViewById(R.id.rlContent);
            holder.statusButton = (Button) v.findViewById(R.id.btnStatus);
            holder.titleText = (TextView) v.findViewById(R.id.txtAdviceTitle);
            holder.mediaCountText = (TextView) v.findViewById(R.id.txtMediaCount);
            holder.dateText = (TextView) v.findViewById(R.id.btnAppoDate);
            holder.imagesLayout = (LinearLayout) v.findViewById(R.id.llButtonImages);
            holder.otherNotesText = (TextView) v.findViewById(R.id.txtOtherNote);
            holder.reasonText = (TextView) v.findViewById(R.id.txtAppoReason);

            v.setTag(holder);

        } else {
            holder = (DiagnosisViewHolder) v.getTag();
        }

        try {
            final AppointmentItem diagnosis = diagnoses.get(position);

            // Every bind sets this to GONE, so no row of this adapter shows the image strip.
            holder.imagesLayout.setVisibility(View.GONE);

            // An item whose appointment date is null throws at toString, which sends control to
            // the catch block below; that block blanks the row and removes both listeners.
            holder.dateText.setText("Visit On "+DateUtils.changeDateFormat(DateUtils.realmDateFormat,DateUtils.mediumDateFormat,diagnosis.getAppointment_date().toString()));
            holder.titleText.setText(diagnosis.getAppointment_reason());

            // When notes are null the text is cleared.
            if (diagnosis.getOther_notes()!=null)
            {
                // Newlines are stripped before HTML parsing, so a line break between "a" and "b"
                // yields "ab" with no space, while markup such as a br tag still breaks lines.
                String content = diagnosis.getOther_notes().replace("\n","");
                holder.mediaCountText.setText(Html.fromHtml(content));
            }
            else
            {
                holder.mediaCountText.setText("");
            }

            // Tapping the content area and tapping the date run the same steps, so a change to one
            // listener needs the same change in the other.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The static fields are set before navigation so the screens loaded next can
                    // read the chosen visit. The speciality field gets the patient's first and
                    // last name joined by a space, and getPatientsRealm must return a patient
                    // because this runs outside getView's try.
                    PersonalInfoFragment.patientId = diagnosis.getPatient_id();
                    VisitFragment.visitDate = diagnosis.getAppointment_date();
                    VisitFragment.appointmentId = diagnosis.getAppointment_id();
                    VisitFragment.speciality = diagnosis.getPatientsRealm().getFirst_name()+" "+diagnosis.getPatientsRealm().getLast_name();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey, diagnosis.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey, diagnosis.getAppointment_id());
                    bundle.putBoolean("fromPatientInfo",false);
                    AppConstants.fragmentList.add(PatientInfoFragment.getInstance(containerId,bundle));
                    // The value uses the fragment list size after the add, so 2 entries before the
                    // click give 3. The cast below needs the context to be a MainActivity.
                    preferenceStore.setPreString(diagnosis.getAppointment_id(), AppConstants.appVisitDetailTag + AppConstants.fragmentList.size());

                    ((MainActivity) DiagnosisAdapter.getContext(DiagnosisAdapter.this)).loadFragmentInContainerWithBundel(4,bundle,containerId);
                }
            });

            holder.dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PersonalInfoFragment.patientId = diagnosis.getPatient_id();
                    VisitFragment.visitDate = diagnosis.getAppointment_date();
                    VisitFragment.appointmentId = diagnosis.getAppointment_id();
                    VisitFragment.speciality = diagnosis.getPatientsRealm().getFirst_name()+" "+diagnosis.getPatientsRealm().getLast_name();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey, diagnosis.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey, diagnosis.getAppointment_id());
                    bundle.putBoolean("fromPatientInfo",false);
                    AppConstants.fragmentList.add(PatientInfoFragment.getInstance(containerId,bundle));
                    preferenceStore.setPreString(diagnosis.getAppointment_id(), AppConstants.appVisitDetailTag + AppConstants.fragmentList.size());

                    ((MainActivity) DiagnosisAdapter.getContext(DiagnosisAdapter.this)).loadFragmentInContainerWithBundel(4,bundle,containerId);
                }
            });

        } catch (Exception e) {
            // Clearing the listeners stops a recycled row from opening the visit of the item it
            // showed before; the texts are cleared so no stale values remain.
            e.printStackTrace();
            holder.contentLayout.setOnClickListener(null);
            holder.dateText.setOnClickListener(null);
            holder.dateText.setText("");
            holder.titleText.setText("");
            holder.mediaCountText.setText("");
        }

        return v;
    }

    /**
     * Caches one row's child views. Being a non-static inner class, each holder keeps a reference
     * to the adapter.
     */
    public class DiagnosisViewHolder {
        public Button statusButton;
        public TextView titleText, mediaCountText, dateText,otherNotesText,reasonText;
        public LinearLayout imagesLayout,contentLayout;
    }

}
