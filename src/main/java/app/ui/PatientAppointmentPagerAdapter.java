/*
 * Feeds a two-page view pager with a new EditClinicFragment at position 0 and a new
 * EditDoctorFragment at position 1. Titles come from the same two string resources
 * AppointmentPagerAdapter uses, and any other position falls back to page 0's fragment and title.
 */
package app.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import app.appointment2.EditClinicFragment;
import app.appointment2.EditDoctorFragment;

public class PatientAppointmentPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    public PatientAppointmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch(position){
            case 0:
                return new EditClinicFragment();
            case 1:
                return new EditDoctorFragment();
            default:
                return new EditClinicFragment();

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
        // Must match the two positions handled in getItem and getPageTitle; raising it alone would
        // add tabs that repeat the clinic page.
        return 2;
    }

}
