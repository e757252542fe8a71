/*
 * Realm-only record, without DynamoDB mapping, holding one syncTime string per userId; as the
 * primary key, userId allows at most one row per user.
 */
package app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SyncAlarmTime extends RealmObject {

    /**
     * Storage Unique id Set for Local Unique.
     */
    @PrimaryKey
    private String userId;

    private String syncTime;

    public String getUser_id() {
        return userId;
    }

    public void setUser_id(String userId) {
        this.userId = userId;
    }

    public String getSync_time() {
        return syncTime;
    }

    public void setSync_time(String syncTime) {
        this.syncTime = syncTime;
    }
}
