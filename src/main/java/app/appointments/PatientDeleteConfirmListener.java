/*
 * Handles the "Yes" button of the delete prompt opened from a status "1" row: it dismisses the
 * dialog, then deletes the invite through InviteAdapter.deleteInviteFrom, the same path as the
 * generic delete.
 */
package app.appointments;

import android.content.DialogInterface;

public class PatientDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final PatientOptionsListener optionsListener;

    public PatientDeleteConfirmListener(PatientOptionsListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        InviteAdapter.deleteInviteFrom(optionsListener.adapter, optionsListener.invite);
    }
}
