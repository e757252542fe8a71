/*
 * Shows and edits one patient's personal record. onCreateView stores the patient id from the
 * arguments in the static patientId, and onActivityCreated binds the views, wires the click
 * listeners and calls fillData, which reads the Patient from the DatabaseHelper and copies its
 * fields onto the screen. Tapping a section opens a dialog (name, base info, address, notes) that
 * fills from the Patient or its PatientNote, writes edits inside a realm transaction flagged for
 * sync, and then refreshes through fillData or reloadNoteFields. Custom label/value pairs live in
 * the static customFields map, which the dialogs, the adapters and fillData all read and replace.
 * A profile photo goes from the image picker to the crop screen, comes back through cropReceiver,
 * is written by saveToFile and is recorded by saveAndUploadIamge.
 */
package app.appointment3;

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
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;
import com.galravik.mrpatient.ImageHelper.cropimage.Crop;
import com.galravik.mrpatient.utils.TabChangeListner;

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

import app.resources5.BackupApplication;
import app.resources5.MainActivity;
import app.resources5.PasswordHelper;
import app.notes2.OtherNotesFragment3;
import app.image3.ImageItem;
import app.image3.ImagePickerActivity2;
import e.n.a.font.FontSet;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Appointment;
import app.clinic.model.Patient;
import app.clinic.model.PatientNote;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.CustomFieldListView;
import app.util2.DateUtils;
import app.util2.DateValidator;
import app.util2.FormValidator;
import app.util2.Logger;
import app.appointments.CustomFieldAdapter;
import lib.common.util.outline.CommonUtils;

/**
 * Acts as the swipe-to-refresh listener (onRefresh) and as a TabChangeListner whose onTabChanged
 * has no action; every view it touches is bound in bindViews, so that must run before any other
 * instance method that uses a view.
 */
