/*
 * Robolectric tests of the app's cloud work against the local DynamoDB, S3 and time servers that
 * CloudStandIns starts once for the class. They cover clinic registration, the sync that
 * SyncService runs, the sync buttons in settings and templates, invitations and memberships, and
 * template download. Work answers from background threads, so waitFor idles the main looper and
 * sleeps until a condition holds. Shared helpers: signIn writes UserSession, ownClinic stores a
 * subscribed clinic both locally and in the cloud, autoSync fires the alarm and runs the service
 * it starts, and run executes one DynamoDbTask and returns its response. Some tests swap the
 * static DoctorAppointment.appComponent, and closeMainScreen tears down any main screen that start
 * built.
 */
package com.selmerex.mrpatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodbv2.model.UpdateItemRequest;
import com.amazonaws.services.dynamodbv2.model.UpdateItemResult;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.AppConstants;
import app.core.ServerConfig;
import app.model3.UserRecord;
import app.appointment.ClinicSettingFragment;
import app.appointment.TemplatesFragment;
import app.realm.model.Clinic;
import app.realm.model.ClinicalMember;
import app.realm.model.ClinicalMedia;
import app.realm.model.Patient;
import app.realm.model.Template;
import app.realm.model.TemplateCategory;

import app.core.UserSession;
import app.adapter.MemberInviteAdapter;
import app.adapter.ReceivedInviteAdapter;
import app.realm.migration.DatabaseHelper;
import app.realm.model.ClinicInvitationRealm;
import dynamodb.task.AwsClientManager;
import dynamodb.task.DynamoDBError;
import dynamodb.task.DynamoDBManager;
import dynamodb.task.DynamoDbTask;
import dynamodb.task.TaskType;

