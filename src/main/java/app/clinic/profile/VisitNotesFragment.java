/*
 * Shows the clinical note for the current appointment and the media attached to it, and lets the
 * user add photos, audio recordings, copied documents and note text. onActivityCreated reads the
 * patient and appointment ids from static fields, binds the views, wires the click handlers and
 * calls fillData, which loads the note by appointment and fills the grid adapter with its media.
 * Each capture path ends in onActivityResult, the audio dialog or copyFile, which save a
 * ClinicalMedia row through saveAndUploadIamge (creating the note first if needed) and then call
 * fillData again. currentNote, clinicalDb, cameraImageUri and the recording counters are shared
 * across these paths, and clinicalDb is closed in onDestroy. Attachments picked through
 * FileAttachmentUtil take a separate path: AttachmentUploadTask resolves them off the main thread
 * and adds Attachment views to attachmentHolder.
 */
package app.clinic.profile;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selmerex.mrpatient.R;
import com.evlevik.mrpatient.attachment.ui.component.Attachment;
import com.evlevik.mrpatient.attachment.util.FileAttachmentUtil;
import com.evlevik.mrpatient.dialogs.DialogClinicNote;
import com.evlevik.mrpatient.util.UserPermissionHelper;

import app.common.CommonUtils;
import app.attachment.model.AttachmentFile;
import app.attachment.resolver.AttachmentFileResolver;
import app.data.model.ClinicalMedia;
import app.data.model.ClinicalNote;
import app.drive.backup2.SnackBarHelper;
import app.fonts.FontManager;
import app.realm.migration3.PatientDatabase;
import app.resources2.FilePickerBuilder;
import app.resources6.MainActivity;
import app.resources6.MainApplication;
import app.ui.adapter.MedicalRecordAdapter;
import app.ui.adapter.PopupItem;
import app.ui.adapter.PopupItemAdapter;
import app.ui.resources.BottomSheet;
import app.util3.AlertDialogHelper;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.AudioRecorder;
import app.util3.DateUtils;
import app.util3.Logger;
import app.util3.NotesGridView;
import app.util3.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the note-dialog callbacks so edits made there reload this screen, the permission
 * callbacks driven by UserPermissionHelper, and the attachment callbacks that FileAttachmentUtil
 * and each Attachment view call back into.
 */
public class VisitNotesFragment extends Fragment implements DialogClinicNote.OnClinicNoteUpdate, DialogClinicNote.OnClinicNoteMediaUpdate, UserPermissionHelper.UserPermissionCallback, FileAttachmentUtil.FileAttachmentCallback, Attachment.AttachmentListener {

    /**
     * Request code for openFilePicker; onActivityResult uses it to find the picked path in the
     * "result_file_path" extra and copy that file into attachmentDir.
     */
    public static final int FILE_PICKER_REQUEST_CODE = 1011;
    /**
     * Created in showAudioRecordDialog and started by toggleRecording. The cancel and reset
     * buttons call cancel() on it without a null check, which is safe only because those buttons
     * exist only after the dialog has built the timer.
     */
    public CountDownTimer recordTimer;
    public boolean isUploadPending;

