/*
 * A dialog fragment for choosing an appointment date and time and showing the choice in its
 * labels. After onCreateView inflates the layout, onActivityCreated binds the views, applies
 * fonts, fills the template name and phone number from the shared VisitState values, and only then
 * attaches listeners, since those need the bound views. Tapping the custom-time row can show an
 * interstitial ad, then opens a date picker. A chosen date opens a time picker, and a chosen time
 * writes a weekday-and-time label. Both pickers read and write the one calendar field, so each
 * pick builds on the last.
 */
package app.clinic.profile;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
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

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.selmerex.mrpatient.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.resources6.MainActivity;
import app.fonts.FontManager;
import app.prefs4.VisitState;
import app.shared.common.helpers.CommonUtils;

/**
 * Holds its views in public fields so that the picker callbacks, which run long after bindViews,
 * can reach them.
 */
public class AddAppointmentFragment extends DialogFragment {

    public LinearLayout customTimeLayout;
    public TextView templateText;
    public TextView detailText;
    /**
     * Starts at the moment the fragment is built. The date listener replaces its date fields and
     * the time listener its hour and minute, so it always holds the latest choice.
     */
    public Calendar calendar = Calendar.getInstance();
    public Boolean flag = Boolean.FALSE;
    public ImageView saveButton1;
    public TextView phoneText;
    public TextView companyNameText;
    public TextView companyText;
    public TextView occupationText;
    public TextView motherNameText;
    public TextView titleCompanyText;
    public TextView dateLongText;
    public TextView dobTitleText;
    public TextView dueDateText;
    public TextView memberTitleText;
    public TextView memberEmailText;
    public TextView patientTitleText;
    public EditText reasonEdit;
    public ImageView closeButton;
    public ImageView backButton;
    public EditText searchEdit;
    public FontManager fontHelper;
    /**
     * Non-null only while a time picker is open or pending, and showTimePicker uses it as a guard
     * against opening a second one.
     */
    public TimePickerDialog timePickerDialog;
    /**
     * Copies of the calendar's hour and minute. showTimePicker fills them from the calendar and
     * onTimeSet from the user's choice.
     */
    public int hourOfDay;
    public int minuteOfHour;

    /**
     * Returns a new fragment with no arguments, and all state starts at its field defaults.
     */
    public static AddAppointmentFragment getInstance() {
        return new AddAppointmentFragment();
    }

    /**
     * Do the findView on view objects inside layout.
     */
    private void bindViews(View parent) {
        // Built from the host activity, so bindViews must run once the fragment is attached.
        fontHelper = new FontManager(getActivity());
        templateText = (TextView) parent.findViewById(R.id.txt_template);
        phoneText = (TextView) parent.findViewById(R.id.txt_user_phone_number);
        companyNameText = (TextView) parent.findViewById(R.id.txt_companyname);
        detailText = (TextView) parent.findViewById(R.id.txt_susdetail1);
        companyText = (TextView) parent.findViewById(R.id.txt_company);
        occupationText = (TextView) parent.findViewById(R.id.txt_title_occupationname);
        motherNameText = (TextView) parent.findViewById(R.id.txt_mother_name);
        titleCompanyText = (TextView) parent.findViewById(R.id.txt_title_company);
        dateLongText = (TextView) parent.findViewById(R.id.txt_date_long);
        dobTitleText = (TextView) parent.findViewById(R.id.txt_title_dob);
        dueDateText = (TextView) parent.findViewById(R.id.txt_duedate);
        memberTitleText = (TextView) parent.findViewById(R.id.txt_title_member);
        memberEmailText = (TextView) parent.findViewById(R.id.txt_member_email);
        patientTitleText = (TextView) parent.findViewById(R.id.txt_title_patient);
        saveButton1 = (ImageView) parent.findViewById(R.id.img_save);
        closeButton = (ImageView) parent.findViewById(R.id.img_close);
        backButton = (ImageView) parent.findViewById(R.id.img_back);
        customTimeLayout = (LinearLayout) parent.findViewById(R.id.lv_custome_Time);
        reasonEdit = (EditText) parent.findViewById(R.id.edt_reason_for_visit);
        searchEdit = (EditText) parent.findViewById(R.id.edt_search);
        templateText.setTypeface(fontHelper.getFont_Regular());
        // Reads the template name and phone number from static VisitState fields, so the dialog
        // shows whatever values were last stored there.
        templateText.setText(VisitState.templateName);
        phoneText.setText(VisitState.userPhoneNumber);
        phoneText.setTypeface(fontHelper.getFont_bold());
        companyNameText.setTypeface(fontHelper.getFont_Regular());
        detailText.setTypeface(fontHelper.getFont_Regular());
        companyText.setTypeface(fontHelper.getFont_Regular());
        occupationText.setTypeface(fontHelper.getFont_bold());
        motherNameText.setTypeface(fontHelper.getFont_bold());
        titleCompanyText.setTypeface(fontHelper.getFont_Regular());
        dateLongText.setTypeface(fontHelper.getFont_Regular());
        dobTitleText.setTypeface(fontHelper.getFont_Regular());
        dueDateText.setTypeface(fontHelper.getFont_Regular());
        memberTitleText.setTypeface(fontHelper.getFont_Regular());
        memberEmailText.setTypeface(fontHelper.getFont_Regular());
        patientTitleText.setTypeface(fontHelper.getFont_bold());
        reasonEdit.setTypeface(fontHelper.getFont_Regular());
        searchEdit.setTypeface(fontHelper.getFont_Regular());
    }

