/*
 * Shows an editable form for the clinic's name, address, phone and speciality and the user's name,
 * with a two-page tab pager below it and a tappable profile picture. The form is filled from
 * AppPreferences. Saving writes the clinic and the user in one Realm transaction, copies the
 * values back into preferences, and then starts an UPDATE_CLINIC DynamoDbTask. The result callback
 * for that task starts UPDATE_LOGIN for the user, and that result opens a dialog that navigates
 * away. A picked image goes through the crop screen and returns as a local broadcast; the receiver
 * writes it to disk and stores its file name on the user. onActivityCreated must run initViews
 * before setListeners and fillData, because those two use the views bound there.
 */
package app.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.torbetec.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.torbetec.mrpatient.ImageHelper.cropimage.Crop;
import com.selmerex.mrpatient.R;

import app.clinic.sync.DynamoDbTask;
import app.clinic.sync.SyncData;
import app.clinic.sync.TaskOutcome;
import app.clinic.sync.TaskType;
import app.common.CommonUtils;
import app.database.DatabaseHelper;
import app.font.FontManager;
import app.gallery.GalleryImage;
import app.gallery.ImagePickerActivity2;
import app.model.User;
import app.model2.Clinic;
import app.patient.adapter.VisitPagerAdapter;
import app.resources.DeviceUtils;
import app.resources.MainActivity;
import app.resources.PasswordVisibilityHelper;
import app.util.AppConstants;
import app.util.AppLogger;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.DateUtils;
import app.util.FormValidator;
import app.util.LoadingDialog;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Implements DynamoDBTaskResult so that every DynamoDbTask started with this fragment as its
 * listener reports back through onDeynamoDBResult.
 */
public class EditClinicFragment2  extends Fragment implements DynamoDBTaskResult {

    public AutoCompleteTextView specialityInput;
    public Button saveButton;

    /**
     * Static flag that getInstance sets. It is shared by every instance rather than stored per
     * fragment.
     */
    public static boolean skipLogin;
    public EditText clinicNameInput;
    public EditText addressInput;
    public EditText phoneInput;
    public EditText userNameInput;
    /**
     * Set by onDialogConfirm. The next initViews reads it once, opens the overlay layer, and
     * clears it.
     */
    public static boolean layerOpenPending = false;
    /**
     * Static container and fragment ids that the dialog handlers pass to
     * MainActivity.loadFragmentInContainer.
     */
    public static int targetFragmentId;
    public static int targetContainerId;
    public DatabaseHelper clinicDatabase;
    public AppPreferences sessionManager;
    public FontManager fontProvider;
    public User userEntity;
    /**
     * Target path taken from the incoming broadcast. The decoded bitmap is written there.
     */
    public String imagePath;
    public RoundedImageView profileImage;
    public TextView cpassText;
    public TextView blueText;
    public TextView updateText;
    public TextView templateText;
    private Uri imageUri = null;

    public TextView addCustomFieldText;
    public TextView signinText;

