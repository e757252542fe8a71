/*
 * Builds a custom alert dialog from a layout, sizes it to 80 percent of the visible width and
 * shows it, keeping the latest one in the static dialog field so dismissDialog can close it from
 * any caller. showAlertCustom fills in a message, an optional start text and one or two buttons.
 * It then either wires the buttons to dismiss the dialog or hands both buttons to the caller's
 * listener. A dismiss listener and a check after setup clear the static field, so it does not keep
 * a dialog that has gone or was never shown.
 */
package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import e.n.a.font.FontSet;

import com.selmerex.mrpatient.R;

public class DialogHelper {
    public static Dialog dialog;

    public static FontSet fontManager;

    /*****
     * Dismiss current Dialog
     *****/
    public static void dismissDialog() {
        // The reference is always cleared, so a dialog that is no longer showing is not kept.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static void showAlertCustom(Context context, String message, String startText, String positivetext,
                                       String negativetext, boolean isCancelable, View.OnClickListener onClickListener) {

        // A new FontSet is built on each call and stored in the static field, replacing the
        // previous one.
        fontManager = new FontSet(context);
        dialog = new Dialog(context, R.style.InvitationDialog);
        dialog.setContentView(R.layout.custom_alert_dialog);
        dialog.setCanceledOnTouchOutside(isCancelable);
        // Captured so the listeners act on this dialog even after the static field has been
        // cleared or pointed at a newer dialog; the check below clears the field only if it still
        // refers to this one.
        final Dialog shownDialog = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == shownDialog) {
                    dialog = null;
                }
            }
        });

        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Example: a visible frame 1080 pixels wide gives a dialog 864 pixels wide; the height
        // follows the content.
        window.setLayout((int) (displayRectangle.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        RelativeLayout layout_main = (RelativeLayout) dialog.findViewById(R.id.layoutMain);

        Button btnPositive = (Button) dialog.findViewById(R.id.btnPositive);
        Button btnNegative = (Button) dialog.findViewById(R.id.btnNegative);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.textSubMessage);
        // The context is cast to Activity, so any other Context throws ClassCastException; when
        // the activity is finishing, the dialog is built but not shown.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        // The tags let one shared listener tell the two buttons apart through getTag().
        btnPositive.setTag("positive");
        btnNegative.setTag("negative");


        TextView textStart = (TextView) dialog.findViewById(R.id.textStart);

        //set font
        btnPositive.setTypeface(fontManager.getFont_bold());
        btnNegative.setTypeface(fontManager.getFont_bold());
        tvMessage.setTypeface(fontManager.getFont_bold());
        textStart.setTypeface(fontManager.getFont_Regular());

        btnPositive.setText(positivetext);

        // A null negativetext hides the second button, leaving a one-button dialog.
        if (negativetext != null) {
            btnNegative.setText(negativetext);
        } else {
            btnNegative.setVisibility(View.GONE);
        }

        // A null or empty message falls back to the app name string.
        if (message != null && message.length() > 0) {
            tvMessage.setText(message);
        } else {
            tvMessage.setText(context.getString(R.string.app_name));
        }

        if (startText != null) {
            textStart.setText(startText);
        } else {
            textStart.setVisibility(View.GONE);
        }

        // Without a listener both buttons dismiss their own dialog.
        if (onClickListener == null) {

            btnPositive.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shownDialog.dismiss();
                }
            });
            btnNegative.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shownDialog.dismiss();
                }
            });
        } else {
            // With a listener, clicks no longer dismiss anything, so the caller's listener must
            // close the dialog itself, for example with dismissDialog.
            btnPositive.setOnClickListener(onClickListener);
            btnNegative.setOnClickListener(onClickListener);
        }
        AppUtils.setCornerRadius(layout_main, Color.WHITE);
        // A dialog not shown on a finishing activity is not kept referenced.
        if (!dialog.isShowing()) {
            dialog = null;
        }


    }

}
