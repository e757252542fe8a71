/*
 * Parses, formats and compares dates for the app. It pairs shared formatter fields with helpers
 * that catch failures, log them, and return null or an empty string. UTC timestamps use a pattern
 * with a literal 'Z'. Day comparisons strip the time of day by formatting today to "MMM dd, yyyy"
 * and parsing it back.
 */
package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Uses the device's default locale, so month and day names in these patterns follow the device
     * language.
     */
    public static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat dayMonthYearFormat = new SimpleDateFormat(
            "dd-MM-yyyy", Locale.getDefault());
    public static final SimpleDateFormat longDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    public static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MMM dd, yyyy  hh : mm aa", Locale.getDefault());
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
    /**
     * Fixed to Locale.US so English day and month names, as in Date.toString output, parse on any
     * device.
     */
    public static final SimpleDateFormat realmDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
    public static final String dateTag = Date.class.getSimpleName();
    public static final SimpleDateFormat localeDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Returns null only on ParseException; a null value makes parse throw NullPointerException,
     * which is not caught here.
     */
    public static Date GetDateFromString(SimpleDateFormat format, String value) {
        try {
            return format.parse(value);
        } catch (ParseException parseExc) {
            Logger.e(dateTag, "GetDateFromString Exception:" + parseExc.toString());
        }
        return null;
    }

    /**
     * Any exception, including one from a null date, gives null.
     */
    public static String GetStringFromDate(SimpleDateFormat format, Date value) {
        try {
            return format.format(value);
        } catch (Exception exception) {
            Logger.e(dateTag, "GetStringFromDate Exception:" + exception.toString());
        }
        return null;
    }

    /**
     * 'Z' is quoted as a literal, so the string is read in the default time zone, not UTC. For
     * example, "…T07:34:20.000Z" becomes 07:34 local time. Returns null when parsing fails.
     */
    public static Date StringDateToDate(String StrDate) {
        Date dateToReturn = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        try {
            dateToReturn = (Date) dateFormat.parse(StrDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateToReturn;
    }

    /**
     * Returns an empty string when parsing or formatting fails.
     */
    public static String changeDateFormat(SimpleDateFormat oldDateFormat, SimpleDateFormat newDateFormat, String dateStr) {
        try {
            return newDateFormat.format(oldDateFormat.parse(dateStr));
        } catch (Exception exception) {
            Logger.e(dateTag, "changeDateFormat Exception:" + exception.toString());
        }
        return "";
    }

    /**
     * Expects text in the Date.toString layout; returns an empty string when it does not parse.
     */
    public static String getDateFromRealm(String realmDate, SimpleDateFormat dateFormat) {
        String finalDate = "";
        try {
            Date date = realmDateFormat.parse(realmDate);
            finalDate = dateFormat.format(date);

        } catch (Exception ignored) {
            Logger.e("Exception", "Date exception");
        }
        return finalDate;
    }

    /**
     * Gives the current instant moved back one calendar day in the default time zone, formatted in
     * UTC with millisecond precision.
     */
    public static String getLastUpdatedate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // Setting now date and time
        Calendar cal = Calendar.getInstance();
        // The current instant is used as is; the formatter below renders it in UTC.
        cal.setTime(new Date());
        // substract 1 date to current time
        cal.add(Calendar.DATE, -1);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = sdf.format(cal.getTime());
        return time;
    }

    /**
     * The UTC string is parsed back in the default time zone. At UTC+5:30, for example, the
     * returned instant is 5 hours 30 minutes earlier than now; it matches now only on a UTC
     * device.
     */
    public static Date getUTCdatetimeAsDate() {
        return StringDateToDate(getUTCdatetimeAsString());
    }

    public static String getUTCdatetimeAsString() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String utcTime = sdf.format(new Date());
        return utcTime;
    }

    /**
     * Both times parse onto the same base day and both move forward one day, so only clock times
     * are compared. For example, "03:00 PM" against "02:30 PM" gives true. Equal times or a parse
     * failure give false.
     */
    private static Boolean isTimeAfter(String startTime, String endTime) {
        try {
            SimpleDateFormat parser = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            Date date = parser.parse(startTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, 1);
            Date currentDate = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            Date endDated = sdf.parse(endTime);
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(endDated);
            endDate.add(Calendar.DATE, 1);
            if (currentDate.after(endDate.getTime())) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    // Drops the time of day by formatting to a date-only pattern and parsing back
    private static Date truncateToDay(Calendar cal) {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        Date truncatedDate = null;
        String todayStr = format.format(cal.getTime());
        try {
            truncatedDate = format.parse(todayStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return truncatedDate;
    }
    /**
     * Returns null when the text is not in "MMM dd, yyyy" form.
     */
    private static Date parseShortDate(String dateStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        Date dateToReturn=null;
        try {
            dateToReturn = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateToReturn;
    }
    /**
     * Returns true only when the given day is earlier than today; today and later days give false.
     * A string that fails to parse makes after() throw NullPointerException.
     */
    public static boolean isAfterToday(String toTestDateStr) {
        Calendar now = Calendar.getInstance();
        Date today = now.getTime();
        today = DateUtils.truncateToDay(now);
        Date toTestDate = DateUtils.parseShortDate(toTestDateStr);

        if(today.after(toTestDate))
            return true;
        else if(today.equals(toTestDate)){
            return false;
        } else
            return false;
    }
    /**
     * True when the current clock time is later than the given "hh:mm a" time. For example, at
     * 4:15 PM against "03:00 PM" it gives true.
     */
    public static boolean isAfterTime(String toTestTimeStr) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        final Calendar cal = Calendar.getInstance();
        String time = timeFormat.format(cal.getTime());
        return DateUtils.isTimeAfter(time,toTestTimeStr);
    }
    /**
     * Today is cal's day at midnight, and the test value keeps its time of day. Any earlier day
     * gives true; any time on the same day or later gives false.
     */
    public static boolean isAfterToday(String toTestDateStr, Calendar cal) {
        Date today = cal.getTime();
        today = DateUtils.truncateToDay(cal);
        Date toTestDate = DateUtils.GetDateFromString(DateUtils.isoDateTimeFormat, toTestDateStr);

        if(today.after(toTestDate))
            return true;
        else if(today.equals(toTestDate)){
            return false;
        } else
            return false;
    }
    /**
     * Returns true only when the given day is after today; today and earlier days give false.
     */
    public static boolean isGetterToday(String toTestDateStr) {
        Calendar now = Calendar.getInstance();
        Date today = now.getTime();
        today = DateUtils.truncateToDay(now);
        Date toTestDate = DateUtils.parseShortDate(toTestDateStr);

        if(today.before(toTestDate))
            return true;
        else if(today.equals(toTestDate)){
            return false;
        } else
            return false;
    }
}
