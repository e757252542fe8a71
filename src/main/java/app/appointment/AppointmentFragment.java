/*
 * Shows one appointment and its linked follow-up visit, and lets the user edit both through two
 * dialogs built on the same layout. onCreateView reads the appointment id from the arguments.
 * onActivityCreated then binds the views, wires the two tappable layouts to the dialogs and calls
 * fillData, which reloads the appointment from DatabaseHelper and paints the date, reason, status
 * label and icon. The dialogs share the calendar field and the timeEdit, dateEdit and notesEdit
 * fields with the picker listeners, so each picker writes into whichever dialog was opened last.
 * Saved edits change the Realm records inside write transactions and then call fillData to
 * repaint.
 */
package app.appointment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import app.core.AppConstants;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.util4.CommonUtils;

import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Fields are public and are set across lifecycle callbacks; the view fields stay null until
 * bindViews runs.
 */
public class AppointmentFragment extends Fragment {

    /**
     * Key of the appointment to show, read from the arguments in onCreateView; fillData looks it
     * up on every call, so it must be set before onActivityCreated.
     */
    public String appointmentId;

    public TextView thisVisitHeading, fromHeading, statusHeading, purposeHeading, visitDates;

    public TextView visitStatus, nextVisitHeading, nextVisitFrom, nextVisitPurpose, nextVisitStatus;

    public TextView optionalVisitDates, optionalVisitStatus;

    public TextView optionalVisitPurpose,visitPurpose;

    /**
     * nextVisitLayout opens the next-visit dialog and patientNotesLayout the this-visit dialog;
     * nextVisitValueLayout is made visible only when a follow-up is linked.
     */
    public LinearLayout nextVisitLayout, patientNotesLayout, nextVisitValueLayout;

    public ImageView statusIcon,optionalStatusIcon;

    public FontLoader fonts;

    /**
     * appointment is reloaded by each fillData call; nextAppointment is the record named by
     * appointment's next_visit_id, loaded in fillData and showNextVisitDialog, and stays null
     * while no follow-up is linked.
     */
    public AppointmentsRealm appointment,nextAppointment;

    public UserSession clinicSession;

    /**
     * Created in bindViews only when null, and closed and nulled in onDestroy. Its realm is used
     * for the write transactions in both save handlers.
     */
    public DatabaseHelper appointmentDb;

    /**
     * Point at the EditTexts of the dialog opened most recently; the picker listeners,
     * updateDateDisplay and updateDisplayTimeLater write into them, so they are null until a
     * dialog has been shown.
     */
    public EditText timeEdit, dateEdit, notesEdit;

    /**
     * Shared working date and time: seeded from the appointment being edited, read to seed the
     * pickers and written by their listeners. fillData also moves it to the follow-up's date when
     * one exists.
     */
    public Calendar calendar;

    /**
     * Last hour (0-23) and minute read from calendar or picked in the time picker.
     */
    public int hourOfDay, minute;

    /**
     * selectedStatus holds the status code chosen on save in the this-visit dialog: "0", "1" or
     * "3" from the radios, otherwise the stored status.
     */
    public String selectedStatus, selectedStatusText;

    /**
     * The system re-creates fragments through a public no-argument constructor; the calendar
     * starts at the current time.
     */
    public AppointmentFragment() {
        //required empty constructor
        calendar = Calendar.getInstance();
    }

