/*
 * Represents a clinic with its contact details, subscription data and flags, stored locally
 * through Realm and as an item in the DynamoDB table clinics. Every public getter and setter
 * forwards to a realmGet$/realmSet$ accessor over a private field, so a Realm-managed proxy can
 * serve the same calls from the database. The mapper uses clinic_id as the table's hash key and
 * user_id as the hash key of user_id-index, so a query can find the clinics tied to one user.
 * isMember and sync are ignored by the mapper and exist only in the local copy.
 */
package app.model2;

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

@RealmClass
@DynamoDBTable(tableName = "clinics")
public class Clinics extends RealmObject implements ClinicsRealmProxyInterface
{
    /**
     * Realm primary key, written to DynamoDB under the attribute clinic_id as the table's hash
     * key.
     */
    @PrimaryKey
    private String clinicId;

    private String name;
    private String phone;
    private String address;

    @i0
    private String subscriptionType;
    @i0
    private String subscriptionDate;
    /**
     * The subscription start and end dates are Strings, not Date, so any date arithmetic on them
     * needs parsing by the caller.
     */
    @i0
    private String subscriptionEndDate;
    @i0
    private String subscriptionDetail;
    private String userId;
    
    private String type;

    /**
     * Primitive int, so a new Clinics reads 0 for is_delete and is_testdata until they are set.
     * The mapper writes that 0 rather than leaving the attribute out.
     */
    @Nullable
    private int isDelete;

    @Nullable
    private int isTestdata;
    /**
     * A plain attribute in this table, unlike ClinicalMedia and ClinicalNoteRealm, where
     * modified_date is an index range key.
     */
    @Nullable
    private Date modifiedDate;

    private Date createdDate;
    /**
     * Local membership flag, kept out of DynamoDB because getMember is marked ignored.
     */
    @Nullable
    private Boolean isMember;
    @Nullable
    private Boolean sync;

    @Nullable
    private String other;

    /**
     * Its getter carries no mapper annotation, so it follows the mapper's default mapping under
     * the property name speciality.
     */
    private String speciality;

    /**
     * Realm and the DynamoDB mapper both need this no-argument constructor to build instances
     * before filling them.
     */
    public Clinics() {

    }
   
  
    /**
     * Hash key of user_id-index, which has no range key, so a query on it returns every clinic
     * item stored with that user id.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "user_id-index")
    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        this.realmSet$user_id(user_id);
    }

    @DynamoDBAttribute(attributeName = "name")
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    @DynamoDBAttribute(attributeName = "phone")
    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        this.realmSet$phone(phone);
    }

    @DynamoDBAttribute(attributeName = "address")
    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        this.realmSet$address(address);
    }

    public String getSpeciality() {
        return realmGet$speciality();
    }

    public void setSpeciality(String speciality) {
        this.realmSet$speciality(speciality);
    }

    @DynamoDBAttribute(attributeName = "subscription_type")
    public String getSubscription_type() {
        return realmGet$subscription_type();
    }

    public void setSubscription_type(String subscriptionType) {
        this.realmSet$subscription_type(subscriptionType);
    }

    @DynamoDBAttribute(attributeName = "subscription_date")
    public String getSubscription_date() {
        return realmGet$subscription_date();
    }

    public void setSubscription_date(String subscriptionDate) {
        this.realmSet$subscription_date(subscriptionDate);
    }

    @DynamoDBAttribute(attributeName = "subscription_end_date")
    public String getSubscription_end_date() {
        return realmGet$subscription_end_date();
    }

    public void setSubscription_end_date(String subscriptionEndDate) {

        this.realmSet$subscription_end_date(subscriptionEndDate);
    }

    @DynamoDBAttribute(attributeName = "subscription_detail")
    public String getSubscription_detail() {
        return realmGet$subscription_detail();
    }

    public void setSubscription_detail(String subscriptionDetail) {
        this.realmSet$subscription_detail(subscriptionDetail);
    }

  

    @DynamoDBAttribute(attributeName = "other")
    public String getOther()
    {
        return realmGet$other();
    }

    public void setOther(String other)
    {
        this.realmSet$other(other);
    }

    /**
     * Returns the primitive from realmGet$is_delete, so a clinic that was never marked deleted
     * reports 0.
     */
    @DynamoDBAttribute(attributeName = "is_delete")
    public int getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(int is_delete) {
        this.realmSet$is_delete(is_delete);
    }

