/*
 * Holds one doctor's account as an object that two stores share: Realm persists it locally and the
 * DynamoDB mapper reads and writes it as an item of the users table. Every public getter and
 * setter goes through the matching realmGet$/realmSet$ method instead of a field, so the same code
 * works on an unmanaged object, where those methods use the fields, and on a managed one, where
 * Realm's proxy subclass overrides them to use the stored row. The getter annotations give the
 * DynamoDB attribute names, with user_id as the item key and email as the key of a secondary
 * index.
 */
package app.model3;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.UserPreferenceRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * The doctor's account row (Realm table UserPreference, DynamoDB table users). Its fields are the
 * ones io.realm.UserPreferenceRealmProxyInterface lists; IsSync is local state only.
 */
@RealmClass
@DynamoDBTable(tableName = "users")
public class UserRecord extends RealmObject implements UserPreferenceRealmProxyInterface {

    /**
     * Realm primary key: copying in a record whose userId is already stored replaces that row
     * instead of adding a second one.
     */
    @PrimaryKey
    private String userId;
    private String cognitoId;
    private String firstName;
    private String lastName;
    /**
     * Numbers and flags are boxed, so a value never set, or absent from a loaded item, stays null;
     * a caller that unboxes it to int gets a NullPointerException.
     */
    private Integer mobile;
    private String email;
    private String twitterId;
    private String googleId;
    private String facebookId;
    private String linkedinId;
    private Integer isSubscribedUser;
    private Integer isYearlysubsUser;
    private String identifier;
    private Integer isDelete;
    /**
     * createdDate and the subscription and purchase dates are plain strings; nothing in this class
     * parses or checks their format, unlike modifiedDate, which is a Date.
     */
    private String createdDate;
    private String userProfile;
    private String lifetimeProductDetail;
    private String subscriptionDetail;
    private String lastTransectionDevice;
    private String subscriptionType;
    private String subscriptionDate;
    private String subscriptionEndDate;
    private String yearlySubscriptionDetail;
    private String yearlySubscriptionDate;
    private String yearlySubscriptionEndDate;
    private String productPurchaseDate;
    private Date modifiedDate;
    /**
     * Local pending-upload flag, reached through realmGet$IsSync; DatabaseHelper.getSyncUser
     * selects users whose IsSync is true.
     */
    private Boolean sync;

