package session.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class LoginSessionPrefs {

	private Context context;
	private static final String imeiKey1 = "imeileaholi1";
	private static final String mobileKey1 = "mobgleholi1";
	private static final String loggedInKey = "is_lgnlhmk1";
	private static final String passKey1 = "passlholitgfd1";
	private static final String appointmentKey = "drappoitmanet1";
	private static final String referralKey1 = "referholithedat1";
	private static final String uidKey1 = "uidptjholo1";
	private static final String emailKey1 = "dremail1";
	private static final String userNameKey1 = "druname1";
	private static final String clinicNameKey1 = "drclinicname1";
	private static final String specialistKey1 = "drspecialist1";
	private static final String addressKey1 = "draddress1";

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private int counter = 0;

	@SuppressLint("CommitPrefEdits")
	public LoginSessionPrefs(Context appcontext) {
		context = appcontext;
		prefs = context.getSharedPreferences("drappoitmanet1", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/** Load User Session/Prefrence. **/

	public String getKEY_ADDRESS() {
		return prefs.getString(addressKey1, "");
	}

	public String getKEY_CLINICNAME() {
		return prefs.getString(clinicNameKey1, "");
	}

	public String getKEY_EMAIL() {
		return prefs.getString(emailKey1, "");
	}

	public String getKEY_Referral() {
		return prefs.getString(referralKey1, "");
	}

	public String getKEY_SPEC() {
		return prefs.getString(specialistKey1, "");
	}

	public String getKEY_UId() {
		return prefs.getString(uidKey1, "");
	}

	public String getKEY_UNAME() {
		return prefs.getString(userNameKey1, "");
	}

	public String getKey_IMEI() {
		return prefs.getString(imeiKey1, "");
	}

	public String getKey_MOb() {
		return prefs.getString(mobileKey1, "");
	}

	public String getKey_Pass() {
		return prefs.getString(passKey1, "");
	}

	public void setKEY_ADDRESS(String tag) {
		editor.putString(addressKey1, tag);
		editor.commit();
	}

	public void setKEY_CLINICNAME(String tag) {
		editor.putString(clinicNameKey1, tag);
		editor.commit();
	}

	public void setKEY_EMAIL(String tag) {
		editor.putString(emailKey1, tag);
		editor.commit();
	}

	public void setKEY_Referral(String tag) {
		editor.putString(referralKey1, tag);
		editor.commit();
	}

	public void setKEY_SPEC(String tag) {
		editor.putString(specialistKey1, tag);
		editor.commit();
	}

	public void setKEY_UId(String tag) {
		editor.putString(uidKey1, tag);
		editor.commit();
	}

	public void setKEY_UNAME(String tag) {
		editor.putString(userNameKey1, tag);
		editor.commit();
	}

	public void setKey_IMEI(String tag) {
		editor.putString(imeiKey1, tag);
		editor.commit();
	}

	public void setKey_MOb(String tag) {
		editor.putString(mobileKey1, tag);
		editor.commit();
	}

	public void setKey_Pass(String tag) {
		editor.putString(passKey1, tag);
		editor.commit();
	}

	public void setUserlogin(boolean bool) {
		editor.putBoolean(loggedInKey, bool);
		editor.commit();
	}

	// clears all stored session values
	public void clearSession() {
		editor.clear();
		editor.commit();
	}

	// Get Login State
	public boolean islogin() {
		return prefs.getBoolean(loggedInKey, false);
	}

}
