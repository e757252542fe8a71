/*
 * Collects clinic name, clinic type, phone and address, checks them, and posts a registration
 * request built from those fields plus values already held in UserPrefs. The save button's
 * listener validates the input and calls submitRegistration. That method disables the button,
 * shows the progress dialog and queues a Volley JSON POST on a request queue that is created once
 * and stopped in onDestroy. On the recognised success message, saveLocally writes the clinic
 * details into both preference stores and seeds clinic and user records with id "0" before the
 * screen moves to LoginActivity. Every other outcome re-enables the button so the user can retry.
 */
package app.resources;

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

import app.res.BaseActivity;
import app.database.DatabaseHelper;
import app.model.User;
import app.model2.Clinic;
import app.prefs.PrefKeyHolder;
import app.prefs.UserPrefs;
import app.util.AppPreferences;

import app.common.CommonUtils;

public class ClinicDetailActivity extends BaseActivity {

    public EditText clinicNameField;
    /**
     * These strings are filled from the fields on each save click, and saveLocally writes these
     * captured values; the request body instead reads the fields again.
     */
    public String clinicName;

    public EditText specialityField;
    public String speciality;

    public EditText phoneField;
    public String phone;

    public EditText addressField;
    public EditText clinicTypeField;
    public String address;

    public Button saveButton;

    public ProgressDialog progressDialog;
	public UserPrefs preferences;
    public AppPreferences clinicPrefs;
    public DatabaseHelper database;
    private RequestQueue requestQueue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The portrait_only resource picks one fixed orientation, so this screen is locked to
		// either portrait or landscape rather than following device rotation.
		boolean portrait = getResources().getBoolean(R.bool.portrait_only);
		
		if(portrait) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		
		setContentView(R.layout.activity_clinic_detail);

        // One dialog is created here, shown by submitRegistration and dismissed by both the
        // response and the error callbacks.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait..");

		preferences = new UserPrefs(this);


        clinicPrefs = new AppPreferences();
        database = new DatabaseHelper();

        clinicNameField = (EditText)findViewById(R.id.edt_clinicname);
        specialityField = (EditText)findViewById(R.id.edt_speciality);
        phoneField = (EditText)findViewById(R.id.edt_phonenumber);
        addressField = (EditText)findViewById(R.id.edt_address) ;
        clinicTypeField = (EditText)findViewById(R.id.actclinictype);

