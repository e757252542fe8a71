/*
 * Handles the "Yes" button of the revoke prompt opened from a status "1" row: it dismisses the
 * dialog, then calls InviteAdapter.revokeAccessFrom. That shows the loading dialog, starts the
 * remote task and sets the invite's status to "3".
 */
package app.appointments;

import android.content.DialogInterface;

public class PatientRevokeConfirmListener implements DialogInterface.OnClickListener {

    public final PatientOptionsListener optionsListener;

    public PatientRevokeConfirmListener(PatientOptionsListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        InviteAdapter.revokeAccessFrom(optionsListener.adapter, optionsListener.invite,
                optionsListener.position);
    }
}
