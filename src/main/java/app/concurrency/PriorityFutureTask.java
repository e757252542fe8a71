/*
 * Routes every Dependency, Task and PriorityProvider method of this future to a single DateUtils,
 * so the queue can gate and order it like any task. When the wrapped work is itself a DateUtils,
 * the future and the work share state: dependencies added before wrapping still count, and
 * finished or error set on one show on the other.
 */
package app.concurrency;

import io.fabric.sdk.android.services.concurrency.Dependency;
import io.fabric.sdk.android.services.concurrency.PriorityProvider;
import io.fabric.sdk.android.services.concurrency.Task;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * The future PriorityExecutor wraps work in. Its dependencies, state and priority are those of the
 * wrapped work when that is a DateUtils (a CallableTask or RunnableTask), else of a fresh one.
 */
public class PriorityFutureTask<V> extends FutureTask<V> implements Dependency<Task>, PriorityProvider, Task {

    /**
     * This is set once in the constructor and never replaced.
     */
    private final DateUtils delegate;

    public PriorityFutureTask(Callable<V> callable) {
        super(callable);
        delegate = delegateFor(callable);
    }

    public PriorityFutureTask(Runnable runnable, V result) {
        super(runnable, result);
        delegate = delegateFor(runnable);
    }

    /**
     * Other work gets a new DateUtils with no dependencies, unfinished and at NORMAL priority.
     */
    private static DateUtils delegateFor(Object work) {
        return work instanceof DateUtils ? (DateUtils) work : new DateUtils();
    }

    @Override
    public void addDependency(Task task) {
        delegate.addDependency(task);
    }

    @Override
    public Collection<Task> getDependencies() {
        return delegate.getDependencies();
    }

    @Override
    public boolean areDependenciesMet() {
        return delegate.areDependenciesMet();
    }

    @Override
    public boolean isFinished() {
        return delegate.isFinished();
    }

    @Override
    public void setFinished(boolean finished) {
        delegate.setFinished(finished);
    }

    @Override
    public Throwable getError() {
        return delegate.getError();
    }

    @Override
    public void setError(Throwable throwable) {
        delegate.setError(throwable);
    }

    @Override
    public Enum<?> getPriority() {
        return delegate.getPriority();
    }

    /**
     * Ordering follows the delegate's priority, so two futures compare the same way as their
     * delegates.
     */
    @Override
    public int compareTo(Object other) {
        return delegate.compareTo(other);
    }
}
