/*
 * Stores one sync time string per user id in Realm, with userId as the primary key. Public getters
 * and setters forward through realmGet$ and realmSet$ to the two private fields, and the class
 * carries no DynamoDB annotations.
 */
package app.realm.model;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;

import io.realm.SyncAlarmTimeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SyncAlarmTime extends RealmObject implements SyncAlarmTimeRealmProxyInterface {

    @PrimaryKey
    private String userId;
    /**
     * Kept as text, so the value is returned exactly as written and is never parsed or checked as
     * a time.
     */
    private String syncTime;

    public SyncAlarmTime() {
        // Realm proxies need their object context injected
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String userId) {
        realmSet$user_id(userId);
    }

    public String getSync_time() {
        return realmGet$sync_time();
    }

    public void setSync_time(String syncTime) {
        realmSet$sync_time(syncTime);
    }

    @Override
    public String realmGet$sync_time() {return syncTime;}

    @Override
    public String realmGet$user_id() {return userId;}

    @Override
    public void realmSet$sync_time(String syncTime) {this.syncTime=syncTime;}

    @Override
    public void realmSet$user_id(String userId) {this.userId=userId;}
}
