/*
 * Shows one patient's personal details and lets the user edit them through pop-up dialogs.
 * fillData reads the Patient for the static patientId from patientDb and copies its fields into
 * the many TextViews. The name, address, base-info and notes dialogs change the Patient or
 * PatientNote inside a transaction on patientDb.realm, mark it for sync, then redraw through
 * fillData or reloadNotes. The static customFields map is shared by both field-editing dialogs and
 * the on-screen list. onActivityCreated must run bindViews before setClickListeners and fillData,
 * because bindViews creates patientDb, fontHelper and the views. Local broadcasts registered in
 * onResume trigger reloads, and a cropped profile picture arrives the same way and is saved to
 * disk.
 */
package app.appointment2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;
import com.zalvira.mrpatient.ImageHelper.cropimage.Crop;
import com.zalvira.mrpatient.utils.TabChangeListner;

import app.clinic.data.Appointment;
import app.clinic.data.Patient;
import app.clinic.data.PatientNote;
import app.common.AppConstants;
import app.common.AppLogger;
import app.common.AppUtils;
import app.common.CustomFieldListView;
import app.common.DateUtils;
import app.common.DateValidator;
import app.common.FormValidator;
import app.common.PreferenceStore;
import app.db.migration.DatabaseHelper;
import app.font3.FontLoader;
import app.image.ImageItem;
import app.image.ImagePickerActivity2;
import app.notes.dialog.OtherNotesFragment3;
import app.resources4.MainActivity;
import app.resources4.MainApplication;
import app.resources4.PasswordUtils;
import app.ui.CustomFieldAdapter;
import shared.support.outline.common.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PersonalInfoFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, TabChangeListner {
	/**
	 * Static, so every instance shares it. onCreateView overwrites it from the fragment arguments,
	 * and every database lookup in this class uses it.
	 */
	public static String patientId = "";
	private static final int MAX_ITEMS = 3;
	public DatabaseHelper patientDb;
	public TextView titleEmail,titleMotherName, fatherNameText, motherNameText, timeTitle, titleCompany, titleMember,fatherNameLabel,
			birthdateText, motherNameLabel, clinicSettingText, titleClinicalNotes, titleUpgrade,lastVisitText,patientIdText,sinceText,titleMedication,dueText,
			genderText, addressText, titleOtherNotes,occupationText,titleAfternoon,altPhoneText,noteText,heightText,weightText,companyText,bloodTypeText,
			titleBloodType, titleMotes,phoneText,titleNight,titleDays,titleAdvice,ageText,titleAddress,titleDuration,titleDob,otherNoteText;

	/**
	 * Copies only the picked month into birthCalendar, keeping its year and day. updateBirthdate
	 * then either rejects a future date or shows the formatted date and the recomputed age.
	 */
	public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			birthCalendar.set(Calendar.MONTH, monthOfYear);
			updateBirthdate();
		}
	};

	private static int MODE_DEFAULT = 2;
	private static int MODE_ALT = 1;

	private final int REQUEST_CAMERA = 125;
	private final int REQUEST_CROP = 126;

	/**
	 * Sent with the image picker intent. onActivityResult handles a result only when its request
	 * code equals this value.
	 */
	private int imageRequestCode = 2000;
	public FontLoader fontHelper;
	/**
	 * Passed to the picker as its current selection, then replaced by the list the picker returns.
	 */
	public ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();

	public RoundedImageView profileImage;
	public EditText firstNameEdit, lastNameEdit, dobEdit, yearEdit, dayEdit, ageEdit;
	/**
	 * Static label-to-value map behind the custom field lists. Some paths replace it with a new
	 * HashMap and others clear and refill it, so an adapter built earlier may still hold the
	 * previous map.
	 */
	public static HashMap<String, String> customFields = new HashMap<String, String>();
	/**
	 * Set by fillData and the note receiver. The dialogs change this object directly between
	 * beginTransaction and commitTransaction.
	 */
	public Patient patient = null;
	/**
	 * Holds the last file URI built by createImageUri.
	 */
	private Uri pendingUri = null;
	public PreferenceStore clinicSession;
	public SwipeRefreshLayout refreshLayout;
	public Spinner monthSpinner;
	/**
	 * One-based month number (January is 1), set by MonthSpinnerListener or getmonthIndex. Callers
	 * subtract one before passing it to Calendar.
	 */
	public Integer birthMonth;
	/**
	 * selectedMonth holds the month text shown in the spinner and becomes the first word of the
	 * stored birthdate. imagePath holds the path from the last crop broadcast.
	 */
	public String selectedMonth, imagePath;
	public List<Appointment> appointments = new ArrayList<Appointment>();
	/**
	 * Each holds the HTML returned by the last style button pressed in the notes dialog or the
	 * other-notes dialog.
	 */
	public String selectedNoteHtml = "", otherNoteHtml = "";
	/**
	 * Target of the bold, italic, underline and clear buttons in the notes dialog. It starts at
	 * the weight field and moves whenever any of the five fields gets or loses focus.
	 */
	public EditText focusedEdit = null;
	public Calendar birthCalendar = Calendar.getInstance();
	public String imageFolder = AppConstants.profilePicturesDir;
	private Uri captureUri = null;
	public CustomFieldListView customFieldList;
	public CustomFieldAdapter customFieldAdapter;
	/**
	 * Guards against registering the same receiver twice in onResume. unRegisterReciver resets all
	 * three flags.
	 */
	public boolean dataSyncRegistered, noteReceiverRegistered, closeDialogRegistered;

	private LinearLayout appointmentsLayout, customFieldLayout, nextVisitLayout, dateTimeLayout, notesLayout;

	/**
	 * Reloads the whole screen when a "DataSynced" broadcast arrives.
	 */
	private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			fillData();
		}
	};

	/**
	 * Handles "UpdatePersonalOtherNote" by re-reading the patient and refreshing only the
	 * other-note text. From API 24 it uses the flag form of Html.fromHtml, because the
	 * one-argument form is deprecated there.
	 */
	private BroadcastReceiver noteUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			patient = patientDb.getPatient(patientId);
			if (patient != null && patient.getOther_note() != null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
				{
					otherNoteText.setText(Html.fromHtml(patient.getOther_note(), Html.FROM_HTML_MODE_LEGACY));
				}
				else
				{
					otherNoteText.setText(Html.fromHtml(patient.getOther_note()));
				}
			}
		}
	};

	/**
	 * Registered for "closeDialog". It stops the swipe spinner that onRefresh leaves running, then
	 * reloads the data.
	 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshLayout.setRefreshing(false);
			fillData();
		}
	};

	/**
	 * Switches the host activity's container only when CommonUtils.hasTag accepts the view with
	 * the tag "positive".
	 */
	public void onPositiveClick(View v) {
		if (CommonUtils.hasTag(v, "positive")) {
			((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
		}
	}

	/**
	 * On the Done key, stores the value under the label text, hides the entry row, and rebuilds
	 * the list adapter from customFields. It returns false so the editor's default Done handling
	 * still runs. onValueEditorAction and onCustomFieldAction have the same body.
	 */
	public boolean onValueEditorActionSimple(final EditText labelEdit, final EditText valueEdit, final LinearLayout layout, final ListView listView, TextView textView, int actionId) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			if (labelEdit.getText().toString() != null && valueEdit.getText().toString() != null) {
				CommonUtils.putFieldValue(valueEdit, customFields, labelEdit.getText().toString());
			}

			layout.setVisibility(View.GONE);
			customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, true,PersonalInfoFragment.this);
			listView.setAdapter(customFieldAdapter);
		}
		return false;
	}

	/**
	 * Stores only the file name taken from the path, not the full path. loadProfileImage rebuilds
	 * the location from imageFolder, so a file outside that folder is not found locally. Any
	 * exception is printed and the image is not redrawn.
	 */
	public void saveAndUploadIamge(String path){
		String profileImage = "";
		profileImage = getFileName(path);
		try {
		patient = patientDb.getPatient(patientId);
		patientDb.realm.beginTransaction();
		patient.setPatient_profile(profileImage);
			patient.setSync(true);
		patientDb.realm.commitTransaction();
		loadProfileImage(profileImage);
		} catch (Exception e) {
		e.printStackTrace();
		}
	}

	/**
	 * Same handling as onValueEditorActionSimple. It is wired to the value field of both
	 * field-editing dialogs.
	 */
	public boolean onValueEditorAction(final EditText labelEdit, final EditText valueEdit, final LinearLayout layout, final ListView listView, TextView textView, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			if (labelEdit.getText().toString() != null && valueEdit.getText().toString() != null) {
				CommonUtils.putFieldValue(valueEdit, customFields, labelEdit.getText().toString());
			}

			layout.setVisibility(View.GONE);
			customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, true,PersonalInfoFragment.this);
			listView.setAdapter(customFieldAdapter);
		}
		return false;
	}

	/**
	 * Same handling again. It is wired to the label field, so Done on either field saves the pair.
	 */
	public boolean onCustomFieldAction(final EditText labelEdit, final EditText valueEdit, final LinearLayout layout, final ListView listView, TextView textView, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			if (labelEdit.getText().toString() != null && valueEdit.getText().toString() != null) {
				CommonUtils.putFieldValue(valueEdit, customFields, labelEdit.getText().toString());
			}

			layout.setVisibility(View.GONE);
			customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, true,PersonalInfoFragment.this);
			listView.setAdapter(customFieldAdapter);
		}
		return false;
	}

	/**
	 * Converts each field with Html.toHtml so bold, italic and underline spans survive storage. It
	 * then creates or updates the patient's note, serialises customFields to JSON into its other
	 * field, closes the dialog, and redraws through reloadNotes.
	 */
	public void saveNotes(EditText edt_weight, EditText edt_height, EditText edt_blood, EditText edt_company, EditText edt_occupation, Dialog dialog, View v) {

		String weight = Html.toHtml(edt_weight.getText());
		String height = Html.toHtml(edt_height.getText());
		String blood_type = Html.toHtml(edt_blood.getText());
		String company = Html.toHtml(edt_company.getText());
		String occupation = Html.toHtml(edt_occupation.getText());

		PatientNote pPatientNote = patientDb.getPatientNote(patientId);
		// No note yet: a new one gets a random id and is handed to savePatientNote. An existing
		// note is a stored object, so its changes below are wrapped in a transaction.
		if (pPatientNote == null) {
			pPatientNote = new PatientNote();
			pPatientNote.setNote_id(AppUtils.getRandonPatientId());
			pPatientNote.setPatient_id(patient.getPatient_id());
			pPatientNote.setClinic_id(patient.getClinic_id());
			pPatientNote.setBlood_type(blood_type);
			pPatientNote.setCompany(company);
			pPatientNote.setHeight(height);
			pPatientNote.setIs_testdata("" +AppConstants.FIRST_INDEX);
			pPatientNote.setSync(true);
			pPatientNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
			pPatientNote.setWeight(weight);
			pPatientNote.setOccupation(occupation);

			pPatientNote.setOther(AppUtils.MaptoJSONstring(customFields));

			patientDb.savePatientNote(pPatientNote);
		} else {

			patientDb.realm.beginTransaction();
			pPatientNote.setPatient_id(patient.getPatient_id());
			pPatientNote.setClinic_id(patient.getClinic_id());
			pPatientNote.setBlood_type(blood_type);
			pPatientNote.setCompany(company);
			pPatientNote.setHeight(height);
			pPatientNote.setWeight(weight);
			pPatientNote.setOccupation(occupation);
			pPatientNote.setOther(AppUtils.MaptoJSONstring(customFields));
			pPatientNote.setSync(true);
			pPatientNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
			patientDb.realm.commitTransaction();
		}
		dialog.dismiss();
		reloadNotes();
	}

	/**
	 * Both name fields must pass FormValidator's presence check. Because && short-circuits, the
	 * last name is not checked while the first name fails.
	 */
	private boolean validateInputs() {

		FormValidator validator;
		validator = new FormValidator(getActivity());

		return validator.validateStringPresence(firstNameEdit) && validator.validateStringPresence(lastNameEdit);
	}

	/**
	 * Redraws the on-screen note values from stored HTML. When a note exists, its custom fields
	 * are added to the current map without clearing it first, so entries already there are kept
	 * unless replaced. When there is no note, four texts are blanked (the company text is not) and
	 * the map starts empty.
	 */
	private void reloadNotes() {

		PatientNote pPatientNote = patientDb.getPatientNote(patientId);
		if (pPatientNote != null) {
			if (pPatientNote.getBlood_type() != null) {
				bloodTypeText.setText(Html.fromHtml(pPatientNote.getBlood_type()));
			}
			if (pPatientNote.getWeight() != null) {
				weightText.setText(Html.fromHtml(pPatientNote.getWeight()));
			}
			if (pPatientNote.getHeight() != null) {
				heightText.setText(Html.fromHtml(pPatientNote.getHeight()));
			}

			if (pPatientNote.getCompany() != null) {
				companyText.setText(Html.fromHtml(pPatientNote.getCompany()));
			}

			if (pPatientNote.getOccupation() != null) {
				occupationText.setText(Html.fromHtml(pPatientNote.getOccupation()));
			}

			if (pPatientNote.getOther() != null) {
				customFields.putAll(AppUtils.JSONstringtoMap(pPatientNote.getOther()));
			}
			// Built with false and without the fragment reference, the same way fillData builds
			// the on-screen list.
			customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, false);


		} else {
			bloodTypeText.setText("");
			weightText.setText("");
			heightText.setText("");
			occupationText.setText("");
			customFields = new HashMap<String, String>();
			customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, false);

		}
			customFieldList.setAdapter(customFieldAdapter);
	}

	/**
	 * Shows the add-field row with an empty label and value, ready for a new pair.
	 */
	public static void showAndClearFields(LinearLayout customLayout, EditText edt_label, EditText edt_value, View clickView) {

		customLayout.setVisibility(View.VISIBLE);
		edt_label.setText("");
		edt_value.setText("");
	}

	/**
	 * The name edits are kept in fields rather than locals because validateInputs reads
	 * firstNameEdit and lastNameEdit. Done writes both names, marks the patient for sync, stamps
	 * the UTC modified date, and reloads the screen.
	 */
	private void openChangeNameDialog() {
		Dialog lDialog = new Dialog(getActivity());

		CommonUtils.prepareDialog(lDialog, 1, false, true, R.layout.dialog_change_name);

		firstNameEdit = (EditText) lDialog.findViewById(R.id.edt_first_name);
		lastNameEdit = (EditText) lDialog.findViewById(R.id.edt_lastname);
		TextView txt_occupation = (TextView) lDialog.findViewById(R.id.txt_occupation);

		Button btn_cancel = (Button) lDialog.findViewById(R.id.btn_cancel);
		Button btn_done = (Button) lDialog.findViewById(R.id.btn_done);

		firstNameEdit.setTypeface(fontHelper.getFont_Regular());
		lastNameEdit.setTypeface(fontHelper.getFont_Regular());

		if (patient != null) {
			if (patient.getFirst_name() != null) {
				firstNameEdit.setText(patient.getFirst_name());
			}

			if (patient.getLast_name() != null) {
				lastNameEdit.setText(patient.getLast_name());

			}
			// Header text is "PATIENT " followed by the patient id, built with
			// CommonUtils.builderFrom.
			txt_occupation.setText(CommonUtils.builderFrom("PATIENT ").append(patient.getPatient_id()).toString());

		}

		btn_cancel.setTypeface(fontHelper.getFont_Regular());
		btn_done.setTypeface(fontHelper.getFont_Regular());

		// On tablets the bold font overrides the regular font set just above.
		if (MainApplication.isTablet()) {
			btn_cancel.setTypeface(fontHelper.getFont_bold());
			btn_done.setTypeface(fontHelper.getFont_bold());
		}

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lDialog.dismiss();
			}
		});

		btn_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When validation fails, nothing is written and the dialog stays open for
				// correction.
				if (validateInputs()) {
					patientDb.realm.beginTransaction();
					patient.setFirst_name(firstNameEdit.getText().toString());
					patient.setLast_name(lastNameEdit.getText().toString());
					patient.setSync(true);
					patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
					patientDb.realm.commitTransaction();

					lDialog.dismiss();
					fillData();
				}
			}
		});

		// Dialog sizing shared by every dialog in this class. Tablets wrap the content. Phones
		// take a width that CommonUtils.scaledWidth computes from the display width. Height wraps
		// and the dialog is centred.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = CommonUtils.getDisplaySize(display);
		int width = size.x;

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(lDialog.getWindow().getAttributes());
		if (MainApplication.isTablet()) {
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			layoutParams.width = (int) CommonUtils.scaledWidth(width, width, width, 0.07, width, width, width);
		}
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		CommonUtils.showWithLayout(lDialog.getWindow(), layoutParams, 0, lDialog);
	}

	/**
	 * Makes sure imageFolder exists, then looks for the stored name inside it. When the file
	 * exists it is shown through its file URI. Otherwise the stored string itself is handed to
	 * ImageLoader as the image URI.
	 */
	private void loadProfileImage(String filePath) {
		File mainDirFolder = new File(imageFolder);

		if (!mainDirFolder.exists())
			mainDirFolder.mkdirs();
		File mainDirectory = new File(mainDirFolder.getAbsolutePath() + File.separator + filePath);
		if (!mainDirectory.exists()) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			try {
				imageLoader.displayImage(filePath, profileImage, AppUtils.imageOptions);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			ImageLoader.getInstance().displayImage(CommonUtils.fileUri(mainDirectory), profileImage, AppUtils.imageOptions);


		}
	}

	/**
	 * Writes the bitmap as JPEG at quality 100, overwriting any file at imagePath. Any failure,
	 * including a null bitmap, returns false after logging. The stream is closed either way.
	 */
	public Boolean saveToFile(String imagePath, Bitmap bitmap) {
		boolean isSaved;
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(imagePath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
			// Closing here and again in finally is harmless, since a second close on a
			// FileOutputStream does nothing. The finally block also covers failures before this
			// line.
			outStream.close();
			isSaved = true;
		} catch (Exception e) {
			AppLogger.e("GroupInfoActivity", e.toString());
			isSaved = false;
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (Exception e) {
					AppLogger.e("GroupInfoActivity", e.toString());
				}
			}
		}

		return isSaved;
	}

	/**
	 * Returns the part of the path after the last "/", as CommonUtils.substringAfterLast gives it.
	 * The result becomes the stored profile name.
	 */
	private String getFileName(String path) {

		return CommonUtils.substringAfterLast(path,"/",1);
	}

	/**
	 * Validates the birth date first and writes nothing when it is invalid. The string checked
	 * uses the numeric birthMonth, so month 3 gives text that starts with "3/", followed by the
	 * day and year text. The stored birthdate instead uses the month name and spaces, because
	 * showBaseInfoDialog later splits it on " " into month, day and year.
	 */
	public void saveBaseInfo(RadioGroup audioGroup, Dialog lDialog, TextView txtDuration, EditText edt_father_name, EditText edt_mother_name, EditText edt_company, EditText edt_occupation, EditText edt_weight, EditText edt_height, EditText edt_blood, View v) {
		int selectedId = 0;
		StringBuilder userSelectedDOB = new StringBuilder();
		userSelectedDOB.append(birthMonth);
		userSelectedDOB.append("/");
		CommonUtils.appendFieldText(dayEdit, userSelectedDOB, "/");
		userSelectedDOB.append(yearEdit.getText().toString());

		DateValidator validator = new DateValidator();
		Boolean isValid = validator.validate(userSelectedDOB.toString());
		if (isValid) {
			// If no radio button is checked the id is -1 and findViewById returns null, and the
			// stored gender is kept.
			selectedId = audioGroup.getCheckedRadioButtonId();

			// find the radiobutton by returned id
			RadioButton gender = (RadioButton) lDialog.findViewById(selectedId);

			// Every change below happens inside this one transaction, and it is committed only
			// after all fields are set.
			patientDb.realm.beginTransaction();
			txtDuration.setVisibility(View.GONE);

			StringBuilder builder = new StringBuilder();
			builder.append(selectedMonth);
			builder.append(" ");
			CommonUtils.appendFieldText(dayEdit, builder, " ");
			builder.append(yearEdit.getText().toString());
			patient.setBirthdate("" + builder.toString());

			try {
				if (patient != null) {
					// An empty or non-numeric age makes parseInt throw. The catch keeps the stored
					// age, and the rest of the save continues inside the open transaction.
					if(ageEdit.getText().toString().trim().length()>=0){
						patient.setAge(Integer.parseInt(ageEdit.getText().toString()));
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			if (gender != null) {
				patient.setGender(gender.getText().toString());
			}
			patient.setFather_name(edt_father_name.getText().toString());
			patient.setMother_name(edt_mother_name.getText().toString());

			patient.setBlood_type(edt_blood.getText().toString());
			patient.setWeight(edt_weight.getText().toString());
			patient.setHeight(edt_height.getText().toString());
			patient.setCompany(edt_company.getText().toString());
			patient.setOccupation(edt_occupation.getText().toString());
			patient.setSync(true);
			patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
			// Custom fields from this dialog are stored on the patient record, while the notes
			// dialog stores its own on the PatientNote.
			patient.setOther(AppUtils.MaptoJSONstring(customFields));
			patientDb.realm.commitTransaction();

			lDialog.dismiss();

			fillData();
		} else {
			// An invalid date shows the message view and leaves the dialog open with the user's
			// input.
			txtDuration.setVisibility(View.VISIBLE);
		}
	}

	public static void onNoteSaveClick(View v) {
	}

	public static void onTemplateClick(View v) {
	}

	public static void onNoteFormatClick(View v) {
	}

	/**
	 * When offline, stops the spinner and shows the offline alert. When online and
	 * AppUtils.isSubcribedClinic is false, it only stops the spinner. Otherwise the spinner keeps
	 * running until refreshReceiver gets "closeDialog".
	 */
	@Override
	public void onRefresh() {
		if (!AppUtils.isConnected(getActivity())) {
			refreshLayout.setRefreshing(false);
			AppUtils.alertOffline(getActivity());
		} else {
			if (!AppUtils.isSubcribedClinic(getActivity(), patientDb, clinicSession.getClinicId())) {
				refreshLayout.setRefreshing(false);
			}
		}
	}

	/**
	 * The bundle must carry the patient id under AppConstants.patientIdKey, because onCreateView
	 * reads it without a null check.
	 */
	public static PersonalInfoFragment getInstance(Bundle args) {

		PersonalInfoFragment detailFromFragment = new PersonalInfoFragment();
		detailFromFragment.setArguments(args);
		return detailFromFragment;
	}


	/**
	 * Prefills address, phone, alternate phone and email from the patient. Save writes all four as
	 * typed (empty text included), marks the record for sync, and reloads the screen.
	 */
	private void showEditAddressDialog() {
		Dialog lDialog = new Dialog(getActivity());
		CommonUtils.prepareDialog(lDialog, 1, false, true, R.layout.dialog_edit_address);

		TextView txt_time_title = (TextView) lDialog.findViewById(R.id.txt_time_title);
		TextView txt_title_other_notes = (TextView) lDialog.findViewById(R.id.txt_title_other_notes);
		TextView txt_title_advice = (TextView) lDialog.findViewById(R.id.txt_title_advice);
		TextView txt_title_days = (TextView) lDialog.findViewById(R.id.txt_title_days);

		EditText edt_address = (EditText) lDialog.findViewById(R.id.edt_address);
		EditText edt_phone = (EditText) lDialog.findViewById(R.id.edt_phone);
		EditText edt_alt_phone = (EditText) lDialog.findViewById(R.id.edt_alt_phone);
		EditText edt_email = (EditText) lDialog.findViewById(R.id.edt_email);


		Button btn_cancel = (Button) lDialog.findViewById(R.id.btn_cancel);
		Button btn_save = (Button) lDialog.findViewById(R.id.btn_save);

		txt_time_title.setTypeface(fontHelper.getFont_bold());

		if (MainApplication.isTablet()) {
			txt_time_title.setTypeface(fontHelper.getFont_bold());
			btn_cancel.setTypeface(fontHelper.getFont_bold());
			btn_save.setTypeface(fontHelper.getFont_bold());

		}

		edt_address.setTypeface(fontHelper.getFont_Regular());

		edt_phone.setTypeface(fontHelper.getFont_Regular());

		edt_alt_phone.setTypeface(fontHelper.getFont_Regular());
		edt_email.setTypeface(fontHelper.getFont_Regular());

		btn_cancel.setTypeface(fontHelper.getFont_Regular());
		btn_save.setTypeface(fontHelper.getFont_Regular());

		// A null patient leaves the fields empty. The save handler still uses patient, so this
		// dialog relies on fillData having loaded one.
		if (patient != null) {
			if (patient.getAddress() != null) {
				edt_address.setText(patient.getAddress());
			}

			if (patient.getPhone() != null) {
				edt_phone.setText(patient.getPhone());
			}

			if (patient.getAlt_phone() != null) {
				edt_alt_phone.setText(patient.getAlt_phone());
			}

			if (patient.getEmail() != null) {
				edt_email.setText(patient.getEmail());
			}

		}


		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				patientDb.realm.beginTransaction();

				patient.setAddress(edt_address.getText().toString());
				patient.setPhone(edt_phone.getText().toString());
				patient.setAlt_phone(edt_alt_phone.getText().toString());
				patient.setEmail(edt_email.getText().toString());
				patient.setSync(true);
				patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
				patientDb.realm.commitTransaction();

				lDialog.dismiss();

				fillData();
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lDialog.dismiss();
			}
		});

		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = CommonUtils.getDisplaySize(display);
		int width = size.x;

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(lDialog.getWindow().getAttributes());
		if (MainApplication.isTablet()) {
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			layoutParams.width = (int) CommonUtils.scaledWidth(width, width, width, 0.07, width, width, width);
		}
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		CommonUtils.showWithLayout(lDialog.getWindow(), layoutParams, 0, lDialog);
	}

	/**
	 * Edits birth date, age, gender, parents, body values, company, occupation and custom fields.
	 * The month spinner and the day, year, age and dob edits are stored in fields because
	 * saveBaseInfo, calculateAge's callers and updateBirthdate read them from there.
	 */
	private void showBaseInfoDialog() {
		Dialog lDialog = new Dialog(getActivity());
		CommonUtils.prepareDialog(lDialog, 1, false, true, R.layout.dialog_baseinfo);

		final EditText edt_lable, edt_value;
		EditText edt_father_name, edt_mother_name, edt_companyname, edt_occupationname,
				edt_weight, edt_hieght, edt_bloodtype;
		TextView txt_title_night, txtDuration;
		final TextView txt_title_dob, txt_title_clinical_notes;
		TextView txt_title_address, txt_title_duration, txt_title_company, txt_title_member,
				txt_title_mother_name, txt_edit, txt_title_email,
				txt_title_afternoon, txt_title_upgrade;
		RadioGroup audioGroup;

		Button btn_cancel;
		Button btn_save;
		RadioButton rd_female, rbUnpaid, rd_male;


		final Dialog finalDialog = lDialog;
		final LinearLayout lv_clinicalnotes;
		ListView customefield;
		ImageView img_save_customefield, img_save_add;

		txt_title_night = (TextView) lDialog.findViewById(R.id.txt_title_night);
		txtDuration = (TextView) lDialog.findViewById(R.id.txtDuration);
		txt_title_address = (TextView) lDialog.findViewById(R.id.txt_title_address);
		txt_title_duration = (TextView) lDialog.findViewById(R.id.txt_title_duration);
		txt_title_company = (TextView) lDialog.findViewById(R.id.txt_title_company);
		txt_title_dob = (TextView) lDialog.findViewById(R.id.txt_title_dob);
		txt_title_member = (TextView) lDialog.findViewById(R.id.txt_title_member);
		txt_title_clinical_notes = (TextView) lDialog.findViewById(R.id.txt_title_clinical_notes);
		txt_title_mother_name = (TextView) lDialog.findViewById(R.id.txt_title_mother_name);
		txt_title_email = (TextView) lDialog.findViewById(R.id.txt_title_email);
		txt_title_afternoon = (TextView) lDialog.findViewById(R.id.txt_title_afternoon);
		txt_title_upgrade = (TextView) lDialog.findViewById(R.id.txt_title_upgrade);
		txt_edit = (TextView) lDialog.findViewById(R.id.txt_action);
		customefield = (ListView) lDialog.findViewById(R.id.customefield);
		lv_clinicalnotes = (LinearLayout) lDialog.findViewById(R.id.lv_clinicalnotes);
		img_save_customefield = (ImageView) lDialog.findViewById(R.id.img_save_customefield);
		img_save_add = (ImageView) lDialog.findViewById(R.id.img_save_add);

		monthSpinner = (Spinner) lDialog.findViewById(R.id.spinnerEMonth);
		// Keeps selectedMonth and birthMonth in step with the spinner, so saveBaseInfo and the age
		// listeners see the month the user picked.
		monthSpinner.setOnItemSelectedListener(new MonthSpinnerListener());

		dayEdit = (EditText) lDialog.findViewById(R.id.edt_day);
		yearEdit = (EditText) lDialog.findViewById(R.id.edt_year);
		ageEdit = (EditText) lDialog.findViewById(R.id.edt_age);
		dobEdit = (EditText) lDialog.findViewById(R.id.edt_dob);
		edt_father_name = (EditText) lDialog.findViewById(R.id.edt_father_name);
		edt_mother_name = (EditText) lDialog.findViewById(R.id.edt_mother_name);
		edt_companyname = (EditText) lDialog.findViewById(R.id.edt_companyname);
		edt_occupationname = (EditText) lDialog.findViewById(R.id.edt_occupationname);

		edt_lable = (EditText) lDialog.findViewById(R.id.edt_lable);
		edt_value = (EditText) lDialog.findViewById(R.id.edt_value);
		edt_weight = (EditText) lDialog.findViewById(R.id.edt_weight);
		edt_hieght = (EditText) lDialog.findViewById(R.id.edt_hieght);
		edt_bloodtype = (EditText) lDialog.findViewById(R.id.edt_bloodtype);
		rd_female = (RadioButton) lDialog.findViewById(R.id.rd_female);
		rbUnpaid = (RadioButton) lDialog.findViewById(R.id.rbUnpaid);
		rd_male = (RadioButton) lDialog.findViewById(R.id.rd_male);

		btn_cancel = (Button) lDialog.findViewById(R.id.btn_cancel);
		audioGroup = (RadioGroup) lDialog.findViewById(R.id.rel_audio);
		btn_save = (Button) lDialog.findViewById(R.id.btn_save);

		txtDuration.setVisibility(View.GONE);



		txt_title_night.setTypeface(fontHelper.getFont_bold());
		txt_title_night.setTypeface(fontHelper.getFont_Regular());
		ageEdit.setTypeface(fontHelper.getFont_Regular());
		dobEdit.setTypeface(fontHelper.getFont_Regular());
		dayEdit.setTypeface(fontHelper.getFont_Regular());
		yearEdit.setTypeface(fontHelper.getFont_Regular());
		edt_father_name.setTypeface(fontHelper.getFont_Regular());
		edt_mother_name.setTypeface(fontHelper.getFont_Regular());
		edt_companyname.setTypeface(fontHelper.getFont_Regular());
		edt_occupationname.setTypeface(fontHelper.getFont_Regular());

		edt_lable.setTypeface(fontHelper.getFont_Regular());
		edt_value.setTypeface(fontHelper.getFont_Regular());
		edt_weight.setTypeface(fontHelper.getFont_Regular());
		edt_hieght.setTypeface(fontHelper.getFont_Regular());
		edt_bloodtype.setTypeface(fontHelper.getFont_Regular());
		rbUnpaid.setTypeface(fontHelper.getFont_Regular());
		rd_male.setTypeface(fontHelper.getFont_Regular());
		rd_female.setTypeface(fontHelper.getFont_Regular());
		btn_cancel.setTypeface(fontHelper.getFont_Regular());
		btn_save.setTypeface(fontHelper.getFont_Regular());

		// On tablets most inputs switch to bold, while the dob, day and year edits stay regular.
		if (MainApplication.isTablet()) {
			txt_title_night.setTypeface(fontHelper.getFont_bold());
			btn_cancel.setTypeface(fontHelper.getFont_bold());
			btn_save.setTypeface(fontHelper.getFont_bold());
			ageEdit.setTypeface(fontHelper.getFont_bold());
			dobEdit.setTypeface(fontHelper.getFont_Regular());
			edt_father_name.setTypeface(fontHelper.getFont_bold());
			edt_mother_name.setTypeface(fontHelper.getFont_bold());
			edt_companyname.setTypeface(fontHelper.getFont_bold());
			edt_occupationname.setTypeface(fontHelper.getFont_bold());

			edt_lable.setTypeface(fontHelper.getFont_bold());
			edt_value.setTypeface(fontHelper.getFont_bold());
			edt_weight.setTypeface(fontHelper.getFont_bold());
			edt_hieght.setTypeface(fontHelper.getFont_bold());
			edt_bloodtype.setTypeface(fontHelper.getFont_bold());
			rbUnpaid.setTypeface(fontHelper.getFont_bold());
			rd_male.setTypeface(fontHelper.getFont_bold());
			rd_female.setTypeface(fontHelper.getFont_bold());
			dayEdit.setTypeface(fontHelper.getFont_Regular());
			yearEdit.setTypeface(fontHelper.getFont_Regular());

		}
		if (patient != null) {
			if (patient.getAge() != null) {
				ageEdit.setText(CommonUtils.builderFrom("").append(patient.getAge()).toString());
			}

			if (patient.getBirthdate() != null) {
			// The stored birthdate must have at least three space-separated parts, as saveBaseInfo
			// writes it. Otherwise reading parts[1] or parts[2] throws.
			String[] parts = patient.getBirthdate().split(" ");

			selectedMonth = parts[0];

			// An unknown month name maps to 1, so the spinner falls back to the first month at
			// position 0.
			birthMonth = getmonthIndex(selectedMonth);

			monthSpinner.setSelection(birthMonth - 1);
			dayEdit.setText(parts[1]);
			yearEdit.setText(parts[2]);
			}

			if (patient.getGender() != null) {
				if (patient.getGender().equals("Male")) {
					rd_female.setChecked(true);
				} else if (patient.getGender().equals("Female")) {
					rbUnpaid.setChecked(true);
				} else {
					rd_male.setChecked(true);
				}
			}

			if (patient.getFather_name() != null) {
				edt_father_name.setText(patient.getFather_name());
			}

			if (patient.getMother_name() != null) {
				edt_mother_name.setText(patient.getMother_name());
			}

			if (patient.getWeight() != null) {
				edt_weight.setText(patient.getWeight());
			}

			if (patient.getHeight() != null) {
				edt_hieght.setText(patient.getHeight());
			}

			if (patient.getBlood_type() != null) {
				edt_bloodtype.setText(patient.getBlood_type());
			}

			if (patient.getCompany() != null) {
				edt_companyname.setText(patient.getCompany());
			}

			if (patient.getOccupation() != null) {
				edt_occupationname.setText(patient.getOccupation());

			}

			// The map is replaced, so when the patient has no stored custom fields the dialog list
			// starts empty and a note's fields left by the notes dialog are not kept.
			customFields = new HashMap<String, String>();
			if (patient.getOther() != null) {
				customFields.clear();
				customFields.putAll(AppUtils.JSONstringtoMap(patient.getOther()));

			}
			customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, false,PersonalInfoFragment.this);
		} else {
			// Without a patient the map starts empty. The on-screen list is also reset to that
			// empty map.
			customFields = new HashMap<String, String>();
			customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, true,PersonalInfoFragment.this);
			customFieldList.setAdapter(customFieldAdapter);
		}

		// The action text opens the blank add-field row described in showAndClearFields.
		txt_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAndClearFields(lv_clinicalnotes, edt_lable, edt_value, v);
			}
		});

		customefield.setAdapter(customFieldAdapter);

		// Pressing Done on either the label or the value field saves the pair through the shared
		// handlers.
		edt_lable.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return onCustomFieldAction(edt_lable, edt_value, lv_clinicalnotes, customefield, v, actionId, event);
			}
		});

		final EditText finallableEditText = edt_lable;
		edt_value.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return onValueEditorAction(finallableEditText, edt_value, lv_clinicalnotes, customefield, v, actionId, event);
			}
		});

		final EditText finallabelEditText = edt_lable;
		final EditText finalvalOptionEditText = edt_value;

		// Saves the typed pair without using the keyboard, then hides the row and refreshes the
		// dialog's list.
		img_save_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (finallabelEditText.getText().toString() != null && finalvalOptionEditText.getText().toString() != null) {
					CommonUtils.putFieldValue(finalvalOptionEditText, customFields, finallabelEditText.getText().toString());
				}
				lv_clinicalnotes.setVisibility(View.GONE);
				customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, true,PersonalInfoFragment.this);
				customefield.setAdapter(customFieldAdapter);
			}
		});

		// Discards the pair being typed: the row is hidden and both fields are cleared, and
		// customFields is not changed.
		img_save_customefield.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lv_clinicalnotes.setVisibility(View.GONE);
				finallabelEditText.setText("");
				finalvalOptionEditText.setText("");
			}
		});

		// Recomputes the age when the year field moves on with Next and both day and year have
		// text. The month comes from birthMonth minus one, because Calendar months start at zero.
		yearEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT && yearEdit.getText().length() > 0 && dayEdit.getText().length() > 0) {
					// An empty day or year field leaves the age as it is. The age is recomputed
					// only when the year field sends IME_ACTION_NEXT or loses focus.
					ageEdit.setText(calculateAge(Integer.parseInt(yearEdit.getText().toString()), birthMonth - 1, Integer.parseInt(dayEdit.getText().toString())));
				}
				return false;
			}
		});

		// Runs the same age update when the year field loses focus, so the age is also recomputed
		// when the user taps elsewhere.
		yearEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!v.isFocused() && yearEdit.getText().length() > 0 && dayEdit.getText().length() > 0) {
					ageEdit.setText(calculateAge(Integer.parseInt(yearEdit.getText().toString()), birthMonth - 1, Integer.parseInt(dayEdit.getText().toString())));
				}
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finalDialog.dismiss();
			}
		});
		// saveBaseInfo does the validation and writing, and keeps the dialog open when the date is
		// invalid.
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveBaseInfo(audioGroup, finalDialog, txtDuration, edt_father_name, edt_mother_name, edt_companyname, edt_occupationname, edt_weight, edt_hieght, edt_bloodtype, v);
			}
		});

		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = CommonUtils.getDisplaySize(display);
		int width = size.x;

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(lDialog.getWindow().getAttributes());
		if (MainApplication.isTablet()) {
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			layoutParams.width = (int) CommonUtils.scaledWidth(width, width, width, 0.07, width, width, width);
		}
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		CommonUtils.showWithLayout(lDialog.getWindow(), layoutParams, 0, lDialog);
	}

	/**
	 * Edits the PatientNote's weight, height, blood type, company, occupation and its own custom
	 * fields. Stored HTML is turned back into styled text, and the style buttons act on whichever
	 * field last had focus. Save goes through saveNotes. Delete asks for confirmation, removes the
	 * note by id, and redraws.
	 */
	private void showNotesDialog() {

		Dialog lDialog = new Dialog(getActivity());
		CommonUtils.prepareDialog(lDialog, 1, false, true, R.layout.dialog_notes);

		final EditText edt_weight = (EditText) lDialog.findViewById(R.id.edt_weight);
		final EditText edt_hieght = (EditText) lDialog.findViewById(R.id.edt_hieght);
		final EditText edt_bloodtype = (EditText) lDialog.findViewById(R.id.edt_bloodtype);
		final EditText edt_company = (EditText) lDialog.findViewById(R.id.edt_company);
		final EditText edt_occupation = (EditText) lDialog.findViewById(R.id.edt_occupation);

		focusedEdit = edt_weight;


		TextView txt_title_night = (TextView) lDialog.findViewById(R.id.txt_title_night);
		TextView txt_title_afternoon = (TextView) lDialog.findViewById(R.id.txt_title_afternoon);
		TextView txt_title_upgrade = (TextView) lDialog.findViewById(R.id.txt_title_upgrade);
		TextView txt_title_bloodtype1 = (TextView) lDialog.findViewById(R.id.txt_title_bloodtype1);

		TextView txt_title_motes = (TextView) lDialog.findViewById(R.id.txt_title_motes);

		final LinearLayout lv_clinicalnotes;
		ImageView img_save_customefield;
		ImageView imgBold, imgItalic, imgUnderline, imgTx, imgTemplate;

		imgBold = (ImageView) lDialog.findViewById(R.id.imgBold);
		ListView customefield = (ListView) lDialog.findViewById(R.id.customefield);
		imgItalic = (ImageView) lDialog.findViewById(R.id.imgItalic);
		lv_clinicalnotes = (LinearLayout) lDialog.findViewById(R.id.lv_clinicalnotes);
		img_save_customefield = (ImageView) lDialog.findViewById(R.id.img_save_customefield);
		imgUnderline = (ImageView) lDialog.findViewById(R.id.imgUnderline);
		imgTx = (ImageView) lDialog.findViewById(R.id.imgTx);
		imgTemplate = (ImageView) lDialog.findViewById(R.id.imgTemplate);

		TextView txt_edit = (TextView) lDialog.findViewById(R.id.txt_action);

		TextView txt_title_email = (TextView) lDialog.findViewById(R.id.txt_title_email);
		final ImageView img_delete_note = (ImageView) lDialog.findViewById(R.id.img_delete_note);

		// Each focus listener runs on both gaining and losing focus, so focusedEdit points to the
		// field whose focus changed most recently.
		edt_weight.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				focusedEdit = edt_weight;
			}
		});

		edt_hieght.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				focusedEdit = edt_hieght;
			}
		});
		edt_bloodtype.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				focusedEdit = edt_bloodtype;
			}
		});
		edt_company.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				focusedEdit = edt_company;
			}
		});

		edt_occupation.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				focusedEdit = edt_occupation;
			}
		});

		// The style toggles change focusedEdit's text in place and keep the returned HTML in
		// selectedNoteHtml. saveNotes reads the fields themselves again, not this string.
		imgBold.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedNoteHtml = toggleBold(focusedEdit);
			}
		});

		imgItalic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedNoteHtml = toggleItalic(focusedEdit);
			}
		});

		imgUnderline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedNoteHtml = toggleUnderline(focusedEdit);
			}
		});

		imgTx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedNoteHtml = removeCharacterStyles(focusedEdit);
			}
		});

		imgTemplate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		final EditText edt_lable;
		final EditText edt_value;
		edt_lable = (EditText) lDialog.findViewById(R.id.edt_lable);
		edt_value = (EditText) lDialog.findViewById(R.id.edt_value);

		Button btn_cancel = (Button) lDialog.findViewById(R.id.btn_cancel);
		Button btn_save = (Button) lDialog.findViewById(R.id.btn_save);

		btn_cancel.setTypeface(fontHelper.getFont_Regular());
		btn_save.setTypeface(fontHelper.getFont_Regular());
		edt_weight.setTypeface(fontHelper.getFont_Regular());
		edt_hieght.setTypeface(fontHelper.getFont_Regular());
		edt_bloodtype.setTypeface(fontHelper.getFont_Regular());
		edt_company.setTypeface(fontHelper.getFont_Regular());
		edt_occupation.setTypeface(fontHelper.getFont_Regular());

		edt_lable.setTypeface(fontHelper.getFont_Regular());
		edt_value.setTypeface(fontHelper.getFont_Regular());

		txt_title_night.setTypeface(fontHelper.getFont_bold());
		txt_title_afternoon.setTypeface(fontHelper.getFont_bold());
		txt_title_upgrade.setTypeface(fontHelper.getFont_bold());
		txt_title_email.setTypeface(fontHelper.getFont_bold());
		txt_title_bloodtype1.setTypeface(fontHelper.getFont_bold());
		txt_title_motes.setTypeface(fontHelper.getFont_bold());
		txt_edit.setTypeface(fontHelper.getFont_bold());

		// Opening the dialog puts the stored note's custom fields into a fresh map, so the
		// patient's own fields are not mixed in.
		PatientNote pPatientNote = patientDb.getPatientNote(patientId);
		if (pPatientNote != null) {

			if (pPatientNote.getBlood_type() != null) {
				edt_bloodtype.setText(Html.fromHtml(pPatientNote.getBlood_type()));
			}
			if (pPatientNote.getWeight() != null) {
				edt_weight.setText(Html.fromHtml(pPatientNote.getWeight()));
			}
			if (pPatientNote.getHeight() != null) {
				edt_hieght.setText(Html.fromHtml(pPatientNote.getHeight()));
			}

			if (pPatientNote.getCompany() != null) {
				edt_company.setText(Html.fromHtml(pPatientNote.getCompany()));
			}

			if (pPatientNote.getOccupation() != null) {
				edt_occupation.setText(Html.fromHtml(pPatientNote.getOccupation()));
			}

			customFields = new HashMap<String, String>();
			if (pPatientNote.getOther() != null) {
				customFields.putAll(AppUtils.JSONstringtoMap(pPatientNote.getOther()));
			}

		} else {
			// With no stored note, the on-screen note texts and the on-screen list are cleared as
			// soon as the dialog opens, before anything is saved.
			bloodTypeText.setText(null);
			weightText.setText(null);
			heightText.setText(null);
			occupationText.setText(null);
			customFields = new HashMap<String, String>();
			customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, true,PersonalInfoFragment.this);
			customFieldList.setAdapter(customFieldAdapter);
		}

		// The dialog's own list is always rebuilt from the map chosen above.
		customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, true,PersonalInfoFragment.this);
		customefield.setAdapter(customFieldAdapter);

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lDialog.dismiss();
			}
		});

		txt_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAndClearFields(lv_clinicalnotes, edt_lable, edt_value, v);
			}
		});

		img_save_customefield.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lv_clinicalnotes.setVisibility(View.GONE);
				edt_lable.setText("");
				edt_value.setText("");
			}
		});

		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveNotes(edt_weight, edt_hieght, edt_bloodtype, edt_company, edt_occupation, lDialog, v);
			}
		});

		img_delete_note.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(getResources().getString(R.string.app_name));
				builder.setMessage("Are you sure to delete notes ?");

				builder.setCancelable(true);
				// The confirmation re-reads the note at click time and deletes it only if it still
				// exists. It then closes the notes dialog and redraws the screen from the
				// database.
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						PatientNote pPatientNote = patientDb.getPatientNote(patientId);
						if (pPatientNote != null) {
							patientDb.deleteNotes(pPatientNote.getNote_id());
						}

						lDialog.dismiss();

						reloadNotes();
					}
				});
				builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		});

		// The label field's Done and the value field's Done use the same pair-saving logic as in
		// the base-info dialog.
		final EditText finallableEditText = edt_lable;
		edt_lable.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return onCustomFieldAction(edt_lable, edt_value, lv_clinicalnotes, customefield, v, actionId, event);
			}
		});

		edt_value.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return onValueEditorAction(finallableEditText, edt_value, lv_clinicalnotes, customefield, v, actionId, event);
			}
		});

		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = CommonUtils.getDisplaySize(display);
		int width = size.x;

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(lDialog.getWindow().getAttributes());
		if (MainApplication.isTablet()) {
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			layoutParams.width = (int) CommonUtils.scaledWidth(width, width, width, 0.07, width, width, width);
		}
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		CommonUtils.showWithLayout(lDialog.getWindow(), layoutParams, 0, lDialog);
	}

	/**
	 * A single rich-text editor with the same style buttons. Each style result is kept in
	 * otherNoteHtml. The delete icon clears only the editor text and does not touch the database.
	 */
	private void showOtherNotesDialog() {

		Dialog lDialog = new Dialog(getActivity());
		CommonUtils.prepareDialog(lDialog, 1, false, true, R.layout.dialog_other_notes);

		final EditText otherNotesEdit = (EditText) lDialog.findViewById(R.id.edt_othernotes);

		ImageView imgBold, imgItalic, imgUnderline, imgTx, imgTemplate;

		imgBold = (ImageView) lDialog.findViewById(R.id.imgBold);

		imgItalic = (ImageView) lDialog.findViewById(R.id.imgItalic);

		imgUnderline = (ImageView) lDialog.findViewById(R.id.imgUnderline);
		imgTx = (ImageView) lDialog.findViewById(R.id.imgTx);
		imgTemplate = (ImageView) lDialog.findViewById(R.id.imgTemplate);
		final ImageView img_delete_note = (ImageView) lDialog.findViewById(R.id.img_delete_note);

		TextView txt_title_night = (TextView) lDialog.findViewById(R.id.txt_title_night);

		Button btn_cancel = (Button) lDialog.findViewById(R.id.btn_cancel);
		Button btn_save = (Button) lDialog.findViewById(R.id.btn_save);
		((TextView) lDialog.findViewById(R.id.txt_title_night)).setTypeface(fontHelper.getFont_bold());

		otherNotesEdit.setTypeface(fontHelper.getFont_Regular());

		btn_cancel.setTypeface(fontHelper.getFont_bold());
		btn_save.setTypeface(fontHelper.getFont_bold());

		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onNoteSaveClick(v);
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lDialog.dismiss();
			}
		});

		img_delete_note.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				otherNotesEdit.setText("");
			}
		});

		imgBold.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				otherNoteHtml = toggleBold(otherNotesEdit);
			}
		});

		imgItalic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				otherNoteHtml = toggleItalic(otherNotesEdit);
			}
		});

		imgUnderline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				otherNoteHtml = toggleUnderline(otherNotesEdit);
			}
		});

		imgTx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				otherNoteHtml = removeCharacterStyles(otherNotesEdit);
			}
		});

		imgTemplate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTemplateClick(v);
			}
		});

		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = CommonUtils.getDisplaySize(display);
		int width = size.x;

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(lDialog.getWindow().getAttributes());
		if (MainApplication.isTablet()) {
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			layoutParams.width = (int) CommonUtils.scaledWidth(width, width, width, 0.07, width, width, width);
		}
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		CommonUtils.showWithLayout(lDialog.getWindow(), layoutParams, 0, lDialog);
	}

	/**
	 * Age is the difference of calendar years, less one while this year's birthday has not yet
	 * come. For example, born 2000-12-31 and checked on 2024-01-01 gives 23. monthOfYear goes to
	 * Calendar.set, which is zero-based, so callers pass the one-based birthMonth minus one.
	 */
	private String calculateAge(int year, int monthOfYear, int dayOfMonth) {

		Calendar dob = Calendar.getInstance();
		Calendar today = Calendar.getInstance();

		// Calendar.set is lenient by default, so an impossible day rolls forward. For example,
		// year 2000, month 1, day 31 becomes 2 March 2000, and the age is compared against that
		// date.
		dob.set(year, monthOfYear, dayOfMonth);

		int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
		if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
				|| (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}

		return Integer.valueOf(age).toString();

	}

	/**
	 * A future date shows an alert and leaves the fields unchanged. Otherwise the date is shown in
	 * "MMM dd yyyy" form, for example "Mar 07 1990" in an English locale. The age is computed from
	 * the same calendar, whose month is already zero-based, so nothing is subtracted.
	 */
	private void updateBirthdate() {
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy",
				Locale.getDefault());

		Calendar currentTime = Calendar.getInstance();
		if (birthCalendar.getTime().after(currentTime.getTime())) {

			AppUtils.alert(getActivity(), getResources().getString(
					R.string.app_name), getResources().getString(
					R.string.strBirthdate));
		} else {

			CommonUtils.setFormattedDate(birthCalendar, sdf, dobEdit);

			try {
				ageEdit.setText(calculateAge(birthCalendar.get(Calendar.YEAR), birthCalendar.get(Calendar.MONTH), birthCalendar.get(Calendar.DAY_OF_MONTH)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Handles only the picker's result code with RESULT_OK and non-null data. The picked path has
	 * newlines stripped. From API 24 it is wrapped as a FileProvider content URI with authority
	 * packageName + ".provider", because file URIs may not be passed to other apps there. The URI
	 * then goes to cropImage.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == imageRequestCode) {
			if (getActivity().RESULT_OK == resultCode) {

				if (data != null) {
					StringBuilder sb = new StringBuilder();
					selectedImages = data.getParcelableArrayListExtra("selectedImages");

					// Only the last picked image is used, since the profile holds a single image.
					if (selectedImages.size() > 0) {
						sb.append(selectedImages.get(selectedImages.size() - 1).getPath());
					}
					Uri imageURI = null;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						File pictureFile  = new File(Uri.fromFile(new File(sb.toString().replace("\n", ""))).getPath());
						imageURI = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", pictureFile);
					} else {
						imageURI = Uri.fromFile(new File(sb.toString().replace("\n", "")));
					}
					PasswordUtils.adCounter = "0";
					cropImage(imageURI);
				}

			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Runs before bindViews, so patientId is set before any lookup. A fragment created without
		// arguments fails here.
		patientId = getArguments().getString(AppConstants.patientIdKey);

		View mView = inflater.inflate(R.layout.fragment_personal_info,
				container, false);

		return mView;
	}

	/**
	 * Order matters: bindViews creates patientDb, fontHelper and the views, setClickListeners
	 * needs the bound layouts, and fillData needs the database.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		bindViews(getView());

		setClickListeners();

		fillData();
	}

	/**
	 * Closes the database and unregisters the two receivers that stay registered past onPause.
	 * LocalBroadcastManager ignores a receiver that is not registered, so this also works after
	 * onPause has already run.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (patientDb != null) {
			patientDb.close();
			patientDb = null;
		}
		fontHelper = null;

		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				refreshReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageCropReceiver);

	}

	/**
	 * The null check stops a second close when onDestroy has already released the database.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		if (patientDb != null) {
			patientDb.close();
			patientDb = null;
		}
	}

	/**
	 * The note, sync and closeDialog receivers listen only while the fragment is resumed.
	 */
	@Override
	public void onPause() {
		super.onPause();
		unRegisterReciver();
	}

	/**
	 * The flags make sure each receiver is registered once per resume, even if onResume runs twice
	 * without a pause in between.
	 */
	@Override
	public void onResume() {
		super.onResume();
	    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		if (!closeDialogRegistered) {
			CommonUtils.registerLocalReceiver("closeDialog", localBroadcastManager, refreshReceiver);
			closeDialogRegistered = true;
		}
		if (!dataSyncRegistered) {
			CommonUtils.registerLocalReceiver("DataSynced", localBroadcastManager, dataSyncReceiver);
			dataSyncRegistered = true;
		}
		if (!noteReceiverRegistered) {
			CommonUtils.registerLocalReceiver("UpdatePersonalOtherNote", localBroadcastManager, noteUpdateReceiver);
			noteReceiverRegistered = true;
		}
		// This receiver has no guard flag and stays registered through a pause, so that the crop
		// result still arrives; any earlier registration is removed first, and onDestroy removes it.
		localBroadcastManager.unregisterReceiver(imageCropReceiver);
		CommonUtils.registerLocalReceiver("Picture_croped", localBroadcastManager, imageCropReceiver);

	}

	/**
	 * Resets the flags so the next onResume registers the receivers again. imageCropReceiver is
	 * left out on purpose, so a crop that finishes while the fragment is paused is still received.
	 */
	public void unRegisterReciver() {
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		noteReceiverRegistered = false;
		dataSyncRegistered = false;
		closeDialogRegistered = false;

		localBroadcastManager.unregisterReceiver(noteUpdateReceiver);
		localBroadcastManager.unregisterReceiver(dataSyncReceiver);
		localBroadcastManager.unregisterReceiver(refreshReceiver);
	}

	/**
	 * Creates a date dialog with no callback, opening on year 2014, month index 1 (February, since
	 * months start at zero) and day 24. It finds the private fields "mDatePicker" and
	 * "mDaySpinner" by reflection. If the runtime classes lack those names the loops match
	 * nothing, and any exception is swallowed, so the dialog is returned unchanged.
	 */
	private DatePickerDialog createDatePicker() {
		DatePickerDialog datetimePickerDialog = new DatePickerDialog(
				getActivity(), null, 2014, 1, 24);
		try {
			// Hide the day spinner of the dialog's DatePicker
			Field[] datePickerDialogFields = datetimePickerDialog.getClass()
					.getDeclaredFields();
			for (Field datePickerDialogField : datePickerDialogFields) {
				if (datePickerDialogField.getName().equals("mDatePicker")) {
					datePickerDialogField.setAccessible(true);
					DatePicker datePicker = (DatePicker) datePickerDialogField
							.get(datetimePickerDialog);

					Field[] datePickerFields = datePickerDialogField.getType()
							.getDeclaredFields();
					for (Field datePickerField : datePickerFields) {
						if ("mDaySpinner".equals(datePickerField.getName())) {

							datePickerField.setAccessible(true);
							View dayPicker = (View) datePickerField
									.get(datePicker);

							dayPicker.setVisibility(View.GONE);
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		return datetimePickerDialog;
	}

	/**
	 * Chooses where the crop is written. From API 24 this is a new file in imageFolder from
	 * createImageUri, exposed through FileProvider. Before that it is a "cropped" file in the
	 * cache directory. The result is taken from the "Picture_croped" broadcast, because
	 * onActivityResult handles only imageRequestCode.
	 */
	private void cropImage(Uri source) {
		Uri imageURI = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			File pictureFile  = new File(createImageUri().getPath());
			imageURI = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", pictureFile);
		} else {
			imageURI = Uri
					.fromFile(new File(getActivity().getCacheDir(), "cropped"));
		}
		Crop.of(source, imageURI).asSquare().start(getActivity());
	}

	@Override
	public void onTabChanged() {

	}

	/**
	 * Position 0 gives birthMonth 1, matching the one-based numbering that getmonthIndex returns.
	 */
	public class MonthSpinnerListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			selectedMonth = parent.getItemAtPosition(pos).toString();
			birthMonth = pos + 1;

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}

	/**
	 * Compares the name exactly, including case, with the entries of R.array.months. A match at
	 * index 2 returns 3. No match returns 1, and a null month throws from equals.
	 */
	public int getmonthIndex(String month) {
		String[] time = getActivity().getResources().getStringArray(R.array.months);
		int index = 0;
		for (index = 0; index < time.length; index++) {
			if (month.equals(time[index])) {
				return index + 1;
			}

		}
		return 1;
	}

	/**
	 * Reads the target path and the encoded image bytes from the broadcast, decodes them to a
	 * bitmap, and writes it to that path as JPEG. Only a successful write stores the file name on
	 * the patient. A missing byte extra throws when its length is read.
	 */
	private BroadcastReceiver imageCropReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			imagePath =  intent.getStringExtra("imagePath");

			byte[] byteArray = intent.getByteArrayExtra("imageUri");
			Bitmap bitMap = BitmapFactory.decodeByteArray(byteArray, 0,
					byteArray.length);

			Boolean succeess = saveToFile(imagePath, bitMap);

			if(succeess){
				saveAndUploadIamge(imagePath);
			}

		}
	};

    /**
     * Puts the selection in order, because the cursor can sit before the anchor. The first italic
     * span overlapping the selection is removed as a whole, even outside the selection. Otherwise
     * italic is added over the selection. The text is then reloaded from its HTML with the
     * selection kept, and that HTML is returned.
     */
    private String toggleItalic(EditText editText) {

        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            int temp = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = temp;
        }

        Editable edit = editText.getText();
        boolean isExists = false;
        StyleSpan italicSpan = null;

        // Check if that text has any Span already applied
        for (CharacterStyle span : edit.getSpans(selectionStart, selectionEnd, StyleSpan.class)) {
            if (Typeface.ITALIC == ((StyleSpan) span).getStyle()) {
                italicSpan = (StyleSpan) span;
                isExists = true;
                break;
            }
        }

        if (isExists) {
            // Remove italic style
            edit.removeSpan(italicSpan);
        } else {
            // Add italic style
        	CommonUtils.addStyleSpan(Typeface.ITALIC, edit,
                    selectionStart,
                    selectionEnd,
                    0);
        }

        String editHtml = Html.toHtml(edit);
        CommonUtils.setHtmlKeepingSelection(editHtml, editText, selectionStart, selectionEnd);

        return editHtml;

    }

    /**
     * Works like toggleItalic with UnderlineSpan. The first underline found is removed whole, and
     * a new one is added with SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at its edges is not
     * underlined.
     */
    private String toggleUnderline(EditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            int temp = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = temp;
        }

        Editable edit = editText.getText();
        boolean isExists = false;
        UnderlineSpan underlineSpan = null;

        // Check if that text has any Span already applied
        for (UnderlineSpan span : edit.getSpans(selectionStart, selectionEnd, UnderlineSpan.class)) {
            underlineSpan = span;
            isExists = true;
            break;
        }

        if (isExists) {
            edit.removeSpan(underlineSpan);
        } else {
            CommonUtils.addUnderlineSpan(edit,
                    selectionStart,
                    selectionEnd, //indicate where formatting will start and end
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        String editHtml = Html.toHtml(edit);
        CommonUtils.setHtmlKeepingSelection(editHtml, editText, selectionStart, selectionEnd);

        return editHtml;
    }

    /**
     * Unlike the italic and underline toggles, every overlapping bold span is handled, and each is
     * split rather than dropped.
     */
    private String toggleBold(EditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            int temp = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = temp;
        }

        Editable edit = editText.getText();
        boolean isExists = false;

        // Check if that text has any Span already applied; every bold one is removed, and its
        // parts outside a selection stay bold
        for (CharacterStyle span : edit.getSpans(selectionStart, selectionEnd, StyleSpan.class)) {
            if (Typeface.BOLD == ((StyleSpan) span).getStyle()) {
                isExists = true;
                int spanStart = edit.getSpanStart(span);
                int spanEnd = edit.getSpanEnd(span);
                edit.removeSpan(span);
                // Example: bold over 0..10 and selection 3..6 gives new bold spans 0..3 and 6..10,
                // so only 3..6 becomes plain. With a collapsed cursor both tests fail and the
                // whole span loses bold.
                if (selectionStart < selectionEnd && spanStart < selectionStart) {
                    CommonUtils.addStyleSpan(Typeface.BOLD, edit, spanStart, selectionStart, 0);
                }
                if (selectionStart < selectionEnd && spanEnd > selectionEnd) {
                    CommonUtils.addStyleSpan(Typeface.BOLD, edit, selectionEnd, spanEnd, 0);
                }
            }
        }

        if (!isExists) {
            // Add bold style
			CommonUtils.addStyleSpan(Typeface.BOLD, edit,
                    selectionStart,
                    selectionEnd,
                    0);
        }

        String boldHtml = Html.toHtml(edit);
        CommonUtils.setHtmlKeepingSelection(boldHtml, editText, selectionStart, selectionEnd);
        return boldHtml;
    }

    /**
     * Removes every character style overlapping the selection, bold, italic and underline alike,
     * each in full. The Editable is changed in place, so unlike the toggles the text is not
     * reloaded from HTML. The HTML is only returned.
     */
    private String removeCharacterStyles(EditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            int temp = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = temp;
        }

        Editable edit = editText.getText();
        for (Object span : edit.getSpans(selectionStart, selectionEnd, Object.class)) {
            if (span instanceof CharacterStyle)
                edit.removeSpan(span);
        }
        String editHtml = Html.toHtml(edit);
        return editHtml;
    }

	/**
	 * Creates the session store, font loader and database helper that the rest of the class uses,
	 * then binds every on-screen view. fillData decides what each view shows. Phones use regular
	 * fonts with a few bold titles, and tablets use bold almost everywhere.
	 */
	private void bindViews(View view) {

		clinicSession = new PreferenceStore();
		fontHelper = new FontLoader(getActivity());
		patientDb = new DatabaseHelper();
		profileImage = (RoundedImageView) view.findViewById(R.id.img_profile);
		refreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.subsdetailmonth);


		fatherNameLabel = (TextView) view.findViewById(R.id.txt_duedate);
		titleDob = (TextView) view.findViewById(R.id.txt_title_dob);
		titleMember = (TextView) view
				.findViewById(R.id.txt_title_member);

		titleClinicalNotes = (TextView) view
				.findViewById(R.id.txt_title_clinical_notes);

		titleMotherName = (TextView) view
				.findViewById(R.id.txt_title_mother_name);
		clinicSettingText = (TextView) view.findViewById(R.id.txt_clinicsetting);
		 noteText = (TextView) view.findViewById(R.id.txt_note);
		motherNameLabel = (TextView) view.findViewById(R.id.txt_member_email);
		birthdateText = (TextView) view.findViewById(R.id.txt_date_long);
		titleCompany = (TextView) view
				.findViewById(R.id.txt_title_company);
		genderText = (TextView) view.findViewById(R.id.txt_email);
		titleDuration = (TextView) view.findViewById(R.id.txt_title_duration);
		ageText = (TextView) view.findViewById(R.id.txt_address);
		titleAddress = (TextView) view.findViewById(R.id.txt_title_address);
		titleNight = (TextView) view
				.findViewById(R.id.txt_title_night);
		dueText = (TextView) view.findViewById(R.id.txt_due);
		titleDays = (TextView) view.findViewById(R.id.txt_title_days);

		altPhoneText = (TextView) view.findViewById(R.id.txt_addressc);
		titleAdvice = (TextView) view.findViewById(R.id.txt_title_advice);
		phoneText = (TextView) view.findViewById(R.id.txt_patient_no);
		titleOtherNotes = (TextView) view
				.findViewById(R.id.txt_title_other_notes);
		addressText = (TextView) view.findViewById(R.id.txt_addcustomeTime);
		timeTitle = (TextView) view.findViewById(R.id.txt_time_title);
		occupationText = (TextView) view.findViewById(R.id.txt_noadss);
		titleMotes = (TextView) view.findViewById(R.id.txt_title_motes);
		companyText = (TextView) view.findViewById(R.id.txt_clinicname);
		titleBloodType = (TextView) view.findViewById(R.id.txt_title_bloodtype1);
		heightText = (TextView) view.findViewById(R.id.txt_goto);

		titleEmail = (TextView) view.findViewById(R.id.txt_title_email);
		 weightText = (TextView) view.findViewById(R.id.txt_username);
		titleUpgrade = (TextView) view.findViewById(R.id.txt_title_upgrade);
		bloodTypeText = (TextView) view.findViewById(R.id.txt_appointmentlist);
		titleAfternoon = (TextView) view
				.findViewById(R.id.txt_title_afternoon);
		titleMedication = (TextView) view
				.findViewById(R.id.txt_title_medication);
		 motherNameText = (TextView) view.findViewById(R.id.txt_mother_name);
		 fatherNameText = (TextView) view.findViewById(R.id.txt_father_name);
		patientIdText = (TextView) view.findViewById(R.id.txt_occupationname);
		sinceText = (TextView) view.findViewById(R.id.txt_setup_clinic);
		 lastVisitText = (TextView) view.findViewById(R.id.txt_user_phone_number);
		otherNoteText = (TextView) view.findViewById(R.id.txtMedicineTitle);
		customFieldList = (CustomFieldListView) view.findViewById(R.id.listview_customefield);
		if (!MainApplication.isTablet()) {
			fatherNameLabel.setTypeface(fontHelper.getFont_Regular());
			titleDob.setTypeface(fontHelper.getFont_Regular());
			titleMember.setTypeface(fontHelper.getFont_Regular());

			titleClinicalNotes.setTypeface(fontHelper.getFont_Regular());

			titleMotherName.setTypeface(fontHelper.getFont_Regular());
			clinicSettingText.setTypeface(fontHelper.getFont_Regular());
			 noteText.setTypeface(fontHelper.getFont_Regular());
			motherNameLabel.setTypeface(fontHelper.getFont_Regular());
			birthdateText.setTypeface(fontHelper.getFont_Regular());
			titleCompany
					.setTypeface(fontHelper.getFont_Regular());
			genderText.setTypeface(fontHelper.getFont_Regular());
			titleDuration.setTypeface(fontHelper.getFont_Regular());
			ageText.setTypeface(fontHelper.getFont_Regular());
			titleAddress.setTypeface(fontHelper.getFont_Regular());
			titleNight
					.setTypeface(fontHelper.getFont_bold());
			dueText.setTypeface(fontHelper.getFont_Regular());
			titleDays.setTypeface(fontHelper.getFont_Regular());

			altPhoneText.setTypeface(fontHelper.getFont_Regular());
			titleAdvice.setTypeface(fontHelper.getFont_Regular());
			phoneText.setTypeface(fontHelper.getFont_Regular());
			titleOtherNotes
					.setTypeface(fontHelper.getFont_Regular());
			addressText.setTypeface(fontHelper.getFont_Regular());
			timeTitle.setTypeface(fontHelper.getFont_bold());
			occupationText.setTypeface(fontHelper.getFont_Regular());
			titleMotes.setTypeface(fontHelper.getFont_Regular());
			companyText.setTypeface(fontHelper.getFont_Regular());
			titleBloodType.setTypeface(fontHelper.getFont_Regular());
			heightText.setTypeface(fontHelper.getFont_Regular());

			titleEmail.setTypeface(fontHelper.getFont_Regular());
			weightText.setTypeface(fontHelper.getFont_Regular());
			titleUpgrade.setTypeface(fontHelper.getFont_Regular());
			bloodTypeText.setTypeface(fontHelper.getFont_Regular());
			titleAfternoon
					.setTypeface(fontHelper.getFont_Regular());

			titleMedication
					.setTypeface(fontHelper.getFont_bold());
			motherNameText.setTypeface(fontHelper.getFont_bold());
			fatherNameText.setTypeface(fontHelper.getFont_Regular());
			patientIdText.setTypeface(fontHelper.getFont_Regular());
			sinceText.setTypeface(fontHelper.getFont_Regular());
			lastVisitText.setTypeface(fontHelper.getFont_Regular());
		} else {

			fatherNameLabel.setTypeface(fontHelper.getFont_bold());
			titleDob.setTypeface(fontHelper.getFont_bold());
			titleMember.setTypeface(fontHelper.getFont_bold());

			titleClinicalNotes.setTypeface(fontHelper.getFont_bold());

			titleMotherName.setTypeface(fontHelper.getFont_bold());
			clinicSettingText.setTypeface(fontHelper.getFont_bold());
			 noteText.setTypeface(fontHelper.getFont_bold());
			motherNameLabel.setTypeface(fontHelper.getFont_bold());
			birthdateText.setTypeface(fontHelper.getFont_bold());
			titleCompany
					.setTypeface(fontHelper.getFont_bold());
			genderText.setTypeface(fontHelper.getFont_bold());
			titleDuration.setTypeface(fontHelper.getFont_bold());
			ageText.setTypeface(fontHelper.getFont_bold());
			titleAddress.setTypeface(fontHelper.getFont_bold());
			titleNight
					.setTypeface(fontHelper.getFont_bold());
			dueText.setTypeface(fontHelper.getFont_bold());
			titleDays.setTypeface(fontHelper.getFont_bold());

			altPhoneText.setTypeface(fontHelper.getFont_bold());
			titleAdvice.setTypeface(fontHelper.getFont_bold());
			phoneText.setTypeface(fontHelper.getFont_bold());
			titleOtherNotes
					.setTypeface(fontHelper.getFont_bold());
			addressText.setTypeface(fontHelper.getFont_bold());
			timeTitle.setTypeface(fontHelper.getFont_bold());
			occupationText.setTypeface(fontHelper.getFont_bold());
			titleMotes.setTypeface(fontHelper.getFont_bold());
			companyText.setTypeface(fontHelper.getFont_bold());
			titleBloodType.setTypeface(fontHelper.getFont_bold());
			heightText.setTypeface(fontHelper.getFont_bold());

			titleEmail.setTypeface(fontHelper.getFont_bold());
			weightText.setTypeface(fontHelper.getFont_bold());
			titleUpgrade.setTypeface(fontHelper.getFont_bold());
			bloodTypeText.setTypeface(fontHelper.getFont_bold());
			titleAfternoon
					.setTypeface(fontHelper.getFont_bold());

			titleMedication
					.setTypeface(fontHelper.getFont_bold());
			motherNameText.setTypeface(fontHelper.getFont_bold());
			fatherNameText.setTypeface(fontHelper.getFont_bold());
			lastVisitText.setTypeface(fontHelper.getFont_Regular());
			sinceText.setTypeface(fontHelper.getFont_bold());

		}
		// These rows are the tap targets that setClickListeners connects to the dialogs.
		appointmentsLayout = view.findViewById(R.id.lv_appointments);
		customFieldLayout = view.findViewById(R.id.lv_addpatients);
		nextVisitLayout = view.findViewById(R.id.lv_nextvisit_value);
		dateTimeLayout = view.findViewById(R.id.lv_datetime);
		notesLayout = view.findViewById(R.id.lv_notes);

		// This fragment is the refresh listener, so a swipe calls onRefresh.
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.tabUnderLine));

	}

	/**
	 * appointmentsLayout opens the base-info dialog, customFieldLayout the address dialog,
	 * nextVisitLayout the notes dialog, and dateTimeLayout the name dialog. notesLayout opens
	 * OtherNotesFragment3, and the profile image opens the picker.
	 */
	private void setClickListeners() {
		appointmentsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showBaseInfoDialog();
			}
		});

		customFieldLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showEditAddressDialog();
			}
		});

		nextVisitLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showNotesDialog();
			}
		});

		notesLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivity	mainActivity = (MainActivity) getActivity();

				((MainActivity) getActivity()).currentScreen = 18;
				// Uses add rather than replace, so this fragment stays underneath. The back-stack
				// entry lets Back remove the notes fragment again.
				getActivity()
						.getSupportFragmentManager()
						.beginTransaction()
						.add(R.id.fl_container, OtherNotesFragment3.newInstance(patient,otherNoteText.getText().toString()),
								AppConstants.dialogFragTag)
						.addToBackStack(PersonalInfoFragment.class.getName())
						.commit();
			}
		});

		dateTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openChangeNameDialog();
			}
		});

		profileImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The picker is allowed up to 10 images with camera and folder view.
				// onActivityResult uses only the last one returned.
				Intent intent = new Intent(getActivity(), ImagePickerActivity2.class);
				intent.putExtra("folderMode", true);
				intent.putExtra("mode", 1);
				intent.putExtra("limit", 10);
				intent.putExtra("showCamera", true);
				intent.putExtra("selectedImages", selectedImages);
				intent.putExtra("folderTitle", "Album");
				intent.putExtra("imageTitle", "Tap to select images");

				intent.putExtra("imageDirectory", "Camera");
				intent.putExtra("imageForHeader",false);
				startActivityForResult(intent, imageRequestCode);
			}
		});
	}

	/**
	 * Names a new JPEG from CommonUtils.builderFromFile for the folder plus
	 * AppUtils.getProfileUniqueId, so each crop gets its own file. The URI is also kept in
	 * pendingUri.
	 */
	private Uri createImageUri( ){
		File mainDirFolder = new File(imageFolder);
		StringBuilder uniqueId = CommonUtils.builderFromFile(mainDirFolder);
		uniqueId.append(AppUtils.getProfileUniqueId());
		uniqueId.append(".jpg");
		File mainDirectory = new File(mainDirFolder,uniqueId.toString());
		pendingUri = Uri.fromFile(mainDirectory);
		return pendingUri;
	}

	/**
	 * Everything runs in one try. When the patient is missing, the first dereference throws, the
	 * exception is printed, and the views keep their old text. Each optional field is written only
	 * when non-null, so a field cleared in storage as null keeps its old text on screen.
	 */
	public void fillData() {

		try {
			patient = patientDb.getPatient(patientId);
			// The enclosing PersonalInfoFragment2, found by its tag, shows the full name as its
			// title when present.
			PersonalInfoFragment2 fragment2 = (PersonalInfoFragment2) getActivity()
					.getSupportFragmentManager().findFragmentByTag(AppConstants.patientVisitDetailFragTag);
			if (fragment2 != null)
				fragment2.setTitle(patient.getFirst_name() + " "
						+ patient.getLast_name());
			motherNameText.setText(patient.getFirst_name() + " "
					+ patient.getLast_name());
			patientIdText.setText("PATIENT ID " + patient.getPatient_id());
			sinceText.setText("SINCE "+DateUtils.changeDateFormat(DateUtils.REALM_DATE_FORMAT,
					DateUtils.MEDIUM_DATE_FORMAT, patient.getCreated_date()
							.toString()));
			if (patient.getOther_note() != null) {

				otherNoteText.setText(Html.fromHtml(patient
						.getOther_note()));
			}
			if (patient.getPatient_profile() != null) {
				loadProfileImage(patient.getPatient_profile());
			}
			// fatherNameText first gets the age, then "gender/age" when a gender is stored. For
			// example, "Female" and 34 give "Female/34".
			if (patient.getAge() != null) {
				ageText.setText("" + patient.getAge());
				fatherNameText.setText( "" + patient.getAge());
			}
			if (patient.getGender() != null) {
				genderText.setText(patient.getGender());

				fatherNameText.setText( patient.getGender() + "/" + patient.getAge());
			}

			if (patient.getBirthdate() != null) {
				birthdateText.setText(patient.getBirthdate());


			}

			if (patient.getFather_name() != null) {
				fatherNameLabel.setText(patient.getFather_name());

			}

			if (patient.getMother_name() != null) {
				motherNameLabel.setText(patient.getMother_name());

			}

			if (patient.getAddress() != null) {
				addressText.setText(patient.getAddress());

			}

			if (patient.getPhone() != null) {
				phoneText.setText(patient.getPhone());

			}

			if (patient.getAlt_phone() != null) {
				altPhoneText.setText(patient.getAlt_phone());

			}

			if (patient.getEmail() != null) {
				dueText.setText(patient.getEmail());

			}

			if (patient.getCompany() != null) {
				clinicSettingText.setText(patient.getCompany());

			}

			if (patient.getOccupation() != null) {

				noteText.setText(patient.getOccupation());


			}

			if (patient.getBlood_type() != null) {

				bloodTypeText.setText(patient.getBlood_type());

			}
			if (patient.getWeight() != null) {

				weightText.setText(patient.getWeight());
			}
			if (patient.getHeight() != null) {

				heightText.setText(patient.getHeight());
			}
			// The list is rebuilt only when the patient has stored custom fields. Otherwise the
			// list keeps whatever it showed before.
			if (patient.getOther() != null) {
				customFields.clear();
				customFields.putAll(AppUtils.JSONstringtoMap(patient.getOther()));
				customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, false);
				customFieldList.setAdapter(customFieldAdapter);
			}

			String patientObjId =  patient.getPatient_id();
			// The last appointment in the list returned by getAppointmentByPatient gives the
			// last-visit line. A null date or an empty list shows "--". Any error here is caught
			// separately, so the rest of the screen is already filled.
			appointments = patientDb.getAppointmentByPatient(patientObjId);

			try {
				int size =appointments.size();

				if (size>0) {
					Appointment appointment = appointments.get(appointments.size()-1);
					Date modifiedDate = appointment.getLast_visit_date();
					if(modifiedDate == null || modifiedDate.equals("")){
						lastVisitText.setText("--");
					}else{
						lastVisitText.setText("Last visited on "+DateUtils.changeDateFormat(DateUtils.REALM_DATE_FORMAT,
								DateUtils.MEDIUM_DATE_FORMAT, appointment.getLast_visit_date().toString()));

					}

				} else if(size == 0){
					lastVisitText.setText("--");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
