/*
 * Shows templates on a two-page pager, fixed on page 0 and non-fixed on page 1. Two buttons styled
 * as a segmented switch move between the pages, and a search box forwards keywords to page 1 by
 * local broadcast. getInstance puts the start page and menu mode into static fields and the
 * argument bundle; restoreArguments copies them back in onActivityCreated and onResume before
 * setupViews binds views, opens a DatabaseHelper and builds the adapter for that mode. Sync shows
 * a LoadingDialog and starts SyncService, and the receiver registered in onResume closes the
 * dialog. onDestroy hides the dialog, closes the helper and unregisters the receiver.
 */
package app.appointment;

import android.app.Dialog;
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
import com.selmerex.mrpatient.MrDoctor_AddTemplate;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.SyncService;

import app.adapter.MenuPagerAdapter;
import app.core.AlertDialogHelper;
import app.core.AppUtils;
import app.core.LoadingDialog;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.util4.CommonUtils;

public class TemplatesFragment extends Fragment {

    public EditText searchEdit;
    /**
     * Opened in setupViews and closed in onDestroy. onSync passes it to the subscription check.
     */
    public DatabaseHelper database;
    public FontLoader fonts;
    public Button fixedButton;
    public Button nonFixedButton;
    public UserSession session;
    /**
     * Non-null only while a dialog made by showProgress is live. showProgress and hideProgress use
     * the null state to avoid a duplicate dialog and to allow a new one after hiding.
     */
    public LoadingDialog progressDialog = null;
    public ViewPager viewPager;
    public RelativeLayout fixedLayout;
    public RelativeLayout nonFixedLayout;
    private ImageView plusIcon;
    private ImageView homeIcon;
    private ImageView lineIcon;
    private MenuPagerAdapter pagerAdapter;
    /**
     * Any "closeDialog" broadcast dismisses the sync progress dialog; this receiver is registered
     * from onResume until onDestroy.
     */
    private BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideProgress();
        }
    };
    /**
     * Static, so every instance shares it. A later getInstance call overwrites it for existing
     * fragments until restoreArguments copies their own bundle back.
     */
    public static int initialItem;
    /**
     * Chooses the adapter mode, the home icon image and what onBack does. Other code can also read
     * it through isMenu.
     */
    public static boolean menuMode;

    /**
     * Called after restoreArguments, so menuMode and initialItem already hold this fragment's own
     * values.
     */
    private void setupViews(final View rootView) {

        fonts = new FontLoader(getActivity());
        fixedButton = rootView.findViewById(R.id.btnFixedTemp);
        nonFixedButton = rootView.findViewById(R.id.btnNonFixed);

        homeIcon = rootView.findViewById(R.id.ic_clinic);
        plusIcon = rootView.findViewById(R.id.ic_plus);
        lineIcon = rootView.findViewById(R.id.ic_line);
        fixedLayout = rootView.findViewById(R.id.rvFixed);
        nonFixedLayout = rootView.findViewById(R.id.rvNonFixed);

        viewPager = rootView.findViewById(R.id.viewpager);
        searchEdit = (EditText) rootView.findViewById(R.id.etSearch);
        // The text watcher is added later in this method, so clearing the text here sends no
        // empty-keyword broadcast.
        searchEdit.setText("");

        // Closes any helper left from an earlier setup of this instance before opening a new one,
        // so only one stays open.
        if (database != null)
            database.close();
        database = new DatabaseHelper();
        fixedButton.setTypeface(fonts.getFont_Regular());
        nonFixedButton.setTypeface(fonts.getFont_Regular());

        FloatingActionButton fab_sync = (FloatingActionButton) rootView.findViewById(R.id.fab_sync);
        fab_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSync(rootView);
            }
        });

        // The adapter uses the child fragment manager in both modes, so pages are tied to this
        // fragment.
        if (menuMode) {
            homeIcon.setImageResource(R.drawable.ic_home);
            pagerAdapter =new MenuPagerAdapter(getChildFragmentManager(), getActivity(), true);
        } else {
            homeIcon.setImageResource(R.drawable.ic_backarrow);
            pagerAdapter = new MenuPagerAdapter(getChildFragmentManager(), getActivity(), false);
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.invalidate();
        // Keeps both buttons' backgrounds and text colours in step with the page, including
        // swipes. Position 0 shows the fixed button active (blue with white text); any other
        // position shows the non-fixed one active.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    fixedLayout.setBackgroundResource(R.drawable.halfround_blue_right);
                    fixedButton.setTextColor(Color.parseColor("#ffffff"));
                    nonFixedLayout.setBackgroundResource(R.drawable.halfround_white_left);
                    nonFixedButton.setTextColor(Color.parseColor("#000000"));
                } else {
                    nonFixedLayout.setBackgroundResource(R.drawable.halfround_blue_left);
                    nonFixedButton.setTextColor(Color.parseColor("#ffffff"));
                    fixedLayout.setBackgroundResource(R.drawable.halfround_white_right);
                    fixedButton.setTextColor(Color.parseColor("#000000"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        plusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses startActivity, not startActivityForResult, so no result comes back to this
                // fragment.
                Intent intent = new Intent(getActivity(), MrDoctor_AddTemplate.class);
                getActivity().startActivity(intent);
            }
        });

        fixedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buttons only move the pager. Their colours change through onPageSelected.
                viewPager.setCurrentItem(0);
            }
        });

        nonFixedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });

        homeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();
            }
        });

        // Set after the page listener is attached, so the button styling can follow the selected
        // start page.
        viewPager.setCurrentItem(initialItem);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // only the non-fixed page listens for search keywords
                if (viewPager.getCurrentItem() == 1) {
                    // Sent after every edit while page 1 shows; edits made on page 0 send nothing.
                    // Switching to page 1 does not resend the text already typed.
                    Intent intent = new Intent("SearchKeywordEnter");
                    intent.putExtra("TextKeyword", searchEdit.getText().toString());
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * The arguments go into static fields and into the fragment's arguments, from which the
     * static fields are restored when the view is created and on resume. Call this before the
     * fragment is attached.
     */
    public static TemplatesFragment getInstance(int position, boolean menu) {
        TemplatesFragment fragment = new TemplatesFragment();
        // Written at once, so isMenu reports the new mode even before this fragment is attached.
        initialItem = position;
        menuMode = menu;
        Bundle args = new Bundle();
        args.putInt("initialItem", position);
        args.putBoolean("menuMode", menu);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bundle values take priority, and the current statics are only defaults for missing keys.
     * With no bundle the statics are left as they are.
     */
    private void restoreArguments() {
        Bundle args = getArguments();
        if (args != null) {
            initialItem = args.getInt("initialItem", initialItem);
            menuMode = args.getBoolean("menuMode", menuMode);
        }
    }

    /**
     * Returns the shared static, which the most recent getInstance or restoreArguments call set.
     */
    public static boolean isMenu() {return menuMode;}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.templates_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new session each time. onSync reads its clinic id for the subscription check.
        session = new UserSession();

        restoreArguments();
        setupViews(getView());
    }

    /**
     * hideProgress runs first so a dialog still showing from an unfinished sync is dismissed with
     * the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();
        if (database != null)
            database.close();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncReceiver);
    }

    /**
     * The view argument is not used. With no connection it shows the offline alert. A subscribed
     * clinic gets the progress dialog and a SyncService run, whose "closeDialog" broadcast at its
     * end closes the dialog.
     */
    public void onSync(View view) {
        if (!AppUtils.isConnected(getActivity()))
            AppUtils.alertOffline(getActivity());
        else {
            // Uses the helper opened in setupViews and the session created in onActivityCreated.
            if (AppUtils.isSubcribedClinic(getActivity(), database, session.getClinicId())) {
                showProgress();
                getActivity().startService(new Intent(getActivity(), SyncService.class));
            } else {
                // A custom dialog with this text appears and offers the upgrade action.
                AlertDialogHelper.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name),
                        getActivity().getResources().getString(R.string.strSyncupdate), "UPGRADE", null, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the view tagged "positive" makes the main activity load
                                // another fragment. Any other button does nothing here.
                                if (CommonUtils.tagEquals(v, "positive")) {
                                    ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Copies this instance's bundle back into the statics in case another instance changed
        // them while this one was paused.
        restoreArguments();
        // Registered again on every resume, once: an earlier registration is removed first, and
        // the last one only in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncReceiver);
        CommonUtils.registerReceiver("closeDialog", LocalBroadcastManager.getInstance(getActivity()), syncReceiver);
    }

    /**
     * With a dialog already present nothing changes. A second sync tap adds no dialog, although
     * onSync still starts the service again.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }
    }

    /**
     * Can be called repeatedly: with no dialog it returns at once. The field is cleared even when
     * the dialog was already dismissed, so showProgress can create a new one.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            progressDialog = null;
        }
    }

    /**
     * Hides the keyboard first in both modes. In menu mode it opens the main activity's sliding
     * layer with a dark overlay background; otherwise it pops the back stack.
     */
    public void onBack() {
        AppUtils.hideKeyboard1(getActivity());
        if (menuMode) {
            ((MrDoctor_MainActivity) getActivity()).slidingLayer.openLayer(true);
            ((MrDoctor_MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
