/*
 * Full-screen modal loading dialog whose constructor applies the style, content layout and window
 * settings, so it is ready to show once built.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;

import com.selmerex.mrpatient.R;

public class LoadingDialog extends Dialog {


    public LoadingDialog(Context context) {
        super(context, R.style.LodingDialog);
        requestWindowFeature(1);
        setCanceledOnTouchOutside(false);
        // The back press can dismiss it, but touches outside cannot.
        setCancelable(true);
        setContentView(R.layout.dialog_loding);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Copying the current attributes first keeps the style's settings and overrides only size,
        // gravity and dim.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.7f;
        getWindow().setAttributes(lp);
    }


}
