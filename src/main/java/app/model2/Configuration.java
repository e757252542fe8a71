/*
 * Holds one configuration record keyed by configuration_id, with platform and subscription
 * strings. The same object can be stored locally by Realm and read or written through the DynamoDB
 * mapper against the configuration table. Public getters and setters only forward to the
 * realmGet$/realmSet$ methods, which a Realm proxy subclass can override to use the stored row. On
 * a plain instance those methods read and write the private fields.
 */
package app.model2;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import io.realm.ConfigurationRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@DynamoDBTable(tableName = "configuration")
@RealmClass
public class Configuration extends RealmObject implements ConfigurationRealmRealmProxyInterface {

    /**
     * The mapper reads the annotation on each getter and pairs it with the setter of the same
     * name, so setters carry no annotations of their own. This getter supplies the table's hash
     * key.
     */
    @DynamoDBHashKey(attributeName = "configuration_id")
    public String getConfiguration_id() {
        return realmGet$configuration_id();
    }

    public void setConfiguration_id(String configuration_id) {
        realmSet$configuration_id(configuration_id);
    }

    @DynamoDBAttribute(attributeName = "platform")
    public String getPlatform() {
        return realmGet$platform();
    }

    public void setPlatform(String platform) {
        realmSet$platform(platform);
    }

    @DynamoDBAttribute(attributeName = "subscription")
    public String getSubscription() {
        return realmGet$subscription();
    }

    public void setSubscription(String subscription) {
        realmSet$subscription(subscription);
    }

    /**
     * Realm keeps at most one object per configurationId value. The field name differs from the
     * configuration_id accessor name, which only routes to it.
     */
    @PrimaryKey
    private String configurationId;
    private String platform;
    private String subscription;

    public Configuration() {
        // A managed proxy instance attaches its Realm context here
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$configuration_id() {
        return configurationId;
    }

    @Override
    public void realmSet$configuration_id(String configuration_id) {
        this.configurationId = configuration_id;
    }

    @Override
    public String realmGet$platform() {
        return platform;
    }

    @Override
    public void realmSet$platform(String platform) {
        this.platform = platform;
    }

    @Override
    public String realmGet$subscription() {
        return subscription;
    }

    @Override
    public void realmSet$subscription(String subscription) {
        this.subscription = subscription;
    }
}
