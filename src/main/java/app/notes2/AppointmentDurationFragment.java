package app.notes2;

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

import app.clinic.model.Appointment;
import app.realm.migration2.DatabaseHelper;
import app.util2.AppPreferences;
import app.util2.DateUtils;
import app.util2.DateValidator;
import common.util.CommonUtils;
import e.n.a.font.FontSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Edits the start date, end date and day count of one appointment and keeps the three consistent.
 * All dates pass between fields as "MMM dd yyyy" text in the default locale, for example "Mar 05
 * 2024".
 */
public class AppointmentDurationFragment extends Fragment implements TextView.OnEditorActionListener {
    public Bundle arguments;
    public EditText daysInput, startDay, startYear, endDay, endYear;
    public TextView otherNoteDetail;
    public TextView daysLabel;
    public FontSet fonts;
    public TextView notesTitle;
    public DatabaseHelper database;
    public Appointment appointment;
    public Spinner monthSpinner, findbySpinner;
    public String startMonth;
    public String endMonth;
    public String startDate, endDate;
    public Integer monthNumber, endMonthNumber;
    public String appointmentId;
    public AppPreferences helper = null;

    public Calendar mcurrentTime = Calendar.getInstance();

    // The first selection callback of each spinner after setup is ignored
    public boolean skipMonthEvent = true;
    public boolean skipFindByEvent = true;

    public AppointmentDurationFragment() {
    }

    /**
     * The id is stored on the field and in the arguments bundle, which onCreate reads back.
     */
    public static AppointmentDurationFragment newInstance(String appid) {
        AppointmentDurationFragment f = new AppointmentDurationFragment();
        Bundle args = new Bundle();
        f.appointmentId = appid;
        args.putString("appointmentId", appid);
        f.setArguments(args);
        return f;
    }

