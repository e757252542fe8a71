/*
 * Supplies seven patient-detail pages by position, with a string-resource title for each. Pages 0,
 * 1 and 5 come from getInstance with the Bundle given to the constructor, while the others are
 * built without it. Positions outside 0 to 6 fall back to the personal info page and the
 * strmembers title.
 */
package app.patient.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmerex.mrpatient.R;

import app.fragments.AppointmentDatesFragment;
import app.fragments.BillingFragment;
import app.fragments.MedicationFragment;
import app.fragments.OtherNotesFragment;
import app.fragments.PersonalInfoFragment;
import app.fragments.VisitHistoryFragment;
import app.fragments.VisitNotesFragment;

/**
 * Adapter patient details pager
 */
public class PatientDetailsPagerAdapter extends FragmentPagerAdapter {
	
	private Context context;
	private Bundle arguments;
      
    public PatientDetailsPagerAdapter(FragmentManager fm, Context context, Bundle arguments) {
      super(fm);
      this.context = context;
      this.arguments = arguments;
    }
    
    @Override
    public int getCount() {
      // get item count - equal to number of tabs
      return 7;
    }
        
    @Override
    public Fragment getItem(int position) {
      switch (position) {
      	case 0:
      		new PersonalInfoFragment();
      		return PersonalInfoFragment.getInstance(arguments);
      	case 1:
      		new VisitHistoryFragment();
      		// Writes into the shared Bundle object itself, so once page 1 has been created, the
      		// same Bundle passed to pages 0 and 5 also holds isFromAppoVisit set to true.
      		arguments.putBoolean("isFromAppoVisit", true);
    		return VisitHistoryFragment.getInstance(arguments);
    	case 2:
      		// Pages 2, 3, 4 and 6 are created without the Bundle.
      		return new VisitNotesFragment();
    	case 3:
      		return new MedicationFragment();
    	case 4:
      		return new OtherNotesFragment();
    	case 5:
      		new AppointmentDatesFragment();
      		return AppointmentDatesFragment.getInstance(arguments);
    	case 6:
      		return new BillingFragment();
        default:break;
      }
      new PersonalInfoFragment();
      return PersonalInfoFragment.getInstance(arguments);
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
      String tabtitle = null;
      // Titles are read from resources on every call; this position-to-title mapping has to be
      // kept in line with getItem by hand.
      switch (position) {
        case 0:
        	tabtitle = context.getResources().getString(R.string.strmembers);
          break;
        case 1:
        	tabtitle = context.getResources().getString(R.string.strVisitFee);
          break;
        case 2:
        	tabtitle = context.getResources().getString(R.string.strClinicalNote);
          break;
        case 3:
        	tabtitle = context.getResources().getString(R.string.strMedication);
          break;
        case 4:
        	tabtitle = context.getResources().getString(R.string.strDates);
          break;
        case 5:
        	tabtitle = context.getResources().getString(R.string.strDateTime);
          break;
        case 6:
        	tabtitle = context.getResources().getString(R.string.title_settings_dialog);
          break;
        default:
        	tabtitle = context.getResources().getString(R.string.strmembers);
          break;
      }
      return tabtitle;
    } 
  }
