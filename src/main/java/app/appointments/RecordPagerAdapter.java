/*
 * Feeds a two-page fragment pager. Position 1 builds a template search fragment and passes it the
 * fromMenu flag given at construction. Every other position builds a fixed template fragment. Page
 * titles come from string resources.
 */
package app.appointments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import app.appointment3.FixedTemplateFragment;
import app.appointment3.TemplateSearchFragment;

public class RecordPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    public boolean fromMenu;

    public RecordPagerAdapter(FragmentManager fragmentManager, Context context, boolean z) {
        super(fragmentManager);
        this.context = context;
        this.fromMenu = z;
    }

    /**
     * A new fragment is built on each call, and the pager caches it per position. Only position 1
     * receives the isFromMenu argument.
     */
    public Fragment getItem(int i) {
        if (i != 0) {
            if (i != 1) {
                return new FixedTemplateFragment();
            }
            Fragment templateSearchFragment = new TemplateSearchFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromMenu", this.fromMenu);
            templateSearchFragment.setArguments(bundle);
            return templateSearchFragment;
        }
        return new FixedTemplateFragment();
    }

    public int getCount() {
        return 2;
    }

    /**
     * Position 1 gets the strPaid string. Position 0 and any other position fall back to
     * strAppintList.
     */
    public CharSequence getPageTitle(int i) {
        Resources resources = this.context.getResources();
        String string;
        if (i == 0) {
            string = resources.getString(R.string.strAppintList);
        } else if (i != 1) {
            string = resources.getString(R.string.strAppintList);
        } else {
            string = resources.getString(R.string.strPaid);
        }
        return string;
    }
}
