/*
 * Shows the app's home dashboard: it binds the layout's views, shows an image pager, and opens
 * other screens, dialogs or an interstitial ad from click listeners. When the device is online and
 * the user is logged in, it also syncs template data from DynamoDB into Realm through a chain of
 * background tasks. Each task reports to onDeynamoDBResult, which stores the rows and may start
 * the next fetch. The chain runs categories, then shared templates under user id "0", then the
 * subscribed user's own templates, and ends with importOldTemplateData. Lifecycle order matters:
 * onCreateView inflates the layout, onActivityCreated binds views and listeners, and onDestroy
 * releases the TypedArray and the Realm helper.
 */
package app.appointment3;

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
import com.galravik.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import app.resources5.BackupApplication;
import app.resources5.BillingActivity;
import app.resources5.MainActivity;
import app.appointments.ImagePagerAdapter;
import app.notes2.AddAppointmentFragment;
import app.notes2.AddPatientsDialog;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Formate;
import app.clinic.model.NonFixedFormate;
import app.clinic.model.Template;
import app.clinic.model.TemplateCategory;
import app.dynamo.task.DynamoDBManagerTask;
import app.dynamo.task.DynamoDBTaskType;
import app.dynamo.task.TaskResponse;
import app.dynamo.task.TaskResultData;
import e.n.a.font.FontSet;
import app.prefs3.PrefKeys;
import app.prefs3.UserPrefs;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.HtmlTemplates;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Implements DynamoDBTaskResult so the DynamoDB tasks started here with this fragment as their
 * callback deliver their results to onDeynamoDBResult.
 */
public class DashboardFragment extends Fragment implements DynamoDBTaskResult {
    private static final String TAG = "Frag_Dashboard";
    public FontSet fontManager;
    public LinearLayout clinicalNotesList;
    public LinearLayout otherNotesList;
    public LinearLayout addAppointmentList;
    public LinearLayout lastVisitList;
    public LinearLayout subCategoryList;
    public LinearLayout addressList;
    public TextView occupationText;
    public TextView clinicNameText;
    public TextView addAppointmentText;
    public TextView privateInfoText;
    public TextView lastVisitDateText;
    public TextView visitPurposeText;
    public TextView dateTimeText;
    public TextView lifetimeDescText;
    public TextView phoneText;
    public TextView occupationTitle;
    public TextView selectedDateText;
    public TextView editText;
    public TextView adviceText;
    public TextView userNameText;
    public TextView clinicalNotesText;
    public TextView noInviteText;
    public TextView cloudText;
    public TextView weightTitleText;
    public TextView feedbackText;

    public ViewPager homePager;
    public RelativeLayout myClinicToggle;
    public RelativeLayout patientHideToggle;
    public RelativeLayout syncTimeToggle;
    public RelativeLayout rowLayout;
    public RelativeLayout itemRow;
    public LinearLayout patientList;
    public LinearLayout patientManagmentView;
    public LinearLayout syncTimeList;
    public ImageView patientToggleIcon;
    public ImageView patENTmANAGMENTIcon;
    public ImageView toolToggleIcon;
    /**
     * Static, so the value set by getInstance(boolean) is shared by every instance of this
     * fragment, not only the one just created.
     */
    public static boolean showHeader;
    public ImagePagerAdapter pagerAdapter;
    /**
     * Kept in a field, not a local, so onDestroy can recycle the TypedArray that the pager adapter
     * reads from.
     */
    public TypedArray homepageImages;
    public TextView euroText;
    public PageIndicator mIndicator;
    public AppPreferences userSession;
    public DatabaseHelper realmHelper;
    private InterstitialAd interstitialAd;

    public UserPrefs appPrefs;

    public static DashboardFragment getInstance() {
        DashboardFragment dashboardFragment = new DashboardFragment();
        return dashboardFragment;
    }

