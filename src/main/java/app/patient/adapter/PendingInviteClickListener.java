/*
 * Handles a tap on the action text of an invite row with status "1". Only the owner of the current
 * clinic gets a dialog, built on the adapter's context. A status of "2" gets the strAlertDelInvite
 * message with PendingRevokeConfirmListener and PendingCancelRevokeListener. Any other status gets
 * the strAge message with PendingDeleteConfirmListener and PendingCancelDeleteListener. Those
 * button listeners read adapter, invite and position back from this object's public final fields.
 */
package app.patient.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.selmerex.mrpatient.R;

import app.model2.ClinicInvitation;

public class PendingInviteClickListener implements View.OnClickListener{
    public PendingInviteClickListener(InviteAdapter adapter, ClinicInvitation invite, int position) {
        this.adapter = adapter;
        this.invite = invite;
        this.position = position;
    }

    public final InviteAdapter adapter;
    public final ClinicInvitation invite;
    public final int position;

    @Override
    public void onClick(View v) {
        boolean isValid = false;

        // only the owner of the current clinic may change invites
        if (adapter.clinicStore.getClinicsById(adapter.session.getClinicId()).getUser_id().equalsIgnoreCase(adapter.session.getUserId()))
            isValid = true;
        // A user who is not the owner gets no dialog and no message.
        if (isValid) {
            if (invite.getStatus().equalsIgnoreCase("2")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(InviteAdapter.getContext(adapter));
                builder.setTitle(InviteAdapter.getContext(adapter).getString(R.string.app_name));

                builder.setMessage(InviteAdapter.getContext(adapter).getString(R.string.strAlertDelInvite))
                        .setCancelable(false)
                        .setPositiveButton("Yes", new PendingRevokeConfirmListener(this))
                        .setNegativeButton("No", new PendingCancelRevokeListener(this));


                // Built with setCancelable(false), so the back key does not close it; it ends
                // through Yes or No.
                AlertDialog alert = builder.create();
                alert.show();

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(InviteAdapter.getContext(adapter));
                builder.setTitle(InviteAdapter.getContext(adapter).getString(R.string.app_name));
                builder.setMessage(InviteAdapter.getContext(adapter).getString(R.string.strAge))
                        .setCancelable(false)
                        .setPositiveButton("Yes", new PendingDeleteConfirmListener(this))
                        .setNegativeButton("No", new PendingCancelDeleteListener(this));

                AlertDialog alert = builder.create();
                alert.show();
            }

        }
    }
}
