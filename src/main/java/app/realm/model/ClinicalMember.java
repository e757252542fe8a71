/*
 * Links one user to one clinic as a membership record, stored in Realm and in the DynamoDB table
 * "clinical_members". Getters and setters forward to realmGet$/realmSet$ methods over three
 * private fields. The secondary index user_id-clinic_id-index takes user_id as its hash key and
 * clinic_id as its range key. That lets code find all clinics of a user, or one exact user and
 * clinic pair, without knowing the member id.
 */
package app.realm.model;

import io.realm.annotations.PrimaryKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;

import io.realm.ClinicalMembersRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@DynamoDBTable(tableName = "clinical_members")
public class ClinicalMember extends RealmObject implements ClinicalMembersRealmProxyInterface
{
    /**
     * Realm primary key; the same value is stored under the DynamoDB hash key attribute
     * clinical_memeber_id.
     */
    @PrimaryKey private String clinicalMemberId;
    private String userId;
    private String clinicId;

    @DynamoDBHashKey(attributeName = "clinical_memeber_id")
    public String getClinical_memeber_id()
    {
        return realmGet$clinical_memeber_id();
    }

    public void setClinical_memeber_id(String clinical_memeber_id)
    {
        realmSet$clinical_memeber_id(clinical_memeber_id);
    }

    @DynamoDBIndexHashKey(globalSecondaryIndexName = "user_id-clinic_id-index")
    public String getUser_id()
    {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id)
    {
        realmSet$user_id(user_id);
    }

    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "user_id-clinic_id-index")
    public String getClinic_id()
    {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id)
    {
        realmSet$clinic_id(clinic_id);
    }

    /**
     * A directly constructed member is unmanaged and skips the branch; only Realm's proxies inject
     * their context here.
     */
    public ClinicalMember()
    {
        // managed proxies need their Realm context before use
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each accessor below maps one snake_case name onto one camelCase field without any checks.
     */
    @Override
    public String realmGet$clinical_memeber_id()
    {
        return clinicalMemberId;
    }

    @Override
    public void realmSet$clinical_memeber_id(String clinical_memeber_id)
    {
        clinicalMemberId = clinical_memeber_id;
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
    public String realmGet$clinic_id()
    {
        return clinicId;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id)
    {
        clinicId = clinic_id;
    }
}
