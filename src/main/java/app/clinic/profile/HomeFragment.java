/*
 * A dashboard fragment that binds its layout's views, wires taps on them to sections, dialogs and
 * billing actions of the host activity, and keeps the local Realm store of templates filled from
 * remote tasks. When the device is online and the user is logged in, initViews starts at most one
 * template download, and onDeynamoDBResult chains the next step: categories first, then the
 * default templates stored under user id "0", then, for subscribed users, that user's own
 * templates. currentUserId is the state shared between these steps and tells the callback which
 * template set has just arrived. After the user's set is saved, importOldTemplateData copies
 * changed formats from two older category tables into user-owned templates through addTemplate and
 * then empties those tables. initViews must run before setupListeners, and onDestroy releases the
 * pager images and the database helper.
 */
package app.clinic.profile;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.selmerex.mrpatient.R;
import com.evlevik.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import io.realm.Realm;

import java.util.List;

import app.data.dynamo2.DynamoDbAsyncTask;
import app.data.dynamo2.TaskData;
import app.data.dynamo2.TaskOutcome;
import app.data.dynamo2.TaskType;
import app.data.model.FormateCategory;
import app.data.model.NonFixedFormateCategory;
import app.data.model.Template;
import app.data.model.TemplateCategory;
import app.fonts.FontManager;
import app.notes3.AddAppointmentFragment;
import app.notes3.AddPatientsDialog;
import app.prefs4.UserPrefs;
import app.prefs4.VisitState;
import app.realm.migration3.PatientDatabase;
import app.resources6.DeviceUtils;
import app.resources6.MainActivity;
import app.resources6.PurchaseActivity;
import app.ui.adapter.ImagePagerAdapter;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.DateUtils;
import app.util3.TemplateUtils;
import app.util3.Utility;

/**
 * Dashboard Screen
 */
public class HomeFragment extends Fragment implements DynamoDBTaskResult
{
	final private static String TAG = "Frag_Dashboard";
	public FontManager typefaceProvider;
	public AppPreferences userPrefs;
	/**
	 * Kept in a field so that onDestroy can recycle the TypedArray obtained in initViews.
	 */
	public TypedArray pageImages;
	public ViewPager viewPager;
	public ImagePagerAdapter pagerAdapter;
	public PageIndicator pageIndicator;
         public TextView weightTitleText, cloudText,occupationTitleText, occupationText, clinicNameText, addAppointmentText, euroText, phoneText, lifetimeDescText,
			dateTimeText, visitPurposeText, lastVisitDateText, privateInfoText, selectedDateText, editText, adviceText, userNameText, clinicalNotesText,
			noInviteText,feedbackText;
	public LinearLayout patientLayout,patientManagementLayout,addAppointmentLayout,clinicalNotesLayout,syncTimeLayout,otherNotesLayout,subCategoryLayout,addressLayout,lastVisitLayout;
	public RelativeLayout rowRelativeLayout,clinicToggleRow,patientToggleRow,syncTimeRow,itemRow;
	/**
	 * Opened in initViews, closed and set to null in onDestroy; the result callback reopens it
	 * when it is null, because a task can finish after the fragment is destroyed.
	 */
	public PatientDatabase databaseHelper ;
	/**
	 * Records whose templates the latest GET_TEMPLATES request asked for. "0" marks the default
	 * set, and any other value marks the logged-in user's set, which is what the callback uses to
	 * pick its next step.
	 */
	public String currentUserId;
	public UserPrefs appSession;
	/**
	 * Static, so the value set by getInstance(boolean) is shared by every instance and stays until
	 * the next call to that factory.
	 */
	public static boolean startedFromLogin = false;
	public ImageView  patientToggleIcon ,patientToggleIcon1;
        public ImageView toolToggleIcon;
	public static HomeFragment getInstance()
	{
    	HomeFragment fragment = new HomeFragment();
        return fragment;
	}

