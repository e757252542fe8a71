/*
 * Backs a list of clinics in which each row shows a clinic's name, address, phone and id, marks
 * the clinic stored in AppPreferences as current with a radio button, and offers invite and sync
 * buttons. Selecting a row's radio writes that clinic into the session, refreshes MainActivity's
 * slider and redraws the list. The invite button opens a dialog whose input goes through
 * sendInvite into a DynamoDBManagerTask. The "closeDialog" local broadcast, registered in the
 * constructor, hides the progress dialog, and the owner must call unregisterReceiver when it is
 * done with the adapter.
 */
package app.appointments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import java.util.ArrayList;
import java.util.List;

import app.resources5.MainActivity;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Clinic;
import app.clinic.model.Invitation;
import app.dynamo.task.DynamoDBManagerTask;
import app.dynamo.task.DynamoDBTaskType;
import e.n.a.font.FontSet;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.DialogHelper;
import app.util2.FormValidator;
import app.util2.LoadingDialog;
import common.util.CommonUtils;

public class ClinicListAdapter extends BaseAdapter {
    /**
     * Holds the deduplicated rows; getCount, getItem and getView all index into this list.
     */
    private List<Clinic> clinics = new ArrayList<Clinic>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * One Invitation reused for every invite sent from this adapter; sendInvite overwrites its
     * fields before each task starts.
     */
    public Invitation invite ;
    /**
     * Null until showProgress first runs, then reused for the rest of the adapter's life.
     */
    public LoadingDialog progressDialog = null;
    public AppPreferences session;
    /**
     * Passed to AppUtils.isSubcribedClinic to decide whether the invite, selection and sync
     * actions go ahead for a clinic id.
     */
    public DatabaseHelper subscription;

