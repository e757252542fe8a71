/*
 * Holds one medication entry tied to an appointment id, with morning, afternoon and night amounts,
 * advice and other-time text, kept in Realm and mapped to the DynamoDB medications table. The
 * DynamoDB mapper uses the annotated getters and their setters. medication_id is the table key,
 * and clinic_id with modified_date form the clinic_id-modified_date-index, so fetching a clinic's
 * changes by modification date depends on both being set. The sync flag stays in Realm, and every
 * accessor passes through the realmGet$/realmSet$ pair so a managed proxy can serve stored values.
 */
package app.clinic.model;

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
	 * Realm primary key and, through getMedication_id, the DynamoDB hash key medication_id; the
	 * mapper needs it set before an item is saved.
	 */
	@PrimaryKey
	private String medicationId;

	private String appointmentId;

	private String advice;

	private String medication;

	/**
	 * Boxed Float, so an amount can be null as well as 0; callers that unbox it must check for
	 * null first.
	 */
	private Float morning;

	private Float afternoon;

	private Float night;

	/**
	 * Free text; its DynamoDB attribute keeps the camel-case name otherTime, unlike the snake_case
	 * names of the other attributes.
	 */
	private String otherTime;

	private Date createdDate;

	private String clinicId;

	private Date modifiedDate;

	/**
	 * Integer, not boolean, in both Realm and DynamoDB; PatientNote keeps the same two flags as
	 * String, so copying between the classes needs a conversion.
	 */
	private Integer isDelete;

	private Integer isTestdata;
	
	/**
	 * Local to Realm: getSync is marked DynamoDBIgnore, so this flag is never written to or read
	 * from the table.
	 */
	private Boolean sync;

	/**
	 * Realm and the DynamoDB mapper both create instances through this public no-arg constructor,
	 * so it has to stay.
	 */
	public Medication() {
		// managed proxies need their object context injected on creation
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

	@DynamoDBAttribute(attributeName = "advice")
	public String getAdvice() {
		return realmGet$advice();
	}

	@DynamoDBAttribute(attributeName = "medication")
	public String getMedication() {
		return realmGet$medication();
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

	@DynamoDBAttribute(attributeName = "otherTime")
	public String getOtherTime() {
		return realmGet$otherTime();
	}

	@DynamoDBAttribute(attributeName = "created_date")
	public Date getCreated_date() {
		return realmGet$created_date();
	}

	/**
	 * No attributeName is given, so the mapper names the attribute after the getter (clinic_id);
	 * renaming this getter changes the stored attribute and the index mapping.
	 */
	@DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
	public String getClinic_id() {
		return realmGet$clinic_id();
	}

	/**
	 * Range key of the same index, so items for one clinic are ordered by this date; an item
	 * missing either key attribute is left out of the index.
	 */
	@DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
	public Date getModified_date() {
		return realmGet$modified_date();
	}

	@DynamoDBAttribute(attributeName = "is_delete")
	public Integer getIs_delete() {
		return realmGet$is_delete();
	}

	@DynamoDBAttribute(attributeName = "is_testdata")
	public Integer getIs_testdata() {
		return realmGet$is_testdata();
	}
	/**
	 * Named getSync while the pair it calls is realmGet$IsSync, a name fixed by the proxy
	 * interface.
	 */
	@DynamoDBIgnore
	public Boolean getSync() {
		return realmGet$IsSync();
	}

	@Override
	public Boolean realmGet$IsSync() {
		return sync;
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

	@Override
	public void realmSet$IsSync(Boolean sync) {
		this.sync = sync;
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

	public void setMedication_id(String medicationId) {
		realmSet$medication_id(medicationId);
	}

	public void setAppointment_id(String appointmentId) {
		realmSet$appointment_id(appointmentId);
	}

	public void setAdvice(String advice) {
		realmSet$advice(advice);
	}

	public void setMedication(String medication) {
		realmSet$medication(medication);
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

	public void setOtherTime(String otherTime) {
		realmSet$otherTime(otherTime);
	}

	public void setCreated_date(Date createdDate) {
		realmSet$created_date(createdDate);
	}

	public void setClinic_id(String clinicId) {
		realmSet$clinic_id(clinicId);
	}

	public void setModified_date(Date modifiedDate) {
		realmSet$modified_date(modifiedDate);
	}

	public void setIs_delete(Integer isDelete) {
		realmSet$is_delete(isDelete);
	}

	public void setIs_testdata(Integer isTestdata) {
		realmSet$is_testdata(isTestdata);
	}

	public void setSync(Boolean sync) {
		realmSet$IsSync(sync);
	}

}
