/*
 * Builds the dashboard screen. It inflates the layout, wires its labels, fonts and image pager,
 * and turns rows into navigation through the host activity, a dialog and an added fragment. When
 * online and logged in it starts a chain of remote fetches that fill the local Realm store:
 * template categories, then shared templates (owner "0"), then a subscribed user's own templates.
 * After the first request, each later step is started from the result callback. The
 * templateOwnerId field tells that callback which owner was last requested. Once a user's own
 * templates are stored, old local format tables are turned into user template copies and emptied.
 */
package app.appointment;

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

import app.adapter.IntroPagerAdapter;
import app.appointment.ui.AddAppointmentFragment;
import app.appointment.ui.AddPatientDialog;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.TemplateFormatter;
import app.core.UserSession;
import app.font2.FontLoader;
import app.prefs2.DoctorPrefs;
import app.prefs2.PrefsHolder;
import app.realm.migration.DatabaseHelper;
import app.realm.model.FormateCategory;
import app.realm.model.NonFixedFormateCategory;
import app.realm.model.Template;
import app.realm.model.TemplateCategory;

import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.selmerex.mrpatient.Main4Activity;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import dynamodb.task.DynamoDBError;
import dynamodb.task.DynamoDbTask;
import dynamodb.task.TaskResult;
import dynamodb.task.TaskType;

import io.realm.Realm;

import java.util.List;

public class HomepageFragment extends Fragment implements DynamoDBTaskResult {

	private static final String TAG = "Frag_Dashboard";

	public TextView patientLabel,clinicalNotesText,addPatientsText,addAppointmentText,medicalNewsText,drugReferenceText,antibioticGuidesText,loginText,registerText,settingsText,feedbackText,appointmentListText;
	public TextView usernameText, clinicNameText, noAdsText, consumeText, updateText, gotoText;
	public TextView toolsTitleText;
    public TextView patientTitleText;
    public RelativeLayout toolsToggleLayout,loginLayout,settingsLayout,patientToggleLayout,secondaryPatientToggleLayout;
	public ImageView toolsArrowIcon,patientArrowIcon,secondaryPatientArrowIcon;
	public LinearLayout toolsListLayout,patientListLayout,secondaryPatientListLayout;
	public LinearLayout appointmentListLayout,clinicalNotesLayout,addPatientsLayout,addAppointmentLayout,medicalNewsLayout,patientLayout;
	 
	 
	/**
	 * Static, so one value is shared by every instance; getInstance(boolean) overwrites it for all
	 * of them, not just the fragment it returns.
	 */
	public static boolean isDashboardVisible = false;  
			
	public DoctorPrefs doctorPrefs;

	//Viewpager
	public ViewPager homePager;
	public IntroPagerAdapter templatePagerAdapter;
	/**
	 * Obtained in initViews and recycled in onDestroy; it is null before setup and after destroy.
	 */
	public TypedArray homePagerImages;
	public PageIndicator pageIndicator;

	public UserSession userSession;
	/**
	 * Every query and write here goes through this helper's realm. onDestroy closes and clears it,
	 * and the result callback builds a new one when it is missing.
	 */
	public DatabaseHelper databaseHelper;
	public FontLoader fontLoader;
	/**
	 * Owner id of the last templates request: "0" for shared templates, otherwise the user id. The
	 * result callback reads it to choose the next step, so it must be set before each
	 * GET_TEMPLATES request.
	 */
	public String templateOwnerId;

	public static HomepageFragment getInstance(){
		HomepageFragment fragment = new HomepageFragment();
		return fragment;
	}
	
	/**
	 * The flag is written to the static field, not to the new instance, so it also changes what
	 * earlier fragments see.
	 */
	public static HomepageFragment getInstance(boolean isDashboardVisible){
		HomepageFragment fragment = new HomepageFragment();
		HomepageFragment.isDashboardVisible = isDashboardVisible;
		return fragment;
	}