    /**
     * Attaches the argument bundle, which survives re-creation; onCreateView expects the
     * appointment id in it under AppConstants.appointmentIdKey.
     */
    public static AppointmentFragment getInstance(Bundle args){
        AppointmentFragment instance = new AppointmentFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Opens the next-visit dialog for the follow-up of the current appointment. If a follow-up is
     * linked, its date, time and reason prefill the fields; otherwise they show the current
     * calendar value. Save either creates and links a new follow-up or updates the linked one.
     */
    private void showNextVisitDialog() {
        final Dialog dialog = new Dialog(getActivity());
        CommonUtils.prepareDialog(dialog,
                Window.FEATURE_NO_TITLE,
                false,
                true,
                R.layout.dialog_next_visit);
        final TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        timeEdit = (EditText) dialog.findViewById(R.id.edt_time);
        dateEdit = (EditText) dialog.findViewById(R.id.edt_date);
        notesEdit = (EditText) dialog.findViewById(R.id.edt_notes);
        final Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
        final Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);

        txt_title.setTypeface(fonts.getFont_bold());
        timeEdit.setTypeface(fonts.getFont_Regular());
        dateEdit.setTypeface(fonts.getFont_Regular());
        notesEdit.setTypeface(fonts.getFont_Regular());

        btn_save.setTypeface(fonts.getFont_bold());
        btn_cancel.setTypeface(fonts.getFont_bold());

        // A null or empty next_visit_id means no follow-up is linked yet.
        if ((appointment.getNext_visit_id() != null) && !(appointment.getNext_visit_id().equals(""))) {

            nextAppointment = appointmentDb.getAppointment(appointment.getNext_visit_id());

            // Moving calendar to the follow-up's date makes the pickers open on it.
            calendar.setTime(nextAppointment.getAppointment_date());

            // The Date's string form is parsed with realmDateFormat and rewritten in
            // shortDateFormat, the same format save parses back.
            dateEdit.setText(DateUtils.changeDateFormat(DateUtils.realmDateFormat,DateUtils.shortDateFormat,nextAppointment.getAppointment_date().toString()));
            timeEdit.setText(nextAppointment.getAppointment_time());
            notesEdit.setText(nextAppointment.getAppointment_reason());
        } else {
            // With no follow-up the fields show whatever calendar holds; for example 14:30 is
            // written as 02:30 PM by hh:mm aa in an English locale.
            CommonUtils.setCalendarText(calendar, new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()), dateEdit);
            timeEdit.setText(new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(calendar.getTime()));
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        timeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The time picker opens on calendar's current hour and minute; the false argument
                // selects the 12-hour view, matching the hh:mm aa text.
                hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);

