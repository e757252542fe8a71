/*
 * Keeps the signed-in user's profile fields and a logged-in flag in a private SharedPreferences
 * file of its own, apart from the doctor profile through different file and key names. Setters
 * stage one value on a shared editor and commit it immediately. Getters return an empty string for
 * missing text. setUserlogin and islogin track login state, and clearSession wipes the whole file.
 */
package session.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class LoginSessionPrefs {

	private Context context;
	private static final String imeiKey1 = "imeileaholi1";
	private static final String mobileKey1 = "mobgleholi1";
	/**
	 * This key is read only through islogin and written only through setUserlogin.
	 */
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
		// MODE_PRIVATE limits the file to this app. Every instance opens the same named file, so
		// values written through one are read back by any later one.
		prefs = context.getSharedPreferences("drappoitmanet1", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/** Load User Session/Prefrence. **/

	public String getKEY_ADDRESS() {
		// Every getter falls back to an empty string, so callers cannot tell a field that was
		// never set from one stored as empty.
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

	public void setKEY_ADDRESS(String address) {
		editor.putString(addressKey1, address);
		editor.commit();
	}

	public void setKEY_CLINICNAME(String clinicName) {
		editor.putString(clinicNameKey1, clinicName);
		editor.commit();
	}

	public void setKEY_EMAIL(String email) {
		editor.putString(emailKey1, email);
		editor.commit();
	}

	public void setKEY_Referral(String referral) {
		editor.putString(referralKey1, referral);
		editor.commit();
	}

	public void setKEY_SPEC(String spec) {
		editor.putString(specialistKey1, spec);
		editor.commit();
	}

	public void setKEY_UId(String uid) {
		editor.putString(uidKey1, uid);
		editor.commit();
	}

	public void setKEY_UNAME(String userName) {
		editor.putString(userNameKey1, userName);
		editor.commit();
	}

	public void setKey_IMEI(String imei) {
		editor.putString(imeiKey1, imei);
		editor.commit();
	}

	public void setKey_MOb(String mobile) {
		editor.putString(mobileKey1, mobile);
		editor.commit();
	}

	public void setKey_Pass(String password) {
		editor.putString(passKey1, password);
		editor.commit();
	}

	public void setUserlogin(boolean loggedIn) {
		// The value is committed at once, so islogin reports the new state as soon as this
		// returns.
		editor.putBoolean(loggedInKey, loggedIn);
		editor.commit();
	}

	// clears all stored session values
	public void clearSession() {
		// Clearing covers every key in the file, including the login flag. islogin therefore
		// returns false afterwards until setUserlogin(true) is called again.
		editor.clear();
		editor.commit();
	}

	// Get Login State
	public boolean islogin() {
		// Returns false when the flag was never written or has been cleared.
		return prefs.getBoolean(loggedInKey, false);
	}

}
