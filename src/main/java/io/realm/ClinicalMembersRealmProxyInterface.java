/*
 * Realm accessors for a clinic membership row pairing a clinic_id with a user_id under its own
 * clinical_memeber_id key.
 */
package io.realm;

public abstract interface ClinicalMembersRealmProxyInterface {
  public abstract String realmGet$clinic_id();
  
  public abstract String realmGet$clinical_memeber_id();
  
  public abstract String realmGet$user_id();
  
  public abstract void realmSet$clinic_id(String value);
  
  public abstract void realmSet$clinical_memeber_id(String value);
  
  public abstract void realmSet$user_id(String value);
}
