/*
 * Defines one appointment record that lives both as a Realm object on the device and as an item of
 * the DynamoDB table "appointments". Each public getter or setter forwards to a realmGet$ or
 * realmSet$ accessor from the proxy interface, and those accessors read or write the private
 * fields. On a Realm proxy subclass those accessors can be overridden, so the same public getters
 * then reach the database instead of the fields. The DynamoDB annotations sit on the public
 * getters, so they decide which values reach the remote table and under which names. The links to
 * Patient, ClinicalNote and Medication objects and the sync flag stay on the device only.
 */
package app.clinic.model;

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
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

@DynamoDBTable(tableName = "appointments")
@RealmClass
public class Appointment extends RealmObject implements AppointmentsRealmRealmProxyInterface
{
    /**
     * Realm primary key. The same value is the DynamoDB hash key through getAppointment_id, so one
     * id names the record on both sides.
     */
    @PrimaryKey
    private String appointmentId;
    /**
     * Plain string references that are sent to DynamoDB. The object links further down are not
     * sent.
     */
    private String patientId;
    private String clinicId;

    private String isTestdata;
    /**
     * Ids of related records, sent as next_visit_id and clinical_note_id. The local clinicalNote
     * link below is kept apart from clinicalNoteId and is not sent.
     */
    private String nextVisitId;
    private String clinicalNoteId;

    /**
     * The due date and the appointment time are free strings, while the appointment, creation,
     * modification and last-visit dates are Date values. Code that compares or sorts these must
     * use the matching type.
     */
    private String dueDate;
    private String otherNotes;
    private Date modifiedDate;
    private Date createdDate;
    private String appointmentTime;
    private String isDelete;
    private String paymentStatus;
    private String appointmentReason;
    private Date appointmentDate;
    /**
     * Boxed Boolean, so it is null until set. getSync returns it as is, and the mapper ignores it,
     * so it exists only on the device.
     */
    private Boolean synced;
    /**
     * The fee is held as text, so any arithmetic on it needs parsing by the caller first.
     */
    private String visitFee;
    private String appointmentStatus;
    private Date lastVisitDate;

    private String mediDurationDays;
    private String mediDurationDate;
    private String mediAdvice;

    private RealmList<Medication> medications;
    private ClinicalNote clinicalNote;
    private Patient patient;
    

