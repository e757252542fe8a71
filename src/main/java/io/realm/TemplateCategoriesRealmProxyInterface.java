/*
 * Declares Realm accessors for a template category: three string fields and a list of linked
 * Template objects.
 */
package io.realm;

import app.realm.model.Template;

public interface TemplateCategoriesRealmProxyInterface {
    public String realmGet$category_id();
    public String realmGet$category_name();
    public String realmGet$template_type();
    /**
     * The RealmList holds links to Template objects themselves, not their ids.
     */
    public RealmList<Template> realmGet$arrTemplate();
    public void realmSet$category_id(String value);
    public void realmSet$category_name(String value);
    public void realmSet$template_type(String value);
    public void realmSet$arrTemplate(RealmList<Template> value);
}
