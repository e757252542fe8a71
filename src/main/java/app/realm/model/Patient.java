/*
 * Holds one patient record that is stored locally in Realm and mapped to the DynamoDB table
 * patients through DynamoDBMapper annotations on the public getters. Each public getter and setter
 * forwards to a realmGet$ or realmSet$ method from the proxy interface, and those methods read or
 * write the private camelCase fields, so the snake_case and camelCase names meet only in that
 * layer. patient_id is both the Realm primary key and the DynamoDB hash key. clinic_id and
 * modified_date are the hash and range keys of the clinic_id-modified_date-index. The sync flag is
 * a Realm field but is excluded from DynamoDB.
 */
package app.realm.model;

import io.realm.annotations.RealmClass;
import io.realm.annotations.PrimaryKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;

import io.realm.PatientsRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * DynamoDBMapper takes the table name from this annotation and the attribute mapping from the
 * public getters and their matching setters, so the private fields below only shape the Realm
 * schema.
 */
@DynamoDBTable(tableName = "patients")
@RealmClass
public class Patient extends RealmObject implements PatientsRealmRealmProxyInterface {
    /**
     * No attributeName is given, so the mapper names the attribute after the getter, clinic_id,
     * which matches the index name; a query on this index needs a clinic_id and may then narrow or
     * order by modified_date.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        // Calling realmGet$ rather than reading clinicId lets a Realm proxy subclass, which
        // overrides these accessors, answer from the database; on a plain unmanaged Patient the
        // methods below run and read the field.
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }

    /**
     * Because patient_id is the table hash key, saving two patients with the same id targets one
     * and the same item.
     */
    @DynamoDBHashKey(attributeName = "patient_id")
    public String getPatient_id() {
        return realmGet$patient_id();
    }

    public void setPatient_id(String patient_id) {
        realmSet$patient_id(patient_id);
    }

    /**
     * Realm requires this value to be unique among stored Patient objects, and it is the same
     * value the mapper sends as patient_id, so one id identifies the patient locally and in the
     * table.
     */
    @PrimaryKey
    private String patientId;

    private String clinicId;
    private String firstName;
    private String lastName;
    private String phone;
    private String altPhone;
    private String email;
    private String address;
    private Date createdDate;
    private Date modifiedDate;
    /**
     * Boxed, so an unset age stays null and getAge returns null, not 0; unboxing it into an int
     * without a null check throws NullPointerException.
     */
    private Integer age;
    /**
     * dob and birthdate are separate fields behind the DOB and birthdate attributes; setting one
     * never fills the other.
     */
    private String dob;
    private String bloodType;
    private String height;
    private String weight;
    private String patientProfile;
    private String fatherName;
    private String motherName;
    private String occupation;
    /**
     * company and compnayName, and likewise occupation and occupa, are independent fields with
     * their own attributes and accessors.
     */
    private String company;
    private String occupa;
    private String otherNote;
    private String gender;
    private String birthdate;
    /**
     * A String here, while Template keeps is_delete as an Integer, so whatever text is written is
     * stored and returned unchanged.
     */
    private String isDelete;
    private String other;
    private String compnayName;
    /**
     * Boxed Boolean that starts null on a new Patient, so a caller must set it or check for null
     * before using getSync in a condition.
     */
    private Boolean isSync;


    /**
     * A proxy subclass runs this constructor as well; for a plain new Patient() the instanceof
     * test is false, nothing is injected, and every field starts null.
     */
    public Patient() {
        // Realm proxies need their object context injected
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @DynamoDBAttribute(attributeName = "address")
    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    @DynamoDBAttribute(attributeName = "age")
    public Integer getAge() {
        return realmGet$age();
    }

    public void setAge(Integer age) {
        realmSet$age(age);
    }

    /**
     * The attribute and accessor use alt_phone while the field is altPhone; the realmGet$alt_phone
     * and realmSet$alt_phone pair is where the names meet.
     */
    @DynamoDBAttribute(attributeName = "alt_phone")
    public String getAlt_phone() {
        return realmGet$alt_phone();
    }

    public void setAlt_phone(String alt_phone) {
        realmSet$alt_phone(alt_phone);
    }

    /**
     * Private accessors that bypass realmGet$/realmSet$; unused, as getCompnay_name and
     * setCompnay_name go through realmGet$/realmSet$.
     */
    private String getCompnayName() {
        return compnayName;
    }

    private void setCompnayName(String compnayName) {
        this.compnayName = compnayName;
    }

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

    @DynamoDBAttribute(attributeName = "company")
    public String getCompany() {
        return realmGet$company();
    }

    public void setCompany(String company) {
        realmSet$company(company);
    }

    /**
     * The attribute is spelled compnay_name to match the getter; changing the spelling on either
     * side stops the mapper from reading items already saved under that name.
     */
    @DynamoDBAttribute(attributeName = "compnay_name")
    public String getCompnay_name() {
        return realmGet$compnay_name();
    }

    public void setCompnay_name(String compnay_name) {
        realmSet$compnay_name(compnay_name);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date created_date) {
        realmSet$created_date(created_date);
    }

    /**
     * DynamoDB attribute names are case-sensitive, so DOB in upper case is a different attribute
     * from a lower-case dob.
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

    /**
     * These setters sit apart from their getters further down; the mapper pairs getter and setter
     * by property name, so their order in the class does not matter.
     */
    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }

    public void setOccupa(String occupa) {
        realmSet$occupa(occupa);
    }

