package app.data.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Same tree shape as FormateRealm, but stored as its own Realm class and mapped to the
 * "nonfixed_template" table; changes to one class are not applied to the other.
 */
@DynamoDBTable(tableName = "nonfixed_template")
public class NonFixedFormateRealm extends RealmObject {
    /**
     * Category ids form the Realm primary key, so ids must be unique within this class.
     */
    @PrimaryKey
    private int categoryId;
    private int perantCategoryId;
    private boolean isFixed;
    /**
     * Child nodes of this category; a node reached through several parents is the same stored
     * object because rows are keyed by categoryId.
     */
    private RealmList<NonFixedFormateRealm> subCategory;
    private String category;
    private String formate;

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

    public RealmList<NonFixedFormateRealm> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(RealmList<NonFixedFormateRealm> subCategory) {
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
