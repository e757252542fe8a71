/*
 * Shows one patient's profile screen and edits it through pop-up dialogs that write straight into
 * the stored patient and patient-note records. Setup runs in onActivityCreated: initViews, then
 * setClickListeners, then fillData. The dialogs depend on the fonts, patientDb and bound views
 * that initViews creates, and the patient and note lookups are keyed by the static patientId that
 * onCreateView reads from the arguments. The name, base-info and address dialogs save inside a
 * realm transaction, flag the patient for sync with a UTC modified date, commit and repaint
 * through fillData; the notes dialog does the same for the PatientNote and repaints through
 * fillPatientNote. A picked profile image is cropped to a square, and a local broadcast carrying
 * the cropped bytes leads to writing the file and storing its name on the patient.
 */
package app.appointment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.ImageHelper.ImagePickerActivity;
import com.soundcloud.android.crop.Crop;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.utils.ScrollableListView;
import com.selmerex.mrpatient.utils.TabChangeListner;

import app.resources3.AppGlobals;
import app.adapter.CustomFieldAdapter;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.DateValidator;
import app.core.FormValidator;
import app.core.Logger;
import app.core.UserSession;
import app.font2.FontLoader;
import app.gallery2.ImageItem;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.realm.model.Patient;
import app.realm.model.PatientNote;
import app.appointment.ui.OtherNotesFragment3;
import app.util4.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A Fragment that is also the swipe-to-refresh listener, since initViews passes this to
 * swipeRefresh.setOnRefreshListener, and a TabChangeListner whose callback does nothing here.
 */
public class PersonalInfoFragment extends Fragment implements OnRefreshListener,TabChangeListner{

