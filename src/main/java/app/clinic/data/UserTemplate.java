/*
 * Pairs a user id and a template id with a template text, kept in Realm with the user template id
 * as primary key. Public accessors forward to realmGet$/realmSet$ methods that each read or write
 * one field. The getters carry DynamoDB attribute names, with user_template_id as hash key.
 * Created and modified dates are Strings, so their format is whatever the caller supplies.
 */
package app.clinic.data;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import io.realm.UserTemplatesRealmProxyInterface;

public class UserTemplate extends RealmObject implements UserTemplatesRealmProxyInterface {

    /**
     * The Realm primary key and, through getUser_template_id, the DynamoDB hash key, so both
     * stores identify the row by the same id.
     */
    @PrimaryKey
    private String userTemplateId;

    private String templateId;

    private String userId;

    /**
     * Independent of Template's own template_string: changing one here does not change the other.
     */
    private String templateString;

    /**
     * Text rather than Date as in Template, so sorting these compares characters. That matches
     * time order only if every value uses the same fixed-width format; for example, "9" sorts
     * after "10".
     */
    private String createdDate;

    private String modifiedDate;

    public UserTemplate() {
    }

    @DynamoDBHashKey(attributeName = "user_template_id")
    public String getUser_template_id() {
        return realmGet$user_template_id();
    }

    public void setUser_template_id(String user_template_id) {
        realmSet$user_template_id(user_template_id);
    }

    @DynamoDBAttribute(attributeName = "template_id")
    public String getTemplate_id() {
        return realmGet$template_id();
    }

    public void setTemplate_id(String template_id) {
        realmSet$template_id(template_id);
    }

    @DynamoDBAttribute(attributeName = "user_id")
    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    @DynamoDBAttribute(attributeName = "template_string")
    public String getTemplate_string() {
        return realmGet$template_string();
    }

    public void setTemplate_string(String template_string) {
        realmSet$template_string(template_string);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(String created_date) {
        realmSet$created_date(created_date);
    }

    @DynamoDBAttribute(attributeName = "modified_date")
    public String getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(String modified_date) {
        realmSet$modified_date( modified_date);
    }

    @Override
    public String realmGet$user_template_id() {
        return userTemplateId;
    }

    @Override
    public void realmSet$user_template_id(String user_template_id) {
        userTemplateId = user_template_id;
    }

    @Override
    public String realmGet$template_id() {
        return templateId;
    }

    @Override
    public void realmSet$template_id(String template_id) {
        templateId = template_id;

    }

    @Override
    public String realmGet$user_id() {
        return userId;
    }

    @Override
    public void realmSet$user_id(String user_id) {
        userId = user_id;
    }

    @Override
    public String realmGet$template_string() {
        return templateString;
    }

    @Override
    public void realmSet$template_string(String template_string) {
        templateString = template_string;
    }

    @Override
    public String realmGet$created_date() {
        return createdDate;
    }

    @Override
    public void realmSet$created_date(String created_date) {
        createdDate = created_date;
    }

    @Override
    public String realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public void realmSet$modified_date(String modified_date) {
        modifiedDate = modified_date;
    }
}
