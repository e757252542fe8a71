/*
 * Abstract base for Runnable tasks that inherit from DateUtils.
 */
package app.concurrency;

public abstract class RunnableTask extends DateUtils implements Runnable {
}
