/*
 * Shows a billing summary. It inflates the billing layout, sets the regular font on the title,
 * date and three amount views, and fills the sales, payment and due views with fixed text.
 */
package app.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.font2.FontLoader;

import com.selmerex.mrpatient.R;

public class BillingFragment extends Fragment {

    public TextView titleView, selectedDateView, salesView, paymentView, dueView;
    public FontLoader fonts;
    /**
     * Euro sign, placed before each amount with a space.
     */
    public String currency = "\u20ac";

    private void initViews(View view) {
        fonts = new FontLoader(getActivity());

        titleView = (TextView) view.findViewById(R.id.txt_title);
        selectedDateView = (TextView) view.findViewById(R.id.txt_selected_date);
        salesView = (TextView) view.findViewById(R.id.txt_sales);
        paymentView = (TextView) view.findViewById(R.id.txt_payment);
        dueView = (TextView) view.findViewById(R.id.txt_due);

        titleView.setTypeface(fonts.getFont_Regular());
        selectedDateView.setTypeface(fonts.getFont_Regular());
        salesView.setTypeface(fonts.getFont_Regular());
        paymentView.setTypeface(fonts.getFont_Regular());
        dueView.setTypeface(fonts.getFont_Regular());

        // All three views get the same fixed string, which reads "€ 750,00" with a comma as
        // decimal separator; nothing here computes it.
        salesView.setText(currency + " 750,00");
        paymentView.setText(currency + " 750,00");
        dueView.setText(currency + " 750,00");
    }

    public static BillingFragment getInstance() {
        return new BillingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clinical_billing, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initViews binds to getView(), the root returned by onCreateView.
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
    }
}
