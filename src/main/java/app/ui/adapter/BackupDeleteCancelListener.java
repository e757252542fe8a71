package app.ui.adapter;

import android.content.DialogInterface;

/**
 * Cancels the delete confirmation dialog.
 */
public class BackupDeleteCancelListener implements DialogInterface.OnClickListener {

    /**
     * The click listener.
     */
    public final DeleteClickListener clickListener;

    /**
     * Instantiates a new cancel listener.
     *
     * @param clicker the clicker
     */
    public BackupDeleteCancelListener(final DeleteClickListener clicker) {
        this.clickListener = clicker;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Cancel only closes the dialog; the backup is kept and nothing is removed from the list.
        dialog.cancel();
    }
}
