package app.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.ammarptn.gdriverest.GoogleDriveFileHolder;
import com.selmerex.mrpatient.R;

/**
 * Asks for confirmation before deleting a backup file.
 */
public class DeleteClickListener implements View.OnClickListener {

    /**
     * The adapter.
     */
    public final DriveBackupAdapter adapter;

    /**
     * The file data.
     */
    public final GoogleDriveFileHolder holder;

    /**
     * The position.
     */
    public final int position;

    /**
     * Instantiates a new on click listener.
     *
     * @param adapter  the adapter
     * @param holder   the list data item
     * @param position the position
     */
    public DeleteClickListener(final DriveBackupAdapter adapter,
                               final GoogleDriveFileHolder holder, final int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // Sets the shared selected id before the dialog appears, since DeleteFileTask reads it
        // from the adapter rather than from this holder.
        adapter.selectedFileId = holder.getId();
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle(adapter.context.getResources().getString(R.string.app_name));
        // The dialog cannot be cancelled from outside, so only Yes or No closes it.
        builder.setMessage("Are you sure you want to delete Backup").setCancelable(false).setPositiveButton("Yes",
                new BackupDeleteConfirmListener(DeleteClickListener.this)).setNegativeButton("No", new BackupDeleteCancelListener(DeleteClickListener.this));
        AlertDialog alert = builder.create();
        alert.show();
    }

}
