/*
 * Lists received invitations by clinic name, with accept and reject buttons on each row. A click
 * shows a loading dialog, starts a DynamoDbAsyncTask with ACCEPT_INVITE or REJECT_INVITE, and
 * drops the invitation from the list at once. The dialog stays until a local "closeDialog"
 * broadcast reaches closeReceiver, which hides it and redraws the list. addData replaces the whole
 * list, and the owner must call unregisterReceiver to undo the constructor's registration.
 */
package app.ui.adapter;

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

import app.data.dynamo2.DynamoDbAsyncTask;
import app.data.dynamo2.TaskType;
import app.data.model.InvitationItem;
import app.fonts.FontManager;
import app.util3.AppPreferences;
import app.util3.LoadingDialog;
import app.util4.CommonUtils;

public class InviteAdapter extends BaseAdapter {

    private Context context;
    private List<InvitationItem> invites = new ArrayList<>();
    private LayoutInflater inflater;
    public FontManager fonts;
    public LoadingDialog progressDialog = null;
    public InvitationItem inviteModel;
    public AppPreferences session;
    /**
     * Registered in the constructor under "closeDialog", the same action ClinicListAdapter sends
     * when a chosen clinic is not subscribed.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideProgress();
            notifyDataSetChanged();
        }
    };

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver);
    }

    public InviteAdapter(Context mContext) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = mContext;
        fonts = new FontManager(mContext);
        inviteModel = new InvitationItem();
        session = new AppPreferences();

        CommonUtils.registerReceiver("closeDialog", LocalBroadcastManager.getInstance(context), closeReceiver);

    }

    /**
     * Copies the given items into the adapter's own list, replacing the old ones. If users is
     * null, addAll throws after clear has run, so the list is left empty and this refresh is
     * skipped.
     */
    public void addData(List<InvitationItem> users) {

        try {

            invites.clear();
            invites.addAll(users);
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
    public InvitationItem getItem(int l) {
        return invites.get(l);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final InviteViewHolder holder;
        // Inflated with a null parent, so the XML layout parameters of the row's root are not
        // applied against the list.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_recieved_invite, null);
            holder = new InviteViewHolder();
            holder.clinicNameText = (TextView) convertView.findViewById(R.id.txt_clinicalNotes);
            holder.acceptButton = (ImageView) convertView.findViewById(R.id.img_acceppt);
            holder.rejectButton = (ImageView) convertView.findViewById(R.id.img_reject);
            holder.clinicNameText.setTypeface(fonts.getFont_Regular());

            convertView.setTag(holder);
        } else {
            holder = (InviteViewHolder) convertView.getTag();
        }
        try {
            // Listeners are set again on every bind because rows are recycled, and each captures
            // the invitation for this position.
            final InvitationItem invite = invites.get(position);
            holder.clinicNameText.setText(invite.getClinic_name());

            holder.acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stamps the session's user id on the invitation before it is sent; reject
                    // sends the invitation unchanged.
                    invite.setUser_id(session.getUserId());
                    acceptInvite(invite);
                }
            });

            holder.rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rejectInvite(invite);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private void acceptInvite(InvitationItem invite) {
        showProgress();

        new DynamoDbAsyncTask(context, invite).execute(TaskType.ACCEPT_INVITE);
        // The item leaves the local list and the list is redrawn at once.
        invites.remove(invite);
        notifyDataSetChanged();
    }

    private void rejectInvite(InvitationItem invite) {
        showProgress();

        new DynamoDbAsyncTask(context, invite).execute(TaskType.REJECT_INVITE);
        // remove uses equals and takes out only the first match.
        invites.remove(invite);
        notifyDataSetChanged();
    }

    public void showProgress() {
        // The dialog is created once and shown again whenever it is not already showing.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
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


    /**
     * Holds the views found once at inflation, so rebinding skips findViewById.
     */
    public class InviteViewHolder {
        public TextView clinicNameText;
        public ImageView acceptButton;
        public ImageView rejectButton;
    }
}
