/*
 * Shows one appointment's date, time, reason and status, plus the linked next visit if there is
 * one, and lets the user add or edit visits through two dialogs built from the same layout. The
 * appointment key comes from the fragment arguments. onActivityCreated binds the views, attaches
 * the tap listeners and calls fillData, which loads the records from the database and renders
 * them. Both dialogs share the editTime, dateEdit and notesEdit fields and a single calendar,
 * which the picker listeners update and write back into. Saves change records inside transactions
 * on database.realm and then call fillData again to refresh the screen.
 */
package app.appointment2;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.resources4.MainApplication;
import app.common.AppConstants;
import app.common.AppUtils;
import app.main.core.common.DateUtils;
import app.common.PreferenceStore;
import app.db.migration.DatabaseHelper;
import app.clinic.data.Appointment;
import app.font3.FontLoader;
import app.support.helper.util.CommonUtils;

public class AppointmentDatesFragment extends Fragment{

	public TextView paymentStatusTitle;
	public TextView valueText;
	public TextView purposeHeading;
	public TextView fromHeading;
	public TextView nextVisitStatusText;
	public TextView optionalFromText;
	public TextView statusHeading;
	public TextView dueDateTitle;
	public TextView nextVisitHeading;
	public TextView thisVisitHeading;
	public TextView purposeText;
	public TextView patientPurposeText;
	public TextView visitDatesText;
	public TextView fromText;
	public ImageView statusImage;
	public ImageView optionalStatusImage;
	public LinearLayout nextVisitLayout;
	public LinearLayout notesLayout;
	public LinearLayout hideShowLayout;
	public FontLoader fontManager;
	public PreferenceStore clinicInfo;
	public DatabaseHelper database;
	/**
	 * Key of the appointment shown, read from the arguments under AppConstants.appointmentIdKey;
	 * it stays null when the fragment was created without arguments.
	 */
	public String appointmentId;
	/**
	 * Reloaded by every fillData call, so both dialogs read and edit the record as it was at the
	 * last refresh.
	 */
	public Appointment appointment;
	/**
	 * Assigned by fillData and by showNewAppointmentDialog whenever the appointment has a
	 * non-empty next_visit_id; the new-visit dialog's save handler edits this object.
	 */
	public Appointment nextAppointment;

