/*
 * Realm accessors for a configuration row keyed by configuration_id, holding platform and
 * subscription strings.
 */
package io.realm;

public abstract interface ConfigurationRealmRealmProxyInterface {
  public abstract String realmGet$platform();
  
  public abstract String realmGet$configuration_id();
  
  public abstract String realmGet$subscription();
  
  public abstract void realmSet$platform(String value);
  
  public abstract void realmSet$configuration_id(String value);
  
  public abstract void realmSet$subscription(String value);
}
