/*
 * Shows and edits one patient's personal details. onCreateView reads the patient id from the
 * arguments into the static patientId, and onActivityCreated binds the views, wires the tap
 * targets and calls fillData, which reloads the Patient from DatabaseHelper and writes its fields
 * into the summary views. Each tap target opens a dialog (base info, address, notes, name) or a
 * notes fragment; a dialog save changes the Patient or PatientNote between beginTransaction and
 * commitTransaction on patientDb.database, dismisses, and refreshes the views through fillData or
 * refreshPatientNotes. Custom label/value pairs live in the static customFields map, which the
 * dialogs fill and the saves serialize to JSON. Tapping the photo starts an image picker, the pick
 * is cropped, and a local broadcast carrying the cropped bytes is written to a file whose name
 * becomes the patient's profile picture.
 */
package app.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.torbetec.mrpatient.ImageHelper.cropimage.Crop;
import com.torbetec.mrpatient.utils.TabChangeListner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;

import app.resources.DeviceUtils;
import app.resources.MainActivity;
import app.resources.PasswordVisibilityHelper;
import app.patient.adapter.CustomFieldAdapter;
import app.database.DatabaseHelper;
import app.model2.Appointment;
import app.model2.Patient;
import app.model2.PatientNote;
import app.font.FontManager;
import app.gallery.GalleryImage;
import app.gallery.ImagePickerActivity2;
import app.notes.OtherNotesFragment3;
import app.util.AppConstants;
import app.util.AppLogger;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.CustomFieldListView;
import app.util.DateUtils;
import app.util.DateValidator;
import app.util.FormValidator;
import common.util.CommonUtils;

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

/**
 * The fragment is its own SwipeRefreshLayout listener, so a pull runs onRefresh below;
 * onTabChanged is the TabChangeListner hook and does nothing here. Local broadcast receivers are
 * registered in onResume, and all but the picture receiver are removed again in onPause.
 */
@SuppressWarnings("WeakerAccess")
public class PersonalInfoFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,TabChangeListner{

	/**
	 * Summary views on the fragment layout. Their names do not describe what fillData writes into
	 * them: dueDate receives the father's name, memberEmail the mother's name, motherName the full
	 * name and fatherName the "gender/age" line. Check fillData and refreshPatientNotes before
	 * relying on a name.
	 */
	public TextView dueDate;
	public TextView titleDob;
	public TextView titleMember;
	public TextView titleClinicalNotes;
	public TextView titleMotherName;
	public TextView clinicSetting;
	public TextView noteText;
	public TextView memberEmail;
	public TextView dateLong;
	public TextView titleCompany;
	public TextView emailText;
	public TextView titleDuration;
	public TextView addressText;
	public TextView titleAddress;
	public TextView titleNight;
	public TextView dueText;
	public TextView titleDays;
	public TextView altAddress;
	public TextView titleAdvice;
	public TextView patientNo;
	public TextView titleOtherNotes;
	public TextView addressView;
	public TextView timeTitle;
	public TextView noAddress;
	public TextView titleMotes;
	public TextView clinicName;
	public TextView titleBloodType;
	public TextView gotoText;
	public TextView titleEmail;
	public TextView username;
	public TextView titleUpgrade;
	public TextView appointmentList;
	public TextView titleAfternoon;
	public TextView titleMedication;
	public TextView motherName;
	public TextView fatherName;
	public TextView occupationName;
	public TextView setupClinic;
	public TextView phoneNumber;
	public TextView medicineTitle;
	/**
	 * Shows the profile picture through loadProfileImage; tapping it starts ImagePickerActivity2
	 * from setClickListeners.
	 */
	public RoundedImageView profileImage;

	/**
	 * Tap targets that setClickListeners wires to the dialogs; they are private and assigned only
	 * in bindViews, so bindViews has to run first.
	 */
	private LinearLayout appointmentsLayout;
	private LinearLayout addPatientsLayout;
	private LinearLayout nextVisitLayout;
	private LinearLayout dateTimeLayout;
	private LinearLayout notesLayout;
	/**
	 * Fragment-level list of custom fields; fillData and refreshPatientNotes set its adapter,
	 * while the dialogs use their own ListView.
	 */
	public CustomFieldListView customFieldList;
	/**
	 * Set as a side effect of createPhotoUri, which cropImage calls on Android N and later to name
	 * the crop output file.
	 */
	private Uri photoUri = null;
	public String monthName;

	private final static int tabCount = 3;
	private static int pageLimit = tabCount - 1;
	private static int selectionMode = 1;
	private final int requestCodeCamera = 125;
	private final int requestCodeCrop = 126;
	/**
	 * Request code passed to startActivityForResult for the image picker and matched in
	 * onActivityResult; getCustomRequestCode exposes it to static callers.
	 */
	private int requestCodeGallery = 2000;

	/**
	 * Sent to the picker as the preselected images and replaced by the list the picker returns.
	 */
	public ArrayList<GalleryImage> selectedImages = new ArrayList<>();

	/**
	 * These editors belong to whichever dialog was opened last: showBaseInfoDialog assigns the
	 * day, year, age and date-of-birth fields, showChangeNameDialog the name fields, and they stay
	 * null until that dialog has been shown once.
	 */
	public EditText firstNameEdit, lastNameEdit,dayEdit, yearEdit, ageEdit, dobEdit;
	/**
	 * Created in bindViews and closed and nulled in onDestroy or onDetach, whichever comes first;
	 * any use after that point would hit null.
	 */
	public DatabaseHelper patientDb;
	public Spinner monthSpinner;
	public Patient patient = null;
	public FontManager fontManager;
	public CustomFieldAdapter customFieldAdapter;
	/**
	 * Static, so one map is shared by every instance of this fragment. showBaseInfoDialog,
	 * showNotesDialog and refreshPatientNotes can assign a new map; savePersonalInfo and saveNotes
	 * write whatever map is current as JSON.
	 */
	public static HashMap<String, String> customFields = new HashMap<>();
	public SwipeRefreshLayout swipeRefresh;
	public List<Appointment> appointments = new ArrayList<Appointment>();
	public AppPreferences session;
	/**
	 * Static and set in onCreateView, so creating another instance overwrites the id all instances
	 * use for their database lookups.
	 */
	public static String patientId = "";
	/**
	 * One-based month number (January = 1). It is set by getmonthIndex when the base info dialog
	 * is prefilled or by MonthSpinnerListener, and it stays null until one of them runs;
	 * calculateAge callers subtract one.
	 */
	public Integer monthIndex;
	/**
	 * Holds the chosen birth date for updateBirthdate; dateSetListener writes into it.
	 */
	public Calendar birthCalendar = Calendar.getInstance();
	private Uri cropUri = null;
	public String photoDir = AppConstants.profilePicturesDir;
	public String imagePath;
	/**
	 * Flags so onResume registers each receiver only once; unRegisterReciver clears them so the
	 * next resume registers again.
	 */
	public boolean close;
	public boolean dataSyncRegistered;
	public boolean otherNoteRegistered;

