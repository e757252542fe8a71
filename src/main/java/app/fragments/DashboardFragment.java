/*
 * Shows the home dashboard. It inflates the layout, binds and styles its views, fills an image
 * pager with an indicator, and wires taps to toggle sections or to open screens through
 * MainActivity. When the device is online and the user is logged in, it starts a chain of DynamoDB
 * tasks: template categories if none are stored, then the shared templates (user id "0"), then the
 * subscribed user's own templates. onDeynamoDBResult stores each result in Realm and starts the
 * next step. The field currentUserId tells the callback which stage just finished, and after the
 * user's templates arrive, importOldTemplateData turns legacy format rows into per-user templates.
 */
package app.fragments;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.torbetec.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.selmerex.mrpatient.R;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import io.realm.Realm;

import java.util.List;

import app.resources.BillingActivity;
import app.resources.DeviceUtils;
import app.resources.MainActivity;
import app.patient.adapter.ImagePagerAdapter;
import app.database.DatabaseHelper;
import app.model2.Formate;
import app.model2.NonFixedFormate;
import app.model2.Template;
import app.model2.TemplateCategory;
import app.font.FontManager;
import app.notes.AddAppointmentFragment;
import app.notes.AddPatientsDialog;
import app.prefs.PrefKeyHolder;
import app.prefs.UserPrefs;
import app.clinic.sync.DynamoDbTask;
import app.clinic.sync.SyncData;
import app.clinic.sync.TaskOutcome;
import app.clinic.sync.TaskType;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.DateUtils;
import app.util.TemplateUtils;

/**
 * Implements DynamoDBTaskResult so that each DynamoDbTask built with this fragment reports back
 * through onDeynamoDBResult.
 */
public class DashboardFragment extends Fragment implements DynamoDBTaskResult {

	private static final String TAG = "Frag_Dashboard";
	
	public ViewPager homePager;
	public PageIndicator pageIndicator;

	public TypedArray homepagerImages;
	public ImagePagerAdapter homePagerAdapter;

	public RelativeLayout rowLayout, itemRow, patientHideShowRow ,syncTimeRow, myClinicRow;

	public LinearLayout patientContentLayout, syncTimeLayout, patientManagementLayout, addAppointmentLayout, clinicalNotesLayout, otherNotesLayout,
			subCategoryLayout, addressLayout, lastVisitLayout;

	public ImageView patientHideShowIcon,patientHideShowIcon1, toolHideShowIcon;

	public TextView occupationTitleText, occupationText, clinicNameText, addAppointmentText, euroText,
			phoneTitleText, lifetimeDescText, dateTimeText, visitPurposeText, lastVisitDateText, privateInfoText,
			selectedDateText, editText, adviceText, userNameText, clinicalNotesText, cloudText, weightTitleText, feedbackText, noInviteText;

	public DatabaseHelper database;

	public FontManager fontHelper;

	/**
	 * Static, so it is shared by every instance, and each call to getInstance(flag) overwrites the
	 * value for all of them.
	 */
	public static boolean dashboardFlag;

	/**
	 * Set to "0" when shared templates are requested and to the user id when the user's own
	 * templates are requested; onDeynamoDBResult reads it to pick the next step.
	 */
	public String currentUserId;

	public UserPrefs sessionHelper;

	public AppPreferences userPrefs;


	public static DashboardFragment getInstance() {
		return new DashboardFragment();
	}

