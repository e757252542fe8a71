/*
 * Static helpers for an Android app: JSON and map conversion, alert dialogs, email and text
 * checks, timestamp- and random-based ids, screen-unit math, keyboard control, connectivity
 * probes, a clinic subscription check, and view sizing. Most methods are independent and keep no
 * state. The exception is the two cached dialogs, which stop `alertOffline` and
 * `alertServerNotConnected` from stacking copies of the same alert. Several helpers assume their
 * `Context` is an `Activity` and cast it. Id builders format the current time with `DateUtils`;
 * `isSubcribedClinic` combines `AppPreferences`, a database row and `TimeFetchTask.serverTime`.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selmerex.mrpatient.R;

import app.database.DatabaseHelper;
import app.model2.Clinic;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

public class AppUtility {


	public final static Pattern EMAIL_PATTERN = Pattern.compile(
					"[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
									"\\@" +
									"[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
									"(" +
													"\\." +
													"[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
									")+"
	);

	/**
	 * Last dialog shown by `alertOffline`; while it is still showing, further calls create nothing
	 * new.
	 */
	private static AlertDialog offlineAlert;

	/**
	 * Same role as `offlineAlert`, but for `alertServerNotConnected`.
	 */
	private static AlertDialog serverAlert;
	public final static String TAG = "Utility";

	/**
	 * A null or empty input returns an empty `HashMap`. If Jackson throws an `IOException`, for
	 * example on malformed JSON, the stack trace is printed and the method also returns that empty
	 * map, because `map` is only reassigned on success.
	 */
	public static Map<String, String> JSONstringtoMap(String str) {
		ObjectMapper mapper = new ObjectMapper();
		Map<String, String> map = new HashMap<String, String>();
		if (str != null && !str.equals("")) {
			try {
				map = mapper.readValue(str, new TypeReference<Map<String, String>>() {
				});
				System.out.println(map);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	/**
	 * Returns null when Jackson cannot serialize the map, so callers must handle a null result.
	 */
	public static String MaptoJSONstring(Map<String, String> map) {
		ObjectMapper mapper = new ObjectMapper();
		String str = null;
		try {
			str = mapper.writeValueAsString(map);
			System.out.println(str);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Universal image loading options, shared since they are immutable
	 */
	public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();


	/**
	 * Has the `DialogInterface.OnClickListener.onClick` signature, so it can be passed as a method
	 * reference for buttons that should just dismiss.
	 */
	public static void noOpClick(DialogInterface dialog, int whichButton) {
	}

	/**
	 * Either the title or the message may be null and is then left off. The dialog is shown before
	 * it is returned, so callers only keep the reference, for example to test `isShowing()`.
	 */
	public static AlertDialog alert(Context ctx, String title, String msg) {
		AlertDialog.Builder replayAlert = new AlertDialog.Builder(ctx);
		if (title != null)
			replayAlert.setTitle(title);
		if (msg != null)
			replayAlert.setMessage(msg);
		replayAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// do nothing
			}
		}).create();
		AlertDialog alert = replayAlert.create();
		alert.show();

		return alert;
	}

	public static void alertOffline(Context context) {
		if (!(offlineAlert != null && offlineAlert.isShowing())) {
			offlineAlert = alert(context,
							context.getString(R.string.msg_server_connection),
							context.getString(R.string.msg_internet_connection));
		}
	}

	public static void alertServerNotConnected(Context context) {
		if (!(serverAlert != null && serverAlert.isShowing())) {
			serverAlert = alert(context,
							context.getString(R.string.connectivity_problem),
							context.getString(R.string.msg_server_connection));
		}
	}

	/**
	 * Null input throws from `Pattern.matcher`, so callers must check for null first.
	 */
	public static final boolean checkEmail(String email){
		return EMAIL_PATTERN.matcher(email).matches();
	}

	/**
	 * When `caseSensitive` is false, both strings are lowercased in the default locale before
	 * searching. An empty `pattern` always returns true.
	 */
	public static boolean containsString(String text, String pattern, boolean caseSensitive) {
		String sampleText = text;
		String searchingFor = pattern;

		if (!caseSensitive) {
			sampleText = sampleText.toLowerCase();
			searchingFor = searchingFor.toLowerCase();
		}

		return sampleText.contains(searchingFor);
	}

	public static void enableInputHiddenPassword(Context context, EditText pwdInput, Button pwdEnableBtn) {
		// Hide password
		pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		pwdEnableBtn.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.profile), null, null, null);
	}

	/**
	 * Sets exactly the flag combination that `isPasswordVisible` compares against, so the two
	 * methods must change together.
	 */
	public static void enableInputVisiblePassword(Context context, EditText pwdInput, Button pwdEnableBtn) {
		// Show password
		pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		pwdEnableBtn.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.pwd_hideicon), null, null, null);
	}

	public static Spanned formatHtml(String html) {
		return Html.fromHtml(html);
	}

	/**
	 * Return String representation of alphabet at given position
	 *
	 * @param num Positon eg.2 for B
	 * @return the letter, or null when out of range
	 */
	public static String getCharForNumber(int num) {
		// Adds the ASCII offset 64, so 1 gives 65 ('A') and 26 gives 90 ('Z').
		return num > 0 && num < 27 ? String.valueOf((char) (num + 64)) : null;
	}

	public static String getClinicId() {

		// "HH" is the 24-hour clock, so times twelve hours apart give different ids.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		String dateStr = DateUtils.GetStringFromDate(sdf, new Date());
		// Strips the dashes from the formatted time, giving "CL" followed by 14 digits in year,
		// month, day, hour, minute, second order.
		String clinicid = "CL" + dateStr.replace("-", "");

		return clinicid;
	}

	public static String getCurrentdDate() {

		// `MMM` gives the month abbreviation in the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd-yyyy");
		String date1 = DateUtils.GetStringFromDate(sdf, new Date());


		return date1;
	}

	public static int getDeviceHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static String getDeviceTokenId(Context context) {
		return android.provider.Settings.Secure.getString(context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
	}

	public static int getDeviceWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Multiplies by the display density; for example, 16dp at density 2.0 gives 32px. `getPixtoDp`
	 * divides by the same factor.
	 */
	public static float getDptoPix(Context context, float dp) {
		return (dp * context.getResources().getDisplayMetrics().density);

	}


	/**
	 * Builds a plain-text reminder. Any null argument appears as the text "null" because of string
	 * concatenation, and `phoneNumber` is written twice.
	 */
	public static String getEmailTemplate(String name, String appointmentDate,String appointmentType, String time, String address, String phoneNumber, String clinicName) {

		StringBuilder emailTemplate=new StringBuilder();

		emailTemplate.append("Dear "+name+" , \n");

		emailTemplate.append("This is a gentle reminder that you have an appointment with us on "+appointmentDate+".\n\n");
		emailTemplate.append(" What: "+appointmentType+"\n");
		emailTemplate.append(" When: "+time+"\n");

		emailTemplate.append(" Address: "+address+"\n");
		emailTemplate.append(" Phone: "+phoneNumber+"\n\n");

		emailTemplate.append("If ever you wish to make any changes to your appointment, please call us at "+ phoneNumber+" during business hours.\n");
		emailTemplate.append("We look forward to seeing you.\n\n");

		emailTemplate.append("Best regards,\n");


		emailTemplate.append(clinicName+"\n");




		return emailTemplate.toString();
	}

	/**
	 * Convert pixels to dp
	 * 
	 * @param context
	 * @param px value in pixels
	 * @return value in dp
	 */
	public static float getPixtoDp(Context context, float px) {
		return (px / context.getResources().getDisplayMetrics().density);

	}

	public static String getProfileUniqueId() {

		Random r = new Random();

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 9; ++i) {
			sb.append("0123456789".charAt(r.nextInt("0123456789".length())));
		}

		Calendar calendarobj = Calendar.getInstance();
		String random = sb.toString();
		// The 9 random digits already in `sb` are followed by this 14-digit timestamp, so the
		// result is 23 characters long.
		String date = new SimpleDateFormat("yyyyMMddHHmmss").format(calendarobj.getTime());

		sb.append(date);
		String random2 = sb.toString();

		AppLogger.e("Random after", "random=" + random + " ,date=" + date + "final=" + random2);


		return random2;
	}

	public static String getRandonPatientId() {
		Random rand = new Random();
		// nextInt yields 0 to 899999999.
		long r = rand.nextInt(900000000);
		// The offset keeps the result at nine digits, ranging from 100000000 to 999999999.
		r = r + 100000000;
		return String.valueOf(r);

	}

	public static String getRegisterId() {
		String dateStr;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

		dateStr = DateUtils.GetStringFromDate(sdf, new Date());
		// Same format as `getClinicId`, with the "US" prefix instead.
		String regId = "US" + dateStr.replace("-", "");
		return regId;
	}

	/**
	 * `color` is auto-unboxed, so a null value throws. The span covers the whole message.
	 */
	public static SpannableString getSpannableString(String msg, Integer color) {
		SpannableString text = new SpannableString(msg);
		text.setSpan(new ForegroundColorSpan(color), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return text;
	}

	@SuppressLint("WrongConstant")
	public static void hideKeyboard(Context context) {
		InputMethodManager inputManager = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Requires the context to be an Activity; does nothing when no view has focus.
		View focused = ((Activity) context).getWindow().getCurrentFocus();
		if (focused != null) {
			inputManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
		}
	}

	/**
	 * Hide software keyboard
	 *
	 * @param activity an Activity context
	 */
	public static void hideKeyboard1(Context activity) {
		InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Find the currently focused view, so we can grab the correct window
		// token from it.
		View view = ((Activity) activity).getCurrentFocus();

		// Only hide when some view currently has focus
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static boolean isConnected(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		// Return true if a network is available and it's connected or
		// the connection is being established.
		return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
	}

	/**
	 * Makes a real HTTP request, so it blocks the calling thread for up to about 3 seconds. An
	 * `IOException` or any status other than 200 gives false. The `finally` block disconnects
	 * after the response code has been read.
	 */
	public static boolean isInternetAccessible(Context context) {
		HttpURLConnection urlc = null;
		try {
			urlc = (HttpURLConnection) (new URL(
							"http://www.google.com").openConnection());
			urlc.setRequestProperty("User-Agent", "Test");
			urlc.setRequestProperty("Connection", "close");
			// Connecting and reading the response are each bounded to 1.5 seconds.
			urlc.setConnectTimeout(1500);
			urlc.setReadTimeout(1500);
			urlc.connect();
			return (urlc.getResponseCode() == 200);
		} catch (IOException e) {
			Log.e("LOG_TAG", "Couldn't check internet connection", e);
		} finally {
			if (urlc != null) {
				urlc.disconnect();
			}
		}
		return false;
	}

	/**
	 * Relies on resolving the host name. Any exception from the lookup returns false.
	 */
	public static boolean isInternetAvailable() {
		try {
			final InetAddress address = InetAddress
							.getByName("www.google.com");
			final boolean notreachable = address.equals("");
			return !notreachable;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isPasswordVisible(EditText pwdInput) {
		// True only for the exact flag set used by `enableInputVisiblePassword`; any extra
		// input-type flag makes this false.
		return pwdInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
	}

	/**
	 * Returns true straight away when the clinic's user id differs from the stored user id. For
	 * the current user's clinic, it returns true when the yearly flag equals 1. Otherwise the
	 * clinic's subscription type decides, and any type other than "2" returns false.
	 */
	public static boolean isSubcribedClinic(Context context, DatabaseHelper dbHelper,
										   String clinicId) {

		AppPreferences pref=new AppPreferences();
		Clinic clinic = dbHelper.getClinicsById(clinicId);


		if(clinic.getUser_id().equals(pref.getUserId())) {

			if (pref.getIsYearlySubscribedUser() == 1)
				return true;

		}else{
			return true;
		}

		// Defaults to the device clock. When online, it is replaced by parsed
		// `TimeFetchTask.serverTime`. If parsing yields null, the calendar keeps the current time.
		Date date = new Date();
		if (clinic.getSubscription_type() != null) {
			if (clinic.getSubscription_type().equalsIgnoreCase("2")) {

				if (context != null && isConnected(context)) {
					date = DateUtils.GetDateFromString(DateUtils.isoDateTimeFormat, TimeFetchTask.serverTime);
				}
				Calendar calendar = Calendar.getInstance();
				if (date != null) calendar.setTime(date);


				if (clinic.getSubscription_end_date() != null) {

					// A "Lifetime" end date, or one that `DateUtils.isAfterToday` reports against
					// the chosen calendar, returns false. A past end date returns true.
					if (clinic.getSubscription_end_date().equals("Lifetime")
									|| DateUtils.isAfterToday(clinic.getSubscription_end_date(), calendar)) {

						return false;

					} else {
						return true;
					}

				} else {
					// SubScriptionEnd Date = null
					return false;
				}

			} else {
				return false;
				// Subcription Type !=2
			}

		} else {
			return false;
			// When SubScrition type ==null
		}


	}

	public static void launchIntent(Context context, Class<?> classToBeLaunched) {
		Intent intent = new Intent(context, classToBeLaunched);
		// `FLAG_ACTIVITY_NEW_TASK` is required when starting an activity from a non-Activity
		// context such as the application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The background resource must inflate to a `GradientDrawable`, or the cast below throws.
	 */
	public static void setCornerRadius(View view, int color) {
		view.setBackgroundResource(R.drawable.bg_common_corner_radius);
		GradientDrawable shape = (GradientDrawable) view.getBackground();
		shape.setColor(color);
	}

	/**
	 * `fontPath` is resolved relative to the app's assets folder.
	 */
	public static Typeface setCustomFont(Context context, String fontPath) {
		Typeface CF = Typeface.createFromAsset(context.getAssets(), fontPath);
		return CF;
	}

	public static void setDynamicGridviewHeight(GridView gridView) {

		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int defaultRow = 2;
			int noItems = listAdapter.getCount();
			if (noItems == 0) {
				return;
			}
			// Rounds up, so 5 items give 3 rows and 4 items give 2.
			int noItem1 = (noItems + 1) / 2;

			// Only the first item is measured, so every row is assumed to have its height.
			View listItem = listAdapter.getView(0, null, gridView);
			listItem.measure(0, 0);
			int listItemheght = listItem.getMeasuredHeight();

			// Up to 2 items fit in one row. For example, 3 items give (3+1)/2 = 2 rows, so the
			// height is twice the measured item height.
			if (noItems > defaultRow) {
				totalHeight = listItemheght * noItem1;
			} else {
				totalHeight = listItemheght;
			}

			ViewGroup.LayoutParams params = gridView.getLayoutParams();
			params.height = totalHeight;

			gridView.setLayoutParams(params);
		}

	}

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			return;

		int totalHeight = 0;
		int margin = 10;
		// Every item is inflated and measured, so the cost grows with the adapter's count.
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight() + margin;
		}
		totalHeight += 20;

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The item count is added as one extra pixel per row. For example, three 50px items give
		// 3×60 + 20 = 200, and then 203.
		params.height = totalHeight + listAdapter.getCount();
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	public static void showSoftKeyboard(View view, Context context) {
		// The keyboard is requested only if the view actually took focus.
		if (view.requestFocus()) {
			InputMethodManager imm = (InputMethodManager)
							context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * Any exception from creating or showing the toast, such as calling it from a thread without a
	 * `Looper`, is logged under `TAG` instead of being rethrown.
	 */
	public static void showToast(Context context, String msg) {
		try {
			Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.show();
		} catch (Exception e) {
			AppLogger.e(TAG, "showToast Exception : " + e.toString());
		}
	}


}