	public RoundedImageView profileImage;
	public EditText firstNameEdit;
	public EditText lastNameEdit;
	public TextView fatherName;
	public TextView fatherNameTitle;
	public TextView motherNameTitle;
	public TextView companyNameTitle;
	public TextView occupationNameTitle;
	public TextView companyName;
	public TextView occupationName;
	public TextView motherName;
	public TextView dob;
	public TextView dobTitle;
	public TextView gender;
	public TextView genderTitle;
	public TextView ageTitle;
	public TextView age;
	public TextView otherTitle;
	public TextView email;
	public TextView emailTitle;
	public TextView altPhone;
	public TextView altPhoneTitle;
	public TextView phone;
	public TextView phoneTitle;
	public TextView address;
	public TextView addressTitle;
	public TextView height;
	public TextView heightTitle;
	public TextView occupation;
	public TextView occupationTitle;
	public TextView company;
	public TextView companyTitle;
	public TextView weight;
	public TextView weightTitle;
	public TextView bloodType;
	public TextView bloodTypeTitle;
	public TextView notesTitle;
	public TextView name;
	public TextView patientNo;
	public TextView visitDate;
	private static int defaultMode = 2;
	private static int fallbackMode = 1;
	private static final int maxSelectedImages = 3;
	public SwipeRefreshLayout swipeRefresh;	
	public UserSession session;
	public TextView genderYear;
	public EditText dayEdit;
	public EditText yearEdit;
	public EditText ageEdit;
	public EditText dobEdit;
	private LinearLayout baseInfoLayout;
	private LinearLayout addressLayout;
	private LinearLayout notesLayout;
	private LinearLayout editNameLayout; 
	private LinearLayout otherNotesLayout;
	public Spinner monthSpinner;
	public FontLoader fonts;
	public CustomFieldAdapter customFieldAdapter;	
	/**
	 * Static, so all instances share it and it outlives this fragment. onCreateView overwrites it
	 * from the arguments bundle, and fillData, the notes dialog, otherNoteReceiver and
	 * saveAndUploadIamge all read the patient or the note through it.
	 */
	public static String patientId = "";
	/**
	 * A static label-to-value map behind both custom field lists. The base-info dialog fills it
	 * from the patient's other JSON and the notes dialog from the note's other JSON; whichever
	 * Done button runs writes it back with MaptoJSONstring, so its contents at save time decide
	 * what gets stored.
	 */
	public static HashMap<String, String> customFields = new HashMap<String, String>();
	public TextView otherNoteDetail;
	public Patient patient;
	/**
	 * Refilled by fillData from getAppointmentByPatient; only its last element is read, for the
	 * last visit date shown in visitDate.
	 */
	public List<AppointmentsRealm> appointments = new ArrayList<AppointmentsRealm>();
	public DatabaseHelper patientDb;
	/**
	 * A 1-based month number, January = 1, set by getmonthIndex and MonthSpinnerListener. The age
	 * code subtracts 1 because Calendar months are 0-based, and the base-info Done handler writes
	 * it unchanged as the first part of the date it validates.
	 */
	public Integer selectedMonthIndex;
	/**
	 * The month label exactly as the spinner shows it. It becomes the first word of the stored
	 * birthdate, and getmonthIndex must find it again in R.array.months when the dialog reopens.
	 */
	public String selectedMonth;
	public TextView sinceNow;
	/**
	 * Read by updateBirthdateText and set month-only by dateSetListener. All other fields keep the
	 * values from Calendar.getInstance() at construction.
	 */
	public Calendar birthCalendar = Calendar.getInstance();
	public String imageDirectory = AppConstants.profilePicturesDir;
	/**
	 * Static, so the name last set here survives across instances. createCameraImageUri sets it to
	 * a fresh unique id and pictureCropReceiver sets it to the cropped file's name; saveToFile
	 * uses it as the MediaStore display name on Q and later.
	 */
	private static String imageFileName = "";
	/**
	 * The path from the latest crop broadcast. It is passed to saveToFile and saveAndUploadIamge.
	 */
	public String profileImagePath;	
	/**
	 * Registered in onResume for the "DataSynced" action. It repaints the screen from the database
	 * after a sync.
	 */
	private BroadcastReceiver dataSyncReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context _context, Intent _intent) {
			fillData();
		}
	};
	/**
	 * This and the other registered flags stop onResume from registering the same receiver twice.
	 * unRegisterReciver and onDestroy reset them so the next onResume registers again.
	 */
	public boolean dataSyncRegistered;
	
	/**
	 * Registered for "UpdatePersonalOtherNote". It reloads the patient into the shared patient
	 * field before showing the other note, so later dialogs also work on the fresh copy.
	 */
	private BroadcastReceiver otherNoteReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context _context, Intent _intent) {

			patient = patientDb.getPatient(patientId);
			if (patient != null) {
				if (patient.getOther_note() != null) {

					// The two-argument Html.fromHtml exists only from API 24, so older devices
					// take the one-argument form. FROM_HTML_MODE_LEGACY keeps the older rendering,
					// which makes both paths show the same text.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						otherNoteDetail.setText(Html.fromHtml(patient.getOther_note(), Html.FROM_HTML_MODE_LEGACY));
					} else {
						otherNoteDetail.setText(Html.fromHtml(patient.getOther_note()));
					}
				
				}
			}	
		}
	};
	
	
	public boolean otherNoteRegistered;
	/**
	 * Request codes kept beside imagePickerRequestCode. Only imagePickerRequestCode is checked in
	 * onActivityResult.
	 */
	private final int cameraRequestCode = 125;
	private final int galleryRequestCode = 126;
	/**
	 * Set by createCameraImageUri each time a crop destination is made on API 24 and later.
	 */
	private Uri cameraImageUri = null;
	public ScrollableListView customFieldList;
	/**
	 * Sent with startActivityForResult in the profile image click handler and matched in
	 * onActivityResult, so any other request code is ignored there.
	 */
	private int imagePickerRequestCode = 2000;
	/**
	 * Passed to the picker so it can show the previous pick, then replaced by the picker's result
	 * list.
	 */
	public ArrayList<ImageItem> selectedImages = new ArrayList<>();
	/**
	 * These hold the HTML returned by the last style toggle in the notes and other-notes editors.
	 * The saves rebuild HTML from the EditTexts themselves rather than reading these strings.
	 */
	public String noteHtml = "";
	public String otherNoteHtml = "";
	

	//=====  Edit Phersonal Information Dialog Start ====/
			private void showEditNameDialog() {
				// Builds the rename dialog. The first and last name EditTexts go into fields
				// rather than locals so validateName can read them from outside this method.
				final Dialog dialog = new Dialog(getActivity());
				CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_change_name);

				int screenWidth;
				firstNameEdit = (EditText)dialog.findViewById(R.id.edt_first_name);
				lastNameEdit = (EditText)dialog.findViewById(R.id.edt_lastname);		
				TextView txt_patienId = (TextView)dialog.findViewById(R.id.txt_patient);		
				Button btnCancel = (Button)dialog.findViewById(R.id.btn_cancel);
				Button btnDone = (Button)dialog.findViewById(R.id.btn_done);
				
				// The name inputs and both buttons start in the regular font; on tablets the
				// buttons are switched to bold just after.
				firstNameEdit.setTypeface(fonts.getFont_Regular());
				lastNameEdit.setTypeface(fonts.getFont_Regular());
				if(patient != null){
					if(patient.getFirst_name() != null){
						firstNameEdit.setText(patient.getFirst_name());
					}
					if(patient.getLast_name() != null){
						lastNameEdit.setText(patient.getLast_name());
					}
					// Shows the text "PATIENT " followed by the id, for example "PATIENT 42".
					// Without a patient the label keeps its layout text.
					txt_patienId.setText(("PATIENT ")+patient.getPatient_id());
				}
				btnCancel.setTypeface(fonts.getFont_Regular());
				btnDone.setTypeface(fonts.getFont_Regular());
				if (DoctorAppointment.isTablet()) {
					btnCancel.setTypeface(fonts.getFont_bold());
					btnDone.setTypeface(fonts.getFont_bold());
				}
				btnCancel.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v) {				
						dialog.dismiss();					
					}
				});
				btnDone.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Both names must be present. When validation fails nothing is written and
						// the dialog stays open for correction.
						if (validateName()) {

							// The setters run between begin and commit because the realm only
							// accepts changes to stored objects inside a write transaction.
							// setSync(true) marks the record for the next sync, and the modified
							// time is taken in UTC.
							patientDb.realm.beginTransaction();
							patient.setFirst_name(firstNameEdit.getText().toString());
							patient.setLast_name(lastNameEdit.getText().toString());
							patient.setSync(true);
							patient.setModified_date(DateUtils.getUTCdatetimeAsDate());	
							patientDb.realm.commitTransaction();
							dialog.dismiss();
							// Repaints the header after dismissing, so the new name shows at once
							// and the PersonalInfoFragment2 title is updated through fillData.
							fillData();
						}
					}
				});
				// The screen width comes from the default display. On phones
				// CommonUtils.calculateDialogWidth turns it, with the 0.07 factor, into a fixed
				// width; on tablets the dialog wraps its content. The same block closes each
				// dialog method below.
				screenWidth = CommonUtils.getScreenSize(getActivity().getWindowManager().getDefaultDisplay()).x;
				WindowManager.LayoutParams dialogParam = new WindowManager.LayoutParams();		
				dialogParam.copyFrom(dialog.getWindow().getAttributes());
				if (DoctorAppointment.isTablet()) {
					dialogParam.width = WindowManager.LayoutParams.WRAP_CONTENT;
				} else {
					dialogParam.width = (int) CommonUtils.calculateDialogWidth(screenWidth, screenWidth, screenWidth,0.07, screenWidth, screenWidth,screenWidth);
				}
				dialogParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
				dialogParam.gravity = Gravity.CENTER;			
				// Hands the finished layout params to CommonUtils.applyWindowParams, which applies
				// them to the dialog window.
				CommonUtils.applyWindowParams(dialog.getWindow(), dialogParam, 0, dialog);
			}
			//=============  Edit Personal Information Dialog End =================/


			private void fillPatientNote() {

				// Loads the note for the static patientId. Its text fields are stored as HTML by
				// the notes dialog, so fromHtml is used to restore bold, italic and underline on
				// screen.
				PatientNote patientNote = patientDb.getPatientNote(patientId);

				if (patientNote != null) {

					if (patientNote.getBlood_type() != null) {
						bloodType.setText(Html.fromHtml(patientNote.getBlood_type()));
					}

					if (patientNote.getWeight() != null) {
						weight.setText(Html.fromHtml(patientNote.getWeight()));
					}

					if (patientNote.getHeight() != null) {
						height.setText(Html.fromHtml(patientNote.getHeight()));
					}

					if (patientNote.getCompany() != null) {
						company.setText(Html.fromHtml(patientNote.getCompany()));
					}

					if (patientNote.getOccupation() != null) {

						occupation.setText(Html.fromHtml(patientNote.getOccupation()));
					}

					if (patientNote.getOther() != null) {
						// putAll adds to the shared map without clearing it, so keys already there
						// stay, and a note entry with the same label replaces the earlier value.
						customFields.putAll(AppUtils.JSONstringtoMap(patientNote.getOther()));
					}

					// A new adapter over the shared map replaces any earlier one; the false flag
					// is passed through to CustomFieldAdapter as it stands.
					customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, false);

				} else {

					// With no note stored, the on-screen note values are blanked and the custom
					// field list gets a new empty map.
					bloodType.setText(("" + ""));
					weight.setText(("" + ""));
					height.setText(("" + ""));
					occupation.setText(("" + ""));
					customFields = new HashMap<String, String>();
					customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields, false);
				}

				// Attaches the adapter to the on-screen list in both branches, so the list shows
				// whatever the shared map holds now.
				customFieldList.setAdapter(customFieldAdapter);

			}

			/**
			 * Creates session, fonts and patientDb before anything else, because the dialogs,
			 * fillData and onRefresh use them. It then binds every on-screen view. Phones get
			 * regular text with bold section headings, and tablets get bold almost throughout.
			 */
			private void initViews(View view) {
				session = new UserSession();
				fonts = new FontLoader(getActivity());
				patientDb = new DatabaseHelper();
				profileImage = (RoundedImageView) view.findViewById(R.id.img_profile);
				swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
				fatherName = (TextView) view.findViewById(R.id.txt_father_name);
				fatherNameTitle = (TextView) view.findViewById(R.id.txt_title_father_name);
				motherNameTitle = (TextView) view.findViewById(R.id.txt_title_mother_name);
				companyNameTitle = (TextView) view.findViewById(R.id.txt_title_companyname);
				occupationNameTitle = (TextView) view.findViewById(R.id.txt_title_occupationname);
				companyName = (TextView) view.findViewById(R.id.txt_companyname);
				occupationName = (TextView) view.findViewById(R.id.txt_occupationname);
				motherName = (TextView) view.findViewById(R.id.txt_mother_name);
				dob = (TextView) view.findViewById(R.id.txt_dob);
				dobTitle = (TextView) view.findViewById(R.id.txt_title_dob);
				gender = (TextView) view.findViewById(R.id.txt_gender);
				genderTitle = (TextView) view.findViewById(R.id.txt_title_gender);
				age = (TextView) view.findViewById(R.id.txt_age);
				ageTitle = (TextView) view.findViewById(R.id.txt_title_age);
				otherTitle = (TextView) view.findViewById(R.id.txt_title_other);
				email = (TextView) view.findViewById(R.id.txt_email);
				emailTitle = (TextView) view.findViewById(R.id.txt_title_email);
				altPhone = (TextView) view.findViewById(R.id.txt_alt_phone);
				altPhoneTitle = (TextView) view.findViewById(R.id.txt_title_alt_phone);
				phone = (TextView) view.findViewById(R.id.txt_phone);
				phoneTitle = (TextView) view.findViewById(R.id.txt_title_phone);
				address = (TextView) view.findViewById(R.id.txt_address);
				addressTitle = (TextView) view.findViewById(R.id.txt_title_address);
				occupation = (TextView) view.findViewById(R.id.txt_occupation);
				occupationTitle = (TextView) view.findViewById(R.id.txt_title_occupation);
				company = (TextView) view.findViewById(R.id.txt_company);
				companyTitle = (TextView) view.findViewById(R.id.txt_title_company);
				height = (TextView) view.findViewById(R.id.txt_hieght);
				heightTitle = (TextView) view.findViewById(R.id.txt_title_hieght);
				weight = (TextView) view.findViewById(R.id.txt_weight);
				weightTitle = (TextView) view.findViewById(R.id.txt_title_weight);
				bloodType = (TextView) view.findViewById(R.id.txt_bloodtype);
				bloodTypeTitle = (TextView) view.findViewById(R.id.txt_title_bloodtype);
				notesTitle=(TextView) view.findViewById(R.id.txt_title_motes);
				name = (TextView) view.findViewById(R.id.txt_name);
				genderYear = (TextView) view.findViewById(R.id.txt_gender_year);
				patientNo = (TextView) view.findViewById(R.id.txt_patient_no);
				sinceNow = (TextView) view.findViewById(R.id.txt_since_now);
				visitDate = (TextView) view.findViewById(R.id.txt_visit_date);
				otherNoteDetail = (TextView) view.findViewById(R.id.txtOtherNoteDetail);
				customFieldList=(ScrollableListView)view.findViewById(R.id.listview_customefield);
				// Phones use the regular font for values and titles and bold for the section
				// headings. The tablet branch below is bold for most views, with visitDate kept
				// regular.
				if (!DoctorAppointment.isTablet()) {
					fatherName.setTypeface(fonts.getFont_Regular());
					fatherNameTitle.setTypeface(fonts.getFont_Regular());
					motherNameTitle.setTypeface(fonts.getFont_Regular());
					companyNameTitle.setTypeface(fonts.getFont_Regular());
					occupationNameTitle.setTypeface(fonts.getFont_Regular());
					companyName.setTypeface(fonts.getFont_Regular());
					occupationName.setTypeface(fonts.getFont_Regular());
					motherName.setTypeface(fonts.getFont_Regular());
					dob.setTypeface(fonts.getFont_Regular());
					dobTitle.setTypeface(fonts.getFont_Regular());
					gender.setTypeface(fonts.getFont_Regular());
					genderTitle.setTypeface(fonts.getFont_Regular());
					age.setTypeface(fonts.getFont_Regular());
					ageTitle.setTypeface(fonts.getFont_Regular());
					otherTitle.setTypeface(fonts.getFont_bold());
					email.setTypeface(fonts.getFont_Regular());
					emailTitle.setTypeface(fonts.getFont_Regular());
					altPhone.setTypeface(fonts.getFont_Regular());
					altPhoneTitle.setTypeface(fonts.getFont_Regular());
					phone.setTypeface(fonts.getFont_Regular());
					phoneTitle.setTypeface(fonts.getFont_Regular());
					address.setTypeface(fonts.getFont_Regular());
					addressTitle.setTypeface(fonts.getFont_bold());
					occupation.setTypeface(fonts.getFont_Regular());
					occupationTitle.setTypeface(fonts.getFont_Regular());
					company.setTypeface(fonts.getFont_Regular());
					companyTitle.setTypeface(fonts.getFont_Regular());
					height.setTypeface(fonts.getFont_Regular());
					heightTitle.setTypeface(fonts.getFont_Regular());
					weight.setTypeface(fonts.getFont_Regular());
					weightTitle.setTypeface(fonts.getFont_Regular());
					bloodType.setTypeface(fonts.getFont_Regular());
					bloodTypeTitle.setTypeface(fonts.getFont_Regular());
					notesTitle.setTypeface(fonts.getFont_bold());
					name.setTypeface(fonts.getFont_bold());
					genderYear.setTypeface(fonts.getFont_Regular());
					patientNo.setTypeface(fonts.getFont_Regular());
					visitDate.setTypeface(fonts.getFont_Regular());
					sinceNow.setTypeface(fonts.getFont_Regular());
				}else{				
					fatherName.setTypeface(fonts.getFont_bold());
					fatherNameTitle.setTypeface(fonts.getFont_bold());
					motherNameTitle.setTypeface(fonts.getFont_bold());
					companyNameTitle.setTypeface(fonts.getFont_bold());
					occupationNameTitle.setTypeface(fonts.getFont_bold());
					companyName.setTypeface(fonts.getFont_bold());
					occupationName.setTypeface(fonts.getFont_bold());
					motherName.setTypeface(fonts.getFont_bold());
					dob.setTypeface(fonts.getFont_bold());
					dobTitle.setTypeface(fonts.getFont_bold());
					gender.setTypeface(fonts.getFont_bold());
					genderTitle.setTypeface(fonts.getFont_bold());
					age.setTypeface(fonts.getFont_bold());
					ageTitle.setTypeface(fonts.getFont_bold());
					otherTitle.setTypeface(fonts.getFont_bold());
					email.setTypeface(fonts.getFont_bold());
					emailTitle.setTypeface(fonts.getFont_bold());
					altPhone.setTypeface(fonts.getFont_bold());
					altPhoneTitle.setTypeface(fonts.getFont_bold());
					phone.setTypeface(fonts.getFont_bold());
					phoneTitle.setTypeface(fonts.getFont_bold());
					address.setTypeface(fonts.getFont_bold());
					addressTitle.setTypeface(fonts.getFont_bold());
					occupation.setTypeface(fonts.getFont_bold());
					occupationTitle.setTypeface(fonts.getFont_bold());
					company.setTypeface(fonts.getFont_bold());
					companyTitle.setTypeface(fonts.getFont_bold());
					height.setTypeface(fonts.getFont_bold());
					heightTitle.setTypeface(fonts.getFont_bold());
					weight.setTypeface(fonts.getFont_bold());
					weightTitle.setTypeface(fonts.getFont_bold());
					bloodType.setTypeface(fonts.getFont_bold());
					bloodTypeTitle.setTypeface(fonts.getFont_bold());
					notesTitle.setTypeface(fonts.getFont_bold());
					name.setTypeface(fonts.getFont_bold());
					genderYear.setTypeface(fonts.getFont_bold());
					visitDate.setTypeface(fonts.getFont_Regular());
					sinceNow.setTypeface(fonts.getFont_bold());				
				}
				  // These section layouts are the tap targets that setClickListeners wires to the
				  // dialogs.
				  baseInfoLayout = (LinearLayout) view.findViewById(R.id.lv_base_info);
				  addressLayout = (LinearLayout) view.findViewById(R.id.lv_address);
				  notesLayout = (LinearLayout) view.findViewById(R.id.lv_notes);	
				  editNameLayout = (LinearLayout) view.findViewById(R.id.lv_edit_name);  
				  otherNotesLayout=(LinearLayout) view.findViewById(R.id.lv_othernotes);			
					// this handles pull-to-refresh through onRefresh. The spinner colour is the
					// tab underline colour resolved from resources.
					swipeRefresh.setOnRefreshListener(this);
					swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.tabUnderLine));

			}

			/**
			 * Toggles bold on the selected text of the edit text
			 * @param edt, the edit text to format
			 * @return html, the html of the edited text
			 * 
			 */
			private String toggleBold(EditText edt) {
				String html;
				boolean isBold = false;
				Editable editable = null;		
				// Selection ends come back reversed when the user selects backwards, so they are
				// swapped to keep start no greater than end. For example, a selection from 8 back
				// to 3 is handled as 3..8.
				int start = edt.getSelectionStart();
				int end = edt.getSelectionEnd();
				if (start > end) {
					start = edt.getSelectionEnd();
					end = edt.getSelectionStart();

				}
				editable = edt.getText();
				// Every bold span overlapping the selection is removed; its parts outside a
				// selection stay bold, and with only a cursor placed the whole span goes.
				for(StyleSpan ss : editable.getSpans(start, end, StyleSpan.class)) {
					if(Typeface.BOLD == ss.getStyle()) {
						isBold = true;
						int spanStart = editable.getSpanStart(ss);
						int spanEnd = editable.getSpanEnd(ss);
						editable.removeSpan(ss);
						// Example: a bold span 0..10 with the selection 3..6 is removed and
						// rebuilt as 0..3 and 6..10, so only 3..6 loses bold.
						if (start < end && spanStart < start) {
							CommonUtils.applyStyleSpan(Typeface.BOLD, editable, spanStart, start, 0);
						}
						if (start < end && spanEnd > end) {
							CommonUtils.applyStyleSpan(Typeface.BOLD, editable, end, spanEnd, 0);
						}
					}
				}	
				// Bold is added only when no bold span overlapped the selection, so a click either
				// removes bold or adds it, never both.
				if (!isBold) {
					CommonUtils.applyStyleSpan(Typeface.BOLD,editable, start, end,0);
				}	
				// The HTML is taken after the span changes, then given to
				// CommonUtils.replaceEditHtml with the selection range, and returned for the
				// caller to keep.
				html = Html.toHtml(editable);	
				CommonUtils.replaceEditHtml(html, edt, start,end);
				return html;
			}


			/**
			 * Unlike toggleBold, this removes only the first italic span that overlaps the
			 * selection, and removes it whole without splitting. When none overlaps, the selection
			 * is italicized. The HTML after the change is returned.
			 */
			private String toggleItalic(EditText edt) {
				String html;
				boolean isitalic = false;
				StyleSpan s = null;
				Editable editable = null;	
				int start = edt.getSelectionStart();
				int end = edt.getSelectionEnd();
				if (start > end) {
					start = edt.getSelectionEnd();
					end = edt.getSelectionStart();

				}
				editable = edt.getText();
				// getSpans returns the spans that overlap start..end, so a span that only touches
				// the selection can still be the one removed.
				for(StyleSpan ss : editable.getSpans(start, end, StyleSpan.class)) {
					if(Typeface.ITALIC == ss.getStyle()) {
						isitalic = true;
						s = ss;
						break;	
					}
				}	
				if (isitalic) {
					editable.removeSpan(s);
				} else {
					CommonUtils.applyStyleSpan(Typeface.ITALIC,editable, start, end,0);
				}	
				html = Html.toHtml(editable);	
				CommonUtils.replaceEditHtml(html, edt, start,end);
				return html;
			}
			
			/**
			 * Removes the first underline span overlapping the selection, whole, or underlines the
			 * selection when none overlaps. The HTML after the change is returned.
			 */
			private String toggleUnderline(EditText edt) {
				String html;
				boolean isunderline = false;
				UnderlineSpan s = null;
				Editable editable = null;		
				int start = edt.getSelectionStart();
				int end = edt.getSelectionEnd();
				if (start > end) {
					start = edt.getSelectionEnd();
					end = edt.getSelectionStart();
				}
				editable = edt.getText();
				 for(UnderlineSpan ss : editable.getSpans(start, end, UnderlineSpan.class)) {
					 	isunderline = true;
					 	s = ss;
					 	break;	
				 }
				if (isunderline) {
					editable.removeSpan(s);
				} else {
					// SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed later at either edge of the
					// underlined range from being underlined as well.
					CommonUtils.applySpan(editable, start, end, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}	
				html = Html.toHtml(editable);	
				CommonUtils.replaceEditHtml(html, edt, start,end);
				return html;
			}


			/**
			 * Removes every character-style span overlapping the selection, which covers bold,
			 * italic and underline alike. Unlike the toggles it does not call replaceEditHtml, so
			 * the EditText keeps its own text with the spans dropped in place. The HTML after the
			 * change is returned.
			 */
			private String clearStyles(EditText edt) {
				
				String html;	
				Spannable spannable = null;
				Editable editable = null;
				int start = edt.getSelectionStart();
				int end = edt.getSelectionEnd();			
				if (start > end) {
					start = edt.getSelectionEnd();
					end = edt.getSelectionStart();
				}	
				editable = edt.getText();
				spannable = editable;
					
				// Spans of every type are fetched, and the instanceof check keeps non-styling
				// spans, such as the selection itself, from being removed.
				Object[] spanList=spannable.getSpans(start, end, Object.class);
				
				for (Object span : spanList) {
					if (span instanceof CharacterStyle)
						editable.removeSpan(span);
						
				}		
				
				html = Html.toHtml(editable);	
				return html;
			}

			/**
			 * Registers the click handlers of the info sections and the profile image
			 */
			private void setClickListeners() {

				  baseInfoLayout.setOnClickListener(new OnClickListener() {
						
					@Override
					public void onClick(View v) {
						showBaseInfoDialog();
					}
				  });
				  
				  addressLayout.setOnClickListener(new OnClickListener() {
						
					@Override
					public void onClick(View v) {
						showAddressDialog();
					}
				  });
				  
				  notesLayout.setOnClickListener(new OnClickListener() {
						
					@Override
					public void onClick(View v) {						
						showNotesDialog();
					}
				  });	
				  
				  // Opens the other-notes screen on top of this one instead of a dialog. add keeps
				  // this fragment underneath, and the back stack entry makes Back return here.
				  otherNotesLayout.setOnClickListener(new OnClickListener() {
						
					@Override
					public void onClick(View v) {		
						{
							MrDoctor_MainActivity personalInformationFragment = (MrDoctor_MainActivity) getActivity();							
							// The main activity's static currentScreen is set before the
							// transaction, so the activity already sees the new screen number when
							// the fragment is added.
							MrDoctor_MainActivity.currentScreen = 18;						
							FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
							FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
							// The new fragment gets the patient and the plain text of
							// otherNoteDetail. Updates come back through the
							// "UpdatePersonalOtherNote" broadcast handled by otherNoteReceiver.
							fragmentTransaction.add(R.id.fl_container, OtherNotesFragment3.newInstance(patient, otherNoteDetail.getText().toString()), AppConstants.dialogFragmentTag)
												.addToBackStack(PersonalInfoFragment.class.getName())
												.commit();
						}									
						
					}
				  });
				  				  				  
				  editNameLayout.setOnClickListener(new OnClickListener() {
						
					@Override
					public void onClick(View v) {		
						
						showEditNameDialog();
					}
				  });	
				  
				  // Opens ImagePickerActivity. Its result arrives in onActivityResult under
				  // imagePickerRequestCode, and the last picked image then goes through cropImage.
				  profileImage.setOnClickListener(new OnClickListener() {
		
					@Override
					public void onClick(View v) {
						
				        // Open the image picker
				        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
						intent.putExtra("folderMode", true);
						intent.putExtra("folderTitle", "Album");
						intent.putExtra("imageTitle", "Tap to select images");
						intent.putExtra("imageDirectory", "Camera");
						intent.putExtra("mode", 1);
						intent.putExtra("imageForHeader", false);
						intent.putExtra("limit", 10);
						intent.putExtra("showCamera", true);
						// The previous selection is sent back so the picker can start from it.
						intent.putExtra("selectedImages", selectedImages);
						startActivityForResult(intent, imagePickerRequestCode);

					}
				});			


			}

			public static void onUnusedClick(View view) {
			}	

			/**
			 * The && stops after the first failure, so the last name is not checked while the
			 * first name is missing.
			 */
			private boolean validateName() {
				FormValidator formValidator = new FormValidator(getActivity());
				return (formValidator.validateStringPresence(firstNameEdit) && formValidator.validateStringPresence(lastNameEdit));
			}

			/**
			 * Shows the selected birth date and updates the age
			 */
			private void updateBirthdateText() {
				// A birth date after now shows an alert and changes nothing. Otherwise the date is
				// written to dobEdit through setDateText and ageEdit gets the age from
				// calculateAge.
				String format = "MMM dd yyyy";
				SimpleDateFormat sdf = new SimpleDateFormat(format,Locale.getDefault());
				Date date = birthCalendar.getTime();
				Calendar cal = Calendar.getInstance();
				Date today = cal.getTime();
				if (date.after(today)) {
					AppUtils.alert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strBirthdatevalidation));
				} else {
					CommonUtils.setDateText(birthCalendar, sdf, dobEdit);
					try {
						int _year = birthCalendar.get(Calendar.YEAR);
						int _month = birthCalendar.get(Calendar.MONTH);
						int _day = birthCalendar.get(Calendar.DAY_OF_MONTH);
						// The age comes from birthCalendar's own fields. For example, 15 Jun 1990
						// gives "33" before 15 Jun 2024 and "34" from that day on.
						String age = calculateAge(_year, _month, _day); // Updated age
						ageEdit.setText(age);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			/**
			 * Calculate the person age based on the birth date
			 * @param day,month,year
			 * @return age
			 * 
			 */
			private String calculateAge(int year, int month, int day) {
				// The age is the difference of calendar years, less one while this year's
				// birthday has not yet come. For example, someone born Dec 31 2000 is "23" on Jan
				// 1 2024. The month is 0-based, as in Calendar.
				Calendar dob = Calendar.getInstance();
				Calendar today = Calendar.getInstance();
				// Calendar is lenient, so an impossible day rolls forward instead of failing. For
				// example, set(2001, 1, 31) becomes 3 March 2001, and the age is then measured
				// from March.
				dob.set(year, month, day);
				int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
				if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
						|| (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
					age--;
				}
				return Integer.valueOf(age).toString();
			}


			/**
			 * Builds the main details dialog: birth date split into a month spinner, day and year,
			 * plus age, gender, parents, body values, work, and custom fields. The inputs start
			 * from the patient. Done checks the date first and only then writes everything in one
			 * transaction. The month spinner, dayEdit, yearEdit, ageEdit and dobEdit go into
			 * fields so the listeners and updateBirthdateText can reach them.
			 */
			private void showBaseInfoDialog() {

				final Dialog dialog = new Dialog(getActivity());
				CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_baseinfo);

				int screenWidth;
				final EditText fatherNameEdit, motherEdit, companyEdit, occupationEdit, weightEdit, heightEdit, bloodTypeEdit, lableEdit, valueEdit;

				final TextView txtotherTitle = (TextView)dialog.findViewById(R.id.txt_title_other);
				final TextView txtAgeTitle = (TextView)dialog.findViewById(R.id.txt_title_age);
				final TextView txtGenderTitle = (TextView)dialog.findViewById(R.id.txt_title_gender);
				final TextView txtDobTitle = (TextView)dialog.findViewById(R.id.txt_title_dob);
				final TextView txtFatherNameTitle = (TextView)dialog.findViewById(R.id.txt_title_father_name);
				final TextView txtMotherNameTitle = (TextView)dialog.findViewById(R.id.txt_title_mother_name);
				final TextView txtCompanyNameTitle = (TextView)dialog.findViewById(R.id.txt_title_companyname);
				final TextView txtOccupationNameTitle = (TextView)dialog.findViewById(R.id.txt_title_occupationname);
				final TextView txtHieghtTitle = (TextView)dialog.findViewById(R.id.txt_title_hieght);
				final TextView txtBloodTypeTitle = (TextView)dialog.findViewById(R.id.txt_title_bloodtype);
				final TextView txtWeightTitle = (TextView)dialog.findViewById(R.id.txt_title_weight);
				final TextView txtaddcustomefieldTitle = (TextView)dialog.findViewById(R.id.txt_addcustomefield);
				final ListView customefieldList = (ListView)dialog.findViewById(R.id.customefield);
				final LinearLayout customFieldLayout = (LinearLayout)dialog.findViewById(R.id.lv_cusome_fields);
				final ImageView imgAddCustomField = (ImageView)dialog.findViewById(R.id.img_save_customefield);
				final ImageView imgSaveAdd = (ImageView)dialog.findViewById(R.id.img_save_add);				
				monthSpinner = (Spinner)dialog.findViewById(R.id.spinnerMonth);			
				// The listener keeps selectedMonth and selectedMonthIndex in step with the
				// spinner. That includes the setSelection call below when the birthdate is loaded.
				monthSpinner.setOnItemSelectedListener(new MonthSpinnerListener());
				dayEdit = (EditText)dialog.findViewById(R.id.edt_day);
				yearEdit = (EditText)dialog.findViewById(R.id.edt_year);
				ageEdit = (EditText)dialog.findViewById(R.id.edt_age);
				dobEdit = (EditText)dialog.findViewById(R.id.edt_dob);						
				fatherNameEdit = (EditText)dialog.findViewById(R.id.edt_father_name);
				motherEdit = (EditText)dialog.findViewById(R.id.edt_mother_name);
				companyEdit = (EditText)dialog.findViewById(R.id.edt_companyname);
				occupationEdit = (EditText)dialog.findViewById(R.id.edt_occupationname);
				lableEdit = (EditText)dialog.findViewById(R.id.edt_lable);
				valueEdit = (EditText)dialog.findViewById(R.id.edt_value);						
				weightEdit = (EditText)dialog.findViewById(R.id.edt_weight);					
				heightEdit = (EditText)dialog.findViewById(R.id.edt_hieght);
				bloodTypeEdit = (EditText)dialog.findViewById(R.id.edt_bloodtype);											
				RadioButton maleRadioButton = (RadioButton)dialog.findViewById(R.id.rd_male);	
				RadioButton femaleRadioButton = (RadioButton)dialog.findViewById(R.id.rd_female);
				RadioButton transexualRadioButton = (RadioButton)dialog.findViewById(R.id.rd_trans);								
				Button btnCance = (Button)dialog.findViewById(R.id.btn_cancel);
				RadioGroup radioSexGroup = (RadioGroup)dialog.findViewById(R.id.rg_gender);
				Button btnDone = (Button)dialog.findViewById(R.id.btn_save);
				final TextView txtError = (TextView) dialog.findViewById(R.id.txtError);
				txtError.setVisibility(View.GONE);									
				txtotherTitle.setTypeface(fonts.getFont_bold());
				// The second call wins, so the title is regular on phones; the tablet branch sets
				// it bold again.
				txtotherTitle.setTypeface(fonts.getFont_Regular());										
				ageEdit.setTypeface(fonts.getFont_Regular());
				dobEdit.setTypeface(fonts.getFont_Regular());
				dayEdit.setTypeface(fonts.getFont_Regular());
				yearEdit.setTypeface(fonts.getFont_Regular());					
				fatherNameEdit.setTypeface(fonts.getFont_Regular());
				motherEdit.setTypeface(fonts.getFont_Regular());
				companyEdit.setTypeface(fonts.getFont_Regular());
				occupationEdit.setTypeface(fonts.getFont_Regular());
				lableEdit.setTypeface(fonts.getFont_Regular());
				valueEdit.setTypeface(fonts.getFont_Regular());
				weightEdit.setTypeface(fonts.getFont_Regular());
				heightEdit.setTypeface(fonts.getFont_Regular());
				bloodTypeEdit.setTypeface(fonts.getFont_Regular());
				femaleRadioButton.setTypeface(fonts.getFont_Regular());					
				transexualRadioButton.setTypeface(fonts.getFont_Regular());
				maleRadioButton.setTypeface(fonts.getFont_Regular());							
				btnCance.setTypeface(fonts.getFont_Regular());
				btnDone.setTypeface(fonts.getFont_Regular());
				if (DoctorAppointment.isTablet()) {
					txtotherTitle.setTypeface(fonts.getFont_bold());
					btnCance.setTypeface(fonts.getFont_bold());
					btnDone.setTypeface(fonts.getFont_bold());
					ageEdit.setTypeface(fonts.getFont_bold());
					dobEdit.setTypeface(fonts.getFont_Regular());					
					fatherNameEdit.setTypeface(fonts.getFont_bold());
					motherEdit.setTypeface(fonts.getFont_bold());
					companyEdit.setTypeface(fonts.getFont_bold());
					occupationEdit.setTypeface(fonts.getFont_bold());
					lableEdit.setTypeface(fonts.getFont_bold());
					valueEdit.setTypeface(fonts.getFont_bold());
					weightEdit.setTypeface(fonts.getFont_bold());
					heightEdit.setTypeface(fonts.getFont_bold());
					bloodTypeEdit.setTypeface(fonts.getFont_bold());
					femaleRadioButton.setTypeface(fonts.getFont_bold());					
					transexualRadioButton.setTypeface(fonts.getFont_bold());
					maleRadioButton.setTypeface(fonts.getFont_bold());					
					dayEdit.setTypeface(fonts.getFont_Regular());
					yearEdit.setTypeface(fonts.getFont_Regular());
				}						
				if (patient != null) {

					if (patient.getAge() != null) {
						ageEdit.setText((""+patient.getAge()));
					}

					// The birthdate is stored as three space-separated words, month label, day and
					// year, the same shape the Done handler writes. For example, "March 05 1990"
					// gives the month "March", the day "05" and the year "1990".
					if(patient.getBirthdate()!=null){
						String birthdate=patient.getBirthdate();
						String datebirth[]=birthdate.split(" ");
						selectedMonth = datebirth[0];
						selectedMonthIndex = getmonthIndex(selectedMonth); 
						// The spinner is 0-based while the month index is 1-based. A label that
						// getmonthIndex cannot find gives index 1, so the spinner shows the first
						// month.
						monthSpinner.setSelection((selectedMonthIndex-1));						
						dayEdit.setText(datebirth[1]);
						yearEdit.setText(datebirth[2]);
					}

					if (patient.getGender() != null) {
						// Only exact "Male" and "Female" pick those buttons; any other non-null
						// value checks the third button. A null gender leaves all three unchecked.
						if (patient.getGender().equals("Male")) {
							maleRadioButton.setChecked(true);
						} else if (patient.getGender().equals("Female")) {
							femaleRadioButton.setChecked(true);
						} else {
							transexualRadioButton.setChecked(true);
						}
					}

					if (patient.getFather_name() != null) {
						fatherNameEdit.setText(patient.getFather_name());
					}

					if (patient.getMother_name() != null) {
						motherEdit.setText(patient.getMother_name());
					}							

					if (patient.getWeight() != null) {
						weightEdit.setText(patient.getWeight());
					}

					if (patient.getHeight() != null) {
						heightEdit.setText(patient.getHeight());
					}

					if (patient.getBlood_type() != null) {
						bloodTypeEdit.setText(patient.getBlood_type());
					}

					if (patient.getCompany() != null) {
						companyEdit.setText(patient.getCompany());
					}

					if (patient.getOccupation() != null) {
						occupationEdit.setText(patient.getOccupation());
					}	
					
					// A fresh map, so a note's fields left by the notes dialog are not kept.
					customFields = new HashMap<String, String>();
					if (patient.getOther() != null) {
						// Clearing the new map is harmless; the entries then come only from the
						// patient's own other JSON.
						customFields.clear();
						customFields.putAll(AppUtils.JSONstringtoMap(patient.getOther()));
					}
						
					// The fragment itself goes to this adapter, unlike the adapters that fillData
					// and fillPatientNote build.
					customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields,false,this);


				} else {
					// Without a patient the empty map backs both the dialog list and the on-screen
					// list.
					customFields = new HashMap<String, String>();
					customFieldAdapter = new CustomFieldAdapter(getActivity(),customFields, true,this);
					customFieldList.setAdapter(customFieldAdapter);

				}
				
				
				// Shows the label and value inputs for a new custom field, cleared, through
				// showFieldInputs.
				txtaddcustomefieldTitle.setOnClickListener(new  OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showFieldInputs(customFieldLayout, lableEdit, valueEdit, v);						
					}
				});	
				// The adapter built above holds only the patient's own stored fields.
				customefieldList.setAdapter(customFieldAdapter);							
				
				// DONE on the label input saves the pair through onFieldEditorAction and
				// saveField.
				lableEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView promotion, int actionId,KeyEvent event) {
						return onFieldEditorAction(lableEdit, valueEdit, customFieldLayout, customefieldList, promotion, actionId, event);
					}
				});
				
				// DONE on the value input does the same as the label input: it stores the pair in
				// customFields, hides the input row and rebuilds the dialog's adapter so the new
				// entry shows.
				valueEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView promotion, int actionId,KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							
							if(lableEdit.getText().toString()!=null && valueEdit.getText().toString()!=null)
							{
								// CommonUtils.putEntry gets the value input, the shared map and
								// the label text; nothing is stored until Done, because this only
								// changes the map in memory.
								CommonUtils.putEntry(valueEdit, customFields,lableEdit.getText().toString());								
							}
																								
							customFieldLayout.setVisibility(View.GONE);
							customFieldAdapter = new CustomFieldAdapter(getActivity(),customFields, true,PersonalInfoFragment.this);
							customefieldList.setAdapter(customFieldAdapter);
						}
						return false;
					}
				});
				
				
				// The save icon stores the pair just as DONE on the keyboard does.
				imgSaveAdd.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {						
						if(lableEdit.getText().toString()!=null && valueEdit.getText().toString()!=null)
						{
							CommonUtils.putEntry(valueEdit, customFields,lableEdit.getText().toString());
						}
						customFieldLayout.setVisibility(View.GONE);
						customFieldAdapter = new CustomFieldAdapter(getActivity(),customFields, true,PersonalInfoFragment.this);
						customefieldList.setAdapter(customFieldAdapter);							
					}
				});
				
				

				// This icon hides the input row and clears both inputs without storing anything.
				imgAddCustomField.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {						
						customFieldLayout.setVisibility(View.GONE);
						lableEdit.setText(("" + ""));
						valueEdit.setText(("" + ""));
					}
				});


				// When NEXT leaves the year and both year and day hold text, the age is
				// recomputed. selectedMonthIndex - 1 turns the 1-based month into Calendar's
				// 0-based one; for example, March with day 5 and year 1990 calls
				// calculateAge(1990, 2, 5).
				yearEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView promotion, int actionId,
							KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_NEXT && yearEdit.getText().length() > 0 && dayEdit.getText().length() > 0) {
							ageEdit.setText(calculateAge(Integer.parseInt(yearEdit.getText().toString()), selectedMonthIndex - 1, Integer.parseInt(dayEdit.getText().toString())));
						}
						return false;
					}
				});

				// The same recompute runs when the year field loses focus, so tapping elsewhere
				// also updates the age.
				yearEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!v.isFocused() && yearEdit.getText().length() > 0 && dayEdit.getText().length() > 0) {
							ageEdit.setText(calculateAge(Integer.parseInt(yearEdit.getText().toString()), selectedMonthIndex - 1, Integer.parseInt(dayEdit.getText().toString())));
						}

					}
				});


				btnCance.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v) {
						dialog.dismiss();					
					}
				});

				btnDone.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// The validator's string starts with the 1-based month index and a slash
						// and ends with the year, with CommonUtils.appendText adding the day part
						// between them.
						StringBuilder stringvalue=new StringBuilder();
						stringvalue.append(selectedMonthIndex);
						stringvalue.append("/");
						CommonUtils.appendText(dayEdit, stringvalue , "/");
						stringvalue.append(yearEdit.getText().toString());
						String finalDateString=stringvalue.toString();

						DateValidator dateValidator=new DateValidator();

						// An invalid date only shows txtError, and nothing is saved while the
						// dialog stays open. A valid date hides the error before anything is
						// written.
						if(dateValidator.validate(finalDateString))
						{							
							// With no gender checked, getCheckedRadioButtonId returns -1 and
							// findViewById gives null, so the stored gender is left as it was.
							RadioButton radioButtonSex = (RadioButton) dialog.findViewById(radioSexGroup.getCheckedRadioButtonId());
							patientDb.realm.beginTransaction();
							txtError.setVisibility(View.GONE);

							// Writes the birthdate back in the space-separated shape the dialog
							// parses when it opens, with the month label, not the index, first.
							StringBuilder realBirthdate=new StringBuilder();
							realBirthdate.append(selectedMonth);
							realBirthdate.append(" ");
							CommonUtils.appendText(dayEdit, realBirthdate , " ");
							realBirthdate.append(yearEdit.getText().toString());													
							patient.setBirthdate(realBirthdate.toString());						
							// A non-numeric or empty age throws NumberFormatException. The catch
							// only prints it, so the old age stays and the rest of the save goes
							// on.
							try {
								if (patient != null) {
									if (ageEdit.getText().toString().trim().length() >= 0) {
										patient.setAge(Integer.parseInt(ageEdit.getText().toString()));
									}										
								}					
							} catch (Exception e) {
								e.printStackTrace();
							}					
							if (radioButtonSex != null) {
								patient.setGender(radioButtonSex.getText().toString());
							}
							patient.setFather_name(fatherNameEdit.getText().toString());
							patient.setMother_name(motherEdit.getText().toString());
							patient.setBlood_type(bloodTypeEdit.getText().toString());
							patient.setWeight(weightEdit.getText().toString());
							patient.setHeight(heightEdit.getText().toString());
							patient.setCompany(companyEdit.getText().toString());
							patient.setOccupation(occupationEdit.getText().toString());
							patient.setSync(true);
							patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
							// The custom fields, including pairs added in this dialog, are stored
							// as a JSON string in the patient's other field.
							patient.setOther(AppUtils.MaptoJSONstring(customFields));
							patientDb.realm.commitTransaction();
							dialog.dismiss();													
							// fillData runs after the commit, so the header, age, gender and
							// custom list show the new values.
							fillData();

						}else
						{							
							txtError.setVisibility(View.VISIBLE);
						}
					}

				});
				screenWidth = CommonUtils.getScreenSize(getActivity().getWindowManager().getDefaultDisplay()).x;
				WindowManager.LayoutParams dialogParam = new WindowManager.LayoutParams();			
				dialogParam.copyFrom(dialog.getWindow().getAttributes());
				if (DoctorAppointment.isTablet()) {
					dialogParam.width = WindowManager.LayoutParams.WRAP_CONTENT;
				} else {
					dialogParam.width = (int) CommonUtils.calculateDialogWidth(screenWidth, screenWidth, screenWidth,0.07, screenWidth, screenWidth,screenWidth);
				}
				dialogParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
				dialogParam.gravity = Gravity.CENTER;		
				CommonUtils.applyWindowParams(dialog.getWindow(), dialogParam, 0, dialog);

			}


			/**
			 * Edits the address, phone, alternate phone and email. Save writes all four exactly as
			 * typed, empty text included, with no checks, inside one transaction and then repaints
			 * through fillData. Cancel discards the edits.
			 */
			private void showAddressDialog() {
				final Dialog dialog = new Dialog(getActivity());
				CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_edit_address);

				int screenWidth;

				TextView txtAddressTitle = (TextView) dialog.findViewById(R.id.txt_title_address);
				TextView txtPhoneTitle = (TextView) dialog.findViewById(R.id.txt_title_phone);
				TextView txtAlterPhoneTitle = (TextView) dialog.findViewById(R.id.txt_title_alt_phone);
				TextView txtUserEmailTitle = (TextView)dialog.findViewById(R.id.txt_title_email);

				final EditText addressEdit = (EditText)dialog.findViewById(R.id.edt_address);				
				final EditText phoneEdit = (EditText)dialog.findViewById(R.id.edt_phone);
				final EditText altPhoneEdit = (EditText)dialog.findViewById(R.id.edt_alt_phone);
				final EditText emailEdit = (EditText)dialog.findViewById(R.id.edt_email);


				Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
				Button btnSave = (Button)dialog.findViewById(R.id.btn_save);				
				// The address title is set bold here; the tablet branch also makes both buttons
				// bold, but the regular-font calls that follow set the buttons back to regular.
				txtAddressTitle.setTypeface(fonts.getFont_bold());

				if (DoctorAppointment.isTablet()) {
					txtAddressTitle.setTypeface(fonts.getFont_bold());
					btnCancel.setTypeface(fonts.getFont_bold());
					btnSave.setTypeface(fonts.getFont_bold());
				}

				addressEdit.setTypeface(fonts.getFont_Regular());
				phoneEdit.setTypeface(fonts.getFont_Regular());				
				altPhoneEdit.setTypeface(fonts.getFont_Regular());
				emailEdit.setTypeface(fonts.getFont_Regular());
				btnCancel.setTypeface(fonts.getFont_Regular());
				btnSave.setTypeface(fonts.getFont_Regular());

				// Only non-null values are copied into the inputs; the others keep their layout
				// text.
				if (patient != null) 
				{

					if (patient.getAddress() != null) 
					{
						addressEdit.setText(patient.getAddress());
					}
					if (patient.getPhone() != null) 
					{
						phoneEdit.setText(patient.getPhone());
					}
					if (patient.getAlt_phone() != null) 
					{
						altPhoneEdit.setText(patient.getAlt_phone());
					}
					if (patient.getEmail() != null) 
					{
						emailEdit.setText(patient.getEmail());
					}
				}


				btnSave.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) 
					{
						// Same write pattern as the other dialogs: begin, set, mark for sync with
						// a UTC time, commit, then dismiss and repaint.
						patientDb.realm.beginTransaction();
						patient.setAddress(addressEdit.getText().toString());
						patient.setPhone(phoneEdit.getText().toString());
						patient.setAlt_phone(altPhoneEdit.getText().toString());
						patient.setEmail(emailEdit.getText().toString());
						patient.setSync(true);
						patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
						patientDb.realm.commitTransaction();
						dialog.dismiss();													
						fillData();						
					}
				});


				btnCancel.setOnClickListener(new OnClickListener()
				{
					public void onClick(View v) {
						dialog.dismiss();					
					}
				});

				screenWidth = CommonUtils.getScreenSize(getActivity().getWindowManager().getDefaultDisplay()).x;
				WindowManager.LayoutParams dialogParam = new WindowManager.LayoutParams();		
				dialogParam.copyFrom(dialog.getWindow().getAttributes());
				if (DoctorAppointment.isTablet()) {
					dialogParam.width = WindowManager.LayoutParams.WRAP_CONTENT;
				} else {
					dialogParam.width = (int) CommonUtils.calculateDialogWidth(screenWidth, screenWidth, screenWidth,0.07, screenWidth, screenWidth,screenWidth);
				}
				dialogParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
				dialogParam.gravity = Gravity.CENTER;			
				CommonUtils.applyWindowParams(dialog.getWindow(), dialogParam, 0, dialog);
			}

		/**
		 * The notes field that last gained or lost focus, which the style buttons act on. It
		 * starts as the weight field. The focus listeners ignore hasFocus, so leaving a field also
		 * points here until another field takes focus.
		 */
		public EditText currentNoteField = null;
		/**
		 * Edits the patient note, stored apart from the patient record. The weight, height, blood
		 * type, company and occupation fields can carry bold, italic and underline through the
		 * style buttons, and each is saved as HTML. Custom fields are edited in the shared map and
		 * stored as the note's other JSON. Done creates the note or updates it, and the delete
		 * icon removes it after a confirmation.
		 */
		private void showNotesDialog() {
			final Dialog dialog = new Dialog(getActivity());
			CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_notes);

			EditText edtBloodType, edtWeight, edtHeight, edtCompany, edtOccupation;
			
			
			edtWeight = (EditText) dialog.findViewById(R.id.edt_weight);						
			edtHeight = (EditText)dialog.findViewById(R.id.edt_hieght);
			edtBloodType = (EditText)dialog.findViewById(R.id.edt_bloodtype);
			edtCompany = (EditText)dialog.findViewById(R.id.edt_company);
			edtOccupation = (EditText)dialog.findViewById(R.id.edt_occupation);			
			currentNoteField = edtWeight;
			
			TextView txt_title_other = (TextView)dialog.findViewById(R.id.txt_title_other);
			TextView txt_title_bloodtype = (TextView)dialog.findViewById(R.id.txt_title_bloodtype);
			TextView txt_title_weight = (TextView)dialog.findViewById(R.id.txt_title_weight);					
			TextView txt_title_company = (TextView)dialog.findViewById(R.id.txt_title_company);
			TextView txt_title_occupation = (TextView)dialog.findViewById(R.id.txt_title_occupation);
			final LinearLayout concomeFieldLayout = (LinearLayout)dialog.findViewById(R.id.lv_cusome_fields);
			final ImageView imgAddCustomField = (ImageView)dialog.findViewById(R.id.img_save_customefield);
			ImageView imgBold = (ImageView) dialog.findViewById(R.id.imgBold);		
			ListView customefieldList = (ListView)dialog.findViewById(R.id.customefield);
			ImageView imgItalic = (ImageView) dialog.findViewById(R.id.imgItalic);		
			final TextView txtaddcustomefield = (TextView)dialog.findViewById(R.id.txt_addcustomefield);
			ImageView imgUnderline = (ImageView) dialog.findViewById(R.id.imgUnderline);	
			ImageView imgTx= (ImageView) dialog.findViewById(R.id.imgTx);	
			ImageView imgTemplate= (ImageView) dialog.findViewById(R.id.imgTemplate);
			TextView txt_title_hieght = (TextView)dialog.findViewById(R.id.txt_title_hieght);
			ImageView imgDelete= (ImageView) dialog.findViewById(R.id.img_delete_note);
			edtWeight.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					currentNoteField = edtWeight;
				}
			});
			edtHeight.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					currentNoteField = edtHeight;
				}
			});
			edtBloodType.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					currentNoteField = edtBloodType;
				}
			});
			edtCompany.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					currentNoteField = edtCompany;
				}
			});
			edtOccupation.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					currentNoteField = edtOccupation;
				}
			});
			
			// Each style button works on currentNoteField and keeps the returned HTML in noteHtml;
			// the save builds its HTML from the EditTexts again.
			imgBold.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					noteHtml =toggleBold(currentNoteField);
				}
			});
			
			imgItalic.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					noteHtml =toggleItalic(currentNoteField);
				}
			});
			imgUnderline.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					noteHtml =toggleUnderline(currentNoteField);
				}
			});
			imgTx.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					noteHtml =clearStyles(currentNoteField);
				}
			});
			
			imgTemplate.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
			
			EditText edtlable = (EditText)dialog.findViewById(R.id.edt_lable);
			EditText edtvalue = (EditText)dialog.findViewById(R.id.edt_value);
			
			final Button btnCancel = (Button)dialog.findViewById(R.id.btn_cancel);
			Button btndone = (Button)dialog.findViewById(R.id.btn_save);
			btnCancel.setTypeface(fonts.getFont_Regular());
			btndone.setTypeface(fonts.getFont_Regular());
			edtWeight.setTypeface(fonts.getFont_Regular());
			edtHeight.setTypeface(fonts.getFont_Regular());
			edtBloodType.setTypeface(fonts.getFont_Regular());
			edtCompany.setTypeface(fonts.getFont_Regular());
			edtOccupation.setTypeface(fonts.getFont_Regular());
			edtlable.setTypeface(fonts.getFont_Regular());
			edtvalue.setTypeface(fonts.getFont_Regular());
			txt_title_other.setTypeface(fonts.getFont_bold());
			txt_title_bloodtype.setTypeface(fonts.getFont_bold());
			txt_title_weight.setTypeface(fonts.getFont_bold());
			txt_title_hieght.setTypeface(fonts.getFont_bold());
			txt_title_company.setTypeface(fonts.getFont_bold());
			txt_title_occupation.setTypeface(fonts.getFont_bold());
			txtaddcustomefield.setTypeface(fonts.getFont_bold());
			
			
			// The stored HTML is turned back into styled text, so the style buttons see the
			// existing spans as real spans.
			PatientNote patientNote = patientDb.getPatientNote(patientId);
			if(patientNote!=null)
			{
				if (patientNote.getBlood_type() != null) {
					edtBloodType.setText(Html.fromHtml(patientNote.getBlood_type()));
				}

				if (patientNote.getWeight() != null) {
					edtWeight.setText(Html.fromHtml(patientNote.getWeight()));
				}

				if (patientNote.getHeight() != null) {
					edtHeight.setText(Html.fromHtml(patientNote.getHeight()));
				}

				if (patientNote.getCompany() != null) {
					edtCompany.setText(Html.fromHtml(patientNote.getCompany()));
				}

				if (patientNote.getOccupation() != null) {

					edtOccupation.setText(Html.fromHtml(patientNote.getOccupation()));
				}
				
				// A fresh map holding only the note's own custom fields, so the patient's fields
				// from the base-info dialog are not mixed in.
				customFields = new HashMap<String, String>();
				if (patientNote.getOther() != null) {
					// The note's custom fields go into a fresh map, so the patient's own fields
					// are not mixed in.
					customFields.putAll(AppUtils.JSONstringtoMap(patientNote.getOther()));
				}

				
			}
			else
			{
				// With no note stored, the on-screen values are blanked, not the dialog's inputs,
				// and the on-screen list gets an empty map.
				bloodType.setText((""+""));
				weight.setText((""+""));
				height.setText((""+""));
				occupation.setText((""+""));				
				customFields = new HashMap<String, String>();			
				customFieldAdapter = new CustomFieldAdapter(getActivity(),customFields, true,PersonalInfoFragment.this);
				customFieldList.setAdapter(customFieldAdapter);			  	
			}

			
			// The dialog's own list is bound to the shared map in both cases. Fields added later
			// in this dialog go into that same map.
			customFieldAdapter = new CustomFieldAdapter(getActivity(),customFields, true,PersonalInfoFragment.this);
			customefieldList.setAdapter(customFieldAdapter);
			
			btnCancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			txtaddcustomefield.setOnClickListener(new  OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Shows the custom field input row, cleared.
					showFieldInputs(concomeFieldLayout, edtlable, edtvalue, v);			
					
				}
			});	
			
			imgAddCustomField.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {						
					concomeFieldLayout.setVisibility(View.GONE);
					edtlable.setText(("" + ""));
					edtvalue.setText(("" + ""));
				}
			});
			
			
			// Each field is saved as HTML built from its spans, so the styling survives a reload.
			// The note is looked up again on every click to decide between creating and updating
			// it, and fillPatientNote repaints the screen after dismissing.
			btndone.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					PatientNote patientNote;
					String bloodType = Html.toHtml(edtBloodType.getText());
					String weight = Html.toHtml(edtWeight.getText());
					String height = Html.toHtml(edtHeight.getText());
					String company = Html.toHtml(edtCompany.getText());
					String occupation = Html.toHtml(edtOccupation.getText());
					patientNote = patientDb.getPatientNote(patientId);
					// A new note gets an id from AppUtils.getRandonPatientId, the patient's and
					// clinic's ids, the test-data value from AppConstants.defaultIndex as text,
					// the sync flag and a UTC time. It is stored through savePatientNote, not
					// through a transaction here.
					if (patientNote == null) {
						patientNote = new PatientNote();
						patientNote.setNote_id(AppUtils.getRandonPatientId());
						patientNote.setPatient_id(patient.getPatient_id());
						patientNote.setClinic_id(patient.getClinic_id());		
						patientNote.setBlood_type(bloodType);
						patientNote.setCompany(company);
						patientNote.setHeight(height);
						patientNote.setIs_testdata(AppConstants.defaultIndex +"");
						patientNote.setSync(true);
						patientNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
						patientNote.setWeight(weight);
						patientNote.setOccupation(occupation);
						patientNote.setOther(AppUtils.MaptoJSONstring(customFields));
						patientDb.savePatientNote(patientNote);
					}else {
						// An existing note is changed in place inside a transaction. Its note id
						// stays and the patient and clinic ids are set again.
						patientDb.realm.beginTransaction();
						patientNote.setPatient_id(patient.getPatient_id());
						patientNote.setClinic_id(patient.getClinic_id());
						patientNote.setBlood_type(bloodType);
						patientNote.setCompany(company);
						patientNote.setHeight(height);

						patientNote.setWeight(weight);
						patientNote.setOccupation(occupation);
						patientNote.setOther(AppUtils.MaptoJSONstring(customFields));
						patientNote.setSync(true);
						patientNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
						patientDb.realm.commitTransaction();						
					}
					dialog.dismiss();
					fillPatientNote();
				}
			});
			
			imgDelete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Asks for confirmation first. No closes only the alert.
					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					alert.setTitle(getResources().getString(R.string.app_name));

					String strAgendaDeleteMessage = "Are you sure to delete notes ?";
					alert.setMessage(strAgendaDeleteMessage);
					alert.setCancelable(true);
					alert.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di, int which) {
							di.dismiss();
							// The note is fetched again so the delete uses its current id. With no
							// note stored, Yes still closes the notes dialog and repaints.
							PatientNote noteNew = patientDb.getPatientNote(patientId);
							if (noteNew != null) {
								patientDb.deleteNotes(noteNew.getNote_id());
							}
								dialog.dismiss();		
								// Repaints after deleting, which blanks the screen values and
								// empties the list through fillPatientNote's no-note branch.
								fillPatientNote();
						}
					});
					alert.setNegativeButton("No",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di, int which) {
							di.dismiss();
						}
					});

					AlertDialog alrt = alert.create();
					alrt.show();
					
				}
				
			});
			
			edtlable.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView promotion, int actionId,
						KeyEvent event) {
					// DONE in the label input stores the pair and refreshes the dialog's list.
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						
						if(edtlable.getText().toString()!=null && edtvalue.getText().toString()!=null)
						{
							CommonUtils.putEntry(edtvalue, customFields,edtlable.getText().toString());								
						}																							
						concomeFieldLayout.setVisibility(View.GONE);
						customFieldAdapter = new CustomFieldAdapter(getActivity(),customFields, true,PersonalInfoFragment.this);
						customefieldList.setAdapter(customFieldAdapter);
						
					}
					return false;
				}
			});
			edtvalue.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView promotion, int actionId,KeyEvent event) {
					// DONE in the value input does the same as in the label input.
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						
						if(edtlable.getText().toString()!=null && edtvalue.getText().toString()!=null)
						{
							CommonUtils.putEntry(edtvalue, customFields,edtlable.getText().toString());							
						}																							
						concomeFieldLayout.setVisibility(View.GONE);
						customFieldAdapter = new CustomFieldAdapter(getActivity(),customFields, true,PersonalInfoFragment.this);
						customefieldList.setAdapter(customFieldAdapter);
						
					}
					return false;
				}
			});
			
								
			
			int screenWidth = CommonUtils.getScreenSize(getActivity().getWindowManager().getDefaultDisplay()).x;
			WindowManager.LayoutParams dialoglayout = new WindowManager.LayoutParams();
			dialoglayout.copyFrom(dialog.getWindow().getAttributes());
			if (DoctorAppointment.isTablet()) {
				dialoglayout.width = WindowManager.LayoutParams.WRAP_CONTENT;
			} else {
				dialoglayout.width = (int) CommonUtils.calculateDialogWidth(screenWidth, screenWidth, screenWidth,0.07, screenWidth, screenWidth,screenWidth);
			}
			dialoglayout.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialoglayout.gravity = Gravity.CENTER;
			CommonUtils.applyWindowParams(dialog.getWindow(),dialoglayout, 0, dialog);
		}

			private void showOtherNotesDialog() {
				final Dialog dialog = new Dialog(getActivity());
				CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_other_notes);		
			

				EditText edtOtherNotes = (EditText) dialog.findViewById(R.id.edt_othernotes);
				
				ImageView imgBold = (ImageView) dialog.findViewById(R.id.imgBold);
				ImageView imgItalic = (ImageView) dialog.findViewById(R.id.imgItalic);
				ImageView imgUnderline = (ImageView) dialog.findViewById(R.id.imgUnderline);
				ImageView imgTx = (ImageView) dialog.findViewById(R.id.imgTx);
				ImageView imgTemplate = (ImageView) dialog.findViewById(R.id.imgTemplate);		
				ImageView deleteImageView = (ImageView) dialog.findViewById(R.id.img_delete_note);				
				TextView txtOtherNotesTitle = (TextView) dialog.findViewById(R.id.txt_title_other);
				Button btnCancel = (Button)dialog.findViewById(R.id.btn_cancel);
				Button btndone = (Button)dialog.findViewById(R.id.btn_save);
				txtOtherNotesTitle.setTypeface(fonts.getFont_bold());
				edtOtherNotes.setTypeface(fonts.getFont_Regular());
				btnCancel.setTypeface(fonts.getFont_bold());
				btndone.setTypeface(fonts.getFont_bold());
	
				btndone.setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View v) {
					}
				});
				btnCancel.setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View v) {
						
						dialog.dismiss();
					}
				});
				
				deleteImageView.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
						
						edtOtherNotes.setText(("" + ""));					
					}
				});
				
				imgBold.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {						
						otherNoteHtml =toggleBold(edtOtherNotes);					
					}
				});
				
				imgItalic.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
						
						otherNoteHtml =toggleItalic(edtOtherNotes);					
					}
				});
				
				imgUnderline.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {						
						otherNoteHtml =toggleUnderline(edtOtherNotes);					
					}
				});
				
				imgTx.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
						
						otherNoteHtml =clearStyles(edtOtherNotes);					
					}
				});
				imgTemplate.setOnClickListener(new OnClickListener() {	
					@Override
					public void onClick(View v) {
					}
				});
				
				
				int screenWidth = CommonUtils.getScreenSize(getActivity().getWindowManager().getDefaultDisplay()).x;
				WindowManager.LayoutParams dialogParam = new WindowManager.LayoutParams(); 		
				dialogParam.copyFrom(dialog.getWindow().getAttributes());
				if (DoctorAppointment.isTablet()) {
					dialogParam.width = WindowManager.LayoutParams.WRAP_CONTENT;
				} else {
					dialogParam.width = (int) CommonUtils.calculateDialogWidth(screenWidth, screenWidth, screenWidth,                                              0.07, screenWidth, screenWidth,                                              screenWidth );
				}
				dialogParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
				dialogParam.gravity = Gravity.CENTER;          
				CommonUtils.applyWindowParams(dialog.getWindow(), dialogParam, 0, dialog);
			}
			
			
			
			
	// shows the local copy of the profile image if present, otherwise loads it by its name
	private void loadProfileImage(String paragraphImage) {

			// The folder is created if missing, so the exists check below looks in a real
			// directory.
			File mediaStorageDir = new File(imageDirectory);
			if (!mediaStorageDir.exists()) {
				mediaStorageDir.mkdirs();
			}
			
			File actual_image_file = new File(mediaStorageDir.getAbsolutePath()+ File.separator + paragraphImage);
			// With no local file of that name, the stored value goes to ImageLoader as the URI to
			// load. Any exception is only printed and leaves the current image in place.
			if (!actual_image_file.exists()) {
				try {
					
					ImageLoader.getInstance().displayImage(paragraphImage, profileImage, AppUtils.imageOptions);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// A local copy is shown through a file URI built by CommonUtils.toFileUri.
				String Image_file = CommonUtils.toFileUri(actual_image_file);				 
				ImageLoader.getInstance().displayImage(Image_file, profileImage, AppUtils.imageOptions);
			}
	}		
			
			/**
			 * Keeps selectedMonth and selectedMonthIndex in step with the month spinner. The index
			 * is the spinner position plus 1, so the third entry gives 3. onNothingSelected leaves
			 * both values as they were.
			 */
			public class MonthSpinnerListener implements OnItemSelectedListener{

				@Override
				public void onItemSelected(AdapterView<?> spinner, View v, int position,long duration) {
					String item = spinner.getItemAtPosition(position).toString();			
					selectedMonth=item;
					selectedMonthIndex=(position+1);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			}
			
			
			//calculate month index from month list
			public int getmonthIndex(String strmonths)
			{
				// A case-sensitive linear search of R.array.months that returns the 1-based
				// position, so "March" at index 2 gives 3. A label not in the array gives 1.
				String[]monthList=getActivity().getResources().getStringArray(R.array.months);
				int length = monthList.length;
				for (int i = 0; i < length; i++) {
					if (strmonths.equals(monthList[i])) {
						return i + 1;
					}
				}
				return 1;
			}
			
			/**
			 * Shows the custom field input row and empties both inputs, ready for a new pair.
			 */
			public static void showFieldInputs(LinearLayout concomeFieldLayout,EditText edtlable, EditText edtvalue, View view) {
				concomeFieldLayout.setVisibility(View.VISIBLE);
				edtlable.setText(("" + ""));
				edtvalue.setText(("" + ""));
			}
			
			
			private  DatePickerDialog createBirthdatePicker() {
				DatePickerDialog dpd = new DatePickerDialog(getActivity(), null, 2014, 1, 24);		
				try {
					Field[] datePickerDialogFields = dpd.getClass().getDeclaredFields();
					for (Field datePickerDialogField : datePickerDialogFields) {
						if (datePickerDialogField.getName().equals("mDatePicker")) {
							datePickerDialogField.setAccessible(true);
							DatePicker datePicker = (DatePicker) datePickerDialogField.get(dpd);
							Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
							for (Field datePickerField : datePickerFields) {
								if ("mDaySpinner".equals(datePickerField.getName())) {
									datePickerField.setAccessible(true);
									Object dayPicker = datePickerField.get(datePicker);
									
									((View) dayPicker).setVisibility(View.GONE);
								}
								
							}	
							
						}
						
					}
				}
				catch (Exception ex) {
				}	
				return dpd;	
			}
			
			public OnDateSetListener dateSetListener = new OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
					birthCalendar.set(Calendar.MONTH, monthOfYear);
					updateBirthdateText();
				}
			};
			
			/**
			 * Reloads the patient by patientId and repaints every on-screen value from it. The
			 * whole body is in one try, so an exception, for example from a missing patient or a
			 * null created date, stops the repaint part-way and leaves the later views as they
			 * were.
			 */
			public void fillData() {
				
				
				
				try {
					
					// Replaces the shared patient, so open dialogs and later saves work on this
					// fresh copy.
					patient = patientDb.getPatient(patientId);
					
					// When the visit-detail fragment is found by its tag, its title is set to the
					// patient's full name.
					PersonalInfoFragment2 fragment =(PersonalInfoFragment2)getActivity().getSupportFragmentManager().findFragmentByTag(AppConstants.patientVisitDetailFragmentTag);
					if(fragment!=null)
					{
						fragment.setTitle(patient.getFirst_name() + " " + patient.getLast_name());
					}	
				
					String strSelectPatient=patient.getFirst_name() + " " + patient.getLast_name();
					name.setText(strSelectPatient);			
					String strPatientId= "PATIENT ID " + patient.getPatient_id();
					patientNo.setText(strPatientId);					
					// The creation date is turned into text with toString and reformatted from
					// DateUtils.realmDateFormat to DateUtils.shortDateFormat after the word
					// "SINCE".
					String strSinceNow ="SINCE "+DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, patient.getCreated_date().toString());
					sinceNow.setText(strSinceNow);
					if (patient.getOther_note() != null) 
					{									
						otherNoteDetail.setText(Html.fromHtml(patient.getOther_note()));
						
					}
					if (patient.getPatient_profile() != null) {		
						loadProfileImage(patient.getPatient_profile());
					}
					// genderYear first gets the age alone; with a gender stored it is overwritten
					// as gender, slash, age, for example "Female/34".
					if (patient.getAge() != null) {
						age.setText((""+patient.getAge()));					
						genderYear.setText((""+patient.getAge()));
					}
					if (patient.getGender() != null) {
						gender.setText(patient.getGender());
						genderYear.setText((patient.getGender())+"/"+(""+patient.getAge()));					
					}
					if (patient.getBirthdate() != null) {
						dob.setText(patient.getBirthdate());
					}
					if (patient.getFather_name() != null) {
						fatherName.setText(patient.getFather_name());
					}
	
					if (patient.getMother_name() != null) {
						motherName.setText(patient.getMother_name());
					}
	
					if (patient.getAddress() != null) {
						address.setText(patient.getAddress());
					}
	
					if (patient.getPhone() != null) {
						phone.setText(patient.getPhone());
					}
	
					if (patient.getAlt_phone() != null) {
						altPhone.setText(patient.getAlt_phone());
					}
	
					if (patient.getEmail() != null) {
						email.setText(patient.getEmail());
					}
	
					if (patient.getCompany() != null) {
						companyName.setText(patient.getCompany());
					}
	
					if (patient.getOccupation() != null) {
						occupationName.setText(patient.getOccupation());
					}
	
					if (patient.getBlood_type() != null) {
						bloodType.setText(patient.getBlood_type());
					}
	
					if (patient.getWeight() != null) {
						weight.setText(patient.getWeight());
					}
	
					if (patient.getHeight() != null) {
						height.setText(patient.getHeight());
					}
					
					// The custom list is rebuilt only when the patient has other JSON. Otherwise
					// the list keeps its current adapter.
					if (patient.getOther() != null) {
						customFields.clear();
						customFields.putAll(AppUtils.JSONstringtoMap(patient.getOther()));
					
						customFieldAdapter = new CustomFieldAdapter(getActivity(), customFields,false);
						customFieldList.setAdapter(customFieldAdapter);
					}
	
					// This local shadows the static patientId and holds the id read from the
					// loaded patient.
					String patientId = patient.getPatient_id();
	
					appointments = patientDb.getAppointmentByPatient(patientId);
	
					if (appointments.size() > 0) {
						// The last appointment in the list is used, so which visit shows depends
						// on the order getAppointmentByPatient returns.
						AppointmentsRealm appointment = appointments.get(appointments.size() - 1);
						Date patientVisit = appointment.getLast_visit_date();
						if (patientVisit == null || patientVisit.equals("")) {
							visitDate.setText("--");
	
						} else {
							// The date is turned into text with toString and reformatted before
							// "Last visited on ".
							String date = DateUtils.changeDateFormat(DateUtils.realmDateFormat,DateUtils.shortDateFormat, appointment.getLast_visit_date().toString());
							visitDate.setText(("Last visited on ") + date);
						}
					} else {
						visitDate.setText("--");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
	
	
			}
			
			public void onMoreInfoClick(View view) {
	
				// Only a click that CommonUtils.isClickOf reports as "positive" loads fragment 5
				// in the main activity's container.
				if(CommonUtils.isClickOf(view, "positive")){
					MrDoctor_MainActivity mGeneralActivity = (MrDoctor_MainActivity) getActivity();
					mGeneralActivity.loadFragmentInContainer(5, 1, false);
				}
			}
			
			
			@Override
			public void onActivityCreated(@Nullable Bundle savedInstanceState) {
				
				super.onActivityCreated(savedInstanceState);
				// The order matters. initViews builds patientDb and binds the views that
				// setClickListeners and fillData both need. getView is not null here because
				// onCreateView returned the inflated layout.
				initViews(getView());
				setClickListeners();
				fillData();
			
				
			}
			
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				// Only the image picker's result is handled here; a cancelled pick or a missing
				// intent does nothing.
				if (requestCode == imagePickerRequestCode) {
					if (resultCode == Activity.RESULT_OK && data != null) {
						// Only the last picked image is used, for example "/x/a.jpg", since the
						// profile holds a single image.
						selectedImages = data.getParcelableArrayListExtra("selectedImages");

						// The path of the last image is copied into sb. With an empty list sb
						// stays empty and the code below works with an empty path.
						StringBuilder sb = new StringBuilder();
						int length = selectedImages.size();
						if (length > 0) {
							sb.append(selectedImages.get(length - 1).getPath());
						}

						Uri imageUri;
						// From API 24 a file URI handed to another app throws
						// FileUriExposedException, so the path is wrapped in a content URI from
						// the ".provider" FileProvider authority. Older devices use the plain file
						// URI.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

							// Line breaks are removed from the path before it is used as a file
							// name.
							File newfileo = new File(sb.toString().replace("\n", ""));
							Uri photoURI = Uri.fromFile(newfileo);
							File pictureFile = new File(photoURI.getPath());

							imageUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", pictureFile);

						} else {
							imageUri = Uri.fromFile(new File(sb.toString().replace("\n", "")));
						}

						// Sets the global pictureState to "0" before the crop starts.
						AppGlobals.pictureState = "0";
						cropImage(imageUri);
					}
				}
			}
			
			@Nullable
			@Override
			public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
				// The arguments must carry AppConstants.patientIdKey, which getInstance supplies.
				// Without an arguments bundle, the getString call throws.
				Bundle bundle = getArguments();
				patientId = bundle.getString(AppConstants.patientIdKey);
				return inflater.inflate(R.layout.fragment_personal_info, container, false);
			}					
			
			@Override
			public void onDestroy() {
				// Releases the database helper and removes the two receivers that
				// unRegisterReciver leaves in place. The pictureCrop flag is reset so a later
				// onResume could register it again.
				super.onDestroy();
				
				if (patientDb != null) {
					patientDb.close();
					patientDb = null;
				}
				fonts = null;
				LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(closeDialogReceiver);
				LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pictureCropReceiver);
				pictureCropRegistered = false;
				
			}
			
			@Override
			public void onDetach() {
				super.onDetach();
				// onDetach closes the helper too, and the null check stops a second close after
				// onDestroy has already run.
				if (patientDb != null) {
					patientDb.close();
					patientDb = null;
				}
			}
			
			@Override
			public void onPause() {
				super.onPause();
				// The other-note, data-sync and close-dialog receivers are removed while paused,
				// and onResume registers them again.
				unRegisterReciver();
			}
			
				@Override
			public void onRefresh() {
	
				// When online and the clinic is subscribed, the spinner keeps running here;
				// closeDialogReceiver stops it and repaints. An unsubscribed clinic stops it at
				// once, and offline stops it and shows the offline alert.
				if(AppUtils.isConnected(getActivity())){
					if (!AppUtils.isSubcribedClinic(getActivity(), patientDb, session.getClinicId())) {
						swipeRefresh.setRefreshing(false);
					}

				} else {
					swipeRefresh.setRefreshing(false);
					AppUtils.alertOffline(getActivity());
				}
			}
			@Override
			public void onTabChanged() {
	
				
			}
			
			/**
			 * Registered for "closeDialog". It ends the refresh spinner and repaints from the
			 * database.
			 */
			private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context _context, Intent _intent) {
					swipeRefresh.setRefreshing(false);
					fillData();
				}
			};
			
			public boolean closeDialogRegistered;
			
			private boolean pictureCropRegistered;
			
			@Override
			public void onResume() {
				// Each receiver is registered only while its flag is false, then the flag is set,
				// so repeated resumes do not add duplicates.
				super.onResume();
				LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
				if(!closeDialogRegistered){
					CommonUtils.registerLocalReceiver("closeDialog",localBroadcastManager, closeDialogReceiver);
					closeDialogRegistered = true;
				}
				
				if(!dataSyncRegistered){
					CommonUtils.registerLocalReceiver("DataSynced",localBroadcastManager, dataSyncReceiver);
					dataSyncRegistered = true;
				}
				
				if(!otherNoteRegistered){
					CommonUtils.registerLocalReceiver("UpdatePersonalOtherNote", localBroadcastManager,otherNoteReceiver);
					otherNoteRegistered = true;
				}
				
				// This receiver is registered once and is not among those removed in
				// unRegisterReciver. onDestroy removes it.
				if(!pictureCropRegistered){
					CommonUtils.registerLocalReceiver("Picture_croped", localBroadcastManager,pictureCropReceiver);
					pictureCropRegistered = true;
				}
			}
			
			/**
			 * Stores on the patient only the file name returned by fileNameOf, marks the patient
			 * for sync and shows the image. loadProfileImage then looks that name up under
			 * imageDirectory. Any failure is printed and nothing else is changed.
			 */
			public void saveAndUploadIamge(String imagePath) {
				String ImageName = fileNameOf(imagePath);
	
				try {							
						// The patient is reloaded first so the profile name is written onto the
						// current stored object.
						patient = patientDb.getPatient(patientId);
						patientDb.realm.beginTransaction();
						patient.setPatient_profile(ImageName);
						patient.setSync(true);
						patientDb.realm.commitTransaction();
						

						loadProfileImage(ImageName);					
				}
				catch (Exception exception) {
					exception.printStackTrace();
				}
			}

			/**
			 * Writes the cropped bitmap as JPEG and reports success. Below Android Q it writes to
			 * imagePath at quality 100. From Q on it inserts a MediaStore image named
			 * imageFileName under the Pictures directory at quality 95, and imagePath is not used.
			 * Any exception makes it return false.
			 */
			public Boolean saveToFile(String imagePath,Bitmap finalBitmap){
				try
				{
					// From Q, scoped storage limits direct writes to shared folders, so the newer
					// branch goes through MediaStore and ContentResolver.
					if(android.os.Build.VERSION.SDK_INT<Build.VERSION_CODES.Q)
					{
						try (FileOutputStream out = new FileOutputStream(imagePath)) {
							finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
							out.flush();
						}
					}
					else
					{
						ContentValues values = new ContentValues();
						values.put(MediaStore.MediaColumns.DISPLAY_NAME, PersonalInfoFragment.imageFileName);
						values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
						String relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + "MrDoctor" + File.separator + "ProfilePictures";
						
						values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

						final ContentResolver resolver = getContext().getContentResolver();
						final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
						// insert creates the MediaStore row and returns its URI. That URI is then
						// opened for writing the image bytes.
						Uri uri = resolver.insert(contentUri, values);
						
						// failures while writing the image make this method return false
						try (OutputStream stream = resolver.openOutputStream(uri)) {
							if (stream == null)
								throw new IOException("Failed to open output stream.");

							// Errors on the MediaStore path make this branch return false.
							if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream))
								throw new IOException("Failed to save bitmap.");
						}
						catch (Exception ignored)
						{
							return false;
						}
					}
				}
				catch (Exception e)
				{
					Logger.e("GroupInfoActivity", e.toString());
					return false;
				}
				
				return true;
			}

			/**
			 * The part after the last "/" that CommonUtils.lastSegment returns is the file name
			 * used for the profile and the MediaStore entry.
			 */
			private String fileNameOf(String path) {
				return CommonUtils.lastSegment(path, "/", 1);
			}		
	
			private String fileNameWithoutExtension(String path) {
				final String fileName = fileNameOf(path);
				final int dot = fileName.lastIndexOf('.');
				return fileName.substring(0, dot);
			}
			
			// starts a square crop of the picked image
			private void cropImage(Uri croppedImage) {
				Uri destination = null;
				
				// From API 24 the crop output is a new unique file in imageDirectory, shared
				// through the ".fileprovider" authority, which differs from the ".provider"
				// authority used for the source image. Older devices write to a "cropped" file in
				// the cache directory.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) 
				{
					File profileFile = new File(createCameraImageUri().getPath());
					Uri photoURI = FileProvider.getUriForFile(getActivity().getApplicationContext(),getActivity().getApplicationContext().getPackageName() + ".fileprovider",profileFile);
					
					destination = photoURI;				
				}
				else
				{	
					final File cameraImagesDir = new File(
					getActivity().getCacheDir(), "cropped");
					
					destination = Uri.fromFile(cameraImagesDir);
				}
				
				// The crop is started with the activity, so its result goes to the host activity.
				// This fragment gets the cropped picture only through pictureCropReceiver.
				Crop.of(croppedImage, destination).asSquare().start(getActivity());
			}
			
			
			private BroadcastReceiver pictureCropReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context _context, Intent _intent) {
					// The broadcast carries the image path as "imagePath" and the encoded bytes as
					// "imageUri". The bytes are decoded into the bitmap that saveToFile writes.
					profileImagePath = _intent.getStringExtra("imagePath");
					byte[] imageBytes = _intent.getByteArrayExtra("imageUri");
					Bitmap imageBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
					
					// imageFileName is set before saveToFile, so on Q and later the MediaStore
					// entry takes this name. The patient is updated only when the write succeeds.
					imageFileName = fileNameOf(profileImagePath);
				
					if (saveToFile(profileImagePath,imageBitmap)==true) {
						saveAndUploadIamge(profileImagePath);
					}						
				}
			};
			
			/**
			 * Makes sure the folder exists, picks a new unique id from AppUtils.getProfileUniqueId
			 * as imageFileName, and returns a file URI for that id plus ".jpg". For example, the
			 * id "abc" gives imageDirectory/abc.jpg.
			 */
			private  Uri createCameraImageUri() {
				final File cameraImagesDir = new File(imageDirectory);
				cameraImagesDir.mkdirs();
				imageFileName = AppUtils.getProfileUniqueId();
				String ImageName = imageFileName;
				cameraImageUri = Uri.fromFile(new File(cameraImagesDir, ImageName + ".jpg"));				
				return cameraImageUri;
			}
			
			
		/**
		 * Saves the pair through saveField on DONE. Returning false leaves the keyboard's own DONE
		 * handling in place.
		 */
		public boolean onFieldEditorAction(EditText lableEdit,EditText valueEdit, LinearLayout customFieldLayout, ListView customefieldList, TextView promotion, int actionId, KeyEvent event) {
			
			// saves the field when DONE is pressed
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				saveField(lableEdit,valueEdit,customFieldLayout,customefieldList, promotion, actionId);
				
				
			}
			
			return false;
		}
		
		/**
		 * Same handling as onFieldEditorAction, for calls made from the value input.
		 */
		public boolean onValueEditorAction(EditText lableEdit,EditText valueEdit, LinearLayout customFieldLayout, ListView customefieldList, TextView promotion, int actionId, KeyEvent event) {
			
			// saves the field when DONE is pressed
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				saveField(lableEdit,valueEdit,customFieldLayout,customefieldList, promotion, actionId);				
			}			
			return false;
		}
		
		/**
		 * Same save on DONE as the other two handlers, for callers that have no KeyEvent.
		 */
		public boolean onValueEditorDone(EditText lableEdit,EditText valueEdit, LinearLayout customFieldLayout, ListView customefieldList, TextView promotion, int actionId) {		
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				saveField(lableEdit,valueEdit,customFieldLayout,customefieldList, promotion, actionId);				
			}
			
			return false;
		}
		
		/**
		 * Stores the pair in the shared map through CommonUtils.putEntry, hides the input row and
		 * rebuilds the given list's adapter with this fragment. The new pair is saved only when a
		 * dialog's Done writes the map.
		 */
		private void saveField(EditText lableEdit,EditText valueEdit, LinearLayout customFieldLayout, ListView customefieldList, TextView promotion, int actionId) {		
				if(lableEdit.getText().toString()!=null && valueEdit.getText().toString()!=null)
				{
					CommonUtils.putEntry(valueEdit, customFields,lableEdit.getText().toString());
				}																					
				customFieldLayout.setVisibility(View.GONE);
				customFieldAdapter = new CustomFieldAdapter(getActivity(),customFields, true,this);
				customefieldList.setAdapter(customFieldAdapter);
			return;
		}
			
			
			/**
			 * The flags are cleared so the next onResume registers again. pictureCropReceiver is
			 * left registered, and onDestroy removes it.
			 */
			public void unRegisterReciver(){	
				LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
				otherNoteRegistered = false;
				dataSyncRegistered = false;
				closeDialogRegistered = false;
				
				localBroadcastManager.unregisterReceiver(otherNoteReceiver);
				localBroadcastManager.unregisterReceiver(dataSyncReceiver);
				localBroadcastManager.unregisterReceiver(closeDialogReceiver);
			}
			
			/**
			 * The only place arguments are set. The bundle must hold AppConstants.patientIdKey for
			 * onCreateView.
			 */
			public static PersonalInfoFragment getInstance(Bundle data){
				PersonalInfoFragment mFragment = new PersonalInfoFragment();
				mFragment.setArguments(data);
				return mFragment;
			}

}
