/*
 * Shows the clinical note and media attached to one appointment visit, and records new media for
 * it from the camera, the gallery, audio recording, the file picker and the note dialog.
 * onActivityCreated binds the views, wires the listeners and calls fillData, which reloads the
 * note for VisitDetailFragment.appointmentId and feeds its media rows to a MediaNoteAdapter on the
 * grid. Captured images, copied documents and dialog media all pass through saveAndUploadIamge.
 * The audio dialog saves its own row. In both paths the ClinicalNote is created on first use, a
 * ClinicalMedia row tagged with a type code is stored, and fillData runs again. clinicalNote,
 * clinicalMediaList and cameraImageUri are shared between these paths. File attachments go a
 * separate way, through FileAttachmentUtil and AttachmentLoadTask, into attachmentHolder.
 */
package app.appointment2;

import android.Manifest;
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
import android.view.MenuInflater;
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

import app.resources4.MainActivity;
import app.resources4.MainApplication;
import app.attachment2.AttachmentFileDetail;
import app.attachment.util.AttachmentResolver;
import app.common.AlertDialogHelper;
import app.common.AppConstants;
import app.common.AppLogger;
import app.common.AppUtils;
import app.common.AudioRecorder;
import app.common.DateUtils;
import app.common.NoteGridView;
import app.common.PreferenceStore;
import app.db.migration.DatabaseHelper;
import app.clinic.data.ClinicalMedia;
import app.clinic.data.ClinicalNote;
import app.font3.FontLoader;
import drive.backup.SnackBarHelper;
import app.ui.MediaNoteAdapter;
import app.ui.PopupItem;
import app.ui.PopupItemAdapter;
import app.util.CommonUtils;
import com.cocosw.bottomsheet.BottomSheet;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.selmerex.mrpatient.R;
import com.zalvira.mrpatient.attachment.ui.component.Attachment;
import com.zalvira.mrpatient.attachment.util.FileAttachmentUtil;
import com.zalvira.mrpatient.dialogs.DialogClinicNote;
import com.zalvira.mrpatient.util.UserPermissionHelper;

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
 * Implements the note dialog's two update callbacks, the permission helper's grant, deny and
 * explain callbacks, the attachment utility's success and failure callbacks, and the attachment
 * component's remove callback, so each of these helpers reports back into this fragment.
 */
public class VisitNotesFragment extends Fragment implements DialogClinicNote.OnClinicNoteUpdate, DialogClinicNote.OnClinicNoteMediaUpdate,UserPermissionHelper.UserPermissionCallback, FileAttachmentUtil.FileAttachmentCallback, Attachment.AttachmentListener{

