package app.ui.adapter;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

/**
 * Deletes the selected backup and removes it from the list.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    /**
     * The click listener.
     */
    public final DeleteClickListener clickListener;

    /**
     * Instantiates a new confirm listener.
     *
     * @param clicker the clicker
     */
    public DeleteConfirmListener(final DeleteClickListener clicker) {
        this.clickListener = clicker;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // The Drive delete runs in the background while the row is removed at once, so the list no
        // longer shows the file even if the remote delete fails.
        clickListener.adapter.new DeleteFileTask().execute();
        // Uses the position captured when the row was bound; if the list changed since then, this
        // removes whatever item now sits at that position.
        clickListener.adapter.remove(clickListener.adapter.getItem(clickListener.position));
        clickListener.adapter.notifyDataSetChanged();
    }
}
