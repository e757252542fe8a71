/*
 * Keeps a user's profile, device, purchase and display settings in its own SharedPreferences file,
 * with one getter and one committing setter per key. As in SessionPrefs, the constructor opens the
 * file once and keeps a single editor that every setter reuses, so each change is written
 * immediately and seen by later getters. Defaults differ by key: most strings fall back to "",
 * ADD_VISIBLE_KEY to "visible", and the flags behind getKey_ACTIVE and getKey_ISPRO to true.
 */
package app.prefs4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {

    /**
     * Several key strings match SessionPrefs' keys without the trailing 1, but because the file
     * name differs, the two classes never read each other's values.
     */
    private static final String PREFS_NAME = "lgn_holitheday";

    private static final String UID_KEY = "uidptjholo";
    private static final String EMAIL_KEY = "dremail";
    private static final String UNAME_KEY = "druname";
    private static final String CLINIC_NAME_KEY = "drclinicname";
    private static final String SPEC_KEY = "drspecialist";
    private static final String ADDRESS_KEY = "draddress";

    private static final String ACTIVE_KEY = "activekey";
    private static final String PRO_KEY = "prokey";
    private static final String IMEI_KEY = "imeileaholi";
    private static final String MOB_KEY = "mobgleholi";
    private static final String PASS_KEY = "passlholitgfd";
    private static final String REFERRAL_KEY = "referholithedat";

    private static final String SPECIALITY_KEY = "speciality";
    private static final String ADD_VISIBLE_KEY = "addvisibleornot";
    private static final String PURCHASE_TYPE_KEY = "purchasetype";
    private static final String ACTIVE_PURCHASE_KEY = "activepurchase";
    private static final String MR_SPECIALIST_KEY = "mrdoctorspecialist";

    private int state = 0;
    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public UserPrefs(Context context) {
        this.context = context;
        // Mode 0 is the value of Context.MODE_PRIVATE, so this file is private to the app just as
        // SessionPrefs' file is.
        prefs = context.getSharedPreferences(PREFS_NAME, 0);
        editor = prefs.edit();


    }

    public String getKEY_ADDRESS() {
        return prefs.getString(ADDRESS_KEY, "");
    }

    /**
     * Returns "visible" until setKEY_ADDVISIBLEORNOT stores something else; any other string is
     * kept verbatim, with no check against allowed values.
     */
    public String getKEY_ADDVISIBLEORNOT() {
        return prefs.getString(ADD_VISIBLE_KEY, "visible");
    }

    /**
     * The primitive from getBoolean is autoboxed into Boolean, so the result is never null and is
     * false when the key is unset.
     */
    public Boolean getKEY_ActivePurchase() {
        return prefs.getBoolean(ACTIVE_PURCHASE_KEY, false);
    }

    public String getKEY_CLINICNAME() {
        return prefs.getString(CLINIC_NAME_KEY, "");
    }

    public String getKEY_EMAIL() {
        return prefs.getString(EMAIL_KEY, "");
    }

    public String getKEY_PurchaseType() {
        return prefs.getString(PURCHASE_TYPE_KEY, "");
    }

    public String getKEY_Referral() {
        return prefs.getString(REFERRAL_KEY, "");
    }

    public String getKEY_SPEC() {
        return prefs.getString(SPEC_KEY, "");
    }

    /**
     * MR_SPECIALIST_KEY and SPECIALITY_KEY are separate entries; this getter and
     * getKEY_SPECIALIST1 each read only their own key.
     */
    public String getKEY_SPECIALIST() {
        return prefs.getString(MR_SPECIALIST_KEY, "");
    }

    public String getKEY_SPECIALIST1() {
        return prefs.getString(SPECIALITY_KEY, "");
    }

    public String getKEY_UId() {
        return prefs.getString(UID_KEY, "");
    }

    public String getKEY_UNAME() {
        return prefs.getString(UNAME_KEY, "");
    }

    /**
     * Defaults to true, unlike getKEY_ActivePurchase, so this reports true before any value has
     * been stored.
     */
    public boolean getKey_ACTIVE() {
        return prefs.getBoolean(ACTIVE_KEY, true);
    }

    public String getKey_IMEI() {
        return prefs.getString(IMEI_KEY, "");
    }

    /**
     * Also true when unset; only an explicit setKey_ISPRO(false) makes it return false.
     */
    public boolean getKey_ISPRO() {
        return prefs.getBoolean(PRO_KEY, true);
    }

    public String getKey_MOb() {
        return prefs.getString(MOB_KEY, "");
    }

    public String getKey_Pass() {
        return prefs.getString(PASS_KEY, "");
    }

    public void setKEY_ADDRESS(String address) {
        editor.putString(ADDRESS_KEY, address);
        editor.commit();
    }

    public void setKEY_ADDVISIBLEORNOT(String visible) {
        editor.putString(ADD_VISIBLE_KEY, visible);
        editor.commit();
    }

    public void setKEY_ActivePurchase(boolean active) {
        editor.putBoolean(ACTIVE_PURCHASE_KEY, active);
        editor.commit();
    }

    public void setKEY_CLINICNAME(String clinicname) {
        editor.putString(CLINIC_NAME_KEY, clinicname);
        editor.commit();

    }

    public void setKEY_EMAIL(String email) {
        editor.putString(EMAIL_KEY, email);
        editor.commit();

    }

    public void setKEY_PurchaseType(String purchaseType) {
        editor.putString(PURCHASE_TYPE_KEY, purchaseType);
        editor.commit();
    }

    public void setKEY_Referral(String referral) {
        editor.putString(REFERRAL_KEY, referral);
        editor.commit();
    }

    public void setKEY_SPEC(String spec) {
        editor.putString(SPEC_KEY, spec);
        editor.commit();
    }

    public void setKEY_SPECIALIST(String specialist) {
        editor.putString(MR_SPECIALIST_KEY, specialist);
        editor.commit();
    }

    public void setKEY_SPECIALIST1(String specialist) {
        editor.putString(SPECIALITY_KEY, specialist);
        editor.commit();
    }

    public void setKEY_UId(String uid) {
        editor.putString(UID_KEY, uid);
        editor.commit();
    }

    public void setKEY_UNAME(String uname) {
        editor.putString(UNAME_KEY, uname);
        editor.commit();
    }

    /**
     * Takes a Boolean that putBoolean unboxes, so passing null throws NullPointerException before
     * anything is committed.
     */
    public void setKey_ACTIVE(Boolean active) {
        editor.putBoolean(ACTIVE_KEY, active);
        editor.commit();

    }

    public void setKey_IMEI(String imei) {
        editor.putString(IMEI_KEY, imei);
        editor.commit();
    }

    /**
     * The same Boolean unboxing as setKey_ACTIVE applies here; the stored flag is what
     * getKey_ISPRO returns.
     */
    public void setKey_ISPRO(Boolean active) {
        editor.putBoolean(PRO_KEY, active);
        editor.commit();
    }

    public void setKey_MOb(String Mob) {
        editor.putString(MOB_KEY, Mob);
        editor.commit();
    }

    public void setKey_Pass(String Pass) {
        editor.putString(PASS_KEY, Pass);
        editor.commit();
    }

}
