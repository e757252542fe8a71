package app.patient.adapter;

import android.content.DialogInterface;

/**
 * Starts the Drive delete, then removes the row from the adapter at once, without waiting for the
 * delete to succeed.
 */
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final DeleteClickListener listener;

    public ConfirmDeleteListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        listener.adapter.new DeleteBackupTask().execute();
        listener.adapter.remove(listener.adapter.getItem(listener.position));
        listener.adapter.notifyDataSetChanged();
    }


}
