/*
 * Shows one visit as a header plus a tabbed pager of child page fragments, and offers actions on
 * it: delete, add to the device calendar, and print a PDF report after a signature is drawn.
 * getInstance stores the tab and appointment id in static fields, and onCreateView re-reads the id
 * from the arguments. setupViews, run from onActivityCreated, builds the pager, picks the starting
 * page and wires the buttons. A local broadcast with action "closeDialog", registered in onResume,
 * hides the progress dialog and reloads the visible pages. Printing runs showPrintMenu, then
 * showSignatureDialog, where SignatureView.save fills signatureBase64 before VisitPdfDialog is
 * built, while handleBack uses the last entry of AppConstants.fragmentList to choose the screen to
 * restore.
 */
package app.appointment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.selmerex.mrpatient.R;

import com.selmerex.mrpatient.MrDoctor_MainActivity;
import app.appointment.ui.VisitPdfDialog;
import app.appointment.ui.AddAppointmentFragment;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.prefs2.PrefsHolder;
import app.prefs2.DoctorPrefs;
import app.core.AlertDialogHelper;
import app.core.AppConstants;
import app.core.UserSession;
import app.core.AppUtils;
import com.selmerex.mrpatient.utils.RoundedImageView;
import app.core.DateUtils;
import app.core.LoadingDialog;
import app.core.TemplateFormatter;
import app.adapter.PatientDetailsPagerAdapter;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * visitDate, subtitle, appointmentId, tabPosition and receivers are static, so every instance
 * shares them and they outlive a replaced instance; getInstance and handleBack write them before a
 * new instance is shown.
 */
public class VisitDetailFragment extends Fragment {

    public ViewPager tabPager;
    public PatientDetailsPagerAdapter pagerAdapter;
    /**
     * Read by setupViews to build the header; if it is null, the header line throws inside its try
     * block and the header text stays as inflated.
     */
    public static Date visitDate;
    public static String subtitle;
    public FontLoader appFonts;
    public ImageView backButton, visitHistoryButton, moreButton, printButton, proButton,homeButton;
    public DatabaseHelper appointmentDb;
    public static String appointmentId;
    public TextView templateText, specialtyText;
    public UserSession clinicPrefs;
    public DoctorPrefs userSession;
    private TabLayout tabLayout;
    private InterstitialAd interstitialAd;

    public List<Fragment> fragments = new ArrayList<>();
    public static List<BroadcastReceiver> receivers = new LinkedList<>();
    /**
     * Reloads the page being shown and the one after it. The bound check keeps the second lookup
     * inside the adapter: with 7 pages and current item 6, 6 + 1 < 7 is false, so only page 6 is
     * refreshed.
     */
    private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs first, so the loading dialog is closed even if the page reloads below throw.
            hideProgress();

