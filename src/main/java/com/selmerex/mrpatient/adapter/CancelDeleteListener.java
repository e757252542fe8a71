/*
 * A listener for the "No" button of the delete confirmation: its only action is to cancel the
 * dialog, and it never reads the DeleteClickListener it keeps.
 */
package com.selmerex.mrpatient.adapter;

import android.content.DialogInterface;

public class CancelDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener deleteClickListener;

    public CancelDeleteListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
