/*
 * Shows templates in a two-page ViewPager, with fixed templates at page 0 and non-fixed at page 1,
 * together with a search field, an add button, a back or menu icon and a sync button. getInstance
 * stores initialPage and fromMenu both in static fields and in the argument bundle. The private
 * readers prefer the bundle, so a recreated fragment keeps its own values, while isMenu reads the
 * static. onActivityCreated creates the preferences and then binds the views. onResume registers
 * the receiver that hides the sync progress dialog, and onDestroy removes it and closes the
 * database.
 */
package app.appointment3;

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

import app.appointments.RecordPagerAdapter;
import app.common.CommonUtils;
import e.n.a.font.FontSet;
import app.realm.migration2.DatabaseHelper;
import app.resources5.AddTemplateActivity;
import app.resources5.MainActivity;
import app.resources5.SyncService;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.DialogHelper;
import app.util2.LoadingDialog;

/**
 * Displays the fixed and non-fixed templates in tabs
 */
public class TemplatesFragment extends Fragment {

	/**
	 * Static and shared by all instances; isMenu exposes the last value written here.
	 */
	public static int initialPage;
	public static boolean fromMenu;

	public TemplatesFragment() {
		// Required empty public constructor
	}

	/**
	 * @param initialPage
	 *            The ViewPager Initial Page
	 * @param fromMenu
	 *            If It is called from the Menu
	 * @return A new Instance of {@link TemplatesFragment}
	 */
	public static TemplatesFragment getInstance(int initialPage, boolean fromMenu) {
		TemplatesFragment f = new TemplatesFragment();
		f.initialPage = initialPage;
		f.fromMenu = fromMenu;
		// Unlike the static fields, the argument bundle belongs to this instance and is restored
		// when the fragment is recreated.
		Bundle args = new Bundle();
		args.putInt("initialPage", initialPage);
		args.putBoolean("fromMenu", fromMenu);
		f.setArguments(args);
		return f;
	}

	private boolean isFromMenuArg() {
		Bundle a = getArguments();
		// Falls back to the static value when there is no bundle or the key is absent.
		return a != null ? a.getBoolean("fromMenu", fromMenu) : fromMenu;
	}

	private int getInitialPageArg() {
		Bundle a = getArguments();
		return a != null ? a.getInt("initialPage", initialPage) : initialPage;
	}

	/**
	 * Reads the static field, which can differ from this instance's own argument.
	 */
	public static boolean isMenu() {
		return fromMenu;
	}

	public LoadingDialog progressDialog = null;
	public Button fixedTempButton;
	public RelativeLayout fixedTempLayout, fixedLayout;
	public Button nonFixedButton;
	private ImageView backIcon;
	private ImageView addIcon;
	private ImageView lineIcon;
	public ViewPager viewPager;
	private RecordPagerAdapter pagerAdapter;
	public DatabaseHelper database;
	public AppPreferences session;
	public EditText searchField;
	public FontSet fonts;

