/*
 * Shows and changes the app's in-app purchase state through the BillingProcessor library. onCreate
 * builds the processor and binds the store's billing service, and the processor's callbacks feed
 * refreshPurchaseStatus, which writes each item's state into labels and sets the ad visibility
 * flag in UserPrefs. Button taps arrive at onClick, which refuses every action until the processor
 * reports that it is initialized. The processor and the visibility store are static, so each new
 * instance of the activity replaces the ones the previous instance used.
 */
package app.resources;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.database.DatabaseHelper;

import app.model.User;

import app.prefs.UserPrefs;

import app.util.AppPreferences;

import c.b.h0;
import c.b.i0;
import c.c.b.c_2;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.selmerex.mrpatient.R;

import e.b.a.a.a.i_2;
import e.b.a.a.a.j_2;

import java.util.Calendar;

public class BillingActivity extends c_2 {

    public static final String PRODUCT_ID = "mr_patient_pro";
    public static final String MONTHLY_PLAN_ID = "monthly_plan";
    public static final String YEARLY_PLAN_ID = "yearly_plan";

    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    /**
     * Static and reassigned in every onCreate; refreshPurchaseStatus writes the "visible" or
     * "notvisible" flag here.
     */
    public static UserPrefs visibilityStore;
    public static BillingProcessor billingProcessor;
    /**
     * Set only by onBillingInitialized; onClick checks it before touching the processor.
     */
    private boolean initialized = false;
    public IInAppBillingService boundService;
    public IInAppBillingService billingService;
    public DatabaseHelper database;
    public AppPreferences appPreferences;

    public TextView statusView;
    public Calendar calendar = Calendar.getInstance();
    public boolean connected = false;


