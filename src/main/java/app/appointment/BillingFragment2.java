/*
 * The fragment's views are bound first, then the listeners, then fillData reads the appointment
 * into the labels; bindViews must run before fillData. Checking a radio button writes the payment
 * status straight away. The loadingData flag keeps fillData's own radio change from being written
 * back. Tapping the fee row opens a dialog whose Save writes the fee and due date in one Realm
 * transaction and then reruns fillData. The calendar field is shared by the date picker and the
 * dialog's due-date field.
 */
package app.appointment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util4.CommonUtils;
import app.core.DateUtils;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows and edits the billing fields (visit fee, due date, payment status) of the appointment
 * picked by VisitDetailFragment.appointmentId, writing changes straight into Realm and flagging the record
 * for sync.
 */
public class BillingFragment2 extends Fragment {

	/**
	 * Created in bindViews only when null and closed and nulled in onDestroy; every write below
	 * goes through a transaction on its realm.
	 */
	public DatabaseHelper repository;
	/**
	 * Replaced on each fillData call; the radio and Save listeners write to whichever record it
	 * holds at that moment.
	 */
	public AppointmentsRealm appointment = null;
	/**
	 * True only while fillData sets the paid button, so the radio group listener ignores the
	 * change it causes.
	 */
	private boolean loadingData = false;

	public FontLoader fonts;

	/**
	 * Starts at the current time and keeps the last picked date, so reopening the picker starts on
	 * the previous choice.
	 */
	public Calendar calendar = Calendar.getInstance();
	public EditText dueDateEdit;

