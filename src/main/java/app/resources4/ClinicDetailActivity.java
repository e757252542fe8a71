/*
 * Collects a clinic's name, type, phone and address, checks them, and posts them as JSON through a
 * Volley queue together with the doctor's stored account details. The save button's handler
 * validates the fields and calls startRegistration, which runs registerDevice. On the success
 * message, the response listener calls saveLocally, which writes the values to DoctorSessionPrefs
 * and PreferenceStore and seeds Realm with clinic and user records under id "0", then opens
 * LoginActivity. The four String fields are filled on each click, and saveLocalData persists
 * exactly those values, so a save only makes sense after a click. The request queue is created on
 * first use and stopped when the activity is destroyed.
 */
package app.resources4;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.db.migration.DatabaseHelper;
import app.clinic.data.Clinic;
import app.model4.User;
import session.prefs.DoctorSessionPrefs;
import session.prefs.SharedKeys;
import app.common.PreferenceStore;
import common.base.ui.BaseActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selmerex.mrpatient.R;

import app.support.text.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ClinicDetailActivity extends BaseActivity {

    public Button registerButton;
    /**
     * Set from the form on every save click and read later by saveLocalData, so they hold the
     * values of the submission that succeeded.
     */
    public String clinicName, speciality, phone, address;
    public DoctorSessionPrefs userPrefs;
    public PreferenceStore clinicPrefs;
    public DatabaseHelper realmHelper;
    public EditText clinicNameField, specialityField, phoneField, addressField, clinicTypeField;
    public ProgressDialog progressDialog;
    /**
     * Null until the first registration attempt; onDestroy checks for that before stopping it.
     */
    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either branch fixes the orientation instead of letting it follow the sensor; the boolean
        // resource picks which one.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setContentView(R.layout.activity_clinic_detail);
        // Created once here and reused by every registration attempt; registerDevice shows it and
        // both response listeners dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait..");
        userPrefs = new DoctorSessionPrefs(this);
        clinicPrefs = new PreferenceStore();
        realmHelper = new DatabaseHelper();
        clinicNameField = (EditText) findViewById(R.id.edt_clinicname);
        specialityField = (EditText) findViewById(R.id.edt_speciality);
        phoneField = (EditText) findViewById(R.id.edt_phonenumber);
        addressField = (EditText) findViewById(R.id.edt_address);
        clinicTypeField = (EditText) findViewById(R.id.actclinictype);
        registerButton = (Button) findViewById(R.id.btn_save);

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clinicName = clinicNameField.getText().toString();
                // The speciality value comes from clinicTypeField (actclinictype), and it is both
                // validated and later saved as the speciality.
                speciality = clinicTypeField.getText().toString();
                phone = phoneField.getText().toString();
                address = addressField.getText().toString();
                // All three pattern checks must pass before the address is looked at, and the
                // address only has to be non-empty. Example: "Sunrise Clinic", "Dental",
                // "9876543210" and an empty address produce the "Enter Address" toast and no
                // request.
                if (ValidClinicName(clinicName) && ValidSpec(speciality) && ValidMob(phone)) {
                    if (!address.isEmpty()) {
                        startRegistration(ClinicDetailActivity.this);
                    } else
                        Toast.makeText(ClinicDetailActivity.this, "Enter Address", Toast.LENGTH_SHORT).show();
                } else {
                    // The checks run again in the same order so that only the first failing field
                    // is reported; a bad name together with a bad phone shows just the clinic-name
                    // toast.
                    if (!ValidClinicName(clinicName)) {
                        Toast.makeText(ClinicDetailActivity.this, "Enter valid clinic name", Toast.LENGTH_SHORT).show();
                    } else if (!ValidSpec(speciality)) {
                        Toast.makeText(ClinicDetailActivity.this, "Enter valid specialist", Toast.LENGTH_SHORT).show();
                    } else if (!ValidMob(phone)) {
                        Toast.makeText(ClinicDetailActivity.this, "Enter Valid mobile number", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Letters and whitespace only; an empty name has nothing for "+" to match and fails.
     */
    public boolean ValidClinicName(String clinicname) {
        String expression = "^[a-zA-Z\\s]+";
        if (CommonUtils.matches(expression, clinicname)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Exactly ten ASCII digits: "9876543210" passes, while "98765" and "+919876543210" fail.
     */
    public boolean ValidMob(String mob) {
        String expression = "^[0-9]{10}$";
        if (CommonUtils.matches(expression, mob)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same letters-and-whitespace rule as the clinic name.
     */
    public boolean ValidSpec(String spec) {
        String expression = "^[a-zA-Z\\s]+";
        if (CommonUtils.matches(expression, spec)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatchers before the activity goes away.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Perform the registration process for a new user. On success, saves the data locally and
     * opens the login screen.
     */
    public static void startRegistration(ClinicDetailActivity activity) {
        // Static entry point that only delegates to the instance method.
        activity.registerDevice();
    }

    /**
     * Called from the response listener, which lives inside registerDevice.
     */
    public static void saveLocally(ClinicDetailActivity activity) {
        activity.saveLocalData();
    }

    private void registerDevice() {
        // The dialog and the disabled button block a second submit until one of the two listeners
        // re-enables the button.
        progressDialog.show();
        registerButton.setEnabled(false);
        // Built once per activity and reused when the user retries.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Account fields come from DoctorSessionPrefs and clinic fields are read again from the
        // views. "id" is always 0, and "imei" carries SharedKeys.keyOne.
        JSONObject data = new JSONObject();
        try {
            data.put("id", 0);
            data.put("userName", userPrefs.getKEY_UNAME());
            data.put("email", userPrefs.getKEY_EMAIL());
            data.put("speciality", userPrefs.getKEY_SPECIALIST1());
            data.put("password", userPrefs.getKey_Pass());
            data.put("imei", SharedKeys.keyOne);
            data.put("clinicName", clinicNameField.getText().toString());
            data.put("clinicType", clinicTypeField.getText().toString());
            data.put("phone", phoneField.getText().toString());
            data.put("address", addressField.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley parses the reply body as a JSONObject. HTTP errors, timeouts and unparsable
        // bodies go to the error listener instead.
        JsonObjectRequest myRequest = new JsonObjectRequest(
                Request.Method.POST,
                "https://clinic-api.example/api/MrDoctor/Post",
                (data),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley delivers both listeners on the main thread, so UI changes happen
                        // directly. The button is re-enabled first so the user can retry whatever
                        // the message says.
                        registerButton.setEnabled(true);
                        progressDialog.dismiss();
                        try {
                            // A reply without "message" throws here and ends in the failure toast
                            // in the catch.
                            String error = response.getString("message");
                            // The match ignores case but needs the trailing space: "registration
                            // successfully " matches, "Registration Successfully" does not. A
                            // message matching neither branch leaves the form as it is with no
                            // toast.
                            if (error.equalsIgnoreCase("Registration Successfully ")) {
                                // Local data is saved before finish(), so the stored values come
                                // from this submission.
                                saveLocally(ClinicDetailActivity.this);
                                Toast.makeText(ClinicDetailActivity.this, "Registration Successfully", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(ClinicDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (error.equalsIgnoreCase("Your Device is Already Registered")) {
                                registerButton.setEnabled(true);
                                Toast.makeText(ClinicDetailActivity.this, "Your Device is Already Registered", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ClinicDetailActivity.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached for network failures, timeouts and non-success HTTP statuses.
                        registerButton.setEnabled(true);
                        progressDialog.dismiss();
                        Toast.makeText(ClinicDetailActivity.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        requestQueue.add(myRequest);
    }

    /**
     * Persists the values captured at click time, first to preferences and then to Realm.
     */
    private void saveLocalData() {
        userPrefs.setKey_IMEI(SharedKeys.keyOne);
        userPrefs.setKEY_CLINICNAME(clinicName);
        userPrefs.setKEY_SPECIALIST(speciality);
        userPrefs.setKey_IMEI(SharedKeys.keyOne);
        userPrefs.setKEY_ADDRESS(address);
        userPrefs.setKey_MOb(phone);
        // Mirrors the same values into PreferenceStore for the clinic-side screens.
        clinicPrefs.setClinicName(clinicName);
        clinicPrefs.setClinicType(speciality);
        clinicPrefs.setCliniPhone(phone);
        clinicPrefs.setClinicAddress(address);

        // A clinic with id "0" is created only when none exists; an existing one stays unchanged
        // even if the form now differs. Its speciality is read back from
        // clinicPrefs.getSpeciality(), not from the local speciality value.
        if (realmHelper.getClinicsById("0") == null) {
            Clinic clinic = new Clinic();
            clinic.setClinic_id("0");
            clinic.setUser_id("0");
            clinic.setName(clinicName);
            clinic.setSpeciality(clinicPrefs.getSpeciality());
            clinic.setPhone(phone);
            clinic.setAddress(address);
            // Realm writes must run inside a transaction, so each copy is bracketed by begin and
            // commit.
            realmHelper.realm.beginTransaction();
            realmHelper.realm.copyToRealmOrUpdate(clinic);
            realmHelper.realm.commitTransaction();
        }

        // Same rule for user "0": the first name comes from the stored user name and the last name
        // is fixed to "User".
        if (realmHelper.getUserById("0") == null) {
            User user = new User();
            user.setUser_id("0");
            user.setFirst_name(userPrefs.getKEY_UNAME());
            user.setLast_name("User");
            realmHelper.realm.beginTransaction();
            realmHelper.realm.copyToRealmOrUpdate(user);
            realmHelper.realm.commitTransaction();
        }
    }

}
