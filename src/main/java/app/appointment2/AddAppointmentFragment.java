/*
 * Lets the user pick an appointment date and then a time through two chained dialogs inside a
 * dialog fragment. onActivityCreated binds views and fonts, then wires clicks. Tapping the
 * custom-time row may show an interstitial ad and opens a date picker seeded from the shared
 * calendar field. The date listener writes the chosen day into that calendar, fills two date
 * labels and opens a time picker, whose listener writes hour and minute into the same calendar and
 * fills the time label. The time-picker reference is cleared on dismiss or on time set, so a later
 * date pick can open a new picker.
 */
package app.appointment2;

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

import app.resources4.MainActivity;
import session.prefs.SharedKeys;
import app.font3.FontLoader;

public class AddAppointmentFragment extends DialogFragment {

    public LinearLayout customTimeLayout;
    public TextView templateText, phoneText, companyNameText, timeText, companyText, occupationTitleText, motherNameText,
            companyTitleText, dateText, dobTitleText, dueDateText, memberTitleText, memberEmailText, patientTitleText;
    public ImageView saveImage, closeImage, backImage;
    public EditText reasonEditText, searchEdit;
    /**
     * Hour (0 to 23) and minute of the time picker's start or result; copied from the calendar
     * before the picker opens and overwritten by the time listener.
     */
    public int hourOfDay, minuteOfHour;

    /**
     * Shared by both pickers: the date listener sets year, month and day, the time listener sets
     * hour and minute, and both display methods format from it. It starts at the moment the
     * fragment is created, so the first date picker opens on that day.
     */
    public Calendar calendar = Calendar.getInstance();
    public FontLoader fonts;
    /**
     * Holds the open time picker, or null when none is open; a new picker is built only while this
     * is null.
     */
    public android.app.TimePickerDialog timePickerDialog;
    public Boolean isSet = false;

    public static AddAppointmentFragment getInstance() {
        AddAppointmentFragment fragment = new AddAppointmentFragment();
        return fragment;
    }

