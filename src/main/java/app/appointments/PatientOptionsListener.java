/*
 * Handles taps on the action label of invites whose status is "1", using the same checks as the
 * generic options listener but its own set of dialog handlers. The dialog opens only when the
 * stored user id matches the stored clinic's owner, ignoring case, and it cannot be cancelled.
 * Status "2" leads to the revoke prompt handled by PatientRevokeConfirmListener, and any other
 * status to the delete prompt handled by PatientDeleteConfirmListener. Both reach InviteAdapter's
 * static bridges, and "No" only cancels.
 */
package app.appointments;

import android.app.AlertDialog;
import android.view.View;

import com.selmerex.mrpatient.R;

import app.clinic.model.Invitation;

public class PatientOptionsListener implements View.OnClickListener {

    public final InviteAdapter adapter;
    public final Invitation invite;
    public final int position;

    public PatientOptionsListener(InviteAdapter adapter, Invitation invite, int position) {
        this.adapter = adapter;
        this.invite = invite;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A null owner id on the clinic, or a null invite status below, throws out of the click
        // before any dialog is shown.
        if (this.adapter.clinicRepository.getClinicsById(this.adapter.preferences.getClinicId())
                .getUser_id().equalsIgnoreCase(this.adapter.preferences.getUserId())){

            AlertDialog.Builder alert;
            AlertDialog alertDialog;
            if (invite.getStatus().equalsIgnoreCase("2")) {
                alert = new AlertDialog.Builder(InviteAdapter.getContext(adapter))
						.setTitle(InviteAdapter.getContext(adapter).getString(R.string.app_name))
						.setMessage(InviteAdapter.getContext(adapter).getString(R.string.strAlertDelInvite))
						.setCancelable(false)
						.setPositiveButton("Yes", new PatientRevokeConfirmListener(this))
						.setNegativeButton("No", new PatientRevokeCancelListener(this));
                alertDialog = alert.create();
                alertDialog.show();
            } else {
                alert = new AlertDialog.Builder(InviteAdapter.getContext(adapter))
						.setTitle(InviteAdapter.getContext(adapter).getString(R.string.app_name))
						.setMessage(InviteAdapter.getContext(adapter).getString(R.string.strAge))
						.setCancelable(false)
						.setPositiveButton("Yes", new PatientDeleteConfirmListener(this))
						.setNegativeButton("No", new PatientDeleteCancelListener(this));
                alertDialog = alert.create();
                alertDialog.show();
            }
        }
    }
}
