/*
 * Lets the user choose a patient, set an appointment date and time, and write a reason for the
 * visit with bold, italic and underline styling, then stores the appointment and moves on to the
 * visit screen. A date confirmed in the date dialog goes into the shared calendar and then opens
 * the time dialog. The time listener writes hour and minute into the same calendar and refreshes
 * the day-time label and timeText. On save, the date is parsed back from the long-date label and
 * the time is taken from timeText, while reasonText decides whether the reason is kept as HTML or
 * plain text. newInstance must set patientId and openedFromHome before the view is created,
 * because bindViews reads them.
 */
package app.notes3;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.clinic.profile.AppointmentPatientFragment;
import app.clinic.profile.PersonalInfoFragment;
import app.clinic.profile.TemplatesFragment;
import app.clinic.profile.VisitFragment;
import app.data.model.AppointmentItem;
import app.data.model.Patient;
import app.fonts.FontManager;
import app.model5.PatientInfo;
import app.prefs4.VisitState;
import app.realm.migration3.PatientDatabase;
import app.resources6.MainActivity;
import app.ui.adapter.PatientNameAdapter;
import app.util3.AlertDialogHelper;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.DateUtils;
import app.util3.Utility;
import shared.outline.support.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddAppointmentFragment extends Fragment {

    private static final String TAG = "AddAppointmentDialog";
    public EditText reasonForVisit;
    public AutoCompleteTextView patientSearch;
    public ImageView boldButton, italicButton, underlineButton, textColorButton, templateIcon, saveButton, closeButton, backButton;
    public TextView templateText, phoneText, companyNameText, dayTimeText, shortDateText, occupationTitle, patientNameText, companyTitle, birthdateText, dobTitle, fatherNameText, memberTitle,
            motherNameText, patientTitle;
    public LinearLayout customTimeLayout, patientInfoLayout;
    public TimePickerDialog timePickerDialog;
    public int hour;
    public int minute;
    /**
     * Holds the date and time the dialogs edit. It is created with the fragment, not with the
     * view, so a value picked earlier survives a rebuilt view.
     */
    public Calendar calendar = Calendar.getInstance();
    public Boolean flag = false;
    public Patient selectedPatient;
    public PatientNameAdapter patientAdapter;
    public PatientDatabase database;
    /**
     * Short "hh:mm aa" time that the save stores as the appointment time; it is set first by
     * initDateTexts and then by each time pick.
     */
    private String timeText = "";
    /**
     * Empty until a style button or a template is used; the save only checks whether it is empty,
     * not what it holds.
     */
    public String reasonText = "";
    /**
     * Patient to preselect; empty means the user must pick one from the search box.
     */
    public String patientId = "";
    /**
     * Chooses where back and close go: true loads screen 1 of MainActivity, false pops the back
     * stack.
     */
    public boolean openedFromHome;
    /**
     * Runs when the date dialog is confirmed and chains straight into the time dialog, so a date
     * pick is always followed by a time prompt.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // MONTH is zero-based, as DatePicker also gives it. The time of day already in the
            // calendar is kept.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            openTimePicker(AddAppointmentFragment.this);
        }

    };

    /**
     * Does the same steps as pickerTimeListener: stores the hour and minute, writes them into the
     * calendar and refreshes the time texts.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
            hour = selectedHour;
            minute = selectedMinute;
            // HOUR_OF_DAY runs from 0 to 23; the picker reports a 24-hour value even though it
            // shows a 12-hour clock.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            updateDisplayTimeLater();
        }

    };

    /**
     * Listener handed to the TimePickerDialog in showTimePicker; the date part of the calendar was
     * already set by dateSetListener.
     */
    public TimePickerDialog.OnTimeSetListener pickerTimeListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
            hour = selectedHour;
            minute = selectedMinute;
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            updateDisplayTimeLater();
        }

    };
    public FontManager fontManager;
    public AppPreferences clinicSession;
    /**
     * Registered in onResume and removed in onPause, so it only gets template broadcasts while
     * this fragment is resumed.
     */
    private BroadcastReceiver templateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A template picked elsewhere arrives as HTML in the "UseThisText" extra and replaces
            // the whole reason text. reasonText is updated here to the HTML of the new text, so
            // the save keeps the template's styling.
            reasonForVisit.setText(Html.fromHtml(intent.getStringExtra("UseThisText")));
            reasonText = Html.toHtml(reasonForVisit.getText());
        }

    };

    /**
     * Removes each CharacterStyle span that overlaps the selection, whole, including any part
     * lying outside it, and returns the full text as HTML. Unlike the toggles, it edits the
     * field's text in place and does not rebuild the field from the HTML.
     */
    private String clearCharacterStyles(EditText editText) {
        int selectionStart;
        int selectionEnd;
        String editableText;
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        // A selection made backwards reports a start after its end; swapping gives an ordered
        // range for getSpans and for any new span, as in each toggle below.
        if (selectionStart > selectionEnd) {
            int flag = editText.getSelectionEnd();
            selectionEnd = editText.getSelectionStart();
            selectionStart = flag;
        }
        Editable editable = editText.getText();
        // Asking for Object.class and filtering with instanceof catches bold, italic, underline
        // and any other character-level style in one pass.
        Object[] spans = editable.getSpans(selectionStart, selectionEnd, Object.class);

        for (Object span : spans) {
            if (span instanceof CharacterStyle) {
                editable.removeSpan(span);
            }
        }
        editableText = Html.toHtml(editable);
        return editableText;
    }

    /**
     * Toggles underline on the selection and returns the whole text as HTML. Only the first
     * underline span found is removed, and it is removed whole: with an underline over 0..10 and a
     * selection of 3..5, all of 0..10 loses its underline.
     */
    private String toggleUnderline(EditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            int k = editText.getSelectionEnd();
            int m = editText.getSelectionStart();
            selectionStart = k;
            selectionEnd = m;
        }
        Editable editableText = editText.getText();
        boolean isUnderlineAlreadyApplied = false;
        UnderlineSpan[] underlineSpans = editableText.getSpans(selectionStart, selectionEnd, UnderlineSpan.class);
        UnderlineSpan underlineSpanAlreadyApplied = null;
        // Any overlap counts as applied, so a selection that is only partly underlined has its
        // underline taken off rather than extended.
        if (underlineSpans.length > 0) {
            underlineSpanAlreadyApplied = underlineSpans[0];
            isUnderlineAlreadyApplied = true;
        }
        if (isUnderlineAlreadyApplied) {
            editableText.removeSpan(underlineSpanAlreadyApplied);
        } else {
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed at either edge is not underlined.
            CommonUtils.setUnderlineSpan(editableText, selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String htmlText = Html.toHtml(editableText);
        // Putting the HTML back into the field turns the spans into their HTML form, and the
        // selection selectionStart..selectionEnd is kept so the next toggle acts on the same text.
        CommonUtils.setHtmlKeepSelection(htmlText, editText, selectionStart, selectionEnd);
        return htmlText;
    }

    /**
     * These static helpers only pass the call on to the instance method of the given fragment; the
     * listeners call the toggles through them.
     */
    public static void openTimePicker(AddAppointmentFragment fragment) {
        fragment.showTimePicker();
    }

    public static String getTimeText(AddAppointmentFragment fragment) {
        return fragment.timeText;
    }

    public static String toggleBoldOf(AddAppointmentFragment fragment, EditText editText) {
        return fragment.toggleBold(editText);
    }

    public static String toggleItalicOf(AddAppointmentFragment fragment, EditText editText) {
        return fragment.toggleItalic(editText);
    }

    public static String toggleUnderlineOf(AddAppointmentFragment fragment, EditText editText) {
        return fragment.toggleUnderline(editText);
    }

    public static String clearCharacterStylesOf(AddAppointmentFragment fragment, EditText editText) {
        return fragment.clearCharacterStyles(editText);
    }

    /**
     * Toggles bold on the selection and returns the whole text as HTML. A bold-italic span
     * does not match, so a new bold span is added on
     * top of it.
     */
    private String toggleBold(EditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            int k = editText.getSelectionEnd();
            int m = editText.getSelectionStart();
            selectionStart = k;
            selectionEnd = m;
        }
        Editable editableText = editText.getText();
        boolean isBoldAlreadyApplied = false;
        StyleSpan[] styleSpans = editableText.getSpans(selectionStart, selectionEnd, StyleSpan.class);
        // Example: with bold over 0..10 and a selection of 3..5, bold stays on 0..3 and 5..10.
        // With bold over 4..8 and the same selection, only 5..8 is re-added, so 4..5 loses bold as
        // well.
        int k = styleSpans.length;
        // Every bold span is removed; its parts outside a selection stay bold, and with only a
        // cursor placed the whole span goes.
        for (int m = 0; m < k; m++) {
            if (Typeface.BOLD == styleSpans[m].getStyle()) {
                isBoldAlreadyApplied = true;
                int spanStart = editableText.getSpanStart(styleSpans[m]);
                int spanEnd = editableText.getSpanEnd(styleSpans[m]);
                editableText.removeSpan(styleSpans[m]);
                if (selectionStart < selectionEnd && spanStart < selectionStart) {
                    CommonUtils.setStyleSpan(Typeface.BOLD, editableText, spanStart, selectionStart, 0);
                }
                if (selectionStart < selectionEnd && spanEnd > selectionEnd) {
                    CommonUtils.setStyleSpan(Typeface.BOLD, editableText, selectionEnd, spanEnd, 0);
                }
            }
        }
        // A new bold span is added only when no plain bold span overlapped, so one click either
        // removes bold or adds it, never both.
        if (!isBoldAlreadyApplied) {
            CommonUtils.setStyleSpan(Typeface.BOLD, editableText, selectionStart, selectionEnd, 0);
        }

        String htmlText = Html.toHtml(editableText);
        CommonUtils.setHtmlKeepSelection(htmlText, editText, selectionStart, selectionEnd);
        return htmlText;
    }

    /**
     * Runs on each view creation. It opens the database unless it is open, binds the views,
     * fills the patient search, and, when a patientId was given, fills in that patient's details
     * before the listeners are attached.
     */
    private void bindViews(View view) {
        // onDestroy closes and clears the database, so a new instance is created when the view is
        // built again; a database left from an earlier view is reused.
        if (this.database == null) {
            this.database = new PatientDatabase();
        }
        this.fontManager = new FontManager(getActivity());
        this.clinicSession = new AppPreferences();
        this.templateText = view.findViewById(R.id.txt_template);
        this.phoneText = view.findViewById(R.id.txt_user_phone_number);
        this.companyNameText = view.findViewById(R.id.txt_companyname);
        this.dayTimeText = view.findViewById(R.id.txt_susdetail1);
        this.shortDateText = view.findViewById(R.id.txt_company);
        this.occupationTitle = view.findViewById(R.id.txt_title_occupationname);
        this.patientNameText = view.findViewById(R.id.txt_mother_name);
        this.companyTitle = view.findViewById(R.id.txt_title_company);
        this.birthdateText = view.findViewById(R.id.txt_date_long);
        this.dobTitle = view.findViewById(R.id.txt_title_dob);
        this.fatherNameText = view.findViewById(R.id.txt_duedate);
        this.memberTitle = view.findViewById(R.id.txt_title_member);
        this.motherNameText = view.findViewById(R.id.txt_member_email);
        this.patientTitle = view.findViewById(R.id.txt_title_patient);
        this.boldButton = view.findViewById(R.id.imgBold);
        this.italicButton = view.findViewById(R.id.imgItalic);
        this.underlineButton = view.findViewById(R.id.imgUnderline);
        this.textColorButton = view.findViewById(R.id.imgTx);
        this.templateIcon = view.findViewById(R.id.icnTemplate);
        this.saveButton = view.findViewById(R.id.img_save);
        this.closeButton = view.findViewById(R.id.img_close);
        this.backButton = view.findViewById(R.id.img_back);
        this.customTimeLayout = view.findViewById(R.id.lv_custome_Time);
        this.patientInfoLayout = view.findViewById(R.id.lv_patient_managment_view1);
        this.reasonForVisit = view.findViewById(R.id.edt_reason_for_visit);
        this.patientSearch = view.findViewById(R.id.edt_search);
        this.templateText.setText(VisitState.templateTitle);
        this.templateText.setTypeface(this.fontManager.getFont_Regular());
        this.phoneText.setText(VisitState.userPhoneNumber);
        this.phoneText.setTypeface(this.fontManager.getFont_bold());
        this.companyNameText.setTypeface(this.fontManager.getFont_Regular());
        this.dayTimeText.setTypeface(this.fontManager.getFont_Regular());
        this.shortDateText.setTypeface(this.fontManager.getFont_Regular());
        this.occupationTitle.setTypeface(this.fontManager.getFont_bold());
        this.patientNameText.setTypeface(this.fontManager.getFont_bold());
        this.companyTitle.setTypeface(this.fontManager.getFont_Regular());
        this.birthdateText.setTypeface(this.fontManager.getFont_Regular());
        this.dobTitle.setTypeface(this.fontManager.getFont_Regular());
        this.fatherNameText.setTypeface(this.fontManager.getFont_Regular());
        this.memberTitle.setTypeface(this.fontManager.getFont_Regular());
        this.motherNameText.setTypeface(this.fontManager.getFont_Regular());
        this.patientTitle.setTypeface(this.fontManager.getFont_bold());
        this.reasonForVisit.setTypeface(this.fontManager.getFont_Regular());
        this.patientSearch.setTypeface(this.fontManager.getFont_Regular());
        // The suggestions list is rebuilt from the database on each view creation and holds each
        // patient of the current clinic as its id and a "first last" name.
        ArrayList patients = new ArrayList();
        for (Patient patient : database.getAllPatients(this.clinicSession.getClinicId())) {
            String patientId = patient.getPatient_id();
            String firstName = patient.getFirst_name();
            String lastName = patient.getLast_name();
            patients.add(new PatientInfo(patientId, firstName + " " + lastName));
        }
        this.patientAdapter = new PatientNameAdapter(getActivity(), patients);
        // With a threshold of 1, suggestions appear once one character is typed.
        this.patientSearch.setThreshold(1);
        this.patientSearch.setAdapter(this.patientAdapter);
        // If no patient matches patientId, selectedPatient stays null, the details keep their
        // layout values, and saving shows the missing-patient alert.
        if (!this.patientId.equalsIgnoreCase("")) {
            this.selectedPatient = this.database.getPatient(this.patientId);
            if (this.selectedPatient != null) {
                this.patientInfoLayout.setVisibility(View.VISIBLE);
                this.patientNameText.setText(this.selectedPatient.getFirst_name() + " " + this.selectedPatient.getLast_name());
                this.birthdateText.setText(this.selectedPatient.getBirthdate());
                this.fatherNameText.setText(this.selectedPatient.getFather_name());
                this.motherNameText.setText(this.selectedPatient.getMother_name());
                this.patientSearch.setText(this.selectedPatient.getFirst_name() + " " + this.selectedPatient.getLast_name());
            }
        }
        // The listeners are attached only after the preselected patient is shown, and
        // initDateTexts runs last to fill the date and time labels.
        setClickListeners();
        initDateTexts();
    }

    /**
     * Same toggle pattern as toggleUnderline, for italic.
     */
    private String toggleItalic(EditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            int k = editText.getSelectionEnd();
            int m = editText.getSelectionStart();
            selectionStart = k;
            selectionEnd = m;
        }
        Editable editableText = editText.getText();
        boolean isItalicAlreadyApplied = false;
        StyleSpan[] styleSpans = editableText.getSpans(selectionStart, selectionEnd, StyleSpan.class);
        StyleSpan italicSpanAlreadyApplied = null;
        int k = styleSpans.length;
        // Only the first span whose style is exactly ITALIC is taken; a bold-italic span does not
        // match, and the found span is removed whole even where it reaches outside the selection.
        for (int m = 0; m < k; m++) {
            if (Typeface.ITALIC == styleSpans[m].getStyle()) {
                italicSpanAlreadyApplied = styleSpans[m];
                isItalicAlreadyApplied = true;
                break;
            }
        }
        if (isItalicAlreadyApplied) {
            editableText.removeSpan(italicSpanAlreadyApplied);
        } else {
            CommonUtils.setStyleSpan(Typeface.ITALIC, editableText, selectionStart, selectionEnd, 0);
        }
        String htmlText = Html.toHtml(editableText);
        CommonUtils.setHtmlKeepSelection(htmlText, editText, selectionStart, selectionEnd);
        return htmlText;
    }

    private void setClickListeners() {
        this.customTimeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The date dialog opens at the calendar's date; the time dialog follows only once
                // it is confirmed, through dateSetListener.
                new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back and close share the same rule, taken from the flag set in newInstance.
                boolean flag = openedFromHome;
                FragmentActivity activity = getActivity();
                if (flag) {
                    ((MainActivity) activity).loadFragmentInContainer(1, 0, false);
                } else {
                    activity.getSupportFragmentManager().popBackStack();
                }
            }
        });
        // Tapping the template title only pops the back stack; it does not open the templates
        // list.
        this.templateText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                boolean flag = openedFromHome;
                FragmentActivity activity = getActivity();
                if (flag) {
                    ((MainActivity) activity).loadFragmentInContainer(1, 0, false);
                } else {
                    activity.getSupportFragmentManager().popBackStack();
                }
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in this order: a patient must be chosen first, then the reason must
                // have a length above zero; each failure shows an alert and stores nothing.
                if (selectedPatient == null) {
                    Utility.alert(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.strAlertrevokeAcess));
                } else if ((reasonForVisit.getText() != null) && (CommonUtils.textLength(reasonForVisit) != 0)) {
                    AppointmentItem appointment = new AppointmentItem();
                    // The appointment id comes from Utility.getRandonPatientId, and the patient is
                    // stored both as its id and as the object.
                    appointment.setAppointment_id(Utility.getRandonPatientId());
                    appointment.setClinic_id(clinicSession.getClinicId());
                    appointment.setPatient_id(selectedPatient.getPatient_id());
                    appointment.setPatientsRealm(selectedPatient);
                    // The date is read back from the long-date label, which holds "MMMM dd, yyyy"
                    // text written by initDateTexts or showTimePicker, so any change to that
                    // label's format has to agree with DateUtils.longDateFormat.
                    appointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.longDateFormat, companyNameText.getText().toString()));
                    // The time comes from timeText, kept apart from the date, so a time dialog
                    // cancelled after a date pick leaves the new date paired with the older time.
                    appointment.setAppointment_time(getTimeText(AddAppointmentFragment.this));
                    // reasonText is set by the style actions and templates. Once it is not empty
                    // the field's current content is saved as HTML; otherwise the plain text is
                    // saved.
                    appointment.setAppointment_reason(reasonText.equalsIgnoreCase("") ? reasonForVisit.getText().toString() : Html.toHtml(reasonForVisit.getText()));
                    appointment.setCreated_date(new Date());
                    appointment.setSync(true);
                    // nullIndex is turned into its string form by concatenation with an empty
                    // string.
                    appointment.setIs_testdata(AppConstants.nullIndex + "");
                    appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    appointment.setAppointment_status("0");
                    // The handler hands over to the visit screen only when addAppointment returns
                    // true; otherwise it ends without a message.
                    if (database.addAppointment(appointment)) {
                        // These static fields of other fragments pass the new appointment's
                        // patient, date, id and patient name on to the visit screens.
                        PersonalInfoFragment.patientId = appointment.getPatient_id();
                        VisitFragment.visitDate = appointment.getAppointment_date();
                        VisitFragment.appointmentId = appointment.getAppointment_id();
                        VisitFragment.speciality = selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name();
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.patientIdKey, appointment.getPatient_id());
                        bundle.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());
                        // The preference key is the appointment id, and its value is
                        // appVisitDetailTag followed by the list size counted after this add; a
                        // list of two gives the tag plus "3".
                        AppConstants.fragmentList.add(AppointmentPatientFragment.getInstance(0, true));
                        clinicSession.setPreString(appointment.getAppointment_id(), AppConstants.appVisitDetailTag + AppConstants.fragmentList.size());
                        ((MainActivity) getActivity()).loadFragmentInContainerWithBundel(4, bundle, 0);
                    }
                } else {
                    Utility.alert(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.str_duration));
                }
            }
        });

        this.patientSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is turned into a patient id by the adapter, and the patient is
                // loaded fresh from the database. A null result clears selectedPatient but leaves
                // the earlier details on screen.
                selectedPatient = database.getPatient(patientAdapter.getItemPatientId(position));
                if (selectedPatient != null) {
                    patientInfoLayout.setVisibility(View.VISIBLE);
                    patientNameText.setText(selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name());
                    birthdateText.setText(selectedPatient.getBirthdate());
                    fatherNameText.setText(selectedPatient.getFather_name());
                    motherNameText.setText(selectedPatient.getMother_name());
                    patientSearch.setText(selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name());
                }
            }
        });

        this.boldButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every style button sets reasonText, which only marks that a style was used so the
                // save stores the field's text as HTML.
                reasonText = toggleBoldOf(AddAppointmentFragment.this, reasonForVisit);
            }
        });

        this.italicButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reasonText = toggleItalicOf(AddAppointmentFragment.this, reasonForVisit);
            }
        });

        this.underlineButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reasonText = toggleUnderlineOf(AddAppointmentFragment.this, reasonForVisit);
            }
        });
        // Clears the character styles in the selection rather than setting a colour; it still sets
        // reasonText, so the save stores HTML.
        this.textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonText = clearCharacterStylesOf(AddAppointmentFragment.this, reasonForVisit);
            }
        });

        this.templateIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramAnonymousView) {
                // Three cases, in order. When the add-visible setting equals "visible", a dialog
                // offers screen 15. Otherwise, when the user is not marked subscribed (a value
                // other than 1) and the clinic's subscription type is not "2", a dialog offers
                // screen 5. In every other case the templates list opens.
                if (MainActivity.appSettings.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup), "Subcribe", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {

                        @Override
                        public void onClick(View paramAnonymousView) {
                            // Only the button tagged "positive" acts; the other button does
                            // nothing here.
                            if (CommonUtils.hasTag(paramAnonymousView, "positive")) ((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                        }
                    });
                } else if ((clinicSession.getIsSubscribedUser() != 1) && (!IsSubCribedClinic2())) {
                    AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {

                        @Override
                        public void onClick(View paramAnonymousView) {
                            if (CommonUtils.hasTag(paramAnonymousView, "positive")) ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                        }
                    });
                } else {
                    // The templates fragment is added over this one in fl_container, with a
                    // back-stack entry named after this class, so popping that entry removes it
                    // again.
                    MainActivity mainActivity = ((MainActivity) getActivity());
                    MainActivity.currentScreen = 6;
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag).addToBackStack(AddAppointmentFragment.class.getName()).commit();
                }
            }
        });
    }

    /**
     * Sets the two fields that bindViews and the back and close listeners read; both are set here,
     * before the fragment is shown.
     */
    public static AddAppointmentFragment newInstance(String patientId, boolean opened_home) {
        AddAppointmentFragment fragment = new AddAppointmentFragment();
        fragment.patientId = patientId;
        fragment.openedFromHome = opened_home;
        return fragment;
    }

    /**
     * Fills the long-date, short-date and day-time labels and timeText from the calendar's time
     * plus two hours.
     */
    private void initDateTexts() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        SimpleDateFormat shortDateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
        // Default appointment time is two hours from now
        Date date = calendar.getTime();
        // Two hours is 7,200,000 ms. Only the copied Date is moved, not the calendar, so the time
        // picker still opens at the present time. Both date labels show the moved date, so near
        // midnight they show the next day.
        date.setTime(date.getTime() + 7200000L);
        companyNameText.setText(dateFormat.format(date));
        shortDateText.setText(shortDateFormat.format(date));
        // Example in an English locale: 13:05 moved forward to 15:05 on a Tuesday gives "Tuesday
        // 03:05 PM" and a timeText of "03:05 PM"; hh pads to two digits and shows 12 rather than
        // 00 at noon and midnight.
        SimpleDateFormat dayTimeFormat = new SimpleDateFormat("EEEE hh:mm aa", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        String dayTimeString = dayTimeFormat.format(date);
        timeText = timeFormat.format(date);
        dayTimeText.setText(dayTimeString);
    }

    /**
     * Runs after a date is chosen. It shows the new date in both date labels at once, before any
     * time is picked, then opens the time dialog at the calendar's hour and minute.
     */
    private void showTimePicker() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        SimpleDateFormat shortDateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
        CommonUtils.setFormattedDate(this.calendar, dateFormat, this.companyNameText);
        CommonUtils.setFormattedDate(this.calendar, shortDateFormat, this.shortDateText);
        this.hour = this.calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = this.calendar.get(Calendar.MINUTE);
        // The last argument, false, makes the dialog use a 12-hour clock, matching the "hh:mm aa"
        // labels.
        new TimePickerDialog(getActivity(), this.pickerTimeListener, this.hour, this.minute, false).show();
    }

    /**
     * Returns true only when the current clinic's subscription type equals "2", ignoring case; any
     * exception during the lookup, including one from a null result, gives false.
     */
    public Boolean IsSubCribedClinic2() {
        Boolean b = Boolean.FALSE;
        try {
            if (database.getClinicsById(clinicSession.getClinicId()).getSubscription_type().equalsIgnoreCase("2")) b = true;
        } catch (Exception e) {
            return b;
        }
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated without attaching to the parent; binding the views is left to onViewCreated.
        View view = layoutInflater.inflate(R.layout.fragment_add_appointment, parent, false);
        return view;
    }

    @Override
    public void onDestroy() {
        // Closing the database and setting the field to null lets bindViews open a fresh one if
        // this fragment builds its view again.
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // onDetach normally follows onDestroy, so database is usually already null here; the check
        // keeps close from running on null.
        super.onDetach();
        this.clinicSession = null;
        this.selectedPatient = null;
        if (this.database != null) {
            this.database.close();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is taken off each time the
        // fragment pauses.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.templateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers templateReceiver for the "UpdateTemplateAppoText" broadcast on the local
        // broadcast manager of this activity.
        CommonUtils.registerLocalReceiver("UpdateTemplateAppoText", LocalBroadcastManager.getInstance(getActivity()), templateReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews runs on every view creation, so the patient list, the preselected patient and
        // the date labels are rebuilt each time the view comes back.
        bindViews(view);
    }

    /**
     * Refreshes only the day-time label and timeText; the date labels were already set in
     * showTimePicker, before the time dialog opened.
     */
    public void updateDisplayTimeLater() {
        Date date = this.calendar.getTime();
        SimpleDateFormat dayTimeFormat = new SimpleDateFormat("EEEE hh:mm aa", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        // The local timeText holds the long "EEEE hh:mm aa" text shown on screen, while the field
        // of the same name gets the short form that the save stores.
        String timeText = dayTimeFormat.format(date);
        String shortTime = timeFormat.format(date);
        this.dayTimeText.setText(timeText);
        this.timeText = shortTime;
        this.timePickerDialog = null;
    }
}