	/**
	 * Listens for the "DataSynced" action and reloads every summary view from the database.
	 */
	private BroadcastReceiver dataSyncedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			fillData();
		}
	};

	/**
	 * Last HTML returned by a toolbar toggle in the notes dialog. currentNoteEdit is the field the
	 * toolbar acts on, and otherNoteHtml plays the same role for the other-notes dialog.
	 */
	public String currentNoteHtml = "";
	public EditText currentNoteEdit = null;
	public String otherNoteHtml = "";

	/**
	 * Listens for "UpdatePersonalOtherNote" and reloads only the other-note text into
	 * medicineTitle; nothing changes when the patient or its note is missing.
	 */
	private BroadcastReceiver otherNoteReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			patient = patientDb.getPatient(patientId);
			if (patient != null) {
				if (patient.getOther_note() != null) {
					// Android N added the flags argument to Html.fromHtml; older releases only
					// have the one-argument form.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						medicineTitle.setText(Html.fromHtml(patient.getOther_note(), Html.FROM_HTML_MODE_LEGACY));
					} else {
						//noinspection deprecation
						medicineTitle.setText(Html.fromHtml(patient.getOther_note()));
					}
				}
			}
		}
	};

	/**
	 * Listens for "closeDialog". It stops the pull-to-refresh spinner that onRefresh left running
	 * and then reloads the views.
	 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			swipeRefresh.setRefreshing(false);
			fillData();
		}
	};

	/**
	 * Cuts the path at its last "/" through CommonUtils; saveAndUploadIamge stores the result, not
	 * the full path, on the patient.
	 */
	private String fileNameFromPath(String path) {
		return CommonUtils.substringAfterLast(path, "/", 1);
	}

	/**
	 * Copies the picked month into birthCalendar and lets updateBirthdate reject a future date or
	 * refresh dobEdit and ageEdit.
	 */
	public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			birthCalendar.set(Calendar.MONTH, monthOfYear);
			updateBirthdate();
		}

	};

	/**
	 * The age is the difference between the calendar years, less one while this year's birthday
	 * has not yet come. Born 1990-12-31 and checked on 2024-01-01, the result is "33".
	 */
	private String calculateAge(int year, int month, int day) {
		Calendar dob = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		// Calendar months are 0-based, so callers pass the 1-based monthIndex minus one.
		dob.set(year, month, day);
		int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
		// A second case: born on 10 March and checked on 9 March, the months match and 9 < 10, so
		// one year is taken off.
		if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
				|| (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return ((Integer) age).toString();
	}

	/*
	 * Binding Views
	 */
	private void bindViews(View rootView) {
		// The preferences, font manager and database helper are created here because fillData and
		// every dialog use them, and onActivityCreated calls bindViews before anything else.
		session = new AppPreferences();
		fontManager = new FontManager(getActivity());
		patientDb = new DatabaseHelper();
		profileImage = (RoundedImageView) rootView.findViewById(R.id.img_profile);
		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.subsdetailmonth);
		dueDate = (TextView) rootView.findViewById(R.id.txt_duedate);
		titleDob = (TextView) rootView.findViewById(R.id.txt_title_dob);
		titleMember = (TextView) rootView.findViewById(R.id.txt_title_member);
		titleClinicalNotes = (TextView) rootView.findViewById(R.id.txt_title_clinical_notes);
		titleMotherName = (TextView) rootView.findViewById(R.id.txt_title_mother_name);
		clinicSetting = (TextView) rootView.findViewById(R.id.txt_clinicsetting);
		noteText = (TextView) rootView.findViewById(R.id.txt_note);
		memberEmail = (TextView) rootView.findViewById(R.id.txt_member_email);
		dateLong = (TextView) rootView.findViewById(R.id.txt_date_long);
		titleCompany = (TextView) rootView.findViewById(R.id.txt_title_company);
		emailText = (TextView) rootView.findViewById(R.id.txt_email);
		titleDuration = (TextView) rootView.findViewById(R.id.txt_title_duration);
		addressText = (TextView) rootView.findViewById(R.id.txt_address);
		titleAddress = (TextView) rootView.findViewById(R.id.txt_title_address);
		titleNight = (TextView) rootView.findViewById(R.id.txt_title_night);
		dueText = (TextView) rootView.findViewById(R.id.txt_due);
		titleDays = (TextView) rootView.findViewById(R.id.txt_title_days);
		altAddress = (TextView) rootView.findViewById(R.id.txt_addressc);
		titleAdvice = (TextView) rootView.findViewById(R.id.txt_title_advice);
		patientNo = (TextView) rootView.findViewById(R.id.txt_patient_no);
		titleOtherNotes = (TextView) rootView.findViewById(R.id.txt_title_other_notes);
		addressView = (TextView) rootView.findViewById(R.id.txt_addcustomeTime);
		timeTitle = (TextView) rootView.findViewById(R.id.txt_time_title);
		noAddress = (TextView) rootView.findViewById(R.id.txt_noadss);
		titleMotes = (TextView) rootView.findViewById(R.id.txt_title_motes);
		clinicName = (TextView) rootView.findViewById(R.id.txt_clinicname);
		titleBloodType = (TextView) rootView.findViewById(R.id.txt_title_bloodtype1);
		gotoText = (TextView) rootView.findViewById(R.id.txt_goto);
		titleEmail = (TextView) rootView.findViewById(R.id.txt_title_email);
		username = (TextView) rootView.findViewById(R.id.txt_username);
		titleUpgrade = (TextView) rootView.findViewById(R.id.txt_title_upgrade);
		appointmentList = (TextView) rootView.findViewById(R.id.txt_appointmentlist);
		titleAfternoon = (TextView) rootView.findViewById(R.id.txt_title_afternoon);
		titleMedication = (TextView) rootView.findViewById(R.id.txt_title_medication);
		motherName = (TextView) rootView.findViewById(R.id.txt_mother_name);
		fatherName = (TextView) rootView.findViewById(R.id.txt_father_name);
		occupationName = (TextView) rootView.findViewById(R.id.txt_occupationname);
		setupClinic = (TextView) rootView.findViewById(R.id.txt_setup_clinic);
		phoneNumber = (TextView) rootView
				.findViewById(R.id.txt_user_phone_number);
		medicineTitle = (TextView) rootView
				.findViewById(R.id.txtMedicineTitle);
		customFieldList = (CustomFieldListView) rootView
				.findViewById(R.id.listview_customefield);
		// Phones get regular type with bold on a few headings; tablets get bold almost everywhere.
		// phoneNumber stays regular in both branches.
		if (!DeviceUtils.isTablet()) {
			dueDate.setTypeface(fontManager.getFont_Regular());
			titleDob.setTypeface(fontManager.getFont_Regular());
			titleMember.setTypeface(fontManager.getFont_Regular());
			titleClinicalNotes.setTypeface(fontManager.getFont_Regular());
			titleMotherName.setTypeface(fontManager.getFont_Regular());
			clinicSetting.setTypeface(fontManager.getFont_Regular());
			noteText.setTypeface(fontManager.getFont_Regular());
			memberEmail.setTypeface(fontManager.getFont_Regular());
			dateLong.setTypeface(fontManager.getFont_Regular());
			titleCompany.setTypeface(fontManager.getFont_Regular());
			emailText.setTypeface(fontManager.getFont_Regular());
			titleDuration.setTypeface(fontManager.getFont_Regular());
			addressText.setTypeface(fontManager.getFont_Regular());
			titleAddress.setTypeface(fontManager.getFont_Regular());
			titleNight.setTypeface(fontManager.getFont_bold());

			dueText.setTypeface(fontManager.getFont_Regular());
			titleDays.setTypeface(fontManager.getFont_Regular());
			altAddress.setTypeface(fontManager.getFont_Regular());
			titleAdvice.setTypeface(fontManager.getFont_Regular());
			patientNo.setTypeface(fontManager.getFont_Regular());
			titleOtherNotes.setTypeface(fontManager.getFont_Regular());
			addressView.setTypeface(fontManager.getFont_Regular());
			timeTitle.setTypeface(fontManager.getFont_bold());
			noAddress.setTypeface(fontManager.getFont_Regular());
			titleMotes.setTypeface(fontManager.getFont_Regular());
			clinicName.setTypeface(fontManager.getFont_Regular());
			titleBloodType.setTypeface(fontManager.getFont_Regular());
			gotoText.setTypeface(fontManager.getFont_Regular());
			titleEmail.setTypeface(fontManager.getFont_Regular());
			username.setTypeface(fontManager.getFont_Regular());
			titleUpgrade.setTypeface(fontManager.getFont_Regular());
			appointmentList.setTypeface(fontManager.getFont_Regular());
			titleAfternoon.setTypeface(fontManager.getFont_Regular());
			titleMedication.setTypeface(fontManager.getFont_bold());

			motherName.setTypeface(fontManager.getFont_bold());
			fatherName.setTypeface(fontManager.getFont_Regular());

			occupationName.setTypeface(fontManager.getFont_Regular());
			setupClinic.setTypeface(fontManager.getFont_Regular());
			phoneNumber.setTypeface(fontManager.getFont_Regular());
		} else {
			// Tablet branch; occupationName keeps its default typeface here because only the phone
			// branch sets it.
			dueDate.setTypeface(fontManager.getFont_bold());
			titleDob.setTypeface(fontManager.getFont_bold());
			titleMember.setTypeface(fontManager.getFont_bold());
			titleClinicalNotes.setTypeface(fontManager.getFont_bold());
			titleMotherName.setTypeface(fontManager.getFont_bold());
			clinicSetting.setTypeface(fontManager.getFont_bold());
			noteText.setTypeface(fontManager.getFont_bold());
			memberEmail.setTypeface(fontManager.getFont_bold());
			dateLong.setTypeface(fontManager.getFont_bold());
			titleCompany.setTypeface(fontManager.getFont_bold());
			emailText.setTypeface(fontManager.getFont_bold());
			titleDuration.setTypeface(fontManager.getFont_bold());
			addressText.setTypeface(fontManager.getFont_bold());
			titleAddress.setTypeface(fontManager.getFont_bold());
			titleNight.setTypeface(fontManager.getFont_bold());


			dueText.setTypeface(fontManager.getFont_bold());
			titleDays.setTypeface(fontManager.getFont_bold());
			altAddress.setTypeface(fontManager.getFont_bold() );
			titleAdvice.setTypeface(fontManager.getFont_bold());

			patientNo.setTypeface(fontManager.getFont_bold());
			titleOtherNotes.setTypeface(fontManager.getFont_bold());
			addressView.setTypeface(fontManager.getFont_bold());
			timeTitle.setTypeface(fontManager.getFont_bold());
			noAddress.setTypeface(fontManager.getFont_bold());
			titleMotes.setTypeface(fontManager.getFont_bold());
			clinicName.setTypeface(fontManager.getFont_bold());
			titleBloodType.setTypeface(fontManager.getFont_bold());
			gotoText.setTypeface(fontManager.getFont_bold());
			titleEmail.setTypeface(fontManager.getFont_bold());
			username.setTypeface(fontManager.getFont_bold());
			titleUpgrade.setTypeface(fontManager.getFont_bold());
			appointmentList.setTypeface(fontManager.getFont_bold());

			titleAfternoon.setTypeface(fontManager.getFont_bold());
			titleMedication.setTypeface(fontManager.getFont_bold());

			motherName.setTypeface(fontManager.getFont_bold());
			fatherName.setTypeface(fontManager.getFont_bold());

			phoneNumber.setTypeface(fontManager.getFont_Regular());
			setupClinic.setTypeface(fontManager.getFont_bold());
		}

		// These lookups must come before setClickListeners, which attaches a listener to each of
		// these layouts.
		appointmentsLayout = (LinearLayout) rootView
				.findViewById(R.id.lv_appointments);
		addPatientsLayout = (LinearLayout) rootView
				.findViewById(R.id.lv_addpatients);
		nextVisitLayout = (LinearLayout) rootView
				.findViewById(R.id.lv_nextvisit_value);
		dateTimeLayout = (LinearLayout) rootView
				.findViewById(R.id.lv_datetime);
		notesLayout = (LinearLayout) rootView
				.findViewById(R.id.lv_notes);

		// Pull-to-refresh calls back into onRefresh on this fragment.
		swipeRefresh
				.setOnRefreshListener(this);

		swipeRefresh.setColorSchemeColors(ContextCompat.getColor(
				getActivity(), R.color.tabUnderLine));
	}

	/**
	 * Orders the selection, then looks for an italic StyleSpan that overlaps it. If one is found,
	 * that whole span is removed, even the part outside the selection; if none is found, italic is
	 * added over the selection. For example, with italic on 1..8 and a selection of 3..5, all of
	 * 1..8 loses italic. The text is then turned into HTML and loaded back with the selection
	 * kept, and that HTML is returned.
	 */
	private String toggleItalic(EditText editText) {
		int startSelection = editText.getSelectionStart();
		int endSelection = editText.getSelectionEnd();
		// Swap if the user has selected from right -> left.
		if (startSelection > endSelection) {
			startSelection = editText.getSelectionEnd();
			endSelection = editText.getSelectionStart();
		}

		boolean exists = false;

		Editable text = editText.getText();
		StyleSpan[] existingSpans = text.getSpans(startSelection, endSelection, StyleSpan.class);
		StyleSpan existingStyleSpan = null;

		// Stops at the first italic span, so one click removes at most one italic span.
		for (StyleSpan styleSpan : existingSpans) {
			if (Typeface.ITALIC == styleSpan.getStyle()) {
				exists = true;
				existingStyleSpan = styleSpan;
				break;
			}
		}

		if (exists) {
			text.removeSpan(existingStyleSpan);
		} else {
			CommonUtils.setStyleSpan(Typeface.ITALIC, text, startSelection, endSelection, 0);
		}

		// Serialising and reloading turns the span edit into the same HTML form that saveNotes
		// stores.
		String newNoteHtml = Html.toHtml(text);
		CommonUtils.setHtmlKeepingSelection(newNoteHtml, editText, startSelection, endSelection);

		return newNoteHtml;
	}

	/**
	 * Builds a .jpg file in photoDir whose name comes from CommonUtils.builderFor plus
	 * AppUtility.getProfileUniqueId. It stores the Uri in photoUri as well as returning it.
	 */
	private Uri createPhotoUri() {
		File filePath = new File(photoDir);
		StringBuilder sb = CommonUtils.builderFor(filePath).append(AppUtility.getProfileUniqueId()).append(".jpg");
		photoUri = Uri.fromFile(new File(filePath, sb.toString()));
		return photoUri;
	}

	/**
	 * Wires the tap targets: appointmentsLayout opens the base info dialog, addPatientsLayout the
	 * address dialog, nextVisitLayout the notes dialog, notesLayout the other-notes fragment,
	 * dateTimeLayout the name dialog, and profileImage the image picker. The views must already be
	 * bound.
	 */
	private void setClickListeners() {
		appointmentsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBaseInfoDialog();
			}
		});
		addPatientsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAddressDialog();
			}
		});
		nextVisitLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showNotesDialog();
			}
		});
		notesLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity mainActivity = (MainActivity) getActivity();
				// MainActivity.fragmentNo is a static that is set before the transaction.
				MainActivity.fragmentNo = 18;
				// The notes fragment is added over fl_container rather than replacing it, receives
				// the patient and the note text currently shown, and goes on the back stack under
				// this class name, so Back returns here.
				getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container,
						OtherNotesFragment3.newInstance(patient, medicineTitle.getText().toString()), AppConstants.dialogFragmentTag)
						.addToBackStack(PersonalInfoFragment.class.getName()).commit();
			}
		});
		dateTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showChangeNameDialog();
			}
		});
		profileImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Extras for ImagePickerActivity2: folder mode, mode 1 with a limit of 10, a
				// camera option, the current selection and labels. The chosen images come back
				// under "selectedImages".
				final Intent galleryIntent;
				galleryIntent = new Intent(getActivity(), ImagePickerActivity2.class);
				galleryIntent.putExtra("folderMode", true);
				galleryIntent.putExtra("mode", 1);
				galleryIntent.putExtra("limit", 10);
				galleryIntent.putExtra("showCamera", true);
				galleryIntent.putExtra("selectedImages", selectedImages);
				galleryIntent.putExtra("folderTitle", "Album");
				galleryIntent.putExtra("imageTitle", "Tap to select images");
				galleryIntent.putExtra("imageDirectory", "Camera");
				galleryIntent.putExtra("imageForHeader", false);
				// Started from the fragment rather than the activity, so the result is delivered
				// to this fragment's onActivityResult.
				PersonalInfoFragment.this.startActivityForResult(galleryIntent, requestCodeGallery);
			}
		});
	}

	/*
	 * Actions on field change
	 */
	private void updateBirthdate() {
		// A birth date later than now only shows the strBirthdate alert and leaves both fields as
		// they were. Otherwise the date goes into dobEdit with "MMM dd yyyy" in the device locale,
		// for example "Mar 05 1990", and the age is recomputed.
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
		if (birthCalendar.getTime().after(Calendar.getInstance().getTime())) {
			AppUtility.alert(getActivity(), getResources().getString(R.string.app_name),
					getResources().getString(R.string.strBirthdate));
		}else {
			CommonUtils.setFormattedDate(birthCalendar, sdf, dobEdit);

			// A failure in the age step is printed and swallowed, so the date already written
			// stays even when the age does not update.
			try {
				ageEdit.setText(calculateAge(birthCalendar.get(Calendar.YEAR),
						birthCalendar.get(Calendar.MONTH), birthCalendar.get(Calendar.DAY_OF_MONTH)));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*
	 * Form Validation
	 */
	private boolean validateNames() {
		// Both names must pass validateStringPresence; because of && the last name is not checked
		// when the first name fails.
		FormValidator formValidator = new FormValidator(getActivity());
		return formValidator.validateStringPresence(firstNameEdit) && formValidator.validateStringPresence(lastNameEdit);
	}

	/**
	 * Opens the base info dialog, prefilled from patient. The day, year, age and date-of-birth
	 * editors and the month spinner are stored in fields so that savePersonalInfo and the age
	 * listeners can read them. The custom-field row, the age recalculation and Save are wired
	 * here, and the window is sized before it is shown.
	 */
	private void showBaseInfoDialog() {
		final Dialog dialog = new Dialog(getActivity());
		CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true,
                R.layout.dialog_baseinfo );
		TextView timeTitle = (TextView) dialog.findViewById(R.id.txt_title_night);
		TextView noText = (TextView) dialog.findViewById(R.id.txtDuration);
		TextView address = (TextView) dialog.findViewById(R.id.txt_title_address);
		TextView duration = (TextView) dialog.findViewById(R.id.txt_title_duration);
		TextView company = (TextView) dialog.findViewById(R.id.txt_title_company);
		TextView dob = (TextView) dialog.findViewById(R.id.txt_title_dob);
		TextView member = (TextView) dialog.findViewById(R.id.txt_title_member);
		TextView clincalNotesTitle = (TextView) dialog
				.findViewById(R.id.txt_title_clinical_notes);
		TextView motherTitle = (TextView) dialog
				.findViewById(R.id.txt_title_mother_name);
		TextView email = (TextView) dialog.findViewById(R.id.txt_title_email);
		TextView afternoon = (TextView) dialog
				.findViewById(R.id.txt_title_afternoon);
		TextView upgrade = (TextView) dialog
				.findViewById(R.id.txt_title_upgrade);
		TextView done = (TextView) dialog.findViewById(R.id.txt_action);
		ListView customefield = (ListView) dialog
				.findViewById(R.id.customefield);
		LinearLayout customefieldEntryView = (LinearLayout) dialog
				.findViewById(R.id.lv_clinicalnotes);
		ImageView imgSave = (ImageView) dialog
				.findViewById(R.id.img_save_customefield);
		ImageView imgAdd = (ImageView) dialog.findViewById(R.id.img_save_add);
		// A new spinner is assigned on every open; its listener keeps monthName and monthIndex in
		// step with the chosen item.
		monthSpinner = (Spinner) dialog
				.findViewById(R.id.spinnerEMonth);

		monthSpinner.setOnItemSelectedListener(new MonthSpinnerListener());

		dayEdit = (EditText) dialog.findViewById(R.id.edt_day);
		yearEdit = (EditText) dialog.findViewById(R.id.edt_year);
		ageEdit = (EditText) dialog.findViewById(R.id.edt_age);
		dobEdit = (EditText) dialog.findViewById(R.id.edt_dob);
		final EditText fatherName = (EditText) dialog
				.findViewById(R.id.edt_father_name);
		final EditText motherName = (EditText) dialog
				.findViewById(R.id.edt_mother_name);
		final EditText companyName = (EditText) dialog
				.findViewById(R.id.edt_companyname);
		final EditText occupation = (EditText) dialog
				.findViewById(R.id.edt_occupationname);
		final EditText lable = (EditText) dialog
				.findViewById(R.id.edt_lable);
		final EditText value = (EditText) dialog
				.findViewById(R.id.edt_value);
		final EditText weightEdit = (EditText) dialog
				.findViewById(R.id.edt_weight);
		final EditText hieghtEdit = (EditText) dialog
				.findViewById(R.id.edt_hieght);
		final EditText bloodTypeEdit = (EditText) dialog
				.findViewById(R.id.edt_bloodtype);
		RadioButton femaleRd = (RadioButton) dialog
				.findViewById(R.id.rd_female);
		RadioButton unpaidRd = (RadioButton) dialog
				.findViewById(R.id.rbUnpaid);
		// Final copies so the anonymous listeners below can capture these views.
		final LinearLayout customEntryView = customefieldEntryView;
		RadioButton maleRd = (RadioButton) dialog.findViewById(R.id.rd_male);
		Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		final RadioGroup genderRg = (RadioGroup) dialog
				.findViewById(R.id.rel_audio);
		Button save = (Button) dialog.findViewById(R.id.btn_save);
		final TextView durationAlert = noText;
		final Dialog baseInfoDialog = dialog;
		// The date warning starts hidden; savePersonalInfo shows it when the date fails
		// validation.
		durationAlert.setVisibility(View.GONE);

		timeTitle.setTypeface(fontManager.getFont_bold());
		timeTitle.setTypeface(fontManager.getFont_Regular());
		ageEdit.setTypeface(fontManager.getFont_Regular());
		dobEdit.setTypeface(fontManager.getFont_Regular());
 		dayEdit.setTypeface(fontManager.getFont_Regular());
		yearEdit.setTypeface(fontManager.getFont_Regular());
		fatherName.setTypeface(fontManager.getFont_Regular());
		motherName.setTypeface(fontManager.getFont_Regular());
		companyName.setTypeface(fontManager.getFont_Regular());
		occupation.setTypeface(fontManager.getFont_Regular());

			lable.setTypeface(fontManager.getFont_Regular());
			value.setTypeface(fontManager.getFont_Regular());
			weightEdit.setTypeface(fontManager.getFont_Regular());
			hieghtEdit.setTypeface(fontManager.getFont_Regular());
			bloodTypeEdit.setTypeface(fontManager.getFont_Regular());
		unpaidRd.setTypeface(fontManager.getFont_Regular());
		maleRd.setTypeface(fontManager.getFont_Regular());
		femaleRd.setTypeface(fontManager.getFont_Regular());
		cancel.setTypeface(fontManager.getFont_Regular());
		save.setTypeface(fontManager.getFont_Regular());
		// Tablets switch most controls to bold; the date-of-birth, day and year editors stay
		// regular.
		if (DeviceUtils.isTablet()) {

			timeTitle.setTypeface(fontManager.getFont_bold());
			cancel.setTypeface(fontManager.getFont_bold());
			save.setTypeface(fontManager.getFont_bold());
			ageEdit.setTypeface(fontManager.getFont_bold());
			dobEdit.setTypeface(fontManager.getFont_Regular());
			fatherName.setTypeface(fontManager.getFont_bold());
			motherName.setTypeface(fontManager.getFont_bold());
			companyName.setTypeface(fontManager.getFont_bold());
			occupation.setTypeface(fontManager.getFont_bold());

				lable.setTypeface(fontManager.getFont_bold());
				value.setTypeface(fontManager.getFont_bold());
				weightEdit.setTypeface(fontManager.getFont_bold());
				hieghtEdit.setTypeface(fontManager.getFont_bold());
				bloodTypeEdit.setTypeface(fontManager.getFont_bold());
			unpaidRd.setTypeface(fontManager.getFont_bold());
			maleRd.setTypeface(fontManager.getFont_bold());
			femaleRd.setTypeface(fontManager.getFont_bold());
			dayEdit.setTypeface(fontManager.getFont_Regular());
			yearEdit.setTypeface(fontManager.getFont_Regular());
		}


		if(patient != null) {
			if (patient.getAge() != null)
				ageEdit.setText(CommonUtils.newBuilder("").append(patient.getAge()).toString());
			if (patient.getBirthdate() != null) {
				// The stored birthdate must have at least three space-separated parts, month name
				// then day then year, the form savePersonalInfo writes; with fewer parts, parts[1]
				// or parts[2] throws. For "Mar 05 1990", where "Mar" is the third entry of
				// R.array.months, monthIndex is 3 and the spinner gets position 2.
				String[] parts = patient.getBirthdate().split(" ");
				monthName = parts[0];
				monthIndex = getmonthIndex(monthName);
				monthSpinner.setSelection(monthIndex - 1);
				dayEdit.setText(parts[1]);
				yearEdit.setText(parts[2]);
			}
			if (patient.getGender() != null) {
				if (patient.getGender().equals("Male")) {
					femaleRd.setChecked(true);
				} else if (patient.getGender().equals("Female")) {
					unpaidRd.setChecked(true);
				} else {
					maleRd.setChecked(true);
				}
			}
			// Each text field is filled only when the stored value is non-null, so missing values
			// leave the layout's own text.
			if (patient.getFather_name() != null)
				fatherName.setText(patient.getFather_name());
			if (patient.getMother_name() != null)
				motherName.setText(patient.getMother_name());
			if (patient.getWeight() != null)
				weightEdit.setText(patient.getWeight());
			if (patient.getHeight() != null)
				hieghtEdit.setText(patient.getHeight());
			if (patient.getBlood_type() != null)
				bloodTypeEdit.setText(patient.getBlood_type());

			if (patient.getCompany() != null)
				companyName.setText(patient.getCompany());
			if (patient.getOccupation() != null)
				occupation.setText(patient.getOccupation());
			// The map is replaced and refilled from the patient's stored JSON, so a note's fields
			// left by the notes dialog are not kept. This adapter is shown only inside the dialog list.
			customFields = new HashMap<String, String>();
			if (patient.getOther() != null) {
				customFields.clear();
				customFields.putAll(AppUtility.JSONstringtoMap(patient.getOther()));
			}
			customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, false, this);
		}else{
			// Without a patient, the empty map and an adapter built with true are also set on the
			// fragment's list, not only on the dialog's list.
			customFields=new HashMap<String,String>();
			customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, true, this);
			customFieldList.setAdapter(customFieldAdapter);
		}
		// Shows the entry row for a new custom field with both editors blank.
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCustomFieldEntry(customEntryView, lable, value, v);
			}
		});
		// The dialog's list shows the adapter from whichever branch above ran.
		customefield.setAdapter(customFieldAdapter);
		final ListView customFieldListView=customefield;
		// On the Done key in the label field, the value is stored under the label in customFields,
		// the entry row is hidden, and the dialog list gets a new adapter over the map. Returning
		// false leaves the action unconsumed.
		lable.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {

					if (lable.getText().toString() != null
							&& value.getText().toString() != null) {
						CommonUtils.putFieldValue(value, customFields, lable.getText()
								.toString());

					}
					customEntryView.setVisibility(View.GONE);

					customFieldAdapter = new CustomFieldAdapter(
							getActivity(), customFields, true, PersonalInfoFragment.this);
					customFieldListView.setAdapter(customFieldAdapter);
				}
				return false;
			}

		});

		final EditText lableField = lable;
		// Done in the value field stores the pair exactly as Done in the label field does.
		value.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {

				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if (lableField.getText().toString() != null
							&& value.getText().toString() != null) {
						CommonUtils.putFieldValue(value, customFields, lableField.getText()
								.toString());

					}
					customEntryView.setVisibility(View.GONE);

					customFieldAdapter = new CustomFieldAdapter(
							getActivity(), customFields, true, PersonalInfoFragment.this);
					customFieldListView.setAdapter(customFieldAdapter);
				}
				return false;
			}
		});
		final EditText lableField2 = lable;
		// The add icon stores the pair the same way, without needing a keyboard action.
		imgAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (lableField2.getText().toString() != null
						&& value.getText().toString() != null) {
					CommonUtils.putFieldValue(value, customFields,
							lableField2.getText().toString());

				}
				customEntryView.setVisibility(View.GONE);

				customFieldAdapter = new CustomFieldAdapter(
						getActivity(), customFields, true, PersonalInfoFragment.this);
				customFieldListView.setAdapter(customFieldAdapter);
			}
		});

		final EditText lableField3 = lable;

		// Closes the entry row and blanks both editors without writing anything into customFields.
		imgSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customEntryView.setVisibility(View.GONE);
				lableField3.setText("");
				value.setText("");

			}
		});

		// On Next in the year field, once day and year both have text, the age is recomputed. For
		// example, year 1990, monthIndex 3 and day 5 call calculateAge(1990, 2, 5). Text that is
		// not a number makes parseInt throw.
		yearEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT && yearEdit.getText().length() > 0 && dayEdit.getText().length() > 0) {
					ageEdit.setText(calculateAge(Integer
							.parseInt(yearEdit.getText().toString()), monthIndex - 1,
							Integer.parseInt(dayEdit.getText().toString())));
				}
				return false;
			}
		});
		// Runs the same recalculation when the year field loses focus.
		yearEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!v.isFocused() && yearEdit.getText().length() > 0 && dayEdit.getText().length() > 0) {
					ageEdit.setText(calculateAge(Integer
							.parseInt(yearEdit.getText().toString()), monthIndex - 1,
							Integer.parseInt(dayEdit.getText().toString())));

				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				baseInfoDialog.dismiss();
			}
		});

		// Passes the dialog's own editors to savePersonalInfo; the date editors are read from the
		// fields assigned above.
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				savePersonalInfo(
						genderRg,
						baseInfoDialog,
						durationAlert,
						fatherName,
						motherName,
						companyName,
						occupation,
						weightEdit,
						hieghtEdit,
						bloodTypeEdit,
						arg0);
			}
		});
		// Phones get a width from CommonUtils.computeDialogWidth based on the screen width;
		// tablets wrap the content. Height always wraps, and the window is centred before
		// CommonUtils.applyAttributesAndShow shows the dialog. The other dialogs size themselves
		// the same way.
		int screenWidth = CommonUtils.getDisplaySize(
				getActivity().getWindowManager().getDefaultDisplay()).x;
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = baseInfoDialog.getWindow();
		lp.copyFrom(window.getAttributes());
		if (DeviceUtils.isTablet()) {
			int width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = width;
		} else {
			int dialogWidth = (int) (CommonUtils.computeDialogWidth(screenWidth,
					screenWidth, screenWidth, 0.07, screenWidth,
					screenWidth, screenWidth));
			lp.width = dialogWidth;
		}
		int height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = height;
		lp.gravity = Gravity.CENTER;
		CommonUtils.applyAttributesAndShow(window, lp, 0, baseInfoDialog);
	}

	/**
	 * Edits address, phone, alternate phone and email. The dialog is prefilled only when patient
	 * is loaded, but Save writes to patient without a check, so it depends on patient being
	 * non-null.
	 */
	private void showAddressDialog() {
		final Dialog dialog = new Dialog(getActivity());
		CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE,
				false, true, R.layout.dialog_edit_address);
		TextView timeTitle = (TextView) dialog.findViewById(R.id.txt_time_title);
		TextView txtOtherNotes = (TextView) dialog
				.findViewById(R.id.txt_title_other_notes);
		TextView advice = (TextView) dialog.findViewById(R.id.txt_title_advice);
		TextView days = (TextView) dialog.findViewById(R.id.txt_title_days);
		final EditText address = (EditText) dialog
				.findViewById(R.id.edt_address);
		final EditText phone = (EditText) dialog.findViewById(R.id.edt_phone);
		final EditText altPhone = (EditText) dialog
				.findViewById(R.id.edt_alt_phone);
		final EditText email = (EditText) dialog.findViewById(R.id.edt_email);
		Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		Button save = (Button) dialog.findViewById(R.id.btn_save);

		timeTitle.setTypeface(fontManager.getFont_bold());
		if (DeviceUtils.isTablet()) {
			timeTitle.setTypeface(fontManager.getFont_bold());
			cancel.setTypeface(fontManager.getFont_bold());
			save.setTypeface(fontManager.getFont_bold());
		}
		address.setTypeface(fontManager.getFont_Regular());
		phone.setTypeface(fontManager.getFont_Regular());
		altPhone.setTypeface(fontManager.getFont_Regular());
		email.setTypeface(fontManager.getFont_Regular());
		cancel.setTypeface(fontManager.getFont_Regular());
		save.setTypeface(fontManager.getFont_Regular());

		if(patient != null) {

			if (patient.getAddress() != null)
				address.setText(patient.getAddress());
			if (patient.getPhone() != null)
				phone.setText(patient.getPhone());
			if (patient.getAlt_phone() != null)
				altPhone.setText(patient.getAlt_phone());
			if (patient.getEmail() != null)
				email.setText(patient.getEmail());

		}

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The setters run between beginTransaction and commitTransaction on
				// patientDb.database, together with the sync flag and a UTC modification time.
				// fillData then reads the patient back and refreshes the summary.
				patientDb.database.beginTransaction();
				patient.setAddress(address.getText().toString());
				patient.setPhone(phone.getText().toString());
				patient.setAlt_phone(altPhone.getText().toString());
				patient.setEmail(email.getText().toString());
				patient.setSync(true);
				patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
				patientDb.database.commitTransaction();
				dialog.dismiss();
				fillData();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		// Same sizing as the base info dialog: computed width on phones, wrapped on tablets.
		int screenWidth = CommonUtils.getDisplaySize(
				getActivity().getWindowManager().getDefaultDisplay()).x;
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		if (DeviceUtils.isTablet()) {
			int width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = width;
		} else {
			int dialogWidth = (int) (CommonUtils.computeDialogWidth(screenWidth,
					screenWidth, screenWidth, 0.07, screenWidth,
					screenWidth, screenWidth));
			lp.width = dialogWidth;
		}
		int height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = height;
		lp.gravity = Gravity.CENTER;
		CommonUtils.applyAttributesAndShow(window,lp,0,dialog);
	}

	/**
	 * Opens the notes dialog. Its five fields hold styled text that is loaded from and saved to a
	 * PatientNote as HTML. Bold, italic, underline and clear act on currentNoteEdit, which the
	 * focus listeners keep pointed at the last field whose focus changed.
	 */
	private void showNotesDialog() {
		final Dialog dialog = new Dialog(getActivity());
		CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true,
                R.layout.dialog_notes);
		final EditText weightEdit = (EditText) dialog
				.findViewById(R.id.edt_weight);
		final EditText hieghtEdit = (EditText) dialog
				.findViewById(R.id.edt_hieght);
		final EditText bloodTypeEdit = (EditText) dialog
				.findViewById(R.id.edt_bloodtype);
		final EditText companyName = (EditText) dialog
				.findViewById(R.id.edt_company);
		final EditText occupation = (EditText) dialog
				.findViewById(R.id.edt_occupation);

		// Gives the toolbar a target before any field has received focus.
		currentNoteEdit = weightEdit;

		TextView nightTitle = (TextView) dialog.findViewById(R.id.txt_title_night);
		TextView txtTitleAfternoon = (TextView) dialog
				.findViewById(R.id.txt_title_afternoon);
		TextView txtTitleUpgrade = (TextView) dialog
				.findViewById(R.id.txt_title_upgrade);
		TextView txtTitleEmail = (TextView) dialog
				.findViewById(R.id.txt_title_email);
		TextView txtTitleBloodtype = (TextView) dialog
				.findViewById(R.id.txt_title_bloodtype1);
		TextView txtTitleMotes = (TextView) dialog
				.findViewById(R.id.txt_title_motes);
		final EditText lable = (EditText) dialog.findViewById(R.id.edt_lable);
		final EditText value = (EditText) dialog.findViewById(R.id.edt_value);
		final LinearLayout customefieldEntryView = (LinearLayout) dialog
				.findViewById(R.id.lv_clinicalnotes);
		ImageView imgSave = (ImageView) dialog
				.findViewById(R.id.img_save_customefield);
		ImageView bold = (ImageView) dialog.findViewById(R.id.imgBold);
		ListView customefield = (ListView) dialog
				.findViewById(R.id.customefield);
		ImageView italic = (ImageView) dialog.findViewById(R.id.imgItalic);
		TextView done = (TextView) dialog.findViewById(R.id.txt_action);

		ImageView underline = (ImageView) dialog.findViewById(R.id.imgUnderline);
		ImageView tx = (ImageView) dialog.findViewById(R.id.imgTx);
		ImageView template = (ImageView) dialog.findViewById(R.id.imgTemplate);
		final ImageView deleteNotes = (ImageView) dialog
				.findViewById(R.id.img_delete_note);

		// hasFocus is not checked, so losing focus also makes a field the toolbar target.
		weightEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				currentNoteEdit = weightEdit;
			}

		});
		hieghtEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				currentNoteEdit = hieghtEdit;
			}
		});

		bloodTypeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				currentNoteEdit = bloodTypeEdit;

			}
		});

		companyName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				currentNoteEdit = companyName;

			}
		});

		occupation.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				currentNoteEdit = occupation;
			}
		});

		bold.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each toolbar button stores its returned HTML in currentNoteHtml; saveNotes
				// converts the editors itself when saving.
				currentNoteHtml = toggleBold(currentNoteEdit);
			}
		});

		italic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				currentNoteHtml = toggleItalic(currentNoteEdit);
			}
		});

		underline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				currentNoteHtml = toggleUnderline(currentNoteEdit);
			}
		});

		tx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				currentNoteHtml = clearStyles(currentNoteEdit);
			}
		});

		template.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});

		Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		Button save = (Button) dialog.findViewById(R.id.btn_save);
		cancel.setTypeface(fontManager.getFont_Regular());
		save.setTypeface(fontManager.getFont_Regular());
		weightEdit.setTypeface(fontManager.getFont_Regular());
		hieghtEdit.setTypeface(fontManager.getFont_Regular());
		bloodTypeEdit.setTypeface(fontManager.getFont_Regular());
		companyName.setTypeface(fontManager.getFont_Regular());
		occupation.setTypeface(fontManager.getFont_Regular());
		lable.setTypeface(fontManager.getFont_Regular());
		value.setTypeface(fontManager.getFont_Regular());
		nightTitle.setTypeface(fontManager.getFont_bold());
		txtTitleAfternoon.setTypeface(fontManager.getFont_bold());
		txtTitleUpgrade.setTypeface(fontManager.getFont_bold());


		txtTitleEmail.setTypeface(fontManager.getFont_bold());
		txtTitleBloodtype.setTypeface(fontManager.getFont_bold());
		txtTitleMotes.setTypeface(fontManager.getFont_bold());
		done.setTypeface(fontManager.getFont_bold());

		// The note is looked up by the static patientId, and its HTML fields are turned back into
		// spans with Html.fromHtml.
		final PatientNote note = patientDb.getPatientNote(patientId);

		if (note != null) {

			if (note.getBlood_type() != null) {
				bloodTypeEdit.setText(Html.fromHtml(note.getBlood_type()));
			}

			if (note.getWeight() != null) {
				weightEdit.setText(Html.fromHtml(note.getWeight()));
			}
			if (note.getHeight() != null) {
				hieghtEdit.setText(Html.fromHtml(note.getHeight()));
			}

			if (note.getCompany() != null) {
				companyName.setText(Html.fromHtml(note.getCompany()));
			}

			if (note.getOccupation() != null) {
				occupation.setText(Html.fromHtml(note.getOccupation()));
			}

			// Stored note fields go into a fresh map, so the patient's own fields are not mixed in.
			customFields = new HashMap<String, String>();
			if (note.getOther() != null) {
				customFields.putAll(AppUtility.JSONstringtoMap(note.getOther()));
			}
		} else {
			// With no note, the fragment's note views are blanked and its list gets an empty
			// editable adapter.
			appointmentList.setText(null);
			username.setText(null);
			gotoText.setText(null);
			noAddress.setText(null);
			customFields = new HashMap<String, String>();
			customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, true, this);
			customFieldList.setAdapter(customFieldAdapter);
		}
		// In both branches the dialog list ends up with a new editable adapter over the current
		// customFields.
		customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields,
				true, this);
		final ListView customFieldListView=customefield;
		customFieldListView.setAdapter(customFieldAdapter);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showCustomFieldEntry(customefieldEntryView, lable, value, arg0);
			}
		});

		imgSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customefieldEntryView.setVisibility(View.GONE);
				lable.setText("");
				value.setText("");

			}
		});

		// Save hands the five editors and the dialog to saveNotes.
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				saveNotes(weightEdit, hieghtEdit, bloodTypeEdit,
						companyName, occupation, dialog, arg0);
			}
		});
		// Delete asks for confirmation first.
		deleteNotes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

				// Setting Dialog Title
				alertDialog.setTitle(getResources().getString(R.string.app_name));

				// Setting Dialog Message
				alertDialog.setMessage("Are you sure to delete notes ?");

				// Setting Cancelable
				alertDialog.setCancelable(true);

				alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {
						dialogInterface.dismiss();
						// On Yes the note is fetched again and deleted by its id only if it still
						// exists; then the notes dialog closes and the summary is refreshed.
						PatientNote note = patientDb
								.getPatientNote(patientId);
						if(note != null)
							patientDb.deleteNotes(note
								.getNote_id());
						dialog.dismiss();
						refreshPatientNotes();

					}
				});

				alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {
						dialogInterface.dismiss();
					}
				});

				// Showing Alert Message
				alertDialog.create().show();
			}
		});

		// The same Done-key store, hide and rebuild as in the base info dialog, bound to this
		// dialog's editors and list.
		lable.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {

					if (lable.getText().toString() != null
							&& value.getText().toString() != null) {
						CommonUtils.putFieldValue(value, customFields, lable.getText()
								.toString());

					}
					customefieldEntryView.setVisibility(View.GONE);

					customFieldAdapter = new CustomFieldAdapter(
							getActivity(), customFields, true, PersonalInfoFragment.this);
					customFieldListView.setAdapter(customFieldAdapter);
				}
				return false;
			}

		});

		value.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {

				if (actionId == EditorInfo.IME_ACTION_DONE) {

					if (lable.getText().toString() != null
							&& value.getText().toString() != null) {
						CommonUtils.putFieldValue(value, customFields, lable.getText()
								.toString());

					}
					customefieldEntryView.setVisibility(View.GONE);
					customFieldAdapter = new CustomFieldAdapter(
							getActivity(), customFields, true, PersonalInfoFragment.this);
					customFieldListView.setAdapter(customFieldAdapter);
				}
				return false;
			}

		});

		// Same window sizing as the other dialogs.
		int screenWidth = CommonUtils.getDisplaySize(
				getActivity().getWindowManager().getDefaultDisplay()).x;
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		if (DeviceUtils.isTablet()) {
			int width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = width;
		} else {
			int dialogWidth = (int) (CommonUtils.computeDialogWidth(screenWidth,
					screenWidth, screenWidth, 0.07, screenWidth,
					screenWidth, screenWidth));
			lp.width = dialogWidth;
		}
		int height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = height;
		lp.gravity = Gravity.CENTER;
		CommonUtils.applyAttributesAndShow(window,lp,0,dialog);
	}

	/**
	 * Builds the other-notes editor with its own bold, italic, underline and clear buttons, which
	 * record their HTML in otherNoteHtml. Save, template and delete are wired to handlers; delete
	 * only empties the editor.
	 */
	private void showOtherNotesDialog() {
		final Dialog dialog = new Dialog(getActivity());
		CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true,
				R.layout.dialog_other_notes);
		final EditText otherNotesEdit = (EditText) dialog.findViewById(R.id.edt_othernotes);
		ImageView bold = (ImageView) dialog.findViewById(R.id.imgBold);
		ImageView italic = (ImageView) dialog.findViewById(R.id.imgItalic);
		ImageView underline = (ImageView) dialog.findViewById(R.id.imgUnderline);
		ImageView tx = (ImageView) dialog.findViewById(R.id.imgTx);
		ImageView template = (ImageView) dialog.findViewById(R.id.imgTemplate);
		ImageView deleteNote = (ImageView) dialog.findViewById(R.id.img_delete_note);
		TextView nightTitle = (TextView) dialog.findViewById(R.id.txt_title_night);
		Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		Button save = (Button) dialog.findViewById(R.id.btn_save);
		((TextView) dialog.findViewById(R.id.txt_title_night)).setTypeface(fontManager.getFont_bold());
		otherNotesEdit.setTypeface(fontManager.getFont_Regular());
		cancel.setTypeface(fontManager.getFont_bold());
		save.setTypeface(fontManager.getFont_bold());

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onOtherNotesSave(arg0);
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		deleteNote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				otherNotesEdit.setText("");
			}
		});

		bold.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				otherNoteHtml = toggleBold(otherNotesEdit);
			}
		});

		italic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				otherNoteHtml = toggleItalic(otherNotesEdit);
			}
		});

		underline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				otherNoteHtml = toggleUnderline(otherNotesEdit);
			}
		});

		tx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				otherNoteHtml = clearStyles(otherNotesEdit);
			}
		});

		template.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onTemplateClick(arg0);
			}
		});

		// Same window sizing as the other dialogs.
		int screenWidth = CommonUtils.getDisplaySize(
				getActivity().getWindowManager().getDefaultDisplay()).x;
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		if (DeviceUtils.isTablet()) {
			int width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = width;
		} else {
			int dialogWidth = (int) (CommonUtils.computeDialogWidth(screenWidth,
					screenWidth, screenWidth, 0.07, screenWidth,
					screenWidth, screenWidth));
			lp.width = dialogWidth;
		}
		int height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = height;
		lp.gravity = Gravity.CENTER;
		CommonUtils.applyAttributesAndShow(window,lp,0,dialog);
	}

	/**
	 * Each editor is serialised with Html.toHtml, so styles survive. If the patient has no note
	 * yet, a new PatientNote with a random id, the patient and clinic ids, the fields, the custom
	 * map as JSON and the sync flag is passed to savePatientNote. Otherwise the existing note is
	 * updated inside a transaction. Both paths read patient, so it must be loaded.
	 */
	public void saveNotes(EditText weightEdit, EditText hieghtEdit,
						  EditText bloodTypeEdit, EditText companyName, EditText occupation,
						  Dialog dialog, View v) {

		String weightHtml = Html.toHtml(weightEdit.getText());
		String hieghtHtml = Html.toHtml(hieghtEdit.getText());
		String bloodTypeHtml = Html.toHtml(bloodTypeEdit.getText());
		String companyNameHtml = Html.toHtml(companyName.getText());
		String occupationHtml = Html.toHtml(occupation.getText());
		PatientNote note = patientDb
				.getPatientNote(patientId);
		if (note == null) {
			PatientNote note2 = new PatientNote();
			note2.setNote_id(AppUtility.getRandonPatientId());
			note2.setPatient_id(patient.getPatient_id());
			note2.setClinic_id(patient.getClinic_id());
			note2.setBlood_type(bloodTypeHtml);
			note2.setCompany(companyNameHtml);
			note2.setHeight(hieghtHtml);
			// is_testdata is stored as text, so AppConstants.noneValue is turned into a String.
			note2.setIs_testdata("" + AppConstants.noneValue);
			note2.setSync(true);
			note2.setModified_date(DateUtils
					.getUTCdatetimeAsDate());
			note2.setWeight(weightHtml);
			note2.setOccupation(occupationHtml);
			note2.setOther(AppUtility.MaptoJSONstring(customFields));
			patientDb.savePatientNote(note2);
		} else {
			patientDb.database.beginTransaction();
			note.setPatient_id(patient.getPatient_id());
			note.setClinic_id(patient.getClinic_id());
			note.setBlood_type(bloodTypeHtml);
			note.setCompany(companyNameHtml);
			note.setHeight(hieghtHtml);
			note.setWeight(weightHtml);
			note.setOccupation(occupationHtml);
			note.setOther(AppUtility.MaptoJSONstring(customFields));
			note.setSync(true);
			note.setModified_date(DateUtils
					.getUTCdatetimeAsDate());
			patientDb.database.commitTransaction();
		}
		// Closes the dialog and redraws the note views from the stored note.
		dialog.dismiss();
		refreshPatientNotes();
	}

	/**
	 * Builds "monthIndex/day/year" from the editors and checks it with DateValidator. A failing
	 * date shows the warning and leaves the dialog open with nothing written. A passing date is
	 * saved as "monthName day year", the form showBaseInfoDialog splits on spaces, together with
	 * age, gender, parents, body data, work data and custom fields, all in one transaction.
	 */
	public void savePersonalInfo(RadioGroup genderRg,
								 Dialog dialog, TextView durationAlert,
								 EditText fatherName, EditText motherName, EditText companyName,
								 EditText occupation, EditText weightEdit, EditText hieghtEdit,
								 EditText bloodTypeEdit, View view) {
		StringBuilder sb = new StringBuilder();
		sb.append(monthIndex);
		sb.append("/");
		CommonUtils.appendText(dayEdit, sb, "/");
		String date = sb.append(yearEdit.getText().toString()).toString();
		DateValidator validator = new DateValidator();
		if (validator.validate(date)) {
			// The gender saved is the text of the checked radio button. With no button checked,
			// findViewById(-1) gives null and the stored gender is kept.
			int selectedId = genderRg.getCheckedRadioButtonId();
			final RadioButton genderRb = (RadioButton) dialog
					.findViewById(selectedId);
			// The transaction opens before the birthdate is set and ends only after every field,
			// custom map included, has been written.
			patientDb.database.beginTransaction();
			durationAlert.setVisibility(View.GONE);
			StringBuilder dobBuilder = new StringBuilder();
			dobBuilder.append(monthName);
			dobBuilder.append(" ");
			CommonUtils.appendText(dayEdit, dobBuilder, " ");
			String dobString = dobBuilder.append(yearEdit.getText().toString()).toString();
			patient.setBirthdate(dobString);
			// Empty or non-numeric age text makes parseInt throw; the exception is printed and the
			// stored age stays as it was.
			try {
				if (patient != null
						&& ageEdit.getText().toString().trim().length() >= 0)
					patient.setAge(Integer.parseInt(ageEdit
							.getText().toString()));

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Gender is written only when a radio button is checked.
			if (genderRb != null) {
				patient.setGender(genderRb.getText().toString());
			}
			patient.setFather_name(fatherName.getText().toString());
			patient.setMother_name(motherName.getText().toString());
			patient.setBlood_type(bloodTypeEdit.getText().toString());
			patient.setWeight(weightEdit.getText().toString());
			patient.setHeight(hieghtEdit.getText().toString());
			patient.setCompany(companyName.getText().toString());
			patient.setOccupation(occupation.getText().toString());
			patient.setSync(true);
			patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
			// The current customFields map, whichever dialog last replaced it, becomes the
			// patient's "other" JSON.
			patient.setOther(AppUtility.MaptoJSONstring(customFields));
			patientDb.database.commitTransaction();
			dialog.dismiss();
			fillData();

		} else {
			durationAlert.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * On the Done action, stores the value under the label in customFields, hides the entry row
	 * and rebuilds the given list's adapter. It returns false so the action is not consumed.
	 * onCustomFieldDone and onCustomFieldEnter below repeat the same steps.
	 */
	public boolean handleCustomFieldAction(EditText lable, EditText value, LinearLayout customefieldEntryView, ListView customFieldListView, TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {

			if (lable.getText().toString() != null
					&& value.getText().toString() != null) {
				CommonUtils.putFieldValue(value, customFields, lable
						.getText().toString());

			}
			customefieldEntryView.setVisibility(View.GONE);

			customFieldAdapter = new CustomFieldAdapter(
					getActivity(), customFields, true, PersonalInfoFragment.this);
			customFieldListView
					.setAdapter(customFieldAdapter);
		}
		return false;
	}

	public boolean onCustomFieldDone(final EditText lable, final EditText value, final LinearLayout customefieldEntryView, final ListView customFieldListView, TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {

			if (lable.getText().toString() != null
					&& value.getText().toString() != null) {
				CommonUtils.putFieldValue(value, customFields, lable
						.getText().toString());

			}
			customefieldEntryView.setVisibility(View.GONE);

			customFieldAdapter = new CustomFieldAdapter(
					getActivity(), customFields, true, PersonalInfoFragment.this);
			customFieldListView
					.setAdapter(customFieldAdapter);
		}
		return false;
	}

	public boolean onCustomFieldEnter(final EditText lable, final EditText value, final LinearLayout customefieldEntryView, final ListView customFieldListView, TextView field2, int actionId) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {

			if (lable.getText().toString() != null
					&& value.getText().toString() != null) {
				CommonUtils.putFieldValue(value, customFields, lable
						.getText().toString());

			}
			customefieldEntryView.setVisibility(View.GONE);

			customFieldAdapter = new CustomFieldAdapter(
					getActivity(), customFields, true, PersonalInfoFragment.this);
			customFieldListView
					.setAdapter(customFieldAdapter);
		}
		return false;
	}
	/**
	 * Reloads the patient by patientId and writes it into the summary views and the title of the
	 * fragment tagged patientVisitDetailTag, when that fragment exists. The whole body sits in a
	 * try, so a missing patient or a null created date stops the update, prints the trace, and
	 * leaves the later views unchanged.
	 */
	public void fillData() {
		try {
			patient = patientDb.getPatient(patientId);
			final PatientInfoFragment infoFragment = ((PatientInfoFragment) getActivity().getSupportFragmentManager().findFragmentByTag(AppConstants.patientVisitDetailTag));
			if(infoFragment != null)
				infoFragment.setTitle(patient.getFirst_name() + " " + patient.getLast_name());
			motherName.setText(patient.getFirst_name() + " " + patient.getLast_name());

			occupationName.setText("PATIENT ID " + patient.getPatient_id());
			// The created date is converted from DateUtils.rawDateFormat to shortDateFormat before
			// "SINCE " is added.
			setupClinic.setText("SINCE " + DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat, patient.getCreated_date().toString()));
			if (patient.getOther_note() != null) {
				medicineTitle.setText(Html.fromHtml(patient.getOther_note()));
			}
			if(patient.getPatient_profile() != null){
				loadProfileImage(patient.getPatient_profile());
			}
			// fatherName first gets the bare age; when a gender exists it is overwritten as
			// "gender/age", for example "Female/34", or "Female/null" when no age is stored.
			if (patient.getAge() != null) {
				addressText.setText(new StringBuilder().append(patient.getAge()).toString());
				fatherName.setText(new StringBuilder().append(patient.getAge()).toString());
			}

			if (patient.getGender() != null) {
				emailText.setText(patient.getGender());
				fatherName.setText(patient.getGender() + "/"
						+ patient.getAge());
			}

			if (patient.getBirthdate() != null) {
				dateLong.setText(patient.getBirthdate());
			}

			if (patient.getFather_name() != null) {
				dueDate.setText(patient.getFather_name());
			}
			if (patient.getMother_name() != null) {
				memberEmail.setText(patient.getMother_name());
			}
			if (patient.getAddress() != null) {
				addressView.setText(patient.getAddress());
			}
			if (patient.getPhone() != null) {
				patientNo.setText(patient.getPhone());
			}
			if (patient.getAlt_phone() != null) {
				altAddress.setText(patient.getAlt_phone());
			}
			if (patient.getEmail() != null) {
				dueText.setText(patient.getEmail());
			}
			if (patient.getCompany() != null) {
				clinicSetting.setText(patient.getCompany());
			}
			if (patient.getOccupation() != null) {
				noteText.setText(patient.getOccupation());
			}
			if (patient.getBlood_type() != null) {
				appointmentList.setText(patient.getBlood_type());
			}

			if (patient.getWeight() != null) {
				username.setText(patient.getWeight());
			}
			if (patient.getHeight() != null) {
				gotoText.setText(patient.getHeight());
			}
			// The map is cleared and refilled only when the patient has custom fields; otherwise
			// it keeps what an earlier dialog left in it.
			if (patient.getOther() != null) {
				customFields.clear();
				customFields.putAll(AppUtility.JSONstringtoMap(patient.getOther()));
				customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, false);
				customFieldList.setAdapter(customFieldAdapter);
			}

			// The last appointment in the returned list supplies the "Last visited on" text; an
			// empty list or a missing date shows "--".
			appointments = patientDb.getAppointmentByPatient(patient.getPatient_id());
			try {

				if (appointments.size() > 0) {
					Appointment appointment = appointments.get(appointments.size() - 1);
					Date dateTime = appointment.getLast_visit_date();
					if (dateTime != null && !dateTime.equals(""))
						phoneNumber.setText("Last visited on "
								+ DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat,
								appointment.getLast_visit_date().toString()));
					else
						phoneNumber.setText("--");
				}else
					phoneNumber.setText("--");

			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Searches R.array.months for an exact, case-sensitive match and returns its one-based
	 * position; the third entry gives 3. A name that matches nothing gives 1, the first month, and
	 * a null name throws.
	 */
	public int getmonthIndex(String name) {
		String months[] = getActivity().getResources().getStringArray(
				              R.array.months);
		for (int i = 0, length = months.length; i < length; i++) {
			if (name.equals(months[i])) {
				return i + 1;
			}
		}
		return 1;

	}

	/**
	 * Acts only when CommonUtils.hasTag finds the "positive" tag on the view, and then asks
	 * MainActivity to load a fragment with the arguments shown.
	 */
	public void onPositiveClick(View v) {
		if (CommonUtils.hasTag(v, "positive")) {
			((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
		}
	}

	public static void onPlaceholderClick(View view) {

	}

	public static void onOtherNotesSave(View view) {


	}

	/**
	 * Orders the selection, then removes every CharacterStyle span (bold, italic and underline
	 * alike) that overlaps it, including the parts outside the selection. The text is edited in
	 * place without the HTML reload the toggles do; the HTML is only returned.
	 */
	private String clearStyles(EditText editText) {
		int startSelection = editText.getSelectionStart();
		int endSelection = editText.getSelectionEnd();
		// Swap if the user has selected from right -> left.
		if (startSelection > endSelection) {
			startSelection = editText.getSelectionEnd();
			endSelection = editText.getSelectionStart();
		}

		Editable text = editText.getText();
		Object[] reverseOrder = text.getSpans(startSelection, endSelection, Object.class);

		for (Object toRemove : reverseOrder) {
			if (toRemove instanceof CharacterStyle) {
				text.removeSpan(toRemove);
			}
		}

		String newNoteHtml = Html.toHtml(text);
		return newNoteHtml;
	}

	/**
	 * Orders the selection; if any UnderlineSpan overlaps it, the first one returned is removed
	 * whole, otherwise an exclusive-exclusive underline covers the selection. With two separately
	 * underlined words selected, one click removes only one of them. The HTML is reloaded with the
	 * selection kept and returned.
	 */
	private String toggleUnderline(EditText editText) {
		int startSelection = editText.getSelectionStart();
		int endSelection = editText.getSelectionEnd();
		// Swap if the user has selected from right -> left.
		if (startSelection > endSelection) {
			startSelection = editText.getSelectionEnd();
			endSelection = editText.getSelectionStart();
		}

		boolean exists = false;

		Editable text = editText.getText();
		UnderlineSpan[] existingSpans = text.getSpans(startSelection, endSelection, UnderlineSpan.class);

		UnderlineSpan existingUnderlineSpan = null;
		if(existingSpans.length > 0) {
			exists = true;
			existingUnderlineSpan = existingSpans[0];
		}

		if (exists) {
			text.removeSpan(existingUnderlineSpan);
		} else {
			CommonUtils.setUnderlineSpan(text, startSelection, endSelection, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		String newNoteHtml = Html.toHtml(text);
		CommonUtils.setHtmlKeepingSelection(newNoteHtml, editText, startSelection, endSelection);

		return newNoteHtml;
	}

	public static void onTemplateClick(View view) {

	}

	/**
	 * The bundle must hold the patient id under AppConstants.patientIdKey, because onCreateView
	 * reads it there.
	 */
	public static PersonalInfoFragment getInstance(Bundle b) {
		PersonalInfoFragment f = new PersonalInfoFragment();
		f.setArguments(b);
		return f;
	}

	/**
	 * Shows the custom-field entry row and blanks both editors so a new pair can be typed.
	 */
	public static void showCustomFieldEntry(LinearLayout customefieldEntryView, EditText lable, EditText value, View v) {
		customefieldEntryView.setVisibility(View.VISIBLE);
		lable.setText("");
		value.setText("");
	}

	/**
	 * This method and the static helpers below it, through showAddressDialogFor, each forward to a
	 * private member of the fragment they are given.
	 */
	public static void refreshBirthdate(PersonalInfoFragment personalInfoFragment) {
		personalInfoFragment.updateBirthdate();
	}

	public static String calculateAgeFor(PersonalInfoFragment personalInfoFragment, int yearType, int monthIndex, int dateValue) {
		return personalInfoFragment.calculateAge(yearType, monthIndex, dateValue);
	}

	public static void onNotesClick(PersonalInfoFragment personalInfoFragment) {
		personalInfoFragment.showNotesDialog();
	}

	public static void onNameClick(PersonalInfoFragment personalInfoFragment) {
		personalInfoFragment.showChangeNameDialog();
	}

	/**
	 * Returns the gallery request code, 2000 as initialised.
	 */
	public static int getCustomRequestCode(PersonalInfoFragment personalInfoFragment) {
		return personalInfoFragment.requestCodeGallery;
	}

	public static String toggleBoldFor(PersonalInfoFragment personalInfoFragment, EditText editText) {
		return personalInfoFragment.toggleBold(editText);
	}

	public static String toggleItalicFor(PersonalInfoFragment personalInfoFragment, EditText editText) {
		return personalInfoFragment.toggleItalic(editText);
	}

	public static String toggleUnderlineFor(PersonalInfoFragment personalInfoFragment, EditText editText) {
		return personalInfoFragment.toggleUnderline(editText);
	}

	public static String clearStylesFor(PersonalInfoFragment personalInfoFragment, EditText editText) {
		return personalInfoFragment.clearStyles(editText);
	}

	/**
	 * Redraws the note views and the fragment's custom-field list from the stored note.
	 */
	public static void refreshCustomFields(PersonalInfoFragment personalInfoFragment) {
		personalInfoFragment.refreshPatientNotes();
	}

	public static boolean validateNamesFor(PersonalInfoFragment personalInfoFragment) {
		return personalInfoFragment.validateNames();
	}

	public static void showBaseInfoDialogFor(PersonalInfoFragment personalInfoFragment) {
		personalInfoFragment.showBaseInfoDialog();
	}

	public static void showAddressDialogFor(PersonalInfoFragment personalInfoFragment) {
		personalInfoFragment.showAddressDialog();
	}

	/**
	 * The order matters: bindViews creates the database, fonts and views; setClickListeners needs
	 * the bound layouts; fillData needs both. getView is set because onCreateView has returned the
	 * inflated layout.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews( getView());
		setClickListeners();
		fillData();
	}

	/**
	 * Only the gallery request code is handled, and only with RESULT_OK and data present. The last
	 * image the picker returns is cropped; the crop result comes back through the "Picture_croped"
	 * broadcast rather than through this method.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestCodeGallery) {
			if (resultCode == getActivity().RESULT_OK) {
				if (data != null) {
					selectedImages = data.getParcelableArrayListExtra("selectedImages");
					final StringBuilder sb = new StringBuilder();
					// Only the last picked image is used, since the profile holds a single image.
					if (selectedImages.size() > 0) {
						sb.append(selectedImages.get(selectedImages.size() - 1).getPath());
					}
					Uri selectedUri;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						// The path is the last chosen image's, without newlines.
						String path = Uri.fromFile(new File(sb.toString().replace("\n", ""))).getPath();
						File newFile = new File(path);
						selectedUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
								getActivity().getApplicationContext().getPackageName() + ".provider",
								newFile);
					} else {
						selectedUri = Uri.fromFile(new File(sb.toString().replace("\n", "")));
					}
					// A static default on PasswordVisibilityHelper is set to "0" before cropping
					// starts.
					PasswordVisibilityHelper.defaultValue = "0";
					cropImage(selectedUri);
				}
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The patient id must be in the arguments before the layout is inflated, because every
		// later database lookup uses it.
		patientId = getArguments().getString(AppConstants.patientIdKey);
		return inflater.inflate(R.layout.fragment_personal_info, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check lets onDestroy and onDetach both run without closing the helper twice.
		if(patientDb != null) {
			patientDb.close();
			patientDb = null;
		}
		fontManager = null;
		// The picture receiver is removed here because onPause leaves it registered.
		LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getActivity());
		instance.unregisterReceiver(refreshReceiver);
		instance.unregisterReceiver(pictureReceiver);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if(patientDb != null) {
			patientDb.close();
			patientDb = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removes the three flagged receivers and resets their flags, so onResume registers them
		// again.
		unRegisterReciver();
	}

	/**
	 * When offline, or when the clinic is not subscribed, the spinner is stopped at once, with an
	 * alert when offline. Otherwise the spinner keeps running until a "closeDialog" broadcast
	 * reaches refreshReceiver.
	 */
	@Override
	public void onRefresh() {
		if (!AppUtility.isConnected(getActivity())) {
			swipeRefresh.setRefreshing(false);
			AppUtility.alertOffline(getActivity());
		} else if (!AppUtility.isSubcribedClinic(getActivity(), patientDb, session.getClinicId())) {
			swipeRefresh.setRefreshing(false);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getActivity());
		// Each flagged receiver is registered once per resume, because unRegisterReciver clears
		// the flags in onPause.
		if (!close) {
			CommonUtils.registerLocalReceiver("closeDialog", instance, refreshReceiver);
			close = true;
		}
		if (!dataSyncRegistered) {
			CommonUtils.registerLocalReceiver("DataSynced", instance, dataSyncedReceiver);
			dataSyncRegistered = true;
		}
		if (!otherNoteRegistered) {
			CommonUtils.registerLocalReceiver("UpdatePersonalOtherNote", instance, otherNoteReceiver);
			otherNoteRegistered = true;
		}
		// pictureReceiver has no flag and stays registered through a pause, so the crop result
		// still arrives; any earlier registration is removed first, and onDestroy removes it.
		instance.unregisterReceiver(pictureReceiver);
		CommonUtils.registerLocalReceiver("Picture_croped", instance, pictureReceiver);
	}

	@Override
	public void onTabChanged() {

	}

	/**
	 * Keeps monthName and the one-based monthIndex matched to the spinner: position 0 gives 1, and
	 * position 2 gives 3 with that item's text.
	 */
	public class MonthSpinnerListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
								   long arg3) {

			monthName = arg0.getItemAtPosition(arg2).toString();
			monthIndex = arg2 + 1;
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}

	/**
	 * Receives the crop result: the target path under "imagePath" and encoded image bytes under
	 * "imageUri". The bytes are decoded and written to that path, and only a successful write
	 * updates the patient's picture. Missing bytes make decodeByteArray throw.
	 */
	private BroadcastReceiver pictureReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			imagePath = intent.getStringExtra("imagePath");
			byte[] bytarray = intent.getByteArrayExtra("imageUri");
			Bitmap bm = BitmapFactory.decodeByteArray(bytarray, 0, bytarray.length);
			Boolean isSaved = saveToFile(imagePath, bm);
			if (isSaved) {
				saveAndUploadIamge(imagePath);
			}
		}
	};

	/**
	 * Reloads the patient, stores only the file name as its profile inside a transaction, marks it
	 * for sync and shows the image; failures are printed and swallowed.
	 */
	public void saveAndUploadIamge(String path) {
		String fileName = fileNameFromPath(path);


		try {
			patient = patientDb.getPatient(patientId);
			patientDb.database.beginTransaction();
			patient.setPatient_profile(fileName);
			patient.setSync(true);
			patientDb.database.commitTransaction();
			loadProfileImage(fileName);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Creates photoDir if needed. If the file exists there, it is shown through a file URI;
	 * otherwise the stored value itself is passed to ImageLoader, so it must be a URI the loader
	 * can resolve.
	 */
	private void loadProfileImage(String fileName) {
		File fileDir = new File(photoDir);
		if (!fileDir.exists())
			fileDir.mkdirs();

		String fullPath = fileDir.getAbsolutePath() + File.separator + fileName;
		File ProfilePic = new File(fullPath);
		if (ProfilePic.exists() == false) {
			try {
				ImageLoader.getInstance().displayImage(fileName, profileImage, AppUtility.imageOptions);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			String imageUri = CommonUtils.fileUri(ProfilePic);
			ImageLoader.getInstance().displayImage(imageUri, profileImage, AppUtility.imageOptions);
		}
	}

	/**
	 * Writes the bitmap as JPEG at quality 100 and returns true once the stream is flushed and
	 * closed. Any exception is logged and gives false. The finally block closes again, which does
	 * nothing on a stream already closed.
	 */
	public Boolean saveToFile(String imagePath2, Bitmap bm) {
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(imagePath2);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			stream.flush();
			stream.close();
			return true;
		} catch (Exception e) {
			AppLogger.e("GroupInfoActivity", e.toString());
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e) {
					AppLogger.e("GroupInfoActivity", e.toString());
				}
			}
		}
		return false;
	}

	/**
	 * pictureReceiver is left registered, so a crop that finishes while the fragment is paused
	 * still reaches it.
	 */
	public void unRegisterReciver() {
		LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getActivity());
		otherNoteRegistered = false;
		dataSyncRegistered = false;
		close = false;
		instance.unregisterReceiver(otherNoteReceiver);
		instance.unregisterReceiver(dataSyncedReceiver);
		instance.unregisterReceiver(refreshReceiver);
	}
	/**
	 * On Android N and later the crop is written to a new photoDir file, shared through the
	 * FileProvider authority, with photoUri updated as a side effect. Older releases write to
	 * "cropped" in the cache directory. The square crop is started from the hosting activity.
	 */
	private void cropImage(Uri selectedUri) {

		Uri outputUri = null;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			File newFile = new File(createPhotoUri().getPath());
			outputUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
					getActivity().getApplicationContext().getPackageName() + ".provider",
					newFile);
		} else {
			outputUri = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
		}
		Crop.of(selectedUri, outputUri).asSquare().start(getActivity());
	}

	/**
	 * Mirrors toggleItalic for Typeface.BOLD. It uses the same start/end swap and the same HTML
	 * round trip; every bold span in the selection is removed, and its parts outside a selection
	 * stay bold.
	 */
	private String toggleBold(EditText editText) {
		int startSelection = editText.getSelectionStart();
		int endSelection = editText.getSelectionEnd();
		// Swap if the user has selected from right -> left.
		if (startSelection > endSelection) {
			startSelection = editText.getSelectionEnd();
			endSelection = editText.getSelectionStart();
		}

		boolean exists = false;

		Editable text = editText.getText();
		StyleSpan[] existingSpans = text.getSpans(startSelection, endSelection, StyleSpan.class);

		for (StyleSpan styleSpan : existingSpans) {
			if (Typeface.BOLD == styleSpan.getStyle()) {
				exists = true;
				int spanStart = text.getSpanStart(styleSpan);
				int spanEnd = text.getSpanEnd(styleSpan);
				text.removeSpan(styleSpan);
				// A bold span is cut back around a non-empty selection. With bold on 0..10 and a
				// selection of 3..6, the span is removed and bold is added again on 0..3 and
				// 6..10. With only a caret, start equals end and the whole span goes.
				if (startSelection < endSelection && spanStart < startSelection) {
					CommonUtils.setStyleSpan(Typeface.BOLD, text, spanStart, startSelection, 0);
				}
				if (startSelection < endSelection && spanEnd > endSelection) {
					CommonUtils.setStyleSpan(Typeface.BOLD, text, endSelection, spanEnd, 0);
				}
			}
		}

		// Bold is added over the selection only when no overlapping bold span was found.
		if (!exists) {
			CommonUtils.setStyleSpan(Typeface.BOLD, text, startSelection, endSelection, 0);
		}

		String newNoteHtml = Html.toHtml(text);
		CommonUtils.setHtmlKeepingSelection(newNoteHtml, editText, startSelection, endSelection);

		return newNoteHtml;
	}

	private DatePickerDialog createYearDatePicker() {
		// No listener, and an initial date of 24 February 2014, since Calendar months start at 0.
		// If the reflected fields are missing, the exception is swallowed and the day spinner
		// stays visible.
		DatePickerDialog dpd = new DatePickerDialog(getActivity(), null, 2014, 1, 24);
		// Hide the day spinner through reflection so only month and year can be picked
		try {
			Field[] datePickerDialogFields = dpd.getClass().getDeclaredFields();
			for (Field datePickerDialogField : datePickerDialogFields) {
				if (datePickerDialogField.getName().equals("mDatePicker")) {
					datePickerDialogField.setAccessible(true);
					DatePicker datePicker = (DatePicker) datePickerDialogField.get(dpd);
					Field[] datePickerFields = datePickerDialogField.getType().getDeclaredFields();
					for (Field datePickerField : datePickerFields) {
						if ("mDaySpinner".equals(datePickerField.getName())) {
							datePickerField.setAccessible(true);
							Object dayPicker = datePickerField.get(datePicker);
							((View) dayPicker).setVisibility(View.GONE);
						}
					}
				}
			}
		} catch (Exception e) {
		}

		return dpd;
	}

	/**
	 * Edits the first and last name, with a header of "PATIENT " plus the id. Done writes only
	 * after validateNames passes; on failure the dialog stays open. A successful save runs in a
	 * transaction, sets the sync flag and modification time, and refreshes through fillData.
	 */
	private void showChangeNameDialog() {
		final Dialog dialog = new Dialog(getActivity());
		CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE,
                false, true, R.layout.dialog_change_name);
		firstNameEdit = (EditText) dialog.findViewById(R.id.edt_first_name);
		lastNameEdit = (EditText) dialog.findViewById(R.id.edt_lastname);
		TextView txtOccupation = (TextView) dialog
				.findViewById(R.id.txt_occupation);
		Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		Button done = (Button) dialog.findViewById(R.id.btn_done);

		firstNameEdit.setTypeface(fontManager.getFont_Regular());
		lastNameEdit.setTypeface(fontManager.getFont_Regular());

		if(patient != null) {

			if (patient.getFirst_name() != null)
				firstNameEdit.setText(patient.getFirst_name());
			if (patient.getLast_name() != null)
				lastNameEdit.setText(patient.getLast_name());
			StringBuilder sb = CommonUtils.newBuilder("PATIENT ");

			txtOccupation.setText(sb.append(patient.getPatient_id()).toString());
		}
		cancel.setTypeface(fontManager.getFont_Regular());
		done.setTypeface(fontManager.getFont_Regular());

		if (DeviceUtils.isTablet()) {
			cancel.setTypeface(fontManager.getFont_bold());
			done.setTypeface(fontManager.getFont_bold());
		}

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialog.dismiss();
			}
		});

		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (validateNames()) {
					patientDb.database.beginTransaction();
					patient.setFirst_name(firstNameEdit.getText()
							.toString());
					patient.setLast_name(lastNameEdit.getText()
							.toString());
					patient.setSync(true);
					patient.setModified_date(DateUtils
							.getUTCdatetimeAsDate());
					patientDb.database.commitTransaction();
					dialog.dismiss();
					fillData();

				}
			}
		});
		int screenWidth = CommonUtils.getDisplaySize(
				getActivity().getWindowManager().getDefaultDisplay()).x;
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		// Same window sizing as the other dialogs.
		if (DeviceUtils.isTablet()) {
			int width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = width;
		} else {
			int dialogWidth = (int) (CommonUtils.computeDialogWidth(screenWidth,
					screenWidth, screenWidth, 0.07, screenWidth,
					screenWidth, screenWidth));
			lp.width = dialogWidth;
		}
		int height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = height;
		lp.gravity = Gravity.CENTER;
		CommonUtils.applyAttributesAndShow(window,lp,0,dialog);
	}

	/**
	 * Copies the stored note into the fragment's views as styled text (blood type, weight, height,
	 * company, occupation) and rebuilds the fragment's custom-field adapter. With no note, those
	 * views are blanked and the map is replaced with an empty one. The list gets the new adapter
	 * in both cases.
	 */
	private void refreshPatientNotes() {
		PatientNote note = patientDb.getPatientNote(patientId);
		if (note != null) {

			if (note.getBlood_type() != null) {
				appointmentList.setText(Html.fromHtml(note.getBlood_type()));
			}

			if (note.getWeight() != null) {
				username.setText(Html.fromHtml(note.getWeight()));
			}
			if (note.getHeight() != null) {
				gotoText.setText(Html.fromHtml(note.getHeight()));
			}

			if (note.getCompany() != null) {
				clinicName.setText(Html.fromHtml(note.getCompany()));
			}
			if (note.getOccupation() != null) {
				noAddress.setText(Html.fromHtml(note.getOccupation()));
			}

			if (note.getOther() != null) {
				// Merged into the shared map without clearing it first; showNotesDialog starts from a fresh map.
				customFields.putAll(AppUtility.JSONstringtoMap(note.getOther()));
			}

			customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, false);
		} else {
			// Blank strings clear the views; showNotesDialog's own no-note branch sets null
			// instead.
			appointmentList.setText("");
			username.setText("");
			gotoText.setText("");
			noAddress.setText("");
			customFields = new HashMap<String, String>();
			customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, false);
		}
		customFieldList.setAdapter(customFieldAdapter);
	}

}
