/*
 * Realm object keyed by userTemplateId that stores template text together with a userId and a
 * templateId. Its created and modified dates are kept as strings rather than the Date values
 * Template uses. Each getter carries a DynamoDB annotation naming a snake_case attribute, in the
 * same form as the other models.
 */
package app.data.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

// class with annotation model dynamodb
public class UserTemplate extends RealmObject {

    /**
     * These dates are plain strings that nothing in this class parses, so ordering or comparing
     * them depends on the text format callers write. A string that sorts by date, such as
     * year-first ISO form, compares correctly; any other form may not.
     */
    private String createdDate;
    private String modifiedDate;
    private String templateId;
    private String templateString;
    private String userId;

    /**
     * Storage Unique id Set for Local Unique.
     */
    @PrimaryKey
    private String userTemplateId;

    @DynamoDBHashKey(attributeName = "created_date")
    public String getCreated_date() {
        return createdDate;
    }

    public void setCreated_date(String createdDate) {
        this.createdDate = createdDate;
    }

    @DynamoDBHashKey(attributeName = "modified_date")
    public String getModified_date() {
        return modifiedDate;
    }

    public void setModified_date(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    @DynamoDBHashKey(attributeName = "template_id")
    public String getTemplate_id() {
        return templateId;
    }

    public void setTemplate_id(String templateId) {
        this.templateId = templateId;
    }

    @DynamoDBHashKey(attributeName = "template_string")
    public String getTemplate_string() {
        return templateString;
    }

    public void setTemplate_string(String templateString) {
        this.templateString = templateString;
    }

    @DynamoDBHashKey(attributeName = "user_id")
    public String getUser_id() {
        return userId;
    }

    public void setUser_id(String userId) {
        this.userId = userId;
    }

    @DynamoDBHashKey(attributeName = "user_template_id")
    public String getUser_template_id() {
        return userTemplateId;
    }

    public void setUser_template_id(String userTemplateId) {
        this.userTemplateId = userTemplateId;
    }

}
