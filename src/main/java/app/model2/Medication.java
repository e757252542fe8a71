/*
 * Represents one medication entry tied to a clinic and an appointment, stored locally by Realm and
 * mapped by the DynamoDB mapper to the medications table. Doses for morning, afternoon and night
 * are nullable Float values, with otherTime and advice as free text. Each public getter and setter
 * forwards to a realmGet$/realmSet$ method that a Realm proxy subclass can override to use the
 * stored row. On a plain instance those methods read and write the private fields. The sync flag
 * is kept only locally and is hidden from the mapper.
 */
package app.model2;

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

@DynamoDBTable(tableName = "medications")
@RealmClass
public class Medication extends RealmObject implements MedicationRealmRealmProxyInterface {

    /**
     * Mapper annotations sit on the getters only, and each setter is matched by name. This getter
     * provides the table's hash key. It reads the same medicationId field that Realm uses as its
     * primary key, so both stores key the entry by one value.
     */
    @DynamoDBHashKey(attributeName = "medication_id")
    public String getMedication_id() {
        return realmGet$medication_id();
    }

    public void setMedication_id(String medication_id) {
        realmSet$medication_id(medication_id);
    }

    /**
     * The dose is a boxed Float, so an unset dose returns null and unboxing it into a float throws
     * NullPointerException. A zero dose and a missing dose therefore stay distinct.
     */
    @DynamoDBAttribute(attributeName = "afternoon")
    public Float getAfternoon() {
        return realmGet$afternoon();
    }

    public void setAfternoon(Float afternoon) {
        realmSet$afternoon(afternoon);
    }

    @DynamoDBAttribute(attributeName = "advice")
    public String getAdvice() {
        return realmGet$advice();
    }

    public void setAdvice(String advice) {
        realmSet$advice(advice);
    }

    /**
     * No attributeName is given, so the mapper names the attribute from the getter's property
     * name. With modified_date as range key, this index lets entries be queried per clinic in
     * modification-time order.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date created_date) {
        realmSet$created_date(created_date);
    }

    /**
     * This is an Integer rather than a boolean, so the stored value can be null as well as any
     * number. No check here restricts it to 0 or 1.
     */
    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(Integer is_delete) {
        realmSet$is_delete(is_delete);
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public Integer getIs_testdata() {
        return realmGet$is_testdata();
    }

    public void setIs_testdata(Integer is_testdata) {
        realmSet$is_testdata(is_testdata);
    }

    @DynamoDBAttribute(attributeName = "medication")
    public String getMedication() {
        return realmGet$medication();
    }

    public void setMedication(String medication) {
        realmSet$medication(medication);
    }

    /**
     * This is the range key of the clinic index. The mapper stores a Date as an ISO-8601 string,
     * so sorting on it follows time order.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }

    @DynamoDBAttribute(attributeName = "morning")
    public Float getMorning() {
        return realmGet$morning();
    }

    public void setMorning(Float morning) {
        realmSet$morning(morning);
    }

    @DynamoDBAttribute(attributeName = "night")
    public Float getNight() {
        return realmGet$night();
    }

    public void setNight(Float night) {
        realmSet$night(night);
    }

    @DynamoDBAttribute(attributeName = "appointment_id")
    public String getAppointment_id() {
        return realmGet$appointment_id();
    }

    public void setAppointment_id(String appointment_id) {
        realmSet$appointment_id(appointment_id);
    }

    /**
     * Unlike the other attributes, this one is named in camel case, so the stored attribute name
     * is otherTime.
     */
    @DynamoDBAttribute(attributeName = "otherTime")
    public String getOtherTime() {
        return realmGet$otherTime();
    }

    public void setOtherTime(String otherTime) {
        realmSet$otherTime(otherTime);
    }

    /**
     * The flag is excluded from the mapper, so it lives only in Realm and is never sent to or read
     * from the table. It returns null until set, so unboxing it without a check throws.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    public void setSync(Boolean sync) {
        realmSet$IsSync(sync);
    }

    /**
     * As a boxed Boolean, this field is stored by Realm as a nullable column. It is the only field
     * whose accessor name, IsSync, starts with a capital letter.
     */
    private Boolean isSync;

    /**
     * Realm allows one Medication per medicationId value.
     */
    @PrimaryKey
    private String medicationId;
    private Float afternoon;
    private String advice;
    private String clinicId;
    private Date createdDate;
    private Integer isDelete;
    private Integer isTestdata;
    private String medication;
    private Date modifiedDate;
    private Float morning;
    private Float night;
    private String appointmentId;
    private String otherTime;

    public Medication() {
        // A managed proxy instance attaches its Realm context here
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    @Override
    public String realmGet$medication_id() {
        return medicationId;
    }

    @Override
    public void realmSet$medication_id(String medication_id) {
        this.medicationId = medication_id;
    }

    @Override
    public Float realmGet$afternoon() {
        return afternoon;
    }

    @Override
    public void realmSet$afternoon(Float afternoon) {
        this.afternoon = afternoon;
    }

    @Override
    public String realmGet$advice() {
        return advice;
    }

    @Override
    public void realmSet$advice(String advice) {
        this.advice = advice;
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
    public Date realmGet$created_date() {
        return createdDate;
    }

    @Override
    public void realmSet$created_date(Date created_date) {
        this.createdDate = created_date;
    }

    @Override
    public Integer realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public void realmSet$is_delete(Integer is_delete) {
        this.isDelete = is_delete;
    }

    @Override
    public Integer realmGet$is_testdata() {
        return isTestdata;
    }

    @Override
    public void realmSet$is_testdata(Integer is_testdata) {
        this.isTestdata = is_testdata;
    }

    @Override
    public String realmGet$medication() {
        return medication;
    }

    @Override
    public void realmSet$medication(String medication) {
        this.medication = medication;
    }

    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public void realmSet$modified_date(Date modified_date) {
        this.modifiedDate = modified_date;
    }

    @Override
    public Float realmGet$morning() {
        return morning;
    }

    @Override
    public void realmSet$morning(Float morning) {
        this.morning = morning;
    }

    @Override
    public Float realmGet$night() {
        return night;
    }

    @Override
    public void realmSet$night(Float night) {
        this.night = night;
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
    public String realmGet$otherTime() {
        return otherTime;
    }

    @Override
    public void realmSet$otherTime(String otherTime) {
        this.otherTime = otherTime;
    }

    @Override
    public Boolean realmGet$IsSync() {
        return isSync;
    }

    /**
     * The assignment works without this because the parameter is named IsSync, which differs in
     * case and does not shadow the isSync field.
     */
    @Override
    public void realmSet$IsSync(Boolean IsSync) {
        isSync = IsSync;
    }
}
