/*
 * Supplies the two tabs of a fragment pager: position 0 is a patients list and position 1 an
 * appointments list, with titles taken from string resources.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selmerex.mrpatient.R;

import app.appointment.AppointmentsFragment;
import app.appointment.PatientsFragment;

public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private Context context;

    public TabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int i) {
       switch (i) {
            case 0:
                return new PatientsFragment();
            case 1:
                return new AppointmentsFragment();
            // Any other index falls back to the patients page, matching the title default below.
            default:
                return new PatientsFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int i) {
        switch (i) {
            case 0:
                return context.getResources().getString(R.string.strPatients);

            case 1:
                return context.getResources().getString(R.string.strAppointments);
            default:
                return context.getResources().getString(R.string.strPatients);
        }
    }

}
