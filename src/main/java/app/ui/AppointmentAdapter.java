/*
 * Shows a list of appointments as rows and lets the user act on each one. addData stores the full
 * list twice: once as the shown list and once as a backup copy, which filter uses to rebuild the
 * shown list. getView colours each row by appointment status and date, and wires the row tap to
 * the detail screen and the share button to a popup menu. Menu actions change status inside a
 * realm transaction, open a reschedule dialog, create a calendar event or send an email or SMS
 * reminder. The reschedule dialog and the picker listeners share the calendar, dateEdit, timeEdit,
 * hour and minute fields, so the dialog must assign the edit fields before either picker can fire.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.PopupMenu;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;

import app.resources4.MainActivity;
import app.resources4.MainApplication;
import app.appointment2.AppointmentPatientFragment;
import app.appointment2.AppointmentsFragment;
import app.appointment2.PersonalInfoFragment;
import app.appointment2.VisitDetailFragment;
import app.db.migration.DatabaseHelper;
import app.clinic.data.Appointment;
import app.common.AppConstants;
import app.common.AppUtils;
import app.common.BoxImageView;
import app.common.DateUtils;
import app.common.HtmlTemplates;
import app.common.PreferenceStore;
import app.font3.FontLoader;
import shared.util.CommonUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppointmentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	public FontLoader fonts;
	/**
	 * Rows shown now, possibly filtered; getCount, getItem and getView all read this list, so
	 * positions refer to it and not to the full list.
	 */
	private List<Appointment> items = new ArrayList<Appointment>();
	/**
	 * Full list from the last addData call; filter rebuilds items from it, so clearing only items
	 * never loses data.
	 */
	private ArrayList<Appointment> origintask = new ArrayList<Appointment>();
	public DatabaseHelper database;
	public PreferenceStore userPrefs;
	/**
	 * Set by showRescheduleDialog each time it opens; formatDateField and updateDisplayTimeLater
	 * write into whichever dialog was opened last.
	 */
	public EditText dateEdit, timeEdit;
	public int hour, minute;
	/**
	 * Shared by both picker listeners: the date listener writes year, month and day, and the time
	 * listener writes hour and minute into the same instance.
	 */
	public Calendar calendar = Calendar.getInstance();
	public AppointmentsFragment config;
	public String imageDir = AppConstants.profilePicturesDir;
	/**
	 * Stores the picked time both in hour and minute and in calendar, then rewrites timeEdit from
	 * calendar.
	 */
	public TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hour, int minute) {
			AppointmentAdapter.this.hour = hour;
			AppointmentAdapter.this.minute = minute;
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minute);
			updateDisplayTimeLater();
		}
	};

	/**
	 * The context is later cast to MainActivity when opening details and when sizing the
	 * reschedule dialog, so the adapter must be built with that activity.
	 */
	public AppointmentAdapter(Context context, AppointmentsFragment config, DatabaseHelper appdatabase) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.database = appdatabase;
		this.config = config;
		fonts = new FontLoader(context);
		userPrefs = new PreferenceStore();
	}

	/**
	 * Picking a date resets the time of day to 00:00 in calendar, so a time picker opened
	 * afterwards starts at 12:00 AM.
	 */
	public DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			formatDateField();
		}
	};

	/**
	 * Writes calendar's date into dateEdit as, for example, "Mar 05, 2024" in an English locale.
	 */
	private void formatDateField() {
		SimpleDateFormat f = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
		CommonUtils.setFormattedDate(calendar, f, dateEdit);

	}

	/**
	 * Puts the patient and appointment into static fields of the detail fragments and into a
	 * bundle, pushes a new patient fragment, then asks MainActivity to load container 4. The
	 * context must be a MainActivity or the cast throws.
	 */
	public void openAppointmentDetail(Appointment appointment, View view) {

		// The detail fragments read these static fields rather than the bundle, so they must be
		// set before the fragment is loaded.
		PersonalInfoFragment.patientId = appointment.getPatient_id();

		Bundle b = new Bundle();
		b.putString(AppConstants.patientIdKey, appointment.getPatient_id());
		b.putString(AppConstants.appointmentIdKey, appointment.getAppointment_id());
		b.putBoolean("fromAppointment", true);

		VisitDetailFragment.visitDate = appointment.getAppointment_date();
		VisitDetailFragment.appointmentId = appointment.getAppointment_id();
		// Throws if the appointment has no linked patient, because first and last name are read
		// without a null check.
		VisitDetailFragment.speciality = appointment.getPatientsRealm().getFirst_name() + " "
				+ appointment.getPatientsRealm().getLast_name();
		AppConstants.fragments.add(AppointmentPatientFragment.getInstance(0, true));

		// The tag uses the list size after the add above; with two fragments already in the list,
		// the size is 3 and the tag ends in "3".
		userPrefs.setPreString(appointment.getAppointment_id(),
				AppConstants.appointmentVisitDetailFragTag + AppConstants.fragments.size());
		((MainActivity) context).loadFragmentInContainerWithBundel(4, b, 0);

	}

	/**
	 * Caches one row's views so recycled rows skip findViewById; it is stored as the row's tag in
	 * getView.
	 */
	public class ViewHolder {
		public BoxImageView boxImage;
		public TextView nameText, dateText, detailText, noteText, statusText, lastVisitText;
		public LinearLayout listLayout, itemLayout;
		public RelativeLayout shareLayout, imageBg;
		public ImageView statusIcon;
		public ImageLoader imageLoader;

	}

	public void onMenuClicked(ViewHolder holder, Appointment appointment, View v) {
		showPopupMenu(holder.shareLayout, appointment);

	}

	/**
	 * Both lists are replaced with the same contents, which drops any filter in effect;
	 * notifyDataSetChanged then redraws every row.
	 */
	public void addData(List<Appointment> p) {
		try {
			items.clear();
			origintask.clear();
			items.addAll(p);
			origintask.addAll(p);
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The query is lowercased with the default locale. An empty query restores the full list.
	 * Otherwise an appointment matches on first name, then last name, then reason; the else-if
	 * chain adds each appointment at most once.
	 */
	public void filter(String charText) {
		// Throws if charText is null, and items are left as they were, since clearing happens
		// after this line.
		charText = charText.toLowerCase(Locale.getDefault());
		items.clear();
		if (charText.length() == 0) {
			items.addAll(origintask);
		} else {
			// A null patient or null field throws and skips only that entry, so later matches
			// are still kept.
			for (Appointment type : origintask) {
				try {

					if (type.getPatientsRealm().getFirst_name().toLowerCase(Locale.getDefault())
							.contains(charText.toLowerCase(Locale.getDefault()))) {
						items.add(type);
					} else if (type.getPatientsRealm().getLast_name().toLowerCase(Locale.getDefault())
							.contains(charText)) {
						items.add(type);
					} else if (type.getAppointment_reason().toLowerCase(Locale.getDefault())
							.contains(charText)) {
						items.add(type);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		notifyDataSetChanged();
	}
	
	private void loadImage(String imageFileName, final ImageView imgView) {
	}


	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids are unstable across filtering.
		return position;
	}

	/**
	 * Views are inflated only when there is no recycled row. Every bind then sets text, colours,
	 * icons and both click listeners again, so a recycled row shows nothing from its previous
	 * appointment. Any exception in binding is caught and printed, and the row keeps whatever
	 * parts were set before the failure.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_appointments_list, null);
			viewHolder = new ViewHolder();
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.txt_company);
			viewHolder.detailText = (TextView) convertView.findViewById(R.id.txt_susdetail1);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_pdfname);

			viewHolder.noteText = (TextView) convertView.findViewById(R.id.txt_no_note_found);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.txt_since_now);
			viewHolder.lastVisitText = (TextView) convertView.findViewById(R.id.txt_hieght1);

			viewHolder.listLayout = (LinearLayout) convertView.findViewById(R.id.lv_appointmentlist);
			viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.lv_item);
			viewHolder.shareLayout = (RelativeLayout) convertView.findViewById(R.id.rv_Share);

			viewHolder.boxImage = (BoxImageView) convertView.findViewById(R.id.img_box);
			viewHolder.imageBg = (RelativeLayout) convertView.findViewById(R.id.app_image_bg);
			viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.img_status);

			viewHolder.dateText.setTypeface(fonts.getFont_Regular());
			viewHolder.detailText.setTypeface(fonts.getFont_Regular());
			viewHolder.nameText.setTypeface(fonts.getFont_Regular());
			viewHolder.noteText.setTypeface(fonts.getFont_Regular());
			viewHolder.statusText.setTypeface(fonts.getFont_Regular());
			viewHolder.lastVisitText.setTypeface(fonts.getFont_Regular());
			viewHolder.imageLoader = ImageLoader.getInstance();

			// On tablets, the date and name views are switched to bold after the regular font is
			// set, so the bold choice wins.
			if (MainApplication.isTablet()) {
				viewHolder.dateText.setTypeface(fonts.getFont_bold());
				viewHolder.nameText.setTypeface(fonts.getFont_bold());
			}
			convertView.setTag(viewHolder);

		} else
			viewHolder = (ViewHolder) convertView.getTag();

		try {

			// Final so the click listeners created below capture this row's appointment.
			final Appointment appointment = items.get(position);

			if (appointment.getPatientsRealm() != null) {
			
				// When there is no profile file name, the image is left as is here; the status
				// switch below then sets the placeholder.
				if (appointment.getPatientsRealm().getPatient_profile() != null) {
					// The picture folder is created if missing. The image is shown only when the
					// file exists; a missing file shows the placeholder.
					File imgDir = new File(imageDir);
					if (!imgDir.exists())
						imgDir.mkdirs();

					File image = new File(imgDir.getAbsolutePath() + File.separator + appointment.getPatientsRealm().getPatient_profile());
					if (image.exists()) {
						// Turns the file into a file URI and decodes it, so a name containing
						// spaces becomes a plain path string for the image loader.
						String outImage = Uri.decode(Uri.fromFile(image).toString());
						
						viewHolder.imageLoader.displayImage(outImage, viewHolder.boxImage, AppUtils.imageOptions);
					} else {
						// Cancels any load still pending on this recycled view, so an older image
						// cannot land on top of the placeholder.
						viewHolder.imageLoader.cancelDisplayTask(viewHolder.boxImage);
						viewHolder.boxImage.setImageResource(R.drawable.box_yellow);
					}
				}
                
				viewHolder.nameText.setText(appointment.getPatientsRealm().getFirst_name() + " "
						+appointment.getPatientsRealm().getLast_name());

			}
			// The stored date is converted from its realm text form to the month-day format; a
			// null date throws and ends the bind here.
			viewHolder.dateText.setText(DateUtils.changeDateFormat(DateUtils.REALM_DATE_FORMAT,
					DateUtils.MONTH_DAY_FORMAT, appointment.getAppointment_date().toString()));
			viewHolder.detailText.setText(appointment.getAppointment_time());
			// The reason is rendered as HTML, so tags in it show as formatting.
			viewHolder.noteText.setText(Html.fromHtml(appointment.getAppointment_reason()));

			// unknown statuses are shown as pending
			viewHolder.itemLayout.setVisibility(View.GONE);
			// A null status throws here, and the row keeps the name and date already set.
			switch (appointment.getAppointment_status()) {
			case "0":
			default:
				viewHolder.statusText.setText(context.getResources().getString(R.string.strPatients));
				viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.yellow));
				// Both branches set the same border; only the branch without a profile also resets
				// the image to the yellow placeholder.
				if (appointment.getPatientsRealm().getPatient_profile() != null) {
					viewHolder.imageBg.setBackgroundResource(R.drawable.appo_yellow_border);
				} else {
					viewHolder.imageBg.setBackgroundResource(R.drawable.appo_yellow_border);
					viewHolder.boxImage.setImageResource(R.drawable.box_yellow);
				}
				viewHolder.statusIcon.setImageResource(R.drawable.check_pending_ico);
				// The last-visit line is shown only when a last visit date exists; otherwise the
				// layout hides and the text is cleared, so a recycled row shows nothing stale.
				if (appointment.getLast_visit_date() != null) {
					viewHolder.itemLayout.setVisibility(View.VISIBLE);
					viewHolder.lastVisitText
							.setText("Last Visited On "
									+ DateUtils.changeDateFormat(DateUtils.REALM_DATE_FORMAT, DateUtils.MEDIUM_DATE_FORMAT,
											appointment.getLast_visit_date().toString()));
				} else {
					viewHolder.itemLayout.setVisibility(View.GONE);
					viewHolder.lastVisitText.setText("");
				}

				// When DateUtils.isAfterToday returns true for the date, the pending look is
				// replaced by the red style with the cancel icon.
				if (DateUtils.isAfterToday(DateUtils.changeDateFormat(DateUtils.REALM_DATE_FORMAT,
						DateUtils.MEDIUM_DATE_FORMAT, appointment.getAppointment_date().toString()))) {
					viewHolder.statusText.setText(context.getResources().getString(R.string.strEndDate));
					viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.billing_red));
					if (appointment.getPatientsRealm().getPatient_profile() != null) {
						viewHolder.imageBg.setBackgroundResource(R.drawable.appo_red_border);
					} else {
						viewHolder.imageBg.setBackgroundResource(R.drawable.appo_red_border);
						viewHolder.boxImage.setImageResource(R.drawable.box_yellow);
					}
					viewHolder.statusIcon.setImageResource(R.drawable.cancel);
				} else if (!DateUtils.isGetterToday(
						DateUtils.changeDateFormat(DateUtils.REALM_DATE_FORMAT, DateUtils.MEDIUM_DATE_FORMAT,
								appointment.getAppointment_date().toString()))) {
					if (DateUtils.isAfterTime(appointment.getAppointment_time())) {
						viewHolder.statusText.setText(context.getResources().getString(R.string.strEndDate));
						viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.billing_red));
						if (appointment.getPatientsRealm().getPatient_profile() != null) {
							viewHolder.imageBg.setBackgroundResource(R.drawable.appo_red_border);
						} else {
							viewHolder.imageBg.setBackgroundResource(R.drawable.appo_red_border);
							viewHolder.boxImage.setImageResource(R.drawable.box_yellow);
						}
						viewHolder.statusIcon.setImageResource(R.drawable.cancel);
					}
				}
				break;

			// Status "1" gets the green style with the complete icon.
			case "1":
				viewHolder.statusText.setText(context.getResources().getString(R.string.strFeedback));
				viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.green));
				if (appointment.getPatientsRealm().getPatient_profile() != null) {
					viewHolder.imageBg.setBackgroundResource(R.drawable.appo_green_border);
				} else {
					viewHolder.imageBg.setBackgroundResource(R.drawable.appo_green_border);
					viewHolder.boxImage.setImageResource(R.drawable.box_yellow);
				}
				viewHolder.statusIcon.setImageResource(R.drawable.check_complete_ico);
				break;

			// Status "2" uses the same red style as an expired pending appointment.
			case "2":
				viewHolder.statusText.setText(context.getResources().getString(R.string.strEndDate));
				viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.billing_red));
				if (appointment.getPatientsRealm().getPatient_profile() != null) {
					viewHolder.imageBg.setBackgroundResource(R.drawable.appo_red_border);
				} else {
					viewHolder.imageBg.setBackgroundResource(R.drawable.appo_red_border);
					viewHolder.boxImage.setImageResource(R.drawable.box_yellow);
				}
				viewHolder.statusIcon.setImageResource(R.drawable.cancel);
				break;

			// Status "3" gets the gray style.
			case "3":
				viewHolder.statusText.setText(context.getResources().getString(R.string.strCancel));
				viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.gray));
				if (appointment.getPatientsRealm().getPatient_profile() != null) {
					viewHolder.imageBg.setBackgroundResource(R.drawable.appo_gray_border);
				} else {
					viewHolder.imageBg.setBackgroundResource(R.drawable.appo_gray_border);
					viewHolder.boxImage.setImageResource(R.drawable.box_yellow);
				}
				viewHolder.statusIcon.setImageResource(R.drawable.check_completed_ico);
				break;
			}

			
			// Listeners are set on every bind, not only at inflation, so a recycled row opens the
			// appointment it now shows.
			viewHolder.listLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openAppointmentDetail(appointment, v);
				}
			});

			// viewHolder is assigned in two branches, so it is not effectively final; this copy
			// lets the listener below capture it.
			final ViewHolder finalHolder = viewHolder;
			viewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openPopupMenu(AppointmentAdapter.this, finalHolder.shareLayout, appointment);
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return convertView;
	}

	public static void openPopupMenu(AppointmentAdapter appointmentAdapter, RelativeLayout shareLayout,
			Appointment appointment) {
		appointmentAdapter.showPopupMenu(shareLayout, appointment);
		
	}
	

	/**
	 * Builds the row's popup menu. Status "0" goes through the second block with the default menu;
	 * statuses "1" and "3" get their own menu files and any other status gets the default, all
	 * through the first block. Both blocks use the same click handling.
	 */
	private void showPopupMenu(RelativeLayout layout, final Appointment appointment) {
		final PopupMenu popup = new PopupMenu(context, layout);

		boolean isPatientShown = appointment.getAppointment_status().equalsIgnoreCase("0") ? true : false;

		// force the popup to show item icons
		try {
			Field[] fields = popup.getClass().getDeclaredFields();

			for (Field field : fields) {
				if ("mPopup".equals(field.getName())) {
					field.setAccessible(true);
					Object menuPopupHelper = field.get(popup);
					Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
					Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
					setForceIcons.invoke(menuPopupHelper, true);
					break;
				}
			}

		} catch (Exception e) {
		}
		
		int menu = R.menu.appointment_popup_menu;

		if (!isPatientShown) {						

			if (appointment.getAppointment_status().equalsIgnoreCase("1")) {

				// The assignment inside the call also records which menu file was used.
				popup.getMenuInflater().inflate(menu = R.menu.appointment_popup_menu_finished, popup.getMenu());
				try {
					Field[] fields = popup.getClass().getDeclaredFields();

					for (Field field : fields) {
						if ("mPopup".equals(field.getName())) {
							field.setAccessible(true);
							Object menuPopupHelper = field.get(popup);
							Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
							Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
							setForceIcons.invoke(menuPopupHelper, true);
							break;
						}
					}

				} catch (Exception e) {
				}
			} else if (appointment.getAppointment_status().equalsIgnoreCase("3")) {

				popup.getMenuInflater().inflate(menu = R.menu.appointment_popup_menu_canceled, popup.getMenu());
				try {
					Field[] fields = popup.getClass().getDeclaredFields();

					for (Field field : fields) {
						if ("mPopup".equals(field.getName())) {
							field.setAccessible(true);
							Object menuPopupHelper = field.get(popup);
							Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
							Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
							setForceIcons.invoke(menuPopupHelper, true);
							break;
						}
					}

				} catch (Exception e) {
				}
			} else {
				popup.getMenuInflater().inflate(menu = R.menu.appointment_popup_menu, popup.getMenu());
			}

			// Items are matched by their shown title, so titles in the menu files must equal these
			// strings exactly. Finished and Cancelled open a realm transaction, which the
			// nextStatus block below commits after writing status, modified date and sync flag.
			// Finished also stamps the last visit date. The other actions leave the appointment
			// unchanged.
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

				@Override
				public boolean onMenuItemClick(MenuItem item) {
					String nextStatus = null;
					boolean isSync = true;
					switch (item.getTitle().toString()) {
					case "Reschedule":
						openReschedule(AppointmentAdapter.this, appointment);
						break;
					case "Finished":
						database.realm.beginTransaction();
						appointment.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
						nextStatus = "1";
						break;

					case "Cancelled":
						database.realm.beginTransaction();
						nextStatus = "3";
						break;

					case "Add to calendar":
						openAddToCalendar(AppointmentAdapter.this, appointment);
						break;

					case "Send reminder":
						openSendDialog(AppointmentAdapter.this, appointment);
						break;
					}
					// Reached only after a case that began a transaction, so each begin has a
					// matching commit; redrawing then recolours the row for its new status.
					if (nextStatus != null) {						
						appointment.setAppointment_status(nextStatus);
						appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
						appointment.setSync(isSync);
						database.realm.commitTransaction();						
						notifyDataSetChanged();
					}
					return true;
				}
			});

			popup.show();

		}
		// For status "0", menu still holds the default menu file set before the branch above.
		if (isPatientShown) {
			popup.getMenuInflater().inflate(menu, popup.getMenu());
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

				@Override
				public boolean onMenuItemClick(MenuItem item) {
					String nextStatus = null;
					boolean isSync = true;

					switch (item.getTitle().toString()) {
					case "Reschedule":
						openReschedule(AppointmentAdapter.this, appointment);
						break;
					case "Finished":
						database.realm.beginTransaction();
						appointment.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
						nextStatus = "1";
						break;

					case "Cancelled":
						database.realm.beginTransaction();
						nextStatus = "3";
						break;

					case "Add to calendar":
						openAddToCalendar(AppointmentAdapter.this, appointment);
						break;

					case "Send reminder":
						openSendDialog(AppointmentAdapter.this, appointment);
						break;
					}
					if (nextStatus != null) {
						appointment.setAppointment_status(nextStatus);
						appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
						appointment.setSync(isSync);
						database.realm.commitTransaction();						
						notifyDataSetChanged();
					}
					return true;
				}
			});

			popup.show();
		}
	}

	public static void openReschedule(AppointmentAdapter adaptor, Appointment appointment) {
		adaptor.showRescheduleDialog(appointment);
	}

	/**
	 * Opens a dialog filled with the appointment's date and time. Tapping either field opens a
	 * picker whose result is written back into the field. Save parses the field text and writes
	 * time, date, status "0", modified date and sync flag in one realm transaction, then dismisses
	 * and redraws the list.
	 */
	private void showRescheduleDialog(Appointment appointment) {

		final Dialog dialog = new Dialog(context);
		CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_reschedule_appointmrnt);
		final TextView textViewDetails = (TextView) dialog.findViewById(R.id.txt_detail);

		// These shared fields are what the picker listeners write into, so they must be assigned
		// before the click listeners below can fire.
		dateEdit = (EditText) dialog.findViewById(R.id.edt_date);
		timeEdit = (EditText) dialog.findViewById(R.id.edt_time);

		dateEdit.setTypeface(fonts.getFont_Regular());
		timeEdit.setTypeface(fonts.getFont_Regular());
		textViewDetails.setTypeface(fonts.getFont_Regular());

		SimpleDateFormat inSdf = DateUtils.REALM_DATE_FORMAT;
		SimpleDateFormat outSdf = DateUtils.MEDIUM_DATE_FORMAT;

		dateEdit.setText(DateUtils.changeDateFormat(inSdf, outSdf, appointment.getAppointment_date().toString()));

		final Button B_save, B_cancel;

		timeEdit.setText(appointment.getAppointment_time());

		B_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		B_save = (Button) dialog.findViewById(R.id.btn_save);

		dateEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Replaces the shared calendar with one set to the stored appointment date, so the
				// picker opens on that date and not on an earlier pick.
				calendar = Calendar.getInstance();
				calendar.setTime(appointment.getAppointment_date());
				new DatePickerDialog(getContext(AppointmentAdapter.this), dateListener, calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();

			}
		});

		timeEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Starts from the shared calendar's current time. After a date pick this is 00:00,
				// because dateListener zeroes hour and minute.
				hour = calendar.get(Calendar.HOUR_OF_DAY);
				minute = calendar.get(Calendar.MINUTE);
				// The false argument shows the picker in 12-hour mode, matching the "hh:mm aa"
				// text written by updateDisplayTimeLater.
				new TimePickerDialog(getContext(AppointmentAdapter.this), timeListener, hour, minute, false).show();

			}
		});

		B_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		B_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String selDate, selTime;
				// The date is read back from the edit text and parsed with LONG_DATE_FORMAT; the
				// text may come from the initial fill or from formatDateField.
				selDate = dateEdit.getText().toString();

				SimpleDateFormat format = DateUtils.LONG_DATE_FORMAT;
				Date dateObj = DateUtils.GetDateFromString(format, selDate);
				selTime = timeEdit.getText().toString();

				// All five fields are written in one transaction, so a reschedule also resets the
				// status to pending and marks the record for sync.
				database.realm.beginTransaction();
				appointment.setAppointment_time(selTime);
				appointment.setAppointment_date(dateObj);
				appointment.setAppointment_status("0");
				appointment.setModified_date(DateUtils.getUTCdatetimeAsDate());
				appointment.setSync(true);
				database.realm.commitTransaction();

				dialog.dismiss();
				notifyDataSetChanged();
				database.getAppointment(appointment.getAppointment_id());

			}
		});

		// The dialog width comes from the display width through CommonUtils, the height wraps its
		// content, and the dialog is centred before it is shown.
		int width;
		Display display = ((MainActivity) context).getWindowManager().getDefaultDisplay();
		Point size = CommonUtils.getDisplaySize(display);
		width = size.x;

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());

		lp.width = (int) CommonUtils.computeScaledWidth(width, width, width, 0.07, width, width, width);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		CommonUtils.applyAttributesAndShow(dialog.getWindow(), lp, 0, dialog);
	}

	public static void openAddToCalendar(AppointmentAdapter appointmentAdapter, Appointment appointment) {

		appointmentAdapter.addToCalendar(appointment);

	}

	/**
	 * Turns a time string like "03:45 PM" into a 30-minute calendar event on the appointment date
	 * and hands it to the calendar app. Any parse or launch failure is caught and printed, and
	 * nothing is opened.
	 */
	private void addToCalendar(Appointment appointment) {

		try {

			String time = appointment.getAppointment_time();
			// For "03:45 PM", timeSplit is ["03", "45 PM"], and the last two characters of the
			// second part give the AM/PM marker "PM".
			String[] timeSplit = time.split(":");
			Calendar calendar = Calendar.getInstance();
			String amPm = timeSplit[1].trim();
			amPm = amPm.substring(amPm.length() - 2);
			// Starts from the stored date's exact millis; only hour, minute and AM_PM are changed
			// below, so seconds and milliseconds are kept from the stored value.
			calendar.setTimeInMillis(appointment.getAppointment_date().getTime());
			// Calendar.HOUR is on the 12-hour clock, so "12" is taken modulo 12 as 0 and then set
			// to AM or PM.
			calendar.set(Calendar.HOUR, Integer.parseInt(timeSplit[0]) % 12);
			// All suffix spellings are stripped before parsing; "45 PM" becomes 45. The resulting
			// time for "03:45 PM" is 15:45, and "12:10 am" gives 00:10.
			calendar.set(Calendar.MINUTE, Integer.parseInt(timeSplit[1].replace("am", "").replace("pm", "")
					.replace("AM", "").replace("PM", "").trim()));

			// Any suffix other than "am", in any case, is treated as PM.
			if (amPm.equalsIgnoreCase("am"))
				calendar.set(Calendar.AM_PM, Calendar.AM);
			else
				calendar.set(Calendar.AM_PM, Calendar.PM);

			long startTime = calendar.getTimeInMillis();
			// 30 minutes is 30 × 60 × 1000 = 1,800,000 ms after the start.
			long endTime = startTime + 30 * 60 * 1000;
			String title = appointment.getPatientsRealm().getFirst_name() + " : " + appointment.getAppointment_reason();
			String location = userPrefs.getClinicAddress();
			String description = appointment.getAppointment_reason();
			String email = appointment.getPatientsRealm().getEmail();
			// ACTION_EDIT with the event item type opens the calendar app's event editor,
			// prefilled with these extras, rather than saving the event directly.
			Intent intent = new Intent(Intent.ACTION_EDIT);
			intent.setType("vnd.android.cursor.item/event");
			intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
			intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime);
			intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime);
			intent.putExtra(CalendarContract.Events.TITLE, title);
			intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
			intent.putExtra(CalendarContract.Events.DESCRIPTION, description);
			intent.putExtra(Intent.EXTRA_EMAIL, email);

			context.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void openSendDialog(AppointmentAdapter appointmentAdapter, Appointment appointment) {

		appointmentAdapter.showSendDialog(appointment);

	}

	/**
	 * Shows a single-choice list of two labels; the tapped label is compared by its text to choose
	 * email or SMS. Both paths build the message body the same way, differing only in template
	 * category and delivery.
	 */
	private void showSendDialog(final Appointment appointment) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.strSelCatPromt));
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_singlechoice);

		adapter.add("Send as Email");
		adapter.add("Send as SMS");

		builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				if (adapter.getItem(which).equalsIgnoreCase("Send as Email")) {
					String emailData;
					SimpleDateFormat outSdf = DateUtils.REALM_DATE_FORMAT; 
					// Subscribed users or clinics get the stored appointment template for the
					// email category, filled with the appointment data and converted from HTML to
					// plain text. Everyone else gets the fixed template from AppUtils built from
					// date, reason, time and clinic details.
					if (userPrefs.getIsSubscribedUser() == 1 || AppUtils.isSubcribedClinic(getContext(AppointmentAdapter.this), database, userPrefs.getClinicId())) {

						emailData = Html.fromHtml(HtmlTemplates.formatedAppoinmentString(database
								.getTemplateFormateByNameAndCategoryId(HtmlTemplates.ShareChannel.APPOINTMENT.getCateName(),
										database.getTemplateCategoryByName(HtmlTemplates.ShareChannel.EMAIL.getCateName())
												.getCategory_id(),
										userPrefs.getUserId())
								.getTemplate_string(), userPrefs, appointment)).toString();

					} else {

						String date = DateUtils.changeDateFormat(outSdf, DateUtils.MEDIUM_DATE_FORMAT,
								appointment.getAppointment_date().toString());
						String time = appointment.getAppointment_time();

						emailData = AppUtils.getEmailTemplate(appointment.getPatientsRealm().getFirst_name(), date,
								appointment.getAppointment_reason(), CommonUtils.concat(date, " ", time), userPrefs.getClinicAddress(),
								userPrefs.getCliniPhone(), userPrefs.getUserName());
					}

					// Falls back to an empty recipient when the patient has no email, so the mail
					// app opens with the address left for the user to fill.
					String emailAddress = "";
					if (appointment.getPatientsRealm().getEmail() != null && !appointment.getPatientsRealm().getEmail().equals("")) {
						emailAddress = appointment.getPatientsRealm().getEmail();
					}

					Intent i = new Intent(Intent.ACTION_SENDTO);

					// Address, subject and body are each URI-encoded, so spaces, ampersands and
					// question marks in the text cannot break the mailto query string.
					i.setData(Uri.parse(CommonUtils.newStringBuilder("mailto:").append(Uri.encode(emailAddress)).append("?subject=")
							.append(Uri.encode("Appointment Reminder from " + userPrefs.getUserName())).append("&body=").append(Uri.encode(emailData))
							.toString()));

					getContext(AppointmentAdapter.this).startActivity(Intent.createChooser(i, "Send mail..."));
				} else {
					String smsData;
					SimpleDateFormat outSdf = DateUtils.REALM_DATE_FORMAT;
					// Same template choice as for email, but using the SMS category; the
					// non-subscribed fallback also uses AppUtils.getEmailTemplate.
					if (userPrefs.getIsSubscribedUser() == 1 || AppUtils.isSubcribedClinic(getContext(AppointmentAdapter.this), database, userPrefs.getClinicId())) {
						smsData = Html.fromHtml(HtmlTemplates.formatedAppoinmentString(database
								.getTemplateFormateByNameAndCategoryId(HtmlTemplates.ShareChannel.APPOINTMENT.getCateName(),
										database.getTemplateCategoryByName(HtmlTemplates.ShareChannel.SMS.getCateName())
												.getCategory_id(),
										userPrefs.getUserId())
								.getTemplate_string(), userPrefs, appointment)).toString();
					} else {

						String date = DateUtils.changeDateFormat(outSdf, DateUtils.MEDIUM_DATE_FORMAT,
								appointment.getAppointment_date().toString());
						String time = appointment.getAppointment_time();

						smsData = AppUtils.getEmailTemplate(appointment.getPatientsRealm().getFirst_name(), date,
								appointment.getAppointment_reason(), CommonUtils.concat(date, " ", time), userPrefs.getClinicAddress(),
								userPrefs.getCliniPhone(), userPrefs.getUserName());
					}

					String smsAddress = "";
					// On devices without telephony, no intent is sent and the user gets an alert
					// instead.
					if (getContext(AppointmentAdapter.this).getPackageManager()
							.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {

						if (appointment.getPatientsRealm().getPhone() != null
								&& !appointment.getPatientsRealm().getPhone().equals("")) {
							smsAddress = appointment.getPatientsRealm().getPhone();
						}

						Intent i = new Intent(Intent.ACTION_VIEW);
						i.putExtra("sms_body", smsData);

						// The address extra is added only when the patient has a phone number, so
						// the messaging app opens without a recipient otherwise.
						if (smsAddress != null && !smsAddress.equals(""))
							i.putExtra("address", new String(smsAddress));
						i.setType("vnd.android-dir/mms-sms");
						getContext(AppointmentAdapter.this).startActivity(i);
					} else {
						AppUtils.alert(getContext(AppointmentAdapter.this), context.getString(R.string.app_name),
								"sms not supported..!");
					}
				}
			}
		});
		builder.show();

	}

	/**
	 * Writes calendar's time into timeEdit; 15:45 becomes "03:45 PM" in an English locale, the
	 * shape addToCalendar parses.
	 */
	public void updateDisplayTimeLater() {
		SimpleDateFormat f = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
		CommonUtils.setFormattedDate(calendar, f, timeEdit);
	}

	/**
	 * Lets the static helpers and anonymous listeners reach the private context of a given
	 * adapter.
	 */
	public static Context getContext(AppointmentAdapter appointmentAdapter) {
		return appointmentAdapter.context;
	}
}