    @DynamoDBAttribute(attributeName = "modified_date")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date date) {
        this.realmSet$modified_date(date);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date date) {
        this.realmSet$created_date(date);
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public int getIs_testdata()
    {
        return realmGet$is_testdata();
    }

    public void setIs_testdata(int is_testdata)
    {
        this.realmSet$is_testdata(is_testdata);
    }

    /**
     * The bean name is member while the accessor is IsMember; the mapper ignores this pair, so
     * membership never reaches the clinics table.
     */
    @DynamoDBIgnore
    public Boolean getMember() {
        return realmGet$IsMember();
    }

    public void setMember(Boolean member) {
        this.realmSet$IsMember(member);
    }


    /**
     * Declared after most other properties but still the table's hash key, because the mapper
     * finds it by its annotation, not by its position.
     */
    @DynamoDBHashKey(attributeName = "clinic_id")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String id) {
        this.realmSet$clinic_id(id);
    }

    /**
     * Ignored by the mapper, so the sync flag is stored only in Realm.
     */
    @DynamoDBIgnore
    public Boolean getSync()
    {
        return realmGet$IsSync();
    }

    public void setSync(Boolean sync)
    {
        this.realmSet$IsSync(sync);
    }




    @DynamoDBAttribute(attributeName = "type")
    public String getType()
    {
        return realmGet$type();
    }

    public void setType(String type)
    {
        this.realmSet$type(type);
    }

    /**
     * On an unmanaged object this returns the plain field, which is null until setMember is
     * called. Callers unboxing it to boolean must handle that.
     */
    @Override
    public Boolean realmGet$IsMember() {
        return isMember;
    }

    @Override
    public Boolean realmGet$IsSync() {
        return sync;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$clinic_id() {
        return clinicId;
    }

    @Override
    public Date realmGet$created_date() {
        return createdDate;
    }

    @Override
    public int realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public int realmGet$is_testdata()
    {
        return isTestdata;
    }
    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$other()
    {
        return other;
    }
    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$speciality() {
        return speciality;
    }

    @Override
    public String realmGet$subscription_date() {
        return subscriptionDate;
    }

    @Override
    public String realmGet$subscription_detail() {
        return subscriptionDetail;
    }

    @Override
    public String realmGet$subscription_end_date() {
        return subscriptionEndDate;
    }

    @Override
    public String realmGet$subscription_type() {
        return subscriptionType;
    }

    @Override
    public String realmGet$type()
    {
        return type;
    }

    @Override
    public String realmGet$user_id() {
        return userId;
    }

    @Override
    public void realmSet$IsMember(Boolean member) {
        this.isMember=member;
    }

    @Override
    public void realmSet$IsSync(Boolean sync) {
        this.sync=sync;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$clinic_id(String id) {
        clinicId = id;
    }

    @Override
    public void realmSet$created_date(Date date) {
        this.createdDate=date;
    }

    /**
     * Takes a primitive, so is_delete can never be cleared to null; 0 is its only unset state.
     */
    @Override
    public void realmSet$is_delete(int is_delete) {
        isDelete = is_delete;
    }

    @Override
    public void realmSet$is_testdata(int is_testdata)
    {
        isTestdata = is_testdata;
    }

    @Override
    public void realmSet$modified_date(Date date) {
        this.modifiedDate=date;
    }

    @Override
    public void realmSet$name(String name) {
        this.name=name;
    }

    @Override
    public void realmSet$other(String other)
    {
        this.other = other;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone=phone;
    }

    @Override
    public void realmSet$speciality(String speciality) {
        this.speciality=speciality;
    }

    @Override
    public void realmSet$subscription_date(String date) {
        this.subscriptionDate=date;
    }

    @Override
    public void realmSet$subscription_detail(String detail) {
        this.subscriptionDetail=detail;
    }

    @Override
    public void realmSet$subscription_end_date(String date) {
        this.subscriptionEndDate=date;
    }

    @Override
    public void realmSet$subscription_type(String type) {
        this.subscriptionType=type;
    }

    @Override
    public void realmSet$type(String type)
    {
        this.type = type;
    }

    @Override
    public void realmSet$user_id(String id) {
        this.userId=id;
    }

}
