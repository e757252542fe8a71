/*
 * Hosts a two-page ViewPager, with patients at page 0 and appointments at page 1, behind a pair of
 * segmented buttons whose colours and icons follow the selected page. Header icons hide the
 * keyboard and navigate through MainActivity. initialPage and fromMenu are static, so each
 * getInstance call overwrites values shared by every instance. initViews runs from
 * onActivityCreated and opens a DatabaseHelper that is kept until onDestroy. onResume then reads
 * that helper to decide whether to show a rating prompt.
 */
package app.appointment3;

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

import app.appointments.AppointmentPagerAdapter;
import app.common.CommonUtils;
import e.n.a.font.FontSet;
import app.notes2.AddPatientsDialog;
import app.prefs3.PrefKeys;
import app.realm.migration2.DatabaseHelper;
import app.resources5.BackupApplication;
import app.resources5.MainActivity;
import app.resources5.RatePrompt;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.LoadingDialog;

/**
 * Displays the Contents of the Patients and Appointments Tab Fragments
 */
public class AppointmentListFragment extends Fragment {

    /**
     * Static, so these hold whatever the most recent getInstance call wrote, for every instance.
     */
    public static int initialPage;
    public static boolean fromMenu;

    public AppointmentListFragment() {
        // Required empty public constructor
    }

    /**
     * @param initialPage The ViewPager Initial Page
     * @param fromMenu    If It is called from the Menu
     * @return A new Instance of {@link AppointmentListFragment}
     */
    public static AppointmentListFragment getInstance(int initialPage, boolean fromMenu) {
        AppointmentListFragment f = new AppointmentListFragment();
        // Writing through the instance still sets the static field, and the values are not put
        // into arguments, so a recreated fragment reads the last values set by any caller.
        f.initialPage = initialPage;
        f.fromMenu = fromMenu;
        return f;
    }

    /**
     * A null progressDialog means no dialog is up; showProgress and hideProgress keep that rule.
     */
    public LoadingDialog progressDialog = null;
    public Button appointmentButton;
    public RelativeLayout appointmentLayout, patientsLayout;
    public Button patientsButton;
    private ImageView clinicIcon;
    private ImageView addAppointmentIcon, addPatientIcon;
    public TextView titleText;
    private ViewPager viewPager;
    private AppointmentPagerAdapter pagerAdapter;
    public DatabaseHelper database;
    public AppPreferences session;
    public FontSet fonts;

    /**
     * Static accessor through which the tab click listeners reach this fragment's pager.
     */
    public static ViewPager getViewPager(AppointmentListFragment fragment) {

        return fragment.viewPager;
    }

