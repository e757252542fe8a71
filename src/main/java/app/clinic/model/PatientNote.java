/*
 * Holds per-patient note details (occupation, company, blood type, weight, height and other text)
 * linked by patient id, kept in Realm and mapped to the DynamoDB patient_notes table. The DynamoDB
 * mapper reads and writes through the annotated getters and their setters. note_id is the table
 * key, and clinic_id with modified_date form the clinic_id-modified_date-index, so fetching a
 * clinic's changes by date relies on both being set. The sync flag stays local, and every accessor
 * routes through the realmGet$/realmSet$ pair so a managed proxy can serve stored values.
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

import io.realm.PatientNoteRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

@DynamoDBTable(tableName = "patient_notes")
@RealmClass
public class PatientNote extends RealmObject implements PatientNoteRealmRealmProxyInterface {

	/**
	 * Realm primary key and, via getNote_id, the DynamoDB hash key note_id; it must be set before
	 * the mapper saves the item.
	 */
	@PrimaryKey
	private String noteId;

	private String patientId;

	private String occupation;

	private String company;

	private String bloodType;

	/**
	 * Weight and height are free text, not numbers, so no unit or range is enforced here.
	 */
	private String weight;

	private String height;

	private String other;

	/**
	 * A String here, unlike modifiedDate and Medication's createdDate, which are Date, so its
	 * format is whatever callers write.
	 */
	private String createdDate;

	private String clinicId;

	private Date modifiedDate;

	/**
	 * Both flags are String in this class but Integer in Medication; code that handles both
	 * classes must convert between them.
	 */
	private String isDelete;

	private String isTestdata;
	
	/**
	 * Local-only flag: getSync is marked DynamoDBIgnore, so it never reaches the table.
	 */
	private Boolean sync;

	/**
	 * Realm and the DynamoDB mapper both create instances through this public no-arg constructor,
	 * so it has to stay.
	 */
	public PatientNote() {
		// managed proxies need their object context injected on creation
		boolean isProxy = this instanceof RealmObjectProxy;
		if (isProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		if (isProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	@DynamoDBHashKey(attributeName = "note_id")
	public String getNote_id() {
		return realmGet$note_id();
	}

	@DynamoDBAttribute(attributeName = "patient_id")
	public String getPatient_id() {
		return realmGet$patient_id();
	}

	@DynamoDBAttribute(attributeName = "occupation")
	public String getOccupation() {
		return realmGet$occupation();
	}

	@DynamoDBAttribute(attributeName = "company")
	public String getCompany() {
		return realmGet$company();
	}

	/**
	 * The stored attribute is blood_type, and the mapper pairs this getter with setBlood_type by
	 * name.
	 */
	@DynamoDBAttribute(attributeName = "blood_type")
	public String getBlood_type() {
		return realmGet$blood_type();
	}

	@DynamoDBAttribute(attributeName = "weight")
	public String getWeight() {
		return realmGet$weight();
	}

	@DynamoDBAttribute(attributeName = "height")
	public String getHeight() {
		return realmGet$height();
	}

	@DynamoDBAttribute(attributeName = "other")
	public String getOther() {
		return realmGet$other();
	}

	@DynamoDBAttribute(attributeName = "created_date")
	public String getCreated_date() {
		return realmGet$created_date();
	}

	/**
	 * With no attributeName, the mapper derives the attribute name clinic_id from this getter, so
	 * renaming it changes what is stored and queried.
	 */
	@DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
	public String getClinic_id() {
		return realmGet$clinic_id();
	}

	/**
	 * Range key of the same index, so a clinic's notes are ordered by this date; an item lacking
	 * either key attribute does not appear in the index.
	 */
	@DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
	public Date getModified_date() {
		return realmGet$modified_date();
	}

	@DynamoDBAttribute(attributeName = "is_delete")
	public String getIs_delete() {
		return realmGet$is_delete();
	}

	@DynamoDBAttribute(attributeName = "is_testdata")
	public String getIs_testdata() {
		return realmGet$is_testdata();
	}
	
	/**
	 * Named getSync but backed by realmGet$IsSync, whose name the proxy interface fixes.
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
	public String realmGet$blood_type() {
		return bloodType;
	}

	@Override
	public String realmGet$clinic_id() {
		return clinicId;
	}

	@Override
	public String realmGet$company() {
		return company;
	}

	@Override
	public String realmGet$created_date() {
		return createdDate;
	}

	@Override
	public String realmGet$height() {
		return height;
	}

	@Override
	public String realmGet$is_delete() {
		return isDelete;
	}

	@Override
	public String realmGet$is_testdata() {
		return isTestdata;
	}

	@Override
	public Date realmGet$modified_date() {
		return modifiedDate;
	}

	@Override
	public String realmGet$note_id() {
		return noteId;
	}

	@Override
	public String realmGet$occupation() {
		return occupation;
	}

	@Override
	public String realmGet$other() {
		return other;
	}

	@Override
	public String realmGet$patient_id() {
		return patientId;
	}

	@Override
	public String realmGet$weight() {
		return weight;
	}

	@Override
	public void realmSet$IsSync(Boolean sync) {
		this.sync = sync;
	}

	@Override
	public void realmSet$blood_type(String bloodType) {
		this.bloodType = bloodType;
	}

	@Override
	public void realmSet$clinic_id(String clinicId) {
		this.clinicId = clinicId;
	}

	@Override
	public void realmSet$company(String company) {
		this.company = company;
	}

	@Override
	public void realmSet$created_date(String createdDate) {
		this.createdDate = createdDate;
	}

	@Override
	public void realmSet$height(String height) {
		this.height = height;
	}

	@Override
	public void realmSet$is_delete(String isDelete) {
		this.isDelete = isDelete;
	}

	@Override
	public void realmSet$is_testdata(String isTestdata) {
		this.isTestdata = isTestdata;
	}

	@Override
	public void realmSet$modified_date(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	@Override
	public void realmSet$note_id(String noteId) {
		this.noteId = noteId;
	}

	@Override
	public void realmSet$occupation(String occupation) {
		this.occupation = occupation;
	}

	@Override
	public void realmSet$other(String other) {
		this.other = other;
	}

	@Override
	public void realmSet$patient_id(String patientId) {
		this.patientId = patientId;
	}

	@Override
	public void realmSet$weight(String weight) {
		this.weight = weight;
	}

	public void setNote_id(String noteId) {
		realmSet$note_id(noteId);
	}

	public void setPatient_id(String patientId) {
		realmSet$patient_id(patientId);
	}

	public void setOccupation(String occupation) {
		realmSet$occupation(occupation);
	}

	public void setCompany(String company) {
		realmSet$company(company);
	}

	public void setBlood_type(String bloodType) {
		realmSet$blood_type(bloodType);
	}

	public void setWeight(String weight) {
		realmSet$weight(weight);
	}

	public void setHeight(String height) {
		realmSet$height(height);
	}

	public void setOther(String other) {
		realmSet$other(other);
	}

	public void setCreated_date(String createdDate) {
		realmSet$created_date(createdDate);
	}

	public void setClinic_id(String clinicId) {
		realmSet$clinic_id(clinicId);
	}

	/**
	 * A new date set here changes where the note sorts in the clinic's date-ordered index once it
	 * is saved.
	 */
	public void setModified_date(Date modifiedDate) {
		realmSet$modified_date(modifiedDate);
	}
	
	public void setIs_delete(String isDelete) {
		realmSet$is_delete(isDelete);
	}

	public void setIs_testdata(String isTestdata) {
		realmSet$is_testdata(isTestdata);
	}

	public void setSync(Boolean sync) {
		realmSet$IsSync(sync);
	}
}
