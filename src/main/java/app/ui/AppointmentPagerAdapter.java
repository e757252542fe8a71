/*
 * Feeds a two-page view pager: position 0 is a new PatientsFragment and position 1 a new
 * AppointmentsFragment. Each page is titled from the string resource for the same position.
 * getCount returns 2, so the default branches, which repeat page 0, are reached only for a
 * position outside 0–1.
 */
package app.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import app.appointment2.AppointmentsFragment;
import app.appointment2.PatientsFragment;

public class AppointmentPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    public AppointmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch(position){
            case 0:
                return new PatientsFragment();
            case 1:
                return new AppointmentsFragment();
            default:
                return new PatientsFragment();

        }
    }

    @Override
    public CharSequence getPageTitle(int position){
        switch(position){
            case 0:
                return context.getResources().getString(R.string.strAppintList);
            case 1:
                return context.getResources().getString(R.string.strPaid);
            default:
                return context.getResources().getString(R.string.strAppintList);

        }

    }
    @Override
    public int getCount() {
        // Kept at 2 to match the two case labels in getItem and getPageTitle.
        return 2;
    }

}
