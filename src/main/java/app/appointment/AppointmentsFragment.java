package app.appointment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

import app.adapter.AppointmentAdapter;
import app.adapter.FontArrayAdapter;
import app.core.AppUtils;
import app.core.Logger;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;

import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import app.util4.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class AppointmentsFragment extends Fragment
		implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * This is static so the chosen "Find by" position outlives this fragment instance. It is
	 * re-applied to the spinner in setupListeners and when a closeDialog broadcast arrives.
	 */
	public static int selectedFindByIndex = 0;
	public TextView selectedDateText;
	public SwipeRefreshLayout swipeRefresh;
	public Calendar selectedCalendar = Calendar.getInstance();
	public AppointmentAdapter appointmentAdapter;
	public FontLoader fontManager;
	public DatabaseHelper appointmentRepository;
	public RelativeLayout filterButton;
	public ListView appointmentList;
	public GridView appointmentGrid;
	public Spinner findBySpinner;
	public UserSession clinicSession;
	public EditText searchField;

	/**
	 * Focus changes of the search field need no handling.
	 *
	 * @param v        The {@link View} representing the search field.
	 * @param hasFocus Indicates whether the {@link View} currently has focus.
	 */
	public static void handleSearchFocus(View v, boolean hasFocus) {
	}

	/**
	 * This must run before setSelectedDurationAppointment, which calls addData on
	 * appointmentAdapter without a null check. Only the view that initViews looked up for this
	 * device type is used: the grid on tablets, the list otherwise.
	 */
	private void filldata() {
		try {
			appointmentAdapter = new AppointmentAdapter(getActivity(), this, appointmentRepository);
			if (DoctorAppointment.isTablet()) {
				appointmentGrid.setAdapter(appointmentAdapter);
			} else {
				appointmentList.setAdapter(appointmentAdapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static AppointmentsFragment getInstance() {
		return new AppointmentsFragment();
	}

	/**
	 * Initializes all the views and settings for the parent fragment.
	 * <p>
	 * This method sets up various UI components such as buttons, lists, spinners, and text views.
	 * It also initializes font settings, refresh behavior, and binds data to the respective UI elements.
	 *
	 * @param view The root view of the layout for the parent fragment.
	 */
	private void initViews(View view) {
		// Initialize the font loader
		fontManager = new FontLoader(getActivity());

		// Initialize helper class objects
		clinicSession = new UserSession();
		if (appointmentRepository == null)
			appointmentRepository = new DatabaseHelper();

		// Initialize UI components
		swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
		filterButton = view.findViewById(R.id.img_filter);

		// Set up the appropriate view for appointments based on tablet or phone
		if (DoctorAppointment.isTablet()) {
			// Only one of appointmentGrid and appointmentList is assigned. The other stays null,
			// so any code touching them must branch on isTablet the same way.
			appointmentGrid = view.findViewById(R.id.gridview_appointment);
		} else {
			appointmentList = view.findViewById(R.id.list_appointment);
		}

		// Initialize and configure the spinner for "Find by" selection
		findBySpinner = view.findViewById(R.id.spinnerAppointmentFindBy);
		// Every device gets the adapter: the closeDialog receiver reads the selected item back.
		findBySpinner.setAdapter(new FontArrayAdapter(getActivity(), R.layout.spinner_item, Arrays.asList(getResources().getStringArray(R.array.appointmentStringFindBy))));

		// Initialize text views and search field
		selectedDateText = view.findViewById(R.id.txt_selected_date);
		searchField = view.findViewById(R.id.edt_search);

		// Set custom fonts for text views and search field
		selectedDateText.setTypeface(fontManager.getFont_Regular());
		searchField.setTypeface(fontManager.getFont_Regular());

		// Set refresh layout behavior and colors
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.tabUnderLine));

		// Set up listeners for UI interaction
		setupListeners();

		// Populate the data on the respective view
		filldata();

		// Initialize the appointment duration based on selection
		try {
			// This sets the starting range shown when the view is created. It uses a fixed string,
			// independent of the spinner's restored index.
			setSelectedDurationAppointment("Today"); // Default
		} catch (ParseException exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Configures various listeners for UI components in the parent fragment.
	 * <p>
	 * This method sets up listeners for:
	 * - Text changes in the search field
	 * - Focus changes in the search field
	 * - Item selection in the "Find by" spinner
	 * - Clicks on the filter button to show the filter menu
	 */
	private void setupListeners() {

		// Add a listener for text changes in the search field
		searchField.addTextChangedListener(new TextWatcher() {
			// Filtering runs on every edit. The null check covers edits that arrive before
			// filldata has built the adapter or after it failed.
			@Override
			public void afterTextChanged(Editable editable) {
				// Filter the appointments based on the search field's content
				if (appointmentAdapter != null)
					appointmentAdapter.filter(searchField.getText().toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// Add a focus change listener to the search field to handle focus events
		searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				handleSearchFocus(v, hasFocus); // Call the method to handle focus change
			}
		});

		// Set the initial selection for the "Find by" spinner
		findBySpinner.setSelection(selectedFindByIndex);

		// Add a listener for item selection in the "Find by" spinner
		findBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The stored position is updated before loading, so a later closeDialog broadcast
				// restores this choice even if the load throws.
				selectedFindByIndex = position; // Update the selected index
				String item = findBySpinner.getSelectedItem().toString().trim(); // Get the selected item
				AppUtils.hideKeyboard1(getActivity()); // Hide the keyboard
				try {
					// Update the selected appointment duration based on the chosen item
					setSelectedDurationAppointment(item);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// No action needed when nothing is selected
			}
		});

		// Add a click listener for the filter button
		filterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Create a PopupMenu for filtering options
				PopupMenu popup = new PopupMenu(getActivity(), filterButton);
				popup.getMenuInflater().inflate(R.menu.filter_popup_menu, popup.getMenu()); // Inflate the menu

				// Set a listener for menu item clicks
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						// The title text is matched against fixed English strings. Menu titles
						// that are translated or renamed fall through every branch and do nothing.
						String selectedPosition = item.getTitle().toString(); // Get the selected menu item

						// Handle the selected filter option
						if (selectedPosition.equals("Today")) {
							AppUtils.hideKeyboard1(getActivity());
							try {
								setSelectedDurationAppointment(selectedPosition); // Update appointments for today
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else if (selectedPosition.equals("This week")) {
							AppUtils.hideKeyboard1(getActivity());
							try {
								setSelectedDurationAppointment(selectedPosition); // Update appointments for this week
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else if (selectedPosition.equals("This month")) {
							AppUtils.hideKeyboard1(getActivity());
							try {
								setSelectedDurationAppointment(selectedPosition); // Update appointments for this month
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else if (selectedPosition.equals("Next week")) {
							AppUtils.hideKeyboard1(getActivity());
							try {
								setSelectedDurationAppointment(selectedPosition); // Update appointments for next week
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else if (selectedPosition.equals("Next month")) {
							AppUtils.hideKeyboard1(getActivity());
							try {
								setSelectedDurationAppointment(selectedPosition); // Update appointments for next month
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else if (selectedPosition.equals("This Year")) {
							AppUtils.hideKeyboard1(getActivity());
							try {
								setSelectedDurationAppointment(selectedPosition); // Update appointments for this year
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else if (selectedPosition.equals("Other")) {
							AppUtils.hideKeyboard1(getActivity());
							try {
								setSelectedDurationAppointment(selectedPosition); // Update appointments for next year
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						// Returning false leaves the click reported as unhandled.
						return false;
					}
				});

				popup.show(); // Show the popup menu
			}
		});
	}

	public void onPositiveClicked(View view) {
		// Navigation happens only for views tagged "positive". This cast requires the host
		// activity to be MrDoctor_MainActivity.
		if (CommonUtils.hasTag(view, "positive"))
			((MrDoctor_MainActivity) getActivity()).
					loadFragmentInContainer(5, 1, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
		return inflater.inflate(R.layout.fragment_appointments, parent, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are bound here, after the activity exists, because getActivity is used for fonts,
		// colors and adapters.
		initViews(getView());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The repository is created in initViews, which may never have run, so it is checked
		// before closing.
		if (appointmentRepository != null)
			appointmentRepository.close();
		// onPause has already undone the registration; this repeat is harmless. getActivity must
		// still be attached here for the manager lookup.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(closeDialogReceiver);
	}

	@Override
	public void onRefresh() {
		// Both failing checks stop the spinner right away. When the checks pass, the spinner keeps
		// running until a closeDialog broadcast clears it.
		if (!AppUtils.isConnected(getActivity())) {
			swipeRefresh.setRefreshing(false);
			AppUtils.alertOffline(getActivity());
		} else if (!AppUtils.isSubcribedClinic(getActivity(), appointmentRepository, clinicSession.getClinicId())) {
			swipeRefresh.setRefreshing(false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(closeDialogReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registration happens on every resume and is undone in onPause, so the receiver only acts
		// while this fragment is resumed.
		CommonUtils.registerReceiverForAction("closeDialog",
				LocalBroadcastManager.getInstance(getActivity()), closeDialogReceiver);
	}

	private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// On a broadcast, the refresh spinner is stopped and the last "Find by" range is
			// reloaded from the stored static index.
			swipeRefresh.setRefreshing(false);
			findBySpinner.setSelection(selectedFindByIndex);
			String item = findBySpinner.getSelectedItem().toString().trim();
			AppUtils.hideKeyboard1(getActivity());
			try {
				setSelectedDurationAppointment(item);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Sets the selected duration for appointments based on the provided option.
	 * This method fetches and displays appointment data based on the selected time period (e.g., today, week, month, etc.).
	 *
	 * @param selectedPosition The selected duration option as a string (e.g., "Today", "This week", etc.).
	 * @throws ParseException Thrown if there is an issue parsing the dates.
	 */
	public void setSelectedDurationAppointment(String selectedPosition) throws ParseException {
		// Unknown options, including any spinner or menu title that does not exactly match one of
		// the case labels, share the "Today" branch because default falls through with it.
		switch (selectedPosition) {
			case "Today":
			default:
				// Get today's appointments; unrecognised options fall back to today
				selectedCalendar = Calendar.getInstance();
				SimpleDateFormat todayDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
				selectedDateText.setText("" + todayDateFormat.format(selectedCalendar.getTime()));
				// Formatting and then parsing with the day-only pattern drops the time of day, so
				// the query gets today's date at midnight rather than the current instant.
				appointmentAdapter.addData(appointmentRepository.getTodayAppontment(todayDateFormat.parse(todayDateFormat.format(selectedCalendar.getTime())), clinicSession.getClinicId()));
				break;
			case "This week":
				// Get this week's appointments
				appointmentRepository.getAllAppointment(clinicSession.getClinicId());
				SimpleDateFormat thisWeekDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
				selectedCalendar = Calendar.getInstance();
				selectedCalendar.get(Calendar.YEAR);
				// The week is taken to start on Monday, so "this week" runs Monday to Sunday
				// whatever the locale's first day of the week.
				selectedCalendar.setFirstDayOfWeek(Calendar.MONDAY);
				selectedCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); // Set to Monday
				String[] weekDates = new String[2];
				weekDates[0] = thisWeekDateFormat.format(selectedCalendar.getTime());
				// Monday plus 6 days gives the Sunday that closes the range.
				selectedCalendar.add(Calendar.DAY_OF_WEEK, 6); // Set to Sunday
				weekDates[1] = thisWeekDateFormat.format(selectedCalendar.getTime());
				CommonUtils.setRangeText(weekDates[0], " - ", weekDates[1], selectedDateText);
				// The range strings are parsed back with the same pattern that formatted them, so
				// both bounds are midnight of their day.
				appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(thisWeekDateFormat.parse(weekDates[0]), thisWeekDateFormat.parse(weekDates[1]), clinicSession.getClinicId()));
				break;
			case "Next week":
				// Get next week's appointments
				appointmentRepository.getAllAppointment(clinicSession.getClinicId());
				SimpleDateFormat nextWeekDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
				selectedCalendar = Calendar.getInstance();
				selectedCalendar.get(Calendar.YEAR);
				selectedCalendar.setFirstDayOfWeek(Calendar.MONDAY);
				selectedCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); // Set to Monday
				selectedCalendar.add(Calendar.DAY_OF_WEEK, 7); // Move to next Monday
				String[] nextWeekDates = new String[2];
				nextWeekDates[0] = nextWeekDateFormat.format(selectedCalendar.getTime());
				selectedCalendar.add(Calendar.DAY_OF_WEEK, 6); // Move six more days ahead
				nextWeekDates[1] = nextWeekDateFormat.format(selectedCalendar.getTime());
				selectedCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); // Back to Monday
				selectedCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); // Ensure Monday is set
				CommonUtils.setRangeText(nextWeekDates[0], " - ", nextWeekDates[1], selectedDateText);
				appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(nextWeekDateFormat.parse(nextWeekDates[0]), nextWeekDateFormat.parse(nextWeekDates[1]), clinicSession.getClinicId()));
				break;
			case "This month":
				// Get this month's appointments
				appointmentRepository.getAllAppointment(clinicSession.getClinicId());
				SimpleDateFormat thisMonthDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
				selectedCalendar = Calendar.getInstance();
				selectedCalendar.get(Calendar.YEAR);
				// The month start is set on a fresh calendar, so the year and month are the
				// current ones.
				selectedCalendar.set(Calendar.DAY_OF_MONTH, 1); // Set to first day of the month
				String[] monthRange = new String[2];
				monthRange[0] = thisMonthDateFormat.format(selectedCalendar.getTime());
				// Day one plus (days in month - 1) lands on the last day. For a 30-day month, 1 +
				// 29 gives the 30th.
				selectedCalendar.add(Calendar.DAY_OF_MONTH, selectedCalendar.getActualMaximum(Calendar.DATE) - 1); // Set to last day of the month
				monthRange[1] = thisMonthDateFormat.format(selectedCalendar.getTime());
				CommonUtils.setRangeText(monthRange[0], "-", monthRange[1], selectedDateText);
				appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(thisMonthDateFormat.parse(monthRange[0]), thisMonthDateFormat.parse(monthRange[1]), clinicSession.getClinicId()));
				break;
			case "Next month":
				// Get next month's appointments
				appointmentRepository.getAllAppointment(clinicSession.getClinicId());
				SimpleDateFormat nextMonthDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
				selectedCalendar = Calendar.getInstance();
				selectedCalendar.get(Calendar.YEAR);
				selectedCalendar.add(Calendar.MONTH, 1); // Move to next month
				selectedCalendar.set(Calendar.DAY_OF_MONTH, 1); // Set to first day of next month
				String[] nextMonthRange = new String[2];
				nextMonthRange[0] = nextMonthDateFormat.format(selectedCalendar.getTime());
				Logger.d("Next month firstday", nextMonthRange[0]);
				// The month length is read after moving into next month, so it is that month's own
				// length. For example, if next month is February in a non-leap year, 1 + 27 gives
				// the 28th.
				selectedCalendar.add(Calendar.DAY_OF_MONTH, selectedCalendar.getActualMaximum(Calendar.DATE) - 1); // Set to last day of next month
				nextMonthRange[1] = nextMonthDateFormat.format(selectedCalendar.getTime());
				Logger.d("Next month last date", nextMonthRange[1]);
				CommonUtils.setRangeText(nextMonthRange[0], " - ", nextMonthRange[1], selectedDateText);
				appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(nextMonthDateFormat.parse(nextMonthRange[0]), nextMonthDateFormat.parse(nextMonthRange[1]), clinicSession.getClinicId()));
				break;
			case "This Year":
				// Get this year's appointments
				appointmentRepository.getAllAppointment(clinicSession.getClinicId());
				SimpleDateFormat yearDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
				selectedCalendar = Calendar.getInstance();
				selectedCalendar.set(Calendar.YEAR, selectedCalendar.get(Calendar.YEAR)); // Set to current year
				// Day of year 1 is January 1 of the current year. Setting the year just before
				// this keeps the current year.
				selectedCalendar.set(Calendar.DAY_OF_YEAR, 1); // Set to first day of the year
				String[] yearRange = new String[2];
				yearRange[0] = yearDateFormat.format(selectedCalendar.getTime());
				Logger.d("Year firstday", yearRange[0]);
				selectedCalendar.set(Calendar.MONTH, Calendar.DECEMBER); // Set to December
				// After jumping to December, the 31st is always valid, giving the last day of the
				// year.
				selectedCalendar.set(Calendar.DAY_OF_MONTH, 31); // Set to last day of the year
				yearRange[1] = yearDateFormat.format(selectedCalendar.getTime());
				Logger.d("Year month last date", yearRange[1]);
				CommonUtils.setRangeText(yearRange[0], " - ", yearRange[1], selectedDateText);
				appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(yearDateFormat.parse(yearRange[0]), yearDateFormat.parse(yearRange[1]), clinicSession.getClinicId()));
				break;
			case "Other":
				// Get appointments for the next year
				appointmentRepository.getAllAppointment(clinicSession.getClinicId());
				SimpleDateFormat nextYearDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
				selectedCalendar = Calendar.getInstance();
				selectedCalendar.get(Calendar.YEAR);
				// The year is advanced before setting the first day, so the range covers all of
				// next year.
				selectedCalendar.add(Calendar.YEAR, 1); // Move to next year
				selectedCalendar.set(Calendar.DAY_OF_YEAR, 1); // Set to first day of the year
				String[] nextYearRange = new String[2];
				nextYearRange[0] = nextYearDateFormat.format(selectedCalendar.getTime());
				Logger.d("Next year firstday", nextYearRange[0]);
				// The day count is read after moving into next year, so a leap year gets 366. For
				// 365 days, Jan 1 + 364 gives Dec 31.
				selectedCalendar.add(Calendar.DAY_OF_YEAR, selectedCalendar.getActualMaximum(Calendar.DAY_OF_YEAR) - 1); // Set to last day of the year
				nextYearRange[1] = nextYearDateFormat.format(selectedCalendar.getTime());
				Logger.d("Next year last date", nextYearRange[1]);
				// A parse failure here clears the date label and rebuilds a fresh, empty adapter,
				// instead of only logging as the other branches do.
				try {
					selectedDateText.setText(nextYearRange[0] + " - " + nextYearRange[1]);
					appointmentAdapter.addData(appointmentRepository.getThisWeekAppontment(nextYearDateFormat.parse(nextYearRange[0]), nextYearDateFormat.parse(nextYearRange[1]), clinicSession.getClinicId()));
				} catch (ParseException e) {
					e.printStackTrace();
					selectedDateText.setText("");
					filldata();
				}
				break;
		}
	}
}
