/*
 * Edits the medicine duration of one appointment: a day count plus a start and an end date, each
 * entered as a month spinner and day and year text fields. onCreate takes the appointment id from
 * the arguments, and initViews loads the appointment, fills today's defaults and then any stored
 * values. Spinner changes and keyboard Done actions keep the fields consistent in two ways: the
 * day count comes from the two dates through getCountOfDays, and the end date comes from the start
 * date plus the day count. Dates move between methods as "MMM dd yyyy" strings that setDates
 * splits on spaces. Save checks both dates, writes the count and a "start - end" string inside a
 * database transaction, sends a local broadcast and leaves the screen.
 */
package app.notes;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.database.DatabaseHelper;
import app.model2.Appointment;
import app.font.FontManager;
import app.util.AppPreferences;
import app.util.DateUtils;
import app.util.DateValidator;

import shared.ui.common.helpers.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MedicineDurationFragment extends Fragment implements TextView.OnEditorActionListener {

    public TextView clinicalNotesTitle, otherNoteDetail, daysLabel;
    public EditText daysInput;
    public Spinner monthSpinner;
    public Spinner findBySpinner;
    public EditText startDayInput, startYearInput,endDayInput,endYearInput;
    /**
     * startMonth and endMonth hold month names as the spinners show them, and startDate and
     * endDate hold the joined "month day year" text that the handlers rebuild before each
     * calculation.
     */
    public String appointmentId, startDate,endDate,startMonth,endMonth;
    /**
     * 1-based month numbers (1 for the first entry of R.array.months). They are null until
     * setDates runs, so setDefaultValues must run before any handler subtracts 1 from them.
     */
    public Integer startMonthIndex,endMonthIndex;
    public AppPreferences helper = null;
    public DatabaseHelper appointmentDb;
    public FontManager fontManager;
    public Calendar calendar = Calendar.getInstance();
    public Bundle arguments;

    /**
     * Each flag is true until its spinner's first selection event, which the listener then
     * swallows instead of treating it as a user change.
     */
    public boolean ignoreMonthSelection = true;
    public boolean ignoreFindBySelection = true;
    public Appointment appointment;

    public MedicineDurationFragment() {
        // Required empty public constructor

    }

    /**
     init the form with views
     @param view Inflated MainView
     */
    private void initViews(View view) {

        //instance of the database helper, kept when the view is recreated
        if (appointmentDb == null) {
            appointmentDb = new DatabaseHelper();
        }
        fontManager = new FontManager(getActivity());
        helper=new AppPreferences();
        // Needs appointmentId, which onCreate restores, and a non-null appointment, because every
        // later step reads or writes it.
        appointment= appointmentDb.getAppointment(appointmentId);

        ScrollView scrollView =(ScrollView) view.findViewById(R.id.main_layout);
        TextView companyNameTxtView=(TextView) view.findViewById(R.id.txt_title_companyname);

         daysInput =(EditText) view.findViewById(R.id.edt_days);
        clinicalNotesTitle =(TextView) view.findViewById(R.id.txt_title_clinicalnotes);
         startDayInput =(EditText) view.findViewById(R.id.edt_Sday);
         startYearInput =(EditText) view.findViewById(R.id.edt_Syear);
         endDayInput =(EditText) view.findViewById(R.id.edt_Eday);
         endYearInput =(EditText) view.findViewById(R.id.edt_Eyear);
        otherNoteDetail = (TextView)view.findViewById(R.id.txtOtherNoteDetail);
        daysLabel =(TextView)view.findViewById(R.id.txtDays);
        findBySpinner= (Spinner)view.findViewById(R.id.spinnerAppointmentFindBy);
        findBySpinner.setOnItemSelectedListener(new SpinnerListener());
        monthSpinner= (Spinner)view.findViewById(R.id.spinnerMonth);
        monthSpinner.setOnItemSelectedListener(new SpinnerListener());

        ImageView img_delete = (ImageView) view.findViewById(R.id.img_delete_note);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnSave = (Button) view.findViewById(R.id.btn_save);


        // SET TRANSPARENCY
        scrollView.getBackground().setAlpha(150);

        // SET Fonts
        companyNameTxtView.setTypeface(fontManager.getFont_bold());

        clinicalNotesTitle.setTypeface(fontManager.getFont_Regular());
        daysInput.setTypeface(fontManager.getFont_Regular());
        endDayInput.setTypeface(fontManager.getFont_Regular());
        endYearInput.setTypeface(fontManager.getFont_Regular());
        startDayInput.setTypeface(fontManager.getFont_Regular());
        startYearInput.setTypeface(fontManager.getFont_Regular());

        // Puts today in both dates and "0" in the days field first, so the stored values below
        // only override what the appointment actually has. It must run after the views are found,
        // since it writes to them.
        setDefaultValues();
        //when it return to fragment(after user has done some changes),then it should show previous changes
        if (appointment.getMedi_duration_days() != null && appointment.getMedi_duration_days().length() > 0) {
            daysInput.setText(appointment.getMedi_duration_days());
        }

        if (appointment.getMedi_duration_date() != null && appointment.getMedi_duration_date().length() > 0) {
            // Splits on the "-" of the " - " separator that save writes, giving a start part and
            // an end part that are trimmed and handed to setDates.
            String[] from_duration = appointment.getMedi_duration_date().split("-");
            startDate = from_duration[0].trim();
            endDate = from_duration[1].trim();
            setDates(startDate,endDate);
        }

        daysInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //it will performs the keyboard events
        daysInput.setOnEditorActionListener(MedicineDurationFragment.this);
        // All five inputs share onEditorAction, which tells them apart by view id.
        endYearInput.setOnEditorActionListener(MedicineDurationFragment.this);
        endDayInput.setOnEditorActionListener(MedicineDurationFragment.this);
        startYearInput.setOnEditorActionListener(MedicineDurationFragment.this);
        startDayInput.setOnEditorActionListener(MedicineDurationFragment.this);

        //When user clicks on cancel button
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without saving, so on-screen edits are dropped and the appointment keeps
                // its values.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        //When user clicks on delete button
        img_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Resets only the form to today and zero days. Nothing is written until save is
                // pressed.
                setDefaultValues();
            }
        });

        //When user clicks on save button
        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                View flag = null;
                // Builds a numeric "month/day/year" string for DateValidator, using the 1-based
                // month index. For example, month 3 and day 15 give "3/15/" followed by the year
                // text.
                String sDate = new StringBuilder().append(startMonthIndex).append("/").append(startDayInput.getText().toString()).append("/").append(startYearInput.getText().toString()).toString();
                String eDate = new StringBuilder().append(endMonthIndex).append("/").append(endDayInput.getText().toString()).append("/").append(endYearInput.getText().toString()).toString();

                // The start date is checked before the end date. A failed start check shows
                // otherNoteDetail, and a failed end check shows daysLabel. flag is only used on
                // those paths, because a fully valid save returns first.
                if (new DateValidator().validate(sDate)) {
                    startDate = startMonth + " " + startDayInput.getText().toString() + " " + startYearInput.getText().toString();
                    if (new DateValidator().validate(eDate)) {
                        endDate = endMonth + " " + endDayInput.getText().toString() + " " + endYearInput.getText().toString();
                        // The appointment's setters run between beginTransaction and
                        // commitTransaction of the helper's database. The date is stored as "start
                        // - end", the shape that initViews splits apart again.
                        appointmentDb.database.beginTransaction();
                        appointment.setMedi_duration_days(daysInput.getText().toString());
                        appointment.setMedi_duration_date(startDate + " - " + endDate);
                        appointment.setSync(true);
                        appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());

                        appointmentDb.database.commitTransaction();

                        // Sends the "UpdateMedicineDuration" action through the local broadcast
                        // manager, so receivers in the app can react to the new values before the
                        // fragment pops itself.
                        CommonUtils.sendLocalBroadcast("UpdateMedicineDuration", LocalBroadcastManager.getInstance(getActivity()));

                        getActivity().getSupportFragmentManager().popBackStack();
                        return;

                    } else {
                        flag = daysLabel;
                    }
                } else {
                    flag = otherNoteDetail;
                }
                flag.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The id is kept in a field and in the arguments Bundle, so onCreate restores it if the
     * system recreates the fragment.
     */
    public static MedicineDurationFragment newInstance(String appointmentId) {
        MedicineDurationFragment fragment = new MedicineDurationFragment();
        Bundle args = new Bundle();
        fragment.appointmentId = appointmentId;
        args.putString("appointmentId", appointmentId);
        fragment.setArguments(args);
        return fragment;
    }

    //Get the days count for medicines
    public String getCountOfDays(String createdDateString, String expireDateString) {

        // Parses with the default locale and the same "MMM dd yyyy" pattern the rest of the form
        // uses to build dates.
        SimpleDateFormat dates = new SimpleDateFormat("MMM dd yyyy");

        try {
            Date expireConvertedDate = dates.parse(expireDateString);
            Date createdConvertedDate = dates.parse(createdDateString);
            // The difference is in milliseconds and is rounded to whole days. An end date before
            // the start gives a negative count, and a 23-hour span across a daylight-saving
            // change still counts as a full day.
            long difference = expireConvertedDate.getTime() - createdConvertedDate.getTime();

            // Only logs the truncated day count. The value returned below is the rounded one.
            System.out.println("Days: "
                    + TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS));

            // Example: day 1 to day 31 of the same month and year gives 30 days of milliseconds
            // divided by one day, which is "30".
            return String.valueOf(Math.round((double) difference / TimeUnit.DAYS.toMillis(1)));
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that does not parse, such as an empty day or year, returns null. Both callers
            // then put "0" in the days field.
            return null;
        }
    }

    //Get the Month index
    public int getmonthIndex(String getMonth) {
        // Falls back to 1 when the name is not in R.array.months. Matching is exact string
        // equality, so a month name formatted by "MMM" must equal an array entry to get its real
        // index.
        int finalIntMonth=1;
        String[] allMonth = getActivity().getResources().getStringArray(R.array.months);
        for (int i = 0; i < allMonth.length; i++) {
            if (getMonth.equals(allMonth[i])) {
                // The array position is 0-based, so the third entry returns 3.
                finalIntMonth = i + 1;
                return finalIntMonth;
            }
        }
        return finalIntMonth;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        if (arguments != null && arguments.containsKey("appointmentId")) {
            // Restores the id from the arguments, so it is set again after the system recreates
            // the fragment and calls the empty constructor.
            appointmentId = arguments.getString("appointmentId");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes false to the inflater so the fragment manager, not the inflater, attaches the
        // view to the container.
        return inflater.inflate(R.layout.dialog, container, false);
    }


    @Override
    public void onDestroy() {
        //close the database helper
        if (appointmentDb != null) {
            // Closes the helper and clears the field, so the helper is closed once and a later
            // initViews would create a new one.
            appointmentDb.close();
            appointmentDb = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Done on the days field resets the start date to today and sets the end date to today
            // plus that many days. For example, 10 gives an end date ten days from now.
            if (v.getId() == R.id.edt_days && daysInput.getText().toString().length() > 0) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat formate = new SimpleDateFormat("MMM dd yyyy",Locale.getDefault());

                startDate = formate.format(calendar.getTime());

                calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(daysInput.getText().toString()));
                endDate = formate.format(calendar.getTime());

                setDates(startDate,endDate);
            }
            // Done on the end day or end year recounts the days from both dates.
            if (((v.getId() == R.id.edt_Eday) || (v.getId() == R.id.edt_Eyear))) {
                if ((endDayInput.getText().toString() != null) && (endDayInput.getText().toString() != null) && (endYearInput.getText().toString() != null) && (endYearInput.getText().toString() != null)) {
                    startDate = startMonth + " " + startDayInput.getText().toString() + " " + startYearInput.getText().toString();
                    endDate = endMonth + " " + endDayInput.getText().toString() + " " +  endYearInput.getText().toString();
                    String medidaysAppoint = getCountOfDays(startDate, endDate);

                    if (medidaysAppoint != null) {
                        daysInput.setText(medidaysAppoint);
                    } else {
                        daysInput.setText("0");
                    }
                }
            }

            // Runs on Done from any of the five inputs, after the two branches above, so the end
            // date is recomputed from the start date plus the days field, unless one of them is
            // empty.
            if ((startDayInput.getText().toString().length() > 0) && (startYearInput.getText().toString().length() > 0) && (daysInput.getText().toString().length() > 0)) {
                startDate = startMonth + " " + startDayInput.getText().toString() + " " + startYearInput.getText().toString();
                // The calendar keeps the current time of day and only gets day, month and year
                // set. Adding the day count then gives the end date; for example, start day 5 plus
                // 30 days lands 30 days later, rolling into the next month as needed. A negative
                // count moves the end date back.
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.set(GregorianCalendar.DAY_OF_MONTH, Integer.parseInt(startDayInput.getText().toString()));
                calendar.set(GregorianCalendar.MONTH, startMonthIndex - 1);
                calendar.set(GregorianCalendar.YEAR, Integer.parseInt(startYearInput.getText().toString()));
                calendar.add(GregorianCalendar.DAY_OF_MONTH, Integer.parseInt(daysInput.getText().toString()));
                SimpleDateFormat formate = new SimpleDateFormat("MMM dd yyyy",Locale.getDefault());
                endDate = formate.format(calendar.getTime());

                String output = endDate;
                String dateArr[] = output.trim().split(" ");
                // The formatted end date is split back into month, day and year to fill the end
                // spinner and the two end fields.
                endMonth = dateArr[0];
                endMonthIndex = getmonthIndex(endMonth);
                CommonUtils.setSpinnerSelection(endMonthIndex, 1,findBySpinner);
                endDayInput.setText(dateArr[1]);
                endYearInput.setText(dateArr[2]);

            }
            // Returning false leaves the event unconsumed, so the keyboard's default Done handling
            // still happens.
            return false;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs here because the views it looks up exist only after onCreateView has
        // inflated the layout.
        initViews(view);
    }

    /**
     * Shared by both spinners. monthSpinner drives the start month, and findBySpinner drives the
     * end month.
     */
    public class SpinnerListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> spinner, View container,
                                   int position, long id) {

            // the first selection event comes from the initial layout, not the user
            if (spinner.getId() == R.id.spinnerMonth && ignoreMonthSelection) {
                // Each spinner skips only its own first event.
                ignoreMonthSelection = false;
            } else {
                if (spinner.getId() == R.id.spinnerMonth) {
                    startMonth = spinner.getItemAtPosition(position).toString();
                    // Spinner positions are 0-based, while the month index is 1-based, matching
                    // getmonthIndex.
                    startMonthIndex = position + 1;
                    startDate = startMonth + " " + startDayInput.getText().toString() + " " + startYearInput.getText().toString();
                    try {
                    GregorianCalendar calendar = new GregorianCalendar();
                    // Needs numeric start day, start year and days fields. If one is empty or not
                    // a number, the end date is left as it is.
                    calendar.set(GregorianCalendar.DAY_OF_MONTH, Integer.parseInt(startDayInput.getText().toString()));
                    // The stored index is 1-based, but Calendar months are 0-based, hence the
                    // subtraction.
                    calendar.set(GregorianCalendar.MONTH, startMonthIndex - 1);
                    calendar.set(GregorianCalendar.YEAR, Integer.parseInt(startYearInput.getText().toString()));
                    calendar.add(GregorianCalendar.DAY_OF_MONTH, Integer.parseInt(daysInput.getText().toString()));

                    SimpleDateFormat formate = new SimpleDateFormat("MMM dd yyyy",Locale.getDefault());
                    endDate = formate.format(calendar.getTime());

                    String dateArr;
                    String output = endDate;
                    dateArr = output.trim();
                    String[] dateArr1 = dateArr.split(" ");
                    endMonth= dateArr1[0];
                    endMonthIndex = getmonthIndex(endMonth);
                    // Puts the end spinner and fields on the recomputed end date, the same way
                    // setDates fills the end part.
                    CommonUtils.setSpinnerSelection(endMonthIndex, 1,findBySpinner);
                    endDayInput.setText(dateArr1[1]);
                    endYearInput.setText(dateArr1[2]);
                    } catch (NumberFormatException e) {
                    }
                }
            }
            // This check runs for both spinners. The month spinner also reaches it, but its id
            // fails both tests here, so only the end spinner's events act.
            if (spinner.getId() == R.id.spinnerAppointmentFindBy && ignoreFindBySelection) {
                ignoreFindBySelection = false;
            } else {
                if (spinner.getId() == R.id.spinnerAppointmentFindBy) {
                    // A new end month keeps the typed end day and year and recounts the days from
                    // the start date.
                    endMonth = spinner.getItemAtPosition(position).toString();
                    endMonthIndex = position + 1;
                    startDate = startMonth + " " + startDayInput.getText().toString() + " " + startYearInput.getText().toString();
                    endDate = endMonth + " " + endDayInput.getText().toString() + " " + endYearInput.getText().toString();

                    // Example: start day 1 and end day 31 of the same month give "30". Unparseable
                    // text gives null, and the field shows "0".
                    String medidaysAppoint = getCountOfDays(startDate, endDate);


                    if (medidaysAppoint != null) {
                        daysInput.setText(medidaysAppoint);
                    } else {
                        daysInput.setText("0");
                    }

                }
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> ad) {

        }
    }


    /**
     * Each argument must have at least three space-separated parts (month name, day, year), or the
     * array indexing throws. The month name is turned into its 1-based index, the matching spinner
     * is positioned through CommonUtils, and the day and year text go into their fields.
     */
    public void setDates(String startData,String endData){
        String output = startData;
        String dateArr[] = output.trim().split(" ");
        startMonth= dateArr[0];
        startMonthIndex = getmonthIndex(startMonth);
        CommonUtils.setSpinnerSelection(startMonthIndex, 1,monthSpinner);
        startDayInput.setText(dateArr[1]);
        startYearInput.setText(dateArr[2]);

        output=endData;
        dateArr = output.trim().split(" ");
        endMonth = dateArr[0];
        endMonthIndex = getmonthIndex(endMonth);
        CommonUtils.setSpinnerSelection(endMonthIndex, 1,findBySpinner);
        endDayInput.setText(dateArr[1]);
        endYearInput.setText(dateArr[2]);

    }

    public void setDefaultValues(){
        daysInput.setText("0");
        calendar=Calendar.getInstance();
        SimpleDateFormat formate = new SimpleDateFormat("MMM dd yyyy",Locale.getDefault());
        // Both dates become today, formatted in the default locale so that getmonthIndex can find
        // the month in R.array.months.
        endDate = startDate = formate.format(calendar.getTime());
        setDates(startDate,endDate);
    }


}
