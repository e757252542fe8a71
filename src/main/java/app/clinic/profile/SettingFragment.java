/*
 * Settings screen that lists the user's clinics, incoming invitations and clinic members, lets the
 * user set or clear a daily auto-sync alarm or start a manual sync, and sends upgrade, purchase
 * and clinic-registration actions to the host activity. onActivityCreated runs initViews, which
 * binds views and colors the labels by clinic ownership and subscription, then setClickListeners,
 * then fillData, which lists clinics from the local PatientDatabase and fetches them remotely when
 * none are stored. Remote lookups run through DynamoDbAsyncTask and come back to
 * onDeynamoDBResult, which fills the matching adapter by task type. A "closeDialog" local
 * broadcast reaches syncReceiver, which rebuilds the clinic list and recomputes the ownership
 * colors. Several paths cast getActivity() to MainActivity, so the fragment must be hosted there.
 */
package app.clinic.profile;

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
import android.content.IntentFilter;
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

import app.resources6.AutoSyncReceiver;
import app.resources6.ClinicRegisterActivity;
import app.resources6.MainActivity;
import app.resources6.SyncService;
import app.ui.adapter.ClinicListAdapter;
import app.ui.adapter.InviteAdapter;
import app.ui.adapter.MemberInviteAdapter;
import app.realm.migration3.PatientDatabase;
import app.data.model.Clinic;
import app.data.model.SyncAlarmTime;
import app.data.dynamo2.DynamoDbAsyncTask;
import app.data.dynamo2.TaskData;
import app.data.dynamo2.TaskOutcome;
import app.data.dynamo2.TaskType;
import app.fonts.FontManager;
import app.util3.AlertDialogHelper;
import app.util3.AppPreferences;
import app.util3.CustomFieldListView;
import app.util3.LoadingDialog;
import app.util3.Utility;

