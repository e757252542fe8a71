/*
 * Backs up the app's Realm database to Google Drive and restores it from there. The backup button
 * writes a copy of the Realm into the local Mrpatient folder, and UploadBackupTask sends it into a
 * Drive folder of the same name. ListBackupsTask fills driveFiles from that Drive folder to feed
 * the list view. Tapping a row stores its id in selectedFileId, and DownloadBackupTask writes that
 * file over the local copy before restoreDB copies it onto the live Realm path. All three tasks
 * use the static credential from onCreate, and getResultsFromApi with onActivityResult walks
 * through Play Services, account and network checks.
 */
package com.selmerex.mrpatient;

import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.ammarptn.gdriverest.GoogleDriveFileHolder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.FileList;
import com.selmerex.mrpatient.adapter.BackupAdapter;

import app.core.ServerConfig;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class Backup extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final int REQUEST_ACCOUNT_PICKER = 1000;
    public static final int REQUEST_AUTHORIZATION = 1001;
    public static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    public static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;
    private static final int REQUEST_CONNECTION_FAILED = 2;
    /**
     * Request code for the resolution started in onConnectionFailed.
     */
    private static final int REQUEST_RESOLVE_ERROR = 3;
    /**
     * Key under which the chosen Google account name is kept in this activity's private
     * preferences, so the account picker is shown only until a name is saved.
     */
    private static final String PREF_ACCOUNT_NAME = "accountName";
    /** The Mrpatient folder in the device's Download folder, where the backup file is made. */
    private static final String BACKUP_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Mrpatient/";
    /**
     * Static so the inner tasks and the list handlers can reach it. It is created in onCreate with
     * the full Drive scope and exponential back-off, and is null until then.
     */
    public static GoogleAccountCredential credential;
    private static final String[] SCOPES = {DriveScopes.DRIVE};
    private static File tempBackupFile;
    private static String folderId;
    public Button backupButton;
    /**
     * Local database copy written by the backup button; UploadBackupTask uploads it and then
     * deletes it.
     */
    public File backupFile;
    /**
     * Id of the Drive Mrpatient folder found by listBackups. It is kept across calls, so a failed
     * lookup leaves the earlier value in place.
     */
    public String backupFolderId;
    /**
     * Replaced by each listBackups run on a background thread. The list view adapter and both row
     * handlers index into it by row position.
     */
    public ArrayList<GoogleDriveFileHolder> driveFiles;
    public Button restoreButton;
    public ProgressDialog progressDialog;
    /**
     * Drive id of the tapped backup. It must be set before DownloadBackupTask runs, since
     * downloadBackup reads it.
     */
    public String selectedFileId;
    public File uploadFile;
    private ListView restoreListView;
    private boolean isResolvingError;
    private GoogleApiClient googleApiClient;

    /**
     * Static accessor used by ListBackupsTask.onPostExecute to attach the adapter to the list.
     */
    public static ListView getRestoreListView(Backup backup) {
        return backup.restoreListView;
    }

    /**
     * Shows the Play Services error dialog only when the problem is one the user can resolve; for
     * any other status nothing happens.
     */
    private void checkGooglePlayServices() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(this);
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesErrorDialog(connectionStatusCode);
        }
    }

    /**
     * Copies src into dst through file channels in one transferFrom call, and opening dst's output
     * stream truncates its old contents. Any exception, such as a missing src, ends the copy
     * inside the catch and is not passed on.
     */
    public static void copy(File src, File dst) {
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // transferFrom copies up to size bytes, writing from position 0 of dst.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            inChannel.close();
            inStream.close();
            outChannel.close();
            outStream.close();

        } catch (Exception e) {

        }
    }

    /**
     * EasyPermissions calls this again automatically when the GET_ACCOUNTS request made below is
     * granted, because both use the same request code.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_GET_ACCOUNTS)
    private void chooseAccount() {
        if (EasyPermissions.hasPermissions(
                this, android.Manifest.permission.GET_ACCOUNTS)) {
            // A saved account skips the picker: its name is set on the shared credential and the
            // checks run again.
            String accountName = getPreferences(Context.MODE_PRIVATE)
                    .getString(PREF_ACCOUNT_NAME, null);
            if (accountName != null) {
                credential.setSelectedAccountName(accountName);
                getResultsFromApi();
            } else {
                // Start a dialog from which the user can choose an account
                startActivityForResult(credential.newChooseAccountIntent(),
                        REQUEST_ACCOUNT_PICKER);
            }
        } else {
            // Request the GET_ACCOUNTS permission via a user dialog
            EasyPermissions.requestPermissions(this, "This app needs to access your Google account (via Contacts).", REQUEST_PERMISSION_GET_ACCOUNTS, android.Manifest.permission.GET_ACCOUNTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied and reruns chooseAccount on a grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(
                requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    /**
     * True only when an active network exists and reports itself connected; a null active network
     * counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Log.e(this.toString(), "Checking if device");

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Unlike checkGooglePlayServices, this only reports the status, and SUCCESS is the sole
     * passing value.
     */
    private boolean isGooglePlayServicesAvailable() {

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int connectionStatusCode = googleApiAvailability.isGooglePlayServicesAvailable(this);

        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Restores the local backup file over the live database. The Realm is opened only to learn its
     * file path and is closed before the copy starts.
     */
    public static void restoreDB() {
        Realm realm = Realm.getInstance(DoctorAppointment.realmConfiguration);

        File fromFile = new File(BACKUP_DIR + "Mrpatient_db.realm");
        File toFile = new File(realm.getPath());
        realm.close();
        // A missing or zero-length backup file leaves the database untouched, for example before
        // any backup or download has been made.
        if (fromFile.exists() && fromFile.length() > 0) {
            copy(fromFile, toFile);
        }
    }

    /**
     * Wrapped in runOnUiThread because the tasks call it from doInBackground, off the main thread.
     */
    public void showGooglePlayServicesErrorDialog(final int connectionStatusCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
                apiAvailability.getErrorDialog(Backup.this, connectionStatusCode, REQUEST_GOOGLE_PLAY_SERVICES).show();
            }
        });
    }

    /**
     * Checks the preconditions for Drive calls in order: Play Services, then a chosen account,
     * then a network. It stops at the first one missing and starts its prompt. Those prompts
     * finish later in onActivityResult or chooseAccount, which call this method again. When every
     * check passes it does nothing more. It returns without waiting on any prompt, so callers
     * carry on at once.
     */
    public void getResultsFromApi() {
        if (!isGooglePlayServicesAvailable()) {
            checkGooglePlayServices();
        } else if (credential.getSelectedAccountName() == null) {
            chooseAccount();
        } else if (!isNetworkAvailable()) {
            Toast.makeText(getApplicationContext(), "No Network Connection Available", Toast.LENGTH_SHORT).show();

            Log.e(this.toString(), "No network connection available.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each successful result calls getResultsFromApi again so the next missing precondition
        // gets checked.
        switch (requestCode) {

            case REQUEST_GOOGLE_PLAY_SERVICES:

                if (resultCode != RESULT_OK) {

                    Log.e(this.toString(), "This app requires Google Play Services. Please " +
                            "install Google Play Services on your device and relaunch this app.");
                } else {

                    getResultsFromApi();
                }

                break;

            case REQUEST_ACCOUNT_PICKER:

                // The picked account is saved before use, so later runs of chooseAccount find it
                // and skip the picker.
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(PREF_ACCOUNT_NAME, accountName);
                        editor.apply();
                        credential.setSelectedAccountName(accountName);
                        getResultsFromApi();
                    }
                }
                break;

            // Reached when the consent screen started by a task for a
            // UserRecoverableAuthIOException returns.
            case REQUEST_AUTHORIZATION:

                if (resultCode == RESULT_OK) {
                    getResultsFromApi();
                }
                break;
        }
    }

    /**
     * Failure callback of googleApiClient. It starts Google's own resolution when the result
     * offers one, and otherwise shows the error dialog with request code 0.
     */
    @Override
    public void onConnectionFailed(@NonNull @NotNull ConnectionResult result) {
        isResolvingError = false;
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(this, REQUEST_RESOLVE_ERROR);
            } catch (IntentSender.SendIntentException e) {
                // There was an error with the resolution intent.
                e.printStackTrace();
            }
        } else {
            GoogleApiAvailability.getInstance()
                    .getErrorDialog(this, result.getErrorCode(), 0).show();
        }
    }

    /**
     * The views and listeners are set up first, then the shared credential is built, and only then
     * do the checks and the first listing run, since every task reads credential.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup2);

        backupButton = findViewById(R.id.btn_backup);
        // One non-cancelable dialog shared by all three tasks. It is shown in onPreExecute and
        // dismissed in onPostExecute or onCancelled.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setCancelable(false);
        restoreListView = findViewById(R.id.activity_backup_drive_listview_restore);

        restoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                getResultsFromApi();
                // Row index i maps straight into driveFiles because the adapter is built from that
                // same list.
                selectedFileId = driveFiles.get(i).getId().toString();
                HttpTransport transport = AndroidHttp.newCompatibleTransport();
                JsonFactory cat = JacksonFactory.getDefaultInstance();
                Drive service = new Drive.Builder(transport, cat, credential)
                        .setApplicationName("UsingDriveJavaApi")
                        .build();
                // selectedFileId is set above before the download starts, since downloadBackup
                // reads that field.
                new DownloadBackupTask(credential, Backup.this).execute();
            }
        });

        // A long press on a backup shares it
        restoreListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The Drive file id itself is parsed as the URI handed to showShareDialog.
                showShareDialog(Uri.parse(driveFiles.get(i).getId()));
                return true;
            }
        });

        backupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Writes a fresh copy of the live Realm to the local backup path. Any old file
                    // there is deleted and the folder is created first, since Realm's writeCopyTo
                    // requires that the destination file not exist.
                    Realm mrpatientRealm = Realm.getInstance(DoctorAppointment.realmConfiguration);
                    backupFile = new File(BACKUP_DIR + "Mrpatient_db.realm");
                    if (backupFile.exists()) {
                        backupFile.delete();
                    }
                    File backupFolder = new File(BACKUP_DIR);
                    // mkdir creates only the last level, the Mrpatient folder, and does nothing if
                    // that folder already exists.
                    backupFolder.mkdir();
                    mrpatientRealm.writeCopyTo(new File(BACKUP_DIR + "Mrpatient_db.realm"));

                    mrpatientRealm.close();
                    // Pauses the calling thread, here the UI thread, for 2000 ms before the upload
                    // task is started.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Toast.makeText(Backup.this, e.toString(), Toast.LENGTH_LONG).show();
                }


                getResultsFromApi();
                // UploadBackupTask reads backupFile, set above, as the file to send.
                new UploadBackupTask(credential, Backup.this).execute();
            }
        });

        restoreButton = findViewById(R.id.btn_restore);
        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever local backup file exists over the live database, with no Drive
                // call.
                restoreDB();
            }
        });

        // Must exist before any task is built, since each task's constructor passes it to its own
        // Drive client.
        credential = GoogleAccountCredential.usingOAuth2(getApplicationContext(), Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
        com.google.api.services.drive.Drive mService = new com.google.api.services.drive.Drive.Builder(
                AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                .setApplicationName("Drive API Migration")
                .build();

        // Client for the Play Services Drive API with file scope; its connection failures come
        // back to this activity.
        googleApiClient = new GoogleApiClient.Builder(this)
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
                .addOnConnectionFailedListener(this)
                .build();

        getResultsFromApi();
        // Lists the Drive backups on start so the list view gets filled.
        new ListBackupsTask(credential, this).execute();

    }

    /**
     * Sends the given URI with ACTION_SEND, limited to the package named below, and grants read
     * and write access to it. The intent is wrapped in a chooser titled by the share_using string.
     */
    public void showShareDialog(Uri fileId) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setData(fileId);
        shareIntent.setPackage("com.google.android.apps.docs");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileId);
        shareIntent.setType("*/*");
        startActivity(Intent.createChooser(shareIntent,
                getResources().getString(R.string.share_using)));
    }

    /**
     * Background task that lists the backup files in the Drive Mrpatient folder into driveFiles
     * and then shows them in the list. It always returns null; the results travel through the
     * driveFiles field, not the result parameter.
     */
    public class ListBackupsTask extends AsyncTask<Void, Void, List<String>> {

        private Exception lastException = null;
        private Context context;
        private Drive driveService = null;

        /**
         * Builds its own Drive client from the shared credential, the Jackson JSON factory and the
         * root URL taken from ServerConfig.
         */
        public ListBackupsTask(GoogleAccountCredential credential, Context appcontext) {
            context = appcontext;
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JsonFactory cat = JacksonFactory.getDefaultInstance();
            driveService = new Drive.Builder(transport, cat, credential)
                    .setApplicationName("UsingDriveJavaApi")
                    .setRootUrl(ServerConfig.driveRootUrl())
                    .build();
        }

        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public List<String> doInBackground(Void... voids) {
            try {
                listBackups();
            } catch (Exception e) {
                e.printStackTrace();
                lastException = e;
                if (lastException instanceof GooglePlayServicesAvailabilityIOException) {
                    showGooglePlayServicesErrorDialog(
                            ((GooglePlayServicesAvailabilityIOException) lastException).getConnectionStatusCode());
                } else if (lastException instanceof UserRecoverableAuthIOException) {
                    startActivityForResult(
                            ((UserRecoverableAuthIOException) lastException).getIntent(),
                            REQUEST_AUTHORIZATION);
                } else {


                    Log.e(this.toString(), "The following error occurred:\n"
                            + lastException.getMessage());
                }
                Log.e(this.toString(), "" + e);
            }
            return null;
        }

        @Override
        public void onPostExecute(List<String> apps) {
            progressDialog.dismiss();
            // Fills the list from driveFiles even after a failure, so it shows whatever
            // listBackups left there; that is an empty list if the second query failed.
            getRestoreListView(Backup.this).setAdapter(new BackupAdapter(Backup.this, R.layout.activity_backup_drive_restore_item, driveFiles));
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
            if (lastException != null) {
                if (lastException instanceof GooglePlayServicesAvailabilityIOException) {
                    showGooglePlayServicesErrorDialog(
                            ((GooglePlayServicesAvailabilityIOException) lastException)
                                    .getConnectionStatusCode());
                } else if (lastException instanceof UserRecoverableAuthIOException) {
                    startActivityForResult(
                            ((UserRecoverableAuthIOException) lastException).getIntent(),
                            REQUEST_AUTHORIZATION);
                }
            }
        }

        private void listBackups() throws IOException {

            String folderIdTemp = "folderId";
            try {
                FileList result = driveService.files().list()
                        .setQ("mimeType='application/vnd.google-apps.folder' and trashed=false")
                        .execute();

                // Takes the first folder whose name is exactly Mrpatient; any later folder with
                // the same name is ignored.
                Iterator<com.google.api.services.drive.model.File> iterator = result.getFiles().iterator();

                while (iterator.hasNext()) {
                    com.google.api.services.drive.model.File file = iterator.next();
                    if (file.getName().equals("Mrpatient")) {
                        // Wrapping the id in a one-element list and cutting the brackets off its
                        // toString gives the id back. For example, abc becomes [abc], and
                        // substring(1, 4) of that is abc.
                        folderIdTemp = Collections.singletonList(file.getId()).toString();
                        folderIdTemp = (folderIdTemp.substring(1, folderIdTemp.length() - 1));
                        backupFolderId = folderIdTemp;
                        break;
                    }
                }

            } catch (Exception e) {
                // A failed folder lookup is only printed, so backupFolderId keeps its earlier
                // value, which is null on the first run.
                e.printStackTrace();
            }


            // Reset before the second query, so a failure there leaves an empty list rather than
            // the old entries.
            driveFiles = new ArrayList<>();
            try {
                FileList restoreFiles = driveService.files().list()
                        .setQ("mimeType = '*/*' and trashed=false and '" + backupFolderId + "' in parents")
                        .setSpaces("drive")
                        .execute();

                for (int i = 0; i < restoreFiles.getFiles().size(); i++) {
                    GoogleDriveFileHolder gdfh = new GoogleDriveFileHolder();
                    gdfh.setId(restoreFiles.getFiles().get(i).getId());
                    gdfh.setName(restoreFiles.getFiles().get(i).getName());
                    driveFiles.add(gdfh);
                }
            } catch (Exception e) {
                // Rethrown so that doInBackground records it in lastException and handles auth and
                // Play Services errors.
                throw e;
            }
        }

    }

    /**
     * Background task that uploads the local backup file into the Drive Mrpatient folder, creating
     * that folder when it is not found. It then deletes the local file and offers to refresh the
     * list.
     */
    public class UploadBackupTask extends AsyncTask<Void, Void, List<String>> {

        private Drive driveService = null;
        private Exception lastException = null;
        private Context context;

        public UploadBackupTask(GoogleAccountCredential credential, Context appcontext) {
            context = appcontext;
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JsonFactory cat = JacksonFactory.getDefaultInstance();
            driveService = new Drive.Builder(transport, cat, credential)
                    .setApplicationName("UsingDriveJavaApi")
                    .setRootUrl(ServerConfig.driveRootUrl())
                    .build();
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public List<String> doInBackground(Void... voids) {
            try {
                uploadBackup();
            } catch (Exception e) {
                e.printStackTrace();
                lastException = e;
                if (lastException instanceof GooglePlayServicesAvailabilityIOException) {
                    showGooglePlayServicesErrorDialog(
                            ((GooglePlayServicesAvailabilityIOException) lastException).getConnectionStatusCode());
                } else if (lastException instanceof UserRecoverableAuthIOException) {
                    startActivityForResult(
                            ((UserRecoverableAuthIOException) lastException).getIntent(),
                            REQUEST_AUTHORIZATION);
                } else {


                    Log.e(this.toString(), "The following error occurred:\n"
                            + lastException.getMessage());
                }
                Log.e(this.toString(), "" + e);
            }
            return null;
        }


        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public void onPostExecute(List<String> apps) {
            progressDialog.dismiss();
            // The local copy is deleted whether or not the upload worked. On failure the method
            // then returns without showing a dialog.
            if (backupFile.exists()) {
                backupFile.delete();
            }
            if (lastException != null) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(Backup.this);
            builder.setTitle(getResources().getString(R.string.app_name));

            //Setting message manually and performing action on button click
            builder.setMessage("Data backup has been completed successfully")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // Relists the Drive folder so the new backup appears in the list.
                            new ListBackupsTask(credential, Backup.this).execute();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
            if (lastException != null) {
                if (lastException instanceof GooglePlayServicesAvailabilityIOException) {
                    showGooglePlayServicesErrorDialog(
                            ((GooglePlayServicesAvailabilityIOException) lastException)
                                    .getConnectionStatusCode());
                } else if (lastException instanceof UserRecoverableAuthIOException) {
                    startActivityForResult(
                            ((UserRecoverableAuthIOException) lastException).getIntent(),
                            REQUEST_AUTHORIZATION);
                }
            }
        }


        /**
         * Finds the Mrpatient folder or creates one, then uploads backupFile into it as a new file
         * named after the current time.
         */
        @RequiresApi(api = Build.VERSION_CODES.N)
        private void uploadBackup() throws IOException {
            String folderId;
            try {
                FileList result = driveService.files().list()
                        .setQ("mimeType='application/vnd.google-apps.folder' and trashed=false")
                        .execute();

                Iterator<com.google.api.services.drive.model.File> iterator = result.getFiles().iterator();

                // Advances until it reaches a folder named Mrpatient or the end of the list; the
                // check after the loop tells which case stopped it.
                if (iterator.hasNext()) {
                    com.google.api.services.drive.model.File file = iterator.next();
                    while (!file.getName().equals("Mrpatient") && iterator.hasNext()) {
                        file = iterator.next();
                    }
                    if (file.getName().equals("Mrpatient")) {
                        folderId = Collections.singletonList(file.getId()).toString();
                        folderId = (folderId.substring(1, folderId.length() - 1));
                    } else {
                        folderId = " ";
                    }
                } else {

                    folderId = " ";
                }

            } catch (Exception e) {

                e.printStackTrace();
                folderId = " ";

            }


            List<String> folderList = null;

            // A single space marks that no folder was found. It is set on an empty list, on no
            // match, or on any lookup error. In each of these cases a new Mrpatient folder is
            // created, so a failed lookup can add a second folder with that name.
            if (folderId.equals(" ")) {

                com.google.api.services.drive.model.File folder = new com.google.api.services.drive.model.File();
                folder.setName("Mrpatient");
                folder.setMimeType("application/vnd.google-apps.folder");
                // Asks Drive to return only the id of the new folder, which becomes the parent of
                // the upload.
                com.google.api.services.drive.model.File file = driveService.files().create(folder).setFields("id").execute();
                folderList = Collections.singletonList(file.getId());
            } else {
                folderList = Collections.singletonList(folderId);
            }

            // Builds the file name from the current local time, with slashes and colons turned
            // into underscores. The pattern dd/MM/yyyy HH:mm:ss thus yields Mrpatient_dd_MM_yyyy
            // HH_mm_ss_backup, keeping the space.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String dateStr = sdf.format(Calendar.getInstance().getTime()).toString();
            dateStr = dateStr.replaceAll("/", "_");
            dateStr = dateStr.replaceAll(":", "_");
            com.google.api.services.drive.model.File fileinfo = new com.google.api.services.drive.model.File();
            fileinfo.setName("Mrpatient_" + dateStr + "_backup");
            fileinfo.setParents(folderList);
            fileinfo.setMimeType("*/*");
            // Builds a new File from backupFile's path, so backupFile must already have been set
            // by the backup button.
            uploadFile = new File(String.valueOf(backupFile));
            FileContent mediaContent = new FileContent("*/*", uploadFile);
            // Sends the metadata and the file content in one create call, asking only for the id
            // in the response.
            com.google.api.services.drive.model.File file = driveService.files().create(fileinfo, mediaContent)
                    .setFields("id")
                    .execute();
        }
    }

    /**
     * Background task that downloads the tapped Drive backup over the local backup file and, when
     * that works, restores it into the live database.
     */
    public class DownloadBackupTask extends AsyncTask<Void, Void, List<String>> {

        private Exception lastException = null;
        private Context context;
        private Drive driveService = null;
        /**
         * Set only after the whole download returns, and read in onPostExecute to decide whether
         * to restore.
         */
        private boolean downloaded;

        public DownloadBackupTask(GoogleAccountCredential credential, Context appcontext) {
            context = appcontext;
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JsonFactory cat = JacksonFactory.getDefaultInstance();
            driveService = new Drive.Builder(transport, cat, credential)
                    .setApplicationName("UsingDriveJavaApi")
                    .setRootUrl(ServerConfig.driveRootUrl())
                    .build();
        }


        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public List<String> doInBackground(Void... voids) {
            try {
                downloadBackup();
            } catch (Exception e) {
                e.printStackTrace();
                lastException = e;
                if (lastException instanceof GooglePlayServicesAvailabilityIOException) {
                    showGooglePlayServicesErrorDialog(
                            ((GooglePlayServicesAvailabilityIOException) lastException).getConnectionStatusCode());
                } else if (lastException instanceof UserRecoverableAuthIOException) {
                    startActivityForResult(
                            ((UserRecoverableAuthIOException) lastException).getIntent(),
                            REQUEST_AUTHORIZATION);
                } else {


                    Log.e(this.toString(), "The following error occurred:\n"
                            + lastException.getMessage());
                }
                Log.e(this.toString(), "" + e);
            }
            return null;
        }

        @Override
        public void onPostExecute(List<String> apps) {
            progressDialog.dismiss();
            // restoreDB copies the file only if it exists and is not empty.
            if (downloaded) {
                restoreDB();
            }
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
            if (lastException != null) {
                if (lastException instanceof GooglePlayServicesAvailabilityIOException) {
                    showGooglePlayServicesErrorDialog(
                            ((GooglePlayServicesAvailabilityIOException) lastException)
                                    .getConnectionStatusCode());
                } else if (lastException instanceof UserRecoverableAuthIOException) {
                    startActivityForResult(
                            ((UserRecoverableAuthIOException) lastException).getIntent(),
                            REQUEST_AUTHORIZATION);
                }
            }
        }


        /**
         * Creates the local folder, then streams the Drive file whose id is selectedFileId into
         * the backup path. Opening the stream truncates any earlier backup there. IOExceptions,
         * auth ones included, are printed here, so the error handling in doInBackground sees only
         * unchecked exceptions.
         */
        private void downloadBackup() {
            File backupFolder = new File(BACKUP_DIR);
            backupFolder.mkdir();
            try (FileOutputStream fop = new FileOutputStream(BACKUP_DIR + "Mrpatient_db.realm")) {
                driveService.files().get(selectedFileId).executeMediaAndDownloadTo(fop);
                downloaded = true;


            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

}
