/*
 * Reads and writes the app's clinic, patient, note, media, medication, appointment, template,
 * invitation, membership and user-profile records in DynamoDB through one low-level client and one
 * object mapper. The constructor resolves the client from MainApplication.appComponent and builds
 * the mapper over it. Every instance method then reaches DynamoDB through those two fields, while
 * the static cleanUp uses appComponent directly. Most list reads put a key value on a blank model
 * object, query a named index with it, and may narrow the query by modified_date. They return null
 * both for no match and for a service error. Most methods log an AmazonServiceException and hand
 * it to wipeCredentialsOnAuthError; updateUserSub instead catches every Exception.
 */
package app.data.dynamo2;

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

import app.resources6.MainApplication;
import app.clinic.core.util.Logger;
import app.model5.UserProfile;
import app.data.model.AppointmentItem;
import app.data.model.ClinicalMedia;
import app.data.model.ClinicalMember;
import app.data.model.ClinicalNote;
import app.data.model.Clinic;
import app.data.model.Configuration;
import app.data.model.InvitationItem;
import app.data.model.Medication;
import app.data.model.PatientNote;
import app.data.model.Patient;
import app.data.model.TemplateCategory;
import app.data.model.Template;
import app.data.model.UserTemplate;
import app.shared.support.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance builds its own mapper, but the client it wraps is whatever appComponent.ddb()
 * returns at construction time, so several instances can end up over the same client.
 */
public class DynamoDBManager {

    private static final String LOG_TAG = "DynamoDBManager";

    /**
     * Assigned once in the constructor; only getTestTableStatus calls it directly, everything else
     * goes through dynamoMapper.
     */
    public AmazonDynamoDBClient dynamoClient;
    /**
     * Built over dynamoClient, so it uses the same credentials and endpoint. It maps the model
     * classes to table items by their annotations, which decide the table, key and index names
     * each query below relies on.
     */
    public DynamoDBMapper dynamoMapper;

    /**
     * MainApplication.appComponent itself must already be non-null, because ddb() is called on it
     * before any check. Only a null client triggers a rebuild of the component from the
     * application context.
     */
    public DynamoDBManager(){
        if(MainApplication.appComponent.ddb() == null) {
            MainApplication.appComponent = new AppComponent(MainApplication.getContext());
        }
        // ddb() is read again here rather than reused from the check, so after a rebuild the
        // client comes from the new component.
        this.dynamoClient=MainApplication.appComponent.ddb();
        dynamoMapper=new DynamoDBMapper(dynamoClient);
    }

    /**
     * Static and independent of any instance, so it can run before a manager is constructed. It
     * deletes the table named "users", the same table getTestTableStatus describes. A missing
     * table raises ResourceNotFoundException, a subclass of AmazonServiceException, so that case
     * also ends in this catch.
     */
    public static void cleanUp() {
        try {
            MainApplication.appComponent.ddb().deleteTable(new DeleteTableRequest()
                    .withTableName("users"));
        } catch (AmazonServiceException ex) {
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            Logger.e(LOG_TAG, "cleanUp");

        }
    }

