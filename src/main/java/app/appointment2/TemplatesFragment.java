/*
 * Shows a two-page template pager from RecordPagerAdapter, with a matching toggle, a search box,
 * an add button, a back or menu icon and a sync button. initialPage and menuMode are static and
 * are also stored in arguments by getInstance. restoreArgs copies them back in onActivityCreated
 * and onResume, so each instance uses its own values before bindViews and the listeners read them.
 * Sync starts SyncService with a loading dialog. The dialog closes when a "closeDialog" local
 * broadcast reaches the receiver registered in onResume and removed in onPause and onDestroy.
 */
package app.appointment2;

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

import app.common.AlertDialogHelper;
import app.common.AppUtils;
import app.common.LoadingDialog;
import app.common.PreferenceStore;
import app.db.migration.DatabaseHelper;
import app.font3.FontLoader;
import app.resources4.AddTemplateActivity;
import app.resources4.MainActivity;
import app.resources4.SyncService;
import app.shared.CommonUtils;
import app.ui.RecordPagerAdapter;

public class TemplatesFragment extends Fragment {


    public Button fixedTempButton;
    public Button nonFixedButton;
    public RelativeLayout roundedLayout;
    public RelativeLayout fixedLayout;

    public FontLoader fontHelper;
    private ImageView backIcon ,plusIcon, lineIcon;
    public ViewPager viewPager;
    public DatabaseHelper dbHelper;
    public PreferenceStore session;
    public EditText searchEditText;
    /**
     * Static, so shared by all instances; each instance restores its own values from its arguments.
     */
    public static int initialPage;
    /**
     * This selects the back icon image, the mode passed to RecordPagerAdapter and what onBack
     * does.
     */
    public static boolean menuMode;
    private RecordPagerAdapter pagerAdapter;
    /**
     * Created by showProgress and cleared by hideProgress; there is at most one dialog at a time.
     */
    public  LoadingDialog progressDialog = null;

    private void bindViews(final View rootView) {

        fontHelper = new FontLoader(getActivity());
        fixedTempButton = (Button)rootView.findViewById(R.id.btnFixedTemp);
        nonFixedButton = (Button) rootView.findViewById(R.id.btnNonFixed);
        backIcon = (ImageView) rootView.findViewById(R.id.ic_clinic);
        plusIcon = (ImageView) rootView.findViewById(R.id.ic_plus);
        lineIcon = (ImageView) rootView.findViewById(R.id.ic_line);
        roundedLayout = (RelativeLayout) rootView.findViewById(R.id.rounded);
        fixedLayout = (RelativeLayout) rootView.findViewById(R.id.rvFixed);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_alpha);
        searchEditText = (EditText) rootView.findViewById(R.id.etSearch);
        // The search box is cleared before its TextWatcher is attached, so the clearing sends no
        // search broadcast.
        searchEditText.setText("");
        // A helper from an earlier bindViews run is closed before it is replaced, so only one
        // stays open.
        if(dbHelper != null){
            dbHelper.close();
        }
        dbHelper = new DatabaseHelper();

        fixedTempButton.setTypeface(fontHelper.getFont_Regular());
        nonFixedButton.setTypeface(fontHelper.getFont_Regular());

