package com.selmerex.mrpatient;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen: it hosts every fragment of the app after login.
 */
public class MrDoctor_MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs the task again once the Cognito credentials have been refreshed off the main thread.
     */
    public void refreshCredentialsAndRun(final Runnable task, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                app.core.StorageUtils.getCredCogProvider(context).refresh();
                new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
            }
        }).start();
    }
}
