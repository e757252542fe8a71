/*
 * Shows one appointment and its linked follow-up appointment, and lets the user create the
 * follow-up or edit the appointment through two dialogs built on one layout. onCreateView reads
 * the appointment id from the fragment arguments. onActivityCreated then binds the views, attaches
 * the click handlers and calls fillData, which reloads both records from PatientDatabase and fills
 * in their dates, reasons and status colours. Both dialogs share one Calendar and the dateEdit,
 * timeEdit and notesEdit fields with the picker listeners, so the pickers write into whichever
 * dialog was opened last. Saves write to the records between transaction calls on
 * appointmentDb.realm and then call fillData again; the database is closed in onDestroy.
 */
package app.clinic.profile;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.resources6.MainApplication;
import app.realm.migration3.PatientDatabase;
import app.data.model.AppointmentItem;
import app.fonts.FontManager;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.clinic.core.util.DateUtils;
import app.util3.Utility;
import app.common.view.helper.CommonUtils;

/**
 * Shows fragmentdates.xml: displays a visit and its next visit, and lets the
 * user add a next visit or edit the current one.
 */
public class VisitDatesFragment extends Fragment {

    public FontManager fonts;
    public AppPreferences clinicInfo;
    /**
     * Created in bindViews only when still null, and closed and set to null in onDestroy, so an
     * instance that survives a view rebuild keeps its open database.
     */
    public PatientDatabase appointmentDb;
    /**
     * visitId comes from the fragment arguments, and fillData reloads the visit by it on every
     * call; newStatus holds the status code picked when the edit dialog is saved.
     */
    public String visitId, newStatus, selectedStatusText;

    /**
     * visit is reloaded by fillData; nextVisit is loaded only when visit has a non-empty
     * next_visit_id, and the add dialog's save writes into it.
     */
    public AppointmentItem visit, nextVisit;
    /**
     * Re-pointed to the fields of each dialog when it opens, so the picker listeners and save
     * handlers always act on the dialog that was opened most recently.
     */
    public EditText notesEdit, dateEdit, timeEdit;
    public TextView paymentStatusTitle, valueText, nextVisitPurposeLabel, nextVisitFromLabel, patientPurposeText, nextVisitStatusLabel, thisVisitFromText, statusLabel, visitDatesText,
            fromLabel, dueDateTitle, nextVisitHeading, thisVisitHeading, purposeLabel;
    /**
     * Shared by both dialogs, both picker listeners and fillData. fillData moves it to the
     * follow-up's date, so a picker opened afterwards starts on that date unless the dialog sets
     * it again.
     */
    public Calendar calendar = Calendar.getInstance();
    public int hourOfDay, minuteOfHour;
    public ImageView statusImage, optionalStatusImage;
    public LinearLayout nextVisitLayout, hideShowLayout, notesLayout;

    /**
     * Stores the picked hour and minute in the shared calendar and rewrites timeEdit from it. For
     * example, picking 14:30 sets HOUR_OF_DAY to 14 and MINUTE to 30, and timeEdit then reads
     * "02:30 PM" in an English locale.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int getHour, int getMinute) {
            hourOfDay = getHour;
            minuteOfHour = getMinute;
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minuteOfHour);
            updateDisplayTimeLater();
        }
    };
    /**
     * monthOfYear counts from zero, as Calendar.MONTH does, so it is stored as given; picking the
     * third month stores 2. The date field is then reformatted from the calendar.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            refreshDateField(VisitDatesFragment.this); // Update date display when the date changes
        }
    };

    /**
     * Show and sets data to next visit dialog. dialog shows date,time of visit
     * and notes.
     */
    private void showAddVisitDialog()
    {
        // Create custom dialog object
        final Dialog dialog = new Dialog(getActivity());

        CommonUtils.setDialogLayout(dialog, 1, false, true, R.layout.dialog_next_visit);

        TextView txtTemplate = (TextView) dialog.findViewById(R.id.txt_template);
        timeEdit = (EditText) dialog.findViewById(R.id.edt_time);
        dateEdit = (EditText) dialog.findViewById(R.id.edt_date);
        notesEdit = (EditText) dialog.findViewById(R.id.edt_notes);
        Button btnSave = (Button) dialog.findViewById(R.id.btn_save);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);

