/*
 * Collects a clinic's name, type, phone and address, checks each field in turn, and sends them
 * with the signed-in user's stored details as a JSON POST through a Volley queue. The static
 * startRegistration builds the request and its two callbacks. Each callback first re-enables the
 * save button and closes the progress dialog, then reacts to the result. A success message stores
 * the clinic in preferences and in the local Realm database through saveLocally, then opens
 * LoginActivity and closes this screen. The queue is created on the first valid submit and kept in
 * a field so onDestroy can stop it.
 */
package app.resources6;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selmerex.mrpatient.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.res.base.BaseActivity;
import app.realm.migration3.PatientDatabase;
import app.data.model.Clinic;
import app.model5.UserProfile;
import app.prefs4.UserPrefs;
import app.prefs4.VisitState;
import app.util3.AppPreferences;
import app.core.text.util.CommonUtils;

public class ClinicDetailActivity extends BaseActivity {
    public Button saveButton;
    public ProgressDialog progressDialog;
    public UserPrefs userSession;
    public AppPreferences clinicSession;
    public EditText clinicNameEdit,specialityEdit, phoneEdit, addressEdit;
    /**
     * The click handler fills these from the edit fields just before validation, and saveLocally
     * later reads these copies rather than the views.
     */
    public String clinicName, speciality,address,phone;
    public EditText clinicTypeEdit;
    public PatientDatabase database;
    /**
     * Stays null until startRegistration creates it on the first valid save and is reused for
     * later submits, which is why onDestroy checks it before stopping.
     */
    private RequestQueue requestQueue;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The boolean resource picks the locked orientation: true gives portrait and false gives
        // landscape.
        boolean portrait_only = getResources().getBoolean(R.bool.portrait_only);
        setRequestedOrientation(portrait_only ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_clinic_detail);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait..");

        userSession=new UserPrefs(this);
        clinicSession = new AppPreferences();
        database = new PatientDatabase();


        clinicNameEdit = findViewById(R.id.edt_clinicname);
        specialityEdit = findViewById(R.id.edt_speciality);
        clinicTypeEdit = findViewById(R.id.actclinictype);
        phoneEdit = findViewById(R.id.edt_phonenumber);
        addressEdit = findViewById(R.id.edt_address);

        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clinicName = clinicNameEdit.getText().toString();
                speciality = clinicTypeEdit.getText().toString();
                phone = phoneEdit.getText().toString();
                address = addressEdit.getText().toString();

