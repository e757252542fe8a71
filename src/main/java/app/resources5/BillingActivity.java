/*
 * Shows and manages the purchase state of one in-app product and two subscription plans, and
 * records in UserPrefs whether ads should be visible. onCreate builds the preference and database
 * helpers, binds the billing service over AIDL and creates the shared static BillingProcessor,
 * whose handler callbacks set billingReady and call updateButtons through the static helpers at
 * the bottom. onClick ignores every button until onBillingInitialized has run, then sends each
 * view id to a listing lookup, purchase, subscribe, consume or restore call. updateButtons reads
 * the processor and writes both the status TextViews and the "visible"/"notvisible" ad flag, so it
 * may run only after onCreate has set settings and billingProcessor.
 */
package app.resources5;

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
import com.selmerex.mrpatient.R;

import app.realm.migration2.DatabaseHelper;
import e.n.a.model.User;
import app.prefs3.UserPrefs;
import app.util2.AppPreferences;

import e.b.a.a.a.i_2;
import e.b.a.a.a.j_2;

import java.util.Calendar;

public class BillingActivity extends c.c.b.c_2 {
    public static final String PRODUCT_ID = "mr_patient_pro";
    public static final String MONTHLY_PLAN_ID = "monthly_plan";
    public static final String YEARLY_PLAN_ID = "yearly_plan";

    // put your Google merchant id here
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    // put your Google Play publishing license key here
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    public IInAppBillingService billingService;
    /**
     * Gate for onClick; only setBillingReady, called from onBillingInitialized, turns it on.
     */
    private boolean billingReady = false;
    /**
     * Filled asynchronously by serviceConnection once bindService completes, and cleared on
     * disconnect.
     */
    public IInAppBillingService connectedBillingService;
    /**
     * Static, so every instance shares it and the most recent onCreate replaces it.
     */
    public static UserPrefs settings;
    public AppPreferences userPreferences;
    public DatabaseHelper templateDatabase;
    private IInAppBillingService billingServiceStub;
    public Calendar calendar = Calendar.getInstance();

    /**
     * Static so the billing handler can reach it through the class name; the most recent onCreate
     * replaces it.
     */
    public static BillingProcessor billingProcessor;
    public TextView statusText;
    public TextView storageText;
    public boolean serviceBound = false;

    public BillingActivity() {
    }

    /**
     * Long-duration toast used for all status and error messages.
     */
    private void showToast(String message) {
        int duration = Toast.LENGTH_LONG;

        Toast toast = Toast.makeText(this, message, duration);
        toast.show();
    }

    /**
     * Update button states depending on status of product/subscriptions
     */
    private void updateButtons() {
        // Starts from "visible"; each later check overwrites it, so the value left at the end
        // comes from the last check that ran.
        settings.setKEY_ADDVISIBLEORNOT("visible");
        TextView productText = (TextView) findViewById(R.id.productDetailsButton);
        productText.setText(String.format("%s is%s purchased", PRODUCT_ID, (billingProcessor.isPurchased(PRODUCT_ID) ? "" : " not")));
        boolean flag=false;
        // Compares against the exact text the format above produced; for example an unowned
        // product gives "mr_patient_pro is not purchased", leaving flag false and moving on to the
        // monthly check.
        if (productText.getText().equals("mr_patient_pro is purchased")){
            flag=true;
            settings.setKEY_ADDVISIBLEORNOT("notvisible");
        }else if (productText.getText().equals("mr_patient_pro is not purchased")){
            flag=false;
            settings.setKEY_ADDVISIBLEORNOT("visible");
        }
        // The monthly plan is checked only when the one-time product is not owned.
        if(!flag) {
            TextView subText = (TextView) findViewById(R.id.subscribeButton);
            subText.setText(String.format("%s is%s subscribed",
                    MONTHLY_PLAN_ID, (billingProcessor.isSubscribed(MONTHLY_PLAN_ID) ? "" : " not")));
            if (subText.getText().equals("monthly_plan is subscribed")) {
                flag = true;
            settings.setKEY_ADDVISIBLEORNOT("notvisible");
            } else if (subText.getText().equals("monthly_plan is not subscribed")) {
                flag = false;
            settings.setKEY_ADDVISIBLEORNOT("visible");

            }
        }
        // The yearly plan is checked only when neither the product nor the monthly plan is owned;
        // for example not purchased, not monthly, yearly subscribed ends with "notvisible".
        if(!flag) {
            TextView yearlyText = (TextView) findViewById(R.id.subscriptionIdTextView);
            yearlyText.setText(String.format("%s is%s subscribed", YEARLY_PLAN_ID, (billingProcessor.isSubscribed(YEARLY_PLAN_ID) ? "" : " not")));
            if (yearlyText.getText().equals("yearly_plan is subscribed")) {
            settings.setKEY_ADDVISIBLEORNOT("notvisible");

            } else if (yearlyText.getText().equals("yearly_plan is not subscribed")) {
                settings.setKEY_ADDVISIBLEORNOT("visible");

            }
        }
    }

