/*
 * Lets the user edit a stored appointment's medicine duration, either as a number of days or as a
 * start and end date, and keeps the two forms in step before saving both. initViews loads the
 * appointment by id and fills the fields from its saved days and its "start - end" date string. It
 * then wires the Done key on the text fields and the selection listener on the two month spinners.
 * Editing the days, the start month or the start fields recomputes the end date as start plus
 * days, while editing the end month or end fields recomputes the days from the two dates through
 * getCountOfDays. All of these paths read and write the shared date strings, month names and
 * 1-based month indexes, which setDates also writes. Saving checks both dates, writes days and
 * dates in one Realm transaction, broadcasts the change and pops the back stack.
 */
package app.notes.dialog;

import android.content.Intent;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.font3.FontLoader;
import app.db.migration.DatabaseHelper;
import app.clinic.data.Appointment;
import app.common.DateUtils;
import app.common.DateValidator;
import app.common.PreferenceStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Screen to set a medicine's duration, either in days or as a start and end date
 */

public class MedicineDurationFragment extends Fragment implements TextView.OnEditorActionListener {

    /**
     * Holds the bundle returned by getArguments in onCreate, from which the appointment id is
     * read.
     */
    public Bundle arguments;

    public PreferenceStore helper = null;
    public FontLoader fonts;
    /**
     * otherNoteDetail is shown when the start date fails validation on save, and daysErrorLabel
     * when the end date fails.
     */
    public TextView otherNoteDetail, daysErrorLabel, clinicalNotesTitle;
    public String appointmentId;
    public EditText editDays,startDayInput, startYearInput, endDayInput, endYearInput;
    public Spinner monthSpinner, findBySpinner;
    /**
     * The date strings use the "MMM dd yyyy" shape: month name, day and year separated by single
     * spaces, which setDates and getCountOfDays both rely on.
     */
    public String startDate, endDate, startMonthName, endMonthName;
    /**
     * Month indexes are 1-based, one more than the spinner position, so every setSelection call
     * subtracts one.
     */
    public Integer startMonth, endMonth;
    public Calendar calendar = Calendar.getInstance();

    /**
     * Created lazily in initViews unless one was assigned before the view was built, and closed
     * and cleared in onDestroy.
     */
    public DatabaseHelper database;
    /**
     * The loaded record whose setters are called only inside the Realm transaction in the save
     * handler.
     */
    public Appointment appointment;

