/*
 * Shows a billing screen: onCreateView inflates its layout, and onActivityCreated binds five text
 * views, gives them the regular font and fills three of them with a fixed amount.
 */
package app.appointment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.font3.FontLoader;

import com.selmerex.mrpatient.R;

public class ClinicalBillingFragment extends Fragment{


    public TextView titleText;
    public TextView restorePurchaseText;
    public TextView registText;
    public TextView dobText;
    public FontLoader fontHelper;
    /**
     * This is put in front of each amount, so every filled field reads "€ 750,00".
     */
    public String currencySymbol = "€";
    public TextView otherNotesText;

    private void bindViews(View rootView) {
        fontHelper = new FontLoader(getActivity());
        titleText = (TextView) rootView.findViewById(R.id.txt_template);
        restorePurchaseText = (TextView) rootView.findViewById(R.id.txt_restore_purchase);
        registText = (TextView) rootView.findViewById(R.id.txt_regist);
        otherNotesText = (TextView) rootView.findViewById(R.id.txt_othernotes);
        dobText = (TextView) rootView.findViewById(R.id.txt_dob);
        titleText.setTypeface(fontHelper.getFont_Regular());
        restorePurchaseText.setTypeface(fontHelper.getFont_Regular());
        registText.setTypeface(fontHelper.getFont_Regular());
        otherNotesText.setTypeface(fontHelper.getFont_Regular());
        dobText.setTypeface(fontHelper.getFont_Regular());
        // The three fields get the same text; nothing here computes the amount.
        registText.setText(currencySymbol+" 750,00");
        otherNotesText.setText(currencySymbol+" 750,00");
        dobText.setText(currencySymbol+" 750,00");
    }

    public static ClinicalBillingFragment getInstance(){
        ClinicalBillingFragment fragment = new ClinicalBillingFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_clinical_billing, container, false);
        return v;
    }
}
