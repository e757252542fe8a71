/*
 * Collects clinic details, builds a Clinic with a generated id and hands it to a DynamoDbTask,
 * whose outcome comes back through onDeynamoDBResult. The click handler stores the new Clinic in
 * the clinic field and the callback reads it back. On success the callback saves it to the local
 * database and AppPreferences, marks the user logged in and, unless the screen was opened with
 * isNewUser, moves to MainActivity. The same callback drives a template chain: the result of
 * getTemplateCategory is saved and then triggers getTemplateList, whose templates are saved in
 * turn. The local DatabaseHelper is closed in onDestroy and rebuilt on demand in the callback.
 */
package app.resources;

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

import com.torbetec.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.selmerex.mrpatient.R;

import app.res.BaseActivity;
import app.clinic.sync.DynamoDbTask;
import app.clinic.sync.SyncData;
import app.clinic.sync.TaskOutcome;
import app.clinic.sync.TaskType;
import app.database.DatabaseHelper;
import app.font.FontManager;
import app.model2.Clinic;
import app.model2.ClinicInvitation;
import app.model2.Template;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.DateUtils;
import app.util.FormValidator;
import app.util.LoadingDialog;

import io.realm.Realm;

import java.util.List;

public class ClinicRegisterActivity extends BaseActivity implements DynamoDBTaskResult {

    private EditText clinicNameInput;
    private EditText addressInput;
    private EditText phoneInput;
    private EditText otherInput;
    private Button registerButton;
    public ClinicInvitation clinicInvitation = null;
    public boolean newUser = false;
    public AutoCompleteTextView specialityInput;
    public DatabaseHelper localDatabase = null;
    public LoadingDialog loadingDialog = null;
    public AppPreferences prefs;
    public TextView termsView, phoneView, altPhoneView;
    public FontManager fontHelper;
    public Clinic clinic;


    /**
     * Checks run in the order name, address, phone and stop at the first failure; speciality and
     * the optional other field are not checked here. Whatever the user sees on failure comes from
     * FormValidator.
     */
    private boolean validateInputs() {

        FormValidator validator = new FormValidator(this);

        if (!validator.validateStringPresence(clinicNameInput)) {
            return false;
        }
        if (!validator.validateStringPresence(addressInput)) {
            return false;
        }

        if (!validator.validatePhoneNumberLength(phoneInput)) {
            return false;
        }

        return true;
    }

