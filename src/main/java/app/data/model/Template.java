/*
 * Describes one template in both the local Realm store and the remote "templates" DynamoDB table.
 * templateId is the Realm primary key and template_id the DynamoDB hash key. The user_id getter is
 * the hash key of user_id-index, so one user's templates can be queried without knowing their ids.
 * The two numeric flags are kept in nullable Integer fields but exposed as int, which turns a
 * never-set flag into 0.
 */
package app.data.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

// class with annotation model dynamodb
@DynamoDBTable(tableName = "templates")
@RealmClass
public class Template extends RealmObject {

    private Date createdDate;
    /**
     * The flags are boxed so an unset value can stay null in Realm; the int getters below map that
     * null to 0.
     */
    private Integer isDelete;
    private Integer isSync;
    private Date modifiedDate;
    private String templateCategoryId;
    private String templateReferenceId;
    private String templateString;
    private String templateTitle;
    private String userId;

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return createdDate;
    }

    public void setCreated_date(Date createdDate) {
        this.createdDate = createdDate;
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public int getIs_delete() {
        // A Template created without calling setIs_delete returns 0 here, so the mapper writes
        // is_delete as 0 rather than omitting it. Once setIs_delete runs, the field is never null
        // again, because the setter only accepts an int; getIs_sync below behaves the same way.
        return isDelete == null ? 0 : isDelete;
    }

    public void setIs_delete(int isDelete) {
        this.isDelete = isDelete;
    }

    @DynamoDBAttribute(attributeName = "is_sync")
    public int getIs_sync() {
        return isSync == null ? 0 : isSync;
    }

    public void setIs_sync(int isSync) {
        this.isSync = isSync;
    }

    @DynamoDBAttribute(attributeName = "modified_date")
    public Date getModified_date() {
        return modifiedDate;
    }

    public void setModified_date(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    @DynamoDBAttribute(attributeName = "template_category_id")
    public String getTemplate_category_id() {
        return templateCategoryId;
    }

    public void setTemplate_category_id(String templateCategoryId) {
        this.templateCategoryId = templateCategoryId;
    }

    /**
     * getTemplate_id reads templateId, which is declared further down; Java allows that order.
     * That field is also the Realm primary key, so both stores key a template on the same id.
     */
    @DynamoDBHashKey(attributeName = "template_id")
    public String getTemplate_id() {
        return templateId;
    }

    public void setTemplate_id(String templateId) {
        this.templateId = templateId;
    }

    @DynamoDBAttribute(attributeName = "template_reference_id")
    public String getTemplate_reference_id() {
        return templateReferenceId;
    }

    public void setTemplate_reference_id(String templateReferenceId) {
        this.templateReferenceId = templateReferenceId;
    }

    @DynamoDBAttribute(attributeName = "template_string")
    public String getTemplate_string() {
        return templateString;
    }

    public void setTemplate_string(String templateString) {
        this.templateString = templateString;
    }

    @DynamoDBAttribute(attributeName = "template_title")
    public String getTemplate_title() {
        return templateTitle;
    }

    public void setTemplate_title(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    /**
     * Storage Unique id Set for Local Unique.
     */
    @PrimaryKey
    private String templateId;

    @DynamoDBIndexHashKey(globalSecondaryIndexName = "user_id-index")
    public String getUser_id() {
        return userId;
    }

    public void setUser_id(String userId) {
        this.userId = userId;
    }
}
