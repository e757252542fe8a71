/*
 * Edits one appointment record's duration, which is a day count plus a start and end date. It
 * loads the record by id through the database helper and fills the day and year fields and month
 * spinners from the stored "start - end" text, or from today's date. It then keeps the day count
 * and end date in step as the user changes a month spinner or presses Done in a field. Save checks
 * both dates in month/day/year form and writes them in one Realm transaction. It then broadcasts
 * "UpdateMedicineDuration" and pops the back stack. Dates move between methods as space-separated
 * "MMM dd yyyy" strings whose month names are matched against the months string array.
 */
package app.appointment.ui;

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

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.core.UserSession;
import app.core.DateUtils;
import app.core.DateValidator;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements the editor action listener so that all five edit fields can share the single
 * onEditorAction handler below.
 */
public class DurationFragment extends Fragment implements TextView.OnEditorActionListener
{

	/**
	 * Hold dates as month name, day and year separated by single spaces, because setDates splits
	 * on spaces and reads three parts.
	 */
	public String startDate,endDate;
	public UserSession formHelper = null;

	public TextView daysTitle;
	public EditText durationDaysEdit,startDayEdit, startYearEdit, endDayEdit, endYearEdit;

	public TextView startDateError,endDateError;

	public Spinner endMonthSpinner,startMonthSpinner;
	/**
	 * These are 1-based month numbers, so a spinner position is always one less.
	 */
	public Integer startMonth,endMonth;
	public Calendar currentCalendar = Calendar.getInstance();
	public String startMonthName,endMonthName,medicineId;

	public DatabaseHelper database;
	public AppointmentsRealm medicine;

	public FontLoader fontManager;

	/**
	 * Both flags start true and are cleared by the first onItemSelected call from their spinner.
	 */
	public boolean ignoreStartSelection = true;
	public boolean ignoreEndSelection = true;
	public Bundle arguments;

	public DurationFragment() {
	}

	/**
	 * Stores the id on the field and also in the arguments bundle; onCreate reads the bundle copy,
	 * so the id is still there when the fragment is rebuilt through the empty constructor.
	 */
	public static DurationFragment newInstance(String medicineId) {
		DurationFragment dialog = new DurationFragment();
		final Bundle args = new Bundle();
		dialog.medicineId = medicineId;
		args.putString("medicineId", medicineId);
		dialog.setArguments(args);
		return dialog;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.arguments = getArguments();
		if (arguments != null && arguments.containsKey("medicineId")) {
			medicineId = arguments.getString("medicineId");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog, container, false);

	}

