/*
 * Shows a swipeable intro pager over the images in the intro array, then after a fixed delay
 * records launch statistics and moves to the login screen. onCreate fixes orientation and inflates
 * the layout, setupViews builds the database helper, preferences and pager, and
 * prepareDataThenLaunch seeds template data before posting launchTask on the handler. launchTask
 * and openMainActivity use the dbHelper and userPrefs that setupViews creates, so setupViews must
 * run before the delayed task fires. onDestroy cancels the pending task and releases the image
 * array.
 */
package app.resources;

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
import java.io.InputStream;

import app.database.DatabaseHelper;
import app.model.User;
import app.patient.adapter.IntroPagerAdapter;
import app.util.AppPreferences;
import core.ui.base.BaseActivity;

/**
 * ACTIVITY FOR APP INTRO
 */
public class IntroActivity extends BaseActivity {

    public DatabaseHelper dbHelper;
    public AppPreferences userPrefs;

    public TypedArray introImages;
    public IntroPagerAdapter introAdapter;

    /**
     * Created on the main thread, so launchTask runs on the UI thread; onDestroy removes the task
     * from this same handler.
     */
    private final Handler     handler           = new Handler();
    // STANDARD TIME TO DISPLAY INTRO SCREEN
    private final static long SPLASH_DELAY_MILLIS = 2000L; // 2Sec

    public ViewPager viewPager;
    public PageIndicator pageIndicator;

    /**
     * Runs once after the splash delay. The launch count is read before it is incremented, so a
     * first run reads 0, marks a fresh install with the current time as first launch date, then
     * stores 1; a later run that reads 3 clears the flag and stores 4.
     */
    public Runnable launchTask = new Runnable() {

        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            if (userPrefs.getAppLaunchCount() == 0) {
                // STORE DEFAULT STATES
                userPrefs.setIsFreshInstall(true);
                userPrefs.setAppFirstLaunchDate(System.currentTimeMillis());
            } else {
                userPrefs.setIsFreshInstall(false);
            }

            userPrefs.setAppLaunchCount(userPrefs.getAppLaunchCount() + 1);

            // Start next Activity
            if(userPrefs.getIsUserLoggedIn()){
                // Both branches end in openMainActivity, which starts LoginActivity whether or not
                // the user is logged in.
                openMainActivity();
            }else {
                launchMainScreen(IntroActivity.this);
            }
        }
    };

    /**
     * OPEN NEXT ACTIVITY SCREEN
     *
     * @param ctx Current Context
     */
    public static void launchMainScreen(IntroActivity ctx) {
        ctx.openMainActivity();
    }

    /**
     * Closes the database helper before leaving so no open handle outlives the activity, then
     * starts LoginActivity and finishes this one so back navigation does not return to the intro.
     */
    private void openMainActivity() {
        // CLOSE DB TO PREVENT SERVICE LEAK
        if (dbHelper != null) {
            dbHelper.close();
        }

        startActivity(new Intent(IntroActivity.this,LoginActivity.class));
        finish();
    }

    private void setupViews(){
        dbHelper = new DatabaseHelper();
        userPrefs = new AppPreferences();
        introImages = getResources().obtainTypedArray(R.array.intro);
        viewPager = (ViewPager) findViewById(R.id.page);
        introAdapter = new IntroPagerAdapter(IntroActivity.this,introImages);
        viewPager.setAdapter(introAdapter);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pageIndicator.setViewPager(viewPager);
        // Opens on the second page (index 1) rather than the first.
        viewPager.setCurrentItem(1);

        // Runs synchronously on the UI thread, so the splash delay only starts counting after any
        // template import finishes.
        prepareDataThenLaunch();


    }
    private void prepareDataThenLaunch(){
        // The id "0" is what RegisterActivity stores for a new registration, so such users skip
        // the lookup. For a found, subscribed user whose subscription type equals "2", that user's
        // templates are removed.
        if(!userPrefs.getUserId().equals("0")){
            User currentUser = dbHelper.getUserById(userPrefs.getUserId());
            if(currentUser != null && userPrefs.getIsSubscribedUser() == 1){
                if(currentUser.getSubscription_type().equals("2"))
                    dbHelper.removeTemplateByUserId(userPrefs.getUserId());
            }
        }

        // Each template file is imported only when its table is empty, so later launches do not
        // import again; an IOException on the first file skips the second, and the delayed launch
        // is posted regardless.
        try {
            if (dbHelper.getAllFixedTemplateFormate().size() == 0) {
                String name = "TemplateFormatesFixed.json";
                InputStream is = getAssets().open(name);
                dbHelper.importFromJson(name, is);
            }
            if (dbHelper.getAllNonFixedTemplateFormate().size() == 0) {
                String name = "TemplateFormatesNonFixed.json";
                InputStream is = getAssets().open(name);
                dbHelper.importFromJson(name, is);
            }
        }catch (IOException e){
            e.printStackTrace();
        }

        handler.postDelayed(launchTask, SPLASH_DELAY_MILLIS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait_only resource selects portrait; otherwise landscape is forced and
        // DeviceUtils records the device as a tablet.
        if(getResources().getBoolean(R.bool.portrait_only)) { // LOCK ORIENTATION
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            DeviceUtils.setIsTablet(true);
        }
        setContentView(R.layout.activity_intro_screen);

        setupViews();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending launchTask so it cannot start LoginActivity after this activity is
        // gone, and recycles the TypedArray obtained in setupViews.
        handler.removeCallbacks(launchTask);
        introImages.recycle();
        super.onDestroy();
    }

}
