/*
 * Realm accessors with the same six fields as the Formate interface, except that subCategory holds
 * NonFixedFormateCategory objects. isFixed is stored per object, so nothing here ties its value to
 * which of the two types is used.
 */
package io.realm;

import app.realm.model.NonFixedFormateCategory;

import io.realm.RealmList;

public abstract interface NonFixedFormateRealmRealmProxyInterface {
  public abstract String realmGet$category();
  
  public abstract boolean realmGet$isFixed();
  
  public abstract int realmGet$perantCategoryId();
  
  public abstract int realmGet$categoryId();
  
  /**
   * Live list on a managed object; modify it inside a write transaction.
   */
  public abstract RealmList<NonFixedFormateCategory> realmGet$subCategory();
  
  public abstract String realmGet$formate();
  
  public abstract void realmSet$category(String value);
  
  public abstract void realmSet$isFixed(boolean value);
  
  public abstract void realmSet$perantCategoryId(int value);
  
  public abstract void realmSet$categoryId(int value);
  
  public abstract void realmSet$subCategory(RealmList<NonFixedFormateCategory> value);
  
  public abstract void realmSet$formate(String value);
}
