/*
 * Stores in Realm one last-sync value per clinic_id, kept as a plain string rather than a Date, so
 * format and comparison rules belong to the callers. Accessors forward to realmGet$/realmSet$
 * methods that a Realm proxy subclass can override; on a plain instance they use the fields below.
 */
package app.model2;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

import io.realm.LastSyncDateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class LastSyncDate extends RealmObject implements LastSyncDateRealmProxyInterface {
    /**
     * Realm permits one object per clinic_id, so each clinic has a single last-sync entry.
     */
    @PrimaryKey
    private String clinic_id;
    /**
     * This value is not parsed or validated here, and an unset value reads back as null.
     */
    private String last_sync_date;

    public LastSyncDate() {
        // A managed proxy instance attaches its Realm context here
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }

    public String getLast_sync_date() {
        return realmGet$last_sync_date();
    }

    public void setLast_sync_date(String last_sync_date) {
        realmSet$last_sync_date(last_sync_date);
    }

    @Override
    public String realmGet$clinic_id() {
        return clinic_id;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    @Override
    public String realmGet$last_sync_date() {
        return last_sync_date;
    }

    @Override
    public void realmSet$last_sync_date(String last_sync_date) {
        this.last_sync_date = last_sync_date;
    }
}
