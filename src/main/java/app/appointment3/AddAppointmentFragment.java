/*
 * Shows a dialog where the user picks an appointment date and then a time, writing both into one
 * shared Calendar and showing them in text views. initViews looks up the views and sets their
 * fonts. setListeners then makes a tap on the time row show an interstitial ad if one is ready and
 * open a DatePickerDialog seeded from the calendar. Picking a date updates the calendar and the
 * date labels, then opens a TimePickerDialog. Picking a time updates the calendar and the
 * weekday-and-time label. The timePickerDialog field is non-null while a time picker is pending
 * and is cleared on dismissal or after a time is set.
 */
package app.appointment3;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.selmerex.mrpatient.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.resources5.MainActivity;
import e.n.a.font.FontSet;
import app.prefs3.PrefKeys;

public class AddAppointmentFragment extends DialogFragment {
    public android.widget.TextView templateText, phoneNumberText, companyNameText, detailText;
    public android.widget.TextView companyText, occupationTitleText, motherNameText, companyTitleText;
    public android.widget.TextView dateLongText, dobTitleText, dueDateText, memberTitleText;
    public android.widget.TextView memberEmailText, patientTitleText;
    public android.widget.ImageView saveImage, closeImage, backImage;
    public android.widget.LinearLayout customTimeLayout;
    public android.widget.EditText reasonEditText, searchEdit;
    public FontSet fontHelper;
    /**
     * Hour (0–23, from HOUR_OF_DAY) and minute last read from or written to calendar; they seed
     * the time picker so it opens at the previous choice.
     */
    public int hour, minute;
    /**
     * Holds the chosen date and time; it starts at the moment the fragment is created, so the
     * first pickers open on today and the current time.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Non-null only while a picker created by updateDateTimeDisplay is pending; its dismiss
     * listener and updateDisplayTimeLater both clear it.
     */
    public TimePickerDialog timePickerDialog;
    public Boolean pendingUpdate = false;


    /**
     * Creates the fragment with no arguments; all state comes from the field initialisers.
     */
    public static AddAppointmentFragment getInstance() {
        AddAppointmentFragment fragment = new AddAppointmentFragment();
        return fragment;
    }

    /**
     * Expects the root inflated from fragment_add_appointment, since each view below is looked up
     * there and used at once without a null check.
     */
    private void initViews(View rootView) {
        fontHelper = new FontSet(getActivity());

        templateText = (android.widget.TextView) rootView.findViewById(R.id.txt_template);
        phoneNumberText = (android.widget.TextView) rootView.findViewById(R.id.txt_user_phone_number);
        companyNameText = (android.widget.TextView) rootView.findViewById(R.id.txt_companyname);
        detailText = (android.widget.TextView) rootView.findViewById(R.id.txt_susdetail1);
        companyText = (android.widget.TextView) rootView.findViewById(R.id.txt_company);
        occupationTitleText = (android.widget.TextView) rootView.findViewById(R.id.txt_title_occupationname);
        motherNameText = (android.widget.TextView) rootView.findViewById(R.id.txt_mother_name);
        companyTitleText = (android.widget.TextView) rootView.findViewById(R.id.txt_title_company);
        dateLongText = (android.widget.TextView) rootView.findViewById(R.id.txt_date_long);
        dobTitleText = (android.widget.TextView) rootView.findViewById(R.id.txt_title_dob);
        dueDateText = (android.widget.TextView) rootView.findViewById(R.id.txt_duedate);
        memberTitleText = (android.widget.TextView) rootView.findViewById(R.id.txt_title_member);
        memberEmailText = (android.widget.TextView) rootView.findViewById(R.id.txt_member_email);
        patientTitleText = (android.widget.TextView) rootView.findViewById(R.id.txt_title_patient);
        saveImage = (android.widget.ImageView) rootView.findViewById(R.id.img_save);
        closeImage = (android.widget.ImageView) rootView.findViewById(R.id.img_close);
        backImage = (android.widget.ImageView) rootView.findViewById(R.id.img_back);
        customTimeLayout = (android.widget.LinearLayout) rootView.findViewById(R.id.lv_custome_Time);
        reasonEditText = (android.widget.EditText) rootView.findViewById(R.id.edt_reason_for_visit);
        searchEdit = (android.widget.EditText) rootView.findViewById(R.id.edt_search);

        // Only templateText and phoneNumberText get fixed text here, taken from PrefKeys; the date
        // and time views are filled later by the picker callbacks.
        templateText.setText(PrefKeys.secondKey);
        templateText.setTypeface(fontHelper.getFont_Regular());

        phoneNumberText.setText(PrefKeys.thirdKey);
        phoneNumberText.setTypeface(fontHelper.getFont_bold());

        companyNameText.setTypeface(fontHelper.getFont_Regular());
        detailText.setTypeface(fontHelper.getFont_Regular());
        companyText.setTypeface(fontHelper.getFont_Regular());
        occupationTitleText.setTypeface(fontHelper.getFont_bold());
        motherNameText.setTypeface(fontHelper.getFont_bold());
        companyTitleText.setTypeface(fontHelper.getFont_Regular());
        dateLongText.setTypeface(fontHelper.getFont_Regular());
        dobTitleText.setTypeface(fontHelper.getFont_Regular());
        dueDateText.setTypeface(fontHelper.getFont_Regular());
        memberTitleText.setTypeface(fontHelper.getFont_Regular());
        memberEmailText.setTypeface(fontHelper.getFont_Regular());
        patientTitleText.setTypeface(fontHelper.getFont_bold());
        reasonEditText.setTypeface(fontHelper.getFont_Regular());
        searchEdit.setTypeface(fontHelper.getFont_Regular());

    }

