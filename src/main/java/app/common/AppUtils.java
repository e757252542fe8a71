package app.common;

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

import app.clinic.data.Clinic;
import app.db.migration.DatabaseHelper;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    public static final String TAG = "Utility";
    /**
     * Email Pattern.
     */
    public static final Pattern EMAIL_PATTERN = Pattern
            .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    private static AlertDialog offlineDialog;
    private static AlertDialog serverDialog;
    public static  DisplayImageOptions imageOptions=new DisplayImageOptions.Builder().
            cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    public static Map<String,String> JSONstringtoMap(String mapString){
        HashMap<String, String> myMap = new HashMap<String, String>();
        // Null or empty input gives an empty, modifiable map without calling the parser.
        if(mapString!=null&&!mapString.equals("")){
            try {
                Map<String, String> parsedMap = new ObjectMapper().readValue(mapString, new TypeReference<Map<String, String>>(){});
                System.out.println(parsedMap);
                return parsedMap;
            } catch (IOException e) {
                e.printStackTrace();
                // Malformed JSON is logged and turned into an empty map, so callers cannot tell it
                // apart from empty input.
                return myMap;
            }
        }else{
            return myMap;
        }
    }

    public static String MaptoJSONstring(Map<String,String> map){
        String mapString = null;

        try {
            // On a serialization failure the method returns null rather than throwing.
            mapString = new ObjectMapper().writeValueAsString(map);

            System.out.println(mapString);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return mapString;
    }

    @SuppressLint("WrongConstant")
    public static void hideKeyboard(Context activity)
    {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing if the window has no focused view, as hideKeyboard1 does.
        View focusedView = ((Activity) activity).getWindow().getCurrentFocus();
        if (focusedView != null)
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    public static void hideKeyboard1(Context activity)
    {
        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        // The context must be an Activity, or this cast fails.
        View focusedView = ((Activity) activity).getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Display alert.
     *
     * @param context the context
     * @param title the title
     * @param message the message
     * @return the alert dialog
     */
    public static AlertDialog alert(final Context context, final String title, final String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null)
            builder.setTitle(title);
        if (message != null)
            builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }).create();
        AlertDialog alert = builder.create();
        alert.show();
        return alert;
    }
    public static void alertOffline(Context context){
        // A new dialog is shown only when none exists or the last one was closed, so repeated
        // failures do not stack up dialogs.
        if(offlineDialog == null || !offlineDialog.isShowing())
            offlineDialog = alert(context, context.getString(R.string.msg_server_connection),
                    context.getString(R.string.msg_internet_connection));
    }
    public static void alertServerNotConnected(Context context){
        // Follows the same rule as alertOffline, with its own dialog field, so the two alerts do
        // not block each other.
        if(serverDialog == null || !serverDialog.isShowing())
            serverDialog = alert(context, context.getString(R.string.connectivity_problem),
                    context.getString(R.string.msg_server_connection));
    }
    /**
     * <p>Performs case sensitive and case insensitive search.</p>
     *
     * @param source Original String.
     * @param subItem To be compared String.
     * @param caseSensitive boolean to enable the feature.
     * @return boolean to show the result.
     */
    public static boolean containsString(String source, String subItem,
                                         boolean caseSensitive) {
        if (!caseSensitive) {
            // Lowercasing uses the default locale; both strings must be non-null.
            source = source.toLowerCase();
            subItem = subItem.toLowerCase();
        }
        return source.contains(subItem);
    }
    /**
     * Show/hide password
     *
     * @param mEditText Concerned EditeText.
     * @param mButton Concerned Button.
     */
    public static void enableInputHiddenPassword(final Context context,
                                                 final EditText mEditText, final Button mButton) {
        // The password variation masks the characters.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mButton.setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(R.drawable.profile), null, null, null);

    }

    public static void enableInputVisiblePassword(final Context context,
                                                  final EditText mEditText, final Button mButton) {
        // isPasswordVisible tests for this same value.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        mButton.setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(R.drawable.pwd_hideicon), null, null, null);

    }

    public static Spanned formatHtml(String hTmlString){
        return Html.fromHtml(hTmlString);
    }
    /**
     * <p>Checks whether the email is valid or not</p>.
     *
     * @param email for which the validation has to be checked.
     * @return if email is valid.
     */
    public static final boolean checkEmail(final String email) {
        // The whole string must match the pattern; a null email throws.
        Matcher matcher = EMAIL_PATTERN.matcher(email);
        return matcher.matches();
    }
    /**
     * This method provides spannable string.
     *
     * @param countOfItems the text to be colored.
     * @param color Color value that is adjustable.
     * @return instance of SpannableString.
     */
    public static SpannableString getSpannableString(final String countOfItems,
                                                     final Integer color) {
        SpannableString spannable = new SpannableString(countOfItems);
        spannable.setSpan(new ForegroundColorSpan(color), 0, countOfItems.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
    public static String getCurrentdDate() {

        SimpleDateFormat format = new SimpleDateFormat(
                "MMM-dd-yyyy");
        String strDate = DateUtils.GetStringFromDate(format,
                new Date());
        return strDate;
    }

    public static String getClinicId() {

        // "HH" is the 24-hour clock, so times twelve hours apart give different ids. Ids are
        // unique only to the second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String strDate = DateUtils.GetStringFromDate(format, new Date());
        // With dashes removed, 2024-03-05-02-07-09 turns into "20240305020709", and the result is
        // "CL20240305020709".
        strDate = strDate.replace("-", "");
        StringBuffer buffer = new StringBuffer();
        buffer.append("CL");
        buffer.append(strDate);
        return buffer.toString();
    }

    public static String getRegisterId() {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String strDate = DateUtils.GetStringFromDate(format, new Date());
        strDate = strDate.replace("-", "");
        StringBuffer buffer = new StringBuffer();
        // Built the same way as getClinicId, with the prefix "US" in place of "CL".
        buffer.append("US");
        buffer.append(strDate);
        return buffer.toString();
    }

    public static String getRandonPatientId() {
        Random rnd = new Random();
        // nextInt gives 0 to 899999999, so the value ranges from 100000000 to 999999999, always
        // 9 digits.
        long number = rnd.nextInt(900000000) + 100000000L;
        return String.valueOf(number);
    }

    public static String getProfileUniqueId() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        String numbers = "0123456789";
        String uniqueId;
        // Nine random digits, each from 0 to 9, so leading zeros are kept.
        for (int i = 0; i < 9; i++) {
            sb.append(numbers.charAt(random.nextInt(numbers.length())));
        }
        Calendar mCalendar = Calendar.getInstance();
        String randomString = sb.toString();
        // Here "HH" is the 24-hour clock, as in the ids above.
        String dateString = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(mCalendar.getTime());


        // Appends to sb itself, giving 9 random digits followed by 14 date digits, 23 characters
        // in all.
        uniqueId = sb.append(dateString).toString();
        AppLogger.e("Random after", "random=" + randomString + " ,date=" + dateString + "final=" + uniqueId);
        return uniqueId;
    }

    /**
     * <p>checks if the password is visible is being shown or not.</p>.
     *
     * @param mEditText input type is to be checked.
     * @return if password is visible or not.
     */
    public static boolean isPasswordVisible(EditText mEditText) {
        int inputType = mEditText.getInputType();
        // Only the exact value written by enableInputVisiblePassword counts as visible; any other
        // flags present make this false.
        if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            return true;
        }
        return false;
    }
    public static void launchIntent(final Context context, final Class cl) {
        Intent intent = new Intent(context, cl);
        // NEW_TASK is needed when the context is not an Activity, for example the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Sets the rounded-corner background and fills it with the given color.
     *
     * @param targetView view whose background is set.
     * @param colorValue fill color of the background.
     */
    public static void setCornerRadius(final View targetView,
                                       final int colorValue) {
            targetView.setBackgroundResource(R.drawable.bg_common_corner_radius);
        // The cast assumes the drawable resource inflates to a GradientDrawable. Setting the
        // resource first means the color goes on this view's background.
        GradientDrawable drawable = (GradientDrawable) targetView
                .getBackground();
        drawable.setColor(colorValue);
    }

    /**
     * Sets custom font.
     *
     * @param context the context
     * @param fontName name of the font.
     * @return instance of Typeface
     */
    public static Typeface setCustomFont(Context context,final String fontName) {
        return Typeface.createFromAsset(context.getAssets(), fontName);
    }

    /**
     * This method calculates the height of the GridView on the basis of the items.
     *
     * @param listView that has to show full height.
     */
    public static void setDynamicGridviewHeight(GridView listView) {
        android.widget.ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int items = listAdapter.getCount();
        if (items == 0) {
            return;
        }
        // Only the first item is measured, and every row is assumed to be that height.
        View view = listAdapter.getView(0, null, listView);
        view.measure(0, 0);
        int subViewHeight = view.getMeasuredHeight();
        int rows = 1;
        if (items > 2) {
            // This assumes two columns. The division is integer, so 5 items give (5+1)/2 = 3 rows
            // and 4 items give 2 rows.
            rows = (items + 1) / 2;
        }
        int totalHeight = subViewHeight * rows;

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    /**
     * This method calculates the heightof the ListView on the basis of the items.
     *
     * @param listView that has to show full height.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        android.widget.ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            // Each item adds 10 px on top of its own height, apart from the 20 px total added
            // below.
            totalHeight += listItem.getMeasuredHeight() + 10;
        }
        totalHeight += 10 * 2;
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One more pixel per item is added, for the dividers.
        params.height = totalHeight + listAdapter.getCount();
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Sets the keyboard on the basis of the there is focus or not.
     *
     * @param mView object
     */
    public static void showSoftKeyboard(View mView, Context context) {
        if (mView.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mView, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    /**
     * Show toast with given message.
     *
     * @param context Context
     * @param msg String
     */
    public static void showToast(Context context, String msg) {
        try {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            AppLogger.e(TAG, "showToast Exception : " + e.toString());
        }
    }
    /**
     * Checks for internet connectivity.
     *
     * @param context Context
     * @return boolean.
     */
    public static boolean isInternetAccessible(Context context) {
        HttpURLConnection urlc = null;
        try {
            urlc = (HttpURLConnection) (new URL("http://www.google.com")
                    .openConnection());

            urlc.setRequestProperty("User-Agent", "Test");
            urlc.setRequestProperty("Connection", "close");
            // Both the connect and the read steps have a timeout. This does network
            // I/O, so it must not run on the main thread.
            urlc.setConnectTimeout(1500);
            urlc.setReadTimeout(1500);
            urlc.connect();
            return (urlc.getResponseCode() == 200);
        } catch (IOException e) {
            Log.e("LOG_TAG", "Couldn't check internet connection", e);
            return false;
        } finally {
            if (urlc != null)
                urlc.disconnect();
        }
    }

    /**
     * get char for number. eg 1=A, 2=B
     *
     * @param i
     * @return String
     */
    public static String getCharForNumber(int i) {
        // 65 is 'A', so 1 gives "A" and 26 gives "Z". Anything outside 1 to 26 returns null.
        return i > 0 && i < 27 ? String.valueOf((char)(i + 65 - 1)) : null;
    }
    public static boolean isInternetAvailable(){
        try {
            InetAddress ipAddr = InetAddress.getByName("www.google.com");
            return !ipAddr.equals("");
        } catch (Exception e) {
            return false;
        }
    }
    public static boolean isConnected(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Gets the device width.
     *
     * @param context Context
     * @return int
     */
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Gets the device height.
     *
     * @param context Context
     * @return int
     */
    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDptoPix(Context context, float dp) {
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        float pixels = (dp * scale);
        return pixels;
    }

    public static float getPixtoDp(Context context, float px) {// Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        // Convert the pix to dps, based on density scale
        float dp = (px / scale);
        return dp;
    }

    /**
     * Gets the device's Android ID.
     *
     * @param context Context
     * @return String
     */
    public static String getDeviceTokenId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static boolean isSubcribedClinic(Context context,DatabaseHelper databaseHelper,String clinicId){
        PreferenceStore preferenceStore = new PreferenceStore();
        Clinic clinicObj = databaseHelper.getClinicsById(clinicId);
        // Throws if no clinic has this id. A clinic owned by another user, or any clinic when the
        // user has the yearly flag, counts as subscribed.
        if(clinicObj.getUser_id().equals(preferenceStore.getUserId())
                && preferenceStore.getIsYearlySubscribedUser()!=1) {
            Date date = new Date();
            if(clinicObj.getSubscription_type()!=null && clinicObj.getSubscription_type().equalsIgnoreCase("2")) {
                // Server time is used only when online. If parsing it gives null, the device clock
                // is kept.
                if(context!=null && isConnected(context)) {
                    date = DateUtils.GetDateFromString(DateUtils.ISO_DATE_TIME_FORMAT, TimeSyncTask.serverTime);
                }
                Calendar today = Calendar.getInstance();
                if(date!=null){
                    today.setTime(date);
                }
                // For type "2", the clinic is subscribed only when the end date is set, is not
                // "Lifetime", and is not after the reference day. Otherwise it falls through to
                // false.
                if (clinicObj.getSubscription_end_date() != null && !clinicObj.getSubscription_end_date().equals("Lifetime") && !DateUtils.isAfterToday(clinicObj.getSubscription_end_date(), today)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static String getEmailTemplate(String patient_name,String appointmentDate,String what,String when,String address,String phone,String clinicName) {
        StringBuilder messageText = new StringBuilder();
        messageText.append("Dear " + patient_name + " , \n");
        messageText.append("This is a gentle reminder that you have an appointment with us on ");
        messageText.append(appointmentDate + ".");
        messageText.append("\n\n");
        messageText.append(" What: ");
        messageText.append(what);
        messageText.append("\n");
        messageText.append(" When: ");
        messageText.append(when);
        messageText.append("\n");
        messageText.append(" Address: ");
        messageText.append(address);
        messageText.append("\n");
        messageText.append(" Phone: ");
        messageText.append(phone);
        messageText.append("\n\n");
        messageText.append("If ever you wish to make any changes to your appointment, please call us at ");
        // The phone number appears twice, in the details and in the closing line.
        messageText.append(phone);
        messageText.append(" during business hours.");
        messageText.append("\n");
        messageText.append("We look forward to seeing you.");
        messageText.append("\n\n");
        messageText.append("Best regards,");
        messageText.append("\n");
        messageText.append(clinicName + "\n");
        return messageText.toString();
    }
    public static void dismissClick(DialogInterface dialog, int id) {
    }
}
