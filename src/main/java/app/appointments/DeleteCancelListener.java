/*
 * Handles the "No" button of the delete prompt opened from the generic invite action label: it
 * cancels the dialog and changes nothing else.
 */
package app.appointments;

import android.content.DialogInterface;

public class DeleteCancelListener implements DialogInterface.OnClickListener {

    public final InviteOptionsListener optionsListener;

    public DeleteCancelListener(InviteOptionsListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
