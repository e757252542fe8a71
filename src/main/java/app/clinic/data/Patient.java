/*
 * Holds one patient record for two stores at once: Realm persists the private fields locally, and
 * the DynamoDB mapper reads and writes the "patients" table through the annotated getters. Each
 * public getter or setter only forwards to a matching realmGet$ or realmSet$ method, and each of
 * those reads or writes a single field. Both stores therefore see one set of values, and no call
 * order is needed. A subclass that overrides the realmGet$/realmSet$ methods also intercepts every
 * public access. The patient id is both the Realm primary key and the table's hash key, while
 * clinic id and modified date key a secondary index.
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

import io.realm.PatientsRealmRealmProxyInterface;

import java.util.Date;

@DynamoDBTable(tableName = "patients")
@RealmClass
public class Patient extends RealmObject implements PatientsRealmRealmProxyInterface {
    /**
     * Realm allows only one row per value of this field.
     */
    @PrimaryKey
    private String patientId;
    private String clinicId;
    private String firstName;
    private String lastName;
    private String motherName;
    private String fatherName;
    private String gender;
    /**
     * Also the range key of clinic_id-modified_date-index, so a patient saved with a null date has
     * no entry in that index.
     */
    private Date modifiedDate;
    private Date createdDate;
    private String email;
    private String address;
    private String phone;
    private String altPhone;
    /**
     * Boxed, so an unset age stays null and getAge returns null; unboxing that result into an int
     * would throw a NullPointerException.
     */
    private Integer age;
    /**
     * dob and birthdate are independent Strings mapped to the DOB and birthdate attributes;
     * writing one leaves the other unchanged, and neither is parsed or checked against age.
     */
    private String dob;
    private String birthdate;
    /**
     * Separate from companyName: setCompany and setCompnay_name write different fields and
     * different table attributes.
     */
    private String company;
    private String occupation;
    /**
     * Kept as a String in this class (Template uses an Integer), so whatever text is set is stored
     * and mapped as is.
     */
    private String isDelete;
    private String otherNote;
    private String patientProfile;
    private String other;
    /**
     * height, weight and bloodType are free text; no unit or format is enforced here.
     */
    private String height;
    private String weight;
    private String bloodType;
    /**
     * Null until setSync is called; it is a Boolean rather than a boolean, so callers must check
     * getSync for null before unboxing.
     */
    private Boolean isSync;
    /**
     * occupa and occupation are distinct fields with their own attributes; neither setter touches
     * the other.
     */
    private String occupa;
    /**
     * Shared by two paths: the private helpers below, and realmSet$compnay_name/realmGet$compnay_name,
     * which setCompnay_name/getCompnay_name go through. Both paths see the same value.
     */
    private String companyName;

    public Patient() {
    }

    /**
     * The mapper takes attribute names from these getter annotations; the setters carry none and
     * are paired with their getter by name when an item is loaded.
     */
    @DynamoDBAttribute(attributeName = "first_name")
    public  String getFirst_name() {
        return realmGet$first_name();
    }
    public  void setFirst_name(String first_name) {
        // Setters change only the local field; nothing reaches the table until the mapper saves
        // the object.
        realmSet$first_name(first_name);
    }


    /**
     * It writes the same field as realmSet$compnay_name.
     */
    private void storeCompanyName(String _companyName) {
        companyName = _companyName;
    }

    /**
     * It returns the field as stored, including null.
     */
    private String companyNameValue() {
        return companyName;
    }

    /**
     * The attribute name must match what stored items use; if it changes, items saved earlier no
     * longer fill this field on load.
     */
    @DynamoDBAttribute(attributeName = "compnay_name")
    public String getCompnay_name() {
        String si = realmGet$compnay_name();
        return si;
    }
    public void setCompnay_name(String compnay_name) {
        realmSet$compnay_name(compnay_name);
    }

    /**
     * Hash key of the table, so saving a patient whose id already exists writes over that item
     * rather than adding a second one.
     */
    @DynamoDBHashKey(attributeName = "patient_id")
    public String getPatient_id() {
        return realmGet$patient_id();
    }
    public void setPatient_id(String patient_id) {
        realmSet$patient_id(patient_id);
    }

    /**
     * No attributeName is given, so the index attribute takes its name from this getter's
     * property; the clinic id partitions the index.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public  String getClinic_id() {
        return realmGet$clinic_id();
    }
    public  void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }

    /**
     * Range key of the same index, so a query for one clinic returns its patients ordered by this
     * date.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }
    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }

    /**
     * Not part of any key, so a null here does not affect which queries find the patient.
     */
    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }
    public void setCreated_date(Date created_date) {
        realmSet$created_date(created_date);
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

    @DynamoDBAttribute(attributeName = "father_name")
    public String getFather_name() {
        return realmGet$father_name();
    }
    public void setFather_name(String father_name) {
        realmSet$father_name(father_name);
    }

    @DynamoDBAttribute(attributeName = "gender")
    public String getGender() {
        return realmGet$gender();
    }
    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    @DynamoDBAttribute(attributeName = "email")
    public String getEmail() {
        return realmGet$email();
    }
    public void setEmail(String email) {
        realmSet$email(email);
    }

    @DynamoDBAttribute(attributeName = "address")
    public String getAddress() {
        return realmGet$address();
    }
    public void setAddress(String address) {
        realmSet$address(address);
    }

    @DynamoDBAttribute(attributeName = "phone")
    public String getPhone() {
        return realmGet$phone();
    }
    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    @DynamoDBAttribute(attributeName = "alt_phone")
    public String getAlt_phone() {
        return realmGet$alt_phone();
    }
    public void setAlt_phone(String alt_phone) {
        realmSet$alt_phone(alt_phone);
    }

    @DynamoDBAttribute(attributeName = "age")
    public Integer getAge() {
        return realmGet$age();
    }
    public void setAge(Integer age) {
        realmSet$age(age);
    }

    /**
     * The attribute name is upper case, unlike the others; DynamoDB attribute names are case
     * sensitive, so DOB and dob would be two different attributes.
     */
    @DynamoDBAttribute(attributeName = "DOB")
    public String getDOB() {
        return realmGet$DOB();
    }
    public void setDOB(String DOB) {
        realmSet$DOB(DOB);
    }

    @DynamoDBAttribute(attributeName = "birthdate")
    public String getBirthdate() {
        return realmGet$birthdate();
    }
    public void setBirthdate(String birthdate) {
        realmSet$birthdate(birthdate);
    }

    @DynamoDBAttribute(attributeName = "company")
    public String getCompany() {
        return realmGet$company();
    }
    public void setCompany(String company) {
        realmSet$company(company);
    }

    @DynamoDBAttribute(attributeName = "occupa")
    public String getOccupa() {
        return realmGet$occupa();
    }
    public void setOccupa(String occupa) {
        realmSet$occupa(occupa);
    }

    @DynamoDBAttribute(attributeName = "occupation")
    public String getOccupation() {
        return realmGet$occupation();
    }

    public void setOccupation(String occupation) {
        realmSet$occupation(occupation);
    }

    @DynamoDBAttribute(attributeName = "other_note")
    public String getOther_note() {
        return realmGet$other_note();
    }

    public void setOther_note(String other_note) {
        realmSet$other_note(other_note);
    }

    /**
     * A plain String; this class gives no meaning to any of its values.
     */
    @DynamoDBAttribute(attributeName = "is_delete")
    public String getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(String is_delete) {
        realmSet$is_delete(is_delete);
    }

    @DynamoDBAttribute(attributeName = "patient_profile")
    public String getPatient_profile() {
        return realmGet$patient_profile();
    }

    public void setPatient_profile(String patient_profile) {
        realmSet$patient_profile(patient_profile);
    }

    @DynamoDBAttribute(attributeName = "other")
    public String getOther() {
        return realmGet$other();
    }

    public void setOther(String other) {
        realmSet$other(other);
    }

    @DynamoDBAttribute(attributeName = "weight")
    public String getWeight() {
        return realmGet$weight();
    }

    public void setWeight(String weight) {
        realmSet$weight(weight);
    }


    @DynamoDBAttribute(attributeName = "height")
    public String getHeight() {
        return realmGet$height();
    }

    public void setHeight(String height) {
        realmSet$height(height);
    }

    @DynamoDBAttribute(attributeName = "blood_type")
    public String getBlood_type() {
        return realmGet$blood_type();
    }

    public void setBlood_type(String blood_type) {
        realmSet$blood_type(blood_type);
    }

    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }
    /**
     * Passing null returns the flag to the state of a new instance.
     */
    public  void setSync(Boolean isSync) {
        realmSet$IsSync(isSync);
    }


    /**
     * Each realmGet$/realmSet$ pair below implements the proxy interface by reading or writing
     * exactly one field, with no conversion or null handling; the public accessors above call only
     * these.
     */
    @Override
    public String realmGet$patient_id() {
        return patientId;
    }

    @Override
    public void realmSet$patient_id(String patient_id) {
        patientId = patient_id;
    }

    @Override
    public String realmGet$clinic_id() {
        return clinicId;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id) {
        clinicId = clinic_id;
    }

    @Override
    public String realmGet$first_name() {
        return firstName;
    }

    @Override
    public void realmSet$first_name(String first_name) {
        firstName = first_name;
    }

    @Override
    public String realmGet$last_name() {
        return lastName;
    }

    @Override
    public void realmSet$last_name(String last_name) {
        lastName = last_name;
    }

    @Override
    public String realmGet$mother_name() {
        return motherName;
    }

    @Override
    public void realmSet$mother_name(String mother_name) {
        motherName = mother_name;
    }

    @Override
    public String realmGet$father_name() {
        return fatherName;
    }

    @Override
    public void realmSet$father_name(String father_name) {
        fatherName = father_name;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public void realmSet$modified_date(Date modified_date) {
        modifiedDate = modified_date;
    }

    @Override
    public Date realmGet$created_date() {
        return createdDate;
    }

    @Override
    public void realmSet$created_date(Date created_date) {
        createdDate = created_date;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public String realmGet$alt_phone() {
        return altPhone;
    }

    @Override
    public void realmSet$alt_phone(String alt_phone) {
        altPhone = alt_phone;
    }

    @Override
    public Integer realmGet$age() {
        return age;
    }

    @Override
    public void realmSet$age(Integer age) {
        this.age = age;
    }

    @Override
    public String realmGet$DOB() {
        return dob;
    }

    @Override
    public void realmSet$DOB(String DOB) {
        dob = DOB;
    }

    @Override
    public String realmGet$birthdate() {
        return birthdate;
    }

    @Override
    public void realmSet$birthdate(String birthdate) {
        this.birthdate = birthdate;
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
    public String realmGet$compnay_name() {
        return companyName;
    }

    @Override
    public void realmSet$compnay_name(String compnay_name) {
        companyName = compnay_name;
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
    public String realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public void realmSet$is_delete(String _isDelete) {
        isDelete = _isDelete;
    }

    @Override
    public String realmGet$other_note() {
        return otherNote;
    }

    @Override
    public void realmSet$other_note(String _otherNote) {
        otherNote = _otherNote;
    }

    @Override
    public String realmGet$patient_profile() {
        return patientProfile;
    }

    @Override
    public void realmSet$patient_profile(String _patientProfile) {
        patientProfile = _patientProfile;
    }

    @Override
    public String realmGet$occupa() {
        return occupa;
    }

    @Override
    public void realmSet$occupa(String occupa) {
        this.occupa = occupa;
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
    public String realmGet$weight() {
        return weight;
    }

    @Override
    public void realmSet$weight(String weight) {
        this.weight = weight;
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
    public String realmGet$blood_type() {
        return bloodType;
    }

    @Override
    public void realmSet$blood_type(String blood_type) {
        this.bloodType = blood_type;
    }

    @Override
    public Boolean realmGet$IsSync() {
        return isSync;
    }

    @Override
    public void realmSet$IsSync(Boolean isSync) {
        this.isSync = isSync;
    }
}
