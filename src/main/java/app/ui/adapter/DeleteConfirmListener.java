/*
 * Handles the Yes button of the delete-invite dialog built by InviteActionClickListener: it closes
 * the dialog, then has that listener's adapter delete the captured invitation.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final InviteActionClickListener inviteActionClickListener;

    public DeleteConfirmListener(InviteActionClickListener invite){

        inviteActionClickListener = invite;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();

        MemberInviteAdapter.requestDeleteInvite(inviteActionClickListener.adapter,inviteActionClickListener.invitation);

    }
}
