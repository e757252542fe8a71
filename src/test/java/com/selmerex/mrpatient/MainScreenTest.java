/*
 * Robolectric tests for MrDoctor_MainActivity and the fragments its side menu opens. The @Before
 * method sets up a logged-in UserSession, a Realm user U1 and its clinic C1 with no network, and
 * start() builds the activity while keeping its controller, so @After can destroy it and its
 * broadcast receivers. Navigation goes through menu(), which opens the sliding layer, clicks an
 * item, idles, and returns the fragment in fl_container. Tests that use the network start a
 * BackendServer with backendWithTheDoctor and stop it in finally; they wait with awaitMain and
 * read the server's copy back over HTTP with storedDoctor. The listener tests count
 * LocalBroadcastManager receivers by reflection.
 */
package com.selmerex.mrpatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.adapter.ClinicListAdapter;
import app.adapter.ReceivedInviteAdapter;
import app.appointment.AboutFragment;
import app.appointment.AppointmentListFragment;
import app.appointment.ClinicSettingFragment;
import app.appointment.EditClinicFragment;
import app.appointment.EditClinicFragment2;
import app.appointment.EditDoctorFragment;
import app.appointment.HelpFragment;
import app.appointment.HomepageFragment;
import app.appointment.PersonalInfoFragment2;
import app.appointment.TemplatesFragment;
import app.appointment.VisitDetailFragment;
import app.appointment.VisitNotesTest;
import app.core.AppConstants;
import app.core.ServerConfig;
import app.core.UserSession;
import app.gallery2.ImageItem;
import app.model3.UserRecord;
import app.prefs2.DoctorPrefs;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.realm.model.Clinic;
import app.realm.model.ClinicInvitationRealm;
import app.realm.model.FormateCategory;
import app.realm.model.NonFixedFormateCategory;
import app.realm.model.Patient;
import app.realm.model.Template;
import dynamodb.task.DynamoDBManager;
import io.realm.Realm;
import io.realm.RealmList;
import stubs.backend.BackendServer;

