/*
 * Runs the login screen. On create it goes straight to MainActivity when a saved login flag is
 * set; otherwise it asks for the phone-state permission so it can read a device id into
 * PrefKeys.firstKey, then wires up the input fields and buttons. Pressing login posts the email,
 * password and that id as JSON through a shared Volley queue. A success reply stores account flags
 * and either opens MainActivity at once or first calls volleyGet, which saves doctor details and
 * creates a clinic and a user with id "0" in Realm. DynamoDB task callbacks store template
 * categories and then templates.
 */
package app.resources5;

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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selmerex.mrpatient.R;
import com.galravik.mrpatient.DynamoDB.DynamoDBTaskResult;

import app.dynamo.task.DynamoDBManagerTask;
import app.dynamo.task.DynamoDBTaskType;
import app.dynamo.task.TaskResponse;
import app.dynamo.task.TaskResultData;

import app.prefs3.PrefKeys;
import app.prefs3.SessionPrefs;
import app.prefs3.UserPrefs;

import app.util2.AppPreferences;

import app.realm.migration2.DatabaseHelper;

import app.clinic.model.Clinic;
import app.clinic.model.Template;

import e.n.a.model.User;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DynamoDBTaskResult so that DynamoDBManagerTask instances started here report back
 * through onDeynamoDBResult.
 */
public class LoginActivity extends AppCompatActivity implements DynamoDBTaskResult {


     public EditText emailInput, passwordInput;
     public Button loginButton, passwordToggle;
     public TextView registerLink;
     /**
      * The same code is passed to requestPermissions and matched in onRequestPermissionsResult;
      * any other code reaching that handler closes the screen.
      */
     private static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * The only permission requested; readDeviceId needs it to call TelephonyManager.getDeviceId.
     */
    private static final String[] requiredPermissions = {  Manifest.permission.READ_PHONE_STATE };
    /**
     * One dialog is shared by every request; attemptLogin shows it and the response and error
     * handlers of both login calls dismiss it.
     */
    public ProgressDialog pd;
    /**
     * Static, so one queue is shared by all instances of this screen. attemptLogin creates it
     * lazily, and volleyGet reuses it without a null check, so it relies on attemptLogin having
     * run first.
     */
    private static RequestQueue loginQueue;

    /**
     * Read by the REGISTER_CLINIC branch of onDeynamoDBResult.
     */
    public Clinic clinic;
    /**
     * Holds account details such as the active and paid flags, the password, the device id and the
     * mobile number.
     */
    public UserPrefs sessionStore;
    /**
     * Holds the logged-in flag that onCreate checks to skip this screen.
     */
    private SessionPrefs loginStore;