    private void initViews() {
        // When the extra is absent it defaults to false, so a successful registration navigates to
        // MainActivity unless the launcher passed isNewUser as true.
        newUser = getIntent().getBooleanExtra("isNewUser", false);
        fontHelper = new FontManager(this);
        localDatabase = new DatabaseHelper();
        prefs = new AppPreferences();

        altPhoneView = (TextView) findViewById(R.id.txt_alt_phone);
        phoneView = (TextView) findViewById(R.id.txt_phone);
        termsView = (TextView) findViewById(R.id.txt_yellow);
        clinicNameInput = (EditText) findViewById(R.id.edt_clinic_name);
        addressInput = (EditText) findViewById(R.id.edt_adddress);
        phoneInput = (EditText) findViewById(R.id.edt_phone);
        otherInput = (EditText) findViewById(R.id.edt_other);
        registerButton = (Button) findViewById(R.id.btn_register);
        specialityInput = findViewById(R.id.actSpeciality);
        registerButton.setTypeface(fontHelper.getFont_Regular());
        altPhoneView.setTypeface(fontHelper.getFont_Regular());
        clinicNameInput.setTypeface(fontHelper.getFont_Regular());
        addressInput.setTypeface(fontHelper.getFont_Regular());
        phoneInput.setTypeface(fontHelper.getFont_Regular());
        phoneView.setTypeface(fontHelper.getFont_Regular());
        specialityInput.setTypeface(fontHelper.getFont_Regular());


        // Speciality suggestions come from the dr_speciality string array; the field still accepts
        // free text.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.select_dialog_item, getResources().getStringArray(R.array.dr_speciality));
        specialityInput.setThreshold(1); //will start working from first character
        specialityInput.setAdapter(adapter);


        // The prefix is 33 characters long, so "Terms & Conditions" (18) spans indexes 33 to 51.
        // After " and" and " Privacy Policy." the text is 71 long, and the privacy span covers 56
        // to 71, which is the words without their leading space. Each start and end is computed
        // from the length right after its append, so the links stay aligned if the wording
        // changes.
        final SpannableStringBuilder sb = new SpannableStringBuilder("By registering, you agree to our ");
        final String signup_terms = "Terms & Conditions";
        final String privacy_pollicy="Privacy Policy.";
        sb.append(signup_terms);
        ClickableSpan termsClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://sites.google.com/view/example-app/home/pp"));
                startActivity(i);
            }
        };
        final int start = sb.length()- signup_terms.length();
        final int end = sb.length();
        sb.setSpan(termsClickSpan, start, end, 0);

        sb.append(" and");

        sb.append(" Privacy Policy.");

        ClickableSpan privacyClickSpan= new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://sites.google.com/view/example-app/home/pp"));
                startActivity(i);
            }
        };

        final int privacyStart = sb.length() - privacy_pollicy.length();
        final int privacyEnd = sb.length();

        sb.setSpan(privacyClickSpan, privacyStart, privacyEnd, 0);

        // finally, set the color
        ForegroundColorSpan terms_color = new ForegroundColorSpan(Color.BLACK);
        // Index 32 is the space that ends the 33-character prefix, so black covers everything from
        // there to the end, both links included; this index is fixed and does not follow changes
        // to the prefix.
        sb.setSpan(terms_color, 32, sb.length(), 0);

        // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the
        // links would show but not react.
        termsView.setMovementMethod(LinkMovementMethod.getInstance());

        termsView.setText(sb, TextView.BufferType.SPANNABLE);

        setupRegisterClick();
    }

    private void setupRegisterClick() {
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs before the connectivity check, so invalid input never triggers
                // the offline alert.
                if (validateInputs()) {
                    localDatabase.getUserById(prefs.getUserId());
                    if (AppUtility.isConnected(ClinicRegisterActivity.this)) {
                        // The dialog stays up until onDeynamoDBResult calls hideProgress.
                        showProgress();
                        // The Clinic is kept in a field because the result callback reads it back
                        // to save it locally and fill the preferences.
                        clinic = new Clinic();
                        clinic.setClinic_id(AppUtility.getClinicId());
                        clinic.setName(clinicNameInput.getText().toString());
                        clinic.setAddress(addressInput.getText().toString());
                        clinic.setPhone(phoneInput.getText().toString());
                        clinic.setUser_id(prefs.getUserId());
                        clinic.setSpeciality(specialityInput.getText().toString());
                        clinic.setCreated_date(DateUtils.getUTCdatetimeAsDate());
                        // Other is set only when it holds non-whitespace text; a value of "   "
                        // leaves it unset.
                        if (otherInput.getText() != null && otherInput.getText().toString().trim().length() != 0) {
                            clinic.setOther(otherInput.getText().toString());
                        }
                        new DynamoDbTask(ClinicRegisterActivity.this, clinic).execute(TaskType.REGISTER_CLINIC);
                    } else {
                        // When offline, no task starts and no progress dialog is shown.
                        AppUtility.alertOffline(ClinicRegisterActivity.this);
                    }
                }
            }
        });
    }

    public void getTemplateCategory() {
        // Categories are fetched only when online. When their result arrives, the callback saves
        // them and then calls getTemplateList, so templates always follow categories.
        if (AppUtility.isConnected(ClinicRegisterActivity.this)) {
            new DynamoDbTask(ClinicRegisterActivity.this, "").execute(TaskType.GET_TEMPLATE_CATEGORIES);
        }
    }

    public void getTemplateList() {
        // This method has no connectivity check of its own; here it runs only from the categories
        // result.
        new DynamoDbTask(ClinicRegisterActivity.this, "0").execute(TaskType.GET_TEMPLATES);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean portrait = getResources().getBoolean(R.bool.portrait_only);
        if (portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_clinic_register);
        initViews();

    }

    public void showProgress() {
        // Creates a dialog when none exists and shows it again after hideProgress.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideProgress() {
        // Nothing happens if no dialog was created or it is already hidden, which lets the
        // callback call this for every outcome.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the helper to null after closing it lets the result callback detect this and
        // build a new helper if a task finishes later.
        if (localDatabase != null) {
            localDatabase.close();
            localDatabase = null;
        }
    }

    public void importDataAlert() {
        // Both buttons open MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finish this screen; Yes
        // first imports guest data into the clinic id held in AppPreferences. The dialog shown is
        // the one created after both buttons are set.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getResources().getString(R.string.app_name));
        dialogBuilder.setMessage(getResources().getString(R.string.import_data_alert));
        dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                localDatabase.importGuestData(prefs.getClinicId());
                startActivity(new Intent(ClinicRegisterActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        }).create();
        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                startActivity(new Intent(ClinicRegisterActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        }).create();
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onDeynamoDBResult(TaskOutcome outcome, final SyncData syncData) {

        // The dialog is hidden before the outcome is checked, so failures and ignored outcomes
        // also clear it.
        hideProgress();

        // Every branch needs the table status ACTIVE, compared ignoring case. Any other status, or
        // a task type not listed here, is dropped with no message.
        if (outcome.getTableStatus().equalsIgnoreCase("ACTIVE") && outcome.getTaskType() == TaskType.REGISTER_CLINIC) {

            if (syncData.isStatus()) {
                // The helper may have been closed in onDestroy, so it is rebuilt if null before
                // writing.
                if (localDatabase == null)
                    localDatabase = new DatabaseHelper();
                localDatabase.RegisterClinic(clinic);
                prefs.setClinicId(clinic.getClinic_id());
                prefs.setClinicAddress(clinic.getAddress());
                prefs.setSpeciality(clinic.getSpeciality());
                prefs.setClinicName(clinic.getName());
                prefs.setCliniPhone(clinic.getPhone());
                prefs.setIsUserLoggedIn(true);

                // New users stay on this screen after a successful registration; only the other
                // path moves on to MainActivity.
                if (!newUser) {
                    startActivity(new Intent(ClinicRegisterActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            } else
                AppUtility.alert(this, getResources().getString(R.string.app_name), "Clinic registration failed. Please try again.");
        } else if (outcome.getTableStatus().equalsIgnoreCase("ACTIVE")
                && outcome.getTaskType() == TaskType.GET_TEMPLATE_CATEGORIES) {

            if (syncData.getTemplateCategoriesList() != null) {
                if (localDatabase == null)
                    localDatabase = new DatabaseHelper();

                // All categories are written in one transaction, and the template fetch starts
                // only after it completes.
                localDatabase.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(syncData.getTemplateCategoriesList());
                    }
                });
                getTemplateList();
            }

        } else if (outcome.getTableStatus().equalsIgnoreCase("ACTIVE")
                && outcome.getTaskType() == TaskType.GET_TEMPLATES) {
            final List<Template> templatesList = syncData.getTemplatesList();
            // A null or empty list writes nothing.
            if (templatesList != null && templatesList.size() > 0) {
                prefs = new AppPreferences();
                if (localDatabase == null)
                    localDatabase = new DatabaseHelper();
                // Each template gets its own transaction, so if one write fails, the templates
                // written before it stay stored. The final copy of i lets the anonymous
                // transaction read the loop position.
                for(int i=0;i<templatesList.size();i++)
                {
                    final int index=i;
                    localDatabase.realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            Template template = localDatabase.realm.copyToRealmOrUpdate(templatesList.get(index));
                        }
                    });
                }





            }
        }


    }
}
