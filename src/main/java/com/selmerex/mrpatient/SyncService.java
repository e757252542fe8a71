/*
 * Runs one two-way sync of the current clinic's local Realm data with a remote repository, and
 * moves profile images and clinical media files through the S3 TransferUtility. onHandleIntent
 * calls syncingData, which sets up the session, helpers and transfer utility, runs syncRealm
 * inside one Realm transaction, closes the database and broadcasts "closeDialog". For each record
 * type, syncRealm pushes the locally flagged rows, pulls remote rows and upserts them, clears the
 * pushed rows' sync flags, starts file uploads and downloads, and stamps a per-clinic sync date.
 * Object keys have the form clinicId/type/name in the bucket named by AppConstants.appName, and
 * the transfer listeners only log finished, failed or cancelled transfers.
 */
package com.selmerex.mrpatient;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import app.core.AppConstants;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.Logger;
import app.core.StorageUtils;
import app.core.UserSession;
import dynamodb.task.DynamoDBManager;
import app.font2.SyncDatabaseTask;
import app.model3.UserRecord;
import app.realm.migration.DatabaseHelper;
import app.realm.model.AppointmentsRealm;
import app.realm.model.ClinicalMedia;
import app.realm.model.ClinicalNote;
import app.realm.model.Clinic;
import app.realm.model.ClinicSyncDate;
import app.realm.model.Medication;
import app.realm.model.PatientNote;
import app.realm.model.Patient;
import app.realm.model.Template;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Instance fields hold the state of the current run. syncingData sets them, and the upload and
 * download helpers read clinicId, the directories and transferUtility from them, so those helpers
 * only work once syncingData has run.
 */
public class SyncService extends IntentService {


    /**
     * The tag takes the simple name of SyncDatabaseTask, not of this class, so log lines written
     * with TAG appear under that name.
     */
    public static final String TAG = SyncDatabaseTask.class.getSimpleName();

    /**
     * Local roots for profile images and clinical audio. Downloads are written here, uploads read
     * from here, and each helper creates the directory when it is missing.
     */
    public String imageDirectory = AppConstants.profilePicturesDir;
    public String audioDirectory = AppConstants.clinicalAudioDir;

    /**
     * Both are created again on every syncingData call. syncDatabase also owns the Realm instance
     * the sync transaction runs on, and it is closed once the transaction has finished.
     */
    public DatabaseHelper syncDatabase;
    public DynamoDBManager syncRepository;

    /**
     * Each new transfer overwrites these fields, so they only ever point at the most recent upload
     * or download. The listeners keep their own observer reference for exactly this reason.
     */
    public TransferObserver uploadObserver;
    public TransferObserver downloadObserver;
    /**
     * Assigned in syncingData; startDownload and uploadFile dereference it without a check.
     */
    private TransferUtility transferUtility;

    /**
     * uploadImage and uploadAudio read clinicId here as the first key segment, while the download
     * helpers take the clinic id as a parameter instead.
     */
    public String clinicId;
    public UserSession userSession;

    /**
     * IntentService needs a name, and that name is used for its worker thread.
     */
    public SyncService() {
        super(SyncService.class.getName());

    }

