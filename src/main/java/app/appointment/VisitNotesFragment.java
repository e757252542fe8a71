/*
 * Shows the clinical note text and media grid for the appointment whose id is held by
 * VisitDetailFragment, and lets the user add media to that note from the camera, the gallery, an
 * audio recording, a file picker or the note editor dialog. onActivityCreated reads the patient
 * and appointment ids, builds the views, wires the listeners and calls fillData, which loads the
 * note and its media from the DatabaseHelper into the grid adapter. Image, document and dialog
 * media end in saveAndUploadIamge, while the audio dialog stores its own ClinicalMedia row; both
 * create the note row on first use and then rerun fillData. currentNote, mediaList and
 * notesAdapter are shared state rebuilt by fillData, and clinicalNoteRepository is closed and
 * cleared in onDestroy.
 */
package app.appointment;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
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
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.adapter.MedicalRecordMediaAdapter;
import app.adapter.PopupItem;
import app.adapter.PopupItemAdapter;
import app.attachment.AttachmentFileDetail;
import app.attachment.util.AttachmentUtils;
import app.core.AlertDialogHelper;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.AudioRecorder;
import app.core.DateUtils;
import app.core.Logger;
import app.core.UserSession;
import app.drive.SnackBarHelper;
import app.font2.FontLoader;
import app.realm.migration.DatabaseHelper;
import app.realm.model.ClinicalMedia;
import app.realm.model.ClinicalNote;
import app.util4.CommonUtils;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.cocosw.bottomsheet.BottomSheet;

import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;
import com.selmerex.mrpatient.attachment.ui.component.Attachment;
import com.selmerex.mrpatient.attachment.util.FileAttachmentUtil;
import com.selmerex.mrpatient.dialogs.DialogClinicNote;
import com.selmerex.mrpatient.util.UserPermissionHelper;
import com.selmerex.mrpatient.utils.ScrollableGridView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the DialogClinicNote callbacks so the note editor can trigger a reload or add a media
 * row, and the permission, file-attachment and Attachment listener callbacks that drive the
 * storage-permission and AttachmentLoadTask path.
 */
public class VisitNotesFragment extends Fragment implements DialogClinicNote.OnClinicNoteUpdate, DialogClinicNote.OnClinicNoteMediaUpdate, UserPermissionHelper.UserPermissionCallback, FileAttachmentUtil.FileAttachmentCallback, Attachment.AttachmentListener {


    /**
     * Request code sent to the activity together with the record-audio permission request in
     * checkAudioPermissionAndRecord.
     */
    private final int RECORD_AUDIO_REQUEST_CODE = 106;
    /**
     * Used only as a permission request code with UserPermissionHelper, so the three permission
     * callbacks below act only when they receive this value.
     */
    private static final int STORAGE_REQUEST_CODE = 1;
    /**
     * Static and shared by every instance; createProfileImagePath sets it to a fresh unique id,
     * and saveImage and saveToFile use it as the MediaStore display name, so
     * createProfileImagePath must run before either of them.
     */
    private static String profileFileName = "";
    /**
     * Request code of the crop activity launched by startCrop.
     */
    private static final int CROP_REQUEST_CODE = 3;


    /**
     * Compared against the request code in onActivityResult to pick the camera branch, which reads
     * the picture from cameraOutputUri rather than from the returned intent.
     */
    private static int CAMERA_REQUEST_CODE = 2;
    /**
     * Compared against the request code in onActivityResult to pick the gallery branch; also
     * handed out through getGalleryRequestCode.
     */
    private static int GALLERY_REQUEST_CODE = 1;

    /**
     * Request code used when the fragment itself asks for the camera permissions in
     * launchCameraIntent.
     */
    private final int CAMERA_PERMISSION_REQUEST_CODE = 125;
    /**
     * Request code used when the activity is asked for the gallery permissions from the popup menu
     * or the bottom sheet.
     */
    private final int GALLERY_PERMISSION_REQUEST_CODE = 126;

    public LinearLayout clinicalNotesLayout;
    public TextView clinicalNotesText, clinicalNotesTitle;
    public String patientId, appointmentId;
    public ImageView uploadButton, importPdfButton, editButton, toggleButton, audioButton;
    public ScrollableGridView notesGrid;
    /**
     * Replaced by fillData and by each media-limit check with the rows stored for currentNote;
     * starting as an empty list lets the size checks run before any note exists.
     */
    public List<ClinicalMedia> mediaList = new ArrayList<>();
    /**
     * Stays null until a note exists for the appointment; saveAndUploadIamge and the audio finish
     * button create and save one when the first media item arrives.
     */
    public ClinicalNote currentNote = null;
    /**
     * Created in initViews only when still null, then closed and set back to null in onDestroy, so
     * a later initViews opens a new one.
     */
    public DatabaseHelper clinicalNoteRepository;
    /**
     * Built anew by fillData each time a note exists; stays null while the appointment has no
     * note.
     */
    public MedicalRecordMediaAdapter notesAdapter;
    public UserSession clinicSession = null;
    public FontLoader fontProvider = null;
    private ScrollView rootScroll;
    private ViewGroup attachmentHolder;

    /**
     * Created on first use by attachFile; handleAttachmentResult forwards results to it only after
     * that.
     */
    private FileAttachmentUtil attachmentUtil;
    private ProgressDialog attachmentProgress;
    public ImageView attachmentButton;

    /**
     * Holds the last gallery pick or camera output; saveBitmap also passes it to
     * MediaStore.getMediaUri on Android 10 and later.
     */
    private Uri selectedImageUri;

    public boolean isSaved;
    public boolean isChanged;
    /**
     * Attachment views in the same order as the children they added to attachmentHolder;
     * AttachmentLoadTask appends and removeAttachment deletes from both together.
     */
    private List<Attachment> attachments = new ArrayList<>();



    /**
     * Shown while a picked or captured image is written, and dismissed by saveAndUploadIamge or
     * when saveToFile reports failure.
     */
    public ProgressDialog uploadDialog;


    /**
     * Dim layer shown behind the list popup; touching it or choosing an item hides it again.
     */
    public RelativeLayout dimLayout;

    /**
     * Takes no arguments; the patient and appointment ids are read later from static fields of
     * other fragments in onActivityCreated.
     */
    public static VisitNotesFragment getInstance() {
        return new VisitNotesFragment();
    }

