/*
 * Handles Yes on the revoke dialog from ActiveInviteClickListener. It dismisses the dialog, then
 * calls InviteAdapter.revokeInviteFor, which sets the invite's status to "3" and starts the remote
 * task.
 */
package app.patient.adapter;

import android.content.DialogInterface;

public class RevokeConfirmListener implements DialogInterface.OnClickListener {

    public RevokeConfirmListener(ActiveInviteClickListener listener) {
        this.listener = listener;
    }

    public final ActiveInviteClickListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        InviteAdapter.revokeInviteFor(listener.adapter, listener.invite,listener.position);
    }
}