    /**
     * Listens for the "Picture_croped1" local broadcast, which is registered in onResume and
     * removed in onDestroy.
     */
    private BroadcastReceiver imageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            imagePath = intent.getStringExtra("imagePath");
            // The "imageUri" extra holds encoded image bytes, not a URI. decodeByteArray returns
            // null when the bytes cannot be decoded; saveToFile then catches the failure and
            // returns false.
            byte[] mByteArray = intent.getByteArrayExtra("imageUri");
            Bitmap bitmap = BitmapFactory.decodeByteArray(
                    mByteArray, 0, mByteArray.length);
            // The file name is stored on the user only after the JPEG has been written
            // successfully.
            if (saveToFile(imagePath, bitmap)) {
                saveAndUploadIamge(imagePath);
            }
        }
    };

    private int pendingRequestCode = 6709;
    /**
     * Request code for the camera intent launched by openCamera.
     */
    private static int cameraRequestCode = 2;
    private static int albumRequestCode = 1;

    public ImageView clinicIcon;
    public RelativeLayout appointmentTabLayout;
    public RelativeLayout patientsTabLayout;
    public Button appointmentButton;
    public Button patientsButton;
    private ViewPager tabPager;
    /**
     * Static page index that initViews applies to the pager after the listeners are attached.
     */
    public static int startPage;
    private VisitPagerAdapter tabPagerAdapter;
    private final int permissionRequestCode = 125;
    private final int fileRequestCode = 126;
    /**
     * Request code for ImagePickerActivity2. onActivityResult acts only on this code.
     */
    private int galleryRequestCode = 2000;
    public String storageDirectory;
    public ArrayList<GalleryImage> selectedImages = new ArrayList<GalleryImage>();
    public LoadingDialog progressDialog = null;

    /**
     * Every path this class builds or looks up starts from this directory.
     */
    public EditClinicFragment2() {
        storageDirectory = AppConstants.profilePicturesDir;
    }

    /**
     * Reduces an absolute path to its last "/" segment. That name is what is saved on the user
     * record and in preferences.
     */
    private String getFileName(String absolutePath) {
        return CommonUtils.getLastSegment(absolutePath, "/", 1);
    }
    private Uri cachedUri = null;
    /**
     * Takes the stored profile value. If a file with that name exists under storageDirectory, it
     * is shown from its file URI; otherwise the value itself is passed to ImageLoader as a URL.
     */
    private void loadProfileImage(String url) {

        File mediaStorageDir = new File(storageDirectory);
        // The directory is created before the lookup so that later writes into it find it in
        // place.
        if (!mediaStorageDir.exists()) {

            mediaStorageDir.mkdirs();
        }
        File imageRealPath = new File(mediaStorageDir.getAbsolutePath() + File.separator + url);
        if (!imageRealPath.exists()) {
            try {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, profileImage, AppUtility.imageOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .displayImage(CommonUtils.getFileUri(imageRealPath), profileImage, AppUtility.imageOptions);
    }

    /**
     * Permission is requested with code 125 only when both checks fail. That call returns without
     * launching the camera.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.MEDIA_CONTENT_CONTROL},
                    permissionRequestCode);
            return;
        }
        startActivityForResult(buildCaptureIntent(), cameraRequestCode);

    }

    /**
     * The && chain stops at the first failing check, in this order: clinic name, address,
     * speciality, phone length, user name. Later fields are not checked.
     */
    private boolean validateForm() {
        FormValidator validator = new FormValidator(getActivity());
        return validator.validateStringPresence(clinicNameInput) &&
                validator.validateStringPresence(addressInput) &&
                validator.validateStringPresence(specialityInput) &&
                validator.validatePhoneNumberLength(phoneInput) &&
                validator.validateStringPresence(userNameInput);
    }


    /**
     * Static accessor that the tab click listeners use to reach the private pager.
     */
    public static ViewPager getViewPager(EditClinicFragment2 fragment) {
        return fragment.tabPager;
    }

    public static int getGalleryRequestCode(EditClinicFragment2 editClinicFragment) {
        return editClinicFragment.galleryRequestCode;
    }


    /**
     * On API 24 and above, the crop output is a FileProvider content URI (authority is the package
     * name plus ".provider") for a new file from createImageUri. Below that, it is a plain file
     * named "cropped" in the cache directory. The crop is started with the host activity, not with
     * this fragment.
     */
    private void startCrop(Uri uriToCrop) {
        Uri destination;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // createImageUri also overwrites cachedUri with the new file URI.
            File photo = new File(createImageUri().getPath());
            destination = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", photo);

        } else {
            destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        }

        Crop.of(uriToCrop, destination).asSquare().start(getActivity());
    }

    /**
     * Reads from preferences, not from Realm. saveClinic writes the same five preference keys back
     * after a save.
     */
    private void fillData() {
        userNameInput.setText(sessionManager.getUserName());
        clinicNameInput.setText(sessionManager.getClinicName());
        specialityInput.setText(sessionManager.getSpeciality());
        phoneInput.setText(sessionManager.getCliniPhone());
        addressInput.setText(sessionManager.getClinicAddress());
    }

    private Intent buildCaptureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri destination;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File photo = new File(createImageUri().getPath());
            destination = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", photo);

        } else {
            destination = createImageUri();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        return intent;

    }

    /**
     * Stores the start page and skip flag in static fields. initViews applies startPage when the
     * view is built.
     */
    public static EditClinicFragment2 getInstance(int startPageToSet, boolean skip) {
        EditClinicFragment2 fragment = new EditClinicFragment2();
        startPage = startPageToSet;
        skipLogin = skip;
        return new EditClinicFragment2();
    }

    /**
     * Builds the absolute path of a uniquely named .jpg file under storageDirectory and creates
     * the directory if needed. Returns null if any step throws.
     */
    private String createProfileImageFile() {
        // Pictures storage directory
        try {
            File mediaStorageDir = new File(storageDirectory);

// Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

// Path of the uniquely named file
            String imgName = AppUtility.getProfileUniqueId() + ".jpg";
            File file = new File(mediaStorageDir, imgName);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates the font, preference and database helpers, binds the views, loads the avatar and
     * builds the tab pager. Later methods rely on the fields assigned here.
     */
    private void initViews(View nView) {
        fontProvider = new FontManager(getActivity());
        sessionManager = new AppPreferences();
        clinicDatabase = new DatabaseHelper();

        profileImage = (RoundedImageView) nView.findViewById(R.id.edt_profile);

        userNameInput = (EditText) nView.findViewById(R.id.edt_user_name);
        clinicNameInput = (EditText) nView.findViewById(R.id.edt_clinic_name);
        phoneInput = (EditText) nView.findViewById(R.id.edt_phone_number);
        addressInput = (EditText) nView.findViewById(R.id.edt_address);
        specialityInput = (AutoCompleteTextView) nView.findViewById(R.id.actSpeciality);
        templateText = (TextView) nView.findViewById(R.id.txt_template);

        updateText = (TextView) nView.findViewById(R.id.txt_update);

        blueText = (TextView) nView.findViewById(R.id.txt_blue);

        cpassText = (TextView) nView.findViewById(R.id.txt_user_cpass);

        addCustomFieldText = (TextView) nView.findViewById(R.id.txt_addcustomefield);

        signinText = (TextView) nView.findViewById(R.id.txt_signin);

        clinicIcon = (ImageView) nView.findViewById(R.id.ic_clinic);
        saveButton = (Button) nView.findViewById(R.id.btn_save);

        templateText.setTypeface(fontProvider.getFont_bold());
        updateText.setTypeface(fontProvider.getFont_Regular());

        blueText.setTypeface(fontProvider.getFont_Regular());

        cpassText.setTypeface(fontProvider.getFont_Regular());

        addCustomFieldText.setTypeface(fontProvider.getFont_Regular());

        signinText.setTypeface(fontProvider.getFont_Regular());

        userNameInput.setTypeface(fontProvider.getFont_bold());
        clinicNameInput.setTypeface(fontProvider.getFont_bold());
        phoneInput.setTypeface(fontProvider.getFont_bold());
        addressInput.setTypeface(fontProvider.getFont_bold());
        specialityInput.setTypeface(fontProvider.getFont_bold());

        // On tablets, the secondary labels switch from regular to bold, so the later calls
        // override the earlier typefaces.
        if (DeviceUtils.isTablet()) {

            updateText.setTypeface(fontProvider.getFont_bold());
            blueText.setTypeface(fontProvider.getFont_bold());
            cpassText.setTypeface(fontProvider.getFont_bold());
            addCustomFieldText.setTypeface(fontProvider.getFont_bold());
            signinText.setTypeface(fontProvider.getFont_bold());
        }
        String st[] = getResources().getStringArray(R.array.dr_speciality);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, st);
        // A threshold of 1 shows speciality suggestions from the first typed character.
        specialityInput.setThreshold(1);
        specialityInput.setAdapter(adapter);

        // The try also covers a user that is not found: the resulting exception is printed and no
        // avatar is loaded.
        userEntity = clinicDatabase.getUserById(sessionManager.getUserId());
        try {
            if (userEntity.getUser_profile() != null)
                loadProfileImage(userEntity.getUser_profile());
        } catch (Exception e) {
            e.printStackTrace();
        }

        appointmentButton = (Button) nView.findViewById(R.id.btn_appointment);
        patientsButton = (Button) nView.findViewById(R.id.btn_patients);
        appointmentTabLayout = (RelativeLayout) nView.findViewById(R.id.rv_apiontment_img);
        patientsTabLayout = (RelativeLayout) nView.findViewById(R.id.rv_patienthideshow1);
        tabPager = (ViewPager) nView.findViewById(R.id.view_alpha);
        // The adapter is built on the child fragment manager, not the activity's fragment manager.
        tabPagerAdapter = new VisitPagerAdapter(getChildFragmentManager(), getActivity());
        tabPager.setAdapter(tabPagerAdapter);
        // Consumes the flag that onDialogConfirm set, so the overlay opens once after that
        // navigation and not on later view creations.
        if (layerOpenPending) {
            layerOpenPending = false;
            ((MainActivity) getActivity()).overlayLayer.openLayer(true);
            ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
        }
        tabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {

                // Page 0 highlights the patients tab and page 1 the appointments tab. Both
                // branches hide the keyboard first.
                if (pos == 0) {
                    AppUtility.hideKeyboard1(getActivity());
                    patientsTabLayout.setBackgroundResource(R.drawable.edit_blue_buttom);
                    patientsButton.setTextColor(Color.parseColor("#ffffff"));
                    appointmentTabLayout.setBackgroundResource(R.drawable.halfround_blue_right);
                    appointmentButton.setTextColor(Color.parseColor("#000000"));
                    appointmentButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    AppUtility.hideKeyboard1(getActivity());
                    appointmentTabLayout.setBackgroundResource(R.drawable.edit_blue_buttom);
                    appointmentButton.setTextColor(Color.parseColor("#ffffff"));
                    patientsTabLayout.setBackgroundResource(R.drawable.halfround_white_left);
                    patientsButton.setTextColor(Color.parseColor("#000000"));
                    patientsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Both the button and its surrounding layout select page 1, and the patients pair selects
        // page 0, so either tap target switches tabs.
        appointmentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(EditClinicFragment2.this).setCurrentItem(1);
            }
        });

        appointmentTabLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(EditClinicFragment2.this).setCurrentItem(1);
            }
        });
        patientsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getViewPager(EditClinicFragment2.this).setCurrentItem(0);
            }
        });

        patientsTabLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(EditClinicFragment2.this).setCurrentItem(0);
            }
        });

        // ViewPager calls onPageSelected only when the page changes, so a start page of 1 also
        // restyles the tabs; page 0 keeps the layout's initial styling.
        tabPager.setCurrentItem(startPage);


    }

    /**
     * Each call builds a name from AppUtility.getProfileUniqueId and replaces cachedUri. Unlike
     * createProfileImageFile, it does not create the directory.
     */
    private Uri createImageUri() {
        File mediaStorageDir = new File(storageDirectory);
        String imgName = CommonUtils.startPathBuilder(mediaStorageDir)
                .append(AppUtility.getProfileUniqueId())
                .append(".jpg")
                .toString();
        File file = new File(mediaStorageDir, imgName);
        cachedUri = Uri.fromFile(file);
        return cachedUri;
    }

    private void setListeners() {

        // The clinic icon and the template label both hide the keyboard and open MainActivity's
        // overlay layer on a black overlay background.
        clinicIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                AppUtility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).overlayLayer.openLayer(true);
                ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);

            }


        });


        templateText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                AppUtility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).overlayLayer.openLayer(true);
                ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);

            }
        });


        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                saveClinic(view);
            }
        });

        profileImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker in mode 1 with a limit of 10 and the camera tile shown. It
                // passes the previous selectedImages, which onActivityResult replaces with the new
                // selection.
                Intent intent = new Intent(getActivity(), ImagePickerActivity2.class);

                intent.putExtra("folderMode", true);
                intent.putExtra("mode", 1);
                intent.putExtra("limit", 10);
                intent.putExtra("showCamera", true);
                intent.putExtra("selectedImages", selectedImages);
                intent.putExtra("folderTitle", "Album");
                intent.putExtra("imageTitle", "Tap to select images");
                intent.putExtra("imageDirectory", "Camera");
                intent.putExtra("imageForHeader", false);
                startActivityForResult(intent, getGalleryRequestCode(EditClinicFragment2.this));
            }
        });
    }

    /**
     * Sets layerOpenPending before navigating, so the overlay opens when this fragment's view is
     * next built.
     */
    public void onDialogConfirm(DialogInterface dialog, int which) {
        layerOpenPending = true;
        ((MainActivity) getActivity()).loadFragmentInContainer(targetContainerId, targetFragmentId, false);

    }

    public void saveClinic(View view) {
        AppUtility.hideKeyboard1(getActivity());

        // Nothing is written when validation fails; the validator receives the activity context.
        if (validateForm()) {
            try {
                // executeTransaction commits when execute returns and rolls back if it throws.
                // That exception reaches the catch below, so preferences, the slider and the sync
                // task are all skipped.
                clinicDatabase.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The clinic is looked up inside the transaction, so its setters run on a
                        // managed object.
                        Clinic clinic = clinicDatabase.getClinicsById(sessionManager.getClinicId());
                        clinic.setAddress(addressInput.getText().toString());
                        clinic.setName(clinicNameInput.getText().toString());
                        clinic.setPhone(phoneInput.getText().toString());
                        clinic.setSpeciality(specialityInput.getText().toString());
                        // The sync flag and UTC modified date are set on both the clinic and the
                        // user in the same transaction.
                        clinic.setSync(true);
                        clinic.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        clinicDatabase.realm.copyToRealmOrUpdate(clinic);
                        userEntity.setFirst_name(userNameInput.getText().toString());
                        userEntity.setSync(true);
                        userEntity.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        clinicDatabase.realm.copyToRealmOrUpdate(userEntity);
                    }
                });
                // Preferences are updated only after the Realm commit succeeds, so fillData shows
                // saved values on the next view.
                sessionManager.setUserName(userNameInput.getText().toString());
                sessionManager.setClinicName(clinicNameInput.getText().toString());
                sessionManager.setSpeciality(specialityInput.getText().toString());
                sessionManager.setCliniPhone(phoneInput.getText().toString());
                sessionManager.setClinicAddress(addressInput.getText().toString());
                ((MainActivity) getActivity()).initsliderview();
                // The progress dialog stays up until onDeynamoDBResult receives the UPDATE_LOGIN
                // result.
                showProgress();
                // copyFromRealm hands the task a detached copy of the freshly saved clinic instead
                // of the managed object.
                new DynamoDbTask(getActivity(),
                        this, clinicDatabase.realm.copyFromRealm(clinicDatabase.getClinicsById(sessionManager.getClinicId()))).
                        execute(TaskType.UPDATE_CLINIC);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: setListeners and fillData dereference the views that initViews binds.
        initViews(getView());
        setListeners();
        fillData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);


        // Requests other than the gallery code, and cancelled results, fall through without
        // action.
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK && data != null) {

            selectedImages = data.getParcelableArrayListExtra("selectedImages");
            StringBuilder stringBuffer = new StringBuilder();
            // Each path is appended with a newline, and the newlines are stripped below. For
            // example, a single pick "/x/a.jpg" becomes "/x/a.jpg\n" and then "/x/a.jpg".
            for (int i = 0, l = selectedImages.size(); i < l; i++) {
                stringBuffer.append(selectedImages.get(i).getPath() + "\n");
            }


            Uri imageUri_1;

            // The same API 24 split as in startCrop: content URI from FileProvider on newer
            // devices, plain file URI on older ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = Uri.fromFile(new File(stringBuffer.toString().replace("\n", "")));
                File photo = new File(uri.getPath());
                imageUri_1 = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", photo);

            } else {
                imageUri_1 = Uri.fromFile(new File(stringBuffer.toString().replace("\n", "")));
            }

            PasswordVisibilityHelper.defaultValue="1";
            startCrop(imageUri_1);

        }


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View nView = inflater.inflate(R.layout.fragment_edit_clinic, container, false);

        return nView;
    }

    /**
     * Releases the Realm-backed helper once. A later UPDATE_CLINIC result then chains no further.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);

        if (clinicDatabase != null) {
            clinicDatabase.close();
            clinicDatabase = null;
        }
        sessionManager = null;
    }

    /**
     * The two-step sync chains here. UPDATE_CLINIC starts UPDATE_LOGIN with a detached copy of the
     * user, and UPDATE_LOGIN hides the progress dialog and shows the confirmation dialog. Only the
     * task type of the outcome is read; other types are ignored.
     */
    @Override
    public void onDeynamoDBResult(TaskOutcome taskOutcome, SyncData syncedData) {
        if(taskOutcome.getTaskType() == TaskType.UPDATE_LOGIN)
        {
                hideProgress();
                AlertDialog.Builder dialog = new AlertDialog.Builder(
                        getActivity());
                dialog.setTitle(R.string.app_name);
                dialog.setMessage(R.string.strPrintTemp);

                // Pressing OK loads the static target fragment into the static target container
                // through MainActivity.
                dialog.setPositiveButton("OK", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface
                                                        dialogInterface, int which) {
                                ((MainActivity) getActivity()).
                                        loadFragmentInContainer(targetContainerId,
                                                targetFragmentId, false);
                            }
                        });
                dialog.show();

        }
        else
        {
            // The null check stops the chain after onDestroy has closed and cleared the database
            // helper.
            if(taskOutcome.getTaskType() == TaskType.UPDATE_CLINIC && clinicDatabase != null)
            {
                new DynamoDbTask(getActivity(),
                        this, clinicDatabase.realm.copyFromRealm(userEntity)).
                        execute(TaskType.UPDATE_LOGIN);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume, replacing any earlier registration, and removed on destroy.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        // The receiver is removed first, so repeated resumes do not leave duplicate registrations.
        CommonUtils.registerReceiver("Picture_croped1", LocalBroadcastManager.getInstance(getActivity()), imageReceiver);
    }
    /**
     * Stores only the file name on the user record and in preferences, then refreshes the slider
     * view and the avatar. A throw after beginTransaction cancels the transaction.
     */
    public void saveAndUploadIamge(final String imagePath) {
        // Only the file name is kept, and loadProfileImage resolves it back against
        // storageDirectory.
        String imageName = getFileName(imagePath);
        try {
            // A manual transaction is used so that a failure can be rolled back in the catch
            // through isInTransaction.
            clinicDatabase.realm.beginTransaction();
            // The user is reloaded by the session id inside the transaction rather than reusing
            // userEntity.
            User userDetails = clinicDatabase.getUserById(sessionManager.getUserId());
            userDetails.setUser_profile(imageName);
            userDetails.setSync(true);
            userDetails.setModified_date(DateUtils.getUTCdatetimeAsDate());
            clinicDatabase.realm.copyToRealmOrUpdate(userDetails);
            clinicDatabase.realm.commitTransaction();
            sessionManager.setUserProfile(imageName);
            ((MainActivity) getActivity()).initsliderview();
            loadProfileImage(imageName);
        } catch (Exception e) {
            if (clinicDatabase.realm.isInTransaction()) {
                clinicDatabase.realm.cancelTransaction();
            }
            e.printStackTrace();
        }
    }
    /**
     * Writes a JPEG at quality 100. Returns false and logs on any error. If the write throws, the
     * stream is closed as well.
     */
    public Boolean saveToFile(String filePath, Bitmap bitmap) {
        // Try-with-resources closes the stream again after the explicit close. A second close on
        // FileOutputStream does nothing.
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return true;
        }
        catch (Exception e) {

            AppLogger.e("GroupInfoActivity", e.toString());
        }
        return false;
    }
    /**
     * Does nothing while a dialog reference exists, so repeated saves do not stack dialogs.
     */
    public void showProgress() {
        if(progressDialog == null)
        {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }
    }

    /**
     * Clearing the reference lets the next showProgress create a fresh dialog.
     */
    public void hideProgress() {
        if(progressDialog != null)
        {
            if(progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
