/*
 * Initialises Realm with the context and opens one instance in the constructor.
 * getNewRealmInstance builds a single static configuration on first use, with schema version 5 and
 * a migration, and every RealmManager shares it. getRealmInstance returns the instance opened in
 * the constructor.
 */
package app.util2;

import android.content.Context;

import app.realm.migration2.AppRealmMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmManager {

    private Context context;
    private Realm realm;
    private static RealmConfiguration realmConfiguration;

    public RealmManager(Context context) {
        this.context = context;
        Realm.init(context);
        realm = getNewRealmInstance();
    }

    public Realm getNewRealmInstance() {
        if (realmConfiguration == null) {

            realmConfiguration = new RealmConfiguration.Builder().schemaVersion(5L).migration(new AppRealmMigration()).build();
        }

        return Realm.getInstance(realmConfiguration);
    }

    public Realm getRealmInstance() {
        return realm;
    }
}
