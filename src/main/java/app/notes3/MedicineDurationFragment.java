/*
 * Lets the user view and edit how long a medication runs for one appointment, as a day count plus
 * a start date and an end date. Each date is split into a month spinner, a day field and a year
 * field. The appointment id arrives in the arguments bundle and onCreate reads it; onViewCreated
 * then calls bindViews, which loads the appointment and fills the fields from its stored values or
 * from today's date. Editing the count, the date fields or either month spinner keeps the other
 * values in step through the shared date and month fields. Save validates both dates, writes the
 * count and a "start - end" string inside a Realm transaction, broadcasts an update and pops the
 * back stack.
 */
package app.notes3;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.data.model.AppointmentItem;
import app.fonts.FontManager;
import app.realm.migration3.PatientDatabase;
import app.util3.AppPreferences;
import app.util3.DateUtils;
import app.util3.DateValidator;

import common.outline.text.helpers.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Registered in bindViews as the editor-action listener of all five text fields, so a Done key on
 * any of them runs onEditorAction.
 */
public class MedicineDurationFragment extends Fragment implements TextView.OnEditorActionListener{

    public AppPreferences formHelper = null;

    public FontManager fontManager;

    public EditText daysEdit;
    /**
     * Shown by the save handler when the start date fails validation.
     */
    public TextView otherNoteDetailText;
    public TextView clinicalNotesTitle;
    /**
     * Shown by the save handler when the end date fails validation.
     */
    public TextView daysText;
    public EditText startDayEdit;
    public EditText startYearEdit;
    public EditText endDayEdit;
    public EditText endYearEdit;

    /**
     * Opened in bindViews if not already set, and closed and nulled in onDestroy; the save handler
     * uses its realm field directly for the write transaction.
     */
    public PatientDatabase database;
    /**
     * Loaded once in bindViews by appointmentId; every stored value shown here comes from it, and
     * save changes it inside the Realm transaction.
     */
    public AppointmentItem appointment;
    public String appointmentId;

    /**
     * monthSpinner holds the start month and endMonthSpinner the end month;
     * SpinnerSelectionListener tells them apart by the ids spinnerMonth and
     * spinnerAppointmentFindBy.
     */
    public Spinner monthSpinner;
    public Spinner endMonthSpinner;

    /**
     * Dates in "MMM dd yyyy" text, such as "Jan 05 2024", the form setDates splits on spaces and
     * getCountOfDays parses; handlers rebuild them from the current fields before they read them.
     */
    public String startDate;
    public String endDate;

    /**
     * Month names as the spinners show them, taken either from the spinner item at the selected
     * position or from the first word of a formatted date.
     */
    public String startMonthName;
    public String endMonthName;

    /**
     * 1-based month numbers, with January as 1; calendar code subtracts 1 because Calendar.MONTH
     * counts from 0.
     */
    public Integer startMonth;
    public Integer endMonth;



    public Bundle arguments;
    /**
     * setDefaultValues replaces this with a fresh instance, so each reset reads the current time
     * rather than the time the fragment was created.
     */
    public Calendar c = Calendar.getInstance();

    // the first selection of each spinner comes from setting it up and is skipped
    public boolean ignoreStartMonthSelection = true;

    public boolean ignoreEndMonthSelection = true;


    /**
     * Puts the id on the field and also in the arguments bundle. onCreate reads it back from the
     * bundle, which the fragment keeps when the system recreates it.
     */
    public static MedicineDurationFragment newInstance(String appointmentId) {
        MedicineDurationFragment frag = new MedicineDurationFragment();

        Bundle bundle = new Bundle();

        frag.appointmentId= appointmentId;
        bundle.putString("appointmentId", appointmentId);

        frag.setArguments(bundle);

        return frag;
    }



