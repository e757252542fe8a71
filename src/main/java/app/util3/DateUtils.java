/*
 * Converts between date strings and Date objects, produces UTC timestamps, and compares dates or
 * clock times with the present. The public formatters are shared static instances that callers
 * pass into GetDateFromString, GetStringFromDate and changeDateFormat. The comparison methods
 * reduce a calendar to the start of its day through startOfDay, parse the other side, and compare
 * the two Dates. Failures are logged or printed rather than thrown, and show up as null, an empty
 * string or false depending on the method.
 */
package app.util3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    // 1970-01-01T00:00:00
    public static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

    // 01-01-1970
    public static final SimpleDateFormat dayMonthYearFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

    // January 01, 1970
    public static final SimpleDateFormat longDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());

    // Jun 01, 2018
    public static final SimpleDateFormat mediumDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

    // Jun 01, 2018  06 : 25 PM
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MMM dd, yyyy  hh : mm aa", Locale.getDefault());

    // Jun 01
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());

    // Sun Jul 15 12:50:00 GMT+05:30 2018
    public static final SimpleDateFormat realmDateFormat =new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);

    // Date
    public static final String dateClassName = Date.class.getSimpleName();

    // 2018-06-17 19:29:18
    private static SimpleDateFormat sqlDateTimeFormatNoLocale = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // NO-LOCALE

    // 1970-01-01 00:00:00
    public static final SimpleDateFormat sqlDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());


    //Parse from String to Date
    public static Date GetDateFromString(SimpleDateFormat dateFormat, String sourceDate) {

        // Stays null when parsing fails, so callers get null for text that does not fit the
        // pattern.
        Date destDate = null;

        try {
            destDate = dateFormat.parse(sourceDate);
        } catch (ParseException ex) {
            Logger.e(dateClassName, "GetDateFromString Exception:" + ex.toString());
        }

        return destDate;
    }

    // Parse from Date to String
    public static String GetStringFromDate(SimpleDateFormat dateFormat, Date sourceDate) {

        // Any exception, such as one from formatting a null date, is logged and leaves null as the
        // result.
        String destString = null;

        try {
            destString = dateFormat.format(sourceDate);
        } catch (Exception ex) {
            Logger.e(dateClassName, "GetStringFromDate Exception:" + ex.toString());
        }

        return destString;
    }


    public static Date StringDateToDate(String StrDate) {
        Date dateToReturn = null;
        // The Z in quotes is a literal letter, not a zone field, and no time zone is set, so the
        // digits are read in the device's default zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        try {
            dateToReturn = (Date) dateFormat.parse(StrDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateToReturn;
    }

    //compare hour and minute between first time and second time ,If first time is after from second time then return true other wise false
    private static Boolean isFirstTimeAfter(String firstTime, String secondTime) {
        // Both strings are parsed with hh:mm a, so only hour, minute and AM/PM count; for example
        // 09:30 PM against 08:00 AM gives true, equal times give false, and a parse failure falls
        // through to false.
        try {
            //convert Date in hh:mm a format
            Date fDate = new SimpleDateFormat("hh:mm a", Locale.getDefault()).parse(firstTime);
            //Set date in Calandar
            Calendar c1 = Calendar.getInstance();
            c1.setTime(fDate);
            // The same one-day shift is applied to both calendars, so it does not change which one
            // is later.
            c1.add(Calendar.DATE, 1);

            //convert Date in hh:mm a format
            Date sDate = new SimpleDateFormat("hh:mm a", Locale.getDefault()).parse(secondTime);
            //Set date in Calandar
            Calendar c2 = Calendar.getInstance();
            c2.setTime(sDate);
            c2.add(Calendar.DATE, 1);

            if (c1.getTime().after(c2.getTime())) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;

    }

    //convert String to Date for MMM dd,yyyy format
    private static Date parseMonthDayYear(String dateString) {
        try {
            return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    //convert date to MMM dd,yyyy format
    private static Date startOfDay(Calendar calendar) {
        SimpleDateFormat date_format = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        try {
            // Formatting to MMM dd, yyyy and parsing back drops the time of day, so Jun 01, 2018
            // at 6:25 PM becomes Jun 01, 2018 at 00:00 in the default zone; this lets equals match
            // a date parsed with the same pattern.
            Date parsed_date = date_format.parse(date_format.format(calendar.getTime()));
            return parsed_date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String changeDateFormat(SimpleDateFormat inputFormat, SimpleDateFormat outputFormat, String date) {
        String formattedDate = "";
        try {
            // Returns an empty string, not null, when parsing or formatting fails.
            formattedDate = outputFormat.format(inputFormat.parse(date));
        } catch (Exception ex) {
            Logger.e(dateClassName, "changeDateFormat Exception:" + ex.toString());
        }
        return formattedDate;
    }

    public static String getDateFromRealm(String date, SimpleDateFormat outputFormat) {
        String formattedDate = "";
        try {
            // realmDateFormat uses Locale.US, so English day and month names such as Sun and Jul
            // parse whatever the device locale is.
            formattedDate = outputFormat.format(DateUtils.realmDateFormat.parse(date));
        } catch (Exception ex) {
            Logger.e("Exception", "Date exception");
        }
        return formattedDate;
    }

    public static String getLastUpdatedate() {
        //UTC
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Calendar previousDate = Calendar.getInstance();
        previousDate.setTime(new Date());
        previousDate.add(Calendar.DATE, -1);
        String output = "";
        // The zone is set before format, so the text gives the UTC clock reading; for example, if
        // now is 2018-06-02T10:00:00.000Z, the result is 2018-06-01T10:00:00.000Z.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        output = sdf.format(previousDate.getTime());
        return output;
    }

    public static Date getUTCdatetimeAsDate() {
        // note: doesn't check for null
        return StringDateToDate(getUTCdatetimeAsString());
    }

    public static String getUTCdatetimeAsString() {

        final String utcTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcTime = sdf.format(new Date());
        return utcTime;
    }

    public static boolean isAfterTime(String time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        // The current time is formatted with the same hh:mm a pattern that isFirstTimeAfter
        // parses, so seconds are dropped and the result is true only when now is later than time
        // at minute precision.
        String currentTimeString = dateFormat.format(Calendar.getInstance().getTime());
        return isFirstTimeAfter(currentTimeString, time);
    }

    public static boolean isGetterToday(String StrDate){
        Calendar calendar_today_date = Calendar.getInstance();
        calendar_today_date.getTime();
        Date today_date = startOfDay(calendar_today_date);
        Date getterDate =parseMonthDayYear(StrDate);

        // True only when the parsed date falls on a later day than today; today itself and earlier
        // days give false.
        if (today_date.before(getterDate)) {
            return true;
        } else if (today_date.equals(getterDate)) {
            return false;
        }
        return false;
    }

    public static boolean isAfterToday(String StrDate){
        Calendar calendar_today_date = Calendar.getInstance();
        calendar_today_date.getTime();
        Date today_date = startOfDay(calendar_today_date);
        Date getterDate = parseMonthDayYear(StrDate);

        // True only when the parsed date falls on an earlier day than today; today and later days
        // give false.
        if (today_date.after(getterDate)) {
            return true;
        } else if (today_date.equals(getterDate)) {
            return false;
        }
        return false;
    }

    public static boolean isAfterToday(String StrDate, Calendar calendar){
        Calendar calendar_today_date = calendar;
        calendar_today_date.getTime();
        Date today_date = startOfDay(calendar_today_date);
        // Unlike the one-argument form, the date is read with isoDateTimeFormat and keeps its
        // time; with calendar on Jun 02, 2018, the text 2018-06-01T23:59:00 gives true, and
        // 2018-06-02T00:00:00 equals the start of day and gives false.
        Date getterDate = GetDateFromString(isoDateTimeFormat, StrDate);

        if (today_date.after(getterDate)) {
            return true;
        } else if (today_date.equals(getterDate)) {
            return false;
        }
        return false;
    }


}
