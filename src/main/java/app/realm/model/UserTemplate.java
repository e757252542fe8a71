/*
 * Holds one record that carries a user id and a template id alongside template text and created
 * and modified times, all as strings. It is stored in Realm with userTemplateId as the primary
 * key. Each public getter and setter forwards through realmGet$ and realmSet$ to the matching
 * private field, so a Realm proxy overriding those accessors supplies managed values. The getters
 * carry DynamoDB annotations naming the snake_case attribute of each property.
 */
package app.realm.model;

import io.realm.annotations.PrimaryKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;

import io.realm.RealmObject;

import io.realm.UserTemplatesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class UserTemplate extends RealmObject implements UserTemplatesRealmProxyInterface {

    @DynamoDBHashKey(attributeName = "created_date")
    public String getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(String created_date) {
        realmSet$created_date(created_date);
    }

    @DynamoDBHashKey(attributeName = "template_string")
    public String getTemplate_string() {
        return realmGet$template_string();
    }

    public void setTemplate_string(String template_string) {
        realmSet$template_string(template_string);
    }

    @DynamoDBHashKey(attributeName = "modified_date")
    public String getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(String modified_date) {
        realmSet$modified_date(modified_date);
    }

    @DynamoDBHashKey(attributeName = "user_id")
    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    @DynamoDBHashKey(attributeName = "template_id")
    public String getTemplate_id() {
        return realmGet$template_id();
    }

    public void setTemplate_id(String template_id) {
        realmSet$template_id(template_id);
    }

    /**
     * Unique among stored UserTemplate objects; it is separate from userId and templateId, so the
     * same user and template pair may be stored under several ids unless callers prevent it.
     */
    @PrimaryKey
    private String userTemplateId;
    private String userId;
    private String templateId;
    /**
     * The created and modified times are held as text here, whereas Template uses java.util.Date,
     * so any sort on them follows string order; for example, a value written as 10 sorts before
     * one written as 9.
     */
    private String createdDate;
    private String templateString;
    private String modifiedDate;

    public UserTemplate() {
        // Realm proxies need their object context injected
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @DynamoDBHashKey(attributeName = "user_template_id")
    public String getUser_template_id() {
        return realmGet$user_template_id();
    }

    public void setUser_template_id(String user_template_id) {
        realmSet$user_template_id(user_template_id);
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

    @Override
    public String realmGet$user_template_id() {
        return userTemplateId;
    }

    @Override
    public void realmSet$created_date(String created_date) {
        this.createdDate=created_date;
    }

    @Override
    public void realmSet$modified_date(String modified_date) {
        this.modifiedDate=modified_date;
    }

    @Override
    public void realmSet$template_id(String template_id) {
        this.templateId=template_id;
    }

    @Override
    public void realmSet$template_string(String template_string) {
        this.templateString=template_string;
    }

    @Override
    public void realmSet$user_id(String user_id) {
        this.userId=user_id;
    }

    /**
     * Sets the primary-key field directly; this takes effect on an unmanaged object, while Realm
     * does not allow a managed object's primary key to change.
     */
    @Override
    public void realmSet$user_template_id(String user_template_id) {
        this.userTemplateId=user_template_id;
    }
}
