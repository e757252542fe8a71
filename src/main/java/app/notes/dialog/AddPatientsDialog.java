/*
 * A dialog that takes a first and last name, stores a new patient for the current clinic through
 * the database helper, and then opens that patient's screen in the host activity. The constructor
 * sets up the window, inflates the layout and wires the views. Done builds the record only when
 * both names pass the presence check. The database helper opened by initViews is closed when the
 * dialog leaves its window. The context must be a MainActivity, because Done casts it to one.
 */
package app.notes.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import app.resources4.MainActivity;
import app.appointment2.PersonalInfoFragment;
import app.db.migration.DatabaseHelper;
import app.clinic.data.Patient;
import app.common.AppConstants;
import app.common.AppUtils;
import app.common.DateUtils;
import app.common.FormValidator;
import app.common.PreferenceStore;
import app.font3.FontLoader;

import java.util.Date;

public class AddPatientsDialog extends Dialog {

    private static final String TAG = "AddPatientsDialog";

    public FontLoader fonts = null;
    public DatabaseHelper database = null;
    public PreferenceStore session = null;

    private EditText firstNameField = null;
    private EditText lastNameField = null;
    private Button cancelButton = null;
    private Button doneButton = null;
    public TextView multipleClinicText = null;
    private Context context = null;
    @SuppressLint("ResourceType")
    public AddPatientsDialog(Context context) {
        super(context);
        this.context = context;
        fonts = new FontLoader(context);
        Window dialogWindow = getWindow();
        dialogWindow
                .setBackgroundDrawableResource(android.R.color.transparent);

        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_add_patients);

        // The width is set after the content, so the dialog spans the screen's full width while
        // its height follows the layout.
        dialogWindow.setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        // This must follow setContentView, because findViewById only finds views once the layout
        // is inflated.
        initViews();

    }

    private void initViews() {
        database = new DatabaseHelper();
        session = new PreferenceStore();

        firstNameField = (EditText) findViewById(R.id.edt_first_name);
        lastNameField = (EditText) findViewById(R.id.edt_lastname);
        multipleClinicText = (TextView) findViewById(R.id.txt_multipleclinic);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        doneButton = (Button) findViewById(R.id.btn_done);

        firstNameField.setTypeface(fonts.getFont_Regular());
        lastNameField.setTypeface(fonts.getFont_Regular());
        cancelButton.setTypeface(fonts.getFont_Regular());
        doneButton.setTypeface(fonts.getFont_Regular());
        multipleClinicText.setTypeface(fonts.getFont_bold());

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // If either name is missing, nothing is created and the dialog stays open.
                if (isFormValid()) {

                    Patient patient = new Patient();
                    // The id made here is the key for everything that follows: it is stored on the
                    // record, written to PersonalInfoFragment's static patientId and placed in the
                    // bundle.
                    patient.setPatient_id(AppUtils.getRandonPatientId());
                    patient.setClinic_id(session.getClinicId());
                    patient.setFirst_name(firstNameField.getText().toString());
                    patient.setLast_name(lastNameField.getText().toString());
                    // The created date comes from the device clock as a plain Date, while the
                    // modified date comes from DateUtils' UTC helper.
                    patient.setCreated_date(new Date());
                    patient.setSync(true);
                    patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    database.addPatient(patient);
                    PersonalInfoFragment.patientId = patient.getPatient_id();
                    Bundle bundle=new Bundle();
                    bundle.putString(AppConstants.patientIdKey,patient.getPatient_id());
                    // The dialog is dismissed first, and then the host opens screen 2 with the
                    // bundle that carries the new patient id.
                    dismiss();
                    ((MainActivity)context).loadFragmentInContainerWithBundel(2,bundle,0);

                }
            }
        });

    }

    private boolean isFormValid() {

        FormValidator validator = new FormValidator(context);

        // The && short-circuits, so the last name is checked only when the first name passes.
        return validator.validateStringPresence(firstNameField)
                && validator.validateStringPresence(lastNameField);
    }


    @Override
    public void onDetachedFromWindow() {

        // call super implementation
        super.onDetachedFromWindow();


        // The helper is created in initViews and closed here once the window is gone, and the
        // session reference is dropped.
        if (database != null) {

            // close the database
            database.close();
        }

        // dereference
        session = null;
    }
}
