package app.resources5;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import c.b.h0;

import com.galravik.mrpatient.backup.Backup;

import app.util2.RealmManager;
import app.util2.AppConstants;
import app.realm.migration2.AppRealmMigration;
import app.dynamo.task.AppHelper;
import app.resources5.backup.DefaultBackup;

import app.model6.k0;

import io.realm.Realm;

public class BackupApplication extends Application {
    private static Context appContext;


    private static boolean visible = false;

    private static boolean tablet = false;
    // Consumer key and secret joined; split at AppConstants.keySplitIndex
    private static final String encryptionKey = "CONSUMER_KEY_PLACEHOLDER_CONSUMER_SECRET_PLACEHOLDER";


    public static k0 realmConfig;


    public static AppHelper appHelper;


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
        MultiDex.install(this);
    }


    @h0
    public RealmManager getDBHandler() {
        return new RealmManager(getApplicationContext());
    }

    @h0

    public Backup getBackup() {
        return new DefaultBackup();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();
       Realm.init(this);

        realmConfig = new k0.a().name(AppConstants.databaseFileName).schemaVersion(AppConstants.oneValue.intValue()).migration(new AppRealmMigration()).build();
        Realm.setDefaultConfiguration(realmConfig);
        int f = AppConstants.keySplitIndex;
        h.a.a.a.d_2.with(this, new e.q.f.a.c_2(new e.q.f.a.d.o_2(encryptionKey.substring(0, f), encryptionKey.substring(f))));
        e.k.a.c.d_2.getInstance().init(e.k.a.c.e_2.createDefault(getContext()));
        appHelper = new AppHelper(this);
    }
}
