package app.fragments;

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

import app.resources.MainActivity;

import com.selmerex.mrpatient.R;

public class AboutFragment extends Fragment {

    ///   web view on which the page is loaded
    public WebView webView;
    private ProgressDialog loadingDialog;
    public ImageView backImage;
    public TextView titleText;

    /// we will use this method to create a new instance of this fragment
    //  and return it to activity
    public static AboutFragment getInstance(){
        return new AboutFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because getView() is only non-null once
        // onCreateView has returned the inflated layout.
        initViews(getView());
        setClickListeners();
        // The address is fixed, so the page is reloaded every time the activity is recreated.
        loadPage("https://policy-host.example/PrivacyPolicy.html");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This reuses the help layout; initViews expects txt_template, img_back and the WebView
        // with id visible to be present in it.
        View ret = inflater.inflate(R.layout.fragment_help,container, false);
        return ret;
    }

    /// finding view from the view hierarchy
    private void initViews(View view){
        titleText = (TextView) view.findViewById(R.id.txt_template);
        titleText.setText(getResources().getString(R.string.strAboutUs));
        backImage = (ImageView) view.findViewById(R.id.img_back);
        // The WebView has the id visible in the layout, so that id must not be renamed without
        // changing this lookup.
        webView = (WebView) view.findViewById(R.id.visible);
    }

    ///  method for adding onClickListeners for views
    private void setClickListeners(){
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both title and back image do the same thing; the cast assumes the host is always
                // MainActivity and getActivity() is non-null while the view is attached.
                MainActivity mainActivity= (MainActivity) getActivity();
                mainActivity.loadFragmentInContainer(0, 0, false);
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity= (MainActivity) getActivity();
                mainActivity.loadFragmentInContainer(0, 0, false);
            }
        });
    }

    // method for loading a supplied url on the webview
     @SuppressWarnings("deprecation")
    private void loadPage(String url){
         // Any failure while configuring or loading is only printed; the WebView then stays blank
         // and no error is shown to the user.
         try {
             ///  setting javascript to enabled
             webView.getSettings().setJavaScriptEnabled(true);

             ///  enabling dom storage
             webView.getSettings().setDomStorageEnabled(true);

             ///  assigning a web view client that shows a progress dialog while the page loads
             webView.setWebViewClient(new WebViewClient(){
                 // One dialog per client, created from the host activity; after the first finished
                 // page it is set to null, so later page loads show no progress.
                 public ProgressDialog progressDialog = loadingDialog = new ProgressDialog(getActivity());

                 /// we can dismiss a progress bar when the page finishes loading
                 @Override
                 public void onPageFinished(WebView view, String url) {
                     super.onPageFinished(view, url);
                     if(progressDialog != null && progressDialog.isShowing()){
                         progressDialog.dismiss();
                         progressDialog = null;
                     }
                 }

                 ///  show a progress bar when the page starts loading
                 @Override
                 public void onPageStarted(WebView view, String url, Bitmap favicon) {
                     super.onPageStarted(view, url, favicon);
                     // Guard against showing twice when redirects fire onPageStarted again before
                     // onPageFinished.
                     if(progressDialog != null && progressDialog.isShowing() == false){
                         try{
                             progressDialog.setMessage("Loading...");
                             // Cancelable so the user can dismiss a slow load; a cancelled dialog
                             // is then skipped by the isShowing check in onPageFinished.
                             progressDialog.setCancelable(true);
                             progressDialog.show();
                         }
                         catch (Exception ex){
                             ex.printStackTrace();
                         }
                     }
                 }
             });
             /// now try to actually load the page
             webView.loadUrl(url);
         }
         catch (Exception ex){
             ex.printStackTrace();
         }
    }

    @Override
    public void onDestroyView() {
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
