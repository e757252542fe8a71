/*
 * Stores a tree of format categories in Realm only, since no DynamoDB annotations are present.
 * Each node has a name, a format string and a fixed flag. It links down to its children through
 * subCategory and points up to its parent by number through perantCategoryId.
 */
package app.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FormateRealm extends RealmObject {
    private String category;
    /**
     * categoryId is the Realm primary key, so it must be unique across every level of the tree,
     * not only among siblings under one parent.
     */
    @PrimaryKey
    private int categoryId;
    private String formate;
    private boolean isFixed;
    /**
     * Children are Realm links to other FormateRealm rows rather than copies, so a child row is
     * shared by every parent list that holds it.
     */
    private RealmList<FormateRealm> subCategory;
    /**
     * The parent is kept as a plain id rather than a link, so it is not checked against any
     * existing categoryId.
     */
    private int perantCategoryId;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getFormate() {
        return formate;
    }

    public void setFormate(String formate) {
        this.formate = formate;
    }

    public RealmList<FormateRealm> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(RealmList<FormateRealm> subCategory) {
        this.subCategory = subCategory;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public void setFixed(boolean fixed) {
        this.isFixed = fixed;
    }

    public int getPerantCategoryId() {
        return perantCategoryId;
    }

    public void setPerantCategoryId(int perantCategoryId) {
        this.perantCategoryId = perantCategoryId;
    }
}
