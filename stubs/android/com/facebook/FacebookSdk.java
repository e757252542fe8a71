/* Stand-in for FacebookSdk of the Facebook SDK (facebook-core). The app uses it for one thing: the
 * backup list's "No Network Connection Available" toast takes its context from it. The served SDK
 * gives that only after it was set up with a Facebook app id, which the app has none of; the
 * stand-in gives the running application's context. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
