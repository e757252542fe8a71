/*
 * Handles the Yes button of the revoke dialog opened by InviteActionClickListener: it closes the
 * dialog, then has the adapter revoke access, which marks the invitation "3" locally.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public class RevokeConfirmListener implements DialogInterface.OnClickListener {

    public final InviteActionClickListener inviteActionClickListener;

    public RevokeConfirmListener(InviteActionClickListener invite){

        inviteActionClickListener = invite;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();

        MemberInviteAdapter.requestRevokeAccess(inviteActionClickListener.adapter,inviteActionClickListener.invitation,inviteActionClickListener.position);

    }
}
