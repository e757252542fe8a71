/*
 * Builds, shows and tracks a styled alert dialog with one or two buttons. The dialog is held in a
 * shared static field, so dismissDialog can close the last alert shown from anywhere.
 * showAlertCustom sizes the window from the visible display, fills in the title, message and
 * buttons, and wires the buttons either to dismiss or to a caller's listener. The static field is
 * cleared on dismiss only while it still points at the dialog being dismissed. It is also cleared
 * right after setup when the dialog could not be shown.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import app.font2.FontLoader;

public class AlertDialogHelper {
    /**
     * Last dialog built by showAlertCustom; each call overwrites it without dismissing the
     * previous one.
     */
    public static Dialog dialog;
    public static FontLoader fontProvider;
    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Always cleared, so a dialog that is no longer showing keeps no Activity referenced.
        dialog = null;
    }

    /**
     * context must be an Activity, since it is cast to one before showing; any other Context
     * throws ClassCastException there. isCancelled only sets whether a touch outside the window
     * cancels.
     */
    public static void showAlertCustom(Context context, String title, String message, String positiveButtonText, String negativeButtonText, boolean isCancelled, final View.OnClickListener listener) {
        fontProvider = new FontLoader(context);
        dialog = new Dialog(context, R.style.InvitationDialog);
        dialog.setContentView(R.layout.custom_alert_dialog);
        dialog.setCanceledOnTouchOutside(isCancelled);
        // Captured so the dismiss listener and the default button handlers act on this dialog even
        // after a later call has replaced the static field.
        final Dialog shownDialog = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check keeps a newer dialog in the field when an older one is
                // dismissed later.
                if (dialog == shownDialog) {
                    dialog = null;
                }
            }
        });

        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The width is 80% of the visible frame: for example, a 1080-pixel-wide frame gives an
        // 864-pixel window. Height follows the content.
        window.setLayout((int) (displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);

        Button positiveButton = dialog.findViewById(R.id.btnPositive);
        Button negativeButton = dialog.findViewById(R.id.btnNegative);
        TextView txtTitle = dialog.findViewById(R.id.textTitle);


        // On a finishing Activity the dialog is not shown, but its views are still filled in
        // below.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        // The tags let a single shared listener tell the buttons apart through view.getTag().
        positiveButton.setTag("positive");
        negativeButton.setTag("negative");
        TextView textMessage = dialog.findViewById(R.id.textSubMessage);
        positiveButton.setTypeface(fontProvider.getFont_bold());
        negativeButton.setTypeface(fontProvider.getFont_bold());
        txtTitle.setTypeface(fontProvider.getFont_bold());
        textMessage.setTypeface(fontProvider.getFont_Regular());
        RelativeLayout relativeLayout = dialog.findViewById(R.id.layoutMain);


        positiveButton.setText(positiveButtonText);
        // A null text hides the negative button, leaving one button. An empty string still shows
        // it, blank.
        if (negativeButtonText != null)
            negativeButton.setText(negativeButtonText);
        else
            negativeButton.setVisibility(View.GONE);

        // A null or empty title falls back to the app_name string.
        if (title != null && title.length() > 0)
            txtTitle.setText(title);
        else
            txtTitle.setText(context.getString(R.string.app_name));

        // A null message hides the message view. An empty string keeps it visible and empty.
        if (message != null)
            textMessage.setText(message);
        else
            textMessage.setVisibility(View.GONE);

        // Without a listener both buttons just dismiss their own dialog. With a listener both
        // buttons share it and tell apart by their tags.
        if (listener == null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shownDialog.dismiss();
                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shownDialog.dismiss();
                }
            });
        } else {
            // With a caller's listener, nothing here dismisses the dialog, so the listener must do
            // it, for example through dismissDialog.
            positiveButton.setOnClickListener(listener);
            negativeButton.setOnClickListener(listener);
        }

        AppUtils.setCornerRadius(relativeLayout, Color.WHITE);
        // A dialog not shown on a finishing Activity is not kept referenced.
        if (!dialog.isShowing()) {
            dialog = null;
        }
    }
}
