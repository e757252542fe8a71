/*
 * Collects a doctor's registration details on one screen, checks them and hands them on to the
 * next setup step. onCreate binds the form widgets, wires show/hide toggles for the two password
 * fields and attaches a suggestion list to the speciality field. The Save listener reads all five
 * fields into the String fields, runs the four Valid* checks and calls submitRegistration only
 * when every check passes. saveRegistration then copies those stored strings into
 * DoctorSessionPrefs and PreferenceStore, opens ClinicDetailActivity and finishes this activity,
 * so the Save listener must fill the strings before it runs.
 */
package app.resources4;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Pattern;

import app.common.PreferenceStore;
import app.db.migration.DatabaseHelper;
import session.prefs.DoctorSessionPrefs;
import session.prefs.LoginSessionPrefs;
import core.app.res.BaseActivity;

import com.selmerex.mrpatient.R;

public class BillingsFragment extends BaseActivity
{
    /*|---------------|*/
    /*| Class fields |*/
    /*|---------------|*/
    public Button saveButton;

    public EditText emailField;
    public EditText nameField;
    public EditText passwordField;
    public EditText confirmPasswordField;
    public SpecialityField specialityField;
    public Button showPasswordButton;
    public Button confirmPasswordButton;


    /**
     * Snapshot of the form taken on each Save tap; saveRegistration reads these strings rather
     * than the widgets.
     */
    public String emailText;
    public String nameText;
    public String specialityText;
    public String passwordText;
    public String confirmPasswordText;

    public PreferenceStore profile;
    public DatabaseHelper templateDb;

    public LoginSessionPrefs keyStore;
    public DoctorSessionPrefs prefs;


    /*|---------------|*/
    /*| Activity Methods |*/
    /*|---------------|*/
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The portrait_only resource boolean picks a fixed orientation: portrait when true,
        // landscape otherwise, so the form does not follow device rotation.
        if (getResources().getBoolean(R.bool.portrait_only))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Setting the content view of the Activity
        setContentView(R.layout.activity_register);

        // On save, prefs receives the email, name, password and speciality, while profile receives
        // the name, speciality and default ids.
        prefs = new DoctorSessionPrefs(this);

        // Initialising member objects
        profile = new PreferenceStore();
        templateDb = new DatabaseHelper();

