/*
 * Groups templates under a category, stored in Realm and in the "template_categories" table. Each
 * public accessor forwards to a realmGet$/realmSet$ method that reads or writes one field. Only
 * id, name and type go to the table. The list of templates is marked @DynamoDBIgnore, so category
 * membership is kept only in Realm and is not filled in when a category is loaded from the table.
 */
package app.clinic.data;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import io.realm.TemplateCategoriesRealmProxyInterface;

@DynamoDBTable(tableName = "template_categories")
@RealmClass
public class TemplateCategory extends RealmObject implements TemplateCategoriesRealmProxyInterface {

    @PrimaryKey
    private String categoryId;

    private String categoryName;

    private String templateType;

    /**
     * Neither the constructor nor an initialiser creates this list, so getArrTemplate returns null
     * until setArrTemplate is called, and adding to it before then throws.
     */
    private RealmList<Template> arrTemplate;

    public TemplateCategory() {
    }

    @DynamoDBHashKey(attributeName = "category_id")
    public String getCategory_id() {
        return realmGet$category_id();
    }

    public void setCategory_id(String category_id) {
        realmSet$category_id(category_id);
    }

    @DynamoDBAttribute(attributeName = "category_name")
    public String getCategory_name() {
        return realmGet$category_name();
    }

    public void setCategory_name(String category_name) {
        realmSet$category_name(category_name);
    }

    @DynamoDBAttribute(attributeName = "template_type")
    public String getTemplate_type() {
        return realmGet$template_type();
    }

    public void setTemplate_type(String template_type) {
        realmSet$template_type(template_type);
    }

    /**
     * Ignored by the mapper, so saving a category never writes its templates, and a category
     * loaded from the table keeps this list null.
     */
    @DynamoDBIgnore
    public RealmList<Template> getArrTemplate() {
        return realmGet$arrTemplate();
    }

    public void setArrTemplate(RealmList<Template> arrTemplate) {
        realmSet$arrTemplate(arrTemplate);
    }

    @Override
    public String realmGet$category_id() {
        return categoryId;
    }

    @Override
    public void realmSet$category_id(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String realmGet$category_name() {
        return categoryName;
    }

    @Override
    public void realmSet$category_name(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public String realmGet$template_type() {
        return templateType;
    }

    @Override
    public void realmSet$template_type(String templateType) {
        this.templateType = templateType;
    }

    @Override
    public RealmList<Template> realmGet$arrTemplate() {
        return arrTemplate;
    }

    @Override
    public void realmSet$arrTemplate(RealmList<Template> arrTemplate) {
        // In this implementation the field keeps the exact list reference passed in, including
        // null.
        this.arrTemplate = arrTemplate;
    }

}
