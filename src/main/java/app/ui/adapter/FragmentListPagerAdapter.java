/*
 * Pages through a caller-supplied list of fragments, keeping the list reference itself, so the
 * page count and the fragments follow whatever that list holds. Titles come from a fixed set of
 * six string resources, chosen by position alone and not by the fragment at that position.
 */
package app.ui.adapter;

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

    public FragmentListPagerAdapter(FragmentManager fm, Context mcontext, List<Fragment> fragmentlist) {
        super(fm);
        context = mcontext;
        fragments = fragmentlist;
    }

    @Override
    public int getCount() {
        // Follows the list's current size, while titles exist only for indices 0 to 5.
        return fragments.size();
    }

    
    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Positions other than 0 to 5 get the first tab's title.
        Resources res = context.getResources();
        int resId = R.string.strmembers;
        if (position == 0) {
            res = context.getResources();
            resId = R.string.strmembers;

        } else if (position == 1) {
            res = context.getResources();
            resId = R.string.strVisitFee;

        } else if (position == 2) {
            res = context.getResources();
            resId = R.string.strClinicalNote;

        } else if (position == 3) {
            res = context.getResources();
            resId = R.string.strMedication;

        } else if (position == 4) {
            res = context.getResources();
            resId = R.string.strOther;

        } else if (position == 5) {
            res = context.getResources();
            resId = R.string.strBaseInfo;

        }


        return res.getString(resId);

    }

}
