/*
 * Shows one appointment, loaded by the id passed in the fragment arguments, together with its
 * linked next visit, and lets the user create or edit that next visit or edit the current
 * appointment through a dialog. onCreateView reads the id and inflates the layout;
 * onActivityCreated then binds views, attaches click listeners and calls fillData, which reloads
 * both appointments from DatabaseHelper and maps their status codes to labels, colors and icons.
 * Both dialogs share the single calendar field and the two picker listeners, which write into
 * whichever date and time fields the most recently opened dialog assigned. Saves change Realm
 * records inside begin/commit transaction pairs on appointmentRepository.realm and then call
 * fillData to refresh the screen, and onDestroy closes the repository.
 */
package app.appointment3;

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

import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.R;

import app.common.helper.util.CommonUtils;
import app.resources5.BackupApplication;
import e.n.a.font.FontSet;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Appointment;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.patient.core.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The fragment keeps its widgets, both appointments and the picker state in public fields, so the
 * dialogs, the listeners and fillData all read and write the same values.
 */
public class NextVisitFragment extends Fragment {

    /**
     * These are reassigned every time a dialog opens, so the picker listeners always write into
     * the fields of the latest dialog.
     */
    public EditText edtTime, edtDate, edtNotes;
    /**
     * Shared by both dialogs and by fillData: it is seeded from an appointment date or keeps its
     * previous value, changed by the pickers, and formatted back into edtDate and edtTime.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Copied from the calendar before the time picker opens and overwritten with the picked values
     * in timeSetListener.
     */
    public int hour;
    public int minute;
    public TextView txt_paymentStatus,txt_value,txt_nextVisitPurpose,txt_nextVisitFrom,txt_nextVisitStatus,txt_visitDatesFromOptional,txt_status,txt_dueDate,txt_heading_nextVisit,txtViewHeading_thisVisit,txt_purpose,txt_visitPatietPurpose,txt_visitDates,txt_from;
    /**
     * Created in bindViews only when still null, and closed and cleared in onDestroy.
     */
    public DatabaseHelper appointmentRepository;
    public FontSet fonts;
    public AppPreferences clinicSession;
    public LinearLayout lv_myclinic_hide_show,lv_next_visit,lineaLayout_visitPatientNotes;
    /**
     * Reloaded from the repository on every fillData call, so it is null until the first fillData
     * runs.
     */
    public Appointment currentAppointment;
    /**
     * Read in onCreateView from the argument key AppConstants.appointmentIdKey; it stays null when
     * the fragment has no arguments.
     */
    public String appointmentId;
    /**
     * Set only when the current appointment has a non-empty next_visit_id, either in fillData or
     * when the add dialog opens.
     */
    public Appointment nextAppointment;
    public ImageView lv_face_status,imgView_visitStatusOptional;
    /**
     * selectedStatusLabel holds the text of the checked radio button in the edit dialog;
     * statusCode is derived from it on save and written to the records.
     */
    public String selectedStatusLabel,statusCode;

