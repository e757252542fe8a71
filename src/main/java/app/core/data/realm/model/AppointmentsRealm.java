/*
 * Describes one appointment record that is kept in the local Realm database and also mapped to the
 * DynamoDB table "appointments". Each public getter and setter forwards to a realmGet$/realmSet$
 * accessor, and only those accessors touch the private fields, so a Realm-managed proxy can
 * redirect reads and writes to storage. The DynamoDB annotations sit on the getters:
 * appointment_id is the table's hash key, and clinic_id with modified_date form the global
 * secondary index "clinic_id-modified_date-index". Getters marked @DynamoDBIgnore keep the linked
 * patient, medications, clinical note and sync flag on the device only.
 */
package app.core.data.realm.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.AppointmentsRealmRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

@RealmClass
@DynamoDBTable(tableName = "appointments")
public class AppointmentsRealm extends RealmObject implements AppointmentsRealmRealmProxyInterface {
    /**
     * Realm primary key and also the DynamoDB hash key (see getAppointment_id), so one id
     * identifies the record in both stores; Realm keeps at most one object per key value.
     */
    @PrimaryKey
    private String appointment_id;

    /**
     * Hash key of the global secondary index clinic_id-modified_date-index; together with
     * modified_date it lets one clinic's appointments be queried and ranged by last change.
     */
    private String clinic_id;

    /**
     * Range key of that same index, so an item whose modified_date is missing is left out of the
     * index by DynamoDB and will not show up in clinic queries.
     */
    private Date modified_date;

    private Date created_date;

    private String clinical_note_id;

    private Date appointment_date;

    private String patient_id;

    /**
     * Time of day is held as a String apart from appointment_date, which is a Date; nothing in
     * this class combines or checks the two against each other.
     */
    private String appointment_time;

    private ClinicalNote objClinicalNote;

    private String appointment_status;

    /**
     * Held as a String, unlike the Date-typed date fields, so it travels to DynamoDB as plain text
     * and is never parsed here.
     */
    private String due_date;

    private String appointment_reason;

    private String next_visit_id;

    private String other_notes;

    private Date last_visit_date;


    /**
     * The getters for the three medi_ fields carry no DynamoDB annotation, so how they are named
     * and stored remotely follows the mapper's defaults rather than an explicit attributeName.
     */
    private String medi_duration_days;


    private String medi_duration_date;


    private String medi_advice;

    /**
     * Fee is text, so any sum or comparison needs the caller to parse it first.
     */
    private String visit_fee;

    private String payment_status;


    /**
     * Local link to the Realm patient object; only patient_id is sent to DynamoDB, since the
     * getter for this link is ignored by the mapper.
     */
    private Patient patientsRealm;

    /**
     * Medications belonging to this appointment in the local database; excluded from DynamoDB by
     * its getter's annotation.
     */
    private RealmList<Medication> arrMedication;

    /**
     * Boxed Boolean, so it may be null as well as true or false; exposed as getSync/setSync and
     * never mapped to DynamoDB.
     */
    private Boolean IsSync;

    /**
     * The delete and test flags are Strings in this model, so checks on them compare text, not
     * numbers.
     */
    private String is_delete;

    private String is_testdata;

    /**
     * No-argument constructor that Realm and the DynamoDB mapper use to create an empty instance
     * before filling it through setters or accessors.
     */
    public AppointmentsRealm() {
    }

    /**
     * Reads through realmGet$ rather than the field, so on a managed object the value comes from
     * the database instead of the possibly stale Java field.
     */
    @DynamoDBAttribute(attributeName = "appointment_date")
    public Date getAppointment_date() {
        return realmGet$appointment_date();
    }

    public void setAppointment_date(Date appointmentDate) {
        realmSet$appointment_date(appointmentDate);
    }

    @DynamoDBAttribute(attributeName = "appointment_time")
    public String getAppointment_time() {
        return realmGet$appointment_time();
    }

    public void setAppointment_time(String appointmentTime) {
        realmSet$appointment_time(appointmentTime);
    }

    @DynamoDBAttribute(attributeName = "patient_id")
    public String getPatient_id() {
        return realmGet$patient_id();
    }

    public void setPatient_id(String patientID) {
        realmSet$patient_id(patientID);
    }

    /**
     * The index annotation names the index but gives no attributeName, so the attribute name falls
     * back to the mapper's default for this getter.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinicID) {
        realmSet$clinic_id(clinicID);
    }

    /**
     * Table hash key: the mapper needs it set to save or load the item, and it holds the same
     * value as the Realm primary key.
     */
    @DynamoDBHashKey(attributeName = "appointment_id")
    public String getAppointment_id() {
        return realmGet$appointment_id();
    }

    public void setAppointment_id(String appID) {
        realmSet$appointment_id(appID);
    }

    @DynamoDBAttribute(attributeName = "clinical_note_id")
    public String getClinical_note_id() {
        return realmGet$clinical_note_id();
    }

