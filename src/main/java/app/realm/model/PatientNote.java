/*
 * Keeps one patient profile note in Realm and in the DynamoDB table "patient_notes". The note
 * holds height, weight, blood type, company, occupation and free text. note_id is both the Realm
 * primary key and the DynamoDB hash key, while clinic_id and modified_date form the hash and range
 * keys of the index "clinic_id-modified_date-index". Every value apart from modifiedDate and the
 * sync flag is a String, including the measurements, the delete and test-data flags and the
 * creation date. The sync flag is kept out of DynamoDB, and all getters and setters forward to
 * realmGet$/realmSet$ accessors on the fields.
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

import io.realm.PatientNoteRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

@DynamoDBTable(tableName = "patient_notes")
@RealmClass
public class PatientNote extends RealmObject implements PatientNoteRealmRealmProxyInterface {

    /**
     * Not unique; many notes share one clinicId, which serves as the index hash key through
     * getClinic_id.
     */
    private String clinicId;
    /**
     * A plain attribute: none of the shown key or index annotations includes it, so it does not
     * drive any key lookup.
     */
    private String patientId;
    /**
     * The same value serves as the Realm primary key and the DynamoDB hash key.
     */
    @PrimaryKey
    private String noteId;
    /**
     * Height and weight are kept as Strings with no parsing or unit handling, so "170" and "170
     * cm" are both stored as given.
     */
    private String height;
    private String weight;
    private String bloodType;
    private String company;
    private String occupation;
    private String other;
    /**
     * These flags are Strings here, whereas Medication keeps the same flags as Integers, so code
     * that copies them between the two types must convert.
     */
    private String isDelete;
    private String isTestdata;
    /**
     * createdDate is a String while modifiedDate is a Date. Only modifiedDate is an index key, so
     * only it goes through the mapper's date handling.
     */
    private String createdDate;
    private Date modifiedDate;
    /**
     * Local-only state; getSync is marked DynamoDBIgnore, so the mapper never sends or reads it.
     */
    private Boolean sync;

    public PatientNote() {
        // Managed proxies need their object context injected
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @DynamoDBAttribute(attributeName = "patient_id")
    public String getPatient_id() {
        return realmGet$patient_id();
    }

    public void setPatient_id(String patientId) {
        realmSet$patient_id(patientId);
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public String getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(String isDelete) {
        realmSet$is_delete(isDelete);
    }

    /**
     * As the table's hash key, this value must be set before the mapper can save or load the note.
     */
    @DynamoDBHashKey(attributeName = "note_id")
    public String getNote_id() {
        return realmGet$note_id();
    }

    public void setNote_id(String noteId) {
        realmSet$note_id(noteId);
    }

    @DynamoDBAttribute(attributeName = "weight")
    public String getWeight() {
        return realmGet$weight();
    }

    public void setWeight(String weight) {
        realmSet$weight(weight);
    }

    /**
     * Reads the field through realmGet$IsSync, whose name differs in case from the getter.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    public void setSync(Boolean isSync) {
        realmSet$IsSync(isSync);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(String createdDate) {
        realmSet$created_date(createdDate);
    }

    /**
     * No attributeName is given, so the mapper derives the attribute name from the getter. Paired
     * with modified_date, it lets one clinic's notes be queried by change time.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinicId) {
        realmSet$clinic_id(clinicId);
    }

    /**
     * Range key of the clinic index. For example, a query for one clinicId with modified_date
     * after a given Date returns only the notes changed since then.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modifiedDate) {
        realmSet$modified_date(modifiedDate);
    }

    @DynamoDBAttribute(attributeName = "occupation")
    public String getOccupation() {
        return realmGet$occupation();
    }

    public void setOccupation(String occupation) {
        realmSet$occupation(occupation);
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public String getIs_testdata() {
        return realmGet$is_testdata();
    }

    public void setIs_testdata(String isTestdata) {
        realmSet$is_testdata(isTestdata);
    }

    @DynamoDBAttribute(attributeName = "company")
    public String getCompany() {
        return realmGet$company();
    }

    public void setCompany(String company) {
        realmSet$company(company);
    }

    @DynamoDBAttribute(attributeName = "height")
    public String getHeight() {
        return realmGet$height();
    }

    public void setHeight(String height) {
        realmSet$height(height);
    }

    /**
     * The getter is mapped to "blood_type" while the field is bloodType, so the stored attribute
     * name comes only from this annotation.
     */
    @DynamoDBAttribute(attributeName = "blood_type")
    public String getBlood_type() {
        return realmGet$blood_type();
    }

    public void setBlood_type(String bloodType) {
        realmSet$blood_type(bloodType);
    }

    @DynamoDBAttribute(attributeName = "other")
    public String getOther() {
        return realmGet$other();
    }

    public void setOther(String other) {
        realmSet$other(other);
    }

    /**
     * On an unmanaged object these accessors read the fields directly; a managed proxy can
     * override them to read from the database.
     */
    @Override
    public String realmGet$note_id() {
        return this.noteId;
    }

    @Override
    public String realmGet$height() {
        return this.height;
    }

    @Override
    public String realmGet$weight() {
        return this.weight;
    }

    @Override
    public String realmGet$company() {
        return this.company;
    }

    @Override
    public String realmGet$occupation() {
        return this.occupation;
    }

    @Override
    public String realmGet$other() {
        return this.other;
    }

    @Override
    public String realmGet$blood_type() {
        return this.bloodType;
    }

    @Override
    public String realmGet$created_date() {
        return this.createdDate;
    }

    @Override
    public String realmGet$clinic_id() {
        return this.clinicId;
    }

    @Override
    public Date realmGet$modified_date() {
        return this.modifiedDate;
    }

    @Override
    public String realmGet$is_delete() {
        return this.isDelete;
    }

    @Override
    public String realmGet$is_testdata() {
        return this.isTestdata;
    }

    @Override
    public String realmGet$patient_id() {
        return this.patientId;
    }

    /**
     * The setters assign without validation, so empty or null values pass straight into Realm and
     * DynamoDB.
     */
    @Override
    public void realmSet$patient_id(String patientId) {
        this.patientId = patientId;
    }

    @Override
    public void realmSet$note_id(String noteId) {
        this.noteId = noteId;
    }

    @Override
    public void realmSet$height(String height) {
        this.height = height;
    }

    @Override
    public void realmSet$weight(String weight) {
        this.weight = weight;
    }

    @Override
    public void realmSet$company(String company) {
        this.company = company;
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
    public void realmSet$blood_type(String bloodType) {
        this.bloodType = bloodType;
    }

    @Override
    public void realmSet$created_date(String createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public void realmSet$clinic_id(String clinicId) {
        this.clinicId = clinicId;
    }

    @Override
    public void realmSet$modified_date(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    @Override
    public void realmSet$is_delete(String isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public void realmSet$is_testdata(String isTestdata) {
        this.isTestdata = isTestdata;
    }

    /**
     * The sync accessors keep the capitalised IsSync name used by the proxy interface, unlike the
     * other snake_case accessor names.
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
