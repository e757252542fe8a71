/*
 * Checks that a string is a real calendar date written month/day/year with a four-digit year from
 * 1900 to 2099. A regular expression checks the shape first, then month-length and leap-year rules
 * are applied.
 */
package app.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Validates date format provided to this class at appropriate location
 */
public class DateValidator {

    private Pattern compiledPattern;
    private Matcher matcher;

    /**
     * Group 1 is the month 1–12, group 2 the day 1–31 and group 3 the year. Leading zeros are
     * optional, so "2/5/2001" and "02/05/2001" both match.
     */
    private static final String DATE_REGEX = "(0?[1-9]|1[012])/(0?[1-9]|[12][0-9]|3[01])/((19|20)\\d\\d)";

    /**
     * Constructor initialize the validator
     */
    public DateValidator() {
        compiledPattern = Pattern.compile(DATE_REGEX);
    }

    /**
     * Returns true if the string is a valid MM/dd/yyyy date
     */
    public boolean validate(String dateString){
        matcher = compiledPattern.matcher(dateString);

        if(matcher.matches()){

            // reset and find run the match again from the start; find succeeds here because the
            // whole string already matched.
            matcher.reset();

            if(matcher.find()){
                String month = matcher.group(1);
                String day = matcher.group(2);

                int year = Integer.parseInt(matcher.group(3));

                if (day.equals("31") && (month.equals("4") || month.equals("6") || month.equals("9") ||
                        month.equals("11") || month.equals("04") || month.equals("06") ||
                        month.equals("09"))) {
                    return false; // only 1,3,5,7,8,10,12 has 31 days
                }
                else if (month.equals("2") || month.equals("02")) {
                    //leap year
                    if(year % 4==0 && (year % 100 != 0 || year % 400 == 0)){
                        // Gregorian rule: 2000 is a leap year (divisible by 400) and 1900 is not
                        // (divisible by 100 only), so 02/29/1900 returns false.
                        if(day.equals("30") || day.equals("31")){
                            return false;
                        }
                        else{
                            return true;
                        }
                    }
                    else{
                        if(day.equals("29")||day.equals("30")||day.equals("31")){
                            return false;
                        }
                        else{
                            return true;
                        }
                    }
                }
                else{
                    return true;
                }
            }
            else{
                return false;
            }
        }
        else{
            return false;
        }


    }
}
