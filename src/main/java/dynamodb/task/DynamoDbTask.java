/*
 * Runs one remote data operation, chosen by a TaskType, on a background thread and hands the
 * outcome to a listener. Each constructor stores the request, a new DynamoDBManager and a
 * DynamoDBError that gathers payload, error text and status. doInBackground passes the type to
 * runTask, whose switch casts the request to the type each case expects. Accepted memberships and
 * fetched clinics are also written to a local Realm database through the realmSession field.
 * onPostExecute gives the TaskResult and the response object to the listener, or on a null result
 * refreshes credentials and runs the same task again.
 */
package dynamodb.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.selmerex.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.selmerex.mrpatient.MrDoctor_MainActivity;

import app.core.AppConstants;
import app.core.AppUtils;
import app.core.Logger;
import app.core.UserSession;
import app.model3.UserRecord;
import app.realm.migration.DatabaseHelper;
import app.realm.model.Clinic;
import app.realm.model.ClinicInvitationRealm;
import app.realm.model.ClinicalMember;

import java.util.ArrayList;
import java.util.List;

public class DynamoDbTask extends AsyncTask<TaskType, Void, TaskResult> {

    public static final String TAG = "DynamoDBManagerTask";

    /**
     * Cast from the fragment or the context in the constructors, so whichever is passed must
     * implement DynamoDBTaskResult or construction throws ClassCastException.
     */
    public DynamoDBTaskResult resultListener;
    public Context context;
    /**
     * Untyped payload; runTask casts it per case, for example to UserRecord, Clinic,
     * ClinicInvitationRealm or String.
     */
    public Object request;
    public TaskType taskType;
    /**
     * Carries everything a case produces, while the TaskResult itself holds only table status and
     * task type.
     */
    public DynamoDBError response;
    public Fragment fragment;
    public DynamoDBManager dynamoDao;
    public UserSession userSession;

    /**
     * Leaves every field null, so runTask needs the DAO, session and response that only the other
     * constructors create.
     */
    public DynamoDbTask() {
    }

    public <Request> DynamoDbTask(Context context, Fragment fragment, Request request) {
        this.context = context;
        this.fragment = fragment;
        this.resultListener = (DynamoDBTaskResult) fragment;
        this.response=new DynamoDBError();
        this.dynamoDao=new DynamoDBManager();
        this.userSession=new UserSession();
        this.request = request;
    }

    public <Request> DynamoDbTask(Context ctx, Request request) {
        this.context = ctx;
        this.resultListener = (DynamoDBTaskResult) ctx;
        this.response=new DynamoDBError();
        this.dynamoDao=new DynamoDBManager();
        this.userSession=new UserSession();
        this.request = request;
    }

    @Override
    public TaskResult doInBackground(TaskType... types) {
        // Kept so onPostExecute can re-execute the same task type.
        taskType = types[0];


        // Both branches of the conditional yield types[0], so runTask always receives the first
        // requested type.
        return runTask(userSession.getUserId().equalsIgnoreCase("0")?types[0]:types[0]);
    }

