/*
 * Backs a ListView of appointments. addData swaps in a whole new list and redraws, and getView
 * inflates or recycles a row and fills it with the visit date, the fee, the due date and the
 * payment status. A click on the date button sets static fields read by the fragment classes and
 * appends a patient-info fragment to the shared AppConstants.fragmentList. It then stores a
 * preference keyed by appointment id and asks the hosting MainActivity to load screen 4 into
 * containerId. The context passed in must be a MainActivity, or the cast in the click handler
 * throws.
 */
package app.appointments;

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

public class AppointmentAdapter extends BaseAdapter {

	public AppPreferences preferences;
	public FontSet fontManager;
    /**
     * Id of the container the visit screen is loaded into, passed unchanged to both
     * PatientInfoFragment.getInstance and loadFragmentInContainerWithBundel.
     */
    public Integer containerId;

	/**
	 * Row i shows appointments.get(i), and getItemId returns the index itself, so ids are
	 * positions and are not stable across addData calls.
	 */
	public List<Appointment> appointments = new ArrayList<Appointment>();

	private Context context;
	private LayoutInflater inflater;

    public DatabaseHelper clinicRepository;

	public AppointmentAdapter(Context context, DatabaseHelper repository, Integer containerId) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
        this.fontManager = new FontSet(context);
        this.preferences = new AppPreferences();
		this.clinicRepository = repository;
        this.containerId = containerId;
	}
	
	/**
	 * Replaces rather than appends. A null list makes addAll throw after clear has run; the
	 * exception is logged, the adapter is left empty and no redraw is requested.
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

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
        AppointmentViewHolder holder = null;
		// A row is inflated and its child views cached in a holder stored as the tag only when no
		// recycled view is given; otherwise the cached holder is reused, which saves findViewById
		// on every bind.
		if (view == null){
			view = inflater.inflate(R.layout.row_pi_othernotes, null);
			holder= new AppointmentViewHolder();
			holder.statusButton = (Button) view.findViewById(R.id.btnStatus);
			holder.titleText = (TextView) view.findViewById(R.id.txtAdviceTitle);

			holder.mediaCountText = (TextView) view.findViewById(R.id.txtMediaCount);
			holder.dateButton = (Button) view.findViewById(R.id.btnAppoDate);
			holder.imagesLayout = (LinearLayout) view.findViewById(R.id.llButtonImages);

			view.setTag(holder);
		}
		else{
			holder = (AppointmentViewHolder) view.getTag();
		}

        // Each field is reset to a default before it is set conditionally, because a recycled row
        // still shows the previous appointment's values. Any exception while binding is logged and
        // the row is returned partly bound.
        try {
            final Appointment appointment = this.appointments.get(i);
            holder.imagesLayout.setVisibility(View.VISIBLE);

            // Reformats the appointment date from RFC 822 to short month-day-year. A null date
            // leaves the date text empty.
            holder.dateButton.setText("");
            if (appointment.getAppointment_date() != null) {
                holder.dateButton.setText("Visit On "+DateUtils.changeDateFormat(DateUtils.rfc822DateFormat,DateUtils.shortMonthDayYearFormat,appointment.getAppointment_date().toString()));
            }
            // A missing fee shows as "0".
            holder.titleText.setText("0");
            if (appointment.getVisit_fee()!=null && !appointment.getVisit_fee().equals(null)) {
                holder.titleText.setText(appointment.getVisit_fee());
            }
            holder.mediaCountText.setText("No details available");
            if (appointment.getDue_date()!= null && !appointment.getDue_date().equals(null)) {
                holder.mediaCountText.setText("Due Date : "+appointment.getDue_date());
            }
            // The status starts as a gray "Unpaid" tag. A non-null status replaces the text, and
            // only a case-insensitive "Paid", such as "PAID", turns the tag green.
            holder.statusButton.setBackgroundResource(R.drawable.tag_gray);
            holder.statusButton.setText("Unpaid");

            if (appointment.getPayment_status()!=null) {

                holder.statusButton.setText(appointment.getPayment_status());
                if (appointment.getPayment_status().equalsIgnoreCase("Paid")) {
                    holder.statusButton.setBackgroundResource(R.drawable.billinggreen_tag);
                } else {
                    holder.statusButton.setBackgroundResource(R.drawable.tag_gray);
                }
            }
            // The listener captures the appointment at this position and is replaced on each bind,
            // so a recycled row opens the appointment it currently shows.
            holder.dateButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // These static fields are read by the fragments, so they are set before the
                    // fragment is loaded. The speciality field gets the patient's first name, a
                    // space and the last name; if the patient record is null this line throws
                    // inside the click.
                    PersonalInfoFragment.patientId = appointment.getPatient_id();
                    VisitDetailFragment.visitDate = appointment.getAppointment_date();
                    VisitDetailFragment.appointmentId = appointment.getAppointment_id();
                    VisitDetailFragment.speciality = appointment.getPatientsRealm().getFirst_name()+" "+appointment.getPatientsRealm().getLast_name();
                    Bundle bundle = new Bundle();
                             bundle.putString(AppConstants.patientIdKey,appointment.getPatient_id());
                             bundle.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());
                             bundle.putBoolean("fromPatientInfo", false);
                    AppConstants.fragmentList.add(PatientInfoFragment.getInstance(containerId,bundle));
                    // The value is the visit tag plus the list size after the add: with two
                    // fragments already listed, the suffix is 3.
                    preferences.setPreString(appointment.getAppointment_id(), AppConstants.appVisitDetailFragmentTag + AppConstants.fragmentList.size());
                    ((MainActivity)getContext(AppointmentAdapter.this)).loadFragmentInContainerWithBundel(4, bundle, containerId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

	public class AppointmentViewHolder {

        public Button statusButton;
        public Button dateButton;

		public TextView titleText, mediaCountText;
		public LinearLayout imagesLayout;
	}

    /**
     * Gives the anonymous click listener access to the private context, which it casts to the
     * hosting activity.
     */
    public static Context getContext(AppointmentAdapter adapter) {
        return adapter.context;
    }

}
