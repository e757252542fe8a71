/*
 * Represents one note about a patient at a clinic, holding blood type, height, weight, occupation,
 * company and free text. It is stored locally by Realm and mapped by the DynamoDB mapper to the
 * patient_notes table. Every measurement and flag here is a String, and only modified_date is a
 * Date. Public getters and setters forward to realmGet$/realmSet$ methods that a Realm proxy
 * subclass can override to reach the stored row; on a plain instance they read and write the
 * private fields. A local sync flag is kept out of the mapper.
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

import io.realm.PatientNoteRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

@DynamoDBTable(tableName = "patient_notes")
@RealmClass
public class PatientNote extends RealmObject implements PatientNoteRealmRealmProxyInterface {

    /**
     * Mapper annotations sit on the getters, and each setter is matched by name. This getter
     * provides the hash key and reads noteId, the same field Realm uses as its primary key, so
     * both stores key a note by one value.
     */
    @DynamoDBHashKey(attributeName = "note_id")
    public String getNote_id() {
        return realmGet$note_id();
    }

    public void setNote_id(String note_id) {
        realmSet$note_id(note_id);
    }

    @DynamoDBAttribute(attributeName = "blood_type")
    public String getBlood_type() {
        return realmGet$blood_type();
    }

    public void setBlood_type(String blood_type) {
        realmSet$blood_type(blood_type);
    }

    /**
     * This is the hash key of the clinic index. With no attributeName given, the mapper takes the
     * name from the getter's property name. With modified_date as range key, notes can be queried
     * per clinic in modification order.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }

    @DynamoDBAttribute(attributeName = "company")
    public String getCompany() {
        return realmGet$company();
    }

    public void setCompany(String company) {
        realmSet$company(company);
    }

    /**
     * This date is kept as a String while modified_date is a Date. The two dates are therefore
     * stored in different forms, and the mapper does not convert this one.
     */
    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(String created_date) {
        realmSet$created_date(created_date);
    }

    /**
     * Height and weight are plain strings with no unit or number check, so parsing them is left to
     * callers.
     */
    @DynamoDBAttribute(attributeName = "height")
    public String getHeight() {
        return realmGet$height();
    }

    public void setHeight(String height) {
        realmSet$height(height);
    }

    /**
     * This is a String here, whereas Medication uses an Integer for the same attribute name, so
     * code handling both types must compare the values differently.
     */
    @DynamoDBAttribute(attributeName = "is_delete")
    public String getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(String is_delete) {
        realmSet$is_delete(is_delete);
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public String getIs_testdata() {
        return realmGet$is_testdata();
    }

    public void setIs_testdata(String is_testdata) {
        realmSet$is_testdata(is_testdata);
    }

    /**
     * This is the range key of the clinic index. The mapper stores the Date as an ISO-8601 string,
     * whose text order matches time order.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }

    @DynamoDBAttribute(attributeName = "occupation")
    public String getOccupation() {
        return realmGet$occupation();
    }

    public void setOccupation(String occupation) {
        realmSet$occupation(occupation);
    }

    @DynamoDBAttribute(attributeName = "other")
    public String getOther() {
        return realmGet$other();
    }

    public void setOther(String other) {
        realmSet$other(other);
    }

    @DynamoDBAttribute(attributeName = "patient_id")
    public String getPatient_id() {
        return realmGet$patient_id();
    }

    public void setPatient_id(String patient_id) {
        realmSet$patient_id(patient_id);
    }

    @DynamoDBAttribute(attributeName = "weight")
    public String getWeight() {
        return realmGet$weight();
    }

    public void setWeight(String weight) {
        realmSet$weight(weight);
    }

    /**
     * The flag is hidden from the mapper, so it exists only in Realm and is neither written to nor
     * read from the table. An unset flag returns null, and unboxing it throws
     * NullPointerException.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    public void setSync(Boolean sync) {
        realmSet$IsSync(sync);
    }

    /**
     * As a boxed Boolean, this field is stored by Realm as a nullable column, and a new plain
     * instance holds null.
     */
    private Boolean isSync;

    /**
     * Realm allows one PatientNote per noteId value.
     */
    @PrimaryKey
    private String noteId;

    private String bloodType;
    private String clinicId;
    private String company;
    private String createdDate;
    private String height;
    private String isDelete;
    private String isTestdata;
    private Date modifiedDate;
    private String occupation;
    private String other;
    private String patientId;
    private String weight;

    public PatientNote() {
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
    public String realmGet$note_id() {
        return noteId;
    }

    @Override
    public void realmSet$note_id(String note_id) {
        this.noteId = note_id;
    }

    @Override
    public String realmGet$blood_type() {
        return bloodType;
    }

    @Override
    public void realmSet$blood_type(String blood_type) {
        this.bloodType = blood_type;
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
    public String realmGet$company() {
        return company;
    }

    @Override
    public void realmSet$company(String company) {
        this.company = company;
    }

    @Override
    public String realmGet$created_date() {
        return createdDate;
    }

    @Override
    public void realmSet$created_date(String created_date) {
        this.createdDate = created_date;
    }

    @Override
    public String realmGet$height() {
        return height;
    }

    @Override
    public void realmSet$height(String height) {
        this.height = height;
    }

    @Override
    public String realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public void realmSet$is_delete(String is_delete) {
        this.isDelete = is_delete;
    }

    @Override
    public String realmGet$is_testdata() {
        return isTestdata;
    }

    @Override
    public void realmSet$is_testdata(String is_testdata) {
        this.isTestdata = is_testdata;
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
    public String realmGet$occupation() {
        return occupation;
    }

    @Override
    public void realmSet$occupation(String occupation) {
        this.occupation = occupation;
    }

    @Override
    public String realmGet$other() {
        return other;
    }

    @Override
    public void realmSet$other(String other) {
        this.other = other;
    }

    @Override
    public String realmGet$patient_id() {
        return patientId;
    }

    @Override
    public void realmSet$patient_id(String patient_id) {
        this.patientId = patient_id;
    }

    @Override
    public String realmGet$weight() {
        return weight;
    }

    @Override
    public void realmSet$weight(String weight) {
        this.weight = weight;
    }

    @Override
    public Boolean realmGet$IsSync() {
        return isSync;
    }

    /**
     * The parameter IsSync differs in case from the isSync field, so the assignment reaches the
     * field without this.
     */
    @Override
    public void realmSet$IsSync(Boolean IsSync) {
        isSync = IsSync;
    }
}
