/*
 * Runs a settings screen that lists clinics, received invites and clinic members, sets a daily
 * auto-sync time, and starts purchase or upgrade flows based on subscription and clinic ownership.
 * onActivityCreated runs bindViews, then setListeners, then fillData. The three lists are fetched
 * with DynamoDBTask, and the results come back through onDeynamoDBResult. A successful clinic-list
 * fetch and the end of SyncService both send a "closeDialog" local broadcast. clinicReceiver,
 * registered in onResume, answers it by reloading clinics from the local repository and
 * recolouring the labels. Picking a sync time saves it to the database and to preferences, then
 * schedules a repeating alarm for AutoSyncReceiver; the clear icon cancels that same alarm.
 */
package app.appointment2;

import android.annotation.SuppressLint;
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

import com.selmerex.mrpatient.R;
import com.zalvira.mrpatient.DynamoDB.DynamoDBTaskResult;

import app.resources4.AutoSyncReceiver;
import app.resources4.ClinicRegisterActivity;
import app.resources4.MainActivity;
import app.resources4.SyncService;
import app.font3.FontLoader;
import app.db.migration.DatabaseHelper;
import app.clinic.data.Clinic;
import app.clinic.data.SyncAlarmTime;
import app.data.dynamo.DynamoDBResponse;
import app.data.dynamo.DynamoDBTask;
import app.data.dynamo.TaskResult;
import app.data.dynamo.TaskType;
import app.common.AlertDialogHelper;
import app.common.LoadingDialog;
import app.common.PreferenceStore;
import app.common.CustomFieldListView;
import app.common.AppUtils;
import app.ui.ReceivedInviteAdapter;
import app.ui.ClinicListAdapter;
import app.ui.InviteAdapter;
import shared.core.util.common.CommonUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements DynamoDBTaskResult so that each DynamoDBTask built with this fragment as its callback
 * delivers its result to onDeynamoDBResult.
 */
public class SettingFragment extends Fragment implements DynamoDBTaskResult {
    /**
     * Static, so every instance shares it and the most recent getInstance call decides it;
     * bindViews reads it only for an unsubscribed clinic the user owns, where 1 starts the member
     * and tools sections expanded.
     */
    public static int mode;
    public PreferenceStore prefs;
    private String databaseName = "Mrdoctor_db.realm";
    private File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    public TextView templateText, heightTitleText, subtitleText, sendReviewText, homeText,
            weightText, genderTitleText, timeText, reasonForVisitText, redText, titleHeightText, patientTitleText, inviteTitleText, consumeText, myClinicText, nameText;

    public EditText syncTimeEdit;
    public FontLoader fontManager;
    public DatabaseHelper clinicRepository;
    public RelativeLayout hideShowLayout, nonFixedLayout, moreLayout, importLayout, settingLayout, toolsHeader, loginLayout;
    public LinearLayout memberListLayout, inviteLayout, selectedPatientsLayout, toolsLayout, newsLayout;
    public View viewSeparator;
    public CustomFieldListView inviteList, clinicList, medicationList;
    public ProgressBar patientsProgress, clinicProgress, invitesProgress;
    public ImageView myClinicToggleIcon, inviteToggleIcon, syncToggleIcon, upgradeToggleIcon, memberIcon,
            clearAlarmIcon, userIcon, membersToggleIcon, clinicIcon;

    public ClinicListAdapter clinicAdapter;
    public InviteAdapter memberAdapter;
    public ReceivedInviteAdapter invitationAdapter;


    /**
     * calendar stays null until showTimePicker creates it; timeSetListener, updateDisplayTimeLater
     * and scheduleSyncAlarm all read it, so they depend on the picker having been opened first.
     */
    public TimePickerDialog timePickerDialog;
    public java.util.Calendar calendar;
    public int hour, minute;
    /**
     * Filled only by the hideShowLayout click, just before showDialog, so that the dialog's item
     * positions line up with this list.
     */
    public List<Clinic> clinics;
    /**
     * User id of the owner of the current clinic, compared case-insensitively with the signed-in
     * user to tell an owned clinic from a guest clinic; it stays null, or keeps its last value,
     * when the lookup throws.
     */
    public String clinicOwnerId = null;
    /**
     * Non-null exactly while a loading dialog created by showProgress exists; hideProgress sets it
     * back to null so the next sync can show a new one.
     */
    public LoadingDialog progressDialog = null;


