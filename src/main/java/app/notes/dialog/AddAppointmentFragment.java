/*
 * Builds and saves a new appointment: the user picks a patient, a date and a time, and writes a
 * styled reason for the visit. onViewCreated calls bindViews, which opens the database helper,
 * fills the patient autocomplete, preselects the patient given to newInstance, wires every click
 * handler and shows a default time two hours ahead. The date picker leads into the time picker,
 * and both write into the shared calendar, whose formatted time is kept in displayTime for saving.
 * The bold, italic, underline and clear buttons change spans in the reason editor and store its
 * HTML in reasonText, which decides whether the reason is saved as HTML or as plain text. A
 * successful save hands the new ids to other fragments through static fields and a bundle, then
 * asks MainActivity to open the visit page.
 */
package app.notes.dialog;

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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.resources4.MainActivity;
import app.appointment2.AppointmentPatientFragment;
import app.appointment2.PersonalInfoFragment;
import app.appointment2.TemplatesFragment;
import app.appointment2.VisitDetailFragment;
import app.db.migration.DatabaseHelper;
import app.clinic.data.Appointment;
import app.clinic.data.Patient;
import app.common.AlertDialogHelper;
import app.common.AppConstants;
import app.common.AppUtils;
import app.common.DateUtils;
import app.common.PreferenceStore;
import app.font3.FontLoader;
import app.model4.PatientRecord;
import session.prefs.SharedKeys;
import app.ui.PatientListAdapter2;
import app.util4.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Must be hosted by MainActivity, because the back, close, save and template handlers cast
 * getActivity() to it.
 */
public class AddAppointmentFragment extends Fragment {
    private static final String TAG = "AddAppointmentDialog";

    /**
     * Filled by bindViews; dateText holds the long date that save parses back into the appointment
     * date, and timeText shows the weekday with the time.
     */
    public TextView templateText, dateText, timeText, shortDateText, nameText, birthdateText, fatherNameText, motherNameText, phoneText, occupationText, companyTitleText, dobTitleText, memberTitleText, patientTitleText;
    public EditText reasonEditText;
    public ImageView boldButton, italicButton, underlineButton, textColorButton, templateButton, closeButton, saveButton, backButton;
    public LinearLayout customTimeLayout, patientInfoLayout;
    public AutoCompleteTextView patientSearchView;
    public boolean returnToHome;
    /**
     * Stays empty until a formatting button, the clear button or a template sets it; the save
     * handler tests it to choose between HTML and plain text.
     */
    public String reasonText = "";

    public PatientListAdapter2 patientAdapter;
    public FontLoader fontHelper;
    public PreferenceStore clinicPrefs;
    public DatabaseHelper appointmentDb;

    /**
     * Holds the chosen date and time; it starts at the moment the fragment is created, and the
     * date and time listeners overwrite its fields in place.
     */
    public Calendar calendar = Calendar.getInstance();
    public Boolean isSubscribed = false;
    public int selectedHour;
    public int selectedMinute;
    /**
     * The "hh:mm aa" time string saved with the appointment, e.g. "11:15 AM"; updateDateTimeText
     * sets it first and updateDisplayTimeLater replaces it after each picked time.
     */
    private String displayTime = "";

    public TimePickerDialog timePickerDialog;
    public Patient selectedPatient;
    /**
     * Empty means no preselected patient; it must not be null, because bindViews calls
     * equalsIgnoreCase on it.
     */
    public String patientId = "";

    /**
     * Receives template text while the fragment is resumed; it is registered in onResume and
     * unregistered in onPause. The extra is parsed as HTML and replaces the whole editor content,
     * and reasonText is set so that the save keeps the template's styling.
     */
    private BroadcastReceiver templateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String text = intent.getStringExtra("UseThisText");

