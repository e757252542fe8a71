/*
 * Holds profile details noted for a patient: weight, height, company, occupation, blood type and
 * free text. Each note is stored both in a local Realm table and in the DynamoDB table
 * "patient_notes". Getters carry the remote attribute names and return what the realmGet$
 * accessors return, and setters pass their value to the realmSet$ accessors. Like Medication, it
 * is indexed by clinic id and modified date, and it keeps a sync flag only locally. Apart from the
 * modified date and the sync flag, every field is a string, including the measurements and the
 * flags.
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

import io.realm.PatientNoteRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Model class representing data for a patient notes.
 */
@DynamoDBTable(tableName = "patient_notes")
@RealmClass
public class PatientNote extends RealmObject implements PatientNoteRealmRealmProxyInterface {

    /**
     * Both the Realm primary key and the DynamoDB hash key "note_id".
     */
    @PrimaryKey
    private String noteId;
    /**
     * Links the note to a patient by id only; nothing here checks that the patient exists.
     */
    private String patientId;
    private String clinicId;


    private String other;
    /**
     * Weight and height are free text, so units and number format are up to the caller, and
     * nothing here compares or converts them.
     */
    private String weight;
    private String height;
    private String company;
    private String occupation;
    private String bloodType;

    /**
     * The created date is a string while the modified date is a Date, so only the modified date
     * can serve as the sort key of the index, and the two are read in different ways.
     */
    private String createdDate;
    private Date modifiedDate;

    /**
     * These flags are strings here but Integer in Medication, so shared code that tests them must
     * use different comparisons for each model.
     */
    private String isTestdata;
    private String isDelete;

    /**
     * Local sync state only; getSync carries DynamoDBIgnore, so the flag is left out of the remote
     * item.
     */
    private Boolean synced;

    public PatientNote() {
        // Managed proxy instances get their Realm context injected here.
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

    /**
     * Partition key of the index clinic_id-modified_date-index, paired with getModified_date as
     * its sort key, so one clinic's notes can be queried by modification date.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    @DynamoDBAttribute(attributeName = "other")
    public String getOther() {
        return realmGet$other();
    }

    @DynamoDBAttribute(attributeName = "weight")
    public String getWeight() {
        return realmGet$weight();
    }

    @DynamoDBAttribute(attributeName = "height")
    public String getHeight() {
        return realmGet$height();
    }

    @DynamoDBAttribute(attributeName = "company")
    public String getCompany() {
        return realmGet$company();
    }

    @DynamoDBAttribute(attributeName = "occupation")
    public String getOccupation() {
        return realmGet$occupation();
    }

    /**
     * The remote attribute is "blood_type", while the Java field is bloodType; the mapping is set
     * by this annotation, not by the field name.
     */
    @DynamoDBAttribute(attributeName = "blood_type")
    public String getBlood_type() {
        return realmGet$blood_type();
    }

    /**
     * Sent to DynamoDB as the stored string exactly as written, with no conversion from a date.
     */
    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() {
        return realmGet$created_date();
    }

    /**
     * Sort key of the clinic index; it must be updated on each edit for a query by modification
     * date to find the note.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public String getIs_testdata() {
        return realmGet$is_testdata();
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public String getIs_delete() {
        return realmGet$is_delete();
    }

    /**
     * Returns a Boolean that is null until setSync is called, so callers must handle null before
     * treating it as true or false.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    /**
     * Named IsSync unlike the other accessors; getSync and setSync are the public pair that reach
     * it.
     */
    @Override
    public Boolean realmGet$IsSync() {
        return synced;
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
    public void realmSet$IsSync(Boolean synced) {
        this.synced = synced;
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

    /**
     * Takes the created date as a string, while realmSet$modified_date takes a Date.
     */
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

    /**
     * Sets the value that serves as both the Realm primary key and the DynamoDB hash key, so it
     * should be set before the note is saved to either store.
     */
    public void setNote_id(String noteId) {
        realmSet$note_id(noteId);
    }

    public void setPatient_id(String patientId) {
        realmSet$patient_id(patientId);
    }

    public void setClinic_id(String clinicId) {
        realmSet$clinic_id(clinicId);
    }

    public void setOther(String other) {
        realmSet$other(other);
    }

    public void setWeight(String weight) {
        realmSet$weight(weight);
    }

    public void setHeight(String height) {
        realmSet$height(height);
    }

    public void setCompany(String company) {
        realmSet$company(company);
    }

    public void setOccupation(String occupation) {
        realmSet$occupation(occupation);
    }

    public void setBlood_type(String bloodType) {
        realmSet$blood_type(bloodType);
    }

    public void setCreated_date(String createdDate) {
        realmSet$created_date(createdDate);
    }

    /**
     * Nothing in this class updates the modified date when another field is set, so the caller
     * must set it to keep the index query correct.
     */
    public void setModified_date(Date modifiedDate) {
        realmSet$modified_date(modifiedDate);
    }

    public void setIs_testdata(String isTestdata) {
        realmSet$is_testdata(isTestdata);
    }

    public void setIs_delete(String isDelete) {
        realmSet$is_delete(isDelete);
    }


    /**
     * Changes only the local flag that getSync reads; the remote item does not carry it.
     */
    public void setSync(Boolean synced) {
        realmSet$IsSync(synced);
    }
}