    /**
     * This will set all listeners
     */
    private void setListeners() {
        customTimeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The ad shows only when it has finished loading and the ad setting reads
                // "visible", and otherwise the date picker opens at once with no ad.
                if (MainActivity.interstitialAd.isLoaded() && MainActivity.adSettings.getKEY_ADDVISIBLEORNOT().equals("visible"))
                    MainActivity.interstitialAd.show();
                // Set again on every tap, replacing the earlier listener. When the ad closes, a
                // new ad request is sent so that a later tap has one ready.
                MainActivity.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        MainActivity.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("B9378DFFE4AEFA748626765E734B356A").addTestDevice("B0136794CE6A45AD3828954308EC7B4C").build());
                    }
                });
                // Opens at the date the calendar now holds, which is today at first and the last
                // chosen date after that. Calendar months are 0-based, as DatePickerDialog
                // expects.
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        getActivity(),
                        dateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        saveButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSaveClicked(view);
            }
        });

    }

    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is 0-based like Calendar.MONTH, so it is stored as given. Hour and
            // minute are left alone, so an earlier time pick survives a new date pick.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            showTimePicker();
        }
    };

    private void showTimePicker() {

        // With an English locale, 6 March 2024 gives "March 06 2024" for the pattern handed over
        // with companyNameText and "Mar 06" for the one with companyText.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd yyyy", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
        CommonUtils.setFormattedDate(calendar, simpleDateFormat, companyNameText);
        CommonUtils.setFormattedDate(calendar, dateFormat, companyText);

        // Hour and minute held by the calendar
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        // These seed the time picker, so it opens on the time already in the calendar: creation
        // time at first, and the last chosen time after that.
        minuteOfHour = calendar.get(Calendar.MINUTE);

        // Shows the time picker unless one is still pending
        if (timePickerDialog == null) {
            // The final false puts the picker in 12-hour mode with AM/PM, and timeSetListener
            // receives the result.
            timePickerDialog = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, timeSetListener, hourOfDay, minuteOfHour, false);
            // Clearing the field on dismiss matters when the user cancels, because onTimeSet never
            // runs then and the null check would otherwise block every later time picker.
            timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    timePickerDialog = null;
                }
            });
            if (!timePickerDialog.isShowing()) {
                timePickerDialog.show();
            }
        }

    }

    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            // Hour and minute go into the calendar as well as the fields, so the next date pick
            // keeps this time and the next time picker opens on it.
            hourOfDay = hour;
            minuteOfHour = minute;
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minuteOfHour);
            updateDisplayTimeLater();
        }
    };

    public void updateDisplayTimeLater() {


        // "EEEE hh:mm aa" uses a 12-hour clock with a zero-padded hour, so Wednesday at 14:05
        // becomes "Wednesday 02:05 PM" in an English locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE hh:mm aa", Locale.getDefault());
        CommonUtils.setFormattedDate(calendar, simpleDateFormat, detailText);
        // Clears the guard as soon as a time is set, so a new date pick can open a fresh picker
        // without waiting for the dismiss callback.
        timePickerDialog = null;
    }

    public static void onSaveClicked(View v) {

    }

    /*
    * Life cycles Methods
    * */


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView returned the inflated layout, and
        // binding has to come before setListeners, which uses the bound views.
        bindViews(getView());
        setListeners();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to its
        // container itself.
        return inflater.inflate(R.layout.fragment_add_appointment, container, false);
    }
}
