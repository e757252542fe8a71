/*
 * Supplies a two-page pager, in which page 0 is a new EditClinicFragment and page 1 a new
 * EditDoctorFragment, with titles read from string resources. Out-of-range positions fall back to
 * the clinic page and the first title, so neither method returns null.
 */
package app.patient.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import app.fragments.EditClinicFragment;
import app.fragments.EditDoctorFragment;

public class VisitPagerAdapter extends FragmentPagerAdapter {
	
    private Context context;
    
    public VisitPagerAdapter(FragmentManager fm, Context context) {
      super(fm);
      this.context = context;
    }
    
    @Override
    public int getCount() {
      // get item count - equal to number of tabs
      return 2;
    }
        
    @Override
    public Fragment getItem(int position) {
      switch (position) {
        case 0:
          return new EditClinicFragment();
        case 1:
          return new EditDoctorFragment();
        default:break;
      }
      // Reached for any position other than 0 or 1; a new fragment is built on every call.
      return new EditClinicFragment();
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
      String tabtitle = null;
      switch (position) {
        case 0:
        	tabtitle = context.getResources().getString(R.string.strAppintList);
          break;
        case 1:
        	tabtitle = context.getResources().getString(R.string.strPaid);
          break;
        default:
        	tabtitle = context.getResources().getString(R.string.strAppintList);
          break;
      }
      return tabtitle;
    } 
  }
