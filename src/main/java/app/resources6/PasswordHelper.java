package app.resources6;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.InterstitialAd;
import com.selmerex.mrpatient.R;

public class PasswordHelper {

    public static InterstitialAd interstitialAd;
    public static String defaultText = "0";

    /**
     * Hide the input text of the given Edittext
     * and show the hide icon on the button
     *
     * @param passwordField
     */
    public static void enableInputHiddenPassword(Context context, final EditText passwordField, final Button button) {
        // The input type and the button icon are changed together so the icon always matches the
        // current state.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        button.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.pwd_hide_icon),
                null, null, null);
    }

    /**
     * Display the input text of the given edittext
     * and show the show icon on the button
     *
     * @param passwordField
     */
    public static void enableInputVisiblePassword(Context context, final EditText passwordField, final Button button) {
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        button.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.pwd_show_icon),
                null, null, null);

    }

    public static boolean isPasswordVisible(EditText passwordField) {
        // Visibility is judged by exact equality with text plus visible-password, the type
        // enableInputVisiblePassword sets; any extra input flags make this return false.
        return passwordField.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }
}
