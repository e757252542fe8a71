/* Stand-in for the Fabric SDK (io.fabric.sdk.android), which is no longer served: told how a kit's
 * start ended (app.kit.KitTask calls it). */
package io.fabric.sdk.android;

public interface InitializationCallback<T> {

    void success(T result);

    void failure(Exception exception);
}
