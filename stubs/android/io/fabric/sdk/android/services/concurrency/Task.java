/* Stand-in for the Fabric SDK (io.fabric.sdk.android), which is no longer served: a queued task's
 * finished flag and error, as app.concurrency's executor sets them. */
package io.fabric.sdk.android.services.concurrency;

public interface Task {

    boolean isFinished();

    void setFinished(boolean finished);

    Throwable getError();

    void setError(Throwable throwable);
}
