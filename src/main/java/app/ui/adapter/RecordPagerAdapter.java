/*
 * Supplies a two-page pager: page 0 is a FixedTemplateFragment and page 1 a TemplateListFragment
 * told through "isFromMenu" whether it was opened from the menu, with page titles from string
 * resources.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import app.clinic.profile.FixedTemplateFragment;
import app.clinic.profile.TemplateListFragment;

public class RecordPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Copied into each TemplateListFragment that getItem creates; changing it later affects only
     * pages not yet created.
     */
    public boolean fromMenu;

    public RecordPagerAdapter(FragmentManager fm, Context context,boolean fromMenu) {
        super(fm);
        this.context = context;
        this.fromMenu = fromMenu;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        switch (i) {
            case 0:
                fragment = new FixedTemplateFragment();

                break;
            case 1:
                fragment = new TemplateListFragment();
                Bundle bdl = new Bundle();
                bdl.putBoolean("isFromMenu", this.fromMenu);
                fragment.setArguments(bdl);
                break;
            // Positions above 1 fall back to the fixed template page; with getCount at 2 the pager
            // never requests them.
            default:
                fragment = new FixedTemplateFragment();
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return this.context.getResources().getString(R.string.strAppintList);
            case 1:
                return this.context.getResources().getString(R.string.strPaid);
        }
        // Positions other than 0 and 1 reuse the first page's title.
        return this.context.getResources().getString(R.string.strAppintList);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
