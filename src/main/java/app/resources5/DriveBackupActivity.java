/*
 * Backs up the app's Realm database to a Google Drive folder named "Mrpatient" and restores it
 * from a chosen backup. onCreate builds the static OAuth credential that every task and
 * getResultsFromApi rely on, then starts DriveFilesLoadTask, which finds the folder and fills
 * driveFiles for the list view. The backup button writes a copy of the database to a fixed
 * Download/Mrpatient path, and BackupUploadTask uploads that file under a timestamped name,
 * creating the folder if needed. Tapping a listed backup stores its id in selectedFileId, and
 * BackupDownloadTask downloads it to the same path before restoreDB copies it over the live
 * database file. All three tasks share progressDialog, and getResultsFromApi is re-entered from
 * onActivityResult once Play Services, account selection or authorization are resolved.
 */
package app.resources5;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import app.appointments.DriveBackupAdapter;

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
import com.selmerex.mrpatient.R;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class DriveBackupActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    /**
     * Shows driveFiles through DriveBackupAdapter; a tapped row's position is used directly as an
     * index into driveFiles.
     */
    private ListView restoreListView;

    /**
     * Set in uploadBackup from dbFile's path and handed to the upload as the media content.
     */
    public File uploadFile;
    /**
     * Fixed export path written by the backup button, read by BackupUploadTask and deleted in its
     * onPostExecute; the button sets it before the upload task starts.
     */
    public File dbFile;
    private GoogleApiClient googleApiClient;
    /**
     * Shared by all three tasks: each shows it in onPreExecute and dismisses it in onPostExecute
     * or onCancelled.
     */
    public ProgressDialog progressDialog;
    public Button backupButton;
    public Button restoreButton;


    /**
     * Drive id of the tapped backup, set before BackupDownloadTask starts and read by
     * downloadBackup.
     */
    public String selectedFileId;
    /**
     * Replaced with a new list on every DriveFilesLoadTask run, so the list adapter and the click
     * handler must read the same run's list for positions to line up.
     */
    public ArrayList<GoogleDriveFileHolder> driveFiles;
    /**
     * Drive id of the "Mrpatient" folder, written by loadDriveFiles; if no folder matches it keeps
     * its earlier value, null on the first run.
     */
    public String folderId;



    private boolean resolvingError;

    /**
     * Static so the inner tasks and both request paths share one credential; its selected account
     * name decides whether getResultsFromApi asks the user to pick an account.
     */
    public static GoogleAccountCredential credential;
    /**
     * Request codes 1000–1002 are the only ones onActivityResult handles; any other code reaches
     * its default branch and returns without re-checking.
     */
    public static final int REQUEST_ACCOUNT_PICKER = 1000;
    public static final int REQUEST_AUTHORIZATION = 1001;
    public static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    public static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;
    /**
     * Used by onConnectionFailed for the resolution result, which onActivityResult routes to its
     * default branch.
     */
    private static final int REQUEST_RESOLVE_ERROR = 3;
    private static final int REQUEST_CONNECTION_RESOLUTION = 2;

    /**
     * Full Drive scope, requested when the credential is created in onCreate.
     */
    private static final String[] SCOPES = {DriveScopes.DRIVE};

    /**
     * Key in this activity's private preferences that stores the chosen account name, so later
     * launches skip the account picker.
     */
    private static final String ACCOUNT_NAME_KEY = "accountName";




    /**
     * Shows the Play Services error dialog only for user-resolvable status codes; any other
     * failure status produces no feedback here.
     */
    private void checkGooglePlayServices()
    {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this);

        if (apiAvailability.isUserResolvableError(connectionStatusCode))
        {
            showErrorDialog(connectionStatusCode);
        }
    }



    /**
     * Copies the whole source file over the destination through file channels; FileOutputStream
     * creates or truncates the destination first. Every exception is caught and ignored, so the
     * caller gets no signal of failure and may be left with a truncated destination.
     */
    public static void copy(File sourceFile, File destFile)
    {

        FileChannel src = null;

        try
        {
            final FileInputStream fileInputStream = new FileInputStream(sourceFile);

            src = fileInputStream.getChannel();

            final FileOutputStream fileOutputStream = new FileOutputStream(destFile);

            FileChannel dst = fileOutputStream.getChannel();

            // Transfers from position 0 for the source's full size in a single call.
            dst.transferFrom(src, 0L, src.size());
            src.close();
            fileInputStream.close();
            dst.close();
            fileOutputStream.close();

        }
        catch (Exception ignored)
        {
        }

    }






    /**
     * Uses the account name saved in preferences if there is one and moves on through
     * getResultsFromApi; otherwise it opens the picker, whose result returns through
     * onActivityResult under REQUEST_ACCOUNT_PICKER. Without the permission it asks for it, and
     * the annotation re-invokes this method after a grant.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_GET_ACCOUNTS)
    private void chooseAccount()
    {
        if (EasyPermissions.hasPermissions(
                this, Manifest.permission.GET_ACCOUNTS))
        {
            String mailName = getPreferences(Context.MODE_PRIVATE).getString(ACCOUNT_NAME_KEY, null);
            if (mailName != null)
            {
                credential.setSelectedAccountName(mailName);
                getResultsFromApi();
            }
            else
            {
                // Start a dialog from which the user can choose an account
                startActivityForResult(credential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER);
            }
        }
        else
        {
            // Request the GET_ACCOUNTS permission via a user dialog
            EasyPermissions.requestPermissions(
                    this,
                    "This app needs to access your Google account (via Contacts).",
                    REQUEST_PERMISSION_GET_ACCOUNTS,
                    Manifest.permission.GET_ACCOUNTS);
        }
    }




    /**
     * True only when an active network exists and reports itself connected; a null active network,
     * as with no connectivity at all, yields false.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        Log.e(toString(), "Checking if device");
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Only ConnectionResult.SUCCESS counts as available; any other status, resolvable or not,
     * returns false.
     */
    private boolean isGooglePlayServicesAvailable()
    {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int connectionStatusCode = googleApiAvailability.isGooglePlayServicesAvailable(this);

        return connectionStatusCode== ConnectionResult.SUCCESS;
    }




    /**
     * Opens a Realm only to learn the database file path, closes it, then overwrites that file
     * with the exported copy. A missing or zero-length export leaves the database untouched.
     * Static, so both the restore button and BackupDownloadTask can call it.
     */
    public static void restoreDB()
    {
        Realm realm = Realm.getInstance(BackupApplication.realmConfig);

        File exportRealmFile = new File("/storage/emulated/0/Download/Mrpatient/Mrpatient_db.realm");

        // The path is read before close, because the instance must not be used afterwards.
        File currentDB = new File(realm.getPath());
        realm.close();


        if (exportRealmFile.exists() && exportRealmFile.length() > 0)
        {

            copy(exportRealmFile, currentDB);

        }

    }




    /**
     * Posts to the UI thread because the tasks call this from doInBackground, where showing a
     * dialog directly would fail.
     */
    public void showErrorDialog(final int connectionStatusCode)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();

                // REQUEST_GOOGLE_PLAY_SERVICES makes the dialog's outcome come back through
                // onActivityResult, which re-runs getResultsFromApi on RESULT_OK.
                Dialog dialog = apiAvailability.getErrorDialog(DriveBackupActivity.this, connectionStatusCode, REQUEST_GOOGLE_PLAY_SERVICES);

                dialog.show();
            }
        });
    }




    /**
     * Runs its checks in order and handles only the first failing one: Play Services, then
     * account, then network. When all pass it does nothing more. It does not wait for dialogs or
     * pickers, so callers that start a task right afterwards do so before any account has been
     * chosen.
     */
    public void getResultsFromApi()
    {
        if (!isGooglePlayServicesAvailable())
        {
            checkGooglePlayServices();
        }
        else if (credential.getSelectedAccountName() == null)
        {
            chooseAccount();
        }
        else if (!isNetworkAvailable())
        {
            Toast.makeText(getApplicationContext(),"No Network Connection Available", Toast.LENGTH_SHORT).show();
            Log.e(toString(), "No network connection available.");
        }
    }




    /**
     * Each handled request that ends with RESULT_OK falls through to the final getResultsFromApi
     * call, continuing the check chain; cancellations, missing data and unknown codes return
     * without re-checking.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            // Google Play Services
            case REQUEST_GOOGLE_PLAY_SERVICES:
                if (resultCode != RESULT_OK)
                {
                    Log.e(toString(), "This app requires Google Play Services. " +
                            "Please install Google Play Services on your device and relaunch this app.");

                    return;
                }
                break;

            // Account selection
            case REQUEST_ACCOUNT_PICKER:
                if (resultCode != RESULT_OK)
                {
                    return;
                }

                if (data != null)
                {
                    if (data.getExtras() != null)
                    {
                        String mailName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);

                        if (mailName != null)
                        {
                            // The name is saved before being set on the credential, so
                            // chooseAccount finds it on later launches and the next check in
                            // getResultsFromApi moves past account selection.
                            SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();

                            editor.putString(ACCOUNT_NAME_KEY, mailName);
                            editor.apply();

                            credential.setSelectedAccountName(mailName);
                        }
                        else
                        {
                            return;
                        }
                    }
                    else
                    {
                        return;
                    }
                }
                else
                {
                    return;
                }
                break;

            // Authorization
            case REQUEST_AUTHORIZATION:
                if (resultCode != RESULT_OK)
                {
                    return;
                }
                break;

            default:
                return;
        }

        getResultsFromApi();
    }

    /**
     * Starts the client's own resolution when there is one, returning under REQUEST_RESOLVE_ERROR;
     * otherwise it shows the Play Services error dialog with request code 0.
     */
    @Override
    public void onConnectionFailed(@NonNull @NotNull ConnectionResult connectionResult)
    {
        resolvingError = false;

        if (connectionResult.hasResolution())
        {
            try
            {
                connectionResult.startResolutionForResult(this, REQUEST_RESOLVE_ERROR);
            }
            catch (IntentSender.SendIntentException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // Show dialog using GoogleApiAvailability.getErrorDialog()
            GoogleApiAvailability.getInstance().getErrorDialog(this, connectionResult.getErrorCode(), 0).show();
        }
    }




    /**
     * Sets up the views and click handlers, then builds the credential before calling
     * getResultsFromApi and starting the first list load, because both read credential. The
     * handlers only fire later, so attaching them before the credential exists is fine.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_backup2);

        backupButton = (Button) findViewById(R.id.btn_backup);


        // Not cancelable, so it stays up until a task's onPostExecute or onCancelled dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setCancelable(false);




        restoreListView=(ListView)findViewById(R.id.activity_backup_drive_listview_restore);

        // The position indexes driveFiles, the same list the current adapter was built from; the
        // id is read after getResultsFromApi returns, and the download starts at once.
        restoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                getResultsFromApi();

                selectedFileId = driveFiles.get(position).getId().toString();

                HttpTransport transport = AndroidHttp.newCompatibleTransport();
                JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();

                Drive mDriveService = new Drive.Builder(transport, jsonFactory, credential)
                        .setApplicationName("UsingDriveJavaApi")
                        .build();

                new BackupDownloadTask(credential, DriveBackupActivity.this).execute();



            }
        });




        // Writes a fresh copy of the live database to the export path, then starts the upload. The
        // old file is deleted first because Realm's writeCopyTo refuses an existing destination.
        backupButton.setOnClickListener(new View.OnClickListener()
        {

            @Override

            public void onClick(View v)
            {

                try {


                    Realm realm = Realm.getInstance(BackupApplication.realmConfig);


                    dbFile = new File("/storage/emulated/0/Download/Mrpatient/Mrpatient_db.realm");

                    if(dbFile.exists()){
                        dbFile.delete();
                    }
                    // mkdir creates only the last directory level, so the Download directory must
                    // already exist.
                    File backupFile =new File("/storage/emulated/0/Download/Mrpatient/");
                    backupFile.mkdir();

                    realm.writeCopyTo(new File("/storage/emulated/0/Download/Mrpatient/Mrpatient_db.realm"));
                    realm.close();

                    // Blocks the UI thread for two seconds before the upload starts. Only
                    // InterruptedException is caught here; Realm or file errors escape the click
                    // handler.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Toast.makeText(DriveBackupActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                }


                getResultsFromApi();
                // Runs whether or not getResultsFromApi found every check passing, using whatever
                // account the credential currently holds.
                new BackupUploadTask(credential, DriveBackupActivity.this).execute();



            }


        });




        restoreButton = (Button) findViewById(R.id.btn_restore);

        // Restores from whatever file currently sits at the export path, without contacting Drive.
        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                restoreDB();
            }
        });




        // Initialize credentials and service object.
        credential = GoogleAccountCredential.usingOAuth2(getApplicationContext(), Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());


        HttpTransport transport = AndroidHttp.newCompatibleTransport();
        JsonFactory jsonFactory = new GsonFactory();

        Drive mDriveService =  new Drive
                .Builder(transport, jsonFactory, credential)
                .setApplicationName("Drive API Migration")
                .build();



        // Build a new GoogleApiClient with access to the Google Drive API
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(com.google.android.gms.drive.Drive.API)
                .addScope(com.google.android.gms.drive.Drive.SCOPE_FILE)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks()
                {
                    @Override
                    public void onConnected(Bundle bundle) {
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                    }
                })
                .addOnConnectionFailedListener(this).build();

        getResultsFromApi();

        // First population of the backup list; later reloads happen after a successful upload.
        new DriveFilesLoadTask(credential, DriveBackupActivity.this).execute();
    }




    @Override
    public void onPermissionsGranted(int requestCode, List<String> list)
    {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list)
    {

    }

    /**
     * Forwarding to EasyPermissions is what triggers the annotated method and the callbacks above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }




    /**
     * Downloads the backup named by selectedFileId to the export path and, on success, restores it
     * into the live database. The List result is always null.
     */
    public class BackupDownloadTask extends AsyncTask<Void, Void, List<String>>
    {
        private Context context;
        private Drive drive = null;
        private Exception lastException = null;
        /**
         * Set only after executeMediaAndDownloadTo returns normally; onPostExecute restores only
         * when it is true.
         */
        private boolean downloaded;

        /**
         * Each task builds its own Drive client from the shared credential, using Jackson for
         * JSON.
         */
        public BackupDownloadTask(GoogleAccountCredential credential, Context context)
        {
            this.context = context;

            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();

            drive =  new Drive
                    .Builder(transport, jsonFactory, credential)
                    .setApplicationName("UsingDriveJavaApi")
                    .build();
        }

        @Override
        public void onPreExecute()
        {
            progressDialog.show();
        }


        /**
         * The output file is opened, and so truncated, before the download begins, and
         * try-with-resources closes it either way. IOException and its subclasses end here with a
         * stack trace, leaving downloaded false so no restore follows.
         */
        private void downloadBackup()
        {
            File backupFile =new File("/storage/emulated/0/Download/Mrpatient/");
            backupFile.mkdir();

            try (OutputStream outputStream = new FileOutputStream("/storage/emulated/0/Download/Mrpatient/Mrpatient_db.realm"))
            {
                drive.files().get(selectedFileId).executeMediaAndDownloadTo(outputStream);
                downloaded = true;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }



        /**
         * Runs off the UI thread: showErrorDialog posts itself to the UI thread, and other
         * exceptions are only logged.
         */
        @Override
        public List<String> doInBackground(Void... voids)
        {
            try {
                downloadBackup();
            } catch (final Exception e) {
                e.printStackTrace();
                lastException = e;
                if (lastException instanceof GooglePlayServicesAvailabilityIOException) {
                    showErrorDialog(((GooglePlayServicesAvailabilityIOException) lastException).getConnectionStatusCode());
                } else if (lastException instanceof UserRecoverableAuthIOException) {
                    startActivityForResult(((UserRecoverableAuthIOException) lastException).getIntent(), REQUEST_AUTHORIZATION);
                } else {
                    Log.e(toString(), "The following error occurred:\n" + lastException.getMessage());
                }
                Log.e(toString(), "" + e);
            }
            return null;
        }

        /**
         * Dismisses the dialog and repeats the recovery for the stored exception when the task is
         * cancelled instead of completing.
         */
        @Override
        public void onCancelled()
        {
            progressDialog.dismiss();
            if (lastException != null) {
                if (lastException instanceof GooglePlayServicesAvailabilityIOException) {
                    showErrorDialog(((GooglePlayServicesAvailabilityIOException) lastException).getConnectionStatusCode());
                } else if (lastException instanceof UserRecoverableAuthIOException) {
                    startActivityForResult(((UserRecoverableAuthIOException) lastException).getIntent(), REQUEST_AUTHORIZATION);
                }
            }
        }


        /**
         * Runs on the UI thread after doInBackground; the restore happens only when the download
         * completed.
         */
        @Override
        public void onPostExecute(List<String> output)
        {
            progressDialog.dismiss();
            if (downloaded) {
                restoreDB();
            }

        }


    }




    /**
     * Uploads the exported database file into the Drive "Mrpatient" folder, then deletes the local
     * export and, if no exception was recorded, confirms and reloads the list.
     */
    public class BackupUploadTask extends AsyncTask<Void, Void, List<String>>
    {
        private Context context;
        private Drive drive = null;
        private Exception lastException = null;

        public BackupUploadTask(GoogleAccountCredential credential, Context context)
        {
            this.context = context;

            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();

            drive =  new Drive
                    .Builder(transport, jsonFactory, credential)
                    .setApplicationName("UsingDriveJavaApi")
                    .build();
        }

        @Override
        public void onPreExecute()
        {
            progressDialog.show();
        }
        /**
         * Looks for the folder among all non-trashed Drive folders, taking the first one named
         * "Mrpatient", creates it if none is found, then uploads dbFile with a timestamped name.
         * The local folderId hides the activity field and starts as a single space meaning not
         * found; a failed folder listing also leaves that value and so leads to creating a new
         * folder.
         */
        @RequiresApi(api = android.os.Build.VERSION_CODES.N)
        private void uploadBackup() throws IOException {
            String folderId =" ";
            String fileNameString = "";

            try
            {

                List<com.google.api.services.drive.model.File> files = drive.files().list()
                        .setQ("mimeType='application/vnd.google-apps.folder' and trashed=false")
                        .execute().getFiles();



                for (com.google.api.services.drive.model.File file : files)
                {

                    if(file.getName().equals("Mrpatient"))
                    {
                        // The singleton list prints as "[id]", and the substring strips the
                        // brackets: an id abc becomes "[abc]" and then abc.
                        folderId=Collections.singletonList(file.getId()).toString().substring(1,Collections.singletonList(file.getId()).toString().length()-1);

                        break;
                    }
                }



            }
            catch (Exception e)
            {
                e.printStackTrace();
            }


            List<String> root;

            if(folderId.equals(" "))
            {
                // Create a new folder if not exists
                com.google.api.services.drive.model.File folderMetadata = new com.google.api.services.drive.model.File();
                folderMetadata.setName("Mrpatient");
                folderMetadata.setMimeType("application/vnd.google-apps.folder");

                // setFields("id") limits the response to the id, the only field read from it.
                com.google.api.services.drive.model.File folderFile = drive.files().create(folderMetadata).setFields("id").execute();

                // set the folder as parent
                root = Collections.singletonList(folderFile.getId());
            }
            else
            {
                // set the existing folder as parent for the new file
                root = Collections.singletonList(folderId);
            }


            // A timestamp in the pattern dd/MM/yyyy HH:mm:ss becomes dd_MM_yyyy HH_mm_ss once
            // slashes and colons are replaced, giving a name like Mrpatient_dd_MM_yyyy
            // HH_mm_ss_backup.
            DateFormat dateFormatSave = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

            Calendar calendar = Calendar.getInstance();


            fileNameString = dateFormatSave.format(calendar.getTime()).toString();

            // replaceAll takes a regular expression, but "/" and ":" have no special meaning
            // there, so they are replaced literally.
            fileNameString = fileNameString.replaceAll("/", "_");
            fileNameString = fileNameString.replaceAll(":", "_");

            com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();
            fileMetadata.setName("Mrpatient_" + fileNameString + "_backup");
            fileMetadata.setParents(root);
            fileMetadata.setMimeType("*/*");
            uploadFile = new File(dbFile + "");




            FileContent mediaContent = new FileContent("*/*", uploadFile);

            com.google.api.services.drive.model.File file = drive.files().create(fileMetadata, mediaContent).setFields("id").execute();
        }


        /**
         * Same exception routing as the download task; exceptions thrown by uploadBackup,
         * including folder creation and upload failures, reach this handler.
         */
        @RequiresApi(api = android.os.Build.VERSION_CODES.N)
        @Override
        public List<String> doInBackground(Void... ignored)
        {
            try
            {
                uploadBackup();
            }
            catch (final Exception e)
            {
                e.printStackTrace();
                lastException = e;

                if (lastException instanceof GooglePlayServicesAvailabilityIOException)
                {
                    showErrorDialog(((GooglePlayServicesAvailabilityIOException) lastException).getConnectionStatusCode());
                }
                else if (lastException instanceof UserRecoverableAuthIOException)
                {
                    startActivityForResult(((UserRecoverableAuthIOException) lastException).getIntent(), REQUEST_AUTHORIZATION);
                }
                else
                {
                    Log.e(toString(), "The following error occurred:\n" + lastException.getMessage());
                }
                Log.e(toString(), "" + e);
            }
            return null;
        }

        @Override
        public void onCancelled()
        {
            progressDialog.dismiss();
            if (lastException != null)
            {
                if (lastException instanceof GooglePlayServicesAvailabilityIOException)
                {
                    showErrorDialog(((GooglePlayServicesAvailabilityIOException) lastException).getConnectionStatusCode());
                }
                else if (lastException instanceof UserRecoverableAuthIOException)
                {
                    startActivityForResult(((UserRecoverableAuthIOException) lastException).getIntent(), REQUEST_AUTHORIZATION);
                }
            }
        }


        /**
         * Deletes the local export whether or not the upload succeeded. The success dialog appears
         * only when no exception was recorded, and its OK button starts a new list load so the new
         * backup shows up.
         */
        @Override
        public void onPostExecute(List<String> output)
        {
            progressDialog.dismiss();
            if(dbFile.exists()){
                dbFile.delete();
            }
            if (lastException != null) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(DriveBackupActivity.this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("Data backup has been completed successfully")
                    .setCancelable(false)
                    .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            new DriveFilesLoadTask(credential, DriveBackupActivity.this).execute();


                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }




    public class DriveFilesLoadTask extends AsyncTask<Void, Void, List<String>>
    {
        private Context context;
        private Drive drive = null;
        private Exception lastException = null;

        public DriveFilesLoadTask(GoogleAccountCredential credential, Context context)
        {
            this.context = context;

            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();

            drive =  new Drive
                    .Builder(transport, jsonFactory, credential)
                    .setApplicationName("UsingDriveJavaApi")
                    .build();
        }

        @Override
        public void onPreExecute()
        {
            progressDialog.show();
        }

        /**
         * Failures in the folder search are swallowed and leave folderId unchanged, while failures
         * in the file listing are rethrown to doInBackground. driveFiles is replaced before the
         * listing, so a failed listing leaves it empty or partly filled.
         */
        private void loadDriveFiles() throws IOException
        {

            try
            {

                FileList result = drive.files().list()
                        .setQ("mimeType='application/vnd.google-apps.folder' and trashed=false")
                        .execute();

                List<com.google.api.services.drive.model.File> files = result.getFiles();


                // Check if Folder Exists or Not
                for (com.google.api.services.drive.model.File file : files)
                {

                    if(file.getName().equals("Mrpatient"))
                    {
                        // Unlike uploadBackup, this writes the activity field that the query below
                        // reads.
                        folderId=Collections.singletonList(file.getId()).toString().substring(1,Collections.singletonList(file.getId()).toString().length()-1);

                        break;
                    }
                }



            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            driveFiles = new ArrayList<GoogleDriveFileHolder>();

            try
            {

                // Only files whose parents include folderId, in the regular drive space, match.
                FileList fileList = drive.files().list().setQ("mimeType = '*/*' and trashed=false and '" + folderId + "' in parents").setSpaces("drive").execute();

                // Only the id and name of each file are kept; the id later becomes selectedFileId.
                for (int i = 0; i < fileList.getFiles().size(); i++)
                {
                    GoogleDriveFileHolder googleDriveFileHolder = new GoogleDriveFileHolder();

                    googleDriveFileHolder.setId(fileList.getFiles().get(i).getId());
                    googleDriveFileHolder.setName(fileList.getFiles().get(i).getName());

                    driveFiles.add(googleDriveFileHolder);
                }



            }
            catch (Exception e)
            {
                throw e;
            }
        }


        @Override
        public List<String> doInBackground(Void... params)
        {
            try
            {
                loadDriveFiles();
            }
            catch (final Exception e)
            {
                e.printStackTrace();
                lastException = e;

                if (lastException instanceof GooglePlayServicesAvailabilityIOException)
                {
                    showErrorDialog(((GooglePlayServicesAvailabilityIOException) lastException).getConnectionStatusCode());
                }
                else if (lastException instanceof UserRecoverableAuthIOException)
                {
                    startActivityForResult(((UserRecoverableAuthIOException) lastException).getIntent(), REQUEST_AUTHORIZATION);
                }
                else
                {
                    Log.e(toString(), "The following error occurred:\n" + lastException.getMessage());
                }

                Log.e(toString(), "" + e);
            }
            return null;
        }


        @Override
        public void onCancelled()
        {
            progressDialog.dismiss();
            if (lastException != null)
            {
                if (lastException instanceof GooglePlayServicesAvailabilityIOException)
                {
                    showErrorDialog(((GooglePlayServicesAvailabilityIOException) lastException).getConnectionStatusCode());
                }
                else if (lastException instanceof UserRecoverableAuthIOException)
                {
                    startActivityForResult(((UserRecoverableAuthIOException) lastException).getIntent(), REQUEST_AUTHORIZATION);
                }
            }
        }


        /**
         * onPostExecute runs even after a failure, since doInBackground swallows exceptions, so
         * the list is rebuilt from whatever driveFiles holds.
         */
        @Override
        public void onPostExecute(List<String> output)
        {
            progressDialog.dismiss();


            restoreListView.setAdapter(new DriveBackupAdapter(DriveBackupActivity.this, R.layout.activity_backup_drive_restore_item, driveFiles));
        }
    }




    /**
     * Sends the URI to one fixed package through ACTION_SEND, granting it read and write
     * permission on the URI.
     */
    public void showShareDialog(Uri uri)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(uri);
        intent.setPackage("com.google.android.apps.docs");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // setType clears the data set by setData, so the URI reaches the receiver through
        // EXTRA_STREAM.
        intent.setType("*/*");



        // Wraps the intent in a chooser titled with the share_using string.
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));
    }


}
