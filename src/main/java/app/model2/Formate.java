/*
 * Describes a category node kept only in Realm, with no DynamoDB mapping. Each Formate can nest
 * further Formate objects in its subCategory list, so records form a tree. Public accessors
 * forward to realmGet$/realmSet$ methods, which a Realm proxy subclass can override to reach the
 * stored row. On a plain instance those methods use the private fields.
 */
package app.model2;

import io.realm.RealmList;
import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

import io.realm.FormateRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Formate extends RealmObject implements FormateRealmRealmProxyInterface{

    /**
     * The key is a primitive int, so an object whose id was never set carries 0. Realm allows one
     * object per key value, so two such objects clash on key 0.
     */
    @PrimaryKey
    private int categoryId;

    private boolean isFixed;
    private String category;
    /**
     * This list refers back to the same class. On a plain instance it stays null until
     * setSubCategory is called, so callers iterating getSubCategory must handle null before the
     * object is managed.
     */
    private RealmList<Formate> subCategory;
    private String formate;
    private int perantCategoryId;

    public Formate() {
        // A managed proxy instance attaches its Realm context here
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

    public RealmList<Formate> getSubCategory() {
        return realmGet$subCategory();
    }

    public void setSubCategory(RealmList<Formate> subCategory) {
        realmSet$subCategory(subCategory);
    }

    /**
     * This boolean getter is named isFixed rather than getFixed. On a new plain instance it
     * returns false, because the field defaults to false.
     */
    public boolean isFixed() {
        return realmGet$isFixed();
    }

    public void setFixed(boolean isFixed) {
        realmSet$isFixed(isFixed);
    }

    @Override
    public String realmGet$formate() {
        return formate;
    }

    @Override
    public boolean realmGet$isFixed() {
        return isFixed;
    }

    @Override
    public void realmSet$isFixed(boolean isFixed) {
        this.isFixed = isFixed;
    }

    @Override
    public void realmSet$formate(String formate) {
        this.formate = formate;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public int realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public int realmGet$perantCategoryId() {
        return perantCategoryId;
    }

    @Override
    public void realmSet$perantCategoryId(int perantCategoryId) {
        this.perantCategoryId = perantCategoryId;
    }

    @Override
    public RealmList<Formate> realmGet$subCategory() {
        return subCategory;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }


    @Override
    public void realmSet$subCategory(RealmList<Formate> subCategory) {
        this.subCategory = subCategory;
    }

    @Override
    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
