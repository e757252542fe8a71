/*
 * Signs a user in against a remote validation endpoint, then stores the session, the doctor
 * profile and seed clinic and user rows locally before opening MainActivity. onCreate sends an
 * already logged-in user straight on. Otherwise it asks for the phone-state permission so that
 * readDeviceImei can fill PrefKeyHolder.deviceImei, which every request then carries. The login
 * button leads to attemptLogin. A success reply either finishes at once or, when no mobile number
 * is stored yet, hands off to volleyGet, which fills UserPrefs and AppPreferences and seeds Realm.
 * onDeynamoDBResult handles sync callbacks: saving template categories triggers getTemplateList,
 * whose result saves the templates.
 */
package app.resources;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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

import app.clinic.sync.DynamoDbTask;
import app.clinic.sync.SyncData;
import app.clinic.sync.TaskOutcome;
import app.clinic.sync.TaskType;
import app.database.DatabaseHelper;
import app.model.User;
import app.model2.Clinic;
import app.model2.Template;
import app.prefs.PrefKeyHolder;
import app.prefs.SessionPrefs;
import app.prefs.UserPrefs;
import app.util.AppPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torbetec.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.selmerex.mrpatient.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DynamoDBTaskResult so that DynamoDbTask instances built with this activity as their
 * callback deliver their outcomes to onDeynamoDBResult.
 */
public class LoginActivity extends AppCompatActivity implements DynamoDBTaskResult {

