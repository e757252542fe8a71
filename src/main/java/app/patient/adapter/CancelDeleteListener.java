/*
 * Handles the No button of the delete dialog that ActiveInviteClickListener shows: it cancels the
 * dialog and leaves the invite unchanged.
 */
package app.patient.adapter;

import android.content.DialogInterface;

public class CancelDeleteListener implements DialogInterface.OnClickListener {

    public CancelDeleteListener(ActiveInviteClickListener listener) {
        this.listener = listener;
    }

    public final ActiveInviteClickListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
