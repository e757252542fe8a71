/*
 * Declares Realm accessors for a user's profile and account data: identity and social-login ids,
 * subscription and purchase details, flags and timestamps. Each field has one getter and one
 * setter of the same type. Most values are strings, including every date except modified_date.
 */
package io.realm;

import java.util.Date;

public interface UserPreferenceRealmProxyInterface {
    public String realmGet$cognito_id();
    public String realmGet$first_name();
    public String realmGet$last_name();
    /**
     * mobile is an Integer, so a number above 2147483647, such as most ten-digit numbers, cannot
     * be stored, and leading zeros or a plus sign are lost.
     */
    public Integer realmGet$mobile();
    public String realmGet$email();
    public String realmGet$twitter_id();
    public String realmGet$google_id();
    public String realmGet$facebook_id();
    public String realmGet$linkedin_id();
    /**
     * The subscription and deletion flags are Integers, so null is possible alongside any whole
     * number, and this type fixes no range.
     */
    public Integer realmGet$is_subscribed_user();
    public Integer realmGet$is_yearlysubs_user();
    public String realmGet$user_id();
    public String realmGet$identifier();
    public Integer realmGet$is_delete();
    /**
     * created_date is a String while modified_date below is a Date, so comparing the two needs
     * parsing first.
     */
    public String realmGet$created_date();
    public String realmGet$user_profile();
    public String realmGet$lifetime_product_detail();
    public String realmGet$subscription_detail();
    public String realmGet$last_transection_device();
    public String realmGet$subscription_type();
    public String realmGet$subscription_date();
    public String realmGet$subscription_end_date();
    public String realmGet$yearly_subscription_detail();
    public String realmGet$yearly_subscription_date();
    public String realmGet$yearly_subscription_end_date();
    public String realmGet$product_purchase_date();
    public Date realmGet$modified_date();
    /**
     * IsSync is a Boolean and may be true, false or null.
     */
    public Boolean realmGet$IsSync();
    public void realmSet$cognito_id(String value);
    public void realmSet$first_name(String value);
    public void realmSet$last_name(String value);
    public void realmSet$mobile(Integer value);
    public void realmSet$email(String value);
    public void realmSet$twitter_id(String value);
    public void realmSet$google_id(String value);
    public void realmSet$facebook_id(String value);
    public void realmSet$linkedin_id(String value);
    public void realmSet$is_subscribed_user(Integer value);
    public void realmSet$is_yearlysubs_user(Integer value);
    public void realmSet$user_id(String value);
    public void realmSet$identifier(String value);
    public void realmSet$is_delete(Integer value);
    public void realmSet$created_date(String value);
    public void realmSet$user_profile(String value);
    public void realmSet$lifetime_product_detail(String value);
    public void realmSet$subscription_detail(String value);
    public void realmSet$last_transection_device(String value);
    public void realmSet$subscription_type(String value);
    public void realmSet$subscription_date(String value);
    public void realmSet$subscription_end_date(String value);
    public void realmSet$yearly_subscription_detail(String value);
    public void realmSet$yearly_subscription_date(String value);
    public void realmSet$yearly_subscription_end_date(String value);
    public void realmSet$product_purchase_date(String value);
    public void realmSet$modified_date(Date value);
    public void realmSet$IsSync(Boolean value);
}
