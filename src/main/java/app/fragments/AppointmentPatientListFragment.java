/*
 * Builds a two-page screen whose ViewPager, filled by AppointmentPagerAdapter through the child
 * fragment manager, is switched by a pair of buttons and their surrounding layouts. getInstance
 * stores the requested page and menu flag in static fields, onCreateView inflates the layout, and
 * onActivityCreated runs setupViews, which wires every view and then moves the pager to that page.
 * Header icons hand navigation to MainActivity, either by loading a container entry or by opening
 * its layer view. setupViews also creates the DatabaseHelper that onResume queries for the rating
 * prompt and that onDestroy closes.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selmerex.mrpatient.R;

import app.font.FontManager;
import app.database.DatabaseHelper;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.LoadingDialog;
import app.resources.DeviceUtils;
import app.resources.MainActivity;
import app.resources.RatingPrompt;
import app.notes.AddPatientsDialog;
import app.prefs.PrefKeyHolder;
import app.patient.adapter.AppointmentPagerAdapter;
import app.shared.common.helper.CommonUtils;


public class AppointmentPatientListFragment extends Fragment {
    /**
     * Static, so every instance reads the value written by the most recent getInstance call;
     * setupViews passes it to the pager.
     */
    public static int initialPage=0;
    //layout views
    public Button appointmentButton,patientsButton;
    private ImageView clinicIcon;
    private ImageView addPatientIcon;
    private ImageView addAppointmentIcon;
    private ViewPager viewPager;
    private AppointmentPagerAdapter pagerAdapter;

    public RelativeLayout appointmentLayout,patientsLayout;

    public TextView clinicNameText;

    /**
     * Source of the clinic name shown in the header and of the user id that onResume counts
     * records for.
     */
    public AppPreferences sessionManager;                              // for Session
    public DatabaseHelper databaseHelper ;
    public FontManager fontManager;
    /**
     * Holds the dialog while it is shown; null means none is showing, which is what keeps
     * showProgress from stacking a second one.
     */
    public LoadingDialog progressDialog = null;


    /**
     * Used by the tab click listeners, which pass AppointmentPatientListFragment.this to reach
     * this instance's pager.
     */
    public static ViewPager getViewPager(AppointmentPatientListFragment fragment){
        return fragment.viewPager;
    }

    /**
     * Static like initialPage, so the last getInstance call decides it for every instance;
     * onResume shows the rating prompt only while it is true.
     */
    public static  boolean menuMode=false;

    //static getinstance for instantiating class
    public static AppointmentPatientListFragment getInstance(int tabNo,boolean isMenu){
        menuMode=isMenu;
        AppointmentPatientListFragment appointmentPatientListFragment= new AppointmentPatientListFragment();
        initialPage=tabNo;
        return appointmentPatientListFragment;
    }

    @SuppressLint("RestrictedApi")
    private void setupViews(View view) {
        // The helper outlives view recreation, since only onDestroy closes and clears it, so a new
        // one is made only when none exists yet.
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper();
        }
        fontManager = new FontManager(getActivity());
        sessionManager = new AppPreferences();

        clinicNameText = (TextView)view.findViewById(R.id.txt_template);
        // The clinic name is read once here; it is not refreshed on resume.
        clinicNameText.setText(sessionManager.getClinicName());

        /// textview and imageview references are being linked with corresponding view in layout file
        appointmentButton=(Button)view.findViewById(R.id.btn_appointment);
        patientsButton=(Button)view.findViewById(R.id.btn_patients);
        clinicIcon =(ImageView)view.findViewById(R.id.ic_clinic);
        addPatientIcon = (ImageView)view.findViewById(R.id.imgAddPatient);
        addPatientIcon = (ImageView)view.findViewById(R.id.imgAddPatient);
        addAppointmentIcon = (ImageView)view.findViewById(R.id.imgAddAppintment);

        DeviceUtils.isTablet();
        clinicNameText.setTypeface(fontManager.getFont_Regular());
        fontManager.getFont_Regular();

        ///linkage with RelativeLayout in layout file
        appointmentLayout=(RelativeLayout)view.findViewById(R.id.rv_apiontment_img);
        patientsLayout=(RelativeLayout)view.findViewById(R.id.rv_patienthideshow1);

        ///linkage with viewPager in layout file
        viewPager=(ViewPager)view.findViewById(R.id.view_alpha);

        ///linking the pager adapter with the pager
        pagerAdapter = new AppointmentPagerAdapter(getChildFragmentManager(), getActivity());
        // The adapter builds its pages in the child fragment manager, so they belong to this
        // fragment rather than to the activity.
        viewPager.setAdapter(pagerAdapter);

        ///when a layer open is pending, clear the flag and open the layer
        if(EditClinicFragment2.layerOpenPending == true) {
            // Clearing the flag before opening the layer makes the request one-shot: later setups
            // of this or any other instance skip the block until the flag is set again.
            EditClinicFragment2.layerOpenPending = false;

            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.layerView.openLayer(true);
            mainActivity.layerView.setBackgroundResource(R.color.black_overlay);
        }
        final FloatingActionButton fbuttonSync =(FloatingActionButton)view.findViewById(R.id.fab_sync);
        // The button is hidden here; its handler matches the add-appointment one except that it
        // stores "New Visit" instead of "New Appointment".
        fbuttonSync.setVisibility(View.GONE);
        fbuttonSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are written before loadFragmentInContainer so they are already set
                // when the next screen is loaded.
                PrefKeyHolder.valueTwo = "New Visit";
                PrefKeyHolder.valueThree = "Visit Date";

                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.loadFragmentInContainer(8, 0, false);
            }
        });

        ///on page change callback of viewPager
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            ///function showing/hiding  views with white-blue button on each fragment
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Restyles the two tab buttons for the newly selected page: position 0 gives
            // patientsButton white text and appointmentButton black, any other position reverses
            // the colours and swaps the drawables. The listener is attached before the pager is
            // moved to initialPage, so a non-zero initial page is styled here; for page 0
            // ViewPager reports no change and the layout's own styling stays.
            @Override
            public void onPageSelected(int position) {
                if(position==0) {
                    AppUtility.hideKeyboard1(getActivity());
                    patientsLayout.setBackgroundResource(R.drawable.halfround_blue_left);
                    patientsButton.setTextColor(Color.parseColor("#ffffff"));
                    patientsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_appointment_black,0,0,0);

                    appointmentLayout.setBackgroundResource(R.drawable.halfround_blue_right);
                    appointmentButton.setTextColor(Color.parseColor("#000000"));
                    appointmentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_othernotes_menu,0,0,0);


                }else{
                    AppUtility.hideKeyboard1(getActivity());
                    appointmentLayout.setBackgroundResource(R.drawable.halfround_blue_buttom);
                    appointmentButton.setTextColor(Color.parseColor("#ffffff"));
                    appointmentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_patients_black,0,0,0);

                    patientsLayout.setBackgroundResource(R.drawable.halfround_white_left);
                    patientsButton.setTextColor(Color.parseColor("#000000"));
                    patientsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_apk_box,0,0,0);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        ///function that selects the respective button on clicking and according to viewPager changes corresponding fragment in adapter
        appointmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the appointment button and its layout select page 1, while the patients
                // pair below selects page 0, so the button and layout on either side act as one
                // tab.
                getViewPager(AppointmentPatientListFragment.this).setCurrentItem(1);

            }
        });

        appointmentLayout.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                getViewPager(AppointmentPatientListFragment.this).setCurrentItem(1);
            }
        });

        patientsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(AppointmentPatientListFragment.this).setCurrentItem(0);
            }
        });

        patientsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(AppointmentPatientListFragment.this).setCurrentItem(0);
            }
        });

        //viewPager Initialise to the requested page
        viewPager.setCurrentItem(initialPage);


        /// function in click listener of the clinic icon
        clinicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtility.hideKeyboard1(getActivity());
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.loadFragmentInContainer(0, 0, false);
            }
        });

        /// function in click listener of the clinic Name, which opens the layer
        clinicNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtility.hideKeyboard1(getActivity());
                MainActivity mainActivity = (MainActivity) getActivity();
                // The same two calls run in setupViews when layerOpenPending is set, so a tap on
                // the clinic name and a pending request end in the same overlay state.
                mainActivity.layerView.openLayer(true);
                mainActivity.layerView.setBackgroundResource(R.color.black_overlay);
            }
        });

        addPatientIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap; the fragment keeps no reference to it.
                AddPatientsDialog dialog = new AddPatientsDialog(getActivity()); /// showing the add patients dialog
                dialog.show();

            }
        });

        addAppointmentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the hidden sync button, with valueTwo set to "New Appointment".
                PrefKeyHolder.valueTwo = "New Appointment";
                PrefKeyHolder.valueThree = "Visit Date";

                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.loadFragmentInContainer(8, 0, false);
            }
        });

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_appo_pati_list, container, false);
        return ret;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView is non-null here because onCreateView has already returned the inflated layout,
        // so setupViews can look up every child view.
        setupViews(getView());
    }
    @Override
    public void onDestroy() {
        // Closing here rather than when the view goes lets the helper outlive view recreation; the
        // field is nulled so that a later setupViews call would build a fresh one.
        if(databaseHelper != null) {
            databaseHelper.close();
            databaseHelper = null;
        }

        super.onDestroy();
    }

    /**
     * Creates and shows the loading dialog only when none is held, so repeated calls show one
     * dialog; hideProgress must run before a new one can appear.
     */
    public void showProgress(){
        if(progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }
    }
    public void hideProgress(){
        /// hiding the progress dialog if present on screen
        if(progressDialog != null){

            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // Clearing the field even when the dialog was already gone lets the next showProgress
            // create a fresh dialog.
            progressDialog = null;
        }
    }

    /**
     * Only a view carrying the "positive" tag, checked by CommonUtils.hasTag, leads on to the load
     * below; any other view is ignored.
     */
    public void onUpgradeClicked(View view){
        //// checking if confirm button is pressed

        if(CommonUtils.hasTag(view, "positive")) {
            ///// calling for load premium of mainactivity
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.loadFragmentInContainer(5, 1, false);
        }
    }

    @Override
    public void onResume() {
            super.onResume();
        // menuMode is tested first, so outside menu mode no database count runs; inside it, both
        // the patient and the appointment counts for the current user must reach 10. For example
        // 12 patients and 9 appointments show no prompt, while 10 and 10 do. It relies on
        // setupViews having created databaseHelper and sessionManager in onActivityCreated, which
        // runs before the first resume.
        if(menuMode==true && databaseHelper.GetPatientSize(sessionManager.getUserId())>=10 && databaseHelper.GetAppoSize(sessionManager.getUserId())>=10){
            RatingPrompt ratingPrompt = new RatingPrompt();
            ratingPrompt.app_launched(getActivity());
        }
    }
}
