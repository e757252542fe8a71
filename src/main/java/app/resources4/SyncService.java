/*
 * Runs one sync pass per received intent between the local Realm database and a remote repository,
 * and moves profile images and audio files to and from S3 storage. onHandleIntent calls
 * syncingData, which builds the session, database helper, repository and TransferUtility fields,
 * then runs syncToRealm inside one Realm write transaction, broadcasts "closeDialog" and closes
 * the database. syncToRealm pushes detached copies of local records, pulls remote lists into Realm
 * and clears local sync flags, with separate handling when no sync date is stored yet. Files are
 * found by name under profileDir and mediaDir; transfers run asynchronously and the two listener
 * classes only log their outcomes.
 */
package app.resources4;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import app.clinic.data.Appointment;
import app.clinic.data.ClinicSyncState;
import app.clinic.data.Clinic;
import app.clinic.data.ClinicalMedia;
import app.clinic.data.ClinicalNote;
import app.clinic.data.Medication;
import app.clinic.data.Patient;
import app.clinic.data.PatientNote;
import app.clinic.data.Template;
import app.common.AppConstants;
import app.common.AppLogger;
import app.common.AppUtils;
import app.common.AwsProviders;
import app.common.DateUtils;
import app.common.PreferenceStore;
import app.data.dynamo.DynamoDBManager;
import app.db.migration.DatabaseHelper;
import app.font3.SyncDatabaseTask;
import app.model4.User;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * IntentService hands queued intents to one worker thread in arrival order, so two sync passes
 * never overlap inside this service.
 */
public class SyncService extends IntentService {
    /**
     * Read from PreferenceStore at the start of each pass; the upload helpers use this field,
     * while the download helpers take the clinic id as a parameter.
     */
    public String clinicId;
    /**
     * Log entries appear under SyncDatabaseTask's simple name, not this class's name.
     */
    public static final String tag = SyncDatabaseTask.class.getSimpleName();
    /**
     * Local folder for images: patient and user pictures and type "1" media are downloaded here,
     * and uploads to the remote "1" folder read from here.
     */
    public String profileDir = AppConstants.profilePicturesDir;
    /**
     * Local folder for audio: each file sits here as its name plus ".m4a" and is uploaded from or
     * downloaded into this folder.
     */
    public String mediaDir = AppConstants.clinicalAudioDir;
    /**
     * Recreated by each syncingData call; supplies the clinic id and the user id used for the user
     * and template queries.
     */
    public PreferenceStore session;
    /**
     * Recreated by each syncingData call and closed at its end; its realm is the one whose
     * transaction syncToRealm runs in.
     */
    public DatabaseHelper database;
    /**
     * Assigned in syncingData before the transaction starts; every upload and download helper
     * calls it, so they work only after that assignment.
     */
    private TransferUtility transferUtility;
    /**
     * Shared by every download; each startDownload replaces it. DownloadListener callbacks report
     * the state of their own transfer.
     */
    public TransferObserver downloadObserver;
    /**
     * Shared by every upload; each uploadFile replaces it. UploadListener callbacks report the
     * state of their own transfer.
     */
    public TransferObserver uploadObserver;
    /**
     * Remote store: the Sync...Save calls receive detached copies of local rows, and the getSyn...
     * results are written into Realm with copyToRealmOrUpdate.
     */
    public DynamoDBManager repository;


    /**
     * Routes every upload callback to checkuploadstate under the file name, and that method logs
     * only completed, failed or cancelled transfers.
     */
    public class UploadListener implements TransferListener {
        public String fileName = "";
        /**
         * Set by uploadFile right after construction and before the listener is attached, because
         * onError and onProgressChanged read the state from it.
         */
        private TransferObserver observer;

        public UploadListener(String s) {
            fileName = s;
        }


        @Override
        public void onError(int id, Exception e) {
            AppLogger.e("TAG" + "Error during upload:" + id, e.getMessage());
            checkuploadstate(fileName, observer.getState());

        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

            // Skips the final progress callback, where both counts are equal. checkuploadstate
            // logs only terminal states, so a mid-transfer call, such as 512 of 1024 bytes,
            // produces output only if the observer already reports one.
            if (bytesCurrent != bytesTotal) {
                checkuploadstate(fileName, observer.getState());
            }
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            // Uses the state delivered with the callback instead of reading the observer.
            checkuploadstate(fileName, newState);

        }
    }

    /**
     * Logs the download outcome for one file from the state of its own transfer.
     */
    public class DownloadListener implements TransferListener {
        public String fileName = "";
        private TransferObserver observer;

