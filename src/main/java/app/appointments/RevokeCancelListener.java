/*
 * Handles the "No" button of the revoke prompt opened from the generic invite action label: it
 * cancels the dialog and changes nothing.
 */
package app.appointments;

import android.content.DialogInterface;

public class RevokeCancelListener implements DialogInterface.OnClickListener {

    public final InviteOptionsListener optionsListener;

    public RevokeCancelListener(InviteOptionsListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
