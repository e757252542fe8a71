/*
 * Lets a user attach photos, audio recordings and documents to the clinical note of the current
 * appointment, and lists that note's media in a grid. Camera and gallery images are re-encoded as
 * JPEG under imageDirectory, and picked documents are copied under fileDirectory. Audio is
 * recorded in a timed dialog. Each path ends by creating the note in DatabaseHelper if none exists
 * yet, saving a ClinicalMedia row tagged with a type code, and calling fillData, which reloads the
 * note and media and replaces the grid adapter. Patient and appointment ids come from static
 * fields of other fragments when the activity is created, and clinicalNote, clinicalMediaList and
 * mediaAdapter are shared state that fillData and the save paths overwrite. URIs returned by
 * FileAttachmentUtil are parsed off the main thread by AttachmentUploadTask and turned into
 * attachment views.
 */
package app.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.cocosw.bottomsheet.BottomSheet;
import com.torbetec.mrpatient.attachment.ui.component.Attachment;
import com.torbetec.mrpatient.attachment.util.FileAttachmentUtil;
import com.torbetec.mrpatient.dialogs.DialogClinicNote;
import com.torbetec.mrpatient.util.UserPermissionHelper;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.selmerex.mrpatient.R;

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

import app.resources.DeviceUtils;
import app.resources.MainActivity;
import app.patient.adapter.MedicalRecordAdapter;
import app.patient.adapter.PopupItem;
import app.patient.adapter.PopupItemAdapter;
import app.attachment.model.AttachmentDetail;
import app.attachment.util.AttachmentFileParser;
import app.database.DatabaseHelper;
import app.model2.ClinicalMedia;
import app.model2.ClinicalNote;
import app.font.FontManager;
import app.drive.backup.SnackBarHelper;
import app.util.AlertDialogHelper;
import app.util.AppConstants;
import app.util.AppLogger;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.AudioRecorder;
import app.util.DateUtils;
import app.util.NotesGridView;
import common.generated.outline.support.OutlineHelper;

/**
 * The fragment is itself the listener for the clinic note dialog, the storage permission helper,
 * the file attachment helper and every Attachment view, so all of their results come back to the
 * override methods below.
 */
