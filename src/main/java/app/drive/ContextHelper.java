package app.drive;

import android.content.Context;

/**
 * Keeps the context of the backup list it was made for.
 */
public class ContextHelper {

    public final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }
}
