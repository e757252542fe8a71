/*
 * Parses, formats and compares dates through SimpleDateFormat, using either the shared static
 * formats or formats built on each call. Most helpers catch errors and return null, an empty
 * string or false, so callers must check the result. The comparison helpers reduce today to
 * midnight by formatting and reparsing it, or they parse 12-hour clock strings, and then compare
 * that with the argument.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat dayMonthYearFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    public static final SimpleDateFormat longDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    public static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MMM dd, yyyy  hh : mm aa", Locale.getDefault());
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
    public static final SimpleDateFormat rawDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
    public static final String dateClassName = Date.class.getSimpleName();
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateTimeLocaleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Returns null when the text does not fit the format. Only ParseException is caught.
     */
    public static Date GetDateFromString(SimpleDateFormat dateFormat, String strDate) {
        Date date = null;
        try {
            date = dateFormat.parse(strDate);
        } catch (ParseException e) {
            AppLogger.e(dateClassName, "GetDateFromString Exception:" + e.toString());
        }
        return date;
    }

    /**
     * Any exception, such as one from a null date, is logged and yields null.
     */
    public static String GetStringFromDate(SimpleDateFormat dateFormat, Date dt) {
        String strDate = null;
        try {
            strDate = dateFormat.format(dt);
        } catch (Exception e) {
            AppLogger.e(dateClassName, "GetStringFromDate Exception:" + e.toString());
        }
        return strDate;
    }

    /**
     * The 'Z' is matched as a literal letter, so the digits are read in the device's default time
     * zone, not UTC. Returns null when parsing fails.
     */
    public static Date StringDateToDate(String StrDate) {
        Date dateToReturn = null;

        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);

        try {
            dateToReturn = dateFormatter.parse(StrDate);
        }catch (ParseException e) {
            e.printStackTrace();
        }
        return dateToReturn;
    }

    /**
     * Both times are parsed onto the same base day and both are moved one day ahead, so only the
     * clock times decide. Returns true only when previousTimeStr is strictly later: "10:30 PM"
     * against "09:15 AM" gives true. Equal times give false, and so does text that fails to parse.
     * AM/PM markers follow the default locale.
     */
    private static Boolean compareClockTimes(String previousTimeStr, String afterTimeStr) {

        try {

            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            Date previousDate = sdf.parse(previousTimeStr);

            Calendar c1 = Calendar.getInstance();
            c1.setTime(previousDate);
            c1.add(Calendar.DATE, 1);

            sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            Date afterDate = sdf.parse(afterTimeStr);

            Calendar c2 = Calendar.getInstance();
            c2.setTime(afterDate);
            c2.add(Calendar.DATE, 1);


            if (c1.getTime().after(c2.getTime())) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    private static Date parseMonthDayYear(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        try {
            return sdf.parse(date);
        } catch (ParseException pe) {
            pe.printStackTrace();
            return null;
        }
    }

    /*Truncate time from java date*/
    private static Date truncateToDate(Calendar cal) {
        // Formatting to the day and parsing back drops the time, giving midnight in the default
        // zone. Returns null if the reparse fails.
        String dateString = (new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())).format(cal.getTime());
        try {
            return (new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())).parse(dateString);
        } catch (ParseException pe) {
            pe.printStackTrace();
            return null;
        }
    }

    /**
     * Any failure, including null input, leaves the result as an empty string.
     */
    public static String changeDateFormat(SimpleDateFormat sourceFormat, SimpleDateFormat outFormat, String date) {

        String result = "";
        try {
            Date newDate = sourceFormat.parse(date);
            result = outFormat.format(newDate);
        } catch (Exception e) {
            AppLogger.e(dateClassName, "changeDateFormat Exception:" + e.toString());
        }
        return result;
    }

    public static String getDateFromRealm(String strDate, SimpleDateFormat outputformat) {
        String date = "";
        try {
            // rawDateFormat matches the layout of Date.toString, read with US month and day names.
            // A mismatch returns an empty string.
            Date date1 = rawDateFormat.parse(strDate);
            date = outputformat.format(date1);
        } catch (Exception e) {
            AppLogger.e("Exception", "Date exception");
        }
        return date;
    }


    @SuppressLint("SimpleDateFormat")
    public static String getLastUpdatedate() {
        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        SimpleDateFormat dateFormatInsert = new SimpleDateFormat(dateFormat);
        // The current instant, moved back one day below and then formatted in UTC.
        Date dateend = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateend);
        cal.add(Calendar.DATE, -1);
        // Setting the zone before format makes the digits UTC, which is what the literal 'Z' in
        // the pattern labels.
        dateFormatInsert.setTimeZone(TimeZone.getTimeZone("UTC"));
        String startdate = dateFormatInsert.format(cal.getTime());
        return startdate;
    }

    /**
     * Formats the current time in UTC and parses it back through StringDateToDate, which reads the
     * digits in the default zone. The returned Date's local fields therefore show the current UTC
     * clock time.
     */
    @SuppressLint("SimpleDateFormat")
    public static Date getUTCdatetimeAsDate() {
        // note: doesn't check for null
        return StringDateToDate(getUTCdatetimeAsString());
    }

    @SuppressLint("SimpleDateFormat")
    public static String getUTCdatetimeAsString() {
        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        SimpleDateFormat dateFormatInsert = new SimpleDateFormat(dateFormat);
        dateFormatInsert.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormatInsert.format(new Date());
    }

    /**
     * True when the current minute is strictly later on the clock than afterTimeStr. At 3:45 PM,
     * "03:00 PM" gives true and "03:45 PM" gives false. Times do not wrap at midnight, so 11:00 PM
     * counts as later than 1:00 AM.
     */
    public static boolean isAfterTime(String afterTimeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        Date c = Calendar.getInstance().getTime();

        String currentTimeStr = sdf.format(c);
        return compareClockTimes(currentTimeStr, afterTimeStr);
    }

    /**
     * True only when the parsed date is before today; today or a later date gives false. The
     * argument must match "MMM dd, yyyy" in the default locale: a parse failure makes otherDate
     * null, and Date.after(null) throws NullPointerException.
     */
    public static boolean isAfterToday(String dateStr) {

        Calendar cal = Calendar.getInstance();
        Date currentDate = cal.getTime();
        currentDate = truncateToDate(cal);

        Date otherDate = parseMonthDayYear(dateStr);

        if (currentDate.after(otherDate)) {
            return true;
        } else {
            if (currentDate.equals(otherDate)) {
                return false;
            }

            return false;
        }
    }

    /**
     * Compares a full timestamp in isoDateTimeFormat with midnight of the given calendar's day, so
     * the timestamp's time matters. Any time on an earlier day gives true, and any time on that
     * day, midnight included, gives false.
     */
    public static boolean isAfterToday(String dateStr, Calendar cal) {
        Date currentDate = cal.getTime();
        currentDate = truncateToDate(cal);

        Date otherDate = GetDateFromString(isoDateTimeFormat, dateStr);

        if (currentDate.after(otherDate)) {
            return true;
        } else if (currentDate.equals(otherDate)) {
            return false;
        } else {
            return false;
        }
    }


    /**
     * The mirror of isAfterToday: true only when the parsed date falls after today, and today
     * gives false. Unparseable text makes Date.before(null) throw NullPointerException.
     */
    public static boolean isGetterToday(String dateStr) {

        Calendar cal = Calendar.getInstance();
        Date currentDate = cal.getTime();
        currentDate = truncateToDate(cal);

        Date otherDate = parseMonthDayYear(dateStr);

        if (currentDate.before(otherDate)) {
            return true;
        } else {
            if (currentDate.equals(otherDate)) {
                return false;
            }

            return false;
        }
    }


}
