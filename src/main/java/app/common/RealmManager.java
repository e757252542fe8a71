package app.common;

import android.content.Context;

import app.db.migration.AppRealmMigration;
import io.realm.RealmConfiguration;

import io.realm.Realm;

/**
 * This class initialize the realm
 */
public class RealmManager {
    private Context appContext;
    private Realm realm;
    // Realm configuration instance is created only once
    private static RealmConfiguration realmConfiguration;

    /**
     * Constructor initialize the realm with @param context
     */
    public RealmManager(Context context) {
        this.appContext = context;
        // Realm must be initialized before any configuration or instance is requested.
        Realm.init(appContext);
        this.realm = getNewRealmInstance();
    }

    /**
     * create and  get new instance of realm
     */
    public Realm getNewRealmInstance() {

        // Schema version 5 must be raised together with a migration step whenever the model
        // changes.
        if (realmConfiguration == null) {
            // With migration for db version 5
            realmConfiguration = new RealmConfiguration.Builder()
                .schemaVersion(5)
                .migration(new AppRealmMigration())
                .build();
        }
        // Each call opens a new reference that the caller must close.
        return Realm.getInstance(realmConfiguration);
    }

    /**
     * get the current instance of realm class
     */
    public Realm getRealmInstance() {
        return this.realm;
    }
}
