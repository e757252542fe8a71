/*
 * Records, for each clinic id, the date of that clinic's last sync as a string. It is kept only in
 * the local Realm store, since it carries no DynamoDB annotations. Getters and setters go through
 * the realmGet$ and realmSet$ accessors of the proxy interface.
 */
package app.clinic.data;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

import io.realm.LastSyncDateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Model class representing the last sync date for a clinic.
 */
public class ClinicSyncState extends RealmObject implements LastSyncDateRealmProxyInterface {

    /**
     * As the primary key, the clinic id allows only one sync record per clinic in a Realm, so a
     * clinic's date is replaced rather than stored a second time.
     */
    @PrimaryKey
    private String clinicId;
    /**
     * The date is held as free text, so its format is whatever the caller writes, and nothing here
     * parses or checks it.
     */
    private String lastSyncDate;

    public ClinicSyncState() {
        // Managed proxy instances get their Realm context injected here.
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

    public String getLast_sync_date() {
        return realmGet$last_sync_date();
    }

    @Override
    public String realmGet$clinic_id() {
        return clinicId;
    }

    @Override
    public String realmGet$last_sync_date() {
        return lastSyncDate;
    }

    @Override
    public void realmSet$clinic_id(String clinicId) {
        this.clinicId = clinicId;
    }

    @Override
    public void realmSet$last_sync_date(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public void setClinic_id(String clinicId) {
        realmSet$clinic_id(clinicId);
    }

    public void setLast_sync_date(String lastSyncDate) {
        realmSet$last_sync_date(lastSyncDate);
    }
}