    public EditText emailEdit, passwordEdit;
    public Button loginButton,showPasswordButton ;
    public TextView registerText;
    public String email,password;
    /**
     * realmStore receives the seeded clinic and user rows; guestStore receives synced categories
     * and templates and does the guest import. The sync callbacks recreate guestStore if it is
     * null.
     */
    public DatabaseHelper realmStore, guestStore=null;
    public Clinic clinic;
    /**
     * Clinic-wide preferences, written by volleyGet and by the REGISTER_CLINIC callback; replaced
     * with a fresh instance when templates arrive.
     */
    public AppPreferences clinicSettings;
    public ProgressDialog progressDialog;
    /**
     * Per-user values; the stored mobile number decides whether a successful login still needs the
     * detail fetch in volleyGet.
     */
    public UserPrefs sessionPrefs;
    private SessionPrefs loginSession;
    /**
     * Static, so one queue is created per process and reused by later instances of this activity;
     * volleyGet reads it without a null check and relies on attemptLogin having created it.
     */
    private static RequestQueue loginQueue;
    /**
     * Must match the check in onRequestPermissionsResult, or every permission result would close
     * the activity.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A resource boolean picks the orientation, so resource qualifiers rather than code decide
        // portrait versus landscape per device.
        setRequestedOrientation(getResources().getBoolean(R.bool.portrait_only) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_login);
        realmStore = new DatabaseHelper();
        guestStore = new DatabaseHelper();
        clinicSettings = new AppPreferences();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait...");
        sessionPrefs = new UserPrefs(this);
        loginSession = new SessionPrefs(this);
        // Checked before permissions and views: a stored login skips this screen, and the return
        // keeps the rest of setup from running on a finishing activity.
        if (loginSession.islogin()) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
            return;
        }
        // Show the permissions popup from Android
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android M, permissions are granted at install time, so the identifier can be
            // read right away.
            readDeviceImei();
        } else {
            // The request is asynchronous, so checkPermissions right after it only reads the
            // identifier if the permission was granted earlier; otherwise the reading happens in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, PERMISSION_REQUEST_CODE);
            checkPermissions();
        }
        emailEdit = (EditText) findViewById(R.id.edt_email);
        passwordEdit = (EditText) findViewById(R.id.edt_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerText = (TextView) findViewById(R.id.btn_register);
        showPasswordButton = (Button) findViewById(R.id.btnCmfPwdShow);

        // Toggles between the hidden and visible input modes based on the field's current state;
        // the helper updates both the field and the button.
        showPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PasswordVisibilityHelper.isPasswordVisible(passwordEdit)){
                    PasswordVisibilityHelper.enableInputHiddenPassword(LoginActivity.this,LoginActivity.this.passwordEdit,LoginActivity.this.showPasswordButton);
                }
                else{
                    PasswordVisibilityHelper.enableInputVisiblePassword(LoginActivity.this,LoginActivity.this.passwordEdit,LoginActivity.this.showPasswordButton);}
            }
        });


        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
        // attemptLogin rereads the EditTexts itself, so the email and password fields copied here
        // are not what gets sent.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                email = emailEdit.getText().toString();
                password = passwordEdit.getText().toString();
                triggerLogin(LoginActivity.this);
            }
        });
    }

    /**
     * Shows the progress dialog and posts email, password and device identifier as JSON; the
     * response listener decides whether login finishes here or continues in volleyGet.
     */
    private void attemptLogin() {
        progressDialog.show();
        // Built with the application context, so the static queue does not keep this activity
        // alive.
        if (loginQueue == null)
            loginQueue = Volley.newRequestQueue(getApplicationContext());
        RequestQueue queue = loginQueue;
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("email", emailEdit.getText().toString());
            jsonBody.put("password", passwordEdit.getText().toString());
            // If deviceImei is still null, org.json's put removes the key, so the body then
            // carries no "imei" field.
            jsonBody.put("imei", PrefKeyHolder.deviceImei);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String REGISTER_URL = "http://api.backend.example/api/MrDoctor/Validate";

        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, REGISTER_URL, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            String jsonResponse = response.getString("message");
                            // Success is recognised only by this message text, ignoring case; any
                            // other message is shown as a toast and the dialog is closed.
                            if (jsonResponse.equalsIgnoreCase("Login Successfully")) {


                                // getBoolean throws JSONException when a flag is missing, which
                                // lands in the catch below and shows the generic failure toast.
                                sessionPrefs.setKey_ACTIVE(response.getBoolean("isActive"));
                                sessionPrefs.setKey_ISPRO(response.getBoolean("isPaid"));
                                sessionPrefs.setKey_Pass(passwordEdit.getText().toString());
                                sessionPrefs.setKey_IMEI(PrefKeyHolder.deviceImei);

                                // An empty stored mobile number means the profile was never
                                // fetched here. volleyGet then takes over dismissing the dialog,
                                // setting the login flag and navigating; otherwise those steps run
                                // right here.
                                if (sessionPrefs.getKey_MOb().equals(""))
                                    volleyGet();
                                else {
                                progressDialog.dismiss();
                                Toast.makeText(LoginActivity.this, jsonResponse, Toast.LENGTH_SHORT).show();
                                // Setting this flag makes the next onCreate skip the login screen.
                                getSession(LoginActivity.this).setUserlogin(true);
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(LoginActivity.this, jsonResponse, Toast.LENGTH_SHORT).show();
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
                        // Network and HTTP errors only close the dialog; no message is shown.
                        progressDialog.dismiss();
                    }
                }
        );

