/*
 * Wraps one private SharedPreferences file holding a signed-in user's profile strings and a login
 * flag. The constructor opens the file and creates a single Editor that every setter reuses. Each
 * setter puts one value and commits at once, so writes reach storage one at a time. Getters read
 * straight from the file with fixed defaults, and clearSession wipes every key in this file in one
 * commit.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SessionPrefs {

    /**
     * Used only as the name of the preferences file, not as a key inside it.
     */
    private static final String appointmentKey = "drappoitmanet1";
    private static final String emailKey = "dremail1";
    private static final String userNameKey = "druname1";
    private static final String uidKey = "uidptjholo1";
    private static final String clinicNameKey = "drclinicname1";
    private static final String specialistKey = "drspecialist1";
    private static final String addressKey = "draddress1";
    private static final String loginFlagKey = "is_lgnlhmk1";
    private static final String referralKey = "referholithedat1";
    private static final String mobileKey = "mobgleholi1";
    private static final String imeiKey = "imeileaholi1";
    private static final String passwordKey = "passlholitgfd1";
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Context context;
    private int counter = 0;


    /**
     * The Editor is fetched once and kept without committing, which is why the lint warning is
     * suppressed; all setters and clearSession commit through this same Editor.
     */
    @SuppressLint("CommitPrefEdits")
    public SessionPrefs(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences(appointmentKey,
                Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void clearSession() {
        //Clearing all data from Shared Preferences
        editor.clear();
        editor.commit();
    }

    /**
     * Each string getter returns an empty string when its key is absent, so an unset value and a
     * stored empty string look the same.
     */
    public String getKEY_ADDRESS() {
        return prefs.getString(addressKey, "");
    }

    public String getKEY_CLINICNAME() {
        return prefs.getString(clinicNameKey, "");
    }

    public String getKEY_EMAIL() {
        return prefs.getString(emailKey, "");
    }

    public String getKEY_Referral() {
        return prefs.getString(referralKey, "");
    }

    public String getKEY_SPEC() {
        return prefs.getString(specialistKey, "");
    }

    public String getKEY_UId() {
        return prefs.getString(uidKey, "");
    }

    public String getKEY_UNAME() {
        return prefs.getString(userNameKey, "");
    }

    public String getKey_IMEI() {
        return prefs.getString(imeiKey, "");
    }

    public String getKey_MOb() {
        return prefs.getString(mobileKey, "");
    }

    public String getKey_Pass() {
        return prefs.getString(passwordKey, "");
    }

    /**
     * Defaults to false, so a fresh install or a cleared session reads as logged out.
     */
    public boolean islogin() {
        return prefs.getBoolean(loginFlagKey, false);
    }

    public void setKEY_ADDRESS(String address) {
        editor.putString(addressKey, address);
        // commit writes synchronously on the calling thread, and its boolean result is ignored, so
        // a failed write goes unreported; every setter below follows this put-then-commit pattern.
        editor.commit();
    }

    public void setKEY_CLINICNAME(String clinicName) {
        editor.putString(clinicNameKey, clinicName);
        editor.commit();
    }

    public void setKEY_EMAIL(String email) {
        editor.putString(emailKey, email);
        editor.commit();
    }

    public void setKEY_Referral(String referral) {
        editor.putString(referralKey, referral);
        editor.commit();
    }

    public void setKEY_SPEC(String spec) {
        editor.putString(specialistKey, spec);
        editor.commit();
    }

    public void setKEY_UId(String uid) {
        editor.putString(uidKey, uid);
        editor.commit();
    }

    public void setKEY_UNAME(String userName) {
        editor.putString(userNameKey, userName);
        editor.commit();
    }

    public void setKey_IMEI(String imei) {
        editor.putString(imeiKey, imei);
        editor.commit();
    }

    public void setKey_MOb(String mobile) {
        editor.putString(mobileKey, mobile);
        editor.commit();
    }

    public void setKey_Pass(String password) {
        editor.putString(passwordKey, password);
        editor.commit();
    }

    public void setUserlogin(boolean loggedIn) {
        editor.putBoolean(loginFlagKey, loggedIn);
        editor.commit();
    }
}
