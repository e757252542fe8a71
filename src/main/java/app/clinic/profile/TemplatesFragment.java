/*
 * Shows a two-page ViewPager of template lists with a two-part header that restyles on page
 * change. A search box broadcasts its text while page 1 is shown, a plus icon opens
 * AddTemplateActivity, and a floating button starts a sync. getInstance stores the start page and
 * menu flag both in static fields and in the arguments, and onActivityCreated and onResume copy
 * the arguments back into the statics before setupViews and onBack read them. A sync shows a
 * LoadingDialog that stays up until a "closeDialog" local broadcast reaches the receiver
 * registered in onResume. onDestroy releases the dialog, the database and the receiver.
 */
package app.clinic.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import app.resources6.AddTemplateActivity;
import app.resources6.MainActivity;
import app.resources6.SyncService;
import app.realm.migration3.PatientDatabase;
import app.fonts.FontManager;
import app.ui.adapter.RecordPagerAdapter;
import app.util3.AlertDialogHelper;
import app.util3.AppPreferences;
import app.util3.LoadingDialog;
import app.util3.Utility;

public class TemplatesFragment extends Fragment {

    public Button fixedTempButton;
    public Button nonFixedButton;
    private ImageView backIcon, plusIcon, lineIcon;
    public RelativeLayout roundedLayout, fixedTempLayout;
    public ViewPager viewPager;
    public FontManager fontHelper;
    /**
     * Created in onActivityCreated before setupViews, since onSyncClicked reads the clinic id from
     * it.
     */
    public AppPreferences session;
    public PatientDatabase database;
    /**
     * Non-null while a dialog from showProgress is held; hideProgress and the closeDialog receiver
     * release it.
     */
    public LoadingDialog progressDialog = null;
    public EditText searchEditText;

    private RecordPagerAdapter pagerAdapter;
    /**
     * These are static and so shared across instances; each instance restores its own values
     * from its arguments when its view is set up and on resume.
     */
    public static int initialPage;
    public static boolean menuMode;


    public TemplatesFragment() {
    }

