/*
 * Shows a two-page pager whose pages come from AppointmentPagerAdapter, with a two-part toggle
 * above it that restyles itself to match the selected page. The header also has clinic,
 * add-patient and add-appointment actions. onCreateView inflates the layout and onActivityCreated
 * then runs initViews, which creates the database helper, session and listeners. The static
 * initialPage and fromMenu, written by getInstance, pick the starting page and, in onResume,
 * whether a rating prompt may appear. The database helper lives until onDestroy closes and clears
 * it.
 */
package app.appointment2;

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

import app.common.AppUtils;
import app.common.LoadingDialog;
import app.common.PreferenceStore;
import app.db.migration.DatabaseHelper;
import app.font3.FontLoader;
import app.notes.dialog.AddPatientsDialog;
import app.resources4.MainActivity;
import app.resources4.MainApplication;
import app.resources4.RateAppPrompt;
import app.shared.CommonUtils;
import app.ui.AppointmentPagerAdapter;
import session.prefs.SharedKeys;

public class AppointmentPatientFragment extends Fragment{



    public TextView clinicNameText;
    public Button appointmentButton;
    public Button patientsButton;
    public RelativeLayout appointmentLayout;
    public RelativeLayout patientsLayout;

    public FontLoader fontHelper;
    private ImageView clinicIcon, addPatientIcon,addAppointmentIcon;
    private ViewPager viewPager;
    public DatabaseHelper dbHelper;
    public PreferenceStore session;
    public  LoadingDialog progressDialog = null;
    /**
     * Static, so every instance shares it; the last getInstance call sets it, and initViews reads
     * it when it picks the starting page.
     */
    public static int initialPage;
    /**
     * Read only in onResume, where it gates the rating prompt.
     */
    public static boolean fromMenu;
    private AppointmentPagerAdapter pagerAdapter;

    /**
     * The click listeners switch pages through this accessor rather than reading the field
     * directly.
     */
    public static ViewPager getViewPager(AppointmentPatientFragment fragment){
        return fragment.viewPager;
    }

    @SuppressLint("RestrictedApi")
    private void initViews(final View rootView) {
        // An existing helper is kept, so a second run of initViews opens no second one; onDestroy
        // closes it and sets it back to null.
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper();
        }
        fontHelper = new FontLoader(getActivity());
        session = new PreferenceStore();
        clinicNameText = (TextView) rootView.findViewById(R.id.txt_template);
        clinicNameText.setText(session.getClinicName());
        appointmentButton = (Button) rootView.findViewById(R.id.btn_appointment);
        patientsButton =  (Button) rootView.findViewById(R.id.btn_patients);
        clinicIcon = (ImageView) rootView.findViewById(R.id.ic_clinic);
        addPatientIcon = (ImageView) rootView.findViewById(R.id.imgAddPatient);
        addPatientIcon = (ImageView) rootView.findViewById(R.id.imgAddPatient);
        addAppointmentIcon = (ImageView) rootView.findViewById(R.id.imgAddAppintment);
        MainApplication.isTablet();
        clinicNameText.setTypeface(fontHelper.getFont_Regular());
        fontHelper.getFont_Regular();

        appointmentLayout = (RelativeLayout)rootView.findViewById(R.id.rv_apiontment_img);
        patientsLayout =(RelativeLayout) rootView.findViewById(R.id.rv_patienthideshow1) ;


