package app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selmerex.mrpatient.R;

import app.patient.adapter.MedicalRecordPagerAdapter;
import app.font.FontManager;
import app.database.DatabaseHelper;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.AlertDialogHelper;
import app.util.LoadingDialog;
import app.resources.MainActivity;
import app.resources.SyncService;
import app.resources.TemplateEditorActivity;
import app.shared.common.helper.CommonUtils;

/**
 * Fragment with a pager of fixed and non-fixed templates and a search field whose text is
 * broadcast while the second page is shown.
 */

public class TemplatesFragment extends Fragment {
    /**
     * Static, so shared by every instance; each instance restores its own tab and mode from its
     * arguments when its view is set up and on resume.
     */
    public static int initialTab = 0;

    public ViewPager viewPager;
    public RelativeLayout fixedLayout, roundedLayout;
    public Button fixedTempButton, nonFixedButton;
    public EditText searchEditText;
    private MedicalRecordPagerAdapter pagerAdapter;
    private ImageView navIcon;
    private ImageView plusIcon;
    private ImageView lineIcon;
    public static boolean menuMode=false;

    public FontManager fontManager;
    // SQLite database handler
    public DatabaseHelper databaseHelper;
    public AppPreferences sessionManager;                              // for Session
    public LoadingDialog progressDialog = null;
    public static TemplatesFragment getInstance(int tabNo, boolean menu){
        TemplatesFragment templatesFragment = new TemplatesFragment();
        initialTab = tabNo;
        menuMode=menu;
        Bundle args = new Bundle();
        args.putInt("initialTab", tabNo);
        args.putBoolean("menuMode", menu);
        templatesFragment.setArguments(args);
        return templatesFragment;
    }

    private void restoreArguments(){
        Bundle args = getArguments();
        if(args != null){
            initialTab = args.getInt("initialTab", initialTab);
            menuMode = args.getBoolean("menuMode", menuMode);
        }
    }

