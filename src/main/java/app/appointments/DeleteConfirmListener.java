/*
 * Handles the "Yes" button of the delete prompt opened from the generic invite action label: it
 * dismisses the dialog, then deletes the listener's invite through InviteAdapter.deleteInviteFrom.
 */
package app.appointments;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final InviteOptionsListener optionsListener;

    public DeleteConfirmListener(InviteOptionsListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        InviteAdapter.deleteInviteFrom(optionsListener.adapter, optionsListener.invite);
    }
}
