/*
 * Sells one in-app product and two subscription plans through the shared BillingProcessor, and
 * stores in DoctorPrefs whether ads should be shown. onCreate binds the Play billing service and
 * builds the processor. The processor's handler callbacks call refreshPurchaseViews after
 * initialization, a purchase or a restored history. refreshPurchaseViews writes ownership text
 * into TextViews and derives the ad-visibility preference from that text. The onClick button
 * handler does nothing until onBillingInitialized has set billingInitialized, then starts a
 * purchase or subscription, shows listing details, consumes the product or reloads owned
 * purchases.
 */
package com.selmerex.mrpatient;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

import app.prefs2.DoctorPrefs;
import app.model3.UserRecord;
import app.realm.migration.DatabaseHelper;
import app.core.UserSession;

import java.util.Calendar;

/* In-app product and subscription purchases through BillingProcessor. */
public class Main4Activity extends AppCompatActivity {
    /**
     * Static and replaced by every onCreate, so the processor always belongs to the most recently
     * created instance of this activity.
     */
    public static BillingProcessor bp;
    /**
     * Static and reassigned in every onCreate; refreshPurchaseViews writes "visible" or
     * "notvisible" under KEY_ADDVISIBLEORNOT.
     */
    public static DoctorPrefs appPrefernce;
    /**
     * These ids also appear as literal text in refreshPurchaseViews' comparisons, so renaming one
     * means changing the matching literals too.
     */
    public static final String PRODUCT_ID = "mr_patient_pro";
    public static final String SUBSCRIPTION_ID1 = "monthly_plan";
    public static final String SUBSCRIPTION_ID2 = "yearly_plan";

    public UserSession usersessions;
    public DatabaseHelper db;
    public IInAppBillingService billingService;
    public Calendar cl = Calendar.getInstance();
    // Google Play Store license public key
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    // merchant id
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private IInAppBillingService cachedBillingService;
    public IInAppBillingService inAppBillingService;

