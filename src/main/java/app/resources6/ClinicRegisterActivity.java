/*
 * Registers a clinic remotely and then locally. A validated form becomes a Clinic that
 * DynamoDbAsyncTask runs as REGISTER_CLINIC, and onDeynamoDBResult handles each result by its task
 * type when the outcome's table status is "ACTIVE". A successful registration writes the clinic to
 * PatientDatabase and AppPreferences and marks the user logged in. For a new user the same
 * callback starts a chain that fetches categories and then templates, saving each result to Realm
 * before the next request, while a dialog offers to import guest data. Other users go straight to
 * MainActivity.
 */
package app.resources6;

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
import com.evlevik.mrpatient.DynamoDB.DynamoDBTaskResult;

import app.data.dynamo2.DynamoDbAsyncTask;
import app.data.dynamo2.TaskData;
import app.data.dynamo2.TaskOutcome;
import app.data.dynamo2.TaskType;
import app.data.model.Clinic;
import app.data.model.InvitationItem;
import app.data.model.Template;
import app.fonts.FontManager;
import app.realm.migration3.PatientDatabase;
import app.res.base.BaseActivity;
import app.util3.AppPreferences;
import app.util3.DateUtils;
import app.util3.FormValidator;
import app.util3.LoadingDialog;
import app.util3.Utility;

import io.realm.Realm;

import java.util.List;

/**
 * Activity to register the local clinic with the DynamoDB.
 */
public class ClinicRegisterActivity extends BaseActivity implements DynamoDBTaskResult {

    private Button registerButton;
    public TextView altPhoneText, phoneText,termsText;
    private EditText clinicNameEdit, addressEdit, phoneEdit,otherEdit;
    /**
     * Built on a register tap and kept, so the success branch stores this same object and copies
     * its fields into preferences.
     */
    public Clinic clinic;
    public FontManager fontManager;

