/*
 * Runs one remote data operation off the main thread, chosen by a TaskType, and hands the results
 * to a screen. A constructor stores the request object and a listener, which is a fragment or the
 * context and must implement DynamoDBTaskResult. execute() passes the task type to doInBackground,
 * which calls runTask. runTask casts the request to the type its case expects, calls
 * DynamoDBManager, writes results into taskData and, for some cases, copies records into the local
 * Realm store. onPostExecute then gives the outcome and taskData to the listener, or, when no
 * outcome arrives, refreshes credentials and executes a fresh copy of the same task.
 */
package app.data.dynamo2;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.resources6.MainActivity;
import app.realm.migration3.PatientDatabase;
import app.data.model.ClinicalMember;
import app.data.model.Clinic;
import app.data.model.Configuration;
import app.data.model.InvitationItem;
import app.data.model.Template;
import app.data.model.TemplateCategory;
import app.data.model.UserTemplate;
import app.model5.UserProfile;
import app.patient.core.util.AppConstants;
import app.util3.AppPreferences;
import app.patient.core.util.Logger;
import app.util3.Utility;

import com.evlevik.mrpatient.DynamoDB.DynamoDBTaskResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Asynchronous task to update items in database
 */
public class DynamoDbAsyncTask extends AsyncTask<TaskType, Void, TaskOutcome> {

    public static final String TAG = "DynamoDBManagerTask";
    public DynamoDBManager dataAccess;
    public Context context;
    public Fragment fragment;
    public Object request; //the request object
    // Filled in by runTask() in doInBackground() and handed to the callback in onPostExecute()
    public TaskData taskData;
    public DynamoDBTaskResult callback;
    /**
     * Kept so that onPostExecute can re-execute the same operation in a new task after a
     * credentials refresh.
     */
    public TaskType taskType;
    public AppPreferences userSession;


    /**
     * Opened only by the ACCEPT_INVITE and GET_CLINIC_LIST cases, which close it in their finally
     * blocks.
     */
    public PatientDatabase realm;

    public DynamoDbAsyncTask() {

    }

    /**
     * The fragment must implement DynamoDBTaskResult, or the cast throws ClassCastException here.
     * Storing the fragment makes a retry in onPostExecute use this constructor again.
     */
    public <Request extends Object> DynamoDbAsyncTask(Context context, Fragment callback, Request request) {

        this.context = context;
        this.fragment = callback;
        this.callback = (DynamoDBTaskResult) fragment;
        this.taskData = new TaskData();
        this.dataAccess = new DynamoDBManager();
        this.userSession = new AppPreferences();

        this.request = request;

    }

    /**
     * The context itself must implement DynamoDBTaskResult. The fragment stays null, which makes a
     * retry in onPostExecute use this constructor.
     */
    public <Request extends Object> DynamoDbAsyncTask(Context context, Request request) {

        this.context = context;
        this.callback = (DynamoDBTaskResult) context;
        this.taskData = new TaskData();
        this.dataAccess = new DynamoDBManager();
        this.userSession = new AppPreferences();
        this.request = request;
    }

    @Override
    public TaskOutcome doInBackground(TaskType... taskTypes) {
        // Only the first task type is used, and it is saved for a possible retry.
        taskType = taskTypes[0];
        if(userSession.getUserId().equalsIgnoreCase("0"))
        {
            //not logged in
            return runTask(taskTypes[0]);
        }
        else
        {
            //already logged in use
            return runTask(taskTypes[0]);

        }
    }

