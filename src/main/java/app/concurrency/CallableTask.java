/*
 * Abstract base for value-returning Callable tasks that inherit from DateUtils.
 */
package app.concurrency;

import java.util.concurrent.Callable;

public abstract class CallableTask<V> extends DateUtils implements Callable<V> {
}
