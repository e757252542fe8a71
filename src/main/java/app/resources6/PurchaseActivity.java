/*
 * Runs in-app billing for one one-time product and two subscription plans through
 * BillingProcessor, and shows whether each is owned. It also stores "visible" or "notvisible"
 * through setKEY_ADDVISIBLEORNOT in UserPrefs, depending on what is owned. onCreate sets up
 * preferences and the database, binds the billing service, then creates the processor with a
 * BillingHandler. The handler's onBillingInitialized is the only place billingReady becomes true,
 * and until then every button in onClick just shows a toast. Purchases, restores, consumption and
 * reloads all end in refreshPurchaseStatus, which reads the static processor and prefs set in
 * onCreate.
 */
package app.resources6;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import c.b.NonNull;
import c.b.Nullable;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.selmerex.mrpatient.R;

import e.b.a.a.a.SkuDetails;
import e.b.a.a.a.TransactionDetails;

import app.prefs4.UserPrefs;
import app.realm.migration3.PatientDatabase;
import app.util3.AppPreferences;
import app.model5.UserProfile;

import java.util.Calendar;

public class PurchaseActivity extends c.c.b.c_2 {
	public static final String PRO_PRODUCT_ID = "mr_patient_pro";
	public static final String MONTHLY_PLAN_ID = "monthly_plan";

	public static final String YEARLY_PLAN_ID = "yearly_plan";

	private static final String BILLING_LICENSE_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
	private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

	/**
	 * Static, so the processor and prefs are shared by every instance, and each onCreate replaces
	 * them.
	 */
	public static BillingProcessor billingProcessor;
	public static UserPrefs prefs;
	public IInAppBillingService billingService;
	private IInAppBillingService billingServiceRef;
	private boolean billingReady = false;


