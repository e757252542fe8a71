/*
 * Supplies a seven-page pager: positions 0, 1 and 5 get fragments from getInstance with the
 * adapter's Bundle, and positions 2, 3, 4 and 6 get plain new instances with no arguments from
 * here. Any position outside 0 to 6 falls back to the position-0 page, and titles come from seven
 * string resources with the same fallback.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import app.clinic.profile.BillingFragment;
import app.clinic.profile.MedicationFragment;
import app.clinic.profile.OtherNotesFragment;
import app.clinic.profile.PersonalInfoFragment;
import app.clinic.profile.VisitDatesFragment;
import app.clinic.profile.VisitHistoryFragment;
import app.clinic.profile.VisitNotesFragment;

public class VisitPagerAdapter extends FragmentPagerAdapter {


    private Context context;
    private Bundle bundle;
    public VisitPagerAdapter(FragmentManager fm, Context mcontext, Bundle b) {
        super(fm);
        context = mcontext;
        bundle = b;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new PersonalInfoFragment();
                   fragment =  PersonalInfoFragment.getInstance(bundle);
            
                break;
            case 1:
                fragment = new VisitHistoryFragment();
                 // Writes the flag into the adapter's own Bundle object, so it stays set for every
                 // later getItem call that passes this Bundle, including positions 0 and 5. A null
                 // Bundle throws a NullPointerException here.
                 bundle.putBoolean("isFromAppoVisit", true);
                fragment =  VisitHistoryFragment.getInstance(bundle);

                break;
            case 2:
                fragment = new VisitNotesFragment();
                break;
            case 3:
                fragment = new MedicationFragment();
                break;
            case 4:
                fragment = new OtherNotesFragment();
                break;
            case 5:
                fragment = new VisitDatesFragment();
                 fragment = VisitDatesFragment.getInstance(bundle);
                break;
            case 6:
                fragment = new BillingFragment();
                break;

        }

        if (fragment == null) {
            fragment = new PersonalInfoFragment();
            fragment =  PersonalInfoFragment.getInstance(bundle);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem and getPageTitle; a larger value would give
        // extra pages that repeat the position-0 page and title.
        return 7;
    }

    @Override
    public CharSequence getPageTitle(int position) {


        switch (position) {
            // The default label sits before case 0, so unknown positions reuse the strmembers
            // title.
            default:
            case 0:
                return context.getResources().getString(R.string.strmembers);
            case 1:
                return context.getResources().getString(R.string.strVisitFee);
            case 2:
                return context.getResources().getString(R.string.strClinicalNote);
            case 3:
                return context.getResources().getString(R.string.strMedication);
            case 4:
                return context.getResources().getString(R.string.strDates);
            case 5:
                return context.getResources().getString(R.string.strDateTime);
            case 6:
                return context.getResources().getString(R.string.title_settings_dialog);

        }

    }

}
