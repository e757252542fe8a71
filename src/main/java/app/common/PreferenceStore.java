/*
 * Wraps one named SharedPreferences file with typed getters and setters for login, user, clinic,
 * subscription, launch and reminder state. Every instance opens the same named file, so values
 * written through one instance are read by the others. Each setter writes one key and commits
 * synchronously. Getters return a fixed default when a key is absent: "" for strings, 0 for
 * numbers and false for booleans.
 */
package app.common;

import android.content.SharedPreferences;

import app.resources4.MainApplication;

/**
 * Class to handle preference store variables
 */
public class PreferenceStore {
    // Shared preferences
    public SharedPreferences prefs;
    /**
     * One editor shared by all setters of this instance; commit() blocks until the write reaches
     * storage.
     */
    public SharedPreferences.Editor prefsEditor;
    public int prefsMode = 0;
    private final String prefsName = "Mrdoctor_Preference";
    private String appVersionKey = "appVersionForGcm";
    private String userIdKey = "user_id";
    private String emailKey = "email";
    private String mobileKey = "mobile";
    private String userProfileKey = "userProfile";
    private String isSubscribedUserKey = "isSubscribedUser";
    private String isYearlySubscribedUserKey = "isYearlySubscribedUser";
    private String identifierKey = "identifier";
    private String userNameKey = "user_name";
     private String clinicIdKey = "clinic_id";
    /**
     * Unlike its neighbours this field has no Key suffix, but it is still the key string used by
     * getClinicUserId and setClinicUserId.
     */
    private String clinicUserId = "clinic_user_id";
     /**
      * Clinic name, address and phone sit under the generic keys "name", "address" and "phone";
      * setPreString or getPreString with one of those keys touches the same entries.
      */
     private String clinicNameKey = "name";
    public String clinicTypeKey = "clinictype";
    private String specialityKey = "speciality";
    private String clinicAddressKey = "address";
    private String cliniPhoneKey = "phone";
    /**
     * Login and remember-me flags default to false, so before any setter runs the user reads as
     * not logged in.
     */
    private String isUserLoggedInKey = "isUserLoggedIn";
    private String isUserRememberKey = "isUserRemember";
    private String nullKey = "null";
    private String syncTimeKey = "alarmTime";
    private String selectedCategoryKey = "selectedCategory";
    private String isRemindMeLaterKey = "isRemindMeLater";
    private String launchCountKey = "launch_count";
    private String appFirstLaunchDateKey = "date_firstlaunch";
    private String reminderSetTimeKey = "ReminderSetTime";
    private String dontShowAgainKey = "dontshowagain";
    private String isFreshInstallKey = "isFreshInstall";

    /**
     * Each instance opens the file through MainApplication.getContext() and keeps one editor; the
     * instance holds no values itself, so getters reflect what has been committed to the file.
     */
    public PreferenceStore() {
        prefs = MainApplication.getContext().getSharedPreferences(prefsName, prefsMode);
        prefsEditor = prefs.edit();
    }

    //getter for clinic user id
    public String getClinicUserId() {
        return prefs.getString(clinicUserId, "");
    }

    //setter for clinic user id
    public void setClinicUserId(String mclinicUserId)
    {
        prefsEditor.putString(clinicUserId, mclinicUserId).commit();
    }

    /**
     * Subscription flags are stored as ints, not booleans; 0 is both the default and the value
     * read before any setter runs.
     */
    public int getIsSubscribedUser() {
        return prefs.getInt(isSubscribedUserKey, 0);
    }

    public void setIsSubscribedUser(int isSubscribedUser) {
        // Any int is stored as given; the getter does not restrict it to 0 or 1.
        prefsEditor.putInt(isSubscribedUserKey, isSubscribedUser).commit();
    }

    public int getIsYearlySubscribedUser() {
        return prefs.getInt(isYearlySubscribedUserKey, 0);
    }

    public void setIsYearlySubscribedUser(int isYrlySub) {
        prefsEditor.putInt(isYearlySubscribedUserKey, isYrlySub).commit();
    }

    public String getUserId() {
        return prefs.getString(userIdKey, "");
    }

    public void setUserId(String user_id) {
        prefsEditor.putString(userIdKey, user_id).commit();
    }

    public String getIdentifier() {
        return prefs.getString(identifierKey, "");
    }

    public void setIdentifier(String identifier) {
        prefsEditor.putString(identifierKey, identifier).commit();
    }

    public String getUserName() {
        return prefs.getString(userNameKey, "");
    }

    public void setUserName(String user_name) {
        prefsEditor.putString(userNameKey, user_name).commit();
    }

    public String getClinicId() {
        return prefs.getString(clinicIdKey, "");
    }

    public void setClinicId(String clinic_id) {
        prefsEditor.putString(clinicIdKey, clinic_id).commit();
    }

    public String getClinicName() {
        return prefs.getString(clinicNameKey, "");
    }

    public void setClinicName(String clinic_name) {
        prefsEditor.putString(clinicNameKey, clinic_name).commit();
    }

    public String getClinicType() {
        return prefs.getString(clinicTypeKey, "");
    }

