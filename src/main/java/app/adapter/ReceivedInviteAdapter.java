/*
 * Lists received clinic invitations as rows that show the clinic name with accept and reject
 * images. Tapping either image shows a shared loading dialog, starts a DynamoDbTask with the
 * matching task type, and removes the invitation from the backing list at once, without waiting
 * for the task to finish. A local "closeDialog" broadcast, registered in the constructor, later
 * hides the dialog and redraws the rows. addData replaces the whole list, so callers pass the full
 * current set each time.
 */
package app.adapter;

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

import app.core.LoadingDialog;
import app.core.UserSession;
import app.font2.FontLoader;
import app.realm.model.ClinicInvitationRealm;
import app.util4.CommonUtils;
import dynamodb.task.DynamoDbTask;
import dynamodb.task.TaskType;

import com.selmerex.mrpatient.R;

import java.util.ArrayList;
import java.util.List;

public class ReceivedInviteAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<ClinicInvitationRealm> invites = new ArrayList<ClinicInvitationRealm>();
	public FontLoader fontManager;
	public ClinicInvitationRealm invitation;
	public UserSession session;
	/**
	 * Created by showProgress on first need and never set back to null here; later calls show the
	 * same dialog again.
	 */
	public LoadingDialog progressDialog = null;

	public ReceivedInviteAdapter(Context _context) {
		inflater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		fontManager = new FontLoader(_context);
		this.context = _context;
		invitation = new ClinicInvitationRealm();
		session = new UserSession();
		// Registering in the constructor means the adapter answers "closeDialog" broadcasts from
		// the moment it exists.
		registerReceiver();
	}

	private void acceptInvite(ClinicInvitationRealm _invites) {
		showProgress();
		new DynamoDbTask(context, _invites).execute(TaskType.ACCEPT_INVITE);
		// The row leaves the local list as soon as the task starts, and the ListView is told at once.
		invites.remove(_invites);
		notifyDataSetChanged();
	}

	/**
	 * Static entry points that forward to the given adapter's private accept or reject logic; the
	 * row listeners go through them.
	 */
	public static void accept(ReceivedInviteAdapter adapter, ClinicInvitationRealm invitation) {
		adapter.acceptInvite(invitation);
	}

	public static void reject(ReceivedInviteAdapter adapter, ClinicInvitationRealm invitation) {
		adapter.rejectInvite(invitation);
	}

	public void addData(List<ClinicInvitationRealm> _inviteList) {
		try {
			// Clearing first makes this a full replace. A null argument makes addAll throw after
			// the clear, so the catch leaves the adapter with no rows.
			invites.clear();
			invites.addAll(_inviteList);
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
	public ClinicInvitationRealm getItem(int position) {
		return invites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReceivedInviteHolder holder = null;
		// Only freshly inflated rows look up their child views and set the font; recycled rows
		// reuse the holder stored in the view's tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_recieved_invite, null);
			holder = new ReceivedInviteHolder();
			holder.clinicNameText = (TextView) convertView.findViewById(R.id.txt_clinicname);
			holder.acceptImage = (ImageView) convertView.findViewById(R.id.img_acceppt);
			holder.rejectImage = (ImageView) convertView.findViewById(R.id.img_reject);

			holder.clinicNameText.setTypeface(fontManager.getFont_Regular());

			convertView.setTag(holder);
		} else {
			holder = (ReceivedInviteHolder) convertView.getTag();
		}

		try {
			// The final local binds each listener to this position's invitation, and both
			// listeners are set again on every bind, so a recycled row never acts on its previous
			// item.
			final ClinicInvitationRealm invitation = invites.get(position);
			holder.clinicNameText.setText(invitation.getClinic_name());

			holder.acceptImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The session user id is stamped on the invitation just before acceptance;
					// rejection sends the invitation without this step.
					invitation.setUser_id(session.getUserId());
					accept(ReceivedInviteAdapter.this, invitation);
				}
			});

			holder.rejectImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					reject(ReceivedInviteAdapter.this, invitation);

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	public class ReceivedInviteHolder {
		public TextView clinicNameText;
		public ImageView acceptImage, rejectImage;
	}

	private BroadcastReceiver inviteReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Hides the loading dialog and redraws.
			hideProgress();
			notifyDataSetChanged();
		}
	};

	private void registerReceiver() {

		CommonUtils.registerReceiver("closeDialog",
				LocalBroadcastManager.getInstance(context), inviteReceiver);
	}

	public void unregisterReceiver() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(inviteReceiver);
	}

	public void hideProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showProgress() {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(context);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}

	}

	private void rejectInvite(ClinicInvitationRealm _invites) {
		showProgress();
		new DynamoDbTask(context, _invites).execute(TaskType.REJECT_INVITE);
		invites.remove(_invites);
		notifyDataSetChanged();
	}

}
