/*
 * Lists backup files held on Google Drive, one row per file, each with a restore and a delete
 * button. Both buttons store the file's id in selectedFileId and ask for confirmation. Delete goes
 * through DeleteClickListener and its confirm listener to DeleteFileTask, which deletes the file
 * on Drive and then removes the row. Restore first runs the Play services, account and network
 * checks; DownloadBackupTask then writes the file to Mrpatient_db.realm in the app's files
 * directory, and restoreDB empties the Realm database and copies that file over it. Both tasks
 * share one progressDialog and the Drive service built from BackupActivity.credential in the
 * constructor.
 */
package app.ui.adapter;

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

import app.resources6.BackupActivity;
import app.resources6.MainActivity;
import app.resources6.MainApplication;
import app.drive.backup2.LocalStore;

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
     * Id of the last file whose restore or delete button was tapped. The tasks read it when they
     * run, not when they are created.
     */
    public String selectedFileId;
    public Context context;
    public static final int REQUEST_CODE = 1003;
    /**
     * One dialog is shared by both tasks: each shows it before its background work and dismisses
     * it when the work ends or is cancelled.
     */
    public ProgressDialog progressDialog;
    public LocalStore localStore;
    private GoogleApiClient apiClient;
    private Drive driveService = null;
    private static final String[] SCOPES = {"https://www.googleapis.com/auth/drive"};

    public DriveBackupAdapter(Context context, int resource, List<GoogleDriveFileHolder> items) {
        super(context, resource, items);
        this.context = context;
        localStore = new LocalStore(this.context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Please wait until download");
        progressDialog.setCancelable(false);
        HttpTransport transport = AndroidHttp.newCompatibleTransport();

        JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
        // BackupActivity.credential must already be set when the adapter is created; every Drive
        // call made by both tasks goes through this service.
        driveService = new Drive.Builder(transport, jsonFactory, BackupActivity.credential).setApplicationName("UsingDriveJavaApi").build();
        // The context is cast to OnConnectionFailedListener, so creating the adapter from a
        // context that does not implement it throws a ClassCastException.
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

    /**
     * Gives the inner tasks the service built in the constructor.
     */
    public static Drive getDriveService(DriveBackupAdapter adapter) {
        return adapter.driveService;
    }

    /**
     * Download and restore both use this one fixed file, so each download replaces the previous
     * one.
     */
    private File getBackupFile() {
        return new File(context.getFilesDir(), "Mrpatient_db.realm");
    }

    /**
     * Shows the Play services error dialog if the user can resolve the problem.
     */
    private void checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(context);
        // Errors the user cannot resolve show nothing here.
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showPlayServicesErrorDialog(connectionStatusCode);
        }
    }

    public void showPlayServicesErrorDialog(int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // The context must be an Activity for this cast; 1002 is passed as the dialog's request
        // code.
        Dialog dialog = apiAvailability.getErrorDialog((Activity) context, connectionStatusCode, 1002);
        dialog.show();
    }

    @AfterPermissionGranted(REQUEST_CODE)
    private void requestAccountPermission() {
        // Nothing happens when the permission is already held; otherwise EasyPermissions shows the
        // rationale and asks for GET_ACCOUNTS.
        if (EasyPermissions.hasPermissions(context, Manifest.permission.GET_ACCOUNTS)) {
        } else {
            EasyPermissions.requestPermissions((Activity) context, "This app needs to access your Google account (via Contacts).", REQUEST_CODE, Manifest.permission.GET_ACCOUNTS);
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        Log.e(this.toString(), "Checking if device");
        // True only when there is an active network and it is connected; having no active network
        // counts as offline.
        return (networkInfo != null && networkInfo.isConnected());
    }

    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(context);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Runs the checks in a fixed order and reports only the first that fails: Play services, then
     * a selected account, then the network. It starts no work when all of them pass.
     */
    public void getResultsFromApi() {
        if (!isPlayServicesAvailable()) {
            checkPlayServices();
        } else if (BackupActivity.credential.getSelectedAccountName() == null) {
            requestAccountPermission();
        } else if (!isNetworkAvailable()) {
            Toast.makeText(FacebookSdk.getApplicationContext(), "No Network Connection Available", Toast.LENGTH_SHORT).show();
            Log.e(this.toString(), "No network connection available.");
        }
    }

    /**
     * Reuses convertView when one is given. Both button listeners are replaced on each bind, so
     * they act on the item now at this position.
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Get the data item for this position
        final GoogleDriveFileHolder holder = getItem(position);
        final View result;
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            result = inflater.inflate(R.layout.activity_backup_drive_restore_item, parent, false);
        } else {
            result = convertView;
        }
        // Lookup view for data population
        TextView tvName = result.findViewById(R.id.item_history_type);
        Button restoreButton = result.findViewById(R.id.btn_restore);
        Button deleteButton = result.findViewById(R.id.btn_delete);

        // Populate the data into the template view using the data object
        tvName.setText(holder.getName().toString());
        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFileId = holder.getId();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.app_name));
                builder.setMessage("Are you sure you want to restore data?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // getResultsFromApi only reports problems, so the download starts only
                        // when the checks pass.
                        getResultsFromApi();
                        if (isPlayServicesAvailable() && BackupActivity.credential.getSelectedAccountName() != null && isNetworkAvailable()) {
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
        // The position is captured at bind time; DeleteFileTask removes the item found at that
        // position once the delete succeeded.
        deleteButton.setOnClickListener(new DeleteClickListener(this, holder, position));
        return result;
    }

    /**
     * Deletes the file named by selectedFileId on Drive and, on success, removes item from the
     * adapter. The confirm listener sets item before it calls execute.
     */
    public class DeleteFileTask extends AsyncTask<Void, Void, List<String>> {
        private boolean deleted;
        GoogleDriveFileHolder item;

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(List<String> output) {
            progressDialog.dismiss();
            if (deleted) {
                // ArrayAdapter.remove drops the first element equal to item from the list behind
                // the adapter.
                remove(item);
                notifyDataSetChanged();
            } else {
                Toast.makeText(context, "The backup could not be deleted", Toast.LENGTH_SHORT).show();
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
                deleteRemoteFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * IOExceptions are printed, and onPostExecute then keeps the row and tells of the failure.
         */
        private void deleteRemoteFile() {
            try {
                Drive drive = getDriveService(DriveBackupAdapter.this);
                // The id comes from selectedFileId, which DeleteClickListener set from the tapped
                // row before the dialog opened.
                drive.files().delete(selectedFileId).execute();
                // Reached only when the Drive call returned without an IOException. Any other
                // exception propagates to doInBackground and leaves deleted false.
                deleted = true;
            } catch (IOException e) {
                System.out.println("An error occurred: " + e);
            }
        }
    }

    /**
     * Downloads the file named by selectedFileId into the backup file, then restores from it on
     * the UI thread if the download succeeded.
     */
    public class DownloadBackupTask extends AsyncTask<Void, Void, List<String>> {
        private boolean downloaded;

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(List<String> output) {
            progressDialog.dismiss();
            // The restore runs on the UI thread after the dialog closes, only if the download
            // succeeded.
            if (downloaded) {
                restoreDB();
            } else {
                Toast.makeText(context, "The backup could not be downloaded", Toast.LENGTH_SHORT).show();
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
                downloadBackup();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        private void downloadBackup() {
            // Opening the stream truncates any earlier backup file before the download starts; the
            // stream is closed when it ends.
            try (FileOutputStream fos = new FileOutputStream(getBackupFile())) {
                Drive drive = getDriveService(DriveBackupAdapter.this);
                // executeMediaAndDownloadTo writes the file's content, not its metadata, into the
                // stream.
                drive.files().get(selectedFileId)
                        .executeMediaAndDownloadTo(fos);
                // Set only when the whole download returned without an IOException; otherwise
                // onPostExecute shows a message and no restore runs.
                downloaded = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites dst with the whole of src through a channel transfer from offset 0, then confirms
     * with a dialog whose OK button opens MainActivity. On failure a message is shown instead; the
     * streams are closed either way.
     */
    public void copy1(File src, File dst) {
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // Requests all inChannel.size() bytes of src and writes them into dst from position 0;
            // dst was already truncated when its stream opened.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            inChannel.close();
            inStream.close();
            outChannel.close();
            outStream.close();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getResources().getString(R.string.app_name));
            builder.setMessage("The data has been restored successfully").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Opens MainActivity once the user confirms, after the database file has been
                    // replaced.
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including one while opening either file, ends here with a message and
            // no success dialog.
            Toast.makeText(context, "The data could not be restored", Toast.LENGTH_SHORT).show();
        }
    }

    // Clears the local Realm database and replaces its file with the downloaded backup.
    public void restoreDB() {
        // A missing or empty download leaves the database untouched. Otherwise all Realm objects
        // are deleted in a transaction first, the instance is closed, and then the database file
        // is overwritten by a raw copy.
        File realmFile = getBackupFile();
        if (!realmFile.exists() || realmFile.length() == 0) {
            Toast.makeText(context, "The backup could not be downloaded", Toast.LENGTH_SHORT).show();
            return;
        }
        // Opens the database described by MainApplication.realmConfig, whose file is the copy
        // target below.
        Realm realm = Realm.getInstance(MainApplication.realmConfig);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // Deleting all objects inside a transaction commits an empty database before its
                // file is overwritten.
                realm.deleteAll();
            }
        });
        File dbFile = new File(realm.getPath());
        realm.close();
        copy1(realmFile, dbFile);
    }
}
