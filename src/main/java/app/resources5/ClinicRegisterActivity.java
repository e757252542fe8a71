/*
 * Registers a clinic for the signed-in user through a background DynamoDB task and then sends the
 * user into the main screen. initViews wires the form and the terms text, and the register button
 * validates, builds a Clinic and starts the task. The result returns through onDeynamoDBResult,
 * which branches on the task type. A successful registration is saved to the local database and to
 * AppPreferences, then either asks about importing guest data (new users) or opens MainActivity. A
 * second chain fetches template categories, then templates, stores both in Realm and ends at the
 * same import prompt. The database helper is shared by all of these and closed in onDestroy.
 */
package app.resources5;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selmerex.mrpatient.R;
import com.galravik.mrpatient.DynamoDB.DynamoDBTaskResult;

import app.clinic.model.Clinic;
import app.clinic.model.Invitation;
import app.clinic.model.Template;
import app.dynamo.task.DynamoDBManagerTask;
import app.dynamo.task.DynamoDBTaskType;
import app.dynamo.task.TaskResponse;
import app.dynamo.task.TaskResultData;
import e.n.a.font.FontSet;
import app.realm.migration2.DatabaseHelper;
import app.res.BaseActivity;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.FormValidator;
import app.util2.LoadingDialog;

import io.realm.Realm;

import java.util.List;

public class ClinicRegisterActivity extends BaseActivity implements DynamoDBTaskResult {

    private EditText  clinicNameField , addressField, phoneField ,otherField;
    public TextView phoneLabel;
     public AutoCompleteTextView specialityInput;
    private Button  registerButton;
    /**
     * Set from the launching intent; decides whether a successful registration shows the guest
     * data import prompt or goes straight to MainActivity.
     */
    public boolean isNewUser = false;

    /**
     * Kept as a field because the result callback saves this same object after the background task
     * finishes.
     */
    public Clinic clinic;
    public FontSet appFonts;
    public AppPreferences clinicPrefs;
    public DatabaseHelper localDatabase=null;
    public Invitation invitation = null;
    public LoadingDialog loadingDialog = null;

    public TextView altPhoneLabel ,termsLabel;
    
    
    
    
    
private void initViews() {
        
        // Defaults to false when the extra is absent, so such launches skip the import prompt.
        isNewUser = getIntent().getBooleanExtra("isNewUser", false);
        appFonts =  new FontSet(this);
    localDatabase = new DatabaseHelper();
    clinicPrefs =  new AppPreferences();
        
        altPhoneLabel = (TextView)findViewById(R.id.txt_alt_phone);
        phoneLabel = (TextView)findViewById(R.id.txt_phone);
    termsLabel = (TextView) findViewById(R.id.txt_yellow);
        clinicNameField = (EditText)findViewById(R.id.edt_clinic_name);
        addressField = (EditText)findViewById(R.id.edt_adddress);
        phoneField = (EditText)findViewById(R.id.edt_phone);
        otherField = (EditText)findViewById(R.id.edt_other);
        registerButton = (Button)findViewById(R.id.btn_register);
        specialityInput = (AutoCompleteTextView)findViewById(R.id.actSpeciality);
    

        
         registerButton.setTypeface(appFonts.getFont_Regular());
        altPhoneLabel.setTypeface(appFonts.getFont_Regular());
        clinicNameField.setTypeface(appFonts.getFont_Regular());
        addressField.setTypeface(appFonts.getFont_Regular());
        phoneField.setTypeface(appFonts.getFont_Regular());
        phoneLabel.setTypeface(appFonts.getFont_Regular());
        specialityInput.setTypeface(appFonts.getFont_Regular());
    
    ArrayAdapter adapter = new ArrayAdapter<String>(this,
            android.R.layout.select_dialog_item,
            getResources().getStringArray(R.array.dr_speciality));
    
    // Suggestions from the speciality array appear after one typed character.
    specialityInput.setThreshold(1);
    specialityInput.setAdapter(adapter);
    
    // The prefix is 33 characters long, so the terms link below spans positions 33 to 51 after
    // "Terms & Conditions" is appended.
    SpannableStringBuilder sb = new SpannableStringBuilder("By registering, you agree to our ");

    String termsLinkText = "Terms & Conditions";
    sb.append(termsLinkText);
    sb.setSpan(new ClickableSpan() {
        @Override
        public void onClick(View view) {

            String url = "https://policies.example/PrivacyPolicy.html";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            // Both spans open the same page through an ACTION_VIEW intent handled by whatever app
            // can show it.
            startActivity(i);
        }

    }, sb.length() - termsLinkText.length() , sb.length(), 0);

    sb.append(" and");

    String privacyLinkText = " Privacy Policy.";
    sb.append(privacyLinkText);
    sb.setSpan(new ClickableSpan() {
        @Override
        public void onClick(View view) {

            String url = "https://policies.example/PrivacyPolicy.html";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }

    }, sb.length() - privacyLinkText.trim().length() , sb.length(), 0);

    // Position 32 is the space before "Terms", so the black colour covers both links and the
    // joining words but not the prefix.
    sb.setSpan(new ForegroundColorSpan(Color.BLACK), 32, sb.length(), 0);
        
    // Without LinkMovementMethod the ClickableSpans would draw but ignore taps.
    termsLabel.setMovementMethod(LinkMovementMethod.getInstance());
    termsLabel.setText(sb, TextView.BufferType.SPANNABLE);
        
    setupRegisterButton();



}

// Stops at the first invalid field.
private boolean validateForm(){
    
    FormValidator formValidator = new FormValidator(this);
    // Checks run in order name, address, phone and short-circuit, so only the first invalid field
    // is reported; the "other" field is optional and not checked.
    return formValidator.validateStringPresence(clinicNameField)
            && formValidator.validateStringPresence(addressField)
            && formValidator.validatePhoneNumberLength(phoneField);
    
}

