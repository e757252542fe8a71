/*
 * Stores session, clinic, subscription and app-rating state in one private SharedPreferences file,
 * through typed getters and setters that each use one fixed key. The constructor opens the file
 * once and keeps a single Editor. Each setter puts one value and commits synchronously, so the
 * editor holds no pending changes between calls. Getters fall back to "" for strings, 0 for
 * numbers and false for booleans when a key is absent.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmerex.mrpatient.DoctorAppointment;

public class UserSession {

	/**
	 * Every key lives in this file; renaming it or any key string makes existing stored values
	 * unreachable.
	 */
	private final String prefsName = "Mrdoctor_Preference";
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	public int mode = Context.MODE_PRIVATE;

	/**
	 * This key is public, so callers can also read it through getPreString.
	 */
	public String clinicTypeKey = "clinictype";

	private String appVersionKey = "appVersionForGcm";
	private String userIdKey = "user_id";
	private String emailKey = "email";
	private String mobileKey = "mobile";
	private String userProfileKey = "userProfile";
	private String subscribedKey = "isSubscribedUser";
	private String yearlySubscribedKey = "isYearlySubscribedUser";
	private String identifierKey = "identifier";
	private String userNameKey = "user_name";
	private String clinicIdKey = "clinic_id";
	private String clinicUserIdKey = "clinic_user_id";
	/**
	 * The clinic name is stored under the generic key "name".
	 */
	private String clinicNameKey = "name";
	private String specialityKey = "speciality";
	private String addressKey = "address";
	private String phoneKey = "phone";
	private String loggedInKey = "isUserLoggedIn";
	private String rememberKey = "isUserRemember";
	private String unusedKey = "null";
	/**
	 * The sync time is stored as a string under "alarmTime".
	 */
	private String syncTimeKey = "alarmTime";
	private String selectedCategoryKey = "selectedCategory";

	private String remindLaterKey = "isRemindMeLater";
	private String launchCountKey = "launch_count";
	private String firstLaunchDateKey = "date_firstlaunch";
	private String reminderSetTimeKey = "ReminderSetTime";
	private String dontShowAgainKey = "dontshowagain";

	private String freshInstallKey = "isFreshInstall";

	public UserSession() {
		// Each instance opens the same named file and gets its own Editor.
		prefs = DoctorAppointment.getContext().getSharedPreferences(prefsName,
				mode);
		editor = prefs.edit();
	}

	/**
	 * Gets and Sets Methods
	 */

	public Long getAppFirstLaunchDate(){
		// Long.parseLong("0") is simply 0L, the default when no launch date is stored.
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

	public boolean getDontShowAgain(){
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
		return prefs.getBoolean(remindLaterKey, false);
	}

	/**
	 * Subscription flags are stored as ints; absent means 0.
	 */
	public int getIsSubscribedUser() {
		return prefs.getInt(subscribedKey, 0);
	}

	public Boolean getIsUserLoggedIn() {
		return prefs.getBoolean(loggedInKey, false);
	}

	public Boolean getIsUserRemember() {
		return prefs.getBoolean(rememberKey, false);
	}

	public int getIsYearlySubscribedUser() {
		return prefs.getInt(yearlySubscribedKey, 0);
	}

	public String getMobile() {
		return prefs.getString(mobileKey, "");
	}

	/**
	 * Reads any key in this file, defaulting to an empty string.
	 */
	public String getPreString(String key) {
		return prefs.getString(key, "");
	}

	public Long getReminderSetTime(){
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

	public void removePrefrence() {
		// Clears every key in this file, including the launch count, rating flags and
		// fresh-install flag, not just the login data.
		editor.clear();
		editor.commit();
	}

	public void setAppFirstLaunchDate(Long date){
		// Unboxing a null Long throws NullPointerException; commit's success result is ignored by
		// all setters.
		editor.putLong(firstLaunchDateKey, date).commit();
	}

	public void setAppLaunchCount(Integer launchCount){
		editor.putInt(launchCountKey, launchCount).commit();
	}

	public void setCliniPhone(String phone) {
		editor.putString(phoneKey, phone).commit();
	}

	public void setClinicAddress(String address) {
		editor.putString(addressKey, address).commit();
	}

	public void setClinicId(String clinicId) {
		editor.putString(clinicIdKey, clinicId).commit();
	}

	public void setClinicName(String name) {
		editor.putString(clinicNameKey, name).commit();
	}

	public void setClinicType(String type) {
		editor.putString(clinicTypeKey, type).commit();
	}

	public void setClinicUserId(String id) {
		editor.putString(clinicUserIdKey, id).commit();
	}

	public void setDontShowAgain(boolean dontShowAgain){
		editor.putBoolean(dontShowAgainKey, dontShowAgain).commit();
	}

	public void setEmail(String mail) {
		editor.putString(emailKey, mail).commit();
	}

	public void setIdentifier(String identifier) {
		editor.putString(identifierKey, identifier).commit();
	}

	public void setIsFreshInstall(boolean isFreshInstall) {
		editor.putBoolean(freshInstallKey, isFreshInstall).commit();
	}

	public void setIsRemindMeLater(boolean remindMeLater) {
		editor.putBoolean(remindLaterKey, remindMeLater).commit();
	}

	public void setIsSubscribedUser(int isSubscribedUser) {
		editor.putInt(subscribedKey, isSubscribedUser).commit();
	}

	/**
	 * A null Boolean throws NullPointerException when unboxed.
	 */
	public void setIsUserLoggedIn(Boolean isLoggedIn) {
		editor.putBoolean(loggedInKey, isLoggedIn).commit();
	}

	public void setIsUserRemember(Boolean isRemember) {
		editor.putBoolean(rememberKey, isRemember).commit();
	}

	public void setIsYearlySubscribedUser(int isYearSubscribedUser) {
		editor.putInt(yearlySubscribedKey, isYearSubscribedUser).commit();
	}

	public void setMobile(String phone) {
		editor.putString(mobileKey, phone).commit();
	}

	/**
	 * The argument order is value then key, the reverse of putString.
	 */
	public void setPreString(String value, String key) {
		editor.putString(key, value).commit();
	}

	public void setReminderSetTime(Long reminderSetTime){
		editor.putLong(reminderSetTimeKey, reminderSetTime).commit();
	}

	public void setSelectedCategory(int id) {
		editor.putInt(selectedCategoryKey, id).commit();
	}

	public void setSpeciality(String speciality) {
		editor.putString(specialityKey, speciality).commit();
	}

	public void setSyncTime(String time) {
		editor.putString(syncTimeKey, time).commit();
	}

	public void setUserId(String id) {
		editor.putString(userIdKey, id).commit();
	}

	public void setUserName(String name) {
		editor.putString(userNameKey, name).commit();
	}

	public void setUserProfile(String profile) {
		editor.putString(userProfileKey, profile).commit();
	}
}