        viewPager = (ViewPager) rootView.findViewById(R.id.view_alpha);
        // The adapter uses this fragment's child fragment manager, so its page fragments belong to
        // this fragment.
        pagerAdapter = new AppointmentPagerAdapter(getChildFragmentManager(),getActivity());
        viewPager.setAdapter(pagerAdapter);
        if (OverlayMenu.openRequested) { // open the menu overlay when it was requested
            // The flag is cleared before the overlay opens, so one request opens the overlay only
            // once.
            OverlayMenu.openRequested = false;
            ((MainActivity) getActivity()).overlayLayer.openLayer(true);
            ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
        }
        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab_sync);
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both SharedKeys values are set before container 8 loads, so they are already in
                // place when that screen is built.
                SharedKeys.keyTwo = "New Visit";
                SharedKeys.keyThree = "Visit Date";
                MainActivity mainActivity = (MainActivity)getActivity();
               ((MainActivity) getActivity()).loadFragmentInContainer(8, 0, false);

            }
        });

        // The listener is registered before the initial setCurrentItem, so it can restyle the
        // toggle for the starting page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 highlights the patients half (blue, white text) and page 1 highlights the
                // appointment half; the keyboard is hidden on every page change.
                if(i == 0) {
                    AppUtils.hideKeyboard1(getActivity());
                    patientsLayout.setBackgroundResource(R.drawable.halfround_blue_left);
                    patientsButton.setTextColor(Color.parseColor("#ffffff"));
                    patientsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_appointment_black, 0,0, 0);
                    appointmentLayout.setBackgroundResource(R.drawable.halfround_blue_right);
                    appointmentButton.setTextColor(Color.parseColor("#000000"));
                    appointmentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_othernotes_menu, 0, 0, 0);
                }else{
                    AppUtils.hideKeyboard1(getActivity());
                    appointmentLayout.setBackgroundResource(R.drawable.halfround_blue_buttom);
                    appointmentButton.setTextColor(Color.parseColor("#ffffff"));
                    appointmentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_patients_black,0, 0, 0);
                    patientsLayout.setBackgroundResource(R.drawable.halfround_white_left);
                    patientsButton.setTextColor(Color.parseColor("#000000"));
                    patientsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_apk_box, 0, 0, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // A tap on a button or on the layout around it selects the same page: the appointment half
        // selects 1 and the patients half selects 0. The styling then follows through
        // onPageSelected.
        appointmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewPager(AppointmentPatientFragment.this).setCurrentItem(1);
            }
        });
        appointmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewPager(AppointmentPatientFragment.this).setCurrentItem(1);
            }
        });
        patientsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewPager(AppointmentPatientFragment.this).setCurrentItem(0);
            }
        });
        patientsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewPager(AppointmentPatientFragment.this).setCurrentItem(0);
            }
        });
        // Set the initial page
        viewPager.setCurrentItem(initialPage);

        // The clinic icon hides the keyboard and then loads container 0.
        clinicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).loadFragmentInContainer(0, 0, false);

            }
        });
        // Tapping the clinic name opens the same dark overlay that the OverlayMenu.openRequested
        // path opens.
        clinicNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).overlayLayer.openLayer(true);
                ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);

            }
        });
        addPatientIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPatientsDialog dlg = new AddPatientsDialog(getActivity());
                dlg.show();

            }
        });
        // This leads to the same container 8 as the hidden fab, but with keyTwo set to "New
        // Appointment" instead of "New Visit".
        addAppointmentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add Appointment
                SharedKeys.keyTwo = "New Appointment";
                SharedKeys.keyThree = "Visit Date";
                MainActivity mainActivity = (MainActivity)getActivity();
                ((MainActivity) getActivity()).loadFragmentInContainer(8, 0, false);

            }
        });
    }


    /**
     * The values are written to the static fields, not to fragment arguments, so a later call with
     * other values also changes what this instance reads.
     */
    public static AppointmentPatientFragment getInstance(int initialPage, boolean fromMenu){
        AppointmentPatientFragment appointmentPatientFragment = new AppointmentPatientFragment();
        appointmentPatientFragment.initialPage = initialPage;
        appointmentPatientFragment.fromMenu = fromMenu;
        return appointmentPatientFragment;
    }

    public void hideProgress()
    {
        // Hide and release the progress dialog.
        if (progressDialog != null) {
            if(progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * Only the positive button acts: it loads container 5 with second argument 1.
     */
    public void onDialogClick(View view) {
        if (CommonUtils.isPositiveButton(view,"positive")) {
            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_appo_pati_list, container, false);
        return v;
    }

    @Override
    public void onDestroy() {
        if(dbHelper != null){
            dbHelper.close();
            dbHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // dbHelper and session are set in initViews, which runs before onResume. The prompt is
        // considered only when fromMenu is set and the user has at least 10 patients and at least
        // 10 appointments. For example, 12 patients and 9 appointments show nothing.
        if(fromMenu && dbHelper.GetPatientSize(session.getUserId()) >= 10 && dbHelper.GetAppoSize(session.getUserId()) >= 10){
            // rating
            RateAppPrompt rateAppPrompt = new RateAppPrompt();
            rateAppPrompt.app_launched(getActivity());
        }
    }

    public  void  showProgress() {
        // A second call while a dialog already exists does nothing; hideProgress clears the field
        // so the next call builds a new one.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }
    }
}
