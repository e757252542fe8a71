/*
 * Maps one configuration record to two stores at once: a local Realm table and the DynamoDB table
 * "configuration". The DynamoDB mapper reads attribute names from the annotations on the getters,
 * so getter and setter pairs must stay matched for all three string fields.
 */
package app.data.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
@DynamoDBTable(tableName = "configuration")
public class ConfigurationRealm extends RealmObject {
    @PrimaryKey
    private String configuration_id;
    private String subscription;
    private String platform;

    /**
     * configuration_id is both the Realm primary key and the DynamoDB hash key, so a single value
     * identifies the record in both stores.
     */
    @DynamoDBHashKey(attributeName = "configuration_id")
    public String getConfiguration_id() {
        return configuration_id;
    }

    public void setConfiguration_id(String configurationId) {
        this.configuration_id = configurationId;
    }

    @DynamoDBAttribute(attributeName = "subscription")
    public String getSubscription() {
        return subscription;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }

    @DynamoDBAttribute(attributeName="platform")
    public String getPlatform(){
        return platform;
    }

    public void setPlatform(String platform){
        this.platform = platform;
    }
}
