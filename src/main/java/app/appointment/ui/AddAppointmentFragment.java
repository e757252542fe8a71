/*
 * Builds the screen for booking one appointment. The clinic's patients feed an autocomplete
 * search, a date dialog chains into a time dialog, and a reason field can be styled or filled from
 * a template before the save button writes an AppointmentsRealm through DatabaseHelper. The chosen
 * patient, the calendar, the formatted time in selectedTimeText and the flag string reasonText are
 * shared between the listeners and the save handler. newInstance must set the patient id and
 * return flag before the view exists, because initViews reads them once onViewCreated runs. The
 * template receiver is registered in onResume and removed in onPause, so template text only
 * arrives while the fragment is resumed.
 */
package app.appointment.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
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

import app.adapter.PatientSearchAdapter;
import app.appointment.AppointmentListFragment;
import app.appointment.PersonalInfoFragment;
import app.appointment.TemplatesFragment;
import app.appointment.VisitDetailFragment;
import app.core.AlertDialogHelper;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.UserSession;
import app.font2.FontLoader;
import app.prefs2.PrefsHolder;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.realm.model.Patient;
import app.util4.CommonUtils;

import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * All view fields are assigned in initViews, and every listener set in setClickListeners
 * dereferences them, so that method must have run before any control is used.
 */
public class AddAppointmentFragment extends Fragment {
    private static final String TAG = "AddAppointmentDialog";
    /**
     * Starts at the moment the fragment is created. The date listener overwrites year, month and
     * day, and the time listeners overwrite hour and minute, while seconds and milliseconds keep
     * their creation values.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * When true, back and close load container 1 of MrDoctor_MainActivity instead of popping the
     * back stack.
     */
    public boolean returnToHome;
    public TextView titleText, visitDateLabel, dateLongText, timeText, dateText,patientTitleText,patientNameText;
    public TextView dobTitleText, dobText, fatherTitleText, fatherNameText, motherTitleText, motherNameText, reasonTitleText;
    public ImageView boldButton, italicButton, underlineButton, textColorButton, saveButton, closeButton,backButton,templateButton;
    public EditText reasonForVisit;
    public AutoCompleteTextView patientSearch;
    public PatientSearchAdapter patientAdapter;
    public DatabaseHelper dataStore;
    public UserSession sessionPreferences;
    public FontLoader fontManager;
    /**
     * Null until a patient is picked from the search or preloaded from patientId; the save handler
     * refuses to build a record while it is null.
     */
    public Patient selectedPatient;
    public LinearLayout dateTimeLayout, selectedPatientsLayout;
    public Boolean enabledFlag = false;
    public TimePickerDialog timePickerDialog;
    public int selectedHour, selectedMinute;
    /**
     * Time string in "hh:mm aa" form that is saved as the appointment time. It is written by
     * updateDateLabels at start and by updateDisplayTimeLater after each time pick, so cancelling
     * the time dialog keeps the earlier value even though the date labels have already changed.
     */
    private String selectedTimeText = "";
    /**
     * Its own content is never saved: the save handler only checks whether it is empty and then
     * converts the field's current text itself.
     */
    public String reasonText = "";
    /**
     * Must not be null, because initViews calls equalsIgnoreCase on it; the default empty string
     * means no patient is preloaded.
     */
    public String patientId = "";

    /**
     * Sets fields directly instead of putting them in the fragment's arguments, so a fragment
     * recreated by the system through its no-argument constructor starts with an empty patient id
     * and returnToHome false.
     */
    public static AddAppointmentFragment newInstance(String patientId,boolean returnToHome) {
        AddAppointmentFragment frag = new AddAppointmentFragment();
        frag.patientId = patientId;
        frag.returnToHome = returnToHome;
        return frag;
    }

