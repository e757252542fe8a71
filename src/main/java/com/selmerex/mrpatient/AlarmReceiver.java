/*
 * Each time the receiver gets a broadcast, it shows a long toast saying auto sync has started and
 * starts SyncService with an explicit intent.
 */
package com.selmerex.mrpatient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class AlarmReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Toast.makeText(context, "Auto Sync started", Toast.LENGTH_LONG).show();
        context.startService(new Intent(context, SyncService.class));

    }
}
