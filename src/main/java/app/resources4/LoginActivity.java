/*
 * Runs the doctor login screen. On creation it sends an already-logged-in user straight to
 * MainActivity; otherwise it asks for phone-state permission, stores the device id in
 * SharedKeys.keyOne and wires up the buttons. The login button posts email, password and device id
 * to a validate endpoint on a shared Volley queue. On success it records account flags in
 * DoctorSessionPrefs and either opens MainActivity at once, or first calls volleyGet to fetch and
 * save the doctor's details into preferences and the local Realm store. progressDialog is shown
 * when a login starts and dismissed by whichever callback ends the chain; a separate DynamoDB
 * callback saves clinic and template data.
 */
package app.resources4;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selmerex.mrpatient.R;
import com.zalvira.mrpatient.DynamoDB.DynamoDBTaskResult;

import app.data.dynamo.TaskType;

import app.clinic.data.Clinic;
import app.clinic.data.Template;
import app.common.PreferenceStore;
import app.data.dynamo.DynamoDBResponse;
import app.data.dynamo.DynamoDBTask;
import app.data.dynamo.TaskResult;
import app.db.migration.DatabaseHelper;
import app.model4.User;
import session.prefs.DoctorSessionPrefs;
import session.prefs.LoginSessionPrefs;
import session.prefs.SharedKeys;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives DynamoDB task results through onDeynamoDBResult, which chains the
 * template-category download into the template download.
 */
public class LoginActivity extends AppCompatActivity implements DynamoDBTaskResult {

