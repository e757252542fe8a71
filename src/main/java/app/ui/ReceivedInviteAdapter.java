/*
 * Backs a list of clinic invitations in which each row shows a clinic name with accept and reject
 * buttons. addData replaces the whole list. Accepting or rejecting shows the progress dialog,
 * starts a DynamoDBTask for that invitation and removes the row at once, without waiting for the
 * task. A later "closeDialog" local broadcast hides the dialog and redraws the list.
 */
package app.ui;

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

import app.clinic.data.ClinicInvitation;
import app.common.LoadingDialog;
import app.common.PreferenceStore;
import app.data.dynamo.DynamoDBTask;
import app.data.dynamo.TaskType;
import app.font3.FontLoader;
import shared.support.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ReceivedInviteAdapter extends BaseAdapter {

    public FontLoader fontHelper;
    public LoadingDialog progressDialog = null;
    public PreferenceStore session;
    public ClinicInvitation invitation;
	private List<ClinicInvitation> invitations = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;
    /**
     * Accept and reject redraw the list at once; the "closeDialog" broadcast hides the dialog
     * and redraws it again.
     */
    private BroadcastReceiver closeReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideProgress();
            notifyDataSetChanged();
        }
    };

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver);
    }

    public ReceivedInviteAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
		fontHelper = new FontLoader(context);
        invitation = new ClinicInvitation();
        session = new PreferenceStore();
        // Registered here and let go by unregisterReceiver; until then the local broadcast manager
        // holds the receiver.
        CommonUtils.registerLocalReceiver("closeDialog", LocalBroadcastManager.getInstance(context), closeReceiver);
    }
    /**
     * remove relies on ClinicInvitation.equals and drops only the first match. The row leaves the
     * list as soon as the task is started, whatever the task's outcome.
     */
    private void acceptInvite(ClinicInvitation data){
		showProgress();
        new DynamoDBTask(context, data).execute(TaskType.ACCEPT_INVITE);
        invitations.remove(data);
        notifyDataSetChanged();
    }
    /**
     * Follows the same order as acceptInvite but uses REJECT_INVITE, and the user id is not
     * stamped first.
     */
    private void rejectInvite(ClinicInvitation data){
		showProgress();
        new DynamoDBTask(context, data).execute(TaskType.REJECT_INVITE);
        invitations.remove(data);
        notifyDataSetChanged();
    }

    /**
     * Copies the given items into the adapter's own list, replacing its contents. With a null
     * argument, addAll throws after clear; the exception is printed, and the list is left empty
     * without a redraw.
     */
    public void addData(List<ClinicInvitation>patients) {
        try {
            invitations.clear();
            invitations.addAll(patients);
            notifyDataSetChanged();
        }catch (Exception e){

            e.printStackTrace();
        }

    }

	/**
	 * Cached in each row's tag so recycled rows skip the view lookups.
	 */
	public class ReceivedInviteViewHolder {
		public ImageView acceptButton;
		public ImageView rejectButton;
		public TextView clinicNotesText;
	}
	@Override
	public int getCount() {
		return invitations.size();
	}

	@Override
	public ClinicInvitation getItem(int i) {
		return invitations.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
	/**
	 * Inflates only when no recycled view is given, and sets the text and both listeners again on
	 * each call, so a reused row acts on the invitation at its new position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ReceivedInviteViewHolder rowHolder;

		// reuse views
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.row_recieved_invite, null);

			// configure view holder
			rowHolder = new ReceivedInviteViewHolder();
            rowHolder.clinicNotesText = (TextView) convertView.findViewById(R.id.txt_clinicalNotes);
            rowHolder.acceptButton = (ImageView) convertView.findViewById(R.id.img_acceppt);
            rowHolder.rejectButton = (ImageView) convertView.findViewById(R.id.img_reject);

            rowHolder.clinicNotesText.setTypeface(fontHelper.getFont_Regular());

			convertView.setTag(rowHolder);
		} else {
			rowHolder = (ReceivedInviteViewHolder) convertView.getTag();
		}
		try {
			// bind data from selected element to row buttons
            final ClinicInvitation invitation = invitations.get(position);

            rowHolder.clinicNotesText.setText(invitation.getClinic_name());
            rowHolder.acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stamps the current user's id on the invitation before it is sent, which the
                    // reject path does not do.
                    invitation.setUser_id(session.getUserId());

                    acceptInvite(invitation);
                }
            });

            rowHolder.rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    rejectInvite(invitation);
                }
            });

		} catch (Exception e) {
			e.printStackTrace();

		}
		return convertView;
	}

    public void hideProgress() {
        // Any exception from dismiss is printed and ignored, so a closeDialog broadcast cannot
        // crash the list through this call.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        // Creates and shows a dialog unless one is already showing.
        if (progressDialog == null || !progressDialog.isShowing()) {
            // A hidden dialog is not reused: each call that finds none showing replaces the
            // reference with a new one.
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        }
    }

}
