/*
 * Records, per clinic, when that clinic was last synchronized. clinic_id is the primary key, so
 * each clinic has at most one stored row. The date is kept as a String, so its format depends on
 * the code that writes it.
 */
package app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LastSyncDate extends RealmObject {
    @PrimaryKey
    private String clinic_id;
    private String last_sync_date;

    public String getClinic_id() {
        return clinic_id;
    }

    public void setClinic_id(String clinicId) {
        this.clinic_id = clinicId;
    }

    public String getLast_sync_date() {
        return last_sync_date;
    }

    public void setLast_sync_date(String lastSyncDate) {
        this.last_sync_date = lastSyncDate;
    }
}
