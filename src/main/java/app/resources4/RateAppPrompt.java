/*
 * Decides at launch whether to show a rate-this-app dialog, and builds that dialog. app_launched
 * loads a PreferenceStore and the context into the public fields, reads the launch count,
 * first-launch date and remind-later state, and calls showRateDialog only when every threshold is
 * met. The dialog's buttons write back to the same store, setting either a remind-later flag with
 * a timestamp or a never-again flag, and later calls of app_launched read both. showRateDialog
 * relies on app_launched having set the fields first.
 */
package app.resources4;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmerex.mrpatient.R;

import app.common.PreferenceStore;

public class RateAppPrompt {

    /**
     * Days necessary before prompting
     */
    private static final int DAYS_BEFORE_PROMPT = 7;

    /**
     * App launches necessary before prompting
     */
    private static final int LAUNCHES_BEFORE_PROMPT = 10;

    /**
     * Both fields are assigned in app_launched and are read later by the dialog's click listeners.
     */
    public PreferenceStore prefs;
    public Context context;
    
    private void showRateDialog() {
        final Dialog dialog = new Dialog(context, R.style.ImagePicker);
        dialog.setContentView(R.layout.custom_rateit_popup);
        dialog.setCanceledOnTouchOutside(false);
        
        View root = dialog.getWindow().getDecorView();
        Rect displayRectangle = new Rect();
        root.getWindowVisibleDisplayFrame(displayRectangle);
        // Sizes the dialog to 70% of the visible display width, so a 720 px frame gives 504 px,
        // and lets the height wrap its content.
        dialog.getWindow().setLayout((int)(displayRectangle.width() * 0.7f),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView btnReminder = (TextView) dialog.findViewById(R.id.textSubMessage);
        TextView btnEnd = (TextView) dialog.findViewById(R.id.textEnd);
        TextView btnSendFeedback = (TextView) dialog.findViewById(R.id.textTitle);
        TextView btnRateOK = (TextView) dialog.findViewById(R.id.textRateIt);
        TextView btnNotAgain = (TextView) dialog.findViewById(R.id.textMessage);

        View.OnClickListener feedbackListener = new View.OnClickListener() {
            public void onClick(View v) {
                // Opens a mail chooser with a fixed review subject, then closes the dialog.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + Uri.encode("") + "?subject=" + 
                        Uri.encode("Doctor Appointment Review")));
                context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                dialog.dismiss();
            }
        };
        ((TextView) dialog.findViewById(R.id.textNoThanks)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the app's store page, built from the running package name.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                context.startActivity(i);
                dialog.dismiss();
            }
        });

        btnSendFeedback.setOnClickListener(feedbackListener);

        btnRateOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts the one-day remind-later wait, which app_launched measures from this
                // timestamp.
                prefs.setIsRemindMeLater(true);
                prefs.setReminderSetTime(System.currentTimeMillis());
                dialog.dismiss();
            }
        });

        btnNotAgain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Once this is set, app_launched returns at its first check on every later launch.
                prefs.setDontShowAgain(true);
            }
        });
        dialog.show();
    }

    /**
     * Checks the launch counters and shows the rating dialog when it is due.
     * @param context - The context.
     */
    public void app_launched(final Context context) {
        prefs = new PreferenceStore();
        this.context = context;
        // If they clicked "Don't prompt me" before, return and don't show again.
        if (prefs.getDontShowAgain()) { return ; }
        // This method only reads the launch count and never increments it.
        long launch_count = prefs.getAppLaunchCount();
        boolean isRemindMeLater = prefs.getIsRemindMeLater();
        Long date_first_launch = prefs.getAppFirstLaunchDate();
        Long date_reminder = prefs.getReminderSetTime();

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_BEFORE_PROMPT) {
            // Seven days is 604,800,000 ms, which still fits in int arithmetic before it is added
            // to the long date.
            if (System.currentTimeMillis() >= date_first_launch +
                    (DAYS_BEFORE_PROMPT * 24 * 60 * 60 * 1000)) {
                // If remind-later was set at time R, the dialog waits until R plus 86,400,000 ms;
                // otherwise only the two earlier thresholds apply.
                if (!isRemindMeLater || System.currentTimeMillis() >= date_reminder + (1 * 24 * 60 * 60 * 1000)) {
                    showRateDialog();
                }
            }
        }
    }

}
