/*
 * Switches an EditText between masked and visible password input and swaps the toggle Button's
 * left drawable to match, while isPasswordVisible reads the state back from the input type. Also
 * holds a shared static interstitial ad reference and an ad counter kept as a String.
 */
package app.resources4;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.InterstitialAd;
import com.selmerex.mrpatient.R;

public class PasswordUtils {

  public static InterstitialAd interstitialAd;
  public static String adCounter = "0";

  public static void enableInputHiddenPassword(Context context, EditText passwordField, Button toggle) {
    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    toggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.pwd_hide_icon), null, null, null);
  }

  public static void enableInputVisiblePassword(Context context, EditText passwordField, Button toggle) {
    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    toggle.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.pwd_show_icon), null, null, null);
  }

  public static boolean isPasswordVisible(EditText passwordField) {
    // Exact match: any extra input-type flag on the field makes this false even when the text is
    // shown.
    return  (passwordField.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
  }

}
