/*
 * Wraps a DynamoDBMapper around the shared client from BackupApplication.appHelper and gives save,
 * load, query, scan and delete calls for the clinic model types and for User. Most lookups query a
 * global secondary index by setting that index's hash key on an otherwise empty model object. They
 * hand back the PaginatedList itself, or null when nothing matches. Each synced type has a full
 * fetch by clinic or user id, a fetch of items changed after a date, and a batchSave of a list.
 * Service errors are logged under logTag and passed to appHelper.wipeCredentialsOnAuthError,
 * except a missing table in getTestTableStatus and the catch-all in updateUserSub. The constructor
 * fills dynamoClient and mapper, so it must run before any instance method.
 */
package app.dynamo.task;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBQueryExpression;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBScanExpression;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.PaginatedList;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.amazonaws.services.dynamodbv2.model.ComparisonOperator;
import com.amazonaws.services.dynamodbv2.model.Condition;
import com.amazonaws.services.dynamodbv2.model.DeleteTableRequest;
import com.amazonaws.services.dynamodbv2.model.DescribeTableRequest;
import com.amazonaws.services.dynamodbv2.model.DescribeTableResult;
import com.amazonaws.services.dynamodbv2.model.ResourceNotFoundException;

import app.clinic.model.Appointment;
import app.clinic.model.Clinic;
import app.clinic.model.ClinicalMedia;
import app.clinic.model.ClinicalMembers;
import app.clinic.model.ClinicalNote;
import app.clinic.model.Configuration;
import app.clinic.model.Invitation;
import app.clinic.model.Medication;
import app.clinic.model.Patient;
import app.clinic.model.PatientNote;
import app.clinic.model.Template;
import app.clinic.model.TemplateCategory;
import app.clinic.model.UserTemplate;
import app.resources5.BackupApplication;
import e.n.a.model.User;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamoDbManager {
    /**
     * Client read from appHelper.ddb() in the constructor; getTestTableStatus calls it directly,
     * while the other instance methods go through mapper.
     */
    public AmazonDynamoDBClient dynamoClient;
    /**
     * Built once over dynamoClient; every save, load, query, scan and delete below goes through
     * it, so the model classes' mapper annotations decide table names and key attributes.
     */
    public DynamoDBMapper mapper;
    /**
     * Tag passed to each Logger call in this class, including the static cleanUp.
     */
    private static final String logTag = "DynamoDBManager";


    public DynamoDbManager(){
        // When the shared helper has no client, a new AppHelper is built from the application
        // context and stored back in the static field, so later callers reuse it. The client is
        // then read again from whichever helper the field now holds.
        if (BackupApplication.appHelper.ddb() == null) {
            BackupApplication.appHelper = new AppHelper(BackupApplication.getContext());
        }
        dynamoClient = BackupApplication.appHelper.ddb();
        // mapper keeps its own reference to this client, so assigning a different dynamoClient
        // later would not change where mapper sends requests.
        mapper = new DynamoDBMapper(dynamoClient);

    }


    public void insertUsers(User user){
        try
        {
            Logger.d(logTag, "Inserting users");
            // save writes the User under its table key. A service error is logged and the method
            // still returns normally, so callers get no signal of failure.
            mapper.save(user);
            Logger.d(logTag, "Users inserted");

        }
        catch (AmazonServiceException ex){
            Logger.e(logTag, "insertUsers");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
        }
    }

    /**
     * Static, so it reads the client from appHelper.ddb() rather than dynamoClient, and it relies
     * on BackupApplication.appHelper already being set. It deletes the table named users outright,
     * not single items.
     */
    public static void cleanUp()
    {
        try
        {
            BackupApplication.appHelper.ddb().deleteTable(new DeleteTableRequest().withTableName("users"));
        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "cleanUp");
        }
    }

    /**
     * Returns true once save completes and false when the service rejects it. updateClinic makes
     * the same save call but returns nothing, so only this method reports the outcome.
     */
    public boolean registerClinic(Clinic clinic)
    {
        try
        {
            Logger.d(logTag, "Inserting Clinic");
            mapper.save(clinic);
            Logger.d(logTag, "Clinic inserted");
            return true;
        }
        catch (AmazonServiceException ex){
            Logger.e(logTag, "Error insuser@exampleerting Clinic");
            Logger.e(logTag, "registerClinic");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
        }
        return false;
    }

    public void updateClinic(Clinic clinic)
    {
        try
        {
            // Writes the whole Clinic object; a service error is logged and swallowed, leaving the
            // caller unaware that the update did not land.
            mapper.save(clinic);

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "updateClinic");
        }
    }

    public Clinic getClinic(String clinicId)
    {
        try {
            // load by hash key returns null when no item has that key, so null here means either
            // no such clinic or a service error.
            return mapper.load(Clinic.class,clinicId);
        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getClinic");
            return null;
        }
    }

    /**
     * Finds every clinic whose user_id equals userId through user_id-index. It returns all of
     * them, or null when there are none.
     */
    public List<Clinic> checkClinicRegistred(String userId){

        Clinic clinic = new Clinic();
        clinic.setUser_id(userId);

        // Only user_id is set on the probe object; with an index name the mapper takes the index
        // hash key from it. Consistent reads stay false because global secondary indexes do not
        // support them.
        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(clinic)
                .withIndexName("user_id-index")
                .withConsistentRead(false);

        try {
            PaginatedList<Clinic> result = mapper.query(Clinic.class, queryExpression);

            // size() on a PaginatedList loads every remaining page, so this check, and the
            // returned list, cover all matches rather than just the first page.
            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "checkClinicRegistred");
            return null;
        }

    }

    public Boolean updateUserSub(User user,String type)
    {
        Boolean Success = Boolean.FALSE;
        try
        {
            // The stored record is loaded first and only the subscription fields are copied onto
            // it. That way the save keeps the record's other attributes as stored instead of
            // taking them from the passed user.
            User userPreferences = mapper.load(User.class, user.getUser_id());
            if(userPreferences != null)
            {
                // Only the exact string LifeTime takes this branch; any other value, including a
                // different case, copies the yearly fields. A null type throws inside the try and
                // the method returns FALSE.
                if(type.equals("LifeTime")) {
                    userPreferences.setSubscription_type(user.getSubscription_type());
                    userPreferences.setSubscription_detail(user.getSubscription_detail());
                    userPreferences.setSubscription_date(user.getSubscription_date());
                    userPreferences.setSubscription_end_date(user.getSubscription_end_date());
                    userPreferences.setIs_subscribed_user(user.getIs_subscribed_user());
                }
                else
                {
                    userPreferences.setYearly_subscription_detail(user.getYearly_subscription_detail());
                    userPreferences.setYearly_subscription_date(user.getYearly_subscription_date());
                    userPreferences.setYearly_subscription_end_date(user.getYearly_subscription_end_date());
                    userPreferences.setIs_yearlysubs_user(user.getIs_yearlysubs_user());
                }
                // Only one of the two field groups changes per call. A lifetime update leaves the
                // yearly fields as loaded, and a yearly update leaves the lifetime ones as loaded.
                mapper.save(userPreferences);

            }
            // Also reached when no record exists for the user id: nothing is saved, yet TRUE is
            // returned.
            Success = Boolean.TRUE;

        }
        catch (Exception ex){
            ex.printStackTrace();
            Logger.e(logTag,"updateUserSub");
            Success = Boolean.FALSE;
        }
        return Success;
    }

    public void updateUserPreference(User userPreference)
    {
        try {
            // Saves the object as given. Under the mapper's default update behaviour, a modeled
            // field left null removes that attribute from the stored item, so a partly filled User
            // can drop stored values.
            mapper.save(userPreference);
        } catch (AmazonServiceException ex) {
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "updateUserPreference");
        }
    }
    public void deleteUser(User userPreference)
    {
        try {
            // The item is matched by the key fields of the passed User. Errors are logged and
            // swallowed.
            mapper.delete(userPreference);
        } catch (AmazonServiceException ex) {
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "deleteUser");
        }
    }

    /**
     * Looks up users by email through email-index and returns only the first match. If several
     * users share an email, the rest are ignored. Null means either no match or a service error.
     */
    public User getUserPreference(String email){
        User preference=new User();
        preference.setEmail(email);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(preference)
                .withIndexName("email-index")
                .withConsistentRead(false);
        try {
            PaginatedList<User> result = mapper.query(User.class, queryExpression);

            if (result.size() >= 1) {
                return result.get(0);
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getUserPreference");
            return null;
        }

    }

    /**
     * Returns true only after save finishes without a service error. The boxed Success is unboxed
     * on return, and it is never null because both assignments use Boolean constants.
     */
    public boolean addClinicInvitation(Invitation clinicInvite){

        Boolean Success = Boolean.FALSE;
        try
        {
            mapper.save(clinicInvite);
            Success = Boolean.TRUE;
        }
        catch (AmazonServiceException ex){
            Logger.e(logTag,"Error insuser@exampleerting Clinic");
            Logger.e(logTag,"addClinicInvitation");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);

        }
        return Success;
    }

    public void acceptInvite(ClinicalMembers clinicalMember){
        try {

            // Saves the membership record as passed. A failure is logged and swallowed, so the
            // caller cannot tell whether the membership was written.
            mapper.save(clinicalMember);

        } catch (AmazonServiceException ex) {
            Logger.e(logTag,"acceptInvite");
            Logger.e(logTag,"Error insuser@exampleerting Clinic");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
        }
    }

    /**
     * Both user_id and clinic_id are set on the hash-key object, but withHashKeyValues only uses
     * the index's hash key, so clinic_id is also given as a range key condition. Only the first
     * match is deleted, and the method returns true only when a membership was deleted.
     */
    public boolean DeleteClinicalMember(String userID,String clinicID){

        ClinicalMembers clinicalMember = new ClinicalMembers();
        clinicalMember.setUser_id(userID);
        clinicalMember.setClinic_id(clinicID);

        // The range condition pins clinic_id to clinicID, so only the membership in that one
        // clinic matches, not every clinic of the user.
        Map<String, Condition> keyConditions = new HashMap<>();
        keyConditions.put("clinic_id", new Condition()
                .withComparisonOperator(ComparisonOperator.EQ)
                .withAttributeValueList(new AttributeValue().withS(clinicID)));

        DynamoDBQueryExpression<ClinicalMembers> queryExpression = new DynamoDBQueryExpression<ClinicalMembers>()
                .withHashKeyValues(clinicalMember)
                .withRangeKeyConditions(keyConditions)
                .withIndexName("user_id-clinic_id-index")
                .withConsistentRead(false);
        try
        {
            // The index is queried with user_id as its hash key and clinic_id as its range key.
            // Consistent read is off, so a membership written moments earlier may not be seen yet.
            PaginatedList<ClinicalMembers> result = mapper.query(ClinicalMembers.class, queryExpression);

            if (result.size() >= 1) {
                // The item taken from the index result is deleted. Global secondary index
                // projections always carry the base table keys, so the mapper has the full table
                // key for the delete.
                mapper.delete(result.get(0));
                return true;
            }

        } catch (AmazonServiceException ex) {
            Logger.e(logTag, "DeleteClinicalMember");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
        }
        return false;
    }

    /**
     * Uses the same user_id-clinic_id-index as DeleteClinicalMember but with no range condition.
     * It returns every membership of the user across all clinics, or null when there is none.
     */
    public List<ClinicalMembers> getClinicalMembers(String userId){

        ClinicalMembers clinicalMember = new ClinicalMembers();
        clinicalMember.setUser_id(userId);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(clinicalMember)
                .withIndexName("user_id-clinic_id-index")
                .withConsistentRead(false);

        try {
            PaginatedList<ClinicalMembers> result = mapper.query(ClinicalMembers.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getClinicalMembers");
            return null;
        }
    }
    //sync
    public List<User> getSynUserByDate(String userId,String date){

        // No index name is given, so the query runs on the User table itself. user_id is the hash
        // key there, as the load calls on User also use it.
        User sync = new User();
        sync.setUser_id(userId);

        // The date is sent as a string attribute, so the filter compares strings character by
        // character. With a stored 900 and a date of 1000 the item matches, because 9 sorts after
        // 1, even though 900 is numerically smaller.
        Map<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
        eav.put(":val1", new AttributeValue().withS(date));

        // A filter runs after the key lookup. Every item under the user id is read first, and
        // those whose modified_date does not sort after date are dropped. A user with no newer
        // change gives null.
        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(sync)
                .withExpressionAttributeValues(eav)
                .withFilterExpression("modified_date > :val1");
        try {
            PaginatedList<User> result = mapper.query(User.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getSynUserByDate");
            return null;
        }
    }
    /**
     * Returns null when there is no record or the load fails.
     */
    public List<User> getSynUserList(String userId){
        List<User> dataList = new ArrayList<User>();
        try
        {
            // load by key yields at most one item, so a non-null result is always a one-element
            // list.
            User user = mapper.load(User.class, userId);
            if(user != null)
                dataList.add(user);
            if(dataList.size() >=1)
            {
                return dataList;
            }
            return null;
        }
        catch (AmazonServiceException ex){
            Logger.e(logTag, "getSynUserList");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }
    /**
     * Queries clinic_id-modified_date-index with clinic_id as hash key and modified_date as range
     * key. The date therefore narrows the read itself instead of filtering after it.
     */
    public List<Patient> getSynPatientListByDate(String clinicId,String date){

        // GE makes the bound inclusive, unlike the GT used for notes, media, medication and
        // appointments. With date 1500, a patient modified at 1500 is returned here, but a patient
        // note modified at 1500 is not.
        Condition rangeKeyCondition = new Condition()
                .withComparisonOperator(ComparisonOperator.GE)
                .withAttributeValueList(new AttributeValue().withN(date));

        Map<String, Condition> keyConditions = new HashMap<>();
        keyConditions.put("modified_date",rangeKeyCondition);

        Patient patient = new Patient();
        patient.setClinic_id(clinicId);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(patient).withRangeKeyConditions(keyConditions)
                .withIndexName("clinic_id-modified_date-index")
                .withConsistentRead(false);
        try {
            PaginatedList<Patient> result = mapper.query(Patient.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getSynPatientListByDate");
            return null;
        }
    }
    /**
     * Same index with only the hash key, so every patient of the clinic comes back whatever its
     * modified_date. That is a full read of the clinic's patients.
     */
    public List<Patient> getSynPatientList(String clinicId){
        Patient patient = new Patient();
        patient.setClinic_id(clinicId);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(patient)
                .withIndexName("clinic_id-modified_date-index")
                .withConsistentRead(false);
        try {
            PaginatedList<Patient> result = mapper.query(Patient.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getSynPatientList");
            return null;
        }
    }

    /**
     * batchSave writes the whole list. A service error is logged and the method returns false.
     */
    public boolean SyncPatientSave(List<Patient> patient){

        try
        {
            // The size call runs inside the try, but a null list throws NullPointerException. Only
            // AmazonServiceException is caught here, so that exception reaches the caller.
            Logger.d(logTag, "Inserting patient" + patient.size());
            mapper.batchSave(patient);
            Logger.d(logTag, "patient inserted");
        }
        catch (AmazonServiceException ex){
            Logger.e(logTag,"Error insuser@exampleerting Clinic");
            Logger.e(logTag, "SyncPatientSave");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return false;

        }
        return true;
    }
    public List<PatientNote> getSynPatientNotesListByDate(String clinicId,String date){

        // GT.toString() gives the operator name, which Condition accepts in the same way as the
        // enum form used in the patient query.
        Condition rangeKeyCondition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(new AttributeValue().withN(date));

        Map<String, Condition> keyConditions = new HashMap<>();
        keyConditions.put("modified_date",rangeKeyCondition);

        PatientNote patientNote = new PatientNote();
        patientNote.setClinic_id(clinicId);

        // Hash key clinic_id comes from the probe object and the range key condition on
        // modified_date bounds the read. Results come in ascending modified_date order within the
        // clinic.
        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(patientNote).withRangeKeyConditions(keyConditions)
                .withIndexName("clinic_id-modified_date-index")
                .withConsistentRead(false);
        try {
            PaginatedList<PatientNote> result = mapper.query(PatientNote.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getSynPatientNotesListByDate");
            return null;
        }
    }
    /**
     * Returns the PaginatedList itself. Since size() has already loaded every page, later
     * iteration by the caller reads from memory rather than the service.
     */
    public List<PatientNote> getSynPatientNotesList(String clinicId){
        PatientNote patientNote = new PatientNote();
        patientNote.setClinic_id(clinicId);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(patientNote)
                .withIndexName("clinic_id-modified_date-index")
                .withConsistentRead(false);
        try {
            PaginatedList<PatientNote> result = mapper.query(PatientNote.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getSynPatientNotesList");
            return null;
        }
    }

    /**
     * batchSave splits the notes into batch write requests. A service error on any of them ends in
     * the catch with false, and nothing here records which notes were already written.
     */
    public boolean SyncPatientNotesSave(List<PatientNote> patientNote){

        try
        {
            Logger.d(logTag, "Inserting patientNotes" + patientNote.size());
            mapper.batchSave(patientNote);
            Logger.d(logTag, "patientNotes inserted");
        }
        catch (AmazonServiceException ex){
            Logger.e(logTag,"Error insuser@exampleerting Clinic");
            Logger.e(logTag, "SyncPatientNotesSave");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return false;

        }
        return true;
    }
    /**
     * Same shape as the patient note query, on the ClinicalNote table's
     * clinic_id-modified_date-index, with an exclusive numeric lower bound.
     */
    public List<ClinicalNote> getSynClinicalNotesListByDate(String clinicId,String date){

        Condition rangeKeyCondition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(new AttributeValue().withN(date));

        Map<String, Condition> keyConditions = new HashMap<>();
        keyConditions.put("modified_date",rangeKeyCondition);

        ClinicalNote clinicalNote = new ClinicalNote();
        clinicalNote.setClinic_id(clinicId);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(clinicalNote).withRangeKeyConditions(keyConditions)
                .withIndexName("clinic_id-modified_date-index")
                .withConsistentRead(false);
        try {
            PaginatedList<ClinicalNote> result = mapper.query(ClinicalNote.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getSynClinicalNotesListByDate");
            return null;
        }
    }

    /**
     * Returns null for a clinic with no clinical notes rather than an empty list, so callers must
     * check for null before iterating.
     */
    public List<ClinicalNote> getSynClinicalNotesList(String clinicId){
        ClinicalNote clinNotes = new ClinicalNote();
        clinNotes.setClinic_id(clinicId);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(clinNotes)
                .withIndexName("clinic_id-modified_date-index")
                .withConsistentRead(false);
        try {
            PaginatedList<ClinicalNote> result = mapper.query(ClinicalNote.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getSynClinicalNotesList");
            return null;
        }
    }

    /**
     * Returns true once the batch call returns without a service error. The list is logged by size
     * only, so individual note ids do not appear in the log.
     */
    public boolean SyncClinicalNotesSave(List<ClinicalNote> clinicalNoteList){

        try
        {
            Logger.d(logTag, "Inserting ClinicalNoteRealm" + clinicalNoteList.size());
            mapper.batchSave(clinicalNoteList);
            Logger.d(logTag, "ClinicalNoteRealm inserted");
        }
        catch (AmazonServiceException ex){
            Logger.e(logTag,"Error insuser@exampleerting Clinic");
            Logger.e(logTag, "SyncClinicalNotesSave");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return false;

        }
        return true;
    }
    public List<ClinicalMedia> getSynClinicalMediaListByDate(String clinicId,String date){

        // An item whose modified_date equals date is excluded. With date 1500, media modified at
        // 1500 is skipped and media modified at 1501 is returned.
        Condition rangeKeyCondition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(new AttributeValue().withN(date));

        Map<String, Condition> keyConditions = new HashMap<>();
        keyConditions.put("modified_date",rangeKeyCondition);

        ClinicalMedia clinicalMedia = new ClinicalMedia();
        clinicalMedia.setClinic_id(clinicId);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(clinicalMedia).withRangeKeyConditions(keyConditions)
                .withIndexName("clinic_id-modified_date-index")
                .withConsistentRead(false);
        try {
            PaginatedList<ClinicalMedia> result = mapper.query(ClinicalMedia.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getSynClinicalMediaListByDate");
            return null;
        }
    }
    /**
     * Returns every media item of the clinic in ascending modified_date order, the default
     * direction of an index query, or null when the clinic has none.
     */
    public List<ClinicalMedia> getSynClinicalMeidaList(String clinicId){
        ClinicalMedia clinMedia = new ClinicalMedia();
        clinMedia.setClinic_id(clinicId);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(clinMedia)
                .withIndexName("clinic_id-modified_date-index")
                .withConsistentRead(false);
        try {
            PaginatedList<ClinicalMedia> result = mapper.query(ClinicalMedia.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getSynClinicalMeidaList");
            return null;
        }
    }

    /**
     * Writes all media records through batchSave. A service error gives false after logging and
     * calling wipeCredentialsOnAuthError; any other exception propagates.
     */
    public boolean SyncClinicalMediaSave(List<ClinicalMedia> clinicalMedia){
        try
        {
            Logger.d(logTag, "Inserting ClinicalMedia" + clinicalMedia.size());
            mapper.batchSave(clinicalMedia);
            Logger.d(logTag, "ClinicalMedia inserted");
        }
        catch (AmazonServiceException ex){
            Logger.e(logTag,"Error insuser@exampleerting Clinic");
            Logger.e(logTag, "SyncClinicalMediaSave");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return false;

        }
        return true;

    }
    /**
     * Medication changes after date are read from the Medication table's
     * clinic_id-modified_date-index, using the same exclusive numeric bound as notes and media.
     */
    public List<Medication> getSynMedicationListByDate(String clinicId,String date){
        Condition rangeKeyCondition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(new AttributeValue().withN(date));

        Map<String, Condition> keyConditions = new HashMap<>();
        keyConditions.put("modified_date",rangeKeyCondition);

        Medication medication = new Medication();
        medication.setClinic_id(clinicId);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(medication).withRangeKeyConditions(keyConditions)
                .withIndexName("clinic_id-modified_date-index")
                .withConsistentRead(false);
        try {
            PaginatedList<Medication> result = mapper.query(Medication.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getSynMedicationListByDate");
            return null;
        }
    }
    /**
     * Full medication list for the clinic, with no date bound. As elsewhere, null stands both for
     * no medication and for a service error.
     */
    public List<Medication> getSynMedicationList(String clinicId){
        Medication medication = new Medication();
        medication.setClinic_id(clinicId);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(medication)
                .withIndexName("clinic_id-modified_date-index")
                .withConsistentRead(false);
        try {
            PaginatedList<Medication> result = mapper.query(Medication.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getSynMedicationList");
            return null;
        }
    }
    /**
     * batchSave of the whole list; false only on AmazonServiceException, true otherwise, including
     * for an empty list if the mapper accepts it.
     */
    public boolean SyncMedicationSave(List<Medication> medications){

        try
        {
            Logger.d(logTag, "Inserting MedicationRealm" + medications.size());
            mapper.batchSave(medications);
            Logger.d(logTag, "MedicationRealm inserted");
        }
        catch (AmazonServiceException ex){
            Logger.e(logTag,"Error insuser@exampleerting Clinic");
            Logger.e(logTag, "SyncMedicationSave");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return false;

        }
        return true;
    }
    /**
     * Appointments modified strictly after date, read through the Appointment table's
     * clinic_id-modified_date-index. Here the log call comes before the credential handling, the
     * reverse of the other queries.
     */
    public List<Appointment> getSynAppointmentListByDate(String clinicId,String date){

        Condition rangeKeyCondition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(new AttributeValue().withN(date));

        Map<String, Condition> keyConditions = new HashMap<>();
        keyConditions.put("modified_date",rangeKeyCondition);

        Appointment appointment = new Appointment();
        appointment.setClinic_id(clinicId);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(appointment).withRangeKeyConditions(keyConditions)
                .withIndexName("clinic_id-modified_date-index")
                .withConsistentRead(false);
        try {
            PaginatedList<Appointment> result = mapper.query(Appointment.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            Logger.e(logTag, "getSynAppointmentListByDate");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }
    /**
     * All appointments of the clinic through the same index, without a range condition, or null
     * when none exist.
     */
    public List<Appointment> getSynAppointmentList(String clinicId){
        Appointment appointment = new Appointment();
        appointment.setClinic_id(clinicId);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(appointment)
                .withIndexName("clinic_id-modified_date-index")
                .withConsistentRead(false);
        try {
            PaginatedList<Appointment> result = mapper.query(Appointment.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            Logger.e(logTag, "getSynAppointmentList");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }
    /**
     * Writes the appointment list in batches. The boolean is the caller's only indication of a
     * service failure.
     */
    public boolean SyncAppointmentSave(List<Appointment> appointments){

        try
        {
            Logger.d(logTag, "Inserting Appointment" + appointments.size());
            mapper.batchSave(appointments);
            Logger.d(logTag, "Appointment inserted");
        }
        catch (AmazonServiceException ex){
            Logger.e(logTag,"Error insuser@exampleerting Clinic");
            Logger.e(logTag, "SyncAppointmentSave");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return false;

        }
        return true;
    }
    /**
     * The clinicId argument is set as clinic_id, so it is matched against the clinic hash key. As in
     * getSynUserByDate, the date is compared as a string.
     */
    public List<Clinic> getSynClinicByDate(String clinicId,String date){

        Clinic sync = new Clinic();
        sync.setClinic_id(clinicId);

        Map<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
        eav.put(":val1", new AttributeValue().withS(date));

        // No index name, so the query runs on the Clinic table keyed by clinic_id. The string
        // filter keeps only items whose modified_date sorts after date, after all items under that
        // key have been read.
        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(sync)
                .withExpressionAttributeValues(eav)
                .withFilterExpression("modified_date > :val1");
        try {
            PaginatedList<Clinic> result = mapper.query(Clinic.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            Logger.e(logTag, "getSynClinicByDate");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }
    /**
     * A missing clinic gives null.
     */
    public List<Clinic> getSynClinicList(String clinicId){
        try
        {
            // Loads the single clinic by its key; a non-null result is wrapped in a one-element
            // list.
            Clinic clinic = mapper.load(Clinic.class, clinicId);
            List<Clinic> dataList = new ArrayList<Clinic>();
            if(clinic != null)
                dataList.add(clinic);

            if(dataList.size() >=1)
            {
                return dataList;
            }
            return null;
        }
        catch (AmazonServiceException ex){
            Logger.e(logTag, "getSynClinicList");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }
    public boolean SyncClinicSave(List<Clinic> clinic){

        try
        {
            // The ternary keeps the log line from calling get(0) on an empty list, which would
            // throw. Only the first clinic's id is logged.
            Logger.d(logTag, "Inserting clinicses" + clinic.size() + " Id "+(clinic.isEmpty() ? "" : clinic.get(0).getClinic_id()));
            mapper.batchSave(clinic);
            Logger.d(logTag, "patient clinicses");
        }
        catch (AmazonServiceException ex){
            Logger.e(logTag,"Error insuser@exampleerting clinicses");
            Logger.e(logTag, "SyncClinicSave");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return false;

        }
        return true;
    }
    /**
     * Saves the User records with batchSave. Failures follow the same pattern as the other sync
     * saves: log, pass to wipeCredentialsOnAuthError, return false.
     */
    public boolean SyncUserSave(List<User> userPreferences){

        try
        {
            Logger.d(logTag, "Inserting userPreferences" + userPreferences.size());
            mapper.batchSave(userPreferences);
            Logger.d(logTag, "patient userPreferences");
        }
        catch (AmazonServiceException ex){
            Logger.e(logTag,"Error insuser@exampleerting userPreferences");
            Logger.e(logTag, "SyncUserSave");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return false;

        }
        return true;
    }
    /**
     * This queries the user_id-index with userId set as user_id. The date filter is a string
     * comparison.
     */
    public List<Template> getSyncTemplateListByDate(String userId,String date){

        Template sync = new Template();
        sync.setUser_id(userId);

        Map<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
        eav.put(":val1", new AttributeValue().withS(date));

        // Unlike the user and clinic date queries, this one names an index and turns consistent
        // read off. The filter still reads all of the user's templates before dropping the older
        // ones.
        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(sync)
                .withIndexName("user_id-index")
                .withConsistentRead(false)
                .withExpressionAttributeValues(eav)
                .withFilterExpression("modified_date > :val1");
        try {
            PaginatedList<Template> result = mapper.query(Template.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getSyncTemplateListByDate");
            return null;
        }
    }
    /**
     * Returns every template with user_id equal to userId from user_id-index, without a date
     * bound, or null when there are none.
     */
    public List<Template> getSyncTemplateList(String userId){

        Template template = new Template();
        template.setUser_id(userId);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(template)
                .withIndexName("user_id-index")
                .withConsistentRead(false);
        try {
            PaginatedList<Template> result = mapper.query(Template.class, queryExpression);

            if (result.size() >= 1) {
                return result;
            }
            else
                return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "getSyncTemplateList");
            return null;
        }
    }

    /**
     * Writes the template list with batchSave; true means no service error was raised during the
     * call.
     */
    public boolean SyncTemplateSave(List<Template> template){

        try
        {
            Logger.d(logTag, "Inserting templates" + template.size());
            mapper.batchSave(template);
            Logger.d(logTag, "templates inserted");
        }
        catch (AmazonServiceException ex){
            Logger.e(logTag,"Error insuser@exampleerting template");
            Logger.e(logTag, "SyncTemplateSave");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return false;

        }
        return true;
    }

    /**
     * Returns TRUE when an invitation for this email exists in the clinic, and FALSE when none
     * matches or the query fails. clinic_id is the index hash key; email, its range key, is matched
     * by a key condition, as no filter may name a key attribute.
     */
    public boolean isAlreadyinvited(String invitedEmail,String clinicId){
        Boolean isSuccess = Boolean.FALSE;
        Invitation invitation = new Invitation();
        invitation.setClinic_id(clinicId);
        // email is also set on the probe object, but the range key match comes from the explicit
        // condition added below, not from this field.
        invitation.setEmail(invitedEmail);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(invitation)
                .withIndexName("clinic_id-email-index");
        queryExpression.withRangeKeyCondition("email", new Condition()
                .withComparisonOperator(ComparisonOperator.EQ)
                .withAttributeValueList(new AttributeValue().withS(invitedEmail)));
        queryExpression.withConsistentRead(false);
        try {
            List<Invitation> results = mapper.query(Invitation.class, queryExpression);

            // Any match in the clinic's index partition for this email counts, whatever the
            // invitation's status.
            if(results.size() > 0)
            {
                isSuccess = Boolean.TRUE;
            }
        }
        catch (AmazonServiceException ex){
            // Logged at debug level, unlike most other failures here. The method then returns
            // FALSE, as if no invitation existed.
            Logger.d(logTag,"isAlreadyinvited");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
        }
        return isSuccess;
    }

    /**
     * Returns invitations sent to this email whose status attribute equals the number 1, read
     * through email-status-index, or null when none match or the query fails.
     */
    public List<Invitation> GetInviteList(String email){
        Invitation invitation = new Invitation();
        invitation.setEmail(email);

        Map<String, Condition> keyConditions = new HashMap<>();
        Condition rangeCondition = new Condition()
                .withComparisonOperator(ComparisonOperator.EQ)
                .withAttributeValueList(new AttributeValue().withN("1"));
        // status is the index range key, so the equality is a key condition and uses a number
        // attribute value.
        keyConditions.put("status", rangeCondition);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(invitation)
                .withRangeKeyConditions(keyConditions)
                .withIndexName("email-status-index");
        queryExpression.withConsistentRead(false);
        mapper.query(Invitation.class, queryExpression);
        try {
            PaginatedList<Invitation> result = mapper.query(Invitation.class, queryExpression);
            if (result.size()>=1) {
                return result;
            }
            return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "GetInviteList");
            return null;
        }
    }

    /**
     * Queries clinic_id-email-index by clinic alone, so every invitation of the clinic comes back,
     * whatever its email or status.
     */
    public List<Invitation> GetMemberList(String clinicId){
        Invitation invitation = new Invitation();
        invitation.setClinic_id(clinicId);

        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(invitation)
                .withIndexName("clinic_id-email-index");
        queryExpression.withConsistentRead(false);
        try {
            PaginatedList<Invitation> result = mapper.query(Invitation.class, queryExpression);
            if (result.size()>=1) {
                return result;
            }
            return null;

        }
        catch (AmazonServiceException ex){
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            Logger.e(logTag, "GetMemberList");
            return null;
        }
    }

    public void DeleteInvite(Invitation invitation){

        try {

            // The invitation is matched by its key fields. Failures are logged and swallowed.
            mapper.delete(invitation);

        } catch (AmazonServiceException ex) {

            Logger.e(logTag,"DeleteInvite");

            Logger.e(logTag,"Error insuser@exampleerting Clinic");

            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);

        }

    }

    public void rejectInvite(Invitation invitation){
        try {

                // Saves the invitation as passed. Whatever field changes the caller set beforehand
                // are what get stored, and nothing is removed.
                mapper.save(invitation);

        } catch (AmazonServiceException ex) {
            Logger.e(logTag,"rejectInvite");
            Logger.e(logTag,"Error insuser@exampleerting Clinic");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
        }
    }

    public List<TemplateCategory> getTemplateCategories(){
        try {
            // A scan with no filter reads every item in the TemplateCategory table. The size()
            // check then pages through the whole table before the method returns.
            DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();
            PaginatedList<TemplateCategory> result =mapper.scan(TemplateCategory.class, scanExpression);
            if (result.size()>=1) {
                return result;
            }

        }
        catch (AmazonServiceException ex){
            Logger.e(logTag, "getTemplateCategories");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return null;

        }
        // Reached when the scan finds no items, so an empty table and a service error both give
        // null.
        return null;
    }

    public List<UserTemplate> getUserTemplates()
    {
        try {
            // Scans the whole UserTemplate table. No key or filter is given, so the result is not
            // limited to one user.
            DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();
            PaginatedList<UserTemplate> result =mapper.scan(UserTemplate.class, scanExpression);
            if (result.size()>=1) {
                return result;
            }

        }
        catch (AmazonServiceException ex){
            Logger.e(logTag, "getUserTemplates");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return null;

        }
        return null;
    }
    public Configuration getInAppConfigration(String inApp){
        try {
            // Loads one Configuration item with inApp as its hash key. load returns null when that
            // key is absent, and a service error also gives null.
            Configuration inAppConfig = mapper.load(Configuration.class, inApp);
            return inAppConfig;

        } catch (AmazonServiceException ex) {
            Logger.e(logTag, "getInAppConfigration");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }
    public List<Template> getTemplates(String userId){

        Template template = new Template();
        template.setUser_id(userId);

        // Same index and probe as getSyncTemplateList. It returns all templates whose user_id
        // equals userId, or null.
        DynamoDBQueryExpression queryExpression = new DynamoDBQueryExpression()
                .withHashKeyValues(template)
                .withIndexName("user_id-index")
                .withConsistentRead(false);
         try {

             PaginatedList<Template> result =mapper.query(Template.class, queryExpression);
             if (result.size() >= 1) {
                return result;
            }
            return null;

        } catch (AmazonServiceException ex){
             Logger.e(logTag, "getTemplates");
             BackupApplication.appHelper.wipeCredentialsOnAuthError(ex);
             return null;
        }
    }

    /**
     * Describes the table named users and returns its status text. It returns an empty string when
     * the table is missing, the status is null or the call fails.
     */
    public String getTestTableStatus() {

        String tableStatus = "";
        try {
            DescribeTableResult result = dynamoClient.describeTable(new DescribeTableRequest().withTableName("users"));
            tableStatus = result.getTable().getTableStatus();
            return tableStatus != null ? tableStatus : "";
        } catch (ResourceNotFoundException ex) {
            return "";
        } catch (AmazonServiceException exception) {
            Logger.d(logTag, "getTestTableStatus");
            BackupApplication.appHelper.wipeCredentialsOnAuthError(exception);
        }

        // Reached only after an AmazonServiceException other than a missing table, which has
        // already been logged and passed on for credential handling.
        return "";
    }
}
