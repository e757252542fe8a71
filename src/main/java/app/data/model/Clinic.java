/*
 * Represents one clinic as a Realm object that the DynamoDB mapper also maps to the "clinics"
 * table, so the same instance can be stored locally and sent to or loaded from the remote table.
 * Every public getter and setter delegates to a realmGet$/realmSet$ accessor from the proxy
 * interface, and those accessors read and write the private fields; a Realm proxy subclass can
 * override them to reach managed storage instead. The mapper takes attribute names and keys from
 * the annotations on the public getters, not from the fields. The sync and member flags are marked
 * ignored, so they live only in the local store.
 */
package app.data.model;

import io.realm.annotations.RealmClass;
import io.realm.annotations.PrimaryKey;
import androidx.annotation.Nullable;
import c.b.i0;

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
 * The table name binds this class to DynamoDB, while RealmClass and the RealmObject base make it a
 * Realm model whose accessor pairs are declared by the implemented proxy interface.
 */
@DynamoDBTable(tableName = "clinics")
@RealmClass
public class Clinic extends RealmObject implements ClinicsRealmProxyInterface {

    /**
     * Realm primary key; getClinic_id exposes the same value as the DynamoDB hash key, so one id
     * identifies a clinic in both stores.
     */
    @PrimaryKey
    private String clinicId;
    /**
     * Owner user id; unlike the other strings, it is mapped as an index key rather than a plain
     * attribute.
     */
    private String userId;
    private String address;
    private String name;
    private String phone;
    private String type;
    private String speciality;

    /**
     * The subscription values are plain strings rather than Date, so they are stored exactly as
     * set and no date conversion or comparison happens in this class.
     */
    @i0
    private String subscriptionDate;
    @i0
    private String subscriptionEndDate;
    @i0
    private String subscriptionDetail;
    @i0
    private String subscriptionType;
    @Nullable
    private String other;
    /**
     * Date fields go through the DynamoDB mapper's Date conversion, which writes them as strings
     * in the remote item.
     */
    @Nullable
    private Date   modifiedDate;
    private Date   createdDate;
    /**
     * Primitive int, so an unset flag reads and saves as 0, never null; for example a freshly
     * constructed Clinic returns 0 from getIs_delete.
     */
    @Nullable
    private int     isDelete;
    @Nullable
    private int     isTestdata;
    /**
     * Boxed Boolean, so unlike the int flags it starts as null; unboxing that null into a boolean
     * throws NullPointerException.
     */
    @Nullable
    private Boolean isSync;
    @Nullable
    private Boolean isMember;

