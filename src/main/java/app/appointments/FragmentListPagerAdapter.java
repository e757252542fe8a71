/*
 * Pages a fragment list supplied by the caller, so the page count and contents follow that list,
 * while tab titles are chosen by position from six fixed string resources. The list reference is
 * stored as given, so changes made through the public field show on the next getItem or getCount.
 */
package app.appointments;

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
        /**
         * The list must be non-null, because getCount and getItem read it directly.
         */
        public FragmentListPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.context=context;
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
         Resources resources = context.getResources();
         // Only positions 0 through 5 have their own title, so a list with more than six fragments
         // repeats the first title on the extra pages.
         switch (position) {
             case 0:
                 return context.getResources().getString(R.string.strmembers);
             case 1:
                 return context.getResources().getString(R.string.strVisitFee);
             case 2:
                 return context.getResources().getString(R.string.strClinicalNote);
             case 3:
                 return context.getResources().getString(R.string.strMedication);
             case 4:
                 return context.getResources().getString(R.string.strOther);
             case 5:
                 return context.getResources().getString(R.string.strBaseInfo);

         }
        // Any position past 5 gets the first tab's title.
        return resources.getString(R.string.strmembers);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
