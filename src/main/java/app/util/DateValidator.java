/*
 * Checks that a month/day/year string names a real calendar date. A regex fixes the shape, and
 * then the day count for each month and the leap-year rule are applied to the captured groups.
 */
package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateValidator {

    private Pattern datePattern;
    private Matcher matcher;

    private static final String DATE_PATTERN =
            "(0?[1-9]|1[012])/(0?[1-9]|[12][0-9]|3[01])/((19|20)\\d\\d)";

    public DateValidator(){
        datePattern = Pattern.compile(DATE_PATTERN);
    }

    /**
     * Accepts a one- or two-digit month and day with a four-digit year from 1900 to 2099.
     * "2/29/2000" is valid because 2000 divides by 400. "02/29/1900" is not, since 1900 divides by
     * 100 but not by 400. "04/31/2019" fails the 31-day check.
     */
    public boolean validate(final String date){

        boolean valid = false;

        matcher = datePattern.matcher(date);

        if(matcher.matches()){
            // After reset, find scans again from the start, and because the whole input matched it
            // captures the same groups.
            matcher.reset();

            if(matcher.find()){
                String month = matcher.group(1);
                String day = matcher.group(2);
                int year = Integer.parseInt(matcher.group(3));
                if (day.equals("31") && (month.equals("4") || month.equals("6") || month.equals("9")
                        || month.equals("11") || month.equals("04") || month.equals("06")
                        || month.equals("09"))) {
                    return false; // only 1,3,5,7,8,10,12 has 31 days
                }
                else if (month.equals("2") || month.equals("02")) {
                    //leap year
                    if(year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)){
                        if (day.equals("30") || day.equals("31")) {
                            return false;
                        } else {
                            return true;
                        }
                    }else{
                        if (day.equals("29") || day.equals("30")
                                || day.equals("31")) {
                            valid = false;
                        } else {
                            return true;
                        }
                    }
                } else {
                    return true;
                }
            }
        }
        return valid;

    }

}
