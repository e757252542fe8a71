/*
 * Realm accessors for a category entry: its name, a formate string, an isFixed flag, its
 * categoryId and a perantCategoryId, plus a list of FormateCategory children.
 */
package io.realm;

import app.realm.model.FormateCategory;

import io.realm.RealmList;

public abstract interface FormateRealmRealmProxyInterface {
  public abstract String realmGet$category();
  
  public abstract boolean realmGet$isFixed();
  
  public abstract int realmGet$perantCategoryId();
  
  public abstract int realmGet$categoryId();
  
  /**
   * On a managed object this list is live; change it only inside a write transaction.
   */
  public abstract RealmList<FormateCategory> realmGet$subCategory();
  
  public abstract String realmGet$formate();
  
  public abstract void realmSet$category(String value);
  
  public abstract void realmSet$isFixed(boolean value);
  
  public abstract void realmSet$perantCategoryId(int value);
  
  public abstract void realmSet$categoryId(int value);
  
  public abstract void realmSet$subCategory(RealmList<FormateCategory> value);
  
  public abstract void realmSet$formate(String value);
}
