/*
 * Builds the patient screen from a patient id passed in the arguments. onCreateView copies that id
 * into PersonalInfoFragment's static patientId, and onActivityCreated reads it back from there, so
 * onCreateView must run first. onActivityCreated then loads the patient's name for the title,
 * builds the six tab fragments into the pager and tab strip, and opens the tab given to
 * getInstance. A tab that implements TabChangeListner is told it is shown in one of two ways: on
 * page selection when its view exists, or by the child lifecycle callback once its view is built.
 */
package app.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.utils.TabChangeListner;

import app.adapter.FragmentListPagerAdapter;
import app.appointment.ui.AddAppointmentFragment;
import app.core.AppConstants;
import app.font2.FontLoader;
import app.prefs2.PrefsHolder;
import app.realm.migration.DatabaseHelper;
import app.realm.model.Patient;

import java.util.ArrayList;
import java.util.List;

/**
 * The patient screen (container 2): the patient's details and histories in tabs, in the order of
 * FragmentListPagerAdapter's titles. Each history list opens a visit on the matching tab of the
 * visit screen and is put back on its own tab when the visit screen goes back here.
 */
public class PersonalInfoFragment2 extends Fragment {

    /**
     * Each index equals the position of that tab's fragment in the fragments list; for example
     * MEDICATION is 3, and the fourth fragment added is the ClinicalNotesListFragment given 3.
     */
    public enum TabType {
        PATIENT(0), VISIT_HISTORY(1), CLINIC_NOTE(2), MEDICATION(3), OTHER_NOTES(4), BILLINGS(5);
        private int tabIndex;

        TabType(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        public int getTabIndex() {
            return tabIndex;
        }
    }

    /**
     * Only getInstance sets this, and setCurrentItem at the end of onActivityCreated reads it;
     * when unset it is 0, the PATIENT tab.
     */
    public int tabPosition;
    public ViewPager tabPager;
    public FragmentListPagerAdapter pagerAdapter;
    /**
     * Pager position n shows fragments.get(n), which both tab-shown paths depend on.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public TextView titleText;
    /**
     * The null check registers the callbacks at most once per fragment instance. A second
     * registration would run onTabChanged twice for the same tab.
     */
    private FragmentManager.FragmentLifecycleCallbacks tabCallbacks;

    /**
     * The bundle must hold the patient id under AppConstants.patientIdKey. The tab value is a
     * TabType index.
     */
    public static PersonalInfoFragment2 getInstance(int tab, Bundle bundle) {
        PersonalInfoFragment2 fragment = new PersonalInfoFragment2();
        fragment.tabPosition = tab;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fragments that do not implement TabChangeListner are skipped silently.
     */
    private void tabShown(Fragment fragment) {
        if (fragment instanceof TabChangeListner) {
            ((TabChangeListner) fragment).onTabChanged();
        }
    }

    /**
     * If this is called before onActivityCreated has found titleText, the title is dropped.
     */
    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null here. A fragment built without getInstance's bundle
        // would throw NullPointerException.
        PersonalInfoFragment.patientId = getArguments().getString(AppConstants.patientIdKey);
        return inflater.inflate(R.layout.fragment_visit, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        FontLoader fonts = new FontLoader(getActivity());
        titleText = (TextView) view.findViewById(R.id.txt_template);
        titleText.setTypeface(fonts.getFont_bold());
        view.findViewById(R.id.txt_speciality).setVisibility(View.GONE);
        view.findViewById(R.id.img_more).setVisibility(View.GONE);
        view.findViewById(R.id.img_print).setVisibility(View.GONE);
        view.findViewById(R.id.img_pro).setVisibility(View.GONE);
        DatabaseHelper database = new DatabaseHelper();
        // A null patient leaves the layout's default title. The helper is closed as soon as the
        // name is read.
        Patient patient = database.getPatient(PersonalInfoFragment.patientId);
        if (patient != null) {
            setTitle(patient.getFirst_name() + " " + patient.getLast_name());
        }
        database.close();

        // The first two tabs share this one bundle. The other tabs get only their TabType index.
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.patientIdKey, PersonalInfoFragment.patientId);
        // Clearing first keeps the list at six entries if onActivityCreated runs again.
        fragments.clear();
        fragments.add(PersonalInfoFragment.getInstance(bundle));
        fragments.add(VisitHistoryFragment.getInstance(bundle));
        fragments.add(ClinicalNotesFragment.getInstance(TabType.CLINIC_NOTE.getTabIndex()));
        fragments.add(ClinicalNotesListFragment.getInstance(TabType.MEDICATION.getTabIndex()));
        fragments.add(DiagnosisHistoryFragment.getInstance(TabType.OTHER_NOTES.getTabIndex()));
        fragments.add(BillingHistoryFragment.getInstance(TabType.BILLINGS.getTabIndex()));

        tabPager = (ViewPager) view.findViewById(R.id.view_alpha);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabMode);
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), getActivity(), fragments);
        tabPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(tabPager);
        // A tab is told it is shown once its page is built: at once when it already is, else when
        // the pager has built it.
        tabPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A just-selected page may not have its view yet. In that case the lifecycle
                // callback below notifies it when the view is created.
                if (fragments.get(position).getView() != null) {
                    tabShown(fragments.get(position));
                }
            }
        });
        if (tabCallbacks == null) {
            tabCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentActivityCreated(FragmentManager fm, Fragment fragment, Bundle savedInstanceState) {
                    // Only the current page is notified, so neighbouring pages the pager builds
                    // off screen stay quiet. The false flag limits this to direct child fragments.
                    if (fragment == fragments.get(tabPager.getCurrentItem())) {
                        tabShown(fragment);
                    }
                }
            };
            getChildFragmentManager().registerFragmentLifecycleCallbacks(tabCallbacks, false);
        }
        // This runs after the listener and callbacks are attached, so the opening tab is notified.
        // When tabPosition is 0 the page is already current and onPageSelected does not fire, so
        // only the lifecycle callback notifies it.
        tabPager.setCurrentItem(tabPosition);

        ((ImageView) view.findViewById(R.id.img_back)).setOnClickListener(new View.OnClickListener() {
            // The cast requires the host activity to be MrDoctor_MainActivity. Back loads
            // container 1.
            @Override
            public void onClick(View v) {
                ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(1, 0, false);
            }
        });
        ((ImageView) view.findViewById(R.id.ic_home)).setOnClickListener(new View.OnClickListener() {
            // Home loads container 0 by the same call.
            @Override
            public void onClick(View v) {
                ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(0, 0, false);
            }
        });
        view.findViewById(R.id.fab_sync).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new visit for this patient, added on top as the visit screen does.
                PrefsHolder.secondValue = "New Visit";
                // The PrefsHolder static labels are set before the transaction is committed.
                PrefsHolder.thirdValue = "Visit Date";
                // Adding, rather than replacing, keeps this screen underneath. The back stack
                // entry lets Back remove the new fragment.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, AddAppointmentFragment.newInstance(PersonalInfoFragment.patientId, false), AppConstants.addAppointmentFragmentTag)
                        .addToBackStack(AddAppointmentFragment.class.getName())
                        .commit();
            }
        });
    }
}
