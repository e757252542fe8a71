/*
 * Pages through a caller-supplied list of fragments, so the page count and each page come straight
 * from that list. Tab titles are fixed string resources for positions 0 to 5.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    /**
     * Held by reference, so changes the caller makes to this list reach the adapter; a change in
     * size needs notifyDataSetChanged before the pager relies on it.
     */
    public List<Fragment> fragments;
    public FragmentListPagerAdapter(FragmentManager fm, Context context, List<Fragment>fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return fragments.get(position);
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
				return context.getResources().getString(R.string.strOther);
			case 5:
				return context.getResources().getString(R.string.strBaseInfo);
            default:
                // Positions past 5 get the first tab's title.
                Resources resources = context.getResources();
                return resources.getString(R.string.strmembers);

        }

    }
    @Override
    public int getCount() {
        // A list longer than six fragments still pages correctly, but its extra tabs reuse the
        // first title.
        return fragments.size();
    }

}
