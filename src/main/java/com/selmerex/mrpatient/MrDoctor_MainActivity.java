package com.selmerex.mrpatient;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.DynamoDB.DynamoDBTaskResult;

import app.util4.CommonUtils;
import dynamodb.task.DynamoDBError;
import dynamodb.task.TaskResult;

/**
 * The main screen: it hosts every fragment of the app after login.
 */
public class MrDoctor_MainActivity extends AppCompatActivity implements DynamoDBTaskResult {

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

    /**
     * The cloud tasks the invite and clinic lists start with this screen as listener (accept,
     * reject, revoke, delete, invite, clinic list): their lists wait for "closeDialog" to hide
     * their progress and redraw.
     */
    @Override
    public void onDeynamoDBResult(TaskResult taskResult, DynamoDBError response) {
        CommonUtils.sendBroadcast("closeDialog", LocalBroadcastManager.getInstance(this));
    }
}
