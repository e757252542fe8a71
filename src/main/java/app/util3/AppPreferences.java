/*
 * Wraps one private SharedPreferences file, opened through MainApplication's context, as typed
 * getter and setter pairs, each tied to a fixed key string held in a field. Getters fall back to a
 * default when a key is absent: an empty string for strings, 0 for ints and longs, and false for
 * booleans. Every setter puts its value on the single shared editor and calls commit(), so the
 * write finishes before the setter returns. getPreString and setPreString reach any key by name.
 * removePrefrence wipes the whole file, after which every getter returns its default again.
 */
package app.util3;

import android.app.Activity;
import android.content.SharedPreferences;

import app.resources6.MainApplication;

public class AppPreferences {
    /**
     * Public, so callers can read it directly. It is the same file that the typed getters read.
     */
    public SharedPreferences preferences;
    /**
     * A single editor is created in the constructor and reused by every setter. Edits put on it
     * stay pending until the next commit. Anything a caller puts through this public field without
     * committing is therefore written by whichever setter runs next.
     */
    public SharedPreferences.Editor preferencesEditor;
    /**
     * This name and mode are passed to getSharedPreferences. Within one process, every instance
     * built with them gets the same SharedPreferences object, so a value set through one instance
     * is visible through the others.
     */
    private final String preferenceName = "Mrdoctor_Preference";
    public int mode = Activity.MODE_PRIVATE;
    private String appVersionKey = "appVersionForGcm";
    private String userIdKey = "user_id";
    private String emailKey = "email";
    private String mobileKey = "mobile";
    private String userProfileKey = "userProfile";
    private String subscribedUserKey = "isSubscribedUser";
    private String yearlySubscribedUserKey = "isYearlySubscribedUser";
    private String identifierKey = "identifier";
    private String userNameKey = "user_name";
    private String clinicIdKey = "clinic_id";
    private String clinicUserIdKey = "clinic_user_id";
    /**
     * The clinic name is stored under the generic key name. A call to setPreString(value, "name")
     * therefore writes the same entry that getClinicName reads.
     */
    private String clinicNameKey = "name";
     /**
      * Unlike the other keys, this one is public, so callers can pass it to getPreString or
      * setPreString to reach the clinic type directly.
      */
     public String clinicTypeKey = "clinictype";
    private String specialityKey = "speciality";
    private String addressKey = "address";
    private String phoneKey = "phone";
    private String loggedInKey = "isUserLoggedIn";
    private String rememberKey = "isUserRemember";
    private String nullStringKey = "null";
    private String syncTimeKey = "alarmTime";
    private String selectedCategoryKey = "selectedCategory";
    private String remindLaterKey = "isRemindMeLater";
    private String launchCountKey = "launch_count";
    private String firstLaunchDateKey = "date_firstlaunch";
    private String reminderSetTimeKey = "ReminderSetTime";
    private String dontShowAgainKey = "dontshowagain";
    private String freshInstallKey = "isFreshInstall";

    public AppPreferences() {
        // The file is opened once, here at construction rather than on first use.
        // MainApplication.getContext() must already return a usable context when an instance is
        // created.
        preferences = MainApplication.getContext().getSharedPreferences(preferenceName, mode);
        preferencesEditor = preferences.edit();
    }

    /**
     * Returns an empty string when no user id is stored, for example after removePrefrence. Every
     * string getter in this class uses that same default.
     */
    public String getUserId() {
        return preferences.getString(userIdKey, "");
    }

    public void setUserId(String userId) {
        // commit() writes synchronously, and its boolean result is discarded, so a failed write is
        // not reported. Passing null removes the entry, and getUserId then returns an empty
        // string.
        preferencesEditor.putString(userIdKey, userId).commit();

    }

    public String getEmail() {
        return preferences.getString(emailKey, "");
    }

    public void setEmail(String email) {
        preferencesEditor.putString(emailKey, email).commit();

    }

    public String getMobile() {
        return preferences.getString(mobileKey, "");
    }

    public void setMobile(String mobile) {
        preferencesEditor.putString(mobileKey, mobile).commit();

    }

    public String getUserProfile() {
        return preferences.getString(userProfileKey, "");
    }

    public void setUserProfile(String profileImagePath) {
        preferencesEditor.putString(userProfileKey, profileImagePath).commit();

    }

    public int getIsSubscribedUser() {
        // Returns 0 when nothing is stored. The stored int is returned as it is, with no check on
        // its range.
        int st = preferences.getInt(subscribedUserKey, 0);
        return st;
    }

    public void setIsSubscribedUser(int isSubscribedUser) {
        preferencesEditor.putInt(subscribedUserKey, isSubscribedUser).commit();

    }

    public int getIsYearlySubscribedUser() {
        int st = preferences.getInt(yearlySubscribedUserKey, 0);
        return st;
    }

    public void setIsYearlySubscribedUser(int isSubscribedUser) {
        preferencesEditor.putInt(yearlySubscribedUserKey, isSubscribedUser).commit();

    }

    public String getIdentifier() {
        return preferences.getString(identifierKey, "");
    }

    public void setIdentifier(String identifier) {
        preferencesEditor.putString(identifierKey, identifier).commit();

    }

    public String getUserName() {
        return preferences.getString(userNameKey, "");
    }