    /**
     * When Realm builds a managed instance it is a RealmObjectProxy, and its object context is
     * injected here, before any accessor can run. An instance created with new is not a proxy,
     * skips the injection, and keeps its values in the fields.
     */
    public Appointment() {
        super();
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Hash key of the appointments table. It reads the same field that Realm uses as primary key.
     */
    @DynamoDBHashKey(attributeName = "appointment_id")
    public String getAppointment_id() {
        return realmGet$appointment_id();
    }

    public void setAppointment_id(String appointment_id) {
        realmSet$appointment_id(appointment_id);
    }
    @DynamoDBAttribute(attributeName = "next_visit_id")
    public String getNext_visit_id() {
        return realmGet$next_visit_id();
    }

    public void setNext_visit_id(String next_visit_id) {
        realmSet$next_visit_id(next_visit_id);
    }

    @DynamoDBAttribute(attributeName = "clinical_note_id")
    public String getClinical_note_id() {
        return realmGet$clinical_note_id();
    }

    public void setClinical_note_id(String clinical_note_id) {
        realmSet$clinical_note_id(clinical_note_id);
    }

    /**
     * A Date attribute, so the mapper's date conversion decides how it is written remotely.
     */
    @DynamoDBAttribute(attributeName = "appointment_date")
    public Date getAppointment_date() {
        return realmGet$appointment_date();
    }

    public void setAppointment_date(Date appointment_date) {
        realmSet$appointment_date(appointment_date);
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

    @DynamoDBAttribute(attributeName = "appointment_time")
    public String getAppointment_time() {
        return realmGet$appointment_time();
    }

    public void setAppointment_time(String appointment_time) {
        realmSet$appointment_time(appointment_time);
    }

    /**
     * Hash key of clinic_id-modified_date-index, with getModified_date as its range key, so one
     * clinic's appointments can be queried in modified-date order. No attribute name is given, so
     * the mapper's default name for this getter applies.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }

    @DynamoDBAttribute(attributeName = "due_date")
    public String getDue_date() {
        return realmGet$due_date();
    }

    public void setDue_date(String due_date) {
        realmSet$due_date(due_date);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date created_date) {
        realmSet$created_date(created_date);
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public String getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(String is_delete) {
        realmSet$is_delete(is_delete);
    }

    /**
     * Range key of the same index. Because it is a Date, the mapper's date conversion decides how
     * the key is stored and compared.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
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

    @DynamoDBAttribute(attributeName = "payment_status")
    public String getPayment_status() {
        return realmGet$payment_status();
    }

    public void setPayment_status(String payment_status) {
        realmSet$payment_status(payment_status);
    }

    @DynamoDBAttribute(attributeName = "visit_fee")
    public String getVisit_fee() {
        return realmGet$visit_fee();
    }

    public void setVisit_fee(String visit_fee) {
        realmSet$visit_fee(visit_fee);
    }

    @DynamoDBAttribute(attributeName = "last_visit_date")
    public Date getLast_visit_date() {
        return realmGet$last_visit_date();
    }

    public void setLast_visit_date(Date last_visit_date) {
        realmSet$last_visit_date(last_visit_date);
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public String  getIs_testdata() {
        return realmGet$is_testdata();
    }

    public void setIs_testdata(String is_testdata) {
        realmSet$is_testdata(is_testdata);
    }

    /**
     * Ignored by the mapper, so the note object exists only in Realm, and the remote record
     * carries clinical_note_id instead.
     */
    @DynamoDBIgnore
    public ClinicalNote getObjClinicalNote() {
        return realmGet$objClinicalNote();
    }

    public void setObjClinicalNote(ClinicalNote objClinicalNote) {
        realmSet$objClinicalNote(objClinicalNote);
    }

    /**
     * Local-only patient object link. The remote record carries patient_id instead.
     */
    @DynamoDBIgnore
    public Patient getPatientsRealm() {
        return realmGet$patientsRealm();
    }

    public void setPatientsRealm(Patient patientsRealm) {
        realmSet$patientsRealm(patientsRealm);
    }

    /**
     * Reads the synced field through realmGet$IsSync. The getter, field and accessor names all
     * differ, so trace this value by its accessor name.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    public void setSync(Boolean Sync) {
        realmSet$IsSync(Sync);
    }
    /**
     * The medication duration and advice getters carry no mapper annotation, so the DynamoDB
     * mapper applies its default naming and includes them in the remote item.
     */
    public String getMedi_duration_days() {
        return realmGet$medi_duration_days();
    }

    public void setMedi_duration_days(String medi_duration_days) {
        realmSet$medi_duration_days(medi_duration_days);
    }
    public String getMedi_duration_date() {
        return realmGet$medi_duration_date();
    }

    public void setMedi_duration_date(String medi_duration_date) {
        realmSet$medi_duration_date(medi_duration_date);
    }
    public String getMedi_advice() {
        return realmGet$medi_advice();
    }

    public void setMedi_advice(String medi_advice) {
        realmSet$medi_advice(medi_advice);
    }


    /*====== Realm ========*/

    @DynamoDBIgnore
    public RealmList<Medication> getArrMedication() {
        // The list is local only. On an unmanaged instance it is null until setArrMedication
        // stores one.
        return realmGet$arrMedication();
    }

    public void setArrMedication(RealmList<Medication> arrMedication) {
        realmSet$arrMedication(arrMedication);
    }

    /**
     * Returns a raw RealmList to match the interface signature, while the field itself is typed
     * RealmList<Medication>.
     */
    @Override
    public RealmList realmGet$arrMedication() {
        return medications;
    }

    @Override
    public void realmSet$arrMedication(RealmList<Medication> arrMedication) {
        medications = arrMedication;
    }

    /**
     * Backs getObjClinicalNote and setObjClinicalNote with the clinicalNote field.
     */
    public ClinicalNote realmGet$objClinicalNote() {
        return clinicalNote;
    }

    public void realmSet$objClinicalNote(ClinicalNote objClinicalNote) {
        clinicalNote = objClinicalNote;
    }

    /**
     * Backs getPatientsRealm and setPatientsRealm with the patient field.
     */
    public Patient realmGet$patientsRealm() {
        return patient;
    }

    public void realmSet$patientsRealm(Patient objVideo) {
        patient = objVideo;
    }




    /**
     * From here on, the accessors form the storage layer behind the public getters: each one reads
     * or writes one field directly. For managed objects a Realm proxy subclass overrides them.
     */
    @Override
    public String realmGet$medi_duration_days() {
        return mediDurationDays;
    }

    @Override
    public void realmSet$medi_duration_days(String medi_duration_days) {
        mediDurationDays = medi_duration_days;
    }

    @Override
    public String realmGet$medi_duration_date() {
        return mediDurationDate;
    }

    @Override
    public void realmSet$medi_duration_date(String medi_duration_date) {
        mediDurationDate = medi_duration_date;
    }

    @Override
    public String realmGet$medi_advice() {
        return mediAdvice;
    }

    @Override
    public void realmSet$medi_advice(String medi_advice) {
        mediAdvice = medi_advice;
    }

    /**
     * The primary-key field is stored here for both Realm and the DynamoDB hash key.
     */
    @Override
    public String realmGet$appointment_id() {
        return appointmentId;
    }

    @Override
    public void realmSet$appointment_id(String appointment_id) {
        appointmentId = appointment_id;
    }

    @Override
    public String realmGet$patient_id() {
        return patientId;
    }

    @Override
    public void realmSet$patient_id(String patient_id) {
        patientId = patient_id;
    }

    @Override
    public String realmGet$clinic_id() {
        return clinicId;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id) {
        clinicId = clinic_id;
    }

    @Override
    public String realmGet$is_testdata() {
        return isTestdata;
    }

    @Override
    public void realmSet$is_testdata(String is_testdata) {
        isTestdata = is_testdata;
    }

    @Override
    public String realmGet$next_visit_id() {
        return nextVisitId;
    }

    @Override
    public void realmSet$next_visit_id(String next_visit_id) {
        nextVisitId = next_visit_id;
    }

    @Override
    public String realmGet$clinical_note_id() {
        return clinicalNoteId;
    }

    @Override
    public void realmSet$clinical_note_id(String clinical_note_id) {
        clinicalNoteId = clinical_note_id;
    }

    /**
     * Backs getSync and setSync. The accessor name follows the interface rather than the field.
     */
    @Override
    public Boolean realmGet$IsSync() {
        return synced;
    }

    @Override
    public void realmSet$IsSync(Boolean IsSync) {
        synced = IsSync;
    }

    @Override
    public String realmGet$due_date() {
        return dueDate;
    }

    @Override
    public void realmSet$due_date(String due_date) {
        dueDate = due_date;
    }

    @Override
    public String realmGet$other_notes() {
        return otherNotes;
    }

    @Override
    public void realmSet$other_notes(String other_notes) {
        otherNotes = other_notes;
    }

    /**
     * The modified date stored here is also the range key of the clinic index, so changing it
     * changes where the item falls in that index's ordering.
     */
    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public void realmSet$modified_date(Date modified_date) {
        modifiedDate = modified_date;
    }

    @Override
    public Date realmGet$created_date() {
        return createdDate;
    }

    @Override
    public void realmSet$created_date(Date created_date) {
        createdDate = created_date;
    }

    @Override
    public String realmGet$appointment_time() {
        return appointmentTime;
    }

    @Override
    public void realmSet$appointment_time(String appointment_time) {
        appointmentTime = appointment_time;
    }

    @Override
    public String realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public void realmSet$is_delete(String is_delete) {
        isDelete = is_delete;
    }

    @Override
    public String realmGet$payment_status() {
        return paymentStatus;
    }

    @Override
    public void realmSet$payment_status(String payment_status) {
        paymentStatus = payment_status;
    }

    @Override
    public String realmGet$appointment_reason() {
        return appointmentReason;
    }

    @Override
    public void realmSet$appointment_reason(String appointment_reason) {
        appointmentReason = appointment_reason;
    }

    @Override
    public Date realmGet$appointment_date() {
        return appointmentDate;
    }

    @Override
    public void realmSet$appointment_date(Date appointment_date) {
        appointmentDate = appointment_date;
    }

    @Override
    public String realmGet$visit_fee() {
        return visitFee;
    }

    @Override
    public void realmSet$visit_fee(String visit_fee) {
        visitFee = visit_fee;
    }

    @Override
    public String realmGet$appointment_status() {
        return appointmentStatus;
    }

    @Override
    public void realmSet$appointment_status(String appointment_status) {
        appointmentStatus = appointment_status;
    }

    /**
     * Last-visit date as a Date, sent to DynamoDB as last_visit_date.
     */
    @Override
    public Date realmGet$last_visit_date() {
        return lastVisitDate;
    }

    @Override
    public void realmSet$last_visit_date(Date last_visit_date) {
        lastVisitDate = last_visit_date;
    }
}
