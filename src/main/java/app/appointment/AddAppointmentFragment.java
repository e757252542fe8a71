/*
 * Lets the user choose an appointment date and then a time, and shows both in the dialog's text
 * views. Once the activity is created the fragment binds its views and fonts, then attaches
 * listeners. Tapping the date-time row opens a date picker; its callback writes the date into the
 * shared calendar and calls refreshDisplay, which shows the long and short date and opens a time
 * picker. The time callback writes hour and minute into the same calendar, and
 * updateDisplayTimeLater shows the weekday and time and clears the picker reference. The calendar,
 * hour, minute and timePicker fields carry state between these steps.
 */
package app.appointment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selmerex.mrpatient.R;

import app.font2.FontLoader;
import app.prefs2.PrefsHolder;
import app.util4.CommonUtils;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AddAppointmentFragment extends DialogFragment {
    public LinearLayout dateTimeLayout;
    public EditText searchEdit;
    public ImageView saveIcon;
    public ImageView closeIcon;
    public ImageView backIcon;
    public EditText reasonEdit;
    public FontLoader fonts;
    public TextView titleText;
    public TextView visitDateText;
    public TextView longDateText;
    public TextView shortDateText;
    public TextView timeText;
    public TextView patientTitleText;
    public TextView nameText;
    public TextView dobTitleText;
    public TextView dobText;
    public TextView fatherTitleText;
    public TextView fatherNameText;
    public TextView motherTitleText;
    public TextView motherNameText;
    public TextView reasonTitleText;
    /**
     * Both pickers share this calendar and it starts at the creation time. The date picker opens
     * on its current date, onDateSet writes year, month and day into it, and onTimeSet writes hour
     * and minute.
     */
    public Calendar calendar = Calendar.getInstance();
    public Boolean selected = false;
    /**
     * Set in refreshDisplay and set back to null in updateDisplayTimeLater. While it is non-null
     * and showing, refreshDisplay does not build another.
     */
    public TimePickerDialog timePicker;
    /**
     * Copied from calendar just before a time picker is built, so the picker opens on the
     * calendar's time. onTimeSet then overwrites them with the values the user confirms.
     */
    public int hour;
    public int minute;

    /**
     * Sets no argument bundle, so everything the dialog shows comes from calendar and PrefsHolder
     * once the views are bound.
     */
    public static AddAppointmentFragment getInstance() {
        AddAppointmentFragment fragment = new AddAppointmentFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are only inflated here. Lookups wait for onActivityCreated, which reads the root
        // through getView().
        View rootView = inflater.inflate(R.layout.fragment_add_appointment, container, false);
        return rootView;
    }

    /**
     * Every field set here is used later by setupListeners and the picker callbacks. Those would
     * dereference null views if they ran before this method.
     */
    private void bindViews(View rootView) {
        fonts = new FontLoader(getActivity());
        titleText = (TextView) rootView.findViewById(R.id.txt_title);
        visitDateText = (TextView) rootView.findViewById(R.id.txt_visit_date);
        longDateText = (TextView) rootView.findViewById(R.id.txt_date_long);
        timeText = (TextView) rootView.findViewById(R.id.txt_time);
        shortDateText = (TextView) rootView.findViewById(R.id.txt_date);
        patientTitleText = (TextView) rootView.findViewById(R.id.txt_title_patient);
        nameText = (TextView) rootView.findViewById(R.id.txt_name);
        dobTitleText = (TextView) rootView.findViewById(R.id.txt_title_dob);
        dobText = (TextView) rootView.findViewById(R.id.txt_dob);
        fatherTitleText = (TextView) rootView.findViewById(R.id.txt_title_father_name);
        fatherNameText = (TextView) rootView.findViewById(R.id.txt_father_name);
        motherTitleText = (TextView) rootView.findViewById(R.id.txt_title_mother_name);
        motherNameText = (TextView) rootView.findViewById(R.id.txt_mother_name);
        reasonTitleText = (TextView) rootView.findViewById(R.id.txt_title_reasonforvisit);
        saveIcon = (ImageView) rootView.findViewById(R.id.img_save);
        closeIcon = (ImageView) rootView.findViewById(R.id.img_close);
        backIcon = (ImageView) rootView.findViewById(R.id.img_back);
        dateTimeLayout = (LinearLayout) rootView.findViewById(R.id.lv_datetime);
        reasonEdit = (EditText) rootView.findViewById(R.id.edt_reason_for_visit);
        searchEdit = (EditText) rootView.findViewById(R.id.edt_search);

        // The title and visit-date label are read from the static PrefsHolder values when binding.
        // Later changes to those values show only if the views are bound again.
        titleText.setText(PrefsHolder.secondValue);
        titleText.setTypeface(fonts.getFont_Regular());

        visitDateText.setText(PrefsHolder.thirdValue);
        visitDateText.setTypeface(fonts.getFont_bold());

        longDateText.setTypeface(fonts.getFont_Regular());
        timeText.setTypeface(fonts.getFont_Regular());
        shortDateText.setTypeface(fonts.getFont_Regular());
        patientTitleText.setTypeface(fonts.getFont_bold());
        nameText.setTypeface(fonts.getFont_bold());
        dobTitleText.setTypeface(fonts.getFont_Regular());
        dobText.setTypeface(fonts.getFont_Regular());
        fatherTitleText.setTypeface(fonts.getFont_Regular());
        fatherNameText.setTypeface(fonts.getFont_Regular());
        motherTitleText.setTypeface(fonts.getFont_Regular());
        motherNameText.setTypeface(fonts.getFont_Regular());
        reasonTitleText.setTypeface(fonts.getFont_bold());
        reasonEdit.setTypeface(fonts.getFont_Regular());

        searchEdit.setTypeface(fonts.getFont_Regular());
    }
    //method for setting listener
    private void setupListeners() {
        // The date picker is seeded from calendar, so reopening it shows the last chosen date
        // rather than today.
        dateTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        saveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSave(view);
            }
        });
    }

    public static void onSave(View view) {
    }

    /**
     * Runs after each date selection. It opens a time picker unless one is already showing, so a
     * second date choice made before a time is set opens a new one.
     */
    private void refreshDisplay()
    {
        // MMMM gives the full month name, dd a two-digit day and yyyy the four-digit year. Names
        // follow the device's default locale.
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM dd yyyy", Locale.getDefault());
        CommonUtils.setDateText(calendar, sdf2, longDateText);

        SimpleDateFormat json = new SimpleDateFormat("MMM dd", Locale.getDefault());
        CommonUtils.setDateText(calendar, json, shortDateText);

        // On the first selection these are the hour and minute at creation time. After that they
        // are the last time the user set.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        // A picker cancelled without choosing a time never reaches updateDisplayTimeLater. It then
        // stays non-null but not showing, so this branch still builds a fresh one.
        if (timePicker == null || !timePicker.isShowing()) {

            // false selects 12-hour mode with AM/PM, matching the aa marker used when the time is
            // displayed.
            timePicker = new TimePickerDialog(getActivity(),
                    AlertDialog.THEME_HOLO_LIGHT, timeSetListener, hour, minute, false);

            if (!timePicker.isShowing())
                timePicker.show();
        }
    }

    /**
     * The picker's month is zero-based, like Calendar.MONTH, so it is stored unchanged. Hour and
     * minute keep whatever the calendar already held.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            refreshDisplay();
        }
    };

    /**
     * Runs only when the user confirms a time. The time goes into calendar before formatting, so
     * timeText shows the weekday of the date already chosen.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
            hour = hourOfDay;
            minute = minuteOfHour;

            // HOUR_OF_DAY takes 0 to 23, the same range as hourOfDay, even though the picker
            // displays 12-hour time.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            updateDisplayTimeLater();
        }
    };

    /**
     * getView() already returns the inflated root here. setupListeners must come after bindViews
     * because it uses dateTimeLayout and saveIcon.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews(getView());
        setupListeners();
    }

    public void updateDisplayTimeLater() {
        // Example: hour 14 and minute 5 become the weekday name followed by "02:05 PM" in an
        // English locale. hh runs 01 to 12 and aa adds the AM/PM marker.
        SimpleDateFormat sdftime = new SimpleDateFormat("EEEE hh:mm aa", Locale.getDefault());
        CommonUtils.setDateText(calendar, sdftime, timeText);
        // release the picker so the next date selection opens a new one
        if (timePicker!= null) {
            timePicker = null;
        }
    }
}
