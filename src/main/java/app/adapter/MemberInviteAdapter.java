/*
 * Shows clinic invitations as rows with an email, a colored status label and an action, and lets
 * the clinic's owner delete or revoke an invitation after a Yes/No dialog. getView picks the label
 * and the row's click listener from the invite's status string. That listener checks ownership and
 * builds the dialog, whose Yes handler calls revokeAccess or deleteInvite. Those start a
 * background task, show a shared progress dialog and change the local list at once, without
 * waiting for the result. A "closeDialog" broadcast, caught by closeReceiver, hides the dialog and
 * redraws; the constructor registers that receiver, so unregisterReceiver must be called when the
 * adapter is done.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.core.LoadingDialog;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.ClinicInvitationRealm;
import dynamodb.task.DynamoDbTask;
import dynamodb.task.TaskType;

import java.util.ArrayList;
import java.util.List;

public class MemberInviteAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ClinicInvitationRealm> invites = new ArrayList<ClinicInvitationRealm>();
    /**
     * Null whenever no dialog is held. showProgress creates one only while this is null, and
     * hideProgress sets it back to null.
     */
    public LoadingDialog progressDialog = null;
    public FontLoader fontManager;
    public DatabaseHelper clinicRepo;
    public UserSession session;
    public ClinicInvitationRealm currentInvite;

    /**
     * Registers a local broadcast receiver for "closeDialog" that unregisterReceiver lets go, so
     * the adapter stays reachable from the broadcast manager until that is called.
     */
    public MemberInviteAdapter(Context ctx, DatabaseHelper clinicrooms){

        inflater  = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = ctx;
        this.fontManager = new FontLoader(ctx);
        this.currentInvite = new ClinicInvitationRealm();
        this.session = new UserSession();
        this.clinicRepo = clinicrooms;

        // hide the progress dialog once a task broadcasts "closeDialog"
        LocalBroadcastManager.getInstance(context).registerReceiver(closeReceiver, new IntentFilter("closeDialog"));

    }

    /**
     * Pairs with the registration in the constructor. After this call, closeDialog broadcasts no
     * longer hide the progress dialog.
     */
    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver);
    }

    /**
     * Replaces the list. A null argument throws after the clear, which leaves the list empty and
     * skips the redraw.
     */
    public void addData(List<ClinicInvitationRealm> newAppointments) {
        try {
            invites.clear();
            invites.addAll(newAppointments);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getCount() {
        return invites.size();
    }

    @Override
    public ClinicInvitationRealm getItem(int position) {
        return invites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MemberViewHolder vHolder;
        // Typefaces are set only when a row is inflated; recycled rows keep theirs.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_members, null);

            vHolder = new MemberViewHolder();
            vHolder.emailView = (TextView) convertView.findViewById(R.id.txt_member_email);

            vHolder.statusView = (TextView) convertView.findViewById(R.id.txt_status);
            vHolder.actionView = (TextView) convertView.findViewById(R.id.txt_action);

            vHolder.emailView.setTypeface(fontManager.getFont_Regular());
            vHolder.statusView.setTypeface(fontManager.getFont_Regular());
            vHolder.actionView.setTypeface(fontManager.getFont_Regular());

            convertView.setTag(vHolder);
        } else {
            vHolder = (MemberViewHolder) convertView.getTag();
        }

        try {

            final ClinicInvitationRealm clinicInvite = invites.get(position);

            String email = clinicInvite.getEmail();

            vHolder.emailView.setText(email);


            // This is a switch on a String, so a null status throws NullPointerException. The
            // catch below prints it, and a recycled row keeps whatever it last showed.
            switch (clinicInvite.getStatus())
            {
                // Status "1" is the only case wired to PendingActionClickListener. Statuses "2",
                // "3", "4" and any other value use MemberActionClickListener.
                case "1":
                    vHolder.statusView.setText(context.getResources().getString(R.string.strPending)); // Pending
                    vHolder.statusView.setTextColor(context.getResources().getColor(R.color.yellow));
                    vHolder.actionView.setText(context.getResources().getString(R.string.strDelete)); // Delete

                    // Each case installs an empty listener, which replaces any earlier one on a
                    // recycled row. The label accepts taps but does nothing with them.
                    vHolder.statusView.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {

                        }
                    });

                    vHolder.actionView.setOnClickListener(new PendingActionClickListener(this,clinicInvite, position));

                    break;

                // For status "2" the action listener, seeing "2" at tap time, shows the revoke
                // dialog instead of the delete dialog.
                case "2":

                    vHolder.statusView.setText(context.getResources().getString(R.string.strAccepted)); // Accepted
                    vHolder.statusView.setTextColor(context.getResources().getColor(R.color.green));
                    vHolder.actionView.setText(context.getResources().getString(R.string.strRevoke)); // Revoke

                    vHolder.statusView.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {

                        }
                    });

                    vHolder.actionView.setOnClickListener(new MemberActionClickListener(this,clinicInvite, position));

                    break;

                // revokeAccess writes "3" locally, so a row that was just revoked redraws in this
                // branch.
                case "3":
                    vHolder.statusView.setText(context.getResources().getString(R.string.strRevoked)); // Revoked
                    vHolder.statusView.setTextColor(context.getResources().getColor(R.color.billing_red));
                    vHolder.actionView.setText(context.getResources().getString(R.string.strDelete)); // Delete

                    vHolder.statusView.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {

                        }
                    });

                    vHolder.actionView.setOnClickListener(new MemberActionClickListener(this,clinicInvite, position));

                    break;
                case "4":
                    vHolder.statusView.setText(context.getResources().getString(R.string.strRejected)); // Rejected
                    vHolder.statusView.setTextColor(context.getResources().getColor(R.color.billing_red));
                    vHolder.actionView.setText(context.getResources().getString(R.string.strDelete)); // Delete

                    vHolder.statusView.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {

                        }
                    });

                    vHolder.actionView.setOnClickListener(new MemberActionClickListener(this,clinicInvite, position));

                    break;
                // An unknown status gets listeners only. The label's text and color are left
                // untouched, so the view keeps what it held before.
                default:
                    vHolder.statusView.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {

                        }
                    });

                    vHolder.actionView.setOnClickListener(new MemberActionClickListener(this,clinicInvite, position));

                    break;
            }



        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


    /**
     * Captures the adapter, the invite and the position when the row is bound. It is a static
     * class, so it reaches the adapter only through this field, and its nested dialog listeners
     * reach all three through their outer reference.
     */
    static class PendingActionClickListener implements View.OnClickListener {
        private final MemberInviteAdapter adapter;
        private final ClinicInvitationRealm invitation;
        private final int position;

        public PendingActionClickListener(MemberInviteAdapter memberInviteAdapter, ClinicInvitationRealm clinicInvite,
                                          int position) {
            this.adapter =memberInviteAdapter;
            this.invitation = clinicInvite;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only the clinic's owner gets a dialog. The clinic is looked up by the session's
            // clinic id, and its user id is compared with the session user ignoring case; for
            // anyone else the tap does nothing.
            boolean isOwner = false;
            String realmClinicUserId = this.adapter.clinicRepo.getClinicsById(this.adapter.session.getClinicId()).getUser_id();
            String userId = this.adapter.session.getUserId();
            if (realmClinicUserId.equalsIgnoreCase(userId)) isOwner = true;

            if(isOwner)
            {

                // The status is read when the user taps, not when the row was bound, so the dialog
                // matches the invite's current state.
                if (invitation.getStatus().equalsIgnoreCase("2")) //Access is granted. Revoke..
                {
                     AlertDialog.Builder confirmRevokeBuilder = new AlertDialog.Builder
                            (getContext(this.adapter));
                     confirmRevokeBuilder.setTitle(getContext(this.adapter).getString(R.string.app_name));
                     // Being non-cancelable, the dialog cannot be closed with Back or by tapping
                     // outside it, so the user must pick Yes or No.
                     confirmRevokeBuilder.setMessage(getContext(this.adapter).getString(R.string.strAlertrevokeAcess))
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new ConfirmRevokeFromPendingListener(this))
                            .setNegativeButton("No",
                                    new CancelDeleteListener(this));
                     AlertDialog alert = confirmRevokeBuilder.create();
                     alert.show();
                }else//Status is pending..Show delete confirmation dialog.
                {
                    AlertDialog.Builder confirmDeleteBuilder = new AlertDialog.Builder
                            (getContext(this.adapter));
                    confirmDeleteBuilder.setTitle(getContext(this.adapter).getString(R.string.app_name));
                    confirmDeleteBuilder.setMessage(getContext(this.adapter).getString(R.string.strAlertDelInvite))
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new ConfirmDeletePendingListener(this))
                            .setNegativeButton("No",
                                    new DismissCancelListener(this));
                    AlertDialog alert = confirmDeleteBuilder.create();
                    alert.show();
                }


            }

        }

        /**
         * Handles "No" on the revoke dialog; it only cancels the dialog.
         */
        static class CancelDeleteListener implements DialogInterface.OnClickListener {

            private final PendingActionClickListener outer;

            public CancelDeleteListener(PendingActionClickListener memberActionClickListener) {
                this.outer = memberActionClickListener;
            }


            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        } //listener

        /**
         * Handles "No" on the delete dialog; it only cancels the dialog.
         */
        static class DismissCancelListener implements DialogInterface.OnClickListener {

            private final PendingActionClickListener outer;

            public DismissCancelListener(PendingActionClickListener memberActionClickListener) {
                this.outer = memberActionClickListener;
            }


            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        } //listener

        /**
         * Handles "Yes" on the delete dialog. The dialog is dismissed first, then deleteInvite
         * starts the remote delete and drops the row.
         */
        static class ConfirmDeletePendingListener implements DialogInterface.OnClickListener {

            private final PendingActionClickListener outer;

            public ConfirmDeletePendingListener(PendingActionClickListener memberActionClickListener) {
                this.outer = memberActionClickListener;
            }


            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

                outer.adapter.deleteInvite(outer.invitation);


            }
        } //listener

        /**
         * Handles "Yes" on the revoke dialog. revokeAccess gets the invite and the position
         * captured at bind time.
         */
        static class ConfirmRevokeFromPendingListener implements DialogInterface.OnClickListener {
            private final PendingActionClickListener outer;

            public ConfirmRevokeFromPendingListener(PendingActionClickListener memberActionClickListener) {
                this.outer=memberActionClickListener;
            }

            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                outer.adapter.revokeAccess(outer.invitation, outer.position);
            }
        } //listener

    }

    /**
     * Runs the same owner check and the same two dialogs as PendingActionClickListener, with its
     * own set of button listeners. getView uses it for every status except "1".
     */
    static class MemberActionClickListener implements View.OnClickListener {
        private final MemberInviteAdapter adapter;
        private final ClinicInvitationRealm invitation;
        private final int position;

        public MemberActionClickListener(MemberInviteAdapter memberInviteAdapter, ClinicInvitationRealm clinicInvite,
                                         int position) {
            this.adapter =memberInviteAdapter;
            this.invitation = clinicInvite;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            boolean isOwner = false;
            String realmClinicUserId = this.adapter.clinicRepo.getClinicsById(this.adapter.session.getClinicId()).getUser_id();
            String userId = this.adapter.session.getUserId();
            if (realmClinicUserId.equalsIgnoreCase(userId)) isOwner = true;

            if(isOwner)
            {

                if (invitation.getStatus().equalsIgnoreCase("2")) //Access is granted. Revoke..
                {
                    AlertDialog.Builder confirmRevokeBuilder = new AlertDialog.Builder
                            (getContext(this.adapter));
                    confirmRevokeBuilder.setTitle(getContext(this.adapter).getString(R.string.app_name));
                    confirmRevokeBuilder.setMessage(getContext(this.adapter).getString(R.string.strAlertrevokeAcess))
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new ConfirmRevokeListener(this))
                            .setNegativeButton("No",
                                    new CancelRevokeListener(this));
                    AlertDialog alert = confirmRevokeBuilder.create();
                    alert.show();
                }else//Otherwise show delete confirmation dialog.
                {
                    AlertDialog.Builder confirmDeleteBuilder = new AlertDialog.Builder
                            (getContext(this.adapter));
                    confirmDeleteBuilder.setTitle(getContext(this.adapter).getString(R.string.app_name));
                    confirmDeleteBuilder.setMessage(getContext(this.adapter).getString(R.string.strAlertDelInvite))
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new ConfirmDeleteListener(this))
                            .setNegativeButton("No",
                                    new DismissDeleteListener(this));
                    AlertDialog alert = confirmDeleteBuilder.create();
                    alert.show();
                }


            }

        }

        /**
         * Handles "Yes" on the revoke dialog: dismisses it, then starts the revoke and marks the
         * invite locally.
         */
        static class ConfirmRevokeListener implements DialogInterface.OnClickListener {


            private final MemberActionClickListener outer;

            public ConfirmRevokeListener(MemberActionClickListener memberActionClickListener) {
                this.outer=memberActionClickListener;
            }

            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                outer.adapter.revokeAccess(outer.invitation, outer.position);
            }
        } //listener

        /**
         * Handles "No" on the revoke dialog; it only cancels the dialog.
         */
        static class CancelRevokeListener implements DialogInterface.OnClickListener {
            private final MemberActionClickListener outer;

            public CancelRevokeListener(MemberActionClickListener memberActionClickListener) {
                this.outer=memberActionClickListener;
            }

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        } //listener


        /**
         * Handles "Yes" on the delete dialog: dismisses it, then starts the delete and removes the
         * invite from the list.
         */
        static class ConfirmDeleteListener implements DialogInterface.OnClickListener {

            private final MemberActionClickListener outer;

            public ConfirmDeleteListener(MemberActionClickListener memberActionClickListener) {
                this.outer = memberActionClickListener;
            }

            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                outer.adapter.deleteInvite(outer.invitation);
            }
        } //listener

        /**
         * Handles "No" on the delete dialog; it only cancels the dialog.
         */
        static class DismissDeleteListener implements DialogInterface.OnClickListener {

            private final MemberActionClickListener outer;

            public DismissDeleteListener(MemberActionClickListener memberActionClickListener) {
                this.outer = memberActionClickListener;
            }

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        } //listener
    }




    public class MemberViewHolder{
        public TextView emailView, statusView, actionView;
    }


    /**
     * Lets the static nested listeners reach the private context. Dialogs are built on it, so it
     * must be a Context that can host a dialog, such as an Activity.
     */
    public static Context getContext(MemberInviteAdapter adapter) {
        return adapter.context;
    }


    /**
     * Shows progress, starts the REVOKE_ACCESS task with the invite, then marks the invite locally
     * without waiting for the task and redraws.
     */
    private void  revokeAccess(ClinicInvitationRealm clinicInvitation, int position){
        this.showProgress();
        new DynamoDbTask(this.context,clinicInvitation).execute( TaskType.REVOKE_ACCESS);
        // Marks the invite itself rather than indexing by the saved position.
        clinicInvitation.setStatus("3");

        this.notifyDataSetChanged();
    }


    /**
     * Removes the invite locally right after starting the remote delete and redraws the list at
     * once.
     */
    private void  deleteInvite(ClinicInvitationRealm clinicInvitation){
        this.showProgress();
        new DynamoDbTask(this.context,clinicInvitation).execute( TaskType.DELETE_INVITE);
        // List.remove(Object) drops the first element equal to the argument, here the object
        // captured by the row's listener.
        invites.remove(clinicInvitation);
        this.notifyDataSetChanged();

    }

    /**
     * Starts the ACCEPT_INVITE task and drops the invite from the local list. Nothing here calls
     * notifyDataSetChanged, so the list view changes on the next redraw, such as the one
     * closeReceiver makes.
     */
    private void  acceptInvite(ClinicInvitationRealm clinicInvitation){
        this.showProgress();
        new DynamoDbTask(this.context,clinicInvitation).execute( TaskType.ACCEPT_INVITE);
        invites.remove(clinicInvitation);
    }

    /**
     * Can be called with no dialog: the null check skips dismiss. Unless dismiss throws, the field
     * ends up null, so the next showProgress builds a new dialog.
     */
    public void hideProgress() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            this.progressDialog = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates and shows the dialog only while the field is null. hideProgress clears it, so a
     * later call shows a new dialog.
     */
    public void showProgress() {

        // A second call while a dialog is held does nothing, so overlapping tasks share one
        // dialog, and the first closeDialog broadcast hides it for all of them.
        if(progressDialog==null) {
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        }

    }


    /**
     * Closes the progress dialog and redraws.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // LocalBroadcastManager delivers to registered receivers on the main thread, so the
            // dialog and list can be touched here directly.
            hideProgress();

            notifyDataSetChanged();

        }
    };

}
