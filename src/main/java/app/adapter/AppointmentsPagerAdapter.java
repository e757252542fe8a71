/*
 * Supplies a two-page pager: page 0 is an EditClinicFragment and page 1 an EditDoctorFragment,
 * each created when the pager asks for it. Titles come from string resources, and any position
 * other than 0 or 1 falls back to the first page's fragment and title.
 */
package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.appointment.EditClinicFragment;
import app.appointment.EditDoctorFragment;

import com.selmerex.mrpatient.R;

public class AppointmentsPagerAdapter extends FragmentPagerAdapter {
	private Context context;

	public AppointmentsPagerAdapter(FragmentManager fm, Context _context) {
		super(fm);
		this.context = _context;
	}

	@Override
	public int getCount() {
		// Fixed at 2, so the pager only asks for positions 0 and 1.
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return new EditClinicFragment();
		case 1:
			Fragment fragment = new EditDoctorFragment();
			return fragment;

		default:
			return new EditClinicFragment();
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
