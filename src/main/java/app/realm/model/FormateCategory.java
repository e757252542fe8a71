/*
 * Represents one node in a tree of categories stored only in Realm, since the class carries no
 * DynamoDB annotations. Each node has an integer id, its parent's id, a label, a format string, a
 * fixed flag and a list of child nodes of the same type. The tree is described twice, by the
 * perantCategoryId back reference and by the subCategory list. Nothing here keeps the two in step,
 * so callers must set both consistently.
 */
package app.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

import io.realm.FormateRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class FormateCategory extends RealmObject implements FormateRealmRealmProxyInterface {

    /**
     * As a primitive int this key defaults to 0, so two objects whose ids are never set both carry
     * key 0.
     */
    @PrimaryKey
    private int categoryId;
    /**
     * Also a primitive int that reads 0 when unset; the code itself gives 0 no special meaning.
     */
    private int perantCategoryId;
    private String category;
    private boolean fixed;
    private String formate;
    /**
     * The list is self-referencing, so children are full FormateCategory objects with their own
     * subCategory lists. On an unmanaged instance it is null until setSubCategory is called.
     */
    private RealmList<FormateCategory> subCategory;

    public FormateCategory() {
        // Managed proxies need their object context injected
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCategory() {
        return realmGet$category();
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    public int getCategoryId() {
        return realmGet$categoryId();
    }

    public void setCategoryId(int categoryId) {
        realmSet$categoryId(categoryId);
    }

    public String getFormate() {
        return realmGet$formate();
    }

    public void setFormate(String formate) {
        realmSet$formate(formate);
    }

    public int getPerantCategoryId() {
        return realmGet$perantCategoryId();
    }

    public void setPerantCategoryId(int perantCategoryId) {
        realmSet$perantCategoryId(perantCategoryId);
    }

    public RealmList<FormateCategory> getSubCategory() {
        return realmGet$subCategory();
    }

    public void setSubCategory(RealmList<FormateCategory> subCategory) {
        realmSet$subCategory(subCategory);
    }

    /**
     * The getter isFixed, the accessor realmGet$isFixed and the field fixed all refer to the same
     * value.
     */
    public boolean isFixed() {
        return realmGet$isFixed();
    }

    public void setFixed(boolean fixed) {
        realmSet$isFixed(fixed);
    }

    @Override
    public String realmGet$category() {
        return this.category;
    }

    @Override
    public int realmGet$categoryId() {
        return this.categoryId;
    }

    @Override
    public boolean realmGet$isFixed() {
        return this.fixed;
    }

    @Override
    public String realmGet$formate() {
        return this.formate;
    }

    @Override
    public int realmGet$perantCategoryId() {
        return this.perantCategoryId;
    }

    /**
     * Returns a raw RealmList while getSubCategory declares RealmList<FormateCategory>, so the
     * public getter relies on an unchecked conversion.
     */
    @Override
    public RealmList realmGet$subCategory() {
        return this.subCategory;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$isFixed(boolean fixed) {
        this.fixed = fixed;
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
     * Stores the list reference as given; on an unmanaged object, later changes to the caller's
     * list show up through getSubCategory.
     */
    @Override
    public void realmSet$subCategory(RealmList<FormateCategory> subCategory) {
        this.subCategory = subCategory;
    }
}
