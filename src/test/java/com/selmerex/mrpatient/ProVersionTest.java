/*
 * Checks how owning the pro version changes the app, with the Play billing service replaced by an
 * in-process stub. Each test sets a signed-in, offline session and runs background tasks inline.
 * It then starts the main screen and clicks its menu entries to reach the pro and billing screens.
 * The first test binds no store, so nothing is owned. The second registers the stub through
 * playStore() before start(), so the main screen's first purchase query already sees the lifetime
 * purchase.
 */
package com.selmerex.mrpatient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.UserSession;

/**
 * The pro version (monthly, yearly, lifetime) and the billing screen, through the shared billing
 * processor of the main screen. The store is the Play billing service; in these tests it is the
 * test's own, which owns what the test gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProVersionTest {

    /**
     * Each getBuyIntent call on the stub adds one "type sku" entry here, in call order, so the
     * test can check which product each button asked for.
     */
    private final List<String> asked = new ArrayList<>();
    /**
     * Purchase JSON strings the stub reports as owned, for "inapp" queries only; a test must fill
     * this before start() for the main screen's first query to see them.
     */
    private final ArrayList<String> owned = new ArrayList<>();

    @Before
    public void signedInAndOffline() {
        // Marks user U1 of clinic C1 as logged in, so the main screen can be started directly.
        UserSession session = new UserSession();
        session.setUserId("U1");
        session.setClinicId("C1");
        session.setIsUserLoggedIn(true);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Runs each AsyncTask on the calling thread as soon as it is executed, so its result is in
        // place before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void withoutAStoreNothingIsOwnedAndTheAdsStayOn() {
        MrDoctor_MainActivity main = start();
        // With no billing service bound, the ads flag keeps the value "visible".
        assertEquals("visible", MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT());

        Main4Activity billing = open(main, R.id.txt_goto, Main4Activity.class);
        assertEquals("mr_patient_pro is not purchased", text(billing, R.id.productIdTextView));
        assertEquals("monthly_plan is not subscribed", text(billing, R.id.subscriptionIdTextView));
        assertEquals("yearly_plan is not subscribed", text(billing, R.id.subscriptionIdTextView1));
        // Opening the billing screen and getting "not purchased" for all three products leaves the
        // flag unchanged.
        assertEquals("visible", MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT());
    }

    @Test
    public void theStoresLifetimePurchaseTurnsTheAdsOffAndEachPlanAsksForItsProduct() {
        // purchaseState 0 marks a completed purchase in the Play billing data format.
        owned.add("{\"productId\":\"mr_patient_pro\",\"purchaseToken\":\"t1\",\"purchaseState\":0}");
        playStore();
        MrDoctor_MainActivity main = start();
        assertEquals("notvisible", MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT());

        ProVersionActivity pro = open(main, R.id.txt_menu_pro, ProVersionActivity.class);
        // Each click reaches the stub's getBuyIntent, whose canceled answer ends the purchase flow
        // without buying anything.
        pro.monthlyButton.performClick();
        pro.yearlyButton.performClick();
        pro.lifetimeButton.performClick();
        // Entries follow the click order: the two plans ask as subscriptions ("subs") and the
        // lifetime product asks as a one-time purchase ("inapp").
        assertEquals(Arrays.asList("subs monthly_plan", "subs yearly_plan", "inapp mr_patient_pro"), asked);

        Main4Activity billing = open(main, R.id.txt_goto, Main4Activity.class);
        assertEquals("mr_patient_pro is purchased", text(billing, R.id.productIdTextView));
        // The billing screen's own preference agrees with the main screen's flag.
        assertEquals("notvisible", Main4Activity.appPrefernce.getKEY_ADDVISIBLEORNOT());
    }

    private static MrDoctor_MainActivity start() {
        // setup() takes the activity through create, start, post-create and resume.
        MrDoctor_MainActivity main = Robolectric.buildActivity(MrDoctor_MainActivity.class).setup().get();
        // Runs tasks queued on the main looper during startup, such as the billing service
        // connection, before the caller asserts.
        idle();
        return main;
    }

    private static <T extends Activity> T open(MrDoctor_MainActivity main, int viewId, Class<T> screen) {
        main.findViewById(viewId).performClick();
        // Builds the screen from the intent the click started, so it receives the same extras as
        // on a device.
        T activity = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Play billing service as the test's store: it owns what the test gave it, and records what is asked for. */
    private void playStore() {
        IInAppBillingService.Stub store = new IInAppBillingService.Stub() {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                // Result code 0 means billing is supported for every type asked about.
                return 0;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                Bundle purchases = new Bundle();
                purchases.putInt("RESPONSE_CODE", 0);
                // Subscriptions ("subs") are always reported as not owned; only one-time purchases
                // return the owned list.
                ArrayList<String> ofType = type.equals("inapp") ? owned : new ArrayList<String>();
                purchases.putStringArrayList("INAPP_PURCHASE_DATA_LIST", ofType);
                // Adds one signature entry per purchase, so the signature list has the same length
                // as the data list.
                purchases.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.nCopies(ofType.size(), "")));
                return purchases;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                asked.add(type + " " + sku);
                Bundle canceled = new Bundle();
                // Result code 1 is the Play billing answer for a purchase the user canceled, so no
                // buy intent is returned.
                canceled.putInt("RESPONSE_CODE", 1);
                return canceled;
            }

            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
                return null;
            }

            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                return 0;
            }

            @Override
            public int stub(int apiVersion, String packageName, String type) {
                return 0;
            }

            @Override
            public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
                return null;
            }

            @Override
            public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
                return null;
            }

            @Override
            public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
                return null;
            }

            @Override
            public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
                return 0;
            }
        };
        // Any bindService call with the Play billing bind intent for the vending package now
        // connects to this stub.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), store);
    }
}