public class PersonalInfoFragment extends Fragment implements TabChangeListner, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Created in bindViews and closed and set to null by whichever of onDetach or onDestroy runs
	 * first; the later one sees null and skips the close.
	 */
	public DatabaseHelper database;
	/**
	 * Reloaded from the database by fillData, otherNoteReceiver and saveAndUploadIamge; each edit
	 * in this class calls its setters between realm beginTransaction and commitTransaction.
	 */
	public Patient patient;

	private static int defaultSpanCount = 2;
	private static final int maxDayOffset = 3;
	/**
	 * Set by createPhotoUri each time a crop destination is built on newer Android versions.
	 */
	private Uri photoUri = null;
	public RoundedImageView profileImage;
	public FontSet fontHelper;
	public AppPreferences clinicPrefs;
	/**
	 * Each flag is set in onResume right after its receiver is handed to the broadcast manager and
	 * cleared in unRegisterReciver, so repeated resumes without a pause skip that step and a
	 * resume after a pause repeats it.
	 */
	public boolean closeDialogRegistered, dataSyncRegistered, otherNoteRegistered;
	public SwipeRefreshLayout refreshLayout;
	public List<Appointment> appointments = new ArrayList<Appointment>();
	/**
	 * Holds the birth date that updateBirthdateAndAge formats and checks against today;
	 * dateSetListener writes into it.
	 */
	public Calendar birthCalendar = Calendar.getInstance();
	private static int defaultLevel = 1;
	/**
	 * Folder for profile pictures; loadProfileImage creates it when missing and createPhotoUri
	 * places new crop targets in it.
	 */
	public String photoDirectory = AppConstants.profilePicturesPath;
	private LinearLayout appointmentsLayout;
	private LinearLayout addPatientLayout;
	private LinearLayout nextVisitLayout;
	private LinearLayout dateTimeLayout;
	private LinearLayout notesLayout;
	/**
	 * Screen text views bound in bindViews; what each shows is decided by fillData and
	 * reloadNoteFields, not by its name.
	 */
	public TextView titleNotes, clinicNameView, titleBloodType, heightView, titleEmail, weightView;
	public TextView titleUpgrade, bloodTypeView;
	/**
	 * Bound only while the change-name dialog is built, and read by validateNames and the dialog's
	 * Done handler.
	 */
	public EditText firstNameInput, lastNameInput;
	public TextView titleAfternoon, titleMedication, nameView, genderAgeView;
	public TextView patientIdView, sinceView, lastVisitView, otherNoteView;
	/**
	 * The note input that the bold, italic, underline and clear buttons of the notes dialog act
	 * on; showNotesDialog starts it at the weight input.
	 */
	public EditText focusedNoteField;
	public TextView fatherNameView;
	public TextView titleTime;
	/**
	 * Rebuilt whenever customFields is replaced or gains an entry, then set on the list that
	 * should show it.
	 */
	public CustomFieldAdapter customFieldAdapter;
	public TextView titleMember;
	public TextView titleAdvice;
	public TextView titleDays;
	public TextView titleNight;
	public TextView titleAddress;
	public TextView companyView;
	public TextView occupationView;
	public TextView titleDob;
	public TextView titleClinicalNotes;
	public TextView titleMotherName;
	public TextView motherNameView;
	public TextView titleDuration;
	public TextView birthdateView;
	public TextView titleCompany;
	public TextView genderView;
	public TextView ageView;
	public TextView emailView;
	public TextView alternatePhoneView;
	public TextView titleOtherNotes;
	public TextView addressView;
	public TextView occupationLabelView;
	public CustomFieldListView customFieldList;
	/**
	 * Static, so one map is shared by every instance of this fragment; showBaseInfoDialog and
	 * showNotesDialog replace it, fillData clears and refills it, and saveBaseInfo and saveNotes
	 * store it as JSON.
	 */
	public static HashMap<String, String> customFields = new HashMap<String, String>();
	private final int cameraRequestCode = 125;
	private final int galleryRequestCode = 126;
	/**
	 * Passed to startActivityForResult for the image picker and matched in onActivityResult;
	 * getImageRequestCode exposes it.
	 */
	private int imageRequestCode = 2000;
	/**
	 * Sent to the picker under "selectedImages" and replaced by the list the picker returns in
	 * onActivityResult.
	 */
	public ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
	/**
	 * Rebound each time showBaseInfoDialog opens, so they point at the latest dialog;
	 * saveBaseInfo, the year listeners and updateBirthdateAndAge read them.
	 */
	public EditText yearInput, dobInput, ageInput, dayInput;
	public Spinner monthSpinner;
	/**
	 * Month name as shown by the spinner; saveBaseInfo writes it as the first word of the stored
	 * birthdate.
	 */
	public String birthMonth;
	/**
	 * 1-based month; the spinner listener sets it to position plus one and showBaseInfoDialog sets
	 * it from getmonthIndex. Calendar-based code subtracts one.
	 */
	public Integer monthIndex;
	/**
	 * Static and set in onCreateView, so the last created instance decides which patient and note
	 * every instance looks up.
	 */
	public static String patientId = "";
	public TextView phoneView;
	/**
	 * HTML returned by the last formatting button in the notes dialog.
	 */
	public String noteHtml = "";
	public String otherNoteHtml = "";
	/**
	 * Path from the last crop broadcast; the decoded bitmap is written there.
	 */
	public String imagePath;
	/**
	 * Paired with the "DataSynced" name in onResume; on receipt the whole screen is refilled.
	 */
	private BroadcastReceiver syncReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			fillData();
		}
	};

	/**
	 * Paired with the "UpdatePersonalOtherNote" name in onResume; it rereads the patient and shows
	 * only the other note, leaving the view unchanged when the patient or the note is null.
	 */
	private BroadcastReceiver otherNoteReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			patient = database.getPatient(patientId);
			if (patient != null && patient.getOther_note() != null) {
				// FROM_HTML_MODE_LEGACY exists from API 24; older versions use the one-argument
				// fromHtml.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
					otherNoteView.setText(Html.fromHtml(patient.getOther_note(), android.text.Html.FROM_HTML_MODE_LEGACY));
				} else {
					otherNoteView.setText(Html.fromHtml(patient.getOther_note()));
				}
			}
		}
	};

	/**
	 * Copies the picked month into birthCalendar and then redraws the date and age inputs through
	 * updateBirthdateAndAge.
	 */
	public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
			birthCalendar.set(Calendar.MONTH, month);
			updateBirthdateAge(PersonalInfoFragment.this);
		}
	};
	private Uri pendingUri = null;
	/**
	 * Paired with the "closeDialog" name in onResume; stops the swipe spinner, which onRefresh
	 * otherwise leaves running when online and subscribed, then refills the screen.
	 */
	private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			refreshLayout.setRefreshing(false);
			fillData();
		}
	};

	/**
	 * Expects the extras "imagePath" (target file) and "imageUri" (bitmap bytes); the patient's
	 * profile changes only when saveToFile reports success.
	 */
	private BroadcastReceiver cropReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			imagePath = intent.getStringExtra("imagePath");
			byte[] byteArray = intent.getByteArrayExtra("imageUri");
			Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

			if (saveToFile(imagePath, bitmap)) {
				saveAndUploadIamge(imagePath);
			}
		}
	};

	/**
	 * These static wrappers forward to the private instance methods of the fragment passed in, so
	 * listeners can reach them through the class.
	 */
	public static void updateBirthdateAge(PersonalInfoFragment personalInfoFragment) {
		personalInfoFragment.updateBirthdateAndAge();
	}

	public static String calculateAgeFor(PersonalInfoFragment personalInfoFragment, int year, int month, int day) {
		return personalInfoFragment.calculateAge(year, month, day);
	}

	public static void openNotesDialog(PersonalInfoFragment personalInfoFragment) {
		personalInfoFragment.showNotesDialog();
	}

	public static void openChangeNameDialog(PersonalInfoFragment personalInfoFragment) {
		personalInfoFragment.showChangeNameDialog();
	}

	public static String toggleBoldFor(PersonalInfoFragment personalInfoFragment, EditText edtView) {
		return personalInfoFragment.toggleBold(edtView);
	}

	public static String toggleItalicFor(PersonalInfoFragment personalInfoFragment, EditText edtView) {
		return personalInfoFragment.toggleItalic(edtView);
	}

	public static String toggleUnderlineFor(PersonalInfoFragment personalInfoFragment, EditText edtView) {
		return personalInfoFragment.toggleUnderline(edtView);
	}

	public static String clearStylesFor(PersonalInfoFragment personalInfoFragment, EditText edtView) {
		return personalInfoFragment.clearStyles(edtView);
	}

	public static void reloadNoteFieldsFor(PersonalInfoFragment personalInfoFragment) {
		personalInfoFragment.reloadNoteFields();
	}

	public static boolean validateNamesFor(PersonalInfoFragment personalInfoFragment) {
		return personalInfoFragment.validateNames();
	}

	public static void openBaseInfoDialog(PersonalInfoFragment personalInfoFragment) {
		personalInfoFragment.showBaseInfoDialog();
	}

	public static void openAddressDialog(PersonalInfoFragment personalInfoFragment) {
		personalInfoFragment.showAddressDialog();
	}

	/**
	 * Shows the label/value input row with both inputs emptied, ready for a new custom field; the
	 * view argument is not read.
	 */
	public static void showCustomFieldInput(LinearLayout clinicalNotesLayout, EditText labelView, EditText valueView, View view) {
		clinicalNotesLayout.setVisibility(View.VISIBLE);
		labelView.setText("");
		valueView.setText("");
	}

	public static void onTemplateClick(View view) {
	}

	public static void onSaveBlankClick(View view) {
	}

	public static void onBlankClick(View view) {}

	/**
	 * Fragments need a public no-argument constructor for the framework to recreate them; data
	 * goes in through getInstance's arguments.
	 */
	public PersonalInfoFragment() {}

	/**
	 * Creates the preferences, font set and database, binds every screen view by id, applies fonts
	 * by device type and hooks up swipe-to-refresh.
	 */
	private void bindViews(View rootView) {
		clinicPrefs = new AppPreferences();
		fontHelper = new FontSet(getActivity());
		database = new DatabaseHelper();
		profileImage = (RoundedImageView) rootView.findViewById(R.id.img_profile);
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.subsdetailmonth);
		fatherNameView = (TextView) rootView.findViewById(R.id.txt_duedate);
		titleDob = (TextView) rootView.findViewById(R.id.txt_title_dob);
		titleMember = (TextView) rootView.findViewById(R.id.txt_title_member);
		titleClinicalNotes = (TextView) rootView.findViewById(R.id.txt_title_clinical_notes);
		titleMotherName = (TextView) rootView.findViewById(R.id.txt_title_mother_name);
		companyView = (TextView) rootView.findViewById(R.id.txt_clinicsetting);
		occupationView = (TextView) rootView.findViewById(R.id.txt_note);
		motherNameView = (TextView) rootView.findViewById(R.id.txt_member_email);
		birthdateView = (TextView) rootView.findViewById(R.id.txt_date_long);
		titleCompany = (TextView) rootView.findViewById(R.id.txt_title_company);
		genderView = (TextView) rootView.findViewById(R.id.txt_email);
		titleDuration = (TextView) rootView.findViewById(R.id.txt_title_duration);
		ageView = (TextView) rootView.findViewById(R.id.txt_address);
		titleAddress = (TextView) rootView.findViewById(R.id.txt_title_address);
		titleNight = (TextView) rootView.findViewById(R.id.txt_title_night);
		emailView = (TextView) rootView.findViewById(R.id.txt_due);
		titleDays = (TextView) rootView.findViewById(R.id.txt_title_days);
		alternatePhoneView = (TextView) rootView.findViewById(R.id.txt_addressc);
		titleAdvice = (TextView) rootView.findViewById(R.id.txt_title_advice);
		phoneView = (TextView) rootView.findViewById(R.id.txt_patient_no);
		titleOtherNotes = (TextView) rootView.findViewById(R.id.txt_title_other_notes);
		addressView = (TextView) rootView.findViewById(R.id.txt_addcustomeTime);
		titleTime = (TextView) rootView.findViewById(R.id.txt_time_title);
		occupationLabelView = (TextView) rootView.findViewById(R.id.txt_noadss);
		titleNotes = (TextView) rootView.findViewById(R.id.txt_title_motes);
		clinicNameView = (TextView) rootView.findViewById(R.id.txt_clinicname);
		titleBloodType = (TextView) rootView.findViewById(R.id.txt_title_bloodtype1);
		heightView = (TextView) rootView.findViewById(R.id.txt_goto);
		titleEmail = (TextView) rootView.findViewById(R.id.txt_title_email);
		weightView = (TextView) rootView.findViewById(R.id.txt_username);
		titleUpgrade = (TextView) rootView.findViewById(R.id.txt_title_upgrade);
		bloodTypeView = (TextView) rootView.findViewById(R.id.txt_appointmentlist);
		titleAfternoon = (TextView) rootView.findViewById(R.id.txt_title_afternoon);
		titleMedication = (TextView) rootView.findViewById(R.id.txt_title_medication);
		nameView = (TextView) rootView.findViewById(R.id.txt_mother_name);
		genderAgeView = (TextView) rootView.findViewById(R.id.txt_father_name);
		patientIdView = (TextView) rootView.findViewById(R.id.txt_occupationname);
		sinceView = (TextView) rootView.findViewById(R.id.txt_setup_clinic);
		lastVisitView = (TextView) rootView.findViewById(R.id.txt_user_phone_number);
		otherNoteView = (TextView) rootView.findViewById(R.id.txtMedicineTitle);
		customFieldList = (CustomFieldListView) rootView.findViewById(R.id.listview_customefield);
		// Phones get mostly regular fonts with a few bold titles; tablets get nearly all bold,
		// while lastVisitView is regular in both branches.
		if (!BackupApplication.isTablet()) {

			fatherNameView.setTypeface(fontHelper.getFont_Regular());
			titleDob.setTypeface(fontHelper.getFont_Regular());
			titleMember.setTypeface(fontHelper.getFont_Regular());
			titleClinicalNotes.setTypeface(fontHelper.getFont_Regular());
			titleMotherName.setTypeface(fontHelper.getFont_Regular());
			companyView.setTypeface(fontHelper.getFont_Regular());
			occupationView.setTypeface(fontHelper.getFont_Regular());
			motherNameView.setTypeface(fontHelper.getFont_Regular());
			birthdateView.setTypeface(fontHelper.getFont_Regular());
			titleCompany.setTypeface(fontHelper.getFont_Regular());
			genderView.setTypeface(fontHelper.getFont_Regular());
			titleDuration.setTypeface(fontHelper.getFont_Regular());
			ageView.setTypeface(fontHelper.getFont_Regular());
			titleAddress.setTypeface(fontHelper.getFont_Regular());
			titleNight.setTypeface(fontHelper.getFont_bold());
			emailView.setTypeface(fontHelper.getFont_Regular());
			titleDays.setTypeface(fontHelper.getFont_Regular());
			alternatePhoneView.setTypeface(fontHelper.getFont_Regular());
			titleAdvice.setTypeface(fontHelper.getFont_Regular());
			phoneView.setTypeface(fontHelper.getFont_Regular());
			titleOtherNotes.setTypeface(fontHelper.getFont_Regular());
			addressView.setTypeface(fontHelper.getFont_Regular());
			titleTime.setTypeface(fontHelper.getFont_bold());
			occupationLabelView.setTypeface(fontHelper.getFont_Regular());
			titleNotes.setTypeface(fontHelper.getFont_Regular());
			clinicNameView.setTypeface(fontHelper.getFont_Regular());
			titleBloodType.setTypeface(fontHelper.getFont_Regular());
			heightView.setTypeface(fontHelper.getFont_Regular());
			titleEmail.setTypeface(fontHelper.getFont_Regular());
			weightView.setTypeface(fontHelper.getFont_Regular());
			titleUpgrade.setTypeface(fontHelper.getFont_Regular());
			bloodTypeView.setTypeface(fontHelper.getFont_Regular());
			titleAfternoon.setTypeface(fontHelper.getFont_Regular());
			titleMedication.setTypeface(fontHelper.getFont_bold());
			nameView.setTypeface(fontHelper.getFont_bold());
			genderAgeView.setTypeface(fontHelper.getFont_Regular());
			patientIdView.setTypeface(fontHelper.getFont_Regular());
			sinceView.setTypeface(fontHelper.getFont_Regular());
			lastVisitView.setTypeface(fontHelper.getFont_Regular());
		} else {
			fatherNameView.setTypeface(fontHelper.getFont_bold());
			titleDob.setTypeface(fontHelper.getFont_bold());
			titleMember.setTypeface(fontHelper.getFont_bold());
			titleClinicalNotes.setTypeface(fontHelper.getFont_bold());
			titleMotherName.setTypeface(fontHelper.getFont_bold());
			companyView.setTypeface(fontHelper.getFont_bold());
			occupationView.setTypeface(fontHelper.getFont_bold());
			motherNameView.setTypeface(fontHelper.getFont_bold());
			birthdateView.setTypeface(fontHelper.getFont_bold());
			titleCompany.setTypeface(fontHelper.getFont_bold());
			genderView.setTypeface(fontHelper.getFont_bold());
			titleDuration.setTypeface(fontHelper.getFont_bold());
			ageView.setTypeface(fontHelper.getFont_bold());
			titleAddress.setTypeface(fontHelper.getFont_bold());
			titleNight.setTypeface(fontHelper.getFont_bold());
			emailView.setTypeface(fontHelper.getFont_bold());
			titleDays.setTypeface(fontHelper.getFont_bold());
			alternatePhoneView.setTypeface(fontHelper.getFont_bold());
			titleAdvice.setTypeface(fontHelper.getFont_bold());
			phoneView.setTypeface(fontHelper.getFont_bold());
			titleOtherNotes.setTypeface(fontHelper.getFont_bold());
			addressView.setTypeface(fontHelper.getFont_bold());
			titleTime.setTypeface(fontHelper.getFont_bold());
			occupationLabelView.setTypeface(fontHelper.getFont_bold());
			titleNotes.setTypeface(fontHelper.getFont_bold());
			clinicNameView.setTypeface(fontHelper.getFont_bold());
			titleBloodType.setTypeface(fontHelper.getFont_bold());
			heightView.setTypeface(fontHelper.getFont_bold());
			titleEmail.setTypeface(fontHelper.getFont_bold());
			weightView.setTypeface(fontHelper.getFont_bold());
			titleUpgrade.setTypeface(fontHelper.getFont_bold());
			bloodTypeView.setTypeface(fontHelper.getFont_bold());
			titleAfternoon.setTypeface(fontHelper.getFont_bold());
			titleMedication.setTypeface(fontHelper.getFont_bold());
			nameView.setTypeface(fontHelper.getFont_bold());
			genderAgeView.setTypeface(fontHelper.getFont_bold());
			sinceView.setTypeface(fontHelper.getFont_bold());
			lastVisitView.setTypeface(fontHelper.getFont_Regular());
		}
		// These five layouts are the tap targets that setClickListeners connects to the dialogs
		// and the notes screen.
		appointmentsLayout = (LinearLayout) rootView.findViewById(R.id.lv_appointments);
		addPatientLayout = (LinearLayout) rootView.findViewById(R.id.lv_addpatients);
		nextVisitLayout = (LinearLayout) rootView.findViewById(R.id.lv_nextvisit_value);
		dateTimeLayout = (LinearLayout) rootView.findViewById(R.id.lv_datetime);
		notesLayout = (LinearLayout) rootView.findViewById(R.id.lv_notes);
		// Swipe-down calls onRefresh; the scheme color comes from the tab underline color
		// resource.
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.tabUnderLine));
	}

	/**
	 * The file name ends with the profile unique id and ".jpg"; the Uri is kept in photoUri as
	 * well as returned, and only startCrop calls this.
	 */
	private Uri createPhotoUri() {
		File rootDirectory = new File(photoDirectory);
		photoUri = Uri.fromFile(new File(rootDirectory, CommonUtils.k0(rootDirectory).append(AppUtils
				.getProfileUniqueId()).append(".jpg").toString()));
		return photoUri;
	}

	/**
	 * Connects each section layout to its editor: base info, address, notes dialog, the
	 * other-notes screen, the name dialog, and the profile image to the picker.
	 */
	private void setClickListeners() {
		appointmentsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonalInfoFragment.openBaseInfoDialog(PersonalInfoFragment.this);
			}
		});

		addPatientLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PersonalInfoFragment.openAddressDialog(PersonalInfoFragment.this);
			}
		});

		nextVisitLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PersonalInfoFragment.openNotesDialog(PersonalInfoFragment.this);
			}
		});

		notesLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.containerIndex = 18;
				FragmentManager fm = getActivity().getSupportFragmentManager();
				// add keeps this fragment underneath, and addToBackStack under this class name
				// lets Back remove the notes screen and return here; the current other-note text
				// is passed along.
				fm.beginTransaction().add(R.id.fl_container, OtherNotesFragment3.newInstance(patient, otherNoteView.getText().toString()), AppConstants.dialogFragmentTag)
						.addToBackStack(PersonalInfoFragment.class.getName()).commit();
			}
		});

		dateTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonalInfoFragment.openChangeNameDialog(PersonalInfoFragment.this);
			}
		});

		profileImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The picker may return up to ten images with a camera option, but
				// onActivityResult crops only the last one returned.
				Intent intent = new Intent(getActivity(), ImagePickerActivity2.class);
				intent.putExtra("folderMode", true);
				intent.putExtra("mode", 1);
				intent.putExtra("limit", 10);
				intent.putExtra("showCamera", true);
				intent.putExtra("selectedImages", selectedImages);
				intent.putExtra("folderTitle", "Album");
				intent.putExtra("imageTitle", "Tap to select images");
				intent.putExtra("imageDirectory", "Camera");
				intent.putExtra("imageForHeader", false);

				// The result comes back to onActivityResult under imageRequestCode.
				startActivityForResult(intent, imageRequestCode);
			}
		});

	}

	/**
	 * A birth date after the current time only raises an alert and leaves both inputs as they
	 * were; otherwise birthCalendar, a "MMM dd yyyy" formatter and dobInput go to CommonUtils.X0
	 * and the age input is recomputed.
	 */
	private void updateBirthdateAndAge() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
		if (birthCalendar.getTime().after(Calendar.getInstance().getTime())) {
			AppUtils.alert(getActivity(), getResources().getString(R.string.app_name),
					getResources().getString(R.string.strBirthdate));
		} else {
			CommonUtils.X0(birthCalendar, dateFormat, dobInput);
			try {
				// Any exception from the age calculation is printed and the age input keeps its
				// old text.
				ageInput.setText(calculateAgeFor(PersonalInfoFragment.this,
						birthCalendar.get(Calendar.YEAR),
						birthCalendar.get(Calendar.MONTH),
						birthCalendar.get(Calendar.DAY_OF_MONTH)));
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Age is the difference of calendar years, less one while this year's birthday has not yet
	 * come. Example: born 31 Dec 2000 and checked on 1 Jan 2024 gives "23". The month is 0-based,
	 * as in Calendar.
	 */
	private String calculateAge(int year, int month, int day) {
		Calendar currentCalendar = Calendar.getInstance();
		Calendar birthcalendar = Calendar.getInstance();
		// set leaves the time of day at the current time, but only year, month and day are
		// compared below.
		birthcalendar.set(year, month, day);
		int age = currentCalendar.get(Calendar.YEAR) - birthcalendar.get(Calendar.YEAR);
		// Born 15 Mar 2000 and checked on 15 Mar 2024: months and days are equal, no decrement
		// happens, and the result is "24".
		if (currentCalendar.get(Calendar.MONTH) < birthcalendar.get(Calendar.MONTH)
				|| (currentCalendar.get(Calendar.MONTH) == birthcalendar.get(Calendar.MONTH) && currentCalendar.get(Calendar.DAY_OF_MONTH) < birthcalendar.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return Integer.valueOf(age).toString();
	}

	/**
	 * Needs firstNameInput and lastNameInput from the change-name dialog; && stops at the first
	 * empty field, so the last name is not checked when the first fails.
	 */
	private boolean validateNames() {
		FormValidator formValidatior = new FormValidator(getActivity());
		return formValidatior
				.validateStringPresence(firstNameInput)
				&& formValidatior
				.validateStringPresence(lastNameInput);
	}

	/**
	 * Fills both name inputs and the patient number label from patient; Done writes the names only
	 * after validation, Cancel closes without writing.
	 */
	private void showChangeNameDialog() {
		final Dialog dialog = new Dialog(getActivity());
		CommonUtils.A0(dialog,
				Window.FEATURE_NO_TITLE, false, true,
				R.layout.dialog_change_name);

		firstNameInput = (EditText) dialog.findViewById(R.id.edt_first_name);
		lastNameInput = (EditText) dialog.findViewById(R.id.edt_lastname);
		TextView patientIdInput = (TextView) dialog
				.findViewById(R.id.txt_occupation);
		final Button cancelButton = (Button) dialog
				.findViewById(R.id.btn_cancel);
		final Button doneButton = (Button) dialog.findViewById(R.id.btn_done);
		firstNameInput.setTypeface(fontHelper.getFont_Regular());
		lastNameInput.setTypeface(fontHelper.getFont_Regular());

		if (patient != null) {
			if (patient.getFirst_name() != null) {
				firstNameInput.setText(patient.getFirst_name());
			}
			if (patient.getLast_name() != null) {
				lastNameInput.setText(patient.getLast_name());
			}

			patientIdInput.setText(CommonUtils.l0("PATIENT ")
                    .append(patient.getPatient_id()).toString());
		}
		cancelButton.setTypeface(fontHelper.getFont_Regular());
		doneButton.setTypeface(fontHelper.getFont_Regular());

		if (BackupApplication.isTablet()) {
			cancelButton.setTypeface(fontHelper.getFont_bold());
			doneButton.setTypeface(fontHelper.getFont_bold());
		}

		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The handler assumes patient is loaded; the names, the sync flag and the UTC
				// modified date are committed together before the screen is refilled.
				if (PersonalInfoFragment.validateNamesFor(PersonalInfoFragment.this)) {
					database.realm.beginTransaction();
					patient.setFirst_name(firstNameInput.getText().toString());
					patient.setLast_name(lastNameInput.getText().toString());
					patient.setSync(true);
					patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
					database.realm.commitTransaction();
					dialog.dismiss();
					fillData();
				}
			}
		});

		// Every dialog here uses the same sizing: wrap-content width on tablets, a width derived
		// from the screen width through CommonUtils.a on phones, centered and wrap-content height.
		Point size = CommonUtils.c(getActivity().getWindowManager()
				.getDefaultDisplay());
		int screenWidth = size.x;
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(dialog.getWindow().getAttributes());
		if (BackupApplication.isTablet()) {
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			layoutParams.width = (int) CommonUtils.a(screenWidth,
					screenWidth, screenWidth, 0.07,
					screenWidth, screenWidth,
					screenWidth);
		}
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		CommonUtils.D0(dialog.getWindow(),
				layoutParams, 0, dialog);
	}

	/**
	 * Formatting buttons rewrite edtView in place and keep the returned HTML in otherNoteHtml; the
	 * delete icon only empties the input.
	 */
	private void showOtherNotesDialog() {
		final Dialog dialog = new Dialog(getActivity());
		CommonUtils.A0(dialog,
				Window.FEATURE_NO_TITLE, false, true,
				R.layout.dialog_other_notes);

		EditText edtView = (EditText) dialog.findViewById(R.id.edt_othernotes);
		ImageView imgBold = (ImageView) dialog.findViewById(R.id.imgBold);
		ImageView imgItalic = (ImageView) dialog.findViewById(R.id.imgItalic);
		ImageView imgUnderline = (ImageView) dialog
				.findViewById(R.id.imgUnderline);
		ImageView imgTx = (ImageView) dialog.findViewById(R.id.imgTx);
		ImageView imgTemplate = (ImageView) dialog
				.findViewById(R.id.imgTemplate);
		ImageView deleteOtherItem = (ImageView) dialog
				.findViewById(R.id.img_delete_note);

		TextView titleNight = (TextView) dialog.findViewById(R.id.txt_title_night);
		final Button cancelButton = (Button) dialog
				.findViewById(R.id.btn_cancel);
		final Button doneButton = (Button) dialog.findViewById(R.id.btn_save);

		titleNight = (TextView) dialog.findViewById(R.id.txt_title_night);
		titleNight.setTypeface(fontHelper.getFont_bold());

		edtView.setTypeface(fontHelper.getFont_Regular());

		cancelButton.setTypeface(fontHelper.getFont_bold());
		doneButton.setTypeface(fontHelper.getFont_bold());

		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				onSaveBlankClick(view);

			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		deleteOtherItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				edtView.setText("");

			}
		});

		imgBold.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				otherNoteHtml = PersonalInfoFragment.this.toggleBold(edtView);
			}
		});

		imgItalic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				otherNoteHtml = PersonalInfoFragment.this.toggleItalic(edtView);
			}
		});

		imgUnderline.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				otherNoteHtml = PersonalInfoFragment.this.toggleUnderline(edtView);
			}
		});

		imgTx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				otherNoteHtml = PersonalInfoFragment.this.clearStyles(edtView);
			}
		});

		imgTemplate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				PersonalInfoFragment.onTemplateClick(view);
			}
		});

		Point size = CommonUtils.c(getActivity().getWindowManager()
				.getDefaultDisplay());
		int screenWidth = size.x;
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(dialog.getWindow().getAttributes());
		if (BackupApplication.isTablet()) {
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			layoutParams.width = (int) CommonUtils.a(screenWidth,
					screenWidth, screenWidth, 0.07,
					screenWidth, screenWidth,
					screenWidth);
		}
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		CommonUtils.D0(dialog.getWindow(), layoutParams, 0,
				dialog);
	}

	/**
	 * Builds the base-info editor: fills age, birthdate, gender, parent names, body data, work and
	 * custom fields from patient, wires the custom-field row and the age recalculation, and sends
	 * Done to saveBaseInfo.
	 */
	private void showBaseInfoDialog() {

		final Dialog dialog = new Dialog(getActivity());
		CommonUtils.A0(dialog,
				Window.FEATURE_NO_TITLE, false, true,
				R.layout.dialog_baseinfo);

		TextView titleNight = (TextView) dialog
				.findViewById(R.id.txt_title_night);
		final TextView durationView = (TextView) dialog
				.findViewById(R.id.txtDuration);
		final TextView titleAddress = (TextView) dialog
				.findViewById(R.id.txt_title_address);
		final TextView titleDuration = (TextView) dialog
				.findViewById(R.id.txt_title_duration);
		TextView titleCompany = (TextView) dialog
				.findViewById(R.id.txt_title_company);
		final TextView titleDob = (TextView) dialog.findViewById(R.id.txt_title_dob);
		TextView titleMember = (TextView) dialog
				.findViewById(R.id.txt_title_member);
		TextView titleClinicalNotes = (TextView) dialog
				.findViewById(R.id.txt_title_clinical_notes);
		TextView titleMotherName = (TextView) dialog
				.findViewById(R.id.txt_title_mother_name);
		TextView titleEmail = (TextView) dialog
				.findViewById(R.id.txt_title_email);
		TextView titleAfternoon = (TextView) dialog
				.findViewById(R.id.txt_title_afternoon);

		TextView titleUpgrade = (TextView) dialog
				.findViewById(R.id.txt_title_upgrade);

		final TextView actionIcon = (TextView) dialog.findViewById(R.id.txt_action);

		final ListView listView = (ListView) dialog.findViewById(R.id.customefield);
		final LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.lv_clinicalnotes);
		final ImageView ic_save_item = (ImageView) dialog.findViewById(R.id.img_save_customefield);
		ImageView imgMore = (ImageView) dialog.findViewById(R.id.img_save_add);

		// Selecting a month updates birthMonth and monthIndex, which saveBaseInfo and the age
		// recalculation read.
		monthSpinner = (Spinner) dialog.findViewById(R.id.spinnerEMonth);

		monthSpinner
				.setOnItemSelectedListener(new MonthSpinnerListener());

		dayInput = (EditText) dialog.findViewById(R.id.edt_day);
		yearInput = (EditText) dialog.findViewById(R.id.edt_year);
		ageInput = (EditText) dialog.findViewById(R.id.edt_age);
		dobInput = (EditText) dialog.findViewById(R.id.edt_dob);
		final EditText edtFatherName = (EditText) dialog
				.findViewById(R.id.edt_father_name);
		final EditText edtMotherName = (EditText) dialog
				.findViewById(R.id.edt_mother_name);

		final EditText edtCompanyName = (EditText) dialog
				.findViewById(R.id.edt_companyname);
		final EditText edtOccupationName = (EditText) dialog
				.findViewById(R.id.edt_occupationname);
		final EditText label = (EditText) dialog
				.findViewById(R.id.edt_lable);
		final EditText value = (EditText) dialog
				.findViewById(R.id.edt_value);
		final EditText edtWeight = (EditText) dialog
				.findViewById(R.id.edt_weight);
		final EditText edtHeight = (EditText) dialog
				.findViewById(R.id.edt_hieght);
		final EditText edtBloodType = (EditText) dialog
				.findViewById(R.id.edt_bloodtype);

		final RadioButton rdFemale = (RadioButton) dialog
				.findViewById(R.id.rd_female);
		final RadioButton rdUnpaid = (RadioButton) dialog
				.findViewById(R.id.rbUnpaid);
		final RadioButton rdMale = (RadioButton) dialog.findViewById(R.id.rd_male);

		final Button cancelButton = (Button) dialog
				.findViewById(R.id.btn_cancel);
		final RadioGroup group = (RadioGroup) dialog.findViewById(R.id.rel_audio);
		final Button doneButton = (Button) dialog.findViewById(R.id.btn_save);

		// durationView starts hidden; saveBaseInfo shows it when the entered date fails validation
		// and hides it on a valid save.
		durationView.setVisibility(View.GONE);

		titleNight.setTypeface(fontHelper.getFont_bold());
		titleNight.setTypeface(fontHelper.getFont_Regular());
		ageInput.setTypeface(fontHelper.getFont_Regular());
		dobInput.setTypeface(fontHelper.getFont_Regular());
		dayInput.setTypeface(fontHelper.getFont_Regular());
		yearInput.setTypeface(fontHelper.getFont_Regular());
		edtFatherName.setTypeface(fontHelper.getFont_Regular());
		edtMotherName.setTypeface(fontHelper.getFont_Regular());
		edtCompanyName.setTypeface(fontHelper.getFont_Regular());
		edtOccupationName.setTypeface(fontHelper.getFont_Regular());
		label.setTypeface(fontHelper.getFont_Regular());
		value.setTypeface(fontHelper.getFont_Regular());
		edtWeight.setTypeface(fontHelper.getFont_Regular());
		edtHeight.setTypeface(fontHelper.getFont_Regular());
		edtBloodType.setTypeface(fontHelper.getFont_Regular());
		rdUnpaid.setTypeface(fontHelper.getFont_Regular());
		rdMale.setTypeface(fontHelper.getFont_Regular());
		rdFemale.setTypeface(fontHelper.getFont_Regular());
		cancelButton.setTypeface(fontHelper.getFont_Regular());
		doneButton.setTypeface(fontHelper.getFont_Regular());

		// On tablets most inputs switch to bold, while dobInput, dayInput and yearInput stay
		// regular.
		if (BackupApplication.isTablet()) {
			titleNight.setTypeface(fontHelper.getFont_bold());
			cancelButton.setTypeface(fontHelper.getFont_bold());
			doneButton.setTypeface(fontHelper.getFont_bold());

			ageInput.setTypeface(fontHelper.getFont_bold());
			dobInput.setTypeface(fontHelper.getFont_Regular());
			edtFatherName.setTypeface(fontHelper.getFont_bold());
			edtMotherName.setTypeface(fontHelper.getFont_bold());
			edtCompanyName.setTypeface(fontHelper.getFont_bold());
			edtOccupationName.setTypeface(fontHelper.getFont_bold());
			label.setTypeface(fontHelper.getFont_bold());
			value.setTypeface(fontHelper.getFont_bold());
			edtWeight.setTypeface(fontHelper.getFont_bold());
			edtHeight.setTypeface(fontHelper.getFont_bold());
			edtBloodType.setTypeface(fontHelper.getFont_bold());
			rdUnpaid.setTypeface(fontHelper.getFont_bold());
			rdMale.setTypeface(fontHelper.getFont_bold());
			rdFemale.setTypeface(fontHelper.getFont_bold());

			dayInput.setTypeface(fontHelper.getFont_Regular());
			yearInput.setTypeface(fontHelper.getFont_Regular());

		}

		if (patient != null) {
			if (patient.getAge() != null) {
				ageInput.setText(CommonUtils.l0("")
						.append(patient.getAge())
						.toString());
			}
			if (patient.getBirthdate() != null) {
				// Assumes the saved form "month day year" with at least three space-separated
				// parts; e.g. "Jan 05 1990" gives month "Jan", day "05", year "1990".
				String[] date = patient.getBirthdate().split(" ");
				birthMonth = date[0];
				monthIndex = getmonthIndex(birthMonth);
				// getmonthIndex is 1-based and spinner positions are 0-based; an unknown month
				// name gives 1, so position 0 is selected.
				monthSpinner.setSelection(monthIndex - 1);
				dayInput.setText(date[1]);
				yearInput.setText(date[2]);
			}

			if (patient.getGender() != null) {
				if (patient.getGender().equals("Male")) {
					rdFemale.setChecked(true);
				} else if (patient.getGender().equals("Female")) {
					rdUnpaid.setChecked(true);
				} else {
					rdMale.setChecked(true);
				}
			}
			if (patient.getFather_name() != null) {
				edtFatherName.setText(patient.getFather_name());
			}
			if (patient.getMother_name() != null) {
				edtMotherName.setText(patient.getMother_name());
			}
			if (patient.getWeight() != null) {
				edtWeight.setText(patient.getWeight());
			}

			if (patient.getHeight() != null) {
				edtHeight.setText(patient.getHeight());
			}

			if (patient.getBlood_type() != null) {
				edtBloodType.setText(patient.getBlood_type());
			}
			if (patient.getCompany() != null) {
				edtCompanyName.setText(patient.getCompany());
			}
			if (patient.getOccupation() != null) {
				edtOccupationName.setText(patient.getOccupation());
			}

			// The map is replaced before refilling so that entries from an earlier patient, or a
			// note's fields left by the notes dialog, do not remain.
			customFields = new HashMap<String, String>();
			if (patient.getOther() != null) {
				customFields.clear();
				customFields.putAll(((AppUtils) null)
						.JSONstringtoMap(patient.getOther()));

			}
			// When there is no patient, the empty adapter is also placed on the screen's
			// customFieldList, not only on the dialog list.
			customFieldAdapter = new CustomFieldAdapter(getActivity(),
					customFields, false, this);
		} else {
			customFields = new HashMap<String, String>();
			customFieldAdapter = new CustomFieldAdapter(getActivity(),
					customFields, true, this);
			customFieldList.setAdapter(customFieldAdapter);

		}

		actionIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showCustomFieldInput(layout, label, value, view);
			}
		});

		// The dialog list shows whichever adapter the branch above built.
		listView.setAdapter(customFieldAdapter);

		// Done on either the label or the value input adds the pair and redraws the list;
		// returning false leaves the keyboard's own Done handling in place.
		label.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					onCustomFieldEditorAction(label, value, layout, listView, view, actionId, event);
				}
				return false;
			}
		});

		value.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent e) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					onNoteFieldEditorAction(label, value, layout, listView, view, actionId, e);
				}
				return false;
			}
		});

		imgMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!(label.getText().toString() == null)
						&& !(value.getText().toString() == null)) {

					CommonUtils.H0(value,
							customFields, label.getText()
									.toString());
				}
				// After the add, the input row hides and a new adapter over customFields replaces
				// the old one so the list shows the new pair.
				layout.setVisibility(View.GONE);
				customFieldAdapter = new CustomFieldAdapter(getActivity(),
						customFields, true, PersonalInfoFragment.this);
				listView.setAdapter(customFieldAdapter);

			}
		});

		// Hides the input row and empties both inputs without changing customFields.
		ic_save_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				layout.setVisibility(View.GONE);
				label.setText("");
				value.setText("");
			}
		});

		// Age is recalculated when the keyboard's Next action fires on the year input, unless the
		// year or day input is empty.
		yearInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId,
										  KeyEvent keyevent) {
				if (actionId == EditorInfo.IME_ACTION_NEXT && yearInput.getText().length() > 0 && dayInput.getText().length() > 0) {
					ageInput.setText(calculateAgeFor(PersonalInfoFragment.this,
							Integer.parseInt(yearInput.getText().toString()),
							monthIndex - 1, Integer.parseInt(dayInput.getText()
									.toString())));
				}
				return false;
			}
		});

		// Runs on focus loss with year and day filled; e.g. year "1990", monthIndex 3 and day "15"
		// give calculateAge(1990, 2, 15), i.e. 15 March 1990.
		yearInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if (!arg0.isFocused() && yearInput.getText().length() > 0 && dayInput.getText().length() > 0) {
					ageInput.setText(calculateAgeFor(PersonalInfoFragment.this,
							Integer.parseInt(yearInput.getText().toString()),
							monthIndex - 1, Integer.parseInt(dayInput.getText()
									.toString())));
				}

			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		// All the inputs saveBaseInfo writes are passed in, along with durationView so it can show
		// the invalid-date state.
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				saveBaseInfo(group, dialog, durationView, edtFatherName,
						edtMotherName, edtCompanyName, edtOccupationName,
						edtWeight, edtHeight, edtBloodType, view);

			}
		});

		Point size = CommonUtils.c(getActivity().getWindowManager()
				.getDefaultDisplay());
		int screenWidth = size.x;
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(dialog.getWindow().getAttributes());
		if (BackupApplication.isTablet()) {
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			layoutParams.width = (int) CommonUtils.a(screenWidth,
					screenWidth, screenWidth, 0.07,
					screenWidth, screenWidth,
					screenWidth);
		}
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		CommonUtils.D0(dialog.getWindow(),
				layoutParams, 0, dialog);
	}

	/**
	 * Fills address, phone, alternate phone and email from patient; Done writes all four as typed,
	 * empty text included, flags sync and the UTC modified date, and refills the screen.
	 */
	private void showAddressDialog() {

		final Dialog dialog = new Dialog(getActivity());
		CommonUtils.A0(dialog,
				Window.FEATURE_NO_TITLE, false, true,
				R.layout.dialog_edit_address);

		TextView titleTime = (TextView) dialog.findViewById(R.id.txt_time_title);
		TextView titleOtherNotes = (TextView) dialog
				.findViewById(R.id.txt_title_other_notes);
		final TextView titleAdvice = (TextView) dialog
				.findViewById(R.id.txt_title_advice);
		final TextView titleDays = (TextView) dialog
				.findViewById(R.id.txt_title_days);
		final EditText edtAddress = (EditText) dialog
				.findViewById(R.id.edt_address);
		final EditText edtPhone = (EditText) dialog.findViewById(R.id.edt_phone);
		final EditText edtAlternatePhone = (EditText) dialog
				.findViewById(R.id.edt_alt_phone);
		final EditText edtEmailId = (EditText) dialog.findViewById(R.id.edt_email);
		final Button cancelButton = (Button) dialog
				.findViewById(R.id.btn_cancel);
		final Button doneButton = (Button) dialog.findViewById(R.id.btn_save);

		titleTime.setTypeface(fontHelper.getFont_bold());

		if (BackupApplication.isTablet()) {
			titleTime.setTypeface(fontHelper.getFont_bold());

			cancelButton.setTypeface(fontHelper.getFont_bold());
			doneButton.setTypeface(fontHelper.getFont_bold());
		}

		edtAddress.setTypeface(fontHelper.getFont_Regular());
		edtPhone.setTypeface(fontHelper.getFont_Regular());
		edtAlternatePhone.setTypeface(fontHelper.getFont_Regular());
		edtEmailId.setTypeface(fontHelper.getFont_Regular());

		cancelButton.setTypeface(fontHelper.getFont_Regular());
		doneButton.setTypeface(fontHelper.getFont_Regular());

		if (patient != null) {
			if (patient.getAddress() != null) {
				edtAddress.setText(patient.getAddress());
			}
			if (patient.getPhone() != null) {
				edtPhone.setText(patient.getPhone());
			}
			if (patient.getAlt_phone() != null) {
				edtAlternatePhone.setText(patient.getAlt_phone());
			}
			if (patient.getEmail() != null) {
				edtEmailId.setText(patient.getEmail());
			}

		}
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				database.realm.beginTransaction();
				patient.setAddress(edtAddress.getText().toString());
				patient.setPhone(edtPhone.getText().toString());
				patient.setAlt_phone(edtAlternatePhone.getText().toString());
				patient.setEmail(edtEmailId.getText().toString());
				patient.setSync(true);
				patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
				database.realm.commitTransaction();
				dialog.dismiss();
				fillData();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		Point size = CommonUtils.c(getActivity().getWindowManager()
				.getDefaultDisplay());
		int screenWidth = size.x;
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(dialog.getWindow().getAttributes());
		if (BackupApplication.isTablet()) {
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			layoutParams.width = (int) CommonUtils.a(screenWidth,
					screenWidth, screenWidth, 0.07,
					screenWidth, screenWidth,
					screenWidth);
		}
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		CommonUtils.D0(dialog.getWindow(), layoutParams, 0,
				dialog);
	}

	/**
	 * Edits the patient's PatientNote, looked up by the static patientId: each text field is
	 * stored as HTML so formatting survives, Save goes to saveNotes and the delete icon asks for
	 * confirmation before removing the note.
	 */
	private void showNotesDialog() {
		final Dialog dialog = new Dialog(getActivity());
		CommonUtils.A0(dialog,
				Window.FEATURE_NO_TITLE, false, true,
				R.layout.dialog_notes);

		final EditText edtWeight = (EditText) dialog
				.findViewById(R.id.edt_weight);
		final EditText edtHeight = (EditText) dialog
				.findViewById(R.id.edt_hieght);
		final EditText edtBloodType = (EditText) dialog
				.findViewById(R.id.edt_bloodtype);
		final EditText edtCompanyName = (EditText) dialog
				.findViewById(R.id.edt_company);
		final EditText edtOccupationName = (EditText) dialog
				.findViewById(R.id.edt_occupation);
		focusedNoteField = edtWeight;
		TextView titleNight = (TextView) dialog
				.findViewById(R.id.txt_title_night);
		TextView titleAfternoon = (TextView) dialog
				.findViewById(R.id.txt_title_afternoon);
		TextView titleUpgrading = (TextView) dialog
				.findViewById(R.id.txt_title_upgrade);
		TextView titleBloodType = (TextView) dialog
				.findViewById(R.id.txt_title_bloodtype1);
		TextView titleNotes = (TextView) dialog.findViewById(R.id.txt_title_motes);
		final LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.lv_clinicalnotes);
		final ImageView ic_save_item = (ImageView) dialog.findViewById(R.id.img_save_customefield);

		ImageView imgBold = (ImageView) dialog.findViewById(R.id.imgBold);
		final ListView listView = (ListView) dialog
				.findViewById(R.id.customefield);
		ImageView imgItalic = (ImageView) dialog.findViewById(R.id.imgItalic);
		final TextView actionIcon = (TextView) dialog.findViewById(R.id.txt_action);
		ImageView imgUnderline = (ImageView) dialog
				.findViewById(R.id.imgUnderline);
		ImageView imgTx = (ImageView) dialog.findViewById(R.id.imgTx);
		ImageView imgTemplate = (ImageView) dialog
				.findViewById(R.id.imgTemplate);
		TextView titleTemplate = (TextView) dialog
				.findViewById(R.id.txt_title_email);

		ImageView deleteNoteItem = (ImageView) dialog
				.findViewById(R.id.img_delete_note);

		// Each listener ignores the hasFocus flag, so an input becomes the formatting target
		// whether it gains or loses focus.
		edtWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				focusedNoteField = edtWeight;
			}
		});

		edtHeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				focusedNoteField = edtHeight;
			}
		});

		edtBloodType.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				focusedNoteField = edtBloodType;
			}
		});

		edtCompanyName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				focusedNoteField = edtCompanyName;
			}
		});

		edtOccupationName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				focusedNoteField = edtOccupationName;
			}
		});

		// Formatting applies to focusedNoteField, and the returned HTML is kept in noteHtml.
		imgBold.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				noteHtml = PersonalInfoFragment.this.toggleBold(focusedNoteField);
			}
		});

		imgItalic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				noteHtml = PersonalInfoFragment.this.toggleItalic(focusedNoteField);
			}
		});

		imgUnderline.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				noteHtml = PersonalInfoFragment.this.toggleUnderline(focusedNoteField);
			}
		});

		imgTx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				noteHtml = PersonalInfoFragment.this.clearStyles(focusedNoteField);
			}
		});

		imgTemplate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
			}
		});

		final EditText label = (EditText) dialog
				.findViewById(R.id.edt_lable);
		final EditText value = (EditText) dialog
				.findViewById(R.id.edt_value);

		final Button cancelButton = (Button) dialog
				.findViewById(R.id.btn_cancel);
		final Button doneButton = (Button) dialog.findViewById(R.id.btn_save);

		cancelButton.setTypeface(fontHelper.getFont_Regular());
		doneButton.setTypeface(fontHelper.getFont_Regular());

		edtWeight.setTypeface(fontHelper.getFont_Regular());
		edtHeight.setTypeface(fontHelper.getFont_Regular());
		edtBloodType.setTypeface(fontHelper.getFont_Regular());
		edtCompanyName.setTypeface(fontHelper.getFont_Regular());
		edtOccupationName.setTypeface(fontHelper.getFont_Regular());
		label.setTypeface(fontHelper.getFont_Regular());
		value.setTypeface(fontHelper.getFont_Regular());
		titleNight.setTypeface(fontHelper.getFont_bold());
		titleAfternoon.setTypeface(fontHelper.getFont_bold());
		titleUpgrading.setTypeface(fontHelper.getFont_bold());
		titleTemplate.setTypeface(fontHelper.getFont_bold());
		titleBloodType.setTypeface(fontHelper.getFont_bold());
		titleNotes.setTypeface(fontHelper.getFont_bold());

		actionIcon.setTypeface(fontHelper.getFont_bold());

		// Fields are filled from the PatientNote for the static patientId. Custom fields go into a
		// fresh map, so the patient's own fields are not mixed in.
		PatientNote patientNote = this.database.getPatientNote(patientId);
		if (patientNote != null) {
			if (patientNote.getBlood_type() != null) {
				// fromHtml turns the stored HTML back into styled text, so spans can be edited
				// again; saveNotes converts back with Html.toHtml.
				edtBloodType.setText(Html.fromHtml(patientNote.getBlood_type()));
			}

			if (patientNote.getWeight() != null) {
				edtWeight.setText(Html.fromHtml(patientNote.getWeight()));
			}

			if (patientNote.getHeight() != null) {
				edtHeight.setText(Html.fromHtml(patientNote.getHeight()));
			}
			if (patientNote.getCompany() != null) {
				edtCompanyName.setText(Html.fromHtml(patientNote.getCompany()));
			}
			if (patientNote.getOccupation() != null) {
				edtOccupationName
						.setText(Html.fromHtml(patientNote.getOccupation()));
			}

			customFields = new HashMap<String, String>();
			if (patientNote.getOther() != null) {
				customFields.putAll(((AppUtils) null)
						.JSONstringtoMap(patientNote.getOther()));
			}
		} else {

			// With no note, the screen's note views are emptied and the screen list gets an
			// adapter over a new empty map.
			bloodTypeView.setText(null);
			weightView.setText(null);
			heightView.setText(null);
			occupationLabelView.setText(null);
			customFields = new HashMap<String, String>();
			customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields,
					true, this);
			customFieldList.setAdapter(customFieldAdapter);
		}

		// The dialog list always gets a fresh adapter, whichever branch ran.
		customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields,
				true, this);
		listView.setAdapter(customFieldAdapter);

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		actionIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showCustomFieldInput(layout, label, value, view);
			}
		});

		ic_save_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				layout.setVisibility(View.GONE);
				label.setText("");
				value.setText("");
			}
		});

		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				saveNotes(edtWeight, edtHeight, edtBloodType, edtCompanyName,
						edtOccupationName, dialog, view);
			}
		});

		deleteNoteItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Yes looks the note up again, deletes it by note id when one exists, closes the
				// notes dialog and refreshes the screen; No only closes the confirmation.
				AlertDialog.Builder alert = new AlertDialog.Builder(
						getActivity());
				alert.setTitle(getResources().getString(R.string.app_name));

				alert.setMessage("Are you sure to delete notes ?");

				alert.setCancelable(true);
				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialogInterface,
												int whichButton) {
								dialogInterface.dismiss();
								PatientNote patientNote = database.getPatientNote(patientId);
								if (patientNote != null) {
									database.deleteNotes(patientNote.getNote_id());
								}
								dialog.dismiss();
								reloadNoteFields();

							}
						});

				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialogInterface,
												int whichButton) {

								dialogInterface.dismiss();
							}
						});
				AlertDialog alertDialog = alert.create();
				alertDialog.show();

			}
		});

		label.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					onCustomFieldEditorAction(label, value, layout, listView, view, actionId, event);
				}
				return false;
			}
		});

		value.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					onNoteFieldEditorAction(label, value, layout, listView, view, actionId, event);
				}
				return false;
			}
		});

		Point size = CommonUtils.c(getActivity().getWindowManager()
				.getDefaultDisplay());
		int screenWidth = size.x;
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(dialog.getWindow().getAttributes());
		if (BackupApplication.isTablet()) {
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			layoutParams.width = (int) CommonUtils.a(screenWidth,
					screenWidth, screenWidth, 0.07,
					screenWidth, screenWidth,
					screenWidth);
		}
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		CommonUtils.D0(dialog.getWindow(),
				layoutParams, 0, dialog);

	}

	/**
	 * When no local file by that name exists in photoDirectory, the stored name itself is handed
	 * to ImageLoader as the image address; otherwise the value from CommonUtils.F for the local
	 * file is used.
	 */
	private void loadProfileImage(String imageName) {
		String profilePath = null;

		File dirFile = new File(photoDirectory);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		profilePath = dirFile.getAbsolutePath() + File.separator + imageName;
		File imageFile = new File(profilePath);
		if (!imageFile.exists()) {
			try {
				ImageLoader
						.getInstance()
						.displayImage(
								imageName,
								profileImage,
								AppUtils.imageOptions);

			} catch (Exception e) {

				e.printStackTrace();
			}
		} else {
			String path = CommonUtils.F(imageFile);
			ImageLoader
					.getInstance()
					.displayImage(
							path,
							profileImage,
							AppUtils.imageOptions);
		}

	}

	/**
	 * The result is stored as the patient's profile value and later joined to photoDirectory by
	 * loadProfileImage.
	 */
	private String fileNameOf(String absolutePath) {
		return CommonUtils.U(absolutePath, "/", 1);
	}

	// Builds a date picker whose day spinner is hidden through reflection
	private DatePickerDialog createDayHiddenDatePicker() {
		// Opens on 24 February 2014 (Calendar months are 0-based) with no date-set listener.
		DatePickerDialog dialog = new DatePickerDialog(getActivity(), null,
				2014, 1, 24);
		try {
			Field[] datePickerDialogFields = dialog.getClass()
					.getDeclaredFields();
			for (Field datePickerDialogField : datePickerDialogFields) {
				// "mDatePicker" and "mDaySpinner" are private framework fields; when a name is
				// absent the loops match nothing, and any reflection exception is ignored, so the
				// dialog is returned with its day spinner shown.
				if (datePickerDialogField.getName().equals("mDatePicker")) {
					datePickerDialogField.setAccessible(true);
					DatePicker datePicker = (DatePicker) datePickerDialogField
							.get(dialog);
					Field datePickerFields[] = datePickerDialogField.getType()
							.getDeclaredFields();
					for (Field datePickerField : datePickerFields) {
						if ("mDaySpinner".equals(datePickerField.getName())) {
							datePickerField.setAccessible(true);
							Object dayPicker = datePickerField.get(datePicker);
							((View) dayPicker).setVisibility(View.GONE);
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		return dialog;
	}

	/**
	 * Toggles underline on the selection: if any underline span touches it, the first one found is
	 * removed whole; otherwise CommonUtils.B0 gets the range. The HTML of the whole text is
	 * returned.
	 */
	private String toggleUnderline(EditText edtView) {
		int from = edtView.getSelectionStart();
		int to = edtView.getSelectionEnd();
		// A selection dragged backwards reports start after end; e.g. start 10 and end 4 become
		// from 4 and to 10.
		if (from > to) {
			from = edtView.getSelectionEnd();
			to = edtView.getSelectionStart();
		}

		Editable str = edtView.getText();

		// getSpans returns spans touching the range, so with only a cursor (from equal to to) a
		// span around the cursor is found.
		UnderlineSpan[] styles = str.getSpans(from, to,
				UnderlineSpan.class);
		boolean exists = false;
		UnderlineSpan foundStyle = null;
		if (styles.length > 0) {
			exists = true;
			foundStyle = styles[0];
		}

		if (exists) {
			str.removeSpan(foundStyle);
		} else {
			CommonUtils.B0(str, from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		String noteHtml = Html.toHtml(str);
		// The HTML and the selection range go to CommonUtils.K0 after the span change.
		CommonUtils.K0(noteHtml, edtView, from, to);
		return noteHtml;

	}

	/**
	 * Removes every character-style span touching the selection, whole spans including parts
	 * outside it; unlike the toggles it does not pass the result to CommonUtils.K0.
	 */
	private String clearStyles(EditText edtView) {
		int from = edtView.getSelectionStart();
		int to = edtView.getSelectionEnd();
		if (from > to) {
			from = edtView.getSelectionEnd();
			to = edtView.getSelectionStart();
		}

		Editable str = edtView.getText();
		Object[] styls = str.getSpans(from, to, Object.class);
		for (Object style : styls) {
			if (style instanceof CharacterStyle)
				str.removeSpan(style);
		}
		return Html.toHtml(str);

	}

	/**
	 * Only a StyleSpan whose style is ITALIC counts; the first one found is removed whole,
	 * otherwise CommonUtils.y0 receives ITALIC and the selection range.
	 */
	private String toggleItalic(EditText edtView) {
		int from = edtView.getSelectionStart();
		int to = edtView.getSelectionEnd();
		if (from > to) {
			from = edtView.getSelectionEnd();
			to = edtView.getSelectionStart();
		}

		Editable str = edtView.getText();

		StyleSpan[] styles = str.getSpans(from, to, StyleSpan.class);
		boolean exists = false;
		StyleSpan foundStyle = null;
		for (StyleSpan style : styles) {
			if (Typeface.ITALIC == style.getStyle()) {
				exists = true;
				foundStyle = style;
				break;
			}
		}
		if (exists) {
			str.removeSpan(foundStyle);
		} else {
			CommonUtils.y0(Typeface.ITALIC, str, from, to, 0);
		}
		String noteHtml = Html.toHtml(str);
		CommonUtils.K0(noteHtml, edtView, from, to);
		return noteHtml;
	}

	private String toggleBold(EditText edtView) {
		int from = edtView.getSelectionStart();
		int to = edtView.getSelectionEnd();
		if (from > to) {
			from = edtView.getSelectionEnd();
			to = edtView.getSelectionStart();
		}

		Editable str = edtView.getText();

		StyleSpan[] styles = str.getSpans(from, to, StyleSpan.class);
		boolean exists = false;
		// Every bold span is removed; its parts outside a selection stay bold, and with only a
		// cursor placed the whole span goes.
		for (StyleSpan style : styles) {
			if (Typeface.BOLD == style.getStyle()) {
				exists = true;
				int spanStart = str.getSpanStart(style);
				int spanEnd = str.getSpanEnd(style);
				str.removeSpan(style);
				// Bold span 2..12 with selection 5..8: the span is removed and y0 is called with
				// BOLD for 2..5 and for 8..12.
				if (from < to && spanStart < from) {
					CommonUtils.y0(Typeface.BOLD, str, spanStart, from, 0);
				}
				if (from < to && spanEnd > to) {
					CommonUtils.y0(Typeface.BOLD, str, to, spanEnd, 0);
				}
			}
		}
		// No bold span touched the selection, so y0 receives BOLD for the whole selection.
		if (!exists) {
			CommonUtils.y0(Typeface.BOLD, str, from, to, 0);
		}
		String noteHtml = Html.toHtml(str);
		CommonUtils.K0(noteHtml, edtView, from, to);
		return noteHtml;
	}

	/**
	 * Copies the PatientNote fields onto the screen, company going to clinicNameView; with no note
	 * the blood type, weight, height and occupation views are emptied and customFields is
	 * replaced.
	 */
	private void reloadNoteFields() {

		PatientNote patientNote = database.getPatientNote(patientId);
		if (patientNote != null) {
			if (patientNote.getBlood_type() != null) {
				bloodTypeView.setText(Html.fromHtml(patientNote.getBlood_type()));
			}

			if (patientNote.getWeight() != null) {
				weightView.setText(Html.fromHtml(patientNote.getWeight()));
			}

			if (patientNote.getHeight() != null) {
				heightView.setText(Html.fromHtml(patientNote.getHeight()));
			}
			if (patientNote.getCompany() != null) {
				clinicNameView.setText(Html.fromHtml(patientNote.getCompany()));
			}
			if (patientNote.getOccupation() != null) {
				occupationLabelView.setText(Html.fromHtml(patientNote
						.getOccupation()));
			}

			// putAll merges into the current map without clearing it, so keys already present stay
			// unless the note has the same key.
			if (patientNote.getOther() != null) {
				customFields.putAll(AppUtils.JSONstringtoMap(patientNote
						.getOther()));
			}

			customFieldAdapter = new CustomFieldAdapter(getActivity(),
					customFields, false);

		} else {
			bloodTypeView.setText("");
			weightView.setText("");
			heightView.setText("");
			occupationLabelView.setText("");
			customFields = new HashMap<String, String>();
			customFieldAdapter = new CustomFieldAdapter(getActivity(),
					customFields, false);
		}

		customFieldList.setAdapter(customFieldAdapter);

	}

	/**
	 * On API 24 and later the crop target is a content Uri from FileProvider for a new file in
	 * photoDirectory, since file Uris cannot be handed to other apps there; older versions use a
	 * "cropped" file in the cache directory.
	 */
	private void startCrop(Uri source) {
		Uri destination = null;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			File file = new File(createPhotoUri().getPath());
			destination = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider",
					file);
		} else {
			destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
		}

		// The square crop is started from the activity, not from this fragment.
		Crop.of(source, destination).asSquare().start(getActivity());
	}

	/**
	 * Keeps birthMonth and monthIndex in step with the spinner; position 0 gives monthIndex 1, the
	 * same numbering getmonthIndex uses.
	 */
	public class MonthSpinnerListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> adapter, View view, int pos,
								   long id) {
			birthMonth = adapter.getItemAtPosition(pos).toString();
			monthIndex = pos + 1;
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	/**
	 * The bundle must hold AppConstants.patientIdKey, since onCreateView reads it.
	 */
	public static PersonalInfoFragment getInstance(Bundle extras) {
		final PersonalInfoFragment fragment = new PersonalInfoFragment();

		fragment.setArguments(extras);

		return fragment;
	}

	/**
	 * bindViews has to run first: setClickListeners uses the bound layouts and fillData uses the
	 * database and views it creates.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews(getView());
		setClickListeners();
		fillData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Requires arguments; the id is stored in the static field that every lookup here uses.
		patientId = getArguments().getString(AppConstants.patientIdKey);
		View view = inflater.inflate(R.layout.fragment_personal_info,
				container, false);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (this.database != null) {
			this.database.close();
			this.database = null;
		}
		this.fontHelper = null;
		// The close-dialog and crop receivers are removed here; the other two are removed in
		// onPause.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				closeDialogReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cropReceiver);
	}

	@Override
	public void onDetach() {
		super.onDetach();

		if (this.database != null) {
			this.database.close();
			this.database = null;
		}
	}

	/**
	 * Passes the value input, customFields and the label text to CommonUtils.H0, hides the input
	 * row and sets a new adapter on the list; false leaves the event unconsumed.
	 */
	public boolean onCustomFieldEditorAction(EditText label, EditText value, LinearLayout layout, ListView listView, TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			if (!(label.getText().toString() == null)
					&& !(value.getText().toString() == null)) {

				CommonUtils.H0(value,
						customFields, label.getText()
								.toString());
			}
			layout.setVisibility(View.GONE);
			customFieldAdapter = new CustomFieldAdapter(getActivity(),
					customFields, true, this);
			listView.setAdapter(customFieldAdapter);
		}
		return false;
	}

	/**
	 * Same steps as onCustomFieldEditorAction, used for the value input.
	 */
	public boolean onNoteFieldEditorAction(EditText label, EditText value, LinearLayout layout, ListView listView, TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			if (!(label.getText().toString() == null)
					&& !(value.getText().toString() == null)) {
				CommonUtils.H0(value,
						customFields, label.getText()
								.toString());
			}
			layout.setVisibility(View.GONE);
			customFieldAdapter = new CustomFieldAdapter(getActivity(),
					customFields, true, this);
			listView.setAdapter(customFieldAdapter);
		}
		return false;
	}

	/**
	 * Same steps as the other two handlers, without the KeyEvent argument.
	 */
	public boolean onFieldEditorAction(EditText label, EditText value, LinearLayout layout, ListView listView, TextView view, int actionId) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			if (!(label.getText().toString() == null)
					&& !(value.getText().toString() == null)) {
				CommonUtils.H0(value,
						customFields, label.getText()
								.toString());
			}
			layout.setVisibility(View.GONE);
			customFieldAdapter = new CustomFieldAdapter(getActivity(),
					customFields, true, this);
			listView.setAdapter(customFieldAdapter);
		}
		return false;
	}

	/**
	 * Builds a check string from monthIndex, "/", the day input and the year; only when
	 * DateValidator accepts it are the inputs written to patient in one transaction, otherwise
	 * durationView appears and the dialog stays open.
	 */
	public void saveBaseInfo(RadioGroup radioGroup, Dialog dialog, TextView durationView, EditText edtFatherName, EditText edtMotherName, EditText edtCompanyName,
							 EditText edtOccupationName, EditText edtWeight, EditText edtHeight, EditText edtBloodType, View v) {

		StringBuilder dateBuilder = new StringBuilder();
		dateBuilder.append(monthIndex);
		dateBuilder.append("/");
		CommonUtils.E0(dayInput, dateBuilder, "/");
		String stringDate = dateBuilder.append(yearInput.getText().toString()).toString();
		DateValidator dateValidator = new DateValidator();
		if (dateValidator.validate(stringDate)) {
			RadioButton selectedRadioButton = (RadioButton) dialog
					.findViewById(radioGroup.getCheckedRadioButtonId());
			database.realm.beginTransaction();

			durationView.setVisibility(View.GONE);

			// Stored as birthMonth, a space, the day and the year, which showBaseInfoDialog later
			// splits on spaces.
			StringBuilder birthdateBuilder = new StringBuilder();
			birthdateBuilder.append(birthMonth);
			birthdateBuilder.append(" ");
			CommonUtils.E0(dayInput, birthdateBuilder, " ");
			patient.setBirthdate(birthdateBuilder.append(yearInput
					.getText().toString()).toString());
			try {
				// An empty or non-numeric age makes parseInt throw; the catch prints it, the
				// stored age stays and the rest of the save continues.
				if (patient != null
						&& ageInput.getText().toString().trim()
								.length() >= 0) {
					patient.setAge(Integer.parseInt(ageInput.getText()
							.toString()));
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
			// The gender stored is the label text of the checked radio button. With none checked,
			// the stored gender is kept.
			if (selectedRadioButton != null) {
				patient.setGender(selectedRadioButton.getText().toString());
			}
			patient.setFather_name(edtFatherName.getText().toString());
			patient.setMother_name(edtMotherName.getText().toString());
			patient.setBlood_type(edtBloodType.getText().toString());
			patient.setWeight(edtWeight.getText().toString());
			patient.setHeight(edtHeight.getText().toString());
			patient.setCompany(edtCompanyName.getText().toString());

			patient.setOccupation(edtOccupationName.getText().toString());
			patient.setSync(true);
			patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
			// The custom-field map is stored on the patient as a JSON string, the form fillData
			// and showBaseInfoDialog parse back.
			patient.setOther(AppUtils
					.MaptoJSONstring(customFields));

			database.realm.commitTransaction();

			dialog.dismiss();

			fillData();
		} else {
			durationView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Each input is converted with Html.toHtml so its formatting is stored; a missing note is
	 * created with a new id and saved through savePatientNote, an existing one is updated inside a
	 * realm transaction.
	 */
	public void saveNotes(EditText edtWeight, EditText edtHeight, EditText edtBloodType, EditText edtCompanyName, EditText edtOccupationName, Dialog dialog,
						  View v) {

		String strWeight = Html.toHtml(edtWeight.getText());
		String strHeight = Html.toHtml(edtHeight.getText());
		String strBloodType = Html.toHtml(edtBloodType.getText());
		String strCompanyName = Html.toHtml(edtCompanyName.getText());
		String strOccupationName = Html.toHtml(edtOccupationName.getText());
		PatientNote patientNote = database
				.getPatientNote(patientId);

		if (patientNote == null) {
			patientNote = new PatientNote();

			// New notes take their id from AppUtils.getRandonPatientId and copy the patient and
			// clinic ids from patient.
			patientNote.setNote_id(AppUtils.getRandonPatientId());
			patientNote.setPatient_id(patient.getPatient_id());
			patientNote.setClinic_id(patient.getClinic_id());
			patientNote.setBlood_type(strBloodType);
			patientNote.setCompany(strCompanyName);

			patientNote.setHeight(strHeight);
			patientNote
					.setIs_testdata("" + AppConstants.defaultZero);
			patientNote.setSync(true);
			patientNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
			patientNote.setWeight(strWeight);
			patientNote.setOccupation(strOccupationName);
			patientNote.setOther(AppUtils
					.MaptoJSONstring(customFields));
			database.savePatientNote(patientNote);
		} else {
			database.realm.beginTransaction();
			patientNote.setPatient_id(patient.getPatient_id());
			patientNote.setClinic_id(patient.getClinic_id());
			patientNote.setBlood_type(strBloodType);
			patientNote.setCompany(strCompanyName);
			patientNote.setHeight(strHeight);
			patientNote.setWeight(strWeight);
			patientNote.setOccupation(strOccupationName);
			patientNote.setOther(AppUtils
					.MaptoJSONstring(customFields));
			patientNote.setSync(true);
			patientNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
			database.realm.commitTransaction();
		}
		dialog.dismiss();
		// reloadNoteFields shows the saved values on the screen.
		reloadNoteFields();
	}

	// 1-based position of the month name in the months array, 1 when not found
	public int getmonthIndex(String string) {
		String strArrMonths[] = getActivity().getResources().getStringArray(
				R.array.months);
		for (int i = 0, len = strArrMonths.length; i < len; i++) {
			// Exact, case-sensitive match against the months array.
			if (string.equals(strArrMonths[i]))
				return i + 1;

		}
		return 1;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The crop source path is the last selected image's path, since the profile holds a
		// single image.
		if (requestCode == imageRequestCode && resultCode == getActivity().RESULT_OK && data != null) {
			selectedImages = data.getParcelableArrayListExtra("selectedImages");
			StringBuilder sb = new StringBuilder();
			if (selectedImages.size() > 0) {
				sb.append(selectedImages.get(selectedImages.size() - 1).getPath());
			}


			Uri uri = null;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
				// Newlines are removed from the path; on API 24 and later the file is wrapped in a
				// FileProvider content Uri, on older versions a plain file Uri is used. With no
				// image returned the path is empty.
				File file = new File(Uri.fromFile(new File(sb.toString().replace("\n", ""))).getPath());
				uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider",
						file);
			} else {
				uri = Uri.fromFile(new File(sb.toString().replace("\n", "")));
			}

			PasswordHelper.defaultValue = "0";
			startCrop(uri);
		}
	}

	/**
	 * Casts the host to MainActivity, so it only works inside that activity.
	 */
	public void onUpgradeConfirmed(View view) {
		if (CommonUtils.e(view,
				"positive")) {
			((MainActivity) getActivity()).loadFragmentInContainer(5, 1,
					false);
		}
	}

	/**
	 * Copies the patient's fields onto the screen; a null field leaves its view's previous text,
	 * and an exception at any step is printed and stops the remaining steps.
	 */
	public void fillData() {
		try {
			patient = this.database.getPatient(patientId);
			PatientInfoFragment fragment = (PatientInfoFragment) getActivity()
					.getSupportFragmentManager().findFragmentByTag(
							AppConstants.patientVisitDetailFragmentTag);
			if (fragment != null) {

				// The patient visit detail fragment, when found by its tag, gets the full name as
				// its title.
				fragment.setTitle(patient.getFirst_name() + " "
						+ patient.getLast_name());
			}
			this.nameView.setText(patient.getFirst_name() + " "
					+ patient.getLast_name());
			this.patientIdView.setText("PATIENT ID "
					+ patient.getPatient_id());

			// The creation date's text is converted from the source format to the display format.
			this.sinceView.setText("SINCE "
					+ DateUtils.changeDateFormat(DateUtils.sourceDateFormat,
							DateUtils.displayDateFormat, patient
									.getCreated_date().toString()));

			if (patient.getOther_note() != null) {
				otherNoteView.setText(Html.fromHtml(patient.getOther_note()));
			}
			if (patient.getPatient_profile() != null) {
				loadProfileImage(patient.getPatient_profile());
			}

			if (patient.getAge() != null) {
				this.ageView.setText("" + patient.getAge());
				this.genderAgeView.setText("" + patient.getAge());

			}
			if (patient.getGender() != null) {
				this.genderView.setText(patient.getGender());
				// With a gender, this replaces the age-only text set above with "gender/age", e.g.
				// "Female/34".
				this.genderAgeView.setText(patient.getGender() + "/"
						+ patient.getAge());
			}
			if (patient.getBirthdate() != null) {
				this.birthdateView.setText(patient.getBirthdate());
			}
			if (patient.getFather_name() != null) {
				this.fatherNameView.setText(patient.getFather_name());
			}
			if (patient.getMother_name() != null) {
				this.motherNameView.setText(patient.getMother_name());
			}

			if (patient.getAddress() != null) {
				this.addressView.setText(patient.getAddress());
			}
			if (patient.getPhone() != null) {
				this.phoneView.setText(patient.getPhone());
			}
			if (patient.getAlt_phone() != null) {
				this.alternatePhoneView.setText(patient.getAlt_phone());
			}
			if (patient.getEmail() != null) {
				this.emailView.setText(patient.getEmail());
			}

			if (patient.getCompany() != null) {
				this.companyView.setText(patient.getCompany());
			}
			if (patient.getOccupation() != null) {
				this.occupationView.setText(patient.getOccupation());
			}

			if (patient.getBlood_type() != null) {
				this.bloodTypeView.setText(patient.getBlood_type());
			}

			if (patient.getWeight() != null) {
				this.weightView.setText(patient.getWeight());
			}

			if (patient.getHeight() != null) {
				this.heightView.setText(patient.getHeight());
			}

			// Without stored JSON, customFields and the screen list keep what they already held.
			if (patient.getOther() != null) {
				customFields.clear();
				customFields.putAll(AppUtils.JSONstringtoMap(patient.getOther()));

				customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields,
						false);

				customFieldList.setAdapter(customFieldAdapter);

			}

			// This local variable shadows the static patientId for the rest of the method.
			String patientId = patient.getPatient_id();
			appointments = this.database.getAppointmentByPatient(patientId);

			try {

				if (appointments.size() > 0) {

					// The last appointment in the list stands for the latest visit, so this
					// depends on the order getAppointmentByPatient returns.
					Appointment appointment = appointments.get(appointments.size() - 1);
                    Date lastVisistDate = appointment.getLast_visit_date();

					if (lastVisistDate == null
							|| lastVisistDate.equals("")) {
						lastVisitView.setText("--");
					} else {
						lastVisitView
								.setText("Last visited on "
										+ DateUtils.changeDateFormat(
												DateUtils.sourceDateFormat,
												DateUtils.displayDateFormat, appointment
														.getLast_visit_date()
														.toString()));
					}

				} else {
					lastVisitView.setText("--");
				}
			} catch (Exception e) {

				e.printStackTrace();
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		final LocalBroadcastManager manager = LocalBroadcastManager
				.getInstance(getActivity());

		// Each receiver is handed to CommonUtils.N0 with its name only while its flag is false,
		// then the flag is set.
		if (!this.closeDialogRegistered) {
			CommonUtils.N0("closeDialog", manager,
					this.closeDialogReceiver);

			this.closeDialogRegistered = true;
		}
		if (!this.dataSyncRegistered) {
			CommonUtils.N0("DataSynced", manager,
					this.syncReceiver);

			this.dataSyncRegistered = true;
		}
		if (!this.otherNoteRegistered) {
			CommonUtils.N0("UpdatePersonalOtherNote", manager, otherNoteReceiver);
			otherNoteRegistered = true;
		}

		// The crop receiver has no flag and stays registered through a pause, so the crop result
		// still arrives; any earlier registration is removed first, and onDestroy removes it.
		manager.unregisterReceiver(cropReceiver);
		CommonUtils.N0("Picture_croped", manager, cropReceiver);
	}

	public static int getImageRequestCode(PersonalInfoFragment fragment) {
		return fragment.imageRequestCode;
	}

	@Override
	public void onTabChanged() {

	}

	/**
	 * Offline: stop the spinner and show the offline alert; online but not subscribed: stop the
	 * spinner. Otherwise the spinner keeps running until closeDialogReceiver turns it off.
	 */
	@Override
	public void onRefresh() {
		if (!AppUtils.isConnected(getActivity())) {

			refreshLayout.setRefreshing(false);
			AppUtils.alertOffline(getActivity());
		} else {
			if (!AppUtils.isSubcribedClinic(getActivity(),
					database, clinicPrefs.getClinicId())) {

				refreshLayout.setRefreshing(false);
			}
		}
	}

	/**
	 * Stores the file name part of the path as the patient's profile, flags the patient for sync
	 * and shows the image; any exception is printed.
	 */
	public void saveAndUploadIamge(String filePath) {
		String imgDecodableString = fileNameOf(filePath);
		try {
			patient = database.getPatient(patientId);
			database.realm.beginTransaction();
			patient.setPatient_profile(imgDecodableString);
			patient.setSync(true);
			database.realm.commitTransaction();
			loadProfileImage(imgDecodableString);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Writes the bitmap as JPEG at quality 100 and returns true; on an exception it logs and
	 * returns false, and cropReceiver then leaves the patient unchanged. The finally block closes
	 * the stream again.
	 */
	public Boolean saveToFile(String filePath, Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(filePath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

			return true;
		} catch (Exception e) {
			Logger.e("GroupInfoActivity", e.toString());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					Logger.e("GroupInfoActivity", e.toString());
				}
			}
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Three receivers are removed here; cropReceiver is removed in onDestroy.
		unRegisterReciver();
	}

	public void unRegisterReciver() {
		final LocalBroadcastManager manager = LocalBroadcastManager
				.getInstance(getActivity());
		// The flags are cleared so the next onResume registers these receivers again.
		otherNoteRegistered = false;
		dataSyncRegistered = false;
		closeDialogRegistered = false;

		manager.unregisterReceiver(otherNoteReceiver);
		manager.unregisterReceiver(syncReceiver);
		manager.unregisterReceiver(closeDialogReceiver);

	}

}