	/**
	 * Only inflates here. View lookups and listeners are done in onActivityCreated, which reaches
	 * this view through getView().
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_homepage, container, false);
		
		return view;
	}


	/**
	 * Looks up the views, applies fonts, binds the pager and its indicator, and fills the user and
	 * clinic labels. When connected, it also starts the first remote request. It must run before
	 * initListeners, whose listeners use fields set here.
	 */
	private void initViews(View view) {
		doctorPrefs = new DoctorPrefs(getActivity());
		noAdsText = (TextView) view.findViewById(R.id.txt_noads);
		consumeText = (TextView) view.findViewById(R.id.txt_consume);
		updateText = (TextView) view.findViewById(R.id.txt_update);
		fontLoader = new FontLoader(getActivity());
		userSession = new UserSession();
		databaseHelper = new DatabaseHelper();
		
		//view pager
	    homePager = (ViewPager) view.findViewById(R.id.pager);
        patientToggleLayout = (RelativeLayout) view.findViewById(R.id.rv_patienthideshow);
        secondaryPatientToggleLayout = (RelativeLayout) view.findViewById(R.id.rv_patienthideshow1);
		toolsToggleLayout = (RelativeLayout) view.findViewById(R.id.rv_toolhideshow);
        loginLayout = (RelativeLayout) view.findViewById(R.id.rv_login);
        settingsLayout = (RelativeLayout) view.findViewById(R.id.rv_setting);
        patientArrowIcon = (ImageView) view.findViewById(R.id.img_patienthideshow);
        secondaryPatientArrowIcon = (ImageView) view.findViewById(R.id.img_patienthideshow1);
		toolsArrowIcon = (ImageView) view.findViewById(R.id.img_toolhideshow);
		patientListLayout = (LinearLayout) view.findViewById(R.id.lv_patient_managment_view);
		secondaryPatientListLayout = (LinearLayout) view.findViewById(R.id.lv_patient_managment_view1);
        addPatientsLayout = (LinearLayout) view.findViewById(R.id.lv_addpatients);
        addAppointmentLayout = (LinearLayout) view.findViewById(R.id.lv_addappoinment);
		toolsListLayout = (LinearLayout) view.findViewById(R.id.lv_tools_view);
        patientLayout = (LinearLayout) view.findViewById(R.id.lv_patient);
        clinicalNotesLayout = (LinearLayout) view.findViewById(R.id.lv_ClinicalNotes);
        appointmentListLayout = (LinearLayout) view.findViewById(R.id.lv_appointmentlist);
        medicalNewsLayout = (LinearLayout) view.findViewById(R.id.lv_medicalnews);
        patientTitleText = (TextView) view.findViewById(R.id.txt_title_patient);
        patientLabel = (TextView) view.findViewById(R.id.txt_patient);
        clinicalNotesText = (TextView) view.findViewById(R.id.txt_clinicalNotes);
		addPatientsText = (TextView) view.findViewById(R.id.txt_addpatients);
		addAppointmentText = (TextView) view.findViewById(R.id.txt_addappoinment);
		toolsTitleText = (TextView) view.findViewById(R.id.txt_title_tools);
		medicalNewsText = (TextView) view.findViewById(R.id.txt_medicalnews);
		drugReferenceText = (TextView) view.findViewById(R.id.txt_drugrefrence);
		antibioticGuidesText = (TextView) view.findViewById(R.id.txt_Antibioticguids);
		loginText = (TextView) view.findViewById(R.id.txt_login);
		registerText = (TextView) view.findViewById(R.id.txt_regist);
		settingsText = (TextView) view.findViewById(R.id.txt_settings);
		feedbackText = (TextView) view.findViewById(R.id.txt_feedback);
        appointmentListText = (TextView) view.findViewById(R.id.txt_appointmentlist);
		usernameText = (TextView) view.findViewById(R.id.txt_username);
		clinicNameText = (TextView) view.findViewById(R.id.txt_clinicname);
		gotoText = (TextView) view.findViewById(R.id.txt_goto);
		
		// Labels get the regular font and the user and clinic names get bold. On tablets the
		// patient title is reset to bold after its regular font is set.
		patientTitleText.setTypeface((fontLoader.getFont_Regular()));
		patientLabel.setTypeface((fontLoader.getFont_Regular()));
		clinicalNotesText.setTypeface(fontLoader.getFont_Regular());
		addPatientsText.setTypeface(fontLoader.getFont_Regular());
		addAppointmentText.setTypeface(fontLoader.getFont_Regular());
		toolsTitleText.setTypeface(fontLoader.getFont_Regular());
		medicalNewsText.setTypeface(fontLoader.getFont_Regular());
		drugReferenceText.setTypeface(fontLoader.getFont_Regular());
		antibioticGuidesText.setTypeface(fontLoader.getFont_Regular());
		loginText.setTypeface(fontLoader.getFont_Regular());
		registerText.setTypeface(fontLoader.getFont_Regular());
		settingsText.setTypeface(fontLoader.getFont_Regular());
		feedbackText.setTypeface(fontLoader.getFont_Regular());
        appointmentListText.setTypeface(fontLoader.getFont_Regular());
		usernameText.setTypeface(fontLoader.getFont_bold());
		clinicNameText.setTypeface(fontLoader.getFont_bold());
		if(DoctorAppointment.isTablet()){
			patientTitleText.setTypeface(fontLoader.getFont_bold());
		}
		
		//set pagger data
		homePagerImages = getActivity().getResources().obtainTypedArray(R.array.homepager);
		// The TypedArray from obtainTypedArray is handed to the adapter and recycled in onDestroy.
		templatePagerAdapter = new IntroPagerAdapter(getActivity(),homePagerImages);
		homePager.setAdapter(templatePagerAdapter);
		
		//INDICATOR FOR PAGGER
		pageIndicator = (CirclePageIndicator)view.findViewById(R.id.indicator);
		// The indicator is attached after setAdapter because it reads the pager's adapter when it
		// is bound.
		pageIndicator.setViewPager(homePager);
		

		usernameText.setText(userSession.getUserName());
		clinicNameText.setText(userSession.getClinicName());


		// Without a network no request is made and the local store is left as it is.
		if (AppUtils.isConnected(getActivity())) {
			if (userSession.getIsUserLoggedIn()) {

				// Picks the first missing step. With no categories stored, it fetches categories,
				// and the callback continues from there. With categories but no shared templates
				// with user_id "0", it fetches the shared ones. With both present, only a
				// subscribed user (getIsSubscribedUser() == 1) gets a fetch of their own
				// templates, whose result then triggers the old-data import.
				if (databaseHelper.realm.where(TemplateCategory.class).findAll().size() == 0)
					new DynamoDbTask(getActivity(), this, "").execute(TaskType.GET_TEMPLATE_CATEGORIES);
				else if (databaseHelper.realm.where(Template.class).equalTo("user_id", "0").findAll().size() == 0) {
					templateOwnerId = "0";
					new DynamoDbTask(getActivity(), this, templateOwnerId).execute(TaskType.GET_TEMPLATES);
				} else if (userSession.getIsSubscribedUser() == 1) {
					templateOwnerId = userSession.getUserId();
					new DynamoDbTask(getActivity(), this, templateOwnerId).execute(TaskType.GET_TEMPLATES);
				}
			}

			// Sent whenever connected, logged in or not. Unlike the template requests, it is built
			// without passing this fragment.
			new DynamoDbTask(getActivity(), userSession.getUserId()).execute(TaskType.GET_CLINIC_LIST);
		}

		noAdsText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});

		updateText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// A toast appears only when the load reports true; false gives no feedback. The
				// billing helper is read from a static field of the main activity.
				boolean check_license = MrDoctor_MainActivity.billingHelper.loadOwnedPurchasesFromGoogle();
				if (check_license) {
					Toast.makeText(getActivity(), "Subscriptions updated.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		consumeText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Consumes the purchase with product id "mr_patient_pro"; as above, only success
				// shows a toast.
				Boolean check_consume = MrDoctor_MainActivity.billingHelper.consumePurchase("mr_patient_pro");
				if (check_consume) {
					Toast.makeText(getActivity(), "Successfully consumed", Toast.LENGTH_SHORT).show();
				}
			}
		});

		gotoText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens a separate activity rather than swapping a fragment into the container.
				Intent intent = new Intent(getActivity(), Main4Activity.class);
				startActivity(intent);
			}
		});

    }

	/**
	 * Every field used here must already be set by initViews, or setOnClickListener throws a
	 * NullPointerException. The navigation handlers cast the host to MrDoctor_MainActivity, so
	 * they work only inside that activity.
	 */
	private void initListeners() {
		patientToggleLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				// Any state other than VISIBLE (GONE or INVISIBLE) opens the list. The arrow
				// points up while the list is open and down while it is closed.
				if (patientListLayout.getVisibility() == View.VISIBLE){
					patientListLayout.setVisibility(View.GONE);
					patientArrowIcon.setImageResource(R.drawable.ic_downarrow);
				}
				else{
						patientListLayout.setVisibility(View.VISIBLE);
						patientArrowIcon.setImageResource(R.drawable.ic_uparrow);
				}

			}
		});
        secondaryPatientToggleLayout.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View view) {

			// Same toggle as the first patient section, for the second list and its own arrow.
			if (secondaryPatientListLayout.getVisibility() == View.VISIBLE){
				secondaryPatientListLayout.setVisibility(View.GONE);
				secondaryPatientArrowIcon.setImageResource(R.drawable.ic_downarrow);
			}
			else{
				secondaryPatientListLayout.setVisibility(View.VISIBLE);
				secondaryPatientArrowIcon.setImageResource(R.drawable.ic_uparrow);
			}

		}
	});
        toolsToggleLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				// This section uses the negetive_ico drawable while open and posetive_ico while
				// closed.
				if (toolsListLayout.getVisibility() == View.VISIBLE){
					toolsListLayout.setVisibility(View.GONE);
					toolsArrowIcon.setImageResource(R.drawable.posetive_ico);
				}
				else{
					toolsListLayout.setVisibility(View.VISIBLE);
					toolsArrowIcon.setImageResource(R.drawable.negetive_ico);
				}

			}
		});
        loginLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
        settingsLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((MrDoctor_MainActivity)getActivity()).loadFragmentInContainer(5, 0, false);
			}
		});

        patientLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((MrDoctor_MainActivity)getActivity()).loadFragmentInContainer(1, 0, false);
			}
		});


        clinicalNotesLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				((MrDoctor_MainActivity)getActivity()).loadFragmentInContainer(3, 0, false);
			}
		});
        
        addPatientsLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				AddPatientDialog patientDialog = new AddPatientDialog(getActivity());
			  	patientDialog.show();
			  	
			}
		});

        addAppointmentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // These static holder values and the activity's screen code are written before the
                // transaction that creates the new fragment.
                PrefsHolder.secondValue = "New Appointment";
                PrefsHolder.thirdValue = "Appointment Date" ;
                ((MrDoctor_MainActivity)getActivity()).currentScreen = 8;
                // The fragment is added on top rather than replacing this one, and goes on the
                // back stack under its class name. Back therefore removes it and this dashboard,
                // still in place, shows again.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, AddAppointmentFragment.newInstance("",false), AppConstants.dialogFragmentTag).addToBackStack(AddAppointmentFragment.class.getName()).commit();

            }
        });

        // Same first code as the patient row, but with 1 as the second argument.
        appointmentListLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				((MrDoctor_MainActivity)getActivity()).loadFragmentInContainer(1, 1, false);
			}
		});

        medicalNewsLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				((MrDoctor_MainActivity)getActivity()).loadFragmentInContainer(7, 0, false);
			}
		});

		usernameText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onUserNameClick(v);
			}
		});

		// Opens the activity's sliding layer with animation and gives it the overlay colour as
		// background.
		clinicNameText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((MrDoctor_MainActivity)getActivity()).slidingLayer.openLayer(true);
				((MrDoctor_MainActivity)getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
			}
		});
	}

	public static void onUserNameClick(View v) {
	}

	/**
	 * Inserts or updates the user's copy of a shared template in one transaction. The copy is
	 * found by the current user id plus a template_reference_id equal to the shared template's id.
	 * If found, only its text, modified date and sync flag change. Otherwise a new row gets a
	 * random id and takes title and category from the shared template. Calling it twice for one
	 * shared template updates a single row.
	 */
	public void addTemplate(final String template_string, final Template template) {
		databaseHelper.realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				Template template1 = databaseHelper.realm.where(Template.class)
						.equalTo("user_id", userSession.getUserId())
						.equalTo("template_reference_id", template.getTemplate_id()).findFirst();
				if (template1 != null) {
					template1.setTemplate_string(template_string);
					template1.setModified_date(DateUtils.getUTCdatetimeAsDate());
					template1.setIs_sync(1);
				} else {
					template1 = new Template();
					template1.setTemplate_id(AppUtils.getRandonPatientId());
					template1.setTemplate_title(template.getTemplate_title());
					template1.setTemplate_string(template_string);
					template1.setTemplate_category_id(template.getTemplate_category_id());
					template1.setUser_id(userSession.getUserId());
					template1.setCreated_date(DateUtils.getUTCdatetimeAsDate());
					template1.setModified_date(DateUtils.getUTCdatetimeAsDate());
					template1.setIs_delete(0);
					template1.setIs_sync(1);
					template1.setTemplate_reference_id(template.getTemplate_id());
				}
				// copyToRealmOrUpdate stores the new object, or saves the row found above again,
				// matched by its primary key.
				databaseHelper.realm.copyToRealmOrUpdate(template1);
			}
		});
	}

	/**
	 * On an install that is not fresh, old format rows whose parent category is not 0 are moved
	 * into user copies of shared templates (user_id "0", not deleted) whose title equals the
	 * category name, where the old text differs from the shared default. Each table is emptied
	 * after it is processed, so a second run finds nothing and does nothing.
	 */
	public void importOldTemplateData() {
		// Runs only when the session reports the install as not fresh.
		if (!userSession.getIsFreshInstall()) {
			//table 1
			Realm realm = databaseHelper.realm;
			// copyFromRealm gives detached objects, so the loops keep working while addTemplate
			// runs its own transactions and after the table is cleared.
			List<FormateCategory> formateCategories = realm.copyFromRealm(realm.where(FormateCategory.class)
					.notEqualTo("perantCategoryId", 0).findAll());
			// If no row has a non-zero parent, the table is not cleared at all, so rows with
			// parent 0 remain.
			if (formateCategories.size() > 0) {
				for (int i = 0; i < formateCategories.size(); i++) {
					FormateCategory formateCategory = formateCategories.get(i);
					Realm realm1 = databaseHelper.realm;
					List<Template> templateList = realm1.copyFromRealm(realm1.where(Template.class).equalTo("user_id", "0")
							.equalTo("is_delete", 0)
							.equalTo("template_title", formateCategory.getCategory())
							.findAll());
					if (templateList.size() > 0) {
						for (int k = 0; k < templateList.size(); k++) {
							Template templateToUpdate = templateList.get(k);

							boolean isSameTemplateData = true;

							// A user copy is written only when isSameTemplateData is false; a
							// template of another category keeps it true and is skipped.
							if (formateCategory.getPerantCategoryId() == 3) {
								// For parent 3 the old text is compared with the built-in HTML
								// template, not with the shared template's own text.
								isSameTemplateData = formateCategory.getFormate().equals(TemplateFormatter.HTML_TEMPLATE);
							} else {
								// parseInt throws NumberFormatException if the category id is not
								// a plain integer. Example: an old row with parent 2 and text "B",
								// and a shared template with category id "2" and text "A". The
								// texts differ, so a user copy holding "B" is written. With
								// category id "5" instead, that shared template is skipped.
								if (formateCategory.getPerantCategoryId() == Integer.parseInt(templateToUpdate.getTemplate_category_id())) {
									isSameTemplateData = formateCategory.getFormate().equals(templateToUpdate.getTemplate_string());

								}
							}
							if (!isSameTemplateData)
								addTemplate(formateCategory.getFormate(), templateToUpdate);
						}
					}
				}
				// Clears every FormateCategory row, including those with parent 0 that the query
				// above never read.
				databaseHelper.realm.executeTransaction(new Realm.Transaction() {
					@Override
					public void execute(Realm realm) {
						databaseHelper.realm.where(FormateCategory.class).findAll().deleteAllFromRealm();
					}
				});
			}

			//table 2
			Realm realm2 = databaseHelper.realm;
			// This table is processed like the first, but with no parent check: any shared
			// template with a matching title is compared on its text.
			List<NonFixedFormateCategory> nonFixedFormateCategoryList = realm2.copyFromRealm(realm2.where(NonFixedFormateCategory.class)
					.notEqualTo("perantCategoryId", 0).findAll());
			if (nonFixedFormateCategoryList.size() > 0) {
				for (int i = 0; i < nonFixedFormateCategoryList.size(); i++) {
					NonFixedFormateCategory nonFixedFormateCategory = nonFixedFormateCategoryList.get(i);
					Realm realm1 = databaseHelper.realm;
					List<Template> templateList = realm1.copyFromRealm(realm1.where(Template.class).equalTo("user_id", "0")
							.equalTo("is_delete", 0)
							.equalTo("template_title", nonFixedFormateCategory.getCategory())
							.findAll());
					if (templateList.size() > 0) {
						for (int k = 0; k < templateList.size(); k++) {
							Template template = templateList.get(k);
							// As in the first table, a user copy is written only when the old
							// format text differs from the shared template text.
							if (!nonFixedFormateCategory.getFormate().equals(template.getTemplate_string())) {
								addTemplate(nonFixedFormateCategory.getFormate(), template);
							}
						}
					}
				}
				databaseHelper.realm.executeTransaction(new Realm.Transaction() {
					@Override
					public void execute(Realm realm) {
						databaseHelper.realm.where(NonFixedFormateCategory.class).findAll().deleteAllFromRealm();
					}
				});
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews must come first, because the listeners set next refer to the views it looks
		// up.
		initViews(getView());
		initListeners();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Asks the runtime for a collection; an exception is only printed.
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Releases what initViews created. The result callback can still run afterwards, which is why
	 * it rebuilds the helper and the session when they are missing.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		fontLoader = null;
		userSession = null;
		// The null check covers a fragment destroyed before initViews ran.
		if (homePagerImages != null)
			homePagerImages.recycle();
		homePagerImages=null;
		templatePagerAdapter=null;

		// The helper may be null if the views were never set up. It is cleared once closed, so a
		// later task result opens a new one.
		if (databaseHelper != null) {
			databaseHelper.close();
			databaseHelper = null;
		}
	}

	/**
	 * Acts only when the table status is "ACTIVE" (in any case) and the type is
	 * GET_TEMPLATE_CATEGORIES or GET_TEMPLATES. The fetched lists arrive on the error argument.
	 */
	@Override
	public void onDeynamoDBResult(TaskResult taskResult, DynamoDBError error) {
		if (taskResult.getTableStatus().equalsIgnoreCase("ACTIVE") &&
				taskResult.getTaskType() == TaskType.GET_TEMPLATE_CATEGORIES) {
			// A null category list ends the chain: no templates are requested.
			if (error.getTemplateCategoriesList() != null) {
				if (databaseHelper == null)
					databaseHelper = new DatabaseHelper();

				databaseHelper.realm.executeTransaction(new Realm.Transaction() {
					@Override
					public void execute(Realm realm) {
						// All categories are stored in one transaction, updating rows with
						// matching keys.
						realm.copyToRealmOrUpdate(error.getTemplateCategoriesList());
					}
				});

				// With categories stored, the next step is the shared templates.
				templateOwnerId = "0";
				new DynamoDbTask(getActivity(), this, templateOwnerId)
						.execute(TaskType.GET_TEMPLATES);
			}
		} else if (taskResult.getTableStatus().equalsIgnoreCase("ACTIVE") && taskResult.getTaskType() == TaskType.GET_TEMPLATES) {
			final List<Template> templatesList = error.getTemplatesList();
			// A null or empty list stops here: nothing is stored and no further request or import
			// follows.
			if (templatesList != null && templatesList.size() > 0) {
				// Rebuilt because onDestroy clears the field and the subscription check below
				// reads it.
				userSession = new UserSession();
				if (databaseHelper == null) {
					databaseHelper = new DatabaseHelper();
				}

				for (int i = 0; i < templatesList.size(); i++) {
					final int index = i;
					// Each template is saved in its own transaction, so if one fails part way, the
					// ones before it stay stored.
					databaseHelper.realm.executeTransaction(new Realm.Transaction() {
						@Override
						public void execute(Realm realm) {
							Template template = databaseHelper.realm.copyToRealmOrUpdate(templatesList.get(index));
						}
					});
				}

				// templateOwnerId "0" means the shared templates just arrived; a non-"0" owner
				// means the user's own templates arrived, which is the last step of the chain, so
				// old local template data is imported only then, after both sets are stored. After
				// the shared ones, a subscribed user's own templates are fetched only when that
				// owner is not "0" itself; otherwise the chain ends here.
				if (!templateOwnerId.equals("0")) {
					importOldTemplateData();
				} else if (userSession.getIsSubscribedUser() == 1 && !templateOwnerId.equals(userSession.getUserId())) {
					templateOwnerId = userSession.getUserId();

					new DynamoDbTask(getActivity(), this, templateOwnerId)
							.execute(TaskType.GET_TEMPLATES);
				}
			}
		}
	}
}
