/*
 * Accessor contract Realm uses for an appointment record: every persisted field has a realmGet$
 * and realmSet$ method with the same name and type, implemented by the model class and by Realm's
 * generated proxy to read and write the stored value. The record links to one Patient, one
 * ClinicalNote and a list of Medication objects, beside plain string ids such as patient_id and
 * clinical_note_id. A getter, its setter and the model field change together.
 */
package io.realm;

import app.realm.model.ClinicalNote;
import app.realm.model.Medication;
import app.realm.model.Patient;

import io.realm.RealmList;

import java.util.Date;

public abstract interface AppointmentsRealmRealmProxyInterface {
  /**
   * Key string for the appointment; Medication and ClinicalNote records also carry an
   * appointment_id string.
   */
  public abstract String realmGet$appointment_id();
  
  public abstract String realmGet$medi_duration_date();
  
  public abstract String realmGet$appointment_reason();
  
  /**
   * due_date and both medi_duration_ fields are plain strings, so no format is enforced here,
   * unlike appointment_date and the audit dates, which are Date.
   */
  public abstract String realmGet$due_date();
  
  public abstract String realmGet$clinic_id();
  
  public abstract String realmGet$clinical_note_id();
  
  /**
   * To-many link; on a managed object the returned RealmList is live and edits to it need a write
   * transaction.
   */
  public abstract RealmList<Medication> realmGet$arrMedication();
  
  public abstract String realmGet$next_visit_id();
  
  public abstract String realmGet$payment_status();
  
  public abstract Date realmGet$modified_date();
  
  public abstract Date realmGet$appointment_date();
  
  public abstract String realmGet$appointment_time();
  
  public abstract String realmGet$other_notes();
  
  public abstract String realmGet$patient_id();
  
  public abstract String realmGet$appointment_status();
  
  public abstract String realmGet$medi_duration_days();
  
  /**
   * To-one links to a Patient and a ClinicalNote; either reads as null when nothing is linked.
   */
  public abstract Patient realmGet$patientsRealm();
  
  public abstract ClinicalNote realmGet$objClinicalNote();
  
  public abstract String realmGet$medi_advice();
  
  public abstract String realmGet$is_testdata();
  
  public abstract Date realmGet$last_visit_date();
  
  /**
   * Boxed Boolean, so it can be null as well as true or false; unboxing it needs a null check.
   */
  public abstract Boolean realmGet$IsSync();
  
  public abstract Date realmGet$created_date();
  
  public abstract String realmGet$visit_fee();
  
  /**
   * is_delete and is_testdata are strings here, whereas ClinicalMedia and Medication use Integer
   * and Clinics uses int.
   */
  public abstract String realmGet$is_delete();
  
  /**
   * Setters mirror the getters field for field; on a managed object Realm requires them to run
   * inside a write transaction.
   */
  public abstract void realmSet$appointment_id(String value);
  
  public abstract void realmSet$medi_duration_date(String value);
  
  public abstract void realmSet$appointment_reason(String value);
  
  public abstract void realmSet$due_date(String value);
  
  public abstract void realmSet$clinic_id(String value);
  
  public abstract void realmSet$clinical_note_id(String value);
  
  public abstract void realmSet$arrMedication(RealmList<Medication> value);
  
  public abstract void realmSet$next_visit_id(String value);
  
  public abstract void realmSet$payment_status(String value);
  
  public abstract void realmSet$modified_date(Date value);
  
  public abstract void realmSet$appointment_date(Date value);
  
  public abstract void realmSet$appointment_time(String value);
  
  public abstract void realmSet$other_notes(String value);
  
  public abstract void realmSet$patient_id(String value);
  
  public abstract void realmSet$appointment_status(String value);
  
  public abstract void realmSet$medi_duration_days(String value);
  
  public abstract void realmSet$patientsRealm(Patient value);
  
  public abstract void realmSet$objClinicalNote(ClinicalNote value);
  
  public abstract void realmSet$medi_advice(String value);
  
  public abstract void realmSet$is_testdata(String value);
  
  public abstract void realmSet$last_visit_date(Date value);
  
  public abstract void realmSet$IsSync(Boolean value);
  
  public abstract void realmSet$created_date(Date value);
  
  public abstract void realmSet$visit_fee(String value);
  
  public abstract void realmSet$is_delete(String value);
}
