package app.common;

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

import app.font3.FontLoader;

import com.selmerex.mrpatient.R;

/**
 * Helper class with custom alert dialog functionality.
 */
public class AlertDialogHelper {
    /**
     * Holds only the most recently shown dialog; showing another replaces this reference without
     * dismissing the earlier one.
     */
    public static Dialog alertDialog;
    public static FontLoader fontProvider;

    /**
     * Dismisses the dialog if it is showing and always clears the reference.
     */
    public static void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }

    /**
     * Displays custom alert dialog.
     *
     * @param context                based on the context alert will be displayed on top of the activity
     * @param message                message to be displayed as dialog title
     * @param subMessageDispText     top text, like title of the message
     * @param posButtonText          string value of the positive button
     * @param negButtonText          string value of the negative button
     * @param canCancel              whether can dialog can be cancelled on outside click
     * @param buttonClickListeners   handles button click listeners
     */
    // Default message is displayed if message is null or empty.
    // Default button click listeners are applied if buttonClickListeners is null.
    public static void showAlertCustom(Context context, String message, String subMessageDispText,
            String posButtonText, String negButtonText,
            boolean canCancel, View.OnClickListener buttonClickListeners) {

        // A new FontLoader is created on every call and kept in the static field.
        fontProvider = new FontLoader(context);

        alertDialog = new Dialog(context, R.style.InvitationDialog);
        alertDialog.setContentView(R.layout.custom_alert_dialog);
        alertDialog.setCanceledOnTouchOutside(canCancel);
        final Dialog shownDialog = alertDialog;
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (alertDialog == shownDialog) {
                    alertDialog = null;
                }
            }
        });


        Rect displayRectangle = new Rect();
        Window window = alertDialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Width is 80% of the visible display frame, e.g. a 1080 px wide frame gives an 864 px
        // dialog.
        window.setLayout((int) (displayRectangle.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);

        Button posButton = (Button) alertDialog.findViewById(R.id.btnPositive);
        Button negButton = (Button) alertDialog.findViewById(R.id.btnNegative);

        TextView textSubMessage = (TextView) alertDialog.findViewById(R.id.textSubMessage);

        // The context must be an Activity or this cast throws; showing is skipped while the
        // activity finishes, but the views are still configured.
        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }


        // Tags let one shared listener tell the two buttons apart.
        posButton.setTag("positive");
        negButton.setTag("negative");

        TextView textStart = (TextView) alertDialog.findViewById(R.id.textStart);
        posButton.setTypeface(fontProvider.getFont_bold());
        negButton.setTypeface(fontProvider.getFont_bold());
        textSubMessage.setTypeface(fontProvider.getFont_bold());
        textStart.setTypeface(fontProvider.getFont_Regular()); //custom_alert_dialog
        RelativeLayout layoutMain = (RelativeLayout) alertDialog.findViewById(R.id.layoutMain);

        posButton.setText(posButtonText);
        // A null negative label hides that button instead of showing empty text.
        if (negButtonText != null) {
            negButton.setText(negButtonText);
        } else {
            negButton.setVisibility(View.GONE);
        }

        // Null or empty message falls back to the app name as the title.
        if (message != null && message.length() > 0) {
            textSubMessage.setText(message);
        } else {
            textSubMessage.setText(context.getString(R.string.app_name));
        }

        if (subMessageDispText != null) {
            textStart.setText(subMessageDispText);
        } else {
            textStart.setVisibility(View.GONE);
        }

        // Without listeners both buttons dismiss their own dialog.
        if (buttonClickListeners == null) {
            posButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shownDialog.dismiss();
                }
            });
            negButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shownDialog.dismiss();
                }
            });
        } else {
            // Callers passing listeners must dismiss the dialog themselves.
            posButton.setOnClickListener(buttonClickListeners);
            negButton.setOnClickListener(buttonClickListeners);
        }
        AppUtils.setCornerRadius(layoutMain, Color.WHITE);
        // A dialog not shown on a finishing activity is not kept referenced.
        if (!alertDialog.isShowing()) {
            alertDialog = null;
        }

    }

}
