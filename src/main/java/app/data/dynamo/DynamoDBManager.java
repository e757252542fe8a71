package app.data.dynamo;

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

import app.resources4.MainApplication;
import app.clinic.data.Appointment;
import app.clinic.data.AppConfiguration;
import app.clinic.data.Clinic;
import app.clinic.data.ClinicInvitation;
import app.clinic.data.ClinicalMedia;
import app.clinic.data.ClinicalMembers;
import app.clinic.data.ClinicalNote;
import app.clinic.data.Medication;
import app.clinic.data.Patient;
import app.clinic.data.PatientNote;
import app.clinic.data.Template;
import app.clinic.data.TemplateCategory;
import app.clinic.data.UserTemplate;
import app.common.AppLogger;
import app.model4.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamoDBManager
{
    private static final String logTag = "DynamoDBManager";
    
    public DynamoDBMapper mapper;
    public AmazonDynamoDBClient dynamoClient;
    public DynamoDBManager() {
        if (MainApplication.appComponent.ddb() == null)
        {
            MainApplication.appComponent = new AppComponent( MainApplication.getContext());
        }

        dynamoClient = MainApplication.appComponent.ddb();
    
        mapper = new DynamoDBMapper( dynamoClient);
    }
    
    
    public static void cleanUp() {
        try
        {
            DeleteTableRequest deleteTableRequest = new DeleteTableRequest()
                .withTableName("users");
            
            MainApplication.appComponent.ddb().deleteTable(deleteTableRequest);
        }
        catch (AmazonServiceException exception)
        {
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            AppLogger.e(logTag, "cleanUp" );
        }
    }
    
    public  boolean DeleteClinicalMember(String userId , String clinicId) {
        ClinicalMembers clinicalMembers = new ClinicalMembers();
        clinicalMembers.setUser_id(userId );
        clinicalMembers.setClinic_id(clinicId );
        
        DynamoDBQueryExpression<ClinicalMembers> queryExpression = new DynamoDBQueryExpression< ClinicalMembers>();
        queryExpression.setHashKeyValues(clinicalMembers);
        queryExpression.setIndexName("user_id-clinic_id-index");
        queryExpression.setConsistentRead(false);    
        
        try
        {
            PaginatedList<ClinicalMembers> result = mapper.query(ClinicalMembers.class, queryExpression);
            
            if (result.size() >= 1){
                mapper.delete(result.get(0));
            }
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "DeleteClinicalMember" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
        
        return false;
    }
    
    public  void DeleteInvite( ClinicInvitation clinicInvitation ) {
         try
        {
            mapper.delete(clinicInvitation );
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "DeleteInvite" );
            AppLogger.e(logTag, "Error insdev@exampleerting Clinic" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
    }
    
    public  List<ClinicInvitation>  GetInviteList( String email  ) {
        PaginatedList<ClinicInvitation> result = null;
        
        ClinicInvitation  clinicInvitation = new ClinicInvitation();
        clinicInvitation.setEmail(email);

        // only invitations whose status is "1"
        Condition rangeKeyCondition = new Condition()
            .withComparisonOperator(ComparisonOperator.EQ)
            .withAttributeValueList(new AttributeValue().withS("1"));
        
        HashMap<String, Condition> conditions = new HashMap<String, Condition>();
        conditions.put("status", rangeKeyCondition);
        
        
        DynamoDBQueryExpression<ClinicInvitation> queryExpression = new DynamoDBQueryExpression<ClinicInvitation>();
        queryExpression.setHashKeyValues(clinicInvitation);
        queryExpression.setRangeKeyConditions(conditions);
        queryExpression.setIndexName("email-status-index");
        queryExpression.setConsistentRead(false);
        
        PaginatedList<ClinicInvitation> queryResult = mapper.query(ClinicInvitation.class, queryExpression);

        
        try
        {
            result = mapper.query(ClinicInvitation.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            AppLogger.e(logTag, "GetInviteList" );
            
            return null;
        }
        
        return null;
    }
    
    public  List<ClinicInvitation>  GetMemberList( String clinicId ) {
        PaginatedList<ClinicInvitation> result = null;
        
        ClinicInvitation  clinicInvitation = new ClinicInvitation();
        clinicInvitation.setClinic_id( clinicId);
        
        DynamoDBQueryExpression<ClinicInvitation> queryExpression = new DynamoDBQueryExpression<ClinicInvitation>();
        queryExpression.setHashKeyValues(clinicInvitation);
        queryExpression.setIndexName("clinic_id-email-index");
        queryExpression.setConsistentRead(false);
        
        try
        {
            result = mapper.query(ClinicInvitation.class, queryExpression);
            
            if (result.size() >= 1){
                return  result;
            }
        }
        catch (AmazonServiceException exception)
        {
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            AppLogger.e(logTag, "GetMemberList" );
            
            return null;
        }
        
        return null;
    }
    
    public  boolean SyncAppointmentSave( List<Appointment> appointments ) {
        try
        {
            AppLogger.d(logTag, "Inserting Appointment" + appointments.size() );
            mapper.batchSave(appointments );
            AppLogger.d(logTag, "Appointment inserted" );
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "Error insdev@exampleerting Clinic" );
            AppLogger.e(logTag, "SyncAppointmentSave" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
        
        return true;
    }
    
    public  boolean SyncClinicSave( List<Clinic> clinic ) {
        try
        {
            AppLogger.d(logTag, "Inserting clinicses" + clinic.size() + " Id " + clinic.get(0).getClinic_id() );
            mapper.batchSave(clinic );
            AppLogger.d(logTag, "patient clinicses" );
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "Error insdev@exampleerting clinicses" );
            AppLogger.e(logTag, "SyncClinicSave" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
        
        return true;
    }
    
    public  boolean SyncClinicalMediaSave( List<ClinicalMedia> clinicalMedia ) {
        try
        {
            AppLogger.d(logTag, "Inserting ClinicalMedia" + clinicalMedia.size() );
            mapper.batchSave(clinicalMedia);
            AppLogger.d(logTag, "ClinicalMedia inserted" );
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "Error insdev@exampleerting Clinic" );
            AppLogger.e(logTag, "SyncClinicalMediaSave" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
        
        return true;
    }
    
    public  boolean SyncClinicalNotesSave( List<ClinicalNote> clinicalNote ) {
        try
        {
            AppLogger.d(logTag, "Inserting ClinicalNoteRealm" + clinicalNote.size() );
            mapper.batchSave(clinicalNote );
            AppLogger.d(logTag, "ClinicalNoteRealm inserted" );
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "Error insdev@exampleerting Clinic" );
            AppLogger.e(logTag, "SyncClinicalNotesSave" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
        
        return true;
    }
    
    public  boolean SyncMedicationSave( List<Medication> medication ) {
        try
        {
            AppLogger.d(logTag, "Inserting MedicationRealm" + medication.size() );
            mapper.batchSave(medication );
            AppLogger.d(logTag, "MedicationRealm inserted" );
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "Error insdev@exampleerting Clinic" );
            AppLogger.e(logTag, "SyncMedicationSave" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
        
        return true;
    }
    
    public  boolean SyncPatientNotesSave( List<PatientNote> patientNotes ) {
        try
        {
            AppLogger.d(logTag, "Inserting patientNotes" + patientNotes.size() );
            mapper.batchSave(patientNotes );
            AppLogger.d(logTag, "patientNotes inserted" );
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "Error insdev@exampleerting Clinic" );
            AppLogger.e(logTag, "SyncPatientNotesSave" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
        
        return true;
    }
    
    public  boolean SyncPatientSave( List<Patient> patient ) {
        try
        {
            AppLogger.d(logTag, "Inserting patient" + patient.size() );
            mapper.batchSave(patient );
            AppLogger.d(logTag, "patient inserted" );
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "Error insdev@exampleerting Clinic" );
            AppLogger.e(logTag, "SyncPatientSave" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
        
        return true;
    }
    
    public  boolean SyncTemplateSave( List<Template> template ) {
        try
        {
            AppLogger.d(logTag, "Inserting templates" + template.size() );
            mapper.batchSave(template );
            AppLogger.d(logTag, "templates inserted" );
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "Error insdev@exampleerting template" );
            AppLogger.e(logTag, "SyncTemplateSave" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
        
        return true;
    }
    
    public  boolean SyncUserSave( List<User> users ) {
        try
        {
            AppLogger.d(logTag, "Inserting userPreferences" + users.size() );
            mapper.batchSave(users );
            AppLogger.d(logTag, "patient userPreferences" );
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "Error insdev@exampleerting userPreferences" );
            AppLogger.e(logTag, "SyncUserSave" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
        
        return true;
    }
    
    public void acceptInvite( ClinicalMembers member ){
        try
        {
            mapper.save(member );
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "acceptInvite");
            AppLogger.e(logTag, "Error insdev@exampleerting Clinic" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
    }
    
    public boolean addClinicInvitation( ClinicInvitation clinicInvitation ) {
        
        Boolean result = false;
        
        try
        {
            mapper.save(clinicInvitation);
            
            result = true;
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "Error insdev@exampleerting Clinic" );
            AppLogger.e(logTag, "addClinicInvitation");
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
        
        return result;
    }
    
    public  List<Clinic>  checkClinicRegistred( String usearId ) {
        Clinic clinic = new Clinic();
        clinic.setUser_id(usearId);
        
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
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            AppLogger.e(logTag, "checkClinicRegistred" );
            
            return null;
        }
        
        return null;
    }
    
    public void deleteUser( User user ) {
        try
        {
            mapper.delete(user);
        }
        catch (AmazonServiceException exception)
        {
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            AppLogger.e(logTag, "deleteUser");
        }
    }
    
    public Clinic getClinic(String clinicId) {
        try
        {
            return mapper.load(Clinic.class, clinicId);
        }
        catch (AmazonServiceException exception)
        {
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            AppLogger.e(logTag, "getClinic");
        }
        return null;
    }
    
    public List<ClinicalMembers> getClinicalMembers(String usearId) {
        
        
        ClinicalMembers clinicalMembers = new ClinicalMembers();
        clinicalMembers.setUser_id(usearId);
        
        DynamoDBQueryExpression<ClinicalMembers> queryExpression = new DynamoDBQueryExpression<ClinicalMembers>();
        queryExpression.setHashKeyValues(clinicalMembers);
        queryExpression.setIndexName("user_id-clinic_id-index");
        queryExpression.setConsistentRead(false);
        
        try
        {
            PaginatedList<ClinicalMembers> result = mapper.query(ClinicalMembers.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            AppLogger.e(logTag, "getClinicalMembers" );
            
            return null;
        }

        return null;
    }
    
    public AppConfiguration getInAppConfigration(String configurationId) {
        try
        {
            return mapper.load(AppConfiguration.class, configurationId);
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "getInAppConfigration" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
        return null;
    }
    
    public List<Appointment> getSynAppointmentList(String clinicId ) {
        
        
        Appointment appointment = new Appointment();
        appointment.setClinic_id(clinicId);
        
        DynamoDBQueryExpression<Appointment> queryExpression = new DynamoDBQueryExpression<Appointment>();
        queryExpression.setHashKeyValues(appointment);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        
        try
        {
            PaginatedList<Appointment> result = mapper.query(Appointment.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "getSynAppointmentList" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    public List<Appointment> getSynAppointmentListByDate(String clinicId, String modifeddate ) {
        
        HashMap<String, Condition> conditions = new HashMap<String, Condition>();
        Condition rangeKeyCondition = new Condition()
            .withComparisonOperator(ComparisonOperator.GT.toString())
            .withAttributeValueList(new AttributeValue().withS(modifeddate));
        
        conditions.put("modified_date", rangeKeyCondition);
        
        Appointment clinic = new Appointment();
        clinic.setClinic_id(clinicId);
        
        DynamoDBQueryExpression<Appointment> queryExpression = new DynamoDBQueryExpression<Appointment>();
        queryExpression.setHashKeyValues(clinic);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        queryExpression.setRangeKeyConditions(conditions);
        
          PaginatedList<Appointment> result;
        
        try
        {
            result = mapper.query(Appointment.class, queryExpression);
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "getSynAppointmentListByDate" );
            

            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    public List<Clinic> getSynClinicByDate(String clinicId, String modifeddate ) {

        Clinic clinic = new Clinic();
        clinic.setClinic_id(clinicId);
        
        HashMap<String, AttributeValue> map = new HashMap<String, AttributeValue>();
        map.put(":val1", new AttributeValue().withS(modifeddate));
        
        String filter = "modified_date > :val1";
        
        try
        {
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
            AppLogger.e(logTag, "getSynClinicByDate" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    public List<Clinic> getSynClinicList(String clinicId) {
        try
        {
            Clinic clinic = mapper.load(Clinic.class, clinicId);
            List<Clinic> clinics = new ArrayList<Clinic>();
            clinics.add(clinic);
            return clinics;
        }
        catch (AmazonServiceException exception)
        {

            AppLogger.e(logTag, "getSynClinicList" );
            
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
        return null;
    }
    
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


            AppLogger.e(logTag, "getSynClinicalMediaListByDate" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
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

            
            AppLogger.e(logTag, "getSynClinicalMeidaList" );
            
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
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

            
            AppLogger.e(logTag, "getSynClinicalNotesList" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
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
            AppLogger.e(logTag, "getSynClinicalNotesListByDate" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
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

            AppLogger.e(logTag, "getSynMedicationList" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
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

            
            AppLogger.e(logTag, "getSynMedicationListByDate" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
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
            AppLogger.e(logTag, "getSynPatientList" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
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
            AppLogger.e(logTag, "getSynPatientListByDate" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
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
            AppLogger.e(logTag, "getSynPatientNotesList" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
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

            AppLogger.e(logTag, "getSynPatientNotesListByDate" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    public List<User> getSynUserByDate(String userId, String modifeddate ) {
        
        User user = new User();
        user.setUser_id(userId);
        
        HashMap<String, AttributeValue> map = new HashMap<String, AttributeValue>();
        map.put(":val1", new AttributeValue().withS(modifeddate));
        
        String filter = "modified_date > :val1";
        
        try
        {
            PaginatedList<User> result = mapper.query(User.class,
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


            AppLogger.e(logTag, "getSynUserByDate" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
        
    }
    
    public List<User> getSynUserList(String userId) {
        
        User user = mapper.load(User.class, userId);
        List<User> users = new ArrayList<User>();
        users.add(user);
        
        int count;
        
        try
        {
            count = users.size();
            
            if (count >= 1){
                return users;
            }
        }
        catch (AmazonServiceException exception)
        {


            AppLogger.e(logTag, "getSynUserList" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
    public List<Template> getSyncTemplateList(String usearId) {
        
        
        Template template = new Template();
        template.setUser_id(usearId);
        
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
            AppLogger.e(logTag, "getSyncTemplateList" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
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
                    .withExpressionAttributeValues(map)
                    .withFilterExpression(filter));
            
            if (result.size() >= 1){
                return result;
            }
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "getSyncTemplateListByDate" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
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
            AppLogger.e(logTag, "getTemplateCategories" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        return null;
    
    }

    public List<Template> getTemplates(String usearId) {
        
        
        Template template = new Template();
        template.setUser_id(usearId);
        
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
            AppLogger.e(logTag, "getTemplates" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        
        return null;
    }
    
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
            AppLogger.d(logTag, "getTestTableStatus" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(ase);
        }
        
        return "";
    }
    
    public  User getUserPreference( String email) {
        User userdo = new User();
        userdo.setEmail( email);
        
        DynamoDBQueryExpression<User> queryExpression = new DynamoDBQueryExpression<User>();
        queryExpression.setHashKeyValues(userdo);
        queryExpression.setIndexName("email-index");
        queryExpression.setConsistentRead(false);
        
        try
        {
            PaginatedList<User> result = mapper.query(User.class, queryExpression);
            
            if (result.size() >= 1){
                return result.get(0);
            }
        }
        catch (AmazonServiceException exception)
        {
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            AppLogger.e(logTag, "getUserPreference" );
            return null;
        }
        
        return null;
    }
    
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
            AppLogger.e(logTag, "getUserTemplates" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            
            return null;
        }
        return null;
        
    }

    public void insertUsers(User user) {
        try
        {
            AppLogger.d(logTag, "Inserting users" );
            mapper.save(user );
            AppLogger.d(logTag, "Users inserted" );
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "insertUsers" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
    }
    
    // returns true when no invitation for this email exists in the clinic
    public boolean isAlreadyinvited( String emailid, String clinicId ) {
        
        Boolean result = false;
        
        ClinicInvitation member = new ClinicInvitation();
        
        member.setClinic_id(clinicId);
        member.setEmail(emailid);
        
        DynamoDBQueryExpression<ClinicInvitation> queryExpression = new DynamoDBQueryExpression<ClinicInvitation>();
        queryExpression.setHashKeyValues(member);
        queryExpression.setIndexName("clinic_id-email-index");
        
        HashMap<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
        eav.put(":email", new AttributeValue().withS(emailid));
        
        queryExpression.setFilterExpression("email = :email");
        queryExpression.setConsistentRead(false);
        
        try
        {
            PaginatedList<ClinicInvitation> test = mapper.query(ClinicInvitation.class, queryExpression);
            
            if (test.size() == 0){
                result = true;
            }
            
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.d(logTag, "isAlreadyinvited" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
        
        return result;
    }
    
    public  void registerClinic( Clinic clinic ) {
        try
        {
            AppLogger.d(logTag, "Inserting Clinic" );
            mapper.save(clinic );
            AppLogger.d(logTag, "Clinic inserted" );
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "Error insdev@exampleerting Clinic" );
            AppLogger.e(logTag, "registerClinic");
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
    }
    
    public void rejectInvite( ClinicInvitation inviteNew  ){
        try
        {
            mapper.save(inviteNew );
        }
        catch (AmazonServiceException exception)
        {
            AppLogger.e(logTag, "rejectInvite" );
            AppLogger.e(logTag, "Error insdev@exampleerting Clinic" );
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
        }
    }
    
    public void updateClinic(Clinic clinic) {
        try
        {
            mapper.save(clinic  );
        
        }
        catch (AmazonServiceException exception)
        {
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            AppLogger.e(logTag, "updateClinic" );
        }
    }
    
    public void updateUserPreference( User userReff ) {
        try
        {
            mapper.save(userReff  );
            
        }
        catch (AmazonServiceException exception)
        {
            MainApplication.appComponent.wipeCredentialsOnAuthError(exception);
            AppLogger.e(logTag, "updateUserPreference" );
        }
    }
    
      
    public Boolean updateUserSub( User user, String method) {
        
        try {
            User userdata =  mapper.load(User.class, user.getUser_id());
            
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
            e.printStackTrace();
            AppLogger.e(logTag, "updateUserSub" );
            return false;
        }
    }
}
