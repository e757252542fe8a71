/*
 * Runs a clinic-registration screen: it validates the name, address and phone fields, builds a
 * Clinic from the form and the current session, and sends it through a DynamoDbTask of type
 * REGISTER_CLINIC. The answer arrives in onDeynamoDBResult, which dispatches on task type. A
 * successful registration is saved to the local database and the UserSession, and the user then
 * goes on to the main activity unless the screen was opened with the "isNewUser" extra. The same
 * callback also stores template categories and then templates in Realm, with the category request
 * chaining the template request. The DatabaseHelper is shared by these paths, closed in onDestroy
 * and recreated whenever a result needs it.
 */
package com.selmerex.mrpatient;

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

import shared.ui.base.BaseActivity;

import com.selmerex.mrpatient.DynamoDB.DynamoDBTaskResult;

import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.Clinic;
import app.realm.model.ClinicInvitationRealm;
import app.realm.model.Template;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.FormValidator;
import app.core.LoadingDialog;
import app.core.UserSession;
import dynamodb.task.DynamoDBError;
import dynamodb.task.DynamoDbTask;
import dynamodb.task.TaskResult;
import dynamodb.task.TaskType;

import io.realm.Realm;

import java.util.List;

public class MrDoctor_ClinicRegister extends BaseActivity implements DynamoDBTaskResult {
    /**
     * Set from the "isNewUser" intent extra, defaulting to false; when true, a successful
     * registration saves its data but leaves this screen open instead of moving to the main
     * activity.
     */
    public TextView txtTermsCondition, txtBasicTitle, txtPrivate;
    public Clinic clinic;
    public AutoCompleteTextView actSpeciality;
    public FontLoader fontHelper;
    public DatabaseHelper database = null;
    public LoadingDialog progressDialog = null;
    public UserSession prfs;
    public ClinicInvitationRealm pendingTask = null;
    public boolean fromPref;

    private EditText clinicNameEditext, addressEditext, phoneNoEditext, otherEditext;
    private Button clinicRegisterButton;
    /**
     * The && chain stops at the first invalid field, so only one problem is reported per tap;
     * speciality and the "other" field are never checked here.
     */
    private boolean validateInputs() {
        FormValidator v = new FormValidator(this);
        return
                v.validateStringPresence(clinicNameEditext) &&
                        v.validateStringPresence(addressEditext)&&
                        v.validatePhoneNumberLength(phoneNoEditext);
    }

    /**
     * Must run after setContentView, since every view is looked up by id in the inflated layout;
     * it ends by wiring the register button.
     */
    private void initViews() {

        fromPref = getIntent().getBooleanExtra("isNewUser",false);
        this.fontHelper = new FontLoader(this);
        database = new DatabaseHelper();
        prfs = new UserSession();

        txtBasicTitle = (TextView)findViewById(R.id.txt_basicinfo);
        txtPrivate = (TextView)findViewById(R.id.txt_privateinfo);
        txtTermsCondition = (TextView)findViewById(R.id.txttermscondition);

        clinicNameEditext = (EditText)findViewById(R.id.edt_clinic_name);
        addressEditext = (EditText)findViewById(R.id.edt_adddress);
        phoneNoEditext = (EditText)findViewById(R.id.edt_phone);
        otherEditext = (EditText)findViewById(R.id.edt_other);
        clinicRegisterButton = (Button) findViewById(R.id.btn_register);
        actSpeciality = (AutoCompleteTextView) findViewById(R.id.actSpeciality);

        clinicRegisterButton.setTypeface(fontHelper.getFont_Regular());
        txtBasicTitle.setTypeface(fontHelper.getFont_Regular());
        clinicNameEditext.setTypeface(fontHelper.getFont_Regular());
        addressEditext.setTypeface(fontHelper.getFont_Regular());
        phoneNoEditext.setTypeface(fontHelper.getFont_Regular());
        txtPrivate.setTypeface(fontHelper.getFont_Regular());
        actSpeciality.setTypeface(fontHelper.getFont_Regular());

        //speciality auto suggest text
        ArrayAdapter<String> sepecailtyAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, getResources().getStringArray(R.array.dr_speciality));

        // With a threshold of 1, suggestions from the dr_speciality array appear after one typed
        // character.
        actSpeciality.setThreshold(1);//will start working from first character
        actSpeciality.setAdapter(sepecailtyAdapter);//setting the adapter data into the AutoCompleteTextView

