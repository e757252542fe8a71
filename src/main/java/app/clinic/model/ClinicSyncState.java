/*
 * Keeps one record per clinic id holding that clinic's last sync date as text, persisted by Realm.
 * The public accessors pass through the realmGet$/realmSet$ pair, so a managed proxy, which
 * overrides that pair, can read and write the stored values instead of these fields.
 */
package app.clinic.model;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

import io.realm.LastSyncDateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ClinicSyncState extends RealmObject implements LastSyncDateRealmProxyInterface {
	@PrimaryKey
	private String clinicId;
	
	/**
	 * Plain text rather than Date, so any comparison of sync dates depends on the format callers
	 * write.
	 */
	private String lastSyncDate;

	public ClinicSyncState() {
		// managed proxies need their object context injected on creation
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
