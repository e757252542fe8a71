package app.util3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.fonts.FontManager;

import com.selmerex.mrpatient.R;

/**
 * Holds one dialog in a static field, so showing a second alert replaces the reference and the
 * earlier one can no longer be dismissed through dismissDialog.
 */
public class AlertDialogHelper {

    public static Dialog dialog;
    public static FontManager typefaces;

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Always cleared, so a dialog that is no longer showing is not kept referenced.
        dialog = null;
    }


    /**
     * @param context
     * @param subMsg                 main message, falls back to the app name when null or empty
     * @param title                  secondary text, hidden when null
     * @param negativeButtonCaption  negative button, can be null
     * @param cancelTouchOutTag
     * @param onclickListener        listener for both buttons; when null both buttons dismiss the dialog
     */
    public static void showAlertCustom(final Context context, String subMsg, String title, String positiveButtonCaption, String negativeButtonCaption,
                                       final boolean cancelTouchOutTag, View.OnClickListener onclickListener) {
        // A FontManager is created on every call and stored statically for the typeface lookups
        // below.
        typefaces = new FontManager(context);
        dialog = new Dialog(context, R.style.InvitationDialog);

        dialog.setContentView(R.layout.custom_alert_dialog);
        dialog.setCanceledOnTouchOutside(cancelTouchOutTag);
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
        // Width is 80% of the visible display frame, e.g. 1080 px gives 864 px; height wraps the
        // content.
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.80f), LinearLayout.LayoutParams.WRAP_CONTENT);

        // The variable names are swapped against the view ids: btnCancel holds the positive button
        // and btnOk the negative one.
        Button btnCancel = (Button) dialog.findViewById(R.id.btnPositive);
        Button btnOk = (Button) dialog.findViewById(R.id.btnNegative);
        final TextView textMessage = (TextView) dialog.findViewById(R.id.textSubMessage);
        // The cast requires an Activity context. Showing is skipped while it is finishing, but the
        // views below are still set up.
        if (!((Activity)context).isFinishing()){
            dialog.show();
        }

        // Tags let one shared listener tell the two buttons apart.
        btnCancel.setTag("positive");
        btnOk.setTag("negative");

        TextView txtTitle = (TextView) dialog.findViewById(R.id.textStart);

        btnCancel.setTypeface(typefaces.getFont_bold());
        btnOk.setTypeface(typefaces.getFont_bold());
        textMessage.setTypeface(typefaces.getFont_bold());
        txtTitle.setTypeface(typefaces.getFont_Regular());

        RelativeLayout layoutMain = (RelativeLayout) dialog.findViewById(R.id.layoutMain);

        btnCancel.setText(positiveButtonCaption);

        if (negativeButtonCaption != null) {
            btnOk.setText(negativeButtonCaption);
        }else{
            btnOk.setVisibility(View.GONE);
        }

        if (subMsg != null && subMsg.length() > 0) {
            textMessage.setText(subMsg);
        }else{
            textMessage.setText(context.getString(R.string.app_name));
        }

        if (title != null){
            txtTitle.setText(title);
        }else{
            txtTitle.setVisibility(View.GONE);
        }

        // With no listener both buttons dismiss their own dialog.
        if (onclickListener == null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shownDialog.dismiss();
                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shownDialog.dismiss();
                }
            });
        } else {
            btnCancel.setOnClickListener(onclickListener);
            btnOk.setOnClickListener(onclickListener);
        }

        Utility.setCornerRadius(layoutMain, -1);
        // A dialog not shown on a finishing activity is not kept referenced.
        if (!dialog.isShowing()) {
            dialog = null;
        }
    }

}
