/*
 * Realm accessors for a clinic: its name, type, speciality, phone, address and other text, a
 * user_id, subscription details, and membership and sync flags.
 */
package io.realm;

import java.util.Date;

public abstract interface ClinicsRealmProxyInterface {
  public abstract String realmGet$type();
  
  public abstract String realmGet$clinic_id();
  
  /**
   * modified_date and created_date are Date, whereas subscription_date and subscription_end_date
   * are strings, so subscription periods cannot be compared as dates without parsing.
   */
  public abstract Date realmGet$modified_date();
  
  public abstract String realmGet$name();
  
  public abstract String realmGet$phone();
  
  /**
   * is_testdata and is_delete are primitive int and never null, while IsMember and IsSync are
   * boxed Boolean that can be null.
   */
  public abstract int realmGet$is_testdata();
  
  public abstract String realmGet$other();
  
  public abstract Date realmGet$created_date();
  
  public abstract String realmGet$user_id();
  
  public abstract String realmGet$subscription_detail();
  
  public abstract String realmGet$address();
  
  public abstract String realmGet$subscription_end_date();
  
  public abstract String realmGet$subscription_date();
  
  public abstract Boolean realmGet$IsMember();
  
  public abstract String realmGet$subscription_type();
  
  public abstract int realmGet$is_delete();
  
  public abstract Boolean realmGet$IsSync();
  
  public abstract String realmGet$speciality();
  
  /**
   * Setters match the getters' types; null fits the Boolean and String setters but not the int
   * ones.
   */
  public abstract void realmSet$type(String value);
  
  public abstract void realmSet$clinic_id(String value);
  
  public abstract void realmSet$modified_date(Date value);
  
  public abstract void realmSet$name(String value);
  
  public abstract void realmSet$phone(String value);
  
  public abstract void realmSet$is_testdata(int value);
  
  public abstract void realmSet$other(String value);
  
  public abstract void realmSet$created_date(Date value);
  
  public abstract void realmSet$user_id(String value);
  
  public abstract void realmSet$subscription_detail(String value);
  
  public abstract void realmSet$address(String value);
  
  public abstract void realmSet$subscription_end_date(String value);
  
  public abstract void realmSet$subscription_date(String value);
  
  public abstract void realmSet$IsMember(Boolean value);
  
  public abstract void realmSet$subscription_type(String value);
  
  public abstract void realmSet$is_delete(int value);
  
  public abstract void realmSet$IsSync(Boolean value);
  
  public abstract void realmSet$speciality(String value);
}