	/**
	 * Stores the flag in the static field before the fragment is created, so it is already set
	 * when the new instance's lifecycle begins.
	 */
	public static HomeFragment getInstance(boolean loggedIn)
	{
		startedFromLogin = loggedIn;
    	HomeFragment fragment = new HomeFragment();
        return fragment;
	}

	/**
	 * Assigns every view field used later by setupListeners, sets fonts, fills the image pager and
	 * may start remote tasks. It needs the inflated layout and an attached activity.
	 */
	private void initViews(View view)
	{
		appSession = new UserPrefs(getActivity());
		noInviteText = (TextView)view.findViewById(R.id.txt_no_invite);
                cloudText = (TextView)view.findViewById(R.id.txt_cloud);
		 weightTitleText = (TextView)view.findViewById(R.id.txt_title_weight);
		typefaceProvider = new FontManager(getActivity());
		userPrefs = new AppPreferences();
		databaseHelper = new PatientDatabase();

		viewPager = (ViewPager)view.findViewById(R.id.page);
		clinicToggleRow = (RelativeLayout)view.findViewById(R.id.rv_myclinic_show);
		patientToggleRow = (RelativeLayout)view.findViewById(R.id.rv_patienthideshow);
		syncTimeRow = (RelativeLayout)view.findViewById(R.id.rv_sync_time);
		itemRow = (RelativeLayout)view.findViewById(R.id.rv_item);
		rowRelativeLayout = (RelativeLayout)view.findViewById(R.id.rv_row);
		patientToggleIcon = (ImageView)view.findViewById(R.id.img_patienthideshow);
		patientToggleIcon1 = (ImageView)view.findViewById(R.id.img_patienthideshow1);
		toolToggleIcon = (ImageView)view.findViewById(R.id.img_toolhideshow);
		patientLayout = (LinearLayout)view.findViewById(R.id.lv_patient);
		patientManagementLayout = (LinearLayout)view.findViewById(R.id.lv_patient_managment_view);
		addAppointmentLayout = (LinearLayout)view.findViewById(R.id.lv_addappoinment);
		clinicalNotesLayout = (LinearLayout)view.findViewById(R.id.lv_ClinicalNotes);
		syncTimeLayout = (LinearLayout)view.findViewById(R.id.lv_sync_time_hide_show);
		otherNotesLayout = (LinearLayout)view.findViewById(R.id.lv_othernotes);
		subCategoryLayout = (LinearLayout)view.findViewById(R.id.lvSubCat);
		addressLayout = (LinearLayout)view.findViewById(R.id.lv_address);
		lastVisitLayout = (LinearLayout)view.findViewById(R.id.lv_lastvisit);
		occupationTitleText = (TextView)view.findViewById(R.id.txt_title_occupationname);
		occupationText = (TextView)view.findViewById(R.id.txt_occupation);
		clinicNameText = (TextView)view.findViewById(R.id.txt_clinic_name);
		addAppointmentText = (TextView)view.findViewById(R.id.txt_addappoinment);
		euroText = (TextView)view.findViewById(R.id.txt_Euro);
		phoneText = (TextView)view.findViewById(R.id.txt_title_phone);
		lifetimeDescText = (TextView)view.findViewById(R.id.txt_lifetimedesc);
		dateTimeText = (TextView)view.findViewById(R.id.txt_date_time);
		visitPurposeText = (TextView)view.findViewById(R.id.txtView_visitPatietPurposeOptional);
		lastVisitDateText = (TextView)view.findViewById(R.id.txt_lastvisit_date);
		privateInfoText = (TextView)view.findViewById(R.id.txt_privateinfo);
		selectedDateText = (TextView)view.findViewById(R.id.txt_selected_date);
		editText = (TextView)view.findViewById(R.id.txt_edit);
		adviceText = (TextView)view.findViewById(R.id.txt_advice);
		userNameText = (TextView)view.findViewById(R.id.txt_user_name);
		clinicalNotesText = (TextView)view.findViewById(R.id.txt_clinicalNotes);
		feedbackText = (TextView)view.findViewById(R.id.txt_feedback);



		// Most labels get the regular font. The bold ones and the tablet override follow this
		// block, and that order lets them replace the regular font.
		occupationTitleText.setTypeface(typefaceProvider.getFont_Regular());
		occupationText.setTypeface(typefaceProvider.getFont_Regular());
		clinicNameText.setTypeface(typefaceProvider.getFont_Regular());
		addAppointmentText.setTypeface(typefaceProvider.getFont_Regular());
		euroText.setTypeface(typefaceProvider.getFont_Regular());
		phoneText.setTypeface(typefaceProvider.getFont_Regular());
		lifetimeDescText.setTypeface(typefaceProvider.getFont_Regular());
		dateTimeText.setTypeface(typefaceProvider.getFont_Regular());
		visitPurposeText.setTypeface(typefaceProvider.getFont_Regular());
		lastVisitDateText.setTypeface(typefaceProvider.getFont_Regular());
		privateInfoText.setTypeface(typefaceProvider.getFont_Regular());
		selectedDateText.setTypeface(typefaceProvider.getFont_Regular());
		editText.setTypeface(typefaceProvider.getFont_Regular());
		adviceText.setTypeface(typefaceProvider.getFont_Regular());

		userNameText.setTypeface(typefaceProvider.getFont_bold());
		clinicalNotesText.setTypeface(typefaceProvider.getFont_bold());

		// On tablets this replaces the regular font set a few lines above. Moving it before that
		// block would undo it.
		if(DeviceUtils.isTablet())
			occupationTitleText.setTypeface(typefaceProvider.getFont_bold());

		// The adapter reads its page images from this array. The indicator is bound only after the
		// adapter is set, so it sees the pages.
		pageImages = getActivity().getResources().obtainTypedArray(R.array.homepager);
		pagerAdapter = new ImagePagerAdapter(getActivity(), pageImages);
		viewPager.setAdapter(pagerAdapter);

		pageIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
		pageIndicator.setViewPager(viewPager);
		// Both labels come from stored preferences at the time the view is built, and they are not
		// refreshed later in this fragment.
		userNameText.setText(userPrefs.getUserName());
		clinicalNotesText.setText(userPrefs.getClinicName());

		// Nothing is fetched when offline. When online, the clinic list request below is sent
		// whether or not the user is logged in, while template requests also need a login. The
		// if/else-if chain starts at most one template request per call, and the result callback
		// continues the chain.
		if(Utility.isConnected(getActivity())) {
			if(userPrefs.getIsUserLoggedIn()) {
				// Example: on a first launch with no stored categories, only the category request
				// is sent. Its callback then requests the default templates, so both steps still
				// run in order.
				if (databaseHelper.realm.where(TemplateCategory.class).findAll().size() == 0) {
					// Get and store templatecategories
					new DynamoDbAsyncTask(getActivity(), this, "").execute(TaskType.GET_TEMPLATE_CATEGORIES);
				} else if (databaseHelper.realm.where(Template.class).equalTo("user_id","0").findAll().size() == 0) {
					// Get pmi templates
					currentUserId = "0";
					// Categories exist but no default templates do, so this fetches the set stored
					// under user id "0". The field is set first so the callback knows which set it
					// receives.
					new DynamoDbAsyncTask(getActivity(), this, currentUserId).execute(TaskType.GET_TEMPLATES);
				} else if (userPrefs.getIsSubscribedUser() == 1) {
					// Get user subscribed templates
					currentUserId = userPrefs.getUserId();
					// Both default tables are filled, so only subscribed users (flag equal to 1)
					// fetch their own set. Its arrival leads the callback into the old-data
					// import.
					new DynamoDbAsyncTask(getActivity(), this, currentUserId).execute(TaskType.GET_TEMPLATES);
				}
			}

			// Load the clinic list
            new DynamoDbAsyncTask(getActivity(), userPrefs.getUserId()).execute(TaskType.GET_CLINIC_LIST);
		}

			noInviteText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {}
			});
			// Asks the shared billing processor in MainActivity to reload owned purchases. A toast
			// appears only when that call returns true.
			weightTitleText.setOnClickListener(new OnClickListener() {
               		     @Override
					public void onClick(View view) {
							if(MainActivity.billingProcessor.loadOwnedPurchasesFromGoogle())
				{
					Toast.makeText(getActivity(), "Subscriptions updated.", Toast.LENGTH_SHORT).show();
				}
					}
				});
                        // Asks the shared billing processor to consume the purchase of a fixed
                        // product id. The confirmation toast is shown only when it reports
                        // success.
                        cloudText.setOnClickListener(new OnClickListener() {
               		     @Override
					public void onClick(View view) {
						Boolean consumePurchaseResult = MainActivity.billingProcessor.consumePurchase("mr_patient_pro");
						if (consumePurchaseResult) {
							Toast.makeText(getActivity(), "Successfully consumed", Toast.LENGTH_SHORT).show();
						}
					}
				});
			feedbackText.setOnClickListener(new OnClickListener() {
               		     @Override
					public void onClick(View view) {
						Intent i = new Intent(getActivity(), PurchaseActivity.class);
						startActivity(i);
					}
				});
	}

	/**
	 * Relies on the view fields assigned by initViews, so it must be called after it, as
	 * onActivityCreated does.
	 */
	private void setupListeners()
	{
		// Despite its name, this row toggles patientLayout and patientToggleIcon. For example,
		// while patientLayout is visible a tap hides it and shows the done icon, and the next tap
		// restores both.
		clinicToggleRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {
				// Each toggle row switches its section between visible and gone and swaps the
				// icon to match.
				if(patientLayout.getVisibility() == View.VISIBLE)
				{
					patientLayout.setVisibility(View.GONE);
					patientToggleIcon.setImageResource(R.drawable.ic_done_white);
				}else{
					patientLayout.setVisibility(View.VISIBLE);
					patientToggleIcon.setImageResource(R.drawable.ic_tbuser);
				}
    		}
		});
		// Same toggle for patientManagementLayout, using the second patient icon so that the two
		// sections keep separate icon states.
		patientToggleRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {
				if(patientManagementLayout.getVisibility() == View.VISIBLE)
				{
					patientManagementLayout.setVisibility(View.GONE);
					patientToggleIcon1.setImageResource(R.drawable.ic_done_white);
				}else{
					patientManagementLayout.setVisibility(View.VISIBLE);
					patientToggleIcon1.setImageResource(R.drawable.ic_tbuser);
				}
    		}
		});
		// Uses different icons from the rows above. plus_ico shows while the section is hidden,
		// and navigation_empty_icon shows while it is visible.
		syncTimeRow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view)
			{
					if(syncTimeLayout.getVisibility() == View.VISIBLE)
					{
						syncTimeLayout.setVisibility(View.GONE);
						toolToggleIcon.setImageResource(R.drawable.plus_ico);
					}else{
						syncTimeLayout.setVisibility(View.VISIBLE);
						toolToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
					}
			}
		});
		itemRow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		// These navigation taps cast the host to MainActivity, so the fragment must be hosted
		// there or the cast throws ClassCastException. The integer arguments are passed through as
		// they are.
		otherNotesLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view)
			{
				((MainActivity)getActivity()).loadFragmentInContainer(1,0,false);
			}
		});
		subCategoryLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view)
			{
				((MainActivity)getActivity()).loadFragmentInContainer(3,0,false);
			}
		});
		addressLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view)
			{
				((MainActivity)getActivity()).loadFragmentInContainer(1,1,false);
			}
		});
		rowRelativeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view)
			{
				((MainActivity)getActivity()).loadFragmentInContainer(5,0,false);
			}
		});

		// Opens a new AddPatientsDialog each time it is tapped, bound to the current activity.
		addAppointmentLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view)
			{
				new AddPatientsDialog(getActivity()).show();
			}
		});

		clinicalNotesLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view)
			{
				// The static VisitState texts and MainActivity.selectedScreen are set before the
				// fragment is created and added.
				VisitState.title = "New Appointment";
				VisitState.dateLabel = "Appointment Date";
				 MainActivity ma = (MainActivity)getActivity();
			        MainActivity.selectedScreen = 8;
				// Adds rather than replaces, so the new fragment is stacked in fl_container under
				// the shared dialog tag. addToBackStack lets Back remove it again.
				FragmentManager fmm = getActivity().getSupportFragmentManager();
				FragmentTransaction transactionn = fmm.beginTransaction();
				AddAppointmentFragment dialogFragmentt = AddAppointmentFragment.newInstance("",false);
				transactionn.add(R.id.fl_container, dialogFragmentt, AppConstants.dialogFragmentTag).addToBackStack(AddAppointmentFragment.class.getName()).commit();
			}
		});

		lastVisitLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view)
			{
				((MainActivity)getActivity()).loadFragmentInContainer(7,0,false);
			}
		});

		// Forwards the tap to the static onNameClick with the tapped view.
		userNameText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view)
			{
				onNameClick(view);
			}
		});

		// Opens the host's sliding layer and sets an overlay color as its background. This also
		// requires a MainActivity host.
		clinicalNotesText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view)
			{
				((MainActivity) getActivity()).slidingLayer.openLayer(true);
				((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);

			}
		});
	}

	public static void onNameClick(View view)
	{
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Passes false for attachToRoot because the fragment manager attaches the returned view to the
	 * container itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_homepage, container,false);
		return view;
	}

	/**
	 * By this point onCreateView has returned the layout, so getView() is not null. initViews runs
	 * first because the listeners use the fields it fills.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		initViews(getView());
		setupListeners();
	}



	/**
	 * Recycles the TypedArray and closes the database helper. Fields are set to null, so later
	 * callbacks must recreate what they use, as the result handler does for the helper and
	 * preferences.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		typefaceProvider=null;
		userPrefs=null;
		if(pageImages != null) pageImages.recycle();
		pageImages=null;
		pagerAdapter=null;
		if(databaseHelper != null)	databaseHelper.close();
		databaseHelper = null;
	}

	/**
	 * Handles only results whose table status equals "ACTIVE", ignoring case. Any other status or
	 * task type does nothing, which also stops the download chain.
	 */
	@Override
	public void onDeynamoDBResult(TaskOutcome result, TaskData taskData) {

            if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == TaskType.GET_TEMPLATE_CATEGORIES) {

                // Save template categories in Realm
                if (taskData.getTemplateCategoriesList() != null) {
                    // Reopens the helper if onDestroy has already closed it, because this callback
                    // can arrive after the fragment is destroyed.
                    if(databaseHelper == null) databaseHelper = new PatientDatabase();
                    databaseHelper.realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // copyToRealmOrUpdate writes over rows that have the same primary key,
                            // so running the download again refreshes categories instead of
                            // storing them twice.
                            realm.copyToRealmOrUpdate(taskData.getTemplateCategoriesList());
                        }
                    });

                    // Storing categories leads directly to the next step, fetching the default
                    // templates under user id "0".
                    currentUserId = "0";
                    new DynamoDbAsyncTask(getActivity(), this, currentUserId).execute(TaskType.GET_TEMPLATES);
                }
            } else if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == TaskType.GET_TEMPLATES) {

                // Save templates in Realm
                List<Template> templatesList = taskData.getTemplatesList();
                // A null or empty list stops the chain here, so neither the user-template fetch
                // nor the import runs.
                if (templatesList != null && templatesList.size() > 0) {
                    // Recreated because onDestroy may have set it to null, and the code below
                    // reads the subscription flag and user id from it.
                    userPrefs = new AppPreferences();
                    if(databaseHelper == null) databaseHelper = new PatientDatabase();
                    // Each template is written in its own transaction. pos is a final copy of i so
                    // the inner class can read it.
                    for (int i = 0; i < templatesList.size(); i++) {
                        final int pos = i;
                        databaseHelper.realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                Template t = databaseHelper.realm.copyToRealmOrUpdate(templatesList.get(pos));
                            }
                        });
                    }

                    // If any id other than "0" was requested, the user's set has just arrived, so
                    // the import runs. After the default set, only subscribed users (flag equal to
                    // 1) go on to fetch their own templates. Others stop here.
                    if (!currentUserId.equals("0")) {
                        // Import old data
                        importOldTemplateData();

                    } else if (userPrefs.getIsSubscribedUser() == 1) {
                        // Get user subscribed default template
                        currentUserId = userPrefs.getUserId();
                        new DynamoDbAsyncTask(getActivity(), this, currentUserId).execute(TaskType.GET_TEMPLATES);
                    }
                }
            }
	}

        // Import old template data
        public void importOldTemplateData()
        {
            // Fresh installs have no older data, so the whole import is skipped for them.
            if (!userPrefs.getIsFreshInstall()) {
                    String templateStr = "";

                    // Save old user template data in Realm
                    Realm realm = databaseHelper.realm;
                    // copyFromRealm returns detached copies, so the list stays readable while the
                    // transactions below write to the same Realm. Rows with parent id 0 are left
                    // out.
                    List<FormateCategory> fixedTemplateCategoriesList =
                                    realm.copyFromRealm(realm.where(FormateCategory.class)
                                    .notEqualTo("perantCategoryId", 0).findAll());
                    if (fixedTemplateCategoriesList.size() > 0) {
                            for (int i = 0; i < fixedTemplateCategoriesList.size(); i++) {
                                    FormateCategory tc = fixedTemplateCategoriesList.get(i);


                                    realm = databaseHelper.realm;
                                    List<Template> tmpList = realm.copyFromRealm(realm.where(Template.class)
                                                    .equalTo("user_id", "0").equalTo("is_delete", 0)
                                                    .equalTo("template_title", tc.getCategory()).findAll());
                                    // Matches default templates (user "0", not deleted) whose
                                    // title equals the category name. One category can match
                                    // several templates.
                                    if (tmpList.size() > 0) {
                                            for (int j = 0; j < tmpList.size(); j++) {
                                                Template t = tmpList.get(j);

                                            // Reset for every template, so a format found for an
                                            // earlier template is never carried over to the next
                                            // one.
                                            templateStr = null;
                                            if (tc.getPerantCategoryId() != 3) {
                                                    // template_category_id must hold a decimal integer
                                                    // here, or parseInt throws NumberFormatException.
                                                    // Example: parent id 2 and category id "2" with
                                                    // differing formats sets templateStr. If the
                                                    // category id is "5", nothing is set.
                                                    if (tc.getPerantCategoryId() == Integer.parseInt(t.getTemplate_category_id())) {
                                                                    if (!tc.getFormate().equals(t.getTemplate_string())) {
                                                                     templateStr = tc.getFormate();
                                                                    }
                                                            }
                                                    } else {
                                                        // Categories with parent id 3 skip the category-id
                                                        // check and are compared with
                                                        // TemplateUtils.htmlTemplate instead of the
                                                        // template's own string.
                                                        if (!tc.getFormate().equals(TemplateUtils.htmlTemplate)) {
                                                            templateStr = tc.getFormate();
                                                        }
                                                    }
                                                // templateStr stays null unless the checks above
                                                // found a changed format for this template.
                                                if (templateStr != null) {
                                                    //Add template
                                                    addTemplate(templateStr, t);
                                                }
                                            }
                                    }
                            }

                            //Remove all data from the old table
                            databaseHelper.realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                                // Runs only when the fixed list was not empty. It
                                                // removes every FormateCategory row, including those
                                                // with parent id 0 that the loop skipped.
                                                databaseHelper.realm.where(FormateCategory.class).findAll().deleteAllFromRealm();
                                            }
                            });
                    }

                    // The non-fixed table is imported even when the fixed table was empty, because
                    // this block sits outside the previous if.
                    realm = databaseHelper.realm;
                    List<NonFixedFormateCategory> nonFixedTemplateCategoriesList =
                                    realm.copyFromRealm(realm.where(NonFixedFormateCategory.class)
                                    .notEqualTo("perantCategoryId", 0).findAll());
                    if (nonFixedTemplateCategoriesList.size() > 0) {
                            for (int i = 0; i < nonFixedTemplateCategoriesList.size(); i++) {
                                    NonFixedFormateCategory tc = nonFixedTemplateCategoriesList.get(i);
                                    // Unlike the fixed table, no parent-id check applies. Each
                                    // matching template whose string differs from this format gets
                                    // a user copy.
                                    templateStr = tc.getFormate();

                                    realm = databaseHelper.realm;
                                    List<Template> tmpList = realm.copyFromRealm(realm.where(Template.class)
                                                    .equalTo("user_id", "0").equalTo("is_delete", 0)
                                                    .equalTo("template_title", tc.getCategory()).findAll());
                                    if (tmpList.size() > 0) {
                                            for (int j = 0; j < tmpList.size(); j++) {
                                                Template t = tmpList.get(j);

                                                if (!tc.getFormate().equals(t.getTemplate_string())) {
                                                        //Add template
                                                        addTemplate(templateStr, t);
                                                }
                                            }
                                    }
                            }

                            //Remove all data from the old table
                            databaseHelper.realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                                    // Empties the whole NonFixedFormateCategory table
                                                    // after its rows are imported, so the import does
                                                    // not find them again.
                                                    databaseHelper.realm.where(NonFixedFormateCategory.class).findAll().deleteAllFromRealm();
                                            }
                            });
                    }
            }
        }

        /**
         * Creates or updates the current user's copy of a default template. It assumes
         * databaseHelper and userPrefs are not null.
         */
        public void addTemplate(final String templateStr, final Template template)
        {
                databaseHelper.realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The user's copy points back to its default template through
                            // template_reference_id. Finding it here means a repeated import
                            // updates that copy instead of adding another.
                            Template t = databaseHelper.realm.where(Template.class)
                                            .equalTo("user_id", userPrefs.getUserId()).equalTo("template_reference_id", template.getTemplate_id())
                                            .findFirst();
                            // An existing copy keeps its id and creation date. Only its text and
                            // modified date change, and is_sync is set to 1.
                            if (t != null) {
                                    t.setTemplate_string(templateStr);
                                    t.setModified_date(DateUtils.getUTCdatetimeAsDate());
                                    t.setIs_sync(1);
                            } else {
                                    // A new copy gets a fresh random id from
                                    // Utility.getRandonPatientId, takes its title and category
                                    // from the default template, and records that template's id as
                                    // its reference for later lookups.
                                    t = new Template();
                                    t.setTemplate_id(Utility.getRandonPatientId());
                                    t.setTemplate_title(template.getTemplate_title());
                                    t.setTemplate_string(templateStr);
                                    t.setTemplate_category_id(template.getTemplate_category_id());
                                    t.setUser_id(userPrefs.getUserId());
                                    t.setCreated_date(DateUtils.getUTCdatetimeAsDate());
                                    t.setModified_date(DateUtils.getUTCdatetimeAsDate());
                                    t.setIs_delete(0);
                                    t.setIs_sync(1);
                                    t.setTemplate_reference_id(template.getTemplate_id());
                            }
                                // Writes the new object into Realm. For a copy found by the query
                                // the row is already managed, and its setters have already changed
                                // it.
                                databaseHelper.realm.copyToRealmOrUpdate(t);
                        }
                });
        }
}
