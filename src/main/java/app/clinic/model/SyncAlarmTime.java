/*
 * Holds one sync time per user, keyed by userId, in the local Realm database only; no DynamoDB
 * mapping is declared here. The public getters and setters call realmGet$ and realmSet$ accessors.
 * On a plain instance those use the two fields; on a Realm proxy they are overridden to reach the
 * stored row.
 */
package app.clinic.model;

import io.realm.RealmObject;
import io.realm.SyncAlarmTimeRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class SyncAlarmTime extends RealmObject implements SyncAlarmTimeRealmProxyInterface {

    @PrimaryKey
    private String userId;
    /**
     * Stored as text, not as a Date, so parsing and the time format are left to callers.
     */
    private String syncTime;

    public SyncAlarmTime() {
        // A Realm proxy subclass binds itself to its managed object context here.
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getSync_time() {
        return realmGet$sync_time();
    }

    public void setSync_time(String sync_time) {
        realmSet$sync_time(sync_time);
    }

    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    // Field accessors required by the Realm proxy interface.
    @Override
    public String realmGet$sync_time() {
        return syncTime;
    }

    @Override
    public String realmGet$user_id() {
        return userId;
    }

    @Override
    public void realmSet$sync_time(String syncTime) {
        this.syncTime = syncTime;
    }

    @Override
    public void realmSet$user_id(String userId) {
        this.userId = userId;
    }
}
