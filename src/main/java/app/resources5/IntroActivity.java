/*
 * Shows a paged intro screen with a circle indicator, prepares local data, then after a fixed
 * delay moves on to LoginActivity. onCreate sets orientation and layout, and initViews builds the
 * pager from the intro image array before calling prepareData. prepareData may remove a user's
 * templates, seeds template formats from bundled JSON assets, and posts launchRunnable on the
 * handler. launchRunnable updates launch counters, closes the database and starts LoginActivity,
 * while onDestroy cancels a still-pending run and recycles the image array.
 */
package app.resources5;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import app.appointments.IntroPagerAdapter;
import app.realm.migration2.DatabaseHelper;
import e.n.a.model.User;
import app.util2.AppPreferences;
import com.selmerex.mrpatient.R;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;
import common.ui.base.BaseActivity;

import java.io.IOException;

public class IntroActivity extends BaseActivity {
    public IntroPagerAdapter introAdapter;
    public PageIndicator pageIndicator;
    public TypedArray introImages;
    public ViewPager pager;
    public AppPreferences userProfile;
    public DatabaseHelper database;
    private static final long SPLASH_DELAY_MILLIS = 2000;
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            DeviceUtils.setIsTablet(true);
        }
        setContentView(R.layout.activity_intro_screen);
      initViews();
    }

    private void initViews() {
        database = new DatabaseHelper();
        userProfile = new AppPreferences();
        introImages = getResources().obtainTypedArray(R.array.intro);
        pager = (ViewPager) findViewById(R.id.page);
        introAdapter = new IntroPagerAdapter(this, introImages);
        pager.setAdapter(introAdapter);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pageIndicator.setViewPager(pager);
        // Opens on index 1, the second page, not the first.
        pager.setCurrentItem(1);
        prepareData();
    }

    private void prepareData() {
        // A stored user id of "0" skips the lookup, and RegisterActivity stores exactly "0".
        // Templates are removed only when the user exists, the subscribed flag is 1 and the stored
        // subscription type is "2".
        if (!userProfile.getUserId().equals("0")) {
            User user = database.getUserById(userProfile.getUserId());
            if (user != null) {
                if (userProfile.getIsSubscribedUser() == 1) {
                    if (user.getSubscription_type().equals("2")) {
                        database.removeTemplateByUserId(userProfile.getUserId());
                    }
                }
            }
        }

        // Import the bundled template formats when none are stored yet
        try {
            // Each asset is imported only while its table reads as empty, so later launches skip
            // it. An IOException is only printed, and the delayed launch is still posted because
            // it sits outside the try.
            if (database.getAllFixedTemplateFormate().size() == 0) {
                database.importFromJson("TemplateFormatesFixed.json", getAssets().open("TemplateFormatesFixed.json"));
            }
            if (database.getAllNonFixedTemplateFormate().size() == 0) {
                database.importFromJson("TemplateFormatesNonFixed.json", getAssets().open("TemplateFormatesNonFixed.json"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        handler.postDelayed(launchRunnable, SPLASH_DELAY_MILLIS);
    }

    /**
     * Set as an instance field during construction, so it is non-null when prepareData posts it,
     * although it is declared below that method.
     */
    public Runnable launchRunnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            // A launch count of 0 marks the first run, which sets the fresh-install flag and
            // records the first launch time. The count then rises by one, so the next run sees 1
            // and clears the flag.
            if (userProfile.getAppLaunchCount() == 0) {
                userProfile.setIsFreshInstall(true);
                userProfile.setAppFirstLaunchDate(System.currentTimeMillis());
            }
            else {
                userProfile.setIsFreshInstall(false);
            }
            userProfile.setAppLaunchCount(userProfile.getAppLaunchCount()+1);
            if(userProfile.getIsUserLoggedIn()){
                // The database is closed before leaving, and both branches end by starting
                // LoginActivity and finishing this activity.
                if (database != null) {
                    database.close();
                }
                Intent i = new Intent(IntroActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            }
            else{
                goToHome();
            }
        }
    };

    private void goToHome() {
        if (database != null){
            database.close();
        }
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onDestroy(){
        // Without this, launchRunnable could still start LoginActivity after a destroy that falls
        // within the two-second delay.
        handler.removeCallbacks(launchRunnable);
        introImages.recycle();
        super.onDestroy();
    }
}
