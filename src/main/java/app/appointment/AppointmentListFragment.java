/*
 * Hosts a two-page ViewPager of the clinic's lists with custom tab headers, plus icons for adding
 * a patient or an appointment and for opening the side layer. getInstance stores the start page
 * and a rating flag in static fields, which initViews and onResume later read on whichever
 * instance runs. initViews, called from onActivityCreated, binds the views, builds the pager and
 * wires the header taps to pages 1 and 0, while a page-change listener restyles both headers. The
 * DatabaseHelper opened there is queried in onResume for the rating check and closed in onDestroy.
 */
package app.appointment;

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
import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import app.adapter.TabPagerAdapter;
import app.appointment.ui.AddPatientDialog;
import app.util4.CommonUtils;
import app.core.AppUtils;
import app.core.LoadingDialog;
import app.core.UserSession;
import app.font2.FontLoader;
import app.prefs2.PrefsHolder;
import app.realm.migration.DatabaseHelper;

public class AppointmentListFragment extends Fragment {

  public Button appointmentButton, patientsButton;

  /**
   * Static, so one getInstance call sets it for every instance; onResume reads it.
   */
  public static boolean checkRating = false;
  public TextView titleText;
  private ImageView clinicIcon, addPatientIcon, addAppointmentIcon;
  public DatabaseHelper database;
  public RelativeLayout appointmentTab, patientsTab;


  public FontLoader fonts;
  /**
   * Non-null only between showProgress and hideProgress. The null check in showProgress keeps a
   * second call from opening another dialog.
   */
  public LoadingDialog loadingDialog = null;

  private TabPagerAdapter pagerAdapter;
  private ViewPager viewPager;
  /**
   * Page selected once the views are built. Static, and overwritten by each getInstance call.
   */
  public static int initialPage;
  public UserSession clinicInfo;

  /**
   * Static accessor that the header click handlers use to reach this instance's pager.
   */
  public static ViewPager getViewPager(AppointmentListFragment fragment) {
    return fragment.viewPager;
  }


  public static AppointmentListFragment getInstance(int initialTab, boolean isCheckRating) {
    AppointmentListFragment fragment = new AppointmentListFragment();
    initialPage = initialTab;
	checkRating = isCheckRating;
    return fragment;
  }

  @SuppressLint("RestrictedApi")
  private void initViews(View view) {
      // Created only when absent, so rebuilding the view after onDestroyView reuses the open
      // helper; onDestroy is where it gets closed.
      if (database == null) {
          database = new DatabaseHelper();
      }
      fonts = new FontLoader(getActivity());
      clinicInfo = new UserSession();
      titleText = (TextView) view.findViewById(R.id.txt_title);
      titleText.setText(clinicInfo.getClinicName());

      appointmentButton = (Button) view.findViewById(R.id.btn_appointment);
      patientsButton = (Button) view.findViewById(R.id.btn_patients);
      clinicIcon = (ImageView) view.findViewById(R.id.ic_clinic);

      addPatientIcon = (ImageView) view.findViewById(R.id.imgAddPatient);

      addPatientIcon = (ImageView) view.findViewById(R.id.imgAddPatient);
      addAppointmentIcon = (ImageView) view.findViewById(R.id.imgAddAppintment);

      DoctorAppointment.isTablet();
      titleText.setTypeface(fonts.getFont_Regular());
      fonts.getFont_Regular();
      appointmentTab = (RelativeLayout) view.findViewById(R.id.rv_appointment);
      patientsTab = (RelativeLayout) view.findViewById(R.id.rv_patients);
      viewPager = (ViewPager) view.findViewById(R.id.viewpager);

      // The pages belong to this fragment, so a new tab host gets new pages.
      pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getActivity());
      viewPager.setAdapter(pagerAdapter);

