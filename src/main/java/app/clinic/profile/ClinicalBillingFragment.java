/*
 * Shows a billing screen whose title and three amount labels use the regular font. Each amount is
 * filled in as the currency symbol followed by a fixed figure, once bindViews runs from
 * onActivityCreated.
 */
package app.clinic.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.R;

import app.fonts.FontManager;

public class ClinicalBillingFragment extends Fragment {

    public FontManager fontHelper;

    public TextView titleText;
    public TextView restorePurchaseText;
    public TextView registText;
    public TextView otherNotesText;
    public TextView dobText;
    /**
     * Prefix for every amount label; set to the euro sign in the constructor and read in
     * bindViews.
     */
    public String currencySymbol;

    public ClinicalBillingFragment() {
        currencySymbol = "€";
    }


    private void bindViews(View root) {
        fontHelper = new FontManager(getActivity());
        titleText = root.findViewById(R.id.txt_template);
        restorePurchaseText = root.findViewById(R.id.txt_restore_purchase);
        registText = root.findViewById(R.id.txt_regist);
        otherNotesText = root.findViewById(R.id.txt_othernotes);
        dobText = root.findViewById(R.id.txt_dob);

        titleText.setTypeface(fontHelper.getFont_Regular());
        restorePurchaseText.setTypeface(fontHelper.getFont_Regular());
        registText.setTypeface(fontHelper.getFont_Regular());
        otherNotesText.setTypeface(fontHelper.getFont_Regular());
        dobText.setTypeface(fontHelper.getFont_Regular());

        // All three labels get the same fixed text, so with the default symbol each reads "€
        // 750,00"; the comma is part of the string, not a locale format.
        registText.setText(currencySymbol + " 750,00");
        otherNotesText.setText(currencySymbol + " 750,00");
        dobText.setText(currencySymbol + " 750,00");

    }

    public static ClinicalBillingFragment getInstance() {
        ClinicalBillingFragment fragment = new ClinicalBillingFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_clinical_billing, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the root inflated in onCreateView, so the labels can be looked up
        // here.
        bindViews(getView());
    }
}
