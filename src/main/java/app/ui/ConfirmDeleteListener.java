package app.ui;

import android.content.DialogInterface;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener listener;

    public ConfirmDeleteListener(DeleteClickListener listener) {
        this.listener = listener;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The task reads selectedFileId, which DeleteClickListener set, and removes the row once
        // the file is deleted. The row is found by the position captured at bind time. If the list
        // shifted since then, a different row is removed.
        DriveBackupAdapter.DeleteBackupTask task = listener.adapter.new DeleteBackupTask();
        task.item = listener.adapter.getItem(listener.position);
        task.execute();
    }
}