    /**
     * Lets other classes read the mode of the instance last set up or resumed.
     */
    public static boolean isMenu(){
        return menuMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.templates_fragment, container, false);
        return view;
    }
    public void onSyncClick(View view){
        /// checking if internet connection is available to sync data
        if(AppUtility.isConnected(getActivity())) {

            /// case when user is not upgraded
            if (!AppUtility.isSubcribedClinic(getActivity(), databaseHelper , sessionManager.getClinicId())) {
                // UPGRADE opens screen 5 only when the tapped view carries the positive tag.
                AlertDialogHelper.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name),
                        getActivity().getResources().getString(R.string.strSyncNow), "UPGRADE", null, true,new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //// checking if confirm button is pressed
                                if(CommonUtils.hasTag(v, "positive")) {
                                    ///// calling for load premium of mainactivity
                                    MainActivity mainActivity = (MainActivity) getActivity();
                                    mainActivity.loadFragmentInContainer(5, 1, false);
                                }
                            }
                        });
            }
            /// case when user is upgraded
            else {
                // The dialog stays until the closeDialog broadcast that SyncService sends at its end
                // reaches syncReceiver, which is registered from the first resume until onDestroy.
                showProgress();
                getActivity().startService(new Intent(getActivity(), SyncService.class));
            }
        }

        /// case when no internet connection is available
        else {
            AppUtility.alertOffline(getActivity());
        }
    }
    public void hideProgress(){
        /// hiding the progress dialog if present on screen
        if(progressDialog != null){

            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // Cleared even when already hidden so the next showProgress creates a fresh dialog.
            progressDialog = null;
        }
    }

    public void showProgress(){
        /// showing the loading dialog if it is not shown yet
        if(progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }

    }

    ///intializing the views of the fragment
    private void initViews(final View rootView){

        fontManager = new FontManager(getActivity());

        fixedTempButton=(Button) rootView.findViewById(R.id.btnFixedTemp);
        nonFixedButton=(Button) rootView.findViewById(R.id.btnNonFixed);
        navIcon=(ImageView) rootView.findViewById(R.id.ic_clinic);
        plusIcon=(ImageView) rootView.findViewById(R.id.ic_plus);
        lineIcon=(ImageView) rootView.findViewById(R.id.ic_line);

        roundedLayout=(RelativeLayout)rootView.findViewById(R.id.rounded);
        fixedLayout=(RelativeLayout)rootView.findViewById(R.id.rvFixed);

        viewPager=(ViewPager)rootView.findViewById(R.id.view_alpha);
        searchEditText=(EditText)rootView.findViewById(R.id.etSearch);
        searchEditText.setText("");

        if(databaseHelper != null)
            databaseHelper.close();
        databaseHelper = new DatabaseHelper();

        /// setting typeface of Button
        fixedTempButton.setTypeface(fontManager.getFont_Regular());
        nonFixedButton.setTypeface(fontManager.getFont_Regular());

        /// adding onClickListener to the sync button
        FloatingActionButton fbuttonSync =(FloatingActionButton)rootView.findViewById(R.id.fab_sync);
        fbuttonSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSyncClick(rootView);
            }
        });

        // The pages live in the child manager in both modes, so they are removed with this
        // fragment.
        if (menuMode) {
            navIcon.setImageResource(R.drawable.ic_folder_48dp);
            pagerAdapter = new MedicalRecordPagerAdapter(getChildFragmentManager(), getActivity(), true);
        }
        else {
            navIcon.setImageResource(R.drawable.ic_back_aerrow);
            pagerAdapter = new MedicalRecordPagerAdapter(getChildFragmentManager(), getActivity(), false);
        }

        viewPager.setAdapter(pagerAdapter);
        // The pager is redrawn after the new adapter is set so the new pages appear.
        viewPager.invalidate();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position==0) {

                    roundedLayout.setBackgroundResource(R.drawable.halfround_blue_left);
                    fixedTempButton.setTextColor(Color.parseColor("#ffffff"));

                    fixedLayout.setBackgroundResource(R.drawable.halfround_blue_right);
                    nonFixedButton.setTextColor(Color.parseColor("#000000"));

                }else{
                    fixedLayout.setBackgroundResource(R.drawable.halfround_blue_buttom);
                    nonFixedButton.setTextColor(Color.parseColor("#ffffff"));

                    roundedLayout.setBackgroundResource(R.drawable.halfround_white_left);
                    fixedTempButton.setTextColor(Color.parseColor("#000000"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        plusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), TemplateEditorActivity.class));
            }
        });

        fixedTempButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        nonFixedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        navIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBack();
            }
        });
        // Set after the page change listener is added; when initialTab is 0 onPageSelected does
        // not fire, so the styling stays as the layout defines it.
        viewPager.setCurrentItem(initialTab);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Keywords are broadcast only while page 1 is shown; typing on page 0 sends
                // nothing and later switching to page 1 does not resend the text.
                if (viewPager.getCurrentItem()==1) {
                    Intent intent = new Intent("SearchKeywordEnter");
                    intent.putExtra("TextKeyword", searchEditText.getText().toString());
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Session Manager
        sessionManager = new AppPreferences();

        restoreArguments();
        initViews(getView());
    }

    public void onBack(){


        ///hiding the keyboard, then opening the layer or popping the back stack
        AppUtility.hideKeyboard1(getActivity());
        // In menu mode there is no back stack entry to return to, so the layer is opened instead.
        if (menuMode) {
            MainActivity mainActivity= (MainActivity)getActivity();
            mainActivity.layerView.openLayer(true);
            mainActivity.layerView.setBackgroundResource(R.color.black_overlay);
        }
        else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /// receiver that hides the progress dialog when the close dialog broadcast arrives
    private BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideProgress();

        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();

        // The helper is closed but not nulled; it is created again only when the view is set up
        // again.
        if(databaseHelper != null) {
            databaseHelper.close();
        }
        /// deregistering the broadcast receiver
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreArguments();

        /// registering the broadcast receiver for the close dialog broadcast, dropping the earlier
        /// registration first so that registrations do not pile up
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncReceiver);
        CommonUtils.registerReceiver("closeDialog", LocalBroadcastManager.getInstance(getActivity()), syncReceiver);
    }
}
