/*
 * Wraps one DynamoDB client and a DynamoDBMapper, both built in the constructor from the shared
 * DeviceUtils.dynamoClientProvider, to save, load, query, scan and delete the app's clinic,
 * membership, invitation, user, patient, note, media, medication, appointment, configuration and
 * template records. Most reads query a named index by one hash key, such as a clinic id, a user id
 * or an email. The ...ByDate variants add a modified_date condition or filter so that only rows
 * newer than a given value come back. List readers return null rather than an empty list when
 * nothing matches. Apart from the constructor and updateUserSub, each method catches
 * AmazonServiceException, logs it and hands it to the provider's wipeCredentialsOnAuthError. It
 * then finishes normally instead of throwing; getTestTableStatus first handles a missing table on
 * its own.
 */
package app.clinic.sync;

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

import app.resources.DeviceUtils;
import app.model.User;
import app.model2.Appointment;
import app.model2.ClinicInvitation;
import app.model2.ClinicalMedia;
import app.model2.ClinicalMembers;
import app.model2.ClinicalNote;
import app.model2.Clinic;
import app.model2.Configuration;
import app.model2.Medication;
import app.model2.PatientNote;
import app.model2.Patient;
import app.model2.TemplateCategory;
import app.model2.Template;
import app.model2.UserTemplate;
import app.clinic.core.util.AppLogger;
import app.core.common.helpers.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamoDbManager {
	/**
	 * Log tag passed to every AppLogger call in this class.
	 */
	private static final String TAG = "DynamoDBManager";
	/**
	 * Low-level client taken from the shared provider. Only getTestTableStatus uses it directly;
	 * every other call goes through mapper, which wraps this same client.
	 */
	public AmazonDynamoDBClient dynamoClient;
	/**
	 * Mapper bound to dynamoClient. It uses each model class's table and key mapping to turn load,
	 * save, query, scan and delete calls into requests.
	 */
	public DynamoDBMapper mapper;

	public DynamoDbManager() {
		// ddb() is called on the provider before the null check, so
		// DeviceUtils.dynamoClientProvider must already be set. Only a null client makes the
		// constructor build a new provider from the device context.
		if (null==DeviceUtils.dynamoClientProvider.ddb()){
		    // This replaces the shared static provider, so every later caller of
		    // DeviceUtils.dynamoClientProvider, including the static cleanUp, sees the new
		    // instance.
		    DeviceUtils.dynamoClientProvider = new DynamoClientProvider(DeviceUtils.getContext());
		}
		dynamoClient= DeviceUtils.dynamoClientProvider.ddb();
		// Each DynamoDbManager gets its own mapper, but all of them share the provider's client.
		mapper = new DynamoDBMapper(dynamoClient);
	}

	/**
	 * Static, so it asks the provider for its current client instead of using an instance field.
	 * It deletes the entire users table, not individual items.
	 */
	public static void cleanUp() {
		try {
			AmazonDynamoDBClient ddb = DeviceUtils.dynamoClientProvider.ddb();
			DeleteTableRequest deleteTableRequest = new DeleteTableRequest()
					.withTableName("users");
			ddb.deleteTable(deleteTableRequest);
		} catch (AmazonServiceException ex) {
			// A service error here, including ResourceNotFoundException when the table is already
			// gone, is handed to the provider and logged; nothing is thrown to the caller.
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
			AppLogger.e(TAG, "cleanUp");
		}
	}

	/**
	 * Deletes the first clinical member found for the given user and clinic.
	 * 
	 */
	public boolean DeleteClinicalMember(String userID, String clinicID) {
		// Probe object for the query: the mapper reads the index hash key, user_id, from it.
		// clinic_id is set too, but the explicit EQ range condition below is what narrows the
		// match.
		ClinicalMembers clinicalMembers = new ClinicalMembers();
		clinicalMembers.setUser_id(userID);
		clinicalMembers.setClinic_id(clinicID);

		DynamoDBQueryExpression<ClinicalMembers> queryExpression = new DynamoDBQueryExpression<ClinicalMembers>();
		queryExpression.setHashKeyValues(clinicalMembers);
		// With user_id as hash key and an EQ condition on clinic_id, the query on
		// user_id-clinic_id-index returns only the rows linking this user to this clinic. The
		// condition works only if clinic_id is that index's range key.
		queryExpression.setIndexName("user_id-clinic_id-index");
		queryExpression.withRangeKeyCondition("clinic_id", new Condition()
				.withComparisonOperator(ComparisonOperator.EQ)
				.withAttributeValueList(CommonUtils.attributeValueList(clinicID)));
		// Index queries in this class use eventually consistent reads; a global secondary index
		// does not accept strongly consistent ones.
		queryExpression.setConsistentRead(false);

		try {

			// size() on a mapper PaginatedList loads every remaining page, so the full result is
			// fetched inside this try. The same holds for each query and scan below.
			PaginatedList<ClinicalMembers> result = mapper.query(ClinicalMembers.class, queryExpression);
			if (result.size() >= 1) {
				ClinicalMembers clinicalMember = result.get(0);
				// The delete is keyed by the table primary key carried in the returned item, not
				// by the index keys. If several rows match, only this first one is removed.
				mapper.delete(clinicalMember);
				return true;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "DeleteClinicalMember");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		// false covers both "no matching row" and "service error", so the caller cannot tell them
		// apart.
		return false;
	}

	public void DeleteInvite(ClinicInvitation invitation) {
		try {
			// The key attributes of the passed object decide which item is deleted. The method is
			// void, so a failure is visible only in the log.
			mapper.delete(invitation);
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "DeleteInvite");
			AppLogger.e(TAG, "Error insjdoe@exampleerting Clinic");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}
	}

	public List<ClinicInvitation> GetInviteList(String email) {
		// Returns invitations addressed to this email whose status equals "1", read through
		// email-status-index. It returns null when there are none or on a service error.
		ClinicInvitation clinicinvitation = new ClinicInvitation();
		clinicinvitation.setEmail(email);

		HashMap<String, Condition> rangeKeyConditions = new HashMap<String, Condition>();

		// status is the range key of email-status-index here, so this EQ is a key condition
		// evaluated by the index, not a post-read filter.
		rangeKeyConditions.put("status",
				new Condition().withComparisonOperator(
						ComparisonOperator.EQ).withAttributeValueList(
						CommonUtils.attributeValueList("1")));

		DynamoDBQueryExpression<ClinicInvitation> queryExpression = new DynamoDBQueryExpression<ClinicInvitation>();
		queryExpression.setHashKeyValues(clinicinvitation);
		queryExpression.setRangeKeyConditions(rangeKeyConditions);
		queryExpression.setIndexName("email-status-index");
		queryExpression.setConsistentRead(false);

		mapper.query(ClinicInvitation.class, queryExpression);
		try {

			PaginatedList<ClinicInvitation> result = mapper.query(ClinicInvitation.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
			AppLogger.e(TAG, "GetInviteList");
		}

		return null;
	}

	public List<ClinicInvitation> GetMemberList(String clinic_id) {
		// Lists every invitation row for the clinic through clinic_id-email-index, with no
		// condition on status. The result is ClinicInvitation items, not ClinicalMembers.
		ClinicInvitation invitation = new ClinicInvitation();
		invitation.setClinic_id(clinic_id);

		
		DynamoDBQueryExpression<ClinicInvitation> queryExpression = new DynamoDBQueryExpression<ClinicInvitation>();
		queryExpression.setHashKeyValues(invitation);
		queryExpression.setIndexName("clinic_id-email-index");
		queryExpression.setConsistentRead(false);

		try {

			PaginatedList<ClinicInvitation> result = mapper.query(ClinicInvitation.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
			AppLogger.e(TAG, "GetMemberList");
		}

		return null;
	}

	/**
	 * Saves Appointment data to the database.
	 * 
	 */
	public boolean SyncAppointmentSave(List<Appointment> appointments) {

		try {
			// appointments.size() runs inside the try, but a null list throws
			// NullPointerException, which this catch does not handle, so it reaches the caller.
			AppLogger.d(TAG, "Inserting Appointment" + appointments.size());
			// batchSave writes the whole list in one call; the mapper splits it into
			// BatchWriteItem requests of at most 25 items each.
			mapper.batchSave(appointments);
			AppLogger.d(TAG, "Appointment inserted");
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "Error insjdoe@exampleerting Clinic");
			AppLogger.e(TAG, "SyncAppointmentSave");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
			// Unlike the other Sync...Save methods below, this one returns false on a service
			// error.
			return false;
		}

		return true;
	}

	/**
	 * clinic save of clinic into database
	 */
	public boolean SyncClinicSave(List<Clinic> clinic) {
		try {
			// The first clinic's id is read only when the list is non-empty, so an empty list logs
			// an empty id instead of failing on get(0).
			AppLogger.d(TAG, "Inserting clinicses" + clinic.size()
					+ " Id " + (clinic.isEmpty() ? "" : clinic.get(0).getClinic_id()));
			mapper.batchSave(clinic);
			AppLogger.d(TAG, "patient clinicses");
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "Error insjdoe@exampleerting clinicses");
			AppLogger.e(TAG, "SyncClinicSave");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		// Reached after a successful save and also after a caught service error, so true does not
		// by itself mean the clinics were written.
		return true;
	}

	/**
	 * Saves ClinicalMedia data to the database.
	 * 
	 */
	public boolean SyncClinicalMediaSave(List<ClinicalMedia> clinicalMedia) {

		try {
			AppLogger.d(TAG, "Inserting ClinicalMedia"
					+ clinicalMedia.size());
			// Same flow as SyncClinicSave. A service error is logged and handed to the provider,
			// and the method still returns true.
			mapper.batchSave(clinicalMedia);
			AppLogger.d(TAG, "ClinicalMedia inserted");
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "Error insjdoe@exampleerting Clinic");
			AppLogger.e(TAG, "SyncClinicalMediaSave");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return true;
	}

	/**
	 * Saves ClinicalNoteRealm data to the database.
	 * 
	 */
	public boolean SyncClinicalNotesSave(List<ClinicalNote> clinicalNotes) {

		try {
			AppLogger.d(TAG,
					"Inserting ClinicalNoteRealm"
							+ clinicalNotes.size());
			// Batch-writes the notes. A null list fails at size() above with NullPointerException
			// before any write happens.
			mapper.batchSave(clinicalNotes);
			AppLogger.d(TAG, "ClinicalNoteRealm inserted");
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "Error insjdoe@exampleerting Clinic");
			AppLogger.e(TAG, "SyncClinicalNotesSave");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return true;
	}

	/**
	 * Saves MedicationRealm data to the database.
	 * 
	 */
	public boolean SyncMedicationSave(List<Medication> medications) {

		try {
			AppLogger.d(TAG, "Inserting MedicationRealm"
					+ medications.size());
			// Batch-writes the medications. The outcome is reported only through the log, since
			// the method returns true either way.
			mapper.batchSave(medications);
			AppLogger.d(TAG, "MedicationRealm inserted");
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "Error insjdoe@exampleerting Clinic");
			AppLogger.e(TAG, "SyncMedicationSave");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return true;
	}

	/**
	 * Saves patientNotes data to the database.
	 * 
	 */
	public boolean SyncPatientNotesSave(List<PatientNote> patientNote) {

		try {
			AppLogger.d(TAG, "Inserting patientNotes"
					+ patientNote.size());
			// Batch-writes the patient notes, with the same error handling and return value as
			// SyncClinicSave.
			mapper.batchSave(patientNote);
			AppLogger.d(TAG, "patientNotes inserted");
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "Error insjdoe@exampleerting Clinic");
			AppLogger.e(TAG, "SyncPatientNotesSave");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return true;
	}

	/**
	 * Saves patient data to the database.
	 * 
	 */
	public boolean SyncPatientSave(List<Patient> patients) {
		try {
			AppLogger.d(TAG, "Inserting patient" + patients.size());
			// Batch-writes the patients; a service error does not change the true result.
			mapper.batchSave(patients);
			AppLogger.d(TAG, "patient inserted");
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "Error insjdoe@exampleerting Clinic");
			AppLogger.e(TAG, "SyncPatientSave");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return true;
	}

	/**
	 * Saves template data to the database.
	 * 
	 */
	public boolean SyncTemplateSave(List<Template> template) {
		try {
			AppLogger.d(TAG, "Inserting templates" + template.size());
			// Batch-writes the templates; failures appear only as error log lines.
			mapper.batchSave(template);
			AppLogger.d(TAG, "templates inserted");
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "Error insjdoe@exampleerting template");
			AppLogger.e(TAG, "SyncTemplateSave");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return true;
	}

	/**
	 * Saves userPreferences data to the database.
	 * 
	 */
	public boolean SyncUserSave(List<User> userPrefs) {
		try {
			AppLogger.d(TAG, "Inserting userPreferences"
					+ userPrefs.size());
			// Batch-writes the user items; the method returns true whether or not the service
			// accepted them.
			mapper.batchSave(userPrefs);
			AppLogger.d(TAG, "patient userPreferences");
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "Error insjdoe@exampleerting userPreferences");
			AppLogger.e(TAG, "SyncUserSave");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return true;
	}

	public void acceptInvite(ClinicalMembers member) {
		try {
			// Stores the membership row exactly as the caller built it. save creates the item, or
			// updates the item that has the same primary key.
			mapper.save(member);
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "acceptInvite");
			AppLogger.e(TAG, "Error insjdoe@exampleerting Clinic");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}
	}

	public boolean addClinicInvitation(ClinicInvitation invitation) {
		// Stays false unless save returns without a service error. The boxed Boolean is unboxed to
		// the boolean return type.
		Boolean Response = false;
		try {
			mapper.save(invitation);
			Response = true;
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "Error insjdoe@exampleerting Clinic");
			AppLogger.e(TAG, "addClinicInvitation");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return Response;

	}

	/**
	 * Retrieves the clinics registered by a user.
	 * 
	 */
	public List<Clinic> checkClinicRegistred(String userID)

	{
		// Finds every clinic whose user_id matches through user_id-index on the clinic table. It
		// returns null rather than an empty list when the user has none, so callers must test for
		// null.
		Clinic clinic = new Clinic();
		clinic.setUser_id(userID);

		DynamoDBQueryExpression<Clinic> queryExpression = new DynamoDBQueryExpression<Clinic>();
		queryExpression.setHashKeyValues(clinic);
		queryExpression.setIndexName("user_id-index");
		queryExpression.setConsistentRead(false);

		try {

			PaginatedList<Clinic> result = mapper.query(Clinic.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
			AppLogger.e(TAG, "checkClinicRegistred");
		}

		return null;
	}

	/**
	 * Deletes user from the database.
	 * 
	 */
	public void deleteUser(User userPreferences) {
		try {
			// Removes the item whose primary key matches the passed User. A failure is only
			// logged, since the method is void.
			mapper.delete(userPreferences);
		} catch (AmazonServiceException ex) {
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
			AppLogger.e(TAG, "deleteUser");
		}
	}

	public Clinic getClinic(String clinic_id) {
		Clinic clinic = null;
		try {
			// Reads one clinic by hash key. The result stays null when no item has that key or
			// when the service errors.
			clinic = mapper.load(Clinic.class, clinic_id);
		} catch (AmazonServiceException ex) {
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
			AppLogger.e(TAG, "getClinic");
		}
		return clinic;
	}

	public List<ClinicalMembers> getClinicalMembers(String userID) {
		// Lists all membership rows for one user, across every clinic, through
		// user_id-clinic_id-index with no range condition.
		ClinicalMembers clinicalMember = new ClinicalMembers();
		clinicalMember.setUser_id(userID);

		DynamoDBQueryExpression<ClinicalMembers> queryExpression = new DynamoDBQueryExpression<ClinicalMembers>();
		queryExpression.setHashKeyValues(clinicalMember);
		queryExpression.setIndexName("user_id-clinic_id-index");
		queryExpression.setConsistentRead(false);

		try {

			PaginatedList<ClinicalMembers> result = mapper.query(ClinicalMembers.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
			AppLogger.e(TAG, "getClinicalMembers");
		}

		return null;
	}

	public Configuration getInAppConfigration(String packageName) {
		Configuration config = null;
		try {
			// Loads one Configuration item keyed by the package name. It returns null when the
			// item is absent or on a service error.
			config = mapper.load(Configuration.class, packageName);
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getInAppConfigration");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}
		return config;
	}

	public List<Appointment> getSynAppointmentList(String clinic_id) {
		// Full sync of a clinic's appointments. A query with no range condition returns every row
		// for the hash key, in ascending order of the index range key.
		Appointment appoinment = new Appointment();
		appoinment.setClinic_id(clinic_id);

		DynamoDBQueryExpression<Appointment> queryExpression = new DynamoDBQueryExpression<Appointment>();
		queryExpression.setHashKeyValues(appoinment);
		queryExpression.setIndexName("clinic_id-modified_date-index");
		queryExpression.setConsistentRead(false);

		try {

			PaginatedList<Appointment> result = mapper.query(Appointment.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynAppointmentList");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<Appointment> getSynAppointmentListByDate(String clinic_id,
			String date) {
		Appointment appoinment = null;

		HashMap<String, Condition> rangeKeyConditions = new HashMap<String, Condition>();

		// The ...ByDate methods need modified_date as the range key of
		// clinic_id-modified_date-index, since range-key conditions accept only key attributes. GT
		// passed by name builds the same condition as the enum form, and excludes rows stamped
		// exactly with date.
		rangeKeyConditions.put("modified_date",
				new Condition().withComparisonOperator(
						ComparisonOperator.GT.toString())
						.withAttributeValueList(CommonUtils.attributeValueList(date)));

		appoinment = new Appointment();
		appoinment.setClinic_id(clinic_id);

		DynamoDBQueryExpression<Appointment> queryExpression = new DynamoDBQueryExpression<Appointment>();
		queryExpression.setHashKeyValues(appoinment);
		queryExpression.setIndexName("clinic_id-modified_date-index");
		queryExpression.setConsistentRead(false);
		queryExpression.setRangeKeyConditions(rangeKeyConditions);

		try {

			PaginatedList<Appointment> result = mapper.query(Appointment.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynAppointmentListByDate");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<Clinic> getSynClinicByDate(String clinicId, String date) {
		Clinic clinic = new Clinic();
		clinic.setClinic_id(clinicId);

		Map<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
		// :val1 is bound as a string, so the filter compares text byte by byte: "9" sorts after
		// "10". Dates therefore need a fixed-width, sortable format to compare as intended.
		eav.put(":val1", new AttributeValue().withS(date));

		// No index name is given, so this queries the clinic table's own primary key. The filter
		// runs after the item for that key is read, dropping it unless its modified_date is newer.
		DynamoDBQueryExpression<Clinic> queryExpression = new DynamoDBQueryExpression<Clinic>()
				.withHashKeyValues(clinic)
				.withExpressionAttributeValues(eav)
				.withFilterExpression("modified_date > :val1");

		try {

			PaginatedList<Clinic> result = mapper.query(Clinic.class, queryExpression);

			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynClinicByDate");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<Clinic> getSynClinicList(String clinic_id) {
		List<Clinic> clinicList = new ArrayList<Clinic>();
		Clinic clinic = null;

		try {

			// Point read by key. The result is wrapped in a list so it matches the shape of the
			// other getSyn... readers.
			clinic = mapper.load(Clinic.class, clinic_id);
			if (clinic != null) {
				clinicList.add(clinic);
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynClinicList");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		// A missing clinic and a failed load both leave the list empty, and either way the caller
		// gets null.
		if (clinicList.size() >= 1) {
			return clinicList;
		}
		return null;
	}

	public List<ClinicalMedia> getSynClinicalMediaListByDate(String clinic_id,
			String date) {
		// Incremental media sync. Only items of the clinic whose modified_date is strictly greater
		// than date are returned, using the same GT key condition as the appointment version.
		HashMap<String, Condition> rangeKeyConditions = new HashMap<String, Condition>();

		ClinicalMedia clinicalMedia = null;

		rangeKeyConditions.put("modified_date",
				new Condition().withComparisonOperator(
						ComparisonOperator.GT.toString())
						.withAttributeValueList(CommonUtils.attributeValueList(date)));

		clinicalMedia = new ClinicalMedia();
		clinicalMedia.setClinic_id(clinic_id);

		DynamoDBQueryExpression<ClinicalMedia> queryExpression = new DynamoDBQueryExpression<ClinicalMedia>();
		queryExpression.setHashKeyValues(clinicalMedia);
		queryExpression.setIndexName("clinic_id-modified_date-index");
		queryExpression.setConsistentRead(false);
		queryExpression.setRangeKeyConditions(rangeKeyConditions);

		try {

			PaginatedList<ClinicalMedia> result = mapper.query(ClinicalMedia.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynClinicalMediaListByDate");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<ClinicalMedia> getSynClinicalMeidaList(String clinic_id) {
		// Full media sync: every media item of the clinic through clinic_id-modified_date-index,
		// in ascending modified_date order.
		ClinicalMedia clinicalMedia = null;

		clinicalMedia = new ClinicalMedia();
		clinicalMedia.setClinic_id(clinic_id);

		DynamoDBQueryExpression<ClinicalMedia> queryExpression = new DynamoDBQueryExpression<ClinicalMedia>();
		queryExpression.setHashKeyValues(clinicalMedia);
		queryExpression.setIndexName("clinic_id-modified_date-index");
		queryExpression.setConsistentRead(false);

		try {

			PaginatedList<ClinicalMedia> result = mapper.query(ClinicalMedia.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynClinicalMeidaList");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<ClinicalNote> getSynClinicalNotesList(String clinic_id) {
		// Full sync of a clinic's clinical notes. The result is null when the clinic has none.
		ClinicalNote clinicalNote = new ClinicalNote();
		clinicalNote.setClinic_id(clinic_id);

		DynamoDBQueryExpression<ClinicalNote> queryExpression = new DynamoDBQueryExpression<ClinicalNote>();
		queryExpression.setHashKeyValues(clinicalNote);
		queryExpression.setIndexName("clinic_id-modified_date-index");
		queryExpression.setConsistentRead(false);

		try {

			PaginatedList<ClinicalNote> result=mapper.query(ClinicalNote.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynClinicalNotesList");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<ClinicalNote> getSynClinicalNotesListByDate(String clinic_id,
																		   String date) {
		// Incremental note sync. It returns only notes with modified_date strictly after date, so
		// a note stamped exactly at date is skipped.
		HashMap<String, Condition> rangeKeyConditions = new HashMap<String, Condition>();

		rangeKeyConditions.put("modified_date",
				new Condition().withComparisonOperator(
						ComparisonOperator.GT.toString())
						.withAttributeValueList(CommonUtils.attributeValueList(date)));


		ClinicalNote clinicalNote = new ClinicalNote();
		clinicalNote.setClinic_id(clinic_id);

		DynamoDBQueryExpression<ClinicalNote> queryExpression = new DynamoDBQueryExpression<ClinicalNote>();
		queryExpression.setHashKeyValues(clinicalNote);
		queryExpression.setIndexName("clinic_id-modified_date-index");
		queryExpression.setConsistentRead(false);
		queryExpression.setRangeKeyConditions(rangeKeyConditions);

		try {

			PaginatedList<ClinicalNote> result=mapper.query(ClinicalNote.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynClinicalNotesListByDate");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<Medication> getSynMedicationList(String clinic_id) {
		// Full sync of a clinic's medications through the shared clinic_id-modified_date-index.
		Medication medication = new Medication();
		medication.setClinic_id(clinic_id);

		DynamoDBQueryExpression<Medication> queryExpression = new DynamoDBQueryExpression<Medication>();
		queryExpression.setHashKeyValues(medication);
		queryExpression.setIndexName("clinic_id-modified_date-index");
		queryExpression.setConsistentRead(false);

		try {

			PaginatedList<Medication> result=mapper.query(Medication.class,queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynMedicationList");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<Medication> getSynMedicationListByDate(String clinic_id,
			String date) {
		// Incremental medication sync with a strictly-greater condition on the index range key.
		HashMap<String, Condition> rangeKeyConditions = new HashMap<String, Condition>();

		rangeKeyConditions.put("modified_date",
				new Condition().withComparisonOperator(
						ComparisonOperator.GT.toString())
						.withAttributeValueList(CommonUtils.attributeValueList(date)));

		Medication medication = new Medication();
		medication.setClinic_id(clinic_id);

		DynamoDBQueryExpression<Medication> queryExpression = new DynamoDBQueryExpression<Medication>();
		queryExpression.setHashKeyValues(medication);
		queryExpression.setIndexName("clinic_id-modified_date-index");
		queryExpression.setConsistentRead(false);
		queryExpression.setRangeKeyConditions(rangeKeyConditions);

		try {

			PaginatedList<Medication> result=mapper.query(Medication.class,queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynMedicationListByDate");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<Patient> getSynPatientList(String clinic_id) {
		// Full sync of a clinic's patients. An empty clinic gives null, not an empty list.
		Patient patient = new Patient();
		patient.setClinic_id(clinic_id);

		DynamoDBQueryExpression<Patient> queryExpression = new DynamoDBQueryExpression<Patient>();
		queryExpression.setHashKeyValues(patient);
		queryExpression.setIndexName("clinic_id-modified_date-index");
		queryExpression.setConsistentRead(false);

		try {

			PaginatedList<Patient> result = mapper.query(Patient.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynPatientList");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<Patient> getSynPatientListByDate(String clinic_id,
			String date) {
		HashMap<String, Condition> rangeKeyConditions = new HashMap<String, Condition>();

		// This is the only range condition here that uses GE. A patient whose modified_date equals
		// date is returned, while the GT variants would skip that row.
		rangeKeyConditions.put("modified_date",
				new Condition().withComparisonOperator(
						ComparisonOperator.GE).withAttributeValueList(
						CommonUtils.attributeValueList(date)));

		Patient patient = new Patient();
		patient.setClinic_id(clinic_id);

		DynamoDBQueryExpression<Patient> queryExpression = new DynamoDBQueryExpression<Patient>();
		queryExpression.setHashKeyValues(patient);
		queryExpression.setIndexName("clinic_id-modified_date-index");
		queryExpression.setRangeKeyConditions(rangeKeyConditions);
		queryExpression.setConsistentRead(false);

		try {

            PaginatedList<Patient> result = mapper.query(Patient.class,queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynPatientListByDate");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<PatientNote> getSynPatientNotesList(String clinic_id) {
		// Full sync of a clinic's patient notes through clinic_id-modified_date-index.
		PatientNote patientNotes = new PatientNote();
		patientNotes.setClinic_id(clinic_id);

		DynamoDBQueryExpression<PatientNote> queryExpression = new DynamoDBQueryExpression<PatientNote>();
		queryExpression.setHashKeyValues(patientNotes);
		queryExpression.setIndexName("clinic_id-modified_date-index");
		queryExpression.setConsistentRead(false);

		try {

			PaginatedList<PatientNote>  result=mapper.query(PatientNote.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynPatientNotesList");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<PatientNote> getSynPatientNotesListByDate(String clinic_id,
			String date) {
		// Incremental patient-note sync that keeps only rows strictly newer than date.
		HashMap<String, Condition> rangeKeyConditions = new HashMap<String, Condition>();

		rangeKeyConditions.put("modified_date",
				new Condition().withComparisonOperator(
						ComparisonOperator.GT.toString())
						.withAttributeValueList(CommonUtils.attributeValueList(date)));

		PatientNote patientNotes = new PatientNote();
		patientNotes.setClinic_id(clinic_id);

		DynamoDBQueryExpression<PatientNote> queryExpression = new DynamoDBQueryExpression<PatientNote>();
		queryExpression.setHashKeyValues(patientNotes);
		queryExpression.setIndexName("clinic_id-modified_date-index");
		queryExpression.setConsistentRead(false);
		queryExpression.setRangeKeyConditions(rangeKeyConditions);

		try {

			PaginatedList<PatientNote> result =mapper.query(PatientNote.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynPatientNotesListByDate");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<User> getSynUserByDate(String userId, String date) {
		// Queries the user table's own primary key for this id and filters on modified_date. It
		// returns the user only if the stored item changed after date, otherwise null.
		User user = new User();
		user.setUser_id(userId);

		Map<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
		eav.put(":val1", new AttributeValue().withS(date));

		// As in getSynClinicByDate, the filter compares strings after the read, so the item is
		// still fetched even when it is then dropped.
		DynamoDBQueryExpression<User> queryExpression = new DynamoDBQueryExpression<User>()
				.withHashKeyValues(user)
				.withExpressionAttributeValues(eav)
				.withFilterExpression("modified_date > :val1");
		try {
			PaginatedList<User> result =mapper.query(User.class,queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynUserByDate");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<User> getSynUserList(String user_id) {
		List<User> userlist = new ArrayList<User>();

		try {

			// Point read by user id. The single result is wrapped in a list, and null is returned
			// when no user exists.
			User synusers = mapper.load(User.class, user_id);
			if (synusers != null) {
				userlist.add(synusers);
			}
			if (userlist.size() >= 1) {
				return userlist;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSynUserList");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<Template> getSyncTemplateList(String userId) {
		// Lists every template of a user through user_id-index. The query is the same one
		// getTemplates builds.
		Template template = new Template();
		template.setUser_id(userId);

		DynamoDBQueryExpression<Template> queryExpression = new DynamoDBQueryExpression<Template>();
		queryExpression.setHashKeyValues(template);
		queryExpression.setIndexName("user_id-index");
		queryExpression.setConsistentRead(false);

		try {

			PaginatedList<Template>  result=mapper.query(Template.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSyncTemplateList");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<Template> getSyncTemplateListByDate(String uid, String date) {
		Template template = new Template();
		template.setUser_id(uid);

		Map<String, AttributeValue> eav = new HashMap<String, AttributeValue>();
		eav.put(":val1", new AttributeValue().withS(date));

		// Here modified_date is a filter, not a key condition. All of the user's index items are
		// read and older ones are dropped afterwards, so only the returned set shrinks, not the
		// items read.
		DynamoDBQueryExpression<Template> queryExpression = new DynamoDBQueryExpression<Template>()
				.withHashKeyValues(template)
				.withIndexName("user_id-index")
				.withConsistentRead(false)
				.withExpressionAttributeValues(eav)
				.withFilterExpression("modified_date > :val1");

		try {

            PaginatedList<Template> result=mapper.query(Template.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getSyncTemplateListByDate");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<TemplateCategory> getTemplateCategories() {
		// An empty scan expression reads every item in the table, and size() then pages through
		// the whole scan before returning.
		DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();


		try {

			PaginatedList<TemplateCategory> result =mapper.scan(TemplateCategory.class, scanExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getTemplateCategories");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public List<Template> getTemplates(String uid) {
		Template template = new Template();
		template.setUser_id(uid);

		DynamoDBQueryExpression<Template> queryExpression = new DynamoDBQueryExpression<Template>();
		queryExpression.setHashKeyValues(template);
		queryExpression.setIndexName("user_id-index");
		queryExpression.setConsistentRead(false);

		try {

			PaginatedList<Template> result =mapper.query(Template.class, queryExpression);
			if (result.size() >= 1) {
				return result;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getTemplates");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public String getTestTableStatus() {

		// Starts empty, so both a missing table and a service error make the method return "".
		String status = "";
		try {
			DescribeTableRequest describeTableRequest = new DescribeTableRequest()
					.withTableName("users");
			// Uses the low-level client, because describing a table falls outside what the mapper
			// offers.
			String tableStatus = dynamoClient.describeTable(
					describeTableRequest).getTable().getTableStatus();
			if (tableStatus != null) {
				status = tableStatus;
			}
		} catch (ResourceNotFoundException e) {
			// missing table: report an empty status
		} catch (AmazonServiceException ex) {
			// Logged at debug level, unlike most other error paths in this class, which log at
			// error level.
			AppLogger.d(TAG, "getTestTableStatus");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return status;
	}

	public User getUserPreference(String email) {
		User userPreferences;

		// Looks a user up by email through email-index. If several users share the email, only the
		// first item the query returns is used.
		User user = new User();
		user.setEmail(email);

		DynamoDBQueryExpression<User> queryExpression = new DynamoDBQueryExpression<User>();

		queryExpression.setHashKeyValues(user);
		queryExpression.setIndexName("email-index");
		queryExpression.setConsistentRead(false);

		try {

			PaginatedList<User> result = mapper.query(User.class, queryExpression);
			if (result.size() >= 1) {
				userPreferences = result.get(0);
				return userPreferences;
			}
		} catch (AmazonServiceException ex) {
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
			AppLogger.e(TAG, "getUserPreference");
		}

		return null;
	}

	public List<UserTemplate> getUserTemplates() {
		// Scans the whole table of user templates, taking no user argument; the result is null
		// when the table is empty.
		DynamoDBScanExpression scanExpression = new DynamoDBScanExpression();


		try {

			PaginatedList<UserTemplate> result =mapper.scan(UserTemplate.class, scanExpression);
			if (result.size() >= 1) {
				return result;

			}
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "getUserTemplates");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return null;
	}

	public void insertUsers(User userPreferences) {
		try {
			AppLogger.d(TAG, "Inserting users");
			// save creates the user item, or updates the existing one with the same primary key. A
			// failure is only logged.
			mapper.save(userPreferences);
			AppLogger.d(TAG, "Users inserted");
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "insertUsers");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}
	}

	public boolean isAlreadyinvited(String email, String clinicId) {
		// Becomes true when at least one invitation exists for this clinic and email, whatever its
		// status. A service error leaves it false, the same as "not invited".
		Boolean Response = false;
		ClinicInvitation invitation = new ClinicInvitation();
		invitation.setClinic_id(clinicId);
		invitation.setEmail(email);
		DynamoDBQueryExpression<ClinicInvitation> queryExpression = new DynamoDBQueryExpression<ClinicInvitation>();
		queryExpression.setHashKeyValues(invitation);
		queryExpression.setIndexName("clinic_id-email-index");
		// email is the index's range key, so it is matched by a key condition: no filter may name it
		queryExpression.withRangeKeyCondition("email", new Condition()
				.withComparisonOperator(ComparisonOperator.EQ)
				.withAttributeValueList(CommonUtils.attributeValueList(email)));
		queryExpression.setConsistentRead(false);
		try {

            // Both keys of clinic_id-email-index are constrained, so at most the invitations for
            // this exact clinic and email pair come back.
            PaginatedList<ClinicInvitation> result=mapper.query(ClinicInvitation.class, queryExpression);
			if (result.size() > 0) {
				Response = true;
			}
		} catch (AmazonServiceException ex) {
			AppLogger.d(TAG, "isAlreadyinvited");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return Response;
	}

	// CLINIC QUERIES
	/**
	 * Insert Clinic data into database
	 */
	public boolean registerClinic(Clinic clinic) {

		try {
			AppLogger.d(TAG, "Inserting Clinic");
			mapper.save(clinic);
			AppLogger.d(TAG, "Clinic inserted");
			// true only once save has returned; any service error falls through to false below.
			return true;
		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "Error insjdoe@exampleerting Clinic");
			AppLogger.e(TAG, "registerClinic");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}

		return false;

	}

	public void rejectInvite(ClinicInvitation invitation) {

		try {
			// Saves instead of deleting, so the invitation stays stored with whatever fields the
			// caller changed before calling.
			mapper.save(invitation);

		} catch (AmazonServiceException ex) {
			AppLogger.e(TAG, "rejectInvite");
			AppLogger.e(TAG, "Error insjdoe@exampleerting Clinic");
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
		}
	}

	public void updateClinic(Clinic clinic) {
		try {
			// Same write as registerClinic, but the outcome is not returned.
			mapper.save(clinic);
		} catch (AmazonServiceException ex) {
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
			AppLogger.e(TAG, "updateClinic");
		}
	}
	/**
	 * for saving user preference into database
	 */
	public void updateUserPreference(User user) {
		try {
			// Writes the whole User object by its primary key. Errors are logged and handed to the
			// provider, and nothing is returned.
			mapper.save(user);
		} catch (AmazonServiceException ex) {
			DeviceUtils.dynamoClientProvider.wipeCredentialsOnAuthError(ex);
			AppLogger.e(TAG, "updateUserPreference");
		}
	}

	public Boolean updateUserSub(User user, String type) {
		try {

			// Reads the stored user first so that only the subscription fields below change and
			// all other stored attributes keep their values. A null user throws
			// NullPointerException here, which the catch turns into false.
			User in_user = mapper.load(User.class, user.getUser_id());
			if (in_user != null) {
				// An exact, case-sensitive match: only "LifeTime" copies the lifetime fields. Any
				// other value, such as "lifetime" or "Yearly", copies the yearly fields instead,
				// and a null type throws and yields false.
				if (type.equals("LifeTime")) {
					in_user.setSubscription_type(user.getSubscription_type());
					in_user.setSubscription_detail(user
							.getSubscription_detail());
					in_user.setSubscription_date(user.getSubscription_date());
					in_user.setSubscription_end_date(user
							.getSubscription_end_date());
					in_user.setIs_subscribed_user(user.getIs_subscribed_user());
				} else {
					in_user.setYearly_subscription_detail(user
							.getYearly_subscription_detail());
					in_user.setYearly_subscription_date(user
							.getYearly_subscription_date());
					in_user.setYearly_subscription_end_date(user
							.getYearly_subscription_end_date());
					in_user.setIs_yearlysubs_user(user.getIs_yearlysubs_user());
				}
				// Saves the merged stored item, not the caller's object, so fields the caller left
				// unset are not cleared.
				mapper.save(in_user);
			}

			// Also returned when no user with that id is stored, since nothing is saved in that
			// case.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			AppLogger.e(TAG, "updateUserSub");
		}
		return Boolean.valueOf(false);
	}


}