    /**
     * Needs the inflated root view, and every listener it installs reads the fields it assigns
     * here. setDefaultValues runs first, so today's date fills both halves and a stored count or
     * date then overwrites them.
     */
    private void bindViews(View v) {

            // Kept if already set, so a database assigned before the view is bound is reused
            // rather than replaced.
            if(database == null) {
                database = new PatientDatabase();
            }
            fontManager = new FontManager(getActivity());
            formHelper = new AppPreferences();
            appointment = database.getAppointment(appointmentId);

            ScrollView mLayout = (ScrollView) v.findViewById(R.id.main_layout);
            TextView mTxtTitle = (TextView) v.findViewById(R.id.txt_title_companyname);
            daysEdit = (EditText)v.findViewById(R.id.edt_days);
            clinicalNotesTitle = (TextView)v.findViewById(R.id.txt_title_clinicalnotes);
            startDayEdit = (EditText)v.findViewById(R.id.edt_Sday);
            startYearEdit = (EditText)v.findViewById(R.id.edt_Syear);
            endDayEdit = (EditText)v.findViewById(R.id.edt_Eday);
            endYearEdit = (EditText)v.findViewById(R.id.edt_Eyear);
            otherNoteDetailText = (TextView)v.findViewById(R.id.txtOtherNoteDetail);
            daysText = (TextView)v.findViewById(R.id.txtDays);
            endMonthSpinner = (Spinner)v.findViewById(R.id.spinnerAppointmentFindBy);
            endMonthSpinner.setOnItemSelectedListener(new SpinnerSelectionListener());
            monthSpinner = (Spinner)v.findViewById(R.id.spinnerMonth);
            monthSpinner.setOnItemSelectedListener(new SpinnerSelectionListener());
            ImageView clearImage=(ImageView) v.findViewById(R.id.img_delete_note);
            Button mButtonCancel = (Button) v.findViewById(R.id.btn_cancel);
            Button mButtonSave = (Button) v.findViewById(R.id.btn_save);

             //set background alpha for parent view
            mLayout.getBackground().setAlpha(150);

            mTxtTitle.setTypeface(fontManager.getFont_bold());
            clinicalNotesTitle.setTypeface(fontManager.getFont_Regular());
            daysEdit.setTypeface(fontManager.getFont_Regular());
            endDayEdit.setTypeface(fontManager.getFont_Regular());
            endYearEdit.setTypeface(fontManager.getFont_Regular());
            startDayEdit.setTypeface(fontManager.getFont_Regular());
            startYearEdit.setTypeface(fontManager.getFont_Regular());

        //set default values
        setDefaultValues();

            // Only a non-empty stored count replaces the "0" that setDefaultValues wrote.
            if(appointment.getMedi_duration_days()!= null && appointment.getMedi_duration_days().length() > 0)
            {
                daysEdit.setText(appointment.getMedi_duration_days());
            }

            // The stored value is the "start - end" string that save writes, so splitting on the
            // hyphen gives the two dates; "Jan 05 2024 - Feb 04 2024" gives "Jan 05 2024" and "Feb
            // 04 2024" after trim.
            if(appointment.getMedi_duration_date()!= null && appointment.getMedi_duration_date().length() > 0)
            {
                String datesSplit[] = appointment.getMedi_duration_date().split("-");

                startDate= datesSplit[0].trim();
                endDate= datesSplit[1].trim();

                setDates(startDate, endDate);
            }

            daysEdit.addTextChangedListener(new TextWatcher() {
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

            // One listener serves all five fields; onEditorAction tells them apart by view id.
            daysEdit.setOnEditorActionListener(this);
            endDayEdit.setOnEditorActionListener(this);
            endYearEdit.setOnEditorActionListener(this);
            startDayEdit.setOnEditorActionListener(this);
            startYearEdit.setOnEditorActionListener(this);

            mButtonCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Leaves without writing anything, so edits made so far are dropped.
                getActivity().getSupportFragmentManager().popBackStack();

            }
        });

        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the count to 0 and both dates to today; the stored appointment stays
                // unchanged until save.
                setDefaultValues();
            }
        });

            mButtonSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The month number, a slash and then the day and year fields, joined through
                    // the CommonUtils helpers, form the numeric string DateValidator checks; the
                    // saved display form uses the month name instead.
                    StringBuilder startSelectedBuilder = new StringBuilder();
                    startSelectedBuilder.append(startMonth);
                    startSelectedBuilder.append("/");
                    CommonUtils.appendEditText(startDayEdit, startSelectedBuilder, "/");
                    String startSelectedDate= CommonUtils.appendEditTextAndGet(startYearEdit, startSelectedBuilder);

                    StringBuilder endSelectedBuilder = new StringBuilder();
                    endSelectedBuilder.append(endMonth);
                    endSelectedBuilder.append("/");
                    CommonUtils.appendEditText(endDayEdit, endSelectedBuilder, "/");
                    String endSelectedDate= CommonUtils.appendEditTextAndGet(endYearEdit, endSelectedBuilder);

                    // The checks run in order, start before end. Each invalid date shows its own
                    // message view and stops the save before anything is written.
                    if(!new DateValidator().validate(startSelectedDate))
                    {
                        otherNoteDetailText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // Rebuilt in the "MMM dd yyyy" display form, so bindViews and setDates can
                        // later split the saved string on spaces.
                        StringBuilder startDateBuilder = new StringBuilder();
                        startDateBuilder.append(startMonthName);
                        startDateBuilder.append(" ");
                        CommonUtils.appendEditText(startDayEdit, startDateBuilder, " ");
                        startDate= startDateBuilder.append(startYearEdit.getText().toString()).toString();

                        if(!new DateValidator().validate(endSelectedDate))
                        {
                            daysText.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            StringBuilder endDateBuilder = new StringBuilder();
                            endDateBuilder.append(endMonthName);
                            endDateBuilder.append(" ");
                            CommonUtils.appendEditText(endDayEdit, endDateBuilder, " ");
                            endDate= endDateBuilder.append(endYearEdit.getText().toString()).toString();


                            // All four changes to the appointment sit between begin and commit,
                            // because Realm objects can be written only inside a transaction.
                            database.realm.beginTransaction();
                            appointment.setMedi_duration_days(daysEdit.getText().toString());
                            // Joined with " - ", so bindViews can split it back on the hyphen.
                            appointment.setMedi_duration_date(startDate + " - " + endDate);
                            appointment.setSync(true);
                            appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                            database.realm.commitTransaction();

                            // Sent after the commit, so a receiver of "UpdateMedicineDuration"
                            // sees the saved values.
                            CommonUtils.sendBroadcast("UpdateMedicineDuration", LocalBroadcastManager.getInstance(getActivity()));

                            getActivity().getSupportFragmentManager().popBackStack();

                        }
                    }
                }
            });

    }





    /**
     * Each month spinner gets its own instance, and the branch taken depends on the id of the
     * spinner that raised the event.
     */
    public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


            // Each spinner's first selection event clears only its own flag.
            if(parent.getId()==R.id.spinnerMonth && ignoreStartMonthSelection){
                ignoreStartMonthSelection= false;

            }
            else {
                // A change of start month keeps the day count and moves the end date to start plus
                // days.
                if(parent.getId()==R.id.spinnerMonth) {
                    startMonthName = parent.getItemAtPosition(position).toString();
                    // Spinner positions count from 0, so position 2 gives month 3, the same number
                    // getmonthIndex returns for the third entry of R.array.months.
                    startMonth = position + 1;

                    StringBuilder startBuilder = new StringBuilder();
                    startBuilder.append(startMonthName);
                    startBuilder.append(" ");
                    CommonUtils.appendEditText(startDayEdit, startBuilder, " ");
                    startDate = CommonUtils.appendEditTextAndGet(startYearEdit, startBuilder);

                    // An empty or non-numeric day, year or days field leaves the end date as it is.
                    try {
                    // A new GregorianCalendar starts at the current moment, and setting day, month
                    // and year keeps that time of day. Worked case: start Jan 30 2024 with count 5
                    // gives Feb 04 2024.
                    GregorianCalendar calender = new GregorianCalendar();
                    calender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(startDayEdit.getText().toString()));
                    calender.set(Calendar.MONTH, startMonth - 1);
                    calender.set(Calendar.YEAR, Integer.parseInt(startYearEdit.getText().toString()));
                    calender.add(Calendar.DATE, Integer.parseInt(daysEdit.getText().toString()));

                    // The formatter uses the default locale, so its month names must match the
                    // entries of R.array.months; otherwise getmonthIndex falls back to 1.
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
                    endDate = sdf.format(calender.getTime());
                    // Splitting "Feb 04 2024" on spaces gives the month name, the day and the year
                    // for the three end-date views.
                    String endDateSplit[] = endDate.trim().split(" ");


                    endMonthName = endDateSplit[0];
                    endMonth = getmonthIndex(endMonthName);

                    CommonUtils.setSpinnerSelection(endMonth, 1, endMonthSpinner);
                    endDayEdit.setText(endDateSplit[1]);
                    endYearEdit.setText(endDateSplit[2]);
                    } catch (NumberFormatException e) {
                    }
                }
            }


            if(parent.getId()==R.id.spinnerAppointmentFindBy && ignoreEndMonthSelection){
                ignoreEndMonthSelection= false;

            }
            else {
                // A change of end month keeps both dates and recomputes the day count between them
                // instead.
                if(parent.getId()==R.id.spinnerAppointmentFindBy) {

                    endMonthName = parent.getItemAtPosition(position).toString();
                    endMonth = position + 1;

                    StringBuilder startBuilder = new StringBuilder();
                    startBuilder.append(startMonthName);
                    startBuilder.append(" ");
                    CommonUtils.appendEditText(startDayEdit, startBuilder, " ");
                    startDate = CommonUtils.appendEditTextAndGet(startYearEdit, startBuilder);

                    StringBuilder endBuilder = new StringBuilder();
                    endBuilder.append(endMonthName);
                    endBuilder.append(" ");
                    CommonUtils.appendEditText(endDayEdit, endBuilder, " ");
                    endDate = CommonUtils.appendEditTextAndGet(endYearEdit, endBuilder);

                    // If either date fails to parse, getCountOfDays returns null and the count
                    // shows 0.
                    String countOfDays = getCountOfDays(startDate, endDate);

                    if (countOfDays != null) {
                        daysEdit.setText(countOfDays);
                    } else {
                        daysEdit.setText("0");
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }


    /**
     * Returns the 1-based position of month in R.array.months, so the third entry gives 3. A name
     * not found in the array gives 1. It needs an attached activity for resources and a non-null
     * month.
     */
    public int getmonthIndex(String month){
        String[] items = getActivity().getResources().getStringArray(R.array.months);
        int position = 1;
        for(int i= 0; i < items.length;i++) {
            if (month.equals(items[i])) {
                position = i + 1;
                    break;
            }

        }
        return position;
    }


    /**
     * Called from bindViews and from the clear icon. Both dates become today, which agrees with
     * the count of 0 it also sets.
     */
    public void setDefaultValues(){

        daysEdit.setText("0");
        c = Calendar.getInstance();
        SimpleDateFormat sdf= new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
        String currentDate = sdf.format(c.getTime());
        startDate = currentDate;
        endDate = currentDate;
        setDates(startDate,endDate);

    }

    /**
     * The parameters shadow the fields of the same name, so this method leaves the startDate and
     * endDate fields unchanged and callers assign them. Each string must split into at least three
     * space-separated parts (month name, day, year), or indexing the split array throws.
     */
    public void setDates(String startDate , String endDate){



        String startDateSplit[] = startDate.trim().split(" ");

        startMonthName = startDateSplit[0];
        startMonth = getmonthIndex(startMonthName);
        CommonUtils.setSpinnerSelection(startMonth, 1, monthSpinner);
        startDayEdit.setText(startDateSplit[1]);
        startYearEdit.setText(startDateSplit[2]);


        String endDateSplit[] = endDate.trim().split(" ");

        endMonthName = endDateSplit[0];
        endMonth = getmonthIndex(endMonthName);

        CommonUtils.setSpinnerSelection(endMonth, 1, endMonthSpinner);

        endDayEdit.setText(endDateSplit[1]);
        endYearEdit.setText(endDateSplit[2]);

    }

    /**
     * Gives whole days from start to end. The division is rounded to a whole day, and an end date
     * before the start gives a negative count. For example, "Jan 01 2024" to "Jan 31 2024" gives
     * 30. It returns null when either string fails to parse.
     */
    public String getCountOfDays(String startDate, String endDate){

        // No Locale is given, so this formatter uses the default locale, like the formatters that
        // produce these strings.
        SimpleDateFormat myFormat = new SimpleDateFormat("MMM dd yyyy");
        String noOfDays = null;
        try {
            Date date1 = myFormat.parse(startDate);
            Date date2 = myFormat.parse(endDate);
            // Both strings parse to local midnight, so diff is a whole number of days except
            // across a daylight-saving change.
            long diff = date2.getTime() - date1.getTime();
            System.out.println ("Days: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
            // Rounded, so a span an hour short of whole days across a daylight-saving change
            // still counts them all.
            noOfDays = String.valueOf(Math.round((double) diff / TimeUnit.DAYS.toMillis(1)));
            return noOfDays;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return noOfDays;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id read from the bundle overwrites the one newInstance set on the field, and after a
        // recreation the bundle is its only source.
        arguments = getArguments();
        if (arguments != null && arguments.containsKey("appointmentId")) {
            appointmentId = arguments.getString("appointmentId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager attaches the
        // returned view itself.
        View rootView = inflater.inflate(R.layout.dialog, container, false);
        return rootView;
        }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews receives the root view that onCreateView inflated.
        bindViews(view);
        }

    @Override
    public void onDestroy() {
        // Closed in onDestroy and nulled, so the fragment no longer holds a closed database.
        if(database!= null){
            database.close();
            database= null;
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Only the Done action is handled. Returning false leaves the system's default Done handling
     * in place.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE)
        {

            // Done on the day count restarts the range at today: start is today and end is today
            // plus the count, so a count of 10 on Mar 01 2024 gives an end of Mar 11 2024.
            if(v.getId()==R.id.edt_days)
            {
                if(daysEdit.getText().toString().length() > 0)
                {
                    Calendar c = Calendar.getInstance();

                    SimpleDateFormat sdf= new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
                    startDate = sdf.format(c.getTime());

                    c.add(Calendar.DATE, Integer.parseInt(daysEdit.getText().toString()));

                    endDate= sdf.format(c.getTime());

                    setDates(startDate,endDate);
                }
            }

            if(v.getId()==R.id.edt_Sday || v.getId()==R.id.edt_Sday){

            }

            // Done on the end day or end year recomputes the count from the two dates; the final
            // block then rebuilds the end date from that count.
            if(v.getId()==R.id.edt_Eday || v.getId()==R.id.edt_Eyear){


                if(endDayEdit.getText().toString()!= null && endDayEdit.getText().toString()!= null && endYearEdit.getText().toString()!= null
                        && endYearEdit.getText().toString()!= null){
                        StringBuilder startBuilder = new StringBuilder();
                        startBuilder.append(startMonthName);
                        startBuilder.append(" ");
                        CommonUtils.appendEditText(startDayEdit, startBuilder, " ");
                        startDate = CommonUtils.appendEditTextAndGet(startYearEdit, startBuilder);

                        StringBuilder endBuilder = new StringBuilder();
                        endBuilder.append(endMonthName);
                        endBuilder.append(" ");
                        CommonUtils.appendEditText(endDayEdit, endBuilder, " ");
                        endDate = CommonUtils.appendEditTextAndGet(endYearEdit, endBuilder);

                    String countOfDays = getCountOfDays(startDate, endDate);


                    if (countOfDays != null) {
                        daysEdit.setText(countOfDays);
                    } else {
                        daysEdit.setText("0");
                    }
                }
            }

            // This block runs for every Done action, after the blocks above. So the end date is
            // recomputed last from the start date plus the day count, unless a field is empty.
            // After an end-date edit, it uses the count just recomputed from the two dates.
            if(startDayEdit.getText().toString().length() > 0 && startYearEdit.getText().toString().length() > 0
                    && daysEdit.getText().toString().length() > 0){

                StringBuilder startBuilder = new StringBuilder();
                startBuilder.append(startMonthName);
                startBuilder.append(" ");
                CommonUtils.appendEditText(startDayEdit, startBuilder, " ");
                startDate = CommonUtils.appendEditTextAndGet(startYearEdit, startBuilder);

                // Adding days rolls over the month and the year when needed: start Dec 25 2024
                // with count 10 gives Jan 04 2025.
                GregorianCalendar calender= new GregorianCalendar();
                calender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(startDayEdit.getText().toString()));
                calender.set(Calendar.MONTH, startMonth - 1);
                calender.set(Calendar.YEAR, Integer.parseInt(startYearEdit.getText().toString()));
                calender.add(Calendar.DATE, Integer.parseInt(daysEdit.getText().toString()));

                SimpleDateFormat sdf= new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
                endDate= sdf.format(calender.getTime());
                String endDateSplit[] = endDate.trim().split(" ");


                endMonthName = endDateSplit[0];
                endMonth = getmonthIndex(endMonthName);

                // Writes the computed end date back into the end spinner and its fields, in the
                // same way as the start-month handler.
                CommonUtils.setSpinnerSelection(endMonth, 1, endMonthSpinner);
                endDayEdit.setText(endDateSplit[1]);
                endYearEdit.setText(endDateSplit[2]);

            }


        }


        return false;
    }




}
