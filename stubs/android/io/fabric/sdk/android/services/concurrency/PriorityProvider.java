/* Stand-in for the Fabric SDK (io.fabric.sdk.android), which is no longer served: a queued task's
 * priority, which app.concurrency.Priority compares by ordinal. */
package io.fabric.sdk.android.services.concurrency;

public interface PriorityProvider<T> extends Comparable<T> {

    Enum<?> getPriority();
}
