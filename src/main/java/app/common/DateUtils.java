package app.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helper class provide methods for date related operations.
 */
public class DateUtils {

    /**
     * These formats are shared static instances; SimpleDateFormat is not thread-safe, so
     * concurrent use can corrupt results.
     */
    public static final SimpleDateFormat ISO_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat DAY_MONTH_YEAR_FORMAT = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    public static final SimpleDateFormat LONG_DATE_FORMAT = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
    public static final SimpleDateFormat MEDIUM_DATE_FORMAT = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    public static final SimpleDateFormat DATE_TIME_12H_FORMAT = new SimpleDateFormat("MMM dd, yyyy  hh : mm aa", Locale.getDefault());
    public static final SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("MMM dd", Locale.getDefault());
    /**
     * Matches Date.toString output, whose day and month names are English on every device.
     */
    public static final SimpleDateFormat REALM_DATE_FORMAT = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
    /**
     * The tag is "Date", not this class's name.
     */
    public static final String TAG = Date.class.getSimpleName();
    /**
     * Uses the default locale, unlike the matching DATE_TIME_FORMAT below.
     */
    private static SimpleDateFormat DATE_TIME_PLAIN_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());


    /**
     * Converts string to date form format provided in SimpleDateFormat
     *
     * @param dateFormat String date format
     * @param dateString String date value
     */
    public static Date GetDateFromString(SimpleDateFormat dateFormat, String dateString){
        // Returns null on a parse failure; a null input is not caught.
        Date result = null;
        try {
            result = dateFormat.parse(dateString);
        } catch (ParseException e) {
            AppLogger.e(TAG, "GetDateFromString Exception:" + e.toString());
        }
        return result;
    }

    /**
     * get the String format of the date with given dateFormat
     * @param dateFormat returning date format
     * @param date input date
     */
    public static String GetStringFromDate(SimpleDateFormat dateFormat, Date date){
        String result = null;
        try {
            result = dateFormat.format(date);
        } catch (Exception e) {
            AppLogger.e(TAG, "GetStringFromDate Exception:" + e.toString());
        }
        return result;
    }

    /**
     * Parses a date string in the format yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
     *
     * @param dateStr input date
     */
    public static Date StringDateToDate(String dateStr) {
        Date returnDate;
        try {
            // The literal 'Z' is not parsed as a zone, so the text is read in the device time
            // zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            returnDate = dateFormat.parse(dateStr);
            return returnDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Return the boolean value of the current time is after the given time
     *
     * @param time time to check
     * @return true if the current time is after time, otherwise returns false
     */
    public static boolean isAfterTime(String time) {
        // Only hour, minute and AM/PM are compared, so the date plays no part.
        String currentTime = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Calendar.getInstance().getTime());
        Boolean afterResult = isTimeAfter(currentTime, time);
        return afterResult.booleanValue();
    }

    /**
     * return the boolean value of the  time after the provided time
     *
     * @param currentTime    current time
     * @param nextDateString next date time
     * @return true if currentTime is after the nextDateString
     */
    private static Boolean isTimeAfter(String currentTime, String nextDateString) {
        Boolean result = false;
        try {
            Date d2 = new SimpleDateFormat("hh:mm a", Locale.getDefault()).parse(currentTime);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(d2);
            // Both values are shifted by one day, so the shift does not change the comparison.
            cal2.add(Calendar.DATE, 1);


            Date d3 = new SimpleDateFormat("hh:mm a", Locale.getDefault()).parse(nextDateString);

            Calendar cal3 = Calendar.getInstance();
            cal3.setTime(d3);
            cal3.add(Calendar.DATE, 1);


            if (cal2.getTime().after(cal3.getTime())) {
                result = true;
                return result;
            } else {
                result = false;
                return result;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns false when either time cannot be parsed.
        return result;
    }

    /**
     * return date from string in "MMM dd, yyyy" format
     *
     * @param dateString string form of the date
     * @return date from string
     */
    private static Date parseShortDate(String dateString) {
        try {
            return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).parse(dateString);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * returns the date without time
     *
     * @param calendar instance of the  Calendar
     * @return the date without time
     */
    private static Date getDateWithoutTime(Calendar calendar) {
        SimpleDateFormat dateOnly = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        try {
            // Formatting then reparsing drops the time fields, giving local midnight of that day.
            Date refinedDate = dateOnly.parse(dateOnly.format(calendar.getTime()));
            return refinedDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * convert string date to different date format
     *
     * @param currentDateFormat  current date format
     * @param requiredDateFormat required date format to convert
     * @param dateStringValue    date value
     * @return converted date to string in provided @param requiredDateFormat
     */
    public static String changeDateFormat(SimpleDateFormat currentDateFormat, SimpleDateFormat requiredDateFormat, String dateStringValue) {
        // Returns an empty string, not null, when parsing or formatting fails.
        String convertedDate = "";
        try {
            SimpleDateFormat format1 = currentDateFormat;
            SimpleDateFormat format2 = requiredDateFormat;
            Date date = format1.parse(dateStringValue);
            convertedDate = format2.format(date);
        } catch (Exception e) {
            AppLogger.e(TAG, "changeDateFormat Exception:" + e.toString());
        }
        return convertedDate;

    }

    /**
     * convert real string in the format to date format
     *
     * @param str               realm string form of the date
     * @param requiredDateForma date format to be convert to
     * @return converted date to string in provided @param requiredDateForma
     */
    public static String getDateFromRealm(String str, SimpleDateFormat requiredDateForma) {
        String outputDate = "";


        try {
            Date resultdate = REALM_DATE_FORMAT.parse(str);
            outputDate = requiredDateForma.format(resultdate);
        } catch (Exception ex) {
            AppLogger.e("Exception", "Date exception");
        }

        return outputDate;

    }

    /**
     * getLastUpdatesFormat from Date in format yyyy-MM-dd'T'HH:mm:ss.SSS'Z' it is one day back
     */
    public static String getLastUpdatedate() {
        // Example: at 2020-05-10T08:00:00.000Z this returns 2020-05-09T08:00:00.000Z.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Calendar c = Calendar.getInstance();
        // The current instant is moved back one day and then formatted in UTC.
        c.setTime(new Date());
        c.add(Calendar.DATE, -1);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(c.getTime());
    }

    /**
     * getUTCdatetimeAsDate formatted  in format yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
     */
    public static Date getUTCdatetimeAsDate() {
        // note: doesn't check for null
        return StringDateToDate(getUTCdatetimeAsString());
    }

    /**
     * current UTC date time as string in format yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
     */
    public static String getUTCdatetimeAsString() {
        final String utcTime;

        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcTime = sdf.format(new Date());

        return utcTime;
    }

    /**
     * check the current date is after the date in the format "MMM dd, yyyy"
     *
     * @param dateString date to check
     * @return true if the current date is after @param dateString
     */
    public static boolean isAfterToday(String dateString) {

        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        Date curretntDate = getDateWithoutTime(cal);
        Date dateToCompare = parseShortDate(dateString);
        // A parse failure gives a null dateToCompare, and after then throws NullPointerException.
        if (curretntDate.after(dateToCompare)) {
            return true;
        } else if (curretntDate.equals(dateToCompare)) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * check the current date is before the date in the format "MMM dd, yyyy"
     *
     * @param dateString date to check
     * @return true if the current date is before @param dateString
     */
    public static boolean isGetterToday(String dateString) {

        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        Date curretntDate = getDateWithoutTime(cal);
        Date dateToCompare = parseShortDate(dateString);
        // Same-day dates return false, so this is true only for strictly later days.
        if (curretntDate.before(dateToCompare)) {
            return true;
        } else if (curretntDate.equals(dateToCompare)) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * check whether the date @param datetoCompareTo is after @param dateString
     *
     * @param dateString   date to check
     * @param datetoCompareTo date to compare to
     * @return true if the date of @param datetoCompareTo is after @param dateString
     */
    public static boolean isAfterToday(String dateString, Calendar datetoCompareTo) {
        Date date = datetoCompareTo.getTime();
        Date datetoCompareToDate = getDateWithoutTime(datetoCompareTo);
        // The ISO value keeps its time, so a same-day date with a nonzero time never equals
        // midnight and counts as later.
        Date dateToCompare = GetDateFromString(DateUtils.ISO_DATE_TIME_FORMAT, dateString);
        if (datetoCompareToDate.after(dateToCompare)) {
            return true;
        } else if (datetoCompareToDate.equals(dateToCompare)) {
            return false;
        } else {
            return false;
        }
    }

}
