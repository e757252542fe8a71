package com.selmerex.mrpatient.adapter;

import android.content.DialogInterface;

/**
 * Starts the Drive delete; the task removes the row once the delete has succeeded.
 */
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener deleteClickListener;

    public ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        BackupAdapter.DeleteFileTask task = deleteClickListener.adapter.new DeleteFileTask();
        // Uses the position captured at bind time, so it must still match the item shown.
        task.item = deleteClickListener.adapter.getItem(deleteClickListener.position);
        task.execute();
    }
}
