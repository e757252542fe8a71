/*
 * Shows three purchase options and hands each tap to the billing helper held statically by
 * MrDoctor_MainActivity. "monthly_plan" and "yearly_plan" go through subscribe, and
 * "mr_patient_pro" through a one-time purchase. Pressing back also finishes every activity below
 * this one in the same task.
 */
package com.selmerex.mrpatient;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class ProVersionActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public LinearLayout monthlyButton, yearlyButton, lifetimeButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_version);


        progressDialog = new ProgressDialog(this);

        monthlyButton = (LinearLayout) findViewById(R.id.btn_monthly);
        yearlyButton = (LinearLayout) findViewById(R.id.btn_yearly);
        lifetimeButton = (LinearLayout) findViewById(R.id.btn_lifetime);


        monthlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper is a static field of MrDoctor_MainActivity, so it has to be set up
                // before this screen is opened.
                MrDoctor_MainActivity.billingHelper.subscribe(ProVersionActivity.this, "monthly_plan");
            }
        });

        yearlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MrDoctor_MainActivity.billingHelper.subscribe(ProVersionActivity.this, "yearly_plan");

            }
        });
        lifetimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MrDoctor_MainActivity.billingHelper.purchase(ProVersionActivity.this, "mr_patient_pro");
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity closes the remaining activities of the task after the normal back
        // handling.
        finishAffinity();
    }
}
