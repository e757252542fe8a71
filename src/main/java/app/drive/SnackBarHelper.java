package app.drive;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Builds the app's snackbars: a message under a view, optionally with one action button.
 */
public class SnackBarHelper {

    private static SnackBarHelper instance;

    public static synchronized SnackBarHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SnackBarHelper();
        }
        return instance;
    }

    /**
     * duration is a Snackbar length (0 is LENGTH_LONG); the action is added only when withAction is
     * set.
     */
    public Snackbar getSnackBar(View view, String message, int duration, boolean withAction, String actionText, View.OnClickListener action) {
        Snackbar snackbar = Snackbar.make(view, message, duration);
        if (withAction) {
            snackbar.setAction(actionText, action);
        }
        return snackbar;
    }
}
