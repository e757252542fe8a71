/*
 * Runs a background two-way sync between the local Realm store and a remote store reached through
 * DynamoDBManager, and moves image and audio files to and from an S3 bucket through
 * TransferUtility. Each intent reaches syncingData, which builds the preferences, the Realm-backed
 * PatientDatabase, the remote manager and the transfer utility, then runs performSync inside one
 * Realm transaction, closes the database and broadcasts "closeDialog". For a subscribed clinic,
 * performSync handles each record type in turn: it pushes locally flagged rows up, writes remote
 * rows into Realm and clears the local sync flags. It starts file transfers along the way, and
 * their listeners only log how each transfer ends. A second pass repeats most steps, each in its
 * own try block, and the closing last-sync date is stored only if the main pass threw nothing.
 */
package app.resources6;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import app.realm.migration3.PatientDatabase;
import app.data.model.AppointmentItem;
import app.data.model.Clinic;
import app.data.model.ClinicalMedia;
import app.data.model.ClinicalNote;
import app.data.model.LastSyncDate;
import app.data.model.Medication;
import app.data.model.Patient;
import app.data.model.PatientNote;
import app.data.model.Template;
import app.data.dynamo2.DynamoDBManager;
import app.model5.UserProfile;
import app.fonts.SyncDatabaseTask;
import app.clinic.main.util.AppConstants;
import app.util3.AppPreferences;
import app.util3.AwsServices;
import app.clinic.main.util.DateUtils;
import app.util3.Logger;
import app.util3.Utility;

import app.common.core.util.CommonUtils;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * IntentService runs onHandleIntent on one worker thread and handles queued intents one at a time,
 * so the blocking remote calls and Realm writes below never run on the main thread.
 */
public class SyncService extends IntentService {

    /**
     * Local folder for image files. Uploads look up file names in it, and downloads write into it.
     */
    public String imageDir = AppConstants.profilePicturesDir;
    /**
     * Local folder for audio files, which are stored with an ".m4a" extension that is dropped from
     * their bucket keys.
     */
    public String audioDir = AppConstants.clinicalAudioDir;
    /**
     * Holds only the most recent upload; each call to uploadFile overwrites it.
     */
    public TransferObserver uploadObserver;
    /**
     * Holds only the most recent download; each call to startDownload overwrites it, so listeners
     * keep their own observer.
     */
    public TransferObserver downloadObserver;
    /**
     * Assigned in syncingData before the transaction starts; every upload and download goes
     * through it, so none of them may run before that assignment.
     */
    private TransferUtility transferUtility;
    public static final String TAG = SyncDatabaseTask.class.getSimpleName();
    /**
     * Read from preferences in syncingData. It is the first segment of every bucket key built by
     * the upload helpers.
     */
    public String clinicId;
    public AppPreferences userSession;
    /**
     * Created in syncingData and closed after the transaction; stopService also closes it if it
     * exists.
     */
    public PatientDatabase syncDatabase;
    public DynamoDBManager syncRepository;

    /**
     * The name given to the IntentService constructor becomes the name of its worker thread.
     */
    public SyncService() {
        super(SyncService.class.getName());

    }

