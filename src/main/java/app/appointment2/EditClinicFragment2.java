/*
 * Shows an editable form for the clinic's name, address, speciality and phone and the user's name,
 * filled from PreferenceStore. Saving validates the form, writes the clinic and user records in
 * one Realm transaction, copies the values back into preferences and starts two remote updates in
 * turn: UPDATE_CLINIC, then UPDATE_LOGIN from onDeynamoDBResult. A tap on the profile picture
 * opens ImagePickerActivity2, and the picked path is sent to Crop. A cropped picture that arrives
 * as a "Picture_croped1" local broadcast is written to disk, stored on the user record and shown.
 * A two-page ViewPager under the form starts on the static startPage, and the static
 * overlayPending decides whether the sliding layer opens when the views are built.
 */
package app.appointment2;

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
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;
import com.zalvira.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.zalvira.mrpatient.ImageHelper.cropimage.Crop;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.resources4.MainActivity;
import app.resources4.MainApplication;
import app.resources4.PasswordUtils;
import app.common.AppLogger;
import app.common.AppUtils;
import app.common.DIR_NAME;
import app.common.DateUtils;
import app.common.FormValidator;
import app.common.LoadingDialog;
import app.common.PreferenceStore;
import app.data.dynamo.DynamoDBResponse;
import app.data.dynamo.DynamoDBTask;
import app.data.dynamo.TaskResult;
import app.data.dynamo.TaskType;
import app.db.migration.DatabaseHelper;
import app.clinic.data.Clinic;
import app.font3.FontLoader;
import app.image.ImageItem;
import app.image.ImagePickerActivity2;
import app.model4.User;
import app.ui.PatientAppointmentPagerAdapter;
import util.CommonUtils;

/**
 * Implements the DynamoDB result callback, so both remote updates started by saveClinic report
 * back to onDeynamoDBResult on this fragment.
 */