/**
 * The main screen after login: the dashboard, the side menu's screens, settings, help and about,
 * and the rate prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The same IMEI goes into DoctorPrefs, the seeded server record and every storedDoctor query.
     */
    private static final String IMEI = "356938035643809";

    private DatabaseHelper database;
    private UserSession session;
    private ActivityController<MrDoctor_MainActivity> mainScreen;

    @Before
    public void signedInDoctor() {
        // Every test begins with no active network; those that need one switch online after the
        // screen is up.
        setOnline(false);
        session = new UserSession();
        session.setUserId("U1");
        session.setUserName("Dr Ada");
        session.setEmail("ada@example.org");
        session.setClinicId("C1");
        session.setClinicName("Ada Clinic");
        session.setIsUserLoggedIn(true);
        database = new DatabaseHelper();
        final UserRecord user = new UserRecord();
        user.setUser_id("U1");
        user.setFirst_name("Dr Ada");
        user.setEmail("ada@example.org");
        // Realm writes must run inside a transaction; copyToRealmOrUpdate inserts the user or
        // replaces a row with the same primary key.
        database.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(user);
            }
        });
        // Clinic C1, owned by U1, matches the clinic id put in the session above.
        database.RegisterClinic(clinic("C1", "U1", "Ada Clinic"));
    }

    @Test
    public void dashboardShowsTheDoctorAndClinicAndItsClinicNameOpensTheSideMenu() {
        MrDoctor_MainActivity main = start();
        assertTrue(shown(main) instanceof HomepageFragment);
        assertEquals("Dr Ada", text(main, R.id.txt_username));
        assertEquals("Ada Clinic", text(main, R.id.txt_clinicname));
        assertEquals("Ada Clinic", text(main, R.id.txt_menu_clinicname));

        // Clicking the clinic name opens the side menu, and the first back press closes it without
        // leaving the screen.
        main.findViewById(R.id.txt_clinicname).performClick();
        assertTrue(main.slidingLayer.isOpened());
        main.onBackPressed();
        assertFalse(main.slidingLayer.isOpened());
    }

    @Test
    public void oldFormatTextBecomesAUserCopyOnlyOfTheSharedTemplateOfItsOwnCategory() {
        HomepageFragment dashboard = (HomepageFragment) shown(start());
        // Both templates belong to user "0" but sit in categories "2" and "5"; only the first
        // matches the old format's parent category.
        final Template own = sharedTemplate("T1", "2"), other = sharedTemplate("T2", "5");
        final FormateCategory old = new FormateCategory();
        old.setCategoryId(900);
        old.setPerantCategoryId(2);
        old.setCategory("Advice");
        old.setFormate("Drink water");
        database.realm.executeTransaction(realm -> {
            realm.copyToRealmOrUpdate(own);
            realm.copyToRealmOrUpdate(other);
            realm.copyToRealmOrUpdate(old);
        });
        // Old format 900 has parent category 2. It matches T1's category "2" and not T2's "5", so
        // exactly one U1 copy is made, referencing T1 and holding "Drink water" in place of T1's
        // "Rest".
        dashboard.importOldTemplateData();

        List<Template> copies = database.realm.where(Template.class).equalTo("user_id", "U1").findAll();
        assertEquals(1, copies.size());
        assertEquals("T1", copies.get(0).getTemplate_reference_id());
        assertEquals("Drink water", copies.get(0).getTemplate_string());
    }

    /**
     * Builds a live template owned by user "0", unlike the user U1 whose copies the import test
     * counts.
     */
    private static Template sharedTemplate(String id, String category) {
        Template template = new Template();
        template.setTemplate_id(id);
        template.setUser_id("0");
        template.setTemplate_title("Advice");
        template.setTemplate_category_id(category);
        template.setTemplate_string("Rest");
        template.setIs_delete(0);
        return template;
    }

    @Test
    public void sideMenuOpensTheScreenOfEachIndexAndBackReturnsToTheDashboard() {
        // The splash imports the template formats the templates screen lists; one stands for them.
        final NonFixedFormateCategory format = new NonFixedFormateCategory();
        format.setCategoryId(1);
        format.setCategory("Visit");
        format.setSubCategory(new RealmList<NonFixedFormateCategory>());
        database.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(format);
            }
        });
        MrDoctor_MainActivity main = start();
        assertTrue(menu(main, R.id.txt_menu_settings) instanceof ClinicSettingFragment);
        // The static currentScreen records 5 while settings are shown.
        assertEquals(5, MrDoctor_MainActivity.currentScreen);
        Fragment tabs = menu(main, R.id.txt_menu_patients);
        assertTrue(tabs instanceof AppointmentListFragment);
        // The patients screen's view pager labels its first page "Patients".
        assertEquals("Patients", ((ViewPager) tabs.getView().findViewById(R.id.viewpager)).getAdapter().getPageTitle(0));
        assertTrue(menu(main, R.id.txt_menu_templates) instanceof TemplatesFragment);
        assertTrue(menu(main, R.id.txt_menu_profile) instanceof EditClinicFragment2);
        assertTrue(menu(main, R.id.txt_menu_help) instanceof HelpFragment);
        assertTrue(menu(main, R.id.txt_menu_about) instanceof AboutFragment);
        // Each menu click also closes the side menu.
        assertFalse(main.slidingLayer.isOpened());

        // Pro and Backup start their own activities instead of replacing the fragment in the
        // container.
        main.findViewById(R.id.txt_menu_pro).performClick();
        assertEquals(ProVersionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.txt_menu_backup).performClick();
        assertEquals(Backup.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The first back press from About returns to the dashboard; a second back press on the
        // dashboard finishes the activity.
        main.onBackPressed();
        idle();
        assertTrue(shown(main) instanceof HomepageFragment);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void patientAndVisitOpenWithTheirBundle() {
        Patient patient = new Patient();
        patient.setPatient_id("P1");
        patient.setClinic_id("C1");
        patient.setFirst_name("Grace");
        patient.setLast_name("Hopper");
        // Patient P1 and appointment A1 both sit in clinic C1, the session's clinic, so the
        // bundle's ids refer to rows that exist.
        database.addPatient(patient);
        AppointmentsRealm appointment = new AppointmentsRealm();
        appointment.setAppointment_id("A1");
        appointment.setPatient_id("P1");
        appointment.setClinic_id("C1");
        appointment.setAppointment_date(new Date());
        database.addAppointment(appointment);
        MrDoctor_MainActivity main = start();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.patientIdKey, "P1");
        bundle.putString(AppConstants.appointmentIdKey, "A1");

        // Index 2 shows PersonalInfoFragment2 and index 4 shows VisitDetailFragment, each given
        // the same bundle.
        main.loadFragmentInContainerWithBundel(2, bundle, 0);
        idle();
        assertTrue(shown(main) instanceof PersonalInfoFragment2);
        main.loadFragmentInContainerWithBundel(4, bundle, 0);
        idle();
        assertTrue(shown(main) instanceof VisitDetailFragment);
        // The visit screen keeps the bundle's appointment id in its static appointmentId.
        assertEquals("A1", VisitDetailFragment.appointmentId);
    }

    @Test
    public void settingsKeepTheDailySyncTimeAndScheduleTheAutoSync() {
        // The current clinic is shared with this doctor by its owner, so it counts as subscribed.
        database.RegisterClinic(clinic("C0", "U1", "Own Clinic"));
        // C1 is re-registered with owner U2 while the session still points at C1.
        database.RegisterClinic(clinic("C1", "U2", "Shared Clinic"));
        MrDoctor_MainActivity main = start();
        setOnline(true);
        ClinicSettingFragment settings = (ClinicSettingFragment) menu(main, R.id.txt_menu_settings);

        // Clicking the sync time field opens a TimePickerDialog; confirming 7:30 is shown and
        // stored in 12-hour form as "07:30 AM".
        settings.syncTimeEdit.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("07:30 AM", settings.syncTimeEdit.getText().toString());
        assertEquals("07:30 AM", new DatabaseHelper().getSyncAlarmTime("U1").getSync_time());
        // The scheduled alarm repeats every AlarmManager.INTERVAL_DAY and fires an Intent aimed at
        // AlarmReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Reopened settings read the time back from the database, not from the previous fragment.
        settings = (ClinicSettingFragment) menu(main, R.id.txt_menu_settings);
        assertEquals("07:30 AM", settings.syncTimeEdit.getText().toString());
    }

    @Test
    public void theSettingsClinicListLetsGoOfTheListenerOfEachListItReplacesOrLeaves() throws Exception {
        MrDoctor_MainActivity main = start();
        // Counts start from whatever is already registered before the settings open.
        int before = listeners(ClinicListAdapter.class);
        menu(main, R.id.txt_menu_settings);
        assertEquals(before + 1, listeners(ClinicListAdapter.class));
        // a clinic sync ends with "closeDialog", on which the settings build the clinic list again
        for (int i = 0; i < 2; i++) {
            LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("closeDialog"));
            idle();
        }
        // Two rebuilds still leave one receiver, so each rebuilt list's adapter unregisters the
        // one it replaces.
        assertEquals(before + 1, listeners(ClinicListAdapter.class));
        menu(main, R.id.txt_menu_help);
        // Leaving settings for Help drops the count back to where it started.
        assertEquals(before, listeners(ClinicListAdapter.class));
    }

    @Test
    public void theSettingsInviteListLetsGoOfTheListenerOfEachListItReplacesOrLeaves() throws Exception {
        CloudStandIns.start();
        ClinicInvitationRealm invitation = new ClinicInvitationRealm();
        invitation.setInvitations_id("inv-ada");
        invitation.setClinic_id("C9");
        invitation.setEmail("ada@example.org");
        invitation.setStatus("1");
        // The invitation is addressed to the session's email, so the settings fetch it when the
        // invites row is opened.
        new DynamoDBManager().addClinicInvitation(invitation);
        MrDoctor_MainActivity main = start();
        int before = listeners(ReceivedInviteAdapter.class);
        setOnline(true);
        ClinicSettingFragment settings = (ClinicSettingFragment) menu(main, R.id.txt_menu_settings);
        // each time the invites are opened they are fetched again and listed by a new adapter
        for (int i = 0; i < 2; i++) {
            ReceivedInviteAdapter listed = settings.invitationAdapter;
            // The first click fetches and lists the invites under a new adapter, awaitMain waits
            // for that swap, and the second click follows each fetch.
            settings.invitesRow.performClick();
            awaitMain(() -> settings.invitationAdapter != listed);
            settings.invitesRow.performClick();
        }
        // After two fetches only the latest adapter's receiver is still registered.
        assertEquals(before + 1, listeners(ReceivedInviteAdapter.class));
        menu(main, R.id.txt_menu_help);
        assertEquals(before, listeners(ReceivedInviteAdapter.class));
    }

    /** The receivers of the given adapter class that LocalBroadcastManager holds. */
    private static int listeners(Class<?> adapter) throws Exception {
        // Reads LocalBroadcastManager's private receiver map by reflection; this depends on that
        // library keeping the field name mReceivers.
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        int count = 0;
        for (Object receiver : ((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()))).keySet())
            if (receiver.getClass().getEnclosingClass() == adapter) count++;
        return count;
    }

    @Test
    public void editClinicShowsTheCodesErrorForAnEmptyFieldThenPostsAndSavesLocally() throws Exception {
        BackendServer backend = backendWithTheDoctor();
        try {
            MrDoctor_MainActivity main = start();
            menu(main, R.id.txt_menu_profile);
            // Opened again after another screen, the profile still has its pages.
            menu(main, R.id.txt_menu_help);
            menu(main, R.id.txt_menu_profile);
            // Reopening the profile after Help still yields a view pager with two pages.
            assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getChildCount());
            EditClinicFragment clinicPage = page(main, EditClinicFragment.class);
            fill(clinicPage.userNameInput, "Dr Ada", clinicPage.clinicNameInput, "", clinicPage.clinicTypeInput, "Clinic",
                    clinicPage.phoneInput, "5550100200", clinicPage.addressInput, "1 Main St", clinicPage.specialityInput, "Cardiology");
            clinicPage.saveButton.performClick();
            // An empty clinic name puts R.string.required on that field as its error, and the save
            // goes no further.
            assertEquals(main.getString(R.string.required), String.valueOf(clinicPage.clinicNameInput.getError()));

            clinicPage.clinicNameInput.setText("Heart Clinic");
            clinicPage.saveButton.performClick();
            // The local rename is the last step to wait for; the server record, DoctorPrefs and
            // UserSession are checked after it.
            awaitMain(() -> "Heart Clinic".equals(new DatabaseHelper().getClinicsById("C1").getName()));
            // The server still answers to "secret0" because the clinic page does not change the
            // password.
            assertEquals("Heart Clinic", storedDoctor("secret0").getString("clinicName"));
            assertEquals("Heart Clinic", new DoctorPrefs(main).getKEY_CLINICNAME());
            assertEquals("Heart Clinic", new UserSession().getClinicName());
            assertEquals("Cardiology", storedDoctor("secret0").getString("speciality"));
            assertEquals("Cardiology", new DoctorPrefs(main).getKEY_SPECIALIST1());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void editDoctorRefusesUnmatchedPasswordsThenPostsAndSavesLocally() throws Exception {
        BackendServer backend = backendWithTheDoctor();
        try {
            MrDoctor_MainActivity main = start();
            menu(main, R.id.txt_menu_profile);
            EditDoctorFragment doctorPage = page(main, EditDoctorFragment.class);
            fill(doctorPage.userNameInput, "Dr Ada Lovelace", doctorPage.clinicNameInput, "Ada Clinic", doctorPage.clinicTypeInput, "Clinic",
                    doctorPage.phoneInput, "5550100200", doctorPage.addressInput, "1 Main St", doctorPage.specialityInput1, "Cardiology",
                    doctorPage.passwordInput, "secret1", doctorPage.confirmPasswordInput, "secret2");
            doctorPage.saveButton.performClick();
            // Mismatched passwords put the match error on the confirm field, and the server record
            // keeps the old user name.
            assertEquals(main.getString(R.string.validator_password_match), String.valueOf(doctorPage.confirmPasswordInput.getError()));
            assertEquals("Dr Ada", storedDoctor("secret0").getString("userName"));

            doctorPage.confirmPasswordInput.setText("secret1");
            doctorPage.saveButton.performClick();
            awaitMain(() -> "Dr Ada Lovelace".equals(new DatabaseHelper().getUserById("U1").getFirst_name()));
            // The server now answers only to the new password "secret1", so the password was
            // changed there too.
            assertEquals("Dr Ada Lovelace", storedDoctor("secret1").getString("userName"));
            assertEquals("secret1", new DoctorPrefs(main).getKey_Pass());
            // The side menu's user name is refreshed from the same save.
            assertEquals("Dr Ada Lovelace", text(main, R.id.txt_menu_username));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void editDoctorPostsTheEditedClinicAndTheSpeciality() throws Exception {
        BackendServer backend = backendWithTheDoctor();
        try {
            MrDoctor_MainActivity main = start();
            menu(main, R.id.txt_menu_profile);
            EditDoctorFragment doctorPage = page(main, EditDoctorFragment.class);
            fill(doctorPage.userNameInput, "Dr Ada", doctorPage.clinicNameInput, "Heart Clinic", doctorPage.clinicTypeInput, "Clinic",
                    doctorPage.phoneInput, "5550100200", doctorPage.addressInput, "1 Main St", doctorPage.specialityInput1, "Cardiology");
            doctorPage.saveButton.performClick();
            awaitMain(() -> "Heart Clinic".equals(new DatabaseHelper().getClinicsById("C1").getName()));
            assertEquals("Heart Clinic", storedDoctor("secret0").getString("clinicName"));
            assertEquals("Cardiology", storedDoctor("secret0").getString("speciality"));
            assertEquals("Cardiology", new DoctorPrefs(main).getKEY_SPECIALIST1());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void editDoctorKeepsTheStoredPasswordWhenTheServerRefusesTheUpdate() throws Exception {
        BackendServer backend = backendWithTheDoctor();
        try {
            // The prefs email no longer matches the email of the record seeded just above, so the
            // update is sent for a doctor the server does not hold.
            new DoctorPrefs(RuntimeEnvironment.getApplication()).setKEY_EMAIL("bob@example.org");
            MrDoctor_MainActivity main = start();
            menu(main, R.id.txt_menu_profile);
            EditDoctorFragment doctorPage = page(main, EditDoctorFragment.class);
            fill(doctorPage.userNameInput, "Dr Ada", doctorPage.clinicNameInput, "Ada Clinic", doctorPage.clinicTypeInput, "Clinic",
                    doctorPage.phoneInput, "5550100200", doctorPage.addressInput, "1 Main St", doctorPage.specialityInput1, "Cardiology",
                    doctorPage.passwordInput, "secret1", doctorPage.confirmPasswordInput, "secret1");
            doctorPage.saveButton.performClick();
            // Waits until the page's progress dialog closes, which happens once the refused reply
            // has been handled.
            awaitMain(() -> !doctorPage.progressDialog.isShowing());
            // The stored password stays "secret0" because the refusal leaves DoctorPrefs
            // unchanged.
            assertEquals("secret0", new DoctorPrefs(main).getKey_Pass());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void editDoctorKeepsThePictureThatIsPickedAndCroppedAsTheProfilePicture() throws Exception {
        // as on a device, the public picture folders lie under the external storage root, FileProvider's root
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("").toPath());
        // FileProvider roots are cleared before and after so the changed storage root neither
        // leaks from nor into other tests.
        VisitNotesTest.clearFileProviderRoots();
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/face.png");
        photo.getParentFile().mkdirs();
        // A 40 by 40 PNG serves as both the picked photo and the cropped result.
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(photo)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MrDoctor_MainActivity main = start();
        menu(main, R.id.txt_menu_profile);
        EditDoctorFragment doctorPage = page(main, EditDoctorFragment.class);
        // the page takes its folder from AppConstants, fixed when this test JVM first loaded it
        doctorPage.imageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MrDoctor/ProfilePictures").getPath();
        doctorPage.profileImage.performClick();
        // Tapping the profile picture starts a picker for a result, answered with one ImageItem
        // under the extra "selectedImages".
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        ArrayList<ImageItem> picked = new ArrayList<>(List.of(new ImageItem(7, "face.png", photo.getPath(), true)));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", picked));

        // The pick then starts a crop request; the test writes the cropped image itself to the Uri
        // that request names as EXTRA_OUTPUT.
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = main.getContentResolver().openOutputStream(cropped)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        idle();
        // the page and the clinic page beside it take the picture, and the user record and the session keep its name
        String profile = new DatabaseHelper().getUserById("U1").getUser_profile();
        // Only file names are compared, since the user record stores the profile picture's name
        // rather than its path.
        assertEquals(new File(String.valueOf(doctorPage.imagePath)).getName(), profile);
        assertEquals(new File(String.valueOf(page(main, EditClinicFragment.class).imagePath)).getName(), profile);
        assertEquals(profile, new UserSession().getUserProfile());
        VisitNotesTest.clearFileProviderRoots();
    }

    @Test
    public void editDoctorLeftBeforeTheClinicSyncEndsDoesNotCrash() throws Exception {
        saveThenLeaveBeforeTheSyncEnds(EditDoctorFragment.class, doctorPage -> {
            fill(doctorPage.userNameInput, "Dr Ada", doctorPage.clinicNameInput, "Heart Clinic", doctorPage.clinicTypeInput, "Clinic",
                    doctorPage.phoneInput, "5550100200", doctorPage.addressInput, "1 Main St", doctorPage.specialityInput1, "Cardiology");
            doctorPage.saveButton.performClick();
        });
    }

    @Test
    public void editClinicLeftBeforeTheClinicSyncEndsDoesNotCrash() throws Exception {
        saveThenLeaveBeforeTheSyncEnds(EditClinicFragment.class, clinicPage -> {
            fill(clinicPage.userNameInput, "Dr Ada", clinicPage.clinicNameInput, "Heart Clinic", clinicPage.clinicTypeInput, "Clinic",
                    clinicPage.phoneInput, "5550100200", clinicPage.addressInput, "1 Main St", clinicPage.specialityInput, "Cardiology");
            clinicPage.saveButton.performClick();
        });
    }

    @Test
    public void profileLeftBeforeTheClinicSyncEndsDoesNotCrash() throws Exception {
        saveThenLeaveBeforeTheSyncEnds(EditClinicFragment2.class, profile -> {
            fill(profile.userNameInput, "Dr Ada", profile.clinicNameInput, "Heart Clinic", profile.phoneInput, "5550100200",
                    profile.addressInput, "1 Main St", profile.specialityInput, "Cardiology");
            profile.saveButton.performClick();
        });
    }

    /** Saves the profile page as "Heart Clinic", then closes the main screen and delivers the cloud sync's result. */
    private <T extends Fragment> void saveThenLeaveBeforeTheSyncEnds(Class<T> pageClass, java.util.function.Consumer<T> save) throws Exception {
        // CloudStandIns.start() is called before the server and the screen so that the cloud sync
        // the save triggers has something to run against.
        CloudStandIns.start();
        BackendServer backend = backendWithTheDoctor();
        try {
            MrDoctor_MainActivity main = start();
            menu(main, R.id.txt_menu_profile);
            save.accept(page(main, pageClass));
            // Waiting for the local rename means the save has gone through before the screen is
            // torn down.
            awaitMain(() -> "Heart Clinic".equals(new DatabaseHelper().getClinicsById("C1").getName()));
            mainScreen.pause().stop().destroy();
            // Nulling the controller keeps @After from destroying the screen a second time.
            mainScreen = null;
            // The serial executor runs the marker once the sync has posted its result.
            CountDownLatch synced = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(synced::countDown);
            // Fails if the serial executor does not reach the marker within 30 seconds.
            assertTrue(synced.await(30, TimeUnit.SECONDS));
            // Delivers the sync's posted result to the destroyed screen; the test passes if
            // nothing throws.
            idle();
        } finally {
            backend.stop();
        }
    }

    @Test
    public void helpAndAboutOpenFromTheMenuAndTheirBackArrowReturnsToTheDashboard() {
        MrDoctor_MainActivity main = start();
        menu(main, R.id.txt_menu_help);
        // Each screen sets the shared title view from its own string resource.
        assertEquals(main.getString(R.string.strHelp), text(main, R.id.txt_title));

        AboutFragment about = (AboutFragment) menu(main, R.id.txt_menu_about);
        assertEquals(main.getString(R.string.strAboutUs), text(main, R.id.txt_title));
        // About loads a page whose URL ends in PrivacyPolicy.html into its WebView.
        assertTrue(shadowOf((WebView) main.findViewById(R.id.webView1)).getLastLoadedUrl().endsWith("PrivacyPolicy.html"));
        main.findViewById(R.id.img_back).performClick();
        idle();
        assertTrue(shown(main) instanceof HomepageFragment);
    }

    @Test
    public void ratePromptShowsOnTheTabsOnceTheLaunchCountAndPatientsReachTen() {
        // Ten patients, each with one appointment in clinic C1, bring the patient count to ten.
        for (int i = 0; i < 10; i++) {
            Patient patient = new Patient();
            patient.setPatient_id("P" + i);
            patient.setClinic_id("C1");
            database.addPatient(patient);
            AppointmentsRealm appointment = new AppointmentsRealm();
            appointment.setAppointment_id("A" + i);
            appointment.setPatient_id("P" + i);
            appointment.setClinic_id("C1");
            appointment.setAppointment_date(new Date());
            database.addAppointment(appointment);
        }
        // The first launch is set 8 days back, 8 × 24 × 60 × 60 × 1000 = 691,200,000 ms before
        // now.
        session.setAppFirstLaunchDate(System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);
        // With a launch count of 9, loading index 1 shows no rate dialog; raising the count to 10
        // below brings it up.
        session.setAppLaunchCount(9);
        MrDoctor_MainActivity main = start();
        main.loadFragmentInContainer(1, 0, true);
        idle();
        Dialog before = ShadowDialog.getLatestDialog();
        // Any earlier dialog is accepted, as long as it is not the rate prompt.
        assertTrue(before == null || before.findViewById(R.id.textRateIt) == null);

        session.setAppLaunchCount(10);
        main.loadFragmentInContainer(1, 0, true);
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt.findViewById(R.id.textRateIt));
        prompt.findViewById(R.id.textRateIt).performClick();
        // Tapping textRateIt sets the remind-me-later flag in the session.
        assertTrue(new UserSession().getIsRemindMeLater());
    }

    /**
     * Returns the container's fragment if it is of the requested type, else searches that
     * fragment's direct child fragments (such as view pager pages), and fails if neither matches.
     */
    private static <T extends Fragment> T page(MrDoctor_MainActivity main, Class<T> type) {
        if (type.isInstance(shown(main))) {
            return type.cast(shown(main));
        }
        for (Fragment fragment : shown(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Takes field and text pairs in turn; an odd count throws ArrayIndexOutOfBoundsException, and
     * a non-EditText throws ClassCastException.
     */
    private static void fill(Object... fieldsAndTexts) {
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((EditText) fieldsAndTexts[i]).setText((String) fieldsAndTexts[i + 1]);
        }
    }

    /** Lets the main looper run (Volley delivers its responses there) until the condition holds. */
    private static void awaitMain(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds, sleeping before each idle so background
        // replies have time to be posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        // Unlike a bare loop, a timeout fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    /** The doctor as the backend stand-in has registered it from this device. */
    private static BackendServer backendWithTheDoctor() throws IOException {
        BackendServer backend = BackendServer.start();
        DoctorPrefs prefs = new DoctorPrefs(RuntimeEnvironment.getApplication());
        prefs.setKEY_EMAIL("ada@example.org");
        prefs.setKey_Pass("secret0");
        prefs.setKey_IMEI(IMEI);
        JsonObject doctor = new JsonObject();
        doctor.addProperty("id", 0);
        doctor.addProperty("email", "ada@example.org");
        doctor.addProperty("password", "secret0");
        doctor.addProperty("imei", IMEI);
        doctor.addProperty("userName", "Dr Ada");
        doctor.addProperty("clinicName", "Ada Clinic");
        backend.post(doctor);
        return backend;
    }

    /** What the backend stand-in holds for the doctor (its getdocdetail answer). */
    private static JSONObject storedDoctor(String password) throws Exception {
        // setDoOutput(true) makes the connection send a POST whose JSON body carries the email,
        // password and IMEI.
        HttpURLConnection post = (HttpURLConnection) new URL(ServerConfig.apiUrl("getdocdetail")).openConnection();
        post.setDoOutput(true);
        // The password passed in must be the server's current one, which is why tests pass
        // "secret1" after changing it.
        try (OutputStream out = post.getOutputStream()) {
            out.write(new JSONObject().put("email", "ada@example.org").put("password", password).put("imei", IMEI).toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = post.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static Clinic clinic(String id, String owner, String name) {
        // Builds an unmanaged clinic; only its id, owner and name are set.
        Clinic clinic = new Clinic();
        clinic.setClinic_id(id);
        clinic.setUser_id(owner);
        clinic.setName(name);
        return clinic;
    }

    private MrDoctor_MainActivity start() {
        // setup() runs the activity through create, start and resume; the following idle runs work
        // posted during those steps.
        mainScreen = Robolectric.buildActivity(MrDoctor_MainActivity.class).setup();
        idle();
        return mainScreen.get();
    }

    /** The screens let go of the broadcasts they listen to, as when the app closes. */
    @After
    public void closeMainScreen() {
        if (mainScreen != null) {
            // Destroying the screen lets its fragments unregister their receivers before the next
            // test counts them.
            mainScreen.pause().stop().destroy();
        }
    }

    private static Fragment menu(MrDoctor_MainActivity main, int item) {
        // The side menu is opened first so the item is clicked the way a user reaches it.
        main.slidingLayer.openLayer(true);
        main.findViewById(item).performClick();
        // Idling commits the fragment transaction the click posted, so shown() returns the new
        // screen.
        idle();
        return shown(main);
    }

    private static Fragment shown(MrDoctor_MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static String text(MrDoctor_MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; otherwise a connected Wi-Fi network is reported.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