    /**
     * Writes the static showHeader before returning, so a later call with a different flag changes
     * the value seen by instances created earlier.
     */
    public static DashboardFragment getInstance(boolean isShowHeader) {
        DashboardFragment dashboardFragment = new DashboardFragment();
        showHeader = isShowHeader;
        return dashboardFragment;
    }

    /**
     * Must run after onCreateView has inflated the layout, because every findViewById here reads
     * the fragment's root view. It assigns all the fields that setClickListeners and the DynamoDB
     * callback use later.
     */
    private void initViews(View view) {
        appPrefs = new UserPrefs(getActivity());
        noInviteText = (TextView) view.findViewById(R.id.txt_no_invite);

        cloudText = (TextView) view.findViewById(R.id.txt_cloud);
        weightTitleText = (TextView) view.findViewById(R.id.txt_title_weight);

        // The ad starts loading as soon as the views are bound, so it may already be loaded when a
        // list row is tapped; the click listeners show it only if isLoaded() is true by then.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.admobinterestial));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B9378DFFE4AEFA748626765E734B356A")
                .addTestDevice("B0136794CE6A45AD3828954308EC7B4C")
                .addTestDevice("8914B27D0280AB65C1D836C1ADE220B6")
                .build();

        interstitialAd.loadAd(adRequest);
        fontManager = new FontSet(getActivity());
        userSession = new AppPreferences();
        realmHelper = new DatabaseHelper();
        homePager = (ViewPager) view.findViewById(R.id.page);

        myClinicToggle = (RelativeLayout) view.findViewById(R.id.rv_myclinic_show);
        patientHideToggle = (RelativeLayout) view.findViewById(R.id.rv_patienthideshow);
        syncTimeToggle = (RelativeLayout) view.findViewById(R.id.rv_sync_time);
        itemRow = (RelativeLayout) view.findViewById(R.id.rv_item);
        rowLayout = (RelativeLayout) view.findViewById(R.id.rv_row);

        patientToggleIcon = (ImageView) view.findViewById(R.id.img_patienthideshow);
        patENTmANAGMENTIcon = (ImageView) view.findViewById(R.id.img_patienthideshow1);
        toolToggleIcon = (ImageView) view.findViewById(R.id.img_toolhideshow);

        patientList = (LinearLayout) view.findViewById(R.id.lv_patient);
        patientManagmentView = (LinearLayout) view.findViewById(R.id.lv_patient_managment_view);
        addAppointmentList = (LinearLayout) view.findViewById(R.id.lv_addappoinment);
        clinicalNotesList = (LinearLayout) view.findViewById(R.id.lv_ClinicalNotes);
        syncTimeList = (LinearLayout) view.findViewById(R.id.lv_sync_time_hide_show);
        otherNotesList = (LinearLayout) view.findViewById(R.id.lv_othernotes);
        subCategoryList = (LinearLayout) view.findViewById(R.id.lvSubCat);
        addressList = (LinearLayout) view.findViewById(R.id.lv_address);
        lastVisitList = (LinearLayout) view.findViewById(R.id.lv_lastvisit);

        occupationTitle = (TextView) view.findViewById(R.id.txt_title_occupationname);
        occupationText = (TextView) view.findViewById(R.id.txt_occupation);
        clinicNameText = (TextView) view.findViewById(R.id.txt_clinic_name);
        addAppointmentText = (TextView) view.findViewById(R.id.txt_addappoinment);
        euroText = (TextView) view.findViewById(R.id.txt_Euro);
        phoneText = (TextView) view.findViewById(R.id.txt_title_phone);
        lifetimeDescText = (TextView) view.findViewById(R.id.txt_lifetimedesc);
        dateTimeText = (TextView) view.findViewById(R.id.txt_date_time);
        visitPurposeText = (TextView) view.findViewById(R.id.txtView_visitPatietPurposeOptional);
        lastVisitDateText = (TextView) view.findViewById(R.id.txt_lastvisit_date);
        privateInfoText = (TextView) view.findViewById(R.id.txt_privateinfo);
        selectedDateText = (TextView) view.findViewById(R.id.txt_selected_date);
        editText = (TextView) view.findViewById(R.id.txt_edit);
        adviceText = (TextView) view.findViewById(R.id.txt_advice);
        userNameText = (TextView) view.findViewById(R.id.txt_user_name);
        clinicalNotesText = (TextView) view.findViewById(R.id.txt_clinicalNotes);

        feedbackText = (TextView) view.findViewById(R.id.txt_feedback);


        // Every text view first gets the regular font; the name and clinic texts get the bold one
        // instead.
        occupationTitle.setTypeface(fontManager.getFont_Regular());
        occupationText.setTypeface(fontManager.getFont_Regular());
        clinicNameText.setTypeface(fontManager.getFont_Regular());
        addAppointmentText.setTypeface(fontManager.getFont_Regular());
        euroText.setTypeface(fontManager.getFont_Regular());
        phoneText.setTypeface(fontManager.getFont_Regular());
        lifetimeDescText.setTypeface(fontManager.getFont_Regular());
        dateTimeText.setTypeface(fontManager.getFont_Regular());
        visitPurposeText.setTypeface(fontManager.getFont_Regular());
        lastVisitDateText.setTypeface(fontManager.getFont_Regular());
        privateInfoText.setTypeface(fontManager.getFont_Regular());
        selectedDateText.setTypeface(fontManager.getFont_Regular());
        editText.setTypeface(fontManager.getFont_Regular());
        adviceText.setTypeface(fontManager.getFont_Regular());
        userNameText.setTypeface(fontManager.getFont_bold());
        clinicalNotesText.setTypeface(fontManager.getFont_bold());

        // Runs after the regular font was set above, so on tablets the bold font replaces it for
        // the occupation title.
        if (BackupApplication.isTablet()) {
            occupationTitle.setTypeface(fontManager.getFont_bold());
        }

        // getting aray resource of homepager
        homepageImages = getActivity().getResources().obtainTypedArray(R.array.homepager);
        pagerAdapter = new ImagePagerAdapter(getActivity(), homepageImages);
        homePager.setAdapter(pagerAdapter);
        // The indicator is attached after the adapter is set on the pager, so it reads the page
        // count from that adapter.
        mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        mIndicator.setViewPager(homePager);
        userNameText.setText(userSession.getUserName());
        clinicalNotesText.setText(userSession.getClinicName());
        // With no connection, neither the template sync nor the clinic list fetch is started; they
        // are not retried elsewhere in this class. Only the first missing step of the sync chain
        // is started here, and onDeynamoDBResult continues from it.
        if (AppUtils.isConnected(getActivity())) {

            if (userSession.getIsUserLoggedIn()) {
                RealmResults<TemplateCategory> categoriesList = realmHelper.realm.where(TemplateCategory.class).findAll();

                // Categories are requested only when the Realm table is empty. The result handler
                // then stores them and requests the shared templates.
                if (categoriesList.size() == 0) {
                    new DynamoDBManagerTask(getActivity(), this, "").execute(DynamoDBTaskType.GET_TEMPLATE_CATEGORIES);
                } else {
                    // Checks whether the shared templates, stored under user id "0", exist yet.
                    // templateUserId is set before each task so the result handler knows which set
                    // came back.
                    RealmResults<Template> templates = realmHelper.realm.where(Template.class).equalTo("user_id", "0").findAll();
                    if (templates.size() == 0) {
                        templateUserId = "0";
                        new DynamoDBManagerTask(getActivity(), this, templateUserId).execute(DynamoDBTaskType.GET_TEMPLATES);
                    } else {
                        // Categories and shared templates are both present, so only a subscribed
                        // user (flag equal to 1) triggers a fetch of their own templates.
                        if (userSession.getIsSubscribedUser() == 1) {
                            templateUserId = userSession.getUserId();
                            new DynamoDBManagerTask(getActivity(), this, templateUserId).execute(DynamoDBTaskType.GET_TEMPLATES);
                        }
                    }
                }
            }
            // Started without passing this fragment as a callback, and regardless of the login
            // state checked above.
            new DynamoDBManagerTask(getActivity(), userSession.getUserId()).execute(DynamoDBTaskType.GET_CLINIC_LIST);
        }
        noInviteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        weightTitleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the toast only when the billing processor reports that it reloaded the
                // owned purchases.
                if (MainActivity.billingProcessor.loadOwnedPurchasesFromGoogle())
                    Toast.makeText(getActivity(), "Subscriptions updated.", Toast.LENGTH_SHORT).show();
            }
        });
        cloudText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes the purchase with this product id through the billing processor held
                // statically by MainActivity; the toast appears only when that call returns true.
                if (MainActivity.billingProcessor.consumePurchase("mr_patient_pro"))
                    Toast.makeText(getActivity(), "Successfully consumed", Toast.LENGTH_SHORT).show();
            }
        });

        feedbackText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BillingActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Binding happens here rather than in onCreateView because getView() is only non-null after
     * onCreateView has returned. setClickListeners must follow initViews, since it dereferences
     * the fields initViews assigns.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        setClickListeners();
    }

    /**
     * Registers the rest of the click handlers, using the views that initViews bound.
     */
    private void setClickListeners() {
        myClinicToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE, including INVISIBLE, is treated as hidden, so a
                // tap shows the list and swaps the icon back.
                if (patientList.getVisibility() == View.VISIBLE) {
                    patientList.setVisibility(View.GONE);
                    patientToggleIcon.setImageResource(R.drawable.ic_done_white);
                } else {
                    patientList.setVisibility(View.VISIBLE);
                    patientToggleIcon.setImageResource(R.drawable.ic_tbuser);
                }
            }
        });
        patientHideToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (patientManagmentView.getVisibility() == View.VISIBLE) {
                    patientManagmentView.setVisibility(View.GONE);
                    patENTmANAGMENTIcon.setImageResource(R.drawable.ic_done_white);
                } else {
                    patientManagmentView.setVisibility(View.VISIBLE);
                    patENTmANAGMENTIcon.setImageResource(R.drawable.ic_tbuser);
                }
            }
        });
        syncTimeToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggle uses its own pair of icons: plus_ico while the list is hidden and
                // navigation_empty_icon while it is shown.
                if (syncTimeList.getVisibility() == View.VISIBLE) {
                    syncTimeList.setVisibility(View.GONE);
                    toolToggleIcon.setImageResource(R.drawable.plus_ico);
                } else {
                    syncTimeList.setVisibility(View.VISIBLE);
                    toolToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                }
            }
        });
        itemRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        otherNotesList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is shown only if it has finished loading and the stored ad-visibility
                // preference equals "visible". Navigation runs right after show() returns, not
                // after the ad is closed, because the listener's onAdClosed does nothing beyond
                // the super call.
                if (getInterstitialAd(DashboardFragment.this).isLoaded()) {
                    if (appPrefs.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                        getInterstitialAd(DashboardFragment.this).show();
                        getInterstitialAd(DashboardFragment.this).setAdListener(new AdListener() {
                            public void onAdClosed() {
                                super.onAdClosed();

                            }
                        });
                    }
                }
                ((MainActivity) getActivity()).loadFragmentInContainer(1, 0, false);
            }
        });

        subCategoryList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragmentInContainer(3, 0, false);
            }
        });
        addressList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ad gating as the other-notes row; only the arguments passed to
                // loadFragmentInContainer differ.
                if (getInterstitialAd(DashboardFragment.this).isLoaded()) {
                    if (appPrefs.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                        getInterstitialAd(DashboardFragment.this).show();
                        getInterstitialAd(DashboardFragment.this).setAdListener(new AdListener() {
                            public void onAdClosed() {
                                super.onAdClosed();

                            }
                        });
                    }
                }
                ((MainActivity) getActivity()).loadFragmentInContainer(1, 1, false);
            }
        });
        rowLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragmentInContainer(5, 0, false);
            }
        });
        addAppointmentList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog object is built on each tap; nothing here keeps a reference to it.
                AddPatientsDialog dialog = new AddPatientsDialog(getActivity());
                dialog.show();
            }
        });

        clinicalNotesList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // These static keys and the MainActivity tab index are set before the transaction,
                // so they are already in place when the new fragment is created.
                PrefKeys.secondKey = "New Appointment";
                PrefKeys.thirdKey = "Appointment Date";
                ((MainActivity) getActivity()).selectedTab = 8;

                // Uses add rather than replace, so the dashboard stays underneath. addToBackStack
                // lets the back button pop the appointment fragment.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_container, AddAppointmentFragment.newInstance("", false), AppConstants.dialogFragmentTag)
                        .addToBackStack(AddAppointmentFragment.class.getName())
                        .commit();
            }
        });
        lastVisitList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragmentInContainer(7, 0, false);
            }
        });
        userNameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNameClick(v);
            }
        });
        // Opens MainActivity's sliding layer with animation and gives it a dark overlay
        // background.
        clinicalNotesText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).slidingLayer.openLayer(true);
                ((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
            }
        });


    }

    public static void onNameClick(View v) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests a garbage collection as the fragment is created; an exception from it is only
        // printed, and creation continues.
        try {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_homepage, container, false);
    }


    /**
     * Nulls the preferences, adapter and helper references. A DynamoDB result that arrives after
     * this point recreates realmHelper and userSession before using them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        fontManager = null;
        userSession = null;
        // Recycles the TypedArray obtained in initViews; the null check covers a fragment
        // destroyed before initViews ran.
        if (homepageImages != null) homepageImages.recycle();
        homepageImages = null;
        pagerAdapter = null;
        // Closes the Realm held by the helper, so no query on realmHelper.realm is valid after
        // this.
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
    }

    /**
     * Static accessor to the ad field, used by the anonymous listeners with
     * DashboardFragment.this.
     */
    public static InterstitialAd getInterstitialAd(DashboardFragment instance) {
        return instance.interstitialAd;
    }

    /**
     * Records whose templates the latest GET_TEMPLATES task asked for: "0" means the shared set,
     * anything else is the logged-in user's id. onDeynamoDBResult reads it to decide what comes
     * next.
     */
    public String templateUserId;

    /**
     * Handles the result of each task started with this fragment as its callback. Results are
     * acted on only when the table status is "ACTIVE" (case-insensitive); a null list in the
     * result stops the chain without writing.
     */
    @Override
    public void onDeynamoDBResult(TaskResponse response, TaskResultData resultData) {
        if (response.getTableStatus().equalsIgnoreCase("ACTIVE")) {
            if (response.getTaskType() == DynamoDBTaskType.GET_TEMPLATE_CATEGORIES) {
                if (resultData.getTemplateCategoriesList() != null) {
                    if (realmHelper == null)
                        realmHelper = new DatabaseHelper();
                    realmHelper.realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Upserts the category rows by primary key, so fetching the same
                            // categories again replaces the existing rows instead of adding new
                            // ones.
                            realm.copyToRealmOrUpdate(resultData.getTemplateCategoriesList());
                        }
                    });
                    // After storing the categories, the shared templates are requested next,
                    // tagged with user id "0".
                    templateUserId = "0";
                    new DynamoDBManagerTask(getActivity(), this, templateUserId).execute(DynamoDBTaskType.GET_TEMPLATES);
                }


            } else if (response.getTableStatus().equalsIgnoreCase("ACTIVE")) {
                // Reached for every task type other than GET_TEMPLATE_CATEGORIES; only
                // GET_TEMPLATES is handled, and an empty list ends the chain here.
                if (response.getTaskType() == DynamoDBTaskType.GET_TEMPLATES) {
                    final List<Template> templatesList = resultData.getTemplatesList();
                    if (templatesList != null) {
                        if (templatesList.size() > 0) {
                            // Recreated because onDestroy may have set userSession to null while
                            // the task was running.
                            userSession = new AppPreferences();
                            if (realmHelper == null)
                                realmHelper = new DatabaseHelper();
                            // Each template is upserted in its own transaction, so a failure
                            // partway through leaves the earlier templates already committed.
                            for (int i = 0; i < templatesList.size(); i++) {
                                final int templateIndex = i;
                                realmHelper.realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        Template template = realmHelper.realm.copyToRealmOrUpdate(templatesList.get(templateIndex));

                                    }
                                });
                            }
                            // If the user's own templates just arrived, the old format data is
                            // merged into them. If the shared set arrived, a subscribed user's
                            // templates are fetched next, which ends in the first branch on the
                            // following callback. A non-subscriber stops after the shared set.
                            if (!templateUserId.equals("0")) {
                                importOldTemplateData();
                            } else if (userSession.getIsSubscribedUser() == 1) {
                                templateUserId = userSession.getUserId();
                                new DynamoDBManagerTask(getActivity(), this, templateUserId).execute(DynamoDBTaskType.GET_TEMPLATES);
                            }

                        }
                    }
                }

            }
        }
    }

    /**
     * Moves old format text into per-user templates. For each stored format with a non-zero parent
     * category, it finds shared templates titled with that format's category. Where the stored
     * text differs, addTemplate writes a user copy, and the format table is then cleared.
     * Non-fixed formats are handled the same way afterwards, without the category check.
     */
    public void importOldTemplateData() {
        // Skipped on a fresh install, so only installs that already hold old format rows are
        // migrated.
        if (!userSession.getIsFreshInstall()) {
            // copyFromRealm returns detached copies, so the list stays readable after the Formate
            // rows are deleted further down.
            List<Formate> formateList = realmHelper.realm.copyFromRealm(realmHelper.realm.where(Formate.class).notEqualTo("perantCategoryId", 0).findAll());
            if (formateList.size() > 0) {
                for (int formateIndex = 0; formateIndex < formateList.size(); formateIndex++) {
                    Formate formate = formateList.get(formateIndex);
                    // Matches only shared templates (user id "0") that are not deleted and whose
                    // title equals the format's category name.
                    List<Template> template = realmHelper.realm.copyFromRealm(realmHelper.realm.where(Template.class)
                            .equalTo("user_id", "0")
                            .equalTo("is_delete", 0).equalTo("template_title", formate.getCategory())
                            .findAll());
                    if (template.size() > 0) {
                        for (int templateIndex = 0; templateIndex < template.size(); templateIndex++) {
                            Template backUpTemplate = template.get(templateIndex);
                            boolean isSameTemplateData = true;
                            // Parent category 3 is compared against the built-in
                            // HtmlTemplates.HTML_TEMPLATE instead of the template's stored string.
                            // For example, a format in category 3 whose text equals that constant
                            // is skipped; any other text is copied into a user template.
                            if (formate.getPerantCategoryId() == 3) {
                                isSameTemplateData = formate.getFormate().equals(HtmlTemplates.HTML_TEMPLATE);
                            } else {
                                // The template's category id is stored as a String and parsed
                                // here, so a non-numeric value would throw NumberFormatException.
                                // For example, format parent 5 against category "5" compares the
                                // two strings, while category "7" leaves the flag true and no copy
                                // is made.
                                if (formate.getPerantCategoryId() == Integer.parseInt(backUpTemplate.getTemplate_category_id())) {
                                    isSameTemplateData = formate.getFormate().equals(backUpTemplate.getTemplate_string());
                                }
                            }
                            // Runs only when the branch above found the old format differs; a
                            // template of another category keeps isSameTemplateData true and is
                            // skipped. Because addTemplate updates an existing row, one with the
                            // same user and reference id, calling it twice leaves a single row.
                            if (!isSameTemplateData)
                                addTemplate(formate.getFormate(), backUpTemplate);

                        }
                    }
                }
                // Deletes every Formate row, including those with parent category 0 that the query
                // above excluded. This only happens when at least one non-zero format was found.
                realmHelper.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realmHelper.realm.where(Formate.class).findAll().deleteAllFromRealm();
                    }
                });
            }
            // Same pass over non-fixed formats. Any matching shared template whose string differs
            // gets a user copy, whatever its category.
            List<NonFixedFormate> nonFixedFormateList = realmHelper.realm.copyFromRealm(realmHelper.realm.where(NonFixedFormate.class).notEqualTo("perantCategoryId", 0).findAll());
            if (nonFixedFormateList.size() > 0) {
                for (int nonFixedIndex = 0; nonFixedIndex < nonFixedFormateList.size(); nonFixedIndex++) {
                    NonFixedFormate nonFixedFormate = nonFixedFormateList.get(nonFixedIndex);
                    List<Template> nonFixedTemplate = realmHelper.realm.copyFromRealm(realmHelper.realm.where(Template.class)
                            .equalTo("user_id", "0")
                            .equalTo("is_delete", 0).equalTo("template_title", nonFixedFormate.getCategory())
                            .findAll());
                    if (nonFixedTemplate.size() > 0) {
                        for (int templateIndex = 0; templateIndex < nonFixedTemplate.size(); templateIndex++) {
                            Template backUpTemplate = nonFixedTemplate.get(templateIndex);
                            if (!nonFixedFormate.getFormate().equals(backUpTemplate.getTemplate_string())) {
                                addTemplate(nonFixedFormate.getFormate(), backUpTemplate);
                            }

                        }
                    }
                }
                // Clears the whole non-fixed format table once its rows have been processed, so a
                // later call finds nothing to migrate.
                realmHelper.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realmHelper.realm.where(NonFixedFormate.class).findAll().deleteAllFromRealm();
                    }
                });

            }
        }
    }

    /**
     * Creates or updates the current user's copy of a shared template, linked to it through
     * template_reference_id. Everything happens inside one Realm transaction.
     */
    public void addTemplate(final String templateString, final Template oldTemplate) {

        realmHelper.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Looks up an earlier copy made for this user from the same shared template. Only
                // the first match is used, so one shared template maps to at most one updated
                // copy.
                Template addTemplate = realmHelper.realm.where(Template.class).equalTo("user_id", userSession.getUserId()).equalTo("template_reference_id", oldTemplate.getTemplate_id()).findFirst();
                if (addTemplate != null) {
                    addTemplate.setTemplate_string(templateString);
                    addTemplate.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    addTemplate.setIs_sync(1);
                } else {
                    // The new copy takes a random id and keeps the shared template's title and
                    // category. It points back to the shared template through the reference id,
                    // which the lookup above matches on the next call.
                    addTemplate = new Template();
                    addTemplate.setTemplate_id(AppUtils.getRandonPatientId());
                    addTemplate.setTemplate_title(oldTemplate.getTemplate_title());
                    addTemplate.setTemplate_string(templateString);
                    addTemplate.setTemplate_category_id(oldTemplate.getTemplate_category_id());
                    addTemplate.setUser_id(userSession.getUserId());
                    addTemplate.setCreated_date(DateUtils.getUTCdatetimeAsDate());
                    addTemplate.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    addTemplate.setIs_delete(0);
                    addTemplate.setIs_sync(1);
                    addTemplate.setTemplate_reference_id(oldTemplate.getTemplate_id());
                }
                // Writes the row in both branches; for the new object this inserts it, and for the
                // found one it saves the fields set above.
                realmHelper.realm.copyToRealmOrUpdate(addTemplate);

            }
        });
    }
}