    /**
     * The id is kept on the field and in the arguments bundle, so onCreate restores it when the
     * system recreates the fragment.
     */
    public static MedicineDurationFragment newInstance(String appointmentId) {
        MedicineDurationFragment fragment = new MedicineDurationFragment();
        Bundle bundle = new Bundle();
        fragment.appointmentId = appointmentId;
        bundle.putString("appointmentId", appointmentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Parses both strings with the same pattern and returns the whole number of days from the
     * first to the second as text. The result is negative when the end comes before the start and
     * null when either string fails to parse; callers then show "0". For example, day 1 and day 11
     * of the same month give "10".
     */
    public String getCountOfDays(String createdDateString, String expireDateString) {

        // Custom date format
        SimpleDateFormat format = new SimpleDateFormat("MMM dd yyyy");

        Date createdConvertedDate = null, expireCovertedDate = null;
        try {
            createdConvertedDate = format.parse(createdDateString);
            expireCovertedDate = format.parse(expireDateString);

            // Both dates parse to midnight, so the difference is a whole number of days, give or
            // take the hour of a daylight-saving change, which the rounding below absorbs.
            long diff = expireCovertedDate.getTime() - createdConvertedDate.getTime();
            // The printed value truncates, so a ten-day span shortened by a daylight-saving hour
            // prints 9 while the returned value rounds to 10.
            System.out.println("Days: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
            return String.valueOf(Math.round((double) diff / TimeUnit.DAYS.toMillis(1)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only after a ParseException.
        return null;
    }

    /**
     * Returns the 1-based position of the name in the months array, such as 3 for its third entry,
     * or 1 when no entry matches exactly. Names produced by the "MMM" format are found only if
     * they equal an entry, so any other name ends up selecting the first spinner position.
     */
    public int getmonthIndex(String spinnermonth){
        int index =1;
        String[] month = getActivity().getResources().getStringArray(R.array.months);
        int monthLenght = month.length;
        for(int i =0; i<monthLenght ; i++ ){
            if (spinnermonth.equals(month[i])) {
                index = i+1;
                break;
            }
            // Reset on every non-matching pass, so the result stays 1 unless the loop breaks on a
            // match.
            index = 1;
        }
        return index;
    }

    /**
     * The database must exist before getAppointment, and every view must be looked up before
     * setDefaultValues, because setDates writes to the spinners and inputs. The appointment is
     * dereferenced without a null check, so the id must name an existing record.
     */
    private void initViews(View view) {
        // Keeps a helper that was assigned before the view was created instead of replacing it.
        if(database == null) {
            database = new DatabaseHelper();
        }
        fonts = new FontLoader(getActivity());
        helper = new PreferenceStore();
        appointment = database.getAppointment(appointmentId);

        ScrollView contentView = (ScrollView) view.findViewById(R.id.main_layout);
        TextView titleName = (TextView) view.findViewById(R.id.txt_title_companyname);
        editDays = (EditText) view.findViewById(R.id.edt_days);
        clinicalNotesTitle = (TextView)view.findViewById(R.id.txt_title_clinicalnotes);
        startDayInput = (EditText) view.findViewById(R.id.edt_Sday);
        startYearInput = (EditText) view.findViewById(R.id.edt_Syear);
        endDayInput = (EditText) view.findViewById(R.id.edt_Eday);
        endYearInput = (EditText) view.findViewById(R.id.edt_Eyear);
        otherNoteDetail = (TextView) view.findViewById(R.id.txtOtherNoteDetail);
        daysErrorLabel = (TextView) view.findViewById(R.id.txtDays);
        findBySpinner = (Spinner) view.findViewById(R.id.spinnerAppointmentFindBy) ;
        // Both spinners get their own listener instance, but the ignore flags they check are
        // fields of the fragment, so each spinner's first event is skipped exactly once.
        findBySpinner.setOnItemSelectedListener(new SpinnerSelectionListener());
        monthSpinner = (Spinner)view.findViewById(R.id.spinnerMonth);
        monthSpinner.setOnItemSelectedListener(new SpinnerSelectionListener());

        ImageView deleteImg = (ImageView) view.findViewById(R.id.img_delete_note);
        Button cancelbutton = (Button) view.findViewById(R.id.btn_cancel);
        Button remindbutton = (Button) view.findViewById(R.id.btn_save);

        // An alpha of 150 out of 255 makes the background partly transparent.
        contentView.getBackground().setAlpha(150);

        //Set fonts for UI
        titleName.setTypeface(fonts.getFont_bold());
        clinicalNotesTitle.setTypeface(fonts.getFont_Regular());
        editDays.setTypeface(fonts.getFont_Regular());
        endDayInput.setTypeface(fonts.getFont_Regular());
        endYearInput.setTypeface(fonts.getFont_Regular());
        startDayInput.setTypeface(fonts.getFont_Regular());
        startYearInput.setTypeface(fonts.getFont_Regular());

        // Fills today's date for both ends and 0 days first, so the fields hold valid values when
        // the appointment has no saved duration; the stored values below then override them.
        setDefaultValues();

        if(appointment.getMedi_duration_days() != null && appointment.getMedi_duration_days().length() > 0) {
            editDays.setText(appointment.getMedi_duration_days());
        }

        if(appointment.getMedi_duration_date() != null && appointment.getMedi_duration_date().length() > 0) {
            String date =  appointment.getMedi_duration_date();
            // The stored value was written as start + " - " + end, so splitting on "-" yields the
            // two halves, and trim removes the spaces around the separator.
            String[] dateTokens = date.split("-");
            startDate = dateTokens[0].trim();
            endDate = dateTokens[1].trim();
            setDates(startDate,endDate);
        }


        // All three callbacks are empty, so typing alone recalculates nothing; recalculation
        // happens only through the Done action and the spinner listener.
        editDays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // The Done key on any of the five inputs is routed to onEditorAction, which tells them
        // apart by view id.
        editDays.setOnEditorActionListener(this);
        endYearInput.setOnEditorActionListener(this);
        endDayInput.setOnEditorActionListener(this);
        startYearInput.setOnEditorActionListener(this);
        startDayInput.setOnEditorActionListener(this);

        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without saving, so the stored appointment keeps its previous values.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the fields to today and 0 days on screen only; the stored appointment
                // changes only if the user then saves.
                setDefaultValues();
            }
        });

        remindbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each date is checked as the 1-based month index, the day text and the year text
                // joined by slashes, and DateValidator decides whether that string is acceptable.
                boolean validStartDate = false, validEndDate = false;
                StringBuilder validationStringBuilder = new StringBuilder();
                validationStringBuilder.append(startMonth);
                validationStringBuilder.append("/");
                validationStringBuilder.append(startDayInput.getText().toString());
                validationStringBuilder.append("/");
                validationStringBuilder.append(startYearInput.getText().toString());
                String startDateValidator = validationStringBuilder.toString();
                DateValidator dateValidator = new DateValidator();
                if (dateValidator.validate(startDateValidator)) {
                    validStartDate = true;
                }


                validationStringBuilder = new StringBuilder();
                validationStringBuilder.append(endMonth);
                validationStringBuilder.append("/");
                validationStringBuilder.append(endDayInput.getText().toString());
                validationStringBuilder.append("/");
                validationStringBuilder.append(endYearInput.getText().toString());
                String endDateValidator = validationStringBuilder.toString();
                dateValidator = new DateValidator();
                if (dateValidator.validate(endDateValidator)) {
                    validEndDate = true;
                }

                // The start date is checked first, so an invalid start shows only its own label
                // and returns before the end date is considered, and nothing is saved.
                if(validStartDate == true) {
                    StringBuilder startDateStringBuilder = new StringBuilder();
                    startDateStringBuilder.append(startMonthName);
                    startDateStringBuilder.append(" ");
                    startDateStringBuilder.append(startDayInput.getText().toString());
                    startDateStringBuilder.append(" ");
                    startDateStringBuilder.append(startYearInput.getText().toString());
                    startDate = startDateStringBuilder.toString();
                }else{
                    otherNoteDetail.setVisibility(View.VISIBLE);
                    return;
                }

                if(validEndDate == true) {
                    StringBuilder endDateStringBuilder = new StringBuilder();
                    endDateStringBuilder.append(endMonthName);
                    endDateStringBuilder.append(" ");
                    endDateStringBuilder.append(endDayInput.getText().toString());
                    endDateStringBuilder.append(" ");
                    endDateStringBuilder.append(endYearInput.getText().toString());
                    endDate = endDateStringBuilder.toString();
                }else{
                    daysErrorLabel.setVisibility(View.VISIBLE);
                    return;
                }

                // The days text, the joined date range, the sync flag and the UTC modified date
                // are committed together in one transaction.
                database.realm.beginTransaction();
                // The days are saved as typed, not recomputed from the dates, so a days value
                // changed without pressing Done can differ from the saved range.
                appointment.setMedi_duration_days(editDays.getText().toString());
                appointment.setMedi_duration_date(startDate+" - "+endDate);
                appointment.setSync(true);
                appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                database.realm.commitTransaction();

                // Tell listeners that the medicine duration changed
                LocalBroadcastManager.getInstance(getActivity())
                        .sendBroadcast(new Intent("UpdateMedicineDuration"));

                // Pops only after the commit and broadcast, so the previous screen is shown once
                // the data is already stored.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the id from the arguments covers recreation by the system, where the field set
        // by newInstance is lost.
        arguments = getArguments();
        if (arguments != null && arguments.containsKey("appointmentId")) {
            appointmentId = arguments.getString("appointmentId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog, container, false);
    }

    @Override
    public void onDestroy() {
        // Clearing the field after closing means a second call finds null and skips close.
        if(database != null) {
            database.close();
            database = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are wired here because initViews needs the inflated layout.
        initViews(view);
    }

    /**
     * Each string must split on spaces into exactly month name, day and year, in that order. The
     * start month drives monthSpinner and the end month drives findBySpinner. Changing a spinner
     * selection here can raise the selection listener in turn.
     */
    public void setDates(String start, String end){
        String date =  start;
        String[] dateTokens = date.trim().split(" ");
        startMonthName = dateTokens[0];
        startMonth = getmonthIndex(startMonthName);

        // A month name not in the array yields index 1, so the spinner shows position 0.
        monthSpinner.setSelection(startMonth - 1);

        startDayInput.setText(dateTokens[1]);
        startYearInput.setText(dateTokens[2]);

        date =  end;
        dateTokens = date.trim().split(" ");
        endMonthName = dateTokens[0];
        endMonth = getmonthIndex(endMonthName);

        findBySpinner.setSelection(endMonth - 1);


        endDayInput.setText(dateTokens[1]);
        endYearInput.setText(dateTokens[2]);
    }

    /**
     * Sets both dates to today, so start equals end and the days field reads 0.
     */
    public void setDefaultValues(){
        editDays.setText("0");
        // Refreshed so that "today" is taken at the moment of the reset, not at field creation.
        calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
        startDate= dateFormat.format(calendar.getTime());
        endDate= dateFormat.format(calendar.getTime());
        setDates(startDate,endDate);
    }
    /**
     * Returns false so the editor's default Done handling still runs after the recalculation.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // A days edit takes today as the start, not the start fields, and sets the end to
            // today plus the days; the block at the end then rebuilds the end again from the start
            // fields, which now hold today.
            if(v.getId() == R.id.edt_days){
                if(editDays.getText().toString().length() >0) {
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
                    startDate = df.format(c.getTime());

                    c.add(Calendar.DATE, Integer.parseInt(editDays.getText().toString()));
                    endDate = df.format(c.getTime());
                    setDates(startDate, endDate);

                }

            }
            if(v.getId() == R.id.edt_Sday || v.getId() == R.id.edt_Sday){

            }
            // An end day or year edit recomputes the days from the start fields and the end
            // fields, using the current month names.
            if(v.getId() == R.id.edt_Eday || v.getId() == R.id.edt_Eyear){
                if(endDayInput.getText().toString() != null && endDayInput.getText().toString() != null && endYearInput.getText().toString() != null && endYearInput.getText().toString() != null)
                {
                    StringBuilder startDateStringBuilder = new StringBuilder();
                    startDateStringBuilder.append(startMonthName);
                    startDateStringBuilder.append(" ");
                    startDateStringBuilder.append(startDayInput.getText().toString());
                    startDateStringBuilder.append(" ");
                    startDateStringBuilder.append(startYearInput.getText().toString());
                    startDate = startDateStringBuilder.toString();

                    StringBuilder endDateStringBuilder = new StringBuilder();
                    endDateStringBuilder.append(endMonthName);
                    endDateStringBuilder.append(" ");
                    endDateStringBuilder.append(endDayInput.getText().toString());
                    endDateStringBuilder.append(" ");
                    endDateStringBuilder.append(endYearInput.getText().toString());
                    endDate = endDateStringBuilder.toString();
                    // Yields a negative count when the end precedes the start; a parse failure
                    // gives null and the field shows "0".
                    String days = getCountOfDays(startDate,endDate);
                    if(days != null) {
                        editDays.setText(days);
                    }else {editDays.setText("0");}
                }
            }
            // This block runs after any Done action, including the ones above. It rebuilds the end
            // date from start plus days when none of them is empty. After an end-date edit, the days count worked out
            // above therefore determines the end date that is shown.
            if(startDayInput.getText().toString().length() > 0 && startYearInput.getText().toString().length() > 0 && editDays.getText().toString().length() > 0){
                StringBuilder startDateStringBuilder = new StringBuilder();
                startDateStringBuilder.append(startMonthName);
                startDateStringBuilder.append(" ");
                startDateStringBuilder.append(startDayInput.getText().toString());
                startDateStringBuilder.append(" ");
                startDateStringBuilder.append(startYearInput.getText().toString());
                startDate = startDateStringBuilder.toString();

                // The calendar starts from now, and its day, month and year are then overwritten.
                // Adding the days rolls over month and year boundaries, so day 28 of a 31-day
                // month plus 5 days gives day 2 of the next month.
                GregorianCalendar gc= new GregorianCalendar();
                gc.set(Calendar.DAY_OF_MONTH, Integer.parseInt(startDayInput.getText().toString()));
                gc.set(Calendar.MONTH, startMonth-1);
                gc.set(Calendar.YEAR, Integer.parseInt(startYearInput.getText().toString()));
                gc.add(Calendar.DATE, Integer.parseInt(editDays.getText().toString()));

                SimpleDateFormat df = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
                // Formatted back into the shared pattern so that it can be split into the tokens
                // written to the end fields.
                endDate = df.format(gc.getTime());

                String date =  endDate;
                String[] dateTokens = date.trim().split(" ");

                endMonthName = dateTokens[0];
                endMonth = getmonthIndex(endMonthName);

                findBySpinner.setSelection(endMonth - 1);


                endDayInput.setText(dateTokens[1]);
                endYearInput.setText(dateTokens[2]);
            }
        }
        return false;
    }

    /**
     * Handles both spinners in one class, choosing the branch by the parent's view id;
     * monthSpinner holds the start month and findBySpinner the end month.
     */
    public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // The first selection event of each spinner only clears its own flag
            if(parent.getId() == R.id.spinnerMonth && ignoreMonthSelection){
                ignoreMonthSelection = false;
            }else if (parent.getId() == R.id.spinnerMonth) {
                // The start month comes from the spinner item text and its position; the end date
                // is then rebuilt as start plus days, as in onEditorAction.
                startMonthName = parent.getItemAtPosition(position).toString();
                startMonth = position+ 1;
                StringBuilder startDateStringBuilder = new StringBuilder();
                startDateStringBuilder.append(startMonthName);
                startDateStringBuilder.append(" ");
                startDateStringBuilder.append(startDayInput.getText().toString());
                startDateStringBuilder.append(" ");
                startDateStringBuilder.append(startYearInput.getText().toString());
                startDate = startDateStringBuilder.toString();

                // An empty or non-numeric day, year or days field leaves the end date as it is.
                try {
                // Like the Done handler, this overwrites the day, month and year of a calendar set
                // to now, then adds the days, so month and year boundaries roll over.
                GregorianCalendar gc= new GregorianCalendar();
                gc.set(Calendar.DAY_OF_MONTH, Integer.parseInt(startDayInput.getText().toString()));
                gc.set(Calendar.MONTH, startMonth-1);
                gc.set(Calendar.YEAR, Integer.parseInt(startYearInput.getText().toString()));
                gc.add(Calendar.DATE, Integer.parseInt(editDays.getText().toString()));

                SimpleDateFormat df = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
                endDate = df.format(gc.getTime());

                String date =  endDate;
                String[] dateTokens = date.trim().split(" ");

                endMonthName = dateTokens[0];
                endMonth = getmonthIndex(endMonthName);

                findBySpinner.setSelection(endMonth - 1);

                endDayInput.setText(dateTokens[1]);
                endYearInput.setText(dateTokens[2]);
                } catch (NumberFormatException e) {
                }
            }
            // Checked separately from the start-month branch, but each event comes from one
            // spinner, so at most one of the two branches acts on it.
            if(parent.getId() == R.id.spinnerAppointmentFindBy && ignoreFindBySelection){
                ignoreFindBySelection = false;
            }else if (parent.getId() == R.id.spinnerAppointmentFindBy) {
                // An end-month change keeps the typed end day and year and recomputes the days
                // from the two dates, as the end-field Done path does.
                endMonthName = parent.getItemAtPosition(position).toString();
                endMonth = position+ 1;
                StringBuilder startDateStringBuilder = new StringBuilder();
                startDateStringBuilder.append(startMonthName);
                startDateStringBuilder.append(" ");
                startDateStringBuilder.append(startDayInput.getText().toString());
                startDateStringBuilder.append(" ");
                startDateStringBuilder.append(startYearInput.getText().toString());
                startDate = startDateStringBuilder.toString();

                StringBuilder endDateStringBuilder = new StringBuilder();
                endDateStringBuilder.append(endMonthName);
                endDateStringBuilder.append(" ");
                endDateStringBuilder.append(endDayInput.getText().toString());
                endDateStringBuilder.append(" ");
                endDateStringBuilder.append(endYearInput.getText().toString());
                endDate = endDateStringBuilder.toString();
                // A parse failure of either joined string sets the days field to "0".
                String days = getCountOfDays(startDate,endDate);
                if(days != null) {
                    editDays.setText(days);
                }else {editDays.setText("0");}
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
    /**
     * Both flags start true so that the first selection event of each spinner, raised when it is
     * first set up, does not overwrite the loaded dates.
     */
    public boolean ignoreMonthSelection = true;
    public boolean ignoreFindBySelection = true;
}
