/*
 * Supplies the two pages of a fragment pager: position 0 is a FixedTemplateFragment and position 1
 * a NonFixedTemplateFragment that receives fromMenu as its "isFromMenu" argument. Page titles come
 * from string resources through the stored context, and any other position falls back to the first
 * page's fragment and title.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import app.appointment2.FixedTemplateFragment;
import app.appointment2.NonFixedTemplateFragment;

public class RecordPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    public boolean fromMenu;

    public RecordPagerAdapter(FragmentManager fm, Context context,boolean isFromMenu) {
        super(fm);
        this.context = context;
        this.fromMenu = isFromMenu;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so
        // changing fromMenu later does not reach a page that already exists.
        switch (position) {
            case 0:
                return new FixedTemplateFragment();
            case 1:
                Fragment newsFragment = new NonFixedTemplateFragment();
                Bundle paramsBundle = new Bundle();
                paramsBundle.putBoolean("isFromMenu", fromMenu);
                newsFragment.setArguments(paramsBundle);
                return newsFragment;
            default:
                return new FixedTemplateFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Resources resources = context.getResources();
        switch (position) {
            case 0:
                return resources.getString(R.string.strAppintList);
            case 1:
                return resources.getString(R.string.strPaid);
            default:
                return resources.getString(R.string.strAppintList);
        }
    }
}
