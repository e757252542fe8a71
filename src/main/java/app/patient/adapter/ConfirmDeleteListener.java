package app.patient.adapter;

import android.content.DialogInterface;

/**
 * Starts the Drive delete; the task removes the row from the adapter once the delete succeeded.
 */
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final DeleteClickListener listener;

    public ConfirmDeleteListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        BackupDriveAdapter.DeleteBackupTask task = listener.adapter.new DeleteBackupTask();
        task.item = listener.adapter.getItem(listener.position);
        task.execute();
    }


}
