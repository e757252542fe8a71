/*
 * Unchecked exception for kit failures, with or without a cause.
 */
package app.kit;

public class KitException extends RuntimeException {
  public KitException(String message) {
    super(message);
  }

  public KitException(String message, Throwable cause) {
    super(message, cause);
  }
}
