/*
 * Holds a configuration record with a subscription and a platform value, stored both in Realm and
 * in the DynamoDB configuration table. The DynamoDB mapper reads and writes it through the
 * annotated getters and their matching setters. Every accessor routes through the
 * realmGet$/realmSet$ pair, so a managed Realm proxy can serve the stored values.
 */
package app.clinic.model;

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
	 * Realm primary key and, through getConfiguration_id, the DynamoDB hash key configuration_id,
	 * so one id names the same record in both stores.
	 */
	@PrimaryKey
	private String configurationId;
	
	private String subscription;
	
	private String platform;

	public Configuration() {
		// managed proxies need their object context injected on creation
		boolean isProxy = this instanceof RealmObjectProxy;
		if (isProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		if (isProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}
	
	/**
	 * The mapper pairs this getter with setConfiguration_id by name, so renaming either one breaks
	 * loading items from the table.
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

	public void setConfiguration_id(String configurationId) {
		realmSet$configuration_id(configurationId);
	}

	public void setSubscription(String subscription) {
		realmSet$subscription(subscription);
	}

	public void setPlatform(String platform) {
		realmSet$platform(platform);
	}
	
}
