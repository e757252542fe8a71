/*
 * Defines the clinic record that is kept both in the local Realm database and in the DynamoDB
 * "clinics" table, so one object can move between the two stores. The public getters and setters
 * carry the DynamoDB mapping annotations and delegate to the realmGet$ and realmSet$ accessors,
 * which read and write the private fields. Going through those accessors lets a Realm-managed
 * proxy, which overrides them, serve stored values instead of the plain fields. The sync and
 * member flags are excluded from the mapper, so they exist only on the device.
 */
package app.clinic.data;

import androidx.annotation.Nullable;
import c.b.i0;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.annotations.PrimaryKey;

import io.realm.ClinicsRealmProxyInterface;

import java.util.Date;

@RealmClass
@DynamoDBTable(tableName = "clinics")
public class Clinic extends RealmObject implements ClinicsRealmProxyInterface
{
    /**
     * clinicId is the Realm primary key, so two local clinics cannot share it, and getClinic_id
     * exposes the same value as the DynamoDB hash key clinic_id, giving a clinic one identity in
     * both stores.
     */
    @PrimaryKey
    private String      clinicId;
    private String      address;
    /**
     * Created and modified dates are Date values, while the subscription fields below keep their
     * dates as plain strings, so callers parse and format those themselves.
     */
    private Date        createdDate;
    @Nullable
    private Date        modifiedDate;
    /**
     * isDelete and isTestdata are primitive ints, so a new clinic starts with 0 in both and they
     * can never hold null.
     */
    @Nullable
    private int         isDelete;
    @Nullable
    private int         isTestdata;
    /**
     * isMember is a boxed Boolean and stays null until set; a caller that uses getMember directly
     * in a condition throws NullPointerException on auto-unboxing in that case.
     */
    @Nullable
    private Boolean      isMember;
    private String      name;
    @Nullable
    private String      other;
    private String      phone;
    private String      speciality;
    @i0
    private String      subscriptionDate;
    @i0
    private String      subscriptionDetail;
    @i0
    private String      subscriptionEndDate;
    @i0
    private String      subscriptionType;
    private String      type;
    /**
     * userId is exposed by getUser_id as the hash key of the user_id-index, which is what lets
     * clinics be looked up by user.
     */
    private String      userId;
    @Nullable
    private Boolean      isSync;

    @DynamoDBAttribute(attributeName = "address")
    public String getAddress()                  {return realmGet$address();}
    /**
     * As the table's hash key, saving a clinic whose clinic_id already exists updates that item
     * instead of adding a new one.
     */
    @DynamoDBHashKey(attributeName = "clinic_id")
    public String getClinic_id()
    {
        return  realmGet$clinic_id();
    }
    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date()               {return realmGet$created_date();}
    /**
     * Because the field is a primitive, an unset flag is written to the table as 0 rather than
     * left out.
     */
    @DynamoDBAttribute(attributeName = "is_delete")
    public int getIs_delete()                   {return realmGet$is_delete();}
    @DynamoDBAttribute(attributeName = "is_testdata")
    public int getIs_testdata()                 {return realmGet$is_testdata();}
    @DynamoDBAttribute(attributeName = "modified_date")
    public Date getModified_date()              {return realmGet$modified_date();}
    @DynamoDBAttribute(attributeName = "other")
    public String getOther()                  {return realmGet$other();}
    @DynamoDBAttribute(attributeName = "phone")
    public String getPhone()                    {return realmGet$phone();}
    @DynamoDBAttribute(attributeName = "subscription_date")
    public String getSubscription_date()        {return realmGet$subscription_date();}
    @DynamoDBAttribute(attributeName = "subscription_detail")
    public String getSubscription_detail()      {return realmGet$subscription_detail();}
    @DynamoDBAttribute(attributeName = "subscription_end_date")
    public String getSubscription_end_date()    {return realmGet$subscription_end_date();}
    @DynamoDBAttribute(attributeName = "subscription_type")
    public String getSubscription_type()        {return realmGet$subscription_type();}
    @DynamoDBAttribute(attributeName = "name")
    public String getName()                       {return realmGet$name();}
    @DynamoDBAttribute(attributeName = "type")
    public String getType()                     {return realmGet$type();}
    /**
     * The index hash key has no attributeName, so the mapper names it after the getter's property;
     * queries against user_id-index return the clinics that carry a given user id.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "user_id-index")
    public String getUser_id()                  {return realmGet$user_id();}
    /**
     * There is no mapping annotation here, yet DynamoDBMapper by default still maps a getter that
     * has a matching setter, taking the attribute name from the property.
     */
    public String getSpeciality()  { return realmGet$speciality(); }
    /**
     * Excluded from the mapper, so isSync is stored only in Realm and never sent to or read from
     * the table.
     */
    @DynamoDBIgnore
    public Boolean getSync()
    {
        return realmGet$IsSync();
    }
    @DynamoDBIgnore
    public Boolean getMember()
    {
        return realmGet$IsMember();
    }

