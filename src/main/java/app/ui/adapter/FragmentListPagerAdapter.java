package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import java.util.List;

/**
 * Pages come from the given list; count and order follow it.
 */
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
        return fragments.size();
    }

    
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // res stays null for positions other than 0 to 5, so getString then throws a
        // NullPointerException; lists longer than six need more titles here.
        Resources res = null;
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
