/*
 * Binds appointment records to the rows of a list view and gives each row its actions. addData
 * fills both a visible list and a full copy, filter rebuilds the visible list from that copy, and
 * getView draws each row's name, date, time, reason, status colours and profile image. Tapping a
 * row opens the patient visit screen through MainActivity. The row's menu button opens a popup
 * that can mark the appointment finished or cancelled inside a Realm transaction, reschedule it
 * through a date and time dialog, send an email or SMS reminder, or pass an event to the calendar
 * app. The reschedule pickers work through the shared calendar, dateInput and timeInput fields,
 * which the dialog sets before either picker can open.
 */
package app.ui.adapter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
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
import android.view.View.OnClickListener;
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

import app.resources6.MainActivity;
import app.resources6.MainApplication;
import app.clinic.profile.AppointmentPatientFragment;
import app.clinic.profile.AppointmentsFragment;
import app.clinic.profile.PersonalInfoFragment;
import app.clinic.profile.VisitFragment;
import app.realm.migration3.PatientDatabase;
import app.data.model.AppointmentItem;
import app.fonts.FontManager;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.DateUtils;
import app.util3.SyncFab;
import app.util3.TemplateUtils;
import app.util3.Utility;

import support.android.common.util.CommonUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter that keeps two lists: appointments is what the list view shows, and allAppointments is
 * the unfiltered source that filter draws from. Rows are recycled through ViewHolder tags, so
 * every view property a status branch can change must be set again on each bind.
 */
public class AppointmentAdapter extends BaseAdapter
{
	public AppointmentsFragment session;

	private final LayoutInflater inflater;
	/**
	 * Visible rows, and the list that getCount, getItem and getView index into. filter and addData
	 * replace its contents in place.
	 */
	private List<AppointmentItem> appointments = new ArrayList<AppointmentItem>();

	/**
	 * Full copy of the last data passed to addData. It is never narrowed, so an empty query can
	 * restore every row.
	 */
	private ArrayList<AppointmentItem> allAppointments = new ArrayList<AppointmentItem>();

	public PatientDatabase repository;

	private Context context;

	/**
	 * Shared by the reschedule date and time pickers. The date picker seeds it from the
	 * appointment, and both set listeners write into it before the matching text field is
	 * reformatted.
	 */
	public Calendar calendar = Calendar.getInstance();

	/**
	 * Last hour and minute read from or chosen in the time picker, in 24-hour form.
	 */
	public int selectedHour, selectedMinute;

	/**
	 * Point at the text fields of the most recently opened reschedule dialog. The picker listeners
	 * write into whichever dialog set them last.
	 */
	public EditText dateInput, timeInput;

	public FontManager fontProvider;

	/**
	 * Source of the clinic and user values (ids, name, address, phone, subscription flag) used in
	 * reminders, calendar events and stored preferences.
	 */
	public AppPreferences clinic;

	/**
	 * Caches the row's child views and the image loader so a recycled row skips the findViewById
	 * lookups and the typeface setup.
	 */
	public class ViewHolder
	{
		public TextView nameText, noteText, heightText;

		public SyncFab imageBox;

		public ImageView statusIcon;

		public RelativeLayout shareLayout, imageBackground;

		public LinearLayout itemLayout, appointmentList;

		public ImageLoader imageLoader;

		public TextView companyText, sinceText, detailText;
	}

	/**
	 * The context must be a MainActivity. openAppointment and showRescheduleDialog cast it to
	 * MainActivity, and that cast throws ClassCastException for any other context.
	 */
	public AppointmentAdapter(Context context, AppointmentsFragment session, PatientDatabase repository)
	{
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.repository = repository;
		this.session = session;
		fontProvider = new FontManager(context);
		clinic = new AppPreferences();
	}

	@Override
	public int getCount()
	{
		return appointments.size();
	}

	@Override
	public Object getItem(int position)
	{
		return appointments.get(position);
	}

	@Override
	public long getItemId(int arg0)
	{
		return arg0;
	}

