/*
 * Opens Realm instances from one static configuration: schema version 5 with AppRealmMigration,
 * built lazily on first use. The constructor initializes Realm with the context, then keeps one
 * instance for getRealmInstance. getNewRealmInstance opens another instance on every call, and the
 * caller must close each one it opens.
 */
package app.core;

import android.content.Context;

import io.realm.RealmConfiguration;
import app.realm.migration.AppRealmMigration;

import io.realm.Realm;

public class RealmManager {

    private Realm realm;
    private Context context;

    private static RealmConfiguration realmConfiguration;

    public RealmManager(Context context) {
        this.context = context;
        Realm.init(context);
        realm = getNewRealmInstance();
    }

    public Realm getNewRealmInstance() {
        if (realmConfiguration == null) {
            realmConfiguration = new RealmConfiguration.Builder().
                    schemaVersion(5).
            migration(new AppRealmMigration()).
                    build();
        }
        return Realm.getInstance(realmConfiguration);

    }

    /**
     * Get realm instance to work with.
     *
     * @return a realm instance.
     */
    public Realm getRealmInstance() {
        return realm;
    }


}
