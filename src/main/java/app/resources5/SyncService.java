/*
 * Runs a two-way sync between the local Realm database and a remote store for the current clinic,
 * and moves picture and audio files to and from S3. Each intent calls syncingData, which builds
 * the helpers, runs syncData inside one Realm transaction, then broadcasts and closes the
 * database. For each record type, syncData pushes locally flagged records and pulls remote ones
 * (only those changed since the stored last sync date when one exists). It then writes the pulled
 * records and clears the local flags. File transfers start through upload and download, and the
 * listener classes report their outcome only to the log.
 */
package app.resources5;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import app.dynamo.task.DynamoDbManager;
import e.n.a.font.SyncDatabaseTask;
import e.n.a.model.User;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Appointment;
import app.clinic.model.Clinic;
import app.clinic.model.ClinicalMedia;
import app.clinic.model.ClinicalNote;
import app.clinic.model.ClinicSyncState;
import app.clinic.model.Medication;
import app.clinic.model.Patient;
import app.clinic.model.PatientNote;
import app.clinic.model.Template;
import app.resources5.util.AppConstants;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.AwsHelper;
import app.resources5.util.DateUtils;
import app.util2.Logger;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * IntentService handles start requests one at a time on a worker thread. The fields below are
 * shared by every helper method and are set again at the start of each run by syncingData.
 */
public class SyncService extends IntentService {

    public static final String TAG = SyncDatabaseTask.class.getSimpleName();
    /**
     * Set in syncingData. Upload, download and both listeners use it, so no transfer helper may
     * run before syncingData has set it.
     */
    private TransferUtility transferUtility;
    public DynamoDbManager syncRepository;
    public AppPreferences sessionManager;
    public DatabaseHelper syncDatabase;
    /**
     * Holds only the most recent download's observer, because each call to download overwrites it.
     */
    public TransferObserver downloadObserver;
    public TransferObserver uploadObserver;
    /**
     * Read from preferences at the start of each run. It scopes the local and remote queries and
     * is the first segment of every S3 key.
     */
    public String clinicId;
    /**
     * Local folder for pictures. Picture uploads and downloads both build their file paths under
     * it.
     */
    public String profileDir = AppConstants.profilePicturesPath;
    /**
     * Local folder for audio. Files here carry an .m4a suffix that the S3 keys do not.
     */
    public String mediaDir = AppConstants.clinicalAudioPath;

    /**
     * IntentService uses the name passed here to name its worker thread.
     */
    public SyncService() {
        super(SyncService.class.getName());

    }



    /**
     * Closes the database helper only if a run has created one, then stops as the base class does.
     */
    @Override
    public boolean stopService(Intent name) {

        if (syncDatabase != null)
            syncDatabase.close();

        return super.stopService(name);

    }


    /**
     * The intent's contents are never read, so every start request runs the same full sync.
     */
    @Override
    public void onHandleIntent(Intent workIntent) {
        syncingData();
    }

