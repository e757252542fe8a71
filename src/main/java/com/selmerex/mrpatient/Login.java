/*
 * Signs a doctor in against the server and fills the local session and database before opening
 * MrDoctor_MainActivity. onCreate goes straight to the main screen when the stored session is
 * already logged in. Otherwise it asks for the phone state permission, reads the device id into
 * PrefsHolder.firstValue and wires the login button to performLogin. performLogin posts email,
 * password and that id to "Validate". On success it stores the account flags and, when no phone
 * number is stored yet, chains to volleyGet, which saves the doctor's details to DoctorPrefs,
 * UserSession and Realm records with id "0" before opening the main screen. Both requests share
 * one lazily made queue that onDestroy stops, and onDeynamoDBResult saves the cloud results for a
 * registered clinic, template categories and templates.
 */
package com.selmerex.mrpatient;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.selmerex.mrpatient.DynamoDB.DynamoDBTaskResult;

import app.core.AppUtils;
import app.core.ServerConfig;
import app.realm.migration.DatabaseHelper;
import app.realm.model.Clinic;
import app.realm.model.Template;
import dynamodb.task.DynamoDbTask;
import dynamodb.task.DynamoDBError;
import dynamodb.task.TaskResult;
import dynamodb.task.TaskType;
import app.model3.UserRecord;
import app.prefs2.SessionPrefs;
import app.prefs2.DoctorPrefs;
import app.prefs2.PrefsHolder;
import app.core.UserSession;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity implements DynamoDBTaskResult {
    /**
     * volleyGet uses dbHelper to look up and write the local clinic and user; dataHelper serves
     * the guest data import and the cloud results, and onDeynamoDBResult re-creates it if it is
     * null.
     */
    public DatabaseHelper dbHelper;
    public DatabaseHelper dataHelper = null;

    /**
     * Holds the logged-in flag that onCreate checks; it is set to true after a successful login so
     * the next launch skips this screen.
     */
    private SessionPrefs loginSession;
    /**
     * Doctor details; an empty stored phone number here is what makes a login fetch the details
     * with volleyGet.
     */
    public DoctorPrefs sessionPrefs;

    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * The one permission needed is for reading the device id in readImei.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };
    /**
     * Must hold the clinic before a REGISTER_CLINIC result arrives, since that branch of
     * onDeynamoDBResult reads its fields.
     */
    public Clinic clinic;
    public UserSession clinicInfo;
    /**
     * Copied from the inputs on each login tap; the requests read the inputs directly.
     */
    public String email, password;
    public ProgressDialog progressDialog;
    public EditText emailInput, passwordInput;
    public Button loginButton, showPasswordButton;
    public TextView registerText;
    private RequestQueue loginQueue;

    /** One queue serves every login of this screen; it is stopped when the screen is destroyed. */
    private RequestQueue loginQueue() {
        // Built on the application context the first time a request needs it, then reused by
        // performLogin and volleyGet.
        if (loginQueue == null)
            loginQueue = Volley.newRequestQueue(getApplicationContext());
        return loginQueue;
    }

    private void performLogin() {
        progressDialog.show();
        RequestQueue queue = loginQueue();
        JSONObject loginobj = new JSONObject();

        // A JSONException is only logged; the request is still sent with whatever fields were put
        // before it.
        try {
            loginobj.put("email", emailInput.getText().toString());
            loginobj.put("password", passwordInput.getText().toString());
            // The device id that readImei stored; it keeps its earlier value if the id could not
            // be read or the permission is not granted yet.
            loginobj.put("imei", PrefsHolder.firstValue);
        } catch (JSONException ex) {
            ex.printStackTrace();

        }
        // Volley calls both listeners on the main thread, so they can touch the dialog and views
        // directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerConfig.apiUrl("Validate"), loginobj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String message = response.getString("message");

                    // Success is decided by this exact message text, ignoring case; any other
                    // message is shown to the user as it is.
                    if (message.equalsIgnoreCase("Login Successfully")) {
                        sessionPrefs.setKey_ACTIVE(response.getBoolean("isActive"));
                        sessionPrefs.setKey_ISPRO(response.getBoolean("isPaid"));
                        sessionPrefs.setKey_Pass(passwordInput.getText().toString());
                        sessionPrefs.setKey_IMEI(PrefsHolder.firstValue);

                        // An empty phone number means the details were never fetched on this
                        // device, so volleyGet loads them and completes the login itself while the
                        // dialog stays open.
                        if (sessionPrefs.getKey_MOb().equals("")) {
                            volleyGet();
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(Login.this, message, Toast.LENGTH_SHORT).show();
                            // With the flag set, the next onCreate goes straight to the main
                            // screen.
                            getLoginSession(Login.this).setUserlogin(true);
                            clinicInfo.setIsUserLoggedIn(true);
                            Intent intent = new Intent(Login.this, MrDoctor_MainActivity.class);
                            startActivity(intent);
                            finish();
                        }


                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(Login.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(Login.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the dialog is dismissed; the form keeps its input so the login can be
                // tapped again.
                progressDialog.dismiss();
            }
        });
        queue.add(jsonObjectRequest);


    }

    /**
     * Entry point the login button uses; it only delegates to performLogin.
     */
    public static void login(Login loginActivity) {

        loginActivity.performLogin();
    }

    /**
     * Gives the request callbacks access to the private SessionPrefs.
     */
    public static SessionPrefs getLoginSession(Login loginActivity) {
        return loginActivity.loginSession;
    }

    /**
     * Returns false at the first permission not granted; an empty array gives true.
     */
    private boolean hasPermissions(String[] permissions) {

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {

                return false;

            }

        }
        return true;
    }

    private void checkPermissions() {

        // When the permission is already granted the id is read at once; otherwise readImei runs
        // from onRequestPermissionsResult after the user answers.
        if (hasPermissions(REQUIRED_PERMISSIONS)) {

            readImei();
        } else {

            String[] permissionList = REQUIRED_PERMISSIONS;

            int count = permissionList.length;

            for (int i = 0; i < count; ++i) {

                String permission = permissionList[i];
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    break;
                }
            }
        }

    }

    /**
     * Callers reach this only below API 23, where permissions are granted at install, or after the
     * grant has been checked.
     */
    @SuppressLint({"MissingPermission", "WrongConstant"})
    private void readImei() {

        try {
            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            PrefsHolder.firstValue = telephonyManager.getDeviceId();
        } catch (Exception e) {
            // the IMEI stays unset when it can't be read
        }
    }

    private void fetchDoctorDetails() {
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        JSONObject patientinfo = new JSONObject();
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", emailInput.getText().toString());
        params.put("password", passwordInput.getText().toString());
        params.put("imei", PrefsHolder.firstValue);
        JSONObject jsonObject = new JSONObject(params);
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerConfig.apiUrl("getdocdetail"), jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();

                Toast.makeText(Login.this, "Toast ", Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();

            }
        });
        queue.add(jsonObjectRequest);


    }

    /**
     * Starts the cloud task for templates with this screen as listener; its result comes back to
     * onDeynamoDBResult as GET_TEMPLATES.
     */
    public void getTemplateList() {
        DynamoDbTask dynamoDbAsyncTask = new DynamoDbTask(Login.this, "0");
        dynamoDbAsyncTask.execute(TaskType.GET_TEMPLATES);
    }

    /**
     * True when no entry is PERMISSION_DENIED; an empty array, as in a cancelled request, also
     * gives true.
     */
    public boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {

        int[] results = grantResults;
        int count = grantResults.length;

        for (int i = 0; i < count; ++i) {

            int grantResult = results[i];
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;

            }

        }
        return true;
    }

    /**
     * Yes imports guest data into the current clinic before opening the main screen; No opens it
     * without importing. Both clear the activities above it and finish this one.
     */
    public void importDataAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.import_data_alert));
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()

        {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Uses the clinic id held by clinicInfo, so that id must be set before the alert
                // is shown.
                dataHelper.importGuestData(clinicInfo.getClinicId());
                startActivity(new Intent(Login.this, MrDoctor_MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        })

                .create();


        builder.setNegativeButton("No", new DialogInterface.OnClickListener()

        {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(DialogInterface dialog, int which) {

                startActivity(new Intent(Login.this, MrDoctor_MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        })

                .create();


        // Both buttons are already on the builder, so the dialog shown here has Yes and No.
        AlertDialog dialog = builder.create();
        dialog.show();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In ActivityInfo, 1 is portrait and 0 is landscape, so the screen is locked to portrait
        // when R.bool.portrait_only is true and to landscape when it is false.
        int pionpation = 1;
        if (!getResources().getBoolean(R.bool.portrait_only)) {
            pionpation = 0;
        }
        setRequestedOrientation(pionpation);
        setContentView(R.layout.activity_login);


        dbHelper = new DatabaseHelper();
        dataHelper = new DatabaseHelper();
        this.clinicInfo = new UserSession();


        progressDialog = new ProgressDialog(Login.this);
        progressDialog.setTitle("Please wait...");
        sessionPrefs = new DoctorPrefs(this);
        loginSession = new SessionPrefs(this);
        // Returning here skips the permission request and the view setup on a screen that is
        // already finishing.
        if (loginSession.islogin()) {
            startActivity(new Intent(this, MrDoctor_MainActivity.class));
            finish();
            return;
        }

        // Below API 23 the id can be read at once; from API 23 the runtime request is shown, and
        // checkPermissions reads the id now only if it is already granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            readImei();

        } else {
            ActivityCompat.requestPermissions(Login.this, REQUIRED_PERMISSIONS, PERMISSION_REQUEST_CODE);
            checkPermissions();
        }

        emailInput = (EditText) findViewById(R.id.edt_email);
        passwordInput = (EditText) findViewById(R.id.edt_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerText = (TextView) findViewById(R.id.btn_register);
        showPasswordButton = (Button) findViewById(R.id.btnCmfPwdShow);
        showPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the opposite of the current visibility, so each tap flips it.
                if (AppUtils.isPasswordVisible(passwordInput))
                    AppUtils.enableInputHiddenPassword(Login.this,passwordInput,showPasswordButton);
                else
                    AppUtils.enableInputVisiblePassword(Login.this,passwordInput,showPasswordButton);
            }
        });

        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Login.this, MrDoctor_Register.class);
                startActivity(intent);
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                email = emailInput.getText().toString();
                password = passwordInput.getText().toString();

                login(Login.this);

            }


        });
    }

    @Override
    public void onDestroy() {
        // Stopping the queue keeps queued login requests from running and reaching this screen
        // after it is destroyed.
        if (loginQueue != null)
            loginQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onDeynamoDBResult(TaskResult taskOutcome, DynamoDBError data) {

        // A result is acted on only when the table status is ACTIVE; each branch handles one task
        // type, and any other type is ignored.
        if (taskOutcome.getTableStatus().equalsIgnoreCase("ACTIVE") && taskOutcome.getTaskType() == TaskType.REGISTER_CLINIC) {

            // A failed registration leaves the local database and session unchanged.
            if (!data.isStatus())
                return;
            dataHelper.RegisterClinic(clinic);
            clinicInfo.setClinicId(clinic.getClinic_id());
            clinicInfo.setClinicAddress(clinic.getAddress());
            clinicInfo.setSpeciality(clinic.getSpeciality());

            clinicInfo.setClinicName(clinic.getName());
            clinicInfo.setCliniPhone(clinic.getPhone());

            clinicInfo.setIsUserLoggedIn(true);

        } else if (taskOutcome.getTableStatus().equalsIgnoreCase("ACTIVE") && taskOutcome.getTaskType() == TaskType.GET_TEMPLATE_CATEGORIES) {

            // Templates are requested only after categories were received and saved, so a null
            // category list also means no template fetch.
            if (data.getTemplateCategoriesList() != null) {

                if (dataHelper == null) {
                    dataHelper = new DatabaseHelper();
                }

                // copyToRealmOrUpdate replaces rows with the same primary key, so a repeated fetch
                // updates categories instead of adding copies.
                dataHelper.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        realm.copyToRealmOrUpdate(data.getTemplateCategoriesList());

                    }
                });

                getTemplateList();
            }
        } else if (taskOutcome.getTableStatus().equalsIgnoreCase("ACTIVE") && taskOutcome.getTaskType() == TaskType.GET_TEMPLATES) {
            // A null or empty list saves nothing.
            final List<Template> templatesList = data.getTemplatesList();
            if (templatesList != null && templatesList.size() > 0) {

                clinicInfo = new UserSession();

                if (dataHelper == null) {
                    dataHelper = new DatabaseHelper();
                }


                for (int i = 0; i < templatesList.size(); i++) {
                    final int index = i;
                    // Each template is committed in its own transaction, so templates saved before
                    // a failing one stay saved.
                    dataHelper.realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            Template template = dataHelper.realm.copyToRealmOrUpdate(templatesList.get(index));
                        }
                    });

                }

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("MrDoctor_MainActivity", "requestCode: " + requestCode);
        Log.d("MrDoctor_MainActivity", "Permissions:" + Arrays.toString(permissions));
        Log.d("MrDoctor_MainActivity", "grantResults: " + Arrays.toString(grantResults));
        // Only this screen's request code is handled; a result for any other code also reaches
        // finish() below.
        if (requestCode == PERMISSION_REQUEST_CODE) {

            int index = 0;
            int[] results = grantResults;
            int count = grantResults.length;

            for (; index < count; ++index) {
                int grantResult = results[index];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
            }
            // For example, grantResults {0} (PERMISSION_GRANTED) reads the id and keeps the screen
            // open, while {-1} (PERMISSION_DENIED) closes it.
            if (this.hasAllPermissionsGranted(grantResults)) {

                this.readImei();
                return;
            }
        }
        // the screen closes unless the phone state permission was granted
        finish();
    }

    /**
     * Second step of a first login on the device: it fetches the doctor's details, stores them and
     * opens the main screen. On failure it dismisses the dialog and shows a message instead.
     */
    public void volleyGet() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", emailInput.getText().toString());
        params.put("password", passwordInput.getText().toString());
        params.put("imei", PrefsHolder.firstValue);
        List<JSONObject> home = new ArrayList<>();
        RequestQueue requestQueue = loginQueue();

        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerConfig.apiUrl("getdocdetail"), new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The later setKey_IMEI call overwrites this with the "imei" value from the
                    // response.
                    sessionPrefs.setKey_IMEI(PrefsHolder.firstValue);
                    sessionPrefs.setKEY_CLINICNAME(response.getString("clinicName"));
                    sessionPrefs.setKEY_SPECIALIST(response.getString("clinicType"));
                    sessionPrefs.setKEY_UNAME(response.getString("userName"));
                    sessionPrefs.setKey_Pass(response.getString("password"));
                    sessionPrefs.setKey_IMEI(response.getString("imei"));

                    sessionPrefs.setKEY_ADDRESS(response.getString("address"));
                    // Once a phone number is stored, later logins skip this fetch.
                    sessionPrefs.setKey_MOb(response.getString("phone"));
                    sessionPrefs.setKEY_EMAIL(response.getString("email"));
                    sessionPrefs.setKey_Pass(response.getString("password"));
                    sessionPrefs.setKEY_SPECIALIST1(response.getString("speciality"));

                    clinicInfo.setClinicName(response.getString("clinicName"));
                    clinicInfo.setClinicType(response.getString("clinicType"));
                    clinicInfo.setCliniPhone(response.getString("phone"));
                    clinicInfo.setClinicAddress(response.getString("address"));
                    clinicInfo.setUserName(response.getString("userName"));
                    clinicInfo.setSpeciality(response.getString("speciality"));
                    clinicInfo.setUserId("0");
                    clinicInfo.setIsSubscribedUser(1);
                    clinicInfo.setClinicId("0");
                    // The clinic with id "0" is created only when none exists, so a later fetch
                    // does not change a clinic already stored.
                    if (dbHelper.getClinicsById("0") == null) {
                        Clinic clinic = new Clinic();
                        clinic.setClinic_id("0");
                        clinic.setUser_id("0");
                        clinic.setName(response.getString("clinicName"));
                        clinic.setSpeciality(clinicInfo.getSpeciality());
                        clinic.setPhone(response.getString("phone"));
                        clinic.setAddress(response.getString("address"));
                        // Realm writes must run inside a transaction, hence the begin and commit
                        // around the copy.
                        dbHelper.realm.beginTransaction();
                        dbHelper.realm.copyToRealmOrUpdate(clinic);
                        dbHelper.realm.commitTransaction();
                    }

                    if (dbHelper.getUserById("0") == null) {

                        UserRecord user = new UserRecord();
                        user.setUser_id("0");
                        // The user name was stored in DoctorPrefs from "userName" a few lines
                        // above.
                        user.setFirst_name(sessionPrefs.getKEY_UNAME());
                        user.setLast_name("User");

                        dbHelper.realm.beginTransaction();
                        dbHelper.realm.copyToRealmOrUpdate(user);
                        dbHelper.realm.commitTransaction();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(Login.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }

                progressDialog.dismiss();
                Toast.makeText(Login.this, "Login Successfully", Toast.LENGTH_SHORT).show();
                // Marks the session as logged in, the same as the direct path in performLogin.
                getLoginSession(Login.this).setUserlogin(true);
                clinicInfo.setIsUserLoggedIn(true);

                Intent intent = new Intent(Login.this, MrDoctor_MainActivity.class);
                startActivity(intent);
                finish();


            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network or server errors end the login with a message and leave stored details
                // unchanged.
                error.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(Login.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(jsonObjectRequest);
    }


}
