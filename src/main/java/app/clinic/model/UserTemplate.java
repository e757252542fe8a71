/*
 * Represents, in the local Realm database, a record that ties a user id to a template id, with its
 * own template text and creation and modification dates, keyed by userTemplateId. The public
 * getters and setters delegate to realmGet$ and realmSet$ accessors. Those use the fields on a
 * plain instance, and a Realm proxy can override them to reach the stored row.
 */
package app.clinic.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;

import io.realm.RealmObject;
import io.realm.UserTemplatesRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class UserTemplate extends RealmObject implements UserTemplatesRealmProxyInterface {

    /**
     * Realm primary key, so a second object with the same userTemplateId cannot be stored
     * alongside the first.
     */
    @PrimaryKey
    private String userTemplateId;

    private String userId;

    /**
     * Holds a template id as text. There is no Realm link to a Template object here, so reaching
     * the template takes a separate lookup by this id.
     */
    private String templateId;

    /**
     * Independent of Template's templateString; setting it here does not touch any Template
     * object.
     */
    private String templateString;

    /**
     * Dates are kept as Strings here, unlike the Date fields of Template, so ordering and parsing
     * depend on the text format callers write.
     */
    private String createdDate;

    private String modifiedDate;

    public UserTemplate() {
        // A Realm proxy subclass binds itself to its managed object context here.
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



    @DynamoDBHashKey(attributeName = "template_string")
    public String getTemplate_string() {
        return realmGet$template_string();
    }

    public void setTemplate_string(String template_string) {
        realmSet$template_string(template_string);
    }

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

    // Field accessors required by the Realm proxy interface.
    @Override
    public String realmGet$created_date() {
        // Returns the stored text unchanged; no date parsing happens anywhere in this class.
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

    @Override
    public void realmSet$user_template_id(String userTemplateId) {
        // Assigns the primary key field. On a plain instance this decides the key the object is
        // stored under when it is added to Realm.
        this.userTemplateId = userTemplateId;
    }

}
