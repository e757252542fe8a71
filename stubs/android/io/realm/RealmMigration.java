/* Stand-in for Realm Java (io.realm): upgrades a database file written at an older schema version. */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
