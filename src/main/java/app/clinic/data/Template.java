/*
 * Describes one text template, persisted locally by Realm and in the "templates" table through the
 * DynamoDB mapper. Public accessors forward to realmGet$/realmSet$ methods that each read or write
 * one field. The sync and delete flags are stored as nullable Integers but exposed as ints, so a
 * row never given a value reads as 0. The template id is both the Realm primary key and the table
 * hash key, and the user id is the hash key of the user_id-index secondary index.
 */
package app.clinic.data;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import io.realm.TemplatesRealmProxyInterface;

import java.util.Date;

@DynamoDBTable(tableName = "templates")
@RealmClass
public class Template extends RealmObject implements TemplatesRealmProxyInterface {

    @PrimaryKey
    private String templateId;

    /**
     * Holds a category id as plain text; nothing here checks it against a TemplateCategory, which
     * links templates through its own list instead.
     */
    private String templateCategoryId;

    private String templateTitle;

    /**
     * The template body as one String, with no length limit enforced in this class.
     */
    private String templateString;

    private String userId;

    private Date modifiedDate;

    private Date createdDate;

    /**
     * Boxed so a fresh instance holds null, which getIs_sync reads as 0.
     */
    private Integer isSync;

    /**
     * Same rule as isSync: getIs_delete reads null as 0.
     */
    private Integer isDelete;

    /**
     * Another id kept as text; the class neither resolves nor validates it.
     */
    private String templateReferenceId;

    public Template() {
    }

    @DynamoDBHashKey(attributeName = "template_id")
    public String getTemplate_id() {
        return realmGet$template_id();
    }

    public void setTemplate_id(String template_id) {
        realmSet$template_id(template_id);
    }

    @DynamoDBAttribute(attributeName = "template_category_id")
    public String getTemplate_category_id() {
        return realmGet$template_category_id();
    }

    public void setTemplate_category_id(String template_category_id) {
        realmSet$template_category_id( template_category_id);
    }

    @DynamoDBAttribute(attributeName = "template_title")
    public String getTemplate_title() {
        return realmGet$template_title();
    }

    public void setTemplate_title(String template_title) {
        realmSet$template_title( template_title);
    }

    @DynamoDBAttribute(attributeName = "template_string")
    public String getTemplate_string() {
        return realmGet$template_string();
    }

    public void setTemplate_string(String template_string) {
        realmSet$template_string(template_string);
    }

    /**
     * No attributeName is given, so the index attribute name comes from this getter's property; a
     * template with a null user id is absent from user_id-index.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "user_id-index")
    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    /**
     * In this class the dates are plain attributes rather than index keys as in Patient, so they
     * do not order any query.
     */
    @DynamoDBAttribute(attributeName = "modified_date")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date created_date) {
        realmSet$created_date(created_date);
    }

    /**
     * Unboxes the stored Integer; a null is_sync reads as 0.
     */
    @DynamoDBAttribute(attributeName = "is_sync")
    public int getIs_sync() {
        // The field is read twice, and the null check comes first because unboxing a null Integer
        // throws a NullPointerException. For example, a new Template returns 0, and after
        // setIs_sync(1) it returns 1. Because the mapper reads this getter, a save writes 0 rather
        // than leaving the attribute out.
        return realmGet$is_sync() == null ? 0 : realmGet$is_sync();
    }

    /**
     * Autoboxed into the Integer field, so a value set here is never null.
     */
    public void setIs_sync(int is_sync) {
        realmSet$is_sync(is_sync);
    }

    /**
     * Unboxes the stored Integer; a null is_delete reads as 0.
     */
    @DynamoDBAttribute(attributeName = "is_delete")
    public int getIs_delete() {
        // Same null-to-0 read as getIs_sync: a fresh instance gives 0, and after setIs_delete(1)
        // it gives 1.
        return realmGet$is_delete() == null ? 0 : realmGet$is_delete();
    }

    public void setIs_delete(int is_delete) {
        // Autoboxes like setIs_sync, so after any call here realmGet$is_delete is non-null.
        realmSet$is_delete( is_delete);
    }

    @DynamoDBAttribute(attributeName = "template_reference_id")
    public String getTemplate_reference_id() {
        return realmGet$template_reference_id();
    }

    public void setTemplate_reference_id(String template_reference_id) {
        realmSet$template_reference_id(template_reference_id);
    }

    /**
     * The realmGet$/realmSet$ methods below store and return values unchanged; the null-to-0 rule
     * for the flags lives only in the public getters, so these can still return null.
     */
    @Override
    public String realmGet$template_id() {
        return templateId;
    }

    @Override
    public void realmSet$template_id(String template_id) {
        templateId = template_id;
    }

    @Override
    public String realmGet$template_category_id() {
        return templateCategoryId;
    }

    @Override
    public void realmSet$template_category_id(String template_category_id) {
        templateCategoryId = template_category_id;
    }

    @Override
    public String realmGet$template_title() {
        return templateTitle;
    }

    @Override
    public void realmSet$template_title(String template_title) {
        templateTitle = template_title;
    }

    @Override
    public String realmGet$template_string() {
        return templateString;
    }

    @Override
    public void realmSet$template_string(String template_string) {
        this.templateString = template_string;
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
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public void realmSet$modified_date(Date modified_date) {
        modifiedDate = modified_date;
    }

    @Override
    public Date realmGet$created_date() {
        return createdDate;
    }

    @Override
    public void realmSet$created_date(Date created_date) {
        createdDate = created_date;
    }

    @Override
    public Integer realmGet$is_sync() {
        return isSync;
    }

    @Override
    public void realmSet$is_sync(Integer is_sync) {
        isSync = is_sync;
    }

    @Override
    public Integer realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public void realmSet$is_delete(Integer is_delete) {
        isDelete = is_delete;
    }

    @Override
    public String realmGet$template_reference_id() {
        return templateReferenceId;
    }

    @Override
    public void realmSet$template_reference_id(String template_reference_id) {
        templateReferenceId = template_reference_id;
    }
}
