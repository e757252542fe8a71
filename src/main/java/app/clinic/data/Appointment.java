/*
 * Holds one appointment record for two stores. It is a Realm object on the device and, through the
 * DynamoDB mapper annotations on its getters, an item of the "appointments" table. Each public
 * getter and setter forwards to a realmGet$ or realmSet$ method of the proxy interface, and only
 * those methods touch the private fields, so a Realm-managed proxy can supply its own storage
 * behind the same public API. The linked note, patient, medication list and sync flag are ignored
 * for DynamoDB and stay local. The other values map to table attributes, and clinic id plus
 * modified date form a secondary index.
 */
package app.clinic.data;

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
public class Appointment extends RealmObject implements AppointmentsRealmRealmProxyInterface {


    /**
     * Realm primary key, and also the DynamoDB hash key through getAppointment_id, so one id value
     * identifies the record in both stores.
     */
    @PrimaryKey
    private String appointmentId;
    private ClinicalNote objClinicalNote;
    private Patient patientsRealm;
    private RealmList<Medication> arrMedication;
    private String clinicId;
    private String appointmentStatus;
    private String appointmentReason;
    /**
     * appointmentDate, createdDate, modifiedDate and lastVisitDate are Date values, while
     * appointmentTime and dueDate are Strings, so callers format and parse those two themselves.
     */
    private Date appointmentDate;
    private String appointmentTime;
    private String otherNotes;
    private String patientId;
    private Date createdDate;
    private Date modifiedDate;
    private String nextVisitId;
    private String clinicalNoteId;
    private String paymentStatus;
    private String dueDate;
    private String visitFee;
    private Date lastVisitDate;
    /**
     * Stored as Strings here, unlike the int fields of the same names in ClinicInvitation, so
     * checks against these flags compare string values.
     */
    private String isDelete;
    private String isTestdata;
    /**
     * Boxed Boolean, so it reads as null until something sets it, which callers must treat apart
     * from false; it is never sent to DynamoDB.
     */
    private Boolean sync;
    private String mediDurationDays;
    private String mediDurationDate;
    private String mediAdvice;

