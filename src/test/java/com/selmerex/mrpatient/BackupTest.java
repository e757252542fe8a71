/*
 * Robolectric tests that drive the Drive backup screen from start to end against a local
 * DriveServer. They reach the screen through the main screen's menu and answer the account picker
 * with the test account. Before each test, setup starts the server on a free port and signs a user
 * into clinic C1. It also adds the Google account, grants GET_ACCOUNTS and makes AsyncTasks run
 * inline on the thread that executes them. Each test clicks buttons, idles the main looper so
 * posted work and dialogs appear, and presses dialog buttons through answer. The server's list of
 * file names for the account shows what reached Drive, and the server stops after each test.
 */
package com.selmerex.mrpatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.common.ConnectionResult;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.selmerex.mrpatient.adapter.BackupAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.concurrent.Executors;

import app.core.ServerConfig;
import app.core.UserSession;
import app.realm.migration.DatabaseHelper;
import app.realm.model.Patient;
import stubs.drive.DriveServer;

/**
 * Drive backup from the main screen's menu: choose the Google account, back the database up to
 * the Mrpatient folder on Drive, restore it, delete it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    /**
     * Name of the account that the picker result returns; DriveServer keeps a separate list of
     * file names under it, which drive.names reads.
     */
    private static final String ACCOUNT = "ada@example.org";
    /**
     * A fresh server for each test, so every test starts with an empty Drive.
     */
    private DriveServer drive;

    @Before
    public void driveAndAccount() throws Exception {
        // A free port, so that other servers on this machine do not stand in the way.
        ServerConfig.drivePort = 0;
        drive = DriveServer.start();
        // Replaces the 0 with the port the server actually bound, so code that reads
        // ServerConfig.drivePort from now on reaches this server.
        ServerConfig.drivePort = drive.port();
        // Later UserSession instances read these values back (CloudTest depends on this), so this
        // signs user U1 into clinic C1, the clinic the patient below belongs to.
        UserSession session = new UserSession();
        session.setUserId("U1");
        session.setClinicId("C1");
        session.setIsUserLoggedIn(true);
        // The picker result in openBackupWithAccount names this com.google account.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(ACCOUNT, "com.google"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // The backup screen's Drive calls run where the app starts them, one after another.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopDrive() {
        drive.stop();
    }

    /**
     * Backs up, restores a deleted patient, shares and deletes a backup, then repeats restore and
     * delete on a backup that is already gone from Drive.
     */
    @Test
    public void backupThenRestoreBringsADeletedPatientBackAndDeleteRemovesTheBackup() throws Exception {
        Patient patient = new Patient();
        patient.setPatient_id("P1");
        patient.setClinic_id("C1");
        patient.setFirst_name("Grace");
        new DatabaseHelper().addPatient(patient);
        Backup backup = openBackupWithAccount();

        backup.backupButton.performClick();
        // Runs what the click posted, so the confirmation dialog exists before answer presses its
        // positive button.
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Drive starts empty, so one backup leaves two names: the Mrpatient folder first, then the
        // backup file.
        assertEquals(2, drive.names(ACCOUNT).size());
        assertEquals("Mrpatient", drive.names(ACCOUNT).get(0));
        ListView list = backup.findViewById(R.id.activity_backup_drive_listview_restore);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The row's item_history_type text is the backup file's name on Drive.
        assertEquals(drive.names(ACCOUNT).get(1), ((TextView) row.findViewById(R.id.item_history_type)).getText().toString());

        // Removes the patient locally, so only the restore can bring Grace back.
        new DatabaseHelper().deletePatient("P1");
        assertEquals(0, new DatabaseHelper().getAllPatients("C1").size());
        row.findViewById(R.id.btn_restore).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Restoring asks for two confirmations; both are accepted.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Grace", new DatabaseHelper().getAllPatients("C1").get(0).getFirst_name());
        // After a restore the backup screen starts the main screen.
        assertEquals(MrDoctor_MainActivity.class.getName(), shadowOf(backup).getNextStartedActivity().getComponent().getClassName());

        // The listener is called directly; it starts a chooser, and the chooser carries the share
        // intent in EXTRA_INTENT.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        Intent share = shadowOf(backup).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        row.findViewById(R.id.btn_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, ((BackupAdapter) list.getAdapter()).getCount());
        // Deleting the backup removes its file but leaves the folder.
        assertEquals(Arrays.asList("Mrpatient"), drive.names(ACCOUNT));

        // A backup deleted on Drive meanwhile (from another device): restoring it keeps the data,
        // and deleting it keeps the row.
        backup.backupButton.performClick();
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        BackupAdapter adapter = (BackupAdapter) list.getAdapter();
        // Uses the adapter's own Drive service to delete the file behind row 0, so the list and
        // Drive no longer agree.
        BackupAdapter.getDriveService(adapter).files().delete(adapter.getItem(0).getId()).execute();
        // A new view bound to the new backup; the old row belonged to the deleted one.
        row = adapter.getView(0, null, list);
        row.findViewById(R.id.btn_restore).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Grace", new DatabaseHelper().getAllPatients("C1").get(0).getFirst_name());
        row.findViewById(R.id.btn_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The failed delete leaves the one row in place.
        assertEquals(1, adapter.getCount());
    }

    /**
     * Photos is created before Mrpatient, so the backup has to pick the folder by name and not
     * simply take the first folder listed.
     */
    @Test
    public void theMrpatientFolderListedAfterAnotherFolderIsListedAndBackedUpInto() throws Exception {
        Backup backup = openBackupWithAccount();
        ListView list = backup.findViewById(R.id.activity_backup_drive_listview_restore);
        for (String name : Arrays.asList("Photos", "Mrpatient")) {
            // Created through the adapter's Drive service, so both folders belong to the chosen
            // account.
            BackupAdapter.getDriveService((BackupAdapter) list.getAdapter()).files()
                    .create(new com.google.api.services.drive.model.File().setName(name).setMimeType("application/vnd.google-apps.folder")).execute();
        }
        backup.backupButton.performClick();
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Three names means Photos, Mrpatient and the backup file, with no second Mrpatient folder
        // created.
        assertEquals(3, drive.names(ACCOUNT).size());
        assertEquals(1, list.getAdapter().getCount());
    }

    /**
     * Every Drive call fails while the token is fetched; listing, uploading and a call from
     * another thread must each leave the same Play services dialog as the latest alert.
     */
    @Test
    public void playServicesToUpdateShowItsDialogOnListingAndUploadAndNoBackupSuccess() throws Exception {
        Backup backup = openBackupWithAccount();
        // Replaces the static credential, so every Drive call that follows fails in getToken with
        // a Play services availability error.
        Backup.credential = new GoogleAccountCredential(backup, "oauth2:drive") {
            @Override
            public String getToken() throws GoogleAuthException {
                throw new GooglePlayServicesAvailabilityException(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, "Update", null);
            }
        };
        String playDialog = "Google Play services are not available (2)";
        // Runs the listing task directly with the failing credential.
        backup.new ListBackupsTask(Backup.credential, backup).execute();
        idle();
        assertEquals(playDialog, latestDialogMessage());
        backup.backupButton.performClick();
        idle();
        assertEquals(playDialog, latestDialogMessage());
        // A task's background thread shows it too.
        ShadowAlertDialog.reset();
        // get() waits for the worker thread and rethrows its failure; the idle that follows runs
        // whatever the call posted to the main looper.
        Executors.newSingleThreadExecutor().submit(() -> backup.showGooglePlayServicesErrorDialog(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)).get();
        idle();
        assertEquals(playDialog, latestDialogMessage());
    }

    private static String latestDialogMessage() {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Opens the backup screen from the main screen's menu and chooses the account. */
    private static Backup openBackupWithAccount() {
        // The dashboard's cloud calls are not what these tests are about: it starts offline.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that it can be restored after the main screen is built.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MrDoctor_MainActivity main = Robolectric.buildActivity(MrDoctor_MainActivity.class).setup().get();
        // The backup screen is built with the network back.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        main.findViewById(R.id.txt_menu_backup).performClick();
        // Builds the backup screen from the intent the menu started; the idle lets it ask for the
        // account picker.
        Backup backup = Robolectric.buildActivity(Backup.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        ShadowActivity.IntentForResult chooser = shadowOf(backup).getNextStartedActivityForResult();
        // The result has to come back with this request code for the screen to treat it as the
        // chosen account.
        assertEquals(Backup.REQUEST_ACCOUNT_PICKER, chooser.requestCode);
        shadowOf(backup).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, ACCOUNT));
        return backup;
    }

    private static void answer(int button) {
        // Fails the test at once if no dialog has been shown, before trying to press it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(button).performClick();
        // Runs what the button posted, which may be the next dialog in the flow.
        idle();
    }

    private static void idle() {
        // Runs everything queued on the paused main looper; with the inline executor, task results
        // are posted here.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
