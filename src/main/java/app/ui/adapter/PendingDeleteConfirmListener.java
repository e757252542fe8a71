/*
 * Handles the Yes button of the delete dialog opened by PendingInviteClickListener: it closes the
 * dialog, then deletes the captured invitation through the adapter.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public class PendingDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final PendingInviteClickListener invite;

    public PendingDeleteConfirmListener(PendingInviteClickListener invite){
        this.invite = invite;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();

        MemberInviteAdapter.requestDeleteInvite(invite.adapter,invite.invitation);

    }
}