public class EditClinicFragment2 extends Fragment implements DynamoDBTaskResult {
    /**
     * Page index that initViews selects at the end. Being static, it is shared by every instance
     * and holds whatever getInstance last stored.
     */
    public static int startPage = 0;
    public static boolean isEditMode;
    /**
     * Set by onDialogConfirm just before the next fragment is loaded. The next initViews run
     * clears it and opens the sliding layer with the dark overlay, so the overlay shows only once.
     */
    public static boolean overlayPending = false;
    private static int cropRequestCode = 1;
    private static int cameraRequestCode = 2;
    /**
     * nextContainerId and nextFragmentType are handed to MainActivity.loadFragmentInContainer,
     * both from onDialogConfirm and from the OK button after the upload. Both stay 0 unless other
     * code sets them.
     */
    public static int nextContainerId = 0;
    public static int nextFragmentType = 0;
    public EditText clinicNameInput;
    public EditText addressInput;
    public AutoCompleteTextView specialityInput;
    public EditText phoneInput;
    public EditText userNameInput;
    public ImageView clinicIconView;
    public TextView templateTextView;
    public TextView updateTextView;
    public TextView blueTextView;
    public TextView cpassTextView;
    public TextView addFieldTextView;
    public TextView signInTextView;
    public RelativeLayout appointmentLayout;
    public RelativeLayout patientsLayout;
    public FontLoader fontHelper;
    public Button saveButton;
    public PreferenceStore session;
    public RoundedImageView profileImageView;
    public DatabaseHelper database;
    public User currentUser;
    public String imagePath;
    public Button appointmentButton;
    public Button patientsButton;
    private ViewPager viewPager;
    private PatientAppointmentPagerAdapter pagerAdapter;
    private Uri photoUri = null;
    /**
     * Takes the cropped picture from the local broadcast: "imagePath" gives the destination file
     * and "imageUri" carries encoded image bytes that BitmapFactory decodes. The user record is
     * updated only when saveToFile reports that the JPEG was written.
     */
    private BroadcastReceiver imageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final EditClinicFragment2 fragment = EditClinicFragment2.this;
            fragment.imagePath = intent.getStringExtra("imagePath");
            byte[] byteArray = intent.getByteArrayExtra("imageUri");
            Bitmap image = BitmapFactory.decodeByteArray(byteArray, 0,
                    byteArray.length);
            if (fragment.saveToFile(fragment.imagePath, image)) {
                fragment.saveAndUploadIamge(fragment.imagePath);
            }
        }
    };
    private int permissionRequestCode = 6709;
    private final int cameraPermissionRequestCode = 125;
    private final int galleryPermissionRequestCode = 126;
    /**
     * onActivityResult matches this code to handle the picker's result; the profile picture click
     * listener reads it through getImagePickerRequestCode.
     */
    private int imagePickerRequestCode = 2000;
    /**
     * Sent to the picker as its current selection and replaced by the list the picker returns.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * null means no dialog is showing; showProgress and hideProgress use this as their only flag.
     */
    public LoadingDialog progressDialog = null;
    /**
     * Folder for profile pictures. loadProfileImage and getProfileImageFile create it when it is
     * missing.
     */
    public String imageDirectory = DIR_NAME.profilePicturesDir;
    private Uri pendingCropUri = null;

    public static int getImagePickerRequestCode(EditClinicFragment2 fragment) {
        return fragment.imagePickerRequestCode;
    }

    public static ViewPager getViewPager(EditClinicFragment2 fragment) {
        return fragment.viewPager;
    }

    /**
     * Raises overlayPending before the activity swaps in the next fragment, so the new instance's
     * initViews opens the sliding layer.
     */
    public void onDialogConfirm(DialogInterface dialog, int buttonId) {
        EditClinicFragment2.overlayPending = true;
        ((MainActivity) getActivity()).loadFragmentInContainer(nextContainerId, nextFragmentType, false);
    }

    /**
     * Looks for a file named profileImage inside imageDirectory. If one exists, it is shown
     * through its file URI; for example, "p1.jpg" found in the folder loads from disk. If not, the
     * raw value goes to ImageLoader as an image URI, and any exception is only printed.
     */
    private void loadProfileImage(String profileImage) {
        File iconsStorageDir = new File(imageDirectory);
        if (!iconsStorageDir.exists()) {
            iconsStorageDir.mkdirs();
        }
        File f = new File(iconsStorageDir.getAbsolutePath() + File.separator + profileImage);
        if (!f.exists()) {
            // need to download the profile picture
            try {
                ImageLoader.getInstance().displayImage(profileImage, profileImageView,
                        AppUtils.imageOptions);
            } catch (Exception pe) {
                pe.printStackTrace();
            }
        } else {
            ImageLoader.getInstance().displayImage(CommonUtils.getFileUri(f), profileImageView,
                    AppUtils.imageOptions);
        }
    }

    /**
     * Used by saveAndUploadIamge: splits the path on "/" and takes the segment
     * CommonUtils.getSegment returns for index 1, which becomes the stored profile value.
     */
    private String fileNameFromPath(String uriPath){
        return CommonUtils.getSegment(uriPath,"/",1);
    }

    /**
     * Builds the absolute path <imageDirectory>/<unique id>.jpg and creates the folder first if
     * needed. Returns null if anything throws.
     */
    private String getProfileImageFile() {
        File iconsStorageDir;
        String unixDatetime;
        String imageUriStr;

        try {
            iconsStorageDir = new File(imageDirectory);
            if (!iconsStorageDir.exists()) {
                iconsStorageDir.mkdirs();
            }
            unixDatetime = AppUtils.getProfileUniqueId();
            imageUriStr = new File(iconsStorageDir,unixDatetime+".jpg").getAbsolutePath();
            return imageUriStr;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * index and mode go into static fields, not fragment arguments, so they apply to whichever
     * instance next runs initViews.
     */
    public static EditClinicFragment2 getInstance(int index, boolean mode) {
        EditClinicFragment2 fragment = new EditClinicFragment2();
        startPage = index;
        isEditMode = mode;
        return new EditClinicFragment2();
    }

    /**
     * Permissions are requested only when both checks fail. If either is granted, the camera
     * intent starts at once with cameraRequestCode.
     */
    private void openCameraOrRequestPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL)
                        != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL}, cameraPermissionRequestCode);
        } else {
            startActivityForResult(buildCameraIntent(), cameraRequestCode);
        }
    }

    /**
     * Each && short-circuits, so after the first failing field the later validators are not
     * called; for example, an empty clinic name means the address is never checked.
     */
    private boolean validateInputs() {
        // Start with true
        boolean isValidated = true;
        FormValidator validator = new FormValidator(getActivity());

        // "AND" each validation result to confirm data format
        isValidated = isValidated && validator.validateStringPresence(clinicNameInput);
        isValidated = isValidated && validator.validateStringPresence(addressInput);
        isValidated = isValidated && validator.validateStringPresence(specialityInput);
        isValidated = isValidated && validator.validatePhoneNumberLength(phoneInput);
        isValidated = isValidated && validator.validateStringPresence(userNameInput);

        return isValidated;
    }

    private Intent buildCameraIntent() {
        Uri outputUri;
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File newFile = new File(createPhotoUri().getPath());
            outputUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", newFile);
        } else {
            outputUri = createPhotoUri();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        return intent;
    }

    /**
     * The name comes from CommonUtils.pathBuilder on the folder, followed by a unique id and
     * ".jpg", and is resolved as a child of the folder. The result is also kept in photoUri as a
     * side effect.
     */
    private Uri createPhotoUri() {
        File iconsStorageDir = new File(imageDirectory);

        StringBuilder strPictureName = CommonUtils.pathBuilder(iconsStorageDir);
        String unixDatetime = AppUtils.getProfileUniqueId();

        strPictureName.append(unixDatetime).append(".jpg");

        File mediaFile;
        mediaFile = new File(iconsStorageDir, strPictureName.toString());
        photoUri = null;
        photoUri = Uri.fromFile(mediaFile);

        return photoUri;
    }

    /**
     * On API 24+ the crop output is a new file in imageDirectory, exposed through FileProvider.
     * Older versions write to a single "cropped" file in the cache directory, replaced on each
     * crop. The square crop is started on the hosting activity, not on the fragment.
     */
    private void startCrop(Uri source) {
        Uri destinationUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File newFile = new File(createPhotoUri().getPath());
            destinationUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", newFile);
        } else {
            destinationUri = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        }
        Crop.of(source, destinationUri).asSquare().start(getActivity());
    }

    /**
     * Reads from preferences rather than the database. saveClinic writes the same keys back, so
     * the form reopens with the last saved values.
     */
    private void fillData() {
        userNameInput.setText(session.getUserName());
        clinicNameInput.setText(session.getClinicName());
        specialityInput.setText(session.getSpeciality());
        phoneInput.setText(session.getCliniPhone());
        addressInput.setText(session.getClinicAddress());
    }

    /**
     * Creates the PreferenceStore and DatabaseHelper that saveClinic, saveAndUploadIamge and
     * onDestroy rely on, so it must run before setClickListeners and fillData. Errors while
     * loading the profile image are printed and ignored.
     */
    private void initViews(View rootView) {
        fontHelper = new FontLoader(getActivity());
        session = new PreferenceStore();
        database = new DatabaseHelper();
        profileImageView = (RoundedImageView) rootView.findViewById(R.id.edt_profile);
        userNameInput = (EditText) rootView.findViewById(R.id.edt_user_name);
        clinicNameInput = (EditText) rootView.findViewById(R.id.edt_clinic_name);
        phoneInput = (EditText) rootView.findViewById(R.id.edt_phone_number);
        addressInput = (EditText) rootView.findViewById(R.id.edt_address);
        specialityInput = (AutoCompleteTextView) rootView.findViewById(R.id.actSpeciality);
        templateTextView = (TextView) rootView.findViewById(R.id.txt_template);
        updateTextView = (TextView) rootView.findViewById(R.id.txt_update);
        blueTextView = (TextView) rootView.findViewById(R.id.txt_blue);
        cpassTextView = (TextView) rootView.findViewById(R.id.txt_user_cpass);
        addFieldTextView = (TextView) rootView.findViewById(R.id.txt_addcustomefield);
        signInTextView = (TextView) rootView.findViewById(R.id.txt_signin);
        clinicIconView = (ImageView) rootView.findViewById(R.id.ic_clinic);
        saveButton = (Button) rootView.findViewById(R.id.btn_save);

        templateTextView.setTypeface(fontHelper.getFont_bold());
        updateTextView.setTypeface(fontHelper.getFont_Regular());
        blueTextView.setTypeface(fontHelper.getFont_Regular());
        cpassTextView.setTypeface(fontHelper.getFont_Regular());
        addFieldTextView.setTypeface(fontHelper.getFont_Regular());
        signInTextView.setTypeface(fontHelper.getFont_Regular());
        userNameInput.setTypeface(fontHelper.getFont_bold());
        clinicNameInput.setTypeface(fontHelper.getFont_bold());
        phoneInput.setTypeface(fontHelper.getFont_bold());
        addressInput.setTypeface(fontHelper.getFont_bold());
        specialityInput.setTypeface(fontHelper.getFont_bold());

        if (MainApplication.isTablet()) {
            updateTextView.setTypeface(fontHelper.getFont_bold());
            blueTextView.setTypeface(fontHelper.getFont_bold());
            cpassTextView.setTypeface(fontHelper.getFont_bold());
            addFieldTextView.setTypeface(fontHelper.getFont_bold());
            signInTextView.setTypeface(fontHelper.getFont_bold());
        }


        // Suggestions come from the dr_speciality string array; threshold 1 shows them after the
        // first typed character.
        ArrayAdapter<String> speciality = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, getResources()
                .getStringArray(R.array.dr_speciality));
        specialityInput.setThreshold(1);
        specialityInput.setAdapter(speciality);
        // Loaded once here; saveClinic edits this same object inside its transaction and later
        // uploads a copy of it.
        currentUser = database.getUserById(session.getUserId());
        try {
            if (currentUser.getUser_profile() != null) {
                loadProfileImage(currentUser.getUser_profile());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        appointmentButton = (Button) rootView.findViewById(R.id.btn_appointment);
        patientsButton = (Button) rootView.findViewById(R.id.btn_patients);
        appointmentLayout = (RelativeLayout) rootView.findViewById(R.id.rv_apiontment_img);
        patientsLayout = (RelativeLayout) rootView.findViewById(R.id.rv_patienthideshow1);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_alpha);
        // The adapter is built on the child fragment manager, not on the activity's fragment
        // manager.
        pagerAdapter = new PatientAppointmentPagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        // Cleared before the layer opens, so a later rebuild of the views does not open it again.
        if (overlayPending) {
            overlayPending = false;
            ((MainActivity) getActivity()).slidingLayer.openLayer(true);
            ((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
        }

        // Page 0 highlights the patients tab and plain-styles the appointment tab; any other page
        // does the reverse. The keyboard is hidden on every page change.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                int currentItem = position;
                if(currentItem == 0){
                    AppUtils.hideKeyboard1(getActivity());
                    patientsLayout.setBackgroundResource(R.drawable.edit_blue_buttom);
                    patientsButton.setTextColor(Color.parseColor("#ffffff"));
                    appointmentLayout.setBackgroundResource(R.drawable.halfround_blue_right);
                    appointmentButton.setTextColor(Color.parseColor("#000000"));
                    appointmentButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }else {

                    AppUtils.hideKeyboard1(getActivity());
                    appointmentLayout.setBackgroundResource(R.drawable.edit_blue_buttom);
                    appointmentButton.setTextColor(Color.parseColor("#ffffff"));
                    patientsLayout.setBackgroundResource(R.drawable.halfround_white_left);
                    patientsButton.setTextColor(Color.parseColor("#000000"));
                    patientsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The appointment button and its layout both go to page 1; the patients pair below both go
        // to page 0.
        appointmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(EditClinicFragment2.this).setCurrentItem(1);
            }
        });

        appointmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(EditClinicFragment2.this).setCurrentItem(1);
            }
        });

        patientsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(EditClinicFragment2.this).setCurrentItem(0);
            }
        });

        patientsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(EditClinicFragment2.this).setCurrentItem(0);
            }
        });
        // Called after the listener is attached, so moving from page 0 to a nonzero startPage
        // styles the tabs through onPageSelected.
        viewPager.setCurrentItem(startPage);
    }

    private void setClickListeners() {
        // The clinic icon and the template text both hide the keyboard and open the sliding layer
        // over the dark overlay.
        clinicIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).slidingLayer.openLayer(true);
                ((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
            }
        });
        templateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).slidingLayer.openLayer(true);
                ((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClinic(v);
            }
        });

        // Opens the picker with the current selection. The result comes back to onActivityResult
        // under imagePickerRequestCode.
        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                startActivityForResult(intent, getImagePickerRequestCode(EditClinicFragment2.this));
            }
        });
    }

    /**
     * Does nothing unless validateInputs passes. The clinic is fetched by the session's clinic id;
     * both it and currentUser are marked for sync and get a UTC modification date. After the
     * transaction, preferences and the slider view are refreshed, the progress dialog is shown and
     * UPDATE_CLINIC starts. Any exception is only printed.
     */
    public void saveClinic(View view) {
        AppUtils.hideKeyboard1(getActivity());
        if (validateInputs()) {
            try {
                final EditClinicFragment2 fragment = EditClinicFragment2.this;
                // Realm's executeTransaction commits when execute returns and cancels the
                // transaction if it throws, so the clinic and user edits land together or not at
                // all.
                fragment.database.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Clinic clinic = fragment.database.getClinicsById(session.getClinicId());
                        clinic.setAddress(addressInput.getText().toString());
                        clinic.setName(clinicNameInput.getText().toString());
                        clinic.setPhone(phoneInput.getText().toString());
                        clinic.setSpeciality(specialityInput.getText().toString());
                        clinic.setSync(Boolean.TRUE);
                        clinic.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        database.realm.copyToRealmOrUpdate(clinic);
                        currentUser.setFirst_name(userNameInput.getText().toString());
                        currentUser.setSync(Boolean.TRUE);
                        currentUser.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        database.realm.copyToRealmOrUpdate(currentUser);
                    }
                });
                session.setUserName(userNameInput.getText().toString());
                session.setClinicName(clinicNameInput.getText().toString());
                session.setSpeciality(specialityInput.getText().toString());
                session.setCliniPhone(phoneInput.getText().toString());
                session.setClinicAddress(addressInput.getText().toString());
                ((MainActivity) getActivity()).initsliderview();
                showProgress();
                // copyFromRealm gives an unmanaged copy, so the background task never reads a
                // thread-bound Realm object.
                new DynamoDBTask(getActivity(), this, database.realm.copyFromRealm(database.getClinicsById(session.getClinicId()))).execute(TaskType.UPDATE_CLINIC);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Writes the bitmap as JPEG at quality 100, replacing any file already at imagePath. Returns
     * false on any exception, and the stream is then closed as well.
     */
    public Boolean saveToFile(String imagePath, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (Exception ex) {
            AppLogger.e("GroupInfoActivity", ex.toString());
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            return false;
        }
    }

    /**
     * Uses its own begin/commit. If anything throws, the catch cancels a still-open transaction so
     * Realm is not left mid-write. Only the local user record, preferences and views are updated
     * here. The user is fetched again by id rather than taken from the currentUser field.
     */
    public void saveAndUploadIamge(String imagePath) {
        String image = fileNameFromPath(imagePath);
        try {
            database.realm.beginTransaction();
            User currentUser = database.getUserById(session.getUserId());
            currentUser.setUser_profile(image);
            currentUser.setSync(Boolean.TRUE);
            currentUser.setModified_date(DateUtils.getUTCdatetimeAsDate());
            database.realm.copyToRealmOrUpdate(currentUser);
            database.realm.commitTransaction();
            // Stored in preferences too, so the slider refreshed next shows the new picture.
            session.setUserProfile(image);
            ((MainActivity) getActivity()).initsliderview();
            loadProfileImage(image);
        } catch (Exception ex) {
            if (database.realm.isInTransaction()) {
                database.realm.cancelTransaction();
            }
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_edit_clinic, container, false);
        return rootView;
    }

    /**
     * initViews must run first: setClickListeners and fillData use the views and the
     * PreferenceStore it creates.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        setClickListeners();
        fillData();
    }

    /**
     * Only a successful picker result with data is handled. The selected paths are joined with
     * "\n" and the newlines are then removed. For a single pick, ["/x/p.jpg"] becomes "/x/p.jpg\n"
     * and then "/x/p.jpg". That path is turned into a URI and sent to startCrop.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == imagePickerRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            final StringBuilder sb = new StringBuilder();
            final Uri imageUri;
            selectedImages = data.getParcelableArrayListExtra("selectedImages");
            for (int i = 0, l = selectedImages.size(); i < l; i++) {
                sb.append(selectedImages.get(i).getPath() + "\n");
            }
            Uri uri = Uri.fromFile(new File(sb.toString().replace("\n", "")));

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                final File newFile = new File(uri.getPath());
                final Uri contentUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", newFile);
                imageUri = contentUri;
            } else {
                imageUri = uri;
            }
            PasswordUtils.adCounter="1";
            startCrop(imageUri);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The crop receiver is registered on every resume, replacing any earlier registration, and
     * is removed on destroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        CommonUtils.registerReceiver(
                "Picture_croped1",
                LocalBroadcastManager.getInstance(getActivity()), imageReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        if (database != null) {
            database.close();
            database = null;
        }
        session = null;
    }

    @Override
    public void onDeynamoDBResult(TaskResult result, DynamoDBResponse response) {
        if (result.getTaskType() == TaskType.UPDATE_LOGIN) {
            hideProgress();
            AlertDialog.Builder alertClinic = new AlertDialog.Builder(getActivity());
            alertClinic.setTitle(R.string.app_name);
            alertClinic.setMessage(R.string.strPrintTemp);
            alertClinic.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ((MainActivity) getActivity()).loadFragmentInContainer(nextContainerId, nextFragmentType, false);
                }
            });
            alertClinic.show();
        } else if (result.getTaskType() == TaskType.UPDATE_CLINIC && database != null) {
            // After the clinic is updated, push the user record as well
            new DynamoDBTask(getActivity(), this, database.realm.copyFromRealm(currentUser)).execute(TaskType.UPDATE_LOGIN);
        }
    }

    /**
     * Creates and shows a dialog only when none exists, so repeated calls do not stack dialogs;
     * hideProgress resets the field so the next call shows a new one.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
