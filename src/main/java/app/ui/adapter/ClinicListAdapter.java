/*
 * Shows the user's clinics as list rows and lets the user pick the current clinic, expand a row,
 * invite a member or sync. Picking a clinic copies its fields into AppPreferences, which every row
 * reads back on redraw to decide which radio is checked. Invites go through a dialog whose OK
 * button calls sendInvite, which fills the shared clinicModel and starts a DynamoDbAsyncTask. A
 * receiver registered in the constructor for the local "closeDialog" action hides the progress
 * dialog, and the owner must call unregisterReceiver to undo that registration.
 */
package app.ui.adapter;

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

import app.data.dynamo2.DynamoDbAsyncTask;
import app.data.dynamo2.TaskType;
import app.data.model.Clinic;
import app.data.model.InvitationItem;
import app.fonts.FontManager;
import app.realm.migration3.PatientDatabase;
import app.resources6.MainActivity;
import app.util3.AlertDialogHelper;
import app.util3.AppPreferences;
import app.util3.FormValidator;
import app.util3.LoadingDialog;
import app.util3.Utility;
import app.util4.CommonUtils;

public class ClinicListAdapter extends BaseAdapter {
    private Context context;
    private List<Clinic> clinics = new ArrayList<>();
    private LayoutInflater inflater;
    public FontManager fonts;
    public LoadingDialog progressDialog = null;
    /**
     * One InvitationItem is reused for every invite: sendInvite overwrites each field it sets
     * before handing the item to a new task.
     */
    public InvitationItem clinicModel;
    public AppPreferences session;
    public PatientDatabase subscription;

