/*
 * Robolectric tests that drive the Login, registration and clinic-detail screens by typing into
 * their fields and clicking their buttons. Each next screen is rebuilt from the Intent that the
 * previous screen's shadow recorded. Before each test an in-process BackendServer starts, and
 * after each test it stops; tests seed it with doctor records through post(). Replies come back
 * asynchronously, so waitFor pumps the main looper until a toast or a started activity appears.
 * Assertions then check the toast text, the started screen, DatabaseHelper rows and the saved
 * preferences.
 */
package com.selmerex.mrpatient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.core.AppUtils;
import app.prefs2.DoctorPrefs;
import app.prefs2.PrefsHolder;
import app.prefs2.SessionPrefs;
import app.realm.migration.DatabaseHelper;
import stubs.backend.BackendServer;

/** Register and log in from the Login screen against the backend stand-in, run in-process. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Device id given to the telephony shadow and written into every record doctor() builds, so
     * seeded records and the device report the same IMEI.
     */
    private static final String IMEI = "356938035643809";

    /**
     * A fresh server for each test, started before it and stopped after it.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = startBackendAndDevice();
    }

    /** Starts the backend stand-in and gives the device its IMEI and the phone state permission. */
    public static BackendServer startBackendAndDevice() throws Exception {
        // Granting READ_PHONE_STATE first lets code that checks this permission read the device id
        // set on the next lines.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId(IMEI);
        // The caller owns the returned running server and must stop it, as stopBackend does.
        return BackendServer.start();
    }

    /**
     * Stopping here means each test begins with a server that holds only what that test posts.
     */
    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void registerFromLoginSavesTheClinicAndReturnsToLogin() {
        Login login = openLogin();
        // The register button starts MrDoctor_Register; next() checks that and builds the screen
        // from the same Intent.
        login.findViewById(R.id.btn_register).performClick();
        MrDoctor_Register register = next(login, MrDoctor_Register.class);

        // Saving the empty form yields the email toast, so the email is the first field validated.
        register.findViewById(R.id.btn_save).performClick();
        assertEquals("Enter valid email", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edt_email, "asha.rao@clinic.test");
        type(register, R.id.edt_usename, "Asha Rao");
        type(register, R.id.actSpeciality, "Dentist");
        type(register, R.id.edt_pass, "secret1");
        type(register, R.id.edt_cpass, "secret1");
        // btnPwdShow toggles the password field, and AppUtils.isPasswordVisible confirms it now
        // shows plain text.
        register.findViewById(R.id.btnPwdShow).performClick();
        assertTrue(AppUtils.isPasswordVisible(register.passwordField));
        register.findViewById(R.id.btn_save).performClick();
        MrDoctor_ClinicDetail clinic = next(register, MrDoctor_ClinicDetail.class);

        // A five-digit phone ("12345") is refused with the mobile toast; the ten-digit
        // "9876543210" below passes.
        fillClinic(clinic, "12345");
        clinic.findViewById(R.id.btn_save).performClick();
        assertEquals("Enter Valid mobile number", ShadowToast.getTextOfLatestToast());
        fillClinic(clinic, "9876543210");
        clinic.findViewById(R.id.btn_save).performClick();
        // The save goes to the server and back on other threads; peek leaves the recorded start in
        // place so the next line can still take it.
        waitFor(() -> shadowOf(clinic).peekNextStartedActivity() != null);

        assertEquals(Login.class.getName(), shadowOf(clinic).getNextStartedActivity().getComponent().getClassName());
        // After registering, the clinic and the user are both stored locally under id "0".
        DatabaseHelper database = new DatabaseHelper();
        assertEquals("Smile Care", database.getClinicsById("0").getName());
        assertEquals("Asha Rao", database.getUserById("0").getFirst_name());
    }

    @Test
    public void registrationTakesADomainWithAHyphenAndRefusesEmptyPasswords() {
        MrDoctor_Register register = Robolectric.buildActivity(MrDoctor_Register.class).setup().get();
        type(register, R.id.edt_email, "asha.rao@smile-care.test");
        type(register, R.id.edt_usename, "Asha Rao");
        type(register, R.id.actSpeciality, "Dentist");
        // With no password typed, saving shows "Password not match" and starts nothing, so empty
        // passwords do not pass the match check.
        register.findViewById(R.id.btn_save).performClick();
        assertEquals("Password not match", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());

        type(register, R.id.edt_pass, "secret1");
        type(register, R.id.edt_cpass, "secret1");
        register.findViewById(R.id.btn_save).performClick();
        // No waiting is needed here: moving from registration to clinic details starts the
        // activity directly on the click.
        assertEquals(MrDoctor_ClinicDetail.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondRegistrationOfTheDeviceIsRefused() {
        // The seeded doctor has this device's IMEI but a different email from the one the clinic
        // screen is about to register.
        backend.post(doctor("first.doctor@clinic.test", "other"));
        new DoctorPrefs(RuntimeEnvironment.getApplication()).setKEY_EMAIL("asha.rao@clinic.test");
        // PrefsHolder.firstValue is given the same IMEI that the seeded record carries.
        PrefsHolder.firstValue = IMEI;
        MrDoctor_ClinicDetail clinic = Robolectric.buildActivity(MrDoctor_ClinicDetail.class).setup().get();

        fillClinic(clinic, "9876543210");
        clinic.findViewById(R.id.btn_save).performClick();
        // The refusal arrives asynchronously, so the test waits for any toast before reading it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Your Device is Already Registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(clinic).getNextStartedActivity());
        // A refused registration leaves no clinic "0" in the local database.
        assertNull(new DatabaseHelper().getClinicsById("0"));
    }

    @Test
    public void loginFetchesTheDoctorAndOpensTheMainScreen() {
        backend.post(doctor("asha.rao@clinic.test", "secret1"));
        Login login = logIn("asha.rao@clinic.test", "secret1");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MrDoctor_MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The mobile number comes from the seeded record's "phone" value and ends up in
        // DoctorPrefs.
        assertEquals("9876543210", new DoctorPrefs(login).getKey_MOb());
        assertEquals("Smile Care", new DatabaseHelper().getClinicsById("0").getName());
        assertTrue(new SessionPrefs(login).islogin());

        // With the session now logged in, the first activity a fresh Login starts is the main
        // screen, not a permission request.
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(MrDoctor_MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        backend.post(doctor("asha.rao@clinic.test", "secret1"));
        Login login = logIn("asha.rao@clinic.test", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Invalid Email or Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // After the refusal the session's login flag is still false.
        assertTrue(!new SessionPrefs(login).islogin());
    }

    /** Opens Login and takes the phone state permission request it starts off the started list. */
    private static Login openLogin() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Taking the permission request off the list keeps later getNextStartedActivity calls from
        // seeing it first.
        shadowOf(login).getNextStartedActivity();
        return login;
    }

    /**
     * Returns right after the click without waiting; callers use waitFor before checking the
     * outcome.
     */
    public static Login logIn(String email, String password) {
        Login login = openLogin();
        type(login, R.id.edt_email, email);
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Builds the record posted to the server. Only email and password vary; the id is always 0 and
     * the IMEI is always this device's.
     */
    public static JsonObject doctor(String email, String password) {
        JsonObject doctor = new JsonObject();
        doctor.addProperty("id", 0);
        doctor.addProperty("userName", "Asha Rao");
        doctor.addProperty("email", email);
        doctor.addProperty("speciality", "Dentist");
        doctor.addProperty("password", password);
        doctor.addProperty("imei", IMEI);
        doctor.addProperty("clinicName", "Smile Care");
        doctor.addProperty("clinicType", "Dental");
        doctor.addProperty("phone", "9876543210");
        doctor.addProperty("address", "12 Lake Road");
        return doctor;
    }

    /**
     * Every field but the phone is fixed, so tests can probe the phone check on its own.
     */
    private static void fillClinic(Activity clinic, String phone) {
        type(clinic, R.id.edt_clinicname, "Smile Care");
        type(clinic, R.id.actclinictype, "Dental");
        type(clinic, R.id.edt_phonenumber, phone);
        type(clinic, R.id.edt_address, "12 Lake Road");
    }

    /**
     * Throws ClassCastException if the id names a view that is not an EditText.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Takes (removes) the next started Intent, asserts its target class, then builds that screen
     * with the same Intent so its extras carry over; throws NullPointerException if nothing was
     * started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Volley answers on its own threads and delivers on the main looper: run it until done. */
    private static void waitFor(BooleanSupplier done) {
        // Up to 500 rounds of 10 ms, about five seconds. It returns quietly on timeout, leaving
        // the asserts that follow to report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Runs the tasks the background threads have posted to the main looper so far.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }
}
