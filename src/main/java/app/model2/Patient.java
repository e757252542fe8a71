/*
 * Defines a patient record that is both a Realm object stored on the device and an item in the
 * DynamoDB patients table. Each public getter and setter forwards to a realmGet$ or realmSet$
 * method. On a plain instance those read and write the private fields; on an object managed by
 * Realm, the library's proxy subclass overrides them to reach the database. The DynamoDB mapper
 * takes attribute names from the getter annotations, uses patient_id as the table's hash key, and
 * indexes records by clinic_id and modified_date, while the sync flag stays local.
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

import io.realm.PatientsRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * The mapper builds an item from the annotated getters and fills a loaded item through the
 * matching setters, so each attribute needs both halves of its getter and setter pair to
 * round-trip.
 */
@DynamoDBTable(tableName = "patients")
@RealmClass
public class Patient extends RealmObject implements PatientsRealmRealmProxyInterface {


    @DynamoDBAttribute(attributeName = "address")
    public String getAddress() {
        // Reads through realmGet$address rather than the field, so that a Realm-managed proxy can
        // supply the stored value instead of the empty Java field.
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    /**
     * Integer rather than int, so an unset age stays null instead of reading as 0 the way
     * Template's flags do; callers unboxing it must handle null.
     */
    @DynamoDBAttribute(attributeName = "age")
    public Integer getAge() {
        return realmGet$age();
    }

    public void setAge(Integer age) {
        realmSet$age(age);
    }

    @DynamoDBAttribute(attributeName = "alt_phone")
    public String getAlt_phone() {
        return realmGet$alt_phone();
    }

    public void setAlt_phone(String alt_phone) {
        realmSet$alt_phone(alt_phone);
    }

    /**
     * birthdate and DOB are two separate attributes backed by two fields, birthdate and dob;
     * setting one leaves the other unchanged.
     */
    @DynamoDBAttribute(attributeName = "birthdate")
    public String getBirthdate() {
        return realmGet$birthdate();
    }

    public void setBirthdate(String birthdate) {
        realmSet$birthdate(birthdate);
    }

    @DynamoDBAttribute(attributeName = "blood_type")
    public String getBlood_type() {
        return realmGet$blood_type();
    }

    public void setBlood_type(String blood_type) {
        realmSet$blood_type(blood_type);
    }

    /**
     * company and compnay_name are separate attributes: this pair uses the company field, while
     * compnay_name reads and writes companyName.
     */
    @DynamoDBAttribute(attributeName = "company")
    public String getCompany() {
        return realmGet$company();
    }

    public void setCompany(String company) {
        realmSet$company(company);
    }

    /**
     * The mapper stores a Date attribute as a string in ISO 8601 form, so created_date arrives in
     * the table as text.
     */
    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date created_date) {
        realmSet$created_date(created_date);
    }

    /**
     * Backed by the dob field, not birthdate; see getBirthdate for the other date-of-birth
     * attribute.
     */
    @DynamoDBAttribute(attributeName = "DOB")
    public String getDOB() {
        return realmGet$DOB();
    }

    public void setDOB(String DOB) {
        realmSet$DOB(DOB);
    }

    @DynamoDBAttribute(attributeName = "email")
    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    @DynamoDBAttribute(attributeName = "father_name")
    public String getFather_name() {
        return realmGet$father_name();
    }

    public void setFather_name(String father_name) {
        realmSet$father_name(father_name);
    }

    @DynamoDBAttribute(attributeName = "first_name")
    public String getFirst_name() {
        return realmGet$first_name();
    }

    public void setFirst_name(String first_name) {
        realmSet$first_name(first_name);
    }

