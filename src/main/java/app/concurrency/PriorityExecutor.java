/*
 * A thread pool whose work queue is a DependencyPriorityQueue, so workers only receive tasks whose
 * dependencies are met. The create methods size the pool from the processor count and supply the
 * queue and a minimum-priority thread factory, and the constructor starts every core thread at
 * once. execute passes a runnable through unchanged when DateUtils.isProperDelegate accepts it and
 * otherwise wraps it through newTaskFor in a PriorityFutureTask. After each run, afterExecute
 * marks the task finished with any error, then has the queue recheck its parked tasks.
 */
package app.concurrency;

import android.annotation.TargetApi;
import android.os.Build;

import io.fabric.sdk.android.services.concurrency.Dependency;
import io.fabric.sdk.android.services.concurrency.PriorityProvider;
import io.fabric.sdk.android.services.concurrency.Task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityExecutor extends ThreadPoolExecutor {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * With 4 processors the core size is 5 and the maximum 9; the queue has no capacity bound, so
     * offers never fail and ThreadPoolExecutor does not grow beyond the core threads.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    @SuppressWarnings("FieldCanBeLocal")
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    private static final long KEEP_ALIVE_SECONDS = 1L;

    public static final class PriorityThreadFactory implements ThreadFactory {

        private final int priority;

        public PriorityThreadFactory(int priority) {
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            final Thread result = new Thread(runnable);
            // Thread.setPriority takes a Java priority between 1 and 10, not a Process priority
            // constant: THREAD_PRIORITY_BACKGROUND is 10, the highest Java priority.
            result.setPriority(priority);
            // Every worker gets the same name.
            result.setName("Queue");
            return result;
        }
    }

    public static PriorityExecutor create() {
        return create(CORE_POOL_SIZE, MAX_POOL_SIZE);
    }

    /**
     * Equal core and maximum sizes give a fixed number of threads.
     */
    public static PriorityExecutor create(int poolSize) {
        return create(poolSize, poolSize);
    }

    public static <T extends Runnable & Dependency & Task & PriorityProvider> PriorityExecutor create(int corePoolSize, int maximumPoolSize) {
        return new PriorityExecutor(corePoolSize, maximumPoolSize,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new DependencyPriorityQueue<T>(),
                new PriorityThreadFactory(Thread.MIN_PRIORITY));
    }

    public <T extends Runnable & Dependency & Task & PriorityProvider> PriorityExecutor(int corePoolSize, int maximumPoolSize,
                                                                                        long keepAliveTime, TimeUnit unit, DependencyPriorityQueue<T> workQueue,
                                                                                        ThreadFactory threadFactory) {
        // The raw cast is needed because ThreadPoolExecutor takes a BlockingQueue of Runnable.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, (BlockingQueue) workQueue, threadFactory);
        // Core threads are started now, so they are already waiting on the queue before the first
        // task arrives.
        prestartAllCoreThreads();
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        // Every runnable the pool runs must implement Task, or this cast throws
        // ClassCastException.
        final Task task = (Task) r;
        task.setFinished(true);
        // The task is marked finished before the queue rechecks parked elements, so that recheck
        // already sees its new state.
        task.setError(t);

        // recycle blocked queue
        getQueue().recycleBlockedQueue();
        super.afterExecute(r, t);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void execute(final Runnable runnable) {
        super.execute(DateUtils.isProperDelegate(runnable) ? runnable : newTaskFor(runnable, null));
    }

    @Override
    public DependencyPriorityQueue getQueue() {
        // The cast holds because the only constructor takes a DependencyPriorityQueue.
        return (DependencyPriorityQueue) super.getQueue();
    }

    @Override
    public <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // Used by execute for runnables that need wrapping and by the inherited submit methods.
        return new PriorityFutureTask<>(runnable, value);
    }

    @Override
    public <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new PriorityFutureTask<>(callable);
    }
}