    private TaskResult runTask(TaskType task) {
        TaskResult result = new TaskResult();

        String tableStatus = "ACTIVE";

        result.setTableStatus(tableStatus);
        result.setTaskType(task);
        // Starts true so that success &= x in INVITE_CLINICS equals x.
        boolean success = true;

        switch (task) {


            case REGISTER_USER:
                dynamoDao.insertUsers((UserRecord) request);
                break;
            case GET_USERPREFRENCE:
                response.setUserPreference(dynamoDao.getUserPreference((String) request));
                break;
            case UPDATE_LOGIN:
                dynamoDao.updateUserPreference((UserRecord) request);
                break;
            case UPDATE_CLINIC:
                dynamoDao.updateClinic((Clinic) request);
                break;
            case REGISTER_CLINIC:
                // Returns right away so the status from registerClinic is not replaced by the
                // setStatus(true) after the switch.
                response.setStatus(dynamoDao.registerClinic((Clinic) request));
                return result;
            case IS_CLINIC_REGISTRED:
                response.setClinicses(dynamoDao.checkClinicRegistred((String) request));
                break;
            case INVITE_CLINICS:

                ClinicInvitationRealm invitation = (ClinicInvitationRealm) request;

                // A repeat invitation for the same email and clinic_id is reported as already
                // invited with status true and is not added again.
                if (dynamoDao.isAlreadyinvited(invitation.getEmail(), invitation.getClinic_id())) {
                    response.setClinicInvited(true);
                    response.setStatus(success);
                } else {
                    response.setClinicInvited(false);
                    success &= dynamoDao.addClinicInvitation(invitation);
                    response.setStatus(success);
                }
                response.setInvitationRealm(invitation);
                // Early return keeps the status set here.
                return result;
            case GET_INVITELIST:
                response.setInvitationRealmList(dynamoDao.GetInviteList((String) request));
                break;
            case GET_MEMBERLIST:
                response.setInvitationRealmList(dynamoDao.GetMemberList((String) request));
                break;
            case ACCEPT_INVITE:
                try {
                    try {
                        invitation = (ClinicInvitationRealm) request;

                        ClinicalMember member = new ClinicalMember();
                        // The new membership gets a fresh random id and takes clinic and user from
                        // the invitation.
                        member.setClinical_memeber_id(AppUtils.getRandonPatientId());
                        member.setClinic_id(invitation.getClinic_id());
                        member.setUser_id(invitation.getUser_id());
                        dynamoDao.acceptInvite(member);

                        invitation.setStatus("2");
                        // The invitation's new status is saved through rejectInvite, the same call
                        // REJECT_INVITE and REVOKE_ACCESS use with other status values.
                        dynamoDao.rejectInvite(invitation);

                        response.setStatus(true);

                        // Assigned to the field so the finally block can close it.
                        realmSession = new DatabaseHelper();
                        realmSession.realm.beginTransaction();
                        realmSession.realm.copyToRealmOrUpdate(member);
                        realmSession.realm.commitTransaction();
                        return result;

                    } catch (Exception e) {
                        // Any failure, remote or Realm, is reported through the response with
                        // status false.
                        Logger.e(TAG, e.toString());
                        response.setError(e.toString());
                        response.setStatus(false);
                        return result;
                    }
                } finally {
                    // release the Realm session
                    if (realmSession != null)
                        realmSession.close();
                }
            case REJECT_INVITE:
                invitation = (ClinicInvitationRealm) request;
                invitation.setStatus("4");
                dynamoDao.rejectInvite(invitation);
                break;
            case DELETE_INVITE:
                invitation = (ClinicInvitationRealm) request;
                dynamoDao.DeleteInvite(invitation);
                break;
            case REVOKE_ACCESS:
                invitation = (ClinicInvitationRealm) request;
                invitation.setStatus("3");
                dynamoDao.rejectInvite(invitation);
                response.setStatus(true);
                // The user is looked up by the invitation's email; if no record comes back, only
                // the invitation status changes and no membership is deleted.
                UserRecord userRecord = dynamoDao.getUserPreference(invitation.getEmail());
                if (userRecord != null)
                    dynamoDao.DeleteClinicalMember(userRecord.getUser_id(), invitation.getClinic_id());
                break;
            case GET_CLINIC_LIST:
                try {
                    try {
                        String userId = (String) request;
                        realmSession = new DatabaseHelper();
                        // tableStatus was set to "ACTIVE" at the top of runTask, so this branch
                        // runs.
                        if (tableStatus.equalsIgnoreCase("ACTIVE")) {

                            List<ClinicalMember> members = dynamoDao.getClinicalMembers(userId);

                            realmSession.realm.beginTransaction();
                            realmSession.realm.copyToRealmOrUpdate(members);
                            realmSession.realm.commitTransaction();

                            ArrayList<Clinic> clinics = new ArrayList<>();

                            if (members != null) {
                                for (ClinicalMember clm : members)
                                    clinics.add(dynamoDao.getClinic(clm.getClinic_id()));

                                realmSession.realm.beginTransaction();
                                realmSession.realm.copyToRealmOrUpdate(clinics);
                                realmSession.realm.commitTransaction();

                                response.setClinicses(clinics);
                            }
                            response.setStatus(true);
                        }
                        return result;

                    } catch (Exception e) {
                        Logger.e(TAG, e.toString());
                        response.setError(e.toString());
                        response.setStatus(false);
                        return result;
                    }
                } finally {
                    // release the Realm session
                    if (realmSession != null) {
                        // An exception thrown between beginTransaction and commitTransaction
                        // leaves a transaction open, which is cancelled before the session is
                        // closed.
                        if (realmSession.realm.isInTransaction())
                            realmSession.realm.cancelTransaction();
                        realmSession.close();
                    }
                }
            case UPDATE_YEARLY_SUB:
                try {


                    userRecord = (UserRecord) request;

                    // On false the method returns early and leaves the response status as it was.
                    if(dynamoDao.updateUserSub(userRecord,"Yearly")) {
                        response.setUserPreference(userRecord);
                        response.setStatus(true);
                    } else {
                        return result;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    response.setStatus(false);
                    return result;
                }


                break;
            case UPDATE_USER_SUB:

                userRecord = (UserRecord) request;
                // Success falls through to the setStatus(true) after the switch; failure returns
                // early without setting a status.
                if( dynamoDao.updateUserSub(userRecord,"LifeTime")){
                                response.setUserPreference(userRecord);

                }else{
                    return result;
                }


                break;
            case IS_SUBCRIBED_USER:
                List<UserRecord> users = dynamoDao.getSynUserList((String) request);
                // A null list ends the task without a status; otherwise the first user record is
                // reported.
                if (users == null) {
                    return result;
                }
                response.setStatus(true);
                response.setUserPreference(users.get(0));
                break;

            case GET_TEMPLATE_CATEGORIES:
                response.setTemplateCategoriesList(dynamoDao.getTemplateCategories());
                break;

            case GET_TEMPLATES:
                response.setTemplatesList(dynamoDao.getTemplates((String) request));
                break;
            case GET_USER_TEMPLATES:
                response.setUser_templatesList(dynamoDao.getUserTemplates());
                break;

            case GET_INAPP_CONFIGURATION_DETAILS:
                try {
                    response.setInapp_config_value(dynamoDao.getInAppConfigration(AppConstants.defaultCode));
                    response.setStatus(true);
                } catch (Exception e) {
                    // The error text is recorded but the status is not set, and the early return
                    // skips the status after the switch.
                    Logger.e(TAG, e.toString());
                    response.setError(e.toString());
                }
                return result;
            // Unhandled task types return without touching the response.
            default:
                return result;
        }

        // Reached only by cases that break out of the switch.
        response.setStatus(true);
        return result;
    }

    /**
     * Shared by ACCEPT_INVITE and GET_CLINIC_LIST; it stays null if a case fails before creating
     * it, which makes their finally blocks skip closing.
     */
    public DatabaseHelper realmSession;


    @Override
    public void onPostExecute(TaskResult taskResult) {
        // A null result triggers a credentials refresh, after which a new task instance runs with
        // the same request and type.
        if (taskResult == null) {
            try {
                new MrDoctor_MainActivity().refreshCredentialsAndRun(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "Refreshing values after Cognito credentials refresh...");

                        // Chooses the constructor that matches how this task was built, so the
                        // result goes to the same listener.
                        if (fragment == null)
                            new DynamoDbTask(context, request).execute(taskType);
                        else
                            new DynamoDbTask(context,fragment,request).execute(taskType);


                    }
                },context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            resultListener.onDeynamoDBResult(taskResult, response);
        }
    }
}
