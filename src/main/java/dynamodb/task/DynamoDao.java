/*
 * Reads and writes back-end records in DynamoDB through a DynamoDBMapper built over the shared
 * client that DoctorAppointment.appComponent supplies. The constructor fixes the client and mapper
 * that the instance methods use, while the static cleanUp goes to the shared client directly.
 * Methods that call the service catch AmazonServiceException, pass it to
 * wipeCredentialsOnAuthError, log under TAG and then return a fallback value instead of throwing.
 * Table and index names are written as string literals in each call.
 */
package dynamodb.task;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBQueryExpression;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.PaginatedList;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.DeleteTableRequest;
import com.amazonaws.services.dynamodbv2.model.DescribeTableRequest;
import com.amazonaws.services.dynamodbv2.model.ResourceNotFoundException;
import com.amazonaws.services.dynamodbv2.model.TableDescription;
import com.selmerex.mrpatient.DoctorAppointment;

import app.core.Logger;
import app.model3.UserRecord;
import app.realm.model.AppointmentsRealm;
import app.realm.model.ClinicInvitationRealm;
import app.realm.model.Clinic;
import app.realm.model.ClinicalMedia;
import app.realm.model.ClinicalMember;
import app.realm.model.ClinicalNote;
import app.realm.model.Configuration;
import app.realm.model.Medication;
import app.realm.model.PatientNote;
import app.realm.model.Patient;
import app.realm.model.TemplateCategory;
import app.realm.model.Template;
import app.realm.model.UserTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class used to communicate with DynamoDB on the back-end.
 */
public class DynamoDao {

    /**
     * Log tag passed to every Logger call in this class.
     */
    private static final String TAG = "DynamoDBManager";

    /**
     * Taken from the shared holder in the constructor; the mapper below wraps this same client, so
     * both see the same credentials.
     */
    public AmazonDynamoDBClient dynamoClient;
    public DynamoDBMapper mapper;

    /**
     * If the holder has no DynamoDB client yet, it is replaced by a new AwsClientManager built
     * from the application context, so the ddb() call that follows can return a client.
     */
    public DynamoDao() {
        // Recreate the shared AWS client holder if it has no DynamoDB client yet
        if (DoctorAppointment.appComponent.ddb() == null) {
            DoctorAppointment.appComponent = new AwsClientManager(DoctorAppointment.getContext());
        }

        dynamoClient = DoctorAppointment.appComponent.ddb();
        // The mapper converts annotated model classes to and from items for load, save and query.
        mapper = new DynamoDBMapper(dynamoClient);
    }

    /**
     * Deletes the whole users table through the shared client; on a service error it first lets
     * the holder react to an authorization failure, then logs.
     */
    public static void cleanUp(){
        try {
            DoctorAppointment.appComponent.ddb().deleteTable(new DeleteTableRequest().withTableName("users"));
        } catch(AmazonServiceException ex) {
            // The credentials are passed on first so that an authorization failure is handled even
            // though only a log line follows.
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(ex);
            Logger.e(TAG, "cleanUp");
        }
    }

    /**
     * Returns the users table status as reported by DescribeTable; a missing table, a null status
     * or any service error all give an empty string.
     */
    public String getTestTableStatus(){
        String tableStatus="";
        // ResourceNotFoundException is a subclass of AmazonServiceException, so its catch must
        // come first; a missing table then returns an empty string without touching the
        // credentials.
        try {
            TableDescription tableDescription = dynamoClient
                    .describeTable(new DescribeTableRequest().withTableName("users"))
                    .getTable();
            tableStatus = tableDescription.getTableStatus();
            if (tableStatus != null) {
                return tableStatus;
            }
        }
        catch(ResourceNotFoundException e) {
        } catch (AmazonServiceException ex) {
            Logger.d(TAG, "getTestTableStatus");
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(ex);
        }
        // Reached when the status is null or an exception was caught.
        return "";
    }

    public  UserRecord getUserPreference(String email){
        return null;
    }

    public void insertUsers(UserRecord user){

    }

    /**
     * Loads the stored user by its user_id key, copies one group of subscription fields from the
     * argument onto it, and saves it. The result is true when no stored user exists (nothing is
     * saved) or when the save succeeds, and false on any exception.
     */
    public Boolean updateUserSub(UserRecord userRecord, String type){
        try{
            UserRecord ur = mapper.load(UserRecord.class,userRecord.getUser_id());
            // A missing record is reported as success without writing anything.
            if(ur == null) {
                return true;
            }
            // Only the exact string LifeTime picks the lifetime fields; any other value, for
            // example Yearly or lifetime, takes the yearly branch. A null type throws here and
            // ends in the false return.
            if(type.equals("LifeTime")){
                ur.setSubscription_type(userRecord.getSubscription_type());
                ur.setSubscription_detail(userRecord.getSubscription_detail());
                ur.setSubscription_date(userRecord.getSubscription_date());
                ur.setSubscription_end_date(userRecord.getSubscription_end_date());
                ur.setIs_subscribed_user(userRecord.getIs_subscribed_user());
            }else{
                // Yearly subscriptions use a separate set of four fields, so a yearly update
                // leaves the lifetime fields as they were stored.
                ur.setYearly_subscription_detail(userRecord.getYearly_subscription_detail());
                ur.setYearly_subscription_date(userRecord.getYearly_subscription_date());
                ur.setYearly_subscription_end_date(userRecord.getYearly_subscription_end_date());
                ur.setIs_yearlysubs_user(userRecord.getIs_yearlysubs_user());
            }
            // Saves the loaded copy, so only the fields set above differ from what was read.
            mapper.save(ur);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            Logger.e(TAG, "updateUserSub");
        }

        // Reached only after an exception was caught and logged.
        return  false;

    }

