/*
 * Responds to any broadcast it is registered for by showing a long toast saying auto sync started;
 * the intent itself is not read.
 */
package app.resources;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class AutoSyncReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int duration = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(context, "Auto Sync started", duration);
        toast.show();
    }
}