    /**
     * Writes the chosen hour and minute into calendar, keeping the date and the seconds from the
     * moment showTimePicker ran, then saves and schedules. For example, picking 7:30 PM arrives as
     * hour 19, min 30.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        @SuppressLint("WrongConstant")
        public void onTimeSet(TimePicker timePicker, int hour, int min) {

            SettingFragment.this.hour = hour;
            SettingFragment.this.minute = min;
            calendar.set(Calendar.HOUR_OF_DAY, SettingFragment.this.hour);
            calendar.set(Calendar.MINUTE, SettingFragment.this.minute);
            updateDisplayTimeLater();
        }
    };

    /**
     * Creates a fragment with no arguments bundle; the mode goes into the static field, so it is
     * not kept with this instance.
     */
    public static SettingFragment getInstance(int mode) {
        SettingFragment demo = new SettingFragment();
        SettingFragment.mode = mode;
        return demo;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AppUtils.isConnected(getActivity());
        bindViews(getView());
        setListeners();
        fillData();
    }

    /**
     * Builds the clinic list from local storage. It falls back to a remote fetch only when that
     * storage has no clinics for the user; that fetch ends in the closeDialog broadcast, which
     * rebuilds the adapter again.
     */
    private void fillData() {
        // The old adapter's receiver is unregistered before the adapter is replaced, so the
        // discarded adapter stops handling broadcasts.
        if (clinicAdapter != null) clinicAdapter.unregisterReceiver();
        clinicAdapter = new ClinicListAdapter(getActivity(), clinicRepository.getAllClinics(prefs.getUserId()), clinicRepository);
        clinicList.setAdapter(clinicAdapter);

        List<Clinic> clinics = clinicRepository.getAllClinics(prefs.getUserId());
        if(clinics.size() == 0){
            getClinicList();
        }
    }

