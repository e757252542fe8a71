/*
 * Shows a title-less dialog where the user types a first and last name to create a new patient.
 * The constructor sets up the window and content view, then initViews binds the fields, applies
 * fonts and wires the two buttons. Done saves a Patient through DatabaseHelper only when canSave
 * passes. It then publishes the new id in the static PersonalInfoFragment.patientId and in a
 * Bundle, dismisses, and asks MainActivity to load screen 2 with that bundle. The helper opened in
 * initViews is closed when the dialog is detached from its window.
 */
package app.notes;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import app.database.DatabaseHelper;
import app.font.FontManager;
import app.fragments.PersonalInfoFragment;
import app.model2.Patient;
import app.resources.MainActivity;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.DateUtils;
import app.util.FormValidator;

import java.util.Date;

public class AddPatientsDialog extends Dialog {

    private static final String TAG = "AddPatientsDialog";
    private EditText firstNameEdit, lastNameEdit;
    public DatabaseHelper database = null;
    public AppPreferences session = null;
    private Button doneButton, cancelButton;
    private Context context;
    public FontManager fontProvider;
    public TextView multipleClinicText;

    @SuppressLint("ResourceType")
    public AddPatientsDialog(Context context) {
        super(context);
        this.context = context;
        fontProvider = new FontManager(context);
        final Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Android only accepts a window feature request before content is set, so this call must
        // stay ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.setContentView(R.layout.dialog_add_patients);
        // Fills the screen width while the height follows the content of dialog_add_patients.
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {

        // Each dialog instance opens its own helper here and closes it in onDetachedFromWindow.
        database = new DatabaseHelper();
        session = new AppPreferences();
        firstNameEdit = (EditText) this.findViewById(R.id.edt_first_name);
        lastNameEdit = (EditText) this.findViewById(R.id.edt_lastname);
        multipleClinicText = (TextView) this.findViewById(R.id.txt_multipleclinic);
        cancelButton = (Button) this.findViewById(R.id.btn_cancel);
        doneButton = (Button) this.findViewById(R.id.btn_done);

        firstNameEdit.setTypeface(fontProvider.getFont_Regular());
        lastNameEdit.setTypeface(fontProvider.getFont_Regular());
        cancelButton.setTypeface(fontProvider.getFont_Regular());
        doneButton.setTypeface(fontProvider.getFont_Regular());
        multipleClinicText.setTypeface(fontProvider.getFont_bold());

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When either name fails validation, nothing is saved and the dialog stays open.
                if (canSave()) {

                    Patient patient = new Patient();
                    // The id comes from AppUtility.getRandonPatientId and the clinic from the
                    // current session, so the patient belongs to whichever clinic the session
                    // holds.
                    patient.setPatient_id(AppUtility.getRandonPatientId());
                    patient.setClinic_id(session.getClinicId());
                    patient.setFirst_name(firstNameEdit.getText().toString());
                    patient.setLast_name(lastNameEdit.getText().toString());
                    patient.setCreated_date(new Date());
                    // Flagged for sync; the created date is a plain device Date, while the
                    // modified date comes from the DateUtils UTC helper.
                    patient.setSync(true);
                    patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    database.addPatient(patient);
                    // The id is stored in this static field and also passed in the bundle below.
                    PersonalInfoFragment.patientId = patient.getPatient_id();

                    Bundle bun = new Bundle();
                    bun.putString(AppConstants.patientIdKey, patient.getPatient_id());

                    // The dialog is dismissed before the screen change, and the context must be a
                    // MainActivity or the cast throws ClassCastException.
                    dismiss();
                    ((MainActivity) context).loadFragmentInContainerWithBundel(2, bun, 0);
                }
            }
        });
    }

    // Both names must be filled in
    private boolean canSave() {
        FormValidator validator = new FormValidator(context);
        // The && short-circuits, so the last name is only validated after the first name passes.
        return (validator.validateStringPresence(firstNameEdit) && validator.validateStringPresence(lastNameEdit));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (database != null) {
            database.close();
        }
        // Dropping the preferences object means the dialog keeps no session reference once
        // detached.
        session = null;
    }

}