    public void setUserName(String userName) {
        preferencesEditor.putString(userNameKey, userName).commit();

    }

    public String getClinicId() {
        return preferences.getString(clinicIdKey, "");
    }


    public String getClinicUserId() {
        return preferences.getString(clinicUserIdKey, "");
    }

    public void setClinicId(String clinicId) {
        preferencesEditor.putString(clinicIdKey, clinicId).commit();

    }

    public void setClinicUserId(String clinicUserId) {
        preferencesEditor.putString(clinicUserIdKey, clinicUserId).commit();

    }

    public String getClinicName() {
        return preferences.getString(clinicNameKey, "");
    }

    public void setClinicName(String clinicName) {
        preferencesEditor.putString(clinicNameKey, clinicName).commit();

    }

    public String getClinicType() {
        return preferences.getString(clinicTypeKey, "");
    }

    public void setClinicType(String clinicType) {
        preferencesEditor.putString(clinicTypeKey, clinicType).commit();

    }
    public String getSpeciality() {
        return preferences.getString(specialityKey, "");
    }

    public void setSpeciality(String speciality) {
        preferencesEditor.putString(specialityKey, speciality).commit();

    }

    public String getClinicAddress() {
        return preferences.getString(addressKey, "");
    }

    public void setClinicAddress(String address) {
        preferencesEditor.putString(addressKey, address).commit();

    }

    public String getCliniPhone() {
        return preferences.getString(phoneKey, "");
    }

    public void setCliniPhone(String phone) {
        preferencesEditor.putString(phoneKey, phone).commit();

    }

    public Boolean getIsUserLoggedIn() {
        return preferences.getBoolean(loggedInKey, false);
    }

    /**
     * The Boolean argument is unboxed for putBoolean, so passing null throws NullPointerException
     * before anything is written. The Long and Integer setters below behave the same way on null.
     */
    public void setIsUserLoggedIn(Boolean isLoggedIn) {
        preferencesEditor.putBoolean(loggedInKey, isLoggedIn).commit();

    }

    public Boolean getIsUserRemember() {
        return preferences.getBoolean(rememberKey, false);
    }

    public void setIsUserRemember(Boolean isRemember) {
        preferencesEditor.putBoolean(rememberKey, isRemember).commit();

    }

    public String getSyncTime() {
        return preferences.getString(syncTimeKey, "");
    }

    public void setSyncTime(String syncTime) {
        preferencesEditor.putString(syncTimeKey, syncTime).commit();

    }

    /**
     * Reads any key as a string, with an empty default. If the key holds a value of another type,
     * such as the int under launch_count, SharedPreferences throws ClassCastException.
     */
    public String getPreString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Takes the value first and the key second, the reverse of putString's order. A key equal to
     * one of the fixed keys above overwrites that typed entry.
     */
    public void setPreString(String value, String key) {
        preferencesEditor.putString(key, value).commit();

    }

    public void removePrefrence() {
        // clear() marks every entry in the file for removal, including those written through
        // setPreString, and the following commit() applies it. Afterwards every getter returns its
        // default.
        preferencesEditor.clear();
        preferencesEditor.commit();

    }

    public int getSelectedCategory() {
        return preferences.getInt(selectedCategoryKey, 0);
    }

    public void setSelectedCategory(int category) {
        preferencesEditor.putInt(selectedCategoryKey, category).commit();
    }

    public boolean getIsRemindMeLater() {
        return preferences.getBoolean(remindLaterKey, false);
    }

    public void setIsRemindMeLater(boolean remindMeLater) {
        preferencesEditor.putBoolean(remindLaterKey, remindMeLater).commit();
    }

    public Long getReminderSetTime() {
        // When no time is stored, the default is 0. Long.parseLong("0") gives the same value as
        // the literal 0L.
        Long time = preferences.getLong(reminderSetTimeKey, Long.parseLong("0"));
        return time;
    }

    public void setReminderSetTime(Long createTime) {
        preferencesEditor.putLong(reminderSetTimeKey, createTime).commit();
    }

    public Long getAppFirstLaunchDate() {
        Long date = preferences.getLong(firstLaunchDateKey, Long.parseLong("0"));
        return date;
    }

    public void setAppFirstLaunchDate(Long firstlaunchDate) {
        preferencesEditor.putLong(firstLaunchDateKey, firstlaunchDate).commit();
    }

    public Integer getAppLaunchCount() {
        // Returns 0 until setAppLaunchCount has stored a value. The int is boxed into an Integer
        // on return.
        Integer count = preferences.getInt(launchCountKey, 0);
        return count;
    }

    public void setAppLaunchCount(Integer launchCount) {
        preferencesEditor.putInt(launchCountKey, launchCount).commit();
    }

    public boolean getDontShowAgain() {
        return preferences.getBoolean(dontShowAgainKey, false);
    }

    public void setDontShowAgain(boolean dontShowAgain) {
        preferencesEditor.putBoolean(dontShowAgainKey, dontShowAgain).commit();

    }

    public boolean getIsFreshInstall() {
        return preferences.getBoolean(freshInstallKey, false);
    }

    public void setIsFreshInstall(boolean isFreshInstall) {
        preferencesEditor.putBoolean(freshInstallKey, isFreshInstall).commit();

    }

}
