/*
 * Handles Yes on the delete dialog from PendingInviteClickListener. It dismisses the dialog, then
 * removes the invite through InviteAdapter.deleteInviteFor with that listener's adapter and
 * invite.
 */
package app.patient.adapter;

import android.content.DialogInterface;

public class PendingDeleteConfirmListener implements DialogInterface.OnClickListener {

    public PendingDeleteConfirmListener(PendingInviteClickListener listener) {
        this.listener = listener;
    }

    public final PendingInviteClickListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        InviteAdapter.deleteInviteFor(listener.adapter, listener.invite);
    }
}
