/*
 * Realm accessors pairing a clinic_id with a last sync date kept as a string.
 */
package io.realm;

public abstract interface LastSyncDateRealmProxyInterface {
  public abstract String realmGet$last_sync_date();
  
  public abstract String realmGet$clinic_id();
  
  public abstract void realmSet$last_sync_date(String value);
  
  public abstract void realmSet$clinic_id(String value);
}
