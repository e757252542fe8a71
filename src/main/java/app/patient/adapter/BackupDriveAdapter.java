/*
 * Lists Drive backup files in rows with restore and delete buttons, and carries out both
 * operations. A restore click stores the row's file id in fileId and asks for confirmation. It
 * then runs the checks in getResultsFromApi, and DownloadBackupTask writes the file into the app's
 * files directory on a background thread. restoreDB then empties the live Realm and copies the
 * download over its file. A delete click passes through DeleteClickListener and
 * ConfirmDeleteListener to DeleteBackupTask, which removes the row once Drive accepts the delete.
 * Both tasks share progressDialog and read fileId, so fileId must be set before either task runs.
 */
package app.patient.adapter;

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

import app.resources.AccountConfig;
import app.patient.core.DeviceUtils;
import app.resources.MainActivity;
import app.drive.backup.DatabaseHelper;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class BackupDriveAdapter extends ArrayAdapter<GoogleDriveFileHolder> {
    private GoogleApiClient apiClient;

    /**
     * Drive REST client authorised with AccountConfig.credential; the inner tasks reach it through
     * getDriveService.
     */
    private Drive driveService = null;
    /**
     * One dialog is shared by the download and delete tasks: each shows it in onPreExecute and
     * dismisses it in onPostExecute or onCancelled.
     */
    public ProgressDialog progressDialog;
    public DatabaseHelper helper;
    public Context context;
    private static final String[] SCOPES = { DriveScopes.DRIVE };

    public static final int REQUEST_CODE_PERMISSIONS = 1003;
    private static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    /**
     * Drive id chosen by the latest restore or delete click; the tasks read it when their
     * background work runs, not when they are created.
     */
    public String fileId;
    /**
     * The context must be an Activity that implements GoogleApiClient.OnConnectionFailedListener.
     * It is cast to that listener below, and to Activity for the permission and Play Services
     * dialogs, so any other context throws ClassCastException.
     */
    public BackupDriveAdapter(Context contex, int resource, List<GoogleDriveFileHolder> list) {
        super(contex, resource, list);
        this.context = contex;
        helper = new DatabaseHelper(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Please wait until download");
        progressDialog.setCancelable(false);
        HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
        JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
        // Every request this client sends is authorised by the shared AccountConfig.credential, so
        // that credential's selected account decides which Drive is read and changed.
        driveService = new com.google.api.services.drive.Drive.Builder(httpTransport, jsonFactory, AccountConfig.credential)
                .setApplicationName("UsingDriveJavaApi").build();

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
     * Shows a dialog only when the status is one the user can resolve; other failures give no
     * message here.
     */
    private void checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(context);
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showPlayServicesErrorDialog(connectionStatusCode);
        }
    }

    /**
     * When GET_ACCOUNTS is already granted this does nothing; otherwise it asks for it with the
     * given explanation.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSIONS)
    private void requestAccountPermission() {
        if (EasyPermissions.hasPermissions(context, Manifest.permission.GET_ACCOUNTS)) {
        } else {
            // ask for permission
            EasyPermissions.requestPermissions((Activity)context, "This app needs to access your Google account (via Contacts).", REQUEST_CODE_PERMISSIONS, Manifest.permission.GET_ACCOUNTS);
        }
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        Log.e(toString(), "Checking if device");
        return (networkInfo != null && networkInfo.isConnected());
    }


    /**
     * Any status other than SUCCESS counts as unavailable.
     */
    private boolean isPlayServicesAvailable() {
        final int connectionStatusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }


    /**
     * Copies src over dst through a channel transfer, then shows a success dialog whose Ok starts
     * MainActivity. A failed copy shows a message; the streams are closed either way.
     */
    public void copy1(File src, File dst) {
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // Opening dst truncated it, so it now holds up to inChannel.size() bytes of the backup
            // starting at position 0.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            // Closing again when the try block exits has no effect on streams that are already
            // closed.
            inChannel.close();
            inStream.close();
            outChannel.close();
            outStream.close();


            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setTitle(context.getResources().getString(R.string.app_name));
            builder1.setMessage("The data has been restored successfully");
            // Not cancelable, so pressing Ok, which opens MainActivity, is the only way to leave
            // the dialog.
            builder1.setCancelable(false);
            builder1.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent i = new Intent(context, MainActivity.class);
                            context.startActivity(i);

                        }
                    });


            AlertDialog alert11 = builder1.create();
            alert11.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, "The data could not be restored", Toast.LENGTH_SHORT).show();
        }
    }

    public void showPlayServicesErrorDialog(final int connectionStatusCode) {
        // REQUEST_GOOGLE_PLAY_SERVICES is delivered to the hosting Activity when the user leaves
        // the dialog.
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog((Activity)context, connectionStatusCode, REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }

    /**
     * Checks Play Services, then a selected account, then the network, and reports only the first
     * check that fails. It starts no download itself, so callers repeat the checks before doing
     * so.
     */
    public void getResultsFromApi() {
        if (!isPlayServicesAvailable()) {
            checkPlayServices();
        } else if (AccountConfig.credential.getSelectedAccountName() == null) {
            requestAccountPermission();
        } else if (!isNetworkAvailable()) {
            Toast.makeText(FacebookSdk.getApplicationContext(), "No Network Connection Available", Toast.LENGTH_SHORT).show();
            Log.e(toString(), "No network connection available.");

        }
    }

    /**
     * Reuses convertView when one is passed. It rebinds the title and both listeners on every
     * call, so a recycled row acts on its current file.
     */
    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {


        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.activity_backup_drive_restore_item, parent, false);

        }

        // Final, so the restore listener below keeps this row's file.
        final GoogleDriveFileHolder holder = getItem(position);

        TextView titleLabel = (TextView) convertView.findViewById(R.id.item_history_type);
        titleLabel.setText(holder.getName().toString());

        Button restore = (Button) convertView.findViewById(R.id.btn_restore);
        restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the dialog opens, so a download started from Yes reads this row's
                // file.
                fileId = holder.getId();

                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setTitle(context.getResources().getString(R.string.app_name));
                builder1.setMessage("Are you sure you want to restore data?");
                builder1.setCancelable(false);

                builder1.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                getResultsFromApi();
                                // Starts the download only when Play Services, an account and a
                                // network are there, because getResultsFromApi only reports
                                // problems.
                                if (isPlayServicesAvailable() && AccountConfig.credential.getSelectedAccountName() != null && isNetworkAvailable()) {
                                    new DownloadBackupTask().execute();
                                }
                            }
                        });

                builder1.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        });

        Button delete = (Button) convertView.findViewById(R.id.btn_delete);
        // The listener keeps this position; ConfirmDeleteListener later reads the item to remove
        // from it.
        delete.setOnClickListener(new DeleteClickListener(this, holder, position));

        return convertView;
    }





    /**
     * Empties the live Realm in a transaction, closes it, then copies the downloaded backup over
     * its file on disk. A missing or empty download leaves the database untouched.
     */
    public void restoreDB() {
        File output = getBackupFile();
        // A zero-length file counts as missing, so a download that created the file but wrote
        // nothing cannot clear the database.
        if (!output.exists() || output.length() == 0) {
            Toast.makeText(context, "The backup could not be downloaded", Toast.LENGTH_SHORT).show();
            return;
        }

        Realm realm = Realm.getInstance(DeviceUtils.realmConfig);
        // Realm allows writes only inside a transaction. The instance stays open afterwards
        // because its path is read next.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });


        // The path comes from the open instance, so it must be read before close; the copy then
        // runs with this instance closed.
        File db1 = new File(realm.getPath());
        realm.close();
        copy1(output, db1);
    }

    /**
     * Always returns the same path, Mrpatient/Mrpatient_db.realm under the files directory, so
     * each download replaces the last one. mkdirs does nothing if the folder already exists.
     */
    private File getBackupFile() {
        File dir = new File(context.getFilesDir(), "Mrpatient");
        dir.mkdirs();
        return new File(dir, "Mrpatient_db.realm");
    }

    /**
     * Downloads the chosen backup off the UI thread, then restores on the UI thread. The List
     * result carries nothing: doInBackground returns null, and success is passed in downloaded.
     */
    public class DownloadBackupTask extends AsyncTask<Void, Void, List<String>> {
        /**
         * Set on the worker thread only after the whole download has finished; onPostExecute reads
         * it after doInBackground returns.
         */
        private boolean downloaded;

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public List<String> doInBackground(Void... params) {
            try {
                // Failures are logged, and onPostExecute then does not run restoreDB.
                downloadFile();
            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }

        private void downloadFile() {
            File output = getBackupFile();
            // Opening the stream truncates any earlier backup before the download starts. The
            // stream is closed when it ends.
            try (OutputStream outputStream = new FileOutputStream(output)) {
                // Streams the media content of the file named by fileId straight into the local
                // backup file.
                BackupDriveAdapter.getDriveService(BackupDriveAdapter.this).files().get(fileId)
                        .executeMediaAndDownloadTo(outputStream);
                downloaded = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * onPostExecute does not run after a cancel, so the shared dialog is dismissed here
         * instead.
         */
        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(List<String> output) {
            progressDialog.dismiss();
            // restoreDB checks the file again, so an empty file still stops it before the database
            // is cleared.
            if (downloaded) {
                restoreDB();
            } else {
                Toast.makeText(context, "The backup could not be downloaded", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Static accessor the inner tasks use to reach the private Drive client.
     */
    public static Drive getDriveService(BackupDriveAdapter adapter) {
        return adapter.driveService;
    }

    /**
     * Deletes the Drive file named by fileId off the UI thread. Back on the UI thread, it removes
     * item from the list only if Drive accepted the delete.
     */
    public class DeleteBackupTask extends AsyncTask<Void, Void, List<String>> {
        private boolean deleted;
        /**
         * The row to drop after success; ConfirmDeleteListener sets it before calling execute.
         */
        GoogleDriveFileHolder item;

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public List<String> doInBackground(Void... params) {
            try {
                deleteFile();
            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }

        private void deleteFile() {

            try {
                // execute sends the request and waits for the reply. An error response arrives as
                // an IOException and leaves deleted false.
                BackupDriveAdapter.getDriveService(BackupDriveAdapter.this).files().delete(fileId).execute();
                deleted = true;
            } catch (IOException e) {
                // A failed delete is printed; onPostExecute then keeps the row and tells of it.
                System.out.println("An error occurred: " + e);

            }

        }

        @Override
        public void onCancelled() {
                progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(List<String> output) {
            progressDialog.dismiss();
            if (deleted) {
                remove(item);
                notifyDataSetChanged();
            } else {
                Toast.makeText(context, "The backup could not be deleted", Toast.LENGTH_SHORT).show();
            }
        }

    }

}
