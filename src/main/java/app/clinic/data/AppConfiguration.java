/*
 * Holds one configuration record made of three strings (an id, a subscription and a platform) that
 * is stored both in a local Realm table and in the DynamoDB table "configuration". Public getters
 * carry the DynamoDB attribute names and return what the matching realmGet$ accessor returns.
 * Public setters pass their value to the matching realmSet$ accessor. All reads and writes
 * therefore go through the accessors that the Realm proxy interface declares.
 */
package app.clinic.data;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import io.realm.ConfigurationRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Model class representing configuration data.
 */
@DynamoDBTable(tableName = "configuration")
@RealmClass
public class AppConfiguration extends RealmObject implements  ConfigurationRealmRealmProxyInterface {

    /**
     * The same string is the Realm primary key and, through getConfiguration_id, the DynamoDB hash
     * key "configuration_id", so one id names the record in both stores.
     */
    @PrimaryKey
    private String configurationId;
    private String subscription;
    private String platform;

    public AppConfiguration() {
        // Managed proxy instances get their Realm context injected here.
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * DynamoDB annotations sit on the getters rather than the fields, so the mapper takes the
     * remote attribute names from these methods.
     */
    @DynamoDBHashKey(attributeName = "configuration_id")
    public String getConfiguration_id() {
        return realmGet$configuration_id();
    }

    @DynamoDBAttribute(attributeName = "subscription")
    public String getSubscription() {
        return realmGet$subscription();
    }

    @DynamoDBAttribute(attributeName = "platform")
    public String getPlatform() {
        return realmGet$platform();
    }

    /**
     * The realmGet$ and realmSet$ methods implement the generated proxy interface; a managed proxy
     * subclass can override them to read from the Realm store, while on an unmanaged object they
     * only touch the plain fields.
     */
    @Override
    public String realmGet$configuration_id() {
        return configurationId;
    }

    @Override
    public String realmGet$platform() {
        return platform;
    }

    @Override
    public String realmGet$subscription() {
        return subscription;
    }

    @Override
    public void realmSet$configuration_id(String configurationId) {
        this.configurationId = configurationId;
    }

    @Override
    public void realmSet$platform(String platform) {
        this.platform = platform;
    }

    @Override
    public void realmSet$subscription(String subscription) {
        this.subscription = subscription;
    }

    public void setSubscription(String subscription) {
        realmSet$subscription(subscription);
    }

    public void setPlatform(String platform) {
        realmSet$platform(platform);
    }

    /**
     * Sets the value that serves as both the Realm primary key and the DynamoDB hash key, so it
     * should be set before the object is saved to either store.
     */
    public void setConfiguration_id(String configurationId) {
        realmSet$configuration_id(configurationId);
    }
}
