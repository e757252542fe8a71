/*
 * Wraps a DynamoDB object mapper for the app's clinic, patient, invitation, template and user
 * data. Each method builds a key object or query expression, makes one mapper call (load, query,
 * scan, save, batchSave or delete), and turns the outcome into a boolean, a list, a single record
 * or null. The constructor takes the shared low-level client from DoctorAppointment.appComponent,
 * creating an AwsClientManager first when that component has no client, and wraps it in the
 * DynamoDBMapper that the instance methods share. Most reads query a global secondary index by
 * clinic_id or user_id, and the ...ByDate variants add a modified_date condition so a caller can
 * fetch only records changed after a given stamp. Most failures are caught as
 * AmazonServiceException, logged, and passed to wipeCredentialsOnAuthError, so callers see null,
 * false or nothing instead of an exception.
 */
package dynamodb.task;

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
import com.amazonaws.services.dynamodbv2.model.ResourceNotFoundException;
import com.amazonaws.services.dynamodbv2.model.TableDescription;

import com.selmerex.mrpatient.DoctorAppointment;
import app.realm.model.AppointmentsRealm;
import app.realm.model.Configuration;
import app.realm.model.Clinic;
import app.realm.model.ClinicInvitationRealm;
import app.realm.model.ClinicalMedia;
import app.realm.model.ClinicalMember;
import app.realm.model.ClinicalNote;
import app.realm.model.Medication;
import app.realm.model.Patient;
import app.realm.model.PatientNote;
import app.realm.model.Template;
import app.realm.model.TemplateCategory;
import app.realm.model.UserTemplate;
import app.core.Logger;
import app.model3.UserRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each construction builds a new DynamoDBMapper, but every instance wraps the same client object
 * returned by DoctorAppointment.appComponent.ddb(), so managers created at different times share
 * one connection and credential set.
 */
public class DynamoDBManager
{
    /**
     * Tag passed to every Logger call in this class, so log lines from all methods can be filtered
     * together.
     */
    private static final String logTag = "DynamoDBManager";
    
    /**
     * Object mapper over dynamoClient, built once in the constructor; all load, query, scan, save,
     * batchSave and delete calls below go through it.
     */
    public DynamoDBMapper mapper;
    /**
     * Low-level client taken from appComponent. Besides backing mapper, it is used directly only
     * by getTestTableStatus to describe a table.
     */
    public AmazonDynamoDBClient dynamoClient;
    public DynamoDBManager() {
        // If the shared component has no DynamoDB client yet, the whole component is replaced by a
        // fresh AwsClientManager built from the application context, so the read below can obtain
        // a client before the mapper is built on it.
        if (DoctorAppointment.appComponent.ddb() == null)
        {
            // This assignment replaces the static component for the whole app, not just for this
            // manager, so every later reader of DoctorAppointment.appComponent sees the new
            // instance.
            DoctorAppointment.appComponent = new AwsClientManager( DoctorAppointment.getContext());
        }

        dynamoClient = DoctorAppointment.appComponent.ddb();
    
        // The mapper takes table names and keys from the annotations of each model class it is
        // given, so this one mapper serves every table touched below.
        mapper = new DynamoDBMapper( dynamoClient);
    }
    
    
    /**
     * Static, so it uses the shared client directly rather than an instance's fields. It drops the
     * entire users table, the same table getTestTableStatus describes. Table deletion completes on
     * the service side after the call returns, so a describe call right afterwards may still see
     * the table.
     */
    public static void cleanUp() {
        try
        {
            DeleteTableRequest deleteTableRequest = new DeleteTableRequest()
                .withTableName("users");
            
            DoctorAppointment.appComponent.ddb().deleteTable(deleteTableRequest);
        }
        catch (AmazonServiceException exception)
        {
            // The exception goes to wipeCredentialsOnAuthError and is then logged, but it is not
            // rethrown, so a caller cannot learn that the delete failed.
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            Logger.e(logTag, "cleanUp" );
        }
    }
    
    /**
     * Finds the membership row linking userId to clinicId through user_id-clinic_id-index and
     * deletes it. Returns true only when a row was found and deleted. Example: for a user in
     * clinics A and B, calling with B matches just the B row; calling with a clinic the user has
     * no row for returns false and deletes nothing.
     */
    public  boolean DeleteClinicalMember(String userId , String clinicId) {
        ClinicalMember clinicalMember = new ClinicalMember();
        clinicalMember.setUser_id(userId );
        clinicalMember.setClinic_id(clinicId );
        
        DynamoDBQueryExpression<ClinicalMember> queryExpression = new DynamoDBQueryExpression< ClinicalMember>();
        queryExpression.setHashKeyValues(clinicalMember);
        queryExpression.setIndexName("user_id-clinic_id-index");
        // clinic_id is the index's range key: only the membership of this clinic matches
        queryExpression.withRangeKeyCondition("clinic_id", new Condition()
            .withComparisonOperator(ComparisonOperator.EQ).withAttributeValueList(new AttributeValue().withS(clinicId)));
        // Global secondary indexes serve only eventually consistent reads, so consistentRead must
        // stay false on every index query in this class; the service rejects a consistent read
        // against an index.
        queryExpression.setConsistentRead(false);    
        
        try
        {
            PaginatedList<ClinicalMember> result = mapper.query(ClinicalMember.class, queryExpression);
            
            // Only the first match is deleted; any further rows for the same pair would remain.
            // The object read from the index carries the base table's key, which is what
            // mapper.delete uses.
            if (result.size() >= 1){
                mapper.delete(result.get(0));
                return true;
            }
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "DeleteClinicalMember" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
        }
        
        // False covers both outcomes, no matching row and a service error, and a caller cannot
        // tell them apart.
        return false;
    }
    
