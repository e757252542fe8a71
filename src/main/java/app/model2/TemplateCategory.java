/*
 * Defines a template category that is both a Realm object and an item in the DynamoDB
 * template_categories table, keyed by category_id. Locally a category also holds a Realm list of
 * its Template objects; the mapper ignores that list, so only the id, name and type are sent to
 * DynamoDB. Public accessors forward to realmGet$/realmSet$ methods that a Realm proxy overrides
 * for managed objects.
 */
package app.model2;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmList;
import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import io.realm.TemplateCategoriesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@DynamoDBTable(tableName = "template_categories")
@RealmClass
public class TemplateCategory extends RealmObject implements TemplateCategoriesRealmProxyInterface {

    /**
     * Ignored by the mapper, so the child templates are neither uploaded with the category nor
     * filled when a category is loaded; they exist only in Realm.
     */
    @DynamoDBIgnore
    public RealmList<Template> getArrTemplate() {
        return realmGet$arrTemplate();
    }

    public void setArrTemplate(RealmList<Template> templates) {
        realmSet$arrTemplate(templates);
    }

    /**
     * Hash key of the table and, through categoryId, the Realm primary key.
     */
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

    @PrimaryKey
    private String categoryId;
    private String categoryName;
    private String templateType;
    /**
     * Realm stores this list as links to Template rows, so the same Template can appear in the
     * list without being copied. On an unmanaged category the field is null until a list is set.
     */
    private RealmList<Template> templates;


    public TemplateCategory() {
        // Only a Realm proxy subclass passes this check; a plain instance keeps its values in the
        // fields above.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }


    /**
     * Returns the raw RealmList type, so callers of this method get no element type;
     * getArrTemplate restores RealmList<Template>.
     */
    @Override
    public RealmList realmGet$arrTemplate() {
        return templates;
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


    /**
     * Replaces the whole list reference rather than adding to it.
     */
    @Override
    public void realmSet$arrTemplate(RealmList<Template> arrTemplate) {
        this.templates = arrTemplate;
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
