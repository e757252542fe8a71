/*
 * Displays a help page in a WebView, with a header and a back button that both switch
 * MainActivity's container through loadFragmentInContainer(0, 0, false). onActivityCreated binds
 * the views and installs the click handlers. It then loads the page only when Utility reports a
 * connection and shows an offline alert otherwise. A ProgressDialog created along with the
 * WebViewClient is shown while the page loads. The dialog is also stored in loadingDialog, so
 * onDestroyView can stop loading and dismiss it.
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
import app.util3.Utility;

public class HelpFragment extends Fragment {
    public TextView headerText;
    public ImageView backButton;


    public WebView webView;
    private ProgressDialog loadingDialog;

    public static HelpFragment getInstance() {
        HelpFragment fragement = new HelpFragment();
        return fragement;
    }

    /**
     * Also sets the header to the help string; this must run before setClickListeners, which uses
     * the bound fields.
     */
    private void bindViews(View viewById) {
        headerText = (TextView) viewById.findViewById(R.id.txt_template);
        headerText.setText(getResources().getString(R.string.strHelp));
        backButton = (ImageView) viewById.findViewById(R.id.img_back);
        webView = (WebView) viewById.findViewById(R.id.visible);
    }

    private void setClickListeners() {
        // Tapping the header text does the same as the back button.
        headerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragmentInContainer(0, 0, false);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragmentInContainer(0, 0, false);
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Loading is stopped and the dialog dismissed before super.onDestroyView, so the page
        // stops and the dialog does not stay on screen once the fragment's views are released.
        if (webView != null) {
            webView.stopLoading();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews(getView());
        setClickListeners();

        if (Utility.isConnected(getActivity())) {
            loadPage("https://policy.example/PrivacyPolicy.html");
        } else {
            Utility.alertOffline(getActivity());
        }
    }


    private void loadPage(String pageUrl) {
        try {
            // JavaScript and DOM storage are enabled before the page loads. If any setup step
            // throws, the stack trace is printed and the remaining steps, including the load, are
            // skipped.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                // The chained assignment stores the same dialog in the outer loadingDialog field,
                // which is how onDestroyView reaches it.
                public ProgressDialog progressDialog = loadingDialog = new ProgressDialog(getActivity());

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        // Clearing the client's reference means only the first page load shows the
                        // dialog; later navigations find it null and show nothing.
                        progressDialog = null;
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The dialog is shown only while it exists and is not already up. It is made
                    // cancelable, and a failure to show it is printed without stopping the page
                    // load.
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
            webView.loadUrl(pageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
