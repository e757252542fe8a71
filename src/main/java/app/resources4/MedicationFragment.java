/*
 * Shows three plan buttons that hand this activity and a product id to the shared BillingHelper
 * instance: the monthly and yearly ids go through subscribe, and the lifetime id goes through
 * purchase.
 */
package app.resources4;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.res.BaseActivity;
import com.selmerex.mrpatient.R;

public class MedicationFragment extends BaseActivity {

	public ProgressDialog progressDialog;
	public LinearLayout monthlyButton,yearlyButton,lifetimeButton;

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Runs after the default back handling, so this activity and every activity below it in
		// the same task with the same affinity close, leaving the app instead of returning to an
		// earlier screen.
		finishAffinity();
	}

	@Override

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_version);
		progressDialog = new ProgressDialog(MedicationFragment.this);

		monthlyButton = findViewById(R.id.btn_monthly);
		yearlyButton = findViewById(R.id.btn_yearly);
		lifetimeButton = findViewById(R.id.btn_lifetime);

		monthlyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				BillingHelper.instance.subscribe(MedicationFragment.this, "monthly_plan");
			}
		});

		yearlyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				BillingHelper.instance.subscribe(MedicationFragment.this, "yearly_plan");
			}
		});

		lifetimeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				BillingHelper.instance.purchase(MedicationFragment.this, "mr_patient_pro");
			}
		});
	}
}
