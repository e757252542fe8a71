/*
 * Keeps a user's login session in its own private SharedPreferences file, separate from
 * DoctorPrefs' file. It stores a login flag plus mobile, password, uid, referral and profile
 * fields. Setters store one value and commit at once through a shared editor, and getters return
 * an empty string, or false for the login flag, for keys never written. clearSession wipes every
 * key in the file, so afterwards islogin reports false and all text getters return empty strings.
 */
package app.prefs2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SessionPrefs {
    /**
     * Keys carry a 1 suffix and live in a different file from DoctorPrefs, so the two classes
     * never see each other's values.
     */
    private static final String KEY_IMEI1 = "imeileaholi1";
    private static final String KEY_MOB1 = "mobgleholi1";
    private static final String KEY_PASS1 = "passlholitgfd1";
    private static final String KEY_REFERRAL1 = "referholithedat1";
    private static final String KEY_UID1 = "uidptjholo1";
    private static final String KEY_EMAIL1 = "dremail1";
    private static final String KEY_UNAME1 = "druname1";
    private static final String KEY_CLINIC1 = "drclinicname1";
    private static final String KEY_SPEC1 = "drspecialist1";
    private int counter;
    private Context context;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private static final String PREFS_NAME = "drappoitmanet1";


    private static final String KEY_IS_LOGIN = "is_lgnlhmk1";

    private static final String KEY_ADDRESS1 = "draddress1";

    @SuppressLint("CommitPrefEdits")
    public SessionPrefs(Context context) {
        this.counter = 0;
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME,  Context.MODE_PRIVATE);
        // One editor serves every setter and clearSession; creating it here without committing is
        // what the lint suppression covers.
        editor = prefs.edit();

    }
    public void clearSession()
    {
        // Removes every key in this file, the login flag included, and the commit below applies
        // this right away.
        editor.clear();
        editor.commit();
    }

    public boolean islogin(){
        // Defaults to false, so a fresh install or a cleared session counts as logged out until
        // setUserlogin(true) is called.
        return prefs.getBoolean(KEY_IS_LOGIN,false);
    }
    public String getKey_MOb(){
        return  prefs.getString(KEY_MOB1,"");
    }

    public String getKey_IMEI(){

        return  prefs.getString(KEY_IMEI1,"");
    }


    public String getKey_Pass() {
        return prefs.getString(KEY_PASS1, "");
    }


    public String getKEY_UId(){
        return prefs.getString(KEY_UID1,"");
    }

    /**
     * Reads KEY_REFERRAL1, so it returns the value written by setKEY_Referral.
     */
    public String getKEY_Referral(){
        return prefs.getString(KEY_REFERRAL1,"");
    }

    public String getKEY_UNAME(){
        return prefs.getString(KEY_UNAME1,"");
    }

    public String getKEY_EMAIL(){
        return prefs.getString(KEY_EMAIL1,"");
    }

    public String getKEY_CLINICNAME(){
        return prefs.getString(KEY_CLINIC1,"");
    }

    public String getKEY_ADDRESS(){
        return prefs.getString(KEY_ADDRESS1,"");
    }
    public String getKEY_SPEC(){
        return prefs.getString(KEY_SPEC1,"");
    }


    public void setKey_IMEI(String imei){
        editor.putString(KEY_IMEI1,imei);
        editor.commit();

    }

    public void setKey_MOb(String mobile) {
        editor.putString(KEY_MOB1,mobile);
        editor.commit();
    }

    public void setKey_Pass(String password) {
        editor.putString(KEY_PASS1,password);
        editor.commit();
    }

    public void setKEY_UId(String uid) {
        editor.putString(KEY_UID1,uid);
        editor.commit();
    }

    /**
     * Takes a primitive boolean, so unlike DoctorPrefs' Boolean setters it can never receive null.
     */
    public void setUserlogin(boolean loggedIn) {
        editor.putBoolean(KEY_IS_LOGIN,loggedIn);

        editor.commit();
    }
    public void setKEY_Referral(String referral) {
        editor.putString(KEY_REFERRAL1,referral);
        editor.commit();
    }

    public void setKEY_UNAME(String userName) {
        editor.putString(KEY_UNAME1,userName);
        editor.commit();
    }
    public void setKEY_SPEC(String spec) {
        editor.putString(KEY_SPEC1,spec);
        editor.commit();
    }

    public void setKEY_EMAIL(String email) {
        editor.putString(KEY_EMAIL1,email);
        editor.commit();
    }

    public void setKEY_CLINICNAME(String clinicName) {
        editor.putString(KEY_CLINIC1,clinicName);
        editor.commit();
    }
    public void setKEY_ADDRESS(String address) {
        editor.putString(KEY_ADDRESS1,address);
        editor.commit();
    }
}
