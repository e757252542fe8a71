/*
 * Lists a clinic's appointments for a chosen date range, in a list on phones or a grid on tablets,
 * with text search and pull-to-refresh. onActivityCreated calls bindViews, which looks up views,
 * builds the adapter through filldata and loads today's range. The duration spinner, the filter
 * popup menu and a local broadcast named "closeDialog" each pass a duration label to
 * setSelectedDurationAppointment, which computes first and last dates, shows them in rangeText and
 * hands the repository's rows to the adapter. The static selectedDurationIndex outlives instances,
 * and the broadcast receiver is registered only between onResume and onPause.
 */
package app.appointment2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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

import app.resources4.MainActivity;
import app.resources4.MainApplication;
import app.ui.AppointmentAdapter;
import app.ui.FontSpinnerAdapter;
import app.db.migration.DatabaseHelper;
import app.font3.FontLoader;
import app.common.AppLogger;
import app.common.AppUtils;
import app.common.PreferenceStore;

/**
 * Implements OnRefreshListener so the swipe layout calls onRefresh on this fragment directly.
 */
public class AppointmentsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so the last spinner position carries over to new fragment instances in the same
     * process; read back in setListeners and by the broadcast receiver.
     */
    public static int selectedDurationIndex;
    /**
     * Only one of appointmentList and appointmentGrid is bound, chosen by
     * MainApplication.isTablet(); the other stays null.
     */
    public ListView appointmentList;
    public RelativeLayout filterLayout;
    public TextView rangeText;
    public EditText searchEdit;
    public GridView appointmentGrid;
    public Spinner durationSpinner;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Replaced by a fresh instance in every duration case, so it holds only the end point of the
     * last computed range, not a lasting selection.
     */
    public Calendar calendar = Calendar.getInstance();
    public FontLoader fonts;
    public AppointmentAdapter appointmentAdapter;
    /**
     * Created in bindViews only when absent, handed to the adapter in filldata, and closed in
     * onDestroy.
     */
    public DatabaseHelper appointmentRepository;
    public PreferenceStore clinicInfo;

    public static AppointmentsFragment getInstance() {
        AppointmentsFragment appointmentsFragment = new AppointmentsFragment();
        return appointmentsFragment;
    }

    /**
     * Builds a new adapter over the repository and attaches it to whichever of grid or list was
     * bound. An exception is printed and swallowed; if construction throws, appointmentAdapter
     * keeps its previous value. setSelectedDurationAppointment writes into this adapter, so this
     * must run before it.
     */
    private void filldata() {
        try {
            appointmentAdapter = new AppointmentAdapter(getActivity(), this, appointmentRepository);
            if (MainApplication.isTablet()) {
                appointmentGrid.setAdapter(appointmentAdapter);
            } else {
                appointmentList.setAdapter(appointmentAdapter);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Order matters: the repository and clinic store exist before filldata, and filldata runs
     * before the initial "Today" load because that load writes into the adapter.
     */
    private void bindViews(View view) {

        fonts = new FontLoader(getActivity());
        clinicInfo = new PreferenceStore();
        // Keeps an existing repository when the view is rebuilt on the same instance.
        if (appointmentRepository == null)
            appointmentRepository = new DatabaseHelper();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.subsdetailmonth);
        filterLayout = (RelativeLayout) view.findViewById(R.id.img_filter);
        if (MainApplication.isTablet()) {
            appointmentGrid = (GridView) view.findViewById(R.id.gridview_appointment);
        } else {
            appointmentList = (ListView) view.findViewById(R.id.list_appointment);
        }
        durationSpinner = (Spinner) view.findViewById(R.id.spacer);
        // On phones no adapter is set here, so the spinner may have no selected item; the
        // broadcast receiver checks for that.
        if (MainApplication.isTablet()) {
            FontSpinnerAdapter adapter = new FontSpinnerAdapter(getActivity(), R.layout.spinner_item,
                    Arrays.asList(getResources().getStringArray(R.array.appointmentStringFindBy)));
            durationSpinner.setAdapter(adapter);
        }

        rangeText = (TextView) view.findViewById(R.id.txt_restore_purchase);
        searchEdit = (EditText) view.findViewById(R.id.edt_search);

        rangeText.setTypeface(fonts.getFont_Regular());
        searchEdit.setTypeface(fonts.getFont_Regular());

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.tabUnderLine));

        setListeners();
        filldata();
        // Loads today's range on every view bind; the ParseException can only come from parsing
        // back the formatted dates and is printed.
        try {
            setSelectedDurationAppointment("Today");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters with the whole current text on each edit, not just the changed span;
                // skipped while no adapter has been built.
                if (AppointmentsFragment.this.appointmentAdapter != null) {
                    AppointmentsFragment.this.appointmentAdapter.filter(searchEdit.getText().toString());
                }
            }
        });
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean gainFocus) {
                onSearchFocusChanged(view, gainFocus);

            }
        });
        // Restores the saved position before the listener is attached.
        durationSpinner.setSelection(selectedDurationIndex);
        durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Saved statically before loading so the receiver and a recreated fragment reuse
                // it; the trimmed label must match a case in setSelectedDurationAppointment, or
                // the default today range is shown.
                selectedDurationIndex = position;
                String text = AppointmentsFragment.this.durationSpinner.getSelectedItem().toString().trim();
                AppUtils.hideKeyboard1(AppointmentsFragment.this.getActivity());
                try {
                    AppointmentsFragment.this.setSelectedDurationAppointment(text);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(AppointmentsFragment.this.getActivity(), AppointmentsFragment.this.filterLayout);
                popupMenu.getMenuInflater().inflate(R.menu.filter_popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Titles are compared exactly, case included, e.g. "This Year" with a
                        // capital Y; each match hides the keyboard and loads that range, and a
                        // title matching none of them does nothing.
                        String name = menuItem.getTitle().toString();
                        if (name.equals("Today")) {
                            AppUtils.hideKeyboard1(AppointmentsFragment.this.getActivity());
                            try {
                                AppointmentsFragment.this.setSelectedDurationAppointment(name);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (name.equals("This week")) {
                            AppUtils.hideKeyboard1(AppointmentsFragment.this.getActivity());

                            try {
                                AppointmentsFragment.this.setSelectedDurationAppointment(name);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (name.equals("This month")) {
                            AppUtils.hideKeyboard1(AppointmentsFragment.this.getActivity());

                            try {
                                AppointmentsFragment.this.setSelectedDurationAppointment(name);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (name.equals("Next week")) {
                            AppUtils.hideKeyboard1(AppointmentsFragment.this.getActivity());

                            try {
                                AppointmentsFragment.this.setSelectedDurationAppointment(name);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (name.equals("Next month")) {
                            AppUtils.hideKeyboard1(AppointmentsFragment.this.getActivity());

                            try {
                                AppointmentsFragment.this.setSelectedDurationAppointment(name);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (name.equals("This Year")) {
                            AppUtils.hideKeyboard1(AppointmentsFragment.this.getActivity());

                            try {
                                AppointmentsFragment.this.setSelectedDurationAppointment(name);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (name.equals("Other")) {
                            AppUtils.hideKeyboard1(AppointmentsFragment.this.getActivity());

                            try {
                                AppointmentsFragment.this.setSelectedDurationAppointment(name);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // Returning false reports the click as not handled by this listener.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
    }

    /**
     * The view must carry a tag, since its string form is compared with "positive"; the host
     * activity must be a MainActivity for the cast in the branch.
     */
    public void onPositiveClicked(View view) {
        boolean status = view.getTag().toString().equals("positive");
        if (status) {
            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
        }
    }

    /**
     * Receives the "closeDialog" local broadcast while resumed; stops the refresh indicator and
     * reloads the range saved in selectedDurationIndex, returning early when the spinner has no
     * selected item.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.setRefreshing(false);
            // Selecting first makes getSelectedItem reflect the saved index even if the spinner
            // shows another position.
            durationSpinner.setSelection(selectedDurationIndex);
            Object selected = AppointmentsFragment.this.durationSpinner.getSelectedItem();
            if (selected == null) {
                return;
            }
            String text = selected.toString().trim();
            AppUtils.hideKeyboard1(AppointmentsFragment.this.getActivity());
            try {
                AppointmentsFragment.this.setSelectedDurationAppointment(text);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        bindViews(getView());


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v_view = inflater.inflate(R.layout.fragment_appointments, container, false);


        return v_view;
    }


    /**
     * The receiver is registered in onResume and unregistered in onPause. Unregistering here again
     * is harmless.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the repository the adapter was built with; neither may query it after this.
        if (this.appointmentRepository != null) {
            this.appointmentRepository.close();
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.refreshReceiver);
    }


    public static void onSearchFocusChanged(View view, boolean gainFocus) {

    }


    @Override
    public void onRefresh() {
        // Offline, the indicator is stopped and an alert shown. Online, it is stopped only when
        // isSubcribedClinic returns false for the stored clinic id; otherwise nothing here stops
        // it, and the "closeDialog" receiver does.
        boolean isConnected = AppUtils.isConnected(getActivity());
        if (!isConnected) {
            refreshLayout.setRefreshing(false);
            AppUtils.alertOffline(getActivity());
            return;
        }
        if (!AppUtils.isSubcribedClinic(getActivity(), appointmentRepository, clinicInfo.getClinicId())) {
            refreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Paired with the unregister in onPause so broadcasts reach the fragment only while it is
        // resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.refreshReceiver, new IntentFilter("closeDialog"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.refreshReceiver);
    }

    /**
     * Each case starts from a fresh calendar at the current instant, formats both ends with "MMM
     * dd, yyyy" and parses them back, which drops the time of day so each bound is midnight of its
     * day. Every range except today is queried through getThisWeekAppontment with a first and a
     * last date. Needs appointmentAdapter and rangeText set; a ParseException reaches the caller
     * in every case except "Other".
     */
    public void setSelectedDurationAppointment(String type) throws ParseException {
        switch (type) {
            case "Today":
            default:
                // any duration not listed below shows today's appointments
                calendar = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                rangeText.setText("" + dateFormat.format(calendar.getTime()));
                // The format-then-parse round trip turns the current instant into today's midnight
                // before the query.
                appointmentAdapter.addData(appointmentRepository.getTodayAppontment(dateFormat.parse(dateFormat.format(calendar.getTime())),clinicInfo.getClinicId()));

                break;

            // DAY_OF_WEEK 2 is Calendar.MONDAY, within the current week taken to start on
            // Monday. Adding 6 gives the Sunday after it, e.g. Mon Jun 03 to Sun Jun 09.
            case "This week":
                appointmentRepository.getAllAppointment(clinicInfo.getClinicId());
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.get(Calendar.YEAR);
                calendar.set(Calendar.DAY_OF_WEEK, 2);
                String firstDay = dateFormat1.format(calendar.getTime());
                calendar.add(Calendar.DAY_OF_WEEK, 6);
                String lastDate = dateFormat1.format(calendar.getTime());
                rangeText.setText(firstDay + " - " + lastDate);
                appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(dateFormat1.parse(firstDay), dateFormat1.parse(lastDate), clinicInfo.getClinicId()));

                break;
            // Monday plus 7 lands on next Monday, which is used as the first day. Adding another 6
            // gives the Sunday, e.g. Mon Jun 10 to Sun Jun 16.
            case "Next week":
                appointmentRepository.getAllAppointment(clinicInfo.getClinicId());
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.get(Calendar.YEAR);
                calendar.set(Calendar.DAY_OF_WEEK, 2);
                calendar.add(Calendar.DAY_OF_WEEK, 7);
                String firstDay1 = dateFormat2.format(calendar.getTime());
                calendar.add(Calendar.DAY_OF_WEEK, 6);
                String lastDate1 = dateFormat2.format(calendar.getTime());
                calendar.set(Calendar.DAY_OF_WEEK, 2);
                calendar.set(Calendar.DAY_OF_WEEK, 2);
                rangeText.setText(firstDay1 + " - " + lastDate1);
                appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(dateFormat2.parse(firstDay1), dateFormat2.parse(lastDate1), clinicInfo.getClinicId()));

                break;

            // Day 1 of the current month, then plus the month's actual length minus one, e.g. a
            // 30-day month gives 1 + 29 = day 30. This label joins the ends with "-" and no
            // spaces, unlike the other ranges.
            case "This month":
                appointmentRepository.getAllAppointment(clinicInfo.getClinicId());
                SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                calendar.set(Calendar.DATE, 1);
                String firstDay2 = dateFormat3.format(calendar.getTime());
                calendar.add(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
                String lastDate2 = dateFormat3.format(calendar.getTime());
                rangeText.setText(firstDay2 + "-" + lastDate2);
                appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(dateFormat3.parse(firstDay2), dateFormat3.parse(lastDate2), clinicInfo.getClinicId()));

                break;
            case "Next month":
                appointmentRepository.getAllAppointment(clinicInfo.getClinicId());
                SimpleDateFormat dateFormat4 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                // The month is added before day 1 is set; Calendar.add clamps, so from day 31 it
                // lands on the next month's last day, and setting day 1 then gives the right
                // month. For a 28-day February the end is 1 + 27 = day 28.
                calendar.add(Calendar.MONTH, 1);
                calendar.set(Calendar.DATE, 1);
                String firstDay4 = dateFormat4.format(calendar.getTime());
                AppLogger.d("Next month firstday", firstDay4);
                calendar.add(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
                String lastDate4 = dateFormat4.format(calendar.getTime());
                AppLogger.d("Next month last date", lastDate4);
                rangeText.setText(firstDay4 + " - " + lastDate4);
                appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(dateFormat4.parse(firstDay4), dateFormat4.parse(lastDate4), clinicInfo.getClinicId()));

                break;

            case "This Year":
                appointmentRepository.getAllAppointment(clinicInfo.getClinicId());
                SimpleDateFormat dateFormat5 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                // The year is set to itself, then day 1 of the year; the end is fixed as month 11,
                // which is December since months are zero-based, day 31.
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                String firstDay5 = dateFormat5.format(calendar.getTime());
                AppLogger.d("Year firstday", firstDay5);
                calendar.set(Calendar.MONTH, 11);
                calendar.set(Calendar.DAY_OF_MONTH, 31);
                String lastDay5 = dateFormat5.format(calendar.getTime());
                AppLogger.d("Year month last date", lastDay5);
                rangeText.setText(firstDay5 + " - " + lastDay5);
                appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(dateFormat5.parse(firstDay5), dateFormat5.parse(lastDay5), clinicInfo.getClinicId()));

                break;

            case "Other":
                appointmentRepository.getAllAppointment(clinicInfo.getClinicId());
                SimpleDateFormat dateFormat6 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                // The whole following year: day 1, then plus the year's actual length minus one,
                // e.g. a 366-day leap year gives 1 + 365 = day 366, its last day.
                calendar.add(Calendar.YEAR, 1);
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                String firstDay6 = dateFormat6.format(calendar.getTime());
                AppLogger.d("Next year firstday", firstDay6);
                calendar.add(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR) - 1);
                String lastDay6 = dateFormat6.format(calendar.getTime());
                AppLogger.d("Next year last date", lastDay6);
                try {
                    rangeText.setText(firstDay6 + " - " + lastDay6);
                    appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(dateFormat6.parse(firstDay6), dateFormat6.parse(lastDay6), clinicInfo.getClinicId()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    // reset the range and reload the full list
                    rangeText.setText("");
                    filldata();
                }
                break;
        }
    }
}
