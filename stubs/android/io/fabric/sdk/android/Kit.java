/* Stand-in for the Fabric SDK (io.fabric.sdk.android): a service the app hands to Fabric.with. */
package io.fabric.sdk.android;

public abstract class Kit {
}
