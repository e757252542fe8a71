/*
 * Shows the clinical note and attached media for the current appointment, and lets the user add
 * media by camera, gallery, audio recording, file picker or the clinical note dialog.
 * onActivityCreated reads the patient and appointment ids from static holders, binds the views,
 * wires the click listeners, then calls fillData, which loads the appointment's note and media
 * from the DatabaseHelper into the grid adapter. Each capture path ends in onActivityResult or a
 * dialog button. That step writes or receives a file, creates the note on first use, stores a
 * ClinicalMedia row and calls fillData again to refresh the grid. The note, the media list, the
 * adapter, the database handle and the recording flags and timer are shared by all of these paths.
 */
package app.appointment3;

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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.provider.Settings;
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

import com.selmerex.mrpatient.R;
import com.galravik.mrpatient.attachment.ui.component.Attachment;
import com.galravik.mrpatient.attachment.util.FileAttachmentUtil;
import com.galravik.mrpatient.dialogs.DialogClinicNote;
import com.galravik.mrpatient.util.UserPermissionHelper;

import app.appointments.MedicalRecordAdapter;
import app.appointments.PopupMenuItem;
import app.appointments.PopupMenuItemAdapter;
import app.attachment.util.AttachmentFileUtils;
import app.attachment3.AttachmentFileDetail;
import app.clinic.model.ClinicalMedia;
import app.clinic.model.ClinicalNote;
import app.common.CommonUtils;
import e.n.a.font.FontSet;
import app.realm.migration2.DatabaseHelper;
import app.resources2.FilePickerBuilder;
import app.resources5.BackupApplication;
import app.resources5.MainActivity;
import app.ui.resources.SheetDialog;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.AudioRecorder;
import app.util2.DateUtils;
import app.util2.DialogHelper;
import app.util2.Logger;
import app.util2.NoteGridView;
import drive.backup2.SnackBarHelper;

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
 * Serves as its own callback target for the note dialog's note and media updates,
 * UserPermissionHelper's grant, deny and explain results, FileAttachmentUtil's success and failure
 * results, and removal requests from attachment views.
 */
public class VisitNotesFragment extends Fragment implements DialogClinicNote.OnClinicNoteUpdate, DialogClinicNote.OnClinicNoteMediaUpdate , UserPermissionHelper.UserPermissionCallback, FileAttachmentUtil.FileAttachmentCallback, Attachment.AttachmentListener {

    /**
     * Request code sent with the crop intent in cropImage.
     */
    private static final int REQUEST_CROP = 3;
    /**
     * Request code for the gallery pick; onActivityResult matches it, and the menu handlers read
     * it through getGalleryRequestCode.
     */
    private static int REQUEST_GALLERY = 1;
    /**
     * Request code for the camera capture; onActivityResult reads the photo from cameraOutputUri
     * when a result arrives with this code.
     */
    private static int REQUEST_CAMERA = 2;

    public boolean pendingFlag;
    public Runnable pendingRunnable;

    public Uri pickedUri;

    /**
     * Seconds counted by the recording timer's onTick; it is reset to 0 when recording starts, is
     * reset, is cancelled or finishes, and it drives the minutes shown in the dialog.
     */
    public int recordSeconds;

    /**
     * Id passed to UserPermissionHelper for the storage check; the three permission callbacks act
     * only when they receive this id.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1;
    /**
     * Code given to FilePickerBuilder; onActivityResult reads the chosen path from the
     * "result_file_path" extra when this code comes back.
     */
    public static final int REQUEST_FILE_PICKER = 1011;
    /**
     * Created lazily by attachFile; processAttachmentResult does nothing while it is still null.
     */
    private FileAttachmentUtil attachmentUtil;
    /**
     * Overlay shown behind the options popup; touching it hides it and consumes the touch, so the
     * views beneath do not react.
     */
    public RelativeLayout dimLayout;
    public TextView altPhoneView;
    public LinearLayout baseInfoLayout;
    public TextView clinicalNameView;
    public ImageView uploadImageView;
    public ImageView importPdfView;
    private Uri selectedImageUri;
    /**
     * Absolute path of the JPEG written from the last gallery or camera result, built by
     * createImageFilePath.
     */
    private String savedImagePath;
    /**
     * Created fresh on each showAttachmentLoader call; dismissAttachmentLoader checks for null and
     * for visibility before dismissing it.
     */
    private ProgressDialog loadingDialog;
    /**
     * Container for the views of the entries in the attachments list; AttachmentTask adds to it
     * and removeAttachment takes views out, keeping the two in step.
     */
    private ViewGroup attachmentHolder;
    /**
     * Holds the file: form of the camera's target file. createCameraOutputUri sets it,
     * onActivityResult reads the photo from it, and saveToFile deletes the file it names once a
     * copy has been written.
     */
    private Uri cameraOutputUri = null;
    public NoteGridView visitNotesGrid;
    /**
     * Replaced with a new adapter each time fillData finds a note, so an older reference no longer
     * feeds the grid.
     */
    public MedicalRecordAdapter mediaAdapter;
    public String patientId;
    public String appointmentId;
    public ProgressDialog progressDialog;
    public DatabaseHelper database;
    public ImageView editButton;
    public ImageView attachmentButton;
    public ImageView audioButton;
    public ImageView toggleImageView;
    private ScrollView scrollView;
    /**
     * Starts empty; fillData reloads it, and the subscription checks in the click handlers also
     * reload it to count the note's media.
     */
    public List<ClinicalMedia> clinicalMediaList = new ArrayList<>();
    /**
     * Stays null until the appointment has a note. The audio finish handler and saveAndUploadIamge
     * create and save one the first time media is added.
     */
    public ClinicalNote clinicalNote = null;
    public AudioRecorder audioRecorder;
    public AppPreferences clinicInfo = null;
    public FontSet fontProvider = null;
    /**
     * Folder for JPEGs saved from the camera and the gallery; createImageFilePath creates it if it
     * is missing.
     */
    public String imageDirectory = AppConstants.profilePicturesPath;
    /**
     * Folder for copies of files chosen in the file picker; createAttachmentFilePath creates it if
     * it is missing.
     */
    public String attachmentDirectory = AppConstants.profilePictures1Path;
    public boolean pendingUpload;
    /**
     * Seconds within the current minute shown in the recording dialog; onTick wraps it from 60
     * back to 0.
     */
    public int displaySeconds;

