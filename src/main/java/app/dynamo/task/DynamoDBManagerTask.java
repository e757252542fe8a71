/*
 * Runs one remote data operation off the main thread, chosen by a task type, and reports back to a
 * result listener. The constructor takes the operation's input as an untyped param and a listener,
 * which is either the context or the fragment. doInBackground passes the first task type to
 * runTask, which casts param to what that case needs, calls the DynamoDbManager and fills the
 * shared TaskResultData. Some cases also copy what they fetch into the local Realm database.
 * onPostExecute hands the TaskResponse and TaskResultData to the listener, or, on a null response,
 * refreshes credentials and runs a new task with the same inputs.
 */
package app.dynamo.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.galravik.mrpatient.DynamoDB.DynamoDBTaskResult;

import app.resources5.MainActivity;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Clinic;
import app.clinic.model.ClinicalMembers;
import app.clinic.model.Invitation;
import e.n.a.model.User;
import app.patient.core.util.AppConstants;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.patient.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DynamoDBManagerTask extends AsyncTask<DynamoDBTaskType, Void, TaskResponse> {

    public static final String TAG = "DynamoDBManagerTask";

    /**
     * Input for the chosen task, cast in runTask to what that case expects (User, Clinic,
     * Invitation or a String id); a mismatched type throws ClassCastException.
     */
    public Object param;
    /**
     * Set in doInBackground so that a retry from onPostExecute can run the same task type again.
     */
    public DynamoDBTaskType taskType;
    public DynamoDBTaskResult callback;
    public Context context;
    public DynamoDbManager dataManager;
    /**
     * One result holder per task; runTask fills only the fields its case needs, and status starts
     * false, so any path that never sets it reports failure.
     */
    public TaskResultData resultData;
    public Fragment fragment;
    public AppPreferences preferences;
    /**
     * Opened only by ACCEPT_INVITE and GET_CLINIC_LIST and closed in their finally blocks.
     */
    public DatabaseHelper realm;

    /**
     * Assigns nothing; every field, including dataManager and preferences, must be set before
     * execute.
     */
    public DynamoDBManagerTask() {
    }

    public <Request> DynamoDBManagerTask(Context context, Request param) {
        this.context = context;
        // The context must implement DynamoDBTaskResult, or this cast throws ClassCastException.
        this.callback = (DynamoDBTaskResult) context;
        this.resultData = new TaskResultData();
        this.dataManager = new DynamoDbManager();
        this.preferences = new AppPreferences();
        this.param = param;
    }

    public <Request> DynamoDBManagerTask(Context context, Fragment fragment, Request param) {
        this.context = context;
        this.fragment = fragment;
        // Results go to the fragment, which must implement DynamoDBTaskResult; context is still
        // kept for the retry path.
        this.callback = (DynamoDBTaskResult) fragment;
        this.resultData = new TaskResultData();
        this.dataManager = new DynamoDbManager();
        this.preferences = new AppPreferences();
        this.param = param;
    }

    /**
     * Runs the operation for taskType synchronously and returns a response tagged with that type
     * and an ACTIVE table status. Cases that break reach the shared line that sets status true;
     * cases that return early keep whatever status they set, which is false by default.
     */
    private TaskResponse runTask(DynamoDBTaskType taskType) {

        TaskResponse result = new TaskResponse();
        result.setTableStatus("ACTIVE");
        result.setTaskType(taskType);

        switch (taskType) {
            case REGISTER_USER:
                dataManager.insertUsers((User) param);
                break;
            case GET_USERPREFRENCE:
                resultData.setUserPreference(dataManager.getUserPreference((String) param));
                break;
            case IS_CLINIC_REGISTRED:
                resultData.setClinicses(dataManager.checkClinicRegistred((String) param));
                break;
            case REGISTER_CLINIC:
                // Status is registerClinic's own result, so this case returns before the shared
                // success line.
                resultData.setStatus(dataManager.registerClinic((Clinic) param));
                return result;
            case UPDATE_LOGIN:
                dataManager.updateUserPreference((User) param);
                break;
            case UPDATE_CLINIC:
                dataManager.updateClinic((Clinic) param);
                break;
            case IS_SUBCRIBED_USER:
                // No list (no user record) returns early, which skips the shared success line, so
                // status stays false.
                List<User> users = dataManager.getSynUserList((String) param);
                if (users == null)
                    return result;
                resultData.setStatus(true);
                // Only the first user in the list is kept.
                resultData.setUserPreference(users.get(0));
                break;
            case INVITE_CLINICS: {
                Invitation invitation = (Invitation) param;
                // An existing invitation for this email and clinic counts as success with
                // clinicInvited true, and no second invitation is added.
                if (dataManager.isAlreadyinvited(invitation.getEmail(), invitation.getClinic_id())) {
                    resultData.setClinicInvited(true);
                    resultData.setStatus(true);
                } else {
                    resultData.setClinicInvited(false);
                    resultData.setStatus(dataManager.addClinicInvitation(invitation));
                }
                resultData.setInvitationRealm(invitation);

                // keep the status set above
                return result;
            }
            case GET_INVITELIST: {
                resultData.setInvitationRealmList(dataManager.GetInviteList((String) param));
                break;
            }

            case GET_MEMBERLIST: {
                resultData.setInvitationRealmList(dataManager.GetMemberList((String) param));

                break;
            }
            // Creates the membership remotely, writes the invitation back with status 2, then
            // mirrors the membership into Realm; any failure stores the error text and returns
            // with status false.
            case ACCEPT_INVITE:
                try{
                    Invitation acceptedInvitation = (Invitation) param;
                    ClinicalMembers member = new ClinicalMembers();
                    member.setClinical_memeber_id(AppUtils.getRandonPatientId());
                    member.setClinic_id(acceptedInvitation.getClinic_id());
                    member.setUser_id(acceptedInvitation.getUser_id());
                    dataManager.acceptInvite(member);
                    acceptedInvitation.setStatus("2");
                    dataManager.rejectInvite(acceptedInvitation);
                    resultData.setStatus(true);
                    realm = new DatabaseHelper();
                    realm.database.beginTransaction();
                    realm.database.copyToRealmOrUpdate(member);
                    realm.database.commitTransaction();

                }catch (Exception e){
                    Logger.e(TAG, e.toString());
                    resultData.setError(e.toString());
                    resultData.setStatus(false);
                    return result;
                }finally {

                    // Closes the Realm opened in the try, on success and failure alike.
                    if(realm!=null)
                        realm.close();
                }
                break;
            case REJECT_INVITE:
                Invitation invitation = (Invitation) param;
                // Rejection writes the invitation back with status 4.
                invitation.setStatus("4");
                dataManager.rejectInvite(invitation);
                break;
            case DELETE_INVITE:
                Invitation deletedInvitation = (Invitation) param;
                dataManager.DeleteInvite(deletedInvitation);
                break;
            case REVOKE_ACCESS:
                Invitation revokedInvitation = (Invitation) param;
                // Revocation writes the invitation back with status 3 through the same call that
                // rejection uses.
                revokedInvitation.setStatus("3");
                dataManager.rejectInvite(revokedInvitation);
                resultData.setStatus(true);
                // The invited user is looked up by the invitation's email; with no user found,
                // only the invitation is updated and the membership delete is skipped.
                User invitedUser = dataManager.getUserPreference(revokedInvitation.getEmail());
                if (invitedUser != null)
                    dataManager.DeleteClinicalMember(invitedUser.getUser_id(), revokedInvitation.getClinic_id());
                break;

            // Loads the user's memberships, stores them in Realm, then fetches each membership's
            // clinic and stores those too. Example: two memberships for clinics A and B give two
            // getClinic calls and clinicses [A, B], in the same order.
            case GET_CLINIC_LIST:
                try {

                    String userId = (String) param;
                    realm = new DatabaseHelper();

                    if ("ACTIVE".equalsIgnoreCase("ACTIVE")) {

                        List<ClinicalMembers> clinicalMembersList = dataManager.getClinicalMembers(userId);
                        realm.database.beginTransaction();
                        realm.database.copyToRealmOrUpdate(clinicalMembersList);
                        realm.database.commitTransaction();

                        List<Clinic> clinicsList = new ArrayList<>();

                        // With no membership list, clinicses stays unset but status is still set
                        // true below.
                        if (clinicalMembersList != null) {
                            for (ClinicalMembers clinicalmembers : clinicalMembersList) {
                                clinicsList.add(dataManager.getClinic(clinicalmembers.getClinic_id()));
                            }


                            realm.database.beginTransaction();
                            realm.database.copyToRealmOrUpdate(clinicsList);
                            realm.database.commitTransaction();
                            resultData.setClinicses(clinicsList);
                        }
                        resultData.setStatus(true);

                    }


                }catch (Exception e){
                    Logger.e(TAG, e.toString());
                    resultData.setError(e.toString());
                    resultData.setStatus(false);
                    return result;
                }finally {

                    // If an exception left a transaction open, it is cancelled before the Realm is
                    // closed.
                    if(realm!=null) {
                        if (realm.database.isInTransaction())
                            realm.database.cancelTransaction();
                        realm.close();
                    }

                }

                break;

            case UPDATE_USER_SUB:
                User updated_user = (User) param;
                // Only a successful lifetime update stores the user; on false it returns early
                // with status false.
                if (dataManager.updateUserSub(updated_user, "LifeTime"))
                    resultData.setUserPreference(updated_user);
                else
                    return result;
                break;
            case UPDATE_YEARLY_SUB:
                try {
                    // Reuses updated_user declared in the case above, since all switch cases share
                    // one scope.
                    updated_user = (User) param;
                    // If the update returns false, it returns early, which skips the shared
                    // success line, so status stays false.
                    if (dataManager.updateUserSub(updated_user, "Yearly")) {
                        resultData.setUserPreference(updated_user);
                        resultData.setStatus(true);
                    } else {
                        return result;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resultData.setStatus(false);
                    return result;
                }
                break;
            case GET_TEMPLATE_CATEGORIES:
                resultData.setTemplateCategoriesList(dataManager.getTemplateCategories());
                break;
            case GET_TEMPLATES:
                resultData.setTemplatesList(dataManager.getTemplates((String) param));
                break;
            case GET_USER_TEMPLATES:
                resultData.setUser_templatesList(dataManager.getUserTemplates());
                break;
            case GET_INAPP_CONFIGURATION_DETAILS:

                // On failure the error text is kept and status stays false; either way this case
                // returns without the shared success line.
                try {

                    resultData.setInapp_config_value(dataManager.getInAppConfigration(AppConstants.code101));
                    resultData.setStatus(true);

                }catch (Exception e){
                    Logger.e(TAG, e.toString());
                    resultData.setError(e.toString());

                }

                return result;
            // Unhandled types return with status still false.
            default:
                return result;
        }

        resultData.setStatus(true);
        return result;
    }

    @Override
    public TaskResponse doInBackground(DynamoDBTaskType... types) {
        taskType = types[0];
        if (preferences.getUserId().equalsIgnoreCase("0")) {
            return runTask(types[0]);
        } else {
            return runTask(types[0]);
        }
    }

    @Override
    public void onPostExecute(TaskResponse response) {
        if (response == null) {// Do a refersh credentials and attempt run the TASK again
            try {
                new MainActivity().refreshCredentialsAndRun(new Runnable() {
                    public void run() {
                        Log.v(TAG, "Refreshing values after Cognito credentials refresh...");
                        // The retry uses the same constructor form as this task, so its result
                        // reaches the same listener.
                        if (fragment == null)
                            new DynamoDBManagerTask(context, param).execute(taskType);
                        else
                            new DynamoDBManagerTask(context, fragment, param).execute(taskType);
                    }
                }, context);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // The listener gets both the response, to tell which task finished, and the filled
            // result data.
            callback.onDeynamoDBResult(response, resultData);
        }

    }
}
