/*
 * Gathers static Android helpers: Jackson conversion between JSON text and string maps, alert
 * dialogs, password-field toggling, id and date strings built from the clock and Random, network
 * checks, sizing list and grid views to their content, and a clinic subscription check. Most
 * methods stand alone. The shared state is imageOptions for the image loader and two static dialog
 * fields that stop alertOffline and alertServerNotConnected from stacking a second copy of a
 * dialog still on screen. Both keyboard-hiding methods cast their Context to Activity, so they
 * need one.
 */
package app.util3;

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
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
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

import app.realm.migration3.PatientDatabase;
import app.data.model.Clinic;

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

public class Utility {
  public static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
  public static final String TAG = "Utility";
  /**
   * Universal Image Loader options: memory and disk caching, EXIF orientation applied, and RGB_565
   * decoding at 2 bytes per pixel instead of 4.
   */
  public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
  /**
   * Each holds the last dialog shown by its alert method; isShowing() on it decides whether a new
   * one is created.
   */
  private static AlertDialog offlineDialog;
  private static AlertDialog serverErrorDialog;

  /**
   * Null or empty input, or text Jackson cannot read as a string-to-string map, yields a new empty
   * HashMap rather than null.
   */
  public static Map<String, String> JSONstringtoMap(String str) {
    Map<String, String> val_hashmap = new HashMap();
    if (str != null && !str.equals("")) {
      try {
        Map<String, String> val_hashmap2 = new ObjectMapper().readValue(str, new TypeReference<Map<String, String>>() {
        });
        System.out.println(val_hashmap2);
        return val_hashmap2;
      } catch (IOException e) {
        e.printStackTrace();
        return val_hashmap;
      }
    }
    return val_hashmap;
  }

  /**
   * Returns null when Jackson cannot serialize the map, so callers must handle null.
   */
  public static String MaptoJSONstring(Map<String, String> val_hashmap) {
    String jsonResult = null;
    try {
      jsonResult = new ObjectMapper().writeValueAsString(val_hashmap);
      System.out.println(jsonResult);
    } catch (JsonProcessingException e) {
      e.printStackTrace();
    }
    return jsonResult;
  }

  /**
   * Has the shape of DialogInterface.OnClickListener.onClick, so it can serve as a do-nothing
   * listener reference.
   */
  public static void noOpClick(DialogInterface dialog, int id) {
  }

