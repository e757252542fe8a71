/*
 * Handles the No button of the revoke dialog that PendingInviteClickListener shows: it cancels the
 * dialog and leaves the invite unchanged.
 */
package app.patient.adapter;

import android.content.DialogInterface;

public class PendingCancelRevokeListener implements DialogInterface.OnClickListener {

    public PendingCancelRevokeListener(PendingInviteClickListener listener) {
        this.listener = listener;
    }

    public final PendingInviteClickListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
