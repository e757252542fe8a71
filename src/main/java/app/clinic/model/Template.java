/*
 * Describes a template record that is kept in a local Realm database and mapped by DynamoDBMapper
 * to the templates table. Public getters and setters go through the realmGet$ and realmSet$
 * accessors, so a Realm proxy can redirect them to stored data while plain instances use the
 * fields. The two flag getters turn a null Integer into 0, which lets DynamoDB and callers see a
 * plain int while Realm keeps a nullable value. TemplateCategory holds Template objects in its
 * arrTemplate list.
 */
package app.clinic.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.TemplatesRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Dynamo Table "templates"
 * ID: template_id --> HASH-KEY
 * user_id --> HASH-KEY of the user_id-index
 */

@DynamoDBTable(tableName = "templates")
@RealmClass
public class Template extends RealmObject implements TemplatesRealmProxyInterface {

    /**
     * Realm primary key and, through getTemplate_id, the table's hash key, so the same id
     * identifies the template in both stores.
     */
    @PrimaryKey
    private String templateId;

    private String templateCategoryId;

    private String templateTitle;

    private String templateString;

    /**
     * Read by getUser_id, the hash key of user_id-index, which lets the table be queried for
     * templates by user id.
     */
    private String userId;

    private String templateReferenceId;

    /**
     * Nullable Integers in Realm. The public getters map null to 0 and the setters take int, so
     * once a flag is set through a setter it is no longer null.
     */
    private Integer isSync;

    private Integer isDelete;

    private Date createdDate;

    private Date modifiedDate;

    public Template() {
        // A Realm proxy subclass binds itself to its managed object context here.
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date created_date) {
        realmSet$created_date(created_date);
    }

    /**
     * The return type is int while the stored value is an Integer; an unset is_delete reads as 0.
     */
    @DynamoDBAttribute(attributeName = "is_delete")
    public int getIs_delete() {
        // Example: for a template loaded with no is_delete stored, isDelete is null and this
        // returns 0; after setIs_delete(1) it returns 1.
        return realmGet$is_delete() == null ? 0 : realmGet$is_delete();
    }

    /**
     * Takes a primitive int, which autoboxes into the Integer field, so a null can only be written
     * by calling realmSet$is_delete directly.
     */
    public void setIs_delete(int is_delete) {
        realmSet$is_delete(is_delete);
    }

    /**
     * The same rule applies: an unset is_sync reads as 0 through this getter.
     */
    @DynamoDBAttribute(attributeName = "is_sync")
    public int getIs_sync() {
        return realmGet$is_sync() == null ? 0 : realmGet$is_sync();
    }

    /**
     * Boxes the same way as setIs_delete; calling realmSet$is_sync(null) directly is the only way
     * back to the unset state.
     */
    public void setIs_sync(int is_sync) {
        realmSet$is_sync(is_sync);
    }

    /**
     * Unlike in Patient, modified_date here is a plain attribute, not an index range key.
     */
    @DynamoDBAttribute(attributeName = "modified_date")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }

    @DynamoDBAttribute(attributeName = "template_category_id")
    public String getTemplate_category_id() {
        return realmGet$template_category_id();
    }

    public void setTemplate_category_id(String template_category_id) {
        realmSet$template_category_id(template_category_id);
    }

    @DynamoDBHashKey(attributeName = "template_id")
    public String getTemplate_id() {
        return realmGet$template_id();
    }

    public void setTemplate_id(String template_id) {
        realmSet$template_id(template_id);
    }

    @DynamoDBAttribute(attributeName = "template_reference_id")
    public String getTemplate_reference_id() {
        return realmGet$template_reference_id();
    }

    public void setTemplate_reference_id(String template_reference_id) {
        realmSet$template_reference_id(template_reference_id);
    }

    @DynamoDBAttribute(attributeName = "template_string")
    public String getTemplate_string() {
        return realmGet$template_string();
    }

    public void setTemplate_string(String template_string) {
        realmSet$template_string(template_string);
    }

    @DynamoDBAttribute(attributeName = "template_title")
    public String getTemplate_title() {
        return realmGet$template_title();
    }

    public void setTemplate_title(String template_title) {
        realmSet$template_title(template_title);
    }

    /**
     * No attributeName is given, so DynamoDBMapper derives user_id from the getter name by
     * dropping get and lowercasing the first letter.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "user_id-index")
    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    // Field accessors required by the Realm proxy interface.
    @Override
    public Date realmGet$created_date() {
        return createdDate;
    }

    @Override
    public Integer realmGet$is_delete() {
        // Returns the raw Integer, which may be null; getIs_delete is where null becomes 0.
        return isDelete;
    }

    @Override
    public Integer realmGet$is_sync() {
        // Also returns the raw, possibly null Integer; getIs_sync applies the null-to-0 rule.
        return isSync;
    }

    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public String realmGet$template_category_id() {
        return templateCategoryId;
    }

    @Override
    public String realmGet$template_id() {
        return templateId;
    }

    @Override
    public String realmGet$template_reference_id() {
        return templateReferenceId;
    }

    @Override
    public String realmGet$template_string() {
        return templateString;
    }

    @Override
    public String realmGet$template_title() {
        return templateTitle;
    }

    @Override
    public String realmGet$user_id() {
        return userId;
    }

    @Override
    public void realmSet$created_date(Date createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public void realmSet$is_delete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public void realmSet$is_sync(Integer isSync) {
        this.isSync = isSync;
    }

    @Override
    public void realmSet$modified_date(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    @Override
    public void realmSet$template_category_id(String templateCategoryId) {
        this.templateCategoryId = templateCategoryId;
    }

    @Override
    public void realmSet$template_id(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public void realmSet$template_reference_id(String templateReferenceId) {
        this.templateReferenceId = templateReferenceId;
    }

    @Override
    public void realmSet$template_string(String templateString) {
        this.templateString = templateString;
    }

    @Override
    public void realmSet$template_title(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    @Override
    public void realmSet$user_id(String userId) {
        this.userId = userId;
    }
}
