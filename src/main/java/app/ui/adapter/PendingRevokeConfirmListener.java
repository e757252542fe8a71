/*
 * Handles the Yes button of the revoke dialog opened by PendingInviteClickListener: it closes the
 * dialog, then asks the adapter to revoke access for the captured invitation and position.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public class PendingRevokeConfirmListener implements DialogInterface.OnClickListener {

    public final PendingInviteClickListener invite;

    public PendingRevokeConfirmListener(PendingInviteClickListener invite){
        this.invite = invite;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();

        MemberInviteAdapter.requestRevokeAccess(invite.adapter,invite.invitation,invite.position);

    }
}