    /**
     * Hides the progress dialog whenever a "closeDialog" broadcast arrives, including the one this
     * adapter sends itself from the radio listener.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideProgress();
        }
    };

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver);
    }

    public ClinicListAdapter(Context mContext, List<Clinic> clinics, PatientDatabase subscription) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = mContext;
        // Drops repeats as judged by Clinic.equals, keeping the first of each in its original
        // order: [A, B, A] becomes [A, B]. Each contains call scans the list built so far.
        List<Clinic> uniqueEmployeeList = new ArrayList<Clinic>();
        for (int i = 0; i < clinics.size(); i++) {
            Clinic employee = clinics.get(i);
            if (!uniqueEmployeeList.contains(employee))
                uniqueEmployeeList.add(employee);
        }

        this.clinics = uniqueEmployeeList;
        fonts = new FontManager(mContext);
        clinicModel = new InvitationItem();
        session = new AppPreferences();
        this.subscription = subscription;

        // Each adapter built registers here, so each one needs a matching unregisterReceiver call
        // from its owner.
        CommonUtils.registerReceiver("closeDialog", LocalBroadcastManager.getInstance(context), closeReceiver);

    }

    @Override
    public int getCount() {
        return clinics.size();
    }

    @Override
    public Clinic getItem(int l) {
        return clinics.get(l);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ClinicViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the XML layout parameters of the row's root are not
            // applied against the list.
            convertView = inflater.inflate(R.layout.row_clinic_list, null);
            holder = new ClinicViewHolder();
            holder.emailText = (TextView) convertView.findViewById(R.id.txt_clinic_email);
            holder.addedTimeText = (TextView) convertView.findViewById(R.id.txt_addcustomeTime);
            holder.paymentText = (TextView) convertView.findViewById(R.id.txt_payment);
            holder.typeText = (TextView) convertView.findViewById(R.id.txt_clinic_type);
            holder.sendInviteButton = (ImageView) convertView.findViewById(R.id.img_send_invite);
            holder.syncButton = (ImageView) convertView.findViewById(R.id.img_sync);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.img_arrow);
            holder.currentRadio = (RadioButton) convertView.findViewById(R.id.curent_clinics);
            holder.appointmentLayout = (RelativeLayout) convertView.findViewById(R.id.rv_appointment);
            holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.rv_clinic_title);
            holder.emailText.setTypeface(fonts.getFont_Regular());
            holder.addedTimeText.setTypeface(fonts.getFont_Regular());
            holder.paymentText.setTypeface(fonts.getFont_Regular());
            holder.typeText.setTypeface(fonts.getFont_Regular());

            convertView.setTag(holder);
        } else {
            holder = (ClinicViewHolder) convertView.getTag();
        }
        // Any exception while binding is printed, and the row is returned with whatever had been
        // set before the failure.
        try {
            final Clinic clinic = clinics.get(position);
            // The holder field names do not match the data: emailText shows the name,
            // addedTimeText the address, paymentText the phone and typeText the clinic id.
            holder.emailText.setText(clinic.getName());
            holder.addedTimeText.setText(clinic.getAddress());
            holder.paymentText.setText(clinic.getPhone());
            holder.typeText.setText(clinic.getClinic_id());
            // A clinic id shown as "0" is replaced by the id from Utility.getClinicId().
            if (holder.typeText.getText().equals("0")) {
                holder.typeText.setText(Utility.getClinicId());

            }
            // The invite button is shown only on the clinics the user owns.
            if (clinic.getUser_id().equalsIgnoreCase(session.getUserId())) {
                holder.sendInviteButton.setVisibility(View.VISIBLE);
            } else {
                holder.sendInviteButton.setVisibility(View.GONE);
            }
            // Listeners are set again on every bind because rows are recycled, and each one
            // captures this position's clinic.
            holder.sendInviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The invite dialog opens only when Utility.isSubcribedClinic reports this
                    // clinic as subscribed; otherwise the click shows nothing.
                    if (Utility.isSubcribedClinic(context, subscription, clinic.getClinic_id()))
                        showInviteDialog(clinic);
                }
            });
            // The current clinic is the one whose id matches the session. Its row starts expanded
            // with the undo arrow, while other rows start with the details hidden but still taking
            // space.
            if (session.getClinicId().equalsIgnoreCase(clinic.getClinic_id())) {
                holder.currentRadio.setChecked(true);
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.arrowView.setImageResource(R.drawable.undo);
            } else {
                holder.currentRadio.setChecked(false);
                // The state is INVISIBLE rather than GONE, so the toggle below sees a non-VISIBLE
                // state and expands the row on its first tap.
                holder.titleLayout.setVisibility(View.INVISIBLE);
                holder.arrowView.setImageResource(R.drawable.down_arrow);
            }
            holder.currentRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The clicked view is the radio itself, and findViewById returns a view
                        // when its own id matches.
                        RadioButton radioButton = (RadioButton) view.findViewById(R.id.curent_clinics);

                        // Clicking a RadioButton never unchecks it, so this branch runs on each
                        // click.
                        if (radioButton.isChecked()) {
                            if (Utility.isConnected(context)) {
                                // Copies the chosen clinic into AppPreferences, with the phone
                                // going to both setMobile and setCliniPhone. The call that follows
                                // needs the context to be a MainActivity; otherwise the cast
                                // throws after the session is already updated, and the catch
                                // prints it.
                                session.setClinicId(clinic.getClinic_id());
                                session.setClinicName(clinic.getName());
                                session.setClinicUserId(clinic.getUser_id());
                                session.setMobile(clinic.getPhone());
                                session.setClinicAddress(clinic.getAddress());
                                session.setCliniPhone(clinic.getPhone());
                                ((MainActivity) context).initsliderview();
                                // Both branches redraw every row so the radio and expansion follow
                                // the new session clinic. An unsubscribed clinic also sends
                                // "closeDialog", which runs closeReceiver here and any other
                                // receiver of that action.
                                if (Utility.isSubcribedClinic(context, subscription, clinic.getClinic_id())) {
                                    notifyDataSetChanged();
                                } else {
                                    notifyDataSetChanged();
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("closeDialog"));
                                }
                            } else {
                                Utility.alertOffline(context);
                            }

                            // Runs after the online branch has updated the session, so the radio
                            // stays checked only if the switch happened. Offline, the session
                            // still names the old clinic, so the radio is unchecked again.
                            if (!session.getClinicId().equalsIgnoreCase(clinic.getClinic_id())) {
                                radioButton.setChecked(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }


                }
            });
            holder.appointmentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Toggles the details: VISIBLE collapses to GONE with the down arrow, and any
                    // other state expands with the undo arrow. The state lives in the recycled
                    // view, not in the clinic, and the next bind resets it from the session.
                    if (holder.titleLayout.getVisibility() == View.VISIBLE) {
                        holder.titleLayout.setVisibility(View.GONE);
                        holder.arrowView.setImageResource(R.drawable.down_arrow);
                    } else {
                        holder.titleLayout.setVisibility(View.VISIBLE);
                        holder.arrowView.setImageResource(R.drawable.undo);
                    }
                }
            });

            holder.syncButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clinic.getUser_id();

                    if (Utility.isConnected(context)) {
                        // The check uses the session's current clinic, not this row's, and when
                        // that clinic is subscribed the click does nothing more.
                        if (!Utility.isSubcribedClinic(context, subscription, session.getClinicId())) {
                            AlertDialogHelper.showAlertCustom(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.strSyncNow), "UPGRADE", context.getResources().getString(R.string.ALT_CANCEL), true,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // Mirrors onUpgradeClicked: the container load runs
                                            // only when the check on the clicked view returns
                                            // true.
                                            if (e.a.c.a.a.f(view, "positive")) {
                                                ((MainActivity) context).loadFragmentInContainer(5, 1, false);

                                            }
                                        }
                                    });

                        }
                    } else {
                        Utility.alertOffline(context);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Builds a dialog that back presses cannot close, with email and phone fields from
     * send_invite_dialog; Cancel closes it through dialog.cancel().
     */
    private void showInviteDialog(final Clinic clinic) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setMessage("" + "Invite Clinic Member");
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewDialog = inflater.inflate(R.layout.send_invite_dialog, null);


