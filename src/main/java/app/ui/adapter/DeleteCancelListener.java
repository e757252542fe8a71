/*
 * Handles the No button of the delete-invite dialog built by InviteActionClickListener by
 * cancelling the dialog, which leaves the invitation unchanged.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public class DeleteCancelListener  implements DialogInterface.OnClickListener {

    public final InviteActionClickListener inviteActionClickListener;

    public DeleteCancelListener(InviteActionClickListener invite){

        inviteActionClickListener = invite;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();

    }
}
