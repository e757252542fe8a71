/*
 * Broadcast receiver that only shows a long toast saying auto sync started, whatever broadcast
 * arrives; it runs no sync itself.
 */
package app.resources6;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class AutoSyncReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "Auto Sync started", Toast.LENGTH_LONG).show();
    }
}
