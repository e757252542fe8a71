/*
 * Describes a category tree node with the same shape as FormateCategory but in its own Realm
 * table. Its children are typed as NonFixedFormateCategory, so the two trees never share nodes.
 * The class also names the DynamoDB table "nonfixed_template", though none of its getters carries
 * a DynamoDB attribute or key annotation. As in the other models, the public accessors forward to
 * realmGet$/realmSet$ methods that read and write the private fields.
 */
package app.realm.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmList;
import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

import io.realm.NonFixedFormateRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@DynamoDBTable(tableName = "nonfixed_template")
public class NonFixedFormateCategory extends RealmObject implements NonFixedFormateRealmRealmProxyInterface {

    /**
     * This is the primary key; as a primitive int it defaults to 0, so nodes whose ids are never
     * set collide on 0.
     */
    @PrimaryKey
    private int categoryId;
    /**
     * Points to the parent by id only. Nothing ties this value to the subCategory list of that
     * parent, so both must be set by the caller.
     */
    private int perantCategoryId;
    private String category;
    private boolean fixed;
    private String formate;
    /**
     * The children list is null on an unmanaged instance until assigned. Each child carries its
     * own subCategory list, which gives the tree its depth.
     */
    private RealmList<NonFixedFormateCategory> subCategory;

    public NonFixedFormateCategory() {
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

    /**
     * Returns the list itself, not a copy, so adding to the result changes this node's children.
     */
    public RealmList<NonFixedFormateCategory> getSubCategory() {
        return realmGet$subCategory();
    }

    public void setSubCategory(RealmList<NonFixedFormateCategory> subCategory) {
        realmSet$subCategory(subCategory);
    }

    /**
     * The getter isFixed reads the field fixed through realmGet$isFixed; the three names denote
     * one value.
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
     * Declared with a raw RealmList while the public getter is generic, so the generic type is not
     * checked at this boundary.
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
     * Keeps the caller's list reference unchanged; no parent ids are updated on the children.
     */
    @Override
    public void realmSet$subCategory(RealmList<NonFixedFormateCategory> subCategory) {
        this.subCategory = subCategory;
    }
}
