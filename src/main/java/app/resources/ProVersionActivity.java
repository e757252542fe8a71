/*
 * Shows the upgrade screen with three purchase options. Each option's click listener passes this
 * activity and a product id to the shared BillingHelper.instance: the monthly and yearly options
 * call subscribe, and the lifetime option calls purchase.
 */
package app.resources;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.selmerex.mrpatient.R;

import core.ui.base.BaseActivity;

/**
 * progressDialog is created in onCreate but is not used by any code here.
 */
public class ProVersionActivity extends BaseActivity {
    public ProgressDialog progressDialog;
    public LinearLayout monthlyButton, yearlyButton, lifetimeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_version);
        progressDialog = new ProgressDialog(this);
        monthlyButton = findViewById(R.id.btn_monthly);
        yearlyButton = findViewById(R.id.btn_yearly);
        lifetimeButton = findViewById(R.id.btn_lifetime);

        monthlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingHelper.instance.subscribe(ProVersionActivity.this, "monthly_plan");

            }
        });
        yearlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingHelper.instance.subscribe(ProVersionActivity.this, "yearly_plan");

            }
        });
        lifetimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingHelper.instance.purchase(ProVersionActivity.this, "mr_patient_pro");

            }
        });
    }

    /**
     * After the default back handling, finishAffinity also finishes every activity below this one
     * in the task that shares its affinity, so back leaves the whole task instead of returning to
     * the previous screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }
}
