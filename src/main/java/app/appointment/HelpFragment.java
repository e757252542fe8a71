/*
 * Shows the help screen: a title, a back arrow and a WebView that loads a fixed web page with
 * JavaScript and DOM storage enabled. When there is no network, the page is not loaded and an
 * offline alert appears instead. The title and the back arrow both call the activity with the same
 * container arguments. The progress dialog is created inside the WebViewClient but also stored in
 * loadingDialog, so onDestroyView can dismiss it if loading is cut short.
 */
package app.appointment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import app.core.AppUtils;

public class HelpFragment extends Fragment {

    public ImageView backButton;
    public WebView webView;
    private ProgressDialog loadingDialog;
    public TextView titleText;

    /**
     * Must run before setClickListeners, which dereferences titleText and backButton without null
     * checks.
     */
    private void initViews(View view) {
        titleText = (TextView) view.findViewById(R.id.txt_title);
        titleText.setText(getResources().getString(R.string.strHelp));
        backButton = (ImageView) view.findViewById(R.id.img_back);
        webView = (WebView) view.findViewById(R.id.webView1);

    }

    /**
     * Both listeners call loadFragmentInContainer with identical arguments, so tapping the title
     * behaves exactly like tapping back.
     */
    private void setClickListeners() {
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(0, 0, false);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(0, 0, false);
            }
        });
    }

    /**
     * Settings are applied before loadUrl so the first page already runs with JavaScript and DOM
     * storage. Any exception is printed and the page simply stays blank.
     */
    private void loadPage(String url) {
        try {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);

            webView.setWebViewClient(new WebViewClient() {
                // The chained assignment runs when the client object is built inside loadPage,
                // giving the client and the fragment the same dialog instance.
                public ProgressDialog progressDialog = loadingDialog = new ProgressDialog(HelpFragment.this.getActivity());

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Clearing the client's copy after the first finish means later navigations
                    // inside the WebView show no dialog. The dialog appears at most once per
                    // loadPage call.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Show errors, such as the window being gone, are printed rather than thrown,
                    // so loading still continues.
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
            webView.loadUrl(url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static HelpFragment getInstance() {
        HelpFragment fragment = new HelpFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        setClickListeners();
        if (AppUtils.isConnected(getActivity())) {
            loadPage("https://policy-host.example/PrivacyPolicy.html");
        } else {
            AppUtils.alertOffline(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
        }
        // The client dismisses the dialog only when a page finishes, so a dialog still showing
        // when the view is destroyed is dismissed here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroyView();
    }
}
