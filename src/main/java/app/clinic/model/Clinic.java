/*
 * Holds one clinic record both as a local Realm object and as an item of the DynamoDB table
 * "clinics", so the same instance can be saved on the device and sent to or loaded from the remote
 * table. Each public getter/setter pair is the property DynamoDBMapper sees, under the attribute
 * name its annotation gives. Each pair only forwards to a realmGet$/realmSet$ method that reads or
 * writes one private field. Those accessors implement the imported Realm proxy interface, so Realm
 * reaches every value through the same method names the getters use. The member and sync flags are
 * ignored by the mapper and exist only locally.
 */
package app.clinic.model;

import androidx.annotation.Nullable;
import c.b.i0;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.ClinicsRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

@DynamoDBTable(tableName = "clinics")
@RealmClass
public class Clinic extends RealmObject implements ClinicsRealmProxyInterface {

    /**
     * Local-only value behind getMember; as a Boolean it stays null until set, so a clinic that
     * was never marked reads null rather than false.
     */
    @Nullable
    private Boolean isMember;
    /**
     * Local-only value behind getSync; like isMember, it reads null until set.
     */
    @Nullable
    private Boolean isSync;



    /**
     * Hash key of the clinics table. It reads the same clinicId field that Realm uses as primary
     * key, so a clinic loaded from DynamoDB and stored locally keeps one identity in both places.
     */
    @DynamoDBHashKey(attributeName = "clinic_id")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }

    /**
     * Realm primary key, so Realm keeps at most one stored Clinic per value; it is the field
     * behind clinic_id.
     */
    @PrimaryKey
    private String clinicId;



    @DynamoDBAttribute(attributeName = "address")
    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    private String address;

    @DynamoDBAttribute(attributeName = "name")
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    private String name;

    @DynamoDBAttribute(attributeName = "type")
    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }



    @DynamoDBAttribute(attributeName = "other")
    public String getOther() {
        return realmGet$other();
    }

    public void setOther(String other) {
        realmSet$other(other);
    }

    @Nullable
    private String other;
    @DynamoDBAttribute(attributeName = "phone")
    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }


    /**
     * Has no DynamoDB annotation, yet the mapper still stores it, under the default attribute name
     * speciality.
     */
    public String getSpeciality() {
        return realmGet$speciality();
    }

    public void setSpeciality(String speciality) {
        realmSet$speciality(speciality);
    }

    /**
     * Hash key of the global secondary index user_id-index, so clinics can be queried by user id.
     * The attribute name defaults to user_id.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName= "user_id-index")
    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    /**
     * Backs user_id. It is not a Realm key, so several local clinics may hold the same value.
     */
    private String userId;


    /**
     * createdDate and modifiedDate are Date values, while the four subscription dates below are
     * kept as Strings and stored exactly as given.
     */
    private Date createdDate;
    @Nullable
    private Date modifiedDate;
    /**
     * Primitive int, so a clinic that was never given a value reads 0: new Clinic().getIs_delete()
     * returns 0, and the same holds for isTestdata.
     */
    @Nullable
    private int isDelete;

    @DynamoDBAttribute(attributeName = "is_delete")
    public int getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(int is_delete) {
        realmSet$is_delete(is_delete);
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public int getIs_testdata() {
        return realmGet$is_testdata();
    }

    public void setIs_testdata(int is_testdata) {
        realmSet$is_testdata(is_testdata);
    }

    @Nullable
    private int isTestdata;
    /**
     * All subscription fields, the dates included, are plain Strings, so any formatting or parsing
     * is left to the callers that set and read them.
     */
    @i0
    private String subscriptionDate;
    @i0
    private String subscriptionType;
    @i0
    private String subscriptionDetail;
    @i0
    private String subscriptionEndDate;


    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date created_date) {
        realmSet$created_date(created_date);
    }

    @DynamoDBAttribute(attributeName = "modified_date")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }

    @DynamoDBAttribute(attributeName = "subscription_type")
    public String getSubscription_type() {
        return realmGet$subscription_type();
    }

    public void setSubscription_type(String subscription_type) {
        realmSet$subscription_type(subscription_type);
    }

    @DynamoDBAttribute(attributeName = "subscription_detail")
    public String getSubscription_detail() {
        return realmGet$subscription_detail();
    }

    public void setSubscription_detail(String subscription_detail) {
        realmSet$subscription_detail(subscription_detail);
    }

    @DynamoDBAttribute(attributeName = "subscription_end_date")
    public String getSubscription_end_date() {
        return realmGet$subscription_end_date();
    }

    public void setSubscription_end_date(String subscription_end_date) {
        realmSet$subscription_end_date(subscription_end_date);
    }

    @DynamoDBAttribute(attributeName = "subscription_date")
    public String getSubscription_date() {
        return realmGet$subscription_date();
    }

    public void setSubscription_date(String subscription_date) {
        realmSet$subscription_date(subscription_date);
    }


    private String speciality;
    /**
     * No-argument constructor, which both Realm and DynamoDBMapper use to create an instance
     * before filling it through the setters.
     */
    public Clinic() {
    }

    /**
     * Ignored by DynamoDBMapper, so membership is never written to or read from the clinics table.
     */
    @DynamoDBIgnore
    public Boolean getMember() {
        return realmGet$IsMember();
    }

    public void setMember(Boolean member) {
        realmSet$IsMember(member);
    }



    /**
     * Ignored by the mapper; the value lives only in the local object.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    public void setSync(Boolean isSync) {
        realmSet$IsSync(isSync);
    }

    /**
     * This accessor and those below each read or write a single field with no checks, so null,
     * empty and repeated values pass through unchanged.
     */
    @Override
    public Boolean realmGet$IsMember() {
        return isMember;
    }

    @Override
    public void realmSet$IsMember(Boolean IsMember) {
        this.isMember=IsMember;
    }

    @Override
    public Boolean realmGet$IsSync() {
        return isSync;
    }

    @Override
    public void realmSet$IsSync(Boolean IsSync) {
            isSync=IsSync;
    }

    @Override
    public String realmGet$clinic_id() {
        return clinicId;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id) {
        clinicId=clinic_id;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String address) {
            this.address=address;
    }

    @Override
    public int realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public void realmSet$is_delete(int is_delete) {
        isDelete=is_delete;
    }

    @Override
    public int realmGet$is_testdata() {
        return isTestdata;
    }

    @Override
    public void realmSet$is_testdata(int is_testdata) {
        isTestdata=is_testdata;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
            this.name=name;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type=type;
    }

    private String type;


    @Override
    public String realmGet$other() {
        return other;
    }

    @Override
    public void realmSet$other(String other) {
            this.other=other;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String phone) {
            this.phone=phone;
    }

    private String phone;

    @Override
    public Date realmGet$created_date() {
        return createdDate;
    }

    @Override
    public void realmSet$created_date(Date created_date) {
        createdDate=created_date;
    }

    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public void realmSet$modified_date(Date modified_date) {
        modifiedDate=modified_date;
    }

    @Override
    public String realmGet$subscription_type() {
        return subscriptionType;
    }

    @Override
    public void realmSet$subscription_type(String subscription_type) {
        subscriptionType=subscription_type;
    }

    @Override
    public String realmGet$subscription_detail() {
        return subscriptionDetail;
    }

    @Override
    public void realmSet$subscription_detail(String subscription_detail) {
        subscriptionDetail=subscription_detail;
    }

    @Override
    public String realmGet$subscription_end_date() {
        return subscriptionEndDate;
    }

    @Override
    public void realmSet$subscription_end_date(String subscription_end_date) {
        subscriptionEndDate=subscription_end_date;
    }

    @Override
    public String realmGet$subscription_date() {
        return subscriptionDate;
    }

    @Override
    public void realmSet$subscription_date(String subscription_date) {
        subscriptionDate=subscription_date;
    }

    @Override
    public String realmGet$speciality() {
        return speciality;
    }

    @Override
    public void realmSet$speciality(String speciality) {

        this.speciality=speciality;
    }

    @Override
    public String realmGet$user_id() {
        return userId;
    }

    /**
     * Stores the id in userId, the value that getUser_id sends as the index hash key.
     */
    @Override
    public void realmSet$user_id(String userid) {
        this.userId=userid;
    }
}
