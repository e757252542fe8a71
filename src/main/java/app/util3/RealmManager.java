/*
 * Opens Realm databases with one configuration shared by every instance: schema version 5 with
 * SchemaMigration, built on first use and reused afterwards. The constructor calls Realm.init
 * before opening, since getInstance needs the library initialized.
 */
package app.util3;

import android.content.Context;

import app.realm.migration3.SchemaMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmManager {

    private Context context;

    private Realm realm;

    public RealmManager(Context context) {
        this.context = context;

        Realm.init(this.context);
        this.realm = getNewRealmInstance();
    }

    private static RealmConfiguration sharedConfiguration;

    public Realm getNewRealmInstance() {
        // Built only once per process, because the field is static.
        if (sharedConfiguration == null) {
            sharedConfiguration = new RealmConfiguration
                    .Builder()
                    .schemaVersion(5)
                    .migration(new SchemaMigration())
                    .build();
        }
        return Realm.getInstance(sharedConfiguration);
    }

    public Realm getRealmInstance() {
        return this.realm;
    }

}
