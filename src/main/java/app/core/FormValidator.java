package app.core;

import android.content.Context;
import android.util.Patterns;
import android.widget.EditText;

/**
 * Checks a form's fields; a field that fails gets an error shown on it and the check returns
 * false.
 */
public class FormValidator {

    private final Context context;

    public FormValidator(Context context) {
        this.context = context;
    }

    public boolean validateStringPresence(EditText field) {
        if (field.getText().toString().trim().length() == 0) {
            field.setError("Required");
            field.requestFocus();
            return false;
        }
        return true;
    }

    /** A phone number is 10 digits. */
    public boolean validatePhoneNumberLength(EditText field) {
        if (field.getText().toString().trim().length() != 10) {
            field.setError("Enter a 10-digit phone number");
            field.requestFocus();
            return false;
        }
        return true;
    }

    public boolean validateEmail(EditText field) {
        if (!Patterns.EMAIL_ADDRESS.matcher(field.getText().toString().trim()).matches()) {
            field.setError("Enter a valid e-mail");
            field.requestFocus();
            return false;
        }
        return true;
    }
}
