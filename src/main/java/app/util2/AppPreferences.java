/*
 * Stores the signed-in user's profile, clinic details, subscription flags and launch and reminder
 * counters in one SharedPreferences file. The constructor opens that file through the application
 * context and takes a single Editor, which every setter reuses. Each setter puts one value and
 * commits it at once, so a later getter on any instance reads it back. Getters fall back to "" for
 * strings, 0 for numbers and false for flags when a key has never been written. removePrefrence
 * wipes the whole file at once.
 */
package app.util2;

import android.content.SharedPreferences;

import app.resources5.BackupApplication;

public class AppPreferences {
    /**
     * Bound once in the constructor to the file named PREF_FILE_NAME. Callers can also read it
     * directly for keys that have no getter.
     */
    public SharedPreferences preferences;
    /**
     * This single Editor is shared by every setter of this instance. Each setter commits straight
     * away, so no edits stay pending between calls. A commit also writes anything a caller put on
     * this public editor without committing.
     */
    public SharedPreferences.Editor editor;
    /**
     * 0 is Context.MODE_PRIVATE, so only this app can open the file.
     */
    public int PREF_MODE = 0;
    /**
     * Name of the backing file. Changing it leaves values saved earlier behind in the old file,
     * and every getter then returns its default.
     */
    private final String PREF_FILE_NAME = "Mrdoctor_Preference";

    /**
     * Each key string below is the name its value is stored under on disk. Renaming one makes
     * existing installs read the default instead of their saved value.
     */
    private String appVersionForGcmKey="appVersionForGcm";
    private String userIdKey="user_id";
    private String emailKey="email";
    private String mobileKey="mobile";
    private String userProfileKey="userProfile";
    private String isSubscribedUserKey="isSubscribedUser";
    private String isYearlySubscribedUserKey="isYearlySubscribedUser";
    private String identifierKey="identifier";
    private String userNameKey="user_name";
    private String clinicIdKey="clinic_id";
    private String clinicUserIdKey="clinic_user_id";
    private String clinicNameKey="name";
    public String clinicTypeKey="clinictype";
    private String specialityKey="speciality";
    private String clinicAddressKey="address";
    private String cliniPhoneKey="phone";
    private String isUserLoggedInKey="isUserLoggedIn";
    private String isUserRememberKey="isUserRemember";
    private String nullStringKey = "null";
    private String syncTimeKey = "alarmTime";
    private String selectedCategoryKey = "selectedCategory";
    private String isRemindMeLaterKey = "isRemindMeLater";
    private String launchCountKey = "launch_count";
    private String firstLaunchDateKey = "date_firstlaunch";
    private String reminderSetTimeKey = "ReminderSetTime";
    private String dontShowAgainKey = "dontshowagain";
    private String isFreshInstallKey = "isFreshInstall";

    public AppPreferences() {
        // BackupApplication.getContext() must return a Context when this runs, or this line
        // throws. Instances can therefore only be created after the application object is set up.
        preferences = BackupApplication.getContext().getSharedPreferences(PREF_FILE_NAME, PREF_MODE);
        editor = preferences.edit();
    }



    public Long getAppFirstLaunchDate()
    {
        // Long.parseLong("0") simply yields the default 0L, returned when no first launch date has
        // been saved.
        return preferences.getLong(firstLaunchDateKey,Long.parseLong("0"));
    }

    public Integer getAppLaunchCount()
    {
        return preferences.getInt(launchCountKey,0);

    }

    public String getCliniPhone() {
        return preferences.getString(cliniPhoneKey, "");
    }

    public String getClinicAddress() {
        return preferences.getString(clinicAddressKey, "");
    }

    public String getClinicId() {
        return preferences.getString(clinicIdKey, "");
    }

    public String getClinicName() {
        return preferences.getString(clinicNameKey, "");
    }

    public String getClinicType()
    {
        return preferences.getString(clinicTypeKey, "");
    }

    public String getClinicUserId() {
        return preferences.getString(clinicUserIdKey, "");
    }

    public boolean getDontShowAgain()
    {return preferences.getBoolean(dontShowAgainKey,false);}

    public String getEmail() {
        return preferences.getString(emailKey, "");
    }

    public String getIdentifier() {
        return preferences.getString(identifierKey, "");
    }

    public boolean getIsFreshInstall()
    {
        return preferences.getBoolean(isFreshInstallKey,false);
    }

    public boolean getIsRemindMeLater()
    {
        return preferences.getBoolean(isRemindMeLaterKey,false);
    }

    /**
     * Both subscription flags are stored as int, not boolean, and a fresh install reads 0. This
     * class gives no meaning to any other value.
     */
    public int getIsSubscribedUser() {

        return preferences.getInt(isSubscribedUserKey, 0);
    }

    public Boolean getIsUserLoggedIn() {
        return preferences.getBoolean(isUserLoggedInKey, false);
    }