    /**
     * Read from the "isNewUser" intent extra with a default of false. True adds the template
     * download and the guest-data prompt after registration.
     */
    public boolean isNewUser = false;
    public AppPreferences clinicSession;
    public InvitationItem templateCategoryCache = null;
    /**
     * onDestroy sets this to null, and the result handler reopens it whenever it finds it null.
     */
    public PatientDatabase database = null;
    public LoadingDialog progressDialog = null;
    public AutoCompleteTextView specialityAutoComplete;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean portrait_only = getResources().getBoolean(R.bool.portrait_only);
        setRequestedOrientation(portrait_only ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_clinic_register);
        initViews();
    }

    private void initViews() {
        isNewUser = getIntent().getBooleanExtra("isNewUser", false);
        fontManager = new FontManager(ClinicRegisterActivity.this);
        database = new PatientDatabase();
        clinicSession = new AppPreferences();

        altPhoneText = findViewById(R.id.txt_alt_phone);
        phoneText = findViewById(R.id.txt_phone);
        termsText = findViewById(R.id.txt_yellow);
        clinicNameEdit = findViewById(R.id.edt_clinic_name);
        addressEdit = findViewById(R.id.edt_adddress);
        phoneEdit = findViewById(R.id.edt_phone);
        otherEdit = findViewById(R.id.edt_other);
        registerButton = findViewById(R.id.btn_register);
        specialityAutoComplete = findViewById(R.id.actSpeciality);

        registerButton.setTypeface(fontManager.getFont_Regular());
        altPhoneText.setTypeface(fontManager.getFont_Regular());
        clinicNameEdit.setTypeface(fontManager.getFont_Regular());
        addressEdit.setTypeface(fontManager.getFont_Regular());
        phoneEdit.setTypeface(fontManager.getFont_Regular());
        phoneText.setTypeface(fontManager.getFont_Regular());
        specialityAutoComplete.setTypeface(fontManager.getFont_Regular());

        // Speciality suggestions come from the dr_speciality string array. A threshold of 1 starts
        // filtering after the first typed character, and typed text outside the list is still
        // taken as is.
        ArrayAdapter adapter = new
                ArrayAdapter(this,android.R.layout.select_dialog_item,getResources().
            getStringArray(R.array.dr_speciality));

        specialityAutoComplete.setThreshold(1);
        specialityAutoComplete.setAdapter(adapter);


        SpannableStringBuilder sb = new SpannableStringBuilder("By registering, you agree to our ");
        String termsLinkText = "Terms & Conditions";
        sb.append(termsLinkText);
        // The clickable span covers the 18 characters just appended, "Terms & Conditions", and
        // opens the policy page in whichever app handles ACTION_VIEW.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String url = "https://policies.example/PrivacyPolicy.html";
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        }, sb.length() - termsLinkText.length(), sb.length(), 0);

        sb.append(" and");
        String privacyLinkText = " Privacy Policy.";
        sb.append(privacyLinkText);
        // The link starts after the leading space
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                String url = "https://policies.example/PrivacyPolicy.html";
                intent.setData(Uri.parse(url));
                startActivity(intent);

            }
        }, sb.length() - privacyLinkText.trim().length(), sb.length(), 0);

        // Index 32 is the space after "our" in the 33-character prefix. Black text therefore runs
        // from there to the end, covering both links and " and", while the words before it keep
        // the view's own colour.
        sb.setSpan(new ForegroundColorSpan(Color.BLACK), 32, sb.length(), 0);
        // LinkMovementMethod is what lets taps on a ClickableSpan reach its onClick. Without it
        // the links are drawn but do nothing.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setText(sb, TextView.BufferType.SPANNABLE);

        setupListeners();
    }

    private void setupListeners() {
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless the form passes, and an offline device gets an alert
                // instead of a request.
                if (isInputValid(ClinicRegisterActivity.this)) {
                    database.getUserById(clinicSession.getUserId());
                    if (Utility.isConnected(ClinicRegisterActivity.this)) {
                        showProgress();
                        clinic = new Clinic();
                        // The clinic id comes from Utility.getClinicId and the owner from the user
                        // id in AppPreferences. The created date is set as a UTC date.
                        clinic.setClinic_id(Utility.getClinicId());
                        clinic.setName(getClinicNameEdit(ClinicRegisterActivity.this).getText().toString());
                        clinic.setAddress(getAddressEdit(ClinicRegisterActivity.this).getText().toString());
                        clinic.setPhone(getPhoneEdit(ClinicRegisterActivity.this).getText().toString());

                        clinic.setUser_id(clinicSession.getUserId());
                        clinic.setSpeciality(specialityAutoComplete.getText().toString());
                        clinic.setCreated_date(DateUtils.getUTCdatetimeAsDate());
                        // The optional "other" text is stored only when it has non-whitespace
                        // content, so a blank field leaves the clinic's other value unset.
                        if (getOtherEdit(ClinicRegisterActivity.this).getText() != null &&
                                getOtherEdit(ClinicRegisterActivity.this).getText().toString().trim().length() != 0) {
                            clinic.setOther(getOtherEdit(ClinicRegisterActivity.this).getText().toString());

                        }
                        new DynamoDbAsyncTask(ClinicRegisterActivity.this, clinic).execute(TaskType.REGISTER_CLINIC);

                    } else {
                        Utility.alertOffline(ClinicRegisterActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Returns true only when the name and address are present and the phone passes the length
     * check; any other case returns false.
     */
    private boolean isInputValid(ClinicRegisterActivity clinicRegisterActivity) {
        FormValidator fv = new FormValidator(clinicRegisterActivity);
        // Stops at the first invalid field
        boolean isClinicNameValid = fv.validateStringPresence(getClinicNameEdit(clinicRegisterActivity));
        boolean isAddressValid = isClinicNameValid && fv.validateStringPresence(getAddressEdit(clinicRegisterActivity));
        boolean isPhoneValid = isAddressValid && fv.validatePhoneNumberLength(getPhoneEdit(clinicRegisterActivity));
        if (isClinicNameValid && isAddressValid && isPhoneValid)
            return true;
        else
            return false;

    }

    public static EditText getClinicNameEdit(ClinicRegisterActivity instance) {
        return instance.clinicNameEdit;
    }

    public static EditText getAddressEdit(ClinicRegisterActivity instance) {
        return instance.addressEdit;
    }

    public static EditText getPhoneEdit(ClinicRegisterActivity instance) {
        return instance.phoneEdit;
    }

    public static EditText  getOtherEdit(ClinicRegisterActivity instance) {
        return instance.otherEdit;
    }


    /**
     * Creates the dialog on first use and shows it only if it isn't already visible, so repeated
     * calls don't stack dialogs.
     */
    public void showProgress(){
        if (progressDialog==null){
            progressDialog=new LoadingDialog(this);
        }
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
    }


    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();

        }
    }

    @Override
    public void onDestroy() {
        // Closing here releases the Realm instance, and setting the field to null lets the result
        // handler detect this and reopen it.
        super.onDestroy();
        if (database != null) {
            database.close();
            database = null;
        }
    }

    @Override
    public void onDeynamoDBResult(final TaskOutcome outcome, final TaskData taskData) {
        // Hidden for every result. A status other than "ACTIVE" or an unmatched task type then
        // falls through with no further action.
        hideProgress();
        if (outcome.getTableStatus().equalsIgnoreCase("ACTIVE")
                && outcome.getTaskType() == TaskType.REGISTER_CLINIC) {
            // When the status is false only an alert is shown, and the form stays filled so the
            // user can tap register again.
            if (taskData.isStatus()) {
                if (database == null)
                    database = new PatientDatabase();
                database.RegisterClinic(clinic);
                clinicSession.setClinicId(clinic.getClinic_id());
                clinicSession.setClinicAddress(clinic.getAddress());
                clinicSession.setSpeciality(clinic.getSpeciality());
                clinicSession.setClinicName(clinic.getName());
                clinicSession.setCliniPhone(clinic.getPhone());
                clinicSession.setIsUserLoggedIn(true);
                // New users stay on this screen. The category fetch and the import dialog start
                // together, and the dialog's buttons decide when the screen is left.
                if (isNewUser) {
                    getTemplateCategory();
                    importDataAlert();
                    return ;
                }
                startActivity(new Intent(this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            } else
                Utility.alert(this, getResources().getString(R.string.app_name), "Clinic registration failed. Please try again.");
        } else if (outcome.getTableStatus().equalsIgnoreCase("ACTIVE")
                && outcome.getTaskType() == TaskType.GET_TEMPLATE_CATEGORIES) {
            // Categories are saved in one transaction before templates are requested, so the
            // template step follows only a non-null category list.
            if (taskData.getTemplateCategoriesList() != null) {
                if (database == null) {
                    database = new PatientDatabase();
                }
                database.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(taskData.getTemplateCategoriesList());
                    }
                });
                getTemplateList();
            }
        } else if (outcome.getTableStatus().equalsIgnoreCase("ACTIVE")
                && outcome.getTaskType() == TaskType.GET_TEMPLATES) {
            final List<Template> templatesList = taskData.getTemplatesList();
            if (templatesList != null && templatesList.size() > 0) {
                clinicSession = new AppPreferences();
                if (database == null) {
                    database = new PatientDatabase();
                }
                // Each template gets its own transaction. The loop index is copied into a final
                // local because the anonymous Realm.Transaction cannot capture the changing loop
                // variable.
                for (int i = 0; i < templatesList.size(); i++) {
                    final int index = i;
                    database.realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            Template template = database.realm.copyToRealmOrUpdate(templatesList.get(index));
                        }
                    });
                }

            }
        }
    }

    /**
     * Requests categories only when online. When offline the chain stops here and no templates are
     * fetched.
     */
    public void getTemplateCategory() {
        if (Utility.isConnected(ClinicRegisterActivity.this)) {
            new DynamoDbAsyncTask(ClinicRegisterActivity.this, "").execute(TaskType.GET_TEMPLATE_CATEGORIES);
        }
    }
    /**
     * Runs only after categories were stored, and it does not check connectivity again.
     */
    public void getTemplateList() {
        new DynamoDbAsyncTask(ClinicRegisterActivity.this, "0").execute(TaskType.GET_TEMPLATES);
    }

    /**
     * Both answers open MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finish this screen. "Yes"
     * first imports guest data under the clinic id just saved to AppPreferences.
     */
    public void importDataAlert() {
        AlertDialog.Builder alertbuilder = new AlertDialog.Builder(this);
        alertbuilder.setTitle(getResources().getString(R.string.app_name));
        alertbuilder.setMessage(getResources().getString(R.string.import_data_alert));
        alertbuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                database.importGuestData(clinicSession.getClinicId());

                startActivity(new Intent(ClinicRegisterActivity.this, MainActivity.class).
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        }).create();
        alertbuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(ClinicRegisterActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        }).create();
        // The dialog shown is the one created here, after both buttons were set on the builder.
        AlertDialog alert = alertbuilder.create();
        alert.show();
    }
}
