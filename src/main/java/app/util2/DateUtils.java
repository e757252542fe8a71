/*
 * Converts between date strings and Date objects, using shared static SimpleDateFormat instances
 * and per-call formats, and compares dates or clock times with the current moment. The parse
 * helpers log failures and return null or an empty string instead of throwing ParseException. The
 * day comparisons reduce today to local midnight through truncateToDate and read the query with
 * parseShortDate or isoDateTimeFormat. The clock-time check goes through isTimeAfter. UTC
 * timestamps come from formatting with the UTC zone and a pattern that ends in a literal Z.
 */
package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * These patterns use the device's default locale, so month names such as those from MMMM
     * follow the current language when formatting and parsing.
     */
    public static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat dayMonthYearFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    public static final SimpleDateFormat monthNameDayYearFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
    public static final SimpleDateFormat shortMonthDayYearFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    public static final SimpleDateFormat shortMonthDayYearTimeFormat = new SimpleDateFormat("MMM dd, yyyy  hh : mm aa", Locale.getDefault());
    public static final SimpleDateFormat shortMonthDayFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
    /**
     * Fixed to the US locale; its pattern is the one Date.toString() produces, so getDateFromRealm
     * can read strings made that way with English day and month names.
     */
    public static final SimpleDateFormat rfc822DateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
    public static final String dateClassName = Date.class.getSimpleName();
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateTimeLocaleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Only ParseException is caught; a null dateStr makes parse throw NullPointerException, which
     * reaches the caller.
     */
    public static Date GetDateFromString(SimpleDateFormat format, String dateStr) {
        try {

            return format.parse(dateStr);
        } catch (ParseException e) {
            Logger.e(dateClassName, "GetDateFromString Exception:" + e.toString());
        }
        return null;
    }

    /**
     * Any exception, a null date included, is logged and turned into a null return.
     */
    public static String GetStringFromDate(SimpleDateFormat format, Date date) {
        try {

            return format.format(date);
        } catch (Exception e) {
            Logger.e(dateClassName, "GetStringFromDate Exception:" + e.toString());
        }
        return null;
    }

    public static Date StringDateToDate(String StrDate) {
        Date dateToReturn = null;
        // The trailing Z is a quoted literal and no time zone is set, so the digits are read as
        // local time; a string without the milliseconds part fails to parse and gives null.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        try {
            dateToReturn = dateFormat.parse(StrDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateToReturn;
    }

    /**
     * Parses both values as 12-hour times with AM/PM and returns true only when startTime is
     * strictly later. Equal times or a parse failure give false. Example: start 10:15 PM and end
     * 09:30 AM give true. Both calendars move forward by the same day, so the clock times alone
     * decide the result.
     */
    private static Boolean isTimeAfter(String startTime, String endTime) {
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a", Locale.getDefault());

            Date date1 = sdf1.parse(startTime);

            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            cal1.add(Calendar.DAY_OF_MONTH, 1);


            SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            Date date2 = sdf2.parse(endTime);

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            cal2.add(Calendar.DAY_OF_MONTH, 1);

            if (cal1.getTime().after(cal2.getTime())) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    //Private utility method used by isAfterToday and isGetterToday.
    private static Date parseShortDate(String date)  {
        // Stays null when the text does not match MMM dd, yyyy in the default locale, for example
        // when the month name is in another language.
        Date parsedDate = null;
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

        try {
            parsedDate = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }
    //Private utility method used by isAfterToday and isGetterToday.
    private static Date truncateToDate(Calendar inputCal) {
        // Formatting to a date-only string and parsing it back drops the time of day: a calendar
        // at 15:42 becomes local midnight of the same day.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        String formattedINputDate = formatter.format(inputCal.getTime());
        Date truncatedToDate = null;
        try {
            truncatedToDate = formatter.parse(formattedINputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return truncatedToDate;
    }


    /**
     * Parse and format failures, null input included, all give an empty string.
     */
    public static String changeDateFormat(SimpleDateFormat inputFormat, SimpleDateFormat outputFormat, String input) {
        try {
            return outputFormat.format(inputFormat.parse(input));
        } catch (Exception e) {
            Logger.e(dateClassName, "changeDateFormat Exception:" + e.toString());
        }
        return "";
    }

    /**
     * Reads formattedDate as Date.toString()-style text through rfc822DateFormat, then writes it
     * with dateFormat; any failure gives an empty string.
     */
    public static String getDateFromRealm(String formattedDate, SimpleDateFormat dateFormat) {
        try {
            return dateFormat.format(rfc822DateFormat.parse(formattedDate));
        } catch (Exception e) {
            Logger.e("Exception", "Date exception");
        }
        return "";
    }

    //getting last updated date based on system current date time

    public static String getLastUpdatedate() {
        // Gives exactly one day before now, written in UTC with milliseconds and a literal Z
        // suffix.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_MONTH, -1);

        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return sdf.format(cal.getTime());


    }

    public static Date getUTCdatetimeAsDate() {
        // note: doesn't check for null
        return StringDateToDate(getUTCdatetimeAsString());
    }

    public static String getUTCdatetimeAsString() {
        final String utcTime;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The UTC zone is set on the format, so the written fields are UTC even though the Z is
        // only a quoted literal.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        utcTime = sdf.format(new Date());

        return utcTime;
    }

    /**
     * Formats now as hh:mm a and passes it as the start time, so the result is true when the
     * current clock time is later than startTime: at 11:05 AM, 10:30 AM gives true and 11:30 AM
     * gives false.
     */
    public static boolean isAfterTime(String startTime) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        if (isTimeAfter(sdf1.format(Calendar.getInstance().getTime()), startTime)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares today's local midnight with the parsed query date: true only when the query falls
     * on an earlier day; today or any later day gives false. A query that does not parse becomes
     * null, and after(null) throws NullPointerException.
     */
    public static boolean isAfterToday(String queryDate) {

        Calendar currenttime = Calendar.getInstance();
        Date today = currenttime.getTime();
        Date todayDateWithTruncatedTime = DateUtils.truncateToDate(currenttime);
        Date queryDateParsed = DateUtils.parseShortDate(queryDate);
        if (todayDateWithTruncatedTime.after(queryDateParsed)){
            return true;
        }
        else if(todayDateWithTruncatedTime.equals(queryDateParsed)){
            return false;
        }
        else{
            return false;
        }
    }

    /**
     * Same check against the supplied calendar's day, but the query is a full isoDateTimeFormat
     * timestamp: 08:00 on that day gives false because midnight is not after it, and any time on
     * an earlier day gives true.
     */
    public static boolean isAfterToday(String queryDate,Calendar currenttime) {

        Date today = currenttime.getTime();
        Date todayDateWithTruncatedTime = DateUtils.truncateToDate(currenttime);
        Date queryDateParsed = DateUtils.GetDateFromString(DateUtils.isoDateTimeFormat,queryDate);
        if (todayDateWithTruncatedTime.after(queryDateParsed)){
            return true;
        }
        else if(todayDateWithTruncatedTime.equals(queryDateParsed)){
            return false;
        }
        else{
            return false;
        }
    }
    //Checks if <queryDate> is after current date only after comparing year,month, date. Return true if <queryDate> is after current date else returns false.
    public static boolean isGetterToday(String queryDate) {

        Calendar currenttime = Calendar.getInstance();
        Date today = currenttime.getTime();
        Date todayDateWithTruncatedTime = DateUtils.truncateToDate(currenttime);
        Date queryDateParsed = DateUtils.parseShortDate(queryDate);
        // Today itself returns false because the truncated date equals the query; an unparseable
        // query makes before(null) throw NullPointerException.
        if (todayDateWithTruncatedTime.before(queryDateParsed)){
            return true;
        }
        else if(todayDateWithTruncatedTime.equals(queryDateParsed)){
            return false;
        }
        else{
            return false;
        }
    }
}
