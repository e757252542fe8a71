/*
 * Shows a two-page ViewPager: page 0 is selected by the patients button and page 1 by the
 * appointment button. A two-part header is restyled in background, text colour and icon whenever
 * the selected page changes. getInstance stores the start page and menu flag in static fields,
 * which setupViews and onResume read later, so the most recent getInstance call decides them for
 * whichever instance reads them. setupViews runs from onActivityCreated once the view exists. It
 * opens a PatientDatabase that onDestroy closes, and it wires the header icons to MainActivity
 * screens, the overlay menu and the add-patient dialog.
 */
package app.clinic.profile;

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

import app.DeviceHelper;
import app.resources6.MainActivity;
import app.resources6.RateDialogHelper;
import app.realm.migration3.PatientDatabase;
import app.notes3.AddPatientsDialog;
import app.fonts.FontManager;
import app.ui.adapter.AppointmentPagerAdapter;
import app.util3.AppPreferences;
import app.util3.LoadingDialog;
import app.util3.Utility;
import app.prefs4.VisitState;

public class AppointmentPatientFragment extends Fragment {

    public Button appointmentButton;
    public Button patientsButton;
    public FontManager fontHelper;
    public AppPreferences session;
    private ViewPager viewPager;
    public TextView clinicNameText;

    public RelativeLayout patientsLayout, appointmentLayout;

    private ImageView clinicIcon, addPatientIcon, addAppointmentIcon;


    private AppointmentPagerAdapter pagerAdapter;
    /**
     * Page shown first; set by getInstance and read at the end of setupViews. Being static, it
     * holds whatever the latest getInstance call passed.
     */
    public static int initialPage;
    /**
     * Set by getInstance; only when true does onResume go on to count patients and appointments
     * for the rating prompt. Static and shared like initialPage.
     */
    public static boolean menuMode;
    public PatientDatabase database;


    /**
     * Static accessor the click listeners use to reach this fragment's pager; it returns null
     * until setupViews has assigned the field.
     */
    public static ViewPager getViewPager(AppointmentPatientFragment fragment) {
        return fragment.viewPager;
    }

    public AppointmentPatientFragment() {
    }

    /**
     * Keeps toPage and fromMenu only in the static fields, not in the fragment's arguments, so
     * they apply to whichever instance sets up its views next.
     */
    public static AppointmentPatientFragment getInstance(int toPage, boolean fromMenu) {
        AppointmentPatientFragment fragment = new AppointmentPatientFragment();
        initialPage = toPage;
        menuMode = fromMenu;
        return fragment;
    }

    @SuppressLint("RestrictedApi")
    private void setupViews(View root) {
        // Created only when the field is null, so a second setup reuses the open database;
        // onDestroy closes it and resets the field to null.
        if (database == null) database = new PatientDatabase();
        fontHelper = new FontManager(getActivity());
        session = new AppPreferences();

        clinicNameText = root.findViewById(R.id.txt_template);
        // The header text is the clinic name read from the stored preferences.
        clinicNameText.setText(session.getClinicName());

        appointmentButton = root.findViewById(R.id.btn_appointment);
        patientsButton = root.findViewById(R.id.btn_patients);

        clinicIcon = root.findViewById(R.id.ic_clinic);
        addPatientIcon = root.findViewById(R.id.imgAddPatient);
        addPatientIcon = root.findViewById(R.id.imgAddPatient);
        addAppointmentIcon = root.findViewById(R.id.imgAddAppintment);

        DeviceHelper.isTablet();


        clinicNameText.setTypeface(fontHelper.getFont_Regular());
        fontHelper.getFont_Regular();
        appointmentLayout = (RelativeLayout) root.findViewById(R.id.rv_apiontment_img);
        patientsLayout = (RelativeLayout) root.findViewById(R.id.rv_patienthideshow1);
        viewPager = (ViewPager) root.findViewById(R.id.view_alpha);
        // The adapter uses the child fragment manager, so its pages belong to this fragment.
        pagerAdapter = new AppointmentPagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);

        // One-shot flag owned by EditClinicFragment2; clearing it before opening the overlay means
        // the menu opens on the first setup after the flag was set and not on later ones.
        if (EditClinicFragment2.showMenuOnOpen) {
            EditClinicFragment2.showMenuOnOpen = false;
            ((MainActivity) getActivity()).overlayLayer.openLayer(true);
            ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
        }

