/*
 * Runs the in-app purchase screen. It builds a BillingProcessor whose callbacks report purchases,
 * errors and restored history, binds the Play Store billing service through a ServiceConnection,
 * and turns ownership of one product and two subscription plans into an ad-visibility preference.
 * Billing callbacks reach the instance through static helpers that take the activity, and
 * onBillingInitialized both marks billing ready and refreshes the status labels. onClick refuses
 * every action until that flag is set, then queries, buys, subscribes or consumes through the
 * static billingProcessor. updateButtons writes its result into the static DoctorSessionPrefs
 * created in onCreate.
 */
package app.resources4;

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

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.selmerex.mrpatient.R;

import app.common.PreferenceStore;
import app.db.migration.DatabaseHelper;
import app.model4.User;
import session.prefs.DoctorSessionPrefs;

import c.c.b.c_2;

import java.util.Calendar;

public class PurchaseActivity extends c_2 {

    /**
     * The single managed product. Its purchase state is checked first when deciding whether ads
     * show.
     */
    public static final String PRODUCT_ID = "mr_patient_pro";
    /**
     * Subscription ids
     */
    public static final String MONTHLY_PLAN_ID = "monthly_plan";
    /**
     * updateButtons checks the monthly plan before the yearly one. onClick can subscribe only to
     * the monthly plan but lists details for both.
     */
    public static final String YEARLY_PLAN_ID  = "yearly_plan";

    public TextView statusText;
    public TextView storageText;
    public IInAppBillingService inAppService;
    public PreferenceStore userSession;
    public DatabaseHelper templateDao;
    public IInAppBillingService billingService;
    /**
     * static prefs for class
     */
    public  static   DoctorSessionPrefs prefs;
    public Calendar calendar = Calendar.getInstance();

