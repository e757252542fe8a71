/*
 * Stores a category entry shaped like Formate: an int key, a text value, category text, a parent
 * number, a fixed flag and a nested list of its own type, persisted in Realm and named for the
 * DynamoDB nonfixed_template table. Because it is a separate class from Formate, the two sets of
 * entries live in separate Realm tables, and a list here can hold only NonFixedFormate objects.
 * Accessors go through the realmGet$/realmSet$ pair declared by the proxy interface, so a managed
 * proxy can serve stored values.
 */
package app.clinic.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmList;
import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

import io.realm.NonFixedFormateRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@DynamoDBTable(tableName = "nonfixed_template")
public class NonFixedFormate extends RealmObject implements NonFixedFormateRealmRealmProxyInterface {
	/**
	 * Unique within this class's Realm table; as an int it is 0 until set, and ids here are
	 * independent of Formate ids.
	 */
	@PrimaryKey
	private int categoryId;

	private String formate;

	private String category;

	private int perantCategoryId;

	private boolean fixed;

	/**
	 * Null on an unmanaged object until a list is set; each item may in turn hold its own
	 * sub-list.
	 */
	private RealmList<NonFixedFormate> subCategory;

	public NonFixedFormate() {
		// managed proxies need their object context injected on creation
		boolean isProxy = this instanceof RealmObjectProxy;
		if (isProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		if (isProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public int getCategoryId() {
		return realmGet$categoryId();
	}

	public String getFormate() {
		return realmGet$formate();
	}

	public String getCategory() {
		return realmGet$category();
	}

	public int getPerantCategoryId() {
		return realmGet$perantCategoryId();
	}

	/**
	 * Backed by the fixed field through realmGet$isFixed, and false unless set.
	 */
	public boolean isFixed() {
		return realmGet$isFixed();
	}

	public RealmList<NonFixedFormate> getSubCategory() {
		return realmGet$subCategory();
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
	public String realmGet$formate() {
		return formate;
	}

	@Override
	public boolean realmGet$isFixed() {
		return fixed;
	}

	@Override
	public int realmGet$perantCategoryId() {
		return perantCategoryId;
	}

	@Override
	public RealmList realmGet$subCategory() {
		return subCategory;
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
	public void realmSet$formate(String formate) {
		this.formate = formate;
	}

	@Override
	public void realmSet$isFixed(boolean fixed) {
		this.fixed = fixed;
	}

	@Override
	public void realmSet$perantCategoryId(int perantCategoryId) {
		this.perantCategoryId = perantCategoryId;
	}

	@Override
	public void realmSet$subCategory(RealmList<NonFixedFormate> subCategory) {
		this.subCategory = subCategory;
	}

	public void setCategoryId(int categoryId) {
		realmSet$categoryId(categoryId);
	}

	public void setFormate(String formate) {
		realmSet$formate(formate);
	}

	public void setCategory(String category) {
		realmSet$category(category);
	}

	public void setPerantCategoryId(int perantCategoryId) {
		realmSet$perantCategoryId(perantCategoryId);
	}

	public void setFixed(boolean fixed) {
		realmSet$isFixed(fixed);
	}

	public void setSubCategory(RealmList<NonFixedFormate> subCategory) {
		realmSet$subCategory(subCategory);
	}

}
