/*
 * Lists pending clinic invitations, showing a clinic name with accept and reject icons on each
 * row. A tap shows a loading dialog, starts a DynamoDbTask with the accept or reject task type,
 * and removes the invitation from the backing list. The "closeDialog" broadcast, received by
 * closeReceiver, hides that dialog and redraws the list. The receiver is registered in the
 * constructor, so the adapter listens from the moment it is built.
 */
package app.patient.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import java.util.ArrayList;
import java.util.List;

import app.clinic.sync.DynamoDbTask;
import app.clinic.sync.TaskType;
import app.font.FontManager;
import app.model2.ClinicInvitation;
import app.util.AppPreferences;
import app.util.LoadingDialog;
import app.util4.CommonUtils;

public class ReceivedInviteAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ClinicInvitation> invites;
	private Context context;

	public ClinicInvitation invitation;
	public AppPreferences session;
	public LoadingDialog progressDialog = null;
	public FontManager fontProvider;

	/**
	 * Constructor class initializing local variables
	 * 
	 * @param context
	 */
	public ReceivedInviteAdapter(Context context) {
		invites = new ArrayList<ClinicInvitation>();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		fontProvider = new FontManager(context);
		invitation = new ClinicInvitation();
		session = new AppPreferences();
		// Registers closeReceiver for the "closeDialog" action on the instance that
		// LocalBroadcastManager.getInstance returns for this context.
		CommonUtils.registerLocalReceiver("closeDialog", LocalBroadcastManager.getInstance(context),
				closeReceiver);
	}

	/**
	 * Adds data tto invites adapter
	 * @param listdata
	 * */
	public void addData(List<ClinicInvitation> listdata) {
		try {
			// Replaces rather than appends: the old rows are cleared first, then all of listdata
			// is copied in and a redraw is requested. A failure such as a null listdata is printed
			// and leaves the list empty.
			this.invites.clear();
			this.invites.addAll(listdata);
			this.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return invites.size();
	}

	@Override
	public ClinicInvitation getItem(int position) {
		return invites.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so ids shift when an earlier row is removed.
		return position;
	}

	/**
	 * Method initializing view for invitation list 
	 * @param position
	 * @param convertView
	 * @param parent
	 * */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteViewHolder holder;
		// A recycled row already carries its holder in its tag, so the view lookups and the
		// typeface setup run only for newly inflated rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_recieved_invite, null);
			holder = new InviteViewHolder();

			holder.nameText = (TextView) convertView.findViewById(R.id.txt_clinicalNotes);
			holder.acceptButton = (ImageView) convertView.findViewById(R.id.img_acceppt);
			holder.rejectButton = (ImageView) convertView.findViewById(R.id.img_reject);

			holder.nameText.setTypeface(fontProvider.getFont_Regular());
			convertView.setTag(holder);

		} else {
			holder = (InviteViewHolder) convertView.getTag();
		}
		try {
			final ClinicInvitation invitation = invites.get(position);
			
			holder.nameText.setText(invitation.getClinic_name());
			
			// Listeners are rebound on every call because a recycled row may have shown another
			// invitation; each listener captures the invitation at this position.
			holder.acceptButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only acceptance stamps the invitation with the session's user id before the
					// task runs.
					invitation.setUser_id(session.getUserId());
					acceptInvite(invitation);
				}
			});
			
			holder.rejectButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					rejectInvite(invitation);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Method rejecting invitation
	 * @param invitation
	 */
	private void rejectInvite(ClinicInvitation invitation) {
		showProgress();
		new DynamoDbTask(context, invitation).execute(TaskType.REJECT_INVITE);
		// The removal is local and comes after the task starts; the list is told at once, and
		// again when closeReceiver calls notifyDataSetChanged.
		invites.remove(invitation);
		notifyDataSetChanged();
	}

	/**
	 * Method accepting invitation
	 * @param invitation
	 */
	private void acceptInvite(ClinicInvitation invitation) {
		showProgress();
		new DynamoDbTask(context, invitation).execute(TaskType.ACCEPT_INVITE);
		// Same order as rejection: dialog first, then the background task, then local removal.
		invites.remove(invitation);
		notifyDataSetChanged();
	}
	
	public class InviteViewHolder {

		public TextView nameText;
		public ImageView acceptButton, rejectButton;

	}

	/**
	 * To hide dialog
	 */
	public void hideProgress() {
		try {
			if (null != progressDialog) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * To show dialog
	 */
	public void showProgress() {
		// Creates and shows a LoadingDialog unless one is already showing.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = new LoadingDialog(context);
			progressDialog.show();
		}
	}

	/**
	 * Broadcast receiver for dialog close
	 */
	private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Accept and reject have already redrawn the list; this redraw repeats it.
			hideProgress();
			notifyDataSetChanged();
		}
	};

	public void unregisterReceiver() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver);
	}
}
