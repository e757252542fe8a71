/*
 * Static helpers for Android screens. They convert between JSON and string maps with Jackson,
 * check email format, convert dp and pixels, and size list and grid views to their content. They
 * also show or hide the keyboard, switch password icons, check connectivity, show alert dialogs
 * and build ids from random digits or timestamps. The two static dialog fields are the only shared
 * state: alertOffline and alertServerNotConnected each keep one dialog so a second copy is not
 * stacked while the first is showing. isSubcribedClinic reads the clinic from DatabaseHelper and,
 * when online, takes the current time from TimeFetchTask.serverTime.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selmerex.mrpatient.R;

import app.util4.CommonUtils;
import app.realm.migration.DatabaseHelper;
import app.realm.model.Clinic;
import androidx.appcompat.app.AlertDialog;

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

public class AppUtils {
    public static final String LOG_TAG = "Utility";
    /**
     * Last dialog shown by alertOffline; it is replaced only when it is null or no longer showing.
     */
    private static AlertDialog offlineAlert;
    /**
     * Last dialog shown by alertServerNotConnected, kept under the same rule as offlineAlert.
     */
    private static AlertDialog serverAlert;

    public static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
            "\\@" +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
            "(" +
            "\\." +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
            ")+");

    /**
     * Returns an empty map for null, empty or unparsable input. Jackson's parse and mapping errors
     * are IOException subclasses, so a JSON object whose values are not strings also ends in the
     * catch, and the map stays empty.
     */
    public static Map<String, String> JSONstringtoMap(String JSONarray) {
        Map<String, String> map = new HashMap<String, String>();
        ObjectMapper mapper = new ObjectMapper();
        if (JSONarray != null && !JSONarray.equals("")) {
            try {
                map = mapper.readValue(JSONarray, new TypeReference<Map<String, String>>() {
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
    public static String MaptoJSONstring(Map<String, String> maps) {
        String JSONstring = null;
        ObjectMapper mapperObj = new ObjectMapper();
        try {
            JSONstring = mapperObj.writeValueAsString(maps);

            System.out.println(JSONstring);

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return JSONstring;

    }

    /**
     * Shared display options for the image loader. Images are cached in memory and on disk and
     * rotated by their EXIF data, and RGB_565 stores 2 bytes per pixel with no alpha channel.
     */
    public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Pattern.matcher throws on a null email, so callers must pass a string.
     */
    public static final boolean checkEmail(String email) {
        return EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * When caseSensitive is false both strings are lowercased, so the match ignores case. When it
     * is true the match is case-sensitive. Neither argument may be null.
     */
    public static boolean containsString(String source,
                                         String subItem,
                                         boolean caseSensitive) {

        if (!caseSensitive) {
            source = source.toLowerCase();
            subItem = subItem.toLowerCase();
        }

        return source.contains(subItem);

    }


    // Maps 1..26 to 'A'..'Z'
    public static String getCharForNumber(int i) {
        // 64 is added because 'A' is code 65. So 1 gives 'A', 26 gives 'Z', and 0, negatives or
        // values above 26 give null.
        return i > 0 && i < 27 ? String.valueOf((char) (i + 64)) : null;
    }

    /**
     * Multiplies by the screen density; for example 16 dp at density 2.0 gives 32 px.
     */
    public static float getDptoPix(Context ctx, float dp) {

        float density = ctx.getResources().getDisplayMetrics().density;

        return dp * density;
    }

    /**
     * Inverse of getDptoPix; for example 48 px at density 3.0 gives 16 dp.
     */
    public static float getPixtoDp(Context ctx, float pixels) {
        float density = ctx.getResources().getDisplayMetrics().density;

        return pixels / density;
    }

    public static int getDeviceHeight(Context mContext) {

        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDeviceWidth(Context mContext) {

        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Only the first item is measured, so every row is taken to be that tall. Nothing changes when
     * the adapter is null or empty.
     */
    public static void setDynamicGridviewHeight(GridView gridview) {
        ListAdapter listadp = gridview.getAdapter();
        if (listadp != null && listadp.getCount() > 0) {
            int totalHeight = 0;
            // Two items per row, measured from the first item
            View listItem = listadp.getView(0, null, gridview);
            // A measure spec of 0 is UNSPECIFIED, so the item reports its natural height without a
            // parent limit.
            listItem.measure(0, 0);
            // Rows are (count + 1)/2 when count > 2, else 1. For example 5 items give 3 rows, 4
            // items give 2, and 2 items give 1.
            int totalHeightCount = listadp.getCount() > 2 ? (listadp.getCount() + 1) / 2 : 1;
            totalHeight = listItem.getMeasuredHeight() * totalHeightCount;

            ViewGroup.LayoutParams params = gridview.getLayoutParams();
            params.height = totalHeight;
            gridview.setLayoutParams(params);
        }
    }

    /**
     * Every item is measured and 10 px is added per item, then 20 px once, then 1 px per item. For
     * example, 3 items of 50 px give 3 × 60 + 20 + 3 = 203. An empty adapter still sets the height
     * to 20.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listadp = listView.getAdapter();
        if (listadp != null) {
            int totalHeight = 0;
            for (int i = 0; i < listadp.getCount(); i++) {
                View listItem = listadp.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight() + 10;

            }
            totalHeight += 20;

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight
                    + (listadp.getCount());
            listView.setLayoutParams(params);
            listView.requestLayout();

        }
    }

    /**
     * Reads the platform's ANDROID_ID string for this device and user.
     */
    public static String getDeviceTokenId(Context mContext) {
        String deviceId = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return deviceId;
    }

    /**
     * Reports only the state of the active network, which may be connecting rather than connected;
     * it sends nothing to a remote host as isInternetAccessible does. Returns false when there is
     * no active network.
     */
    public static boolean isConnected(Context ctx) {
        ConnectivityManager mgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mgr.getActiveNetworkInfo();
        if (info == null)
            return false;
        return info.isConnectedOrConnecting();
    }

    /**
     * The context must be an Activity. Nothing happens when no view has focus.
     */
    @SuppressLint("WrongConstant")
    public static void hideKeyboard(Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focus = ((Activity) mContext).getWindow().getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(),
                    0);
        }

    }

    /**
     * Same result as hideKeyboard, but the focused view is read through Activity.getCurrentFocus.
     * The context must also be an Activity.
     */
    public static void hideKeyboard1(Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = ((Activity) mContext).getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view
                    .getWindowToken(), 0);
        }
    }

    /**
     * The keyboard is asked for only when the view accepts focus; SHOW_IMPLICIT means the request
     * was not made directly by the user.
     */
    public static void showSoftKeyboard(View view, Context ctx) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Colors the whole string from index 0 to its length. A null color throws when it is unboxed
     * to int.
     */
    public static SpannableString getSpannableString(final String data, Integer color) {
        SpannableString spanString = new SpannableString(data);
        spanString.setSpan(new ForegroundColorSpan(color), 0, data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * The result lies in 100000000..999999999, so it is always 9 digits long. A new Random on each
     * call gives no uniqueness guarantee.
     */
    public static String getRandonPatientId() {
        //max value 900 million, so the sum stays under 1 billion
        int max = 900000000;
        Random rand = new Random();

        //generates a random int from 0 to max - 1. I add 100000000 to make sure we are at the minimum of a 9 digit number
        int EightDigitId = 100000000 + rand.nextInt(max);

        StringBuffer sb = new StringBuffer();
        sb.append(EightDigitId);

        return sb.toString();
    }

    /**
     * True only when the input type equals TEXT plus VISIBLE_PASSWORD exactly; any extra flag,
     * such as multi-line, makes it false.
     */
    public static boolean isPasswordVisible(EditText mPassword) {

        return (mPassword.getInputType() == (InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
    }

    /**
     * Passes the hidden-password input type and the hide icon to CommonUtils.getToggleIcon, then
     * places the drawable it returns at the left of the button.
     */
    public static void enableInputHiddenPassword(final Context context, final EditText etText, Button btnShowHide) {

        Drawable drawabale = CommonUtils.getToggleIcon(etText,
                InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD, context, R.drawable.pwd_hide_icon);
        btnShowHide.setCompoundDrawablesWithIntrinsicBounds(drawabale, null, null, null);
    }

    /**
     * Mirror of enableInputHiddenPassword with the visible-password type and the show icon.
     */
    public static void enableInputVisiblePassword(final Context context, final EditText etText, Button btnShowHide) {

        Drawable drawabale = CommonUtils.getToggleIcon(etText,
                InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, context, R.drawable.pwd_show_icon);
        btnShowHide.setCompoundDrawablesWithIntrinsicBounds(drawabale, null, null, null);
    }

    public static Spanned formatHtml(String str) {
        return Html.fromHtml(str);
    }

    /**
     * Does blocking network I/O. On Android it must run off the main thread, otherwise the
     * platform throws and the catch returns false. The connect and read timeouts are 1.5 s each,
     * and only HTTP 200 counts as reachable.
     */
    public static boolean isInternetAccessible(Context context) {
        HttpURLConnection connection = null;
        try {
            // Opens a plain HTTP request to a public web host. The "Connection: close" header
            // keeps the socket from being reused.
            connection = (HttpURLConnection) new URL("http://www.google.com").openConnection();
            connection.setRequestProperty("User-Agent", "Test");
            connection.setRequestProperty("Connection", "close");
            connection.setConnectTimeout(1500);
            connection.setReadTimeout(1500);
            connection.connect();
            return connection.getResponseCode() == 200;
        } catch (IOException e) {
            Log.e("LOG_TAG", "Couldn't check internet connection", e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Builds a plain-text reminder in which phone appears twice, once in the details and once in
     * the closing line. Null arguments are written as "null" by string concatenation.
     */
    public static String getEmailTemplate(String toUser,
                                          String date,
                                          String what,
                                          String when,
                                          String address,
                                          String phone,
                                          String fromUser) {

        StringBuilder sb = new StringBuilder();
        sb.append("Dear " + toUser + " , \n");
        sb.append("This is a gentle reminder that you have an appointment with us on ");
        sb.append(date + ".\n\n");
        sb.append(" What: ");
        sb.append(what + "\n");
        sb.append(" When: ");
        sb.append(when + "\n");
        sb.append(" Address: ");
        sb.append(address + "\n");
        sb.append(" Phone: ");
        sb.append(phone + "\n\n");
        sb.append("If ever you wish to make any changes to your appointment, please call us at " + phone + " during business hours.\n");
        sb.append("We look forward to seeing you.\n\n");
        sb.append("Best regards,\n");
        sb.append(fromUser + "\n");
        return sb.toString();
    }

    public static Typeface setCustomFont(final Context Mcontext, String fontName) {

        return Typeface.createFromAsset(Mcontext.getAssets(), fontName);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such as an
     * application or service.
     */
    public static void launchIntent( Context ctx,Class c){
        Intent i = new Intent(ctx,c);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);

    }

    /**
     * MMM gives the month abbreviation in the default locale, so the text depends on the device
     * language.
     */
    public static String getCurrentdDate() {
        SimpleDateFormat format = new SimpleDateFormat("MMM-dd-yyyy");
        return DateUtils.GetStringFromDate(format, new Date());
    }

    /**
     * Returns true at once unless the current user owns the clinic and is not a yearly subscriber.
     * For that owner, a null subscription type or any type other than "2" gives false. For type
     * "2", a null end date, "Lifetime", or an end date after the reference day gives false, and
     * otherwise true.
     */
    public static boolean isSubcribedClinic(Context context, DatabaseHelper mDatabase, String clinicId) {
        UserSession userSession = new UserSession();
        // The clinic must exist, because its user id is read without a null check.
        Clinic clinic = mDatabase.getClinicsById(clinicId);
        // Only the clinic owner without a yearly subscription is checked further
        if (!(clinic.getUser_id().equals(userSession.getUserId()) && !(userSession.getIsYearlySubscribedUser() == 1))) {
            return true;
        }
        Date today = new Date();
        if (clinic.getSubscription_type() != null) {
            if (clinic.getSubscription_type().equalsIgnoreCase("2")) {
                Calendar cal = Calendar.getInstance();
                if (context != null && AppUtils.isConnected(context)) {
                    // When online, server time parsed in ISO format replaces device time. If the
                    // parse yields null, the Calendar keeps the device's current time.
                    today = DateUtils.GetDateFromString(DateUtils.isoDateTimeFormat, TimeFetchTask.serverTime);
                }
                if (today != null) {
                    cal.setTime(today);
                }
                if (clinic.getSubscription_end_date() == null ||
                        (clinic.getSubscription_end_date().equals("Lifetime") ||
                                DateUtils.isAfterToday(clinic.getSubscription_end_date(), cal))) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public static void onAlertClick(DialogInterface dialog, int which) {

    }

    /**
     * A null title or message is left off the dialog. The OK handler is empty, so the button only
     * closes the dialog. The dialog is shown before it is returned, so callers can check isShowing
     * later.
     */
    public static AlertDialog alert(Context mContext, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        if (title != null) {
            builder.setTitle(title);
        }
        if (msg != null) {
            builder.setMessage(msg);
        }

        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).create();

        AlertDialog alert = builder.create();
        alert.show();
        return alert;
    }

    /**
     * Uses the server-connection string as the title and the internet-connection string as the
     * message.
     */
    public static void alertOffline(Context context) {
        if (AppUtils.offlineAlert == null ||
                (AppUtils.offlineAlert != null && !AppUtils.offlineAlert.isShowing())) {
            AppUtils.offlineAlert = AppUtils.alert(context,
                    context.getString(R.string.msg_server_connection),
                    context.getString(R.string.msg_internet_connection));
        }
    }

    /**
     * Uses the connectivity-problem string as the title and the server-connection string as the
     * message.
     */
    public static void alertServerNotConnected(Context context) {
        if (AppUtils.serverAlert == null ||
                (AppUtils.serverAlert != null && !AppUtils.serverAlert.isShowing())) {
            AppUtils.serverAlert = AppUtils.alert(context,
                    context.getString(R.string.connectivity_problem),
                    context.getString(R.string.msg_server_connection));
        }
    }

    /**
     * Toast creation throws when called from a thread without a Looper; the exception is logged
     * instead of crashing the caller.
     */
    public static void showToast(Context context, String msg) {
        try {
            Toast.makeText(context, msg,
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Logger.e(LOG_TAG, "showToast Exception : " + e.toString());
        }
    }

    /**
     * The background resource must inflate to a GradientDrawable, such as a shape, or the cast
     * throws. Only its fill color is changed, so the corner radius from the resource stays.
     */
    public static void setCornerRadius(View v, int color) {
        v.setBackgroundResource(R.drawable.bg_common_corner_radius);

        GradientDrawable bgDrawable = (GradientDrawable)v.getBackground();
        bgDrawable.setColor(color);
    }

    /**
     * "CL" followed by 14 digits once the dashes are removed. "HH" is 24-hour time, so morning and
     * afternoon times of the same day give different ids.
     */
    public static String getClinicId() {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return CommonUtils.prefixedBuilder("CL").append(DateUtils.GetStringFromDate(df, new Date()).replace("-",
                "")).toString();
    }

    /**
     * Same layout as getClinicId with "US" in place of "CL". Two calls in the same second return
     * the same id.
     */
    public static String getRegisterId() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

        return CommonUtils.prefixedBuilder("US").append(DateUtils.GetStringFromDate(df, new Date()).replace("-", "")).
                toString();
    }

    /**
     * Resolves the host name with DNS and returns true when that succeeds. Any exception gives
     * false, including a failed lookup or a network call made on the main thread.
     */
    public static boolean isInternetAvailable() {
        try {
            final InetAddress address = InetAddress.getByName("www.google.com");

            return !address.equals("");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds 9 random digits followed by a 14-digit yyyyMMddHHmmss timestamp, giving 23
     * characters. The timestamp orders ids by second, and the digits make ids from the same second
     * differ.
     */
    public static String getProfileUniqueId(){

        Random rand = new Random();
        StringBuilder sb = new StringBuilder();
        String NUMBERS = "0123456789";

        for (int i = 0; i < 9; i++) {
            char character = NUMBERS.charAt(rand.nextInt(NUMBERS.length()));
            sb.append(character);
        }

        Calendar cal =  Calendar.getInstance();
        // The random part is copied before the timestamp is appended, so the log can show both
        // parts and the final id separately.
        String randChar = sb.toString();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = format.format(cal.getTime());
        sb.append(date);
        Logger.e("Random after", new StringBuilder().append("random=").append(randChar).append(" ," +
                "date=").append(date).append("final=").append(sb.toString()).toString());

        return sb.toString();
    }
}
