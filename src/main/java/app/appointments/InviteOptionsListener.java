/*
 * Handles a tap on an invite's action label. Only when the stored user id matches the owner of the
 * stored clinic does it open a yes/no dialog that cannot be cancelled. A status of "2", compared
 * ignoring case, gets the revoke prompt wired to RevokeConfirmListener. Any other status gets the
 * delete prompt wired to DeleteConfirmListener. Every "No" button only cancels, and users who do
 * not own the clinic get no dialog.
 */
package app.appointments;

import android.app.AlertDialog;
import android.view.View;

import com.selmerex.mrpatient.R;

import app.clinic.model.Invitation;

public class InviteOptionsListener implements View.OnClickListener {

    public final InviteAdapter adapter;
    public final Invitation invite;
    public final int position;

    public InviteOptionsListener(InviteAdapter adapter, Invitation invite, int position) {
        this.adapter = adapter;
        this.invite = invite;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The owner check ignores case, so a stored id "AB12" matches a clinic owner id "ab12"; a
        // null owner id on the clinic throws out of the click.
        if (this.adapter.clinicRepository.getClinicsById(this.adapter.preferences.getClinicId())
                .getUser_id().equalsIgnoreCase(this.adapter.preferences.getUserId())){

            AlertDialog.Builder alert;
            AlertDialog alertDialog;
            // A null invite status throws here before any dialog is built.
            if (invite.getStatus().equalsIgnoreCase("2")) {
                alert = new AlertDialog.Builder(InviteAdapter.getContext(adapter))
						.setTitle(InviteAdapter.getContext(adapter).getString(R.string.app_name))
						.setMessage(InviteAdapter.getContext(adapter).getString(R.string.strAlertDelInvite))
						.setCancelable(false)
						.setPositiveButton("Yes", new RevokeConfirmListener(this))
						.setNegativeButton("No", new RevokeCancelListener(this));
                alertDialog = alert.create();
                alertDialog.show();
            } else {
                alert = new AlertDialog.Builder(InviteAdapter.getContext(adapter))
						.setTitle(InviteAdapter.getContext(adapter).getString(R.string.app_name))
						.setMessage(InviteAdapter.getContext(adapter).getString(R.string.strAge))
						.setCancelable(false)
						.setPositiveButton("Yes", new DeleteConfirmListener(this))
						.setNegativeButton("No", new DeleteCancelListener(this));

                alertDialog = alert.create();
                alertDialog.show();
            }
        }
    }
}
