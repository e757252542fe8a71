package app.clinic.profile;

import android.app.Activity;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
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
import android.widget.TextView.OnEditorActionListener;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources6.MainActivity;
import app.resources6.MainApplication;
import app.resources6.PasswordHelper;
import app.ui.adapter.KeyValueAdapter;
import app.realm.migration3.PatientDatabase;
import app.data.model.AppointmentItem;
import app.data.model.Patient;
import app.data.model.PatientNote;
import app.fonts.FontManager;
import app.image4.ImageItem;
import app.clinic.core.imagepicker.ImagePickerActivity;
import app.clinic.core.notes.OtherNotesFragment;
import app.clinic.core.util.AppConstants;
import app.util3.AppPreferences;
import app.util3.CustomFieldListView;
import app.util3.DateUtils;
import app.util3.DateValidator;
import app.util3.FormValidator;
import app.util3.Logger;
import app.util3.Utility;
import app.shared.code.helpers.CommonUtils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;
import com.evlevik.mrpatient.ImageHelper.cropimage.Crop;
import com.evlevik.mrpatient.utils.TabChangeListner;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the swipe layout's refresh listener through onRefresh and takes a tab-change callback
 * that needs no work here.
 */
public class PersonalInfoFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, TabChangeListner {

    /**
     * Compared with StyleSpan.getStyle(), so it must equal the platform's Typeface.ITALIC value,
     * which is 2; BOLD_STYLE below pairs the same way with Typeface.BOLD, which is 1.
     */
    private static int ITALIC_STYLE = 2;

    /**
     * Registration flags for the three flagged local-broadcast receivers. onResume registers a
     * receiver only while its flag is false and then sets it, and unRegisterReciver clears all
     * three, so repeated resumes never register the same receiver twice.
     */
    public boolean       closeDialogRegistered;
    /**
     * Set by createProfileImageUri to the file URI of the crop output; startCrop builds it on API
     * 24 and later.
     */
    private Uri          outputImageUri    = null;
    /**
     * Replaced on every fillData with the list the database returns for the patient; fillData
     * treats its last element as the latest visit.
     */
    public List<AppointmentItem>   appointments      = new ArrayList<>();
    public boolean       dataSyncedRegistered;
    private final int cameraRequestCode = 125;
    private final int galleryRequestCode = 126;
    /**
     * Request code for ImagePickerActivity; onActivityResult acts only on results that carry this
     * code.
     */
    private int imagePickRequestCode = 2000;
    private static final int MAX_IMAGES = 3;
    /**
     * Passed to the image picker as the current selection and replaced by the list the picker
     * returns, so a reopened picker starts from the previous pick.
     */
    public ArrayList<ImageItem> selectedImages  = new ArrayList<>();
    /**
     * Destination path of the cropped picture, taken from the crop broadcast before the bitmap is
     * written there.
     */
    public String        imagePath;
    /**
     * One-based month number. MonthSelectedListener stores spinner position plus one and
     * getmonthIndex returns the same scale, so callers of calculateAge subtract one to get
     * Calendar's zero-based month.
     */
    public Integer       monthIndex;
    public TextView      addCustomTime;
    /**
     * ageInput, dobInput, dayInput, yearInput and monthSpinner point into the base-info dialog and
     * are rebound each time showBaseInfoDialog runs. They are null before the first call, so
     * onBirthdateSet and saveBaseInfo depend on that dialog having been opened.
     */
    public EditText      ageInput;
    public TextView      clinicSetting;
    public TextView      clinicName;
    public EditText      dobInput;
    public TextView      occupationName;
    public EditText      lastNameInput;
    private static int   BOLD_STYLE        = 1;
    public Spinner       monthSpinner;
    public TextView      medicineTitle;
    /**
     * Reloaded from the database by fillData and by several handlers. The save handlers write into
     * it inside realm transactions, so it must be loaded before any dialog's save button is
     * pressed.
     */
    public Patient       patient            = null;
    public RoundedImageView profileImage;
    public EditText      dayInput;
    private Uri          tempUri            = null;
    /**
     * HTML of the focused notes-dialog field after the latest formatting action; saveNotes does
     * not read it and serialises the fields itself.
     */
    public String        lastFormattedNote  = "";
    public TextView      titleNight;
    public TextView      titleDob;
    public TextView      titleAfternoon;
    /**
     * Folder for profile pictures: the crop output file is created here on API 24 and later, and
     * loadProfileImage looks up stored file names here.
     */
    public String        imageFolder        = AppConstants.profilePicturesDir;
    /**
     * Static, so every instance shares one id. onCreateView overwrites it with the newest
     * instance's argument, and each database lookup in this class reads it.
     */
    public static String patientId          = "";
    public TextView      email;
    public SwipeRefreshLayout refreshLayout;
    public KeyValueAdapter customFieldAdapter;
    public TextView      appointmentList;
    public TextView      username;
    public TextView      titleUpgrade;
    public boolean       otherNoteRegistered;
    public TextView      timeTitle;
    public TextView      titleAddress;
    public EditText      firstNameInput;
    public TextView      titleCompany;
    public TextView      gotoText;
    public TextView      dateLong;
    /**
     * The notes-dialog field that the bold, italic, underline and clear buttons act on.
     * openNotesDialog sets it to the weight field, and the focus listeners move it.
     */
    public EditText      focusedNoteField   = null;
    public TextView      motherName;
    public TextView      titleBloodType;
    /**
     * HTML produced by the formatting buttons of showOtherNotesDialog.
     */
    public String        otherNoteFormatted = "";
    public TextView      titleMedication;
    public FontManager   fontHelper;
    public TextView      patientNo;
    public TextView      titleEmail;
    public TextView      titleMotes;
    public TextView      due;
    public TextView      titleOtherNotes;
    public TextView      dueDate;
    /**
     * Opened in initViews. Handlers write through its realm between beginTransaction and
     * commitTransaction, and it is closed and set to null in onDestroy or onDetach, whichever runs
     * first.
     */
    public PatientDatabase patientDb;
    public AppPreferences clinicSession;
    public TextView      addressC;
    public TextView      address;
    /**
     * The fragment's own custom-field list. fillData and reloadPatientNotes give it adapters built
     * with the flag false, and the dialogs reset it when no record exists.
     */
    public CustomFieldListView customFieldList;
    public TextView      setupClinic;
    public TextView      userPhone;
    public EditText      yearInput;
    public TextView      fatherName;
    /**
     * Month name as shown in the spinner; saveBaseInfo writes it as the first word of the stored
     * birthdate.
     */
    public String        selectedMonthName;
    public TextView      memberEmail;
    public TextView      note;
    public TextView      noAds;
    public TextView      titleDays;
    /**
     * Summary rows of the profile screen; setListeners attaches the handler that opens each row's
     * editor.
     */
    private LinearLayout appointmentsLayout, addPatientsLayout, nextVisitLayout, dateTimeLayout, notesLayout;
    /**
     * Static map of custom label/value fields shared by every instance, both editing dialogs and
     * the adapters. Several methods assign a fresh map to it and others clear and refill it in
     * place, so its content depends on which dialog or reload ran last.
     */
    public static HashMap<String, String> customFieldValues = new HashMap<>();
    public TextView      titleClinicalNotes;
    /**
     * Holds the date chosen in the date picker; onBirthdateSet reads it to format the date and
     * compute the age.
     */
    public Calendar      birthCalendar      = Calendar.getInstance();
    public TextView      titleMember;
    public TextView      titleMotherName;
    public TextView      titleDuration;
    public TextView      titleAdvice;

