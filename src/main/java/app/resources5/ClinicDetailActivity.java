/*
 * Collects a clinic's name, type, phone and address, checks them, and posts them with the user's
 * stored account details to a backend through Volley. The save handler validates the fields in a
 * fixed order and only then calls triggerRegistration, which shows a progress dialog and disables
 * the button until the server answers. On the success message, saveLocally copies the values
 * captured at click time into two preference stores and creates clinic and user records with id
 * "0" if they are absent. The login screen then replaces this one. The request queue is created
 * lazily and stopped in onDestroy.
 */
package app.resources5;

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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selmerex.mrpatient.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.clinic.model.Clinic;
import app.common.CommonUtils;
import e.n.a.model.User;
import app.prefs3.PrefKeys;
import app.prefs3.UserPrefs;
import app.realm.migration2.DatabaseHelper;
import app.res.BaseActivity;
import app.util2.AppPreferences;

public class ClinicDetailActivity extends BaseActivity    {

    public DatabaseHelper localDatabase;

    public Button saveButton;

    public EditText clinicNameInput, specialityInput, phoneInput,addressInput ,clinicTypeInput;
    /**
     * Filled on each save tap from the inputs; saveLocally reads these snapshots, not the live
     * fields, so later edits after tapping are not stored.
     */
    public String clinicName, speciality, phone, address;

    public UserPrefs userPrefs ;
    public AppPreferences clinicPrefs ;

    public ProgressDialog progressDialog;
    private RequestQueue requestQueue;

