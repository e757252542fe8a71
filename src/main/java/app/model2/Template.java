/*
 * Defines a text template that is both a Realm object and an item in the DynamoDB templates table,
 * keyed by template_id and indexed by user_id. Public accessors forward to realmGet$/realmSet$
 * methods that a Realm proxy overrides for managed objects. The is_delete and is_sync flags are
 * stored as nullable Integer fields but exposed to callers and to the mapper as int, with null
 * read as 0.
 */
package app.model2;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import io.realm.TemplatesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * The mapper reads the annotated getters to build an item and calls the matching setters when
 * loading, so each attribute keeps a getter and setter pair with the same property name.
 */
@DynamoDBTable(tableName = "templates")
@RealmClass
public class Template extends RealmObject implements TemplatesRealmProxyInterface {

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date created_date) {
        realmSet$created_date(created_date);
    }

    /**
     * Returns an int over an Integer field. A null is_delete reads as 0.
     */
    @DynamoDBAttribute(attributeName = "is_delete")
    public int getIs_delete() {
        // realmGet$ is called twice, once for the null test and once for the value. The test keeps
        // auto-unboxing from throwing a NullPointerException; for example, a new Template with no
        // flag set returns 0.
        return realmGet$is_delete() == null ? 0 : realmGet$is_delete();
    }

    /**
     * Boxes the int, so after setIs_delete(0) the field holds 0 rather than null, and this setter
     * cannot clear it back to null.
     */
    public void setIs_delete(int isDelete) {
        realmSet$is_delete(isDelete);
    }

    /**
     * Same rule as is_delete: an unset is_sync reads as 0. The flag is uploaded here,
     * unlike Patient's sync flag.
     */
    @DynamoDBAttribute(attributeName = "is_sync")
    public int getIs_sync() {
        return realmGet$is_sync() == null ? 0 : realmGet$is_sync();
    }

    /**
     * Same boxing as setIs_delete; saving a flag read as 0 and writing it back stores an explicit
     * 0.
     */
    public void setIs_sync(int is_sync) {
        realmSet$is_sync(is_sync);
    }

    /**
     * A plain attribute here, not an index range key as in Patient, so modified_date cannot order
     * an index query on this table.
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

    /**
     * Hash key of the templates table and the Realm primary key through templateId, so one id
     * names one item in each store.
     */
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
     * Hash key of the user_id-index secondary index, which lets a query fetch every template of
     * one user; templates without a user_id attribute are left out of the index.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "user_id-index")
    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    /**
     * Realm names its columns after these fields, for example templateId, while DynamoDB uses the
     * snake_case names from the getter annotations.
     */
    @PrimaryKey
    private String templateId;
    private Date createdDate;
    /**
     * Integer fields so Realm can hold null. The public int accessors above read null as 0.
     */
    private Integer isDelete;
    private Integer isSync;
    /**
     * Dates here are Date values, which the mapper stores as ISO 8601 strings.
     */
    private Date modifiedDate;
    private String templateCategoryId;
    private String templateReferenceId;
    private String userId;
    private String templateString;
    private String templateTitle;

    public Template() {
        // Only a Realm proxy subclass passes this check; a plain new Template() keeps its values
        // in the fields above.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }


    @Override
    public Date realmGet$created_date() {
        return createdDate;
    }


    /**
     * Returns the raw Integer, which may be null; getIs_delete is the int view that reads null as
     * 0.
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
    public void realmSet$created_date(Date createdDate) {
        this.createdDate = createdDate;
    }


    /**
     * Accepts null, unlike the public int setter, so only this path can leave the flag unset.
     */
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
