/*
 * Builds a full-screen loading dialog with no title bar from the dialog_loding layout and
 * LodingDialog style; a touch outside does not close it, but the back key does.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.selmerex.mrpatient.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LodingDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(R.layout.dialog_loding);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the style's other window settings; only size,
        // gravity and dim amount change before setAttributes applies them.
        attributes.copyFrom(getWindow().getAttributes());
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        attributes.dimAmount = 0.7f;
        getWindow().setAttributes(attributes);
    }
}
