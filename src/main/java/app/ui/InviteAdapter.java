/*
 * Lists clinic invitations, showing each address, a status label coloured by status code and an
 * action label, and lets the clinic's owner revoke or delete them. Taps on the action label go to
 * a listener that first compares the session user with the clinic's user id and then shows a
 * yes/no dialog. Confirming calls revokeAccess when the status is "2" and deleteInvite for any
 * other status. Each action shows the shared LoadingDialog, starts a DynamoDBTask and updates the
 * local list at once. The dialog is hidden when a "closeDialog" local broadcast reaches the
 * receiver, which is registered in the constructor and stays registered until unregisterReceiver
 * is called.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import util.CommonUtils;

import app.db.migration.DatabaseHelper;
import app.clinic.data.ClinicInvitation;
import app.common.LoadingDialog;
import app.common.PreferenceStore;
import app.data.dynamo.DynamoDBTask;
import app.data.dynamo.TaskType;
import app.font3.FontLoader;

import java.util.ArrayList;
import java.util.List;

public class InviteAdapter extends BaseAdapter {
    /**
     * Private backing list; it is changed only by addData and by the delete and accept actions.
     */
    private List<ClinicInvitation> invites = new ArrayList<ClinicInvitation>();
    private LayoutInflater inflater;
    private Context context;
    public DatabaseHelper clinicRepository;
    public FontLoader fontManager;
    public PreferenceStore session;
    /**
     * Set in the constructor. getView and the listeners work on their own captured invite instead
     * of this field.
     */
    public ClinicInvitation invite;
    /**
     * Null means no dialog is held; showProgress and hideProgress both keep to that rule, so at
     * most one dialog is open at a time.
     */
    public LoadingDialog progressDialog = null;

    // Hides the progress dialog and refreshes the list on a "closeDialog" broadcast
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The dialog is hidden before the redraw, so the list updates once the loading
            // indicator is gone.
            hideProgress();
            notifyDataSetChanged();
        }
    };

    /**
     * Pairs with the registration in the constructor. Until it is called, the local broadcast
     * manager keeps a reference to closeReceiver and, through it, to this adapter.
     */
    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver);
    }

    public InviteAdapter(Context context, DatabaseHelper clinicRepository) {
        super();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.fontManager = new FontLoader(context);
        this.invite = new ClinicInvitation();
        this.session = new PreferenceStore();
        this.clinicRepository = clinicRepository;

        // The receiver listens for the "closeDialog" action on the app-local broadcast manager,
        // which only delivers broadcasts sent inside this app's process.
        LocalBroadcastManager b = LocalBroadcastManager.getInstance(context);
        CommonUtils.registerReceiver("closeDialog", b, this.closeReceiver);
    }

    /**
     * The row is marked "3" locally right after the task is started, not after it finishes, so the
     * list shows the revoked state even if the remote call later fails.
     */
    private void revokeAccess (ClinicInvitation invite, int position) {
        showProgress();
        new DynamoDBTask(context, invite).execute(TaskType.REVOKE_ACCESS);
        invite.setStatus("3");
        notifyDataSetChanged();
    }
    /**
     * Removes the item by object identity/equality right after starting the task and redraws the
     * list at once.
     */
    private void deleteInvite (ClinicInvitation invite) {
        showProgress();
        new DynamoDBTask(context, invite).execute(TaskType.DELETE_INVITE);
        invites.remove(invite);
        notifyDataSetChanged();
    }
    /**
     * The local list is trimmed and redrawn before the remote task completes.
     */
    private void acceptInvite (ClinicInvitation invite) {
        showProgress();
        new DynamoDBTask(context, invite).execute(TaskType.ACCEPT_INVITE);
        invites.remove(invite);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents rather than appending. A null argument throws after the clear, and
     * that exception is printed, leaving the list empty with no redraw.
     */
    public void addData(List<ClinicInvitation> data) {
        try {
            invites.clear();
            invites.addAll(data);
            notifyDataSetChanged();
        } catch(Exception e) {e.printStackTrace();}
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
        // The row id is the position, so it does not stay with an invitation after items are
        // removed.
        return position;
    }

    @Override
    public View getView(int i, View v, ViewGroup arg2) {
        InviteHolder holder;

        if (v == null) {
            v = inflater.inflate(R.layout.row_members, null);
            holder = new InviteHolder();
            holder.emailText = (TextView)v.findViewById(R.id.txt_medicalnews);
            holder.statusText = (TextView)v.findViewById(R.id.txt_since_now);
            holder.actionText = (TextView)v.findViewById(R.id.txt_Antibioticguids);
            // Typefaces are applied only when a row is inflated, because a recycled row keeps the
            // ones it already has.
            holder.emailText.setTypeface(fontManager.getFont_Regular());
            holder.statusText.setTypeface(fontManager.getFont_Regular());
            holder.actionText.setTypeface(fontManager.getFont_Regular());

            v.setTag(holder);
        } else {
            holder = (InviteHolder)v.getTag();
        }

        try {
            final ClinicInvitation invite = invites.get(i);
            holder.emailText.setText(invite.getEmail());
            String status = invite.getStatus();
            // A switch on a String throws on null, so a null status skips the rest of the binding
            // through the catch block below.
            switch (status) {
                // For status "1", the row gets an InviteStatusListener on the action label and
                // returns early, which skips the shared listener assignment after the switch.
                case "1":
                    holder.statusText.setText(context.getResources().getString(R.string.strPatients));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.yellow));
                    holder.actionText.setText(context.getResources().getString(R.string.strDay));
                    holder.statusText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    holder.actionText.setOnClickListener(new InviteStatusListener(this, invite, i));
                    return v;
                // For status "2", the code breaks out to the common assignment below, so the
                // action label gets an InviteOptionsListener whose dialog offers to revoke access.
                case "2":
                    holder.statusText.setText(context.getResources().getString(R.string.strAccepted));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.green));
                    holder.actionText.setText(context.getResources().getString(R.string.strRestorePurchase));
                    break;
                case "3":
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
            // The empty handler replaces any handler the recycled row had on its status label.
            holder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Reached for every status except "1", because that case returns before this line.
            holder.actionText.setOnClickListener(new InviteOptionsListener(this, invite, i));
        } catch (Exception e) {e.printStackTrace();}


        return v;
    }
    public class InviteHolder {
        public TextView emailText, statusText, actionText;
    }
    public static void noopClick(View v){ }

    /**
     * Dismisses the dialog only if it is showing, but always clears the field, so the next
     * showProgress creates a new dialog.
     */
    public void hideProgress() {

        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        } catch(Exception e){ e.printStackTrace(); }
    }
        /**
         * Creates and shows the dialog only while none is held; hideProgress clears it, so a
         * later call shows a new one.
         */
        public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        }
    }

    /**
     * Captures the adapter, the invitation and its position when the row is bound, so a later tap
     * acts on that invitation even if the row has since been recycled.
     */
    public class InviteStatusListener implements View.OnClickListener {
        private final InviteAdapter adapter;
        private final ClinicInvitation invite;
        private final int position;
        public InviteStatusListener(InviteAdapter a, ClinicInvitation i, int pos){
            this.adapter = a;
            this.invite = i;
            this.position = pos;
        }
        @Override
        public void onClick(View v) {
            // Only the user whose id matches the current clinic's user id (compared
            // case-insensitively) gets a dialog; for anyone else the tap does nothing.
            String userid = clinicRepository.getClinicsById(adapter.session.getClinicId()).getUser_id();
            if (userid.equalsIgnoreCase(adapter.session.getUserId())) {
                AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(getContext(adapter));
                // Status "2" leads to a revoke dialog. Any other status leads to a delete dialog
                // with a different message.
                if (invite.getStatus().equalsIgnoreCase("2")) {
                    alertDialogBuilder1.setTitle(adapter.getContext(adapter).getString(R.string.app_name));
                    alertDialogBuilder1.setMessage(adapter.getContext(adapter).getString(R.string.strAlertDelInvite))
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The confirmation dialog is dismissed before the action
                                    // starts, so it closes before the loading dialog is shown.
                                    dialog.dismiss();
                                    revokeAccessFor(adapter, invite, position);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                } else {
                    alertDialogBuilder1.setTitle(adapter.getContext(adapter).getString(R.string.app_name));
                    alertDialogBuilder1.setMessage(adapter.getContext(adapter).getString(R.string.strAge))
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    deleteInviteFor(adapter, invite);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                }
                // The dialog cannot be cancelled from outside, so it closes only through Yes or
                // No.
                AlertDialog alert11 = alertDialogBuilder1.create();
                alert11.show();
            }

        }
    }

    /**
     * Same owner check and dialog flow as InviteStatusListener; it is attached to rows whose
     * status is not "1".
     */
    public class InviteOptionsListener implements View.OnClickListener {
        private final InviteAdapter adapter;
        private final ClinicInvitation invite;
        private final int position;
        public InviteOptionsListener(InviteAdapter a, ClinicInvitation i, int pos){
            this.adapter = a;
            this.invite = i;
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            String userid = clinicRepository.getClinicsById(adapter.session.getClinicId()).getUser_id();
            if (userid.equalsIgnoreCase(adapter.session.getUserId())) {
                AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(getContext(adapter));
                if (invite.getStatus().equalsIgnoreCase("2")) {
                    alertDialogBuilder1.setTitle(adapter.getContext(adapter).getString(R.string.app_name));
                    alertDialogBuilder1.setMessage(adapter.getContext(adapter).getString(R.string.strAlertDelInvite))
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    revokeAccessFor(adapter, invite, position);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                } else {
                    alertDialogBuilder1.setTitle(adapter.getContext(adapter).getString(R.string.app_name));
                    alertDialogBuilder1.setMessage(adapter.getContext(adapter).getString(R.string.strAge))
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    deleteInviteFor(adapter, invite);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                }
                AlertDialog alert11 = alertDialogBuilder1.create();
                alert11.show();
            }
        }
    }

    /**
     * Static bridges that let the listeners call the adapter's private actions through the adapter
     * passed in.
     */
    public static void revokeAccessFor(InviteAdapter adapter, ClinicInvitation item, int pos){
        adapter.revokeAccess(item, pos);
    }
    public static void deleteInviteFor(InviteAdapter adapter, ClinicInvitation item){
        adapter.deleteInvite(item);
    }

    /**
     * Static accessor that the listeners use to build dialogs and read strings from the private
     * context.
     */
    public static Context getContext(InviteAdapter adapter){

        return adapter.context;
    }
}
