/*
 * Holds one patient note: height, weight, blood type, company, occupation and free text, linked to
 * a patient through patient_id. It is stored locally in Realm and mapped to the DynamoDB table
 * "patient_notes". clinic_id and modified_date form a global secondary index under the same name
 * that MedicationRealm uses. Every value is a String except modified_date and the local sync flag,
 * including created_date and the two flag fields.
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
@DynamoDBTable(tableName = "patient_notes")
public class PatientNoteRealm extends RealmObject {

    /**
     * note_id is both the Realm primary key and the DynamoDB hash key, so a note keeps one
     * identity across both stores.
     */
    @PrimaryKey
    private String note_id;
    private String patient_id;
    private String other;
    /**
     * Height and weight are free Strings, so any units or number format travel as text, and
     * nothing here checks or converts them.
     */
    private String height ;
    private String weight;
    private String blood_type ;
    private String clinic_id;
    private String company;
    private String occupation;
    /**
     * created_date is a String while modified_date is a Date. Only modified_date takes part in the
     * index, so only it gets the mapper's date handling and time ordering.
     */
    private String created_date;
    /**
     * Unlike MedicationRealm, these flags are Strings, so a check on them must match the exact
     * text written, not a number.
     */
    private String is_delete;
    private String is_testdata;
    private Date modified_date;
    private Boolean IsSync ;

    @DynamoDBHashKey(attributeName = "note_id")
    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String noteId) {
        this.note_id = noteId;
    }

    @DynamoDBAttribute(attributeName = "patient_id")
    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patientId) {
        this.patient_id = patientId;
    }

    @DynamoDBAttribute(attributeName = "other")
    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    @DynamoDBAttribute(attributeName = "height")
    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    @DynamoDBAttribute(attributeName = "weight")
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @DynamoDBAttribute(attributeName = "blood_type")
    public String getBlood_type() {
        return blood_type;
    }

    public void setBlood_type(String bloodType) {
        this.blood_type = bloodType;
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String isDelete) {
        this.is_delete = isDelete;
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String createdDate) {
        this.created_date = createdDate;
    }

    /**
     * Range key of the clinic index, so a query for one clinic can filter and order notes by their
     * modification time.
     */
    @DynamoDBIndexRangeKey(  globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return modified_date;
    }

    public void setModified_date(Date modifiedDate) {
        this.modified_date = modifiedDate;
    }

    /**
     * Hash key of the index. Its attribute name comes from the getter, and notes with a null
     * clinic_id stay out of the index.
     */
    @DynamoDBIndexHashKey(  globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return clinic_id;
    }

    public void setClinic_id(String clinicId) {
        this.clinic_id = clinicId;
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public String getIs_testdata() {
        return is_testdata;
    }

    public void setIs_testdata(String isTestdata) {
        this.is_testdata = isTestdata;
    }


    @DynamoDBAttribute(attributeName = "company")
    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    @DynamoDBAttribute(attributeName = "occupation")
    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    /**
     * The sync flag is excluded from DynamoDB and kept only locally. As a Boolean it may be null
     * until setSync is called.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return IsSync;
    }

    public void setSync(Boolean sync) {
        IsSync = sync;
    }
}
