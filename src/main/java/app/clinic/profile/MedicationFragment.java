/*
 * Shows and edits the medication list for the appointment whose id is in AppLogger.appointmentId,
 * along with that appointment's advice text and duration header. All data is read from and written
 * to a PatientDatabase that initViews opens and onDestroy closes. onActivityCreated binds the
 * views, wires the clicks and calls fillData, which rebuilds the list adapter and the autocomplete
 * name array. Adding and editing go through DialogMedication and saveMedication, and deleting goes
 * through deleteMedication; all of them end in fillData. Changes to advice, duration or templates
 * made on other screens come back as local broadcasts, which are registered in onResume or on a
 * click and are all unregistered in onPause.
 */
package app.clinic.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.mrpatient.R;

import app.data.model.AppointmentItem;
import app.data.model.Medication;
import app.fonts.FontManager;
import app.notes3.ClinicalNotesFragment;
import app.notes3.MedicineDurationFragment;
import app.realm.migration3.PatientDatabase;
import app.resources6.MainActivity;
import app.resources6.MainApplication;
import app.ui.adapter.CustomTimeAdapter;
import app.ui.adapter.MedicineAdapter;
import app.util3.AlertDialogHelper;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.DateUtils;
import app.util3.FormValidator;
import app.util3.Utility;
import app.util4.CommonUtils;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Everything here runs on the main thread. The fragment's state is the database handle, the loaded
 * appointment, the autocomplete names and three registration flags that keep each receiver from
 * being registered twice with LocalBroadcastManager.
 */
public class MedicationFragment extends Fragment {
	public PatientDatabase database;
	/**
	 * Holds the label-to-value pairs the medication dialog edits. It is static, so every instance
	 * and every dialog shares one map. saveMedication serialises it into the medication's
	 * other-time field.
	 */
	public static HashMap<String,String> customTimes = new HashMap<String, String>();
	public CustomTimeAdapter customTimeAdapter;
	public MedicineAdapter medicationAdapter;
	/**
	 * Distinct medication names that feed the dialog's autocomplete. getMedicine fills it, and
	 * initViews calls getMedicine, so it is set before any dialog can be opened.
	 */
	public String medicationNames[];

	public RecyclerView mediaActionsList;
	public FontManager fontManager;
	public AppPreferences userPreferences;

	public TextView medicalNoteText, addMedicineText, importMedicationText, durationTitleText, adviceTitleText, appoDateText;
	public TextView adviceText, dateText;

	public LinearLayout adviceLayout, dateLayout;

	public AppointmentItem appointment;

	public boolean pendingFlag;
	public boolean templateReceiverRegistered;
	public boolean adviceReceiverRegistered;
	public boolean durationReceiverRegistered;

	public EditText selectedEditText = null;

