/*
 * Realm accessors for a clinical note: its text, date and status, the appointment, patient and
 * clinic it refers to by id, and a to-many list of ClinicalMedia. Appointments reach a note
 * through their objClinicalNote link.
 */
package io.realm;

import app.realm.model.ClinicalMedia;

import io.realm.RealmList;

import java.util.Date;

public abstract interface ClinicalNoteRealmRealmProxyInterface {
  public abstract String realmGet$clinical_note_id();
  
  /**
   * notes_date and modified_date are Date while created_date is a String, so the three cannot be
   * compared without parsing.
   */
  public abstract Date realmGet$notes_date();
  
  public abstract String realmGet$notes();
  
  public abstract String realmGet$appointment_id();
  
  /**
   * Live list on a managed note; adding or removing media needs a write transaction.
   */
  public abstract RealmList<ClinicalMedia> realmGet$arrClinicalMedia();
  
  public abstract Date realmGet$modified_date();
  
  public abstract String realmGet$clinic_id();
  
  public abstract String realmGet$note_status();
  
  public abstract Boolean realmGet$IsSync();
  
  public abstract String realmGet$patient_id();
  
  public abstract String realmGet$media_note_id();
  
  public abstract String realmGet$created_date();
  
  /**
   * is_testdata and is_delete are boxed Integer and may be null.
   */
  public abstract Integer realmGet$is_testdata();
  
  public abstract Integer realmGet$is_delete();
  
  public abstract void realmSet$clinical_note_id(String value);
  
  public abstract void realmSet$notes_date(Date value);
  
  public abstract void realmSet$notes(String value);
  
  public abstract void realmSet$appointment_id(String value);
  
  public abstract void realmSet$arrClinicalMedia(RealmList<ClinicalMedia> value);
  
  public abstract void realmSet$modified_date(Date value);
  
  public abstract void realmSet$clinic_id(String value);
  
  public abstract void realmSet$note_status(String value);
  
  public abstract void realmSet$IsSync(Boolean value);
  
  public abstract void realmSet$patient_id(String value);
  
  public abstract void realmSet$media_note_id(String value);
  
  public abstract void realmSet$created_date(String value);
  
  public abstract void realmSet$is_testdata(Integer value);
  
  public abstract void realmSet$is_delete(Integer value);
}
