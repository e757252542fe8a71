/*
 * Records that a user belongs to a clinic, one item per pairing, stored both in Realm and in the
 * DynamoDB table "clinical_members". The mapper's hash key is the member id. The index
 * user_id-clinic_id-index has user_id as its hash key and clinic_id as its range key, so a query
 * by user id lists that user's clinics, and adding a clinic id finds one pairing.
 */
package app.clinic.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.ClinicalMembersRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@DynamoDBTable(tableName = "clinical_members")
public class ClinicalMembers extends RealmObject implements ClinicalMembersRealmProxyInterface {

    /**
     * Realm primary key; it holds the same value the mapper sends as the hash key through
     * getClinical_memeber_id.
     */
    @PrimaryKey
    private String clinicalMemberId;

    private String userId;

    private String clinicId;

    @DynamoDBIndexRangeKey(globalSecondaryIndexName= "user_id-clinic_id-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }


    /**
     * No attribute name is given, so the mapper uses the property name clinical_memeber_id,
     * spelled as it stands.
     */
    @DynamoDBHashKey
    public String getClinical_memeber_id() {
        return realmGet$clinical_memeber_id();
    }

    public void setClinical_memeber_id(String clinical_memeber_id) {
        realmSet$clinical_memeber_id(clinical_memeber_id);
    }


    @DynamoDBIndexHashKey(globalSecondaryIndexName="user_id-clinic_id-index")
    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    public ClinicalMembers() {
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
    public String realmGet$clinical_memeber_id() {
        return clinicalMemberId;
    }

    @Override
    public void realmSet$clinical_memeber_id(String clinicalMemberId) {

        this.clinicalMemberId=clinicalMemberId;
    }

    @Override
    public String realmGet$user_id() {
        return userId;
    }

    @Override
    public void realmSet$user_id(String user_id) {

        this.userId=user_id;
    }
}
