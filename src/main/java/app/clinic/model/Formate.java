/*
 * Stores a category entry with a text value, a parent category number, a fixed flag and a list of
 * nested entries of the same type, persisted in Realm. Accessors route through the
 * realmGet$/realmSet$ pair that the proxy interface declares, so a managed proxy can serve stored
 * values. The isFixed name of that pair differs from the fixed field and must keep matching the
 * interface.
 */
package app.clinic.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

import io.realm.FormateRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Formate extends RealmObject implements FormateRealmRealmProxyInterface {
	/**
	 * Realm primary key, unique per Realm table; as a primitive it is 0 until set, so two unset
	 * objects would share the key 0.
	 */
	@PrimaryKey
	private int categoryId;
	
	private String formate;
	
	private String category;
	
	private int perantCategoryId;
	
	private boolean fixed;
	
	/**
	 * A Formate can list other Formate objects, so entries nest to any depth; on an unmanaged
	 * object this stays null until a list is set.
	 */
	private RealmList<Formate> subCategory;

	public Formate() {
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
	 * Named isFixed instead of getFixed but backed by the fixed field, which is false unless set.
	 */
	public boolean isFixed() {
		return realmGet$isFixed();
	}

	public RealmList<Formate> getSubCategory() {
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
	public void realmSet$subCategory(RealmList<Formate> subCategory) {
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

	public void setSubCategory(RealmList<Formate> subCategory) {
		realmSet$subCategory(subCategory);
	}
}
