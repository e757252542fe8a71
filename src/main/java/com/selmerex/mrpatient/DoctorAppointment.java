/*
 * Sets the app up once at start: attachBaseContext installs MultiDex, then onCreate captures the
 * application context, sets the default Realm configuration, starts the Twitter kit through
 * Fabric, initialises the image loader and builds the AWS client manager. The context, Realm
 * configuration and AWS manager live in static fields that other code reads, next to two UI flags
 * set from outside.
 */
package com.selmerex.mrpatient;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.core.RealmManager;
import app.core.AppConstants;
import app.core.TimeFetchTask;
import app.realm.migration.AppRealmMigration;
import dynamodb.task.AwsClientManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class DoctorAppointment extends Application {
    private static Context appContext;


    private static boolean visible = false;

    private static boolean tablet = false;
    // Consumer key and secret joined; split at AppConstants.keySplitIndex
    private static final String encryptionKey = "CONSUMER_KEY_PLACEHOLDER_CONSUMER_SECRET_PLACEHOLDER";


    public static RealmConfiguration realmConfiguration;


    public static AwsClientManager appComponent;


    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return appContext;
    }

    public static boolean isTablet() {
        return tablet;
    }

    public static boolean isVisible() {
        return visible;
    }

    public static void setIsTablet(boolean tabletvalue) {
        tablet = tabletvalue;
    }

    public static void setIsVisible(boolean visiblevalue) {
        visible = visiblevalue;
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so classes kept in secondary dex files can load once app
        // code starts.
        MultiDex.install(this);
    }


    @NonNull
    public RealmManager getDBHandler() {
        // Each call builds a new RealmManager; nothing is cached.
        return new RealmManager(getApplicationContext());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();
       Realm.init(this);

        // Realm.init above must come first or building this fails; as the default configuration,
        // Realm.getDefaultInstance opens the same named, versioned database with its migration.
        realmConfiguration = new RealmConfiguration.Builder().name(AppConstants.databaseName).schemaVersion(AppConstants.defaultFlag.intValue()).migration(new AppRealmMigration()).build();
        Realm.setDefaultConfiguration(realmConfiguration);
        int f = AppConstants.keySplitIndex;
        io.fabric.sdk.android.Fabric.with(this, new com.twitter.sdk.android.Twitter(new com.twitter.sdk.android.core.TwitterAuthConfig(encryptionKey.substring(0, f), encryptionKey.substring(f))));
        // Reads appContext through getContext, so it must stay after that field is set.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getContext()));
        appComponent = new AwsClientManager(this);
        // the trusted date of the subscription checks (AppUtils.isSubcribedClinic)
        new TimeFetchTask().execute();
    }
}
