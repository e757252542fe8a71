package com.selmerex.mrpatient.adapter;

import android.content.DialogInterface;

/**
 * Starts the Drive delete, then removes the row locally without waiting for the delete to succeed.
 */
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener deleteClickListener;

    public ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        deleteClickListener.adapter.new DeleteFileTask().execute();
        // Uses the position captured at bind time, so it must still match the item shown.
        deleteClickListener.adapter.remove(deleteClickListener.adapter.getItem(deleteClickListener.position));
        deleteClickListener.adapter.notifyDataSetChanged();
    }
}