        //Terms and Conditions (privacy policy link in textview)
        SpannableStringBuilder ssbPolicy = new SpannableStringBuilder("By registering, you agree to our ");
        ssbPolicy.append("Terms & Conditions");
        ClickableSpan termsClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/privacy"));
                startActivity(browserIntent);
            }

        };
        // each link span covers the text appended just before it
        ssbPolicy.setSpan(termsClickSpan, ssbPolicy.length() - 18, ssbPolicy.length(), 0);
        ssbPolicy.append(" and");
        ssbPolicy.append(" Privacy Policy.");
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/privacy"));
                startActivity(browserIntent);
            }

        };

        // After " and" (length 55) and " Privacy Policy." (length 71), length - 15 = 56 leaves out
        // the leading space, so the span covers exactly "Privacy Policy.".
        ssbPolicy.setSpan(privacyClickSpan, ssbPolicy.length() - 15, ssbPolicy.length(), 0);

        // Black text runs from index 32, the space just before "Terms", to the end, so both links
        // and the words between them are black.
        ssbPolicy.setSpan(new ForegroundColorSpan(Color.BLACK), 32, ssbPolicy.length(), 0);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not react to
        // taps.
        txtTermsCondition.setMovementMethod(LinkMovementMethod.getInstance());
        txtTermsCondition.setText(ssbPolicy, TextView.BufferType.SPANNABLE);


        setupListeners();
    }


    private void setupListeners() {
        clinicRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the form is validated first, then connectivity is checked, and
                // only then is the progress dialog shown, so an offline alert never leaves a
                // spinner open.
                if (isInputValid(MrDoctor_ClinicRegister.this)) {

                    database.getUserById(prfs.getUserId());
                    if (!AppUtils.isConnected(MrDoctor_ClinicRegister.this)) {
                        AppUtils.alertOffline(MrDoctor_ClinicRegister.this);
                        return;
                    }
                    showProgress();
                    clinic = new Clinic();
                    // The clinic id comes from AppUtils.getClinicId() and is later copied into the
                    // session once the remote write succeeds.
                    clinic.setClinic_id(AppUtils.getClinicId());
                    clinic.setName(getClinicNameField(MrDoctor_ClinicRegister.this).getText().toString());
                    clinic.setAddress(getAddressField(MrDoctor_ClinicRegister.this).getText().toString());
                    clinic.setPhone(getPhoneField(MrDoctor_ClinicRegister.this).getText().toString());
                    clinic.setUser_id(prfs.getUserId());
                    clinic.setSpeciality(actSpeciality.getText().toString());
                    clinic.setCreated_date(DateUtils.getUTCdatetimeAsDate());
                    // The "other" value is stored only when it is non-blank after trimming; the
                    // value that is stored is the untrimmed text.
                    if (getOtherField(MrDoctor_ClinicRegister.this).getText() != null &&
                            getOtherField(MrDoctor_ClinicRegister.this).getText().toString().trim().length() != 0)
                        clinic.setOther(getOtherField(MrDoctor_ClinicRegister.this).getText().toString());
                    DynamoDbTask dynamoDbTask = new DynamoDbTask(MrDoctor_ClinicRegister.this, clinic);
                    // The result comes back asynchronously through onDeynamoDBResult, which hides
                    // the progress dialog and reads the clinic field set above.
                    dynamoDbTask.execute(TaskType.REGISTER_CLINIC);
                }
            }
        });
    }

    public void getTemplateCategory() {

        // When offline the category request is skipped and no template request follows, because
        // getTemplateList is only called from the category result.
        if (AppUtils.isConnected(MrDoctor_ClinicRegister.this)) {
            DynamoDbTask dynamoDbTask = new DynamoDbTask(this, "");
            dynamoDbTask.execute(TaskType.GET_TEMPLATE_CATEGORIES);
        }
    }

    public void getTemplateList() {
        DynamoDbTask dynamoDbTask = new DynamoDbTask(this, "0");
        dynamoDbTask.execute(TaskType.GET_TEMPLATES);
    }

    /**
     * The dialog is created once and shown again after hideProgress; a call while it shows does not
     * stack dialogs.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing if no dialog was ever created or the dialog is already hidden, so every result
     * path can call it without checking.
     */
    public void hideProgress() {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Static wrappers that reach the private validation and EditText fields of the given instance;
     * the click listener calls them with the outer activity.
     */
    public static boolean isInputValid(MrDoctor_ClinicRegister mrDoctor_clinicRegister) {
        return mrDoctor_clinicRegister.validateInputs();
    }

    public static EditText getClinicNameField(MrDoctor_ClinicRegister mrDoctor_clinicRegister) {
        return mrDoctor_clinicRegister.clinicNameEditext;
    }

    public static EditText getAddressField(MrDoctor_ClinicRegister mrDoctor_clinicRegister) {
        return mrDoctor_clinicRegister.addressEditext;
    }

    public static EditText getPhoneField(MrDoctor_ClinicRegister mrDoctor_clinicRegister) {
        return mrDoctor_clinicRegister.phoneNoEditext;
    }

    public static EditText getOtherField(MrDoctor_ClinicRegister mrDoctor_clinicRegister) {
        return mrDoctor_clinicRegister.otherEditext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait_only boolean resource chooses the orientation: portrait when true,
        // landscape otherwise.
        boolean portrait_only = getResources().getBoolean(R.bool.portrait_only);
        setRequestedOrientation(portrait_only ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_clinic_register);

        initViews();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Nulling the field after closing is what the result callback relies on when it recreates
        // the helper for a late result.
        if (database != null){
            database.close();
            database = null;
        }
    }

    /**
     * Both answers open the main activity with FLAG_ACTIVITY_CLEAR_TOP and finish this screen;
     * only "Yes" first imports guest data into the clinic id held in the session.
     */
    public void importDataAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
        alertDialogBuilder.setMessage(getResources().getString(R.string.import_data_alert));
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                database.importGuestData(prfs.getClinicId());
                startActivity(new Intent(MrDoctor_ClinicRegister.this, MrDoctor_MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                MrDoctor_ClinicRegister.this.finish();
            }
        }).create();

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(MrDoctor_ClinicRegister.this, MrDoctor_MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                MrDoctor_ClinicRegister.this.finish();
            }
        }).create();
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onDeynamoDBResult(TaskResult taskResult, DynamoDBError dynamoDBError) {
        // The dialog is hidden before any branch runs, so it is cleared on failure as well as on
        // success.
        hideProgress();
        // Every branch requires the table status to be "ACTIVE" (compared ignoring case); with any
        // other status no branch runs and nothing is shown to the user.
        if (taskResult.getTableStatus().equalsIgnoreCase("ACTIVE") && taskResult.getTaskType() == TaskType.REGISTER_CLINIC) {

            if (dynamoDBError.isStatus()) {
                // The helper can be null here if onDestroy ran before the async result arrived.
                if (database == null)
                    database = new DatabaseHelper();
                database.RegisterClinic(clinic);
                // The session fields are written only after the local insert, and
                // setIsUserLoggedIn(true) comes last so that the logged-in state follows the saved
                // clinic data.
                prfs.setClinicId(clinic.getClinic_id());
                prfs.setClinicAddress(clinic.getAddress());
                prfs.setSpeciality(clinic.getSpeciality());
                prfs.setClinicName(clinic.getName());
                prfs.setCliniPhone(clinic.getPhone());
                prfs.setIsUserLoggedIn(true);

                if(fromPref) return;
                startActivity(new Intent(MrDoctor_ClinicRegister.this, MrDoctor_MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                MrDoctor_ClinicRegister.this.finish();
            } else
                AppUtils.alert(this, getResources().getString(R.string.app_name), "Clinic registration failed. Please try again.");

        } else if (taskResult.getTableStatus().equalsIgnoreCase("ACTIVE") && taskResult.getTaskType() == TaskType.GET_TEMPLATE_CATEGORIES) {

            // The categories are written in a single transaction, and only after that does the
            // template request start; a null list ends the chain.
            if (dynamoDBError.getTemplateCategoriesList() != null) {
                if (database == null)
                    database = new DatabaseHelper();
                database.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm bgRealm) {
                        bgRealm.copyToRealmOrUpdate(dynamoDBError.getTemplateCategoriesList());
                    }
                });

                getTemplateList();

            }
        } else if (taskResult.getTableStatus().equalsIgnoreCase("ACTIVE") && taskResult.getTaskType() == TaskType.GET_TEMPLATES) {

            final List<Template> templates = dynamoDBError.getTemplatesList();
            // Each template is written in its own transaction, so a failure partway through keeps
            // the templates already stored; an empty or null list writes nothing.
            if (templates != null && templates.size() > 0) {
                prfs = new UserSession();
                if (database == null)
                    database = new DatabaseHelper();

                for (int i = 0; i < templates.size(); i++) {
                    final int index = i;
                    database.realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm bgRealm) {
                            Template cloneTemplate = database.realm.copyToRealmOrUpdate(templates.get(index));
                        }
                    });
                }
            }

        }
    }
}
