/*
 * Checks that a string is a real MM/dd/yyyy calendar date. A regular expression first checks the
 * shape and the number ranges, and then the captured month, day and year are checked against month
 * lengths and the leap-year rule.
 */
package app.util3;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateValidator {


    private Pattern pattern;
    private Matcher matcher;

    private static final String datePattern
            = "(0?[1-9]|1[012])/(0?[1-9]|[12][0-9]|3[01])/((19|20)\\d\\d)";

    public DateValidator() {
        pattern = Pattern.compile(datePattern);
    }

    /**
     * Validate date format with regular expression
     *
     * @param date date string (MM/dd/yyyy) for validation
     * @return true valid date format, false invalid date format
     */
    public boolean validate(final String date) {

        // The matcher is kept in a field and replaced on each call, so one instance should not be
        // used by several threads at once.
        matcher = pattern.matcher(date);

        if (matcher.matches()) {

            // reset and then find run the match again from the start, so groups 1 to 3 hold month,
            // day and year; group 4 is the century inside the year.
            matcher.reset();

            if (matcher.find()) {

                String month = matcher.group(1);
                String day = matcher.group(2);
                int year = Integer.parseInt(matcher.group(3));

                if (day.equals("31") && (month.equals("4") || month.equals("6") || month.equals("9") || month.equals("11") || month.equals("04") || month.equals("06") || month.equals("09"))) {
                    return false; // only 1,3,5,7,8,10,12 has 31 days
                } else if (month.equals("2") || month.equals("02")) {
                    //leap year
                    if(year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)){
                        // Reached for leap years such as 2000 or 2024, where 02/29 is valid and
                        // only 30 or 31 are rejected; 1900 is divisible by 100 but not by 400, so
                        // it takes the else branch and rejects 02/29.
                        if(day.equals("30") || day.equals("31")){
                            return false;
                        }else{
                            return true;
                        }
                    }else{
                        if(day.equals("29")||day.equals("30") || day.equals("31")){
                            return false;
                        }else{
                            return true;
                        }
                    }
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