/** The cloud jobs against the stand-ins of stubs/cloud (DynamoDB, S3, time). */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Returns at once if the servers already answer.
        CloudStandIns.start();
    }

    /** Runs the main looper until the condition holds (the tasks answer from background threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Bounded at 2400 rounds of 25 ms, about 60 seconds; each round delivers what background
        // threads posted to the main looper. The final assert turns a timeout into a test failure.
        for (int i = 0; i < 2400 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }

    /**
     * Registers a clinic through the screen and expects it saved locally and in the cloud, set as
     * the session's clinic, and the main screen started.
     */
    @Test
    public void registeredClinicIsStoredInTheCloudAndBecomesTheCurrentClinic() throws Exception {
        UserSession session = new UserSession();
        session.setUserId("doctor-1");
        MrDoctor_ClinicRegister screen = Robolectric.buildActivity(MrDoctor_ClinicRegister.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_clinic_name)).setText("Lake Clinic");
        ((EditText) screen.findViewById(R.id.edt_adddress)).setText("1 Lake Road");
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("5550001111");
        screen.findViewById(R.id.btn_register).performClick();

        // The screen finishing is the sign that registration is done.
        waitFor(screen::isFinishing);
        // The registration put the new clinic's id into the session.
        String clinicId = session.getClinicId();
        assertEquals("Lake Clinic", new DatabaseHelper().getClinicsById(clinicId).getName());
        assertEquals("1 Lake Road", new DynamoDBManager().getClinic(clinicId).getAddress());
        assertEquals(MrDoctor_MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The cloud answers the save with an error: the screen stays open and no clinic becomes current. */
    @Test
    public void aClinicTheCloudRefusesIsNotTakenAsRegistered() throws Exception {
        MrDoctor_ClinicRegister screen = Robolectric.buildActivity(MrDoctor_ClinicRegister.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_clinic_name)).setText("Dale Clinic");
        ((EditText) screen.findViewById(R.id.edt_adddress)).setText("4 Dale Road");
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("5550004444");
        // Replaces the app's client manager so that every updateItem throws
        // AmazonServiceException, which makes the cloud save fail.
        DoctorAppointment.appComponent = new AwsClientManager(screen) {
            public AmazonDynamoDBClient ddb() {
                return new AmazonDynamoDBClient() {
                    public UpdateItemResult updateItem(UpdateItemRequest request) {
                        throw new AmazonServiceException("refused");
                    }
                };
            }
        };
        screen.findViewById(R.id.btn_register).performClick();

        // The progress dialog closing marks the end of the failed attempt.
        waitFor(() -> !screen.progressDialog.isShowing());
        assertTrue(!screen.isFinishing());
        // The session still has no clinic id.
        assertEquals("", new UserSession().getClinicId());
    }

    @Test
    public void aClinicWhoseRegistrationEndsAfterItsScreenClosedIsStillStored() throws Exception {
        UserSession session = new UserSession();
        session.setUserId("doctor-3");
        ActivityController<MrDoctor_ClinicRegister> controller = Robolectric.buildActivity(MrDoctor_ClinicRegister.class).setup();
        MrDoctor_ClinicRegister screen = controller.get();
        ((EditText) screen.findViewById(R.id.edt_clinic_name)).setText("River Clinic");
        ((EditText) screen.findViewById(R.id.edt_adddress)).setText("2 River Road");
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("5550002222");
        screen.findViewById(R.id.btn_register).performClick();
        // The screen is destroyed before the background work can finish; the clinic still has to
        // be stored and made current.
        controller.pause().stop().destroy();

        // Compares against the clinic object the screen built, whose id the registration
        // generated.
        waitFor(() -> screen.clinic.getClinic_id().equals(new UserSession().getClinicId()));
        assertEquals("River Clinic", new DatabaseHelper().getClinicsById(screen.clinic.getClinic_id()).getName());
    }

    /**
     * The first name equals the id, so a test can check which row arrived by reading its name.
     */
    static Patient patient(String id, String clinicId) {
        Patient patient = new Patient();
        patient.setPatient_id(id);
        patient.setClinic_id(clinicId);
        patient.setFirst_name(id);
        patient.setModified_date(new Date());
        return patient;
    }

    /**
     * Type "1" is used for pictures; the S3 keys the tests use are clinicId/type/name, for example
     * clinic-2/1/remote.jpg.
     */
    static ClinicalMedia image(String id, String clinicId, String name) {
        ClinicalMedia media = new ClinicalMedia();
        media.setMedia_note_id(id);
        media.setClinic_id(clinicId);
        media.setType("1");
        media.setName(name);
        media.setModified_date(new Date());
        return media;
    }

    /**
     * One sync pushes the flagged local patient and picture, pulls the remote patient, downloads a
     * remote picture and an audio file, and uploads the local picture to S3.
     */
    @Test
    public void autoSyncPushesFlaggedRowsPullsTheRestAndMovesMediaThroughS3() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserSession session = new UserSession();
        session.setUserId("doctor-2");
        session.setClinicId("clinic-2");
        DatabaseHelper database = new DatabaseHelper();
        UserRecord user = new UserRecord();
        user.setUser_id("doctor-2");
        user.setSync(true);
        Clinic clinic = new Clinic();
        clinic.setClinic_id("clinic-2");
        clinic.setUser_id("doctor-2");
        clinic.setName("Hill Clinic");
        clinic.setSubscription_type("2");
        // Subscribed, with an end date far ahead, like the clinics ownClinic stores.
        clinic.setSubscription_end_date("2099-01-01T00:00:00");
        clinic.setSync(true);
        Patient local = patient("p-local", "clinic-2");
        local.setSync(true);
        ClinicalMedia localImage = image("m-local", "clinic-2", "local.jpg");
        localImage.setSync(true);
        // Writes all four rows in one transaction, each flagged for upload with setSync(true).
        database.realm.beginTransaction();
        database.realm.copyToRealmOrUpdate(Arrays.asList(user));
        database.realm.copyToRealmOrUpdate(Arrays.asList(clinic));
        database.realm.copyToRealmOrUpdate(Arrays.asList(local));
        database.realm.copyToRealmOrUpdate(Arrays.asList(localImage));
        database.realm.commitTransaction();
        File pictures = new File(AppConstants.profilePicturesDir);
        pictures.mkdirs();
        // The file the local image row names, so the upload has bytes to send.
        Files.write(new File(pictures, "local.jpg").toPath(), "local picture".getBytes());

        // another device of the clinic synced before: a patient and a picture wait in the cloud
        DynamoDBManager cloud = new DynamoDBManager();
        cloud.SyncPatientSave(Arrays.asList(patient("p-remote", "clinic-2")));
        ClinicalMedia voice = image("a-remote", "clinic-2", "voice");
        voice.setType("2");
        cloud.SyncClinicalMediaSave(Arrays.asList(image("m-remote", "clinic-2", "remote.jpg"), voice));
        // A separate S3 client, path-style against the local endpoint, that puts the objects the
        // sync should download.
        AmazonS3Client s3 = new AmazonS3Client(new BasicAWSCredentials("S3RVER", "S3RVER"));
        s3.setEndpoint(ServerConfig.s3Endpoint());
        s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        s3.putObject(AppConstants.appName, "clinic-2/1/remote.jpg", "remote picture");
        s3.putObject(AppConstants.appName, "clinic-2/2/voice", "remote voice");

        // The sync signals its end with a local "closeDialog" broadcast.
        AtomicBoolean closed = new AtomicBoolean();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                closed.set(true);
            }
        }, new IntentFilter("closeDialog"));
        // The alarm receiver starts SyncService; the test takes that intent and runs
        // onHandleIntent directly on this thread.
        new AlarmReceiver().onReceive(app, new Intent());
        Intent started = shadowOf((android.app.Application) app).getNextStartedService();
        assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(SyncService.class, started).create().get().onHandleIntent(started);

        waitFor(closed::get);
        // After the sync no patient is left flagged, the remote patient is stored locally, and the
        // local patient is in the cloud.
        assertEquals(0, database.getSyncPatient("clinic-2").size());
        assertEquals("p-remote", database.getPatient("p-remote").getFirst_name());
        assertTrue(cloud.getSynPatientList("clinic-2").stream().anyMatch(p -> p.getPatient_id().equals("p-local")));
        File remote = new File(pictures, "remote.jpg");
        // Media transfers finish after the broadcast, so they have their own wait.
        waitFor(() -> remote.length() > 0 && s3.doesObjectExist(AppConstants.appName, "clinic-2/1/local.jpg"));
        assertEquals("remote picture", new String(Files.readAllBytes(remote.toPath())));
        // The type "2" media named voice is saved with an .m4a suffix in the audio folder.
        File audio = new File(AppConstants.clinicalAudioDir, "voice.m4a");
        waitFor(() -> audio.length() > 0);
        assertEquals("remote voice", new String(Files.readAllBytes(audio.toPath())));
        assertEquals("local picture", s3.getObjectAsString(AppConstants.appName, "clinic-2/1/local.jpg"));
    }

    /** Runs the sync the alarm starts. */
    static void autoSync() {
        // The same steps the auto-sync test takes, without checking which service was started.
        Context app = RuntimeEnvironment.getApplication();
        new AlarmReceiver().onReceive(app, new Intent());
        Intent started = shadowOf((android.app.Application) app).getNextStartedService();
        Robolectric.buildIntentService(SyncService.class, started).create().get().onHandleIntent(started);
    }

    /** The doctor's own clinic, subscribed, stored here and in the cloud. */
    static void ownClinic(String userId, String clinicId) {
        // Stored with RegisterClinic locally and SyncClinicSave in the cloud, so both sides know
        // the clinic before a sync runs.
        Clinic clinic = new Clinic();
        clinic.setClinic_id(clinicId);
        clinic.setUser_id(userId);
        clinic.setSubscription_type("2");
        clinic.setSubscription_end_date("2099-01-01T00:00:00");
        new DatabaseHelper().RegisterClinic(clinic);
        new DynamoDBManager().SyncClinicSave(Arrays.asList(clinic));
    }

    /**
     * A first sync sets the baseline; after a remote patient is added and a local patient and
     * clinic are changed, the second sync has to pull, push and clear the flags.
     */
    @Test
    public void aLaterSyncBringsDownThePatientsAddedSincePushesTheEditsAndClearsTheFlagsOfThoseItPushed() throws Exception {
        signIn("doctor-9", "doctor9@example.com", "clinic-9");
        DynamoDBManager cloud = new DynamoDBManager();
        UserRecord doctor = new UserRecord();
        doctor.setUser_id("doctor-9");
        cloud.insertUsers(doctor);
        ownClinic("doctor-9", "clinic-9");
        autoSync();

        // since then another device added a patient, and this one edited its own patient and clinic
        cloud.SyncPatientSave(Arrays.asList(patient("p-9-remote", "clinic-9")));
        Patient local = patient("p-9-local", "clinic-9");
        local.setSync(true);
        DatabaseHelper database = new DatabaseHelper();
        // copyFromRealm gives an unmanaged copy that can be changed outside a transaction and then
        // written back.
        Clinic clinic = database.realm.copyFromRealm(database.getClinicsById("clinic-9"));
        clinic.setName("Renamed Clinic");
        clinic.setSync(true);
        database.realm.beginTransaction();
        database.realm.copyToRealmOrUpdate(local);
        database.realm.copyToRealmOrUpdate(clinic);
        database.realm.commitTransaction();
        autoSync();

        assertEquals("p-9-remote", database.getPatient("p-9-remote").getFirst_name());
        assertEquals(0, database.getSyncPatient("clinic-9").size());
        assertEquals("Renamed Clinic", cloud.getClinic("clinic-9").getName());
        assertEquals(0, database.getSyncClinics("clinic-9").size());
    }

    /**
     * Unlike the other sync tests, no user record is inserted for doctor-10.
     */
    @Test
    public void aFirstSyncOfADoctorWithNoUserRecordInTheCloudStillBringsDownThePatients() throws Exception {
        signIn("doctor-10", "doctor10@example.com", "clinic-10");
        ownClinic("doctor-10", "clinic-10");
        new DynamoDBManager().SyncPatientSave(Arrays.asList(patient("p-10", "clinic-10")));

        autoSync();

        assertEquals("p-10", new DatabaseHelper().getPatient("p-10").getFirst_name());
    }

    /** A first sync that the cloud does not answer stores no sync date, so the next one is a first sync again. */
    @Test
    public void aFirstSyncTheCloudDoesNotAnswerStoresNoSyncDate() throws Exception {
        signIn("doctor-11", "doctor11@example.com", "clinic-11");
        ownClinic("doctor-11", "clinic-11");
        AwsClientManager cloud = DoctorAppointment.appComponent;
        // withMaxErrorRetry(0) keeps the SDK from retrying, so the failed calls end at once.
        AmazonDynamoDBClient unreachable = new AmazonDynamoDBClient(new BasicAWSCredentials("S3RVER", "S3RVER"), new ClientConfiguration().withMaxErrorRetry(0));
        unreachable.setEndpoint("http://" + ServerConfig.host + ":1");
        DoctorAppointment.appComponent = new AwsClientManager(RuntimeEnvironment.getApplication()) {
            @Override
            public AmazonDynamoDBClient ddb() {
                return unreachable;
            }
        };
        // finally puts the real client back even if autoSync throws, so later tests reach the
        // servers.
        try {
            autoSync();
        } finally {
            DoctorAppointment.appComponent = cloud;
        }

        // null means that no sync date was stored for the clinic.
        assertEquals(null, new DatabaseHelper().getLastSyncDate("clinic-11"));
    }

    /**
     * Set by start and used by closeMainScreen; it stays null in tests that build their screens
     * another way.
     */
    private ActivityController<MrDoctor_MainActivity> mainScreen;

    /**
     * Keeps the controller so the main screen can be torn down after the test.
     */
    private MrDoctor_MainActivity start() {
        mainScreen = Robolectric.buildActivity(MrDoctor_MainActivity.class).setup();
        return mainScreen.get();
    }

    /** The settings let go of the broadcasts they listen to, as when the app closes. */
    @After
    public void closeMainScreen() {
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
        }
    }

    static ClinicSettingFragment settings(MrDoctor_MainActivity main) {
        // Loads the fragment for index 5 and idles so the transaction commits before fl_container
        // is read.
        main.loadFragmentInContainer(5, 0, false);
        ShadowLooper.idleMainLooper();
        return (ClinicSettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * Local name Bay Clinic, cloud name Bay Clinic North; after the sync the settings list has to
     * show the cloud name.
     */
    @Test
    public void syncNowInTheSettingsSyncsTheClinicThenClosesItsDialogAndReloadsTheClinics() throws Exception {
        signIn("doctor-5", "doctor5@example.com", "clinic-5");
        UserRecord doctor = new UserRecord();
        doctor.setUser_id("doctor-5");
        DynamoDBManager cloud = new DynamoDBManager();
        cloud.insertUsers(doctor);
        Clinic clinic = new Clinic();
        clinic.setClinic_id("clinic-5");
        clinic.setUser_id("doctor-5");
        clinic.setName("Bay Clinic");
        clinic.setSubscription_type("2");
        clinic.setSubscription_end_date("2099-01-01T00:00:00");
        new DatabaseHelper().RegisterClinic(clinic);
        // another device of the clinic renamed it in the cloud
        clinic.setName("Bay Clinic North");
        cloud.SyncClinicSave(Arrays.asList(clinic));
        // offline while the screens open (the dashboard asks the cloud nothing), so only the sync answers
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        MrDoctor_MainActivity main = start();
        ClinicSettingFragment settings = settings(main);
        shadowOf(network).setActiveNetworkInfo(online);

        // Clears the services started so far, so the next started service is the one the click
        // started.
        shadowOf(main).clearStartedServices();
        settings.syncNowText.performClick();
        assertTrue(settings.progressDialog.isShowing());
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(SyncService.class, started).create().get().onHandleIntent(started);

        // The fragment sets progressDialog to null once it closes the dialog.
        waitFor(() -> settings.progressDialog == null);
        assertEquals("Bay Clinic North", settings.clinicAdapter.getItem(0).getName());
    }

    @Test
    public void theSyncButtonOfTheTemplatesSyncsTheClinicThenClosesItsDialog() throws Exception {
        signIn("doctor-11", "doctor11@example.com", "clinic-11");
        ownClinic("doctor-11", "clinic-11");
        MrDoctor_MainActivity main = start();
        main.loadFragmentInContainer(3, 0, false);
        ShadowLooper.idleMainLooper();
        TemplatesFragment templates = (TemplatesFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);

        shadowOf(main).clearStartedServices();
        templates.getView().findViewById(R.id.fab_sync).performClick();
        assertTrue(templates.progressDialog.isShowing());
        Intent started = shadowOf(main).getNextStartedService();
        // If no service was started, the assert fails on null instead of throwing a
        // NullPointerException.
        assertEquals(SyncService.class.getName(), started == null ? null : started.getComponent().getClassName());
        Robolectric.buildIntentService(SyncService.class, started).create().get().onHandleIntent(started);
        waitFor(() -> templates.progressDialog == null);
    }

    /**
     * A clinic the doctor is a member of shows up next to their own clinic, and its radio button
     * makes it the current clinic.
     */
    @Test
    public void aClinicSharedWithTheDoctorIsListedInTheSettingsAndItsRadioSwitchesToIt() throws Exception {
        DynamoDBManager cloud = new DynamoDBManager();
        Clinic shared = new Clinic();
        shared.setClinic_id("clinic-6");
        shared.setUser_id("owner-6");
        shared.setName("Shared Clinic");
        cloud.registerClinic(shared);
        ClinicalMember member = new ClinicalMember();
        member.setClinical_memeber_id("cm-6");
        member.setUser_id("member-6");
        member.setClinic_id("clinic-6");
        cloud.acceptInvite(member);
        Clinic own = new Clinic();
        own.setClinic_id("clinic-6a");
        own.setUser_id("member-6");
        own.setName("Own Clinic");
        new DatabaseHelper().RegisterClinic(own);
        signIn("member-6", "member6@example.com", "clinic-6a");

        // the dashboard asks for the clinics shared with the doctor; the settings list them
        MrDoctor_MainActivity main = start();
        ClinicSettingFragment settings = settings(main);
        // Two rows: the doctor's own clinic and the shared one, which comes second.
        waitFor(() -> settings.clinicAdapter.getCount() == 2);
        assertEquals("Shared Clinic", settings.clinicAdapter.getItem(1).getName());

        // The radio click updates the session's clinic, the clinic name in the menu, and the radio
        // state when the row is bound again.
        settings.clinicAdapter.getView(1, null, settings.clinicList).findViewById(R.id.curent_clinics).performClick();
        assertEquals("clinic-6", new UserSession().getClinicId());
        assertEquals("Shared Clinic", ((TextView) main.findViewById(R.id.txt_menu_clinicname)).getText().toString());
        assertTrue(((RadioButton) settings.clinicAdapter.getView(1, null, settings.clinicList).findViewById(R.id.curent_clinics)).isChecked());
    }

    static DynamoDBError run(MrDoctor_MainActivity screen, TaskType type, Object request) throws Exception {
        // The request goes in through the constructor and the task type through execute; the test
        // waits for FINISHED and returns what the task stored in response.
        DynamoDbTask task = new DynamoDbTask(screen, request);
        task.execute(type);
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        return task.response;
    }

    static void signIn(String userId, String email, String clinicId) {
        // Later UserSession instances read these values, so this switches who the screens act for.
        UserSession session = new UserSession();
        session.setUserId(userId);
        session.setEmail(email);
        session.setClinicId(clinicId);
    }

    /**
     * Covers the whole invitation flow: invite, refuse a duplicate, accept, revoke, then delete
     * the invitation.
     */
    @Test
    public void ownerInvitesAMemberWhoAcceptsAndIsThenRevokedAndDeleted() throws Exception {
        DynamoDBManager cloud = new DynamoDBManager();
        Clinic clinic = new Clinic();
        clinic.setClinic_id("clinic-3");
        clinic.setUser_id("owner-3");
        clinic.setName("River Clinic");
        cloud.registerClinic(clinic);
        DatabaseHelper database = new DatabaseHelper();
        database.RegisterClinic(clinic);
        UserRecord member = new UserRecord();
        member.setUser_id("member-3");
        member.setEmail("member3@example.com");
        cloud.insertUsers(member);
        MrDoctor_MainActivity screen = Robolectric.buildActivity(MrDoctor_MainActivity.class).setup().get();

        // the owner invites by e-mail (as the clinic list's invite dialog does); the same e-mail twice is
        // refused, another one is not
        signIn("owner-3", "owner3@example.com", "clinic-3");
        ClinicInvitationRealm invitation = new ClinicInvitationRealm();
        invitation.setInvitations_id("inv-3");
        invitation.setClinic_id("clinic-3");
        invitation.setUser_id("owner-3");
        invitation.setEmail("member3@example.com");
        invitation.setClinic_name("River Clinic");
        invitation.setStatus("1");
        // The first invite is accepted (false), the same e-mail again is refused (true), and
        // another e-mail is accepted.
        assertTrue(!run(screen, TaskType.INVITE_CLINICS, invitation).isClinicInvited());
        assertTrue(run(screen, TaskType.INVITE_CLINICS, invitation).isClinicInvited());
        invitation.setInvitations_id("inv-4");
        invitation.setEmail("other3@example.com");
        assertTrue(!run(screen, TaskType.INVITE_CLINICS, invitation).isClinicInvited());

        // the invitee sees it in the received invitations and accepts it
        signIn("member-3", "member3@example.com", "");
        ReceivedInviteAdapter received = new ReceivedInviteAdapter(screen);
        ListView inviteList = new ListView(screen);
        inviteList.setAdapter(received);
        received.addData(run(screen, TaskType.GET_INVITELIST, "member3@example.com").getInvitationRealmList());
        inviteList.layout(0, 0, 100, 100);
        received.getView(0, null, inviteList).findViewById(R.id.img_acceppt).performClick();
        inviteList.layout(0, 0, 100, 200); // the list lays out again before the task's broadcast
        // Accepting creates the membership in the cloud, and the wait ends when it appears.
        waitFor(() -> cloud.getClinicalMembers("member-3") != null);
        // Fetching the clinic list stores the accepted clinic locally for member-3.
        assertTrue(run(screen, TaskType.GET_CLINIC_LIST, "member-3").isStatus());
        assertEquals("River Clinic", database.getAllClinics("member-3").get(0).getName());

        // the owner's member list shows the member as accepted: revoke, then delete the invitation
        signIn("owner-3", "owner3@example.com", "clinic-3");
        MemberInviteAdapter members = new MemberInviteAdapter(screen, database);
        members.addData(run(screen, TaskType.GET_MEMBERLIST, "clinic-3").getInvitationRealmList());
        // The action on the accepted row asks to revoke; the positive button confirms it.
        members.getView(0, null, new FrameLayout(screen)).findViewById(R.id.txt_action).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> cloud.getClinicalMembers("member-3") == null);
        members.addData(run(screen, TaskType.GET_MEMBERLIST, "clinic-3").getInvitationRealmList());
        // After the revoke the row's status reads "3".
        assertEquals("3", members.getItem(0).getStatus());
        members.getView(0, null, new FrameLayout(screen)).findViewById(R.id.txt_action).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The owner sent two invitations (inv-3 and inv-4); deleting one leaves one.
        waitFor(() -> cloud.GetMemberList("clinic-3").size() == 1);
    }

    /**
     * The clinic the invite is sent from must come from the row that was pressed, not from the
     * session.
     */
    @Test
    public void anInviteSentFromTheRowOfAClinicThatIsNotTheCurrentOneIsForThatClinic() throws Exception {
        signIn("owner-11", "owner11@example.com", "clinic-11a");
        ownClinic("owner-11", "clinic-11a");
        ownClinic("owner-11", "clinic-11b");
        ClinicSettingFragment settings = settings(start());
        // Picks the row of clinic-11b whatever order the adapter lists the clinics in.
        int row = settings.clinicAdapter.getItem(0).getClinic_id().equals("clinic-11b") ? 0 : 1;

        settings.clinicAdapter.getView(row, null, settings.clinicList).findViewById(R.id.img_send_invite).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input_email)).setText("member11@example.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        DynamoDBManager cloud = new DynamoDBManager();
        waitFor(() -> cloud.GetInviteList("member11@example.com") != null);
        assertEquals("clinic-11b", cloud.GetInviteList("member11@example.com").get(0).getClinic_id());
    }

    /**
     * Revoking from clinic-8b must remove only that membership and keep clinic-8a.
     */
    @Test
    public void revokingAMemberOfTwoClinicsEndsOnlyTheMembershipOfTheRevokingClinic() throws Exception {
        DynamoDBManager cloud = new DynamoDBManager();
        UserRecord member = new UserRecord();
        member.setUser_id("member-8");
        member.setEmail("member8@example.com");
        cloud.insertUsers(member);
        for (String clinicId : new String[]{"clinic-8a", "clinic-8b"}) {
            ClinicalMember membership = new ClinicalMember();
            membership.setClinical_memeber_id("cm-" + clinicId);
            membership.setUser_id("member-8");
            membership.setClinic_id(clinicId);
            cloud.acceptInvite(membership);
        }
        signIn("owner-8b", "owner8b@example.com", "clinic-8b");
        ClinicInvitationRealm invitation = new ClinicInvitationRealm();
        invitation.setInvitations_id("inv-8");
        invitation.setClinic_id("clinic-8b");
        invitation.setEmail("member8@example.com");
        invitation.setStatus("2");

        // The invitation carries clinic-8b and the member's e-mail; the task finds the membership
        // from those.
        run(start(), TaskType.REVOKE_ACCESS, invitation);

        assertEquals(1, cloud.getClinicalMembers("member-8").size());
        assertEquals("clinic-8a", cloud.getClinicalMembers("member-8").get(0).getClinic_id());
    }

    /**
     * Two invitations: inv-71 with status "1" and inv-72 with status "2". The pending one is
     * deleted first, and then the action on the view built earlier for the accepted one must still
     * revoke it.
     */
    @Test
    public void anAcceptedMemberIsRevokedAfterTheInviteAboveItWasDeleted() throws Exception {
        DynamoDBManager cloud = new DynamoDBManager();
        DatabaseHelper database = new DatabaseHelper();
        Clinic clinic = new Clinic();
        clinic.setClinic_id("clinic-7");
        clinic.setUser_id("owner-7");
        database.RegisterClinic(clinic);
        for (int i = 1; i <= 2; i++) {
            ClinicInvitationRealm invitation = new ClinicInvitationRealm();
            invitation.setInvitations_id("inv-7" + i);
            invitation.setClinic_id("clinic-7");
            invitation.setEmail("member7" + i + "@example.com");
            invitation.setStatus(String.valueOf(i));
            cloud.addClinicInvitation(invitation);
        }
        signIn("owner-7", "owner7@example.com", "clinic-7");
        MrDoctor_MainActivity screen = start();
        MemberInviteAdapter members = new MemberInviteAdapter(screen, database);
        members.addData(cloud.GetMemberList("clinic-7"));
        View pending = members.getView(0, null, new FrameLayout(screen));
        // Built before the deletion, so this view still belongs to the accepted invitation after
        // the list shrinks.
        View accepted = members.getView(1, null, new FrameLayout(screen));

        pending.findViewById(R.id.txt_action).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        accepted.findViewById(R.id.txt_action).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // With the pending row gone, the accepted invitation is now item 0, and its status reads
        // "3".
        assertEquals("3", members.getItem(0).getStatus());
        waitFor(() -> cloud.GetMemberList("clinic-7").size() == 1 && cloud.GetMemberList("clinic-7").get(0).getStatus().equals("3"));
    }

    /**
     * A category saved directly with the mapper and a template with user id "0" have to come down
     * to the local database through getTemplateCategory.
     */
    @Test
    public void templatesAndTheirCategoriesComeDownFromTheCloud() throws Exception {
        TemplateCategory category = new TemplateCategory();
        category.setCategory_id("cat-1");
        category.setCategory_name("Clinical notes");
        category.setTemplate_type("1");
        Template shared = new Template();
        shared.setTemplate_id("tpl-1");
        shared.setUser_id("0");
        shared.setTemplate_title("Fever");
        shared.setIs_sync(0);
        shared.setIs_delete(0);
        DynamoDBManager cloud = new DynamoDBManager();
        cloud.mapper.batchSave(Arrays.asList(category));
        cloud.SyncTemplateSave(Arrays.asList(shared));

        MrDoctor_ClinicRegister screen = Robolectric.buildActivity(MrDoctor_ClinicRegister.class).setup().get();
        screen.getTemplateCategory();

        DatabaseHelper database = new DatabaseHelper();
        // The download finishes on a background thread, so the test waits for the template row to
        // appear.
        waitFor(() -> database.realm.where(Template.class).equalTo("user_id", "0").findFirst() != null);
        assertEquals("Clinical notes", database.realm.where(TemplateCategory.class).equalTo("category_id", "cat-1").findFirst().getCategory_name());
        assertEquals("Fever", database.realm.where(Template.class).equalTo("template_id", "tpl-1").findFirst().getTemplate_title());
    }

    /** A refused call (here an empty e-mail as key) is caught by the manager and reaches the screen as no list. */
    @Test
    public void aServiceErrorReachesTheCallbackAsAnEmptyResult() throws Exception {
        MrDoctor_MainActivity screen = Robolectric.buildActivity(MrDoctor_MainActivity.class).setup().get();
        AtomicBoolean answered = new AtomicBoolean();
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answered.set(true);
            }
        }, new IntentFilter("closeDialog"));

        // The empty e-mail is the key the cloud refuses.
        DynamoDBError response = run(screen, TaskType.GET_INVITELIST, "");

        waitFor(answered::get);
        // The error yields no list, while isStatus still reads true.
        assertEquals(null, response.getInvitationRealmList());
        assertTrue(response.isStatus());
    }
}