    /**
     * The local file gets an ".m4a" suffix but the remote key uses the bare name, so the key
     * matches the one uploadFile builds after it strips ".m4a". A file that already exists is
     * never fetched again, and any exception, including IOException from the canonical-path check,
     * is printed and swallowed.
     */
    private void downloadAudio(String fileName,  String clinicId, String type ) {
        File storageDir = null;
        try {
            storageDir = new File(audioDirectory);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }

            // Example: fileName "n42" is saved as audioDirectory/n42.m4a and fetched from
            // clinicId/2/n42 when type is "2".
            String file_name = fileName + ".m4a";
            File oneMB = new File(storageDir.getAbsolutePath()
                    + File.separator + file_name);
            if (!oneMB.exists() && isInsideDirectory(storageDir, oneMB)) {
                startDownload(fileName, oneMB, clinicId, type);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Image names are used unchanged as both local file name and key suffix. Existing files are
     * skipped.
     */
    private void downloadImage(String fileName, String clinicId, String type) {
        File storageDir = null;
        try {
            storageDir = new File(imageDirectory);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }

            File oneMB = new File(storageDir.getAbsolutePath()
                    + File.separator + fileName);
            // The null check comes after the File is built. Concatenating a null name gives a path
            // ending in "null" and does not throw, so a null name from the caller simply falls
            // through here and nothing is downloaded.
            if (!oneMB.exists() && fileName != null && isInsideDirectory(storageDir, oneMB)) {
                startDownload(fileName,oneMB, clinicId , type);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, so "." and ".." segments and symbolic links are resolved first.
     * Example: with dir /data/pics, the name "../x" resolves to /data/x, which does not start with
     * "/data/pics/", so the method returns false. The trailing separator also makes /data/pics2/x
     * fail. getCanonicalPath can throw IOException, which the calling helpers catch.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }
    /**
     * Starts an asynchronous download and returns at once. Example: clinicId "c7", type "1" and
     * fileName "p.jpg" fetch key "c7/1/p.jpg" into filePathDownload. The listener is attached
     * after download() returns, so it learns about the transfer through the observer's later
     * callbacks.
     */
    private void startDownload(String fileName, File filePathDownload, String clinicId, String type) {
        Logger.d("Download file name  clinicId = " , "name " + fileName);
        downloadObserver = transferUtility.download(AppConstants.appName, clinicId + "/" + type + "/" + fileName, filePathDownload);
        downloadObserver.setTransferListener(new DownloadProgressListener(fileName, downloadObserver));
    }

    /**
     * Sends every callback (error, progress or state change) to updateList, which reads the state
     * from the stored observer rather than from the callback arguments.
     */
    public  class DownloadProgressListener implements TransferListener {

        public String fileName = "";
        private final TransferObserver observer;

        public DownloadProgressListener(String fileName, TransferObserver observer) {
            this.fileName = fileName;
            this.observer = observer;
        }

        @Override
        public void onError(int dowloadId, Exception ex) {
            ex.printStackTrace();
            updateList(fileName, observer);
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            updateList(fileName, observer);
        }


        @Override
        public void onStateChanged(int id, TransferState s) {
            updateList(fileName, observer);
        }

    }

    /**
     * Uploads one local file to clinicId/type/name, with ".m4a" stripped from the name so audio
     * keys match what downloadAudio asks for. Example: /dir/n42.m4a with type "2" becomes key
     * clinicId/2/n42, while p.jpg with type "1" keeps its name. A null path is logged and ignored.
     */
    private void uploadFile(String fileName, String clinicId , String type) {
        if(fileName == null){
            Logger.e(TAG, "Could not find the filepath of the selected file");
            return;
        }

            File newFile = new File(fileName);


        String fileNameWithoutExtn = newFile.getName().replace(".m4a", "");
            TransferObserver observer = transferUtility.upload(
                    AppConstants.appName,    /* The bucket to upload to */
                    clinicId + "/" + type +"/"+fileNameWithoutExtn,    /* The key for the uploaded object */
                    newFile        /* The file where the data to upload exists */
            );
        Logger.e("ImageUploading", "Name: newFile.getName().replace(\".jpg\",\"\") " + ",size="+newFile.length());
            uploadObserver = observer;

            // The listener is given the stripped name, so the upload logs show the key's last
            // segment and not the file name.
            uploadObserver.setTransferListener(new UploadProgressListener(newFile.getName().replace(".m4a", ""), observer));



    }

    /**
     * Logs the state of the given upload, the transfer that fired the callback. It logs only the
     * terminal states COMPLETED, FAILED and CANCELED, and stays silent while a transfer is still
     * running.
     */
    public void checkuploadstate(String imageFile, TransferObserver observer){

        if (TransferState.COMPLETED.equals(observer.getState())) {
            Logger.e(TransferState.COMPLETED.toString(),"Image : "+imageFile+" uploaded.");
        }else if (TransferState.FAILED.equals(observer.getState())) {
            Logger.e(TransferState.FAILED.toString(), "Image : " + imageFile + "  uploaded");
        }else if (TransferState.CANCELED.equals(observer.getState())){
            Logger.e(TransferState.CANCELED.toString(), "Image : "+imageFile+"  uploaded");
        }
    }

    /**
     * Sends errors, unfinished progress and state changes to checkuploadstate, which reads the
     * state from the stored observer.
     */
    public  class UploadProgressListener implements TransferListener {

        public String fileName = "";
        private final TransferObserver observer;

        public UploadProgressListener(String fileName, TransferObserver observer) {
            this.fileName = fileName;
            this.observer = observer;
        }

        @Override
        public void onError(int id, Exception ex) {
            Logger.e("TAGError during upload:" + id, ex.getMessage());
            checkuploadstate(fileName, observer);

        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

            // Skips the progress callback where bytesCurrent equals bytesTotal, for example 500 of
            // 500. The final state is still reported through onStateChanged.
            if (bytesCurrent!=bytesTotal) {
                checkuploadstate(fileName, observer);
            }

        }

        @Override
        public void onStateChanged(int id, TransferState state) {
            checkuploadstate(fileName, observer);

        }
    };


    /**
     * Only files already present in the audio directory are uploaded, as type "2". The name is
     * given without the extension, and ".m4a" is added here the same way downloadAudio does.
     */
    private void uploadAudio(String fileName) {
        File storageDir = null;
        try {
            storageDir = new File(audioDirectory);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }

            String file_name = fileName + ".m4a";
            File oneMB = new File(storageDir.getAbsolutePath()
                    + File.separator + file_name);
            if (oneMB.exists() && isInsideDirectory(storageDir, oneMB)) {
                uploadFile(oneMB.getAbsolutePath(), clinicId , "2");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only existing files inside the image directory are uploaded, as type "1". A name that
     * resolves outside the directory, or that has no file, is skipped without logging.
     */
    private void uploadImage(String fileName) {
        File storageDir = null;
        try {
            storageDir = new File(imageDirectory);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }

            File oneMB = new File(storageDir.getAbsolutePath()
                    + File.separator + fileName);
            if (oneMB.exists() && isInsideDirectory(storageDir, oneMB)) {
                uploadFile(oneMB.getAbsolutePath(), clinicId , "1");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * IntentService calls this on its worker thread and handles one intent at a time. The intent's
     * contents are not read, so every start runs the same full sync.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        syncingData();
    }

    /**
     * The order matters. clinicId, the helpers and transferUtility must all be set before
     * syncRealm runs, because the upload and download helpers read these fields.
     */
    public void syncingData(){
        userSession = new UserSession();
        clinicId = userSession.getClinicId();
        syncDatabase = new DatabaseHelper();
        syncRepository = new DynamoDBManager();
        transferUtility = StorageUtils.getTransferUtility(this);
        // executeTransaction commits when execute returns and cancels when it throws. syncRealm
        // catches most of its exceptions itself, so writes made before a failure are normally
        // still committed.
        syncDatabase.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realms) {
                syncRealm(realms);
            }
        });
        // Transfers started during the transaction run on in the background after this point. The
        // broadcast below marks the end of the database work only, not the end of the file
        // transfers.
        syncDatabase.close();
        onTransectionCompleted();
    }

    public void onTransectionCompleted(){
        // The context comes from DoctorAppointment.getContext() and not from this service.
        // Receivers of the local "closeDialog" action in the same app get the broadcast.
        LocalBroadcastManager.getInstance(DoctorAppointment.getContext()).sendBroadcast(new Intent("closeDialog"));
    }
    /**
     * Logs the state of the given download, the transfer that fired the callback.
     */
    public void updateList(String fileName, TransferObserver observer) {
        // Checks COMPLETED, then FAILED (logged with the observer's local file path), then
        // CANCELED. Waiting or in-progress states write nothing.
        if (TransferState.COMPLETED.equals(observer.getState())) {
            Logger.e("RealImageDownload", "COMPLETED : " + fileName);

        } else {
            if (TransferState.FAILED.equals(observer.getState())) {
                Logger.e("RealImageDownload", "FAILED : " + fileName + "File Path : " + observer.getAbsoluteFilePath());
            } else {
                if (TransferState.CANCELED.equals(observer.getState())) {
                    Logger.e("RealImageDownload", "CANCELED : " + fileName);

                }
            }
        }
    }

    /**
     * Runs inside the caller's Realm transaction, so every copyToRealmOrUpdate and setSync call
     * here writes through it. Most record types follow the same pattern: push unmanaged copies of
     * the flagged local rows, pull remote rows and upsert them by primary key, then clear the
     * pushed rows' flags.
     */
    public  void syncRealm(Realm realm) {
        // When the clinic fails this check nothing is pushed or pulled, but syncingData still
        // closes the database and sends the broadcast.
        if (AppUtils.isSubcribedClinic(this, syncDatabase, clinicId)) {
            List<UserRecord> syncUser = syncDatabase.getSyncUser(userSession.getUserId());
            // copyFromRealm hands the repository detached in-memory copies, so it never touches
            // managed objects from this transaction. The user is pushed before the sync-date
            // check, so it happens on every run.
            syncRepository.SyncUserSave(realm.copyFromRealm(syncUser));

            // Only the first flagged user's profile image is uploaded.
            if(syncUser.size() > 0)
                uploadImage(syncUser.get(0).getUser_profile());

            String file = null;
            String fileClinicId = "";
            boolean syncFailed = false;
            // An exception anywhere in this block skips the rest of it and sets syncFailed. The
            // separately guarded steps after the block run either way.
            try {
                // No sync date recorded for this clinic yet
                if(syncDatabase.getLastSyncDate(clinicId) == null
                        || syncDatabase.getLastSyncDate(clinicId).getLast_sync_date()==null) {
                    // First-sync path: pulls the full user list and stores it. The profile file
                    // name is kept so the image can be downloaded at the end of the block.
                    List<UserRecord> list = syncRepository.getSynUserList(userSession.getUserId());
                    if (list != null) {
                        realm.copyToRealmOrUpdate(list);
                        // A non-null but empty list makes get(0) throw into the catch below, which
                        // sets syncFailed.
                        userSession.setUserProfile(list.get(0).getUser_profile());
                        file = list.get(0).getUser_profile();
                        fileClinicId = clinicId;
                    }
                    if (syncUser.size() > 0) {
                        for (UserRecord syncedUser : syncUser) {
                            syncedUser.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(syncUser);
                    }


                    // Clinics are pushed only when some are flagged, unlike patients and notes,
                    // which are pushed even when their list is empty.
                    List<Clinic> syncClinics = syncDatabase.getSyncClinics(clinicId);
                    Logger.d("csize", syncDatabase.getSyncClinics(clinicId).size() + " dsf");
                    if(syncClinics.size() > 0){
                        syncRepository.SyncClinicSave(realm.copyFromRealm(syncClinics));
                    }


                    // Repeats the date check. A stored date selects the by-date query, and no date
                    // selects the full list. The same choice is repeated for notes, appointments,
                    // medications and clinical notes below.
                    List<Clinic> clinics= null;
                    if(syncDatabase.getLastSyncDate(clinicId)!=null
                            && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date()!=null){
                        clinics = syncRepository.getSynClinicByDate(clinicId, syncDatabase.getLastSyncDate(clinicId).getLast_sync_date());
                    }else {
                        clinics = syncRepository.getSynClinicList(clinicId);
                    }
                    realm.copyToRealmOrUpdate(clinics);

                    if (syncClinics.size() > 0) {
                        for (Clinic clinic : syncClinics) {
                            clinic.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(syncClinics);
                    }

                    // Flagged patients are pushed, their profile images uploaded when a name is
                    // set, and their flags cleared before the remote patient list is pulled.
                    List<Patient> syncPatients = syncDatabase.getSyncPatient(clinicId);
                    syncRepository.SyncPatientSave(realm.copyFromRealm(syncPatients));

                    if(syncPatients.size() > 0){
                        for (Patient patient:syncPatients){
                            if(patient.getPatient_profile()!= null) {
                                uploadImage(patient.getPatient_profile());
                            }
                            patient.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(syncPatients);
                    }

                    // Each remote patient with a non-empty profile name gets an image download.
                    // downloadImage skips files that already exist locally, so only missing images
                    // are fetched.
                    ArrayList<Patient> patients = new ArrayList<Patient>();
                    if (syncRepository.getSynPatientList(clinicId) != null) {
                        patients.addAll(syncRepository.getSynPatientList(clinicId));
                        for (Patient patient : patients) {
                            if(patient.getPatient_profile()!= null &&!patient.getPatient_profile().equals("")) {
                                downloadImage(patient.getPatient_profile(), clinicId,"1");

                            }
                        }
                        realm.copyToRealmOrUpdate(patients);
                    }

                    List<PatientNote> syncPatientNotes = syncDatabase.getSyncPatientNotes(clinicId);
                    syncRepository.SyncPatientNotesSave(realm.copyFromRealm(syncPatientNotes));

                    List<PatientNote> notes = null;
                    if(syncDatabase.getLastSyncDate(clinicId)!=null
                            && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date()!=null){
                        notes = syncRepository.getSynPatientNotesListByDate(clinicId, syncDatabase.getLastSyncDate(clinicId).getLast_sync_date());
                    }else {
                        notes = syncRepository.getSynPatientNotesList(clinicId);
                    }
                    realm.copyToRealmOrUpdate(notes);

                    if (syncPatientNotes.size() > 0) {
                        for (PatientNote patientNote: syncPatientNotes) {
                            patientNote.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(syncPatientNotes);
                    }


                    List<AppointmentsRealm> syncAppointments = syncDatabase.getSyncAppointments(clinicId);
                    syncRepository.SyncAppointmentSave(realm.copyFromRealm(syncAppointments));

                    ArrayList<AppointmentsRealm> appointmentsRealmArrayList = new ArrayList<AppointmentsRealm>();
                    if(syncDatabase.getLastSyncDate(clinicId)!=null
                            && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date()!=null){
                        String lastSyncDate = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();
                        if(syncRepository.getSynAppointmentListByDate(clinicId,lastSyncDate) != null) {
                            appointmentsRealmArrayList.addAll(syncRepository.getSynAppointmentListByDate(clinicId,lastSyncDate));
                        }

                        // Each pulled appointment is linked to the local Patient with its
                        // patient_id before it is stored. Patients are upserted earlier in the
                        // same transaction, so patients pulled in this run can already be found.
                        for (AppointmentsRealm appointmentsRealm: appointmentsRealmArrayList){
                            appointmentsRealm.setPatientsRealm(syncDatabase.getPatient(appointmentsRealm.getPatient_id()));
                        }
                    }else {
                        if(syncRepository.getSynAppointmentList(clinicId) != null){
                            appointmentsRealmArrayList.addAll(syncRepository.getSynAppointmentList(clinicId));
                        }

                        for (AppointmentsRealm appointmentsRealm: appointmentsRealmArrayList){
                            appointmentsRealm.setPatientsRealm(syncDatabase.getPatient(appointmentsRealm.getPatient_id()));
                        }
                    }
                    realm.copyToRealmOrUpdate(appointmentsRealmArrayList);

                    if (syncAppointments.size() > 0) {
                        for (AppointmentsRealm appointmentsRealm : syncAppointments) {
                            appointmentsRealm.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(syncAppointments);
                    }

                    List<Medication> syncMedications = syncDatabase.getSyncMedications(clinicId);
                    syncRepository.SyncMedicationSave(realm.copyFromRealm(syncMedications));

                    List<Medication> medications = null;
                    if(syncDatabase.getLastSyncDate(clinicId)!=null
                            && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date()!=null){
                        medications = syncRepository.getSynMedicationListByDate(clinicId, syncDatabase.getLastSyncDate(clinicId).getLast_sync_date());
                    }else {
                        medications = syncRepository.getSynMedicationList(clinicId);
                    }
                    realm.copyToRealmOrUpdate(medications);

                    if (syncMedications.size() > 0) {
                        for (Medication medication: syncMedications) {
                            medication.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(syncMedications);
                    }

                    List<ClinicalNote> syncClinicalNotes = syncDatabase.getSyncClinicalNotes(clinicId);
                    syncRepository.SyncClinicalNotesSave(realm.copyFromRealm(syncClinicalNotes));

                    List<ClinicalNote> clinicalNotes = null;
                    if(syncDatabase.getLastSyncDate(clinicId)!=null
                            && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date()!=null){
                        clinicalNotes = syncRepository.getSynClinicalNotesListByDate(clinicId, syncDatabase.getLastSyncDate(clinicId).getLast_sync_date());
                    }else {
                        clinicalNotes = syncRepository.getSynClinicalNotesList(clinicId);
                    }
                    realm.copyToRealmOrUpdate(clinicalNotes);

                    if (syncClinicalNotes.size() > 0) {
                        for (ClinicalNote clinicalNote: syncClinicalNotes) {
                            clinicalNote.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(syncClinicalNotes);
                    }

                    // Media type "1" is uploaded from the image directory and any other type from
                    // the audio directory. The same "1" test chooses image or audio download
                    // further down.
                    List<ClinicalMedia> syncClinicalMedia = syncDatabase.getSyncClinicalMedia(clinicId);
                    syncRepository.SyncClinicalMediaSave(realm.copyFromRealm(syncClinicalMedia));

                    if (syncClinicalMedia.size() > 0) {
                        for (ClinicalMedia clinicalMedia: syncClinicalMedia) {
                            if(clinicalMedia.getType().equalsIgnoreCase("1")) {
                                uploadImage(clinicalMedia.getName());
                            }else {
                                uploadAudio(clinicalMedia.getName());
                            }

                            clinicalMedia.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(syncClinicalMedia);
                    }
                    // Repeats the date check. Without a date it pulls and stores the full media
                    // list, downloads each file, syncs templates and writes the first
                    // ClinicSyncDate for this clinic.
                    if(syncDatabase.getLastSyncDate(clinicId) == null
                            || syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() == null){
                        realm.copyToRealmOrUpdate(syncRepository.getSynClinicalMeidaList(clinicId));
                        ArrayList<ClinicalMedia> medias1 = new ArrayList<ClinicalMedia>();
                        if(syncRepository.getSynClinicalMeidaList(clinicId)!=null) {
                            medias1.addAll(syncRepository.getSynClinicalMeidaList(clinicId));
                        }
                        for (ClinicalMedia clinicalMedia:medias1){
                            if(clinicalMedia.getType().equalsIgnoreCase("1")){
                                downloadImage(clinicalMedia.getName(), clinicId, clinicalMedia.getType());
                            }else{
                                downloadAudio(clinicalMedia.getName(), clinicId, clinicalMedia.getType());
                            }
                        }

                        List<Template> syncTemplates = syncDatabase.getSyncTemplate(userSession.getUserId());
                        syncRepository.SyncTemplateSave(realm.copyFromRealm(syncTemplates));
                        realm.copyToRealmOrUpdate(syncRepository.getSyncTemplateList(userSession.getUserId()));
                        if (syncTemplates.size() > 0) {
                            for (Template template: syncTemplates) {
                                // Templates use an integer flag, so setIs_sync(0) clears it where
                                // the other types call setSync(false).
                                template.setIs_sync(0);
                            }
                            realm.copyToRealmOrUpdate(syncTemplates);
                        }
                        // One ClinicSyncDate record per clinic_id, stamped with
                        // DateUtils.getLastUpdatedate(). Upserting replaces the clinic's previous
                        // date.
                        ClinicSyncDate syncDate = new ClinicSyncDate();
                        syncDate.setClinic_id(clinicId);
                        syncDate.setLast_sync_date(DateUtils.getLastUpdatedate());
                        realm.copyToRealmOrUpdate(syncDate);
                    }


                    // Reads back the date written just above. getLast_sync_date is called without
                    // a null check, so a null record here throws into the catch and sets
                    // syncFailed.
                    String lastSyncDate = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();

                    // Media changed since that date are stored and their files downloaded. The
                    // by-date list is fetched again for the download loop and null-checked only
                    // there.
                    realm.copyToRealmOrUpdate(syncRepository.getSynClinicalMediaListByDate(clinicId, lastSyncDate));
                    ArrayList<ClinicalMedia> medias1 = new ArrayList<ClinicalMedia>();
                    if(syncRepository.getSynClinicalMediaListByDate(clinicId, lastSyncDate)!=null) {
                        medias1.addAll(syncRepository.getSynClinicalMediaListByDate(clinicId,lastSyncDate));
                    }
                    for (ClinicalMedia clinicalMedia:medias1){
                        if(clinicalMedia.getType().equalsIgnoreCase("1")){
                            downloadImage(clinicalMedia.getName(), clinicId, clinicalMedia.getType());
                        }else{
                            downloadAudio(clinicalMedia.getName(), clinicId, clinicalMedia.getType());
                        }
                    }
                    // Templates are keyed by user id rather than clinic id, in both the push and
                    // the pull.
                    List<Template> syncTemplates = syncDatabase.getSyncTemplate(userSession.getUserId());
                    syncRepository.SyncTemplateSave(realm.copyFromRealm(syncTemplates));
                    realm.copyToRealmOrUpdate(syncRepository.getSyncTemplateList(userSession.getUserId()));
                    if (syncTemplates.size() > 0) {
                    }
                    ClinicSyncDate syncDate = new ClinicSyncDate();
                    syncDate.setClinic_id(clinicId);
                    syncDate.setLast_sync_date(DateUtils.getLastUpdatedate());
                    realm.copyToRealmOrUpdate(syncDate);

                }
                // Runs on every sync, after the first-sync branch when that branch ran. It pulls
                // the user changed since the stored date, and that user's profile name replaces
                // the one kept above, if any.
                List<UserRecord> list = syncRepository.getSynUserByDate(userSession.getUserId(),
                        syncDatabase.getLastSyncDate(clinicId).getLast_sync_date());
                if(list!=null) {
                    realm.copyToRealmOrUpdate(list);
                    file = list.get(0).getUser_profile();
                    fileClinicId = clinicId;
                }

                // Clears the flags of the users pushed at the start, so on a first sync they are
                // cleared twice, which is harmless.
                if (syncUser.size() > 0) {
                    for (UserRecord syncedUser : syncUser) {
                        syncedUser.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(syncUser);
                }
                List<Clinic> syncClinics = syncDatabase.getSyncClinics(clinicId);
                Logger.d("csize", syncDatabase.getSyncClinics(clinicId).size() + " dsf");
                if (syncClinics.size() > 0) {
                    syncRepository.SyncClinicSave(realm.copyFromRealm(syncClinics));
                }
                syncDatabase.getLastSyncDate(clinicId);
                // From here on the clinic, patient, note, appointment, medication, clinical-note
                // and media pulls use the full lists even when a sync date exists.
                realm.copyToRealmOrUpdate(syncRepository.getSynClinicList(clinicId));
                if (syncClinics.size() > 0) {
                    for (Clinic clinic : syncClinics) {
                        clinic.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(syncClinics);
                }

                List<Patient> syncPatients = syncDatabase.getSyncPatient(clinicId);
                syncRepository.SyncPatientSave(realm.copyFromRealm(syncPatients));
                // Remote patient images are queued before the flagged local patients are uploaded.
                // On this path the pulled patients are stored before the local flags are cleared.
                List<Patient> patients = syncRepository.getSynPatientList(clinicId);
                if (patients != null) {
                    for (Patient patient : patients) {
                        if(patient.getPatient_profile()!= null &&!patient.getPatient_profile().equals("")) {
                            downloadImage(patient.getPatient_profile(), clinicId,"1");
                        }
                    }
                    realm.copyToRealmOrUpdate(patients);
                }
                if (syncPatients.size() > 0) {
                    for (Patient patient : syncPatients) {
                        if(patient.getPatient_profile()!= null) {
                            uploadImage(patient.getPatient_profile());
                        }
                        patient.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(syncPatients);
                }

                List<PatientNote> syncPatientNotes = syncDatabase.getSyncPatientNotes(clinicId);
                syncRepository.SyncPatientNotesSave(realm.copyFromRealm(syncPatientNotes));
                syncDatabase.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(syncRepository.getSynPatientNotesList(clinicId));
                if (syncPatientNotes.size() > 0) {
                    for (PatientNote patientNote: syncPatientNotes) {
                        patientNote.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(syncPatientNotes);
                }

                // As in the first-sync path, each pulled appointment is linked to its local
                // Patient before the upsert.
                List<AppointmentsRealm> syncAppointments = syncDatabase.getSyncAppointments(clinicId);
                syncRepository.SyncAppointmentSave(realm.copyFromRealm(syncAppointments));
                ArrayList<AppointmentsRealm> appointmentsRealmArrayList = new ArrayList<AppointmentsRealm>();
                syncDatabase.getLastSyncDate(clinicId);
                List<AppointmentsRealm> appointments = syncRepository.getSynAppointmentList(clinicId);
                if (appointments != null) {
                    appointmentsRealmArrayList.addAll(appointments);
                }
                for (AppointmentsRealm appointmentsRealm: appointmentsRealmArrayList){
                    appointmentsRealm.setPatientsRealm(syncDatabase.getPatient(appointmentsRealm.getPatient_id()));
                }
                realm.copyToRealmOrUpdate(appointmentsRealmArrayList);
                if (syncAppointments.size() > 0) {
                    for (AppointmentsRealm appointmentsRealm : syncAppointments) {
                        appointmentsRealm.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(syncAppointments);
                }

                List<Medication> syncMedications = syncDatabase.getSyncMedications(clinicId);
                syncRepository.SyncMedicationSave(realm.copyFromRealm(syncMedications));
                syncDatabase.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(syncRepository.getSynMedicationList(clinicId));
                if (syncMedications.size() > 0) {
                    for (Medication medication: syncMedications) {
                        medication.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(syncMedications);
                }

                List<ClinicalNote> syncClinicalNotes = syncDatabase.getSyncClinicalNotes(clinicId);
                syncRepository.SyncClinicalNotesSave(realm.copyFromRealm(syncClinicalNotes));
                syncDatabase.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(syncRepository.getSynClinicalNotesList(clinicId));
                if (syncClinicalNotes.size() > 0) {
                    for (ClinicalNote clinicalNote: syncClinicalNotes) {
                        clinicalNote.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(syncClinicalNotes);
                }

                // Flagged media files are uploaded by type, and their flags cleared, before the
                // full remote media list is stored.
                List<ClinicalMedia> syncClinicalMedia = syncDatabase.getSyncClinicalMedia(clinicId);
                syncRepository.SyncClinicalMediaSave(realm.copyFromRealm(syncClinicalMedia));
                if (syncClinicalMedia.size() > 0) {
                    for (ClinicalMedia clinicalMedia: syncClinicalMedia) {
                        if(clinicalMedia.getType().equalsIgnoreCase("1")) {
                            uploadImage(clinicalMedia.getName());
                        }else {
                            uploadAudio(clinicalMedia.getName());
                        }
                        clinicalMedia.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(syncClinicalMedia);
                }
                syncDatabase.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(syncRepository.getSynClinicalMeidaList(clinicId));
                ArrayList<ClinicalMedia> medias1 = new ArrayList<ClinicalMedia>();
                syncRepository.getSynClinicalMeidaList(clinicId);
                for (ClinicalMedia clinicalMedia:medias1){
                }

                List<Template> syncTemplates = syncDatabase.getSyncTemplate(userSession.getUserId());
                syncRepository.SyncTemplateSave(realm.copyFromRealm(syncTemplates));
                realm.copyToRealmOrUpdate(syncRepository.getSyncTemplateList(userSession.getUserId()));
                if (syncTemplates.size() > 0) {
                    for (Template template: syncTemplates) {
                        template.setIs_sync(0);
                    }
                    realm.copyToRealmOrUpdate(syncTemplates);
                }

                // Stamps the clinic's sync date again at the end of a successful main pass.
                ClinicSyncDate syncDate = new ClinicSyncDate();
                syncDate.setClinic_id(clinicId);
                syncDate.setLast_sync_date(DateUtils.getLastUpdatedate());
                realm.copyToRealmOrUpdate(syncDate);

                // file is the profile name from the latest user pull, and fileClinicId is set with
                // it. When neither pull returned a list, file is null and downloadImage's null
                // check skips the download.
                downloadImage(file, fileClinicId, "1");
            } catch (Exception e) {
                // Any failure in the main pass is recorded here, and only this flag decides
                // whether the final sync-date write happens.
                syncFailed = true;
                e.printStackTrace();
            }

            if (syncUser.size() > 0) {
            }
            // Fallback pass. Each push or pull below sits in its own try, so one failing step does
            // not stop the later ones.
            List<Clinic> syncClinics = syncDatabase.getSyncClinics(clinicId);
            Logger.d("csize", syncDatabase.getSyncClinics(clinicId).size() + " dsf");
            if(syncClinics.size() > 0){
            }
            try {
                syncDatabase.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(syncRepository.getSynClinicList(clinicId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(syncClinics.size() > 0){
            }


            // Pushes the flagged patients again. On this pass their flags are not cleared and no
            // images are transferred.
            List<Patient> syncPatients = syncDatabase.getSyncPatient(clinicId);
            try {
                syncRepository.SyncPatientSave(realm.copyFromRealm(syncPatients));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (syncPatients.size() > 0) {
            }

            try {
                new ArrayList<Patient>();
                syncRepository.getSynPatientList(clinicId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Pushes flagged notes and stores the full remote note list. The medication and
            // clinical-note blocks below do the same for their types.
            try {
                List<PatientNote> syncPatientNotes = syncDatabase.getSyncPatientNotes(clinicId);
                syncRepository.SyncPatientNotesSave(realm.copyFromRealm(syncPatientNotes));
                syncDatabase.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(syncRepository.getSynPatientNotesList(clinicId));
                if (syncPatientNotes.size() > 0) {
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                List<AppointmentsRealm> syncAppointments = syncDatabase.getSyncAppointments(clinicId);
                syncRepository.SyncAppointmentSave(realm.copyFromRealm(syncAppointments));

                ArrayList<AppointmentsRealm> appointmentsRealmArrayList = new ArrayList<AppointmentsRealm>();
                syncDatabase.getLastSyncDate(clinicId);
                syncRepository.getSynAppointmentList(clinicId);
                for (AppointmentsRealm appointmentsRealm: appointmentsRealmArrayList){
                }
                realm.copyToRealmOrUpdate(appointmentsRealmArrayList);
                if (syncAppointments.size() > 0) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                List<Medication> syncMedications = syncDatabase.getSyncMedications(clinicId);
                syncRepository.SyncMedicationSave(realm.copyFromRealm(syncMedications));
                syncDatabase.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(syncRepository.getSynMedicationList(clinicId));
                if (syncMedications.size() > 0) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                List<ClinicalNote> syncClinicalNotes = syncDatabase.getSyncClinicalNotes(clinicId);
                syncRepository.SyncClinicalNotesSave(realm.copyFromRealm(syncClinicalNotes));
                syncDatabase.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(syncRepository.getSynClinicalNotesList(clinicId));
                if (syncClinicalNotes.size() > 0) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Pushes the flagged media records only; no files are uploaded in this pass.
            List<ClinicalMedia> syncClinicalMedia = syncDatabase.getSyncClinicalMedia(clinicId);
            try {
                syncRepository.SyncClinicalMediaSave(realm.copyFromRealm(syncClinicalMedia));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (syncClinicalMedia.size() > 0) {
                }
                syncDatabase.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(syncRepository.getSynClinicalMeidaList(clinicId));
                ArrayList<ClinicalMedia> medias1 = new ArrayList<ClinicalMedia>();
                syncRepository.getSynClinicalMeidaList(clinicId);
                for (ClinicalMedia clinicalMedia:medias1){
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Templates are pushed and pulled in separate tries, so a failed push still lets the
            // pull run.
            List<Template> syncTemplates = syncDatabase.getSyncTemplate(userSession.getUserId());
            try {
                syncRepository.SyncTemplateSave(realm.copyFromRealm(syncTemplates));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                realm.copyToRealmOrUpdate(syncRepository.getSyncTemplateList(userSession.getUserId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (syncTemplates.size() > 0) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The sync date is written last, after all the pulls have been attempted, and only when
            // the main try block did not fail, so the fallback pass above never moves it on.
            try {
                ClinicSyncDate syncDate = new ClinicSyncDate();
                syncDate.setClinic_id(clinicId);
                syncDate.setLast_sync_date(DateUtils.getLastUpdatedate());
                if (!syncFailed) realm.copyToRealmOrUpdate(syncDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean stopService(Intent name) {

        // syncDatabase is null until the first syncingData call, hence the check. The helper is
        // closed before the call is passed to the superclass.
        if(syncDatabase!=null){
            syncDatabase.close();
        }
        return super.stopService(name);
    }
}