    /**
     * Must run before setClickListeners and fillData, since both use the views, session, font and
     * repository assigned here.
     */
    private void initViews(View view) {

        uploadDialog = new ProgressDialog(getActivity());
        // Keeps a repository that was already set, so one handed in before the view is built is
        // not replaced.
        if (clinicalNoteRepository == null)
            clinicalNoteRepository = new DatabaseHelper();
        fontProvider = new FontLoader(getActivity());
        this.clinicSession = new UserSession();
        notesGrid = view.findViewById(R.id.gridview_visitnotes);
        clinicalNotesLayout = view.findViewById(R.id.lv_clinicalnotes);
        clinicalNotesTitle = (TextView) view.findViewById(R.id.txt_title_clinical_notes);
        clinicalNotesText = (TextView) view.findViewById(R.id.txt_clinicalnotes);
        uploadButton = (ImageView) view.findViewById(R.id.img_upload);
        importPdfButton = (ImageView) view.findViewById(R.id.img_importpdf);
        rootScroll = view.findViewById(R.id.scrollView_activityMain_root);

        attachmentHolder = view.findViewById(R.id.linearLayout_activityMain_attachmentHolder);

        audioButton = (ImageView) view.findViewById(R.id.img_audio);
        editButton = (ImageView) view.findViewById(R.id.img_edt);

        toggleButton = (ImageView) view.findViewById(R.id.img_open_close);

        dimLayout = view.findViewById(R.id.bac_dim_layout);
        // Returning true consumes the touch, so a tap on the dim layer only hides it and does not
        // reach the views underneath.
        dimLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dimLayout.setVisibility(View.GONE);
                return true;
            }
        });

        clinicalNotesText.setTypeface(fontProvider.getFont_Regular());

        // fillData loads the same note again later, so this only gives the popup handlers a note
        // before fillData runs.
        currentNote = clinicalNoteRepository.getAllClinicalNotesByAppointment(VisitDetailFragment.appointmentId);
        attachmentButton = view.findViewById(R.id.img_attachment);

        attachmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new PopupMenu is built on each tap, anchored to the attachment button.
                PopupMenu popup = new PopupMenu(getActivity(), attachmentButton);
                popup.getMenuInflater().inflate(R.menu.menu_attachmnet, popup.getMenu());
                // Set force show icons

                try {
                    // Looks up the PopupMenu field named mPopup by reflection and calls
                    // setForceShowIcon(true) on the object it holds so the menu icons appear; the
                    // loop stops at the first match.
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
                    // icons simply stay hidden
                }
                //add click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their title text, so titles in the menu resource
                        // must equal these strings exactly; a title that matches none still
                        // returns true and does nothing.
                        String menuItemName = item.getTitle().toString();
                        if (menuItemName.equals("Camera")) {
                            openCamera(VisitNotesFragment.this);
                        } else if (menuItemName.equals("Gallery")) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Either permission being granted is enough to open the picker;
                                // when both are missing the activity is asked for both and no
                                // picker opens, so the user has to choose Gallery again after
                                // granting.
                                if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) == PackageManager.PERMISSION_GRANTED))) {
                                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(intent, getGalleryRequestCode());
                                } else {
                                    getActivity().requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MEDIA_CONTENT_CONTROL}, GALLERY_PERMISSION_REQUEST_CODE);
                                }
                            } else {
                                // Below Android 6 permissions are granted at install time, so the
                                // picker opens directly.
                                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, getGalleryRequestCode());
                            }
                        } else if (menuItemName.equals("Record Audio")) {
                            VisitNotesFragment.startAudioRecording(VisitNotesFragment.this);

                        } else if (menuItemName.equals("Medical Notes")) {
                            ((MrDoctor_MainActivity) VisitNotesFragment.this.getActivity()).currentScreen = 14;
                            // Passing true opens the editor dialog empty rather than prefilled
                            // with the shown note text.
                            openClinicalNoteDialog(true);
                        } else if (menuItemName.equals("Upload Document")) {
                            VisitNotesFragment.openFilePicker(VisitNotesFragment.this);
                        }
                        // Returning true tells PopupMenu the click was handled.
                        return true;
                    }
                });
                // show menu
                popup.show();
            }
        });
    }

    /**
     * Asks only when neither the camera permission nor MEDIA_CONTENT_CONTROL is granted; if either
     * is granted the camera starts. The request goes through the fragment, unlike the gallery and
     * audio requests, which go through the activity.
     */
    private void launchCameraIntent() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
            // requesting permissions if not granted
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL}, CAMERA_PERMISSION_REQUEST_CODE);
        } else {
            Intent intent = createCameraIntent();
            // createCameraIntent has already set cameraOutputUri, which the camera branch of
            // onActivityResult reads once the capture returns.
            startActivityForResult(intent, this.CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Static entry point used by the menus, the bottom sheet and the popup list to start the
     * camera on a given fragment.
     */
    public static void openCamera(VisitNotesFragment fragment) {
        fragment.launchCameraIntent();
    }

    /**
     * Static accessor so callers outside this class can match the gallery result code.
     */
    public static int getGalleryRequestCode() {
        return GALLERY_REQUEST_CODE;
    }


    /**
     * Uses the same either-permission rule as the camera: on Android 6 and later, when both are
     * missing, it requests both and returns, so the dialog only opens on a later tap.
     */
    private void checkAudioPermissionAndRecord() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
                getActivity().requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.MEDIA_CONTENT_CONTROL}, RECORD_AUDIO_REQUEST_CODE);
                return;
            }
        }
        showAudioRecordDialog();
    }

    /**
     * Static entry point used by the popup menu, the list popup and the audio button.
     */
    public static void startAudioRecording(VisitNotesFragment fragment) {
        fragment.checkAudioPermissionAndRecord();
    }

    /**
     * Copies the picked file in 1024-byte chunks until read returns zero or less, then records the
     * destination as a media item of type "4"; when the source does not exist nothing is written
     * but the record is still saved, and exceptions are printed, not rethrown.
     */
    public void copyFile(File src, File dst) throws IOException {
        String phoneStorage = Environment.getExternalStorageDirectory().toString();
        try {

            if (src.exists()) {
                // try-with-resources closes both streams even when a read or write fails.
                try (InputStream in = new FileInputStream(src);
                     OutputStream out = new FileOutputStream(dst)) {

                    // Transfer bytes from in to out
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
            }

            // Type "4" is not shortened by saveAndUploadIamge, so the full destination path
            // becomes the media name.
            saveAndUploadIamge(String.valueOf(dst), "4", "");
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the destination's parent folders and an empty destination file first, then copies
     * through file channels, closing both in finally before recording the destination as type "4"
     * media.
     */
    public void copyFile1(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();
        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel sourceChannel = null;
        FileChannel destinationChannel = null;

        try {
            sourceChannel = new FileInputStream(sourceFile).getChannel();
            destinationChannel = new FileOutputStream(destFile).getChannel();
            // Asks for the whole source length starting at position 0 of the destination.
            destinationChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
        } catch (Exception e) {
            // a failed copy is still recorded below
        } finally {
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (destinationChannel != null) {
                destinationChannel.close();
            }
        }
        saveAndUploadIamge(String.valueOf(destFile), "4", "");
    }

    /**
     * On Android 10 and earlier only creates a folder under the public Documents directory and
     * returns; on later versions it inserts a pending MediaStore image record, writes the bitmap
     * into it as PNG, then clears the pending flag. A missing viewer activity is reported with a
     * toast.
     */
    public void createPDF(Context context, String FILE_LOCATION, Bitmap bitmap) {


        String profileImagePath = "";
        try {
            final File dir = new File(cameraDirectory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            profileImagePath = AppUtils.getProfileUniqueId() + ".jpg";
            profileImagePath = dir.getAbsolutePath();


        } catch (Exception e) {
            e.printStackTrace();
        }
// Above Android 10 the image is written through the content resolver

        try {
            // Android 10 and earlier take the folder-only branch and return without writing the
            // bitmap.
            if (Build.VERSION.SDK_INT <=
                    Build.VERSION_CODES.Q) {

                String finalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + "appFolderName";

                File file = new File(finalDir + "/" + "fileName");
                new File(finalDir).mkdirs();
                return;
            }

            else {

                File file = new File(FILE_LOCATION + "/" + "fileName");
                File mediaStorageDir = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), "MyApp Images");


                ContentValues cv = new ContentValues();
                Uri mediaFileUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                cv.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "fileName");
                cv.put(MediaStore.Images.ImageColumns.MIME_TYPE,
                        "image/png");
                cv.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + mediaStorageDir.getName());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // IS_PENDING set to 1 hides the new record from other apps until it is cleared
                    // in the finally block below.
                    cv.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
                }

                mediaStorageDir.mkdirs();

                ContentResolver cr = getContext().getContentResolver();
                Uri fileUri = (Uri) cr.insert(mediaFileUri, cv);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                // The bitmap is encoded into memory first and then recycled, so the caller's
                // bitmap can no longer be drawn after this call; PNG is lossless, so the quality
                // value has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] imageInByte = stream.toByteArray();
                bitmap.recycle();
                // Checked after the bitmap is encoded and recycled, so a failed insert still
                // consumes the bitmap before the IOException is printed below.
                if (fileUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                try {
                    try (OutputStream isw = cr.openOutputStream(fileUri)) {
                        if (isw == null) {
                            throw new IOException("Failed to open output stream.");
                        }
                        isw.write(imageInByte);

                    }
                } finally {
                    // Clears the pending flag in finally, so the record becomes visible even when
                    // the write threw.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
// Clear the pending flag of the record
                        cv = new ContentValues();
                        cv.put(MediaStore.Images.Media.IS_PENDING, 0);
                        cr.update(fileUri, cv, null, null);
                    }
                }


            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No PDF Viewer Installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates the helper on first use and asks it to start a file choice titled with the
     * attach_file string; results come back through the FileAttachmentCallback methods.
     */
    private void attachFile() {
        if (attachmentUtil == null) {
            attachmentUtil = new FileAttachmentUtil(getActivity(), this);
        }
        attachmentUtil.attachFile(getString(R.string.attach_file));
    }

    /**
     * Called from userGrantedPermission once the storage permission is confirmed.
     */
    private void attachFileAfterPermission() {
        attachFile();

    }

    /**
     * UserPermissionHelper answers through userGrantedPermission, userDeniedPermission or
     * expainToUserWhyWeNeedPermission with STORAGE_REQUEST_CODE; requestIfDenied decides whether
     * the system prompt is shown.
     */
    private void checkStoragePermission(boolean requestIfDenied) {
        UserPermissionHelper permissionHelper = UserPermissionHelper.getInstance();
        permissionHelper.checkIfUserHasGrantedPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, requestIfDenied, STORAGE_REQUEST_CODE, this);
    }

    /**
     * Asks with the prompt enabled; called when the helper says an explanation is needed.
     */
    private void requestStoragePermission() {
        checkStoragePermission(true);
    }

    /**
     * The width argument is not used; the popup is always set 300 pixels wide and anchored to the
     * given view.
     */
    private ListPopupWindow createAttachmentPopup(View anchor, int width, List<PopupItem> popupItems) {
        ListPopupWindow listPopupWindow = new ListPopupWindow(getActivity());
        PopupItemAdapter popupItemAdapter = new PopupItemAdapter(popupItems);
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setWidth(300);
        listPopupWindow.setAdapter(popupItemAdapter);
        return listPopupWindow;
    }

    /**
     * Item positions in the click handler follow the order items are added here: 0 Camera, 1 Audio
     * Record, 2 Medical Notes, 3 PDF, so reordering the list means changing the position checks
     * too.
     */
    private void showAttachmentPopup(View anchor) {
        ArrayList<PopupItem> popupItems = new ArrayList<>();
        popupItems.add(new PopupItem("Camera", R.drawable.icon_cameraattach));
        popupItems.add(new PopupItem("Audio Record", R.drawable.icon_microattach));
        popupItems.add(new PopupItem("Medical Notes", R.drawable.icon_editattachment));
        popupItems.add(new PopupItem("PDF", R.drawable.icon_fileattach));
        final ListPopupWindow popup = createAttachmentPopup(anchor, -2, popupItems);
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.tw__transparent));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                dimLayout.setVisibility(View.GONE);
                if (position == 0) {
                    // For a user who is not subscribed and whose clinic is not subscribed either,
                    // a note that already has two or more media rows shows the upgrade alert; the
                    // picture sheet below opens whether or not the alert was shown.
                    if (clinicSession.getIsSubscribedUser() != 1 && !AppUtils.isSubcribedClinic(getActivity(), clinicalNoteRepository, clinicSession.getClinicId())) {
                        if (currentNote != null) {
                            mediaList = clinicalNoteRepository.getAllClinicalMedia(currentNote.getClinical_note_id());
                            if (mediaList.size() >= 2) {
                                AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strUploadmeidailes), "UPGRADE",
                                        getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Only the view tagged "positive" leads to the
                                                // upgrade screen; any other button just closes the
                                                // alert.
                                                if (CommonUtils.isViewTagged(v, "positive")) {
                                                    ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                    uploadImage();
                } else if (position == 1) {
                    // Same media-limit check as the Camera item; recording starts after it whether
                    // or not the alert was shown.
                    if (clinicSession.getIsSubscribedUser() != 1 && !AppUtils.isSubcribedClinic(getActivity(), clinicalNoteRepository, clinicSession.getClinicId())) {
                        if (currentNote != null) {
                            mediaList = clinicalNoteRepository.getAllClinicalMedia(currentNote.getClinical_note_id());
                            if (mediaList.size() >= 2) {
                                AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strUploadmeidailes), "UPGRADE",
                                        getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (CommonUtils.isViewTagged(v, "positive")) {
                                                    ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                    startAudioRecording(VisitNotesFragment.this);
                } else if (position == 2) {
                    ((MrDoctor_MainActivity) VisitNotesFragment.this.getActivity()).currentScreen = 14;
                    openClinicalNoteDialog(true);
                } else if (position == 3) {
                    openFilePicker(VisitNotesFragment.this);
                }
            }
        });
        // The dim layer is shown before the popup and hidden again by an item click or a touch on
        // the layer.
        dimLayout.setVisibility(View.VISIBLE);
        popup.show();
    }

    /**
     * On Android 10 and later writes the bitmap as a JPEG at quality 95 into a new MediaStore
     * record named profileFileName; write errors are dropped. The toast appears on every version,
     * including earlier ones where nothing is written.
     */
    public void saveImage(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContext().getContentResolver();
            ContentValues contentValues = new ContentValues();

            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, profileFileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/MrDoctor/ProfilePictures");


            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            try (OutputStream fos = resolver.openOutputStream(imageUri)) {
                if (fos == null) {
                    throw new IOException("Failed to open output stream.");
                }
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos)) {
                    throw new IOException("Failed to save bitmap.");
                }
            } catch (Exception e) {
                // write failures are not reported
            }
        }
        Toast.makeText(requireContext(), "ImageSaved", Toast.LENGTH_LONG).show();
    }

    /**
     * Below Android 10 writes a JPEG at quality 100 to the given path and deletes the camera's
     * temporary file; from Android 10 on writes to a new MediaStore record instead. Only errors
     * outside the inner write block return false, so a failed MediaStore write still returns true.
     */
    private Boolean saveToFile(String dir, Bitmap bitmap) throws IOException {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                try (FileOutputStream out = new FileOutputStream(dir)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }
                // The captured picture now exists as the JPEG at the given path, so the camera's
                // own output file is removed.
                if (cameraOutputUri != null) {
                    File file = new File(cameraOutputUri.getPath());
                    file.delete();
                }
            } else {
                ContentResolver resolver = getContext().getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, profileFileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/MrDoctor/ProfilePictures");

                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                try (OutputStream stream = resolver.openOutputStream(imageUri)) {
                    if (stream == null) {
                        throw new IOException("Failed to open output stream.");
                    }

                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream)) {
                        throw new IOException("Failed to save bitmap.");
                    }
                } catch (Exception e) {
                    // write failures are not reported
                }
            }
        } catch (Exception e) {
            Logger.error("GroupInfoActivity", e.toString());
            return false;
        }
        return true;
    }

    /**
     * Safe to call when no dialog was created or it is already hidden, since both cases are
     * checked first.
     */
    private void dismissAttachmentProgress() {
        if (attachmentProgress != null && attachmentProgress.isShowing()) {
            attachmentProgress.dismiss();
        }
    }

    /**
     * Resolves each picked uri to an AttachmentFileDetail in the background, then builds
     * Attachment views on the main thread, adds them to attachmentHolder and the attachments list,
     * and reports how many uris could not be resolved. As an inner class it needs the fragment's
     * activity while it runs.
     */
    public class AttachmentLoadTask extends AsyncTask<Void, Void, Void> {

        private List<AttachmentFileDetail> attachmentDetails;
        private List<Uri> failedUris;
        private List<Uri> pendingUris;

        public AttachmentLoadTask(List<Uri> uris) {
            super();
            this.pendingUris = uris;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // A null or empty list leaves both result lists null, so onPostExecute adds nothing
            // and shows no toast.
            if (pendingUris != null && pendingUris.size() > 0) {
                attachmentDetails = new ArrayList<>();
                failedUris = new ArrayList<>();
                for (Uri uri : pendingUris) {
                    // Null entries are skipped and are not counted as failures.
                    if (uri != null) {
                        AttachmentFileDetail attachmentFileDetail = AttachmentUtils.getAttachmentFileDetailFromUri(getActivity(), uri);
                        if (attachmentFileDetail != null) {
                            attachmentDetails.add(attachmentFileDetail);

                            try {
                                java.net.URLDecoder.decode(String.valueOf(attachmentFileDetail.getUri()), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A uri that yields no detail is kept so the error toast can give its
                            // count.
                            failedUris.add(uri);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // This local list shadows the fragment's attachments field, which is reached below
            // through VisitNotesFragment.this.
            ArrayList<Attachment> attachments = null;

            if (attachmentDetails != null) {
                attachments = new ArrayList<>();
                for (AttachmentFileDetail detail : attachmentDetails) {
                    if (detail != null) {
                        Attachment attachment = new Attachment(getActivity(), detail, VisitNotesFragment.this);
                        attachments.add(attachment);
                    }
                }
            }

            if (attachments != null) {
                for (Attachment attachment : attachments) {
                    if (attachment != null) {
                        // Views are appended to the holder in the same order as the details were
                        // resolved.
                        getAttachmentHolder(VisitNotesFragment.this).addView(attachment.getAttachmentView());
                    }
                }
            }

            if (attachments != null) {
                VisitNotesFragment.this.attachments.addAll(attachments);
            }

            // Failures are reported with a plural resource, so the text matches the count; for
            // example two failures pick the plural form for 2.
            if (failedUris != null && failedUris.size() > 0) {
                int failedErrorMessageResourceId = R.plurals.attachment_error_failedToAttachFileErrorMessage;

                Toast.makeText(getActivity(), getResources().getQuantityString(failedErrorMessageResourceId, failedUris.size()), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Not cancelable, so it stays until dismissAttachmentProgress is called.
     */
    private void showAttachmentProgress() {
        attachmentProgress = new ProgressDialog(getActivity());
        attachmentProgress.setMessage(getString(R.string.attachment_loaderMessageWhileGettingAttachmentContent));
        attachmentProgress.setCancelable(false);
        attachmentProgress.show();
    }

    /**
     * Starts the system crop action on the image with a 1.5 by 1 aspect ratio and a 250 by 200
     * output, asking for the result bitmap inside the returned intent; a device without a crop
     * activity gets a toast instead.
     */
    private void startCrop(@NonNull Uri uri) {
        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(uri, "image/*");

            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 1.5);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 250);

            cropIntent.putExtra("outputY", 200);
            cropIntent.putExtra("return-data", true);
            startActivityForResult(cropIntent, CROP_REQUEST_CODE);
        } catch (ActivityNotFoundException anfe) {
            Toast toast = Toast.makeText(getActivity(), "Whoops - your device doesn't support the crop action!", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Reads the ids from static fields of PersonalInfoFragment and VisitDetailFragment, so those
     * must be set before this fragment is shown; the views are then built, wired and filled in
     * that order.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        patientId = PersonalInfoFragment.patientId;
        appointmentId = VisitDetailFragment.appointmentId;
        initViews(getView());
        setClickListeners();

        fillData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_visit_notes, container, false);
    }

    /**
     * Set by the branch for request code 122 in onActivityResult.
     */
    public Uri pickedUri;
    /**
     * Folder for camera output and saved images; documentDirectory below holds copies of picked
     * documents.
     */
    public String cameraDirectory = AppConstants.profilePicturesDir;

    public String documentDirectory = AppConstants.profilePicturesAltDir;


    /**
     * Request code given to the file picker; the result carries the chosen file's path in the
     * result_file_path extra.
     */
    public static final int FILE_PICKER_REQUEST_CODE = 1011;
    private String profileImagePath;




    /**
     * Shows a bottom sheet built from R.menu.selectimage whose camera and gallery items start the
     * same flows as the popup menu.
     */
    public void uploadImage() {
        new BottomSheet.Builder(getActivity())
                .title("Select Picture from")
                .sheet(R.menu.selectimage)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // which is the id of the chosen menu item, not its position.
                        switch (which) {
                            case R.id.camera:
                                openCamera(VisitNotesFragment.this);
                                break;
                            case R.id.gallary:
                                Intent intent;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) == PackageManager.PERMISSION_GRANTED))) {
                                        intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    } else {
                                        getActivity().requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MEDIA_CONTENT_CONTROL}, GALLERY_PERMISSION_REQUEST_CODE);
                                        // Returns without starting an activity, because the intent
                                        // is only set once a permission is granted.
                                        return;
                                    }
                                } else {
                                    intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                }
                                startActivityForResult(intent, getGalleryRequestCode());
                                break;

                        }
                    }
                }).show();
    }

    /**
     * On Android 7 and later the output file is wrapped in a FileProvider content uri with the
     * authority packageName + ".fileprovider", which must match the provider declared in the
     * manifest; earlier versions pass the file uri directly. "output" is the extra key the capture
     * activity reads the target from.
     */
    private Intent createCameraIntent() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // createCameraUri also stores the target in cameraOutputUri, which onActivityResult
            // and saveToFile read later.
            File newFile = new File(this.createCameraUri().getPath());
            uri = FileProvider.getUriForFile(
                    this.getActivity().getApplicationContext(),
                    this.getActivity().getApplicationContext().getPackageName() + ".fileprovider",
                    newFile);
        } else {
            uri = this.createCameraUri();
        }
        intent.putExtra("output", uri);
        return intent;
    }

    /**
     * Builds the camera target file under cameraDirectory from a new unique id and remembers its
     * file uri before returning it.
     */
    private Uri createCameraUri() {
        File dir = new File(cameraDirectory);
        String fileName = CommonUtils.toPathBuilder(dir)
                .append(AppUtils.getProfileUniqueId())
                .append(".jpg")
                .toString();
        File imageFile = new File(dir, fileName);

        cameraOutputUri = Uri.fromFile(imageFile);

        return cameraOutputUri;
    }

    /**
     * Target of the most recent camera launch; read in the camera branch of onActivityResult and
     * deleted by saveToFile below Android 10.
     */
    private Uri cameraOutputUri = null;

    /**
     * Reloads the note for the current appointment; when one exists, shows its text, reloads its
     * media and attaches a new adapter to the grid, then adds the media when there is any.
     */
    public void fillData() {

        currentNote = clinicalNoteRepository.getAllClinicalNotesByAppointment(VisitDetailFragment.appointmentId);
        if (currentNote != null) {
            // A null note text or the literal text "(null)" leaves the shown text as it was.
            if (currentNote.getNotes() != null && !currentNote.getNotes().equals("(null)")) {

                clinicalNotesText.setText(currentNote.getNotes());

            }
            // The list is replaced on each call, so media saved since the last call appear after
            // this query.
            mediaList = clinicalNoteRepository.getAllClinicalMedia(currentNote.getClinical_note_id());
            notesAdapter = new MedicalRecordMediaAdapter(getActivity(), this, currentNote, this, VisitNotesFragment.this, clinicalNoteRepository);
            notesGrid.setAdapter(notesAdapter);
        }
        if (mediaList.size() > 0) {
            notesAdapter.addData(mediaList);
        }
    }

    /**
     * Needs initViews to have run, since every listener here is set on a view found there.
     */
    private void setClickListeners() {
        clinicalNotesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MrDoctor_MainActivity) VisitNotesFragment.this.getActivity()).currentScreen = 14;
                // Passing false opens the editor prefilled with the note text currently shown.
                openClinicalNoteDialog(false);
            }
        });

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the grid and swaps the arrow icon; the save methods show the grid and
                // set the same icon when media is added.
                if (notesGrid.getVisibility() == View.VISIBLE) {
                    notesGrid.setVisibility(View.GONE);
                    toggleButton.setImageResource(R.drawable.arrow_down);

                } else {
                    notesGrid.setVisibility(View.VISIBLE);
                    toggleButton.setImageResource(R.drawable.negetive_ico);
                }
            }
        });
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    // For a user who is not subscribed and whose clinic is not subscribed either,
                    // a note with two or more media rows shows the upgrade alert instead of
                    // recording; for example one existing clip records, two show the alert. With
                    // no note yet, or when subscribed, recording starts.
                    if (clinicSession.getIsSubscribedUser() != 1 && !AppUtils.isSubcribedClinic(getActivity(), clinicalNoteRepository, clinicSession.getClinicId())) {
                        if (currentNote != null) {
                            mediaList = clinicalNoteRepository.getAllClinicalMedia(currentNote.getClinical_note_id());
                            if (mediaList.size() >= 2) {
                                AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name),getResources().getString(R.string.strUploadmeidailes),"UPGRADE",
                                        getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (CommonUtils.isViewTagged(v, "positive")) {
                                                    ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                                }
                                            }
                                        });

                            } else {
                                startAudioRecording(VisitNotesFragment.this);
                            }
                        }
                        else {
                            startAudioRecording(VisitNotesFragment.this);
                        }
                    }
                    else {
                        startAudioRecording(VisitNotesFragment.this);
                    }
                }


        });
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same limit rule as the audio button: the picture sheet opens unless an
                // unsubscribed user's note already has two or more media rows.
                if (clinicSession.getIsSubscribedUser() != 1 && !AppUtils.isSubcribedClinic(getActivity(), clinicalNoteRepository, clinicSession.getClinicId())) {
                    if (currentNote != null) {
                        mediaList = clinicalNoteRepository.getAllClinicalMedia(currentNote.getClinical_note_id());
                        if (mediaList.size() >= 2) {
                            AlertDialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name),getResources().getString(R.string.strUploadmeidailes),"UPGRADE",
                                    getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (CommonUtils.isViewTagged(v, "positive")) {
                                                ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                            }
                                        }
                                    });
                        } else {
                            uploadImage();
                        }
                    }
                    else {
                        uploadImage();
                    }
                }
                else {
                    uploadImage();
                }
            }
        });
        importPdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The document picker opens without the media-limit check.
                openFilePicker(VisitNotesFragment.this);
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MrDoctor_MainActivity) VisitNotesFragment.this.getActivity()).currentScreen = 14;
                openClinicalNoteDialog(true);
            }
        });
    }

    /**
     * Reads the DATA column of the first row for the uri; the cursor is closed in finally,
     * including when getColumnIndexOrThrow throws because the provider has no such column.
     */
    public String getRealPathFromURI(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver()
                    .query(uri, proj, null, null, null);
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
     * Uses the DATA column when the provider returns a cursor, and falls back to uri.getPath()
     * when the cursor is null or the value is null or empty.
     */
    public String getPath1(Uri uri) {
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);

        String path = null;

        if (cursor == null) {

            path = uri.getPath();

        } else {

            cursor.moveToFirst();

            int idx = cursor.getColumnIndexOrThrow(projection[0]);

            path = cursor.getString(idx);

            cursor.close();

        }
        if(path == null ||path.isEmpty() )
        {
            path = uri.getPath();
        }
        return path;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Needs RESULT_OK and a returned intent; the chosen image is loaded, written to a new
            // path and recorded as type "1" media.
            if (requestCode == GALLERY_REQUEST_CODE && getActivity().RESULT_OK == resultCode && null != data) {
                selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImageUri);
                    uploadDialog.setMessage("updating... ");
                    uploadDialog.show();
                    // Also sets the static profileFileName that saveToFile uses as the MediaStore
                    // display name on Android 10 and later.
                    profileImagePath = createProfileImagePath();

                    // On success the record name is shortened by lastPathSegment because the type
                    // is "1"; on failure only the dialog is closed.
                    if (saveToFile(profileImagePath, bitmap))
                        saveAndUploadIamge(profileImagePath, "1", "");
                    else
                        uploadDialog.dismiss();
                }
                // Returns so none of the later branches run for a gallery result.
                return;
            }
            // The returned intent is not checked here, because the picture is read from the uri
            // set when the camera was launched; if that uri is null the previous selectedImageUri
            // is used.
            if (requestCode == CAMERA_REQUEST_CODE && getActivity().RESULT_OK == resultCode) {
                if (cameraOutputUri != null) {
                    selectedImageUri = cameraOutputUri;
                }
                if (selectedImageUri != null) {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImageUri);
                    uploadDialog.setMessage("updating... ");
                    uploadDialog.show();
                    profileImagePath = createProfileImagePath();

                    if (saveToFile(profileImagePath, bitmap))
                        saveAndUploadIamge(profileImagePath, "1", "");
                    else
                        uploadDialog.dismiss();
                }
            }

            // Branch for request code 122, which reads the returned data's path into pickedUri.
            if (requestCode == 122) {
                data.getClipData();
                data.getClipData();
                pickedUri = Uri.parse(data.getData().getPath());
                String[] split = pickedUri.toString().split(":");
                String s = split[1];

                if (pickedUri == null) {
                    uploadDialog.setMessage("updating... ");
                    uploadDialog.show();
                }
            }
            if (requestCode == 202) {
                // Code 202 results are handed to attachmentUtil when it exists, then the returned
                // uri is resolved to a file path.
                handleAttachmentResult(requestCode, resultCode, data);
                Uri uri1 = data.getData();
                String absoluteFilePath = getRealPathFromURI(getActivity(), uri1);
            }

            // The picked file is copied into documentDirectory under a new unique name that keeps
            // its extension, and copyFile records the copy as type "4" media.
            if (requestCode == FILE_PICKER_REQUEST_CODE) {
                String filepath = data.getStringExtra("result_file_path");
                if (filepath != null) {
                    Log.d("Path (fragment): ", filepath);
                    // Takes the text after the last dot of the file name as the extension. For
                    // example, "/x/report.pdf" gives "pdf", and "/x/a.b.pdf" gives "pdf".
                    String pickedName = new File(filepath).getName();
                    String id = pickedName.substring(pickedName.lastIndexOf('.') + 1);
                    // A name with no dot gives lastIndexOf -1, so the whole name becomes the
                    // extension: "README" yields "<unique id>.README".
                    String documentPath = createDocumentPath(id);

                    Uri uri = Uri.parse(documentPath);
                    documentPath = String.valueOf(uri);
                    File src = new File(filepath);
                    File dst = new File(documentPath);

                    copyFile(src,dst);
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for every code except a successful gallery result, which returned earlier;
        // exceptions are printed above, so this still runs after a failed branch.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delegates the split on "/" to CommonUtils.substringAfterLast; saveAndUploadIamge uses it to
     * shorten type "1" names.
     */
    private String lastPathSegment(String absolutePathString) {
        return CommonUtils.substringAfterLast(absolutePathString, "/", 1);
    }

    /**
     * Creates cameraDirectory if needed, sets the static profileFileName to a new unique id and
     * returns the absolute path of "<id>.jpg" in that folder, or null when an exception occurs.
     */
    private String createProfileImagePath() {
        try {
            final File dir = new File(cameraDirectory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            profileFileName = AppUtils.getProfileUniqueId();
            return new File(dir, profileFileName + ".jpg").getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String createDocumentPath(String file) {
        try {
            final File dir = new File(documentDirectory);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String profileFileName = AppUtils.getProfileUniqueId() + "." + file;
            return new File(dir, profileFileName).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Does nothing until attachFile has created attachmentUtil.
     */
    private void handleAttachmentResult(int requestCode, int resultCode, Intent data) {
        if (attachmentUtil != null) {
            attachmentUtil.processAttachFileResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stopping ends the take, cancels the timer and enables finish and reset; starting makes a new
     * recorder and replaces the field only if RecordAudio succeeds, so a failed start leaves the
     * previous recorder and buttons as they were.
     */
    public void onRecordToggle(final Button startStopBtn, final Button finishBtn, final Button resetBtn, View v) {
        if (isRecording) {
            audioRecorder.Stoprecord();
            isRecording = false;
            recordTimer.cancel();
            startStopBtn.setText("Start");
            finishBtn.setEnabled(true);
            resetBtn.setEnabled(true);
        } else {
            AudioRecorder recorder = new AudioRecorder(getActivity());
            if (!recorder.RecordAudio()) {
                Toast.makeText(getActivity(), "Recording could not be started", Toast.LENGTH_SHORT).show();
                return;
            }
            audioRecorder = recorder;
            isRecording = true;
            // Both counters restart at zero, so each start counts its own take from 00:00.
            elapsedSeconds = 0;
            displaySeconds = 0;
            recordTimer.start();
            startStopBtn.setText("Stop");
            finishBtn.setEnabled(false);
            resetBtn.setEnabled(false);
        }
    }

    /**
     * Current recorder; replaced when the dialog opens, on a successful start and on reset, and
     * asked by the finish button for the saved recording's name.
     */
    public AudioRecorder audioRecorder;
    public boolean isRecording = false;
    public Runnable postAction = null;
    /**
     * Assigned by showAudioRecordDialog for each dialog; the button handlers cancel and restart
     * it.
     */
    public CountDownTimer recordTimer = null;
    /**
     * Number of timer ticks since the last start or reset; displaySeconds holds its value modulo
     * 60.
     */
    public int elapsedSeconds;
    public int displaySeconds;

    // Create and show the audio recording dialog
    private void showAudioRecordDialog() {
        // Builds the recording dialog, wires its four buttons and sizes its window; recordTimer is
        // assigned before this method returns, so it is set by the time any button click is
        // handled.
        isRecording = false;
        audioRecorder = new AudioRecorder(getActivity());
        final Dialog dialog = new Dialog(getActivity());

        CommonUtils.configureDialog(dialog, 1, false, true, R.layout.dialog_audio);

        final TextView timerText = (TextView) dialog.findViewById(R.id.txt_sec);

        final Button startStopBtn = (Button) dialog.findViewById(R.id.btn_start_stop),
                cancelBtn = (Button) dialog.findViewById(R.id.btn_cancel),
                resetBtn = (Button) dialog.findViewById(R.id.btn_reset),
                finishBtn = (Button) dialog.findViewById(R.id.btn_finish);


        // Finish and reset stay disabled until a take is stopped.
        finishBtn.setEnabled(false);
        resetBtn.setEnabled(false);


        startStopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VisitNotesFragment.this.onRecordToggle(startStopBtn, finishBtn, resetBtn, view);
            }
        });

        // Add listener to cancel button
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel stops a running take, resets the counters and closes the dialog without
                // saving anything.
                if (isRecording) {
                    audioRecorder.Stoprecord();
                    isRecording = false;
                }
                recordTimer.cancel();
                dialog.dismiss();
                elapsedSeconds = 0;
                displaySeconds = 0;
            }
        });


        // Add listener to reset button
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset throws the take away by stopping the recorder and replacing it, and puts
                // the shown time back to 00:00.
                elapsedSeconds = 0;
                displaySeconds = 0;
                recordTimer.cancel();
                timerText.setText("00:00");
                audioRecorder.Stoprecord();
                audioRecorder = new AudioRecorder(getActivity());
                finishBtn.setEnabled(false);
                resetBtn.setEnabled(false);
            }
        });

        // Add listener to finish button
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The string returned by Stoprecord becomes the media name; null or empty saves
                // nothing and the dialog just closes.
                String text = audioRecorder.Stoprecord();

                if (text != null && !text.equals("")) {
                    // Creates and saves the note with the same fields as saveAndUploadIamge when
                    // the appointment has none yet.
                    if (currentNote == null) {
                        currentNote = new ClinicalNote();
                        currentNote.setCreated_date(AppUtils.getCurrentdDate());
                        currentNote.setIs_delete(0);
                        currentNote.setClinical_note_id(AppUtils.getRandonPatientId());
                        currentNote.setClinic_id(clinicSession.getClinicId());
                        currentNote.setPatient_id(patientId);
                        currentNote.setIs_testdata(AppConstants.defaultIndex);
                        currentNote.setAppointment_id(appointmentId);
                        currentNote.setNote_status("");
                        currentNote.setNotes_date(new Date());
                        currentNote.setSync(true);
                        currentNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        clinicalNoteRepository.saveClinicalNotes(currentNote);
                    }
                    ClinicalMedia clinicalMedia = new ClinicalMedia();
                    clinicalMedia.setMedia_note_id(AppUtils.getRandonPatientId());
                    clinicalMedia.setIs_testdata(AppConstants.defaultIndex);
                    clinicalMedia.setClinical_note_id(currentNote.getClinical_note_id());
                    clinicalMedia.setName(text);
                    // Recordings are stored as media type "2".
                    clinicalMedia.setType("2");
                    clinicalMedia.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    clinicalMedia.setSync(true);
                    clinicalMedia.setClinic_id(clinicSession.getClinicId());
                    clinicalMedia.setCreated_date(new Date());
                    clinicalMedia.setStatus(0);
                    clinicalNoteRepository.saveClinicalMedia(clinicalMedia);
                    if (notesAdapter != null) {
                        notesAdapter.notifyDataSetChanged();
                    }
                    // fillData reloads the media and builds a new adapter, so the new clip shows
                    // in the grid.
                    fillData();
                    notesGrid.setVisibility(View.VISIBLE);
                    toggleButton.setImageResource(R.drawable.negetive_ico);
                }


                dialog.dismiss();
                elapsedSeconds = 0;
                displaySeconds = 0;
            }
        });


        // Timer used to update the recording time dialog view
        // Ticks once a second
        recordTimer = new CountDownTimer(120000000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                elapsedSeconds++;
                String displayedSecondString = (new Integer(elapsedSeconds)).toString();
                // Hours are left out of the display, so it wraps each hour: after 3725 ticks
                // minutes is 62, shownMinutes 2 and shownSeconds 5, shown as "02:05".
                int minutes = elapsedSeconds / 60;
                int hours = minutes / 60;
                int shownMinutes = minutes % 60;
                // displaySeconds drives the second displayed field as elapsed seconds modulo 60.
                long shownSeconds = displaySeconds = elapsedSeconds % 60;
                timerText.setText(String.format("%02d:%02d", shownMinutes, shownSeconds));
            }

            @Override
            public void onFinish() {

            }
        };

        int dialogWidth = 0;


        // Takes the x value of the screen size reported by CommonUtils for the activity's default
        // display.
        dialogWidth = CommonUtils.getScreenSize(((MrDoctor_MainActivity) getActivity()).getWindowManager().getDefaultDisplay()).x;


        // Set dialog window parameters (position and size)
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        // Tablets get a wrap-content width; phones get a width computed by
        // CommonUtils.percentOfWidth from the screen width with 0.17.
        if (DoctorAppointment.isTablet()) {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            double width = dialogWidth;
            params.width = (int) CommonUtils.percentOfWidth(
                    width,
                    width,
                    width,
                    0.17,
                    width,
                    width,
                    width);
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // Window parameters are applied through CommonUtils after width, height and centring are
        // set.
        CommonUtils.applyWindowParams(dialog.getWindow(), params, 0, dialog);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Static entry point for the popup menu, list popup and import button.
     */
    public static void openFilePicker(VisitNotesFragment fragment) {
        fragment.launchFilePicker();
    }

    /**
     * Starts the file picker through the support fragment, so the result comes back to this
     * fragment's onActivityResult with FILE_PICKER_REQUEST_CODE; hidden files are listed too.
     */
    private void launchFilePicker() {
        new MaterialFilePicker()
                .withSupportFragment(this)
                .withRequestCode(FILE_PICKER_REQUEST_CODE)
                .withHiddenFiles(true)
                .start();
    }

    @Override
    public void userGrantedPermission(int requestCode) {


        // Only the storage request continues, by starting the file attachment.
        if (requestCode == STORAGE_REQUEST_CODE) {
            attachFileAfterPermission();
        }
    }

    @Override
    public void userDeniedPermission(int requestCode) {
        // A denied storage request shows the snackbar that links to the app's settings.
        if (requestCode == STORAGE_REQUEST_CODE) {
            showPermissionSnackbar();
        }
    }

    @Override
    public void expainToUserWhyWeNeedPermission(int requestCode) {
        // Asks again with the prompt enabled when the helper reports that an explanation is
        // needed.
        if (requestCode == STORAGE_REQUEST_CODE) {
            requestStoragePermission();
        }
    }

    /**
     * The snackbar's action opens the system details screen for this app, built from a "package"
     * scheme uri with the app's package name.
     */
    private void showPermissionSnackbar() {
        SnackBarHelper snackBarHelper = SnackBarHelper.getInstance(getActivity());
        snackBarHelper.getSnackBar(
                rootScroll,
                getString(R.string.user_permission_attach_file_explanation_message),
                0,
                true,
                getString(R.string.user_permission_settings),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent);
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        UserPermissionHelper permissionHelper = UserPermissionHelper.getInstance();
        // Every result goes to UserPermissionHelper, which reports back through the three
        // permission callbacks above.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onFileAttachmentSuccess(List<Uri> uris) {
        // Uri resolution runs off the main thread in AttachmentLoadTask; the views are added when
        // it finishes.
        new AttachmentLoadTask(uris).execute();
    }

    @Override
    public void onFileAttachmentFailure(int reason) {
        // Reason 1001 shows the no-application message and 1002 the single-file failure text; any
        // other reason shows nothing.
        switch (reason) {
            case 1001:
                Toast.makeText(getActivity(), getString(R.string.attachment_error_noApplicationToChooseFileErrorMessage), Toast.LENGTH_SHORT).show();
                break;

            case 1002:
                int failedErrorMessageResourceId = R.plurals.attachment_error_failedToAttachFileErrorMessage;
                Toast.makeText(getActivity(), getResources().getQuantityString(failedErrorMessageResourceId, 1), Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    @Override
    public void removeAttachment(Attachment attachment) {
        // A null attachment is ignored; otherwise it leaves both the list and the holder view.
        if (attachment != null) {
            attachments.remove(attachment);
            attachmentHolder.removeView(attachment.getAttachmentView());
        }
    }

    /**
     * Static accessor that AttachmentLoadTask uses to reach the holder when adding views.
     */
    public static ViewGroup getAttachmentHolder(VisitNotesFragment VisitNotesFragment) {
        return VisitNotesFragment.attachmentHolder;
    }

    @Override
    public void OnClinicNoteUpdate() {
        // Called by the note editor after saving, so the text and grid reload from the repository.
        fillData();
    }

    @Override
    public void OnClinicNoteMediaUpdate(String id, String text) {
       // Media from the editor is stored as type "3" under the id it supplies; an empty id gets a
       // generated one, and the text is stored as given.
       saveAndUploadIamge(text, "3", id);
    }



    /**
     * Stores a media row like saveAndUploadIamge, but shortens type "4" names instead of type "1"
     * and does not set a patient id on a newly created note.
     */
    public void saveAndUploadIamge1(String text, String type, String id) {
        if(type.equals("4")) {
            text = lastPathSegment(text);
        }
        try {
            if (currentNote == null) {
                currentNote = new ClinicalNote();
                currentNote.setCreated_date(AppUtils.getCurrentdDate());
                currentNote.setIs_delete(0);
                currentNote.setClinical_note_id(AppUtils.getRandonPatientId());
                currentNote.setClinic_id(clinicSession.getClinicId());
                currentNote.setIs_testdata(AppConstants.defaultIndex);
                currentNote.setAppointment_id(appointmentId);
                currentNote.setNote_status("");
                currentNote.setSync(true);
                currentNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                currentNote.setNotes_date(new Date());
                clinicalNoteRepository.saveClinicalNotes(currentNote);
            }
            ClinicalMedia clinicalMedia = new ClinicalMedia();
            if (id.equals("")) {
                id = AppUtils.getRandonPatientId();
            }
            clinicalMedia.setMedia_note_id(id);
            clinicalMedia.setClinical_note_id(currentNote.getClinical_note_id());
            clinicalMedia.setName(text);
            clinicalMedia.setType(type);
            clinicalMedia.setIs_testdata(AppConstants.defaultIndex);
            clinicalMedia.setModified_date(DateUtils.getUTCdatetimeAsDate());
            clinicalMedia.setSync(true);
            clinicalMedia.setClinic_id(clinicSession.getClinicId());
            clinicalMedia.setCreated_date(new Date());
            clinicalMedia.setStatus(0);
            clinicalNoteRepository.saveClinicalMedia(clinicalMedia);

            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            fillData();
            notesGrid.setVisibility(View.VISIBLE);
            toggleButton.setImageResource(R.drawable.negetive_ico);
            notesAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When it receives a broadcast, it stores the ClinikMediaText extra as type "3" media under
     * the ClinikMediaId extra.
     */
    private BroadcastReceiver imageSavedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            saveAndUploadIamge(intent.getStringExtra("ClinikMediaText"), "3", intent.getStringExtra("ClinikMediaId"));
        }
    };

    /**
     * true opens the editor empty with its flag argument false; false opens it with flag true and
     * the note text currently shown. Either way it is added to fl_container under the dialog tag
     * and put on the back stack, so Back removes it.
     */
    public void openClinicalNoteDialog(boolean openDialog) {
        FragmentTransaction ft = null;
        String notesText = "";
        if (openDialog) {
            ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_container, DialogClinicNote.newInstance(VisitNotesFragment.this, VisitNotesFragment.this, false, null, currentNote, appointmentId, patientId, notesText), AppConstants.dialogFragmentTag)
                    .addToBackStack(VisitNotesFragment.class.getName()).commit();
        } else {
            notesText = clinicalNotesText.getText().toString();
            ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_container, DialogClinicNote.newInstance(VisitNotesFragment.this, VisitNotesFragment.this, true, null, currentNote, appointmentId, patientId, notesText), AppConstants.dialogFragmentTag)
                    .addToBackStack(VisitNotesFragment.class.getName()).commit();
        }
    }

    /**
     * Reloads the note and media whenever it receives a broadcast.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fillData();
        }
    };


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field lets initViews open a new repository if the fragment builds its view
        // again.
        if (clinicalNoteRepository != null) {
            clinicalNoteRepository.close();
            clinicalNoteRepository = null;
        }
    }

    /**
     * Inserts a record with the given name and mime type, writes the bitmap at quality 95 in the
     * given format and returns its uri. From Android 10 the insert target is the media uri for
     * selectedImageUri, otherwise the images collection. The relative path is cameraDirectory's
     * absolute path, or empty if building the folder threw.
     */
    @NonNull
    public Uri saveBitmap(@NonNull Context context, @NonNull Bitmap bitmap, @NonNull Bitmap.CompressFormat format, @NonNull String mimeType,
            @NonNull String displayName) throws IOException {
        String relativePath;
        try {
            final File dir = new File(cameraDirectory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            relativePath = AppUtils.getProfileUniqueId() + ".jpg";
            relativePath = dir.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            relativePath = "";
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);

        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        try {
            uri = resolver.insert(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.getMediaUri(getContext(), selectedImageUri)
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }
            try (OutputStream stream = resolver.openOutputStream(uri)) {
                if (stream == null) {
                    throw new IOException("Failed to open output stream.");
                }
                if (!bitmap.compress(format, 95, stream)) {
                    throw new IOException("Failed to save bitmap.");
                }
            }
            return uri;
        } catch (IOException e) {
            // Remove the half-written record before passing the error on
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            throw e;
        }
    }


    /**
     * Shortens type "1" names with lastPathSegment and stores other types as given, creates and
     * saves the note with the patient and appointment ids when none exists, and saves a
     * ClinicalMedia row under the given id or a generated one when it is empty. It then closes the
     * upload dialog and reloads and shows the grid; exceptions are only printed.
     */
    public void saveAndUploadIamge(String text, String type, String id) {
        if(type.equals("1")) {
            text = lastPathSegment(text);
        }
        try {
            if (currentNote == null) {
                currentNote = new ClinicalNote();
                currentNote.setCreated_date(AppUtils.getCurrentdDate());
                currentNote.setIs_delete(0);
                currentNote.setClinical_note_id(AppUtils.getRandonPatientId());
                currentNote.setClinic_id(clinicSession.getClinicId());
                currentNote.setPatient_id(patientId);
                currentNote.setIs_testdata(AppConstants.defaultIndex);
                currentNote.setAppointment_id(appointmentId);
                currentNote.setNote_status("");
                currentNote.setSync(true);
                currentNote.setModified_date(DateUtils.getUTCdatetimeAsDate());
                currentNote.setNotes_date(new Date());
                clinicalNoteRepository.saveClinicalNotes(currentNote);
            }
            ClinicalMedia clinicalMedia = new ClinicalMedia();
            if (id.equals("")) {
                id = AppUtils.getRandonPatientId();
            }
            clinicalMedia.setMedia_note_id(id);
            clinicalMedia.setClinical_note_id(currentNote.getClinical_note_id());
            clinicalMedia.setName(text);
            clinicalMedia.setType(type);
            clinicalMedia.setIs_testdata(AppConstants.defaultIndex);
            clinicalMedia.setModified_date(DateUtils.getUTCdatetimeAsDate());
            clinicalMedia.setSync(true);
            clinicalMedia.setClinic_id(clinicSession.getClinicId());
            clinicalMedia.setCreated_date(new Date());
            clinicalMedia.setStatus(0);
            clinicalNoteRepository.saveClinicalMedia(clinicalMedia);

            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            // fillData queries the note again and builds a new adapter, so the new row is in the
            // grid before it is shown.
            fillData();
            notesGrid.setVisibility(View.VISIBLE);
            toggleButton.setImageResource(R.drawable.negetive_ico);
            notesAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
