/*
 * Holds an invitation record tied to a clinic and an email address, stored locally as a Realm
 * object and remotely in the DynamoDB table invitations. The public accessors delegate to
 * realmGet$ and realmSet$ methods. These touch the plain fields on an unmanaged instance and the
 * stored row on a managed Realm proxy. The mapper annotations make invitations_id the hash key and
 * define two secondary indexes, one keyed by email then status, the other by clinic_id then email.
 */
package app.realm.model;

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

/**
 * The mapper reads and writes the invitations table for this class, while Realm stores it under
 * the class name ClinicInvitationRealm.
 */
@DynamoDBTable(tableName = "invitations")
@RealmClass
public class ClinicInvitationRealm extends RealmObject implements ClinicInvitationRealmRealmProxyInterface {

    /**
     * This is the Realm primary key and the DynamoDB hash key, so one id identifies an invitation
     * in both stores, and Realm does not allow duplicates.
     */
    @PrimaryKey
    private String invitations_id;
    /**
     * The dates here are Strings, unlike the Date columns of AppointmentsRealm, so sorting or
     * comparing them follows text order.
     */
    private String clinic_id , email , status , created_date , modified_date , clinic_address , clinic_name , clinic_phone , member_phone,user_id;
    /**
     * These are primitive ints, so they default to 0 on a new object and cannot hold null, either
     * in Realm or in these accessors.
     */
    private int is_delete , is_testdata;

    /**
     * Only a Realm proxy passes the instanceof check and receives its object context. A plain new
     * ClinicInvitationRealm() stays unmanaged.
     */
    public ClinicInvitationRealm() {
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * This is the table's hash key, so it must be set before the mapper can save the item.
     */
    @DynamoDBHashKey(attributeName = "invitations_id")
    public String getInvitations_id() {
        return realmGet$invitations_id();
    }

    public void setInvitations_id(String invitations_id) {
        realmSet$invitations_id(invitations_id);
    }

    /**
     * email has two roles: range key of clinic_id-email-index and hash key of email-status-index.
     * So it can narrow one clinic's invitations to an address, or select all invitations for that
     * address.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-email-index")
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "email-status-index")
    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    /**
     * This is the range key of email-status-index. Together with email, it lets a query pick one
     * address's invitations in a given status.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "email-status-index")
    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(String created_date) {
        realmSet$created_date(created_date);
    }

    @DynamoDBAttribute(attributeName = "modified_date")
    public String getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(String modified_date) {
        realmSet$modified_date(modified_date);
    }

    @DynamoDBAttribute(attributeName = "clinic_address")
    public String getClinic_address() {
        return realmGet$clinic_address();
    }

    public void setClinic_address(String clinic_address) {
        realmSet$clinic_address(clinic_address);
    }

    /**
     * This is the hash key of clinic_id-email-index, whose range key is email (see getEmail).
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

    /**
     * Written as a numeric attribute. A record whose flag was never set reads as 0 rather than
     * null.
     */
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

    @DynamoDBAttribute(attributeName = "user_id")
    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    /**
     * These are the plain field accessors for unmanaged instances. A managed Realm proxy overrides
     * each one to read or write the stored row instead.
     */
    @Override
    public String realmGet$invitations_id() {
        return invitations_id;
    }

    @Override
    public void realmSet$invitations_id(String invitations_id) {
        this.invitations_id = invitations_id;
    }

    @Override
    public String realmGet$clinic_id() {
        return clinic_id;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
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
    public String realmGet$created_date() {
        return created_date;
    }

    @Override
    public void realmSet$created_date(String created_date) {
        this.created_date = created_date;
    }

    @Override
    public String realmGet$modified_date() {
        return modified_date;
    }

    @Override
    public void realmSet$modified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    @Override
    public String realmGet$clinic_address() {
        return clinic_address;
    }

    @Override
    public void realmSet$clinic_address(String clinic_address) {
        this.clinic_address = clinic_address;
    }

    /**
     * Returns the primitive field, so an unset value reads as 0.
     */
    @Override
    public int realmGet$is_delete() {
        return is_delete;
    }

    @Override
    public void realmSet$is_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    @Override
    public int realmGet$is_testdata() {
        return is_testdata;
    }

    @Override
    public void realmSet$is_testdata(int is_testdata) {
        this.is_testdata = is_testdata;
    }

    @Override
    public String realmGet$clinic_name() {
        return clinic_name;
    }

    @Override
    public void realmSet$clinic_name(String clinic_name) {
        this.clinic_name = clinic_name;
    }

    @Override
    public String realmGet$clinic_phone() {
        return clinic_phone;
    }

    @Override
    public void realmSet$clinic_phone(String clinic_phone) {
        this.clinic_phone = clinic_phone;
    }

    @Override
    public String realmGet$member_phone() {
        return member_phone;
    }

    /**
     * The parameter is named phone but it writes member_phone; the column follows the field name,
     * not the parameter.
     */
    @Override
    public void realmSet$member_phone(String phone) {
        this.member_phone = phone;
    }

    @Override
    public String realmGet$user_id() {
        return user_id;
    }

    /**
     * The last setter also stores its value only in the field here; on a managed proxy the
     * override writes the row instead.
     */
    @Override
    public void realmSet$user_id(String user_id) {
        this.user_id = user_id;
    }
}
