/*
 * Shows a long toast saying auto sync started on every broadcast received, whatever the intent
 * holds.
 */
package app.resources4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class AutoSyncReceiver extends BroadcastReceiver {
	
    @Override
	public void onReceive(Context context, Intent arg) {
		Toast.makeText(context, "Auto Sync started", Toast.LENGTH_LONG).show();
	}

}
