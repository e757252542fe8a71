/*
 * Realm accessors for one media item held in a clinical note's media list: its URL, name and type,
 * with clinical_note_id, media_note_id and clinic_id strings.
 */
package io.realm;

import java.util.Date;

public abstract interface ClinicalMediaRealmProxyInterface {
  public abstract String realmGet$media_url();
  
  public abstract String realmGet$clinical_note_id();
  
  public abstract Date realmGet$modified_date();
  
  public abstract Date realmGet$created_date();
  
  public abstract String realmGet$name();
  
  public abstract String realmGet$media_note_id();
  
  public abstract String realmGet$clinic_id();
  
  public abstract String realmGet$type();
  
  /**
   * IsSync is a boxed Boolean and may be null.
   */
  public abstract Boolean realmGet$IsSync();
  
  /**
   * status, is_delete and is_testdata are boxed Integer, so each can be null, and unboxing a null
   * one throws NullPointerException.
   */
  public abstract Integer realmGet$status();
  
  public abstract Integer realmGet$is_delete();
  
  public abstract Integer realmGet$is_testdata();
  
  public abstract void realmSet$media_url(String value);
  
  public abstract void realmSet$clinical_note_id(String value);
  
  public abstract void realmSet$modified_date(Date value);
  
  public abstract void realmSet$created_date(Date value);
  
  public abstract void realmSet$name(String value);
  
  public abstract void realmSet$media_note_id(String value);
  
  public abstract void realmSet$clinic_id(String value);
  
  public abstract void realmSet$type(String value);
  
  public abstract void realmSet$IsSync(Boolean value);
  
  public abstract void realmSet$status(Integer value);
  
  public abstract void realmSet$is_delete(Integer value);
  
  public abstract void realmSet$is_testdata(Integer value);
}