    /**
     * Builds "<audioDir>/<fileName>.m4a" and downloads it only if that file is missing and lies
     * inside audioDir. For example, "abc" becomes the file abc.m4a and the key
     * "<clinicId>/<type>/abc", because startDownload receives the name with ".m4a" removed again.
     */
    private void downloadAudio(String fileName,String clinicId,String type) {

        try {
            File file = new File(audioDir);

            // Creates the folder on demand; the return value of mkdirs is not checked.
            if (!file.exists())
                file.mkdirs();

            fileName = fileName + ".m4a";
            File outputFile = new File(file.getAbsolutePath() + File.separator + fileName);

            // An existing local file is never downloaded again. isInsideDir rejects names that
            // resolve outside the folder, such as ones holding "..".
            if (!outputFile.exists() && isInsideDir(file, outputFile)) {
                startDownload(outputFile.getName().replace(".m4a", ""), outputFile,clinicId,type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as downloadAudio, but the file name is used unchanged for both the local file and the
     * key, so an image keeps its extension in the bucket.
     */
    private void downloadImage(String fileName,String clinicId,String folderType) {

        try {
            File file = new File(imageDir);

            if (!file.exists())
                file.mkdirs();

            // A null fileName becomes the literal text "null" here; the null check on the next
            // line then stops the download.
            File outputFile = new File(file.getAbsolutePath() + File.separator + fileName);

            if (!outputFile.exists() && fileName != null && isInsideDir(file, outputFile)) {
                startDownload(fileName, outputFile,clinicId,folderType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resolves both paths canonically, which removes ".." segments and follows symlinks, then
     * checks the prefix. Adding a trailing separator keeps a sibling such as "/data/imgs2/x" from
     * passing for the base "/data/imgs".
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Starts an asynchronous download from the bucket AppConstants.appTag with the key
     * "<clinicId>/<type>/<name>" into outputFile; the call returns before the transfer finishes.
     */
    private void startDownload(String name, File outputFile,String clinicId,String type) {
        Logger.d("Download file name  clinicId = ", "name " + name);
    downloadObserver = transferUtility.download(AppConstants.appTag,
          clinicId+"/"+type+"/" + name, outputFile);
        // Each listener keeps this observer, because downloadObserver is replaced by the next
        // download.
        downloadObserver.setTransferListener(new DownloadListener(name, downloadObserver));
    }


    /**
     * Every callback ends in updateList with the transfer of this listener, tagged with this
     * listener's name.
     */
    public class DownloadListener implements TransferListener {

        /**
         * Name used only in the log lines written by updateList.
         */
        public String fileName = "";
        /**
         * The observer of this listener's own transfer; updateList reads the state from it, not
         * from the shared field.
         */
        private final TransferObserver observer;

        public DownloadListener(String name, TransferObserver observer) {
            this.fileName = name;
            this.observer = observer;
        }

        /**
         * The error is printed, then the observer's current state is logged as for any other
         * callback.
         */
        @Override
        public void onError(int id, Exception e) {
            e.printStackTrace();
            updateList(fileName, observer);
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            // Progress updates reach updateList too, but it logs only end states, so a transfer
            // still in progress leaves no log line.
            SyncService.this.updateList(fileName, observer);
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            SyncService.this.updateList(fileName, observer);
        }
    }

    /**
     * Logs only the three end states (COMPLETED, FAILED and CANCELED); the path is logged only for
     * failures. Any other state is ignored.
     */
    public void updateList(String fileName, TransferObserver observer) {
        if (TransferState.COMPLETED.equals(observer.getState())) {
            Logger.e("RealImageDownload", "COMPLETED : " +fileName);
        } else if (TransferState.FAILED.equals(observer.getState())) {
            Logger.e("RealImageDownload", "FAILED : " + fileName + "File Path : " + observer.getAbsoluteFilePath());
        } else if (TransferState.CANCELED.equals(observer.getState())) {
            Logger.e("RealImageDownload", "CANCELED : " +fileName);
        }
    }


    private void uploadFile(String filePath,String clinicId,String type) {
        // A null path only logs and returns, so no transfer or listener is created.
        if (filePath == null) {
            Logger.e(TAG, "Could not find the filepath of the selected file");
            return;
        }

        File file = new File(filePath);
        String KEY = file.getName().replace(".m4a", "");
      uploadObserver =   transferUtility.upload(
               AppConstants.appTag,
               clinicId+"/"+type+"/" + KEY,
                file);
        Logger.e("ImageUploading", "Name: newFile.getName().replace(\".jpg\",\"\") ,size=" + file.length());
        // uploadObserver is overwritten by each upload; each listener reports on its own one.
        uploadObserver.setTransferListener(new UploadListener(file.getName().replace(".m4a", ""), uploadObserver));
    }

    /**
     * Upload counterpart of updateList: it logs only the COMPLETED, FAILED and CANCELED states of
     * the given observer.
     */
    public void checkuploadstate(String fileName, TransferObserver observer) {
        if (TransferState.COMPLETED.equals(observer.getState())) {
            Logger.e("COMPLETED", "Image : " + fileName + " uploaded.");
        } else if (TransferState.FAILED.equals(observer.getState())) {
            Logger.e("FAILED", "Image : " + fileName + "  uploaded");
        } else if (TransferState.CANCELED.equals(observer.getState())) {
            Logger.e("CANCELED", "Image : " + fileName + "  uploaded");
        }
    }

    /**
     * Uploads "<audioDir>/<fileName>.m4a" under the audio folder type "2", but only if the file
     * exists and lies inside audioDir. A missing file is skipped without a log line.
     */
    private void uploadAudio(String fileName) {
        try {
            File file = new File(audioDir);

            if (!file.exists())
                file.mkdirs();

            fileName = fileName + ".m4a";

            File outputFile = new File(file.getAbsolutePath() + File.separator + fileName);

            if (outputFile.exists() && isInsideDir(file, outputFile)) {

                // The shared clinicId field supplies the key prefix, so it must already be set by
                // syncingData.
                uploadFile(outputFile.getAbsolutePath(),clinicId,"2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Image version of uploadAudio: the name is used as given, and the folder type is "1". Files
     * that are missing or lie outside imageDir are skipped.
     */
    private void uploadImage(String fileName) {
        try {
            File file = new File(imageDir);

            if (!file.exists())
                file.mkdirs();

            File outputFile = new File(file.getAbsolutePath() + File.separator + fileName);
            if (outputFile.exists() && isInsideDir(file, outputFile)) {
                uploadFile(outputFile.getAbsolutePath(),clinicId,"1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The intent's contents are not read; every intent starts the same full sync.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        syncingData();
    }

    /**
     * The fields are set up before the transaction because performSync and every transfer helper
     * read them. The order is then: sync, close the database, notify. If executeTransaction
     * throws, the close and the broadcast are skipped.
     */
    public void syncingData() {

        userSession = new AppPreferences();
        clinicId = userSession.getClinicId();
        syncDatabase = new PatientDatabase();
        syncRepository = new DynamoDBManager();
        transferUtility = AwsServices.getTransferUtility(this);

        // Realm's executeTransaction commits when execute returns normally and cancels when it
        // throws. Because performSync catches most errors itself, writes made before a caught
        // failure are still committed.
        syncDatabase.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                performSync(realm);
            }
        });
        // File transfers may still be running at this point; their listeners only log and do not
        // touch the database.
        syncDatabase.close();

        // Sent on every completed transaction, even when the clinic is not subscribed and nothing
        // was synced.
        onTransectionCompleted();

    }

    /**
     * realm is the transaction's instance, so every copyToRealmOrUpdate below belongs to that one
     * transaction and is committed with it.
     */
    public void performSync(Realm realm) {

        // For a clinic that is not subscribed nothing is synced, but syncingData still closes the
        // database and broadcasts.
        if (Utility.isSubcribedClinic(this, syncDatabase, clinicId)) {

            // These calls run outside the try block below, so an exception here escapes to
            // executeTransaction and cancels the whole transaction. copyFromRealm sends detached
            // copies to the remote store.
            List<UserProfile> syncUser = syncDatabase.getSyncUser(userSession.getUserId());
            syncRepository.SyncUserSave(realm.copyFromRealm(syncUser));

            if (syncUser.size() > 0) {
                // Only the first local user's profile image is uploaded.
                uploadImage(syncUser.get(0).getUser_profile());
            }
            // Set when the main try block throws; it decides whether the second pass stores the
            // last-sync date.
            boolean syncFailed = false;
            try {
                // profile and profileClinicId record the remote user image that is downloaded once
                // the main pass ends.
                String profileClinicId = "";
                String profile = null;
                // Without a stored sync record or date, the first-run branch below runs before the
                // common steps.
                if (syncDatabase.getLastSyncDate(clinicId) == null
                        || syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() == null) {
                    List<UserProfile> syUserList = syncRepository.getSynUserList(userSession.getUserId());
                    if (syUserList != null) {
                        realm.copyToRealmOrUpdate(syUserList);
                        // An empty remote list throws IndexOutOfBoundsException here; the catch
                        // below handles it and marks syncFailed.
                        userSession.setUserProfile(syUserList.get(0).getUser_profile());
                        profile = syUserList.get(0).getUser_profile();
                        profileClinicId = this.clinicId;
                    } else {
                        profileClinicId = "";
                    }
                    // Once local users are pushed, clearing their sync flag and writing them back
                    // keeps them from being sent again next time.
                    if (syncUser.size() > 0) {

                        for (UserProfile userProfile : syncUser) {
                            userProfile.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(syncUser);
                    }
                    List<Clinic> syncClinics = syncDatabase.getSyncClinics(clinicId);
                    Logger.d("csize", syncDatabase.getSyncClinics(clinicId).size() + " dsf");
                    if (syncClinics.size() > 0) {
                        syncRepository.SyncClinicSave(realm.copyFromRealm(syncClinics));
                    }
                    if (syncDatabase.getLastSyncDate(clinicId) == null
                            && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        realm.copyToRealmOrUpdate(syncRepository.getSynClinicByDate(clinicId,
                                syncDatabase.getLastSyncDate(clinicId).getLast_sync_date()));
                    } else {
                        // copyToRealmOrUpdate replaces local rows that have the same primary key
                        // and adds the rest.
                        realm.copyToRealmOrUpdate(syncRepository.getSynClinicList(clinicId));
                    }
                    if (syncClinics.size() > 0) {

                        for (Clinic clinics : syncClinics) {
                            clinics.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(syncClinics);
                    }
                    // take patient from clinic
                    final List<Patient> patients = syncDatabase.getSyncPatient(clinicId);
                    syncRepository.SyncPatientSave(realm.copyFromRealm(patients));
                    ArrayList<Patient> patientList = new ArrayList<>();
                    if (patients.size() > 0) {

                        // Each local patient's profile image is uploaded before its flag is
                        // cleared; null profile names are skipped.
                        for (Patient patient : patients) {
                            if (patient.getPatient_profile() != null) {

                                uploadImage(patient.getPatient_profile());
                            }
                            patient.setSync(false);

                        }
                        realm.copyToRealmOrUpdate(patients);
                    }
                    if (syncRepository.getSynPatientList(clinicId) != null) {
                        patientList.addAll(syncRepository.getSynPatientList(clinicId));
                        for (final Patient patient : patientList) {
                            // Only remote patients with a non-empty profile name get an image
                            // download, from folder type "1".
                            if ( patient.getPatient_profile() != null && !patient.getPatient_profile().equals("")){
                                downloadImage(patient.getPatient_profile(),clinicId,"1");
                            }
                        }
                        realm.copyToRealmOrUpdate(patientList);
                    }
                    // take patients notes from clinic
                    List<PatientNote> patientNotes = syncDatabase.getSyncPatientNotes(clinicId);
                    syncRepository.SyncPatientNotesSave(realm.copyFromRealm(patientNotes));
                    if (syncDatabase.getLastSyncDate(clinicId) == null
                            && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        realm.copyToRealmOrUpdate(syncRepository.getSynPatientNotesListByDate(clinicId,
                                syncDatabase.getLastSyncDate(clinicId).getLast_sync_date()));
                    } else {
                        realm.copyToRealmOrUpdate(syncRepository.getSynPatientNotesList(clinicId));
                    }
                    if (patientNotes.size() > 0) {

                        for (PatientNote patientNote : patientNotes) {
                            patientNote.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(patientNotes);
                    }
                    // take appointment from clinic
                    List<AppointmentItem> appointments = syncDatabase.getSyncAppointments(clinicId);
                    syncRepository.SyncAppointmentSave(realm.copyFromRealm(appointments));
                    ArrayList<AppointmentItem> appointmentList = new ArrayList<>();
                    if (syncDatabase.getLastSyncDate(clinicId) == null
                            && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        final String lastSyncDate = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();
                        if (syncRepository.getSynAppointmentListByDate(clinicId, lastSyncDate) != null) {
                            appointmentList.addAll(syncRepository.getSynAppointmentListByDate(clinicId, lastSyncDate));
                        }
                        for (final AppointmentItem itemApnt : appointmentList) {
                            // Each remote appointment is linked to the locally stored patient with
                            // its patient id before being written, so the stored relation points
                            // at an existing patient row.
                            itemApnt.setPatientsRealm(syncDatabase.getPatient(itemApnt.getPatient_id()));
                        }
                    } else {
                        if (syncRepository.getSynAppointmentList(clinicId) != null) {
                            appointmentList.addAll(syncRepository.getSynAppointmentList(clinicId));
                        }
                        for (final AppointmentItem itemApnt : appointmentList) {
                            itemApnt.setPatientsRealm(syncDatabase.getPatient(itemApnt.getPatient_id()));
                        }
                    }
                    // An empty list is written when the remote call returned null, so nothing
                    // changes in that case.
                    realm.copyToRealmOrUpdate(appointmentList);
                    if (appointments.size() > 0) {

                        for (AppointmentItem appointment : appointments) {
                            appointment.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(appointments);
                    }
                    // take medication from clinic
                    List<Medication> medication = syncDatabase.getSyncMedications(clinicId);
                    syncRepository.SyncMedicationSave(realm.copyFromRealm(medication));
                    if (syncDatabase.getLastSyncDate(clinicId) == null
                            && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        realm.copyToRealmOrUpdate(syncRepository.getSynMedicationListByDate(clinicId,
                                syncDatabase.getLastSyncDate(clinicId).getLast_sync_date()));
                    } else {
                        realm.copyToRealmOrUpdate(syncRepository.getSynMedicationList(clinicId));
                    }
                    if (medication.size() > 0) {

                        for (Medication itemMed : medication) {
                            itemMed.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(medication);
                    }
                    //take clinicalnotes from clinic
                    List<ClinicalNote> clinicalNotes = syncDatabase.getSyncClinicalNotes(clinicId);
                    syncRepository.SyncClinicalNotesSave(realm.copyFromRealm(clinicalNotes));
                    if (syncDatabase.getLastSyncDate(clinicId) == null
                            && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                        realm.copyToRealmOrUpdate(syncRepository.getSynClinicalNotesListByDate(clinicId,
                                syncDatabase.getLastSyncDate(clinicId).getLast_sync_date()));
                    } else {
                        realm.copyToRealmOrUpdate(syncRepository.getSynClinicalNotesList(clinicId));
                    }
                    if (clinicalNotes.size() > 0) {

                        for (ClinicalNote note : clinicalNotes) {
                            note.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(clinicalNotes);
                    }
                    //take clinical media from clinic
                    List<ClinicalMedia> clinicalMedia = syncDatabase.getSyncClinicalMedia(clinicId);
                    syncRepository.SyncClinicalMediaSave(realm.copyFromRealm(clinicalMedia));
                    if (clinicalMedia.size() > 0) {

                        for (ClinicalMedia media : clinicalMedia) {

                            // Media of type "1" are image files and all other types are audio
                            // files. The metadata push above runs before the file upload starts.
                            if (media.getType().equalsIgnoreCase("1")) {
                                uploadImage(media.getName());
                            } else {
                                uploadAudio(media.getName());
                            }
                            media.setSync(false);
                        }
                        realm.copyToRealmOrUpdate(clinicalMedia);
                    }
                    if (syncDatabase.getLastSyncDate(clinicId) != null
                            || syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() == null) {
                        // The full remote media list is written, and each entry's file is then
                        // downloaded into the image or audio folder according to its type.
                        realm.copyToRealmOrUpdate(syncRepository.getSynClinicalMeidaList(clinicId));
                        ArrayList<ClinicalMedia> clinicalMediaList = new ArrayList<>();
                        if (syncRepository.getSynClinicalMeidaList(clinicId) != null) {
                            clinicalMediaList.addAll(syncRepository.getSynClinicalMeidaList(clinicId));
                        }
                        for (ClinicalMedia clinicalMedia1 : clinicalMediaList) {
                            if (clinicalMedia1.getType().equalsIgnoreCase("1")) {

                                downloadImage(clinicalMedia1.getName(),clinicId,clinicalMedia1.getType());
                            } else {

                                downloadAudio(clinicalMedia1.getName(),clinicId,clinicalMedia1.getType());
                            }
                        }
                        // take template
                        List<Template> syncTemplate = syncDatabase.getSyncTemplate(userSession.getUserId());
                        syncRepository.SyncTemplateSave(realm.copyFromRealm(syncTemplate));
                        realm.copyToRealmOrUpdate(syncRepository.getSyncTemplateList(userSession.getUserId()));
                        if (syncTemplate.size() > 0) {

                            for (Template template : syncTemplate) {
                                template.setIs_sync(0);
                            }
                            realm.copyToRealmOrUpdate(syncTemplate);
                        }
                        // Stamps this clinic with the current update date as given by DateUtils.
                        // Because it is keyed by clinic id, it replaces any earlier stamp.
                        LastSyncDate lastSyncDateLocale = new LastSyncDate();
                        lastSyncDateLocale.setClinic_id(clinicId);
                        lastSyncDateLocale.setLast_sync_date(DateUtils.getLastUpdatedate());
                        realm.copyToRealmOrUpdate(lastSyncDateLocale);
                    }
                    // Reads the clinic's sync date back and fetches the media changed since then.
                    final String lastSyncDateLocale = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();
                    realm.copyToRealmOrUpdate(syncRepository.getSynClinicalMediaListByDate(clinicId, lastSyncDateLocale));
                    ArrayList<ClinicalMedia> clinicalMediaList = new ArrayList<>();
                    if (syncRepository.getSynClinicalMediaListByDate(clinicId, lastSyncDateLocale) != null) {
                        clinicalMediaList.addAll(syncRepository.getSynClinicalMediaListByDate(clinicId, lastSyncDateLocale));
                    }
                    for (ClinicalMedia clinicalMedia1 : clinicalMediaList) {
                        if (clinicalMedia1.getType().equalsIgnoreCase("1")) {

                            downloadImage(clinicalMedia1.getName(),clinicId,clinicalMedia1.getType());
                        } else {

                            downloadAudio(clinicalMedia1.getName(),clinicId,clinicalMedia1.getType());
                        }
                    }
                    // take template
                    List<Template> syncTemplate = syncDatabase.getSyncTemplate(userSession.getUserId());
                    syncRepository.SyncTemplateSave(realm.copyFromRealm(syncTemplate));
                    realm.copyToRealmOrUpdate(syncRepository.getSyncTemplateList(userSession.getUserId()));
                    if (syncTemplate.size() > 0) {

                    }
                    // The first-run branch ends by stamping the date again, and the common steps
                    // that follow read it.
                    LastSyncDate lastSyncDateLocale1 = new LastSyncDate();
                    lastSyncDateLocale1.setClinic_id(this.clinicId);
                    lastSyncDateLocale1.setLast_sync_date(DateUtils.getLastUpdatedate());
                    realm.copyToRealmOrUpdate(lastSyncDateLocale1);
                }
                // From here on the same steps run for every sync; a missing sync record throws a
                // NullPointerException here, which is caught below and marks syncFailed.
                final String lastSyncDate = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();
                List<UserProfile> syUserList = syncRepository.getSynUserByDate(userSession.getUserId(),
                        lastSyncDate);

                // A non-empty result replaces the local user rows and sets the profile image to
                // download at the end.
                if (syUserList != null) {
                    realm.copyToRealmOrUpdate(syUserList);
                    profile = syUserList.get(0).getUser_profile();
                    profileClinicId = this.clinicId;
                }
                if (syncUser.size() > 0) {
                    for (UserProfile userProfile : syncUser) {
                        userProfile.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(syncUser);
                }
                List<Clinic> syncClinics = syncDatabase.getSyncClinics(clinicId);
                Logger.d("csize", syncDatabase.getSyncClinics(clinicId).size() + " dsf");
                if (syncClinics.size() > 0) {
                    syncRepository.SyncClinicSave(realm.copyFromRealm(syncClinics));
                }
                syncDatabase.getLastSyncDate(clinicId);
                // This pass writes the full remote clinic list, not one filtered by date.
                realm.copyToRealmOrUpdate(syncRepository.getSynClinicList(clinicId));
                if (syncClinics.size() > 0) {
                    for (Clinic clinics : syncClinics) {
                        clinics.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(syncClinics);
                }
                // take patient from clinic
                final List<Patient> patients = syncDatabase.getSyncPatient(clinicId);
                syncRepository.SyncPatientSave(realm.copyFromRealm(patients));
                // Pushed patients have their profile images uploaded and their flags cleared, as
                // in the first-run branch.
                if (patients.size() > 0) {
                    for (Patient patient : patients) {
                        if (patient.getPatient_profile() != null) {
                            uploadImage(patient.getPatient_profile());
                        }
                        patient.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(patients);
                }
                List<Patient> patientList = syncRepository.getSynPatientList(clinicId);
                // A null remote list skips both the image downloads and the write.
                if (patientList != null) {
                    for (final Patient patient : patientList) {
                        if ( patient.getPatient_profile() != null && !patient.getPatient_profile().equals("")){
                            downloadImage(patient.getPatient_profile(),clinicId,"1");
                        }
                    }
                    realm.copyToRealmOrUpdate(patientList);
                }
                // take patients notes from clinic
                List<PatientNote> patientNotes = syncDatabase.getSyncPatientNotes(clinicId);
                syncRepository.SyncPatientNotesSave(realm.copyFromRealm(patientNotes));
                syncDatabase.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(syncRepository.getSynPatientNotesList(clinicId));
                if (patientNotes.size() > 0) {
                    for (PatientNote patientNote : patientNotes) {
                        patientNote.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(patientNotes);
                }
                // take appointment from clinic
                List<AppointmentItem> appointments = syncDatabase.getSyncAppointments(clinicId);
                syncRepository.SyncAppointmentSave(realm.copyFromRealm(appointments));
                ArrayList<AppointmentItem> appointmentList = new ArrayList<>();
                syncDatabase.getLastSyncDate(clinicId);
                List<AppointmentItem> remoteAppointments = syncRepository.getSynAppointmentList(clinicId);
                if (remoteAppointments != null) {
                    appointmentList.addAll(remoteAppointments);
                }
                // Linking happens before the write, so an appointment whose patient is not stored
                // locally is written with whatever getPatient returns for that id.
                for (final AppointmentItem itemApnt : appointmentList) {
                    itemApnt.setPatientsRealm(syncDatabase.getPatient(itemApnt.getPatient_id()));
                }
                realm.copyToRealmOrUpdate(appointmentList);
                if (appointments.size() > 0) {
                    for (AppointmentItem appointment : appointments) {
                        appointment.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(appointments);
                }
                // take medication from clinic
                List<Medication> medication = syncDatabase.getSyncMedications(clinicId);
                syncRepository.SyncMedicationSave(realm.copyFromRealm(medication));
                syncDatabase.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(syncRepository.getSynMedicationList(clinicId));
                if (medication.size() > 0) {
                    for (Medication itemMed : medication) {
                        itemMed.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(medication);
                }
                //take clinicalnotes from clinic
                List<ClinicalNote> clinicalNotes = syncDatabase.getSyncClinicalNotes(clinicId);
                syncRepository.SyncClinicalNotesSave(realm.copyFromRealm(clinicalNotes));
                syncDatabase.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(syncRepository.getSynClinicalNotesList(clinicId));
                if (clinicalNotes.size() > 0) {
                    for (ClinicalNote note : clinicalNotes) {
                        note.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(clinicalNotes);
                }
                //take clinical media from clinic
                List<ClinicalMedia> clinicalMedia = syncDatabase.getSyncClinicalMedia(clinicId);
                syncRepository.SyncClinicalMediaSave(realm.copyFromRealm(clinicalMedia));
                if (clinicalMedia.size() > 0) {
                    // Type "1" entries are uploaded from imageDir and all others from audioDir as
                    // ".m4a"; flags are cleared whether the file existed or not.
                    for (ClinicalMedia media : clinicalMedia) {
                        if (media.getType().equalsIgnoreCase("1")) {
                            uploadImage(media.getName());
                        } else {
                            uploadAudio(media.getName());
                        }
                        media.setSync(false);
                    }
                    realm.copyToRealmOrUpdate(clinicalMedia);
                }
                syncDatabase.getLastSyncDate(clinicId);
                // The full remote media list is written, but in this pass no files are downloaded
                // for it.
                realm.copyToRealmOrUpdate(syncRepository.getSynClinicalMeidaList(clinicId));
                syncRepository.getSynClinicalMeidaList(clinicId);
                // take template
                List<Template> syncTemplate = syncDatabase.getSyncTemplate(userSession.getUserId());
                syncRepository.SyncTemplateSave(realm.copyFromRealm(syncTemplate));
                realm.copyToRealmOrUpdate(syncRepository.getSyncTemplateList(userSession.getUserId()));
                if (syncTemplate.size() > 0) {
                    for (Template template : syncTemplate) {
                        // Templates use an integer flag, and 0 clears it.
                        template.setIs_sync(0);
                    }
                    realm.copyToRealmOrUpdate(syncTemplate);
                }
                // The date is written inside the try block, so this write happens only if every
                // step above succeeded.
                LastSyncDate lastSyncDateLocal = new LastSyncDate();
                lastSyncDateLocal.setClinic_id(this.clinicId);
                lastSyncDateLocal.setLast_sync_date(DateUtils.getLastUpdatedate());
                realm.copyToRealmOrUpdate(lastSyncDateLocal);
                // A null profile stops inside downloadImage. profileClinicId is the clinic id, or
                // empty when no remote user was found in the first-run branch.
                downloadImage(profile,profileClinicId,"1");

            } catch (Exception e) {
                syncFailed = true;
                e.printStackTrace();
            }

            // run the steps again, each guarded on its own
            if (syncUser.size() > 0) {

            }
            // These reads sit outside any try block, so an exception from them cancels the whole
            // transaction, including everything written by the main pass.
            List<Clinic> syncClinics = syncDatabase.getSyncClinics(clinicId);
            Logger.d("csize", syncDatabase.getSyncClinics(clinicId).size() + " dsf");
            if (syncClinics.size() > 0) {

            }
            try {
                syncDatabase.getLastSyncDate(clinicId);
                // The full remote clinic list is written again; a failure here is printed and the
                // later steps still run.
                realm.copyToRealmOrUpdate(syncRepository.getSynClinicList(clinicId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (syncClinics.size() > 0) {

            }
            // take patient from clinic
            List<Patient> patients = syncDatabase.getSyncPatient(clinicId);
            try {
                syncRepository.SyncPatientSave(realm.copyFromRealm(patients));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (patients.size() > 0) {

            }
            try {
                syncRepository.getSynPatientList(clinicId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // take patients notes from clinic
            try {
                // Each record type has its own try block, so one type failing does not stop the
                // next.
                List<PatientNote> patientNotes = syncDatabase.getSyncPatientNotes(clinicId);
                syncRepository.SyncPatientNotesSave(realm.copyFromRealm(patientNotes));
                syncDatabase.getLastSyncDate(clinicId);
                realm.copyToRealmOrUpdate(syncRepository.getSynPatientNotesList(clinicId));
                if (patientNotes.size() > 0) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // take appointment from clinic
            try {
                List<AppointmentItem> appointments = syncDatabase.getSyncAppointments(clinicId);
                syncRepository.SyncAppointmentSave(realm.copyFromRealm(appointments));
                ArrayList<AppointmentItem> appointmentList = new ArrayList<>();
                syncDatabase.getLastSyncDate(clinicId);
                syncRepository.getSynAppointmentList(clinicId);
                // This writes the freshly created list, which nothing has added to at this point.
                realm.copyToRealmOrUpdate(appointmentList);
                if (appointments.size() > 0) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // take medication from clinic
            try {
                List<Medication> medication = syncDatabase.getSyncMedications(clinicId);
                syncRepository.SyncMedicationSave(realm.copyFromRealm(medication));
                syncDatabase.getLastSyncDate(clinicId);
                // The full remote medication list replaces local rows with matching keys.
                realm.copyToRealmOrUpdate(syncRepository.getSynMedicationList(clinicId));
                if (medication.size() > 0) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //take clinicalnotes from clinic
            try {
                List<ClinicalNote> clinicalNotes = syncDatabase.getSyncClinicalNotes(clinicId);
                syncRepository.SyncClinicalNotesSave(realm.copyFromRealm(clinicalNotes));
                syncDatabase.getLastSyncDate(clinicId);
                // The full remote clinical note list is written; local notes are pushed just
                // before it.
                realm.copyToRealmOrUpdate(syncRepository.getSynClinicalNotesList(clinicId));
                if (clinicalNotes.size() > 0) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //take clinical media from clinic
            List<ClinicalMedia> clinicalMedia = syncDatabase.getSyncClinicalMedia(clinicId);
            try {
                syncRepository.SyncClinicalMediaSave(realm.copyFromRealm(clinicalMedia));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (clinicalMedia.size() > 0) {
                }
                syncDatabase.getLastSyncDate(clinicId);
                // Media rows are written again, but no files are uploaded or downloaded in this
                // pass.
                realm.copyToRealmOrUpdate(syncRepository.getSynClinicalMeidaList(clinicId));
                syncRepository.getSynClinicalMeidaList(clinicId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // take template
            List<Template> syncTemplate = syncDatabase.getSyncTemplate(userSession.getUserId());
            try {
                syncRepository.SyncTemplateSave(realm.copyFromRealm(syncTemplate));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                realm.copyToRealmOrUpdate(syncRepository.getSyncTemplateList(userSession.getUserId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (syncTemplate.size() > 0) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The sync date is written last, so it records when this pass ended. It is skipped
                // when the main try block failed, so the fallback pass above never moves it on.
                LastSyncDate lastSyncDateLocal = new LastSyncDate();
                lastSyncDateLocal.setClinic_id(this.clinicId);
                lastSyncDateLocal.setLast_sync_date(DateUtils.getLastUpdatedate());
                if (!syncFailed) realm.copyToRealmOrUpdate(lastSyncDateLocal);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends the "closeDialog" local broadcast. LocalBroadcastManager delivers it only to receivers
     * registered in this app process.
     */
    public void onTransectionCompleted() {
        // The context comes from DeviceUtils, not from this service.
        CommonUtils.sendLocalBroadcast("closeDialog", LocalBroadcastManager.getInstance(DeviceUtils.getContext()));
    }


    /**
     * Uses the same pattern as DownloadListener. Every callback reports the state of this
     * listener's upload under this listener's name.
     */
    public class UploadListener implements TransferListener {

        /**
         * Name used only in the log lines written by checkuploadstate.
         */
        public String fileName = "";
        /**
         * The observer of this listener's own upload, because uploadObserver is replaced by the
         * next upload.
         */
        private final TransferObserver observer;

        public UploadListener(String name, TransferObserver observer) {
            fileName = name;
            this.observer = observer;
        }

        @Override
        public void onError(int id, Exception e) {
            // The transfer id goes into the log tag, and the error message is logged as the text.
            Logger.e("TAGError during upload:" + id, e.getMessage());
            checkuploadstate(fileName, observer);
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            // The state check is skipped on the final progress update, when both counts match (for
            // example 500 of 500 bytes); the end state still arrives through onStateChanged.
            if (!(bytesCurrent == bytesTotal)) {
                checkuploadstate(fileName, observer);
            }
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            checkuploadstate(fileName, observer);
        }
    }
    /**
     * This overrides Context.stopService, which stops the service named by the intent. Before
     * passing the call on, it closes the database if syncingData created one.
     */
    @Override
    public boolean stopService(Intent name) {
        if (syncDatabase != null)

            syncDatabase.close();
        return super.stopService(name);
    }
}