    public TextView storageView;

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG)
                .show();
    }

    // Hides the ad flag as soon as the product or one of the plans is owned.
    private void refreshPurchaseStatus() {
        // Starts from "visible" so the flag has a value even if none of the label checks below
        // match.
        visibilityStore.setKEY_ADDVISIBLEORNOT("visible");
        TextView mproductDetailsButton = (TextView) findViewById(R.id.productDetailsButton);

        // The label is both display and state: the checks below compare its text with fixed
        // strings, so this format and PRODUCT_ID must keep producing exactly "mr_patient_pro is
        // purchased" or "mr_patient_pro is not purchased". For example, isPurchased true gives
        // "mr_patient_pro is purchased", the flag becomes "notvisible", and both plan checks are
        // skipped.
        mproductDetailsButton.setText(String.format("%s is%s purchased", PRODUCT_ID, billingProcessor.isPurchased(PRODUCT_ID) ? "" : " not"));

        boolean owned;
        if (mproductDetailsButton.getText().equals("mr_patient_pro is purchased")) {
            visibilityStore.setKEY_ADDVISIBLEORNOT("notvisible");
            owned = true;
        } else {
            if (mproductDetailsButton.getText().equals("mr_patient_pro is not purchased")) {
                visibilityStore.setKEY_ADDVISIBLEORNOT("visible");
            }
            owned = false;
        }

        // The monthly plan is checked only when the one-off product is not owned.
        if (!owned) {
            TextView submit = (TextView) findViewById(R.id.subscribeButton);
            submit.setText(String.format("%s is%s subscribed", MONTHLY_PLAN_ID, billingProcessor.isSubscribed(MONTHLY_PLAN_ID) ? "" : " not"));

            if (submit.getText().equals("monthly_plan is subscribed")) {
                visibilityStore.setKEY_ADDVISIBLEORNOT("notvisible");
                owned = true;
            } else if (submit.getText().equals("monthly_plan is not subscribed")) {
                visibilityStore.setKEY_ADDVISIBLEORNOT("visible");
                owned = false;
            }
        }

        // The yearly plan is checked only when neither the product nor the monthly plan is owned,
        // and its result is then the last write to the flag.
        if (!owned) {
            TextView mysubmit = (TextView) findViewById(R.id.subscriptionIdTextView);
            mysubmit.setText(String.format("%s is%s subscribed", YEARLY_PLAN_ID, billingProcessor.isSubscribed(YEARLY_PLAN_ID) ? "" : " not"));

            if (mysubmit.getText().equals("yearly_plan is subscribed")) {
                visibilityStore.setKEY_ADDVISIBLEORNOT("notvisible");
            } else if (mysubmit.getText().equals("yearly_plan is not subscribed")) {
                visibilityStore.setKEY_ADDVISIBLEORNOT("visible");
            }
        }

    }

    public void onClick(final View v) {
        if (!initialized) {
            showToast("Billing not initialized.");
            return;
        }
        String mesg = null;
        switch (v.getId()) {
            // Consumes the product and refreshes the labels, showing a toast only on success; a
            // failed consume returns silently.
            case R.id.consumeButton:
                Boolean consumed = billingProcessor.consumePurchase(PRODUCT_ID);
                refreshPurchaseStatus();
                if (consumed)
                    mesg = "Successfully consumed";
                else
                    return;
                break;
            case R.id.preview:
                // Shows the listing object's text, or a failure message when the lookup returns
                // null.
                i_2 purchaseListingDetails = billingProcessor.getPurchaseListingDetails(PRODUCT_ID);
                mesg = (purchaseListingDetails != null) ? purchaseListingDetails.toString() : "Failed to load SKU details";
                break;
            case R.id.progress_horizontal:
                // Starts the purchase flow; the outcome reaches onProductPurchased or
                // onBillingError, not this method.
                billingProcessor.purchase(BillingActivity.this, PRODUCT_ID);
                return;
            // Shows two toasts in turn, the monthly plan first and then the yearly one.
            case R.id.submit_area:
                i_2 skuDetailsmonthly = billingProcessor.getSubscriptionListingDetails(MONTHLY_PLAN_ID);
                mesg = (skuDetailsmonthly != null) ? skuDetailsmonthly.toString() : "Failed to load subscription details";
                showToast(mesg);
                i_2 skuDetailsyearly = billingProcessor.getSubscriptionListingDetails(YEARLY_PLAN_ID);
                mesg = (skuDetailsyearly != null) ? skuDetailsyearly.toString() : "Failed to load subscription details";
                showToast(mesg);
                return;
            case R.id.subsDetailsButton:
                // Only the monthly plan can be subscribed from here.
                billingProcessor.subscribe(BillingActivity.this, MONTHLY_PLAN_ID);
                return;
            case R.id.unknown:
                // The labels are refreshed only when the reload reports success; otherwise nothing
                // is shown.
                if (billingProcessor.loadOwnedPurchasesFromGoogle()) {
                    showToast("Subscriptions updated.");
                    refreshPurchaseStatus();
                }
                return;
            default:
                return;
        }

        showToast(mesg);
    }

    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";


    /**
     * Keeps the bound billing interface in boundService; on disconnect both it and the connected
     * flag are reset.
     */
    public ServiceConnection MyserviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BillingActivity.this.boundService = IInAppBillingService.Stub.asInterface(service);
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {
            BillingActivity.this.boundService = null;
            BillingActivity.this.connected = false;
        }
    };

    private IInAppBillingService pendingService;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        appPreferences = new AppPreferences();

        visibilityStore = new UserPrefs(this);
        appPreferences = new AppPreferences();
        database = new DatabaseHelper();
        // The package is set so the bind intent is explicit and reaches only the store app, as
        // Android requires for bindService.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");

        database.getUserById(appPreferences.getUserId());
        new User().setIs_subscribed_user(0);

        bindService(serviceIntent, MyserviceConnection, Context.BIND_AUTO_CREATE);

        TextView productDetails = (TextView) findViewById(R.id.titleDividerNoCustom);
        statusView = (TextView) findViewById(R.id.txt_status);
        storageView = (TextView) findViewById(R.id.txt_storage);

        // Only warns; the processor is still created below.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        billingProcessor = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onBillingInitialized() {
                // Enables onClick and fills the labels once the processor can answer ownership
                // queries.
                initialized = true;
                refreshPurchaseStatus();

            }

            @Override
            public void onProductPurchased(@h0 String productId, @i0 j_2 details) {
                showToast("onProductPurchased: " + productId);
                // A second toast follows the first and shows the purchase details object's text.
                Toast.makeText(BillingActivity.this, details.toString(), Toast.LENGTH_LONG).show();
                refreshPurchaseStatus();
            }

            @Override
            public void onBillingError(int errorCode, @i0 Throwable error) {
                showToast("onBillingError: " + Integer.toString(errorCode));
            }

            @Override
            public void onPurchaseHistoryRestored() {
                showToast("onPurchaseHistoryRestored");
                // Each owned product is toasted with "AAA" appended and each subscription as is,
                // before the labels are refreshed.
                for (String sku : billingProcessor.listOwnedProducts())
                    Toast.makeText(BillingActivity.this, sku + "AAA",
                            Toast.LENGTH_SHORT).show();
                for (String sku : billingProcessor.listOwnedSubscriptions())
                    Toast.makeText(BillingActivity.this, sku,
                            Toast.LENGTH_SHORT).show();
                refreshPurchaseStatus();
            }
        });

    }

}