	/**
	 * monthOfYear is zero-based like Calendar.MONTH, so it is stored with no offset; picking March
	 * stores 2.
	 */
	public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// dueDateEdit is set only by showBillingDialog, and the picker is only opened from
			// that dialog, so the field exists here.
			refreshDueDate(BillingFragment2.this);
		}
	};

	public TextView visitFeeTitle, txtTitleAmount,
			txtTitleDueDate, paymentStatusTitle,
			dueDateText, euroText;

	public RadioButton paidButton,unpaidButton;
	public RadioGroup paymentStatusGroup;
	public LinearLayout visitFeeLayout;

	public static BillingFragment2 getInstance() {
		BillingFragment2 billingFragment = new BillingFragment2();
		return billingFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_billing, container, false);
		view.post(new Runnable() {

			@Override
			public void run() {

			}

		});

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews(getView());
		bindListeners();
		fillData();
	}

	private void bindViews(View view) {

		// A recreated view keeps the helper that is already open.
		if(repository == null){
			repository = new DatabaseHelper();
		}

		fonts = new FontLoader(getActivity());

		visitFeeTitle 	= (TextView)view.findViewById(R.id.txt_title_visit_fee);
		txtTitleAmount 			= (TextView)view.findViewById(R.id.txtTitleAmount);
		txtTitleDueDate 		= (TextView)view.findViewById(R.id.txtTitleDueDate);
		paymentStatusTitle 		= (TextView)view.findViewById(R.id.txtTitlePaymentStatus);

		dueDateText 		    = (TextView)view.findViewById(R.id.txt_duedate);

		// Shows the visit date, converted from the Realm format to the short display format, until
		// fillData finds a stored due date.
		dueDateText.setText(DateUtils.changeDateFormat(DateUtils.realmDateFormat,DateUtils.shortDateFormat,VisitDetailFragment.visitDate.toString()));

		euroText 					= (TextView)view.findViewById(R.id.txt_Euro);
		paidButton                = (RadioButton) view.findViewById(R.id.rbPaid);
		unpaidButton           	  = (RadioButton) view.findViewById(R.id.rbUnpaid);

		paymentStatusGroup 	      = (RadioGroup)view.findViewById(R.id.rdg_payment_status);
		visitFeeLayout 			  = (LinearLayout)view.findViewById(R.id.lv_visit_fee);

		visitFeeTitle.setTypeface(fonts.getFont_Regular());
		dueDateText.setTypeface(fonts.getFont_Regular());
		euroText.setTypeface(fonts.getFont_Regular());
		txtTitleAmount.setTypeface(fonts.getFont_Regular());
		txtTitleDueDate.setTypeface(fonts.getFont_Regular());
		paidButton.setTypeface(fonts.getFont_Regular());
		unpaidButton.setTypeface(fonts.getFont_Regular());

	}

	private void bindListeners() {

		paymentStatusGroup 	.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (loadingData) {
					return;
				}
				try {
					// The button's label text becomes the stored status; fillData later matches it
					// against "Paid" ignoring case.
					RadioButton rb = (RadioButton) group.findViewById(checkedId);
					repository.realm.beginTransaction();
					appointment.setPayment_status(rb.getText().toString());
					appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
					appointment.setSync(true);
					repository.realm.commitTransaction();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// Both static forwarders are given this instance, so the dialog and picker callbacks reach
		// this fragment's fields.
		visitFeeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
openBillingDialog(BillingFragment2.this);			}
		});

	}

	/**
	 * Builds the fee dialog each time it is opened; nothing is written until Save is pressed.
	 */
	private void showBillingDialog() {

		final Dialog deleteSaveDialog = new Dialog(getActivity());
		CommonUtils.setupDialog(deleteSaveDialog,1,false,true,R.layout.dialog_billig);

		final TextView txt_title_visitfee = (TextView) deleteSaveDialog.findViewById(R.id.txt_title_visitfee);
		final TextView txtTitleAmount = (TextView) deleteSaveDialog.findViewById(R.id.txtTitleAmount);
		final TextView txtTitleDueDate = (TextView) deleteSaveDialog.findViewById(R.id.txtTitleDueDate);
		final EditText edtEuro = (EditText) deleteSaveDialog.findViewById(R.id.edtEuro);

		// Kept in a field rather than a local so that dueSetDate can write the picked date into
		// it.
		dueDateEdit 	 = (EditText)deleteSaveDialog.findViewById(R.id.edt_duedate);

		ImageView img_delete 	 = (ImageView) deleteSaveDialog.findViewById(R.id.img_delete);
		Button btn_cancel 	 = (Button) deleteSaveDialog.findViewById(R.id.btn_cancel);
		Button btn_save 	 = (Button) deleteSaveDialog.findViewById(R.id.btn_save);

		txt_title_visitfee.setTypeface(fonts.getFont_bold());
		txtTitleAmount.setTypeface(fonts.getFont_Regular());
		txtTitleDueDate.setTypeface(fonts.getFont_Regular());
		btn_cancel.setTypeface(fonts.getFont_bold());
		btn_save.setTypeface(fonts.getFont_bold());

		// The field opens on the appointment date unless a due date is stored, as the screen does.
		dueDateEdit.setText(DateUtils.changeDateFormat(DateUtils.realmDateFormat,DateUtils.shortDateFormat,VisitDetailFragment.visitDate.toString()));
		if(appointment != null){
			if(appointment.getVisit_fee() != null){
				edtEuro.setText(appointment.getVisit_fee());
			}

			if(appointment.getDue_date() != null){
				dueDateEdit.setText(appointment.getDue_date());
			}
		}

		dueDateEdit.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View view) {
				// The picker opens on the calendar's date, not on the text already in the field.
				new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH)).show();
			}



		});

		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					repository.realm.beginTransaction();
					// The text is stored as entered, with no parsing, so an empty string is saved
					// as an empty fee.
					String euro = edtEuro.getText().toString();
					appointment.setVisit_fee(euro+"");
					appointment.setDue_date(dueDateEdit.getText().toString());
					appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
					appointment.setSync(true);
					repository.realm.commitTransaction();
					// Dismissing and then rerunning fillData re-reads the record, so the screen
					// labels show the values just saved.
					deleteSaveDialog.dismiss();
					fillData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteSaveDialog.dismiss();
			}
		});

		img_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		int width = CommonUtils.getDisplaySize(getActivity().getWindowManager().getDefaultDisplay()).x;
		WindowManager.LayoutParams winParams = new WindowManager.LayoutParams();
		winParams.copyFrom(deleteSaveDialog.getWindow().getAttributes());

		// tablets wrap the content, phones size the dialog from the screen width
		if(DoctorAppointment.isTablet()){
			winParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			winParams.width = (int) CommonUtils.computeDialogWidth(width, width, width, 0.07, width, width, width);
		}
		winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		winParams.gravity = Gravity.CENTER;
		CommonUtils.showWithParams(deleteSaveDialog.getWindow(), winParams, 0, deleteSaveDialog);
	}

	public static void refreshDueDate(BillingFragment2 billingFragment) {
		billingFragment.dueSetDate();
	}

	public static void openBillingDialog(BillingFragment2 billingFragment) {
		billingFragment.showBillingDialog();


	}

	/**
	 * A null fee or due date leaves the label's current text; a status of "Paid" in any case
	 * checks the paid button, and any other non-null status unchecks it.
	 */
	public void fillData(){
		appointment = repository.getAppointment(VisitDetailFragment.appointmentId);

		if(appointment != null){
			if(appointment.getVisit_fee() != null){
				euroText.setText(appointment.getVisit_fee());

			}
			if(appointment.getDue_date() != null){
				dueDateText.setText(appointment.getDue_date());
			}
			if(appointment.getPayment_status() != null){
				loadingData = true;
				if(appointment.getPayment_status().equalsIgnoreCase("Paid")){
					paidButton.setChecked(true);
				}else{
					paidButton.setChecked(false);
				}
				loadingData = false;
			}
		}
	}

	/**
	 * Formats the calendar as "MMM dd, yyyy" in the device locale, so the fifth of March reads
	 * "Mar 05" plus the year in English, and puts it in dueDateEdit.
	 */
	private void dueSetDate() {
SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
				CommonUtils.setFormattedDate(calendar, sdf, dueDateEdit);

	}
	@Override
	public void onDestroy() {
		// The helper is closed before super.onDestroy and set to null, so a later bindViews would
		// open a new one.
		if(repository != null){
			repository.close();
			repository = null;
		}
		super.onDestroy();
	}

	public static void ignoreClick(View view) {


	}
}
