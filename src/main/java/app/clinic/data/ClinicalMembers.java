/*
 * Links one user to one clinic, stored in Realm and in the DynamoDB "clinical_members" table, with
 * clinicalMemberId as the key in both. user_id and clinic_id are the hash and range keys of
 * user_id-clinic_id-index, so a user's memberships can be queried, optionally narrowed to one
 * clinic. Accessors delegate to realmGet$ and realmSet$ like the other records.
 */
package app.clinic.data;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import io.realm.ClinicalMembersRealmProxyInterface;

@DynamoDBTable(tableName = "clinical_members")
public class ClinicalMembers extends RealmObject implements ClinicalMembersRealmProxyInterface
{
    private String      clinicId;
    @PrimaryKey
    private String      clinicalMemberId;
    private String      userId;

    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "user_id-clinic_id-index")
    public String getClinic_id()
    {
        return  realmGet$clinic_id();
    }
    /**
     * With no attributeName given, the mapper names the hash key attribute after the getter's
     * property.
     */
    @DynamoDBHashKey
    public String getClinical_memeber_id()
    {
        return  realmGet$clinical_memeber_id();
    }
    /**
     * Querying the index with only a user id returns every membership of that user; adding a
     * clinic id condition on the range key narrows it to one clinic.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "user_id-clinic_id-index")
    public String getUser_id()
    {
        return  realmGet$user_id();
    }

    public void setClinic_id(String val)                    { realmSet$clinic_id(val); }
    public void setClinical_memeber_id(String val)          { realmSet$clinical_memeber_id(val);}
    public void setUser_id(String val)                      { realmSet$user_id(val);}

    /**
     * Realm and DynamoDBMapper both need this public no-argument constructor to create instances.
     */
    public ClinicalMembers()
    {
    }
    @Override
    public String realmGet$clinic_id() {
        return clinicId;
    }

    @Override
    public String realmGet$clinical_memeber_id() {
        return clinicalMemberId;
    }

    @Override
    public String realmGet$user_id() {
        return userId;
    }

    @Override
    public void realmSet$clinic_id(String val) {
        clinicId = val;
    }

    @Override
    public void realmSet$clinical_memeber_id(String val) {
        clinicalMemberId = val;
    }

    @Override
    public void realmSet$user_id(String val) {
        userId = val;
    }


}