	/**
	 * Closes the helper opened in setupViews; nulling it makes the null check there open a new
	 * one.
	 */
	@Override
	public void onDestroy() {
		if (database != null) {
			database.close();
			database = null;
		}
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		setupViews(view);
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	/**
	 * The views must be looked up before setDefaultValues runs, because it writes into them. The
	 * record returned for medicineId is used without a null check, so it must exist.
	 */
	private void setupViews(View view) {
		if (database == null) {
			database = new DatabaseHelper();
		}
		fontManager = new FontLoader(getActivity());
		formHelper = new UserSession();
		medicine = database.getAppointment(medicineId);

		ScrollView sv = (ScrollView) view.findViewById(R.id.mainscroll);
		TextView txt_title_duration = (TextView) view.findViewById(R.id.txt_title_duration);
		durationDaysEdit = (EditText) view.findViewById(R.id.edt_days);
		daysTitle = (TextView) view.findViewById(R.id.txt_title_days);
		startDayEdit = (EditText) view.findViewById(R.id.edt_Sday);
		startYearEdit = (EditText) view.findViewById(R.id.edt_Syear);
		endDayEdit = (EditText) view.findViewById(R.id.edt_Eday);
		endYearEdit = (EditText) view.findViewById(R.id.edt_Eyear);
		startDateError = (TextView) view.findViewById(R.id.txtStartDateError);
		endDateError = (TextView) view.findViewById(R.id.txtEndDateError);

		endMonthSpinner = (Spinner) view.findViewById(R.id.spinnerEMonth);
		startMonthSpinner = (Spinner) view.findViewById(R.id.spinnerSMonth);
		// One listener class serves both spinners and tells them apart by the parent view id.
		endMonthSpinner.setOnItemSelectedListener(new MonthSpinnerListener());  
		startMonthSpinner.setOnItemSelectedListener(new MonthSpinnerListener());

		ImageView reset = (ImageView) view.findViewById(R.id.img_delete_note);
		Button cancel =  (Button)view.findViewById(R.id.btn_cancel);
		Button save = (Button)view.findViewById(R.id.btn_save);

		((ScrollView) sv).getBackground().setAlpha(150);
		txt_title_duration.setTypeface(fontManager.getFont_bold());
		daysTitle.setTypeface(fontManager.getFont_Regular());
		durationDaysEdit.setTypeface(fontManager.getFont_Regular());
		endDayEdit.setTypeface(fontManager.getFont_Regular());
		endYearEdit.setTypeface(fontManager.getFont_Regular());
		startDayEdit.setTypeface(fontManager.getFont_Regular());
		startYearEdit.setTypeface(fontManager.getFont_Regular());
		

		// Fills in today's date and zero days first, so that only the stored values present
		// overwrite them.
		setDefaultValues();

		if (medicine.getMedi_duration_days() != null && medicine.getMedi_duration_days().length()>0) {
			durationDaysEdit.setText(medicine.getMedi_duration_days());
		}
		if (medicine.getMedi_duration_date() != null  && medicine.getMedi_duration_date().length()>0) {
			// Stored text has the form "Jan 05 2024 - Jan 10 2024"; splitting on "-" gives two
			// halves, which are trimmed before being parsed.
			String[] startEndDates = medicine.getMedi_duration_date().split("-");
			startDate = (startEndDates[0].trim());
			endDate = (startEndDates[1].trim());
			setDates(startDate, endDate);
		}

		durationDaysEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {


			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Pressing Done in any of these fields runs the recalculation in onEditorAction.
		durationDaysEdit.setOnEditorActionListener(this);
		endYearEdit.setOnEditorActionListener(this);
		endDayEdit.setOnEditorActionListener(this);
		startYearEdit.setOnEditorActionListener(this);
		startDayEdit.setOnEditorActionListener(this);
		cancel.setOnClickListener(new View.OnClickListener() {  

			@Override
			public void onClick(View arg0) {
				// Leaves without writing anything to the record.
				getActivity().getSupportFragmentManager().popBackStack();  
			}
		});


		reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resets only the fields; the record keeps its values until Save is pressed.
				setDefaultValues();
			}
		});

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// DateValidator is given numeric month/day/year text, for example startMonth 3,
				// day "07" and year "2024" give "3/07/2024".
				String givendate = ""+startMonth+"/"+startDayEdit.getText().toString()+"/"+startYearEdit.getText().toString();
				String lastdate = ""+endMonth+"/"+endDayEdit.getText().toString()+"/"+endYearEdit.getText().toString();
				// The start date is checked first, so the end error can show only when the start
				// date passes.
				boolean istrue = new DateValidator().validate(givendate);
				if(istrue){
					// The stored form uses the month name instead of the number, for example "Mar
					// 07 2024".
					givendate = startMonthName+" "+startDayEdit.getText().toString()+" "+startYearEdit.getText().toString();
					startDate = givendate;
					istrue = new DateValidator().validate(lastdate);
					if(istrue){
						lastdate = endMonthName+" "+endDayEdit.getText().toString()+" "+endYearEdit.getText().toString();
						endDate = lastdate;
						// Realm changes must happen inside a transaction; the count, date range,
						// sync flag and modified time are committed together.
						database.realm.beginTransaction();
						medicine.setMedi_duration_days(durationDaysEdit.getText().toString());
						medicine.setMedi_duration_date(startDate +" - "+endDate);
						medicine.setSync(true);
						medicine.setModified_date(DateUtils.getUTCdatetimeAsDate());
						database.realm.commitTransaction();
						// Receivers registered for this action string can refresh their view of
						// the record.
						LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("UpdateMedicineDuration"));  
						getActivity().getSupportFragmentManager().popBackStack();
					}
					else{
						endDateError.setVisibility(View.VISIBLE);
					}
				}
				else{
					startDateError.setVisibility(View.VISIBLE);
				}
			}
		});


	}
	
	/**
	 * Formats today's date as "MMM dd yyyy" in the default locale and uses it as both the start
	 * and the end, with a count of "0".
	 */
	public void setDefaultValues(){
		durationDaysEdit.setText("0");
		currentCalendar = Calendar.getInstance();

		SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy",
				Locale.getDefault());
		String currdate = dateFormat.format(currentCalendar.getTime());
		startDate = currdate;
		endDate = currdate;

		setDates(currdate,currdate);
	}
	/**
	 * Splits each date on single spaces into month name, day and year. The month name gives the
	 * 1-based index, and one less than that is the spinner position. For example, "Feb 02 2024",
	 * with "Feb" as the second array entry, selects position 1, day "02" and year "2024".
	 */
	public void setDates(String startDate,String endDate){
		
		String[] startDateArray = (startDate.trim()).split(" "); 
		startMonthName 	= startDateArray[0];
		startMonth = getmonthIndex(startMonthName);
		startMonthSpinner.setSelection(startMonth - 1);
		startDayEdit.setText(startDateArray[1]);
		startYearEdit.setText(startDateArray[2]);

		String[] endDateArray = (endDate.trim()).split(" "); 
		endMonthName 	= endDateArray[0];
		endMonth = getmonthIndex(endMonthName);
		endMonthSpinner.setSelection(endMonth - 1);
		endDayEdit.setText(endDateArray[1]);
		endYearEdit.setText(endDateArray[2]);
	}

	/**
	 * Does a linear, case-sensitive exact match against the months array and returns position plus
	 * one. A name not found falls back to 1.
	 */
	public int getmonthIndex(String monthName){
		String[] months = getActivity().getResources().getStringArray(R.array.months); 
		int monthindex = 1;
		for(int i=0 ;i<months.length; i++){
			if(monthName.equals(months[i])){
				monthindex = i+1;
				break;
			}
		}
		return monthindex;
	}


	/**
	 * Parses both strings as "MMM dd yyyy" and returns the end minus the start in days, as text.
	 * For example, Jan 30 2024 to Feb 02 2024 gives "3", and an end before the start gives a
	 * negative number. It returns null when either string fails to parse, and callers turn that
	 * into "0".
	 */
	public String getCountOfDays(String createdDateString, String expireDateString) {

		SimpleDateFormat format = new SimpleDateFormat("MMM dd yyyy");

		Date d1 = null;
		Date d2 = null;

		String diffDays = null;
		try {
			d1 = format.parse(expireDateString);
			d2 = format.parse(createdDateString);

			//in milliseconds
			long diff = d1.getTime() - d2.getTime();
			System.out.println("Days: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
			
			// The difference is rounded to whole days, so a span one hour short or long of full
			// days across a daylight-saving change still counts correctly.
			diffDays = String.valueOf(Math.round((double) diff / TimeUnit.DAYS.toMillis(1)));

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return diffDays;
	}
	/**
	 * A start-spinner change moves the end date to start plus the day count. An end-spinner change
	 * recomputes the day count from the two dates.
	 */
	public class MonthSpinnerListener implements AdapterView.OnItemSelectedListener {  

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
			
			// The first onItemSelected call from the start spinner only clears this flag; it
			// matches the selection made while the screen is first filled in,
			// so that restoring a saved date does not recompute the end date.
			if(parent.getId() == R.id.spinnerSMonth && ignoreStartSelection){
				ignoreStartSelection = false;
			}
			else{
				if(parent.getId() == R.id.spinnerSMonth){
					// The month name comes from the spinner's adapter item, so it must match the
					// months array for getmonthIndex to find it.
					startMonthName = parent.getItemAtPosition(pos).toString();
					startMonth = pos+1;
					
					startDate = startMonthName+" "+startDayEdit.getText().toString()+" "+startYearEdit.getText().toString();

					try {
					GregorianCalendar c = new GregorianCalendar(); 
					c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(startDayEdit.getText().toString()));
					c.set(Calendar.MONTH, startMonth-1);
					c.set(Calendar.YEAR, Integer.parseInt(startYearEdit.getText().toString()));
					
					// The end date is the start date plus the day count in the days field; for
					// example Jan 30 2024 plus 3 days rolls over to Feb 02 2024 through the
					// calendar. If the day, year or days field is empty or not a whole number,
					// the end date is left as it is.
					c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(durationDaysEdit.getText().toString()));
					
					Date resultdate = c.getTime();
					SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
					endDate = sdf.format(resultdate);
					
					// Writes the computed end date back into the end fields in the same way
					// setDates does.
					String[] endDateArray = (endDate.trim()).split(" "); 
					endMonthName 	= endDateArray[0];
					endMonth = getmonthIndex(endMonthName);
					endMonthSpinner.setSelection(endMonth - 1);
					endDayEdit.setText(endDateArray[1]);
					endYearEdit.setText(endDateArray[2]);
					} catch (NumberFormatException e) {
					}
				}
			}
			// The first onItemSelected call from the end spinner only clears this flag, for the
			// same reason.
			if(parent.getId() == R.id.spinnerEMonth && ignoreEndSelection){
				ignoreEndSelection = false;
			}
			else{
				if(parent.getId() == R.id.spinnerEMonth){
					endMonthName = parent.getItemAtPosition(pos).toString();
					endMonth = pos+1;

					// Rebuilds both dates from the fields and the current month names. For
					// example, "Mar 01 2024" to "Apr 01 2024" sets the count to "31".
					startDate = startMonthName+" "+startDayEdit.getText().toString()+" "+startYearEdit.getText().toString();
					endDate = endMonthName+" "+endDayEdit.getText().toString()+" "+endYearEdit.getText().toString();
					String countofdays= getCountOfDays(startDate,endDate);
					if(countofdays != null){
						durationDaysEdit.setText(countofdays);
					}
					else{
						durationDaysEdit.setText("0");
					}
				}
			}
		}  

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {  
		}  
	}


	/**
	 * Acts only on the Done action. Returning false leaves the event unconsumed, so the editor's
	 * default Done handling still runs.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if(actionId==EditorInfo.IME_ACTION_DONE){
			if(v.getId() == R.id.edt_days){

				// Starts the range again from today: the start becomes today and the end becomes
				// today plus the entered days, for example Mar 01 2024 plus 10 gives Mar 11 2024.
				if(durationDaysEdit.getText().toString().length()>0){
						Calendar c = Calendar.getInstance(); 
						SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
						startDate = sdf.format(c.getTime());
						c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(durationDaysEdit.getText().toString()));
						Date resultdate = c.getTime();
						endDate = sdf.format(resultdate);
						setDates(startDate, endDate);
				}
			}
			if(v.getId() == R.id.edt_Sday || v.getId() == R.id.edt_Sday){
				
			}
			// Editing the end day or year recomputes the day count from the two dates shown.
			if(v.getId() == R.id.edt_Eday || v.getId() == R.id.edt_Eyear){
				if(endDayEdit.getText().toString() != null && endDayEdit.getText().toString() != null && endYearEdit.getText().toString() != null && endYearEdit.getText().toString() != null){
						startDate = startMonthName+" "+startDayEdit.getText().toString()+" "+startYearEdit.getText().toString();
						endDate = endMonthName+" "+endDayEdit.getText().toString()+" "+endYearEdit.getText().toString();
						String countofdays= getCountOfDays(startDate,endDate);
						if(countofdays != null){
							durationDaysEdit.setText(countofdays);
						}
						else{
							durationDaysEdit.setText("0");
						}
				}
			}
			// Runs after the branches above for any Done press with start day, year and days
			// filled in, and sets the end to start plus days. In the end-field case this turns the
			// count just computed back into an end date, so it again matches what was entered.
			if(startDayEdit.getText().toString().length() > 0 && startYearEdit.getText().toString().length() > 0 && durationDaysEdit.getText().toString().length() > 0){
					startDate = startMonthName+" "+startDayEdit.getText().toString()+" "+startYearEdit.getText().toString();
					GregorianCalendar c = new GregorianCalendar(); 
					c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(startDayEdit.getText().toString()));
					c.set(Calendar.MONTH, startMonth-1);
					c.set(Calendar.YEAR, Integer.parseInt(startYearEdit.getText().toString()));
					c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(durationDaysEdit.getText().toString()));
					Date resultdate = c.getTime();
					SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
					endDate = sdf.format(resultdate);

					// Splits the formatted end date into name, day and year and writes them into
					// the end spinner and fields.
					String[] endDateArray = (endDate.trim()).split(" "); 
					endMonthName 	= endDateArray[0];
					endMonth = getmonthIndex(endMonthName);
					endMonthSpinner.setSelection(endMonth - 1);
					endDayEdit.setText(endDateArray[1]);
					endYearEdit.setText(endDateArray[2]);
			}

		}
		return false;
	}

}
