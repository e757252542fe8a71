/*
 * Describes one clinic record that is kept both in the local Realm database and in the DynamoDB
 * table "clinics". Each public getter and setter forwards to a matching realmGet$ or realmSet$
 * method that reads or writes a private field, and that field holds the data while the instance is
 * unmanaged. The DynamoDB annotations sit on the public getters, so the mapper sees snake_case
 * attribute names. getMember and getSync are ignored by the mapper, so those two flags stay local.
 * On a managed instance, the constructor must inject the Realm context before any accessor runs.
 */
package app.realm.model;

import io.realm.annotations.RealmClass;
import io.realm.annotations.PrimaryKey;
import androidx.annotation.Nullable;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;

import io.realm.ClinicsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Registered with Realm as a model class and mapped to the DynamoDB table "clinics"; clinic_id is
 * the table's hash key and user_id is the hash key of a secondary index.
 */
@RealmClass
@DynamoDBTable(tableName = "clinics")
public class Clinic extends RealmObject implements ClinicsRealmProxyInterface
{

    /**
     * Realm primary key, so no two stored clinics share this value; getClinic_id exposes the same
     * value as the DynamoDB hash key clinic_id.
     */
    @PrimaryKey private String clinicId;
    private String userId;
    private String type;
    private String address;
    private String phone;
    private String speciality;
    @Nullable
    private String other;
    private String name;
    @Nullable
    private Date modifiedDate;
    /**
     * A primitive int, so an instance that never had it set reads 0 here and in getIs_testdata,
     * and 0 can't be told apart from an unset value; isDelete below behaves the same way.
     */
    @Nullable
    private int isTestdata;
    @Nullable
    private int isDelete;
    private Date createdDate;
    @Nullable
    private String subscriptionType;
    @Nullable
    private String subscriptionDetail;
    @Nullable
    private String subscriptionDate;
    @Nullable
    private String subscriptionEndDate;


    /**
     * Local-only flag: its getter carries DynamoDBIgnore, so the mapper neither writes nor reads
     * it.
     */
    @Nullable
    private Boolean member;

    @DynamoDBIgnore
    public Boolean getMember() {
        // Goes through realmGet$IsMember rather than reading the field, so the value comes from
        // whatever implementation of that accessor the instance has.
        return realmGet$IsMember();
    }

    public void setMember(Boolean member) {
        realmSet$IsMember(member);
    }


    /**
     * Local-only like member, since getSync is ignored by the DynamoDB mapper.
     */
    @Nullable
    private Boolean sync;

    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    public void setSync(Boolean sync) {
        realmSet$IsSync(sync);
    }


    /**
     * A plain new Clinic() is not a proxy, so the branch is skipped and the object stays
     * unmanaged, keeping its data in the fields until it is copied into a Realm.
     */
    public Clinic()
    {
        // managed proxies need their Realm context before use
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The hash key: DynamoDB load and save find an item by this clinic_id value, so it must be set
     * before an instance is saved.
     */
    @DynamoDBHashKey(attributeName = "clinic_id")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }

    /**
     * Hash key of the secondary index user_id-index, which lets the table be queried for clinics
     * by user_id; with no attributeName given, the attribute is named after the property.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "user_id-index")
    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    @DynamoDBAttribute(attributeName = "type")
    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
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

    /**
     * There is no annotation here, but the getter is not ignored, so the mapper still includes
     * speciality under its property name.
     */
    public String getSpeciality() {
        return realmGet$speciality();
    }

    public void setSpeciality(String speciality) {
        realmSet$speciality(speciality);
    }

    @DynamoDBAttribute(attributeName = "other")
    public String getOther() {
        return realmGet$other();
    }

    public void setOther(String other) {
        realmSet$other(other);
    }

    @DynamoDBAttribute(attributeName = "name")
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Stored as a Date and converted by the mapper, unlike the subscription dates below, which
     * stay plain strings.
     */
    @DynamoDBAttribute(attributeName = "modified_date")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public int getIs_testdata() {
        return realmGet$is_testdata();
    }

