/*
 * Binds a list of clinic appointments to rows and handles each row's actions: opening the visit
 * screen, status changes, rescheduling, adding a calendar entry and sending reminders. addData
 * loads both the visible list and a full copy, and filter rebuilds the visible list from that
 * copy. getView styles each row from its status string and wires the row and share icon to
 * openAppointment and showPopupMenu. The popup's items lead to Realm writes, the reschedule
 * dialog, a calendar intent or the reminder chooser. The reschedule dialog, the shared date and
 * time listeners and their display updaters share the calendar, hour, minute, dateField and
 * timeField fields, so only the most recently opened dialog receives picker results.
 */
package app.appointments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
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

import com.selmerex.mrpatient.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import app.resources5.BackupApplication;
import app.resources5.MainActivity;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Appointment;
import e.n.a.font.FontSet;
import app.appointment3.AppointmentListFragment;
import app.appointment3.AppointmentsFragment;
import app.appointment3.PersonalInfoFragment;
import app.appointment3.VisitDetailFragment;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.CircleImageView;
import app.util2.DateUtils;
import app.util2.HtmlTemplates;
import app.common.util.helpers.CommonUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppointmentsAdapter extends BaseAdapter
{

    private LayoutInflater inflater;
    /**
     * Rows shown right now; getCount, getItem and getView read only this list, and filter rewrites
     * it.
     */
    private List<Appointment> appointments = new ArrayList<>();
    /**
     * Full, unfiltered copy of the last list given to addData; filter always starts from it, so
     * clearing the search restores every appointment.
     */
    private ArrayList<Appointment> allAppointments = new ArrayList<>();
    private Context context;
    public DatabaseHelper appointmentRepository;
    public FontSet fontManager;
    public AppPreferences clinicSettings;
    public AppointmentsFragment fragmentHost;
    /**
     * Point at the fields of whichever reschedule dialog was opened last; the shared picker
     * listeners write their formatted results into these.
     */
    public EditText dateField, timeField;
    /**
     * Shared working date for the reschedule pickers: the date field's click resets it to the
     * appointment date, onDateSet and onTimeSet change it, and the time picker opens from its
     * current hour and minute.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Last time picked or shown in the time picker; onTimeSet overwrites both.
     */
    public int hour, minute;

    /**
     * Folder that holds the patients' profile pictures; getView creates it when missing and
     * resolves each picture file name against it.
     */
    public String profileDirectory = AppConstants.profilePicturesPath;

    /**
     * Every helper is built once here, so each row and dialog shares the same font set and
     * preferences object. The context is later cast to MainActivity, so it must be that activity.
     */
    public AppointmentsAdapter(Context mContext, AppointmentsFragment mFragmentHost, DatabaseHelper mAppointmentRepository)
    {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = mContext;
        appointmentRepository = mAppointmentRepository;
        fragmentHost = mFragmentHost;
        fontManager = new FontSet(mContext);
        clinicSettings = new AppPreferences();
    }

    private void loadImage(String path, ImageView imageView)
    {
    }

    @Override
    public int getCount()
    {
        // Counts the filtered list, so the ListView shows only rows that match the current filter.
        return appointments.size();
    }

    @Override
    public Object getItem(int i)
    {
        return appointments.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The id is the position in the current list, so it changes whenever filter or addData
        // reorders the rows.
        return i;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        final ViewHolder holder;
        final Appointment currentAppoint;
        // A new row is inflated and its views looked up only once; recycled rows reuse the
        // ViewHolder kept in the tag.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.row_appointments_list, null);
            holder = new ViewHolder();

            holder.companyName = convertView.findViewById(R.id.txt_company);
            holder.detailText = convertView.findViewById(R.id.txt_susdetail1);
            holder.nameText = convertView.findViewById(R.id.txt_pdfname);
            holder.noteText = convertView.findViewById(R.id.txt_no_note_found);
            holder.statusText = convertView.findViewById(R.id.txt_since_now);
            holder.lastVisitText = convertView.findViewById(R.id.txt_hieght1);

            holder.appointmentList = convertView.findViewById(R.id.lv_appointmentlist);
            holder.itemLayout = convertView.findViewById(R.id.lv_item);
            holder.shareLayout = convertView.findViewById(R.id.rv_Share);
            holder.profileBox = convertView.findViewById(R.id.img_box);
            holder.imageBackground = convertView.findViewById(R.id.app_image_bg);
            holder.statusIcon = convertView.findViewById(R.id.img_status);

            holder.companyName.setTypeface(fontManager.getFont_Regular());
            holder.detailText.setTypeface(fontManager.getFont_Regular());
            holder.nameText.setTypeface(fontManager.getFont_Regular());
            holder.noteText.setTypeface(fontManager.getFont_Regular());
            holder.statusText.setTypeface(fontManager.getFont_Regular());
            holder.lastVisitText.setTypeface(fontManager.getFont_Regular());

            // Shared ImageLoader singleton, kept on the holder so the same instance can later
            // cancel that row's pending load.
            holder.imageLoader = ImageLoader.getInstance();

            // On tablets the name and date lines switch from the regular face set just above to
            // bold.
            if (BackupApplication.isTablet())
            {
                holder.companyName.setTypeface(fontManager.getFont_bold());
                holder.nameText.setTypeface(fontManager.getFont_bold());
            }

            // Storing the holder on the view lets the else branch below skip findViewById when the
            // list recycles this row.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        try
        {
            // Everything from here on sits in one try; if any line throws, the error is printed
            // and the row returns styled only as far as it got, possibly without its click
            // listeners.
            currentAppoint = appointments.get(position);
            if (currentAppoint.getPatientsRealm() != null)
            {
                if (currentAppoint.getPatientsRealm().getPatient_profile() != null)
                {
                    // The picture folder is created if absent, so the existence check below fails
                    // cleanly on a first run instead of pointing at a missing directory.
                    File file = new File(profileDirectory);
                    if(!file.exists()){file.mkdirs();}
                    File profile = new File(file.getAbsolutePath()+File.separator+currentAppoint.getPatientsRealm().getPatient_profile());

                    if(profile.exists())
                    {
                        // The file URI is decoded before display, so a file name with spaces or
                        // other escaped characters reaches the loader in plain form.
                        holder.imageLoader.displayImage(Uri.decode(Uri.fromFile(profile).toString()), holder.profileBox, AppUtils.imageOptions);
                    }
                    else
                    {
                        // Cancelling the pending load matters for recycled rows: without it, a
                        // picture still loading for the row's previous appointment could land on
                        // top of the placeholder set next.
                        holder.imageLoader.cancelDisplayTask(holder.profileBox);
                        holder.profileBox.setImageResource(R.drawable.box_yellow);
                    }
                }
                // The name is only set when a patient is linked; otherwise a recycled row keeps
                // its earlier name.
                holder.nameText.setText(currentAppoint.getPatientsRealm().getFirst_name() + " " + currentAppoint.getPatientsRealm().getLast_name());
            }
            // Converts the stored date's toString() text from rawDateFormat to rowDateFormat for
            // the date line; the time string is shown as stored.
            holder.companyName.setText(DateUtils.changeDateFormat(DateUtils.rawDateFormat,DateUtils.rowDateFormat,currentAppoint.getAppointment_date().toString()));
            holder.detailText.setText(currentAppoint.getAppointment_time());
            // The reason is stored as HTML and rendered as styled text.
            holder.noteText.setText(Html.fromHtml(currentAppoint.getAppointment_reason()));

            //Status for appointment
            holder.itemLayout.setVisibility(View.GONE);
            // The last-visit block was hidden just above, so only a pending row with a last visit
            // date shows it, and no recycled row keeps it by mistake. Status "0" and any unknown
            // value share the pending branch; "1", "2" and "3" have their own styles.
            switch (currentAppoint.getAppointment_status())
            {
                // Pending branch: starts yellow with the pending icon, then may turn red when the
                // date checks below say the appointment is past.
                case "0":
                default:
                    holder.statusText.setText(context.getResources().getString(R.string.strPatients));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.yellow));

                    // Both branches set the same border; the else also swaps in the yellow
                    // placeholder, because rows with no profile skip the image step above.
                    if(currentAppoint.getPatientsRealm().getPatient_profile() != null)
                    {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_yellow_border);
                    }
                    else
                    {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_yellow_border);
                        holder.profileBox.setImageResource(R.drawable.box_yellow);
                    }
                    holder.statusIcon.setImageResource(R.drawable.check_pending_ico);

                    // Shows "Last Visited On" plus the date in displayFormat only when a last
                    // visit date is stored; the else clears the text so a recycled row shows
                    // nothing.
                    if(currentAppoint.getLast_visit_date() != null)
                    {
                        holder.itemLayout.setVisibility(View.VISIBLE);
                        holder.lastVisitText.setText("Last Visited On " + DateUtils.changeDateFormat(DateUtils.rawDateFormat,DateUtils.displayDateFormat,currentAppoint.getLast_visit_date().toString()));
                    }
                    else
                    {
                        holder.itemLayout.setVisibility(View.GONE);
                        holder.lastVisitText.setText("");
                    }

                    // The red, cancel-icon styling applies when DateUtils.isAfterToday returns
                    // true for the appointment date in display format. Otherwise, if isGetterToday
                    // returns false, isAfterTime on the stored time decides whether the same red
                    // styling applies.
                    if (DateUtils.isAfterToday(DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.displayDateFormat, currentAppoint.getAppointment_date().toString())))
                    {
                        holder.statusText.setText(context.getResources().getString(R.string.strEndDate));
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.billing_red));

                        if(currentAppoint.getPatientsRealm().getPatient_profile() != null)
                        {
                            holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
                        }
                        else
                        {
                            holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
                            holder.profileBox.setImageResource(R.drawable.box_yellow);
                        }
                        holder.statusIcon.setImageResource(R.drawable.cancel);
                    }
                    else if(!DateUtils.isGetterToday(DateUtils.changeDateFormat(DateUtils.rawDateFormat,DateUtils.displayDateFormat,currentAppoint.getAppointment_date().toString())))
                    {
                        if(DateUtils.isAfterTime(currentAppoint.getAppointment_time()))
                        {
                            holder.statusText.setText(context.getResources().getString(R.string.strEndDate));
                            holder.statusText.setTextColor(context.getResources().getColor(R.color.billing_red));

                            if(currentAppoint.getPatientsRealm().getPatient_profile() != null)
                            {
                                holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
                            }
                            else
                            {
                                holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
                                holder.profileBox.setImageResource(R.drawable.box_yellow);
                            }
                            holder.statusIcon.setImageResource(R.drawable.cancel);
                        }
                    }
                    break;
                // Status "1": green text and border with the completed icon.
                case "1":
                    holder.statusText.setText(context.getResources().getString(R.string.strFeedback));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.green));

                    if(currentAppoint.getPatientsRealm().getPatient_profile() != null)
                    {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_green_border);
                    }
                    else
                    {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_green_border);
                        holder.profileBox.setImageResource(R.drawable.box_yellow);
                    }
                    holder.statusIcon.setImageResource(R.drawable.check_complete_ico);

                    break;

                // Status "2": always red with the cancel icon, no date check.
                case "2":
                    holder.statusText.setText(context.getResources().getString(R.string.strEndDate));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.billing_red));

                    if(currentAppoint.getPatientsRealm().getPatient_profile() != null)
                    {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
                    }
                    else
                    {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
                        holder.profileBox.setImageResource(R.drawable.box_yellow);
                    }
                    holder.statusIcon.setImageResource(R.drawable.cancel);
                    break;

                // Status "3": gray text and border with its own icon.
                case "3":
                    holder.statusText.setText(context.getResources().getString(R.string.strCancel));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.gray));

                    if(currentAppoint.getPatientsRealm().getPatient_profile() != null)
                    {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_gray_border);
                    }
                    else
                    {
                        holder.imageBackground.setBackgroundResource(R.drawable.appo_gray_border);
                        holder.profileBox.setImageResource(R.drawable.box_yellow);
                    }
                    holder.statusIcon.setImageResource(R.drawable.check_completed_ico);
                    break;
            }

            // Listeners are set again on every bind, so a recycled row always acts on the
            // appointment it now shows.
            holder.appointmentList.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    openAppointment(currentAppoint, v);
                }
            });

            // The share area opens the status-dependent popup menu anchored on itself.
            holder.shareLayout.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View mView)
                {
                        showPopupMenu(holder.shareLayout, currentAppoint);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return convertView;
    }


    /**
     * Hands over to the visit detail screen. It sets static fields the detail and personal-info
     * fragments read, pushes a list fragment onto the shared fragment list, and records the tag
     * for this appointment before asking MainActivity to load fragment 4 with the bundle.
     */
    public void openAppointment(Appointment currentAppoint, View view)
    {
        // Static field, so the last opened appointment's patient stays set for every later reader
        // until the next call.
        PersonalInfoFragment.patientId = currentAppoint.getPatient_id();


        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.patientIdKey, currentAppoint.getPatient_id());
        bundle.putString(AppConstants.appointmentIdKey, currentAppoint.getAppointment_id());
        bundle.putBoolean("fromAppointment", true);
        VisitDetailFragment.visitDate = currentAppoint.getAppointment_date();
        VisitDetailFragment.appointmentId = currentAppoint.getAppointment_id();
        // Holds the patient's full name, built the same way as the row's name line.
        VisitDetailFragment.speciality = currentAppoint.getPatientsRealm().getFirst_name() + " " +currentAppoint.getPatientsRealm().getLast_name();

        // The list fragment is added first so that the size used below already counts it; for
        // example, with two entries before the call, the stored tag ends in 3.
        AppConstants.fragmentList.add(AppointmentListFragment.getInstance(0, true));
        // The appointment id is the preference key, so opening the same appointment again
        // overwrites its earlier tag.
        clinicSettings.setPreString(currentAppoint.getAppointment_id(), AppConstants.appVisitDetailFragmentTag + AppConstants.fragmentList.size());

        ((MainActivity) context).loadFragmentInContainerWithBundel(4,bundle,0);

    }

    /**
     * Only the share area and the appointment are used; the other arguments are taken but not
     * read.
     */
    public void onRowMenuClick(final ViewHolder holder, final Appointment currentAppoint, final View view)
    {

        showPopupMenu(holder.shareLayout, currentAppoint);
    }

    /**
     * Replaces both lists with the given appointments, dropping any active filter, and refreshes
     * the list; any exception is printed and swallowed.
     */
    public void addData(List<Appointment> appointmentsList)
    {

        try
        {
            // Both lists are cleared before refilling, so repeated calls never duplicate rows.
            appointments.clear();
            allAppointments.clear();
            appointments.addAll(appointmentsList);
            allAppointments.addAll(appointmentsList);
            notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the visible list from the full copy, keeping an appointment when the lowercased
     * query appears in the patient's first name, last name or reason. Matching is by substring, so
     * "an" keeps both "Anna" and "Dan".
     */
    public void filter(String charText)
    {
        // The query is lowercased once in the default locale, matching how each field is
        // lowercased below.
        charText = charText.toLowerCase(Locale.getDefault());
        appointments.clear();
        // An empty query shows every appointment again.
        if (charText.length() == 0)
        {
            appointments.addAll(allAppointments);
        }
        else
        {
            for (Appointment appoint : allAppointments)
            {
                // Each appointment is tried on its own: one whose patient, name or reason is null
                // throws, gets printed and is left out, and the loop carries on with the rest.
                try
                {

                    // The else-if chain adds an appointment at most once, even when several fields
                    // match.
                    if (appoint.getPatientsRealm().getFirst_name().toLowerCase(Locale.getDefault()).contains(charText.toLowerCase(Locale.getDefault())))
                    {
                        appointments.add(appoint);
                    }
                    else if (appoint.getPatientsRealm().getLast_name().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        appointments.add(appoint);
                    }
                    else if (appoint.getAppointment_reason().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        appointments.add(appoint);
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Inner (non-static) holder for one row's views and the image loader, stored in the row's tag.
     */
    public class ViewHolder
    {
        public TextView companyName, nameText, statusText, detailText, noteText, lastVisitText;
        public LinearLayout appointmentList, itemLayout;
        public CircleImageView profileBox;
        public ImageLoader imageLoader;
        public RelativeLayout shareLayout, imageBackground;
        public ImageView statusIcon;
    }

    /**
     * Builds a popup whose menu depends on the status: "0" uses the default menu, "1" the finished
     * menu, "3" the canceled menu. Item handlers pick actions by menu title, so the titles in
     * those menu resources must match the case strings exactly.
     */
    private void showPopupMenu(RelativeLayout itemView, final Appointment currentAppoint)
    {

        PopupMenu popup = new PopupMenu(context, itemView);
        boolean isLocalAppoint;
        // Status "0" is handled by the second block below; every other status goes through the
        // first.
        isLocalAppoint = currentAppoint.getAppointment_status().equalsIgnoreCase("0");

        try
        {
            // Reflection on the popup's private mPopup helper calls setForceShowIcon(true) so menu
            // icons appear. Any failure, such as the field or method not being found, is ignored
            // and the menu shows without icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields)
            {
                if ("mPopup".equals(field.getName()))
                {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        }
        catch (Exception ignored)
        {
        }
        // Default menu, kept only when no later branch picks another.
        int popupMenuId = R.menu.appointment_popup_menu;
        if (!isLocalAppoint)
        {
            MenuInflater inflater;
            // Finished appointments get their own menu; the icon step is repeated here on the same
            // popup.
            if (currentAppoint.getAppointment_status().equalsIgnoreCase("1"))
            {
                inflater = popup.getMenuInflater();
                popupMenuId = R.menu.appointment_popup_menu_finished;
                try
                {
                    Field[] fields = popup.getClass().getDeclaredFields();
                    for (Field field : fields)
                    {
                        if ("mPopup".equals(field.getName()))
                        {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(popup);
                            Class<?> classPopupHelper = Class.forName(menuPopupHelper
                                    .getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod(
                                    "setForceShowIcon", boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                }
                catch (Exception ignored)
                {
                }
            }
            else if (currentAppoint.getAppointment_status().equalsIgnoreCase("3"))
            {
                // Canceled appointments get their own menu, with the same icon step.
                inflater = popup.getMenuInflater();
                popupMenuId = R.menu.appointment_popup_menu_canceled;
                try
                {
                    Field[] fields = popup.getClass().getDeclaredFields();
                    for (Field field : fields)
                    {
                        if ("mPopup".equals(field.getName()))
                        {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(popup);
                            Class<?> classPopupHelper = Class.forName(menuPopupHelper
                                    .getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod(
                                    "setForceShowIcon", boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                }
                catch (Exception ignored)
                {
                }
            }
            else
            {
                inflater = null;
            }
            // Inflation must come before show; the chosen resource decides which titles the
            // handler below can receive.
            inflater.inflate(popupMenuId, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
            {

                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                    String status = null;
                    // Only "Finished" and "Cancelled" set a status; the other items open a dialog
                    // or intent and leave the record alone.
                    switch (item.getTitle().toString())
                    {
                        case "Add to calendar":
                            createCalendarEvent(currentAppoint);
                            break;
                        case "Reschedule":
                            showRescheduleDialog(currentAppoint);
                            break;
                        // The Realm transaction opens here and is committed in the status block
                        // below, so the last visit date and the new status are saved together.
                        // Realm lets managed objects change only inside a transaction.
                        case "Finished":
                            status = "1";
                            appointmentRepository.realm.beginTransaction();
                            currentAppoint.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
                            break;
                        // Opens a transaction that the status block below commits, with no change
                        // to the last visit date.
                        case "Cancelled":
                            status = "3";
                            appointmentRepository.realm.beginTransaction();
                            break;
                        case "Send reminder":
                            showReminderDialog(currentAppoint);
                            break;
                    }
                    // Marks the record for sync with a UTC modified time, commits the transaction
                    // opened in the switch, then redraws so the row picks up its new status
                    // styling.
                    if (status != null)
                    {

                        currentAppoint.setAppointment_status(status);
                        currentAppoint.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        currentAppoint.setSync(true);
                        appointmentRepository.realm.commitTransaction();
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });

            popup.show();
        }

        // Handlers for pending appointments, written the same way as the block above.
        if (isLocalAppoint)
        {
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(popupMenuId, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
            {

                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                    String status = null;
                    switch (item.getTitle().toString())
                    {
                        case "Add to calendar":
                            status = null;
                            createCalendarEvent(currentAppoint);
                            break;
                        case "Reschedule":
                            showRescheduleDialog(currentAppoint);
                            break;
                        case "Finished":
                            status = "1";
                            appointmentRepository.realm.beginTransaction();
                            currentAppoint.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
                            break;
                        case "Cancelled":
                            status = "3";
                            appointmentRepository.realm.beginTransaction();
                            break;

                        case "Send reminder":
                            status = null;
                            showReminderDialog(currentAppoint);
                            break;
                    }
                    if (status != null)
                    {

                        currentAppoint.setAppointment_status(status);
                        currentAppoint.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        currentAppoint.setSync(true);
                        appointmentRepository.realm.commitTransaction();
                        notifyDataSetChanged();
                    }

                    return true;
                }
            });

            popup.show();
        }
    }


    /**
     * Opens the calendar app's new-event screen, filled in with a 30-minute event at the
     * appointment's date and time. Any parse or launch error is printed and nothing opens.
     */
    private void createCalendarEvent(Appointment appointment)
    {
        try
        {
            // Expects time text such as "02:45 PM": the hour before the colon, then the minutes
            // and an am/pm marker.
            String[] output = appointment.getAppointment_time().split(":");

            Calendar cal = Calendar.getInstance();
            // The last two characters of the trimmed part after the colon are the marker; "45 PM"
            // gives "PM".
            String ampm = output[1].trim().substring(output[1].trim().length() - 2);
            //set date
            cal.setTimeInMillis(appointment.getAppointment_date().getTime());
            //set time
            cal.set(Calendar.HOUR, Integer.parseInt(output[0]) % 12);
            // The hour goes into the 12-hour HOUR field modulo 12, so 12 becomes 0. The minute
            // comes from the text with the marker removed: "45 PM" gives 45.
            cal.set(Calendar.MINUTE, Integer.parseInt(output[1].replace("am", "").replace("pm", "").replace("AM", "").replace("PM", "").trim()));
            // The marker then picks AM or PM: "12:15 am" gives hour 0 AM, so 00:15, while "02:45
            // PM" gives 14:45. Any marker other than "am" counts as PM.
            if (ampm.equalsIgnoreCase("am"))
            {
                cal.set(Calendar.AM_PM, Calendar.AM);
            }
            else
            {
                cal.set(Calendar.AM_PM, Calendar.PM);
            }

            long startTime = cal.getTimeInMillis();
            // 1,800,000 ms is 30 minutes, so the event always lasts half an hour.
            long endTime = startTime + 1800000;

            String title = appointment.getPatientsRealm().getFirst_name() + " : " + appointment.getAppointment_reason();
            String location = clinicSettings.getClinicAddress();
            String email = appointment.getPatientsRealm().getEmail();


            // ACTION_EDIT with the event MIME type lets the user review the pre-filled event in a
            // calendar app before saving.
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra(CalendarContract.Events.ALL_DAY, false);
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime);
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime);
            intent.putExtra(CalendarContract.Events.TITLE, title);
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
            intent.putExtra(CalendarContract.Events.DESCRIPTION, appointment.getAppointment_reason());
            intent.putExtra(Intent.EXTRA_EMAIL, email);

            // Started from the adapter's context.
            context.startActivity(intent);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Shows a dialog to pick a new date and time and, on save, writes them to the appointment,
     * resets its status to pending and marks it for sync.
     */
    private void showRescheduleDialog(final Appointment currentAppoint)
    {
        final Dialog dialog = new Dialog(context);
        CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_reschedule_appointmrnt);
        TextView detailText = (TextView) dialog.findViewById(R.id.txt_detail);
        // The adapter-level fields now point at this dialog's views, so the shared picker
        // listeners fill them in.
        dateField = (EditText) dialog.findViewById(R.id.edt_date);
        timeField = (EditText) dialog.findViewById(R.id.edt_time);
        dateField.setTypeface(fontManager.getFont_Regular());
        timeField.setTypeface(fontManager.getFont_Regular());
        detailText.setTypeface(fontManager.getFont_Regular());
        dateField.setText(DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.displayDateFormat, currentAppoint.getAppointment_date().toString()));
        timeField.setText(currentAppoint.getAppointment_time());
        Button btnCancel, btnSave;


        btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnSave = (Button) dialog.findViewById(R.id.btn_save);

        dateField.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The shared calendar is reset to the stored appointment date each time, so the
                // date picker opens there instead of at an earlier pick.
                calendar = Calendar.getInstance();
                calendar.setTime(currentAppoint.getAppointment_date());
                new DatePickerDialog(context, dateSetListener, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        timeField.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // The time picker opens at the shared calendar's hour and minute; once a date is
                // picked, onDateSet has set these to 00:00.
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                new TimePickerDialog(context, timeSetListener, hour, minute,
                        false).show();
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.dismiss();
            }

        });

        // Save parses the date field with inputDateFormat and writes the time text as shown, then
        // commits, closes the dialog and refreshes the list.
        btnSave.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Date appointment_date = DateUtils.GetDateFromString(DateUtils.inputDateFormat, dateField.getText().toString());
                appointmentRepository.realm.beginTransaction();
                currentAppoint.setAppointment_time(timeField.getText().toString());
                currentAppoint.setAppointment_date(appointment_date);
                // A rescheduled appointment goes back to pending ("0"), so it leaves the finished
                // or canceled styling and menu.
                currentAppoint.setAppointment_status("0");
                currentAppoint.setModified_date(DateUtils.getUTCdatetimeAsDate());
                currentAppoint.setSync(true);
                appointmentRepository.realm.commitTransaction();
                dialog.dismiss();
                notifyDataSetChanged();
                appointmentRepository.getAppointment(currentAppoint.getAppointment_id());
            }

        });

        // The dialog width is computed from the screen width through CommonUtils; the height wraps
        // its content and the dialog is centered.
        Point display = CommonUtils.getDisplaySize(((MainActivity) context).getWindowManager().getDefaultDisplay());

        int screenWidth = display.x;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int) CommonUtils.calculateWidth(screenWidth, screenWidth, screenWidth, 0.07, screenWidth, screenWidth, screenWidth);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        CommonUtils.showWithAttributes(dialog.getWindow(), lp, 0,dialog);

    }

    // when date is selected
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth)
        {
            // Year, month and day are written into the shared calendar, which the date field's
            // click set to the appointment date.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Hour and minute are zeroed, so picking a date resets any earlier time in the shared
            // calendar to 00:00.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            updateDisplayDate();
        }
    };

    /**
     * Writes the shared calendar as "MMM dd, yyyy" into the dialog's date field, for example "Mar
     * 05, 2021" style text.
     */
    private void updateDisplayDate()
    {
        CommonUtils.setFormattedDate(calendar, new SimpleDateFormat("MMM dd, yyyy",Locale.getDefault()), dateField);
    }

    // allows user to set time
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener()
    {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute)
        {
            // Keeps the picked time in the adapter's fields; the qualified name is needed because
            // the parameter hides the minute field.
            hour = hourOfDay;
            AppointmentsAdapter.this.minute = minute;
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, AppointmentsAdapter.this.minute);
            updateDisplayTimeLater();
        }
    };

    /**
     * Writes the shared calendar as "hh:mm aa" into the time field, the same hour, minute and
     * marker layout that createCalendarEvent splits apart.
     */
    public void updateDisplayTimeLater()
    {
        CommonUtils.setFormattedDate(calendar, new SimpleDateFormat("hh:mm aa",Locale.getDefault()), timeField);
    }

    /**
     * Lets the user send a reminder for the appointment by email or SMS; the message comes from a
     * stored template for subscribed users or clinics and from AppUtils.getEmailTemplate
     * otherwise.
     */
    private void showReminderDialog(Appointment appointment)
    {
        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        builderSingle.setTitle(context.getResources().getString(R.string.strSelCatPromt));
        final ArrayAdapter<String> choices = new ArrayAdapter<>(context, android.R.layout.select_dialog_singlechoice);
        choices.add("Send as Email");
        choices.add("Send as SMS");

        builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(choices, new DialogInterface.OnClickListener()  {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The choice is recognized by its label, so the compare string must match the
                // label added above.
                String strName = (String) choices.getItem(which);

                if(strName.equalsIgnoreCase("Send as Email")){

                    String emailString = "";

                    // Subscribed users or clinics get the APPOINTMENT template stored under the
                    // EMAIL category for this user, filled with the appointment and clinic
                    // settings, then turned from HTML into plain text.
                    if(clinicSettings.getIsSubscribedUser() == 1 || AppUtils.isSubcribedClinic(context,appointmentRepository,clinicSettings.getClinicId()))
                    {

                        emailString = Html.fromHtml(HtmlTemplates.formatedAppoinmentString(appointmentRepository.getTemplateFormateByNameAndCategoryId(HtmlTemplates.ShareType.APPOINTMENT.getCateName(),appointmentRepository.getTemplateCategoryByName(HtmlTemplates.ShareType.EMAIL.getCateName()).getCategory_id(),clinicSettings.getUserId()).getTemplate_string(),clinicSettings,appointment)).toString();
                    }
                    else
                    {
                        // Otherwise the message is built from the display-formatted date, reason,
                        // date plus time, clinic address, phone and user name, with the patient's
                        // first name.
                        String dueDate = DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.displayDateFormat, appointment.getAppointment_date().toString());
                        String note = appointment.getAppointment_reason();
                        String visitDate = dueDate + " " + appointment.getAppointment_time();
                        String address = clinicSettings.getClinicAddress();
                        String phone = clinicSettings.getCliniPhone();
                        String footer = clinicSettings.getUserName();
                        String patientName = appointment.getPatientsRealm().getFirst_name();
                        emailString = AppUtils.getEmailTemplate(patientName, dueDate, note, visitDate, address, phone, footer);
                    }

                    String email = "";

                    // An empty address is kept when the patient has no email, so the mail app
                    // opens with the recipient blank.
                    if(appointment.getPatientsRealm().getEmail() != null && !appointment.getPatientsRealm().getEmail().equals(""))
                    {
                        email = appointment.getPatientsRealm().getEmail();
                    }


                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    // Each part is URI-encoded so spaces, ampersands and line breaks in the body
                    // survive the mailto URI; the chooser lets the user pick the mail app.
                    intent.setData(Uri.parse("mailto:" + Uri.encode(email) + "?subject=" + Uri.encode("Appointment Reminder from " + clinicSettings.getUserName()) + "&body=" + Uri.encode(emailString)));
                    context.startActivity(Intent.createChooser(intent, "Send mail..."));
                }else{

                    String message = "";

                    if(clinicSettings.getIsSubscribedUser() == 1 || AppUtils.isSubcribedClinic(context,appointmentRepository,clinicSettings.getClinicId()))
                    {
                        // Same template lookup as email, but under the SMS category.
                        message = Html.fromHtml(HtmlTemplates.formatedAppoinmentString(appointmentRepository.getTemplateFormateByNameAndCategoryId(HtmlTemplates.ShareType.APPOINTMENT.getCateName(),appointmentRepository.getTemplateCategoryByName(HtmlTemplates.ShareType.SMS.getCateName()).getCategory_id(),clinicSettings.getUserId()).getTemplate_string(),clinicSettings,appointment)).toString();
                    }
                    else
                    {
                        String dueDate = DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.displayDateFormat, appointment.getAppointment_date().toString());
                        String note = appointment.getAppointment_reason();
                        String visitDate = dueDate + " " + appointment.getAppointment_time();
                        String address = clinicSettings.getClinicAddress();
                        String phone = clinicSettings.getCliniPhone();
                        String footer = clinicSettings.getUserName();
                        String patientName = appointment.getPatientsRealm().getFirst_name();
                        message = AppUtils.getEmailTemplate(patientName, dueDate, note, visitDate, address, phone, footer);
                    }

                    PackageManager pm = context.getPackageManager();
                    // Only devices reporting telephony get the SMS intent; others get an alert
                    // instead.
                    if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
                    {
                        String phoneNumber = appointment.getPatientsRealm().getPhone();
                        Intent sendIntent;
                        sendIntent = new Intent(Intent.ACTION_VIEW);
                        sendIntent.putExtra("sms_body", message);
                        // The address extra is added only when the patient has a phone number, so
                        // the messaging app otherwise asks for a recipient.
                        if(phoneNumber != null && !phoneNumber.equals(""))
                        {
                            sendIntent.putExtra("address", new String(phoneNumber));
                        }
                        // ACTION_VIEW with the mms-sms type and the sms_body extra opens the
                        // messaging app with the text already filled in.
                        sendIntent.setType("vnd.android-dir/mms-sms");
                        context.startActivity(sendIntent);
                    }
                    else
                    {
                        AppUtils.alert(context, context.getString(R.string.app_name), "sms not supported..!");
                    }
                }

            }
        });
        builderSingle.show();
    }
}