    public void setClinical_note_id(String clinicNoteID) {
        realmSet$clinical_note_id(clinicNoteID);
    }

    @DynamoDBAttribute(attributeName = "appointment_status")
    public String getAppointment_status() {
        return realmGet$appointment_status();
    }

    public void setAppointment_status(String appointmentStatus) {
        realmSet$appointment_status(appointmentStatus);
    }

    @DynamoDBAttribute(attributeName = "due_date")
    public String getDue_date() {
        return realmGet$due_date();
    }

    public void setDue_date(String dueDate) {
        realmSet$due_date(dueDate);
    }

    @DynamoDBAttribute(attributeName = "appointment_reason")
    public String getAppointment_reason() {
        return realmGet$appointment_reason();
    }

    public void setAppointment_reason(String appointmentReason) {
        realmSet$appointment_reason(appointmentReason);
    }

    @DynamoDBAttribute(attributeName = "next_visit_id")
    public String getNext_visit_id() {
        return realmGet$next_visit_id();
    }

    public void setNext_visit_id(String nextVisitId) {
        realmSet$next_visit_id(nextVisitId);
    }

    @DynamoDBAttribute(attributeName = "other_notes")
    public String getOther_notes() {
        return realmGet$other_notes();
    }

    public void setOther_notes(String otherNotes) {
        realmSet$other_notes(otherNotes);
    }

    @DynamoDBAttribute(attributeName = "last_visit_date")
    public Date getLast_visit_date() {
        return realmGet$last_visit_date();
    }

    public void setLast_visit_date(Date lastVisitDate) {
        realmSet$last_visit_date(lastVisitDate);
    }

    public String getMedi_duration_days() {
        return realmGet$medi_duration_days();
    }

    public void setMedi_duration_days(String mediDurationDays) {
        realmSet$medi_duration_days(mediDurationDays);
    }

    /**
     * Despite its name this is a String, so any date in it is neither parsed nor validated here.
     */
    public String getMedi_duration_date() {
        return realmGet$medi_duration_date();
    }

    public void setMedi_duration_date(String mediDurationDate) {
        realmSet$medi_duration_date(mediDurationDate);
    }

    public String getMedi_advice() {
        return realmGet$medi_advice();
    }

    public void setMedi_advice(String mediAdvice) {
        realmSet$medi_advice(mediAdvice);
    }

    @DynamoDBAttribute(attributeName = "payment_status")
    public String getPayment_status() {
        return realmGet$payment_status();
    }

    public void setPayment_status(String paymentStatus) {
        realmSet$payment_status(paymentStatus);
    }

    @DynamoDBAttribute(attributeName = "visit_fee")
    public String getVisit_fee() {
        return realmGet$visit_fee();
    }

    public void setVisit_fee(String visitFee) {
        realmSet$visit_fee(visitFee);
    }

    /**
     * Local-only link; the mapper skips it, so saving to DynamoDB never writes the nested patient.
     */
    @DynamoDBIgnore
    public Patient getPatientsRealm() {
        return realmGet$patientsRealm();
    }

    public void setPatientsRealm(Patient patient) {
        realmSet$patientsRealm(patient);
    }

    /**
     * Range key for clinic_id-modified_date-index; updating modified_date is what moves the record
     * within that index's sort order.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modifiedDate) {
        realmSet$modified_date(modifiedDate);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date createdDate) {
        realmSet$created_date(createdDate);
    }
    /**
     * Returns the live list reference, so on a managed object any change to it must happen inside
     * a Realm write transaction.
     */
    @DynamoDBIgnore
    public RealmList<Medication> getArrMedication() {
        return realmGet$arrMedication();
    }

    public void setArrMedication(RealmList<Medication> arrMedication) {
        realmSet$arrMedication(arrMedication);
    }

    /**
     * The bean property here is named Sync, not IsSync; the annotation keeps the mapper from
     * treating it as an attribute.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    public void setSync(Boolean bIsSync) {
        realmSet$IsSync(bIsSync);
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public String getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(String isdelete) {
        realmSet$is_delete(isdelete);
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public String getIs_testdata() {
        return realmGet$is_testdata();
    }

    public void setIs_testdata(String is_testdata) {
        realmSet$is_testdata(is_testdata);
    }

    @DynamoDBIgnore
    public ClinicalNote getObjClinicalNote() {
        return realmGet$objClinicalNote();
    }

    public void setObjClinicalNote(ClinicalNote clinicalNote) {
        realmSet$objClinicalNote(clinicalNote);
    }

    /**
     * Plain accessors for the proxy interface: on an unmanaged object they read and write the
     * fields directly, while a Realm-generated proxy overrides them to reach the database.
     */
    @Override
    public Boolean realmGet$IsSync() {
        return IsSync;
    }

