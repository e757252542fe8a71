package app.core;

import android.content.Context;
import android.widget.EditText;

import com.selmerex.mrpatient.R;

/**
 * Checks one form field each. A failing field gets the error shown on it and the focus, and the
 * check returns false, so a chain of checks joined with && stops at the first bad field.
 */
public class FormValidator {

    private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
    private static final int PHONE_NUMBER_LENGTH = 10;

    private final Context context;

    public FormValidator(Context context) {
        this.context = context;
    }

    public boolean validateStringPresence(EditText field) {
        return check(field, field.getText().toString().trim().length() > 0, R.string.required);
    }

    public boolean validatePhoneNumberLength(EditText field) {
        return check(field, field.getText().toString().trim().length() == PHONE_NUMBER_LENGTH, R.string.validator_phone);
    }

    public boolean validateEmail(EditText field) {
        return check(field, field.getText().toString().trim().matches(EMAIL_PATTERN), R.string.validator_email);
    }

    public boolean validateConfirmPasswordMatch(EditText password, EditText confirmPassword) {
        return check(confirmPassword, password.getText().toString().equals(confirmPassword.getText().toString()),
                R.string.validator_password_match);
    }

    private boolean check(EditText field, boolean valid, int messageId) {
        if (!valid) {
            field.setError(context.getString(messageId));
            field.requestFocus();
        }
        return valid;
    }
}
