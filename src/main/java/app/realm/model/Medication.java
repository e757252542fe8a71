/*
 * Stores one medication entry tied to an appointment in Realm and maps it to the DynamoDB table
 * "medications". medication_id serves as both the Realm primary key and the table's hash key.
 * clinic_id and modified_date form the hash and range keys of the global secondary index
 * "clinic_id-modified_date-index", so the table can be queried per clinic by modification time.
 * Dose amounts for morning, afternoon and night are nullable Floats, and a local sync flag is kept
 * out of DynamoDB. Every getter and setter forwards to a realmGet$/realmSet$ accessor on the
 * matching field.
 */
package app.realm.model;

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

@RealmClass
@DynamoDBTable(tableName = "medications")
public class Medication extends RealmObject implements MedicationRealmRealmProxyInterface {

    /**
     * This is not a Realm key; it becomes a DynamoDB index key only through the annotation on
     * getClinic_id.
     */
    private String clinicId;
    /**
     * Shared by Realm and DynamoDB, so the same id identifies a medication in both stores.
     */
    @PrimaryKey
    private String medicationId;
    private String appointmentId;
    private String medication;
    private String advice;
    /**
     * A boxed Float lets a missing dose be null rather than 0. For example, an entry could hold
     * morning 1.0 with afternoon and night null. Unboxing a null value into a float throws
     * NullPointerException.
     */
    private Float morning;
    private Float afternoon;
    private Float night;
    /**
     * Free text outside the three fixed time slots, with no format imposed here.
     */
    private String otherTime;
    private Date createdDate;
    private Date modifiedDate;
    /**
     * These are nullable Integers, not booleans, so readers must handle null before comparing
     * values.
     */
    private Integer isDelete;
    private Integer isTestdata;
    /**
     * Local-only state: getSync is marked DynamoDBIgnore, so the mapper neither writes nor reads
     * it.
     */
    private Boolean sync;

    public Medication() {
        // Managed proxies need their object context injected
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(Integer isDelete) {
        realmSet$is_delete(isDelete);
    }

    @DynamoDBAttribute(attributeName = "morning")
    public Float getMorning() {
        return realmGet$morning();
    }

    public void setMorning(Float morning) {
        realmSet$morning(morning);
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public Integer getIs_testdata() {
        return realmGet$is_testdata();
    }

    public void setIs_testdata(Integer isTestdata) {
        realmSet$is_testdata(isTestdata);
    }

    @DynamoDBAttribute(attributeName = "appointment_id")
    public String getAppointment_id() {
        return realmGet$appointment_id();
    }

    public void setAppointment_id(String appointmentId) {
        realmSet$appointment_id(appointmentId);
    }

    /**
     * Hash key of the "medications" table; the mapper needs a non-null value here when saving or
     * loading an item.
     */
    @DynamoDBHashKey(attributeName = "medication_id")
    public String getMedication_id() {
        return realmGet$medication_id();
    }

    public void setMedication_id(String medicationId) {
        realmSet$medication_id(medicationId);
    }

    @DynamoDBAttribute(attributeName = "night")
    public Float getNight() {
        return realmGet$night();
    }

    public void setNight(Float night) {
        realmSet$night(night);
    }

    @DynamoDBAttribute(attributeName = "advice")
    public String getAdvice() {
        return realmGet$advice();
    }

    public void setAdvice(String advice) {
        realmSet$advice(advice);
    }

    @DynamoDBAttribute(attributeName = "afternoon")
    public Float getAfternoon() {
        return realmGet$afternoon();
    }

    public void setAfternoon(Float afternoon) {
        realmSet$afternoon(afternoon);
    }

    /**
     * The attribute name is camel case, "otherTime", unlike the snake_case names of the other
     * attributes, so it must match the table's attribute exactly.
     */
    @DynamoDBAttribute(attributeName = "otherTime")
    public String getOtherTime() {
        return realmGet$otherTime();
    }

    public void setOtherTime(String otherTime) {
        realmSet$otherTime(otherTime);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date createdDate) {
        realmSet$created_date(createdDate);
    }

    @DynamoDBAttribute(attributeName = "medication")
    public String getMedication() {
        return realmGet$medication();
    }

    public void setMedication(String medication) {
        realmSet$medication(medication);
    }

    /**
     * No attributeName is given, so the mapper names the attribute after the getter. As the index
     * range key it lets one clinic's rows be filtered or ordered by modification time.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modifiedDate) {
        realmSet$modified_date(modifiedDate);
    }

    /**
     * Hash key of the same index. Together with modified_date it supports queries such as all rows
     * of one clinic changed after a given time.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinicId) {
        realmSet$clinic_id(clinicId);
    }

    /**
     * The getter name differs from the accessor realmGet$IsSync; both read the sync field.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    public void setSync(Boolean isSync) {
        realmSet$IsSync(isSync);
    }

    /**
     * The realmGet$ accessors return the fields as stored. A managed proxy can override them, so
     * the annotated public getters above stay the only entry points the mapper uses.
     */
    @Override
    public String realmGet$clinic_id() {
        return this.clinicId;
    }

    @Override
    public String realmGet$medication_id() {
        return this.medicationId;
    }

    @Override
    public String realmGet$appointment_id() {
        return this.appointmentId;
    }

    @Override
    public String realmGet$medication() {
        return this.medication;
    }

    @Override
    public String realmGet$advice() {
        return this.advice;
    }

    @Override
    public Float realmGet$morning() {
        return this.morning;
    }

    @Override
    public Float realmGet$afternoon() {
        return this.afternoon;
    }

    @Override
    public Float realmGet$night() {
        return this.night;
    }

    @Override
    public String realmGet$otherTime() {
        return this.otherTime;
    }

    @Override
    public Date realmGet$created_date() {
        return this.createdDate;
    }

    @Override
    public Date realmGet$modified_date() {
        return this.modifiedDate;
    }

    @Override
    public Integer realmGet$is_delete() {
        return this.isDelete;
    }

    @Override
    public Integer realmGet$is_testdata() {
        return this.isTestdata;
    }

    /**
     * The realmSet$ accessors assign without checks; null is accepted for every boxed field,
     * including the key.
     */
    @Override
    public void realmSet$clinic_id(String clinicId) {
        this.clinicId = clinicId;
    }

    @Override
    public void realmSet$medication_id(String medicationId) {
        this.medicationId = medicationId;
    }

    @Override
    public void realmSet$appointment_id(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    @Override
    public void realmSet$medication(String medication) {
        this.medication = medication;
    }

    @Override
    public void realmSet$advice(String advice) {
        this.advice = advice;
    }

    @Override
    public void realmSet$morning(Float morning) {
        this.morning = morning;
    }

    @Override
    public void realmSet$afternoon(Float afternoon) {
        this.afternoon = afternoon;
    }

    @Override
    public void realmSet$night(Float night) {
        this.night = night;
    }

    @Override
    public void realmSet$otherTime(String otherTime) {
        this.otherTime = otherTime;
    }

    @Override
    public void realmSet$created_date(Date createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public void realmSet$modified_date(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    @Override
    public void realmSet$is_delete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public void realmSet$is_testdata(Integer isTestdata) {
        this.isTestdata = isTestdata;
    }

    /**
     * Completes the sync flag's accessor pair; Realm persists the value locally even though
     * DynamoDB ignores it.
     */
    @Override
    public Boolean realmGet$IsSync() {
        return this.sync;
    }

    @Override
    public void realmSet$IsSync(Boolean isSync) {
        this.sync = isSync;
    }
}
