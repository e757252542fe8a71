/*
 * Handles Yes on the delete dialog from ActiveInviteClickListener. It dismisses the dialog, then
 * removes the invite through InviteAdapter.deleteInviteFor, using the adapter and invite held by
 * that listener.
 */
package app.patient.adapter;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public DeleteConfirmListener(ActiveInviteClickListener listener) {
        this.listener = listener;
    }

    public final ActiveInviteClickListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        InviteAdapter.deleteInviteFor(listener.adapter, listener.invite);
    }
}