    /**
     * Fresh helpers are built on every run, so each sync works through its own Realm handle and
     * transfer utility. executeTransaction commits when the body returns normally. syncData
     * catches its own exceptions, so changes written before a failure are still committed.
     */
    public void syncingData(){

        sessionManager =new AppPreferences();
       clinicId=sessionManager.getClinicId();

        syncDatabase = new DatabaseHelper();
        syncRepository = new DynamoDbManager();
        transferUtility = AwsHelper.getTransferUtility(this);

        syncDatabase.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                syncData( realm);
            }
        });
        // The broadcast is sent after the transaction on every run, even when the clinic is not
        // subscribed or a step failed. The database is closed only after the broadcast.
        onTransectionCompleted();
        syncDatabase.close();

    }

    /**
     * Does nothing unless the clinic is subscribed. Steps run in a fixed order: users, clinics,
     * patients, patient notes, appointments, medications, clinical notes, clinical media,
     * templates, then the sync date. Each step pushes local records, pulls remote ones and then
     * clears the local flags.
     */
    public void syncData(Realm realm) {
        try {
            if(AppUtils.isSubcribedClinic(SyncService.this,syncDatabase,clinicId)) {
                // Records still flagged for sync are turned into unmanaged copies with
                // copyFromRealm before they go to the remote layer. The managed originals stay in
                // usersList so their flags can be cleared later.
                List<User> usersList = syncDatabase.getSyncUser(sessionManager.getUserId());
                List<User> userList = realm.copyFromRealm(usersList);
                syncRepository.SyncUserSave(userList);

                // Upload the user's profile picture to the s3 bucket

                if (usersList.size() > 0) {
                    // Only the first flagged user's picture is uploaded.
                    uploadImage(usersList.get(0).getUser_profile());
                }

           /*
           *User sync
           */

                try {

                    // clinic folder and file name of the user's profile picture in s3
                    String user_profile = "";
                    // These keep their initial values unless a remote user list is pulled. With a
                    // null name, the final downloadImage call does nothing.
                    String s3User_profile = null;

                    // With a stored last sync date, only users changed since then are pulled.
                    // Without one, as on a clinic's first run, the full list is pulled. The same
                    // test picks the branch again for clinics, patient notes, appointments,
                    // medications and media.
                    if (syncDatabase.getLastSyncDate(clinicId) != null && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() != null) {

                        List<User> userList1 = syncRepository.getSynUserByDate(sessionManager.getUserId(), syncDatabase.getLastSyncDate(clinicId).getLast_sync_date());
                        if (userList1 != null) {
                            realm.copyToRealmOrUpdate(userList1);
                            // The first pulled user becomes the profile picture to download at the
                            // end. An empty list throws here, and the catch below then skips every
                            // later step.
                            s3User_profile = userList1.get(0).getUser_profile();
                            user_profile = clinicId;
                        }

                    } else {
                        List<User> userList2 = syncRepository.getSynUserList(sessionManager.getUserId());
                        if (userList2 != null) {
                            realm.copyToRealmOrUpdate(userList2);
                            // Only the full-list branch stores the profile name in preferences.
                            sessionManager.setUserProfile(userList2.get(0).getUser_profile());
                            s3User_profile = userList2.get(0).getUser_profile();
                            user_profile = clinicId;
                        }
                    }


                        // From here to the end, the code runs on every sync, with or without a
                        // last sync date.
                        if (usersList.size() > 0) {
                        /*
                        *update status in user  table
                        * */

                            loop:
                            for (User userNew1 : usersList)
                                userNew1.setSync(false);
                            // Flags are cleared only after both the push and the pull. If
                            // something throws earlier, the flags stay set and the same records
                            // are pushed again on the next run.
                            realm.copyToRealmOrUpdate(usersList);
                        }


            /*
            *clinic sync
            */
                        List<Clinic> clinicList = syncDatabase.getSyncClinics(clinicId);
                        // Runs the clinic query a second time only to log its size.
                        Logger.d("csize", syncDatabase.getSyncClinics(clinicId).size() + " dsf");

                        // Clinics are pushed only when some are flagged. Several later steps push
                        // even an empty list.
                        if (clinicList.size() > 0) {
                            List<Clinic> clinicRealmList = realm.copyFromRealm(clinicList);
                            syncRepository.SyncClinicSave(clinicRealmList);
                        }

                        // The last sync date is read again here. This run has not written a
                        // ClinicSyncState yet, so the test still sees the same result as above.
                        if (syncDatabase.getLastSyncDate(clinicId) != null && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                            List<Clinic> syClinicList = syncRepository.getSynClinicByDate(clinicId, syncDatabase.getLastSyncDate(clinicId).getLast_sync_date());
                            realm.copyToRealmOrUpdate(syClinicList);

                        } else {
                            // Without a stored date, every remote clinic for this clinicId is
                            // written.
                            realm.copyToRealmOrUpdate(syncRepository.getSynClinicList(clinicId));

                        }

                        if (clinicList.size() > 0) {
                            /*
                            *update status in clinic
                            * table
                            * */
                            loop:
                            for (Clinic clinicNewSync : clinicList)
                                clinicNewSync.setSync(false);
                            realm.copyToRealmOrUpdate(clinicList);
                        }


                /*
                *Patient sync, patient profile pictures are uploaded to the s3 bucket
                */
                        List<Patient> syncPatientList = syncDatabase.getSyncPatient(clinicId);
                        // Patients are pushed even when none are flagged, because there is no size
                        // check before the push.
                        List<Patient> syncPatientRealmList = realm.copyFromRealm(syncPatientList);
                        syncRepository.SyncPatientSave(syncPatientRealmList);

                        if (syncPatientList.size() > 0) {

                            /*
                            *update status in patient
                            * table
                            * */
                            loop:
                            for (Patient patientsNewUpdate : syncPatientList) {
                                // A picture upload starts for each flagged patient with a picture
                                // name. uploadImage skips names that have no local file.
                                if (patientsNewUpdate.getPatient_profile() != null)
                                    uploadImage(patientsNewUpdate.getPatient_profile());
                                // The flag is cleared as soon as the upload is queued, not when it
                                // finishes.
                                patientsNewUpdate.setSync(false);
                            }

                            realm.copyToRealmOrUpdate(syncPatientList);
                        }
                        ArrayList<Patient> patientList = new ArrayList<>();
                        // Patients are always pulled in full, with no date limit. The remote list
                        // is fetched twice: once for the null test and once to copy.
                        if (syncRepository.getSynPatientList(clinicId) != null) {
                            patientList.addAll(syncRepository.getSynPatientList(clinicId));
                            loop:
                            for (Patient p : patientList) {
                            /*
                            *download profile pictures from aws s3 and save them locally
                            */
                                if (p.getPatient_profile() != null && !p.getPatient_profile().equals("")) {
                                    // Only pictures missing locally are downloaded. They are
                                    // fetched from the clinic's "1" folder.
                                    downloadImage(p.getPatient_profile(), clinicId, "1");
                                }
                            }
                            // Patients are written here, before the appointment step links
                            // appointments to local patients.
                            realm.copyToRealmOrUpdate(patientList);
                        }


                /*
                 *Patient notes sync
                 */
                        List<PatientNote> syncPatientNoteList = syncDatabase.getSyncPatientNotes(clinicId);
                        // Patient notes are pushed every run, even when the list is empty.
                        List<PatientNote> syncPatientNoteRealmList = realm.copyFromRealm(syncPatientNoteList);
                        syncRepository.SyncPatientNotesSave(syncPatientNoteRealmList);


                        if (syncDatabase.getLastSyncDate(clinicId) != null && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                            // The stored date is passed unchanged to the remote query.
                            String UpdateDate = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();
                            List<PatientNote> patientNoteList = syncRepository.getSynPatientNotesListByDate(clinicId, UpdateDate);
                            realm.copyToRealmOrUpdate(patientNoteList);
                        } else {
                            List<PatientNote> patientNoteList = syncRepository.getSynPatientNotesList(clinicId);
                            realm.copyToRealmOrUpdate(patientNoteList);
                        }

                        if (syncPatientNoteList.size() > 0) {
                            /*
                            *update status in patient notes
                            * table
                            * */
                            loop:
                            for (PatientNote patientNewNotes : syncPatientNoteList)
                                patientNewNotes.setSync(false);
                            // Patient note flags are cleared only after the pull.
                            realm.copyToRealmOrUpdate(syncPatientNoteList);
                        }


                /*
                 *Appointment sync
                 */

                        List<Appointment> syncAppointmentList = syncDatabase.getSyncAppointments(clinicId);
                        // Appointments are pushed every run, even when the list is empty.
                        List<Appointment> syncAppointmentRealmList = realm.copyFromRealm(syncAppointmentList);
                        syncRepository.SyncAppointmentSave(syncAppointmentRealmList);


                        ArrayList<Appointment> appointmentList = new ArrayList<>();

                        if (syncDatabase.getLastSyncDate(clinicId) != null && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                            String UpdateDate = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();
                            List<Appointment> appointmentList1 = syncRepository.getSynAppointmentListByDate(clinicId, UpdateDate);
                            // The by-date list is fetched twice: once for the null test and once
                            // to copy it.
                            if (appointmentList1 != null) {
                                appointmentList.addAll(syncRepository.getSynAppointmentListByDate(clinicId, UpdateDate));
                            }
                            loop:
                            for (Appointment Appt : appointmentList) {
                                // Each pulled appointment is linked to the local patient with its
                                // patient_id, so the link is saved with the appointment below.
                                Patient patientRealm = syncDatabase.getPatient(Appt.getPatient_id());
                                Appt.setPatientsRealm(patientRealm);
                            }
                        } else {
                            if (syncRepository.getSynAppointmentList(clinicId) != null) {
                                appointmentList.addAll(syncRepository.getSynAppointmentList(clinicId));
                            }
                            loop:
                            for (Appointment Appt : appointmentList) {
                                Patient patientRealm1 = syncDatabase.getPatient(Appt.getPatient_id());
                                Appt.setPatientsRealm(patientRealm1);
                            }
                        }
                        // Runs after either branch. When the pull returned null, the list is empty
                        // and nothing is written.
                        realm.copyToRealmOrUpdate(appointmentList);


                        if (syncAppointmentList.size() > 0) {
                            /*
                            *update status in appointment
                            * table
                            * */
                            loop:
                            for (Appointment appointmentNew : syncAppointmentList)
                                appointmentNew.setSync(false);
                            // Flags are cleared on the managed originals, not on the unmanaged
                            // copies that were pushed.
                            realm.copyToRealmOrUpdate(syncAppointmentList);
                        }

                /*
                 *Medication sync
                 */
                        List<Medication> syncMedicationList = syncDatabase.getSyncMedications(clinicId);
                        List<Medication> syncMedicationRealmList = realm.copyFromRealm(syncMedicationList);
                        // Medications are pushed every run, even when the list is empty.
                        syncRepository.SyncMedicationSave(syncMedicationRealmList);

                        if (syncDatabase.getLastSyncDate(clinicId) != null && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                            String UpdateDate = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();
                            List<Medication> templateMedicationList = syncRepository.getSynMedicationListByDate(clinicId, UpdateDate);
                            // The by-date list is written with no null test.
                            realm.copyToRealmOrUpdate(templateMedicationList);
                        } else {
                            List<Medication> templateMedicationList = syncRepository.getSynMedicationList(clinicId);
                            realm.copyToRealmOrUpdate(templateMedicationList);
                        }

                        if (syncMedicationList.size() > 0) {
                            /*
                            *update status in medication
                            * table
                            * */
                            loop:
                            for (Medication patientNewNotes : syncMedicationList)
                                patientNewNotes.setSync(false);
                            // Medication flags are cleared only after the pull.
                            realm.copyToRealmOrUpdate(syncMedicationList);
                        }


                /*
                 *Clinical notes sync
                 */


                        List<ClinicalNote> syncClinicalNoteList = syncDatabase.getSyncClinicalNotes(clinicId);
                        List<ClinicalNote> syncClinicalNoteRealmList = realm.copyFromRealm(syncClinicalNoteList);
                        // Clinical notes are pushed every run, even when the list is empty.
                        syncRepository.SyncClinicalNotesSave(syncClinicalNoteRealmList);


                        if (syncDatabase.getLastSyncDate(clinicId) != null && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                            String UpdateDate = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();
                            List<ClinicalNote> clinicalNotesList = syncRepository.getSynClinicalNotesListByDate(clinicId, UpdateDate);
                            // Pulled notes overwrite local rows with the same key.
                            realm.copyToRealmOrUpdate(clinicalNotesList);
                        } else {
                            List<ClinicalNote> clinicalNotesList = syncRepository.getSynClinicalNotesList(clinicId);
                            realm.copyToRealmOrUpdate(clinicalNotesList);
                        }


                        if (syncClinicalNoteList.size() > 0) {
                            /*
                            *update status in clinical notes
                            * table
                            * */
                            loop:
                            for (ClinicalNote clinicNewNotes : syncClinicalNoteList)
                                clinicNewNotes.setSync(false);
                            // Clinical note flags are cleared only after the pull.
                            realm.copyToRealmOrUpdate(syncClinicalNoteList);
                        }

                /*
                 *Clinical media sync, type "1" is an image, anything else is audio
                 */

                        List<ClinicalMedia> syncClinicalMediaList = syncDatabase.getSyncClinicalMedia(clinicId);
                        List<ClinicalMedia> syncClinicalMediaRealmList = realm.copyFromRealm(syncClinicalMediaList);
                        // Media records are pushed before their files are uploaded.
                        syncRepository.SyncClinicalMediaSave(syncClinicalMediaRealmList);


                        if (syncClinicalMediaList.size() > 0) {
                            /*
                            *update status in  media
                            * table
                            * */
                            loop:
                            for (ClinicalMedia clinicalNewMedia : syncClinicalMediaList) {
                                // Type "1" files are read from the picture folder. Any other type
                                // is read from the audio folder with .m4a added.
                                if (clinicalNewMedia.getType().equalsIgnoreCase("1")) {
                                    uploadImage(clinicalNewMedia.getName());
                                } else {
                                    uploadAudio(clinicalNewMedia.getName());
                                }
                                // Each flag is cleared right after its transfer is queued,
                                // whatever the transfer's outcome.
                                clinicalNewMedia.setSync(false);
                            }
                            realm.copyToRealmOrUpdate(syncClinicalMediaList);
                        }
                        // In the by-date branch, the media list is fetched up to three times: to
                        // write it, for the null test, and to list downloads.
                        if (syncDatabase.getLastSyncDate(clinicId) != null && syncDatabase.getLastSyncDate(clinicId).getLast_sync_date() != null) {
                            String UpdateDate = syncDatabase.getLastSyncDate(clinicId).getLast_sync_date();
                            List<ClinicalMedia> updateClinicalMediaList = syncRepository.getSynClinicalMediaListByDate(clinicId, UpdateDate);
                            realm.copyToRealmOrUpdate(updateClinicalMediaList);
                            ArrayList<ClinicalMedia> clinicalMediaList = new ArrayList<>();
                            if (syncRepository.getSynClinicalMediaListByDate(clinicId, UpdateDate) != null) {
                                clinicalMediaList.addAll(syncRepository.getSynClinicalMediaListByDate(clinicId, UpdateDate));
                            }

                            loop:
                            for (ClinicalMedia cm : clinicalMediaList) {
                                // The record's own type becomes the S3 folder segment, so each
                                // file is fetched from clinicId/type/name.
                                if (cm.getType().equalsIgnoreCase("1")) {
                                    downloadImage(cm.getName(), clinicId, cm.getType());
                                } else {
                                    downloadAudio(cm.getName(), clinicId, cm.getType());
                                }
                            }

                        } else {
                            // The full list is written before the null test, then fetched again
                            // twice for the download loop.
                            realm.copyToRealmOrUpdate(syncRepository.getSynClinicalMeidaList(clinicId));
                            ArrayList<ClinicalMedia> clinicalMediaList = new ArrayList<>();
                            if (syncRepository.getSynClinicalMeidaList(clinicId) != null) {
                                clinicalMediaList.addAll(syncRepository.getSynClinicalMeidaList(clinicId));
                            }
                            loop:
                            for (ClinicalMedia cm : clinicalMediaList) {
                                if (cm.getType().equalsIgnoreCase("1")) {
                                    // Only files missing locally are downloaded, and only when
                                    // their path stays inside the target folder.
                                    downloadImage(cm.getName(), clinicId, cm.getType());
                                } else {
                                    downloadAudio(cm.getName(), clinicId, cm.getType());
                                }
                            }


                        }

                /*
                 *Template sync
                 */

                        List<Template> syncTemplateList = syncDatabase.getSyncTemplate(sessionManager.getUserId());
                        // Templates are keyed by the user id, not the clinic, and are always
                        // pulled in full.
                        List<Template> syncTemplate_Realm_List = realm.copyFromRealm(syncTemplateList);
                        syncRepository.SyncTemplateSave(syncTemplate_Realm_List);

                        List<Template> templateList = syncRepository.getSyncTemplateList(sessionManager.getUserId());
                        realm.copyToRealmOrUpdate(templateList);


                        if (syncTemplateList.size() > 0) {
                            /*
                            *update status in template
                            * table
                            * */
                            loop:
                            for (Template patientNewNotes : syncTemplateList)
                                patientNewNotes.setIs_sync(0);

                            // Templates use setIs_sync(0) where the other types use
                            // setSync(false).
                            realm.copyToRealmOrUpdate(syncTemplateList);
                        }


                        // Recording this date makes later runs take the date-limited branches
                        // above. This record is written at the end of every completed run.
                        ClinicSyncState clinicSyncState = new ClinicSyncState();
                        clinicSyncState.setClinic_id(clinicId);
                        // The next run passes this stored value unchanged to every by-date query.
                        clinicSyncState.setLast_sync_date(DateUtils.getLastUpdatedate());
                        realm.copyToRealmOrUpdate(clinicSyncState);

                        // Runs last, after the date is saved. It downloads the user's picture to
                        // clinicId/1/name if the file is not already present locally.
                        downloadImage(s3User_profile, user_profile, "1");
                } catch (Exception e) {
                    // A failure in any step skips all later steps, including saving the date, so
                    // the next run takes the same branches again. Writes made before the failure
                    // still commit.
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            // Catches failures in the subscription check and in the user push, which happen before
            // the inner try.
            e.printStackTrace();
        }

    }




    /**
     * Uploads a picture only if it exists under profileDir. The file name is kept whole as the
     * key, so "p.jpg" is stored at clinicId/1/p.jpg.
     */
    private void uploadImage(String imagePath) {

        try {

            final File directory = new File(profileDir);
            // Create Folder if not exist
            if (!directory.exists()) {
                directory.mkdirs();
            }

            String fileName = imagePath;
            String path = directory.getAbsolutePath() + File.separator + fileName;
            File myFile = new File(path);
            // For example, with profileDir "/a/pics", the name "../x.jpg" resolves to "/a/x.jpg"
            // and is not uploaded.
            if(myFile.exists() && isInsideDirectory(directory, myFile)) {
                upload(myFile.getAbsolutePath(),clinicId,"1");
            }
        }catch (Exception e){

            e.printStackTrace();
        }



    }



    /**
     * The .m4a added below is stripped again in upload, so "rec1" is read from rec1.m4a and stored
     * at clinicId/2/rec1.
     */
    private void uploadAudio(String imagePath) {

        try {

            final File directory = new File(mediaDir);
            // Create Folder if not exist
            if (!directory.exists()) {
                directory.mkdirs();
            }

            String fileName = imagePath+".m4a";
            String path = directory.getAbsolutePath() + File.separator + fileName;
            File myFile = new File(path);
            // A missing file or a path that leaves mediaDir skips the upload without any log.
            if(myFile.exists() && isInsideDirectory(directory, myFile)) {
                upload(myFile.getAbsolutePath(),clinicId,"2");
            }
        }catch (Exception e){

            e.printStackTrace();
        }



    }

    // Downloads the s3 object "clinicId/type/refId" into the given file
    private void download(String refId,File file,String clinicId,String type) {
        Logger.d("Download file name  clinicId = " ,"name "+refId);
        // The key mirrors the one upload builds, so a file comes back from the same
        // clinicId/type/name path.
        downloadObserver = transferUtility.download(AppConstants.s3BucketName,  clinicId+"/"+type+"/" + refId, file);
        // Only the most recent observer is kept in this field. Each listener reads the state of
        // the transfer that raised the event.
        downloadObserver.setTransferListener(new DownloadListener(refId, downloadObserver));
    }



    /**
     * The key is clinicId/type/name. Type "1" is used for pictures and "2" for audio.
     */
    private void upload(String imagePath,String clinicId,String type) {

        if (imagePath == null) {
            Logger.e(TAG, "Could not find the filepath of the selected file");
            return;
        }
        File file = new File(imagePath);
        // replace removes every ".m4a" in the name, not only a trailing one. Picture names without
        // it pass through unchanged.
        String fileName=file.getName().replace(".m4a","");

        // The call returns once the transfer is queued. The transfer may still be running after
        // the flags are cleared and the run has ended.
        TransferObserver observer = transferUtility.upload(AppConstants.s3BucketName,clinicId+"/"+type+"/"+fileName,file);

        Logger.e("ImageUploading", "Name: newFile.getName().replace(\".jpg\",\"\") ,size="+ file.length());
        // Each new upload replaces this field. Each listener reports the state of its own
        // transfer.
        uploadObserver=observer;

        // Each listener gets its own name, so logs from parallel uploads stay apart even though
        // uploadObserver is overwritten.
        uploadObserver.setTransferListener(new UploadListener( file .getName().replace(".m4a","")));

    }

    /**
     * Logs only the completed, failed and canceled states and ignores all others. No database
     * change depends on the outcome.
     */
    public void checkuploadstate(String Name, TransferState state)
    {

        if (TransferState.COMPLETED.equals(state))
        {

            Logger.e("COMPLETED", "Image : " + Name + " uploaded.");


        } else if (TransferState.FAILED.equals(state))
        {

            Logger.e("FAILED", "Image : " + Name + "  uploaded");

        }
        else if (TransferState.CANCELED.equals(state))
        {

            Logger.e("CANCELED", "Image : " + Name + "  uploaded");
        }
    }

    /**
     * Receives TransferUtility callbacks for one upload and passes the state on to
     * checkuploadstate with the file name it was given.
     */
    public class UploadListener implements TransferListener {
        public String fileName="";

        public UploadListener(String fileName)
        {
            this.fileName=fileName;
        }

        @Override
        public void onError(int id, Exception e)
        {

            Logger.e("TAGError during upload:" + id, e.getMessage());
            // The error callback carries no state, so the state is read from the transfer with
            // this id.
            checkuploadstate(fileName, transferUtility.getTransferById(id).getState());

        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            // While bytes remain, the current state is looked up. It is logged only if it is one
            // of the three end states.
            if(current!=total)
            {

                checkuploadstate(fileName, transferUtility.getTransferById(id).getState());

            }
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {

            // State changes pass straight through, so the final outcome is logged here.
            checkuploadstate(fileName, newState);

        }


    }



    /**
     * Sends the "closeDialog" action through LocalBroadcastManager, so only receivers in this
     * app's process get it.
     */
    public void onTransectionCompleted(){

        LocalBroadcastManager.getInstance(DeviceUtils.getContext()).sendBroadcast(new Intent("closeDialog"));
    }

    /**
     * Skips files that already exist. Presence is the only test, so a remote file changed under
     * the same name is not fetched again.
     */
    private void downloadAudio(String name,String clinicId,String type) {
        try {

            final File directory = new File(mediaDir);
            // Create Folder if not exist
            if (!directory.exists()) {
                directory.mkdirs();
            }

            String fileName = name+".m4a";
            String path = directory.getAbsolutePath() + File.separator + fileName;
            File myFile = new File(path);
            // The local file is name plus .m4a, while the key uses the bare name.
            if (!myFile.exists() && isInsideDirectory(directory, myFile)) {
                download(name,myFile,clinicId,type);

            }

        }catch (Exception e){

            e.printStackTrace();

        }


    }
    /**
     * Downloads a picture into profileDir under its bare name, unless the file is already there.
     */
    private void downloadImage(String name,String clinicId,String type) {
        try {

            final File directory = new File(profileDir);
            // Create Folder if not exist
            if (!directory.exists()) {
                directory.mkdirs();
            }

            String fileName = name;
            String path = directory.getAbsolutePath() + File.separator + fileName;
            File myFile = new File(path);
            // A null name gives a path ending in "null". The name test stops the download in that
            // case, as happens when no user was pulled.
            if (!myFile.exists()&&name!=null&&isInsideDirectory(directory, myFile)) {
                download(name,myFile,clinicId,type);

            }


        }catch (Exception e){

            e.printStackTrace();

        }



    }


    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved before the test.
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String base = directory.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            // The trailing separator keeps a sibling such as "/a/pics2/x" from passing as inside
            // "/a/pics".
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }


    /**
     * Keeps its own observer, so every callback reports the state of its own transfer even after
     * downloadObserver has moved on to a later download.
     */
    public class DownloadListener implements TransferListener {
        public String fileName="";
        private final TransferObserver observer;

        public DownloadListener(String fileName, TransferObserver observer)
        {
            this.fileName=fileName;
            this.observer=observer;
        }

        @Override
        public void onError(int id, Exception e) {

            e.printStackTrace();
            // The callback id is ignored, and the state comes from the stored observer.
            updateList(fileName, observer);
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            // Progress events are logged only if the observer already shows an end state.
            updateList(fileName, observer);
        }

        @Override
        public void onStateChanged(int id, TransferState state) {

            updateList(fileName, observer);
        }
    }


    /**
     * Only writes to the log. End states are logged and all others ignored, and the local file
     * path is added on failure.
     */
    public void updateList(String refId, TransferObserver observer)
    {
        if (TransferState.COMPLETED.equals(observer.getState())) {
            Logger.e("RealImageDownload", "COMPLETED : "+refId);
        } else if (TransferState.FAILED.equals(observer.getState())) {
            Logger.e("RealImageDownload", "FAILED : "+refId+ "File Path : "+observer.getAbsoluteFilePath());
        }
        else if (TransferState.CANCELED.equals(observer.getState()))
        {
            Logger.e("RealImageDownload", "CANCELED : "+refId);
        }
    }


}
