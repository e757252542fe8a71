/*
 * Wraps one private SharedPreferences file with typed getters and setters for a doctor's account,
 * profile, purchase and display settings. Each setter writes one key through a single editor
 * created in the constructor and commits at once, so the value is on disk when the setter returns
 * and any later instance reads it. Getters fall back to defaults for keys never written: an empty
 * string for most text, true for the active and pro flags, false for the active-purchase flag, and
 * "visible" for the ad-visibility text.
 */
package app.prefs2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class DoctorPrefs {
    /**
     * These strings are the names stored on disk; renaming one leaves values saved under the old
     * name unreadable through this class.
     */
    private static final String KEY_IMEI = "imeileaholi";
    private static final String KEY_MOB = "mobgleholi";
    private static final String KEY_ACTIVE ="activekey";
    private static final String KEY_PRO ="prokey";
    private static final String KEY_PASS = "passlholitgfd";
    /**
     * Used as the preferences file name in the constructor, not as a key inside it.
     */
    private static final String KEY_LOGIN_DAY = "lgn_holitheday";
    private static final String KEY_REFERRAL = "referholithedat";
    private static final String KEY_UID = "uidptjholo";
    private static final String KEY_EMAIL = "dremail";
    private static final String KEY_UNAME = "druname";
    private static final String KEY_CLINICNAME = "drclinicname";
    private static final String KEY_SPEC = "drspecialist";
    private static final String KEY_ADDRESS = "draddress";
    /**
     * KEY_SPEC, KEY_SPECIALITY and KEY_MR_SPECIALIST are three separate keys, read by getKEY_SPEC,
     * getKEY_SPECIALIST1 and getKEY_SPECIALIST respectively; writing one leaves the other two
     * unchanged.
     */
    private static final String KEY_SPECIALITY = "speciality";
    private static final String KEY_ADD_VISIBLE = "addvisibleornot";
    private static final String KEY_PURCHASE_TYPE = "purchasetype";
    private static final String KEY_ACTIVE_PURCHASE = "activepurchase";
    private static final String KEY_MR_SPECIALIST = "mrdoctorspecialist";
    private int counter;
    private Context context;
    /**
     * One editor is reused by every setter; obtaining it in the constructor without committing
     * there is why the CommitPrefEdits lint check is suppressed.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;


    @SuppressLint("CommitPrefEdits")
    public DoctorPrefs(Context context) {
        this.counter = 0;
        this.context = context;
        // MODE_PRIVATE limits the file to this app's own user id.
        prefs = context.getSharedPreferences(KEY_LOGIN_DAY,  Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public boolean getKey_ACTIVE(){
        return  prefs.getBoolean(KEY_ACTIVE,true);
    }

    public String getKey_MOb(){
        return  prefs.getString(KEY_MOB,"");
    }

    public String getKey_IMEI(){

        return  prefs.getString(KEY_IMEI,"");
    }

    public boolean getKey_ISPRO(){
        return  prefs.getBoolean(KEY_PRO,true);
    }

    public String getKey_Pass() {
        return prefs.getString(KEY_PASS, "");
    }

    public String getKEY_UId(){
        return prefs.getString(KEY_UID,"");
    }

    /**
     * Reads KEY_REFERRAL, so it returns the value setKEY_Referral stores.
     */
    public String getKEY_Referral(){
        return prefs.getString(KEY_REFERRAL,"");
    }
    public  String getKEY_PurchaseType(){
        return prefs.getString(KEY_PURCHASE_TYPE,"");
    }
    /**
     * getBoolean yields a primitive, so the boxed value returned here is never null.
     */
    public  Boolean getKEY_ActivePurchase(){
        return prefs.getBoolean(KEY_ACTIVE_PURCHASE,false);
    }

    public String getKEY_UNAME(){
        return prefs.getString(KEY_UNAME,"");
    }

    public String getKEY_EMAIL(){
        return prefs.getString(KEY_EMAIL,"");
    }

    public String getKEY_CLINICNAME(){
        return prefs.getString(KEY_CLINICNAME,"");
    }

    public String getKEY_ADDRESS(){
        return prefs.getString(KEY_ADDRESS,"");
    }
    public String getKEY_SPEC(){
        return prefs.getString(KEY_SPEC,"");
    }
    public String getKEY_SPECIALIST1(){
        return prefs.getString(KEY_SPECIALITY,"");
    }
    public  String getKEY_ADDVISIBLEORNOT(){
        // Defaults to "visible" until setKEY_ADDVISIBLEORNOT stores something else; any stored
        // string is returned as is.
        return prefs.getString(KEY_ADD_VISIBLE,"visible");
    }

    public String getKEY_SPECIALIST(){
        return prefs.getString(KEY_MR_SPECIALIST,"");
    }

    /**
     * Takes a boxed Boolean, so a null argument throws NullPointerException when it is unboxed for
     * putBoolean.
     */
    public void setKey_ACTIVE(Boolean active) {
        editor.putBoolean(KEY_ACTIVE, active);
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is ignored here and in every setter.
        editor.commit();
    }

    public void setKey_IMEI(String str){
        editor.putString(KEY_IMEI,str);
        editor.commit();
    }

    public void setKey_MOb(String name) {
        editor.putString(KEY_MOB,name);
        editor.commit();
    }

    public void setKey_Pass(String name) {
        editor.putString(KEY_PASS,name);
        editor.commit();
    }

    public void setKEY_UId(String name) {
        editor.putString(KEY_UID,name);
        editor.commit();
    }

    /**
     * Writes KEY_REFERRAL, which getKEY_Referral reads back.
     */
    public void setKEY_Referral(String name) {
        editor.putString(KEY_REFERRAL,name);
        editor.commit();
    }
    /**
     * The same unboxing rule as setKey_ACTIVE applies: passing null throws.
     */
    public void setKey_ISPRO(Boolean name) {
        editor.putBoolean(KEY_PRO,name);
        editor.commit();
    }
    public void setKEY_ActivePurchase(boolean activePurchase) {
        editor.putBoolean(KEY_ACTIVE_PURCHASE,activePurchase);

        editor.commit();
    }
    public void setKEY_PurchaseType(String purchasetype) {
        editor.putString(KEY_PURCHASE_TYPE,purchasetype);

        editor.commit();
    }

    public void setKEY_UNAME(String name) {
        editor.putString(KEY_UNAME,name);
        editor.commit();
    }
    public void setKEY_SPEC(String name) {
        editor.putString(KEY_SPEC,name);
        editor.commit();
    }
    public void setKEY_ADDVISIBLEORNOT(String name) {
        editor.putString(KEY_ADD_VISIBLE,name);
        editor.commit();
    }
    public void setKEY_SPECIALIST(String name) {
        editor.putString(KEY_MR_SPECIALIST,name);
        editor.commit();
    }
    public void setKEY_SPECIALIST1(String name) {
        editor.putString(KEY_SPECIALITY,name);
        editor.commit();
    }
    public void setKEY_EMAIL(String name) {
        editor.putString(KEY_EMAIL,name);
        editor.commit();
    }

    public void setKEY_CLINICNAME(String name) {
        editor.putString(KEY_CLINICNAME,name);
        editor.commit();
    }
    public void setKEY_ADDRESS(String name) {
        editor.putString(KEY_ADDRESS,name);
        editor.commit();
    }
}