    public Boolean getIsUserRemember() {
        return preferences.getBoolean(isUserRememberKey, false);
    }

    public int getIsYearlySubscribedUser() {

        return preferences.getInt(isYearlySubscribedUserKey, 0);
    }

    public String getMobile() {
        return preferences.getString(mobileKey, "");
    }

   /**
    * Reads any string key, including keys not named in this class, and returns "" when the key is
    * absent.
    */
   public String getPreString(String key) {
        return preferences.getString(key, "");
    }

    public Long getReminderSetTime()
    {
        return preferences.getLong(reminderSetTimeKey,Long.parseLong("0"));
    }

    public int getSelectedCategory()
    {
        return preferences.getInt(selectedCategoryKey,0);
    }

    public String getSpeciality() {
        return preferences.getString(specialityKey, "");
    }

    public String getSyncTime() {
        return preferences.getString(syncTimeKey, "");
    }

    public String getUserId() {
        return preferences.getString(userIdKey, "");
    }

    public String getUserName() {

        return preferences.getString(userNameKey, "");
    }

    public String getUserProfile() {
        return preferences.getString(userProfileKey, "");
    }

    /**
     * Removes every key in the file, including values written through setPreString, then commits.
     * Afterwards login state, user data and clinic data all read back as their defaults.
     */
    public void removePrefrence() {
        editor.clear();
        editor.commit();
    }


    /**
     * The boxed Long argument is unboxed for putLong, so a null argument throws
     * NullPointerException. The same holds for setAppLaunchCount and setReminderSetTime.
     */
    public void setAppFirstLaunchDate(Long date_firstLaunch)
    {
        editor.putLong(firstLaunchDateKey,date_firstLaunch).commit();
    }
    public void setAppLaunchCount(Integer launchCount)
    {
        editor.putInt(launchCountKey,launchCount).commit();
    }

    public void setCliniPhone(String phone) {
        editor.putString(cliniPhoneKey, phone).commit();
    }

    public void setClinicAddress(String address) {
        editor.putString(clinicAddressKey, address).commit();
    }

    public void setClinicId(String clinicId) {
        editor.putString(clinicIdKey, clinicId).commit();
    }

    public void setClinicName(String name) {
        editor.putString(clinicNameKey, name).commit();
    }

    public void setClinicType(String type)
    {
        editor.putString(clinicTypeKey, type).commit();
    }

    public void setClinicUserId(String clinicUserId) {
        editor.putString(clinicUserIdKey, clinicUserId).commit();
    }

    public void setDontShowAgain(boolean dontShowAgain)
    {
        editor.putBoolean(dontShowAgainKey,dontShowAgain).commit();
    }

    public void setEmail(String email) {
        editor.putString(emailKey, email).commit();
    }

    public void setIdentifier(String identifier) {
        editor.putString(identifierKey, identifier).commit();
    }

    public void setIsFreshInstall(boolean isFreshInstall)
    {
        editor.putBoolean(isFreshInstallKey,isFreshInstall).commit();
    }

    public void setIsRemindMeLater(boolean remindMeLater)
    {
        editor.putBoolean(isRemindMeLaterKey,remindMeLater).commit();
    }

    public void setIsSubscribedUser(int isSubscribed) {
        editor.putInt(isSubscribedUserKey, isSubscribed).commit();
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed for putBoolean. The same holds
     * for setIsUserRemember.
     */
    public void setIsUserLoggedIn(Boolean isLoggedIn) {
        editor.putBoolean(isUserLoggedInKey, isLoggedIn).commit();
    }

    public void setIsUserRemember(Boolean isRemember) {
        editor.putBoolean(isUserRememberKey, isRemember).commit();
    }

    public void setIsYearlySubscribedUser(int isYearlySubscribed) {
        editor.putInt(isYearlySubscribedUserKey, isYearlySubscribed).commit();
    }

    public void setMobile(String mobile) {
        editor.putString(mobileKey, mobile).commit();
    }

    /**
     * The value comes first and the key second, the reverse of putString's order.
     */
    public void setPreString(String value, String key) {
        editor.putString(key, value).commit();
    }

    public void setReminderSetTime(Long time)
    {
        editor.putLong(reminderSetTimeKey,time).commit();
    }

    public void setSelectedCategory(int selectedCategory)
    {
        editor.putInt(selectedCategoryKey,selectedCategory).commit();
    }

    public void setSpeciality(String speciality) {
        editor.putString(specialityKey, speciality).commit();
    }

    public void setSyncTime(String alarmTime) {
        editor.putString(syncTimeKey, alarmTime).commit();
    }

    public void setUserId(String userId) {
        editor.putString(userIdKey, userId).commit();
    }

    public void setUserName(String name) {

        editor.putString(userNameKey, name).commit();
    }

    public void setUserProfile(String jsonData) {
        editor.putString(userProfileKey, jsonData).commit();
    }

}
