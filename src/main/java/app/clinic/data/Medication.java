/*
 * Holds one medication prescribed in an appointment: the medicine, dose amounts for morning,
 * afternoon and night, text for any other time, and advice. Each record is stored both in a local
 * Realm table and in the DynamoDB table "medications". Getters carry the remote attribute names
 * and return what the realmGet$ accessors return, and setters pass their value to the realmSet$
 * accessors. The global secondary index pairs clinic id with modified date, so one clinic's
 * records can be queried by time. A sync flag is kept only locally and is excluded from the remote
 * item.
 */
package app.clinic.data;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import io.realm.MedicationRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Model class representing data for a medication.
 */
@DynamoDBTable(tableName = "medications")
@RealmClass
public class Medication extends RealmObject implements MedicationRealmRealmProxyInterface {

    /**
     * Both the Realm primary key and the DynamoDB hash key "medication_id", so the same id finds
     * the record locally and remotely.
     */
    @PrimaryKey
    private String medicationId;
    /**
     * Links the medication to an appointment by id only; this class does not check that the
     * appointment exists.
     */
    private String appointmentId;
    private String clinicId;

    private String medication;
    private String otherTime;
    /**
     * The dose fields use Float rather than float, so each can be null and its getter returns
     * null, not zero, when no dose was set; unboxing such a value into a float throws a
     * NullPointerException.
     */
    private Float morning;
    private Float afternoon;
    private Float night;
    private String advice;

    private Date createdDate;
    private Date modifiedDate;

    /**
     * Unlike the same flags in PatientNote, these are numbers, so code handling both models must
     * read them with different types.
     */
    private Integer isTestdata;
    private Integer isDelete;

    /**
     * Marks local sync state only; getSync carries DynamoDBIgnore, so the flag never reaches the
     * remote table.
     */
    private Boolean synced;

    public Medication() {
        // Managed proxy instances get their Realm context injected here.
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @DynamoDBHashKey(attributeName = "medication_id")
    public String getMedication_id() {
        return realmGet$medication_id();
    }

    @DynamoDBAttribute(attributeName = "appointment_id")
    public String getAppointment_id() {
        return realmGet$appointment_id();
    }

    /**
     * Partition key of the index clinic_id-modified_date-index, with getModified_date as its sort
     * key, so a query on that index can fetch one clinic's medications within a range of
     * modification dates.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    @DynamoDBAttribute(attributeName = "medication")
    public String getMedication() {
        return realmGet$medication();
    }

    @DynamoDBAttribute(attributeName = "otherTime")
    public String getOtherTime() {
        return realmGet$otherTime();
    }

    @DynamoDBAttribute(attributeName = "morning")
    public Float getMorning() {
        return realmGet$morning();
    }

    @DynamoDBAttribute(attributeName = "afternoon")
    public Float getAfternoon() {
        return realmGet$afternoon();
    }

    @DynamoDBAttribute(attributeName = "night")
    public Float getNight() {
        return realmGet$night();
    }

    @DynamoDBAttribute(attributeName = "advice")
    public String getAdvice() {
        return realmGet$advice();
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    /**
     * Sort key of the clinic index; a record whose modified date is never updated will not show up
     * in a query for later changes.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public Integer getIs_testdata() {
        return realmGet$is_testdata();
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete() {
        return realmGet$is_delete();
    }

    /**
     * Returns a Boolean that is null until setSync is called, so a caller testing it as a boolean
     * must handle null first.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    /**
     * Unlike the other accessors, this one is named IsSync; getSync and setSync are the public
     * pair that reach it.
     */
    @Override
    public Boolean realmGet$IsSync() {
        return synced;
    }

    @Override
    public String realmGet$advice() {
        return advice;
    }

    @Override
    public Float realmGet$afternoon() {
        return afternoon;
    }

    @Override
    public String realmGet$appointment_id() {
        return appointmentId;
    }

    @Override
    public String realmGet$clinic_id() {
        return clinicId;
    }

    @Override
    public Date realmGet$created_date() {
        return createdDate;
    }

    @Override
    public Integer realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public Integer realmGet$is_testdata() {
        return isTestdata;
    }

    @Override
    public String realmGet$medication() {
        return medication;
    }

    @Override
    public String realmGet$medication_id() {
        return medicationId;
    }

    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public Float realmGet$morning() {
        return morning;
    }

    @Override
    public Float realmGet$night() {
        return night;
    }

    @Override
    public String realmGet$otherTime() {
        return otherTime;
    }

    /**
     * Writes the local sync flag only; nothing in this class clears it when other fields change,
     * so a caller that edits a record must reset it itself.
     */
    @Override
    public void realmSet$IsSync(Boolean synced) {
        this.synced = synced;
    }

    @Override
    public void realmSet$advice(String advice) {
        this.advice = advice;
    }

    @Override
    public void realmSet$afternoon(Float afternoon) {
        this.afternoon = afternoon;
    }

    @Override
    public void realmSet$appointment_id(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    @Override
    public void realmSet$clinic_id(String clinicId) {
        this.clinicId = clinicId;
    }

    @Override
    public void realmSet$created_date(Date createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public void realmSet$is_delete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public void realmSet$is_testdata(Integer isTestdata) {
        this.isTestdata = isTestdata;
    }

    @Override
    public void realmSet$medication(String medication) {
        this.medication = medication;
    }

    @Override
    public void realmSet$medication_id(String medicationId) {
        this.medicationId = medicationId;
    }

    @Override
    public void realmSet$modified_date(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    @Override
    public void realmSet$morning(Float morning) {
        this.morning = morning;
    }

    @Override
    public void realmSet$night(Float night) {
        this.night = night;
    }

    @Override
    public void realmSet$otherTime(String otherTime) {
        this.otherTime = otherTime;
    }

    /**
     * Sets the value that serves as both the Realm primary key and the DynamoDB hash key, so it
     * should be set before the object is saved to either store.
     */
    public void setMedication_id(String medicationId) {
        realmSet$medication_id(medicationId);
    }

    public void setAppointment_id(String appointmentId) {
        realmSet$appointment_id(appointmentId);
    }

    public void setClinic_id(String clinicId) {
        realmSet$clinic_id(clinicId);
    }

    public void setMedication(String medication) {
        realmSet$medication(medication);
    }

    public void setOtherTime(String otherTime) {
        realmSet$otherTime(otherTime);
    }

    public void setMorning(Float morning) {
        realmSet$morning(morning);
    }

    public void setAfternoon(Float afternoon) {
        realmSet$afternoon(afternoon);
    }

    public void setNight(Float night) {
        realmSet$night(night);
    }

    public void setAdvice(String advice) {
        realmSet$advice(advice);
    }

    public void setCreated_date(Date createdDate) {
        realmSet$created_date(createdDate);
    }

    /**
     * This date is the sort key of the clinic index, so an edit that leaves it unchanged keeps the
     * record out of queries for later changes.
     */
    public void setModified_date(Date modifiedDate) {
        realmSet$modified_date(modifiedDate);
    }

    public void setIs_testdata(Integer isTestdata) {
        realmSet$is_testdata(isTestdata);
    }

    public void setIs_delete(Integer isDelete) {
        realmSet$is_delete(isDelete);
    }

    /**
     * Changes only the local flag that getSync reads; the remote item does not carry it.
     */
    public void setSync(Boolean synced) {
        realmSet$IsSync(synced);
    }
}
