/*
 * Lists a clinic's appointments for a chosen date range. The user can change the range with a
 * spinner, a popup menu, pull-to-refresh or a "closeDialog" local broadcast, and a search box
 * filters the loaded list. The range paths all end in setSelectedDurationAppointment, which turns
 * a label into start and end dates, shows them in dateRangeText and passes the repository's result
 * to appointmentAdapter.addData. The adapter is bound to a GridView on tablets and a ListView
 * otherwise, so only one of those two fields is set. The last spinner position is kept in a static
 * field that outlives the instance, and the repository is created in initViews and closed in
 * onDestroy.
 */
package app.appointment3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerex.mrpatient.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import app.resources5.BackupApplication;
import app.resources5.MainActivity;
import app.appointments.AppointmentsAdapter;
import app.appointments.FontSpinnerAdapter;
import e.n.a.font.FontSet;
import app.realm.migration2.DatabaseHelper;
import app.util2.AppUtils;
import app.util2.Logger;

public class AppointmentsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public android.widget.TextView dateRangeText;
    public android.widget.EditText searchEdit;
    public android.widget.Spinner durationSpinner;
    public Calendar calendar = Calendar.getInstance();
    public FontSet fontHelper;

    public android.widget.GridView appointmentGrid;
    public android.widget.ListView appointmentList;
    public android.widget.RelativeLayout filterLayout;
    /**
     * Static, so the last spinner position is shared by all instances and restored by setListeners
     * and by the broadcast receiver.
     */
    public static int selectedDurationIndex = 0;
    /**
     * Created once per fragment instance in initViews and closed in onDestroy; the range loads and
     * onRefresh both query it.
     */
    public DatabaseHelper appointmentRepository;
    public AppointmentsAdapter appointmentAdapter;
    public app.util2.AppPreferences clinicInfo;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Active only while the fragment is resumed; it stops any refresh animation and reloads the
     * range chosen in the spinner.
     */
    private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.setRefreshing(false);
            durationSpinner.setSelection(selectedDurationIndex);
            // initViews gives the spinner an adapter only on tablets, so elsewhere there may be no
            // selected item and nothing is reloaded.
            if (durationSpinner.getSelectedItem() == null) {
                return;
            }
            String label = durationSpinner.getSelectedItem().toString().trim();
            AppUtils.hideKeyboard1(getActivity());
            try {
                setSelectedDurationAppointment(label);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    public AppointmentsFragment() {

    }

    /**
     * Creates the fragment with no arguments; views and data are set up later in
     * onActivityCreated.
     */
    public static AppointmentsFragment getInstance() {
        AppointmentsFragment appointmentsFragment = new AppointmentsFragment();
        return appointmentsFragment;
    }

    /**
     * Builds a new adapter over the repository on every call, dropping the previous one and any
     * filter on it. It binds the adapter to whichever view initViews found for this device type.
     * Exceptions are printed and swallowed, and if construction fails the field keeps its previous
     * value.
     */
    private void filldata() {
        try {
            appointmentAdapter = new AppointmentsAdapter(getActivity(), this, appointmentRepository);
            if (BackupApplication.isTablet()) {
                appointmentGrid.setAdapter(appointmentAdapter);
            } else {
                appointmentList.setAdapter(appointmentAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View rootView) {
        fontHelper = new FontSet(getActivity());
        clinicInfo = new app.util2.AppPreferences();
        // Kept if already set, so a recreated view reuses this instance's repository rather than
        // creating another.
        if (appointmentRepository == null)
            appointmentRepository = new app.realm.migration2.DatabaseHelper();

        refreshLayout = rootView.findViewById(R.id.subsdetailmonth);
        filterLayout = (android.widget.RelativeLayout) rootView.findViewById(R.id.img_filter);

        // filldata makes the same isTablet check, so the adapter always goes to the view that was
        // actually found here.
        if (BackupApplication.isTablet()) {
            appointmentGrid = (android.widget.GridView) rootView.findViewById(R.id.gridview_appointment);
        } else {
            appointmentList = (android.widget.ListView) rootView.findViewById(R.id.list_appointment);
        }
        durationSpinner = (android.widget.Spinner) rootView.findViewById(R.id.spacer);
        if (BackupApplication.isTablet()) {
            // Labels from appointmentStringFindBy are trimmed and passed to
            // setSelectedDurationAppointment, so they must match its case labels; any other label
            // falls to the default and shows today.
            durationSpinner.setAdapter(new FontSpinnerAdapter(getActivity(), R.layout.spinner_item, Arrays.asList(getResources().getStringArray(R.array.appointmentStringFindBy))));
        }
        dateRangeText = (android.widget.TextView) rootView.findViewById(R.id.txt_restore_purchase);

        searchEdit = (android.widget.EditText) rootView.findViewById(R.id.edt_search);

        dateRangeText.setTypeface(fontHelper.getFont_Regular());
        searchEdit.setTypeface(fontHelper.getFont_Regular());

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(),R.color.tabUnderLine));
        // Order matters: setListeners needs the views above, and filldata must create
        // appointmentAdapter before the first load, because setSelectedDurationAppointment calls
        // addData on it without a null check.
        setListeners();
        filldata();
        try {
            // The first load at setup always asks for today's appointments.
            setSelectedDurationAppointment("Today");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        searchEdit.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Filters on each edit; the null check covers edits made before filldata has created
            // the adapter, since these listeners are attached first.
            @Override
            public void afterTextChanged(android.text.Editable s) {
                if (appointmentAdapter != null) {
                    appointmentAdapter.filter(searchEdit.getText().toString());
                }
            }
        });

        searchEdit.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
            }
        });
        // Restores the saved position before the selection listener is attached.
        durationSpinner.setSelection(selectedDurationIndex);
        durationSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                // Stored statically so the broadcast receiver, and later instances, can restore
                // this choice.
                selectedDurationIndex = position;
                String label = durationSpinner.getSelectedItem().toString().trim();
                AppUtils.hideKeyboard1(getActivity());
                try {
                    setSelectedDurationAppointment(label);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });

        // Menu titles are matched against fixed strings; each match hides the keyboard and loads
        // that range, and any other title does nothing.
        filterLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(getActivity(), filterLayout);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.filter_popup_menu, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(android.view.MenuItem item) {

                        String value = item.getTitle().toString();

                        if(value.equals("Today")) {
                            AppUtils.hideKeyboard1(getActivity());
                            try {
                                setSelectedDurationAppointment(value);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }else if(value.equals("This week")){
                            AppUtils.hideKeyboard1(getActivity());
                            try {
                                setSelectedDurationAppointment(value);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }else if(value.equals("This month")){
                            AppUtils.hideKeyboard1(getActivity());
                            try {
                                setSelectedDurationAppointment(value);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }else if(value.equals("Next week")){
                            AppUtils.hideKeyboard1(getActivity());
                            try {
                                setSelectedDurationAppointment(value);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }else if(value.equals("Next month")){
                            AppUtils.hideKeyboard1(getActivity());
                            try {
                                setSelectedDurationAppointment(value);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }else if(value.equals("This Year")){
                            AppUtils.hideKeyboard1(getActivity());
                            try {
                                setSelectedDurationAppointment(value);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }else if(value.equals("Other")){
                            AppUtils.hideKeyboard1(getActivity());
                            try {
                                setSelectedDurationAppointment(value);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // Returning false reports the click as not consumed.
                        return false;
                    }
                });

                popup.show();//showing popup menu
            }
        });
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
    }

    @Nullable
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        android.view.View rootView = inflater.inflate(R.layout.fragment_appointments, container, false);
        return rootView;
    }

    /**
     * Only a view tagged "positive" asks the hosting activity, which must be a MainActivity, to
     * load another fragment; other tags do nothing.
     */
    public void onPositiveClicked(android.view.View view) {
        if (view.getTag().equals("positive")) {
            ((MainActivity) getActivity()).loadFragmentInContainer(5,1, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause has already unregistered the receiver, so no broadcast reaches the closed
        // repository; the unregister below repeats it harmlessly.
        if (appointmentRepository != null)
            appointmentRepository.close();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(closeDialogReceiver);
    }

    @Override
    public void onRefresh() {
        if (AppUtils.isConnected(getActivity())) {
            // When online but not subscribed, the spinner is stopped and nothing is reloaded. When
            // online and subscribed, the spinner is stopped and the selected range, if any, is
            // reloaded.
            if (!AppUtils.isSubcribedClinic(getActivity(),appointmentRepository,clinicInfo.getClinicId())) {
                refreshLayout.setRefreshing(false);
                return;
            }
            refreshLayout.setRefreshing(false);
            if (durationSpinner.getSelectedItem() == null) {
                return;
            }
            try {
                setSelectedDurationAppointment(durationSpinner.getSelectedItem().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Offline, the spinner is stopped and the user is alerted; no data is reloaded.
            refreshLayout.setRefreshing(false);
            AppUtils.alertOffline(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so only one registration is active.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(closeDialogReceiver, new IntentFilter("closeDialog"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(closeDialogReceiver);
    }

    /**
     * Needs appointmentAdapter, appointmentRepository and dateRangeText to be set. Each bound is
     * formatted as "MMM dd, yyyy" and parsed back, which drops the time of day, so every bound
     * falls at midnight. calendar is reset to now in each branch, so earlier calls leave no trace.
     * A ParseException reaches the caller in every branch except "Other".
     */
    public void setSelectedDurationAppointment(String value) throws ParseException {
        switch (value) {
            case "This Year":
                appointmentRepository.getAllAppointment(clinicInfo.getClinicId());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                // DAY_OF_YEAR 1 moves to January 1; the later MONTH 11 and DAY_OF_MONTH 31 then
                // move to December 31 of the same year.
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                String yearfirsdate = simpleDateFormat.format(calendar.getTime());
                Logger.d("Year firstday", yearfirsdate);

                calendar.set(Calendar.MONTH, 11);
                calendar.set(Calendar.DAY_OF_MONTH, 31);
                String yearLastdate = simpleDateFormat.format(calendar.getTime());
                Logger.d("Year month last date", yearLastdate);

                dateRangeText.setText(yearfirsdate + " - " + yearLastdate);

                appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(simpleDateFormat.parse(yearfirsdate), simpleDateFormat.parse(yearLastdate), clinicInfo.getClinicId()));

                break;
            // any unrecognised value shows today's appointments
            case "Today":
            // A default placed before other labels still catches only values that match no case;
            // the labels below it are reached directly.
            default:
                calendar = Calendar.getInstance();
                SimpleDateFormat today = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                dateRangeText.setText("" + today.format(calendar.getTime()));
                // Formatting and re-parsing gives today at midnight, the single date passed to
                // getTodayAppontment.
                appointmentAdapter.addData(appointmentRepository.getTodayAppontment(today.parse(today.format(calendar.getTime())), clinicInfo.getClinicId()));
                break;
            case "This month":

                appointmentRepository.getAllAppointment(clinicInfo.getClinicId());

                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                // From day 1, adding the month's length minus 1 reaches its last day: in a 30-day
                // month, 1 + 29 gives the 30th.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                String firstDay = simpleDateFormat2.format(calendar.getTime());
                calendar.add(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
                String lastDay = simpleDateFormat2.format(calendar.getTime());
                dateRangeText.setText(firstDay + "-" + lastDay);
                appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(simpleDateFormat2.parse(firstDay), simpleDateFormat2.parse(lastDay), clinicInfo.getClinicId()));
                break;
            case "This week":

                appointmentRepository.getAllAppointment(clinicInfo.getClinicId());

                SimpleDateFormat format1 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                // This goes back to Monday of the current week, whatever day the locale starts
                // weeks on. Adding 6 days then gives the following Sunday.
                calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                String sunDay = format1.format(calendar.getTime());
                calendar.add(Calendar.DAY_OF_WEEK, 6);
                String monday = format1.format(calendar.getTime());
                dateRangeText.setText(sunDay + " - " + monday);
                appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(format1.parse(sunDay), format1.parse(monday), clinicInfo.getClinicId()));
                break;
            case "Next week":

                appointmentRepository.getAllAppointment(clinicInfo.getClinicId());

                SimpleDateFormat format2 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();

                calendar.get(Calendar.YEAR);
                // This week's Monday plus 7 lands on next Monday, and 6 more lands on next Sunday.
                // For example, Mon Mar 04 gives Mar 11 to Mar 17.
                calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                calendar.add(Calendar.DAY_OF_WEEK, 7);
                String sunDay2 = format2.format(calendar.getTime());
                calendar.add(Calendar.DAY_OF_WEEK, 6);
                String monday2 = format2.format(calendar.getTime());
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                dateRangeText.setText(sunDay2 + " - " + monday2);
                appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(format2.parse(sunDay2), format2.parse(monday2), clinicInfo.getClinicId()));
                break;
            case "Next month":
                appointmentRepository.getAllAppointment(clinicInfo.getClinicId());

                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                // Adding a month can clamp the day, so the 31st becomes the 30th of a 30-day
                // month, but setting day 1 afterwards always makes the start the first of next
                // month.
                calendar.add(Calendar.MONTH, 1);
                calendar.set(Calendar.DAY_OF_MONTH, 1);

                String From_date = simpleDateFormat1.format(calendar.getTime());
                Logger.d("Next month firstday",From_date);

                // Uses next month's length, since calendar is already in next month, so day 1 plus
                // length minus 1 is that month's last day.
                calendar.add(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) -1 );
                String To_date = simpleDateFormat1.format(calendar.getTime());
                Logger.d("Next month last date",To_date);
                dateRangeText.setText(From_date + " - " + To_date);
                appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(simpleDateFormat1.parse(From_date), simpleDateFormat1.parse(To_date), clinicInfo.getClinicId()));
                break;
            case "Other":
                appointmentRepository.getAllAppointment(clinicInfo.getClinicId());
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                calendar.add(Calendar.YEAR, 1);
                // Moving one year ahead and then to DAY_OF_YEAR 1 gives January 1 of next year.
                calendar.set(Calendar.DAY_OF_YEAR, 1);

                String next_yearfirstDate = sdf.format(calendar.getTime());
                Logger.d("Next year firstday",next_yearfirstDate);

                // This is 365 or 366 depending on next year, so adding it minus 1 lands on
                // December 31.
                int next_nextYearDays = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                calendar.add(Calendar.DAY_OF_YEAR, next_nextYearDays - 1);
                String next_lastDate = sdf.format(calendar.getTime());
                Logger.d("Next year last date",next_lastDate);

                // Parse failures are handled here: the range text is cleared and filldata rebuilds
                // the adapter instead of the exception reaching the caller.
                try {
                    dateRangeText.setText(next_yearfirstDate + " - " + next_lastDate);
                    appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(sdf.parse(next_yearfirstDate), sdf.parse(next_lastDate), clinicInfo.getClinicId()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    dateRangeText.setText("");
                    filldata();
                }
                break;
        }
    }
}
