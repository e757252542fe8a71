/*
 * Handles the No button of the revoke dialog opened by PendingInviteClickListener by cancelling
 * that dialog, so access stays unchanged.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public class PendingRevokeCancelListener implements DialogInterface.OnClickListener {

    public final PendingInviteClickListener invite;

    public PendingRevokeCancelListener(PendingInviteClickListener invite){
        this.invite = invite;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();

    }
}
