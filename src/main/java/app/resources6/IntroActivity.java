/*
 * Shows an intro image pager while preparing the template database, then after a fixed delay
 * records launch statistics and moves to the login screen. onCreate picks the orientation from a
 * boolean resource, and initViews builds the pager over a TypedArray of images before calling
 * prepareDataAndStart. That method prunes and seeds templates on the calling thread and only then
 * posts launchRunnable on the handler. onDestroy cancels that pending runnable and recycles the
 * image array, and the database is closed just before this screen starts the next one.
 */
package app.resources6;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import com.selmerex.mrpatient.R;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.io.IOException;

import common.ui.base.BaseActivity;
import app.realm.migration3.PatientDatabase;
import app.util3.AppPreferences;
import app.ui.adapter.IntroPagerAdapter;
import app.model5.UserProfile;

public class IntroActivity extends BaseActivity {

    private static final long DELAY_MILLIS = 2000; //landing screen delay

    /**
     * Created with no looper argument, so it binds to the thread building the activity (the main
     * thread), and launchRunnable runs there.
     */
    private final Handler handler = new Handler();

    public ViewPager viewPager;

    public IntroPagerAdapter introAdapter;

    public PageIndicator pageIndicator;

    public TypedArray introImages;

    public AppPreferences userPreferences;
    public PatientDatabase templateDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Devices whose resources allow landscape are also flagged as tablets for the rest of the
        // app.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            MainApplication.setIsTablet(true);
        }

        setContentView(R.layout.activity_intro_screen);

        initViews();
    }

    @Override
    public void onDestroy() {
        // Dropping the pending runnable stops it from starting another screen and finishing this
        // one after destruction, for example when the user leaves within the two-second delay.
        handler.removeCallbacks(launchRunnable);
        // Releases the array obtained in initViews; the pager adapter must not read it after this
        // point.
        introImages.recycle();
        super.onDestroy();
    }


    private void initViews() {

        templateDatabase = new PatientDatabase();
        userPreferences = new AppPreferences();

        introImages = getResources().obtainTypedArray(R.array.intro);

        viewPager = (ViewPager) findViewById(R.id.page);

        introAdapter = new IntroPagerAdapter(this, introImages);

        viewPager.setAdapter(introAdapter);

        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

        pageIndicator.setViewPager(viewPager);
        // Opens on index 1, the second page, not the first.
        viewPager.setCurrentItem(1);

        prepareDataAndStart();
    }


    private void prepareDataAndStart() {

        // drop the stored user's templates when the subscription type is "2"
        if (!userPreferences.getUserId().equals("0")) {

            // A user id of "0", which RegisterActivity stores, skips this lookup entirely.
            UserProfile profile = templateDatabase.getUserById(userPreferences.getUserId());

            if (profile != null && userPreferences.getIsSubscribedUser() == 1 &&
                    profile.getSubscription_type().equals("2")) {
                templateDatabase.removeTemplateByUserId(userPreferences.getUserId());
            }
        }

        // import the bundled templates when none are stored
        try {
            // Importing only into an empty table keeps repeated launches from adding the bundled
            // templates twice.
            if (templateDatabase.getAllFixedTemplateFormate().size() == 0) {
                templateDatabase.importFromJson("TemplateFormatesFixed.json", getAssets().open("TemplateFormatesFixed.json"));
            }

            if (templateDatabase.getAllNonFixedTemplateFormate().size() == 0) {
                templateDatabase.importFromJson("TemplateFormatesNonFixed.json", getAssets().open("TemplateFormatesNonFixed.json"));
            }

        } catch (IOException ie) {
            // A missing or unreadable asset is only logged; it skips any remaining import, but the
            // delayed launch below is still posted.
            ie.printStackTrace();
        }
        handler.postDelayed(launchRunnable, DELAY_MILLIS);
    }

    public Runnable launchRunnable = new Runnable() {

        @Override
        @SuppressLint("InlinedApi")
        public void run() {
            // A count of zero marks the first launch, so only then is the first-launch time
            // stored.
            if (userPreferences.getAppLaunchCount() == 0) {
                userPreferences.setIsFreshInstall(true);
                userPreferences.setAppFirstLaunchDate(System.currentTimeMillis());
            } else {
                userPreferences.setIsFreshInstall(false);
            }
            // Incremented after the check, so after the first launch the stored count is 1.
            userPreferences.setAppLaunchCount(userPreferences.getAppLaunchCount() + 1);
            if (userPreferences.getIsUserLoggedIn()) {
                if (templateDatabase != null) {
                    templateDatabase.close();
                }
                startActivity(new Intent(IntroActivity.this, LoginActivity.class));
                finish();
            } else {
                openHome();
            }
        }
    };


    private void openHome() {
        if (templateDatabase != null) {
            templateDatabase.close();
        }
        startActivity(new Intent(IntroActivity.this, LoginActivity.class));
        finish();
    }
}
