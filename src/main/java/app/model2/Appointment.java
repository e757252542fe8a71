/*
 * Holds one appointment record that is stored both locally through Realm and in the DynamoDB table
 * "appointments". Private fields hold the values. Each public getter and setter forwards to a
 * matching realmGet$ or realmSet$ method of AppointmentsRealmRealmProxyInterface, and those
 * methods read or write the field directly. DynamoDB annotations sit on the public getters, so
 * mapped attribute names come from there and not from the field names. The patient, clinical note
 * and medication links and the sync flag are marked @DynamoDBIgnore and stay local.
 */
package app.model2;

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

@DynamoDBTable(tableName="appointments")
@RealmClass
@SuppressWarnings("unused")
public class Appointment extends RealmObject implements AppointmentsRealmRealmProxyInterface {

    /**
     * Realm primary key; its getter is also the DynamoDB hash key appointment_id, so both stores
     * identify a record by the same string.
     */
    @PrimaryKey
    private String appointmentId;

    /**
     * appointmentDate, lastVisitDate, createdDate and modifiedDate are Date values, while dueDate
     * is a String, so callers must follow each accessor's type.
     */
    private Date appointmentDate;

    private String appointmentTime;

    private String appointmentReason;

    private String appointmentStatus;

    private String paymentStatus;

    private String clinicalNoteId;

    private Date lastVisitDate;

    private String nextVisitId;

    private String dueDate;

    private String visitFee;

    private String otherNotes;

    private String patientId;

    private String clinicId;

    /**
     * isDelete and isTestdata are Strings here, while ClinicInvitation keeps flags of the same
     * names as int.
     */
    private String isDelete;

    private String isTestdata;

    private Date createdDate;

    private Date modifiedDate;

    /**
     * Boxed Boolean, so it can be null as well as true or false; reached through getSync and
     * setSync.
     */
    private Boolean isSync;

    /**
     * Medication duration and advice, all kept as Strings, including the day count.
     */
    private String mediDurationDays;
    private String mediDurationDate;
    private String mediAdvice;
    /**
     * patient, clinicalNote and medications are Realm links to other model objects, while
     * patientId and clinicalNoteId hold ids separately; nothing in this class keeps the two in
     * step.
     */
    private Patient patient;
    private ClinicalNote clinicalNote;
    private RealmList<Medication> medications;

    /**
     * No-argument constructor, which Realm and the DynamoDB mapper both need to create instances
     * before filling them through setters.
     */
    public Appointment() {
    }

    /**
     * Hash key of the appointments table; every item is stored and looked up by this value.
     */
    @DynamoDBHashKey(attributeName = "appointment_id")
    public String getAppointment_id() {
        // Reads through the proxy-interface method instead of the field, the pattern every public
        // accessor here follows.
        return realmGet$appointment_id();
    }

    public void setAppointment_id(String appointment_id) {
        realmSet$appointment_id(appointment_id);
    }

    @DynamoDBAttribute(attributeName = "appointment_date")
    public Date getAppointment_date() {
        return realmGet$appointment_date();
    }

    public void setAppointment_date(Date appointment_date) {
        realmSet$appointment_date(appointment_date);
    }

    @DynamoDBAttribute(attributeName = "appointment_time")
    public String getAppointment_time() {
        return realmGet$appointment_time();
    }

    public void setAppointment_time(String appointment_time) {
        realmSet$appointment_time(appointment_time);
    }

    @DynamoDBAttribute(attributeName = "appointment_reason")
    public String getAppointment_reason() {
        return realmGet$appointment_reason();
    }

    public void setAppointment_reason(String appointment_reason) {
        realmSet$appointment_reason(appointment_reason);
    }

    @DynamoDBAttribute(attributeName = "appointment_status")
    public String getAppointment_status() {
        return realmGet$appointment_status();
    }

    public void setAppointment_status(String appointment_status) {
        realmSet$appointment_status(appointment_status);
    }

    @DynamoDBAttribute(attributeName = "payment_status")
    public String getPayment_status() {
        return realmGet$payment_status();
    }

    public void setPayment_status(String payment_status) {
        realmSet$payment_status(payment_status);
    }

    @DynamoDBAttribute(attributeName = "clinical_note_id")
    public String getClinical_note_id() {
        return realmGet$clinical_note_id();
    }

    /**
     * The parameter name differs, but the value is stored in clinicalNoteId.
     */
    public void setClinical_note_id(String clinic_note_id) {
        realmSet$clinical_note_id(clinic_note_id);
    }

    @DynamoDBAttribute(attributeName = "last_visit_date")
    public Date getLast_visit_date() {
        return realmGet$last_visit_date();
    }

