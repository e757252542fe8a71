/*
 * Supplies the seven pages and tab titles of a view pager showing one appointment's details.
 * getItem builds a page when the pager first needs that position. Pages 0, 1 and 5 come from
 * getInstance factories that receive the adapter's args bundle, while pages 2, 3, 4 and 6 are
 * created with no arguments. getPageTitle maps the same positions to string resources. getCount
 * fixes the count at 7, so the default branches only act as a fallback to the first page.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import app.appointment2.AppointmentDatesFragment;
import app.appointment2.BillingFragment;
import app.appointment2.MedicationFragment;
import app.appointment2.OtherNotesFragment;
import app.appointment2.PersonalInfoFragment;
import app.appointment2.VisitHistoryFragment;
import app.appointment2.VisitNotesFragment;

public class AppointmentDetailPagerAdapter extends FragmentPagerAdapter {
	private Bundle args;
    private Context context;
    public AppointmentDetailPagerAdapter(FragmentManager fm, Context context, Bundle args) {
        super(fm);
        this.context = context;
        this.args = args;
    }

    @Override
    public Fragment getItem(int position) {
        switch(position){
            case 0:
                new PersonalInfoFragment();
                return PersonalInfoFragment.getInstance(args);
            case 1:
                new VisitHistoryFragment();
				// This writes into the one bundle the adapter holds. Any page built from args
				// after page 1, such as page 5, therefore also receives isFromAppoVisit set to
				// true.
				args.putBoolean("isFromAppoVisit",true);
				return VisitHistoryFragment.getInstance(args);
			case 2:
				return new VisitNotesFragment();
			case 3:
				return new MedicationFragment();
			case 4:
				return new OtherNotesFragment();
			case 5:
				new AppointmentDatesFragment();
				return AppointmentDatesFragment.getInstance(args);
			case 6:
				return new BillingFragment();
            default:
                new PersonalInfoFragment();
                return PersonalInfoFragment.getInstance(args);
        }
    }

    @Override
    public CharSequence getPageTitle(int position){
        switch(position){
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

            default:
                return context.getResources().getString(R.string.strmembers);

        }

    }
    @Override
    public int getCount() {
        // Must stay in step with the case labels in getItem and getPageTitle. A larger count would
        // send the extra positions to the default branches, which repeat the first page.
        return 7;
    }

}
