/*
 * Backs a list of received clinic invitations, each row showing the clinic name with accept and
 * reject buttons. The list starts empty and is filled by addData. A tap shows a progress dialog,
 * starts a DynamoDBManagerTask for that invitation, and removes it from the list at once. The
 * "closeDialog" local broadcast, registered in the constructor, hides the dialog and redraws the
 * list, and the owner must call unregisterReceiver when done.
 */
package app.appointments;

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

import app.clinic.model.Invitation;
import app.dynamo.task.DynamoDBManagerTask;
import app.dynamo.task.DynamoDBTaskType;
import e.n.a.font.FontSet;
import app.util2.AppPreferences;
import app.util2.LoadingDialog;
import common.util.CommonUtils;

public class ReceivedInviteAdapter  extends BaseAdapter {

    private List<Invitation> invites = new ArrayList<Invitation>();
    private Context context;
    private LayoutInflater inflater;
    public Invitation invite ;
    public LoadingDialog progressDialog = null;
    public AppPreferences session;


    public ReceivedInviteAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        fonts = new FontSet(context);
        invite = new Invitation();
        session= new AppPreferences();
        CommonUtils.registerReceiver("closeDialog", LocalBroadcastManager.getInstance(context), closeReceiver);
    }


    public class ReceivedInviteHolder {
        public TextView clinicNameText;
        public ImageView acceptButton;
        public ImageView rejectButton;
    }

    /**
     * Replaces the whole contents rather than appending, so calling it twice with the same list
     * leaves one copy. A null argument makes addAll throw after the list is already cleared; the
     * exception is caught and printed.
     */
    public void addData(List<Invitation> invites) {
        try{
            this.invites.clear();
            this.invites.addAll(invites);
            notifyDataSetChanged();
        }catch(Exception e){
            e.printStackTrace();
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
     * Unlike ClinicListAdapter, this creates a new LoadingDialog whenever none is visible, so a
     * dialog that was hidden is not reused.
     */
    public void showProgress() {

        // Creates and shows a dialog unless one is already showing.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        }
    }
    @Override
    public int getCount() {
        return invites.size();
    }

    @Override
    public Invitation getItem(int i) {
        return invites.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public FontSet fonts;
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        ReceivedInviteHolder holder;
        // Inflates the row and caches its views only when no recycled row is given; a recycled row
        // takes its holder from the tag.
        if (convertView == null) {
            v = inflater.inflate(R.layout.row_recieved_invite, null);
            holder = new ReceivedInviteHolder();
            holder.clinicNameText = (TextView) v.findViewById(R.id.txt_clinicalNotes);
            holder.acceptButton = (ImageView) v.findViewById(R.id.img_acceppt);
            holder.rejectButton = (ImageView) v.findViewById(R.id.img_reject);
            holder.clinicNameText.setTypeface(fonts.getFont_Regular());
            v.setTag(holder);
        } else {
            holder = (ReceivedInviteHolder) v.getTag();
        }
        try {

            // Listeners are set on every bind so that they capture the invitation at this position
            // rather than one left over from a recycled row.
            final Invitation invite = invites.get(i);
            holder.clinicNameText.setText(invite.getClinic_name());

            holder.acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before accepting, the invitation's user id is set to the session user, so
                    // the task receives the accepting user's id.
                    invite.setUser_id(session.getUserId());
                    acceptInviteFrom(ReceivedInviteAdapter.this, invite);

                }
            });
            holder.rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rejectInviteFrom(ReceivedInviteAdapter.this, invite);

                }
            });




        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Static forwarders used by the row listeners; each calls the matching private method on the
     * given adapter.
     */
    public static void rejectInviteFrom(ReceivedInviteAdapter context, Invitation patient) {
        context.rejectInvite(patient);
    }
    public static void acceptInviteFrom(ReceivedInviteAdapter context, Invitation patient) {
        context.acceptInvite(patient);
    }
    private void rejectInvite(Invitation patient) {
        showProgress();
        new DynamoDBManagerTask(context, patient).execute(DynamoDBTaskType.REJECT_INVITE);
        // Removed before the task finishes; the list is told at once, and again when "closeDialog"
        // arrives.
        invites.remove(patient);
        notifyDataSetChanged();
    }
    private void acceptInvite(Invitation invite) {
        showProgress();
        new DynamoDBManagerTask(context, invite).execute(DynamoDBTaskType.ACCEPT_INVITE);
        // Removal goes through List.remove(Object) and Invitation.equals; if nothing matches, the
        // list is unchanged but still redrawn.
        invites.remove(invite);
        notifyDataSetChanged();
    }

    /**
     * Runs on every "closeDialog" broadcast, including those sent by ClinicListAdapter's radio
     * handler, not only those tied to this adapter's tasks.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            hideProgress();
            notifyDataSetChanged();
        }
    };

    /**
     * The owner must call this when done, since the receiver registered in the constructor keeps
     * this adapter referenced.
     */
    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver);
    }
}
