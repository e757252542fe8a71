/*
 * Represents one node in a tree of format categories: a name, a format string, a fixed flag, the
 * parent's id and the node's own id. Each node also holds a Realm list of its child nodes. The
 * tree can be walked downward through subCategory, and upward by looking up a node whose
 * categoryId equals perantCategoryId. It is stored only locally, with no DynamoDB mapping. Public
 * accessors go through the proxy interface's realmGet$ and realmSet$ methods.
 */
package app.clinic.data;

import io.realm.RealmList;
import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

import io.realm.FormateRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class FormatCategory extends RealmObject implements FormateRealmRealmProxyInterface {
    /**
     * Read and written as isFixed, through realmGet$isFixed and realmSet$isFixed, so those
     * accessor names differ from the field name.
     */
    private boolean fixed;
    private String category;
    private String formate;
    /**
     * Stores the parent node's categoryId; this class does not check that a node with that id
     * exists.
     */
    private int perantCategoryId;

    /**
     * The int primary key means a Realm holds at most one node for each categoryId value.
     */
    @PrimaryKey
    private int categoryId;

    /**
     * Children are linked directly as objects, while the parent is linked only by id, so the two
     * links are not kept in step by this class.
     */
    private RealmList<FormatCategory> subCategory;

    public FormatCategory(){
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
     * On an unmanaged object this returns the field itself, so adding to or removing from the
     * returned list changes this node's children; it is null until a list is set.
     */
    public RealmList<FormatCategory> getSubCategory() {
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
     * This returns the raw RealmList type because the interface declares it that way; callers get the
     * typed list through getSubCategory().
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
     * Takes a typed list while the matching getter returns the raw type, so a list passed in here
     * comes back untyped from realmGet$subCategory.
     */
    @Override
    public void realmSet$subCategory(RealmList<FormatCategory> subCategory) {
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
     * Replaces the whole child list instead of merging with it, so any children held only in the
     * old list drop out of this node.
     */
    public void setSubCategory(RealmList<FormatCategory> subCategory) {
        realmSet$subCategory(subCategory);
    }

    public void setCategoryId(int categoryId) {
        realmSet$categoryId(categoryId);
    }
}
