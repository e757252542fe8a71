package app.realm.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import app.model6.l0;
import app.model6.n0;

import io.realm.TemplateCategoriesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@DynamoDBTable(tableName = "template_categories")
@h.c.z0.f_2
public class TemplateCategory extends n0 implements TemplateCategoriesRealmProxyInterface {
    @DynamoDBHashKey(attributeName = "template_type")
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

    @DynamoDBHashKey(attributeName = "category_name")
    public String getCategory_name() {
        return realmGet$category_name();
    }

    public void setCategory_name(String category_name) {
        realmSet$category_name(category_name);
    }

    /**
     * categoryId is the key field.
     */
    @h.c.z0.e_2
    private String categoryId;
    private String categoryName;
    private String templateType;
    private l0<Template> arrTemplate;

    /**
     * Injection is repeated for proxies; plain instances do nothing.
     */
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

    /**
     * Ignored by DynamoDB so the nested list is not written to the template_categories table.
     */
    @DynamoDBIgnore
    public l0<Template> getArrTemplate() {
        return realmGet$arrTemplate();
    }

    public void setArrTemplate(l0<Template> arrTemplate) {
        realmSet$arrTemplate(arrTemplate);
    }

    /**
     * Returns the raw l0 type, while the setter takes l0<Template>; callers get an unchecked list.
     */
    @Override
    public l0 realmGet$arrTemplate() {return arrTemplate;}

    @Override
    public void realmSet$arrTemplate(l0<Template> arrTemplate) {this.arrTemplate=arrTemplate;}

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
