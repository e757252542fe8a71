package app.util2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks m/d/yyyy text for years 1900 to 2099, rejecting day values too large for the month.
 */
public class DateValidator {
    private Pattern datePattern;
    private Matcher matcher;

    //Date pattern to match mm/dd/yyyy format.
    private static final String datePatternString = "(0?[1-9]|1[012])/(0?[1-9]|[12][0-9]|3[01])/((19|20)\\d\\d)";

    public DateValidator() {
        datePattern = Pattern.compile(datePatternString);
    }

    public boolean validate(final String inputString) {
        boolean isValid = false;
        matcher = datePattern.matcher(inputString);

		/* Check if Date string confirms to mm/dd/yyyy format and has a valid date and month value */
        if (matcher.matches()) {
            // matches() consumed the input, so reset is needed before find() can fill the groups.
            matcher.reset();

            if (matcher.find()) {
                String month = matcher.group(1);
                String day = matcher.group(2);
                // The regex limits this to four digits, so parseInt cannot overflow.
                int year = Integer.parseInt(matcher.group(3));

				/* This checks for invalid dates like 04/31/2016 or 02/30/2016 */
                if (day.equals("31")
                        && (month.equals("4") || month.equals("6")
                        || month.equals("9") || month.equals("11")
                        || month.equals("04") || month.equals("06")
                        || month.equals("09"))) {
                    return false; // only 1,3,5,7,8,10,12 has 31 days
                } else if (month.equals("2") || month.equals("02")) {
					/* leap year check: every fourth year, but not centuries unless divisible by 400 */
                    if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) {
                        if (day.equals("30") || day.equals("31")) {
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        if (day.equals("29") || day.equals("30")
                                || day.equals("31")) {
                            return false;
                        } else {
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
