/*
 * Has the same tree shape and fields as FormatCategory (name, format string, fixed flag, parent
 * id, own id and a list of child nodes), but in a separate type and Realm table. The class names
 * the DynamoDB table "nonfixed_template", while its getters carry no attribute annotations. Public
 * accessors go through the realmGet$ and realmSet$ methods of the proxy interface.
 */
package app.clinic.data;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmList;
import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

import io.realm.NonFixedFormateRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Names the remote table for this type; the getters below carry no attribute or key annotations.
 */
@DynamoDBTable(tableName = "nonfixed_template")
public class NonFixedFormat extends RealmObject implements NonFixedFormateRealmRealmProxyInterface {

    private boolean fixed;
    private String category;
    private String formate;
    /**
     * Holds the parent node's categoryId; the parent is found by id, not by an object link.
     */
    private int perantCategoryId;

    /**
     * The int primary key allows one node per categoryId value in a Realm; ids are separate from
     * those of FormatCategory, since the two types live in different tables.
     */
    @PrimaryKey
    private int categoryId;

    /**
     * Children are typed NonFixedFormat, so a tree of this type cannot hold FormatCategory nodes,
     * and the reverse also holds.
     */
    private RealmList<NonFixedFormat> subCategory;

    public NonFixedFormat() {
        // Managed proxy instances get their Realm context injected here.
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public boolean isFixed() {
        return realmGet$isFixed();
    }

    public String getCategory() {
        return realmGet$category();
    }

    public String getFormate() {
        return realmGet$formate();
    }

    public int getPerantCategoryId() {
        return realmGet$perantCategoryId();
    }

    /**
     * On an unmanaged object this returns the field itself, so changes to the returned list change
     * this node's children; it is null until a list is set.
     */
    public RealmList<NonFixedFormat> getSubCategory() {
        return realmGet$subCategory();
    }

    public int getCategoryId() {
        return realmGet$categoryId();
    }

    @Override
    public boolean realmGet$isFixed() {
        return fixed;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public String realmGet$formate() {
        return formate;
    }

    @Override
    public int realmGet$perantCategoryId() {
        return perantCategoryId;
    }

    /**
     * Raw RealmList return type as the interface declares it; getSubCategory() gives the typed view.
     */
    @Override
    public RealmList realmGet$subCategory() {
        return subCategory;
    }

    @Override
    public int realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public void realmSet$isFixed(boolean fixed) {
        this.fixed = fixed;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$formate(String formate) {
        this.formate = formate;
    }

    @Override
    public void realmSet$perantCategoryId(int perantCategoryId) {
        this.perantCategoryId = perantCategoryId;
    }

    /**
     * Takes a typed list while realmGet$subCategory returns the raw type, so callers should read
     * the children through getSubCategory.
     */
    @Override
    public void realmSet$subCategory(RealmList<NonFixedFormat> subCategory) {
        this.subCategory = subCategory;
    }

    @Override
    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setFixed(boolean fixed) {
        realmSet$isFixed(fixed);
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    public void setFormate(String formate) {
        realmSet$formate(formate);
    }

    public void setPerantCategoryId(int perantCategoryId) {
        realmSet$perantCategoryId(perantCategoryId);
    }

    /**
     * Replaces the whole child list rather than merging into it.
     */
    public void setSubCategory(RealmList<NonFixedFormat> subCategory) {
        realmSet$subCategory(subCategory);
    }

    public void setCategoryId(int categoryId) {
        realmSet$categoryId(categoryId);
    }
}
