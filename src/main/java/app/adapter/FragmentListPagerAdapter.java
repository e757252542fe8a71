/*
 * Pages through a fragment list given by the caller and titles the first six positions from string
 * resources. The list is kept by reference in a public field, so getCount and getItem follow
 * whatever that list holds at the time they are called.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	public List<Fragment> fragments;
	private Context context;

	public FragmentListPagerAdapter(FragmentManager fm, Context _context, List<Fragment> _fragments) {
		super(fm);
		this.context = _context;
		this.fragments = _fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	/** Returns the title of the tab according to the position. */
	@Override
	public CharSequence getPageTitle(int position) {
		Resources resources = context.getResources();
		// Titles depend only on the position, not on which fragment sits there, so the caller's
		// list must be in the order patient, visit history, clinical notes, medications, other
		// notes, billing for tabs and pages to match.
		switch (position) {
			case 0:
				return context.getResources().getString(R.string.strpatient);
			case 1:
				resources = context.getResources();
				return resources.getString(R.string.strVisitHistory);
			case 2:
				resources = context.getResources();
				return resources.getString(R.string.strClinicalNotes);
      case 3:
        resources = context.getResources();
        return resources.getString(R.string.strMedications);
			case 4:
				resources = context.getResources();
				return resources.getString(R.string.strOthernotes);
			case 5:
				resources = context.getResources();
				return resources.getString(R.string.strBilling);

		}
		return resources.getString(R.string.strpatient);
	}
}