public class VisitNotesFragment extends Fragment implements DialogClinicNote.OnClinicNoteUpdate, DialogClinicNote.OnClinicNoteMediaUpdate, UserPermissionHelper.UserPermissionCallback, FileAttachmentUtil.FileAttachmentCallback, Attachment.AttachmentListener {
    /**
     * Passed to the file picker and matched in onActivityResult, which reads the chosen path from
     * the result_file_path extra.
     */
    public static final int FILE_PICKER_REQUEST_CODE = 1011;
    public FontManager fontManager;
    public TextView clinicalNameText;
    /**
     * Copied from PatientFragment.patientId in onActivityCreated and written into notes created by
     * the audio finish button and by saveAndUploadIamge.
     */
    public String patientId;
    public ImageView uploadButton, importPdfButton, audioButton, attachmentButton, editButton, toggleNotesButton;
    public TextView altPhoneText;
    public String appointmentId;
    /**
     * Created in initViews only when it is null, and closed and cleared in onDestroy; every note
     * and media load or save in this class goes through it.
     */
    public DatabaseHelper clinicalDataStore;
    public LinearLayout basicInfoLayout;
    /**
     * Shown while a camera or gallery image is being re-encoded; dismissed by saveAndUploadIamge
     * or by the failed-save branches in onActivityResult.
     */
    public ProgressDialog uploadDialog;
    public NotesGridView notesGrid;
    public MedicalRecordAdapter mediaAdapter;
    public AudioRecorder audioRecorder;
    public Uri pickedUri;
    public boolean pendingUpload;
    /**
     * Media rows of the current note. fillData replaces this list, and the subscription checks
     * reload it only to count the items.
     */
    public List<ClinicalMedia> clinicalMediaList = new ArrayList<>();
    /**
     * Null until fillData finds a note for the appointment or a save path creates one; each save
     * path creates and stores a note first when this is null, so the new media row has a note id
     * to refer to.
     */
    public ClinicalNote clinicalNote = null;
    public AppPreferences clinicSession = null;
    public RelativeLayout dimLayout;
    public String imageDirectory = AppConstants.profilePicturesDir;
    public String fileDirectory = AppConstants.profilePictures1Dir;
    public Runnable pendingRunnable = null;
    /**
     * Assigned near the end of showAudioRecordDialog, before the dialog is shown, so the dialog's
     * button handlers, which can only run later, always find it set.
     */
    public CountDownTimer recordTimer = null;
    /**
     * Counts timer ticks since the last start; it is cleared on start, reset, cancel and finish.
     */
    public int elapsedSeconds;
    /**
     * Seconds part of the shown time; it wraps to 0 when it reaches 60 and is cleared together
     * with elapsedSeconds.
     */
    public int displaySeconds;
    public boolean dialogShown;
    /**
     * The audio and gallery codes are sent through the host activity's requestPermissions, while
     * the camera code goes through the fragment's own requestPermissions.
     */
    private final int RECORD_AUDIO_PERMISSION_CODE = 106;
    private final int CAMERA_PERMISSION_CODE = 125;
    private final int GALLERY_PERMISSION_CODE = 126;
    private FileAttachmentUtil attachmentUtil;
    private ProgressDialog loadingDialog;
    private String savedFilePath;
    /**
     * On delivery, saves the broadcast's ClinikMediaText as the media name under the ClinikMediaId
     * id with type code "3", the same code that OnClinicNoteMediaUpdate uses.
     */
    private BroadcastReceiver mediaSavedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String mediaName = intent.getStringExtra("ClinikMediaText");
            String mediaType = "3";
            String clinicalMediaId = intent.getStringExtra("ClinikMediaId");
            saveAndUploadIamge(mediaName, mediaType, clinicalMediaId);
        }
    };
    /**
     * On delivery, reloads the note and rebuilds the grid adapter from the database.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fillData();
        }
    };
    /**
     * Kept in step with the child views of attachmentHolder: onPostExecute adds to both, and
     * removeAttachment removes from both.
     */
    private List<Attachment> attachments = new ArrayList<>();
    private Uri selectedImageUri;
    /**
     * Camera and gallery results are told apart in onActivityResult by these two values; the
     * gallery branch is checked first and returns early.
     */
    private static int CAMERA_REQUEST_CODE = 2;
    private static int GALLERY_REQUEST_CODE = 1;
    /**
     * Only cropImage uses this code, to start the crop activity.
     */
    private static final int CROP_REQUEST_CODE = 3;
    private static final int FILE_REQUEST_CODE = 1;
    private ViewGroup attachmentHolder;
    private ScrollView scrollView;
    /**
     * True only between a successful start in toggleRecording and the next stop; the cancel
     * handler reads it to decide whether the recorder must be stopped.
     */
    public boolean isRecording = false;

    /**
     * Requests the permissions only when neither CAMERA nor MEDIA_CONTENT_CONTROL is granted; if
     * either one is granted, it goes straight to the camera. After a request it returns, so the
     * camera opens only on a later call, and the result is forwarded to UserPermissionHelper.
     */
    public static void getCamera(VisitNotesFragment visitNotes) {
        if (ContextCompat.checkSelfPermission(visitNotes.getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(visitNotes.getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL)
                != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL};
            visitNotes.requestPermissions(permissions, visitNotes.CAMERA_PERMISSION_CODE);
            return;
        }
        // createCameraIntent also stores the file URI in cameraOutputUri, which the
        // CAMERA_REQUEST_CODE branch of onActivityResult reads back.
        Intent cameraIntent = visitNotes.createCameraIntent();
        visitNotes.startActivityForResult(cameraIntent, visitNotes.CAMERA_REQUEST_CODE);
    }

    /**
     * Static accessor used by the gallery menu handlers to get the request code they pass to
     * startActivityForResult.
     */
    public static int getGalleryRequestCode() {
        return GALLERY_REQUEST_CODE;
    }

    /**
     * Static entry point used by menu handlers; runs the audio permission check and opens the
     * recorder dialog when it passes.
     */
    public static void audioPermission(VisitNotesFragment visitNotes) {
        visitNotes.checkAudioPermissionAndRecord();
    }

    /**
     * Static entry point for the document picker, used by the import button and both attachment
     * menus.
     */
    public static void filePicker(VisitNotesFragment visitNotes) {
        visitNotes.openFilePicker();
    }

    /**
     * Lets AttachmentUploadTask reach the private holder view when it adds attachment views.
     */
    public static ViewGroup getAttachmentHolder(VisitNotesFragment visitNotes) {
        return visitNotes.attachmentHolder;
    }

    /**
     * Creates the fragment without arguments; patient and appointment ids are read later from the
     * static fields of PatientFragment and AppointmentFragment, so those must be set before this
     * fragment's activity is created.
     */
    public static VisitNotesFragment getInstance() {
        return new VisitNotesFragment();
    }

    /**
     * On API 23 and above, a request is made only when neither RECORD_AUDIO nor
     * MEDIA_CONTENT_CONTROL is granted. On older versions the dialog opens without any check.
     */
    private void checkAudioPermissionAndRecord() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.MEDIA_CONTENT_CONTROL};
                // The request goes through the activity, so its result is delivered to the
                // activity's onRequestPermissionsResult and not to this fragment's. The method
                // then returns without opening the dialog.
                this.getActivity().requestPermissions(permissions, RECORD_AUDIO_PERMISSION_CODE);
                return;
            }
        }
        showAudioRecordDialog();
    }

    /**
     * Because the picker is started with this fragment, its result arrives in this fragment's
     * onActivityResult under FILE_PICKER_REQUEST_CODE; hidden files are listed too.
     */
    private void openFilePicker() {
        new MaterialFilePicker()
                .withSupportFragment(this)
                .withRequestCode(FILE_PICKER_REQUEST_CODE)
                .withHiddenFiles(true).start();
    }

    /**
     * Builds and shows the recorder dialog. Start/Stop calls toggleRecording, Reset discards the
     * take, Cancel closes without saving, and Finish saves the recording as a type "2" media row
     * of the current note.
     */
    private void showAudioRecordDialog() {
        this.isRecording = false;
        // A fresh recorder is created for each dialog; toggleRecording replaces it again on each
        // successful start.
        this.audioRecorder = new AudioRecorder(this.getActivity());
        final Dialog dialog = new Dialog(this.getActivity());
        OutlineHelper.initDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_audio);
        final TextView timerText = (TextView) dialog.findViewById(R.id.txt_report);
        final Button startStopButton = (Button) dialog.findViewById(R.id.btn_start_stop);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        final Button resetButton = (Button) dialog.findViewById(R.id.btn_reset);
        final Button finishButton = (Button) dialog.findViewById(R.id.btn_finish);
        // Finish and Reset become usable only after a recording has been stopped; toggleRecording
        // enables them on stop and disables them again on start.
        finishButton.setEnabled(false);
        resetButton.setEnabled(false);
        // Start/Stop
        startStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRecording(startStopButton, finishButton, resetButton, v);
            }
        });
        //Cancel Button Clicklistner
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the recorder only when a recording is in progress, so cancelling after a
                // stop does not stop the recorder a second time.
                if (isRecording) {
                    audioRecorder.Stoprecord();
                    isRecording = false;
                }
                // Safe to call even when the timer never started, because CountDownTimer.cancel
                // only removes pending ticks.
                recordTimer.cancel();
                // Dismiss the dialog
                dialog.dismiss();
                elapsedSeconds = 0;
                displaySeconds = 0;
            }
        });
        //Reset Button Clicklistner
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset is enabled only after a stop, so isRecording is already false here; the
                // counters, timer and shown text all return to zero.
                elapsedSeconds = 0;
                displaySeconds = 0;
                recordTimer.cancel();
                timerText.setText("00:00");
                audioRecorder.Stoprecord();
                // A new recorder replaces the stopped one, and Finish is disabled again, so the
                // discarded take cannot be saved.
                audioRecorder = new AudioRecorder(getActivity());
                finishButton.setEnabled(false);
                resetButton.setEnabled(false);
            }
        });
        //Done Button Clicklistener
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name returned by Stoprecord becomes the media name. A null or empty name
                // saves nothing, but the dialog is still closed and the counters cleared.
                String audioName = audioRecorder.Stoprecord();
                Integer isNoteDataDelete = 0;
                if (audioName != null && !audioName.equals("")) {
                    // Creates and stores the appointment's note on first use, with the same fields
                    // that saveAndUploadIamge fills, so the media row has a note id to point to.
                    if (clinicalNote == null) {
                        clinicalNote = new ClinicalNote();
                        clinicalNote.setCreated_date(AppUtility.getCurrentdDate());
                        clinicalNote.setIs_delete(isNoteDataDelete);
                        clinicalNote.setClinical_note_id(AppUtility.getRandonPatientId());
                        clinicalNote.setClinic_id(clinicSession.getClinicId());
                        clinicalNote.setPatient_id(patientId);
                        clinicalNote.setIs_testdata(AppConstants.noneValue);
                        clinicalNote.setAppointment_id(appointmentId);
                        clinicalNote.setNote_status("");
                        Date date1 = new Date();
                        clinicalNote.setNotes_date(date1);
                        clinicalNote.setSync(true);
                        clinicalNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        clinicalDataStore.saveClinicalNotes(clinicalNote);
                    }
                    ClinicalMedia clinicalMedia = new ClinicalMedia();
                    clinicalMedia.setMedia_note_id(AppUtility.getRandonPatientId());
                    clinicalMedia.setIs_testdata(AppConstants.noneValue);
                    clinicalMedia.setClinical_note_id(clinicalNote.getClinical_note_id());
                    clinicalMedia.setName(audioName);
                    // Recordings are stored with type code "2"; saveAndUploadIamge stores images
                    // as "1", document copies as "4" and dialog media as "3".
                    clinicalMedia.setType("2");
                    clinicalMedia.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    clinicalMedia.setSync(true);
                    clinicalMedia.setClinic_id(clinicSession.getClinicId());
                    Date date2 = new Date();
                    clinicalMedia.setCreated_date(date2);
                    clinicalMedia.setStatus(isNoteDataDelete);
                    clinicalDataStore.saveClinicalMedia(clinicalMedia);
                    if (mediaAdapter != null) {
                        mediaAdapter.notifyDataSetChanged();
                    }
                    // fillData reloads the media list and installs a new adapter, so the new row
                    // appears; the grid is then expanded and the toggle icon set to match.
                    fillData();
                    notesGrid.setVisibility(View.VISIBLE);
                    toggleNotesButton.setImageResource(R.drawable.navigation_empty_icon);
                }
                dialog.dismiss();
                elapsedSeconds = 0;
                displaySeconds = 0;
            }
        });
        // Ticks once a second to update the elapsed recording time
        recordTimer = new CountDownTimer(120000000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: after 61 ticks, minute is 61 / 60 = 1, displaySeconds has wrapped once
                // to 1, and the text reads 01:01. The hour count is not part of the text, so 3661
                // ticks also read 01:01.
                elapsedSeconds++;
                String counter = new Integer(elapsedSeconds).toString();
                int minute = elapsedSeconds / 60;
                int hour = minute / 60;
                minute = minute % 60;
                displaySeconds++;
                if (displaySeconds == 60)
                    displaySeconds = 0;
                int minutes = minute;
                long seconds = displaySeconds;
                timerText.setText(String.format("%02d:%02d", minutes, seconds));
            }

            @Override
            public void onFinish() {
            }
        };
        // The cast requires the host to be MainActivity; any other host throws ClassCastException.
        Display display = ((MainActivity) getActivity()).getWindowManager().getDefaultDisplay();
        Point size = OutlineHelper.getDisplaySize(display);
        int measuredWidth = size.x;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Tablets let the dialog wrap its content; on other devices the width comes from
        // OutlineHelper.scaleWidth applied to the screen width from getDisplaySize.
        if (DeviceUtils.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) OutlineHelper.scaleWidth(measuredWidth, measuredWidth, measuredWidth, 0.17, measuredWidth,
                    measuredWidth, measuredWidth);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        OutlineHelper.applyLayoutAndShow(dialog.getWindow(), lp, 0, dialog);
    }

    /**
     * Called by DialogClinicNote with the id and name of media it created; these are saved as type
     * "3" under that id through the same path the broadcast receiver uses.
     */
    @Override
    public void OnClinicNoteMediaUpdate(String id, String name) {
        saveAndUploadIamge(name, "3", id);
    }

    /**
     * Called by DialogClinicNote after the note changes, so the text and grid are reloaded from
     * the database.
     */
    @Override
    public void OnClinicNoteUpdate() {
        fillData();
    }

    /**
     * Flips between recording and stopped. Stopping cancels the timer and enables Finish and
     * Reset. Starting replaces the recorder, clears the counters and starts the timer.
     */
    public void toggleRecording(Button startStopButton, Button finishButton, Button resetButton, View view) {
        if (isRecording) {
            // Recording in progress, so stop it
            audioRecorder.Stoprecord();
            isRecording = false;
            recordTimer.cancel();
            startStopButton.setText("Start");
            finishButton.setEnabled(true);
            resetButton.setEnabled(true);
        } else {
            // Start recording
            AudioRecorder recorder = new AudioRecorder(getActivity());
            if (!recorder.RecordAudio()) {
                Toast.makeText(getActivity(), "Recording could not be started", Toast.LENGTH_SHORT).show();
                return;
            }
            audioRecorder = recorder;
            isRecording = true;
            // Set flag to indicate recording in progress
            elapsedSeconds = 0;
            displaySeconds = 0;
            startStopButton.setText("Stop");
            recordTimer.start();
            finishButton.setEnabled(false);
            resetButton.setEnabled(false);
        }
    }

    /**
     * UserPermissionHelper asks for an explanation under the id this class registered (1); the
     * request is then made at once with the request flag set.
     */
    @Override
    public void expainToUserWhyWeNeedPermission(int permissionId) {
        if (permissionId == 1) {
            requestStoragePermissionNow();
        }
    }

    /**
     * Creates any missing parent directories and an empty destination file, copies the bytes
     * through file channels, and then registers the destination path as a type "4" media row of
     * the current note. I/O failures propagate to the caller, which is onActivityResult.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        FileChannel source = null, destination = null;
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // Copies source.size() bytes starting at position 0 of the destination, so an existing
            // destination file is overwritten from its beginning.
            destination.transferFrom(source, 0, source.size());
            source.close();
            destination.close();
            String imageUri = String.valueOf(destFile);
            String strImageUri = imageUri;
            // Type "4" is not stripped to its last path segment in saveAndUploadIamge, so the full
            // absolute path of the copy is stored as the media name.
            saveAndUploadIamge(strImageUri, "4", "");
        } finally {
            // Channels are closed again here when the try block fails; a second close after the
            // normal path has no effect, because closing a closed channel is a no-op.
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    /**
     * Loads the note of the appointment held in AppointmentFragment.appointmentId and, if one
     * exists, shows its text, reloads its media, and puts a new MedicalRecordAdapter on the grid
     * before filling it.
     */
    public void fillData() {
        // Reads the static AppointmentFragment field directly rather than this fragment's
        // appointmentId copy, so the two can differ if the static value changes while the fragment
        // is alive.
        clinicalNote = clinicalDataStore.getAllClinicalNotesByAppointment(AppointmentFragment.appointmentId);
        if (clinicalNote != null) {
            if (clinicalNote.getNotes() != null) {
                // Note text is left unchanged both when it is null and when it is the literal text
                // "(null)".
                if (!clinicalNote.getNotes().equals("(null)")) {
                    clinicalNameText.setText(clinicalNote.getNotes());
                }
            }
            clinicalMediaList = clinicalDataStore.getAllClinicalMedia(clinicalNote.getClinical_note_id());
            // A new adapter is created on every call, so callers that keep a reference to
            // mediaAdapter must read the field again after calling fillData.
            mediaAdapter = new MedicalRecordAdapter(getActivity(), this, clinicalNote,
                    this, this, this.clinicalDataStore);

            notesGrid.setAdapter(mediaAdapter);
        }
        // When no note exists, clinicalMediaList keeps whatever it last held and mediaAdapter
        // keeps its previous value.
        if (clinicalMediaList.size() > 0) {
            mediaAdapter.addData(clinicalMediaList);
        }
    }

    private void requestStoragePermissionNow() {
        requestStoragePermission(true);
    }

    /**
     * Registers the storage check under id 1; the three permission callbacks below act only on
     * that id.
     */
    private void requestStoragePermission(boolean withRequest) {
        UserPermissionHelper.getInstance().checkIfUserHasGrantedPermission(this.getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                withRequest, 1, this);
    }

    /**
     * Reached from UserPermissionHelper once storage access is granted for id 1; continues to the
     * attachment chooser.
     */
    @Override
    public void userGrantedPermission(int permissionId) {
        if (permissionId == 1) {
            onAttachPermissionGranted();
        }
    }

    /**
     * Reached when storage access for id 1 is refused; shows a snackbar that leads to the app's
     * settings page.
     */
    @Override
    public void userDeniedPermission(int permissionId) {
        if (permissionId == 1) {
            showAttachPermissionDenied();
        }
    }

    private void onAttachPermissionGranted() {
        attachFile();
    }

    /**
     * The helper is created once and reused, so later attach results in onActivityResult go to the
     * same instance that started the chooser.
     */
    private void attachFile() {
        if (attachmentUtil == null) {
            attachmentUtil = new FileAttachmentUtil(getActivity(), this);
        }
        attachmentUtil.attachFile(getString(R.string.attach_file));
    }

    /**
     * Reads the MediaStore DATA column of the first row for the URI. It falls back to
     * uri.getPath() when the query returns no cursor or when the column value is null or empty.
     */
    public String getPath1(Uri uri) {
        Cursor cursor;
        String document_id;
        String[] projection = {MediaStore.Images.Media.DATA};
        cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            document_id = uri.getPath();
        } else {
            // With zero rows, moveToFirst returns false and the following getString throws.
            cursor.moveToFirst();
            int column_index = 0;
            column_index = cursor.getColumnIndexOrThrow(projection[0]);
            document_id = cursor.getString(column_index);
            cursor.close();
        }
        return (document_id == null || document_id.isEmpty()) ? uri.getPath() : document_id;
    }

    /**
     * Returns the DATA column of the first row for the URI, closing the cursor in every case. A
     * missing column makes getColumnIndexOrThrow throw IllegalArgumentException, and a null cursor
     * throws before the close is reached.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String proj[] = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int columnIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Order matters: the ids must be copied before initViews; initViews creates the database
     * helper and finds the views that setClickListeners needs; fillData runs last because it uses
     * both.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        patientId = PatientFragment.patientId;
        appointmentId = AppointmentFragment.appointmentId;
        initViews(getView());
        setClickListeners();
        fillData();
    }

    /**
     * Dispatches on the request code. Gallery and camera images are re-encoded to a new JPEG and
     * saved as type "1". Picker results are copied and saved as type "4". Code 202 is handed to
     * FileAttachmentUtil. Any exception is only printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // A null data intent or a result other than OK skips the gallery branch, and the
            // request code then falls through to the checks below.
            if (requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK && null != data) {
                selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getActivity().getContentResolver(), selectedImageUri);
                    uploadDialog.setMessage("updating... ");
                    uploadDialog.show();
                    // createImageFile returns null on failure; saveToFile then throws on the null
                    // path, returns false, and the progress dialog is dismissed.
                    String destFile = createImageFile();
                    this.savedFilePath = destFile;
                    Boolean isSaved = saveToFile(destFile, bitmap);
                    if (isSaved) {
                        saveAndUploadIamge(this.savedFilePath, "1", "");
                    } else {
                        uploadDialog.dismiss();
                    }
                }
                // Returning here skips the remaining request-code checks and the
                // super.onActivityResult call at the end.
                return;
            }
            // Reads the image back through cameraOutputUri, the file URI stored by
            // createCameraOutputUri, not the FileProvider URI that was handed to the camera app.
            if (requestCode == CAMERA_REQUEST_CODE) {
                selectedImageUri = null;
                if (resultCode == Activity.RESULT_OK && cameraOutputUri != null) selectedImageUri = cameraOutputUri;
                if (selectedImageUri != null) {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                            this.getActivity().getContentResolver(), selectedImageUri);
                    uploadDialog.setMessage("updating... ");
                    uploadDialog.show();
                    String destFile = createImageFile();
                    this.savedFilePath = destFile;
                    Boolean isSaved = saveToFile(destFile, bitmap);
                    if (isSaved) {
                        saveAndUploadIamge(this.savedFilePath, "1", "");
                    } else {
                        uploadDialog.dismiss();
                    }
                }
            }
            // Stores the picked path as pickedUri and takes the second ":"-separated piece as
            // imagePath. A path without a colon makes index 1 throw, and the catch below prints
            // the exception.
            if (requestCode == 122) {
                data.getClipData();
                data.getClipData();
                pickedUri = Uri.parse(data.getData().getPath());
                String[] splitUri = pickedUri.toString().split(":");
                final String imagePath = splitUri[1];
                if (pickedUri == null) {
                    uploadDialog.setMessage("updating... ");
                    uploadDialog.show();
                }
            }
            if (requestCode == 202) {
                // Lets FileAttachmentUtil process the result; on success it calls
                // onFileAttachmentSuccess, which starts AttachmentUploadTask.
                handleAttachResult(requestCode, resultCode, data);
                String imageUri = getRealPathFromURI(getActivity(), data.getData());
            }
            // The extension is the text after the last dot of the file name. For example,
            // "report.pdf" gives "pdf", and the copy is made under fileDirectory with a new
            // unique name and that extension.
            if (requestCode == FILE_PICKER_REQUEST_CODE) {
                // A null data intent makes this call throw, and the catch below only prints it.
                String filePath = data.getStringExtra("result_file_path");
                if (filePath != null) {
                    Log.d("Path (fragment): ", filePath);
                    String fileName = new File(filePath).getName();
                    // A name without a dot gives lastIndexOf -1, so the whole name becomes the
                    // extension; for example, "README" is copied as "<unique id>.README".
                    String ext = fileName.substring(fileName.lastIndexOf('.') + 1);
                    String destFile = createFileWithExtension(ext);
                    Uri ur = Uri.parse(destFile);
                    String newFileUri = String.valueOf(ur);
                    File sourceLocation = new File(filePath);
                    File targetLocation = new File(newFileUri);
                    // copyFile also saves the copy as a media row and refreshes the grid, so
                    // nothing else is needed here after the copy.
                    copyFile(sourceLocation, targetLocation);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; views are looked up later in initViews, called from
        // onActivityCreated.
        return inflater.inflate(R.layout.fragment_visit_notes, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clinicalDataStore != null) {
            clinicalDataStore.close();
            clinicalDataStore = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Does nothing when no attachment was started through attachFile, because attachmentUtil is
     * created only there.
     */
    private void handleAttachResult(int requestCode, int resultCode, Intent data) {
        if (attachmentUtil != null) {
            attachmentUtil.processAttachFileResult(requestCode, resultCode, data);
        }
    }

    /**
     * All permission results, including the camera request made through the fragment, are handed
     * to UserPermissionHelper, which calls back userGrantedPermission or userDeniedPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        UserPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds an image-capture intent whose EXTRA_OUTPUT tells the camera app where to write the
     * photo. From API 24 on, the file is shared through a FileProvider content URI because file
     * URIs cannot be passed to other apps there.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // This local shadows the cameraOutputUri field; the field is still set inside
        // createCameraOutputUri to the plain file URI.
        Uri cameraOutputUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Replaces all intent flags with read access to the shared URI.
            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File imagePath = new File(createCameraOutputUri().getPath());
            // The authority is the package name plus ".provider" and must match the FileProvider
            // that the app declares, or getUriForFile throws IllegalArgumentException.
            cameraOutputUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".provider", imagePath);
        } else {
            cameraOutputUri = createCameraOutputUri();
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
        return cameraIntent;
    }

    private Uri cameraOutputUri = null;

    /**
     * Builds a file under imageDirectory named from a new unique id plus ".jpg", stores its file
     * URI in cameraOutputUri for onActivityResult and saveToFile, and returns it.
     */
    private Uri createCameraOutputUri() {
        final File root = new File(imageDirectory);
        StringBuilder sb = OutlineHelper.pathBuilder(root).append(AppUtility.getProfileUniqueId()).append(".jpg");
        File imageFile = new File(root, sb.toString());
        cameraOutputUri = Uri.fromFile(imageFile);
        return cameraOutputUri;
    }

    /**
     * Media names of type "1" are reduced through OutlineHelper.splitPart with "/" as the
     * separator and 1 as its last argument.
     */
    private String getLastPathSegment(String imgPath) {
        return OutlineHelper.splitPart(imgPath, "/", 1);
    }

    /**
     * Makes sure imageDirectory exists and returns the absolute path "<imageDirectory>/<unique
     * id>.jpg"; the file itself is created later by saveToFile. Returns null if anything throws.
     */
    private String createImageFile() {
        try {
            File storageDir = new File(imageDirectory);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            String imageFileName = AppUtility.getProfileUniqueId();
            File image = new File(storageDir, imageFileName + ".jpg");
            String path = image.getAbsolutePath();
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as createImageFile but under fileDirectory and with the caller's extension; "pdf" gives
     * "<fileDirectory>/<unique id>.pdf". Returns null if anything throws.
     */
    private String createFileWithExtension(String extenstion) {
        try {
            File storageDir = new File(fileDirectory);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            String imageFileName = AppUtility.getProfileUniqueId();
            String suffix = "." + extenstion;
            File file = new File(storageDir, imageFileName + suffix);
            String path = file.getAbsolutePath();
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Non-cancelable, so the user cannot dismiss it; it stays up until dismissLoadingDialog is
     * called.
     */
    private void showLoadingDialog() {
        loadingDialog = new ProgressDialog(this.getActivity());
        this.loadingDialog.setMessage(getString(R.string.attachment_loaderMessageWhileGettingAttachmentContent));
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.show();
    }

    /**
     * Safe to call when the dialog was never created or is already hidden.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Parsing of the returned URIs is moved to a background task, and the attachment views are
     * added when it finishes.
     */
    @Override
    public void onFileAttachmentSuccess(List<Uri> uris) {
        new AttachmentUploadTask(uris).execute();
    }

    /**
     * Code 1002 shows the singular failed-attachment message and 1001 the no-chooser message; any
     * other code is ignored.
     */
    @Override
    public void onFileAttachmentFailure(int attachFileAttachmentState) {
        switch (attachFileAttachmentState) {
            case 1002: {
                Toast.makeText(this.getActivity(), getResources().getQuantityString(R.plurals.attachment_error_failedToAttachFileErrorMessage, 1), Toast.LENGTH_SHORT).show();
                break;
            }
            case 1001: {
                Toast.makeText(this.getActivity(), getString(R.string.attachment_error_noApplicationToChooseFileErrorMessage), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /**
     * Called by an Attachment view; a null attachment is ignored, otherwise it is taken out of
     * both the list and the holder view.
     */
    @Override
    public void removeAttachment(Attachment attachment) {
        if (attachment != null) {
            attachments.remove(attachment);
            attachmentHolder.removeView(attachment.getAttachmentView());
        }
    }

    /**
     * Parses picked URIs into AttachmentDetail objects on a background thread, then creates an
     * Attachment view for each detail on the main thread and counts the URIs that could not be
     * parsed.
     */
    public class AttachmentUploadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Variable to hold up the URI's that we would have received because user selected it from the FILE application.
         */
        private List<Uri> uris;

        /**
         * Variable to hold up the attachment file details for a particular attachment.
         */
        private List<AttachmentDetail> attachmentDetails;

        /**
         * Variable to hold up the failed URIs, or in other word, the URIs that we could not parse at all.
         * This should be used to display a toast to the user that the uri is in valid or the file is corrupt.
         */
        private List<Uri> failedUris;

        /**
         * Initialize the variable with the passed value.
         *
         * @param inputUris the URIs picked by the user
         */
        public AttachmentUploadTask(List<Uri> inputUris) {
            uris = inputUris;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread. Null URIs are skipped silently, and URIs that
         * AttachmentFileParser cannot read go to failedUris. With a null or empty input, both
         * result lists stay null.
         */
        @Override
        protected Void doInBackground(Void... params) {
            /**
             * Extract the details from each uri.
             */
            if (uris != null && uris.size() > 0) {
                attachmentDetails = new ArrayList<AttachmentDetail>();
                failedUris = new ArrayList<Uri>();
                for (Uri uri : uris) {
                    if (uri != null) {
                        AttachmentDetail attachmentDetail = AttachmentFileParser.getAttachmentFileDetailFromUri(
                                getActivity(), uri);
                        if (attachmentDetail != null) {
                            attachmentDetails.add(attachmentDetail);
                            try {
                                URLDecoder.decode(
                                        String.valueOf(attachmentDetail.getUri()), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            failedUris.add(uri);
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground, so views can be created and added here.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            /**
             * Create an attachment for each extracted detail.
             */
            List<Attachment> attachments = null;
            if (attachmentDetails != null) {
                attachments = new ArrayList<Attachment>();
                for (AttachmentDetail attachmentDetail : attachmentDetails) {
                    if (attachmentDetail != null) {
                        Attachment attachment = new Attachment(getActivity(), attachmentDetail, VisitNotesFragment.this);
                        attachments.add(attachment);
                    }
                }
            }

            /**
             * Check if we can create the view for each of these attachments.
             */
            if (attachments != null) {
                for (Attachment attachment : attachments) {
                    if (attachment != null) {
                        // Each view is added to the holder before its Attachment joins the
                        // fragment's list, so removeAttachment finds both.
                        getAttachmentHolder(VisitNotesFragment.this).addView(attachment.getAttachmentView());
                    }
                }
            }

            if (attachments != null) {
                VisitNotesFragment.this.attachments.addAll(attachments);
            }

            /**
             * Check If we have any failed URI's, in that case we have to display a toast to the user that those many files have not be processed.
             * The count is collected from the list itself.
             */
            if (failedUris != null && failedUris.size() > 0) {
                // The failure count selects the plural form; for example, 3 failed URIs give the
                // plural message for 3.
                Toast.makeText(VisitNotesFragment.this.getActivity(), getResources().getQuantityString(R.plurals.attachment_error_failedToAttachFileErrorMessage, failedUris.size()), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates the dialog, the database helper (once per fragment), the preferences and the font
     * manager before any view is looked up. The listeners set later rely on all of them.
     */
    private void initViews(View view) {
        // Recreated on every call, so each view creation gets its own progress dialog.
        uploadDialog = new ProgressDialog(this.getActivity());
        if (clinicalDataStore == null)
            clinicalDataStore = new DatabaseHelper();
        fontManager = new FontManager(getActivity());
        clinicSession = new AppPreferences();
        notesGrid = (NotesGridView) view.findViewById(R.id.gridview_visitnotes);
        basicInfoLayout = (LinearLayout) view.findViewById(R.id.lv_base_info);
        altPhoneText = (TextView) view.findViewById(R.id.txt_title_alt_phone);
        clinicalNameText = (TextView) view.findViewById(R.id.txt_clinicalName);
        uploadButton = (ImageView) view.findViewById(R.id.img_upload);
        importPdfButton = (ImageView) view.findViewById(R.id.img_importpdf);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        attachmentHolder = (ViewGroup) view.findViewById(R.id.linearLayout_activityMain_attachmentHolder);
        audioButton = (ImageView) view.findViewById(R.id.img_audio);
        editButton = (ImageView) view.findViewById(R.id.img_edt);
        toggleNotesButton = (ImageView) view.findViewById(R.id.img_open_close);
        dimLayout = (RelativeLayout) view.findViewById(R.id.bac_dim_layout);
        // For hiding the popup window on if the user touch outside it
        dimLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming the touch hides the dim layer and keeps the touch from reaching views
                // beneath it.
                dimLayout.setVisibility(View.GONE);
                return true;
            }
        });
        //set fonts
        clinicalNameText.setTypeface(this.fontManager.getFont_Regular());
        //load initial data
        clinicalNote = clinicalDataStore.getAllClinicalNotesByAppointment(AppointmentFragment.appointmentId);
        attachmentButton = (ImageView) view.findViewById(R.id.img_attachment);
        // Shows the attachment PopupMenu; each item is dispatched by its title text.
        attachmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(getActivity(), attachmentButton);
                popupMenu.getMenuInflater().inflate(R.menu.menu_attachmnet, popupMenu.getMenu());
                // Force the popup menu to show the item icons
                try {
                    // Looks for the PopupMenu's private mPopup field and calls its
                    // setForceShowIcon(true) through reflection.
                    Field[] fields = popupMenu.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(popupMenu);
                            Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                            // Looking up the helper's class by its own name gives the same class
                            // as getClass(), so getMethod finds setForceShowIcon on the runtime
                            // type.
                            Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }

                } catch (Exception e) {

                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Items are matched by their title strings, so changing or translating
                        // these titles in menu_attachmnet stops the matching branch from running.
                        String menuTitle = menuItem.getTitle().toString();
                        if (menuTitle.equals("Camera")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                VisitNotesFragment.getCamera(VisitNotesFragment.this);
                            } else {
                                VisitNotesFragment.getCamera(VisitNotesFragment.this);
                            }
                        } else if (menuTitle.equals("Gallery")) {
                            Intent galleryIntent = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MEDIA_CONTENT_CONTROL};
                                    // Permission is requested through the activity, and true is
                                    // returned without opening the gallery; a later tap opens it
                                    // once access is granted.
                                    getActivity().requestPermissions(permissions, GALLERY_PERMISSION_CODE);
                                    return true;
                                }
                                galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            } else {
                                galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            }
                            startActivityForResult(galleryIntent, getGalleryRequestCode());
                        } else if (menuTitle.equals("Record Audio")) {
                            VisitNotesFragment.audioPermission(VisitNotesFragment.this);
                        } else if (menuTitle.equals("Medical Notes")) {
                            MainActivity main = ((MainActivity) VisitNotesFragment.this.getActivity());
                            MainActivity.currentScreenId = 14;
                            // true opens the note dialog in its edit form, which passes an empty
                            // initial text.
                            openClinicalNoteDialog(true);
                        } else if (menuTitle.equals("Upload Document")) {
                            // Same document picker as the import button, so its result also
                            // arrives under FILE_PICKER_REQUEST_CODE.
                            filePicker(VisitNotesFragment.this);
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    } //init

    private void setClickListeners() {
        // Tapping the info area opens the note dialog in its non-edit form, seeded with the text
        // now shown in clinicalNameText.
        basicInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity main = ((MainActivity) VisitNotesFragment.this.getActivity());
                MainActivity.currentScreenId = 14;
                openClinicalNoteDialog(false);
            }
        });
        // Collapses or expands the media grid and swaps the arrow icon to match the new state.
        toggleNotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notesGrid.getVisibility() == View.VISIBLE) {
                    notesGrid.setVisibility(View.GONE);
                    toggleNotesButton.setImageResource(R.drawable.arrow_down);
                } else {
                    notesGrid.setVisibility(View.VISIBLE);
                    toggleNotesButton.setImageResource(R.drawable.navigation_empty_icon);
                }
            }
        });
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Free-tier check: only when neither the user nor the clinic is subscribed and a
                // note already exists, the note's media is reloaded. With 2 or more items the
                // upgrade alert is shown and recording is blocked; with 0 or 1 the dialog opens.
                if (clinicSession.getIsSubscribedUser() != 1 && !AppUtility.isSubcribedClinic(getActivity(), clinicalDataStore, clinicSession.getClinicId())) {
                    if (clinicalNote != null) {
                        clinicalMediaList = clinicalDataStore.getAllClinicalMedia(clinicalNote.getClinical_note_id());
                        if (clinicalMediaList.size() >= 2) {
                            AlertDialogHelper.showAlertCustom(getActivity(),
                                    getResources().getString(R.string.app_name),
                                    getResources().getString(R.string.strUpgrade),
                                    "UPGRADE",
                                    getActivity().getResources().getString(R.string.ALT_CANCEL), true,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Only the alert's "positive" button navigates; the
                                            // cancel button only closes the alert.
                                            if (OutlineHelper.tagEquals(view,
                                                    "positive")) {
                                                MainActivity main = (MainActivity) getActivity();
                                                main.loadFragmentInContainer(
                                                        5,
                                                        1,
                                                        false);
                                            }
                                        }
                                    }
                            );
                            return;
                        }
                    }
                }
                VisitNotesFragment.audioPermission(VisitNotesFragment.this);
            }
        });
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same free-tier limit as the audio button, applied before the camera or gallery
                // picker opens.
                if (clinicSession.getIsSubscribedUser() != 1 && !AppUtility.isSubcribedClinic(getActivity(), clinicalDataStore, clinicSession.getClinicId())) {
                    if (clinicalNote != null) {
                        clinicalMediaList = clinicalDataStore.getAllClinicalMedia(clinicalNote.getClinical_note_id());
                        if (clinicalMediaList.size() >= 2) {
                            AlertDialogHelper.showAlertCustom(getActivity(),
                                    getResources().getString(R.string.app_name),
                                    getResources().getString(R.string.strUpgrade),
                                    "UPGRADE",
                                    getActivity().getResources().getString(R.string.ALT_CANCEL), true,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (OutlineHelper.tagEquals(view,
                                                    "positive")) {
                                                MainActivity main = (MainActivity) getActivity();
                                                main.loadFragmentInContainer(
                                                        5,
                                                        1,
                                                        false);
                                            }
                                        }
                                    }
                            );
                            return;
                        }
                    }
                }
                uploadImage();
            }
        });
        // Opens the document picker with no subscription check.
        importPdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filePicker(VisitNotesFragment.this);
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity main = ((MainActivity) VisitNotesFragment.this.getActivity());
                MainActivity.currentScreenId = 14;
                openClinicalNoteDialog(true);
            }
        });
    } //setClickListeners

    /**
     * Adds a DialogClinicNote into fl_container on the back stack under this class's name, so Back
     * removes it. The third argument is the opposite of isEdit, and only the non-edit form
     * receives the current note text.
     */
    public void openClinicalNoteDialog(boolean isEdit) {
        FragmentTransaction ft = null;
        DialogClinicNote dialogNote = null;
        if (isEdit) {
            ft = getActivity().getSupportFragmentManager().beginTransaction();
            dialogNote = DialogClinicNote.newInstance(VisitNotesFragment.this, this, false, null,
                    clinicalNote, appointmentId, patientId, "");
        } else {
            ft = getActivity().getSupportFragmentManager().beginTransaction();
            dialogNote = DialogClinicNote.newInstance(VisitNotesFragment.this, this, true, null,
                    clinicalNote, appointmentId, patientId, clinicalNameText.getText().toString());
        }
        // The dialog is added on top without replacing this fragment, so the dialog's callbacks
        // still reach this instance.
        ft.add(R.id.fl_container, dialogNote, AppConstants.clinicNoteDialogTag).addToBackStack(VisitNotesFragment.class.getName()).commit();
    }

    /**
     * Builds a four-item ListPopupWindow anchored to the given view and shows the dim layer behind
     * it. Positions 0 to 3 map to camera and gallery, audio, note editing and document picking.
     */
    private void showAttachmentMenu(View anchorView) {
        ArrayList<PopupItem> popUpItemList = new ArrayList<>();
        popUpItemList.add(new PopupItem("Camera", R.drawable.icon_camera));
        popUpItemList.add(new PopupItem("Audio Record", R.drawable.icon_menu));
        popUpItemList.add(new PopupItem("Medical Notes", R.drawable.icon_dbuser));
        popUpItemList.add(new PopupItem("PDF", R.drawable.icon_eye));
        final ListPopupWindow popup = createMenuPopup(anchorView, ListPopupWindow.WRAP_CONTENT, popUpItemList);
        Drawable shareDrawable = getResources().getDrawable(R.drawable.tw__share_email_header);
        popup.setBackgroundDrawable(shareDrawable);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                dimLayout.setVisibility(View.GONE);
                // Positions follow the order in which popUpItemList was filled, so reordering
                // those adds changes which action each row runs.
                if (position == 0) {
                    if (clinicSession.getIsSubscribedUser() != 1 && !AppUtility.isSubcribedClinic(getActivity(), clinicalDataStore, clinicSession.getClinicId())) {
                        if (clinicalNote != null) {
                            clinicalMediaList = clinicalDataStore.getAllClinicalMedia(clinicalNote.getClinical_note_id());
                            if (clinicalMediaList.size() >= 2) {
                                AlertDialogHelper.showAlertCustom(getActivity(),
                                        getResources().getString(R.string.app_name),
                                        getResources().getString(R.string.strUpgrade),
                                        "UPGRADE",
                                        getActivity().getResources().getString(R.string.ALT_CANCEL), true,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (OutlineHelper.tagEquals(view,
                                                        "positive")) {
                                                    MainActivity main = (MainActivity) getActivity();
                                                    main.loadFragmentInContainer(
                                                            5,
                                                            1,
                                                            false);
                                                }
                                            }
                                        }
                                );
                                return;
                            }
                        }
                    }
                    uploadImage();
                } else if (position == 1) {
                    if (clinicSession.getIsSubscribedUser() != 1 && !AppUtility.isSubcribedClinic(getActivity(), clinicalDataStore, clinicSession.getClinicId())) {
                        if (clinicalNote != null) {
                            clinicalMediaList = clinicalDataStore.getAllClinicalMedia(clinicalNote.getClinical_note_id());
                            if (clinicalMediaList.size() >= 2) {
                                AlertDialogHelper.showAlertCustom(getActivity(),
                                        getResources().getString(R.string.app_name),
                                        getResources().getString(R.string.strUpgrade),
                                        "UPGRADE",
                                        getActivity().getResources().getString(R.string.ALT_CANCEL), true,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (OutlineHelper.tagEquals(view,
                                                        "positive")) {
                                                    MainActivity main = (MainActivity) getActivity();
                                                    main.loadFragmentInContainer(
                                                            5,
                                                            1,
                                                            false);
                                                }
                                            }
                                        }
                                );
                                return;
                            }
                        }
                    }
                    audioPermission(VisitNotesFragment.this);
                } else if (position == 2) {
                    MainActivity main = ((MainActivity) VisitNotesFragment.this.getActivity());
                    MainActivity.currentScreenId = 14;
                    openClinicalNoteDialog(true);
                } else if (position == 3) {
                    filePicker(VisitNotesFragment.this);
                }
            }
        });
        // The dim layer is shown before the popup opens; tapping it or choosing an item hides it
        // again.
        dimLayout.setVisibility(View.VISIBLE);
        popup.show();
    }

    /**
     * Saves one media row under the current note, creating the note first when none exists. Only
     * type "1" is reduced to its last path segment; other types store the given string unchanged.
     * A non-empty clinicalMediaId is reused as the media id; otherwise a random id is generated.
     * Failures are printed, not thrown.
     */
    public void saveAndUploadIamge(String strImguri, String type, String clinicalMediaId) {

        String saveName = strImguri;
        if (type.equals("1")) {
            saveName = getLastPathSegment(strImguri);
        }
        try {
            if (clinicalNote == null) {
                clinicalNote = new ClinicalNote();
                clinicalNote.setCreated_date(AppUtility.getCurrentdDate());
                clinicalNote.setIs_delete(0);
                clinicalNote.setClinical_note_id(AppUtility.getRandonPatientId());
                clinicalNote.setClinic_id(clinicSession.getClinicId());
                clinicalNote.setPatient_id(patientId);
                clinicalNote.setIs_testdata(AppConstants.noneValue);
                clinicalNote.setAppointment_id(appointmentId);
                clinicalNote.setNote_status("");
                clinicalNote.setSync(true);
                clinicalNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                Date date = new Date();
                clinicalNote.setNotes_date(date);
                clinicalDataStore.saveClinicalNotes(clinicalNote);
            }
            ClinicalMedia clinicMedia = new ClinicalMedia();
            // A null id makes equals throw after any new note has already been saved; the catch
            // only prints it, so no media row is written.
            if (!clinicalMediaId.equals("")) {
                clinicMedia.setMedia_note_id(clinicalMediaId);
            } else {
                clinicMedia.setMedia_note_id(AppUtility.getRandonPatientId());
            }
            clinicMedia.setClinical_note_id(clinicalNote.getClinical_note_id());
            clinicMedia.setName(saveName);
            clinicMedia.setType(type);
            clinicMedia.setIs_testdata(AppConstants.noneValue);
            clinicMedia.setModified_date(DateUtils.getUTCdatetimeAsDate());
            clinicMedia.setSync(true);
            clinicMedia.setClinic_id(clinicSession.getClinicId());
            Date date = new Date();
            clinicMedia.setCreated_date(date);
            clinicMedia.setStatus(0);
            clinicalDataStore.saveClinicalMedia(clinicMedia);
            // Dismissing here also closes the progress dialog shown by the camera and gallery
            // branches.
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            fillData();
            notesGrid.setVisibility(View.VISIBLE);
            toggleNotesButton.setImageResource(R.drawable.navigation_empty_icon);
            // Called on the adapter that fillData has just installed.
            mediaAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as saveAndUploadIamge, with two differences: type "4" instead of "1" is reduced
     * to its last path segment, and a new note gets no patient id.
     */
    public void saveAndUploadIamge1(String strImguri, String type, String clinicalMediaId) {
        String saveName = strImguri;
        if (type.equals("4")) {
            saveName = getLastPathSegment(strImguri);
        }
        try {
            if (clinicalNote == null) {
                clinicalNote = new ClinicalNote();
                clinicalNote.setCreated_date(AppUtility.getCurrentdDate());
                clinicalNote.setIs_delete(0);
                clinicalNote.setClinical_note_id(AppUtility.getRandonPatientId());
                clinicalNote.setClinic_id(clinicSession.getClinicId());
                clinicalNote.setIs_testdata(AppConstants.noneValue);
                clinicalNote.setAppointment_id(appointmentId);
                clinicalNote.setNote_status("");
                clinicalNote.setSync(true);
                clinicalNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                Date date = new Date();
                clinicalNote.setNotes_date(date);
                clinicalDataStore.saveClinicalNotes(clinicalNote);
            }
            ClinicalMedia clinicMedia = new ClinicalMedia();
            if (!clinicalMediaId.equals("")) {
                clinicMedia.setMedia_note_id(clinicalMediaId);
            } else {
                clinicMedia.setMedia_note_id(AppUtility.getRandonPatientId());
            }
            clinicMedia.setClinical_note_id(clinicalNote.getClinical_note_id());
            clinicMedia.setName(saveName);
            clinicMedia.setType(type);
            clinicMedia.setIs_testdata(AppConstants.noneValue);
            clinicMedia.setModified_date(DateUtils.getUTCdatetimeAsDate());
            clinicMedia.setSync(true);
            clinicMedia.setClinic_id(clinicSession.getClinicId());
            Date date = new Date();
            clinicMedia.setCreated_date(date);
            clinicMedia.setStatus(0);
            clinicalDataStore.saveClinicalMedia(clinicMedia);
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            fillData();
            notesGrid.setVisibility(View.VISIBLE);
            toggleNotesButton.setImageResource(R.drawable.navigation_empty_icon);
            mediaAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns false on any exception. After a
     * successful write, it deletes the file named by cameraOutputUri whenever that field is set,
     * including on the gallery path after an earlier camera capture.
     */
    private Boolean saveToFile(String path, Bitmap imgToSave) {
        try {
            FileOutputStream out;
            out = new FileOutputStream(path);
            imgToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The camera's full-size original is removed once its re-encoded copy exists, leaving
            // only the copy named in the media row.
            if (cameraOutputUri != null) {
                File fileToDelete = new File(cameraOutputUri.getPath());
                boolean deleted = fileToDelete.delete();
            }
        } catch (Exception e) {
            AppLogger.e("GroupInfoActivity", e.toString());
            return false;
        }
        return true;
    }

    // Image Cropper Code
    private void cropImage(Uri selectedImageUri) {
        // Starts the system crop activity for the image under CROP_REQUEST_CODE; a device with no
        // activity for that action gets a toast instead.
        Intent cropIntent = null;
        // call the standard cropStart action intent (the user device may not support it)
        try {
            cropIntent = new Intent("com.android.camera.action.CROP");
            // indicate image type and Uri
            cropIntent.setDataAndType(selectedImageUri, "image/*");
            // set cropStart properties
            cropIntent.putExtra("crop", "true");
            // indicate aspect of desired cropped image
            cropIntent.putExtra("aspectX", 1.5);
            // aspectX is passed as a double and aspectY as an int, so the receiving activity reads
            // them as different extra types.
            cropIntent.putExtra("aspectY", 1);
            // indicate output X and Y
            cropIntent.putExtra("outputX", 250);
            cropIntent.putExtra("outputY", 200);
            // retrieve data on return
            cropIntent.putExtra("return-data", true);
            startActivityForResult(cropIntent, CROP_REQUEST_CODE);
        }
        // respond to users whose devices do not support the cropStart action
        catch (ActivityNotFoundException anfe) {
            // display an error message
            Toast toast = Toast.makeText(getActivity(), "Whoops - your device doesn't support the crop action!", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Shows a bottom sheet from the selectimage menu; camera goes through getCamera, and gallery
     * checks the storage permission before starting ACTION_PICK under the gallery request code.
     */
    public void uploadImage() {
        new BottomSheet.Builder(this.getActivity())
                .title("Select Picture from")
                .sheet(R.menu.selectimage)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == R.id.camera) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                VisitNotesFragment.getCamera(VisitNotesFragment.this);

                            } else {
                                VisitNotesFragment.getCamera(VisitNotesFragment.this);
                            }
                        } else if (which == R.id.gallary) {
                            Intent galleryIntent = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MEDIA_CONTENT_CONTROL};
                                    // As in the attachment menu, the request goes through the
                                    // activity and the sheet closes without opening the gallery.
                                    getActivity().requestPermissions(permissions, GALLERY_PERMISSION_CODE);
                                    return;
                                }
                                galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            } else {
                                galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            }
                            startActivityForResult(galleryIntent, getGalleryRequestCode());
                        }
                    }
                }).show();
    }

    /**
     * The snackbar's action opens the system details page for this app, built from a "package" URI
     * of the package name, where the user can grant the storage permission.
     */
    private void showAttachPermissionDenied() {
        SnackBarHelper.getInstance(
                getActivity())
                .getSnackBar(scrollView, getString(R.string.type_word), 0, true,
                        getString(R.string.user_permission_attach_file_explanation_message),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }
                ).show();
    }

    /**
     * The width is fixed at 300 pixels regardless of the width argument; the anchor sets where the
     * list drops down from.
     */
    private ListPopupWindow createMenuPopup(View anchor, int width,
                                            List<PopupItem> data) {
        ListPopupWindow popup = new ListPopupWindow(getActivity());
        PopupItemAdapter firstNameList = new PopupItemAdapter(data);
        popup.setAnchorView(anchor);
        popup.setWidth(300);
        popup.setAdapter(firstNameList);
        return popup;
    }


}
