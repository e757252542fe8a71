/*
 * Lets the user create an appointment. The user picks a patient from an autocomplete list or gets
 * one preselected by id, chooses a date and then a time, writes a reason using bold, italic,
 * underline and clear-style buttons, and saves it through DatabaseHelper. Date and time flow
 * through the shared calendar field: the date picker's listener sets the day and opens the time
 * picker, whose listener sets hour and minute and refreshes timeText and selectedTimeText, the
 * value stored as the appointment time. The styling methods and the template broadcast receiver
 * write reasonText, whose emptiness decides at save time whether the reason is stored as plain
 * text or HTML. initViews runs from onViewCreated and must finish before any listener fires,
 * because it binds the views and creates the database helper they use.
 */
package app.notes2;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.resources5.MainActivity;
import app.appointment3.AppLogger;
import app.appointment3.AppointmentListFragment;
import app.appointment3.PersonalInfoFragment;
import app.appointment3.TemplatesFragment;
import app.appointments.PatientListAdapter2;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Appointment;
import app.clinic.model.Patient;
import app.common.CommonUtils;
import e.n.a.font.FontSet;
import e.n.a.model.PatientInfo;
import app.prefs3.PrefKeys;
import app.util2.AppConstants;
import app.util2.AppUtils;
import app.util2.BillingHelper;
import app.util2.DateUtils;
import app.util2.DialogHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Hosted in MainActivity's container; the casts to MainActivity in the listeners need that host.
 */
public class AddAppointmentFragment extends Fragment {

    private static final String TAG = "AddAppointmentDialog";

    /**
     * Created in initViews only when null, so a helper assigned before the view is built is kept;
     * closed in onDetach, and closed and cleared in onDestroy.
     */
    public DatabaseHelper database;
    public FontSet fontHelper;
    /**
     * Supplies the clinic id used for the patient list and the new appointment, and the
     * subscription flag; set to null in onDetach.
     */
    public BillingHelper clinicPreferences;

    /**
     * When true, back and close load a screen in MainActivity's container instead of popping the
     * back stack.
     */
    public boolean fromDashboard;
    /**
     * Empty means no preselected patient; when it is not empty, initViews looks the id up and
     * fills the patient panel.
     */
    public String patientId = "";
    /**
     * Holds the HTML from the most recent style button press or template. It stays empty until
     * one is used, and while empty the plain text of the field is saved instead.
     */
    public String reasonText = "";
    /**
     * Holds the chosen appointment date and time; it starts at the moment the fragment is
     * constructed and only the date and time picker listeners change it.
     */
    public Calendar calendar = Calendar.getInstance();
    public Boolean subscribedFlag = false;
    public int selectedHour;
    public int selectedMinute;
    /**
     * Required for saving; set from patientId in initViews or by picking a suggestion, and not
     * cleared when the search text is edited afterwards.
     */
    public Patient selectedPatient;
    public PatientListAdapter2 patientAdapter;

    public TextView templateText;
    public TextView patientTitleText, memberTitleText, phoneNumberText;
    public TextView appointmentDateText, timeText;
    public TextView shortDateText, occupationText;
    public TextView patientNameText, companyTitleText;
    public TextView birthdateText, dobTitleText;
    public TextView fatherNameText, motherNameText;

    public ImageView templateIcon, saveButton;
    public ImageView closeButton, backButton;
    public ImageView boldButton, italicButton;
    public ImageView underlineButton, textColorButton;

    public AutoCompleteTextView patientSearch;
    public TimePickerDialog timePickerDialog;
    public LinearLayout customTimeLayout, patientInfoLayout;
    public EditText reasonForVisit;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public AddAppointmentFragment() {
    }

    /**
     * Values go into fields, not an arguments bundle, so a fragment the system re-creates starts
     * with an empty patientId and fromDashboard false.
     */
    public static AddAppointmentFragment newInstance(String patientIdStr, boolean fromDashboard) {
        AddAppointmentFragment fragment = new AddAppointmentFragment();
        fragment.patientId = patientIdStr;
        fragment.fromDashboard = fromDashboard;
        return fragment;
    }