        saveButton = (Button) findViewById(R.id.btn_save);



        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clinicName = clinicNameField.getText().toString();
                // Speciality is read from the clinic-type field, and that value is the one
                // ValidSpec checks and saveLocally stores.
                speciality = clinicTypeField.getText().toString();
                phone = phoneField.getText().toString();
                address = addressField.getText().toString();
                // Address is checked only after the three pattern checks pass, so a missing
                // address is reported only once name, type and phone are all valid.
                if(ValidClinicName(clinicName) && ValidSpec(speciality) && ValidMob(phone) ) {
                    if(!address.isEmpty()) {
                        submitRegistration();
                    }else{
                        Toast.makeText(ClinicDetailActivity.this, "Enter Address", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // Only the first failing check gets a toast, in the order name, speciality,
                    // phone; for example, a bad name and a bad phone show just the name message.
                    if(!ValidClinicName(clinicName)){
                        Toast.makeText(ClinicDetailActivity.this, "Enter valid clinic name", Toast.LENGTH_SHORT).show();
                    } else if(!ValidSpec(speciality)){
                        Toast.makeText(ClinicDetailActivity.this, "Enter valid specialist", Toast.LENGTH_SHORT).show();
                    }
                    else if(!ValidMob(phone)){
                        Toast.makeText(ClinicDetailActivity.this, "Enter Valid mobile number", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
	}

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers so nothing further is sent after the screen is
        // gone; the queue is still null if no submit ever happened.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    public boolean ValidClinicName(String name) {
        // The pattern is anchored at the start, so the first character must be a letter or
        // whitespace; a name such as "1 Care" is rejected.
        String regx = "^[a-zA-Z\\s]+";
        return CommonUtils.matches(regx, name);
    }

    public boolean ValidMob(String mobile) {
        // Anchored at both ends, so only exactly ten digits pass: 9876543210 matches, while "98765
        // 43210" or "+919876543210" do not.
        String regx = "^[0-9]{10}$";
        return CommonUtils.matches(regx, mobile);
    }

    public boolean ValidSpec(String specialist) {
        String regx = "^[a-zA-Z\\s]+";
        return CommonUtils.matches(regx, specialist);
    }

    /**
     * This is called only after the server reports success. It writes to UserPrefs and
     * AppPreferences first, then adds local clinic and user rows with the fixed id "0" only when
     * none exists yet, so a later registration leaves existing rows as they are.
     */
    private void saveLocally() {

        preferences.setKey_IMEI(PrefKeyHolder.imei);
        preferences.setKEY_CLINICNAME(clinicName);
        preferences.setKEY_SPECIALIST(speciality);
        preferences.setKey_IMEI(PrefKeyHolder.imei);
        preferences.setKEY_ADDRESS(address);
        preferences.setKey_MOb(phone);

        clinicPrefs.setClinicName(clinicName);
        clinicPrefs.setClinicType(speciality);
        clinicPrefs.setCliniPhone(phone);
        clinicPrefs.setClinicAddress(address);

        // Realm writes must happen inside a transaction, so each insert is wrapped in begin and
        // commit around copyToRealmOrUpdate.
        Clinic clinic = null;
        clinic = database.getClinicsById("0");
        if (clinic == null) {
            clinic = new Clinic();
            clinic.setClinic_id("0");
            clinic.setUser_id("0");
            clinic.setName(clinicName);
            clinic.setSpeciality(clinicPrefs.getSpeciality());
            clinic.setPhone(phone);
            clinic.setAddress(address);
            database.realm.beginTransaction();
            database.realm.copyToRealmOrUpdate(clinic);
            database.realm.commitTransaction();
        }

        User user1 = null;
        user1 = database.getUserById("0");

        if (user1 == null) {
            user1 = new User();
            user1.setUser_id("0");
            user1.setFirst_name(preferences.getKEY_UNAME());
            // The local user takes the stored user name as first name and the fixed last name
            // "User".
            user1.setLast_name("User");
            database.realm.beginTransaction();
            database.realm.copyToRealmOrUpdate(user1);
            database.realm.commitTransaction();
        }

    }

        private void submitRegistration() {

                // Disabling the button before queueing stops repeated taps from sending duplicate
                // registrations; both callbacks enable it again.
                progressDialog.show();
                saveButton.setEnabled(false);
                // One request queue is built on the first submit and reused afterwards.
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(getApplicationContext());
                }
                RequestQueue queue = requestQueue;
                // The body mixes account values saved earlier in UserPrefs with the live field
                // text read here, and sends a fixed id of 0. If a put throws, the exception is
                // only printed and the request is still sent with whatever was added so far.
                JSONObject param = new JSONObject();
                try {
                    param.put("id", 0);
                    param.put("userName", preferences.getKEY_UNAME());
                    param.put("email", preferences.getKEY_EMAIL());
                    param.put("speciality", preferences.getKEY_SPECIALIST1());
                    param.put("password", preferences.getKey_Pass());
                    param.put("imei", PrefKeyHolder.imei);
                    param.put("clinicName", clinicNameField.getText().toString());
                    param.put("clinicType", clinicTypeField.getText().toString());
                    param.put("phone", phoneField.getText().toString());
                    param.put("address", addressField.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                        "https://registration.example/api/MrDoctor/Post", param, new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // Button and dialog are restored before any parsing, so they are reset
                        // whatever the response contains.
                        saveButton.setEnabled(true);
                        progressDialog.dismiss();

                        try {
                            // A missing "message" key throws JSONException and leads to the
                            // failure toast below. The success comparison ignores case but is
                            // otherwise exact, trailing space included: "registration successfully
                            // " matches, while "Registration Successfully" without the space does
                            // not.
                            String message = jsonObject.getString("message");
                            if (message.equalsIgnoreCase("Registration Successfully ")) {
                                saveLocally();
                                Toast.makeText(ClinicDetailActivity.this, "Registration Successfully", Toast.LENGTH_SHORT).show();
                                // Calling finish removes this form, so Back from the login screen
                                // does not return to it.
                                Intent intent = new Intent(ClinicDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }else if(message.equalsIgnoreCase("Your Device is Already Registered")){
                                saveButton.setEnabled(true);
                                Toast.makeText(ClinicDetailActivity.this, "Your Device is Already Registered", Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ClinicDetailActivity.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network or HTTP errors restore the form and say that registration failed.
                        saveButton.setEnabled(true);
                        progressDialog.dismiss();
                        Toast.makeText(ClinicDetailActivity.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
                queue.add(jsonObjectRequest);

        }
}
