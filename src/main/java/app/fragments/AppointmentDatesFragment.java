/*
 * Shows one appointment's date, time, reason and status, plus those of the follow-up visit it
 * links to, and lets the user edit either one through a dialog built from the same layout.
 * onCreateView reads the appointment id from the fragment arguments. onActivityCreated then binds
 * the views and click handlers and calls fillData, which reloads both appointments from the
 * DatabaseHelper and repaints the labels. Both dialogs write into the same three input fields and
 * the one shared Calendar, and the picker listeners update that Calendar and then re-render the
 * inputs. Saves change the stored appointments inside begin/commit transaction pairs on the
 * helper's realm and end by calling fillData again; onDestroy closes the helper.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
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

import app.shared.ui.helpers.CommonUtils;
import app.resources.DeviceUtils;
import app.font.FontManager;
import app.database.DatabaseHelper;
import app.model2.Appointment;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.clinic.core.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Fragment whose screen state lives in public fields shared by the lifecycle callbacks, the two
 * dialogs and the picker listeners.
 */
public class AppointmentDatesFragment extends Fragment {

    /**
     * Read-only labels looked up once in bindViews; fillData writes the date, reason and status
     * text into them.
     */
    public TextView paymentStatusTitle, valueText, dueDateTitle, optionalFromText, reasonText, fromHeading;
    public TextView nextVisitFromHeading, nextVisitStatusHeading, nextVisitPurposeHeading;
    public TextView nextVisitHeading, thisVisitHeading, nextVisitDateTimeText, patientPurposeText, visitDatesText;
    public ImageView visitStatusImage, optionalStatusImage;
    /**
     * Inputs of whichever dialog was opened last. Each dialog reassigns these fields, so the
     * picker listeners and save handlers always act on the most recent dialog's views.
     */
    public EditText timeInput, dateInput, notesInput;
    public LinearLayout hideShowLayout, patientNotesLayout, nextVisitLayout;


    /**
     * Helpers set up in bindViews; the database helper is kept until onDestroy closes it and sets
     * it to null.
     */
    public FontManager fontProvider;
    public AppPreferences clinicInfo;
    public DatabaseHelper appointmentDatabase;
    /**
     * Key of the appointment this screen shows, read from the fragment arguments in onCreateView;
     * fillData reloads currentAppointment by it on every refresh.
     */
    public String appointmentId;
    /**
     * currentAppointment is reloaded by fillData. nextAppointment is loaded only when
     * currentAppointment carries a non-empty next_visit_id.
     */
    public Appointment currentAppointment, nextAppointment;

    /**
     * Seed values for the time picker, read from calendar just before it opens and overwritten by
     * the picked values.
     */
    public int hour;
    public int minute;
    /**
     * Single Calendar shared by both dialogs, both pickers and fillData; whoever writes it last
     * decides what the next picker opens on and what gets formatted into the inputs.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * selectedStatusText holds the label of the radio button last checked; statusCode holds the
     * code the this-visit save chooses from the checked button.
     */
    public String selectedStatusText, statusCode;

