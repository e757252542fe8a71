package app.concurrency;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base for work that runs doInBackground on a pool thread and delivers progress and the result on
 * the main thread through one shared handler. Each instance can be executed only once: status
 * moves PENDING to RUNNING to FINISHED and never goes back.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    private static final String LOG_TAG = "AsyncTask";

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Worked example: with 4 processors the pool keeps 5 core threads and grows to at most 9.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
        }
    };

    /**
     * Bounded to 128 waiting tasks. Once the queue is full and all 9 threads in the 4-processor
     * example are busy, the pool rejects further submissions.
     */
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE =
            new LinkedBlockingQueue<Runnable>(128);

    /**
     * An {@link Executor} that can be used to execute tasks in parallel.
     */
    public static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS,
            POOL_WORK_QUEUE, THREAD_FACTORY);

    /**
     * An {@link Executor} that executes tasks one at a time in serial
     * order. This serialization is global to a particular process.
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    private static final int STATE_RUNNING = 0x1;

    /**
     * Created in static init, so it binds to the main looper whenever the class first loads. Every
     * task's result and progress messages go through this single instance.
     */
    private static final MainHandler HANDLER = new MainHandler();

    /**
     * Volatile so a change made by setDefaultExecutor on one thread is seen by execute() calls on
     * other threads.
     */
    private static volatile Executor defaultExecutor = SERIAL_EXECUTOR;

    /**
     * Carries the owning task together with its payload through Message.obj. For a result, data
     * holds exactly one element.
     */
    public static class TaskResult<Data> {
        public final BackgroundTask task;
        public final Data[] data;

        @SafeVarargs
        public TaskResult(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    public static class MainHandler extends Handler {
        public MainHandler() {
            super(Looper.getMainLooper());
        }

        /**
         * Runs on the main thread, so onPostExecute, onCancelled and onProgressUpdate are always
         * called there.
         */
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            TaskResult result = (TaskResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    // The result is wrapped as a one-element array, so index 0 is the value.
                    finishStatic(result.task, result.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    result.task.onProgressUpdate(result.data);
                    break;
                default:
                    break;
            }
        }
    }

    private volatile Status status = Status.PENDING;
    /**
     * Set by cancel() before the future is cancelled, so finish() and publishProgress see the flag
     * even if the future was already running.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Marks that call() started. Once it is true, call() itself posts the result, and done() must
     * not post a second one.
     */
    private final AtomicBoolean taskInvoked = new AtomicBoolean();

    private final WorkerTask<Params, Result> worker = new WorkerTask<Params, Result>() {
        public Result call() throws Exception {
            // Set before any user code runs, so a cancel that arrives during doInBackground cannot
            // make done() post a duplicate null result.
            taskInvoked.set(true);

            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // The result is posted from the worker thread before the future completes. done() then
            // skips posting because taskInvoked is true.
            return (Result) postResultStatic(BackgroundTask.this, doInBackground(params));
        }
    };

    /**
     * Covers the case where the task was cancelled before call() ever ran. The
     * CancellationException branch then posts null, so onCancelled still fires.
     */
    private final FutureTask<Result> future = new FutureTask<Result>(worker) {
        @Override
        public void done() {
            try {
                Result result = get();
                postResultIfNotInvokedStatic(BackgroundTask.this, result);
            } catch (InterruptedException e) {
                Log.w(LOG_TAG, e);
            } catch (ExecutionException e) {
                // An exception thrown by doInBackground is rethrown here on the pool thread. No
                // result message is posted for it.
                throw new RuntimeException("An error occured while executing doInBackground()",
                        e.getCause());
            } catch (CancellationException e) {
                postResultIfNotInvokedStatic(BackgroundTask.this, null);
            }
        }
    };

    public BackgroundTask() {
    }

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED,
    }

    /**
     * Runs submitted runnables one at a time, in FIFO order, by chaining each one to the next on
     * THREAD_POOL_EXECUTOR. The queue is shared across the whole process because SERIAL_EXECUTOR
     * is static.
     */
    public static class SerialExecutor implements Executor {
        public final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
        public Runnable active;

        private SerialExecutor() {
        }

        public synchronized void execute(final Runnable r) {
            tasks.offer(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } finally {
                        // In finally so the chain keeps moving even when a runnable throws.
                        scheduleNext();
                    }
                }
            });

            // Starts the chain only when nothing is active. Otherwise the currently running
            // wrapper will schedule this runnable when it finishes.
            if (active == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            // Assigning null here when the queue is empty marks the executor idle, so the next
            // execute() restarts the chain.
            if ((active = tasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(active);
            }
        }
    }

    private static Object postResultStatic(BackgroundTask task, Object result) {
        return task.postResult(result);
    }

    private static void postResultIfNotInvokedStatic(BackgroundTask task, Object result) {
        task.postResultIfNotInvoked(result);
    }

    private static void finishStatic(BackgroundTask task, Object result) {
        task.finish(result);
    }

    /**
     * Chooses the callback from the cancel flag, not from how the future ended. A task cancelled
     * after doInBackground returned still gets onCancelled with the real result.
     */
    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        status = Status.FINISHED;
    }

    /**
     * Static, and it runs a bare Runnable on the default executor. It does not go through any task
     * lifecycle.
     */
    public static void execute(Runnable runnable) {
        defaultExecutor.execute(runnable);
    }

    private Result postResult(Result result) {
        @SuppressWarnings("unchecked")
        Message message = HANDLER.obtainMessage(MESSAGE_POST_RESULT,
                new TaskResult<Result>(this, result));
        message.sendToTarget();
        return result;
    }

    private void postResultIfNotInvoked(Result result) {
        final boolean wasTaskInvoked = taskInvoked.get();
        if (!wasTaskInvoked) {
            postResult(result);
        }
    }

    /**
     * Forces class loading, and with it creation of HANDLER on the main looper. It is meant to be
     * called early.
     */
    public static void init() {
        HANDLER.getLooper();
    }

    public static void setDefaultExecutor(Executor exec) {
        defaultExecutor = exec;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        // The flag is set first. Even when future.cancel returns false because the work already
        // completed, isCancelled() will still report true.
        return future.cancel(mayInterruptIfRunning);
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.
     * <p/>
     * This method can call {@link #publishProgress} to publish updates
     * on the UI thread.
     *
     * @param params The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #publishProgress
     */
    public abstract Result doInBackground(Params... params);

    /**
     * Executes the task with the specified parameters. The task returns
     * itself (this) so that the caller can keep a reference to it.
     *
     * @param params The parameters of the task.
     * @return This instance of BackgroundTask.
     * @throws IllegalStateException If {@link #getStatus()} returns either
     *                               {@link BackgroundTask.Status#RUNNING} or {@link BackgroundTask.Status#FINISHED}.
     * @see #executeOnExecutor(Executor, Object[])
     * @see #execute(Object[])
     */
    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(defaultExecutor, params);
    }

    /**
     * @throws IllegalStateException If {@link #getStatus()} returns either
     *                               {@link BackgroundTask.Status#RUNNING} or {@link BackgroundTask.Status#FINISHED}.
     */
    public final BackgroundTask<Params, Progress, Result> executeOnExecutor(Executor exec,
                                                                            Params... params) {
        switch (status) {
            case RUNNING:
                throw new IllegalStateException("Cannot execute task:"
                        + " the task is already running.");
            case FINISHED:
                throw new IllegalStateException("Cannot execute task:"
                        + " the task has already been executed "
                        + "(a task can be executed only once)");
            case PENDING:
            default:
                break;
        }

        // Status is set before onPreExecute, so a second execute() call from inside onPreExecute
        // throws.
        status = Status.RUNNING;

        onPreExecute();

        // Params must be stored before the future is submitted, because call() reads them on the
        // pool thread.
        worker.params = params;
        exec.execute(future);

        return this;
    }

    /**
     * Waits if necessary for the computation to complete, and then
     * retrieves its result.
     *
     * @return The computed result.
     * @throws CancellationException If the computation was cancelled.
     * @throws ExecutionException    If the computation threw an exception.
     * @throws InterruptedException  If the current thread was interrupted
     *                               while waiting.
     */
    public final Result get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    /**
     * Waits if necessary for at most the given time for the computation
     * to complete, and then retrieves its result, if available.
     *
     * @param timeout The maximum time to wait.
     * @param unit    The time unit of the timeout argument.
     * @return The computed result.
     * @throws CancellationException If the computation was cancelled.
     * @throws ExecutionException    If the computation threw an exception.
     * @throws InterruptedException  If the current thread was interrupted
     *                               while waiting.
     * @throws TimeoutException      If the wait timed out.
     */
    public final Result get(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException,
            TimeoutException {
        return future.get(timeout, unit);
    }

    /**
     * Returns the current status of this task.
     *
     * @return The current status.
     */
    public final Status getStatus() {
        return status;
    }

    /**
     * <p>Returns <tt>true</tt> if {@link #cancel(boolean)} has been called on this
     * task. If you are calling {@link #cancel(boolean)} on the task,
     * the value returned by this method should be checked periodically from
     * {@link #doInBackground(Object[])} to end the task as soon as possible.</p>
     *
     * @return <tt>true</tt> if task was cancelled
     * @see #cancel(boolean)
     */
    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * <p>Runs before {@link #doInBackground}.</p>
     *
     * @see #onPostExecute
     * @see #doInBackground
     */
    public void onPreExecute() {
    }

    /**
     * @param result The result of the operation computed by {@link #doInBackground}.
     * @see #onPreExecute
     * @see #doInBackground
     * @see #onCancelled()
     */
    public void onPostExecute(Result result) {
    }

    /**
     * <p>This method is invoked by the default implementation of
     * {@link #onCancelled(Object)}.</p>
     * <p/>
     * <p>Runs on the UI thread after {@link #cancel(boolean)} is invoked and
     * {@link #doInBackground(Object[])} has finished.</p>
     *
     * @see #onCancelled(Object)
     * @see #cancel(boolean)
     * @see #isCancelled()
     */
    public void onCancelled() {
    }

    /**
     * <p>Runs on the UI thread after {@link #cancel(boolean)} is invoked and
     * {@link #doInBackground(Object[])} has finished.</p>
     * <p/>
     * <p>The default implementation calls {@link #onCancelled()}.</p>
     *
     * @param result The result, if any, computed in
     *               {@link #doInBackground(Object[])}, can be null
     * @see #cancel(boolean)
     * @see #isCancelled()
     */
    public void onCancelled(Result result) {
        onCancelled();
    }

    /**
     * Runs on the UI thread after {@link #publishProgress} is invoked.
     * The specified values are the values passed to {@link #publishProgress}.
     *
     * @param values The values indicating progress.
     * @see #publishProgress
     * @see #doInBackground
     */
    public void onProgressUpdate(Progress... values) {
    }

    /**
     * This method can be invoked from {@link #doInBackground} to
     * publish updates on the UI thread while the background computation is
     * still running. Each call to this method will trigger the execution of
     * {@link #onProgressUpdate} on the UI thread.
     * <p/>
     * {@link #onProgressUpdate} will note be called if the task has been
     * canceled.
     *
     * @param values The progress values to update the UI with.
     * @see #onProgressUpdate
     * @see #doInBackground
     */
    public final void publishProgress(Progress... values) {
        // Progress published after cancel() is dropped. Messages already queued before the cancel
        // are still delivered.
        if (!isCancelled()) {
            @SuppressWarnings("unchecked")
            Message message = HANDLER.obtainMessage(MESSAGE_POST_PROGRESS,
                    new TaskResult<Progress>(this, values));
            message.sendToTarget();
        }
    }

    /**
     * Holds the params for one call(). It is written once in executeOnExecutor before submission.
     */
    public static abstract class WorkerTask<Params, Result> implements Callable<Result> {
        public Params[] params;

        private WorkerTask() {
        }
    }

}
