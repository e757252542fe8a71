/*
 * Handles Yes on the revoke dialog from PendingInviteClickListener. It dismisses the dialog, then
 * calls InviteAdapter.revokeInviteFor, which marks the invite "3" locally and starts the remote
 * revoke task.
 */
package app.patient.adapter;

import android.content.DialogInterface;

public class PendingRevokeConfirmListener implements DialogInterface.OnClickListener {

    public PendingRevokeConfirmListener(PendingInviteClickListener listener) {
        this.listener = listener;
    }

    public final PendingInviteClickListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        InviteAdapter.revokeInviteFor(listener.adapter, listener.invite,listener.position);
    }
}
