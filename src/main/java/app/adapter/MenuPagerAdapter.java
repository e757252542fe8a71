/*
 * Builds a two-page pager: page 0 is a FixedTemplateFragment and page 1 a TemplateListFragment
 * that gets the constructor's fromMenu value as its "isFromMenu" argument. Titles come from string
 * resources, and any position other than 0 or 1 falls back to the first page and its title.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.appointment.FixedTemplateFragment;
import app.appointment.TemplateListFragment;

import com.selmerex.mrpatient.R;

public class MenuPagerAdapter extends FragmentPagerAdapter {
	private Context context;
	/**
	 * Read only when page 1 is created, so a change afterwards reaches only fragments created
	 * later.
	 */
	public boolean fromMenu;

	public MenuPagerAdapter(FragmentManager fm, Context _context, boolean _fromMenu) {
		super(fm);
		this.context = _context;
		this.fromMenu = _fromMenu;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return new FixedTemplateFragment();
		case 1:
			Fragment fragment = new TemplateListFragment();
			Bundle bundle = new Bundle();
			bundle.putBoolean("isFromMenu", fromMenu);
			// Arguments are attached before the fragment is returned to the pager, while it has
			// not yet been added.
			fragment.setArguments(bundle);
			return fragment;

		default:
			return new FixedTemplateFragment();
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = "";

		switch (position) {
		case 0:
			title = context.getResources().getString(R.string.strAppointments);
			break;
		case 1:
			title = context.getResources().getString(R.string.strPatients);
			break;
		default:
			title = context.getResources().getString(R.string.strAppointments);
			break;
		}

		return title;
	}

}