	/**
	 * Replaces both lists with the given data and redraws, which also drops any filter in effect.
	 * A null list makes addAll throw; the exception is printed and the lists stay cleared.
	 */
	public void addData(List<AppointmentItem> list)
	{
		try
		{
			this.appointments.clear();
			allAppointments.clear();

			this.appointments.addAll(list);
			allAppointments.addAll(list);
			notifyDataSetChanged();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String profileImageDir = AppConstants.profilePicturesDir;

	private void loadImage(String imgurl, ImageView imageBox)
	{
	}

	/**
	 * Case-insensitive substring search, using the default locale, over the first name, the last
	 * name and then the reason. The else-if chain adds each item at most once. For example, the
	 * query "Ann" becomes "ann" and keeps a patient named "Joanne" through the first-name test. An
	 * empty query copies every stored item back. A null query throws before the list is cleared.
	 */
	public void filter(String query)
	{
		String query_collection = query.toLowerCase(Locale.getDefault());
		this.appointments.clear();
		if (query_collection.length() == 0)
		{
			appointments.addAll(allAppointments);
		}
		else
		{
			// An item with no patient or no reason throws here. Only that item is skipped, and
			// later matches still stay in the list.
			for (AppointmentItem item : allAppointments)
			{
				try
				{
					if (item.getPatientsRealm().getFirst_name().toLowerCase(Locale.getDefault()).contains(query_collection.toLowerCase(Locale.getDefault())))
					{
						appointments.add(item);
					}
					else if (item.getPatientsRealm().getLast_name().toLowerCase(Locale.getDefault()).contains(query_collection))
					{
						appointments.add(item);
					}
					else if (item.getAppointment_reason().toLowerCase(Locale.getDefault()).contains(query_collection))
					{
						appointments.add(item);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Before the fragment switch, it loads the patient id, visit date, appointment id and full
	 * patient name into static fields of PersonalInfoFragment and VisitFragment, so the screens
	 * that open next can read them. It then pushes a new AppointmentPatientFragment onto
	 * AppConstants.fragmentList. The preference saved under the appointment id uses the list size
	 * after that push: with two entries already present, the stored value is appVisitDetailTag
	 * followed by 3.
	 */
	public void openAppointment(AppointmentItem item, View view)
	{
		PersonalInfoFragment.patientId = item.getPatient_id();
		Bundle bundle = new Bundle();
		bundle.putString(AppConstants.patientIdKey, item.getPatient_id());
		bundle.putString(AppConstants.appointmentIdKey, item.getAppointment_id());
		bundle.putBoolean("fromAppointment", true);
		VisitFragment.visitDate = item.getAppointment_date();
		VisitFragment.appointmentId = item.getAppointment_id();
		VisitFragment.speciality = item.getPatientsRealm().getFirst_name() + " " + item.getPatientsRealm().getLast_name();
		AppConstants.fragmentList.add(AppointmentPatientFragment.getInstance(0, true));
		clinic.setPreString(item.getAppointment_id(), AppConstants.appVisitDetailTag + AppConstants.fragmentList.size());
		((MainActivity) context).loadFragmentInContainerWithBundel(4, bundle, 0);
	}

	/**
	 * Same popup as the row's menu button. The holder's share layout serves as the anchor, and the
	 * view argument is not read.
	 */
	public void onMoreClick(ViewHolder holder, AppointmentItem item, View view)
	{
		showPopupMenu(holder.shareLayout, item);
	}

	/**
	 * Inflates and caches views only when no recycled view is passed in. Binding data happens on
	 * every call. Fonts are regular, and on tablets the company and name texts switch to bold. A
	 * failure during binding is printed, and the view is returned with whatever was bound before
	 * the failure.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		final ViewHolder holder;
		if (view == null)
		{
			view = inflater.inflate(R.layout.row_appointments_list, null);
			holder = new ViewHolder();
			holder.companyText = (TextView) view.findViewById(R.id.txt_company);
			holder.detailText = (TextView) view.findViewById(R.id.txt_susdetail1);
			holder.nameText = (TextView) view.findViewById(R.id.txt_pdfname);
			holder.noteText = (TextView) view.findViewById(R.id.txt_no_note_found);
			holder.sinceText = (TextView) view.findViewById(R.id.txt_since_now);
			holder.heightText = (TextView) view.findViewById(R.id.txt_hieght1);
			holder.appointmentList = (LinearLayout) view.findViewById(R.id.lv_appointmentlist);
			holder.itemLayout = (LinearLayout) view.findViewById(R.id.lv_item);
			holder.shareLayout = (RelativeLayout) view.findViewById(R.id.rv_Share);
			holder.imageBox = (SyncFab) view.findViewById(R.id.img_box);
			holder.imageBackground = (RelativeLayout) view.findViewById(R.id.app_image_bg);
			holder.statusIcon = (ImageView) view.findViewById(R.id.img_status);
			holder.companyText.setTypeface(fontProvider.getFont_Regular());
			holder.detailText.setTypeface(fontProvider.getFont_Regular());
			holder.nameText.setTypeface(fontProvider.getFont_Regular());
			holder.noteText.setTypeface(fontProvider.getFont_Regular());
			holder.sinceText.setTypeface(fontProvider.getFont_Regular());
			holder.heightText.setTypeface(fontProvider.getFont_Regular());
			holder.imageLoader = ImageLoader.getInstance();

			if (MainApplication.isTablet())
			{
				holder.companyText.setTypeface(fontProvider.getFont_bold());
				holder.nameText.setTypeface(fontProvider.getFont_bold());
			}

			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}

		try
		{
			// The item is final so the click listeners created below capture this row's
			// appointment. They are set again on every bind because a recycled view would
			// otherwise still act on the item it showed before.
			final AppointmentItem item = appointments.get(position);
			if (item.getPatientsRealm() != null)
			{
				// With no profile file name set, this block is skipped, and the status branches
				// below put the placeholder box image in place instead.
				if (item.getPatientsRealm().getPatient_profile() != null)
				{
					// The directory is created if missing, so the existence check on the image
					// file below can run. The image is loaded only when that file is present;
					// otherwise the row shows the placeholder.
					File file = new File(profileImageDir);
					if (!file.exists())
					{
						file.mkdirs();
					}
					String filePath = file.getAbsolutePath() + File.separator + item.getPatientsRealm().getPatient_profile();
					file = new File(filePath);
					if (file.exists())
					{
						Uri imageUri = Uri.fromFile(file);

						String imagePath = Uri.decode(imageUri.toString());
						// The file URI is decoded back to a plain path string before being handed
						// to the image loader together with the shared display options.
						holder.imageLoader.displayImage(imagePath, holder.imageBox, Utility.imageOptions);
					}
					else
					{
						// Cancelling the pending load stops an image still loading for the row's
						// previous item from landing on this row after the placeholder is set.
						holder.imageLoader.cancelDisplayTask(holder.imageBox);
						holder.imageBox.setImageResource(R.drawable.box_yellow);
					}
				}
				holder.nameText.setText(item.getPatientsRealm().getFirst_name() + " " + item.getPatientsRealm().getLast_name());
			}

			// The stored date's toString text is parsed with realmDateFormat and shown in
			// monthDayFormat. A null appointment date throws here, which the outer catch handles.
			holder.companyText.setText(DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.monthDayFormat, item.getAppointment_date().toString()));
			holder.detailText.setText(item.getAppointment_time());
			holder.noteText.setText(Html.fromHtml(item.getAppointment_reason()));

			// Any status other than "1", "2" or "3" is shown as pending
			holder.itemLayout.setVisibility(View.GONE);
			switch (item.getAppointment_status())
			{
			// Pending rows start yellow with the pending icon. The two date checks below can then
			// repaint them red with the cancel icon, the same look as status "2".
			case "0":
			default:
				holder.sinceText.setText(context.getResources().getString(R.string.strPatients));
				holder.sinceText.setTextColor(context.getResources().getColor(R.color.yellow));
				if (item.getPatientsRealm().getPatient_profile() != null)
				{
					holder.imageBackground.setBackgroundResource(R.drawable.appo_yellow_border);
				}
				else
				{
					holder.imageBackground.setBackgroundResource(R.drawable.appo_yellow_border);
					holder.imageBox.setImageResource(R.drawable.box_yellow);
				}
				holder.statusIcon.setImageResource(R.drawable.check_pending_ico);

				// Only this branch can show the last-visit line. itemLayout is hidden before the
				// switch, so a recycled row never keeps the line from the item it showed before.
				if (item.getLast_visit_date() != null)
				{
					holder.itemLayout.setVisibility(View.VISIBLE);
					holder.heightText.setText("Last Visited On " + DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, item.getLast_visit_date().toString()));
				}
				else
				{
					holder.itemLayout.setVisibility(View.GONE);
					holder.heightText.setText("");
				}

				// The appointment date is reformatted to mediumDateFormat before the DateUtils
				// checks, so those checks read that format.
				if (DateUtils.isAfterToday(DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, item.getAppointment_date().toString())))
				{
					holder.sinceText.setText(context.getResources().getString(R.string.strEndDate));
					holder.sinceText.setTextColor(context.getResources().getColor(R.color.billing_red));
					if (item.getPatientsRealm().getPatient_profile() != null)
					{
						holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
					}
					else
					{
						holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
						holder.imageBox.setImageResource(R.drawable.box_yellow);
					}
					holder.statusIcon.setImageResource(R.drawable.cancel);
				}
				else if (!DateUtils.isGetterToday(DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, item.getAppointment_date().toString()))
						&& DateUtils.isAfterTime(item.getAppointment_time()))
				{
					holder.sinceText.setText(context.getResources().getString(R.string.strEndDate));
					holder.sinceText.setTextColor(context.getResources().getColor(R.color.billing_red));
					if (item.getPatientsRealm().getPatient_profile() != null)
					{
						holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
					}
					else
					{
						holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
						holder.imageBox.setImageResource(R.drawable.box_yellow);
					}
					holder.statusIcon.setImageResource(R.drawable.cancel);
				}
				break;
			// Status "1" shows the feedback label in green with the completed icon.
			case "1":
				holder.sinceText.setText(context.getResources().getString(R.string.strFeedback));
				holder.sinceText.setTextColor(context.getResources().getColor(R.color.green));
				if (item.getPatientsRealm().getPatient_profile() != null)
				{
					holder.imageBackground.setBackgroundResource(R.drawable.appo_green_border);
				}
				else
				{
					holder.imageBackground.setBackgroundResource(R.drawable.appo_green_border);
					holder.imageBox.setImageResource(R.drawable.box_yellow);
				}
				holder.statusIcon.setImageResource(R.drawable.check_complete_ico);
				break;
			case "2":
				holder.sinceText.setText(context.getResources().getString(R.string.strEndDate));
				holder.sinceText.setTextColor(context.getResources().getColor(R.color.billing_red));
				if (item.getPatientsRealm().getPatient_profile() != null)
				{
					holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
				}
				else
				{
					holder.imageBackground.setBackgroundResource(R.drawable.appo_red_border);
					holder.imageBox.setImageResource(R.drawable.box_yellow);
				}
				holder.statusIcon.setImageResource(R.drawable.cancel);
				break;
			// Status "3" shows the cancel label in gray with a gray border.
			case "3":
				holder.sinceText.setText(context.getResources().getString(R.string.strCancel));
				holder.sinceText.setTextColor(context.getResources().getColor(R.color.gray));
				if (item.getPatientsRealm().getPatient_profile() != null)
				{
					holder.imageBackground.setBackgroundResource(R.drawable.appo_gray_border);
				}
				else
				{
					holder.imageBackground.setBackgroundResource(R.drawable.appo_gray_border);
					holder.imageBox.setImageResource(R.drawable.box_yellow);
				}
				holder.statusIcon.setImageResource(R.drawable.check_completed_ico);
				break;
			}

			holder.appointmentList.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					openAppointment(item, arg0);
				}
			});

			holder.shareLayout.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					showPopupMenu(holder.shareLayout, item);
				}
			});

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Static entry point that forwards to the private showPopupMenu on the given adapter instance.
	 * The sibling static helpers below follow the same pattern.
	 */
	public static void showPopupMenuFor(AppointmentAdapter appointmentAdapter, RelativeLayout shareLayout, AppointmentItem item)
	{
		appointmentAdapter.showPopupMenu(shareLayout, item);
	}

	/**
	 * Chooses the menu resource from the appointment status: "0" uses the standard menu, "1" the
	 * finished menu, "3" the canceled menu, and any other value, such as "2", falls back to the
	 * standard menu. Each path inflates the menu exactly once, attaches the same click handling
	 * and shows the popup.
	 */
	private void showPopupMenu(RelativeLayout shareLayout, final AppointmentItem item)
	{
		final PopupMenu popup = new PopupMenu(context, shareLayout);
		// True only for status "0". This flag alone decides which of the two blocks below runs.
		final boolean UpComingPieLink = item.getAppointment_status().equalsIgnoreCase("0");
		int layoutId;

		// Force the popup menu to show its icons
		try
		{
			Field[] fields = popup.getClass().getDeclaredFields();
			for (Field field : fields)
			{
				// The icon setting is reached through reflection on PopupMenu's field named
				// "mPopup" and that object's public setForceShowIcon(boolean). If either lookup
				// fails, the exception is swallowed and the menu shows without icons.
				if ("mPopup".equals(field.getName()))
				{
					field.setAccessible(true);
					Object menuPopupHelper = field.get(popup);
					Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
					Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);

					setForceIcons.invoke(menuPopupHelper, true);
					break;
				}
			}
		}
		catch (Exception e)
		{
		}

		// Default resource. The pending block inflates it as is, and the non-pending block
		// overwrites it when the status is "1" or "3".
		layoutId = R.menu.appointment_popup_menu;
		if (!UpComingPieLink)
		{
			if (item.getAppointment_status().equalsIgnoreCase("1"))
			{
				try
				{
					Field[] field = popup.getClass().getDeclaredFields();
					for (Field f : field)
					{
						if ("mPopup".equals(f.getName()))
						{
							f.setAccessible(true);
							Object obj = f.get(popup);
							Class<?> cls = Class.forName(obj.getClass().getName());
							Method show = cls.getMethod("setForceShowIcon", boolean.class);
							show.invoke(obj, true);
							break;
						}
					}
				}
				catch (Exception e)
				{
				}

				layoutId = R.menu.appointment_popup_menu_finished;
				popup.getMenuInflater().inflate(layoutId, popup.getMenu());
			}
			else if (item.getAppointment_status().equalsIgnoreCase("3"))
			{
				try
				{
					Field[] field = popup.getClass().getDeclaredFields();
					for (Field f : field)
					{
						if ("mPopup".equals(f.getName()))
						{
							f.setAccessible(true);
							Object obj = f.get(popup);
							Class<?> cls = Class.forName(obj.getClass().getName());
							Method show = cls.getMethod("setForceShowIcon", boolean.class);
							show.invoke(obj, true);
							break;
						}
					}
				}
				catch (Exception e)
				{
				}
				layoutId = R.menu.appointment_popup_menu_canceled;
				popup.getMenuInflater().inflate(layoutId, popup.getMenu());
			}
			else
			{
				layoutId = R.menu.appointment_popup_menu;
				popup.getMenuInflater().inflate(layoutId, popup.getMenu());
			}
			// Menu items are matched by their displayed title text, so renaming a title in a menu
			// resource turns that item into a no-op here.
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
			{
				@Override
				public boolean onMenuItemClick(MenuItem item1)
				{
					String title = item1.getTitle().toString();
					String appointmentStatus = null;
					// Finished and Cancelled open a Realm write transaction, and the shared tail
					// below closes it. Finished also stamps the last visit date with the current
					// UTC time. Every other title leaves appointmentStatus null, so the tail skips
					// the commit.
					switch (title)
					{
					case "Add to calendar":
						addToCalendarFromAppointment(AppointmentAdapter.this, item);
						break;
					case "Finished":
						repository.realm.beginTransaction();
						item.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
						appointmentStatus = "1";
						break;
					case "Send reminder":
						sendReminder(AppointmentAdapter.this, item);
						break;
					case "Cancelled":
						repository.realm.beginTransaction();
						appointmentStatus = "3";
						break;
					}
					// Reschedule has no case in the switch, so it is handled here, and it leaves
					// appointmentStatus null.
					if (title.equals("Reschedule"))
					{
						rescheduleFromAppointment(AppointmentAdapter.this, item);
					}
					else if (appointmentStatus != null)
					{
						// These writes run between the beginTransaction from the switch and this
						// commit. The item is marked for sync and given a new modified date, then
						// the list is redrawn so the row's colours follow the new status.
						item.setAppointment_status(appointmentStatus);
						item.setModified_date(DateUtils.getUTCdatetimeAsDate());
						item.setSync(true);
						repository.realm.commitTransaction();
						notifyDataSetChanged();
					}
					return true;
				}
			});
			popup.show();
		}

		if (UpComingPieLink)
		{
			popup.getMenuInflater().inflate(layoutId, popup.getMenu());
			// Pending appointments get the same title-based handling as the block above, using the
			// standard menu inflated once here.
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
			{
				@Override
				public boolean onMenuItemClick(MenuItem item1)
				{
					String title = item1.getTitle().toString();
					String appointmentStatus = null;
					switch (title)
					{
					case "Add to calendar":
						addToCalendarFromAppointment(AppointmentAdapter.this, item);
						break;
					case "Finished":
						repository.realm.beginTransaction();
						item.setLast_visit_date(DateUtils.getUTCdatetimeAsDate());
						appointmentStatus = "1";
						break;
					case "Send reminder":
						sendReminder(AppointmentAdapter.this, item);
						break;
					case "Cancelled":
						repository.realm.beginTransaction();
						appointmentStatus = "3";
						break;
					}
					if (title.equals("Reschedule"))
					{
						rescheduleFromAppointment(AppointmentAdapter.this, item);
					}
					else if (appointmentStatus != null)
					{
						item.setAppointment_status(appointmentStatus);
						item.setModified_date(DateUtils.getUTCdatetimeAsDate());
						item.setSync(true);
						repository.realm.commitTransaction();
						notifyDataSetChanged();
					}
					return true;
				}
			});
			popup.show();
		}
	}

	public static void rescheduleFromAppointment(AppointmentAdapter appointmentAdapter, AppointmentItem item)
	{
		appointmentAdapter.showRescheduleDialog(item);
	}

	/**
	 * Builds the reschedule dialog with the current date in mediumDateFormat and the stored time
	 * string as its starting values. Tapping either field opens a picker whose result rewrites
	 * that field. Save writes the fields back to the item and resets its status to pending ("0").
	 */
	private void showRescheduleDialog(final AppointmentItem item)
	{
		final Dialog dialog = new Dialog(context);
		CommonUtils.prepareDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_reschedule_appointmrnt);

		TextView textView1 = (TextView) dialog.findViewById(R.id.txt_detail);

		dateInput = (EditText) dialog.findViewById(R.id.edt_date);
		timeInput = (EditText) dialog.findViewById(R.id.edt_time);

		dateInput.setTypeface(fontProvider.getFont_Regular());
		timeInput.setTypeface(fontProvider.getFont_Regular());
		textView1.setTypeface(fontProvider.getFont_Regular());

		dateInput.setText(DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, item.getAppointment_date().toString()));
		timeInput.setText(item.getAppointment_time());

		Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
		Button btnSave = (Button) dialog.findViewById(R.id.btn_save);

		dateInput.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The calendar is reseeded from the stored appointment date each time the date
				// picker opens, so a date chosen earlier and not saved is not carried over.
				calendar = Calendar.getInstance();
				calendar.setTime(item.getAppointment_date());
				new DatePickerDialog(getContext(AppointmentAdapter.this), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});

		timeInput.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// The time picker starts from the shared calendar. After a date is picked,
				// onDateSet has zeroed the hour and minute, so the picker opens at 12:00 AM;
				// without a picked date it opens at the calendar's current hour and minute.
				selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
				selectedMinute = calendar.get(Calendar.MINUTE);
				new TimePickerDialog(getContext(AppointmentAdapter.this), timeSetListener, selectedHour, selectedMinute, false).show();
			}
		});

		btnCancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		
		btnSave.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The date text is parsed with DateUtils.longDateFormat. The time text is stored
				// exactly as shown in the field.
				Date selectedDate = DateUtils.GetDateFromString(DateUtils.longDateFormat, dateInput.getText().toString());

				// All edits to the item happen inside one Realm transaction so they are committed
				// together. Dismissing and redrawing come after the commit so the list shows the
				// saved values.
				repository.realm.beginTransaction();
				item.setAppointment_time(timeInput.getText().toString());
				item.setAppointment_date(selectedDate);
				item.setAppointment_status("0");
				item.setModified_date(DateUtils.getUTCdatetimeAsDate());
				item.setSync(true);
				repository.realm.commitTransaction();
				dialog.dismiss();
				notifyDataSetChanged();
				repository.getAppointment(item.getAppointment_id());
			}
		});

		// The dialog width comes from the display width through CommonUtils.computeWidth. The
		// height wraps its content, and the dialog is centered.
		Display display = ((MainActivity) context).getWindowManager().getDefaultDisplay();
		Point size = CommonUtils.getDisplaySize(display);
		int width = size.x;
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = (int) CommonUtils.computeWidth(width, width, width, 0.07, width, width, width);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		CommonUtils.applyAttributesAndShow(dialog.getWindow(), lp, 0, dialog);
	}

	public static Context getContext(AppointmentAdapter appointmentAdapter)
	{
		return appointmentAdapter.context;
	}

	/**
	 * A picked date replaces year, month and day and zeroes the hour and minute, then the date
	 * field is rewritten as, for example, "Mar 05, 2024" in the default locale.
	 */
	public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener()
	{
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day)
		{
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month);
			calendar.set(Calendar.DAY_OF_MONTH, day);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			refreshDateField(AppointmentAdapter.this);
		}
	};

	public static void refreshDateField(AppointmentAdapter appointmentAdapter)
	{
		appointmentAdapter.updateDateLabel();
	}

	private void updateDateLabel()
	{
		final EditText etTo = dateInput;
		final SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
		CommonUtils.setFormattedText(calendar, sdf, etTo);
	}

	/**
	 * Stores the picked 24-hour time and writes it into the calendar. For example, 14:05 is shown
	 * as "02:05 PM" in the time field.
	 */
	public OnTimeSetListener timeSetListener = new OnTimeSetListener()
	{
		@Override
		public void onTimeSet(TimePicker view, int hour, int minute)
		{
			selectedHour = hour;
			selectedMinute = minute;
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, selectedMinute);
			updateDisplayTimeLater();
		}
	};

	public void updateDisplayTimeLater()
	{
		final EditText etTo = timeInput;
		final SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
		CommonUtils.setFormattedText(calendar, sdf, etTo);
	}

	public static void sendReminder(AppointmentAdapter appointmentAdapter, AppointmentItem item)
	{
		appointmentAdapter.showSendOptions(item);
	}

	/**
	 * The two choices are told apart by their label text, and anything other than "Send as Email"
	 * takes the SMS path. Subscribed users, meaning getIsSubscribedUser returns 1 or the clinic is
	 * reported as subscribed, get the stored appointment template for the email or SMS category.
	 * The template is filled with clinic and item values and stripped of HTML to plain text.
	 * Everyone else gets the body from Utility.getEmailTemplate, and the SMS path uses that same
	 * builder.
	 */
	private void showSendOptions(final AppointmentItem item)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.strSelCatPromt));
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_singlechoice);
		adapter.add("Send as Email");
		adapter.add("Send as SMS");
		builder.setNegativeButton("cancel", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.dismiss();
			}
		});
		builder.setAdapter(adapter, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, final int which)
			{
				String strName = adapter.getItem(which);
				if (strName.equalsIgnoreCase("Send as Email"))
				{
					String body = null;
					String to = "";
					if (clinic.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getContext(AppointmentAdapter.this), repository, clinic.getClinicId()))
					{
						body = Html.fromHtml(TemplateUtils.formatedAppoinmentString(repository.getTemplateFormateByNameAndCategoryId(TemplateUtils.ShareCategory.APPOINTMENT.getCateName(),
								repository.getTemplateCategoryByName(TemplateUtils.ShareCategory.EMAIL.getCateName()).getCategory_id(), clinic.getUserId()).getTemplate_string(), clinic, item)).toString();
					}
					else
					{
						String app_date = DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, item.getAppointment_date().toString());
						String app_time = item.getAppointment_time();
						String app_date_time = app_date + " " + app_time;

						body = Utility.getEmailTemplate(item.getPatientsRealm().getFirst_name(), app_date, item.getAppointment_reason(), app_date_time, clinic.getClinicAddress(), clinic.getCliniPhone(), clinic.getUserName());
					}
					// A missing or empty patient email leaves the recipient empty, so the mail app
					// opens with no address filled in.
					if (item.getPatientsRealm().getEmail() != null && !item.getPatientsRealm().getEmail().equals(""))
					{
						to = item.getPatientsRealm().getEmail();
					}

					Intent intent = new Intent(Intent.ACTION_SENDTO);
					// Recipient, subject and body are each percent-encoded before being joined
					// into the mailto URI, so spaces and ampersands in the body do not break the
					// query string.
					String uriText = CommonUtils.newStringBuilder("mailto:").append(Uri.encode(to)).append("?subject=").append(Uri.encode("Appointment Reminder from " + clinic.getUserName())).append("&body=").append(Uri.encode(body))
							.toString();

					Uri uri = Uri.parse(uriText);
					intent.setData(uri);
					context.startActivity(Intent.createChooser(intent, "Send mail..."));
				}
				else
				{
					String smstext = null;
					if (clinic.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getContext(AppointmentAdapter.this), repository, clinic.getClinicId()))
					{
						smstext = Html.fromHtml(TemplateUtils.formatedAppoinmentString(repository.getTemplateFormateByNameAndCategoryId(TemplateUtils.ShareCategory.APPOINTMENT.getCateName(),
								repository.getTemplateCategoryByName(TemplateUtils.ShareCategory.SMS.getCateName()).getCategory_id(), clinic.getUserId()).getTemplate_string(), clinic, item)).toString();
					}
					else
					{
						String app_date = DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, item.getAppointment_date().toString());
						String app_time = item.getAppointment_time();
						String app_date_time = app_date + " " + app_time;

						smstext = Utility.getEmailTemplate(item.getPatientsRealm().getFirst_name(), app_date, item.getAppointment_reason(), app_date_time, clinic.getClinicAddress(), clinic.getCliniPhone(),
								clinic.getUserName());
					}
					// The SMS intent is sent only when the device reports the telephony feature.
					// Otherwise an alert is shown and nothing is sent.
					if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
					{

						String phoneNo = item.getPatientsRealm().getPhone();

						Intent sendIntent = new Intent(Intent.ACTION_VIEW);
						sendIntent.putExtra("sms_body", smstext);
						// The address extra is added only for a non-empty phone number. Without
						// it, the messaging app opens with the body and no recipient.
						if (phoneNo != null && !phoneNo.equals(""))
						{
							sendIntent.putExtra("address", new String(phoneNo));
						}
						sendIntent.setType("vnd.android-dir/mms-sms");
						context.startActivity(sendIntent);
					}
					else
					{
						Utility.alert(context, context.getString(R.string.app_name), "sms not supported..!");
					}
				}
			}
		});
		builder.show();
	}

	public static void addToCalendarFromAppointment(AppointmentAdapter appointmentAdapter, AppointmentItem item)
	{
		appointmentAdapter.addToCalendar(item);
	}

	/**
	 * Builds a calendar event from the stored date plus a time string shaped like "hh:mm AM".
	 * Splitting on ":" gives the hour, and the minutes come from the second part once any am/pm
	 * text is removed. For example, "02:30 PM" becomes hour 2, minute 30 and PM, so 14:30 on the
	 * appointment date, and "12:15 AM" becomes 00:15. The event ends 30 minutes later (1,800,000
	 * ms). A time without ":" or with non-numeric parts throws, the exception is printed, and no
	 * calendar screen opens.
	 */
	private void addToCalendar(AppointmentItem item)
	{
		try
		{
			String dateTimeStamp[] = item.getAppointment_time().split(":");

			Calendar startTime = Calendar.getInstance();
			// The meridiem is taken from the last two characters of the trimmed minute part, so
			// "30 PM" yields "PM". Any value other than "am", in any case, is treated as PM.
			String amPM = dateTimeStamp[1].trim();
			amPM = amPM.substring(amPM.length() - 2);
			// Starting from the date's milliseconds keeps the stored day. Seconds and milliseconds
			// from that value are carried into the event start.
			startTime.setTimeInMillis(item.getAppointment_date().getTime());
			// HOUR is the 12-hour field, so "12" is taken modulo 12 as 0 and the AM_PM value set
			// below decides the final hour.
			startTime.set(Calendar.HOUR, Integer.parseInt(dateTimeStamp[0]) % 12);
			startTime.set(Calendar.MINUTE, Integer.parseInt(dateTimeStamp[1].replace("am", "").replace("pm", "").replace("AM", "").replace("PM", "").trim()));

			if (amPM.equalsIgnoreCase("am"))
				startTime.set(Calendar.AM_PM, Calendar.AM);
			else
				startTime.set(Calendar.AM_PM, Calendar.PM);

			long mTransferTimeInMillis = startTime.getTimeInMillis();
			String title = item.getPatientsRealm().getFirst_name() + " : " + item.getAppointment_reason();
			String desc = item.getAppointment_reason();
			String loc = clinic.getClinicAddress();
			String email = item.getPatientsRealm().getEmail();

			// ACTION_EDIT with the event item type asks the calendar app to open a prefilled new
			// event. The title is the patient's first name and the reason, the location is the
			// clinic address, and the patient's email is passed as EXTRA_EMAIL.
			Intent intentCalSetter = new Intent(Intent.ACTION_EDIT);
			intentCalSetter.setType("vnd.android.cursor.item/event");
			intentCalSetter.putExtra(CalendarContract.Events.ALL_DAY, false);
			intentCalSetter.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mTransferTimeInMillis);
			intentCalSetter.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, mTransferTimeInMillis + (1000 * 60 * 30));
			intentCalSetter.putExtra(CalendarContract.Events.TITLE, title);
			intentCalSetter.putExtra(CalendarContract.Events.EVENT_LOCATION, loc);
			intentCalSetter.putExtra(CalendarContract.Events.DESCRIPTION, desc);
			intentCalSetter.putExtra(Intent.EXTRA_EMAIL, email);
			context.startActivity(intentCalSetter);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
