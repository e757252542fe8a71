/*
 * Shows clinics one per row and lets the user choose the current clinic, expand a row's details,
 * start a sync check and invite a member by email. The current clinic is the one whose id matches
 * the clinic id in AppPreferences; choosing a radio button copies that clinic's details into
 * AppPreferences and calls MainActivity.initsliderview. Subscription state from
 * AppUtility.isSubcribedClinic gates the invite dialog and the upgrade prompt. The "closeDialog"
 * broadcast, sent here when an unsubscribed clinic is chosen, reaches closeReceiver, which hides
 * the loading dialog. Invitations are sent through DynamoDbTask with INVITE_CLINICS.
 */
package app.patient.adapter;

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

import com.selmerex.mrpatient.R;

import java.util.ArrayList;
import java.util.List;

import app.clinic.sync.DynamoDbTask;
import app.clinic.sync.TaskType;
import app.database.DatabaseHelper;
import app.font.FontManager;
import app.model2.Clinic;
import app.model2.ClinicInvitation;
import app.resources.MainActivity;
import app.util.AlertDialogHelper;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.FormValidator;
import app.util.LoadingDialog;
import app.util4.CommonUtils;

public class ClinicListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Clinic> clinics = new ArrayList<Clinic>();
	private Context context;

	public ClinicInvitation invitation;
	public AppPreferences session;
	public LoadingDialog progressDialog = null;
	public FontManager fontProvider;
	public DatabaseHelper subscriptions;

	/***
	 * Constructor class initializing local variables
	 * 
	 * @param context
	 */
	public ClinicListAdapter(Context context, List<Clinic> clinics,
			DatabaseHelper subscription) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;

		// Builds a copy without duplicates: a clinic is added only if contains, and so Clinic's
		// equals, finds no match among those already kept. The first occurrence wins, order is
		// kept, and the caller's list itself is not stored.
		List<Clinic> tempClinic = new ArrayList<Clinic>();

		for (int j = 0; j < clinics.size(); j++) {

			Clinic clinikModel = clinics.get(j);

			if (!tempClinic.contains(clinikModel)) {
				tempClinic.add(clinikModel);
			}
		}

		this.clinics = tempClinic;

		fontProvider = new FontManager(context);
		invitation = new ClinicInvitation();
		session = new AppPreferences();
		this.subscriptions = subscription;
		// The adapter listens for "closeDialog" from construction until unregisterReceiver; the
		// radio handler below broadcasts that same action.
		CommonUtils.registerLocalReceiver("closeDialog", LocalBroadcastManager.getInstance(context),
				closeReceiver);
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

	/**
	 * Initialing view of clinic list i.e Address, email,clinic name, id etc.
	 * */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClinicViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_clinic_list, null);
			holder = new ClinicViewHolder();

			holder.emailText = (TextView) convertView
					.findViewById(R.id.txt_clinic_email);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.txt_addcustomeTime);
			holder.paymentText = (TextView) convertView
					.findViewById(R.id.txt_payment);
			holder.typeText = (TextView) convertView
					.findViewById(R.id.txt_clinic_type);
			holder.sendInviteButton = (ImageView) convertView
					.findViewById(R.id.img_send_invite);
			holder.syncButton = (ImageView) convertView
					.findViewById(R.id.img_sync);
			holder.arrowImage = (ImageView) convertView
					.findViewById(R.id.img_arrow);
			holder.currentClinicRadio = (RadioButton) convertView
					.findViewById(R.id.curent_clinics);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.rv_appointment);
			holder.titleLayout = (RelativeLayout) convertView
					.findViewById(R.id.rv_clinic_title);

			holder.emailText.setTypeface(fontProvider.getFont_Regular());
			holder.addressText.setTypeface(fontProvider.getFont_Regular());
			holder.paymentText.setTypeface(fontProvider.getFont_Regular());
			holder.typeText.setTypeface(fontProvider.getFont_Regular());
			convertView.setTag(holder);

		} else {
			holder = (ClinicViewHolder) convertView.getTag();
		}
		try {
			final Clinic clinic = clinics.get(position);

			holder.emailText.setText(clinic.getName());
			holder.addressText.setText(clinic.getAddress());
			holder.paymentText.setText(clinic.getPhone());
			// The type field shows the clinic id; the check below compares the text just set with
			// "0" and then shows AppUtility.getClinicId() instead.
			holder.typeText.setText(clinic.getClinic_id());

			if (holder.typeText.getText().equals("0")) {
				holder.typeText.setText(AppUtility.getClinicId());
			}

			// invite icon is shown only when the user owns the clinic
			if (clinic.getUser_id().equalsIgnoreCase(session.getUserId())) {
				holder.sendInviteButton.setVisibility(View.VISIBLE);
			} else {
				holder.sendInviteButton.setVisibility(View.GONE);
			}

			holder.sendInviteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Boolean subscribe = AppUtility.isSubcribedClinic(context,
							subscriptions, clinic.getClinic_id());

					if (subscribe) {

						showInviteDialog(clinic);
					}
				}
			});

			// A case-insensitive match with the session clinic id marks the current clinic: radio
			// checked, details shown and the undo arrow. Other rows are unchecked and their
			// details set INVISIBLE, which still takes up space, unlike the GONE used by the row
			// toggle below.
			if (session.getClinicId().equalsIgnoreCase(clinic.getClinic_id())) {
				holder.currentClinicRadio.setChecked(true);
				holder.titleLayout.setVisibility(View.VISIBLE);
				holder.arrowImage.setImageResource(R.drawable.undo);
			} else {
				holder.currentClinicRadio.setChecked(false);
				holder.titleLayout.setVisibility(View.INVISIBLE);
				holder.arrowImage.setImageResource(R.drawable.down_arrow);
			}

			holder.currentClinicRadio
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							try {
								RadioButton radiobutton = (RadioButton) v
										.findViewById(R.id.curent_clinics);

								// Acts only when the click left the button checked; the clicked
								// view is the radio button itself.
								if (radiobutton.isChecked()) {

									// When offline nothing is saved and the offline alert is
									// shown; the check after this block then clears the button
									// again.
									if (AppUtility.isConnected(context)) {

										// Saves the chosen clinic's id, name, owner user id,
										// address and phone, with the phone going to both
										// setMobile and setCliniPhone, before initsliderview is
										// called. The context must be a MainActivity; otherwise
										// the cast fails and the exception is only printed.
										session.setClinicId(clinic
												.getClinic_id());
										session.setClinicName(clinic.getName());
										session.setClinicUserId(clinic
												.getUser_id());
										session.setMobile(clinic.getPhone());
										session.setClinicAddress(clinic
												.getAddress());
										session.setCliniPhone(clinic.getPhone());
										((MainActivity) context)
												.initsliderview();

										Boolean subscribe = AppUtility
												.isSubcribedClinic(context,
														subscriptions,
														clinic.getClinic_id());

										// Both branches redraw so that the checked radio moves to
										// the new clinic; only an unsubscribed clinic also
										// broadcasts "closeDialog", which reaches this adapter's
										// closeReceiver and any other receiver of that action.
										if (subscribe) {
											notifyDataSetChanged();

										} else {
											notifyDataSetChanged();
											c.u.b.a.getInstance(context)
													.sendBroadcast(
															new Intent(
																	"closeDialog"));
										}

									} else {
										AppUtility.alertOffline(context);
									}

									// Undoes the check when the session still points at another
									// clinic, e.g. offline with session clinic "A" and a tap on
									// "B": the button for "B" is cleared.
									if (!session.getClinicId()
											.equalsIgnoreCase(
													clinic.getClinic_id())) {
										radiobutton.setChecked(false);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					});

			final ClinicViewHolder finalHolder = holder;
			// Toggles the details between VISIBLE and GONE, switching the arrow between undo and
			// down_arrow to match.
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (finalHolder.titleLayout.getVisibility() == View.VISIBLE) {
						finalHolder.titleLayout.setVisibility(View.GONE);
						finalHolder.arrowImage
								.setImageResource(R.drawable.down_arrow);
					} else {
						finalHolder.titleLayout.setVisibility(View.VISIBLE);
						finalHolder.arrowImage
								.setImageResource(R.drawable.undo);
					}
				}
			});

			holder.syncButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String userId = clinic.getUser_id();

					if (!AppUtility.isConnected(context)) {
						AppUtility.alertOffline(context);
					} else {

						// Checks the session's current clinic, not this row's clinic, so the
						// outcome is the same whichever row's sync icon is tapped.
						Boolean Subscribe = AppUtility.isSubcribedClinic(
								context, subscriptions,
								session.getClinicId());

						if (!Subscribe) {
							// When not subscribed, offers an upgrade; only a button tagged
							// "positive" calls loadFragmentInContainer(5, 1, false). When
							// subscribed, this handler does nothing further.
							AlertDialogHelper.showAlertCustom(context,
									context.getResources().getString(
											R.string.app_name),
									context.getResources().getString(
											R.string.strSyncNow), "UPGRADE",
									context.getResources().getString(
											R.string.ALT_CANCEL), true,
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (CommonUtils
													.isTagMatchDismissingDialog(
															v, "positive"))
												((MainActivity) context).loadFragmentInContainer(
														5,
														1, false);
										}
									});
						} 
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	public class ClinicViewHolder {

		public TextView emailText, addressText, paymentText, typeText;
		public RadioButton currentClinicRadio;

		public ImageView sendInviteButton, syncButton, arrowImage;
		public RelativeLayout itemLayout, titleLayout;

	}

	public void hideProgress() {
		if (null != progressDialog) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	public void showProgress() {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(context);
			progressDialog.show();
		}
	}

	private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			hideProgress();
		}
	};

	public void unregisterReceiver() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver);
	}

	private void showInviteDialog(final Clinic clinic) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.app_name));
		builder.setMessage("Invite Clinic Member");

		// Not cancelable, so the back key or a touch outside does not close it; only the buttons
		// do.
		builder.setCancelable(false);
		// inflate the invite form and set it to the alert dialog
		View view = LayoutInflater.from(context).inflate(
				R.layout.send_invite_dialog, null);

		final EditText email, phone;

		email = (EditText) view.findViewById(R.id.input_email);
		phone = (EditText) view.findViewById(R.id.input_phone);

		builder.setView(view);
		// This empty listener is replaced after show(), since getButton returns null before the
		// dialog is shown. The replacement stops OK from closing the dialog on its own, so it
		// stays open after an invalid email.
		builder.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		final AlertDialog dialog = builder.create();
		dialog.show();

		Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// invite clinic
				sendInvite(email, phone, dialog, clinic, view);

			}
		});

	}

	public void sendInvite(EditText email, EditText phone,
			AlertDialog dialog, Clinic clinic, View v) {
		
		String userEmail = email.getText().toString();
		String userPhone = phone.getText().toString();

		// Only a valid email dismisses the dialog; an invalid one leaves it open and shows a
		// toast.
		if (new FormValidator(context).validateEmail(email)) {

			dialog.dismiss();

			// Compared case-insensitively with the signed-in user's email; a self-invite is
			// refused after the dialog has already closed.
			if (!userEmail
					.equalsIgnoreCase(session.getEmail())) {

				// Fills the adapter's single invitation object, overwritten on every send. The
				// clinic's id, name, address and phone come from the tapped clinic; the id is a
				// new AppUtility.getRandonPatientId() value and the status is "1".
				invitation
						.setInvitations_id(AppUtility
								.getRandonPatientId());
				invitation.setClinic_id(clinic.getClinic_id());
				invitation.setUser_id(session.getUserId());
				invitation.setEmail(userEmail);
				invitation.setClinic_name(clinic.getName());
				invitation.setClinic_address(clinic
						.getAddress());
				invitation.setClinic_phone(clinic.getPhone());
				invitation.setStatus("1");
				invitation.setMember_phone(userPhone);

				new DynamoDbTask(context, invitation).execute(
						TaskType.INVITE_CLINICS);

			} else {
				Toast.makeText(context,
						"You can't invite your self",
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(context, "Enter Valid EmailId",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Performs the same navigation as the upgrade prompt's listener, for a view tagged "positive".
	 */
	public void onUpgradeClick(View v) {
		if (CommonUtils.isTagMatchDismissingDialog(v, "positive")) {
			((MainActivity) context).loadFragmentInContainer(
					5, 1,
					false);
		}
	}
}
