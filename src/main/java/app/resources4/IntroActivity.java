/*
 * Shows an image pager as a splash screen, prepares template data, then moves on to the login
 * screen after a fixed delay. onCreate sets the orientation and calls initViews, which builds the
 * pager from the intro image array and then calls prepareAndScheduleLaunch. That method prunes a
 * stored user's templates in one case, imports template formats from assets when their tables are
 * empty, and posts launchRunnable. The runnable updates the launch counters in PreferenceStore
 * and, on either branch, closes the database and starts LoginActivity; onDestroy cancels the
 * pending runnable and recycles the image array.
 */
package app.resources4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import app.ui.IntroPagerAdapter;
import app.common.PreferenceStore;
import app.db.migration.DatabaseHelper;
import app.model4.User;
import core.app.res.BaseActivity;

import com.selmerex.mrpatient.R;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.io.IOException;

/**
 *
 *       |---------------|
 *       |  Activity which  |
 *       |   forms our intro  |
 *       |      screen        |
 *       |---------------|
 *
 */
public class IntroActivity extends BaseActivity
{

    /**
     * Delay between posting launchRunnable and its run, 2000 ms.
     */
    private static final long SPLASH_DELAY_MS = 2000L;	// The timer delay in milliseconds

    public DatabaseHelper templateDb;
    public PreferenceStore profile;

    public TypedArray introImages;
    public ViewPager pager;

    public IntroPagerAdapter pagerAdapter;
    public PageIndicator pageIndicator;

    /**
     * A no-argument Handler binds to the looper of the thread that creates it, here the activity's
     * main thread, so launchRunnable runs there.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getResources().getBoolean(R.bool.portrait_only))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Landscape mode is also recorded as tablet mode through DeviceUtils.
            DeviceUtils.setIsTablet(true);
        }

        setContentView(R.layout.activity_intro_screen);
        initViews();
    }

    /*|---------------|*/
    /*| Private methods |*/
    /*|---------------|*/
    private void initViews()
    {
        // Getting references to views and initialising member objects
        templateDb = new DatabaseHelper();
        profile = new PreferenceStore();
        // A TypedArray must be recycled after use; onDestroy does this.
        introImages = getResources().obtainTypedArray(R.array.intro);

        pager = (ViewPager) findViewById(R.id.page);
        pagerAdapter = new IntroPagerAdapter(this, introImages);
        pager.setAdapter(pagerAdapter);

        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pageIndicator.setViewPager(pager);
        // Opens on page index 1, the second image, rather than the first.
        pager.setCurrentItem(1);

        prepareAndScheduleLaunch();
    }

    private void prepareAndScheduleLaunch()
    {
        // Code for cleaning up templates of a subscribed user, if any
        if (!profile.getUserId().equals("0"))
        {
            // Lookup only happens for ids other than the default "0" written at registration; a
            // user missing from the database skips the cleanup.
            User currentUser = templateDb.getUserById(profile.getUserId());
            if (currentUser != null)
            {
                // Remove the user's templates if she/he is subscribed with subscription type "2"
                if (profile.getIsSubscribedUser() == 1 && currentUser.getSubscription_type().equals("2"))
                {
                    templateDb.removeTemplateByUserId(profile.getUserId());
                }
            }
        }

        // Importing prescription template formats from assets
        try
        {
            // Template formats are imported only when none are stored yet
            if (templateDb.getAllFixedTemplateFormate().size() == 0)
            {
                templateDb.importFromJson("TemplateFormatesFixed.json", getAssets().open("TemplateFormatesFixed.json"));
            }

            if (templateDb.getAllNonFixedTemplateFormate().size() == 0)
            {
                templateDb.importFromJson("TemplateFormatesNonFixed.json", getAssets().open("TemplateFormatesNonFixed.json"));
            }
        }
        catch (IOException e)
        {
            // A failed asset open is only logged, and the launch is still scheduled below.
            e.printStackTrace();
        }

        // Waiting for some time before launching the app
        handler.postDelayed(launchRunnable, SPLASH_DELAY_MS);
    }

    /*|---------------|*/
    /*| Activity Methods |*/
    /*|---------------|*/
    @Override
    public void onDestroy()
    {
        // Cancelling the posted runnable keeps it from starting an activity after this one is
        // destroyed.
        handler.removeCallbacks(launchRunnable);
        introImages.recycle();
        super.onDestroy();
    }

    /**
     * Assigned as a field initialiser, so it already exists when onCreate posts it.
     */
    public Runnable launchRunnable = new Runnable()
    {
        @SuppressLint("InlinedApi")
		@Override
        public void run()
        {
            // The first run sees count 0, flags a fresh install and stores the first-launch time,
            // then the count becomes 1; the next run finds 1, clears the flag and stores 2.
            if (profile.getAppLaunchCount() == 0)
            {
                profile.setIsFreshInstall(true);
                profile.setAppFirstLaunchDate(System.currentTimeMillis());
            }
            else
            {
                profile.setIsFreshInstall(false);
            }

            profile.setAppLaunchCount(profile.getAppLaunchCount() + 1);

            // check whether the user is logged in
            if(profile.getIsUserLoggedIn()) {

                if(templateDb != null) {
                    // The database helper is closed before leaving, since this activity finishes
                    // right after.
                    templateDb.close();
                }

                // go to login screen
                Intent login = new Intent(IntroActivity.this, LoginActivity.class);
                startActivity(login);
                finish();
            }
            else {

                // navigate to next screen
                navigateNext(IntroActivity.this);
            }
        }
    };

    // go to login screen
    public static void navigateNext(IntroActivity activity) {

        // Both branches of launchRunnable end at LoginActivity; this branch reaches it through
        // openHome.
        activity.openHome();
    }

    // go to login screen
    private void openHome() {
        if(templateDb != null) {
            templateDb.close();
        }

        Intent login = new Intent(IntroActivity.this, LoginActivity.class);
        startActivity(login);
        finish();
    }
}
