/*
 * Handles the No button of the backup delete dialog by cancelling the dialog, so no delete task
 * starts.
 */
package app.patient.adapter;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public final DeleteClickListener listener;

    public CancelClickListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

}
