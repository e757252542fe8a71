/*
 * Builds and shows one styled alert dialog at a time from static methods, with a title, an
 * optional message and one or two buttons. showAlertCustom creates the dialog, sizes it, shows it
 * unless the activity is finishing, and then fills in texts, fonts and click listeners. The static
 * alertDialog field points at the latest dialog so dismissDialog can close it from anywhere. The
 * field is cleared by dismissDialog, by the dialog's own dismiss listener, or at once when the
 * dialog was never shown.
 */
package app.util;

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

import app.font.FontManager;

public class AlertDialogHelper {

    public static FontManager fonts;
    /**
     * Points at the most recent dialog from showAlertCustom while it is showing. It is null after
     * that dialog is dismissed, after dismissDialog, or when the dialog was never shown.
     */
    public static Dialog alertDialog;

    /**
     * Dismisses the dialog if it is showing and always clears the reference.
     */
    public static void dismissDialog() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
        alertDialog = null;
    }

    /**
     * The context is cast to Activity before showing, so any other Context type throws
     * ClassCastException. A null or empty subMessage falls back to the app name string, a null
     * startMessage hides that text, and a null negativeText hides the second button. canCancel
     * only sets whether a touch outside the dialog cancels it.
     */
    public static void showAlertCustom(Context context,
                                       String subMessage, String startMessage,
                                       String positiveText, String negativeText,
                                       boolean canCancel, View.OnClickListener listener) {

        fonts = new FontManager(context);
        alertDialog = new Dialog(context, R.style.InvitationDialog);
        alertDialog.setContentView(R.layout.custom_alert_dialog);
        alertDialog.setCanceledOnTouchOutside(canCancel);
        // Captured so the dismiss and click callbacks act on this dialog even after the static
        // field has moved to a newer dialog or been cleared.
        final Dialog shownDialog = alertDialog;
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check keeps a newer dialog's reference when an older dialog is
                // dismissed after a later showAlertCustom call.
                if (alertDialog == shownDialog) {
                    alertDialog = null;
                }
            }
        });

        Rect displayRectangle = new Rect();
        Window window = alertDialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The width is 80 percent of the visible display frame, truncated to int: a 1080-pixel
        // frame gives 864 pixels, while the height wraps the content.
        window.setLayout((int)(displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);

        Button btn1 = (Button) alertDialog.findViewById(R.id.btnPositive);
        Button btn2 = (Button) alertDialog.findViewById(R.id.btnNegative);

        TextView textSubstange = (TextView) alertDialog.findViewById(R.id.textSubMessage);

        if (!((Activity)context).isFinishing())
        {
            //show dialog
            alertDialog.show();
        }

        btn1.setTag("positive");
        btn2.setTag("negative");
        //=====================Set Fonts
        TextView textStart = (TextView) alertDialog.findViewById(R.id.textStart);
        btn1.setTypeface(fonts.getFont_bold());
        btn2.setTypeface(fonts.getFont_bold());
        textSubstange.setTypeface(fonts.getFont_bold());
        textStart.setTypeface(fonts.getFont_Regular());

        RelativeLayout layoutMain = (RelativeLayout) alertDialog.findViewById(R.id.layoutMain);

        btn1.setText(positiveText);
        if (negativeText != null)
        {
            btn2.setText(negativeText);
        }
        else {
            btn2.setVisibility(View.GONE);
        }

        if (subMessage != null && subMessage.length() > 0)
        {
            textSubstange.setText(subMessage);
        }
        else
        {
            textSubstange.setText(context.getString(R.string.app_name));
        }

        if (startMessage != null)
        {
            textStart.setText(startMessage);
        }
        else
        {
            textStart.setVisibility(View.GONE);
        }
        // Without a listener both buttons dismiss their own dialog. With a listener, both buttons
        // share it and can be told apart by the tags set above.
        if (listener == null) {

            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    shownDialog.dismiss();
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    shownDialog.dismiss();
                }
            });

        }
        else {
            btn1.setOnClickListener(listener);
            btn2.setOnClickListener(listener);
        }

        AppUtility.setCornerRadius(layoutMain, Color.WHITE);
        // A dialog not shown on a finishing activity is not kept referenced.
        if (!alertDialog.isShowing()) {
            alertDialog = null;
        }
    }
}
