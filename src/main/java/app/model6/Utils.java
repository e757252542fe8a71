/*
 * Final class whose private constructor blocks instances; it has no other members.
 */
package app.model6;

public final class Utils {
    private Utils() {}
}
