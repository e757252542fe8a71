/*
 * Runs the clinic-details step of a doctor's registration. A save click copies the form into
 * fields and checks them in order: name, clinic type, a ten-digit phone and a non-empty address.
 * Only the first failure is shown. Once all pass, sendRegistration posts one JSON object with
 * Volley, made from the doctor data already in DoctorPrefs plus the form. On the success message,
 * saveLocalData writes the details to DoctorPrefs, UserSession and Realm records with id "0", then
 * Login is opened. The progress dialog and the disabled button cover the time the request is
 * pending.
 */
package com.selmerex.mrpatient;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import shared.ui.base.BaseActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.prefs2.DoctorPrefs;
import app.prefs2.PrefsHolder;
import app.realm.migration.DatabaseHelper;
import app.realm.model.Clinic;
import app.model3.UserRecord;
import app.core.ServerConfig;
import app.core.UserSession;
import app.util4.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MrDoctor_ClinicDetail extends BaseActivity {

/**
 * The clinic type field supplies both the "clinicType" sent and the speciality stored locally.
 */
public EditText edt_Cname, edt_speciality, edt_mnumber, edt_address, actclinictype;
/**
 * Values taken at the moment save was clicked; saveLocalData writes these and not the fields'
 * current text.
 */
public String clinicName, speciality, phone, address;
    public Button edt_save;

    public ProgressDialog pd;

    public DoctorPrefs userPrefs;
    public DatabaseHelper clinicRepo;
    public UserSession clinicPrefs;
    private RequestQueue requestQueue;

    /**
     * Static entry point that only delegates to the private instance method.
     */
    public static void triggerSendRegistration(MrDoctor_ClinicDetail activity) {activity.sendRegistration(); }
    private void sendRegistration(){

// The dialog and the disabled button keep a second submit from starting while one is pending.
pd.show();
        edt_save.setEnabled(false);

        JSONObject postData = new JSONObject();
        // One queue serves every submit of this screen; it is stopped when the screen is destroyed.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        try {
            // Account fields come from DoctorPrefs, saved earlier in the flow; only the clinic
            // fields come from this form.
            postData.put("id",0);
            postData.put("userName",userPrefs.getKEY_UNAME());
            postData.put("email",userPrefs.getKEY_EMAIL());
            postData.put("speciality",userPrefs.getKEY_SPECIALIST1());
            postData.put("password",userPrefs.getKey_Pass());
            postData.put("imei",PrefsHolder.firstValue);
            // These read the editors again rather than the snapshot fields; since the send follows
            // the click directly, they hold the same text.
            postData.put("clinicName",edt_Cname.getText().toString());
            postData.put("clinicType",actclinictype.getText().toString());
            postData.put("phone",edt_mnumber.getText().toString());
            postData.put("address",edt_address.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Volley delivers both callbacks on the main thread, so they may touch the views directly.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ServerConfig.apiUrl("Post"), postData, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                edt_save.setEnabled(true);
                pd.dismiss();
                try {
                    // A reply without "message" throws a JSONException and shows the failure
                    // toast. The text is compared ignoring case against the exact string in the
                    // code.
                    String success = obj.getString("message");
                    if(success.equalsIgnoreCase("Registration Successfully ")) {
                        triggerSaveLocalData(MrDoctor_ClinicDetail.this);
                        Toast.makeText(MrDoctor_ClinicDetail
                                .this, "Registration Successfully", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(MrDoctor_ClinicDetail.this, Login.class);
                        startActivity(intent);
                        finish();
                    }else {
                        // Any other message just closes the dialog and re-enables the button, with
                        // no toast.
                        if(success.equalsIgnoreCase("Your Device is Already Registered")) {
                            edt_save.setEnabled(true);
                            Toast.makeText(MrDoctor_ClinicDetail.this, "Your Device is Already Registered", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MrDoctor_ClinicDetail.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                edt_save.setEnabled(true);
                pd.dismiss();
                Toast.makeText(MrDoctor_ClinicDetail.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        // If building the JSON threw, the request is still sent with the fields filled so far.
        requestQueue.add(jsObjRequest);
    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatchers before the activity is torn down.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    public static void triggerSaveLocalData(MrDoctor_ClinicDetail activity) {activity.saveLocalData(); }
    /**
     * Stores the snapshot values in DoctorPrefs and UserSession. It then creates a Clinic and a
     * UserRecord, both with id "0", each in its own Realm transaction. Either record that already
     * exists is left as it is, so a second registration does not overwrite the first clinic.
     */
    private void saveLocalData(){
        /**update new user data***/
        userPrefs.setKey_IMEI(PrefsHolder.firstValue);
        userPrefs.setKEY_CLINICNAME(clinicName);
        userPrefs.setKEY_SPECIALIST(speciality);
        userPrefs.setKey_IMEI(PrefsHolder.firstValue);
        userPrefs.setKEY_ADDRESS(address);
        userPrefs.setKey_MOb(phone);

        clinicPrefs.setClinicName(clinicName);
        clinicPrefs.setClinicType(speciality);
        clinicPrefs.setCliniPhone(phone);
        clinicPrefs.setClinicAddress(address);

        Clinic clinic = null;
        if(clinicRepo.getClinicsById("0") == null){
            clinic = new Clinic();
            clinic.setClinic_id("0");
            clinic.setUser_id("0");
            clinic.setName(clinicName);
            // The clinic's speciality is read back from UserSession rather than from the local
            // speciality field.
            clinic.setSpeciality(clinicPrefs.getSpeciality());
            clinic.setPhone(phone);
            clinic.setAddress(address);

            clinicRepo.realm.beginTransaction();
            clinicRepo.realm.copyToRealmOrUpdate(clinic);
            clinicRepo.realm.commitTransaction();
        }

        UserRecord dbUser = null;
        if(clinicRepo.getUserById("0") == null){
            dbUser = new UserRecord();
            dbUser.setUser_id("0");
            dbUser.setFirst_name(userPrefs.getKEY_UNAME());
            // The stored user gets the doctor's user name as first name and a fixed last name.
            dbUser.setLast_name("User");

            clinicRepo.realm.beginTransaction();
            clinicRepo.realm.copyToRealmOrUpdate(dbUser);
            clinicRepo.realm.commitTransaction();
        }
    }

    public boolean ValidClinicName(String clinicName){
        // Letters and whitespace from the start. The pattern has no end anchor, so whether
        // trailing characters fail depends on CommonUtils.matches.
        return CommonUtils.matches("^[a-zA-Z\\s]+", clinicName);
    }

        public boolean ValidSpec(String spec ){
        return  CommonUtils.matches("^[a-zA-Z\\s]+", spec);
        }
   public boolean ValidMob(String mobpattern ){
       // Anchored at both ends, so only exactly ten digits pass: 9876543210 passes, while 98765
       // 43210 and 987654321 fail.
       return  CommonUtils.matches("^[0-9]{10}$", mobpattern);
   }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Devices without the portrait-only flag are locked to landscape
        setRequestedOrientation(getResources().getBoolean(R.bool.portrait_only)
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_clinic_detail);
        // A single dialog is created here and reused for every submit.
        pd = new ProgressDialog(this);
        pd.setTitle("Please wait..");

        // Prefs and the repository exist before the button is wired, so a submit always finds
        // them.
        userPrefs = new DoctorPrefs(this);
        clinicPrefs = new UserSession();
        clinicRepo = new DatabaseHelper();

        edt_Cname = findViewById(R.id.edt_clinicname);
        edt_speciality = findViewById(R.id.edt_speciality);
        edt_mnumber = findViewById(R.id.edt_phonenumber);
        edt_address = findViewById(R.id.edt_address);
        actclinictype=findViewById(R.id.actclinictype);

        edt_save = findViewById(R.id.btn_save);
        edt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speciality is taken from the clinic type field.
                clinicName=edt_Cname.getText().toString();
                speciality=actclinictype.getText().toString();
                phone=edt_mnumber.getText().toString();
                address=edt_address.getText().toString();

                // The checks run in order and stop at the first failure, so only one message is
                // shown per click.
                if (!ValidClinicName(clinicName) )
                    Toast.makeText(MrDoctor_ClinicDetail.this, "Enter valid clinic name", Toast.LENGTH_SHORT).show();
                else if(!ValidSpec(speciality))
                    Toast.makeText(MrDoctor_ClinicDetail.this, "Enter valid specialist", Toast.LENGTH_SHORT).show();
                else if(!ValidMob(phone))
                    Toast.makeText(MrDoctor_ClinicDetail.this, "Enter Valid mobile number", Toast.LENGTH_SHORT).show();
                else if(address.isEmpty())
                    Toast.makeText(MrDoctor_ClinicDetail.this, "Enter Address", Toast.LENGTH_SHORT).show();
                else {
                    triggerSendRegistration(MrDoctor_ClinicDetail.this);
                }
            }
        });

    }
}