    @DynamoDBAttribute(attributeName = "gender")
    public String getGender() {
        return realmGet$gender();
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    @DynamoDBAttribute(attributeName = "height")
    public String getHeight() {
        return realmGet$height();
    }

    public void setHeight(String height) {
        realmSet$height(height);
    }

    /**
     * The delete flag is a String here, unlike Template where it is an int that defaults to 0;
     * checks against it must compare strings.
     */
    @DynamoDBAttribute(attributeName = "is_delete")
    public String getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(String is_delete) {
        realmSet$is_delete(is_delete);
    }

    @DynamoDBAttribute(attributeName = "last_name")
    public String getLast_name() {
        return realmGet$last_name();
    }

    public void setLast_name(String last_name) {
        realmSet$last_name(last_name);
    }

    @DynamoDBAttribute(attributeName = "mother_name")
    public String getMother_name() {
        return realmGet$mother_name();
    }

    public void setMother_name(String mother_name) {
        realmSet$mother_name(mother_name);
    }

    @DynamoDBAttribute(attributeName = "other_note")
    public String getOther_note() {
        return realmGet$other_note();
    }

    public void setOther_note(String other_note) {
        realmSet$other_note(other_note);
    }

    /**
     * patient_id is the table's hash key, and the same value is the Realm primary key through
     * patientId, so one id names one item remotely and one row locally.
     */
    @DynamoDBHashKey(attributeName = "patient_id")
    public String getPatient_id() {
        return realmGet$patient_id();
    }

    public void setPatient_id(String patient_id) {
        realmSet$patient_id(patient_id);
    }

    @DynamoDBAttribute(attributeName = "patient_profile")
    public String getPatient_profile() {
        return realmGet$patient_profile();
    }

    public void setPatient_profile(String patient_profile) {
        realmSet$patient_profile(patient_profile);
    }

    @DynamoDBAttribute(attributeName = "phone")
    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    @DynamoDBAttribute(attributeName = "weight")
    public String getWeight() {
        return realmGet$weight();
    }

    public void setWeight(String weight) {
        realmSet$weight(weight);
    }
    /**
     * occupa and occupation are two attributes with two fields; neither setter touches the other.
     */
    @DynamoDBAttribute(attributeName = "occupa")
    public String getOccupa() {
        return realmGet$occupa();
    }

    public void setOccupa(String occupa) {
        realmSet$occupa(occupa);
    }
    @DynamoDBAttribute(attributeName = "occupation")

    public String getOccupation()
    {
        return realmGet$occupation();
    }

    public void setOccupation(String occupation)
    {
        realmSet$occupation(occupation);
    }
    /**
     * Backed by companyName through realmGet$compnay_name, not by the company field.
     */
    @DynamoDBAttribute(attributeName = "compnay_name")
    public String getCompnay_name() {
        return realmGet$compnay_name();
    }

    public void setCompnay_name(String compnay_name) {
        realmSet$compnay_name(compnay_name);
    }

    @DynamoDBAttribute(attributeName = "other")
    public String getOther() {
        return realmGet$other();
    }

    public void setOther(String other) {
        realmSet$other(other);
    }

    /**
     * Realm names its columns after these fields, for example patientId. The DynamoDB names come
     * from the getter annotations, for example patient_id, so the two stores use different names
     * for the same value.
     */
    @PrimaryKey
    private String patientId;
    private String lastName;
    private String firstName;
    private Integer age;
    private String gender;
    private String dob;
    private Date createdDate;
    private Date modifiedDate;
    /**
     * Boolean so an unset flag is null; getSync returns it unchanged, and the mapper never reads
     * it.
     */
    private Boolean isSync;
    private String isDelete;
    private String phone;
    private String altPhone;
    private String email;
    private String address;
    /**
     * clinicId is the hash key of the clinic_id-modified_date-index, exposed through getClinic_id.
     */
    private String clinicId;
    private String birthdate;
    private String fatherName;
    private String motherName;
    private String otherNote;
    private String patientProfile;
    private String weight;
    private String height;
    private String bloodType;
    private String occupation;

    private String occupa;
    private String company;
    private String companyName;
    private String other;

    // Unused by the public accessors; these read and write the field directly.
    private String readCompanyName() {
        return companyName;
    }
    private void writeCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Range key of the clinic_id-modified_date-index. With getClinic_id as that index's hash key,
     * a query can fetch one clinic's patients ordered by modified_date.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    /**
     * Ignored by the mapper, so saving never uploads the local sync flag and loading an item never
     * overwrites it.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }


    /**
     * Hash key of the secondary index; DynamoDB leaves a patient without a clinic_id attribute out
     * of this index, so clinic queries will not find it.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() { return realmGet$clinic_id(); }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }


    /**
     * Pairs with getSync under the property name sync; the DynamoDBIgnore on the getter covers
     * both.
     */
    public void setSync(Boolean isSync) {
        realmSet$IsSync(isSync);
    }

    public void setClinic_id(String clinic_id) { realmSet$clinic_id(clinic_id); }

    public Patient()
    {
        // Only a Realm proxy subclass passes this check. A plain new Patient() skips it and stays
        // an unmanaged object whose values live in the fields above.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }
    /**
     * Implements the Realm proxy interface; each realmGet$/realmSet$ name follows a snake_case
     * property and maps to a camelCase field, for example patient_id to patientId.
     */
    @Override
    public String realmGet$patient_id() {
        return patientId;
    }


    @Override
    public String realmGet$last_name() {
        return lastName;
    }


    @Override
    public String realmGet$first_name() {
        return firstName;
    }


    @Override
    public Integer realmGet$age() {
        return age;
    }


    @Override
    public String realmGet$gender() {
        return gender;
    }


    /**
     * Returns dob; realmGet$birthdate reads the separate birthdate field.
     */
    @Override
    public String realmGet$DOB() {
        return dob;
    }


    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }


