/*
 * Initialises Realm with the context and opens a Realm through one configuration shared by all
 * instances. That configuration is built on first use with a fixed schema version and a migration.
 */
package app.util;

import android.content.Context;

import app.database.RealmSchemaMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmManager {

    private Context context;
    private Realm realm;

    private static RealmConfiguration realmConfiguration;

    public RealmManager(Context context)
    {
        this.context = context;
        Realm.init(context);
        realm = getNewRealmInstance();
    }

    /**
     * Each call returns another Realm instance from the shared configuration. The one opened in
     * the constructor is kept for getRealmInstance.
     */
    public Realm getNewRealmInstance()
    {
        if (realmConfiguration == null)
        {
            realmConfiguration = new RealmConfiguration.Builder()
                    .schemaVersion(5)//5
                    .migration(new RealmSchemaMigration())
                    .build();
        }
        return Realm.getInstance(realmConfiguration);
    }

    public  Realm getRealmInstance()
    {
        return realm;
    }
}
