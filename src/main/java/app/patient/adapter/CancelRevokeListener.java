/*
 * Handles the No button of the revoke dialog that ActiveInviteClickListener shows: it cancels the
 * dialog and leaves the invite unchanged.
 */
package app.patient.adapter;

import android.content.DialogInterface;

public class CancelRevokeListener implements DialogInterface.OnClickListener {

    public CancelRevokeListener(ActiveInviteClickListener listener) {
        this.listener = listener;
    }

    public final ActiveInviteClickListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
