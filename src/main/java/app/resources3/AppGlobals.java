/*
 * Static helpers switch an EditText between visible and hidden password input and swap the toggle
 * button's left icon to match. isPasswordVisible reports the current state so a caller can choose
 * which helper to call. The class also holds two static fields shared across the app.
 */
package app.resources3;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.InterstitialAd;
import com.selmerex.mrpatient.R;

/**
 * A utility class for toggling the visibility of a password field
 */

public class AppGlobals {

    /**
     * Static, so one InterstitialAd instance is shared by every caller. It stays null until
     * something assigns it.
     */
    public static InterstitialAd interstitialAd;
    /**
     * A shared state flag kept as a string, starting at "0".
     */
    public static String pictureState = "0";

    /**
     * @param passwordField - password fields
     * @param toggle - visibility icon
     */
    public static void enableInputVisiblePassword(Context context, EditText passwordField, Button toggle) {
        // Both setters replace the whole input type, dropping any other input flags the field had.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        toggle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.pwd_show_icon), null, null, null);
    }

    /**
     * @param passwordField - password fields
     * @param toggle - visibility icon
     */
    public static void enableInputHiddenPassword(Context context, EditText passwordField, Button toggle) {
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        toggle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.pwd_hide_icon), null, null, null);
    }

    /**
     * Compares the full input type, so it returns true only when the field is exactly
     * TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, as set by
     * enableInputVisiblePassword. Any extra flag makes it return false.
     */
    public static boolean isPasswordVisible(EditText passwordField) {
        return passwordField.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }
}