            Fragment currentfragment = (Fragment) pagerAdapter.instantiateItem(tabPager, tabPager.getCurrentItem());
            refereshFragment(currentfragment);
            if (tabPager.getCurrentItem() + 1 < pagerAdapter.getCount()) {
                Fragment nextfragment = (Fragment) pagerAdapter.instantiateItem(tabPager, tabPager.getCurrentItem() + 1);
                refereshFragment(nextfragment);
            }

        }
    };

    /**
     * Written by getInstance; read by setupViews to choose the first page and by handleBack to
     * choose the tab to return to.
     */
    public static int tabPosition;
    /**
     * Stays null when the fragment has no arguments; handleBack reads it only when tabPosition is
     * 2.
     */
    public Boolean fromVisitHistory;

    /**
     * Calls the reload method that matches the page's type, testing the types in order; a null
     * fragment or any other type fails every instanceof check and nothing happens.
     */
    public void refereshFragment(Fragment currentfragment) {
        if (currentfragment instanceof PersonalInfoFragment)
            ((PersonalInfoFragment) currentfragment).fillData();
        else if (currentfragment instanceof VisitHistoryFragment)
            ((VisitHistoryFragment) currentfragment).filldata();
        else if (currentfragment instanceof VisitNotesFragment)
            ((VisitNotesFragment) currentfragment).fillData();
        else if (currentfragment instanceof MedicationFragment)
            ((MedicationFragment) currentfragment).fillData();
        else if (currentfragment instanceof OtherNotesFragment)
            ((OtherNotesFragment) currentfragment).fillData();
        else if (currentfragment instanceof BillingFragment2)
            ((BillingFragment2) currentfragment).fillData();
        else if (currentfragment instanceof AppointmentFragment)
            ((AppointmentFragment) currentfragment).fillData();

    }

    public VisitDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Maps tab names to pager indexes. DATES is 6 and BILLINGS is 5, so declaration order is not
     * index order; use getTabIndex rather than ordinal().
     */
    public enum VisitTab {
        PATIENT(0), VISIT_HISTORY(1), CLINIC_NOTE(2), MEDICATION(3), OTHER_NOTES(4),DATES(6), BILLINGS(5);
        private int tabIndex;

        VisitTab(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        public int getTabIndex() {
            return tabIndex;
        }
    }

    /**
     * Sets the static tabPosition and appointmentId before returning, so any live instance sees
     * the new values too. The bundle becomes the arguments, and onCreateView later replaces
     * appointmentId with the bundle's appointmentIdKey value, which Bundle.getString returns as
     * null when the key is absent.
     */
    public static VisitDetailFragment getInstance(int tab, Bundle bundle, String id) {
        VisitDetailFragment fragment = new VisitDetailFragment();
        tabPosition = tab;
        appointmentId = id;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reading the arguments here makes the id in the bundle win over the one given to
        // getInstance; fromVisitHistory falls back to false when its key is missing.
        if (getArguments() != null) {
            appointmentId = getArguments().getString(AppConstants.appointmentIdKey);
            fromVisitHistory = getArguments().getBoolean("fromVisitHistory", false);
        }

        return inflater.inflate(R.layout.fragment_visit, container, false);
    }


    /**
     * Views are wired here rather than in onCreateView because getView() is only non-null after
     * onCreateView has returned.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        setupViews(view);
    }

    /**
     * Shared by showSignatureDialog and SignatureView.save. signatureBitmap is created on the
     * first save and reused afterwards, so later signatures are drawn onto a bitmap with the first
     * container's size.
     */
    public Bitmap signatureBitmap;
    public LinearLayout signatureContainer;
    public View signatureLayout;
    public String signatureBase64;
    public SignatureView signatureView;

    private void setupViews(View view) {
        clinicPrefs = new UserSession();
        appFonts = new FontLoader(getActivity());
        appointmentDb = new DatabaseHelper();
        // Carries only the patient and appointment ids from the arguments, both to the pager
        // adapter and to handleBack; with no arguments it stays empty.
        final Bundle bundel = new Bundle();
        if (getArguments() != null) {
            bundel.putString(AppConstants.patientIdKey, getArguments().getString(AppConstants.patientIdKey));
            bundel.putString(AppConstants.appointmentIdKey, getArguments().getString(AppConstants.appointmentIdKey));
        }
        userSession=new DoctorPrefs(getActivity());
        templateText = (TextView) view.findViewById(R.id.txt_template);
        specialtyText = (TextView) view.findViewById(R.id.txt_speciality);
        templateText.setTypeface(appFonts.getFont_bold());
        specialtyText.setTypeface(appFonts.getFont_Regular());

        tabPager = (ViewPager) view.findViewById(R.id.view_alpha);
        tabLayout = (TabLayout) view.findViewById(R.id.tabMode);

        // Uses the child fragment manager so the page fragments are owned by this fragment, not by
        // the activity.
        pagerAdapter = new PatientDetailsPagerAdapter(getChildFragmentManager(), getActivity(), bundel);
        tabPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        tabPager.setOffscreenPageLimit(1);
        // Page swipes move the tab indicator; setupWithViewPager below links the other direction
        // and builds the tabs from the adapter.
        tabPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.toString().equals("Visit History")) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.setupWithViewPager(tabPager);
        // Chooses the first page: tabPosition 1 (VISIT_HISTORY) opens page 2 (CLINIC_NOTE); 5
        // opens BILLINGS index 5 + 1 = 6; any other value is used as the page index, e.g. 3 opens
        // page 3. handleBack passes 5, so it lands on page 6.
        if (tabPosition == VisitTab.VISIT_HISTORY.getTabIndex())
            tabPager.setCurrentItem(VisitTab.CLINIC_NOTE.getTabIndex());

        else if (tabPosition == 5)
            tabPager.setCurrentItem(VisitTab.BILLINGS.getTabIndex() + 1);
        else
            tabPager.setCurrentItem(tabPosition);

        backButton = (ImageView) view.findViewById(R.id.img_back);
        visitHistoryButton = (ImageView) view.findViewById(R.id.img_visit_history);
        moreButton = (ImageView) view.findViewById(R.id.img_more);
        printButton = (ImageView) view.findViewById(R.id.img_print);
        homeButton = (ImageView) view.findViewById(R.id.ic_home);

        // handleBack may put the restored appointment id into the same bundel before reusing it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack(bundel, v);
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MrDoctor_MainActivity activity=(MrDoctor_MainActivity)getActivity();
                activity.loadFragmentInContainer(0,0,false);
            }
        });
        // Fetches the appointment on every click, so the menu acts on whatever appointmentId holds
        // at that moment.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final ImageView view_more=moreButton;
                final AppointmentsRealm appointment = appointmentDb.getAppointment(appointmentId);
                showVisitMenu(view_more,appointment);
            }
        });

        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the config value equals "visible", only a subscribe prompt appears.
                // Otherwise a subscribed user or a subscribed clinic gets the print menu (both
                // branches look up the patient the same way), and anyone else gets the upgrade
                // prompt.
                if (!MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    if(clinicPrefs.getIsSubscribedUser()==1) {
                        String patientId = appointmentDb.getAppointment(appointmentId).getPatient_id();
                        showPrintMenu(printButton, patientId);
                    }else if(AppUtils.isSubcribedClinic(getActivity(),appointmentDb, clinicPrefs.getClinicId())){
                        String patientId = appointmentDb.getAppointment(appointmentId).getPatient_id();
                        showPrintMenu(printButton, patientId);
                    }
                    else {
                        AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strupgratetoAccessbackup), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the dialog button tagged "positive" navigates; any other
                                // button falls through and does nothing here.
                                if(view.getTag().equals("positive")){
                                    MrDoctor_MainActivity activity=(MrDoctor_MainActivity)getActivity();
                                    activity.loadFragmentInContainer(5,1,false);
                                }
                            }
                        });
                    }

                } else {
                    AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name), "Please subscribe pro to use Reports(pdf)", "Subscribe", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(view.getTag().equals("positive")){
                                MrDoctor_MainActivity activity=(MrDoctor_MainActivity)getActivity();
                                activity.loadFragmentInContainer(15,1,false);
                            }
                        }
                    });
                }

            }
        });

        // Converts visitDate's text from realmDateFormat to shortDateFormat; a null date or a
        // parse failure is printed and leaves both header texts unchanged.
        try {

            templateText.setText("Visit On " + DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, visitDate.toString()));
            specialtyText.setText(subtitle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both header texts send the host activity to the same screen, loadFragmentInContainer(1,
        // 0, true).
        templateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MrDoctor_MainActivity activity=(MrDoctor_MainActivity)getActivity();
                activity.loadFragmentInContainer(1,0,true);
            }
        });
        specialtyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MrDoctor_MainActivity activity=(MrDoctor_MainActivity)getActivity();
                activity.loadFragmentInContainer(1,0,true);
            }
        });

        // Stores the new-visit labels and currentScreen 8, then adds AddAppointmentFragment on top
        // of the container rather than replacing it, using the static
        // PersonalInfoFragment.patientId. The back-stack entry lets Back return here.
        RoundedImageView fabSync = (RoundedImageView) view.findViewById(R.id.fab_sync);
        fabSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsHolder.secondValue = "New Visit";
                PrefsHolder.thirdValue = "Visit Date";
                MrDoctor_MainActivity activity = (MrDoctor_MainActivity)getActivity();
                MrDoctor_MainActivity.currentScreen = 8;

                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, AddAppointmentFragment.newInstance(PersonalInfoFragment.patientId, false), AppConstants.addAppointmentFragmentTag)
                        .addToBackStack(AddAppointmentFragment.class.getName())
                        .commit();

            }
        });

        proButton = (ImageView) view.findViewById(R.id.img_pro);
        if (!MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) ;
        proButton.setVisibility(View.GONE);
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogHelper.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name), "Please subscribe pro version", "Subscribe", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View dialogButton) {
                        AlertDialogHelper.dismissDialog();
                        // reads the tag of the fragment's root view
                        if (view.getTag().equals("positive")) {
                            MrDoctor_MainActivity activity=(MrDoctor_MainActivity)getActivity();
                            activity.loadFragmentInContainer(15,1,false);

                        }

                    }
                });
            }
        });
    }

    /**
     * Builds the overflow menu; the pin item is shown only when the config value equals "visible".
     * Any exception while building it is printed and no menu appears.
     */
    private void showVisitMenu(ImageView view,final AppointmentsRealm appointment){
        try {

            PopupMenu popupMenu=new PopupMenu(getActivity(),view);
            MenuInflater inflater=popupMenu.getMenuInflater();
            inflater.inflate(R.menu.visit_option_menu,popupMenu.getMenu());

            MenuItem prolayout=popupMenu.getMenu().findItem(R.id.pin);
            if(MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")){
                prolayout.setVisible(true);
            }else{
                prolayout.setVisible(false);
            }

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    // Items are matched by their exact title text, so the menu resource titles
                    // must match these strings, case included. The two switches run one after the
                    // other on the same title; a title in neither does nothing, and the click is
                    // still consumed by returning true.
                    switch (item.getTitle().toString()) {
                        case "Delete":
                            showDeleteDialog(appointment);
                            break;
                        case "Add to Calendar":
                            addVisitToCalendar(appointment);
                            break;

                    }

                    switch (item.getTitle().toString()) {
                        // Applies the same subscription gate as the print button, but the fallback
                        // prompt's positive button is labelled "Subscribe".
                        case "Print(PDF)":
                            if (!MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                                if(clinicPrefs.getIsSubscribedUser()==1) {
                                    String patientId = appointmentDb.getAppointment(appointmentId).getPatient_id();
                                    showPrintMenu(printButton, patientId);
                                }else if(AppUtils.isSubcribedClinic(getActivity(),appointmentDb, clinicPrefs.getClinicId())){
                                    String patientId = appointmentDb.getAppointment(appointmentId).getPatient_id();
                                    showPrintMenu(printButton, patientId);
                                }
                                else {
                                    AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strupgratetoAccessbackup), "Subscribe", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if(view.getTag().equals("positive")){
                                                MrDoctor_MainActivity activity=(MrDoctor_MainActivity)getActivity();
                                                activity.loadFragmentInContainer(5,1,false);
                                            }
                                        }
                                    });
                                }

                            } else {
                                AlertDialogHelper.showAlertCustom(getContext(), getResources().getString(R.string.app_name), "Please subscribe pro to use Reports(pdf)", "Subscribe", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(view.getTag().equals("positive")){
                                            MrDoctor_MainActivity activity=(MrDoctor_MainActivity)getActivity();
                                            activity.loadFragmentInContainer(15,1,false);
                                        }
                                    }
                                });
                            }
                            break;

                        case "Pro Version":
                            AlertDialogHelper.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name), "Please subscribe pro version", "Subscribe", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(view.getTag().equals("positive")){
                                        MrDoctor_MainActivity activity=(MrDoctor_MainActivity)getActivity();
                                        activity.loadFragmentInContainer(15,1,false);
                                    }
                                }
                            });
                    }
                    return true;
                }
            });
            popupMenu.show();


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parses appointment_time in the form "h:mm am". For "10:30 pm": split gives ["10", "30 pm"],
     * the last two characters give "pm", HOUR becomes 10 % 12 = 10, MINUTE becomes 30 and AM_PM
     * becomes PM, so 22:30 on the appointment date. "12:15 am" gives HOUR 0 with AM, so 00:15. Any
     * suffix other than am/AM is treated as PM.
     */
    private void addVisitToCalendar(AppointmentsRealm appointment){
        try{
            String timeStr = appointment.getAppointment_time();
            String[] timeSeparated = timeStr.split(":");

            Calendar calendar = Calendar.getInstance();
            String strType = timeSeparated[1].trim().substring(timeSeparated[1].trim().length() - 2);


            // The date is loaded first so the hour and minute fields below overwrite only the
            // time; seconds and milliseconds keep the date's values.
            calendar.setTimeInMillis(appointment.getAppointment_date().getTime());
            calendar.set(Calendar.HOUR, Integer.parseInt(timeSeparated[0]) % 12);
            calendar.set(Calendar.MINUTE, Integer.parseInt(timeSeparated[1].replace("am", "").replace("pm", "").replace("AM", "").replace("PM", "").trim()));

            if (strType.equalsIgnoreCase("am")) {
                calendar.set(Calendar.AM_PM, Calendar.AM);
            } else {
                calendar.set(Calendar.AM_PM, Calendar.PM);

            }
            long startTime = calendar.getTimeInMillis();
            // The event is fixed at 30 minutes: 30 × 60 × 1000 = 1,800,000 ms after the start.
            long endTime = startTime + (30 * 60 * 1000);

            String title=appointment.getPatientsRealm().getFirst_name()+" : "+appointment.getAppointment_reason();
            String eventLocation = clinicPrefs.getClinicAddress();
            String description =appointment.getAppointment_reason();
            String emailAddress=appointment.getPatientsRealm().getEmail();
            // Hands a prefilled event to whatever app handles this event MIME type; this method
            // writes nothing to the calendar itself. A missing time colon, a non-numeric part, a
            // null patient, or no app to handle the intent ends in the catch block.
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,startTime);
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime);
            intent.putExtra(CalendarContract.Events.TITLE, title);
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation);
            intent.putExtra(CalendarContract.Events.DESCRIPTION, description);
            intent.putExtra(Intent.EXTRA_EMAIL,emailAddress);
            getActivity().startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A dialog the user can't cancel with Back or an outside tap. "Yes" deletes only when both the
     * appointment and its id are non-null and then opens loadFragmentInContainer(1, 0, true);
     * otherwise it just closes.
     */
    private void showDeleteDialog(final AppointmentsRealm appointmnet){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.strDelete))
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if(appointmnet!=null && appointmnet.getAppointment_id()!=null) {
                            appointmentDb.deleteVisit(appointmnet.getAppointment_id());
                            MrDoctor_MainActivity activity = (MrDoctor_MainActivity) getActivity();
                            activity.loadFragmentInContainer(1, 0, true);
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();

    }

    /**
     * Uses reflection to find PopupMenu's private "mPopup" field and call the public
     * setForceShowIcon(true) on its helper. If no field has that name the loop ends quietly and
     * icons follow the default. The four caught reflection exceptions are printed, and the menu is
     * shown anyway.
     */
    private void showPrintMenu(ImageView imgView, final String patientId) {

        PopupMenu menuOptions = new PopupMenu(getActivity(), imgView);
        // Forces the popup to show the item icons.
        try {
            Field[] fields = menuOptions.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(menuOptions);
                    // getDeclaredFields sees only fields declared on PopupMenu itself, and
                    // getMethod finds only public methods, inherited ones included.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        MenuInflater inflater = menuOptions.getMenuInflater();
        inflater.inflate(R.menu.print_option, menuOptions.getMenu());
        menuOptions.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Every item leads to the signature dialog; which report is built is decided there
                // from the item's title.
                showSignatureDialog(patientId, menuItem);
                return true;
            }
        });

        menuOptions.show();
    }

    // Asks for a signature, then prints the chosen report with it.
    private void showSignatureDialog(final String patientId, final MenuItem item) {
        // Each call adds a fresh SignatureView to the inflated container, replacing the
        // signatureView field; signatureContainer and signatureLayout then point at this dialog's
        // container.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.signature, null);
        alertDialogBuilder.setView(dialogView);

        signatureContainer = dialogView.findViewById(R.id.linearLayout);
        signatureView = new SignatureView(getActivity(), null);
        signatureView.setBackgroundColor(Color.WHITE);
        signatureContainer.addView(signatureView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // save draws the container, and so the drawing inside it, rather than the SignatureView
        // alone.
        signatureLayout = signatureContainer;

        alertDialogBuilder.setTitle("Signature window");

        alertDialogBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Saving happens before the report is built, so signatureBase64 holds this drawing
                // when VisitPdfDialog is constructed.
                signatureLayout.setDrawingCacheEnabled(true);
                signatureView.save(signatureLayout);

                // Each title selects a TemplateFormatter category and four boolean flags: "All
                // Notes" passes true, true, true, true, while "Diagnosis" passes true, false,
                // false, true. All four reports use the current static appointmentId.
                VisitPdfDialog printVisitDialog = null;
                String title = item.getTitle().toString();
                switch (title) {
                    case "Diagnosis":
                        printVisitDialog = new VisitPdfDialog(getActivity(), signatureBase64, TemplateFormatter.DeliveryMethod.OTHERNOTES.getCateName(), patientId, appointmentId,true,false,false,true);
                        break;
                    case "Medical Record":
                        printVisitDialog = new VisitPdfDialog(getActivity(), signatureBase64, TemplateFormatter.DeliveryMethod.MEDICATION.getCateName(), patientId, appointmentId,true,true,false,false);
                        break;
                    case "All Notes":
                        printVisitDialog = new VisitPdfDialog(getActivity(), signatureBase64, TemplateFormatter.DeliveryMethod.ALLNOTES.getCateName(), patientId, appointmentId,true,true,true,true);
                        break;
                    case "Medicine Duration":
                        printVisitDialog = new VisitPdfDialog(getActivity(), signatureBase64, TemplateFormatter.DeliveryMethod.CLINICNOTES.getCateName(), patientId, appointmentId,true,false,true,false);
                        break;

                }
                printVisitDialog.show();
                dialog.dismiss();
            }
        }).create();

        // Cancel only clears the drawing; signatureBase64 keeps any value from an earlier save.
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        signatureView.clear();
                    }
                }).create();
        alertDialogBuilder.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the database helper and unregisters the receiver added in onResume. The loop visits
     * pages 0 to 3, and of these only 0 (cast to PersonalInfoFragment) and 3 (cast to
     * MedicationFragment) match a case. The casts assume those page types sit at those indexes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (appointmentDb != null)
            appointmentDb.close();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                closeDialogReceiver);

        for (int i = 0; i < 4; i++) {
            Fragment fragment = (Fragment) pagerAdapter.instantiateItem(tabPager, i);
            switch (i) {
                case 0:
                    ((PersonalInfoFragment) fragment).unRegisterReciver();
                    break;
                case 3:
                    ((MedicationFragment) fragment).unRegisterReciver();
                    break;
                case 4:
                    ((OtherNotesFragment) fragment).unRegisterReciver();
                    break;
                default:
                    break;


            }

        }
    }

    /**
     * Registers for the "closeDialog" action each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(closeDialogReceiver,
                new IntentFilter("closeDialog"));

    }

    /**
     * AppConstants.fragmentList must not be empty, since the last index is size - 1. A last entry
     * that is an AppointmentListFragment or AppointmentsFragment is shown again under
     * patientAppointmentListTag and removed. A VisitDetailFragment entry is rebuilt from the saved
     * appointment id and removed. A PersonalInfoFragment2 entry makes the host load screen 2 and
     * stays in the list. Any other type makes the method return without doing anything.
     */
    public void handleBack(Bundle bundel, View v) {
        String tag = AppConstants.patientAppointmentListTag;
        int listIndex = AppConstants.fragmentList.size() - 1;

        if (AppConstants.fragmentList.get(listIndex) instanceof AppointmentListFragment) {
            // shown again below
        } else if (AppConstants.fragmentList.get(listIndex) instanceof VisitDetailFragment) {
            tag = AppConstants.appointmentVisitDetailFragmentTag;
            // The preference key is the tag followed by the list position, e.g. position 2 reads
            // tag + "2", so the id must have been stored under the same position.
            appointmentId = clinicPrefs.getPreString(AppConstants.appointmentVisitDetailFragmentTag + listIndex);
            visitDate = appointmentDb.getAppointment(appointmentId).getAppointment_date();
            bundel.putString(AppConstants.appointmentIdKey, appointmentId);

            FragmentTransaction trans = ((MrDoctor_MainActivity) getActivity()).getSupportFragmentManager().beginTransaction();
            // Passes tab 5, which setupViews turns into page 6.
            trans.replace(R.id.fl_container, VisitDetailFragment.getInstance(5, bundel, appointmentId),
                    tag);
            trans.commit();

            AppConstants.fragmentList.remove(listIndex);
            return;
        } else if (AppConstants.fragmentList.get(listIndex) instanceof PersonalInfoFragment2) {
            Bundle args = new Bundle();
            args.putString(AppConstants.patientIdKey, appointmentDb.getAppointment(appointmentId).getPatient_id());
            // Passes tabPosition through unchanged, except that 2 becomes PersonalInfoFragment2's
            // CLINIC_NOTE index when the visit was opened from visit history.
            int tab = tabPosition;
            if (tabPosition == 2) {
                if (fromVisitHistory)
                    tab = PersonalInfoFragment2.TabType.CLINIC_NOTE.getTabIndex();
                else
                    tab = tabPosition;
            }
            MrDoctor_MainActivity activity = (MrDoctor_MainActivity) getActivity();
            activity.loadFragmentInContainerWithBundel(2, args, tab);
            return;

        } else if (AppConstants.fragmentList.get(listIndex) instanceof AppointmentsFragment) {
            // shown again below
        } else
            return;

        ((MrDoctor_MainActivity) getActivity()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, AppConstants.fragmentList.get(listIndex),
                        tag)
                .commit();
        AppConstants.fragmentList.remove(listIndex);

    }

    /**
     * Records touches into one Path drawn with a 5-pixel black stroke, and repaints only the
     * rectangle each gesture step touched. save reads and writes the enclosing fragment's
     * signature fields.
     */
    public class SignatureView extends View {

        private static final float STROKE_WIDTH = 5f;
        /**
         * Half the stroke width, so the repaint rectangle grows 2.5 px on each side and covers the
         * stroke's edges.
         */
        private static final float DIRTY_PADDING = 2.5f;

        private final RectF bounds = new RectF();
        private Paint paint = new Paint();
        private Path path = new Path();

        private float lastX;
        private float lastY;

        public SignatureView(Context context, AttributeSet attrs) {
            super(context, attrs);

            // Set up the paint with which to draw the Path
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(STROKE_WIDTH);
        }

        /**
         * Sizes the bitmap from signatureContainer, not from v. RGB_565 has no alpha, so the
         * background (the container's drawable, or white) is painted before v is drawn. PNG is
         * lossless, so the quality value 90 has no effect, and Base64.DEFAULT wraps the output
         * into lines.
         */
        @SuppressLint("WrongThread")
        public void save(View v) {
            Log.v("log_tag", "Width: " + v.getWidth());
            Log.v("log_tag", "Height: " + v.getHeight());
            if (signatureBitmap == null) {
                signatureBitmap = Bitmap.createBitmap(signatureContainer.getWidth(), signatureContainer.getHeight(), Bitmap.Config.RGB_565);
            }
            Canvas canvas = new Canvas(signatureBitmap);
            Drawable bgDrawable = signatureContainer.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            v.draw(canvas);
            signatureBitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            byte[] data = stream.toByteArray();
            signatureBase64 = Base64.encodeToString(data, Base64.DEFAULT);
        }

        /**
         * Clears only the on-screen path; signatureBitmap and signatureBase64 keep their last
         * saved contents.
         */
        public void clear() {
            path.reset();
            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        /**
         * DOWN starts a new subpath at the touch point. MOVE and UP add a segment through each
         * batched historical point and then the current point. The repaint rectangle starts from
         * the last and current points and grows to cover the historical ones.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float eventX = event.getX();
            float eventY = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(eventX, eventY);
                    lastX = eventX;
                    lastY = eventY;
                    return true;

                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    resetBounds(eventX, eventY);

                    final int historySize = event.getHistorySize();
                    for (int i = 0; i < historySize; i++) {
                        float historicalX = event.getHistoricalX(i);
                        float historicalY = event.getHistoricalY(i);
                        expandBounds(historicalX, historicalY);
                        path.lineTo(historicalX, historicalY);
                    }
                    path.lineTo(eventX, eventY);
                    break;

                // Any other action, such as a cancel, returns false and leaves the path unchanged.
                default:
                    logEvent("Ignored touch event: " + event.toString());
                    return false;
            }
            // Saved so the next MOVE or UP measures its bounds from this point.
            lastX = eventX;
            lastY = eventY;

            // From (10,10) to (20,15), the bounds are 10–20 by 10–15, so the padded rectangle is
            // 7.5–22.5 by 7.5–17.5, and the int casts give 7, 7, 22, 17.
            invalidate((int) (bounds.left - DIRTY_PADDING), (int) (bounds.top - DIRTY_PADDING),
                    (int) (bounds.right + DIRTY_PADDING), (int) (bounds.bottom + DIRTY_PADDING));

            return true;
        }

        /**
         * Starts the dirty rectangle as the box spanned by the previous point and the current one.
         */
        private void resetBounds(float eventX, float eventY) {
            bounds.left = Math.min(lastX, eventX);
            bounds.right = Math.max(lastX, eventX);
            bounds.top = Math.min(lastY, eventY);
            bounds.bottom = Math.max(lastY, eventY);
        }

        /**
         * else-if is enough because resetBounds leaves left ≤ right and top ≤ bottom, so a point
         * can't lie beyond both sides on one axis.
         */
        private void expandBounds(float eventX, float eventY) {
            if (eventX < bounds.left) {
                bounds.left = eventX;
            } else if (eventX > bounds.right) {
                bounds.right = eventX;
            }
            if (eventY < bounds.top) {
                bounds.top = eventY;
            } else if (eventY > bounds.bottom) {
                bounds.bottom = eventY;
            }
        }

        private void logEvent(String s) {

        }
    }

    /**
     * Creates and shows a dialog only when none exists, so repeated calls don't stack dialogs.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }
    }

    /**
     * Nulls the field even when the dialog was not showing, so the next showProgress creates a
     * fresh dialog.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Shared by showProgress and hideProgress; hideProgress runs when the "closeDialog" broadcast
     * arrives.
     */
    public LoadingDialog progressDialog = null;
}
