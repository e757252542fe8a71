/*
 * Persists a doctor's profile and app-state values in one SharedPreferences file, with one key per
 * value. Each getter reads its key with a fixed default. Each setter stages one value on a shared
 * editor and commits it at once, so setters need no batching or call order between them. Values
 * survive process restarts and are read back by any later instance, because the file name is
 * constant.
 */
package session.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class DoctorSessionPrefs {

	private Context context;
	/**
	 * These strings are the names stored on disk, so changing one leaves values saved under the
	 * old name unreachable.
	 */
	private static final String imeiKey = "imeileaholi";
	private static final String mobileKey = "mobgleholi";
	private static final String activeKey = "activekey";
	private static final String proKey = "prokey";
	private static final String passKey = "passlholitgfd";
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
	
	/**
	 * This is separate from specialistKey and specialityKey. The three entries are read by
	 * getKEY_SPECIALIST, getKEY_SPEC and getKEY_SPECIALIST1 respectively.
	 */
	private static final String mrSpecialistKey = "mrdoctorspecialist";

	/**
	 * One editor is created in the constructor and reused by every setter. commit writes
	 * synchronously, and its boolean result is ignored.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private int counter = 0;

	@SuppressLint("CommitPrefEdits")
	public DoctorSessionPrefs(Context appcontext) {
		context = appcontext;
		// Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
		prefs = context.getSharedPreferences("lgn_holitheday", 0);
		editor = prefs.edit();
	}

	/** Load User Session/Prefrence. **/
	public String getKEY_ADDRESS() {
		return prefs.getString(addressKey, "");
	}

	public String getKEY_ADDVISIBLEORNOT() {
		// Returns "visible" when nothing has been stored, so callers see the visible state by
		// default.
		return prefs.getString(addVisibleKey, "visible");
	}

	public String getKEY_PurchaseType() {
		return prefs.getString(purchaseTypeKey, "");
	}
	
	public Boolean getKEY_ActivePurchase() {
		// Defaults to false until setKEY_ActivePurchase stores a value.
		return prefs.getBoolean(activePurchaseKey, false);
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

	public String getKEY_SPECIALIST1() {
		return prefs.getString(specialityKey, "");
	}

	public String getKEY_UId() {
		return prefs.getString(uidKey, "");
	}

	public String getKEY_UNAME() {
		return prefs.getString(userNameKey, "");
	}

	public boolean getKey_ACTIVE() {
		// Reads as true when unset; only an explicit setKey_ACTIVE(false) makes it false.
		return prefs.getBoolean(activeKey, true);
	}
	
	public String getKey_IMEI() {
		return prefs.getString(imeiKey, "");
	}

	public boolean getKey_ISPRO() {
		// Also defaults to true when it has never been written.
		return prefs.getBoolean(proKey, true);
	}

	public String getKey_MOb() {
		return prefs.getString(mobileKey, "");
	}

	public String getKey_Pass() {
		return prefs.getString(passKey, "");
	}

	public String getKEY_SPECIALIST() {
		return prefs.getString(mrSpecialistKey, "");
	}

	public void setKEY_ADDRESS(String tag) {
		// Under the SharedPreferences contract, putting null removes the key, so the matching
		// getter then returns its default.
		editor.putString(addressKey, tag);
		editor.commit();
	}

	public void setKEY_ADDVISIBLEORNOT(String addvisible) {
		editor.putString(addVisibleKey, addvisible);
		editor.commit();
	}

	public void setKEY_PurchaseType(String purchasetype) {
		editor.putString(purchaseTypeKey, purchasetype);
		editor.commit();
	}
	
	public void setKEY_ActivePurchase(boolean activePurchase) {
		editor.putBoolean(activePurchaseKey, activePurchase);
		editor.commit();
	}
	
	public void setKEY_CLINICNAME(String tag) {
		editor.putString(clinicNameKey, tag);
		editor.commit();
	}

	public void setKEY_EMAIL(String tag) {
		editor.putString(emailKey, tag);
		editor.commit();
	}

	public void setKEY_Referral(String tag) {
		editor.putString(referralKey, tag);
		editor.commit();
	}

	public void setKEY_SPEC(String tag) {
		editor.putString(specialistKey, tag);
		editor.commit();
	}

	public void setKEY_SPECIALIST1(String tag) {
		editor.putString(specialityKey, tag);
		editor.commit();
	}

	public void setKEY_UId(String tag) {
		editor.putString(uidKey, tag);
		editor.commit();
	}

	public void setKEY_UNAME(String tag) {
		editor.putString(userNameKey, tag);
		editor.commit();
	}

	/**
	 * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException before
	 * anything is staged.
	 */
	public void setKey_ACTIVE( Boolean active) {
		editor.putBoolean(activeKey, active);
		editor.commit();
	}

	public void setKey_IMEI(String tag) {
		editor.putString(imeiKey, tag);
		editor.commit();
	}

	/**
	 * The same unboxing rule as setKey_ACTIVE applies: a null argument throws
	 * NullPointerException.
	 */
	public void setKey_ISPRO( Boolean active) {
		editor.putBoolean(proKey, active);
		editor.commit();
	}

	public void setKey_MOb(String tag) {
		editor.putString(mobileKey, tag);
		editor.commit();
	}

	public void setKey_Pass(String tag) {
		editor.putString(passKey, tag);
		editor.commit();
	}
	
	public void setKEY_SPECIALIST(String tag) {
		editor.putString(mrSpecialistKey, tag);
		editor.commit();
	}
}