    /**
     * Replaces the whole reason field with HTML sent in the "UseThisText" extra of the local
     * broadcast, and sets reasonText so that the save keeps the template's styling. It only
     * receives while the fragment sits between onResume and onPause.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            reasonForVisit.setText(Html.fromHtml(intent.getStringExtra("UseThisText")));
            // Reading the field back as HTML makes reasonText match the spans actually present in
            // the field, rather than the raw extra.
            reasonText = Html.toHtml(reasonForVisit.getText());
        }
    };

    /**
     * Binds every view, applies labels and fonts, fills the patient autocomplete, preselects the
     * patient for patientId and wires the listeners; it must run once per created view, before any
     * listener can fire.
     */
    private void initViews(View view) {
        if (database == null) database = new DatabaseHelper();
        // The font helper and preferences are rebuilt on every call, unlike the database helper.
        fontHelper = new FontSet(getActivity());
        clinicPreferences = new BillingHelper();

        templateText = view.findViewById(R.id.txt_template);
        phoneNumberText = view.findViewById(R.id.txt_user_phone_number);
        appointmentDateText = view.findViewById(R.id.txt_companyname);
        timeText = view.findViewById(R.id.txt_susdetail1);

        shortDateText = view.findViewById(R.id.txt_company);
        occupationText = view.findViewById(R.id.txt_title_occupationname);
        patientNameText = view.findViewById(R.id.txt_mother_name);

        companyTitleText = view.findViewById(R.id.txt_title_company);
        birthdateText = view.findViewById(R.id.txt_date_long);
        dobTitleText = view.findViewById(R.id.txt_title_dob);

        fatherNameText = view.findViewById(R.id.txt_duedate);
        memberTitleText = view.findViewById(R.id.txt_title_member);
        motherNameText = view.findViewById(R.id.txt_member_email);
        patientTitleText = view.findViewById(R.id.txt_title_patient);

        boldButton = view.findViewById(R.id.imgBold);
        italicButton = view.findViewById(R.id.imgItalic);
        underlineButton = view.findViewById(R.id.imgUnderline);
        textColorButton = view.findViewById(R.id.imgTx);
        templateIcon = view.findViewById(R.id.icnTemplate);
        saveButton = view.findViewById(R.id.img_save);
        closeButton = view.findViewById(R.id.img_close);
        backButton = view.findViewById(R.id.img_back);
        customTimeLayout = view.findViewById(R.id.lv_custome_Time);
        patientInfoLayout = view.findViewById(R.id.lv_patient_managment_view1);
        reasonForVisit = view.findViewById(R.id.edt_reason_for_visit);
        patientSearch = view.findViewById(R.id.edt_search);

        templateText.setText(PrefKeys.templateLabel);
        templateText.setTypeface(fontHelper.getFont_Regular());
        phoneNumberText.setText(PrefKeys.phoneNumberLabel);
        phoneNumberText.setTypeface(fontHelper.getFont_bold());
        appointmentDateText.setTypeface(fontHelper.getFont_Regular());
        timeText.setTypeface(fontHelper.getFont_Regular());
        shortDateText.setTypeface(fontHelper.getFont_Regular());
        occupationText.setTypeface(fontHelper.getFont_bold());
        patientNameText.setTypeface(fontHelper.getFont_bold());
        companyTitleText.setTypeface(fontHelper.getFont_Regular());
        birthdateText.setTypeface(fontHelper.getFont_Regular());
        dobTitleText.setTypeface(fontHelper.getFont_Regular());
        fatherNameText.setTypeface(fontHelper.getFont_Regular());
        memberTitleText.setTypeface(fontHelper.getFont_Regular());
        motherNameText.setTypeface(fontHelper.getFont_Regular());
        patientTitleText.setTypeface(fontHelper.getFont_bold());
        reasonForVisit.setTypeface(fontHelper.getFont_Regular());
        patientSearch.setTypeface(fontHelper.getFont_Regular());

        List<PatientInfo> patientArraySet = new ArrayList<>();
        // Each patient of the current clinic becomes a PatientInfo holding its id and a "first
        // last" name; the adapter later maps a picked position back to that id.
        for (Patient patients : database.getAllPatients(clinicPreferences.getClinicId())) {

            String patientId = patients.getPatient_id();
            String patient_name = patients.getFirst_name() + " " + patients.getLast_name();
            patientArraySet.add(new PatientInfo(patientId, patient_name));
        }

        patientAdapter = new PatientListAdapter2(getActivity(), patientArraySet);
        // A threshold of 1 shows suggestions from the first typed character.
        patientSearch.setThreshold(1);
        patientSearch.setAdapter(patientAdapter);

        // Same lookup and panel fill as picking a suggestion; an id with no matching patient
        // leaves the panel untouched and selectedPatient null, so save then shows the alert.
        if (!patientId.equalsIgnoreCase("")) {
            selectedPatient = database.getPatient(patientId);
            if (selectedPatient != null) {
                patientInfoLayout.setVisibility(View.VISIBLE);
                patientNameText.setText(selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name());
                birthdateText.setText(selectedPatient.getBirthdate());
                fatherNameText.setText(selectedPatient.getFather_name());
                motherNameText.setText(selectedPatient.getMother_name());
                patientSearch.setText(selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name());
            }
        }
        setClickListeners();
        // Runs last so the date and time labels and selectedTimeText hold values even if the
        // pickers are never opened.
        refreshDateTexts();
    }

