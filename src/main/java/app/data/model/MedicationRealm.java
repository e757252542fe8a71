/*
 * Describes one prescribed medication, stored locally in Realm and mapped to the DynamoDB table
 * "medications". Morning, afternoon and night doses sit alongside free-text otherTime and advice,
 * and appointment_id ties the entry to an appointment. The mapper takes keys and attribute names
 * from the getter annotations. clinic_id and modified_date together form a global secondary index,
 * so one clinic's medications can be queried in modified_date order. IsSync lives only on the
 * device.
 */
package app.data.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

@RealmClass
@DynamoDBTable(tableName = "medications")
public class MedicationRealm extends RealmObject {

    /**
     * medication_id is both the Realm primary key and the DynamoDB hash key, so it must be set
     * before the object is saved to either store.
     */
    @PrimaryKey
    private String medication_id;
    private String medication;
    /**
     * The doses are boxed Floats, so a missing dose is null, which is distinct from an explicit 0,
     * and callers unboxing them must handle null.
     */
    private Float morning;
    private Float afternoon;
    private Float night;
    private String otherTime;
    private String advice;
    private String appointment_id;
    private String clinic_id;
    private Date created_date;
    private Date modified_date;
    /**
     * These flags are Integers here, while PatientNoteRealm declares its same-named fields as
     * Strings, so their values cannot be compared directly across the two types.
     */
    private Integer is_delete;
    private Integer is_testdata;
    /**
     * Boolean rather than boolean, so a new object reads null until setSync is called; code
     * testing it must treat null separately from false.
     */
    private Boolean IsSync ;

    @DynamoDBHashKey(attributeName = "medication_id")
    public String getMedication_id() {
        return medication_id;
    }

    public void setMedication_id(String medicationId) {
        this.medication_id = medicationId;
    }

    @DynamoDBAttribute(attributeName = "medication")
    public String getMedication() {
        return medication;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    @DynamoDBAttribute(attributeName = "morning")
    public Float getMorning() {
        return morning;
    }

    public void setMorning(Float morning) {
        this.morning = morning;
    }

    @DynamoDBAttribute(attributeName = "afternoon")
    public Float getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(Float afternoon) {
        this.afternoon = afternoon;
    }

    @DynamoDBAttribute(attributeName = "night")
    public Float getNight() {
        return night;
    }

    public void setNight(Float night) {
        this.night = night;
    }

    @DynamoDBAttribute(attributeName = "otherTime")
    public String getOtherTime() {
        return otherTime;
    }

    public void setOtherTime(String otherTime) {
        this.otherTime = otherTime;
    }

    @DynamoDBAttribute(attributeName = "advice")
    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    @DynamoDBAttribute(attributeName = "appointment_id")
    public String getAppointment_id() {
        return appointment_id;
    }

    public void setAppointment_id(String appointmentId) {
        this.appointment_id = appointmentId;
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer isDelete) {
        this.is_delete = isDelete;
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return created_date;
    }

    public void setCreated_date(Date createdDate) {
        this.created_date = createdDate;
    }

    /**
     * Range key of the clinic index. The mapper stores Date values as ISO-8601 strings, which sort
     * in time order, so range conditions on this key select rows by modification time.
     */
    @DynamoDBIndexRangeKey(  globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return modified_date;
    }

    public void setModified_date(Date modifiedDate) {
        this.modified_date = modifiedDate;
    }

    /**
     * Hash key of the same index. With no attributeName given, the mapper derives the attribute
     * name clinic_id from the getter. Rows with a null clinic_id do not appear in the index.
     */
    @DynamoDBIndexHashKey(  globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return clinic_id;
    }

    public void setClinic_id(String clinicId) {
        this.clinic_id = clinicId;
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public Integer getIs_testdata() {
        return is_testdata;
    }

    public void setIs_testdata(Integer isTestdata) {
        this.is_testdata = isTestdata;
    }
    /**
     * DynamoDBIgnore keeps the sync flag out of the table, so it exists only in the Realm copy and
     * is lost on a load from DynamoDB.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return IsSync;
    }

    public void setSync(Boolean sync) {
        IsSync = sync;
    }
}
