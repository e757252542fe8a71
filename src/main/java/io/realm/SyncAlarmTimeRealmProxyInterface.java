/*
 * Realm accessors for two string fields: a user id and a sync time.
 */
package io.realm;

public interface SyncAlarmTimeRealmProxyInterface {
    public String realmGet$user_id();
    public String realmGet$sync_time();
    public void realmSet$user_id(String value);
    public void realmSet$sync_time(String value);
}
