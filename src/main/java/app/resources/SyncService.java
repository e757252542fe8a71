/*
 * Runs a two-way sync between the local Realm database and a remote store for the current clinic,
 * as a background IntentService that also moves image and audio files through the AWS S3
 * TransferUtility. onHandleIntent calls syncingData, which builds the helpers and then runs
 * syncInRealm inside a single Realm transaction. After that it closes the database helper and
 * broadcasts "closeDialog". For each record type, syncInRealm sends locally flagged rows to the
 * remote store, pulls remote rows into Realm, clears the local flags and then stamps a
 * LastSyncDate for the clinic. File transfers use keys of the form clinic id, media type and name,
 * and their listeners only log the final transfer state.
 */
package app.resources;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import app.database.DatabaseHelper;
import app.model2.Appointment;
import app.model2.Clinic;
import app.model2.ClinicalMedia;
import app.model2.ClinicalNote;
import app.model2.LastSyncDate;
import app.model2.Medication;
import app.model2.Patient;
import app.model2.PatientNote;
import app.model2.Template;
import app.font.SyncDatabaseTask;
import app.model.User;
import app.clinic.sync.DynamoDbManager;
import app.util.AppConstants;
import app.util.AppLogger;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.AwsClients;
import app.util.DateUtils;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SyncService extends IntentService {
    /**
     * The log tag is taken from SyncDatabaseTask's simple name, not from this class.
     */
    public static final String TAG = SyncDatabaseTask.class.getSimpleName();
    /**
     * This field is set by syncingData from the preferences and read by syncInRealm and the upload
     * helpers, so it is null until a sync has started.
     */
    public String clinicId;
    public DatabaseHelper syncDatabase;
    public AppPreferences session;
    public DynamoDbManager syncRepository;
    /**
     * This field is assigned in syncingData and is needed by startDownload and uploadFile, so
     * transfers can only begin after that assignment.
     */
    private TransferUtility transferUtility;
    /**
     * Holds images, which are media type "1", and profile pictures, both for download and for
     * upload.
     */
    public String downloadDir = AppConstants.profilePicturesDir;
    /**
     * Holds recordings, which are stored locally with an ".m4a" suffix that their remote keys do
     * not carry.
     */
    public String recordingDir = AppConstants.clinicalAudioDir;
    /**
     * Each new download replaces this observer, so it only refers to the most recent transfer;
     * every listener keeps its own observer.
     */
    public TransferObserver downloadObserver;
    public TransferObserver uploadObserver;


    /**
     * IntentService needs a name for its worker thread, and this constructor uses the class name.
     */
    public SyncService() {
        super(SyncService.class.getName());
    }

    /**
     * IntentService calls this on its worker thread and handles one intent at a time, so the sync
     * never runs on the main thread.
     */
    @Override
    public void onHandleIntent(Intent intent) {

        syncingData();

    }

    public void syncingData() {
        // The order matters: clinicId comes from the preferences, and syncDatabase and
        // syncRepository must exist before the transaction, because syncInRealm uses all three.
        session = new AppPreferences();

        clinicId = session.getClinicId();
        syncDatabase = new DatabaseHelper();
        syncRepository = new DynamoDbManager();
        transferUtility = AwsClients.getTransferUtility(this);
        // executeTransaction commits every write made in execute once it returns normally. If
        // execute throws, Realm cancels the transaction and none of these writes are kept.
        syncDatabase.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                syncInRealm(bgRealm);
            }
        });
        // The helper is closed only after the transaction has finished. The broadcast below is
        // reached only if executeTransaction did not throw.
        syncDatabase.close();
        onTransectionCompleted();
    }

    /**
     * This method returns at once for a clinic that AppUtility does not report as subscribed.
     * Otherwise it works in three stages. A first-sync branch runs only when there is no stored
     * date. A main pass then runs on every sync, and a per-step fallback pass runs even after the
     * main pass failed. All three stages write through bgRealm, so their writes are committed
     * together.
     */
    public void syncInRealm(Realm bgRealm) {
        if (!AppUtility.isSubcribedClinic(this,
                syncDatabase, clinicId)) {
            return;
        }

        // Fetches the local users that are flagged for sync for the session's user id.
        List<User> syncUserList = syncDatabase.getSyncUser(session.getUserId());

        // copyFromRealm hands the remote save detached copies, so the objects it gets are not tied
        // to the Realm transaction thread.
        syncRepository.SyncUserSave(bgRealm.copyFromRealm(syncUserList
        ));
        // Only the first flagged user's profile image is uploaded.
        if(syncUserList.size()>0)
            uploadImage(syncUserList.get(0).getUser_profile());

        // The remote user lists fill these two values for the profile download at the end of the
        // main pass. If neither list comes back, the name stays null and downloadFile starts no
        // transfer for it.
        String dowload_filename = null;
        String clinic_Id="";
        // Only the main catch sets this flag, and it decides whether the final block writes a new
        // sync date.
        boolean syncFailed = false;

        try {
            // A first sync means there is no LastSyncDate row for the clinic, or there is one
            // whose date is null. The same test is repeated below to choose between full remote
            // lists and lists filtered by date.
            if (syncDatabase.getLastSyncDate(clinicId) == null || syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() == null) {

                // A non-null list must have at least one element here, because get(0) on an empty
                // list throws and sends control to the main catch.
                List<User> user = syncRepository.getSynUserList(session.getUserId());
                if (user != null) {
                    bgRealm.copyToRealmOrUpdate(user);
                    session.setUserProfile(user.get(0).getUser_profile());
                    clinic_Id = clinicId;
                    dowload_filename = (user.get(0).getUser_profile());
                }

                if (syncUserList.size() > 0) {
                    // Inside this loop the name syncDatabase refers to the User element, which
                    // hides the DatabaseHelper field of the same name.
                    for (User syncDatabase : syncUserList) {
                        syncDatabase.setSync(false);
                    }
                    // Clearing the flag and writing the rows back means the next query for flagged
                    // users no longer returns them as waiting to be pushed.
                    bgRealm.copyToRealmOrUpdate(syncUserList);

                }
                List<Clinic> clinicList = syncDatabase.getSyncClinics(clinicId);
                // The logging call runs the clinic query a second time, just to print how many
                // rows there are.
                AppLogger.d("csize", syncDatabase.getSyncClinics(clinicId).size() + " dsf");

                if (clinicList.size() > 0) {
                    syncRepository.SyncClinicSave(bgRealm.copyFromRealm(clinicList));

                }

                List<Clinic> sync;

                // With no stored date this pulls every remote clinic row; with a date it pulls
                // only the rows returned for that date.
                if (syncDatabase.getLastSyncDate(clinicId) == null || syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() == null) {
                    sync = syncRepository.getSynClinicList(clinicId);
                } else {
                    String dt = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();
                    sync = syncRepository.getSynClinicByDate(clinicId, dt);
                }
                bgRealm.copyToRealmOrUpdate(sync);
                if (clinicList.size() > 0) {
                    for (Clinic ownerClinic : clinicList) {
                        ownerClinic.setSync(false);
                    }
                    bgRealm.copyToRealmOrUpdate(clinicList);
                }


                // Patients are pushed first. Each pushed patient that has a profile name also has
                // its image uploaded before its flag is cleared.
                List<Patient> patientList = syncDatabase.getSyncPatient(clinicId);
                syncRepository.SyncPatientSave(bgRealm.copyFromRealm(patientList));
                if (patientList.size() > 0) {
                    for (Patient patients : patientList) {
                        if (patients.getPatient_profile() != null)
                            uploadImage(patients.getPatient_profile());
                        patients.setSync(false);
                    }
                    bgRealm.copyToRealmOrUpdate(patientList);

                }
                ArrayList<Patient> plist = new ArrayList<>();
                // The remote patient list is requested twice, once for the null check and once to
                // fill plist. Each patient with a non-empty profile name then has its image
                // downloaded as type "1".
                if (syncRepository.getSynPatientList(clinicId) != null) {

                    plist.addAll(syncRepository.getSynPatientList(clinicId));

                    for (Patient patients : plist) {
                        if (patients.getPatient_profile() != null && !patients.getPatient_profile().equals(""))
                            downloadFile(patients.getPatient_profile(), clinicId, "1");

                    }
                    bgRealm.copyToRealmOrUpdate(plist);
                }


                // Patient notes follow the same pattern: push the flagged rows, pull the full or
                // date-filtered list, store it, then clear the local flags.
                List<PatientNote> patientNotesList = syncDatabase.getSyncPatientNotes(clinicId);
                syncRepository.SyncPatientNotesSave(bgRealm.copyFromRealm(patientNotesList));
                List<PatientNote> pnl;
                if (syncDatabase.getLastSyncDate(clinicId) == null || syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() == null) {
                    pnl = syncRepository.getSynPatientNotesList(clinicId);
                } else {
                    String dt = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();
                    pnl = syncRepository.getSynPatientNotesListByDate(clinicId, dt);
                }
                bgRealm.copyToRealmOrUpdate(pnl);
                if (patientNotesList.size() > 0) {
                    for (PatientNote patientNotes : patientNotesList) {
                        patientNotes.setSync(false);
                    }
                    bgRealm.copyToRealmOrUpdate(patientNotesList);

                }

                List<Appointment> appointmentList = syncDatabase.getSyncAppointments(clinicId);
                syncRepository.SyncAppointmentSave(bgRealm.copyFromRealm(appointmentList));
                ArrayList<Appointment> alist = new ArrayList<>();

                // Before storing, each remote appointment is linked to the local patient found by
                // its patient_id, in both the full and the date-filtered case.
                if (syncDatabase.getLastSyncDate(clinicId) == null || syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() == null) {

                    if (syncRepository.getSynAppointmentList(clinicId) != null) {
                        alist.addAll(syncRepository.getSynAppointmentList(clinicId));
                    }
                    for (Appointment appointment : alist) {
                        appointment.setPatientsRealm(syncDatabase.getPatient(appointment.getPatient_id()));
                    }
                } else {
                    String dt = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();
                    if (syncRepository.getSynAppointmentListByDate(clinicId, dt) != null) {
                        alist.addAll(syncRepository.getSynAppointmentListByDate(clinicId, dt));
                    }
                    for (Appointment appointment : alist) {
                        appointment.setPatientsRealm(syncDatabase.getPatient(appointment.getPatient_id()));
                    }
                }

                bgRealm.copyToRealmOrUpdate(alist);

                if (appointmentList.size() > 0) {
                    for (Appointment appointment : appointmentList) {
                        appointment.setSync(false);
                    }
                    bgRealm.copyToRealmOrUpdate(appointmentList);


                }
                // Medications and, next, clinical notes follow the same push, pull and clear
                // pattern as the patient notes.
                List<Medication> medicationList = syncDatabase.getSyncMedications(clinicId);
                syncRepository.SyncMedicationSave(bgRealm.copyFromRealm(medicationList));
                List<Medication> ml;
                if (syncDatabase.getLastSyncDate(clinicId) == null || syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() == null) {
                    ml = syncRepository.getSynMedicationList(clinicId);
                } else {
                    String dt = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();
                    ml = syncRepository.getSynMedicationListByDate(clinicId, dt);
                }
                bgRealm.copyToRealmOrUpdate(ml);
                if (medicationList.size() > 0) {
                    for (Medication medication : medicationList) {
                        medication.setSync(false);
                    }
                    bgRealm.copyToRealmOrUpdate(medicationList);

                }
                List<ClinicalNote> clinicalNotesList = syncDatabase.getSyncClinicalNotes(clinicId);
                syncRepository.SyncClinicalNotesSave(bgRealm.copyFromRealm(clinicalNotesList));
                List<ClinicalNote> cn;
                if (syncDatabase.getLastSyncDate(clinicId) == null || syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() == null) {
                    cn = syncRepository.getSynClinicalNotesList(clinicId);
                } else {
                    String dt = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();
                    cn = syncRepository.getSynClinicalNotesListByDate(clinicId, dt);
                }
                bgRealm.copyToRealmOrUpdate(cn);

                if (clinicalNotesList.size() > 0) {

                    for (ClinicalNote clinicalNote : clinicalNotesList) {
                        clinicalNote.setSync(false);
                    }
                    bgRealm.copyToRealmOrUpdate(clinicalNotesList);
                }
                // Media of type "1" is treated as an image. Any other type is treated as a
                // recording and uploaded as type "2".
                List<ClinicalMedia> clinicalMediaList = syncDatabase.getSyncClinicalMedia(clinicId);
                syncRepository.SyncClinicalMediaSave(bgRealm.copyFromRealm(clinicalMediaList));


                if (clinicalMediaList.size() > 0) {

                    for (ClinicalMedia clinicalMedia : clinicalMediaList) {
                        if (clinicalMedia.getType().equalsIgnoreCase("1"))
                            uploadImage(clinicalMedia.getName());
                        else {
                            uploadRecording(clinicalMedia.getName());
                        }
                        clinicalMedia.setSync(false);
                    }
                    bgRealm.copyToRealmOrUpdate(clinicalMediaList);
                }

                // This repeats the first-sync test before pulling the full media list, downloading
                // each file by its type, syncing the templates and writing the first sync date.
                if ((syncDatabase.getLastSyncDate(clinicId) == null || syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() == null)) {

                    List<ClinicalMedia> cmh = syncRepository.getSynClinicalMeidaList(clinicId);
                    bgRealm.copyToRealmOrUpdate(cmh);
                    ArrayList<ClinicalMedia>cmlist=new ArrayList<>();
                    if (syncRepository.getSynClinicalMeidaList(clinicId) != null)
                        cmlist.addAll(syncRepository.getSynClinicalMeidaList(clinicId));
                    for (ClinicalMedia media:cmlist){
                        if (media.getType().equalsIgnoreCase("1"))
                            downloadFile(media.getName(),clinicId,media.getType());
                        else {
                            downloadRecording(media.getName(),clinicId,media.getType());
                        }
                    }

                    List<Template> syncTemplateList = syncDatabase.getSyncTemplate(session.getUserId());
                    syncRepository.SyncTemplateSave(bgRealm.copyFromRealm(syncTemplateList));

                    List<Template> stl = syncRepository.getSyncTemplateList(session.getUserId());
                    bgRealm.copyToRealmOrUpdate(stl);
                    if (syncTemplateList.size() > 0) {

                        for (Template syncTemplates : syncTemplateList) {
                            // Templates use an int flag, so 0 plays the role that setSync(false)
                            // plays for the other types.
                            syncTemplates.setIs_sync(0);
                        }

                        bgRealm.copyToRealmOrUpdate(syncTemplateList);

                    }
                    // This stores the value from DateUtils.getLastUpdatedate as the clinic's sync
                    // date, which lets the read just below find a row.
                    LastSyncDate lds = new LastSyncDate();
                    lds.setClinic_id(clinicId);
                    String dt = DateUtils.getLastUpdatedate();
                    lds.setLast_sync_date(dt);
                    bgRealm.copyToRealmOrUpdate(lds);
                }
                // This read assumes a LastSyncDate row is visible through syncDatabase. A null
                // result makes the call throw and marks the sync as failed.
                String dt = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();
                List<ClinicalMedia> cmh = syncRepository.getSynClinicalMediaListByDate(clinicId, dt);
                bgRealm.copyToRealmOrUpdate(cmh);
                ArrayList<ClinicalMedia> arraylist = new ArrayList<>();
                if (syncRepository.getSynClinicalMediaListByDate(clinicId, dt) != null) {
                    arraylist.addAll(syncRepository.getSynClinicalMediaListByDate(clinicId, dt));
                }
                for (ClinicalMedia clincalMedia : arraylist) {
                    if (clincalMedia.getType().equalsIgnoreCase("1"))
                        downloadFile(clincalMedia.getName(), clinicId,clincalMedia.getType());
                    else {
                        downloadRecording(clincalMedia.getName(),clinicId,clincalMedia.getType());
                    }
                }
                // The templates are pushed and pulled again. Unlike the block above, this step
                // does not clear their flags.
                List<Template> syncTemplateList = syncDatabase.getSyncTemplate(session.getUserId());
                syncRepository.SyncTemplateSave(bgRealm.copyFromRealm(syncTemplateList));

                List<Template> stl = syncRepository.getSyncTemplateList(session.getUserId());
                bgRealm.copyToRealmOrUpdate(stl);
                if (syncTemplateList.size() > 0) {

                }

                LastSyncDate lds = new LastSyncDate();
                lds.setClinic_id(clinicId);
                dt = DateUtils.getLastUpdatedate();
                lds.setLast_sync_date(dt);
                bgRealm.copyToRealmOrUpdate(lds);
            }
            // This runs on every sync, not only the first, and fetches the remote users for the
            // stored date. It assumes getLastSyncDate returns a row, so if there is none, the call
            // throws and sends control to the main catch.
            List<User> su = syncRepository.getSynUserByDate(session.getUserId(),
                    syncDatabase.getLastSyncDate(clinicId).getLast_sync_date());
            if(su!=null){
                 bgRealm.copyToRealmOrUpdate(su);
                // The remote profile name replaces any name chosen earlier, so the download at the
                // end of this pass uses the newest one.
                dowload_filename = (su.get(0).getUser_profile());
                clinic_Id = clinicId;
            }

            for (User syncUser : syncUserList) {
                syncUser.setSync(false);
            }
            bgRealm.copyToRealmOrUpdate(syncUserList);
            // From here each type is synced again, this time pulling the full remote lists instead
            // of the lists filtered by date.
            List<Clinic> clinicList = syncDatabase.getSyncClinics(clinicId);
            AppLogger.d("csize", syncDatabase.getSyncClinics(clinicId).size() + " dsf");
            if (clinicList.size() > 0) {
                syncRepository.SyncClinicSave(bgRealm.copyFromRealm(clinicList));
            }
            syncDatabase.getLastSyncDate(clinicId);
            bgRealm.copyToRealmOrUpdate(syncRepository.getSynClinicList(clinicId));
            for (Clinic ownerClinic : clinicList) {
                ownerClinic.setSync(false);
            }
            bgRealm.copyToRealmOrUpdate(clinicList);
            List<Patient> patientList = syncDatabase.getSyncPatient(clinicId);
            syncRepository.SyncPatientSave(bgRealm.copyFromRealm(patientList));
            List<Patient> plist = new ArrayList<>();
            // Every remote patient with a non-empty profile name has its image downloaded. A file
            // that already exists locally is skipped.
            plist = syncRepository.getSynPatientList(clinicId);
            if (plist != null) {
                for (Patient patients : plist) {
                    if (patients.getPatient_profile() != null && !patients.getPatient_profile().equals(""))
                        downloadFile(patients.getPatient_profile(), clinicId, "1");
                }
                bgRealm.copyToRealmOrUpdate(plist);
            }
            if (patientList.size() > 0) {
                for (Patient patients : patientList) {
                    if (patients.getPatient_profile() != null)
                        uploadImage(patients.getPatient_profile());
                    patients.setSync(false);
                }
                bgRealm.copyToRealmOrUpdate(patientList);
            }
            List<PatientNote> patientNotesList = syncDatabase.getSyncPatientNotes(clinicId);
            syncRepository.SyncPatientNotesSave(bgRealm.copyFromRealm(patientNotesList));
            syncDatabase.getLastSyncDate(clinicId);
            bgRealm.copyToRealmOrUpdate(syncRepository.getSynPatientNotesList(clinicId));
            for (PatientNote patientNotes : patientNotesList) {
                patientNotes.setSync(false);
            }
            bgRealm.copyToRealmOrUpdate(patientNotesList);
            List<Appointment> appointmentList = syncDatabase.getSyncAppointments(clinicId);
            syncRepository.SyncAppointmentSave(bgRealm.copyFromRealm(appointmentList));
            List<Appointment> alist = new ArrayList<>();
            syncDatabase.getLastSyncDate(clinicId);
            // Appointments are again linked to their local patients before they are written.
            List<Appointment> remoteAppointments = syncRepository.getSynAppointmentList(clinicId);
            if (remoteAppointments != null) {
                alist.addAll(remoteAppointments);
            }
            for (Appointment appointment : alist) {
                appointment.setPatientsRealm(syncDatabase.getPatient(appointment.getPatient_id()));
            }
            bgRealm.copyToRealmOrUpdate(alist);
            for (Appointment appointment : appointmentList) {
                appointment.setSync(false);
            }
            bgRealm.copyToRealmOrUpdate(appointmentList);
            List<Medication> medicationList = syncDatabase.getSyncMedications(clinicId);
            syncRepository.SyncMedicationSave(bgRealm.copyFromRealm(medicationList));
            syncDatabase.getLastSyncDate(clinicId);
            bgRealm.copyToRealmOrUpdate(syncRepository.getSynMedicationList(clinicId));
            for (Medication medication : medicationList) {
                medication.setSync(false);
            }
            bgRealm.copyToRealmOrUpdate(medicationList);
            List<ClinicalNote> clinicalNotesList = syncDatabase.getSyncClinicalNotes(clinicId);
            syncRepository.SyncClinicalNotesSave(bgRealm.copyFromRealm(clinicalNotesList));
            syncDatabase.getLastSyncDate(clinicId);
            bgRealm.copyToRealmOrUpdate(syncRepository.getSynClinicalNotesList(clinicId));
            for (ClinicalNote clinicalNote : clinicalNotesList) {
                clinicalNote.setSync(false);
            }
            bgRealm.copyToRealmOrUpdate(clinicalNotesList);
            List<ClinicalMedia> clincalMedia = syncDatabase.getSyncClinicalMedia(clinicId);
            syncRepository.SyncClinicalMediaSave(bgRealm.copyFromRealm(clincalMedia));
            // Flagged media is uploaded by type, and its flags are cleared after the upload call
            // has been made.
            for (ClinicalMedia clinicalMedia : clincalMedia) {
                if (clinicalMedia.getType().equalsIgnoreCase("1"))
                    uploadImage(clinicalMedia.getName());
                else {
                    uploadRecording(clinicalMedia.getName());
                }
                clinicalMedia.setSync(false);
            }
            bgRealm.copyToRealmOrUpdate(clincalMedia);
            syncDatabase.getLastSyncDate(clinicId);
            // Stores the full remote media list. Unlike the first-sync branch, this step starts no
            // file downloads.
            bgRealm.copyToRealmOrUpdate(syncRepository.getSynClinicalMeidaList(clinicId));
            List<ClinicalMedia> cmlist = new ArrayList<>();
            syncRepository.getSynClinicalMeidaList(clinicId);
            for (ClinicalMedia medicalMedia : cmlist) {
            }
            List<Template> syncTemplateList = syncDatabase.getSyncTemplate(session.getUserId());
            syncRepository.SyncTemplateSave(bgRealm.copyFromRealm(syncTemplateList));
            List<Template> stl = syncRepository.getSyncTemplateList(session.getUserId());
            bgRealm.copyToRealmOrUpdate(stl);
            for (Template syncTemplates : syncTemplateList) {
                syncTemplates.setIs_sync(0);
            }
            bgRealm.copyToRealmOrUpdate(syncTemplateList);
            // Writes the sync date for a second time on the success path. The final block writes
            // it once more.
            LastSyncDate lds = new LastSyncDate();
            lds.setClinic_id(clinicId);
            String dt = DateUtils.getLastUpdatedate();
            lds.setLast_sync_date(dt);
            bgRealm.copyToRealmOrUpdate(lds);
            // Downloads the user's profile image into downloadDir under the clinic id, as type
            // "1".
            downloadFile(dowload_filename, clinic_Id,"1");

        } catch (Exception e) {
            syncFailed = true;
            e.printStackTrace();
        }
        // Each step runs again here, most of them guarded on their own.
        List<User> syncUss = syncUserList;
        syncUss.size();
        // These queries run outside any try. An exception from them leaves execute, and Realm then
        // cancels the whole transaction, including the writes above.
        List<Clinic> clinicList = syncDatabase.getSyncClinics(clinicId);
        AppLogger.d("csize", syncDatabase.getSyncClinics(clinicId).size() + " dsf");

        clinicList.size();


        // Each step in this pass has its own try, so a failure in one step is only printed and the
        // next step still runs.
        try {
            syncDatabase.getLastSyncDate(clinicId);
            bgRealm.copyToRealmOrUpdate(syncRepository.getSynClinicList(clinicId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        clinicList.size();
        // This patient query is also outside a try, so if it throws, the transaction is cancelled
        // rather than the error being logged.
        List<Patient> patientList = syncDatabase.getSyncPatient(clinicId);
        try {
            syncRepository.SyncPatientSave(bgRealm.copyFromRealm(patientList));
        } catch (Exception e) {
            e.printStackTrace();
        }
        patientList.size();
        try {
            List<Patient> plist = new ArrayList<>();
            plist = syncRepository.getSynPatientList(clinicId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            List<PatientNote> patientNotesList = syncDatabase.getSyncPatientNotes(clinicId);
            syncRepository.SyncPatientNotesSave(bgRealm.copyFromRealm(patientNotesList));
            syncDatabase.getLastSyncDate(clinicId);
            bgRealm.copyToRealmOrUpdate(syncRepository.getSynPatientNotesList(clinicId));
            patientNotesList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Here the remote appointment list is fetched, but the list that gets written is the
            // freshly created alist.
            List<Appointment> appointmentList = syncDatabase.getSyncAppointments(clinicId);
            syncRepository.SyncAppointmentSave(bgRealm.copyFromRealm(appointmentList));
            List<Appointment> alist = new ArrayList<>();
            syncDatabase.getLastSyncDate(clinicId);
            syncRepository.getSynAppointmentList(clinicId);

            for (Appointment appointment : alist) {
            }
            bgRealm.copyToRealmOrUpdate(alist);
            appointmentList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            List<Medication> medicationList = syncDatabase.getSyncMedications(clinicId);
            syncRepository.SyncMedicationSave(bgRealm.copyFromRealm(medicationList));
            syncDatabase.getLastSyncDate(clinicId);
            bgRealm.copyToRealmOrUpdate(syncRepository.getSynMedicationList(clinicId));
            medicationList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            List<ClinicalNote> clinicalNotesList = syncDatabase.getSyncClinicalNotes(clinicId);
            syncRepository.SyncClinicalNotesSave(bgRealm.copyFromRealm(clinicalNotesList));
            syncDatabase.getLastSyncDate(clinicId);
            bgRealm.copyToRealmOrUpdate(syncRepository.getSynClinicalNotesList(clinicId));
            clinicalNotesList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This media query and the template query below are outside any try, with the same effect
        // on the transaction when they throw.
        List<ClinicalMedia> clincalMedia = syncDatabase.getSyncClinicalMedia(clinicId);
        try {
            syncRepository.SyncClinicalMediaSave(bgRealm.copyFromRealm(clincalMedia));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            clincalMedia.size();
            syncDatabase.getLastSyncDate(clinicId);
            bgRealm.copyToRealmOrUpdate(syncRepository.getSynClinicalMeidaList(clinicId));
            List<ClinicalMedia> alist = new ArrayList<>();
            syncRepository.getSynClinicalMeidaList(clinicId);

            for (ClinicalMedia medicalMedia : alist) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        List<Template> syncTemplateList = syncDatabase.getSyncTemplate(session.getUserId());
        try {
            syncRepository.SyncTemplateSave(bgRealm.copyFromRealm(syncTemplateList));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            List<Template> stl = syncRepository.getSyncTemplateList(session.getUserId());
            bgRealm.copyToRealmOrUpdate(stl);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            syncTemplateList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Final write of the sync date. It is skipped when the main try block failed, so the
            // fallback pass above never moves it on.
            LastSyncDate lds = new LastSyncDate();
            lds.setClinic_id(clinicId);
            String dt = DateUtils.getLastUpdatedate();
            lds.setLast_sync_date(dt);
            // If the main pass succeeded, this writes the clinic's sync date once more, using a
            // fresh value from DateUtils.
            if (!syncFailed) bgRealm.copyToRealmOrUpdate(lds);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The broadcast goes through LocalBroadcastManager, so it reaches only receivers registered in
     * this process for the "closeDialog" action. It uses DeviceUtils.getContext() rather than the
     * service.
     */
    public void onTransectionCompleted() {
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(DeviceUtils.getContext());
        broadcaster.sendBroadcast(new Intent("closeDialog"));

    }

    /**
     * Closes the database helper if a sync has created one, then defers to the superclass.
     */
    @Override
    public boolean stopService(Intent name) {
        if (syncDatabase != null) {
            syncDatabase.close();
        }
        return super.stopService(name);
    }

    /**
     * Builds the local path from downloadDir and the name, and rejects paths that escape the
     * folder. For example, "a.jpg" under "/d" gives "/d/a.jpg", while "../a.jpg" resolves to
     * "/a.jpg" and is skipped. An existing file is never downloaded again, and a null name starts
     * no transfer.
     */
    private void downloadFile(String name, String clinic_id,String type) {
        try {

            File dir_file = new File(downloadDir);
            if (!dir_file.exists()) {
                dir_file.mkdirs();
            }

            String mPath = dir_file.getAbsolutePath() + File.separator + name;
            File newFile = new File(mPath);
            if (!isInsideDir(dir_file, newFile)) {
                AppLogger.e(TAG, "Skipping file outside download folder: " + name);
                return;
            }

            if (newFile.exists()) {

            } else {
                if (name != null)
                    startDownload(name, newFile, clinic_id, type);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The local file gets ".m4a" appended, while startDownload builds the remote key from the bare
     * name. For example, "r1" is stored as "r1.m4a" but fetched from the key clinic/type/r1.
     */
    private void downloadRecording(String name, String clinic_id,String type) {
        try {

            File dir_file = new File(recordingDir);
            if (!dir_file.exists()) {
                dir_file.mkdirs();
            }

            String mPath = dir_file.getAbsolutePath() + File.separator + name+".m4a";
            File newFile = new File(mPath);
            if (!isInsideDir(dir_file, newFile)) {
                AppLogger.e(TAG, "Skipping file outside recording folder: " + name);
                return;
            }

            if (newFile.exists()) {

            } else {
                startDownload(name, newFile, clinic_id, type);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. Adding the separator
     * stops a sibling from matching: base "/d/pics" does not accept "/d/pics2/x". A target equal
     * to the folder itself is rejected, because it is shorter than base plus the separator.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    private void startDownload(String name, File newFile, String clinic_id,String mediaType) {
        AppLogger.d("Download file name  clinicId = ","name "+name);
        // The bucket is AppConstants.defaultTag and the key is clinic id, type and name joined by
        // "/". For example, clinic "c1", type "1" and name "a.jpg" give "c1/1/a.jpg".
        downloadObserver =
                transferUtility.download(
                        AppConstants.defaultTag,
                        clinic_id + "/" +mediaType+"/" + name,
                        newFile);

        DownloadListener listener = new DownloadListener(name);
        // The observer is stored in the listener before the listener is registered, because every
        // callback passes that observer to updateList.
        listener.observer = downloadObserver;
        downloadObserver.setTransferListener(listener);
    }
    /**
     * Reports the state of the given download, the transfer that fired the callback, and labels
     * the log with the given name.
     */
    public void updateList(String name, TransferObserver observer) {

        // Only the COMPLETED, FAILED and CANCELED states are logged. In-progress and waiting
        // states produce no output.
        if (TransferState.COMPLETED.equals(observer.getState())) {
            AppLogger.e("RealImageDownload", "COMPLETED : " + name);
        } else if (TransferState.FAILED.equals(observer.getState())) {
            AppLogger.e("RealImageDownload", "FAILED : " + name + "File Path : " + observer.getAbsoluteFilePath());
        } else if (TransferState.CANCELED.equals(observer.getState())) {
            AppLogger.e("RealImageDownload", "CANCELED : " + name);
        }
    }

    /**
     * A null path is logged and nothing is uploaded. Otherwise the file's name without ".m4a"
     * becomes the key. For example, a recording "r1.m4a" for clinic "c1" uploads to "c1/2/r1",
     * which is the key that downloadRecording fetches, while an image keeps its extension.
     */
    private void uploadFile(String filePath, String clinic_id,String mediaType) {

        if (filePath == null) {
            AppLogger.e(TAG, "Could not find the filepath of the selected file");
            return;
        }
        String mPath = filePath;
        File newFile = new File(mPath);
        String name = newFile.getName().replace(".m4a", "");
        uploadObserver =
                transferUtility.upload(
                        AppConstants.defaultTag,
                        clinic_id + "/"+mediaType+"/" + name,
                        newFile);
        // The file name in this log text is a literal string, and only the size comes from the
        // file.
        AppLogger.e("ImageUploading","Name: newFile.getName().replace(\".jpg\",\"\") ,"+"size="+newFile.length());
        UploadListener listener = new UploadListener(newFile.getName().replace(".m4a", ""));
        listener.observer = uploadObserver;
        uploadObserver.setTransferListener(listener);
    }

    /**
     * Each callback ignores its own arguments and re-reads the state from the stored observer
     * through updateList.
     */
    public class DownloadListener implements TransferListener {
        public String fileName = "";
        private TransferObserver observer;

        public DownloadListener(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void onStateChanged(int id, TransferState state) {
            updateList(fileName, observer);
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

            updateList(fileName, observer);
        }

        @Override
        public void onError(int id, Exception ex) {
            ex.printStackTrace();
            updateList(fileName, observer);
        }
    }

    /**
     * Only a file that already exists inside downloadDir is uploaded, as type "1" under the
     * current clinicId. A missing file is skipped without any log.
     */
    private void uploadImage(String fileName) {
        try {

            File dir_file = new File(downloadDir);
            if (!dir_file.exists()) {
                dir_file.mkdirs();
            }

            String mPath = dir_file.getAbsolutePath() + File.separator + fileName;
            File newFile = new File(mPath);
            if (isInsideDir(dir_file, newFile) && newFile.exists()) {
                uploadFile(newFile.getAbsolutePath(),clinicId,"1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks for the recording with ".m4a" appended and uploads it as type "2", whatever type the
     * media row carries.
     */
    private void uploadRecording(String fileName) {
        try {

            File dir_file = new File(recordingDir);
            if (!dir_file.exists()) {
                dir_file.mkdirs();
            }

            String mPath = dir_file.getAbsolutePath() + File.separator + fileName+".m4a";
            File newFile = new File(mPath);
            if (isInsideDir(dir_file, newFile) && newFile.exists()) {
                uploadFile(newFile.getAbsolutePath(),clinicId,"2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Mirrors DownloadListener for uploads, reporting through checkuploadstate with its stored
     * observer.
     */
    public class UploadListener implements TransferListener {
        public String fileName = "";
        private TransferObserver observer;

        public UploadListener(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void onError(int id, Exception e) {
            AppLogger.e("TAG" + "Error during upload:" + id, e.getMessage());
            checkuploadstate(fileName, observer);
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            // Progress events report state only while the transfer is still short of the total.
            // The completed state then arrives through onStateChanged.
            if (!(current == total)) {
                checkuploadstate(fileName, observer);
            }
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            checkuploadstate(fileName, observer);
        }

    }

    /**
     * Reports the state of the given upload, the transfer that fired the callback.
     */
    public void checkuploadstate(String fileName, TransferObserver observer) {
        // Only the three final states log anything, each under its state's name as the tag.
        if (TransferState.COMPLETED.equals(observer.getState())) {
            AppLogger.e("COMPLETED", "Image : " + fileName
                    + " uploaded.");
        } else if (TransferState.FAILED.equals(observer.getState())) {
            AppLogger.e("FAILED", "Image : " + fileName + "  uploaded");
        } else if (TransferState.CANCELED.equals(observer.getState())) {
            AppLogger.e("CANCELED", "Image : " + fileName + "  uploaded");
        }
    }
}
