/*
 * Stores one signed-in user's session details in a private SharedPreferences file, reading each
 * field through a getter with a default and writing it through a setter. The constructor opens the
 * file and creates one editor, which every setter and clearSession then reuse. Each write commits
 * at once, so a value just set is returned by the next getter call on any instance reading the
 * same file.
 */
package app.prefs4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SessionPrefs {

    /**
     * The file name differs from the one UserPrefs opens, so clearing this session leaves that
     * store untouched.
     */
    private static final String PREFS_NAME = "drappoitmanet1";
    private static final String LOGIN_KEY = "is_lgnlhmk1";

    private static final String UID_KEY = "uidptjholo1";
    private static final String EMAIL_KEY = "dremail1";
    private static final String UNAME_KEY = "druname1";
    private static final String CLINIC_NAME_KEY = "drclinicname1";
    private static final String SPEC_KEY = "drspecialist1";
    private static final String ADDRESS_KEY = "draddress1";


    private static final String IMEI_KEY = "imeileaholi1";
    private static final String MOB_KEY = "mobgleholi1";
    private static final String PASS_KEY = "passlholitgfd1";
    private static final String REFERRAL_KEY = "referholithedat1";

    private int state = 0;
    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public SessionPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The editor is held for the object's lifetime so setters need not call edit() each time;
        // edits staged on it stay pending until the next commit.
        editor = prefs.edit();


    }

    /**
     * Stages removal of every key in this file and commits it, so afterwards the string getters
     * return "" and islogin returns false.
     */
    public void clearSession() {
        editor.clear();
        editor.commit();
    }

    /**
     * Each string getter falls back to "" when its key was never written or was cleared, so
     * callers cannot tell a missing value from a stored empty one.
     */
    public String getKEY_ADDRESS() {
        return prefs.getString(ADDRESS_KEY, "");
    }

    public String getKEY_CLINICNAME() {
        return prefs.getString(CLINIC_NAME_KEY, "");
    }

    public String getKEY_EMAIL() {
        return prefs.getString(EMAIL_KEY, "");
    }

    public String getKEY_Referral() {
        return prefs.getString(REFERRAL_KEY, "");
    }

    public String getKEY_SPEC() {
        return prefs.getString(SPEC_KEY, "");
    }

    public String getKEY_UId() {
        return prefs.getString(UID_KEY, "");
    }

    public String getKEY_UNAME() {
        return prefs.getString(UNAME_KEY, "");
    }

    public String getKey_IMEI() {
        return prefs.getString(IMEI_KEY, "");
    }

    public String getKey_MOb() {
        return prefs.getString(MOB_KEY, "");
    }

    public String getKey_Pass() {
        return prefs.getString(PASS_KEY, "");
    }

    public boolean islogin() {
        return prefs.getBoolean(LOGIN_KEY, false);
    }

    /**
     * Each setter stages one value and calls commit, which writes synchronously on the calling
     * thread; the success flag commit returns is not read.
     */
    public void setKEY_ADDRESS(String address) {
        editor.putString(ADDRESS_KEY, address);
        editor.commit();
    }

    public void setKEY_CLINICNAME(String clinicName) {
        editor.putString(CLINIC_NAME_KEY, clinicName);
        editor.commit();

    }

    public void setKEY_EMAIL(String email) {
        editor.putString(EMAIL_KEY, email);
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

    public void setKEY_UId(String uid) {
        editor.putString(UID_KEY, uid);
        editor.commit();
    }

    public void setKEY_UNAME(String userName) {
        editor.putString(UNAME_KEY, userName);
        editor.commit();
    }

    public void setKey_IMEI(String imei) {
        editor.putString(IMEI_KEY, imei);
        editor.commit();
    }

    public void setKey_MOb(String mobile) {
        editor.putString(MOB_KEY, mobile);
        editor.commit();
    }

    public void setKey_Pass(String password) {
        editor.putString(PASS_KEY, password);
        editor.commit();
    }

    /**
     * The only boolean in this store; islogin reads it back and gives false when unset.
     */
    public void setUserlogin(boolean loggedIn) {
        editor.putBoolean(LOGIN_KEY, loggedIn);
        editor.commit();
    }
}
