/*
 * Stores one Realm record per clinic that pairs the clinic's id with a last sync date, kept as a
 * plain String rather than a Date. The public getters and setters forward to the
 * realmGet$/realmSet$ accessors, which read and write the private fields directly.
 */
package app.realm.model;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

import io.realm.LastSyncDateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ClinicSyncDate extends RealmObject implements LastSyncDateRealmProxyInterface {

    /**
     * Because this is the Realm primary key, Realm holds at most one ClinicSyncDate per clinicId.
     */
    @PrimaryKey
    private String clinicId;
    private String lastSyncDate;

    public ClinicSyncDate() {
        // Managed proxies need their object context injected
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The call goes through realmGet$ rather than the field, so a managed proxy that overrides the
     * accessor supplies the stored value instead.
     */
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinicId) {
        realmSet$clinic_id(clinicId);
    }

    public String getLast_sync_date() {
        return realmGet$last_sync_date();
    }

    public void setLast_sync_date(String lastSyncDate) {
        realmSet$last_sync_date(lastSyncDate);
    }

    @Override
    public String realmGet$last_sync_date() {
        return this.lastSyncDate;
    }

    @Override
    public void realmSet$last_sync_date(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    @Override
    public String realmGet$clinic_id() {
        return this.clinicId;
    }

    @Override
    public void realmSet$clinic_id(String clinicId) {
        this.clinicId = clinicId;
    }
}
