/*
 * Backs a list of patient rows with two lists: allPatients keeps every patient passed to addData,
 * and filteredPatients holds the rows actually shown, rebuilt by filter. getView binds each
 * visible row, queries the repository for that patient's appointments to show the last visit, and
 * attaches call, SMS, open and delete handlers. The open and delete handlers write the patient id
 * into the static PersonalInfoFragment.patientId, which the delete dialogs read back later. The
 * delete handler also reloads selectedAppointments just before choosing which dialog to show.
 */
package app.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.utils.RoundedImageView;

import app.appointment.PersonalInfoFragment;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.DateUtils;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.realm.model.Patient;
import app.util4.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PatientAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Rows currently displayed; getCount, getItem and getView all index into this list, so
	 * positions always refer to the filtered view.
	 */
	private List<Patient> filteredPatients = new ArrayList<>(); 
	private Context context;
	/**
	 * Source list for filter; addData appends to it without clearing, so repeated calls accumulate
	 * patients here while filteredPatients holds only the latest batch.
	 */
	private ArrayList<Patient> allPatients = new ArrayList<Patient>();
	private ArrayList<AppointmentsRealm> allAppointments = new ArrayList<AppointmentsRealm>();
	/**
	 * Overwritten on every getView call with the appointments of the patient being bound, so it
	 * reflects only the most recently bound row.
	 */
	public List<AppointmentsRealm> appointments = new ArrayList<AppointmentsRealm>();
	/**
	 * Replaced both by addData1 and by a delete click; the delete-all dialog iterates whatever it
	 * holds when Yes is pressed.
	 */
	private List<AppointmentsRealm> selectedAppointments = new ArrayList<AppointmentsRealm>();

	/**
	 * Used for per-row appointment lookups and for deletion; its realm field is used directly for
	 * the soft-delete transactions.
	 */
	public DatabaseHelper repository;
	public String profileImageDir = AppConstants.profilePicturesDir;
	public FontLoader fonts;
	
  	public PatientAdapter(Context c) {
    	inflater=(LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	context = c;
    	Resources resources = context.getResources();
    	fonts = new FontLoader(context);
    	repository = new DatabaseHelper();
    }
  	
  	/**
  	 * Replaces the visible rows with data and also appends data to the master list, then refreshes
  	 * the list view.
  	 */
  	public void addData(List<Patient> data) {
		try {
			filteredPatients.clear();
			filteredPatients.addAll(data);
			allPatients.addAll(data);
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces selectedAppointments with data and appends it to allAppointments, then refreshes.
	 */
	public void addData1(List<AppointmentsRealm> data) {
		try {
			selectedAppointments.clear();
			selectedAppointments.addAll(data);
			allAppointments.addAll(data);
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
  	
  	// Filters patients by first or last name
	public void filter(String charText) {

		// Matching is case-insensitive in the default locale; for example "AN" becomes "an" and
		// keeps a patient whose first name is "Ann" or whose last name is "Logan". An empty string
		// restores every patient from allPatients.
		charText = charText.toLowerCase(Locale.getDefault());
		filteredPatients.clear();
		if (charText.length() == 0) {
			filteredPatients.addAll(allPatients);
		} 
		else 
		{
			for (Patient mPatient : allPatients) {
				// A null first or last name never matches.
				if ((mPatient.getFirst_name() != null && mPatient.getFirst_name().toLowerCase(Locale.getDefault()).contains(charText)) || (mPatient.getLast_name() != null && mPatient.getLast_name().toLowerCase(Locale.getDefault()).contains(charText))) {
					filteredPatients.add(mPatient);
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return filteredPatients.size();
	}

    @Override
	public Object getItem(int position) {
		return filteredPatients.get(position);
	}

    @Override
    public long getItemId(int position) {
    	// Ids are just positions in the filtered list, so they change whenever the filter changes.
    	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	View view = convertView;
		final PatientViewHolder holder;
		// Standard view-holder reuse: child views are looked up and fonts set once on inflation,
		// and recycled rows fetch the holder from the tag.
		if (view == null) {
			view = inflater.inflate(R.layout.row_patient_list, null);

			holder = new PatientViewHolder();
			holder.nameText = (TextView) view.findViewById(R.id.txt_pname);
			holder.lastVisitText = (TextView) view.findViewById(R.id.txtlastvisit);
			holder.createdDateText = (TextView) view.findViewById(R.id.txt_sine);
        	holder.addressText = (TextView) view.findViewById(R.id.txt_address);
        	holder.addressLayout = (LinearLayout) view.findViewById(R.id.lv_address);
			holder.profileImage = (RoundedImageView) view.findViewById(R.id.img_profile);
			holder.phoneButton = (ImageView) view.findViewById(R.id.img_teleco);
			holder.messageButton = (ImageView) view.findViewById(R.id.img_message);
			holder.rowLayout = (LinearLayout) view.findViewById(R.id.rv_row);
			holder.deleteButton = (ImageView) view.findViewById(R.id.img_delte);
			
			holder.addressText.setTypeface(fonts.getFont_Regular());
			holder.nameText.setTypeface(fonts.getFont_Regular());
			holder.createdDateText.setTypeface(fonts.getFont_Regular());
			
			// On tablets the bold font replaces the regular one set just above for the name and
			// address.
			if(DoctorAppointment.isTablet())
			{
				holder.nameText.setTypeface(fonts.getFont_bold());
				holder.addressText.setTypeface(fonts.getFont_bold());
			}
			view.setTag(holder);
		} 
		else {

			holder = (PatientViewHolder) view.getTag();

		}
		
		try {

			final Patient mPatient = filteredPatients.get(position); 

			// Listeners are cleared first so that, if binding throws below, a recycled row does
			// not keep click handlers that act on the previously shown patient.
			holder.phoneButton.setOnClickListener(null);
			holder.messageButton.setOnClickListener(null);
			holder.rowLayout.setOnClickListener(null);
			holder.deleteButton.setOnClickListener(null);

			holder.nameText.setText(mPatient.getFirst_name() + " " + mPatient.getLast_name());
			// The address is cleared when this patient has none, so a recycled row does not keep
			// the previous patient's address.
			if(mPatient.getAddress() != null)
			{
				holder.addressText.setText(mPatient.getAddress());
			}
			else
			{
				holder.addressText.setText("");
			}

			// The creation date is converted from the Realm date format to the short display
			// format.
			holder.createdDateText.setText("Last Visit " + DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, mPatient.getCreated_date().toString()));
			
			// A patient without a profile file name shows the placeholder; otherwise
			// loadProfileImage decides based on whether the file exists.
			if(mPatient.getPatient_profile() != null)
        	{
        		loadProfileImage(mPatient.getPatient_profile(), holder.profileImage);
        	}
        	else
        	{
        		holder.profileImage.setImageResource(R.drawable.placeholder_friend);
        	}

			// Adding Listener
			holder.phoneButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Phone is preferred when non-empty; the alternate number is used only if it
					// is non-empty too.
					Intent myIntent = null;
					// When CALL_PHONE is not granted the click returns without starting any
					// activity and without asking for the permission.
					if(mPatient.getPhone() != null && !mPatient.getPhone().equalsIgnoreCase("")) {
						final String phoneNumber = mPatient.getPhone();
						myIntent = new Intent(Intent.ACTION_CALL);
						myIntent.setData(Uri.parse("tel:"+phoneNumber));

						//check runtime permission
						int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
						if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
							return;
						}
					} else if(mPatient.getAlt_phone() != null && !mPatient.getAlt_phone().equalsIgnoreCase("")) {
						final String phoneNumber = mPatient.getAlt_phone();
						myIntent = new Intent(Intent.ACTION_CALL);
						myIntent.setData(Uri.parse("tel:"+phoneNumber));

						//check runtime permission
						int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
						if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
							return;
						}
					} else {
						// Reached only when both the phone and the alternate number are null or
						// empty.
						AppUtils.alert(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.strNoPatientNumber));
						return;
					}
					context.startActivity(myIntent);
				}
			});

			holder.messageButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					Intent intent = null;
					// Unlike the call button, the alternate number is chosen here whenever it is
					// non-null, even if it is empty.
					if(mPatient.getPhone() != null && !mPatient.getPhone().equalsIgnoreCase("")) {
						final String phoneNumber = mPatient.getPhone();
						intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null));
					} else if(mPatient.getAlt_phone() != null) {
						final String phoneNumber = mPatient.getAlt_phone();
						intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null));
					} else {
						AppUtils.alert(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.strNoPatientNumber));
						return;
					}
					context.startActivity(intent);
				}
			});

			String patientId = (filteredPatients.get(position)).getPatient_id();
			// This runs a repository query on every bind, so scrolling triggers one lookup per row
			// shown.
			appointments = repository.getAppointmentByPatient(patientId);

			try {
				if(appointments.size() > 0) {
					// The last appointment in the returned list is taken as the source of the last
					// visit date; rows with no appointments show "--".
					AppointmentsRealm appointment = appointments.get(appointments.size() - 1);
					Date lastVisitDate = appointment.getLast_visit_date();
					if(lastVisitDate != null && !lastVisitDate.equals("")) {
						holder.lastVisitText.setText("Last visited on" + DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, appointment.getLast_visit_date().toString()));
					} else {
						holder.lastVisitText.setText("--");
					}
				} else {
					holder.lastVisitText.setText("--");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Row text Click
			holder.rowLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The static id is set before navigating, so the fragment can read the id both
					// from there and from the bundle.
					PersonalInfoFragment.patientId = mPatient.getPatient_id();
					Bundle bundle  = new Bundle();
					bundle.putString(AppConstants.patientIdKey, mPatient.getPatient_id());
					((MrDoctor_MainActivity) context).loadFragmentInContainerWithBundel(2, bundle, 0);
				}
			});

			holder.deleteButton.setOnClickListener(new OnClickListener() {
				// Show Dialog to delete the patient and, if any, all associated appointments
				private void showDeletePatientDialog() {
					final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
					alertDialog.setTitle(context.getResources().getString(R.string.app_name));
					alertDialog.setMessage("Are you sure you want to delete the patient?");
					alertDialog
							.setCancelable(false)
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,int which) {
									
									dialog.dismiss();
									if(repository != null && PersonalInfoFragment.patientId != null) 
									{
										repository.deletePatient(PersonalInfoFragment.patientId);
										((MrDoctor_MainActivity) context).loadFragmentInContainer(1, 0, false);
									}
								}
							})
							.setNegativeButton("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								}
							});
					
					AlertDialog alert = alertDialog.create();
					alert.show();
				}
				
				// Shown only when the patient has appointments; Yes deletes the patient and then
				// marks each appointment in selectedAppointments as deleted instead of removing
				// it.
				private void showDeleteAllDialog() {
					final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
					alertDialog.setTitle(context.getResources().getString(R.string.app_name));
					alertDialog.setMessage("Are you sure you want to delete the patient and all the associated appointments?");
					alertDialog
							.setCancelable(false)
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									
									dialog.dismiss();
									repository.deletePatient(PersonalInfoFragment.patientId);
									for(final AppointmentsRealm appointment : selectedAppointments)
									{
										// Each appointment gets its own begin and commit pair, so
										// appointments processed before a failure stay marked even
										// if a later one fails.
										repository.realm.beginTransaction();
										appointment.setIs_delete("1");
										repository.realm.copyToRealmOrUpdate(appointment);
										repository.realm.commitTransaction();
									}
								
									((MrDoctor_MainActivity) context).loadFragmentInContainer(1, 0, false);
								}
							})
							.setNegativeButton("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
					
					AlertDialog alert = alertDialog.create();
					alert.show();
				}

				@Override
				public void onClick(View view) {
					// The order matters: the static id and selectedAppointments must both be set
					// before either dialog is shown, because the Yes handlers read them when
					// clicked.
					String patientId = (mPatient.getPatient_id());
					PersonalInfoFragment.patientId  = patientId;
					selectedAppointments = repository.getAppointmentByPatient(patientId);
					if(selectedAppointments.size() > 0)
					{
						showDeleteAllDialog();
					}
					else
					{
						showDeletePatientDialog();
					}
				}
			});
		}
		catch (Exception exception) {
        	exception.printStackTrace();
		}
		
		return view;
	}
    
    /**
     * imagePath is a file name relative to profileImageDir; for example "p1.jpg" resolves to
     * profileImageDir followed by the separator and "p1.jpg". The directory is created if missing.
     */
    private void loadProfileImage(String imagePath,ImageView imageView)
	{
		// Creates the profile directory if missing; the placeholder is shown when the file does
		// not exist.
		File dir = new File(profileImageDir);
		if (!dir.exists())
			dir.mkdirs();
		
		File file = new File(dir.getAbsolutePath() + File.separator + imagePath);
		if(file.exists())
		{
			ImageLoader.getInstance().displayImage(CommonUtils.toFileUri(file), imageView, AppUtils.imageOptions);
		}
		else
		{
			// Cancelling any pending load for this recycled view stops an earlier patient's image
			// from replacing the placeholder after it is set.
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			imageView.setImageResource(R.drawable.placeholder_friend);
		}
	}

    /**
     * Caches the row's child views so getView does not repeat findViewById lookups on recycled
     * rows.
     */
    public class PatientViewHolder
    {
		public TextView nameText, createdDateText, addressText,lastVisitText;
		public LinearLayout addressLayout, rowLayout;
		public RoundedImageView profileImage;
		public ImageView phoneButton,messageButton,deleteButton;
    }

}
