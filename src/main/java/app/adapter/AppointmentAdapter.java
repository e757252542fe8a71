/*
 * Lists appointment records from the Realm database, binding each one to a row that shows the
 * patient name, photo, date, time, reason and a colored status, and turns row taps into navigation
 * or a popup of actions. Two lists are kept: allAppointments holds what addData last supplied, and
 * appointments is the filtered view that getCount, getItem and getView read, so filter works on
 * whatever addData stored last. Popup actions change the status inside a Realm transaction and
 * then refresh the list. Rescheduling goes through a dialog whose date and time fields are filled
 * from the shared calendar by the two picker listeners. Reminders go to an email or SMS app, and
 * calendar entries go to the calendar app, all through intents.
 */
package app.adapter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.PopupMenu;

import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.utils.RoundedImageView;

import app.appointment.AppointmentListFragment;
import app.appointment.AppointmentsFragment;
import app.appointment.PersonalInfoFragment;
import app.appointment.VisitDetailFragment;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.TemplateFormatter;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;

import app.util4.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The item id is the row position, and every status and date decision for a row is made from the
 * record's own fields at bind time.
 */
public class AppointmentAdapter extends BaseAdapter {



    /**
     * Rows currently visible. addData and filter clear and refill it, and getCount, getItem and
     * getView read it, so it must not be changed without a following notifyDataSetChanged.
     */
    private List<AppointmentsRealm> appointments = new ArrayList<>();
    /**
     * Unfiltered copy of the elements last given to addData. filter rebuilds appointments from it,
     * which is why an empty query can restore every record.
     */
    private ArrayList<AppointmentsRealm> allAppointments = new ArrayList<AppointmentsRealm>();

    /**
     * Holds the Realm instance used by every status and reschedule transaction, plus the template
     * and appointment lookups used for reminders.
     */
    public DatabaseHelper dataManager;
    public FontLoader fontManager;
    private LayoutInflater inflater;
    private Context mContext;

    public AppointmentsFragment host;

    /**
     * Shared by the two pickers and the reschedule dialog. The date listener writes the day and
     * zeroes the time, and the time listener writes hour and minute. The text fields are formatted
     * from it, and each tap on the date field reloads it from the record's stored date.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * These point at the fields of the most recently opened reschedule dialog. The picker
     * listeners write into whatever these hold, so showRescheduleDialog must assign them before
     * any picker can fire.
     */
    public EditText dateField, timeField;
    /**
     * Supplies the clinic address, phone, user name and subscription flag for reminders and
     * calendar entries. openAppointment also uses it to store the visit-detail key.
     */
    public UserSession clinicSession;

    /**
     * Opens the action popup anchored at the row's image area. The view argument is not read.
     */
    public void onMoreClicked(ViewHolder viewHolder,
                              AppointmentsRealm appointment, View view) {
        showPopupMenu(viewHolder.imageLayout,appointment);
    }


