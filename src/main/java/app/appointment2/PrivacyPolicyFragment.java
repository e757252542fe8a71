/*
 * Shows a fixed web page in a WebView with a cancelable "Loading..." dialog while the page loads.
 * onCreateView inflates the layout, and onActivityCreated binds the views, sets the listeners and
 * calls loadPage. Both the title and the back icon return to container 0. onDestroyView stops any
 * load still running and dismisses the dialog if it is still up.
 */
package app.appointment2;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources4.MainActivity;

import com.selmerex.mrpatient.R;

public class PrivacyPolicyFragment extends Fragment {


    public TextView titleText;
    public ImageView backButton;
    public WebView webView;
    /**
     * This refers to the same dialog the WebViewClient creates; it is kept here so onDestroyView
     * can dismiss it.
     */
    private ProgressDialog loadingDialog;

    private void bindViews(View rootView) {
        titleText = (TextView) rootView.findViewById(R.id.txt_template);
        titleText.setText(getResources().getString(R.string.strAboutUs));
        backButton = (ImageView) rootView.findViewById(R.id.img_back);
        webView = (WebView) rootView.findViewById(R.id.visible);
    }

    public static PrivacyPolicyFragment getInstance(){
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews(getView());
        setClickListeners();

        // The address is fixed; loadPage enables JavaScript and DOM storage before loading it.
        loadPage("https://policy.example/privacypolicy");
    }

    private void setClickListeners() {
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).loadFragmentInContainer(0, 0, false );
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).loadFragmentInContainer(0, 0, false );
            }
        });
    }

    private void loadPage(final String url) {
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            webView.setWebViewClient( new WebViewClient() {

                // The initializer creates one dialog for each loadPage call and stores it both
                // here and in the outer loadingDialog.
                public ProgressDialog progressDialog = loadingDialog = new ProgressDialog(getActivity());



                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // After the first finished load the dialog is set to null, so onPageStarted
                    // shows no dialog for later navigations in the same WebView.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The dialog is shown only if it is not already up; being cancelable lets the
                    // user dismiss it before the page finishes.
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        try {
                            progressDialog.setMessage("Loading...");
                            progressDialog.setCancelable(true);
                            progressDialog.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

            });

            webView.loadUrl(url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
        }
        // The dialog belongs to the activity's window, so it is dismissed before the view goes
        // away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_help, container, false);
        return v;
    }
}
