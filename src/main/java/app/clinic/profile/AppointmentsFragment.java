/*
 * Shows a clinic's appointments for a chosen period in a grid on tablets or a list on phones.
 * bindViews opens a new PatientDatabase, builds the adapter, and loads today's appointments. A
 * period can come from the spinner, the filter popup, or a local "closeDialog" broadcast, and each
 * one ends in setSelectedDurationAppointment. That method works out the date range from a fresh
 * calendar, writes it to the range label, and hands the range query result to the adapter. Typing
 * in the search box filters what the adapter already holds. The static spinner index outlives the
 * fragment, so a recreated screen and the broadcast receiver reload the same period.
 */
package app.clinic.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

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

import app.resources6.MainActivity;
import app.resources6.MainApplication;
import app.ui.adapter.AppointmentAdapter;
import app.ui.adapter.FontSpinnerAdapter;
import app.realm.migration3.PatientDatabase;
import app.fonts.FontManager;
import app.util3.AppPreferences;
import app.util3.Logger;
import app.util3.Utility;
import app.shared.common.helpers.CommonUtils;

/**
 * Implements OnRefreshListener so that pulling down the SwipeRefreshLayout calls onRefresh.
 */
public class AppointmentsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout filterLayout;
    public TextView dateRangeText;
    public EditText searchEdit;
    public ListView appointmentList;
    public GridView appointmentGrid;
    public Calendar calendar = Calendar.getInstance();
    public Spinner durationSpinner;
    public FontManager fontHelper;
    public AppPreferences clinicSession;
    /**
     * Opened in bindViews and closed in onDestroy, or in bindViews itself before a replacement is
     * opened.
     */
    public PatientDatabase appointmentRepo;
    public AppointmentAdapter appointmentAdapter;
    /**
     * Static, so the last spinner choice is kept across fragment instances in the same process.
     * setListeners and the broadcast receiver both reselect it.
     */
    public static int selectedDurationIndex = 0;

    public static AppointmentsFragment getInstance() {
        return new AppointmentsFragment();
    }

    /**
     * Do the findView on view objects inside layout.
     */
    private void bindViews(View parent) {
        fontHelper = new FontManager(getActivity());
        clinicSession = new AppPreferences();
        // bindViews runs every time onActivityCreated does, so a database from an earlier pass is
        // closed before a new one takes its place.
        if (appointmentRepo != null)
            appointmentRepo.close();
        appointmentRepo = new PatientDatabase();
        refreshLayout = (SwipeRefreshLayout) parent.findViewById(R.id.subsdetailmonth);
        filterLayout = (RelativeLayout) parent.findViewById(R.id.img_filter);
        // Only one of the grid or the list is bound and the other stays null, so filldata has to
        // test isTablet() the same way to choose where the adapter goes.
        if(MainApplication.isTablet()){
            appointmentGrid = (GridView) parent.findViewById(R.id.gridview_appointment);
        }
        else
        {
            appointmentList = (ListView) parent.findViewById(R.id.list_appointment);}
        durationSpinner = (Spinner) parent.findViewById(R.id.spacer);
       if(MainApplication.isTablet())
       {
           // On tablets the spinner entries come from the appointmentStringFindBy string array
           // through the font-aware adapter.
           durationSpinner.setAdapter(new FontSpinnerAdapter(getActivity(), R.layout.spinner_item, Arrays.asList( getResources().getStringArray(R.array.appointmentStringFindBy))));}

        dateRangeText = (TextView) parent.findViewById(R.id.txt_restore_purchase);
        searchEdit = (EditText) parent.findViewById(R.id.edt_search);
        dateRangeText.setTypeface(fontHelper.getFont_Regular());
        searchEdit.setTypeface(fontHelper.getFont_Regular());

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.tabUnderLine));
        setListeners();
        // filldata has to run before the first load because setSelectedDurationAppointment calls
        // appointmentAdapter.addData.
        filldata();
        try {
            // The screen always opens on today's appointments. The spinner listener set earlier
            // can reload the stored period once the spinner lays out.
            setSelectedDurationAppointment("Today");
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * This will set all listeners
     */
    private void setListeners() {

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter can still be null if filldata has not run or its constructor threw,
                // and then typing does nothing. The full current text is passed on every edit.
                if (appointmentAdapter != null) {
                    appointmentAdapter.filter(searchEdit.getText().toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AppointmentsFragment.onSearchFocusChanged(v, hasFocus);
            }
        });
        // Restores the period chosen last, even from an earlier instance, before the listener is
        // attached.
        durationSpinner.setSelection(selectedDurationIndex);
        durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saved in the static field so the closeDialog receiver and later instances
                // reselect this period.
                selectedDurationIndex = position;
                // The trimmed label is used as the period key, and a label that matches no case
                // loads today's appointments through the default branch.
                String selectedItem = durationSpinner.getSelectedItem().toString().trim();
                Utility.hideKeyboard1(getActivity());
                try {
                    setSelectedDurationAppointment(selectedItem);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored to the filter control. Its choices load a period directly
                // without changing the spinner or selectedDurationIndex.
                PopupMenu popup = new PopupMenu(getActivity(), filterLayout);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.filter_popup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        String selectedItem = item.getTitle().toString();
                        if (selectedItem.equals("Today")) {
                            Utility.hideKeyboard1(getActivity());
                            try {
                                setSelectedDurationAppointment(selectedItem);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (selectedItem.equals("This week")) {
                            Utility.hideKeyboard1(getActivity());
                            try {
                                setSelectedDurationAppointment(selectedItem);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (selectedItem.equals("This month")) {
                            Utility.hideKeyboard1(getActivity());
                            try {
                                setSelectedDurationAppointment(selectedItem);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (selectedItem.equals("Next week")) {
                            Utility.hideKeyboard1(getActivity());
                            try {
                                setSelectedDurationAppointment(selectedItem);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (selectedItem.equals("Next month")) {
                            Utility.hideKeyboard1(getActivity());
                            try {
                                setSelectedDurationAppointment(selectedItem);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (selectedItem.equals("This Year")) {
                            Utility.hideKeyboard1(getActivity());
                            try {
                                setSelectedDurationAppointment(selectedItem);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (selectedItem.equals("Other")) {
                            Utility.hideKeyboard1(getActivity());
                            try {
                                setSelectedDurationAppointment(selectedItem);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Returning false reports the menu click as not consumed.
                        return false;
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * Called when the search box gains or loses focus.
     *
     * @param v       search-box view.
     * @param hasFocus search-box focus state.
     */
    public static void onSearchFocusChanged(View v, boolean hasFocus) {
    }

    public void onPositiveClick(View view) {
        // Runs only when CommonUtils.hasTag accepts the view's "positive" tag. The cast requires
        // the host activity to be a MainActivity.
        if (CommonUtils.hasTag(view, "positive"))
            ((MainActivity)getActivity()).loadFragmentInContainer(5, 1, false);
    }

    /*
    * Life cycles Methods
    * */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is the layout inflated in onCreateView, and all binding, listeners and the
        // first load happen here.
        bindViews(getView());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appointments, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the database opened in bindViews.
        if (appointmentRepo != null)
            appointmentRepo.close();
        // Unregisters the receiver registered in onResume; onPause removes it as well.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(closeDialogReceiver);
    }

    @Override
    public void onRefresh() {
        // When offline, the refresh indicator stops at once and an offline alert is shown.
        if (!Utility.isConnected(getActivity())) {
            refreshLayout.setRefreshing(false);
            Utility.alertOffline(getActivity());
        } else {
            // When isSubcribedClinic returns false the indicator stops here. Otherwise it keeps
            // spinning until the closeDialog receiver stops it.
            if (!Utility.isSubcribedClinic(getActivity(), appointmentRepo, clinicSession.getClinicId()))
                refreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered under "closeDialog" only while the fragment is resumed, and
        // onPause removes it.
        CommonUtils.registerLocalReceiver("closeDialog", LocalBroadcastManager.getInstance(getActivity()), closeDialogReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(closeDialogReceiver);
    }

    /**
     * Runs when a "closeDialog" broadcast arrives. It stops the refresh indicator, reselects the
     * stored period, and reloads that period so the list shows current data.
     */
    private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.setRefreshing(false);
            durationSpinner.setSelection(selectedDurationIndex);
            String selectedItem = durationSpinner.getSelectedItem().toString().trim();
            Utility.hideKeyboard1(getActivity());
            try {
                setSelectedDurationAppointment(selectedItem);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds the adapter over this fragment's database. Any exception is printed and swallowed,
     * and appointmentAdapter then keeps its earlier value, which is null on the first pass.
     */
    private void filldata() {
        try {
            appointmentAdapter = new AppointmentAdapter(getActivity(), this, appointmentRepo);
            if(MainApplication.isTablet())
                appointmentGrid.setAdapter(appointmentAdapter);
            else
                appointmentList.setAdapter(appointmentAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each branch restarts from the current time, formats the range bounds as "MMM dd, yyyy", and
     * parses them back into Dates. The pattern has no time part, so each bound becomes midnight of
     * its day. Outside "Other", a ParseException is thrown to the caller, and every caller prints
     * it.
     */
    public void setSelectedDurationAppointment(String durationType) throws ParseException {
        switch (durationType) {
            // Unrecognised durations fall back to today's appointments
            case "Today":
            default: {
                calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                dateRangeText.setText(CommonUtils.newStringBuilder("").append(sdf.format(calendar.getTime())).toString());
                // Formatting then parsing drops the time of day, so 14:30 on 6 March 2024 becomes
                // "Mar 06, 2024" and then midnight of 6 March.
                appointmentAdapter.addData(appointmentRepo.getTodayAppontment(sdf.parse(sdf.format(calendar.getTime())), clinicSession.getClinicId()));

            }
            break;
            case "This week": {
                appointmentRepo.getAllAppointment(clinicSession.getClinicId());
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                // Moves to the Monday of the current week, the week taken to start on Monday
                // whatever the locale, then adds 6 days for the last day. Wednesday 6 March 2024
                // gives "Mar 04, 2024 - Mar 10, 2024".
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                String firstDate = sdf.format(calendar.getTime());
                calendar.add(Calendar.DAY_OF_WEEK, 6);
                String lastDate = sdf.format(calendar.getTime());
                CommonUtils.setJoinedText(firstDate, " - ", lastDate, dateRangeText);
                // Both bounds are parsed back from the label strings, so the query gets Monday
                // 00:00 and Sunday 00:00 together with the clinic ID.
                appointmentAdapter.addData(appointmentRepo.getThisWeekAppontment(sdf.parse(firstDate), sdf.parse(lastDate), clinicSession.getClinicId()));

            }
            break;
            case "This month": {
                appointmentRepo.getAllAppointment(clinicSession.getClinicId());
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                // Day 1, then the month's actual length minus one is added, which reaches the last
                // day. February 2024 has 29 days, so the range is "Feb 01, 2024" to "Feb 29,
                // 2024".
                calendar.set(Calendar.DATE, 1);
                String firstDate = sdf.format(calendar.getTime());
                calendar.add(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE) - 1);
                String lastDate = sdf.format(calendar.getTime());
                CommonUtils.setJoinedText(firstDate, "-", lastDate, dateRangeText);
                appointmentAdapter.addData(appointmentRepo.getThisWeekAppontment(sdf.parse(firstDate), sdf.parse(lastDate), clinicSession.getClinicId()));

            }
            break;
            case "Next week": {
                appointmentRepo.getAllAppointment(clinicSession.getClinicId());
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                // After the Monday is set, adding 7 days gives the next week's Monday, and this
                // Monday becomes firstDate. Another 6 days gives the following Sunday. For Monday 4
                // March 2024 the range is "Mar 11, 2024 - Mar 17, 2024".
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                calendar.add(Calendar.DAY_OF_WEEK, 7);
                String firstDate = sdf.format(calendar.getTime());
                calendar.add(Calendar.DAY_OF_WEEK, 6);
                String lastDate = sdf.format(calendar.getTime());
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                CommonUtils.setJoinedText(firstDate, " - ", lastDate, dateRangeText);
                appointmentAdapter.addData(appointmentRepo.getThisWeekAppontment(sdf.parse(firstDate), sdf.parse(lastDate), clinicSession.getClinicId()));

            }
            break;
            case "Next month": {
                appointmentRepo.getAllAppointment(clinicSession.getClinicId());
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                // The month is added before the day is set to 1. On 31 January 2024 the add clamps
                // to 29 February, day 1 gives 1 February, and adding 28 days gives 29 February. In
                // December the add moves into January of the next year.
                calendar.add(Calendar.MONTH, 1);
                calendar.set(Calendar.DATE, 1);
                String firstDate = sdf.format(calendar.getTime());
                Logger.d("Next month firstday", firstDate);
                calendar.add(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE) - 1);
                String lastDate = sdf.format(calendar.getTime());
                Logger.d("Next month last date", lastDate);
                CommonUtils.setJoinedText(firstDate, " - ", lastDate, dateRangeText);
                appointmentAdapter.addData(appointmentRepo.getThisWeekAppontment(sdf.parse(firstDate), sdf.parse(lastDate), clinicSession.getClinicId()));

            }
            break;
            case "This Year": {
                appointmentRepo.getAllAppointment(clinicSession.getClinicId());
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                // Day 1 of the year, then month 11 (December) day 31, gives "Jan 01, 2024 - Dec
                // 31, 2024" in 2024.
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                String firstDate = sdf.format(calendar.getTime());
                Logger.d("Year firstday", firstDate);
                calendar.set(Calendar.MONTH, 11);
                calendar.set(Calendar.DATE, 31);
                String lastDate = sdf.format(calendar.getTime());
                Logger.d("Year month last date", lastDate);
                CommonUtils.setJoinedText(firstDate, " - ", lastDate, dateRangeText);
                appointmentAdapter.addData(appointmentRepo.getThisWeekAppontment(sdf.parse(firstDate), sdf.parse(lastDate), clinicSession.getClinicId()));

            }
            break;
            case "Other": {
                appointmentRepo.getAllAppointment(clinicSession.getClinicId());
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                // "Other" covers all of next year. In 2024 this moves to 2025, day 1 is 1 January,
                // and 365 - 1 more days is 31 December. A leap year's 366 reaches 31 December the
                // same way.
                calendar.add(Calendar.YEAR, 1);
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                String firstDate = sdf.format(calendar.getTime());
                Logger.d("Next year firstday", firstDate);
                calendar.add(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR) - 1);
                String lastDate = sdf.format(calendar.getTime());
                Logger.d("Next year last date", lastDate);
                // Unlike the other branches, a parse failure here is caught. The range label is
                // cleared and the adapter is rebuilt through filldata.
                try {
                    dateRangeText.setText(firstDate + " - " + lastDate);
                    appointmentAdapter.addData(appointmentRepo.getThisWeekAppontment(sdf.parse(firstDate), sdf.parse(lastDate), clinicSession.getClinicId()));

                } catch (ParseException e) {
                    e.printStackTrace();
                    dateRangeText.setText("");
                    filldata();
                }
            }
            break;
        }
    }
}