	public Calendar calendar = Calendar.getInstance();
	public boolean serviceBound = false;
	public IInAppBillingService boundBillingService;
	public TextView statusView;
	public TextView storageView;
	public PatientDatabase templateDb;
	public AppPreferences session;
	/**
	 * Holds the bound billing interface while connected and drops it on disconnect.
	 */
	public ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
			boundBillingService = IInAppBillingService.Stub.asInterface(iBinder);
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			boundBillingService = null;
			serviceBound = false;
		}
	};

	/**
	 * Receives callbacks from BillingProcessor; each success path runs refreshPurchaseStatus
	 * again, so the status labels and the stored flag follow the new state.
	 */
	private class BillingHandler implements BillingProcessor.IBillingHandler {
		BillingHandler() {
		}

		@Override
		public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
			PurchaseActivity.this.showToast("onProductPurchased: " + productId);
			Toast.makeText(PurchaseActivity.this, details.toString(), 1).show();
			PurchaseActivity.this.refreshPurchaseStatus();
		}

		@Override
		public void onPurchaseHistoryRestored() {
			PurchaseActivity.this.showToast("onPurchaseHistoryRestored");
			for (String product : PurchaseActivity.billingProcessor.listOwnedProducts()) {
				Toast.makeText(PurchaseActivity.this, product + "AAA", 0).show();
			}
			for (String subscription : PurchaseActivity.billingProcessor.listOwnedSubscriptions()) {
				Toast.makeText(PurchaseActivity.this, subscription, 0).show();
			}
			PurchaseActivity.this.refreshPurchaseStatus();
		}

		@Override
		public void onBillingError(int errorCode, @Nullable Throwable error) {
			// Errors only produce a toast with the numeric code; no state changes.
			PurchaseActivity.this.showToast("onBillingError: " + Integer.toString(errorCode));
		}

		@Override
		public void onBillingInitialized() {
			// Set before refreshing, so onClick accepts buttons from this point on.
			PurchaseActivity.this.billingReady = true;
			PurchaseActivity.this.refreshPurchaseStatus();
		}
	}

	private void showToast(String message) {
		Toast.makeText(this, message, 1).show();
	}

	/**
	 * Writes one status line per item and a flag: "notvisible" once any item is owned, otherwise
	 * "visible". Items are checked in the order product, monthly plan, yearly plan, and the first
	 * owned one stops the checks, so later labels keep their old text. Example: product not
	 * purchased, monthly not subscribed, yearly subscribed gives visible, visible, then
	 * notvisible.
	 */
	private void refreshPurchaseStatus() {
		TextView textView;
		// The default is written first, so the flag reads visible unless an owned item is found
		// below.
		PurchaseActivity.prefs.setKEY_ADDVISIBLEORNOT("visible");
		textView = (TextView) findViewById(R.id.productDetailsButton);
		String format = "%s is%s purchased";
		Object[] formatArgs = new Object[2];
		boolean notOwned = true;
		formatArgs[0] = PRO_PRODUCT_ID;
		Object suffix = billingProcessor.isPurchased(PRO_PRODUCT_ID) ? "" : " not";
		formatArgs[1] = suffix;
		textView.setText(String.format(format, formatArgs));
		// The decision compares the label's text against exact strings, so the format strings and
		// the ids must stay in step with these literals.
		if (textView.getText().equals("mr_patient_pro is purchased")) {
			PurchaseActivity.prefs.setKEY_ADDVISIBLEORNOT("notvisible");
			notOwned = false;
		} else if (textView.getText().equals("mr_patient_pro is not purchased")) {
			PurchaseActivity.prefs.setKEY_ADDVISIBLEORNOT("visible");
		}
		if (notOwned) {
			textView = (TextView) findViewById(R.id.subscribeButton);
			textView.setText(String.format("%s is%s subscribed", new Object[]{MONTHLY_PLAN_ID, billingProcessor.isSubscribed(MONTHLY_PLAN_ID) ? "" : " not"}));
			if (textView.getText().equals("monthly_plan is subscribed")) {
				PurchaseActivity.prefs.setKEY_ADDVISIBLEORNOT("notvisible");
				notOwned = false;
			} else if (textView.getText().equals("monthly_plan is not subscribed")) {
				PurchaseActivity.prefs.setKEY_ADDVISIBLEORNOT("visible");
				notOwned = true;
			}
		}
		if (notOwned) {
			textView = (TextView) findViewById(R.id.subscriptionIdTextView);
			textView.setText(String.format("%s is%s subscribed", new Object[]{YEARLY_PLAN_ID, !billingProcessor.isSubscribed(YEARLY_PLAN_ID) ? " not" : ""}));
			if (textView.getText().equals("yearly_plan is subscribed")) {
				PurchaseActivity.prefs.setKEY_ADDVISIBLEORNOT("notvisible");
			} else if (textView.getText().equals("yearly_plan is not subscribed")) {
				PurchaseActivity.prefs.setKEY_ADDVISIBLEORNOT("visible");
			}
		}
	}

	/**
	 * Handles the billing buttons by view id; nothing runs until billing has initialized.
	 */
	public void onClick(View view) {
		if (!this.billingReady) {
			showToast("Billing not initialized.");
			return;
		}
		switch (view.getId()) {
			case R.id.progress_horizontal:
				billingProcessor.purchase(this, "mr_patient_pro");
				return;
			case R.id.subsDetailsButton:
				billingProcessor.subscribe(this, "monthly_plan");
				return;
			// Consuming the product makes it purchasable again, so the status is refreshed before
			// reporting; a false result gives no toast.
			case R.id.consumeButton:
				Boolean consumePurchase = billingProcessor.consumePurchase(PRO_PRODUCT_ID);
				refreshPurchaseStatus();
				if (consumePurchase.booleanValue()) {
					showToast("Successfully consumed");
					return;
				}
				return;
			// Shows the product's listing details, or a fallback message when the library returns
			// null.
			case R.id.preview:
				SkuDetails purchaseListingDetails = billingProcessor.getPurchaseListingDetails(PRO_PRODUCT_ID);
				String message = purchaseListingDetails != null ? purchaseListingDetails.toString() : "Failed to load SKU details";
				showToast(message);
				return;
			// Shows the monthly plan details and then the yearly plan details, one toast each.
			case R.id.submit_area:
				SkuDetails subscriptionListingDetails = billingProcessor.getSubscriptionListingDetails(MONTHLY_PLAN_ID);
				showToast(subscriptionListingDetails != null ? subscriptionListingDetails.toString() : "Failed to load subscription details");
				subscriptionListingDetails = billingProcessor.getSubscriptionListingDetails(YEARLY_PLAN_ID);
				showToast(subscriptionListingDetails != null ? subscriptionListingDetails.toString() : "Failed to load subscription details");
				return;
			// Reloads owned purchases from the store and refreshes only when that succeeds.
			case R.id.unknown:
				if (billingProcessor.loadOwnedPurchasesFromGoogle()) {
					showToast("Subscriptions updated.");
					refreshPurchaseStatus();
					return;
				}
				break;
		}
	}

	/**
	 * Order matters here: prefs must exist before any billing callback calls
	 * refreshPurchaseStatus, and the processor is created last with the handler that will receive
	 * those callbacks.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_main4);
		session = new AppPreferences();
		PurchaseActivity.prefs = new UserPrefs(this);
		session = new AppPreferences();
		templateDb = new PatientDatabase();
		// setPackage makes the bind intent explicit, tying it to the com.android.vending package,
		// as bindService requires for service intents on current Android versions.
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		this.templateDb.getUserById(session.getUserId());
		new UserProfile().setIs_subscribed_user(0);
		bindService(intent, this.serviceConnection, 1);
		TextView textView = (TextView) findViewById(R.id.titleDividerNoCustom);
		this.statusView = (TextView) findViewById(R.id.txt_status);
		this.storageView = (TextView) findViewById(R.id.txt_storage);
		// A missing billing service only triggers a warning, and setup continues.
		if (!BillingProcessor.isIabServiceAvailable(this)) {
			showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
		}
		billingProcessor = new BillingProcessor(this, BILLING_LICENSE_KEY, MERCHANT_ID, new BillingHandler());
	}


}
