/*
 * Describes a template category stored locally in Realm and remotely in the "template_categories"
 * DynamoDB table, keyed in both by categoryId. Locally it also holds a RealmList of Template
 * objects, which the mapper ignores, so the link between a category and its templates exists only
 * in Realm.
 */
package app.data.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

// class with annotation model dynamodb
@DynamoDBTable(tableName = "template_categories")
@RealmClass
public class TemplateCategory extends RealmObject {

    /**
     * A RealmList links to rows of the Template table instead of copying them, so each listed
     * Template is the same row that direct Template queries return.
     */
    private RealmList<Template> templates;

    /**
     * Storage Unique id Set for Local Unique.
     */
    @PrimaryKey
    private String categoryId;

    private String categoryName;

    private String templateType;

    @DynamoDBIgnore
    public RealmList<Template> getArrTemplate() {
        return this.templates;
    }

    public void setArrTemplate(RealmList<Template> templates) {
        this.templates = templates;
    }

    @DynamoDBHashKey(attributeName = "category_id")
    public String getCategory_id() {
        return categoryId;
    }

    public void setCategory_id(String categoryId) {
        this.categoryId = categoryId;
    }

    @DynamoDBAttribute(attributeName = "category_name")
    public String getCategory_name() {
        return categoryName;
    }

    public void setCategory_name(String categoryName) {
        this.categoryName = categoryName;
    }

    @DynamoDBAttribute(attributeName = "template_type")
    public String getTemplate_type() {
        return templateType;
    }

    public void setTemplate_type(String templateType) {
        this.templateType = templateType;
    }
}