        queue.add(stringRequest);

    }

    /**
     * Static entry point used by the login button; it just forwards to the instance's private
     * attemptLogin.
     */
    public static void triggerLogin(LoginActivity loginActivity) {
        loginActivity.attemptLogin();
    }

    /**
     * Static accessor to the private session prefs, used by both success paths to set the login
     * flag.
     */
    public static SessionPrefs getSession(LoginActivity loginActivity) {
        return loginActivity.loginSession;
    }
    /**
     * Returns false at the first permission not granted to the app; an empty array yields true.
     */
    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Reads the identifier only when every required permission is already granted; the denied
     * branch just inspects rationale flags and requests nothing.
     */
    private void checkPermissions(){
        String[] permissions = REQUIRED_PERMISSIONS;
        if (hasPermissions(permissions)){
            // All permissions are available
            // Now read some device metrics
            readDeviceImei();
        } else {
            // Walk the missing permissions while a rationale should be shown
            for (String permission: permissions){
                // Exits at the first permission for which Android says no rationale is needed;
                // permissions that do need a rationale are passed over.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                   return;
                }
            }
        }
    }
    @SuppressLint({"MissingPermission", "WrongConstant"})
    private void readDeviceImei(){
        try {
            // Read telephony identifiers
            TelephonyManager tm = (TelephonyManager) getSystemService("phone");

            PrefKeyHolder.deviceImei = tm.getDeviceId();

        } catch (Exception ex){

        }
    }

    /**
     * Sends the same credential map as volleyGet, but as a GET on a fresh queue created for each
     * call; both outcomes only close the progress dialog, and a success also shows a toast.
     */
    private void fetchDoctorDetails() {
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        String REGISTER_URL = "http://api.backend.example/api/MrDoctor/getdocdetail";
        JSONObject jsonBody = new JSONObject();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("email", emailEdit.getText().toString());
        params.put("password", passwordEdit.getText().toString());
        params.put("imei", PrefKeyHolder.deviceImei);

        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, REGISTER_URL, jsonObject,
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
                }
        );

        queue.add(stringRequest);
    }


    /**
     * Requests templates for clinic id "0"; the result comes back through the GET_TEMPLATES branch
     * of onDeynamoDBResult.
     */
    public void getTemplateList() {
        DynamoDbTask dynamodbTask = new DynamoDbTask(this, "0");
        dynamodbTask.execute(TaskType.GET_TEMPLATES);
    }
    /**
     * Returns false at the first denial; an empty array, as delivered for an interrupted request,
     * counts as all granted.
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
     * Both buttons open MainActivity with CLEAR_TOP and finish this screen; only "Yes" first
     * imports guest data under the current clinic id.
     */
    public void importDataAlert(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.import_data_alert));

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(DialogInterface dialog, int which) {

                guestStore.importGuestData(clinicSettings.getClinicId());
                startActivity(new Intent(LoginActivity.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        }).create();


        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(LoginActivity.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        }).create();

        AlertDialog dialog = builder.create();
        dialog.show();

    }


    /**
     * Results are ignored unless the task reports table status "ACTIVE", whatever the task type.
     */
    @Override
    public void onDeynamoDBResult(TaskOutcome result, SyncData syncData) {
        if (result.getTableStatus().equalsIgnoreCase("ACTIVE")) {
            if (result.getTaskType() == TaskType.REGISTER_CLINIC) {
                // A false sync status means registration failed remotely, so no local store or
                // preference is touched.
                if (syncData.isStatus() == false) {
                    return;
                }
                // Relies on the clinic field having been assigned before the REGISTER_CLINIC task
                // completes.
                guestStore.RegisterClinic(clinic);
                clinicSettings.setClinicId(clinic.getClinic_id());
                clinicSettings.setClinicAddress(clinic.getAddress());
                clinicSettings.setSpeciality(clinic.getSpeciality());
                clinicSettings.setClinicName(clinic.getName());
                clinicSettings.setCliniPhone(clinic.getPhone());
                clinicSettings.setIsUserLoggedIn(true);

            } else if (result.getTaskType() == TaskType.GET_TEMPLATE_CATEGORIES) {
                // Categories are written in one transaction before templates are requested, so
                // templates are always fetched after their categories are saved.
                if (syncData.getTemplateCategoriesList() != null) {
                    if (guestStore == null)
                        guestStore = new DatabaseHelper();
                    guestStore.realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(syncData.getTemplateCategoriesList());
                        }
                    });
                    getTemplateList();
                }
            } else if (result.getTaskType() == TaskType.GET_TEMPLATES) {
                // Each template is upserted in its own transaction; copyToRealmOrUpdate matches on
                // primary key, so repeated syncs update rows instead of adding duplicates.
                final List<Template> templatesList = syncData.getTemplatesList();
                if (templatesList != null && templatesList.size() > 0) {
                    clinicSettings = new AppPreferences();
                    if (guestStore == null)
                        guestStore = new DatabaseHelper();

                    for (int i = 0; i < templatesList.size(); i++) {
                        final int index = i;
                        guestStore.realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                Template template = guestStore.realm.copyToRealmOrUpdate(templatesList.get(index));
                            }
                        });
                    }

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
        if (requestCode == PERMISSION_REQUEST_CODE) {
            for (int i = 0; i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED; i++) {
            }

            if (hasAllPermissionsGranted(grantResults)) {
                // All permissions are granted
                readDeviceImei();
                return;
            }
        }
        finish();
    }



    /**
     * Second login stage: fetches the doctor profile, copies it into both preference stores, seeds
     * Realm rows with id "0" when absent, then marks the session logged in and opens MainActivity.
     */
    public void volleyGet() {
        String li_UserName_PASS;

        li_UserName_PASS = "http://api.backend.example/api/MrDoctor/getdocdetail";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("email", emailEdit.getText().toString());
        params.put("password", passwordEdit.getText().toString());
        params.put("imei", PrefKeyHolder.deviceImei);

        List<String> posT = new ArrayList<String>();
        // Reuses the static queue, which is only non-null after attemptLogin has run at least
        // once.
        RequestQueue rq1 = loginQueue;
        JsonObjectRequest jsonObjectRequest1 = new JsonObjectRequest(Request.Method.POST, li_UserName_PASS, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // The local identifier is written first and then overwritten by the server's
                    // "imei" value further down.
                    sessionPrefs.setKey_IMEI(PrefKeyHolder.deviceImei);
                    sessionPrefs.setKEY_CLINICNAME(jsonObject.getString("clinicName"));
                    sessionPrefs.setKEY_SPECIALIST(jsonObject.getString("clinicType"));
                    sessionPrefs.setKEY_UNAME(jsonObject.getString("userName"));
                    sessionPrefs.setKey_Pass(jsonObject.getString("password"));
                    sessionPrefs.setKey_IMEI(jsonObject.getString("imei"));
                    sessionPrefs.setKEY_ADDRESS(jsonObject.getString("address"));
                    sessionPrefs.setKey_MOb(jsonObject.getString("phone"));
                    sessionPrefs.setKEY_EMAIL(jsonObject.getString("email"));
                    sessionPrefs.setKey_Pass(jsonObject.getString("password"));
                    sessionPrefs.setKEY_SPECIALIST1(jsonObject.getString("speciality"));

                    // Mirrors the profile into AppPreferences with fixed user and clinic ids "0"
                    // and subscribed flag 1, matching the ids of the Realm rows seeded below.
                    clinicSettings.setClinicName(jsonObject.getString("clinicName"));
                    clinicSettings.setClinicType(jsonObject.getString("clinicType"));
                    clinicSettings.setCliniPhone(jsonObject.getString("phone"));
                    clinicSettings.setClinicAddress(jsonObject.getString("address"));
                    clinicSettings.setUserName(jsonObject.getString("userName"));
                    clinicSettings.setSpeciality(jsonObject.getString("speciality"));
                    clinicSettings.setUserId("0");
                    clinicSettings.setIsSubscribedUser(1);
                    clinicSettings.setClinicId("0");


                    // The clinic row is created only when none with id "0" exists, so profile
                    // changes from later logins do not update an existing row.
                    Clinic localClinic = realmStore.getClinicsById("0");
                    if (localClinic == null) {
                        Clinic clinic = new Clinic();
                        clinic.setClinic_id("0");
                        clinic.setUser_id("0");
                        clinic.setName(jsonObject.getString("clinicName"));
                        clinic.setSpeciality(clinicSettings.getSpeciality());
                        clinic.setPhone(jsonObject.getString("phone"));
                        clinic.setAddress(jsonObject.getString("address"));

                        realmStore.realm.beginTransaction();
                        realmStore.realm.copyToRealmOrUpdate(clinic);
                        realmStore.realm.commitTransaction();

                    }

                    // The seed user's first name is the user name just saved to sessionPrefs, and
                    // the last name is fixed as "User".
                    User localUser = realmStore.getUserById("0");
                    if (localUser == null) {
                        User user = new User();
                        user.setUser_id("0");
                        user.setFirst_name(sessionPrefs.getKEY_UNAME());
                        user.setLast_name("User");
                        realmStore.realm.beginTransaction();
                        realmStore.realm.copyToRealmOrUpdate(user);
                        realmStore.realm.commitTransaction();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when every field parsed, so the login flag is never set from a
                // partial profile.
                progressDialog.dismiss();
                Toast.makeText(LoginActivity.this, "Login Successfully", Toast.LENGTH_SHORT).show();
                getSession(LoginActivity.this).setUserlogin(true);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        rq1.add(jsonObjectRequest1);

    }
}
