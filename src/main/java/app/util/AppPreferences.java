/*
 * Persists the app's user, clinic, subscription, login and launch-tracking values in one private
 * SharedPreferences file, opened in the constructor through DeviceUtils.getContext(). The
 * constructor also takes a single Editor that every setter reuses, and each setter writes one key
 * and calls commit(), so the value is on disk when the setter returns. Getters read the same keys
 * and fall back to "", 0, 0L or false when a key has never been written, so a caller cannot tell
 * an absent value from a stored default. Every instance opens the same file, so values written
 * through one instance can be read through another.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import app.resources.DeviceUtils;

public class AppPreferences{

	/**
	 * Read only by the constructor. Field initializers run before the constructor body, so every
	 * instance opens the file with MODE_PRIVATE, and assigning this field later does not reopen
	 * it.
	 */
	public int mode = Context.MODE_PRIVATE;

	// Preference file name
	private final String prefsName = "Mrdoctor_Preference";

	// Shared preferences file name keys
	private String appVersionKey = "appVersionForGcm";
	/**
	 * Each key string names one entry in the file. Renaming a value here makes existing installs
	 * read the default, because data stored under the old string is no longer looked up.
	 */
	private String userIdKey = "user_id";
	private String emailKey = "email";
	private String mobileKey = "mobile";
	private String userProfileKey = "userProfile";
	private String isSubscribedKey = "isSubscribedUser";
	private String isYearlySubscribedKey = "isYearlySubscribedUser";
	private String identifierKey = "identifier";
	private String userNameKey = "user_name";

	private String clinicIdKey = "clinic_id";
	private String clinicUserIdKey = "clinic_user_id";
	/**
	 * The clinic name is stored under the bare key "name", so getPreString("name") and
	 * setPreString(value, "name") read and write this same entry.
	 */
	private String clinicNameKey = "name";

	/**
	 * Public, unlike the other keys, so other code can pass it to getPreString or setPreString and
	 * reach the same entry as getClinicType and setClinicType.
	 */
	public String clinicTypeKey = "clinictype";

	private String specialityKey = "speciality";
	private String addressKey = "address";
	private String phoneKey = "phone";
	private String isLoggedInKey = "isUserLoggedIn";
	private String isRememberKey = "isUserRemember";
	private String nullValueKey = "null";
	private String syncTimeKey = "alarmTime";
	private String selectedCategoryKey = "selectedCategory";
	private String remindMeLaterKey = "isRemindMeLater";
	
	private String launchCountKey = "launch_count";
	private String firstLaunchDateKey = "date_firstlaunch";
	private String reminderSetTimeKey = "ReminderSetTime";
	private String dontShowAgainKey = "dontshowagain";
	private String freshInstallKey = "isFreshInstall";


	// Shared Preferences
	public SharedPreferences prefs;

	// Editor for Shared preferences
	public Editor prefsEditor;

	// Constructor
	public AppPreferences() {

		// Get preferences
		prefs = DeviceUtils.getContext().getSharedPreferences(prefsName, mode);

		// Get editor
		prefsEditor = prefs.edit();
	}

	/**
	 * Returns 0 when no first-launch date has been stored; Long.parseLong("0") is simply the long
	 * value 0.
	 */
	public Long getAppFirstLaunchDate() {
		return prefs.getLong(firstLaunchDateKey, Long.parseLong("0"));
	}
	public Integer getAppLaunchCount() {
		return prefs.getInt(launchCountKey, 0);
	}
	public String getCliniPhone() {
		return prefs.getString(phoneKey, "");
	}
	public String getClinicAddress() {
		return prefs.getString(addressKey, "");
	}
	public String getClinicId() {
		return prefs.getString(clinicIdKey, "");
	}
	public String getClinicName() {
		return prefs.getString(clinicNameKey, "");
	}
	public String getClinicType() {
		return prefs.getString(clinicTypeKey, "");
	}

	public String getClinicUserId() {
		return prefs.getString(clinicUserIdKey, "");
	}

	public boolean getDontShowAgain() {
		return prefs.getBoolean(dontShowAgainKey, false);
	}
	public String getEmail() {
		return prefs.getString(emailKey, "");
	}
	public String getIdentifier() {
		return prefs.getString(identifierKey, "");
	}
	public boolean getIsFreshInstall() {
		return prefs.getBoolean(freshInstallKey, false);
	}
	public boolean getIsRemindMeLater() {
		return prefs.getBoolean(remindMeLaterKey, false);
	}
	/**
	 * Subscription state is kept as an int, not a boolean, and 0 is returned when nothing has been
	 * stored.
	 */
	public int getIsSubscribedUser() {
		return prefs.getInt(isSubscribedKey, 0);
	}
	/**
	 * getBoolean yields a primitive that is boxed here, so the result is never null even though
	 * the return type is Boolean.
	 */
	public Boolean getIsUserLoggedIn() {
		return prefs.getBoolean(isLoggedInKey, false);
	}
	public Boolean getIsUserRemember() {
		return prefs.getBoolean(isRememberKey, false);
	}
	public int getIsYearlySubscribedUser() {
		return prefs.getInt(isYearlySubscribedKey, 0);
	}
	public String getMobile() {
		return prefs.getString(mobileKey, "");
	}
	/**
	 * Reads any string key, including the named keys above, with "" as the default.
	 */
	public String getPreString(String key) {
		return prefs.getString(key, "");
	}
	// Methods to get values
	public Long getReminderSetTime() {
		return prefs.getLong(reminderSetTimeKey, Long.parseLong("0"));
	}
	public int getSelectedCategory() {
		return prefs.getInt(selectedCategoryKey, 0);
	}
	public String getSpeciality() {
		return prefs.getString(specialityKey, "");
	}
	public String getSyncTime() {
		return prefs.getString(syncTimeKey, "");
	}
	public String getUserId() {
		return prefs.getString(userIdKey, "");
	}
	public String getUserName() {
		return prefs.getString(userNameKey, "");
	}
	public String getUserProfile() {
		return prefs.getString(userProfileKey, "");
	}

	/**
	 * Clears every key in the file, not only the login fields. Launch count, first-launch date,
	 * fresh-install, remind-me-later and don't-show-again also return to their defaults, and the
	 * commit result is ignored.
	 */
	public void removePrefrence() {
		prefsEditor.clear().commit();
	}
	/**
	 * The boxed Long is unboxed for putLong, so a null argument throws NullPointerException and
	 * nothing is written. setAppLaunchCount, setIsUserLoggedIn and setIsUserRemember behave the
	 * same way with null.
	 */
	public void setAppFirstLaunchDate(Long dateTime) {
		prefsEditor.putLong(firstLaunchDateKey, dateTime).commit();
	}
	public void setAppLaunchCount(Integer launchCount) {
		prefsEditor.putInt(launchCountKey, launchCount).commit();
	}
	/**
	 * Passing null to putString removes the key, so after setCliniPhone(null) getCliniPhone
	 * returns "" again. The other String setters behave the same way.
	 */
	public void setCliniPhone(String clinicPhone) {
		prefsEditor.putString(phoneKey, clinicPhone).commit();
	}
	public void setClinicAddress(String clinicAddress) {
		prefsEditor.putString(addressKey, clinicAddress).commit();
	}
	public void setClinicId(String clinicId) {
		prefsEditor.putString(clinicIdKey, clinicId).commit();
	}
	public void setClinicName(String clinicName) {
		prefsEditor.putString(clinicNameKey, clinicName).commit();
	}
	public void setClinicType(String clinicType) {
		prefsEditor.putString(clinicTypeKey, clinicType).commit();
	}

	public void setClinicUserId(String clinicUserId) {
		prefsEditor.putString(clinicUserIdKey, clinicUserId).commit();
	}

	public void setDontShowAgain(boolean dontShowAgain) {
		prefsEditor.putBoolean(dontShowAgainKey, dontShowAgain).commit();
	}
	public void setEmail(String email) {
		prefsEditor.putString(emailKey, email).commit();
	}
	public void setIdentifier(String regId) {
		prefsEditor.putString(identifierKey, regId).commit();
	}
	public void setIsFreshInstall(boolean isFreshInstall) {
		prefsEditor.putBoolean(freshInstallKey, isFreshInstall).commit();
	}
	public void setIsRemindMeLater(boolean remindMeLater) {
		prefsEditor.putBoolean(remindMeLaterKey, remindMeLater).commit();
	}
	public void setIsSubscribedUser(int isSubscribedUser) {
		prefsEditor.putInt(isSubscribedKey, isSubscribedUser).commit();
	}
	public void setIsUserLoggedIn(Boolean isLoggedIn) {
		prefsEditor.putBoolean(isLoggedInKey, isLoggedIn).commit();
	}
	public void setIsUserRemember(Boolean isRemember) {
		prefsEditor.putBoolean(isRememberKey, isRemember).commit();
	}
	public void setIsYearlySubscribedUser(int isYearlySubscribedUser) {
		prefsEditor.putInt(isYearlySubscribedKey, isYearlySubscribedUser).commit();
	}
	public void setMobile(String mobile) {
		prefsEditor.putString(mobileKey, mobile).commit();
	}
	/**
	 * The value comes first and the key second, the reverse of the editor's putString(key, value).
	 */
	public void setPreString(String value, String key) {
		prefsEditor.putString(key, value).commit();
	}
	// Methods to set values
	public void setReminderSetTime(Long time) {
		prefsEditor.putLong(reminderSetTimeKey, time).commit();
	}
	public void setSelectedCategory(int selectedCategory) {
		prefsEditor.putInt(selectedCategoryKey, selectedCategory).commit();
	}
	public void setSpeciality(String speciality) {
		prefsEditor.putString(specialityKey, speciality).commit();
	}
	public void setSyncTime(String time) {
		prefsEditor.putString(syncTimeKey, time).commit();
	}
	public void setUserId(String userId) {
		prefsEditor.putString(userIdKey, userId).commit();
	}
	public void setUserName(String userName) {
		prefsEditor.putString(userNameKey, userName).commit();
	}
	public void setUserProfile(String currentUser) {
		prefsEditor.putString(userProfileKey, currentUser).commit();
	}

}
