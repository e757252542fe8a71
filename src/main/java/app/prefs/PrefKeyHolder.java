/*
 * Three public mutable static strings shared across the process; each stays null until some code
 * assigns it.
 */
package app.prefs;

public class PrefKeyHolder {
    public static String valueOne;
    public static String valueTwo;
    public static String valueThree;
}
