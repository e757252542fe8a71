/*
 * Declares an empty final class that outside code cannot instantiate.
 */
package e.a.installreferrer;

public final class Utils {
  /**
   * Private, so only this class could ever create an instance.
   */
  private Utils() {
  }
}
