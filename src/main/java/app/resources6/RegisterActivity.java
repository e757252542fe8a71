/*
 * Registers a new user by collecting email, name, speciality and a password twice, checking them,
 * and saving them locally before opening the clinic details screen. Two buttons switch their
 * password fields between hidden and visible text through PasswordHelper. The save button first
 * copies every field's text into the public string fields; validation and saveAndProceed then read
 * those copies, so that copy step must come first. On success the data is written to a UserPrefs
 * store and to AppPreferences, with placeholder user and clinic ids.
 */
package app.resources6;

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

import common.ui.base.BaseActivity;
import app.realm.migration3.PatientDatabase;
import app.prefs4.UserPrefs;
import app.prefs4.SessionPrefs;
import app.util3.AppPreferences;
import app.util.text.regex.CommonUtils;

public class RegisterActivity extends BaseActivity {


    public String email, fullName, password, confirmPassword, speciality;

    public UserPrefs sessionStore;
    public SessionPrefs cacheStore;
    public AppPreferences userPreferences;
    public PatientDatabase templateDatabase;

    public EditText emailField, nameField, passwordField, confirmPasswordField;

    public Button saveButton, showPasswordButton, showConfirmPasswordButton;

    public SpecialityAutoComplete specialityField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same boolean resource as IntroActivity to lock portrait or landscape.
        setRequestedOrientation(getResources().getBoolean(R.bool.portrait_only) ? (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) : (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        setContentView(R.layout.activity_register);

        this.sessionStore = new UserPrefs(this);
        this.userPreferences = new AppPreferences();
        this.templateDatabase = new PatientDatabase();

        saveButton = (Button) findViewById(R.id.btn_save);
        emailField = (EditText) findViewById(R.id.edt_email);
        nameField = (EditText) findViewById(R.id.edt_usename);
        passwordField = (EditText) findViewById(R.id.edt_pass);
        confirmPasswordField = (EditText) findViewById(R.id.edt_cpass);

        showPasswordButton = (Button) findViewById(R.id.btnPwdShow);
        showPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the current state: a visible password is hidden, a hidden one
                // is shown.
                if (PasswordHelper.isPasswordVisible(passwordField)) {
                    PasswordHelper.enableInputHiddenPassword(RegisterActivity.this, passwordField, showPasswordButton);
                } else {
                    PasswordHelper.enableInputVisiblePassword(RegisterActivity.this, passwordField, showPasswordButton);
                }
            }
        });

        showConfirmPasswordButton = (Button) findViewById(R.id.btnCfmPwdShow);
        showConfirmPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PasswordHelper.isPasswordVisible(confirmPasswordField)) {
                    PasswordHelper.enableInputHiddenPassword(RegisterActivity.this, confirmPasswordField, showConfirmPasswordButton);
                } else {
                    PasswordHelper.enableInputVisiblePassword(RegisterActivity.this, confirmPasswordField, showConfirmPasswordButton);
                }
            }
        });

        specialityField = (SpecialityAutoComplete) findViewById(R.id.actSpeciality);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.select_dialog_item, getResources().getStringArray(R.array.dr_speciality));

        // A threshold of 1 shows speciality suggestions after the first typed character.
        specialityField.setThreshold(1);
        specialityField.setAdapter(adapter);

        specialityField.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the speciality field keeps the soft keyboard hidden so the suggestion
                // list stays in view.
                RegisterActivity.this.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                email = emailField.getText().toString();
                fullName = nameField.getText().toString();
                speciality = specialityField.getText().toString();
                password = passwordField.getText().toString();
                confirmPassword = confirmPasswordField.getText().toString();

                // The checks short-circuit, so saving only happens when all four pass.
                if (ValidEmail(email) && ValidFullname(fullName) && ValidPassMatch(password, confirmPassword) && ValidSpec(speciality)) {
                    saveAndProceed();
                } else {
                    String alert;
                    // The checks run again in a different order (email, name, speciality,
                    // password) so the toast names the first failing field; for example a valid
                    // email with name "2Ann" shows "Enter valid name".
                    if (!ValidEmail(email))
                        alert = "Enter valid email";
                    else if (!ValidFullname(fullName))
                        alert = "Enter valid name";
                    else if (!ValidSpec(speciality))
                        alert = "Enter valid specialist";
                    else if (!ValidPassMatch(password, confirmPassword))
                        alert = "Password not match";
                    else
                    {
                        // This branch can be reached only if every check passes, which the
                        // condition above already excludes, so no toast is shown.
                        return;
                    }


                    Toast.makeText(RegisterActivity.this, alert, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    public boolean ValidEmail(String email)

    {

        return CommonUtils.matches("^[_A-Za-z0-9-]+"

                + "(\\.[_A-Za-z0-9-]+)*@"

                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*"

                + "(\\.[A-Za-z]{2,})$", email);

    }

    public boolean ValidFullname(String username)

    {
        // Anchored only at the start: the name must begin with a letter or whitespace, and an
        // empty string fails because at least one character is required.
        return CommonUtils.matches("^[a-zA-Z\\s]+", username);

    }

    public boolean ValidSpec(String specs) {

        return CommonUtils.matches("^[a-zA-Z\\s]+", specs);

    }

    public boolean ValidPassMatch(String password1, String password2)

    {

        // An empty password is rejected even when both fields are empty and therefore equal.
        return !password1.isEmpty() && password1.equals(password2);

    }

    /**
     * Email, name, password and speciality go to the UserPrefs store; name and speciality are also
     * written to AppPreferences.
     */
    private void saveAndProceed() {
        sessionStore.setKEY_EMAIL(email);
        sessionStore.setKEY_UNAME(fullName);
        sessionStore.setKey_Pass(password);
        sessionStore.setKEY_SPECIALIST1(speciality);
        userPreferences.setUserName(fullName);
        userPreferences.setSpeciality(speciality);

        // User id "0" is the value IntroActivity treats as having no stored profile, so it skips
        // the subscription lookup on the next launch.
        userPreferences.setUserId("0");
        userPreferences.setIsSubscribedUser(1);
        userPreferences.setClinicId("0");

        Intent goToClinic = new Intent(RegisterActivity.this, ClinicDetailActivity.class);
        startActivity(goToClinic);
        // Finishing removes registration from the back stack, so Back from the clinic screen does
        // not return here.
        finish();
    }


}
