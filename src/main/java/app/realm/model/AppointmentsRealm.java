/*
 * Describes an appointment record kept both as a Realm object in the local database and as an item
 * in the DynamoDB table appointments, read and written through the AWS mobile DynamoDB mapper.
 * Each public getter and setter delegates to a realmGet$ or realmSet$ method. On a plain instance
 * these read and write the private fields, while Realm's proxy subclass overrides them so a
 * managed instance works directly on its database row. Mapper annotations on the getters choose
 * the hash key, a secondary index keyed by clinic and modification date, and which properties are
 * left out of the DynamoDB item.
 */
package app.realm.model;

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

/**
 * The mapper uses this table name for loads, saves and queries of the class. Realm stores the
 * class under its own name, AppointmentsRealm, which is the name the migration's schema.get calls
 * refer to.
 */
@DynamoDBTable(tableName = "appointments")
@RealmClass
public class AppointmentsRealm extends RealmObject implements AppointmentsRealmRealmProxyInterface {

    /**
     * This is both the Realm primary key and the DynamoDB hash key (see getAppointment_id), so one
     * id identifies the record in both stores. Realm does not allow two stored objects with the
     * same value.
     */
    @PrimaryKey
    private String appointment_id;

    /**
     * All of these, including due_date and visit_fee, are kept as text, so any formatting or
     * parsing is up to the callers.
     */
    private String appointment_reason,appointment_status,appointment_time , clinical_note_id,clinic_id,
            next_visit_id,patient_id,other_notes,payment_status,due_date,visit_fee;

    /**
     * These columns were added by the migration's version-2 step. Their getters carry no mapper
     * annotation, unlike most properties in this class.
     */
    private String medi_advice,medi_duration_days,medi_duration_date;

    private Date appointment_date;

    private Date last_visit_date;

    private RealmList<Medication>arrMedication;

    private Patient patientsRealm;

    private ClinicalNote objClinicalNote;

    /**
     * These are Date columns, matching the migration's version-3 step that converted the earlier
     * String dates. modified_date also serves as the range key of the clinic index.
     */
    private Date created_date, modified_date;

    private String is_testdata, is_delete;

    /**
     * This field backs getSync and setSync. As a boxed Boolean it can be null when it was never
     * set.
     */
    private Boolean IsSync;