    /**
     * Copied from PersonalInfoFragment.patientId and VisitDetailFragment.appointmentId in
     * onActivityCreated, and written into any note this fragment creates.
     */
    public String appointmentId, patientId;
    private static final int CROP_REQUEST_CODE = 3;
    /**
     * Compared only against activity results in onActivityResult, so sharing the value 1 with
     * PERMISSION_REQUEST_CODE does not clash, because permission results arrive through a
     * different callback.
     */
    private static int GALLERY_REQUEST_CODE = 1;
    private static  int CAMERA_REQUEST_CODE = 2;
    /**
     * Request code the UserPermissionHelper uses for write storage; the grant, deny and explain
     * callbacks act only on this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Passed to MaterialFilePicker and matched in onActivityResult, where the chosen path is read
     * from the "result_file_path" extra.
     */
    public static final int FILE_PICKER_REQUEST_CODE = 1011;
    public NoteGridView notesGrid;
    public DatabaseHelper database;
    public FontLoader fontLoader;
    public LinearLayout baseInfoLayout;
    public boolean attachmentsEnabled, galleryEnabled;
    public ProgressDialog progressDialog;
    public Uri selectedUri;
    public RelativeLayout dimLayout;
    public TextView altPhoneText, clinicalNameText;
    public ImageView uploadButton, importPdfButton, audioButton, toggleButton, editButton, attachmentButton;
    public MediaNoteAdapter mediaAdapter;
    /**
     * Starts empty so that fillData's size check works before any note exists. It is replaced by
     * every fillData and by every subscription check that counts media.
     */
    public List<ClinicalMedia> clinicalMediaList = new ArrayList<>();
    /**
     * Stays null until fillData finds a note for the appointment. The audio finish button or
     * saveAndUploadIamge creates and saves one on the first media added.
     */
    public ClinicalNote clinicalNote = null;
    public PreferenceStore preferences = null;
    private ViewGroup attachmentHolder;
    /**
     * cameraImageUri is set as a side effect of createCameraUri, so the camera result handler can
     * find the file the capture wrote. saveToFile deletes that file after its copy has been
     * written.
     */
    private Uri cameraImageUri = null, selectedImageUri;
    private String imagePath;
    /**
     * Saves the image path from the intent extras as a type "3" media row, reusing the media id it
     * carries.
     */
    private BroadcastReceiver mediaUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String imagePath = intent.getStringExtra("ClinikMediaText");
            String clinikMediaId = intent.getStringExtra("ClinikMediaId");
            saveAndUploadIamge(imagePath, "3",clinikMediaId);
        }
    };
    /**
     * Rebuilds the note and grid from the database whenever the broadcast arrives.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fillData();

        }
    };
    private ProgressDialog attachmentProgressDialog;
    /**
     * Kept in step with the child views of attachmentHolder: views are added in
     * AttachmentLoadTask.onPostExecute and removed in removeAttachment.
     */
    private List<Attachment> attachments = new ArrayList<>();
    private FileAttachmentUtil fileAttachmentUtil;
    /**
     * Runtime permission request codes for microphone, camera and gallery reads. No callback in
     * this fragment matches them, so after a grant the user has to pick the action again.
     */
    private  final int RECORD_AUDIO_PERMISSION_CODE = 106;
    private final int CAMERA_PERMISSION_CODE = 125;
    private final int STORAGE_PERMISSION_CODE = 126;
    private ScrollView scrollView;
    public String imageDir = AppConstants.profilePicturesDir;
    public String docDir = AppConstants.profilePictures1Dir;
    /**
     * Recording state shared by the audio dialog's buttons, toggleRecording and the tick timer.
     * recordedSeconds counts timer ticks and displaySeconds holds the seconds part last shown.
     */
    public boolean isRecording = false;
    public int recordedSeconds;
    public int displaySeconds;
    public AudioRecorder audioRecorder;

    public static VisitNotesFragment getInstance() {
        VisitNotesFragment fragment = new VisitNotesFragment();
        return fragment;
    }
    public Runnable pendingRunnable = null;
    /**
     * Created by showAudioRecordDialog. The dialog's cancel and reset buttons and toggleRecording
     * call it without a null check, so it must exist before any of them runs.
     */
    public CountDownTimer recordTimer = null;



    /**
     * Reached from userGrantedPermission once write storage is granted under
     * PERMISSION_REQUEST_CODE.
     */
    private void onAttachPermissionGranted(){
        attachFile();
    }

    /**
     * Builds and shows the recording dialog with a fresh AudioRecorder. Finish and reset stay
     * disabled until the first stop, so a file can only be saved after at least one start and stop
     * cycle.
     */
    private void showAudioRecordDialog()
    {
        isRecording = false;
        audioRecorder = new AudioRecorder(getActivity());
        final Dialog dialog1 = new Dialog(getActivity());
        CommonUtils.setupDialog(dialog1, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_audio);

        final TextView txt_report = (TextView) dialog1.findViewById(R.id.txt_report);
        Button btn_start_stop = (Button) dialog1.findViewById(R.id.btn_start_stop);
        Button btn_cancel = (Button) dialog1.findViewById(R.id.btn_cancel);
        Button btn_reset = (Button) dialog1.findViewById(R.id.btn_reset);
        Button btn_finish = (Button) dialog1.findViewById(R.id.btn_finish);

        btn_finish.setEnabled(false);
        btn_reset.setEnabled(false);

        //set Click Events of Buttons
        btn_start_stop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                toggleRecording(btn_start_stop, btn_finish, btn_reset, view);
            }
        });

        // Cancel stops the recorder only while it is recording, then resets the counters. Nothing
        // is written to the database.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                if (isRecording) {
                    audioRecorder.Stoprecord();
                    isRecording = false;
                }
                recordTimer.cancel();
                recordedSeconds = 0;
                displaySeconds = 0;
            }
        });

        // Reset stops the current recorder and swaps in a new AudioRecorder. The next start
        // therefore begins a new recording, and the stopped one is never saved.
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordedSeconds = 0;
                displaySeconds = 0;
                recordTimer.cancel();
                txt_report.setText("00:00");
                audioRecorder.Stoprecord();
                audioRecorder = new AudioRecorder(getActivity());
                btn_finish.setEnabled(false);
                btn_reset.setEnabled(false);

            }
        });

        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stoprecord returns the recorded file name. A null or empty name skips the
                // database write, but the dialog still closes and the counters still reset.
                String filename = audioRecorder.Stoprecord();
                if (filename != null && !filename.equals(""))
                {
                    // Creates and saves the visit's note on first use, so the media row below
                    // always has a note id to point at.
                    if (clinicalNote == null) {
                        clinicalNote = new ClinicalNote();
                        clinicalNote.setCreated_date(AppUtils.getCurrentdDate());
                        clinicalNote.setIs_delete(0);
                        clinicalNote.setClinical_note_id(AppUtils.getRandonPatientId());
                        clinicalNote.setClinic_id(preferences.getClinicId());
                        clinicalNote.setPatient_id(patientId);
                        clinicalNote.setIs_testdata(AppConstants.FIRST_INDEX);
                        clinicalNote.setAppointment_id(appointmentId);
                        clinicalNote.setNote_status("");
                        clinicalNote.setNotes_date(new Date());
                        clinicalNote.setSync(true);
                        clinicalNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        database.saveClinicalNotes(clinicalNote);


                    }
                    ClinicalMedia clinicalMedia = new ClinicalMedia();
                    clinicalMedia.setMedia_note_id(AppUtils.getRandonPatientId());
                    clinicalMedia.setIs_testdata(AppConstants.FIRST_INDEX);
                    clinicalMedia.setClinical_note_id(clinicalNote.getClinical_note_id());
                    clinicalMedia.setName(filename);
                    // Type "2" marks audio. Image rows use "1", dialog and broadcast media use
                    // "3", and copied documents use "4".
                    clinicalMedia.setType("2");
                    clinicalMedia.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    clinicalMedia.setSync(true);
                    clinicalMedia.setClinic_id(preferences.getClinicId());
                    clinicalMedia.setCreated_date(new Date());
                    clinicalMedia.setStatus(0);
                    database.saveClinicalMedia(clinicalMedia);

                    if (mediaAdapter != null) {
                        mediaAdapter.notifyDataSetChanged();
                    }
                        // fillData builds a new adapter whenever a note exists, so the grid
                        // reflects the row just saved. The grid is then expanded and the toggle
                        // icon set to match.
                        fillData();

                        notesGrid.setVisibility(View.VISIBLE);
                        toggleButton.setImageResource(R.drawable.navigation_empty_icon);
                }


                dialog1.dismiss();
                recordedSeconds = 0;
                displaySeconds = 0;
            }
        });

        // The very long total duration lets the timer tick once a second for as long as a
        // recording can last. onFinish does nothing.
        recordTimer = new CountDownTimer(120000000, 1000) {
            @Override
            public void onTick(long millis) {

                // For example, 3725 ticks give minutes 62 and shownMinutes 2, with seconds 5, so
                // the text reads "02:05". Whole hours are not shown.
                recordedSeconds++;
                String rec = new Integer(recordedSeconds).toString();
                int minutes = recordedSeconds / 60;
                int hours = minutes / 60;
                int shownMinutes = minutes % 60;
                // the value shown is the seconds part of the elapsed time
                long seconds = recordedSeconds % 60;
                displaySeconds = (int) seconds;

                txt_report.setText(String.format("%02d:%02d", shownMinutes, seconds));

            }

            @Override
            public void onFinish() {
            }
        };



        // Phones size the dialog from the display width through computeDialogWidth; tablets let it
        // wrap its content. The cast assumes the host activity is MainActivity.
        int widths = CommonUtils.getDisplaySize(((MainActivity) getActivity()).getWindowManager().getDefaultDisplay()).x;

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog1.getWindow().getAttributes());
        //set width according to tablet device
        if (MainApplication.isTablet()) {
            wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else
            wmlp.width = (int) CommonUtils.computeDialogWidth(widths, widths, widths, 0.17, widths, widths, widths);

        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.CENTER;

        CommonUtils.applyAttributesAndShow(dialog1.getWindow(), wmlp, 0, dialog1);
    }

    /**
     * Asks for the permissions only when neither is granted, and otherwise launches the camera at
     * once. After a request the camera does not open until the user picks Camera again.
     */
    private void openCamera() {
            if ( (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED)) {

                // Requesting the permission
                requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.MEDIA_CONTENT_CONTROL},
                        CAMERA_PERMISSION_CODE);
            }
            else
            {
                startActivityForResult(createCameraIntent(), CAMERA_REQUEST_CODE);
            }


    }

    /**
     * Static forwarders that let anonymous listeners and other classes reach this fragment's
     * private actions.
     */
    public static void openCameraFrom(VisitNotesFragment that) {
        that.openCamera();
    }

    public static void startRecordingFrom(VisitNotesFragment that) {
        that.startRecording();
    }

    public static void pickFileFrom(VisitNotesFragment that) {
        that.openFilePicker();
    }
    public static int pickGalleryRequst() {
        return GALLERY_REQUEST_CODE;
    }
    public static ViewGroup getAttachmentHolder(VisitNotesFragment that) {
        return that.attachmentHolder;
    }

    /**
     * Creates the attachment utility on first use and keeps it, so handleAttachResult can hand it
     * later activity results. Its results come back through onFileAttachmentSuccess and
     * onFileAttachmentFailure.
     */
    private void attachFile(){
        if(null == fileAttachmentUtil){
            fileAttachmentUtil   = new FileAttachmentUtil(getActivity(), this);
        }
        fileAttachmentUtil.attachFile(getString(R.string.attach_file));
    }
    /**
     * UserPermissionHelper answers through userGrantedPermission, userDeniedPermission or
     * expainToUserWhyWeNeedPermission, each called with PERMISSION_REQUEST_CODE.
     */
    private void checkWriteStoragePermission(boolean isForUserAction)
    {
        UserPermissionHelper.getInstance().checkIfUserHasGrantedPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, isForUserAction, PERMISSION_REQUEST_CODE,this);
    }
    /**
     * The popup is anchored to anchorView and always 300 pixels wide, whatever width is passed.
     */
    private ListPopupWindow createPopup(View anchorView, int width, List<PopupItem> mPopupButtons)
    {
        ListPopupWindow popup = new ListPopupWindow(getActivity());
        PopupItemAdapter adapter = new PopupItemAdapter(mPopupButtons);
        popup.setAnchorView(anchorView);
        popup.setWidth(300);
        popup.setAdapter(adapter);
        return popup;
    }
    private void requestStoragePermission(){
        checkWriteStoragePermission(true);
    }
    private Intent createCameraIntent(){
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputUri;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file = new File(createCameraUri().getPath());
            outputUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),getActivity().getApplicationContext().getPackageName()+".provider", file);
        }
        else{
            outputUri = createCameraUri();
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        return cameraIntent;
    }
    private String getLastSegment(String string) {
        return CommonUtils.substringAfterLast(string, "/", 1);
    }
    /**
     * Makes imageDir if it is missing and returns the absolute path for a new uniquely named .jpg
     * without creating the file. It returns null on any exception, and saveToFile then fails on
     * that null path and returns false.
     */
    private String createImageFile() {
        String path = "";
        try {
            File imageDIR = new File(imageDir);

            if (!imageDIR.exists()) {
                imageDIR.mkdirs();
            }
            String uniqueName = AppUtils.getProfileUniqueId();
            File image = new File(imageDIR, uniqueName + ".jpg");
            path = image.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
            path = null;
        }
        return path;

    }
    /**
     * Works the same way as createImageFile but in docDir, using the given extension. For example,
     * type "pdf" yields a path ending in a unique id plus ".pdf".
     */
    private String createDocFile(String type) {
        String path = "";
        try {
            File imageDIR = new File(docDir);

            if (!imageDIR.exists()) {
                imageDIR.mkdirs();
            }
            String uniqueName = AppUtils.getProfileUniqueId();
            File image = new File(imageDIR, uniqueName + "." + type);
            path = image.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
            path = null;
        }
        return path;

    }
    private void dismissAttachmentProgress(){
        if(null != attachmentProgressDialog && attachmentProgressDialog.isShowing())
        {
            attachmentProgressDialog.dismiss();
        }
    }
    /**
     * Creates the database, preferences and font helpers and looks up every view. setListeners and
     * fillData use these fields, so this must run first.
     */
    private void bindViews(final View view) {
        progressDialog = new ProgressDialog(getActivity());
        database = new DatabaseHelper();
        fontLoader = new FontLoader(getActivity());
        preferences = new PreferenceStore();
        notesGrid = (NoteGridView) view.findViewById(R.id.gridview_visitnotes);
        baseInfoLayout = (LinearLayout) view.findViewById(R.id.lv_base_info);
        altPhoneText = (TextView) view.findViewById(R.id.txt_title_alt_phone);
        clinicalNameText = (TextView) view.findViewById(R.id.txt_clinicalName);
        uploadButton = (ImageView) view.findViewById(R.id.img_upload);
        importPdfButton = (ImageView) view.findViewById(R.id.img_importpdf);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        attachmentHolder = (ViewGroup)view.findViewById(R.id.linearLayout_activityMain_attachmentHolder);
        audioButton = (ImageView) view.findViewById(R.id.img_audio);
        editButton = (ImageView) view.findViewById(R.id.img_edt);
        toggleButton = (ImageView) view.findViewById(R.id.img_open_close);
        dimLayout = (RelativeLayout) view.findViewById(R.id.bac_dim_layout);
        dimLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                dimLayout.setVisibility(View.GONE);
                return true;
            }
        });

        clinicalNameText.setTypeface(fontLoader.getFont_Regular());
        // Loads the existing note for the appointment; it is null when the visit has no note yet.
        clinicalNote = database.getAllClinicalNotesByAppointment(VisitDetailFragment.appointmentId);


        attachmentButton = (ImageView) view.findViewById(R.id.img_attachment);
        attachmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PopupMenu popupMenu = new PopupMenu(getActivity(), attachmentButton);

                //Initializing the menu inflater
                MenuInflater inflater = popupMenu.getMenuInflater();

                //Inflating the Popup using xml file
                inflater.inflate(R.menu.menu_attachmnet, popupMenu.getMenu());
                // Looks up PopupMenu's private mPopup helper and calls setForceShowIcon(true) on
                // it, so the menu items show their icons.
                try {
                    Field[] fields = popupMenu.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(popupMenu);
                            Class<?> classPopupHelper = Class.forName(menuPopupHelper
                                    .getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod(
                                    "setForceShowIcon", boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // If the reflection fails, the menu is shown without icons.
                }
                //registering popup with OnMenuItemClickListener
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their displayed title, so the strings here must
                        // equal the titles in the menu resource or the tap does nothing.
                        String mItem = item.getTitle().toString();
                        if (mItem.equals("Camera")) {
                            openCameraFrom(VisitNotesFragment.this);

                        } else if (mItem.equals("Gallery")) {

                            Intent pickPhoto = null;
                            // Below Marshmallow permissions are granted at install, so the picker
                            // opens at once. On later versions a missing grant triggers a request
                            // and the picker is not opened.
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            }
                            else
                            {
                                if ((ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                                        && (ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED)){

                                    // Requesting the permission
                                    getActivity().requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.MEDIA_CONTENT_CONTROL},
                                            STORAGE_PERMISSION_CODE);
                                    return true;
                                }
                                else
                                {
                                    pickPhoto = new Intent(Intent.ACTION_PICK,
                                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                }
                            }
                            startActivityForResult(pickPhoto, pickGalleryRequst());
                        } else if (mItem.equals("Record Audio")) {
                            startRecordingFrom(VisitNotesFragment.this);
                        } else if (mItem.equals("Medical Notes")) {
                            MainActivity activity = (MainActivity) getActivity();
                            // Marks section 14 in MainActivity before the note dialog is added on
                            // top.
                            MainActivity.currentSection = 14;
                            openClinicalNoteDialog(true);
                        } else if (mItem.equals("Upload Document")) {
                            pickFileFrom(VisitNotesFragment.this);
                        }
                        return true;
                    }
                });

                popupMenu.show();
            }
        });
    }
    /**
     * The permission is requested only on Marshmallow and later, and only when neither permission
     * is granted. Otherwise the recording dialog opens.
     */
    private void startRecording() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED)) {


            // Requesting the permission
            getActivity().requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.MEDIA_CONTENT_CONTROL},
                    RECORD_AUDIO_PERMISSION_CODE);
        }
        else
        {
            showAudioRecordDialog();
        }

    }
    /**
     * Hidden files are listed. The picked path comes back to onActivityResult under
     * FILE_PICKER_REQUEST_CODE.
     */
    private void openFilePicker() {
        new MaterialFilePicker()
                .withSupportFragment(this)
                .withRequestCode(FILE_PICKER_REQUEST_CODE)
                .withHiddenFiles(true)
                .start();
    }
    /**
     * Writes the bitmap as a JPEG at quality 100 and then deletes the last camera capture file, so
     * only the copy at path remains. It returns false on any exception. Closing the stream again
     * in finally has no effect once it is already closed.
     */
    private Boolean saveToFile(String path, Bitmap mProfilePic) {
        Boolean returnValue = true;

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            mProfilePic.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            if (null != cameraImageUri) {
                new File(cameraImageUri.getPath()).delete();
            }

        } catch (Exception e) {
            AppLogger.e("GroupInfoActivity", e.toString());
            returnValue = false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return returnValue;
    }
    /**
     * Asks the system crop activity for a 1.5 to 1 crop scaled to 250 by 200 and returned as
     * bitmap data. When no app handles the action, a toast is shown instead.
     */
    private void cropImage(Uri picUri) {
        // call the standard crop action intent (the user device may not
        // support it)
        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // indicate image type and Uri
            // set crop properties
            cropIntent.setDataAndType(picUri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 1.5);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 250);
            cropIntent.putExtra("outputY", 200);
            // retrieve data on return
            cropIntent.putExtra("return-data", true);
            // start the activity
            startActivityForResult(cropIntent, CROP_REQUEST_CODE);
        } catch (ActivityNotFoundException anfe) {
            String errorMessage = "Whoops - your device doesn't support the crop action!";
            Toast toast = Toast.makeText(getActivity(), errorMessage,
                    Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    /**
     * Does nothing until attachFile has created the utility.
     */
    private void handleAttachResult(int requestCode, int resultCode, Intent data){
        if(null != fileAttachmentUtil){
            fileAttachmentUtil.processAttachFileResult(requestCode, resultCode, data);
        }
    }
    /**
     * The file name is built from CommonUtils.builderFor(imageDir), a unique id and ".jpg", placed
     * inside imageDir. The resulting file URI is stored in cameraImageUri before it is returned.
     */
    private Uri createCameraUri() {
        File imagePath = new File(imageDir);

        StringBuilder sb = CommonUtils.builderFor(imagePath).append(AppUtils.getProfileUniqueId());
        sb.append(".jpg");
        File newFile = new File(imagePath, sb.toString());

        cameraImageUri = Uri.fromFile(newFile);

        return cameraImageUri;
    }
    private void setListeners() {
        // Tapping the note summary opens the dialog in edit mode, prefilled with the text
        // currently shown.
        baseInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = (MainActivity) getActivity();
                MainActivity.currentSection = 14;
                openClinicalNoteDialog(false);
            }
        });
        // Each tap flips the grid between visible and gone and sets the arrow icon to match the
        // new state.
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notesGrid.getVisibility() == View.VISIBLE) {
                    notesGrid.setVisibility(View.GONE);
                    toggleButton.setImageResource(R.drawable.arrow_down);
                } else {
                    notesGrid.setVisibility(View.VISIBLE);
                    toggleButton.setImageResource(R.drawable.navigation_empty_icon);
                }
            }

        });
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Free tier gate: when neither the user nor the clinic is subscribed and the note
                // already has 2 or more media, an upgrade prompt is shown and recording does not
                // start. With 1 media, or with no note yet, it goes ahead. The positive button
                // loads container fragment 5.
                if (preferences.getIsSubscribedUser() != 1
                        && !AppUtils.isSubcribedClinic(getActivity(), database, preferences.getClinicId())) {
                    if (clinicalNote != null) {
                        clinicalMediaList = database.getAllClinicalMedia(clinicalNote.getClinical_note_id());
                        if (clinicalMediaList.size() >= 2) {
                            AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strUpgrade), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (CommonUtils.hasTag(view, "positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                    }
                                }
                            });
                            return;
                        }
                    }
                }

                startRecordingFrom(VisitNotesFragment.this);
            }
        });
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Applies the same free tier limit as the audio button before the image source
                // sheet opens.
                if (preferences.getIsSubscribedUser() != 1
                        && !AppUtils.isSubcribedClinic(getActivity(), database, preferences.getClinicId())) {
                    if (clinicalNote != null) {
                        clinicalMediaList = database.getAllClinicalMedia(clinicalNote.getClinical_note_id());
                        if (clinicalMediaList.size() >= 2) {
                            AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strUpgrade), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    if (CommonUtils.hasTag(view, "positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
                uploadImage();
            }
        });
        importPdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pickFileFrom(VisitNotesFragment.this);
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity activity = (MainActivity) getActivity();
                MainActivity.currentSection = 14;
                openClinicalNoteDialog(true);
            }
        });
    }
    /**
     * Item positions follow the order of the list: 0 Camera, 1 Audio Record, 2 Medical Notes, 3
     * PDF. The dim layer is shown with the popup, and hidden again on an item tap or a touch on
     * the dim layer.
     */
    private void showAttachMenu(View view)
    {
        final ArrayList<PopupItem> list = new ArrayList<>();
        list.add(new PopupItem("Camera", R.drawable.icon_camera));
        list.add(new PopupItem("Audio Record", R.drawable.icon_menu));
        list.add(new PopupItem("Medical Notes", R.drawable.icon_dbuser));
        list.add(new PopupItem("PDF", R.drawable.icon_eye));

        final ListPopupWindow popup = createPopup(view, -2, list);
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.tw__share_email_header));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long row) {
                popup.dismiss();
                dimLayout.setVisibility(View.GONE);
                if (position == 0) {
                    if (preferences.getIsSubscribedUser() != 1
                            && !AppUtils.isSubcribedClinic(getActivity(), database, preferences.getClinicId())) {
                        if (clinicalNote != null) {
                            clinicalMediaList = database.getAllClinicalMedia(clinicalNote.getClinical_note_id());
                            if (clinicalMediaList.size() >= 2) {
                                AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strUpgrade), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (CommonUtils.hasTag(view, "positive")) {
                                            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                        }
                                    }
                                });
                            }
                        }
                    }
                    uploadImage();
                } else if (position == 1) {
                    if (preferences.getIsSubscribedUser() != 1
                            && !AppUtils.isSubcribedClinic(getActivity(), database, preferences.getClinicId())) {
                        if (clinicalNote != null) {
                            clinicalMediaList = database.getAllClinicalMedia(clinicalNote.getClinical_note_id());
                            if (clinicalMediaList.size() >= 2) {
                                AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strUpgrade), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (CommonUtils.hasTag(view, "positive")) {
                                            ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                        }
                                    }
                                });
                            }
                        }
                    }
                    startRecordingFrom(VisitNotesFragment.this);
                } else if (position == 2) {

                    MainActivity activity = (MainActivity) getActivity();
                    MainActivity.currentSection = 14;
                    openClinicalNoteDialog(true);
                } else if (position == 3) {
                    pickFileFrom(VisitNotesFragment.this);
                }

            }
        });

        dimLayout.setVisibility(View.VISIBLE);

        popup.show();
    }
    /**
     * Not cancelable, so it stays until dismissAttachmentProgress is called.
     */
    private void showAttachProgress(){
        attachmentProgressDialog  = new ProgressDialog(getActivity());
        attachmentProgressDialog.setMessage(getString(R.string.attachment_loaderMessageWhileGettingAttachmentContent));
        attachmentProgressDialog.setCancelable(false);
        attachmentProgressDialog.show();
    }
    /**
     * The snackbar action opens this app's system settings page, where a denied permission can be
     * granted by hand.
     */
    private void showPermissionSnackBar(){

        SnackBarHelper.getInstance(getActivity())
                .getSnackBar(scrollView, getString(R.string.type_word), 0, true, getString(R.string.user_permission_attach_file_explanation_message), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).show();

    }

    /**
     * The id handed in by the note dialog becomes the media row's id, and the image is stored as
     * type "3".
     */
    @Override
    public void OnClinicNoteMediaUpdate(String clinicalnoteID, String imagePath) {

    saveAndUploadIamge(imagePath, "3", clinicalnoteID);

    }

    @Override
    public void OnClinicNoteUpdate() {
        fillData();
    }

    /**
     * Stopping cancels the timer and enables finish and reset. Starting uses a new recorder and
     * stores it only if RecordAudio returns true, so a failed start leaves the previous recorder,
     * counters and timer untouched. CountDownTimer.start after cancel counts from the full
     * duration again.
     */
    public void toggleRecording(Button btn_start_stop, Button btn_finish, Button btn_reset, View view) {
        if (isRecording) {
            //stop recording
            audioRecorder.Stoprecord();

            isRecording = false;
            recordTimer.cancel();
            btn_start_stop.setText("Start");
            btn_finish.setEnabled(true);
            btn_reset.setEnabled(true);
        } else {
            //start recording
            AudioRecorder recorder = new AudioRecorder(getActivity());

            if (!recorder.RecordAudio()) {
                Toast.makeText(getActivity(), "Recording could not be started", Toast.LENGTH_SHORT).show();
                return;
            }
            audioRecorder = recorder;
            isRecording = true;
            recordedSeconds = 0;
            displaySeconds = 0;
            recordTimer.start();
            btn_start_stop.setText("Stop");
            btn_finish.setEnabled(false);
            btn_reset.setEnabled(false);

        }
    }
    /**
     * Creates missing parent folders and the destination file, copies the whole source through a
     * channel transfer, then records the destination as a type "4" media row. IO errors reach the
     * caller. Closing the channels again in finally has no effect once they are closed.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;
        try {
            if(!destFile.getParentFile().exists())
                destFile.getParentFile().mkdirs();

            if(!destFile.exists()) {
                destFile.createNewFile();
            }

            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
            source.close();
            destination.close();
            saveAndUploadIamge(String.valueOf(destFile), "4","");

        } finally {
            if(source != null) {
                source.close();
            }
            if(destination != null) {
                destination.close();
            }
        }
    }
    /**
     * The helper calls this when an explanation is due. The request is simply repeated as a user
     * action.
     */
    @Override
    public void expainToUserWhyWeNeedPermission(int permissionCode)
    {
        if(permissionCode == PERMISSION_REQUEST_CODE){
            requestStoragePermission();
        }
    }
    /**
     * Reloads the note, shows its text unless it is null or the literal "(null)", and puts a new
     * adapter carrying the note's media on the grid. When no note exists, the adapter and
     * clinicalMediaList are left as they were.
     */
    public void fillData() {


        clinicalNote = database.getAllClinicalNotesByAppointment(VisitDetailFragment.appointmentId);

        if (clinicalNote != null) {
            if(clinicalNote.getNotes()!=null&&!clinicalNote.getNotes().equals("(null)")){
                clinicalNameText.setText(clinicalNote.getNotes());
            }

            clinicalMediaList = database.getAllClinicalMedia(clinicalNote.getClinical_note_id());

            mediaAdapter = new MediaNoteAdapter(getActivity(), this, clinicalNote, this, this, database);
            notesGrid.setAdapter(mediaAdapter);
        }
        if (clinicalMediaList.size() > 0) {

            mediaAdapter.addData(clinicalMediaList);
        }
    }
    /**
     * Reads the DATA column of the first row. It falls back to the URI's own path when the
     * resolver returns no cursor or the column is null or empty.
     */
    public String getPath1(Uri uri)
    {
        String result;
        String[] proj = { MediaStore.Files.FileColumns.DATA };
        Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null)
        {
            result = uri.getPath();
        }
        else
        {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndexOrThrow(proj[0]);
            result = cursor.getString(idx);
            cursor.close();
        }
        if(result == null || result.isEmpty())
        {
            result = uri.getPath();
        }
        return result;
    }
    /**
     * The cursor is closed in finally even when the column lookup throws, and the exception then
     * reaches the caller.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };

            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();

            return cursor.getString(column_index);

        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
    }
    /**
     * Needs the view, so it runs after onCreateView. The ids are copied from the static fields of
     * the sibling fragments before bindViews reads the note.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.patientId = PersonalInfoFragment.patientId;
        this.appointmentId = VisitDetailFragment.appointmentId;
        View view = getView();
        bindViews(view);
        setListeners();
        fillData();


    }
    /**
     * The request codes are checked in separate if statements, not an else chain. Only the gallery
     * branch returns early on success. Every exception is printed and swallowed, so
     * super.onActivityResult still runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // A gallery image is decoded, rewritten as a new JPEG in imageDir and saved as type
            // "1". When the write fails, the progress dialog is closed and nothing is stored.
            if (requestCode == GALLERY_REQUEST_CODE) {
                if (resultCode == getActivity().RESULT_OK && data != null) {

                    selectedImageUri = data.getData();
                    if (selectedImageUri != null) {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImageUri);
                        progressDialog.setMessage("updating... ");
                        progressDialog.show();
                        imagePath = createImageFile();
                        if (saveToFile(imagePath, bitmap)) {
                            saveAndUploadIamge(imagePath, "1","");

                        } else {
                            progressDialog.dismiss();
                        }



                    }
                    return;
                }
            }
            // A camera result is saved only on RESULT_OK with a known capture file. It follows the
            // same decode, copy and save steps as the gallery path.
            if (requestCode == CAMERA_REQUEST_CODE) {

                selectedImageUri = null;
                if (resultCode == getActivity().RESULT_OK) {
                    if (cameraImageUri != null) {
                        // Only the file written by this capture is saved below. Without
                        // RESULT_OK nothing is saved.
                        selectedImageUri = cameraImageUri;
                    }
                }
                if (selectedImageUri != null) {

                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImageUri);
                    progressDialog.setMessage("updating... ");
                    progressDialog.show();
                    imagePath = createImageFile();
                    if (saveToFile(imagePath, bitmap)) {
                        saveAndUploadIamge(imagePath, "1","");

                    } else {
                        progressDialog.dismiss();
                    }

                }
            }
            // The path after the first ":" is taken. A path without one throws, and the exception
            // is swallowed by the catch below.
            if (requestCode == 122) {
                data.getClipData();
                data.getClipData();

                selectedUri = Uri.parse(data.getData().getPath());
                String pathi = selectedUri.toString()
                        .split(":")[1];

                if (selectedUri == null) {

                    progressDialog.setMessage("updating... ");
                    progressDialog.show();

                }
            }
            // Lets the attachment utility process the result first. Its successes reach
            // onFileAttachmentSuccess.
            if (requestCode == 202) {
                handleAttachResult(requestCode, resultCode, data);
                // The resolved path is only read here.
                getRealPathFromURI(getActivity(), data.getData());

            }



            if (requestCode == FILE_PICKER_REQUEST_CODE) {
                // Fetch the file path returned from filepicker activity
                String audioPath = data.getStringExtra("result_file_path");

                if (audioPath != null) {
                    Log.d("Path (fragment): ", audioPath);

                    // The extension is the text after the last dot of the file name, for example
                    // "/x/report.pdf" gives "pdf", and "/x/a.b.pdf" gives "pdf". A name with no
                    // dot is used whole.
                    String pickedName = new File(audioPath).getName();
                    // createDocFile returns a plain path, and Uri.parse followed by String.valueOf
                    // gives back the same string. The picked file is then copied to it and saved
                    // as type "4".
                    String resource1 = String.valueOf(Uri.parse(createDocFile( pickedName.substring(pickedName.lastIndexOf('.') + 1))));
                    copyFile(new File(audioPath),new File(resource1));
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

        return inflater.inflate(R.layout.fragment_visit_notes, container, false);
    }
    /**
     * Releases the database helper and clears the field. Methods called after destruction find
     * database null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (database != null) {
            database.close();
            database = null;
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
     * 1002 shows the singular "failed to attach" message and 1001 reports that no app can pick a
     * file. Other codes are ignored.
     */
    @Override
    public void onFileAttachmentFailure(int reason) {
        switch (reason){
            case 1002:
                Toast.makeText(getActivity(), getResources().getQuantityString(R.plurals.attachment_error_failedToAttachFileErrorMessage, 1), Toast.LENGTH_SHORT).show();
                break;
            case 1001:
                Toast.makeText(getActivity(), getString(R.string.attachment_error_noApplicationToChooseFileErrorMessage), Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * Resolving the URIs can be slow, so it runs in an AsyncTask instead of on the main thread.
     */
    @Override
    public void onFileAttachmentSuccess(List<Uri> uriList) {
        new AttachmentLoadTask(uriList).execute();
    }
    /**
     * Everything goes to UserPermissionHelper, which calls back userGrantedPermission or
     * userDeniedPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        UserPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public void onStop() {
        super.onStop();

    }
    /**
     * Adds the note dialog over fl_container on the back stack, with this fragment as both update
     * listener and media listener. startEmpty true passes flag false and empty text; false passes
     * flag true and the text currently shown.
     */
    public void openClinicalNoteDialog(boolean startEmpty) {
        FragmentTransaction transaction;
        if (startEmpty) {

            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, DialogClinicNote.newInstance(this, this, false, null, clinicalNote, appointmentId, patientId, ""), AppConstants.dialogFragTag)
                    .addToBackStack(VisitNotesFragment.class.getName())
                    .commit();
        } else {
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, DialogClinicNote.newInstance(this, this, true, null, clinicalNote, appointmentId, patientId, clinicalNameText.getText().toString()), AppConstants.dialogFragTag)
                    .addToBackStack(VisitNotesFragment.class.getName())
                    .commit();
        }
    }
    /**
     * Resolves picked URIs into attachment details off the main thread, then builds the attachment
     * views on the main thread. URIs that cannot be resolved are counted for one error toast.
     */
    public class AttachmentLoadTask extends AsyncTask<Void, Void, Void>{

        private List<Uri> uris;
        private List<AttachmentFileDetail> details;
        private List<Uri> failedUris;

        public AttachmentLoadTask(List<Uri> uris) {
            super();
            this.uris = uris;
        }

        @Override
        public Void doInBackground(Void... params) {

            // With a null or empty list, details stays null, so onPostExecute adds nothing and
            // shows no toast.
            if(null != uris && uris.size() > 0){
                details = new ArrayList<>();
                failedUris = new ArrayList<>();
                for (Uri uri : uris){
                    if(null != uri){
                        // Null URIs are skipped silently. Only a URI the resolver cannot read is
                        // counted as failed.
                        AttachmentFileDetail attachmentFileDetail = AttachmentResolver.getAttachmentFileDetailFromUri(getActivity(), uri);
                        if(null != attachmentFileDetail){
                            details.add(attachmentFileDetail);
                            try {
                                String test=URLDecoder.decode(String.valueOf(attachmentFileDetail.getUri()),"UTF-8");

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                        }else{
                            failedUris.add(uri);
                        }

                    }
                }
            }

            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<Attachment> list = null;
            if(null != details){
                list = new ArrayList<>();
                for (AttachmentFileDetail attachmentFileDetail : details) {
                    if(null != attachmentFileDetail){
                        // Each Attachment gets this fragment as its listener, so its remove action
                        // calls removeAttachment.
                        list.add(new Attachment(getActivity(), attachmentFileDetail, VisitNotesFragment.this));
                    }
                }
            }


            if(null != list){
                for(Attachment attachment : list){
                    if(null != attachment){
                        getAttachmentHolder(VisitNotesFragment.this).addView(attachment.getAttachmentView());

                    }
                }
            }
            if(null != list){
                attachments.addAll(list);

            }
            if(null != failedUris && failedUris.size() > 0){
                // The plural message uses the number of failed URIs, for example "2" selects the
                // plural form.
                Toast.makeText(getActivity(), getResources().getQuantityString(R.plurals.attachment_error_failedToAttachFileErrorMessage, failedUris.size()), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Removes the attachment from both the list and the holder so the two stay matched.
     */
    @Override
    public void removeAttachment(Attachment attachment) {
        if(null != attachment){
            attachments.remove(attachment);
            attachmentHolder.removeView(attachment.getAttachmentView());
        }
    }


    /**
     * Only type "1" stores the last path segment as the name; the other types store the full
     * string. A new note is created and saved when none exists. The media id is random unless one
     * is given. The progress dialog is dismissed and the grid reloaded and expanded. Exceptions
     * are printed and swallowed.
     */
    public void saveAndUploadIamge(String image, String type, String clinikMediaId) {

        String name;
        if (type.equals("1"))
            name = getLastSegment(image);
        else
            name = image;

        try {

            if (clinicalNote == null) {
                clinicalNote = new ClinicalNote();
                clinicalNote.setCreated_date(AppUtils.getCurrentdDate());
                clinicalNote.setIs_delete(0);
                clinicalNote.setClinical_note_id(AppUtils.getRandonPatientId());
                clinicalNote.setClinic_id(preferences.getClinicId());
                clinicalNote.setPatient_id(patientId);
                clinicalNote.setIs_testdata(AppConstants.FIRST_INDEX);
                clinicalNote.setAppointment_id(appointmentId);
                clinicalNote.setNote_status("");
                clinicalNote.setSync(true);
                clinicalNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                clinicalNote.setNotes_date(new Date());

                database.saveClinicalNotes(clinicalNote);


            }
            ClinicalMedia clinicalMedia = new ClinicalMedia();
            if (clinikMediaId.equals(""))
                clinicalMedia.setMedia_note_id(AppUtils.getRandonPatientId());
            else
                clinicalMedia.setMedia_note_id(clinikMediaId);
            clinicalMedia.setClinical_note_id(clinicalNote.getClinical_note_id());
            clinicalMedia.setName(name);
            clinicalMedia.setType(type);
            clinicalMedia.setIs_testdata(AppConstants.FIRST_INDEX);
            clinicalMedia.setModified_date(DateUtils.getUTCdatetimeAsDate());
            clinicalMedia.setSync(true);
            clinicalMedia.setClinic_id(preferences.getClinicId());
            clinicalMedia.setCreated_date(new Date());
            clinicalMedia.setStatus(0);

            database.saveClinicalMedia(clinicalMedia);
            if (progressDialog != null)
                progressDialog.dismiss();


            fillData();


            notesGrid.setVisibility(View.VISIBLE);
            toggleButton.setImageResource(R.drawable.navigation_empty_icon);
            mediaAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Works like saveAndUploadIamge, except that type "4" uses the last path segment and a new
     * note gets no patient id.
     */
    public void saveAndUploadIamge1(String image, String type, String clinikMediaId) {

        String name;
        if (type.equals("4"))
            name = getLastSegment(image);
        else
            name = image;

        try {

            if (clinicalNote == null) {
                clinicalNote = new ClinicalNote();
                clinicalNote.setCreated_date(AppUtils.getCurrentdDate());
                clinicalNote.setIs_delete(0);
                clinicalNote.setClinical_note_id(AppUtils.getRandonPatientId());
                clinicalNote.setClinic_id(preferences.getClinicId());
                clinicalNote.setIs_testdata(AppConstants.FIRST_INDEX);
                clinicalNote.setAppointment_id(appointmentId);
                clinicalNote.setNote_status("");
                clinicalNote.setSync(true);
                clinicalNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                clinicalNote.setNotes_date(new Date());

                database.saveClinicalNotes(clinicalNote);


            }
            ClinicalMedia clinicalMedia = new ClinicalMedia();
            if (clinikMediaId.equals(""))
                clinicalMedia.setMedia_note_id(AppUtils.getRandonPatientId());
            else
                clinicalMedia.setMedia_note_id(clinikMediaId);
            clinicalMedia.setClinical_note_id(clinicalNote.getClinical_note_id());
            clinicalMedia.setName(name);
            clinicalMedia.setType(type);
            clinicalMedia.setIs_testdata(AppConstants.FIRST_INDEX);
            clinicalMedia.setModified_date(DateUtils.getUTCdatetimeAsDate());
            clinicalMedia.setSync(true);
            clinicalMedia.setClinic_id(preferences.getClinicId());
            clinicalMedia.setCreated_date(new Date());
            clinicalMedia.setStatus(0);

            database.saveClinicalMedia(clinicalMedia);
            if (progressDialog != null)
                progressDialog.dismiss();


            fillData();


            notesGrid.setVisibility(View.VISIBLE);
            toggleButton.setImageResource(R.drawable.navigation_empty_icon);
            mediaAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Offers camera or gallery from a bottom sheet, with the same permission handling as the
     * attachment popup's Gallery item.
     */
    public void uploadImage() {
        //Select camera or gallery to pick photo
        BottomSheet.Builder sheet = new BottomSheet.Builder(getActivity()).title("Select Picture from").sheet(R.menu.selectimage)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == R.id.camera) {

                            openCameraFrom(VisitNotesFragment.this);

                        } else if (which == R.id.gallary) {
                            Intent pickPhoto = null;
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                               pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            }
                            else
                            {
                                if ((ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                                        && (ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED)){

                                        // Requesting the permission
                                        getActivity().requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.MEDIA_CONTENT_CONTROL},
                                                STORAGE_PERMISSION_CODE);
                                        return;
                                }
                                else
                                {
                                    pickPhoto = new Intent(Intent.ACTION_PICK,
                                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                }
                            }
                            startActivityForResult(pickPhoto, pickGalleryRequst());
                        }
                    }
                });
        sheet.show();
    }

    /**
     * Only a denied write storage request shows the settings snackbar; other codes are ignored.
     */
    @Override
    public void userDeniedPermission(int permissionCode) {

        switch (permissionCode){
            case PERMISSION_REQUEST_CODE:
                showPermissionSnackBar();
                break;

        }

    }
    /**
     * Only a write storage grant continues on to attachFile.
     */
    @Override
    public void userGrantedPermission(int permissionCode) {
        switch (permissionCode){
            case PERMISSION_REQUEST_CODE:
                onAttachPermissionGranted();
                break;
        }

    }
}
