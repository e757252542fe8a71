/*
 * Feeds a list view with appointment rows and handles the actions a user can take on a row.
 * addData fills two lists: alAppointments holds the full set and appointments holds the rows
 * shown, which filter rebuilds by patient name or reason. getCount, getItem and getView read only
 * the shown list. getView binds a recycled row holder with photo, name, date, time, reason and a
 * colour-coded status, and wires the row to openAppointment and the share area to showStatusMenu.
 * The status popup changes an appointment inside a database transaction, or opens the reschedule
 * dialog, the reminder chooser or a calendar editor. The reschedule dialog shares myCalendar,
 * hour, min, date and time with the picker listeners, so those fields always reflect the dialog
 * opened last.
 */
package app.patient.adapter;

import android.annotation.SuppressLint;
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

import com.nostra13.universalimageloader.core.ImageLoader;
import app.resources.DeviceUtils;
import app.resources.MainActivity;
import app.database.DatabaseHelper;
import app.model2.Appointment;
import app.font.FontManager;
import app.fragments.AppointmentPatientListFragment;
import app.fragments.AppointmentsFragment;
import app.fragments.PersonalInfoFragment;
import app.fragments.VisitDetailFragment;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.BoxImageView;
import app.util.DateUtils;
import app.util.TemplateUtils;
import com.selmerex.mrpatient.R;
import com.shared.common.util.CommonUtils;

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
 * <h>AppointmentAdapter</h>
 * <p>
 * This class extend to BaseAdapter for bind data to listview
 */
public class AppointmentAdapter extends BaseAdapter {

    /**
     * Obtained from the context in the constructor and used only by getView to inflate new rows.
     */
    private LayoutInflater inflater;

    /**
     * Supplies the regular and bold typefaces used for row texts and for the reschedule dialog
     * fields.
     */
    public FontManager fontProvider;
    /**
     * Rows currently shown. getCount, getItem and getView index into this list, and addData and
     * filter rebuild it.
     */
    private List<Appointment> appointments = new ArrayList<>();
    /**
     * Full, unfiltered copy from the last addData call. filter always reads from this list, so
     * clearing the shown list never loses data.
     */
    private ArrayList<Appointment> alAppointments = new ArrayList<Appointment>();
    /**
     * Must be a MainActivity, because openAppointment and showRescheduleDialog cast it to that
     * type.
     */
    private Context context;
    /**
     * Its database field opens and commits the transactions around status and reschedule edits. It
     * is also queried for reminder templates and subscription status.
     */
    public DatabaseHelper repository;
    public AppointmentsFragment session;
    /**
     * Preferences source for the clinic address, phone, user name, user id and subscription flags.
     * openAppointment also uses it to store the fragment tag for an appointment id.
     */
    public AppPreferences clinicSession;

    /**
     * Edit texts of the most recently opened reschedule dialog. showRescheduleDialog assigns them,
     * and the picker listeners write into them through updateDateDisplay and
     * updateDisplayTimeLater.
     */
    public EditText date, time;

    /**
     * Working calendar shared by both picker listeners. A date-field click resets it to the stored
     * appointment date, and a time-field click seeds the time picker from it.
     */
    public Calendar myCalendar = Calendar.getInstance();