    /**
     * Reads isSync, the local-only flag behind getSync and setSync.
     */
    @Override
    public Boolean realmGet$IsSync() {
        return isSync;
    }


    @Override
    public String realmGet$is_delete() {
        return isDelete;
    }


    @Override
    public String realmGet$phone() {
        return phone;
    }


    @Override
    public String realmGet$alt_phone() {
        return altPhone;
    }


    @Override
    public String realmGet$email() {
        return email;
    }


    @Override
    public String realmGet$address() {
        return address;
    }


    @Override
    public String realmGet$clinic_id() { return clinicId; }


    @Override
    public Date realmGet$created_date() {
        return createdDate;
    }


    @Override
    public String realmGet$birthdate() {
        return birthdate;
    }


    @Override
    public String realmGet$father_name() {
        return fatherName;
    }


    @Override
    public String realmGet$mother_name() {
        return motherName;
    }


    @Override
    public String realmGet$other_note() {
        return otherNote;
    }


    @Override
    public String realmGet$patient_profile() {
        return patientProfile;
    }


    @Override
    public String realmGet$weight() {
        return weight;
    }


    /**
     * occupation and occupa read different fields.
     */
    @Override
    public String realmGet$occupation() { return occupation; }

    @Override
    public String realmGet$occupa() { return occupa; }

    @Override
    public String realmGet$height() {
        return height;
    }


    @Override
    public String realmGet$blood_type() {
        return bloodType;
    }

    @Override
    public String realmGet$other() { return other; }


    @Override
    public void realmSet$patient_id(String patientId) {
        this.patientId = patientId;
    }


    @Override
    public void realmSet$last_name(String lastName) {
        this.lastName = lastName;
    }


    @Override
    public void realmSet$first_name(String firstName) {
        this.firstName = firstName;
    }


    @Override
    public void realmSet$age(Integer age) {
        this.age = age;
    }


    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }


    /**
     * Writes dob, which getDOB and setDOB use; birthdate is not affected.
     */
    @Override
    public void realmSet$DOB(String dob) {
        this.dob = dob;
    }


    @Override
    public void realmSet$modified_date(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }


    @Override
    public void realmSet$IsSync(Boolean isSync) {
        this.isSync = isSync;
    }


    @Override
    public void realmSet$is_delete(String isDelete) {
        this.isDelete = isDelete;
    }


    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }


    @Override
    public void realmSet$alt_phone(String altPhone) {
        this.altPhone = altPhone;
    }


    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }


    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }


    /**
     * Sets the index hash key; changing it moves the item to another clinic's partition of the
     * index on the next save.
     */
    @Override
    public void realmSet$clinic_id(String clinicId) {
        this.clinicId = clinicId;
    }


    @Override
    public void realmSet$created_date(Date createdDate) {
        this.createdDate = createdDate;
    }


    @Override
    public void realmSet$birthdate(String birthdate) {
        this.birthdate = birthdate;
    }


    @Override
    public void realmSet$father_name(String fatherName) {
        this.fatherName = fatherName;
    }


    @Override
    public void realmSet$mother_name(String motherName) {
        this.motherName = motherName;
    }


    @Override
    public void realmSet$other_note(String otherNote) {
        this.otherNote = otherNote;
    }


    @Override
    public void realmSet$patient_profile(String patientProfile) {
        this.patientProfile = patientProfile;
    }


    @Override
    public void realmSet$weight(String weight) {
        this.weight = weight;
    }


    @Override
    public void realmSet$occupation(String occupation) { this.occupation = occupation; }

    @Override
    public void realmSet$occupa(String occupa) { this.occupa = occupa; }

    @Override
    public void realmSet$height(String height) {
        this.height = height;
    }


    @Override
    public void realmSet$blood_type(String bloodType) {
        this.bloodType = bloodType;
    }

    @Override
    public void realmSet$other(String other) { this.other = other; }

    /**
     * Writes only the company field; companyName is written by realmSet$compnay_name.
     */
    @Override
    public void realmSet$company(String company) { this.company = company; }

    /**
     * Writes the companyName field; setCompnay_name goes through here.
     */
    @Override
    public void realmSet$compnay_name(String compnay_name) { this.companyName = compnay_name; }

    @Override
    public String realmGet$company() { return company; }

    @Override
    public String realmGet$compnay_name() { return companyName; }

}