    // set once the billing processor reports it is initialized
    private boolean billingInitialized = false;
    /**
     * Holds the bound Play billing binder in billingService; a disconnect clears both
     * billingService and serviceConnected.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the raw binder in an IInAppBillingService proxy.
            billingService = IInAppBillingService.Stub.asInterface(service);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            billingService = null;
            serviceConnected = false;
        }
    };
    public boolean serviceConnected = false;
    public TextView subscriptionDetailView;
    public TextView subscriptionDetailView1;
    // binds the billing service and initializes the billing processor
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);
        usersessions = new UserSession();
        appPrefernce = new DoctorPrefs(this);
        usersessions = new UserSession();
        db = new DatabaseHelper();
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // The explicit package makes the intent explicit, which bindService requires on Android
        // 5.0 and later.
        serviceIntent.setPackage("com.android.vending");
        db.getUserById(usersessions.getUserId());
        new UserRecord().setIs_subscribed_user(0);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
        subscriptionDetailView = (TextView) findViewById(R.id.txt_susdetail);
        subscriptionDetailView1 = (TextView) findViewById(R.id.txt_susdetail1);
        // Only warns: the BillingProcessor below is still created when the service is unavailable.
        if(!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }
        bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onBillingInitialized() {

                // onClick checks this flag before any billing call.
                billingInitialized = true;
                refreshPurchaseViews();
            }

            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
                showToast("onProductPurchased: " + productId);
                Toast.makeText(Main4Activity.this, details.toString(), Toast.LENGTH_LONG).show();
                refreshPurchaseViews();
            }

            @Override
            public void onPurchaseHistoryRestored() {
                showToast("onPurchaseHistoryRestored");
                // Each owned product SKU is toasted with "AAA" appended; the subscription SKUs
                // below are toasted as they are.
                for(String sku : bp.listOwnedProducts())
                    Toast.makeText(Main4Activity.this, sku + "AAA", Toast.LENGTH_SHORT).show();
                for(String sku : bp.listOwnedSubscriptions())
                    Toast.makeText(Main4Activity.this, sku, Toast.LENGTH_SHORT).show();
                refreshPurchaseViews();
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable throwable) {
                // Only the numeric code is shown; the throwable is not used.
                showToast("onBillingError: " + Integer.toString(errorCode));
            }
        });
    }

    private void showToast(final String message) {
        Toast.makeText(Main4Activity.this, message, Toast.LENGTH_LONG).show();
    }

    // shows the purchase and subscription states; the later checks run only while nothing owned was found yet
    private void refreshPurchaseViews() {
        // Ads default to visible; the checks below can switch this to "notvisible".
        appPrefernce.setKEY_ADDVISIBLEORNOT("visible");
        TextView purchaseTextView = (TextView) findViewById(R.id.productIdTextView);
        // Builds "mr_patient_pro is purchased" when isPurchased is true and "mr_patient_pro is not
        // purchased" otherwise; the branches below compare the view's text against exactly these
        // strings.
        purchaseTextView.setText(String.format("%s is%s purchased", PRODUCT_ID, (bp.isPurchased(PRODUCT_ID) ? "" : " not")));

        boolean owned = false;
        if (purchaseTextView.getText().equals("mr_patient_pro is purchased")) {
            appPrefernce.setKEY_ADDVISIBLEORNOT("notvisible");
            owned = true;
        } else if (purchaseTextView.getText().equals("mr_patient_pro is not purchased")) {

            appPrefernce.setKEY_ADDVISIBLEORNOT("visible");
        }

        // Skipped once the product is owned, so the subscription views then keep their previous
        // text and the preference stays "notvisible".
        if (!owned) {
            TextView subscriptionTextView = (TextView) findViewById(R.id.subscriptionIdTextView);
            subscriptionTextView.setText(String.format("%s is%s subscribed", SUBSCRIPTION_ID1, (bp.isSubscribed(SUBSCRIPTION_ID1) ? "" : " not")));

            if (subscriptionTextView.getText().equals("monthly_plan is subscribed")) {
                appPrefernce.setKEY_ADDVISIBLEORNOT("notvisible");
                owned = true;
            } else if (subscriptionTextView.getText().equals("monthly_plan is not subscribed")) {
                appPrefernce.setKEY_ADDVISIBLEORNOT("visible");
            }
        }

        // Runs only if neither the product nor the monthly plan is owned. Example: not purchased
        // and monthly not subscribed give "visible", then an active yearly plan changes it to
        // "notvisible".
        if (!owned) {
            TextView subscriptionTextView1 = (TextView) findViewById(R.id.subscriptionIdTextView1);
            subscriptionTextView1.setText(String.format("%s is%s subscribed", SUBSCRIPTION_ID2, (bp.isSubscribed(SUBSCRIPTION_ID2) ? "" : " not")));

            if (subscriptionTextView1.getText().equals("yearly_plan is subscribed")) {
                appPrefernce.setKEY_ADDVISIBLEORNOT("notvisible");
            } else if (subscriptionTextView1.getText().equals("yearly_plan is not subscribed")) {
                appPrefernce.setKEY_ADDVISIBLEORNOT("visible");
            }
        }
    }

    public void onClick(View v) {
        if(!billingInitialized) {
            showToast("Billing not initialized.");
            return;
        }
        // Shown at the end only by the cases that break out of the switch; cases that return show
        // their own toasts or none.
        String message = "";
        switch(v.getId())  {
            case R.id.purchaseButton:
                // The result arrives later through onProductPurchased or onBillingError.
                bp.purchase(this, PRODUCT_ID);
                return;
            case R.id.subscribeButton:
                // Only the monthly plan can be subscribed to here; the yearly plan is used only
                // for details and ownership checks.
                bp.subscribe(this, SUBSCRIPTION_ID1);
                return;
            case R.id.subsDetailsButton:
                String subscriptionDetails;
                String subscriptionDetails1;
                // Each plan's details are shown in a separate toast, with a fallback text when the
                // listing comes back null.
                SkuDetails subsd = bp.getSubscriptionListingDetails(SUBSCRIPTION_ID1);
                subscriptionDetails = subsd !=null ? subsd.toString() : "Failed to load subscription details";
                showToast(subscriptionDetails);

                SkuDetails subds1 = bp.getSubscriptionListingDetails(SUBSCRIPTION_ID2);
                subscriptionDetails1 = subds1 !=null ? subds1.toString() : "Failed to load subscription details";
                showToast(subscriptionDetails1);

                return;
            case R.id.productDetailsButton:
                SkuDetails skud = bp.getPurchaseListingDetails(PRODUCT_ID);
                message = skud != null ? skud.toString() : "Failed to load SKU details";
                break;
            case R.id.consumeButton:
                // The views are refreshed whether or not consuming succeeded; a failed consume
                // shows no message.
                Boolean consumed = bp.consumePurchase(PRODUCT_ID);
                refreshPurchaseViews();
                if(consumed)
                    message = "Successfully consumed";
                else {
                    return;
                }
                break;
            case R.id.updateSubscriptionsButton:
                // The toast and refresh happen only when loading returns true; on false nothing is
                // shown.
                if(bp.loadOwnedPurchasesFromGoogle()) {
                    showToast("Subscriptions updated.");
                    refreshPurchaseViews();
                }
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
        showToast(message);
    }
}