    private void setupRegisterButton(){
    registerButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            boolean validForm = validateForm();

            if(validForm){
                
                localDatabase.getUserById(clinicPrefs.getUserId());
                
                // With no connection nothing is built or sent; only the offline alert is shown.
                if(AppUtils.isConnected(ClinicRegisterActivity.this)){
                    showProgress();
                
                    clinic = new Clinic();
                    // The id comes from AppUtils and the owner from the stored user id, so the
                    // record links to the signed-in user.
                    clinic.setClinic_id(AppUtils.getClinicId());
                    clinic.setName(clinicNameField.getText().toString());
                    clinic.setAddress(addressField.getText().toString());
                    clinic.setPhone(phoneField.getText().toString());
                    clinic.setUser_id(clinicPrefs.getUserId());
                    clinic.setSpeciality(specialityInput.getText().toString());
                    // The creation time is taken in UTC at the moment of the tap.
                    clinic.setCreated_date(DateUtils.getUTCdatetimeAsDate());
                    // The "other" value is set only when it has non-blank text, leaving the field
                    // unset otherwise.
                    if(otherField.getText() != null && otherField.getText().toString().trim().length() > 0){
                    
                        clinic.setOther(otherField.getText().toString());
                    }
                    // The task reports back through onDeynamoDBResult on this activity, which
                    // hides the progress shown above.
                    new DynamoDBManagerTask(ClinicRegisterActivity.this, clinic).execute(DynamoDBTaskType.REGISTER_CLINIC);
                } else {
                    AppUtils.alertOffline(ClinicRegisterActivity.this);
                    
                }
            }

        }
    });


}
    
public void showProgress() {
    // A dialog is created only on the first call and shown again after it has been dismissed.
    if (loadingDialog == null) {

        loadingDialog = new LoadingDialog(this);
    }
    if (!loadingDialog.isShowing()) {
        loadingDialog.show();
    }
}

    public void hideProgress() {
    
    // Safe to call when showProgress never ran, because the dialog may still be null.
    if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
    }
}


