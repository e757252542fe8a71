/*
 * Lists a clinic's invitations, one row each with email, status text and action text, and routes
 * taps through confirmation dialogs to remote invite tasks. getView picks the status label, colour
 * and action label from the status code. It attaches PendingInviteClickListener for status "1" and
 * ActiveInviteClickListener otherwise. The dialog listeners call back in through the static
 * revokeInviteFor and deleteInviteFor. Each change shows a LoadingDialog, starts a DynamoDbTask
 * and updates the local list at once, and a "closeDialog" local broadcast hides the dialog again.
 */
package app.patient.adapter;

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

import app.clinic.sync.DynamoDbTask;
import app.clinic.sync.TaskType;
import app.database.DatabaseHelper;
import app.font.FontManager;
import app.model2.ClinicInvitation;
import app.util.AppPreferences;
import app.util.LoadingDialog;

import common.util.shared.helpers.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept private; the listener classes change rows only through the static helpers below.
     */
    private List<ClinicInvitation> invites = new ArrayList<>();
    public FontManager fontManager;
    public DatabaseHelper clinicStore;
    public ClinicInvitation invitation;
    public AppPreferences session;
    /**
     * Null whenever no loading dialog is held; showProgress and hideProgress keep it that way, so
     * repeated showProgress calls reuse the dialog already shown.
     */
    public LoadingDialog progressDialog = null;

    public InviteAdapter(Context context, DatabaseHelper store) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        fontManager = new FontManager(context);
        invitation = new ClinicInvitation();
        session = new AppPreferences();
        clinicStore = store;
        // Registered until unregisterReceiver is called. A "closeDialog" local broadcast hides the
        // progress dialog and redraws the rows.
        CommonUtils.registerLocalReceiver("closeDialog", LocalBroadcastManager.getInstance(this.context), closeReceiver);
    }

    /**
     * Replaces the list contents and redraws. A null list throws after the clear, and the error is
     * only printed.
     */
    public void addData(List<ClinicInvitation> valueSet) {
        try {
            this.invites.clear();
            this.invites.addAll(valueSet);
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
    public ClinicInvitation getItem(int position) {
        return invites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final InviteHolder holder;
        if (convertView == null) {
            // Typefaces are set only when a row is first inflated; a recycled row keeps them.
            convertView = inflater.inflate(R.layout.row_members, null);
            holder = new InviteHolder();
            holder.emailText = (TextView) convertView.findViewById(R.id.txt_medicalnews);
            holder.statusText = (TextView) convertView.findViewById(R.id.txt_since_now);
            holder.actionText = (TextView) convertView.findViewById(R.id.txt_Antibioticguids);
            holder.emailText.setTypeface(fontManager.getFont_Regular());
            holder.statusText.setTypeface(fontManager.getFont_Regular());
            holder.actionText.setTypeface(fontManager.getFont_Regular());
            convertView.setTag(holder);
        } else {
            holder = (InviteHolder) convertView.getTag();
        }
        try {
            final ClinicInvitation invite = invites.get(position);
            holder.emailText.setText(invite.getEmail());
            // Status codes "4", "1", "2" and "3" each set a label, colour and action text. Any
            // other code leaves the recycled row's previous texts and colour in place. A null
            // status makes the switch throw, and the catch only prints the error.
            switch (invite.getStatus()) {
                case "4":
                    holder.statusText.setText(context.getResources().getString(R.string.strRegister));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.billing_red));
                    holder.actionText.setText(context.getResources().getString(R.string.strDay));
                    break;
                case "1":
                    holder.statusText.setText(context.getResources().getString(R.string.strPatients));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.yellow));
                    holder.actionText.setText(context.getResources().getString(R.string.strDay));
                    break;
                case "2":
                    holder.statusText.setText(context.getResources().getString(R.string.strAccepted));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.green));
                    holder.actionText.setText(context.getResources().getString(R.string.strRestorePurchase));
                    break;
                case "3":
                    holder.statusText.setText(context.getResources().getString(R.string.strRevoke));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.billing_red));
                    holder.actionText.setText(context.getResources().getString(R.string.strDay));
                    break;
            }
            // Setting a listener makes the status text clickable, so taps on it are taken and do
            // nothing.
            holder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Compared ignoring case: "1" gets the pending listener, and every other status,
            // including "2" and "3", gets the active one.
            if (invite.getStatus().equalsIgnoreCase("1")) {
                holder.actionText.setOnClickListener(new PendingInviteClickListener(this, invite, position));

            } else {
                holder.actionText.setOnClickListener(new ActiveInviteClickListener(this, invite, position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * After the broadcast the rows are redrawn again; accept, delete and revoke redraw at once.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        // LocalBroadcastManager delivers here on the main thread, so the dialog and list can be
        // touched directly.
        @Override
        public void onReceive(Context context, Intent intent) {
            hideProgress();
            notifyDataSetChanged();
        }
    };

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver);
    }

    /**
     * Static accessors let the listener classes in this package use the private context and
     * private methods.
     */
    public static Context getContext(InviteAdapter adapter) {
        return adapter.context;
    }

    /**
     * Forwards to revokeAccess, which changes the invite object itself, so the row showing that
     * object updates on the next redraw.
     */
    public static void revokeInviteFor(InviteAdapter adapter, ClinicInvitation inv, int position) {
        adapter.revokeAccess(inv, position);
    }

    public static void deleteInviteFor(InviteAdapter adapter, ClinicInvitation inv) {
        adapter.deleteInvite(inv);
    }

    /**
     * The invite leaves the local list, which is redrawn at once, while the remote task runs in
     * the background.
     */
    private void deleteInvite(ClinicInvitation inv) {
        // The dialog goes up before the task starts. remove matches by equals on ClinicInvitation,
        // and when nothing matches the list stays as it was.
        showProgress();
        new DynamoDbTask(context, inv).execute(TaskType.DELETE_INVITE);
        invites.remove(inv);
        notifyDataSetChanged();
    }

    /**
     * Same sequence as deleteInvite, with the ACCEPT_INVITE task.
     */
    private void acceptInvite(ClinicInvitation inv) {
        showProgress();
        new DynamoDbTask(context, inv).execute(TaskType.ACCEPT_INVITE);
        invites.remove(inv);
        notifyDataSetChanged();
    }

    /**
     * Marks the row locally as status "3" straight away, which the switch above shows with the
     * revoke label.
     */
    private void revokeAccess(ClinicInvitation inv, int position) {
        showProgress();
        new DynamoDbTask(context, inv).execute(TaskType.REVOKE_ACCESS);
        // The status changes locally before the task reports back. The next bind therefore shows
        // strRevoke in billing_red and keeps the active listener, since the status is no longer
        // "1".
        inv.setStatus("3");
        notifyDataSetChanged();
    }

    /**
     * Dismisses the dialog and drops the reference, so the next showProgress shows a new one.
     */
    public void hideProgress() {
        // Errors are only printed. If dismiss throws, the reference is not cleared, so
        // showProgress will not create a new dialog afterwards.
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void  doNothing(View view)
    {

    }
    public void showProgress() {
        // a dialog is created and shown only while none is held
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        }
    }

    /**
     * Cached text views of one invite row, stored in the row's tag.
     */
    public class InviteHolder {
        public TextView emailText, statusText, actionText;
    }
}
