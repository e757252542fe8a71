/*
 * Collects a registration form, checks email, name, password match and speciality, and on success
 * stores the values in UserPrefs and AppPreferences before opening ClinicDetailActivity. onCreate
 * wires the views. Its two buttons toggle password visibility, and the speciality field offers
 * suggestions from a string array. The save click copies the field texts into instance fields and
 * runs the validators. It then either calls saveUserAndOpenLogin or shows a toast for one failing
 * check.
 */
package app.resources5;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.realm.migration2.DatabaseHelper;
import app.prefs3.SessionPrefs;
import app.prefs3.UserPrefs;
import app.util2.AppPreferences;
import app.util.text.regex.CommonUtils;
import com.selmerex.mrpatient.R;
import common.ui.base.BaseActivity;

public class RegisterActivity  extends BaseActivity {
    public Button btnSave, btnShowPassword, btnShowConfirmPassword;
    public EditText edtEmail, edtUsername, edtPassword, edtConfirmPassword;
    public SpecialityAutoComplete specialityInput;
    public UserPrefs prefs;
    public SessionPrefs prefsEditor;
    /**
     * These are filled by the save click handler just before validation, and saveUserAndOpenLogin
     * reads them, so it must only run after that handler.
     */
    public String email, fullName, password, confirmPassword, speciality;
    public AppPreferences userProfile;
    public DatabaseHelper database;

    /**
     * Name and speciality go to both preference stores, with user id "0", clinic id "0" and the
     * subscribed flag set to 1. finish() keeps Back from returning to the form.
     */
    private void saveUserAndOpenLogin() {
        prefs.setKEY_EMAIL(email);
        prefs.setKEY_UNAME(fullName);
        prefs.setKey_Pass(password);
        prefs.setKEY_SPECIALIST1(speciality);
        userProfile.setUserName(fullName);
        userProfile.setSpeciality(speciality);
        userProfile.setUserId("0");
        userProfile.setIsSubscribedUser(1);
        userProfile.setClinicId("0");
        Intent ob = new Intent(this, ClinicDetailActivity.class);
        startActivity(ob);
        finish();
    }

    public boolean ValidEmail(String email){
        String EMAIL_PATTERN = "^[_A-Za-z0-9-]+" + "(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+" + "(\\.[A-Za-z0-9-]+)*" + "(\\.[A-Za-z]{2,})$";
        return CommonUtils.matches(EMAIL_PATTERN, email);
    }

    public boolean ValidFullname(String fullname){
        // Letters and whitespace, at least one character, so "John Smith" passes and an empty name
        // fails.
        String FULL_NAME = "^[a-zA-Z\\s]+";
        return CommonUtils.matches(FULL_NAME,fullname);
    }

    public boolean ValidPassMatch(String password, String confirmPassword){
        // An empty password fails even when the confirmation is also empty. Otherwise the two
        // strings must be exactly equal, including case.
        return !password.isEmpty() && password.equals(confirmPassword);
    }

    public boolean ValidSpec(String speciality){
        String SPEC = "^[a-zA-Z\\s]+";
        return CommonUtils.matches(SPEC,speciality);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_register);

        prefs = new UserPrefs(this);
        userProfile = new AppPreferences();
        database = new DatabaseHelper();

        btnSave = (Button) findViewById(R.id.btn_save);
        edtEmail= (EditText) findViewById(R.id.edt_email);
        edtUsername= (EditText) findViewById(R.id.edt_usename);
        edtPassword= (EditText) findViewById(R.id.edt_pass);
        edtConfirmPassword= (EditText) findViewById(R.id.edt_cpass);

        btnShowPassword = (Button) findViewById(R.id.btnPwdShow);
        btnShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each toggle reads the visibility of its own field and switches it to the
                // opposite state, passing its own button to PasswordHelper.
                if (PasswordHelper.isPasswordVisible(edtPassword)) {
                    PasswordHelper.enableInputHiddenPassword(RegisterActivity.this, edtPassword, btnShowPassword);
                }
                else {
                    PasswordHelper.enableInputVisiblePassword(RegisterActivity.this, edtPassword, btnShowPassword);
                }
            }
        });

        btnShowConfirmPassword = (Button) findViewById(R.id.btnCfmPwdShow);
        btnShowConfirmPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PasswordHelper.isPasswordVisible(edtConfirmPassword)) {
                    PasswordHelper.enableInputHiddenPassword(RegisterActivity.this, edtConfirmPassword, btnShowConfirmPassword);
                }
                else {
                    PasswordHelper.enableInputVisiblePassword(RegisterActivity.this, edtConfirmPassword, btnShowConfirmPassword);
                }
            }
        });

        specialityInput = (SpecialityAutoComplete) findViewById(R.id.actSpeciality);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.select_dialog_item, getResources().getStringArray(R.array.dr_speciality));
        // With a threshold of 1, suggestions appear after one typed character. Clicking the field
        // sets the window to keep the soft keyboard hidden.
        specialityInput.setThreshold(1);
        specialityInput.setAdapter(adapter);
        specialityInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    email = edtEmail.getText().toString();
                    fullName = edtUsername.getText().toString();
                    speciality = specialityInput.getText().toString();
                    password = edtPassword.getText().toString();
                    confirmPassword = edtConfirmPassword.getText().toString();
                    // The && chain stops at the first false check, and saving happens only when
                    // all four pass. The toast tests speciality before the password match, so a
                    // bad speciality together with mismatched passwords reports "Enter valid
                    // specialist".
                    if(ValidEmail(email) && ValidFullname(fullName) && ValidPassMatch(password,confirmPassword) && ValidSpec(speciality)){
                        saveUserAndOpenLogin();
                   }
                   else{
                       // Report the first failing check
                       Toast.makeText(RegisterActivity.this, !ValidEmail(email)?  "Enter valid email" : !ValidFullname(fullName) ?
                               "Enter valid name" : !ValidSpec(speciality)? "Enter valid specialist" :
                               !ValidPassMatch(password,confirmPassword) ? "Password not match" : "", Toast.LENGTH_SHORT).show();
                   }
            }
        });
    }
}