    /**
     * The bundle is expected to carry the appointment id under AppConstants.appointmentIdKey,
     * which onCreateView reads.
     */
    public static NextVisitFragment getInstance(Bundle args){
        NextVisitFragment frag = new NextVisitFragment();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Every found view except the image views and layouts is dereferenced at once for setTypeface,
     * so each of these ids must exist in the fragment layout. Titles get the bold font and the
     * other labels the regular one.
     */
    private void bindViews(View view) {
        fonts = new FontSet(getActivity());
        clinicSession = new AppPreferences();
        // An existing repository is kept, so binding again does not replace an open one.
        if (appointmentRepository == null) {
            appointmentRepository = new DatabaseHelper();
        }
        txt_paymentStatus = view.findViewById(R.id.txtTitlePaymentStatus); txt_paymentStatus.setTypeface(fonts.getFont_bold());
        txt_value = view.findViewById(R.id.txtValue); txt_value.setTypeface(fonts.getFont_Regular());
        txt_nextVisitPurpose = view.findViewById(R.id.txtViewHeading_nextVisitPurpose); txt_nextVisitPurpose.setTypeface(fonts.getFont_Regular());
        txt_nextVisitFrom = view.findViewById(R.id.txtViewHeading_nextVisitFrom); txt_nextVisitFrom.setTypeface(fonts.getFont_Regular());
        txt_nextVisitStatus = view.findViewById(R.id.txtViewHeading_nextVisitStatus); txt_nextVisitStatus.setTypeface(fonts.getFont_Regular());
        txt_visitDatesFromOptional = view.findViewById(R.id.txtView_visitDatesFromOptional); txt_visitDatesFromOptional.setTypeface(fonts.getFont_Regular());
        txt_status = view.findViewById(R.id.txtViewHeading_status); txt_status.setTypeface(fonts.getFont_Regular());
        txt_from = view.findViewById(R.id.txtViewHeading_from); txt_from.setTypeface(fonts.getFont_Regular());

        txt_dueDate = view.findViewById(R.id.txtTitleDueDate); txt_dueDate.setTypeface(fonts.getFont_bold());
        txt_heading_nextVisit = view.findViewById(R.id.txtViewHead_nextVisit); txt_heading_nextVisit.setTypeface(fonts.getFont_Regular());
        txtViewHeading_thisVisit = view.findViewById(R.id.txtViewHead_thisVisit); txtViewHeading_thisVisit.setTypeface(fonts.getFont_Regular());
        txt_purpose = view.findViewById(R.id.txtViewHeading_purpose); txt_purpose.setTypeface(fonts.getFont_Regular());
        txt_visitPatietPurpose = view.findViewById(R.id.txtView_visitPatietPurpose); txt_visitPatietPurpose.setTypeface(fonts.getFont_Regular());
        txt_visitDates = view.findViewById(R.id.txtView_visitDates); txt_visitDates.setTypeface(fonts.getFont_Regular());
        lv_face_status = view.findViewById(R.id.imgView_visitStatus);
        imgView_visitStatusOptional = view.findViewById(R.id.imgView_visitStatusOptional);

        lv_myclinic_hide_show = view.findViewById(R.id.lv_myclinic_hide_show);
        lv_next_visit = view.findViewById(R.id.lv_next_visit);
        lineaLayout_visitPatientNotes = view.findViewById(R.id.lineaLayout_visitPatientNotes);
    }

    /**
     * Must run after bindViews, because both listeners attach to layouts found there: one opens
     * the next-visit dialog and the notes row opens the edit dialog for the current appointment.
     */
    private void bindClickListeners() {

        lv_myclinic_hide_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });

