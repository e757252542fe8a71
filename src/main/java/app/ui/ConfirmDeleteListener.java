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
        // The task reads selectedFileId, which DeleteClickListener set, so the row removed below
        // matches the deleted file.
        listener.adapter.new DeleteBackupTask().execute();
        // Removes by the position captured at bind time. If the list shifted since then, a
        // different row is removed.
        listener.adapter.remove(listener.adapter.getItem(listener.position));
        listener.adapter.notifyDataSetChanged();
    }
}
