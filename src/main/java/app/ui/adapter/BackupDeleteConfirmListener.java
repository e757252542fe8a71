package app.ui.adapter;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

/**
 * Deletes the selected backup and, once that succeeded, removes it from the list.
 */
public class BackupDeleteConfirmListener implements DialogInterface.OnClickListener {

    /**
     * The click listener.
     */
    public final DeleteClickListener clickListener;

    /**
     * Instantiates a new confirm listener.
     *
     * @param clicker the clicker
     */
    public BackupDeleteConfirmListener(final DeleteClickListener clicker) {
        this.clickListener = clicker;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // The Drive delete runs in the background and the task removes the row once it succeeded.
        // Uses the position captured when the row was bound; if the list changed since then, this
        // removes whatever item now sits at that position.
        DriveBackupAdapter.DeleteFileTask task = clickListener.adapter.new DeleteFileTask();
        task.item = clickListener.adapter.getItem(clickListener.position);
        task.execute();
    }
}
