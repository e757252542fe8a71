/*
 * Shows three purchase options and passes each tap to the shared billing helper with a fixed
 * product id. The monthly and yearly views start subscriptions, and the lifetime view starts a
 * one-time purchase.
 */
package app.resources5;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.selmerex.mrpatient.R;

import app.res.BaseActivity;

public class ProVersionActivity extends BaseActivity {

    public ProgressDialog progressDialog;

    public LinearLayout monthlyButton;
    public LinearLayout yearlyButton;
    public LinearLayout lifetimeButton;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the normal back handling and also finishes the activities below this one in
        // the task, so back does not return to an earlier screen.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_version);

        progressDialog = new ProgressDialog(ProVersionActivity.this);

        monthlyButton = (LinearLayout) findViewById(R.id.btn_monthly);
        yearlyButton = (LinearLayout) findViewById(R.id.btn_yearly);
        lifetimeButton = (LinearLayout) findViewById(R.id.btn_lifetime);

        monthlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingManager.helper.subscribe(ProVersionActivity.this, "monthly_plan");
            }
        });

        yearlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingManager.helper.subscribe(ProVersionActivity.this, "yearly_plan");
            }
        });

        lifetimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses purchase rather than subscribe because this product id is a one-time buy.
                BillingManager.helper.purchase(ProVersionActivity.this, "mr_patient_pro");
            }
        });

    }
}
