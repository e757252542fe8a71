/*
 * Stores a user's profile, purchase and display settings in its own private SharedPreferences
 * file, separate from the one SessionPrefs opens even where key names look alike. As in
 * SessionPrefs, the constructor creates one Editor that every setter reuses, and each setter
 * commits immediately. Getters read the file directly, with defaults that differ by key. Nothing
 * here clears the file, so values last until overwritten.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {

    /**
     * These keys lack the trailing 1 of the SessionPrefs keys; because the two classes open
     * different files, the two sets are stored independently either way.
     */
    private static final String imeiKey = "imeileaholi";
    private static final String mobileKey = "mobgleholi";
    private static final String activeKey = "activekey";
    private static final String proKey = "prokey";
    private static final String passwordKey = "passlholitgfd";
    private static final String loginDayKey = "lgn_holitheday";
    private static final String referralKey = "referholithedat";
    private static final String uidKey = "uidptjholo";
    private static final String emailKey = "dremail";
    private static final String userNameKey = "druname";
    private static final String clinicNameKey = "drclinicname";
    private static final String specialistKey = "drspecialist";
    private static final String addressKey = "draddress";
    private static final String specialityKey = "speciality";
    private static final String addVisibleKey = "addvisibleornot";
    private static final String purchaseTypeKey = "purchasetype";
    private static final String activePurchaseKey = "activepurchase";
    private static final String mrDoctorSpecialistKey = "mrdoctorspecialist";
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Context _context;
    private int counter = 0;


    @SuppressLint("CommitPrefEdits")
    public UserPrefs(Context context) {
        this._context = context;
        // The file name is the loginDayKey constant, which this class never uses as a key inside
        // the file.
        prefs = _context.getSharedPreferences(loginDayKey,
                Context.MODE_PRIVATE);
        editor = prefs.edit();
    }


    public String getKEY_ADDRESS() {
        return prefs.getString(addressKey, "");
    }

    /**
     * Unlike the other string getters, this one defaults to "visible", so an unset value reads as
     * visible rather than empty.
     */
    public String getKEY_ADDVISIBLEORNOT() {
        return prefs.getString(addVisibleKey, "visible");
    }

    /**
     * Autoboxes the stored primitive, so the result is never null; an absent key yields false.
     */
    public Boolean getKEY_ActivePurchase() {
        return prefs.getBoolean(activePurchaseKey, false);
    }

    public String getKEY_CLINICNAME() {
        return prefs.getString(clinicNameKey, "");
    }

    public String getKEY_EMAIL() {
        return prefs.getString(emailKey, "");
    }

    public String getKEY_PurchaseType() {
        return prefs.getString(purchaseTypeKey, "");
    }

    public String getKEY_Referral() {
        return prefs.getString(referralKey, "");
    }

    /**
     * getKEY_SPEC, getKEY_SPECIALIST and getKEY_SPECIALIST1 read three distinct keys
     * (specialistKey, mrDoctorSpecialistKey, specialityKey); writing one leaves the other two
     * unchanged.
     */
    public String getKEY_SPEC() {
        return prefs.getString(specialistKey, "");
    }

    public String getKEY_SPECIALIST() {
        return prefs.getString(mrDoctorSpecialistKey, "");
    }

    public String getKEY_SPECIALIST1() {
        return prefs.getString(specialityKey, "");
    }

    public String getKEY_UId() {
        return prefs.getString(uidKey, "");
    }

    public String getKEY_UNAME() {
        return prefs.getString(userNameKey, "");
    }

    /**
     * Defaults to true, so a user with no stored value counts as active.
     */
    public boolean getKey_ACTIVE() {
        return prefs.getBoolean(activeKey, true);
    }


    public String getKey_IMEI() {
        return prefs.getString(imeiKey, "");
    }

    /**
     * Also defaults to true when unset, unlike the purchase flag, which defaults to false.
     */
    public boolean getKey_ISPRO() {
        return prefs.getBoolean(proKey, true);
    }

    public String getKey_MOb() {
        return prefs.getString(mobileKey, "");
    }

    public String getKey_Pass() {
        return prefs.getString(passwordKey, "");
    }

    public void setKEY_ADDRESS(String KEY_ADDRESS) {
        editor.putString(addressKey, KEY_ADDRESS);
        // Each setter commits synchronously and ignores the boolean result, so a failed write is
        // not reported to the caller.
        editor.commit();
    }

    public void setKEY_ADDVISIBLEORNOT(String KEY_ADDVISIBLEORNOT) {
        editor.putString(addVisibleKey, KEY_ADDVISIBLEORNOT);
        editor.commit();
    }

    public void setKEY_ActivePurchase(boolean KEY_ActivePurchase) {
        editor.putBoolean(activePurchaseKey, KEY_ActivePurchase);
        editor.commit();
    }

    public void setKEY_CLINICNAME(String KEY_CLINICNAME) {
        editor.putString(clinicNameKey, KEY_CLINICNAME);
        editor.commit();
    }

    public void setKEY_EMAIL(String KEY_EMAIL) {
        editor.putString(emailKey, KEY_EMAIL);
        editor.commit();
    }

    public void setKEY_PurchaseType(String KEY_PurchaseType) {
        editor.putString(purchaseTypeKey, KEY_PurchaseType);
        editor.commit();
    }

    public void setKEY_Referral(String KEY_Referral) {
        editor.putString(referralKey, KEY_Referral);
        editor.commit();
    }

    public void setKEY_SPEC(String KEY_SPEC) {
        editor.putString(specialistKey, KEY_SPEC);
        editor.commit();
    }

    public void setKEY_SPECIALIST(String KEY_SPECIALIST) {
        editor.putString(mrDoctorSpecialistKey, KEY_SPECIALIST);
        editor.commit();
    }

    public void setKEY_SPECIALIST1(String KEY_SPECIALIST1) {
        editor.putString(specialityKey, KEY_SPECIALIST1);
        editor.commit();
    }

    public void setKEY_UId(String KEY_UId) {
        editor.putString(uidKey, KEY_UId);
        editor.commit();
    }

    public void setKEY_UNAME(String KEY_UNAME) {
        editor.putString(userNameKey, KEY_UNAME);
        editor.commit();
    }

    /**
     * The Boolean parameter is unboxed for putBoolean, so passing null throws NullPointerException
     * before anything is written; setKey_ISPRO behaves the same way.
     */
    public void setKey_ACTIVE(Boolean key_ACTIVE) {
        editor.putBoolean(activeKey, key_ACTIVE);
        editor.commit();
    }


    public void setKey_IMEI(String key_IMEI) {
        editor.putString(imeiKey, key_IMEI);
        editor.commit();
    }

    public void setKey_ISPRO(Boolean key_ISPRO) {
        editor.putBoolean(proKey, key_ISPRO);
        editor.commit();
    }

    public void setKey_MOb(String key_MOb) {
        editor.putString(mobileKey, key_MOb);
        editor.commit();
    }

    public void setKey_Pass(String key_Pass) {
        editor.putString(passwordKey, key_Pass);
        editor.commit();
    }
}