    public void setLast_visit_date(Date last_visit_date) {
        realmSet$last_visit_date(last_visit_date);
    }

    @DynamoDBAttribute(attributeName = "next_visit_id")
    public String getNext_visit_id() {
        return realmGet$next_visit_id();
    }

    public void setNext_visit_id(String next_visit_id) {
        realmSet$next_visit_id(next_visit_id);
    }

    @DynamoDBAttribute(attributeName = "due_date")
    public String getDue_date() {
        return realmGet$due_date();
    }

    public void setDue_date(String due_date) {
        realmSet$due_date(due_date);
    }

    @DynamoDBAttribute(attributeName = "visit_fee")
    public String getVisit_fee() {
        return realmGet$visit_fee();
    }

    public void setVisit_fee(String visit_fee) {
        realmSet$visit_fee(visit_fee);
    }

    @DynamoDBAttribute(attributeName = "other_notes")
    public String getOther_notes() {
        return realmGet$other_notes();
    }

    public void setOther_notes(String other_notes) {
        realmSet$other_notes(other_notes);
    }

    @DynamoDBAttribute(attributeName = "patient_id")
    public String getPatient_id() {
        return realmGet$patient_id();
    }

    public void setPatient_id(String patient_id) {
        realmSet$patient_id(patient_id);
    }

    /**
     * Hash key of the global secondary index clinic_id-modified_date-index, with getModified_date
     * as its range key, so the index lists a clinic's appointments ordered by modification time.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName="clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public String getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(String is_delete) {
        realmSet$is_delete(is_delete);
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public String getIs_testdata() {
        return realmGet$is_testdata();
    }

    public void setIs_testdata(String is_testdata) {
        realmSet$is_testdata(is_testdata);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date created_date) {
        realmSet$created_date(created_date);
    }

    /**
     * Range key of the same index as getClinic_id; an item with no modified date is left out of
     * that index.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName="clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }

    /**
     * Excluded from DynamoDB mapping; the patient link exists only in Realm.
     */
    @DynamoDBIgnore
    public Patient getPatientsRealm() {
        return realmGet$patientsRealm();
    }

    public void setPatientsRealm(Patient patientRealm) {
        realmSet$patientsRealm(patientRealm);
    }

    /**
     * Excluded from DynamoDB; returns the list held in medications, or null if none was set.
     */
    @DynamoDBIgnore
    public RealmList<Medication> getArrMedication() {
        return realmGet$arrMedication();
    }

    public void setArrMedication(RealmList<Medication> arrMedication) {
        realmSet$arrMedication(arrMedication);
    }

    /**
     * Not mapped to DynamoDB; only the clinical_note_id string is.
     */
    @DynamoDBIgnore
    public ClinicalNote getObjClinicalNote() {
        return realmGet$objClinicalNote();
    }

    public void setObjClinicalNote(ClinicalNote objClinicalNote) {
        realmSet$objClinicalNote(objClinicalNote);
    }

    /**
     * Local sync flag, ignored by the mapper; it returns null when no value was set.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    public void setSync(Boolean sync) {
        realmSet$IsSync(sync);
    }

    /**
     * The three medi_ getters carry no DynamoDB annotation and are not ignored, so the mapper
     * still treats them as attributes under its default naming.
     */
    public String getMedi_advice() {
        return realmGet$medi_advice();
    }

    public void setMedi_advice(String medi_advice) {
        realmSet$medi_advice(medi_advice);
    }

    public String getMedi_duration_date() {
        return realmGet$medi_duration_date();
    }

    public void setMedi_duration_date(String medi_duration_date) {
        realmSet$medi_duration_date(medi_duration_date);
    }

    public String getMedi_duration_days() {
        return realmGet$medi_duration_days();
    }

    public void setMedi_duration_days(String medi_duration_days) {
        realmSet$medi_duration_days(medi_duration_days);
    }

    /**
     * The realmGet$ and realmSet$ pairs below are the only code that touches the fields, and they
     * store values as given, null included.
     */
    @Override
    public String realmGet$appointment_id() {
        return appointmentId;
    }

    @Override
    public void realmSet$appointment_id(String appointment_id) {
        this.appointmentId=appointment_id;
    }

    @Override
    public Date realmGet$appointment_date() {
        return appointmentDate;
    }

    @Override
    public void realmSet$appointment_date(Date appointment_date) {
        this.appointmentDate=appointment_date;
    }

    @Override
    public String realmGet$appointment_time() {
        return appointmentTime;
    }

    @Override
    public void realmSet$appointment_time(String appointment_time) {
        this.appointmentTime=appointment_time;
    }