    /**
     * True only between a successful Start and the next Stop, Cancel or Finish; the Start/Stop
     * button and the Cancel button branch on it.
     */
    public boolean isRecording = false;
    /**
     * Built in showAudioRecordDialog; Start, Stop, Cancel and Reset start or cancel this shared
     * instance.
     */
    public CountDownTimer recordTimer = null;
    public VisitNotesFragment() {
    }

    /**
     * Saves a received broadcast as type "3" media, using the "ClinikMediaText" extra as the name
     * and "ClinikMediaId" as the media id.
     */
    private BroadcastReceiver clinicMediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          // An absent "ClinikMediaId" extra gives null, and saveAndUploadIamge calls equals on the
          // id, so senders must include it.
          saveAndUploadIamge(intent.getStringExtra("ClinikMediaText"), "3", intent.getStringExtra("ClinikMediaId"));
        }
    };
    /**
     * Reloads the note and media from the database whenever this broadcast arrives.
     */
    private BroadcastReceiver fillDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fillData();
        }
    };
    /**
     * Attachment objects whose views sit in attachmentHolder; removeAttachment removes an entry
     * from this list and from the holder together.
     */
    private List<Attachment> attachments = new ArrayList<>();

    public static VisitNotesFragment getInstance() {
        return new VisitNotesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_visit_notes, container, false);
    }

    /**
     * The order matters: initViews must run before setupClickListeners and fillData, because both
     * use the views it finds and the database it opens.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ids come from static holders, so the fragment shows whichever patient and
        // appointment were selected when it was attached.
        patientId = SelectedPatient.patientId;
        appointmentId = AppLogger.currentAppointmentId;
        initViews(getView());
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

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Closes the database and clears the reference; initViews opens a new one only when the field
     * is null, so a later initViews call gets a fresh handle.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * Creates the progress dialog, database, fonts and preferences, finds every view, loads the
     * current note, and attaches the popup menu to the attachment button.
     */
    private void initViews(View view) {
        progressDialog = new ProgressDialog(getActivity());
        if (database == null)
            database = new DatabaseHelper();
        fontProvider = new FontSet(getActivity());
        clinicInfo = new AppPreferences();
        visitNotesGrid = (NoteGridView) view.findViewById(R.id.gridview_visitnotes);
        baseInfoLayout = (LinearLayout) view.findViewById(R.id.lv_base_info);
        altPhoneView = (TextView) view.findViewById(R.id.txt_title_alt_phone);
        clinicalNameView = (TextView) view.findViewById(R.id.txt_clinicalName);
        uploadImageView = (ImageView) view.findViewById(R.id.img_upload);
        importPdfView = (ImageView) view.findViewById(R.id.img_importpdf);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        attachmentHolder = (ViewGroup) view.findViewById(R.id.linearLayout_activityMain_attachmentHolder);
        audioButton = (ImageView) view.findViewById(R.id.img_audio);
        editButton = (ImageView) view.findViewById(R.id.img_edt);
        toggleImageView = (ImageView) view.findViewById(R.id.img_open_close);
        dimLayout = (RelativeLayout) view.findViewById(R.id.bac_dim_layout);
        // Returning true consumes each touch, so the first touch on the overlay only hides it and
        // does not reach the views beneath.
        dimLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dimLayout.setVisibility(View.GONE);
                return true;
            }
        });
        clinicalNameView.setTypeface(fontProvider.getFont_Regular());

        // Loads the note before any click can happen, so the subscription checks in the handlers
        // see it; fillData loads it again right afterwards.
        clinicalNote = database.getAllClinicalNotesByAppointment(AppLogger.currentAppointmentId);
        attachmentButton = (ImageView) view.findViewById(R.id.img_attachment);
        attachmentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(getActivity(), attachmentButton);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.menu_attachmnet, popup.getMenu());

                // Uses reflection to find PopupMenu's private "mPopup" helper and call its
                // setForceShowIcon(true), so the menu items show their icons.
                try {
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
                    // icons are optional; show the menu without them
                }

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their title text, so the titles in menu_attachmnet
                        // must equal these strings exactly or the tap does nothing.
                        String tag = item.getTitle().toString();
                        if (tag.equals("Camera")) { // Camera
                            launchCamera(VisitNotesFragment.this);
                        } else if (tag.equals("Gallery")) {
                            Intent galleryIntent;
                            // On API 23 and later, the picker opens only when permission is held;
                            // otherwise both permissions are requested with code 126 and the
                            // handler returns, so the user chooses Gallery again after granting.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
                                    getActivity().requestPermissions(
                                            new String[]{
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.MEDIA_CONTENT_CONTROL},
                                            126);
                                    return true;
                                }
                                galleryIntent = new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            } else {
                                galleryIntent = new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            }
                            startActivityForResult(galleryIntent, VisitNotesFragment.getGalleryRequestCode());

                        } else if (tag.equals("Record Audio")) {
                            startAudioRecording(VisitNotesFragment.this);

                        } else if (tag.equals("Medical Notes")) {
                            ((MainActivity) getActivity())
                                    .pendingTab = 14;
                            // Passing true opens the note dialog in the variant that gets no note
                            // title text (see openClinicalNoteDialog).
                            openClinicalNoteDialog(true);
                        } else if (tag.equals("Upload Document")) {
                            startFilePicker(VisitNotesFragment.this);
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * Wires the note header, the grid toggle, the audio, upload, PDF and edit buttons; it must run
     * after initViews has found these views.
     */
    private void setupClickListeners() {
        // Tapping the header opens the note dialog in the variant that receives the current title
        // text.
        baseInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).pendingTab = 14;
                openClinicalNoteDialog(false);
            }
        });

        // Toggles the media grid: a visible grid is hidden and shows the down arrow, a hidden grid
        // is shown and the other icon is set.
        toggleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visitNotesGrid.getVisibility() == View.VISIBLE) {
                    visitNotesGrid.setVisibility(View.GONE);
                    toggleImageView.setImageResource(R.drawable.arrow_down);
                } else {
                    visitNotesGrid.setVisibility(View.VISIBLE);
                    toggleImageView.setImageResource(R.drawable.navigation_empty_icon);
                }
            }
        });


        audioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Free-tier limit: with neither the user nor the clinic subscribed and a note
                // present, the media are counted. At 2 or more, an upgrade alert appears and
                // recording does not start. For example, a note with 2 media shows the alert,
                // while 1 medium lets recording begin. Without a note the check is skipped.
                if (clinicInfo.getIsSubscribedUser() != 1
                        && !AppUtils.isSubcribedClinic(getActivity(), database, clinicInfo.getClinicId())
                        && clinicalNote != null) {
                    clinicalMediaList = database.getAllClinicalMedia(clinicalNote.getClinical_note_id());
                    if (clinicalMediaList.size() >= 2) {
                        String message = getResources().getString(R.string.strUpgrade);
                        DialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), message, "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the button tagged "positive" loads fragment 5 in the
                                // container; cancel just closes the alert.
                                if (CommonUtils.hasTag(v, "positive")) {
                                    ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                }
                            }
                        });
                        return;
                    }
                }
                startAudioRecording(VisitNotesFragment.this);
            }
        });

        uploadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same free-tier limit as the audio button: at 2 or more media on an unsubscribed
                // clinic's note, the alert replaces the picture sheet.
                if (clinicInfo.getIsSubscribedUser() != 1
                        && !AppUtils.isSubcribedClinic(getActivity(), database, clinicInfo.getClinicId())
                        && clinicalNote != null) {
                    clinicalMediaList = database.getAllClinicalMedia(clinicalNote.getClinical_note_id());
                    if (clinicalMediaList.size() >= 2) {
                        String message = getResources().getString(R.string.strUpgrade);
                        DialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), message, "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (CommonUtils.hasTag(v, "positive")) {
                                    ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                }
                            }
                        });
                        return;
                    }
                }
                uploadImage();
            }
        });

        // Opens the file picker; its result comes back in onActivityResult under
        // REQUEST_FILE_PICKER.
        importPdfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFilePicker(VisitNotesFragment.this);
            }
        });

        // Opens the note dialog in the variant that gets no title text, after setting the host's
        // pendingTab to 14.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity())
                        .pendingTab = 14;
                openClinicalNoteDialog(true);
            }
        });
    }

    /**
     * Builds a four-item list popup. Positions 0 to 3 map to the picture sheet, audio recording,
     * the note dialog and the file picker, in the order the items are added.
     */
    private void showAttachmentOptionsPopup(View anchor) {
        ArrayList<PopupMenuItem> items = new ArrayList<>();
        items.add(new PopupMenuItem("Camera", R.drawable.icon_camera));
        items.add(new PopupMenuItem("Audio Record", R.drawable.icon_menu));
        items.add(new PopupMenuItem("Medical Notes", R.drawable.icon_dbuser));
        items.add(new PopupMenuItem("PDF", R.drawable.icon_eye));
        final ListPopupWindow popupWindow = createAttachmentPopup(anchor, -2, items);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.tw__share_email_header));
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Dismisses the popup and hides the overlay before acting, so the overlay never
                // stays up after a choice.
                popupWindow.dismiss();
                dimLayout.setVisibility(View.GONE);
                if (position == 0) {
                    if (clinicInfo.getIsSubscribedUser() != 1
                            && !AppUtils.isSubcribedClinic(getActivity(), database, clinicInfo.getClinicId())
                            && clinicalNote != null) {
                        clinicalMediaList = database.getAllClinicalMedia(clinicalNote.getClinical_note_id());
                        if (clinicalMediaList.size() >= 2) {
                            String message = getResources().getString(R.string.strUpgrade);
                            DialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), message, "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CommonUtils.hasTag(v, "positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                    }
                                }
                            });
                        }
                    }
                    uploadImage();
                } else if (position == 1) {
                    if (clinicInfo.getIsSubscribedUser() != 1
                            && !AppUtils.isSubcribedClinic(getActivity(), database, clinicInfo.getClinicId())
                            && clinicalNote != null) {
                        clinicalMediaList = database.getAllClinicalMedia(clinicalNote.getClinical_note_id());
                        if (clinicalMediaList.size() >= 2) {
                            String message = getResources().getString(R.string.strUpgrade);
                            DialogHelper.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), message, "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (CommonUtils.hasTag(v, "positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(5, 1, false);
                                    }
                                }
                            });
                        }
                    }
                    startAudioRecording(VisitNotesFragment.this);
                } else if (position == 2) {
                    ((MainActivity) getActivity()).pendingTab = 14;
                    openClinicalNoteDialog(true);
                } else if (position == 3) {
                    startFilePicker(VisitNotesFragment.this);
                }
            }
        });
        // The overlay is made visible before the popup shows, and both the item click and an
        // overlay touch hide it again.
        dimLayout.setVisibility(View.VISIBLE);
        popupWindow.show();
    }

    /**
     * Static entry point, used from the anonymous listeners, that opens the file picker on the
     * given fragment.
     */
    public static void startFilePicker(VisitNotesFragment visitNotesFragment) {
        visitNotesFragment.openFilePicker();
    }

    private void openFilePicker() {
        // The picker returns through this fragment's onActivityResult with code 1011.
        new FilePickerBuilder().withSupportFragment(this).withRequestCode(REQUEST_FILE_PICKER).withHiddenFiles(true).start();
    }

    /**
     * Static accessor, used by AttachmentTask, for the view group that holds the attachment views.
     */
    public static ViewGroup getAttachmentHolder(VisitNotesFragment visitNotesFragment) {
        return visitNotesFragment.attachmentHolder;
    }

    /**
     * Shown when the storage permission is denied. Its action opens this app's details page in
     * system settings, where the permission can be granted by hand.
     */
    private void showPermissionSnackBar() {
        SnackBarHelper.getInstance(getActivity()).getSnackBar(scrollView, getString(R.string.type_word), 0, true, getString(R.string.user_permission_attach_file_explanation_message),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI with the app's own package name targets this app's
                        // settings page rather than a general list.
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * Shows a non-cancelable progress dialog and keeps it in loadingDialog, so
     * dismissAttachmentLoader can close it later.
     */
    private void showAttachmentLoader() {
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(this.getString(R.string.attachment_loaderMessageWhileGettingAttachmentContent));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Anchors a ListPopupWindow to the given view, with an adapter over the items.
     */
    private ListPopupWindow createAttachmentPopup(View view, int width, List<PopupMenuItem> items) {
        // ListPopupWindow
        final ListPopupWindow popupWindow = new ListPopupWindow(getActivity());
        PopupMenuItemAdapter dropDownAdapter = new PopupMenuItemAdapter(items);
        popupWindow.setAnchorView(view);
        popupWindow.setWidth(300);
        popupWindow.setAdapter(dropDownAdapter);
        return popupWindow;
    }

    /**
     * Builds a new file name from CommonUtils.getPathBuilder, a unique id and ".jpg". The result
     * is kept in cameraOutputUri so onActivityResult can find the photo after the camera returns.
     */
    private Uri createCameraOutputUri() {
        File imageDir = new File(imageDirectory);
        StringBuilder nameBuilder = CommonUtils.getPathBuilder(imageDir).append(AppUtils.getProfileUniqueId()).append(".jpg");
        cameraOutputUri = Uri.fromFile(new File(imageDir, nameBuilder.toString()));
        return cameraOutputUri;
    }

    /**
     * Builds the capture intent that asks the camera to write into the file chosen by
     * createCameraOutputUri.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = null;
        // From API 24, file: URIs may not be handed to another app, so the file is wrapped in a
        // content URI from FileProvider. The authority, package name plus ".provider", must match
        // the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file = new File(createCameraOutputUri().getPath());
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".provider", file);
        } else {
            uri = createCameraOutputUri();
        }
        // Because the output location is given, the camera writes the photo there, and
        // onActivityResult uses cameraOutputUri rather than the returned intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return cameraIntent;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and then deletes the file named by
     * cameraOutputUri, if any. It returns true after writing and false on any exception.
     */
    private Boolean saveToFile(String path, Bitmap imageToSave) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The camera's original file is removed once its image has been re-saved under
            // createImageFilePath, so only the copy remains.
            if (cameraOutputUri != null) {
                File f = new File(cameraOutputUri.getPath());
                f.delete();
            }
            return true;
        } catch (Exception e) {
            Logger.e("GroupInfoActivity", e.toString());
            return false;
        }
    }

    /**
     * Asks an external crop activity for a 250 by 200 output with the data returned in the result;
     * when no app handles the action, a toast is shown instead.
     */
    private void cropImage(Uri uri) {
        try {
            //call the standard crop action intent (the user device may not support it)
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            //indicate image type and Uri
            cropIntent.setDataAndType(uri, "image/*");
            //set crop properties
            cropIntent.putExtra("crop", "true");
            //indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1.5);
            cropIntent.putExtra("aspectY", 1);
            //indicate output X and Y
            cropIntent.putExtra("outputX", 250);
            cropIntent.putExtra("outputY", 200);
            //retrieve data on return
            cropIntent.putExtra("return-data", true);
            //start the activity
            startActivityForResult(cropIntent, REQUEST_CROP);
        } catch (ActivityNotFoundException anfe) {
            //display an error message
            String errorMessage = "Whoops - your device doesn't support the crop action!";
            Toast toast = Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static int getGalleryRequestCode() {
        return REQUEST_GALLERY;
    }

    /**
     * Re-runs the storage check with the already-requested flag set; UserPermissionHelper calls
     * this through expainToUserWhyWeNeedPermission.
     */
    private void requestStoragePermission() {
        checkStoragePermission(true);
    }

    /**
     * Safe to call when no loader was ever shown, because of the null check.
     */
    private void dismissAttachmentLoader() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    private void processAttachmentResult(int requestCode, int resultCode, Intent data) {
        if (attachmentUtil != null)
            attachmentUtil.processAttachFileResult(requestCode, resultCode, data);
    }

    private void attachFileAfterPermission() {
        attachFile();
    }

    /**
     * Creates the attachment helper on first use, with this fragment as its callback. Results
     * arrive in onFileAttachmentSuccess or onFileAttachmentFailure.
     */
    private void attachFile() {
        if (attachmentUtil == null)
            attachmentUtil = new FileAttachmentUtil(getActivity(), this);
        attachmentUtil.attachFile(getString(R.string.attach_file));
    }

    /**
     * Delegates to UserPermissionHelper for WRITE_EXTERNAL_STORAGE. The helper answers through
     * userGrantedPermission, userDeniedPermission or expainToUserWhyWeNeedPermission with
     * REQUEST_STORAGE_PERMISSION.
     */
    private void checkStoragePermission(boolean permissionAlreadyRequested) {
            int requestId = REQUEST_STORAGE_PERMISSION;
        UserPermissionHelper.getInstance().checkIfUserHasGrantedPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, permissionAlreadyRequested, requestId, this);
    }

    /**
     * 106 tags the audio permission request in checkAudioPermissionAndRecord.
     */
    private final int REQUEST_RECORD_AUDIO_PERMISSION = 106;
    /**
     * 125 tags the camera permission request in requestCameraCapture.
     */
    private final int REQUEST_CAMERA_PERMISSION = 125;
    /**
     * 126 tags the gallery permission request in uploadImage; the popup menu's gallery branch uses
     * the same literal.
     */
    private final int REQUEST_GALLERY_PERMISSION = 126;
    /**
     * Static wrapper used by the anonymous listeners to start the camera flow on the given
     * fragment.
     */
    public static void launchCamera(VisitNotesFragment visitNotesFragment) {
        visitNotesFragment.requestCameraCapture();
    }

    /**
     * Opens the camera only when permission is held. Otherwise the fragment's own
     * requestPermissions is used, so the answer reaches this fragment's
     * onRequestPermissionsResult, and the user taps Camera again after granting.
     */
    private void requestCameraCapture() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.MEDIA_CONTENT_CONTROL},
                    REQUEST_CAMERA_PERMISSION);
        } else {
            startActivityForResult(createCameraIntent(), REQUEST_CAMERA);
        }
    }

    /**
     * Below API 23, permissions are granted at install, so the recording dialog opens directly.
     */
    private void checkAudioPermissionAndRecord() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
                // The request goes through the activity, so the outcome is delivered to the
                // activity, and this method returns without opening the dialog.
                getActivity().requestPermissions(
                        new String[]{Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.MEDIA_CONTENT_CONTROL},
                        REQUEST_RECORD_AUDIO_PERMISSION);
            } else {
                showAudioRecordDialog();
            }
        } else {
            showAudioRecordDialog();
        }
    }

    /**
     * Static wrapper used by the menus and the audio button to start the recording flow on the
     * given fragment.
     */
    public static void startAudioRecording(VisitNotesFragment visitNotesFragment) {
        visitNotesFragment.checkAudioPermissionAndRecord();
    }

    /**
     * Toggles recording. Stop ends the recorder, cancels the timer and enables Finish and Reset.
     * Start creates a new recorder and begins only if it reports success. recordTimer must already
     * exist, which showAudioRecordDialog ensures.
     */
    public void onRecordButtonClick(final Button btnStartStop, final Button btnFinish, final Button btnReset, View view) {
            if (isRecording) {
                audioRecorder.Stoprecord();
                isRecording = false;
                recordTimer.cancel();
                btnStartStop.setText("Start");
                btnFinish.setEnabled(true);
                btnReset.setEnabled(true);
            } else {
                AudioRecorder recorder = new AudioRecorder(getActivity());
                // When the recorder cannot start, a toast is shown and every field and button
                // keeps its state, including the previous audioRecorder.
                if (!recorder.RecordAudio()) {
                    Toast.makeText(getActivity(), "Recording could not be started", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The field is replaced only after a successful start, so Stop and Finish always
                // act on a recorder that is running or was run.
                audioRecorder = recorder;
                isRecording = true;
                // Both counters restart at zero, so a new take's display begins at 00:00.
                recordSeconds = 0;
                displaySeconds = 0;
                recordTimer.start();
                btnStartStop.setText("Stop");
                // Finish and Reset stay disabled while recording, so a take cannot be saved or
                // discarded until it is stopped.
                btnFinish.setEnabled(false);
                btnReset.setEnabled(false);
            }

    }
    /**
     * Builds the recording dialog, wires its four buttons, creates the shared timer and sizes the
     * window. The listeners read recordTimer only when clicked, and by then the timer below has
     * been assigned.
     */
    private void showAudioRecordDialog() {
        isRecording = false;
        audioRecorder = new AudioRecorder(getActivity());
        final Dialog dialog = new Dialog(getActivity());
        CommonUtils.setupDialog(dialog, Window.FEATURE_NO_TITLE, false, true, R.layout.dialog_audio);
        final TextView txtReport = (TextView) dialog.findViewById(R.id.txt_report);
        final Button btnStartStop = (Button) dialog.findViewById(R.id.btn_start_stop);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnReset = (Button) dialog.findViewById(R.id.btn_reset);
        Button btnFinish = (Button) dialog.findViewById(R.id.btn_finish);
        // A fresh dialog has nothing to save or discard, so Finish and Reset start disabled.
        btnFinish.setEnabled(false);
        btnReset.setEnabled(false);

        btnStartStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordButtonClick(btnStartStop, btnFinish, btnReset, v);
            }

        });

        // Cancel stops an active take and closes the dialog without saving anything, then zeroes
        // the counters for the next dialog.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecording) {
                    audioRecorder.Stoprecord();
                    isRecording = false;
                    recordTimer.cancel();
                }
                dialog.dismiss();
                recordSeconds = 0;
                displaySeconds = 0;
            }
        });

        // Reset stops the current recorder and replaces it with a new one, clears the display to
        // 00:00 and disables Finish and Reset until the next take is stopped.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordSeconds = 0;
                displaySeconds = 0;
                recordTimer.cancel();
                txtReport.setText("00:00");
                audioRecorder.Stoprecord();
                audioRecorder = new AudioRecorder(getActivity());
                btnFinish.setEnabled(false);
                btnReset.setEnabled(false);
            }
        });

        // Finish stops the recorder and uses the returned file name. A null or empty name saves
        // nothing, but the dialog still closes.
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String audiofileName = audioRecorder.Stoprecord();
                if (audiofileName != null && !audiofileName.equals("")) {
                    // First media for this appointment: creates and saves the note so the audio
                    // row has a note id to point to.
                    if (clinicalNote == null) {
                        clinicalNote = new ClinicalNote();
                        clinicalNote.setCreated_date(AppUtils.getCurrentdDate());
                        clinicalNote.setIs_delete(0);
                        clinicalNote.setClinical_note_id(AppUtils
                                .getRandonPatientId());
                        clinicalNote.setClinic_id(clinicInfo.getClinicId());
                        clinicalNote.setPatient_id(patientId);
                        clinicalNote
                                .setIs_testdata(AppConstants.defaultZero);
                        clinicalNote.setAppointment_id(appointmentId);
                        clinicalNote.setNote_status("");
                        clinicalNote.setNotes_date(new Date());
                        clinicalNote.setSync(true);
                        clinicalNote
                                .setModified_date(DateUtils
                                        .getUTCdatetimeAsDate());
                        database.saveClinicalNotes(clinicalNote);
                    }
                    // Saves the recording as type "2" media under a new random id, linked to the
                    // note.
                    ClinicalMedia media = new ClinicalMedia();
                    media.setMedia_note_id(AppUtils.getRandonPatientId());
                    media.setIs_testdata(AppConstants.defaultZero);
                    media.setClinical_note_id(clinicalNote
                            .getClinical_note_id());
                    media.setName(audiofileName);
                    media.setType("2");
                    media.setModified_date(DateUtils
                            .getUTCdatetimeAsDate());
                    media.setSync(true);
                    media.setClinic_id(clinicInfo.getClinicId());
                    media.setCreated_date(new Date());
                    media.setStatus(0);
                    database.saveClinicalMedia(media);
                    if (mediaAdapter != null)
                        mediaAdapter.notifyDataSetChanged();
                    // fillData rebuilds the adapter from the database, so the new recording
                    // appears; the grid is then forced visible even if the user had collapsed it.
                    fillData();
                    visitNotesGrid.setVisibility(View.VISIBLE);
                    toggleImageView
                            .setImageResource(R.drawable.navigation_empty_icon);
                }
                dialog.dismiss();
                recordSeconds = 0;
                displaySeconds = 0;
            }
        });

        // A 120,000,000 ms countdown with 1,000 ms ticks lasts about 33 hours, so in practice it
        // just ticks once a second until Stop, Cancel or Reset cancels it.
        recordTimer = new CountDownTimer(120000000L, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: at recordSeconds 125, minutes is 125 / 60 = 2, which stays 2
                // after % 60; displaySeconds has wrapped to 5, giving "02:05". At 3661 seconds,
                // minutes 61 becomes 1 and shows as "01:01".
                recordSeconds++;
                String s = new Integer(recordSeconds).toString();
                long totalSeconds = recordSeconds;
                int minutes =(int) ( totalSeconds / 60);
                int hours = minutes / 60;
                minutes = minutes % 60;
                displaySeconds++;
                if (displaySeconds == 60) {
                    displaySeconds = 0;
                }

                txtReport.setText(String.format("%02d:%02d", minutes,
                        displaySeconds));
            }

            @Override
            public void onFinish() {

            }
        };

        // On tablets the dialog wraps its content; on phones its width is computed from the screen
        // width by CommonUtils.calculateDialogWidth.
        Display display = ((MainActivity) getActivity()).getWindowManager().getDefaultDisplay();
        final Point displaySize = CommonUtils.getDisplaySize(display);
        int screenWidth = displaySize.x;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        if (BackupApplication.isTablet()) {
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            double width = screenWidth;
            layoutParams.width = (int) CommonUtils.calculateDialogWidth(width, width, width, 0.17, width, width, width);
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        CommonUtils.applyWindowParams(dialog.getWindow(), layoutParams, 0, dialog);
    }

    /**
     * A storage grant with this fragment's id proceeds straight to the file chooser; other ids are
     * ignored.
     */
    @Override
    public void userGrantedPermission(int requestCode) {
        if (requestCode == REQUEST_STORAGE_PERMISSION)
            attachFileAfterPermission();
    }

    /**
     * A storage denial shows the snack bar that leads to app settings.
     */
    @Override
    public void userDeniedPermission(int requestCode) {
        if (requestCode == REQUEST_STORAGE_PERMISSION)
            showPermissionSnackBar();
    }

    /**
     * When the helper asks for an explanation, the check is re-run with the already-requested flag
     * set to true.
     */
    @Override
    public void expainToUserWhyWeNeedPermission(int requestCode) {
        if (requestCode == REQUEST_STORAGE_PERMISSION)
            requestStoragePermission();
    }


    /**
     * Drops the attachment from the list and its view from the holder together; a null argument is
     * ignored.
     */
    @Override
    public void removeAttachment(Attachment attachment) {
        if (attachment != null) {
            attachments.remove(attachment);

            attachmentHolder.removeView(
                    attachment.getAttachmentView());
        }
    }

    /**
     * Resolving file details is done in AttachmentTask, off the main thread, and the views are
     * built when it finishes.
     */
    @Override
    public void onFileAttachmentSuccess(List<Uri> pendingUris) {
        new AttachmentTask(pendingUris).execute();
    }

    @Override
    public void onFileAttachmentFailure(int errorCode) {
        // 1001 means no app could choose a file, and 1002 means one file failed to attach; any
        // other code shows nothing.
        switch (errorCode) {
            case 1001:
                Toast.makeText(getActivity(), getString(R.string.attachment_error_noApplicationToChooseFileErrorMessage), Toast.LENGTH_SHORT).show();
                break;
            case 1002:
                String errorMessage = getResources().getQuantityString(R.plurals.attachment_error_failedToAttachFileErrorMessage, 1);
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Resolves each URI to an AttachmentFileDetail in the background, then builds Attachment views
     * on the main thread, adds them to the holder and reports how many URIs failed.
     */
    public class AttachmentTask extends AsyncTask<Void, Void, Void> {

        private List<AttachmentFileDetail> attachmentDetails;
        private List<Uri> failedUris;
        private List<Uri> pendingUris;

        public AttachmentTask(List<Uri> pendingUris) {
            this.pendingUris = pendingUris;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {

            // A null or empty list leaves attachmentDetails and failedUris null, so onPostExecute
            // adds nothing and shows no toast.
            if (pendingUris != null && pendingUris.size() > 0) {

                attachmentDetails = new ArrayList<>();

                failedUris = new ArrayList<>();

                for (Uri uri : pendingUris) {
                    if (uri != null) {
                        AttachmentFileDetail attachmentFileDetail = AttachmentFileUtils.getAttachmentFileDetailFromUri(
                                getActivity(), uri);
                        // URIs that resolve to no detail are counted in failedUris for the toast;
                        // null URIs are skipped and not counted.
                        if (attachmentFileDetail != null) {
                            attachmentDetails.add(attachmentFileDetail);

                            try {
                                String encodedUri = String.valueOf(attachmentFileDetail.getUri());
                                String decodedUri = URLDecoder.decode(encodedUri, "UTF-8");

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else
                            failedUris.add(uri);
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // This local list shadows the fragment's attachments field; the field is reached
            // through VisitNotesFragment.this.attachments.
            List<Attachment> attachments = null;
            if (attachmentDetails != null) {

                attachments = new ArrayList<Attachment>();

                for (AttachmentFileDetail attachmentFileDetail : attachmentDetails) {
                    if (attachmentFileDetail != null) {
                        // Each Attachment gets this fragment as its listener, so its remove action
                        // later calls removeAttachment.
                        Attachment attachment = new Attachment(
                                getActivity(), attachmentFileDetail, VisitNotesFragment.this);

                        attachments.add(attachment);
                    }
                }
            }


            if (attachments != null) {
                for (Attachment attachment : attachments) {
                    if (attachment != null) {

                        // Add attachment to view to represent it

                        getAttachmentHolder(VisitNotesFragment.this).addView(attachment.getAttachmentView());
                    }
                }
            }

            // The new attachments are added to the fragment's list after their views, keeping the
            // list and the holder in step.
            if (attachments != null)
                VisitNotesFragment.this.attachments.addAll(attachments);

            // Notify user about failed URI's
            if (failedUris != null && failedUris.size() > 0)
                Toast.makeText(VisitNotesFragment.this.getActivity(),
                        getResources().getQuantityString(R.plurals.attachment_error_failedToAttachFileErrorMessage, failedUris.size()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds DialogClinicNote to fl_container and puts it on the back stack, so Back removes it.
     * This fragment is passed as both the note and the media listener. True sends false as the
     * third argument and an empty name; false sends true and the current title text.
     */
    public void openClinicalNoteDialog(boolean is_from_insurance_keypad) {
        if (is_from_insurance_keypad) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container,
                            DialogClinicNote.newInstance(this, this, false,
                                    null, clinicalNote, appointmentId,
                                    patientId, ""),
                            AppConstants.dialogFragmentTag)
                    .addToBackStack(VisitNotesFragment.class.getName()).
                    commit();
        } else {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container,
                            DialogClinicNote.newInstance(this, this, true,
                                    null, clinicalNote, appointmentId,
                                    patientId, clinicalNameView.getText().toString()),
                            AppConstants.dialogFragmentTag)
                    .addToBackStack(VisitNotesFragment.class.getName()).
                    commit();
        }
    }

    /**
     * Called by the note dialog after a change; it reloads everything from the database.
     */
    @Override
    public void OnClinicNoteUpdate() {
        fillData();
    }

    /**
     * Reloads the appointment's note. When one exists, it sets the title, reloads the media and
     * installs a new adapter, then adds the media to it if there are any. With no note, the list
     * from a prior load or subscription check is used.
     */
    public void fillData() {
        clinicalNote = database.getAllClinicalNotesByAppointment(AppLogger.currentAppointmentId);
        if (clinicalNote != null) {
            // A missing note text or the literal "(null)" leaves the title view as it was.
            if (clinicalNote.getNotes() != null && !clinicalNote.getNotes().equals("(null)")) {
                clinicalNameView.setText(clinicalNote.getNotes());
            }
            clinicalMediaList = database.getAllClinicalMedia(clinicalNote.getClinical_note_id());
            mediaAdapter = new MedicalRecordAdapter(getActivity(), this, clinicalNote, this, this, database);
            visitNotesGrid.setAdapter(mediaAdapter);
        }
        if (clinicalMediaList.size() > 0)
            mediaAdapter.addData(clinicalMediaList);
    }

    /**
     * Offers Camera or Gallery in a bottom sheet; each path ends in onActivityResult with
     * REQUEST_CAMERA or REQUEST_GALLERY.
     */
    public void uploadImage() {
        new SheetDialog.Builder(getActivity())
                .title("Select Picture from")
                .sheet(R.menu.selectimage)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == R.id.camera) {
                            launchCamera(VisitNotesFragment.this);
                        } else if (which == R.id.gallary) {
                            Intent galleryIntent;
                            // On API 23 and later, without permission, it requests
                            // READ_EXTERNAL_STORAGE and MEDIA_CONTENT_CONTROL under code 126 and
                            // returns, so the user chooses Gallery again afterwards.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
                                    getActivity().requestPermissions(
                                            new String[]{
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.MEDIA_CONTENT_CONTROL},
                                            REQUEST_GALLERY_PERMISSION);
                                    return;
                                }
                                galleryIntent = new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            } else {
                                galleryIntent = new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            }
                            startActivityForResult(galleryIntent, getGalleryRequestCode());
                        }
                    }
                }).show();
    }

    /**
     * Returns what CommonUtils.getTrailingSegment gives for the path with "/" and a count of 1.
     */
    private String getFileName(String filePath) {
        String filename = "";
        filename = CommonUtils.getTrailingSegment(filePath, "/", 1);
        return filename;
    }

    /**
     * Stores one media row and refreshes the grid. Type "1" comes from gallery and camera saves,
     * "3" from the note dialog and broadcasts, and "4" from copyFile. Only type "1" paths are
     * shortened by getFileName; other types keep the name as given.
     */
    public void saveAndUploadIamge(String filpath, String type, String itemId) {

        if (type.equals("1"))
            filpath = getFileName(filpath);

        try {
            // Creates and saves the appointment's note on first use, so the media row has a note
            // id to point to.
            if (clinicalNote == null) {
                clinicalNote = new ClinicalNote();
                clinicalNote.setCreated_date(AppUtils.getCurrentdDate());
                clinicalNote.setIs_delete(0);
                clinicalNote.setClinical_note_id(AppUtils
                        .getRandonPatientId());
                clinicalNote.setClinic_id(clinicInfo.getClinicId());
                clinicalNote.setPatient_id(patientId);
                clinicalNote
                        .setIs_testdata(AppConstants.defaultZero);
                clinicalNote.setAppointment_id(appointmentId);
                clinicalNote.setNote_status("");
                clinicalNote.setSync(true);
                clinicalNote
                        .setModified_date(DateUtils
                                .getUTCdatetimeAsDate());
                clinicalNote.setNotes_date(new Date());

                database.saveClinicalNotes(clinicalNote);
            }

            ClinicalMedia media = new ClinicalMedia();
            String mediaId = "";
            // An empty itemId gets a new random id; any other id, such as one from the note dialog
            // or a broadcast, is used as the media id.
            if (itemId.equals(""))
                mediaId = AppUtils.getRandonPatientId();
            else
                mediaId = itemId;
            media.setMedia_note_id(mediaId);
            media.setClinical_note_id(clinicalNote.getClinical_note_id());
            media.setName(filpath);
            media.setType(type);
            media.setIs_testdata(AppConstants.defaultZero);
            media.setModified_date(DateUtils
                    .getUTCdatetimeAsDate());
            media.setSync(true);
            media.setClinic_id(clinicInfo.getClinicId());
            media.setCreated_date(new Date());
            media.setStatus(0);
            database.saveClinicalMedia(media);
            // Closes the "updating..." dialog that onActivityResult showed before the save.
            if (progressDialog != null)
                progressDialog.dismiss();
            fillData();
            visitNotesGrid.setVisibility(View.VISIBLE);
            toggleImageView
                    .setImageResource(R.drawable.navigation_empty_icon);
            mediaAdapter.notifyDataSetChanged();
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    /**
     * Same steps as saveAndUploadIamge, except that type "4" paths are shortened instead of type
     * "1", and a note created here is given no patient id.
     */
    public void saveAndUploadIamge1(String filpath, String type, String itemId) {

        if (type.equals("4"))
            filpath = getFileName(filpath);

        try {
            if (clinicalNote == null) {
                clinicalNote = new ClinicalNote();
                clinicalNote.setCreated_date(AppUtils.getCurrentdDate());
                clinicalNote.setIs_delete(0);
                clinicalNote.setClinical_note_id(AppUtils
                        .getRandonPatientId());
                clinicalNote.setClinic_id(clinicInfo.getClinicId());
                clinicalNote
                        .setIs_testdata(AppConstants.defaultZero);
                clinicalNote.setAppointment_id(appointmentId);
                clinicalNote.setNote_status("");
                clinicalNote.setSync(true);
                clinicalNote
                        .setModified_date(DateUtils
                                .getUTCdatetimeAsDate());
                clinicalNote.setNotes_date(new Date());
                database.saveClinicalNotes(clinicalNote);
            }


            ClinicalMedia media = new ClinicalMedia();
            String mediaId = "";
            if (itemId.equals(""))
                mediaId = AppUtils.getRandonPatientId();
            else
                mediaId = itemId;
            media.setMedia_note_id(mediaId);
            media.setClinical_note_id(clinicalNote.getClinical_note_id());
            media.setName(filpath);
            media.setType(type);
            media.setIs_testdata(AppConstants.defaultZero);
            media.setModified_date(DateUtils
                    .getUTCdatetimeAsDate());
            media.setSync(true);
            media.setClinic_id(clinicInfo.getClinicId());
            media.setCreated_date(new Date());
            media.setStatus(0);
            database.saveClinicalMedia(media);
            if (progressDialog != null)
                progressDialog.dismiss();
            fillData();
            visitNotesGrid.setVisibility(View.VISIBLE);
            toggleImageView
                    .setImageResource(R.drawable.navigation_empty_icon);
            mediaAdapter.notifyDataSetChanged();
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    @Override
    public void OnClinicNoteMediaUpdate(String id, String url) {
        saveAndUploadIamge(url, "3", id);
    }

    /**
     * Creates any missing parent folders and the target file, then copies the whole source through
     * file channels and closes both in finally. Only after a successful copy is the target
     * recorded as type "4" media with a new id; an IOException propagates before the save.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException
    {
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        }
        finally {
            if(source != null) {
                source.close();
            }
            if(destination != null) {
                destination.close();
            }
        }

        saveAndUploadIamge(String.valueOf(destFile), "4", "");
    }

    /**
     * Ensures imageDirectory exists and returns an absolute path of the form
     * imageDirectory/uniqueId.jpg, or null if anything throws.
     */
    private String createImageFilePath() {
        try {
            File imageDirectoryFile = new File(imageDirectory);
            if (!imageDirectoryFile.exists()) {
                imageDirectoryFile.mkdirs();
            }
            String fileName = AppUtils.getProfileUniqueId();
            return new File(imageDirectoryFile, fileName + ".jpg").
                    getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as createImageFilePath but in attachmentDirectory with the given extension. "pdf" gives
     * uniqueId.pdf, while an empty extension gives a name ending in a bare dot, such as uniqueId.
     */
    private String createAttachmentFilePath(String extension) {
        try {
            File imageDirectoryFile = new File(attachmentDirectory);
            if (!imageDirectoryFile.exists()) {
                imageDirectoryFile.mkdirs();
            }
            String fileName = AppUtils.getProfileUniqueId();
            return new File(imageDirectoryFile, fileName + "."+ extension).
                    getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the MediaStore DATA column of the first row for the URI; the cursor is closed in
     * finally even when reading throws.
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

    /**
     * Returns the DATA column path when the query gives one. When the cursor is null, or the value
     * is null or empty, it falls back to uri.getPath().
     */
    public String getPath1(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        if(cursor == null){
            return uri.getPath();
        }
        else{
            cursor.moveToFirst();
            int idx = cursor.getColumnIndexOrThrow(projection[0]);
            String filePath = cursor.getString(idx);
            cursor.close();
            if(filePath == null || filePath.isEmpty() == true){
                return uri.getPath();
            }
            else{
                return filePath;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to UserPermissionHelper, which turns it into the
        // userGrantedPermission, userDeniedPermission or expainToUserWhyWeNeedPermission
        // callbacks.
        UserPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Gallery result: loads the full bitmap, shows the progress dialog and rewrites the
            // image as a JPEG under createImageFilePath. It then saves it as type "1", or
            // dismisses the dialog if the write failed.
            if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK
                    && data != null) {
                selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    Bitmap bitmap = android.provider.MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    selectedImageUri);
                    progressDialog.setMessage("updating... ");
                    progressDialog.show();
                    savedImagePath = createImageFilePath();
                    if (saveToFile(savedImagePath, bitmap)) {
                        saveAndUploadIamge(savedImagePath, "1", "");
                    } else {
                        progressDialog.dismiss();
                    }
                }
                // Returns here, so gallery results do not reach the later branches or the super
                // call.
                return;
            }

            // The camera delivers no image in the intent because EXTRA_OUTPUT was set, so the
            // photo is read from cameraOutputUri, and only when the result is RESULT_OK.
            if (requestCode == REQUEST_CAMERA) {
                selectedImageUri = null;
                if (resultCode == Activity.RESULT_OK && cameraOutputUri != null) {
                    selectedImageUri = cameraOutputUri;
                }
                if (selectedImageUri != null) {
                    Bitmap bitmap = android.provider.MediaStore.Images.Media
                            .getBitmap(getActivity().getContentResolver(),
                                    selectedImageUri);
                    progressDialog.setMessage("updating... ");
                    progressDialog.show();
                    savedImagePath = createImageFilePath();
                    if (saveToFile(savedImagePath, bitmap)) {
                        saveAndUploadIamge(savedImagePath, "1", "");
                    } else {
                        progressDialog.dismiss();
                    }
                }
            }

            if (requestCode == 122) {
                data.getClipData();
                data.getClipData();
                pickedUri = Uri.parse(data.getData().getPath());
                String test = pickedUri.toString().split(":")[1];
                if (pickedUri == null) {
                    progressDialog.setMessage("updating... ");
                    progressDialog.show();
                }
            }

            if (requestCode == 202) {
                processAttachmentResult(requestCode, resultCode, data);
                Uri selectedUri = data.getData();
                String path1 = getRealPathFromURI(getActivity(), selectedUri);
            }

            // The part of the file name after its last "." is used as the extension, so
            // "/x/doc.pdf" gives "pdf".
            if (requestCode == REQUEST_FILE_PICKER) {
                String path = data.getStringExtra("result_file_path");
                if (path != null) {
                    Log.d("Path (fragment): ", path);
                    String fileName = new File(path).getName();
                    int dotIndex = fileName.lastIndexOf('.');
                    String newFilePath = createAttachmentFilePath(dotIndex >= 0 ? fileName.substring(dotIndex + 1) : "");
                    Uri newUri = Uri.parse(newFilePath);
                    File from = new File(path);
                    File to = new File(String.valueOf(newUri));

                    // copyFile also records the copy as type "4" media, so no separate save
                    // follows.
                    copyFile(from, to);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passes the result on to the base Fragment after this fragment's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