    /**
     * For a plain new UserRecord() the instanceof test is false and the object stays unmanaged,
     * holding its values in its own fields until it is copied into a Realm.
     */
    public UserRecord() {
        // managed proxies need their Realm context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The item's hash key: the mapper loads and saves users by this value alone, so two records
     * with the same user_id are the same DynamoDB item, just as userId is the Realm primary key.
     */
    @DynamoDBHashKey(attributeName = "user_id")
    public String getUser_id() {
        return realmGet$user_id();
    }

    /**
     * The mapper fills loaded items through setters whose names match the annotated getters, so a
     * getter and its setter are renamed together.
     */
    public void setUser_id(String userId) {
        realmSet$user_id(userId);
    }

    @DynamoDBAttribute(attributeName = "cognito_id")
    public String getCognito_id() {
        return realmGet$cognito_id();
    }

    public void setCognito_id(String cognitoId) {
        realmSet$cognito_id(cognitoId);
    }

    @DynamoDBAttribute(attributeName = "first_name")
    public String getFirst_name() {
        return realmGet$first_name();
    }

    public void setFirst_name(String firstName) {
        realmSet$first_name(firstName);
    }

    @DynamoDBAttribute(attributeName = "last_name")
    public String getLast_name() {
        return realmGet$last_name();
    }

    public void setLast_name(String lastName) {
        realmSet$last_name(lastName);
    }

    /**
     * mobile is an Integer, so values above 2147483647 and leading zeros cannot be held.
     */
    @DynamoDBAttribute(attributeName = "mobile")
    public Integer getMobile() {
        return realmGet$mobile();
    }

    public void setMobile(Integer mobile) {
        realmSet$mobile(mobile);
    }

    /**
     * Also the hash key of the email-index global secondary index, so the mapper can query users
     * by email through that index; email is still stored as an ordinary attribute of the item.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "email-index", attributeName = "email")
    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    @DynamoDBAttribute(attributeName = "twitter_id")
    public String getTwitter_id() {
        return realmGet$twitter_id();
    }

    public void setTwitter_id(String twitterId) {
        realmSet$twitter_id(twitterId);
    }

    @DynamoDBAttribute(attributeName = "google_id")
    public String getGoogle_id() {
        return realmGet$google_id();
    }

    public void setGoogle_id(String googleId) {
        realmSet$google_id(googleId);
    }

    @DynamoDBAttribute(attributeName = "facebook_id")
    public String getFacebook_id() {
        return realmGet$facebook_id();
    }

    public void setFacebook_id(String facebookId) {
        realmSet$facebook_id(facebookId);
    }

    @DynamoDBAttribute(attributeName = "linkedin_id")
    public String getLinkedin_id() {
        return realmGet$linkedin_id();
    }

    public void setLinkedin_id(String linkedinId) {
        realmSet$linkedin_id(linkedinId);
    }

    /**
     * Flags are kept as Integer, not Boolean; this class accepts any number or null and gives no
     * value a meaning.
     */
    @DynamoDBAttribute(attributeName = "is_subscribed_user")
    public Integer getIs_subscribed_user() {
        return realmGet$is_subscribed_user();
    }

    public void setIs_subscribed_user(Integer isSubscribedUser) {
        realmSet$is_subscribed_user(isSubscribedUser);
    }

    @DynamoDBAttribute(attributeName = "is_yearlysubs_user")
    public Integer getIs_yearlysubs_user() {
        return realmGet$is_yearlysubs_user();
    }

    public void setIs_yearlysubs_user(Integer isYearlysubsUser) {
        realmSet$is_yearlysubs_user(isYearlysubsUser);
    }

    /**
     * identifier is a plain attribute; nothing in this class ties it to userId or cognitoId.
     */
    @DynamoDBAttribute(attributeName = "identifier")
    public String getIdentifier() {
        return realmGet$identifier();
    }

    public void setIdentifier(String identifier) {
        realmSet$identifier(identifier);
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(Integer isDelete) {
        realmSet$is_delete(isDelete);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(String createdDate) {
        realmSet$created_date(createdDate);
    }

    @DynamoDBAttribute(attributeName = "user_profile")
    public String getUser_profile() {
        return realmGet$user_profile();
    }

    public void setUser_profile(String userProfile) {
        realmSet$user_profile(userProfile);
    }

    @DynamoDBAttribute(attributeName = "lifetime_product_detail")
    public String getLifetime_product_detail() {
        return realmGet$lifetime_product_detail();
    }

    public void setLifetime_product_detail(String lifetimeProductDetail) {
        realmSet$lifetime_product_detail(lifetimeProductDetail);
    }

    @DynamoDBAttribute(attributeName = "subscription_detail")
    public String getSubscription_detail() {
        return realmGet$subscription_detail();
    }

    public void setSubscription_detail(String subscriptionDetail) {
        realmSet$subscription_detail(subscriptionDetail);
    }

    /**
     * The attribute name keeps this exact spelling; the mapper matches names exactly, so changing
     * it here would read and write a different attribute.
     */
    @DynamoDBAttribute(attributeName = "last_transection_device")
    public String getLast_transection_device() {
        return realmGet$last_transection_device();
    }

    public void setLast_transection_device(String lastTransectionDevice) {
        realmSet$last_transection_device(lastTransectionDevice);
    }

    @DynamoDBAttribute(attributeName = "subscription_type")
    public String getSubscription_type() {
        return realmGet$subscription_type();
    }

    public void setSubscription_type(String subscriptionType) {
        realmSet$subscription_type(subscriptionType);
    }

    @DynamoDBAttribute(attributeName = "subscription_date")
    public String getSubscription_date() {
        return realmGet$subscription_date();
    }

    public void setSubscription_date(String subscriptionDate) {
        realmSet$subscription_date(subscriptionDate);
    }

    @DynamoDBAttribute(attributeName = "subscription_end_date")
    public String getSubscription_end_date() {
        return realmGet$subscription_end_date();
    }

    public void setSubscription_end_date(String subscriptionEndDate) {
        realmSet$subscription_end_date(subscriptionEndDate);
    }

    @DynamoDBAttribute(attributeName = "yearly_subscription_detail")
    public String getYearly_subscription_detail() {
        return realmGet$yearly_subscription_detail();
    }

    public void setYearly_subscription_detail(String yearlySubscriptionDetail) {
        realmSet$yearly_subscription_detail(yearlySubscriptionDetail);
    }

    @DynamoDBAttribute(attributeName = "yearly_subscription_date")
    public String getYearly_subscription_date() {
        return realmGet$yearly_subscription_date();
    }

    public void setYearly_subscription_date(String yearlySubscriptionDate) {
        realmSet$yearly_subscription_date(yearlySubscriptionDate);
    }

    @DynamoDBAttribute(attributeName = "yearly_subscription_end_date")
    public String getYearly_subscription_end_date() {
        return realmGet$yearly_subscription_end_date();
    }

    public void setYearly_subscription_end_date(String yearlySubscriptionEndDate) {
        realmSet$yearly_subscription_end_date(yearlySubscriptionEndDate);
    }

    @DynamoDBAttribute(attributeName = "product_purchase_date")
    public String getProduct_purchase_date() {
        return realmGet$product_purchase_date();
    }

    public void setProduct_purchase_date(String productPurchaseDate) {
        realmSet$product_purchase_date(productPurchaseDate);
    }

    /**
     * The only Date attribute; the mapper converts it to and from its stored form, while the other
     * dates travel as the strings held in their fields.
     */
    @DynamoDBAttribute(attributeName = "modified_date")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modifiedDate) {
        realmSet$modified_date(modifiedDate);
    }

    /**
     * Ignored by the mapper, so the sync flag is never uploaded, and a record the mapper builds
     * from an item keeps sync null until setSync is called.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    /**
     * On a managed record this writes the stored row, so the call must then sit inside a Realm
     * write transaction, as the DatabaseHelper delete methods do for other models.
     */
    public void setSync(Boolean sync) {
        realmSet$IsSync(sync);
    }

    /**
     * Field-backed accessor from the proxy interface: Realm's generated proxy overrides it for
     * managed records, so this body serves unmanaged ones, and the public getters above rely on
     * that split.
     */
    @Override
    public String realmGet$user_id() {
        return userId;
    }

    @Override
    public void realmSet$user_id(String value) {
        userId = value;
    }

    @Override
    public String realmGet$cognito_id() {
        return cognitoId;
    }

    @Override
    public void realmSet$cognito_id(String value) {
        cognitoId = value;
    }

    @Override
    public String realmGet$first_name() {
        return firstName;
    }

    @Override
    public void realmSet$first_name(String value) {
        firstName = value;
    }

    @Override
    public String realmGet$last_name() {
        return lastName;
    }

    @Override
    public void realmSet$last_name(String value) {
        lastName = value;
    }

    /**
     * Returns the boxed field as it is; null means no mobile number was set.
     */
    @Override
    public Integer realmGet$mobile() {
        return mobile;
    }

    @Override
    public void realmSet$mobile(Integer value) {
        mobile = value;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String value) {
        email = value;
    }

    @Override
    public String realmGet$twitter_id() {
        return twitterId;
    }

    @Override
    public void realmSet$twitter_id(String value) {
        twitterId = value;
    }

    @Override
    public String realmGet$google_id() {
        return googleId;
    }

    @Override
    public void realmSet$google_id(String value) {
        googleId = value;
    }

    @Override
    public String realmGet$facebook_id() {
        return facebookId;
    }

    @Override
    public void realmSet$facebook_id(String value) {
        facebookId = value;
    }

    @Override
    public String realmGet$linkedin_id() {
        return linkedinId;
    }

    @Override
    public void realmSet$linkedin_id(String value) {
        linkedinId = value;
    }

    @Override
    public Integer realmGet$is_subscribed_user() {
        return isSubscribedUser;
    }

    @Override
    public void realmSet$is_subscribed_user(Integer value) {
        isSubscribedUser = value;
    }

    @Override
    public Integer realmGet$is_yearlysubs_user() {
        return isYearlysubsUser;
    }

    @Override
    public void realmSet$is_yearlysubs_user(Integer value) {
        isYearlysubsUser = value;
    }

    @Override
    public String realmGet$identifier() {
        return identifier;
    }

    @Override
    public void realmSet$identifier(String value) {
        identifier = value;
    }

    @Override
    public Integer realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public void realmSet$is_delete(Integer value) {
        isDelete = value;
    }

    @Override
    public String realmGet$created_date() {
        return createdDate;
    }

    @Override
    public void realmSet$created_date(String value) {
        createdDate = value;
    }

    /**
     * user_profile is one string; any structure inside it is left to the code that writes and
     * reads it.
     */
    @Override
    public String realmGet$user_profile() {
        return userProfile;
    }

    @Override
    public void realmSet$user_profile(String value) {
        userProfile = value;
    }

    @Override
    public String realmGet$lifetime_product_detail() {
        return lifetimeProductDetail;
    }

    @Override
    public void realmSet$lifetime_product_detail(String value) {
        lifetimeProductDetail = value;
    }

    @Override
    public String realmGet$subscription_detail() {
        return subscriptionDetail;
    }

    @Override
    public void realmSet$subscription_detail(String value) {
        subscriptionDetail = value;
    }

    @Override
    public String realmGet$last_transection_device() {
        return lastTransectionDevice;
    }

    @Override
    public void realmSet$last_transection_device(String value) {
        lastTransectionDevice = value;
    }

    @Override
    public String realmGet$subscription_type() {
        return subscriptionType;
    }

    @Override
    public void realmSet$subscription_type(String value) {
        subscriptionType = value;
    }

    @Override
    public String realmGet$subscription_date() {
        return subscriptionDate;
    }

    @Override
    public void realmSet$subscription_date(String value) {
        subscriptionDate = value;
    }

    @Override
    public String realmGet$subscription_end_date() {
        return subscriptionEndDate;
    }

    @Override
    public void realmSet$subscription_end_date(String value) {
        subscriptionEndDate = value;
    }

    @Override
    public String realmGet$yearly_subscription_detail() {
        return yearlySubscriptionDetail;
    }

    @Override
    public void realmSet$yearly_subscription_detail(String value) {
        yearlySubscriptionDetail = value;
    }

    @Override
    public String realmGet$yearly_subscription_date() {
        return yearlySubscriptionDate;
    }

    @Override
    public void realmSet$yearly_subscription_date(String value) {
        yearlySubscriptionDate = value;
    }

    @Override
    public String realmGet$yearly_subscription_end_date() {
        return yearlySubscriptionEndDate;
    }

    @Override
    public void realmSet$yearly_subscription_end_date(String value) {
        yearlySubscriptionEndDate = value;
    }

    @Override
    public String realmGet$product_purchase_date() {
        return productPurchaseDate;
    }

    @Override
    public void realmSet$product_purchase_date(String value) {
        productPurchaseDate = value;
    }

    /**
     * Returns the Date object the field holds, so changing it in place changes this record's value
     * without calling the setter.
     */
    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public void realmSet$modified_date(Date value) {
        modifiedDate = value;
    }

    /**
     * The interface names this pair IsSync while the field is called sync; getSync and setSync
     * reach the field only through these two.
     */
    @Override
    public Boolean realmGet$IsSync() {
        return sync;
    }

    @Override
    public void realmSet$IsSync(Boolean value) {
        sync = value;
    }
}