	private void bindViews(final View v) {
		fonts = new FontSet(getActivity());
		fixedTempButton = (Button) v.findViewById(R.id.btnFixedTemp);
		nonFixedButton = (Button) v.findViewById(R.id.btnNonFixed);
		backIcon = (ImageView) v.findViewById(R.id.ic_clinic);
		addIcon = (ImageView) v.findViewById(R.id.ic_plus);
		lineIcon = (ImageView) v.findViewById(R.id.ic_line);
		fixedTempLayout = (RelativeLayout) v.findViewById(R.id.rounded);
		fixedLayout = (RelativeLayout) v.findViewById(R.id.rvFixed);
		viewPager = (ViewPager) v.findViewById(R.id.view_alpha);
		searchField = (EditText) v.findViewById(R.id.etSearch);
        // The field is cleared before the text watcher is attached below, so this reset sends no
        // search broadcast.
        searchField.setText("");
		// The helper is created only once per instance and reused if the views are bound again.
		if (database == null)
			database = new DatabaseHelper();
		fixedTempButton.setTypeface(fonts.getFont_Regular());
		nonFixedButton.setTypeface(fonts.getFont_Regular());

		// Sync button
		FloatingActionButton fsync = (FloatingActionButton) v.findViewById(R.id.fab_sync);
		fsync.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onSyncClicked(v);
			}
		});


		// From the menu, the icon shows a folder and the adapter uses the activity's fragment
		// manager; otherwise it shows a back arrow and uses the child fragment manager. onBack
		// branches on the same flag.
		if (isFromMenuArg()) {
			backIcon.setImageResource(R.drawable.ic_folder_48dp);
			pagerAdapter = new RecordPagerAdapter(getActivity().getSupportFragmentManager(), getActivity(), true);
		} else {
			backIcon.setImageResource(R.drawable.ic_back_aerrow);
			pagerAdapter = new RecordPagerAdapter(getChildFragmentManager(), getActivity(), false);
		}
		viewPager.setAdapter(pagerAdapter);
		viewPager.invalidate();
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {

				// Page 0 highlights the fixed-templates half; any other page highlights the
				// non-fixed half.
				if (arg0 == 0) {
					fixedTempLayout.setBackgroundResource(R.drawable.halfround_blue_left);
					fixedTempButton.setTextColor(Color.parseColor("#ffffff"));

					fixedLayout.setBackgroundResource(R.drawable.halfround_blue_right);
					nonFixedButton.setTextColor(Color.parseColor("#000000"));

				} else {
					fixedLayout.setBackgroundResource(R.drawable.halfround_blue_buttom);
					nonFixedButton.setTextColor(Color.parseColor("#ffffff"));

					fixedTempLayout.setBackgroundResource(R.drawable.halfround_white_left);
					fixedTempButton.setTextColor(Color.parseColor("#000000"));
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		addIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().startActivity(new Intent(getActivity(), AddTemplateActivity.class));
			}
		});

		fixedTempButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewPager.setCurrentItem(0);
			}
		});
		nonFixedButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewPager.setCurrentItem(1);
			}
		});

		backIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBack();
			}
		});

		// The starting page comes from the argument bundle when one is present.
		viewPager.setCurrentItem(getInitialPageArg());

		searchField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only on the non-fixed page does each edit broadcast the whole current text;
				// typing "ab" there sends "a" and then "ab", while typing on page 0 sends nothing.
				if (viewPager.getCurrentItem() == 1) {
					Intent broadcastIntent = new Intent("SearchKeywordEnter");
					broadcastIntent.putExtra("TextKeyword", searchField.getText().toString());
					LocalBroadcastManager.getInstance(getActivity())
							.sendBroadcast(broadcastIntent);
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.templates_fragment, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The session is created before binding, so the sync listener wired in bindViews finds it
		// set.
		session = new AppPreferences();
		bindViews(getView());
	}

	public void showProgress() {
		// At most one dialog exists; repeated sync taps while it is showing do not stack dialogs.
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

	public void onBack() {
		AppUtils.hideKeyboard1(getActivity());
		// From the menu the overlay layer is opened; otherwise the activity's back stack is
		// popped.
		if (isFromMenuArg()) {
			((MainActivity) getActivity()).overlayLayer.openLayer(true);
			((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
		} else {
			getActivity().getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A progress dialog still showing is dismissed before the database is closed.
		hideProgress();
		if (database != null)
			database.close();
		// The receiver is registered once, in onResume, and removed here.
		LocalBroadcastManager.getInstance(getActivity())
				.unregisterReceiver(closeDialogReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The "closeDialog" broadcast dismisses the sync progress dialog started by onSyncClicked.
		// An earlier registration is dropped first, so the receiver is registered once.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(closeDialogReceiver);
		CommonUtils.registerLocalReceiver("closeDialog",
				LocalBroadcastManager.getInstance(getActivity()),
				closeDialogReceiver);
	}

	/**
	 * Kept in one field so the same receiver instance is registered and unregistered, which
	 * unregistering requires.
	 */
	private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			hideProgress();
		}
	};

	/**
	 * The order of checks is connectivity first, then clinic subscription, then progress and the
	 * sync. The progress dialog stays until the "closeDialog" broadcast that SyncService sends at
	 * its end arrives.
	 */
	public void onSyncClicked(View view) {
		if (!AppUtils.isConnected(getActivity())) {
			// Offline: an alert is shown and no sync starts.
			AppUtils.alertOffline(getActivity());
		} else if (!AppUtils.isSubcribedClinic(getActivity(), database,
				session.getClinicId())) {

			// Unsubscribed clinic: a plain alert and a custom dialog with an UPGRADE button are
			// both shown; a positive tap opens container screen 5 with argument 1.
			AppUtils.alert(getActivity(), getActivity().getString(R.string.app_name), getActivity()
					.getResources().getString(R.string.strSyncNow));

			DialogHelper.showAlertCustom(getActivity(), getActivity()
					.getResources().getString(R.string.app_name),
					getActivity().getResources().getString(
							R.string.strSyncNow), "UPGRADE", null, true,
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (CommonUtils.isViewTagged(view, "positive")) {
								((MainActivity) getActivity())
										.loadFragmentInContainer(5, 1, false);
							}
						}
					});
		} else {
			// Starting the service again while a sync dialog is up keeps the single dialog,
			// because showProgress creates none when one exists.
			showProgress();
			getActivity().startService(new Intent(getActivity(), SyncService.class));
		}
	}
}
