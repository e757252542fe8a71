/*
 * Handles a tap on an invitation's action text in the same way as InviteActionClickListener, but
 * wires the dialog buttons to the Pending listener classes. If the signed-in user owns the current
 * clinic, it reads the invitation's status at click time. Status "2" opens a revoke confirmation
 * and any other value opens a delete confirmation, each with Yes and No buttons and no other way
 * to close it. The captured adapter, invitation and position reach the chosen listener through
 * this object.
 */
package app.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.selmerex.mrpatient.R;

import app.data.model.InvitationItem;

public class PendingInviteClickListener implements View.OnClickListener {

    public final MemberInviteAdapter adapter;
    public final InvitationItem invitation;
    public final int position;

    public PendingInviteClickListener(MemberInviteAdapter adapter,InvitationItem invitation,final int position){
        this.adapter = adapter;
        this.invitation = invitation;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Only the owner of the current clinic may manage invites
        if (adapter.clinicRepository.getClinicsById(adapter.sessionStore.getClinicId()).getUser_id().equalsIgnoreCase(adapter.sessionStore.getUserId())) {

            // MemberInviteAdapter creates this listener only for status "1" rows, so the delete
            // branch is the usual path; the revoke branch runs only if the status has become "2"
            // by click time.
            if (invitation.getStatus().equalsIgnoreCase("2")) {

                AlertDialog.Builder builder = new AlertDialog.Builder(MemberInviteAdapter.getContext(adapter));
                builder.setTitle(MemberInviteAdapter.getContext(adapter).getString(R.string.app_name));
                builder.setMessage(MemberInviteAdapter.getContext(adapter).getString(R.string.strAlertDelInvite)).setCancelable(false)
                        .setPositiveButton("Yes", new PendingRevokeConfirmListener(PendingInviteClickListener.this))
                        .setNegativeButton("No", new PendingRevokeCancelListener(PendingInviteClickListener.this));

                AlertDialog alert = builder.create();
                alert.show();

            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(MemberInviteAdapter.getContext(adapter));
                builder.setTitle(MemberInviteAdapter.getContext(adapter).getString(R.string.app_name));
                // setCancelable(false) means back presses and outside taps leave the dialog open
                // until Yes or No is chosen.
                builder.setMessage(MemberInviteAdapter.getContext(adapter).getString(R.string.strAge)).setCancelable(false)
                        .setPositiveButton("Yes", new PendingDeleteConfirmListener(PendingInviteClickListener.this))
                        .setNegativeButton("No", new PendingDeleteCancelListener(PendingInviteClickListener.this));

                AlertDialog alert = builder.create();
                alert.show();
            }
        }

    }
}
