/*
 * Handles a tap on an invitation row's action text. If the signed-in user owns the current clinic,
 * it opens a Yes/No dialog. For status "2" the Yes button routes to RevokeConfirmListener and
 * revoking access; for any other status it routes to DeleteConfirmListener and deleting the
 * invite. The adapter, invitation and position are captured when the row is bound and handed to
 * those dialog listeners.
 */
package app.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.selmerex.mrpatient.R;

import app.data.model.InvitationItem;

public class InviteActionClickListener implements View.OnClickListener {

    public final MemberInviteAdapter adapter ;
    public final InvitationItem invitation;
    public final int position;

    public InviteActionClickListener(MemberInviteAdapter adapter,InvitationItem invitation,int position){

        this.adapter = adapter;
        this.invitation = invitation;
        this.position = position;

    }

    @Override
    public void onClick(View view) {

        // Only the owner of the current clinic may manage invites
        if (adapter.clinicRepository.getClinicsById(adapter.sessionStore.getClinicId()).getUser_id().equalsIgnoreCase(adapter.sessionStore.getUserId())) {

            // The status is read at click time, not at bind time.
            if (invitation.getStatus().equalsIgnoreCase("2")) {

                AlertDialog.Builder builder = new AlertDialog.Builder(MemberInviteAdapter.getContext(adapter));
                builder.setTitle(MemberInviteAdapter.getContext(adapter).getString(R.string.app_name));
                // setCancelable(false) means back presses and outside taps do not close the
                // dialog, so it ends only through Yes or No.
                builder.setMessage(MemberInviteAdapter.getContext(adapter).getString(R.string.strAlertDelInvite)).setCancelable(false)
                        .setPositiveButton("Yes", new RevokeConfirmListener(InviteActionClickListener.this))
                        .setNegativeButton("No", new RevokeCancelListener(InviteActionClickListener.this));

                AlertDialog alert = builder.create();
                alert.show();

            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(MemberInviteAdapter.getContext(adapter));
                builder.setTitle(MemberInviteAdapter.getContext(adapter).getString(R.string.app_name));
                builder.setMessage(MemberInviteAdapter.getContext(adapter).getString(R.string.strAge)).setCancelable(false)
                        .setPositiveButton("Yes", new DeleteConfirmListener(InviteActionClickListener.this))
                        .setNegativeButton("No", new DeleteCancelListener(InviteActionClickListener.this));

                AlertDialog alert = builder.create();
                alert.show();
            }
        }

    }
}