    public void setClinicType(String type) {
        prefsEditor.putString(clinicTypeKey, type).commit();
    }

    public String getSpeciality() {
        return prefs.getString(specialityKey, "");
    }
    public void setSpeciality(String spec) {
        prefsEditor.putString(specialityKey, spec).commit();
    }

    public String getEmail() {
        return prefs.getString(emailKey, "");
    }

    public void setEmail(String email) {
        prefsEditor.putString(emailKey, email).commit();
    }

    public String getMobile() {
        return prefs.getString(mobileKey, "");
    }

    public void setMobile(String mobile) {
        prefsEditor.putString(mobileKey, mobile).commit();
    }

    public String getClinicAddress() {
        return prefs.getString(clinicAddressKey, "");
    }

    public void setClinicAddress(String clinic_address) {
        prefsEditor.putString(clinicAddressKey, clinic_address).commit();
    }

    public String getCliniPhone() { return prefs.getString(cliniPhoneKey, "");
    }

    public void setCliniPhone(String clinic_phone) { prefsEditor.putString(cliniPhoneKey, clinic_phone).commit();
    }

    public Boolean getIsUserLoggedIn() {
        return prefs.getBoolean(isUserLoggedInKey, false);
    }

    /**
     * The boxed Boolean is unboxed for putBoolean, so passing null here throws
     * NullPointerException.
     */
    public void setIsUserLoggedIn(Boolean isLoggedIn) {
        prefsEditor.putBoolean(isUserLoggedInKey, isLoggedIn).commit();
    }

    public Boolean getIsUserRemember() {
        return prefs.getBoolean(isUserRememberKey, false);
    }

    public void setIsUserRemember(Boolean isRemember) {
        prefsEditor.putBoolean(isUserRememberKey, isRemember).commit();
    }

    public void setSelectedCategory(int categoryIndex) {
        prefsEditor.putInt(selectedCategoryKey, categoryIndex).commit();
    }

    public int getSelectedCategory() {
        return prefs.getInt(selectedCategoryKey, 0);
    }

    public void setIsRemindMeLater(boolean remindMeLater) {
        prefsEditor.putBoolean(isRemindMeLaterKey, remindMeLater).commit();
    }

    public boolean getIsRemindMeLater() {
        return prefs.getBoolean(isRemindMeLaterKey, false);
    }

    public void setDontShowAgain(boolean dontShowAgain) {
        prefsEditor.putBoolean(dontShowAgainKey, dontShowAgain).commit();
    }

    public boolean getDontShowAgain() {
        return prefs.getBoolean(dontShowAgainKey, false);
    }

    public Integer getAppLaunchCount() {
        return prefs.getInt(launchCountKey, 0);
    }

    /**
     * The launch count and the two time values are boxed as well; a null argument to their setters
     * fails the same way when it is unboxed.
     */
    public void setAppLaunchCount(Integer launchCount) {
        prefsEditor.putInt(launchCountKey, launchCount).commit();
    }

    /**
     * Long.parseLong("0") just gives a default of 0 when no reminder time has been stored.
     */
    public Long getReminderSetTime() {
        return prefs.getLong(reminderSetTimeKey, Long.parseLong("0"));
    }

    public void setReminderSetTime(Long mReminderSetTime) {
        prefsEditor.putLong(reminderSetTimeKey, mReminderSetTime).commit();
    }

    public Long getAppFirstLaunchDate() {
        return prefs.getLong(appFirstLaunchDateKey, Long.parseLong("0"));
    }

    public void setAppFirstLaunchDate(Long mAppFirstLaunchDate) {
        prefsEditor.putLong(appFirstLaunchDateKey, mAppFirstLaunchDate).commit();
    }

    public void setIsFreshInstall(boolean isFreshInstall) {
        prefsEditor.putBoolean(isFreshInstallKey, isFreshInstall).commit();
    }

    public boolean getIsFreshInstall() {
        return prefs.getBoolean(isFreshInstallKey, false);
    }


    public String getUserProfile() {
        return prefs.getString(userProfileKey, "");
    }

    public void setUserProfile(String userProfile) {
        prefsEditor.putString(userProfileKey, userProfile).commit();
    }

    /**
     * Stored under "alarmTime" as plain text; no parsing happens here.
     */
    public void setSyncTime(String time) {
        prefsEditor.putString(syncTimeKey, time).commit();
    }

    public String getSyncTime() {
        return prefs.getString(syncTimeKey, "");
    }

    /**
     * Clears every key in this file, including login, user and clinic values, not just those named
     * in this class; the cleared state is in storage once commit returns.
     */
    public void removePrefrence() {
        prefsEditor.clear();
        prefsEditor.commit();
    }


    /**
     * Generic string access under any key. The value comes before the key, the reverse of
     * putString's order, and a key also used by a typed accessor writes the same entry.
     */
    public void setPreString(String value, String key) {
        prefsEditor.putString(key, value).commit();
    }

    /**
     * Returns "" for an absent key, so an absent entry and a stored empty string look the same.
     */
    public String getPreString(String key) {
        return prefs.getString(key, "");
    }

}
