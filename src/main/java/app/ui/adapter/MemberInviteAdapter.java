/*
 * Lists clinic member invitations, showing each email with a status label and color chosen from
 * the status code. It attaches click listeners whose confirmation dialogs end in revokeAccess or
 * deleteInvite. Those methods show a single loading dialog, start a DynamoDbAsyncTask for the
 * remote change, and update the local list at once. The loading dialog closes when a local
 * broadcast with action "closeDialog" arrives, which the constructor subscribes to, and the owner
 * must call unregisterReceiver when the list goes away. The static request methods let the
 * listener classes in this package reach the private actions.
 */
package app.ui.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import app.realm.migration3.PatientDatabase;
import app.data.model.InvitationItem;
import app.data.dynamo2.DynamoDbAsyncTask;
import app.data.dynamo2.TaskType;
import app.fonts.FontManager;
import app.util3.AppPreferences;
import app.util3.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MemberInviteAdapter extends BaseAdapter {

    public FontManager fontProvider;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null whenever no loading dialog is held; showProgress and hideProgress keep it that way.
     */
    public LoadingDialog progressDialog = null;

    private List<InvitationItem> invites = new ArrayList<InvitationItem>();

    public PatientDatabase clinicRepository;
    public AppPreferences sessionStore;
    public InvitationItem selectedInvite;

    /**
     * closeDialogReceiver is a field initializer, so it is already assigned when the constructor
     * body registers it.
     */
    public MemberInviteAdapter(Context context, PatientDatabase clinicRepository){
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        fontProvider = new FontManager(context);
        selectedInvite = new InvitationItem();
        sessionStore = new AppPreferences();
        this.clinicRepository = clinicRepository;
        // The receiver is registered here and let go by unregisterReceiver; until then the local
        // broadcast manager holds it.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(closeDialogReceiver, new IntentFilter("closeDialog"));
    }

    public static Context getContext(MemberInviteAdapter adapter) {
        return adapter.context;
    }

    /**
     * Static wrappers give the dialog listener classes access to the private revokeAccess and
     * deleteInvite, each acting on the adapter passed in.
     */
    public static void requestRevokeAccess(MemberInviteAdapter adapter, InvitationItem invite, int pos) {
        adapter.revokeAccess(invite, pos);
    }

    public static void requestDeleteInvite(MemberInviteAdapter adapter, InvitationItem invite) {
        adapter.deleteInvite(invite);
    }

    /**
     * clear runs first, so a null list leaves no invites and skips the redraw.
     */
    public void addData(List<InvitationItem> data) {
        try {
            invites.clear();
            invites.addAll(data);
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
    public InvitationItem getItem(int position) {
        // Narrows the return type to InvitationItem so callers need no cast.
        return invites.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and change meaning when addData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        MemberViewHolder holder = null;


        // Typefaces are set only on inflate; recycled rows keep them, because later binds change
        // only text, color and listeners.
        if (v == null) {
            v = inflater.inflate(R.layout.row_members, null);

            holder = new MemberViewHolder();

            holder.emailText = (TextView) v.findViewById(R.id.txt_medicalnews);
            holder.statusText = (TextView) v.findViewById(R.id.txt_since_now);
            holder.actionText = (TextView) v.findViewById(R.id.txt_Antibioticguids);

            holder.emailText.setTypeface(fontProvider.getFont_Regular());
            holder.statusText.setTypeface(fontProvider.getFont_Regular());
            holder.actionText.setTypeface(fontProvider.getFont_Regular());

            v.setTag(holder);

        } else {
            holder = (MemberViewHolder) v.getTag();
        }

        try {
            // The local name shadows the field, so the list is reached through this.invites.
            final InvitationItem invites = this.invites.get(position);

            holder.emailText.setText(invites.getEmail());

            // Switching on a null status throws NullPointerException, which the catch below
            // prints, leaving the row as it was. An unmatched code such as "5" changes no label
            // but still gets the listeners after the switch.
            switch (invites.getStatus()) {
                case "1":

                    holder.statusText.setText(context.getResources().getString(R.string.strPatients));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.yellow));
                    holder.actionText.setText(context.getResources().getString(R.string.strDay));

                    // An empty listener still makes the label clickable, so taps on it are
                    // consumed and do nothing.
                    holder.statusText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    // Pending invites get their own action listener
                    holder.actionText.setOnClickListener(new PendingInviteClickListener(MemberInviteAdapter.this,invites,position));

                    // Returning here skips the InviteActionClickListener set after the switch, so
                    // a pending row keeps only its PendingInviteClickListener.
                    return v;

                case "2":

                    // Status "2" shows strAccepted in green; InviteActionClickListener offers a
                    // revoke dialog for this code.
                    holder.statusText.setText(context.getResources().getString(R.string.strAccepted));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.green));
                    holder.actionText.setText(context.getResources().getString(R.string.strRestorePurchase));

                    break;

                case "3":

                    // Statuses "3" and "4" both use billing_red, with the strRevoke and
                    // strRegister labels respectively.
                    holder.statusText.setText(context.getResources().getString(R.string.strRevoke));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.billing_red));
                    context.getResources().getString(R.string.strDay);

                    break;

                case "4":

                    holder.statusText.setText(context.getResources().getString(R.string.strRegister));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.billing_red));
                    context.getResources().getString(R.string.strDay);

                    break;
            }

            holder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Statuses "2", "3" and "4" all reach this listener, and it captures the current
            // position, which revokeAccess takes but does not use.
            holder.actionText.setOnClickListener(new InviteActionClickListener(MemberInviteAdapter.this,invites,position));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * The status is set to "3" locally straight after the task starts, without waiting for it to
     * finish.
     */
    private void revokeAccess(InvitationItem invite,int pos) {
        // The loading dialog goes up before the task starts and stays until a closeDialog
        // broadcast calls hideProgress.
        MemberInviteAdapter.this.showProgress();
        new DynamoDbAsyncTask(context,invite).execute(TaskType.REVOKE_ACCESS);
        // Setting "3" makes the redraw below show the row with strRevoke in billing_red; an
        // accepted "2" row, for example, switches from green to red.
        invite.setStatus("3");
        MemberInviteAdapter.this.notifyDataSetChanged();
    }

    /**
     * Removes the item by identity from the local list and redraws the list at once.
     */
    private void deleteInvite(InvitationItem invite){
        MemberInviteAdapter.this.showProgress();
        new DynamoDbAsyncTask(context,invite).execute(TaskType.DELETE_INVITE);
        // List.remove returns false and changes nothing when the item is not present.
        invites.remove(invite);
        MemberInviteAdapter.this.notifyDataSetChanged();
    }

    /**
     * Starts an ACCEPT_INVITE task and drops the item from the local list, with the same progress
     * handling as deleteInvite.
     */
    private void acceptInvite(InvitationItem pos){
        MemberInviteAdapter.this.showProgress();
        new DynamoDbAsyncTask(context,pos).execute(TaskType.ACCEPT_INVITE);
        invites.remove(pos);
        notifyDataSetChanged();
    }

    public class MemberViewHolder {
        public TextView emailText, statusText ,actionText;
    }

    public static void noOp(View view)
    {

    }

    /**
     * A dialog is created only while none is held. hideProgress clears it, so a later call
     * shows a new one.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        }
    }

    /**
     * Dismisses the dialog only if it is still on screen, then drops the reference so the next
     * showProgress builds a fresh one.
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
     * LocalBroadcastManager delivers on the main thread, so hiding the dialog and redrawing here
     * touch views from the UI thread.
     */
    private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            MemberInviteAdapter.this.hideProgress();
            MemberInviteAdapter.this.notifyDataSetChanged();

        }

    };

    /**
     * After this call the adapter no longer hears closeDialog, so a loading dialog shown later
     * stays until hideProgress is called directly.
     */
    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(closeDialogReceiver);
    }

}
