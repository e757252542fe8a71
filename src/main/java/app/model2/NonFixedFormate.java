/*
 * Mirrors the Formate category shape in a separate Realm class: an int key, a fixed flag, category
 * and formate text, perantCategoryId, and a list of nested NonFixedFormate children forming a
 * tree. Unlike Formate, it also names a DynamoDB table, nonfixed_template. Accessors forward to
 * realmGet$/realmSet$ methods that a Realm proxy subclass can override. On a plain instance those
 * methods use the private fields.
 */
package app.model2;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmList;
import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

import io.realm.NonFixedFormateRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@DynamoDBTable(tableName = "nonfixed_template")
public class NonFixedFormate extends RealmObject implements NonFixedFormateRealmRealmProxyInterface {

    /**
     * The key is a primitive int, so an object whose id is never set holds 0. Realm allows one
     * object per key, so two such objects collide on 0.
     */
    @PrimaryKey
    private int categoryId;

    private boolean isFixed;
    private String category;
    /**
     * The children can only be NonFixedFormate objects, not Formate entries, so the two trees stay
     * in separate Realm tables.
     */
    private RealmList<NonFixedFormate> subCategory;
    private String formate;
    private int perantCategoryId;

    public NonFixedFormate() {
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

    public RealmList<NonFixedFormate> getSubCategory() {
        return realmGet$subCategory();
    }

    public void setSubCategory(RealmList<NonFixedFormate> subCategory) {
        realmSet$subCategory(subCategory);
    }

    /**
     * On a new plain instance this returns false, the field's default, and nothing in this class
     * sets it to true on its own.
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

    /**
     * On a plain instance this returns the field itself rather than a copy, so changes made
     * through it alter this object's children. It is null until set.
     */
    @Override
    public RealmList<NonFixedFormate> realmGet$subCategory() {
        return subCategory;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$subCategory(RealmList<NonFixedFormate> subCategory) {
        this.subCategory = subCategory;
    }

    @Override
    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