    /**
     * Returns the whole days from the start date to the end date, rounded to the nearest day. For
     * example, "Jan 01 2024" to "Jan 31 2024" gives "30". An end date before the start date gives
     * a negative count. Returns null if either string fails to parse; callers then show "0".
     */
    public String getCountOfDays(String createdDateString, String expireDateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy");
        Date createdConvertedDate = null, expireCovertedDate = null;
        try {
            createdConvertedDate = sdf.parse(createdDateString);
            expireCovertedDate = sdf.parse(expireDateString);

            Date today = createdConvertedDate;

            // Both dates parse to midnight, so the difference is a whole number of days in
            // milliseconds, give or take the hour of a daylight-saving change.
            long diff = expireCovertedDate.getTime() - today.getTime();

            System.out.println("Days: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
            return String.valueOf(Math.round((double) diff / TimeUnit.DAYS.toMillis(1)));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return null;
    }

    /**
     * Returns the 1-based position of a month name in R.array.months. Any name not found,
     * including one in another locale's spelling, falls back to 1. The array entries must match
     * the "MMM" text that SimpleDateFormat writes, or every month resolves to 1.
     */
    public int getmonthIndex(String month) {

        String[] strarray = getActivity().getResources().getStringArray(
                R.array.months);
        for (int i = 0; i < strarray.length; i++) {
            if (month.equals(strarray[i])) {
                return i + 1;
            }
        }

        return 1;
    }

    /**
     * Called to do initial creation of a fragment. This is called after
     * onAttach(Activity) and before onCreateView(LayoutInflater, ViewGroup,
     * Bundle).
     * <p>
     * Note that this can be called while the fragment's activity is still in
     * the process of being created. As such, you can not rely on things like
     * the activity's content view hierarchy being initialized at this point.
     * If you want to do work once the activity itself is created, see
     * onActivityCreated(Bundle).
     *
     * @param savedInstanceState If the fragment is being re-created from a
     *                           previous saved state, this is the state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = this.getArguments();
        if (arguments != null && arguments.containsKey("appointmentId")) {
            appointmentId = arguments.getString("appointmentId");
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * onCreate(Bundle) and onActivityCreated(Bundle).
     * <p>
     * <p>If you return a View from here, you will later be called in
     * onDestroyView() when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must hold every view id that setupViews looks up; that method reads them
        // without null checks.
        return inflater.inflate(R.layout.dialog, container, false);
    }

    @Override
    public void onDestroy() {
        // Closes the helper opened in setupViews and clears it so a second call does nothing.
        if (database != null) {
            database.close();
            database = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            // A day count typed into the days field restarts the range at today. For example, 10
            // days from "Mar 05 2024" gives the end "Mar 15 2024".
            if ((v.getId() == R.id.edt_days)) {
                if (daysInput.getText().toString().length() > 0) {
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
                    startDate = df.format(c.getTime());
                    c.add(Calendar.DATE, Integer.parseInt(daysInput.getText().toString()));  // number of days to add
                    endDate = df.format(c.getTime());
                    setDates(startDate, endDate);
                }
            }

            // Editing the end day or year recomputes the day count from the current start and end
            // fields.
            if ((v.getId() == R.id.edt_Eday) || (v.getId() == R.id.edt_Eyear)) {

                if (endDay.getText().toString() != null) {
                    if (endDay.getText().toString() != null) {
                        if (endYear.getText().toString() != null) {
                            if (endYear.getText().toString() != null) {
                                startDate = new StringBuilder()
                                        .append(startMonth).append(" ")
                                        .append(startDay.getText().toString()).append(" ")
                                        .append(startYear.getText().toString())
                                        .toString();
                                endDate = new StringBuilder()
                                        .append(endMonth).append(" ")
                                        .append(endDay.getText().toString()).append(" ")
                                        .append(endYear.getText().toString())
                                        .toString();

                                // A parse failure leaves the count at "0" rather than empty,
                                // because later blocks call parseInt on this field.
                                String dates = getCountOfDays(startDate, endDate);

                                if (dates != null) {
                                    daysInput.setText(dates);
                                } else {
                                    daysInput.setText("0");
                                }

                            }
                        }
                    }
                }
            }

            if (startDay.getText().toString().length() > 0) {
                if (daysInput.getText().toString().length() > 0) {
                    if (startYear.getText().toString().length() > 0) {
                        if (startYear.getText().toString() != null) {
                            startDate = new StringBuilder()
                                    .append(startMonth).append(" ")
                                    .append(startDay.getText().toString()).append(" ")
                                    .append(startYear.getText().toString())
                                    .toString();

                            // The calendar starts from now, so only the date fields are replaced
                            // and the time of day is kept. Day, month and year are set before add,
                            // so overflow such as 31 plus 1 rolls into the next month.
                            GregorianCalendar cal = new GregorianCalendar();
                            cal.set(Calendar.DATE, Integer.parseInt(startDay.getText().toString()));
                            cal.set(Calendar.MONTH, monthNumber - 1);
                            cal.set(Calendar.YEAR, Integer.parseInt(startYear.getText().toString()));

                            cal.add(Calendar.DATE, Integer.parseInt(daysInput.getText().toString()));
                            SimpleDateFormat df = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
                            endDate = df.format(cal.getTime());
                            // The formatted end date is split back into month, day and year so the
                            // spinner and the two fields show it.
                            String[] valuesend = endDate.trim().split(" ");
                            endMonth = valuesend[0];
                            endMonthNumber = getmonthIndex(endMonth);
                            CommonUtils.selectSpinnerItem(endMonthNumber, 1, findbySpinner);
                            endDay.setText(valuesend[1]);
                            endYear.setText(valuesend[2]);
                        }
                    }
                }
            }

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
        setupViews(view);
    }

    /**
     * Looks up the views, fills them with defaults, then overwrites them with any stored duration,
     * and only then attaches listeners. Programmatic setText calls made earlier do not reach the
     * editor listener.
     */
    private void setupViews(View view) {


        if (this.database == null) {
            this.database = new DatabaseHelper();
        }
        this.fonts = new FontSet(getActivity());
        this.helper = new AppPreferences();

        // The appointment is used below without a null check, so appointmentId must name a stored
        // record.
        appointment = database.getAppointment(appointmentId);

        ScrollView main_layout = view.findViewById(R.id.main_layout);
        TextView companyName = view.findViewById(R.id.txt_title_companyname);
        daysInput = view.findViewById(R.id.edt_days);

        notesTitle = view.findViewById(R.id.txt_title_clinicalnotes);

        startDay = view.findViewById(R.id.edt_Sday);
        startYear = view.findViewById(R.id.edt_Syear);

        endDay = view.findViewById(R.id.edt_Eday);
        endYear = view.findViewById(R.id.edt_Eyear);
        otherNoteDetail = view.findViewById(R.id.txtOtherNoteDetail);
        daysLabel = view.findViewById(R.id.txtDays);

        findbySpinner = (Spinner) view.findViewById(R.id.spinnerAppointmentFindBy);
        findbySpinner.setOnItemSelectedListener(new SpinnerItemListener());

        monthSpinner = (Spinner) view.findViewById(R.id.spinnerMonth);
        monthSpinner.setOnItemSelectedListener(new SpinnerItemListener());

        ImageView img_delete_note = view.findViewById(R.id.img_delete_note);

        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_save = view.findViewById(R.id.btn_save);


        // 150 of 255 gives about 59 percent opacity on the background.
        main_layout.getBackground().setAlpha(150);


        companyName.setTypeface(fonts.getFont_bold());
        notesTitle.setTypeface(fonts.getFont_Regular());
        daysInput.setTypeface(fonts.getFont_Regular());
        endDay.setTypeface(fonts.getFont_Regular());
        endYear.setTypeface(fonts.getFont_Regular());
        startDay.setTypeface(fonts.getFont_Regular());
        startYear.setTypeface(fonts.getFont_Regular());

        // Defaults go in first so every field holds a parseable date, even when the appointment
        // has no stored duration.
        setDefaultValues();


        if (appointment.getMedi_duration_days() != null && appointment.getMedi_duration_days().length() > 0) {
            daysInput.setText(appointment.getMedi_duration_days());
        }

        if (appointment.getMedi_duration_date() != null && appointment.getMedi_duration_date().length() > 0) {
            // The stored form is "start - end". Splitting on "-" works because the "MMM dd yyyy"
            // dates contain no hyphen.
            String[] valuea = appointment.getMedi_duration_date().split("-");
            startDate = valuea[0].trim();
            endDate = valuea[1].trim();
            setDates(startDate, endDate);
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

        daysInput.setOnEditorActionListener(this);
        endYear.setOnEditorActionListener(this);
        endDay.setOnEditorActionListener(this);
        startYear.setOnEditorActionListener(this);
        startDay.setOnEditorActionListener(this);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        img_delete_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setDefaultValues();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The validator receives month/day/year with a numeric month, for example
                // "3/05/2024". The display strings keep the month name.
                String sday = new StringBuilder()
                        .append(monthNumber).append("/")
                        .append(startDay.getText().toString()).append("/")
                        .append(startYear.getText().toString())
                        .toString();
                String eday = new StringBuilder()
                        .append(endMonthNumber).append("/")
                        .append(endDay.getText().toString()).append("/")
                        .append(endYear.getText().toString())
                        .toString();

                if (new DateValidator().validate(sday)) {
                    startDate = new StringBuilder()
                            .append(startMonth).append(" ")
                            .append(startDay.getText().toString()).append(" ")
                            .append(startYear.getText().toString())
                            .toString();

                    if (new DateValidator().validate(eday)) {

                        endDate = new StringBuilder()
                                .append(endMonth).append(" ")
                                .append(endDay.getText().toString()).append(" ")
                                .append(endYear.getText().toString())
                                .toString();

                        // All four fields change in one Realm transaction, so a reader sees either
                        // the old duration or the new one.
                        database.realm.beginTransaction();
                        appointment.setMedi_duration_days(daysInput.getText().toString());
                        appointment.setMedi_duration_date(startDate + " - " + endDate);
                        appointment.setSync(true);
                        appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        database.realm.commitTransaction();
                        // The broadcast is sent after the commit so receivers read the saved
                        // values.
                        CommonUtils.sendBroadcast("UpdateMedicineDuration",
                                LocalBroadcastManager.getInstance(getActivity()));
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        // Failing end date: daysLabel is shown as the error marker.
                        daysLabel.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Failing start date: otherNoteDetail is shown as the error marker.
                    otherNoteDetail.setVisibility(View.VISIBLE);
                }


            }
        });

    }

    /**
     * Both arguments must be three space-separated parts, month name, day and year, or the index
     * reads fail. The start fields fill monthSpinner and the end fields fill findbySpinner.
     */
    public void setDates(String strd, String endstr) {


        String[] values = strd.trim().split(" ");
        startMonth = values[0];
        monthNumber = getmonthIndex(startMonth);

        // Passes the 1-based month number with an offset of 1.
        CommonUtils.selectSpinnerItem(monthNumber, 1, monthSpinner);
        startDay.setText(values[1]);
        startYear.setText(values[2]);

        String[] valuesend = endstr.trim().split(" ");
        endMonth = valuesend[0];
        endMonthNumber = getmonthIndex(endMonth);
        CommonUtils.selectSpinnerItem(endMonthNumber, 1, findbySpinner);

        endDay.setText(valuesend[1]);
        endYear.setText(valuesend[2]);
    }

    /**
     * Resets to a zero-day range that starts and ends today. The delete icon uses this as a clear
     * action.
     */
    public void setDefaultValues() {
        daysInput.setText("0");
        mcurrentTime = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
        startDate = df.format(mcurrentTime.getTime());
        endDate = df.format(mcurrentTime.getTime());
        setDates(startDate, startDate);
    }

    /**
     * One class serves both spinners and tells them apart by parent id. monthSpinner holds the
     * start month and findbySpinner holds the end month.
     */
    public class SpinnerItemListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            if (parent.getId() == R.id.spinnerMonth && skipMonthEvent) {
                skipMonthEvent = false;
            } else {
                if (parent.getId() == R.id.spinnerMonth) {
                    // An item was selected. Retrieve the selected item using
                    // parent.getItemAtPosition(pos)
                    startMonth = parent.getItemAtPosition(position).toString();
                    // Spinner positions are 0-based and month numbers are 1-based, so January is
                    // position 0 and month 1.
                    monthNumber = position + 1;

                    startDate = new StringBuilder()
                            .append(startMonth).append(" ")
                            .append(startDay.getText().toString()).append(" ")
                            .append(startYear.getText().toString())
                            .toString();

                    // A new start month keeps the day count and moves the end date. For example, a
                    // start of "Feb 10 2024" plus 20 days gives "Mar 01 2024", because 2024 is a
                    // leap year.
                    // An empty or non-numeric day, year or days field leaves the end date as it is.
                    try {
                    GregorianCalendar cal = new GregorianCalendar();
                    cal.set(Calendar.DATE, Integer.parseInt(startDay.getText().toString()));
                    cal.set(Calendar.MONTH, monthNumber - 1);
                    cal.set(Calendar.YEAR, Integer.parseInt(startYear.getText().toString()));

                    cal.add(Calendar.DATE, Integer.parseInt(daysInput.getText().toString()));

                    SimpleDateFormat df = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
                    endDate = df.format(cal.getTime());

                    String[] valuesend = endDate.trim().split(" ");
                    endMonth = valuesend[0];
                    endMonthNumber = getmonthIndex(endMonth);
                    CommonUtils.selectSpinnerItem(endMonthNumber, 1, findbySpinner);
                    endDay.setText(valuesend[1]);
                    endYear.setText(valuesend[2]);
                    } catch (NumberFormatException e) {
                    }
                }
            }


            if (parent.getId() == R.id.spinnerAppointmentFindBy && skipFindByEvent) {
                skipFindByEvent = false;
            } else {

                if (parent.getId() == R.id.spinnerAppointmentFindBy) {
                    // An item was selected. Retrieve the selected item using
                    // parent.getItemAtPosition(pos)
                    endMonth = parent.getItemAtPosition(position).toString();
                    // A new end month keeps the end day and year and recomputes the day count
                    // instead of moving the start.
                    endMonthNumber = position + 1;

                    startDate = new StringBuilder()
                            .append(startMonth).append(" ")
                            .append(startDay.getText().toString()).append(" ")
                            .append(startYear.getText().toString())
                            .toString();

                    endDate = new StringBuilder()
                            .append(endMonth).append(" ")
                            .append(endDay.getText().toString()).append(" ")
                            .append(endYear.getText().toString())
                            .toString();

                    String dates = getCountOfDays(startDate, endDate);

                    if (dates != null) {
                        daysInput.setText(dates);
                    } else {
                        daysInput.setText("0");
                    }

                }
            }
        }


        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Another interface callback

        }
    }

}