    /**
     * Time picker callback: stores the picked hour (0-23) and minute, moves calendar to them, and
     * rewrites timeInput from calendar.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int selHour, int selMinute) {
            hour = selHour;
            minute = selMinute;
            // HOUR_OF_DAY takes the 24-hour value the picker reports, so 15:05 stays 15:05 even
            // though the picker was opened in 12-hour mode.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            // Renders the updated calendar as "hh:mm aa", e.g. 15:05 becomes "03:05 PM".
            updateDisplayTimeLater();
        }
    };

    /**
     * Date picker callback: copies the picked day into calendar and rewrites dateInput. The time
     * fields of calendar are left as they were.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based like Calendar.MONTH, so it is stored without adjustment.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            setDateLabel();
        }
    };

    /**
     * Formats calendar as "MMM dd, yyyy" in the default locale into dateInput, e.g. "Mar 07, 2021"
     * in an English locale.
     */
    private void setDateLabel() {
        CommonUtils.setFormattedText(calendar, new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()), dateInput);
    }

    /**
     * Factory that attaches the caller's bundle; onCreateView later reads the appointment id from
     * it under AppConstants.appointmentIdKey.
     */
    public static AppointmentDatesFragment getInstance(Bundle args) {
        AppointmentDatesFragment fragment = new AppointmentDatesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks up the summary labels and clickable rows in the fragment's root view and applies the
     * bold or regular font to each label.
     */
    private void bindViews(View root) {

        fontProvider = new FontManager(getActivity());
        clinicInfo = new AppPreferences();
        // The helper is created only if none exists yet, so a later call to bindViews keeps the
        // helper that is already open.
        if (appointmentDatabase == null) {
            appointmentDatabase = new DatabaseHelper();
        }
        paymentStatusTitle = root.findViewById(R.id.txtTitlePaymentStatus);
        valueText = root.findViewById(R.id.txtValue);
        nextVisitPurposeHeading = root.findViewById(R.id.txtViewHeading_nextVisitPurpose);
        nextVisitFromHeading = root.findViewById(R.id.txtViewHeading_nextVisitFrom);
        nextVisitStatusHeading = root.findViewById(R.id.txtViewHeading_nextVisitStatus);
        optionalFromText = root.findViewById(R.id.txtView_visitDatesFromOptional);
        reasonText = root.findViewById(R.id.txtViewHeading_status);
        dueDateTitle = root.findViewById(R.id.txtTitleDueDate);
        nextVisitHeading = root.findViewById(R.id.txtViewHead_nextVisit);
        thisVisitHeading = root.findViewById(R.id.txtViewHead_thisVisit);
        nextVisitDateTimeText = root.findViewById(R.id.txtViewHeading_purpose);
        patientPurposeText = root.findViewById(R.id.txtView_visitPatietPurpose);
        visitDatesText = root.findViewById(R.id.txtView_visitDates);
        fromHeading = root.findViewById(R.id.txtViewHeading_from);
        visitStatusImage = root.findViewById(R.id.imgView_visitStatus);
        optionalStatusImage = root.findViewById(R.id.imgView_visitStatusOptional);

        // Headings get the bold face and value text the regular face.
        paymentStatusTitle.setTypeface(fontProvider.getFont_bold());
        valueText.setTypeface(fontProvider.getFont_Regular());
        nextVisitPurposeHeading.setTypeface(fontProvider.getFont_Regular());
        nextVisitFromHeading.setTypeface(fontProvider.getFont_Regular());
        nextVisitStatusHeading.setTypeface(fontProvider.getFont_Regular());
        optionalFromText.setTypeface(fontProvider.getFont_Regular());
        reasonText.setTypeface(fontProvider.getFont_Regular());
        fromHeading.setTypeface(fontProvider.getFont_Regular());
        dueDateTitle.setTypeface(fontProvider.getFont_bold());
        nextVisitHeading.setTypeface(fontProvider.getFont_Regular());
        thisVisitHeading.setTypeface(fontProvider.getFont_Regular());
        nextVisitDateTimeText.setTypeface(fontProvider.getFont_Regular());
        patientPurposeText.setTypeface(fontProvider.getFont_Regular());
        visitDatesText.setTypeface(fontProvider.getFont_Regular());

        // Two clickable rows open the dialogs. nextVisitLayout is shown by fillData once a
        // follow-up visit is linked.
        hideShowLayout = root.findViewById(R.id.lv_myclinic_hide_show);
        nextVisitLayout = root.findViewById(R.id.lv_next_visit);
        patientNotesLayout = root.findViewById(R.id.lineaLayout_visitPatientNotes);

    }

    /**
     * Must run after bindViews, since both rows are null until then. The first row opens the
     * next-visit dialog and the second opens the this-visit dialog.
     */
    private void bindClickListeners() {
        hideShowLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openNextVisitDialog(AppointmentDatesFragment.this);
            }
        });

        patientNotesLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openThisVisitDialog(AppointmentDatesFragment.this);
            }
        });
    }


    /**
     * Static entry points that only forward to the private dialog builders of the given fragment.
     */
    public static void openNextVisitDialog(AppointmentDatesFragment fragment) {
        fragment.showNextVisitDialog();
    }

    public static void openThisVisitDialog(AppointmentDatesFragment fragment) {
        fragment.showThisVisitDialog();
    }

    /**
     * Builds the next-visit dialog. When a follow-up is already linked, it pre-fills that
     * follow-up and save updates it. Otherwise it pre-fills from calendar and save creates a new
     * appointment and links it to currentAppointment. It reads currentAppointment, so fillData
     * must have loaded it first.
     */
    private void showNextVisitDialog() {
        final Dialog dialog = new Dialog(getActivity());

        // Both dialogs use dialog_next_visit; this one leaves the status radio row as the layout
        // defines it.
        CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_next_visit);

        TextView title = dialog.findViewById(R.id.txt_template);
        // These assignments replace the shared input fields, so the picker listeners now write
        // into this dialog.
        timeInput = dialog.findViewById(R.id.edt_time);
        dateInput = dialog.findViewById(R.id.edt_date);
        notesInput = dialog.findViewById(R.id.edt_notes);
        Button saveButton = dialog.findViewById(R.id.btn_save);
        Button cancelButton = dialog.findViewById(R.id.btn_cancel);

        title.setTypeface(fontProvider.getFont_bold());
        timeInput.setTypeface(fontProvider.getFont_Regular());
        dateInput.setTypeface(fontProvider.getFont_Regular());
        notesInput.setTypeface(fontProvider.getFont_Regular());
        saveButton.setTypeface(fontProvider.getFont_bold());
        cancelButton.setTypeface(fontProvider.getFont_bold());

        // A null or empty next_visit_id both count as no follow-up being linked.
        if (currentAppointment.getNext_visit_id() != null && !(currentAppointment.getNext_visit_id().equals(""))) {

            // Loads the linked follow-up and points calendar at its date, so the pickers open on
            // that day.
            nextAppointment = appointmentDatabase.getAppointment(currentAppointment.getNext_visit_id());
            // The stored Date's toString text is converted from rawDateFormat to shortDateFormat
            // for display.
            calendar.setTime(nextAppointment.getAppointment_date());
            dateInput.setText(DateUtils.changeDateFormat(DateUtils.rawDateFormat,
                    DateUtils.shortDateFormat, nextAppointment.getAppointment_date().toString()));
            timeInput.setText(nextAppointment.getAppointment_time());
            notesInput.setText(nextAppointment.getAppointment_reason());
        } else {
            // Without a follow-up the inputs show calendar's current value: the time it was
            // created, or whatever fillData or an earlier picker last set.
            CommonUtils.setFormattedText(calendar, new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()), dateInput);
            timeInput.setText(new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(calendar.getTime()));
        }





        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The picker opens on calendar's time and reports back through timeSetListener. The false
        // argument selects 12-hour mode.
        timeInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                new TimePickerDialog(
                        getActivity(), timeSetListener, hour, minute, false
                ).show();
            }
        });

        // The picker opens on calendar's date and reports back through dateSetListener.
        dateInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DatePickerDialog(
                        getActivity(), dateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                ).show();
            }
        });

        // Save: non-empty notes are required. An unlinked visit gets a new follow-up created and
        // linked, and the follow-up's fields are then rewritten from the inputs. The dialog closes
        // only once notes are present.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This branch runs only when no follow-up is linked yet.
                if (currentAppointment.getNext_visit_id() == null ||
                        currentAppointment.getNext_visit_id().equals("")) {


                    // Notes count as filled when CommonUtils.textLength reports more than zero
                    // characters.
                    if (notesInput.getText().toString() != null &&
                            CommonUtils.textLength(notesInput) > 0) {

                        Appointment appointment = new Appointment();

                        // The new follow-up gets a fresh id from AppUtility.getRandonPatientId,
                        // and copies clinic, patient id and patient link from the current
                        // appointment.
                        appointment.setAppointment_id(AppUtility.getRandonPatientId());
                        appointment.setClinic_id(clinicInfo.getClinicId());
                        appointment.setPatient_id(currentAppointment.getPatient_id());
                        appointment.setPatientsRealm(currentAppointment.getPatientsRealm());

                        // The typed date is parsed with longDateFormat and the time is stored as
                        // the literal input text, e.g. "03:05 PM".
                        appointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.longDateFormat, dateInput.getText().toString()));
                        appointment.setAppointment_time(timeInput.getText().toString());
                        appointment.setAppointment_reason(notesInput.getText().toString());
                        // A new follow-up always starts with status "0", the value fillData draws
                        // with the check_pending_ico image.
                        appointment.setAppointment_status("0");
                        appointment.setCreated_date(new Date());
                        appointment.setSync(true);
                        appointment.setIs_testdata(AppConstants.noneValue + "");
                        appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        // The follow-up's last visit date is the current appointment's own date.
                        appointment.setLast_visit_date(currentAppointment.getAppointment_date());

                        //add """""next_visit""""" data
                        appointmentDatabase.addAppointment(appointment);
                        // addAppointment runs before the transaction opens. Only the edits to
                        // currentAppointment below sit between begin and commit.
                        appointmentDatabase.realm.beginTransaction();

                        // Linking the new id here makes the next opening of this dialog take the
                        // update path at the top instead of creating another follow-up.
                        currentAppointment.setNext_visit_id(appointment.getAppointment_id());
                        currentAppointment.setSync(true);
                        currentAppointment.setModified_date(DateUtils.getUTCdatetimeAsDate());

                        appointmentDatabase.realm.commitTransaction();
                        // Reveals the follow-up row at once; fillData below then fills its text.
                        nextVisitLayout.setVisibility(View.VISIBLE);
                    }
                    notesInput.setError(getResources().getString(R.string.required));

                    fillData();
                }
                // Writes the inputs into nextAppointment. Status is set to "0" and the sync flag
                // and modified time are refreshed, all within one transaction.
                if (notesInput.getText().toString() != null &&
                        CommonUtils.textLength(notesInput) > 0) {

                    appointmentDatabase.realm.beginTransaction();
                    nextAppointment.setAppointment_status("0");

                    nextAppointment.setSync(true);
                    nextAppointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    // The date goes through the same longDateFormat parse as on creation, so both
                    // paths store the same kind of value.
                    nextAppointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.longDateFormat,
                            dateInput.getText().toString()));
                    nextAppointment.setAppointment_time(timeInput.getText().toString());
                    nextAppointment.setAppointment_reason(notesInput.getText().toString());
                    appointmentDatabase.realm.commitTransaction();

                }
                // The dialog is dismissed only when the notes were filled in; otherwise it stays
                // open with the required error.
                if (CommonUtils.textLength(notesInput) > 0) {
                    dialog.dismiss();
                } else {
                    notesInput.setError(getResources().getString(R.string.required));
                }
                fillData();
            }
        });

        // Dialog width: tablets wrap the content. Phones use a width that CommonUtils.computeWidth
        // derives from the display width with factor 0.07. Height always wraps and the window is
        // centred.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = CommonUtils.getDisplaySize(display).x;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        if (DeviceUtils.isTablet()) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) CommonUtils.computeWidth(
                    width, width, width, 0.07,
                    width, width, width);
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        // Applies the computed layout params to the dialog window and shows it through
        // CommonUtils.
        CommonUtils.showWithLayout(dialog.getWindow(), lp, 0, dialog);
    }


    /**
     * Builds the dialog that edits the current appointment itself: date, time, notes and a status
     * chosen by radio button. Save writes these into currentAppointment in one transaction, then
     * refreshes through fillData.
     */
    private void showThisVisitDialog() {
        final Dialog dialog = new Dialog(getActivity());

        // Same layout as the next-visit dialog, but the radio row (linradio) is made visible and
        // the title is replaced.
        CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_next_visit);


        LinearLayout linearLayout = dialog.findViewById(R.id.linradio);
        linearLayout.setVisibility(View.VISIBLE);
        TextView title = dialog.findViewById(R.id.txt_template);
        title.setText(getResources().getString(R.string.strSyncupdate));
        timeInput = dialog.findViewById(R.id.edt_time);
        dateInput = dialog.findViewById(R.id.edt_date);
        notesInput = dialog.findViewById(R.id.edt_notes);
        Button saveButton = dialog.findViewById(R.id.btn_save);
        Button cancelButton = dialog.findViewById(R.id.btn_cancel);

        // The ids do not line up with the variable names: radioButton2 is R.id.radioButton1 and
        // radioButton3 is R.id.radioButton2. The status mapping below goes by the variables.
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioButton3);
        RadioButton radioButton1 = (RadioButton) dialog.findViewById(R.id.radio);
        RadioButton radioButton2 = (RadioButton) dialog.findViewById(R.id.radioButton1);
        RadioButton radioButton3 = (RadioButton) dialog.findViewById(R.id.radioButton2);

        // Records the text of the checked button in selectedStatusText each time the checked
        // button changes.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()

        {

            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                RadioButton radioButton = group.findViewById(checkedId);
                // A cleared group reports checkedId -1. That event is ignored.
                if (radioButton != null && checkedId > -1) {
                    selectedStatusText = radioButton.getText().toString();
                }


            }

        });

        title.setTypeface(fontProvider.getFont_bold());
        timeInput.setTypeface(fontProvider.getFont_Regular());
        dateInput.setTypeface(fontProvider.getFont_Regular());
        notesInput.setTypeface(fontProvider.getFont_Regular());
        saveButton.setTypeface(fontProvider.getFont_bold());
        cancelButton.setTypeface(fontProvider.getFont_bold());

        // Pre-fills from the stored appointment when one is loaded; the else branch formats
        // calendar into both inputs instead.
        if (currentAppointment != null && calendar != null) {
            // calendar is moved to the stored date so the pickers open on it. It stays unchanged
            // when no date is stored.
            if (currentAppointment.getAppointment_date() != null && (currentAppointment.getAppointment_date().toString().length() > 0)) {
                calendar.setTime(currentAppointment.getAppointment_date());
                dateInput.setText(DateUtils.changeDateFormat(DateUtils.rawDateFormat,
                        DateUtils.shortDateFormat, currentAppointment.getAppointment_date().toString()));
            } else {
                dateInput.setText(new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(calendar.getTime()));
            }

            // Time, reason and status are copied only when their text is non-empty. Otherwise the
            // inputs keep the layout's defaults.
            if (currentAppointment.getAppointment_time().toString().length() > 0) {
                timeInput.setText(currentAppointment.getAppointment_time());
            }
            if (currentAppointment.getAppointment_reason().toString().length() > 0) {
                // The stored reason is rendered with Html.fromHtml, so markup in it shows as
                // styled text in the notes field.
                notesInput.setText(Html.fromHtml(currentAppointment.getAppointment_reason()));
            }
            // Status "0" checks radioButton1, "1" checks radioButton2 and "3" checks radioButton3.
            // Any other value leaves every button unchecked.
            if (currentAppointment.getAppointment_status().toString().length() > 0) {
                String status = currentAppointment.getAppointment_status().toString();
                if (status.equals("0")) {
                    radioButton1.setChecked(true);
                }

                if (status.equals("1")) {
                    radioButton2.setChecked(true);
                }
                if (status.equals("3")) {
                    radioButton3.setChecked(true);
                }
            }
        } else

        {
            // Fallback when nothing is loaded: both inputs show calendar's current value, as date
            // "MMM dd, yyyy" and time "hh:mm aa".
            CommonUtils.setFormattedText(calendar, new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()), dateInput);
            CommonUtils.setFormattedText(calendar, new SimpleDateFormat("hh:mm aa", Locale.getDefault()), timeInput);
        }


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        timeInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Re-reads hour and minute from calendar so the picker opens on the date just
                // loaded or picked.
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                new TimePickerDialog(
                        getActivity(), timeSetListener, hour, minute, false
                ).show();
            }
        });

        dateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(
                        getActivity(), dateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                ).show();
            }
        });

        // Maps the checked button back to the same codes it was checked for on open. A stored "1"
        // checks radioButton2, and saving with it still checked yields "1" again.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checked radio button gives the code it is checked for above. With none
                // checked, the stored status is kept.
                int checkedId = radioGroup.getCheckedRadioButtonId();
                if (checkedId == radioButton2.getId()) {
                    statusCode = "1";
                } else if (checkedId == radioButton1.getId()) {
                    statusCode = "0";
                } else if (checkedId == radioButton3.getId()) {
                    statusCode = "3";
                } else if (currentAppointment != null) {
                    statusCode = currentAppointment.getAppointment_status();
                }

                // The stored appointment is updated only when a current appointment exists and the
                // notes are not empty. The update also sets last visit date to the present UTC
                // time.
                if (currentAppointment != null) {
                    if (notesInput.getText().toString() != null && CommonUtils.textLength(notesInput) > 0) {
                        appointmentDatabase.realm.beginTransaction();
                        currentAppointment.setAppointment_status(statusCode);
                        currentAppointment.setSync(true);
                        currentAppointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        // The date text is parsed with longDateFormat, as in the next-visit save.
                        currentAppointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.longDateFormat,
                                dateInput.getText().toString()));
                        currentAppointment.setAppointment_time(timeInput.getText().toString());
                        currentAppointment.setAppointment_reason(notesInput.getText().toString());
                        currentAppointment.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
                        appointmentDatabase.realm.commitTransaction();
                    }
                    notesInput.setError(getResources().getString(R.string.required));
                    fillData();
                }

                // Builds a new Appointment from the inputs with the chosen statusCode. It copies
                // patient, clinic and patient link from currentAppointment, so that field must be
                // loaded here.
                if (notesInput.getText().toString() != null &&
                        CommonUtils.textLength(notesInput) > 0) {

                    Appointment appointment = new Appointment();

                    appointment.setAppointment_id(AppUtility.getRandonPatientId());
                    appointment.setClinic_id(clinicInfo.getClinicId());
                    appointment.setPatient_id(currentAppointment.getPatient_id());
                    appointment.setPatientsRealm(currentAppointment.getPatientsRealm());

                    appointment.setAppointment_date(DateUtils.GetDateFromString(DateUtils.longDateFormat, dateInput.getText().toString()));
                    appointment.setAppointment_time(timeInput.getText().toString());
                    appointment.setAppointment_reason(notesInput.getText().toString());
                    appointment.setAppointment_status(statusCode);
                    appointment.setCreated_date(new Date());
                    appointment.setSync(true);
                    appointment.setIs_testdata(AppConstants.noneValue + "");
                    appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    appointment.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());


                }
                // As in the other dialog, it stays open and shows the required error until notes
                // are entered. fillData runs either way.
                if (CommonUtils.textLength(notesInput) > 0) {
                    dialog.dismiss();
                } else {
                    notesInput.setError(getResources().getString(R.string.required));
                }
                fillData();
            }
        });

        // Same sizing rule as the next-visit dialog: wrap on tablets, a computeWidth result on
        // phones, centred with wrapped height.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = CommonUtils.getDisplaySize(display).x;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        if (DeviceUtils.isTablet()) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) CommonUtils.computeWidth(
                    width, width, width, 0.07,
                    width, width, width);
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        CommonUtils.showWithLayout(dialog.getWindow(), lp, 0, dialog);
    }

    public void onDialogReady(Dialog dialog, View view) {
    }


    /**
     * Reloads currentAppointment by appointmentId and repaints the summary: date and time, reason,
     * and a status label, colour and icon. If a follow-up is linked, it also loads it, shows its
     * row and paints the same kind of summary for it. Any exception, including a missing
     * appointment, is printed and the rest of the repaint is skipped.
     */
    public void fillData() {
        try {
            // A fresh read each time, so the labels reflect what the dialog saves just committed.
            currentAppointment = appointmentDatabase.getAppointment(appointmentId);
            // Shows the date converted from rawDateFormat to shortDateFormat, then a space, then
            // the stored time text.
            nextVisitStatusHeading.setText(DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat,
                    currentAppointment.getAppointment_date().toString()) + " " + currentAppointment.getAppointment_time());
            reasonText.setText(Html.fromHtml(currentAppointment.getAppointment_reason()));
            String status = currentAppointment.getAppointment_status();


            // A null status throws NullPointerException when switched on; the catch below absorbs
            // it, leaving the status label as it was.
            switch (status) {

                //Pending
                case "0":
                default:
                    optionalFromText.setText(getResources().getString(R.string.strPatients));
                    optionalFromText.setTextColor(getResources().getColor(R.color.yellow));
                    visitStatusImage.setImageResource(R.drawable.check_pending_ico);

                    // For the default branch the date text goes through DateUtils.isAfterToday.
                    // When that returns true, the pending label is replaced by strEndDate in
                    // billing_red with the cancel icon.
                    if (DateUtils.isAfterToday(DateUtils.changeDateFormat(
                            DateUtils.rawDateFormat, DateUtils.shortDateFormat, currentAppointment.getAppointment_date().toString()))) {
                        optionalFromText.setText(getResources().getString(R.string.strEndDate));
                        optionalFromText.setTextColor(getResources().getColor(R.color.billing_red));
                        visitStatusImage.setImageResource(R.drawable.cancel);

                    }
                    break;

                //Completed
                case "1":
                    optionalFromText.setText(getResources().getString(R.string.strFeedback));
                    optionalFromText.setTextColor(getResources().getColor(R.color.green));
                    visitStatusImage.setImageResource(R.drawable.check_complete_ico);
                    break;

                // Status "2" has its own label and colour but reuses the check_complete_ico image
                // of status "1".
                case "2":
                    optionalFromText.setText(getResources().getString(R.string.strEndDate));
                    optionalFromText.setTextColor(getResources().getColor(R.color.billing_red));
                    visitStatusImage.setImageResource(R.drawable.check_complete_ico);
                    break;


                //Cancelled
                case "3":
                    optionalFromText.setText(getResources().getString(R.string.strCancel));
                    optionalFromText.setTextColor(getResources().getColor(R.color.gray));
                    visitStatusImage.setImageResource(R.drawable.check_completed_ico);
                    break;
            }

            // Same empty-or-null test as the dialogs; with no link, nextVisitLayout keeps its
            // visibility from the layout or an earlier save.
            if (currentAppointment.getNext_visit_id() != null && !(currentAppointment.getNext_visit_id().equals(""))) {
                nextAppointment = appointmentDatabase.getAppointment(currentAppointment.getNext_visit_id());
                nextVisitLayout.setVisibility(View.VISIBLE);
                // Also moves the shared calendar to the follow-up's date, so a picker opened
                // afterwards starts there.
                calendar.setTime(nextAppointment.getAppointment_date());
                nextVisitDateTimeText.setText(DateUtils.changeDateFormat(DateUtils.rawDateFormat,
                        DateUtils.shortDateFormat, nextAppointment.getAppointment_date().toString())
                        + " " + nextAppointment.getAppointment_time());
                String optionalStatus = nextAppointment.getAppointment_status();

                // Same status mapping as above for the follow-up, but without the isAfterToday
                // override; unknown values fall into the "0" branch.
                switch (optionalStatus) {

                    //Pending
                    case "0":
                    default:
                        patientPurposeText.setText(getResources().getString(R.string.strPatients));
                        patientPurposeText.setTextColor(getResources().getColor(R.color.yellow));
                        optionalStatusImage.setImageResource(R.drawable.check_pending_ico);
                        break;

                        //Completed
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

                        //Cancelled
                    case "3":
                        patientPurposeText.setText(getResources().getString(R.string.strCancel));
                        patientPurposeText.setTextColor(getResources().getColor(R.color.gray));
                        optionalStatusImage.setImageResource(R.drawable.check_completed_ico);
                        break;
                }

                // The follow-up's reason text is set as plain text, not through Html.fromHtml.
                visitDatesText.setText(nextAppointment.getAppointment_reason());
            }
        } catch (Exception e) {
            // Errors are only logged, so the screen keeps whatever it showed before the failed
            // refresh.
            e.printStackTrace();
        }
    }

    /**
     * Runs after onCreateView has inflated the root view, so getView() is non-null here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: views must be bound before listeners are attached and before fillData
        // writes into them.
        bindViews(getView());
        bindClickListeners();
        fillData();
    }

    /**
     * Reads the appointment id from the arguments when present; without arguments it stays null
     * and fillData's lookup runs with a null id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            appointmentId = getArguments().getString(AppConstants.appointmentIdKey);
        }
        // Inflated without attaching to the container; the fragment manager adds the returned
        // view.
        View rootView = inflater.inflate(R.layout.fragmentdates, container, false);
        return rootView;
    }

    /**
     * Closes the database helper and clears the field, so bindViews would create a new helper if
     * called again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appointmentDatabase != null) {
            appointmentDatabase.close();
            appointmentDatabase = null;
        }

    }

    /**
     * Re-renders calendar's time into the current dialog's timeInput as "hh:mm aa".
     */
    public void updateDisplayTimeLater() {
        CommonUtils.setFormattedText(calendar, new SimpleDateFormat("hh:mm aa", Locale.getDefault()), timeInput);
    }
}
