/*
 * Unchecked exception; its four constructors pass an optional message and cause straight to
 * RuntimeException, so throwing it needs no throws clause.
 */
package app.concurrency;

public class ConcurrencyException extends RuntimeException {

    public ConcurrencyException() {
        super();
    }

    public ConcurrencyException(String detailMessage) {
        super(detailMessage);
    }

    public ConcurrencyException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ConcurrencyException(Throwable throwable) {
        super(throwable);
    }
}
