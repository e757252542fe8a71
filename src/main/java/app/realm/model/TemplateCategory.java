/*
 * Holds one template category stored locally in Realm and mapped to the DynamoDB table
 * template_categories. category_id is both the table hash key and the Realm primary key, with
 * category_name and template_type as plain attributes. It also keeps a Realm list of Template
 * objects that the mapper ignores, so the link between a category and its templates exists only in
 * Realm. Public accessors forward through realmGet$ and realmSet$ to the private fields.
 */
package app.realm.model;

import io.realm.annotations.RealmClass;
import io.realm.annotations.PrimaryKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmList;
import io.realm.RealmObject;

import io.realm.TemplateCategoriesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@DynamoDBTable(tableName = "template_categories")
@RealmClass
public class TemplateCategory extends RealmObject implements TemplateCategoriesRealmProxyInterface {
    @DynamoDBAttribute(attributeName = "template_type")
    public String getTemplate_type() {
        return realmGet$template_type();
    }

    public void setTemplate_type(String template_type) {
        realmSet$template_type(template_type);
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

    @PrimaryKey
    private String categoryId;
    private String categoryName;
    private String templateType;
    /**
     * Links to Template objects; on a managed category the list is stored in Realm, while on an
     * unmanaged one it is only what setArrTemplate assigned, and null until then.
     */
    private RealmList<Template> arrTemplate;

    public TemplateCategory() {
        // Realm proxies need their object context injected
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @DynamoDBIgnore
    public RealmList<Template> getArrTemplate() {
        return realmGet$arrTemplate();
    }

    public void setArrTemplate(RealmList<Template> arrTemplate) {
        realmSet$arrTemplate(arrTemplate);
    }

    /**
     * Returns the raw RealmList type, while the setter takes RealmList<Template>; callers get an unchecked list.
     */
    @Override
    public RealmList realmGet$arrTemplate() {return arrTemplate;}

    /**
     * Stores the given list reference; on an unmanaged category a null argument leaves
     * getArrTemplate returning null.
     */
    @Override
    public void realmSet$arrTemplate(RealmList<Template> arrTemplate) {this.arrTemplate=arrTemplate;}

    @Override
    public String realmGet$category_id() {
        return categoryId;
    }

    @Override
    public void realmSet$category_id(String category_id) {
        this.categoryId=category_id;
    }

    @Override
    public String realmGet$category_name() {
        return categoryName;
    }

    @Override
    public void realmSet$category_name(String category_name) {
        this.categoryName=category_name;
    }

    @Override
    public String realmGet$template_type() {
        return templateType;
    }

    @Override
    public void realmSet$template_type(String template_type) {
        this.templateType=template_type;
    }
}
