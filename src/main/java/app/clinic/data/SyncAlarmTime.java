/*
 * Stores a sync time as a String for each user id, in Realm only, since the class carries no
 * DynamoDB annotations. Its setters and getters forward to realmSet$/realmGet$ methods that write
 * or read a single field.
 */
package app.clinic.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import io.realm.SyncAlarmTimeRealmProxyInterface;

public class SyncAlarmTime extends RealmObject implements SyncAlarmTimeRealmProxyInterface {

    /**
     * One row per user, because the user id is the Realm primary key.
     */
    @PrimaryKey
    private String userId;
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String syncTime;

    public SyncAlarmTime() {
    }

    public void setUser_id(String user_id) {
        realmSet$user_id( user_id);
    }

    public void setSync_time(String sync_time) { realmSet$sync_time( sync_time); }

    public String getSync_time() { return realmGet$sync_time(); }

    public String getUser_id() { return realmGet$user_id(); }

    @Override
    public String realmGet$user_id() {
        return userId;
    }

    @Override
    public void realmSet$user_id(String syncTableId) {
        userId = syncTableId;
    }

    @Override
    public String realmGet$sync_time() {
        return syncTime;
    }

    @Override
    public void realmSet$sync_time(String syncTime) {
        this.syncTime = syncTime;
    }
}
