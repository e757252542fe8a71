/*
 * Shows a fixed billing summary: onCreateView inflates the layout and onActivityCreated passes the
 * view to initViews, which finds the title and four text views, gives them all the regular
 * FontManager typeface and fills three of them with the currency symbol and a set amount.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.R;

import app.font.FontManager;

public class ClinicalBillingFragment extends Fragment {

    /// shared references for the fragment
    public TextView titleText;
    public FontManager fontManager;
    public TextView restorePurchaseText, registerText, otherNotesText, dobText;
    /**
     * Prepended with a space to the fixed amount, so each of the three filled fields reads "€
     * 750,00"; changing it changes all three at once.
     */
    public String currencySymbol = "€";

    /// instance getter method for this fragment
    public static ClinicalBillingFragment getInstance(){
        return new ClinicalBillingFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_clinical_billing, container, false);
        return ret;
    }

    /// method to initialise views in the fragment
    private void initViews(View view){
        fontManager = new FontManager(getActivity());
        titleText = (TextView) view.findViewById(R.id.txt_template);
        // This view only gets the font; its text is not set here.
        restorePurchaseText = (TextView) view.findViewById(R.id.txt_restore_purchase);
        registerText = (TextView) view.findViewById(R.id.txt_regist);
        otherNotesText = (TextView) view.findViewById(R.id.txt_othernotes);
        dobText = (TextView) view.findViewById(R.id.txt_dob);

        titleText.setTypeface(fontManager.getFont_Regular());
        restorePurchaseText.setTypeface(fontManager.getFont_Regular());
        registerText.setTypeface(fontManager.getFont_Regular());
        otherNotesText.setTypeface(fontManager.getFont_Regular());
        dobText.setTypeface(fontManager.getFont_Regular());

        registerText.setText(currencySymbol+" 750,00");
        otherNotesText.setText(currencySymbol+" 750,00");
        dobText.setText(currencySymbol+" 750,00");
    }
}
