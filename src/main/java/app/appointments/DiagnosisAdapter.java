/*
 * Backs a list of appointments shown as diagnosis rows. addData swaps in a new list and redraws,
 * and getView binds the visit date, the appointment reason and the other notes, parsed as HTML,
 * into a recycled row. Both the whole content area and the date text open the same visit screen.
 * They set static fields on the fragment classes, append a patient-info fragment to the shared
 * AppConstants.fragmentList and save a preference keyed by appointment id. Then they ask the
 * hosting MainActivity to load screen 4 into containerId, so the context must be a MainActivity.
 */
package app.appointments;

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

import app.appointment3.PatientInfoFragment;
import app.appointment3.PersonalInfoFragment;
import app.appointment3.VisitDetailFragment;
import app.clinic.model.Appointment;
import e.n.a.font.FontSet;
import app.realm.migration2.DatabaseHelper;
import app.resources5.MainActivity;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DiagnosisAdapter extends BaseAdapter {

	public AppPreferences preferences;
	public FontSet fontManager;
    /**
     * Container id forwarded to the new fragment and to the activity's fragment loader on each row
     * click.
     */
    public Integer containerId;
    /**
     * Row i shows appointments.get(i); getItemId returns the index, so ids change whenever addData
     * replaces the list.
     */
    public List<Appointment> appointments = new ArrayList<Appointment>();

    private Context context;
    private LayoutInflater inflater;

    public DatabaseHelper clinicRepository;

    public DiagnosisAdapter(Context context, DatabaseHelper repository, Integer containerId) {
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.context = context;
    this.fontManager = new FontSet(context);
    this.preferences = new AppPreferences();
    this.clinicRepository = repository;
    this.containerId = containerId;
}

    /**
     * Clears, then copies the given list. A null argument throws inside the try after clear,
     * leaving the adapter empty without a redraw.
     */
    public void addData(List<Appointment> appointmentList) {
		try {
			this.appointments.clear();
			this.appointments.addAll(appointmentList);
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
	public Object getItem(int i) {
        return appointments.get(i);
    }

	@Override
	public long getItemId(int i) {
        return i;
    }

	/**
	 * Recycled rows are reset for notes: if the notes are null, the notes text is cleared.
	 */
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
        DiagnosisViewHolder holder = null;
		// The row is inflated and its views are cached in a tagged holder only for a new view;
		// recycled views reuse the holder from their tag.
		if (view == null){
			view = inflater.inflate(R.layout.row_pi_diagonisis, null);
			holder= new DiagnosisViewHolder();

			holder.contentLayout = (LinearLayout) view.findViewById(R.id.rlContent);
            holder.statusButton = (Button) view.findViewById(R.id.btnStatus);
			holder.titleText = (TextView) view.findViewById(R.id.txtAdviceTitle);

			holder.mediaCountText = (TextView) view.findViewById(R.id.txtMediaCount);
			holder.dateText = (TextView) view.findViewById(R.id.btnAppoDate);
			holder.imagesLayout = (LinearLayout) view.findViewById(R.id.llButtonImages);
            holder.otherNotesText = (TextView) view.findViewById(R.id.txtOtherNote);
            holder.reasonText = (TextView) view.findViewById(R.id.txtAppoReason);

			view.setTag(holder);
		}
		else{
			holder = (DiagnosisViewHolder) view.getTag();
		}

        // Any exception while binding is logged, and the row is returned with whatever was bound
        // before the failure.
        try {
            final Appointment appointment = this.appointments.get(i);
            // The image button strip is hidden on every diagnosis row.
            holder.imagesLayout.setVisibility(View.GONE);

            // The date is not null-checked here: a null date throws and is caught, so the reason,
            // the notes and both listeners of this row are not rebound.
            holder.dateText.setText("Visit On "+DateUtils.changeDateFormat(DateUtils.rfc822DateFormat,DateUtils.shortMonthDayYearFormat,appointment.getAppointment_date().toString()));
            holder.titleText.setText(appointment.getAppointment_reason());

            if (appointment.getOther_notes()!=null) {
                // Newlines are stripped before HTML parsing, so "a\n<b>b</b>" renders as "a"
                // followed by a bold "b"; line breaks have to come from tags such as <br>.
                holder.mediaCountText.setText(Html.fromHtml(appointment.getOther_notes().replace("\n", "")));
            } else {
                holder.mediaCountText.setText("");
            }
            // A tap on the content area navigates to the visit screen for the appointment captured
            // at this position.
            holder.contentLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The static fields must be set before the fragment is loaded, because the
                    // fragments read them. A null patient record makes the name concatenation
                    // throw inside the click.
                    PersonalInfoFragment.patientId = appointment.getPatient_id();
                    VisitDetailFragment.visitDate = appointment.getAppointment_date();
                    VisitDetailFragment.appointmentId = appointment.getAppointment_id();
                    VisitDetailFragment.speciality = appointment.getPatientsRealm().getFirst_name()+" "+appointment.getPatientsRealm().getLast_name();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey,appointment.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());
                    bundle.putBoolean("fromPatientInfo", false);
                    AppConstants.fragmentList.add(PatientInfoFragment.getInstance(containerId,bundle));
                    // The suffix is the list size after the add, so with three fragments already
                    // listed the stored value ends in 4.
                    preferences.setPreString(appointment.getAppointment_id(), AppConstants.appVisitDetailFragmentTag + AppConstants.fragmentList.size());
                    ((MainActivity)getContext(DiagnosisAdapter.this)).loadFragmentInContainerWithBundel(4, bundle, containerId);
                }
            });
            // The date text runs the same navigation steps as the content area, so a tap on either
            // one opens the same visit.
            holder.dateText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    PersonalInfoFragment.patientId = appointment.getPatient_id();
                    VisitDetailFragment.visitDate = appointment.getAppointment_date();
                    VisitDetailFragment.appointmentId = appointment.getAppointment_id();
                    VisitDetailFragment.speciality = appointment.getPatientsRealm().getFirst_name()+" "+appointment.getPatientsRealm().getLast_name();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey,appointment.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());
                    bundle.putBoolean("fromPatientInfo", false);
                    AppConstants.fragmentList.add(PatientInfoFragment.getInstance(containerId,bundle));
                    preferences.setPreString(appointment.getAppointment_id(), AppConstants.appVisitDetailFragmentTag + AppConstants.fragmentList.size());
                    ((MainActivity)getContext(DiagnosisAdapter.this)).loadFragmentInContainerWithBundel(4, bundle, containerId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

	public class DiagnosisViewHolder {
        public LinearLayout contentLayout;
        public Button statusButton;
        public TextView dateText;
        public TextView otherNotesText;
        public TextView titleText;
        public TextView reasonText, mediaCountText;
		public LinearLayout imagesLayout;
	}

    /**
     * Gives the anonymous listeners the private context, which they cast to MainActivity.
     */
    public static Context getContext(DiagnosisAdapter adapter) {
        return adapter.context;
    }

}