	/**
	 * The flag goes into the static field, not into fragment arguments, so it is not restored
	 * along with the fragment.
	 */
	public static DashboardFragment getInstance(boolean flag) {
		DashboardFragment myFragment = new DashboardFragment();
		dashboardFlag = flag;
		return myFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_homepage, container, false);
	}

	/**
	 * getView is not null here because onCreateView has already returned the inflated layout.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		View view = getView();

		// initViews must run first, because setupClickListeners attaches listeners to fields that
		// only initViews assigns; reversing the order would dereference null views.
		initViews(view);
		setupClickListeners();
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

	private void initViews(View rootView) {
		sessionHelper = new UserPrefs(getActivity());
		noInviteText = (TextView) rootView.findViewById(R.id.txt_no_invite);
		cloudText = (TextView) rootView.findViewById(R.id.txt_cloud);
		weightTitleText = (TextView) rootView.findViewById(R.id.txt_title_weight);
		feedbackText = (TextView) rootView.findViewById(R.id.txt_feedback);
		fontHelper = new FontManager(getActivity());
		userPrefs =new AppPreferences();
		database = new DatabaseHelper();
		homePager = (ViewPager) rootView.findViewById(R.id.page);
		privateInfoText = (TextView) rootView.findViewById(R.id.txt_privateinfo);
		euroText = (TextView) rootView.findViewById(R.id.txt_Euro);
		occupationTitleText = (TextView) rootView
				.findViewById(R.id.txt_title_occupationname);
		occupationText = (TextView) rootView.findViewById(R.id.txt_occupation);
		clinicNameText = (TextView) rootView.findViewById(R.id.txt_clinic_name);
		addAppointmentText = (TextView) rootView
				.findViewById(R.id.txt_addappoinment);
		phoneTitleText = (TextView) rootView.findViewById(R.id.txt_title_phone);
		lifetimeDescText = (TextView) rootView
				.findViewById(R.id.txt_lifetimedesc);
		dateTimeText = (TextView) rootView.findViewById(R.id.txt_date_time);
		visitPurposeText = (TextView) rootView
				.findViewById(R.id.txtView_visitPatietPurposeOptional);
		lastVisitDateText = (TextView) rootView
				.findViewById(R.id.txt_lastvisit_date);
		selectedDateText = (TextView) rootView
				.findViewById(R.id.txt_selected_date);
		editText = (TextView) rootView.findViewById(R.id.txt_edit);
		adviceText = (TextView) rootView.findViewById(R.id.txt_advice);
		userNameText = (TextView) rootView.findViewById(R.id.txt_user_name);
		clinicalNotesText= (TextView) rootView.findViewById(R.id.txt_clinicalNotes);

		// Most texts get the regular face and the two header texts get bold.
		occupationTitleText.setTypeface(fontHelper.getFont_Regular());
		occupationText.setTypeface(fontHelper.getFont_Regular());
		clinicNameText.setTypeface(fontHelper.getFont_Regular());
		addAppointmentText.setTypeface(fontHelper.getFont_Regular());
		euroText.setTypeface(fontHelper.getFont_Regular());
		phoneTitleText.setTypeface(fontHelper.getFont_Regular());
		lifetimeDescText.setTypeface(fontHelper.getFont_Regular());
		dateTimeText.setTypeface(fontHelper.getFont_Regular());
		visitPurposeText.setTypeface(fontHelper.getFont_Regular());
		lastVisitDateText.setTypeface(fontHelper.getFont_Regular());
		privateInfoText.setTypeface(fontHelper.getFont_Regular());
		selectedDateText.setTypeface(fontHelper.getFont_Regular());
		editText.setTypeface(fontHelper.getFont_Regular());
		adviceText.setTypeface(fontHelper.getFont_Regular());
		userNameText.setTypeface(fontHelper.getFont_bold());
		clinicalNotesText.setTypeface(fontHelper.getFont_bold());
		// This runs after the regular face was set above, so on tablets the occupation title ends
		// up bold.
		if (DeviceUtils.isTablet())
			occupationTitleText.setTypeface(fontHelper.getFont_bold());

		myClinicRow = (RelativeLayout) rootView.findViewById(R.id.rv_myclinic_show);
		patientHideShowRow = (RelativeLayout) rootView.findViewById(R.id.rv_patienthideshow);
		syncTimeRow = (RelativeLayout) rootView.findViewById(R.id.rv_sync_time);
		itemRow = (RelativeLayout) rootView.findViewById(R.id.rv_item);
		rowLayout = (RelativeLayout) rootView.findViewById(R.id.rv_row);
		patientHideShowIcon = (ImageView) rootView.findViewById(R.id.img_patienthideshow);
		patientHideShowIcon1 = (ImageView) rootView.findViewById(R.id.img_patienthideshow1);
		toolHideShowIcon = (ImageView) rootView.findViewById(R.id.img_toolhideshow);
		patientContentLayout = (LinearLayout) rootView.findViewById(R.id.lv_patient);
		patientManagementLayout = (LinearLayout) rootView.findViewById(R.id.lv_patient_managment_view);
		addAppointmentLayout = (LinearLayout) rootView.findViewById(R.id.lv_addappoinment);
		clinicalNotesLayout = (LinearLayout) rootView.findViewById(R.id.lv_ClinicalNotes);
		syncTimeLayout = (LinearLayout) rootView.findViewById(R.id.lv_sync_time_hide_show);
		otherNotesLayout = (LinearLayout) rootView.findViewById(R.id.lv_othernotes);
		subCategoryLayout = (LinearLayout) rootView.findViewById(R.id.lvSubCat);
		addressLayout = (LinearLayout) rootView.findViewById(R.id.lv_address);
		lastVisitLayout = (LinearLayout) rootView.findViewById(R.id.lv_lastvisit);

		// The TypedArray is recycled in onDestroy, which also drops the reference.
		homepagerImages = getActivity().getResources().obtainTypedArray(R.array.homepager);
		// The adapter takes its images from the TypedArray, so the array must stay unrecycled for
		// as long as the pager can show pages.
		homePagerAdapter = new ImagePagerAdapter(getActivity(), homepagerImages);
		homePager.setAdapter(homePagerAdapter);
		// The indicator is bound only after the pager has its adapter, since
		// CirclePageIndicator.setViewPager rejects a pager without one.
		pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
		pageIndicator.setViewPager(homePager);

		userNameText.setText(userPrefs.getUserName());
		clinicalNotesText.setText(userPrefs.getClinicName());

		// Nothing is fetched offline. Logged in, with no categories stored, it requests
		// categories. With categories but no template for user "0", it requests the shared
		// templates. With both present and getIsSubscribedUser()==1, it requests the user's
		// templates. With both present and no subscription, no template request is made.
		if(AppUtility.isConnected(getActivity())) {
			if (userPrefs.getIsUserLoggedIn()) {
				if(database.realm.where(TemplateCategory.class).findAll().size()==0){
					new DynamoDbTask(getActivity(), this, "").execute(TaskType.GET_TEMPLATE_CATEGORIES);
				}else {
					if(database.realm.where(Template.class).equalTo("user_id","0").findAll().size()==0){
						currentUserId="0";
						new DynamoDbTask(getActivity(), this, currentUserId).execute(TaskType.GET_TEMPLATES);
					}else {
						if(userPrefs.getIsSubscribedUser()==1){
							currentUserId =userPrefs.getUserId();
							new DynamoDbTask(getActivity(), this, currentUserId).execute(TaskType.GET_TEMPLATES);
						}
					}
				}

			}
			// Sits outside the login check, so the clinic list is requested whenever the device is
			// connected. This constructor takes no callback, so the result never reaches
			// onDeynamoDBResult.
			new DynamoDbTask(getActivity(), userPrefs.getUserId()).execute(TaskType.GET_CLINIC_LIST);
		}

		noInviteText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		weightTitleText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Reloads owned purchases through the static billingProcessor held by
				// MainActivity; the toast appears only when the call returns true.
				boolean loadBillingService = MainActivity.billingProcessor.loadOwnedPurchasesFromGoogle();
				if(loadBillingService){
					Toast.makeText(getActivity(),"Subscriptions updated.",Toast.LENGTH_SHORT).show();
				}
			}
		});

		cloudText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Consumes the purchase with that product id; on a false result no message is
				// shown.
				Boolean value = MainActivity.billingProcessor.consumePurchase("mr_patient_pro");
				if(value){
					Toast.makeText(getActivity(),"Successfully consumed",Toast.LENGTH_SHORT).show();
				}
			}
		});

		feedbackText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), BillingActivity.class);
				startActivity(intent);
			}
		});


	}

	/**
	 * The three header rows act as expand and collapse toggles. Each checks the current visibility
	 * of its section and swaps the icon to match: for example, a tap while patientContentLayout is
	 * visible hides it and shows ic_done_white, and the next tap shows it again with ic_tbuser.
	 * The other rows pass fixed argument pairs to MainActivity.loadFragmentInContainer.
	 */
	private void setupClickListeners() {
		myClinicRow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (patientContentLayout.getVisibility() == View.VISIBLE) {
					patientContentLayout.setVisibility(View.GONE);
					patientHideShowIcon.setImageResource(R.drawable.ic_done_white);
				} else {
					patientContentLayout.setVisibility(View.VISIBLE);
					patientHideShowIcon.setImageResource(R.drawable.ic_tbuser);
				}
			}
		});

		patientHideShowRow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (patientManagementLayout.getVisibility() == View.VISIBLE) {
					patientManagementLayout.setVisibility(View.GONE);
					patientHideShowIcon1.setImageResource(R.drawable.ic_done_white);
				} else {
					patientManagementLayout.setVisibility(View.VISIBLE);
					patientHideShowIcon1.setImageResource(R.drawable.ic_tbuser);
				}
			}
		});

		syncTimeRow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (syncTimeLayout.getVisibility() == View.VISIBLE) {
					syncTimeLayout.setVisibility(View.GONE);
					toolHideShowIcon.setImageResource(R.drawable.plus_ico);
				} else {
					syncTimeLayout.setVisibility(View.VISIBLE);
					toolHideShowIcon
							.setImageResource(R.drawable.navigation_empty_icon);
				}
			}
		});

		itemRow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		otherNotesLayout.setOnClickListener(new OnClickListener() {

			// Casts the host to MainActivity, so this fragment must be attached to a MainActivity
			// or the tap throws ClassCastException; the same holds for every cast below.
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).loadFragmentInContainer(1,0,false);
			}
		});

		subCategoryLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).loadFragmentInContainer(3,0,false);
			}
		});

		addressLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).loadFragmentInContainer(1,1,false);
			}
		});

		rowLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).loadFragmentInContainer(5,0,false);
			}
		});

		addAppointmentLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is built on the host activity and shown over the dashboard.
				AddPatientsDialog added = new AddPatientsDialog(
						getActivity());
				added.show();
			}
		});

		clinicalNotesLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// These shared labels and MainActivity.selectedScreen are set before the fragment
				// is added, so the new screen can read them.
				PrefKeyHolder.valueTwo = "New Appointment";
				PrefKeyHolder.valueThree = "Appointment Date";
				MainActivity mainActivity = (MainActivity) getActivity();
				MainActivity hostActivity = (MainActivity) getActivity();
				MainActivity.selectedScreen = 8;
				FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
				// Uses add rather than replace, so the dashboard stays underneath. The back stack
				// entry lets Back remove the appointment screen and return here.
				fragmentTransaction.add(R.id.fl_container,AddAppointmentFragment.newInstance("",false),AppConstants.dialogFragmentTag).addToBackStack(AddAppointmentFragment.class.getName()).commit();
			}
		});

		lastVisitLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).loadFragmentInContainer(7,0,false);
			}
		});

		userNameText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onHeaderClick(v);
			}
		});

		clinicalNotesText.setOnClickListener(new OnClickListener() {

			// Opens the sliding layer with animation and dims its background with the overlay
			// colour.
			@Override
			public void onClick(View v) {
				((MainActivity) getActivity()).slidingLayer.openLayer(true);
				((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
			}
		});
	}

	public static void onHeaderClick(View v) {

	}

	/**
	 * Upserts the current user's copy of a shared template, keyed by user id plus
	 * template_reference_id equal to the source template's id. If a copy exists, only its text and
	 * modified date change. Otherwise a new row gets a random id, the source's title and category,
	 * and a reference to the source. Both paths set is_sync to 1. Because of the key, a later call
	 * for the same source replaces the earlier text instead of adding a row.
	 */
	public void addTemplate(final String oldTemplateString, final Template source) {

		database.realm.executeTransaction(new Realm.Transaction() {

			@Override
			public void execute(Realm realm) {
				// The lookup runs inside the same transaction as the write, so the check and the
				// insert or update happen as one step.
				Template template = database.realm.where(Template.class).equalTo("user_id",userPrefs.getUserId()).equalTo("template_reference_id",source.getTemplate_id()).findFirst();
				if(template!=null){
					template.setTemplate_string(oldTemplateString);
					template.setModified_date(DateUtils.getUTCdatetimeAsDate());
					template.setIs_sync(1);
				}else {
					template = new Template();
					template.setTemplate_id(AppUtility.getRandonPatientId());
					template.setTemplate_title(source.getTemplate_title());
					template.setTemplate_string(oldTemplateString);
					template.setTemplate_category_id(source.getTemplate_category_id());
					template.setUser_id(userPrefs.getUserId());
					template.setCreated_date(DateUtils.getUTCdatetimeAsDate());
					template.setModified_date(DateUtils.getUTCdatetimeAsDate());
					template.setIs_delete(0);
					template.setIs_sync(1);
					template.setTemplate_reference_id(source.getTemplate_id());
				}
				database.realm.copyToRealmOrUpdate(template);
			}
		});
	}

	/**
	 * Migrates legacy Formate and NonFixedFormate rows into per-user templates, and does nothing
	 * on a fresh install. Each row with a non-zero perantCategoryId is matched by title to shared,
	 * undeleted templates whose title equals the row's category. Text that differs from the shared
	 * template is saved through addTemplate. copyFromRealm gives detached lists, so the loops are
	 * not affected by the writes that addTemplate makes.
	 */
	public void importOldTemplateData() {

		if (!userPrefs.getIsFreshInstall()) {

			List<Formate> formateList = database.realm.copyFromRealm(database.realm.where(Formate.class).notEqualTo("perantCategoryId",0).findAll());

			if (formateList.size() > 0) {

				for (int i = 0; i < formateList.size(); i++) {

					Formate formate = formateList.get(i);

					List<Template> templateList = database.realm.copyFromRealm(database.realm.where(Template.class).
							equalTo("user_id","0").equalTo("is_delete",0).equalTo("template_title",formate.getCategory()).findAll());

					if (templateList.size() > 0) {

						for (int j = 0; j < templateList.size(); j++) {

							Template template = templateList.get(j);

							// A template of another category keeps isSameTemplateData true and is skipped
							boolean isSameTemplateData = true;
							// Category 3 is compared with TemplateUtils.htmlTemplate whatever the
							// template's category. Other categories are compared only when the
							// template's category id parses to the same number: format category 5
							// against template category "5" compares the two texts, while against
							// category "2" the flag stays true and nothing is added.
							if (formate.getPerantCategoryId()==3) {

								isSameTemplateData = formate.getFormate().equals(TemplateUtils.htmlTemplate);

							} else {

								// Integer.parseInt throws NumberFormatException if a template's
								// category id is not a plain integer, which would abort the whole
								// import.
								if (formate.getPerantCategoryId() == Integer.parseInt(template.getTemplate_category_id())) {

									isSameTemplateData = formate.getFormate().equals(template.getTemplate_string());
								}
							}
							// Only a format that differs is added. addTemplate upserts by
							// reference id, so a second call for the same source overwrites the
							// first copy instead of adding another one.
							if (!isSameTemplateData)
								addTemplate(formate.getFormate(),template);
						}
					}
				}
				// Deletes every Formate row, including those with perantCategoryId 0 that the
				// query skipped. It runs only when at least one non-zero row existed, so a table
				// holding only zero rows is kept.
				database.realm.executeTransaction(new Realm.Transaction() {
					@Override
					public void execute(Realm realm) {
						database.realm.where(Formate.class).findAll().deleteAllFromRealm();
					}
				});
			}

			// Unlike the fixed formats, these rows are not checked against the template's
			// category; any shared template with a matching title is compared.
			List<NonFixedFormate> nonFixedFormateList = database.realm.copyFromRealm(database.realm.where(NonFixedFormate.class).notEqualTo("perantCategoryId",0).findAll());

			if (nonFixedFormateList.size() > 0) {

				for (int i = 0; i < nonFixedFormateList.size(); i++) {

					NonFixedFormate nonFixedFormate = nonFixedFormateList.get(i);

					List<Template> templateList = database.realm.copyFromRealm(database.realm.where(Template.class).
							equalTo("user_id","0").equalTo("is_delete",0).equalTo("template_title",nonFixedFormate.getCategory()).findAll());

					if (templateList.size() > 0) {

						for (int j = 0; j < templateList.size(); j++) {

							Template template = templateList.get(j);

							// Here, as with the fixed formats, a format whose text equals the
							// shared template is skipped, so only customised text becomes a
							// per-user copy.
							if (nonFixedFormate.getFormate().equals(template.getTemplate_string())) {
								continue;
							}

							addTemplate(nonFixedFormate.getFormate(),template);
						}
					}
				}
				database.realm.executeTransaction(new Realm.Transaction() {
					@Override
					public void execute(Realm realm) {
						// As with Formate, every NonFixedFormate row is removed, but only when the
						// filtered list had entries.
						database.realm.where(NonFixedFormate.class).findAll().deleteAllFromRealm();
					}
				});
			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Each reference is cleared so that a late task callback can tell the fragment was
		// destroyed; the callback rebuilds userPrefs and database when it needs them.
		fontHelper = null;
		userPrefs = null;
        // The TypedArray is recycled once and then nulled, so a second onDestroy cannot recycle it
        // again.
        if (homepagerImages != null) homepagerImages.recycle();
        homepagerImages = null;
		homePagerAdapter = null;

		if (database != null) {
			// Closing releases the Realm held by the helper; setting the field to null lets
			// onDeynamoDBResult detect this and open a new helper.
			database.close();
			database = null;
		}
	}

	@Override
	public void onDeynamoDBResult(TaskOutcome result, SyncData syncData) {
		if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == TaskType.GET_TEMPLATE_CATEGORIES) {
			if (syncData.getTemplateCategoriesList() != null){
				// The database may have been nulled by onDestroy before the task finished, so a
				// new helper is opened before writing.
				if(database==null){
					database = new DatabaseHelper();
				}
				database.realm.executeTransaction(new Realm.Transaction() {
					@Override
					public void execute(Realm realm) {
						realm.copyToRealmOrUpdate(syncData.getTemplateCategoriesList());
					}
				});
				// After categories are stored, the shared templates are always requested next,
				// whatever the subscription state.
				currentUserId = "0";
				new DynamoDbTask(getActivity(), this, currentUserId).execute(TaskType.GET_TEMPLATES);
			}
		} else if(result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == TaskType.GET_TEMPLATES){

			final List<Template> templatesList = syncData.getTemplatesList();
			// A null or empty list stops here, so neither the next request nor the import runs.
			if(templatesList != null && templatesList.size()>0){
				// userPrefs is rebuilt because onDestroy sets it to null and the task can finish
				// after that.
				userPrefs =new AppPreferences();
				if(database==null){
					database = new DatabaseHelper();
				}

				// Each template is written in its own transaction; position is a final copy of i
				// so the anonymous transaction can capture it.
				for(int i=0;i<templatesList.size();i++){

					final int position = i;
					database.realm.executeTransaction(new Realm.Transaction() {
						@Override
						public void execute(Realm realm) {
							Template template = database.realm.copyToRealmOrUpdate(templatesList.get(position));
						}
					});
				}
				// A non-"0" id means the user's own templates just arrived, so legacy data is
				// imported. "0" means the shared templates arrived, and subscribed users then
				// fetch their own.
				if(!currentUserId.equals("0")) {
					importOldTemplateData();
				}else if(userPrefs.getIsSubscribedUser()==1){
					currentUserId = userPrefs.getUserId();
					new DynamoDbTask(getActivity(), this, currentUserId).execute(TaskType.GET_TEMPLATES);
				}
			}
		}
	}

}
