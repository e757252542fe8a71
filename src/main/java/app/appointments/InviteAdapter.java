/*
 * Lists invitations by email with a status label and an action label, and carries out revoke and
 * delete actions on them. getView sets the label text and color from the invite's status code and
 * attaches an options listener to the action label. Those listeners and their dialog handlers call
 * back through revokeAccessFrom or deleteInviteFrom. Each action shows a loading dialog, starts a
 * remote task and updates the local list at once. A "closeDialog" local broadcast, registered in
 * the constructor, hides the dialog and redraws; unregisterReceiver releases that registration.
 */
package app.appointments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.clinic.model.Invitation;
import app.common.CommonUtils;
import app.dynamo.task.DynamoDBManagerTask;
import app.dynamo.task.DynamoDBTaskType;
import e.n.a.font.FontSet;
import app.realm.migration2.DatabaseHelper;
import app.util2.AppPreferences;
import app.util2.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class InviteAdapter extends BaseAdapter {

	public Invitation selectedInvite;

	public AppPreferences preferences;

	public FontSet fontManager;
	private List<Invitation> invites = new ArrayList<Invitation>();

    private Context context;
	private LayoutInflater inflater;

    /**
     * Null while no loading dialog is held; showProgress sets it and hideProgress clears it.
     */
    public LoadingDialog progressDialog = null;

    public DatabaseHelper clinicRepository;

    /**
     * Hides the loading dialog and redraws the list when the "closeDialog" broadcast arrives, so
     * local status changes made by the actions appear once the remote task signals.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			hideProgress();
			notifyDataSetChanged();
		}
	};

	/**
	 * Undoes the constructor's registration. Until it is called, the broadcast manager keeps a
	 * reference to this receiver and, through it, to the adapter and its context.
	 */
	public void unregisterReceiver() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver);
	}

	public InviteAdapter(Context context, DatabaseHelper repository) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		fontManager = new FontSet(context);
		selectedInvite = new Invitation();
		preferences = new AppPreferences();
		clinicRepository = repository;

        // listen for the "closeDialog" broadcast to hide the progress dialog
        CommonUtils.registerLocalReceiver("closeDialog", LocalBroadcastManager.getInstance(context), closeReceiver);
	}
	
	/**
	 * Replaces the list with a copy of the given invites and redraws; a null argument throws after
	 * clear and is logged, leaving the list empty.
	 */
	public void addData(List<Invitation> invitations) {
		try {
			invites.clear();
			invites.addAll(invitations);
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int getCount() {
        return invites.size();
	}

	@Override
	public Invitation getItem(int position) {
        return invites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        InviteViewHolder holder = null;
		// Fonts are applied only when a row is inflated, because recycled rows keep them; later
		// binds set only text, colors and listeners.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_members, null);
			holder = new InviteViewHolder();
			holder.emailText = (TextView) convertView
					.findViewById(R.id.txt_medicalnews);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.txt_since_now);
            holder.actionText = (TextView) convertView
                    .findViewById(R.id.txt_Antibioticguids);
			holder.emailText.setTypeface(fontManager.getFont_Regular());
            holder.statusText.setTypeface(fontManager.getFont_Regular());
            holder.actionText.setTypeface(fontManager.getFont_Regular());
			convertView.setTag(holder);
		} else {
			holder = (InviteViewHolder) convertView.getTag();
		}

        try {
            final Invitation i = invites.get(position);
            holder.emailText.setText(i.getEmail());
            // A switch on a null String throws NullPointerException, which is caught below, so
            // such a row keeps the labels and listeners from its earlier bind.
            switch (i.getStatus()) {
                // Rows with status "1" get PatientOptionsListener and return early, so they skip
                // the generic listeners attached after the switch.
                case "1":
                    holder.statusText.setText(context.getResources().getString(
                            R.string.strPatients));
                    holder.statusText.setTextColor(
                            context.getResources().getColor(R.color.yellow));
                    holder.actionText.setText(context.getResources()
                            .getString(R.string.strDay));

                    holder.statusText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    holder.actionText.setOnClickListener(new PatientOptionsListener(this, i, position));
                    return convertView;

                // Status "2" shows a green label with its own action text and then receives
                // InviteOptionsListener, which offers revoke for this status.
                case "2":
                    holder.statusText.setText(context.getResources().getString(
                            R.string.strAccepted));
                    holder.statusText.setTextColor(
                            context.getResources().getColor(R.color.green));
                    holder.actionText.setText(context.getResources()
                            .getString(R.string.strRestorePurchase));
                    break;

                // Statuses "3" and "4" both show a red label and differ only in its text; the
                // action label is not set in these branches.
                case "3":
                    holder.statusText.setText(context.getResources().getString(
                            R.string.strRevoke));
                    holder.statusText.setTextColor(
                            context.getResources().getColor(R.color.billing_red));
                    context.getResources()
                            .getString(R.string.strDay);
                    break;

                case "4":
                    holder.statusText.setText(context.getResources().getString(
                            R.string.strRegister));
                    holder.statusText.setTextColor(
                            context.getResources().getColor(R.color.billing_red));
                    context.getResources()
                            .getString(R.string.strDay);
                    break;

                // Other codes set no text, so a recycled row keeps the labels it had before, while
                // a new row shows the layout defaults.
                default:
                    break;
            }

            // A no-op click listener replaces any listener left on the status label from an
            // earlier bind of this recycled view.
            holder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The listener captures this invite and position, which the confirmation dialogs pass
            // back to the adapter.
            holder.actionText.setOnClickListener(new InviteOptionsListener(this, i, position));
        } catch (Exception e) {
            e.printStackTrace();
        }

		return convertView;
	}

    /**
     * Marks the row as "3" locally right after starting the remote task, without waiting for its
     * result.
     */
    private void revokeAccess(Invitation i, int position) {
        // The dialog is shown before the task starts and stays up until the "closeDialog"
        // broadcast calls hideProgress.
        showProgress();
        new DynamoDBManagerTask(context, i).execute(DynamoDBTaskType.REVOKE_ACCESS);

        // Changing the code to "3" makes the next getView draw this row with the red label.
        i.setStatus("3");
        notifyDataSetChanged();
    }

    /**
     * Removes the invite by equality right after starting the remote task and redraws the list.
     */
    private void acceptInvite(Invitation selectedInvite) {
        showProgress();
        new DynamoDBManagerTask(context, selectedInvite).execute(DynamoDBTaskType.ACCEPT_INVITE);

        invites.remove(selectedInvite);
        notifyDataSetChanged();
    }

    /**
     * Starts the remote delete, then removes the invite locally without waiting.
     * List.remove(Object) uses equals and drops only the first match, so one of two equal invites
     * would stay.
     */
    private void deleteInvite(Invitation selectedInvite) {
        showProgress();
        new DynamoDBManagerTask(context, selectedInvite).execute(DynamoDBTaskType.DELETE_INVITE);

        invites.remove(selectedInvite);
        notifyDataSetChanged();
    }

	public class InviteViewHolder {
		public TextView emailText;
		public TextView statusText;
		public TextView actionText;
	}

    /**
     * Dismisses only a dialog that is showing, but always drops the reference, so the next
     * showProgress builds a new dialog. Errors during dismissal are logged.
     */
    public void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates and shows the dialog only while none is held. hideProgress clears it, so later
     * calls show a new one.
     */
    public void showProgress() {
        // A second call while a dialog is held does nothing, so overlapping actions share one
        // dialog, and the first "closeDialog" broadcast hides it.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        }
    }

    /**
     * Used by the listener classes to build dialogs from the adapter's private context.
     */
    public static Context getContext(InviteAdapter inviteAdapter) {
        return inviteAdapter.context;
    }

    public static void doNothing(View view) {}

    /**
     * Static bridges let the dialog listeners reach the private revoke and delete actions.
     */
    public static void revokeAccessFrom(InviteAdapter inviteAdapter, Invitation invite, int position) {
        inviteAdapter.revokeAccess(invite, position);
    }

    public static void deleteInviteFrom(InviteAdapter inviteAdapter, Invitation invite) {
        inviteAdapter.deleteInvite(invite);
    }

}
