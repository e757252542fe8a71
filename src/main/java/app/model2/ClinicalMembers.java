/*
 * Links a user to a clinic and keeps the link as a Realm object and as an item in the DynamoDB
 * table clinical_members. Public getters and setters forward to realmGet$/realmSet$ accessors over
 * the three id fields, so a managed Realm proxy can take over every read and write.
 */
package app.model2;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.ClinicalMembersRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The member id is the table's hash key; the user_id-clinic_id index finds a user's clinics.
 */
@DynamoDBTable(tableName = "clinical_members")
public class ClinicalMembers extends RealmObject implements ClinicalMembersRealmProxyInterface
{
    /**
     * Realm primary key. Its accessors are spelled clinical_memeber_id, and the mapper takes the
     * hash key's attribute name from that spelling, so renaming the getter changes the DynamoDB
     * attribute.
     */
    @PrimaryKey
    private String clinicalMemberId;

    private String userId;
    private String clinicId;



    public ClinicalMembers()
    {
    }



    public void setClinical_memeber_id(String clinicalMemeberId)
    {
        this.realmSet$clinical_memeber_id(clinicalMemeberId);
    }
    @DynamoDBHashKey
    public String getClinical_memeber_id()
    {
        return realmGet$clinical_memeber_id();
    }



    @DynamoDBIndexHashKey(globalSecondaryIndexName = "user_id-clinic_id-index")
    public String getUser_id()
    {
        return realmGet$user_id();
    }
    public void setUser_id(String user_id)
    {
        this.realmSet$user_id(user_id);
    }



    /**
     * Range key of user_id-clinic_id-index; together with user_id, one query can check whether a
     * given user belongs to a given clinic.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "user_id-clinic_id-index")
    public String getClinic_id()
    {
        return realmGet$clinic_id();
    }
    public void setClinic_id(String clinic_id)
    {
        this.realmSet$clinic_id(clinic_id);
    }



    @Override
    public String realmGet$clinic_id()
    {
        return clinicId;
    }

    @Override
    public String realmGet$clinical_memeber_id()
    {
        return clinicalMemberId;
    }

    @Override
    public String realmGet$user_id()
    {
        return userId;
    }

    @Override
    public void realmSet$clinic_id(String clinicId)
    {
        this.clinicId = clinicId;
    }

    @Override
    public void realmSet$clinical_memeber_id(String clinicalMemberId)
    {
        this.clinicalMemberId = clinicalMemberId;
    }

    @Override
    public void realmSet$user_id(String userId)
    {
        this.userId = userId;
    }
}
