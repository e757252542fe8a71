/*
 * Declares Realm accessors for a stored template: string ids, title and body, Date timestamps, and
 * Integer flags for deletion and sync.
 */
package io.realm;

import java.util.Date;

public interface TemplatesRealmProxyInterface {
    public String realmGet$template_id();
    public String realmGet$user_id();
    public String realmGet$template_title();
    public String realmGet$template_string();
    public Date realmGet$created_date();
    public Date realmGet$modified_date();
    /**
     * The deletion and sync flags are Integer rather than Boolean, so any whole number or null
     * fits, and this type does not restrict which values mean deleted or synced.
     */
    public Integer realmGet$is_delete();
    public Integer realmGet$is_sync();
    public String realmGet$template_category_id();
    public String realmGet$template_reference_id();
    public void realmSet$template_id(String value);
    public void realmSet$user_id(String value);
    public void realmSet$template_title(String value);
    public void realmSet$template_string(String value);
    public void realmSet$created_date(Date value);
    public void realmSet$modified_date(Date value);
    public void realmSet$is_delete(Integer value);
    public void realmSet$is_sync(Integer value);
    public void realmSet$template_category_id(String value);
    public void realmSet$template_reference_id(String value);
}