    public ClinicListAdapter(Context context, List<Clinic> clinics, DatabaseHelper subscription) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // Copies the input while dropping duplicates as judged by Clinic.equals, keeping the first
        // occurrence and the original order; for example A, B, A becomes A, B. Each contains call
        // scans the copy, so the cost grows with the square of the list size, and the caller's
        // list is not kept.
        List<Clinic> clinicList = new ArrayList<>();
        for(int i = 0 ; i< clinics.size() ; i++){
        if (!clinicList.contains(clinics.get(i)))
        clinicList.add(clinics.get(i));
        }
        this.clinics = clinicList;
        fonts = new FontSet(context);
        invite = new Invitation();
        session= new AppPreferences();
        this.subscription = subscription;
        // closeReceiver is a field initializer, so it has already run before this constructor body
        // and is non-null when it is registered here.
        CommonUtils.registerReceiver("closeDialog", LocalBroadcastManager.getInstance(context), closeReceiver);
    }

    /**
     * Caches a row's child views in the row's tag so that recycled rows skip the findViewById
     * lookups.
     */
    public class ClinicHolder {
        public TextView emailText;
        public TextView addressText;
        public RadioButton selectRadio;
        public ImageView sendInviteButton;
        public ImageView syncButton;
        public ImageView arrowButton;
        public TextView paymentText;
        public TextView typeText;
        public RelativeLayout appointmentLayout;
        public RelativeLayout clinicTitleLayout;
    }

    /**
     * Does nothing when no dialog was ever created or when it is not showing.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * Keeps a single LoadingDialog and shows it only if it is not already visible, so repeated
     * calls do not stack dialogs.
     */
    public void showProgress() {

        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    @Override
    public int getCount() {
        return clinics.size();
    }

    @Override
    public Clinic getItem(int i) {
        return clinics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Built in the constructor and applied to the row text views only when a new row is inflated.
     */
    public FontSet fonts;
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        View v = convertView;
        final ClinicHolder holder ;
        // A null convertView means a new row must be inflated and its holder built; otherwise the
        // holder stored in the tag is reused.
        if (convertView == null) {
            v = inflater.inflate(R.layout.row_clinic_list, null);
            holder = new ClinicHolder();
            holder.emailText = (TextView) v.findViewById(R.id.txt_clinic_email);
            holder.addressText = (TextView)v.findViewById(R.id.txt_addcustomeTime);
            holder.paymentText = (TextView)v.findViewById(R.id.txt_payment);
            holder.typeText = (TextView) v.findViewById(R.id.txt_clinic_type);
            holder.sendInviteButton = (ImageView) v.findViewById(R.id.img_send_invite);
            holder.syncButton = (ImageView) v.findViewById(R.id.img_sync);
            holder.arrowButton = (ImageView) v.findViewById(R.id.img_arrow);
            holder.selectRadio = (RadioButton) v.findViewById(R.id.curent_clinics) ;
            holder.appointmentLayout =(RelativeLayout)v.findViewById(R.id.rv_appointment);
            holder.clinicTitleLayout = (RelativeLayout) v.findViewById(R.id.rv_clinic_title);
            holder.emailText.setTypeface(fonts.getFont_Regular());
            holder.addressText.setTypeface(fonts.getFont_Regular());
            holder.paymentText.setTypeface(fonts.getFont_Regular());
            holder.typeText.setTypeface(fonts.getFont_Regular());
            v.setTag(holder);
        } else {
            holder = (ClinicHolder) v.getTag();
        }
        // Every listener below is set again on each bind, because a recycled row would otherwise
        // keep handlers that capture the clinic it showed before. Any exception while binding is
        // printed, and the row is returned partly filled.
        try {

            final Clinic clinic = clinics.get(i);
            holder.emailText.setText(clinic.getName());
            holder.addressText.setText(clinic.getAddress());
            holder.paymentText.setText(clinic.getPhone());
            holder.typeText.setText(clinic.getClinic_id());

           // When the clinic's id field reads "0", the id from AppUtils.getClinicId is shown in
           // its place.
           if(holder.typeText.getText().equals("0")){
                holder.typeText.setText(AppUtils.getClinicId());
           }

            // The invite button is shown only on the clinics the user owns.
            if(clinic.getUser_id().equalsIgnoreCase(session.getUserId()))
                holder.sendInviteButton.setVisibility(View.VISIBLE);
            else
                holder.sendInviteButton.setVisibility(View.GONE);
            holder.sendInviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap does nothing unless AppUtils.isSubcribedClinic reports this clinic's
                    // id as subscribed.
                    if(AppUtils.isSubcribedClinic(context, subscription,clinic.getClinic_id())) {
                        showInviteDialogFor(ClinicListAdapter.this, clinic);
                    }
                }
            });

            // Compared case-insensitively. The current clinic gets its title section shown and the
            // undo icon; every other row hides the section and shows the down arrow.
            if(session.getClinicId().equalsIgnoreCase(clinic.getClinic_id())) {
                holder.selectRadio.setChecked(true);
                holder.clinicTitleLayout.setVisibility(View.VISIBLE);
                holder.arrowButton.setImageResource(R.drawable.undo);
            }
            else{
                holder.selectRadio.setChecked(false);
                holder.clinicTitleLayout.setVisibility(View.INVISIBLE);
                holder.arrowButton.setImageResource(R.drawable.down_arrow);
            }
            holder.selectRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // findViewById called on a view that carries the id returns that view
                        // itself, so rdBtn is the radio that was tapped.
                        RadioButton rdBtn = (RadioButton) view.findViewById(R.id.curent_clinics);
                        if (rdBtn.isChecked()) {
                            // Selection takes effect only when online. The session is updated
                            // before notifyDataSetChanged, so the redraw in getView checks every
                            // row against the new clinic id.
                            if (AppUtils.isConnected(context)) {

                                session.setClinicId(clinic.getClinic_id());

                                session.setClinicName(clinic.getName());
                                session.setClinicUserId(clinic.getUser_id());
                                session.setMobile(clinic.getPhone());
                                session.setClinicAddress(clinic.getAddress());
                                session.setCliniPhone(clinic.getPhone());

                                ((MainActivity) context).initsliderview();

                                if (AppUtils.isSubcribedClinic(context, subscription, clinic.getClinic_id())) {
                                    notifyDataSetChanged();
                                } else {
                                    notifyDataSetChanged();
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("closeDialog"));
                                }
                            } else {
                                AppUtils.alertOffline(context);
                            }


                            // If the switch did not happen, for example when offline, the tapped
                            // radio is unchecked again so it does not mark a clinic the session
                            // does not hold.
                            if (!session.getClinicId().equalsIgnoreCase(clinic.getClinic_id())) {
                                rdBtn.setChecked(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.appointmentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles between VISIBLE and GONE for this row only; the next bind resets it
                    // from the session check above, which uses INVISIBLE rather than GONE for rows
                    // that are not current.
                    if(holder.clinicTitleLayout.getVisibility()==View.VISIBLE){
                        holder.clinicTitleLayout.setVisibility(View.GONE);
                        holder.arrowButton.setImageResource(R.drawable.down_arrow);
                    }else{
                        holder.clinicTitleLayout.setVisibility(View.VISIBLE);
                        holder.arrowButton.setImageResource(R.drawable.undo);
                    }
                }
            });

            holder.syncButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String uId = clinic.getUser_id();
                    if(!AppUtils.isConnected(context)){
                        AppUtils.alertOffline(context);
                    }else {
                        // The check uses the session's current clinic, not this row's clinic. When
                        // that clinic is not subscribed, an upgrade prompt appears whose positive
                        // button calls MainActivity.loadFragmentInContainer with the same
                        // arguments as onUpgradePositive.
                        if(!AppUtils.isSubcribedClinic(context, subscription, session.getClinicId()))
                            DialogHelper.showAlertCustom(context, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.strSyncNow), "UPGRADE", context.getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                    if(CommonUtils.isPositiveButton(view, "positive")){
                                        ((MainActivity) context).loadFragmentInContainer(5, 1, false);
                                    }
                                }
                            });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Static entry used by the row listener; it only forwards to the given adapter's
     * showInviteDialog.
     */
    public static void showInviteDialogFor(ClinicListAdapter context, Clinic clinic) {
        context.showInviteDialog(clinic);
    }

    private void showInviteDialog(Clinic clinic) {
        final Clinic clinic1 = clinic;
        // setCancelable(false) below means back presses and outside taps do not close the dialog;
        // only its buttons do.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(context.getResources().getString(R.string.app_name));
        dialog.setMessage("Invite Clinic Member");
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View addedView  = inflater.inflate(R.layout.send_invite_dialog, null);
        final EditText inputEmail  = (EditText)addedView.findViewById(R.id.input_email);
        final EditText inputPhone  = (EditText)addedView.findViewById(R.id.input_phone);

        dialog.setView(addedView);

        // Given an empty listener only so that the button is created; its handler is replaced
        // after the dialog is shown.
        dialog.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });

        dialog.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        // The dialog must be created and shown before getButton is called, because getButton
        // returns null until then.
        final AlertDialog dialog1 = dialog.create();
        dialog1.show();

        // The positive button is overridden so the dialog stays open on invalid input
        Button bq = dialog1.getButton(AlertDialog.BUTTON_POSITIVE);
        bq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendInvite(inputEmail,inputPhone,dialog1,clinic1,view);
            }
        });
    }

    /**
     * An invalid email keeps the dialog open and shows a toast. A valid email dismisses the
     * dialog, then either refuses an invite to the session's own email (compared
     * case-insensitively) or fills the shared invite and runs the INVITE_CLINICS task. The phone
     * is sent as typed, with no check.
     */
    public void sendInvite(EditText inputEmail, EditText inputPhone , AlertDialog dialog1 , Clinic clinic1 ,View view){
        String email = inputEmail.getText().toString();
        String phone = inputPhone.getText().toString();

        FormValidator validator = new FormValidator(context);
        if(!validator.validateEmail(inputEmail)){
            Toast.makeText(context, "Enter Valid EmailId", Toast.LENGTH_SHORT).show();
        }
        else {
            dialog1.dismiss();
            if (!email.equalsIgnoreCase(session.getEmail())) {
                invite.setInvitations_id(AppUtils.getRandonPatientId());
                invite.setClinic_id(clinic1.getClinic_id());
                invite.setUser_id(session.getUserId());
                invite.setEmail(email);
                invite.setClinic_name(clinic1.getName());
                invite.setClinic_address(clinic1.getAddress());
                invite.setClinic_phone(clinic1.getPhone());
                // Every new invitation gets the fixed status "1".
                invite.setStatus("1");
                invite.setMember_phone(phone);
                // Starts the invitation task for the clinic of the row that was tapped.
                new DynamoDBManagerTask(context, invite).execute(DynamoDBTaskType.INVITE_CLINICS);
            } else {
                Toast.makeText(context, "You can't invite your self", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Hides this adapter's progress dialog whenever a "closeDialog" local broadcast arrives.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            hideProgress();
        }
    };

    /**
     * The owner must call this when the adapter is discarded, since the receiver registered in the
     * constructor keeps a reference to this adapter.
     */
    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver);
    }

    /**
     * Applies the same positive-button check as the sync prompt and opens the same screen; the
     * context must be a MainActivity or the cast throws.
     */
    public void onUpgradePositive(View v){
        if(CommonUtils.isPositiveButton(v, "positive")){

            ((MainActivity) context).loadFragmentInContainer(5, 1, false);
        }
    }

}