        // Getting references to UI widgets
        saveButton = (Button) findViewById(R.id.btn_save);
        emailField = (EditText)findViewById(R.id.edt_email);
        nameField = (EditText)findViewById(R.id.edt_usename);
        passwordField = (EditText)findViewById(R.id.edt_pass);
        confirmPasswordField= (EditText)findViewById(R.id.edt_cpass);
        showPasswordButton=(Button)findViewById(R.id.btnPwdShow);
        // Each tap checks whether the password is currently visible and switches it to the other
        // state, passing this button along with the field.
        showPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PasswordUtils.isPasswordVisible(passwordField)){
                    PasswordUtils.enableInputHiddenPassword(BillingsFragment.this,passwordField,showPasswordButton);
                }else{
                    PasswordUtils.enableInputVisiblePassword(BillingsFragment.this,passwordField,showPasswordButton);
                }

            }
        });
        confirmPasswordButton=(Button)findViewById(R.id.btnCfmPwdShow);
        // Same toggle as above, acting on the confirmation field and its own button.
        confirmPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PasswordUtils.isPasswordVisible(confirmPasswordField)){
                    PasswordUtils.enableInputHiddenPassword(BillingsFragment.this,confirmPasswordField,confirmPasswordButton);
                }else{
                    PasswordUtils.enableInputVisiblePassword(BillingsFragment.this,confirmPasswordField,confirmPasswordButton);
                }

            }
        });


        specialityField = (SpecialityField) findViewById(R.id.actSpeciality);
        // Suggestions come from the dr_speciality string array; ValidSpec checks the field's text
        // on save, not a chosen position.
        ArrayAdapter adapter1 = new ArrayAdapter(BillingsFragment.this,android.R.layout.select_dialog_item ,getResources().getStringArray(R.array.dr_speciality));
        specialityField.setThreshold(1);
        specialityField.setAdapter(adapter1);
        specialityField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the speciality field asks the window to keep the soft keyboard hidden.
                BillingsFragment.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        // Adding a click listener to the "Save" button
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Getting entered text
                emailText=emailField.getText().toString();
                nameText = nameField.getText().toString();
                specialityText = specialityField.getText().toString();
                passwordText = passwordField.getText().toString();
                confirmPasswordText=confirmPasswordField.getText().toString();

                // All four checks must pass, and && stops at the first one that fails.
                if (ValidEmail(emailText) && ValidFullname(nameText)  && ValidPassMatch(passwordText,confirmPasswordText)&&ValidSpec(specialityText))
                {
                    submitRegistration(BillingsFragment.this);

                }
                else
                {
                    // Only one message is shown, for the first failing check in the order email,
                    // name, speciality, password; a bad email with mismatched passwords shows only
                    // the email message.
                    if(!ValidEmail(emailText)){
                        Toast.makeText(BillingsFragment.this, "Enter valid email", Toast.LENGTH_SHORT).show();
                    }else if(!ValidFullname(nameText)){
                        Toast.makeText(BillingsFragment.this, "Enter valid name", Toast.LENGTH_SHORT).show();
                    }else if(!ValidSpec(specialityText)){
                        Toast.makeText(BillingsFragment.this, "Enter valid specialist", Toast.LENGTH_SHORT).show();
                    }else if(!ValidPassMatch(passwordText,confirmPasswordText)){
                        Toast.makeText(BillingsFragment.this, "Password not match", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /*|---------------|*/
    /*| Valid name check method |*/
    /*|---------------|*/
    public boolean ValidFullname(String name)
    {
        // Pattern.matches needs the whole string to match, so the value must be one or more
        // letters or whitespace: "Ann Lee" passes, while "Ann3" and the empty string fail.
        return Pattern.matches("^[a-zA-Z\\s]+",name);
    }

    /**
     * |---------------|
     * | Valid password and confirm password match method |
     * |---------------|
     */
    public boolean ValidPassMatch(String pass, String cpass)
    {
        // An empty password is rejected even when both fields match; otherwise the two must be
        // equal character for character, so "abc"/"abc" passes and "abc"/"abC" fails.
        return !pass.isEmpty() && pass.equals(cpass);
    }

    /*|---------------|*/
    /*| Valid email check method |*/
    /*|---------------|*/
    public boolean ValidEmail(String email)
    {
        return Pattern.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$",email);
    }
    /**
     * |---------------|
     * |Valid specility Field method
     * |---------------|
     */
    public boolean ValidSpec(String spec)
    {
        // Same rule as ValidFullname: letters and whitespace only, with at least one character.
        return Pattern.matches("^[a-zA-Z\\s]+",spec);
    }

    /**
     * Static entry point that runs saveRegistration on the given activity; the Save listener calls
     * it only after validation succeeds.
     */
    public static void submitRegistration(BillingsFragment billingsFragment) {
        billingsFragment.saveRegistration();
    }

    private void saveRegistration() {
        prefs.setKEY_EMAIL(emailText);
        prefs.setKEY_UNAME(nameText);
        prefs.setKey_Pass(passwordText);
        prefs.setKEY_SPECIALIST1(specialityText);


        profile.setUserName(nameText);
        profile.setSpeciality(specialityText);
        // Adding default data for remaining profile preferences
        profile.setUserId("0");
        profile.setIsSubscribedUser(1);
        profile.setClinicId("0");

        // Navigating to clinic details
        Intent clinicDetailsIntent = new Intent(BillingsFragment.this, ClinicDetailActivity.class);
        startActivity(clinicDetailsIntent);

        // Finishing removes the form from the back stack, so Back from the clinic screen does not
        // return here.
        finish();
    }

}
