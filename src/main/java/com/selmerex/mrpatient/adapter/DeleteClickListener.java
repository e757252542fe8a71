/*
 * Handles a row's delete button. It stores the row's Drive id in the adapter's selectedFileId and
 * shows a confirmation dialog that cannot be dismissed without a choice: Yes runs DeleteFileTask,
 * and No only closes the dialog.
 */
package com.selmerex.mrpatient.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.ammarptn.gdriverest.GoogleDriveFileHolder;
import com.selmerex.mrpatient.R;

public class DeleteClickListener implements View.OnClickListener {
    // References to the containing objects:
    public final BackupAdapter adapter;
    public final GoogleDriveFileHolder holder;
    /**
     * Fixed when the row is bound; ConfirmDeleteListener uses it to find the item to remove.
     */
    public final int position;

    public DeleteClickListener(BackupAdapter adapter, GoogleDriveFileHolder holder,
                               int pos) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedFileId = holder.getId();
        AlertDialog.Builder adf = new AlertDialog.Builder(adapter.context);
        adf.setTitle(adapter.context.getResources().getString(R.string.app_name));
        adf.setMessage("Are you sure you want to delete Backup").setCancelable(false)
                .setPositiveButton("Yes", new ConfirmDeleteListener(this))
                .setNegativeButton("No", new CancelDeleteListener(this));
        AlertDialog alert = adf.create();
        alert.show();
    }
}
