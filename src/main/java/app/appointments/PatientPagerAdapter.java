/*
 * Supplies a two-page tab pager: position 0 builds ClinicProfileFragment and position 1
 * EditDoctorFragment, and any other position falls back to the first page. Titles come from the
 * strAppintList and strPaid resources through the stored context, and the first title also serves
 * as the fallback.
 */
package app.appointments;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import app.appointment3.ClinicProfileFragment;
import app.appointment3.EditDoctorFragment;

public class PatientPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    public PatientPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ClinicProfileFragment();
            case 1:
                return new EditDoctorFragment();
        }
        return new ClinicProfileFragment();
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
