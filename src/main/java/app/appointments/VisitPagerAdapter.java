/*
 * Supplies a seven-page pager for a visit, with personal info, visit history, visit notes,
 * medication, other notes, next visit and billing fragments at positions 0 to 6 and titles chosen
 * by the same positions. Pages 0, 1 and 5 are built through getInstance with the Bundle given to
 * the constructor, while the others are created with no arguments. Any other position falls back
 * to the personal info page and the first title.
 */
package app.appointments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import app.appointment3.BillingFragment2;
import app.appointment3.MedicationFragment;
import app.appointment3.NextVisitFragment;
import app.appointment3.OtherNotesFragment;
import app.appointment3.PersonalInfoFragment;
import app.appointment3.VisitHistoryFragment;
import app.appointment3.VisitNotesFragment;

public class VisitPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    /**
     * A single Bundle shared by every page built with arguments; the reference is held as given.
     */
    private Bundle args;
    public VisitPagerAdapter(FragmentManager fm, Context context, Bundle args) {
        super(fm);
        this.context = context;
        this.args=args;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                PersonalInfoFragment personalinfoFragment = new PersonalInfoFragment();
                return personalinfoFragment.getInstance(args);
            case 1:
                VisitHistoryFragment visitHistoryFragment=new VisitHistoryFragment();
                // The flag is written into the shared bundle itself, so it stays set for any page
                // built from args after this one, such as page 5 or a recreated page 0.
                args.putBoolean("isFromAppoVisit",true);
                return visitHistoryFragment.getInstance(args);
            case 2:
                return new VisitNotesFragment();
            case 3:
                return new MedicationFragment();
            case 4:
                return new OtherNotesFragment();
            case 5:
                NextVisitFragment visitFragment=new NextVisitFragment();
                return visitFragment.getInstance(args);
            case 6:
                return new BillingFragment2();
        }
        PersonalInfoFragment personalinfoFragment = new PersonalInfoFragment();
        return personalinfoFragment.getInstance(args);
    }

    @Override
    public int getCount() {
        // Fixed at seven to match cases 0 to 6 in getItem and getPageTitle.
        return 7;
    }

    @Override
    public CharSequence getPageTitle(int position) {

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
                return context.getResources().getString(R.string.strDates);
            case 5:
                return context.getResources().getString(R.string.strDateTime);
            case 6:
                return context.getResources().getString(R.string.title_settings_dialog);

        }
        return context.getResources().getString(R.string.strmembers);
    }
}
