/*
 * Switches a password EditText between shown and masked text and puts the matching show or hide
 * icon on the left of its toggle button; isPasswordVisible reads the state back from the input
 * type that the two setters write.
 */
package app.resources5;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.InterstitialAd;
import com.selmerex.mrpatient.R;

public class PasswordHelper {

    public static String defaultValue = "0";

    public static InterstitialAd interstitialAd;

    public static void enableInputVisiblePassword(Context context,EditText editText,Button button) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        button.setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(R.drawable.pwd_show_icon),
                null, null, null);

    }

    public static void enableInputHiddenPassword(Context context, EditText editText, Button button) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        button.setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(R.drawable.pwd_hide_icon),
                null, null, null);
    }

    public static boolean isPasswordVisible(EditText editText){
        // Compares the whole input type for equality, so a field carrying any extra flag counts as
        // hidden.
        return editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }


}