        /**
         * The name is kept only for logging; the observer field is filled in by startDownload.
         */
        public DownloadListener(String s) {
            fileName = s;

        }

        @Override
        public void onError(int id, Exception e) {
            e.printStackTrace();
            // Every callback re-reads the state from the observer set in startDownload, so that
            // field has to be assigned before setTransferListener, as startDownload does.
            updateList(fileName, observer);
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            // Called repeatedly during a transfer; updateList logs nothing until the observer
            // reports a terminal state.
            updateList(fileName, observer);
        }

        @Override
        public void onStateChanged(int id, TransferState state) {
            updateList(fileName, observer);
        }
    }


    public SyncService() {
        // The name passed to IntentService labels its worker thread.
        super(SyncService.class.getName());
    }

    /**
     * Looks for the audio file at mediaDir/<name>.m4a and starts a download only when it is
     * absent, so files already on the device are not fetched again. For name "abc", type "2" and
     * clinic "c1", the local file is mediaDir/abc.m4a and the remote key is c1/2/abc, because the
     * ".m4a" suffix is stripped again before the key is built.
     */
    private void downloadClinicalMedia(String filename, String clinicId, String type) {
        try {
            File dir = new File(mediaDir);
            if (!dir.exists()) {
                // The folder must exist before TransferUtility writes the file into it; the result
                // of mkdirs is not checked.
                dir.mkdirs();
            }
            filename = filename + ".m4a";
            File downloadedFile = new File(dir.getAbsolutePath() + File.separator + filename);

            if (!downloadedFile.exists()) {
                startDownload(downloadedFile.getName().replace(".m4a", ""), downloadedFile, clinicId, type);
            }
        } catch (Exception e) {
            // Any exception here, such as one from an unassigned transferUtility, is printed and
            // swallowed, so one failed download setup leaves the Realm transaction running.
            e.printStackTrace();
        }
    }


