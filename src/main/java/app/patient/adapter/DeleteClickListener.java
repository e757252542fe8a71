/*
 * Handles a backup row's delete button. It stores the row's Drive file id in the adapter's fileId
 * and asks for confirmation. Yes goes to ConfirmDeleteListener, which starts DeleteBackupTask for
 * the item at position; No goes to CancelClickListener.
 */
package app.patient.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.ammarptn.gdriverest.GoogleDriveFileHolder;
import com.selmerex.mrpatient.R;

public class DeleteClickListener implements View.OnClickListener {

    public final BackupDriveAdapter adapter;
    public final GoogleDriveFileHolder holder;
    public final int position;

    public DeleteClickListener(BackupDriveAdapter adapter, GoogleDriveFileHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Set before the dialog opens because the delete task reads fileId when it runs.
        adapter.fileId = holder.getId();

        AlertDialog.Builder builder1 = new AlertDialog.Builder(adapter.context);
        builder1.setTitle(adapter.context.getResources().getString(R.string.app_name));
        builder1.setMessage("Are you sure you want to delete Backup");
        builder1.setCancelable(false);

        builder1.setPositiveButton("Yes",
                new ConfirmDeleteListener(this));

        builder1.setNegativeButton("No",
                new CancelClickListener(this));

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }



}
