package app.appointments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ammarptn.gdriverest.GoogleDriveFileHolder;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.drive.Drive;
import com.selmerex.mrpatient.R;

import app.resources5.BackupApplication;
import app.resources5.DriveBackupActivity;
import app.resources5.MainActivity;
import drive.backup2.ViewHelper;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * List adapter over Drive backup files; each row offers restore (download then replace the local
 * Realm database) and delete. The selected file id is shared adapter state, so the last row tapped
 * wins.
 */
public class DriveBackupAdapter extends ArrayAdapter<GoogleDriveFileHolder> {
    public static final int REQUEST_CODE = 1003;

    private static final String[] SCOPES = {"https://www.googleapis.com/auth/drive"};
    public Context context;

    public ProgressDialog progressDialog;
    public String selectedFileId;
    public ViewHelper contextHelper;


    private GoogleApiClient apiClient;
    private Drive driveService = null;

    /**
     * The context must be an Activity that implements OnConnectionFailedListener, or the casts
     * here and in the dialog helpers throw ClassCastException. DriveBackupActivity.credential must
     * already be set before construction.
     */
    public DriveBackupAdapter(Context context, int resource, List<GoogleDriveFileHolder> objects) {
        super(context, resource, objects);

        this.context = context;
        this.contextHelper = new ViewHelper(context);
        // One non-cancelable progress dialog is reused by both download and delete tasks, so each
        // task's post-execute and cancel paths must dismiss it.
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setTitle("Please wait until download");
        this.progressDialog.setCancelable(false);

        HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
        JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
        this.driveService = new com.google.api.services.drive.Drive.Builder(
                httpTransport, jsonFactory, DriveBackupActivity.credential)
                .setApplicationName("UsingDriveJavaApi")
                .build();

        // This client is built but never connected here, so its callbacks only run if connect is
        // called elsewhere.
        this.apiClient = new GoogleApiClient.Builder(context)
                .addApi(com.google.android.gms.drive.Drive.API)
                .addScope(com.google.android.gms.drive.Drive.SCOPE_FILE)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {

                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                })
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) context)
                .build();
    }

    /**
     * Display an error dialog showing that Google Play Services is missing
     * or out of date.
     *
     * @param connectionStatusCode code describing the presence (or lack of)
     *                             Google Play Services on this device.
     */
    public void showErrorDialog(int connectionStatusCode) {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        // Request code 1002 identifies the Play Services resolution result in the hosting
        // activity.
        Dialog dialog = apiAvailability.getErrorDialog(
                (Activity) context,
                connectionStatusCode,
                DriveBackupActivity.REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }

    /**
     * Verifies the preconditions for using the Drive API: Google Play Services
     * installed, an account was selected and the device currently has online
     * access. If any of the preconditions are not satisfied, the app will
     * prompt the user as appropriate.
     */
    public void getResultsFromApi() {
        // Only the first failing precondition is handled per call; nothing here starts the Drive
        // work, so callers run their task separately.
        if (!isPlayServicesAvailable()) {
            checkPlayServices();
        } else if (DriveBackupActivity.credential.getSelectedAccountName() == null) {
            requestAccountPermission();
        } else if (!isNetworkAvailable()) {
            Toast.makeText(FacebookSdk.getApplicationContext(), "No Network Connection Available", Toast.LENGTH_SHORT).show();
            Log.e(toString(), "No network connection available.");
        }
    }

    /*
     * Check that Google Play services APK is installed and up to date. Will
     * launch an error dialog for the user to update Google Play Services if
     * possible.
     */
    private void checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(context);
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showErrorDialog(connectionStatusCode);
        }
    }

    /**
     * An asynchronous task that handles the Drive API call.
     * Placing the API calls in their own task ensures the UI stays responsive.
     */
    public class DownloadBackupTask extends AsyncTask<Void, Void, List<String>> {


        private boolean downloaded;

        /**
         * Writes the selected Drive file over the local backup file. On an IOException the task
         * is marked as failed and restoreDB is not run.
         */
        private void downloadFile() {
            try (FileOutputStream fileOutputStream = new FileOutputStream(getDownloadedBackupFile())) {
                getDriveService(DriveBackupAdapter.this).files().get(DriveBackupAdapter.this.selectedFileId).executeMediaAndDownloadTo(fileOutputStream);
                this.downloaded = true;
            } catch (IOException e) {
                this.downloaded = false;
                e.printStackTrace();
            }

        }


        /**
         * Background task to call Drive API.
         *
         * @param params no parameters needed for this task.
         */
        @Override
        public List<String> doInBackground(Void... params) {
            // Always returns null; onPostExecute restores only when the download succeeded.
            try {
                this.downloadFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        public void onPreExecute() {
            DriveBackupAdapter.this.progressDialog.show();
        }

        @Override
        public void onPostExecute(List<String> output) {
            DriveBackupAdapter.this.progressDialog.dismiss();
            if (this.downloaded) {
                DriveBackupAdapter.this.restoreDB();
            } else {
                Toast.makeText(DriveBackupAdapter.this.context, "The backup could not be downloaded", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onCancelled() {
            DriveBackupAdapter.this.progressDialog.dismiss();
        }

    }

    /**
     * Deletes the Drive file named by selectedFileId in the background. The row is removed from
     * the list only after the delete succeeds; failures are reported to the user.
     */
    public class DeleteBackupTask extends AsyncTask<Void, Void, List<String>> {

        private boolean deleted;
        private GoogleDriveFileHolder item;

        private void deleteFile() {

            try {
                getDriveService(DriveBackupAdapter.this).files().delete(DriveBackupAdapter.this.selectedFileId).execute();
                this.deleted = true;
            } catch (IOException e) {
                System.out.println("An error occurred: " + e);
            }
        }


        /**
         * Background task to call Drive API.
         *
         * @param params no parameters needed for this task.
         */
        @Override
        public List<String> doInBackground(Void... params) {
            try {
                this.deleteFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        public void onPreExecute() {
            DriveBackupAdapter.this.progressDialog.show();
        }

        @Override
        public void onPostExecute(List<String> output) {
            DriveBackupAdapter.this.progressDialog.dismiss();
            if (this.deleted) {
                DriveBackupAdapter.this.remove(this.item);
                DriveBackupAdapter.this.notifyDataSetChanged();
            } else {
                Toast.makeText(DriveBackupAdapter.this.context, "The backup could not be deleted", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onCancelled() {
            DriveBackupAdapter.this.progressDialog.dismiss();
        }

    }


    /**
     * Check whether an active network connection is available.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        Log.e(this.toString(), "Checking if device");

        // Null when no network is active, which is treated as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Check that Google Play services APK is installed and up to date.
     */
    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(context);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Requests the GET_ACCOUNTS permission if it has not been granted yet.
     */
    @AfterPermissionGranted(REQUEST_CODE)
    private void requestAccountPermission() {
        String accountName = Manifest.permission.GET_ACCOUNTS;
        if (!EasyPermissions.hasPermissions(context, accountName)) {
            // Request the GET_ACCOUNTS permission via a user dialog
            EasyPermissions.requestPermissions(
                    (Activity) context,
                    "This app needs to access your Google account (via Contacts).",
                    REQUEST_CODE,
                    accountName);
        }
    }

    public static Drive getDriveService(DriveBackupAdapter adapter) {
        return adapter.driveService;
    }

    /**
     * Fixed path in app-private storage; each download overwrites the previous one.
     */
    private File getDownloadedBackupFile() {
        return new File(context.getFilesDir(), "Mrpatient_db.realm");
    }

    /**
     * Reuses recycled rows. Listeners are replaced on every bind, so they always capture the
     * current holder and position.
     */
    @Override
    @NonNull
    public View getView(final int position, View row, @NonNull final ViewGroup parent) {
        final GoogleDriveFileHolder holder = this.getItem(position);
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(R.layout.activity_backup_drive_restore_item, parent, false);
        }

        final TextView textView = (TextView) row.findViewById(R.id.item_history_type);
        textView.setText(holder.getName().toString());
        Button button = row.findViewById(R.id.btn_restore);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored before confirming, because the download task reads the id from the
                // adapter rather than taking it as an argument.
                DriveBackupAdapter.this.selectedFileId = holder.getId();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setTitle(context.getResources().getString(R.string.app_name));
                builder.setMessage("Are you sure you want to restore data?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.dismiss();

                                // This call only prompts the user, so the download starts only
                                // when every precondition holds.
                                getResultsFromApi();
                                if (isPlayServicesAvailable() && DriveBackupActivity.credential.getSelectedAccountName() != null && isNetworkAvailable()) {
                                    new DownloadBackupTask().execute();
                                }

                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        Button deleteBtn = row.findViewById(R.id.btn_delete);

        deleteBtn.setOnClickListener(new BackupDeleteListener(this, holder, position));
        return row;
    }

    /**
     * Handles delete taps for one row, keeping the row's holder and position for the confirmation
     * dialog.
     */
    public class BackupDeleteListener implements View.OnClickListener {
        public final DriveBackupAdapter adapter;
        public final GoogleDriveFileHolder holder;
        public final int position;

        public BackupDeleteListener(DriveBackupAdapter adapter, GoogleDriveFileHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            this.adapter.selectedFileId = this.holder.getId();
            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);

            builder.setTitle(this.adapter.context.getResources().getString(R.string.app_name));
            builder.setMessage("Are you sure you want to delete Backup")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DeleteConfirmListener(this))
                    .setNegativeButton("No", new CancelClickListener(this));

            AlertDialog alert = builder.create();
            alert.show();

        }

        public class DeleteConfirmListener implements DialogInterface.OnClickListener {
            public final BackupDeleteListener listener;

            public DeleteConfirmListener(BackupDeleteListener listener) {
                this.listener = listener;
            }

            @Override
            public void onClick(final DialogInterface dialog, int id) {
                dialog.dismiss();
                // The task reads selectedFileId, which was set in onClick above. The item is
                // removed locally once the remote delete has succeeded.
                DeleteBackupTask task = this.listener.adapter.new DeleteBackupTask();
                task.item = this.listener.adapter.getItem(this.listener.position);
                task.execute();
            }

        }

        public class CancelClickListener implements DialogInterface.OnClickListener {
            public final BackupDeleteListener listener;

            public CancelClickListener(BackupDeleteListener listener) {
                this.listener = listener;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        }
    }


    /**
     * Empties the Realm, closes it and then overwrites its file on disk with the downloaded copy.
     * If the download file is missing or empty, the database is left untouched.
     */
    public void restoreDB() {
        File DB = getDownloadedBackupFile();
        if (!DB.exists() || DB.length() == 0) {
            Toast.makeText(this.context, "The backup could not be downloaded", Toast.LENGTH_SHORT).show();
            return;
        }
        Realm realm = Realm.getInstance(BackupApplication.realmConfig);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });

        File OldDB = new File(realm.getPath());
        realm.close();


        if (DB.exists()) {
            copy1(DB, OldDB);

        }
    }

    /**
     * Copies all bytes with channel transfer. On failure no success dialog appears and an error
     * message is shown instead; the streams are closed either way.
     */
    public void copy1(File fromFile, File toFile) {
        try (FileInputStream fromFileStream = new FileInputStream(fromFile);
             FileOutputStream toFileStream = new FileOutputStream(toFile)) {
            FileChannel fromChannel = fromFileStream.getChannel();
            FileChannel toChannel = toFileStream.getChannel();
            toChannel.transferFrom(fromChannel, 0, fromChannel.size());
            fromChannel.close();
            fromFileStream.close();
            toChannel.close();
            toFileStream.close();

            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle(this.context.getResources().getString(R.string.app_name));
            builder.setMessage("The data has been restored successfully")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // Restarts MainActivity so screens reload from the restored file.
                            Intent intent = new Intent(DriveBackupAdapter.this.context, MainActivity.class);
                            DriveBackupAdapter.this.context.startActivity(intent);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, "The data could not be restored", Toast.LENGTH_SHORT).show();
        }
    }

}
