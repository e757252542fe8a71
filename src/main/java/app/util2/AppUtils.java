/*
 * Groups static helpers used across the app: Jackson conversion between JSON text and string maps,
 * dialogs and toasts, email and string checks, ID and date strings, screen size and dp/pixel
 * conversion, keyboard control, connectivity checks, a clinic subscription check, and sizing list
 * and grid views to their content. The only mutable state is the two connectivity dialogs, held
 * statically so a repeat call shows nothing new while one is still on screen, plus one shared set
 * of image display options. Both keyboard-hiding methods cast their context to Activity.
 */
package app.util2;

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
import android.util.DisplayMetrics;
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

import app.clinic.model.Clinic;
import app.common.CommonUtils;
import app.realm.migration2.DatabaseHelper;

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
    /**
     * Log tag used by showToast when a toast cannot be made or shown.
     */
    public final static String TAG = "Utility";
    public final static Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
            + "\\@"
            + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
            + "(" + "\\."
            + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}"
            + ")+");

    /**
     * Last dialog shown by alertOffline, kept so a second call while it is still showing does
     * nothing.
     */
    private static AlertDialog offlineDialog;
    /**
     * The same guard for alertServerNotConnected, held separately so each kind of dialog can
     * appear once at a time.
     */
    private static AlertDialog serverDialog;
    /**
     * Shared image-loader options: images are cached in memory and on disk, EXIF orientation is
     * applied, and bitmaps decode as RGB_565, which uses 2 bytes per pixel and has no alpha.
     */
    public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Parses a JSON object into a string map. Null or empty input returns an empty map rather than
     * null, and on a parse failure the stack trace is printed and the empty map from the start is
     * returned.
     */
    public static Map<String, String> JSONstringtoMap(String response1) {

        Map<String, String> mapfromjson = new HashMap<String, String>();
        if (response1 != null && !response1.equals("")) {
            ObjectMapper mapper = new ObjectMapper();


            try {
                //convert JSON string to Map
                mapfromjson = mapper.readValue(response1, new TypeReference<Map<String, String>>() {
                });
                System.out.println(mapfromjson);

            } catch (IOException e) {
                e.printStackTrace();
            }


        }
        return mapfromjson;
    }

    /**
     * Serializes the map to JSON object text; on a serialization error it prints the trace and
     * returns null, so callers must handle a null result.
     */
    public static String MaptoJSONstring(Map<String, String> map) {
        ObjectMapper mapper = new ObjectMapper();
        String nameAddressLocalJSON = null;
        try {
            nameAddressLocalJSON = mapper.writeValueAsString(map);

            System.out.println(nameAddressLocalJSON);

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return nameAddressLocalJSON;

    }


    /**
     * Common Methods
     **/

    public static void ignoreDialogClick(DialogInterface dialog, int which) {

    }

    /**
     * Builds and shows the dialog at once, returning it so callers can later check isShowing. A
     * null title or message is left out, and the single OK button does nothing beyond the dialog's
     * own dismiss.
     */
    public static AlertDialog alert(Context context, String title,
                                    String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null)
            builder.setTitle(title);
        if (message != null)
            builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ignoreDialogClick(dialog, which);
            }
        }).create();
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Shows the offline message only when no earlier offline dialog exists or the last one was
     * dismissed, so repeated failures show one dialog rather than a stack.
     */
    public static void alertOffline(Context context) {
        if (offlineDialog == null || !offlineDialog.isShowing()) {
            offlineDialog = alert(
                    context,
                    context.getString(R.string.msg_server_connection),
                    context.getString(R.string.msg_internet_connection));
        }
    }

    public static void alertServerNotConnected(Context context) {
        if (serverDialog == null || !serverDialog.isShowing()) {
            serverDialog = alert(context, context.getString(R.string.connectivity_problem),
                    context.getString(R.string.msg_server_connection));
        }
    }

    /**
     * The whole string must match EMAIL_PATTERN, not just a part of it; a null email throws
     * NullPointerException from the matcher.
     */
    public static final boolean checkEmail(String email) {

        return EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * When caseSensitive is false both strings are lowercased first, so "Hello" contains "ELL". A
     * null argument throws, and an empty subItemString always gives true.
     */
    public static boolean containsString(String sourceString,
                                         String subItemString, boolean caseSensitive) {
        if (!caseSensitive) {
            sourceString = sourceString.toLowerCase();
            subItemString = subItemString.toLowerCase();
        }
        return sourceString.contains(subItemString);
    }

    /**
     * Switches the field to masked text and sets the button's left drawable to what
     * CommonUtils.toggleInputType returns for the profile resource.
     */
    public static void enableInputHiddenPassword(Context context,
                                                 EditText input, Button button) {
        // The password variation masks the text.
        Drawable buttonDrawable = CommonUtils.toggleInputType(input, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, context,
                R.drawable.profile);
        button.setCompoundDrawablesWithIntrinsicBounds(buttonDrawable, null,
                null, null);
    }

    /**
     * Counterpart of enableInputHiddenPassword, setting the hide icon on the same left position of
     * the button.
     */
    public static void enableInputVisiblePassword(Context context,
                                                  EditText input, Button button) {
        // The visible-password variation shows the text; isPasswordVisible checks for this value.
        Drawable buttonDrawable = CommonUtils.toggleInputType(input, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, context,
                R.drawable.pwd_hideicon);
        button.setCompoundDrawablesWithIntrinsicBounds(buttonDrawable, null,
                null, null);
    }


    /**
     * Parses simple HTML tags into styled text that a TextView can show.
     */
    public static Spanned formatHtml(String html) {
        return Html.fromHtml(html);
    }

    /**
     * Maps 1 to "A" through 26 to "Z" by offset from character code 65; any other value, including
     * 0 and negatives, gives null. For example 3 gives 65 + 3 - 1 = 67, which is "C".
     */
    public static String getCharForNumber(int i) {
        return i > 0 && i < 27 ? String.valueOf((char) (i + 65 - 1)) : null;
    }

    /**
     * The result is "CL" followed by 14 digits. The hour uses "HH", the 24-hour clock.
     */
    public static String getClinicId() {

        Date current = new Date();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

        String date = DateUtils.GetStringFromDate(formatter, current);

        // Dropping the dashes turns yyyy-MM-dd-HH-mm-ss into yyyyMMddHHmmss, so two calls in the
        // same second give the same ID.
        String timestamp = date.replace("-", "");
        StringBuilder builder = CommonUtils.createStringBuilder("CL");
        builder.append(timestamp);
        return builder.toString();
    }

    /**
     * Returns today's date as month abbreviation, day and year joined by dashes; the month name
     * follows the default locale.
     */
    public static String getCurrentdDate() {
        String date = "";
        Date current = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("MMM-dd-yyyy");
        date = DateUtils.GetStringFromDate(formatter, current);
        return date;
    }

    /**
     * Reads the current display metrics, so the value follows rotation; getDeviceWidth works the
     * same way.
     */
    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns the Settings.Secure ANDROID_ID string, which serves here as the device token.
     */
    public static String getDeviceTokenId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Multiplies by the density scale with no rounding: at density 2.0, 16 dp gives 32.0 px.
     */
    public static float getDptoPix(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float fpixels = metrics.density * dp;
        return (fpixels);
    }

    /**
     * Builds a plain-text appointment reminder. builder holds the greeting; each
     * CommonUtils.appendParts call takes the running text, a value, its line ending, builder and
     * the next label, and returns the text to pass to the next call. Labels follow in order after
     * time, reason, date and address, and the final text is added after the greeting, before the
     * closing.
     */
    public static String getEmailTemplate(String dr_name, String appointment_time, String appointment_reason, String appointment_date, String clinic_address, String clinic_no, String from_name) {
        StringBuilder builder = new StringBuilder();
        builder.append("Dear " + dr_name + " , \n");
        StringBuilder newMailBuild = CommonUtils.createStringBuilder("This is a gentle reminder that you have an appointment with us on ");
        newMailBuild = CommonUtils.appendParts(newMailBuild, appointment_time, ".\n\n", builder, " What: ");
        newMailBuild = CommonUtils.appendParts(newMailBuild, appointment_reason, "\n", builder, " When: ");
        newMailBuild = CommonUtils.appendParts(newMailBuild, appointment_date, "\n", builder, " Address: ");
        newMailBuild = CommonUtils.appendParts(newMailBuild, clinic_address, "\n", builder, " Phone: ");
        // The clinic number is appended once after the Phone label and again inside the call-us
        // sentence.
        String str = CommonUtils.appendParts(newMailBuild, clinic_no, "\n\n", builder, "If ever you wish to make any changes to your appointment, please call us at ").append(clinic_no).append(" during business hours.\n").toString();
        return builder.append(str).append("We look forward to seeing you.\n\n").append("Best regards,\n").append(from_name + "\n").toString();
    }

    /**
     * Inverse of getDptoPix: 48 px at density 3.0 gives 16.0 dp.
     */
    public static float getPixtoDp(Context context, float pixel) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (pixel / metrics.density);
    }

    /**
     * Builds 9 random decimal digits followed by the current time as yyyyMMddHHmmss, giving a
     * 23-digit string; leading zeros are possible in the random part.
     */
    public static String getProfileUniqueId() {
        Random randomGenerator;
        StringBuilder randomStringBuilder;
        char randomChar;
        int i;
        String finalString;
        randomGenerator = new Random();
        randomStringBuilder = new StringBuilder();
        String charset = "0123456789";
        for (i = 0; i < 9; i++) {
            randomChar = charset.charAt(randomGenerator.nextInt(charset.length()));
            randomStringBuilder.append(randomChar);
        }
        Calendar cal1 = Calendar.getInstance();
        final String rand = randomStringBuilder.toString();
        final String datapart = new SimpleDateFormat("yyyyMMddHHmmss").format(cal1.getTime());
        // The timestamp goes into the same builder, which is why rand was captured first to log
        // the digit part alone.
        randomStringBuilder.append(datapart);
        finalString = randomStringBuilder.toString();
        Logger.e("Random after", "random=" + rand + " ,date=" + datapart + "final=" + finalString);


        return finalString;
    }

    /**
     * Returns a random decimal string of exactly 9 digits with no leading zero.
     */
    public static String getRandonPatientId() {
        Random rand = new Random();
        long minimum = 100000000L;
        // nextInt gives a fraction from 0 to 899999999. Adding the minimum gives 100000000 up to
        // 999999999, which is always 9 digits.
        long fraction = rand.nextInt(900000000);
        return String.valueOf(fraction + minimum);
    }

    /**
     * The result is "US" plus 14 digits, in the same 24-hour format as getClinicId.
     */
    public static String getRegisterId() {
        Date current = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String date = DateUtils.GetStringFromDate(formatter, current);
        StringBuilder builder = CommonUtils.createStringBuilder("US");
        builder.append(date.replace("-", ""));
        return builder.toString();
    }

    /**
     * Colors the whole text with tagColor; exclusive on both ends, so text later inserted at
     * either edge is not colored. A null tagColor throws when unboxed.
     */
    public static SpannableString getSpannableString(String text,
                                                     Integer tagColor) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColor = new ForegroundColorSpan(tagColor);
        spannableString.setSpan(foregroundColor, 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @SuppressLint("WrongConstant")
    public static void hideKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The context must be an Activity. Without a focused view this does nothing, as in
        // hideKeyboard1.
        View focusView = ((Activity) context).getWindow().getCurrentFocus();
        if (focusView != null)
            inputManager.hideSoftInputFromWindow(focusView.getWindowToken(),
                    0);
    }

    /**
     * Same as hideKeyboard but takes focus from the Activity itself; a context that is not an
     * Activity throws ClassCastException.
     */
    public static void hideKeyboard1(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        Activity activity = (Activity) context;
        View debugview = activity.getCurrentFocus();
        if (debugview != null)
            inputManager
                    .hideSoftInputFromWindow(debugview.getWindowToken(), 0);
    }


    /**
     * True when the active network is connected or still connecting; this does not prove the
     * internet is reachable, which isInternetAccessible tests. A null active network gives false.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo;
        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null
                && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * This does blocking network I/O, so it must run off the main thread. Connect and read
     * timeouts are 1.5 s each, and any response other than 200 counts as offline.
     */
    public static boolean isInternetAccessible(Context context) {

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL("http://www.google.com").openConnection();
            connection.setRequestProperty("User-Agent", "Test");
            connection.setRequestProperty("Connection", "close");
            connection.setConnectTimeout(1500);
            connection.setReadTimeout(1500);
            connection.connect();
            return (connection.getResponseCode() == 200);
        } catch (IOException e) {
            Log.e("LOG_TAG", "Couldn't check internet connection", e);
            return false;
        } finally {
            // The disconnect runs on every path, including after the return above, so the
            // connection is released even on success.
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Resolves the host name through DNS on the calling thread; any exception, such as an unknown
     * host, gives false.
     */
    public static boolean isInternetAvailable() {
        try {
            InetAddress address = InetAddress.getByName("www.google.com");
            return !address.equals("");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only when the input type equals exactly text class plus visible-password variation; any
     * extra flag, such as multi-line, makes it false.
     */
    public static boolean isPasswordVisible(EditText input) {
        if ((input.getInputType()) == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when the clinic belongs to another user or the yearly flag is 1. For the owner
     * without it, only subscription type "2" can give true: a null or "Lifetime" end date gives
     * false, as does an end date that DateUtils.isAfterToday reports as after the reference date;
     * otherwise true. Any other type gives false.
     */
    public static boolean isSubcribedClinic(Context context, DatabaseHelper mDatabaseHelper, String clinic_id) {
        AppPreferences appPrefs = new AppPreferences();
        Clinic profile = mDatabaseHelper.getClinicsById(clinic_id);
        if (profile.getUser_id().equals(appPrefs.getUserId()) && appPrefs.getIsYearlySubscribedUser() != 1) {

            Date userExpiredDate = new Date();
            if (profile.getSubscription_type() != null && profile.getSubscription_type().equalsIgnoreCase("2")) {
                if (context != null && AppUtils.isConnected(context)) {
                    // Online, the reference date comes from AccurateTimeTask.currentTime in ISO
                    // format; offline it stays the device clock. If parsing yields null, the
                    // calendar below keeps its own current time.
                    userExpiredDate = DateUtils.GetDateFromString(DateUtils.isoDateTimeFormat, AccurateTimeTask.currentTime);

                }


                Calendar expiredTrailedUser = Calendar.getInstance();

                if (userExpiredDate != null)
                    expiredTrailedUser.setTime(userExpiredDate);
                if (profile.getSubscription_end_date() == null || profile.getSubscription_end_date().equals("Lifetime")) {
                    return false;
                } else if (DateUtils.isAfterToday(profile.getSubscription_end_date(), expiredTrailedUser)) {
                    return false;
                }
                return true;
            } else {
                return false;
            }


        }
        return true;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start an activity from a non-Activity context such as the
     * application context; setFlags replaces any other flags.
     */
    public static void launchIntent(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The background resource must inflate to a GradientDrawable or the cast throws; the int
     * argument is passed to setColor as the shape's fill color.
     */
    public static void setCornerRadius(View view, int radius) {
        view.setBackgroundResource(R.drawable.bg_common_corner_radius);
        GradientDrawable shape = (GradientDrawable) view.getBackground();
        shape.setColor(radius);
    }

    /**
     * Loads a font file from the assets folder by path; each call creates a new Typeface, with
     * nothing cached.
     */
    public static Typeface setCustomFont(Context context, String name) {
        Typeface myTypeface;
        myTypeface = Typeface.createFromAsset(context.getAssets(), name);
        return myTypeface;
    }

    /**
     * Does nothing when the grid has no adapter or the adapter is empty.
     */
    public static void setDynamicGridviewHeight(GridView gridview) {
        ListAdapter listAdapter = gridview.getAdapter();
        if (listAdapter != null) {
            int numberOfItems = listAdapter.getCount();
            if (numberOfItems == 0)
                return;

            // Every row is assumed to be as tall as the first item, in two columns. For example, 5
            // items give (5+1)/2 = 3 rows, 4 items give 2, and 2 or fewer items give one row.
            View item = listAdapter.getView(0, null, gridview);
            // Both specs 0 mean UNSPECIFIED, so the item reports its natural size regardless of
            // the grid's width.
            item.measure(0, 0);
            int totalItemsHeight = item.getMeasuredHeight();

            if (numberOfItems > 2) {
                totalItemsHeight *= (numberOfItems + 1) / 2;
            }

            ViewGroup.LayoutParams params = gridview.getLayoutParams();
            params.height = totalItemsHeight;
            gridview.setLayoutParams(params);
        }
    }

    /**
     * Sums every row's natural height plus 10 px each, adds 20, then one more pixel per item. With
     * three 100 px rows: 3 × 110 = 330, plus 20 is 350, plus 3 is 353. Every row is built and
     * measured, so cost grows with item count.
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
            totalHeight += 20;
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listAdapter.getCount());

            listView.setLayoutParams(params);
            listView.requestLayout();
        }

    }

    /**
     * The keyboard is asked for only if the view accepted focus; SHOW_IMPLICIT marks the request
     * as not made explicitly by the user.
     */
    public static void showSoftKeyboard(View mLastView, Context mContext) {

        if (mLastView.requestFocus() == true) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mLastView, InputMethodManager.SHOW_IMPLICIT);
        }

    }

    /**
     * Any exception making or showing the toast is logged under TAG instead of propagating, for
     * example when called from a thread without a Looper.
     */
    public static void showToast(Context context, String msg) {
        try {
            Toast ts = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            ts.show();

        } catch (Exception e) {
            Logger.e(TAG, "showToast Exception : " + e.toString());
        }


    }


}
