/*
 * Maps a configuration record both to a local Realm table and to the DynamoDB table
 * "configuration", with configuration_id as the key on both sides. The DynamoDB mapper reads the
 * annotations on the getters. Each getter and setter forwards to a realmGet$/realmSet$ accessor
 * that touches the backing field. subscription and platform are plain String attributes with no
 * validation or defaults, so they stay null until set.
 */
package app.realm.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import io.realm.ConfigurationRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
@DynamoDBTable(tableName = "configuration")
public class Configuration extends RealmObject implements ConfigurationRealmRealmProxyInterface {

    /**
     * The Realm primary key and the DynamoDB hash key exposed by getConfiguration_id hold the same
     * value, so one id identifies the record both locally and remotely.
     */
    @PrimaryKey
    private String configurationId;
    private String subscription;
    private String platform;

    public Configuration() {
        // Managed proxies need their object context injected
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @DynamoDBHashKey(attributeName = "configuration_id")
    public String getConfiguration_id() {
        return realmGet$configuration_id();
    }
    /**
     * Setters carry no annotation; the mapper pairs each one with the annotated getter of the same
     * property.
     */
    public void setConfiguration_id(String configuration_id) {
        realmSet$configuration_id(configuration_id);
    }
    @DynamoDBAttribute(attributeName = "subscription")
    public String getSubscription() {
        return realmGet$subscription();
    }

    public void setSubscription(String subscription) {
        realmSet$subscription(subscription);
    }

    @DynamoDBAttribute(attributeName = "platform")
    public String getPlatform() {
        return realmGet$platform();
    }

    public void setPlatform(String platform) {
        realmSet$platform(platform);
    }

    /**
     * On an unmanaged object these accessors are plain field reads and writes. A managed proxy
     * subclass can override them to reach the database, which is why the public methods never
     * touch the fields directly.
     */
    @Override
    public String realmGet$subscription() {
        return this.subscription;
    }

    @Override
    public String realmGet$platform() {
        return this.platform;
    }

    @Override
    public String realmGet$configuration_id() {
        return this.configurationId;
    }

    @Override
    public void realmSet$configuration_id(String configurationId) {
        this.configurationId = configurationId;
    }

    @Override
    public void realmSet$subscription(String subscription) {
        this.subscription = subscription;
    }
    @Override
    public void realmSet$platform(String platform) {
        this.platform = platform;
    }
}