      // The flag is cleared before the layer opens, so a request left by EditClinicFragment2 opens
      // the layer on the next view build only.
      if(EditClinicFragment2.pendingLayerOpen) {
          EditClinicFragment2.pendingLayerOpen = false;
          ((MrDoctor_MainActivity) getActivity()).slidingLayer.openLayer(true);
          ((MrDoctor_MainActivity)getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
      }

      // Starts hidden. Its handler writes the visit labels into PrefsHolder before the container
      // call, the same sequence the add-appointment icon uses with a different first label.
      FloatingActionButton fab = view.findViewById(R.id.fab_sync);
      fab.setVisibility(View.GONE);
      fab.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              PrefsHolder.secondValue = "New Visit";
              PrefsHolder.thirdValue = "Visit Date";
              final MrDoctor_MainActivity activity = (MrDoctor_MainActivity) getActivity();
              ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(8,0,false);
          }
      });

      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrollStateChanged(int state) {

          }

          @Override
          public void onPageSelected(int position) {
              // Page 0 gives the patients header the blue background and white text and sets the
              // appointment header to white with black text. Any other position does the reverse.
              // The keyboard is hidden on every switch.
              if (position == 0) {
                  AppUtils.hideKeyboard1(getActivity());
                  patientsTab.setBackgroundResource(R.drawable.halfround_blue_right);
                  patientsButton.setTextColor(Color.parseColor("#ffffff"));
                  patientsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_appointment_white, 0, 0, 0);
                  appointmentTab.setBackgroundResource(R.drawable.halfround_white_left);
                  appointmentButton.setTextColor(Color.parseColor("#000000"));
                  appointmentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_patients_black, 0, 0, 0);
              } else {
                  AppUtils.hideKeyboard1(getActivity());
                  appointmentTab.setBackgroundResource(R.drawable.halfround_blue_left);
                  appointmentButton.setTextColor(Color.parseColor("#ffffff"));
                  appointmentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_patients_white, 0, 0, 0);
                  patientsTab.setBackgroundResource(R.drawable.halfround_white_right);
                  patientsButton.setTextColor(Color.parseColor("#000000"));
                  patientsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_appointment_black, 0, 0, 0);
              }
          }

          @Override
          public void onPageScrolled(int arg0, float arg1, int arg2) {
          }
      });

      // Header taps send the appointment side to page 1 and the patients side to page 0, which
      // matches the styling chosen in onPageSelected.
      appointmentButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              getViewPager(AppointmentListFragment.this).setCurrentItem(1);
          }
      });
      appointmentTab.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              getViewPager(AppointmentListFragment.this).setCurrentItem(1);
          }
      });

      patientsButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              getViewPager(AppointmentListFragment.this).setCurrentItem(0);
          }
      });

      patientsTab.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              getViewPager(AppointmentListFragment.this).setCurrentItem(0);
          }
      });

      // Set after the page-change listener is attached, so starting on a different page runs
      // onPageSelected and the headers are styled to match.
      viewPager.setCurrentItem(initialPage);


      clinicIcon.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              AppUtils.hideKeyboard1(getActivity());
              ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(0, 0, false);
          }
      });

      // Tapping the clinic name opens the sliding layer over a dark overlay background, the same
      // two steps used for a pending request from EditClinicFragment2.
      titleText.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              AppUtils.hideKeyboard1(getActivity());
              ((MrDoctor_MainActivity) getActivity()).slidingLayer.openLayer(true);
              ((MrDoctor_MainActivity)getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
          }
      });

      addPatientIcon.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              AddPatientDialog dialog = new AddPatientDialog(getActivity());
              dialog.show();
          }
      });

      addAppointmentIcon.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // The PrefsHolder labels are set before the container call, so whatever screen the
              // call loads can read them.
              PrefsHolder.secondValue = "New Appointment";
              PrefsHolder.thirdValue = "Visit Date";
              final MrDoctor_MainActivity activity = (MrDoctor_MainActivity) getActivity();
              ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(8,0,false);
          }
      });

  }



  /**
   * Does nothing when no dialog exists. Otherwise it dismisses the dialog if visible and drops the
   * reference, so the next showProgress creates a new one.
   */
  public void hideProgress() {
    if (loadingDialog != null) {
      if (loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
      loadingDialog = null;
    }

  }

  /**
   * Loads container entry 5 with argument 1 only when CommonUtils.hasTag reports a "positive" tag
   * on the tapped view; any other view is ignored.
   */
  public void onPositiveClick(View view) {
    boolean clicked = CommonUtils.hasTag(view, "positive");
    if (clicked)
      ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_appo_pati_list, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // getView() returns the root inflated by onCreateView, so initViews can bind to it here.
    super.onActivityCreated(savedInstanceState);
    initViews(getView());

  }




  @Override
  public void onDestroy() {
    // Closed here rather than in onDestroyView, because initViews reuses the helper across view
    // rebuilds.
    if (database != null) {
      database.close();
      database = null;
    }
    super.onDestroy();
  }

  public void showProgress() {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(getActivity());
      loadingDialog.show();
    }
  }

    @Override
    public void onResume() {
        super.onResume();
	// Runs only when getInstance was last called with the rating flag set. Both counts for the
	// current user must reach 10: with 12 patients and 9 appointments nothing happens, while with
	// 10 and 10 AppLaunchTracker.app_launched is called. database is set by initViews, which runs
	// before onResume.
	if(checkRating)
		{
		 if(database.GetPatientSize(clinicInfo.getUserId())>=10 && database.GetAppoSize(clinicInfo.getUserId())>=10)
       		 {
            	AppLaunchTracker lancher = new AppLaunchTracker();
            	lancher.app_launched(getActivity());
       		 }
		}
        	
    }

}