    public String email,password;
    /**
     * Recreated lazily in onDeynamoDBResult when it is null; onCreate sets it as well.
     */
    public DatabaseHelper guestRepository = null;
    public DatabaseHelper repository;
    public AppPreferences clinicProfile;
    /**
     * Sends the credentials and device id, then branches on the reply's message text. On success
     * it either opens MainActivity directly or hands off to volleyGet, leaving the dialog open for
     * volleyGet to dismiss.
     */
    private void attemptLogin() {
           pd.show();
        if (loginQueue == null)
            loginQueue = Volley.newRequestQueue(getApplicationContext());
        RequestQueue queue = loginQueue;
        JSONObject js = new JSONObject();
        try {
            js.put("email", emailInput.getText().toString());
            js.put("password", passwordInput.getText().toString());
            // firstKey is only filled by readDeviceId; if that has not run or failed, whatever
            // firstKey already held is sent.
            js.put("imei", PrefKeys.firstKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jreq = new JsonObjectRequest(Request.Method.POST,"http://api.example/api/MrDoctor/Validate", js,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // Success is decided only by this text, compared ignoring case; for
                            // any other message the server's text is shown as a toast and the
                            // dialog closes.
                            String status=response.getString("message");
                            if(status.equalsIgnoreCase("Login Successfully")){

                                sessionStore.setKey_ACTIVE(response.getBoolean("isActive"));
                                sessionStore.setKey_ISPRO(response.getBoolean("isPaid"));
                                sessionStore.setKey_Pass(passwordInput.getText().toString());
                                sessionStore.setKey_IMEI(PrefKeys.firstKey);

                                // A saved mobile number marks that doctor details were already
                                // fetched, because volleyGet stores the reply's phone here.
                                // Example: on the first login the stored value is "", so volleyGet
                                // runs; on a later login it holds the phone and this branch opens
                                // MainActivity.
                                if(!sessionStore.getKey_MOb().equals("")){


                                    pd.dismiss();
                                    Toast.makeText(LoginActivity.this, status, Toast.LENGTH_SHORT).show();
                                    // Setting the flag makes the next onCreate skip straight to
                                    // MainActivity.
                                    loginStore.setUserlogin(true);
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    // Finishing removes the login screen, so Back from
                                    // MainActivity does not return here.
                                    finish();
                                    }
                                else{
                                    volleyGet();

                                }

                            }else {
                                pd.dismiss();
                                Toast.makeText(LoginActivity.this, status, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pd.dismiss();
                            Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               // A network or HTTP failure only closes the dialog, without any toast.
               pd.dismiss();
            }
        });
        queue.add(jreq);

    }

    public static void startLogin(LoginActivity activity) {
        activity.attemptLogin();
    }

    public static SessionPrefs getLoginStore(LoginActivity activity) {
        return activity.loginStore;
    }

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    private boolean hasPermissions(String[] permissions){
        for(String perm : permissions){
            int res = ContextCompat.checkSelfPermission(getApplicationContext(), perm);
            if(res != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    private void checkPermissions(){
        // Reads the device id now only if every permission is already granted; otherwise the id is
        // read later in onRequestPermissionsResult.
        if(hasPermissions(requiredPermissions)){
            readDeviceId();
        }else{
            for(String perm : requiredPermissions){
                if(!ActivityCompat.shouldShowRequestPermissionRationale(this,perm)){
                    break;
                }
            }
        }
    }

    @SuppressLint({"MissingPermission", "WrongConstant"})
    private void readDeviceId() {
        try{
            // "phone" is the value of Context.TELEPHONY_SERVICE.
            TelephonyManager telManager= (TelephonyManager)getSystemService("phone");
            // Any exception, such as a missing permission, is swallowed, so firstKey keeps its
            // previous value on failure.
            PrefKeys.firstKey =telManager.getDeviceId();
        }catch (Exception e){
        }

    }
    /**
     * Sends the same three credential fields on a new queue created for each call; a reply only
     * closes the dialog and shows a toast, and nothing from it is stored.
     */
    private void fetchDoctorDetails() {
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        JSONObject obj = new JSONObject();
        HashMap<String, String > params=new HashMap<>();
        params.put("email",emailInput.getText().toString());
        params.put("password",passwordInput.getText().toString());
        params.put("imei",PrefKeys.firstKey);

        JSONObject propertyInput =new JSONObject(params);

        JsonObjectRequest jreq = new JsonObjectRequest(Request.Method.GET,"http://api.example/api/MrDoctor/getdocdetail", propertyInput,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        pd.dismiss();
                        Toast.makeText(LoginActivity.this, "Toast ", Toast.LENGTH_LONG).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
            }
        });
        queue.add(jreq);
    }


    /**
     * The task's result comes back through the GET_TEMPLATES branch of onDeynamoDBResult.
     */
    public void getTemplateList(){
        DynamoDBManagerTask task=new DynamoDBManagerTask(this,"0");
        task.execute(DynamoDBTaskType.GET_TEMPLATES);
    }
    @Override
    public void onDeynamoDBResult(TaskResponse result, final TaskResultData data) {
        if(result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == DynamoDBTaskType.REGISTER_CLINIC){
            // A failed clinic insert does nothing; only success copies the clinic into the local
            // database and into clinicProfile.
            if(!data.isStatus()){
            }else{
                //on clinic insert success
                guestRepository.RegisterClinic(clinic);
                clinicProfile.setClinicId(clinic.getClinic_id());
                clinicProfile.setClinicAddress(clinic.getAddress());
                clinicProfile.setSpeciality(clinic.getSpeciality());
                clinicProfile.setClinicName(clinic.getName());
                clinicProfile.setCliniPhone(clinic.getPhone());
                // Marks the user as logged in through clinicProfile once the clinic is stored.
                clinicProfile.setIsUserLoggedIn(true);

            }
        }else if(result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == DynamoDBTaskType.GET_TEMPLATE_CATEGORIES){
            // Only a non-null category list leads on to the template fetch, so storing categories
            // always comes before requesting templates.
            if(data.getTemplateCategoriesList()!=null)
            {
                if (guestRepository == null)
                    guestRepository = new DatabaseHelper();
                guestRepository.realm.executeTransaction(
                        new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {

                                // copyToRealmOrUpdate upserts by primary key, so running the fetch
                                // again replaces the stored rows instead of adding duplicates.
                                realm.copyToRealmOrUpdate(data.getTemplateCategoriesList());
                            }
                        });

                // Chains the next step: templates are requested only after categories are saved.
                getTemplateList();

            }

        }
        else if(result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == DynamoDBTaskType.GET_TEMPLATES){

            final List<Template> templatesList=data.getTemplatesList();
            // A null or empty list stores nothing.
            if(templatesList!=null && templatesList.size()>0){
                clinicProfile= new AppPreferences();
                if (guestRepository == null)
                    guestRepository = new DatabaseHelper();
                // Each template is written in its own transaction; index is a final copy of i so
                // that the anonymous Transaction can capture it.
                for(int i=0; i<templatesList.size(); i++){
                    final int index=i;
                    guestRepository.realm.executeTransaction(
                            new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    guestRepository.realm.copyToRealmOrUpdate(templatesList.get(index));
                                }
                            });}
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

     // The resource boolean selects the orientation, for example true gives portrait and false
     // gives landscape.
     setRequestedOrientation(getResources().getBoolean(R.bool.portrait_only)?ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        setContentView(R.layout.activity_login);

          repository = new DatabaseHelper();

        guestRepository = new DatabaseHelper();
        clinicProfile= new AppPreferences();
        pd = new ProgressDialog(this);
        pd.setTitle("Please wait...");

        sessionStore = new UserPrefs(LoginActivity.this);
        loginStore = new SessionPrefs(this);


        // Returns before requesting permissions and binding views, so none of the later setup runs
        // for a user who is already logged in.
        if(loginStore.islogin()){
            Intent intent = new  Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // Below API 23, permissions are granted at install time, so the device id can be read
        // directly.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            readDeviceId();


        }else {
            // The request is asynchronous, so checkPermissions right after it reads the id only
            // when the permission was already granted; a new grant arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, requiredPermissions, PERMISSION_REQUEST_CODE);
            checkPermissions();
        }

        emailInput = findViewById(R.id.edt_email);
        passwordInput = findViewById(R.id.edt_password);
        loginButton = findViewById(R.id.btn_login);
        registerLink = findViewById(R.id.btn_register);
        passwordToggle = findViewById(R.id.btnCmfPwdShow);

        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches between hidden and visible text depending on how the field currently
                // shows the password.
                if (ClinicalMediaAdapter.isPasswordVisible(passwordInput)) {
                    ClinicalMediaAdapter.enableInputHiddenPassword(LoginActivity.this, passwordInput, passwordToggle);
                } else {
                    ClinicalMediaAdapter.enableInputVisiblePassword(LoginActivity.this, passwordInput, passwordToggle);
                }
            }
        });

        registerLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These fields are copied for the class, but attemptLogin reads the input fields
                // again itself.
                email=emailInput .getText().toString();
                password=passwordInput.getText().toString();

                startLogin(LoginActivity.this);
            }
        });

    }

    /**
     * Returns false on the first DENIED result; an empty array returns true.
     */
    public boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs the request code, the permissions and the results for each callback.
        Log.d("MrDoctor_MainActivity","requestCode: "+requestCode);
        Log.d("MrDoctor_MainActivity","Permissions:"+ Arrays.toString(permissions));
        Log.d("MrDoctor_MainActivity","grantResults: "+Arrays.toString(grantResults));
        switch (requestCode){
            case PERMISSION_REQUEST_CODE:
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        break;
                    }
                }
                if (hasAllPermissionsGranted(grantResults)) {
                    readDeviceId();
                    return;
                }
                break;
            default:
                break;
        }
        // Any other request code or a denied permission closes the screen
        finish();
    }

    /**
     * Both buttons are set on the same builder before alert11 is created, so the dialog shown has
     * Yes and No. Yes imports guest data for the stored clinic id before opening MainActivity, and
     * No opens it without importing.
     */
    public void importDataAlert(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.import_data_alert));
        AlertDialog alertDialog = builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                guestRepository.importGuestData(clinicProfile.getClinicId());
                startActivity(new Intent(LoginActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        }).create();
        AlertDialog alertDialog1 = builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                startActivity(new Intent(LoginActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        }).create();

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Fetches the doctor's profile after a successful validation and copies it into both
     * preference stores and the local database. It sets the login flag and opens MainActivity only
     * when every field reads without a JSONException. It posts on loginQueue, so attemptLogin must
     * have created the queue first.
     */
    public void volleyGet() {

        StringBuilder url= new StringBuilder();
        url.append("http://api.example/api/MrDoctor/getdocdetail");
        HashMap<String, String > params=new HashMap<>();
        params.put("email",emailInput.getText().toString());
        params.put("password",passwordInput.getText().toString());
        params.put("imei",PrefKeys.firstKey);
        ArrayList vidGain = new ArrayList();
        RequestQueue queue = loginQueue;
        JsonObjectRequest jreq = new JsonObjectRequest(Request.Method.POST, url.toString(), new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            sessionStore.setKey_IMEI(PrefKeys.firstKey);
                            sessionStore.setKEY_CLINICNAME(response.getString("clinicName"));
                            sessionStore.setKEY_SPECIALIST(response.getString("clinicType"));
                            sessionStore.setKEY_UNAME(response.getString("userName"));
                            sessionStore.setKey_Pass(response.getString("password"));
                            sessionStore.setKey_IMEI(response.getString("imei"));
                            sessionStore.setKEY_ADDRESS(response.getString("address"));
                            // Storing the phone here is what makes attemptLogin skip this call on
                            // later logins, unless the phone comes back empty.
                            sessionStore.setKey_MOb(response.getString("phone"));
                            sessionStore.setKEY_EMAIL(response.getString("email"));
                            sessionStore.setKey_Pass(response.getString("password"));
                            sessionStore.setKEY_SPECIALIST1(response.getString("speciality"));

                            clinicProfile.setClinicName(  response.getString("clinicName"));
                            clinicProfile.setClinicType( response.getString("clinicType"));
                            clinicProfile.setCliniPhone( response.getString("phone"));
                            clinicProfile.setClinicAddress( response.getString("address"));
                            clinicProfile.setUserName( response.getString("userName"));
                            clinicProfile.setSpeciality( response.getString("speciality"));
                            // The id "0" is used for the user, clinic and profile ids here and
                            // matches the ids looked up and created just below.
                            clinicProfile.setUserId("0");
                            clinicProfile.setIsSubscribedUser(1);
                            clinicProfile.setClinicId("0");


                            // A new clinic is written only when none with id "0" exists, so a
                            // stored clinic is not overwritten by the reply.
                            Clinic c = repository.getClinicsById("0");
                            if(c==null){
                                Clinic obj = new Clinic();
                                obj.setClinic_id("0");
                                obj.setUser_id("0");
                                obj.setName(response.getString("clinicName"));
                                obj.setSpeciality(clinicProfile.getSpeciality());
                                obj.setPhone(response.getString("phone"));
                                obj.setAddress(response.getString("address"));
                                repository.realm.beginTransaction();
                                repository.realm.copyToRealmOrUpdate(obj);
                                repository.realm.commitTransaction();
                            }
                            //checking if user details exished in db
                            User user = repository.getUserById("0");
                            // A new user gets its first name from the user name saved above and
                            // the fixed last name "User"; an existing user is left unchanged.
                            if (user==null) {

                                User reg = new User();
                                reg.setUser_id("0");
                                reg.setFirst_name(sessionStore.getKEY_UNAME());
                                reg.setLast_name("User");
                                repository.realm.beginTransaction();
                                repository.realm.copyToRealmOrUpdate(reg);
                                repository.realm.commitTransaction();

                            }

                        } catch (JSONException e) {
                            // A missing field stops at that point: values saved before it stay
                            // written, and the login flag is not set.
                            e.printStackTrace();
                            pd.dismiss();
                            Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Reached only when every field was read, so the flag is never set after a
                        // partial reply.
                        pd.dismiss();
                        Toast.makeText(LoginActivity.this, "Login Successfully", Toast.LENGTH_SHORT).show();
                        loginStore.setUserlogin(true);
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request leaves the stored flags from attemptLogin in place but does not
                // set the login flag.
                error.printStackTrace();
                pd.dismiss();
                Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(jreq);
    }
}
