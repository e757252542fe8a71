/*
 * Realm accessors for a patient's profile note: height, weight, blood type, occupation, company
 * and other text, tied to a patient_id and a clinic_id.
 */
package io.realm;

import java.util.Date;

public abstract interface PatientNoteRealmRealmProxyInterface {
  public abstract String realmGet$note_id();
  
  public abstract String realmGet$other();
  
  /**
   * height and weight are strings, so any units or numeric checks fall to callers.
   */
  public abstract String realmGet$height();
  
  public abstract String realmGet$blood_type();
  
  public abstract String realmGet$patient_id();
  
  public abstract String realmGet$company();
  
  public abstract String realmGet$occupation();
  
  public abstract String realmGet$weight();
  
  /**
   * is_delete and is_testdata are strings here, unlike the Integer or int flags of other records.
   */
  public abstract String realmGet$is_delete();
  
  /**
   * created_date is a String while modified_date is a Date.
   */
  public abstract String realmGet$created_date();
  
  public abstract Date realmGet$modified_date();
  
  public abstract String realmGet$clinic_id();
  
  public abstract String realmGet$is_testdata();
  
  public abstract Boolean realmGet$IsSync();
  
  public abstract void realmSet$note_id(String value);
  
  public abstract void realmSet$other(String value);
  
  public abstract void realmSet$height(String value);
  
  public abstract void realmSet$blood_type(String value);
  
  public abstract void realmSet$patient_id(String value);
  
  public abstract void realmSet$company(String value);
  
  public abstract void realmSet$occupation(String value);
  
  public abstract void realmSet$weight(String value);
  
  public abstract void realmSet$is_delete(String value);
  
  public abstract void realmSet$created_date(String value);
  
  public abstract void realmSet$modified_date(Date value);
  
  public abstract void realmSet$clinic_id(String value);
  
  public abstract void realmSet$is_testdata(String value);
  
  public abstract void realmSet$IsSync(Boolean value);
}