            reasonEditText.setText(Html.fromHtml(text));
            reasonText = Html.toHtml(reasonEditText.getText());
        }
    };

    /**
     * Sets patientId and returnToHome on the new instance; bindViews reads the id, and the back
     * and close handlers read the flag. Pass an empty id to start with no patient chosen.
     */
    public static AddAppointmentFragment newInstance(String pId, boolean returnToHome) {
        AddAppointmentFragment fragment = new AddAppointmentFragment();
        fragment.patientId = pId;
        fragment.returnToHome = returnToHome;
        return fragment;
    }

    /**
     * First step of the custom time flow: stores the picked year, month and day in calendar, then
     * showTimePicker writes the date texts and asks for the time. monthOfYear is zero-based, as
     * Calendar.MONTH expects.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            showTimePicker();

        }
    };
    /**
     * Runs the same steps as startTimeListener: stores hour and minute in the fields and in
     * calendar, then refreshes the time text.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
            AddAppointmentFragment.this.selectedHour = selectedHour;
            AddAppointmentFragment.this.selectedMinute = selectedMinute;

            calendar.set(Calendar.HOUR_OF_DAY, AddAppointmentFragment.this.selectedHour);
            calendar.set(Calendar.MINUTE, AddAppointmentFragment.this.selectedMinute);

            updateDisplayTimeLater();
        }
    };

    /**
     * Passed to the time dialog by showTimePicker; stores the picked 24-hour values, then
     * updateDisplayTimeLater formats them. For example, 14:30 becomes "02:30 PM" in displayTime.
     */
    public TimePickerDialog.OnTimeSetListener startTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
            AddAppointmentFragment.this.selectedHour = selectedHour;
            AddAppointmentFragment.this.selectedMinute = selectedMinute;

            calendar.set(Calendar.HOUR_OF_DAY, AddAppointmentFragment.this.selectedHour);
            calendar.set(Calendar.MINUTE, AddAppointmentFragment.this.selectedMinute);

            updateDisplayTimeLater();
        }
    };

    /**
     * Toggles underline on the editor's selection and returns the editor content as HTML, which
     * the click handler stores in reasonText.
     */
    private String toggleUnderline(final EditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();

        // getSelectionStart can exceed getSelectionEnd when a selection is dragged backwards, so
        // the two are swapped to keep start <= end for getSpans and for the new span.
        if (selectionStart > selectionEnd) {
            final int temp = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = temp;
        }

        boolean isUnderlineAlreadyApplied = false;
        UnderlineSpan underlineSpanAlreadyApplied = null;

        Editable editableText = editText.getText();
        // With only a cursor, start equals end, and getSpans returns the spans that touch that
        // position.
        UnderlineSpan[] underlineSpans = editableText.getSpans(selectionStart, selectionEnd, UnderlineSpan.class);
        if (underlineSpans.length > 0) {
            isUnderlineAlreadyApplied = true;
            underlineSpanAlreadyApplied = underlineSpans[0];
        }

        // Only the first underline span found is removed, and it goes whole, even where it reaches
        // past the selection; if none overlaps, a new one covers exactly the selection.
        if (isUnderlineAlreadyApplied) {
            editableText.removeSpan(underlineSpanAlreadyApplied);
        } else {
            CommonUtils.applyUnderlineSpan(editableText, selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The HTML is taken after the span change, so the returned text includes it;
        // replaceWithHtml then gets it together with the selection bounds.
        String htmlText = Html.toHtml(editableText);
        CommonUtils.replaceWithHtml(htmlText, editText, selectionStart, selectionEnd);
        return htmlText;
    }

    /**
     * Toggles bold on the editor's selection and returns the editor content as HTML for
     * reasonText.
     */
    private String toggleBold(final EditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();

        // Same backward-selection swap as in toggleUnderline.
        if (selectionStart > selectionEnd) {
            final int temp = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = temp;
        }

        boolean isBoldAlreadyApplied = false;

        Editable editableText = editText.getText();
        // getSpans returns StyleSpans of every style, so the loop acts on BOLD alone; a
        // BOLD_ITALIC span is neither removed nor counted as bold.
        StyleSpan[] styleSpans = editableText.getSpans(selectionStart, selectionEnd, StyleSpan.class);
        // Every bold span is removed; its parts outside a selection stay bold, and with only a
        // cursor placed the whole span goes.
        for (final StyleSpan span : styleSpans) {
            if (Typeface.BOLD == span.getStyle()) {
                isBoldAlreadyApplied = true;
                int spanStart = editableText.getSpanStart(span);
                int spanEnd = editableText.getSpanEnd(span);
                editableText.removeSpan(span);
                // Example: a bold span covers 0..10 and the selection is 3..6; the span is removed
                // and bold is put back on 0..3 and 6..10, so only the selected letters lose it.
                if (selectionStart < selectionEnd && spanStart < selectionStart) {
                    CommonUtils.applyStyleSpan(Typeface.BOLD, editableText, spanStart, selectionStart, 0);
                }
                if (selectionStart < selectionEnd && spanEnd > selectionEnd) {
                    CommonUtils.applyStyleSpan(Typeface.BOLD, editableText, selectionEnd, spanEnd, 0);
                }
            }
        }

        // Bold is added over the selection only when no bold span overlapped it, so a click on
        // partly bold text removes bold rather than extending it.
        if (!isBoldAlreadyApplied) {
            CommonUtils.applyStyleSpan(Typeface.BOLD, editableText, selectionStart, selectionEnd, 0);
        }

        String htmlText = Html.toHtml(editableText);
        CommonUtils.replaceWithHtml(htmlText, editText, selectionStart, selectionEnd);
        return htmlText;
    }

    /**
     * Like toggleBold but matches only ITALIC spans, so bold on the same text is left alone, and
     * only the first italic span found is removed, whole.
     */
    private String toggleItalic(final EditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();

        if (selectionStart > selectionEnd) {
            final int temp = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = temp;
        }

        boolean isItalicAlreadyApplied = false;
        StyleSpan ItalicSpanAlreadyApplied = null;

        Editable editableText = editText.getText();
        StyleSpan[] styleSpans = editableText.getSpans(selectionStart, selectionEnd, StyleSpan.class);
        for (final StyleSpan span : styleSpans) {
            // The match is on ITALIC exactly, so a BOLD_ITALIC span does not count here.
            if (Typeface.ITALIC == span.getStyle()) {
                isItalicAlreadyApplied = true;
                ItalicSpanAlreadyApplied = span;
                break;
            }
        }

        if (isItalicAlreadyApplied) {
            editableText.removeSpan(ItalicSpanAlreadyApplied);
        } else {
            // With no italic span overlapping, italic is added over exactly the selection.
            CommonUtils.applyStyleSpan(Typeface.ITALIC, editableText, selectionStart, selectionEnd, 0);
        }

        String htmlText = Html.toHtml(editableText);
        CommonUtils.replaceWithHtml(htmlText, editText, selectionStart, selectionEnd);

        return htmlText;
    }

    /**
     * Removes every character style that overlaps the selection, including bold, italic and
     * underline, each span whole rather than split at the selection, and returns the editor
     * content as HTML. Unlike the toggles, it does not pass that result to replaceWithHtml.
     */
    private String stripCharacterStyles(EditText editText) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();

        if (selectionStart > selectionEnd) {
            final int temp = selectionEnd;
            selectionEnd = selectionStart;
            selectionStart = temp;
        }

        Editable editableText = editText.getText();
        // Asking for Object.class returns spans of every kind; the instanceof test keeps spans
        // that are not CharacterStyle in place.
        Object[] styleSpans = editableText.getSpans(selectionStart, selectionEnd, Object.class);

        for (Object span : styleSpans) {
            if (span instanceof CharacterStyle) {
                editableText.removeSpan(span);
            }
        }

        return Html.toHtml(editableText);
    }

    /**
     * Called from onViewCreated; it runs in order: database helper, fonts and views, patient
     * suggestions, preselected patient, click handlers and finally the default date and time.
     */
    private void bindViews(View view) {
        // An existing helper is reused, otherwise a new one is made; onDestroy closes it and sets
        // the field back to null.
        if (appointmentDb == null) {
            appointmentDb = new DatabaseHelper();
        }
        fontHelper = new FontLoader(getActivity());
        clinicPrefs = new PreferenceStore();

        templateText = (TextView) view.findViewById(R.id.txt_template);
        phoneText = (TextView) view.findViewById(R.id.txt_user_phone_number);
        dateText = (TextView) view.findViewById(R.id.txt_companyname);
        timeText = (TextView) view.findViewById(R.id.txt_susdetail1);
        shortDateText = (TextView) view.findViewById(R.id.txt_company);
        occupationText = (TextView) view.findViewById(R.id.txt_title_occupationname);
        nameText = (TextView) view.findViewById(R.id.txt_mother_name);
        companyTitleText = (TextView) view.findViewById(R.id.txt_title_company);
        birthdateText = (TextView) view.findViewById(R.id.txt_date_long);
        dobTitleText = (TextView) view.findViewById(R.id.txt_title_dob);
        fatherNameText = (TextView) view.findViewById(R.id.txt_duedate);
        memberTitleText = (TextView) view.findViewById(R.id.txt_title_member);
        motherNameText = (TextView) view.findViewById(R.id.txt_member_email);
        patientTitleText = (TextView) view.findViewById(R.id.txt_title_patient);
        boldButton = (ImageView) view.findViewById(R.id.imgBold);
        italicButton = (ImageView) view.findViewById(R.id.imgItalic);
        underlineButton = (ImageView) view.findViewById(R.id.imgUnderline);
        textColorButton = (ImageView) view.findViewById(R.id.imgTx);
        templateButton = (ImageView) view.findViewById(R.id.icnTemplate);
        saveButton = (ImageView) view.findViewById(R.id.img_save);
        closeButton = (ImageView) view.findViewById(R.id.img_close);
        backButton = (ImageView) view.findViewById(R.id.img_back);
        customTimeLayout = (LinearLayout) view.findViewById(R.id.lv_custome_Time);
        patientInfoLayout = (LinearLayout) view.findViewById(R.id.lv_patient_managment_view1);
        reasonEditText = (EditText) view.findViewById(R.id.edt_reason_for_visit);
        patientSearchView = (AutoCompleteTextView) view.findViewById(R.id.edt_search);

        templateText.setText(SharedKeys.keyTwo);
        templateText.setTypeface(fontHelper.getFont_Regular());

        phoneText.setText(SharedKeys.keyThree);
        phoneText.setTypeface(fontHelper.getFont_bold());
        dateText.setTypeface(fontHelper.getFont_Regular());
        timeText.setTypeface(fontHelper.getFont_Regular());
        shortDateText.setTypeface(fontHelper.getFont_Regular());
        occupationText.setTypeface(fontHelper.getFont_bold());
        nameText.setTypeface(fontHelper.getFont_bold());
        companyTitleText.setTypeface(fontHelper.getFont_Regular());
        birthdateText.setTypeface(fontHelper.getFont_Regular());
        dobTitleText.setTypeface(fontHelper.getFont_Regular());
        fatherNameText.setTypeface(fontHelper.getFont_Regular());
        memberTitleText.setTypeface(fontHelper.getFont_Regular());
        motherNameText.setTypeface(fontHelper.getFont_Regular());
        patientTitleText.setTypeface(fontHelper.getFont_bold());
        reasonEditText.setTypeface(fontHelper.getFont_Regular());
        patientSearchView.setTypeface(fontHelper.getFont_Regular());

        // Builds one id-and-name entry per patient of the current clinic; the item click handler
        // later maps a picked position back to its id through getItemPatientId.
        ArrayList<PatientRecord> patients = new ArrayList<PatientRecord>();
        for (Patient p : appointmentDb.getAllPatients(clinicPrefs.getClinicId())) {
            String patientId = p.getPatient_id();
            String name = p.getFirst_name() + " " + p.getLast_name();
            patients.add(new PatientRecord(patientId, name));
        }
        patientAdapter = new PatientListAdapter2(getActivity(), patients);
        // A threshold of 1 shows suggestions after the first typed character.
        patientSearchView.setThreshold(1);
        patientSearchView.setAdapter(patientAdapter);

        // A patient id from newInstance fills the info panel and the search field as if the
        // patient had been picked; an id not found leaves the panel hidden as it was and
        // selectedPatient null, so save will refuse.
        if (!patientId.equalsIgnoreCase("")) {
            selectedPatient = appointmentDb.getPatient(patientId);
            if (selectedPatient != null) {
                patientInfoLayout.setVisibility(View.VISIBLE);
                nameText.setText(selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name());
                birthdateText.setText(selectedPatient.getBirthdate());
                fatherNameText.setText(selectedPatient.getFather_name());
                motherNameText.setText(selectedPatient.getMother_name());
                patientSearchView.setText(selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name());
            }
        }

        setListeners();
        // Runs last, after the date and time views it writes have been bound.
        updateDateTimeText();
    }

    private void setListeners() {
        customTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the date picker at calendar's date; the flow goes on in dateSetListener
                // and then startTimeListener.
                new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // returnToHome chooses between MainActivity.loadFragmentInContainer(1, 0, false)
                // and popping this fragment off the back stack; the close button behaves the same
                // way.
                if (returnToHome) {
                    ((MainActivity) getActivity()).loadFragmentInContainer(1, 0, false);
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        templateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always pops the back stack, whatever returnToHome is.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (returnToHome) {
                    ((MainActivity) getActivity()).loadFragmentInContainer(1, 0, false);
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, a chosen patient first and then a non-empty reason; each
                // failure shows an alert and returns before anything is written.
                if (selectedPatient == null) {
                    AppUtils.alert(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.strAlertrevokeAcess));
                    return;
                }

                if (reasonEditText.getText() == null || CommonUtils.getTextLength(reasonEditText) == 0) {
                    AppUtils.alert(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.str_duration));
                    return;
                }

                Appointment appointment = new Appointment();
                appointment.setAppointment_id(AppUtils.getRandonPatientId());
                appointment.setClinic_id(clinicPrefs.getClinicId());
                appointment.setPatient_id(selectedPatient.getPatient_id());
                appointment.setPatientsRealm(selectedPatient);

                // The date is parsed from the text in dateText with DateUtils.LONG_DATE_FORMAT,
                // and the time is the separate displayTime string, so both come from what the
                // screen shows.
                appointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.LONG_DATE_FORMAT, dateText.getText().toString()));
                appointment.setAppointment_time(displayTime);
                // reasonText is set only after a formatting button or a template was used; from
                // then on the editor's current content is saved as HTML, before it the plain
                // editor text.
                appointment.setAppointment_reason(reasonText.equalsIgnoreCase("") ? reasonEditText.getText().toString() : Html.toHtml(reasonEditText.getText()));
                // Created date is a plain local Date, while the modified date comes from the UTC
                // helper in DateUtils; the record is marked for sync with status "0" and
                // is_testdata as the string form of AppConstants.FIRST_INDEX.
                appointment.setCreated_date(new Date());
                appointment.setSync(true);
                appointment.setIs_testdata("" + AppConstants.FIRST_INDEX);
                appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                appointment.setAppointment_status("0");

                // When addAppointment returns false nothing more happens: no alert is shown and
                // the screen stays open.
                if (appointmentDb.addAppointment(appointment)) {
                    // Hands the patient id, appointment date, appointment id and the patient's
                    // full name to the visit fragments through static fields, all written before
                    // navigation starts.
                    PersonalInfoFragment.patientId = appointment.getPatient_id();
                    VisitDetailFragment.visitDate = appointment.getAppointment_date();
                    VisitDetailFragment.appointmentId = appointment.getAppointment_id();
                    VisitDetailFragment.speciality = selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey, appointment.getPatient_id());
                    bundle.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());

                    AppConstants.fragments.add(AppointmentPatientFragment.getInstance(0, true));
                    // The preference is keyed by the appointment id, and its value ends with the
                    // list size taken after the add; with two entries already present the suffix
                    // is 3, the new entry's 1-based position.
                    clinicPrefs.setPreString(appointment.getAppointment_id(), AppConstants.appointmentVisitDetailFragTag + AppConstants.fragments.size());
                    ((MainActivity) getActivity()).loadFragmentInContainerWithBundel(4, bundle, 0);
                }
            }
        });

        patientSearchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fetches the patient again by the id under the picked position, so the panel
                // shows database fields rather than the suggestion text; typing in the field alone
                // never changes selectedPatient.
                selectedPatient = appointmentDb.getPatient(patientAdapter.getItemPatientId(position));

                if (selectedPatient != null) {
                    patientInfoLayout.setVisibility(View.VISIBLE);
                    nameText.setText(selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name());
                    birthdateText.setText(selectedPatient.getBirthdate());
                    fatherNameText.setText(selectedPatient.getFather_name());
                    motherNameText.setText(selectedPatient.getMother_name());
                    patientSearchView.setText(selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name());
                }
            }
        });

        boldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each formatting button overwrites reasonText with the HTML its helper returns,
                // which switches the save to the HTML form.
                reasonText = toggleBold(reasonEditText);
            }
        });

        italicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonText = toggleItalic(reasonEditText);
            }
        });

        underlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonText = toggleUnderline(reasonEditText);
            }
        });

        textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button runs stripCharacterStyles on the selection; no colour is applied
                // here.
                reasonText = stripCharacterStyles(reasonEditText);
            }
        });

        templateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three outcomes: a "Subcribe" dialog when the config value reads "visible";
                // otherwise the templates page for a subscribed user or a clinic of subscription
                // type "2"; otherwise an "UPGRADE" dialog.
                if (MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup), "Subcribe", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (e.a.c.a.a.d(v, "positive")) {
                                ((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                            }
                        }
                    });
                } else {
                    // The preference flag is checked first, and IsSubCribedClinic2 queries the
                    // database only when that flag is not 1.
                    if (clinicPrefs.getIsSubscribedUser() == 1 || IsSubCribedClinic2()) {
                        MainActivity mainActivity = ((MainActivity) getActivity());
                        MainActivity hostActivity = ((MainActivity) getActivity());
                        // pendingPage is set to 6 before TemplatesFragment is added to
                        // fl_container without removing this fragment; the back stack entry named
                        // after this class lets a back press undo the add.
                        MainActivity.pendingPage = 6;
                        ((MainActivity) getActivity()).getSupportFragmentManager().beginTransaction().add(R.id.fl_container,
                                TemplatesFragment.getInstance(1, false), AppConstants.templatesFragTag).addToBackStack(AddAppointmentFragment.class.getName()).commit();
                    } else {
                        AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strsetup), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (e.a.c.a.a.d(v, "positive")) {
                                            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Fills the date and the time shown and stored in displayTime with the moment two hours
     * later. For example, at 09:15 the time shows as 11:15 AM, and at 23:00 the next day's date.
     */
    private void updateDateTimeText() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        SimpleDateFormat sdfShort = new SimpleDateFormat("MMM dd", Locale.getDefault());

        // default appointment time is two hours from now
        Date date = calendar.getTime();
        // getTime returns a new Date, so adding 2 * 3600 * 1000 = 7,200,000 ms moves only the
        // shown values; calendar keeps the current moment, and the date picker opens from it.
        date.setTime(date.getTime() + 2 * 3600 * 1000);
        dateText.setText(sdf.format(date));
        shortDateText.setText(sdfShort.format(date));

        SimpleDateFormat hadf = new SimpleDateFormat("EEEE hh:mm aa", Locale.getDefault());
        SimpleDateFormat dtadf = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        String dateTimeText = hadf.format(date);
        String timeText = dtadf.format(date);
        // The short "hh:mm aa" form is what save stores; the weekday form is only displayed.
        displayTime = timeText;
        this.timeText.setText(dateTimeText);
    }

    /**
     * Called from dateSetListener once the date is stored: it writes the new date into both date
     * texts, then opens a 12-hour time picker (last argument false) at calendar's hour and minute.
     */
    private void showTimePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        SimpleDateFormat sdfShort = new SimpleDateFormat("MMM dd", Locale.getDefault());
        CommonUtils.formatDateInto(calendar, sdf, dateText);
        CommonUtils.formatDateInto(calendar, sdfShort, shortDateText);
        selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = calendar.get(Calendar.MINUTE);

        new TimePickerDialog(getActivity(), startTimeListener, selectedHour, selectedMinute, false).show();

    }



    /**
     * Returns true only when the current clinic's subscription_type equals "2", ignoring case; any
     * exception in the lookup gives false.
     */
    public Boolean IsSubCribedClinic2() {
        try {
            return appointmentDb.getClinicsById(clinicPrefs.getClinicId()).getSubscription_type().equalsIgnoreCase("2");
        } catch (Exception e) {
            // a missing clinic or subscription type counts as not subscribed
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout; the views are looked up later, when onViewCreated calls
        // bindViews.
        View v = inflater.inflate(R.layout.fragment_add_appointment, container, false);
        return v;
    }

    @Override
    public void onDestroy() {
        // Closes the helper and clears the field, so a later pass through bindViews would open a
        // new one.
        if (appointmentDb != null) {
            appointmentDb.close();
            appointmentDb = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Drops the preference store and the selected patient, and closes the helper if the field
        // is still set.
        super.onDetach();
        clinicPrefs = null;
        selectedPatient = null;
        if (appointmentDb != null) {
            appointmentDb.close();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(templateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for the "UpdateTemplateAppoText" action on the activity's LocalBroadcastManager,
        // the same instance onPause unregisters from.
        CommonUtils.registerActionReceiver("UpdateTemplateAppoText", LocalBroadcastManager.getInstance(getActivity()), templateReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views exist only from this point on, so all setup happens in bindViews rather than in
        // onCreate.
        bindViews(view);
    }

    /**
     * Writes calendar's time into timeText as weekday plus time and into displayTime as "hh:mm
     * aa"; a Monday at 14:30 gives "Monday 02:30 PM" and "02:30 PM" in an English locale. It then
     * clears timePickerDialog.
     */
    public void updateDisplayTimeLater() {
        Date date = calendar.getTime();
        SimpleDateFormat spf = new SimpleDateFormat("EEEE hh:mm aa", Locale.getDefault());
        SimpleDateFormat dtadf = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        String dateTimedateTimeText = spf.format(date);
        String timedateTimedateTimeText = dtadf.format(date);
        timeText.setText(dateTimedateTimeText);
        displayTime = (timedateTimedateTimeText);

        timePickerDialog = null;
    }
}