import com.selmerex.mrpatient.R;
import com.evlevik.mrpatient.DynamoDB.DynamoDBTaskResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SettingFragment extends Fragment implements DynamoDBTaskResult
{

    /**
     * Static, so it is shared by every instance and holds whatever the most recent getInstance
     * call passed; initViews reads it to open the member and tools sections when it is 1.
     */
    public static int mode;
    public TextView nameText;
    public TextView timeText;

    private String databaseFileName = "Mrdoctor_db.realm";
    private File downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    /**
     * Hour (0-23) and minute last chosen in the time picker; they mirror the fields written into
     * syncCalendar.
     */
    public int syncHour,syncMinute;
    public TextView templateText;
    public TextView heightTitle1Text, patientTitleText,heightTitleText;
    public LinearLayout medicalNewsLayout,memberListLayout,inviteListLayout,selectedPatientsLayout,toolsLayout;
    public RelativeLayout moreLayout,importLayout,loginLayout,settingLayout,toolsToggleLayout,nonFixedLayout,hideShowLayout;
    /**
     * Created only in showTimePicker, so timeSetListener, updateDisplayTimeLater and
     * scheduleSyncAlarm rely on the picker having been opened first.
     */
    public Calendar syncCalendar;
    public ImageView userIcon,memberIcon,inviteToggleIcon,myClinicToggleIcon,clearAlarmIcon,upgradeToggleIcon,clinicIcon;
    public ImageView syncToggleIcon,memberToggleIcon;
    public TextView subtitleText, sendReviewText;
    public TextView homeText, weightText;
    public TextView reasonTitleText, genderTitleText, redText, inviteTitleText;
    public TextView myClinicText, consumeText;
    public View separatorView;
    public PatientDatabase clinicRepository;
    public AppPreferences userPreferences;
    public FontManager fontManager;
    public EditText syncTimeInput;
    public List<Clinic> clinics;
    public CustomFieldListView clinicListView;
    public CustomFieldListView inviteListView;
    public CustomFieldListView medicationListView;
    public MemberInviteAdapter memberAdapter;
    public ClinicListAdapter clinicAdapter;
    public InviteAdapter invitationAdapter;
    public ProgressBar patientsProgress,clinicProgress,invitesProgress;
    public TimePickerDialog syncTimePicker;
    /**
     * User id of the current clinic's owner, filled from the local database in initViews and again
     * in syncReceiver; it stays at its previous value (null at first) when that lookup throws.
     */
    public String clinicOwnerId = null;
    /**
     * Null means no loading dialog is up; showProgress and hideProgress use this to avoid stacking
     * dialogs.
     */
    public LoadingDialog progressDialog = null;


    /* Stores the picked time and reschedules the daily sync alarm */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener()
    {
        // The calendar keeps the date it got in showTimePicker (today), so a picked time earlier
        // than now gives a first alarm time that is already past.
        @Override
        @SuppressLint("WrongConstant")
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int min)
        {
            syncHour = hourOfDay;
            syncMinute = min;
            syncCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            syncCalendar.set(Calendar.MINUTE, syncMinute);
            // Formats, stores and schedules the new time in one step; see updateDisplayTimeLater.
            updateDisplayTimeLater();
        }
    };

    /**
     * The option goes into the static mode field rather than the fragment's arguments, so it
     * belongs to the class, not to the returned instance.
     */
    public static SettingFragment getInstance(int selectoption)
    {
        SettingFragment fragment = new SettingFragment();
        mode = selectoption;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        Utility.isConnected(getActivity());
        // Order matters: initViews creates clinicRepository and userPreferences and binds every
        // view that setClickListeners and fillData then use.
        initViews(getView());
        setClickListeners();
        fillData();
    }

    /**
     * Shows the locally stored clinics for the current user and triggers a remote fetch when there
     * are none.
     */
    private void fillData()
    {
        // The old adapter's receiver is released before it is replaced so it stops receiving after
        // the list view drops it.
        if (clinicAdapter != null)
        {
            clinicAdapter.unregisterReceiver();
        }
        clinicAdapter = new ClinicListAdapter(getActivity(), clinicRepository.getAllClinics(userPreferences.getUserId()), clinicRepository);
        clinicListView.setAdapter(clinicAdapter);

        // With an empty local list, getClinicList fetches from the server; its result sends
        // "closeDialog", and syncReceiver then rebuilds the adapter from the refreshed database.
        if (clinicRepository.getAllClinics(userPreferences.getUserId()).size() == 0)
        {
            getClinicList();
        }
    }


    /**
     * Binds views, applies fonts, restores the saved sync time and chooses label colors and
     * section visibility from clinic ownership, the user's subscription flag and the clinic's
     * subscription.
     */
    private void initViews(View rootView)
    {
        // The repository opened here is closed and cleared in onDestroy.
        clinicRepository = new PatientDatabase();
        userPreferences = new AppPreferences();
        fontManager = new FontManager(getActivity());

        templateText = (TextView) rootView.findViewById(R.id.txt_template);
        heightTitle1Text = (TextView) rootView.findViewById(R.id.txt_title_hieght1);
        subtitleText = (TextView) rootView.findViewById(R.id.txt_subtitle);
        sendReviewText = (TextView) rootView.findViewById(R.id.txt_send_review);
        homeText = (TextView) rootView.findViewById(R.id.txt_home);
        weightText = (TextView) rootView.findViewById(R.id.txt_weight);
        reasonTitleText = (TextView) rootView.findViewById(R.id.txt_title_reasonforvisit);
        redText = (TextView) rootView.findViewById(R.id.txt_red);
        heightTitleText = (TextView) rootView.findViewById(R.id.txt_title_hieght);
        patientTitleText = (TextView) rootView.findViewById(R.id.txt_title_patient1);
        inviteTitleText = (TextView) rootView.findViewById(R.id.txt_title_invite);
        consumeText = (TextView) rootView.findViewById(R.id.txt_consume);
        myClinicText = (TextView) rootView.findViewById(R.id.txt_myclinic);
        nameText = (TextView) rootView.findViewById(R.id.txt_name);
        clearAlarmIcon = (ImageView) rootView.findViewById(R.id.img_clearalarm);
        separatorView = rootView.findViewById(R.id.viewSeparator);
        userIcon = (ImageView) rootView.findViewById(R.id.img_userblack);
        timeText = (TextView) rootView.findViewById(R.id.txt_time);
        genderTitleText = (TextView) rootView.findViewById(R.id.txt_title_gender);
        syncTimeInput = (EditText) rootView.findViewById(R.id.edt_datetime);
        syncTimeInput.setTypeface(fontManager.getFont_Regular());
        clinicListView = (CustomFieldListView) rootView.findViewById(R.id.cliniclist);
        inviteListView = (CustomFieldListView) rootView.findViewById(R.id.invitelist);
        medicationListView = (CustomFieldListView) rootView.findViewById(R.id.medication_list);

        // A stored alarm time for this user is copied into preferences and shown in the input;
        // with none stored, the input keeps its layout text.
        SyncAlarmTime syncAlarmTime = clinicRepository.getSyncAlarmTime(userPreferences.getUserId());

        if (syncAlarmTime != null)
        {
            userPreferences.setSyncTime(syncAlarmTime.getSync_time());
            syncTimeInput.setText(userPreferences.getSyncTime());
        }

        hideShowLayout = (RelativeLayout) rootView.findViewById(R.id.rv_hide_show);
        nonFixedLayout = (RelativeLayout) rootView.findViewById(R.id.rvNonFixed);
        moreLayout = (RelativeLayout) rootView.findViewById(R.id.rv_more);
        importLayout = (RelativeLayout) rootView.findViewById(R.id.rv_import);
        settingLayout = (RelativeLayout) rootView.findViewById(R.id.rv_setting);
        toolsToggleLayout = (RelativeLayout) rootView.findViewById(R.id.rv_toolhideshow);
        loginLayout = (RelativeLayout) rootView.findViewById(R.id.rv_login);
        memberListLayout = (LinearLayout) rootView.findViewById(R.id.lv_member_hide_show);
        inviteListLayout = (LinearLayout) rootView.findViewById(R.id.lv_hiden_view);
        selectedPatientsLayout = (LinearLayout) rootView.findViewById(R.id.lv_selected_patients);
        toolsLayout = (LinearLayout) rootView.findViewById(R.id.lv_tools_view);
        medicalNewsLayout = (LinearLayout) rootView.findViewById(R.id.lv_medicalnews);
        myClinicToggleIcon = (ImageView) rootView.findViewById(R.id.img_myclinichideshow);
        inviteToggleIcon = (ImageView) rootView.findViewById(R.id.img_inviteshideshow);
        syncToggleIcon = (ImageView) rootView.findViewById(R.id.img_sync_hideshow);
        upgradeToggleIcon = (ImageView) rootView.findViewById(R.id.img_Upgrade_hideshow);
        memberIcon = (ImageView) rootView.findViewById(R.id.img_member);
        memberToggleIcon = (ImageView) rootView.findViewById(R.id.img_members_hideshow);
        clinicIcon = (ImageView) rootView.findViewById(R.id.ic_clinic);
        patientsProgress = (ProgressBar) rootView.findViewById(R.id.patientslist);
        clinicProgress = (ProgressBar) rootView.findViewById(R.id.pbClinic);
        invitesProgress = (ProgressBar) rootView.findViewById(R.id.pbInvities);

        // Starting state: invitation and member toggles visible, the clinic toggle hidden until
        // syncReceiver shows it.
        inviteToggleIcon.setVisibility(View.VISIBLE);
        memberToggleIcon.setVisibility(View.VISIBLE);
        myClinicToggleIcon.setVisibility(View.GONE);
        /* Set title texts font */
        syncTimeInput.setTypeface(fontManager.getFont_Regular());
        templateText.setTypeface(fontManager.getFont_bold());
        heightTitle1Text.setTypeface(fontManager.getFont_Regular());
        subtitleText.setTypeface(fontManager.getFont_Regular());
        sendReviewText.setTypeface(fontManager.getFont_Regular());
        homeText.setTypeface(fontManager.getFont_Regular());
        weightText.setTypeface(fontManager.getFont_Regular());
        genderTitleText.setTypeface(fontManager.getFont_Regular());
        timeText.setTypeface(fontManager.getFont_Regular());
        reasonTitleText.setTypeface(fontManager.getFont_Regular());
        heightTitleText.setTypeface(fontManager.getFont_Regular());
        patientTitleText.setTypeface(fontManager.getFont_Regular());
        consumeText.setTypeface(fontManager.getFont_Regular());
        myClinicText.setTypeface(fontManager.getFont_Regular());
        redText.setTypeface(fontManager.getFont_Regular());
        inviteTitleText.setTypeface(fontManager.getFont_Regular());

        ((MainActivity) getActivity()).sideMenu.closeLayer(true);

        userIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MainActivity) getActivity()).loadFragmentInContainer(0,0,true);
            }


        });

        // getClinicsById can yield nothing for the current clinic id; the exception is caught so
        // the screen still opens, leaving clinicOwnerId unchanged.
        try
        {
            /* Find user Id of the owner of the current clinic */
            clinicOwnerId = clinicRepository.getClinicsById(userPreferences.getClinicId()).getUser_id();
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }

        /* Validate subscription */
        if (Utility.isSubcribedClinic(getActivity(),clinicRepository, userPreferences.getClinicId()))
        {
            weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));

        }
        else
        {
            weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));
        }

        // Login row, separator, settings row and selected-patients list start hidden for every
        // user.
        loginLayout.setVisibility(View.GONE);
        separatorView.setVisibility(View.GONE);
        settingLayout.setVisibility(View.GONE);
        selectedPatientsLayout.setVisibility(View.GONE);


        // Here an unknown owner (null) takes the owner branch, while the click handlers and
        // syncReceiver require a non-null matching id to treat the user as owner.
        if (clinicOwnerId == null || clinicOwnerId.equalsIgnoreCase(userPreferences.getUserId()))
        {

            // For owners, homeText is green only when the user's subscription flag equals 1,
            // otherwise secondary.
            if (userPreferences.getIsSubscribedUser() == 1)
            {
                homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            }
            else
            {
                homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));
            }

            // A subscribed clinic turns both labels green regardless of the user flag set just
            // above.
            if (Utility.isSubcribedClinic(getActivity(),clinicRepository, userPreferences.getClinicId()))
            {
                weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                loginLayout.setVisibility(View.GONE);
                separatorView.setVisibility(View.GONE);
            }
            else
            {
                weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));

                /* In mode 1 the member list and tools sections are opened */
                if (mode == 1)
                {
                    memberListLayout.setVisibility(View.VISIBLE);
                    myClinicToggleIcon.setImageResource(R.drawable.plus_ico);
                    toolsLayout.setVisibility(View.VISIBLE);
                    upgradeToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                }
            }

        }
        else
        {
            // Non-owners see both labels green; the homeText and weightText handlers never start a
            // purchase for them because they need a matching owner id.
            homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        }
        // Hidden again at the end, so no branch above can leave these two visible.
        settingLayout.setVisibility(View.GONE);
        selectedPatientsLayout.setVisibility(View.GONE);

    }

    /**
     * Wires every tap on the screen; each handler reads live state (connectivity, subscription,
     * owner id) when tapped rather than when wired.
     */
    private void setClickListeners()
    {

        // The clinic icon and the template title both open the host's side menu over a dark
        // overlay after closing the keyboard.
        clinicIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Utility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).sideMenu.openLayer(true);
                ((MainActivity) getActivity()).sideMenu.setBackgroundResource(R.color.black_overlay);
            }


        });
        templateText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Utility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).sideMenu.openLayer(true);
                ((MainActivity) getActivity()).sideMenu.setBackgroundResource(R.color.black_overlay);
            }


        });


        // Choosing a sync time needs a connection and a subscribed clinic; otherwise the user gets
        // the offline alert or an upgrade prompt.
        syncTimeInput.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!Utility.isConnected(getActivity()))
                {
                    Utility.alertOffline(getActivity());
                }
                else
                {
                    if (Utility.isSubcribedClinic(getActivity(),clinicRepository, userPreferences.getClinicId()))
                    {
                        showTimePicker();


                    }
                    else
                    {
                        AlertDialogHelper.showAlertCustom(getActivity(),getActivity().getResources().getString(R.string.app_name),getActivity().getResources().getString(R.string.strSyncNow),"UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL),true, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // The custom alert tags its confirm button "positive"; any other
                                // button only closes the prompt.
                                if (v.getTag().equals("positive")){
                                    ((MainActivity)getActivity()).loadFragmentInContainer(5,1,false);
                                }
                            }
                        });
                    }
                }


            }


        });

        // Clearing writes an empty time to both the database and preferences, so initViews shows
        // an empty field next time, then cancels the pending daily alarm.
        clearAlarmIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                syncTimeInput.setText("");
                SyncAlarmTime syncAlarmTimeModel = new SyncAlarmTime();

                syncAlarmTimeModel.setUser_id(userPreferences.getUserId());
                syncAlarmTimeModel.setSync_time("");

                clinicRepository.saveSyncAlarmTime(syncAlarmTimeModel);

                userPreferences.setSyncTime("");
                Intent myIntent = new Intent(getActivity(), AutoSyncReceiver.class);
                // Built with the same receiver class and request code 0 as scheduleSyncAlarm, so
                // it matches the scheduled PendingIntent and cancel removes that alarm.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, myIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
            }


        });


        // Manual sync shows the loading dialog and starts SyncService; syncReceiver hides the
        // dialog when the "closeDialog" broadcast that SyncService sends at its end arrives.
        subtitleText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Manual sync has the same gate as the time picker: online and a subscribed
                // clinic.
                if (!Utility.isConnected(getActivity()))
                {
                    Utility.alertOffline(getActivity());
                }
                else
                {
                    if (Utility.isSubcribedClinic(getActivity(),clinicRepository, userPreferences.getClinicId()))
                    {
                        // The dialog is shown before the service starts and stays up until
                        // syncReceiver gets "closeDialog" and calls hideProgress.
                        showProgress();
                        getActivity().startService(new Intent(getActivity(), SyncService.class));


                    }
                    else
                    {
                        AlertDialogHelper.showAlertCustom(getActivity(),getActivity().getResources().getString(R.string.app_name),getActivity().getResources().getString(R.string.strSyncNow),"UPGRADE",getActivity().getResources().getString(R.string.ALT_CANCEL),true, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                if (v.getTag().equals("positive")){
                                    ((MainActivity)getActivity()).loadFragmentInContainer(5,1,false);
                                }
                            }
                        });
                    }
                }

            }


        });
        sendReviewText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When this key reads "visible", adding a clinic always shows the subscribe
                // prompt, whatever the subscription state.
                if (MainActivity.keys.getKEY_ADDVISIBLEORNOT().equals("visible"))
                {
                    AlertDialogHelper.showAlertCustom(getActivity(),getResources().getString(R.string.app_name),"Please subscribe pro to add multiple clinic.","Subscribe",getResources().getString(R.string.ALT_CANCEL),true, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (v.getTag().equals("positive")){
                                ((MainActivity)getActivity()).loadFragmentInContainer(15,1,false);
                            }
                        }
                    });

                }
                else
                {
                    // A subscribed user or a subscribed clinic may register any number of clinics.
                    if (userPreferences.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getActivity(),clinicRepository, userPreferences.getClinicId()))
                    {
                        getActivity().startActivity(new Intent(getActivity(), ClinicRegisterActivity.class));
                    }
                    else
                    {
                        // Others may register only while they own no clinic: a count of 0 opens
                        // registration, a count of 1 shows the upgrade prompt.
                        if (clinicRepository.GetClinicSize(userPreferences.getUserId()) < 1)
                        {
                            getActivity().startActivity(new Intent(getActivity(), ClinicRegisterActivity.class));
                        }
                        else
                        {
                            AlertDialogHelper.showAlertCustom(getActivity(),getResources().getString(R.string.app_name),getResources().getString(R.string.strpatient),"UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL),true, new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    if (v.getTag().equals("positive")){
                                        ((MainActivity)getActivity()).loadFragmentInContainer(15,1,false);
                                    }
                                }
                            });
                        }
                    }
                }


            }


        });

        // A lifetime purchase starts only when the user flag is not 1, the clinic is not
        // subscribed and the user is the known owner; otherwise the tap does nothing.
        homeText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (userPreferences.getIsSubscribedUser() != 1)
                {
                    if (!Utility.isSubcribedClinic(getActivity(),clinicRepository, userPreferences.getClinicId()))
                    {
                        if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(userPreferences.getUserId()))
                        {
                            ((MainActivity) getActivity()).LifeTimePurchase();

                        }
                    }
                }
            }


        });

        // A yearly purchase needs only an unsubscribed clinic and a known owner; the user's own
        // subscription flag is not checked.
        weightText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (!Utility.isSubcribedClinic(getActivity(),clinicRepository, userPreferences.getClinicId()))
                {
                    if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(userPreferences.getUserId()))
                    {
                        ((MainActivity) getActivity()).YearlyPurchase();
                    }
                }
            }


        });

        // Toggles the member list section and switches its toggle icon between the two drawables.
        moreLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (memberListLayout.getVisibility() == View.VISIBLE)
                {
                    memberListLayout.setVisibility(View.GONE);
                    myClinicToggleIcon.setImageResource(R.drawable.plus_ico);

                }
                else
                {
                    memberListLayout.setVisibility(View.VISIBLE);
                    myClinicToggleIcon.setImageResource(R.drawable.navigation_empty_icon);

                }

            }


        });
        // Opening the invitations section fetches invitations again each time; closing it only
        // hides it.
        importLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (inviteListLayout.getVisibility() == View.VISIBLE)
                {
                    inviteListLayout.setVisibility(View.GONE);
                    inviteToggleIcon.setImageResource(R.drawable.plus_ico);
                }
                else
                {
                    // Called before the section is shown so its progress bar and hidden toggle
                    // icon are visible while the request runs.
                    getInvities();
                    inviteListLayout.setVisibility(View.VISIBLE);
                    inviteToggleIcon.setImageResource(R.drawable.navigation_empty_icon);

                }


            }


        });
        // The members section opens only when online, and each opening reloads the member list
        // from the server.
        loginLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (Utility.isConnected(getActivity()))
                {
                    if (medicalNewsLayout.getVisibility() == View.VISIBLE)
                    {
                        medicalNewsLayout.setVisibility(View.GONE);
                        memberToggleIcon.setImageResource(R.drawable.plus_ico);
                    }
                    else
                    {

                        getMemberList();
                        medicalNewsLayout.setVisibility(View.VISIBLE);
                        memberToggleIcon.setImageResource(R.drawable.navigation_empty_icon);

                    }
                }
                else
                {
                    Utility.alertOffline(getActivity());
                }

            }


        });
        // Shows or hides the selected-patients list, switching the sync toggle icon to match.
        settingLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (selectedPatientsLayout.getVisibility() == View.VISIBLE)
                {
                    selectedPatientsLayout.setVisibility(View.GONE);
                    syncToggleIcon.setImageResource(R.drawable.plus_ico);
                }
                else
                {
                    selectedPatientsLayout.setVisibility(View.VISIBLE);
                    syncToggleIcon.setImageResource(R.drawable.navigation_empty_icon);

                }


            }


        });
        // Shows or hides the tools section, switching the upgrade toggle icon to match.
        toolsToggleLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (toolsLayout.getVisibility() == View.VISIBLE)
                {
                    toolsLayout.setVisibility(View.GONE);
                    upgradeToggleIcon.setImageResource(R.drawable.plus_ico);
                }
                else
                {
                    toolsLayout.setVisibility(View.VISIBLE);
                    upgradeToggleIcon.setImageResource(R.drawable.navigation_empty_icon);
                }

            }
        });
        // Shares a store link built from this app's package name through the system share chooser.
        nonFixedLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                String name = "";

                /* Share a store link to the app */

                try
                {
                    Context context = getActivity();
                    name = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

                }
                catch (ActivityNotFoundException anfe)
                {
                }

                // Plain-text ACTION_SEND lets any app that accepts text handle the share; the
                // chooser lets the user pick one.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Click here to download Mr.Pateint,\n" + name);
                startActivity(Intent.createChooser(sendIntent, "Share via"));

            }


        });
        // Only a known owner gets the clinic picker; an unknown owner (null) gets the alert below.
        hideShowLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                /* Only the owner of the current clinic may import the guest data */
                if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(userPreferences.getUserId()))
                {
                    final ArrayList<CharSequence> clinicList = new ArrayList<>();
                    // Stored in the field, not a local, because showDialog maps the chosen row
                    // index back through clinics, so the names and the list must keep the same
                    // order.
                    clinics = clinicRepository.getAllClinics(userPreferences.getUserId());
                    for (int X = 0; X < clinics.size(); X++)
                    {
                        clinicList.add(clinics.get(X).getName());

                    }
                    showDialog(getActivity(), clinicList.toArray(new CharSequence[clinicList.size()]), "Select a clinic where you want to import the GUEST clinical data.");
                }
                else
                {

                    Utility.alert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strMedicines));
                }
            }
        });

    }

    /**
     * Single-choice dialog of clinic names; IMPORT with a chosen row imports the guest data into
     * that clinic, and CANCEL closes it.
     */
    public void showDialog(Context activity, CharSequence[] items, String title)
    {
        // A one-element array lets the anonymous listeners below write the choice, since captured
        // locals must be effectively final.
        final String[] selectedClinicId = {null};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        // -1 starts the dialog with no row checked, so IMPORT without a tap finds null.
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                // Row index maps straight into the clinics field, e.g. row 2 gives clinics.get(2);
                // this relies on hideShowLayout having filled both from the same list.
                selectedClinicId[0] = clinics.get(item).getClinic_id();
            }
        });

        builder.setPositiveButton("IMPORT", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Without a chosen clinic no import runs; an alert asks the user to pick one.
                if (selectedClinicId[0] != null)
                {
                    dialog.dismiss();

                    /* Import user data */
                    clinicRepository.importGuestData(selectedClinicId[0]);
                }
                else
                {
                    Utility.alert(getActivity(), getString(R.string.app_name), "Select any one clinic for import data.");
                }
            }
        }).create();


        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        }).create();
        builder.show();
    }

    /**
     * Replaces any existing auto-sync alarm with one that repeats daily from syncCalendar's time.
     */
    private void scheduleSyncAlarm()
    {

        // The intent targets AutoSyncReceiver with request code 0, the same identity
        // clearAlarmIcon uses to cancel.
        Intent myIntent = new Intent(getActivity(), AutoSyncReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, myIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        // RTC_WAKEUP uses wall-clock time and wakes the device; with setInexactRepeating the
        // system may shift each delivery to batch it with other alarms.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, syncCalendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Triggered by the "closeDialog" local broadcast sent after the clinic list loads or a sync
     * ends. It is registered in onResume and unregistered in onDestroy.
     */
    private BroadcastReceiver syncReceiver = new BroadcastReceiver()
    {
        // Rebuilds the clinic list from the database, since a sync or fetch may have changed it,
        // then redoes the ownership and subscription coloring.
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Closes the manual-sync dialog if one is open; with none open, hideProgress does
            // nothing.
            hideProgress();
            patientsProgress.setVisibility(View.GONE);
            myClinicToggleIcon.setVisibility(View.VISIBLE);
            // Assumes fillData already created clinicAdapter, which happens in onActivityCreated
            // before onResume registers this receiver.
            clinicAdapter.unregisterReceiver();
            clinicAdapter = new ClinicListAdapter(getActivity(), clinicRepository.getAllClinics(userPreferences.getUserId()), clinicRepository);
            clinicListView.setAdapter(clinicAdapter);

            try
            {
                //Find user ID of the owner of the current clinic
                clinicOwnerId = clinicRepository.getClinicsById(userPreferences.getClinicId()).getUser_id();

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Here a null owner id takes the non-owner branch, so both labels turn green.
            if (clinicOwnerId != null && clinicOwnerId.equalsIgnoreCase(userPreferences.getUserId()))
            {
                loginLayout.setVisibility(View.GONE);
                separatorView.setVisibility(View.GONE);
                if (userPreferences.getIsSubscribedUser() == 1)
                {
                    homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                }
                else
                {
                    homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));
                }

                if (Utility.isSubcribedClinic(getActivity(),clinicRepository, userPreferences.getClinicId()))
                {
                    weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));

                }
                else
                {
                    weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary));

                }
            }
            else
            {
                homeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                weightText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                loginLayout.setVisibility(View.GONE);
                separatorView.setVisibility(View.GONE);
            }
            // Members section is collapsed after every refresh; reopening it reloads the list.
            medicalNewsLayout.setVisibility(View.GONE);

            ((MainActivity) getActivity()).initsliderview();


        }
    };

    /**
     * Starts the picker at the current time rather than the saved one, and gives syncCalendar
     * today's date for the alarm.
     */
    private void showTimePicker()
    {
        syncCalendar = Calendar.getInstance();
        syncHour = syncCalendar.get(Calendar.HOUR_OF_DAY);
        syncMinute = syncCalendar.get(Calendar.MINUTE);
        // The last argument false shows a 12-hour clock with AM/PM.
        syncTimePicker = new TimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, timeSetListener, syncHour, syncMinute, false);
        if (!syncTimePicker.isShowing())
        {
            syncTimePicker.show();
        }
    }


    /**
     * Fetches the user's clinics from the server; offline it hides the spinner and shows the
     * offline alert.
     */
    public void getClinicList()
    {
        if (!Utility.isConnected(getActivity()))
        {
            myClinicToggleIcon.setVisibility(View.GONE);
            patientsProgress.setVisibility(View.GONE);
            Utility.alertOffline(getActivity());
        }
        else
        {
            // The spinner stays visible until onDeynamoDBResult handles the clinic-list result.
            patientsProgress.setVisibility(View.VISIBLE);
            myClinicToggleIcon.setVisibility(View.GONE);

            // Keyed by user id; the task reports back through onDeynamoDBResult because this
            // fragment is passed as the callback.
            DynamoDbAsyncTask dynamoDbTaskInvitation = new DynamoDbAsyncTask(getActivity(), this, userPreferences.getUserId());
            dynamoDbTaskInvitation.execute(TaskType.GET_CLINIC_LIST);

        }


    }

    /**
     * Fetches invitations for the user's email; onDeynamoDBResult hides clinicProgress and shows
     * the toggle icon again.
     */
    public void getInvities()
    {

        if (!Utility.isConnected(getActivity()))
        {
            inviteToggleIcon.setVisibility(View.VISIBLE);
            clinicProgress.setVisibility(View.GONE);
            Utility.alertOffline(getActivity());
        }
        else
        {
            clinicProgress.setVisibility(View.VISIBLE);
            inviteToggleIcon.setVisibility(View.GONE);

            DynamoDbAsyncTask dynamoDbTaskInvitation = new DynamoDbAsyncTask(getActivity(), this, userPreferences.getEmail());
            dynamoDbTaskInvitation.execute(TaskType.GET_INVITELIST);

        }

    }


    /**
     * Fetches members of the current clinic, keyed by clinic id; the spinner used here is
     * invitesProgress.
     */
    public void getMemberList()
    {

        if (!Utility.isConnected(getActivity()))
        {
            memberToggleIcon.setVisibility(View.VISIBLE);
            invitesProgress.setVisibility(View.GONE);

            Utility.alertOffline(getActivity());
        }
        else
        {
            invitesProgress.setVisibility(View.VISIBLE);
            memberToggleIcon.setVisibility(View.GONE);

            DynamoDbAsyncTask dynamoDbTaskInvitation = new DynamoDbAsyncTask(getActivity(), this, userPreferences.getClinicId());
            dynamoDbTaskInvitation.execute(TaskType.GET_MEMBERLIST);

        }

    }


    /**
     * Dispatches on task type; clinic-list and invite results are used only when the table status
     * is ACTIVE, while member results are handled whatever the status.
     */
    @Override
    public void onDeynamoDBResult(TaskOutcome result, TaskData taskData)
    {

        if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == TaskType.GET_CLINIC_LIST)
        {
            patientsProgress.setVisibility(View.GONE);
            myClinicToggleIcon.setVisibility(View.GONE);
            if (taskData.isStatus())
            {
                // Sends "closeDialog" so syncReceiver rebuilds the clinic list; nothing reacts
                // unless the receiver is registered, which happens in onResume.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("closeDialog"));
            }



        }

        else if (result.getTableStatus().equalsIgnoreCase("ACTIVE") && result.getTaskType() == TaskType.GET_INVITELIST)
        {
            clinicProgress.setVisibility(View.GONE);

            // A null list means no invitations, and myClinicText is shown as the empty message
            // instead of a list.
            if (taskData.getInvitationRealmList() != null)
            {
                try
                {
                    inviteToggleIcon.setVisibility(View.VISIBLE);
                    // A new adapter is built for each response, after the old one's receiver is
                    // released.
                    if (invitationAdapter != null)
                    {
                        invitationAdapter.unregisterReceiver();
                    }
                    invitationAdapter = new InviteAdapter(getActivity());
                    inviteListView.setAdapter(invitationAdapter);
                    invitationAdapter.addData(taskData.getInvitationRealmList());
                    myClinicText.setVisibility(View.GONE);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {

                // Toggle icon comes back in both branches so the section can be tapped again.
                inviteToggleIcon.setVisibility(View.VISIBLE);
                myClinicText.setVisibility(View.VISIBLE);

            }




        }

        else if (result.getTaskType() == TaskType.GET_MEMBERLIST)
        {
            // Spinner and toggle are reset before the branches so both outcomes leave the section
            // usable.
            invitesProgress.setVisibility(View.GONE);
            memberToggleIcon.setVisibility(View.VISIBLE);
            if (taskData.getInvitationRealmList() != null)
            {
                if (memberAdapter != null)
                {
                    memberAdapter.unregisterReceiver();
                }
                memberAdapter = new MemberInviteAdapter(getActivity(), clinicRepository);
                medicationListView.setAdapter(memberAdapter);
                memberAdapter.addData(taskData.getInvitationRealmList());
                nameText.setVisibility(View.GONE);
                medicationListView.setVisibility(View.VISIBLE);
            }
            else
            {
                nameText.setVisibility(View.VISIBLE);
                medicationListView.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Registers syncReceiver for "closeDialog" each time the fragment resumes.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncReceiver, new IntentFilter("closeDialog"));

    }
    /**
     * Closes the database, releases the receiver and every adapter's receiver.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The repository is set to null after closing so it is not closed twice.
        if (clinicRepository != null)
        {
            clinicRepository.close();
            clinicRepository = null;
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncReceiver);
        if (clinicAdapter != null)
        {
            clinicAdapter.unregisterReceiver();
        }
        if (invitationAdapter != null)
        {
            invitationAdapter.unregisterReceiver();
        }
        if (memberAdapter != null)
        {
            memberAdapter.unregisterReceiver();
        }
    }

    /**
     * Creates and shows a dialog only when none exists, so repeated sync taps show one dialog.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }
    }

    /**
     * Dismisses the dialog if it is showing and always clears the reference so the next
     * showProgress makes a new one.
     */
    public void hideProgress() {

        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            progressDialog = null;
        }
    }

    /**
     * Shows the picked time, stores it for this user in the database and in preferences, then
     * reschedules the alarm from syncCalendar.
     */
    public void updateDisplayTimeLater()
    {
        // hh is the 12-hour hour and aa the AM/PM marker: a calendar at 18:05 gives "06:05 PM"
        // under an English locale.
        String timeFormat = "hh:mm aa";
        String time = new SimpleDateFormat(timeFormat, Locale.getDefault()).format(syncCalendar.getTime());
        syncTimeInput.setText(time);

        // Same record shape as clearAlarmIcon writes, but with the formatted time that initViews
        // later reads back.
        SyncAlarmTime syncAlarmTimeModel = new SyncAlarmTime();
        syncAlarmTimeModel.setUser_id(userPreferences.getUserId());
        syncAlarmTimeModel.setSync_time(time);

        clinicRepository.saveSyncAlarmTime(syncAlarmTimeModel);

        userPreferences.setSyncTime(time);

        // Reference dropped after use; showTimePicker builds a fresh dialog each time.
        syncTimePicker = null;
        // Runs last, after syncCalendar already holds the chosen hour and minute.
        scheduleSyncAlarm();
    }



}
