/*
 * Handles the No button of the delete dialog opened by PendingInviteClickListener by cancelling
 * that dialog, so the pending invitation stays listed.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public class PendingDeleteCancelListener implements DialogInterface.OnClickListener {

    public final PendingInviteClickListener invite;

    public PendingDeleteCancelListener(PendingInviteClickListener invite){
        this.invite = invite;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();

    }
}
