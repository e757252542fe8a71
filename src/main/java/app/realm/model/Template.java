/*
 * Holds one text template stored locally in Realm and mapped to the DynamoDB table templates.
 * Public getters carry the DynamoDBMapper annotations and forward through realmGet$ and realmSet$
 * to the private camelCase fields, so a Realm proxy overriding those accessors supplies managed
 * values. template_id is the table hash key and the Realm primary key. user_id is the hash key of
 * user_id-index, which lets one user's templates be queried. is_delete and is_sync are exposed as
 * int, so the public getters never hand out null for them.
 */
package app.realm.model;

import io.realm.annotations.RealmClass;
import io.realm.annotations.PrimaryKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;

import io.realm.TemplatesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Unlike Patient, modified_date here is a plain attribute and not an index key, so templates
 * cannot be queried by it through an index declared in this class.
 */
@DynamoDBTable(tableName = "templates")
@RealmClass
public class Template extends RealmObject implements TemplatesRealmProxyInterface {
    private Date createdDate;
    /**
     * Unique among stored Template objects; getTemplate_id reads this same field as the table hash
     * key.
     */
    @PrimaryKey
    private String templateId;
    private String userId;
    private String templateString;
    private String templateTitle;
    private Date modifiedDate;
    /**
     * templateReferenceId and templateCategoryId are plain strings with no Realm link to another
     * object.
     */
    private String templateReferenceId;
    private String templateCategoryId;
    /**
     * Boxed Integer fields sit behind int getters, which read an unset is_delete or is_sync
     * as 0.
     */
    private Integer isDelete;
    private Integer isSync;

    public Template() {
        // Realm proxies need their object context injected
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

    @DynamoDBHashKey(attributeName = "template_id")
    public String getTemplate_id() {
        return realmGet$template_id();
    }

    public void setTemplate_id(String template_id) {
        realmSet$template_id(template_id);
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

    @DynamoDBAttribute(attributeName = "modified_date")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }

    /**
     * attributeName is omitted, so the mapper names the attribute user_id after the getter; a
     * query on user_id-index takes one user_id and can return many templates.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "user_id-index")
    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    @DynamoDBAttribute(attributeName = "template_category_id")
    public String getTemplate_category_id() {
        return realmGet$template_category_id();
    }

    public void setTemplate_category_id(String template_category_id) {
        realmSet$template_category_id(template_category_id);
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public int getIs_delete() {
        Integer is_delete = realmGet$is_delete();
        // Unboxing a null Integer would throw NullPointerException, so the null test comes first:
        // on a new Template() this returns 0, and after setIs_delete(1) it returns 1.
        return is_delete == null ? 0 : is_delete;
    }

    /**
     * The int argument is autoboxed for realmSet$is_delete, so a value stored through this setter
     * is never null.
     */
    public void setIs_delete(int is_delete) {
        realmSet$is_delete(is_delete);
    }

    @DynamoDBAttribute(attributeName = "is_sync")
    public int getIs_sync() {
        // Same rule as getIs_delete: an unset is_sync reads as 0.
        Integer is_sync = realmGet$is_sync();
        return is_sync == null ? 0 : is_sync;
    }

    /**
     * Same autoboxing as setIs_delete, so is_sync set here is never null.
     */
    public void setIs_sync(int is_sync) {
        realmSet$is_sync(is_sync);
    }

    @DynamoDBAttribute(attributeName = "template_reference_id")
    public String getTemplate_reference_id() {
        return realmGet$template_reference_id();
    }

    public void setTemplate_reference_id(String template_reference_id) {
        realmSet$template_reference_id(template_reference_id);
    }

    @Override
    public Date realmGet$created_date() {
        return createdDate;
    }

    /**
     * Returns the boxed field as is; the null-to-0 rule lives only in the public getters, so code
     * calling realmGet$is_delete directly still sees null.
     */
    @Override
    public Integer realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public Integer realmGet$is_sync() {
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
    public void realmSet$created_date(Date created_date) {
        this.createdDate=created_date;
    }

    /**
     * Unlike setIs_delete, this accepts null, which puts is_delete back in the unset state that
     * getIs_delete reads as 0.
     */
    @Override
    public void realmSet$is_delete(Integer is_delete) {
        this.isDelete=is_delete;
    }

    @Override
    public void realmSet$is_sync(Integer is_sync) {
        this.isSync=is_sync;
    }

    @Override
    public void realmSet$modified_date(Date modified_date) {
        this.modifiedDate=modified_date;
    }

    @Override
    public void realmSet$template_category_id(String template_category_id) {
        this.templateCategoryId=template_category_id;
    }

    @Override
    public void realmSet$template_id(String template_id) {
        this.templateId=template_id;
    }

    @Override
    public void realmSet$template_reference_id(String template_reference_id) {
        this.templateReferenceId=template_reference_id;
    }

    @Override
    public void realmSet$template_string(String template_string) {
        this.templateString=template_string;
    }

    @Override
    public void realmSet$template_title(String template_title) {
        this.templateTitle=template_title;
    }

    /**
     * A new user_id moves the template to that user's entries in user_id-index once it is saved.
     */
    @Override
    public void realmSet$user_id(String user_id) {
        this.userId=user_id;
    }
}
