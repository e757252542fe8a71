/*
 * Describes one patient record held in two stores at once. As a Realm object, its private fields
 * become columns of the local table. Through the DynamoDB mapper annotations on its getters, the
 * same values map to items of the remote "patients" table. Each annotated getter pairs with a
 * setter of the same suffix, which is how the mapper finds both sides of a property. patientId
 * keys the record in both stores, clinic_id and modified_date feed a secondary index, and the Sync
 * flag stays local only.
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

// class with annotation model dynamodb
@DynamoDBTable(tableName = "patients")
@RealmClass
public class Patient extends RealmObject {

    /**
     * Realm stores the field names as columns, while the mapper uses the attributeName on each
     * getter. Renaming a field therefore changes the local schema and needs a Realm migration,
     * while renaming a getter or its attributeName changes the remote item instead.
     */
    private String address;
    private Integer age;
    private String altPhone;
    private String birthdate;
    private String bloodType;
    private String height;
    private String weight;
    private String clinicId;
    private String company;
    private String compnayName;
    private Date createdDate;
    /**
     * dob and birthdate are separate fields mapped to separate attributes, DOB and birthdate, so
     * setting one leaves the other unchanged.
     */
    private String dob;
    private String email;
    private String fatherName;
    private String firstName;
    private String gender;
    /**
     * isDelete is a String here, whereas Template keeps its is_delete as a number, so code that
     * checks the flag must follow each model's own type.
     */
    private String isDelete;
    private String lastName;
    private Date modifiedDate;
    private String motherName;
    private String occupation;
    private String other;
    private String otherNote;
    /**
     * patientId is the Realm primary key and, through getPatient_id, the DynamoDB hash key, so one
     * id names the same patient locally and remotely. Realm allows one row per id, so writing
     * another Patient with an existing id needs an update-style insert such as
     * copyToRealmOrUpdate.
     */
    @PrimaryKey
    private String patientId;
    private String patientProfile;
    private String phone;
    private String occupa;
    private Boolean IsSync;

    /**
     * occupation and occupa are distinct fields stored under distinct attributes, so a value set
     * through one accessor is not visible through the other.
     */
    @DynamoDBAttribute(attributeName = "occupation")
    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    @DynamoDBAttribute(attributeName = "occupa")
    public String getOccupa() {
        return occupa;
    }

    public void setOccupa(String occupa) {
        this.occupa = occupa;
    }

    public void setSync(Boolean sync) {
        IsSync = sync;
    }

    @DynamoDBAttribute(attributeName = "address")
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @DynamoDBAttribute(attributeName = "age")
    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    @DynamoDBAttribute(attributeName = "alt_phone")
    public String getAlt_phone() {
        return altPhone;
    }

    public void setAlt_phone(String altPhone) {
        this.altPhone = altPhone;
    }

    @DynamoDBAttribute(attributeName = "birthdate")
    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    @DynamoDBAttribute(attributeName = "blood_type")
    public String getBlood_type() {
        return bloodType;
    }

    public void setBlood_type(String bloodType) {
        this.bloodType = bloodType;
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

    /**
     * With no attributeName given, the mapper names this attribute from the getter, and it becomes
     * the hash key of clinic_id-modified_date-index. Together with the range key on
     * getModified_date, this lets a query fetch one clinic's patients filtered or ordered by
     * modified date.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return clinicId;
    }

    public void setClinic_id(String clinicId) {
        this.clinicId = clinicId;
    }

    @DynamoDBAttribute(attributeName = "company")
    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * compnay_name is read and written only through the private readCompnayName and
     * writeCompnayName helpers. Their names start with neither get nor set, so the mapper sees
     * just this one property.
     */
    @DynamoDBAttribute(attributeName = "compnay_name")
    public String getCompnay_name() {
        return readCompnayName();
    }

    public void setCompnay_name(String compnayName) {
        writeCompnayName(compnayName);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return createdDate;
    }

    public void setCreated_date(Date createdDate) {
        this.createdDate = createdDate;
    }

    @DynamoDBAttribute(attributeName = "DOB")
    public String getDOB() {
        return dob;
    }

    public void setDOB(String dob) {
        this.dob = dob;
    }

    @DynamoDBAttribute(attributeName = "email")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @DynamoDBAttribute(attributeName = "father_name")
    public String getFather_name() {
        return fatherName;
    }

    public void setFather_name(String fatherName) {
        this.fatherName = fatherName;
    }

    @DynamoDBAttribute(attributeName = "first_name")
    public String getFirst_name() {
        return firstName;
    }

    public void setFirst_name(String firstName) {
        this.firstName = firstName;
    }

    @DynamoDBAttribute(attributeName = "gender")
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public String getIs_delete() {
        return isDelete;
    }

    public void setIs_delete(String isDelete) {
        this.isDelete = isDelete;
    }

    @DynamoDBAttribute(attributeName = "last_name")
    public String getLast_name() {
        return lastName;
    }

    public void setLast_name(String lastName) {
        this.lastName = lastName;
    }

    /**
     * This is the range key of the same index. DynamoDB leaves an item out of a secondary index
     * when either index key is missing, so a patient without clinic_id or modified_date never
     * appears in queries on that index.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return modifiedDate;
    }

    public void setModified_date(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    @DynamoDBAttribute(attributeName = "mother_name")
    public String getMother_name() {
        return motherName;
    }

    public void setMother_name(String motherName) {
        this.motherName = motherName;
    }

    @DynamoDBAttribute(attributeName = "other")
    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    @DynamoDBAttribute(attributeName = "other_note")
    public String getOther_note() {
        return otherNote;
    }

    public void setOther_note(String otherNote) {
        this.otherNote = otherNote;
    }

    @DynamoDBHashKey(attributeName = "patient_id")
    public String getPatient_id() {
        return patientId;
    }

    public void setPatient_id(String patientId) {
        this.patientId = patientId;
    }

    @DynamoDBAttribute(attributeName = "patient_profile")
    public String getPatient_profile() {
        return patientProfile;
    }

    public void setPatient_profile(String patientProfile) {
        this.patientProfile = patientProfile;
    }

    @DynamoDBAttribute(attributeName = "phone")
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @DynamoDBIgnore
    public Boolean getSync() {
        return IsSync;
    }

    private String readCompnayName() {
        return compnayName;
    }

    private void writeCompnayName(String compnayName) {
        this.compnayName = compnayName;
    }
}
