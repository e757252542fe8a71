/*
 * Pages over a caller-supplied list of fragments, so the count and order are exactly those of the
 * list, which is kept by reference in a public field. Titles come from six fixed string resources,
 * one for each of the first six positions.
 */
package app.patient.adapter;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	
    private Context context;
    public List<Fragment> fragments;
        
    public FragmentListPagerAdapter(FragmentManager fm, Context context,List<Fragment> fragments) {
      super(fm);
      this.context = context;
      this.fragments=fragments;
    }
    
    @Override
    public int getCount() {
      // get item count - equal to number of tabs
      return fragments.size();
    }
    @Override
    public Fragment getItem(int position) {      
      return fragments.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
      int tabtitle =R.string.strmembers;
      Resources resources = context.getResources();
      // Positions 0 to 5 map to titles; any larger position keeps the first tab's title.
      if (position==0) {
    	  tabtitle =R.string.strmembers;
	} else if (position==1) {
		tabtitle=R.string.strVisitFee;
	}else if (position==2) {
		tabtitle=R.string.strClinicalNote;
	}else if (position==3) {
		tabtitle=R.string.strMedication;
	}else if (position==4) {
		tabtitle=R.string.strOther;
	}else if (position==5) {
		tabtitle=R.string.strBaseInfo;
	}else {
		// no title is defined beyond the sixth tab
	}
      return resources.getString(tabtitle);
    } 
  }
