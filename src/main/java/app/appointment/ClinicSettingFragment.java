/*
 * Builds and runs a settings screen for the current user's clinics: onActivityCreated calls
 * initViews, setListeners and fillData in that order, because the listeners and the list loading
 * use the fields initViews assigns. Remote lists of clinics, received invites and clinic members
 * are requested through DynamoDbTask, which calls back onDeynamoDBResult; that method routes each
 * result by task type into its adapter and panel. A daily sync time chosen in a time picker is
 * saved to the local database and UserSession and scheduled as a repeating alarm for
 * AlarmReceiver. A manual sync starts SyncService and shows a loading dialog, and a local
 * "closeDialog" broadcast caught by syncReceiver (registered in onResume) dismisses it and
 * rebuilds the clinic list. Throughout, whether the current user owns the selected clinic
 * (clinicOwnerId against the session user id) and the subscription state decide which purchase
 * options are green, which clicks do anything, and whether import is allowed.
 */
package app.appointment;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.adapter.ClinicListAdapter;
import app.adapter.MemberInviteAdapter;
import app.adapter.ReceivedInviteAdapter;
import app.core.AlertDialogHelper;
import app.core.AppUtils;
import app.core.LoadingDialog;
import app.core.UserSession;
import dynamodb.task.DynamoDBError;
import dynamodb.task.DynamoDbTask;
import dynamodb.task.TaskResult;
import dynamodb.task.TaskType;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.Clinic;
import app.realm.model.SyncAlarmTime;
import com.selmerex.mrpatient.AlarmReceiver;
import com.selmerex.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.selmerex.mrpatient.MrDoctor_ClinicRegister;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.SyncService;
import com.selmerex.mrpatient.utils.ScrollableListView;
import app.util4.CommonUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ClinicSettingFragment extends Fragment implements DynamoDBTaskResult {
    /**
     * Written by getInstance and read once in initViews. When it is 1 and the selected clinic has
     * no subscription (and the user owns it or the owner is unknown), the clinic list and upgrade
     * panels open already expanded. Because it is static, every instance sees the value from the
     * most recent getInstance call.
     */
    public static int tabIndex;
    public EditText syncTimeEdit;
    /**
     * Hour (0-23) and minute the time picker opens with, then the last values the user set; they
     * are copied into syncCalendar in onTimeSet.
     */
    public int selectedHour;
    public int selectedMinute;
    public TextView titleText, medicalIdText, syncNowText, setupClinicText, lifetimeText, yearlyText, importTitleText;
    public TextView shareTitleText, syncTitleText, upgradeTitleText, inviteTitleText, dateTimeText, noInviteText, memberTitleText, noMemberText, restorePurchaseText;
    public RelativeLayout myClinicRow, invitesRow, syncTimeRow, upgradeRow, importRow, shareRow, memberRow;
    public LinearLayout clinicListLayout, inviteListLayout, syncLayout, upgradeLayout, memberLayout;
    public ImageView clinicToggleIcon, invitesToggleIcon, syncToggleIcon, upgradeToggleIcon, memberToggleIcon, memberListToggleIcon, clinicIcon,
            clearAlarmIcon, userIcon;
    public UserSession prefs;
    public ClinicListAdapter clinicAdapter;
    public ReceivedInviteAdapter invitationAdapter;
    public MemberInviteAdapter memberAdapter;
    public View memberSection;
    public FontLoader fontManager;
    public DatabaseHelper database;
    /**
     * Created fresh with the current date and time each time the picker opens; onTimeSet replaces
     * only hour and minute, so the first alarm falls on today's date at the chosen time.
     */
    public Calendar syncCalendar;
    public TimePickerDialog timePickerDialog;
    public ScrollableListView clinicList, inviteList, memberList;
    public ProgressBar clinicProgress, inviteProgress, memberProgress;
    /**
     * User id of the owner of the clinic whose id is in the session; stays null if that clinic
     * cannot be loaded. Purchase clicks, purchase colours and the import action all compare it
     * with the session user id.
     */
    public String clinicOwnerId = null;
    /**
     * Null whenever no loading dialog is open; showProgress and hideProgress keep at most one
     * instance alive.
     */
    public LoadingDialog progressDialog = null;
    /**
     * Filled by the import click just before showDialog opens; the dialog maps the tapped row
     * index back into this list, so it must keep the same order as the names shown.
     */
    public List<Clinic> clinics;
    private String realmFileName = "Mrdoctor_db.realm";
    private File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    /**
     * The index is kept in the static tabIndex rather than in fragment arguments, so the returned
     * fragment carries no bundle of its own.
     */
    public static ClinicSettingFragment getInstance(int index) {
        ClinicSettingFragment setting_fragment = new ClinicSettingFragment();
        tabIndex = index;
        return setting_fragment;
    }

    /**
     * Replaces the clinic adapter with one built from the clinics stored locally for the session
     * user. The old adapter's receiver is unregistered first, so it stops reacting once it is no
     * longer on screen.
     */
    private void fillData() {

        if (clinicAdapter != null) clinicAdapter.unregisterReceiver();
        clinicAdapter = new ClinicListAdapter(getActivity(), database.getAllClinics(prefs.getUserId()), database);
        clinicList.setAdapter(clinicAdapter);
        // With no local clinics, the list is fetched remotely. The result handler does not fill
        // the adapter itself: it sends "closeDialog", and syncReceiver then rebuilds the adapter
        // from the database.
        if (database.getAllClinics(prefs.getUserId()).size() == 0)
            getClinicList();

    }

    /**
     * Creates the database helper, session and font loader before anything else runs, then binds
     * every view field. The checks at the end set the initial purchase colours and which sections
     * start hidden or expanded.
     */
    private void initViews(View rootView) {
        database = new DatabaseHelper();
        prefs = new UserSession();
        fontManager = new FontLoader(getActivity());

        titleText = (TextView) rootView.findViewById(R.id.txt_title);
        medicalIdText = (TextView) rootView.findViewById(R.id.txt_title_medical_id);
        syncNowText = (TextView) rootView.findViewById(R.id.txt_sync_now);
        setupClinicText = (TextView) rootView.findViewById(R.id.txt_setup_clinic);
        lifetimeText = (TextView) rootView.findViewById(R.id.txt_lifetime);
        yearlyText = (TextView) rootView.findViewById(R.id.txt_yearly);
        upgradeTitleText = (TextView) rootView.findViewById(R.id.txt_title_upgrade);
        restorePurchaseText = (TextView) rootView.findViewById(R.id.txt_restore_purchase);
        inviteTitleText = (TextView) rootView.findViewById(R.id.txt_title_invite);
        syncTitleText = (TextView) rootView.findViewById(R.id.txt_title_sync);
        memberTitleText = (TextView) rootView.findViewById(R.id.txt_title_member);
        dateTimeText = (TextView) rootView.findViewById(R.id.txt_date_time);
        noInviteText = (TextView) rootView.findViewById(R.id.txt_no_invite);
        noMemberText = (TextView) rootView.findViewById(R.id.txt_no_member);
        clearAlarmIcon = (ImageView) rootView.findViewById(R.id.img_clearalarm);
        memberSection = rootView.findViewById(R.id.viewmember);
        userIcon = (ImageView) rootView.findViewById(R.id.img_userblack);
        shareTitleText = (TextView) rootView.findViewById(R.id.txt_title_Share);
        importTitleText = (TextView) rootView.findViewById(R.id.txt_title_import);

        syncTimeEdit = (EditText) rootView.findViewById(R.id.edt_datetime);
        syncTimeEdit.setTypeface(fontManager.getFont_Regular());

        clinicList = (ScrollableListView) rootView.findViewById(R.id.cliniclist);
        inviteList = (ScrollableListView) rootView.findViewById(R.id.invitelist);
        memberList = (ScrollableListView) rootView.findViewById(R.id.memberlist);


        // Copies a saved sync time from the database into the session and shows it; if none is
        // saved, the field keeps its layout text.
        SyncAlarmTime syncAlarmTime = database.getSyncAlarmTime(prefs.getUserId());
        if (syncAlarmTime != null) {
            prefs.setSyncTime(syncAlarmTime.getSync_time());
            syncTimeEdit.setText(prefs.getSyncTime());
        }
        importRow = (RelativeLayout) rootView.findViewById(R.id.rv_import);
        shareRow = (RelativeLayout) rootView.findViewById(R.id.rv_Share);
        myClinicRow = (RelativeLayout) rootView.findViewById(R.id.rv_myclinic_show);
        invitesRow = (RelativeLayout) rootView.findViewById(R.id.rv_invites);
        syncTimeRow = (RelativeLayout) rootView.findViewById(R.id.rv_sync_time);
        upgradeRow = (RelativeLayout) rootView.findViewById(R.id.rv_upgrate);
        memberRow = (RelativeLayout) rootView.findViewById(R.id.rv_member);

        clinicListLayout = (LinearLayout) rootView.findViewById(R.id.lv_myclinic_hide_show);
        inviteListLayout = (LinearLayout) rootView.findViewById(R.id.lv_invite_hide_show);
        syncLayout = (LinearLayout) rootView.findViewById(R.id.lv_sync_time_hide_show);
        upgradeLayout = (LinearLayout) rootView.findViewById(R.id.lv_upgrate_hide_show);
        memberLayout = (LinearLayout) rootView.findViewById(R.id.lv_member_hide_show);

        clinicToggleIcon = (ImageView) rootView.findViewById(R.id.img_myclinichideshow);
        invitesToggleIcon = (ImageView) rootView.findViewById(R.id.img_inviteshideshow);
        syncToggleIcon = (ImageView) rootView.findViewById(R.id.img_sync_hideshow);
        upgradeToggleIcon = (ImageView) rootView.findViewById(R.id.img_Upgrade_hideshow);
        memberToggleIcon = (ImageView) rootView.findViewById(R.id.img_member);
        memberListToggleIcon = (ImageView) rootView.findViewById(R.id.img_members_hideshow);

        clinicIcon = (ImageView) rootView.findViewById(R.id.ic_clinic);

        clinicProgress = (ProgressBar) rootView.findViewById(R.id.pbClinic);
        inviteProgress = (ProgressBar) rootView.findViewById(R.id.pbInvities);
        memberProgress = (ProgressBar) rootView.findViewById(R.id.pbMembers);
        invitesToggleIcon.setVisibility(View.VISIBLE);
        memberListToggleIcon.setVisibility(View.VISIBLE);
        clinicToggleIcon.setVisibility(View.GONE);
        syncTimeEdit.setTypeface(fontManager.getFont_Regular());
        titleText.setTypeface(fontManager.getFont_bold());
        medicalIdText.setTypeface(fontManager.getFont_Regular());
        syncNowText.setTypeface(fontManager.getFont_Regular());
        setupClinicText.setTypeface(fontManager.getFont_Regular());
        lifetimeText.setTypeface(fontManager.getFont_Regular());
        yearlyText.setTypeface(fontManager.getFont_Regular());
        importTitleText.setTypeface(fontManager.getFont_Regular());
        shareTitleText.setTypeface(fontManager.getFont_Regular());
        upgradeTitleText.setTypeface(fontManager.getFont_Regular());
        inviteTitleText.setTypeface(fontManager.getFont_Regular());
        syncTitleText.setTypeface(fontManager.getFont_Regular());
        dateTimeText.setTypeface(fontManager.getFont_Regular());
        noInviteText.setTypeface(fontManager.getFont_Regular());
        restorePurchaseText.setTypeface(fontManager.getFont_Regular());
        memberTitleText.setTypeface(fontManager.getFont_Regular());

        ((MrDoctor_MainActivity) getActivity()).slidingLayer.closeLayer(true);
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(0, 0, true);
            }
        });


        // Any exception here, including the NullPointerException raised when no clinic matches the
        // session clinic id, is printed and leaves clinicOwnerId as it was (null on first load).
        try {
            Clinic cliniclists = database.getClinicsById(prefs.getClinicId());
            clinicOwnerId = cliniclists.getUser_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This first colouring is a default; every path through the ownership check below sets
        // yearlyText again.
        if (AppUtils.isSubcribedClinic(getActivity(), database, prefs.getClinicId())) {
            yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        } else
            yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));
        // The member rows and the sync time section are hidden on every path through this method.
        memberRow.setVisibility(View.GONE);
        memberSection.setVisibility(View.GONE);
        syncTimeRow.setVisibility(View.GONE);
        syncLayout.setVisibility(View.GONE);
        // A user viewing someone else's clinic sees both purchase options in green, and the
        // purchase clicks ignore them. For example, owner "u1" with session user "u2" takes this
        // branch. A null owner falls through to the owner branch.
        if (clinicOwnerId != null && !clinicOwnerId.equalsIgnoreCase(prefs.getUserId())) {
            lifetimeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        }
        else{
            if (prefs.getIsSubscribedUser() == 1){
                lifetimeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            }
            else{
                lifetimeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));
            }

            // A subscribed clinic turns both options green even when the user has no lifetime
            // subscription, overriding the colour set just above.
            if (AppUtils.isSubcribedClinic(getActivity(), database, prefs.getClinicId())) {
                yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                lifetimeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                memberRow.setVisibility(View.GONE);
                memberSection.setVisibility(View.GONE);

            } else {
                yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));
                // Only an unsubscribed clinic opened with tab index 1 starts with the clinic list
                // and upgrade panels expanded.
                if (tabIndex == 1) {
                    clinicListLayout.setVisibility(View.VISIBLE);
                    clinicToggleIcon.setImageResource(R.drawable.posetive_ico);
                    upgradeLayout.setVisibility(View.VISIBLE);
                    upgradeToggleIcon.setImageResource(R.drawable.negetive_ico);
                }
            }
            syncTimeRow.setVisibility(View.GONE);
            syncLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches every click handler. It must run after initViews because it dereferences the view
     * fields directly.
     */
    private void setListeners() {

        // Both the clinic icon and the title hide the keyboard and slide open the host's side
        // layer over a dark overlay.
        clinicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AppUtils.hideKeyboard1(getActivity());
                ((MrDoctor_MainActivity) getActivity()).slidingLayer.openLayer(true);
                ((MrDoctor_MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);

            }
        });

        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AppUtils.hideKeyboard1(getActivity());
                ((MrDoctor_MainActivity) getActivity()).slidingLayer.openLayer(true);
                ((MrDoctor_MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);

            }
        });
        // Picking a sync time needs both a connection and a subscribed clinic. Without a
        // subscription, an upgrade prompt appears whose positive button (the view tagged
        // "positive") switches the host to another container page.
        syncTimeEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!AppUtils.isConnected(getActivity())) {
                    AppUtils.alertOffline(getActivity());
                } else {
                    if (AppUtils.isSubcribedClinic(getActivity(), database, prefs.getClinicId())) {
                        showTimePicker();
                    } else {

                        AlertDialogHelper.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name),
                                getActivity().getResources().getString(R.string.strSyncupdate), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (CommonUtils.hasTag(v, "positive")) {
                                            ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                        }
                                    }
                                });

                    }
                }
            }
        });
        // Clearing stores an empty time in both the database and the session, then cancels the
        // alarm. The PendingIntent matches the one scheduleSyncAlarm registered (same receiver
        // class and request code 0), so cancel removes that repeating alarm.
        clearAlarmIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                syncTimeEdit.setText("");
                SyncAlarmTime alarmTime = new SyncAlarmTime();
                alarmTime.setUser_id(prefs.getUserId());
                alarmTime.setSync_time("");
                database.saveSyncAlarmTime(alarmTime);
                prefs.setSyncTime("");
                Intent intent = new Intent(getActivity(), AlarmReceiver.class);
                PendingIntent sender = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                am.cancel(sender);
            }
        });
        syncNowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!AppUtils.isConnected(getActivity())) {
                    AppUtils.alertOffline(getActivity());
                } else {
                    if (AppUtils.isSubcribedClinic(getActivity(), database, prefs.getClinicId())) {
                        // The loading dialog is dismissed by hideProgress when syncReceiver gets
                        // the "closeDialog" broadcast that SyncService sends at its end.
                        showProgress();
                        getActivity().startService(new Intent(getActivity(), SyncService.class));
                    } else {

                        AlertDialogHelper.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name),
                                getActivity().getResources().getString(R.string.strSyncupdate), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (CommonUtils.hasTag(v, "positive")) {
                                            ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                        }
                                    }
                                });

                    }


                }
            }
        });

        // Adding a clinic is checked in order: the remote config flag "visible" always blocks it
        // with a subscribe prompt; otherwise a subscribed user or subscribed clinic goes straight
        // to registration; otherwise a free user may register only while owning no clinic. For
        // example, a free user with one clinic gets the upgrade prompt.
        setupClinicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MrDoctor_MainActivity.appConfig.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name),
                            "Please subscribe pro to add multiple clinic.", "Subscribe",
                            getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CommonUtils.hasTag(v, "positive")) {
                                        ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                                    }
                                }
                            });
                    return;
                }
                if (prefs.getIsSubscribedUser() == 1 || AppUtils.isSubcribedClinic(getActivity(), database, prefs.getClinicId())) {
                    getActivity().startActivity(new Intent(getActivity(), MrDoctor_ClinicRegister.class));
                } else {
                    if (database.GetClinicSize(prefs.getUserId()) >= 1) {
                        AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name),
                                getResources().getString(R.string.strsetup), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (CommonUtils.hasTag(v, "positive")) {
                                            ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                                        }
                                    }
                                });
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), MrDoctor_ClinicRegister.class));
                    }
                }
            }
        });
        // Starts the lifetime purchase only when neither the user nor the clinic is subscribed and
        // the user owns the clinic; in every other case the click does nothing.
        lifetimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.getIsSubscribedUser() != 1 && !AppUtils.isSubcribedClinic(getActivity(), database, prefs.getClinicId())) {
                    if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(prefs.getUserId())) {
                        ((MrDoctor_MainActivity) getActivity()).LifeTimePurchase();
                    }
                }
            }
        });

        // Starts the yearly purchase only for an owner whose clinic has no subscription; members
        // and unknown owners get no response.
        yearlyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!AppUtils.isSubcribedClinic(getActivity(), database, prefs.getClinicId())
                        && clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(prefs.getUserId())) {
                    ((MrDoctor_MainActivity) getActivity()).YearlyPurchase();
                }
            }
        });

        // Each section row toggles its panel between shown and hidden and swaps the plus/minus
        // icon to match.
        myClinicRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (clinicListLayout.getVisibility() == View.VISIBLE) {
                    clinicListLayout.setVisibility(View.GONE);
                    clinicToggleIcon.setImageResource(R.drawable.posetive_ico);
                } else {
                    clinicListLayout.setVisibility(View.VISIBLE);
                    clinicToggleIcon.setImageResource(R.drawable.negetive_ico);
                }
            }
        });
        // Invites are fetched again each time the panel opens, so reopening shows the current
        // server list; closing makes no request.
        invitesRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (inviteListLayout.getVisibility() == View.VISIBLE) {
                    inviteListLayout.setVisibility(View.GONE);
                    invitesToggleIcon.setImageResource(R.drawable.posetive_ico);
                } else {
                    getInvities();
                    inviteListLayout.setVisibility(View.VISIBLE);
                    invitesToggleIcon.setImageResource(R.drawable.negetive_ico);
                }
            }
        });
        // Unlike the other rows, this one needs a connection even to collapse the panel, because
        // offline clicks only show the offline alert.
        memberRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (AppUtils.isConnected(getActivity())) {
                    if (memberLayout.getVisibility() == View.VISIBLE) {
                        memberLayout.setVisibility(View.GONE);
                        memberListToggleIcon.setImageResource(R.drawable.posetive_ico);
                    } else {
                        getMemberList();
                        memberLayout.setVisibility(View.VISIBLE);
                        memberListToggleIcon.setImageResource(R.drawable.negetive_ico);

                    }
                } else {
                    AppUtils.alertOffline(getActivity());
                }
            }
        });
        syncTimeRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (syncLayout.getVisibility() == View.VISIBLE) {
                    syncLayout.setVisibility(View.GONE);
                    syncToggleIcon.setImageResource(R.drawable.posetive_ico);
                } else {
                    syncLayout.setVisibility(View.VISIBLE);
                    syncToggleIcon.setImageResource(R.drawable.negetive_ico);
                }
            }
        });
        upgradeRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (upgradeLayout.getVisibility() == View.VISIBLE) {
                    upgradeLayout.setVisibility(View.GONE);
                    upgradeToggleIcon.setImageResource(R.drawable.posetive_ico);
                } else {
                    upgradeLayout.setVisibility(View.VISIBLE);
                    upgradeToggleIcon.setImageResource(R.drawable.negetive_ico);
                }
            }
        });
        // Shares a plain-text message holding the store link built from this app's package name;
        // the chooser lets the user pick the target app.
        shareRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                String strAppLink = "";
                try {

                    strAppLink = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();

                } catch (android.content.ActivityNotFoundException anfe) {

                }


                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

                String message = "Click here to download Mr.Pateint," + "\n" + strAppLink;
                intent.putExtra(Intent.EXTRA_TEXT, message);

                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        // Only the clinic owner may import. Names are collected in the same order as the clinics
        // field, so the row index chosen in showDialog finds the matching clinic.
        importRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase((prefs.getUserId()))) {
                    ArrayList<CharSequence> clinicListNames = new ArrayList<>();
                    clinics = database.getAllClinics(prefs.getUserId());
                    for (int i = 0; i < clinics.size(); i++) {
                        clinicListNames.add(clinics.get(i).getName());
                    }
                    showDialog(getActivity(), clinicListNames.toArray(new CharSequence[clinicListNames.size()]), "Select a clinic where you want to import the GUEST clinical data.");

                } else {
                    AppUtils.alert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strMemberFeatureAlter));
                }
            }
        });


    }

    /**
     * Fetches the user's clinics keyed by the session user id. While the request runs, the
     * progress bar replaces the toggle icon.
     */
    public void getClinicList() {
        if (AppUtils.isConnected(getActivity())) {
            clinicProgress.setVisibility(View.VISIBLE);
            clinicToggleIcon.setVisibility(View.GONE);
            DynamoDbTask dynamoDbtask = new DynamoDbTask(getActivity(), this, prefs.getUserId());
            dynamoDbtask.execute(TaskType.GET_CLINIC_LIST);
        } else {
            clinicToggleIcon.setVisibility(View.GONE);
            clinicProgress.setVisibility(View.GONE);
            AppUtils.alertOffline(getActivity());
        }
    }

    /**
     * Received invites are requested by the session email rather than by user id.
     */
    public void getInvities() {
        if (AppUtils.isConnected(getActivity())) {
            inviteProgress.setVisibility(View.VISIBLE);
            invitesToggleIcon.setVisibility(View.GONE);
            DynamoDbTask dynamoDbtask = new DynamoDbTask(getActivity(), this, prefs.getEmail());
            dynamoDbtask.execute(TaskType.GET_INVITELIST);
        } else {
            invitesToggleIcon.setVisibility(View.VISIBLE);
            inviteProgress.setVisibility(View.GONE);
            AppUtils.alertOffline(getActivity());
        }
    }

    /**
     * Members are requested by the current clinic id; onDeynamoDBResult hides the progress bar and
     * shows the list or the empty text.
     */
    public void getMemberList() {
        if (AppUtils.isConnected(getActivity())) {
            memberProgress.setVisibility(View.VISIBLE);
            memberListToggleIcon.setVisibility(View.GONE);
            DynamoDbTask dynamoDbtask = new DynamoDbTask(getActivity(), this, prefs.getClinicId());
            dynamoDbtask.execute(TaskType.GET_MEMBERLIST);
        } else {
            memberListToggleIcon.setVisibility(View.VISIBLE);
            memberProgress.setVisibility(View.GONE);
            AppUtils.alertOffline(getActivity());
        }

    }

    /**
     * Cancelling before setting ensures only one sync alarm exists. RTC_WAKEUP wakes the device,
     * and the inexact daily repeat lets the system shift deliveries. If the chosen time is already
     * past today, for example 09:00 chosen at 14:30, the platform delivers the first alarm right
     * away, then roughly every 24 hours.
     */
    private void scheduleSyncAlarm() {
        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, syncCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
    }

    /**
     * The picker opens at the current time in 12-hour mode (the last argument false). Because the
     * dialog is built new on each call, it is never already showing when checked.
     */
    private void showTimePicker() {

        syncCalendar = Calendar.getInstance();
        selectedHour = syncCalendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = syncCalendar.get(Calendar.MINUTE);
        timePickerDialog = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, timeSetListener, selectedHour, selectedMinute, false);
        if (!timePickerDialog.isShowing()) {
            timePickerDialog.show();
        }
    }

    // the callback received when the user "sets" the time in the dialog
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        // Runs when the user confirms the picker. It copies hour and minute into syncCalendar,
        // which showTimePicker must have created, then saves and schedules through
        // updateDisplayTimeLater.
        @SuppressLint("WrongConstant")
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            selectedHour = hour;
            selectedMinute = minute;
            syncCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
            syncCalendar.set(Calendar.MINUTE, selectedMinute);
            updateDisplayTimeLater();
        }
    };

    /**
     * Formats the chosen time in the 12-hour pattern, for example 21:05 becomes "09:05 PM" in an
     * English locale. The same string goes to the field, the database and the session, so all
     * three agree when initViews restores it later.
     */
    public void updateDisplayTimeLater() {

        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        String concate = formatter.format(syncCalendar.getTime());

        syncTimeEdit.setText(concate);
        SyncAlarmTime alarmTime = new SyncAlarmTime();
        alarmTime.setUser_id(prefs.getUserId());
        alarmTime.setSync_time(concate);
        database.saveSyncAlarmTime(alarmTime);
        prefs.setSyncTime(concate);
        timePickerDialog = null;
        // Scheduling comes last and reads the epoch time from syncCalendar, not from the formatted
        // string.
        scheduleSyncAlarm();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    /**
     * The order matters: views must be bound before listeners are attached, and both before
     * fillData, which sets the clinic adapter that syncReceiver later replaces.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        AppUtils.isConnected(getActivity());
        initViews(getView());
        setListeners();
        fillData();

    }

    /**
     * Safe to call when nothing is showing. The field is reset to null so the next showProgress
     * creates a new dialog.
     */
    public void hideProgress() {

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Does nothing while a dialog already exists, so repeated sync clicks share one dialog until
     * hideProgress clears it.
     */
    public void showProgress() {

        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }
    }

    /**
     * Closes the database and sets it to null, then detaches syncReceiver and each adapter's
     * receiver so none of them fires after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (database != null) {
            database.close();
            database = null;
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncReceiver);
        if (clinicAdapter != null) clinicAdapter.unregisterReceiver();
        if (invitationAdapter != null) invitationAdapter.unregisterReceiver();
        if (memberAdapter != null) memberAdapter.unregisterReceiver();
    }

    /**
     * INVOKE THIS METHOD TO RECEIVE DATA FROM THREADS.
     */
    @Override
    public void onDeynamoDBResult(TaskResult result, DynamoDBError error) {
        // Results are routed by task type. The clinic and invite branches run only when the table
        // status is "ACTIVE"; for any other status they are skipped and their progress bars stay
        // as they were. The member branch runs whatever the status. The lists travel on the error
        // object: its invitation list feeds both invites and members, and its status flag gates
        // the clinic broadcast.
        if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == TaskType.GET_CLINIC_LIST) {
            clinicProgress.setVisibility(View.GONE);
            clinicToggleIcon.setVisibility(View.GONE);
            if (error.isStatus()) {
                // No adapter is filled here; the "closeDialog" broadcast makes syncReceiver
                // rebuild the clinic list from the database that the task updated.
                CommonUtils.sendBroadcast("closeDialog", LocalBroadcastManager.getInstance(getActivity()));
            }
        } else if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == TaskType.GET_INVITELIST) {
            inviteProgress.setVisibility(View.GONE);
            invitesToggleIcon.setVisibility(View.VISIBLE);
            // A null list shows the "no invites" text and leaves any previous adapter in place. A
            // failure while building the new adapter is only printed.
            if (error.getInvitationRealmList() != null) {
                try {
                    if (invitationAdapter != null) invitationAdapter.unregisterReceiver();
                    invitationAdapter = new ReceivedInviteAdapter(getActivity());
                    inviteList.setAdapter(invitationAdapter);
                    invitationAdapter.addData(error.getInvitationRealmList());
                    noInviteText.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                noInviteText.setVisibility(View.VISIBLE);
            }
        } else if (result.getTaskType() == TaskType.GET_MEMBERLIST) {
            memberProgress.setVisibility(View.GONE);
            memberListToggleIcon.setVisibility(View.VISIBLE);
            // A null list hides the member list and shows the empty text. Otherwise a fresh
            // adapter replaces the old one, whose receiver is released first.
            if (error.getInvitationRealmList() != null) {
                if (memberAdapter != null) memberAdapter.unregisterReceiver();
                memberAdapter = new MemberInviteAdapter(getActivity(), database);
                memberList.setAdapter(memberAdapter);
                memberAdapter.addData(error.getInvitationRealmList());
                noMemberText.setVisibility(View.GONE);
                memberList.setVisibility(View.VISIBLE);
            } else {
                noMemberText.setVisibility(View.VISIBLE);
                memberList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * INVOKE FOR BROADCAST RECEIVE AND REFRESH THE ADAPTER
     */
    private BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        // Fires on each "closeDialog" broadcast, either at the end of SyncService or after the
        // remote clinic list loads. It needs clinicAdapter to be non-null, which holds because
        // fillData runs in onActivityCreated before onResume registers this receiver. It closes
        // the loading dialog, rebuilds the clinic list, re-reads the owner, recolours the purchase
        // options and asks the host to refresh its side view.
        @Override
        public void onReceive(Context context, Intent intent) {
            hideProgress();
            clinicProgress.setVisibility(View.GONE);
            clinicToggleIcon.setVisibility(View.VISIBLE);
            clinicAdapter.unregisterReceiver();
            clinicAdapter = new ClinicListAdapter(getActivity(), database.getAllClinics(prefs.getUserId()), database);
            clinicList.setAdapter(clinicAdapter);

            try {
                Clinic cliniclists = database.getClinicsById(prefs.getClinicId());
                clinicOwnerId = cliniclists.getUser_id();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The owner gets colours from real state: lifetime green only for a subscribed user,
            // yearly green only for a subscribed clinic. A member of someone else's clinic gets
            // both green. On both branches the member rows stay hidden.
            if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(prefs.getUserId())) {
                memberRow.setVisibility(View.GONE);
                memberSection.setVisibility(View.GONE);
                if (prefs.getIsSubscribedUser() == 1)
                    lifetimeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                else
                    lifetimeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));

                if (AppUtils.isSubcribedClinic(getActivity(), database, prefs.getClinicId())) {
                    yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                } else {
                    yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));
                }
            } else {
                lifetimeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                yearlyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                memberRow.setVisibility(View.GONE);
                memberSection.setVisibility(View.GONE);

            }

            memberLayout.setVisibility(View.GONE);
            ((MrDoctor_MainActivity) getActivity()).initsliderview();
        }
    };

    /**
     * Registers syncReceiver each time the fragment resumes, so sync results are caught whenever
     * the screen is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.registerReceiver("closeDialog", LocalBroadcastManager.getInstance(getActivity()), syncReceiver);
    }


    /**
     * Single-choice dialog for picking the import target. selectedId is a one-element array so the
     * anonymous listeners can write to a captured local. The initial check index -1 means nothing
     * starts selected.
     */
    public void showDialog(Context ctx, CharSequence[] items, String title) {
        final String[] selectedId = new String[1];
        selectedId[0] = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title);
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // which is the row position; it indexes clinics directly, which assumes items were
                // built from that list in the same order.
                String clinicId = clinics.get(which).getClinic_id();
                selectedId[0] = clinicId;
            }
        });

        builder.setPositiveButton("IMPORT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Pressing IMPORT with no row chosen shows an alert instead of importing.
                // Otherwise guest data is imported into the chosen clinic id.
                if (selectedId[0] != null) {
                    dialog.dismiss();
                    database.importGuestData(selectedId[0]);
                } else {
                    AppUtils.alert(getActivity(), getString(R.string.app_name), "Select any one clinic for import data.");
                }
            }
        }).create();

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        }).create();
        builder.show();
    }

}