    /**
     * The request code reads emailInput and passwordInput directly at send time, not emailText and
     * passwordText.
     */
    public EditText emailInput, passwordInput;
    public Button loginButton, showPasswordButton;
    public TextView registerText;
    public String emailText, passwordText;
    /**
     * Holds the login flag: onCreate checks it, and both success paths set it to true.
     */
    private LoginSessionPrefs session;
    /**
     * Store used by volleyGet to create the local clinic and user records with id "0".
     */
    public DatabaseHelper repository;
    public PreferenceStore profile;
    /**
     * Target of the DynamoDB callback writes; onCreate assigns it, and the callback creates one
     * again if it is null.
     */
    public DatabaseHelper guestRepository = null;
    private static final String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};
    /**
     * onRequestPermissionsResult acts only on this code; any other code ends in finish().
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    public ProgressDialog progressDialog;
    /**
     * Static, so it is created once and shared by every instance of this screen; volleyGet uses it
     * without a null check, so attemptLogin must run first.
     */
    private static RequestQueue loginQueue;
    public DoctorSessionPrefs userPreferences;
    /**
     * The REGISTER_CLINIC branch of the DynamoDB callback dereferences this field, so it must be
     * set before that result arrives.
     */
    public Clinic clinic;

    private void attemptLogin() {
        // Shown before the asynchronous request; each listener path dismisses it, except the one
        // that hands over to volleyGet, which dismisses it later.
        progressDialog.show();
        // Instantiate the RequestQueue once; later logins reuse it.
        if (loginQueue == null)
            loginQueue = Volley.newRequestQueue(getApplicationContext());
        RequestQueue queue = loginQueue;
        String url = "http://api.clinic.example/api/MrDoctor/Validate";
        // Post params to be sent to the server

        JSONObject params = new JSONObject();
        try {
            params.put("email", emailInput.getText().toString());
            params.put("password", passwordInput.getText().toString());
            // Holds whatever readImei last stored, so its value depends on the permission having
            // been granted and the read having succeeded.
            params.put("imei", SharedKeys.keyOne);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing "message" key throws JSONException and lands in the catch
                            // below, which reports a failed login.
                            String message = response.getString("message");
                            // Only this exact text, in any letter case, counts as success; any
                            // other message is shown as a toast and the user stays on this screen.
                            if (message.equalsIgnoreCase("Login Successfully")) {
                                userPreferences.setKey_ACTIVE(response.getBoolean("isActive"));
                                userPreferences.setKey_ISPRO(response.getBoolean("isPaid"));
                                userPreferences.setKey_Pass(passwordInput.getText().toString());
                                userPreferences.setKey_IMEI(SharedKeys.keyOne);
                                // An empty stored phone number means the doctor details have not
                                // been saved yet, so volleyGet fetches them and finishes the login
                                // itself. Otherwise the login completes here.
                                if (userPreferences.getKey_MOb().equals("")) {
                                    volleyGet();
                                } else {
                                    progressDialog.dismiss();
                                    Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                                    // Setting the flag makes the next onCreate skip this screen.
                                    getSession(LoginActivity.this).setUserlogin(true);
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    // Finishing removes the login screen from the back stack.
                                    finish();
                                }
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error only hides the dialog; no message is shown to
                        // the user.
                        progressDialog.dismiss();
                    }
                });
        // add the request to the RequestQueue.
        queue.add(req);
    }

    /**
     * Returns false at the first permission that is not granted. An empty array returns true.
     */
    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d("MrDoctor_MainActivity", "requestCode: " + requestCode);
        Log.d("MrDoctor_MainActivity", "Permissions:" + Arrays.toString(permissions));
        Log.d("MrDoctor_MainActivity", "grantResults: " + Arrays.toString(grantResults));

        if (requestCode == PERMISSION_REQUEST_CODE) {
            for (int i = 0; i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED; i++) {
                //Permisssions granted
            }
            // hasAllPermissionsGranted returns true for an empty array. For example, an
            // interrupted request that returns grantResults = [] still leads to readImei.
            if (hasAllPermissionsGranted(grantResults)) {
                readImei();
                return;
            }
        }

        finish();
    }

    private void requestPermissions() {
        String[] permissions = REQUIRED_PERMISSIONS;

        // When the permission is already held, the id is read now. Otherwise it is read later from
        // onRequestPermissionsResult.
        if (hasPermissions(permissions)) {
            //Permissions (sim and other read only properties) are granted
            readImei();
        } else {
            for (int i = 0; i < permissions.length && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]); i++) {
            }

        }
    }

    /**
     * Any exception is swallowed, for example a SecurityException when the platform refuses
     * device-id access. In that case SharedKeys.keyOne keeps its previous value.
     */
    @SuppressLint({"MissingPermission", "WrongConstant"})
    private void readImei() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String m_deviceId = telephonyManager.getDeviceId();
            SharedKeys.keyOne = m_deviceId;

        } catch (Exception e) {
        }
    }

    /**
     * Static entry point used by the login button; it just runs attemptLogin on the given
     * instance.
     */
    public static void login(LoginActivity activity) {
        activity.attemptLogin();
    }

    /**
     * Returns the instance's session, which is null until onCreate has assigned it.
     */
    public static LoginSessionPrefs getSession(LoginActivity activity) {
        return activity.session;
    }

    /**
     * Builds its own new RequestQueue on each call instead of reusing loginQueue. It sends the
     * same three credentials as a GET body and only dismisses the dialog and shows a toast on
     * reply.
     */
    private void fetchDoctorDetails() {
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        String url = "http://api.clinic.example/api/MrDoctor/getdocdetail";

        // Params to be sent to the server

        JSONObject params = new JSONObject();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("email", emailInput.getText().toString());
        jsonParams.put("password", passwordInput.getText().toString());
        jsonParams.put("imei", SharedKeys.keyOne);

        params = new JSONObject(jsonParams);
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "Toast ", Toast.LENGTH_LONG).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                    }
                });
        // add the request to the RequestQueue.
        queue.add(req);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks orientation from a resource flag, so a resource qualifier can choose portrait or
        // landscape per device class.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_login);

        repository = new DatabaseHelper();
        guestRepository = new DatabaseHelper();
        profile = new PreferenceStore();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait...");
        // The preference objects are created before the session check, so the early return below
        // still leaves them usable.
        userPreferences = new DoctorSessionPrefs(this);

        session = new LoginSessionPrefs(this);
        // An existing login skips the rest of setup, including view binding and the permission
        // request.
        if (session.islogin()) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
            return;
        }
        // Below Android M, permissions are granted at install time, so the id can be read right
        // away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            readImei();
        } else {
            // request necessary permissions
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, PERMISSION_REQUEST_CODE);
            // The system permission dialog is asynchronous, so this call also reads the id now if
            // the permission is already held. When the callback later reports a grant, readImei
            // runs a second time.
            requestPermissions();
        }

        // Views are bound after the permission request; this is safe because its result only
        // arrives after onCreate returns.
        emailInput = (EditText) findViewById(R.id.edt_email);
        passwordInput = (EditText) findViewById(R.id.edt_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerText = (TextView) findViewById(R.id.btn_register);
        showPasswordButton = (Button) findViewById(R.id.btnCmfPwdShow);
        showPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between hidden and visible password input, and PasswordUtils also
                // updates the toggle button.
                if (PasswordUtils.isPasswordVisible(passwordInput)) {
                    PasswordUtils.enableInputHiddenPassword(LoginActivity.this, passwordInput, showPasswordButton);
                } else {
                    PasswordUtils.enableInputVisiblePassword(LoginActivity.this, passwordInput, showPasswordButton);
                }
            }
        });

        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start new activity
                Intent i = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(i);
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailText = emailInput.getText().toString();
                passwordText = passwordInput.getText().toString();
                LoginActivity.login(LoginActivity.this);
            }
        });
    }

    /**
     * Only an explicit PERMISSION_DENIED fails the check; an empty array passes.
     */
    public boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts the template download with "0" as the task argument. Its result comes back through
     * onDeynamoDBResult as GET_TEMPLATES.
     */
    public void getTemplateList() {
        DynamoDBTask task = new DynamoDBTask(LoginActivity.this, "0");
        task.execute(TaskType.GET_TEMPLATES);

    }

    @Override
    public void onDeynamoDBResult(final TaskResult taskResult, final DynamoDBResponse dynamoDBResponse) {
        // Every branch requires the reported table status to be "ACTIVE"; results with any other
        // status, or other task types, are ignored.
        if (taskResult.getTableStatus().equalsIgnoreCase("ACTIVE") && taskResult.getTaskType() == TaskType.REGISTER_CLINIC) {
            if (dynamoDBResponse.isStatus()) {
                // Saves the clinic locally only when the remote registration reports success, then
                // copies its fields into the profile store and marks the user as logged in.
                guestRepository.RegisterClinic(LoginActivity.this.clinic);
                profile.setClinicId(this.clinic.getClinic_id());
                profile.setClinicAddress(this.clinic.getAddress());
                profile.setSpeciality(this.clinic.getSpeciality());
                profile.setClinicName(this.clinic.getName());
                profile.setCliniPhone(this.clinic.getPhone());
                profile.setIsUserLoggedIn(true);
            }
        } else if (taskResult.getTableStatus().equalsIgnoreCase("ACTIVE") && taskResult.getTaskType() == TaskType.GET_TEMPLATE_CATEGORIES) {
            if (dynamoDBResponse.getTemplateCategoriesList() != null) {
                if (this.guestRepository == null) {
                    this.guestRepository = new DatabaseHelper();
                }
                // Realm's copyToRealmOrUpdate inserts or replaces objects by primary key, so a
                // repeated categories result overwrites instead of duplicating.
                this.guestRepository.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm bgRealm) {
                        bgRealm.copyToRealmOrUpdate(dynamoDBResponse.getTemplateCategoriesList());
                    }
                });
                // The template download starts only after the categories have been saved, and only
                // when a categories list was returned.
                getTemplateList();
            }
        } else if (taskResult.getTableStatus().equalsIgnoreCase("ACTIVE") && taskResult.getTaskType() == TaskType.GET_TEMPLATES) {

            final List<Template> templatesList = dynamoDBResponse.getTemplatesList();
            if (templatesList != null && templatesList.size() > 0) {
                // Replaces the profile store with a new PreferenceStore before the templates are
                // written.
                profile = new PreferenceStore();
                if (this.guestRepository == null) {
                    this.guestRepository = new DatabaseHelper();
                }
                // Each template is saved in its own transaction. If one copy throws,
                // executeTransaction cancels that transaction and the exception leaves the loop,
                // but the templates already written stay saved.
                for (int i = 0; i < templatesList.size(); i++) {
                    final int taskIndex = i;
                    this.guestRepository.realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm bgRealm) {
                            Template bgtemplate = LoginActivity.this.guestRepository.realm.copyToRealmOrUpdate(templatesList.get(taskIndex));
                        }
                    });
                }
            }
        }
    }

    /**
     * Asks whether to import guest data. "Yes" imports it for the stored clinic id before opening
     * MainActivity; "No" opens it directly. Both clear the activities above it and close this
     * screen.
     */
    public void importDataAlert() {
        final AlertDialog.Builder dialogueBuilder = new AlertDialog.Builder(LoginActivity.this);
        dialogueBuilder.setTitle(getResources().getString(R.string.app_name));
        dialogueBuilder.setMessage(getResources().getString(R.string.import_data_alert)).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(DialogInterface dialog, int id) {
                LoginActivity.this.guestRepository.importGuestData(profile.getClinicId());
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                LoginActivity.this.finish();
            }
        }).create();
        dialogueBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(DialogInterface dialog, int id) {
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                LoginActivity.this.finish();
            }
        }).create();
        // Only this final create() result is shown; the dialogs built by the earlier create()
        // calls are discarded.
        final AlertDialog dialog = dialogueBuilder.create();
        dialog.show();

    }

    /**
     * Second login step, called from attemptLogin's success path. It fetches the doctor's profile
     * and saves it to preferences, the profile store and Realm, then completes the login. It
     * relies on loginQueue, which attemptLogin creates.
     */
    public void volleyGet() {

        String stringBuilder = "http://api.clinic.example/api/MrDoctor/getdocdetail";
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("email", emailInput.getText().toString());
        jsonParams.put("password", passwordInput.getText().toString());
        jsonParams.put("imei", SharedKeys.keyOne);
        final List<Object> objectList = new ArrayList<Object>();
        RequestQueue requestQueue = loginQueue;
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST,
                stringBuilder, new JSONObject(jsonParams), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                        // The server's "imei" value below overwrites this stored device id.
                        userPreferences.setKey_IMEI(SharedKeys.keyOne);
                        userPreferences.setKEY_CLINICNAME(response.getString("clinicName"));
                        userPreferences.setKEY_SPECIALIST(response.getString("clinicType"));
                        userPreferences.setKEY_UNAME(response.getString("userName"));
                        userPreferences.setKey_Pass(response.getString("password"));
                        userPreferences.setKey_IMEI(response.getString("imei"));
                        userPreferences.setKEY_ADDRESS(response.getString("address"));
                        // Saving the phone makes later logins skip this call, because attemptLogin
                        // checks for an empty stored phone number.
                        userPreferences.setKey_MOb(response.getString("phone"));
                        userPreferences.setKEY_EMAIL(response.getString("email"));
                        userPreferences.setKey_Pass(response.getString("password"));
                        userPreferences.setKEY_SPECIALIST1(response.getString("speciality"));
                        profile.setClinicName(response.getString("clinicName"));
                        profile.setClinicType(response.getString("clinicType"));
                        profile.setCliniPhone(response.getString("phone"));
                        profile.setClinicAddress(response.getString("address"));
                        profile.setUserName(response.getString("userName"));
                        profile.setSpeciality(response.getString("speciality"));
                        // The local user and clinic always use the fixed id "0", matching the
                        // records created below.
                        profile.setUserId("0");
                        profile.setIsSubscribedUser(1);
                        profile.setClinicId("0");
                    // The clinic is created only when none with id "0" exists. An existing record
                    // keeps its old values even if the server's details have changed.
                    if (repository.getClinicsById("0") == null) {
                        Clinic clinic = new Clinic();
                        clinic.setClinic_id("0");
                        clinic.setUser_id("0");
                        clinic.setName(response.getString("clinicName"));
                        // Takes the speciality that was just written to profile from the
                        // response's "speciality" field.
                        clinic.setSpeciality(profile.getSpeciality());
                        clinic.setPhone(response.getString("phone"));
                        clinic.setAddress(response.getString("address"));
                        // Realm writes must happen inside a transaction, so each copy is wrapped
                        // in begin and commit on the repository's Realm.
                        repository.realm.beginTransaction();
                        repository.realm.copyToRealmOrUpdate(clinic);
                        repository.realm.commitTransaction();
                    }
                    if (repository.getUserById("0") == null) {
                        User user = new User();
                        user.setUser_id("0");
                        // The first name comes from the user name stored a few lines above, and
                        // the last name is the fixed text "User".
                        user.setFirst_name(userPreferences.getKEY_UNAME());
                        user.setLast_name("User");
                        repository.realm.beginTransaction();
                        repository.realm.copyToRealmOrUpdate(user);
                        repository.realm.commitTransaction();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when every field was read, so the login flag is set only after a
                // full profile save.
                progressDialog.dismiss();
                Toast.makeText(LoginActivity.this, "Login Successfully" , Toast.LENGTH_SHORT).show();
                getSession(LoginActivity.this).setUserlogin(true);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed details request leaves the validate step's preference values in place
                // but does not mark the session as logged in.
                error.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(objectRequest);
    }
}