    private void setupViews(View root) {
        fontHelper = new FontManager(getActivity());
        fixedTempButton = root.findViewById(R.id.btnFixedTemp);
        nonFixedButton = root.findViewById(R.id.btnNonFixed);
        backIcon = root.findViewById(R.id.ic_clinic);
        plusIcon = root.findViewById(R.id.ic_plus);
        lineIcon = root.findViewById(R.id.ic_line);

        roundedLayout = root.findViewById(R.id.rounded);
        fixedTempLayout = root.findViewById(R.id.rvFixed);
        viewPager = (ViewPager) root.findViewById(R.id.view_alpha);
        searchEditText = root.findViewById(R.id.etSearch);
        // The field is cleared before the text watcher is added below, so this reset sends no
        // keyword broadcast.
        searchEditText.setText("");
        // Any database from an earlier setup is closed first, so each setup leaves one open
        // instance for onDestroy to close.
        if (database != null)
            database.close();
        database = new PatientDatabase();

        fixedTempButton.setTypeface(fontHelper.getFont_Regular());
        nonFixedButton.setTypeface(fontHelper.getFont_Regular());

        FloatingActionButton ibAddCustomer = (FloatingActionButton) root.findViewById(R.id.fab_sync);
        // A tap runs the sync flow of onSyncClicked: checks the connection and subscription, then
        // shows progress and starts the service or shows an alert.
        ibAddCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSyncClicked(root);
            }
        });

        // The pages are attached to the child fragment manager in both modes. In menu mode the
        // icon opens the menu; otherwise it pops the back stack.
        if (menuMode) {
            backIcon.setImageResource(R.drawable.ic_folder_48dp);
            // The third constructor argument passes the menu flag on to the adapter.
            pagerAdapter = new RecordPagerAdapter(getChildFragmentManager(), getActivity(), true);
        } else {
            backIcon.setImageResource(R.drawable.ic_back_aerrow);
            pagerAdapter = new RecordPagerAdapter(getChildFragmentManager(), getActivity(), false);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.invalidate();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the fixed-template half with white button text and the
                // blue left background on roundedLayout; the other half gets black text.
                if (position == 0) {
                    roundedLayout.setBackgroundResource(R.drawable.halfround_blue_left);
                    fixedTempButton.setTextColor(Color.parseColor("#ffffff"));
                    fixedTempLayout.setBackgroundResource(R.drawable.halfround_blue_right);
                    nonFixedButton.setTextColor(Color.parseColor("#000000"));
                } else {
                    // Any other position highlights the non-fixed half and sets the fixed half
                    // back to the white left background with black text.
                    fixedTempLayout.setBackgroundResource(R.drawable.halfround_blue_buttom);
                    nonFixedButton.setTextColor(Color.parseColor("#ffffff"));
                    roundedLayout.setBackgroundResource(R.drawable.halfround_white_left);
                    fixedTempButton.setTextColor(Color.parseColor("#000000"));
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        plusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new template is added in a separate activity, not through a page of this
                // pager.
                getActivity().startActivity(new Intent(getActivity(), AddTemplateActivity.class));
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

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        // Called after the change listener is attached, so a start page other than 0 restyles the
        // header through onPageSelected.
        viewPager.setCurrentItem(initialPage);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keywords go out only while page 1 is current: typing on page 0 sends nothing,
                // and switching to page 1 later does not resend the text. Each broadcast carries
                // the whole field under "TextKeyword"; for example, typing "ab" sends "a" and then
                // "ab".
                if (viewPager.getCurrentItem() == 1) {
                    Intent i = new Intent("SearchKeywordEnter");
                    String temp = searchEditText.getText().toString();
                    i.putExtra("TextKeyword", temp);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
                }

            }
        });
    }

    /**
     * Writes toPage and fromMenu to the statics for immediate use and also to the arguments, so
     * restoreArguments can put this instance's values back into the statics later.
     */
    public static TemplatesFragment getInstance(int toPage, boolean fromMenu) {
        TemplatesFragment fragment = new TemplatesFragment();
        initialPage = toPage;
        menuMode = fromMenu;
        Bundle args = new Bundle();
        args.putInt("initialPage", toPage);
        args.putBoolean("menuMode", fromMenu);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies this instance's arguments into the static fields; a missing key keeps the current
     * static value as the default, and with no arguments both statics stay unchanged.
     */
    private void restoreArguments() {
        Bundle args = getArguments();
        if (args != null) {
            initialPage = args.getInt("initialPage", initialPage);
            menuMode = args.getBoolean("menuMode", menuMode);
        }
    }

    /**
     * Reports the static mode of the instance last set up or resumed.
     */
    public static boolean isMenu() {
        return menuMode;
    }

    /**
     * When online and subscribed, this shows the progress dialog and starts SyncService; the dialog
     * is dismissed when the "closeDialog" broadcast that SyncService sends at its end arrives. When
     * not subscribed, one alert offers the upgrade.
     */
    public void onSyncClicked(View root) {

        // Order of checks: offline shows the offline alert, online but unsubscribed shows the
        // upgrade alert, and online and subscribed shows progress and starts SyncService.
        if (Utility.isConnected(getActivity())) {
            if (Utility.isSubcribedClinic(getActivity(), database, session.getClinicId())) {
                // The dialog is shown before the service starts, so it is already held when the
                // closeDialog broadcast comes back.
                showProgress();
                getActivity().startService(new Intent(getActivity(), SyncService.class));

            } else {
                // In this alert, only the button tagged "positive" acts; it loads container screen
                // 5 with argument 1.
                AlertDialogHelper.showAlertCustom(getActivity(),
                        getActivity().getResources().getString(R.string.app_name),
                        getActivity().getResources().getString(R.string.strSyncNow), "UPGRADE", null, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag().equals("positive")) {
                                    ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                }
                            }
                        });
            }
        } else {
            Utility.alertOffline(getActivity());
        }
    }


    /**
     * No-op while a dialog is held, so repeated sync taps show only one dialog.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.templates_fragment, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // session must exist before setupViews runs, because the sync button's handler reads the
        // clinic id from it.
        session = new AppPreferences();
        // Arguments are restored before setupViews, so the adapter, back icon and start page use
        // this instance's own values rather than another instance's.
        restoreArguments();
        setupViews(getView());
    }

    /**
     * Hides the keyboard, then opens MainActivity's overlay menu in menu mode or pops the
     * activity's fragment back stack otherwise.
     */
    public void onBack() {
        Utility.hideKeyboard1(getActivity());
        if (menuMode) {
            ((MainActivity) getActivity()).overlayLayer.openLayer(true);
            ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
        }else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * The receiver is registered in onResume, where an earlier registration is dropped first, and
     * unregistered here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses and releases any sync dialog still held.
        hideProgress();
        if (database != null) {
            database.close();
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(hideProgressReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restored again here because another instance may have rewritten the shared statics since
        // this one was set up.
        restoreArguments();
        IntentFilter filter = new IntentFilter("closeDialog");
        // LocalBroadcastManager ignores a request to unregister a receiver it does not hold, so
        // this call is harmless on the first resume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(hideProgressReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(hideProgressReceiver, filter);
    }

    // Dismisses the progress dialog when a "closeDialog" broadcast arrives
    private BroadcastReceiver hideProgressReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "closeDialog" broadcast dismisses and releases the held dialog, whatever code
            // sent it.
            hideProgress();
        }
    };


}
