/*
 * Shows a web page in a WebView under a header whose title and back image both return to container
 * screen 0 in MainActivity. onActivityCreated binds the views, attaches the listeners and then
 * starts the load. A WebViewClient shows a cancelable progress dialog when a page starts and
 * dismisses it when the page finishes. onDestroyView stops loading and dismisses the dialog
 * through the fragment's loadingDialog field, which holds the same dialog object as the client.
 */
package app.clinic.profile;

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

import com.selmerex.mrpatient.R;

import app.resources6.MainActivity;

public class PrivacyPolicyFragment extends  Fragment {

    public WebView webView;
    /**
     * Same dialog the WebViewClient creates, kept on the fragment so onDestroyView can dismiss it
     * when the view goes away.
     */
    private ProgressDialog loadingDialog;
    public ImageView backImage;
    public TextView titleText;

    public PrivacyPolicyFragment() {
    }


    private void bindViews(View root) {
        titleText = root.findViewById(R.id.txt_template);
        // The title comes from the strAboutUs string resource.
        titleText.setText(getResources().getString(R.string.strAboutUs));
        backImage = root.findViewById(R.id.img_back);
        webView = root.findViewById(R.id.visible);
    }

    private void setClickListeners() {
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = (MainActivity) getActivity();
                activity.loadFragmentInContainer(0, 0, false);
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity activity = (MainActivity) getActivity();
                activity.loadFragmentInContainer(0, 0, false);
            }
        });
    }

    private void loadPrivacyPolicy(String policyURL) {
        try {
            // JavaScript and DOM storage are turned on before loadUrl, so they apply to the page's
            // scripts from the first load.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                // The chained assignment creates one dialog when the client is constructed and
                // stores it both in this field and in the fragment's loadingDialog.
                public ProgressDialog progressDialog = loadingDialog = new ProgressDialog(getActivity());

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // After dismissal the client's reference is set to null, so onPageStarted
                    // shows no dialog for later page loads or redirects; only the first load shows
                    // progress.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Shown only if not already visible, since onPageStarted can fire more than
                    // once per load; a failure to show is caught and printed so the load
                    // continues.
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        try {
                            progressDialog.setMessage("Loading...");
                            progressDialog.setCancelable(true);
                            progressDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Any exception while configuring the WebView or starting the load is printed and
            // otherwise ignored.
            webView.loadUrl(policyURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static PrivacyPolicyFragment getInstance() {
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_help, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews(getView());
        setClickListeners();
        loadPrivacyPolicy("https://clinic-app.example/PrivacyPolicy.html");
    }

    @Override
    public void onDestroyView() {
        // Stops any load still running before the view is torn down.
        if (webView != null) {
            webView.stopLoading();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later dismiss through this field
        // cannot act on it.
        loadingDialog = null;
        super.onDestroyView();
    }
}
