/*
 * Shows a fixed web page in a WebView under a titled header, with a cancelable loading dialog
 * while the page loads. onActivityCreated binds the views, attaches the tap handlers and then
 * starts the load, in that order because the later steps use the fields that bindViews fills. The
 * dialog is created inside the WebViewClient but is also stored in loadingDialog, so onDestroyView
 * can stop the load and dismiss it when the view goes away.
 */
package app.appointment;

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

import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

public class AboutFragment extends Fragment {
    public TextView titleText;
    public ImageView backButton;

    public WebView webView;
    private ProgressDialog loadingDialog;

    private void bindViews(View view) {
        titleText = (TextView) view.findViewById(R.id.txt_title);
        titleText.setText(getResources().getString(R.string.strAboutUs));
        backButton = (ImageView) view.findViewById(R.id.img_back);
        webView = (WebView) view.findViewById(R.id.webView1);
    }

    /**
     * Tapping the title and tapping the back arrow both make the same loadFragmentInContainer(0,
     * 0, false) call. Each handler casts the host to MrDoctor_MainActivity, so the cast fails if
     * another activity hosts the fragment.
     */
    private void setListeners() {
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * JavaScript and DOM storage are turned on before the client is set and the URL is loaded. Any
     * exception in this setup is printed rather than thrown.
     */
    private void loadPage(String url) {
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {

                // Created when the client is constructed and assigned in one expression to both
                // this client field and the fragment's loadingDialog, so both refer to the same
                // dialog.
                public ProgressDialog progressDialog = loadingDialog = new ProgressDialog(getActivity());

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Clearing the client's reference after the first finished load means that
                    // later page starts, such as followed links, never show the dialog again.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Shows the dialog only while it still exists and is not already visible, so
                    // several start callbacks in a row do not call show twice. A failure in show
                    // is printed and loading goes on.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static
    AboutFragment getInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews(getView());
        setListeners();
        loadPage("https://privacy.example/PrivacyPolicy.html");
    }

    @Override
    public void onDestroyView() {
        // Stops any load still running, then dismisses the dialog if it is visible and drops the
        // fragment's reference to it.
        if (webView != null) {
            webView.stopLoading();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroyView();
    }
}
