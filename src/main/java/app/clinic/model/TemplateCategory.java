/*
 * Models a template category that is stored both in Realm and in the template_categories DynamoDB
 * table, with its templates held as a Realm list. Getters and setters delegate to realmGet$ and
 * realmSet$ accessors over the fields declared after them. category_id is both the Realm primary
 * key and the table's hash key. The template list is excluded from DynamoDB, so a saved category
 * item carries only its id, name and template type, while Template maps to its own templates
 * table.
 */
package app.clinic.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.TemplateCategoriesRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@DynamoDBTable(tableName = "template_categories")
@RealmClass
public class TemplateCategory extends RealmObject implements TemplateCategoriesRealmProxyInterface {

    public TemplateCategory() {
        // A Realm proxy subclass binds itself to its managed object context here.
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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
        realmSet$category_name( category_name);
    }


    @DynamoDBAttribute(attributeName = "template_type")
    public String getTemplate_type() {
        return realmGet$template_type();
    }

    public void setTemplate_type(String template_type) {
        realmSet$template_type(template_type);
    }

    @DynamoDBIgnore
    public RealmList<Template> getArrTemplate() {
        return realmGet$arrTemplate();
    }

    public void setArrTemplate(RealmList<Template> arrTemplate) {
        realmSet$arrTemplate(arrTemplate);
    }


    /**
     * Realm primary key, and also the DynamoDB hash key through getCategory_id.
     */
    @PrimaryKey
    private String categoryId;

    private String categoryName;

    private String templateType;

    /**
     * List of links to Template objects. On a new unmanaged instance it stays null until
     * setArrTemplate is called.
     */
    private RealmList<Template> arrTemplate;

    // Field accessors required by the Realm proxy interface.
    @Override
    public RealmList realmGet$arrTemplate() {
        // Declared with a raw RealmList return type; getArrTemplate hands it back as
        // RealmList<Template> through an unchecked conversion.
        return arrTemplate;
    }

    @Override
    public String realmGet$category_id() {
        return categoryId;
    }

    @Override
    public String realmGet$category_name() {
        return categoryName;
    }

    @Override
    public String realmGet$template_type() {
        return templateType;
    }

    @Override
    public void realmSet$arrTemplate(RealmList<Template> arrTemplate) {
        this.arrTemplate = arrTemplate;
    }

    @Override
    public void realmSet$category_id(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$category_name(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void realmSet$template_type(String templateType) {
        this.templateType = templateType;
    }
}
