package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Accepts M/D/YYYY text with a one- or two-digit month and day and a year from 1900 to 2099. It
 * then rejects day 31 in 30-day months and February days the year does not allow.
 */
public class DateValidator {

    private Pattern pattern;
    private Matcher matcher;

    //Date Pattern
    private static final String DATE_PATTERN =
            "(0?[1-9]|1[012])/(0?[1-9]|[12][0-9]|3[01])/((19|20)\\d\\d)";

    public DateValidator() {
        pattern = Pattern.compile(DATE_PATTERN);
    }

    /**
     * Validate date format with regular expression
     * @param date date string for validation
     * @return true valid date format, false invalid date format
     */
    public  boolean validate(final String date){

        boolean valid = false;

        // Each call replaces the shared matcher field, so one instance should not be used by
        // several threads at once.
        matcher = pattern.matcher(date);

        if(matcher.matches()){

            // matches() has already consumed the input. reset lets find() run again from the start
            // so groups 1 to 3 can be read.
            matcher.reset();

            if(matcher.find()){

                String month = matcher.group(1);
                String day = matcher.group(2);
                // Group 3 is always four digits here, so parseInt cannot fail.
                int year = Integer.parseInt(matcher.group(3));

                if (day.equals("31") && (month.equals("4") || month.equals("6") || month.equals("9") ||
                        month.equals("11") || month.equals("04") || month .equals("06") || month.equals("09"))) {
                    return false; // only 1,3,5,7,8,10,12 has 31 days
                }else if(month.equals("2") || month.equals("02")) {
                    //leap year
                    if((year % 4== 0 && year % 100 != 0) || year % 400 == 0){
                        // In a leap year, February allows day 29. For example, 2/29/2024
                        // passes while 2/29/2023 is rejected below.
                        if(day.equals("30") || day.equals("31")){
                            return false;
                        }else{
                            return true;
                        }
                    }else{
                        if(day.equals("29")||day.equals("30")||day.equals("31")){
                            return false;
                        }else{
                            return true;
                        }
                    }
                }else{
                    return true;
                }
            }else{
                return false;
            }
        }
        return valid;
    }
}