    @Override
    public void onPostExecute(TaskOutcome result) {
        // With no outcome, a new instance is built for the retry because an AsyncTask instance can
        // be executed only once. It reuses the same context, fragment, request and task type.
        if (result == null) {
            try {
                new MainActivity().refreshCredentialsAndRun(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "Refreshing values after Cognito credentials refresh...");
                        if (fragment == null) {
                            new DynamoDbAsyncTask(context, request).execute(taskType);
                        } else {
                            new DynamoDbAsyncTask(context, fragment, request).execute(taskType);
                        }

                    }
                }, context);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            // onPostExecute runs on the main thread, so the listener can update views directly.
            callback.onDeynamoDBResult(result, taskData);
        }
    }


    /**
     * Runs the given task against the database and stores its results in taskData.
     *
     * @return the outcome passed on to onPostExecute()
     */
    private TaskOutcome runTask(final TaskType taskType) {
        // Every outcome carries "ACTIVE" and the task type, while success is reported through
        // taskData. Cases ending in break reach the final setStatus(true). Cases that return early
        // keep the status they set, which stays false (the boolean default of a fresh TaskData) if
        // they set none.
        TaskOutcome postExecOutcome = new TaskOutcome();

        postExecOutcome.setTableStatus("ACTIVE");
        postExecOutcome.setTaskType(taskType);

        // The request must have the type each case casts to: a String for lookups by email or id,
        // a UserProfile, InvitationItem or Clinic otherwise. A mismatch throws ClassCastException
        // on the background thread.
        switch (taskType) {

            case GET_USERPREFRENCE: {
                String email = (String) request;
                UserProfile preferences = dataAccess.getUserPreference(email);
                taskData.setUserPreference(preferences);
            }
            break;

            case REGISTER_USER: {
                UserProfile userItem = (UserProfile) request;
                dataAccess.insertUsers(userItem);

            }
            break;

            case IS_CLINIC_REGISTRED: {
                String email = (String) request;
                List<Clinic> clinic = dataAccess.checkClinicRegistred(email);
                taskData.setClinicses(clinic);

            }
            break;

            case UPDATE_YEARLY_SUB: {
                try {
                    UserProfile mprofile = (UserProfile) request;
                    // On an exception the status is set to false and the method returns early, so
                    // the final success flag is skipped.
                    if(dataAccess.updateUserSub(mprofile, "Yearly")){
                        taskData.setUserPreference(mprofile);
                        taskData.setStatus(true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    taskData.setStatus(false);
                    return postExecOutcome;
                }
            }
            break;
            case UPDATE_USER_SUB: {
                UserProfile mprofile = (UserProfile) request;
                // When the update returns false, the method returns without setting a status, so
                // the listener sees false.
                if(dataAccess.updateUserSub(mprofile, "LifeTime")){
                    taskData.setUserPreference(mprofile);
                } else {
                    return postExecOutcome;
                }
            }
            break;
            case INVITE_CLINICS: {
                InvitationItem mInvitation = (InvitationItem) request;
                // An invitation that already exists for this email and clinic counts as success,
                // with clinicInvited set to true and nothing added. Otherwise the status is the
                // result of addClinicInvitation.
                if (dataAccess.isAlreadyinvited(mInvitation.getEmail(), mInvitation.getClinic_id())) {
                    taskData.setClinicInvited(true);
                    taskData.setStatus(true);
                } else {
                    taskData.setClinicInvited(false);
                    taskData.setStatus(dataAccess.addClinicInvitation(mInvitation));
                }

                taskData.setInvitationRealm(mInvitation);

            }
            // Returning here instead of breaking keeps the status set above from being overwritten
            // by the final setStatus(true).
            return postExecOutcome;

            case IS_SUBCRIBED_USER: {
                String mInvitation = (String) request;
                List<UserProfile> userProfile = dataAccess.getSynUserList(mInvitation);

                // No list means no profile matches this id, so the callback sees false.
                if (userProfile == null) {
                    taskData.setStatus(false);
                    return postExecOutcome;
                }
                // Only the first matching profile is reported to the listener.
                UserProfile mProfile = userProfile.get(0);
                taskData.setStatus(true);
                taskData.setUserPreference(mProfile);
            }
            break;

            case GET_INVITELIST: {

                String email = (String) request;
                List<InvitationItem> invitations = dataAccess.GetInviteList(email);
                taskData.setInvitationRealmList(invitations);

            }
            break;
            case GET_MEMBERLIST: {

                String clinicId = (String) request;
                // GET_INVITELIST and GET_MEMBERLIST fill the same invitationRealmList field, so
                // the listener tells them apart by the outcome's task type.
                List<InvitationItem> invitations = dataAccess.GetMemberList(clinicId);
                taskData.setInvitationRealmList(invitations);

            }
            break;
            case ACCEPT_INVITE: {
                try {

                    InvitationItem acceptedInvitation = (InvitationItem) request;
                    // The membership record gets a random id and copies the clinic and user ids
                    // from the accepted invitation.
                    ClinicalMember member = new ClinicalMember();
                    member.setClinical_memeber_id(Utility.getRandonPatientId());
                    member.setClinic_id(acceptedInvitation.getClinic_id());
                    member.setUser_id(acceptedInvitation.getUser_id());
                    dataAccess.acceptInvite(member);
                    // The invitation is saved through rejectInvite with a status code: "2" here,
                    // "4" for REJECT_INVITE and "3" for REVOKE_ACCESS.
                    acceptedInvitation.setStatus("2");
                    dataAccess.rejectInvite(acceptedInvitation);

                    taskData.setStatus(true);

                    // The local copy is written only after both remote calls succeed, so a remote
                    // failure leaves no local record. The finally block closes the database on
                    // both paths.
                    realm = new PatientDatabase();
                    realm.realm.beginTransaction();
                    realm.realm.copyToRealmOrUpdate(member);
                    realm.realm.commitTransaction();

                } catch (Exception ex) {
                    Logger.e(TAG, ex.toString());
                    taskData.setError(ex.toString());
                    taskData.setStatus(false);
                    return postExecOutcome;
                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }
            }
            break;
            case REJECT_INVITE: {
                InvitationItem rejectedInvitation = (InvitationItem) request;
                rejectedInvitation.setStatus("4");
                dataAccess.rejectInvite(rejectedInvitation);
            }
            break;

            case DELETE_INVITE: {
                InvitationItem invitationItem = (InvitationItem) request;
                dataAccess.DeleteInvite(invitationItem);
            }
            break;

            case REGISTER_CLINIC: {

                Clinic clinic = (Clinic) request;
                taskData.setStatus(dataAccess.registerClinic(clinic));
                // The status is the result of registerClinic rather than the final forced true.
                return postExecOutcome;
            }

            case UPDATE_LOGIN: {

                UserProfile preferences = (UserProfile) request;
                dataAccess.updateUserPreference(preferences);

                break;
            }

            case UPDATE_CLINIC: {

                Clinic clinic = (Clinic) request;
                dataAccess.updateClinic(clinic);
                break;
            }

            case GET_CLINIC_LIST: {
                try {
                    String userId = (String) request;
                    realm = new PatientDatabase();
                    String currentTableStatus = "ACTIVE";

                    if (currentTableStatus.equalsIgnoreCase("ACTIVE")) {

                        List<Clinic> clinicLists = new ArrayList<>();
                        // Memberships are cached locally, then each membership's clinic is fetched
                        // one at a time. For example, a user in two clinics causes two getClinic
                        // calls and a two-element list, which is cached as well.
                        List<ClinicalMember> members = dataAccess.getClinicalMembers(userId);

                        realm.realm.beginTransaction();
                        realm.realm.copyToRealmOrUpdate(members);
                        realm.realm.commitTransaction();

                        if (members != null) {
                            for (ClinicalMember item : members) {
                                Clinic mClinic = dataAccess.getClinic(item.getClinic_id());
                                clinicLists.add(mClinic);
                            }

                            realm.realm.beginTransaction();
                            realm.realm.copyToRealmOrUpdate(clinicLists);
                            realm.realm.commitTransaction();
                            taskData.setClinicses(clinicLists);
                        }
                        taskData.setStatus(true);


                    }
                    // This break sits inside the try, so the finally block still runs and closes
                    // the database before the switch exits.
                    break;
                } catch (Exception ex) {
                    Logger.e(TAG, ex.toString());
                    taskData.setError(ex.toString());
                    taskData.setStatus(false);
                    return postExecOutcome;
                } finally {
                    if (realm != null) {
                        // An exception between beginTransaction and commitTransaction leaves a
                        // transaction open, and it is cancelled before close.
                        if (realm.realm.isInTransaction())
                            realm.realm.cancelTransaction();
                        realm.close();
                    }
                }
            }

            case REVOKE_ACCESS: {

                InvitationItem revokedInvitation = (InvitationItem) request;
                revokedInvitation.setStatus("3");
                dataAccess.rejectInvite(revokedInvitation);
                taskData.setStatus(true);
                // The clinic membership is removed only when a profile exists for the invited
                // email. The status is already true either way.
                UserProfile invitedUser = dataAccess.getUserPreference(revokedInvitation.getEmail());
                if(invitedUser != null){
                    dataAccess.DeleteClinicalMember (invitedUser.getUser_id(),revokedInvitation.getClinic_id());
                }
            }
            break;
            case GET_TEMPLATE_CATEGORIES: {

                List<TemplateCategory> templateCategories = dataAccess.getTemplateCategories();
                taskData.setTemplateCategoriesList(templateCategories);

            }
            break;
            case GET_TEMPLATES: {

                String userId = (String) request;
                List<Template> templates = dataAccess.getTemplates(userId);
                taskData.setTemplatesList(templates);

            }
            break;
            case GET_USER_TEMPLATES: {

                List<UserTemplate> userTemplates = dataAccess.getUserTemplates();
                taskData.setUser_templatesList(userTemplates);

            }
            break;
            case GET_INAPP_CONFIGURATION_DETAILS:{
                try {

                    // The configuration is looked up by the app's version code. On an exception
                    // the error text is stored and the status stays false.
                    Configuration item = dataAccess.getInAppConfigration(AppConstants.appVersionCode);
                    taskData.setInapp_config_value(item);
                    taskData.setStatus(true);

                }catch (Exception ex) {

                    Logger.e(TAG, ex.toString());
                    taskData.setError(ex.toString());
                    return postExecOutcome;
                }
            }
            break;
            default:
                // The seven types without a case end here with status false: INSERT_USER,
                // LIST_USERS, CLEAN_UP and the four LOGIN_WITH_ values.
                return postExecOutcome;
        }

        taskData.setStatus(true);
        return postExecOutcome;

    }

}
