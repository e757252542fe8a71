/*
 * Supplies a two-page pager with a new EditClinicFragment at position 0 and a new
 * EditDoctorFragment at position 1, and any other position falls back to EditClinicFragment. Its
 * titles use the same two string resources as AppointmentPagerAdapter.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import app.clinic.profile.EditClinicFragment;
import app.clinic.profile.EditDoctorFragment;

public class PaymentPagerAdapter extends FragmentPagerAdapter {


    private Context context;

    public PaymentPagerAdapter(FragmentManager fm, Context mcontext) {
        super(fm);
        context = mcontext;

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new EditClinicFragment();
                break;
            case 1:
                fragment = new EditDoctorFragment();
                break;
        }

        if (fragment == null) {
            fragment = new EditClinicFragment();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {


        switch (position) {
            // Placed before case 0 with no statement of its own, the default label returns the
            // strAppintList title for every position other than 1.
            default:
            case 0:
                return context.getResources().getString(R.string.strAppintList);
            case 1:
                return context.getResources().getString(R.string.strPaid);

        }

    }

}
