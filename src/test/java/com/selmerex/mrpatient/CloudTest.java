package com.selmerex.mrpatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
import app.realm.model.Clinic;
import app.realm.model.ClinicalMedia;
import app.realm.model.Patient;

import app.core.UserSession;
import app.realm.migration.DatabaseHelper;
import dynamodb.task.DynamoDBManager;

/** The cloud jobs against the stand-ins of stubs/cloud (DynamoDB, S3, time). */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        CloudStandIns.start();
    }

    /** Runs the main looper until the condition holds (the tasks answer from background threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }

    @Test
    public void registeredClinicIsStoredInTheCloudAndBecomesTheCurrentClinic() throws Exception {
        UserSession session = new UserSession();
        session.setUserId("doctor-1");
        MrDoctor_ClinicRegister screen = Robolectric.buildActivity(MrDoctor_ClinicRegister.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_clinic_name)).setText("Lake Clinic");
        ((EditText) screen.findViewById(R.id.edt_adddress)).setText("1 Lake Road");
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("5550001111");
        screen.findViewById(R.id.btn_register).performClick();

        waitFor(screen::isFinishing);
        String clinicId = session.getClinicId();
        assertEquals("Lake Clinic", new DatabaseHelper().getClinicsById(clinicId).getName());
        assertEquals("1 Lake Road", new DynamoDBManager().getClinic(clinicId).getAddress());
        assertEquals(MrDoctor_MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    static Patient patient(String id, String clinicId) {
        Patient patient = new Patient();
        patient.setPatient_id(id);
        patient.setClinic_id(clinicId);
        patient.setFirst_name(id);
        patient.setModified_date(new Date());
        return patient;
    }

    static ClinicalMedia image(String id, String clinicId, String name) {
        ClinicalMedia media = new ClinicalMedia();
        media.setMedia_note_id(id);
        media.setClinic_id(clinicId);
        media.setType("1");
        media.setName(name);
        media.setModified_date(new Date());
        return media;
    }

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
        clinic.setSubscription_end_date("2099-01-01T00:00:00");
        clinic.setSync(true);
        Patient local = patient("p-local", "clinic-2");
        local.setSync(true);
        ClinicalMedia localImage = image("m-local", "clinic-2", "local.jpg");
        localImage.setSync(true);
        database.realm.beginTransaction();
        database.realm.copyToRealmOrUpdate(Arrays.asList(user));
        database.realm.copyToRealmOrUpdate(Arrays.asList(clinic));
        database.realm.copyToRealmOrUpdate(Arrays.asList(local));
        database.realm.copyToRealmOrUpdate(Arrays.asList(localImage));
        database.realm.commitTransaction();
        File pictures = new File(AppConstants.profilePicturesDir);
        pictures.mkdirs();
        Files.write(new File(pictures, "local.jpg").toPath(), "local picture".getBytes());

        // another device of the clinic synced before: a patient and a picture wait in the cloud
        DynamoDBManager cloud = new DynamoDBManager();
        cloud.SyncPatientSave(Arrays.asList(patient("p-remote", "clinic-2")));
        cloud.SyncClinicalMediaSave(Arrays.asList(image("m-remote", "clinic-2", "remote.jpg")));
        AmazonS3Client s3 = new AmazonS3Client(new BasicAWSCredentials("S3RVER", "S3RVER"));
        s3.setEndpoint(ServerConfig.s3Endpoint());
        s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        s3.putObject(AppConstants.appName, "clinic-2/1/remote.jpg", "remote picture");

        AtomicBoolean closed = new AtomicBoolean();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                closed.set(true);
            }
        }, new IntentFilter("closeDialog"));
        new AlarmReceiver().onReceive(app, new Intent());
        Intent started = shadowOf((android.app.Application) app).getNextStartedService();
        assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(SyncService.class, started).create().get().onHandleIntent(started);

        waitFor(closed::get);
        assertEquals(0, database.getSyncPatient("clinic-2").size());
        assertEquals("p-remote", database.getPatient("p-remote").getFirst_name());
        assertTrue(cloud.getSynPatientList("clinic-2").stream().anyMatch(p -> p.getPatient_id().equals("p-local")));
        File remote = new File(pictures, "remote.jpg");
        waitFor(() -> remote.length() > 0 && s3.doesObjectExist(AppConstants.appName, "clinic-2/1/local.jpg"));
        assertEquals("remote picture", new String(Files.readAllBytes(remote.toPath())));
        assertEquals("local picture", s3.getObjectAsString(AppConstants.appName, "clinic-2/1/local.jpg"));
    }
}
