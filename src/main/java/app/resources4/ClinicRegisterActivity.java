/*
 * Registers a clinic through a DynamoDBTask and then sends the user to MainActivity, optionally
 * importing guest data first. initViews sets fonts, a speciality auto-complete and a clickable
 * terms line, then setupRegisterButton attaches the handler. That handler validates the form,
 * builds a Clinic, shows a loading dialog and starts a REGISTER_CLINIC task with this activity as
 * the callback. Every task result arrives in onDeynamoDBResult, which hides the dialog and
 * branches on table status and task type. A registration is stored in Realm and PreferenceStore,
 * template categories are stored and chained into a template fetch, and templates are stored;
 * several of these paths end in importDataAlert. The clinic field carries the submitted data from
 * the click handler to the callback, and realmHelper is closed and cleared in onDestroy.
 */
package app.resources4;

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

import app.db.migration.DatabaseHelper;
import app.clinic.data.Clinic;
import app.clinic.data.ClinicInvitation;
import app.clinic.data.Template;
import app.data.dynamo.DynamoDBResponse;
import app.data.dynamo.DynamoDBTask;
import app.data.dynamo.TaskResult;
import app.data.dynamo.TaskType;
import app.font3.FontLoader;
import app.common.AppUtils;
import app.core.ui.util.DateUtils;
import app.common.FormValidator;
import app.common.LoadingDialog;
import app.common.PreferenceStore;
import common.base.ui.BaseActivity;

import com.selmerex.mrpatient.R;
import com.zalvira.mrpatient.DynamoDB.DynamoDBTaskResult;

import io.realm.Realm;

import java.util.List;

public class ClinicRegisterActivity extends BaseActivity implements DynamoDBTaskResult {

    public FontLoader fontHelper;
    public TextView termsText, altPhoneText, phoneText;
    public AutoCompleteTextView specialityInput;
    /**
     * Rebuilt on every successful validation while online, and read again in onDeynamoDBResult to
     * store exactly what was sent.
     */
    public Clinic clinic;
    public ClinicInvitation category = null;
    /**
     * Decides whether a successful registration opens MainActivity directly (false) or asks about
     * importing guest data first (true).
     */
    public boolean isNewUser = false;
    public PreferenceStore clinicPrefs;
    private Button registerButton;
    private EditText clinicNameField, addressField, phoneField, otherField;
    /**
     * Cleared in onDestroy; the result callback re-creates it when it is null.
     */
    public DatabaseHelper realmHelper = null;
    /**
     * Created lazily by showProgress and reused for later submissions.
     */
    public LoadingDialog progressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setContentView(R.layout.activity_clinic_register);

