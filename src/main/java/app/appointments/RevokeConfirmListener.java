/*
 * Handles the "Yes" button of the revoke prompt opened from the generic invite action label: it
 * dismisses the dialog, then revokes through InviteAdapter.revokeAccessFrom, which sets the
 * invite's status to "3" right away.
 */
package app.appointments;

import android.content.DialogInterface;

public class RevokeConfirmListener implements DialogInterface.OnClickListener {

    public final InviteOptionsListener optionsListener;

    public RevokeConfirmListener(InviteOptionsListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        InviteAdapter.revokeAccessFrom(optionsListener.adapter, optionsListener.invite,
                optionsListener.position);
    }
}