    /**
     * Realm's generated proxy subclass runs this constructor too; for a plain new Appointment()
     * the instanceof check is false, so only a proxy gets its object context injected.
     */
    public Appointment() {

        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getter names carry underscores so that bean property names and the realmGet$/realmSet$ names
     * they forward to match the snake_case keys; each attributeName spells out the DynamoDB
     * attribute explicitly.
     */
    @DynamoDBAttribute(attributeName = "appointment_date")
    public Date getAppointment_date() {
        return realmGet$appointment_date();
    }

    public void setAppointment_date(Date appointment_date) {
        realmSet$appointment_date(appointment_date);
    }

    /**
     * Reads the same field as the Realm primary key, so setting the DynamoDB hash key through
     * setAppointment_id also changes the local key.
     */
    @DynamoDBHashKey(attributeName = "appointment_id")
    public String getAppointment_id() {
        return realmGet$appointment_id();
    }

    public void setAppointment_id(String appointment_id) {
        realmSet$appointment_id(appointment_id);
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
     * Ignored by the DynamoDB mapper, so medications are neither saved with the item nor filled in
     * when one is loaded.
     */
    @DynamoDBIgnore
    public RealmList<Medication> getArrMedication() {
        return realmGet$arrMedication();
    }

    public void setArrMedication(RealmList<Medication> arrMedication) {
        realmSet$arrMedication(arrMedication);
    }

    /**
     * Hash key of the clinic_id-modified_date-index global secondary index. With getModified_date
     * as its range key, a query by clinic id returns that clinic's appointments sorted by modified
     * date. No attributeName is given, so the mapper derives the attribute name from the property
     * name.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }

    @DynamoDBAttribute(attributeName = "clinical_note_id")
    public String getClinical_note_id() {
        return realmGet$clinical_note_id();
    }

    public void setClinical_note_id(String clinical_note_id) {
        realmSet$clinical_note_id(clinical_note_id);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date created_date) {
        realmSet$created_date(created_date);
    }

    @DynamoDBAttribute(attributeName = "due_date")
    public String getDue_date() {
        return realmGet$due_date();
    }

    public void setDue_date(String due_date) {
        realmSet$due_date(due_date);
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

    @DynamoDBAttribute(attributeName = "last_visit_date")
    public Date getLast_visit_date() {
        return realmGet$last_visit_date();
    }

    public void setLast_visit_date(Date last_visit_date) {
        realmSet$last_visit_date(last_visit_date);
    }

    /**
     * The three medication fields have no DynamoDB annotation, unlike their neighbours, so how
     * they map falls to the mapper's default handling of unannotated getter and setter pairs.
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
     * Range key of clinic_id-modified_date-index. Changing this value moves the item within its
     * clinic's index order, and as a Date it is written in the mapper's default date format.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }

    @DynamoDBAttribute(attributeName = "next_visit_id")
    public String getNext_visit_id() {
        return realmGet$next_visit_id();
    }

    public void setNext_visit_id(String next_visit_id) {
        realmSet$next_visit_id(next_visit_id);
    }

    /**
     * Ignored by DynamoDB, where the note is known only by clinical_note_id; nothing in this class
     * keeps that id in step with this link.
     */
    @DynamoDBIgnore
    public ClinicalNote getObjClinicalNote() {
        return realmGet$objClinicalNote();
    }

    public void setObjClinicalNote(ClinicalNote objClinicalNote) {
        realmSet$objClinicalNote(objClinicalNote);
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
     * Same split for the patient: only patient_id reaches DynamoDB, and this Realm link is set
     * independently of it.
     */
    @DynamoDBIgnore
    public Patient getPatientsRealm() {
        return realmGet$patientsRealm();
    }

    public void setPatientsRealm(Patient patientsRealm) {
        realmSet$patientsRealm(patientsRealm);
    }

    @DynamoDBAttribute(attributeName = "payment_status")
    public String getPayment_status() {
        return realmGet$payment_status();
    }

    public void setPayment_status(String payment_status) {
        realmSet$payment_status(payment_status);
    }

    /**
     * The bean property is "sync" but it forwards to realmGet$IsSync, named by the proxy
     * interface; it is ignored by DynamoDB and tracks local state only.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    public void setSync(Boolean sync) {
        realmSet$IsSync(sync);
    }

    @DynamoDBAttribute(attributeName = "visit_fee")
    public String getVisit_fee() {
        return realmGet$visit_fee();
    }

    public void setVisit_fee(String visit_fee) {
        realmSet$visit_fee(visit_fee);
    }

    /**
     * The realmGet$/realmSet$ pairs from here on are the only code that reads or writes the
     * private fields. On an unmanaged instance they act as plain accessors, and a Realm proxy
     * overrides them to use the managed row.
     */
    @Override
    public Boolean realmGet$IsSync() {
        return sync;
    }

    @Override
    public void realmSet$IsSync(Boolean isSync) {
        this.sync = isSync;
    }

    @Override
    public String realmGet$appointment_id() {
        return appointmentId;
    }

    @Override
    public void realmSet$appointment_id(String appointment_id) {
        this.appointmentId = appointment_id;
    }

    @Override
    public Date realmGet$appointment_date() {
        return appointmentDate;
    }

    @Override
    public void realmSet$appointment_date(Date appointment_date) {
        this.appointmentDate = appointment_date;
    }

    @Override
    public String realmGet$appointment_status() {
        return appointmentStatus;
    }

    @Override
    public void realmSet$appointment_status(String appointment_status) {
        this.appointmentStatus = appointment_status;
    }

    @Override
    public String realmGet$appointment_time() {
        return appointmentTime;
    }

    @Override
    public void realmSet$appointment_time(String appointment_time) {
        this.appointmentTime = appointment_time;
    }

    @Override
    public String realmGet$clinic_id() {
        return clinicId;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id) {
        this.clinicId = clinic_id;
    }

    @Override
    public String realmGet$appointment_reason() {
        return appointmentReason;
    }

    @Override
    public void realmSet$appointment_reason(String appointment_reason) {
        this.appointmentReason = appointment_reason;
    }

    @Override
    public String realmGet$other_notes() {
        return otherNotes;
    }

    @Override
    public void realmSet$other_notes(String other_notes) {
        this.otherNotes = other_notes;
    }

    @Override
    public String realmGet$patient_id() {
        return patientId;
    }

    @Override
    public void realmSet$patient_id(String patient_id) {
        this.patientId = patient_id;
    }

    @Override
    public Date realmGet$created_date() {
        return createdDate;
    }

    @Override
    public void realmSet$created_date(Date created_date) {
        this.createdDate = created_date;
    }

    @Override
    public String realmGet$next_visit_id() {
        return nextVisitId;
    }

    @Override
    public void realmSet$next_visit_id(String next_visit_id) {
        this.nextVisitId = next_visit_id;
    }

    @Override
    public String realmGet$clinical_note_id() {
        return clinicalNoteId;
    }

    @Override
    public void realmSet$clinical_note_id(String clinical_note_id) {
        this.clinicalNoteId = clinical_note_id;
    }

    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public void realmSet$modified_date(Date modified_date) {
        this.modifiedDate = modified_date;
    }

    public ClinicalNote realmGet$objClinicalNote() {
        return objClinicalNote;
    }

    public void realmSet$objClinicalNote(ClinicalNote objClinicalNote) {
        this.objClinicalNote = objClinicalNote;
    }

    public Patient realmGet$patientsRealm() {
        return patientsRealm;
    }

    public void realmSet$patientsRealm(Patient patientsRealm) {
        this.patientsRealm = patientsRealm;
    }

    /**
     * Declared with the raw RealmList type, so getArrMedication hands it back as
     * RealmList<Medication> through an unchecked conversion. It is null on an unmanaged object
     * until a list is set.
     */
    @Override
    public RealmList realmGet$arrMedication() {
        return arrMedication;
    }

    @Override
    public void realmSet$arrMedication(RealmList<Medication> arrMedication) {
        this.arrMedication = arrMedication;
    }

    @Override
    public String realmGet$payment_status() {
        return paymentStatus;
    }

    @Override
    public void realmSet$payment_status(String payment_status) {
        this.paymentStatus = payment_status;
    }

    @Override
    public String realmGet$due_date() {
        return dueDate;
    }

    @Override
    public void realmSet$due_date(String due_date) {
        this.dueDate = due_date;
    }

    @Override
    public String realmGet$visit_fee() {
        return visitFee;
    }

    @Override
    public void realmSet$visit_fee(String visit_fee) {
        this.visitFee = visit_fee;
    }


    @Override
    public String realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public void realmSet$is_delete(String is_delete) {
        this.isDelete = is_delete;
    }

    @Override
    public Date realmGet$last_visit_date() {
        return lastVisitDate;
    }

    @Override
    public void realmSet$last_visit_date(Date last_visit_date) {
        this.lastVisitDate = last_visit_date;
    }

    @Override
    public String realmGet$is_testdata() {
        return isTestdata;
    }

    @Override
    public void realmSet$is_testdata(String is_testdata) {
        this.isTestdata = is_testdata;
    }

    @Override
    public String realmGet$medi_advice() {
        return mediAdvice;
    }

    @Override
    public void realmSet$medi_advice(String medi_advice) {
        this.mediAdvice = medi_advice;
    }

    @Override
    public String realmGet$medi_duration_date() {
        return mediDurationDate;
    }

    @Override
    public void realmSet$medi_duration_date(String medi_duration_date) {
        this.mediDurationDate = medi_duration_date;
    }

    @Override
    public String realmGet$medi_duration_days() {
        return mediDurationDays;
    }

    @Override
    public void realmSet$medi_duration_days(String medi_duration_days) {
        this.mediDurationDays = medi_duration_days;
    }
}