    public void setAddress(String val)                  {        realmSet$address(val);}
    public void setClinic_id(String val)                {        realmSet$clinic_id(val);}
    public void setCreated_date(Date val)               {        realmSet$created_date(val);}
    public void setIs_delete(int val)                   {        realmSet$is_delete(val);}
    public void setIs_testdata(int val)                 {        realmSet$is_testdata(val);}
    public void setModified_date(Date val)              {        realmSet$modified_date(val);}
    public void setOther(String val)                  {        realmSet$other(val);}
    public void setPhone(String val)                    {        realmSet$phone(val);}
    public void setSpeciality(String val){realmSet$speciality(val);}
    public void setSubscription_date(String val)        {        realmSet$subscription_date(val);}
    public void setSubscription_detail(String val)      {        realmSet$subscription_detail(val);}
    public void setSubscription_end_date(String val)    {        realmSet$subscription_end_date(val);}
    public void setSubscription_type(String val)        {        realmSet$subscription_type(val);}
    public void setName(String val)                       {        realmSet$name(val);}
    public void setType(String val)                     {        realmSet$type(val);}
    public void setUser_id(String val)                  {        realmSet$user_id(val);}
    public void setMember(Boolean val)
    {
        realmSet$IsMember(val);
    }
    public void setSync(Boolean val)
    {
        realmSet$IsSync(val);
    }

    /**
     * Both Realm and DynamoDBMapper create instances through a public no-argument constructor, so
     * loading from either store depends on it.
     */
    public Clinic()
    {
    }

    /**
     * Each realmGet$ and realmSet$ method implements ClinicsRealmProxyInterface; on an unmanaged
     * object it reads or writes the field, and the managed proxy replaces it with database access.
     */
    @Override
    public String realmGet$user_id() {
        return userId;
    }

    @Override
    public String realmGet$address() { return address; }

    @Override
    public String realmGet$clinic_id() {
        return clinicId;
    }

    @Override
    public String realmGet$phone() { return phone; }

    @Override
    public String realmGet$type() { return type; }

    @Override
    public Date realmGet$modified_date() { return modifiedDate; }

    @Override
    public Date realmGet$created_date() { return createdDate; }

    @Override
    public String realmGet$name() { return name; }

    @Override
    public String realmGet$other() { return other; }

    @Override
    public int realmGet$is_testdata() { return isTestdata; }

    @Override
    public int realmGet$is_delete() { return isDelete; }

    @Override
    public String realmGet$speciality() { return speciality; }

    @Override
    public String realmGet$subscription_date() { return subscriptionDate; }

    @Override
    public String realmGet$subscription_detail() { return subscriptionDetail; }

    @Override
    public String realmGet$subscription_end_date() { return subscriptionEndDate; }

    @Override
    public String realmGet$subscription_type() { return subscriptionType; }

    @Override
    public void realmSet$user_id(String val) {
        userId = val;
    }

    @Override
    public void realmSet$address(String val) { address = val; }

    @Override
    public void realmSet$clinic_id(String val) {
        clinicId = val;
    }

    @Override
    public void realmSet$phone(String val) { phone = val; }

    @Override
    public void realmSet$type(String val) { type = val; }

    @Override
    public void realmSet$modified_date(Date val) { modifiedDate = val; }

    @Override
    public void realmSet$created_date(Date val) { createdDate = val; }

    @Override
    public void realmSet$name(String val) { name = val; }

    @Override
    public void realmSet$other(String val) { other = val; }

    @Override
    public void realmSet$is_delete(int val) { isDelete = val; }

    @Override
    public void realmSet$is_testdata(int val) { isTestdata = val; }

    @Override
    public void realmSet$speciality(String val) { speciality = val; }

    @Override
    public void realmSet$subscription_date(String val) { subscriptionDate = val; }

    @Override
    public void realmSet$subscription_detail(String val) { subscriptionDetail = val; }

    @Override
    public void realmSet$subscription_end_date(String val) { subscriptionEndDate = val; }

    @Override
    public void realmSet$subscription_type(String val) { subscriptionType = val; }

    /**
     * The boxed flags return null when never set, unlike the int flags above, which return 0.
     */
    @Override
    public Boolean realmGet$IsMember()
    {
        return isMember;
    }

    @Override
    public Boolean realmGet$IsSync() {
        return isSync;
    }

    @Override
    public void realmSet$IsMember(Boolean val)
    {
        isMember = val;
    }

    @Override
    public void realmSet$IsSync(Boolean val)
    {
        isSync = val;
    }


}