    /**
     * Must run after initViews, because it attaches listeners to customTimeLayout and saveImage.
     */
    private void setListeners() {
        customTimeLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                // The ad shows only when it has finished loading and the visibility setting reads
                // exactly "visible"; the date picker below opens either way.
                if(MainActivity.interstitialAd.isLoaded()) {
                if(MainActivity.adVisibilityHelper.getKEY_ADDVISIBLEORNOT().equals("visible")){
                    MainActivity.interstitialAd.show();
                }
                }

                // Set on every tap, so when the ad closes a new ad request is loaded and an ad can
                // be ready for the next tap.
                MainActivity.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        MainActivity.interstitialAd.loadAd(new AdRequest.Builder()
                                .addTestDevice("B9378DFFE4AEFA748626765E734B356A")
                                .addTestDevice("B0136794CE6A45AD3828954308EC7B4C")
                                .build());
                    }
                });

                // Opens on the date already in calendar, so a second tap starts from the last
                // choice rather than today; the chosen date arrives in dateSetListener.
                new DatePickerDialog(getActivity(),
                        dateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        saveImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
            }
        });
    }

    /**
     * DatePicker months are zero-based like Calendar.MONTH, so the values go in unchanged, and
     * calendar's time fields are left as they were.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateDateTimeDisplay();
        }
    };

    /**
     * Shows the date in two forms, one with the full month name, day and year and a short one with
     * abbreviated month and day, then asks for a time.
     */
    private void updateDateTimeDisplay() {

        SimpleDateFormat displayLongFormat = new SimpleDateFormat("MMMM dd yyyy", Locale.getDefault());
        SimpleDateFormat displayDateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
        companyNameText.setText(displayLongFormat.format(calendar.getTime()));
        companyText.setText(displayDateFormat.format(calendar.getTime()));
        // Read back from calendar so the time picker opens at the last chosen time, or at the
        // creation time on the first pass.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        // only open a time picker when none is pending
        if (timePickerDialog == null) {
            // false selects 12-hour mode, matching the hh and aa pattern used when the time is
            // shown.
            timePickerDialog = new TimePickerDialog(
                    getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, timeSetListener, hour, minute, false);
            // Clearing the field on any dismissal, cancelled or not, lets the next date choice
            // create a fresh picker.
            timePickerDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(android.content.DialogInterface dialog) {
                    timePickerDialog = null;
                }
            });
            if (!timePickerDialog.isShowing()) {
                timePickerDialog.show();
            }
        }
    }


    /**
     * Writes the picked time into calendar, keeping the date set earlier, before the label is
     * refreshed.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
            hour = hourOfDay;
            minute = minuteOfHour;
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            updateDisplayTimeLater();
        }
    };

    /**
     * Formats weekday name, 12-hour clock and AM/PM marker: in an English locale, 14:05 on a
     * Friday becomes "Friday 02:05 PM".
     */
    public void updateDisplayTimeLater() {
        SimpleDateFormat displayDateFormat = null;
        displayDateFormat = new SimpleDateFormat("EEEE hh:mm aa", Locale.getDefault());
        detailText.setText(displayDateFormat.format(calendar.getTime()));

        // Cleared here too, so the next date choice can open a new picker without relying on the
        // dismiss callback.
        timePickerDialog = null;
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the root made in onCreateView; views must be found before setListeners
        // attaches to them.
        initViews(getView());
        setListeners();

    }

    @Nullable
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        // Not attached to container here; the returned view is added by the fragment framework.
        android.view.View rootView = inflater.inflate(R.layout.fragment_add_appointment, container, false);
        return rootView;
    }
}