    /**
     * Realm builds managed instances through proxy subclasses that run this constructor; for a
     * plain object made with new the instanceof test is false and no context is injected.
     */
    public Clinic() {
        // Realm proxies need their object context injected on construction
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The mapper reads keys and attribute names from these getter annotations; this one makes
     * clinic_id the table's hash key, and loading an item calls setClinic_id with it.
     */
    @DynamoDBHashKey(attributeName = "clinic_id")
    public String getClinic_id() { return realmGet$clinic_id(); }
    public void setClinic_id(String eName) { realmSet$clinic_id(eName); }

    @DynamoDBAttribute(attributeName = "modified_date")
    public Date getModified_date() { return realmGet$modified_date(); }
    public void setModified_date(Date eDate) { realmSet$modified_date(eDate); }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() { return realmGet$created_date(); }
    public void setCreated_date(Date eDate) { realmSet$created_date(eDate); }

    @DynamoDBAttribute(attributeName = "address")
    public String getAddress() { return realmGet$address(); }
    public void setAddress(String uName) { realmSet$address(uName); }

    @DynamoDBAttribute(attributeName = "phone")
    public String getPhone() { return realmGet$phone(); }
    public void setPhone(String uName) { realmSet$phone(uName); }

    @DynamoDBAttribute(attributeName = "type")
    public String getType() { return realmGet$type(); }
    public void setType(String uName) { realmSet$type(uName); }

    @DynamoDBAttribute(attributeName = "other")
    public String getOther() { return realmGet$other(); }
    public void setOther(String uEmail) { realmSet$other(uEmail); }

    @DynamoDBAttribute(attributeName = "subscription_date")
    public String getSubscription_date() { return realmGet$subscription_date(); }
    public void setSubscription_date(String eName) { realmSet$subscription_date(eName); }

    @DynamoDBAttribute(attributeName = "subscription_end_date")
    public String getSubscription_end_date() { return realmGet$subscription_end_date(); }
    public void setSubscription_end_date(String eName) { realmSet$subscription_end_date(eName); }

    @DynamoDBAttribute(attributeName = "subscription_detail")
    public String getSubscription_detail() { return realmGet$subscription_detail(); }
    public void setSubscription_detail(String eName) { realmSet$subscription_detail(eName); }

    @DynamoDBAttribute(attributeName = "subscription_type")
    public String getSubscription_type() { return realmGet$subscription_type(); }
    public void setSubscription_type(String eName) { realmSet$subscription_type(eName); }

    @DynamoDBAttribute(attributeName = "name")
    public String getName() { return realmGet$name(); }
    public void setName(String eBio) { realmSet$name(eBio); }

    @DynamoDBAttribute(attributeName = "is_delete")
    public int getIs_delete() { return realmGet$is_delete(); }
    public void setIs_delete(int msActive) { realmSet$is_delete(msActive); }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public int getIs_testdata() { return realmGet$is_testdata(); }
    public void setIs_testdata(int msActive) { realmSet$is_testdata(msActive); }

    /**
     * Ignored by the mapper, so local sync state is never written to or read from the clinics
     * table, while Realm still persists it through the isSync field.
     */
    @DynamoDBIgnore()
    public Boolean getSync() { return realmGet$IsSync(); }
    public void setSync(Boolean status) { realmSet$IsSync(status); }

    @DynamoDBIgnore()
    public Boolean getMember() { return realmGet$IsMember(); }
    public void setMember(Boolean status) { realmSet$IsMember(status); }

    /**
     * No mapper annotation, so the mapper still maps this getter and setter pair, naming the
     * attribute after the property, speciality.
     */
    public String getSpeciality() {
        return realmGet$speciality();
    }

    public void setSpeciality(String speciality) {
        realmSet$speciality(speciality);
    }

    /**
     * Index hash key rather than a plain attribute: a query on user_id-index with one user id
     * returns that user's clinic items.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "user_id-index")
    public String getUser_id() { return realmGet$user_id(); }
    public void setUser_id(String uName) { realmSet$user_id(uName); }

    /**
     * From here on, each proxy-interface accessor reads or writes its field directly; on a plain
     * instance these fields are the only storage, and a managed Realm proxy overrides the
     * accessors to use the database.
     */
    @Override
    public Boolean realmGet$IsMember() { return isMember; }
    @Override
    public void realmSet$IsMember(Boolean value) { this.isMember=value; }

    @Override
    public Boolean realmGet$IsSync() { return isSync; }
    @Override
    public void realmSet$IsSync(Boolean value) { this.isSync=value; }

    @Override
    public String realmGet$address() { return address; }
    @Override
    public void realmSet$address(String value) { this.address=value; }

    @Override
    public String realmGet$clinic_id() { return clinicId; }
    @Override
    public void realmSet$clinic_id(String value) { this.clinicId=value; }

    @Override
    public Date realmGet$created_date() { return createdDate; }
    @Override
    public void realmSet$created_date(Date value) { this.createdDate=value; }

    @Override
    public int realmGet$is_delete() { return isDelete; }
    @Override
    public void realmSet$is_delete(int value) { this.isDelete=value; }

    @Override
    public int realmGet$is_testdata() { return isTestdata; }
    @Override
    public void realmSet$is_testdata(int value) { this.isTestdata=value; }

    @Override
    public Date realmGet$modified_date() { return modifiedDate; }
    @Override
    public void realmSet$modified_date(Date value) { this.modifiedDate=value; }

    @Override
    public String realmGet$name() { return name; }
    @Override
    public void realmSet$name(String value) { this.name=value; }

    @Override
    public String realmGet$other() { return other; }
    @Override
    public void realmSet$other(String value) { this.other=value; }

    @Override
    public String realmGet$phone() { return phone; }
    @Override
    public void realmSet$phone(String value) { this.phone=value; }

    @Override
    public String realmGet$speciality() { return speciality; }
    @Override
    public void realmSet$speciality(String value) { this.speciality=value; }

    @Override
    public String realmGet$subscription_date() { return subscriptionDate; }
    @Override
    public void realmSet$subscription_date(String value) { this.subscriptionDate=value; }

    @Override
    public String realmGet$subscription_detail() { return subscriptionDetail; }
    @Override
    public void realmSet$subscription_detail(String value) { this.subscriptionDetail=value; }

    @Override
    public String realmGet$subscription_end_date() { return subscriptionEndDate; }
    @Override
    public void realmSet$subscription_end_date(String value) { this.subscriptionEndDate=value; }

    @Override
    public String realmGet$subscription_type() { return subscriptionType; }
    @Override
    public void realmSet$subscription_type(String value) { this.subscriptionType=value; }

    @Override
    public String realmGet$type() { return type; }
    @Override
    public void realmSet$type(String value) { this.type=value; }

    /**
     * Backs both getUser_id and the index key, so changing this field changes which user's index
     * entries the clinic appears under after the next save.
     */
    @Override
    public String realmGet$user_id() { return userId; }
    @Override
    public void realmSet$user_id(String value) { this.userId=value; }
}
