/* Stand-in for the Fabric SDK (io.fabric.sdk.android), which is no longer served: the dependency
 * side of a queued task, as app.concurrency's queue and tasks use it. */
package io.fabric.sdk.android.services.concurrency;

import java.util.Collection;

public interface Dependency<T> {

    void addDependency(T task);

    Collection<T> getDependencies();

    boolean areDependenciesMet();
}
