/*
 * Defines a per-user copy of a template's text, stored in Realm and keyed locally by
 * userTemplateId. Its created and modified dates are Strings, unlike the Date fields of Template,
 * so their format is set by whoever writes them. Public accessors forward to realmGet$/realmSet$
 * methods that a Realm proxy overrides for managed objects, and the getters carry DynamoDB mapper
 * annotations for attribute names.
 */
package app.model2;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

import io.realm.UserTemplatesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class UserTemplate extends RealmObject implements UserTemplatesRealmProxyInterface {

    /**
     * Realm primary key, so a second object with the same userTemplateId names the same row.
     */
    @PrimaryKey
    private String userTemplateId;
    /**
     * Kept as text; nothing here parses these dates or checks their ordering.
     */
    private String createdDate;
    private String modifiedDate;
    /**
     * templateId and userId are plain strings; nothing in this class links them to Template
     * objects.
     */
    private String templateId;
    private String templateString;
    private String userId;

    public UserTemplate() {
        // Only a Realm proxy subclass passes this check; a plain new UserTemplate() keeps its
        // values in the fields above.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }



    /**
     * Forwards to realmGet$created_date, so a managed object returns the stored string rather than
     * the empty field.
     */
    @DynamoDBHashKey(attributeName = "created_date")
    public String getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(String created_date) {
        realmSet$created_date(created_date);
    }

    @DynamoDBHashKey(attributeName = "modified_date")
    public String getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(String modified_date) {
        realmSet$modified_date(modified_date);
    }

    @DynamoDBHashKey(attributeName = "template_id")
    public String getTemplate_id() {
        return realmGet$template_id();
    }

    public void setTemplate_id(String template_id) {
        realmSet$template_id(template_id);
    }

    @DynamoDBHashKey(attributeName = "template_string")
    public String getTemplate_string() {
        return realmGet$template_string();
    }

    public void setTemplate_string(String template_string) {
        realmSet$template_string(template_string);
    }

    @DynamoDBHashKey(attributeName = "user_id")
    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    /**
     * Reads the same value that backs the Realm primary key userTemplateId.
     */
    @DynamoDBHashKey(attributeName = "user_template_id")
    public String getUser_template_id() {
        return realmGet$user_template_id();
    }

    public void setUser_template_id(String user_template_id) {
        realmSet$user_template_id(user_template_id);
    }

    /**
     * Implements the Realm proxy interface; each realmGet$/realmSet$ name follows a snake_case
     * property and maps to a camelCase field, for example user_template_id to userTemplateId.
     */
    @Override
    public String realmGet$user_template_id() {
        return userTemplateId;
    }

    @Override
    public String realmGet$created_date() {
        return createdDate;
    }

    @Override
    public String realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public String realmGet$template_id() {
        return templateId;
    }

    @Override
    public String realmGet$template_string() {
        return templateString;
    }

    @Override
    public String realmGet$user_id() {
        return userId;
    }

    /**
     * Sets the primary key field; on a managed object the proxy decides whether the key can
     * change.
     */
    @Override
    public void realmSet$user_template_id(String userTemplateId) {
        this.userTemplateId = userTemplateId;
    }

    @Override
    public void realmSet$created_date(String createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public void realmSet$modified_date(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    @Override
    public void realmSet$template_id(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public void realmSet$template_string(String templateString) {
        this.templateString = templateString;
    }

    @Override
    public void realmSet$user_id(String userId) {
        this.userId = userId;
    }
}