    /**
     * When Realm builds its proxy subclass, the instanceof check succeeds and the proxy receives
     * its object context. A direct new AppointmentsRealm() is not a proxy, so the result is an
     * unmanaged object whose state lives only in the fields.
     */
    public AppointmentsRealm() {
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * This is the table's hash key, so the mapper needs a non-null appointment_id to save or load
     * the item.
     */
    @DynamoDBHashKey(attributeName = "appointment_id")
    public String getAppointment_id() {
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

    @DynamoDBAttribute(attributeName = "clinical_note_id")
    public String getClinical_note_id() {
        return realmGet$clinical_note_id();
    }

    public void setClinical_note_id(String clinical_note_id) {
        realmSet$clinical_note_id(clinical_note_id);
    }

    /**
     * This is the hash key of clinic_id-modified_date-index, so a query on that index selects one
     * clinic's appointments.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }

    @DynamoDBAttribute(attributeName = "next_visit_id")
    public String getNext_visit_id() {
        return realmGet$next_visit_id();
    }

    public void setNext_visit_id(String next_visit_id) {
        realmSet$next_visit_id(next_visit_id);
    }

    @DynamoDBAttribute(attributeName = "patient_id")
    public String getPatient_id() {
        return realmGet$patient_id();
    }

    public void setPatient_id(String patient_id) {
        realmSet$patient_id(patient_id);
    }

    @DynamoDBAttribute(attributeName = "other_notes")
    public String getOther_notes() {
        return realmGet$other_notes();
    }

    public void setOther_notes(String other_notes) {
        realmSet$other_notes(other_notes);
    }

    @DynamoDBAttribute(attributeName = "payment_status")
    public String getPayment_status() {
        return realmGet$payment_status();
    }

    public void setPayment_status(String payment_status) {
        realmSet$payment_status(payment_status);
    }

    @DynamoDBAttribute(attributeName = "last_visit_date")
    public Date getLast_visit_date() {
        return realmGet$last_visit_date();
    }

    public void setLast_visit_date(Date last_visit_date) {
        realmSet$last_visit_date(last_visit_date);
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

    /**
     * This is the range key of the same index, so a clinic's appointments come back ordered by
     * modified_date. It can also be limited by a Date condition, such as rows modified after a
     * given moment.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }

    /**
     * Left out of the DynamoDB item, so saving an appointment through the mapper does not send its
     * medications.
     */
    @DynamoDBIgnore
    public RealmList<Medication> getArrMedication() {
        return realmGet$arrMedication();
    }

    public void setArrMedication(RealmList<Medication> arrMedication) {
        realmSet$arrMedication(arrMedication);
    }

    @DynamoDBIgnore
    public Patient getPatientsRealm() {
        return realmGet$patientsRealm();
    }

    public void setPatientsRealm(Patient patientsRealm) {
        realmSet$patientsRealm(patientsRealm);
    }

    /**
     * The clinical note link is excluded from the mapper the same way as arrMedication and
     * patientsRealm.
     */
    @DynamoDBIgnore
    public ClinicalNote getObjClinicalNote() {
        return realmGet$objClinicalNote();
    }

    public void setObjClinicalNote(ClinicalNote objClinicalNote) {
        realmSet$objClinicalNote(objClinicalNote);
    }

    /**
     * This getter and the two after it carry no annotation, so no explicit attributeName is given
     * for these migration-added properties.
     */
    public String getMedi_advice() {
        return realmGet$medi_advice();
    }

    public void setMedi_advice(String medi_advice) {
        realmSet$medi_advice(medi_advice);
    }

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

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date created_date) {
        realmSet$created_date(created_date);
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public String getIs_testdata() {
        return realmGet$is_testdata();
    }

    public void setIs_testdata(String is_testdata) {
        realmSet$is_testdata(is_testdata);
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public String getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(String is_delete) {
        realmSet$is_delete(is_delete);
    }

    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    public void setSync(Boolean sync) {
        realmSet$IsSync(sync);
    }

    /**
     * These are the plain field accessors an unmanaged instance uses. The Realm proxy overrides
     * every realmGet$ and realmSet$ to work on the stored row, which is why the public accessors
     * above always go through these methods instead of the fields.
     */
    @Override
    public String realmGet$appointment_id() {
        return appointment_id;
    }

    @Override
    public void realmSet$appointment_id(String appointment_id) {
        this.appointment_id = appointment_id;
    }

    @Override
    public Date realmGet$appointment_date() {
        return appointment_date;
    }

    @Override
    public void realmSet$appointment_date(Date appointment_date) {
        this.appointment_date = appointment_date;
    }

    @Override
    public String realmGet$appointment_reason() {
        return appointment_reason;
    }

    @Override
    public void realmSet$appointment_reason(String appointment_reason) {
        this.appointment_reason = appointment_reason;
    }

    @Override
    public String realmGet$appointment_status() {
        return appointment_status;
    }

    @Override
    public void realmSet$appointment_status(String appointment_status) {
        this.appointment_status = appointment_status;
    }

    @Override
    public String realmGet$appointment_time() {
        return appointment_time;
    }

    @Override
    public void realmSet$appointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    @Override
    public String realmGet$clinical_note_id() {
        return clinical_note_id;
    }

    @Override
    public void realmSet$clinical_note_id(String clinical_note_id) {
        this.clinical_note_id = clinical_note_id;
    }

    @Override
    public String realmGet$clinic_id() {
        return clinic_id;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    @Override
    public String realmGet$next_visit_id() {
        return next_visit_id;
    }

    @Override
    public void realmSet$next_visit_id(String next_visit_id) {
        this.next_visit_id = next_visit_id;
    }

    @Override
    public String realmGet$patient_id() {
        return patient_id;
    }

    @Override
    public void realmSet$patient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    @Override
    public String realmGet$other_notes() {
        return other_notes;
    }

    @Override
    public void realmSet$other_notes(String other_notes) {
        this.other_notes = other_notes;
    }

    @Override
    public String realmGet$payment_status() {
        return payment_status;
    }

    @Override
    public void realmSet$payment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    @Override
    public Date realmGet$last_visit_date() {
        return last_visit_date;
    }

    @Override
    public void realmSet$last_visit_date(Date last_visit_date) {
        this.last_visit_date = last_visit_date;
    }

    @Override
    public String realmGet$due_date() {
        return due_date;
    }

    @Override
    public void realmSet$due_date(String due_date) {
        this.due_date = due_date;
    }

    @Override
    public String realmGet$visit_fee() {
        return visit_fee;
    }

    @Override
    public void realmSet$visit_fee(String visit_fee) {
        this.visit_fee = visit_fee;
    }

    /**
     * On a managed proxy this returns the stored Date; on an unmanaged instance it returns
     * whatever was last set, or null.
     */
    @Override
    public Date realmGet$modified_date() {
        return modified_date;
    }

    @Override
    public void realmSet$modified_date(Date modified_date) {
        this.modified_date = modified_date;
    }

    /**
     * On an unmanaged instance this stays null until setArrMedication is called; a managed proxy
     * instead returns the list bound to the stored row.
     */
    @Override
    public RealmList<Medication> realmGet$arrMedication() {
        return arrMedication;
    }

    @Override
    public void realmSet$arrMedication(RealmList<Medication> arrMedication) {
        this.arrMedication = arrMedication;
    }

    /**
     * Returns the linked Patient from the field, or from the row on a managed proxy; null when no
     * link is set.
     */
    @Override
    public Patient realmGet$patientsRealm() {
        return patientsRealm;
    }

    @Override
    public void realmSet$patientsRealm(Patient patientsRealm) {
        this.patientsRealm = patientsRealm;
    }

    /**
     * Returns the linked ClinicalNote in the same way: null when no link is set.
     */
    @Override
    public ClinicalNote realmGet$objClinicalNote() {
        return objClinicalNote;
    }

    @Override
    public void realmSet$objClinicalNote(ClinicalNote objClinicalNote) {
        this.objClinicalNote = objClinicalNote;
    }

    @Override
    public String realmGet$medi_advice() {
        return medi_advice;
    }

    @Override
    public void realmSet$medi_advice(String medi_advice) {
        this.medi_advice = medi_advice;
    }

    @Override
    public String realmGet$medi_duration_days() {
        return medi_duration_days;
    }

    @Override
    public void realmSet$medi_duration_days(String medi_duration_days) {
        this.medi_duration_days = medi_duration_days;
    }

    @Override
    public String realmGet$medi_duration_date() {
        return medi_duration_date;
    }

    @Override
    public void realmSet$medi_duration_date(String medi_duration_date) {
        this.medi_duration_date = medi_duration_date;
    }

    /**
     * Backs getCreated_date, which the mapper writes as created_date. That value is the Date
     * produced by the migration for older rows.
     */
    @Override
    public Date realmGet$created_date() {
        return created_date;
    }

    @Override
    public void realmSet$created_date(Date created_date) {
        this.created_date = created_date;
    }

    @Override
    public String realmGet$is_testdata() {
        return is_testdata;
    }

    @Override
    public void realmSet$is_testdata(String is_testdata) {
        this.is_testdata = is_testdata;
    }

    /**
     * is_delete is typed String here, and the value is passed through unchanged in both
     * directions.
     */
    @Override
    public String realmGet$is_delete() {
        return is_delete;
    }

    @Override
    public void realmSet$is_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    /**
     * The field is named IsSync while the public pair is getSync/setSync. Realm takes the column
     * name from the field.
     */
    @Override
    public Boolean realmGet$IsSync() {
        return IsSync;
    }

    /**
     * Stores the boxed value as given, including null.
     */
    @Override
    public void realmSet$IsSync(Boolean isSync) {
        this.IsSync = isSync;
    }
}
