/*
 * A dialog that collects a first and last name and, on Done, stores them as a new Patient through
 * DatabaseHelper. It then dismisses itself and has the hosting MrDoctor_MainActivity load screen
 * 2, passing the new patient id in a Bundle. The constructor sets up the window and inflates the
 * layout before initViews looks up the views and wires the two buttons. The new id is also written
 * to the static PersonalInfoFragment.patientId. The helper opened in initViews is closed when the
 * dialog's window detaches.
 */
package app.appointment.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import app.appointment.PersonalInfoFragment;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.FormValidator;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.Patient;

import java.util.Date;

public class AddPatientDialog extends Dialog {

    private static final String TAG = "AddPatientsDialog";
    /**
     * Created in initViews and closed in onDetachedFromWindow, so it is only usable while the
     * dialog is attached.
     */
    public DatabaseHelper database = null;
    public UserSession userSession = null;
    public FontLoader fontManager;
    public TextView titleText;
    private EditText firstNameEdit, lastNameEdit;
    private Button cancelButton, doneButton;

    private Context context;

    @SuppressLint("ResourceType")
    public AddPatientDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        fontManager = new FontLoader(context);
        Window window = getWindow();
        // A transparent window background leaves only the inflated layout's own drawing visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Android requires window features to be requested before content is added, so this must
        // stay above setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        setContentView(R.layout.dialog_add_patients);

        // Only width and height are read from this object: the dialog spans the full screen width,
        // and its height follows the content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(layoutParams.width, layoutParams.height);
        // Must run after setContentView, because findViewById looks inside the inflated layout.
        initViews();
    }

    private void initViews() {
        database = new DatabaseHelper();
        userSession = new UserSession();

        firstNameEdit = (EditText) findViewById(R.id.edt_first_name);
        lastNameEdit = (EditText) findViewById(R.id.edt_lastname);
        titleText = (TextView) findViewById(R.id.txt_new_patient);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        doneButton = (Button) findViewById(R.id.btn_done);
        firstNameEdit.setTypeface(fontManager.getFont_Regular());
        lastNameEdit.setTypeface(fontManager.getFont_Regular());
        cancelButton.setTypeface(fontManager.getFont_Regular());
        doneButton.setTypeface(fontManager.getFont_Regular());
        titleText.setTypeface(fontManager.getFont_bold());

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is created unless both name fields pass the presence check.
                if (isInputValid(AddPatientDialog.this)) {
                    Patient patient = new Patient();
                    patient.setPatient_id(AppUtils.getRandonPatientId());
                    patient.setClinic_id(userSession.getClinicId());
                    patient.setFirst_name(getFirstNameEdit(AddPatientDialog.this).getText().toString());
                    patient.setLast_name(getLastNameEdit(AddPatientDialog.this).getText().toString());
                    // The created date comes from new Date(), while the modified date comes from
                    // DateUtils.getUTCdatetimeAsDate().
                    patient.setCreated_date(new Date());
                    patient.setSync(true);
                    patient.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    database.addPatient(patient);
                    // A static field, so the id is visible to whatever reads
                    // PersonalInfoFragment.patientId, independent of any fragment instance.
                    PersonalInfoFragment.patientId = patient.getPatient_id();
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.patientIdKey, patient.getPatient_id());
                    dismiss();
                    // The cast requires the dialog to have been built with a MrDoctor_MainActivity
                    // context; any other context throws ClassCastException here.
                    MrDoctor_MainActivity activity = (MrDoctor_MainActivity) getDialogContext(AddPatientDialog.this);
                    activity.loadFragmentInContainerWithBundel(2, bundle, 0);
                }
            }
        });
    }

    private boolean validateFields() {
        FormValidator validator = new FormValidator(context);
        // The && short-circuits, so the last name is validated only when the first name passes.
        return validator.validateStringPresence(firstNameEdit) && validator.validateStringPresence(lastNameEdit);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (database != null) {
            database.close();
        }
        userSession = null;
    }

    /**
     * These static helpers take the dialog explicitly and give the anonymous Done listener its
     * fields and validation.
     */
    public static boolean isInputValid(AddPatientDialog dialog) {
        return dialog.validateFields();
    }

    public static EditText getFirstNameEdit(AddPatientDialog dialog) {
        return dialog.firstNameEdit;
    }

    public static EditText getLastNameEdit(AddPatientDialog dialog) {
        return dialog.lastNameEdit;
    }

    public static Context getDialogContext(AddPatientDialog dialog) {
        return dialog.context;
    }
}
