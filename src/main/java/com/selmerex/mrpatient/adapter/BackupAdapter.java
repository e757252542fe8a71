/*
 * Lists Drive backup files, one row per GoogleDriveFileHolder, each with a restore and a delete
 * button. Restore asks for confirmation, then checks Play Services, the selected account and the
 * network before DownloadFileTask saves the chosen file under the app's files directory. restoreDB
 * then empties the Realm and copy1 writes the download over the Realm file. Delete goes through
 * DeleteClickListener, whose confirm listener runs DeleteFileTask. Both tasks read selectedFileId,
 * which a button click sets before the task starts, and both use the one shared progressDialog.
 */
package com.selmerex.mrpatient.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import com.selmerex.mrpatient.Backup;
import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import app.core.ServerConfig;
import app.drive.ContextHelper;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class BackupAdapter extends ArrayAdapter<GoogleDriveFileHolder> {
    /**
     * Built once in the constructor; both tasks use it, and getDriveService exposes it to other
     * classes.
     */
    private Drive driveService = null;
    public Context context;
    public ContextHelper helper;
    private GoogleApiClient apiClient;
    public static final int REQUEST_ACCOUNTS_PERMISSION = 1003;
    /**
     * Written by a row's button click before any task starts and read later on the task's
     * background thread, so whichever row was clicked last decides which file is downloaded or
     * deleted.
     */
    public String selectedFileId;
    /**
     * One dialog for both tasks: onPreExecute shows it, and onPostExecute or onCancelled dismisses
     * it.
     */
    public ProgressDialog progressDialog;
    private static final String[] DRIVE_SCOPES = {
            "https://www.googleapis.com/auth/drive"
    };


    /**
     * Backup.credential is read once here, so the Drive client uses whatever credential is set
     * when the adapter is built.
     */
    public BackupAdapter(Context context, int resource, List<GoogleDriveFileHolder> objects){
        super(context, resource, objects);
        this.context = context;
        this.helper = new ContextHelper(context);
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setTitle("Please wait until download");
        this.progressDialog.setCancelable(false); // TODO: Make this cancellable and cancel download once click

        HttpTransport transport = AndroidHttp.newCompatibleTransport();
        com.google.api.client.json.JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
        // The root URL comes from ServerConfig.driveRootUrl instead of the client's default.
        this.driveService  = new Drive.Builder(transport, jsonFactory, Backup.credential).setApplicationName("UsingDriveJavaApi")
                .setRootUrl(ServerConfig.driveRootUrl()).build();

        // The context is cast to OnConnectionFailedListener, so a context that does not implement
        // it throws ClassCastException here; the connection callbacks do nothing.
        apiClient = new GoogleApiClient.Builder(this.context).addApi(com.google.android.gms.drive.Drive.API)
                .addScope(com.google.android.gms.drive.Drive.SCOPE_FILE)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                    }
                    @Override
                    public void onConnectionSuspended(int i){
                    }
                }).addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener)this.context).build();
    }

    /**
     * Shows the error dialog only when the status is user-resolvable; any other failure is not
     * reported.
     */
    private void checkGooglePlayServices(){
        GoogleApiAvailability gApi = GoogleApiAvailability.getInstance();
        int gpStatus = gApi.isGooglePlayServicesAvailable(this.context);
        if (gApi.isUserResolvableError(gpStatus)){
            showPlayServicesErrorDialog(gpStatus);
        }
    }

    /**
     * EasyPermissions calls this method again once GET_ACCOUNTS is granted under this request
     * code; when the permission is already held it does nothing, and the context must be an
     * Activity.
     */
    @AfterPermissionGranted(REQUEST_ACCOUNTS_PERMISSION)
    private void requestAccountsPermission() {
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.GET_ACCOUNTS)){
            EasyPermissions.requestPermissions((Activity)context, "This app needs to access your Google account (via Contacts).", REQUEST_ACCOUNTS_PERMISSION, Manifest.permission.GET_ACCOUNTS);
        }
    }

    /**
     * A null active network counts as no connection.
     */
    private boolean isNetworkAvailable(){
        ConnectivityManager conMgr = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        Log.e(this.toString(), "Checking if device");
        return netInfo != null && netInfo.isConnected();
    }

    private boolean isPlayServicesAvailable(){
        GoogleApiAvailability gApi = GoogleApiAvailability.getInstance();
        return gApi.isGooglePlayServicesAvailable(this.context) == ConnectionResult.SUCCESS;
    }

    /**
     * Copies src over dst in one channel transfer, then shows a success dialog whose Ok button
     * opens MrDoctor_MainActivity. On failure a message is shown instead; the streams are closed
     * either way.
     */
    public void copy1(File src, File dst) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            inChannel = inStream.getChannel();
            outChannel = outStream.getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            // The try-with-resources close that follows finds these already closed and has no
            // further effect.
            inChannel.close();
            inStream.close();
            outChannel.close();
            outStream.close();

            // Reached only when opening, copying and closing all succeeded; any exception skips to
            // the toast.
            AlertDialog.Builder adf = new AlertDialog.Builder(context);
            adf.setTitle(this.context.getResources().getString(R.string.app_name));
            adf.setMessage("The data has been restored successfully").setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent intent = new Intent(context,MrDoctor_MainActivity.class);
                            context.startActivity(intent);
                        }
                    });
            AlertDialog alert = adf.create();
            alert.show();
        } catch(Exception e){
            e.printStackTrace();
            Toast.makeText(context, "The data could not be restored", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * The context must be an Activity; the dialog's result comes back to that activity under
     * Backup.REQUEST_GOOGLE_PLAY_SERVICES.
     */
    public void showPlayServicesErrorDialog(int statusCode){
        GoogleApiAvailability gApi = GoogleApiAvailability.getInstance();
        gApi.getErrorDialog((Activity)this.context, statusCode, Backup.REQUEST_GOOGLE_PLAY_SERVICES).show();
    }

    /**
     * Runs the checks in order and reports only the first failure: with Play Services missing, the
     * account and network are not looked at. It returns nothing, so callers must test the
     * conditions again themselves.
     */
    public void getResultsFromApi() {
        if (!isPlayServicesAvailable()) {
            checkGooglePlayServices();
        } else if (Backup.credential.getSelectedAccountName() == null) {
            requestAccountsPermission();
        } else if (!isNetworkAvailable()){
            Toast.makeText(FacebookSdk.getApplicationContext(), "No Network Connection Available", Toast.LENGTH_SHORT).show();
            Log.e(this.toString(), "No network connection available.");
        }
    }

    /**
     * Shows the dialog, downloads in the background, then restores on the UI thread; as an inner
     * class it reads the adapter's driveService and selectedFileId.
     */
    public class DownloadFileTask extends  AsyncTask<Void, Void, List<String>> {
        /**
         * Set on the background thread only after a complete download and read in onPostExecute.
         */
        private boolean downloaded;

        @Override
        public void onPreExecute(){
            progressDialog.show();
        }

        @Override
        public List<String> doInBackground(Void... params) {
            try {
                downloadFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(List<String> output){
            progressDialog.dismiss();
            // Restores only when the download succeeded, so a failed one leaves the data alone.
            if (downloaded) {
                restoreDB();
            } else {
                Toast.makeText(context, "The backup could not be downloaded", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancelled(){
            progressDialog.dismiss();
        }

        /**
         * Writes to Mrpatient/Mrpatient_db.realm, replacing any earlier download. If the transfer
         * throws partway, the file may hold partial data and downloaded stays false.
         */
        private void downloadFile(){
            File f = getRestoreDir();
            // The result of mkdir is ignored; an existing directory is fine.
            f.mkdir();
            try (FileOutputStream outputStream = new FileOutputStream(new File(f, "Mrpatient_db.realm"))) {
                Drive.Files.Get request = driveService.files().get(selectedFileId);
                request.executeMediaAndDownloadTo(outputStream);
                downloaded = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes the Drive file whose id is in selectedFileId at the time doInBackground runs, and
     * removes item from the list only once the delete succeeded.
     */
    public class DeleteFileTask extends  AsyncTask<Void, Void, List<String>> {
        private boolean deleted;
        /**
         * Set by ConfirmDeleteListener before execute and removed from the list only after a
         * successful delete.
         */
        GoogleDriveFileHolder item;

        @Override
        public void onPreExecute(){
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

        @Override
        public void onPostExecute(List<String> output){
            progressDialog.dismiss();
            if (deleted) {
                remove(item);
                notifyDataSetChanged();
            } else {
                Toast.makeText(context, "The backup could not be deleted", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancelled(){
            progressDialog.dismiss();
        }

        /**
         * Only IOException is caught here; other exceptions reach doInBackground's catch, and
         * deleted stays false in both cases.
         */
        private void deleteFile(){
            try {
                driveService.files().delete(selectedFileId).execute();
                deleted = true;
            } catch (IOException e) {
                System.out.println("An error occurred: " + e);
            }
        }
    }

    @Override
    @NonNull
    public View getView(final int position, View view, @NonNull ViewGroup parent) {
        if(view==null) {
            view =  LayoutInflater.from(getContext()).inflate(R.layout.activity_backup_drive_restore_item, parent, false);
        }
        // Captured as final so the restore click acts on the item bound at this position.
        final GoogleDriveFileHolder fileHolder = getItem(position);

        TextView Time = (TextView)view.findViewById(R.id.item_history_type);
        Time.setText(fileHolder.getName().toString());

        ((Button)view.findViewById(R.id.btn_restore)).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The id is stored before the confirmation, so answering No still leaves it in
                // selectedFileId.
                selectedFileId = fileHolder.getId();
                AlertDialog.Builder adf = new AlertDialog.Builder(context);
                adf.setTitle(context.getResources().getString(R.string.app_name));
                adf.setMessage("Are you sure you want to restore data?").setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // The checks only report problems, so the download starts only
                                // when all of them pass.
                                getResultsFromApi();
                                if (isPlayServicesAvailable() && Backup.credential.getSelectedAccountName() != null && isNetworkAvailable()) {
                                    new BackupAdapter.DownloadFileTask().execute();
                                }
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = adf.create();
                alert.show();
            }
        });

        ((Button)view.findViewById(R.id.btn_delete)).setOnClickListener(new DeleteClickListener(BackupAdapter.this,fileHolder,position));
        return view;
    }

    /**
     * The same directory is used for the download and the restore, so both must agree on it and on
     * the file name.
     */
    private File getRestoreDir() {
        return new File(context.getFilesDir(), "Mrpatient");
    }

    public static Drive getDriveService(BackupAdapter backupAlbumAdapter) {
        return backupAlbumAdapter.driveService;
    }

    /**
     * Empties every Realm object, closes the Realm, then overwrites the file at realm.getPath()
     * with the download. A missing or empty download leaves the database untouched.
     */
    public void restoreDB(){
        File input = new File(getRestoreDir(), "Mrpatient_db.realm");
        if (!input.exists() || input.length() == 0) {
            Toast.makeText(context, "The backup could not be downloaded", Toast.LENGTH_SHORT).show();
            return;
        }
        // The path is read from this instance before close, because after close it is no longer
        // used.
        Realm realm = Realm.getInstance(DoctorAppointment.realmConfiguration);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The wipe runs and commits in its own transaction before the file is replaced.
                realm.deleteAll();
            }
        });
        File out = new File(realm.getPath());
        // This instance is closed before copy1 overwrites the file at its path.
        realm.close();
        copy1(input, out);
    }
}
