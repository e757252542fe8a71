/*
 * Runs one remote data operation off the main thread, chosen by a TaskType, and hands the outcome
 * back to a screen. The constructor captures the caller as the result callback along with one
 * untyped parameter. doInBackground passes the task to runTask, whose switch casts that parameter
 * to the type the case needs, calls DynamoDbManager and fills the shared SyncData. Some cases also
 * copy rows into the local Realm database. onPostExecute delivers the TaskOutcome and the SyncData
 * to the callback, or, on a null outcome, refreshes credentials and re-runs the same task in a new
 * instance.
 */
package app.clinic.sync;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.torbetec.mrpatient.DynamoDB.DynamoDBTaskResult;

import app.database.DatabaseHelper;
import app.model.User;
import app.model2.Clinic;
import app.model2.ClinicInvitation;
import app.model2.ClinicalMembers;
import app.model2.Configuration;
import app.resources.MainActivity;
import app.util.AppConstants;
import app.util.AppLogger;
import app.util.AppPreferences;
import app.util.AppUtility;

import java.util.ArrayList;
import java.util.List;

public class DynamoDbTask extends AsyncTask<TaskType, Void, TaskOutcome> {

    public static final String TAG = "DynamoDBManagerTask";
    /**
     * Set from the fragment or context in the constructors; the cast throws ClassCastException if
     * the caller does not implement DynamoDBTaskResult.
     */
    public DynamoDBTaskResult callback;
    /**
     * Holds every value a case produces; each constructor makes a new SyncData, so status starts
     * false and any slot the case does not set stays null.
     */
    public SyncData result;
    /**
     * Kept from doInBackground so onPostExecute can re-run the same task after a credential
     * refresh.
     */
    public TaskType task;
    public Context ctx;
    /**
     * Single input for the chosen case, cast in runTask to String, User, Clinic or
     * ClinicInvitation depending on the task; a value of the wrong type throws ClassCastException.
     */
    public Object param;
    public Fragment fragment;
    public DynamoDbManager dataAccess;
    public AppPreferences session;
    /**
     * Assigned only in ACCEPT_INVITE and GET_CLINIC_LIST, which close it in their finally blocks.
     */
    public DatabaseHelper  realm;



    /**
     * Leaves every field null; dataAccess, session, result and callback must be assigned before
     * execute, because doInBackground, runTask and onPostExecute dereference them.
     */
    public DynamoDbTask()
    {}
    /**
     * Fragment form: the fragment is both the callback and kept so that a retry is built with this
     * constructor again.
     */
    public <Request> DynamoDbTask(Context context, Fragment act,Request param )
    {
        ctx = context;
        fragment = act;
        callback = (DynamoDBTaskResult) act;
        result = new SyncData();
        dataAccess = new DynamoDbManager();
        session = new AppPreferences();
        this.param=param;
    }
    /**
     * Context form: the context itself must implement DynamoDBTaskResult; fragment stays null,
     * which onPostExecute uses to choose this constructor on retry.
     */
    public <Request> DynamoDbTask(Context context,Request param)
    {
        ctx = context;
        callback = (DynamoDBTaskResult) context;
        result = new SyncData();
        dataAccess = new DynamoDbManager();
        session = new AppPreferences();
        this.param=param;
    }

    @Override
    public TaskOutcome doInBackground(TaskType... tasks) {
         // Only the first task is run and any further arguments are ignored; session.getUserId()
         // must not return null here.
         task = tasks[0];
        return runTask(session.getUserId()
            .equalsIgnoreCase("0") ? tasks[0] : tasks[0]);
    }

