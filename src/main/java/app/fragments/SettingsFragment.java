/*
 * Shows a settings screen that sets subscription label colours, opens and closes collapsible
 * sections, runs a manual sync, sets a daily sync alarm and imports guest data into a clinic the
 * user owns. The order is onCreateView to inflate the layout, then onActivityCreated to run
 * bindViews, setClickListeners and fillData; each later step needs the views and the database that
 * bindViews sets up. Clinic, invite and member lists are fetched with DynamoDbTask, and each
 * result comes back to onDeynamoDBResult. A finished clinic fetch sends the "closeDialog" local
 * broadcast; clinicReceiver, registered in onResume, handles it by rebuilding the clinic list from
 * the local database and recolouring the labels. onDestroy closes the database and unregisters
 * this fragment's receiver and each adapter's receiver.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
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

import app.resources.ClinicRegisterActivity;
import app.resources.MainActivity;
import app.resources.SyncService;
import app.patient.main.SyncAlarmReceiver;
import app.patient.adapter.ClinicListAdapter;
import app.patient.adapter.InviteAdapter;
import app.patient.adapter.ReceivedInviteAdapter;
import app.database.DatabaseHelper;
import app.model2.Clinic;
import app.model2.SyncAlarmTime;
import app.font.FontManager;
import app.clinic.sync.DynamoDbTask;
import app.clinic.sync.SyncData;
import app.clinic.sync.TaskOutcome;
import app.clinic.sync.TaskType;
import app.util.AlertDialogHelper;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.CustomFieldListView;
import app.util.LoadingDialog;
import app.shared.common.utils.CommonUtils;

import com.torbetec.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.selmerex.mrpatient.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SettingsFragment extends Fragment implements DynamoDBTaskResult {
    /**
     * View references are looked up by id in bindViews and stay null until onActivityCreated runs,
     * so no handler or callback may touch them before then.
     */
    public TextView templateText, heightTitle1Text, subtitleText, sendReviewText, homeText, weightText, reasonTitleText, redText, heightTitleText, patientTitleText
            , inviteTitleText, consumeText, inviteEmptyText, memberEmptyText, genderTitleText, timeText;
    public DatabaseHelper database;
    public AppPreferences session;
    public FontManager fontHelper;
    public EditText syncTimeField;
    /**
     * Static, so it is shared by every instance; getInstance overwrites it, and bindViews reads it
     * to decide whether to expand the member and tools sections when the clinic has no
     * subscription.
     */
    public static int mode = 0;
    public CustomFieldListView clinicList, inviteList, memberList;
    public ClinicListAdapter clinicAdapter;
    public ReceivedInviteAdapter inviteAdapter;
    public InviteAdapter memberAdapter;
    public ImageView userIcon, clearAlarmIcon, clinicToggleIcon, clinicIcon, invitesToggleIcon, syncToggleIcon, upgradeToggleIcon, memberToggleIcon, membersToggleIcon;
    public View viewSeparator;
    public LinearLayout memberSection, invitesSection, selectedPatientsSection, toolsSection, medicalNewsSection;
    public RelativeLayout hideShowRow, shareRow, moreRow, importRow, settingRow, toolsRow, loginRow;
    public ProgressBar clinicProgress, inviteProgress, memberProgress;
    public TimePickerDialog timePickerDialog;
    /**
     * State for the sync-time picker. syncCalendar is created again in openTimePicker and then
     * read by onTimeSet, updateDisplayTimeLater and scheduleSyncAlarm, so none of those may run
     * before a picker has been opened.
     */
    public int syncHour, syncMinute;
    public Calendar syncCalendar;
    // Refreshes the clinic list and the subscription colours once the clinic list has been fetched.
    private BroadcastReceiver clinicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dismisses the loading dialog that the manual sync handler opened with showProgress.
            hideProgress();
            clinicProgress.setVisibility(View.GONE);
            clinicToggleIcon.setVisibility(View.VISIBLE);
            // Relies on fillData having created clinicAdapter in onActivityCreated, which runs
            // before the onResume that registers this receiver.
            clinicAdapter.unregisterReceiver();
            clinicAdapter = new ClinicListAdapter(getActivity(), database.getAllClinics(session.getUserId()), database);
            clinicList.setAdapter(clinicAdapter);
            try {
                // If the lookup throws, the exception is swallowed and clinicOwnerId keeps its
                // previous value, so the colour checks below use the last known owner.
                clinicOwnerId = database.getClinicsById(session.getClinicId()).getUser_id();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Owner case: homeText turns green only when the user subscription flag equals 1, and
            // weightText only when the current clinic is subscribed. Non-owner case: both turn
            // green. Both branches hide the login row and its separator.
            if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(session.getUserId())) {
                loginRow.setVisibility(View.GONE);
                viewSeparator.setVisibility(View.GONE);
                if (session.getIsSubscribedUser() == 1) {
                    homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                } else {
                    homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));
                }
                if (AppUtility.isSubcribedClinic(getActivity(), database, session.getClinicId())) {
                    weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                } else {
                    weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));
                }
            } else {
                homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                loginRow.setVisibility(View.GONE);
                viewSeparator.setVisibility(View.GONE);
            }
            // Collapses the member section before asking the activity to rebuild its slider.
            medicalNewsSection.setVisibility(View.GONE);
            ((MainActivity) getActivity()).initsliderview();
        }
    };
    public List<Clinic> clinics;
    public String clinicOwnerId;
    public LoadingDialog progressDialog;
    private String realmFileName;
    private File downloadDir;

    /**
     * clinicOwnerId starts as null. The click handlers treat null as "not the owner", while
     * bindViews sends a null owner down the subscription branches.
     */
    public SettingsFragment() {
        clinicOwnerId = null;
        progressDialog = null;
        realmFileName = "Mrdoctor_db.realm";
        downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /////////////////////////////Time picker//////////////////////////////////////////////
    public TimePickerDialog.OnTimeSetListener timeSetListener =
            new TimePickerDialog.OnTimeSetListener() {
                @Override
                @SuppressLint({"WrongConstant"})
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // The picked hour and minute go onto syncCalendar, which openTimePicker set to
                    // the current moment, so the date stays today. For example, picking 07:30 at
                    // 14:00 gives a trigger time earlier today.
                    syncHour = hourOfDay;
                    syncMinute = minute;
                    syncCalendar.set(Calendar.HOUR_OF_DAY, syncHour);
                    syncCalendar.set(Calendar.MINUTE, syncMinute);
                    // Saves, displays and schedules the new time; see updateDisplayTimeLater.
                    updateDisplayTimeLater();
                }
            };

    /**
     * The mode value goes into the static field, not the new instance, so the most recent call
     * decides the mode for every SettingsFragment, including recreated ones.
     */
    public static SettingsFragment getInstance(int mode) {
        SettingsFragment f = new SettingsFragment();
        SettingsFragment.mode = mode;
        return f;
    }


    /**
     * Creates the database helper, preferences and font manager, looks up the views, restores the
     * saved sync time and then colours the subscription labels. green means subscribed or not
     * applicable, and secondary means not subscribed. The method returns early when the clinic is
     * unsubscribed in the owner or unknown-owner branches.
     */
    private void bindViews(View v) {
        database = new DatabaseHelper();
        session = new AppPreferences();
        fontHelper = new FontManager(getActivity());
        templateText = (TextView) v.findViewById(R.id.txt_template);
        heightTitle1Text = (TextView) v.findViewById(R.id.txt_title_hieght1);
        subtitleText = (TextView) v.findViewById(R.id.txt_subtitle);
        sendReviewText = (TextView) v.findViewById(R.id.txt_send_review);
        homeText = (TextView) v.findViewById(R.id.txt_home);
        weightText = (TextView) v.findViewById(R.id.txt_weight);
        reasonTitleText = (TextView) v.findViewById(R.id.txt_title_reasonforvisit);
        redText = (TextView) v.findViewById(R.id.txt_red);
        heightTitleText = (TextView) v.findViewById(R.id.txt_title_hieght);
        patientTitleText = (TextView) v.findViewById(R.id.txt_title_patient1);
        inviteTitleText = (TextView) v.findViewById(R.id.txt_title_invite);
        consumeText = (TextView) v.findViewById(R.id.txt_consume);
        inviteEmptyText = (TextView) v.findViewById(R.id.txt_myclinic);
        memberEmptyText = (TextView) v.findViewById(R.id.txt_name);
        clearAlarmIcon = (ImageView) v.findViewById(R.id.img_clearalarm);
        viewSeparator = v.findViewById(R.id.viewSeparator);
        userIcon = (ImageView) v.findViewById(R.id.img_userblack);
        timeText = (TextView) v.findViewById(R.id.txt_time);
        genderTitleText = (TextView) v.findViewById(R.id.txt_title_gender);
        syncTimeField = (EditText) v.findViewById(R.id.edt_datetime);
        syncTimeField.setTypeface(fontHelper.getFont_Regular());
        clinicList = (CustomFieldListView) v.findViewById(R.id.cliniclist);
        inviteList = (CustomFieldListView) v.findViewById(R.id.invitelist);
        memberList = (CustomFieldListView) v.findViewById(R.id.medication_list);
        // The stored alarm time is copied into preferences and shown; if no record exists, the
        // field keeps its layout text.
        SyncAlarmTime syncAlarmTime = database.getSyncAlarmTime(session.getUserId());
        if (syncAlarmTime != null) {
            session.setSyncTime(syncAlarmTime.getSync_time());
            syncTimeField.setText(session.getSyncTime());
        }
        hideShowRow = (RelativeLayout) v.findViewById(R.id.rv_hide_show);
        shareRow = (RelativeLayout) v.findViewById(R.id.rvNonFixed);
        moreRow = (RelativeLayout) v.findViewById(R.id.rv_more);
        importRow = (RelativeLayout) v.findViewById(R.id.rv_import);
        settingRow = (RelativeLayout) v.findViewById(R.id.rv_setting);
        toolsRow = (RelativeLayout) v.findViewById(R.id.rv_toolhideshow);
        loginRow = (RelativeLayout) v.findViewById(R.id.rv_login);

        memberSection = (LinearLayout) v.findViewById(R.id.lv_member_hide_show);
        invitesSection = (LinearLayout) v.findViewById(R.id.lv_hiden_view);
        selectedPatientsSection = (LinearLayout) v.findViewById(R.id.lv_selected_patients);
        toolsSection = (LinearLayout) v.findViewById(R.id.lv_tools_view);
        medicalNewsSection = (LinearLayout) v.findViewById(R.id.lv_medicalnews);

        clinicToggleIcon = (ImageView) v.findViewById(R.id.img_myclinichideshow);
        invitesToggleIcon = (ImageView) v.findViewById(R.id.img_inviteshideshow);
        syncToggleIcon = (ImageView) v.findViewById(R.id.img_sync_hideshow);
        upgradeToggleIcon = (ImageView) v.findViewById(R.id.img_Upgrade_hideshow);
        memberToggleIcon = (ImageView) v.findViewById(R.id.img_member);
        membersToggleIcon = (ImageView) v.findViewById(R.id.img_members_hideshow);
        clinicIcon = (ImageView) v.findViewById(R.id.ic_clinic);
        clinicProgress = (ProgressBar) v.findViewById(R.id.patientslist);
        inviteProgress = (ProgressBar) v.findViewById(R.id.pbClinic);
        memberProgress = (ProgressBar) v.findViewById(R.id.pbInvities);
        // The invite and member toggles start visible. The clinic toggle starts hidden and is
        // hidden again by getClinicList and by the clinic results.
        invitesToggleIcon.setVisibility(View.VISIBLE);
        membersToggleIcon.setVisibility(View.VISIBLE);
        clinicToggleIcon.setVisibility(View.GONE);
        syncTimeField.setTypeface(fontHelper.getFont_Regular());
        templateText.setTypeface(fontHelper.getFont_bold());
        heightTitle1Text.setTypeface(fontHelper.getFont_Regular());
        subtitleText.setTypeface(fontHelper.getFont_Regular());
        sendReviewText.setTypeface(fontHelper.getFont_Regular());
        homeText.setTypeface(fontHelper.getFont_Regular());
        weightText.setTypeface(fontHelper.getFont_Regular());
        genderTitleText.setTypeface(fontHelper.getFont_Regular());
        timeText.setTypeface(fontHelper.getFont_Regular());
        reasonTitleText.setTypeface(fontHelper.getFont_Regular());
        heightTitleText.setTypeface(fontHelper.getFont_Regular());
        patientTitleText.setTypeface(fontHelper.getFont_Regular());
        consumeText.setTypeface(fontHelper.getFont_Regular());
        inviteEmptyText.setTypeface(fontHelper.getFont_Regular());
        redText.setTypeface(fontHelper.getFont_Regular());
        inviteTitleText.setTypeface(fontHelper.getFont_Regular());
        ((MainActivity) getActivity()).slidingLayer.closeLayer(true);
        userIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragmentInContainer(0, 0, true);
            }
        });
        try {
            // Same guarded owner lookup as in clinicReceiver; on failure clinicOwnerId stays null.
            clinicOwnerId = database.getClinicsById(session.getClinicId()).getUser_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // i is the subscribed colour and j is the unsubscribed colour; both are used by the
        // branches below.
        int i = ContextCompat.getColor(getActivity(), R.color.green);
        int j = ContextCompat.getColor(getActivity(), R.color.secondary);
        if (AppUtility.isSubcribedClinic(getActivity(), database, session.getClinicId())) {
            weightText.setTextColor(i);
        } else {
            weightText.setTextColor(j);
        }
        loginRow.setVisibility(View.GONE);
        viewSeparator.setVisibility(View.GONE);
        settingRow.setVisibility(View.GONE);
        selectedPatientsSection.setVisibility(View.GONE);
        // The clinic is owned by another user only when the owner id is known and differs,
        // ignoring case. Only that case paints both labels green without checking either
        // subscription.
        if (clinicOwnerId != null && !clinicOwnerId.equalsIgnoreCase(session.getUserId())) {
            homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        } else if (session.getIsSubscribedUser() == 1) {
            homeText.setTextColor(i);
            if (!AppUtility.isSubcribedClinic(getActivity(), database, session.getClinicId())) {
                weightText.setTextColor(j);
                // Only in mode 1, an unsubscribed clinic opens the member and tools sections.
                // Their icons are set to their expanded and collapsed images, and the method
                // returns before the trailing hides.
                if (mode == 1) {
                    memberSection.setVisibility(View.VISIBLE);
                    clinicToggleIcon.setImageResource(R.drawable.plus_ico);
                    toolsSection.setVisibility(View.VISIBLE);
                    upgradeToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                }
                return;
            } else {
                weightText.setTextColor(i);
                homeText.setTextColor(i);
                loginRow.setVisibility(View.GONE);
                viewSeparator.setVisibility(View.GONE);

            }
        } else {
            // A user subscription flag other than 1 gives homeText the unsubscribed colour. A
            // subscribed clinic then still turns both labels green.
            homeText.setTextColor(j);
            if (!AppUtility.isSubcribedClinic(getActivity(), database, session.getClinicId())) {
                weightText.setTextColor(j);
                if (mode == 1) {
                    memberSection.setVisibility(View.VISIBLE);
                    clinicToggleIcon.setImageResource(R.drawable.plus_ico);
                    toolsSection.setVisibility(View.VISIBLE);
                    upgradeToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                }
                return;
            } else {
                weightText.setTextColor(i);
                homeText.setTextColor(i);
                loginRow.setVisibility(View.GONE);
                viewSeparator.setVisibility(View.GONE);
            }
        }
        // Reached only when the clinic is owned by another user or is subscribed. These rows are
        // already hidden above, so the visible result is the same.
        settingRow.setVisibility(View.GONE);
        selectedPatientsSection.setVisibility(View.GONE);
    }


    /**
     * Attaches every click handler; it must run after bindViews, because each handler dereferences
     * views and fields set there.
     */
    private void setClickListeners() {
        // The clinic icon and the template title both hide the keyboard and then open the
        // activity's sliding layer over a dark overlay.
        clinicIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).slidingLayer.openLayer(true);
                ((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
            }
        });
        templateText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).slidingLayer.openLayer(true);
                ((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
            }
        });
        // Picking a sync time needs a connection and a subscribed clinic. Without a subscription
        // the user gets an upgrade prompt, whose positive button opens container screen 5 with
        // argument 1.
        syncTimeField.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!AppUtility.isConnected(getActivity())) {
                    AppUtility.alertOffline(getActivity());
                } else if (AppUtility.isSubcribedClinic(getActivity(), database, session.getClinicId())) {
                    launchTimePicker(SettingsFragment.this);
                } else {
                    AlertDialogHelper.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.strSyncNow), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        public void onClick(View view) {
                            // The helper marks the confirming button with the tag "positive"; any
                            // other button only closes the prompt.
                            if (CommonUtils.matchesTag(view, "positive")) {
                                ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                            }
                        }
                    });
                }
            }
        });
        // Clearing writes an empty time to both the database record and preferences, so bindViews
        // later shows an empty field.
        clearAlarmIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                syncTimeField.setText("");
                SyncAlarmTime syncAlarmTime = new SyncAlarmTime();
                syncAlarmTime.setUser_id(session.getUserId());
                syncAlarmTime.setSync_time("");
                database.saveSyncAlarmTime(syncAlarmTime);
                session.setSyncTime("");
                // Same receiver class and request code 0 as in scheduleSyncAlarm.
                // AlarmManager.cancel matches alarms by equal intents, so this removes the
                // repeating alarm set there.
                Intent intent = new Intent(getActivity(), SyncAlarmReceiver.class);
                PendingIntent appIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                am.cancel(appIntent);
            }
        });
        // Manual sync has the same connection and subscription gate as the time field. It shows
        // the loading dialog and starts SyncService; the dialog is dismissed only by hideProgress,
        // which clinicReceiver calls when a "closeDialog" broadcast arrives.
        subtitleText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!AppUtility.isConnected(getActivity())) {
                    AppUtility.alertOffline(getActivity());
                } else if (AppUtility.isSubcribedClinic(getActivity(), database, session.getClinicId())) {
                    showProgress();
                    getActivity().startService(new Intent(getActivity(), SyncService.class));
                } else {
                    AlertDialogHelper.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.strSyncNow), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        public void onClick(View view) {
                            if (CommonUtils.matchesTag(view, "positive")) {
                                ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                            }
                        }
                    });
                }
            }
        });
        // Adds a clinic. When the app setting is anything other than "visible", a user with
        // neither a user nor a clinic subscription may register only while holding zero clinics;
        // for example, one existing clinic gives the upgrade prompt. Everyone else goes straight
        // to ClinicRegisterActivity. When the setting is "visible", the subscribe prompt is always
        // shown.
        sendReviewText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!MainActivity.appSettings.getKEY_ADDVISIBLEORNOT().equals("visible")) {
                    if (session.getIsSubscribedUser() != 1 && !AppUtility.isSubcribedClinic(getActivity(), database, session.getClinicId())) {
                        if (database.GetClinicSize(session.getUserId()) >= 1) {
                            AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strpatient), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                            public void onClick(View view) {
                                if (CommonUtils.matchesTag(view, "positive")) {
                                    ((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                                }
                            }
                        });
                            return;
                        } else {
                            Activity activity = getActivity();
                            activity.startActivity(new Intent(getActivity(), ClinicRegisterActivity.class));
                            return;
                        }
                    } else {
                        Activity activity2 = getActivity();
                        activity2.startActivity(new Intent(getActivity(), ClinicRegisterActivity.class));
                        return;
                    }
                }
                AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), "Please subscribe pro to add multiple clinic.", "Subscribe", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                    public void onClick(View view) {
                        if (CommonUtils.matchesTag(view, "positive")) {
                            ((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                        }
                    }
                });
            }
        });
        // The lifetime purchase starts only for the clinic owner when neither the user nor the
        // clinic is subscribed; a null owner id does nothing.
        homeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (session.getIsSubscribedUser() != 1 && !AppUtility.isSubcribedClinic(getActivity(), database, session.getClinicId()) && clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(session.getUserId())) {
                    ((MainActivity) getActivity()).LifeTimePurchase();
                }
            }
        });
        // The yearly purchase depends only on the clinic subscription and ownership; the user
        // subscription flag is not checked.
        weightText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!AppUtility.isSubcribedClinic(getActivity(), database, session.getClinicId()) && clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(session.getUserId())) {
                    ((MainActivity) getActivity()).YearlyPurchase();
                }
            }
        });
        // Every section toggle follows one convention: plus_ico when collapsed and
        // navigation_empty_icon when expanded. This one pairs memberSection with clinicToggleIcon.
        moreRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (memberSection.getVisibility() == View.VISIBLE) {
                    memberSection.setVisibility(View.GONE);
                    clinicToggleIcon.setImageResource(R.drawable.plus_ico);
                } else {
                    memberSection.setVisibility(View.VISIBLE);
                    clinicToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                }
            }
        });
        // Each expansion fetches invites again, so the list reflects the server state at every
        // opening; collapsing fetches nothing.
        importRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (invitesSection.getVisibility() == View.VISIBLE) {
                    invitesSection.setVisibility(View.GONE);
                    invitesToggleIcon.setImageResource(R.drawable.plus_ico);
                } else {
                    getInvities();
                    invitesSection.setVisibility(View.VISIBLE);
                    invitesToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                }
            }
        });
        // The member list is fetched on each expansion. While offline, both expanding and
        // collapsing are refused with an alert.
        loginRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppUtility.isConnected(getActivity())) {
                    if (medicalNewsSection.getVisibility() == View.VISIBLE) {
                        medicalNewsSection.setVisibility(View.GONE);
                        membersToggleIcon.setImageResource(R.drawable.plus_ico);
                    } else {
                        getMemberList();
                        medicalNewsSection.setVisibility(View.VISIBLE);
                        membersToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                    }
                } else {
                    AppUtility.alertOffline(getActivity());
                }
            }
        });
        settingRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (selectedPatientsSection.getVisibility() == View.VISIBLE) {
                    selectedPatientsSection.setVisibility(View.GONE);
                    syncToggleIcon.setImageResource(R.drawable.plus_ico);
                } else {
                    selectedPatientsSection.setVisibility(View.VISIBLE);
                    syncToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                }
            }
        });
        toolsRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (toolsSection.getVisibility() == View.VISIBLE) {
                    toolsSection.setVisibility(View.GONE);
                    upgradeToggleIcon.setImageResource(R.drawable.plus_ico);
                } else {
                    toolsSection.setVisibility(View.VISIBLE);
                    upgradeToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                }
            }
        });
        // Shares a plain-text message with a store link built from this app's package name through
        // the system chooser.
        shareRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String playUri = "";
                try {
                    playUri = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                } catch (ActivityNotFoundException e) {
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Click here to download Mr.Pateint," + "\n" + playUri);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        // Only the clinic owner may import guest data. Names are collected from the clinics field
        // in list order, so dialog index k maps to clinics.get(k), which showDialog relies on.
        hideShowRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(session.getUserId())) {
                    ArrayList<String> myClinicList = new ArrayList<>();
                    clinics = database.getAllClinics(session.getUserId());
                    for (int i = 0; i < clinics.size(); i++) {
                        myClinicList.add(clinics.get(i).getName());
                    }
                    showDialog(getActivity(), myClinicList.toArray(new CharSequence[myClinicList.size()]), "Select a clinic where you want to import the GUEST clinical data.");
                    return;
                }
                // Non-owners, including a null owner id, get an alert instead of the dialog.
                AppUtility.alert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strMedicines));
            }
        });
    }

    private void scheduleSyncAlarm() {
        // Any alarm already set for this intent is cancelled first, so picking a new time replaces
        // the old schedule and does not add a second one.
        Intent intent = new Intent(getActivity(), SyncAlarmReceiver.class);
        PendingIntent appIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        am.cancel(appIntent);
        // RTC_WAKEUP is wall-clock time that wakes the device. The first trigger is today's date
        // at the picked time, so a time already past today fires at once, then about once a day
        // (INTERVAL_DAY).
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, syncCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, appIntent);
    }

    /**
     * Static entry point that the click listener uses to open the picker on a given fragment.
     */
    public static void launchTimePicker(SettingsFragment form) {
        form.openTimePicker();
    }

    /**
     * Starts the picker at the current time in 12-hour mode (the false argument). The new
     * syncCalendar also supplies the date that onTimeSet keeps.
     */
    private void openTimePicker() {
        syncCalendar = Calendar.getInstance();
        syncHour = syncCalendar.get(Calendar.HOUR_OF_DAY);
        syncMinute = syncCalendar.get(Calendar.MINUTE);
        timePickerDialog = new TimePickerDialog(getActivity(),
                TimePickerDialog.THEME_HOLO_LIGHT, this.timeSetListener, this.syncHour,
                this.syncMinute, false);
        if (!timePickerDialog.isShowing()) {
            timePickerDialog.show();
        }
    }

    /**
     * Online, it shows the spinner and runs the clinic-list task keyed by user id, and the result
     * arrives in onDeynamoDBResult. Offline, it hides both spinner and toggle and alerts; the
     * clinic toggle is hidden in both branches.
     */
    public void getClinicList() {
        if (AppUtility.isConnected(getActivity())) {
            clinicProgress.setVisibility(View.VISIBLE);
            clinicToggleIcon.setVisibility(View.GONE);
            new DynamoDbTask(getActivity(), this, session.getUserId()).execute(new TaskType[]{TaskType.GET_CLINIC_LIST});
            return;
        }
        clinicToggleIcon.setVisibility(View.GONE);
        clinicProgress.setVisibility(View.GONE);
        AppUtility.alertOffline(getActivity());
    }

    /**
     * Invites are keyed by the session email. Offline, the toggle is restored so the row can still
     * be collapsed.
     */
    public void getInvities() {
        if (AppUtility.isConnected(getActivity())) {
            inviteProgress.setVisibility(View.VISIBLE);
            invitesToggleIcon.setVisibility(View.GONE);
            new DynamoDbTask(getActivity(), this, session.getEmail()).execute(new TaskType[]{TaskType.GET_INVITELIST});
            return;
        }
        invitesToggleIcon.setVisibility(View.VISIBLE);
        inviteProgress.setVisibility(View.GONE);
        AppUtility.alertOffline(getActivity());
    }

    /**
     * Members are keyed by the current clinic id; the same spinner and toggle handling applies.
     */
    public void getMemberList() {
        if (AppUtility.isConnected(getActivity())) {
            memberProgress.setVisibility(View.VISIBLE);
            membersToggleIcon.setVisibility(View.GONE);
            new DynamoDbTask(getActivity(), this, session.getClinicId()).execute(new TaskType[]{TaskType.GET_MEMBERLIST});
            return;
        }
        membersToggleIcon.setVisibility(View.VISIBLE);
        memberProgress.setVisibility(View.GONE);
        AppUtility.alertOffline(getActivity());
    }

    /**
     * The field is reset to null so that the next showProgress creates a fresh dialog. Since
     * showProgress creates one only when the field is null, repeated sync taps show a single
     * dialog.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppUtility.isConnected(getActivity());
        bindViews(getView());
        setClickListeners();
        fillData();
    }

    @Override
    public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds it to the container.
        return arg0.inflate(R.layout.fragment_setting, arg1, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (database != null) {
            database.close();
            database = null;
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(clinicReceiver);
        if (clinicAdapter != null) clinicAdapter.unregisterReceiver();
        if (inviteAdapter != null) inviteAdapter.unregisterReceiver();
        if (memberAdapter != null) memberAdapter.unregisterReceiver();
    }

    @Override
    public void onDeynamoDBResult(TaskOutcome taskOutcome, SyncData syncData) {
        if (taskOutcome.getTableStatus().equalsIgnoreCase("ACTIVE") && taskOutcome.getTaskType() == TaskType.GET_CLINIC_LIST) {
            clinicProgress.setVisibility(View.GONE);
            clinicToggleIcon.setVisibility(View.GONE);
            // A successful clinic fetch is not shown here; it sends the "closeDialog" broadcast,
            // and clinicReceiver rebuilds the list from the local database.
            if (syncData.isStatus()) {
                CommonUtils.sendLocalBroadcast("closeDialog", LocalBroadcastManager.getInstance(getActivity()));
            }
        } else if (taskOutcome.getTableStatus().equalsIgnoreCase("ACTIVE") && taskOutcome.getTaskType() == TaskType.GET_INVITELIST) {
            inviteProgress.setVisibility(View.GONE);
            invitesToggleIcon.setVisibility(View.VISIBLE);
            // Only a null list counts as empty. A non-null list, even one with no entries,
            // replaces the adapter and hides the empty text. Any failure while building the
            // adapter is logged and leaves the previous view state.
            if (syncData.getInvitationRealmList() != null) {
                try {
                    if (inviteAdapter != null) inviteAdapter.unregisterReceiver();
                    inviteAdapter = new ReceivedInviteAdapter(getActivity());
                    inviteList.setAdapter(inviteAdapter);
                    inviteAdapter.addData(syncData.getInvitationRealmList());
                    inviteEmptyText.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                inviteEmptyText.setVisibility(View.VISIBLE);
            }
        } else if (taskOutcome.getTaskType() == TaskType.GET_MEMBERLIST) {
            memberProgress.setVisibility(View.GONE);
            membersToggleIcon.setVisibility(View.VISIBLE);
            if (syncData.getInvitationRealmList() != null) {
                // The old adapter's receiver is unregistered before the adapter is replaced, so
                // only the newest adapter keeps listening.
                if (memberAdapter != null) memberAdapter.unregisterReceiver();
                memberAdapter = new InviteAdapter(getActivity(),database);
                memberList.setAdapter(memberAdapter);
                memberAdapter.addData(syncData.getInvitationRealmList());
                memberEmptyText.setVisibility(View.GONE);
                memberList.setVisibility(View.VISIBLE);
            } else {
                memberEmptyText.setVisibility(View.VISIBLE);
                memberList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for the "closeDialog" action that the clinic-list result and other senders
        // broadcast.
        CommonUtils.registerLocalReceiver("closeDialog", LocalBroadcastManager.getInstance(getActivity()), clinicReceiver);
    }

    /**
     * The one-element array lets the anonymous listeners record the choice. The dialog starts with
     * no selection (-1), so pressing IMPORT before choosing leaves the id null and shows an alert
     * instead of importing.
     */
    public void showDialog(final Context mContext, CharSequence[] list, String message) {
        final String[] clinicId = {null};
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setTitle(message);
        b.setSingleChoiceItems(list, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The index maps into the clinics field, which must still hold the list the names
                // were built from.
                clinicId[0] = clinics.get(which).getClinic_id();
            }
        });
        b.setPositiveButton("IMPORT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (clinicId[0] != null) {
                    dialog.dismiss();
                    // Guest data is imported into the chosen clinic through the database helper;
                    // no result or error is reported back to the user here.
                    database.importGuestData(clinicId[0]);
                    return;
                }
                AppUtility.alert(getActivity(), getString(R.string.app_name), "Select any one clinic for import data.");
            }
        }).create();
        b.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        b.show();
    }

    /**
     * A dialog is created and shown only when none is held, which keeps a single loading dialog at
     * a time.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }
    }


    /**
     * The adapter is filled from local clinics. If the local database holds none, a server fetch
     * starts, and its completion rebuilds the list through the broadcast and clinicReceiver.
     */
    private void fillData() {
        if (clinicAdapter != null) clinicAdapter.unregisterReceiver();
        clinicAdapter = new ClinicListAdapter(getActivity(), database.getAllClinics(session.getUserId()), database);
        clinicList.setAdapter(clinicAdapter);
        if (database.getAllClinics(session.getUserId()).size() == 0) {
            getClinicList();
        }
    }

    /**
     * The time is formatted as "hh:mm aa", so 19:05 becomes "07:05 PM" under an English locale.
     * The same string goes to the screen, the database record and preferences, and bindViews later
     * restores it from the database. The alarm is then scheduled from syncCalendar itself, not
     * from the string.
     */
    public void updateDisplayTimeLater() {
        String timeNow = new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(syncCalendar.getTime());
        syncTimeField.setText(timeNow);
        SyncAlarmTime syncAlarmTime = new SyncAlarmTime();
        syncAlarmTime.setUser_id(session.getUserId());
        syncAlarmTime.setSync_time(timeNow);
        database.saveSyncAlarmTime(syncAlarmTime);
        session.setSyncTime(timeNow);
        timePickerDialog = null;
        scheduleSyncAlarm();
    }


}
