/*
 * Shows a clinical billing screen whose three amount fields are filled with the same fixed euro
 * figure, and applies the regular font to all five text views. onCreateView inflates the layout,
 * and onActivityCreated binds and fills the views once the view exists.
 */
package app.appointment3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.R;

import e.n.a.font.FontSet;

/**
 * Displays the clinical billing amounts
 */
public class BillingFragment extends Fragment {

    public BillingFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of {@link BillingFragment}
     */
    public static BillingFragment getInstance() {
        return new BillingFragment();
    }

    public TextView titleText;

    public TextView restorePurchaseText;

    public TextView registText;

    public TextView otherNotesText;

    public TextView dobText;

    /**
     * The euro sign that prefixes every amount shown.
     */
    public String currencySymbol = "\u20AC";

    public FontSet fonts;

    private void bindViews(View v) {
        // FontSet is built from the activity, so binding needs the fragment to be attached.
        fonts = new FontSet(getActivity());
        titleText = (TextView) v.findViewById(R.id.txt_template);
        restorePurchaseText = (TextView) v.findViewById(R.id.txt_restore_purchase);
        registText = (TextView) v.findViewById(R.id.txt_regist);
        otherNotesText = (TextView) v.findViewById(R.id.txt_othernotes);
        dobText = (TextView) v.findViewById(R.id.txt_dob);
        titleText.setTypeface(fonts.getFont_Regular());
        restorePurchaseText.setTypeface(fonts.getFont_Regular());
        registText.setTypeface(fonts.getFont_Regular());
        otherNotesText.setTypeface(fonts.getFont_Regular());
        dobText.setTypeface(fonts.getFont_Regular());
        // Each amount is the symbol, a space and the literal, giving "€ 750,00" with a comma as
        // the decimal separator.
        registText.setText(currencySymbol + " 750,00");
        otherNotesText.setText(currencySymbol + " 750,00");
        dobText.setText(currencySymbol + " 750,00");
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clinical_billing, container, false);
        return view;
    }
}