    /**
     * Uses the name unchanged as both the local file name under profileDir and the last part of
     * the remote key. A null name builds a path ending in "null" rather than throwing, and the
     * null check then skips the download, which is what happens at the end of syncToRealm when no
     * user picture was pulled.
     */
    private void downloadProfileImage(String filename, String clinicId, String type) {
        try {
            File dir = new File(profileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File downloadedFile = new File(dir.getAbsolutePath() + File.separator + filename);
            if (!downloadedFile.exists() && filename != null) {
                startDownload(filename, downloadedFile, clinicId, type);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches bucket object clinicId/type/filename from AppConstants.appName into the given file;
     * for clinic "c1", type "1" and "p.jpg" the key is c1/1/p.jpg.
     */
    private void startDownload(String filename, File file, String clinicId, String type) {
        AppLogger.d("Download file name  clinicId = ", "name " + filename);
        downloadObserver = transferUtility.download(
                AppConstants.appName,
                clinicId + "/" + type + "/" + filename,
                file);

        DownloadListener listener = new DownloadListener(filename);
        // Assigned before the listener is attached so no callback finds a null observer.
        listener.observer = downloadObserver;
        downloadObserver.setTransferListener(listener);

    }

    /**
     * Uploads a local file to clinicId/dirname/name in the AppConstants.appName bucket, where name
     * is the file name with ".m4a" removed; a null path is logged and ignored. For ".../abc.m4a"
     * with folder "2" the key is c1/2/abc, the same layout startDownload reads, while ".jpg" names
     * keep their suffix.
     */
    private void uploadFile(String filepath, String clinicId, String dirname) {
        if (filepath == null) {
            AppLogger.e(tag, "Could not find the filepath of the selected file");
            return;
        }
        String path = filepath;
        File newFile = new File(path);
        String name = newFile.getName().replace(".m4a", "");
        TransferObserver observer = transferUtility.upload(
                AppConstants.appName,     /* The bucket to upload to */
                clinicId + "/" + dirname + "/" + name,    /* The key for the uploaded object */
                newFile        /* The file where the data to upload exists */
        );


        AppLogger.e("ImageUploading", "Name: newFile.getName().replace(\".jpg\",\"\") ,size=" + newFile.length());
        uploadObserver = observer;
        UploadListener listener = new UploadListener(newFile.getName().replace(".m4a", ""));
        listener.observer = observer;
        observer.setTransferListener(listener);
    }

    /**
     * Uploads mediaDir/<name>.m4a to folder "2" under the current clinicId, only when that file
     * exists; missing files are skipped without a log entry.
     */
    private void uploadClinicalMedia(String filename) {
        try {
            File dir = new File(mediaDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            filename = filename + ".m4a";
            File newFile = new File(dir.getAbsolutePath() + File.separator + filename);
            if (newFile.exists()) {
                uploadFile(newFile.getAbsolutePath(), clinicId, "2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uploads profileDir/<name> to folder "1" under the current clinicId when the file exists;
     * unlike the audio path, no suffix is added to the name.
     */
    private void uploadProfileImage(String filename) {
        try {
            File dir = new File(profileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File newFile = new File(dir.getAbsolutePath() + File.separator + filename);
            if (newFile.exists()) {
                uploadFile(newFile.getAbsolutePath(), clinicId, "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Runs on the service's worker thread; the intent's contents are not read, so every start
     * request triggers one full pass.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        syncingData();

    }

    /**
     * Sent through LocalBroadcastManager after executeTransaction returns; if syncToRealm throws
     * out of the transaction, neither this broadcast nor the database close is reached.
     */
    public void onTransectionCompleted() {
        LocalBroadcastManager.getInstance(DeviceUtils.getContext()).sendBroadcast(new Intent("closeDialog"));
    }


    @Override
    public boolean stopService(Intent name) {
        // database stays null until the first syncingData call.
        if (database != null) {
            database.close();
        }
        return super.stopService(name);
    }

    /**
     * Order matters: the fields are built first because syncToRealm and the upload helpers read
     * them, and the database is closed only after the broadcast.
     */
    public void syncingData() {
        session = new PreferenceStore();
        clinicId = session.getClinicId();
        database = new DatabaseHelper();
        repository = new DynamoDBManager();
        transferUtility = AwsProviders.getTransferUtility(this);
        // Realm's executeTransaction commits when execute returns, and if execute throws it
        // cancels every write made in it and rethrows.
        database.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                syncToRealm(realm);
            }
        });
        onTransectionCompleted();
        database.close();
    }


    /**
     * Needs an open write transaction, since it calls copyToRealmOrUpdate and changes managed
     * objects. Three stages run in sequence: a main try block, a second pass of separately guarded
     * push and pull steps, and a final ClinicSyncState write that depends on syncFailed.
     */
    public void syncToRealm(Realm realm) {


        // When the clinic check fails nothing is written, yet the empty transaction still commits
        // and "closeDialog" is still broadcast.
        if (AppUtils.isSubcribedClinic(this, database, clinicId)) {
            List<User> localUsers = database.getSyncUser(session.getUserId());
            // The user push sits outside any try, so a failure here escapes syncToRealm and
            // cancels the whole transaction. Only the first local user's profile image is uploaded
            // below.
            repository.SyncUserSave(realm.copyFromRealm(localUsers));
            if (localUsers.size() > 0) {
                uploadProfileImage(localUsers.get(0).getUser_profile());
            }

            // pos and profilePic are filled from the pulled user and used at the very end to fetch
            // that user's picture; they stay "" and null when no user is pulled.
            String pos = "";
            String profilePic = null;
            // Set only by the main catch; it keeps the final sync date from being written.
            boolean syncFailed = false;


            try {
                ClinicSyncState lastSyncDate = database.getLastSyncDate(clinicId);
                // No sync date stored for this clinic yet: full download
                if (lastSyncDate == null || database.getLastSyncDate(clinicId).getLast_sync_date() == null) {

                    // A non-null but empty list makes get(0) throw; the catch below then sets
                    // syncFailed, while writes already made in this block stay in the transaction.
                    List<User> downloadUser = repository.getSynUserList(session.getUserId());
                    if (downloadUser != null) {
                        realm.copyToRealmOrUpdate(downloadUser);
                        session.setUserProfile(downloadUser.get(0).getUser_profile());
                        profilePic = downloadUser.get(0).getUser_profile();
                        pos = clinicId;
                    }

                    // Sync flags are cleared only after the push has returned, so an exception
                    // from the push leaves them set.
                    if (localUsers.size() > 0) {
                        for (User user : localUsers) {
                            user.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(localUsers);
                    }

                    List<Clinic> clinics = database.getSyncClinics(clinicId);
                    AppLogger.d("csize", database.getSyncClinics(clinicId).size() + " dsf");
                    if (clinics.size() > 0) {
                        repository.SyncClinicSave(realm.copyFromRealm(clinics));
                    }


                    if (database.getLastSyncDate(clinicId) != null && database.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        String date = database.getLastSyncDate(clinicId).getLast_sync_date();
                        realm.copyToRealmOrUpdate(repository.getSynClinicByDate(clinicId, date));
                    } else {
                        realm.copyToRealmOrUpdate(repository.getSynClinicList(clinicId));

                    }


                    // Clinic flags are cleared after both the push and the pull for clinics have
                    // run.
                    if (clinics.size() > 0) {
                        for (Clinic clinic : clinics) {

                            clinic.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(clinics);

                    }


                    //Patient

                    List<Patient> patients = database.getSyncPatient(clinicId);
                    repository.SyncPatientSave(realm.copyFromRealm(patients));


                    if (patients.size() > 0) {
                        // Each patient's picture is uploaded before its flag is cleared; a missing
                        // file is skipped inside uploadProfileImage.
                        for (Patient patient : patients) {
                            // update local sync status
                            if (patient.getPatient_profile() != null) {
                                uploadProfileImage(patient.getPatient_profile());
                            }
                            patient.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(patients);

                    }


                    ArrayList<Patient> syncPatients = new ArrayList<>();
                    if (repository.getSynPatientList(clinicId) != null) {
                        syncPatients.addAll(repository.getSynPatientList(clinicId));

                        for (Patient patient : syncPatients) {
                            // Remote patients with a non-empty picture name have it fetched into
                            // profileDir from folder "1", unless the file is already present.
                            if (patient.getPatient_profile() != null && !patient.getPatient_profile().equals("")) {
                                downloadProfileImage(patient.getPatient_profile(), clinicId, "1");
                            }
                        }
                        realm.copyToRealmOrUpdate(syncPatients);
                    }


                    //Patient Notes


                    List<PatientNote> patientNotes = database.getSyncPatientNotes(clinicId);
                    // Pushed before the pull, with local flags cleared after it; each record type
                    // below follows the same order.
                    repository.SyncPatientNotesSave(realm.copyFromRealm(patientNotes));
                    if (database.getLastSyncDate(clinicId) != null && database.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        String date = database.getLastSyncDate(clinicId).getLast_sync_date();
                        realm.copyToRealmOrUpdate(repository.getSynPatientNotesListByDate(clinicId, date));

                    } else {
                        realm.copyToRealmOrUpdate(repository.getSynPatientNotesList(clinicId));

                    }

                    if (patientNotes.size() > 0) {
                        for (PatientNote patientNote : patientNotes) {
                            // update local sync status
                            patientNote.setSync(false);

                        }

                        realm.copyToRealmOrUpdate(patientNotes);

                    }


                    //Appointment

                    List<Appointment> appointments = database.getSyncAppointments(clinicId);
                    repository.SyncAppointmentSave(realm.copyFromRealm(appointments));

                    ArrayList<Appointment> syncAppointments = new ArrayList<>();
                    if (database.getLastSyncDate(clinicId) != null && database.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        String date = database.getLastSyncDate(clinicId).getLast_sync_date();
                        if (repository.getSynAppointmentListByDate(clinicId, date) != null) {
                            syncAppointments.addAll(repository.getSynAppointmentListByDate(clinicId, date));
                        }


                        for (Appointment appointment : syncAppointments) {

                            // Each pulled appointment is linked to its local patient by patient_id
                            // before being written; this runs after the patient pull above, so
                            // patients received in this pass can be found.
                            appointment.setPatientsRealm(database.getPatient(appointment.getPatient_id()));

                        }
                    } else {
                        if (repository.getSynAppointmentList(clinicId) != null) {
                            syncAppointments.addAll(repository.getSynAppointmentList(clinicId));
                        }


                        for (Appointment appointment : syncAppointments) {

                            appointment.setPatientsRealm(database.getPatient(appointment.getPatient_id()));

                        }

                    }

                    realm.copyToRealmOrUpdate(syncAppointments);

                    if (appointments.size() > 0) {
                        for (Appointment appointment : appointments) {

                            appointment.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(appointments);

                    }


                    List<Medication> medications = database.getSyncMedications(clinicId);

                    repository.SyncMedicationSave(realm.copyFromRealm(medications));


                    if (database.getLastSyncDate(clinicId) != null && database.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        String date = database.getLastSyncDate(clinicId).getLast_sync_date();
                        realm.copyToRealmOrUpdate(repository.getSynMedicationListByDate(clinicId, date));

                    } else {
                        realm.copyToRealmOrUpdate(repository.getSynMedicationList(clinicId));
                    }

                    if (medications.size() > 0) {
                        for (Medication medication : medications) {
                            // update local sync status
                            medication.setSync(false);
                        }

                        realm.copyToRealmOrUpdate(medications);
                    }

                    List<ClinicalNote> clinicalNotes = database.getSyncClinicalNotes(clinicId);
                    repository.SyncClinicalNotesSave(realm.copyFromRealm(clinicalNotes));

                    if (database.getLastSyncDate(clinicId) != null && database.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        String date = database.getLastSyncDate(clinicId).getLast_sync_date();
                        realm.copyToRealmOrUpdate(repository.getSynClinicalNotesListByDate(clinicId, date));
                    } else {
                        realm.copyToRealmOrUpdate(repository.getSynClinicalNotesList(clinicId));
                    }


                    if (clinicalNotes.size() > 0) {
                        for (ClinicalNote clinicalNote : clinicalNotes) {
                            // update local sync status
                            clinicalNote.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(clinicalNotes);
                    }

                    List<ClinicalMedia> clinicalMedia = database.getSyncClinicalMedia(clinicId);
                    repository.SyncClinicalMediaSave(realm.copyFromRealm(clinicalMedia));


                    if (clinicalMedia.size() > 0) {
                        for (ClinicalMedia clinicalMedia1 : clinicalMedia) {
                            // Media of type "1" are images uploaded from profileDir to folder "1";
                            // every other type is uploaded as mediaDir/<name>.m4a to folder "2",
                            // whatever its type value. A null type throws here and ends the main
                            // block through the catch.
                            if (clinicalMedia1.getType().equalsIgnoreCase("1")) {
                                uploadProfileImage(clinicalMedia1.getName());
                            } else {
                                uploadClinicalMedia(clinicalMedia1.getName());
                            }
                            // update local sync status
                            clinicalMedia1.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(clinicalMedia);
                    }

                    // The code above in this branch writes no ClinicSyncState itself, so on a
                    // first sync this holds; the block ends by storing a date, which the by-date
                    // media pull after it reads.
                    if (database.getLastSyncDate(clinicId) == null || database.getLastSyncDate(clinicId).getLast_sync_date() == null) {
                        //Media
                        realm.copyToRealmOrUpdate(repository.getSynClinicalMeidaList(clinicId));

                        ArrayList<ClinicalMedia> syncMedia = new ArrayList<>();
                        if (repository.getSynClinicalMeidaList(clinicId) != null) {
                            syncMedia.addAll(repository.getSynClinicalMeidaList(clinicId));
                        }


                        // Downloads use key clinicId/<type>/<name>: type "1" files go into
                        // profileDir as named, all others into mediaDir as <name>.m4a, each
                        // skipped if already present. Media "rec1" of type "2" for clinic "c1"
                        // lands in mediaDir/rec1.m4a from key c1/2/rec1.
                        for (ClinicalMedia clinicalMedia1 : syncMedia) {
                            if (clinicalMedia1.getType().equalsIgnoreCase("1")) {
                                downloadProfileImage(clinicalMedia1.getName(), clinicId, clinicalMedia1.getType());
                            } else {
                                downloadClinicalMedia(clinicalMedia1.getName(), clinicId, clinicalMedia1.getType());
                            }
                        }
                        List<Template> localTemplates = database.getSyncTemplate(session.getUserId());
                        repository.SyncTemplateSave(realm.copyFromRealm(localTemplates));
                        realm.copyToRealmOrUpdate(repository.getSyncTemplateList(session.getUserId()));


                        if (localTemplates.size() > 0) {
                            for (Template template : localTemplates) {
                                // update local sync status
                                template.setIs_sync(0);
                            }
                            realm.copyToRealmOrUpdate(localTemplates);
                        }

                        //update
                        ClinicSyncState clinicSyncState1 = new ClinicSyncState();
                        // Stores DateUtils.getLastUpdatedate() for this clinic so the date read
                        // just after this block and the user pull below find a non-null date on a
                        // first sync.
                        clinicSyncState1.setClinic_id(clinicId);
                        clinicSyncState1.setLast_sync_date(DateUtils.getLastUpdatedate());
                        realm.copyToRealmOrUpdate(clinicSyncState1);

                    }

                    // On a first sync this reads the date stored just above, so the media pull
                    // here uses the time of this pass.
                    String date = database.getLastSyncDate(clinicId).getLast_sync_date();
                    realm.copyToRealmOrUpdate(repository.getSynClinicalMediaListByDate(clinicId, date));

                    ArrayList<ClinicalMedia> syncMedia = new ArrayList<>();
                    if (repository.getSynClinicalMediaListByDate(clinicId, date) != null) {
                        syncMedia.addAll(repository.getSynClinicalMediaListByDate(clinicId, date));
                    }


                    for (ClinicalMedia clinicalMedia1 : syncMedia) {
                        if (clinicalMedia1.getType().equalsIgnoreCase("1")) {
                            downloadProfileImage(clinicalMedia1.getName(), clinicId, clinicalMedia1.getType());
                        } else {
                            downloadClinicalMedia(clinicalMedia1.getName(), clinicId, clinicalMedia1.getType());
                        }
                    }

                    // Templates are pushed and pulled a second time in this branch, and a further
                    // ClinicSyncState is written.
                    List<Template> localTemplates = database.getSyncTemplate(session.getUserId());
                    repository.SyncTemplateSave(realm.copyFromRealm(localTemplates));
                    realm.copyToRealmOrUpdate(repository.getSyncTemplateList(session.getUserId()));
                    localTemplates.size();

                    //update
                    ClinicSyncState clinicSyncState = new ClinicSyncState();
                    clinicSyncState.setClinic_id(clinicId);
                    clinicSyncState.setLast_sync_date(DateUtils.getLastUpdatedate());
                    realm.copyToRealmOrUpdate(clinicSyncState);

                }

                // Runs on every pass, after the first-sync branch when that ran; the date read
                // here was either already stored or written by that branch. From here on, clinics,
                // patients, notes, appointments, medications, clinical notes, media and templates
                // are pulled with the full-list calls, not the by-date ones.
                List<User> downloadUserNew = repository.getSynUserByDate(session.getUserId(), database.getLastSyncDate(clinicId).getLast_sync_date());
                if (downloadUserNew != null) {
                    realm.copyToRealmOrUpdate(downloadUserNew);
                    profilePic = downloadUserNew.get(0).getUser_profile();
                    pos = clinicId;
                }

                // Local users and clinics are cleared after their push, as in the first-sync
                // branch.
                for (User user : localUsers) {
                    user.setSync(false);
                }
                realm.copyToRealmOrUpdate(localUsers);
                List<Clinic> localClinics = database.getSyncClinics(clinicId);
                AppLogger.d("csize", database.getSyncClinics(clinicId).size() + " dsf");
                if (localClinics.size() > 0) {
                    repository.SyncClinicSave(realm.copyFromRealm(localClinics));
                }
                database.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(repository.getSynClinicList(clinicId));
                for (Clinic clinic : localClinics) {
                    clinic.setSync(false);
                }
                realm.copyToRealmOrUpdate(localClinics);

                List<Patient> localPatients = database.getSyncPatient(clinicId);
                repository.SyncPatientSave(realm.copyFromRealm(localPatients));
                for (Patient patient : localPatients) {
                    if (patient.getPatient_profile() != null) {
                        uploadProfileImage(patient.getPatient_profile());
                    }
                    patient.setSync(false);
                }
                realm.copyToRealmOrUpdate(localPatients);
                // The remote patient list is fetched once here and reused for both the picture
                // downloads and the write.
                List<Patient> syncPatients = repository.getSynPatientList(clinicId);
                if (syncPatients != null) {
                    for (Patient patient : syncPatients) {
                        if (patient.getPatient_profile() != null && !patient.getPatient_profile().equals("")) {
                            downloadProfileImage(patient.getPatient_profile(), clinicId, "1");
                        }
                    }
                    realm.copyToRealmOrUpdate(syncPatients);
                }

                List<PatientNote> patientNotes = database.getSyncPatientNotes(clinicId);
                repository.SyncPatientNotesSave(realm.copyFromRealm(patientNotes));
                database.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(repository.getSynPatientNotesList(clinicId));
                for (PatientNote patientNote : patientNotes) {
                    patientNote.setSync(false);
                }
                realm.copyToRealmOrUpdate(patientNotes);

                //Appointment
                List<Appointment> appointments = database.getSyncAppointments(clinicId);
                repository.SyncAppointmentSave(realm.copyFromRealm(appointments));
                ArrayList<Appointment> downloadAppointments = new ArrayList<>();
                database.getLastSyncDate(clinicId);
                List<Appointment> remoteAppointments = repository.getSynAppointmentList(clinicId);
                if (remoteAppointments != null) {
                    downloadAppointments.addAll(remoteAppointments);
                }
                for (Appointment appointment : downloadAppointments) {
                    // Patient links are looked up after the patient pull above, the same order as
                    // in the first-sync branch.
                    appointment.setPatientsRealm(database.getPatient(appointment.getPatient_id()));
                }
                realm.copyToRealmOrUpdate(downloadAppointments);
                for (Appointment appointment : appointments) {
                    appointment.setSync(false);
                }
                realm.copyToRealmOrUpdate(appointments);

                List<Medication> medications = database.getSyncMedications(clinicId);
                repository.SyncMedicationSave(realm.copyFromRealm(medications));
                database.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(repository.getSynMedicationList(clinicId));
                for (Medication medication : medications) {
                    medication.setSync(false);
                }
                realm.copyToRealmOrUpdate(medications);

                List<ClinicalNote> clinicalNotes = database.getSyncClinicalNotes(clinicId);
                repository.SyncClinicalNotesSave(realm.copyFromRealm(clinicalNotes));
                database.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(repository.getSynClinicalNotesList(clinicId));
                for (ClinicalNote clinicalNote : clinicalNotes) {
                    clinicalNote.setSync(false);
                }
                realm.copyToRealmOrUpdate(clinicalNotes);

                List<ClinicalMedia> clinicalMedia = database.getSyncClinicalMedia(clinicId);
                repository.SyncClinicalMediaSave(realm.copyFromRealm(clinicalMedia));
                // Pending media are uploaded by type, "1" from profileDir and the rest from
                // mediaDir as .m4a, and then their flags are cleared.
                for (ClinicalMedia clinicalMedia1 : clinicalMedia) {
                    if (clinicalMedia1.getType().equalsIgnoreCase("1")) {
                        uploadProfileImage(clinicalMedia1.getName());
                    } else {
                        uploadClinicalMedia(clinicalMedia1.getName());
                    }
                    clinicalMedia1.setSync(false);
                }
                realm.copyToRealmOrUpdate(clinicalMedia);
                database.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(repository.getSynClinicalMeidaList(clinicId));
                ArrayList<ClinicalMedia> syncMedia = new ArrayList<>();
                repository.getSynClinicalMeidaList(clinicId);
                for (ClinicalMedia clinicalMedia1 : syncMedia) {
                }

                List<Template> localTemplates = database.getSyncTemplate(session.getUserId());
                repository.SyncTemplateSave(realm.copyFromRealm(localTemplates));
                realm.copyToRealmOrUpdate(repository.getSyncTemplateList(session.getUserId()));
                for (Template template : localTemplates) {
                    template.setIs_sync(0);
                }
                realm.copyToRealmOrUpdate(localTemplates);

                //update
                ClinicSyncState clinicSyncState = new ClinicSyncState();
                // Records this pass's time for the clinic before the final profile download and
                // before the second pass below.
                clinicSyncState.setClinic_id(clinicId);
                clinicSyncState.setLast_sync_date(DateUtils.getLastUpdatedate());
                realm.copyToRealmOrUpdate(clinicSyncState);

                // Fetches the pulled user's picture into profileDir from key pos/1/<name>, with
                // pos equal to clinicId; when no user was pulled profilePic is null and nothing is
                // started.
                downloadProfileImage(profilePic, pos, "1");
            } catch (Exception e) {
                // Writes made before the exception are not undone, because the exception does not
                // leave executeTransaction; syncFailed only blocks the final date write.
                syncFailed = true;
                e.printStackTrace();
            }


            localUsers.size();
            // The second pass runs whether or not the main block failed. Each push or pull sits in
            // its own try so one failing call does not skip the rest, but this query and the
            // clinical media and template queries further down are outside any try and would
            // cancel the whole transaction if they threw. No sync flags are cleared and no files
            // are moved in this pass.
            List<Clinic> localClinics = database.getSyncClinics(clinicId);
            AppLogger.d("csize", database.getSyncClinics(clinicId).size() + " dsf");
            localClinics.size();

            try {
                database.getLastSyncDate(clinicId);
                // Re-pulls the full clinic list into Realm.
                realm.copyToRealmOrUpdate(repository.getSynClinicList(clinicId));
            } catch (Exception e) {
                e.printStackTrace();
            }

            localClinics.size();

            try {
                List<Patient> localPatients = database.getSyncPatient(clinicId);
                // Pushes the current getSyncPatient rows again without changing their flags.
                repository.SyncPatientSave(realm.copyFromRealm(localPatients));
                localPatients.size();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                new ArrayList<>();
                repository.getSynPatientList(clinicId);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                List<PatientNote> patientNotes = database.getSyncPatientNotes(clinicId);
                repository.SyncPatientNotesSave(realm.copyFromRealm(patientNotes));
                database.getLastSyncDate(clinicId);
                // Patient notes are pushed and the full remote list is pulled again.
                realm.copyToRealmOrUpdate(repository.getSynPatientNotesList(clinicId));
                patientNotes.size();
            } catch (Exception e) {
                e.printStackTrace();
            }


            //Appointment
            try {
                List<Appointment> appointments = database.getSyncAppointments(clinicId);

                repository.SyncAppointmentSave(realm.copyFromRealm(appointments));
                ArrayList<Appointment> downloadAppointments = new ArrayList<>();
                database.getLastSyncDate(clinicId);
                repository.getSynAppointmentList(clinicId);
                for (Appointment appointment : downloadAppointments) {
                }
                realm.copyToRealmOrUpdate(downloadAppointments);
                appointments.size();
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                List<Medication> medications = database.getSyncMedications(clinicId);
                repository.SyncMedicationSave(realm.copyFromRealm(medications));
                database.getLastSyncDate(clinicId);
                // Medications are pushed and the full remote list is pulled again.
                realm.copyToRealmOrUpdate(repository.getSynMedicationList(clinicId));
                medications.size();
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {

                List<ClinicalNote> clinicalNotes = database.getSyncClinicalNotes(clinicId);
                repository.SyncClinicalNotesSave(realm.copyFromRealm(clinicalNotes));
                database.getLastSyncDate(clinicId);
                // Clinical notes are pushed and the full remote list is pulled again.
                realm.copyToRealmOrUpdate(repository.getSynClinicalNotesList(clinicId));
                clinicalNotes.size();

            } catch (Exception e) {
                e.printStackTrace();
            }

            //Clinical Media
            List<ClinicalMedia> clinicalMedia = database.getSyncClinicalMedia(clinicId);
            try {
                repository.SyncClinicalMediaSave(realm.copyFromRealm(clinicalMedia));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                clinicalMedia.size();
                database.getLastSyncDate(clinicId);
                // Pulls the full remote media list into Realm; no files are downloaded for it in
                // this pass.
                realm.copyToRealmOrUpdate(repository.getSynClinicalMeidaList(clinicId));

                ArrayList<ClinicalMedia> syncMedia = new ArrayList<>();
                repository.getSynClinicalMeidaList(clinicId);
                for (ClinicalMedia clinicalMedia1 : syncMedia) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            //customtemplate
            List<Template> localTemplates = database.getSyncTemplate(session.getUserId());
            try {
                repository.SyncTemplateSave(realm.copyFromRealm(localTemplates));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                realm.copyToRealmOrUpdate(repository.getSyncTemplateList(session.getUserId()));
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                localTemplates.size();
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {

                //update, skipped when the first try block failed, so the fallback pass above never
                // moves the date on
                ClinicSyncState clinicSyncState = new ClinicSyncState();
                // Another ClinicSyncState for the clinic with a fresh DateUtils time, replacing
                // the date only when the main block finished.
                clinicSyncState.setClinic_id(clinicId);
                clinicSyncState.setLast_sync_date(DateUtils.getLastUpdatedate());
                if (!syncFailed) realm.copyToRealmOrUpdate(clinicSyncState);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Turns the three terminal upload states into a log tag and message; other states return
     * without logging. COMPLETED for "abc" logs tag "COMPLETED" with "Image : abc uploaded.";
     * FAILED and CANCELED use the same wording under their own tag, so the tag carries the
     * outcome.
     */
    public void checkuploadstate(String filename, TransferState state) {
        String resultMsg = "Image : ";
        String _TAG = "";
        if (TransferState.COMPLETED.equals(state)) {
            _TAG = "COMPLETED";
            resultMsg = resultMsg + filename + " uploaded.";
        } else if (TransferState.FAILED.equals(state)) {
            _TAG = "FAILED";
            resultMsg = resultMsg + filename + "  uploaded";
        } else if (TransferState.CANCELED.equals(state)) {
            _TAG = "CANCELED";
            resultMsg = resultMsg + filename + "  uploaded";

        } else {
            // Are you missing some state ?
            return;
        }
        AppLogger.e(_TAG, resultMsg);
    }

    /**
     * Logs the terminal state of the given download; the FAILED entry also includes the local
     * target path.
     */
    public void updateList(String fileName, TransferObserver observer) {
        // Reads observer.getState() for each comparison instead of taking the callback's state; a
        // transfer still in progress matches none and logs nothing.
        if (TransferState.COMPLETED.equals(observer.getState())) {
            AppLogger.e("RealImageDownload", "COMPLETED : " + fileName);
        } else if (TransferState.FAILED.equals(observer.getState())) {
            AppLogger.e("RealImageDownload", "FAILED : " + fileName + "File Path : " + observer.getAbsoluteFilePath());
        } else if (TransferState.CANCELED.equals(observer.getState())) {
            AppLogger.e("RealImageDownload", "CANCELED : " + fileName);
        } else {
            // Are you missing some state ?
        }
    }

}
