/*
 * Supplies a two-page tab pager: position 0 builds PatientsFragment and position 1
 * AppointmentsFragment, and any other position falls back to the first page and its title. Titles
 * are read from string resources through the stored context. FragmentPagerAdapter calls getItem
 * only when it holds no fragment for a position, so each new instance is made once per page.
 */
package app.appointments;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import app.appointment3.AppointmentsFragment;
import app.appointment3.PatientsFragment;

public class AppointmentPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    public AppointmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PatientsFragment();
            case 1:
                return new AppointmentsFragment();
        }
        return new PatientsFragment();
    }

    @Override
    public int getCount() {
        // Fixed at two to match the cases handled in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return context.getResources().getString(R.string.strAppintList);
            case 1:
                return context.getResources().getString(R.string.strPaid);

        }
        return context.getResources().getString(R.string.strAppintList);
    }
}
