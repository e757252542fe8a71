/*
 * Shows the user's clinics as expandable rows and lets the user switch the active clinic, invite a
 * member by email, or ask for a sync. The constructor drops duplicate clinics and keeps the
 * DatabaseHelper used for subscription checks. Choosing a row's radio button copies that clinic
 * into the UserSession, reinitialises the host activity's slider and redraws the rows. An
 * invitation goes through a dialog whose OK button validates the email before a DynamoDbTask is
 * started. Actions that need a subscription lead to an upgrade prompt that loads another fragment
 * in the host activity.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.AlertDialogHelper;
import app.core.AppUtils;
import app.core.FormValidator;
import app.core.LoadingDialog;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.Clinic;
import app.realm.model.ClinicInvitationRealm;
import app.util4.CommonUtils;
import dynamodb.task.DynamoDbTask;
import dynamodb.task.TaskType;

import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import java.util.ArrayList;
import java.util.List;

public class ClinicListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Replaced in the constructor by a new de-duplicated list, so later changes to the caller's
	 * list do not reach the adapter.
	 */
	private List<Clinic> clinics = new ArrayList<Clinic>();
	public FontLoader fontManager;
	/**
	 * One invitation object reused for every invite sent from this adapter; validateAndInvite sets
	 * its fields again before each send.
	 */
	public ClinicInvitationRealm invitation;
	public UserSession session;
	/**
	 * Created by showProgress on first need and never reset to null here, so only the first call
	 * shows a dialog.
	 */
	public LoadingDialog progressDialog = null;
	public DatabaseHelper subscriptions;

	public ClinicListAdapter(Context _context, List<Clinic> _clinicList,DatabaseHelper _subscriptions) {
		inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = _context;
		List<Clinic> add = new ArrayList<Clinic>();

		// drop duplicate clinics, keeping the first occurrence
		for (int i = 0; i < _clinicList.size(); i++) {
			Clinic clinic = _clinicList.get(i);
			// contains relies on Clinic's equals, so what counts as a duplicate depends on that
			// method; for example [A, B, A] becomes [A, B], keeping first occurrences in order.
			if (!add.contains(clinic)) {
				add.add(clinic);

			}
		}

		this.clinics = add;
		fontManager = new FontLoader(_context);
		invitation = new ClinicInvitationRealm();
		session = new UserSession();
		subscriptions = _subscriptions;
		registerReceiver();
	}

	private void showInviteDialog(final Clinic _clinic) {
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(context.getResources().getString(R.string.app_name));
		alertDialog.setMessage("Invite Clinic Member");
		// Back and outside taps do not close the dialog; only Cancel or a successful
		// validateAndInvite does.
		alertDialog.setCancelable(false);
		View view = LayoutInflater.from(context).inflate(R.layout.send_invite_dialog, null);
		final EditText emailInput = (EditText) view.findViewById(R.id.input_email);
		final EditText phoneInput = (EditText) view.findViewById(R.id.input_phone);

		alertDialog.setView(view);

		// The empty listener only makes the positive button exist; its real handler is attached
		// after show().
		alertDialog.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});

		alertDialog.setNegativeButton(android.R.string.cancel,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});

		final AlertDialog  alert = alertDialog.create();
		alert.show();
		// replaces the default handler so the dialog stays open on invalid input
		Button b = alert.getButton(DialogInterface.BUTTON_POSITIVE);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				validateAndInvite(emailInput, phoneInput, alert, _clinic, view);
			}
		});
	}

	/**
	 * When CommonUtils.isTagMatchDismissingProgress accepts the view with tag "positive", the host
	 * activity loads the container fragment chosen by (5, 1). The context must be that activity,
	 * or the cast throws.
	 */
	public void onDialogPositive(View v) {
		if(CommonUtils.isTagMatchDismissingProgress(v,"positive")){
			((MrDoctor_MainActivity) context).loadFragmentInContainer(5, 1, false);
		}
	}
	/**
	 * Only a valid email closes the dialog; an invalid one shows a toast and leaves the dialog
	 * open for correction. The phone text is sent as entered, without its own check, and an email
	 * equal to the session's own, compared ignoring case, is refused with a toast after the dialog
	 * has closed.
	 */
	public void validateAndInvite(EditText emailInput, EditText phoneInput,
			AlertDialog dialog, Clinic _clinic, View v) {
		String email = emailInput.getText().toString();
		String phone = phoneInput.getText().toString();
		FormValidator validator = new FormValidator(context);
		if (validator.validateEmail(emailInput)) {
			dialog.dismiss();
			 if (!email.equalsIgnoreCase(session.getEmail())) {
				 // Each send gets a fresh random id; the sender comes from the session and the
				 // clinic's id, name, address and phone from the clicked row's clinic.
				 invitation.setInvitations_id(AppUtils.getRandonPatientId());
				 invitation.setClinic_id(_clinic.getClinic_id());
				 invitation.setUser_id(session.getUserId());
				 invitation.setEmail(email);
				 invitation.setClinic_name(_clinic.getName());
				 invitation.setClinic_address(_clinic.getAddress());
				 invitation.setClinic_phone(_clinic.getPhone());
				 invitation.setStatus("1");
				 invitation.setMember_phone(phone);
				 new DynamoDbTask(context, invitation).execute(TaskType.INVITE_CLINICS);
			 } else {
				 Toast.makeText(context, "You can't invite your self", Toast.LENGTH_SHORT).show();
			 }
		} else {
			Toast.makeText(context, "Enter Valid EmailId", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public int getCount() {
		return clinics.size();
	}

	@Override
	public Clinic getItem(int position) {
		return clinics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only newly inflated rows look up their child views and set fonts; recycled rows take the
		// holder from the view's tag.
		ClinicHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_clinic_list, null);
			holder = new ClinicHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_clinicalName);
			holder.addressText = (TextView) convertView.findViewById(R.id.txt_address);
			holder.phoneText = (TextView) convertView.findViewById(R.id.txt_phoneNumber);
			holder.clinicIdText = (TextView) convertView.findViewById(R.id.txt_clinical_id);
			holder.inviteImage = (ImageView) convertView.findViewById(R.id.img_send_invite);
			holder.syncImage  = (ImageView) convertView.findViewById(R.id.img_sync);
			holder.arrowImage  = (ImageView) convertView.findViewById(R.id.img_arrow);
			holder.clinicRadio = (RadioButton) convertView.findViewById(R.id.curent_clinics);
			holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.rv_clinic_title);
			holder.hideShowLayout = (RelativeLayout) convertView.findViewById(R.id.rv_hide_show);


			holder.nameText.setTypeface(fontManager.getFont_Regular());
			holder.addressText.setTypeface(fontManager.getFont_Regular());
			holder.phoneText.setTypeface(fontManager.getFont_Regular());

			holder.clinicIdText.setTypeface(fontManager.getFont_Regular());

			convertView.setTag(holder);
		} else {
			holder = (ClinicHolder) convertView.getTag();
		}

		try {
			// The final local ties every listener set below to this position's clinic; the
			// listeners are reassigned on each bind, so recycled rows do not act on an earlier
			// clinic.
			final Clinic clinic = clinics.get(position);
			holder.nameText.setText(clinic.getName());
			holder.addressText.setText(clinic.getAddress());
			holder.phoneText.setText(clinic.getPhone());
			holder.clinicIdText.setText(clinic.getClinic_id());

			if (holder.clinicIdText.getText().equals("0")) {
				holder.clinicIdText.setText(AppUtils.getClinicId());
			}

			if (clinic.getUser_id().equalsIgnoreCase(session.getUserId())) {
				holder.inviteImage.setVisibility(View.VISIBLE);
			} else {
					holder.inviteImage.setVisibility(View.GONE);
			}

			holder.inviteImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The invite dialog opens only for a clinic that AppUtils reports as
					// subscribed.
					if (AppUtils.isSubcribedClinic(context, subscriptions,clinic.getClinic_id())) {
						invite(ClinicListAdapter.this, clinic);
					}
				}
			});


			// Both branches set the radio and the details visibility because a recycled view keeps
			// the previous row's values. Non-current rows use INVISIBLE, so their details take
			// space without being shown.
			if(session.getClinicId().equalsIgnoreCase(clinic.getClinic_id())){
				holder.clinicRadio.setChecked(true);
				holder.hideShowLayout.setVisibility(View.VISIBLE);
				holder.arrowImage.setImageResource(R.drawable.up_arrow);
			}else{
				holder.clinicRadio.setChecked(false);
				holder.hideShowLayout.setVisibility(View.INVISIBLE);
				holder.arrowImage.setImageResource(R.drawable.down_arrow);
			}


			holder.clinicRadio.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// v is the radio button itself, so this lookup returns the same view.
						RadioButton radioBtn = (RadioButton) v.findViewById(R.id.curent_clinics);

						if (radioBtn.isChecked()) {
							// The switch happens only while online; offline shows an alert and
							// leaves the session unchanged.
							if (AppUtils.isConnected(context)) {
								// These session fields describe the active clinic; the clinic's
								// phone is written both as the mobile number and as the clinic
								// phone.
								session.setClinicId(clinic.getClinic_id());
								session.setClinicName(clinic.getName());
								session.setClinicUserId(clinic.getUser_id());
								session.setMobile(clinic.getPhone());
								session.setClinicAddress(clinic.getAddress());
								session.setCliniPhone(clinic.getPhone());

								((MrDoctor_MainActivity) context).initsliderview();

								if(AppUtils.isSubcribedClinic(context, subscriptions,clinic.getClinic_id())) {
									notifyDataSetChanged();
								} else {
									// For an unsubscribed clinic a local "closeDialog" broadcast
									// is also sent, which this adapter's receiver, and
									// ReceivedInviteAdapter's while it is registered, answer by
									// hiding their loading dialogs.
									notifyDataSetChanged();
									LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("closeDialog"));
								}



							}else{
								AppUtils.alertOffline(context);

							}

							// If the session still names another clinic, as after the offline
							// branch, the radio is unchecked again so the row does not look
							// selected.
							if(!session.getClinicId().equalsIgnoreCase(clinic.getClinic_id())){
								radioBtn.setChecked(false);
							}

						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});



			// The listener toggles between GONE and VISIBLE, while binding uses INVISIBLE for
			// non-current rows; a row bound as INVISIBLE is therefore not VISIBLE, so the first
			// tap shows its details with the up arrow.
			final ClinicHolder clinicHolder = holder;
			holder.titleLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if(clinicHolder.hideShowLayout.getVisibility() == View.VISIBLE){
						clinicHolder.hideShowLayout.setVisibility(View.GONE);
						clinicHolder.arrowImage.setImageResource(R.drawable.down_arrow);
					}else{
						clinicHolder.hideShowLayout.setVisibility(View.VISIBLE);
						clinicHolder.arrowImage.setImageResource(R.drawable.up_arrow);
					}

				}
			});

			holder.syncImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {


					String user_id = clinic.getUser_id();
					// Being offline is checked first. When online, the subscription check uses the
					// session's current clinic id, not this row's clinic, and a failed check shows
					// the upgrade prompt whose positive button loads the fragment chosen by (5,
					// 1).
					if (!AppUtils.isConnected(context)) {
						AppUtils.alertOffline(context);
					} else if (!AppUtils.isSubcribedClinic(context, subscriptions,session.getClinicId())) {
						AlertDialogHelper
								.showAlertCustom(
										context,
										context.getResources().getString(
												R.string.app_name),
										context.getResources()
												.getString(
														R.string.strSyncupdate),
										"UPGRADE",
										context.getResources().getString(
                      R.string.ALT_CANCEL),
										true, new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												if(CommonUtils.isTagMatchDismissingProgress(v,"positive")){
													((MrDoctor_MainActivity) context).loadFragmentInContainer(5, 1, false);
												}
											}
										});
					}


				}
			});

		} catch (Exception e) {
			// An exception while binding is only printed, and the view is returned with whatever
			// was bound before it.
			e.printStackTrace();
		}

		return convertView;
	}

	public class ClinicHolder {
		public TextView nameText;
		public TextView addressText;
		public TextView phoneText;
		public TextView clinicIdText;
		public ImageView inviteImage;
		public ImageView syncImage;
		public ImageView arrowImage;
		public RadioButton clinicRadio;
		public RelativeLayout titleLayout;
		public RelativeLayout hideShowLayout;
	}

	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}

	public void showProgress() {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(context);
			progressDialog.show();
		}

	}

	private BroadcastReceiver inviteReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the dialog is hidden; radio changes already redraw the rows through
			// notifyDataSetChanged.
			hideProgress();
		}
	};

	private void registerReceiver() {
		CommonUtils.registerReceiver("closeDialog",
				LocalBroadcastManager.getInstance(context), inviteReceiver);
	}

	public void unregisterReceiver() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(inviteReceiver);
	}

	/**
	 * Static helpers: invite opens the invite dialog for a clinic, and getContext exposes the
	 * adapter's context.
	 */
	public static void invite(ClinicListAdapter clinicListAdapter, Clinic clinic) {
		clinicListAdapter.showInviteDialog(clinic);
	}

	public static Context getContext(ClinicListAdapter clinicListAdapter) {
		return clinicListAdapter.context;
	}
}
