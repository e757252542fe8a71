/*
 * Decides on each app start whether to show a rate-the-app dialog, and records what the user picks
 * in it. app_launched loads stored state into a fresh UserSession and stops if the user opted out.
 * Otherwise it shows the popup only when the launch count and the time since first launch both
 * reach their minimums, and any remind-later postponement is at least a day old. showRatePopup
 * builds a dialog whose four tappable texts open the store listing, open a mail chooser, postpone
 * the prompt, or suppress it for good. The last two choices are written back through the shared
 * UserSession so later launches see them. app_launched must run first, since it sets the context
 * and session fields the popup and its listeners use.
 */
package app.appointment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.core.UserSession;

import com.selmerex.mrpatient.R;

public class AppLaunchTracker {

    /**
     * Multiplied out in int milliseconds in app_launched, so this must stay below 25 days to avoid
     * overflow.
     */
    private static final int DAYS_UNTIL_PROMPT = 7;//Min number of days
    private static final int LAUNCHES_UNTIL_PROMPT = 10;//Min number of launches

    /**
     * Replaced on every app_launched call; the dialog's click listeners read this field when they
     * fire, so they write through whichever instance is current then.
     */
    public UserSession ratePreferences;

    public Context context;

    public void app_launched(Context mContext) {
        ratePreferences = new UserSession();
        context = mContext;
        if (ratePreferences.getDontShowAgain()) {
            return;
        }
        Integer launch_count = ratePreferences.getAppLaunchCount();

        Boolean isRemindMeLater = ratePreferences.getIsRemindMeLater();
        Long date_firstLaunch = ratePreferences.getAppFirstLaunchDate();
        Long date_reminder_RemindMeLater = ratePreferences.getReminderSetTime();

        // The comparison is inclusive, so the prompt becomes possible on the tenth recorded
        // launch.
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The added window is 7 × 86,400,000 = 604,800,000 ms, computed in int below the
            // 2,147,483,647 limit and then widened to long for the addition.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                // With no postponement the popup shows at once. With one, it waits a full day from
                // the stored reminder time: a reminder set at T skips a launch at T+23h and shows
                // at T+24h.
                if (!isRemindMeLater||(isRemindMeLater && System.currentTimeMillis() >= date_reminder_RemindMeLater + (24 * 60 * 60 * 1000))) {
                    showRatePopup();
                }
            }
        }
    }

    private void showRatePopup() {
        //-----------------------------RATE US CUSTOM DIALOG-------------------------
        final Dialog dialog = new Dialog(context, R.style.ImagePicker);
        dialog.setContentView(R.layout.custom_rateit_popup);
        // Taps outside the dialog do not close it, so it stays open until an option is chosen.
        dialog.setCanceledOnTouchOutside(false);

        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The width is 70% of the visible frame, for example 1080 px gives 756 px; the height
        // follows the content.
        dialog.getWindow().setLayout((int) (displayRectangle.width() *
                0.7f), WindowManager.LayoutParams.WRAP_CONTENT);

        TextView textSubMessage = (TextView) dialog.findViewById(R.id.textSubMessage);
        TextView textEnd = (TextView) dialog.findViewById(R.id.textEnd);

        TextView textNoThanks = (TextView) dialog.findViewById(R.id.textNoThanks);

        TextView textTitle = (TextView) dialog.findViewById(R.id.textTitle);

        TextView textRateIt = (TextView) dialog.findViewById(R.id.textRateIt);
        TextView textMessage = (TextView) dialog.findViewById(R.id.textMessage);

        //NO Thanks click
        textNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //open the app's store page
                final String appPackageName = context.getPackageName();
                // The store URL is built from this app's own package name, so the link targets the
                // installed app's listing.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                dialog.dismiss();
            }
        });
        //provide feedback click
        textTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //open a feedback email
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

                String uriText = "mailto:" + Uri.encode("") +
                        "?subject=" + Uri.encode("Doctor Appointment Review");
                Uri uri = Uri.parse(uriText);

                emailIntent.setData(uri);

                // ACTION_SENDTO with a mailto URI limits the handlers to mail apps, and the
                // chooser lets the user pick one.
                context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                dialog.dismiss();
            }
        });
        //remind me later
        textRateIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //postpone the prompt
                ratePreferences.setIsRemindMeLater(true);
                // This timestamp starts the one-day wait that app_launched checks before prompting
                // again.
                ratePreferences.setReminderSetTime(System.currentTimeMillis());
                dialog.dismiss();
            }
        });
        //dont show again
        textMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Once this is set, app_launched returns immediately on every later call, before
                // it reads any counters.
                ratePreferences.setDontShowAgain(true);
            }
        });
        dialog.show();
    }
}
