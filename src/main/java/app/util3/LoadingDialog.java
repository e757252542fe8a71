/*
 * Builds a titleless, full-screen dialog from the dialog_loding layout and the LodingDialog style,
 * with a transparent window background and a 0.7 dim. Touching outside it does not dismiss it, but
 * the back key does, because cancelable is true.
 */
package app.util3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.selmerex.mrpatient.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.LodingDialog);

        // Window features must be requested before content is added, so this call has to come
        // before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);
        this.setContentView(R.layout.dialog_loding);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes first means only the fields set below change, and the
        // rest of the window's settings stay as they were.
        lp.copyFrom(this.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.7f;
        this.getWindow().setAttributes(lp);
    }
}