public void importDataAlert() {
    
    // Use the Builder class for convenient dialog construction
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    
    builder.setTitle(this.getResources().getString(R.string.app_name));
    builder.setMessage(getResources().getString(R.string.import_data_alert));

    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
    {

        public void onClick(DialogInterface dialog, int id)
        {
            
            // Imports under the clinic id that the registration branch stored in AppPreferences
            // just before this prompt, so the stored id must be set first.
            localDatabase.importGuestData(clinicPrefs.getClinicId());
            
            // CLEAR_TOP removes any copy of MainActivity's upper stack, and finish drops this
            // screen so Back does not return to registration.
            Intent intent = new Intent(ClinicRegisterActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }
    }).create();

    builder.setNegativeButton("No", new DialogInterface.OnClickListener()
    {

        public void onClick(DialogInterface dialog, int id)
        {
            // Declining skips the import but still leaves registration the same way.
            Intent intent = new Intent(ClinicRegisterActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }).create();

    // Create the AlertDialog object and show it
    AlertDialog dialog = builder.create();
    // Both buttons end the activity, so the user cannot stay on this screen after answering.
    dialog.show();

}

    /**
     * Each branch only acts when the table status is ACTIVE; any other status just hides
     * progress, and a failed registration also shows an error.
     */
    @Override
    public void onDeynamoDBResult(TaskResponse taskResponse, TaskResultData taskResultData) {
        
        // Progress is hidden first for every result, including types and statuses no branch
        // handles.
        hideProgress();
        
        if(taskResponse.getTableStatus().equalsIgnoreCase("ACTIVE") && taskResponse.getTaskType() == DynamoDBTaskType.REGISTER_CLINIC){
            
            if(taskResultData.isStatus()){
                
                // onDestroy nulls the helper, so a result arriving afterwards opens a new one
                // instead of using a closed instance.
                if (localDatabase == null)
                    localDatabase = new DatabaseHelper();
                // The clinic is written locally only after the remote write reported success.
                localDatabase.RegisterClinic(clinic);
                
                // The clinic id must be stored before importDataAlert, whose Yes button reads it
                // back.
                clinicPrefs.setClinicId(clinic.getClinic_id());
                clinicPrefs.setClinicAddress(clinic.getAddress());
                clinicPrefs.setSpeciality(clinic.getSpeciality());
                clinicPrefs.setClinicName(clinic.getName());
                clinicPrefs.setCliniPhone(clinic.getPhone());
                // The logged-in flag is set before leaving, so later screens treat the user as
                // signed in.
                clinicPrefs.setIsUserLoggedIn(true);
                
                
                if (isNewUser) {

                    importDataAlert();

                } else {
                    
                    
                    Intent intent = new Intent(ClinicRegisterActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            } else
                AppUtils.alert(this, getResources().getString(R.string.app_name), "Clinic registration failed. Please try again.");
            
            
        } else if(taskResponse.getTableStatus().equalsIgnoreCase("ACTIVE") && taskResponse.getTaskType() == DynamoDBTaskType.GET_TEMPLATE_CATEGORIES){

            if(taskResultData.getTemplateCategoriesList() != null){


                if(localDatabase == null){
                    localDatabase = new DatabaseHelper();
                }

                // The whole category list is stored in one transaction, then the chain continues
                // with the template request.
                localDatabase.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(taskResultData.getTemplateCategoriesList());
                    }
                });

                getTemplateList();
            } else {
                // With no categories the template request is skipped and the flow goes straight to
                // the import prompt.
                importDataAlert();
            }
            
            
        }  else if(taskResponse.getTableStatus().equalsIgnoreCase("ACTIVE") && taskResponse.getTaskType() == DynamoDBTaskType.GET_TEMPLATES){


            final List<Template> templates = taskResultData.getTemplatesList();

            if (templates != null && templates.size() > 0) {
                // A fresh preferences object replaces the field here; it is not used further in
                // this branch.
                clinicPrefs = new AppPreferences();

                if(localDatabase == null) {
                    localDatabase = new DatabaseHelper();
                }

                    // Each template gets its own transaction, so a failure part way leaves the
                    // earlier ones stored; index is copied to a final local for the inner class.
                    for (int i = 0; i < templates.size(); i++) {

                        final int index = i;
                        localDatabase.realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                localDatabase.realm.copyToRealmOrUpdate(templates.get(index));
                            }
                        });

                }

            }

            // Runs whether or not templates arrived, so this chain always ends at the import
            // prompt.
            importDataAlert();


        }

    }

    public void getTemplateCategory() {

        if(AppUtils.isConnected(this)) {
            // An empty string is passed as the task argument; the answer continues in the category
            // branch of onDeynamoDBResult.
            new DynamoDBManagerTask(ClinicRegisterActivity.this, "").execute(DynamoDBTaskType.GET_TEMPLATE_CATEGORIES);
        } else {
            // Offline, the fetch chain is skipped and the import prompt is shown at once.
            importDataAlert();
        }

    }

    public void getTemplateList() {

        // Requests the templates with the argument "0"; the reply is handled by the template
        // branch.
        new DynamoDBManagerTask(ClinicRegisterActivity.this, "0").execute(DynamoDBTaskType.GET_TEMPLATES);

    }

    @Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setRequestedOrientation(getResources().getBoolean(R.bool.portrait_only)?
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
setContentView(R.layout.activity_clinic_register);
        
        // Views must exist before initViews looks them up, so this follows setContentView.
        initViews();
}

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The field is nulled after closing so result callbacks that come later recreate the
        // helper through their null checks.
        if (localDatabase != null) {
            localDatabase.close();
            localDatabase = null;
        }

    }
}
