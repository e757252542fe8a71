/*
 * Describes one clinic invitation kept in the local Realm database and mapped to the DynamoDB
 * table "invitations". Public getters and setters forward to realmGet$/realmSet$ accessors that
 * alone touch the private fields, so a Realm-managed proxy can route them to storage.
 * invitations_id is both the Realm primary key and the table hash key, and two global secondary
 * indexes are declared on the getters: clinic_id-email-index (clinic_id, then email) and
 * email-status-index (email, then status), which makes email a key in both.
 */
package app.core.data.realm.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.ClinicInvitationRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Unlike the appointment model, every date here is a String and the delete and test flags are
 * primitive ints.
 */
@RealmClass
@DynamoDBTable(tableName = "invitations")
public class ClinicInvitationRealm extends RealmObject implements ClinicInvitationRealmRealmProxyInterface {
    /**
     * Primary key locally and hash key remotely (see getInvitations_id), so one id names the
     * invitation in both stores.
     */
    @PrimaryKey
    private String invitations_id;

    private String clinic_address;

    /**
     * Hash key of clinic_id-email-index, the index used to look up one clinic's invitations.
     */
    private String clinic_id;

    private String clinic_name;

    private String clinic_phone;

    /**
     * Both dates are plain Strings, so their format is whatever the caller writes; nothing here
     * parses or checks them.
     */
    private String created_date;

    /**
     * Range key of clinic_id-email-index and hash key of email-status-index, so changing it moves
     * the invitation in both indexes at once.
     */
    private String email;

    /**
     * Primitive int: an invitation built without setting it holds 0, and it can never be null the
     * way a boxed field can.
     */
    private int is_delete;

    private int is_testdata;

    private String member_phone;

    private String modified_date;

    /**
     * Range key of email-status-index, letting the invitations for one address be narrowed by
     * status.
     */
    private String status;

    private String user_id;

    /**
     * No-argument constructor that Realm and the DynamoDB mapper use to create instances before
     * filling them.
     */
    public ClinicInvitationRealm() {
    }

    @DynamoDBAttribute(attributeName = "clinic_address")
    public String getClinic_address() {
        return realmGet$clinic_address();
    }

    public void setClinic_address(String clinicAddress) {
        realmSet$clinic_address(clinicAddress);
    }

    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-email-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinicID) {
        realmSet$clinic_id(clinicID);
    }

    @DynamoDBAttribute(attributeName = "clinic_name")
    public String getClinic_name() {
        return realmGet$clinic_name();
    }

    public void setClinic_name(String clinicName) {
        realmSet$clinic_name(clinicName);
    }

    @DynamoDBAttribute(attributeName = "clinic_phone")
    public String getClinic_phone() {
        return realmGet$clinic_phone();
    }

    public void setClinic_phone(String clinicPhone) {
        realmSet$clinic_phone(clinicPhone);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(String createdDate) {
        realmSet$created_date(createdDate);
    }

    /**
     * Two index annotations on one getter: hash key for email-status-index and range key for
     * clinic_id-email-index, both reading the same email attribute.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "email-status-index")
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-email-index")
    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    /**
     * Returns the primitive flag, which is 0 whenever it was never set.
     */
    @DynamoDBAttribute(attributeName = "is_delete")
    public int getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(int isdelete) {
        realmSet$is_delete(isdelete);
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public int getIs_testdata() {
        return realmGet$is_testdata();
    }

    public void setIs_testdata(int isTestdata) {
        realmSet$is_testdata(isTestdata);
    }

    @DynamoDBAttribute(attributeName = "member_phone")
    public String getMember_phone() {
        return realmGet$member_phone();
    }

    public void setMember_phone(String memberPhone) {
        realmSet$member_phone(memberPhone);
    }

    @DynamoDBAttribute(attributeName = "modified_date")
    public String getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(String modifiedDate) {
        realmSet$modified_date(modifiedDate);
    }

    /**
     * Only affects the email-status-index range; nothing here limits which status strings are
     * accepted.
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

    public void setUser_id(String userId) {
        realmSet$user_id(userId);
    }

    /**
     * Table hash key; it must be set before the mapper can save or load the item.
     */
    @DynamoDBHashKey(attributeName = "invitations_id")
    public String getInvitations_id() {
        return realmGet$invitations_id();
    }

    public void setInvitations_id(String invitationsId) {
        realmSet$invitations_id(invitationsId);
    }

    /**
     * Plain field accessors for the proxy interface; a Realm-generated proxy overrides them to
     * read and write the database.
     */
    @Override
    public String realmGet$clinic_address() {
        return clinic_address;
    }

    @Override
    public String realmGet$clinic_id() {
        return clinic_id;
    }

    @Override
    public String realmGet$clinic_name() {
        return clinic_name;
    }

    @Override
    public String realmGet$clinic_phone() {
        return clinic_phone;
    }

    @Override
    public String realmGet$created_date() {
        return created_date;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$invitations_id() {
        return invitations_id;
    }

    @Override
    public int realmGet$is_delete() {
        return is_delete;
    }

    @Override
    public int realmGet$is_testdata() {
        return is_testdata;
    }

    @Override
    public String realmGet$member_phone() {
        return member_phone;
    }

    @Override
    public String realmGet$modified_date() {
        return modified_date;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$user_id() {
        return user_id;
    }

    /**
     * Setters assign without checks, so a null email or clinic_id is stored exactly as given.
     */
    @Override
    public void realmSet$clinic_address(String clinic_address) {
        this.clinic_address = clinic_address;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    @Override
    public void realmSet$clinic_name(String clinic_name) {
        this.clinic_name = clinic_name;
    }

    @Override
    public void realmSet$clinic_phone(String clinic_phone) {
        this.clinic_phone = clinic_phone;
    }

    @Override
    public void realmSet$created_date(String created_date) {
        this.created_date = created_date;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$invitations_id(String invitations_id) {
        this.invitations_id = invitations_id;
    }

    @Override
    public void realmSet$is_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    @Override
    public void realmSet$is_testdata(int is_testdata) {
        this.is_testdata = is_testdata;
    }

    @Override
    public void realmSet$member_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    @Override
    public void realmSet$modified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$user_id(String user_id) {
        this.user_id = user_id;
    }

}