  /**
   * A null title or message is simply not set. The OK button's listener is empty, and the button
   * press dismisses the dialog. The returned dialog is already showing.
   */
  public static AlertDialog alert(Context context, String title, String message) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    if (title != null) {
      builder.setTitle(title);
    }
    if (message != null) {
      builder.setMessage(message);
    }
    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    }).create();
    AlertDialog alert = builder.create();
    alert.show();
    return alert;
  }

  public static void alertOffline(Context context) {
    // A second call while the stored dialog is visible does nothing; once it is dismissed, the
    // next call shows and stores a fresh one.
    if (offlineDialog == null || !offlineDialog.isShowing()) {
      offlineDialog = alert(context, context.getString(R.string.msg_server_connection), context.getString(R.string.msg_internet_connection));
    }
  }

  public static void alertServerNotConnected(Context context) {
    if (serverErrorDialog == null || !serverErrorDialog.isShowing()) {
      serverErrorDialog = alert(context, context.getString(R.string.connectivity_problem), context.getString(R.string.msg_server_connection));
    }
  }

  /**
   * A null email throws NullPointerException from matcher().
   */
  public static final boolean checkEmail(String email) {
    return EMAIL_PATTERN.matcher(email).matches();
  }

  /**
   * Both strings are lowercased with the default locale when case is ignored. An empty pattern
   * always returns true, and a null src or pattern throws.
   */
  public static boolean containsString(String src, String pattern, boolean caseSensitive) {
    if (!caseSensitive) {
      src = src.toLowerCase();
      pattern = pattern.toLowerCase();
    }
    return src.contains(pattern);
  }

  public static void enableInputHiddenPassword(Context context, EditText editText, Button toggleButton) {
    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    toggleButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.profile), null, null, null);
  }

  public static void enableInputVisiblePassword(Context context, EditText editText, Button toggleButton) {
    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    toggleButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.pwd_hideicon), null, null, null);
  }

  public static Spanned formatHtml(String html) {
    return Html.fromHtml(html);
  }

  /**
   * Maps 1 to 'A' (1 + 65 - 1 = 65) and 26 to 'Z' (90); anything outside 1..26 returns null.
   */
  public static String getCharForNumber(int i) {
    if (i > 0 && i < 27) {
      return String.valueOf((char) ((i + 65) - 1));
    }
    return null;
  }

  /**
   * The id is "CL" plus the timestamp with dashes removed. Because of the 24-hour "HH" field, the
   * same clock reading in the morning and the afternoon yields different ids.
   */
  public static String getClinicId() {
    return "CL" + DateUtils.GetStringFromDate(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"), new Date()).replace("-", "");
  }

  /**
   * Month abbreviation, two-digit day and four-digit year joined by dashes, with the month name in
   * the default locale.
   */
  public static String getCurrentdDate() {
    return DateUtils.GetStringFromDate(new SimpleDateFormat("MMM-dd-yyyy"), new Date());
  }

  public static int getDeviceHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  public static String getDeviceTokenId(Context context) {
    // Reads Settings.Secure.ANDROID_ID for the device.
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public static int getDeviceWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  /**
   * Multiplies by display density, e.g. density 2.0 turns 16 dp into 32 px; getPixtoDp divides by
   * the same factor.
   */
  public static float getDptoPix(Context context, float input) {
    return context.getResources().getDisplayMetrics().density * input;
  }

  /**
   * Arguments are concatenated as given, so a null argument appears as the text "null";
   * clinicPhone is used twice.
   */
  public static String getEmailTemplate(String patientName, String apptDate, String apptWhat, String apptTime, String apptAddress, String clinicPhone, String clinicName) {
    StringBuilder emailBody = new StringBuilder();
    emailBody.append("Dear " + patientName + " , \n");
    emailBody.append("This is a gentle reminder that you have an appointment with us on " + apptDate + ".\n\n");
    emailBody.append(" What: " + apptWhat + "\n");
    emailBody.append(" When: " + apptTime + "\n");
    emailBody.append(" Address: " + apptAddress + "\n");
    emailBody.append(" Phone: " + clinicPhone + "\n\n");
    emailBody.append("If ever you wish to make any changes to your appointment, please call us at " + clinicPhone + " during business hours.\n");
    emailBody.append("We look forward to seeing you.\n\n");
    emailBody.append("Best regards,\n");
    emailBody.append(clinicName + "\n");
    return emailBody.toString();
  }

  public static float getPixtoDp(Context context, float input) {
    return input / context.getResources().getDisplayMetrics().density;
  }

  /**
   * Nine random digits followed by the 14-digit timestamp make a 23-character string. append
   * mutates random, so random2 is the same builder, while strRandom was captured before the append
   * and logs the digits alone.
   */
  public static String getProfileUniqueId() {
    Random rnd = new Random();
    StringBuilder random = new StringBuilder();
    for (int i = 0; i < 9; i++) {
      random.append("0123456789".charAt(rnd.nextInt(10)));
    }
    Calendar c = Calendar.getInstance();
    String strRandom = random.toString();
    String strDate = new SimpleDateFormat("yyyyMMddHHmmss").format(c.getTime());
    StringBuilder random2 = random.append(strDate);
    Logger.e("Random after", "random=" + strRandom + " ,date=" + strDate + "final=" + random2.toString());
    return random2.toString();
  }

  public static String getRandonPatientId() {
    // nextInt(900000000) lies in [0, 900000000), so the result lies in [100000000, 1000000000),
    // which is always 9 digits.
    return String.valueOf(100000000 + new Random().nextInt(900000000));
  }

  /**
   * "US" plus 14 timestamp digits gives 16 characters, and calls within the same second return the
   * same id.
   */
  public static String getRegisterId() {
    return "US" + DateUtils.GetStringFromDate(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"), new Date()).replace("-", "");
  }

  /**
   * The color span covers the whole string, and the Integer must not be null.
   */
  public static SpannableString getSpannableString(String text, Integer color) {
    SpannableString spannable = new SpannableString(text);
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end out of the color span.
    spannable.setSpan(new ForegroundColorSpan(color.intValue()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannable;
  }

  @SuppressLint("WrongConstant")
  public static void hideKeyboard(Context context) {
    // A non-Activity context throws ClassCastException here; nothing happens when no view in the
    // window has focus.
    View view = ((Activity) context).getWindow().getCurrentFocus();
    if (view != null) {
      ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Like hideKeyboard, this does nothing when no view has focus.
   */
  public static void hideKeyboard1(Context context) {
    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // The cast also requires an Activity.
    View view = ((Activity) context).getCurrentFocus();
    if (view != null) {
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  public static boolean isConnected(Context context) {
    boolean status = false;
    // A network that is only connecting also counts, so this reports a link, not that a server is
    // reachable.
    NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    if (info != null && info.isConnectedOrConnecting()) {
      status = true;
    }
    return status;
  }

  /**
   * Makes a blocking HTTP request of up to 1.5 s to connect plus 1.5 s to read, so it must run off
   * the main thread, where Android forbids network access. Only response code 200 gives true, and
   * the connection is disconnected in every path.
   */
  public static boolean isInternetAccessible(Context context) {
    HttpURLConnection urlc = null;
    try {
      urlc = (HttpURLConnection) new URL("http://www.google.com").openConnection();
      urlc.setRequestProperty("User-Agent", "Test");
      urlc.setRequestProperty("Connection", "close");
      urlc.setConnectTimeout(1500);
      urlc.setReadTimeout(1500);
      urlc.connect();
      if (urlc.getResponseCode() == 200) {
        return true;
      }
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
   * A blocking DNS lookup. An InetAddress never equals a String, so any resolved address returns
   * true and any exception returns false.
   */
  public static boolean isInternetAvailable() {
    try {
      if (!InetAddress.getByName("www.google.com").equals("")) {
        return true;
      }
      return false;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Tests for the visible-password input type set by enableInputVisiblePassword.
   */
  public static boolean isPasswordVisible(EditText editText) {
    return editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
  }

  public static boolean isSubcribedClinic(Context context, PatientDatabase realm, String clinicId) {
    boolean z;
    AppPreferences pref = new AppPreferences();
    // The clinic must exist; a null result would throw at getUser_id.
    Clinic clinic = realm.getClinicsById(clinicId);
    // A clinic owned by another user id counts as subscribed; for the current user, a yearly flag
    // of 1 is enough.
    if (clinic.getUser_id().equals(pref.getUserId())) {
      if (pref.getIsYearlySubscribedUser() == 1) {
        z = true;
      } else {
        Date currentDate = new Date();
        if (clinic.getSubscription_type() == null || !clinic.getSubscription_type().equalsIgnoreCase("2")) {
          return false;
        }
        // prefer the server time when online
        if (context != null && isConnected(context)) {
          currentDate = DateUtils.GetDateFromString(DateUtils.isoDateTimeFormat, ServerTimeTask.utcTime);
        }
        Calendar cal = Calendar.getInstance();
        // If the server time string did not parse, currentDate is null and cal keeps the device
        // time from getInstance().
        if (currentDate != null) {
          cal.setTime(currentDate);
        }
        // True only when an end date is present, is not "Lifetime", and DateUtils.isAfterToday
        // returns false for it against cal; a null or "Lifetime" end date gives false.
        z = !(clinic.getSubscription_end_date() == null || clinic.getSubscription_end_date().equals("Lifetime") || DateUtils.isAfterToday(clinic.getSubscription_end_date(), cal));
      }
    } else {
      z = true;
    }
    return z;
  }

  public static void launchIntent(Context context, Class clazz) {
    Intent lIntent = new Intent(context, clazz);
    // FLAG_ACTIVITY_NEW_TASK lets this start an activity from a non-activity context.
    lIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(lIntent);
  }

  public static void setCornerRadius(View view, int color) {
    // The background resource must inflate to a GradientDrawable or the cast below throws; the
    // color replaces its fill.
    view.setBackgroundResource(R.drawable.bg_common_corner_radius);
    ((GradientDrawable) view.getBackground()).setColor(color);
  }

  public static Typeface setCustomFont(Context context, String strPath) {
    // strPath is relative to the assets folder; a missing font makes createFromAsset throw.
    return Typeface.createFromAsset(context.getAssets(), strPath);
  }

  /**
   * The height is estimated from the first item for two columns, e.g. 5 items gives row height × 3
   * and 4 items row height × 2 ((size + 1) / 2). An empty adapter is left as it is.
   */
  public static void setDynamicGridviewHeight(GridView gridView) {
    int totalHeight = 0;
    ListAdapter listAdapter = gridView.getAdapter();
    if (listAdapter != null) {
      int listSize = listAdapter.getCount();
      if (listSize == 0) {
        return;
      }
      View listItem = listAdapter.getView(0, null, gridView);
      // Passing 0 for both specs measures unspecified, so the item reports its preferred height.
      listItem.measure(0, 0);
      // One or two items fit one row, so the single item height is used.
      if (listSize > 2) {
        totalHeight = listItem.getMeasuredHeight() * ((listSize + 1) / 2);
      } else {
        totalHeight = listItem.getMeasuredHeight();
      }
      ViewGroup.LayoutParams params = gridView.getLayoutParams();
      params.height = totalHeight;
      gridView.setLayoutParams(params);
    }
  }

  /**
   * Sets the list height to the sum of all rows so that the list shows every row at once. Every
   * row is built with getView and a null convertView and measured unspecified. Example: 3 rows of
   * 50 px give 3 × 60 = 180, plus 20 is 200, plus the count 3 is 203. A null adapter leaves the
   * list as it is.
   */
  public static void setListViewHeightBasedOnChildren(ListView listView) {
    ListAdapter listAdapter = listView.getAdapter();
    if (listAdapter != null) {
      int totalHeight = 0;
      for (int i = 0; i < listAdapter.getCount(); i++) {
        View listItem = listAdapter.getView(i, null, listView);
        listItem.measure(0, 0);
        totalHeight += listItem.getMeasuredHeight() + 10;
      }
      int totalHeight2 = totalHeight + 20;
      ViewGroup.LayoutParams params = listView.getLayoutParams();
      params.height = listAdapter.getCount() + totalHeight2;
      listView.setLayoutParams(params);
      listView.requestLayout();
    }
  }

  public static void showSoftKeyboard(View view, Context context) {
    // The keyboard is requested only if the view accepted focus; SHOW_IMPLICIT asks for it without
    // forcing it.
    if (view.requestFocus()) {
      ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  /**
   * Exceptions are logged so a toast shown from a bad context or thread does not crash the app.
   */
  public static void showToast(Context context, String msg) {
    try {
      Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    } catch (Exception e) {
      Logger.e(TAG, "showToast Exception : " + e.toString());
    }
  }
}