    @SuppressLint("RestrictedApi")
    private void initViews(View v) {
        // If initViews runs again on the same instance, the earlier helper is closed before a new
        // one replaces it, so only one stays open.
        if (database != null) {
            database.close();
        }
        database = new DatabaseHelper();
        fonts = new FontSet(getActivity());
        session = new AppPreferences();

        titleText = (TextView) v.findViewById(R.id.txt_template);
        // The header shows the clinic name stored in preferences.
        titleText.setText(session.getClinicName());
        appointmentButton = (Button) v.findViewById(R.id.btn_appointment);
        patientsButton = (Button) v.findViewById(R.id.btn_patients);
        clinicIcon = (ImageView) v.findViewById(R.id.ic_clinic);
        addPatientIcon = (ImageView) v.findViewById(R.id.imgAddPatient);
        addPatientIcon = (ImageView) v.findViewById(R.id.imgAddPatient);
        addAppointmentIcon = (ImageView) v.findViewById(R.id.imgAddAppintment);

        BackupApplication.isTablet();
        titleText.setTypeface(fonts.getFont_Regular());
        fonts.getFont_Regular();

        appointmentLayout = (RelativeLayout) v.findViewById(R.id.rv_apiontment_img);
        patientsLayout = (RelativeLayout) v.findViewById(R.id.rv_patienthideshow1);

        viewPager = (ViewPager) v.findViewById(R.id.view_alpha);
        pagerAdapter = new AppointmentPagerAdapter(
                getChildFragmentManager(),
                getActivity());

        // The adapter uses the child fragment manager, so the page fragments belong to this
        // fragment.
        viewPager.setAdapter(pagerAdapter);

        // pendingReload is a one-shot flag: it is reset here and opens the overlay layer with a
        // dark background once.
        if (EditClinicFragment.pendingReload) {
            EditClinicFragment.pendingReload = false;
            ((MainActivity) getActivity()).overlayLayer.openLayer(true);
            ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
        }

        FloatingActionButton fsync = (FloatingActionButton) v.findViewById(R.id.fab_sync);
        // The sync button is hidden; its listener sets the two shared keys and opens container
        // screen 8.
        fsync.setVisibility(View.GONE);
        fsync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared keys are set before the screen switch; the add-appointment icon sets
                // the same pair with "New Appointment" instead.
                PrefKeys.secondKey = "New Visit";
                PrefKeys.thirdKey = "Visit Date";
                ((MainActivity) getActivity()).loadFragmentInContainer(8, 0, false);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

                // Page 0 turns the patients half blue with white text and the appointments half
                // plain with black text; for example, selecting page 1 gives the appointments half
                // the bottom-rounded blue background and white text and turns the patients half
                // white with black text.
                if (arg0 == 0) {
                    AppUtils.hideKeyboard1(getActivity());

                    patientsLayout.setBackgroundResource(R.drawable.halfround_blue_left);
                    patientsButton.setTextColor(Color.parseColor("#ffffff"));
                    patientsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_appointment_black, 0, 0, 0);

                    appointmentLayout.setBackgroundResource(R.drawable.halfround_blue_right);
                    appointmentButton.setTextColor(Color.parseColor("#000000"));
                    appointmentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_othernotes_menu, 0, 0, 0);

                } else {
                    AppUtils.hideKeyboard1(getActivity());
                    appointmentLayout.setBackgroundResource(R.drawable.halfround_blue_buttom);
                    appointmentButton.setTextColor(Color.parseColor("#ffffff"));
                    appointmentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_patients_black, 0, 0, 0);

                    patientsLayout.setBackgroundResource(R.drawable.halfround_white_left);
                    patientsButton.setTextColor(Color.parseColor("#000000"));
                    patientsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_apk_box, 0, 0, 0);

                }

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // The button and its surrounding layout both move to page 1, so either tap area works; the
        // patients pair below does the same for page 0.
        appointmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewPager(AppointmentListFragment.this).setCurrentItem(1);
            }
        });
        appointmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewPager(AppointmentListFragment.this).setCurrentItem(1);
            }
        });

        patientsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewPager(AppointmentListFragment.this).setCurrentItem(0);
            }
        });

        patientsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewPager(AppointmentListFragment.this).setCurrentItem(0);
            }
        });

        // This runs after the page-change listener is added, so moving to another initial page
        // restyles the buttons.
        viewPager.setCurrentItem(initialPage);

        clinicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).loadFragmentInContainer(0, 0, false);
            }
        });

        // Tapping the title opens the overlay layer, the same as the pendingReload path above.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).overlayLayer.openLayer(true);
                ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
            }
        });

        addPatientIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built from the activity on each tap.
                AddPatientsDialog dialog = new AddPatientsDialog(getActivity());
                dialog.show();

            }
        });
        addAppointmentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PrefKeys.secondKey = "New Appointment";
                PrefKeys.thirdKey = "Visit Date";
                ((MainActivity) getActivity()).loadFragmentInContainer(8, 0, false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appo_pati_list, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
    }

    public void showProgress() {
        // Only one dialog is created at a time; a second call while one exists does nothing.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }
    }

    public void hideProgress() {
        // The reference is cleared even if the dialog was not showing, so the next showProgress
        // builds a fresh one.
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void onUpgradeClicked(View view) {
        // Only a view tagged "positive" opens container screen 5 with argument 1; other taps are
        // ignored.
        if (CommonUtils.isViewTagged(view, "positive")) {
            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
        }
    }

    @Override
    public void onDestroy() {
        if (database != null) {
            // The helper is nulled after closing so the reference is not used again.
            database.close();
            database = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fromMenu) {
            // The prompt appears only when the fragment was opened from the menu and the current
            // user has at least 10 patients and at least 10 appointments; for example, 12 patients
            // and 9 appointments show nothing. database is already set because onActivityCreated
            // runs before onResume.
            if (database.GetPatientSize(session.getUserId()) >= 10 && database.GetAppoSize(session.getUserId()) >= 10) {
                RatePrompt rp = new RatePrompt();
                rp.app_launched(getActivity());
            }

        }
    }
}