        // The floating button is made invisible here, so its listener only runs if something shows
        // it again; it would set VisitState's labels and load container screen 8.
        FloatingActionButton ibAddCustomer = (FloatingActionButton) root.findViewById(R.id.fab_sync);
        ibAddCustomer.setVisibility(View.GONE);
        ibAddCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These static labels are assigned before the screen switch so they are already in
                // place when screen 8 is loaded.
                VisitState.title = "New Visit";
                VisitState.dateLabel = "Visit Date";
                MainActivity activity = (MainActivity) getActivity();
                ((MainActivity) getActivity()).loadFragmentInContainer(8, 0, false);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the patients half with the blue left background and white
                // text, and gives the appointment half black text; every page change also hides
                // the keyboard.
                if (position == 0) {
                    Utility.hideKeyboard1(getActivity());
                    patientsLayout.setBackgroundResource(R.drawable.halfround_blue_left);
                    patientsButton.setTextColor(Color.parseColor("#ffffff"));
                    patientsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_appointment_black, 0,0,0);
                    appointmentLayout.setBackgroundResource(R.drawable.halfround_blue_right);
                    appointmentButton.setTextColor(Color.parseColor("#000000"));
                    appointmentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_othernotes_menu, 0,0,0);
                }else{
                    // Any position other than 0 highlights the appointment half and sets the
                    // patients half to the white left background with black text.
                    Utility.hideKeyboard1(getActivity());
                    appointmentLayout.setBackgroundResource(R.drawable.halfround_blue_buttom);
                    appointmentButton.setTextColor(Color.parseColor("#ffffff"));
                    appointmentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_patients_black, 0,0,0);
                    patientsLayout.setBackgroundResource(R.drawable.halfround_white_left);
                    patientsButton.setTextColor(Color.parseColor("#000000"));
                    patientsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_apk_box, 0,0,0);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The button and its surrounding layout both select page 1, so a tap anywhere on that half
        // switches; the patients pair below does the same for page 0.
        appointmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {getViewPager(AppointmentPatientFragment.this).setCurrentItem(1);
            }
        });

        appointmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {getViewPager(AppointmentPatientFragment.this).setCurrentItem(1);
            }
        });

        patientsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {getViewPager(AppointmentPatientFragment.this).setCurrentItem(0);
            }
        });

        patientsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(AppointmentPatientFragment.this).setCurrentItem(0);
            }
        });

        // Called after the change listener is attached, so a start page other than 0 restyles the
        // header through onPageSelected; ViewPager fires that event only when the page actually
        // changes.
        viewPager.setCurrentItem(initialPage);

        // The clinic icon hides the keyboard and loads container screen 0 in MainActivity.
        clinicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyboard1(getActivity());
                MainActivity activity = (MainActivity) getActivity();
                activity.loadFragmentInContainer(0, 0, false);
            }
        });

        // Tapping the clinic name opens MainActivity's overlay layer with the dark background, the
        // same action as the showMenuOnOpen path above.
        clinicNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).overlayLayer.openLayer(true);
                ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
            }
        });

        addPatientIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new patient is entered in a dialog over this screen instead of through a
                // screen change.
                AddPatientsDialog dialog = new AddPatientsDialog(getActivity());
                dialog.show();
            }
        });
        addAppointmentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Same target screen 8 as the floating button, but with the appointment title.
                    VisitState.title = "New Appointment";
                    VisitState.dateLabel = "Visit Date";

                MainActivity activity = (MainActivity) getActivity();
                ((MainActivity) getActivity()).loadFragmentInContainer(8, 0, false);
            }
        });
    }

    /**
     * Non-null exactly while a dialog created by showProgress has not yet been released by
     * hideProgress.
     */
    public LoadingDialog progressDialog = null;

    /**
     * Does nothing while a dialog is held, so repeated calls show only one dialog.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }
    }

    /**
     * Alert button handler: only a view tagged "positive" loads container screen 5 with argument
     * 1; any other tag leaves the screen as it is.
     */
    public void onUpgradeClicked(View v) {
        if (v.getTag().equals("positive")) {
            MainActivity activity = (MainActivity) getActivity();
            activity.loadFragmentInContainer(5, 1, false);
        }

    }

    /**
     * Dismisses only a dialog that is still showing, then always drops the reference so the next
     * showProgress creates a new one.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_appo_pati_list, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are set up here rather than in onCreateView, because by now both getView() and the
        // activity are available.
        setupViews(getView());
    }

    @Override
    public void onDestroy() {
        // Resetting the field to null lets setupViews open a new database if it runs again.
        if (database != null) {
            database.close();
            database = null;
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Ask for a rating once enough patients and appointments exist
        if (menuMode
                && database.GetPatientSize(session.getUserId()) >= 10
                && database.GetAppoSize(session.getUserId()) >= 10) {
            // Reached only with menuMode true and at least 10 patients and 10 appointments for the
            // stored user id; for example, 12 patients and 9 appointments skips it. database and
            // session are assigned in setupViews, which runs before the first onResume.
            RateDialogHelper rateHelper = new RateDialogHelper();
            rateHelper.app_launched(getActivity());
        }

    }
}