    public void updateUserPreference(UserRecord user){

    }

    public void deleteUser(UserRecord user){

    }

    public List<UserTemplate> getUserTemplates(){

        return null;
    }

    public Clinic getClinic(String clinicID){

        return null;
    }

    public boolean addClinicInvitation(ClinicInvitationRealm clinicInvitation){
        return  true;
    }

    public boolean isAlreadyinvited(String email, String clinicId)
    {
        return false;
    }

    public List<ClinicInvitationRealm> GetInviteList(String email){
        return null;
    }

    public void acceptInvite(ClinicalMember member){

    }

    public boolean DeleteClinicalMember(String userId,String clinicId)
    {
        return false;
    }

    public void rejectInvite(ClinicInvitationRealm invitation){

    }

    public List<ClinicInvitationRealm> GetMemberList(String clinic_id){
        return null;
    }


    public List<ClinicalMember> getClinicalMembers(String userId)
    {
        return null;
    }

    public List<Clinic> checkClinicRegistred(String userId){

        return null;
    }

    public void registerClinic(Clinic clinic){

    }

    public void updateClinic(Clinic clinic){

    }

    public Configuration getInAppConfigration(String s) {
        return null;
    }

    public void DeleteInvite(ClinicInvitationRealm invite) {

    }

    public List<TemplateCategory> getTemplateCategories() {
        return null;
    }

    public List<Template> getTemplates(String user_id) {
        return null;
    }

    public List<Patient> getSynPatientList(String clinicId){
        return  null;
    }

    public List<Medication> getSynMedicationList(String clinicId){
        return  null;
    }

    public List<UserRecord> getSynUserList(final String userId){
        return null;
    }

    public List<Template> getSyncTemplateList(final String userId){
        return  null;
    }

    public List<PatientNote> getSynPatientNotesList(String clinicId){
        return null;
    }

    public List<AppointmentsRealm> getSynAppointmentList(final String clinicId){
        return  null;
    }

    public List<ClinicalNote> getSynClinicalNotesList(final String clinicId){
        return  null;
    }

    public List<Clinic> getSynClinicList(final String clinicId){
        return  null;
    }

    public List<ClinicalMedia> getSynClinicalMeidaList(final String clinicId){
        return  null;
    }

    public List<Patient> getSynPatientListByDate(final String clinicId, String strDate){
        return  null;
    }

    public List<Medication> getSynMedicationListByDate(final String clinicId, String strDate){
        return  null;
    }

    public List<UserRecord> getSynUserByDate(final String userId, String strDate){
        return  null;
    }

    /**
     * Queries the user_id-index secondary index for templates of one user whose modified_date is
     * greater than strDate. Returns the matching templates, or null when none match or the service
     * fails.
     */
    public List<Template> getSyncTemplateListByDate(final String userId, String strDate){
        // The mapper reads the hash key for the query from this object, so only user_id is set.
        Template template = new Template();
        template.setUser_id(userId);
        Map<String,AttributeValue> values = new HashMap<>();
        // The date is bound as a string attribute, so the filter compares values character by
        // character; stored and passed dates must use a format that sorts in time order.
        values.put(":val1", new AttributeValue().withS(strDate));

        // Consistent read stays off because DynamoDB does not allow consistent reads on a global
        // secondary index. The filter is applied after the key match, so items it drops are still
        // read.
        DynamoDBQueryExpression<Template> queryExpression = new DynamoDBQueryExpression<Template>()
                .withHashKeyValues(template)
                .withIndexName("user_id-index")
                .withConsistentRead(false)
                .withExpressionAttributeValues(values)
                .withFilterExpression("modified_date > :val1");


        try {
            // Client-side errors that are not an AmazonServiceException are not caught here and
            // reach the caller.
            PaginatedList<Template> paginatedList = mapper.query(Template.class, queryExpression);
            // A PaginatedList loads later pages lazily, and size() fetches all of them before
            // returning. An empty result therefore gives null rather than an empty list.
            if(paginatedList.size() >= 1)
            {
                return  paginatedList;
            }

        } catch (AmazonServiceException ex) {
            Logger.e(TAG, "getSyncTemplateListByDate");
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(ex);
        }
        return  null;
    }

    public List<PatientNote> getSynPatientNotesListByDate(String clinicId, String dataDate){
        return null;
    }

    public List<ClinicalNote> getSynClinicalNotesListByDate(final String clinicId, String strDate){
        return  null;
    }

    public List<Clinic> getSynClinicByDate(final String clinicId, String strDate){
        return  null;
    }

    public List<ClinicalMedia> getSynClinicalMediaListByDate(final String clinicId, String strDate){
        return  null;
    }

    public List<AppointmentsRealm> getSynAppointmentListByDate(final String clinicId, String strDate){
        return  null;
    }

    public boolean SyncTemplateSave(List<Template> TemplateList){
        return  true;
    }

    public boolean SyncAppointmentSave(List<AppointmentsRealm> AppointmentList){
        return  true;
    }

    public boolean SyncPatientNotesSave(List<PatientNote> PatientNoteList){
        return  true;
    }

    public boolean SyncUserSave(List<UserRecord> UserList){
        return  true;
    }

    public boolean SyncMedicationSave(List<Medication> MedicationList){
        return  true;
    }

    public boolean SyncPatientSave(List<Patient> PatientList){
        return  true;
    }

    public boolean SyncClinicSave(List<Clinic> ClinicList){
        return  true;
    }

    public boolean SyncClinicalNotesSave(List<ClinicalNote> ClinicalNoteList){
        return  true;
    }

    public boolean SyncClinicalMediaSave(List<ClinicalMedia> ClinicalMediaList){
        return  true;
    }

}