	/**
	 * One calendar shared by both dialogs and both pickers. It starts at the fragment's creation
	 * time, and the pickers and the next-visit loads move it, so a picker opens at whatever date
	 * or time was loaded or chosen last.
	 */
	public Calendar calendar = Calendar.getInstance();
	/**
	 * Status chosen when the edit dialog is saved: "1" for the pending button, "0" for finish, "3"
	 * for cancel, or the stored status when no button is checked.
	 */
	public String statusCode;
	/**
	 * These point at the views of whichever dialog was opened most recently, and the picker
	 * listeners write their formatted results into them.
	 */
	public EditText dateEdit, notesEdit, editTime;
	/**
	 * Text of the radio button last checked in the edit dialog.
	 */
	public String selectedStatusLabel;
	/**
	 * Hour of day in 24-hour form, taken from the calendar when the time picker opens and from the
	 * picker's result when a time is set.
	 */
	public int hour;
	public int minute;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without arguments the key is not read and appointmentId stays null.
		if (getArguments() != null) {
			appointmentId = getArguments().getString(
					AppConstants.appointmentIdKey);
		}

		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragmentdates, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The order matters: bindViews creates the database helper and font loader that the
		// dialogs and fillData use, and fillData writes into the views bound here.
		bindViews(getView());
		setClickListeners();
		fillData();
	}

	/**
	 * Factory that stores the bundle as the fragment's arguments, so onCreateView can read the
	 * appointment key and the framework can keep it across re-creation.
	 */
	public static AppointmentDatesFragment getInstance(Bundle bundle) {
		AppointmentDatesFragment appointmentDatesFragment = new AppointmentDatesFragment();
		appointmentDatesFragment.setArguments(bundle);
		return appointmentDatesFragment;
	}

	private void bindViews(View view) {
		// The font loader and preference store are recreated on every call, but the database
		// helper is created only when none is held, so an existing helper is reused until
		// onDestroy closes it.
		fontManager = new FontLoader(getActivity());
		clinicInfo = new PreferenceStore();
		if (database == null) {
			database = new DatabaseHelper();
		}

		paymentStatusTitle = (TextView) view
				.findViewById(R.id.txtTitlePaymentStatus);
		valueText = (TextView) view.findViewById(R.id.txtValue);
		purposeHeading = (TextView) view
				.findViewById(R.id.txtViewHeading_nextVisitPurpose);
		fromHeading = (TextView) view
				.findViewById(R.id.txtViewHeading_nextVisitFrom);
		nextVisitStatusText = (TextView) view
				.findViewById(R.id.txtViewHeading_nextVisitStatus);
		optionalFromText = (TextView) view
				.findViewById(R.id.txtView_visitDatesFromOptional);
		statusHeading = (TextView) view
				.findViewById(R.id.txtViewHeading_status);
		dueDateTitle = (TextView) view.findViewById(R.id.txtTitleDueDate);
		nextVisitHeading = (TextView) view
				.findViewById(R.id.txtViewHead_nextVisit);
		thisVisitHeading = (TextView) view
				.findViewById(R.id.txtViewHead_thisVisit);
		purposeText = (TextView) view.findViewById(R.id.txtViewHeading_purpose);
		patientPurposeText = (TextView) view
				.findViewById(R.id.txtView_visitPatietPurpose);
		visitDatesText = (TextView) view.findViewById(R.id.txtView_visitDates);
		fromText = (TextView) view.findViewById(R.id.txtViewHeading_from);
		statusImage = (ImageView) view.findViewById(R.id.imgView_visitStatus);
		optionalStatusImage = (ImageView) view
				.findViewById(R.id.imgView_visitStatusOptional);

		// Titles use the bold face and all other labels use the regular face; the fonts are
		// applied once here, before any text is set.
		paymentStatusTitle.setTypeface(fontManager.getFont_bold());
		valueText.setTypeface(fontManager.getFont_Regular());
		purposeHeading.setTypeface(fontManager.getFont_Regular());
		fromHeading.setTypeface(fontManager.getFont_Regular());
		nextVisitStatusText.setTypeface(fontManager.getFont_Regular());
		optionalFromText.setTypeface(fontManager.getFont_Regular());
		statusHeading.setTypeface(fontManager.getFont_Regular());
		fromText.setTypeface(fontManager.getFont_Regular());
		dueDateTitle.setTypeface(fontManager.getFont_bold());
		nextVisitHeading.setTypeface(fontManager.getFont_Regular());
		thisVisitHeading.setTypeface(fontManager.getFont_Regular());
		purposeText.setTypeface(fontManager.getFont_Regular());
		patientPurposeText.setTypeface(fontManager.getFont_Regular());
		visitDatesText.setTypeface(fontManager.getFont_Regular());

		// The tap targets for setClickListeners, plus the next-visit section that fillData and the
		// new-visit save make visible.
		hideShowLayout = (LinearLayout) view
				.findViewById(R.id.lv_myclinic_hide_show);
		nextVisitLayout = (LinearLayout) view
				.findViewById(R.id.lv_next_visit);
		notesLayout = (LinearLayout) view
				.findViewById(R.id.lineaLayout_visitPatientNotes);
	}

	private void setClickListeners() {
		// Tapping this area opens the dialog for adding or editing the next visit.
		hideShowLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// open add Appointments
				showNewAppointmentDialog();

			}
		});
		
		// Tapping the notes area opens the dialog for editing the current appointment's own fields
		// and status.
		notesLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// open edit Appointment
				showEditAppointmentDialog();

			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closing the helper and clearing the field lets a later bindViews on the same instance
		// open a new helper instead of reusing a closed one.
		if (database != null) {
			database.close();
			database = null;
		}
	}

	/**
	 * Shows the dialog for adding or editing the next visit appointment.
	 */
	private void showNewAppointmentDialog() {
		final Dialog dialog = new Dialog(getActivity());

		// CommonUtils.setupDialog prepares a title-less dialog with the dialog_next_visit layout,
		// which showEditAppointmentDialog also uses.
		CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true,
				R.layout.dialog_next_visit);

		TextView txtView = (TextView) dialog.findViewById(R.id.txt_template);
		editTime = (EditText) dialog.findViewById(R.id.edt_time);
		dateEdit = (EditText) dialog.findViewById(R.id.edt_date);
		notesEdit = (EditText) dialog.findViewById(R.id.edt_notes);
		Button btnSave = (Button) dialog.findViewById(R.id.btn_save);
		Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);

		txtView.setTypeface(fontManager.getFont_bold());
		editTime.setTypeface(fontManager.getFont_Regular());
		dateEdit.setTypeface(fontManager.getFont_Regular());
		notesEdit.setTypeface(fontManager.getFont_Regular());
		btnSave.setTypeface(fontManager.getFont_bold());
		btnCancel.setTypeface(fontManager.getFont_bold());

		// When a next visit is linked, it is loaded and used to prefill the fields, and the
		// calendar is moved to its date so the pickers open there. The date text comes from
		// reformatting the Date's toString value from rawDateFormat to displayDateFormat.
		if (appointment.getNext_visit_id() != null
				&& !appointment.getNext_visit_id().equals("")) {
			nextAppointment = database.getAppointment(appointment
					.getNext_visit_id());
			calendar.setTime(nextAppointment.getAppointment_date());

			dateEdit.setText(DateUtils.changeDateFormat(DateUtils.rawDateFormat,
					DateUtils.displayDateFormat,
					nextAppointment.getAppointment_date().toString()));
			editTime.setText(nextAppointment.getAppointment_time());

			notesEdit.setText(nextAppointment.getAppointment_reason());

		} else {
			// With no next visit linked, the fields show whatever the calendar holds: the
			// fragment's creation time, unless an earlier load or pick has moved it.
			CommonUtils.setFormattedDate(calendar, new SimpleDateFormat(
					"MMM dd, yyyy", Locale.getDefault()), dateEdit);
			editTime.setText(new SimpleDateFormat("hh:mm aa", Locale
					.getDefault()).format(calendar.getTime()));
			

		}

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		editTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The time picker opens at the calendar's hour and minute in 12-hour mode (the
				// last argument is is24HourView) and reports back through timeSetListener.
				hour = calendar.get(Calendar.HOUR_OF_DAY);
				minute = calendar.get(Calendar.MINUTE);
				new TimePickerDialog(getActivity(), timeSetListener, hour,
						minute, false).show();

			}
		});

		dateEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// DatePickerDialog takes a zero-based month, just like Calendar.MONTH, so no
				// conversion is needed; March is passed as 2.
				new DatePickerDialog(getActivity(), dateSetListener, calendar
						.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH)).show();

			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no linked next visit, non-empty notes create a new appointment: a random
				// id, the clinic from preferences, the patient from the current appointment, the
				// date parsed from dateEdit with inputDateFormat, status "0", marked for sync, and
				// the current appointment's date as its last visit date.
				if (appointment.getNext_visit_id() == null
						|| appointment.getNext_visit_id().equals("")) {
					if ((notesEdit.getText().toString() != null)
							&& (CommonUtils.getTextLength(notesEdit) > 0)) {

						Appointment nextAppointment = new Appointment();
						nextAppointment
								.setAppointment_id(AppUtils.getRandonPatientId());
						nextAppointment
								.setClinic_id(clinicInfo.getClinicId());
						nextAppointment.setPatient_id(appointment
								.getPatient_id());
						nextAppointment.setPatientsRealm(appointment
								.getPatientsRealm());
						nextAppointment
								.setAppointment_date(DateUtils
										.GetDateFromString(DateUtils.inputDateFormat, dateEdit
												.getText().toString()));
						nextAppointment.setAppointment_time(editTime.getText()
								.toString());

						nextAppointment.setAppointment_reason(notesEdit
								.getText().toString());
						nextAppointment.setAppointment_status("0");
						nextAppointment.setCreated_date(new Date());
						nextAppointment.setSync(true);
						nextAppointment.setIs_testdata(AppConstants.FIRST_INDEX
								+ "");

						nextAppointment.setModified_date(DateUtils
								.getUTCdatetimeAsDate());

						nextAppointment.setLast_visit_date(appointment
								.getAppointment_date());

						// The new record goes to addAppointment first. Then, in a separate
						// transaction, the current appointment takes the new id as its
						// next_visit_id, which is how fillData finds the visit later.
						database.addAppointment(nextAppointment);
						database.realm.beginTransaction();
						appointment.setNext_visit_id(nextAppointment
								.getAppointment_id());
						appointment.setSync(true);
						appointment.setModified_date(DateUtils
								.getUTCdatetimeAsDate());
						database.realm.commitTransaction();
						// The next-visit section becomes visible right away, before fillData fills
						// it in.
						nextVisitLayout.setVisibility(View.VISIBLE);

					}
					notesEdit.setError(getResources()
							.getString(R.string.required));
					fillData();

				}

				// Writes the dialog's date, time and notes into the nextAppointment field inside a
				// transaction, resetting its status to "0", marking it for sync and stamping the
				// modified time in UTC.
				if ((notesEdit.getText().toString() != null)
						&& (CommonUtils.getTextLength(notesEdit) > 0)) {
					database.realm.beginTransaction();
					nextAppointment.setAppointment_status("0");
					nextAppointment.setSync(true);
					nextAppointment.setModified_date(DateUtils
							.getUTCdatetimeAsDate());
					nextAppointment.setAppointment_date(DateUtils
							.GetDateFromString(DateUtils.inputDateFormat, dateEdit.getText()
									.toString()));
					nextAppointment.setAppointment_time(editTime.getText()
							.toString());
					nextAppointment
							.setAppointment_reason(notesEdit.getText()
									.toString());
					database.realm.commitTransaction();

				}
				// While the notes are empty the dialog stays open with an error on the notes
				// field, so the user can fill in the required text and save again.
				if (CommonUtils.getTextLength(notesEdit) > 0) {
					dialog.dismiss();
				} else {
					notesEdit.setError(getResources().getString(R.string.required));
				}
				fillData();

			}

			// if appointment.getNextVisitID() nil, then we need to create one,

			// if it has one then we need to edit the next scheduled
			// appointment

		});

		// On tablets the width wraps the content. On phones it is computed by computeDialogWidth
		// from the display width; the height always wraps and the dialog is centred.
		Point size = CommonUtils.getDisplaySize(getActivity()
				.getWindowManager().getDefaultDisplay());
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(dialog.getWindow().getAttributes());

		if (MainApplication.isTablet()) {
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			layoutParams.width = (int) CommonUtils.computeDialogWidth(size.x,
					size.x, size.x, 0.07, size.x, size.x, size.x);
		}

		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;

		// applyWindowParams puts the finished layout parameters onto the dialog's window.
		CommonUtils.applyWindowParams(dialog.getWindow(), layoutParams, 0,
				dialog);
	}

	/**
	 * Shows the dialog for editing the current appointment.
	 */
	private void showEditAppointmentDialog() {
       final Dialog dialog = new Dialog(getActivity());
		
		CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_next_visit);
		
		// Same layout as the new-visit dialog, but here the status radio row is shown and the
		// title text is replaced.
		LinearLayout radioStatus = (LinearLayout) dialog.findViewById(R.id.linradio);
		radioStatus.setVisibility(View.VISIBLE);
		TextView txtView = (TextView) dialog.findViewById(R.id.txt_template);
		txtView.setText(getResources().getString(R.string.strSyncupdate));
		editTime = (EditText) dialog.findViewById(R.id.edt_time);
		dateEdit = (EditText) dialog.findViewById(R.id.edt_date);
		notesEdit = (EditText) dialog.findViewById(R.id.edt_notes);
		Button btnSave = (Button) dialog.findViewById(R.id.btn_save);
		Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
		RadioGroup radioGroup = (RadioGroup) dialog
				.findViewById(R.id.radioButton3);

		RadioButton radioFinish = (RadioButton) dialog.findViewById(R.id.radio);

		RadioButton radioPending = (RadioButton) dialog
				.findViewById(R.id.radioButton1);

		RadioButton radioCancel = (RadioButton) dialog
				.findViewById(R.id.radioButton2);

		// StatusChecked
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@SuppressLint("ResourceType")
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// This will get the radiobutton that has changed in its check
				// state
				RadioButton checkedRadioButton = (RadioButton) group
						.findViewById(checkedId);

				if (checkedRadioButton != null && checkedId > -1) {
					selectedStatusLabel = checkedRadioButton.getText()
							.toString();
				}

			}
		});

		txtView.setTypeface(fontManager.getFont_bold());
		editTime.setTypeface(fontManager.getFont_Regular());
		dateEdit.setTypeface(fontManager.getFont_Regular());
		notesEdit.setTypeface(fontManager.getFont_Regular());
		btnSave.setTypeface(fontManager.getFont_bold());
		btnCancel.setTypeface(fontManager.getFont_bold());

		// Prefills from the current appointment. The date is reformatted from the Date's toString
		// value, time and reason are copied only when non-empty, and the reason goes through
		// Html.fromHtml so stored markup shows as styled text.
		if (appointment != null && calendar != null) {

			// dueDateEdit
			if (appointment.getAppointment_date() != null
					&& appointment.getAppointment_date().toString().length() > 0) {
				calendar.setTime(appointment.getAppointment_date());
				dateEdit.setText(DateUtils.changeDateFormat(DateUtils.rawDateFormat,
						DateUtils.displayDateFormat,
						appointment.getAppointment_date().toString()));

			} else {
				CommonUtils.setFormattedDate(calendar, new SimpleDateFormat(
						"MMM dd, yyyy", Locale.getDefault()), dateEdit);
			}
			// Appointment time
			if (appointment.getAppointment_time().toString().length() > 0) {
				editTime.setText(appointment.getAppointment_time());

			}

			// appointment reason
			if (appointment.getAppointment_reason().toString().length() > 0) {
				notesEdit.setText(Html.fromHtml(appointment
						.getAppointment_reason()));
			}

			// appointment Status
			if (appointment.getAppointment_status().toString().length() > 0) {
				String AppStatus = appointment.getAppointment_status()
						.toString();
				if (AppStatus.equals("0")) {
					radioFinish.setChecked(true);

				}
				if (AppStatus.equals("1")) {
					radioPending.setChecked(true);
				}
				if (AppStatus.equals("3")) {
					radioCancel.setChecked(true);
				}
			}

		} else {
			// With no appointment loaded, both fields are filled from the calendar: the date as
			// "MMM dd, yyyy" and the time as "hh:mm aa".
			CommonUtils.setFormattedDate(calendar, new SimpleDateFormat(
					"MMM dd, yyyy", Locale.getDefault()), dateEdit);
			CommonUtils.setFormattedDate(calendar, new SimpleDateFormat(
					"hh:mm aa", Locale.getDefault()), editTime);
		}

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		editTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hour = calendar.get(Calendar.HOUR_OF_DAY);
				minute = calendar.get(Calendar.MINUTE);
				new TimePickerDialog(getActivity(), timeSetListener, hour,
						minute, false).show();

			}
		});

		dateEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new DatePickerDialog(getActivity(), dateSetListener, calendar
						.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH)).show();

			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Appointment currentAppointment = appointment;

				// The checked button gives the code it is checked for above. With none checked,
				// the stored status is kept.
				int checkedId = radioGroup.getCheckedRadioButtonId();
				if (checkedId == radioPending.getId()) {
					statusCode = "1";

				} else if (checkedId == radioFinish.getId()) {
					statusCode = "0";
				} else if (checkedId == radioCancel.getId()) {
					statusCode = "3";

				} else if (currentAppointment != null) {
					statusCode = currentAppointment.getAppointment_status();
				}

				// With notes present, one transaction writes the chosen status, the dialog's date,
				// time and notes, the sync flag, and the current UTC time as both the modified
				// date and the last visit date.
				if (currentAppointment != null) {
					if ((notesEdit.getText().toString() != null)
							&& (CommonUtils.getTextLength(notesEdit) > 0)) {
						database.realm.beginTransaction();
						appointment.setAppointment_status(statusCode);
						appointment.setSync(true);
						appointment.setModified_date(DateUtils
								.getUTCdatetimeAsDate());
						appointment
								.setAppointment_date(DateUtils
										.GetDateFromString(DateUtils.inputDateFormat,
												dateEdit.getText().toString()));
						appointment.setAppointment_time(editTime.getText()
								.toString());

						appointment.setAppointment_reason(notesEdit.getText()
								.toString());

						appointment.setLast_visit_date(DateUtils
								.getUTCdatetimeAsDate());

						database.realm.commitTransaction();
					}
					notesEdit.setError(getResources()
							.getString(R.string.required));
					fillData();

				}

				if ((notesEdit.getText().toString() != null)
						&& (CommonUtils.getTextLength(notesEdit) > 0)) {
					Appointment nextAppointment = new Appointment();
					nextAppointment
							.setAppointment_id(AppUtils.getRandonPatientId());
					nextAppointment
							.setClinic_id(clinicInfo.getClinicId());
					nextAppointment.setPatient_id(appointment.getPatient_id());
					nextAppointment.setPatientsRealm(appointment
							.getPatientsRealm());
					nextAppointment.setAppointment_date(DateUtils
							.GetDateFromString(DateUtils.inputDateFormat, dateEdit.getText()
									.toString()));
					nextAppointment.setAppointment_time(editTime.getText()
							.toString());

					nextAppointment.setAppointment_reason(notesEdit.getText()
							.toString());
					nextAppointment.setAppointment_status(statusCode);
					nextAppointment.setCreated_date(new Date());
					nextAppointment.setSync(true);
					nextAppointment.setIs_testdata(AppConstants.FIRST_INDEX
							+ "");

					nextAppointment.setModified_date(DateUtils
							.getUTCdatetimeAsDate());

					nextAppointment.setLast_visit_date(DateUtils
							.getUTCdatetimeAsDate());

				}
				// The dialog closes only once the notes field has text; otherwise it stays open
				// and flags the field as required.
				if (CommonUtils.getTextLength(notesEdit) > 0) {
					dialog.dismiss();
				} else {
					notesEdit.setError(getResources().getString(R.string.required));
				}
				fillData();

			}

		});

		Point size = CommonUtils.getDisplaySize(getActivity()
				.getWindowManager().getDefaultDisplay());
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(dialog.getWindow().getAttributes());

		if (MainApplication.isTablet()) {
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			layoutParams.width = (int) CommonUtils.computeDialogWidth(size.x,
					size.x, size.x, 0.07, size.x, size.x, size.x);
		}

		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;

		CommonUtils.applyWindowParams(dialog.getWindow(), layoutParams, 0,
				dialog);

	}

	/**
	 * Reloads the appointment by appointmentId and renders its date and time, its reason (parsed
	 * as HTML) and its status, then the linked next visit if there is one. Any exception is caught
	 * and printed, so a missing record or a null field leaves the earlier text on screen.
	 */
	public void fillData() {

		try {
			appointment = database.getAppointment(appointmentId);
			nextVisitStatusText
					.setText(DateUtils.changeDateFormat(DateUtils.rawDateFormat,
							DateUtils.displayDateFormat, appointment.getAppointment_date()
									.toString())
							+ " " + appointment.getAppointment_time());
			statusHeading
					.setText(Html.fromHtml(appointment.getAppointment_reason()));

			String statusCOde = appointment.getAppointment_status();
			// The default label sits with "0", so any unknown code renders like "0". A null status
			// makes the String switch throw a NullPointerException, which the catch below absorbs.
			// Code "0" shows strPatients in yellow with the pending icon, but switches to
			// strEndDate in billing_red with the cancel icon when DateUtils.isAfterToday accepts
			// the displayed date.
			switch (statusCOde) {
			default:
			case "0":
				optionalFromText.setText(getResources().getString(
						R.string.strPatients));
				optionalFromText.setTextColor(getResources().getColor(
						R.color.yellow));
				statusImage.setImageResource(R.drawable.check_pending_ico);

				String AppointmentDate = DateUtils.changeDateFormat(
						DateUtils.rawDateFormat, DateUtils.displayDateFormat, appointment
								.getAppointment_date().toString());

				if (DateUtils.isAfterToday(AppointmentDate)) {
					optionalFromText.setText(getResources().getString(
							R.string.strEndDate));
					optionalFromText.setTextColor(getResources().getColor(
							R.color.billing_red));
					statusImage.setImageResource(R.drawable.cancel);
				}
				break;
			case "1":
				optionalFromText.setText(getResources().getString(
						R.string.strFeedback));
				optionalFromText.setTextColor((getResources().getColor(R.color.green)));
				statusImage.setImageResource(R.drawable.check_complete_ico);
				break;
			case "2":
				optionalFromText.setText(getResources().getString(
						R.string.strEndDate));
				optionalFromText.setTextColor(getResources().getColor(
						R.color.billing_red));
				statusImage.setImageResource(R.drawable.check_complete_ico);
				break;
			case "3":
				optionalFromText.setText(getResources().getString(
						R.string.strCancel));
				optionalFromText.setTextColor(getResources().getColor(
						R.color.gray));
				statusImage.setImageResource(R.drawable.check_completed_ico);
				break;
			}

			// The next-visit section is filled only when next_visit_id is non-empty. Loading that
			// visit also moves the shared calendar, so the pickers later open on its date.
			if (appointment.getNext_visit_id() != null
					&& !appointment.getNext_visit_id().equals("")) {
				nextAppointment = database.getAppointment(appointment
						.getNext_visit_id());
				nextVisitLayout.setVisibility(View.VISIBLE);
				calendar.setTime(nextAppointment.getAppointment_date());

				purposeText
						.setText(DateUtils.changeDateFormat(DateUtils.rawDateFormat,
								DateUtils.displayDateFormat, nextAppointment
										.getAppointment_date().toString())
								+ " " + nextAppointment.getAppointment_time());

				String nextVisitCode = nextAppointment.getAppointment_status();
				// Uses the same code-to-label mapping as the current appointment, including
				// unknown codes falling to "0", but without the date check.
				switch (nextVisitCode) {
				default:
				case "0":
					patientPurposeText.setText(getResources().getString(
							R.string.strPatients));
					patientPurposeText.setTextColor(getResources().getColor(
							R.color.yellow));

					optionalStatusImage
							.setImageResource(R.drawable.check_pending_ico);
					break;
				case "1":
					patientPurposeText.setText(getResources().getString(
							R.string.strFeedback));
					patientPurposeText.setTextColor((getResources().getColor(R.color.green)));
					optionalStatusImage
							.setImageResource(R.drawable.check_complete_ico);
					break;
				case "2":
					patientPurposeText.setText(getResources().getString(
							R.string.strEndDate));
					patientPurposeText.setTextColor(getResources().getColor(
							R.color.billing_red));
					optionalStatusImage
							.setImageResource(R.drawable.check_complete_ico);
					break;
				case "3":
					patientPurposeText.setText(getResources().getString(
							R.string.strCancel));
					patientPurposeText.setTextColor(getResources().getColor(
							R.color.gray));
							optionalStatusImage
							.setImageResource(R.drawable.check_completed_ico);
					break;
				}

				visitDatesText.setText(nextAppointment.getAppointment_reason());

			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Stores the picked time in the hour and minute fields and in the calendar, then rewrites
	 * editTime. For example, 14:05 shows as "02:05 PM" in an English locale.
	 */
	public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			hour = hourOfDay;
			// The parameter named minute hides the field, so the field has to be qualified with
			// the outer class.
			AppointmentDatesFragment.this.minute = minute;
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, AppointmentDatesFragment.this.minute);

			updateDisplayTimeLater();
		}
	};

	/**
	 * Sets the calendar's year, zero-based month and day, leaving its time of day unchanged, then
	 * rewrites dateEdit in the "MMM dd, yyyy" form.
	 */
	public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			updateDisplayDate();
		}
	};

	/**
	 * Writes into editTime, which belongs to whichever dialog was opened last.
	 */
	public void updateDisplayTimeLater() {
		// display the selected time
		CommonUtils.setFormattedDate(calendar, new SimpleDateFormat("hh:mm aa",
				Locale.getDefault()), editTime);
	}

	private void updateDisplayDate() {
		CommonUtils.setFormattedDate(calendar, new SimpleDateFormat(
				"MMM dd, yyyy", Locale.getDefault()), dateEdit);
	}

	public void onDialogReady(Dialog dialog, View view) {
		
	}
}