    /**
     * Deletes the invitation identified by the key attributes of the given object; its other
     * fields play no part. Errors are only logged, so returning normally does not prove the item
     * is gone.
     */
    public  void DeleteInvite( ClinicInvitationRealm clinicInvitation ) {
         try
        {
            mapper.delete(clinicInvitation );
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "DeleteInvite" );
            Logger.e(logTag, "Error insdev@exampleerting Clinic" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
        }
    }
    
    /**
     * Queries email-status-index with email as the hash key and status as the range key, so the
     * status match is part of the key condition instead of a filter applied after reading. Returns
     * null, never an empty list, when nothing matches or the query fails.
     */
    public  List<ClinicInvitationRealm>  GetInviteList( String email  ) {
        PaginatedList<ClinicInvitationRealm> result = null;
        
        ClinicInvitationRealm  clinicInvitation = new ClinicInvitationRealm();
        clinicInvitation.setEmail(email);

        // only invitations whose status is "1"
        Condition rangeKeyCondition = new Condition()
            .withComparisonOperator(ComparisonOperator.EQ)
            .withAttributeValueList(new AttributeValue().withS("1"));
        
        HashMap<String, Condition> conditions = new HashMap<String, Condition>();
        conditions.put("status", rangeKeyCondition);
        
        
        DynamoDBQueryExpression<ClinicInvitationRealm> queryExpression = new DynamoDBQueryExpression<ClinicInvitationRealm>();
        queryExpression.setHashKeyValues(clinicInvitation);
        queryExpression.setRangeKeyConditions(conditions);
        queryExpression.setIndexName("email-status-index");
        queryExpression.setConsistentRead(false);
        
        
        try
        {
            result = mapper.query(ClinicInvitationRealm.class, queryExpression);
            
            // Calling size() on a PaginatedList fetches every remaining page, so this check loads
            // the full result set before the list is returned to the caller.
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            Logger.e(logTag, "GetInviteList" );
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Returns ClinicInvitationRealm rows, not ClinicalMember rows: every invitation stored for
     * clinicId in clinic_id-email-index, whatever its status, ordered by email as the index's
     * range key.
     */
    public  List<ClinicInvitationRealm>  GetMemberList( String clinicId ) {
        PaginatedList<ClinicInvitationRealm> result = null;
        
        ClinicInvitationRealm  clinicInvitation = new ClinicInvitationRealm();
        clinicInvitation.setClinic_id( clinicId);
        
        DynamoDBQueryExpression<ClinicInvitationRealm> queryExpression = new DynamoDBQueryExpression<ClinicInvitationRealm>();
        queryExpression.setHashKeyValues(clinicInvitation);
        queryExpression.setIndexName("clinic_id-email-index");
        queryExpression.setConsistentRead(false);
        
        try
        {
            result = mapper.query(ClinicInvitationRealm.class, queryExpression);
            
            if (result.size() >= 1){
                return  result;
            }
        }
        catch (AmazonServiceException exception)
        {
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            Logger.e(logTag, "GetMemberList" );
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Writes all appointments with one batchSave. The mapper splits the list into batch write
     * requests of at most 25 items, and each item is put whole, replacing any stored item with the
     * same key. Returns true unless an AmazonServiceException escapes the call.
     */
    public  boolean SyncAppointmentSave( List<AppointmentsRealm> appointments ) {
        try
        {
            // A null list fails on this line with a NullPointerException before any write. Only
            // AmazonServiceException is caught, so that exception reaches the caller.
            Logger.d(logTag, "Inserting Appointment" + appointments.size() );
            mapper.batchSave(appointments );
            Logger.d(logTag, "Appointment inserted" );
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "Error insdev@exampleerting Clinic" );
            Logger.e(logTag, "SyncAppointmentSave" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            return false;
        }
        
        return true;
    }
    
    public  boolean SyncClinicSave( List<Clinic> clinic ) {
        try
        {
            // The list must hold at least one clinic. This line reads clinic.get(0), and for an
            // empty list the IndexOutOfBoundsException is not an AmazonServiceException, so it
            // leaves the method before batchSave runs.
            Logger.d(logTag, "Inserting clinicses" + clinic.size() + " Id " + clinic.get(0).getClinic_id() );
            mapper.batchSave(clinic );
            Logger.d(logTag, "patient clinicses" );
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "Error insdev@exampleerting clinicses" );
            Logger.e(logTag, "SyncClinicSave" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            return false;
        }
        
        return true;
    }
    
    /**
     * As in SyncAppointmentSave, each medium is put whole, so an attribute missing from the local
     * object is not kept from a stored copy with the same key.
     */
    public  boolean SyncClinicalMediaSave( List<ClinicalMedia> clinicalMedia ) {
        try
        {
            Logger.d(logTag, "Inserting ClinicalMedia" + clinicalMedia.size() );
            mapper.batchSave(clinicalMedia);
            Logger.d(logTag, "ClinicalMedia inserted" );
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "Error insdev@exampleerting Clinic" );
            Logger.e(logTag, "SyncClinicalMediaSave" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            return false;
        }
        
        return true;
    }
    
    /**
     * These notes are read back by getSynClinicalNotesList and getSynClinicalNotesListByDate
     * through clinic_id-modified_date-index. A note lacking clinic_id or modified_date is stored
     * but never appears in that index.
     */
    public  boolean SyncClinicalNotesSave( List<ClinicalNote> clinicalNote ) {
        try
        {
            Logger.d(logTag, "Inserting ClinicalNoteRealm" + clinicalNote.size() );
            mapper.batchSave(clinicalNote );
            Logger.d(logTag, "ClinicalNoteRealm inserted" );
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "Error insdev@exampleerting Clinic" );
            Logger.e(logTag, "SyncClinicalNotesSave" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            return false;
        }
        
        return true;
    }
    
    /**
     * Medications written here are listed later by clinic through clinic_id-modified_date-index,
     * so each needs clinic_id and modified_date set to be found by getSynMedicationList or
     * getSynMedicationListByDate.
     */
    public  boolean SyncMedicationSave( List<Medication> medication ) {
        try
        {
            Logger.d(logTag, "Inserting MedicationRealm" + medication.size() );
            mapper.batchSave(medication );
            Logger.d(logTag, "MedicationRealm inserted" );
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "Error insdev@exampleerting Clinic" );
            Logger.e(logTag, "SyncMedicationSave" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            return false;
        }
        
        return true;
    }
    
    /**
     * A batch save is not one transaction. When an AmazonServiceException makes this return false,
     * notes in batches sent before the failure may already be stored.
     */
    public  boolean SyncPatientNotesSave( List<PatientNote> patientNotes ) {
        try
        {
            Logger.d(logTag, "Inserting patientNotes" + patientNotes.size() );
            mapper.batchSave(patientNotes );
            Logger.d(logTag, "patientNotes inserted" );
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "Error insdev@exampleerting Clinic" );
            Logger.e(logTag, "SyncPatientNotesSave" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            return false;
        }
        
        return true;
    }
    
    /**
     * Saved patients are returned by getSynPatientListByDate when their modified_date is at or
     * after the stamp that method is given, so the stamp written here decides when readers pick
     * them up.
     */
    public  boolean SyncPatientSave( List<Patient> patient ) {
        try
        {
            Logger.d(logTag, "Inserting patient" + patient.size() );
            mapper.batchSave(patient );
            Logger.d(logTag, "patient inserted" );
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "Error insdev@exampleerting Clinic" );
            Logger.e(logTag, "SyncPatientSave" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            return false;
        }
        
        return true;
    }
    
    /**
     * Templates are read back by user_id through user_id-index (getSyncTemplateList,
     * getTemplates), not by clinic, unlike the clinic-scoped records saved above.
     */
    public  boolean SyncTemplateSave( List<Template> template ) {
        try
        {
            Logger.d(logTag, "Inserting templates" + template.size() );
            mapper.batchSave(template );
            Logger.d(logTag, "templates inserted" );
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "Error insdev@exampleerting template" );
            Logger.e(logTag, "SyncTemplateSave" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            return false;
        }
        
        return true;
    }
    
    /**
     * Bulk counterpart of insertUsers and updateUserPreference, which write a single user record
     * with mapper.save.
     */
    public  boolean SyncUserSave( List<UserRecord> users ) {
        try
        {
            Logger.d(logTag, "Inserting userPreferences" + users.size() );
            mapper.batchSave(users );
            Logger.d(logTag, "patient userPreferences" );
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "Error insdev@exampleerting userPreferences" );
            Logger.e(logTag, "SyncUserSave" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            return false;
        }
        
        return true;
    }
    
    /**
     * Only writes the membership row and leaves the matching invitation unchanged.
     * DeleteClinicalMember and getClinicalMembers later find this row by user_id and clinic_id.
     */
    public void acceptInvite( ClinicalMember member ){
        try
        {
            mapper.save(member );
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "acceptInvite");
            Logger.e(logTag, "Error insdev@exampleerting Clinic" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
        }
    }
    
    /**
     * Uses save, so an invitation with the same key as a stored one is written over it rather than
     * rejected; isAlreadyinvited can be called first to detect one.
     */
    public boolean addClinicInvitation( ClinicInvitationRealm clinicInvitation ) {
        
        // Stays false unless save returns normally; the Boolean is unboxed to boolean on return.
        Boolean result = false;
        
        try
        {
            mapper.save(clinicInvitation);
            
            result = true;
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "Error insdev@exampleerting Clinic" );
            Logger.e(logTag, "addClinicInvitation");
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
        }
        
        return result;
    }
    
    /**
     * Lists the clinics whose user_id equals userId through user_id-index. A non-null result means
     * at least one clinic is recorded under that user_id; null means none or a failed query.
     */
    public  List<Clinic>  checkClinicRegistred( String userId ) {
        Clinic clinic = new Clinic();
        clinic.setUser_id(userId);
        
        DynamoDBQueryExpression<Clinic> queryExpression = new DynamoDBQueryExpression<Clinic>();
        queryExpression.setHashKeyValues(clinic);
        queryExpression.setIndexName("user_id-index");
        queryExpression.setConsistentRead(false);
        
        try
        {
            PaginatedList<Clinic> result = mapper.query(Clinic.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            Logger.e(logTag, "checkClinicRegistred" );
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Deletes by the key attributes of user. Rows elsewhere that reference the same user_id, such
     * as memberships and templates, are not touched here.
     */
    public void deleteUser( UserRecord user ) {
        try
        {
            mapper.delete(user);
        }
        catch (AmazonServiceException exception)
        {
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            Logger.e(logTag, "deleteUser");
        }
    }
    
    /**
     * Loads by a single key value, so clinic_id must be the Clinic table's whole primary key. load
     * gives null for a missing item, and null is also returned after a service error.
     */
    public Clinic getClinic(String clinicId) {
        try
        {
            return mapper.load(Clinic.class, clinicId);
        }
        catch (AmazonServiceException exception)
        {
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            Logger.e(logTag, "getClinic");
        }
        return null;
    }
    
    /**
     * Returns every membership row of userId across all clinics, ordered by clinic_id as the
     * index's range key. DeleteClinicalMember queries the same index but narrows it to one clinic.
     */
    public List<ClinicalMember> getClinicalMembers(String userId) {
        
        
        ClinicalMember clinicalMember = new ClinicalMember();
        clinicalMember.setUser_id(userId);
        
        DynamoDBQueryExpression<ClinicalMember> queryExpression = new DynamoDBQueryExpression<ClinicalMember>();
        queryExpression.setHashKeyValues(clinicalMember);
        queryExpression.setIndexName("user_id-clinic_id-index");
        queryExpression.setConsistentRead(false);
        
        try
        {
            PaginatedList<ClinicalMember> result = mapper.query(ClinicalMember.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            Logger.e(logTag, "getClinicalMembers" );
            
            return null;
        }

        return null;
    }
    
    /**
     * Loads one Configuration item by its hash key. Null means the item is absent or the load
     * failed.
     */
    public Configuration getInAppConfigration(String configurationId) {
        try
        {
            return mapper.load(Configuration.class, configurationId);
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "getInAppConfigration" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
        }
        return null;
    }
    
    /**
     * Full download for a clinic: with no range condition, every appointment with this clinic_id
     * in clinic_id-modified_date-index is returned, lowest modified_date first under the default
     * forward order.
     */
    public List<AppointmentsRealm> getSynAppointmentList(String clinicId ) {
        
        
        AppointmentsRealm appointment = new AppointmentsRealm();
        appointment.setClinic_id(clinicId);
        
        DynamoDBQueryExpression<AppointmentsRealm> queryExpression = new DynamoDBQueryExpression<AppointmentsRealm>();
        queryExpression.setHashKeyValues(appointment);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        
        try
        {
            PaginatedList<AppointmentsRealm> result = mapper.query(AppointmentsRealm.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "getSynAppointmentList" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Incremental download: only appointments whose modified_date is strictly greater than
     * modifeddate. The range key is a string, so the comparison is by character order, and stamps
     * must use a fixed-width, most-significant-first format for that order to match time order.
     * Example: with "T1", "T2" and "T3" stored and "T2" given, only "T3" is returned.
     */
    public List<AppointmentsRealm> getSynAppointmentListByDate(String clinicId, String modifeddate ) {
        
        HashMap<String, Condition> conditions = new HashMap<String, Condition>();
        // The operator is passed as its string name here, while DeleteClinicalMember and
        // getSynPatientListByDate pass the enum; the Condition accepts either form.
        Condition rangeKeyCondition = new Condition()
            .withComparisonOperator(ComparisonOperator.GT.toString())
            .withAttributeValueList(new AttributeValue().withS(modifeddate));
        
        conditions.put("modified_date", rangeKeyCondition);
        
        AppointmentsRealm appointment = new AppointmentsRealm();
        appointment.setClinic_id(clinicId);
        
        DynamoDBQueryExpression<AppointmentsRealm> queryExpression = new DynamoDBQueryExpression<AppointmentsRealm>();
        queryExpression.setHashKeyValues(appointment);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        queryExpression.setRangeKeyConditions(conditions);
        
          PaginatedList<AppointmentsRealm> result;
        
        try
        {
            result = mapper.query(AppointmentsRealm.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "getSynAppointmentListByDate" );
            

            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Queries the Clinic base table, not an index, with clinic_id as the hash key, then applies
     * modified_date > modifeddate as a filter. Because getClinic loads a clinic by clinic_id
     * alone, the key match yields at most one clinic, which the filter keeps or drops. Example:
     * stored "T5" with "T3" given returns that clinic; given "T5" or later, the result is empty
     * and null is returned.
     */
    public List<Clinic> getSynClinicByDate(String clinicId, String modifeddate ) {

        Clinic clinic = new Clinic();
        clinic.setClinic_id(clinicId);
        
        HashMap<String, AttributeValue> map = new HashMap<String, AttributeValue>();
        // :val1 is a placeholder bound in this map. The filter string refers to the placeholder
        // instead of embedding the value, so modifeddate needs no quoting or escaping.
        map.put(":val1", new AttributeValue().withS(modifeddate));
        
        String filter = "modified_date > :val1";
        
        try
        {
            // The filter runs after the key lookup, so the item is read even when the filter
            // discards it, and that empty outcome becomes null below.
            PaginatedList<Clinic> result = mapper.query(Clinic.class,
                new DynamoDBQueryExpression()
                    .withHashKeyValues(clinic)
                    .withExpressionAttributeValues(map)
                    .withFilterExpression(filter));
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "getSynClinicByDate" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Wraps a single load in a list. A missing clinic yields an empty list, not null as in the
     * query methods; null here signals only a service error.
     */
    public List<Clinic> getSynClinicList(String clinicId) {
        try
        {
            Clinic clinic = mapper.load(Clinic.class, clinicId);
            List<Clinic> clinics = new ArrayList<Clinic>();
            if (clinic != null) {
                clinics.add(clinic);
            }
            return clinics;
        }
        catch (AmazonServiceException exception)
        {

            Logger.e(logTag, "getSynClinicList" );
            
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
        }
        return null;
    }
    
    /**
     * Same key-condition approach as getSynAppointmentListByDate, applied to clinical media.
     * Because GT is strict, a record saved with exactly the given stamp is not returned again.
     */
    public List<ClinicalMedia> getSynClinicalMediaListByDate(String clinicId, String modifeddate ) {
        
        HashMap<String, Condition> conditions = new HashMap<String, Condition>();
        Condition rangeKeyCondition = new Condition()
            .withComparisonOperator(ComparisonOperator.GT.toString())
            .withAttributeValueList(new AttributeValue().withS(modifeddate));
        
        conditions.put("modified_date", rangeKeyCondition);
        
        ClinicalMedia clinic = new ClinicalMedia();
        clinic.setClinic_id(clinicId);
        
        DynamoDBQueryExpression<ClinicalMedia> queryExpression = new DynamoDBQueryExpression<ClinicalMedia>();
        queryExpression.setHashKeyValues(clinic);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        queryExpression.setRangeKeyConditions(conditions);
        
        PaginatedList<ClinicalMedia> result;
        
        try
        {
            result = mapper.query(ClinicalMedia.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {


            Logger.e(logTag, "getSynClinicalMediaListByDate" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Returns every media row of the clinic. The index lists only rows that carry both clinic_id
     * and modified_date, so a row without modified_date is stored but never appears here.
     */
    public List<ClinicalMedia> getSynClinicalMeidaList(String clinicId) {
        
        
        ClinicalMedia clinicalMedia = new ClinicalMedia();
        clinicalMedia.setClinic_id(clinicId);
        
        DynamoDBQueryExpression<ClinicalMedia> queryExpression = new DynamoDBQueryExpression<ClinicalMedia>();
        queryExpression.setHashKeyValues(clinicalMedia);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        
        try
        {
            PaginatedList<ClinicalMedia> result = mapper.query(ClinicalMedia.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {

            
            Logger.e(logTag, "getSynClinicalMeidaList" );
            
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Full list of clinical notes for clinicId from clinic_id-modified_date-index; null when there
     * are none or the query fails.
     */
    public List<ClinicalNote> getSynClinicalNotesList(String clinicId) {
        
        
        ClinicalNote clinicalNote = new ClinicalNote();
        clinicalNote.setClinic_id(clinicId);
        
        DynamoDBQueryExpression<ClinicalNote> queryExpression = new DynamoDBQueryExpression<ClinicalNote>();
        queryExpression.setHashKeyValues(clinicalNote);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        
        try
        {
            PaginatedList<ClinicalNote> result = mapper.query(ClinicalNote.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {

            
            Logger.e(logTag, "getSynClinicalNotesList" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Notes modified strictly after modifeddate. The hash key comes from the prototype's
     * clinic_id, and the condition map is keyed by the attribute name modified_date, which must
     * match the index's range key name exactly for the condition to apply.
     */
    public List<ClinicalNote> getSynClinicalNotesListByDate(String clinicId, String modifeddate ) {
        
        
        HashMap<String, Condition> conditions = new HashMap<String, Condition>();
        Condition rangeKeyCondition = new Condition()
            .withComparisonOperator(ComparisonOperator.GT.toString())
            .withAttributeValueList(new AttributeValue().withS(modifeddate));
        
        conditions.put("modified_date", rangeKeyCondition);
        
        ClinicalNote clinic = new ClinicalNote();
        clinic.setClinic_id(clinicId);
        
        DynamoDBQueryExpression<ClinicalNote> queryExpression = new DynamoDBQueryExpression<ClinicalNote>();
        queryExpression.setHashKeyValues(clinic);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        queryExpression.setRangeKeyConditions(conditions);
        
        PaginatedList<ClinicalNote> result;
        
        try
        {
            result = mapper.query(ClinicalNote.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "getSynClinicalNotesListByDate" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Full list of medications for clinicId, in modified_date order from the index; null when
     * empty or on a service error.
     */
    public List<Medication> getSynMedicationList(String clinicId) {
        
        
        Medication medication = new Medication();
        medication.setClinic_id(clinicId);
        
        DynamoDBQueryExpression<Medication> queryExpression = new DynamoDBQueryExpression<Medication>();
        queryExpression.setHashKeyValues(medication);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        
        try
        {
            PaginatedList<Medication> result = mapper.query(Medication.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {

            Logger.e(logTag, "getSynMedicationList" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Medications changed strictly after modifeddate; together with getSynMedicationList it gives
     * a full download followed by incremental ones.
     */
    public List<Medication> getSynMedicationListByDate(String clinicId, String modifeddate ) {
        
        
        HashMap<String, Condition> conditions = new HashMap<String, Condition>();
        Condition rangeKeyCondition = new Condition()
            .withComparisonOperator(ComparisonOperator.GT.toString())
            .withAttributeValueList(new AttributeValue().withS(modifeddate));
        
        conditions.put("modified_date", rangeKeyCondition);
        
        Medication clinic = new Medication();
        clinic.setClinic_id(clinicId);
        
        DynamoDBQueryExpression<Medication> queryExpression = new DynamoDBQueryExpression<Medication>();
        queryExpression.setHashKeyValues(clinic);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        queryExpression.setRangeKeyConditions(conditions);
        
        PaginatedList<Medication> result;
        
        try
        {
            result = mapper.query(Medication.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {

            
            Logger.e(logTag, "getSynMedicationListByDate" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Full list of patients for clinicId from clinic_id-modified_date-index; null both when the
     * clinic has none and when the query fails.
     */
    public List<Patient> getSynPatientList(String clinicId) {
        
        
        Patient patient = new Patient();
        patient.setClinic_id(clinicId);
        
        DynamoDBQueryExpression<Patient> queryExpression = new DynamoDBQueryExpression<Patient>();
        queryExpression.setHashKeyValues(patient);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        
        try
        {
            PaginatedList<Patient> result = mapper.query(Patient.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "getSynPatientList" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Uses GE rather than the GT of the other ...ByDate methods, so patients whose modified_date
     * equals modifeddate are also returned. Example: with "T2" and "T3" stored and "T2" given,
     * this returns both, while the GT methods would return only "T3". Passing the last stamp
     * already seen therefore delivers the records carrying that stamp again.
     */
    public List<Patient> getSynPatientListByDate(String clinicId, String modifeddate ) {
        
        
        HashMap<String, Condition> conditions = new HashMap<String, Condition>();
        Condition rangeKeyCondition = new Condition()
            .withComparisonOperator(ComparisonOperator.GE)
            .withAttributeValueList(new AttributeValue().withS(modifeddate));
        
        conditions.put("modified_date", rangeKeyCondition);
        
        Patient patient = new Patient();
        patient.setClinic_id(clinicId);
        
        DynamoDBQueryExpression<Patient> queryExpression = new DynamoDBQueryExpression<Patient>();
        queryExpression.setHashKeyValues(patient);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        
        queryExpression.setRangeKeyConditions(conditions);
        queryExpression.setConsistentRead(false);
        
        PaginatedList<Patient> result;
        
        try
        {
            result = mapper.query(Patient.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "getSynPatientListByDate" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Full list of patient notes for clinicId; the same index shape as the other clinic-scoped
     * lists.
     */
    public List<PatientNote> getSynPatientNotesList(String clinicId) {
        
        
        PatientNote patientNote = new PatientNote();
        patientNote.setClinic_id(clinicId);
        
        DynamoDBQueryExpression<PatientNote> queryExpression = new DynamoDBQueryExpression<PatientNote>();
        queryExpression.setHashKeyValues(patientNote);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        
        try
        {
            PaginatedList<PatientNote> result = mapper.query(PatientNote.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "getSynPatientNotesList" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Patient notes changed strictly after modifeddate, through a key condition on the index's
     * range key, so only matching rows are read.
     */
    public List<PatientNote> getSynPatientNotesListByDate(String clinicId, String modifeddate ) {
        
        
        HashMap<String, Condition> conditions = new HashMap<String, Condition>();
        Condition rangeKeyCondition = new Condition()
            .withComparisonOperator(ComparisonOperator.GT.toString())
            .withAttributeValueList(new AttributeValue().withS(modifeddate));
        
        conditions.put("modified_date", rangeKeyCondition);
        
        PatientNote patientNote = new PatientNote();
        patientNote.setClinic_id(clinicId);
        
        DynamoDBQueryExpression<PatientNote> queryExpression = new DynamoDBQueryExpression<PatientNote>();
        queryExpression.setHashKeyValues(patientNote);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        queryExpression.setRangeKeyConditions(conditions);
        
        PaginatedList<PatientNote> result;
        
        try
        {
            result = mapper.query(PatientNote.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {

            Logger.e(logTag, "getSynPatientNotesListByDate" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Same filter technique as getSynClinicByDate, applied to a user. getSynUserList loads by
     * user_id alone, so at most one record is read, and it is returned only if its modified_date
     * is greater than modifeddate.
     */
    public List<UserRecord> getSynUserByDate(String userId, String modifeddate ) {
        
        UserRecord user = new UserRecord();
        user.setUser_id(userId);
        
        HashMap<String, AttributeValue> map = new HashMap<String, AttributeValue>();
        map.put(":val1", new AttributeValue().withS(modifeddate));
        
        String filter = "modified_date > :val1";
        
        try
        {
            PaginatedList<UserRecord> result = mapper.query(UserRecord.class,
                new DynamoDBQueryExpression()
                    .withHashKeyValues(user)
                    .withExpressionAttributeValues(map)
                    .withFilterExpression(filter));
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {


            Logger.e(logTag, "getSynUserByDate" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
        
    }
    
    /**
     * Returns a one-element list when the user exists. A missing user gives null rather than the
     * empty list getSynClinicList returns, because the count check falls through to the final
     * return.
     */
    public List<UserRecord> getSynUserList(String userId) {
        
        List<UserRecord> users = new ArrayList<UserRecord>();
        
        int count;
        
        try
        {
            UserRecord user = mapper.load(UserRecord.class, userId);
            if (user != null) {
                users.add(user);
            }
            count = users.size();
            
            if (count >= 1){
                return users;
            }
        }
        catch (AmazonServiceException exception)
        {


            Logger.e(logTag, "getSynUserList" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Every template with this user_id through user_id-index; getTemplates runs the identical
     * query.
     */
    public List<Template> getSyncTemplateList(String userId) {
        
        
        Template template = new Template();
        template.setUser_id(userId);
        
        DynamoDBQueryExpression<Template> queryExpression = new DynamoDBQueryExpression<Template>();
        queryExpression.setHashKeyValues(template);
        queryExpression.setIndexName("user_id-index");
        queryExpression.setConsistentRead(false);
        
        try
        {
            PaginatedList<Template> result = mapper.query(Template.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "getSyncTemplateList" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * modified_date is not a key of user_id-index, so it is checked by a filter after reading: all
     * of the user's templates are read and only newer ones are returned. Example: with templates
     * stamped "T1" and "T4" and "T2" given, both are read and only "T4" is returned.
     */
    public List<Template> getSyncTemplateListByDate(String userId, String modifeddate ) {
        
        
        Template template = new Template();
        template.setUser_id(userId);
        
        HashMap<String, AttributeValue> map = new HashMap<String, AttributeValue>();
        map.put(":val1", new AttributeValue().withS(modifeddate));
        
        String filter = "modified_date > :val1";
        
        try
        {
            PaginatedList<Template> result = mapper.query(Template.class,
                new DynamoDBQueryExpression()
                    .withHashKeyValues(template)
                    .withIndexName("user_id-index")
                    .withConsistentRead(false)
                    .withExpressionAttributeValues(map)
                    .withFilterExpression(filter));
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "getSyncTemplateListByDate" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Scans the whole TemplateCategory table with no filter, reading every item; size() below
     * pulls all pages before the list is returned.
     */
    public List<TemplateCategory> getTemplateCategories() {
        PaginatedList<TemplateCategory> result;
        
        try
        {
            result = mapper.scan(TemplateCategory.class, new DynamoDBScanExpression());
            
            int count = result.size();
            
            if (count >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "getTemplateCategories" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        return null;
    
    }

    /**
     * Same query as getSyncTemplateList: all templates stored under userId, or null when there are
     * none or the query fails.
     */
    public List<Template> getTemplates(String userId) {
        
        
        Template template = new Template();
        template.setUser_id(userId);
        
        DynamoDBQueryExpression<Template> queryExpression = new DynamoDBQueryExpression<Template>();
        queryExpression.setHashKeyValues(template);
        queryExpression.setIndexName("user_id-index");
        queryExpression.setConsistentRead(false);
    
        try
        {
            PaginatedList<Template> result = mapper.query(Template.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "getTemplates" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Describes the users table and returns its status string, such as ACTIVE, CREATING or
     * DELETING. Returns "" when the table does not exist, when the status is null, or when the
     * call fails.
     */
    public String getTestTableStatus() {
        final String testTableName = "users";
        String status = "";
        
        try
        {
            DescribeTableRequest describeTableRequest = new DescribeTableRequest()
                .withTableName(testTableName);
            
            TableDescription testDescription = dynamoClient.describeTable(describeTableRequest)
                .getTable();
            
            status = testDescription.getTableStatus();
            
            if (status != null) {
                return status;
            }
        }
        catch (ResourceNotFoundException rnfe)
        {
            // table does not exist: report an empty status
        }
        catch (AmazonServiceException ase)
        {
            // ResourceNotFoundException is itself an AmazonServiceException, so its catch must
            // stay before this one. Other service errors land here, are logged at debug level
            // only, and go to wipeCredentialsOnAuthError.
            Logger.d(logTag, "getTestTableStatus" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(ase);
        }
        
        return "";
    }
    
    /**
     * Finds a user record by email through email-index and returns the first match. If more than
     * one record shares the email, the one returned is whichever the index yields first.
     */
    public  UserRecord getUserPreference( String email) {
        UserRecord userdo = new UserRecord();
        userdo.setEmail( email);
        
        DynamoDBQueryExpression<UserRecord> queryExpression = new DynamoDBQueryExpression<UserRecord>();
        queryExpression.setHashKeyValues(userdo);
        queryExpression.setIndexName("email-index");
        queryExpression.setConsistentRead(false);
        
        try
        {
            PaginatedList<UserRecord> result = mapper.query(UserRecord.class, queryExpression);
            
            if (result.size() >= 1){
                return result.get(0);
            }
        }
        catch (AmazonServiceException exception)
        {
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            Logger.e(logTag, "getUserPreference" );
            return null;
        }
        
        return null;
    }
    
    /**
     * Reads the entire UserTemplate table by scan; it returns null for an empty table as well as
     * on a service error.
     */
    public List<UserTemplate> getUserTemplates() {
        PaginatedList<UserTemplate> result;
        
        try
        {
            result = mapper.scan(UserTemplate.class, new DynamoDBScanExpression());
            
            int count = result.size();
            
            if (count >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "getUserTemplates" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        return null;
        
    }

    /**
     * Single-item save: if a record with the same key already exists, it is updated in place
     * rather than duplicated.
     */
    public void insertUsers(UserRecord user) {
        try
        {
            Logger.d(logTag, "Inserting users" );
            mapper.save(user );
            Logger.d(logTag, "Users inserted" );
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "insertUsers" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
        }
    }
    
    // returns true when an invitation for this email exists in the clinic
    public boolean isAlreadyinvited( String emailid, String clinicId ) {
        
        Boolean result = false;
        
        ClinicInvitationRealm invitation = new ClinicInvitationRealm();
        
        invitation.setClinic_id(clinicId);
        invitation.setEmail(emailid);
        
        DynamoDBQueryExpression<ClinicInvitationRealm> queryExpression = new DynamoDBQueryExpression<ClinicInvitationRealm>();
        queryExpression.setHashKeyValues(invitation);
        queryExpression.setIndexName("clinic_id-email-index");
        
        // eav only holds the AttributeValue that the range condition reads back; the query uses no
        // expression placeholder named :email.
        HashMap<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
        eav.put(":email", new AttributeValue().withS(emailid));
        
        // email is the index's range key: it is matched by a key condition, as no filter may name it
        queryExpression.withRangeKeyCondition("email", new Condition()
            .withComparisonOperator(ComparisonOperator.EQ).withAttributeValueList(eav.get(":email")));
        queryExpression.setConsistentRead(false);
        
        try
        {
            PaginatedList<ClinicInvitationRealm> invitations = mapper.query(ClinicInvitationRealm.class, queryExpression);
            
            // Any match counts as invited. A service error leaves result false, so a failed query
            // reads the same as not invited.
            if (invitations.size() > 0){
                result = true;
            }
            
        }
        catch (AmazonServiceException exception)
        {
            Logger.d(logTag, "isAlreadyinvited" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
        }
        
        return result;
    }
    
    /**
     * Saves the clinic and returns true once save returns normally. The clinic is then found by
     * getClinic through clinic_id and by checkClinicRegistred through user_id.
     */
    public  boolean registerClinic( Clinic clinic ) {
        try
        {
            Logger.d(logTag, "Inserting Clinic" );
            mapper.save(clinic );
            Logger.d(logTag, "Clinic inserted" );
            return true;
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "Error insdev@exampleerting Clinic" );
            Logger.e(logTag, "registerClinic");
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
        }
        return false;
    }
    
    /**
     * Rejection is stored by saving the invitation exactly as given, so the caller sets its new
     * status before calling. GetInviteList returns only status "1" invitations, so any other
     * status takes the invitation out of that list.
     */
    public void rejectInvite( ClinicInvitationRealm invitation  ){
        try
        {
            mapper.save(invitation );
        }
        catch (AmazonServiceException exception)
        {
            Logger.e(logTag, "rejectInvite" );
            Logger.e(logTag, "Error insdev@exampleerting Clinic" );
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
        }
    }
    
    /**
     * Saves the clinic object as given. Fields the caller left unset are written from that object
     * too, so the caller should pass a fully loaded clinic.
     */
    public void updateClinic(Clinic clinic) {
        try
        {
            mapper.save(clinic  );
        
        }
        catch (AmazonServiceException exception)
        {
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            Logger.e(logTag, "updateClinic" );
        }
    }
    
    public void updateUserPreference( UserRecord user ) {
        try
        {
            // Writes the given record as is; updateUserSub instead reloads the stored record first
            // and changes only the subscription fields.
            mapper.save(user  );
            
        }
        catch (AmazonServiceException exception)
        {
            DoctorAppointment.appComponent.wipeCredentialsOnAuthError(exception);
            Logger.e(logTag, "updateUserPreference" );
        }
    }
    
      
    /**
     * Reloads the stored record by user_id and copies one group of subscription fields from user
     * before saving, so every other stored attribute is written back as it was loaded. A method of
     * exactly "LifeTime" (case-sensitive) copies the lifetime fields; any other string copies the
     * yearly fields.
     */
    public Boolean updateUserSub( UserRecord user, String method) {
        
        try {
            UserRecord userdata =  mapper.load(UserRecord.class, user.getUser_id());
            
            // When no stored record exists, nothing is saved, yet the method still returns true.
            if (userdata != null){
                if (method.equals("LifeTime")){
                    userdata.setSubscription_type(user.getSubscription_type());
                    userdata.setSubscription_detail(user.getSubscription_detail());
                    userdata.setSubscription_date(user.getSubscription_date());
                    userdata.setSubscription_end_date(user.getSubscription_end_date());
                    userdata.setIs_subscribed_user( user.getIs_subscribed_user());
                    
                } else {
                    userdata.setYearly_subscription_detail(user.getYearly_subscription_detail());
                    userdata.setYearly_subscription_date(user.getYearly_subscription_date());
                    userdata.setYearly_subscription_end_date(user.getYearly_subscription_end_date());
                    userdata.setIs_yearlysubs_user(user.getIs_yearlysubs_user());

                }
                mapper.save(userdata);
            }
            
            return true;

        }
        catch ( Exception e)
        {
            // Catches every Exception, including a NullPointerException from a null user or null
            // method, and returns false. Unlike the other methods, it does not pass the error to
            // wipeCredentialsOnAuthError.
            e.printStackTrace();
            Logger.e(logTag, "updateUserSub" );
            return false;
        }
    }
}
