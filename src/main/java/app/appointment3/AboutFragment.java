/*
 * Shows one fixed web page inside a WebView and returns to container screen 0 when the title or
 * the back icon is tapped. onCreateView inflates the layout, and onActivityCreated then binds the
 * views, attaches the listeners and starts the load. That order matters because the listeners and
 * loadPage dereference fields set in bindViews. A progress dialog is shared between the
 * WebViewClient, which shows and dismisses it around page loads, and onDestroyView, which
 * dismisses it if it is still showing when the view goes away.
 */
package app.appointment3;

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

import app.resources5.MainActivity;

import com.selmerex.mrpatient.R;

/**
 * Displays the About page in a web view
 */
public class AboutFragment extends Fragment {

    public AboutFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of {@link AboutFragment}
     */
    public static AboutFragment getInstance() {
        return new AboutFragment();
    }

    public TextView titleText;
    public ImageView backButton;
    public WebView webView;
    private ProgressDialog loadingDialog;

    private void bindViews(View v) {

        titleText = (TextView) v.findViewById(R.id.txt_template);
        // The title comes from a string resource, not from the loaded page.
        titleText.setText(getResources().getString(R.string.strAboutUs));
        backButton = (ImageView) v.findViewById(R.id.img_back);

        // loadPage dereferences webView, so it must be bound here before the page is loaded.
        webView = (WebView) v.findViewById(R.id.visible);
    }

    private void setClickListeners() {
        // Both the title and the back icon load container screen 0; the cast assumes the host
        // activity is MainActivity.
        titleText.setOnClickListener(new View.OnClickListener() {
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

    private void loadPage(String url) {
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            webView.setWebViewClient(new WebViewClient() {
                // The chained assignment stores the same dialog in loadingDialog so onDestroyView
                // can reach it; one dialog is created per loadPage call, when the client is built.
                public ProgressDialog progressDialog = loadingDialog = new ProgressDialog(getActivity());

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // After the first dismissal the client's reference is nulled, so later page
                    // starts in this view show no dialog, while loadingDialog still holds the old
                    // one.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The dialog is shown only if it is not already up; a failure in show is
                    // printed rather than thrown.
                    if (progressDialog != null && !progressDialog.isShowing())
                        try {
                            progressDialog.setMessage("Loading...");
                            progressDialog.setCancelable(true);
                            progressDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            });
            webView.loadUrl(url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView returned the inflated view.
        bindViews(getView());
        setClickListeners();
        loadPage("https://docs.example/PrivacyPolicy.html");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Loading is halted and a still-visible dialog is dismissed before the view is torn
            // down; the field is then cleared.
            webView.stopLoading();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroyView();
    }
}