    private void setClickListeners() {

        // Opens the date picker at the calendar's current day; its listener then chains on to the
        // time picker.
        customTimeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
//				Custome Date and Time pickerDialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        getActivity(), dateSetListener, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();

            }
        });

        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // From the dashboard a fixed screen is loaded in MainActivity's container;
                // otherwise the previous back stack entry returns.
                if (fromDashboard) {
                    ((MainActivity) getActivity())
                            .loadFragmentInContainer(
                                    1, 0,
                                    false);
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }

            }
        });

        templateText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The template label pops the back stack whatever fromDashboard is.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (fromDashboard) {
                    ((MainActivity) getActivity())
                            .loadFragmentInContainer(
                                    1, 0,
                                    false);
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }

            }
        });

        saveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order: a patient must be chosen, then the reason field must hold
                // text; each failure shows an alert and saves nothing.
                if (selectedPatient == null) {
                    AppUtils.alert(
                            getActivity(),
                            getActivity().getResources().getString(
                                    R.string.app_name),
                            getActivity().getResources().getString(
                                    R.string.strAlertrevokeAcess));
                } else {

                    if (reasonForVisit.getText() != null
                            && CommonUtils.textLength(reasonForVisit) != 0) {
                        Appointment appointment = new Appointment();
                        // The id from AppUtils is reused below for the bundle and as the
                        // preference key.
                        appointment.setAppointment_id(AppUtils
                                .getRandonPatientId());
                        appointment.setClinic_id(clinicPreferences.getClinicId());
                        appointment
                                .setPatient_id(selectedPatient.getPatient_id());
                        appointment.setPatientsRealm(selectedPatient);

                        // The date is parsed back from the long date label rather than read from
                        // calendar, so the stored day is whatever that label shows, including the
                        // two-hour shift that refreshDateTexts applies.
                        appointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.longDateFormat,appointmentDateText.getText().toString()));
                        // selectedTimeText is the "hh:mm aa" text, such as 02:30 PM, written by
                        // refreshDateTexts or updateDisplayTimeLater.
                        appointment.setAppointment_time(selectedTimeText);
                        // The field's current content is saved as HTML once any style button has
                        // been pressed or a template chosen.
                        appointment.setAppointment_reason(reasonText.equalsIgnoreCase("")
                                ? reasonForVisit.getText().toString() : Html.toHtml(reasonForVisit.getText()));
                        appointment.setCreated_date(new Date());
                        appointment.setSync(true);
                        appointment.setIs_testdata("" + AppConstants.defaultZero);
                        appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        appointment
                                .setAppointment_status("0");
                        // When addAppointment returns false, nothing further happens and no
                        // message is shown.
                        if (database.addAppointment(appointment)) {
                            // Static fields hand the new appointment's patient id, appointment id,
                            // date and patient name to other screens before navigating.
                            PersonalInfoFragment.patientId = appointment
                                    .getPatient_id();
                            AppLogger.appointmentDate = appointment.getAppointment_date();
                            AppLogger.appointmentId = appointment.getAppointment_id();
                            AppLogger.patientName = selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name();
                            Bundle bundle = new Bundle();
                            bundle.putString(AppConstants.patientIdKey, appointment.getPatient_id());
                            bundle.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());
                            // The entry is added before size() is read, so a list of two entries
                            // grows to three and the value stored under this appointment id is the
                            // visit detail tag followed by 3.
                            AppConstants.fragmentList.add(AppointmentListFragment.getInstance(0, true));
                            clinicPreferences.setPreString(appointment.getAppointment_id(), AppConstants.appVisitDetailFragmentTag + AppConstants.fragmentList.size());

                            ((MainActivity) getActivity())
                                    .loadFragmentInContainerWithBundel(4, bundle, 0);
                        }

                    } else {
                        AppUtils.alert(
                                getActivity(),
                                getActivity().getResources().getString(
                                        R.string.app_name),
                                getActivity().getResources().getString(
                                        R.string.str_duration));
                    }

                }
            }
        });

        patientSearch.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The clicked position is mapped through the adapter to a patient id; a failed
                // lookup leaves the panel as it was but still sets selectedPatient to null.
                selectedPatient = database.getPatient(patientAdapter
                        .getItemPatientId(position));
                if (selectedPatient != null) {
                    patientInfoLayout.setVisibility(View.VISIBLE);
                    patientNameText.setText(selectedPatient.getFirst_name()
                            + " " + selectedPatient.getLast_name());
                    birthdateText.setText(selectedPatient.getBirthdate());
                    fatherNameText.setText(selectedPatient.getFather_name());
                    motherNameText.setText(selectedPatient.getMother_name());
                    // Writing the full name into the search box replaces the partial text the user
                    // typed.
                    patientSearch.setText(selectedPatient.getFirst_name() + " "
                            + selectedPatient.getLast_name());
                }

            }
        });

        boldButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each style button stores the returned HTML, which makes reasonText non-empty so
                // the save keeps the styling.
                reasonText = toggleBold(reasonForVisit);
            }
        });

        italicButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                reasonText = toggleItalic(reasonForVisit);
            }
        });

        underlineButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                reasonText = toggleUnderline(reasonForVisit);
            }
        });

        textColorButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes character styles touching the selection; no colour is applied here.
                reasonText = clearStyles(reasonForVisit);
            }
        });

        templateIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // When the ad config reports "visible", only a subscribe prompt appears and
                // templates stay closed; its positive button loads another screen in the
                // container.
                if (MainActivity.adConfig.getKEY_ADDVISIBLEORNOT()
                        .equals("visible")) {
                    DialogHelper.showAlertCustom(
                            getActivity(),
                            getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strsetup),
                            "Subcribe",
                            getResources().getString(R.string.ALT_CANCEL), true,
                            new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (CommonUtils.hasTag(v,
                                            "positive")) {
                                        ((MainActivity) getActivity())
                                                .loadFragmentInContainer(
                                                        15, 1,
                                                        false);
                                    }
                                }
                            });
                } else {
                    // Templates open for a user flagged as subscribed (1) or a clinic whose
                    // subscription type is "2"; anyone else gets an upgrade prompt.
                    if (clinicPreferences.getIsSubscribedUser() == 1|| IsSubCribedClinic2()) {
                        MainActivity mainActiviy = (MainActivity) getActivity();
                        MainActivity mainFeaturesFragment = (MainActivity) getActivity();
                        // pendingTab is set on the host before the templates screen is shown.
                        mainFeaturesFragment.pendingTab = 6;

                        FragmentManager fm = ((MainActivity) getActivity()).getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        // The templates screen is added over this one rather than swapped in, so
                        // this fragment stays resumed with its receiver registered and can take
                        // the template broadcast; the back stack entry lets back remove the
                        // templates screen again.
                        fragmentTransaction.add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag);
                        fragmentTransaction.addToBackStack(AddAppointmentFragment.class.getName()).commit();
                    } else {
                        DialogHelper.showAlertCustom(getContext(),
                                getResources().getString(R.string.app_name),
                                getResources().getString(R.string.strsetup),
                                "UPGRADE",
                                getResources().getString(R.string.ALT_CANCEL), true,
                                new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        if (CommonUtils.hasTag(v, "positive")) {

                                            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                        }
                                    }
                                });
                    }
                }

            }
        });
    }

    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                              int dayOfMonth) {
            // monthOfYear is zero-based like Calendar.MONTH, so it is set unchanged; hour and
            // minute keep their values until the time picker sets them.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Chains straight to the time picker, which also rewrites the date labels from
            // calendar.
            showTimePickerDialog();
        }

    };

    /**
     * Fills the initial labels: the calendar's time moved two hours ahead appears in the long and
     * short date labels and in timeText, and is stored in selectedTimeText.
     */
    private void refreshDateTexts() {
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM dd, yyyy",
                Locale.getDefault());
        SimpleDateFormat sdf3 = new SimpleDateFormat("MMM dd",
                Locale.getDefault());

        //get the time after addition of 2 hrs
        Date date = calendar.getTime();
        // Adds 2 hours in milliseconds: 2 * 60 * 60 * 1000 = 7,200,000. For example, 09:15 AM is
        // shown as 11:15 AM, and the date labels move on with it past midnight.
        date.setTime(date.getTime() + (2 * 60 * 60 * 1000));
        appointmentDateText.setText(sdf2.format(date));
        shortDateText.setText(sdf3.format(date));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE hh:mm aa",
                Locale.getDefault());
        SimpleDateFormat simpleSelectedTimeFormat = new SimpleDateFormat("hh:mm aa",
                Locale.getDefault());

        String selectedTime = simpleDateFormat.format(date);
        selectedTimeText = simpleSelectedTimeFormat.format(date);
        timeText.setText(selectedTime);
    }

    /**
     * Called after a date is set: writes both date labels from calendar at once, then opens a
     * 12-hour time picker at the calendar's hour and minute. If that picker is cancelled, the date
     * labels show the new day while timeText and selectedTimeText keep their old values.
     */
    private void showTimePickerDialog() {
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM dd, yyyy",
                Locale.getDefault());
        SimpleDateFormat sdf3 = new SimpleDateFormat("MMM dd",
                Locale.getDefault());
        CommonUtils.setFormattedDate(calendar, sdf2,
                appointmentDateText);
        CommonUtils.setFormattedDate(calendar, sdf3,
                shortDateText);

        selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                getActivity(), timeSetListener, selectedHour,
                selectedMinute, false);
        timePickerDialog.show();

    }

    private String selectedTimeText = "";
    public TimePickerDialog.OnTimeSetListener timeDialogListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDayView,
                              int minuteView) {
            selectedHour = hourOfDayView;
            selectedMinute = minuteView;
            calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
            calendar.set(Calendar.MINUTE, selectedMinute);
            updateDisplayTimeLater();
        }
    };

    /**
     * Sets hour and minute on calendar, keeping the date chosen just before, then refreshes the
     * time texts.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDayView,
                              int minuteView) {
            selectedHour = hourOfDayView;
            selectedMinute = minuteView;
            calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
            calendar.set(Calendar.MINUTE, selectedMinute);
            updateDisplayTimeLater();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_appointment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views exist only from this point, so all binding and listener setup waits until now.
        initViews(view);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onResume registers the receiver for "UpdateTemplateAppoText" and the matching
        // onPause removes it, so only one registration is live at a time.
        CommonUtils.registerLocalReceiver("UpdateTemplateAppoText", LocalBroadcastManager
                        .getInstance(getActivity()),
                updateReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                updateReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs after onDestroy, which has already closed and cleared database, so the close here
        // applies only if the helper is still set.
        clinicPreferences = null;
        selectedPatient = null;
        if (database != null) database.close();
    }

    @Override
    public void onDestroy() {
        // Clearing the helper after closing it keeps onDetach from closing it a second time.
        if (database != null) {
            database.close();
            database = null;
        }
        super.onDestroy();
    }

    /* Alter Text Styles */
    private String clearStyles(EditText editText) {
        // Removes every CharacterStyle span that getSpans reports for the selection, which
        // includes bold, italic and underline spans, even their parts beyond the selection. It
        // edits the field's text in place and, unlike the toggles, does not rewrite the field from
        // HTML.
        int startSelection = editText.getSelectionStart();
        int endSelection = editText.getSelectionEnd();
        // Selecting backwards gives a start after the end; swapping the two keeps getSpans and any
        // new span in order.
        if (startSelection > endSelection) {
            int temp = startSelection;
            startSelection = endSelection;
            endSelection = temp;
        }
        Editable str = editText.getText();

        Object[] spans = str.getSpans(startSelection, endSelection, Object.class);
        for (Object span : spans) {
            if (span instanceof CharacterStyle) {
                str.removeSpan(span);
            }
        }

        return Html.toHtml(str);
    }

    /**
     * Removes only the first italic span found in the selection, and removes it whole; italic is
     * applied over the selection only if no italic span exists. A BOLD_ITALIC span does not match.
     * The resulting HTML is written back into the field with the selection, and returned for
     * reasonText.
     */
    private String toggleItalic(EditText editText) {
        int startSelection = editText.getSelectionStart();
        int endSelection = editText.getSelectionEnd();
        if (startSelection > endSelection) {
            int temp = startSelection;
            startSelection = endSelection;
            endSelection = temp;
        }
        Editable str = editText.getText();

        StyleSpan[] ss = str.getSpans(startSelection, endSelection, StyleSpan.class);
        boolean exists = false;
        StyleSpan exist = null;
        for (StyleSpan style : ss) {
            if (Typeface.ITALIC == style.getStyle()) {
                exists = true;
                exist = style;
                break;
            }
        }

        if (exists) {
            str.removeSpan(exist);
        } else {
            CommonUtils.setStyleSpan(Typeface.ITALIC, str, startSelection, endSelection, 0);
        }

        String html = Html.toHtml(str);
        CommonUtils.setHtmlWithSelection(html, editText, startSelection, endSelection);
        return html;
    }

    private String toggleBold(EditText editText) {
        int startSelection = editText.getSelectionStart();
        int endSelection = editText.getSelectionEnd();
        if (startSelection > endSelection) {
            int temp = startSelection;
            startSelection = endSelection;
            endSelection = temp;
        }
        Editable str = editText.getText();

        // Every bold span touching the selection is removed; its parts outside a selection stay
        // bold, and with only a cursor placed the whole span goes. Otherwise bold is added to the
        // selection.
        StyleSpan[] ss = str.getSpans(startSelection, endSelection, StyleSpan.class);
        boolean exists = false;
        for (StyleSpan style : ss) {
            // Only pure BOLD matches here; a BOLD_ITALIC span is left alone.
            if (Typeface.BOLD == style.getStyle()) {
                exists = true;
                int spanStart = str.getSpanStart(style);
                int spanEnd = str.getSpanEnd(style);
                str.removeSpan(style);
                // Example: "Hello world" is bold over 0..11 and "world" (6..11) is selected. The
                // span is removed, 0 < 6 restores bold on 0..6, and 11 > 11 is false, so only
                // "Hello " stays bold.
                if (startSelection < endSelection && spanStart < startSelection) {
                    CommonUtils.setStyleSpan(Typeface.BOLD, str, spanStart, startSelection, 0);
                }
                if (startSelection < endSelection && spanEnd > endSelection) {
                    CommonUtils.setStyleSpan(Typeface.BOLD, str, endSelection, spanEnd, 0);
                }
            }
        }

        // With no bold span found, bold is added; an empty selection adds a zero-length span.
        if (!exists) {
            CommonUtils.setStyleSpan(Typeface.BOLD, str, startSelection, endSelection, 0);
        }

        String html = Html.toHtml(str);
        CommonUtils.setHtmlWithSelection(html, editText, startSelection, endSelection);
        return html;
    }

    /**
     * Takes the first underline span the selection touches and removes it whole, keeping any other
     * underline spans; with none, it underlines the selection. The HTML is written back into the
     * field and returned.
     */
    private String toggleUnderline(EditText editText) {
        int startSelection = editText.getSelectionStart();
        int endSelection = editText.getSelectionEnd();
        if (startSelection > endSelection) {
            int temp = startSelection;
            startSelection = endSelection;
            endSelection = temp;
        }
        Editable str = editText.getText();

        UnderlineSpan[] ss = str.getSpans(startSelection, endSelection, UnderlineSpan.class);
        boolean exists = false;
        UnderlineSpan exist = null;
        if (ss.length > 0) {
            exists = true;
            exist = ss[0];
        }

        if (exists) {
            str.removeSpan(exist);
        } else {
            CommonUtils.setUnderlineSpan(str, startSelection, endSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String html = Html.toHtml(str);
        CommonUtils.setHtmlWithSelection(html, editText, startSelection, endSelection);
        return html;
    }

    /**
     * True only when the current clinic's subscription type equals "2", ignoring case; any
     * exception, such as a missing clinic or a null type, yields false.
     */
    public Boolean IsSubCribedClinic2() {
        try {
            if (database.getClinicsById(clinicPreferences.getClinicId()).getSubscription_type().equalsIgnoreCase("2")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Formats the calendar with no shift. Example: 14:30 on a Monday gives timeText "Monday 02:30
     * PM" and selectedTimeText "02:30 PM", the value later saved as the appointment time.
     */
    public void updateDisplayTimeLater() {
        Date time = calendar.getTime();                  //get the selected date
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE hh:mm aa", Locale.getDefault());
        SimpleDateFormat simpleSelectedTimeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault()); //format of selected time

        String selectedTime = simpleDateFormat.format(time);
        selectedTimeText = simpleSelectedTimeFormat.format(time);
        timeText.setText(selectedTime);
        timePickerDialog = null;
    }

}
