/*
 * Realm accessors for one medication line of an appointment: the medication text and advice,
 * morning, afternoon and night amounts, a free-text otherTime, plus ids, audit dates, and sync and
 * delete flags.
 */
package io.realm;

import java.util.Date;

public abstract interface MedicationRealmRealmProxyInterface {
  public abstract String realmGet$appointment_id();
  
  public abstract String realmGet$otherTime();
  
  /**
   * night, afternoon and morning are boxed Float, so each may be null, which is distinct from 0.
   */
  public abstract Float realmGet$night();
  
  public abstract Date realmGet$modified_date();
  
  public abstract Float realmGet$afternoon();
  
  public abstract String realmGet$medication();
  
  public abstract String realmGet$clinic_id();
  
  public abstract String realmGet$medication_id();
  
  public abstract String realmGet$advice();
  
  /**
   * IsSync is a boxed Boolean that may be null.
   */
  public abstract Boolean realmGet$IsSync();
  
  public abstract Date realmGet$created_date();
  
  public abstract Float realmGet$morning();
  
  /**
   * is_testdata and is_delete are boxed Integer and may be null.
   */
  public abstract Integer realmGet$is_testdata();
  
  public abstract Integer realmGet$is_delete();
  
  public abstract void realmSet$appointment_id(String value);
  
  public abstract void realmSet$otherTime(String value);
  
  public abstract void realmSet$night(Float value);
  
  public abstract void realmSet$modified_date(Date value);
  
  public abstract void realmSet$afternoon(Float value);
  
  public abstract void realmSet$medication(String value);
  
  public abstract void realmSet$clinic_id(String value);
  
  public abstract void realmSet$medication_id(String value);
  
  public abstract void realmSet$advice(String value);
  
  public abstract void realmSet$IsSync(Boolean value);
  
  public abstract void realmSet$created_date(Date value);
  
  public abstract void realmSet$morning(Float value);
  
  public abstract void realmSet$is_testdata(Integer value);
  
  public abstract void realmSet$is_delete(Integer value);
}
