/*
 * Handles a backup row's delete button. It records the row's Drive file id on the adapter and asks
 * for confirmation in a dialog that back presses and outside taps cannot dismiss.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.ammarptn.gdriverest.GoogleDriveFileHolder;
import com.selmerex.mrpatient.R;

public class DeleteClickListener implements View.OnClickListener {
    final public DriveBackupAdapter adapter;
    public final GoogleDriveFileHolder holder;
    public final int position;

    public DeleteClickListener(DriveBackupAdapter adapter, GoogleDriveFileHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View buttonView) {
        // Set before the dialog appears because the delete task reads the id from the adapter, not
        // from this listener.
        adapter.selectedFileId = holder.getId();
        AlertDialog alertDialog1;
        AlertDialog.Builder dialogConstructor = new AlertDialog.Builder(adapter.context);
        dialogConstructor.setTitle(adapter.context.getResources().getString(R.string.app_name));
        dialogConstructor.setMessage("Are you sure you want to delete Backup").setCancelable(false)
                .setPositiveButton("Yes", new ConfirmDeleteListener(this))
                .setNegativeButton("No", new CancelDeleteListener(this));
        alertDialog1 = dialogConstructor.create();
        alertDialog1.show();
    }
}