    /**
     * Besides binding views, it creates the repository, preferences and font loader, loads the
     * stored sync time, and sets label colours and section visibility from ownership and
     * subscription state.
     */
    private void bindViews(View root) {
        clinicRepository = new DatabaseHelper();
        prefs = new PreferenceStore();
        fontManager = new FontLoader(getActivity());

        this.templateText = root.findViewById(R.id.txt_template);
        this.heightTitleText = root.findViewById(R.id.txt_title_hieght1);
        this.subtitleText = root.findViewById(R.id.txt_subtitle);
        this.sendReviewText = root.findViewById(R.id.txt_send_review);
        this.homeText = root.findViewById(R.id.txt_home);
        this.weightText = root.findViewById(R.id.txt_weight);

        this.reasonForVisitText = root.findViewById(R.id.txt_title_reasonforvisit);
        this.redText = root.findViewById(R.id.txt_red);
        this.titleHeightText = root.findViewById(R.id.txt_title_hieght);
        this.patientTitleText = root.findViewById(R.id.txt_title_patient1);
        this.inviteTitleText = root.findViewById(R.id.txt_title_invite);
        this.consumeText = root.findViewById(R.id.txt_consume);
        this.myClinicText = root.findViewById(R.id.txt_myclinic);
        this.nameText = root.findViewById(R.id.txt_name);
        this.clearAlarmIcon = root.findViewById(R.id.img_clearalarm);
        this.viewSeparator = root.findViewById(R.id.viewSeparator);

        this.userIcon = root.findViewById(R.id.img_userblack);
        this.timeText = root.findViewById(R.id.txt_time);
        this.genderTitleText = root.findViewById(R.id.txt_title_gender);
        this.syncTimeEdit = root.findViewById(R.id.edt_datetime);
        syncTimeEdit.setTypeface(fontManager.getFont_Regular());

        this.clinicList = root.findViewById(R.id.cliniclist);
        this.inviteList = root.findViewById(R.id.invitelist);
        this.medicationList = root.findViewById(R.id.medication_list);


        // The database row is the source of the sync time; it is copied into preferences and
        // shown. With no row, both the field and the stored preference stay as they were.
        SyncAlarmTime syncAlarmTime = clinicRepository.getSyncAlarmTime(prefs.getUserId());
        if (syncAlarmTime != null) {
            prefs.setSyncTime(syncAlarmTime.getSync_time());
            syncTimeEdit.setText(prefs.getSyncTime());
        }
        this.hideShowLayout = root.findViewById(R.id.rv_hide_show);
        this.nonFixedLayout = root.findViewById(R.id.rvNonFixed);
        this.moreLayout = root.findViewById(R.id.rv_more);
        this.importLayout = root.findViewById(R.id.rv_import);
        this.settingLayout = root.findViewById(R.id.rv_setting);
        this.toolsHeader = root.findViewById(R.id.rv_toolhideshow);
        this.loginLayout = root.findViewById(R.id.rv_login);


        this.memberListLayout = root.findViewById(R.id.lv_member_hide_show);
        this.inviteLayout = root.findViewById(R.id.lv_hiden_view);
        this.selectedPatientsLayout = root.findViewById(R.id.lv_selected_patients);
        this.toolsLayout = root.findViewById(R.id.lv_tools_view);
        this.newsLayout = root.findViewById(R.id.lv_medicalnews);

        this.myClinicToggleIcon = root.findViewById(R.id.img_myclinichideshow);
        this.inviteToggleIcon = root.findViewById(R.id.img_inviteshideshow);
        this.syncToggleIcon = root.findViewById(R.id.img_sync_hideshow);
        this.upgradeToggleIcon = root.findViewById(R.id.img_Upgrade_hideshow);
        this.memberIcon = root.findViewById(R.id.img_member);
        this.membersToggleIcon = root.findViewById(R.id.img_members_hideshow);

        this.clinicIcon = root.findViewById(R.id.ic_clinic);
        this.patientsProgress = root.findViewById(R.id.patientslist);
        this.clinicProgress = root.findViewById(R.id.pbClinic);
        this.invitesProgress = root.findViewById(R.id.pbInvities);


        inviteToggleIcon.setVisibility(View.VISIBLE);
        membersToggleIcon.setVisibility(View.VISIBLE);
        myClinicToggleIcon.setVisibility(View.GONE);

        syncTimeEdit.setTypeface(fontManager.getFont_Regular());
        templateText.setTypeface(fontManager.getFont_bold());
        heightTitleText.setTypeface(fontManager.getFont_Regular());
        subtitleText.setTypeface(fontManager.getFont_Regular());
        sendReviewText.setTypeface(fontManager.getFont_Regular());
        homeText.setTypeface(fontManager.getFont_Regular());
        weightText.setTypeface(fontManager.getFont_Regular());
        genderTitleText.setTypeface(fontManager.getFont_Regular());
        timeText.setTypeface(fontManager.getFont_Regular());
        reasonForVisitText.setTypeface(fontManager.getFont_Regular());
        titleHeightText.setTypeface(fontManager.getFont_Regular());
        patientTitleText.setTypeface(fontManager.getFont_Regular());
        consumeText.setTypeface(fontManager.getFont_Regular());
        myClinicText.setTypeface(fontManager.getFont_Regular());
        redText.setTypeface(fontManager.getFont_Regular());
        inviteTitleText.setTypeface(fontManager.getFont_Regular());

        ((MainActivity) getActivity()).slidingLayer.closeLayer(true);

        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragmentInContainer(0, 0, true);
            }
        });

        // Any exception in the lookup, such as a missing clinic, is caught and leaves
        // clinicOwnerId unchanged; a null owner then takes the own-clinic branch below.
        try {

            clinicOwnerId = clinicRepository.getClinicsById(prefs.getClinicId()).getUser_id();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AppUtils.isSubcribedClinic(getActivity(), clinicRepository, prefs.getClinicId())) {
            weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        } else {
            weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));
        }


        // These hides apply on every path, including the early return at the end of the
        // unsubscribed own-clinic branch, which skips the repeat below.
        loginLayout.setVisibility(View.GONE);
        viewSeparator.setVisibility(View.GONE);
        settingLayout.setVisibility(View.GONE);
        selectedPatientsLayout.setVisibility(View.GONE);


        // check for guest clinic
        if (clinicOwnerId != null && !clinicOwnerId.equalsIgnoreCase(prefs.getUserId())) {
            // Guest clinic: the owner is known and is someone else, so both purchase labels are
            // green whatever the user's subscription is.
            homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        } else {
            // Own clinic, or owner unknown: the home label follows the user flag (1 means
            // subscribed), and a subscribed clinic then turns both labels green.
            if (prefs.getIsSubscribedUser() == 1) {
                homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            } else {
                homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));
            }

            if (AppUtils.isSubcribedClinic(getActivity(), clinicRepository, prefs.getClinicId())) {
                weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                loginLayout.setVisibility(View.GONE);
                viewSeparator.setVisibility(View.GONE);
            } else {
                weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));

                // Only when the clinic is unsubscribed and mode is 1 do the member list and tools
                // sections start expanded.
                if (mode == 1) {
                    memberListLayout.setVisibility(View.VISIBLE);
                    myClinicToggleIcon.setImageResource(R.drawable.plus_ico);

                    toolsLayout.setVisibility(View.VISIBLE);
                    upgradeToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                }

                // Returning here skips the two hides below, which were already applied above.
                return;
            }
        }

        settingLayout.setVisibility(View.GONE);
        selectedPatientsLayout.setVisibility(View.GONE);
    }

    /**
     * Must run after bindViews, because every listener is attached to a view field that bindViews
     * sets.
     */
    private void setListeners() {

        // Both this icon and templateText hide the keyboard, then open the activity's sliding
        // layer over a dark overlay.
        clinicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).slidingLayer.openLayer(true);
                ((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
            }
        });

        templateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).slidingLayer.openLayer(true);
                ((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
            }
        });

        // Setting a sync time needs a connection and a subscribed clinic. If offline, an alert is
        // shown; if the clinic is unsubscribed, an upgrade prompt is shown instead of the picker.
        syncTimeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!AppUtils.isConnected(getActivity())) {
                    AppUtils.alertOffline(getActivity());
                    return;
                }

                if (!AppUtils.isSubcribedClinic(getActivity(), clinicRepository, prefs.getClinicId())) {
                    AlertDialogHelper.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.strSyncNow), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only a click on a view tagged "positive" navigates; any other button
                            // click on the prompt does nothing here.
                            if (CommonUtils.hasTag(v, "positive")) {
                                ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                            }
                        }
                    });
                    return;
                }
                showTimePicker();
            }
        });

        clearAlarmIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing empties the stored time in the database and in preferences, and cancels
                // an alarm that was already scheduled.
                syncTimeEdit.setText("");

                // Clearing writes an empty time for the user instead of deleting the row, so
                // bindViews later finds the row and shows an empty field.
                SyncAlarmTime syncAlarmTime = new SyncAlarmTime();
                syncAlarmTime.setUser_id(prefs.getUserId());
                syncAlarmTime.setSync_time("");
                clinicRepository.saveSyncAlarmTime(syncAlarmTime);
                prefs.setSyncTime("");
                // Request code 0 and an intent for the same receiver make this PendingIntent match
                // the one from scheduleSyncAlarm, which AlarmManager.cancel needs in order to find
                // the scheduled alarm.
                PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(getActivity(), 0, new Intent(getActivity(), AutoSyncReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);
                ((AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE)).cancel(pendingAlarmIntent);
            }
        });

        // Manual sync: offline shows an alert, a subscribed clinic starts SyncService, and an
        // unsubscribed clinic gets the same upgrade prompt as the sync time field.
        subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!AppUtils.isConnected(getActivity())) {
                    AppUtils.alertOffline(getActivity());
                    return;
                }

                if (AppUtils.isSubcribedClinic(getActivity(), clinicRepository, prefs.getClinicId())) {
                    // The loading dialog is dismissed by hideProgress when clinicReceiver gets the
                    // "closeDialog" broadcast that SyncService sends at its end.
                    showProgress();
                    getActivity().startService(new Intent(getActivity(), SyncService.class));
                } else {
                    AlertDialogHelper.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.strSyncNow), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtils.hasTag(v, "positive")) {
                                ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                            }
                        }
                    });
                }
            }
        });

        // Adds a clinic. If the keys value is "visible", a subscribe prompt is always shown.
        // Otherwise a subscribed user or clinic may register, and an unsubscribed user may
        // register only when they have no clinics. For example, a user with one clinic gets 1,
        // which is not below 1, so the upgrade prompt appears.
        sendReviewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!MainActivity.keys.getKEY_ADDVISIBLEORNOT().equals("visible")) {

                    if (prefs.getIsSubscribedUser() == 1 || AppUtils.isSubcribedClinic(getActivity(), clinicRepository, prefs.getClinicId())) {
                        getActivity().startActivity(new Intent(getActivity(), ClinicRegisterActivity.class));
                    } else {

                        if (clinicRepository.GetClinicSize(prefs.getUserId()) < 1) {
                            getActivity().startActivity(new Intent(getActivity(), ClinicRegisterActivity.class));
                        } else {
                            AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strpatient), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CommonUtils.hasTag(v, "positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), "Please subscribe pro to add multiple clinic.", "Subscribe", getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtils.hasTag(v, "positive")) {

                                ((MainActivity) getActivity()).loadFragmentInContainer(15, 1, false);
                            }
                        }
                    });
                }
            }
        });

        // Lifetime purchase, only for a user whose flag is not 1, whose current clinic is
        // unsubscribed, and who owns that clinic; guests and an unknown owner get no response.
        homeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (prefs.getIsSubscribedUser() != 1) {

                    // check first subscribed or guest clinic
                    if (AppUtils.isSubcribedClinic(getActivity(), clinicRepository, prefs.getClinicId())) {
                        return;
                    }

                    if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(prefs.getUserId())) {
                        ((MainActivity) getActivity()).LifeTimePurchase();
                    }

                }

            }
        });

        // Yearly purchase follows the same clinic and owner checks as the home label, but ignores
        // the user's own subscription flag.
        weightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtils.isSubcribedClinic(getActivity(), clinicRepository, prefs.getClinicId())) {
                    return;
                }

                if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(prefs.getUserId())) {
                    ((MainActivity) getActivity()).YearlyPurchase();
                }

            }
        });

        // Expand and collapse toggle: plus_ico marks the collapsed state and navigation_empty_icon
        // the expanded state; the other section toggles below use the same pair.
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberListLayout.getVisibility() == View.VISIBLE) {
                    memberListLayout.setVisibility(View.GONE);
                    myClinicToggleIcon.setImageResource(R.drawable.plus_ico);
                } else {
                    memberListLayout.setVisibility(View.VISIBLE);
                    myClinicToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                }

            }
        });

        // Invites are fetched again each time the section opens, and not when it closes; the list
        // is filled later in onDeynamoDBResult.
        importLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inviteLayout.getVisibility() == View.VISIBLE) {
                    inviteLayout.setVisibility(View.GONE);
                    inviteToggleIcon.setImageResource(R.drawable.plus_ico);
                } else {
                    getInvities();
                    inviteLayout.setVisibility(View.VISIBLE);
                    inviteToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                }


            }
        });

        // The connection check covers both closing and opening; opening also starts a member-list
        // fetch keyed by the current clinic id.
        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isConnected(getActivity())) {

                    if (newsLayout.getVisibility() == View.VISIBLE) {
                        newsLayout.setVisibility(View.GONE);
                        membersToggleIcon.setImageResource(R.drawable.plus_ico);
                    } else {
                        getMemberList();
                        newsLayout.setVisibility(View.VISIBLE);
                        membersToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                    }


                } else {
                    AppUtils.alertOffline(getActivity());
                }

            }
        });

        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPatientsLayout.getVisibility() == View.VISIBLE) {
                    selectedPatientsLayout.setVisibility(View.GONE);
                    syncToggleIcon.setImageResource(R.drawable.plus_ico);
                } else {
                    selectedPatientsLayout.setVisibility(View.VISIBLE);
                    syncToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                }
            }
        });

        toolsHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolsLayout.getVisibility() == View.VISIBLE) {
                    toolsLayout.setVisibility(View.GONE);
                    upgradeToggleIcon.setImageResource(R.drawable.plus_ico);
                } else {
                    toolsLayout.setVisibility(View.VISIBLE);
                    upgradeToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                }
            }
        });

        // Share the Play Store link of this app
        nonFixedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from the running package name, so the link follows whichever application
                // id is installed.
                String share = "";
                try {
                    share = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                } catch (ActivityNotFoundException e) {
                }

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Click here to download Mr.Pateint,\n" + share);
                // A chooser lets the user pick the sharing app each time instead of using a
                // default.
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        // Only the owner of the current clinic can import guest data. Clinic names are collected
        // in the same order as clinics, so a dialog position indexes the matching Clinic; a guest
        // or an unknown owner gets an alert instead.
        hideShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(prefs.getUserId())) {
                    List<CharSequence> list = new ArrayList<>();
                    clinics = clinicRepository.getAllClinics(prefs.getUserId());

                    for (int i = 0; i < clinics.size(); i++) {
                        list.add(clinics.get(i).getName());
                    }
                    showDialog(getActivity(), list.toArray(new CharSequence[list.size()]), "Select a clinic where you want to import the GUEST clinical data.");

                } else {
                    AppUtils.alert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strMedicines));
                }

            }
        });

    }

    /**
     * Cancels before setting, so a new time replaces the previous daily alarm instead of adding a
     * second one. It uses the same PendingIntent identity as the clear icon.
     */
    private void scheduleSyncAlarm() {
        PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(getActivity(), 0, new Intent(getActivity(), AutoSyncReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingAlarmIntent);
        // Repeats once a day on wall-clock time. The first trigger is the picked time on today's
        // date, which can already be in the past. Inexact delivery lets the system shift or batch
        // the alarm.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingAlarmIntent);
    }

    /**
     * A fresh Calendar set to now seeds the picker with the current time in 12-hour mode (false
     * means not 24-hour), and also fixes the date the alarm will start from.
     */
    private void showTimePicker() {
        calendar = java.util.Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        timePickerDialog = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_HOLO_LIGHT, timeSetListener, hour, minute, false);
        if (!timePickerDialog.isShowing()) {
            timePickerDialog.show();
        }
    }

    /**
     * Fetch keyed by user id. While it runs, the progress bar is shown and the toggle icon is
     * hidden; onDeynamoDBResult hides both afterwards.
     */
    public void getClinicList() {
        if (AppUtils.isConnected(getActivity())) {
            patientsProgress.setVisibility(View.VISIBLE);
            myClinicToggleIcon.setVisibility(View.GONE);
            new DynamoDBTask(getActivity(), this, prefs.getUserId()).execute(new TaskType[]{TaskType.GET_CLINIC_LIST});
        } else {
            myClinicToggleIcon.setVisibility(View.GONE);
            patientsProgress.setVisibility(View.GONE);
            AppUtils.alertOffline(getActivity());

        }
    }

    /**
     * Invite fetch keyed by the user's email. Offline, it restores the toggle icon and hides
     * clinicProgress before alerting.
     */
    public void getInvities() {
        if (AppUtils.isConnected(getActivity())) {
            clinicProgress.setVisibility(View.VISIBLE);
            inviteToggleIcon.setVisibility(View.GONE);
            new DynamoDBTask(getActivity(), this, prefs.getEmail()).execute(new TaskType[]{TaskType.GET_INVITELIST});
        } else {
            inviteToggleIcon.setVisibility(View.VISIBLE);
            clinicProgress.setVisibility(View.GONE);
            AppUtils.alertOffline(getActivity());
        }
    }

    /**
     * Member fetch keyed by the current clinic id; invitesProgress shows while it runs, and the
     * toggle icon comes back in onDeynamoDBResult or right away when offline.
     */
    public void getMemberList() {
        if (AppUtils.isConnected(getActivity())) {
            invitesProgress.setVisibility(View.VISIBLE);
            membersToggleIcon.setVisibility(View.GONE);
            new DynamoDBTask(getActivity(), this, prefs.getClinicId()).execute(new TaskType[]{TaskType.GET_MEMBERLIST});
        } else {
            membersToggleIcon.setVisibility(View.VISIBLE);
            invitesProgress.setVisibility(View.GONE);
            AppUtils.alertOffline(getActivity());
        }
    }

    /**
     * Only inflates the layout; binding waits for onActivityCreated, where getView() returns this
     * root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    /**
     * Releases the repository, then unregisters the closeDialog receiver and the receiver of each
     * adapter that exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (clinicRepository != null) {
            clinicRepository.close();
            clinicRepository = null;
        }

        // unregister local broadcast receiver
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(clinicReceiver);
        if (clinicAdapter != null) clinicAdapter.unregisterReceiver();
        if (invitationAdapter != null) invitationAdapter.unregisterReceiver();
        if (memberAdapter != null) memberAdapter.unregisterReceiver();
    }

    /**
     * Registers clinicReceiver for "closeDialog", which is sent both by SyncService at its end and
     * by onDeynamoDBResult after a successful clinic-list fetch.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Register local broadcast receiver
        CommonUtils.registerLocalReceiver("closeDialog", LocalBroadcastManager.getInstance(getActivity()), clinicReceiver);
    }

    /**
     * On each closeDialog broadcast, it dismisses the loading dialog, rebuilds the clinic list
     * from local storage, looks up the owner again and recolours the labels. It assumes fillData
     * has already created clinicAdapter.
     */
    private BroadcastReceiver clinicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideProgress();
            patientsProgress.setVisibility(View.GONE);
            myClinicToggleIcon.setVisibility(View.VISIBLE);
            clinicAdapter.unregisterReceiver();
            clinicAdapter = new ClinicListAdapter(getActivity(), clinicRepository.getAllClinics(prefs.getUserId()), clinicRepository);
            clinicList.setAdapter(clinicAdapter);

            try {
                clinicOwnerId = clinicRepository.getClinicsById(prefs.getClinicId()).getUser_id();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // check for guest clinic
            if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(prefs.getUserId())) {
                loginLayout.setVisibility(View.GONE);
                viewSeparator.setVisibility(View.GONE);


                if (prefs.getIsSubscribedUser() == 1) {
                    homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                } else {
                    homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));
                }

                if (AppUtils.isSubcribedClinic(getActivity(), clinicRepository, prefs.getClinicId())) {
                    weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));

                } else {
                    weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));

                }
            } else {
                homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                loginLayout.setVisibility(View.GONE);
                viewSeparator.setVisibility(View.GONE);

            }
            // Collapses the members section after every refresh.
            newsLayout.setVisibility(View.GONE);


            ((MainActivity) getActivity()).initsliderview();
        }
    };

    /**
     * Dispatches on task type. Clinic-list and invite results are handled only when the table
     * status is "ACTIVE", while member results are handled for any status.
     */
    @Override
    public void onDeynamoDBResult(TaskResult result, DynamoDBResponse response) {
        if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == TaskType.GET_CLINIC_LIST) {
            // Clinic results are not bound here; a successful response only sends closeDialog, and
            // clinicReceiver reads the clinics back from the local repository.
            patientsProgress.setVisibility(View.GONE);
            myClinicToggleIcon.setVisibility(View.GONE);
            if (response.isStatus()) {
                CommonUtils.sendLocalBroadcast("closeDialog", LocalBroadcastManager.getInstance(getActivity()));
            }
        } else if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == TaskType.GET_INVITELIST) {
            clinicProgress.setVisibility(View.GONE);
            inviteToggleIcon.setVisibility(View.VISIBLE);
            // A null invite list shows myClinicText as the empty-state text. A non-null list, even
            // an empty one, hides it and gets a new adapter.
            if (response.getInvitationRealmList() != null) {
                try {
                    if (invitationAdapter != null) invitationAdapter.unregisterReceiver();
                    invitationAdapter = new ReceivedInviteAdapter(getActivity());
                    inviteList.setAdapter(invitationAdapter);
                    invitationAdapter.addData(response.getInvitationRealmList());
                    myClinicText.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                myClinicText.setVisibility(View.VISIBLE);
            }
        } else if (result.getTaskType() == TaskType.GET_MEMBERLIST) {
            invitesProgress.setVisibility(View.GONE);
            membersToggleIcon.setVisibility(View.VISIBLE);
            if (response.getInvitationRealmList() != null) {
                // Each member result replaces the adapter, after unregistering the old one's
                // receiver, instead of appending to it.
                if (memberAdapter != null) memberAdapter.unregisterReceiver();
                memberAdapter = new InviteAdapter(getActivity(), clinicRepository);
                medicationList.setAdapter(memberAdapter);

                memberAdapter.addData(response.getInvitationRealmList());

                nameText.setVisibility(View.GONE);
                medicationList.setVisibility(View.VISIBLE);
            } else {
                // With no list, the member list is hidden and nameText is shown in its place.
                nameText.setVisibility(View.VISIBLE);
                medicationList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * selectedClinicId is a one-element array so that the anonymous listeners can write to it. The
     * -1 start means nothing is checked, so IMPORT without a choice shows an alert instead of
     * importing.
     */
    public void showDialog(Context context, CharSequence[] items, String message) {
        final String[] selectedClinicId = {null};
        //alert box
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(message);
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // which is a position in items, and items was built from clinics in the same
                // order, so it picks the matching clinic's id.
                selectedClinicId[0] = clinics.get(which).getClinic_id();

            }
        });
        builder.setPositiveButton("IMPORT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (selectedClinicId[0] != null) {
                    dialog.dismiss();
                    clinicRepository.importGuestData(selectedClinicId[0]);
                } else {
                    AppUtils.alert(getActivity(), getString(R.string.app_name), "Select any one clinic for import data.");
                }
            }
        }).create();

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).create();

        builder.show();

    }

    /**
     * The null check stops a second dialog from stacking when sync is started again before the
     * first one's closeDialog arrives.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Formats the time as a 12-hour clock with an AM/PM marker in the default locale. For example,
     * 19:05 shows as "07:05 PM" in English. It then stores the value in both the database and
     * preferences and reschedules the alarm from calendar.
     */
    public void updateDisplayTimeLater() {

        String timeNow = new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(this.calendar.getTime());
        syncTimeEdit.setText(timeNow);
        SyncAlarmTime syncAlarmTime = new SyncAlarmTime();
        syncAlarmTime.setUser_id(prefs.getUserId());
        syncAlarmTime.setSync_time(timeNow);
        clinicRepository.saveSyncAlarmTime(syncAlarmTime);
        prefs.setSyncTime(timeNow);
        // The dialog reference is dropped after a time is chosen; showTimePicker builds a new one
        // on the next click.
        this.timePickerDialog = null;
        scheduleSyncAlarm();
    }

}
