/*
 * Builds the seven pages of a patient detail pager and their tab titles. The Bundle given to the
 * constructor is passed to the pages at positions 0, 1 and 5 through their getInstance factories,
 * while the other pages are created without arguments. Titles are chosen by the same positions
 * from string resources, and a position outside 0 to 6 falls back to the first page and its title.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.appointment.AppointmentFragment;
import app.appointment.BillingFragment2;
import app.appointment.MedicationFragment;
import app.appointment.OtherNotesFragment;
import app.appointment.PersonalInfoFragment;
import app.appointment.VisitHistoryFragment;
import app.appointment.VisitNotesFragment;

import com.selmerex.mrpatient.R;

public class PatientDetailsPagerAdapter extends FragmentPagerAdapter {
	private Context context;
	private Bundle arguments;

	public PatientDetailsPagerAdapter(FragmentManager fm, Context _context,
			Bundle _arguments) {
		super(fm);
		this.context = _context;
		this.arguments = _arguments;
	}

	@Override
	public int getCount() {
		// Must agree with the cases in getItem and getPageTitle; a larger count without new cases
		// would show the personal info page again under the patient title.
		return 7;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			Fragment fragment0 = new PersonalInfoFragment();
			return PersonalInfoFragment.getInstance(arguments);
		case 1:
			Fragment fragmet1 = new VisitHistoryFragment();
			// The flag is written into the shared Bundle itself, so after page 1 has been built it
			// stays set in the same Bundle that pages 0 and 5 are given.
			arguments.putBoolean("isFromAppoVisit", true);
			return VisitHistoryFragment.getInstance(arguments);
    case 2:
      return new VisitNotesFragment();

    case 3:
      return new MedicationFragment();
		case 4:
			Fragment fragmet4 = new OtherNotesFragment();
			return fragmet4;
		case 5:
			Fragment fragment5 = new AppointmentFragment();
			return AppointmentFragment.getInstance(arguments);

		case 6:
			Fragment fragmet6 = new BillingFragment2();
			return fragmet6;

		default:
			Fragment fragmentdefault = new PersonalInfoFragment();
			return PersonalInfoFragment.getInstance(arguments);
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = "";
		switch (position) {
		case 0:
			title = context.getResources().getString(R.string.strpatient);
			break;
		case 1:
			title = context.getResources().getString(R.string.strVisitHistory);
			break;
		case 2:
			title = context.getResources().getString(R.string.strClinicalNotes);
			break;
		case 3:
			title = context.getResources().getString(R.string.strMedications);
			break;
    case 4:
      title = context.getResources().getString(R.string.strDates1);
      break;
		case 5:
			title = context.getResources().getString(R.string.strDates);
			break;
		case 6:
			title = context.getResources().getString(R.string.tmp_billing);
			break;
		default:
			title = context.getResources().getString(R.string.strpatient);
			break;
		}

		return title;
	}

}
