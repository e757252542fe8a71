package app.core;

import android.util.Log;

/**
 * The app's log calls; each goes to android.util.Log under the caller's tag.
 */
public class Logger {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