        lineaLayout_visitPatientNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog();
            }
        });
    }

    /**
     * Prefills the dialog from the existing next visit or from the shared calendar, and on save
     * either creates a new next visit linked to the current appointment or updates the linked one.
     */
    private void showAddDialog() {
        Dialog dialog = new Dialog(getActivity());
        CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_next_visit);
        TextView txt_title = dialog.findViewById(R.id.txt_template); txt_title.setTypeface(fonts.getFont_bold());
        edtTime = dialog.findViewById(R.id.edt_time); edtTime.setTypeface(fonts.getFont_Regular());
        edtDate = dialog.findViewById(R.id.edt_date); edtDate.setTypeface(fonts.getFont_Regular());
        edtNotes = dialog.findViewById(R.id.edt_notes); edtNotes.setTypeface(fonts.getFont_Regular());
        Button btn_save = dialog.findViewById(R.id.btn_save); btn_save.setTypeface(fonts.getFont_bold());
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel); btn_cancel.setTypeface(fonts.getFont_bold());

        // A non-empty next_visit_id means a next visit already exists, so its values fill the form
        // and the calendar moves to its date, which makes the pickers open there.
        if (currentAppointment.getNext_visit_id() != null && !currentAppointment.getNext_visit_id().equals("")) {
            nextAppointment = appointmentRepository.getAppointment(currentAppointment.getNext_visit_id());
            calendar.setTime(nextAppointment.getAppointment_date());
            // The Date's toString text is parsed with the rfc822DateFormat pattern and reformatted
            // to the short month-day-year pattern used in the field.
            edtDate.setText(DateUtils.changeDateFormat(DateUtils.rfc822DateFormat,DateUtils.shortMonthDayYearFormat, nextAppointment.getAppointment_date().toString()));
            edtTime.setText(nextAppointment.getAppointment_time());
            edtNotes.setText(nextAppointment.getAppointment_reason());
        } else {
            // With no next visit, the fields show whatever the calendar holds, which may still
            // carry a value set earlier by a picker.
            CommonUtils.setCalendarText(calendar,new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()), edtDate);
            edtTime.setText(new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(calendar.getTime()));
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        edtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time picker opens at the calendar's hour and minute; the final false
                // argument selects the 12-hour AM/PM mode.
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                new TimePickerDialog(getActivity(), timeSetListener, hour, minute, false).show();
            }
        });
        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed
                // through unchanged.
                new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creation path, taken when the current appointment has no linked next visit; the
                // new record is built only when the notes field has text.
                if (currentAppointment.getNext_visit_id() == null || currentAppointment.getNext_visit_id().equals("")) {

                    if (edtNotes.getText().toString() != null && CommonUtils.getTextLength(edtNotes) > 0) {
                        Appointment appointment = new Appointment();
                        // The new record gets an id from AppUtils.getRandonPatientId and the
                        // clinic id from the stored session.
                        appointment.setAppointment_id(AppUtils.getRandonPatientId());
                        appointment.setClinic_id(clinicSession.getClinicId());
                        appointment.setPatient_id(currentAppointment.getPatient_id());
                        appointment.setPatientsRealm(currentAppointment.getPatientsRealm());
                        // The date text shown in the field is parsed back into a Date with
                        // DateUtils.monthNameDayYearFormat.
                        appointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.monthNameDayYearFormat, edtDate.getText().toString()));
                        appointment.setAppointment_time(edtTime.getText().toString());
                        appointment.setAppointment_reason(edtNotes.getText().toString());
                        // Status "0" is the code fillData shows with the pending label and icon.
                        appointment.setAppointment_status("0");
                        appointment.setCreated_date(new Date());
                        appointment.setSync(true);
                        appointment.setIs_testdata(AppConstants.defaultZero + "");
                        appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        // The new record's last_visit_date points back to the date of the
                        // appointment it follows.
                        appointment.setLast_visit_date(currentAppointment.getAppointment_date());

                        // The new record is added before the current appointment's next_visit_id
                        // is set to its id in a separate transaction.
                        appointmentRepository.addAppointment(appointment);

                        // Changes to Realm records have to happen between beginTransaction and
                        // commitTransaction; Realm throws if a record it manages is changed
                        // outside a write transaction.
                        appointmentRepository.realm.beginTransaction();
                        currentAppointment.setNext_visit_id(appointment.getAppointment_id());
                        currentAppointment.setSync(true);
                        currentAppointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        appointmentRepository.realm.commitTransaction();
                        // Shows the next-visit section at once, without waiting for fillData.
                        lv_next_visit.setVisibility(View.VISIBLE);
                    }
                    edtNotes.setError(getResources().getString(R.string.required));
                    // fillData reloads the current appointment and points nextAppointment at the
                    // newly linked record, so the block below then writes the same dialog values
                    // into it.
                    fillData();
                }
                // Update path: copies the dialog's date, time and notes into nextAppointment,
                // resets its status to "0" and marks it for sync.
                if (edtNotes.getText().toString() != null && CommonUtils.getTextLength(edtNotes) > 0) {
                    appointmentRepository.realm.beginTransaction();
                    nextAppointment.setAppointment_status("0");
                    nextAppointment.setSync(true);
                    nextAppointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    nextAppointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.monthNameDayYearFormat, edtDate.getText().toString()));
                    nextAppointment.setAppointment_time(edtTime.getText().toString());
                    nextAppointment.setAppointment_reason(edtNotes.getText().toString());
                    appointmentRepository.realm.commitTransaction();
                }
                // An empty notes field keeps the dialog open with the required error; otherwise it
                // closes.
                if (CommonUtils.getTextLength(edtNotes) > 0) {
                    dialog.dismiss();
                } else {
                    edtNotes.setError(getResources().getString(R.string.required));
                }
                fillData();
            }
        });

        // Dialog width: wrap on tablets, derived from the screen width otherwise
        int width = CommonUtils.getDisplaySize(getActivity().getWindowManager().getDefaultDisplay()).x;
            // Copying the current window attributes first means only the width, height and gravity
            // set below change.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            if (BackupApplication.isTablet()) {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                // Every size argument is the screen width in pixels reported by
                // CommonUtils.getDisplaySize.
                lp.width = (int) CommonUtils.calculateWidth(width, width, width, 0.07, width, width, width);
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            CommonUtils.applyWindowParams(dialog.getWindow(), lp, 0, dialog);

    }

    /**
     * Reuses the next-visit layout with the status radio row made visible, and edits the current
     * appointment rather than the next visit.
     */
    private void showEditDialog() {
        Dialog dialog = new Dialog(getActivity());
        CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_next_visit);
        LinearLayout lv_radio = dialog.findViewById(R.id.linradio); lv_radio.setVisibility(View.VISIBLE);
        TextView txt_title = dialog.findViewById(R.id.txt_template); txt_title.setText(getResources().getString(R.string.strSyncupdate));
        edtTime = dialog.findViewById(R.id.edt_time);
        edtDate = dialog.findViewById(R.id.edt_date);
        edtNotes = dialog.findViewById(R.id.edt_notes);
        Button btn_save = dialog.findViewById(R.id.btn_save);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        RadioGroup radioGroup = dialog.findViewById(R.id.radioButton3);
        RadioButton radioPending = dialog.findViewById(R.id.radio);
        RadioButton radioFinish = dialog.findViewById(R.id.radioButton1);
        RadioButton radioCancel = dialog.findViewById(R.id.radioButton2);
        // Cleared on every open so that a choice from an earlier dialog is not carried over; if it
        // stays null, save keeps the stored status.
        selectedStatusLabel = null;

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                // RadioGroup reports -1 when the check is cleared, so only a real selection
                // updates the label.
                if (radioButton != null && checkedId > -1) {
                    selectedStatusLabel = radioButton.getText().toString();
                }
        }});

        txt_title.setTypeface(fonts.getFont_bold());
        edtTime.setTypeface(fonts.getFont_Regular());
        edtDate.setTypeface(fonts.getFont_Regular());
        edtNotes.setTypeface(fonts.getFont_Regular());
        btn_save.setTypeface(fonts.getFont_bold());
        btn_cancel.setTypeface(fonts.getFont_bold());

        // Without a current appointment the date and time fields fall back to the calendar's
        // value.
        if (currentAppointment != null && calendar != null) {
            if (currentAppointment.getAppointment_date() != null && currentAppointment.getAppointment_date().toString().length() > 0) {
                calendar.setTime(currentAppointment.getAppointment_date());
                // Same conversion as in the add dialog: Date.toString text is read with the RFC
                // 822 pattern and shown as month-day-year.
                edtDate.setText(DateUtils.changeDateFormat(DateUtils.rfc822DateFormat,DateUtils.shortMonthDayYearFormat, currentAppointment.getAppointment_date().toString()));
            } else {
                edtDate.setText(new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(calendar.getTime()));
            }
            if (currentAppointment.getAppointment_time().toString().length() > 0) {
                edtTime.setText(currentAppointment.getAppointment_time() + "");
            }

            if (currentAppointment.getAppointment_reason().toString().length() > 0) {
                // The stored reason is rendered as HTML; on save the field's plain text is written
                // back.
                edtNotes.setText(Html.fromHtml(currentAppointment.getAppointment_reason()));
            }

            if (currentAppointment.getAppointment_status().toString().length() > 0) {
               String status = currentAppointment.getAppointment_status().toString();

               // Codes map to radios as "0" Pending, "1" Finish and "3" Cancel, and any other
               // code, "2" for example, leaves no radio checked. Because the change listener is
               // already attached, checking a radio here also sets selectedStatusLabel to that
               // radio's text.
               if(status.equals("0")){
                radioPending.setChecked(true);}
               if(status.equals("1")){
                   radioFinish.setChecked(true);
               }
               if(status.equals("3")){
                  radioCancel.setChecked(true);
               }
            }
        }else{
            CommonUtils.setCalendarText(calendar,new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()), edtDate);
            CommonUtils.setCalendarText(calendar,new SimpleDateFormat("hh:mm aa", Locale.getDefault()), edtTime);
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        edtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                new TimePickerDialog(getActivity(), timeSetListener, hour, minute, false).show();
            }
        });
        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Appointment appoitment = currentAppointment;
                // The radio text is compared with the literal labels, for example "Cancelled"
                // gives "3"; any other or missing label falls back to the appointment's stored
                // status.
                if("Finish".equals(selectedStatusLabel)){
                    statusCode = "1";
                }else if("Pending".equals(selectedStatusLabel)){
                    statusCode = "0";
                }else if("Cancelled".equals(selectedStatusLabel)){
                    statusCode = "3";
                }else if (appoitment != null) {
                    statusCode = appoitment.getAppointment_status();
                }
                // The current appointment takes the dialog values and the chosen status inside one
                // transaction, and last_visit_date becomes the current UTC time.
                if (appoitment != null) {
                    if (edtNotes.getText().toString() != null && CommonUtils.getTextLength(edtNotes) > 0) {
                         appointmentRepository.realm.beginTransaction();
                        currentAppointment.setAppointment_status(statusCode);
                        currentAppointment.setSync(true);
                        currentAppointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        currentAppointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.monthNameDayYearFormat, edtDate.getText().toString()));
                        currentAppointment.setAppointment_time(edtTime.getText().toString());
                        currentAppointment.setAppointment_reason(edtNotes.getText().toString());
                        currentAppointment.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
                        appointmentRepository.realm.commitTransaction();
                    }
                    edtNotes.setError(getResources().getString(R.string.required));
                    fillData();
                }

                // The follow-up appointment built here is never stored
                if (edtNotes.getText().toString() != null && CommonUtils.getTextLength(edtNotes) > 0) {
                    Appointment appointment = new Appointment();
                    appointment.setAppointment_id(AppUtils.getRandonPatientId());
                    appointment.setClinic_id(clinicSession.getClinicId());
                    appointment.setPatient_id(currentAppointment.getPatient_id());
                    appointment.setPatientsRealm(currentAppointment.getPatientsRealm());
                    appointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.monthNameDayYearFormat, edtDate.getText().toString()));
                    appointment.setAppointment_time(edtTime.getText().toString());
                    appointment.setAppointment_reason(edtNotes.getText().toString());
                    appointment.setAppointment_status(statusCode);
                    appointment.setCreated_date(new Date());
                    appointment.setSync(true);
                    appointment.setIs_testdata(AppConstants.defaultZero + "");
                    appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    appointment.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
                    }
                // As in the add dialog, the dialog closes only when the notes field has text.
                if (CommonUtils.getTextLength(edtNotes) > 0) {
                    dialog.dismiss();
                } else {
                    edtNotes.setError(getResources().getString(R.string.required));
                }
                fillData();
            }
        });
        // Dialog width: wrap on tablets, derived from the screen width otherwise
        int width = CommonUtils.getDisplaySize(getActivity().getWindowManager().getDefaultDisplay()).x;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // As in the add dialog, only the width, height and gravity of the copied attributes
        // change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        if (BackupApplication.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) CommonUtils.calculateWidth(width, width, width, 0.07, width, width, width);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        CommonUtils.applyWindowParams(dialog.getWindow(), lp, 0, dialog);
    }

    /**
     * Writes the calendar's time into edtTime in 12-hour form with AM/PM; an hour of 14 and minute
     * of 5 show as "02:05 PM".
     */
    public void updateDisplayTimeLater() {
        CommonUtils.setCalendarText(calendar,new SimpleDateFormat("hh:mm aa", Locale.getDefault()), edtTime);
    }

    /**
     * Shared by both dialogs: it stores the picked time in hour, minute and the calendar, and then
     * refreshes whichever edtTime is current.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minOfDay) {
             hour = hourOfDay;
             minute = minOfDay;
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            updateDisplayTimeLater();
        }
    };

    /**
     * monthOfYear is zero-based, like Calendar.MONTH, so a value of 2 is March; the calendar is
     * updated and edtDate is reformatted.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDateText();
        }
    };

    /**
     * Formats the calendar's date with "MMM dd, yyyy", the same pattern the save handlers read
     * back through monthNameDayYearFormat.
     */
    private void updateDateText() {
        CommonUtils.setCalendarText(calendar,new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()), edtDate);
    }

    public void onDialogReady(Dialog dialog, View parentView) {
    }

    /**
     * Reloads the current appointment by appointmentId and shows its date, time, notes and status,
     * then does the same for the linked next visit. Any exception, such as a missing record, is
     * printed, and the remaining view updates are skipped.
     */
    public void fillData() {
        try {
            currentAppointment = appointmentRepository.getAppointment(appointmentId);
            // Date and time are joined with one space, with the date converted from its
            // Date.toString text to the short month-day-year pattern.
            txt_nextVisitStatus.setText(DateUtils.changeDateFormat(DateUtils.rfc822DateFormat,DateUtils.shortMonthDayYearFormat, currentAppointment.getAppointment_date().toString())+" "+ currentAppointment.getAppointment_time());
            txt_status.setText(Html.fromHtml(currentAppointment.getAppointment_reason()));

        // Unknown status codes are shown as pending
        switch (currentAppointment.getAppointment_status()) {
            case "0":
            default:
                // The pending label, yellow color and pending icon are the defaults for "0" and
                // for any unlisted code.
                txt_visitDatesFromOptional.setText(getResources().getString(R.string.strPatients));
                txt_visitDatesFromOptional.setTextColor(getResources().getColor(R.color.yellow));
                lv_face_status.setImageResource(R.drawable.check_pending_ico);
                // When DateUtils.isAfterToday returns true for the formatted date, the pending
                // display is replaced by the strEndDate label in red with the cancel icon.
                if(DateUtils.isAfterToday(DateUtils.changeDateFormat(DateUtils.rfc822DateFormat,DateUtils.shortMonthDayYearFormat, currentAppointment.getAppointment_date().toString()))) {
                    txt_visitDatesFromOptional.setText(getResources().getString(R.string.strEndDate));
                    txt_visitDatesFromOptional.setTextColor(getResources().getColor(R.color.billing_red));
                    lv_face_status.setImageResource(R.drawable.cancel);
                }
                break;
            // "1" shows the feedback label in green with the completed icon.
            case "1":
                txt_visitDatesFromOptional.setText(getResources().getString(R.string.strFeedback));
                txt_visitDatesFromOptional.setTextColor(getResources().getColor(R.color.green));
                lv_face_status.setImageResource(R.drawable.check_complete_ico);
                break;
            // "2" shows the strEndDate label in red but keeps the completed icon.
            case "2":
                txt_visitDatesFromOptional.setText(getResources().getString(R.string.strEndDate));
                txt_visitDatesFromOptional.setTextColor(getResources().getColor(R.color.billing_red));
                lv_face_status.setImageResource(R.drawable.check_complete_ico);
                break;
            // "3" shows the cancel label in gray.
            case "3":
                txt_visitDatesFromOptional.setText(getResources().getString(R.string.strCancel));
                txt_visitDatesFromOptional.setTextColor(getResources().getColor(R.color.gray));
                lv_face_status.setImageResource(R.drawable.check_completed_ico);
                break;

        }

            // The next-visit section is filled only when a link exists; otherwise its visibility
            // is left as it was.
            if (currentAppointment.getNext_visit_id() != null && !currentAppointment.getNext_visit_id().equals("")) {
                nextAppointment = appointmentRepository.getAppointment(currentAppointment.getNext_visit_id());
                lv_next_visit.setVisibility(View.VISIBLE);
                // Moves the shared calendar to the next visit's date, so the add dialog's pickers
                // open on it.
                calendar.setTime(nextAppointment.getAppointment_date());
                txt_purpose.setText(DateUtils.changeDateFormat(DateUtils.rfc822DateFormat,DateUtils.shortMonthDayYearFormat, nextAppointment.getAppointment_date().toString())+" "+nextAppointment.getAppointment_time());

                // Unknown status codes are shown as pending
                switch (nextAppointment.getAppointment_status()) {
                    case "0":
                    default:
                        txt_visitPatietPurpose.setText(getResources().getString(R.string.strPatients));
                        txt_visitPatietPurpose.setTextColor(getResources().getColor(R.color.yellow));
                        imgView_visitStatusOptional.setImageResource(R.drawable.check_pending_ico);
                        break;
                    case "1":
                        txt_visitPatietPurpose.setText(getResources().getString(R.string.strFeedback));
                        txt_visitPatietPurpose.setTextColor(getResources().getColor(R.color.green));
                        imgView_visitStatusOptional.setImageResource(R.drawable.check_complete_ico);
                        break;
                    case "2":
                        txt_visitPatietPurpose.setText(getResources().getString(R.string.strEndDate));
                        txt_visitPatietPurpose.setTextColor(getResources().getColor(R.color.billing_red));
                        imgView_visitStatusOptional.setImageResource(R.drawable.check_complete_ico);
                        break;
                    case "3":
                        txt_visitPatietPurpose.setText(getResources().getString(R.string.strCancel));
                        txt_visitPatietPurpose.setTextColor(getResources().getColor(R.color.gray));
                        imgView_visitStatusOptional.setImageResource(R.drawable.check_completed_ico);
                        break;

                }
                // The next visit's reason is shown as stored, while the current appointment's
                // reason is rendered as HTML.
                txt_visitDates.setText(nextAppointment.getAppointment_reason());
            }
            }catch(Exception e){
                e.printStackTrace();
            }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters: views are bound before listeners are attached to them, and fillData
        // needs both the repository from bindViews and the appointmentId read in onCreateView.
        super.onActivityCreated(savedInstanceState);
        bindViews(getView());
        bindClickListeners();
        fillData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Without arguments appointmentId stays null, and the lookup in fillData works with that
        // null id.
        if (getArguments() != null) {
            appointmentId = getArguments().getString(AppConstants.appointmentIdKey);
        }
        return inflater.inflate(R.layout.fragmentdates, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after closing lets bindViews create a new repository if the views are
        // bound again.
        if (appointmentRepository != null) {
            appointmentRepository.close();
            appointmentRepository = null;
        }
    }


}