        initViews();
    }

    private void initViews() {
        // A missing extra counts as an existing user.
        isNewUser = getIntent().getBooleanExtra("isNewUser", false);
        fontHelper = new FontLoader(this);
        realmHelper = new DatabaseHelper();
        clinicPrefs = new PreferenceStore();
        altPhoneText = (TextView) findViewById(R.id.txt_alt_phone);
        phoneText = (TextView) findViewById(R.id.txt_phone);
        termsText = (TextView) findViewById(R.id.txt_yellow);
        clinicNameField = (EditText) findViewById(R.id.edt_clinic_name);
        addressField = (EditText) findViewById(R.id.edt_adddress);
        phoneField = (EditText) findViewById(R.id.edt_phone);
        otherField = (EditText) findViewById(R.id.edt_other);
        registerButton = (Button) findViewById(R.id.btn_register);
        specialityInput = (AutoCompleteTextView) findViewById(R.id.actSpeciality);

        registerButton.setTypeface(fontHelper.getFont_Regular());
        altPhoneText.setTypeface(fontHelper.getFont_Regular());
        clinicNameField.setTypeface(fontHelper.getFont_Regular());
        addressField.setTypeface(fontHelper.getFont_Regular());
        phoneField.setTypeface(fontHelper.getFont_Regular());
        phoneText.setTypeface(fontHelper.getFont_Regular());
        specialityInput.setTypeface(fontHelper.getFont_Regular());
        // Suggestions come from the dr_speciality array, and threshold 1 shows them after the
        // first typed character. A value not in the list is still accepted and saved as typed.
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.select_dialog_item, getResources().getStringArray(R.array.dr_speciality));
        specialityInput.setThreshold(1);
        specialityInput.setAdapter(adapter);

        // The text is built so that index ranges line up: the 33-character prefix occupies 0..32,
        // "Terms & Conditions" 33..51, " and" 51..55 and " Privacy Policy." 55..71.
        SpannableStringBuilder sb = new SpannableStringBuilder("By registering, you agree to our ");
        String s = "Terms & Conditions";
        sb.append(s);
        {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/privacypolicy"));
                    startActivity(browserIntent);

                }
            };
            // Covers the last 18 characters, 33..51, which is exactly "Terms & Conditions".
            sb.setSpan(clickableSpan, sb.length() - s.length(), sb.length(), 0);
        }
        // " and" gets no span, so it is not tappable.
        s = " and";
        sb.append(s);
        {
            s = " Privacy Policy.";
            sb.append(s);
        }
        {
            // Both links open the same page.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/privacypolicy"));
                    startActivity(browserIntent);

                }
            };
            // The link covers "Privacy Policy." without the leading space
            sb.setSpan(clickableSpan, sb.length() - 15, sb.length(), 0);

        }
        ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(Color.BLACK);
        // Index 32 is the space that ends the prefix, so black covers 32..71, including both links
        // and " and"; the rest of the prefix keeps the view's own colour.
        sb.setSpan(blackForegroundColorSpan, 32, sb.length(), 0);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setText(sb, TextView.BufferType.SPANNABLE);
        setupRegisterButton();
    }


    private void setupRegisterButton() {
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is built or sent unless every field passes validateInputs.
                if (ClinicRegisterActivity.validate(ClinicRegisterActivity.this)) {

                    realmHelper.getUserById(clinicPrefs.getUserId());
                    // When offline, no Clinic is built and only the offline alert is shown.
                    if (AppUtils.isConnected(ClinicRegisterActivity.this)) {
                        showProgress();
                        clinic = new Clinic();
                        // The clinic id comes from AppUtils.getClinicId(), and the owning user id
                        // from the stored preferences.
                        clinic.setClinic_id(AppUtils.getClinicId());
                        clinic.setName(getClinicNameField(ClinicRegisterActivity.this).getText().toString());
                        clinic.setAddress(getAddressField(ClinicRegisterActivity.this).getText().toString());
                        clinic.setPhone(getPhoneField(ClinicRegisterActivity.this).getText().toString());
                        clinic.setUser_id(clinicPrefs.getUserId());
                        clinic.setSpeciality(specialityInput.getText().toString());
                        clinic.setCreated_date(DateUtils.getUTCdatetimeAsDate());
                        // Other is set only when the field has non-whitespace text; "   " leaves
                        // it unset.
                        if (getOtherField(ClinicRegisterActivity.this).getText() != null && getOtherField
                                (ClinicRegisterActivity.this).getText().toString().trim().length() != 0)
                            clinic.setOther(getOtherField(ClinicRegisterActivity.this).getText().toString());
                        // The result comes back through onDeynamoDBResult, which reads the clinic
                        // field set above.
                        new DynamoDBTask(ClinicRegisterActivity.this, clinic).execute(TaskType.REGISTER_CLINIC);
                    } else AppUtils.alertOffline(ClinicRegisterActivity.this);
                }
            }
        });
    }

    private boolean validateInputs() {
        // The && chain stops at the first field that fails, so later fields are not checked on
        // that tap.
        FormValidator validator = new FormValidator(this);
        return validator.validateStringPresence(clinicNameField) && validator
                .validateStringPresence(addressField) && validator.validatePhoneNumberLength
                (phoneField);
    }

    /**
     * Static wrapper that only calls validateInputs on the given activity.
     */
    public static boolean validate(ClinicRegisterActivity clinicRegisterAccountActivity) {
        return clinicRegisterAccountActivity.validateInputs();
    }

    /**
     * Return the clinic name field.
     */
    public static EditText getClinicNameField(ClinicRegisterActivity clinicRegisterAccountActivity) {
        return clinicRegisterAccountActivity.clinicNameField;
    }

    /**
     * Return the address field.
     */
    public static EditText getAddressField(ClinicRegisterActivity clinicRegisterAccountActivity) {
        return clinicRegisterAccountActivity.addressField;
    }

    /**
     * Return the phone field.
     */
    public static EditText getPhoneField(ClinicRegisterActivity clinicRegisterAccountActivity) {
        return clinicRegisterAccountActivity.phoneField;
    }

    /**
     * Return the other field.
     */
    public static EditText getOtherField(ClinicRegisterActivity clinicRegisterAccountActivity) {
        return clinicRegisterAccountActivity.otherField;
    }


    @Override
    public void onDeynamoDBResult(TaskResult result, DynamoDBResponse response) {
        // The dialog is hidden for every result, including results the branches below ignore.
        hideProgress();

        // A result is acted on only when the table status is "ACTIVE" (ignoring case); any other
        // status or task type returns through the final else with no alert.
        if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == TaskType.REGISTER_CLINIC) {
            // A failed registration shows an error and returns; the dialog has already been hidden.
            if (!response.isStatus()) {
                AppUtils.alert(this, getResources().getString(R.string.app_name), "Clinic registration failed. Please try again.");
                return;
            }
            // onDestroy sets realmHelper to null, so a result arriving afterwards gets a fresh
            // helper here.
            if (realmHelper == null)
                realmHelper = new DatabaseHelper();
            // The clinic goes to Realm first, then its fields go into PreferenceStore and the user
            // is marked as logged in.
            realmHelper.RegisterClinic(clinic);
            clinicPrefs.setClinicId(clinic.getClinic_id());
            clinicPrefs.setClinicAddress(clinic.getAddress());
            clinicPrefs.setSpeciality(clinic.getSpeciality());
            clinicPrefs.setClinicName(clinic.getName());
            clinicPrefs.setCliniPhone(clinic.getPhone());
            clinicPrefs.setIsUserLoggedIn(true);
            // Existing users go straight to MainActivity. New users fall through to
            // importDataAlert at the end. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an
            // existing MainActivity in the task.
            if (!isNewUser) {
                startActivity(new Intent(this, MainActivity.class).addFlags(Intent
                        .FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                return;
            }
        } else if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == TaskType
                .GET_TEMPLATE_CATEGORIES) {
            // A non-null category list is stored and the template fetch is started; the return
            // delays the import alert until the GET_TEMPLATES result arrives. A null list skips
            // the fetch and goes straight to the alert.
            if (response.getTemplateCategoriesList() != null) {
                if (realmHelper == null)
                    realmHelper = new DatabaseHelper();
                // executeTransaction commits when execute returns normally and cancels the write
                // if it throws.
                realmHelper.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(response.getTemplateCategoriesList());
                    }
                });
                getTemplateList();
                return;
            }
        } else if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == TaskType
                .GET_TEMPLATES) {
            List<Template> templatesList = response.getTemplatesList();
            // A null or empty template list stores nothing but still reaches the import alert.
            if (templatesList != null && templatesList.size() > 0) {
                clinicPrefs = new PreferenceStore();
                if (realmHelper == null)
                    realmHelper = new DatabaseHelper();
                // Each template is written in its own transaction, so a failure on one leaves the
                // earlier ones committed.
                for (int i = 0; i < templatesList.size(); i++) {
                    final int index = i;
                    realmHelper.realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            Template template = realmHelper.realm.copyToRealmOrUpdate(templatesList.get(index));
                        }
                    });
                }
            }
        } else {
            return;
        }
        // Reached after a new user's registration, after a null category list, and after any
        // GET_TEMPLATES result.
        importDataAlert();
    }


    public void getTemplateCategory() {
        // When offline, the template fetch is skipped and the import question is asked at once.
        if (AppUtils.isConnected(this))
            new DynamoDBTask(ClinicRegisterActivity.this, "").execute(TaskType.GET_TEMPLATE_CATEGORIES);
        else
            importDataAlert();
    }

    public void getTemplateList() {
        new DynamoDBTask(ClinicRegisterActivity.this, "0").execute(TaskType.GET_TEMPLATES);
    }


    /**
     * A dialog is created only while the field is null, and shown again after hideProgress.
     */
    public void showProgress() {
        // Builds the dialog on first use only and avoids calling show() twice.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        // Does nothing when the dialog was never created or is already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is closed, then cleared so that late callbacks know to create a new one.
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
    }

    /**
     * Either button opens MainActivity with CLEAR_TOP and finishes this activity. "Yes" first
     * imports guest data into the clinic id that the registration stored in PreferenceStore.
     */
    public void importDataAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.import_data_alert));
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                realmHelper.importGuestData(clinicPrefs.getClinicId());
                startActivity(new Intent(ClinicRegisterActivity.this, MainActivity.class).addFlags(Intent
                        .FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        }).create();

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(ClinicRegisterActivity.this, MainActivity.class).addFlags(Intent
                        .FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        }).create();

        builder.show();
    }
}