    @Override
    public String realmGet$appointment_reason() {
        return appointmentReason;
    }

    @Override
    public void realmSet$appointment_reason(String appointment_reason) {
        this.appointmentReason=appointment_reason;
    }

    @Override
    public String realmGet$appointment_status() {
        return appointmentStatus;
    }

    @Override
    public void realmSet$appointment_status(String appointment_status) {
        this.appointmentStatus=appointment_status;
    }

    @Override
    public String realmGet$payment_status() {
        return paymentStatus;
    }

    @Override
    public void realmSet$payment_status(String payment_status) {
        this.paymentStatus=payment_status;
    }

    @Override
    public String realmGet$clinical_note_id() {
        return clinicalNoteId;
    }

    @Override
    public void realmSet$clinical_note_id(String clinical_note_id) {
        this.clinicalNoteId=clinical_note_id;
    }

    @Override
    public Date realmGet$last_visit_date() {
        return lastVisitDate;
    }

    @Override
    public void realmSet$last_visit_date(Date last_visit_date) {
        this.lastVisitDate=last_visit_date;
    }

    @Override
    public String realmGet$next_visit_id() {
        return nextVisitId;
    }

    @Override
    public void realmSet$next_visit_id(String next_visit_id) {
        this.nextVisitId=next_visit_id;
    }

    @Override
    public String realmGet$due_date() {
        return dueDate;
    }

    @Override
    public void realmSet$due_date(String due_date) {
        this.dueDate=due_date;
    }

    @Override
    public String realmGet$visit_fee() {
        return visitFee;
    }

    @Override
    public void realmSet$visit_fee(String visit_fee) {
        this.visitFee=visit_fee;
    }

    @Override
    public String realmGet$other_notes() {
        return otherNotes;
    }

    @Override
    public void realmSet$other_notes(String other_notes) {
        this.otherNotes=other_notes;
    }

    @Override
    public String realmGet$patient_id() {
        return patientId;
    }

    @Override
    public void realmSet$patient_id(String patient_id) {
        this.patientId=patient_id;
    }

    @Override
    public String realmGet$clinic_id() {
        return clinicId;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id) {
        this.clinicId=clinic_id;
    }

    @Override
    public String realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public void realmSet$is_delete(String is_delete) {
        this.isDelete=is_delete;
    }

    @Override
    public String realmGet$is_testdata() {
        return isTestdata;
    }

    @Override
    public void realmSet$is_testdata(String is_testdata) {
        this.isTestdata=is_testdata;
    }

    @Override
    public Date realmGet$created_date() {
        return createdDate;
    }

    @Override
    public void realmSet$created_date(Date created_date) {
        this.createdDate=created_date;
    }

    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public void realmSet$modified_date(Date modified_date) {
        this.modifiedDate=modified_date;
    }

    /**
     * Named with a capital I, unlike the other interface methods; getSync and setSync call these.
     */
    @Override
    public Boolean realmGet$IsSync() {
        return isSync;
    }

    @Override
    public void realmSet$IsSync(Boolean isSync) {
        this.isSync=isSync;
    }

    @Override
    public String realmGet$medi_duration_days() {
        return mediDurationDays;
    }

    @Override
    public void realmSet$medi_duration_days(String medi_duration_days) {
        this.mediDurationDays=medi_duration_days;
    }

    @Override
    public String realmGet$medi_duration_date() {
        return mediDurationDate;
    }

    @Override
    public void realmSet$medi_duration_date(String medi_duration_date) {
        this.mediDurationDate=medi_duration_date;
    }

    @Override
    public String realmGet$medi_advice() {
        return mediAdvice;
    }

    @Override
    public void realmSet$medi_advice(String medi_advice) {
        this.mediAdvice=medi_advice;
    }

    /**
     * Backs getPatientsRealm and setPatientsRealm; the field itself is named patient.
     */
    public Patient realmGet$patientsRealm() {
        return patient;
    }

    public void realmSet$patientsRealm(Patient patient) {
        this.patient=patient;
    }

    /**
     * Declares the raw RealmList type, while the setter takes RealmList<Medication>.
     */
    @Override
    public RealmList realmGet$arrMedication() {
        return medications;
    }

    @Override
    public void realmSet$arrMedication(RealmList<Medication> arrMedication) {
        this.medications=arrMedication;
    }

    /**
     * Backs getObjClinicalNote and setObjClinicalNote; the field itself is named clinicalNote.
     */
    public ClinicalNote realmGet$objClinicalNote() {
        return clinicalNote;
    }

    public void realmSet$objClinicalNote(ClinicalNote clinicalNote) {
        this.clinicalNote=clinicalNote;
    }
}
