/*
 * Three static strings shared across the process, null until some code assigns them.
 */
package app.prefs2;

public class PrefsHolder {
    public static String firstValue;
    public static String secondValue;
    public static String thirdValue;
}