    /**
     * Finds the membership row for a user in a clinic through user_id-clinic_id-index and deletes
     * it. It returns true only when a row was found and its delete did not throw. It returns false
     * for no match or any service error, and the two cases cannot be told apart.
     */
    public  boolean DeleteClinicalMember(String user_id,String clinic_id)
    {
        ClinicalMember clinicalMember = new ClinicalMember();
        clinicalMember.setUser_id(user_id);
        clinicalMember.setClinic_id(clinic_id);
        DynamoDBQueryExpression<ClinicalMember> queryExpression = new DynamoDBQueryExpression<ClinicalMember>();
        queryExpression.setHashKeyValues(clinicalMember);
        queryExpression.setIndexName("user_id-clinic_id-index");
        // The range-key condition pins clinic_id exactly, so the query returns only this user's
        // rows for this one clinic rather than all of the user's memberships.
        queryExpression.withRangeKeyCondition("clinic_id", new Condition()
                .withComparisonOperator(ComparisonOperator.EQ)
                .withAttributeValueList(CommonUtils.toAttributeValue(clinic_id)));
        // Global secondary indexes do not support strongly consistent reads, so every index query
        // in this class sets this to false. A row written moments earlier may not be visible yet.
        queryExpression.setConsistentRead(false);
        try {
            PaginatedList<ClinicalMember> result = dynamoMapper.query(ClinicalMember.class,
                    queryExpression);
            // Only the first match is deleted: if two rows match the user and clinic,
            // result.get(0) is removed, the other stays, and the method still returns true.
            if(result.size() >= 1)
            {
                dynamoMapper.delete(result.get(0));
                return true;
            }
        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "DeleteClinicalMember");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
        }
        return false;
    }

    /**
     * Deletes the invitation by the key fields already set on item. Failures are logged and passed
     * on for the credential check, but the caller gets no signal either way.
     */
    public  void DeleteInvite(InvitationItem item)
    {
        try {
            dynamoMapper.delete(item);
        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "DeleteInvite");

            Logger.e(LOG_TAG, "Error insuser@mail.exampleerting Clinic");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);


        }


    }

    /**
     * Lists the invitations addressed to one email whose status equals "1", using
     * email-status-index. It returns the lazily paged result when at least one matches, otherwise
     * null.
     */
    public List<InvitationItem> GetInviteList(String email)
    {
        InvitationItem item = new InvitationItem();
        item.setEmail(email);

        Map<String, Condition> conditions = new HashMap<>();

        // Set Status == 1
        Condition rangeKeyCondition = new Condition()
                .withComparisonOperator(ComparisonOperator.EQ)
                .withAttributeValueList(CommonUtils.toAttributeValue("1"));
        // The map key must be the index's range-key attribute name; the value is converted by
        // CommonUtils.toAttributeValue, the same helper the other key conditions use.
        conditions.put("status", rangeKeyCondition);

        DynamoDBQueryExpression<InvitationItem> queryExpression=new DynamoDBQueryExpression<>();
        queryExpression.setHashKeyValues(item);
        queryExpression.setRangeKeyConditions(conditions);
        queryExpression.setIndexName("email-status-index");
        queryExpression.setConsistentRead(false);

        PaginatedList<InvitationItem> result= dynamoMapper.query(InvitationItem.class, queryExpression);

        try {
            result = dynamoMapper.query(InvitationItem.class, queryExpression);
            // On a PaginatedList, size() loads every remaining page before it answers, so this
            // check fetches the whole result set for the email.
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }
        } catch (AmazonServiceException ex) {
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            Logger.e(LOG_TAG, "GetInviteList");
            return null;
        }

    }

    /**
     * Despite returning invitations, this is how a clinic's roster of invited emails is read. It
     * queries clinic_id-email-index with only the hash key, so every invitation for the clinic
     * comes back whatever its email or status. The result is null when there are none or on error.
     */
    public List<InvitationItem> GetMemberList(String clinic_id)
    {
        InvitationItem item = new InvitationItem();
        item.setClinic_id(clinic_id);

        DynamoDBQueryExpression<InvitationItem> queryExpression=new DynamoDBQueryExpression<>();
        queryExpression.setHashKeyValues(item);
        queryExpression.setIndexName("clinic_id-email-index");
        queryExpression.setConsistentRead(false);

        try {
            PaginatedList<InvitationItem> result = dynamoMapper.query(InvitationItem.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }
        } catch (AmazonServiceException ex) {
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            Logger.e(LOG_TAG, "GetMemberList");
            return null;
        }

    }

    /**
     * Writes all appointments through the mapper's batch save and returns false only if an
     * AmazonServiceException escapes it. A null list throws NullPointerException at the size()
     * call, and that exception is not caught here.
     */
    public boolean SyncAppointmentSave(List<AppointmentItem> appointmentItemList) {
        try {
            Logger.d(LOG_TAG, "Inserting Appointment"+appointmentItemList.size());
            dynamoMapper.batchSave(appointmentItemList);
            Logger.d(LOG_TAG, "Appointment inserted");

        }catch (AmazonServiceException ex) {

            Logger.e(LOG_TAG, "Error insuser@mail.exampleerting Clinic");
            Logger.e(LOG_TAG, "SyncAppointmentSave");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return false;


        }
        return true;
    }

    /**
     * Batch-saves clinics. Unlike SyncAppointmentSave and SyncPatientSave, it returns true even
     * when the catch ran, so the return value does not report a failed save.
     */
    public boolean SyncClinicSave(List<Clinic> clinicList) {
        try {
            // The ternary keeps an empty list from reaching get(0): an empty list logs "0 Id " and
            // still goes to batchSave.
            Logger.d(LOG_TAG, "Inserting clinicses"+clinicList.size()+" Id "+(clinicList.isEmpty() ? "" : clinicList.get(0).getClinic_id()));
            dynamoMapper.batchSave(clinicList);
            Logger.d(LOG_TAG, "patient clinicses");

        }catch (AmazonServiceException ex) {

            Logger.e(LOG_TAG, "Error insuser@mail.exampleerting clinicses");
            Logger.e(LOG_TAG, "SyncClinicSave");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);


        }
        return true;
    }

    /**
     * Batch-saves clinical media; the result is true after the catch as well, so callers cannot
     * learn of a service error from it.
     */
    public boolean SyncClinicalMediaSave(List<ClinicalMedia> clinicalMediaList) {
        try {
            Logger.d(LOG_TAG, "Inserting ClinicalMedia"+clinicalMediaList.size());
            dynamoMapper.batchSave(clinicalMediaList);
            Logger.d(LOG_TAG, "ClinicalMedia inserted");

        }catch (AmazonServiceException ex) {

            Logger.e(LOG_TAG, "Error insuser@mail.exampleerting Clinic");
            Logger.e(LOG_TAG, "SyncClinicalMediaSave");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);


        }
        return true;
    }

    /**
     * Batch-saves clinical notes with the same error handling as SyncClinicalMediaSave: logged,
     * credential check, then true.
     */
    public boolean SyncClinicalNotesSave(List<ClinicalNote> clinicalNoteList) {

        try {
            Logger.d(LOG_TAG, "Inserting ClinicalNoteRealm"+clinicalNoteList.size());
            dynamoMapper.batchSave(clinicalNoteList);
            Logger.d(LOG_TAG, "ClinicalNoteRealm inserted");

        }catch (AmazonServiceException ex) {

            Logger.e(LOG_TAG, "Error insuser@mail.exampleerting Clinic");
            Logger.e(LOG_TAG, "SyncClinicalNotesSave");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);


        }

        return true;
    }

    /**
     * Batch-saves medications; it returns true whether or not batchSave threw an
     * AmazonServiceException.
     */
    public boolean SyncMedicationSave(List<Medication> medicationList) {
        try {
            Logger.d(LOG_TAG, "Inserting MedicationRealm"+medicationList.size());
            dynamoMapper.batchSave(medicationList);
            Logger.d(LOG_TAG, "MedicationRealm inserted");

        }catch (AmazonServiceException ex) {

            Logger.e(LOG_TAG, "Error insuser@mail.exampleerting Clinic");
            Logger.e(LOG_TAG, "SyncMedicationSave");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);


        }
        return true;
    }

    /**
     * Batch-saves patient notes; a service error is logged and checked for credentials, and true
     * is still returned.
     */
    public boolean SyncPatientNotesSave(List<PatientNote> patientNoteList) {
        try {
            Logger.d(LOG_TAG, "Inserting patientNotes"+patientNoteList.size());
            dynamoMapper.batchSave(patientNoteList);
            Logger.d(LOG_TAG, "patientNotes inserted");

        }catch (AmazonServiceException ex) {

            Logger.e(LOG_TAG, "Error insuser@mail.exampleerting Clinic");
            Logger.e(LOG_TAG, "SyncPatientNotesSave");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);

        }
        return true;
    }

    /**
     * Batch-saves patients and, like SyncAppointmentSave, returns false when an
     * AmazonServiceException is caught, so callers can retry patient writes.
     */
    public boolean SyncPatientSave(List<Patient> patientList) {
        try {
            Logger.d(LOG_TAG, "Inserting patient"+patientList.size());
            dynamoMapper.batchSave(patientList);
            Logger.d(LOG_TAG, "patient inserted");

        }catch (AmazonServiceException ex) {

            Logger.e(LOG_TAG, "Error insuser@mail.exampleerting Clinic");
            Logger.e(LOG_TAG, "SyncPatientSave");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return false;


        }
        return true;
    }

    /**
     * Batch-saves templates; true comes back after a caught error too.
     */
    public boolean SyncTemplateSave(List<Template> templateList) {
        try {
            Logger.d(LOG_TAG, "Inserting templates"+templateList.size());
            dynamoMapper.batchSave(templateList);
            Logger.d(LOG_TAG, "templates inserted");

        }catch (AmazonServiceException ex) {

            Logger.e(LOG_TAG, "Error insuser@mail.exampleerting template");
            Logger.e(LOG_TAG, "SyncTemplateSave");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);

        }
        return true;
    }

    /**
     * Batch-saves user profiles with the list passed as given; true comes back after a caught
     * error too.
     */
    public boolean SyncUserSave(List<UserProfile> userProfile) {
        try {
            Logger.d(LOG_TAG, "Inserting userPreferences"+userProfile.size());
            dynamoMapper.batchSave(userProfile);
            Logger.d(LOG_TAG, "patient userPreferences");

        }catch (AmazonServiceException ex) {

            Logger.e(LOG_TAG, "Error insuser@mail.exampleerting userPreferences");
            Logger.e(LOG_TAG, "SyncUserSave");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);


        }
        return true;
    }

    /**
     * Writes the membership row as the caller built it. The invitation item is not touched, so
     * marking the invite as used is left to a separate rejectInvite or DeleteInvite call.
     */
    public  void acceptInvite(ClinicalMember member)
    {
        try {
                dynamoMapper.save(member);

        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "acceptInvite");

            Logger.e(LOG_TAG, "Error insuser@mail.exampleerting Clinic");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);

        }
    }

    /**
     * Returns true only when save completed without an AmazonServiceException. The boxed Boolean
     * is unboxed on return.
     */
    public boolean addClinicInvitation(InvitationItem item) {
        Boolean retVal = Boolean.FALSE;

        try {
            dynamoMapper.save(item);
            retVal = Boolean.TRUE;
        } catch (AmazonServiceException ex) {

            Logger.e(LOG_TAG, "Error insuser@mail.exampleerting Clinic");
            Logger.e(LOG_TAG, "addClinicInvitation");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);

        }
        return retVal;
    }
    /**
     * Lists the clinics whose user_id matches through user_id-index. Null means either no clinic
     * for this user or a service error.
     */
    public List<Clinic> checkClinicRegistred(String userId) {

        Clinic clinic = new Clinic();
        clinic.setUser_id(userId);
        DynamoDBQueryExpression<Clinic> queryExpression=new DynamoDBQueryExpression<>();
        queryExpression.setHashKeyValues(clinic);
        queryExpression.setIndexName("user_id-index");
        queryExpression.setConsistentRead(false);
        PaginatedList<Clinic> result;
        try {
            result = dynamoMapper.query(Clinic.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }
        } catch (AmazonServiceException ex) {
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            Logger.e(LOG_TAG, "checkClinicRegistred");
            return null;
        }

    }

    /**
     * Deletes by the key fields on the given profile. Other attribute values on the object do not
     * select the row.
     */
    public void deleteUser(UserProfile userPreference) {
        try {
            dynamoMapper.delete(userPreference);

        } catch (AmazonServiceException ex) {

            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            Logger.e(LOG_TAG, "deleteUser");

        }
    }

    /**
     * Loads one clinic by its table hash key. The mapper returns null when no item has that key,
     * and the catch also returns null, so a missing clinic and a failed call look the same.
     */
    public Clinic getClinic(String clinicId) {
        try {
            Clinic clinic = dynamoMapper.load(Clinic.class, clinicId);
            return clinic;
        } catch (AmazonServiceException ex) {
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            Logger.e(LOG_TAG, "getClinic");
            return null;
        }
    }

    /**
     * Uses the same index as DeleteClinicalMember but only the user_id hash key, so it returns
     * every membership the user holds across all clinics.
     */
    public List<ClinicalMember> getClinicalMembers(String userId) {
        ClinicalMember clinicalMember = new ClinicalMember();
        clinicalMember.setUser_id(userId);
        DynamoDBQueryExpression<ClinicalMember> queryExpression=new DynamoDBQueryExpression<>();
        queryExpression.setHashKeyValues(clinicalMember);
        queryExpression.setIndexName("user_id-clinic_id-index");
        queryExpression.setConsistentRead(false);
        PaginatedList<ClinicalMember> result;
        try {
            result = dynamoMapper.query(ClinicalMember.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }
        } catch (AmazonServiceException ex) {
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            Logger.e(LOG_TAG, "getClinicalMembers");
            return null;
        }
    }

    /**
     * Loads one Configuration item keyed by the package name string. The result is null when
     * absent or on error.
     */
    public Configuration getInAppConfigration(String packageName) {
        try {
            Configuration configuration = dynamoMapper.load(Configuration.class, packageName);
            return configuration;
        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getInAppConfigration");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;

        }
    }
    /**
     * Full-download variant: all appointments for a clinic from clinic_id-modified_date-index with
     * no date bound. The ByDate method below adds the lower bound for incremental sync.
     */
    public List<AppointmentItem> getSynAppointmentList(String clinic_id) {
        AppointmentItem item = new AppointmentItem();
        item.setClinic_id(clinic_id);

        DynamoDBQueryExpression<AppointmentItem> queryExpression=new DynamoDBQueryExpression<AppointmentItem>();
        queryExpression.setHashKeyValues(item);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);

        PaginatedList<AppointmentItem> result;

        try {
            result = dynamoMapper.query(AppointmentItem.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }


        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSynAppointmentList");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }

    /**
     * Incremental sync for appointments. It keeps only rows whose modified_date sorts after
     * lastSyncDate in the index's range key. With GT, an item whose modified_date equals
     * lastSyncDate exactly is not returned again.
     */
    public List<AppointmentItem> getSynAppointmentListByDate(String clinic_id, String lastSyncDate) {
        Map<String, Condition> conditions = new HashMap<>();
        Condition rangeKeyCondition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(CommonUtils.toAttributeValue(lastSyncDate));
        // Because modified_date is the index's range key, this condition is applied inside the key
        // lookup, so only rows in the requested date range are read.
        conditions.put("modified_date", rangeKeyCondition);
        AppointmentItem item = new AppointmentItem();
        item.setClinic_id(clinic_id);
        DynamoDBQueryExpression<AppointmentItem> queryExpression=new DynamoDBQueryExpression<AppointmentItem>();
        queryExpression.setHashKeyValues(item);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        queryExpression.setRangeKeyConditions(conditions);

        PaginatedList<AppointmentItem> result;

        try {
            result = dynamoMapper.query(AppointmentItem.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }


        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSynAppointmentListByDate");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }

    /**
     * Queries the Clinic table itself, not an index, by clinic_id, the key getSynClinicList also
     * loads by, so at most one clinic is read. The date test is a filter expression rather than a
     * key condition. The item is read, then dropped unless its modified_date is greater than
     * :val1.
     */
    public List<Clinic> getSynClinicByDate(String clinic_id,String lastSyncDate) {
        Clinic clinic = new Clinic();
        clinic.setClinic_id(clinic_id);

        Map<String, AttributeValue> eav = new HashMap<>();
        // The value is sent as a string attribute, so the comparison in the filter is a string
        // comparison against the stored modified_date.
        eav.put(":val1", new AttributeValue().withS(lastSyncDate));
        DynamoDBQueryExpression<Clinic> queryExpression =
                new DynamoDBQueryExpression<Clinic>()
                        .withHashKeyValues(clinic)
                        .withExpressionAttributeValues(eav)
                        .withFilterExpression("modified_date > :val1");

        PaginatedList<Clinic> result;

        try {
            result = dynamoMapper.query(Clinic.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }


        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSynClinicByDate");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }

    /**
     * Wraps a single load in a list. Unlike most reads here, a missing clinic yields an empty
     * list, and null comes back only after a service error.
     */
    public List<Clinic> getSynClinicList(String clinic_id) {

        try {
            Clinic result = dynamoMapper.load(Clinic.class, clinic_id);
            List<Clinic> clinics = new ArrayList<>();
            if (result != null) {
                clinics.add(result);
            }
            return clinics;
        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSynClinicList");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }

    }

    /**
     * Incremental sync for clinical media, with the same index and strict GT bound on
     * modified_date as the appointment version.
     */
    public List<ClinicalMedia> getSynClinicalMediaListByDate(String clinic_id, String lastSyncDate) {
        Map<String, Condition> conditions = new HashMap<>();

        Condition rangeKeyCondition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(CommonUtils.toAttributeValue(lastSyncDate));
        conditions.put("modified_date", rangeKeyCondition);


        ClinicalMedia clinicalMedia = new ClinicalMedia();
        clinicalMedia.setClinic_id(clinic_id);
        DynamoDBQueryExpression<ClinicalMedia> queryExpression=new DynamoDBQueryExpression<ClinicalMedia>();
        queryExpression.setHashKeyValues(clinicalMedia);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        queryExpression.setRangeKeyConditions(conditions);

        PaginatedList<ClinicalMedia> result;

        try {
            result = dynamoMapper.query(ClinicalMedia.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }
        } catch (AmazonServiceException ex) {

            Logger.e(LOG_TAG, "getSynClinicalMediaListByDate");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }

    }

    /**
     * Full download of a clinic's clinical media with no date bound. The result is null when the
     * clinic has none.
     */
    public List<ClinicalMedia> getSynClinicalMeidaList(String clinic_id) {
        ClinicalMedia clinicalMedia = new ClinicalMedia();
        clinicalMedia.setClinic_id(clinic_id);
        DynamoDBQueryExpression<ClinicalMedia> queryExpression=new DynamoDBQueryExpression<ClinicalMedia>();
        queryExpression.setHashKeyValues(clinicalMedia);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        PaginatedList<ClinicalMedia> result;
        try {
            result = dynamoMapper.query(ClinicalMedia.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }

        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSynClinicalMeidaList");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }

    /**
     * Full download of a clinic's clinical notes from clinic_id-modified_date-index. A null result
     * is returned for an empty clinic as well as for a service error.
     */
    public List<ClinicalNote> getSynClinicalNotesList(String clinic_id)
    {
        ClinicalNote clinicalNote = new ClinicalNote();
        clinicalNote.setClinic_id(clinic_id);

        DynamoDBQueryExpression<ClinicalNote> queryExpression = new DynamoDBQueryExpression<ClinicalNote>();
        queryExpression.setHashKeyValues(clinicalNote);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);

        PaginatedList<ClinicalNote> result;

        try {
            result = dynamoMapper.query(ClinicalNote.class, queryExpression);
            if (result.size() >= 1) {
                return result;
            } else {
                return null;
            }


        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSynClinicalNotesList");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }

    /**
     * Incremental sync of clinical notes. The strict GT bound skips notes stamped exactly at
     * lastSyncDate.
     */
    public List<ClinicalNote> getSynClinicalNotesListByDate(String clinic_id, String lastSyncDate) {

        Map<String, Condition> conditions = new HashMap<>();

        Condition rangeKeyCondition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(CommonUtils.toAttributeValue(lastSyncDate));
        conditions.put("modified_date", rangeKeyCondition);

        ClinicalNote clinicalNote = new ClinicalNote();
        clinicalNote.setClinic_id(clinic_id);
        DynamoDBQueryExpression<ClinicalNote> queryExpression=new DynamoDBQueryExpression<ClinicalNote>();
        queryExpression.setHashKeyValues(clinicalNote);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        queryExpression.setRangeKeyConditions(conditions);

        PaginatedList<ClinicalNote> result;

        try {
            result = dynamoMapper.query(ClinicalNote.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }

        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSynClinicalNotesListByDate");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }

    /**
     * Full download of a clinic's medications with no date bound.
     */
    public List<Medication> getSynMedicationList(String clinic_id) {
        Medication medication = new Medication();
        medication.setClinic_id(clinic_id);
        DynamoDBQueryExpression<Medication> queryExpression=new DynamoDBQueryExpression<Medication>();
        queryExpression.setHashKeyValues(medication);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        PaginatedList<Medication> result;

        try {
            result = dynamoMapper.query(Medication.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }
        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSynMedicationList");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }

    /**
     * Incremental sync of medications, using the GT key condition on modified_date.
     */
    public List<Medication> getSynMedicationListByDate(String clinic_id, String lastSyncDate) {
        Map<String, Condition> conditions = new HashMap<>();

        Condition rangeKeyCondition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(CommonUtils.toAttributeValue(lastSyncDate));
        conditions.put("modified_date", rangeKeyCondition);

        Medication medication = new Medication();
        medication.setClinic_id(clinic_id);
        DynamoDBQueryExpression<Medication> queryExpression=new DynamoDBQueryExpression<Medication>();
        queryExpression.setHashKeyValues(medication);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        queryExpression.setRangeKeyConditions(conditions);
        PaginatedList<Medication> result;

        try {
            result = dynamoMapper.query(Medication.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }

        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSynMedicationListByDate");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }

    }

    /**
     * Full download of every patient row for a clinic from clinic_id-modified_date-index.
     */
    public List<Patient> getSynPatientList(String clinic_id) {
        Patient patient = new Patient();

        patient.setClinic_id(clinic_id);

        DynamoDBQueryExpression<Patient> queryExpression=new DynamoDBQueryExpression<Patient>();
        queryExpression.setHashKeyValues(patient);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);

        PaginatedList<Patient> result;
        //Get patient details from dynamodb
        try {
            result = dynamoMapper.query(Patient.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }

        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSynPatientList");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }

    /**
     * Incremental sync of patients. Unlike the other ByDate queries it uses GE: a patient whose
     * modified_date equals lastSyncDate is returned again on the next sync.
     */
    public List<Patient> getSynPatientListByDate(String clinic_id, String lastSyncDate) {

        Map<String, Condition> conditions = new HashMap<>();

        Condition rangeKeyCondition = new Condition()
                .withComparisonOperator(ComparisonOperator.GE)
                .withAttributeValueList(CommonUtils.toAttributeValue(lastSyncDate));
                conditions.put("modified_date", rangeKeyCondition);

        Patient patient = new Patient();
        patient.setClinic_id(clinic_id);
        DynamoDBQueryExpression<Patient> queryExpression=new DynamoDBQueryExpression<>();
        queryExpression.setHashKeyValues(patient);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setRangeKeyConditions(conditions);
        queryExpression.setConsistentRead(false);
        PaginatedList<Patient> result;

        //Get patient details from dynamodb
        try {
            result = dynamoMapper.query(Patient.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }

        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSynPatientListByDate");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }

    /**
     * Full download of a clinic's patient notes; null when there are none or on error.
     */
    public List<PatientNote> getSynPatientNotesList(String clinic_id)
    {
        PatientNote patientNote = new PatientNote();
        patientNote.setClinic_id(clinic_id);

        DynamoDBQueryExpression<PatientNote> queryExpression = new DynamoDBQueryExpression<>();
        queryExpression.setHashKeyValues(patientNote);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);

        PaginatedList<PatientNote> result;

        try {
            result = dynamoMapper.query(PatientNote.class, queryExpression);
            if (result.size() >= 1) {
                return result;
            } else {
                return null;
            }


        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSynPatientNotesList");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }

    }

    /**
     * Incremental sync of patient notes with the strict GT bound on modified_date.
     */
    public List<PatientNote> getSynPatientNotesListByDate(String clinic_id, String lastSyncDate) {

        Map<String, Condition> conditions = new HashMap<>();

        Condition rangeKeyCondition = new Condition()
                .withComparisonOperator(ComparisonOperator.GT.toString())
                .withAttributeValueList(CommonUtils.toAttributeValue(lastSyncDate));
        conditions.put("modified_date", rangeKeyCondition);

        PatientNote patientNote = new PatientNote();
        patientNote.setClinic_id(clinic_id);
        DynamoDBQueryExpression<PatientNote> queryExpression=new DynamoDBQueryExpression<>();
        queryExpression.setHashKeyValues(patientNote);
        queryExpression.setIndexName("clinic_id-modified_date-index");
        queryExpression.setConsistentRead(false);
        queryExpression.setRangeKeyConditions(conditions);

        PaginatedList<PatientNote> result;

        try {
            result = dynamoMapper.query(PatientNote.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }

        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSynPatientNotesListByDate");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }

    }

    /**
     * Queries the UserProfile table by user_id, its load key in getSynUserList, so at most one
     * profile is read. The filter then drops it unless modified_date is later than lastSyncDate,
     * which gives null for "unchanged since last sync".
     */
    public List<UserProfile> getSynUserByDate(String user_id,String lastSyncDate) {
        UserProfile userPreference = new UserProfile();
        userPreference.setUser_id(user_id);

        Map<String, AttributeValue> eav = new HashMap<>();
        eav.put(":val1", new AttributeValue().withS(lastSyncDate));
        DynamoDBQueryExpression<UserProfile> queryExpression =
                new DynamoDBQueryExpression<UserProfile>()
                        .withHashKeyValues(userPreference)
                        .withExpressionAttributeValues(eav)
                        .withFilterExpression("modified_date > :val1");

        PaginatedList<UserProfile> result;

        //Get user userPreferences details from dynamodb
        try {
            result = dynamoMapper.query(UserProfile.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }


        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSynUserByDate");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }



    }

    /**
     * Unlike getSynClinicList, an absent profile gives null rather than an empty list.
     */
    public List<UserProfile> getSynUserList(String user_id) {
        UserProfile result;

        List<UserProfile> userPreferenceList = new ArrayList<>();
        try {
            //Get user userPreferences details from dynamodb
            result = dynamoMapper.load(UserProfile.class, user_id);
            if(result != null)
            {
                userPreferenceList.add(result);
            }

            // With a single load the list holds zero or one element, so this test is true exactly
            // when the load found a profile.
            if(userPreferenceList.size() >= 1)
            {
                return userPreferenceList;
            }
            else
            {
                return null;
            }

        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSynUserList");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }

    }

    /**
     * Builds the same user_id-index query as getTemplates: every template owned by the user, or
     * null when none.
     */
    public List<Template> getSyncTemplateList(String userId) {
        Template template = new Template();
        template.setUser_id(userId);
        DynamoDBQueryExpression<Template> queryExpression=new DynamoDBQueryExpression<Template>();
        queryExpression.setHashKeyValues(template);
        queryExpression.setIndexName("user_id-index");
        queryExpression.setConsistentRead(false);

        PaginatedList<Template> result;

        //Get template details from dynamodb
        try {
            result = dynamoMapper.query(Template.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }

        } catch (AmazonServiceException ex) {

            Logger.e(LOG_TAG, "getSyncTemplateList");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }


    }

    /**
     * modified_date is not part of user_id-index's key here, so the bound is a filter expression.
     * All of the user's templates are read from the index and only those with modified_date after
     * :val1 are kept.
     */
    public List<Template> getSyncTemplateListByDate(String user_id,String lastSyncDate) {
        Template template = new Template();
        template.setUser_id(user_id);

        Map<String, AttributeValue> eav = new HashMap<>();
        eav.put(":val1", new AttributeValue().withS(lastSyncDate));
        DynamoDBQueryExpression<Template> queryExpression =
                new DynamoDBQueryExpression<Template>()
                        .withHashKeyValues(template)
                        .withIndexName("user_id-index")
                        .withConsistentRead(false)
                        .withExpressionAttributeValues(eav)
                        .withFilterExpression("modified_date > :val1");

        PaginatedList<Template> result;

        try {
            result = dynamoMapper.query(Template.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }

        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getSyncTemplateListByDate");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }


    }
    /**
     * A full table scan: size() on the paginated result pulls every page, so this reads every
     * TemplateCategory item before returning.
     */
    public List<TemplateCategory> getTemplateCategories() {

        PaginatedList<TemplateCategory> result;
        // Get item details from dynamodb
        try {
            DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();
            result = dynamoMapper.scan(TemplateCategory.class, scanExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }


        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getTemplateCategories");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }

    /**
     * All templates for a user via user_id-index; the same query as getSyncTemplateList, logged
     * under a different tag.
     */
    public List<Template> getTemplates(String userId) {
        Template template = new Template();
        template.setUser_id(userId);
        DynamoDBQueryExpression<Template> queryExpression=new DynamoDBQueryExpression<Template>();
        queryExpression.setHashKeyValues(template);
        queryExpression.setIndexName("user_id-index");
        queryExpression.setConsistentRead(false);

        PaginatedList<Template> result;

        // Get template details from dynamodb
        try {
            result = dynamoMapper.query(Template.class, queryExpression);
            if(result.size() >= 1)
            {
                return result;
            }
            else
            {
                return null;
            }

        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getTemplates");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }


    }

    public String getTestTableStatus() {
        /*
         * Gets the status of the "users" table, or an empty string if it is unknown.
         */
        String tableStatus = "";
        // describeTable on "users", the table cleanUp deletes. ResourceNotFoundException is caught
        // before AmazonServiceException because it is a subclass, and Java rejects a subclass
        // catch after its superclass. A missing table leaves tableStatus as "" and skips the
        // credential check.
        try {

            DescribeTableResult descriptionResult = dynamoClient.describeTable(new DescribeTableRequest()
                    .withTableName("users"));
            // A non-null status is whatever DynamoDB reports for the table, such as ACTIVE or
            // CREATING. A null status is turned into "" so the caller never receives null.
            tableStatus = descriptionResult.getTable().getTableStatus();
            if (tableStatus == null) {
                tableStatus = "";
            }

        } catch (ResourceNotFoundException ex) {
        } catch (AmazonServiceException ex) {
            Logger.d(LOG_TAG, "getTestTableStatus");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
        }
        return tableStatus;
    }

    /**
     * Looks up a profile by email through email-index. If several profiles share the email, only
     * the first one the query returns comes back and the rest are ignored.
     */
    public  UserProfile getUserPreference(String email)
    {
        UserProfile userPreference=new UserProfile();
        userPreference.setEmail(email);


        DynamoDBQueryExpression<UserProfile> queryExpression=new DynamoDBQueryExpression<>();
        queryExpression.setHashKeyValues(userPreference);
        queryExpression.setIndexName("email-index");
        queryExpression.setConsistentRead(false);

        try {
            PaginatedList<UserProfile> result= dynamoMapper.query(UserProfile.class, queryExpression);
            if(result.size() >= 1)
            {
                return result.get(0);
            }
            else
            {
                return null;
            }

        } catch (AmazonServiceException ex) {
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            Logger.e(LOG_TAG, "getUserPreference");
            return null;
        }
    }
    /**
     * Scans the whole UserTemplate table; like getTemplateCategories, size() forces every page to
     * load.
     */
    public List<UserTemplate> getUserTemplates() {
        PaginatedList<UserTemplate> result;
        try {
            DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();
            result = dynamoMapper.scan(UserTemplate.class, scanExpression);
            if(result.size() >= 1)
            {
                return  result;
            }
            else
            {
                return null;
            }


        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "getUserTemplates");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            return null;
        }
    }
    /**
     * Saves the profile by its key, creating it or writing over the stored item with the same key.
     * No result is returned, so a caught service error is visible only in the log.
     */
    public void insertUsers(UserProfile userPreference) {
        //Inserting users in Dynamodb using mapper class
        try {
            Logger.d(LOG_TAG, "Inserting users");
            dynamoMapper.save(userPreference);
            Logger.d(LOG_TAG, "Users inserted");

        } catch (AmazonServiceException ex) {

            Logger.e(LOG_TAG, "insertUsers");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);


        }
    }

    /**
     * Reports whether an invitation exists for this email in this clinic. False covers both no
     * invitation and a service error.
     */
    public boolean isAlreadyinvited(String email, String clinicId) {
        Boolean retVal = Boolean.FALSE;
        InvitationItem item = new InvitationItem();
        item.setClinic_id(clinicId);
        item.setEmail(email);

        DynamoDBQueryExpression<InvitationItem> queryExpression = new DynamoDBQueryExpression<InvitationItem>();
        queryExpression.setHashKeyValues(item);
        queryExpression.setIndexName("clinic_id-email-index");
        // email is the index's range key, so it is matched by a key condition: no filter may name it
        queryExpression.withRangeKeyCondition("email", new Condition()
                .withComparisonOperator(ComparisonOperator.EQ)
                .withAttributeValueList(CommonUtils.toAttributeValue(email)));
        queryExpression.setConsistentRead(false);
        try {

            PaginatedList<InvitationItem> result = dynamoMapper.query(InvitationItem.class, queryExpression);
            // Any match counts, whatever the invitation's status, so a previously rejected invite
            // still reads as already invited.
            if(result.size() > 0)
            {
                retVal = Boolean.TRUE;
            }

        } catch (AmazonServiceException ex) {
            Logger.d(LOG_TAG, "isAlreadyinvited");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
        }
        return retVal;
    }

    /**
     * The same save as updateClinic, but it returns true after a successful write and false when
     * an AmazonServiceException is caught.
     */
    public boolean registerClinic(Clinic clinic) {

        try {
            Logger.d(LOG_TAG, "Inserting Clinic");
            dynamoMapper.save(clinic);
            Logger.d(LOG_TAG, "Clinic inserted");
            return true;

        } catch (AmazonServiceException ex) {

            Logger.e(LOG_TAG, "Error insuser@mail.exampleerting Clinic");
            Logger.e(LOG_TAG, "registerClinic");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);


        }
        return false;
    }

    /**
     * Writes the item back exactly as given and does not change it. Any status change that marks
     * the rejection must be set on item before this call.
     */
    public void rejectInvite(InvitationItem item) {
        try {
            dynamoMapper.save(item);
        } catch (AmazonServiceException ex) {
            Logger.e(LOG_TAG, "rejectInvite");
            Logger.e(LOG_TAG, "Error insuser@mail.exampleerting Clinic");
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);

        }
    }

    /**
     * Saves the clinic by its key; errors are logged and passed to the credential check, with
     * nothing returned.
     */
    public  void updateClinic(Clinic clinic)
    {

        try {
            dynamoMapper.save(clinic);
        } catch (AmazonServiceException ex) {
            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            Logger.e(LOG_TAG, "updateClinic");


        }
    }

    /**
     * The same mapper save as insertUsers without the progress logs; the caller cannot tell
     * whether it succeeded.
     */
    public void updateUserPreference(UserProfile userPreference) {
        //Inserting users in Dynamodb using mapper class
        try {
            dynamoMapper.save(userPreference);

        } catch (AmazonServiceException ex) {

            MainApplication.appComponent.wipeCredentialsOnAuthError(ex);
            Logger.e(LOG_TAG, "updateUserPreference");
        }
    }

    /**
     * Reloads the stored profile by user_id and copies one group of subscription fields from
     * userPreference onto it, then saves. Only the chosen group changes, so the other group and
     * the profile's other stored fields keep their values. It returns TRUE also when no profile
     * exists, in which case nothing is saved. Any Exception gives FALSE without the credential
     * check the other methods make.
     */
    public Boolean updateUserSub(UserProfile userPreference,String subType) {
        try {
            //load userPreferences details
            UserProfile changeProfile = dynamoMapper.load(UserProfile.class, userPreference.getUser_id());
            //Updating userPreferences info
            if (changeProfile != null) {

                // The comparison is case-sensitive: "LifeTime" copies the five lifetime fields,
                // while "lifetime" or any other string takes the yearly branch. A null subType
                // throws NullPointerException here, which the catch turns into FALSE.
                if (subType.equals("LifeTime")) {
                    changeProfile.setSubscription_type(userPreference.getSubscription_type());
                    changeProfile.setSubscription_detail(userPreference.getSubscription_detail());
                    changeProfile.setSubscription_date(userPreference.getSubscription_date());
                    changeProfile.setSubscription_end_date(userPreference.getSubscription_end_date());
                    changeProfile.setIs_subscribed_user(userPreference.getIs_subscribed_user());
                } else {

                    changeProfile.setYearly_subscription_detail(userPreference.getYearly_subscription_detail());
                    changeProfile.setYearly_subscription_date(userPreference.getYearly_subscription_date());
                    changeProfile.setYearly_subscription_end_date(userPreference.getYearly_subscription_end_date());
                    changeProfile.setIs_yearlysubs_user(userPreference.getIs_yearlysubs_user());
                }

                //save users back to dynamodb
                dynamoMapper.save(changeProfile);
            }
            // Reached after a successful save and also when the load found no profile, so TRUE
            // does not prove a write happened.
            return Boolean.TRUE;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(LOG_TAG, "updateUserSub");
            return Boolean.FALSE;
        }
    }
}
