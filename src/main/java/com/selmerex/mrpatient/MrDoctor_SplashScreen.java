/*
 * Shows an intro image pager while preparing the local database, then after a fixed delay updates
 * the launch statistics and opens the login screen. During setup it may remove stored templates
 * for a subscribed user, and it imports the fixed and non-fixed template formats from assets when
 * their tables are empty. The shared handler posts launchTask, and onDestroy cancels it and
 * recycles the image array. Both branches of launchTask close the database and open Login.
 */
package com.selmerex.mrpatient;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import app.adapter.IntroPagerAdapter;
import app.realm.migration.DatabaseHelper;
import app.model3.UserRecord;
import app.core.UserSession;
import shared.ui.base.BaseActivity;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.io.IOException;

/**
 * Splash screen showing the intro pager. After a short delay it updates the
 * launch statistics and opens the login screen.
 */

public class MrDoctor_SplashScreen extends BaseActivity {

    /**
     * Delay between the end of setup and the run of launchTask.
     */
    private static final long SPLASH_DELAY_MS = 2000L;
    public ViewPager pager;
    public PageIndicator pageIndicator;
    public TypedArray introImages;
    public IntroPagerAdapter introAdapter;
    /**
     * A no-argument Handler binds to the looper of the creating thread, here the activity's main
     * thread.
     */
    private final Handler handler = new Handler();
    public DatabaseHelper database;
    public UserSession appPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            DoctorAppointment.setIsTablet(true);
        }

        setContentView(R.layout.activity_intro_screen);
        initViews();
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending task keeps a screen closed during the delay from opening Login
        // afterwards.
        handler.removeCallbacks(launchTask);
        // The adapter holds this TypedArray, so it is recycled only when the activity is
        // destroyed.
        introImages.recycle();
        super.onDestroy();
    }

    public Runnable launchTask = new Runnable() {

        @SuppressLint("InlinedApi")
        @Override
        public void run() {

            // A count of zero marks the first run. On it, the fresh-install flag and first launch
            // time are recorded and the count goes 0 → 1. On the next launch the count goes 1 → 2
            // and the fresh-install flag becomes false.
            if(appPrefs.getAppLaunchCount() == 0) {
                appPrefs.setIsFreshInstall(true);
                appPrefs.setAppFirstLaunchDate(System.currentTimeMillis());
            } else {
                appPrefs.setIsFreshInstall(false);
            }
            appPrefs.setAppLaunchCount(appPrefs.getAppLaunchCount() + 1);

            // Login is the destination whether or not the user is logged in, and the database is
            // closed first in both branches.
            if(appPrefs.getIsUserLoggedIn()){
                if(database!=null){
                    database.close();
                }
                startActivity(new Intent(MrDoctor_SplashScreen.this, Login.class));
                finish();
            } else {
                openLoginScreen(MrDoctor_SplashScreen.this);
            }
        }
    };

    public static void openLoginScreen(MrDoctor_SplashScreen splashScreen) {
        splashScreen.closeDatabaseAndOpenLogin();
    }

    private void closeDatabaseAndOpenLogin() {
        if(database!=null)
            database.close();
        startActivity(new Intent(this, Login.class));
        finish();
    }

    private void initViews(){
        database = new DatabaseHelper();
        appPrefs = new UserSession();
        introImages = getResources().obtainTypedArray(R.array.intro);

        pager =  (ViewPager) findViewById(R.id.pager);
        introAdapter = new IntroPagerAdapter(this, introImages);
        pager.setAdapter(introAdapter);

        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pageIndicator.setViewPager(pager);
        // The pager opens on index 1, the second page, rather than the first.
        pager.setCurrentItem(1);

        loadTemplatesAndScheduleLaunch();
    }

    private void loadTemplatesAndScheduleLaunch() {
        // Remove the stored templates of a subscribed user whose subscription type is "2"
        if(!appPrefs.getUserId().equals("0")){
            UserRecord user = database.getUserById(appPrefs.getUserId());
            if(user!=null && appPrefs.getIsSubscribedUser() == 1){
                if(user.getSubscription_type().equals("2")){
                    database.removeTemplateByUserId(appPrefs.getUserId());
                }
            }
        }

        // If no template backed is present then load the template formates
        try {
            // Each set is imported only when its table is empty, so normally it happens once. An
            // IOException stops any remaining import but does not prevent the launch from being
            // scheduled.
            if(database.getAllFixedTemplateFormate().size() == 0){
                database.importFromJson("TemplateFormatesFixed.json",getAssets().open("TemplateFormatesFixed.json"));
            }
            if(database.getAllNonFixedTemplateFormate().size() == 0){
                database.importFromJson("TemplateFormatesNonFixed.json",getAssets().open("TemplateFormatesNonFixed.json"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Posted last, after the imports run on the main thread, so the two seconds count from
        // when setup ends.
        handler.postDelayed(launchTask, SPLASH_DELAY_MS);
    }
}