        // Set type faces
        txtTemplate.setTypeface(fonts.getFont_bold());
        timeEdit.setTypeface(fonts.getFont_Regular());
        dateEdit.setTypeface(fonts.getFont_Regular());
        notesEdit.setTypeface(fonts.getFont_Regular());
        btnSave.setTypeface(fonts.getFont_bold());
        btnCancel.setTypeface(fonts.getFont_bold());
        // Set defaults to edit texts.
        if (visit.getNext_visit_id() != null && !visit.getNext_visit_id().equals(""))
        {
            // A non-null, non-empty next_visit_id means a follow-up exists. Its stored date is
            // converted from realmDateFormat to mediumDateFormat for display, and the calendar is
            // moved to that date so the pickers open there.
            nextVisit = appointmentDb.getAppointment(visit.getNext_visit_id());
            calendar.setTime(nextVisit.getAppointment_date());
            dateEdit.setText(DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat,
                    nextVisit.getAppointment_date().toString()));
            timeEdit.setText(nextVisit.getAppointment_time());
            notesEdit.setText(nextVisit.getAppointment_reason());

        }
        else
        {
            // No follow-up yet: both fields show the calendar's current value, the date as "MMM
            // dd, yyyy" and the time as "hh:mm aa" in the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            CommonUtils.setFormattedText(calendar, sdf, dateEdit);
            SimpleDateFormat sdtf = new SimpleDateFormat("hh:mm aa", Locale.getDefault());

            timeEdit.setText(sdtf.format(calendar.getTime()));
        }

        // Event Listeners
        btnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        timeEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens at the calendar's current hour and minute; the false argument
                // selects the 12-hour view, which matches the "hh:mm aa" text.
                hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                minuteOfHour = calendar.get(Calendar.MINUTE);

                new TimePickerDialog(getActivity(), timeSetListener, hourOfDay, minuteOfHour, false).show();
            }
        });

        dateEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The date picker opens on the calendar's current year, month and day.
                new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR), calendar
                        .get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // On click Events.
        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Created new next visit.
                AppointmentItem appointment = null;
                Boolean TRUE = true;
                // No next visit yet: create one.
                if (visit.getNext_visit_id() == null || visit.getNext_visit_id().equals(""))
                {
                    // New visit
                    if (notesEdit.getText().toString() != null && CommonUtils.textLength(notesEdit) > 0)
                    {
                        // Runs only when the notes field has text. The new follow-up gets an id
                        // from Utility.getRandonPatientId, the clinic id from preferences, and the
                        // patient of the current visit.
                        appointment = new AppointmentItem();
                        appointment.setAppointment_id(Utility.getRandonPatientId());
                        appointment.setClinic_id(clinicInfo.getClinicId());
                        appointment.setPatient_id(visit.getPatient_id());
                        appointment.setPatientsRealm(visit.getPatientsRealm());
                        // The date text in the field is parsed with DateUtils.longDateFormat; the
                        // time and notes are stored exactly as typed.
                        appointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.longDateFormat,
                                dateEdit.getText().toString()));
                        appointment.setAppointment_time(timeEdit.getText().toString());
                        appointment.setAppointment_reason(notesEdit.getText().toString());
                        // Status "0" is the code that fillData shows as pending.
                        appointment.setAppointment_status("0");
                        appointment.setCreated_date(new Date());
                        appointment.setSync(TRUE);
                        appointment.setIs_testdata("" + AppConstants.nullIndex);
                        appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        // The follow-up records the current visit's own date as its last visit
                        // date.
                        appointment.setLast_visit_date(visit.getAppointment_date());
                        // The new item is stored first, and then the current visit is pointed at
                        // its id between beginTransaction and commitTransaction, with its sync
                        // flag and UTC modified date updated in the same step.
                        appointmentDb.addAppointment(appointment);

                        appointmentDb.realm.beginTransaction();
                        visit.setNext_visit_id(appointment.getAppointment_id());
                        visit.setSync(TRUE);
                        visit.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        appointmentDb.realm.commitTransaction();

                        // Makes the follow-up section visible at once, without waiting for
                        // fillData.
                        nextVisitLayout.setVisibility(View.VISIBLE);
                    }// notes edittext viod
                    notesEdit.setError(getResources().getString(R.string.required));
                    fillData();// if next id null
                }
                // Update next visit
                if (notesEdit.getText().toString() != null && CommonUtils.textLength(notesEdit) > 0)
                {
                    // When the notes have text, writes the dialog's date, time and notes to the
                    // follow-up, resets its status to "0", and marks it for sync with a fresh UTC
                    // modified date, all in one transaction.
                    appointmentDb.realm.beginTransaction();
                    nextVisit.setAppointment_status("0");
                    nextVisit.setSync(TRUE);
                    nextVisit.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    nextVisit.setAppointment_date(DateUtils.GetDateFromString(DateUtils.longDateFormat,
                            dateEdit.getText().toString()));
                    nextVisit.setAppointment_time(timeEdit.getText().toString());
                    nextVisit.setAppointment_reason(notesEdit.getText().toString());
                    appointmentDb.realm.commitTransaction();
                }
                // The dialog closes only when the notes have text; otherwise it stays open with
                // the required error on the notes field. fillData repaints the screen in both
                // cases.
                if (CommonUtils.textLength(notesEdit) > 0) {
                    dialog.dismiss();
                } else {
                    notesEdit.setError(getResources().getString(R.string.required));
                }
                fillData();

            }

        });

        // Size the dialog to the screen
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = CommonUtils.getDisplaySize(display);
        int width = point.x;
        LayoutParams layoutParams = new WindowManager.LayoutParams();

        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        // Tablets let the dialog wrap its content; phones take a width from
        // CommonUtils.computeDialogWidth, based on the screen width and 0.07. The height always
        // wraps, and the dialog is centred.
        if (MainApplication.isTablet())
        {
            layoutParams.width = LayoutParams.WRAP_CONTENT;
        }
        else
        {
            layoutParams.width = (int) CommonUtils.computeDialogWidth(width,
                    width, width, 0.07, width, width, width);
        }

        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        CommonUtils.applyWindowParams(dialog.getWindow(), layoutParams, 0,
                dialog);
    }

    /**
     * Show this on visit already added and clicks on his visit dates. In dialog
     * shows visit date,time and notes.
     */
    private void showEditVisitDialog()
    {
        // Create custom dialog object
        final Dialog dialog = new Dialog(getActivity());
        CommonUtils.setDialogLayout(dialog, 1, false, true, R.layout.dialog_next_visit);

        // The status radio row is shown only in this dialog, and the title is replaced with the
        // strSyncupdate string.
        LinearLayout liStatus = (LinearLayout) dialog.findViewById(R.id.linradio);
        liStatus.setVisibility(View.VISIBLE);
        TextView txtTemplate = (TextView) dialog.findViewById(R.id.txt_template);
        txtTemplate.setText(getResources().getString(R.string.strSyncupdate));
        timeEdit = (EditText) dialog.findViewById(R.id.edt_time);
        dateEdit = (EditText) dialog.findViewById(R.id.edt_date);
        notesEdit = (EditText) dialog.findViewById(R.id.edt_notes);
        Button btnSave = (Button) dialog.findViewById(R.id.btn_save);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        // Status like pending, completed, cancelled.
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioButton3);
        RadioButton radiobtnPending = (RadioButton) dialog.findViewById(R.id.radio);
        RadioButton radiobtnCompleted = (RadioButton) dialog.findViewById(R.id.radioButton1);
        RadioButton radiobtnCancelled = (RadioButton) dialog.findViewById(R.id.radioButton2);
        // Records the label of the checked button.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @SuppressLint("ResourceType")
			@Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is -1 when the group's selection is cleared; the guard skips that case
                // and a missing view. The listener is attached before the prefill below, so
                // checking a button during the prefill also records its label.
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                if (radioButton != null && checkedId > -1)
                {
                    selectedStatusText = radioButton.getText().toString();
                }
            }
        });

        txtTemplate.setTypeface(fonts.getFont_bold());
        timeEdit.setTypeface(fonts.getFont_Regular());
        dateEdit.setTypeface(fonts.getFont_Regular());
        notesEdit.setTypeface(fonts.getFont_Regular());
        btnSave.setTypeface(fonts.getFont_bold());
        btnCancel.setTypeface(fonts.getFont_bold());
        // Set defaults to edit texts.

        if (visit != null && calendar != null)
        {
            // Uses the stored date when there is one. Otherwise it uses the calendar's current
            // value, which fillData may already have moved to the follow-up's date.
            if (visit.getAppointment_date() != null && visit.getAppointment_date().toString().length() > 0)
            {
                calendar.setTime(visit.getAppointment_date());
                dateEdit.setText(DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat,
                        visit.getAppointment_date().toString()));
            }
            else
            {
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                dateEdit.setText(sdf.format(calendar.getTime()));
            }

            if (visit.getAppointment_time().toString().length() > 0)
            {
                timeEdit.setText(visit.getAppointment_time());
            }
            if (visit.getAppointment_reason().toString().length() > 0)
            {
                // The reason is rendered as HTML here, so any markup shows as formatted text;
                // saving later writes back the field's plain text.
                notesEdit.setText(Html.fromHtml(visit.getAppointment_reason()));
            }
            if (visit.getAppointment_status().toString().length() > 0)
            {
                String status = visit.getAppointment_status().toString();

                // Only codes "0", "1" and "3" check a button. Status "2", or any other code,
                // leaves all three unchecked, so a save keeps the stored code; for example "2"
                // stays "2".
                if (status.equals("0"))
                {
                    radiobtnPending.setChecked(true);
                }
                if (status.equals("1"))
                {
                    radiobtnCompleted.setChecked(true);
                }

                if (status.equals("3"))
                {
                    radiobtnCancelled.setChecked(true);
                }

            }
        }
        else
        {
            // Without a visit, both fields fall back to the calendar's current date and time.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            CommonUtils.setFormattedText(calendar, sdf, dateEdit);

            SimpleDateFormat sdtf = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
            CommonUtils.setFormattedText(calendar, sdtf, timeEdit);
        }

        // Event Listeners
        btnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        timeEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                minuteOfHour = calendar.get(Calendar.MINUTE);

                new TimePickerDialog(getActivity(), timeSetListener, hourOfDay, minuteOfHour, false).show();
            }
        });

        dateEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR), calendar
                        .get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // On click Events.
        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppointmentItem appointment = null;
                // Maps the checked radio button back to its code. With none checked, the stored
                // status is kept.
                int checkedId = radioGroup.getCheckedRadioButtonId();
                // Each radio button maps to one code: completed to "1", pending to "0" and
                // cancelled to "3".
                if (checkedId == radiobtnCompleted.getId())
                {
                    newStatus = "1";
                }
                else if (checkedId == radiobtnPending.getId())
                {
                    newStatus = "0";
                }
                else if (checkedId == radiobtnCancelled.getId())
                {
                    newStatus = "3";
                }
                else if (visit != null)
                {
                    newStatus = visit.getAppointment_status();
                }
                if (visit != null)
                {
                    // Update this visit
                    if (notesEdit.getText().toString() != null && CommonUtils.textLength(notesEdit) > 0)
                    {
                        // Writes the chosen status, the date parsed with DateUtils.longDateFormat,
                        // the time and the notes to this visit in one transaction. Its last visit
                        // date is set to the current UTC time rather than to a visit date.
                        appointmentDb.realm.beginTransaction();
                        visit.setAppointment_status(newStatus);
                        visit.setSync(true);
                        visit.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        visit.setAppointment_date(DateUtils.GetDateFromString(DateUtils.longDateFormat,
                                dateEdit.getText().toString()));
                        visit.setAppointment_time(timeEdit.getText().toString());
                        visit.setAppointment_reason(notesEdit.getText().toString());
                        visit.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
                        appointmentDb.realm.commitTransaction();
                    }
                    notesEdit.setError(getResources().getString(R.string.required));
                    fillData();
                }

                // Build a new appointment from the dialog fields
                if (notesEdit.getText().toString() != null && CommonUtils.textLength(notesEdit) > 0)// notes edittext void condition
                {

                    appointment = new AppointmentItem();
                    appointment.setAppointment_id(Utility.getRandonPatientId());
                    appointment.setClinic_id(clinicInfo.getClinicId());
                    appointment.setPatient_id(visit.getPatient_id());
                    appointment.setPatientsRealm(visit.getPatientsRealm());
                    appointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.longDateFormat,
                            dateEdit.getText().toString()));
                    appointment.setAppointment_time(timeEdit.getText().toString());
                    appointment.setAppointment_reason(notesEdit.getText().toString());
                    appointment.setAppointment_status(newStatus);
                    appointment.setCreated_date(new Date());
                    appointment.setSync(true);
                    appointment.setIs_testdata("" + AppConstants.nullIndex);
                    appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    appointment.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
                }
                // As in the add dialog, the dialog closes only when the notes have text, and the
                // screen is refreshed either way.
                if (CommonUtils.textLength(notesEdit) > 0) {
                    dialog.dismiss();
                } else {
                    notesEdit.setError(getResources().getString(R.string.required));
                }
                fillData();
            }
        });

        // Size the dialog to the screen
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = CommonUtils.getDisplaySize(display);
        int width = point.x;
        LayoutParams layoutParams = new WindowManager.LayoutParams();

        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        // Same sizing as the add dialog: tablets wrap the content, phones use the computed width,
        // and the dialog is centred with a wrapped height.
        if (MainApplication.isTablet())
        {
            layoutParams.width = LayoutParams.WRAP_CONTENT;
        }
        else
        {
            layoutParams.width = (int) CommonUtils.computeDialogWidth(width,
                    width, width, 0.07, width, width, width);
        }
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        CommonUtils.applyWindowParams(dialog.getWindow(), layoutParams, 0,
                dialog);
    }

    //Refresh date field.
    public static void refreshDateField(VisitDatesFragment instance) {
        // Static forwarders let the anonymous listeners reach the private display and dialog
        // methods through an explicit instance.
        instance.updateDateDisplay();

    }

    // Open add visit dialog.
    public static void openAddVisitDialog(VisitDatesFragment instance) {
        instance.showAddVisitDialog();
    }

    // Open edit visit dialog
    public static void openEditVisitDialog(VisitDatesFragment instance) {
        instance.showEditVisitDialog();
    }

    /**
     * Stores the given Bundle as the fragment arguments; onCreateView later reads the appointment
     * id from them under AppConstants.appointmentIdKey.
     */
    public static VisitDatesFragment getInstance(Bundle data) {
        VisitDatesFragment visitDatesFragment = new VisitDatesFragment();
        visitDatesFragment.setArguments(data);
        return visitDatesFragment;
    }

    /**
     * Needs the inflated fragment view, so it runs from onActivityCreated after onCreateView has
     * returned the layout. Every view it looks up is used later by fillData and setClickListeners.
     */
    private void bindViews(View view) {
        fonts = new FontManager(getActivity());
        clinicInfo = new AppPreferences();
        // Reuses an open database across repeated binds and opens a new one only after onDestroy
        // has cleared it.
        if (appointmentDb == null)
        {
            appointmentDb = new PatientDatabase();
        }
        paymentStatusTitle = (TextView) view
                .findViewById(R.id.txtTitlePaymentStatus);
        valueText = (TextView) view.findViewById(R.id.txtValue);

        nextVisitPurposeLabel = (TextView) view
                .findViewById(R.id.txtViewHeading_nextVisitPurpose);
        nextVisitFromLabel = (TextView) view
                .findViewById(R.id.txtViewHeading_nextVisitFrom);
        nextVisitStatusLabel = (TextView) view
                .findViewById(R.id.txtViewHeading_nextVisitStatus);

        thisVisitFromText = (TextView) view
                .findViewById(R.id.txtView_visitDatesFromOptional);
        statusLabel = (TextView) view
                .findViewById(R.id.txtViewHeading_status);

        dueDateTitle = (TextView) view.findViewById(R.id.txtTitleDueDate);
        nextVisitHeading = (TextView) view.findViewById(R.id.txtViewHead_nextVisit);
        thisVisitHeading = (TextView) view.findViewById(R.id.txtViewHead_thisVisit);
        purposeLabel = (TextView) view.findViewById(R.id.txtViewHeading_purpose);
        patientPurposeText = (TextView) view.findViewById(R.id.txtView_visitPatietPurpose);
        visitDatesText = (TextView) view.findViewById(R.id.txtView_visitDates);
        fromLabel = (TextView) view.findViewById(R.id.txtViewHeading_from);

        // Status image.
        statusImage = (ImageView) view
                .findViewById(R.id.imgView_visitStatus);
        optionalStatusImage = (ImageView) view.findViewById(R.id.imgView_visitStatusOptional);
        // Set fonts.
        paymentStatusTitle.setTypeface(fonts.getFont_bold());
        valueText.setTypeface(fonts.getFont_Regular());
        nextVisitPurposeLabel.setTypeface(fonts.getFont_Regular());
        nextVisitFromLabel.setTypeface(fonts.getFont_Regular());
        nextVisitStatusLabel.setTypeface(fonts.getFont_Regular());
        thisVisitFromText.setTypeface(fonts.getFont_Regular());
        statusLabel.setTypeface(fonts.getFont_Regular());
        fromLabel.setTypeface(fonts.getFont_Regular());

        dueDateTitle.setTypeface(fonts.getFont_bold());
        nextVisitHeading.setTypeface(fonts.getFont_Regular());
        thisVisitHeading.setTypeface(fonts.getFont_Regular());
        purposeLabel.setTypeface(fonts.getFont_Regular());
        patientPurposeText.setTypeface(fonts.getFont_Regular());
        visitDatesText.setTypeface(fonts.getFont_Regular());

        // Linear Layout
        hideShowLayout = (LinearLayout) view.findViewById(R.id.lv_myclinic_hide_show);
        nextVisitLayout = (LinearLayout) view.findViewById(R.id.lv_next_visit);
        notesLayout = (LinearLayout) view.findViewById(R.id.lineaLayout_visitPatientNotes);

    }

    /**
     * Must run after bindViews, because it attaches handlers to the layouts found there: the
     * hide/show row opens the add dialog and the notes row opens the edit dialog.
     */
    private void setClickListeners() {
        hideShowLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openAddVisitDialog(VisitDatesFragment.this);
            }
        });
        notesLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openEditVisitDialog(VisitDatesFragment.this);
            }
        });

    }

    /**
     * Rewrites the open dialog's date field from the shared calendar as "MMM dd, yyyy" in the
     * default locale.
     */
    private void updateDateDisplay() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        CommonUtils.setFormattedText(calendar, sdf, dateEdit);
    }

    public void onDialogBound(Dialog dialog, View viewinflated) {
    }

    /**
     * Reloads the visit by visitId on every call, so the screen shows what the last save wrote.
     * Despite their names, nextVisitStatusLabel gets this visit's date and time and statusLabel
     * gets this visit's reason as rendered HTML.
     */
    public void fillData() {
        try {
            visit = appointmentDb.getAppointment(visitId);
            nextVisitStatusLabel.setText(DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat,
                    visit.getAppointment_date().toString()) + " " + visit.getAppointment_time());
            statusLabel.setText(Html.fromHtml(visit.getAppointment_reason()));

            // Any unknown status is shown as pending.
            switch (visit.getAppointment_status()) {
                case "0":
                default:
                    thisVisitFromText.setText(getResources().getString(R.string.strPatients));
                    thisVisitFromText.setTextColor(getResources().getColor(R.color.yellow));
                    statusImage.setImageResource(R.drawable.check_pending_ico);
                    // A pending or unknown status is shown in red with the cancel icon when
                    // DateUtils.isAfterToday returns true for the visit's date, converted to
                    // mediumDateFormat.
                    if (DateUtils.isAfterToday(DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat,
                            visit.getAppointment_date().toString())))
                    {
                        thisVisitFromText.setText(getResources().getString(R.string.strEndDate));
                        thisVisitFromText.setTextColor(getResources().getColor(R.color.billing_red));
                        statusImage.setImageResource(R.drawable.cancel);
                    }
                    break;
                case "1":
                    thisVisitFromText.setText(getResources().getString(R.string.strFeedback));
                    thisVisitFromText.setTextColor(getResources().getColor(R.color.green));
                    statusImage.setImageResource(R.drawable.check_complete_ico);
                    break;
                // Status "2" uses the end-date text in red with the complete icon, and "3" uses
                // the cancel text in grey.
                case "2":
                    thisVisitFromText.setText(getResources().getString(R.string.strEndDate));
                    thisVisitFromText.setTextColor(getResources().getColor(R.color.billing_red));
                    statusImage.setImageResource(R.drawable.check_complete_ico);
                    break;
                case "3":
                    thisVisitFromText.setText(getResources().getString(R.string.strCancel));
                    thisVisitFromText.setTextColor(getResources().getColor(R.color.gray));
                    statusImage.setImageResource(R.drawable.check_completed_ico);
                    break;
            }

            // Next Visits
            if (visit.getNext_visit_id() != null && !visit.getNext_visit_id().equals(""))
            {
                // When a follow-up is linked, its section is shown, the calendar moves to its
                // date, and purposeLabel and visitDatesText get its date, time and reason. Its
                // status uses the same colour mapping as above, without the date check.
                nextVisit = appointmentDb.getAppointment(visit.getNext_visit_id());
                nextVisitLayout.setVisibility(View.VISIBLE);
                calendar.setTime(nextVisit.getAppointment_date());
                purposeLabel.setText(DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, nextVisit.getAppointment_date().toString()) + " "
                        + nextVisit.getAppointment_time());
                switch (nextVisit.getAppointment_status()) {
                    case "0":
                    default:
                        patientPurposeText.setText(getResources().getString(R.string.strPatients));
                        patientPurposeText.setTextColor(getResources().getColor(R.color.yellow));
                        optionalStatusImage.setImageResource(R.drawable.check_pending_ico);
                        break;
                    case "1":
                        patientPurposeText.setText(getResources().getString(R.string.strFeedback));
                        patientPurposeText.setTextColor(getResources().getColor(R.color.green));
                        optionalStatusImage.setImageResource(R.drawable.check_complete_ico);
                        break;
                    case "2":
                        patientPurposeText.setText(getResources().getString(R.string.strEndDate));
                        patientPurposeText.setTextColor(getResources().getColor(R.color.billing_red));
                        optionalStatusImage.setImageResource(R.drawable.check_complete_ico);
                        break;
                    case "3":
                        patientPurposeText.setText(getResources().getString(R.string.strCancel));
                        patientPurposeText.setTextColor(getResources().getColor(R.color.gray));
                        optionalStatusImage.setImageResource(R.drawable.check_completed_ico);
                        break;
                }
                visitDatesText.setText(nextVisit.getAppointment_reason());
            }

        }catch(Exception e){
            // Any exception, such as a null date or status reaching toString or the switch, is
            // only printed. The views not yet reached keep their earlier contents.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: views must be bound before click handlers are attached and before
        // fillData writes to them.
        bindViews(getView());
        setClickListeners();
        fillData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments visitId stays null, and the lookup in fillData uses that null id.
        if (getArguments() != null) {
            visitId = getArguments().getString(AppConstants.appointmentIdKey);
        }
        return inflater.inflate(R.layout.fragmentdates, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference lets bindViews open a fresh database if the fragment is used
        // again.
        if (appointmentDb != null) {
            appointmentDb.close();
            appointmentDb = null;
        }
    }

    /**
     * Rewrites the open dialog's time field from the shared calendar as "hh:mm aa" in the default
     * locale.
     */
    public void updateDisplayTimeLater() {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        CommonUtils.setFormattedText(calendar, sdf, timeEdit);
    }
}