	/**
	 * Runs when the advice screen broadcasts "UpdateMedicineAdvice". It reloads the appointment
	 * from the database and shows its medication advice.
	 */
	private BroadcastReceiver adviceReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			appointment = database.getAppointment(AppLogger.appointmentId);
			addMedicineText.setText(appointment.getMedi_advice());
		}
	};

	/**
	 * Runs on "UpdateMedicineDuration" and redraws the duration header from the reloaded
	 * appointment.
	 */
	private BroadcastReceiver durationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			appointment = database.getAppointment(AppLogger.appointmentId);
			// A duration of "7" shows "7 Days"; a null or empty duration shows "0 Days".
			appoDateText.setText(appointment.getMedi_duration_days() != null && appointment.getMedi_duration_days().length() > 0 ? appointment.getMedi_duration_days() + " Days" : "0 Days");
			// When no duration date is set, the range text falls back to the current UTC datetime
			// string joined to itself with " - ".
			if (appointment.getMedi_duration_date() != null && appointment.getMedi_duration_date().length() > 0) {
				adviceTitleText.setText(appointment.getMedi_duration_date());
			} else {
				String now = DateUtils.getUTCdatetimeAsString();
				adviceTitleText.setText(CommonUtils.concatThree(now, " - ", now));
			}
		}
	};

	/**
	 * Opens the database, applies bold or regular fonts, and fills the header from the stored
	 * appointment. It must run before setupClickListeners and fillData, which use the views and
	 * the database it sets up.
	 */
	private void initViews(View view) {
		database = new PatientDatabase();
		fontManager = new FontManager(getActivity());
		userPreferences = new AppPreferences();

		adviceLayout = view.findViewById(R.id.llAdvice);
		dateLayout = view.findViewById(R.id.llDate);

		medicalNoteText = view.findViewById(R.id.tx_medical_note);
		durationTitleText = view.findViewById(R.id.txtDurationTitle);
		dateText = view.findViewById(R.id.txtDate);
		appoDateText = view.findViewById(R.id.txtAppoDate);
		adviceTitleText = view.findViewById(R.id.txtAdviceTitlevital);
		adviceText = view.findViewById(R.id.txtAdviceText);
		addMedicineText = view.findViewById(R.id.txtAddMedicine);
		importMedicationText = view.findViewById(R.id.txtImportMedication);
		mediaActionsList = view.findViewById(R.id.media_actions);

		adviceText.setTypeface(fontManager.getFont_bold());
		importMedicationText.setTypeface(fontManager.getFont_bold());
		dateText.setTypeface(fontManager.getFont_bold());

		appoDateText.setTypeface(fontManager.getFont_Regular());
		adviceTitleText.setTypeface(fontManager.getFont_Regular());
		addMedicineText.setTypeface(fontManager.getFont_Regular());
		medicalNoteText.setTypeface(fontManager.getFont_Regular());
		durationTitleText.setTypeface(fontManager.getFont_Regular());

		appointment = database.getAppointment(AppLogger.appointmentId);
		addMedicineText.setText(appointment.getMedi_advice());
		// Days default to 0 when the stored value is null or empty. Otherwise the stored string is
		// parsed as an integer, so "14" becomes "14 Days".
		int days = 0;
		if (appointment.getMedi_duration_days() != null && appointment.getMedi_duration_days().length() > 0)
			days = Integer.parseInt(appointment.getMedi_duration_days());

		appoDateText.setText(days + " Days");
		// Without a stored duration date, the header shows today's date twice in the device
		// locale, such as "Mar 05 2024 - Mar 05 2024".
		if (appointment.getMedi_duration_date() != null && appointment.getMedi_duration_date().length() > 0)
			adviceTitleText.setText(appointment.getMedi_duration_date());
		else{
			SimpleDateFormat df = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
			String today = df.format(Calendar.getInstance().getTime());
			CommonUtils.setConcatenatedText(today, " - ", today, adviceTitleText);
		}
		// Loads the autocomplete names now, so medicationNames is ready before the add dialog can
		// be opened.
		getMedicine();
	}

	/**
	 * Wires the four header actions: add medication, apply a template, edit advice and edit
	 * duration.
	 */
	private void setupClickListeners() {
		medicalNoteText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogMedication(null);
			}
		});
		
		durationTitleText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A subscribed user (value 1), or a clinic of subscription type "2", gets
				// templateReceiver registered for "UpdateTemplateMedicationText", so the text chosen
				// on the templates screen is turned into medications here. The flag stops a second
				// tap from registering it again.
				if (userPreferences.getIsSubscribedUser() != 1 && !IsSubCribedClinic2()) {
					AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name),getResources().getString(R.string.strsetup), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (CommonUtils.isTagMatchDismissingWait(view, "positive"))
								((MainActivity)getActivity()).loadFragmentInContainer(5, 1, false);
						}
					});
					return;
				}
				LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getActivity());
				if (!templateReceiverRegistered){
					CommonUtils.registerReceiver("UpdateTemplateMedicationText", instance, templateReceiver);
					templateReceiverRegistered = true;
				}
				// Uses add rather than replace, so this fragment stays in the container
				// underneath. The back stack entry is named after this class.
				MainActivity.currentScreen = 6;
				getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, TemplatesFragment.getInstance(1, false),AppConstants.templatesFragmentTag).addToBackStack(MedicationFragment.class.getName()).commit();
			}
		});
		
		addMedicineText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMedicationAdviceDialog();
			}
		});

		dateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMedicationDurationDialog();
			}
		});
	}

	/**
	 * Builds the add or edit dialog. A null medication means add; a non-null medication is shown
	 * for editing, and save and delete act on it.
	 */
	public void DialogMedication(final Medication medication){

		Dialog dialog = new Dialog(getActivity());
		CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_medications);

		TextView txtTitleImport = dialog.findViewById(R.id.txt_title_import);
		TextView txtTitleMedicalID = dialog.findViewById(R.id.txt_title_medical_id);
		TextView txtTitleShare = dialog.findViewById(R.id.txt_title_Share);
		TextView txtTitleMorning = dialog.findViewById(R.id.txt_title_morning);
		TextView txtTitle = dialog.findViewById(R.id.txt_title);
		AutoCompleteTextView autoCompleteTextView = dialog.findViewById(R.id.autoCompleteTextView);
		EditText edt_morning = dialog.findViewById(R.id.edt_morning);
		EditText edt_after_noon = dialog.findViewById(R.id.edt_after_noon);
		EditText edt_night = dialog.findViewById(R.id.edt_night);
		EditText edt_advice = dialog.findViewById(R.id.edt_advice);
		TextView txt_about = dialog.findViewById(R.id.txt_about);
		final LinearLayout lv_cusome_fields = dialog.findViewById(R.id.lv_cusome_fields);
		ImageView img_save_customeTime = dialog.findViewById(R.id.img_save_customeTime);

		final EditText edt_lable = dialog.findViewById(R.id.edt_lable);
		final RecyclerView customeTime = dialog.findViewById(R.id.customeTime);
		final EditText edt_value = dialog.findViewById(R.id.edt_value);
		ImageView img_delete_note = dialog.findViewById(R.id.img_delete_note);
		Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
		Button btn_save = dialog.findViewById(R.id.btn_save);

		TextView txt_template = dialog.findViewById(R.id.txt_template);
		txt_template.setTypeface(fontManager.getFont_bold());
		txtTitleImport.setTypeface(fontManager.getFont_Regular());
		txtTitleMedicalID.setTypeface(fontManager.getFont_Regular());
		txtTitleShare.setTypeface(fontManager.getFont_Regular());
		txtTitleMorning.setTypeface(fontManager.getFont_Regular());
		txtTitle.setTypeface(fontManager.getFont_Regular());
		txt_about.setTypeface(fontManager.getFont_bold());
		autoCompleteTextView.setTypeface(fontManager.getFont_Regular());
		edt_morning.setTypeface(fontManager.getFont_Regular());
		edt_after_noon.setTypeface(fontManager.getFont_Regular());
		edt_night.setTypeface(fontManager.getFont_Regular());
		edt_advice.setTypeface(fontManager.getFont_Regular());
		edt_lable.setTypeface(fontManager.getFont_Regular());
		edt_value.setTypeface(fontManager.getFont_Regular());
		btn_cancel.setTypeface(fontManager.getFont_bold());
		btn_save.setTypeface(fontManager.getFont_bold());

		customeTime.setVisibility(View.VISIBLE);

		ArrayAdapter<String> adapter =
				new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, medicationNames);

		// Suggestions from medicationNames appear after the first typed character.
		autoCompleteTextView.setThreshold(1);
		autoCompleteTextView.setAdapter(adapter);

		customeTime.setLayoutManager(new LinearLayoutManager(getActivity()));
		customeTime.setItemAnimator(new DefaultItemAnimator());

		// The dose fields are filled with string concatenation, so a float dose of 1 shows as
		// "1.0".
		if(medication!=null){
			autoCompleteTextView.setText(medication.getMedication());
			autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
			edt_morning.setText(""+medication.getMorning());
			edt_after_noon.setText(""+medication.getAfternoon());
			edt_night.setText(""+medication.getNight());
			edt_advice.setText(""+medication.getAdvice());
			// A null other-time value, or one equal to "{}", counts as no custom times. Any other
			// value is parsed into the shared map, which starts empty for each edit.
			customTimes = new HashMap<>();
			if(medication.getOtherTime()!=null && !medication.getOtherTime().equals("{}")){
				customeTime.setVisibility(View.VISIBLE);
				customTimes.putAll(Utility.JSONstringtoMap(medication.getOtherTime()));
			}
		}
		else{
			// Adding starts with a fresh empty map, so custom times from an earlier dialog are not
			// carried into a new medication.
			customTimes = new HashMap<>();
			customeTime.setAdapter(customTimeAdapter = new CustomTimeAdapter(getActivity(), customTimes, true, this));
		}

		// The adapter is built over the shared customTimes map and receives this fragment. Each
		// editor action that changes the map creates a new adapter.
		customeTime.setAdapter(customTimeAdapter = new CustomTimeAdapter(getActivity(), customTimes, true, this));

		// Shows the row for entering a new custom label and value, cleared of earlier text.
		txt_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lv_cusome_fields.setVisibility(View.VISIBLE);
				edt_lable.setText("");
				edt_value.setText("");
			}
		});

		// Stores an entered pair as the keyboard Done action on either field does, then hides and
		// clears the entry row.
		img_save_customeTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (edt_lable.getText().length() > 0)
					onOtherFieldDone(edt_lable, edt_value, lv_cusome_fields, customeTime, null, EditorInfo.IME_ACTION_DONE, null);
				lv_cusome_fields.setVisibility(View.GONE);
				edt_lable.setText("");
				edt_value.setText("");
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		// Deleting is possible only in edit mode. The dialog closes right away while
		// deleteMedication shows its own confirmation.
		img_delete_note.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (medication != null) {
					deleteMedication(medication);
					dialog.dismiss();
				}
			}
		});


		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveMedication(medication, autoCompleteTextView, edt_morning, edt_after_noon, edt_night, edt_advice, dialog, v);
			}
		});

		edt_lable.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return onCustomFieldDone(edt_lable, edt_value, lv_cusome_fields, customeTime, v, actionId, event);
			}
		});
		
		edt_value.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return onOtherFieldDone(edt_lable, edt_value, lv_cusome_fields, customeTime, v, actionId, event);
			}
		});
		// Tablets let the dialog size itself to its content. Phones get a width that
		// CommonUtils.computeWidth derives from the screen width. Height always wraps, and the
		// dialog is centred.
		int screenWidth = CommonUtils.getDisplaySize(getActivity().getWindowManager().getDefaultDisplay()).x;
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(dialog.getWindow().getAttributes());
		int width;
		if (MainApplication.isTablet())
			width = WindowManager.LayoutParams.WRAP_CONTENT;
		else
			width = (int) CommonUtils.computeWidth(screenWidth, screenWidth, screenWidth, 0.07, screenWidth, screenWidth, screenWidth);
		params.width = width;
		int height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = height;
		params.gravity = Gravity.CENTER;
		CommonUtils.showWindowDialog(dialog.getWindow(), params, 0, dialog);
	}

	/**
	 * Looks up the current clinic by the stored clinic id and reports whether its subscription
	 * type equals "2", ignoring case. Any exception, such as a missing clinic or a null type,
	 * yields false.
	 */
	public Boolean IsSubCribedClinic2() {
		try {
			return  database.getClinicsById(userPreferences.getClinicId()).getSubscription_type().equalsIgnoreCase("2") ? true : false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Persists the dialog's fields, either onto an existing managed medication or as a new record,
	 * and then closes the dialog and reloads the list.
	 */
	public void saveMedication(Medication medication, AutoCompleteTextView autoCompleteTextView, EditText edt_morning, EditText edt_after_noon, EditText edt_night, EditText edt_advice, Dialog dialog, View v) {
		Boolean sync = true;
		Integer testData = 0, delete = 0;
		// Existing record: the managed object is changed inside one Realm transaction. Blank name
		// or dose fields keep their old values, a blank advice clears the advice to "", and the
		// sync, delete, test-data and modified-date fields are always rewritten.
		if(medication!=null){
			database.realm.beginTransaction();
			try {
			if(autoCompleteTextView.getText().toString()!=null && !autoCompleteTextView.getText().toString().equals(""))
				medication.setMedication(CommonUtils.newBuilderFrom("").append(autoCompleteTextView.getText().toString()).toString());
			if(edt_morning.getText().toString()!=null && !CommonUtils.isTextEqual(edt_morning, "")) {
				medication.setMorning(Float.parseFloat(edt_morning.getText().toString()));
			}
			if(edt_after_noon.getText().toString()!=null && !CommonUtils.isTextEqual(edt_after_noon, "")) {
				medication.setAfternoon(Float.parseFloat(edt_after_noon.getText().toString()));
			}
			if(edt_night.getText().toString()!=null && !CommonUtils.isTextEqual(edt_night, "")) {
				medication.setNight(Float.parseFloat(edt_night.getText().toString()));
			}
			} catch (NumberFormatException e) {
				// A dose that is not a number cancels the transaction and keeps the dialog open.
				database.realm.cancelTransaction();
				return;
			}
			if(edt_advice.getText().toString()!=null && !CommonUtils.isTextEqual(edt_advice, "")) {
				medication.setAdvice(edt_advice.getText().toString());
			}
			else
			{
				medication.setAdvice("");
			}
			medication.setModified_date(DateUtils.getUTCdatetimeAsDate());
			medication.setSync(sync);
			medication.setIs_delete(delete);
			medication.setIs_testdata(testData);
			medication.setOtherTime(Utility.MaptoJSONstring(customTimes));
			database.realm.commitTransaction();
		}
		else{
		// New record: it gets a random id plus the current clinic and appointment. The custom
		// times are serialised from the shared map at this point.
		FormValidator formValidator = new FormValidator(getActivity());
		Medication _medication = new Medication();
		_medication.setMedication_id(Utility.getRandonPatientId());
		_medication.setClinic_id(userPreferences.getClinicId());
		_medication.setAppointment_id(AppLogger.appointmentId);
		_medication.setModified_date(DateUtils.getUTCdatetimeAsDate());
		_medication.setSync(sync);
		_medication.setIs_testdata(testData);
		_medication.setIs_delete(delete);
		_medication.setOtherTime(Utility.MaptoJSONstring(customTimes));

		if(autoCompleteTextView.getText().toString()!=null && !autoCompleteTextView.getText().toString().equals(""))
			_medication.setMedication(CommonUtils.newBuilderFrom("").append(autoCompleteTextView.getText().toString()).toString());
		// Blank dose fields default to 0. For example, morning "1", afternoon "" and night "0.5"
		// give 1.0, 0 and 0.5.
		_medication.setMorning(edt_morning.getText().toString()!=null && !CommonUtils.isTextEqual(edt_morning, "") ? Float.parseFloat(edt_morning.getText().toString()) : 0);
		_medication.setAfternoon(edt_after_noon.getText().toString()!=null && !CommonUtils.isTextEqual(edt_after_noon, "") ? Float.parseFloat(edt_after_noon.getText().toString()) : 0);
		_medication.setNight(edt_night.getText().toString()!=null && !CommonUtils.isTextEqual(edt_night, "") ? Float.parseFloat(edt_night.getText().toString()) : 0);

		if(edt_advice.getText().toString()!=null && !CommonUtils.isTextEqual(edt_advice, ""))
			_medication.setAdvice(edt_advice.getText().toString());
		else
			_medication.setAdvice("");

		// The new record is stored only when the validator accepts the name field. If it does not,
		// the dialog stays open with the error shown.
		if(formValidator.validateStringPresence(autoCompleteTextView) == true){
			database.saveMedication(_medication);
		} else {
			return;
		}
		fillData();
		}
		dialog.dismiss();
		fillData();
	}

	/**
	 * On the keyboard Done action in the label field, the value text is stored in customTimes
	 * under the label, the entry row is hidden and a new adapter shows the map. Other actions are
	 * ignored.
	 */
	public boolean onCustomFieldDone(EditText edt_lable, EditText edt_value, LinearLayout lv_cusome_fields, RecyclerView customeTime, TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// Fetch values from edit text
			String label = edt_lable.getText().toString();
			if (label != null && edt_value.getText().toString()!=null) {
				CommonUtils.putTextInMap(edt_value, customTimes, edt_lable.getText().toString());
			}
			lv_cusome_fields.setVisibility(View.GONE);
			customeTime.setAdapter(customTimeAdapter = new CustomTimeAdapter(getActivity(), customTimes, true, this));
		}
		// Returning false leaves the action unconsumed, so the keyboard's default Done handling
		// still runs.
		return false;
	}

	/**
	 * Chooses by item title. Only "Delete" does anything, and every title is reported as handled.
	 */
	public boolean onMedicationMenuItemClick(Medication medication, MenuItem item) {
		switch (item.getTitle().toString()){
			case "Delete":
				if (medication != null) {
					deleteMedication(medication);
				}
				return true;
			default:
				return true;
		}
	}
	
	/**
	 * Does the same as onCustomFieldDone, but is triggered by Done in the value field, so either
	 * field can commit the pair.
	 */
	public boolean onOtherFieldDone(EditText edt_lable, EditText edt_value, LinearLayout lv_cusome_fields, RecyclerView customeTime, final TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// Fetch values from edit text
			String label = edt_lable.getText().toString();
			if (label != null && edt_value.getText().toString()!=null) {
				CommonUtils.putTextInMap(edt_value, customTimes, edt_lable.getText().toString());

			}
			lv_cusome_fields.setVisibility(View.GONE);
			customeTime.setAdapter(customTimeAdapter = new CustomTimeAdapter(getActivity(), customTimes, true, this));
		}
		return false;
	}


	//delete medication
	public void deleteMedication(final Medication medication){
		// The confirmation cannot be dismissed by tapping outside or pressing back, so the user
		// must answer Yes or No.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
		alertDialogBuilder
				.setMessage("Delete medication?")
				.setCancelable(false)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int id) {
						dialog.dismiss();
						final Medication _medi = medication;
						// deleteFromRealm needs a managed object from this database's Realm, which
						// is what the list and dialog pass in.
						database.realm.executeTransaction(new Realm.Transaction() {
							@Override
							public void execute(Realm realm) {
								_medi.deleteFromRealm();
							}
						});
						database.realm.beginTransaction();
						database.realm.commitTransaction();
						// Rebuilds the list from the database so the deleted row disappears.
						fillData();
					}
				})
				.setNegativeButton("No",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Creates a new adapter over the appointment's medications on each call instead of updating
	 * the old one. Then it refreshes the autocomplete names, so new or deleted names show in the
	 * next dialog.
	 */
	public void fillData()
	{
		medicationAdapter = new MedicineAdapter(getActivity(), this, database.getMedicationList(AppLogger.appointmentId));
		// Tablets show two columns and phones show one.
		mediaActionsList.setLayoutManager(MainApplication.isTablet() ? new GridLayoutManager(getActivity(), 2): new LinearLayoutManager(getActivity()));
		mediaActionsList.setItemAnimator(new DefaultItemAnimator());
		mediaActionsList.setAdapter(medicationAdapter);
		getMedicine();
	}

	/**
	 * Collects distinct names from every medication that getAllMedications returns, in first-seen
	 * order. For example, [Amox, Para, Amox] becomes ["Amox", "Para"].
	 */
	public void getMedicine()
	{
		Medication medication;
		ArrayList<String> medicationList = new ArrayList<>();
		List<Medication> medications = database.getAllMedications();

		// Duplicates are found with a linear contains on the list, so the cost grows with the
		// square of the number of medications.
		for(int i=0;i<medications.size();i++)
		{
			medication = medications.get(i);
			if (!medicationList.contains(medication.getMedication()))
				medicationList.add(medication.getMedication());
		}

		// Copied into a plain array because the dialog's ArrayAdapter is built from
		// medicationNames.
		medicationNames = new String[medicationList.size()];
		int i=0;
		for(String med: medicationList)
		{
			medicationNames[i] = med;
			i++;
		}
	}

	public static MedicationFragment getInstance() {
		return new MedicationFragment();
	}

	/**
	 * The order matters: views and the database first, then the listeners that use them, then the
	 * list.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews(getView());
		setupClickListeners();
		fillData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_medication, container, false);
	}

	/**
	 * Closes the database and clears the reference. Receivers have already been unregistered in
	 * onPause by this point.
	 */
	@Override
	public void onDestroy() {
		if(database!=null){
			database.close();
			database = null;
		}
		super.onDestroy();
	}


	/**
	 * Turns one template text into several medication records, one per non-blank line, each with
	 * zero doses and empty advice. It then refreshes the list and unregisters itself, so each
	 * registration handles one template.
	 */
	public BroadcastReceiver templateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String txt = intent.getStringExtra("UseThisText");
			Log.i("template medicine", txt);
			// Newlines, closing paragraphs and the three line-break tag forms are all turned into
			// the "##~" token, and the paragraph opener and non-breaking spaces are removed, so
			// one split yields the lines.
			txt = txt.replace("\n", "##~");
			txt = txt.replace("&nbsp;", "");
			txt = txt.replace("<p dir=\"ltr\">", "");
			txt = txt.replace("</p>", "##~");
			txt = txt.replace("<br />", "##~");
			txt = txt.replace("<br/>", "##~");
			txt = txt.replace("<br>", "##~");
			// For example, "<p dir=\"ltr\"><b>Para</p><p dir=\"ltr\">Amox</b></p>" splits into
			// "<b>Para" and "Amox</b>". The first becomes "<b>Para</b>". The second gets "<b>"
			// added because the previous raw line opened bold without closing it, which gives
			// "<b>Amox</b>".
			String medicine[] = txt.split("##~");
			int count = 0;
			String oldName = "";
			for(String medicationName: medicine) {
				Log.i("old Medication Name", medicationName);
				if(medicationName != null && !medicationName.equals("") && medicationName.trim().length()>0){
					// Carry formatting tags left open on the previous line and balance unmatched tags
					if(!oldName.equals("")){
						if(oldName.contains("<b>") && !oldName.contains("</b>")){
							medicationName = CommonUtils.concat("<b>", medicationName);
						}
						if(oldName.contains("<u>") && !oldName.contains("</u>")){
							medicationName = CommonUtils.concat("<u>", medicationName);
						}
						if(oldName.contains("<i>") && !oldName.contains("</i>")){
							medicationName = CommonUtils.concat("<i>", medicationName);
						}
					}
					// Each of bold, underline and italic is balanced separately. An opening tag
					// without a close gets the close appended, and a close without an opener gets
					// the opener prepended.
					if(medicationName.contains("<b")){
						if(!medicationName.contains("</b>"))
							medicationName = CommonUtils.concatBuilder(medicationName, "</b>").toString();
					}else if(medicationName.contains("</b>") && !medicationName.contains("<b")){
						medicationName = CommonUtils.concatBuilder("<b>", medicationName).toString();
					}if(medicationName.contains("<u")){
						if(!medicationName.contains("</u>"))
							medicationName = CommonUtils.concatBuilder(medicationName, "</u>").toString();
					}else if(medicationName.contains("</u>") && !medicationName.contains("<u")){
						medicationName = CommonUtils.concatBuilder("<u>", medicationName).toString();
					}if(medicationName.contains("<i")){
						if(!medicationName.contains("</i>"))
							medicationName = CommonUtils.concatBuilder(medicationName, "</i>").toString();
					}else if(medicationName.contains("</i>") && !medicationName.contains("<i")){
						medicationName = CommonUtils.concatBuilder("<i>", medicationName).toString();
					}
					// Stores the raw segment, not the balanced one, so the next line checks the
					// tags as they were actually written.
					oldName = medicine[count];
					Log.i("new Medication Name", medicine[count]);
					Medication medication = new Medication();
					medication.setMedication_id(Utility.getRandonPatientId());
					medication.setClinic_id(userPreferences.getClinicId());
					medication.setMorning(0.0F);
					medication.setAfternoon(0.0F);
					medication.setNight(0.0F);
					medication.setAdvice("");
					medication.setOtherTime("");
					medication.setAppointment_id(AppLogger.appointmentId);
					medication.setMedication(medicationName.trim());
					medication.setModified_date(DateUtils.getUTCdatetimeAsDate());
					medication.setSync(true);
					// Test data is set from AppConstants.nullIndex here, while saveMedication uses
					// 0.
					medication.setIs_testdata(AppConstants.nullIndex);
					medication.setIs_delete(0);
					database.saveMedication(medication);
				}
				// count advances for blank segments too, so fillData runs exactly once, after the
				// last segment, whether or not that segment was saved.
				count++;
				if(count == medicine.length)
					fillData();
			}
			// Unregisters itself and clears the flag, so the next template tap registers it again.
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(templateReceiver);
			templateReceiverRegistered = false;
		}
	};

	/**
	 * Unregisters all three receivers, so no broadcast touches the views while the fragment is
	 * paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		unRegisterReciver();
	}

	/**
	 * Registers the advice and duration receivers on each resume. The flags prevent a duplicate
	 * registration if onResume runs without an onPause between calls.
	 */
	@Override
	public void onResume() {
		super.onResume();
		LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getActivity());
		if (!adviceReceiverRegistered){
			CommonUtils.registerReceiver("UpdateMedicineAdvice", instance, adviceReceiver);
			adviceReceiverRegistered = true;
		}
		if (!durationReceiverRegistered){
			CommonUtils.registerReceiver("UpdateMedicineDuration", instance, durationReceiver);
			durationReceiverRegistered = true;
		}
	}

	/**
	 * Opens the advice editor above this fragment. Its changes return through adviceReceiver.
	 */
	public void openMedicationAdviceDialog(){
		MainActivity.currentScreen = 19;
		getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, ClinicalNotesFragment.newInstance(AppLogger.appointmentId), AppConstants.dialogFragmentTag).addToBackStack(MedicationFragment.class.getName()).commit();
	}

	/**
	 * Opens the duration editor above this fragment. Its changes return through durationReceiver.
	 */
	public void openMedicationDurationDialog(){
		MainActivity.currentScreen = 20;
		getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, MedicineDurationFragment.newInstance(AppLogger.appointmentId), AppConstants.dialogFragmentTag).addToBackStack(MedicationFragment.class.getName()).commit();
	}

	/**
	 * Shows the per-row menu for one medication. "Delete" asks for confirmation, and "Update" or
	 * any other title opens the edit dialog.
	 */
	public void openPopup(ImageView menuIcon, final Medication medication) {
		PopupMenu popup = new PopupMenu(getActivity(), menuIcon);
		// Force the popup menu to show item icons
		try {
			// Uses reflection to find the private "mPopup" helper inside PopupMenu and calls its
			// setForceShowIcon(true). If any of the caught reflection exceptions occur, only the
			// stack trace is printed and the menu is shown without forced icons.
			Field[] fields = popup.getClass().getDeclaredFields();
			for (Field field : fields) {
				if ("mPopup".equals(field.getName())) {
					field.setAccessible(true);
					Object menuPopupHelper = field.get(popup);
					Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
					Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
					setForceIcons.invoke(menuPopupHelper, true);
					break;
				}
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.medicine_option_menu, popup.getMenu());

		// Items are matched by their title text, so renaming a menu title changes which branch
		// runs.
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getTitle().toString()){
					case "Update":
						DialogMedication(medication);
						return true;
					case "Delete":
						if (medication != null) {
							deleteMedication(medication);
						}
						return true;
					default:
						DialogMedication(medication);
						return true;
				}
			}
		});
		popup.show();
	}

	/**
	 * LocalBroadcastManager ignores a receiver that is not registered, so all three can be
	 * unregistered every time. All three flags are then reset.
	 */
	public void unRegisterReciver(){
		LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getActivity());
		instance.unregisterReceiver(templateReceiver);
		instance.unregisterReceiver(adviceReceiver);
		instance.unregisterReceiver(durationReceiver);
		templateReceiverRegistered = false;
		adviceReceiverRegistered = false;
		durationReceiverRegistered = false;
	}
}