    /**
     * Stores the picked hour and minute in the fields and in myCalendar, then rewrites the time
     * text as "hh:mm aa". For example, 21 and 5 are shown as "09:05" followed by the locale's PM
     * marker.
     */
    public TimePickerDialog.OnTimeSetListener timeFrom = new TimePickerDialog.OnTimeSetListener() {
        @Override

        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            hour = hourOfDay;
            min = minute;

            myCalendar.set(Calendar.HOUR_OF_DAY, hour);
            myCalendar.set(Calendar.MINUTE, min);

            updateDisplayTimeLater();
        }
    };
    /**
     * Last picked time, or the values read from myCalendar just before the time picker opens.
     */
    public int hour;
    public int min;
    /**
     * Copies the picked year, zero-based month and day into myCalendar and resets the time to
     * midnight. A time picker opened right after a date pick therefore starts at 12:00 AM.
     */
    public DatePickerDialog.OnDateSetListener startDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            myCalendar.set(Calendar.HOUR_OF_DAY, 0);
            myCalendar.set(Calendar.MINUTE, 0);
            updateDateDisplay();

        }
    };
    /**
     * Directory where getView looks up profile pictures by file name. The directory is created if
     * it is missing.
     */
    public String profile_Img_dir = AppConstants.profilePicturesDir;

    /***
     * <h1> AppointmentAdapter Method </h1>
     * <p>
     * This method use to initialize AppointmentAdapter
     */

    public AppointmentAdapter(Context context, AppointmentsFragment session, DatabaseHelper repository) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context = context;
        this.repository = repository;
        this.session = session;

        // Created once here so every row and dialog shares the same font and preference helpers.
        // The lists stay empty until addData is called.
        fontProvider = new FontManager(context);
        clinicSession = new AppPreferences();

    }

    private void bindProfileImage(String profileUri, ImageView targetImage) {
    }

    /**
     * Hands control to the visit detail screen. Ids are passed both through static fragment fields
     * and through a Bundle, and MainActivity then loads container 4 with that bundle.
     */
    public void openAppointment(final Appointment appointment, View v) {

        // Set before the fragment is loaded so that the target screen can read the patient id from
        // the static field.
        PersonalInfoFragment.patientId = appointment.getPatient_id();

        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.patientIdKey, appointment.getPatient_id());
        bundle.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());
        bundle.putBoolean("fromAppointment", true);
        VisitDetailFragment.visitDate = appointment.getAppointment_date();
        VisitDetailFragment.appointmentId = appointment.getAppointment_id();
        // Receives the patient's first and last name joined by a single space.
        VisitDetailFragment.specialty = appointment.getPatientsRealm().getFirst_name() + " "
                + appointment.getPatientsRealm().getLast_name();

        // The list is appended before the tag is built, so the tag ends with the new size. For
        // example, a list of 2 becomes 3, and the stored tag is appointmentVisitDetailTag followed
        // by "3".
        AppConstants.fragmentList.add(AppointmentPatientListFragment.getInstance(0, true));
        clinicSession.setPreString(appointment.getAppointment_id(), AppConstants.appointmentVisitDetailTag + AppConstants.fragmentList.size());
        ((MainActivity) context).loadFragmentInContainerWithBundel(4, bundle,
                0);

    }

    /**
     * Opens the same status popup as tapping the share area, anchored on the row's shareLayout.
     */
    public void onMoreClicked(ViewHolder holder, Appointment appointments, View view) {
        showStatusMenu(holder.shareLayout, appointments);
    }

    /**
     * Replaces both lists with the same data, so any active filter is dropped and every row shows
     * again. If data is null, addAll throws after both clears, which leaves both lists empty with
     * no refresh signalled.
     */
    public void addData(List<Appointment> data) {
        try {
            this.appointments.clear();
            alAppointments.clear();
            this.appointments.addAll(data);
            alAppointments.addAll(data);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     * <h1>filter </h1>
     * <p>
     * The method use to filter data between character search
     */
    public void filter(String chars) {

        // The query is lowercased with the default locale so that it matches the lowercased fields
        // compared below.
        String charText = chars.toLowerCase(Locale.getDefault());
        appointments.clear();
        // An empty query restores the full list.
        if (charText.length() == 0) {

            appointments.addAll(alAppointments);
        } else {
            // A row matches when the query appears in the first name, last name or reason,
            // ignoring case. If any of these is null, the NullPointerException skips only that
            // row, so later matches are still shown.
            for (Appointment ap : alAppointments) {
                try {

                    if (ap.getPatientsRealm().getFirst_name()
                            .toLowerCase(Locale.getDefault())
                            .contains(charText.toLowerCase(Locale.getDefault()))) {
                        appointments.add(ap);
                    } else if (ap.getPatientsRealm().getLast_name()
                            .toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        appointments.add(ap);
                    } else if (ap.getAppointment_reason()
                            .toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        appointments.add(ap);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Signalled after either branch so the list view redraws from the rebuilt list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return appointments.size();
    }

    @Override
    public Object getItem(int i) {
        return appointments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so ids change whenever filter or addData reorders the rows.
        return i;
    }

    /**
     * Caches the views of one inflated row so that findViewById runs once per row. It is stored as
     * the row's tag and read back when the row is recycled.
     */
    public class ViewHolder {

        public TextView heightText;
        public BoxImageView imageBox;
        public TextView companyText;
        public TextView nameText;
        public TextView detailText;
        public ImageView statusIcon;
        public TextView noteText;
        public TextView statusText;
        public RelativeLayout shareLayout;
        public LinearLayout timeLayout;
        public LinearLayout itemLayout;
        public ImageLoader imageLoader;
        public RelativeLayout imageBackground;

    }


    /***
     * <h1>getView</h1>
     * <p>
     * This method override from BaseAdapter class
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is reused when the list passes one in. Otherwise a new row is inflated
        // without a parent and given a fresh holder.
        View vi = convertView;
        final ViewHolder holder;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.row_appointments_list, null);
            holder = new ViewHolder();
            holder.companyText = (TextView) vi.findViewById(R.id.txt_company);
            holder.detailText = (TextView) vi.findViewById(R.id.txt_susdetail1);
            holder.nameText = (TextView) vi.findViewById(R.id.txt_pdfname);
            holder.noteText = (TextView) vi
                    .findViewById(R.id.txt_no_note_found);
            holder.statusText = (TextView) vi.findViewById(R.id.txt_since_now);
            holder.heightText = (TextView) vi.findViewById(R.id.txt_hieght1);
            holder.timeLayout = (LinearLayout) vi
                    .findViewById(R.id.lv_appointmentlist);
            holder.itemLayout = (LinearLayout) vi.findViewById(R.id.lv_item);
            holder.shareLayout = (RelativeLayout) vi.findViewById(R.id.rv_Share);
            holder.imageBox = (BoxImageView) vi.findViewById(R.id.img_box);
            holder.imageBackground = (RelativeLayout) vi
                    .findViewById(R.id.app_image_bg);
            holder.statusIcon = (ImageView) vi.findViewById(R.id.img_status);

            // All six texts start with the regular font. On tablets, the date and name texts are
            // then switched to bold.
            holder.companyText.setTypeface(fontProvider.getFont_Regular());
            holder.detailText.setTypeface(fontProvider.getFont_Regular());
            holder.nameText.setTypeface(fontProvider.getFont_Regular());
            holder.noteText.setTypeface(fontProvider.getFont_Regular());
            holder.statusText.setTypeface(fontProvider.getFont_Regular());
            holder.heightText.setTypeface(fontProvider.getFont_Regular());

            // Stores the ImageLoader singleton, so every holder refers to the same loader.
            holder.imageLoader = ImageLoader.getInstance();
            if (DeviceUtils.isTablet()) {
                holder.companyText.setTypeface(fontProvider.getFont_bold());
                holder.nameText.setTypeface(fontProvider.getFont_bold());
            }
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // All binding runs inside this try. Any exception, such as a null appointment date or
        // status, stops binding that row. The views then keep what they already held, which for a
        // recycled row is the earlier row's content.
        try {
            final Appointment appointment = appointments.get(position);

            // With no patient, the photo and name are left untouched. The status branches below
            // call getPatientsRealm again, so the try ends there for such a row.
            if ((appointment.getPatientsRealm()) != null) {
                if (appointment.getPatientsRealm().getPatient_profile() != null) {
                    File profileDirectory = new File(profile_Img_dir);
                    if (!profileDirectory.exists()) {
                        profileDirectory.mkdirs();
                    }
                    String profileUri = profileDirectory.getAbsolutePath() + File.separator + appointment.getPatientsRealm().getPatient_profile();
                    File profileFile = new File(profileUri);
                    // When the file is absent, the row shows the placeholder.
                    if (profileFile.exists()) {
                        // Uri.decode reverses the percent-escaping done by Uri.fromFile, so the
                        // loader receives the path as plain characters.
                        String imageUri = Uri.decode(Uri.fromFile(profileFile).toString());
                        holder.imageLoader.displayImage(imageUri, holder.imageBox, AppUtility.imageOptions);
                    } else {
                        // Cancels any load still pending for this recycled view, so an earlier
                        // row's image cannot later replace the placeholder.
                        holder.imageLoader.cancelDisplayTask(holder.imageBox);
                        holder.imageBox.setImageResource(R.drawable.box_yellow);
                    }
                }
                holder.nameText.setText(appointment.getPatientsRealm().getFirst_name() + " "
                        + appointment.getPatientsRealm().getLast_name());
            }
            // The date's toString text is reformatted from DateUtils.rawDateFormat to
            // monthDayFormat for display.
            String appointmentDate = DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.monthDayFormat,
                    appointment.getAppointment_date().toString());
            holder.companyText.setText(appointmentDate);
            holder.detailText.setText(appointment.getAppointment_time());
            // The reason is rendered as HTML, so markup stored in it is shown as formatting.
            holder.noteText.setText(Html.fromHtml(appointment.getAppointment_reason()));

            // Hidden by default. Only the pending branch shows it, and only when a last visit date
            // exists.
            holder.itemLayout.setVisibility(View.GONE);
            // The status string picks the row style. "0" and any unknown value take the pending
            // look, "1" green, "2" red and "3" gray.
            switch (appointment.getAppointment_status()) {

                case "0":
                default:
                    holder.statusText.setText(context.getResources().getString(R.string.strPatients));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.yellow));
                    // Both paths set the same yellow border. A patient without a profile name also
                    // gets the placeholder image.
                    if (appointment.getPatientsRealm().getPatient_profile() != null) {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_yellow_border);
                    } else {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_yellow_border);
                        holder.imageBox.setImageResource(R.drawable.box_yellow);
                    }
                    holder.statusIcon.setImageResource(R.drawable.check_pending_ico);
                    if (appointment.getLast_visit_date()!=null){
                        holder.itemLayout.setVisibility(View.VISIBLE);
                        // Shows "Last Visited On " followed by the last visit date in
                        // DateUtils.shortDateFormat.
                        holder.heightText.setText("Last Visited On "+DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat,
                                appointment.getLast_visit_date().toString()));
                    }
                    else {
                        holder.itemLayout.setVisibility(View.GONE);
                        holder.heightText.setText("");
                    }

                    // The pending look is replaced by the red end-date look when
                    // DateUtils.isAfterToday accepts the appointment date. It is also replaced
                    // when isGetterToday rejects the date and isAfterTime accepts the appointment
                    // time.
                    if (DateUtils.isAfterToday(DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat,
                            appointment.getAppointment_date().toString()))) {
                        holder.statusText.setText(context.getResources().getString(R.string.strEndDate));
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.billing_red));
                        if (appointment.getPatientsRealm().getPatient_profile() != null) {
                            holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
                        } else {
                            holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
                            holder.imageBox.setImageResource(R.drawable.box_yellow);
                        }
                        holder.statusIcon.setImageResource(R.drawable.cancel);
                    } else if (!DateUtils.isGetterToday(DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat,
                            appointment.getAppointment_date().toString()))) {

                        if (DateUtils.isAfterTime(appointment.getAppointment_time())) {
                            holder.statusText.setText(context.getResources().getString(R.string.strEndDate));
                            holder.statusText.setTextColor(context.getResources().getColor(R.color.billing_red));
                            if (appointment.getPatientsRealm().getPatient_profile() != null) {
                                holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
                            } else {
                                holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
                                holder.imageBox.setImageResource(R.drawable.box_yellow);
                            }
                            holder.statusIcon.setImageResource(R.drawable.cancel);
                        }
                    }
                    break;
                // Status "1" gets the green look with the complete icon.
                case "1":
                    holder.statusText.setText(context.getResources().getString(R.string.strFeedback));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.green));
                    if (appointment.getPatientsRealm().getPatient_profile() != null) {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_green_border);
                    } else {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_green_border);
                        holder.imageBox.setImageResource(R.drawable.box_yellow);
                    }
                    holder.statusIcon.setImageResource(R.drawable.check_complete_ico);

                    break;

                // Status "2" gets the same red look that the pending branch can switch to.
                case "2":
                    holder.statusText.setText(context.getResources().getString(R.string.strEndDate));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.billing_red));
                    if (appointment.getPatientsRealm().getPatient_profile() != null) {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
                    } else {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
                        holder.imageBox.setImageResource(R.drawable.box_yellow);
                    }
                    holder.statusIcon.setImageResource(R.drawable.cancel);
                    break;

                // Status "3" gets the gray look with the completed icon.
                case "3":
                    holder.statusText.setText(context.getResources().getString(R.string.strCancel));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.gray));
                    if (appointment.getPatientsRealm().getPatient_profile() != null) {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_gray_border);
                    } else {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_gray_border);
                        holder.imageBox.setImageResource(R.drawable.box_yellow);
                    }
                    holder.statusIcon.setImageResource(R.drawable.check_completed_ico);
                    break;
            }

            // Listeners are recreated on each bind so that they capture this position's
            // appointment rather than one from an earlier use of the recycled row.
            holder.timeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    openAppointment(appointment, arg0);

                }
            });

            holder.shareLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    showStatusMenu(holder.shareLayout, appointment);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vi;
    }

    /**
     * Expects an "h:mm am"-style time string. A string without a colon makes times[1] fail, and
     * the catch then skips the calendar step.
     */
    private void addToCalendar(Appointment app) {
        try {
            String time = app.getAppointment_time();
            String[] times = time.split(":");
            Calendar cal = Calendar.getInstance();
            // Despite its name, this holds the last two characters of the minute part, which are
            // the AM/PM suffix.
            String hour = times[1].trim().substring(times[1].trim().length() - 2);
            // The date's millisecond value is set first, and the hour, minute and AM/PM are then
            // set on top of it. Seconds and milliseconds therefore stay as the stored date had
            // them.
            cal.setTimeInMillis(app.getAppointment_date().getTime());
            // Calendar.HOUR is the 12-hour field, so the hour is set modulo 12 without AM/PM here
            // and the half of the day is fixed afterwards from the last two characters of the
            // minute part. For example, "09:30 pm" splits into "09" and "30 pm", giving HOUR 9,
            // MINUTE 30 and the suffix "pm", so the event starts at 21:30 on the appointment date.
            cal.set(Calendar.HOUR, Integer.parseInt(times[0]) % 12);
            String min = times[1].replace("am", "").replace("pm", "").replace("AM", "").replace("PM", "").trim();
            cal.set(Calendar.MINUTE, Integer.parseInt(min));
            // Any suffix other than "am" in any case counts as PM. A time with no suffix, such as
            // "09:15", gives suffix "15" and becomes 21:15.
            if (hour.equalsIgnoreCase("am"))
                cal.set(Calendar.AM_PM, Calendar.AM);
            else cal.set(Calendar.AM_PM, Calendar.PM);
            long startTime = cal.getTimeInMillis();
            // Every event is 30 minutes long: 30 × 60 × 1000 = 1,800,000 ms after the start.
            long endTime = startTime + 30 * 60 * 1000;
            String title = app.getPatientsRealm().getFirst_name() + " : " + app.getAppointment_reason();
            String location = clinicSession.getClinicAddress();
            String emailAddress = app.getPatientsRealm().getEmail();
            // An edit intent with the calendar event type opens an editor prefilled with these
            // extras. If no app handles it, startActivity throws and the catch skips the step.
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra("allDay", false);
            intent.putExtra("beginTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.putExtra("title", title);
            intent.putExtra("eventLocation", location);
            intent.putExtra("description", app.getAppointment_reason());
            intent.putExtra(Intent.EXTRA_EMAIL, emailAddress);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a popup anchored on the row's share area. The pending menu is used for status "0" and
     * for unknown statuses, the finished menu for "1" and the canceled menu for "3".
     */
    @SuppressLint("RestrictedApi")
    private void showStatusMenu(RelativeLayout shareLayout, final Appointment appointments) {
        final PopupMenu popupMenu = new PopupMenu(context, shareLayout);
        // True only for pending appointments. A null status throws here, before the popup is
        // built.
        boolean flag = appointments.getAppointment_status().equalsIgnoreCase("0");
        // Force the popup to show the menu item icons
        try {
            // Searches PopupMenu's declared fields for "mPopup" and calls setForceShowIcon(true)
            // on it through reflection. Any failure is swallowed, and the menu then shows without
            // icons.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (java.lang.reflect.Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
        }
        MenuInflater menuInflater;

        if (flag) {
            menuInflater = popupMenu.getMenuInflater();
            int pendingStatusRes = R.menu.appointment_popup_menu;
            menuInflater.inflate(pendingStatusRes, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    String menuTitle = item.getTitle().toString();
                    String newStatus = null;
                    // Items are matched by their title text. Titles in the menu resources must
                    // equal these strings exactly, or the click does nothing.
                    switch (menuTitle) {
                        case "Reschedule":
                            // Returns before any transaction is opened. The status changes only
                            // when the dialog's save button is pressed.
                            showRescheduleDialog(appointments);
                            return true;
                        case "Finished":
                            repository.database.beginTransaction();
                            newStatus = "1";
                            // Finishing also stamps the last visit date with the current UTC time,
                            // which getView shows as "Last Visited On" if the row returns to
                            // pending.
                            appointments.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
                            break;
                        case "Cancelled":
                            repository.database.beginTransaction();
                            newStatus = "3";
                            break;
                        case "Send reminder":
                            // Reminders and calendar entries leave newStatus null, so no
                            // transaction is touched for them.
                            sendReminder(appointments);
                            break;
                        case "Add to calendar":
                            addToCalendar(appointments);
                            break;
                        default:
                            break;
                    }

                    // Only a status change has opened a transaction
                    if (newStatus != null) {
                        // These setters run between beginTransaction and commitTransaction on
                        // repository.database. The modified date and sync flag are set together
                        // with the new status.
                        appointments.setAppointment_status(newStatus);
                        appointments.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        appointments.setSync(true);
                        repository.database.commitTransaction();
                        // Redraws the rows so the changed appointment picks up its new colour and
                        // icon.
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });

            popupMenu.show();

        }

        // Non-pending statuses choose their menu resource here, using the same icon reflection as
        // above.
        if (!flag) {
            int statusMenuRes;
            if (appointments.getAppointment_status().equalsIgnoreCase("1")) {
                menuInflater = popupMenu.getMenuInflater();
                statusMenuRes = R.menu.appointment_popup_menu_finished;
                try {
                    Field[] fields = popupMenu.getClass().getDeclaredFields();
                    for (java.lang.reflect.Field field : fields) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(popupMenu);
                            Class<?> classPopupHelper = Class.forName(menuPopupHelper
                                    .getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod(
                                    "setForceShowIcon", boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            } else if (appointments.getAppointment_status().equalsIgnoreCase("3")) {
                menuInflater = popupMenu.getMenuInflater();
                statusMenuRes = R.menu.appointment_popup_menu_canceled;
                try {
                    Field[] fields = popupMenu.getClass().getDeclaredFields();
                    for (java.lang.reflect.Field field : fields) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(popupMenu);
                            Class<?> classPopupHelper = Class.forName(menuPopupHelper
                                    .getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod(
                                    "setForceShowIcon", boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // Statuses other than "0", "1" and "3", such as "2", fall back to the pending
                // menu.
                menuInflater = popupMenu.getMenuInflater();
                statusMenuRes = R.menu.appointment_popup_menu;
            }
            menuInflater.inflate(statusMenuRes, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    // Handles the same titles as the pending listener, so the finished and
                    // canceled menus can also reschedule or change status.
                    String status = item.getTitle().toString();
                    String callFlag = null;
                    switch (status) {
                        case "Reschedule":
                            showRescheduleDialog(appointments);
                            return true;
                        case "Finished":
                            repository.database.beginTransaction();
                            callFlag = "1";
                            appointments.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
                            break;
                        case "Cancelled":
                            repository.database.beginTransaction();
                            callFlag = "3";
                            break;
                        case "Send reminder":
                            sendReminder(appointments);
                            break;
                        case "Add to calendar":
                            addToCalendar(appointments);
                            break;
                        default:
                            break;
                    }

                    // Only a status change has opened a transaction
                    if (callFlag != null) {
                        appointments.setAppointment_status(callFlag);
                        appointments.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        appointments.setSync(true);
                        repository.database.commitTransaction();
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });

            popupMenu.show();
        }
    }

    /**
     * Prefills the dialog with the appointment's date in DateUtils.shortDateFormat and its stored
     * time text. Pressing save writes both back and sets the status to pending.
     */
    private void showRescheduleDialog(final Appointment appointment) {
        final Dialog dialog = new Dialog(context);
        CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE,
                false, true, R.layout.dialog_reschedule_appointmrnt);
        TextView heading = (TextView) dialog.findViewById(R.id.txt_detail);
        // Reassigns the shared fields, so the picker listeners now write into this dialog's edit
        // texts.
        date = (EditText) dialog.findViewById(R.id.edt_date);
        time = (EditText) dialog.findViewById(R.id.edt_time);
        date.setTypeface(fontProvider.getFont_Regular());
        time.setTypeface(fontProvider.getFont_Regular());
        heading.setTypeface(fontProvider.getFont_Regular());

        String appointmentDate = DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat, appointment.getAppointment_date().toString());
        date.setText(appointmentDate);
        time.setText(appointment.getAppointment_time());
        Button btnCancelReports = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnCreateReports = (Button) dialog.findViewById(R.id.btn_save);
        date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each date click starts again from the stored appointment date, not from an
                // earlier pick in the same dialog.
                myCalendar = Calendar.getInstance();
                myCalendar.setTime(appointment.getAppointment_date());
                new DatePickerDialog(context, startDate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The time picker starts from myCalendar's hour and minute. After a date pick this
                // is midnight, because startDate clears the time. The false argument selects the
                // 12-hour picker.
                hour = myCalendar.get(Calendar.HOUR_OF_DAY);
                min = myCalendar.get(Calendar.MINUTE);
                new TimePickerDialog(context, timeFrom, hour, min, false).show();

            }
        });

        btnCancelReports.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        btnCreateReports.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String dateText = date.getText().toString();
                // The date text is parsed with DateUtils.longDateFormat, whether it still holds
                // the prefilled text or the "MMM dd, yyyy" text written by a date pick.
                Date objDate = DateUtils.GetDateFromString(DateUtils.longDateFormat, dateText);

                // All appointment changes happen inside one transaction. Saving always resets the
                // status to "0", so a finished or cancelled appointment becomes pending again.
                repository.database.beginTransaction();
                appointment.setAppointment_time(time.getText().toString());
                appointment.setAppointment_date(objDate);
                appointment.setAppointment_status("0");
                appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                appointment.setSync(true);
                repository.database.commitTransaction();
                dialog.dismiss();
                // Refreshed after the dialog closes so the row shows the new date, time and
                // pending look.
                notifyDataSetChanged();
                repository.getAppointment(appointment.getAppointment_id());

            }
        });
        // Size the dialog relative to the display width
        double width = CommonUtils.getDisplaySize(((MainActivity) context).getWindowManager().getDefaultDisplay()).x;
        // The dialog's current attributes are copied first, so only the width, height and gravity
        // set below change.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = (int) CommonUtils.scaleWidth(width, width, width, 0.07, width, width, width);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        CommonUtils.showDialog(dialog.getWindow(), layoutParams, 0,
                dialog);
    }

    /**
     * Offers a single-choice dialog with e-mail and SMS options. Both paths build the reminder
     * text the same way but look up templates in different categories.
     */
    private void sendReminder(final Appointment appointment) {
        final AlertDialog.Builder builder1;
        builder1 = new AlertDialog.Builder(context);
        builder1.setTitle(context.getResources().getString(
                R.string.strSelCatPromt));


        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                context, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("Send as Email");
        arrayAdapter.add("Send as SMS");

        builder1.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder1.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String strName = arrayAdapter.getItem(which);
                        // Any choice other than the e-mail label takes the SMS path.
                        if (strName.equalsIgnoreCase("Send as Email")) {
                            String app;
                            // The clinic check runs only when the user subscription flag is not 1,
                            // because of the short-circuit OR.
                            if (clinicSession.getIsSubscribedUser() == 1 || AppUtility.isSubcribedClinic(context, repository, clinicSession.getClinicId())) {
                                // Subscribers get a stored template. The EMAIL category id and the
                                // user id select the appointment template, which is filled from
                                // the preferences and the appointment, then reduced from HTML to
                                // plain text.
                                app = Html.fromHtml(TemplateUtils.formatedAppoinmentString(repository.getTemplateFormateByNameAndCategoryId(TemplateUtils.ShareType.APPOINTMENT.getCateName(),
                                        repository.getTemplateCategoryByName(TemplateUtils.ShareType.EMAIL.getCateName()).getCategory_id(), clinicSession.getUserId()).getTemplate_string(),
                                        clinicSession, appointment)).toString();
                            } else {
                                // Non-subscribers get AppUtility's built-in text, which receives
                                // the short date and the short date plus a space plus the time
                                // string.
                                String datetime = DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat, appointment.getAppointment_date().toString());
                                String time = appointment.getAppointment_time();
                                String dateTime = datetime + " " + time;
                                app = AppUtility.getEmailTemplate(appointment.getPatientsRealm().getFirst_name(), datetime, appointment.getAppointment_reason(), dateTime,
                                        clinicSession.getClinicAddress(), clinicSession.getCliniPhone(), clinicSession.getUserName());
                            }
                            String emailId = "";
                            // A missing or empty e-mail leaves the recipient blank, so the user
                            // enters it in the mail app.
                            if (appointment.getPatientsRealm().getEmail() != null && !appointment.getPatientsRealm().getEmail().equals(""))
                                emailId = appointment.getPatientsRealm().getEmail();
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            // Each part is passed through Uri.encode, so characters such as spaces
                            // or "&" in the body cannot break the mailto query. For example, "&"
                            // becomes "%26".
                            emailIntent.setData(Uri.parse("mailto:"
                                    + Uri.encode(emailId)
                                    + "?subject="
                                    + Uri.encode("Appointment Reminder from " + clinicSession.getUserName())
                                    + "&body=" + Uri.encode(app)));
                            context.startActivity(
                                    Intent.createChooser(emailIntent, "Send mail..."));
                        } else {
                            String smsText;
                            if (clinicSession.getIsSubscribedUser() == 1 || AppUtility.isSubcribedClinic(context, repository, clinicSession.getClinicId())) {
                                // Same template chain as the e-mail path, but using the SMS
                                // category.
                                smsText = Html.fromHtml(TemplateUtils.formatedAppoinmentString(repository.getTemplateFormateByNameAndCategoryId(TemplateUtils.ShareType.APPOINTMENT.getCateName(),
                                        repository.getTemplateCategoryByName(TemplateUtils.ShareType.SMS.getCateName()).getCategory_id(), clinicSession.getUserId()).getTemplate_string(),
                                        clinicSession, appointment)).toString();
                            } else {
                                String datetime = DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat, appointment.getAppointment_date().toString());
                                String time = appointment.getAppointment_time();
                                String dateTime = datetime + " " + time;
                                smsText = AppUtility.getEmailTemplate(appointment.getPatientsRealm().getFirst_name(), datetime, appointment.getAppointment_reason(), dateTime,
                                        clinicSession.getClinicAddress(), clinicSession.getCliniPhone(), clinicSession.getUserName());
                            }
                            PackageManager pm = context.getPackageManager();
                            // SMS is attempted only on devices that report telephony. Other
                            // devices get an alert instead.
                            if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                                String phoneNo = appointment.getPatientsRealm().getPhone();
                                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                                sendIntent.putExtra("sms_body", smsText);
                                // The address extra is added only when the patient has a non-empty
                                // phone number. Otherwise the messaging app asks for a recipient.
                                if (phoneNo != null && !phoneNo.equals(""))
                                    sendIntent.putExtra("address", new String(phoneNo));
                                sendIntent.setType("vnd.android-dir/mms-sms");
                                context.startActivity(sendIntent);
                            } else {
                                // no telephony
                                AppUtility.alert(context, context.getString(R.string.app_name), "sms not supported..!");
                            }
                        }
                    }
                }

        );
        builder1.show();


    }

    /*
    Show Selected Date In Edit Text  Reschedule Dialog
     */
    private void updateDateDisplay() {
        // Writes myCalendar into the reschedule dialog's date field as "MMM dd, yyyy". startDate
        // calls this after each date pick.
        CommonUtils.setCalendarText(myCalendar, new SimpleDateFormat(
                "MMM dd, yyyy", Locale.getDefault()), date);
    }

    /*
    Show Selected Time In Edit Text  Reschedule Dialog
     */
    public void updateDisplayTimeLater() {
        // Writes myCalendar into the reschedule dialog's time field as "hh:mm aa". timeFrom calls
        // this after each time pick.
        CommonUtils.setCalendarText(myCalendar, new SimpleDateFormat(
                "hh:mm aa", Locale.getDefault()), time);
    }


}