    /**
     * Wires every control of the form; it must run after initViews has looked up all views, since
     * each listener uses those fields.
     */
    private void setClickListeners() {
        dateTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeds the date dialog from the calendar, not from the labels, which are two
                // hours ahead at start; near midnight the dialog can open on the day before the
                // one the label shows.
                new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and close share this branch: with returnToHome the activity swaps in
                // container 1 without touching the back stack, otherwise the top back-stack entry
                // is popped.
                if (returnToHome) {
                    ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(1,0,false);
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        // The title always pops the back stack, whatever returnToHome holds.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (returnToHome) {
                    ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(1,0,false);
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }

            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order, so a missing patient is reported before an empty
                // reason, and only one alert shows per tap.
                if (selectedPatient == null) {
                    AppUtils.alert(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.strAlertselecpatient));
                } else if (reasonForVisit.getText() == null || CommonUtils.getTextLength(reasonForVisit) == 0) {
                    AppUtils.alert(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.strappointment));
                } else {
                    // The record is assembled only once both checks have passed.
                    AppointmentsRealm appointment = new AppointmentsRealm();
                    appointment.setAppointment_id(AppUtils.getRandonPatientId());
                    appointment.setClinic_id(sessionPreferences.getClinicId());
                    appointment.setPatient_id(selectedPatient.getPatient_id());
                    appointment.setPatientsRealm(selectedPatient);
                    // The stored date is parsed back from the long date label with
                    // DateUtils.longDateFormat rather than read from the calendar, so it follows
                    // whatever date the label shows, including the two-hour shift applied at
                    // start; the time is stored separately as the text in selectedTimeText.
                    appointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.longDateFormat, dateLongText.getText().toString()));
                    appointment.setAppointment_time(selectedTimeText);
                    // reasonText is only filled by the bold, italic, underline and clear-style
                    // buttons and by a chosen template; once it is non-empty the current field
                    // content is saved as HTML, and otherwise the plain text of the field.
                    appointment.setAppointment_reason(reasonText.equalsIgnoreCase("") ? reasonForVisit.getText().toString() : Html.toHtml(reasonForVisit.getText()));
                    appointment.setCreated_date(new Date());
                    // Each new record is flagged for sync and gets status "0", a local creation
                    // time and a UTC modification time.
                    appointment.setSync(true);
                    appointment.setIs_testdata(AppConstants.defaultIndex + "");
                    appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    appointment.setAppointment_status("0");
                    // If addAppointment returns false, no message is shown and the form stays as
                    // it is.
                    if (dataStore.addAppointment(appointment)) {
                        // These static fields are set before the activity loads container 4, which
                        // also receives the patient and appointment ids in args.
                        PersonalInfoFragment.patientId = appointment.getPatient_id();
                        VisitDetailFragment.visitDate = appointment.getAppointment_date();
                        VisitDetailFragment.appointmentId = appointment.getAppointment_id();
                        VisitDetailFragment.subtitle = selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name();
                        Bundle args = new Bundle();
                        args.putString(AppConstants.patientIdKey, appointment.getPatient_id());
                        args.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());
                        AppConstants.fragmentList.add(AppointmentListFragment.getInstance(0,true));
                        // The appointment id is mapped to the visit-detail tag plus the list size
                        // after the add; with two entries already in fragmentList, the stored
                        // value is that tag followed by 3.
                        sessionPreferences.setPreString(appointment.getAppointment_id(), AppConstants.appointmentVisitDetailFragmentTag + AppConstants.fragmentList.size());
                        ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainerWithBundel(4, args, 0);
                    }
                }
            }
        });
        patientSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter position is turned into a patient id and the full Patient is reread
                // from DatabaseHelper. A null result still clears selectedPatient but leaves the
                // earlier details on screen, so save then asks for a patient again.
                selectedPatient = dataStore.getPatient(patientAdapter.getItemPatientId(position));
                if (selectedPatient != null) {
                    selectedPatientsLayout.setVisibility(View.VISIBLE);
                    patientNameText.setText(selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name());
                    dobText.setText(selectedPatient.getBirthdate());
                    fatherNameText.setText(selectedPatient.getFather_name());
                    motherNameText.setText(selectedPatient.getMother_name());
                    patientSearch.setText(selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name());
                }
            }
        });
        // Each style button stores the HTML returned by its toggle in reasonText, which switches
        // the save to HTML.
        boldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonText = toggleBold(reasonForVisit);
            }
        });
        italicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonText = toggleItalic(reasonForVisit);
            }
        });
        underlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonText = toggleUnderline(reasonForVisit);
            }
        });
        // Removes character styles through htmlWithoutCharacterStyles; no color is applied here.
        textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonText = htmlWithoutCharacterStyles(reasonForVisit);
            }
        });
        templateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the app config flag reads "visible", templates are not opened; only the
                // Subscribe dialog shows, and its positive button loads container 15.
                if (MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")){
                    AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name),
                            getResources().getString(R.string.strupgratetoAccessUseTemplate), "Subscribe",
                            getResources().getString(R.string.ALT_CANCEL), true,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The callback fires for both dialog buttons; only a view that
                                    // CommonUtils.isViewTagged reports as tagged "positive" leads
                                    // anywhere.
                                    if (CommonUtils.isViewTagged(v, "positive"))
                                        ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                                }
                            });
                }else {
                    // Templates open for a subscribed user (flag 1) or a clinic whose subscription
                    // type is "2"; otherwise the UPGRADE dialog offers container 5.
                    if (sessionPreferences.getIsSubscribedUser() == 1 || IsSubCribedClinic2()) {
                        // The templates fragment is added on top rather than replacing this one,
                        // so this fragment stays resumed and its template receiver stays
                        // registered while the list is open.
                        MrDoctor_MainActivity doctor_mainActivity = (MrDoctor_MainActivity) getActivity();
                        // currentScreen is set before the templates fragment is added on top, with
                        // this fragment's class name as the back-stack entry.
                        MrDoctor_MainActivity.currentScreen = 6;
                        ((MrDoctor_MainActivity) getActivity()).getSupportFragmentManager().beginTransaction()
                                .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstants.templatesFragmentTag)
                                .addToBackStack(AddAppointmentFragment.class.getName()).commit();
                    } else {
                        AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name),
                                getResources().getString(R.string.strupgratetoAccessUseTemplate), "UPGRADE",
                                getResources().getString(R.string.ALT_CANCEL), true,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (CommonUtils.isViewTagged(v, "positive"))
                                            ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                    }
                                });

                    }

                }
            }
        });
    }

    /**
     * Sets only the date parts, then chains straight into the time dialog, where the date labels
     * are rewritten before any time is chosen.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);
            // The time dialog follows every date pick, so a date is never confirmed without the
            // time dialog opening.
            showTimePicker();
        }
    };

    private void initViews(View view) {
        // Reuses a DatabaseHelper kept from an earlier view, since the helper is closed and
        // cleared in onDestroy, not when the view goes away.
        if (dataStore == null) {
            dataStore = new DatabaseHelper();
        }
        fontManager = new FontLoader(getActivity());
        sessionPreferences = new UserSession();
        titleText = (TextView) view.findViewById(R.id.txt_title);
        visitDateLabel = (TextView) view.findViewById(R.id.txt_visit_date);
        dateLongText = (TextView) view.findViewById(R.id.txt_date_long);
        timeText = (TextView) view.findViewById(R.id.txt_time);
        dateText = (TextView) view.findViewById(R.id.txt_date);
        patientTitleText = (TextView) view.findViewById(R.id.txt_title_patient);
        patientNameText = (TextView) view.findViewById(R.id.txt_name);
        dobTitleText = (TextView) view.findViewById(R.id.txt_title_dob);
        dobText = (TextView) view.findViewById(R.id.txt_dob);
        fatherTitleText = (TextView) view.findViewById(R.id.txt_title_father_name);
        fatherNameText = (TextView) view.findViewById(R.id.txt_father_name);
        motherTitleText = (TextView) view.findViewById(R.id.txt_title_mother_name);
        motherNameText = (TextView) view.findViewById(R.id.txt_mother_name);
        reasonTitleText = (TextView) view.findViewById(R.id.txt_title_reasonforvisit);
        boldButton = (ImageView) view.findViewById(R.id.imgBold);
        italicButton = (ImageView) view.findViewById(R.id.imgItalic);
        underlineButton = (ImageView) view.findViewById(R.id.imgUnderline);
        textColorButton = (ImageView) view.findViewById(R.id.imgTx);
        templateButton= (ImageView) view.findViewById(R.id.icnTemplate);
        saveButton = (ImageView) view.findViewById(R.id.img_save);
        closeButton = (ImageView) view.findViewById(R.id.img_close);
        backButton = (ImageView) view.findViewById(R.id.img_back);
        dateTimeLayout = (LinearLayout) view.findViewById(R.id.lv_datetime);
        selectedPatientsLayout = (LinearLayout) view.findViewById(R.id.lv_selected_patients);
        reasonForVisit = (EditText) view.findViewById(R.id.edt_reason_for_visit);
        patientSearch = (AutoCompleteTextView) view.findViewById(R.id.edt_search);
        titleText.setText(PrefsHolder.secondValue);
        titleText.setTypeface(fontManager.getFont_Regular());
        visitDateLabel.setText(PrefsHolder.thirdValue);
        visitDateLabel.setTypeface(fontManager.getFont_bold());
        dateLongText.setTypeface(fontManager.getFont_Regular());
        timeText.setTypeface(fontManager.getFont_Regular());
        dateText.setTypeface(fontManager.getFont_Regular());
        patientTitleText.setTypeface(fontManager.getFont_bold());
        patientNameText.setTypeface(fontManager.getFont_bold());
        dobTitleText.setTypeface(fontManager.getFont_Regular());
        dobText.setTypeface(fontManager.getFont_Regular());
        fatherTitleText.setTypeface(fontManager.getFont_Regular());
        fatherNameText.setTypeface(fontManager.getFont_Regular());
        motherTitleText.setTypeface(fontManager.getFont_Regular());
        motherNameText.setTypeface(fontManager.getFont_Regular());
        reasonTitleText.setTypeface(fontManager.getFont_bold());
        reasonForVisit.setTypeface(fontManager.getFont_Regular());
        patientSearch.setTypeface(fontManager.getFont_Regular());
        // The adapter gets light app.model3.Patient entries that hold only the id and the "first
        // last" name, so a pick must be resolved back to a full Patient by id.
        ArrayList<app.model3.Patient> patientList3 = new ArrayList<>();
        String id, first_name, last_name;
        List<Patient> plist = dataStore.getAllPatients(sessionPreferences.getClinicId());
        for (Patient patient : plist) {
            id = patient.getPatient_id();
            first_name = patient.getFirst_name();
            last_name = patient.getLast_name();
            patientList3.add(new app.model3.Patient(id, first_name + " " + last_name));
        }
        patientAdapter = new PatientSearchAdapter(getActivity(), patientList3);
        // A threshold of 1 shows suggestions from the first typed character.
        patientSearch.setThreshold(1);
        patientSearch.setAdapter(patientAdapter);
        // With a preset id the same fields are filled as for a search pick; an id not found in the
        // database leaves selectedPatient null and selectedPatientsLayout untouched.
        if (!patientId.equalsIgnoreCase("")) {
            selectedPatient = dataStore.getPatient(patientId);
            if (selectedPatient != null) {
                selectedPatientsLayout.setVisibility(View.VISIBLE);
                patientNameText.setText(selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name());
                dobText.setText(selectedPatient.getBirthdate());
                fatherNameText.setText(selectedPatient.getFather_name());
                motherNameText.setText(selectedPatient.getMother_name());
                patientSearch.setText(selectedPatient.getFirst_name() + " " + selectedPatient.getLast_name());
            }
        }
        // Listeners are attached only after all views and the adapter exist, then updateDateLabels
        // fills in the initial date and time.
        setClickListeners();
        updateDateLabels();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_appointment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * The fragment lifecycle calls onDestroy before onDetach, so this close and clear normally
     * leaves onDetach nothing to close.
     */
    @Override
    public void onDestroy() {
        if (dataStore != null) {
            dataStore.close();
            dataStore = null;
        }
        super.onDestroy();
    }

    /**
     * Clears the session and patient references; the DatabaseHelper is closed here only if
     * onDestroy has not already cleared it.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        sessionPreferences = null;
        selectedPatient = null;
        if (dataStore != null) {
            dataStore.close();
        }
    }

    private void updateDateLabels() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("MMM dd", Locale.getDefault());
        Date date = calendar.getTime();
        // the proposed time is two hours ahead of the calendar time
        long twoHoursInMs = 1000 * 60 * 60 * 2;
        date.setTime(date.getTime() + twoHoursInMs);
        // The shift is applied to the copy returned by getTime, so the calendar itself is
        // unchanged. For example, at 22:15 the labels show the next day's date and 12:15 AM while
        // the calendar stays at 22:15.
        dateLongText.setText(dateFormat.format(date));
        dateText.setText(dateFormat2.format(date));
        SimpleDateFormat timeFormat = new SimpleDateFormat("EEEE hh:mm aa", Locale.getDefault());
        SimpleDateFormat chatTimeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        String timeTextPart = timeFormat.format(date);
        // selectedTimeText carries the same shift, so a form whose time is never picked saves the
        // shifted time.
        selectedTimeText = chatTimeFormat.format(date);
        timeText.setText(timeTextPart);
    }

    private void showTimePicker() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("MMM dd", Locale.getDefault());
        CommonUtils.formatDateInto(calendar, dateFormat, dateLongText);
        CommonUtils.formatDateInto(calendar, dateFormat2, dateText);
        // The time dialog opens at the calendar's own hour and minute, which at start are two
        // hours earlier than the time label.
        selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = calendar.get(Calendar.MINUTE);
        // Passing false requests a 12-hour clock, matching the hh:mm aa formats used for the
        // labels.
        new TimePickerDialog(getActivity(), updateTimeListener, selectedHour, selectedMinute, false).show();
    }

    /**
     * Copies the picked hour and minute into the fields and the calendar, then refreshes the time
     * label through updateDisplayTimeLater.
     */
    public TimePickerDialog.OnTimeSetListener pickTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
            // The parameters shadow the fields of the same name, so the outer instance is named
            // explicitly.
            AddAppointmentFragment.this.selectedHour = selectedHour;
            AddAppointmentFragment.this.selectedMinute = selectedMinute;
            calendar.set(Calendar.HOUR_OF_DAY, AddAppointmentFragment.this.selectedHour);
            calendar.set(Calendar.MINUTE, AddAppointmentFragment.this.selectedMinute);
            updateDisplayTimeLater();
        }
    };
    /**
     * This is the listener showTimePicker passes to its dialog; it stores the picked hour and
     * minute in the fields and calendar, then refreshes the time label.
     */
    public TimePickerDialog.OnTimeSetListener updateTimeListener = new TimePickerDialog.OnTimeSetListener() {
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
     * Unlike updateDateLabels, it applies no two-hour shift: picking 9:00 in the dialog shows and
     * saves 09:00 AM. Only the time label and selectedTimeText change; the date labels were
     * already set in showTimePicker.
     */
    public void updateDisplayTimeLater() {
        Date date = calendar.getTime();
        SimpleDateFormat timeFormat = new SimpleDateFormat("EEEE hh:mm aa", Locale.getDefault());
        SimpleDateFormat chatTimeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        String timeTextPart = timeFormat.format(date);
        selectedTimeText = chatTimeFormat.format(date);
        timeText.setText(timeTextPart);
        timePickerDialog = null;
    }

    /**
     * Any exception, such as a null clinic or subscription type, counts as not subscribed.
     */
    public Boolean IsSubCribedClinic2() {
        try {
            return (dataStore.getClinicsById(sessionPreferences.getClinicId()).getSubscription_type().equalsIgnoreCase("2")) ? true : false;
        } catch (Exception ex) {
            return false;
        }
    }

    // handling bold italic and underline

    private String toggleBold(EditText editText) {
        // Toggles bold on the selection, then hands the HTML of the whole field, with the
        // selection bounds, to CommonUtils.replaceWithHtml and returns that HTML.
        boolean boldExists = false;
        int selectionEnd, selectionStart;
        final Editable text;

        selectionStart = editText.getSelectionStart(); // starting offset of selected text
        selectionEnd = editText.getSelectionEnd(); // ending offset of selected text

        // The selection ends are swapped when it was made backwards, so all span arithmetic below
        // can assume start is not after end.
        if (selectionStart > selectionEnd){
            selectionStart = editText.getSelectionEnd();
            selectionEnd = editText.getSelectionStart();
        }

        text = editText.getText();

        // Every bold span touching the selection is removed; its parts outside a selection stay
        // bold, and with only a cursor placed the whole span goes.
        for (StyleSpan span: text.getSpans(selectionStart, selectionEnd, StyleSpan.class)) {
            if (Typeface.BOLD == span.getStyle()) {
                boldExists = true;
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                text.removeSpan(span);
                // Example: a bold span over 0–10 with 3–6 selected is removed, then 0–3 and 6–10
                // are made bold again, leaving 3–6 plain.
                if (selectionStart < selectionEnd && spanStart < selectionStart) {
                    CommonUtils.applyStyleSpan(Typeface.BOLD, text, spanStart, selectionStart, 0);
                }
                if (selectionStart < selectionEnd && spanEnd > selectionEnd) {
                    CommonUtils.applyStyleSpan(Typeface.BOLD, text, selectionEnd, spanEnd, 0);
                }
            }
        }

        // With nothing bold in range the selection becomes bold; for a bare cursor this is a
        // zero-length span.
        if (!boldExists){
            CommonUtils.applyStyleSpan(Typeface.BOLD, text, selectionStart, selectionEnd, 0);
        }

        // The HTML covers the whole field, not just the selection.
        String htmlString = Html.toHtml(text);
        CommonUtils.replaceWithHtml(htmlString, editText, selectionStart, selectionEnd);
        return htmlString;
    }
    /**
     * Toggles italic the same way as bold, except in how an existing italic span is removed.
     */
    private String toggleItalic(EditText editText) {
        boolean italicExists = false;
        StyleSpan spanToRemove = null;
        int selectionEnd, selectionStart;
        final Editable text;

        selectionStart = editText.getSelectionStart(); // starting offset of selected text
        selectionEnd = editText.getSelectionEnd(); // ending offset of selected text

        if (selectionStart > selectionEnd){
            selectionStart = editText.getSelectionEnd();
            selectionEnd = editText.getSelectionStart();
        }

        text = editText.getText();

        // Only the first italic span found is used, and it is removed whole. Unlike bold, its
        // unselected parts lose italic too: italic over 0–10 with 3–6 selected leaves 0–10 plain.
        // A bold-italic span does not equal Typeface.ITALIC and is left alone.
        for (StyleSpan span: text.getSpans(selectionStart, selectionEnd, StyleSpan.class)) {
            if (Typeface.ITALIC == span.getStyle()) {
                italicExists = true;
                spanToRemove = span;
                break;
            }
        }

        if (italicExists){
            text.removeSpan(spanToRemove);
        } else {
            CommonUtils.applyStyleSpan(Typeface.ITALIC, text, selectionStart, selectionEnd, 0);
        }

        String htmlString = Html.toHtml(text);
        CommonUtils.replaceWithHtml(htmlString, editText, selectionStart, selectionEnd);
        return htmlString;
    }
    /**
     * Toggles underline on the selection and returns the HTML of the whole field.
     */
    private String toggleUnderline(EditText editText) {
        boolean underlineExists = false;
        UnderlineSpan spanToRemove = null;
        int selectionEnd, selectionStart;
        final Editable text;

        selectionStart = editText.getSelectionStart(); // starting offset of selected text
        selectionEnd = editText.getSelectionEnd(); // ending offset of selected text

        if (selectionStart > selectionEnd){
            selectionStart = editText.getSelectionEnd();
            selectionEnd = editText.getSelectionStart();
        }

        text = editText.getText();

        // The first underline span touching the selection is removed entirely, the same whole-span
        // behavior as italic.
        for (UnderlineSpan span: text.getSpans(selectionStart, selectionEnd, UnderlineSpan.class)) {
            underlineExists = true;
            spanToRemove = span;
            break;
        }

        if (underlineExists){
            text.removeSpan(spanToRemove);
        } else {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from joining the underline.
            CommonUtils.applyUnderlineSpan(text, selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String htmlString = Html.toHtml(text);
        CommonUtils.replaceWithHtml(htmlString, editText, selectionStart, selectionEnd);
        return htmlString;
    }

    /**
     * Removes every CharacterStyle span touching the selection, which includes the bold, italic
     * and underline spans, each removed whole. Unlike the toggles, it edits the field in place and
     * does not call replaceWithHtml.
     */
    private String htmlWithoutCharacterStyles(EditText editText) {
        int selectionEnd, selectionStart;
        final Editable text;

        selectionStart = editText.getSelectionStart(); // starting offset of selected text
        selectionEnd = editText.getSelectionEnd(); // ending offset of selected text

        if (selectionStart > selectionEnd){
            selectionStart = editText.getSelectionEnd();
            selectionEnd = editText.getSelectionStart();
        }

        text = editText.getText();

        for (Object span: text.getSpans(selectionStart, selectionEnd, Object.class)) {
            if (span instanceof CharacterStyle)
                text.removeSpan(span);
        }

        // Returns the HTML of the whole field, which the button stores in reasonText.
        return Html.toHtml(text);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here pairs with the unregister in onPause, so each resume adds the receiver
        // once.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
        CommonUtils.registerActionReceiver("UpdateTemplateAppoText", manager, templateUpdateReceiver);
    }

    private BroadcastReceiver templateUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The text arrives in the "UseThisText" extra of the "UpdateTemplateAppoText" action
            // and replaces the whole reason field, not just the selection.
            String s=intent.getStringExtra("UseThisText");

            // The incoming template text is treated as HTML; reasonText is set too, so the save
            // keeps the template's styling.
            reasonForVisit.setText(Html.fromHtml(s));
            reasonText = Html.toHtml(reasonForVisit.getText());
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
        // Unregisters the receiver registered in onResume, so template broadcasts sent while the
        // fragment is paused are not received.
        manager.unregisterReceiver(templateUpdateReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
