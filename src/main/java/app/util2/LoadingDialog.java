/*
 * Shows a full-screen dialog with no title bar, built from the loading layout and the LodingDialog
 * style, over a transparent window. The screen behind it is dimmed at 0.7. Touches outside it do
 * not close it, but it can still be cancelled because setCancelable(true) is set.
 */
package app.util2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.selmerex.mrpatient.R;

public class LoadingDialog extends Dialog{
    public LoadingDialog(Context context) {
        super(context, R.style.LodingDialog);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(R.layout.dialog_loding);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the style's other window settings. Only the
        // size, gravity and dim amount are overridden.
        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.7f;
        getWindow().setAttributes(params);
    }
}
