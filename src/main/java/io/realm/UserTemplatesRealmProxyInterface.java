/*
 * Realm accessors for six string fields: a record id, user and template ids, a template string and
 * two dates.
 */
package io.realm;

public interface UserTemplatesRealmProxyInterface {
    public String realmGet$user_template_id();
    public String realmGet$user_id();
    public String realmGet$template_id();
    public String realmGet$template_string();
    /**
     * Dates are Strings here, unlike the Date timestamps in the template accessors.
     */
    public String realmGet$created_date();
    public String realmGet$modified_date();
    public void realmSet$user_template_id(String value);
    public void realmSet$user_id(String value);
    public void realmSet$template_id(String value);
    public void realmSet$template_string(String value);
    public void realmSet$created_date(String value);
    public void realmSet$modified_date(String value);
}
