/*
 * Three public mutable static strings shared across the process; each stays null until some code
 * assigns it.
 */
package session.prefs;

public class SharedKeys
{
	public static String keyOne;
	public static String keyTwo;
	public static String keyThree;
}
