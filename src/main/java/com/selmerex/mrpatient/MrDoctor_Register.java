/*
 * Collects a doctor's email, name, speciality and password twice from a registration form, checks
 * them, stores them in two preference holders and then opens the clinic detail screen. onCreate
 * binds the views and sets the listeners. The save listener copies the typed text into the
 * instance string fields before running the four checks. saveAndOpenClinic reads those same
 * fields, so it is only correct after the listener has filled them. When a check fails, one toast
 * reports the first failure, in a different order from the checks.
 */
package com.selmerex.mrpatient;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.core.AppUtils;
import app.realm.migration.DatabaseHelper;
import app.prefs2.DoctorPrefs;
import app.prefs2.SessionPrefs;
import app.core.UserSession;
import app.util4.CommonUtils;
import shared.ui.base.BaseActivity;

public class MrDoctor_Register extends BaseActivity {

    public DoctorPrefs userPrefs;

    public Button saveButton;
    public UserSession appPrefs;

    public String email, userName, speciality, password, confirmPassword;
    public EditText emailField, usernameField, passwordField, confirmPasswordField;
    public Button showPasswordButton, showConfirmPasswordButton;
    public CustomAutoCompleteTextView specialityField;
    public SessionPrefs settings;
    public DatabaseHelper database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation comes from a boolean resource: portrait when portrait_only is true,
        // otherwise landscape.
        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_register);

        userPrefs = new DoctorPrefs(this);
        appPrefs = new UserSession();
        database = new DatabaseHelper();

        /**  Getting the all value from layout file **/
        saveButton =(Button)findViewById(R.id.btn_save);
        emailField =(EditText) findViewById(R.id.edt_email);
        usernameField =(EditText) findViewById(R.id.edt_usename);
        passwordField =(EditText) findViewById(R.id.edt_pass);
        confirmPasswordField =(EditText) findViewById(R.id.edt_cpass);

        showPasswordButton=(Button)findViewById(R.id.btnPwdShow);
        // Each click reads the field's current visibility and flips it, passing the button along
        // with the field to AppUtils.
        showPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isPasswordVisible(passwordField)) {
                    AppUtils.enableInputHiddenPassword(MrDoctor_Register.this, passwordField, showPasswordButton);
                } else {
                    AppUtils.enableInputVisiblePassword(MrDoctor_Register.this, passwordField, showPasswordButton);
                }
            }});

        showConfirmPasswordButton=(Button)findViewById(R.id.btnCfmPwdShow);
        showConfirmPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isPasswordVisible(confirmPasswordField)) {
                    AppUtils.enableInputHiddenPassword(MrDoctor_Register.this, confirmPasswordField, showConfirmPasswordButton);
                } else {
                    AppUtils.enableInputVisiblePassword(MrDoctor_Register.this, confirmPasswordField, showConfirmPasswordButton);
                }
            }});

        // Suggestions come from the dr_speciality string array, and a threshold of 1 shows them
        // after a single typed character.
        specialityField = (CustomAutoCompleteTextView) findViewById(R.id.actSpeciality);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, getResources().getStringArray(R.array.dr_speciality));
        specialityField.setThreshold(1);
        specialityField.setAdapter(adapter);
        specialityField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the field sets the window's soft-input mode to always hidden, and that
                // mode stays on the window after the click.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

        //**  Adding the click listener on save button **//
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read again on every click and kept in fields, because
                // saveAndOpenClinic takes its values from them rather than from parameters.
                email = emailField.getText().toString();
                userName = usernameField.getText().toString();
                speciality = specialityField.getText().toString();
                password = passwordField.getText().toString();
                confirmPassword = confirmPasswordField.getText().toString();

                // With &&, all four checks must pass and evaluation stops at the first failure.
                if(ValidEmail(email) &&
                        ValidFullname(userName) &&
                        ValidPassMatch(password,confirmPassword) &&
                        ValidSpec(speciality)) {
                    proceedToSave(MrDoctor_Register.this);
                }else{
                    // Only one toast is shown per click, and speciality is reported before the
                    // password mismatch. For example, an empty speciality with mismatched
                    // passwords shows only "Enter valid specialist".
                    if(!ValidEmail(email))
                        Toast.makeText(MrDoctor_Register.this, "Enter valid email", Toast.LENGTH_SHORT).show();
                    else if (!ValidFullname(userName))
                        Toast.makeText(MrDoctor_Register.this, "Enter valid name", Toast.LENGTH_SHORT).show();
                    else if (!ValidSpec(speciality))
                        Toast.makeText(MrDoctor_Register.this, "Enter valid specialist", Toast.LENGTH_SHORT).show();
                    else if (!ValidPassMatch(password, confirmPassword))
                        Toast.makeText(MrDoctor_Register.this, "Password not match", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * A static entry point that delegates to the private instance method of the given activity.
     */
    public static void proceedToSave(MrDoctor_Register register) {
        register.saveAndOpenClinic();
    }

    /**
     * The same email, name, password and speciality are written to DoctorPrefs, and name and
     * speciality also go to UserSession.
     */
    private void saveAndOpenClinic() {
        userPrefs.setKEY_EMAIL(email);
        userPrefs.setKEY_UNAME(userName);
        userPrefs.setKey_Pass(password);
        userPrefs.setKEY_SPECIALIST1(speciality);

        appPrefs.setUserName(userName);
        appPrefs.setSpeciality(speciality);
        // A user id of "0" makes the splash screen skip its template cleanup for this user.
        appPrefs.setUserId("0");
        appPrefs.setIsSubscribedUser(1);
        appPrefs.setClinicId("0");

        /** Opening the clinic detail screen **/
        startActivity(new Intent(this, MrDoctor_ClinicDetail.class));
        // Finishing removes the registration screen from the back stack, so going back from clinic
        // detail does not return here.
        finish();
    }





    /** Validating the email type **/
    public boolean ValidEmail(String email) {
        return CommonUtils.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$", email);
    }

    /** Validating the name type**/
    public boolean ValidFullname(String fullname) {
        // Only letters and whitespace are allowed, as in "Ann Lee". The + needs at least one
        // character, so an empty name fails.
        return CommonUtils.matches("^[a-zA-Z\\s]+", fullname);
    }

    /** Confirm the password**/
    public boolean ValidPassMatch(String pass,String cpass) {
        // An empty password is rejected even when the confirmation is also empty, and the
        // comparison is exact and case-sensitive.
        return !pass.isEmpty() && pass.equals(cpass);
    }

    /** Validating the speciality **/
    public boolean ValidSpec(String speciality) {
        // Uses the same letters-and-whitespace rule as the name, so typed text outside the
        // suggestion list is also accepted.
        return CommonUtils.matches("^[a-zA-Z\\s]+", speciality);
    }
}