    /**
     * Saves one media entry under the appointment's note. For type "1" the path is first cut with
     * getFileName, so photos store the part CommonUtils.substringAfter returns for "/", while
     * other types keep the path as given. Any exception in the try block is only printed. In that
     * case the progress dialog opened by onActivityResult stays visible if the failure happens
     * before the dismiss call.
     */
    public void saveAndUploadIamge(String path, String type, String medianoteId) {
        ClinicalMedia cm;


        if (type.equals("1"))
            path= getFileName(path);

        try {
            // No note exists yet for this appointment, so one is built and saved before the media
            // row. This lets the media row point at a stored clinical_note_id.
            if (currentNote == null) {

                currentNote = new ClinicalNote();
                currentNote.setCreated_date(Utility.getCurrentdDate());
                currentNote.setIs_delete(0);
                currentNote.setClinical_note_id(Utility.getRandonPatientId());
                currentNote.setClinic_id(userSession.getClinicId());
                currentNote.setPatient_id(patientId);
                currentNote.setIs_testdata(AppConstants.nullIndex);
                currentNote.setAppointment_id(appointmentId);
                currentNote.setNote_status("");
                currentNote.setSync(true);
                currentNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                currentNote.setNotes_date(new Date());
                // The note is saved before the media entry because the entry copies
                // getClinical_note_id() from this object.
                clinicalDb.saveClinicalNotes(currentNote);
            }

            cm = new ClinicalMedia();

            // An empty medianoteId means a new media entry with a fresh random id. A non-empty id,
            // as passed by the note dialog or the media broadcast, is kept so the entry carries
            // the caller's id.
            if (!medianoteId.equals(""))
                cm.setMedia_note_id(medianoteId);
            else
                cm.setMedia_note_id(Utility.getRandonPatientId());
            cm.setClinical_note_id(currentNote.getClinical_note_id());
            cm.setName(path);
            cm.setType(type);
            cm.setIs_testdata(AppConstants.nullIndex);
            cm.setModified_date(DateUtils.getUTCdatetimeAsDate());
            cm.setSync(true);
            cm.setClinic_id(userSession.getClinicId());
            cm.setCreated_date(new Date());
            cm.setStatus(0);
            clinicalDb.saveClinicalMedia(cm);
            // Closes the progress dialog that the gallery and camera branches of onActivityResult
            // show before saving.
            if(uploadDialog !=null)
                uploadDialog.dismiss();

            // fillData re-reads currentNote from the database by appointment and rebuilds the
            // adapter, so the object built above is replaced by the stored copy.
            fillData();

            // The grid is forced open and the toggle gets the same icon that expandToggle's click
            // handler uses for the open state.
            notesGridView.setVisibility(View.VISIBLE);
            expandToggle.setImageResource(R.drawable.navigation_empty_icon);
            notesAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Same save sequence as saveAndUploadIamge, but only type "4" paths are cut with getFileName.
     * A note created here does not get a patient id set.
     */
    public void saveAndUploadIamge1(String path, String type, String medianoteId) {
        ClinicalMedia cm;


        if (type.equals("4"))
            path= getFileName(path);

        try {
            if (currentNote == null) {

                currentNote = new ClinicalNote();
                currentNote.setCreated_date(Utility.getCurrentdDate());
                currentNote.setIs_delete(0);
                currentNote.setClinical_note_id(Utility.getRandonPatientId());
                currentNote.setClinic_id(userSession.getClinicId());
                currentNote.setIs_testdata(AppConstants.nullIndex);
                currentNote.setAppointment_id(appointmentId);
                currentNote.setNote_status("");
                currentNote.setSync(true);
                currentNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                currentNote.setNotes_date(new Date());
                clinicalDb.saveClinicalNotes(currentNote);
            }

            cm = new ClinicalMedia();

            if (!medianoteId.equals(""))
                cm.setMedia_note_id(medianoteId);
            else
                cm.setMedia_note_id(Utility.getRandonPatientId());
            cm.setClinical_note_id(currentNote.getClinical_note_id());
            cm.setName(path);
            cm.setType(type);
            cm.setIs_testdata(AppConstants.nullIndex);
            cm.setModified_date(DateUtils.getUTCdatetimeAsDate());
            cm.setSync(true);
            cm.setClinic_id(userSession.getClinicId());
            cm.setCreated_date(new Date());
            cm.setStatus(0);
            clinicalDb.saveClinicalMedia(cm);
            if(uploadDialog !=null)
                uploadDialog.dismiss();

            fillData();

            notesGridView.setVisibility(View.VISIBLE);
            expandToggle.setImageResource(R.drawable.navigation_empty_icon);
            notesAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void OnClinicNoteUpdate() {
        fillData();

    }

    @Override
    public void OnClinicNoteMediaUpdate(String medianoteId, String path) {
        String type = "3";
        saveAndUploadIamge(path, type, medianoteId);

    }


    /**
     * Passed to the activity's requestPermissions in checkAudioPermissionAndRecord. The result
     * therefore goes to the activity, not to this fragment's onRequestPermissionsResult.
     */
    private final int RECORD_AUDIO_PERMISSION_REQUEST = 106;
    /**
     * Used by openCamera for the camera permission request. Because that call uses the fragment's
     * own requestPermissions, its result comes back through this fragment's
     * onRequestPermissionsResult.
     */
    private final int READ_STORAGE_PERMISSION_REQUEST = 125;
    /**
     * Used by the gallery options in bindViews and uploadImage, which request through the
     * activity.
     */
    private final int GALLERY_PERMISSION_REQUEST = 126;
    public ImageView attachButton;
    public ImageView audioButton;
    public ImageView uploadButton;
    public ImageView importPdfButton;
    public ImageView editButton;
    public ImageView expandToggle;
    public NotesGridView notesGridView;
    /**
     * Holds the media of currentNote. fillData and the free-tier checks in the click handlers
     * reload it. It keeps its last contents when no note is found.
     */
    public List<ClinicalMedia> mediaList;
    /**
     * Null until a note exists for the appointment. fillData and bindViews load it, and the save
     * paths create and store one when it is still null.
     */
    public ClinicalNote currentNote;
    public String appointmentId;
    public TextView clinicalNameText;
    public RelativeLayout dimLayout;
    public AppPreferences userSession;
    public String patientId;
    public LinearLayout baseInfoLayout;
    public TextView titleAltPhone;
    /**
     * Rebuilt by fillData each time a note is found, so code holding an older reference would
     * update a grid that is no longer shown.
     */
    public MedicalRecordAdapter notesAdapter;
    /**
     * Created in bindViews, shown by onActivityResult while an image is written, and dismissed by
     * the save methods or when saveToFile fails.
     */
    public ProgressDialog uploadDialog;

    /**
     * Created in bindViews only when null, and closed and cleared in onDestroy.
     */
    public PatientDatabase clinicalDb;
    public Uri pickedFileUri;
    public FontManager fontProvider;


    /**
     * photoDir receives gallery and camera JPEGs as well as camera output files, and attachmentDir
     * receives copies of files chosen in the file picker.
     */
    public String photoDir;
    public String attachmentDir;
    public boolean isSyncEnabled;
    /**
     * Both counters are reset to zero on start, cancel, reset and finish. onTick is the only code
     * that advances them.
     */
    public int secondsInMinute;
    public int recordedSeconds;
    public boolean isRecording;
    public Runnable deferredAction;


    /**
     * Request codes for the gallery pick and the camera capture. They are matched in
     * onActivityResult, and the gallery code is reached through getGalleryRequestCode.
     */
    private static int GALLERY_REQUEST_CODE = 1;
    private static int CAMERA_REQUEST_CODE = 2;

    /**
     * Request type handed to UserPermissionHelper. The three permission callbacks act only when
     * they receive this value.
     */
    private static final int STORAGE_PERMISSION_TYPE = 1;
    /**
     * Built lazily in attachFile with this fragment as callback. handleAttachResult does nothing
     * while it is still null.
     */
    private FileAttachmentUtil attachmentUtil;
    /**
     * Kept in step with the child views of attachmentHolder. AttachmentUploadTask adds to both,
     * and removeAttachment removes from both.
     */
    private List<Attachment> attachments = new ArrayList<Attachment>();
    private ViewGroup attachmentHolder;
    /**
     * Request code that cropImage passes when starting the crop activity.
     */
    private static final int CROP_REQUEST_CODE = 3;
    private ProgressDialog attachmentLoadingDialog;
    /**
     * Set as a side effect of createCameraImageUri each time a camera intent is built. The camera
     * branch of onActivityResult reads it, and saveToFile deletes the file it names after writing
     * the JPEG copy.
     */
    private Uri cameraImageUri = null;
    public AudioRecorder audioRecorder;
    private Uri selectedImageUri;
    private ScrollView scrollView;
    private String imageFilePath;

    /**
     * Takes the text and id extras from the broadcast and stores them as a type "3" media entry,
     * the same way OnClinicNoteMediaUpdate does.
     */
    private BroadcastReceiver mediaUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            saveAndUploadIamge(intent.getStringExtra("ClinikMediaText"), "3", intent.getStringExtra("ClinikMediaId"));
        }
    };

    /**
     * Reloads the note and media whenever its broadcast arrives.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fillData();
        }
    };

    public static VisitNotesFragment getInstance() {
        return new VisitNotesFragment();
    }

    /**
     * Only sets defaults. userSession, clinicalDb and every view stay null until bindViews runs
     * from onActivityCreated.
     */
    public VisitNotesFragment() {
        mediaList = new ArrayList<ClinicalMedia>();
        currentNote = null;
        userSession = null;
        fontProvider = null;
        photoDir = AppConstants.profilePicturesDir;
        attachmentDir = AppConstants.profilePictures1Dir;
        isRecording = false;
        deferredAction = null;
        recordTimer = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_visit_notes, container, false);
        return v;
    }

    /**
     * Runs once UserPermissionHelper reports the storage permission as granted.
     */
    private void attachAfterPermission() {
        attachFile();
    }

    /**
     * Builds the recording dialog with a fresh recorder. Finish and reset start disabled and are
     * enabled only after toggleRecording stops a recording, so finish always follows a stop.
     */
    private void showAudioRecordDialog() {

        isRecording = false;
        audioRecorder = new AudioRecorder(getActivity());

        final Dialog d = new Dialog(getActivity());
        CommonUtils.setupDialog(d, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_audio);



        final TextView txt_timer;
        final Button btn_start_stop, btn_cancel, btn_reset, btn_finish;

        txt_timer = (TextView) d.findViewById(R.id.txt_report);
        btn_start_stop = (Button) d.findViewById(R.id.btn_start_stop);
        btn_cancel = (Button) d.findViewById(R.id.btn_cancel);
        btn_reset = (Button) d.findViewById(R.id.btn_reset);
        btn_finish = (Button) d.findViewById(R.id.btn_finish);


        btn_finish.setEnabled(false);
        btn_reset.setEnabled(false);

        btn_start_stop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRecording(btn_start_stop,btn_finish,btn_reset,v);
            }
        });

        // Cancel stops any running recording, stops the timer and zeroes the counters without
        // storing a media entry.
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecording) {
                    audioRecorder.Stoprecord();
                    isRecording = false;
                }
                recordTimer.cancel();
                d.dismiss();
                recordedSeconds = 0;
                secondsInMinute = 0;
            }
        });

        // Reset throws away the take: it stops the recorder, replaces it with a new AudioRecorder,
        // zeroes the display and disables finish and reset until the next stop.
        btn_reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                recordedSeconds = 0;
                secondsInMinute = 0;
                recordTimer.cancel();
                txt_timer.setText("00:00");
                audioRecorder.Stoprecord();
                audioRecorder = new AudioRecorder(getActivity());
                btn_finish.setEnabled(false);
                btn_reset.setEnabled(false);
            }
        });

        btn_finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The value returned by Stoprecord is the recording's path. A null or empty value
                // skips saving and only closes the dialog.
                String audiouri = audioRecorder.Stoprecord();
                if (audiouri != null && !audiouri.equals("")) {

                    // As in saveAndUploadIamge, a note created here also stores the patient id.
                    if (currentNote == null) {


                        currentNote = new ClinicalNote();
                        currentNote.setCreated_date(Utility.getCurrentdDate());
                        currentNote.setIs_delete(0);
                        currentNote.setClinical_note_id(Utility.getRandonPatientId());
                        currentNote.setClinic_id(userSession.getClinicId());
                        currentNote.setPatient_id(patientId);
                        currentNote.setIs_testdata(AppConstants.nullIndex);
                        currentNote.setAppointment_id(appointmentId);
                        currentNote.setNote_status("");
                        currentNote.setNotes_date(new Date());
                        currentNote.setSync(true);
                        currentNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        clinicalDb.saveClinicalNotes(currentNote);

                    }

                    // Audio entries always get a new random id and type "2", and they store the
                    // recorder's path without shortening it.
                    ClinicalMedia cm = new ClinicalMedia();
                    cm.setMedia_note_id(Utility.getRandonPatientId());
                    cm.setIs_testdata(AppConstants.nullIndex);
                    cm.setClinical_note_id(currentNote.getClinical_note_id());
                    cm.setName(audiouri);
                    cm.setType("2");
                    cm.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    cm.setSync(true);
                    cm.setClinic_id(userSession.getClinicId());
                    cm.setCreated_date(new Date());
                    cm.setStatus(0);
                    clinicalDb.saveClinicalMedia(cm);

                    if (notesAdapter != null)
                        notesAdapter.notifyDataSetChanged();

                    fillData();


                    notesGridView.setVisibility(View.VISIBLE);
                    expandToggle.setImageResource(R.drawable.navigation_empty_icon);

                }

                d.dismiss();
                recordedSeconds = 0;
                secondsInMinute = 0;
            }
        });

        // The countdown length is 2000 × 60 × 1000 = 120,000,000 ms, which is 2000 minutes, with a
        // tick every 1000 ms. It is used as an open-ended seconds counter, so onFinish has nothing
        // to do.
        recordTimer = new CountDownTimer(2000 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                recordedSeconds++;

                final String textMinutes = new Integer(recordedSeconds).toString();
                // The left field shows whole minutes wrapped at 60, and the right field comes from
                // secondsInMinute. For example, after 125 ticks, 125 / 60 = 2, so the left field
                // is "02". The right field is the seconds part of recordedSeconds, so 125 ticks
                // show "02:05".
                int minutes = recordedSeconds / 60;
                int hours = minutes / 60;
                int shownMinutes = minutes % 60;
                // The chained assignment keeps secondsInMinute equal to the seconds shown. For
                // example, 59 ticks give 59 and 60 ticks give 0.
                long sec = secondsInMinute = recordedSeconds % 60;

                txt_timer.setText(String.format("%02d:%02d", shownMinutes, sec));


            }

            @Override
            public void onFinish() {
            }
        };

        // The host activity must be a MainActivity because of this cast. Tablets wrap the dialog's
        // content, while phones get a width computed by CommonUtils.calculateDialogWidth from the
        // display width.
        int width = CommonUtils.getDisplaySize(((MainActivity) getActivity()).getWindowManager().getDefaultDisplay()).x;
        Window window = d.getWindow();
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        if (MainApplication.isTablet()) {
            wlp.width = LayoutParams.WRAP_CONTENT;
        } else {
            wlp.width = (int) CommonUtils.calculateDialogWidth(width, width, width, 0.17, width, width, width);
        }
        wlp.height = LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        CommonUtils.applyWindowParams(window, wlp, Color.TRANSPARENT, d);
    }

    /**
     * On stop, it enables finish and reset. On start, it only replaces audioRecorder when
     * RecordAudio() returns true. On a failed start, a toast is shown and the previous recorder,
     * flag and buttons stay as they were. A successful start zeroes the counters, so each take is
     * timed from 00:00.
     */
    public void toggleRecording(Button btn_start_stop,Button btn_finish,Button btn_reset,View v) {

        if (isRecording) {
            audioRecorder.Stoprecord();
            isRecording = false;
            recordTimer.cancel();

            btn_start_stop.setText("Start");
            btn_finish.setEnabled(true);
            btn_reset.setEnabled(true);
        } else {
            AudioRecorder recorder = new AudioRecorder(getActivity());
            if (!recorder.RecordAudio()) {
                Toast.makeText(getActivity(), "Recording could not be started", Toast.LENGTH_SHORT).show();
                return;
            }
            audioRecorder = recorder;
            isRecording = true;
            recordedSeconds = 0;
            secondsInMinute = 0;
            recordTimer.start();

            btn_start_stop.setText("Stop");
            btn_finish.setEnabled(false);
            btn_reset.setEnabled(false);
        }
    }



    private void openCamera() {
        // The permission request is made only when neither permission is granted. If either one is
        // granted, the camera intent is started directly.
        boolean is_File_CAMERA_Granted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        boolean is_File_Privacy_Granted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) == PackageManager.PERMISSION_GRANTED;

        if (!is_File_CAMERA_Granted && !is_File_Privacy_Granted) {

            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL}, READ_STORAGE_PERMISSION_REQUEST);

        } else {

            startActivityForResult(buildCameraIntent(), CAMERA_REQUEST_CODE);


        }
    }

    /**
     * These static helpers let the anonymous listeners and menu handlers reach the private launch
     * methods through a fragment reference.
     */
    public static void triggerCamera(VisitNotesFragment visitNotesFragment) {
        visitNotesFragment.openCamera();
    }

    public static int getGalleryRequestCode() {
        return GALLERY_REQUEST_CODE;
    }

    public static void triggerAudioRecord(VisitNotesFragment visitNotesFragment) {
        visitNotesFragment.checkAudioPermissionAndRecord();
    }

    public static void triggerFilePicker(VisitNotesFragment visitNotesFragment) {
        visitNotesFragment.openFilePicker();
    }

    public static ViewGroup getAttachmentHolder(VisitNotesFragment visitNotesFragment) {
        return visitNotesFragment.attachmentHolder;
    }

    /**
     * The result of the file chooser comes back through handleAttachResult, and then through
     * onFileAttachmentSuccess or onFileAttachmentFailure.
     */
    private void attachFile() {
        if (attachmentUtil == null) {
            attachmentUtil = new FileAttachmentUtil(getActivity(), this);
        }
        attachmentUtil.attachFile(getString(R.string.attach_file));
    }

    /**
     * UserPermissionHelper answers through userGrantedPermission, userDeniedPermission or
     * expainToUserWhyWeNeedPermission, each called with STORAGE_PERMISSION_TYPE.
     */
    private void checkStoragePermission(boolean showRationale) {
        UserPermissionHelper.getInstance().checkIfUserHasGrantedPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,showRationale, STORAGE_PERMISSION_TYPE, this);
    }

    private ListPopupWindow createAttachmentPopup(View anchorView, int dropDownGravity,
                                                  List<PopupItem> popupMenuItemList) {

        // The width of 300 is in pixels, because ListPopupWindow.setWidth takes pixels. The
        // dropDownGravity argument is not applied to the window.
        ListPopupWindow popupWindow = new ListPopupWindow(getActivity());
        PopupItemAdapter popupItemAdapter = new PopupItemAdapter(popupMenuItemList);
        popupWindow.setAnchorView(anchorView);
        popupWindow.setWidth(300);
        popupWindow.setAdapter(popupItemAdapter);
        return popupWindow;
    }

    private void requestStoragePermission() {
        checkStoragePermission(true);
    }


    /**
     * Builds a capture intent that writes the photo to a new file under photoDir. On API 24 and
     * later, the file is shared as a FileProvider content URI whose authority is the package name
     * plus ".provider", and this must match the provider declared for the app. cameraImageUri
     * still holds the plain file URI, and onActivityResult reads that one.
     */
    private Intent buildCameraIntent() {
        // this Intent will launch device camera to capture an image.
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //need to specify the output URI for captures the full-sized photo
        Uri output = null;
        //check platform version because is necessary to use FileProvider class v>=24
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file = new File(createCameraImageUri().getPath());
            output = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".provider", file);
        } else {
            output = createCameraImageUri();
        }
        i.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return i;
    }

    private String getFileName(String path) {
        return CommonUtils.substringAfter(path, "/", 1);
    }

    /**
     * Returns an absolute path under photoDir named from Utility.getProfileUniqueId() plus ".jpg",
     * creating the directory first if needed. It returns null if anything throws.
     */
    private String createPhotoFilePath() {
        String path = null;
        try {
            File dir = new File(photoDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String uniqueName = Utility.getProfileUniqueId();

            File imagePath = new File(dir, uniqueName + ".jpg");
            path = imagePath.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            path = null;
        }
        return path;
    }



    /**
     * Same as createPhotoFilePath but under attachmentDir with the given extension. For example,
     * "pdf" gives "<attachmentDir>/<unique id>.pdf".
     */
    private String createAttachmentFilePath(String extension) {
        String path = null;
        try {
            File dir = new File(attachmentDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String uniqueName = Utility.getProfileUniqueId();

            File imagePath = new File(dir, uniqueName + "." + extension);
            path = imagePath.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            path = null;
        }
        return path;
    }


    private void dismissLoadingDialog() {
        if (attachmentLoadingDialog != null && attachmentLoadingDialog.isShowing())
            attachmentLoadingDialog.dismiss();
    }

    /**
     * Must run after the view exists and before setupClickListeners and fillData, because both of
     * those use the views and clinicalDb set here. The note is looked up by
     * AppLogger.appointmentId, the same static value onActivityCreated copies into appointmentId.
     */
    private void bindViews(View v) {
        uploadDialog = new ProgressDialog(getActivity());
        if (clinicalDb == null)
            clinicalDb = new PatientDatabase();
        fontProvider = new FontManager(getActivity());
        userSession = new AppPreferences();
        notesGridView = (NotesGridView) v.findViewById(R.id.gridview_visitnotes);
        baseInfoLayout = (LinearLayout) v.findViewById(R.id.lv_base_info);
        titleAltPhone = (TextView) v.findViewById(R.id.txt_title_alt_phone);
        clinicalNameText = (TextView) v.findViewById(R.id.txt_clinicalName);
        uploadButton = (ImageView) v.findViewById(R.id.img_upload);
        importPdfButton = (ImageView) v.findViewById(R.id.img_importpdf);
        scrollView = (ScrollView) v.findViewById(R.id.scrollView);
        attachmentHolder = (ViewGroup) v.findViewById(R.id.linearLayout_activityMain_attachmentHolder);
        audioButton = (ImageView) v.findViewById(R.id.img_audio);
        editButton = (ImageView) v.findViewById(R.id.img_edt);
        expandToggle = (ImageView) v.findViewById(R.id.img_open_close);
        dimLayout = (RelativeLayout) v.findViewById(R.id.bac_dim_layout);

        // The dim layer covers the screen while showAttachmentMenu's popup is open. Any touch on
        // it hides the layer and consumes the event.
        dimLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dimLayout.setVisibility(View.GONE);
                return true;
            }
        });



        clinicalNameText.setTypeface(fontProvider.getFont_Regular());

        currentNote = clinicalDb.getAllClinicalNotesByAppointment(AppLogger.appointmentId);

        attachButton = (ImageView) v.findViewById(R.id.img_attachment);
        attachButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getActivity(), attachButton);
                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.menu_attachmnet, popup.getMenu());
                // force the popup menu to show its item icons
                try {
                    // Uses reflection to find PopupMenu's "mPopup" field and call
                    // setForceShowIcon(true) on the helper it holds. Any failure is swallowed, and
                    // the menu then shows without icons.
                    Field[] fields = popup.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(popup);
                            Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                } catch (Exception e) {

                }

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their visible title, so these strings must equal
                        // the titles in the menu resource exactly. Renaming or translating an item
                        // stops its branch from running.
                        String id = item.getTitle().toString();


                        if (id.equals("Camera")) {
                            triggerCamera(VisitNotesFragment.this);
                        } else if (id.equals("Gallery")) {
                            Intent galleryIntent = null;
                            // On API 23 and later, the permission request is made only when
                            // neither permission is granted. The request returns true at once, so
                            // the gallery is not opened on this tap.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                boolean is_File_READ_Granted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                                boolean is_File_Privacy_Granted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) == PackageManager.PERMISSION_GRANTED;

                                if (!is_File_READ_Granted && !is_File_Privacy_Granted) {

                                    getActivity().requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MEDIA_CONTENT_CONTROL}, GALLERY_PERMISSION_REQUEST);
                                    return true;

                                } else {
                                    galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                }
                            } else {
                                galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            }
                            startActivityForResult(galleryIntent, getGalleryRequestCode());
                        } else if (id.equals("Record Audio")) {
                            triggerAudioRecord(VisitNotesFragment.this);
                        } else if (id.equals("Medical Notes")) {
                            ((MainActivity) getActivity()).containerMode = 14;

                            // Opens the note dialog in edit mode after setting the host's
                            // containerMode.
                            openClinicalNoteDialog(true);
                        } else if (id.equals("Upload Document")) {

                            triggerFilePicker(VisitNotesFragment.this);
                        }

                        return true;
                    }
                });

                popup.show();
            }
        });
    }


    /**
     * On API 23 and later, the request is made only when neither RECORD_AUDIO nor
     * MEDIA_CONTENT_CONTROL is granted. Otherwise the recording dialog opens right away.
     */
    private void checkAudioPermissionAndRecord() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED
                ) {

            getActivity().requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.MEDIA_CONTENT_CONTROL}, RECORD_AUDIO_PERMISSION_REQUEST);
        } else {
            showAudioRecordDialog();
        }

    }

    private void openFilePicker() {
        // Hidden files are included in the picker. The chosen file returns to onActivityResult
        // under FILE_PICKER_REQUEST_CODE.
        new FilePickerBuilder().withSupportFragment(VisitNotesFragment.this).withRequestCode(FILE_PICKER_REQUEST_CODE).withHiddenFiles(true).start();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns false on any exception, including a
     * null path. Whenever cameraImageUri is non-null, the file it names is deleted. This also
     * happens on a gallery save that follows an earlier camera launch, because the field is not
     * cleared.
     */
    private Boolean saveToFile(String path, Bitmap bitmap) {
        FileOutputStream fOutputStream = null;
        Boolean isStored = false;
        try {
            fOutputStream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
            fOutputStream.flush();
            fOutputStream.close();
            if (cameraImageUri != null) {
                File f = new File(cameraImageUri.getPath());
                // delete extra file created by camera capturing
                f.delete();
            }
            isStored = true;
        } catch (Exception e) {
            Logger.e("GroupInfoActivity", e.toString());
        }
        return isStored;
    }

    private void cropImage(Uri picUri) {
        try {
            // The crop result is requested as data in the returned intent ("return-data"), with a
            // 1.5:1 aspect and a 250×200 output. If no app handles the crop action, a toast is
            // shown instead.
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(picUri, "image/*");
            cropIntent.putExtra("crop", "true");

            //indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1.5);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 250);
            cropIntent.putExtra("outputY", 200);
            //retrieve data on return
            cropIntent.putExtra("return-data", true);
            //start the activity
            startActivityForResult(cropIntent, CROP_REQUEST_CODE);
        } catch (ActivityNotFoundException anfe) {
            //display an error message
            String errorMessage = "Whoops - your device doesn't support the crop action!";
            Toast toast = Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {


            // getActivity().RESULT_OK reads the static Activity.RESULT_OK constant through an
            // instance.
            if (requestCode == GALLERY_REQUEST_CODE && getActivity().RESULT_OK == resultCode && data != null) {

                selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    //Bitmap to hold the selected image
                    Bitmap selectedImageBitmap = null;
                    // The whole picked image is decoded into memory before it is written again as
                    // a JPEG under photoDir.
                    selectedImageBitmap = MediaStore.Images.Media.getBitmap(getActivity()
                            .getContentResolver(), selectedImageUri);
                    uploadDialog.setMessage("updating... ");
                    uploadDialog.show();
                    // If createPhotoFilePath returns null, the FileOutputStream constructor in
                    // saveToFile throws, saveToFile returns false, and the else branch closes the
                    // progress dialog without saving anything.
                    String mCurrentPhotoPath = createPhotoFilePath();
                    String type = "1";
                    imageFilePath = mCurrentPhotoPath;
                    if (saveToFile(mCurrentPhotoPath, selectedImageBitmap))
                        saveAndUploadIamge(imageFilePath, type, "");
                    else
                        uploadDialog.dismiss();
                }
                return;
            }

            if (requestCode == CAMERA_REQUEST_CODE) {
                // If the camera result is not OK, nothing is saved.
                selectedImageUri = null;
                // cameraImageUri is the file URI set when buildCameraIntent ran, so the decoded
                // photo is read back from that file before it is copied under photoDir.
                if (getActivity().RESULT_OK == resultCode && cameraImageUri != null)
                    selectedImageUri = cameraImageUri;
                if (selectedImageUri != null) {
                    //Bitmap to hold the selected image
                    Bitmap selectedImageBitmap = null;
                    selectedImageBitmap = MediaStore.Images.Media.getBitmap(getActivity()
                            .getContentResolver(), selectedImageUri);
                    uploadDialog.setMessage("updating... ");
                    uploadDialog.show();
                    String mCurrentPhotoPath = createPhotoFilePath();
                    String type = "1";
                    imageFilePath = mCurrentPhotoPath;
                    if (saveToFile(mCurrentPhotoPath, selectedImageBitmap))
                        saveAndUploadIamge(imageFilePath, type, "");
                    else
                        uploadDialog.dismiss();
                }
            }
            if (requestCode == 122) {
                ClipData clip = null;
                clip = data.getClipData();
                clip = data.getClipData();
                pickedFileUri = Uri.parse(data.getData().getPath());
                String filePath = pickedFileUri.toString().split(":")[1];
                if (pickedFileUri == null) {

                    uploadDialog.setMessage("updating... ");
                    uploadDialog.show();

                }
            }
            if (requestCode == 202) {

                handleAttachResult(requestCode, resultCode, data);
                String realPath = getRealPathFromURI(getActivity(), data.getData());

            }
            // A picked file is copied into attachmentDir under a new unique name, and copyFile
            // then records the copy as a type "4" media entry.
            if (requestCode == FILE_PICKER_REQUEST_CODE) {
                String result = data.getStringExtra("result_file_path");
                if(result!=null) {
                    Log.d("Path (fragment): ", result);
                    // The extension is the text after the last dot of the file name. "scan.pdf"
                    // and "a.b.pdf" both give "pdf".
                    String pickedName = new File(result).getName();
                    // A name with no dot gives lastIndexOf -1, so the substring starts at 0 and
                    // the whole name becomes the extension. For example, "README" gives
                    // "<id>.README".
                    String fileExtension = pickedName.substring(pickedName.lastIndexOf('.') + 1);
                    String fileName = String.valueOf(Uri.parse(createAttachmentFilePath(fileExtension)));
                    // An IOException from copyFile reaches the catch block below, and in that case
                    // no media entry is saved.
                    copyFile(new File(result), new File(fileName));

                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes the result on only after attachFile has created attachmentUtil. Earlier results are
     * ignored.
     */
    private void handleAttachResult(int requestCode, int resultCode, Intent data) {

        if (attachmentUtil != null) {
            attachmentUtil.processAttachFileResult(requestCode, resultCode, data);

        }
    }

    /**
     * Builds the capture file name from CommonUtils.createFileStringBuilder for photoDir, followed
     * by a unique id and ".jpg". It stores the file URI in cameraImageUri as well as returning it.
     */
    private Uri createCameraImageUri() {
        File photoFilesDir = new File(photoDir);
        StringBuilder stringBuilder = CommonUtils.createFileStringBuilder(photoFilesDir);
        stringBuilder.append(Utility.getProfileUniqueId());
        stringBuilder.append(".jpg");
        cameraImageUri = Uri.fromFile(new File(photoFilesDir, stringBuilder.toString()));
        return cameraImageUri;
    }

    private void setupClickListeners() {

        // Tapping the title area opens the note dialog in non-edit mode, which passes the title
        // text currently shown.
        baseInfoLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).containerMode = 14;

                openClinicalNoteDialog(false);
            }
        });

        // Shows or hides the media grid, and sets the arrow icon to match the new state.
        expandToggle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (notesGridView.getVisibility() == View.VISIBLE) {
                    notesGridView.setVisibility(View.GONE);
                    expandToggle.setImageResource(R.drawable.arrow_down);
                } else {
                    notesGridView.setVisibility(View.VISIBLE);
                    expandToggle.setImageResource(R.drawable.navigation_empty_icon);
                }
            }
        });

        audioButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Users who are not subscribed, and whose clinic is not subscribed, may add media
                // while the note has fewer than two entries. With one entry the recorder opens,
                // and with two or more the upgrade alert appears. The alert's positive button
                // loads another fragment in the host container. With no note yet, nothing has been
                // added, so recording is allowed.
                if (userSession.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getActivity(), clinicalDb,userSession.getClinicId())) {

                    triggerAudioRecord(VisitNotesFragment.this);

                } else {

                    if (currentNote != null) {

                        mediaList = clinicalDb.getAllClinicalMedia(currentNote.getClinical_note_id());
                        if (mediaList.size() >= 2) {

                            AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strUpgrade), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (CommonUtils.isViewTagged(v, "positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                    }


                                }
                            });

                        } else {

                            triggerAudioRecord(VisitNotesFragment.this);
                        }

                    } else {

                        triggerAudioRecord(VisitNotesFragment.this);
                    }
                }


            }
        });
        uploadButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same free-tier rule as the audio button, applied to the picture bottom sheet.
                if (userSession.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getActivity(), clinicalDb,userSession.getClinicId())) {

                    uploadImage();

                } else {

                    if (currentNote != null) {

                        mediaList = clinicalDb.getAllClinicalMedia(currentNote.getClinical_note_id());
                        if (mediaList.size() >= 2) {

                            AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strUpgrade), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (CommonUtils.isViewTagged(v, "positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                    }


                                }
                            });

                        } else {

                            uploadImage();
                        }

                    } else {

                        uploadImage();
                    }
                }


            }
        });

        // Opens the file picker directly without the free-tier media count check.
        importPdfButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                triggerFilePicker(VisitNotesFragment.this);


            }
        });
        editButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).containerMode = 14;
                openClinicalNoteDialog(true);
            }
        });
    }

    /**
     * Builds a four-item popup anchored to the given view and dims the screen behind it. The click
     * positions 0 to 3 follow the order in which the items are added, so reordering the list also
     * requires changing the branches.
     */
    private void showAttachmentMenu(final View anchorView) {
        final List<PopupItem> popupItemList = new ArrayList<PopupItem>();
        popupItemList.add(new PopupItem("Camera", com.selmerex.mrpatient.R.drawable.icon_camera));
        popupItemList.add(new PopupItem("Audio Record", com.selmerex.mrpatient.R.drawable.icon_menu));
        popupItemList.add(new PopupItem("Medical Notes", com.selmerex.mrpatient.R.drawable.icon_dbuser));
        popupItemList.add(new PopupItem("PDF", com.selmerex.mrpatient.R.drawable.icon_eye));

        final ListPopupWindow popupWindow = createAttachmentPopup(anchorView, ListPopupWindow.WRAP_CONTENT, popupItemList);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.tw__share_email_header));
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The dim layer is hidden together with the popup, so it does not stay up after a
                // choice.
                popupWindow.dismiss();
                dimLayout.setVisibility(View.GONE);
                if (position == 0) {

                    if (userSession.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getActivity(), clinicalDb,userSession.getClinicId())) {

                        uploadImage();

                    } else {

                        if (currentNote != null) {

                            mediaList = clinicalDb.getAllClinicalMedia(currentNote.getClinical_note_id());
                            if (mediaList.size() >= 2) {

                                AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strUpgrade), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (CommonUtils.isViewTagged(v, "positive")) {
                                            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                        }


                                    }
                                });

                            }
                        }
                    }
                    uploadImage();

                } else if (position == 1) {
                    if (userSession.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getActivity(), clinicalDb,userSession.getClinicId())) {

                        triggerAudioRecord(VisitNotesFragment.this);

                    } else {

                        if (currentNote != null) {

                            mediaList = clinicalDb.getAllClinicalMedia(currentNote.getClinical_note_id());
                            if (mediaList.size() >= 2) {

                                AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strUpgrade), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (CommonUtils.isViewTagged(v, "positive")) {
                                            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                        }
                                    }
                                });


                            }
                        }
                    }
                    triggerAudioRecord(VisitNotesFragment.this);

                } else if (position == 2) {
                    ((MainActivity) getActivity()).containerMode = 14;
                    openClinicalNoteDialog(true);
                } else if (position == 3) {
                    triggerFilePicker(VisitNotesFragment.this);
                }
            }
        });

        dimLayout.setVisibility(View.VISIBLE);
        popupWindow.show();

    }

    /**
     * The dialog cannot be cancelled by the user, so it stays until dismissLoadingDialog closes
     * it.
     */
    private void showLoadingDialog() {
        attachmentLoadingDialog = new ProgressDialog(getActivity());
        attachmentLoadingDialog.setMessage(getString(R.string.attachment_loaderMessageWhileGettingAttachmentContent));
        attachmentLoadingDialog.setCancelable(false);
        attachmentLoadingDialog.show();
    }

    /**
     * Shows a snackbar whose action opens this app's system settings page, so the user can grant
     * the storage permission there after denying it.
     */
    private void showPermissionSnackbar() {
        String permissionExplanation = getString(R.string.user_permission_attach_file_explanation_message);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(i);
            }
        };

        SnackBarHelper.getInstance(getActivity()).getSnackBar(scrollView, getString(R.string.type_word), 0, true,
                permissionExplanation, onClickListener).show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        patientId = PersonalInfoFragment.patientId;
        appointmentId = AppLogger.appointmentId;
        bindViews(getView());
        setupClickListeners();
        fillData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Looks the note up by the static AppLogger.appointmentId rather than the appointmentId field.
     * When a note is found, it shows its text unless the text is null or the literal "(null)",
     * reloads mediaList and builds a new adapter. When no note is found, the previous mediaList
     * and adapter are left as they were.
     */
    public void fillData() {
        currentNote = clinicalDb.getAllClinicalNotesByAppointment(AppLogger.appointmentId);

        if (currentNote != null) {

            if (currentNote.getNotes() != null && !currentNote.getNotes().equals("(null)")) {
                clinicalNameText.setText(currentNote.getNotes());
            }
            mediaList = clinicalDb.getAllClinicalMedia(currentNote.getClinical_note_id());
            notesAdapter = new MedicalRecordAdapter(getActivity(), this, currentNote, this, this, clinicalDb);
            notesGridView.setAdapter(notesAdapter);

        }

        // Media is added to the adapter only when the list is non-empty, so an empty note keeps an
        // empty grid.
        if (mediaList.size() > 0)
            notesAdapter.addData(mediaList);

    }

    /**
     * isEdit=true passes false as the dialog's third argument along with an empty title.
     * isEdit=false passes true with the text currently shown. The dialog is added into the
     * fl_container view and put on the back stack, so Back removes it.
     */
    public void openClinicalNoteDialog(boolean isEdit) {
        FragmentTransaction transaction = null;
        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_container, DialogClinicNote.newInstance(this, this, !isEdit, null, currentNote, appointmentId, patientId, isEdit ? "" : clinicalNameText.getText().toString()), AppConstants.dialogFragmentTag)
                .addToBackStack(VisitNotesFragment.class.getName()).commit();

    }
    /**
     * Shows a bottom sheet whose item ids are compared with the camera and gallery ids of the
     * selectimage menu. The gallery permission rule matches the attach menu: it asks only when
     * neither permission is granted, and returns without opening the gallery in that case.
     */
    public void uploadImage() {
        new BottomSheet.Builder(getActivity()).title("Select Picture from").sheet(R.menu.selectimage).listener(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (which == R.id.camera) {
                    triggerCamera(VisitNotesFragment.this);

                } else if (which == R.id.gallary) {
                    Intent galleryIntent = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean is_File_READ_Granted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                        boolean is_File_Privacy_Granted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) == PackageManager.PERMISSION_GRANTED;

                        if (!is_File_READ_Granted && !is_File_Privacy_Granted) {
                            getActivity().requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MEDIA_CONTENT_CONTROL}, GALLERY_PERMISSION_REQUEST);
                            return;
                        } else {
                            galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        }
                    } else {
                        galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    }
                    startActivityForResult(galleryIntent, getGalleryRequestCode());
                }
            }
        }).show();
    }

    /**
     * Reads the media store DATA column for the URI. It falls back to uri.getPath() when the query
     * returns no cursor, or when the column value is null or empty.
     */
    public String getPath1(Uri uri) {

        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            path = uri.getPath();
        } else {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndexOrThrow(projection[0]);
            path = cursor.getString(column_index);
            cursor.close();
        }

        return ((path == null || path.isEmpty()) ? (uri.getPath()) : path);

    }

    /**
     * Returns the media store DATA column of the first row. The cursor is closed in finally. A
     * null cursor makes getColumnIndexOrThrow throw a NullPointerException, which propagates to
     * the caller.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();

            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes the database opened in bindViews and clears the field so it is not used after the
        // fragment is destroyed.
        super.onDestroy();
        if (clinicalDb != null) {
            clinicalDb.close();
            clinicalDb = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        UserPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void userGrantedPermission(int requestCode) {
        switch (requestCode) {
            case STORAGE_PERMISSION_TYPE:
                attachAfterPermission();
                break;
        }
    }

    @Override
    public void userDeniedPermission(int requestCode) {
        switch (requestCode) {
            case STORAGE_PERMISSION_TYPE:
                showPermissionSnackbar();
                break;
        }
    }

    @Override
    public void expainToUserWhyWeNeedPermission(int requestCode) {
        switch (requestCode) {
            case STORAGE_PERMISSION_TYPE:
                requestStoragePermission();
                break;
        }
    }

    @Override
    public void onFileAttachmentSuccess(List<Uri> attachmentList) {
        AttachmentUploadTask uploadTask = new AttachmentUploadTask(
                attachmentList);
        uploadTask.execute();
    }

    @Override
    public void onFileAttachmentFailure(int errorCode) {
        switch (errorCode) {
            case 1001:
                Toast.makeText(getActivity(),
                        getString(R.string.attachment_error_noApplicationToChooseFileErrorMessage), Toast.LENGTH_SHORT).show();
                break;

            case 1002:
                Toast.makeText(
                        getActivity(),
                        getResources().getQuantityString(
                                R.plurals.attachment_error_failedToAttachFileErrorMessage, 1),
                        Toast.LENGTH_SHORT).show();
                break;

            default:
                // do nothing.
                break;
        }
    }

    @Override
    public void removeAttachment(Attachment attachment) {
        if (attachment != null) {
            attachments.remove(attachment);
            attachmentHolder.removeView(attachment.getAttachmentView());
        }
    }

    /**
     * doInBackground turns each URI into an AttachmentFile, and onPostExecute builds an Attachment
     * view for each one, adds it to attachmentHolder and adds it to attachments. Null URIs are
     * skipped without being counted, and URIs that cannot be resolved are counted as failures.
     */
    public class AttachmentUploadTask extends AsyncTask<Void, Void, Void> {
        private List<Uri> pendingUris;
        private List<AttachmentFile> attachmentFiles;
        private List<Uri> failedUris;

        public AttachmentUploadTask(List<Uri> pendingUris) {
            this.pendingUris = pendingUris;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        public Void doInBackground(Void... params) {
            // With a null or empty list, both result lists stay null, so onPostExecute adds
            // nothing and shows no toast.
            if (pendingUris != null && pendingUris.size() > 0) {
                attachmentFiles = new ArrayList<AttachmentFile>();
                failedUris = new ArrayList<Uri>();
                for (Uri uri : pendingUris) {

                    if (uri != null) {

                        AttachmentFile file = AttachmentFileResolver.getAttachmentFileDetailFromUri(getActivity(), uri);
                        if (file != null) {

                            attachmentFiles.add(file);

                            try {

                                URLDecoder.decode(String.valueOf(file.getUri()), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // For example, three URIs with one unresolvable give two views and a
                            // toast built with quantity 1.
                            failedUris.add(uri);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Creating attachment views
            List<Attachment> createdAttachments;
            // createdAttachments is null only when doInBackground never built attachmentFiles,
            // which skips both the holder and the list updates.
            if (attachmentFiles != null) {
                createdAttachments = new ArrayList<Attachment>();
                for (AttachmentFile attachmentFile : attachmentFiles) {
                    if (attachmentFile != null) {
                        Attachment createdAttachment = new Attachment(
                                getActivity(), attachmentFile, VisitNotesFragment.this);
                        createdAttachments.add(createdAttachment);
                    }
                }
            } else
                createdAttachments = null;

            // Adding attachment views in holder.
            if (createdAttachments != null) {
                for (Attachment createdAttachment : createdAttachments) {
                    if (createdAttachment != null) {
                        getAttachmentHolder(VisitNotesFragment.this).addView(
                                createdAttachment.getAttachmentView());
                    }
                }
            }

            if (createdAttachments != null)
                attachments.addAll(createdAttachments);
            if (failedUris != null && failedUris.size() > 0)
                Toast.makeText(
                        getActivity(),
                        getResources().getQuantityString(
                                R.plurals.attachment_error_failedToAttachFileErrorMessage,
                                failedUris.size()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the parent directories and the destination file if they are missing, then copies the
     * whole source through file channels. The channels are closed again in finally, and closing an
     * already closed FileChannel has no effect. The copy's full absolute path is then saved as a
     * type "4" entry, because saveAndUploadIamge shortens only type "1" paths.
     */
    public void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        if (!dst.getParentFile().exists())
            dst.getParentFile().mkdirs();

        if (!dst.exists()) {
            dst.createNewFile();
        }
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            inChannel.close();
            outChannel.close();
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
        String path = String.valueOf(dst);
        // This step runs only if the copy did not throw, because an IOException leaves the method
        // before this line.
        saveAndUploadIamge(path, "4", "");
    }

}
