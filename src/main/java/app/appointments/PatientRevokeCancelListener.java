/*
 * Handles the "No" button of the revoke prompt opened from a status "1" row: it cancels the dialog
 * and leaves the invite status as it is.
 */
package app.appointments;

import android.content.DialogInterface;

public class PatientRevokeCancelListener implements DialogInterface.OnClickListener {

    public final PatientOptionsListener optionsListener;

    public PatientRevokeCancelListener(PatientOptionsListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