    public android.app.DatePickerDialog.OnDateSetListener dateSetListener =
            new android.app.DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged;
                    // any hour and minute from an earlier pick stay in the calendar.
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DATE, dayOfMonth);

                    // Runs after the three sets so that the labels format the newly chosen day.
                    updateDateAndShowTimePicker();
                }
            };

    public android.app.TimePickerDialog.OnTimeSetListener timeSetListener =
            new android.app.TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // The qualified this is needed because the hourOfDay parameter shadows the
                    // field of the same name.
                    AddAppointmentFragment.this.hourOfDay = hourOfDay;
                    AddAppointmentFragment.this.minuteOfHour = minute;
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minuteOfHour);
                    updateDisplayTimeLater();

                }
            };

    /**
     * Looks up every widget by id in the given view, so it must run after onCreateView has
     * inflated the layout; the FontLoader is built from the host activity.
     */
    private void bindViews(View view) {
        fonts = new FontLoader(getActivity());

        templateText = (TextView) view.findViewById(R.id.txt_template);
        phoneText = (TextView) view.findViewById(R.id.txt_user_phone_number);
        companyNameText = (TextView) view.findViewById(R.id.txt_companyname);
        timeText = (TextView) view.findViewById(R.id.txt_susdetail1);
        companyText = (TextView) view.findViewById(R.id.txt_company);
        occupationTitleText = (TextView) view.findViewById(R.id.txt_title_occupationname);
        motherNameText = (TextView) view.findViewById(R.id.txt_mother_name);
        companyTitleText = (TextView) view.findViewById(R.id.txt_title_company);
        dateText = (TextView) view.findViewById(R.id.txt_date_long);
        dobTitleText = (TextView) view.findViewById(R.id.txt_title_dob);
        dueDateText = (TextView) view.findViewById(R.id.txt_duedate);
        memberTitleText = (TextView) view.findViewById(R.id.txt_title_member);
        memberEmailText = (TextView) view.findViewById(R.id.txt_member_email);
        patientTitleText = (TextView) view.findViewById(R.id.txt_title_patient);

        saveImage = (ImageView) view.findViewById(R.id.img_save);
        closeImage = (ImageView) view.findViewById(R.id.img_close);
        backImage = (ImageView) view.findViewById(R.id.img_back);

        customTimeLayout = (LinearLayout) view.findViewById(R.id.lv_custome_Time);
        reasonEditText = (EditText) view.findViewById(R.id.edt_reason_for_visit);
        searchEdit = (EditText) view.findViewById(R.id.edt_search);

        // Only the template and phone labels get text here, from static SharedKeys values; the
        // rest only get a typeface until the pickers fill them.
        templateText.setText(SharedKeys.keyTwo);
        templateText.setTypeface(fonts.getFont_Regular());

        phoneText.setText(SharedKeys.keyThree);
        phoneText.setTypeface(fonts.getFont_bold());

        companyNameText.setTypeface(fonts.getFont_Regular());
        timeText.setTypeface(fonts.getFont_Regular());
        companyText.setTypeface(fonts.getFont_Regular());
        occupationTitleText.setTypeface(fonts.getFont_bold());
        motherNameText.setTypeface(fonts.getFont_bold());
        companyTitleText.setTypeface(fonts.getFont_Regular());
        dateText.setTypeface(fonts.getFont_Regular());
        dobTitleText.setTypeface(fonts.getFont_Regular());
        dueDateText.setTypeface(fonts.getFont_Regular());
        memberTitleText.setTypeface(fonts.getFont_Regular());
        memberEmailText.setTypeface(fonts.getFont_Regular());
        patientTitleText.setTypeface(fonts.getFont_bold());
        reasonEditText.setTypeface(fonts.getFont_Regular());
        searchEdit.setTypeface(fonts.getFont_Regular());

    }

    private void setClickListeners() {
        // Each tap shows the interstitial only when one is loaded and the stored preference equals
        // "visible", then opens the date picker at once without waiting for the ad to close.
        customTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.mInterstitialAd.isLoaded() && MainActivity.appPreferences.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    MainActivity.mInterstitialAd.show();
                }

                //
                // getting control when ads close
                //

                MainActivity.mInterstitialAd.setAdListener(new AdListener() {

                    // Set on every tap, replacing the shared ad's previous listener; when the ad
                    // closes a new request is loaded so a later tap can show another ad.
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        //Requesting new Ads.

                        MainActivity.mInterstitialAd.loadAd(new AdRequest.Builder()
                                .addTestDevice("B9378DFFE4AEFA748626765E734B356A")
                                .addTestDevice("B0136794CE6A45AD3828954308EC7B4C")
                                .build());
                    }
                });
                // Seeded from the calendar, so after a first pick the dialog reopens on the last
                // chosen day.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });
                saveImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSaveClick(v);
                    }
                });

    }

    /**
     * Writes the chosen day in two formats, e.g. day 5 of a month shows as the full month name,
     * "05" and the four-digit year in the long label and as the short month name and "05" in the
     * other, then opens the time picker.
     */
    private void updateDateAndShowTimePicker() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd yyyy", Locale.getDefault());
        SimpleDateFormat subDateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
        companyNameText.setText(dateFormat.format(calendar.getTime()));
        companyText.setText(subDateFormat.format(calendar.getTime()));

        // Read after the date sets, so the picker starts at the time already chosen, or at the
        // fragment's creation time on the first pass.
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minuteOfHour = calendar.get(Calendar.MINUTE);

        // Only one time picker exists at a time. Until the picker is closed, the reference stays
        // non-null, so a second date pick updates the labels but opens no picker.
        if (timePickerDialog == null) {
            // The final false selects a 12-hour picker with AM/PM, matching the "hh:mm aa" label
            // written when a time is set.
            timePickerDialog = new android.app.TimePickerDialog(getActivity(),
                    android.app.TimePickerDialog.THEME_HOLO_LIGHT, timeSetListener, hourOfDay, minuteOfHour, false);
            timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing on dismiss lets the next date pick open a fresh picker; without it
                    // the null check would block every later picker.
                    timePickerDialog = null;
                }
            });

            if (!timePickerDialog.isShowing())
                timePickerDialog.show();

        }
    }

    /**
     * "EEEE hh:mm aa" gives the full weekday, 12-hour time and marker, e.g. hour 14 and minute 5
     * format as "02:05 PM" after the weekday under an English locale. Clearing the reference here
     * treats the picker as closed as soon as a time is set.
     */
    public void updateDisplayTimeLater() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE hh:mm aa", Locale.getDefault());
        timeText.setText(simpleDateFormat.format(calendar.getTime()));
        timePickerDialog = null;
    }

    public static void onSaveClick(View view) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_add_appointment, container, false);
        return rootView;
    }


    /**
     * Runs after onCreateView, so getView() returns the inflated layout; bindViews goes first
     * because setClickListeners uses the fields it fills.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews(getView());
        setClickListeners();

    }
}
