/*
 * Shows the pro upgrade screen with three tappable rows: two start subscriptions and one starts a
 * one-time purchase. Each row hands this activity and a product id string to the shared
 * BillingHelper.helper instance. Pressing back closes the whole task rather than returning to the
 * previous activity.
 */
package app.resources6;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.selmerex.mrpatient.R;

import app.res.base.BaseActivity;

public class ProVersionActivity extends BaseActivity {

    public LinearLayout btnMonthlySubscription;
    public LinearLayout btnYearlySubscription;
    public LinearLayout btnLifeTimePurchase;
    public ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity ends this activity and every activity below it in the same task, so back
        // exits instead of revealing the caller.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_version);

        progressDialog = new ProgressDialog(this);

        btnMonthlySubscription =  (LinearLayout) findViewById(R.id.btn_monthly);
        btnYearlySubscription = (LinearLayout) findViewById(R.id.btn_yearly);
        btnLifeTimePurchase = (LinearLayout) findViewById(R.id.btn_lifetime);

        // Each listener passes a different product id; the monthly and yearly ids go to subscribe
        // and the lifetime id goes to purchase.
        btnMonthlySubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingHelper.helper.subscribe(ProVersionActivity.this, "monthly_plan");
            }
        });

        btnYearlySubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingHelper.helper.subscribe(ProVersionActivity.this, "yearly_plan");
            }
        });

        btnLifeTimePurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingHelper.helper.purchase(ProVersionActivity.this, "mr_patient_pro");
            }
        });

    }

}