    public void onClick(View view) {
        // Every button is refused until the processor reports initialization, because the calls
        // below need a ready processor.
        if(!billingReady) {
            showToast("Billing not initialized.");
            return;
        }

        switch (view.getId()) {
            case R.id.preview:
                i_2 details = billingProcessor.getPurchaseListingDetails(PRODUCT_ID);
                showToast(details != null ? details.toString() : "Failed to load SKU details");
                break;
            // The purchase result does not come back here; it arrives through the handler's
            // onProductPurchased, which refreshes the status.
            case R.id.progress_horizontal:
                // Activity is used to handle result of called activity
                billingProcessor.purchase(this, PRODUCT_ID);
                break;

            case R.id.consumeButton:
                // Status is refreshed whether or not the consume succeeded; the toast appears only
                // on success.
                Boolean consumed = billingProcessor.consumePurchase(PRODUCT_ID);
                updateButtons();
                if (consumed)
                    showToast("Successfully consumed");
                break;
            case R.id.submit_area:

                // Load details about two subscriptions both at once
                i_2 details1 = billingProcessor.getSubscriptionListingDetails(MONTHLY_PLAN_ID);
                showToast(details1 != null ? details1.toString() : "Failed to load subscription details");

                i_2 details2 = billingProcessor.getSubscriptionListingDetails(YEARLY_PLAN_ID);
                showToast(details2 != null ? details2.toString() : "Failed to load subscription details");

                break;
            case R.id.subsDetailsButton:
                // Will launch purchase flow for a subscription.
                billingProcessor.subscribe(this, MONTHLY_PLAN_ID);
                break;

            case R.id.unknown:
                // In case of purchase history restored to new device or old purchase information is lost, you can use this method to restore purchase info
                if(billingProcessor.loadOwnedPurchasesFromGoogle()) {
                    showToast("Subscriptions updated.");
                    updateButtons();
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // settings must be assigned before the processor is created, because its callbacks call
        // updateButtons, which writes to settings.
        setContentView(R.layout.activity_main4);
        userPreferences = new AppPreferences();
settings=new UserPrefs(this);
        userPreferences = new AppPreferences();
        templateDatabase = new DatabaseHelper();

        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // bindService needs an explicit intent on current Android, so the target package is set on
        // the action intent.
        serviceIntent.setPackage("com.android.vending");

            templateDatabase.getUserById(userPreferences.getUserId());
      User u=new User();
      u.setIs_subscribed_user(0);

            // Binding is asynchronous; connectedBillingService stays null until onServiceConnected
            // runs.
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

            // have a reference to TextViews where we'll put our results
            TextView titleDivider = (TextView) findViewById(R.id.titleDividerNoCustom);
            statusText = (TextView) findViewById(R.id.txt_status);
            storageText = (TextView) findViewById(R.id.txt_storage);

            // Only warns; the processor is still created below whether or not the service is
            // available.
            if (!BillingProcessor.isIabServiceAvailable(this)) {
                showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
            }

            billingProcessor = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(@NonNull String productId, @Nullable j_2 details) {
                    // Announces the product id, shows the details, then redraws purchase state.
                    BillingActivity.notifyUser(BillingActivity.this,"onProductPurchased: " + productId);
                    Toast.makeText(BillingActivity.this,details.toString(),Toast.LENGTH_LONG).show();
                    BillingActivity.refreshStatus(BillingActivity.this);
                }

                @Override
                public void onPurchaseHistoryRestored() {
                    BillingActivity.notifyUser(BillingActivity.this,"onPurchaseHistoryRestored");
                    // Lists every owned product (suffixed "AAA") and every owned subscription as
                    // short toasts before redrawing state.
                    for(String sku : BillingActivity.billingProcessor.listOwnedProducts())
                        Toast.makeText(BillingActivity.this,sku + "AAA",Toast.LENGTH_SHORT).show();
                    for(String sku : BillingActivity.billingProcessor.listOwnedSubscriptions())
                        Toast.makeText(BillingActivity.this,sku,Toast.LENGTH_SHORT).show();

                    BillingActivity.refreshStatus(BillingActivity.this);
                }

                @Override
                public void onBillingError(int errorCode, @Nullable Throwable error) {
                    // Errors are only shown as a toast; billingReady and the ad flag are left as
                    // they were.
                    BillingActivity.notifyUser(BillingActivity.this,"onBillingError: " + Integer.toString(errorCode));


                }

                @Override
                public void onBillingInitialized() {
                    // The only place billing becomes ready; the status is drawn for the first time
                    // right after.
                    setBillingReady(BillingActivity.this, true);
                    BillingActivity.refreshStatus(BillingActivity.this);
                }
            });
        }


        // AIDL way of accepting billing service
        public ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Wraps the raw binder in the AIDL interface proxy.
                connectedBillingService = IInAppBillingService.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clears the proxy so later code sees no connection.
                connectedBillingService = null;
                serviceBound = false;
            }
        };

    /**
     * Static wrapper that shows a toast on the given activity; the billing handler calls it.
     */
    public static void notifyUser(BillingActivity apc, String message) {
        // Notify the user
        apc.showToast(message);
    }

    /**
     * Static wrapper the handler calls to redraw purchase state and the ad flag.
     */
    public static void refreshStatus(BillingActivity apc) {

        apc.updateButtons();

    }

    /**
     * Sets the gate on the given activity and returns the same value it was given.
     */
    public static boolean setBillingReady(BillingActivity apc, boolean billingStatus) {
        apc.billingReady = billingStatus;
        return billingStatus;
    }
}
