/*
 * Handles the No button of the delete-backup confirmation dialog by cancelling the dialog, so no
 * delete task starts.
 */
package app.ui;

import android.content.DialogInterface;

// Cancel Delete button click
public class CancelDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener listener;

    public CancelDeleteListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