    @Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// A boolean resource picks the orientation, so one layout resource set can lock phones to portrait
// and other configurations to landscape.
setRequestedOrientation(getResources().getBoolean(R.bool.portrait_only)?
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
setContentView(R.layout.activity_clinic_detail);

    progressDialog = new ProgressDialog(this);
    progressDialog.setTitle("Please wait..");

    userPrefs= new UserPrefs(this);
    clinicPrefs = new AppPreferences();
    localDatabase = new DatabaseHelper();
    clinicNameInput = findViewById(R.id.edt_clinicname);
    specialityInput = findViewById(R.id.edt_speciality);
    phoneInput = findViewById(R.id.edt_phonenumber);
    addressInput = findViewById(R.id.edt_address);
    clinicTypeInput = findViewById(R.id.actclinictype);

    saveButton = (Button) findViewById(R.id.btn_save);
    saveButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            clinicName = clinicNameInput.getText().toString();
            // The value called speciality is read from the clinic type input, not from
            // specialityInput, and is what gets validated and later stored as speciality.
            speciality = clinicTypeInput.getText().toString();
            phone = phoneInput.getText().toString();
            address = addressInput.getText().toString();

            // The address gets only an emptiness check, done after the other three pass, so its
            // toast appears only when name, type and phone are all valid.
            if (ValidClinicName(clinicName) && ValidSpec(speciality) && ValidMob(phone)) {
                if (!address.isEmpty()) {
                    ClinicDetailActivity.triggerRegistration(ClinicDetailActivity.this);
                } else {
                    Toast.makeText(ClinicDetailActivity.this, "Enter Address", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Each check is re-run to find the first failing field, so one toast names only
                // the earliest problem in the order name, type, phone.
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

    public boolean ValidClinicName(String clinicName) {
        // Letters and whitespace only, so a name such as "City Care" passes while "Care 24" fails
        // because of the digits.
        return CommonUtils.matchesPattern("^[a-zA-Z\\s]+", clinicName);
    }

    public boolean ValidSpec(String speciality) {
        return CommonUtils.matchesPattern("^[a-zA-Z\\s]+", speciality);
    }

    public boolean ValidMob(String mob) {
        // The anchors require exactly ten digits, so "9876543210" passes and "98765" or a number
        // with a leading "+" fails.
        return CommonUtils.matchesPattern("^[0-9]{10}$", mob);
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatchers so pending requests are not processed after the
        // screen closes; the null check covers a screen closed before any save tap.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

// Posts the clinic registration to the server; on success stores it locally and opens the login screen.
private static void triggerRegistration(final ClinicDetailActivity context) {

        context.progressDialog.show();
        // The button stays disabled until a response or error arrives, which blocks duplicate
        // submissions from repeated taps.
        context.saveButton.setEnabled(false);

        // One request queue is built on the first tap and reused afterwards.
        if (context.requestQueue == null)
            context.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        // The local reference lets the callbacks and the add call below use the queue without
        // touching the field again.
        RequestQueue rQueue = context.requestQueue;

        JSONObject jsonObject = new JSONObject();
        try {
            // The account fields come from UserPrefs and the user-typed fields are re-read here
            // from the inputs, not from the snapshot fields.
            jsonObject.put("id", 0);
            jsonObject.put("userName", context.userPrefs.getKEY_UNAME());
            jsonObject.put("email", context.userPrefs.getKEY_EMAIL());
            jsonObject.put("speciality", context.userPrefs.getKEY_SPECIALIST1());
            jsonObject.put("password", context.userPrefs.getKey_Pass());
            jsonObject.put("imei", PrefKeys.firstKey);
            jsonObject.put("clinicName", context.clinicNameInput.getText().toString());
            jsonObject.put("clinicType", context.clinicTypeInput.getText().toString());
            jsonObject.put("phone", context.phoneInput.getText().toString());
            jsonObject.put("address", context.addressInput.getText().toString());
        } catch (JSONException e) {
            // A put failure is only printed; the request is still sent with whichever keys were
            // added before it.
            e.printStackTrace();
        }
        String BASE_URL = "https://backend.example/api/MrDoctor/Post";

        JsonObjectRequest regRequest = new JsonObjectRequest(Request.Method.POST, BASE_URL, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Both outcomes re-enable the button and dismiss the dialog first, so every
                // message branch below starts with the form usable again.
                context.saveButton.setEnabled(true);
                context.progressDialog.dismiss();
                try {
                    // A response without a "message" key throws here and falls to the catch, which
                    // reports a failed registration.
                    String apiResponse = response.getString("message");

                    // Comparison ignores case only, so the expected text must match including its
                    // trailing space; any message other than the two checked leaves the user on
                    // this screen with no toast.
                    if (apiResponse.equalsIgnoreCase("Registration Successfully ")) {

                        // Local data is written before the login screen is started, so the next
                        // screen already finds the clinic and user records.
                        saveLocally(context);
                        Toast.makeText(context, "Registration Successfully", Toast.LENGTH_SHORT).show();
                        Intent del = new Intent(context, LoginActivity.class);
                        context.startActivity(del);
                        context.finish();

                    } else if (apiResponse.equalsIgnoreCase("Your Device is Already Registered")) {
                        // Repeats the enable done at the top of the listener; the user stays here
                        // and only sees the toast.
                        context.saveButton.setEnabled(true);
                        Toast.makeText(context, "Your Device is Already Registered", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, timeouts and error status codes all land here with one generic
                // message.
                context.saveButton.setEnabled(true);
            context.progressDialog.dismiss();
                Toast.makeText(context, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });

        rQueue.add(regRequest);


}


// Stores the clinic details in the preferences and creates the default clinic and user records.
private static void saveLocally(ClinicDetailActivity context) {


    // The same device key is written again a few lines below; both writes store the same value.
    context.userPrefs.setKey_IMEI(PrefKeys.firstKey);


    // Both preference stores receive the same four values so readers of either one see the
    // registered clinic.
    context.userPrefs.setKEY_CLINICNAME(context.clinicName);

    context.userPrefs.setKEY_SPECIALIST(context.speciality);
    context.userPrefs.setKey_IMEI(PrefKeys.firstKey);
    context.userPrefs.setKEY_ADDRESS(context.address);
    context.userPrefs.setKey_MOb(context.phone);

    context.clinicPrefs.setClinicName(context.clinicName);
    context.clinicPrefs.setClinicType(context.speciality);
    context.clinicPrefs.setCliniPhone(context.phone);
    context.clinicPrefs.setClinicAddress(context.address);

    // The clinic with id "0" is created only once; a later registration on the same install leaves
    // an existing record unchanged.
    if ( context.localDatabase.getClinicsById("0")== null ) {

        Clinic clinic = new Clinic();
        clinic.setClinic_id("0");
        clinic.setUser_id("0");
        clinic.setName(context.clinicName);
        // Speciality for the record is read back from AppPreferences through getSpeciality rather
        // than taken from the snapshot field.
        clinic.setSpeciality(context.clinicPrefs.getSpeciality());
        clinic.setPhone(context.phone);
        clinic.setAddress(context.address);

        // Realm writes must run inside a transaction; copyToRealmOrUpdate inserts or replaces by
        // primary key.
        context.localDatabase.realm.beginTransaction();
        context.localDatabase.realm.copyToRealmOrUpdate(clinic);
        context.localDatabase.realm.commitTransaction();
    }

    // Like the clinic, the placeholder user with id "0" is added only when missing, using the
    // stored user name and the fixed last name "User".
    if(context.localDatabase.getUserById("0")==null){

        User user = new User();
        user.setFirst_name(context.userPrefs.getKEY_UNAME());
        user.setLast_name("User");
        user.setUser_id("0");

        context.localDatabase.realm.beginTransaction();
        context.localDatabase.realm.copyToRealmOrUpdate(user);
        context.localDatabase.realm.commitTransaction();
    }

}

}
