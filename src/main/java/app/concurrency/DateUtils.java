package app.concurrency;

import io.fabric.sdk.android.services.concurrency.Dependency;
import io.fabric.sdk.android.services.concurrency.PriorityProvider;
import io.fabric.sdk.android.services.concurrency.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The queue's view of a piece of work: the tasks it waits for, whether it has run, its error and
 * its priority (NORMAL). DependencyPriorityQueue holds it back until every dependency is finished.
 */
public class DateUtils implements Dependency<Task>, PriorityProvider, Task {

    private final List<Task> dependencies = new ArrayList<Task>();
    private volatile boolean finished;
    private volatile Throwable error;

    /**
     * True when the object is a task the queue can order by itself, so it needs no wrapper.
     */
    public static boolean isProperDelegate(Object object) {
        return object instanceof Dependency && object instanceof Task && object instanceof PriorityProvider;
    }

    @Override
    public synchronized void addDependency(Task task) {
        dependencies.add(task);
    }

    @Override
    public synchronized Collection<Task> getDependencies() {
        return Collections.unmodifiableCollection(new ArrayList<Task>(dependencies));
    }

    @Override
    public boolean areDependenciesMet() {
        for (Task task : getDependencies()) {
            if (!task.isFinished()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public Throwable getError() {
        return error;
    }

    @Override
    public void setError(Throwable throwable) {
        this.error = throwable;
    }

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    public int compareTo(Object other) {
        return Priority.comparePriority(this, other);
    }
}
