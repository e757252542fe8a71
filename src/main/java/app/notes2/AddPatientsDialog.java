/*
 * Collects a new patient's first and last name in a full-width, untitled dialog and stores the
 * patient locally. The constructor sets up the window and calls initViews, which opens a
 * DatabaseHelper and AppPreferences, finds the views and wires the two buttons. Done runs
 * validateInput, builds and saves a Patient, and records its id in the static
 * PersonalInfoFragment.patientId. It then dismisses the dialog and asks the hosting MainActivity
 * to load fragment 2 with that id in a bundle. The database helper is closed when the dialog
 * leaves its window.
 */
package app.notes2;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import app.resources5.MainActivity;
import app.appointment3.PersonalInfoFragment;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Patient;
import e.n.a.font.FontSet;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.FormValidator;

import java.util.Date;

public class AddPatientsDialog extends Dialog {
    private static final String TAG = "AddPatientsDialog";
    /**
     * Must be a MainActivity, because the done handler casts it to one to switch fragments.
     */
    private Context context;
    public FontSet fonts;
    private EditText firstNameEdit, lastNameEdit;
    private Button cancelButton, doneButton;
    public TextView multipleClinicText;
    public DatabaseHelper database = null;
    public AppPreferences prefs = null;

    @SuppressLint("ResourceType")
    public AddPatientsDialog(Context context) {
        super(context);
        this.context = context;
        this.fonts = new FontSet(context);

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Window features have to be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        setCancelable(true);

        setContentView(R.layout.dialog_add_patients);

        // Applied after setContentView so the dialog spans the screen width while its height
        // follows the layout.
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);

        initViews();
    }

    private void initViews() {
        database = new DatabaseHelper();
        prefs = new AppPreferences();

        firstNameEdit    = (EditText)this.findViewById(R.id.edt_first_name);
        lastNameEdit    = (EditText)findViewById(R.id.edt_lastname);
        multipleClinicText    = (TextView) findViewById(R.id.txt_multipleclinic);
        cancelButton  = (Button)findViewById(R.id.btn_cancel);
        doneButton    = (Button)findViewById(R.id.btn_done);


        firstNameEdit.setTypeface(fonts.getFont_Regular());
        lastNameEdit.setTypeface(fonts.getFont_Regular());
        cancelButton.setTypeface(fonts.getFont_Regular());
        doneButton.setTypeface(fonts.getFont_Regular());
        multipleClinicText.setTypeface(fonts.getFont_bold());

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved and the dialog stays open when either name fails validation.
                if(validateInput()) {
                    Patient addPatient = new Patient();
                    // The id comes from AppUtils rather than the database, and the same value is
                    // reused below for the shared field and the bundle.
                    addPatient.setPatient_id(AppUtils.getRandonPatientId());
                    addPatient.setClinic_id(prefs.getClinicId());
                    addPatient.setFirst_name(firstNameEdit.getText().toString());
                    addPatient.setLast_name(lastNameEdit.getText().toString());
                    addPatient.setCreated_date(new Date());

                    addPatient.setSync(true);
                    addPatient.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    database.addPatient(addPatient);
                    // Static field, so PersonalInfoFragment can read the new patient's id without
                    // an argument.
                    PersonalInfoFragment.patientId = addPatient.getPatient_id();
                    Bundle bundleArg = new Bundle();
                    bundleArg.putString(AppConstants.patientIdKey,addPatient.getPatient_id());
                    // Dismissed first, then the activity replaces the screen with fragment 2,
                    // which gets the id under AppConstants.patientIdKey.
                    dismiss();
                    ((MainActivity)context).loadFragmentInContainerWithBundel(2,bundleArg,0);
                }
            }
        });

    }

    /**
     * The && short-circuits, so an empty first name is reported before the last name is checked.
     */
    private boolean validateInput() {
        FormValidator validator = new FormValidator(context);

        return validator.validateStringPresence(firstNameEdit)
                && validator.validateStringPresence(lastNameEdit);
    }


    /**
     * Closes the helper opened in initViews and drops the preferences once the dialog is gone.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (database != null) {
            database.close();
        }
        prefs = null;
    }
}
