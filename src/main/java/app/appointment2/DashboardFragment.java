/*
 * Builds the home dashboard: it inflates a layout, and once the activity exists it binds the
 * views, applies fonts, fills an image pager, starts loading an interstitial ad and wires click
 * handlers. Those handlers either toggle collapsible sections or ask the hosting MainActivity to
 * switch fragments. When the device is connected and a user is logged in, it starts DynamoDBTask
 * requests for template categories and templates. Their results come back through
 * onDeynamoDBResult, which stores them in Realm and may chain a further request. After the
 * user-specific template fetch, importOldTemplateData turns older local formats into per-user
 * templates through addTemplate, and onDestroy closes the Realm helper and clears the shared
 * helpers.
 */
package app.appointment2;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.selmerex.mrpatient.R;
import com.zalvira.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import app.resources4.MainActivity;
import app.resources4.MainApplication;
import app.resources4.PurchaseActivity;
import app.common.AppConstants;
import app.common.AppUtils;
import app.common.DateUtils;
import app.common.HtmlTemplates;
import app.common.PreferenceStore;
import app.db.migration.DatabaseHelper;
import app.clinic.data.FormatCategory;
import app.clinic.data.NonFixedFormat;
import app.clinic.data.Template;
import app.clinic.data.TemplateCategory;
import app.notes.dialog.AddAppointmentFragment;
import app.notes.dialog.AddPatientsDialog;
import app.data.dynamo.DynamoDBResponse;
import app.data.dynamo.DynamoDBTask;
import app.data.dynamo.TaskResult;
import app.data.dynamo.TaskType;
import app.font3.FontLoader;
import session.prefs.DoctorSessionPrefs;
import session.prefs.SharedKeys;
import app.ui.ImagePagerAdapter;

/**
 * Fragment of Home page container.
 */
public class DashboardFragment extends Fragment implements DynamoDBTaskResult {

	/**
	 * Static, so the value passed to getInstance(boolean) is shared by every instance of this
	 * fragment rather than kept per instance.
	 */
	public static boolean showInterstitial = false;

	/**
	 * Created, and its load started, in initViews; the otherNotesLayout and addressLayout handlers
	 * show it only once it reports being loaded.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Static accessor that takes the fragment explicitly; the click handlers call it with
	 * DashboardFragment.this.
	 */
	public static InterstitialAd getInterstitialAd(DashboardFragment df){
		return df.interstitialAd;
	}

	private static final String TAG = "Frag_Dashboard";
	public ViewPager pager;
	/**
	 * Resource array of pager images, obtained in initViews and recycled in onDestroy.
	 */
	public TypedArray homePagerImages;
	public PageIndicator pageIndicator;

	public ImagePagerAdapter pagerAdapter;
	public LinearLayout addressLayout;
	public LinearLayout lastVisitLayout;
	public LinearLayout addAppointmentLayout;
	public LinearLayout clinicalNotesLayout;
	public LinearLayout otherNotesLayout;
	public LinearLayout syncTimeLayout;
	public LinearLayout patientLayout;
	public LinearLayout patientManagementView;
	public RelativeLayout myClinicShowRow;
	public RelativeLayout patientHideShowRow;
	public LinearLayout subCategoryLayout;
	public RelativeLayout syncTimeRow;
	public RelativeLayout itemRow;
	public RelativeLayout rowLayout;
	public TextView occupationTitle;
	public TextView occupationText;
	public TextView clinicNameText;
	public TextView addAppointmentText;
	public TextView euroText;
	public TextView phoneText;
	public TextView lifetimeDescText;
	public TextView dateTimeText;
	public TextView visitPurposeText;
	public TextView lastVisitDateText;
	public TextView privateInfoText;
	public TextView selectedDateText;
	public TextView editText;
	public TextView adviceText;
	public TextView userNameText;

	public TextView clinicNameLabel;
	public TextView feedbackText;
	public ImageView patientHideShowIcon;
	public ImageView patientHideShowIcon1;
	public ImageView toolHideShowIcon;

	public TextView noInviteText;
	public TextView weightTitleText;
	public TextView cloudText;

