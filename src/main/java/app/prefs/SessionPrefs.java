package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Login-session copy of the profile, kept in its own file named by appointmentKey, so clearing it
 * leaves the UserPrefs file untouched.
 */
public class SessionPrefs {

    /**
     * Every key ends in "1", so none of them matches a UserPrefs key name even though the two
     * classes hold similar fields.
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


    @SuppressLint("CommitPrefEdits")
    public SessionPrefs(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences(appointmentKey,
                Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Removes every entry in this file, the login flag included, so islogin() returns false
     * afterwards and all string getters return "".
     */
    public void clearSession() {
        //Clearing all data from Shared Preferences
        editor.clear();
        editor.commit();
    }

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
     * False until setUserlogin(true) is committed, and false again after clearSession().
     */
    public boolean islogin() {
        return prefs.getBoolean(loginFlagKey, false);
    }

    /**
     * Commits at once, like every setter here; the shared editor means a setter called during
     * another write also commits that other write's pending edits.
     */
    public void setKEY_ADDRESS(String KEY_ADDRESS) {
        editor.putString(addressKey, KEY_ADDRESS);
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

    public void setKEY_Referral(String KEY_Referral) {
        editor.putString(referralKey, KEY_Referral);
        editor.commit();
    }

    public void setKEY_SPEC(String KEY_SPEC) {
        editor.putString(specialistKey, KEY_SPEC);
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

    public void setKey_IMEI(String key_IMEI) {
        editor.putString(imeiKey, key_IMEI);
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

    public void setUserlogin(boolean isLogin) {
        editor.putBoolean(loginFlagKey, isLogin);
        editor.commit();
    }
}