    public boolean serviceBound = false;
    /**
     * Holds the billing service interface while the binding is live; disconnection clears it and
     * resets the bound flag.
     */
    public ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            inAppService = IInAppBillingService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            inAppService = null;
            serviceBound = false;
        }
    };
    private IInAppBillingService boundService;
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

    /**
     * Static so the static helpers and the purchase-history callback reach the same processor;
     * each onCreate replaces it.
     */
    public static BillingProcessor billingProcessor;
    /**
     * Set only through setBillingReady from onBillingInitialized; onClick returns early while it
     * is false.
     */
    private boolean billingReady = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById in this method or in updateButtons.
        setContentView(R.layout.activity_main4);
        userSession = new PreferenceStore();

        /**
         * Initialize Static Preference objects
         */

        prefs = new DoctorSessionPrefs(PurchaseActivity.this);
        userSession = new PreferenceStore();
        templateDao = new DatabaseHelper();

        /**
         * get user from database with current user id
         */
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Android requires an explicit package on service intents, so the bind action is paired
        // with the Play Store package.
        serviceIntent.setPackage("com.android.vending");
        templateDao.getUserById(userSession.getUserId());
        new User().setIs_subscribed_user(0);
        // The service interface arrives later in onServiceConnected, not when bindService returns.
        bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);

        /** UI components */
        TextView productDetailButton = (TextView) findViewById(R.id.titleDividerNoCustom);
        statusText = (TextView)findViewById(R.id.txt_status);
        storageText = (TextView)findViewById(R.id.txt_storage);


        // This check only warns; setup continues and the processor is still built.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        // Handler callbacks use PurchaseActivity.this because they run inside the anonymous class.
        // The purchase, initialization and history paths each end in refreshStatus, so the labels
        // and ad preference follow the new state.
        billingProcessor = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

                showMessage(PurchaseActivity.this, "onProductPurchased: " + productId);
                Toast.makeText(PurchaseActivity.this,details.toString(),Toast.LENGTH_LONG).show();
                refreshStatus(PurchaseActivity.this);
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
                showMessage(PurchaseActivity.this, "onBillingError: " + String.valueOf(errorCode));
            }

            @Override
            public void onBillingInitialized() {
                setBillingReady(PurchaseActivity.this, true);
                refreshStatus(PurchaseActivity.this);
            }

            @Override
            public void onPurchaseHistoryRestored() {
                showMessage(PurchaseActivity.this, "onPurchaseHistoryRestored");
                // Owned product ids are toasted with a suffix and subscription ids are shown bare,
                // one toast per id.
                for (String sku : billingProcessor.listOwnedProducts())
                    Toast.makeText(PurchaseActivity.this,sku+"AAA",Toast.LENGTH_SHORT).show();
                for (String sku : billingProcessor.listOwnedSubscriptions())
                    Toast.makeText(PurchaseActivity.this,sku,Toast.LENGTH_SHORT).show();
                refreshStatus(PurchaseActivity.this);
            }
        });



    }


    /**
     * Static bridges from the billing callbacks to private members: showMessage toasts,
     * setBillingReady stores and returns the flag, and refreshStatus reruns updateButtons.
     */
    public static void showMessage(PurchaseActivity activity, String message) {
        activity.showToast(message);
    }

    public static boolean setBillingReady(PurchaseActivity activity, boolean flag) {
        return activity.billingReady = flag;
    }

    public static void refreshStatus(PurchaseActivity activity) {
        activity.updateButtons();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Cases that set message get one toast at the end; the others toast on their own or show
     * nothing.
     */
    public void onClick(View v) {
        if (!billingReady) {
            showToast("Billing not initialized.");
            return;
        }

        String message = null;
        switch (v.getId()) {
            case R.id.consumeButton:
                // The consume result is reported only when true; the labels are refreshed either
                // way.
                Boolean res = billingProcessor.consumePurchase(PRODUCT_ID);
                updateButtons();
                message = res ? "Successfully consumed" : null;
                break;

            case R.id.unknown:
                // Reloads ownership from the store; only a true result toasts and refreshes the
                // labels.
                boolean loadBilling = billingProcessor.loadOwnedPurchasesFromGoogle();
                if (loadBilling) {
                    showToast("Subscriptions updated.");
                    updateButtons();
                }
                break;

            case R.id.submit_area:
                // Each plan's listing is fetched and toasted separately, so a missing listing for
                // one plan does not hide the other.
                SkuDetails monthlyDetails = billingProcessor.getSubscriptionListingDetails(MONTHLY_PLAN_ID);
                showToast(monthlyDetails != null ? monthlyDetails.toString() : "Failed to load subscription details");

                SkuDetails yearlyDetails = billingProcessor.getSubscriptionListingDetails(YEARLY_PLAN_ID);
                showToast(yearlyDetails != null ? yearlyDetails.toString() : "Failed to load subscription details");
                break;

            case R.id.preview:
                SkuDetails details = billingProcessor.getPurchaseListingDetails(PRODUCT_ID);
                message = details != null ? details.toString() : "Failed to load SKU details";
                break;
            case R.id.progress_horizontal:
                // Purchase and subscribe only start store flows; their outcomes come back through
                // the handler's onProductPurchased or onBillingError.
                billingProcessor.purchase(this, PRODUCT_ID);
                break;
            case R.id.subsDetailsButton:
                billingProcessor.subscribe(this, MONTHLY_PLAN_ID);
                break;
        }

        if (message != null) {
            showToast(message);
        }
    }

    // Ads are hidden once the product is purchased or a plan is subscribed; later checks are skipped then.
    private void updateButtons() {

        // Starts from visible, so if none of the label comparisons below match, the preference
        // stays visible.
        prefs.setKEY_ADDVISIBLEORNOT("visible");
        TextView skuDetails = (TextView) findViewById(R.id.productDetailsButton);
        boolean purchased = billingProcessor.isPurchased(PRODUCT_ID);
        // The branch is chosen by comparing this label text with literal strings, so a change to
        // the format or PRODUCT_ID must also be made in those literals. Worked case: purchased
        // false gives "mr_patient_pro is not purchased", which sets visible and leaves active
        // false, so the monthly plan is checked next.
        skuDetails.setText(String.format("%s is%s purchased", PRODUCT_ID, purchased ? "" : " not"));
        boolean active = false;
        if ((skuDetails.getText().equals("mr_patient_pro is purchased"))){
            prefs.setKEY_ADDVISIBLEORNOT("notvisible");
            active = true;
        }else if((skuDetails.getText().equals("mr_patient_pro is not purchased"))){
            prefs.setKEY_ADDVISIBLEORNOT("visible");
        }
        if (!active){
            TextView subscriptionButton = (TextView) findViewById(R.id.subscribeButton);
            boolean subscribed = billingProcessor.isSubscribed(MONTHLY_PLAN_ID);
            subscriptionButton.setText(String.format("%s is%s subscribed", MONTHLY_PLAN_ID, subscribed ? "" : " not"));
            if ((subscriptionButton.getText().equals("monthly_plan is subscribed"))){
                prefs.setKEY_ADDVISIBLEORNOT("notvisible");
                active = true;
            }else if (subscriptionButton.getText().equals("monthly_plan is not subscribed")){
                prefs.setKEY_ADDVISIBLEORNOT("visible");
            }
        }
        // This is the last check, so it does not set active. The yearly result still decides the
        // preference, because nothing after it overwrites the value.
        if (!active){
            TextView subscriptionDetailsButton = (TextView) findViewById(R.id.subscriptionIdTextView);
            boolean subscribe = billingProcessor.isSubscribed(YEARLY_PLAN_ID);
            subscriptionDetailsButton.setText(String.format("%s is%s subscribed", YEARLY_PLAN_ID, subscribe ? "" : " not"));
            if ((subscriptionDetailsButton.getText().equals("yearly_plan is subscribed"))){
                prefs.setKEY_ADDVISIBLEORNOT("notvisible");
            }else if (subscriptionDetailsButton.getText().equals("yearly_plan is not subscribed")){
                prefs.setKEY_ADDVISIBLEORNOT("visible");
            }
        }



    }


}