    /**
     * On a closeDialog broadcast, stops the refresh spinner and redraws from the database. Apart
     * from onRefresh's early exits, this is the only place that ends the refresh animation.
     */
    private BroadcastReceiver closeDialogReceiver   = new BroadcastReceiver() {
                                                        @Override
                                                        public void onReceive(Context context, Intent intent) {
                                                            refreshLayout.setRefreshing(false);
                                                            // fillData re-reads the patient, so the views show
                                                            // whatever was saved before the broadcast.
                                                            fillData();
                                                        }
                                                    };

                                            
    /**
     * On UpdatePersonalOtherNote, re-reads the patient and shows its other note as HTML in
     * medicineTitle; a missing patient or note leaves the view unchanged.
     */
    private BroadcastReceiver otherNoteReceiver     = new BroadcastReceiver() {
                                                        @Override
                                                        public void onReceive(Context context, Intent intent) {
                                                            patient = patientDb.getPatient(patientId);
                                                            if (patient != null) {
                                                                // show the other note text when present
                                                                if (patient.getOther_note() != null) {
                                                                    // Html.fromHtml(String) is deprecated from API 24,
                                                                    // so newer devices pass FROM_HTML_MODE_LEGACY, which
                                                                    // keeps the older parsing behaviour.
                                                                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                                        medicineTitle.setText(Html.fromHtml(patient.getOther_note(), Html.FROM_HTML_MODE_LEGACY));
                                                                    } else {
                                                                        medicineTitle.setText(Html.fromHtml(patient.getOther_note()));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    };

                                                    /**
                                                     * Any DataSynced broadcast triggers a full redraw
                                                     * through fillData.
                                                     */
                                                    private BroadcastReceiver dataSyncedReceiver    = new BroadcastReceiver() {
                                                        @Override
                                                        public void onReceive(Context context, Intent intent) {
                                                            fillData();
                                                        }
                                                    };

                                                    public DatePickerDialog.OnDateSetListener dateSetListener   = new DatePickerDialog.OnDateSetListener() {
                                                        @Override
                                                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                                            birthCalendar.set(Calendar.MONTH, monthOfYear);

                                                            // onBirthdateSet checks birthCalendar against the
                                                            // current time and then fills the date and age
                                                            // inputs.
                                                            onBirthdateSet();
                                                        }

                                                    };

                                            
    /**
     * Expects an imagePath string extra and the encoded image bytes under the imageUri extra;
     * without the byte array, byteArray.length throws. The bitmap is written to imagePath first,
     * and the patient record is changed only when that write succeeds.
     */
    private BroadcastReceiver pictureCropReceiver   = new BroadcastReceiver() {
                                                        @Override
                                                        public void onReceive(Context context, Intent intent) {

                                                            imagePath = intent.getStringExtra("imagePath");
                                                            byte[] byteArray = intent.getByteArrayExtra("imageUri");
                                                            // decodeByteArray returns null for bytes it cannot
                                                            // decode. saveToFile then fails on the null bitmap,
                                                            // catches the error and returns false, so the
                                                            // patient record is not touched.
                                                            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                                                            // save the cropped bitmap and use it as the profile picture
                                                            if (saveToFile(imagePath,bmp)) {
                                                                saveAndUploadIamge(imagePath);
                                                            }
                                                        }
                                                    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: initViews fills the view and database fields that setListeners and
        // fillData dereference.
        initViews(getView());
        setListeners();
        fillData();
    }

    /**
     * The age is the difference in calendar years, less one when the birthday has not yet come
     * this year. The month argument goes straight into Calendar.set, which counts months from zero.
     */
    private String calculateAge(int year, int month, int day) {

        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // set keeps the current time of day, which plays no part in the year, month and day
        // comparison below.
        dob.set(year, month, day);

        // Example: a birth year 30 years back in month index 5, with today in month index 2, gives
        // 30 here and 29 after the check below. The same month with an earlier current day also
        // subtracts one, while an equal day keeps the full difference.
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        // Concatenating with an empty string turns the int into its decimal text for setText.
        return age + "";
    }

    /**
     * Removes every CharacterStyle span that getSpans reports for the ordered selection, which
     * covers bold, italic and underline spans. Whole spans go, even where they reach outside the
     * selection. Returns the HTML of the whole text and, unlike the toggle methods, does not
     * rewrite the field through CommonUtils.setHtmlText.
     */
    private String clearStyles(EditText edt_comment) {
        int startSelection = edt_comment.getSelectionStart();
        int endSelection = edt_comment.getSelectionEnd();

        // The selection start lies after the end when the user selects backwards, so the two are
        // swapped; the toggle methods below do the same before reading spans.
        if (startSelection > endSelection) {

            int temp = startSelection;
            startSelection = endSelection;
            endSelection = temp;
        }

        Editable edit = edt_comment.getText();
        // Object.class fetches spans of every kind; the instanceof check below keeps paragraph and
        // other non-character spans in place.
        Object[] styles = edit.getSpans(startSelection, endSelection, Object.class);

        for (Object span : styles) {
            if (span instanceof CharacterStyle) {
                edit.removeSpan(span);
            }
        }
        // get the html representation of the above formatting
        String html = Html.toHtml(edit);

        return html;
    }

    /**
     * Builds a date picker dialog with no date listener and tries to hide its day column by
     * reading the platform's private mDatePicker and mDaySpinner fields through reflection. When a
     * field is absent or access fails, the exception is swallowed and the dialog comes back with
     * the day column still shown.
     */
    private DatePickerDialog createDatePicker() {

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), null, 2014, 1, 24);

        try {
            java.lang.reflect.Field[] datePickerDialogFields = datePickerDialog.getClass().getDeclaredFields();
            for (java.lang.reflect.Field datePickerDialogField : datePickerDialogFields) {
                if (datePickerDialogField.getName().equals("mDatePicker")) {
                    datePickerDialogField.setAccessible(true);
                    DatePicker datePicker = (DatePicker) datePickerDialogField.get(datePickerDialog);

                    // The field's declared type, not the runtime class of the picker, is searched
                    // for mDaySpinner.
                    java.lang.reflect.Field[] datePickerFields = datePickerDialogField.getType().getDeclaredFields();
                    for (java.lang.reflect.Field datePickerField : datePickerFields) {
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

        return datePickerDialog;
    }

    /**
     * Returns the one-based position of monthName in the months string array. A name missing from
     * the array yields 1, and a null name throws on equals. Example: the third entry gives 3,
     * which showBaseInfoDialog turns back into spinner position 2.
     */
    public int getmonthIndex(String monthName) {
        String[] months = getActivity().getResources().getStringArray(R.array.months);
        int index = 1;
        for (int i = 0; i < months.length; i++) {
            if (monthName.equals(months[i])) {
                index = i + 1;
                break;
            }
        }
        return index;
    }

    /**
     * The extracted name is what saveAndUploadIamge stores on the patient and what
     * loadProfileImage then looks for inside imageFolder.
     */
    private String getFileName(String imagePath) {
        String fileName = CommonUtils.lastSegment(imagePath, "/", 1);
        return fileName;
    }

    /**
     * Creates the preferences, font and database helpers, binds the fragment's own views and
     * chooses typefaces by device class. What each bound view shows is decided by fillData and
     * reloadPatientNotes, not by its field name.
     */
    private void initViews(View view) {

        clinicSession = new AppPreferences();
        fontHelper = new FontManager(getActivity());
        // Opened here and closed in onDestroy or onDetach, whichever runs first.
        patientDb = new PatientDatabase();

        profileImage = (RoundedImageView) view.findViewById(R.id.img_profile);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.subsdetailmonth);

        dueDate = (TextView) view.findViewById(R.id.txt_duedate);
        titleDob = (TextView) view.findViewById(R.id.txt_title_dob);
        titleMember = (TextView) view.findViewById(R.id.txt_title_member);
        titleClinicalNotes = (TextView) view.findViewById(R.id.txt_title_clinical_notes);
        titleMotherName = (TextView) view.findViewById(R.id.txt_title_mother_name);
        clinicSetting = (TextView) view.findViewById(R.id.txt_clinicsetting);
        note = (TextView) view.findViewById(R.id.txt_note);
        memberEmail = (TextView) view.findViewById(R.id.txt_member_email);
        dateLong = (TextView) view.findViewById(R.id.txt_date_long);
        titleCompany = (TextView) view.findViewById(R.id.txt_title_company);
        email = (TextView) view.findViewById(R.id.txt_email);
        titleDuration = (TextView) view.findViewById(R.id.txt_title_duration);
        address = (TextView) view.findViewById(R.id.txt_address);
        titleAddress = (TextView) view.findViewById(R.id.txt_title_address);
        titleNight = (TextView) view.findViewById(R.id.txt_title_night);
        due = (TextView) view.findViewById(R.id.txt_due);
        titleDays = (TextView) view.findViewById(R.id.txt_title_days);
        addressC = (TextView) view.findViewById(R.id.txt_addressc);
        titleAdvice = (TextView) view.findViewById(R.id.txt_title_advice);
        patientNo = (TextView) view.findViewById(R.id.txt_patient_no);
        titleOtherNotes = (TextView) view.findViewById(R.id.txt_title_other_notes);
        addCustomTime = (TextView) view.findViewById(R.id.txt_addcustomeTime);
        timeTitle = (TextView) view.findViewById(R.id.txt_time_title);
        noAds = (TextView) view.findViewById(R.id.txt_noadss);
        titleMotes = (TextView) view.findViewById(R.id.txt_title_motes);
        clinicName = (TextView) view.findViewById(R.id.txt_clinicname);
        titleBloodType = (TextView) view.findViewById(R.id.txt_title_bloodtype1);
        gotoText = (TextView) view.findViewById(R.id.txt_goto);
        titleEmail = (TextView) view.findViewById(R.id.txt_title_email);
        username = (TextView) view.findViewById(R.id.txt_username);
        titleUpgrade = (TextView) view.findViewById(R.id.txt_title_upgrade);
        appointmentList = (TextView) view.findViewById(R.id.txt_appointmentlist);
        titleAfternoon = (TextView) view.findViewById(R.id.txt_title_afternoon);
        titleMedication = (TextView) view.findViewById(R.id.txt_title_medication);
        motherName = (TextView) view.findViewById(R.id.txt_mother_name);
        fatherName = (TextView) view.findViewById(R.id.txt_father_name);
        occupationName = (TextView) view.findViewById(R.id.txt_occupationname);
        setupClinic = (TextView) view.findViewById(R.id.txt_setup_clinic);
        userPhone = (TextView) view.findViewById(R.id.txt_user_phone_number);
        medicineTitle = (TextView) view.findViewById(R.id.txtMedicineTitle);
        customFieldList = (CustomFieldListView) view.findViewById(R.id.listview_customefield);

        // Phones get the regular face on most labels with a few bold headings; tablets get bold on
        // nearly everything, with the phone-number view kept regular.
        if (!MainApplication.isTablet()) {
            dueDate.setTypeface(fontHelper.getFont_Regular());
            titleDob.setTypeface(fontHelper.getFont_Regular());
            titleMember.setTypeface(fontHelper.getFont_Regular());
            titleClinicalNotes.setTypeface(fontHelper.getFont_Regular());
            titleMotherName.setTypeface(fontHelper.getFont_Regular());
            clinicSetting.setTypeface(fontHelper.getFont_Regular());
            note.setTypeface(fontHelper.getFont_Regular());
            memberEmail.setTypeface(fontHelper.getFont_Regular());
            dateLong.setTypeface(fontHelper.getFont_Regular());
            titleCompany.setTypeface(fontHelper.getFont_Regular());
            email.setTypeface(fontHelper.getFont_Regular());
            titleDuration.setTypeface(fontHelper.getFont_Regular());
            address.setTypeface(fontHelper.getFont_Regular());
            titleAddress.setTypeface(fontHelper.getFont_Regular());
            titleNight.setTypeface(fontHelper.getFont_bold());
            due.setTypeface(fontHelper.getFont_Regular());
            titleDays.setTypeface(fontHelper.getFont_Regular());
            addressC.setTypeface(fontHelper.getFont_Regular());
            titleAdvice.setTypeface(fontHelper.getFont_Regular());
            patientNo.setTypeface(fontHelper.getFont_Regular());
            titleOtherNotes.setTypeface(fontHelper.getFont_Regular());
            addCustomTime.setTypeface(fontHelper.getFont_Regular());
            timeTitle.setTypeface(fontHelper.getFont_bold());
            noAds.setTypeface(fontHelper.getFont_Regular());
            titleMotes.setTypeface(fontHelper.getFont_Regular());
            clinicName.setTypeface(fontHelper.getFont_Regular());
            titleBloodType.setTypeface(fontHelper.getFont_Regular());
            gotoText.setTypeface(fontHelper.getFont_Regular());
            titleEmail.setTypeface(fontHelper.getFont_Regular());
            username.setTypeface(fontHelper.getFont_Regular());
            titleUpgrade.setTypeface(fontHelper.getFont_Regular());
            appointmentList.setTypeface(fontHelper.getFont_Regular());
            titleAfternoon.setTypeface(fontHelper.getFont_Regular());
            titleMedication.setTypeface(fontHelper.getFont_bold());
            motherName.setTypeface(fontHelper.getFont_bold());
            fatherName.setTypeface(fontHelper.getFont_Regular());
            occupationName.setTypeface(fontHelper.getFont_Regular());
            userPhone.setTypeface(fontHelper.getFont_Regular());
            setupClinic.setTypeface(fontHelper.getFont_Regular());
        } else {
            dueDate.setTypeface(fontHelper.getFont_bold());
            titleDob.setTypeface(fontHelper.getFont_bold());
            titleMember.setTypeface(fontHelper.getFont_bold());
            titleClinicalNotes.setTypeface(fontHelper.getFont_bold());
            titleMotherName.setTypeface(fontHelper.getFont_bold());
            clinicSetting.setTypeface(fontHelper.getFont_bold());
            note.setTypeface(fontHelper.getFont_bold());
            memberEmail.setTypeface(fontHelper.getFont_bold());
            dateLong.setTypeface(fontHelper.getFont_bold());
            titleCompany.setTypeface(fontHelper.getFont_bold());
            email.setTypeface(fontHelper.getFont_bold());
            titleDuration.setTypeface(fontHelper.getFont_bold());
            address.setTypeface(fontHelper.getFont_bold());
            titleAddress.setTypeface(fontHelper.getFont_bold());
            titleNight.setTypeface(fontHelper.getFont_bold());
            due.setTypeface(fontHelper.getFont_bold());
            titleDays.setTypeface(fontHelper.getFont_bold());
            addressC.setTypeface(fontHelper.getFont_bold());
            titleAdvice.setTypeface(fontHelper.getFont_bold());
            patientNo.setTypeface(fontHelper.getFont_bold());
            titleOtherNotes.setTypeface(fontHelper.getFont_bold());
            addCustomTime.setTypeface(fontHelper.getFont_bold());
            timeTitle.setTypeface(fontHelper.getFont_bold());
            noAds.setTypeface(fontHelper.getFont_bold());
            titleMotes.setTypeface(fontHelper.getFont_bold());
            clinicName.setTypeface(fontHelper.getFont_bold());
            titleBloodType.setTypeface(fontHelper.getFont_bold());
            gotoText.setTypeface(fontHelper.getFont_bold());
            titleEmail.setTypeface(fontHelper.getFont_bold());
            username.setTypeface(fontHelper.getFont_bold());
            titleUpgrade.setTypeface(fontHelper.getFont_bold());
            appointmentList.setTypeface(fontHelper.getFont_bold());
            titleAfternoon.setTypeface(fontHelper.getFont_bold());
            titleMedication.setTypeface(fontHelper.getFont_bold());
            motherName.setTypeface(fontHelper.getFont_bold());
            fatherName.setTypeface(fontHelper.getFont_bold());
            userPhone.setTypeface(fontHelper.getFont_Regular());
            setupClinic.setTypeface(fontHelper.getFont_bold());
        }

        appointmentsLayout = (LinearLayout) view.findViewById(R.id.lv_appointments);
        addPatientsLayout = (LinearLayout) view.findViewById(R.id.lv_addpatients);
        nextVisitLayout = (LinearLayout) view.findViewById(R.id.lv_nextvisit_value);
        dateTimeLayout = (LinearLayout) view.findViewById(R.id.lv_datetime);
        notesLayout = (LinearLayout) view.findViewById(R.id.lv_notes);

        // Pull-to-refresh calls onRefresh on this fragment.
        refreshLayout.setOnRefreshListener(this);
        // Scheme colors for animation
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.tabUnderLine));
    }

    /**
     * Wires each summary row to its editor: the appointments row opens the base-info dialog,
     * add-patients the address dialog, next-visit the notes dialog and date-time the name dialog.
     * The notes row pushes OtherNotesFragment, and tapping the picture starts the image picker.
     */
    private void setListeners() {

        appointmentsLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showBaseInfoDialog();
            }
        });

        addPatientsLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showAddressDialog();
            }
        });

        nextVisitLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openNotesDialog();
            }
        });

        notesLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MainActivity.currentFragmentIndex = 18;
                // The notes screen is added on top rather than replacing this fragment and goes on
                // the back stack under this class's name, so Back returns here. It receives the
                // patient and the note text currently shown in medicineTitle.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fl_container,
                        OtherNotesFragment.newInstance(patient, medicineTitle.getText().toString()),
                        AppConstants.otherNotesTag)
                        .addToBackStack(PersonalInfoFragment.class.getName()).commit();
            }
        });

        dateTimeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openNameDialog();
            }
        });

        profileImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker's answer comes back through onActivityResult under
                // imagePickRequestCode; the extras pass the current selection and the picker's
                // display settings.
                Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
                intent.putExtra("folderMode", true);
                intent.putExtra("mode", 1);
                intent.putExtra("limit", 10);
                intent.putExtra("showCamera", true);
                intent.putExtra("selectedImages", selectedImages);
                intent.putExtra("folderTitle", "Album");
                intent.putExtra("imageTitle", "Tap to select images");
                intent.putExtra("imageDirectory", "Camera");
                intent.putExtra("imageForHeader", false);
                startActivityForResult(intent, imagePickRequestCode);
            }
        });
    }

    /**
     * Removes the first italic span found in the ordered selection, or adds one across the
     * selection when none is found. It then converts the whole text to HTML, passes it with the
     * selection to CommonUtils.setHtmlText and returns it. A removed span goes whole, so text
     * outside the selection that shared that span loses its italics too.
     */
    private String toggleItalic(EditText edt_comment) {

        int startSelection = edt_comment.getSelectionStart();
        int endSelection = edt_comment.getSelectionEnd();

        if (startSelection > endSelection) {

            int temp = startSelection;
            startSelection = endSelection;
            endSelection = temp;
        }
    
        Editable edit = edt_comment.getText();
        StyleSpan[] ss = edit.getSpans(startSelection, endSelection, StyleSpan.class);

        StyleSpan existingSpan = null;
        for (StyleSpan style : ss) {
            if (ITALIC_STYLE == style.getStyle()) {
                existingSpan = style;
                break;
            }
        }

        if (existingSpan != null)
            edit.removeSpan(existingSpan);
        else
            CommonUtils.setStyleSpan(ITALIC_STYLE, edit,startSelection, endSelection, 0);

        String html = Html.toHtml(edit);

        CommonUtils.setHtmlText(html, edt_comment, startSelection, endSelection);

        return html;
    }

    /**
     * Toggles underline the same way. Any UnderlineSpan touching the selection counts, only the
     * first one found is removed, and a new span uses SPAN_EXCLUSIVE_EXCLUSIVE so text typed at
     * either edge is not underlined.
     */
    private String toggleUnderline(EditText edt_comment) {

        int startSelection = edt_comment.getSelectionStart();
        int endSelection = edt_comment.getSelectionEnd();

        if (startSelection > endSelection) {

            int temp = startSelection;
            startSelection = endSelection;
            endSelection = temp;
        }

        Editable edit = edt_comment.getText();
        UnderlineSpan[] spans = edit.getSpans(startSelection, endSelection, UnderlineSpan.class);

        UnderlineSpan existingSpan = null;
        if (spans.length > 0) {
            existingSpan = spans[0];
        }

        if (existingSpan != null)
            edit.removeSpan(existingSpan);
        else
            CommonUtils.setUnderlineSpan(edit, startSelection, endSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String html = Html.toHtml(edit);

        CommonUtils.setHtmlText(html, edt_comment, startSelection, endSelection);

        return html;
    }

    /**
     * Builds a .jpg file URI inside imageFolder from a unique id supplied by Utility, records it
     * in outputImageUri and returns it; no file is created here.
     */
    private Uri createProfileImageUri() {

        File f = new File(imageFolder);
        File file = new File(f, CommonUtils.builderFor(f).append(Utility.getProfileUniqueId()).append(".jpg").toString());
        outputImageUri = Uri.fromFile(file);

        return outputImageUri;
    }

    /**
     * Creates imageFolder when missing, then shows the picture. A file of that name inside the
     * folder is displayed through its file URI; otherwise the stored value itself is handed to
     * ImageLoader as the image URI, and any failure there is only printed.
     */
    private void loadProfileImage(String fileName) {

        File dir = new File(imageFolder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir.getAbsolutePath() + File.separator + fileName);

        if (!file.exists()) {
            try {

                ImageLoader.getInstance().displayImage(fileName, profileImage, Utility.imageOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ImageLoader.getInstance().displayImage(CommonUtils.fileUriString(file), profileImage, Utility.imageOptions);
        }
    }

    /**
     * Rejects a date after the current time with an alert and leaves both inputs untouched.
     * Otherwise it writes the date in "MMM dd yyyy" form into dobInput and recomputes the age.
     */
    private void onBirthdateSet() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());

        Date selectedDate = birthCalendar.getTime();
        Date currentDate = Calendar.getInstance().getTime();

        if (selectedDate.after(currentDate)) {
            Utility.alert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strBirthdate));
        } else {
            CommonUtils.setFormattedDate(birthCalendar, dateFormat, dobInput);             

            try {
                // Calendar.MONTH is already zero-based, which is the scale calculateAge passes to
                // Calendar.set, so no adjustment is made here.
                ageInput.setText(calculateAge(birthCalendar.get(Calendar.YEAR), (birthCalendar.get(Calendar.MONTH)), birthCalendar.get(Calendar.DATE)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only on a successful picker result that carries data. The picked paths are joined and
     * every newline stripped, so a single selection yields that image's file path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == imagePickRequestCode && resultCode == Activity.RESULT_OK
                && data != null) {

            // The returned list replaces selectedImages, so the next picker launch starts from it.
            selectedImages = data.getParcelableArrayListExtra("selectedImages");

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0, l = selectedImages.size(); i < l; i++) {
                stringBuilder.append(selectedImages.get(i).getPath() + "\n");
            }

            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri tempImageUri = Uri.fromFile(new File(stringBuilder.toString().replace("\n","")));
                File imageFile = new File(tempImageUri.getPath());
                imageUri = FileProvider.getUriForFile(
                        getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider", imageFile);
            } else {
                imageUri = Uri.fromFile(new File(stringBuilder.toString().replace("\n","")));
            }

            PasswordHelper.defaultText = "0";
            // startCrop opens the square cropper on the chosen image.
            startCrop(imageUri);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        patientId = getArguments().getString(AppConstants.patientIdKey);

        return inflater.inflate(R.layout.fragment_personal_info, container, false);
    }

    /**
     * Closes the database unless onDetach already did, and removes the closeDialog and crop
     * receivers. The crop receiver is removed only here, since onPause leaves it registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (patientDb != null) {
            patientDb.close();

            patientDb = null;
        }
        fontHelper = null;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(closeDialogReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pictureCropReceiver);
    }

    /**
     * Same close-and-null guard as onDestroy, so whichever of the two runs first closes the
     * database and the other finds null.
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
     * Drops the three flagged receivers and resets their flags so the next onResume registers them
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();

        unRegisterReciver();
    }

    /**
     * Stops the spinner at once when the device is offline, showing an alert, or when
     * Utility.isSubcribedClinic rejects the current clinic. In the remaining case nothing more
     * happens here, and the spinner keeps running until closeDialogReceiver stops it.
     */
    @Override
    public void onRefresh() {

        if (!Utility.isConnected(getActivity())) {
            refreshLayout.setRefreshing(false);
            Utility.alertOffline(getActivity());
        } else if (!Utility.isSubcribedClinic(getActivity(), patientDb, clinicSession.getClinicId())) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each flagged receiver is registered only while its flag is false, which prevents a
        // second registration when onResume runs again without an onPause in between.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        if (!closeDialogRegistered) {
            CommonUtils.registerReceiver("closeDialog", localBroadcastManager, closeDialogReceiver);
            closeDialogRegistered = true;
        }
        if (!dataSyncedRegistered) {
            CommonUtils.registerReceiver("DataSynced", localBroadcastManager, dataSyncedReceiver);
            dataSyncedRegistered = true;
        }
        if (!otherNoteRegistered) {
            CommonUtils.registerReceiver("UpdatePersonalOtherNote", localBroadcastManager, otherNoteReceiver);
            otherNoteRegistered = true;
        }
        // This receiver has no flag, unlike the three above. It stays registered through a pause
        // so that the crop result still arrives, and any earlier registration is removed first.
        localBroadcastManager.unregisterReceiver(pictureCropReceiver);
        CommonUtils.registerReceiver("Picture_croped", localBroadcastManager, pictureCropReceiver);
    }

    /**
     * Tab changes need no work in this fragment.
     */
    @Override
    public void onTabChanged() {
    }

    /**
     * Opens the add-field row of either dialog with both inputs emptied, so the next label and
     * value start blank.
     */
    public static void showAndClearFields(LinearLayout customLayout, EditText labelEdittext, EditText valueEditText,
            View clickView) {

        // show the add custom field view
        customLayout.setVisibility(View.VISIBLE);

        // clear all the edit texts
        labelEdittext.setText("");
        valueEditText.setText("");
    }

    public static void ignoreView(View v) {
        // intentionally does nothing
    }

    public static void ignoreTap(View v) {
        // intentionally does nothing
    }

    public static void ignoreClick(View v) {
        // intentionally does nothing
    }

    /**
     * Re-reads the patient and, inside one realm transaction, stores only the picture's file name
     * as its profile and sets the sync flag, then shows the image. Any exception, including a
     * missing patient, is printed and the view keeps the old picture.
     */
    public void saveAndUploadIamge(String imagePath) {

        final String fileName = getFileName(imagePath); 

        try {

            patient = patientDb.getPatient(patientId);

            patientDb.realm.beginTransaction();
            patient.setPatient_profile(fileName);
            patient.setSync(true);
            patientDb.realm.commitTransaction();

            loadProfileImage(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to destinationPath, replacing any file already
     * there. Returns true only when compressing, flushing and closing all succeed; any exception
     * returns false.
     */
    public Boolean saveToFile(String destinationPath, Bitmap bitmap) {

        Boolean result = false;
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(destinationPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            result = true;
        } catch (Exception e) {
            Logger.e("GroupInfoActivity", e.toString());

            result = false;
        } finally {
            // This second close covers the path where an exception skipped the first one; closing
            // an already closed stream is harmless.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    Logger.e("GroupInfoActivity", e.toString());
                }
            }
        }

        return result;
    }

    /**
     * Clears the three flags before unregistering so a later onResume registers all three again;
     * the crop receiver is left in place.
     */
    public void unRegisterReciver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        otherNoteRegistered = false;
        dataSyncedRegistered = false;
        closeDialogRegistered = false;
        localBroadcastManager.unregisterReceiver(otherNoteReceiver);
        localBroadcastManager.unregisterReceiver(dataSyncedReceiver);
        localBroadcastManager.unregisterReceiver(closeDialogReceiver);
    }

    /**
     * Keeps selectedMonthName and monthIndex in step with the spinner: position 0 becomes month 1
     * and position 11 month 12. A selection set from code also reaches this listener.
     */
    public class MonthSelectedListener implements Spinner.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

            selectedMonthName = parent.getItemAtPosition(pos).toString();
            monthIndex = pos + 1;

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    }

    /**
     * Edits first and last name. The inputs are filled from the loaded patient and the caption
     * shows "PATIENT " plus the id; Done saves only when validateNameFields finds both names
     * present, then fillData redraws the header.
     */
    private void openNameDialog() {

        final Dialog dialog = new Dialog(getActivity());
        CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false,
                true, R.layout.dialog_change_name);

        firstNameInput = (EditText) dialog.findViewById(R.id.edt_first_name);
        lastNameInput = (EditText) dialog.findViewById(R.id.edt_lastname);
        TextView tvOccupation = (TextView) dialog.findViewById(R.id.txt_occupation);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnSend = (Button) dialog.findViewById(R.id.btn_done);

        firstNameInput.setTypeface(fontHelper.getFont_Regular());
        lastNameInput.setTypeface(fontHelper.getFont_Regular());

        if (patient != null) {
            if (patient.getFirst_name() != null) {
                firstNameInput.setText(patient.getFirst_name());
            }
            if (patient.getLast_name() != null) {
                lastNameInput.setText(patient.getLast_name());
            }
            tvOccupation.setText(CommonUtils.builderWith("PATIENT ").append(patient.getPatient_id()).toString());
        }

        btnCancel.setTypeface(fontHelper.getFont_Regular());
        btnSend.setTypeface(fontHelper.getFont_Regular());

        if (MainApplication.isTablet()) {
            btnCancel.setTypeface(fontHelper.getFont_bold());
            btnSend.setTypeface(fontHelper.getFont_bold());
        }

        btnCancel.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        btnSend.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                
                if (validateNameFields()) {
                    // The whole edit runs in one realm transaction, so both names, the sync flag
                    // and the UTC modified date are committed together before the dialog closes.
                    patientDb.realm.beginTransaction();
                    patient.setFirst_name(firstNameInput.getText().toString());
                    patient.setLast_name(lastNameInput.getText().toString());
                    patient.setSync(true);
                    patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    patientDb.realm.commitTransaction();
                    dialog.dismiss();
                    fillData();
                }

            }
        });

        // Tablets let the dialog wrap its content; phones get a width that CommonUtils.dialogWidth
        // derives from the screen width. The same sizing block ends every dialog method in this
        // class.
        int width;

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = CommonUtils.displaySize(display);
        width = size.x;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        if (MainApplication.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) CommonUtils.dialogWidth(width, width, width, 0.07, width, width, width);
        }

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        CommonUtils.showDialogWithParams(dialog.getWindow(), lp, 0, dialog);
    }

    /**
     * The bundle must contain the patient id under AppConstants.patientIdKey, which onCreateView
     * reads.
     */
    public static PersonalInfoFragment getInstance(Bundle args) {
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Chooses where the cropper writes its square output: on API 24 and later a new file in
     * imageFolder exposed through the FileProvider, otherwise a file named cropped in the app
     * cache.
     */
    private void startCrop(Uri uri) {

        Uri tempImageUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File imagefile = new File(createProfileImageUri().getPath());
            tempImageUri = FileProvider.getUriForFile(
                    getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".provider", imagefile);
        } else {
            tempImageUri = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        }
        // The crop is started on the activity; this fragment's own route for the cropped picture
        // is the Picture_croped broadcast handled by pictureCropReceiver.
        Crop.of(uri, tempImageUri).asSquare().start(getActivity());
    }

    /**
     * Toggles bold over the ordered selection and, like the other toggles, rewrites the field
     * through CommonUtils.setHtmlText and returns the HTML. Example: a bold span over 2..10 with
     * selection 4..6 is removed and re-added as 2..4 and 6..10, leaving 4..6 plain. With no bold
     * span touching 4..6, a new one covers 4..6.
     */
    private String toggleBold(EditText edt_comment) {

        int startSelection = edt_comment.getSelectionStart();
        int endSelection = edt_comment.getSelectionEnd();

        if (startSelection > endSelection) {

            int temp = startSelection;
            startSelection = endSelection;
            endSelection = temp;
        }
    
        Editable edit = edt_comment.getText();
        StyleSpan[] ss = edit.getSpans(startSelection, endSelection, StyleSpan.class);

        // Every bold span is removed; its parts outside a selection stay bold, and with only a
        // cursor placed the whole span goes.
        boolean exists = false;
        for (StyleSpan style : ss) {
            if (BOLD_STYLE == style.getStyle()) {
                exists = true;
                int spanStart = edit.getSpanStart(style);
                int spanEnd = edit.getSpanEnd(style);
                edit.removeSpan(style);
                if (startSelection < endSelection && spanStart < startSelection)
                    CommonUtils.setStyleSpan(BOLD_STYLE, edit, spanStart, startSelection, 0);
                if (startSelection < endSelection && spanEnd > endSelection)
                    CommonUtils.setStyleSpan(BOLD_STYLE, edit, endSelection, spanEnd, 0);
            }
        }

        if (!exists)
            CommonUtils.setStyleSpan(BOLD_STYLE, edit,startSelection, endSelection, 0);

        String html = Html.toHtml(edit);

        CommonUtils.setHtmlText(html, edt_comment, startSelection, endSelection);

        return html;
    }

    /**
     * Both names must pass FormValidator.validateStringPresence; the && stops at the first
     * failure, so the last-name check does not run when the first name is missing.
     */
    private boolean validateNameFields() {

        FormValidator validation = new FormValidator(getActivity());

        // On basis of condition sending the result

        if (validation.validateStringPresence(firstNameInput)
                && validation.validateStringPresence(lastNameInput)) {
            return true;
        }
        return false;
    }

    /**
     * Edits age, birthdate, gender, parents' names, company, occupation, body data and custom
     * fields. The birth-date inputs go into fragment fields so MonthSelectedListener, the age
     * listeners and saveBaseInfo can reach them. The custom-field list edits customFieldValues,
     * which saveBaseInfo writes back as JSON.
     */
    private void showBaseInfoDialog() {

        final Dialog dialog = new Dialog(getActivity());
        CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false,
                true, R.layout.dialog_baseinfo);

        TextView titleNight     = (TextView) dialog.findViewById(R.id.txt_title_night);
        final TextView durationText = (TextView) dialog.findViewById(R.id.txtDuration);
        TextView tilteAddress   = (TextView) dialog.findViewById(R.id.txt_title_address);
        TextView titleDuration  = (TextView) dialog.findViewById(R.id.txt_title_duration);
        TextView titleCompany   = (TextView) dialog.findViewById(R.id.txt_title_company);
        TextView titleDob       = (TextView) dialog.findViewById(R.id.txt_title_dob);
        TextView titleMember    = (TextView) dialog.findViewById(R.id.txt_title_member);
        TextView titleClinical  = (TextView) dialog.findViewById(R.id.txt_title_clinical_notes);
        TextView titleMom       = (TextView) dialog.findViewById(R.id.txt_title_mother_name);
        TextView titleEmail     = (TextView) dialog.findViewById(R.id.txt_title_email);
        TextView titleAfternoon = (TextView) dialog.findViewById(R.id.txt_title_afternoon);
        TextView titleUpgrade   = (TextView) dialog.findViewById(R.id.txt_title_upgrade);
        final TextView actionText   = (TextView) dialog.findViewById(R.id.txt_action);
        final ListView customField  = (ListView) dialog.findViewById(R.id.customefield);
        final LinearLayout customFieldLayout  = (LinearLayout) dialog.findViewById(R.id.lv_clinicalnotes);
        final ImageView img_save_customefield  = (ImageView) dialog.findViewById(R.id.img_save_customefield);
        final ImageView img_save_add  = (ImageView) dialog.findViewById(R.id.img_save_add);
        // Rebinding the fragment field here means every later month read uses this dialog's
        // spinner.
        monthSpinner    = (Spinner) dialog.findViewById(R.id.spinnerEMonth);
        // The listener is attached before the month is restored below, so that restore also
        // updates selectedMonthName and monthIndex.
        monthSpinner.setOnItemSelectedListener(new MonthSelectedListener());
        dayInput        = (EditText) dialog.findViewById(R.id.edt_day);
        yearInput       = (EditText) dialog.findViewById(R.id.edt_year);
        ageInput        = (EditText) dialog.findViewById(R.id.edt_age);
        dobInput      = (EditText) dialog.findViewById(R.id.edt_dob);
        final EditText fatherName    = (EditText) dialog.findViewById(R.id.edt_father_name);
        final EditText motherName    = (EditText) dialog.findViewById(R.id.edt_mother_name);
        final EditText companyName    = (EditText) dialog.findViewById(R.id.edt_companyname);
        final EditText occupationNme    = (EditText) dialog.findViewById(R.id.edt_occupationname);
        final EditText titleLabel    = (EditText) dialog.findViewById(R.id.edt_lable);
        final EditText feildValue    = (EditText) dialog.findViewById(R.id.edt_value);
        final EditText weight       = (EditText) dialog.findViewById(R.id.edt_weight);
        final EditText hieght       = (EditText) dialog.findViewById(R.id.edt_hieght);
        final EditText bloodType    = (EditText) dialog.findViewById(R.id.edt_bloodtype);
        RadioButton femaleRd     = (RadioButton) dialog.findViewById(R.id.rd_female);
        RadioButton notpaid = (RadioButton) dialog.findViewById(R.id.rbUnpaid);
        RadioButton maleRd = (RadioButton) dialog.findViewById(R.id.rd_male);
        Button btnCancel     = (Button) dialog.findViewById(R.id.btn_cancel);
        RadioGroup radioGroup   = (RadioGroup) dialog.findViewById(R.id.rel_audio);
        Button btnSend       = (Button) dialog.findViewById(R.id.btn_save);

        // durationText serves as the invalid-date message: it starts hidden and saveBaseInfo shows
        // it when the date fails validation.
        durationText.setVisibility(View.GONE);
        titleNight.setTypeface(fontHelper.getFont_bold());
        titleNight.setTypeface(fontHelper.getFont_Regular());
        ageInput.setTypeface(fontHelper.getFont_Regular());
        dobInput.setTypeface(fontHelper.getFont_Regular());
        dayInput.setTypeface(fontHelper.getFont_Regular());
        yearInput.setTypeface(fontHelper.getFont_Regular());
        fatherName.setTypeface(fontHelper.getFont_Regular());
        motherName.setTypeface(fontHelper.getFont_Regular());
        companyName.setTypeface(fontHelper.getFont_Regular());
        occupationNme.setTypeface(fontHelper.getFont_Regular());
        titleLabel.setTypeface(fontHelper.getFont_Regular());
        feildValue.setTypeface(fontHelper.getFont_Regular());
        weight.setTypeface(fontHelper.getFont_Regular());
        hieght.setTypeface(fontHelper.getFont_Regular());
        bloodType.setTypeface(fontHelper.getFont_Regular());
        notpaid.setTypeface(fontHelper.getFont_Regular());
        maleRd.setTypeface(fontHelper.getFont_Regular());
        femaleRd.setTypeface(fontHelper.getFont_Regular());
        btnCancel.setTypeface(fontHelper.getFont_Regular());
        btnSend.setTypeface(fontHelper.getFont_Regular());

        if (MainApplication.isTablet()) {
            titleNight.setTypeface(fontHelper.getFont_bold());
            btnCancel.setTypeface(fontHelper.getFont_bold());
            btnSend.setTypeface(fontHelper.getFont_bold());

            ageInput.setTypeface(fontHelper.getFont_bold());
            dobInput.setTypeface(fontHelper.getFont_Regular());
            fatherName.setTypeface(fontHelper.getFont_bold());
            motherName.setTypeface(fontHelper.getFont_bold());
            companyName.setTypeface(fontHelper.getFont_bold());
            occupationNme.setTypeface(fontHelper.getFont_bold());
            titleLabel.setTypeface(fontHelper.getFont_bold());
            feildValue.setTypeface(fontHelper.getFont_bold());
            weight.setTypeface(fontHelper.getFont_bold());
            hieght.setTypeface(fontHelper.getFont_bold());
            bloodType.setTypeface(fontHelper.getFont_bold());
            notpaid.setTypeface(fontHelper.getFont_bold());
            maleRd.setTypeface(fontHelper.getFont_bold());
            femaleRd.setTypeface(fontHelper.getFont_bold());

            dayInput.setTypeface(fontHelper.getFont_Regular());
            yearInput.setTypeface(fontHelper.getFont_Regular());
        }

        if (patient != null) {

            if (patient.getAge() != null) {
                ageInput.setText(CommonUtils.builderWith("").append(patient.getAge()).toString());
            }

            if (patient.getBirthdate() != null) {

                // The stored birthdate must have three space-separated parts (month name, day,
                // year), as saveBaseInfo writes it; fewer parts make the indexing throw. Example:
                // March, 5 and a year give month name March, its index from getmonthIndex (3 when
                // March is the third entry), spinner position 2, day 5 and the year text.
                String dateparts[] = patient.getBirthdate().split(" ");

                selectedMonthName = dateparts[0];
                monthIndex = getmonthIndex(selectedMonthName);
                monthSpinner.setSelection(monthIndex - 1);
                dayInput.setText(dateparts[1]);
                yearInput.setText(dateparts[2]);
            }
            if (patient.getGender() != null) {
                if (patient.getGender().equals("Male")) {
                    femaleRd.setChecked(true);
                } else if (patient.getGender().equals("Female")) {
                    notpaid.setChecked(true);
                } else {
                    maleRd.setChecked(true);
                }
            }
            if (patient.getFather_name() != null) {
                fatherName.setText(patient.getFather_name());
            }
            if (patient.getMother_name() != null) {
                motherName.setText(patient.getMother_name());
            }
            if (patient.getWeight() != null) {
                weight.setText(patient.getWeight());
            }
            if (patient.getHeight() != null) {
                hieght.setText(patient.getHeight());
            }
            if (patient.getBlood_type() != null) {
                bloodType.setText(patient.getBlood_type());
            }
            if (patient.getCompany() != null) {
                companyName.setText(patient.getCompany());
            }
            if (patient.getOccupation() != null) {
                occupationNme.setText(patient.getOccupation());
            }

            // customFieldValues is static, so every instance of this fragment shares it. It is
            // replaced and refilled here from the JSON in patient.getOther(), so a note's fields
            // left by the notes dialog are not kept.
            customFieldValues = new HashMap<>();
            if (patient.getOther() != null) {
                customFieldValues.clear();
                customFieldValues.putAll(Utility.JSONstringtoMap(patient.getOther()));

            }
            customFieldAdapter = new KeyValueAdapter(getActivity(), customFieldValues, false, this);
        } else {
            // Without a loaded patient, the dialog starts from an empty map, and the fragment's
            // own list is reset to that map too.
            customFieldValues = new HashMap<>();
            customFieldAdapter = new KeyValueAdapter(getActivity(), customFieldValues, true, this);
            customFieldList.setAdapter(customFieldAdapter);
        }

        // Opens the add-field row with both inputs emptied.
        actionText.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                    showAndClearFields(customFieldLayout, titleLabel, feildValue, v);

            }
        });

        // The list starts with the adapter chosen above and is rebuilt with the flag true whenever
        // a field is added.
        customField.setAdapter(customFieldAdapter);

        titleLabel.setOnEditorActionListener(new OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {

                return onFieldEditorAction(titleLabel, feildValue, customFieldLayout, customField, v, actionId, event);
            }
        });

        feildValue.setOnEditorActionListener(new OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {

                return onFieldEditorActionSecondary(titleLabel, feildValue, customFieldLayout, customField, v, actionId, event);
            }
        });

        // Adds the typed label and value to customFieldValues through CommonUtils.putFieldValue,
        // hides the row and rebuilds the adapter with its flag set to true. Nothing reaches the
        // database until Save.
        img_save_add.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                if (titleLabel.getText().toString() != null
                        && feildValue.getText().toString() != null) {

                    CommonUtils.putFieldValue(feildValue, customFieldValues, titleLabel.getText().toString());
                }

                customFieldLayout.setVisibility(View.GONE);

                customFieldAdapter = new KeyValueAdapter(getActivity(), customFieldValues, true, PersonalInfoFragment.this);
                customField.setAdapter(customFieldAdapter);

            }
        });

        // Hides the add-field row and empties both inputs without adding anything to
        // customFieldValues.
        img_save_customefield.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                customFieldLayout.setVisibility(View.GONE);
                titleLabel.setText("");
                feildValue.setText("");
            }

        });

        yearInput.setOnEditorActionListener(new OnEditorActionListener() {
            
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // On Next, the age is computed from the typed year and day. Empty or non-numeric
                // text leaves the age as it is.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    try {
                        String age = calculateAge(
                                Integer.parseInt(yearInput.getText().toString()),
                                monthIndex - 1,
                                Integer.parseInt(dayInput.getText().toString()));
                        ageInput.setText(age);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });

        yearInput.setOnFocusChangeListener(new OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {

                // This reacts whenever the year field is no longer focused. Text that does not
                // parse as a number leaves the age as it is.
                if (!v.isFocused()) {

                    try {
                        String age = calculateAge(
                                Integer.parseInt(yearInput.getText().toString()),
                                monthIndex - 1,
                                Integer.parseInt(dayInput.getText().toString()));
                        ageInput.setText(age);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // saveBaseInfo validates the date first and keeps the dialog open when the check fails.
        btnSend.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                saveBaseInfo(radioGroup, dialog, durationText, fatherName, motherName, companyName, occupationNme, weight, hieght, bloodType, v);

            }
        });

        int width;

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = CommonUtils.displaySize(display);
        width = size.x;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        if (MainApplication.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) CommonUtils.dialogWidth(width, width, width, 0.07, width, width, width);
        }

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        CommonUtils.showDialogWithParams(dialog.getWindow(), lp, 0, dialog);
    }

    /**
     * Edits address, phone, alternate phone and email. The locals edtDay, edtYear, edtAge and
     * edtDob are bound to those four inputs and copied to final names for the save handler.
     */
    private void showAddressDialog() {
        
        final Dialog dialog = new Dialog(getActivity());
        CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false,
                true, R.layout.dialog_edit_address);

        TextView titleNight     = (TextView) dialog.findViewById(R.id.txt_time_title);
        TextView titleAfternoon = (TextView) dialog.findViewById(R.id.txt_title_other_notes);
        TextView titleEvening   = (TextView) dialog.findViewById(R.id.txt_title_advice);
        TextView titleWeekly    = (TextView) dialog.findViewById(R.id.txt_title_days);
        EditText edtDay         = (EditText) dialog.findViewById(R.id.edt_address);
        EditText edtYear        = (EditText) dialog.findViewById(R.id.edt_phone);
        EditText edtAge         = (EditText) dialog.findViewById(R.id.edt_alt_phone);
        EditText edtDob         = (EditText) dialog.findViewById(R.id.edt_email);
        Button btnCancel        = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnSend          = (Button) dialog.findViewById(R.id.btn_save);

        titleNight.setTypeface(fontHelper.getFont_bold());

        if (MainApplication.isTablet()) {
            titleNight.setTypeface(fontHelper.getFont_bold());
            btnCancel.setTypeface(fontHelper.getFont_bold());
            btnSend.setTypeface(fontHelper.getFont_bold());
        }

        edtDay.setTypeface(fontHelper.getFont_Regular());
        edtYear.setTypeface(fontHelper.getFont_Regular());
        edtAge.setTypeface(fontHelper.getFont_Regular());
        edtDob.setTypeface(fontHelper.getFont_Regular());
        btnCancel.setTypeface(fontHelper.getFont_Regular());
        btnSend.setTypeface(fontHelper.getFont_Regular());

        if (patient != null) {
            if (patient.getAddress() != null) {
                edtDay.setText(patient.getAddress());
            }
            if (patient.getPhone() != null) {
                edtYear.setText(patient.getPhone());
            }
            if (patient.getAlt_phone() != null) {
                edtAge.setText(patient.getAlt_phone());
            }
            if (patient.getEmail() != null) {
                edtDob.setText(patient.getEmail());
            }
        }


        final EditText addressInput = edtDay;
        final EditText phoneInput   = edtYear;
        final EditText altPhoneInput = edtAge;
        final EditText emailInput = edtDob;

        btnSend.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                // Save writes all four values as typed, empty text included, into the loaded
                // patient inside one transaction; there is no validation, and patient must already
                // be loaded.
                patientDb.realm.beginTransaction();
                patient.setAddress(addressInput.getText().toString());
                patient.setPhone(phoneInput.getText().toString());
                patient.setAlt_phone(altPhoneInput.getText().toString());
                patient.setEmail(emailInput.getText().toString());
                patient.setSync(true);

                patient.setModified_date(DateUtils.getUTCdatetimeAsDate());

                patientDb.realm.commitTransaction();

                dialog.dismiss();

                fillData();
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        int width;

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = CommonUtils.displaySize(display);
        width = size.x;
        
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        if (MainApplication.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) CommonUtils.dialogWidth(width, width, width, 0.07, width, width, width);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        CommonUtils.showDialogWithParams(dialog.getWindow(), lp, 0, dialog);
    }

    /**
     * Edits the patient's separate note record: weight, height, blood type, company, occupation
     * and custom fields, each text field allowing bold, italic and underline. Values are stored as
     * HTML, loaded back with Html.fromHtml so the styling survives, and saved by saveNotes; the
     * delete icon removes the whole note after confirmation.
     */
    private void openNotesDialog() {
        
        final Dialog dialog = new Dialog(getActivity());
        CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false,
                true, R.layout.dialog_notes);

        final EditText weight = (EditText) dialog.findViewById(R.id.edt_weight);
        final EditText height = (EditText) dialog.findViewById(R.id.edt_hieght);
        final EditText bloodType = (EditText) dialog.findViewById(R.id.edt_bloodtype);
        final EditText companyName = (EditText) dialog.findViewById(R.id.edt_company);
        final EditText occupation = (EditText) dialog.findViewById(R.id.edt_occupation);

        // by default when the dialog got open focused field should be weight
        focusedNoteField = weight;

        // Each of these listeners runs on both gaining and losing focus and points
        // focusedNoteField at its own field.
        weight.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        focusedNoteField = weight;
                    }
                });

        height.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        focusedNoteField = height;
                    }
                });

        bloodType.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        focusedNoteField = bloodType;
                    }
                });

        companyName.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        focusedNoteField = companyName;
                    }
                });

        occupation.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        focusedNoteField = occupation;
                    }
                });

        TextView titleNight       = (TextView) dialog.findViewById(R.id.txt_title_night);
        TextView titleAfternoon   = (TextView) dialog.findViewById(R.id.txt_title_afternoon);
        TextView titleUpgrade     = (TextView) dialog.findViewById(R.id.txt_title_upgrade);
        TextView titleBloodtype   = (TextView) dialog.findViewById(R.id.txt_title_bloodtype1);
        TextView title_motes      = (TextView) dialog.findViewById(R.id.txt_title_motes);
        final LinearLayout customFieldLayout  = (LinearLayout) dialog.findViewById(R.id.lv_clinicalnotes);
        final ImageView img_save_customefield = (ImageView) dialog.findViewById(R.id.img_save_customefield);
        final ImageView imgBold = (ImageView) dialog.findViewById(R.id.imgBold);
        final ListView customField            = (ListView) dialog.findViewById(R.id.customefield);
        final ImageView imgItalic  = (ImageView) dialog.findViewById(R.id.imgItalic);
        final TextView actionText      = (TextView) dialog.findViewById(R.id.txt_action);
        final ImageView imgUnderline  = (ImageView) dialog.findViewById(R.id.imgUnderline);
        final ImageView imgTx         = (ImageView) dialog.findViewById(R.id.imgTx);
        final ImageView imgTemplate   = (ImageView) dialog.findViewById(R.id.imgTemplate);
        final TextView email          = (TextView) dialog.findViewById(R.id.txt_title_email);
        final ImageView img_delete_note   = (ImageView) dialog.findViewById(R.id.img_delete_note);

        // The formatting buttons act on focusedNoteField; the HTML they return goes only into
        // lastFormattedNote.
        imgBold.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                lastFormattedNote = toggleBold(focusedNoteField);

            }
        });

        imgItalic.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                lastFormattedNote = toggleItalic(focusedNoteField);
            }
        });

        imgUnderline.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                lastFormattedNote = toggleUnderline(focusedNoteField);
            }
        });

        imgTx.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                lastFormattedNote = clearStyles(focusedNoteField);
            }
        });

        imgTemplate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });

        final EditText titleLabel    = (EditText) dialog.findViewById(R.id.edt_lable);
        final EditText feildValue    = (EditText) dialog.findViewById(R.id.edt_value);
        Button btnCancel       = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnSend         = (Button) dialog.findViewById(R.id.btn_save);

        btnCancel.setTypeface(fontHelper.getFont_Regular());
        btnSend.setTypeface(fontHelper.getFont_Regular());
        weight.setTypeface(fontHelper.getFont_Regular());
        height.setTypeface(fontHelper.getFont_Regular());
        bloodType.setTypeface(fontHelper.getFont_Regular());
        companyName.setTypeface(fontHelper.getFont_Regular());
        occupation.setTypeface(fontHelper.getFont_Regular());
        titleLabel.setTypeface(fontHelper.getFont_Regular());
        feildValue.setTypeface(fontHelper.getFont_Regular());
        titleNight.setTypeface(fontHelper.getFont_bold());
        titleAfternoon.setTypeface(fontHelper.getFont_bold());
        titleUpgrade.setTypeface(fontHelper.getFont_bold());
        email.setTypeface(fontHelper.getFont_bold());
        titleBloodtype.setTypeface(fontHelper.getFont_bold());
        title_motes.setTypeface(fontHelper.getFont_bold());
        actionText.setTypeface(fontHelper.getFont_bold());

        // The note is looked up by the shared static patientId.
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
                companyName.setText(Html.fromHtml(patientNote.getCompany()));
            }

            if (patientNote.getOccupation() != null) {
                occupation.setText(Html.fromHtml(patientNote.getOccupation()));
            }

            // Stored note fields go into a fresh map, so the patient's own fields are not mixed in.
            customFieldValues = new HashMap<>();
            if (patientNote.getOther() != null) {
                customFieldValues.putAll(Utility.JSONstringtoMap(patientNote.getOther()));
            }        
        } else {
            // With no note, four of the fragment's note summary views are blanked, and both the
            // map and the fragment's list are reset to an empty map.
            appointmentList.setText(null);
            username.setText(null);
            gotoText.setText(null);
            noAds.setText(null);
            customFieldValues = new HashMap<>();
            customFieldAdapter = new KeyValueAdapter(getActivity(), customFieldValues, true, this);
            customFieldList.setAdapter(customFieldAdapter);
        }

        // The adapter is rebuilt in every case, in editable mode, so that the dialog list reflects
        // the note's map.
        customFieldAdapter = new KeyValueAdapter(getActivity(), customFieldValues, true, this);
        customField.setAdapter(customFieldAdapter);

        btnCancel.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        actionText.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                showAndClearFields(customFieldLayout, titleLabel, feildValue, v);                
            }
        });

        img_save_customefield.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                customFieldLayout.setVisibility(View.GONE);
                titleLabel.setText("");
                feildValue.setText("");
            }

        });

        // saveNotes serialises the five fields and the custom map, then closes the dialog and
        // refreshes the summary.
        btnSend.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                saveNotes(weight, height, bloodType, companyName, occupation, dialog, v);

            }
        });

        // Asks for confirmation. On Yes, the note found for patientId, if any, is deleted, both
        // dialogs close and reloadPatientNotes refreshes the summary.
        img_delete_note.setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
                        alertDialogBuilder.setMessage("Are you sure to delete notes ?");

                        // set positive button: Yes message
                        alertDialogBuilder.setCancelable(true).setPositiveButton("Yes",new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialogInterface,int id) {

                                // The confirmation closes first. The note is fetched again here
                                // rather than reused from when the dialog opened, so a note saved
                                // in between is the one deleted.
                                dialogInterface.dismiss();
                                
                                PatientNote patientNote = patientDb.getPatientNote(patientId);
                                
                                if (patientNote != null) {
                                    patientDb.deleteNotes(patientNote.getNote_id());
                                }

                                dialog.dismiss();
                                reloadPatientNotes();
                            }
                        })
                        .setNegativeButton("No",new DialogInterface.OnClickListener() {
                            
                            public void onClick(DialogInterface dialogInterface,int id) {
                                
                                dialogInterface.dismiss();
                            }
                        });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        
                        // show alert
                        alertDialog.show();
                    }
                });

        // Pressing Done in either custom-field input adds the pair to customFieldValues through
        // the same helpers the base-info dialog uses.
        titleLabel.setOnEditorActionListener(new OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                return onFieldEditorAction(titleLabel, feildValue, customFieldLayout, customField, v, actionId, event);
            }
        });

        feildValue.setOnEditorActionListener(new OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                return onFieldEditorActionSecondary(titleLabel, feildValue, customFieldLayout, customField, v, actionId, event);
            }
        });


        int width;
        
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        Point size = CommonUtils.displaySize(display);
        width = size.x;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        if (MainApplication.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) CommonUtils.dialogWidth(width, width, width, 0.07, width, width, width);
        }
        
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        CommonUtils.showDialogWithParams(dialog.getWindow(), lp, 0, dialog);
    }

    /**
     * Shows a rich-text editor for a free-form note. The formatting buttons rewrite the text and
     * keep its HTML in otherNoteFormatted, and the delete icon only empties the input.
     */
    private void showOtherNotesDialog() {
        
        final Dialog dialog = new Dialog(getActivity());

        CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false,
                true, R.layout.dialog_other_notes);

        final EditText otherNotes  = (EditText) dialog.findViewById(R.id.edt_othernotes);
        final ImageView imgBold    = (ImageView) dialog.findViewById(R.id.imgBold);
        final ImageView imgItalic  = (ImageView) dialog.findViewById(R.id.imgItalic);
        final ImageView imgUnderline   = (ImageView) dialog.findViewById(R.id.imgUnderline);
        final ImageView imgTx     = (ImageView) dialog.findViewById(R.id.imgTx);
        final ImageView imgTemplate = (ImageView) dialog.findViewById(R.id.imgTemplate);
        final ImageView img_delete_note = (ImageView) dialog.findViewById(R.id.img_delete_note);
        final TextView title      = (TextView) dialog.findViewById(R.id.txt_title_night);
        final Button btnCancel  = (Button) dialog.findViewById(R.id.btn_cancel);
        final Button btnSend    = (Button) dialog.findViewById(R.id.btn_save);

        title.setTypeface(fontHelper.getFont_bold());
        otherNotes.setTypeface(fontHelper.getFont_Regular());
        btnCancel.setTypeface(fontHelper.getFont_bold());
        btnSend.setTypeface(fontHelper.getFont_bold());

        // Save here calls a helper whose body is empty, so nothing typed in this dialog reaches
        // the database; only Cancel closes it.
        btnSend.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                ignoreTap(v);
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        img_delete_note.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                otherNotes.setText("");
            }
        });

        // Each formatting action keeps the latest HTML in otherNoteFormatted, overwriting the
        // previous one.
        imgBold.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                otherNoteFormatted = toggleBold(otherNotes);
            }
        });

        imgItalic.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                otherNoteFormatted = toggleItalic(otherNotes);
            }
        });

        imgUnderline.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                otherNoteFormatted = toggleUnderline(otherNotes);
            }
        });

        imgTx.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                otherNoteFormatted = clearStyles(otherNotes);
            }
        });

        imgTemplate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ignoreClick(arg0);
            }
        });

        int width;

        Display display = getActivity().getWindowManager().getDefaultDisplay();

        Point size = CommonUtils.displaySize(display);
        width = size.x;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        if (MainApplication.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) CommonUtils.dialogWidth(width, width, width, 0.07, width, width, width);
        }

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        CommonUtils.showDialogWithParams(dialog.getWindow(), lp, 0, dialog);
    }


    /**
     * Copies the note's HTML fields into the fragment's summary views: blood type to
     * appointmentList, weight to username, height to gotoText, company to clinicName and
     * occupation to noAds. Without a note, four of those views are emptied and the map replaced by
     * an empty one.
     */
    private void reloadPatientNotes() {

        PatientNote patientNote = patientDb.getPatientNote(patientId);
        KeyValueAdapter adapter;

        if (patientNote != null) {

            if (patientNote.getBlood_type() != null) {
                appointmentList.setText(Html.fromHtml(patientNote.getBlood_type()));
            }
            
            if (patientNote.getWeight() != null) {
                username.setText(Html.fromHtml(patientNote.getWeight()));
            }

            if (patientNote.getHeight() != null) {
                gotoText.setText(Html.fromHtml(patientNote.getHeight()));
            }

            if (patientNote.getCompany() != null) {
                clinicName.setText(Html.fromHtml(patientNote.getCompany()));
            }

            if (patientNote.getOccupation() != null) {
                noAds.setText(Html.fromHtml(patientNote.getOccupation()));
            }

            // putAll merges into the map that is already there, so keys it already holds that the
            // note lacks stay in the list.
            if (patientNote.getOther() != null) {
                customFieldValues.putAll(Utility.JSONstringtoMap(patientNote.getOther()));
            }

            adapter = new KeyValueAdapter(getActivity(), customFieldValues, false);
        } else {
            appointmentList.setText("");
            username.setText("");
            gotoText.setText("");
            noAds.setText("");

            customFieldValues = new HashMap<>();
            adapter = new KeyValueAdapter(getActivity(), customFieldValues, false);
        }
        customFieldAdapter = adapter;
        customFieldList.setAdapter(customFieldAdapter);
    }

    /**
     * Serialises each field's styled text with Html.toHtml, and the shared custom map as JSON. A
     * first save creates a note and hands it to savePatientNote; later saves change the stored
     * note inside a realm transaction. Both paths set the sync flag and a UTC modified date and
     * read patient, so the patient must be loaded.
     */
    public void saveNotes(EditText weight, EditText height, EditText bloodType,
            EditText company, EditText occupation, Dialog dialog, View cview) {

        String formmatedWeight      = Html.toHtml(weight.getText());
        String formattedHeight      = Html.toHtml(height.getText());
        String formattedBloodType   = Html.toHtml(bloodType.getText());
        String formattedCompany     = Html.toHtml(company.getText());
        String formattedOccupation  = Html.toHtml(occupation.getText());

        PatientNote patientNote = patientDb.getPatientNote(patientId);

        if (patientNote == null) {

            patientNote = new PatientNote();
            // A random id from Utility identifies the new note, and it is tied to the patient's
            // and clinic's ids taken from the loaded patient.
            patientNote.setNote_id(Utility.getRandonPatientId());
            patientNote.setPatient_id(patient.getPatient_id());
            patientNote.setClinic_id(patient.getClinic_id());
            patientNote.setBlood_type(formattedBloodType);
            patientNote.setCompany(formattedCompany);
            patientNote.setHeight(formattedHeight);
            patientNote.setIs_testdata(AppConstants.nullIndex + "");
            patientNote.setSync(true);
            patientNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
            patientNote.setWeight(formmatedWeight);
            patientNote.setOccupation(formattedOccupation);
            // The map written here is whatever customFieldValues holds when Save is pressed:
            // normally the note's fields loaded by openNotesDialog plus any added since.
            patientNote.setOther(Utility.MaptoJSONstring(customFieldValues));

            patientDb.savePatientNote(patientNote);

        } else {

            patientDb.realm.beginTransaction();

            // The existing note is changed in place, so these writes must sit between
            // beginTransaction and commitTransaction.
            patientNote.setPatient_id(patient.getPatient_id());
            patientNote.setClinic_id(patient.getClinic_id());
            patientNote.setBlood_type(formattedBloodType);
            patientNote.setCompany(formattedCompany);
            patientNote.setHeight(formattedHeight);
            patientNote.setWeight(formmatedWeight);
            patientNote.setOccupation(formattedOccupation);
            patientNote.setOther(Utility.MaptoJSONstring(customFieldValues));
            patientNote.setSync(true);
            patientNote.setModified_date(DateUtils.getUTCdatetimeAsDate());

            patientDb.realm.commitTransaction();
        }

        dialog.dismiss();
        reloadPatientNotes();
    }

    /**
     * Joins monthIndex, day and year with slashes for DateValidator. Only when the check passes
     * does it store the birthdate, the other fields and the custom map in one realm transaction
     * and redraw. A failed check shows durationText and keeps the dialog open.
     */
    public void saveBaseInfo(RadioGroup radioGroup, Dialog dialog, TextView durationText, EditText fatherNameE, EditText motherNameE,
            EditText companyName, EditText occupationField, EditText weight, EditText hieght, EditText bloodType, View cview) {

        // Example: month index 3 and day 5 give "3/5/" followed by the year text, with the day
        // added through CommonUtils.appendText.
        StringBuilder date = new StringBuilder();
        date.append(monthIndex);
        date.append("/");
        CommonUtils.appendText(dayInput, date, "/");
        date.append(yearInput.getText().toString());
        DateValidator birthdateValidator = new DateValidator();

        if (birthdateValidator.validate(date.toString())) {

            // The checked radio button is looked up by id inside the dialog, and its label becomes
            // the stored gender. With none checked, the stored gender is kept.
            RadioButton genderRadio = (RadioButton) dialog.findViewById(radioGroup.getCheckedRadioButtonId());

            // The transaction opens before the fields are read, so all the changes below are
            // committed together.
            patientDb.realm.beginTransaction();
            durationText.setVisibility(View.GONE);
            StringBuilder birthdate = new StringBuilder();
            birthdate.append(selectedMonthName);
            birthdate.append(" ");
            CommonUtils.appendText(dayInput, birthdate, " ");
            birthdate.append(yearInput.getText().toString());
            // The birthdate is kept as month name, day and year separated by spaces, the layout
            // showBaseInfoDialog splits on spaces; with March, day 5 and a year it begins "March 5
            // ".
            patient.setBirthdate(birthdate.toString());
            
            // An age that does not parse as an integer throws inside this try, so the stored age
            // stays and the transaction still reaches its commit.
            try {

                if ((patient != null)
                        && (ageInput.getText().toString().trim().length() >= 0)) {

                    patient.setAge(Integer.parseInt(ageInput.getText().toString()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (genderRadio != null) {
                patient.setGender(genderRadio.getText().toString());
            }
            patient.setFather_name(fatherNameE.getText().toString());
            patient.setMother_name(motherNameE.getText().toString());

            patient.setBlood_type(bloodType.getText().toString());
            patient.setWeight(weight.getText().toString());
            patient.setHeight(hieght.getText().toString());
            patient.setCompany(companyName.getText().toString());
            patient.setOccupation(occupationField.getText().toString());

            patient.setSync(true);

            patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
            // The custom map replaces the stored JSON wholesale, so a key removed from the map
            // disappears from the record too.
            patient.setOther(Utility.MaptoJSONstring(customFieldValues));

            patientDb.realm.commitTransaction();
            dialog.dismiss();
            fillData();
        } else {
            durationText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On Done, adds the typed label and value to customFieldValues, hides the add row and rebuilds
     * the list adapter with its flag set to true. Returning false leaves the action unconsumed, so
     * the keyboard's default Done handling still runs.
     */
    public boolean onFieldEditorAction(EditText titleLabel, EditText feildValue, LinearLayout customFieldLayout, 
            ListView customField, TextView view, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            if (titleLabel.getText().toString() != null
                    && feildValue.getText().toString() != null) {

                CommonUtils.putFieldValue(feildValue, customFieldValues, titleLabel.getText().toString());
            }
            customFieldLayout.setVisibility(View.GONE);

            customFieldAdapter = new KeyValueAdapter(getActivity(), customFieldValues, true, this);
            customField.setAdapter(customFieldAdapter);
        }

        return false;
    }

    /**
     * Performs the same steps as onFieldEditorAction; the dialogs attach it to the value input.
     */
    public boolean onFieldEditorActionSecondary(EditText titleLabel, EditText feildValue, LinearLayout customFieldLayout, 
            ListView customField, TextView view, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            if (titleLabel.getText().toString() != null
                    && feildValue.getText().toString() != null) {

                CommonUtils.putFieldValue(feildValue, customFieldValues, titleLabel.getText().toString());
            }
            customFieldLayout.setVisibility(View.GONE);
            customFieldAdapter = new KeyValueAdapter(getActivity(), customFieldValues, true, this);
            customField.setAdapter(customFieldAdapter);
        }

        return false;
    }

    /**
     * Adds the entered custom field when the done action is pressed.
     */
    public boolean onFieldDoneKeyPressed(EditText titleLabel, EditText feildValue, LinearLayout customFieldLayout, 
            ListView customField, TextView v, int actionId) {

        // handled is never set to true, so the action is always left to the default handling.
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            if (titleLabel.getText().toString() != null
                    && feildValue.getText().toString() != null) {

                    CommonUtils.putFieldValue(feildValue, customFieldValues, titleLabel.getText().toString());
            }
            customFieldLayout.setVisibility(View.GONE);
            customFieldAdapter = new KeyValueAdapter(getActivity(), customFieldValues, true, this);
            customField.setAdapter(customFieldAdapter);
        }

        return handled;
    }

    /**
     * Re-reads the patient and copies it into the summary views. The whole body sits in one try,
     * so a missing patient or any failure stops part way and leaves the remaining views as they
     * were. Optional fields are written only when non-null, so a value cleared in the database
     * keeps its old text on screen.
     */
    public void fillData() {

        try {
            patient = patientDb.getPatient(patientId);

            // The PatientInfoFragment found by this tag, when present, gets the full name as its
            // title.
            PatientInfoFragment patientInfoFragment = (PatientInfoFragment) getActivity().getSupportFragmentManager().findFragmentByTag(AppConstants.patientVisitDetailTag);

            if (patientInfoFragment != null) {
                patientInfoFragment.setTitle(patient.getFirst_name() + " " + patient.getLast_name());
            }

            // The full name, "PATIENT ID" with the id, and "SINCE" with the creation date go into
            // motherName, occupationName and setupClinic.
            motherName.setText(patient.getFirst_name() + " " + patient.getLast_name());
            occupationName.setText("PATIENT ID " + patient.getPatient_id());
            setupClinic.setText("SINCE " + DateUtils.changeDateFormat(DateUtils.realmDateFormat,DateUtils.mediumDateFormat, patient.getCreated_date().toString()));

            if (patient.getOther_note() != null) {
                medicineTitle.setText(Html.fromHtml(patient.getOther_note()));
            }

            if (patient.getPatient_profile() != null) {
                loadProfileImage(patient.getPatient_profile());
            }

            // The fatherName view first gets the age; when a gender is stored it is overwritten
            // with gender and age joined by a slash, for example Female/34.
            if (patient.getAge() != null) {

                address.setText(patient.getAge() + "");
                fatherName.setText(patient.getAge() + "");
            }

            if (patient.getGender() != null) {
                email.setText(patient.getGender());
                fatherName.setText(patient.getGender() + "/" + patient.getAge());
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
                addCustomTime.setText(patient.getAddress());
            }

            if (patient.getPhone() != null) {
                patientNo.setText(patient.getPhone());
            }

            if (patient.getAlt_phone() != null) {
                addressC.setText(patient.getAlt_phone());
            }

            if (patient.getEmail() != null) {
                due.setText(patient.getEmail());
            }
            if (patient.getCompany() != null) {
                clinicSetting.setText(patient.getCompany());
            }

            if (patient.getOccupation() != null) {
                note.setText(patient.getOccupation());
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

            // The shared map is cleared and refilled in place from the JSON, and the list gets an
            // adapter built with the flag false. With no stored JSON, both the map and the list
            // keep their previous content.
            if (patient.getOther() != null) {

                customFieldValues.clear();
                customFieldValues.putAll(Utility.JSONstringtoMap(patient.getOther()));

                customFieldAdapter = new KeyValueAdapter(getActivity(), customFieldValues, false);
                customFieldList.setAdapter(customFieldAdapter);
            }

            // This local id shadows the static patientId and is the id read back from the record.
            String patientId = patient.getPatient_id();

            appointments = patientDb.getAppointmentByPatient(patientId);

            try {
                // show the last visit date of the latest appointment, or "--" when there is none
                if (appointments.size() > 0) {

                    // The last element returned is treated as the latest appointment, so the
                    // caption follows the order in which the database returns them.
                    AppointmentItem appoinmentItem = appointments.get(appointments.size() - 1);
                    Date lastVisitedDate = appoinmentItem.getLast_visit_date();

                    if ((lastVisitedDate == null) || (lastVisitedDate != null && lastVisitedDate.equals(""))) {

                        userPhone.setText("--");
                    } else {

                        // The date's toString text is converted from DateUtils.realmDateFormat to
                        // mediumDateFormat for the caption.
                        String date = DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, appoinmentItem.getLast_visit_date().toString());

                        userPhone.setText("Last visited on " + date);
                    }

                } else {
                    userPhone.setText("--");
                }

                
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only for a view tagged positive. It asks the host activity, which must be a
     * MainActivity or the cast throws, to load another fragment through loadFragmentInContainer.
     */
    public void onPositiveClick(View v) {

        if (CommonUtils.tagEquals(v, "positive")) {

            MainActivity activity = (MainActivity) getActivity();
            activity.loadFragmentInContainer(5, 1, false);
        }
    }
}
