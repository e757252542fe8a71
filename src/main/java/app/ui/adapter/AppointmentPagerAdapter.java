/*
 * Supplies a two-page pager: position 0 builds a new PatientsFragment and position 1 a new
 * AppointmentsFragment, with titles read from string resources through the stored Context. Any
 * other position falls back to a PatientsFragment.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import app.clinic.profile.AppointmentsFragment;
import app.clinic.profile.PatientsFragment;

public class AppointmentPagerAdapter extends FragmentPagerAdapter {


    private Context context;

    public AppointmentPagerAdapter(FragmentManager fm, Context mcontext) {
        super(fm);
        context = mcontext;

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new PatientsFragment();
                break;
            case 1:
                fragment = new AppointmentsFragment();
                break;
        }

        if (fragment == null) {
            fragment = new PatientsFragment();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the two cases handled in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {


        switch (position) {
            // The default label shares case 0's return, so any position other than 1 gets the
            // strAppintList title.
            default:
            case 0:
                return context.getResources().getString(R.string.strAppintList);
            case 1:
                return context.getResources().getString(R.string.strPaid);

        }

    }

}
