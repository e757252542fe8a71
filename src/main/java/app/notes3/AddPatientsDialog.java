/*
 * Collects a new patient's first and last name in a full-width, title-less dialog and saves the
 * patient when Done is pressed. The Done handler runs validateInput, builds a Patient with a
 * random id, the stored clinic id and timestamps, and stores it through PatientDatabase. It then
 * puts the new id in PersonalInfoFragment's static field and in a bundle, dismisses the dialog and
 * has the host MainActivity load container page 2. The database handle opened in initViews is
 * closed when the dialog detaches from its window.
 */
package app.notes3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import app.resources6.MainActivity;
import app.clinic.profile.PersonalInfoFragment;
import app.realm.migration3.PatientDatabase;
import app.data.model.Patient;
import app.fonts.FontManager;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.DateUtils;
import app.util3.FormValidator;
import app.util3.Utility;

import java.util.Date;

public class AddPatientsDialog extends Dialog {

    private static final String TAG = "AddPatientsDialog";
    /**
     * Created in initViews, used by the Done listener to store the patient, and closed in
     * onDetachedFromWindow.
     */
    public PatientDatabase patientDb = null;
    public app.util3.AppPreferences userPrefs = null;
    public TextView multipleClinicText;
    public FontManager fontHelper;
    /**
     * Kept for the FormValidator and for the cast to MainActivity, so the dialog must be built
     * with a MainActivity context.
     */
    private Context context;
    private Button cancelButton, doneButton;
    private EditText firstNameEdit, lastNameEdit;

    @SuppressLint("ResourceType")
    public AddPatientsDialog(Context context) {
        super(context);
        this.context = context;
        fontHelper = new FontManager(context);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Window features must be requested before content is set, so this call has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_add_patients);
        // The -1 width is MATCH_PARENT and the -2 height is WRAP_CONTENT, so the dialog spans the
        // screen width and is only as tall as its content.
        window.setLayout(-1, -2);
        // Runs after setContentView because findViewById needs the inflated layout.
        initViews();
    }
    private void initViews() {
        patientDb = new PatientDatabase();
        userPrefs = new AppPreferences();
        firstNameEdit = findViewById(R.id.edt_first_name);
        lastNameEdit = findViewById(R.id.edt_lastname);

        multipleClinicText = findViewById(R.id.txt_multipleclinic);
        cancelButton = findViewById(R.id.btn_cancel);
        doneButton = findViewById(R.id.btn_done);


        firstNameEdit.setTypeface(fontHelper.getFont_Regular());
        lastNameEdit.setTypeface(fontHelper.getFont_Regular());
        cancelButton.setTypeface(fontHelper.getFont_Regular());
        doneButton.setTypeface(fontHelper.getFont_Regular());
        multipleClinicText.setTypeface(fontHelper.getFont_bold());


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    Patient patient = new Patient();
                    // The id is written into the patient first, so the stored record, the static
                    // field and the bundle all carry the same value.
                    patient.setPatient_id(Utility.getRandonPatientId());
                    patient.setClinic_id(userPrefs.getClinicId());
                    patient.setFirst_name(firstNameEdit.getText().toString());
                    patient.setLast_name(lastNameEdit.getText().toString());
                    patient.setCreated_date(new Date());
                    patient.setSync(true);
                    patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    patientDb.addPatient(patient);
                    // Static, so every PersonalInfoFragment sees the newly created patient's id.
                    PersonalInfoFragment.patientId = patient.getPatient_id();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey,
                            patient.getPatient_id());
                    // Dismissed before navigating, and the cast fails with a ClassCastException if
                    // the context is not a MainActivity.
                    dismiss();
                    ((MainActivity) context).loadFragmentInContainerWithBundel(2, bundle, 0);
                }
            }
        });
    }

    /**
     * Checks the first name, and checks the last name only when the first passes, so an empty
     * first name stops the check early.
     */
    private boolean validateInput() {
        boolean validate;
        FormValidator formValidator = new FormValidator(context);
        validate = formValidator.validateStringPresence(firstNameEdit);

        if (validate) {
            validate = formValidator.validateStringPresence(lastNameEdit);
        }
        return validate;
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(patientDb != null){
            patientDb.close();
        }


        // Released so the preferences object is not held after the dialog leaves the window.
        userPrefs = null;
    }
}