    public void setIs_testdata(int is_testdata) {
        realmSet$is_testdata(is_testdata);
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public int getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(int is_delete) {
        realmSet$is_delete(is_delete);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date created_date) {
        realmSet$created_date(created_date);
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

    /**
     * Kept as free text: nothing in this class parses or checks its format, so every writer has to
     * use the same format.
     */
    @DynamoDBAttribute(attributeName = "subscription_date")
    public String getSubscription_date() {
        return realmGet$subscription_date();
    }

    public void setSubscription_date(String subscription_date) {
        realmSet$subscription_date(subscription_date);
    }

    @DynamoDBAttribute(attributeName = "subscription_end_date")
    public String getSubscription_end_date() {
        return realmGet$subscription_end_date();
    }

    public void setSubscription_end_date(String subscription_end_date) {
        realmSet$subscription_end_date(subscription_end_date);
    }

    /**
     * Reads and writes the field directly; this field is the storage an unmanaged instance uses.
     */
    @Override
    public Boolean realmGet$IsMember()
    {
        return member;
    }

    @Override
    public void realmSet$IsMember(Boolean member)
    {
        this.member = member;
    }

    @Override
    public Boolean realmGet$IsSync()
    {
        return sync;
    }

    @Override
    public void realmSet$IsSync(Boolean sync)
    {
        this.sync = sync;
    }

    /**
     * Pairs the clinic_id accessor with the clinicId field; each realmGet$/realmSet$ pair below
     * follows this pattern, mapping one snake_case accessor name onto one camelCase field.
     */
    @Override
    public String realmGet$clinic_id()
    {
        return clinicId;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id)
    {
        clinicId = clinic_id;
    }

    @Override
    public String realmGet$user_id()
    {
        return userId;
    }

    @Override
    public void realmSet$user_id(String user_id)
    {
        userId = user_id;
    }

    @Override
    public String realmGet$type()
    {
        return type;
    }

    @Override
    public void realmSet$type(String type)
    {
        this.type = type;
    }

    @Override
    public String realmGet$address()
    {
        return address;
    }

    @Override
    public void realmSet$address(String address)
    {
        this.address = address;
    }

    @Override
    public String realmGet$phone()
    {
        return phone;
    }

    @Override
    public void realmSet$phone(String phone)
    {
        this.phone = phone;
    }

    @Override
    public String realmGet$speciality()
    {
        return speciality;
    }

    @Override
    public void realmSet$speciality(String speciality)
    {
        this.speciality = speciality;
    }

    @Override
    public String realmGet$other()
    {
        return other;
    }

    @Override
    public void realmSet$other(String other)
    {
        this.other = other;
    }

    @Override
    public String realmGet$name()
    {
        return name;
    }

    @Override
    public void realmSet$name(String name)
    {
        this.name = name;
    }

    @Override
    public Date realmGet$modified_date()
    {
        return modifiedDate;
    }

    @Override
    public void realmSet$modified_date(Date modified_date)
    {
        modifiedDate = modified_date;
    }

    @Override
    public int realmGet$is_testdata()
    {
        return isTestdata;
    }

    @Override
    public void realmSet$is_testdata(int is_testdata)
    {
        isTestdata = is_testdata;
    }

    @Override
    public int realmGet$is_delete()
    {
        return isDelete;
    }

    @Override
    public void realmSet$is_delete(int is_delete)
    {
        isDelete = is_delete;
    }

    @Override
    public Date realmGet$created_date()
    {
        return createdDate;
    }

    @Override
    public void realmSet$created_date(Date created_date)
    {
        createdDate = created_date;
    }

    @Override
    public String realmGet$subscription_type()
    {
        return subscriptionType;
    }

    @Override
    public void realmSet$subscription_type(String subscription_type)
    {
        subscriptionType = subscription_type;
    }

    @Override
    public String realmGet$subscription_detail()
    {
        return subscriptionDetail;
    }

    @Override
    public void realmSet$subscription_detail(String subscription_detail)
    {
        subscriptionDetail = subscription_detail;
    }

    @Override
    public String realmGet$subscription_date()
    {
        return subscriptionDate;
    }

    @Override
    public void realmSet$subscription_date(String subscription_date)
    {
        subscriptionDate = subscription_date;
    }

    @Override
    public String realmGet$subscription_end_date()
    {
        return subscriptionEndDate;
    }

    /**
     * None of these field accessors check or convert values, so null strings and dates pass
     * straight through.
     */
    @Override
    public void realmSet$subscription_end_date(String subscription_end_date)
    {
        subscriptionEndDate = subscription_end_date;
    }
}
