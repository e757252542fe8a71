/*
 * Backs a list of clinics in which each row shows a clinic's name, address, phone and id, marks
 * the session's current clinic with a radio button, and offers invite and sync buttons. The
 * constructor drops duplicate clinics and registers a local "closeDialog" receiver that hides the
 * progress dialog; the owner calls unregisterReceiver to remove it. Choosing a row's radio button
 * writes that clinic into PreferenceStore and redraws the list, so getView recomputes every row's
 * checked state from the session. The invite button opens a dialog whose OK button routes to
 * sendInvite, which fills the shared invitation object and starts a DynamoDB task.
 */
package app.ui;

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

import app.clinic.data.Clinic;
import app.clinic.data.ClinicInvitation;
import app.common.AlertDialogHelper;
import app.common.AppUtils;
import app.common.FormValidator;
import app.common.LoadingDialog;
import app.common.PreferenceStore;
import app.data.dynamo.DynamoDBTask;
import app.data.dynamo.TaskType;
import app.db.migration.DatabaseHelper;
import app.font3.FontLoader;
import app.resources4.MainActivity;
import shared.support.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ClinicListAdapter extends BaseAdapter {

    public FontLoader fontHelper;
    public DatabaseHelper subscriptions;
    /**
     * Created lazily by showProgress and reused; hideProgress and the closeDialog receiver only
     * dismiss it.
     */
    public LoadingDialog progressDialog = null;
    public PreferenceStore session;
    /**
     * A single invitation object that each sendInvite call overwrites before handing it to a new
     * DynamoDBTask.
     */
    public ClinicInvitation invitation;
	private List<Clinic> clinics = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Handles the "closeDialog" local broadcast, which this adapter itself sends when an
	 * unsubscribed clinic is selected, by closing any progress dialog that is showing.
	 */
	private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			hideProgress();
		}
	};

	/**
	 * The constructor registers closeReceiver, and it stays with the local broadcast manager until
	 * this is called.
	 */
	public void unregisterReceiver() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver);
	}

    public ClinicListAdapter(Context context, List<Clinic>clinicData,DatabaseHelper db) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        ArrayList<Clinic> clinicList = new ArrayList<>();

        // Copies clinics in order, keeping only the first of any entries that List.contains finds
        // equal by Clinic.equals; for example [A, B, A] becomes [A, B]. Each check scans the list
        // built so far, so the cost grows with the square of the input size.
        for (int i = 0; i < clinicData.size(); i++) {
            Clinic jsonObj = clinicData.get(i);
            if (clinicList.contains(jsonObj)) {
            } else {
                clinicList.add(jsonObj);
            }
        }
		clinics = clinicList;
		fontHelper = new FontLoader(context);
        invitation = new ClinicInvitation();
        session = new PreferenceStore();
        subscriptions = db;
		CommonUtils.registerLocalReceiver("closeDialog", LocalBroadcastManager.getInstance(context), closeReceiver);
    }

	/**
	 * Captures the tapped row's clinic so the invite sent from the dialog carries that clinic's
	 * id, name, address and phone.
	 */
	private void showInviteDialog(final Clinic clinic) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(context.getResources().getString(R.string.app_name));
            alertDialog.setMessage("Invite Clinic Member");
            alertDialog.setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(context);
            final View dialogView = inflater.inflate(R.layout.send_invite_dialog, null);
            final EditText input_email = dialogView.findViewById(R.id.input_email);
            final EditText input_phone = dialogView.findViewById(R.id.input_phone);
            alertDialog.setView(dialogView);
            alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

        final AlertDialog dialog = alertDialog.create();
        dialog.show();

        // the positive button validates before closing the dialog
        Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Set only after show(), since getButton has no button to return before then; this
        // replaces the default dismiss-on-click, so sendInvite decides when the dialog closes.
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendInvite(input_email, input_phone, dialog, clinic,view);
            }
        });
    }

    /**
     * Acts only when CommonUtils.hasTag finds the "positive" tag on the tapped view. The context
     * must be a MainActivity, or the cast throws ClassCastException.
     */
    public void onUpgradeConfirmed(View button){
        if (CommonUtils.hasTag(button, "positive") == true) {
            ((MainActivity) context).loadFragmentInContainer(5, 1, false);
        }
    }
    /**
     * Once the email validates, the dialog is dismissed before the self-invite check, so that case
     * also closes it and shows a toast. An invalid email leaves the dialog open with a toast, and
     * the phone field is not checked at all.
     */
    public void sendInvite(EditText mEmail, EditText mPhone, final AlertDialog dialog, Clinic data, View view){
        String email = mEmail.getText().toString();
        String phone=mPhone.getText().toString();

        FormValidator formValidator = new FormValidator(context);

        if (formValidator.validateEmail(mEmail)) {

            dialog.dismiss();

            // The comparison ignores letter case, so an address differing from the signed-in email
            // only in case still counts as the user's own.
            if (!email.equalsIgnoreCase(session.getEmail())) {
                invitation.setInvitations_id(AppUtils.getRandonPatientId());
                invitation.setClinic_id(data.getClinic_id());
                invitation.setUser_id(session.getUserId());
                invitation.setEmail(email);
                invitation.setClinic_name(data.getName());
                invitation.setClinic_address(data.getAddress());
                invitation.setClinic_phone(data.getPhone());
                invitation.setStatus("1");
                invitation.setMember_phone(phone);

                new DynamoDBTask(context, invitation).execute(TaskType.INVITE_CLINICS);
            } else {

                Toast.makeText(context, "You can't invite your self", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(context, "Enter Valid EmailId", Toast.LENGTH_SHORT).show();
        }
    }

	public class ClinicViewHolder {
		public TextView emailText;
		public TextView addedTimeText;
		public TextView paymentText;
		public TextView typeText;
		public ImageView sendInviteButton;
		public ImageView arrowImage;
		public RadioButton currentRadio;
		public ImageView syncButton;
		public RelativeLayout appointmentLayout;
		public RelativeLayout clinicTitleLayout;
	}
	@Override
	public int getCount() {
		return clinics.size();
	}

	@Override
	public Clinic getItem(int i) {
		return clinics.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
	/**
	 * Inflates a row only when no recycled view is given, then resets texts, visibility, images
	 * and listeners on every call. A recycled row therefore shows and acts on the clinic at its
	 * new position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ClinicViewHolder rowHolder;

		// reuse views
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.row_clinic_list, null);

			// configure view holder
			rowHolder = new ClinicViewHolder();
			rowHolder.emailText = (TextView) convertView.findViewById(R.id.txt_clinic_email);
			rowHolder.addedTimeText = (TextView) convertView.findViewById(R.id.txt_addcustomeTime);
			rowHolder.paymentText = (TextView) convertView.findViewById(R.id.txt_payment);
			rowHolder.typeText = (TextView) convertView.findViewById(R.id.txt_clinic_type);
			rowHolder.sendInviteButton = (ImageView) convertView.findViewById(R.id.img_send_invite);
			rowHolder.syncButton = (ImageView) convertView.findViewById(R.id.img_sync);
			rowHolder.arrowImage = (ImageView) convertView.findViewById(R.id.img_arrow);
			rowHolder.currentRadio = (RadioButton) convertView.findViewById(R.id.curent_clinics);
			rowHolder.appointmentLayout = (RelativeLayout) convertView.findViewById(R.id.rv_appointment);
			rowHolder.clinicTitleLayout = (RelativeLayout) convertView.findViewById(R.id.rv_clinic_title);

			rowHolder.emailText.setTypeface(fontHelper.getFont_Regular());
			rowHolder.addedTimeText.setTypeface(fontHelper.getFont_Regular());
			rowHolder.paymentText.setTypeface(fontHelper.getFont_Regular());
			rowHolder.typeText.setTypeface(fontHelper.getFont_Regular());

			convertView.setTag(rowHolder);
		} else {
			rowHolder = (ClinicViewHolder) convertView.getTag();
		}
		// Any exception while binding is printed and the partly bound row is still returned.
		try {
			// bind data from selected element to row buttons
			final Clinic clinic = clinics.get(position);

            rowHolder.emailText.setText(clinic.getName());
            rowHolder.addedTimeText.setText(clinic.getAddress());
            rowHolder.paymentText.setText(clinic.getPhone());
            rowHolder.typeText.setText(clinic.getClinic_id());

            // When the shown clinic id reads "0", it is replaced by the id from
            // AppUtils.getClinicId().
            if (rowHolder.typeText.getText().equals("0")) {
                rowHolder.typeText.setText(AppUtils.getClinicId());
            }

			// The invite button is shown only on the clinics the user owns.
			if(clinic.getUser_id().equalsIgnoreCase(session.getUserId())) {
				rowHolder.sendInviteButton.setVisibility(View.VISIBLE);
			} else {
				rowHolder.sendInviteButton.setVisibility(View.GONE);
			}
			// A tap opens the dialog only when AppUtils.isSubcribedClinic, given the subscriptions
			// database, accepts this clinic; otherwise it does nothing.
			rowHolder.sendInviteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					if (AppUtils.isSubcribedClinic(context, subscriptions, clinic.getClinic_id()) == true) {
						showInviteDialog(clinic);
					}
				}
			});
			// Other rows use INVISIBLE, which keeps the title section's space, unlike the GONE
			// used by the expand toggle below.
			if(session.getClinicId().equalsIgnoreCase(clinic.getClinic_id())){
				rowHolder.currentRadio.setChecked(true);
				rowHolder.clinicTitleLayout.setVisibility(View.VISIBLE);
                rowHolder.arrowImage.setImageResource(R.drawable.undo);
			}
			else {
				rowHolder.currentRadio.setChecked(false);
				rowHolder.clinicTitleLayout.setVisibility(View.INVISIBLE);
				rowHolder.arrowImage.setImageResource(R.drawable.down_arrow);
			}
			rowHolder.currentRadio.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						RadioButton radio = (RadioButton)view.findViewById(R.id.curent_clinics);
						if (radio.isChecked()) {
							if(AppUtils.isConnected(context)){
								// Both setMobile and setCliniPhone receive the clinic's phone.
								session.setClinicId(clinic.getClinic_id());
								session.setClinicName(clinic.getName());
								session.setClinicUserId(clinic.getUser_id());
								session.setMobile(clinic.getPhone());
								session.setClinicAddress(clinic.getAddress());
								session.setCliniPhone(clinic.getPhone());

								((MainActivity)context).initsliderview();
								// Both branches redraw the list so the previous clinic's radio is
								// unchecked and this row expands. An unsubscribed clinic also
								// sends "closeDialog", which this adapter's own receiver handles
								// by hiding its progress dialog.
								if (AppUtils.isSubcribedClinic(context, subscriptions, clinic.getClinic_id()) == true)
									notifyDataSetChanged();
								else {
									notifyDataSetChanged();
									LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("closeDialog"));
								}

							}
							else {
								AppUtils.alertOffline(context);
							}
							// When offline, the session still holds another clinic, so the radio
							// that the tap just checked is unchecked again to match it.
							if (!session.getClinicId().equalsIgnoreCase(clinic.getClinic_id())) {
								radio.setChecked(false);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();

					}
				}


			});

			// This toggle changes view state only, so the next getView for the row resets it from
			// the session's current clinic.
			rowHolder.appointmentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					if (rowHolder.clinicTitleLayout.getVisibility() == View.VISIBLE) {
						rowHolder.clinicTitleLayout.setVisibility(View.GONE);
                        rowHolder.arrowImage.setImageResource(R.drawable.down_arrow);
					} else {
						rowHolder.clinicTitleLayout.setVisibility(View.VISIBLE);
                        rowHolder.arrowImage.setImageResource(R.drawable.undo);
					}

				}
			});

			// Checks the subscription of the session's current clinic, not this row's clinic. If
			// it is subscribed, nothing happens; otherwise an upgrade alert appears whose positive
			// button loads the same fragment as onUpgradeConfirmed.
			rowHolder.syncButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					clinic.getUser_id();
					if (AppUtils.isConnected(context)) {
						if (AppUtils.isSubcribedClinic(context, subscriptions, session.getClinicId()) == true) {

						} else {
							AlertDialogHelper.showAlertCustom(context,
									context.getResources().getString(R.string.app_name),
									context.getResources().getString(R.string.strSyncNow),
									"UPGRADE",
									context.getResources().getString(     R.string.ALT_CANCEL), true, new View.OnClickListener() {
										@Override
										public void onClick(View v) {

                                                if (CommonUtils.hasTag(v, "positive") == true) {
                                                    ((MainActivity)context).loadFragmentInContainer(5, 1, false);
                                                }
											
                                        }
									});
						}
					} else {
						AppUtils.alertOffline(context);
					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();

		}
		return convertView;
	}

	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Reuses the one dialog and shows it only if it is not already visible, so repeated calls from
	 * this adapter do not stack dialogs.
	 */
	public void showProgress() {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(context);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

}
