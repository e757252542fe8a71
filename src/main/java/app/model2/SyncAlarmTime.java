/*
 * Stores one sync time per user, kept only in Realm; the class has no DynamoDB annotations, so
 * nothing maps it to a remote table. The public accessors forward to realmGet$/realmSet$, which a
 * Realm proxy overrides for managed objects.
 */
package app.model2;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

import io.realm.SyncAlarmTimeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SyncAlarmTime extends RealmObject implements SyncAlarmTimeRealmProxyInterface {

    /**
     * userId is the primary key, so each user has at most one row; syncTime is kept as plain text
     * and is not parsed here.
     */
    @PrimaryKey
    private String userId;
    private String syncTime;

    public SyncAlarmTime() {
        // Only a Realm proxy subclass passes this check; a plain instance keeps its values in the
        // two fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }



    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    public String getSync_time() {
        return realmGet$sync_time();
    }

    public void setSync_time(String sync_time) {
        realmSet$sync_time(sync_time);
    }

    @Override
    public String realmGet$user_id() {
        return userId;
    }

    @Override
    public String realmGet$sync_time() {
        return syncTime;
    }

    @Override
    public void realmSet$user_id(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$sync_time(String syncTime) {
        this.syncTime = syncTime;
    }
}
