/*
 * Lists the backup files found on Google Drive and lets each row either delete its file or restore
 * the app's Realm database from it. A row click stores the file id in selectedFileId, which the
 * background tasks read later, so the file acted on is the one from the most recent click.
 * Restoring goes through a confirmation, the precondition checks, DownloadBackupTask into a cache
 * file, restoreDB and then copy1. Deleting goes through DeleteClickListener, ConfirmDeleteListener
 * and DeleteBackupTask. Both tasks show and dismiss the one shared progressDialog and use the
 * Drive client built in the constructor.
 */
package app.ui;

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
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.selmerex.mrpatient.R;

import app.resources4.DriveBackupActivity;
import app.resources4.MainActivity;
import app.resources4.MainApplication;
import drive.backup.DatabaseHelper;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class DriveBackupAdapter extends ArrayAdapter<GoogleDriveFileHolder> {
    /**
     * One dialog shared by both tasks; its title mentions download even while a delete is running.
     */
    public ProgressDialog progressDialog;
    /**
     * Written by row clicks on the main thread and read by the tasks' background work, so it must
     * be set before a task is executed.
     */
    public String selectedFileId;
    private GoogleApiClient apiClient;
    private Drive driveService = null;
    public Context context;
    public DatabaseHelper helper;
    /**
     * EasyPermissions calls methods annotated with this code again once the permission is granted,
     * which is how requestAccountPermission gets re-run.
     */
    public static final int REQUEST_CODE_GET_ACCOUNTS = 1003;
    private static final String[] SCOPES = { DriveScopes.DRIVE };

    /**
     * Copies src over dst in one channel transfer and, on success, shows a non-cancelable dialog
     * whose Ok opens MainActivity. A failed copy shows a message; the streams are closed either
     * way.
     */
    public void copy1(File src, File dst) {
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // Copies inChannel.size() bytes to offset 0 of dst; opening dst as an output stream
            // already truncated it, so the result holds only the source's bytes.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            // Closed explicitly before the dialog appears; the automatic close at the end of the
            // try block then finds them already closed.
            inChannel.close();
            inStream.close();
            outChannel.close();
            outStream.close();
            AlertDialog alertDialog;
            android.app.AlertDialog.Builder dialogConstructor = new android.app.AlertDialog.Builder(context);
            dialogConstructor.setTitle(context.getResources().getString(R.string.app_name));
            dialogConstructor.setMessage("The data has been restored successfully").setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent i = new Intent(context, MainActivity.class);
                            context.startActivity(i);
                        }
                    });
            alertDialog = dialogConstructor.create();
            alertDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure here, such as a missing source or an unwritable destination, shows only
            // this toast, and no dialog opens.
            Toast.makeText(context, "The data could not be restored", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The context must be an Activity that implements GoogleApiClient.OnConnectionFailedListener.
     * It is cast to that listener below and to Activity in the permission and error-dialog paths,
     * and a context of the wrong type throws ClassCastException. DriveBackupActivity.credential is
     * read once here, so it must already be set.
     */
    public DriveBackupAdapter(Context context, int resource, List<GoogleDriveFileHolder> items) {
        super(context, resource, items);
        this.context = context;
        helper = new DatabaseHelper(context);
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setTitle("Please wait until download");
        this.progressDialog.setCancelable(false);
        // Initialize the Drive service object.
        HttpTransport transport = AndroidHttp.newCompatibleTransport();
        JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
        // The Drive client wraps the same static credential object whose selected account
        // getResultsFromApi checks.
        driveService = new Drive.Builder(transport, jsonFactory, DriveBackupActivity.credential).setApplicationName("UsingDriveJavaApi")
                .build();
        apiClient = new GoogleApiClient.Builder(context)
                .addApi(com.google.android.gms.drive.Drive.API)
                .addScope(com.google.android.gms.drive.Drive.SCOPE_FILE)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {

                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                    }
                }).addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) context).build();
    }

    public static Drive getDriveService(DriveBackupAdapter activity) {
        // Static accessor that both tasks use to reach this adapter's Drive client.
        return activity.driveService;
    }
    /**
     * Shows the Google Play services error dialog if the error can be
     * resolved by the user.
     */
    private void checkPlayServices() {
        GoogleApiAvailability mGoogleAPI = GoogleApiAvailability.getInstance();
        int connectionStatusCode = mGoogleAPI.isGooglePlayServicesAvailable(context);
        // Only a resolvable error gets a dialog; an unresolvable status returns without any
        // message.
        if(mGoogleAPI.isUserResolvableError(connectionStatusCode))
            showPlayServicesErrorDialog(connectionStatusCode);
    }

    @AfterPermissionGranted(REQUEST_CODE_GET_ACCOUNTS)
    private void requestAccountPermission() {
        // If the permission is already held, this does nothing, so this path never selects an
        // account by itself.
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.GET_ACCOUNTS))
            EasyPermissions.requestPermissions((Activity) context,
                    "This app needs to access your Google account (via Contacts).",
                    REQUEST_CODE_GET_ACCOUNTS,
                    Manifest.permission.GET_ACCOUNTS);
    }

    /**
     * Check that Google Play services APK is installed and up to date.
     *
     * @return true if Google Play Services is available and up to
     * date on this device; false otherwise.
     */
    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability mGoogleAPI = GoogleApiAvailability.getInstance();
        int connectionStatusCode = mGoogleAPI.isGooglePlayServicesAvailable(context);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Check if there is an available network connecting to the Internet.
     *
     * @return true if there is a network connection; false otherwise.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        Log.e(this.toString(), "Checking if device");
        // When there is no active network, getActiveNetworkInfo gives null, and the method returns
        // false.
        return mNetworkInfo != null && mNetworkInfo.isConnected();
    }

    public void showPlayServicesErrorDialog(int connectionStatusCode) {
        GoogleApiAvailability mGoogleAPI = GoogleApiAvailability.getInstance();
        // 1002 is the request code handed back to the activity when the error dialog finishes.
        Dialog dialog = mGoogleAPI.getErrorDialog((Activity) context, connectionStatusCode, 1002);
        dialog.show();
    }

    /**
     * Verifies the preconditions for using the API: Google Play services,
     * a selected account and an Internet connection.
     */
    public void getResultsFromApi() {
        // The checks run in order, and only the first one that fails is acted on: Play services,
        // then a selected account, then the network. When all of them pass, nothing happens here.
        if (!isPlayServicesAvailable()) {
            checkPlayServices();
        } else if (DriveBackupActivity.credential.getSelectedAccountName() == null) {
            requestAccountPermission();
        } else if (!isNetworkAvailable()) {
            Toast.makeText(FacebookSdk.getApplicationContext(), "No Network Connection Available", Toast.LENGTH_SHORT).show();
            Log.e(this.toString(), "No network connection available.");
        }
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A row view is inflated only when none is recycled, but its text and both listeners are
        // set again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.activity_backup_drive_restore_item, parent, false);
        }
        // Lookup view for data population
        final GoogleDriveFileHolder holder = getItem(position);
        TextView type = (TextView) convertView.findViewById(R.id.item_history_type);
        type.setText(holder.getName().toString());

        //Delete Button click
        Button btn = (Button) convertView.findViewById(R.id.btn_delete);
        // Each bind creates a new listener that captures this row's file and current position for
        // the delete flow.
        btn.setOnClickListener(new DeleteClickListener(this, holder, position));
        //Restore Button click
        Button btnRestore = (Button) convertView.findViewById(R.id.btn_restore);
        btnRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the dialog so that the download, which runs later, reads this row's
                // file id.
                selectedFileId = holder.getId();
                AlertDialog alertDialog;
                android.app.AlertDialog.Builder dialogConstructor = new android.app.AlertDialog.Builder(context);
                dialogConstructor.setTitle(context.getResources().getString(R.string.app_name));
                dialogConstructor.setMessage("Are you sure you want to restore data?").setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                getResultsFromApi();
                                // getResultsFromApi returns no result, so the preconditions are
                                // checked again before the download starts.
                                if (isPlayServicesAvailable() && DriveBackupActivity.credential.getSelectedAccountName() != null && isNetworkAvailable()) {
                                    new DriveBackupAdapter.DownloadBackupTask().execute();
                                }
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                alertDialog = dialogConstructor.create();
                alertDialog.show();
            }
        });
        // Return the completed view to render on screen
        return convertView;
    }

    /**
     * An asynchronous task to download the backup file from drive
     */
    public class DownloadBackupTask extends AsyncTask<Void, Void, List<String>> {
        /**
         * Stays false unless downloadFileFromDrive returned true. It is written in the background
         * and read on the main thread after the work finishes.
         */
        private boolean downloaded;

        public DownloadBackupTask() {
        }

        @Override
        public List<String> doInBackground(Void... params) {
            try {
                // Download errors are logged, and onPostExecute then restores nothing.
                downloaded = downloadFileFromDrive();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result list is always null; the outcome is passed through downloaded instead.
            return null;
        }

        @Override
        public void onPreExecute() {
            // Shown on the main thread before the download starts, and dismissed in both
            // onPostExecute and onCancelled.
            progressDialog.show();
        }

        @Override
        public void onPostExecute(List<String> output) {
            progressDialog.dismiss();
            // Only a completed download leads to restoreDB; otherwise the database is left as it
            // is.
            if (downloaded) {
                restoreDB();
            } else {
                Toast.makeText(context, "The backup could not be downloaded", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }
    }

    /**
     * Deletes the file named by selectedFileId from Drive while the shared progress dialog is
     * shown, and removes item from the list once the delete succeeded.
     */
    public class DeleteBackupTask extends AsyncTask<Void, Void, List<String>> {
        /**
         * Set to true only after Drive's delete call returns without throwing.
         */
        private boolean deleted;
        /**
         * The row to remove on success; ConfirmDeleteListener assigns it before calling execute.
         */
        GoogleDriveFileHolder item;

        public DeleteBackupTask() {
        }

        @Override
        public List<String> doInBackground(Void... params) {
            try {
                deleteFileFromDrive();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public void onPostExecute(List<String> output) {
            progressDialog.dismiss();
            if (deleted) {
                // remove takes the row out of the adapter's backing list, and notifyDataSetChanged
                // then redraws the list.
                remove(item);
                notifyDataSetChanged();
            } else {
                Toast.makeText(context, "The backup could not be deleted", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        private void deleteFileFromDrive() {
            try {
                Drive drive = getDriveService(DriveBackupAdapter.this);
                drive.files().delete(selectedFileId).execute();
                deleted = true;

            } catch (IOException e) {
                // An IOException is printed and leaves deleted false, so onPostExecute shows the
                // failure toast; other exceptions are caught in doInBackground with the same
                // outcome.
                System.out.println("An error occurred: " + e);
            }
        }
    }

    /**
     * One fixed path under the cache directory, shared by the download and restoreDB, so each
     * download overwrites the previous one.
     */
    private File getDownloadedBackupFile() {
        return new File(new File(context.getCacheDir(), "Mrpatient"), "Mrpatient_db.realm");
    }

    private boolean downloadFileFromDrive() {
        // mkdir below creates only the Mrpatient folder and leaves an existing one alone. If the
        // folder still cannot be used, opening the stream throws an IOException and the method
        // returns false.
        File backupFile = getDownloadedBackupFile();
        // create a File object for the parent directory
        File downloadFolder = backupFile.getParentFile();
        // have the object build the directory structure, if needed.
        downloadFolder.mkdir();
        // The stream is closed, and so flushed, before restoreDB reads the file.
        try (FileOutputStream outputStream = new FileOutputStream(backupFile)) {
            Drive drive = getDriveService(DriveBackupAdapter.this);
            // Downloads the file's content, not its metadata, into the cache file.
            drive.files().get(selectedFileId)
                    .executeMediaAndDownloadTo(outputStream);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A download that fails part way can leave a partial file behind; returning false
            // keeps restoreDB from running on it.
            return false;
        }
    }

    /**
     * Deletes every object first, closes the Realm, then overwrites its file with the download.
     * With no download, or an empty one, the database is left untouched.
     */
    public void restoreDB() {
        File copyFrom = getDownloadedBackupFile();
        // From DownloadBackupTask this runs only after a successful download, so this check
        // matters most for other callers.
        if (!copyFrom.exists() || copyFrom.length() == 0) {
            Toast.makeText(context, "The backup could not be downloaded", Toast.LENGTH_SHORT).show();
            return;
        }
        // Opens the app's configured Realm, whose file becomes the copy target.
        Realm realm = Realm.getInstance(MainApplication.realmConfiguration);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Realm allows writes only inside a transaction, so deleteAll runs in one.
                realm.deleteAll();
            }
        });
        // The path is read while the instance is still open; closing it before copy1 releases this
        // instance's hold on the file.
        File copyTo = new File(realm.getPath());
        realm.close();
        copy1(copyFrom, copyTo);
    }
}