                new TimePickerDialog(getActivity(), onTimeSetListener, hourOfDay, minute, false).show();

            }
        });

        dateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month needs no
                // adjustment here or in onDateSetListener.
                new DatePickerDialog(getActivity(), onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
            }
        });


        // Saving requires non-empty notes, checked with CommonUtils.textLength. The date text is
        // parsed back with DateUtils.shortDateFormat, so it must stay in the format the pickers
        // write.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No follow-up linked: build a new record that takes the clinic from the session
                // and the patient from the current appointment.
                if ((appointment.getNext_visit_id() == null) || (appointment.getNext_visit_id().equals(""))) {



                    if (notesEdit.getText().toString() != null && CommonUtils.textLength(notesEdit) > 0) {
                        AppointmentsRealm newAppointment = new AppointmentsRealm();

                        // The random id from AppUtils becomes both the new record's key and the
                        // next_visit_id stored on the current appointment.
                        newAppointment.setAppointment_id(AppUtils.getRandonPatientId());
                        newAppointment.setClinic_id(clinicSession.getClinicId());
                        newAppointment.setPatient_id(appointment.getPatient_id());
                        newAppointment.setPatientsRealm(appointment.getPatientsRealm());

                        newAppointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.shortDateFormat, dateEdit.getText().toString()));
                        newAppointment.setAppointment_time(timeEdit.getText().toString());
                        newAppointment.setAppointment_reason(notesEdit.getText().toString());
                        // Status "0" is the code fillData shows with the strPending label.
                        newAppointment.setAppointment_status("0");

                        // created_date uses the device time from new Date(), while modified_date
                        // takes the UTC value from DateUtils; sync is set true on new and edited
                        // records alike.
                        newAppointment.setCreated_date(new Date());
                        newAppointment.setSync(true);
                        newAppointment.setIs_testdata(AppConstants.defaultIndex + "");
                        newAppointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        // The follow-up's last_visit_date records the current appointment's date.
                        newAppointment.setLast_visit_date(appointment.getAppointment_date());

                        appointmentDb.addAppointment(newAppointment);

                        // appointment is a managed Realm object, so its setters must run inside a
                        // write transaction; Realm throws IllegalStateException when they do not.
                        appointmentDb.realm.beginTransaction();
                        appointment.setNext_visit_id(newAppointment.getAppointment_id());
                        appointment.setSync(true);
                        appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        appointmentDb.realm.commitTransaction();

                        nextVisitValueLayout.setVisibility(View.VISIBLE);

                    }
                    notesEdit.setError(getResources().getString(R.string.required));

                    // When the link has just been stored, fillData reloads appointment and loads
                    // the new record into nextAppointment, which the block below then writes with
                    // the same dialog values.
                    fillData();
                }


                // Writes the dialog values into nextAppointment and resets its status to "0"; with
                // empty notes the field is flagged and the return keeps the dialog open.
                if (notesEdit.getText().toString() != null && CommonUtils.textLength(notesEdit) > 0) {

                    appointmentDb.realm.beginTransaction();

                    nextAppointment.setAppointment_status("0");
                    nextAppointment.setSync(true);
                    nextAppointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    nextAppointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.shortDateFormat, dateEdit.getText().toString()));
                    nextAppointment.setAppointment_time(timeEdit.getText().toString());
                    nextAppointment.setAppointment_reason(notesEdit.getText().toString());

                    appointmentDb.realm.commitTransaction();

                } else {
                    notesEdit.setError(getResources().getString(R.string.required));
                    return;
                }

                fillData();

                dialog.dismiss();
                fillData();
            }
        });

        // Phones size the dialog from the screen width through CommonUtils.scaledWidth; tablets
        // let it wrap its content, and the height always wraps.
        int screenwidth = CommonUtils.getDisplaySize(getActivity().getWindowManager().getDefaultDisplay()).x;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        if (DoctorAppointment.isTablet())
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        else {
            layoutParams.width = (int) CommonUtils.scaledWidth(screenwidth,
                    screenwidth,
                    screenwidth,
                    0.07,
                    screenwidth,
                    screenwidth,
                    screenwidth);
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        CommonUtils.applyLayoutAndShow(dialog.getWindow(),
                layoutParams,
                0,
                dialog);
    }

    /**
     * Opens the same dialog layout for the current appointment itself, with the status radio row
     * shown and the title changed. Fields prefill from the appointment when it and the calendar
     * exist, and save writes status, date, time and reason back into the appointment.
     */
    private void showThisVisitDialog() {

        final Dialog dialog = new Dialog(getActivity());
        CommonUtils.prepareDialog(dialog,
                Window.FEATURE_NO_TITLE,
                false,
                true,
                R.layout.dialog_next_visit);
        final LinearLayout linradio = (LinearLayout) dialog.findViewById(R.id.linradio);
        // linradio holds the status radios, which only this dialog shows.
        linradio.setVisibility(View.VISIBLE);
        final TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        txt_title.setText(getResources().getString(R.string.strThisVisit));
        timeEdit = (EditText) dialog.findViewById(R.id.edt_time);
        dateEdit = (EditText) dialog.findViewById(R.id.edt_date);
        notesEdit = (EditText) dialog.findViewById(R.id.edt_notes);
        final Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
        final Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
        final RadioButton radio1 = (RadioButton) dialog.findViewById(R.id.radioButton1);
        final RadioButton radio2 = (RadioButton) dialog.findViewById(R.id.radioButton2);
        final RadioButton radio3 = (RadioButton) dialog.findViewById(R.id.radioButton3);



        // Keeps the label of the checked radio button.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            @SuppressLint("ResourceType")

            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // find which radio button is selected
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);

                // checkedId is -1 when the group is cleared, and the lookup can then return null,
                // so both are checked before reading the label.
                if (null != checkedRadioButton && checkedId > -1) {
                    selectedStatusText = checkedRadioButton.getText().toString();

                }

            }

        });

        txt_title.setTypeface(fonts.getFont_bold());
        timeEdit.setTypeface(fonts.getFont_Regular());
        dateEdit.setTypeface(fonts.getFont_Regular());
        notesEdit.setTypeface(fonts.getFont_Regular());

        btn_save.setTypeface(fonts.getFont_bold());
        btn_cancel.setTypeface(fonts.getFont_bold());

        // The calendar moves to the stored date so the pickers open on it; with no stored date the
        // field shows the calendar's current value instead.
        if (appointment != null && calendar != null) {
            if (appointment.getAppointment_date() != null && appointment.getAppointment_date().toString().length() > 0) {

                calendar.setTime(appointment.getAppointment_date());
                dateEdit.setText(DateUtils.changeDateFormat(DateUtils.realmDateFormat,DateUtils.shortDateFormat,appointment.getAppointment_date().toString()));
            } else
                dateEdit.setText(new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(calendar.getTime()));

            // Time, reason and status are read through toString, so these getters must not return
            // null here.
            if (appointment.getAppointment_time().toString().length()>0)
                timeEdit.setText(appointment.getAppointment_time());

            // Html.fromHtml renders any markup in the stored reason; on save, the plain text of
            // notesEdit is what gets written.
            if (appointment.getAppointment_reason().toString().length()>0)
                notesEdit.setText(Html.fromHtml(appointment.getAppointment_reason()));

            // Codes "0", "1" and "3" check the first, second and third radio; any other code, such
            // as "2", leaves none checked.
            if(appointment.getAppointment_status().toString().length()>0){
                String appointmentStatus = appointment.getAppointment_status().toString();
                if(appointmentStatus.equals("0")){
                    radio1.setChecked(true);
                }
                if(appointmentStatus.equals("1")){
                    radio2.setChecked(true);
                }
                if(appointmentStatus.equals("3")){
                    radio3.setChecked(true);
                }



            }



        } else {
            // Only reached when appointment or calendar is null; both fields then show the
            // calendar's value in the date and time formats.
            CommonUtils.setCalendarText(calendar, new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()), dateEdit);
            CommonUtils.setCalendarText(calendar, new SimpleDateFormat("hh:mm aa", Locale.getDefault()), timeEdit);
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        timeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same picker wiring as the next-visit dialog, so picks land in this dialog's
                // fields through timeEdit and dateEdit.
                hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);

                new TimePickerDialog(getActivity(), onTimeSetListener, hourOfDay, minute, false).show();

            }
        });

        dateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
            }
        });


        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checked radio button is mapped to a status code. If none is checked, the
                // stored status of the appointment is kept.
                int checkedStatusId = radioGroup.getCheckedRadioButtonId();
                if(checkedStatusId == radio2.getId()){
                    selectedStatus = "1";
                }else if(checkedStatusId == radio1.getId()){
                    selectedStatus = "0";
                }else if(checkedStatusId == radio3.getId()){
                    selectedStatus = "3";
                }else if(appointment != null){
                    selectedStatus = appointment.getAppointment_status();
                }

                // The appointment's fields are overwritten in one transaction, and last_visit_date
                // is stamped with the current UTC time from DateUtils.
                if((appointment != null)){
                    if (notesEdit.getText().toString() != null && CommonUtils.textLength(notesEdit) > 0) {

                        appointmentDb.realm.beginTransaction();
                        appointment.setAppointment_status(selectedStatus);
                        appointment.setSync(true);
                        appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        appointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.shortDateFormat,dateEdit.getText().toString()));
                        appointment.setAppointment_time(timeEdit.getText().toString());
                        appointment.setAppointment_reason(notesEdit.getText().toString());
                        appointment.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
                        appointmentDb.realm.commitTransaction();

                    }

                    notesEdit.setError(getResources().getString(R.string.required));

                    fillData();

                }


                // Fills a new AppointmentsRealm with the dialog values and the chosen status; with
                // empty notes the field is flagged and the return keeps the dialog open.
                if (notesEdit.getText().toString() != null && CommonUtils.textLength(notesEdit) > 0) {
                    AppointmentsRealm newAppointment = new AppointmentsRealm();

                    newAppointment.setAppointment_id(AppUtils.getRandonPatientId());
                    newAppointment.setClinic_id(clinicSession.getClinicId());
                    newAppointment.setPatient_id(appointment.getPatient_id());
                    newAppointment.setPatientsRealm(appointment.getPatientsRealm());

                    newAppointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.shortDateFormat, dateEdit.getText().toString()));
                    newAppointment.setAppointment_time(timeEdit.getText().toString());
                    newAppointment.setAppointment_reason(notesEdit.getText().toString());
                    newAppointment.setAppointment_status(selectedStatus);

                    newAppointment.setCreated_date(new Date());
                    newAppointment.setSync(true);
                    newAppointment.setIs_testdata(AppConstants.defaultIndex + "");
                    newAppointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    newAppointment.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());



                } else {
                    notesEdit.setError(getResources().getString(R.string.required));
                    return;
                }


                // Closes the dialog and repaints the fragment from the stored data.
                dialog.dismiss();
                fillData();
            }
        });

        int screenwidth = CommonUtils.getDisplaySize(getActivity().getWindowManager().getDefaultDisplay()).x;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        if (DoctorAppointment.isTablet())
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        else {
            layoutParams.width = (int) CommonUtils.scaledWidth(screenwidth,
                    screenwidth,
                    screenwidth,
                    0.07,
                    screenwidth,
                    screenwidth,
                    screenwidth);
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        CommonUtils.applyLayoutAndShow(dialog.getWindow(),
                layoutParams,
                0,
                dialog);
    }

    public void onDialogShown(Dialog dialog, View view) {

    }

    /**
     * Stores the picked hour and minute in the fields and in calendar, then rewrites timeEdit in
     * hh:mm aa; the hour arrives as 0-23 even from the 12-hour picker.
     */
    public TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int min) {

            hourOfDay = hour;
            minute = min;

            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            updateDisplayTimeLater();
        }

    };

    /**
     * Writes the picked date into calendar and refreshes dateEdit; the time of day held in
     * calendar is left as it was.
     */
    public DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);
            updateDateDisplay();
        }
    };


    /**
     * Formats calendar as MMM dd, yyyy into the dateEdit of the dialog opened last.
     */
    private void updateDateDisplay() {
        CommonUtils.setCalendarText(calendar, new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()), dateEdit);
    }


    /**
     * Creates the font loader and session, creates the DatabaseHelper if there is none yet, and
     * binds the views of the fragment layout. It must run before setClickListeners and fillData,
     * which use these fields.
     */
    private void bindViews(View view) {

        fonts = new FontLoader(getActivity());
        clinicSession = new UserSession();
        if (appointmentDb == null) {
            appointmentDb = new DatabaseHelper();
        }

        thisVisitHeading = (TextView) view.findViewById(R.id.txtViewHead_thisVisit);
        fromHeading = (TextView) view.findViewById(R.id.txtViewHeading_from);
        statusHeading = (TextView) view.findViewById(R.id.txtViewHeading_status);
        purposeHeading = (TextView) view.findViewById(R.id.txtViewHeading_purpose);
        visitDates = (TextView) view.findViewById(R.id.txtView_visitDates);

        visitStatus = (TextView) view.findViewById(R.id.txtView_visitStatus);
        visitPurpose = (TextView) view.findViewById(R.id.txtView_visitPatietPurpose);

        nextVisitHeading = (TextView) view.findViewById(R.id.txtViewHead_nextVisit);
        nextVisitFrom = (TextView) view.findViewById(R.id.txtViewHeading_nextVisitFrom);
        nextVisitPurpose = (TextView) view.findViewById(R.id.txtViewHeading_nextVisitPurpose);

        optionalVisitDates = (TextView) view.findViewById(R.id.txtView_visitDatesFromOptional);

        optionalVisitStatus = (TextView) view.findViewById(R.id.txtView_visitStatusOptional);

        optionalVisitPurpose = (TextView) view.findViewById(R.id.txtView_visitPatietPurposeOptional);

        nextVisitStatus = (TextView) view.findViewById(R.id.txtViewHeading_nextVisitStatus);

        statusIcon = (ImageView) view.findViewById(R.id.imgView_visitStatus);
        optionalStatusIcon = (ImageView) view.findViewById(R.id.imgView_visitStatusOptional);

        thisVisitHeading.setTypeface(fonts.getFont_bold());
        fromHeading.setTypeface(fonts.getFont_Regular());
        statusHeading.setTypeface(fonts.getFont_Regular());
        purposeHeading.setTypeface(fonts.getFont_Regular());
        visitDates.setTypeface(fonts.getFont_Regular());
        visitStatus.setTypeface(fonts.getFont_Regular());
        visitPurpose.setTypeface(fonts.getFont_Regular());
        nextVisitStatus.setTypeface(fonts.getFont_Regular());

        nextVisitHeading.setTypeface(fonts.getFont_bold());
        nextVisitFrom.setTypeface(fonts.getFont_Regular());
        nextVisitPurpose.setTypeface(fonts.getFont_Regular());

        optionalVisitDates.setTypeface(fonts.getFont_Regular());

        optionalVisitStatus.setTypeface(fonts.getFont_Regular());

        optionalVisitPurpose.setTypeface(fonts.getFont_Regular());




        nextVisitLayout = (LinearLayout) view.findViewById(R.id.lv_next_visit);

        nextVisitValueLayout = (LinearLayout) view.findViewById(R.id.lv_nextvisit_value);

        patientNotesLayout = (LinearLayout) view.findViewById(R.id.lineaLayout_visitPatientNotes);



    }

    /**
     * Each layout opens its dialog on tap; bindViews must have run first, or these fields are
     * null.
     */
    private void setClickListeners(){
        nextVisitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNextVisitDialog();
            }
        });

        patientNotesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showThisVisitDialog();
            }
        });
    }

    /**
     * Reloads appointment by appointmentId and paints its date with time, its reason and its
     * status, then the follow-up row when next_visit_id is set. Any exception, such as one from a
     * missing record, is printed and stops the remaining updates, leaving the earlier ones on
     * screen.
     */
    public void fillData(){

        try {
            appointment = appointmentDb.getAppointment(appointmentId);



            visitDates.setText(DateUtils.changeDateFormat(DateUtils.realmDateFormat,DateUtils.shortDateFormat,(appointment.getAppointment_date().toString()))+" "+appointment.getAppointment_time());
            visitPurpose.setText(Html.fromHtml(appointment.getAppointment_reason()));
            // "0" and any unknown code show as pending, "1" as finished, "2" as expired and "3" as
            // canceled. A null status makes the String switch throw NullPointerException, which
            // the catch absorbs.
            switch (appointment.getAppointment_status()){
                case "0":
                default:
                    visitStatus.setText(getResources().getString(R.string.strPending));
                    visitStatus.setTextColor(getResources().getColor(R.color.yellow));
                    statusIcon.setImageResource(R.drawable.check_pending_ico);
                    String date = DateUtils.changeDateFormat(DateUtils.realmDateFormat,DateUtils.shortDateFormat,(appointment.getAppointment_date().toString()));
                    // When DateUtils.isAfterToday returns true for the short-format date, the
                    // pending label is replaced by the expired label and the cancel icon.
                    Boolean flag = DateUtils.isAfterToday(date);
                    if(flag) {
                        visitStatus.setText(getResources().getString(R.string.strExpired));
                        visitStatus.setTextColor(getResources().getColor(R.color.billing_red));
                        statusIcon.setImageResource(R.drawable.cancel);
                    }
                    break;
                case "1":
                    visitStatus.setText(getResources().getString(R.string.strFinished));
                    visitStatus.setTextColor(getResources().getColor(R.color.green));
                    statusIcon.setImageResource(R.drawable.check_complete_ico);
                    break;
                case "2":
                    visitStatus.setText(getResources().getString(R.string.strExpired));
                    visitStatus.setTextColor(getResources().getColor(R.color.billing_red));
                    statusIcon.setImageResource(R.drawable.check_complete_ico);
                    break;
                case "3":
                    visitStatus.setText(getResources().getString(R.string.strCanceled));
                    visitStatus.setTextColor(getResources().getColor(R.color.gray));
                    statusIcon.setImageResource(R.drawable.check_completed_ico);
                    break;
            }

            if ((appointment.getNext_visit_id() != null) && !(appointment.getNext_visit_id().equals(""))) {

                nextAppointment = appointmentDb.getAppointment(appointment.getNext_visit_id());
                nextVisitValueLayout.setVisibility(View.VISIBLE);

                // calendar is moved to the follow-up's date, so a picker opened later starts on
                // it.
                calendar.setTime(nextAppointment.getAppointment_date());

                optionalVisitDates.setText(DateUtils.changeDateFormat(DateUtils.realmDateFormat,DateUtils.shortDateFormat,nextAppointment.getAppointment_date().toString())+" "+nextAppointment.getAppointment_time());
                // Same code-to-label mapping as above, but without the date check for pending.
                switch (nextAppointment.getAppointment_status()){
                    case "0":
                    default:
                        optionalVisitStatus.setText(getResources().getString(R.string.strPending));
                        optionalVisitStatus.setTextColor(getResources().getColor(R.color.yellow));
                        optionalStatusIcon.setImageResource(R.drawable.check_pending_ico);
                        break;
                    case "1":
                        optionalVisitStatus.setText(getResources().getString(R.string.strFinished));
                        optionalVisitStatus.setTextColor(getResources().getColor(R.color.green));
                        optionalStatusIcon.setImageResource(R.drawable.check_complete_ico);
                        break;
                    case "2":
                        optionalVisitStatus.setText(getResources().getString(R.string.strExpired));
                        optionalVisitStatus.setTextColor(getResources().getColor(R.color.billing_red));
                        optionalStatusIcon.setImageResource(R.drawable.check_complete_ico);
                        break;
                    case "3":
                        optionalVisitStatus.setText(getResources().getString(R.string.strCanceled));
                        optionalVisitStatus.setTextColor(getResources().getColor(R.color.gray));
                        optionalStatusIcon.setImageResource(R.drawable.check_completed_ico);
                        break;
                }


                optionalVisitPurpose.setText(nextAppointment.getAppointment_reason());

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindViews(getView());
        setClickListeners();
        fillData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The id is read here, before onActivityCreated passes it to fillData.
        if(getArguments() != null){
            Bundle args = getArguments();
            appointmentId = args.getString(AppConstants.appointmentIdKey);
        }
        return inflater.inflate(R.layout.fragmentdates,container,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing and nulling the helper lets bindViews create a new one if views are bound again.
        if(appointmentDb != null){
            appointmentDb.close();
            appointmentDb = null;
        }
    }

    /**
     * Writes calendar's time in hh:mm aa into the timeEdit of the dialog opened last.
     */
    public void updateDisplayTimeLater() {
        CommonUtils.setCalendarText(calendar, new SimpleDateFormat("hh:mm aa", Locale.getDefault()), timeEdit);
    }
}