                // Checks run in order and only the first failing field is reported, so the request
                // is sent only when all four pass.
                if(!ValidClinicName(clinicName)){
                    Toast.makeText(ClinicDetailActivity.this,"Enter valid clinic name",Toast.LENGTH_SHORT).show();
                }else
                if(!ValidSpec(speciality)){
                    Toast.makeText(ClinicDetailActivity.this,"Enter valid specialist",Toast.LENGTH_SHORT).show();
                }else
                if (!ValidMob(phone)){
                    Toast.makeText(ClinicDetailActivity.this,"Enter Valid mobile number",Toast.LENGTH_SHORT).show();
                }
                else
                    if (address.isEmpty()){
                    Toast.makeText(ClinicDetailActivity.this,"Enter Address",Toast.LENGTH_SHORT).show();
                }
                else {
                    startRegistration(ClinicDetailActivity.this);
                }


            }
        });
    }

    /**
     * The pattern accepts letters and whitespace and needs at least one character, so "City Care"
     * passes while "" or "24 Care" fail.
     */
    public boolean ValidClinicName(String stringToCheck) {
        String pattern = "^[a-zA-Z\\s]+";
        if (CommonUtils.matches(pattern, stringToCheck))
            return true;

        return false;
    }

    public boolean ValidSpec(String stringToCheck) {
        String pattern = "^[a-zA-Z\\s]+";
        if (CommonUtils.matches(pattern, stringToCheck))
            return true;

        return false;
    }

    /**
     * Anchored at both ends, so only exactly ten ASCII digits pass: "9876543210" passes, while
     * "98765" or "+919876543210" fail.
     */
    public  boolean ValidMob(String stringToCheck) {
        String pattern = "^[0-9]{10}$";
        if (CommonUtils.matches(pattern, stringToCheck))
            return true;

        return false;
    }


    @Override
    public void onDestroy() {
        // The queue exists only after a save was attempted, and stopping it keeps queued requests
        // from being dispatched after the screen closes.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Static and given the activity explicitly, so the anonymous listeners reach its fields only
     * through that parameter. Disabling the save button while the dialog shows keeps a second tap
     * from queuing a duplicate POST until a callback re-enables it.
     */
    private static void startRegistration(final ClinicDetailActivity activity){

        activity.progressDialog.show();
        activity.saveButton.setEnabled(false);
        if (activity.requestQueue == null)
            activity.requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        RequestQueue queue = activity.requestQueue;
        JSONObject jsonBody = new JSONObject();
        try {
            // The id is sent as 0. User name, email, speciality and password come from values
            // saved earlier in UserPrefs, and the device identifier comes from the static
            // VisitState.imei.
            jsonBody.put("id",0);
            jsonBody.put("userName", activity.userSession.getKEY_UNAME());
            jsonBody.put("email", activity.userSession.getKEY_EMAIL());
            jsonBody.put("speciality", activity.userSession.getKEY_SPECIALIST1());
            jsonBody.put("password", activity.userSession.getKey_Pass());
            jsonBody.put("imei", VisitState.imei);
            jsonBody.put("clinicName", activity.clinicNameEdit.getText().toString());
            jsonBody.put("clinicType", activity.clinicTypeEdit.getText().toString());
            jsonBody.put("phone", activity.phoneEdit.getText().toString());
            jsonBody.put("address", activity.addressEdit.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String URL = "https://clinic-api.example/api/MrDoctor/Post";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest ( Request.Method.POST, URL, jsonBody,new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                activity.saveButton.setEnabled(true);
                activity.progressDialog.dismiss();
                try {
                    String dd = response.getString("message");

                    // Compared case-insensitively against the exact server text, including its
                    // trailing space. Any other message takes the next branch or none.
                    if (dd.equalsIgnoreCase("Registration Successfully ")) {
                        activity.saveLocally();
                        Toast.makeText(activity, "Registration Successfully", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(activity,LoginActivity.class);
                        activity.startActivity(i);
                        activity.finish();

                    }
                    else if (dd.equalsIgnoreCase("Your Device is Already Registered")){
                        activity.saveButton.setEnabled(true);
                        Toast.makeText(activity, "Your Device is Already Registered", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.saveButton.setEnabled(true);
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * Copies the validated values into UserPrefs and AppPreferences. It then creates local Clinic
     * and UserProfile rows with id "0" only when none exists yet, so a repeat registration keeps
     * the rows first stored. Each Realm write is wrapped in its own begin and commit pair because
     * Realm accepts changes only inside a write transaction.
     */
    private void saveLocally() {
        userSession.setKey_IMEI(VisitState.imei);
        userSession.setKEY_CLINICNAME(clinicName);
        userSession.setKEY_SPECIALIST(speciality);
        userSession.setKey_IMEI(VisitState.imei);
        userSession.setKEY_ADDRESS(address);
        userSession.setKey_MOb(phone);

        clinicSession.setClinicName(clinicName);
        clinicSession.setClinicType(speciality);
        clinicSession.setCliniPhone(phone);
        clinicSession.setClinicAddress(address);

        if (!(database.getClinicsById( "0" ) != null)) {
            Clinic clinic = new Clinic();
            clinic.setClinic_id("0");
            clinic.setUser_id("0");
            clinic.setName(clinicName);
            clinic.setSpeciality(clinicSession.getSpeciality());
            clinic.setPhone(phone);
            clinic.setAddress(address);
            database.realm.beginTransaction();
            database.realm.copyToRealmOrUpdate(clinic);
            database.realm.commitTransaction();

        }

        if (!(database.getUserById("0") != null)) {
            UserProfile userProfile = new UserProfile();
            userProfile.setUser_id("0");
            // The profile's first name is the stored user name and its last name is the fixed text
            // "User".
            userProfile.setFirst_name(userSession.getKEY_UNAME());
            userProfile.setLast_name("User");

            database.realm.beginTransaction();
            database.realm.copyToRealmOrUpdate(userProfile);
            database.realm.commitTransaction();
        }

    }

}