    public void setOccupation(String occupation) {
        realmSet$occupation(occupation);
    }

    public void setOther(String other) {
        realmSet$other(other);
    }

    public void setOther_note(String other_note) {
        realmSet$other_note(other_note);
    }

    public void setPatient_profile(String patient_profile) {
        realmSet$patient_profile(patient_profile);
    }

    @DynamoDBAttribute(attributeName = "patient_profile")
    public String getPatient_profile() {
        return realmGet$patient_profile();
    }

    /**
     * Range key of the clinic index, so a query for one clinic_id returns its patients sorted by
     * modified_date; a patient saved without modified_date has no entry in that index.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    @DynamoDBAttribute(attributeName = "occupa")
    public String getOccupa() {
        return realmGet$occupa();
    }

    @DynamoDBAttribute(attributeName = "occupation")
    public String getOccupation() {
        return realmGet$occupation();
    }

    @DynamoDBAttribute(attributeName = "other")
    public String getOther() {
        return realmGet$other();
    }


    @DynamoDBAttribute(attributeName = "other_note")
    public String getOther_note() {
        return realmGet$other_note();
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

    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    public void setSync(Boolean sync) {
        realmSet$IsSync(sync);
    }


    /**
     * Each realmGet$ and realmSet$ override below only returns or assigns its field, with no
     * conversion or checks, so null in gives null out.
     */
    @Override
    public String realmGet$DOB() {
        return dob;
    }

    @Override
    public Boolean realmGet$IsSync() {
        return isSync;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public Integer realmGet$age() {
        return age;
    }

    @Override
    public String realmGet$alt_phone() {
        return altPhone;
    }

    @Override
    public String realmGet$birthdate() {
        return birthdate;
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
    public String realmGet$compnay_name() {
        return compnayName;
    }

    @Override
    public Date realmGet$created_date() {
        return createdDate;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$father_name() {
        return fatherName;
    }

    @Override
    public String realmGet$first_name() {
        return firstName;
    }

    @Override
    public String realmGet$gender() {
        return gender;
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
    public String realmGet$last_name() {
        return lastName;
    }

    @Override
    public String realmGet$mother_name() {
        return motherName;
    }

    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public String realmGet$occupa() {
        return occupa;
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
    public String realmGet$other_note() {
        return otherNote;
    }

    @Override
    public String realmGet$patient_id() {
        return patientId;
    }

    @Override
    public String realmGet$patient_profile() {
        return patientProfile;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$weight() {
        return weight;
    }

    /**
     * Assigns whatever arrives, including null or an empty string; getDOB then returns that value
     * unchanged.
     */
    @Override
    public void realmSet$DOB(String DOB) {
        this.dob=DOB;
    }

    @Override
    public void realmSet$IsSync(Boolean IsSync) {
        this.isSync=IsSync;
    }

    @Override
    public void realmSet$address(String address) {
        this.address=address;
    }

    @Override
    public void realmSet$age(Integer age) {
        this.age=age;
    }

    @Override
    public void realmSet$alt_phone(String alt_phone) {
        this.altPhone=alt_phone;
    }

    @Override
    public void realmSet$birthdate(String birthdate) {
        this.birthdate=birthdate;
    }

    @Override
    public void realmSet$blood_type(String blood_type) {
        this.bloodType=blood_type;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id) {
        this.clinicId=clinic_id;
    }

    @Override
    public void realmSet$company(String company) {
        this.company=company;
    }

    @Override
    public void realmSet$compnay_name(String compnay_name) {
        this.compnayName=compnay_name;
    }

    @Override
    public void realmSet$created_date(Date created_date) {
        this.createdDate=created_date;
    }

    @Override
    public void realmSet$email(String email) {
        this.email=email;
    }

    @Override
    public void realmSet$father_name(String father_name) {
        this.fatherName=father_name;
    }

    @Override
    public void realmSet$first_name(String first_name) {
        this.firstName=first_name;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender=gender;
    }

    @Override
    public void realmSet$height(String height) {
        this.height=height;
    }

    @Override
    public void realmSet$is_delete(String is_delete) {
        this.isDelete=is_delete;
    }

    @Override
    public void realmSet$last_name(String last_name) {
        this.lastName=last_name;
    }

    @Override
    public void realmSet$mother_name(String mother_name) {
        this.motherName=mother_name;
    }

    /**
     * A new modified_date changes where the patient sorts in the clinic index once it is saved to
     * the table.
     */
    @Override
    public void realmSet$modified_date(Date modified_date) {
        this.modifiedDate=modified_date;
    }

    @Override
    public void realmSet$occupa(String occupa) {
        this.occupa=occupa;
    }

    @Override
    public void realmSet$occupation(String occupation) {
        this.occupation=occupation;
    }

    @Override
    public void realmSet$other(String other) {
        this.other=other;
    }

    @Override
    public void realmSet$other_note(String other_note) {
        this.otherNote=other_note;
    }

    /**
     * Assigns the primary-key field directly, which only takes effect on an unmanaged Patient; a
     * managed one is served by the proxy override, and Realm does not allow a managed object's
     * primary key to change.
     */
    @Override
    public void realmSet$patient_id(String patient_id) {
        this.patientId=patient_id;
    }

    @Override
    public void realmSet$patient_profile(String patient_profile) {
        this.patientProfile=patient_profile;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone=phone;
    }

    @Override
    public void realmSet$weight(String weight) {
        this.weight=weight;
    }
}
