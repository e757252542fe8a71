/*
 * Collects registration details, validates them in a fixed order, and saves them to local
 * preferences before moving to clinic details. onCreate wires the views: two eye buttons toggle
 * password masking, the speciality field offers suggestions from a string array, and the save
 * button reads every field into the public String fields. The first failing check shows a toast
 * and stops. When all pass, completeRegistration calls saveUserData, which reads those same String
 * fields, so it relies on the click handler having filled them first.
 */
package app.resources;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selmerex.mrpatient.R;

import app.database.DatabaseHelper;
import app.prefs.SessionPrefs;
import app.prefs.UserPrefs;
import app.util.AppPreferences;
import common.util.text.regex.CommonUtils;
import core.ui.base.BaseActivity;

/**
 * ACTIVITY TO PERFORM REGISTRATION
 */
public class RegisterActivity extends BaseActivity {

    public SessionPrefs authStore;
    public UserPrefs session;
    public AppPreferences userPrefs;
    public DatabaseHelper dbHelper;
    public Button saveButton, showPasswordButton, showConfirmPasswordButton;
    public EditText usernameField, emailField, passwordField, confirmPasswordField;
    public SpecialityAutoComplete specialityView;
    /**
     * Filled only by the save button handler and read by saveUserData; they hold the last
     * submitted values.
     */
    public String username, email, speciality, password, confirmPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation follows the portrait_only resource as on the intro screen, but no tablet
        // flag is set here.
        setRequestedOrientation(getResources().getBoolean(R.bool.portrait_only)
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_register);
        // The session prefs take this activity as context, while AppPreferences and DatabaseHelper
        // are built without one.
        session = new UserPrefs(this);
        userPrefs = new AppPreferences();
        dbHelper = new DatabaseHelper();
        // INITIALIZE VIEW FOR RE USE
        saveButton = (Button) findViewById(R.id.btn_save);
        emailField = (EditText) findViewById(R.id.edt_email);
        usernameField = (EditText) findViewById(R.id.edt_usename);
        passwordField = (EditText) findViewById(R.id.edt_pass);
        confirmPasswordField = (EditText) findViewById(R.id.edt_cpass);
        // ATTACH EYE ICON
        showPasswordButton = (Button) findViewById(R.id.btnPwdShow);
        // Each eye button reads the field's current masking and switches it to the opposite state,
        // handing PasswordVisibilityHelper both the field and the button.
        showPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PasswordVisibilityHelper.isPasswordVisible(passwordField)) {
                    PasswordVisibilityHelper.enableInputHiddenPassword(RegisterActivity.this,
                            passwordField, showPasswordButton);
                } else {
                    PasswordVisibilityHelper.enableInputVisiblePassword(RegisterActivity.this,
                            passwordField, showPasswordButton);
                }
            }
        });
        showConfirmPasswordButton = (Button) findViewById(R.id.btnCfmPwdShow);
        // Same toggle as the password field, applied independently to the confirmation field.
        showConfirmPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PasswordVisibilityHelper.isPasswordVisible(confirmPasswordField)) {
                    PasswordVisibilityHelper.enableInputHiddenPassword(RegisterActivity.this,
                            confirmPasswordField, showConfirmPasswordButton);
                } else {
                    PasswordVisibilityHelper.enableInputVisiblePassword(RegisterActivity.this,
                            confirmPasswordField, showConfirmPasswordButton);
                }
            }
        });
        // DROPDOWN SPECIALITY LISTS
        specialityView = (SpecialityAutoComplete) findViewById(R.id.actSpeciality);
        // Suggestions come from the dr_speciality array; with threshold 1 the dropdown of matching
        // entries appears after a single typed character.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item,
                getResources().getStringArray(R.array.dr_speciality));
        specialityView.setThreshold(1);
        specialityView.setAdapter(adapter);
        specialityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the speciality field asks the window to keep the soft keyboard hidden
                // while the dropdown is used.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        // REGISTER DETAILS
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GET VALUES FROM FIELDS
                email = emailField.getText().toString();
                // Values are taken exactly as typed, without trimming, so a leading or trailing
                // space in the email fails the email pattern.
                username = usernameField.getText().toString();
                speciality = specialityView.getText().toString();
                password = passwordField.getText().toString();
                confirmPassword = confirmPasswordField.getText().toString();
                // CHECK DETAILS
                if (!ValidEmail(email)) {
                    // Checks run in the order email, name, speciality, passwords, and only the
                    // first failure is reported; a bad email with mismatched passwords shows only
                    // "Enter valid email".
                    Toast.makeText(RegisterActivity.this, "Enter valid email", Toast.LENGTH_SHORT).show();
                } else if (!ValidFullname(username)) {
                    Toast.makeText(RegisterActivity.this, "Enter valid name", Toast.LENGTH_SHORT).show();
                } else if (!ValidSpec(speciality)) {
                    Toast.makeText(RegisterActivity.this, "Enter valid specialist", Toast.LENGTH_SHORT).show();
                } else if (!ValidPassMatch(password, confirmPassword)) {
                    Toast.makeText(RegisterActivity.this, "Password not match", Toast.LENGTH_SHORT).show();
                } else {
                    // Reached only when every check passes.
                    completeRegistration(RegisterActivity.this);
                }
            }
        });
    }

    /**
     * COMPLETE REGISTRATION PROCESS
     *
     * @param ctx Current Activity
     */
    public static void completeRegistration(RegisterActivity ctx) {
        ctx.saveUserData();
    }

    /**
     * CHECK IF VALID EMAIL
     *
     * @param email Email String
     * @return boolean : TRUE if email is valid else FALSE
     */
    public boolean ValidEmail(String email) {
        return CommonUtils.matchesPattern("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$", email);
    }

    /**
     * CHECK IF VALID USER NAME
     *
     * @param username Full Name String
     * @return boolean : TRUE if username is valid else FALSE
     */
    public boolean ValidFullname(String username) {
        // The pattern is anchored only at the start and allows ASCII letters and whitespace; an
        // empty field cannot match since at least one character is required.
        return CommonUtils.matchesPattern("^[a-zA-Z\\s]+", username);
    }

    /**
     * CHECK IF VALID SPECIALIST
     *
     * @param specialist Speciality String
     * @return boolean : TRUE if specialist is valid else FALSE
     */
    public boolean ValidSpec(String specialist) {
        // Same pattern as ValidFullname; the value is checked as typed rather than against the
        // dr_speciality list, so any letters-only text can pass.
        return CommonUtils.matchesPattern("^[a-zA-Z\\s]+", specialist);
    }

    /**
     * CHECK IF PASSWORDS ARE EQUAL
     *
     * @param password        String
     * @param confirmPassword String
     * @return boolean : TRUE if passwords match else FALSE
     */
    public boolean ValidPassMatch(String password, String confirmPassword) {
        // An empty password fails even when both fields are empty; otherwise equality is exact and
        // case-sensitive, so "Pass1" and "pass1" do not match.
        return !password.isEmpty() && password.equals(confirmPassword);
    }

    /**
     * REGISTER USER DATA AND DISPLAY ACTIVITY
     */
    private void saveUserData() {
        // CREATE USER SESSION
        session.setKEY_EMAIL(email);
        // The typed values, password included, are written to the session prefs, then name and
        // speciality are mirrored into AppPreferences.
        session.setKEY_UNAME(username);
        session.setKey_Pass(password);
        session.setKEY_SPECIALIST1(speciality);
        // CREATE PREFERENCE
        userPrefs.setUserName(username);
        userPrefs.setSpeciality(speciality);
        // User id and clinic id are set to "0" and the subscribed flag to 1; IntroActivity skips
        // its user lookup when the id is "0".
        userPrefs.setUserId("0");
        userPrefs.setIsSubscribedUser(1);
        userPrefs.setClinicId("0");
        // Finishing removes the registration screen from the back stack so back from clinic
        // details does not return here.
        startActivity(new Intent(RegisterActivity.this, ClinicDetailActivity.class));
        finish();
    }

}
