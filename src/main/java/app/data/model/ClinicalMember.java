/*
 * Records that a user belongs to a clinic, as a Realm object mapped to the clinical_members table
 * with the three ids as its only fields, each reached through a public accessor that forwards to a
 * realmGet$/realmSet$ pair.
 */
package app.data.model;

import io.realm.annotations.PrimaryKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;

import io.realm.ClinicalMembersRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * clinicalMemberId is the table's hash key; the user_id-clinic_id index finds a user's clinics.
 */
@DynamoDBTable(tableName = "clinical_members")
public class ClinicalMember extends RealmObject implements ClinicalMembersRealmProxyInterface {

    private String userId;
    @PrimaryKey
    private String clinicalMemberId;
    private String clinicId;

    /**
     * Same proxy check as the other models; skipped for objects created with new.
     */
    public ClinicalMember() {
        // Realm proxies need their object context injected on construction
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setClinical_memeber_id(String uName) { realmSet$clinical_memeber_id(uName); }
    /**
     * With no attributeName the key attribute is named after the getter's property, spelled as in
     * the accessor names here, so renaming this getter changes the table's key attribute.
     */
    @DynamoDBHashKey
    public String getClinical_memeber_id() { return realmGet$clinical_memeber_id(); }

    @DynamoDBIndexHashKey(globalSecondaryIndexName = "user_id-clinic_id-index")
    public String getUser_id() { return realmGet$user_id(); }
    public void setUser_id(String uName) { realmSet$user_id(uName); }

    /**
     * Range key of the user index, so a query giving both a user id and a clinic id finds that one
     * membership item.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "user_id-clinic_id-index")
    public String getClinic_id() { return realmGet$clinic_id(); }
    public void setClinic_id(String eName) { realmSet$clinic_id(eName); }

    @Override
    public String realmGet$clinic_id() { return clinicId; }
    @Override
    public void realmSet$clinic_id(String value) { this.clinicId=value; }

    @Override
    public String realmGet$clinical_memeber_id() { return clinicalMemberId; }
    @Override
    public void realmSet$clinical_memeber_id(String value) { this.clinicalMemberId=value; }

    @Override
    public String realmGet$user_id() { return userId; }
    @Override
    public void realmSet$user_id(String value) { this.userId=value; }

}