	/**
	 * General Preferences Class of the App.
	 */
	public DoctorSessionPrefs appPreferences ;
	/**
	 * Returns a new fragment and leaves the class-wide showInterstitial flag as it was.
	 */
	public static DashboardFragment getInstance() {
		
		return new DashboardFragment();
	}
	/**
	 * Writes the static flag before returning, which changes it for every instance, not only the
	 * one returned.
	 */
	public static DashboardFragment getInstance(boolean show) {
		DashboardFragment dashboardFragment = new DashboardFragment();
		showInterstitial = show;
		return dashboardFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		try {
			// System.gc only requests a collection; any exception is caught and printed so that
			// onCreate still completes.
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view itself;
		// views are bound later in onActivityCreated, not here.
		View rootView = inflater.inflate(
				R.layout.fragment_homepage, container, false);

		return rootView;
	}

	/**
	 * Needs the inflated root view and an attached activity, since it reads resources and
	 * preferences through getActivity. It must run before initListeners, which dereferences the
	 * view fields assigned here.
	 */
	private void initViews(View rootView) {
		
		appPreferences = new DoctorSessionPrefs(getActivity());
		noInviteText = (TextView) rootView.findViewById(R.id.txt_no_invite);
		cloudText = (TextView) rootView.findViewById(R.id.txt_cloud);
		weightTitleText = (TextView) rootView
				.findViewById(R.id.txt_title_weight);
		// The ad unit id comes from a string resource; loadAd works asynchronously, so isLoaded
		// can still be false when a click arrives.
		interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId(getResources().getString(R.string.admobinterestial));

		// The listed test devices receive test ads instead of live ones.
		AdRequest adRequest1 = new AdRequest.Builder()
				.addTestDevice("B9378DFFE4AEFA748626765E734B356A")
				.addTestDevice("B0136794CE6A45AD3828954308EC7B4C")
				.addTestDevice("8914B27D0280AB65C1D836C1ADE220B6")
				.build();
		interstitialAd.loadAd(adRequest1);
		// These three helpers are shared with onDeynamoDBResult, importOldTemplateData and
		// addTemplate, which use the same Realm instance through realmHelper.
		fontHelper = new FontLoader(getActivity());
		userSession = new PreferenceStore();
		realmHelper = new DatabaseHelper();
		
		pager = (ViewPager) rootView.findViewById(R.id.page);

		myClinicShowRow = (RelativeLayout) rootView
				.findViewById(R.id.rv_myclinic_show);

		patientHideShowRow = (RelativeLayout) rootView
				.findViewById(R.id.rv_patienthideshow);

		syncTimeRow = (RelativeLayout) rootView.findViewById(R.id.rv_sync_time);
		itemRow = (RelativeLayout) rootView.findViewById(R.id.rv_item);
		rowLayout = (RelativeLayout) rootView.findViewById(R.id.rv_row);

		patientHideShowIcon = (ImageView) rootView
				.findViewById(R.id.img_patienthideshow);

		patientHideShowIcon1 = (ImageView) rootView
				.findViewById(R.id.img_patienthideshow1);
		
		
		toolHideShowIcon = (ImageView) rootView
				.findViewById(R.id.img_toolhideshow);

		patientLayout = (LinearLayout) rootView.findViewById(R.id.lv_patient);

		patientManagementView = (LinearLayout) rootView.findViewById(R.id.lv_patient_managment_view);
		
		addAppointmentLayout = (LinearLayout) rootView
				.findViewById(R.id.lv_addappoinment);
		clinicalNotesLayout = (LinearLayout) rootView
				.findViewById(R.id.lv_ClinicalNotes);

		syncTimeLayout = (LinearLayout) rootView.findViewById(R.id.lv_sync_time_hide_show);

		otherNotesLayout = (LinearLayout) rootView
				.findViewById(R.id.lv_othernotes);
		subCategoryLayout = (LinearLayout) rootView.findViewById(R.id.lvSubCat);
		addressLayout = (LinearLayout) rootView.findViewById(R.id.lv_address);
		lastVisitLayout = (LinearLayout) rootView
				.findViewById(R.id.lv_lastvisit);

		occupationTitle = (TextView) rootView
				.findViewById(R.id.txt_title_occupationname);
		occupationText = (TextView) rootView.findViewById(R.id.txt_occupation);
		clinicNameText = (TextView) rootView
				.findViewById(R.id.txt_clinic_name);
		addAppointmentText = (TextView) rootView
				.findViewById(R.id.txt_addappoinment);
		euroText = (TextView) rootView.findViewById(R.id.txt_Euro);
		phoneText = (TextView) rootView.findViewById(R.id.txt_title_phone);
		lifetimeDescText = (TextView) rootView
				.findViewById(R.id.txt_lifetimedesc);
		dateTimeText = (TextView) rootView.findViewById(R.id.txt_date_time);
		visitPurposeText = (TextView) rootView
				.findViewById(R.id.txtView_visitPatietPurposeOptional);
		lastVisitDateText = (TextView) rootView
				.findViewById(R.id.txt_lastvisit_date);
		privateInfoText = (TextView) rootView
				.findViewById(R.id.txt_privateinfo);
		selectedDateText = (TextView) rootView
				.findViewById(R.id.txt_selected_date);
		editText = (TextView) rootView.findViewById(R.id.txt_edit);
		adviceText = (TextView) rootView.findViewById(R.id.txt_advice);
		userNameText = (TextView) rootView.findViewById(R.id.txt_user_name);

		clinicNameLabel = (TextView) rootView.findViewById(R.id.txt_clinicalNotes);
		feedbackText = (TextView) rootView.findViewById(R.id.txt_feedback);

		


		// Detail texts get the regular face; the user name and clinic label below get the bold
		// one.
		occupationTitle.setTypeface(fontHelper.getFont_Regular());
		occupationText.setTypeface(fontHelper.getFont_Regular());
		clinicNameText.setTypeface(fontHelper.getFont_Regular());
		addAppointmentText.setTypeface(fontHelper.getFont_Regular());
		euroText.setTypeface(fontHelper.getFont_Regular());
		phoneText.setTypeface(fontHelper.getFont_Regular());
		lifetimeDescText.setTypeface(fontHelper.getFont_Regular());
		dateTimeText.setTypeface(fontHelper.getFont_Regular());
		visitPurposeText.setTypeface(fontHelper.getFont_Regular());
		lastVisitDateText.setTypeface(fontHelper.getFont_Regular());
		privateInfoText.setTypeface(fontHelper.getFont_Regular());
		selectedDateText.setTypeface(fontHelper.getFont_Regular());
		editText.setTypeface(fontHelper.getFont_Regular());
		adviceText.setTypeface(fontHelper.getFont_Regular());
		userNameText.setTypeface(fontHelper.getFont_bold());
		clinicNameLabel.setTypeface(fontHelper.getFont_bold());

		// On tablets the occupation title is switched to bold, overriding the regular face set
		// just above.
		if (MainApplication.isTablet()) {
			occupationTitle.setTypeface(fontHelper.getFont_bold());
		}

		
		// The TypedArray is not recycled here; onDestroy recycles it and drops the reference.
		homePagerImages = getActivity().getResources().obtainTypedArray(R.array.homepager);
		// The adapter is built on the same TypedArray that onDestroy later recycles, so the
		// adapter reference is cleared there too.
		pagerAdapter = new ImagePagerAdapter(getActivity(), homePagerImages);
		pager.setAdapter(pagerAdapter);
		pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
		pageIndicator.setViewPager(pager);
		userNameText.setText(userSession.getUserName());
		clinicNameLabel.setText(userSession.getClinicName());
		// Decision trace for a logged-in user: with no stored categories, categories are fetched,
		// and that result then chains the default template fetch. With categories but no templates
		// of user_id "0", the defaults are fetched. With both present, a subscribed user (flag 1)
		// gets a fetch of their own templates, and anyone else gets no template request at all.
		if (AppUtils.isConnected(getActivity())) {

			if (userSession.getIsUserLoggedIn()) {
				RealmResults<TemplateCategory> realmResults = realmHelper.realm
						.where(TemplateCategory.class).findAll();
				if (realmResults.size() == 0) {
					// This fragment is passed as the listener, so the result arrives in
					// onDeynamoDBResult with task type GET_TEMPLATE_CATEGORIES.
					new DynamoDBTask(getActivity(), this, "").execute(TaskType.GET_TEMPLATE_CATEGORIES);
				} else {
					RealmResults<Template> realmTemplateResults = realmHelper.realm
							.where(Template.class)
							.equalTo("user_id", "0")
							.findAll();
					if (realmTemplateResults.size() == 0) {
						// templateUserId must be set before the task starts, because
						// onDeynamoDBResult compares it with "0" to choose between chaining a user
						// fetch and importing old data.
						templateUserId = "0";
						new DynamoDBTask(getActivity(), this, templateUserId).execute(TaskType.GET_TEMPLATES);
					} else {
						if (userSession.getIsSubscribedUser() == 1) {
							templateUserId = userSession.getUserId();
							new DynamoDBTask(getActivity(), this, templateUserId).execute(TaskType.GET_TEMPLATES);
						}
					}
				}
			}

			// Requested whenever the device is connected, even when no user is logged in; this
			// fragment is not passed to this task.
			new DynamoDBTask(getActivity(),userSession.getUserId()).execute(TaskType.GET_CLINIC_LIST);
		}

		noInviteText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		weightTitleText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The toast appears only when loadOwnedPurchasesFromGoogle returns true; otherwise
				// the click has no visible effect.
				if (MainActivity.billingProcessor
						.loadOwnedPurchasesFromGoogle())

					Toast.makeText(getActivity(),
									"Subscriptions updated.",
									Toast.LENGTH_SHORT).show();

			}
		});

		cloudText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The toast is shown only when the consume call reports success.
				Boolean consumed = MainActivity.billingProcessor
						.consumePurchase("mr_patient_pro");
				if (consumed) {

					Toast.makeText(getActivity(),
									"Successfully consumed", Toast.LENGTH_SHORT)
							.show();

				}

			}
		});

		feedbackText.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Starts PurchaseActivity on top of the current activity; the dashboard itself is
				// left in place.
				Intent intent = new Intent(getActivity(),
						PurchaseActivity.class);
				startActivity(intent);

			}
		});

		
	}

	/**
	 * Attaches click handlers to the views bound in initViews. The three section rows share one
	 * pattern: read the section's current visibility, flip it between VISIBLE and GONE, and swap
	 * the row icon to match. GONE also removes the section from layout, so the page height
	 * changes.
	 */
	private void initListeners() {

		myClinicShowRow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The state is read from the view itself rather than a separate flag, so the
				// toggle stays correct even if visibility was set elsewhere, such as in the layout
				// XML.
				if(patientLayout.getVisibility() == View.VISIBLE){
					
					patientLayout.setVisibility(View.GONE);
					patientHideShowIcon.setImageResource(R.drawable.ic_done_white);
					
				}else{
					
					patientLayout.setVisibility(View.VISIBLE);
					patientHideShowIcon.setImageResource(R.drawable.ic_tbuser);
					
				}
				
			}
		});
		
		patientHideShowRow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(patientManagementView.getVisibility() == View.VISIBLE){
					
					patientManagementView.setVisibility(View.GONE);
					patientHideShowIcon1.setImageResource(R.drawable.ic_done_white);
					
				}else{
					
					patientManagementView.setVisibility(View.VISIBLE);
					patientHideShowIcon1.setImageResource(R.drawable.ic_tbuser);
					
				}
				
			}
		});
		
		// Same toggle as the two rows above, but with its own pair of icons for the open and
		// closed states.
		syncTimeRow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(syncTimeLayout.getVisibility() == View.VISIBLE){
					
					syncTimeLayout.setVisibility(View.GONE);
					toolHideShowIcon.setImageResource(R.drawable.plus_ico);
					
				}else{
					
					syncTimeLayout.setVisibility(View.VISIBLE);
					toolHideShowIcon.setImageResource(R.drawable.navigation_empty_icon);
					
				}
				
			}
		});
		
		itemRow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		// otherNotesLayout

		otherNotesLayout.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The ad is shown only when it has loaded and the stored preference equals
				// "visible". Navigation below runs in every case, right after show, without
				// waiting for the ad to close; the listener set here only calls the superclass
				// method.
				if (getInterstitialAd(DashboardFragment.this).isLoaded()
						&& appPreferences.getKEY_ADDVISIBLEORNOT().equals("visible")) {
					getInterstitialAd(DashboardFragment.this).show();
					getInterstitialAd(DashboardFragment.this).setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							super.onAdClosed();
						}
					});
				}
				((MainActivity) getActivity()).loadFragmentInContainer(1, 0, false);
			}
		});
		
		// subCategoryLayout
		
		subCategoryLayout.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				((MainActivity) getActivity()).loadFragmentInContainer(3, 0, false);
			}
		});
		
		// addressLayout
		
				addressLayout.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						// Same ad condition as the otherNotesLayout handler, followed by
						// navigation with the arguments 1 and 1.
						if (getInterstitialAd(DashboardFragment.this).isLoaded()
								&& appPreferences.getKEY_ADDVISIBLEORNOT().equals("visible")) {
							getInterstitialAd(DashboardFragment.this).show();
							getInterstitialAd(DashboardFragment.this).setAdListener(new AdListener() {
								@Override
								public void onAdClosed() {
									super.onAdClosed();
								}
							});
						}
						((MainActivity) getActivity()).loadFragmentInContainer(1, 1, false);
					}
				});
				
				// rowLayout
				
				rowLayout.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						((MainActivity) getActivity()).loadFragmentInContainer(5, 0, false);
					}
				});
				// addAppointmentLayout
				
				addAppointmentLayout.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View v) {
					new AddPatientsDialog(getActivity()).show();
					}
				});
				
				// clinicalNotesLayout
				
				clinicalNotesLayout.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View v) {
						// These static values on SharedKeys and the activity's pendingPage are all
						// assigned before the fragment transaction is committed.
						SharedKeys.keyTwo = "New Appointment";
						SharedKeys.keyThree = "Appointment Date";

						((MainActivity) getActivity()).pendingPage = 8;
						// add rather than replace keeps the dashboard underneath; addToBackStack
						// means Back removes the appointment fragment, and the dialogFragTag tag
						// lets it be looked up by that tag.
						getActivity().getSupportFragmentManager().beginTransaction().
								add(R.id.fl_container,AddAppointmentFragment.newInstance("",false),AppConstants.dialogFragTag).addToBackStack(AddAppointmentFragment.class.getName()).commit();

					}
				});
				
				// lastVisitLayout
				
				lastVisitLayout.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View v) {
						((MainActivity) getActivity()).loadFragmentInContainer(7, 0, false);
					}
				});
				
				// userNameText
				
				userNameText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						onEmptyClick(v);
					}
				});
				
				
				// clinicNameLabel opens the sliding layer
				clinicNameLabel.setOnClickListener(new OnClickListener() {

					// Opens the sliding layer on the hosting MainActivity and gives it an overlay
					// background; the cast requires that this fragment always be hosted by
					// MainActivity.
					@Override
					public void onClick(View v) {
						((MainActivity) getActivity()).slidingLayer.openLayer(true);
						((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
					}
				});
				
				
	}
	public static void onEmptyClick(View v){
		
	}

	/**
	 * By this point onCreateView has returned the root, so getView is non-null. The activity is
	 * also attached, which initViews needs for resources and preferences.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		// Initialize the UI widgets of this fragment
		initViews(getView());
		// Attach the click listeners of this fragment
		initListeners();

	}	
	
	/**
	 * Assigned in initViews and replaced with a fresh instance inside onDeynamoDBResult; onDestroy
	 * sets it to null.
	 */
	public PreferenceStore userSession;
	public DatabaseHelper realmHelper;
	/**
	 * The user id used by the most recently started GET_TEMPLATES request: "0" for the default
	 * templates, otherwise the logged-in user's id.
	 */
	public String templateUserId;
    public FontLoader fontHelper;
    /**
     * Results whose table status is not ACTIVE are ignored. A category list is stored,
     * templateUserId is set to "0" and the default templates are requested. A non-empty template
     * list is stored, then either importOldTemplateData runs when the list was a user fetch, or a
     * subscribed user's own templates are requested next. A null category list, or a null or empty
     * template list, ends the chain.
     */
    @Override
    public void onDeynamoDBResult(final TaskResult taskResult, final DynamoDBResponse response) {

        if (taskResult.getTableStatus().equalsIgnoreCase("ACTIVE") && taskResult.getTaskType() == TaskType.GET_TEMPLATE_CATEGORIES) {

            if (response.getTemplateCategoriesList() != null) {

                // Recreated when null, for example after onDestroy has already closed and cleared
                // it.
                if (realmHelper == null) {
                    realmHelper = new DatabaseHelper();
                }
               
                // copyToRealmOrUpdate matches rows by primary key, so a repeated fetch overwrites
                // existing categories instead of duplicating them.
                realmHelper.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(response
                                .getTemplateCategoriesList());
                    }
                });

                templateUserId = "0";
                new DynamoDBTask(getActivity(), this, templateUserId).execute(TaskType.GET_TEMPLATES);

            }

        } else if ((taskResult.getTableStatus().equalsIgnoreCase("ACTIVE") )
                && taskResult.getTaskType() == TaskType.GET_TEMPLATES) {
            final List<Template> templatesList = response.getTemplatesList();
            if (templatesList != null && templatesList.size() > 0) {
                // A fresh PreferenceStore is made here, so this path works even when onDestroy has
                // already cleared userSession.
                userSession = new PreferenceStore();
                if (realmHelper == null) {
                    realmHelper = new DatabaseHelper();
                }
                // Each template gets its own transaction. If one throws, Realm cancels that
                // transaction and rethrows, so earlier templates stay stored and later ones are
                // not reached.
                for (int i = 0; i < templatesList.size(); i++ ) {
                    // Copied into a final local because the anonymous Transaction can only capture
                    // effectively final variables, and the loop variable changes.
                    final int index = i;
                    realmHelper.realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            Template template = realmHelper.realm.copyToRealmOrUpdate(templatesList.get(index));
                        }
                    });
                }
                
                // A non-"0" id means this list answered the user-specific fetch, so old local data
                // is imported. A "0" id means the defaults just arrived, so a subscribed user's
                // own templates are fetched next.
                if (!templateUserId.equals("0")) {
                    importOldTemplateData();
                } else {
                    if (userSession.getIsSubscribedUser() == 1) {
                        templateUserId = userSession.getUserId();
                        new DynamoDBTask(getActivity(), this, templateUserId).execute(TaskType.GET_TEMPLATES);

                    }
                }
            }
        }
    }

    /**
     * Does nothing on a fresh install. Otherwise, for FormatCategory and then NonFixedFormat rows
     * with a non-zero parent id, it finds non-deleted default templates (user_id "0") whose title
     * equals the row's category. It copies the row's format into a per-user template through
     * addTemplate, then deletes every row of that class.
     */
    public void importOldTemplateData() {
        if (!userSession.getIsFreshInstall()) {
            // copyFromRealm returns detached copies, so the list stays readable after the
            // deleteAllFromRealm transaction further down.
            final List<FormatCategory> fixedList = realmHelper.realm.copyFromRealm(realmHelper.realm.where(FormatCategory.class).notEqualTo("perantCategoryId", 0)
                    .findAll());
            if (fixedList.size() > 0) {

                for (int i = 0; i < fixedList.size(); i++) {
                    FormatCategory category = fixedList.get(i);

                    List<Template> templateList = realmHelper.realm.copyFromRealm(realmHelper.realm
                            .where(Template.class)
                            .equalTo("user_id", "0")
                            .equalTo("is_delete", 0)
                            .equalTo("template_title", category.getCategory())
                            .findAll());
                    if (templateList.size() > 0) {
                        for (int j = 0; j < templateList.size(); j++) {
                            final Template template = templateList.get(j);
                            // a template of another category keeps isSameTemplateData true and is skipped
                            boolean isSameTemplateData = true;
                            // Rows with parent id 3 are compared against the fixed HTML template
                            // constant instead of the template string. For other rows, parseInt
                            // requires template_category_id to be numeric, otherwise
                            // NumberFormatException ends the import. For example, parent 2 with
                            // category "2" compares the two format strings.
                            if (category.getPerantCategoryId() != 3) {
                                if (category.getPerantCategoryId() == Integer.parseInt(template.getTemplate_category_id())) {
                                    isSameTemplateData = category.getFormate().equals(template.getTemplate_string());
                                }
                            } else {
                                isSameTemplateData = category.getFormate().equals(HtmlTemplates
                                        .TEMPLATE_HTML);
                            }
                            // Only a format that differs is copied or updated for the current
                            // user.
                            if (!isSameTemplateData)
                                addTemplate(category.getFormate(), template);

                        }
                    }
                }

                // Deletes every FormatCategory, including rows with parent id 0 that were never
                // examined, so this import runs only once. The deletion happens only when the
                // filtered list was non-empty.
                realmHelper.realm
                        .executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realmHelper.realm.where(FormatCategory.class).findAll().deleteAllFromRealm();
                            }
                        });
            }
            // Unlike fixed formats, non-fixed ones are matched by title alone, with no category id
            // check.
            final List<NonFixedFormat> nonfixedList = realmHelper.realm.copyFromRealm(realmHelper.realm.where(NonFixedFormat.class).notEqualTo("perantCategoryId", 0)
                    .findAll());
            if (nonfixedList.size() > 0) {

                for (int i = 0; i < nonfixedList.size(); i++) {
                    NonFixedFormat nonFixedFormat = nonfixedList.get(i);

                    List<Template> templateList = realmHelper.realm.copyFromRealm(realmHelper.realm
                            .where(Template.class)
                            .equalTo("user_id", "0")
                            .equalTo("is_delete", 0)
                            .equalTo("template_title", nonFixedFormat.getCategory())
                            .findAll());
                    if (templateList.size() > 0) {
                        for (int j = 0; j < templateList.size(); j++) {
                            Template template = templateList.get(j);
                            // As with the fixed formats, a non-fixed format is only copied when its
                            // text differs from the default template string.
                            if (!nonFixedFormat.getFormate().equals(template.getTemplate_string())) {
                                addTemplate(nonFixedFormat.getFormate(), template);
                            }

                        }
                    }
                }
                // Like the fixed-format cleanup, this removes all NonFixedFormat rows, and only
                // when the filtered list was non-empty.
                realmHelper.realm
                        .executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realmHelper.realm.where(NonFixedFormat.class).findAll().deleteAllFromRealm();
                            }
                        });
            }
        }
    }

    /**
     * Upserts the current user's template that points back to sourceTemplate through
     * template_reference_id. Calling it twice for the same source updates one row instead of
     * adding two. It opens its own transaction, so it must not be called from inside another Realm
     * transaction, since Realm does not allow nesting.
     */
    public void addTemplate(final String template_string, final Template
            sourceTemplate) {
        realmHelper.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Template template;
                template = realmHelper.realm.where(Template.class)
                        .equalTo("user_id", userSession.getUserId())
                        .equalTo("template_reference_id", sourceTemplate.getTemplate_id())
                        .findFirst();
                // An existing row keeps its id, title and category; only the text and modified
                // date change, and is_sync is set to 1.
                if (template != null) {
                    template.setTemplate_string(template_string);
                    template.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    template.setIs_sync(1);
                } else {
                    template = new Template();
                    // A new row gets a random id from AppUtils and inherits the source's title and
                    // category, but takes the current user's id and records the source id as its
                    // reference.
                    template.setTemplate_id(AppUtils.getRandonPatientId());
                    template.setTemplate_title(sourceTemplate.getTemplate_title());
                    template.setTemplate_string(template_string);
                    template.setTemplate_category_id(sourceTemplate.getTemplate_category_id());
                    template.setUser_id(userSession.getUserId());
                    template.setCreated_date(DateUtils.getUTCdatetimeAsDate());
                    template.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    template.setIs_delete(0);
                    template.setIs_sync(1);
                    template.setTemplate_reference_id(sourceTemplate.getTemplate_id());
                }

                // For a newly built row this inserts it; a row found by the query above is already
                // managed, so the changes made to it in this transaction are written either way.
                realmHelper.realm.copyToRealmOrUpdate(template);

            }
        });
    }
    @Override
	public void onDestroy() {
		super.onDestroy();
        fontHelper = null;
        userSession = null;
		// The null check covers a destroy that happens before initViews assigned the array; after
		// recycling, the field is cleared so nothing reads the recycled array.
		if (homePagerImages != null) homePagerImages.recycle();
		homePagerImages = null;
		pagerAdapter = null;
        // Closes the database helper and clears it, so a task result arriving afterward creates
        // a new one.
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
	}

}
