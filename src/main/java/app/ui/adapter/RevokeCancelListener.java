/*
 * Handles the No button of the revoke dialog opened by InviteActionClickListener by cancelling it,
 * so the invitation keeps its status.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public class RevokeCancelListener implements DialogInterface.OnClickListener {

    public final InviteActionClickListener inviteActionClickListener;

    public RevokeCancelListener(InviteActionClickListener invite){

        inviteActionClickListener = invite;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();

    }
}