    @Override
    public Date realmGet$appointment_date() {
        return appointment_date;
    }

    @Override
    public String realmGet$appointment_id() {
        return appointment_id;
    }

    @Override
    public String realmGet$appointment_reason() {
        return appointment_reason;
    }

    @Override
    public String realmGet$appointment_status() {
        return appointment_status;
    }

    @Override
    public String realmGet$appointment_time() {
        return appointment_time;
    }

    @Override
    public RealmList realmGet$arrMedication() {
        return arrMedication;
    }

    @Override
    public String realmGet$clinic_id() {
        return clinic_id;
    }

    @Override
    public String realmGet$clinical_note_id() {
        return clinical_note_id;
    }

    @Override
    public Date realmGet$created_date() {
        return created_date;
    }

    @Override
    public String realmGet$due_date() {
        return due_date;
    }

    @Override
    public String realmGet$is_delete() {
        return is_delete;
    }

    @Override
    public String realmGet$is_testdata() {
        return is_testdata;
    }

    @Override
    public Date realmGet$last_visit_date() {
        return last_visit_date;
    }

    @Override
    public String realmGet$medi_advice() {
        return medi_advice;
    }

    @Override
    public String realmGet$medi_duration_date() {
        return medi_duration_date;
    }

    @Override
    public String realmGet$medi_duration_days() {
        return medi_duration_days;
    }

    @Override
    public Date realmGet$modified_date() {
        return modified_date;
    }

    @Override
    public String realmGet$next_visit_id() {
        return next_visit_id;
    }

    public ClinicalNote realmGet$objClinicalNote() {
        return objClinicalNote;
    }

    @Override
    public String realmGet$other_notes() {
        return other_notes;
    }

    @Override
    public String realmGet$patient_id() {
        return patient_id;
    }

    public Patient realmGet$patientsRealm() {
        return patientsRealm;
    }

    @Override
    public String realmGet$payment_status() {
        return payment_status;
    }

    @Override
    public String realmGet$visit_fee() {
        return visit_fee;
    }

    /**
     * The setters only assign; none checks for null or validates the value, so rules about
     * required ids or formats are left to callers.
     */
    @Override
    public void realmSet$IsSync(Boolean bIsSync) {
        this.IsSync = bIsSync;
    }

    @Override
    public void realmSet$appointment_date(Date realmGet$appointment_date) {
        this.appointment_date = realmGet$appointment_date;
    }

    @Override
    public void realmSet$appointment_id(String appointment_id) {
        this.appointment_id = appointment_id;
    }

    @Override
    public void realmSet$appointment_reason(String appointment_reason) {
        this.appointment_reason = appointment_reason;
    }

    @Override
    public void realmSet$appointment_status(String appointment_status) {
        this.appointment_status = appointment_status;
    }

    @Override
    public void realmSet$appointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    /**
     * Keeps the given list reference itself, so afterwards the caller's list and this field are
     * the same object.
     */
    @Override
    public void realmSet$arrMedication(RealmList<Medication> arrMedication) {
        this.arrMedication = arrMedication;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    @Override
    public void realmSet$clinical_note_id(String clinical_note_id) {
        this.clinical_note_id = clinical_note_id;
    }

    @Override
    public void realmSet$created_date(Date created_date) {
        this.created_date = created_date;
    }

    @Override
    public void realmSet$due_date(String due_date) {
        this.due_date = due_date;
    }

    @Override
    public void realmSet$is_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    @Override
    public void realmSet$is_testdata(String is_testdata) {
        this.is_testdata = is_testdata;
    }

    @Override
    public void realmSet$last_visit_date(Date last_visit_date) {
        this.last_visit_date = last_visit_date;
    }

    @Override
    public void realmSet$medi_advice(String medi_advice) {
        this.medi_advice = medi_advice;
    }

    @Override
    public void realmSet$medi_duration_date(String medi_duration_date) {
        this.medi_duration_date = medi_duration_date;
    }

    @Override
    public void realmSet$medi_duration_days(String medi_duration_days) {
        this.medi_duration_days = medi_duration_days;
    }

    @Override
    public void realmSet$modified_date(Date modified_date) {
        this.modified_date = modified_date;
    }

    @Override
    public void realmSet$next_visit_id(String next_visit_id) {
        this.next_visit_id = next_visit_id;
    }

    public void realmSet$objClinicalNote(ClinicalNote objClinicalNote) {
        this.objClinicalNote = objClinicalNote;
    }

    @Override
    public void realmSet$other_notes(String other_notes) {
        this.other_notes = other_notes;
    }

    @Override
    public void realmSet$patient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public void realmSet$patientsRealm(Patient patientsRealm) {
        this.patientsRealm = patientsRealm;
    }

    @Override
    public void realmSet$payment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    @Override
    public void realmSet$visit_fee(String visit_fee) {
        this.visit_fee = visit_fee;
    }

}