        final EditText editEmail = (EditText) viewDialog.findViewById(R.id.input_email);
        final EditText editPhone = (EditText) viewDialog.findViewById(R.id.input_phone);
        builder.setView(viewDialog);
        // The empty listener still makes the dialog create a positive button that can be fetched
        // after show().
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();


        // Replace the default handler so the dialog stays open until a valid email is entered.
        Button theButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // AlertDialog creates its buttons when shown, so the button fetched above exists only
        // because this comes after alertDialog.show().
        theButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendInvite(editEmail, editPhone, alertDialog, clinic, view);
            }
        });

    }

    /**
     * Runs the same container load as the sync dialog's listener, under the same check on the
     * clicked view.
     */
    public void onUpgradeClicked(View view) {
        if (e.a.c.a.a.f(view, "positive")) {
            ((MainActivity) context).loadFragmentInContainer(5, 1, false);

        }
    }

    /**
     * Only the email is validated; the phone text is sent as typed, even when empty.
     */
    public void sendInvite(EditText edEmail, EditText edPhone, AlertDialog alert, final Clinic clinic, View v) {
        String editEmail = edEmail.getText().toString();
        String editPhone = edPhone.getText().toString();

        FormValidator validate = new FormValidator(context);
        if (validate.validateEmail(edEmail)) {
            // The dialog closes as soon as the email is valid, before the self-invite check, so
            // that case ends with a toast and no open dialog.
            alert.dismiss();
            if (editEmail.equalsIgnoreCase(session.getEmail())) {
                Toast.makeText(context, "You can't invite your self", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each invite gets a fresh id from Utility.getRandonPatientId and status "1" before
            // being sent with INVITE_CLINICS.
            clinicModel.setInvitations_id(Utility.getRandonPatientId());
            clinicModel.setClinic_id(clinic.getClinic_id());
            clinicModel.setUser_id(session.getUserId());
            clinicModel.setEmail(editEmail);
            clinicModel.setClinic_name(clinic.getName());
            clinicModel.setClinic_address(clinic.getAddress());
            clinicModel.setClinic_phone(clinic.getPhone());
            clinicModel.setStatus("1");
            clinicModel.setMember_phone(editPhone);
            new DynamoDbAsyncTask(context, clinicModel).execute(TaskType.INVITE_CLINICS);

        } else {
            // An invalid email keeps the dialog open, since this path does not dismiss it.
            Toast.makeText(context, "Enter Valid EmailId", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Creates a new LoadingDialog whenever none is showing, so a dismissed one is replaced rather
     * than shown again.
     */
    public void showProgress() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();

        }
    }


    public class ClinicViewHolder {
        public TextView emailText;
        public TextView addedTimeText;
        public TextView paymentText;
        public TextView typeText;
        public ImageView sendInviteButton;
        public ImageView syncButton;
        public ImageView arrowView;
        public RadioButton currentRadio;
        public RelativeLayout appointmentLayout;
        public RelativeLayout titleLayout;
    }
}