    /**
     * Cases that break fall through to the final setStatus(true); cases that return early decide
     * status themselves, so it stays false unless they set it. The outcome only carries the task
     * type and the fixed table status.
     */
    private TaskOutcome runTask(TaskType task) {
        String tableStatus = "ACTIVE";
        TaskOutcome outcome = new TaskOutcome();
        outcome.setTableStatus(tableStatus);
        outcome.setTaskType(task);
        switch (task) {

            case GET_USERPREFRENCE:
                result.setUserPreference(dataAccess.getUserPreference((String) param));
                break;

            case GET_INAPP_CONFIGURATION_DETAILS:
            try {
                Configuration configuration = dataAccess.getInAppConfigration(AppConstants.versionCode);
                result.setInapp_config_value(configuration);
                result.setStatus(true);

            }catch (Exception ex){
                // A failure leaves status false, its initial value, and records the exception text
                // for the callback.
                AppLogger.e(TAG, ex.toString());
                result.setError(ex.toString());
            }
            return outcome;

            case GET_TEMPLATE_CATEGORIES:
                result.setTemplateCategoriesList(dataAccess.getTemplateCategories());
                break;
            case GET_TEMPLATES:
                result.setTemplatesList(dataAccess.getTemplates((String) param));
                break;
            case GET_USER_TEMPLATES:
                result.setUser_templatesList(dataAccess.getUserTemplates());
                break;

            case REGISTER_USER:
                dataAccess.insertUsers((User) param);
                break;

            case IS_CLINIC_REGISTRED:

                result.setClinicses(dataAccess.checkClinicRegistred((String) param));
                break;

            case REGISTER_CLINIC:

                // Status is whatever registerClinic reports; the early return keeps it from being
                // forced to true.
                result.setStatus(dataAccess.registerClinic((Clinic) param));

                return outcome;

            case UPDATE_LOGIN:

                dataAccess.updateUserPreference((User) param);
                break;
            case UPDATE_CLINIC:

                dataAccess.updateClinic((Clinic) param);
                break;
            case IS_SUBCRIBED_USER:
            // When the lookup returns null, status stays false and userPreference stays unset;
            // otherwise the first user in the list becomes userPreference.
            List<User> users = dataAccess.getSynUserList((String) param);
            if (users != null) {
                result.setStatus(true);
                result.setUserPreference(users.get(0));
            }
                return outcome;
            case INVITE_CLINICS:
                ClinicInvitation clinicInvitation=(ClinicInvitation)param;
                // An existing invitation for the same email and clinic is reported with
                // clinicInvited true and status true, and no new one is added; otherwise status
                // reflects addClinicInvitation. The invitation is echoed back in both branches.
                if (dataAccess.isAlreadyinvited(clinicInvitation.getEmail(),clinicInvitation.getClinic_id()))
                {
                    result.setClinicInvited(true);
                    result.setStatus(true);
                }else
                {
                    result.setClinicInvited(false);
                    result.setStatus( dataAccess.addClinicInvitation(clinicInvitation));
                }
                result.setInvitationRealm(clinicInvitation);
                return outcome;
            case GET_INVITELIST:
                result.setInvitationRealmList(dataAccess.GetInviteList((String) param));
                break;

            case GET_MEMBERLIST:
                result.setInvitationRealmList(dataAccess.GetMemberList((String) param));
                break;

            case ACCEPT_INVITE:
                try {
                    // Builds a membership from the invitation's clinic and user with a new id from
                    // getRandonPatientId, stores it remotely, writes the invitation back with
                    // status "2", then copies the member into the local Realm.
                    ClinicInvitation acceptedInvitation = (ClinicInvitation) param;
                    ClinicalMembers member = new ClinicalMembers();
                    member.setClinical_memeber_id(AppUtility.getRandonPatientId());
                    member.setClinic_id(acceptedInvitation.getClinic_id());
                    member.setUser_id(acceptedInvitation.getUser_id());
                    dataAccess.acceptInvite(member);
                    acceptedInvitation.setStatus("2");
                    // rejectInvite is the call that persists the changed invitation status;
                    // REJECT_INVITE and REVOKE_ACCESS use it the same way with "4" and "3".
                    dataAccess.rejectInvite(acceptedInvitation);
                    result.setStatus(true);
                    realm = new DatabaseHelper();
                    realm.realm.beginTransaction();
                    realm.realm.copyToRealmOrUpdate(member);
                    realm.realm.commitTransaction();
                    return outcome;

                } catch (Exception ex) {
                    // Any failure, whether remote or local, reports status false with the
                    // exception text.
                    AppLogger.e(TAG, ex.toString());
                    result.setError(ex.toString());
                    result.setStatus(false);
                    return outcome;
                }finally {
                    // Runs after either return, so the Realm helper is closed whether or not the
                    // write succeeded; realm stays null when the failure came before it was
                    // created.
                    if (realm != null)
                        realm.close();
                }

            case REJECT_INVITE: {
                ClinicInvitation rejectedInvitation = (ClinicInvitation) param;
                rejectedInvitation.setStatus("4");
                dataAccess.rejectInvite(rejectedInvitation);
                break;
            }

            case DELETE_INVITE:
                dataAccess.DeleteInvite((ClinicInvitation) param);
                break;

            case REVOKE_ACCESS:
                ClinicInvitation revokedInvitation = (ClinicInvitation) param;
                revokedInvitation.setStatus("3");
                dataAccess.rejectInvite(revokedInvitation);

                result.setStatus(true);
                // The invited user is looked up by the invitation's email; if one is found, that
                // user's membership in the clinic is deleted too, while status is already true
                // either way.
                User invitedUser=dataAccess.getUserPreference(revokedInvitation.getEmail());
                if (invitedUser!=null) {
                    dataAccess.DeleteClinicalMember(invitedUser.getUser_id(),revokedInvitation.getClinic_id());
                }
                return outcome;


            case GET_CLINIC_LIST:
               try{
                String userId = (String) param;
                realm = new DatabaseHelper();
                    if (tableStatus.equalsIgnoreCase(tableStatus)) {
                        // Membership rows for the user are saved locally first, then each row's
                        // clinic_id is fetched one at a time, so three memberships mean three
                        // getClinic calls; the collected clinics are saved locally and returned in
                        // clinicses.
                        List<ClinicalMembers> clinicalmemberslist = dataAccess.getClinicalMembers(userId);
                        realm.realm.beginTransaction();
                        realm.realm.copyToRealmOrUpdate(clinicalmemberslist);
                        realm.realm.commitTransaction();
                        if (clinicalmemberslist != null) {
                            ArrayList<Clinic> clinics = new ArrayList<>();
                            for (ClinicalMembers clinicalmembers : clinicalmemberslist) {
                                clinics.add(dataAccess.getClinic(clinicalmembers.getClinic_id()));
                            }
                            realm.realm.beginTransaction();
                            realm.realm.copyToRealmOrUpdate(clinics);
                            realm.realm.commitTransaction();
                            result.setClinicses(clinics);
                        }
                        result.setStatus(true);
                    }
                    return outcome;


               }catch (Exception ex){
                   AppLogger.e(TAG, ex.toString());
                   result.setError(ex.toString());
                   result.setStatus(false);
                   return outcome;
                }finally {
                   // Cancelling any open transaction before close undoes a partial write when an
                   // exception occurs between beginTransaction and commitTransaction.
                   if (realm != null) {
                       if (realm.realm.isInTransaction())
                           realm.realm.cancelTransaction();
                       realm.close();
                   }
               }

            case UPDATE_USER_SUB:
                User patientUser2 = (User) param;
                // Differs from the yearly case in the "LifeTime" label and in its flow: success
                // breaks to the final setStatus(true), failure returns with status false.
                // Exceptions are not caught in this case.
                if(dataAccess.updateUserSub(patientUser2,"LifeTime")) {
                    result.setUserPreference(patientUser2);
                }else {
                    return outcome;
                }
                break;

            case UPDATE_YEARLY_SUB:
                try {
                    User patientUser3 = (User) param;
                    if (dataAccess.updateUserSub(patientUser3,"Yearly")) {
                        result.setUserPreference(patientUser3);
                        result.setStatus(true);
                    }
                    return outcome;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    result.setStatus(false);
                    return outcome;
                }

            // Task types with no case return with status false and no data.
            default:
                return outcome;
        }

        result.setStatus(true);
        return outcome;
    }
    @Override
    public void onPostExecute(TaskOutcome result) {
        // A null outcome leads to refreshCredentialsAndRun, whose runnable re-issues the same task
        // and param in a new DynamoDbTask, because an AsyncTask instance can be executed only
        // once.
        if (result == null) {
            try {
                MainActivity mainActivity = new MainActivity();
                mainActivity.refreshCredentialsAndRun(new Runnable() {
                    @Override
                    public void run() {
                        Log.v(TAG, "Refreshing values after Cognito credentials refresh...");
                        // Picks the constructor matching how this task was built, so the same
                        // callback object receives the retried result.
                        if (fragment == null) {
                            new DynamoDbTask(ctx,param).execute(task);
                        }
                        else {
                            new DynamoDbTask(ctx, fragment,param).execute(task);
                        }
                    }
                }, ctx);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Passes both the outcome, carrying task type and table status, and the filled
            // SyncData; the parameter named result shadows the field, hence this.result.
            this.callback.onDeynamoDBResult(result,this.result);
        }
    }
}
