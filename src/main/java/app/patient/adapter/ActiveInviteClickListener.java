/*
 * Handles a tap on the action text of an invite row whose status is not "1". It first checks that
 * the signed-in user owns the current clinic, then shows a confirmation dialog built on the
 * adapter's context. A status of "2" gets the strAlertDelInvite message with RevokeConfirmListener
 * and CancelRevokeListener as its buttons. Any other status gets the strAge message with
 * DeleteConfirmListener and CancelDeleteListener. Those button listeners read adapter, invite and
 * position back from this object.
 */
package app.patient.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.selmerex.mrpatient.R;

import app.model2.ClinicInvitation;

public class ActiveInviteClickListener implements View.OnClickListener {

    public ActiveInviteClickListener(InviteAdapter adapter, ClinicInvitation invite, int position) {
        this.adapter = adapter;
        this.invite = invite;
        this.position = position;
    }

    /**
     * Public and final so the dialog button listeners can reach the adapter and the invite;
     * position is handed on to InviteAdapter.revokeInviteFor.
     */
    public final InviteAdapter adapter;
    public final ClinicInvitation invite;
    public final int position;

    @Override
    public void onClick(View v) {
        boolean isValid = false;

        // only the owner of the current clinic may change invites
        if (adapter.clinicStore.getClinicsById(adapter.session.getClinicId()).getUser_id().equalsIgnoreCase(adapter.session.getUserId()))
            isValid = true;

        // When the user is not the owner the tap does nothing at all: no dialog, no message.
        if (isValid) {
            if (invite.getStatus().equalsIgnoreCase("2")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(InviteAdapter.getContext(adapter));
                builder.setTitle(InviteAdapter.getContext(adapter).getString(R.string.app_name));
                builder.setMessage(InviteAdapter.getContext(adapter).getString(R.string.strAlertDelInvite))
                        .setCancelable(false)
                        .setPositiveButton("Yes", new RevokeConfirmListener(this))
                        .setNegativeButton("No", new CancelRevokeListener(this));

                // setCancelable(false) keeps the back key from closing the dialog, so it ends
                // through Yes or No.
                AlertDialog alert = builder.create();
                alert.show();

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(InviteAdapter.getContext(adapter));
                builder.setTitle(InviteAdapter.getContext(adapter).getString(R.string.app_name));
                builder.setMessage(InviteAdapter.getContext(adapter).getString(R.string.strAge))
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DeleteConfirmListener(this))
                        .setNegativeButton("No", new CancelDeleteListener(this));

                AlertDialog alert = builder.create();
                alert.show();
            }

        }
    }
}
