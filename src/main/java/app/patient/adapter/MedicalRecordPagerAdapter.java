/*
 * Supplies a two-page pager: position 0 is a TemplateListFragment and position 1 is a
 * TemplateSearchFragment that receives the isFromMenu flag as an argument. Page titles come from
 * string resources in the same order.
 */
package app.patient.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import app.fragments.TemplateListFragment;
import app.fragments.TemplateSearchFragment;

public class MedicalRecordPagerAdapter extends FragmentPagerAdapter {


    private Context context;

    /**
     * Read only when the search fragment is first created, because FragmentPagerAdapter reuses a
     * fragment it has already created for a page.
     */
    public boolean isFromMenu;

    public MedicalRecordPagerAdapter(FragmentManager fm, Context ctx, boolean isFromMenu) {
        super(fm);
        context = ctx;
        this.isFromMenu = isFromMenu;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                TemplateListFragment templateListFragment = new TemplateListFragment();
                return templateListFragment;

            case 1:
                TemplateSearchFragment templateSearchFragment = new TemplateSearchFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromMenu",isFromMenu);
                templateSearchFragment.setArguments(bundle);
                return templateSearchFragment;
        }
        // Any position outside 0 and 1 falls back to a list fragment.
        return new TemplateListFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // The first resource is the default, so positions outside 0 and 1 get the same title as
        // page 0.
        String title = context.getResources().getString(R.string.strAppintList);

        switch (position) {

            case 0:
                title = context.getResources().getString(R.string.strAppintList);
                break;

            case 1:
                title = context.getResources().getString(R.string.strPaid);
                break;
        }
        return title;
    }

}