    /**
     * The context must be the MrDoctor_MainActivity, because showRescheduleDialog and
     * openAppointment cast it to that class to reach the window manager and the fragment loader.
     */
    public AppointmentAdapter(Context context, AppointmentsFragment host,
                              DatabaseHelper dataManager) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.dataManager = dataManager;
        this.host = host;
        fontManager = new FontLoader(context);
        clinicSession = new UserSession();
    }

    /**
     * Folder that getView reads patient profile images from; getView creates it if it is missing.
     */
    public String imageDirectory = AppConstants.profilePicturesDir;

    /**
     * Hour and minute that the time picker last offered or returned. The time listener also copies
     * them into calendar.
     */
    public int selectedHour;
    public int selectedMinute;

    /**
     * Replaces only hour and minute on the shared calendar, so the day picked earlier is kept,
     * then rewrites the time field from it.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {


        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            selectedHour = hourOfDay;
            selectedMinute = minute;
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, selectedMinute);
            updateDisplayTimeLater();
        }
    };

    /**
     * Writes the chosen day into the shared calendar and resets the time to midnight, so a time
     * picker opened afterwards starts at 00:00. Only the date field is rewritten here, so the time
     * field keeps its previous text until a new time is picked.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            updateDisplayDate();
        }
    };


    /**
     * Writes the shared calendar into dateField as a three-letter month, a two-digit day and a
     * four-digit year, in the device locale.
     */
    private void updateDisplayDate() {
        CommonUtils.formatCalendarTo(calendar, new SimpleDateFormat(
                "MMM dd, yyyy", Locale.getDefault()), dateField);
    }

    /**
     * Writes hour and minute in 12-hour form with a marker, so 14:05 shows as 02:05 PM in an
     * English locale.
     */
    public void updateDisplayTimeLater() {
        CommonUtils.formatCalendarTo(calendar, new SimpleDateFormat(
                "hh:mm aa", Locale.getDefault()), timeField);
    }



    private void setStatusImage(String status, ImageView img)
    {

    }

    /**
     * Hands the calendar app a 30-minute event that starts at the appointment's date and time. The
     * stored time is expected as hours, a colon, minutes and an am or pm marker. Any parse
     * failure, a missing patient record, or no app to handle the intent ends in the catch, and
     * nothing is shown.
     */
    private void addToCalendar(AppointmentsRealm appointment) {

        try
        {
            // For a stored time of "09:30 pm", splitting on the colon gives "09" and "30 pm". The
            // last two characters of the trimmed second part give the marker "pm", and stripping
            // the marker leaves minute 30.
            String[] apptTime = appointment.getAppointment_time().split(":");
            Calendar cal = Calendar.getInstance();
            String apptMeredeum = apptTime[1].trim().substring(apptTime[1].trim().length() - 2);

            // Starts from the stored date, so the steps below replace only hour, minute and AM/PM.
            cal.setTimeInMillis(appointment.getAppointment_date().getTime());
            // Calendar.HOUR is the 12-hour field, so "12" is taken modulo 12 as 0 before the AM_PM
            // set below; the hour string is parsed without trimming, so a leading space throws and
            // the catch swallows it.
            cal.set(Calendar.HOUR, Integer.parseInt(apptTime[0]) % 12);
            cal.set(Calendar.MINUTE, Integer.parseInt(apptTime[1].replace("am", "").replace("pm", "").replace("AM", "").replace("PM", "").trim()));

            // For "09:30 pm", the hour is set to 9 and the marker selects PM, which gives 21:30.
            // Any marker other than am, in any case, is treated as PM.
            if (apptMeredeum.equalsIgnoreCase("am")) {
                cal.set(Calendar.AM_PM, Calendar.AM);
            } else {
                cal.set(Calendar.AM_PM, Calendar.PM);
            }

            long startAppTime = cal.getTimeInMillis();
            String title = appointment.getPatientsRealm().getFirst_name()
                    + " : "
                    + appointment.getAppointment_reason();
            String location = clinicSession.getClinicAddress();

            String emailID = appointment.getPatientsRealm().getEmail();

            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");

            intent.putExtra(Events.ALL_DAY, false);
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startAppTime);
            // The end time is the start plus 1000 ms × 60 × 30 = 1,800,000 ms, which is 30
            // minutes.
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, startAppTime + (1000 * 60 * 30));
            intent.putExtra(Events.TITLE, title);
            intent.putExtra(Events.EVENT_LOCATION, location);
            intent.putExtra(Events.DESCRIPTION, appointment.getAppointment_reason());

            intent.putExtra(Intent.EXTRA_EMAIL, emailID);

            // If no installed app handles the edit intent, startActivity throws
            // ActivityNotFoundException, and the catch below absorbs it.
            mContext.startActivity(intent);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Picks a menu resource from the appointment's status code and shows it anchored at the row
     * image. Status "1" inflates the finished menu, "3" the canceled menu and "0" the default
     * menu. A record with status "2" or any other code gets no popup at all. Each listener
     * dispatches on the item's title text, so the menu titles must match the case labels exactly.
     */
    private void showPopupMenu(RelativeLayout view, final AppointmentsRealm appointment) {
        // Default menu. The "1" and "3" branches overwrite this variable as they inflate, and the
        // "0" branch below inflates it unchanged.
        int menuResId = R.menu.appointment_popup_menu;
        PopupMenu popup = new PopupMenu(mContext, view);
        // Computed before the branches run. A status string equals at most one of "0", "1" and
        // "3", so at most one popup is built and shown.
        boolean isUpcoming = appointment.getAppointment_status().equalsIgnoreCase("0");
        // force the popup to show the menu item icons
        try {
            // Finds the popup's private mPopup helper by reflection and calls its
            // setForceShowIcon(true). If the field or the method is absent, the exception is
            // swallowed and the menu shows without icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {

        }
        // Finished appointments use the finished menu resource.
        if (appointment.getAppointment_status().equalsIgnoreCase("1")) {
            MenuInflater menuInflater = popup.getMenuInflater();
            menuInflater.inflate(menuResId = R.menu.appointment_popup_menu_finished, popup.getMenu());

            // setup menu item click listener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                // Reschedule, Send reminder and Add to calendar hand off to their dialogs or
                // intents and return at once. Finished and Cancelled only open a Realm transaction
                // and pick the new code; the shared code after the switch writes the status, the
                // modification time and the sync flag, then commits.
                public boolean onMenuItemClick(MenuItem item) {


                    String appointmentStatus = null;

                    switch (item.getTitle().toString()) {

                        case "Reschedule":
                            showRescheduleDialog(appointment);
                            return true;

                        case "Finished":

                            // Finished also stamps the last visit date with the current UTC time.
                            // getView shows that date on pending rows.
                            dataManager.realm.beginTransaction();
                            appointment.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
                            appointmentStatus = "1";
                            break;

                        case "Cancelled":

                            dataManager.realm.beginTransaction();
                            // Code "3" marks the record canceled, so the refresh below redraws it
                            // in gray with the canceled label.
                            appointmentStatus = "3";
                            break;

                        case "Send reminder":
                            showReminderDialog(appointment);
                            return true;

                        case "Add to calendar":
                            addToCalendar(appointment);
                            return true;

                        default:

                            break;

                    }

                    // This runs inside the transaction opened by the chosen case, and the commit
                    // below closes it.
                    appointment.setAppointment_status(appointmentStatus);
                    appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    appointment.setSync(true);
                    dataManager.realm.commitTransaction();

                    // Rebinds the visible rows so the new status label, color and icon appear at
                    // once.
                    notifyDataSetChanged();

                    return true;

                }
            });

            // show menu
            popup.show();

        } else if (appointment.getAppointment_status().equalsIgnoreCase("3")) {

            // Canceled appointments get their own menu resource but the same title dispatch as the
            // finished menu.
            MenuInflater menuInflater = popup.getMenuInflater();
            menuInflater.inflate(menuResId = R.menu.appointment_popup_menu_canceled, popup.getMenu());
            // setup menu item click listener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                // This listener is identical to the finished one. A menu change has to be made in
                // all three listeners to keep them consistent.
                public boolean onMenuItemClick(MenuItem item) {


                    String appointmentStatus = null;

                    switch (item.getTitle().toString()) {

                        case "Reschedule":
                            showRescheduleDialog(appointment);
                            return true;

                        case "Finished":

                            dataManager.realm.beginTransaction();
                            appointment.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
                            appointmentStatus = "1";
                            break;

                        case "Cancelled":

                            dataManager.realm.beginTransaction();
                            appointmentStatus = "3";
                            break;

                        case "Send reminder":
                            showReminderDialog(appointment);
                            return true;

                        case "Add to calendar":
                            addToCalendar(appointment);
                            return true;

                        default:

                            break;

                    }

                    appointment.setAppointment_status(appointmentStatus);
                    appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    appointment.setSync(true);
                    dataManager.realm.commitTransaction();

                    notifyDataSetChanged();

                    return true;

                }
            });

            // show menu
            popup.show();
        }

        if (isUpcoming) {
            MenuInflater menuInflater = popup.getMenuInflater();
            // Upcoming appointments inflate the default resource chosen at the top, because
            // neither status branch above ran and changed it.
            menuInflater.inflate(menuResId, popup.getMenu());

            // setup menu item click listener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                // This uses the same title dispatch and transaction handling as the other two
                // listeners.
                public boolean onMenuItemClick(MenuItem item) {


                    String appointmentStatus = null;

                    switch (item.getTitle().toString()) {

                        case "Reschedule":
                            showRescheduleDialog(appointment);
                            return true;

                        case "Finished":

                            dataManager.realm.beginTransaction();
                            appointment.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
                            appointmentStatus = "1";
                            break;

                        case "Cancelled":

                            dataManager.realm.beginTransaction();
                            appointmentStatus = "3";
                            break;

                        case "Send reminder":
                            showReminderDialog(appointment);
                            return true;

                        case "Add to calendar":
                            addToCalendar(appointment);
                            return true;

                        default:

                            break;

                    }

                    appointment.setAppointment_status(appointmentStatus);
                    appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    appointment.setSync(true);
                    dataManager.realm.commitTransaction();

                    notifyDataSetChanged();

                    return true;

                }
            });

            // show menu
            popup.show();
        }
    }

    /**
     * Opens a dialog prefilled with the appointment's date and time. Tapping a field opens a
     * picker that writes back through the shared calendar and fields, and Save stores the field
     * text into the record. It first points dateField and timeField at this dialog's views, which
     * is what lets the picker listeners update the right dialog.
     */
    private void showRescheduleDialog(final AppointmentsRealm appointment) {
        final Dialog dialog = new Dialog(mContext);
        CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_reschedule_appointmrnt);

        TextView title = (TextView) dialog.findViewById(R.id.txt_dtitle);
        dateField = (EditText) dialog.findViewById(R.id.edt_date);
        timeField = (EditText) dialog.findViewById(R.id.edt_time);
        dateField.setTypeface(fontManager.getFont_Regular());
        timeField.setTypeface(fontManager.getFont_Regular());
        title.setTypeface(fontManager.getFont_Regular());
        // The stored date's toString text is converted from the realm format into the short
        // display format.
        dateField.setText(DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, appointment.getAppointment_date().toString()));
        timeField.setText(appointment.getAppointment_time());

        Button btnNo = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnyes = (Button) dialog.findViewById(R.id.btn_save);

        dateField.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reloads the calendar from the stored date on every tap, so the date picker opens
                // on the record's date and any earlier unsaved pick is discarded.
                calendar = Calendar.getInstance();
                calendar.setTime(appointment.getAppointment_date());

                new DatePickerDialog(mContext, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        timeField.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The time picker opens at the calendar's current hour and minute. Before any date
                // tap, that is the state left by construction or an earlier dialog; after a date
                // pick, it is 00:00.
                selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
                selectedMinute = calendar.get(Calendar.MINUTE);
                // The false argument puts the picker in 12-hour mode.
                new TimePickerDialog(mContext, timeSetListener,
                        selectedHour, selectedMinute, false).show();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Parses the date field with the long date format and writes time, date, status "0",
        // modification time and sync flag in one Realm transaction. A rescheduled appointment
        // therefore becomes upcoming again, whatever its previous status was.
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String appointmentDateStr = dateField.getText().toString();
                Date appointmentDate2 = DateUtils.GetDateFromString(DateUtils.longDateFormat, appointmentDateStr);
                dataManager.realm.beginTransaction();
                appointment.setAppointment_time(timeField.getText().toString());
                appointment.setAppointment_date(appointmentDate2);
                appointment.setAppointment_status("0");
                appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                appointment.setSync(true);
                dataManager.realm.commitTransaction();
                dialog.dismiss();
                notifyDataSetChanged();
                dataManager.getAppointment(appointment.getAppointment_id());
            }
        });

        // The width comes from the activity's display, so mContext must be MrDoctor_MainActivity
        // or this cast throws. The dialog window then gets the computed width, a wrapped height
        // and center gravity.
        int width = CommonUtils.getDisplaySize(((MrDoctor_MainActivity) mContext).getWindowManager().getDefaultDisplay()).x;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int) CommonUtils.computeDialogWidth(width, width, width, 0.07, width, width, width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        CommonUtils.applyWindowParams(dialog.getWindow(), lp, 0, dialog);

    }

    /**
     * Offers email or SMS in a single-choice list. The chosen label picks the branch, so any label
     * other than "Send as Email" takes the SMS path. Both paths build the message the same way,
     * from either the fixed AppUtils template or the user's stored appointment template for that
     * channel.
     */
    private void showReminderDialog(final AppointmentsRealm appointment) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.strSendReminder));
        final ArrayAdapter<String> choices = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_singlechoice);
        choices.add("Send as Email");
        choices.add("Send as SMS");

        builder.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });

        builder.setAdapter(choices,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        String strName = choices.getItem(which);

                        if (strName.equalsIgnoreCase("Send as Email")) {
                            String strBody = "";

                            // The fixed template is used only when the user flag is not 1 and the
                            // clinic check also fails. A flag of 1 short-circuits the check and
                            // goes straight to the stored template.
                            if(clinicSession.getIsSubscribedUser() != 1
                                    && !AppUtils
                                    .isSubcribedClinic(
                                            mContext,
                                            dataManager,
                                            clinicSession
                                                    .getClinicId())
                                    ) {
                                String strAppoitmentDate = DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, appointment.getAppointment_date().toString());
                                String strAppoitemtTime = appointment.getAppointment_time();
                                // The fixed template receives the patient's first name, the short
                                // date, the reason, the date and time joined by a space, and the
                                // clinic address, phone and user name.
                                strBody = AppUtils.getEmailTemplate(appointment.getPatientsRealm().getFirst_name(), strAppoitmentDate,
                                        appointment.getAppointment_reason(), CommonUtils.concat(strAppoitmentDate, " ", strAppoitemtTime), clinicSession.getClinicAddress(), clinicSession.getCliniPhone(), clinicSession.getUserName());

                            } else {
                                // The stored template is looked up by the appointment category
                                // name and the email category's id for the current user. It is
                                // filled from the session and the appointment, and its HTML markup
                                // is removed by converting it to plain text. If a lookup returns
                                // null, the chained getter throws out of this click handler.
                                strBody = Html.fromHtml(TemplateFormatter.formatedAppoinmentString(dataManager.getTemplateFormateByNameAndCategoryId(TemplateFormatter.DeliveryMethod.APPOINTMENT.getCateName(),
                                        dataManager.getTemplateCategoryByName(TemplateFormatter.DeliveryMethod.EMAIL.getCateName()).getCategory_id(), clinicSession.getUserId()).getTemplate_string(), clinicSession, appointment)).toString();
                            }



                            // A null or empty patient email leaves the recipient blank, so the
                            // mail app opens with no address filled in.
                            String strTo = "";
                            if (appointment.getPatientsRealm().getEmail() != null
                                    && !appointment.getPatientsRealm().getEmail().equals("")) {
                                strTo =  appointment.getPatientsRealm().getEmail();

                            }

                            // Builds the mailto URI by hand and percent-encodes each part, so
                            // spaces, '&' or '?' in the body cannot split the query. ACTION_SENDTO
                            // with a mailto URI limits the chooser to email apps.
                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            StringBuilder uriText = new StringBuilder();

                            uriText.append("mailto:");
                            uriText.append(Uri.encode(strTo));
                            uriText.append("?subject=");
                            uriText.append(Uri.encode("Appointment Reminder from "
                                    + clinicSession.getUserName()));
                            uriText.append("&body=");
                            uriText.append(Uri.encode(strBody));

                            Uri uri = Uri.parse(uriText.toString());
                            intent.setData(uri);


                            mContext.startActivity(Intent.createChooser(intent, "Send mail..."));

                        } else {

                            String body = "";
                            if(clinicSession.getIsSubscribedUser() != 1
                                    && !AppUtils
                                    .isSubcribedClinic(
                                            mContext,
                                            dataManager,
                                            clinicSession
                                                    .getClinicId())
                                    ) {
                                String strAppoitmentDate = DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, appointment.getAppointment_date().toString());
                                String strAppoitemtTime = appointment.getAppointment_time();
                                body = AppUtils.getEmailTemplate(appointment.getPatientsRealm().getFirst_name(), strAppoitmentDate,
                                        appointment.getAppointment_reason(), CommonUtils.concat(strAppoitmentDate, " ", strAppoitemtTime), clinicSession.getClinicAddress(), clinicSession.getCliniPhone(), clinicSession.getUserName());

                            } else {
                                // Same template lookup as the email path, but with the SMS
                                // category's id, so each channel can have its own wording.
                                body = Html.fromHtml(TemplateFormatter.formatedAppoinmentString(dataManager.getTemplateFormateByNameAndCategoryId(TemplateFormatter.DeliveryMethod.APPOINTMENT.getCateName(),
                                        dataManager.getTemplateCategoryByName(TemplateFormatter.DeliveryMethod.SMS.getCateName()).getCategory_id(), clinicSession.getUserId()).getTemplate_string(), clinicSession, appointment)).toString();
                            }

                            //ToSendSMS
                            PackageManager pm = mContext.getPackageManager();
                            // Devices without telephony get an alert instead of an SMS intent.
                            if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                                String strPhone = appointment.getPatientsRealm().getPhone();
                                Intent sendSMS = new Intent(Intent.ACTION_VIEW);
                                // The message goes in the "sms_body" extra and the number in
                                // "address". With no phone stored, the composer opens without a
                                // recipient.
                                sendSMS.putExtra("sms_body", body);
                                if (strPhone != null && !strPhone.equals("")) {
                                    sendSMS.putExtra("address",  new String(strPhone));
                                }

                                sendSMS.setType("vnd.android-dir/mms-sms");
                                mContext.startActivity(sendSMS);
                            } else {
                                AppUtils.alert(mContext ,mContext.getString(R.string.app_name) , "sms not supported..!");

                            }

                        }
                    }
                });
        builder.show();
    }

    /**
     * Opens the visit detail for the tapped appointment. It writes the patient id, appointment id,
     * date and a "first last" subtitle into static fields of the detail fragments and into a
     * bundle, then asks the main activity to load the container fragment with that bundle. The
     * static fields must be set before loading, because the fragments read them rather than the
     * bundle.
     */
    public void openAppointment(AppointmentsRealm appointment, View v) {


        PersonalInfoFragment.patientId = appointment.getPatient_id();

        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.patientIdKey,
                appointment.getPatient_id());
        bundle.putString(AppConstants.appointmentIdKey,
                appointment.getAppointment_id());
        bundle.putBoolean("fromAppointment", true);
        VisitDetailFragment.visitDate = appointment.getAppointment_date();
        VisitDetailFragment.appointmentId = appointment.getAppointment_id();
        VisitDetailFragment.subtitle = appointment.getPatientsRealm()
                .getFirst_name()
                + " "
                + appointment.getPatientsRealm().getLast_name();

        // Pushes an appointment list fragment onto the shared fragment list before building the
        // key. The appointment id is then stored under the visit-detail tag followed by the new
        // list size, for example the tag plus "3" once the list holds three entries.
        AppConstants.fragmentList.add(AppointmentListFragment
                .getInstance(0, true));
        clinicSession.setPreString(appointment.getAppointment_id(),
                AppConstants.appointmentVisitDetailFragmentTag
                        + AppConstants.fragmentList.size());

        ((MrDoctor_MainActivity) mContext)
                .loadFragmentInContainerWithBundel(4, bundle, 0);

    }

    /**
     * Replaces both lists with the given elements and refreshes, which drops any earlier filter so
     * the whole list shows. A null list throws in addAll after both lists were cleared; the catch
     * prints it and the refresh is skipped.
     */
    public void addData(List<AppointmentsRealm> list) {
        try {
            appointments.clear();
            allAppointments.clear();
            appointments.addAll(list);
            allAppointments.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the visible list from allAppointments. An empty query restores every record.
     * Otherwise a record is kept when its first name, last name or reason contains the query, all
     * compared in lower case. For the query "an", a record whose first name contains "An" matches
     * on the first test and the other tests are skipped, so it is added once. A null query throws
     * at the first line.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        appointments.clear();
        if (charText.length() == 0) {
            appointments.addAll(allAppointments);
        } else {
            // A null name or reason throws inside the loop and the catch skips only that record,
            // so later matches are still kept.
            for (AppointmentsRealm appointment : allAppointments) {
                try {
                    if (appointment
                            .getPatientsRealm()
                            .getFirst_name()
                            .toLowerCase(Locale.getDefault())
                            .contains(charText.toLowerCase(Locale.getDefault()))) {
                        appointments.add(appointment);
                    } else if (appointment
                            .getPatientsRealm()
                            .getLast_name()
                            .toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        appointments.add(appointment);
                    } else if (appointment
                            .getAppointment_reason()
                            .toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        appointments.add(appointment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return appointments.size();
    }

    @Override
    public Object getItem(int position) {
        return appointments.get(position);
    }

    /**
     * The position is used as the id, so ids follow the current filtered order and not the records
     * themselves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's views so recycled rows skip findViewById. It is stored as the row view's tag.
     */
    public class ViewHolder {
        public TextView dateText, timeText, nameText, reasonText, statusText,
                lastVisitText;
        public LinearLayout appointmentLayout, lastVisitLayout;
        public RelativeLayout imageLayout, imageBackground;
        public ImageLoader imageLoader;
        public RoundedImageView patientImage;
        public ImageView statusIcon;

    }

    /**
     * Inflates a row and its holder once, and on recycled rows reuses the holder from the tag,
     * then rebinds every field from the record at that position. Because rows are recycled, each
     * branch must set everything it changes. Any exception during binding is printed, and the row
     * is returned as it is, possibly still showing an earlier record.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        final ViewHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.row_appointments_list, null);

            holder = new ViewHolder();
            holder.dateText = (TextView) view.findViewById(R.id.txt_date);
            holder.timeText = (TextView) view.findViewById(R.id.txt_time);
            holder.nameText = (TextView) view.findViewById(R.id.txt_pname);
            holder.reasonText = (TextView) view.findViewById(R.id.txt_note);
            holder.statusText = (TextView) view.findViewById(R.id.txt_status);
            holder.lastVisitText = (TextView) view
                    .findViewById(R.id.txt_lastvisit_date);
            holder.appointmentLayout = (LinearLayout) view
                    .findViewById(R.id.lv_appointments);
            holder.lastVisitLayout = (LinearLayout) view
                    .findViewById(R.id.lv_lastvisit);
            holder.imageLayout = (RelativeLayout) view
                    .findViewById(R.id.rv_apiontment_img);
            holder.patientImage = (RoundedImageView) view
                    .findViewById(R.id.img_box);
            holder.imageBackground = (RelativeLayout) view
                    .findViewById(R.id.app_image_bg);
            holder.statusIcon = (ImageView) view.findViewById(R.id.img_status);
            holder.dateText.setTypeface(fontManager.getFont_Regular());
            holder.timeText.setTypeface(fontManager.getFont_Regular());
            holder.nameText.setTypeface(fontManager.getFont_Regular());
            holder.reasonText.setTypeface(fontManager.getFont_Regular());
            holder.statusText.setTypeface(fontManager.getFont_Regular());
            holder.lastVisitText.setTypeface(fontManager.getFont_Regular());
            holder.imageLoader = ImageLoader.getInstance();
            // On tablets the date and name switch to the bold font after the regular font was
            // applied above.
            if (DoctorAppointment.isTablet()) {
                holder.dateText.setTypeface(fontManager.getFont_bold());
                holder.nameText.setTypeface(fontManager.getFont_bold());
            }
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        try {

            final AppointmentsRealm appointment = appointments
                    .get(position);

            // Rows without a linked patient skip the photo and the name, so a recycled row keeps
            // its previous name text.
            if (appointment.getPatientsRealm() != null) {

                if (appointment.getPatientsRealm().getPatient_profile() != null) {
                    File dir = new File(imageDirectory);

                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    File imageFile = new File(dir.getAbsolutePath()
                            + File.separator
                            + appointment.getPatientsRealm().getPatient_profile());
                    // Shows the stored photo when the file exists. Otherwise it cancels any
                    // pending load for this recycled image view, so a late image from an earlier
                    // row cannot replace the placeholder.
                    if (imageFile.exists()) {
                        holder.imageLoader.displayImage(Uri
                                        .decode(Uri.fromFile(imageFile).toString()),
                                holder.patientImage, AppUtils.imageOptions);
                    } else {
                        holder.imageLoader.cancelDisplayTask(holder.patientImage);
                        holder.patientImage.setImageResource(R.drawable.box_yellow);
                    }
                }

                holder.nameText.setText(appointment.getPatientsRealm()
                        .getFirst_name()
                        + " "
                        + appointment.getPatientsRealm().getLast_name());
            }
            // The stored date's toString text is reformatted into the month-and-day display
            // format.
            holder.dateText.setText(DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.monthDayFormat, appointment.getAppointment_date().toString()));
            holder.timeText.setText(appointment.getAppointment_time());
            // The reason is rendered as HTML, so markup stored in it shows as formatting.
            holder.reasonText.setText(Html.fromHtml(appointment
                    .getAppointment_reason()));

// 0 -> upcoming //1 -> Finished  //2 -> Expired //3 -> canceled

            holder.lastVisitLayout.setVisibility(View.GONE);
            // Codes "1", "3" and "2" get fixed labels, colors, borders and icons. Every other
            // code, including "0" and unknown values, is treated as pending and is then checked
            // against the current date and time.
            switch (appointment.getAppointment_status()) {
                case "1":
                    holder.statusText.setText(mContext.getResources().getString(R.string.strFinished));
                    holder.statusText.setTextColor(mContext.getResources().getColor(R.color.green));
                    // Both sides set the same green border; the side for a missing profile also
                    // resets the image to the placeholder.
                    if (appointment.getPatientsRealm().getPatient_profile() != null) {
                        holder.imageBackground
                                .setBackgroundResource(R.drawable.appo_green_border);
                    } else {
                        holder.imageBackground
                                .setBackgroundResource(R.drawable.appo_green_border);
                        holder.patientImage.setImageResource(R.drawable.box_yellow);
                    }
                    holder.statusIcon.setImageResource(R.drawable.check_complete_ico);
                    break;
                case "3":
                    holder.statusText.setText(mContext.getResources().getString(R.string.strCanceled));
                    holder.statusText.setTextColor(mContext.getResources().getColor(R.color.gray));
                    if (appointment.getPatientsRealm().getPatient_profile() != null) {
                        holder.imageBackground
                                .setBackgroundResource(R.drawable.appo_gray_border);
                    } else {
                        holder.imageBackground
                                .setBackgroundResource(R.drawable.appo_gray_border);
                        holder.patientImage.setImageResource(R.drawable.box_yellow);
                    }
                    holder.statusIcon.setImageResource(R.drawable.check_completed_ico);
                    break;
                case "2":
                    holder.statusText.setText(mContext.getResources().getString(R.string.strExpired));
                    holder.statusText.setTextColor(mContext.getResources().getColor(R.color.billing_red));
                    if (appointment.getPatientsRealm().getPatient_profile() != null) {
                        holder.imageBackground
                                .setBackgroundResource(R.drawable.appo_red_border);
                    } else {
                        holder.imageBackground
                                .setBackgroundResource(R.drawable.appo_red_border);
                        holder.patientImage.setImageResource(R.drawable.box_yellow);
                    }
                    holder.statusIcon.setImageResource(R.drawable.cancel);
                    break;
                default:
                    holder.statusText.setText(mContext.getResources().getString(R.string.strPending));
                    holder.statusText.setTextColor(mContext.getResources().getColor(R.color.yellow));
                    if (appointment.getPatientsRealm().getPatient_profile() != null) {
                        holder.imageBackground
                                .setBackgroundResource(R.drawable.appo_yellow_border);
                    } else {
                        holder.imageBackground
                                .setBackgroundResource(R.drawable.appo_yellow_border);
                        holder.patientImage.setImageResource(R.drawable.box_yellow);
                    }
                    holder.statusIcon.setImageResource(R.drawable.check_pending_ico);


                    // The last visit line is only shown in the pending branch; rows of other
                    // statuses keep it hidden by the reset before the switch.
                    if (appointment.getLast_visit_date() != null) {
                        holder.lastVisitLayout.setVisibility(View.VISIBLE);
                        holder.lastVisitText
                                .setText("Last Visited On " + DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, appointment.getLast_visit_date().toString()));
                    } else {
                        holder.lastVisitLayout.setVisibility(View.GONE);
                        holder.lastVisitText
                                .setText("");
                    }


                    // For a pending record, a true result from DateUtils.isAfterToday on the
                    // short-format date shows it as expired in red. The stored status is not
                    // changed, so only the display differs.
                    if (DateUtils.isAfterToday(DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, appointment.getAppointment_date().toString()))) {
                        holder.statusText.setText(mContext.getResources().getString(R.string.strExpired));
                        holder.statusText.setTextColor(mContext.getResources().getColor(R.color.billing_red));
                        if (appointment.getPatientsRealm().getPatient_profile() != null) {
                            holder.imageBackground
                                    .setBackgroundResource(R.drawable.appo_red_border);
                        } else {
                            holder.imageBackground
                                    .setBackgroundResource(R.drawable.appo_red_border);
                            holder.patientImage.setImageResource(R.drawable.box_yellow);
                        }
                        holder.statusIcon.setImageResource(R.drawable.cancel);
                    } else if (!DateUtils.isGetterToday(DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, appointment.getAppointment_date().toString()))) {
                        if (DateUtils.isAfterTime(appointment.getAppointment_time())) {
                            holder.statusText.setText(mContext.getResources().getString(R.string.strExpired));
                            holder.statusText.setTextColor(mContext.getResources().getColor(R.color.billing_red));
                            if (appointment.getPatientsRealm().getPatient_profile() != null) {
                                holder.imageBackground
                                        .setBackgroundResource(R.drawable.appo_red_border);
                            } else {
                                holder.imageBackground
                                        .setBackgroundResource(R.drawable.appo_red_border);
                                holder.patientImage.setImageResource(R.drawable.box_yellow);
                            }
                            holder.statusIcon.setImageResource(R.drawable.cancel);
                        }
                    }
                    break;
            }


            // Listeners are reattached on every bind, so a recycled row acts on its current record
            // and not the one it was created for.
            holder.appointmentLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openAppointment(appointment, v);
                }
            });

            // Tapping the image area opens the status-specific popup for this row's record.
            holder.imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupMenu(holder.imageLayout, appointment);
                }
            });


        } catch (Exception e) {

            e.printStackTrace();
        }
        // The view is set in both inflate branches, so it is returned non-null even after a
        // binding error.
        return view;
    }

}
