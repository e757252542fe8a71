/*
 * Decides on each app_launched call whether to show a rate prompt, from the launch count,
 * first-launch time and remind-later state in AppPreferences. app_launched stores the context and
 * preferences that showRatePrompt and its click listeners use later. The dialog has four clickable
 * texts: one opens this app's store page, one opens a mail chooser, one records a remind-later
 * time and one sets a never-show-again flag.
 */
package app.resources6;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util3.AppPreferences;

import com.selmerex.mrpatient.R;

public class RateDialogHelper {

    /**
     * Compared with >=, so the prompt becomes possible from the tenth recorded launch.
     */
    private static final int MIN_LAUNCH_COUNT = 10;
    /**
     * Seven days is 604,800,000 ms, which still fits in an int when multiplied out below.
     */
    private static final int PROMPT_DAYS = 7;
    /**
     * Assigned in app_launched and read by the dialog's click listeners, so they must stay set
     * while the dialog is open.
     */
    public Context context;
    public AppPreferences preferences;

    private void showRatePrompt() {
        final Dialog dialog = new Dialog(context, R.style.ImagePicker);
        dialog.setContentView(R.layout.custom_rateit_popup);
        dialog.setCanceledOnTouchOutside(false);

        // The dialog takes 70% of the visible frame width; e.g. a 1080-pixel frame gives a
        // 756-pixel dialog, with height wrapping its content.
        Rect rec = new Rect();
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(rec);
        double width = rec.width() * 0.7f;
        dialog.getWindow().setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);

        final TextView textSubMessage = dialog.findViewById(R.id.textSubMessage);
        final TextView textEnd = dialog.findViewById(R.id.textEnd);
        final TextView textTitle = dialog.findViewById(R.id.textTitle);
        final TextView textRateIt = dialog.findViewById(R.id.textRateIt);
        final TextView textMessage = dialog.findViewById(R.id.textMessage);
        final TextView textNoThanks = dialog.findViewById(R.id.textNoThanks);

        textNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appPackageName = context.getPackageName();
                // Opens the store web page for this app's own package name, then closes the
                // dialog.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                dialog.dismiss();
            }
        });

        textTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Email = new Intent(Intent.ACTION_SENDTO);
                // Mail intent with a fixed subject, shown through a chooser so the user picks the
                // mail app.
                Email.setData(Uri.parse("mailto:" + Uri.encode("")
                        + "?subject=" + Uri.encode("Doctor Appointment Review")));
                context.startActivity(Intent.createChooser(Email, "Send mail..."));
                dialog.dismiss();
            }
        });

        textRateIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setIsRemindMeLater(true);
                // The current time becomes the new start of the one-day wait checked in
                // app_launched.
                preferences.setReminderSetTime(System.currentTimeMillis());
                dialog.dismiss();
            }
        });

        textMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // While this stored flag stays true, app_launched returns at its first check and
                // the prompt does not appear.
                preferences.setDontShowAgain(true);
            }
        });

        dialog.show();
    }

    public void app_launched(Context mContext) {
        // A new AppPreferences is made on every call.
        preferences = new AppPreferences();

        context = mContext;

        if(preferences.getDontShowAgain())
            return;

        // The launch count is only read here; nothing in this class increments it.
        long launch_count = (long) preferences.getAppLaunchCount();
        boolean isRemindMeLater = preferences.getIsRemindMeLater();

        Long date_firstLaunch = preferences.getAppFirstLaunchDate();
        Long date_reminder_Later = preferences.getReminderSetTime();

        if (launch_count >= MIN_LAUNCH_COUNT) {
            // E.g. with a first launch at time T, the prompt can appear from T + 604,800,000 ms
            // onward, provided at least 10 launches are recorded.
            if (System.currentTimeMillis() >= date_firstLaunch + (PROMPT_DAYS * 24 * 60 * 60 * 1000)) {

                // "Remind me later" postpones the prompt by one day
                if (isRemindMeLater) {
                    // E.g. with a reminder stored at R, the prompt returns at or after R +
                    // 86,400,000 ms; without the flag it shows on every qualifying launch until
                    // never-show-again is set.
                    if ( System.currentTimeMillis() >= (date_reminder_Later + (24 * 60 * 60 * 1000)))
                        showRatePrompt();
                } else
                    showRatePrompt();

            }
        }
    }
}