        FloatingActionButton  fab = (FloatingActionButton)rootView.findViewById(R.id.fab_sync);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSyncClicked(rootView);
            }
        });

        // The adapter uses the child fragment manager in both modes, so pages are tied to this
        // fragment.
        if(menuMode){
            // Menu mode shows a folder icon and builds the adapter with true; otherwise a back
            // arrow is shown and the adapter is built with false.
            backIcon.setImageResource(R.drawable.ic_folder_48dp);
            pagerAdapter = new RecordPagerAdapter(getChildFragmentManager(), getActivity(),true);
        }else {
            backIcon.setImageResource(R.drawable.ic_back_aerrow);
            pagerAdapter = new RecordPagerAdapter(getChildFragmentManager(), getActivity(),false);

        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.invalidate();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 highlights the fixed-template half, and any other page highlights the
                // non-fixed half.
                if(i == 0){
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
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The add icon opens AddTemplateActivity as a separate activity.
        plusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent prefsIntent = new Intent(getActivity(), AddTemplateActivity.class);
                getActivity().startActivity(prefsIntent);
            }
        });

        // Each half of the toggle only moves the pager; the restyling follows through
        // onPageSelected.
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

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();
            }
        }) ;

        // Set the initial page
        viewPager.setCurrentItem(initialPage);

        // Only afterTextChanged acts. It sends the current text as "TextKeyword" on the
        // "SearchKeywordEnter" action, and only while page 1 is showing. Text typed on page 0 is
        // not sent, even when the user later switches to page 1.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(viewPager.getCurrentItem() == 1){
                    Intent searchKeywordEnter = new Intent("SearchKeywordEnter");
                    searchKeywordEnter.putExtra("TextKeyword", searchEditText.getText().toString());
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(searchKeywordEnter);
                }
            }
        });
    }


    /**
     * The static fields are written directly and also saved in the arguments, so restoreArgs can
     * later give this instance its own values back.
     */
    public static TemplatesFragment getInstance(int initialPage, boolean menuMode){
        TemplatesFragment appointmentPatientFragment = new TemplatesFragment();
        appointmentPatientFragment.initialPage = initialPage;
        appointmentPatientFragment.menuMode = menuMode;
        Bundle args = new Bundle();
        args.putInt("initialPage", initialPage);
        args.putBoolean("menuMode", menuMode);
        appointmentPatientFragment.setArguments(args);
        return appointmentPatientFragment;
    }

    /**
     * A missing key keeps the current static value, and with no arguments the statics stay as they
     * are.
     */
    private void restoreArgs() {
        Bundle args = getArguments();
        if (args != null) {
            initialPage = args.getInt("initialPage", initialPage);
            menuMode = args.getBoolean("menuMode", menuMode);
        }
    }

    /**
     * This returns the shared static, which holds the last value set by getInstance or restoreArgs
     * in any instance.
     */
    public  static boolean isMenu () {
        return menuMode;
    }

    /**
     * There are three outcomes: offline shows the offline alert; a subscribed clinic starts the
     * sync with a loading dialog; otherwise an alert and an "UPGRADE" dialog appear.
     */
    public void onSyncClicked(View view) {
        if(!AppUtils.isConnected(getActivity())){
            AppUtils.alertOffline(getActivity());
        }
        else
        if(AppUtils.isSubcribedClinic(getActivity(), dbHelper, session.getClinicId())) {
            // The dialog stays up until the "closeDialog" broadcast that SyncService sends at its
            // end reaches closeDialogReceiver.
            showProgress();
            getActivity().startService(new Intent(getActivity(), SyncService.class));
        } else {
            // Both dialogs use the same title and message. Only the custom one acts: its positive
            // button loads container 5 with second argument 1.
            AppUtils.alert(getActivity(), getActivity().getString(R.string.app_name), getActivity().getResources().getString(R.string.strSyncNow));
            AlertDialogHelper.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name),  getActivity().getResources().getString(R.string.strSyncNow), "UPGRADE", null, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isPositiveButton(v,"positive")) {
                        ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                    }
                }
            });
        }
    }

    public void  showProgress() {
        // A repeated tap on sync while the dialog exists creates no second dialog.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }
    }

    public void hideProgress()
    {
        // Hide and release the progress dialog.
        if (progressDialog != null) {
            if(progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The broadcast's content is ignored; any "closeDialog" broadcast received while registered
     * closes the dialog.
     */
    private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideProgress();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onSyncClicked reads the clinic id from session, so session must exist before the sync
        // button can be used.
        session = new PreferenceStore();
        // This must run before bindViews, which reads menuMode and initialPage when it picks the
        // icon, the adapter mode and the starting page.
        restoreArgs();
        bindViews(getView());
    }

    public void onBack() {
        AppUtils.hideKeyboard1(getActivity());
        // Menu mode opens the overlay in place of leaving the screen; otherwise the activity's
        // back stack is popped.
        if(menuMode){
            ((MainActivity) getActivity()).overlayLayer.openLayer(true);
            ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
        }
        else{
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.templates_fragment, container, false);
        return v;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the helper closes, so a sync that never sent
        // "closeDialog" leaves no dialog behind.
        super.onDestroy();
        hideProgress();
        if(dbHelper != null){
            dbHelper.close();
        }
        // The receiver is registered in onResume and unregistered in onPause and here.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(closeDialogReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the receiver is off, so a "closeDialog" sent then does not reach
        // hideProgress.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(closeDialogReceiver);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Another instance's getInstance may have changed the statics while this one was in the
        // background; this puts this instance's own values back.
        restoreArgs();
        CommonUtils.registerReceiver("closeDialog", LocalBroadcastManager.getInstance(getActivity()), closeDialogReceiver);
    }
}
