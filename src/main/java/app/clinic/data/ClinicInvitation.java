/*
 * Holds a clinic invitation both as a Realm object and as an item of the DynamoDB "invitations"
 * table. Public getters and setters forward to realmGet$/realmSet$ methods, which alone touch the
 * private fields, so a Realm proxy can take over storage. Two global secondary indexes are
 * declared on the getters: clinic_id-email-index, keyed by clinic id then email, and
 * email-status-index, keyed by email then status, so the same record can be found from either the
 * clinic or the invited address. Dates are kept as Strings and the delete and test flags as ints.
 */
package app.clinic.data;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.ClinicInvitationRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@DynamoDBTable(tableName = "invitations")
@RealmClass
public class ClinicInvitation extends RealmObject implements ClinicInvitationRealmRealmProxyInterface {

    /**
     * Realm primary key, and also the DynamoDB hash key through getInvitations_id, so one value
     * names the invitation in both stores.
     */
    @PrimaryKey
    private String invitationsId;
    private String clinicId;
    private String clinicName;
    private String clinicAddress;
    private String clinicPhone;
    private String memberPhone;
    private String email;
    private String status;
    private String userId;
    /**
     * Created and modified dates are plain Strings in both stores, so any ordering by them depends
     * on the string format callers write.
     */
    private String createdDate;
    private String modifiedDate;
    /**
     * Primitive ints, so these flags are never null: an unset value reads as 0 locally and is
     * written as 0 to DynamoDB.
     */
    private int isDelete;
    private int isTestdata;

    /**
     * Injects the Realm object context only when the instance is a generated proxy; plain
     * construction skips both checks.
     */
    public ClinicInvitation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @DynamoDBAttribute(attributeName = "clinic_address")
    public String getClinic_address() {
        return realmGet$clinic_address();
    }

    public void setClinic_address(String clinic_address) {
        realmSet$clinic_address(clinic_address);
    }

    /**
     * Hash key of clinic_id-email-index. With getEmail as range key, a query by clinic id lists
     * that clinic's invitations sorted by email, and an email condition narrows the query to one
     * address.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-email-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }

    @DynamoDBAttribute(attributeName = "clinic_name")
    public String getClinic_name() {
        return realmGet$clinic_name();
    }

    public void setClinic_name(String clinic_name) {
        realmSet$clinic_name(clinic_name);
    }

    @DynamoDBAttribute(attributeName = "clinic_phone")
    public String getClinic_phone() {
        return realmGet$clinic_phone();
    }

    public void setClinic_phone(String clinic_phone) {
        realmSet$clinic_phone(clinic_phone);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(String created_date) {
        realmSet$created_date(created_date);
    }

    /**
     * Email is the hash key of email-status-index and the range key of clinic_id-email-index, so
     * changing it moves the item in both indexes.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "email-status-index")
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-email-index")
    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    @DynamoDBHashKey(attributeName = "invitations_id")
    public String getInvitations_id() {
        return realmGet$invitations_id();
    }

    public void setInvitations_id(String invitations_id) {
        realmSet$invitations_id(invitations_id);
    }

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

    @DynamoDBAttribute(attributeName = "member_phone")
    public String getMember_phone() {
        return realmGet$member_phone();
    }

    public void setMember_phone(String member_phone) {
        realmSet$member_phone(member_phone);
    }

    @DynamoDBAttribute(attributeName = "modified_date")
    public String getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(String modified_date) {
        realmSet$modified_date(modified_date);
    }

    /**
     * Range key of email-status-index, so a query for one email can be narrowed to a single status
     * value or sorted by status.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "email-status-index")
    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    @DynamoDBAttribute(attributeName = "user_id")
    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    /**
     * Plain field accessors on an unmanaged instance; a Realm proxy overrides them to read and
     * write its stored row.
     */
    @Override
    public String realmGet$invitations_id() {
        return invitationsId;
    }

    @Override
    public void realmSet$invitations_id(String invitations_id) {
        this.invitationsId = invitations_id;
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
    public String realmGet$clinic_name() {
        return clinicName;
    }

    @Override
    public void realmSet$clinic_name(String clinic_name) {
        this.clinicName = clinic_name;
    }

    @Override
    public String realmGet$clinic_address() {
        return clinicAddress;
    }

    @Override
    public void realmSet$clinic_address(String clinic_address) {
        this.clinicAddress = clinic_address;
    }

    @Override
    public String realmGet$clinic_phone() {
        return clinicPhone;
    }

    @Override
    public void realmSet$clinic_phone(String clinic_phone) {
        this.clinicPhone = clinic_phone;
    }

    @Override
    public String realmGet$member_phone() {
        return memberPhone;
    }

    @Override
    public void realmSet$member_phone(String member_phone) {
        this.memberPhone = member_phone;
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
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public String realmGet$user_id() {
        return userId;
    }

    @Override
    public void realmSet$user_id(String user_id) {
        this.userId = user_id;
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
    public String realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public void realmSet$modified_date(String modified_date) {
        this.modifiedDate = modified_date;
    }

    /**
     * Returns a primitive int, so callers of getIs_delete need no null check.
     */
    @Override
    public int realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public void realmSet$is_delete(int is_delete) {
        this.isDelete = is_delete;
    }

    @Override
    public int realmGet$is_testdata() {
        return isTestdata;
    }

    @Override
    public void realmSet$is_testdata(int is_testdata) {
        this.isTestdata = is_testdata;
    }
}
