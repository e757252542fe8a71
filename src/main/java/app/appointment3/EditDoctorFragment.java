/*
 * Lets the signed-in doctor view and edit profile and clinic details, and replace the profile
 * picture. When the activity is created, the form's views and helpers are set up, listeners are
 * wired and fields are filled from stored preferences. Saving validates the form and posts it as
 * JSON with Volley. On a matching success message it writes the clinic and user into Realm,
 * updates the session, then pushes the clinic and then the user record through two chained
 * DynamoDB tasks whose results arrive in onDeynamoDBResult. A new picture goes from the picker to
 * the crop screen, then comes back as a local broadcast of encoded bytes, which are written to
 * disk and recorded as the user's profile file name.
 */
package app.appointment3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;
import com.galravik.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.galravik.mrpatient.ImageHelper.cropimage.Crop;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.CommonUtils;
import app.resources5.BackupApplication;
import app.resources5.MainActivity;
import app.resources5.PasswordHelper;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Clinic;
import app.dynamo.task.DynamoDBManagerTask;
import app.dynamo.task.DynamoDBTaskType;
import app.dynamo.task.TaskResponse;
import app.dynamo.task.TaskResultData;
import e.n.a.font.FontSet;
import app.image3.ImageItem;
import app.image.ImagePickerActivity;
import e.n.a.model.User;
import app.prefs3.UserPrefs;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.FormValidator;
import app.util2.LoadingDialog;
import app.util2.Logger;

public class EditDoctorFragment extends Fragment implements DynamoDBTaskResult {
    /**
     * Request code passed to requestPermissions when openCamera finds the camera permissions
     * missing.
     */
    private final int permissionRequestCode = 125;
    private final int cropRequestCode = 126;
    /**
     * Request code for ImagePickerActivity; onActivityResult only acts on results carrying this
     * code.
     */
    private int imagePickRequestCode = 2000;
    public RoundedImageView profileImage;
    public EditText userNameInput;
    public EditText clinicNameInput;
    public EditText emailInput;
    public AutoCompleteTextView clinicTypeInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public EditText phoneInput;
    public EditText addressInput;
    public AutoCompleteTextView specialityInput;
    /**
     * Static, so it outlives any one fragment instance: onDialogConfirm sets it, and initViews
     * reads and clears it to reopen the sliding layer once.
     */
    public static boolean shouldReopenLayer;
    /**
     * Both target ids are static and not assigned in this class, so they keep the default 0 until
     * set; onDialogConfirm and the UPDATE_LOGIN dialog pass them to
     * MainActivity.loadFragmentInContainer.
     */
    public static int targetContainerId;
    public static int targetFragmentId;
    /**
     * Current picker selection; it is sent to the picker as the preselection and replaced by the
     * list the picker returns.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList();
    public TextView templateText;
    public TextView updateText;
    public TextView blueText;
    public TextView categoryText;
    public TextView upgradeText;
    public TextView unlockFeaturesText;
    public TextView dueText;
    public TextView confirmPasswordLabel;
    public TextView addFieldText;
    public TextView signInText;
    public ImageView clinicIcon;
    public Button saveButton;
    public Button togglePasswordButton;
    public Button confirmPasswordToggle;
    /**
     * Non-null only while a dialog from showProgress is held; hideProgress dismisses it and resets
     * it to null so the next showProgress builds a new one.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Path of the most recent cropped picture, taken from the broadcast's "imagePath" extra.
     */
    public String imagePath;
    /**
     * Folder for profile pictures, created on demand by loadProfileImage and
     * createProfileImagePath.
     */
    public String imageDirectory = AppConstants.profilePicturesPath;
    public User user;
    public UserPrefs prefs;
    public FontSet fontHelper;
    public DatabaseHelper database;
    public AppPreferences session;
    /**
     * Last file Uri built by getCaptureUri; each call replaces it with a new one.
     */
    private Uri captureUri = null;
    public ProgressDialog progressDialog;
    private static int requestPickCode = 1;
    /**
     * Request code for the camera intent that openCamera starts.
     */
    private static int requestCameraCode = 2;
    private Uri pendingUri = null;
    /**
     * Receives cropped pictures as local broadcasts on the "Picture_croped1" action; onResume
     * registers it and onDestroy unregisters it.
     */
    private BroadcastReceiver imageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            EditDoctorFragment.this.imagePath = intent.getStringExtra("imagePath");
            // The picture arrives as encoded image bytes under the "imageUri" key, not as a Uri.
            byte[] bytes = intent.getByteArrayExtra("imageUri");

            // Decodes the bytes into a Bitmap so that saveToFile can write it out again as a JPEG
            // at imagePath.
            Bitmap sourceImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // The profile file name is recorded only after the JPEG has been written, so a failed
            // write leaves the user record unchanged.
            if (saveToFile(EditDoctorFragment.this.imagePath, sourceImage)) {
                saveAndUploadIamge(EditDoctorFragment.this.imagePath);
            }
        }
    };
    private int pendingRequestCode = 6709;

    // Returns the name of the file given completed path
    private String getFileName(String filePath) {
        String fileName = CommonUtils.substringAfterLast(filePath, "/", 1);
        return fileName;
    }

    /**
     * If a file with this name exists in imageDirectory, it is shown through its file Uri.
     * Otherwise the stored value itself is passed to ImageLoader as the image address. The folder
     * is created first if it is absent.
     */
    private void loadProfileImage(String fileName) {
        File file1 = new File(this.imageDirectory);
        if (!file1.exists()) {
            file1.mkdirs();
        }

        File file2 = new File(file1.getAbsolutePath() + File.separator + fileName);
        if (!file2.exists()) {
            try {
                // In this branch the stored value is handed to ImageLoader unchanged, so it must
                // be something ImageLoader can resolve without the local folder; any error is only
                // printed.
                ImageLoader.getInstance().displayImage(fileName, this.profileImage, AppUtils.imageOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ImageLoader.getInstance().displayImage(CommonUtils.toFileUri(file2), this.profileImage, AppUtils.imageOptions);
        }
    }

    /**
     * Creates the folder if needed and returns the absolute path of a new .jpg named by
     * AppUtils.getProfileUniqueId. The file itself is not created, and the method returns null if
     * anything throws.
     */
    private String createProfileImagePath() {
        String imagePath = null;
        try {
            File folder = new File(this.imageDirectory);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder, AppUtils.getProfileUniqueId() + ".jpg");
            imagePath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * Builds a file Uri inside imageDirectory, naming it with CommonUtils.pathBuilder(outputDir)
     * plus a unique id and ".jpg", and stores it in captureUri. The folder is not created here.
     */
    private Uri getCaptureUri() {
        File outputDir = new File(this.imageDirectory);

        File mediaFile = new File(outputDir, CommonUtils.pathBuilder(outputDir)
                .append(AppUtils.getProfileUniqueId())
                .append(".jpg")
                .toString());
        this.captureUri = Uri.fromFile(mediaFile);
        return this.captureUri;
    }


    /**
     * Starts a square crop of sourceUri. Crop is started with the host activity, not with this
     * fragment, and in this class the cropped picture comes back only through imageReceiver.
     */
    private void startCrop(Uri sourceUri) {
        Uri destUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File mediaFile = new File(getCaptureUri().getPath());
            destUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".provider", mediaFile);
        } else {
            destUri = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        }
        Crop.of(sourceUri, destUri).asSquare().start(getActivity());
    }


    /**
     * Builds the camera intent with EXTRA_OUTPUT, so the camera writes its picture to the file
     * chosen by getCaptureUri.
     */
    private Intent createCaptureIntent() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri captureUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Grants the receiving camera app read access to the content Uri placed in
            // EXTRA_OUTPUT.
            capture.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File mediaFile = new File(getCaptureUri().getPath());
            captureUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", mediaFile);
        } else {
            captureUri = getCaptureUri();
        }
        capture.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        return capture;
    }


    /**
     * Permissions are requested only when neither permission is granted, and the method then
     * returns without starting the camera. If either one is granted, the capture intent starts
     * directly.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.MEDIA_CONTENT_CONTROL)
                        != PackageManager.PERMISSION_GRANTED
                ) {
            String[] permissions = {android.Manifest.permission.CAMERA, android.Manifest.permission.MEDIA_CONTENT_CONTROL};
            requestPermissions(permissions, this.permissionRequestCode);
            return;
        }
        startActivityForResult(createCaptureIntent(), requestCameraCode);
    }


    /**
     * Creates the helpers, looks up every view, applies fonts and adapters, then loads the current
     * user from Realm. It must run before setClickListeners and fillData, because both use the
     * views and prefs assigned here.
     */
    private void initViews(View v) {
        session = new AppPreferences();
        progressDialog = new ProgressDialog(getActivity()); // Create progress dialog object and set title
        progressDialog.setTitle("Please wait..");
        fontHelper = new FontSet(getActivity());
        prefs = new UserPrefs(getActivity());
        database = new DatabaseHelper();
        profileImage = (RoundedImageView) v.findViewById(R.id.edt_profile);// User profile Image
        userNameInput = (EditText) v.findViewById(R.id.edt_user_name); // User name
        clinicNameInput = (EditText) v.findViewById(R.id.edt_clinic_name); // User clinic name
        emailInput = (EditText) v.findViewById(R.id.edt_email); // User email-id
        clinicTypeInput = (AutoCompleteTextView) v.findViewById(R.id.edt_clinic_type); // User clinic type
        passwordInput = (EditText) v.findViewById(R.id.edt_pass); //User account password
        confirmPasswordInput = (EditText) v.findViewById(R.id.edt_cpass); // User account confirm password
        togglePasswordButton = (Button)v.findViewById(R.id.btnPwdShow); // Toggle password visibility
        togglePasswordButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap switches the field to the opposite of its current visibility, and the
                // matching button is handed to PasswordHelper as well.
                if (PasswordHelper.isPasswordVisible(EditDoctorFragment.this.passwordInput)) {
                    PasswordHelper.enableInputHiddenPassword(EditDoctorFragment.this.getActivity(), EditDoctorFragment.this.passwordInput, EditDoctorFragment.this.togglePasswordButton);
                } else {
                    PasswordHelper.enableInputVisiblePassword(EditDoctorFragment.this.getActivity(), EditDoctorFragment.this.passwordInput, EditDoctorFragment.this.togglePasswordButton);
                }
            }
        });
        confirmPasswordToggle = (Button) v.findViewById(R.id.btnCfmPwdShow); // Toggle confirm password visibility
        confirmPasswordToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PasswordHelper.isPasswordVisible(EditDoctorFragment.this.confirmPasswordInput)) {
                    PasswordHelper.enableInputHiddenPassword(EditDoctorFragment.this.getActivity(), EditDoctorFragment.this.confirmPasswordInput, EditDoctorFragment.this.confirmPasswordToggle);
                } else {
                    PasswordHelper.enableInputVisiblePassword(EditDoctorFragment.this.getActivity(), EditDoctorFragment.this.confirmPasswordInput, EditDoctorFragment.this.confirmPasswordToggle);
                }
            }
        });
        phoneInput = (EditText) v.findViewById(R.id.edt_phone_number); // User phone number
        addressInput = (EditText) v.findViewById(R.id.edt_address); // User address
        specialityInput = (AutoCompleteTextView) v.findViewById(R.id.actSpeciality); // User speciality
        templateText = (TextView) v.findViewById(R.id.txt_template); // Template text
        updateText = (TextView) v.findViewById(R.id.txt_update); // Update text
        blueText = (TextView) v.findViewById(R.id.txt_blue); // Color text (Blue)
        categoryText = (TextView) v.findViewById(R.id.txt_category); // Category text
        upgradeText = (TextView) v.findViewById(R.id.txt_upgrade); // Upgrade text
        unlockFeaturesText = (TextView) v.findViewById(R.id.txt_unlockallfeatures); // Unlock features text
        dueText = (TextView) v.findViewById(R.id.txt_due); // Due text
        confirmPasswordLabel = (TextView) v.findViewById(R.id.txt_user_cpass); // User confirm Password
        addFieldText = (TextView) v.findViewById(R.id.txt_addcustomefield); // + Add Custom Field text view
        signInText = (TextView) v.findViewById(R.id.txt_signin); // Sign in text view
        clinicIcon = (ImageView) v.findViewById(R.id.ic_clinic); // Clinic icon image
        saveButton = (Button) v.findViewById(R.id.btn_save); // Save changes button
        templateText.setTypeface(fontHelper.getFont_bold());
        updateText.setTypeface(fontHelper.getFont_Regular());
        blueText.setTypeface(fontHelper.getFont_Regular());
        categoryText.setTypeface(fontHelper.getFont_Regular());
        upgradeText.setTypeface(fontHelper.getFont_Regular());
        unlockFeaturesText.setTypeface(fontHelper.getFont_Regular());
        dueText.setTypeface(fontHelper.getFont_Regular());
        confirmPasswordLabel.setTypeface(fontHelper.getFont_Regular());
        addFieldText.setTypeface(fontHelper.getFont_Regular());
        signInText.setTypeface(fontHelper.getFont_Regular());
        userNameInput.setTypeface(fontHelper.getFont_bold());
        clinicNameInput.setTypeface(fontHelper.getFont_bold());
        clinicTypeInput.setTypeface(fontHelper.getFont_bold());
        passwordInput.setTypeface(fontHelper.getFont_bold());
        confirmPasswordInput.setTypeface(fontHelper.getFont_bold());
        phoneInput.setTypeface(fontHelper.getFont_bold());
        addressInput.setTypeface(fontHelper.getFont_bold());
        specialityInput.setTypeface(fontHelper.getFont_bold());
        // On tablets the labels switch from regular to bold, overriding the fonts set just above,
        // so this block has to stay after them.
        if (BackupApplication.isTablet()) {
            this.updateText.setTypeface(this.fontHelper.getFont_bold());
            this.blueText.setTypeface(this.fontHelper.getFont_bold());
            this.categoryText.setTypeface(this.fontHelper.getFont_bold());
            this.upgradeText.setTypeface(this.fontHelper.getFont_bold());
            this.unlockFeaturesText.setTypeface(this.fontHelper.getFont_bold());
            this.confirmPasswordLabel.setTypeface(this.fontHelper.getFont_bold());
            this.addFieldText.setTypeface(this.fontHelper.getFont_bold());
            this.signInText.setTypeface(this.fontHelper.getFont_bold());
        }
        // The speciality and clinic type fields suggest entries from the dr_speciality and
        // clinic_type string arrays; threshold 1 shows suggestions after the first typed
        // character.
        ArrayAdapter<String> specialityAdapter = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_item, getResources().getStringArray(R.array.dr_speciality));
        this.specialityInput.setThreshold(1);
        this.specialityInput.setAdapter(specialityAdapter);

        ArrayAdapter<String> clinictypeAdapter = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_item, getResources().getStringArray(R.array.clinic_type));
        this.clinicTypeInput.setThreshold(1);
        this.clinicTypeInput.setAdapter(clinictypeAdapter);
        // The user is looked up by the session's user id. If the result is null, getUser_profile
        // throws inside the try below, and the exception is caught and printed.
        this.user = this.database.getUserById(this.session.getUserId());
        try {
            if (this.user.getUser_profile() != null) {
                loadProfileImage(this.user.getUser_profile());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the static flag straight away means the layer reopens only on the first rebuild
        // after onDialogConfirm.
        if (shouldReopenLayer) {
            shouldReopenLayer = false;
            ((MainActivity) getActivity()).slidingLayer.openLayer(true);
            ((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
        }
    }

    // Fills the form with the stored profile values
    private void fillData() {
        userNameInput.setText(prefs.getKEY_UNAME());
        clinicNameInput.setText(prefs.getKEY_CLINICNAME());
        specialityInput.setText(prefs.getKEY_SPECIALIST1());
        phoneInput.setText(prefs.getKey_MOb());
        addressInput.setText(prefs.getKEY_ADDRESS());
        // The clinic type field reads the KEY_SPECIALIST preference, while speciality reads
        // KEY_SPECIALIST1. Only KEY_SPECIALIST1 is updated by postDoctorProfile's success path.
        clinicTypeInput.setText(prefs.getKEY_SPECIALIST());
        emailInput.setText(prefs.getKEY_EMAIL());
    }

    // Wires up the click listeners
    private void setClickListeners() {
        // The clinic icon and the template label both hide the keyboard and open MainActivity's
        // sliding layer over a black overlay, repeating the steps of onClinicIconClick and
        // onTemplateClick.
        clinicIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtils.hideKeyboard1(EditDoctorFragment.this.getActivity());
                ((MainActivity) EditDoctorFragment.this.getActivity()).slidingLayer.openLayer(true);
                ((MainActivity) EditDoctorFragment.this.getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
            }
        });
        templateText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtils.hideKeyboard1(EditDoctorFragment.this.getActivity());
                ((MainActivity) EditDoctorFragment.this.getActivity()).slidingLayer.openLayer(true);
                ((MainActivity) EditDoctorFragment.this.getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
            }
        });
        // Saving goes through onSaveClick, which validates and posts to the server before anything
        // is written locally.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSaveClick(v);
            }
        });
        profileImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Opens the picker in folder mode with the camera option. The result returns to
                // onActivityResult under imagePickRequestCode, which uses only the first image
                // even though the limit allows 10.
                Intent intent = new Intent(EditDoctorFragment.this.getActivity(), ImagePickerActivity.class);
                intent.putExtra("folderMode", true);
                intent.putExtra("mode", 1);
                intent.putExtra("limit", 10);
                intent.putExtra("showCamera", true);
                intent.putExtra("selectedImages", selectedImages);
                intent.putExtra("folderTitle", "Album");
                intent.putExtra("imageTitle", "Tap to select images");
                intent.putExtra("imageDirectory", "Camera");
                intent.putExtra("imageForHeader", false);
                startActivityForResult(intent, imagePickRequestCode);
            }
        });
    }

    /**
     * Fields are checked in this order, and && skips the remaining checks after the first failure.
     * The email field is not checked; the password pair is checked last.
     */
    private boolean validateForm() {
        FormValidator formValidator = new FormValidator(getActivity());
        return formValidator.validateStringPresence(this.clinicNameInput)
                && formValidator.validateStringPresence(this.addressInput)
                && formValidator.validateStringPresence(this.specialityInput)
                && formValidator.validatePhoneNumberLength(this.phoneInput)
                && formValidator.validateStringPresence(this.userNameInput)
                && formValidator.validateStringPresence(this.clinicTypeInput)
                && formValidator.validateConfirmPasswordMatch(this.passwordInput, this.confirmPasswordInput);
    }

    /*
        Save clinic and user informations.
     */
    private void saveClinicAndUser() {
        // Validation runs again here against the field values as they stand when the server reply
        // arrives, not when the user tapped save.
        if (validateForm()) {
            try {
                // Clinic and user changes are written in one Realm transaction, so if execute
                // throws, executeTransaction cancels it and neither record is stored.
                database.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Clinic clinic = database.getClinicsById(session.getClinicId());
                        clinic.setAddress(addressInput.getText().toString());
                        clinic.setName(clinicNameInput.getText().toString());
                        clinic.setType(clinicTypeInput.getText().toString());
                        clinic.setPhone(phoneInput.getText().toString());
                        clinic.setSpeciality(specialityInput.getText().toString());
                        // Both records get the sync flag and a UTC modification time before
                        // copyToRealmOrUpdate stores them.
                        clinic.setSync(true);
                        clinic.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        database.realm.copyToRealmOrUpdate(clinic);

                        user.setFirst_name(userNameInput.getText().toString());
                        user.setSync(true);
                        user.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        database.realm.copyToRealmOrUpdate(user);
                    }
                });
                // The session copies are updated only after the transaction returns normally; an
                // exception skips to the catch and leaves them as they were.
                session.setUserName(userNameInput.getText().toString());
                session.setClinicName(clinicNameInput.getText().toString());
                session.setSpeciality(specialityInput.getText().toString());
                session.setCliniPhone(phoneInput.getText().toString());
                session.setClinicAddress(addressInput.getText().toString());
                session.setClinicType(clinicTypeInput.getText().toString());
                ((MainActivity) getActivity()).initsliderview();
                // An empty password field leaves the stored password unchanged.
                if (!passwordInput.getText().toString().isEmpty()) {
                    prefs.setKey_Pass(passwordInput.getText().toString());
                }
                // showProgress opens the loading dialog only if none is held; onDeynamoDBResult
                // hides it when a task reports back.
                showProgress();
                // A detached copy of the saved clinic is passed to the task, because Realm objects
                // are bound to the thread that loaded them.
                DynamoDBManagerTask managerTask = new DynamoDBManagerTask(getActivity(),
                        this, (Clinic) database.realm.copyFromRealm(database.getClinicsById(session.getClinicId())));
                managerTask.execute(DynamoDBTaskType.UPDATE_CLINIC);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets shouldReopenLayer so the next initViews reopens the sliding layer, then has
     * MainActivity load the target fragment.
     */
    public void onDialogConfirm(DialogInterface dialog, int id) {
        shouldReopenLayer = true;
        ((MainActivity) getActivity()).loadFragmentInContainer(targetContainerId, targetFragmentId, false);
    }

    public void onClinicIconClick(View view) {
        AppUtils.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).slidingLayer.openLayer(true);
        ((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
    }

    public void onTemplateClick(View view) {
        AppUtils.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).slidingLayer.openLayer(true);
        ((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
    }

    /**
     * Starts the save flow. Nothing is stored locally here; local writes happen only after the
     * server confirms, through triggerSave.
     */
    public void onSaveClick(View view) {
        AppUtils.hideKeyboard1(getActivity());
        if (validateForm()) {
            postDoctorProfile();
        }
    }

    /**
     * Does nothing when no dialog is held; otherwise it dismisses the dialog if it is showing and
     * drops the reference.
     */
    public void hideProgress() {
        if (this.loadingDialog != null) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            this.loadingDialog = null;
        }
    }

    /**
     * Runs the setup in a fixed order: views and helpers, then listeners on those views, then
     * field values from prefs.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView()); // initialization method
        setClickListeners(); // initialization method
        fillData();
    }

    // Hands the image chosen in the picker over to the crop screen
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled here; other request codes, cancelled results and null
        // data are ignored.
        if (requestCode == imagePickRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            selectedImages = data.getParcelableArrayListExtra("selectedImages");
            StringBuilder paths = new StringBuilder();
            // Only the first selection is used. min(1, size) is 1 for any non-empty list, for
            // example 1 for a list of 3, and 0 for an empty one, in which case the path stays
            // empty.
            int size = Math.min(1, selectedImages.size());
            for (int i = 0; i < size; i++) {
                // The "\n" appended here is stripped below, leaving just that one path; for
                // example "/storage/DCIM/a.jpg\n" becomes "/storage/DCIM/a.jpg".
                paths.append(selectedImages.get(i).getPath() + "\n");
            }
            Uri sourceUri;
            // Uses the same Android N cutoff as startCrop: a FileProvider content Uri from N on,
            // and a plain file Uri before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File mediaFile = new File(Uri.fromFile(new File(paths.toString().replace("\n", ""))).getPath());
                sourceUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider", mediaFile);
            } else {
                sourceUri = Uri.fromFile(new File(paths.toString().replace("\n", "")));
            }
            startCrop(sourceUri);
        }
    }

    /**
     * Posts the form as JSON on a newly created Volley queue, and both callbacks stop that queue
     * once a reply or an error arrives.
     */
    private void postDoctorProfile() {
        progressDialog.show();
        final RequestQueue queue = Volley.newRequestQueue(getActivity());

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("id", 1);
            jsonBody.put("userName", this.userNameInput.getText().toString());
            // The email comes from the stored prefs, not from the email field.
            jsonBody.put("email", this.prefs.getKEY_EMAIL());
            jsonBody.put("speciality", this.specialityInput.getText().toString());
            // The password sent is the text of the confirm field.
            jsonBody.put("password", this.confirmPasswordInput.getText().toString());
            jsonBody.put("imei", this.prefs.getKey_IMEI());
            jsonBody.put("clinicName", this.clinicNameInput.getText().toString());
            jsonBody.put("clinicType", this.clinicTypeInput.getText().toString());
            jsonBody.put("phone", this.phoneInput.getText().toString());
            jsonBody.put("address", this.addressInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://clinic-api.example/api/MrDoctor/Post", jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Both callbacks dismiss the progress dialog and stop the queue, because each post
                // creates its own queue.
                progressDialog.dismiss();
                queue.stop();
                try {
                    String msg = response.getString("message");
                    // Local saving runs only when the message matches this text, ignoring case and
                    // including the trailing space. Any other message, including the device one,
                    // leaves local data unchanged.
                    if (msg.equalsIgnoreCase("Update Successfully ")) {
                        prefs.setKEY_UNAME(userNameInput.getText().toString());
                        prefs.setKEY_SPECIALIST1(specialityInput.getText().toString());
                        // The stored password changes only when the confirm field is not empty.
                        if (!confirmPasswordInput.getText().toString().isEmpty()) {
                            prefs.setKey_Pass(confirmPasswordInput.getText().toString());
                        }
                        // Continues into saveClinicAndUser, which validates again, writes to Realm
                        // and starts the DynamoDB chain.
                        triggerSave(EditDoctorFragment.this);
                        Toast.makeText(getActivity(), "Update Successfully", Toast.LENGTH_SHORT).show();
                    } else if (msg.equalsIgnoreCase("Your Device is Already Registered")) {
                        Toast.makeText(getActivity(), "Your Device is Already Registered", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                queue.stop();
                Toast.makeText(getActivity(), "Update failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(request);
    }

    /**
     * Static bridge from the Volley callback to the given fragment's private saveClinicAndUser.
     */
    public static void triggerSave(EditDoctorFragment fragment) {
        fragment.saveClinicAndUser();
    }

    /**
     * Only inflates the layout; views are looked up later, in onActivityCreated.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_doctor, container, false);
    }

    /**
     * Unregisters the receiver that onResume registered, then closes the database helper and sets
     * it and the session to null.
     */
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        super.onDestroy();
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
        this.session = null;
    }

    /**
     * Handles both DynamoDB steps. After UPDATE_CLINIC it starts UPDATE_LOGIN with a detached copy
     * of the user; after UPDATE_LOGIN it shows a dialog whose OK button loads the target fragment.
     * hideProgress runs for every result, so the loading dialog is already closed while
     * UPDATE_LOGIN runs.
     */
    public void onDeynamoDBResult(TaskResponse response, TaskResultData result) {
        hideProgress();
        DynamoDBTaskType taskType = response.getTaskType();
        // Kept in a local because it serves both for the comparison and as the type of the next
        // task.
        DynamoDBTaskType dynamoDBTaskType = DynamoDBTaskType.UPDATE_LOGIN;
        if (taskType == dynamoDBTaskType) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setMessage(R.string.strPrintTemp);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ((MainActivity) EditDoctorFragment.this.getActivity()).loadFragmentInContainer(EditDoctorFragment.targetContainerId, EditDoctorFragment.targetFragmentId, false);
                }
            });
            alertDialog.show();
        } else if (response.getTaskType() == DynamoDBTaskType.UPDATE_CLINIC) {
            // The user is copied out of Realm for the same thread reason as the clinic in
            // saveClinicAndUser.
            new DynamoDBManagerTask(getActivity(), this, this.database.realm.copyFromRealm(this.user)).execute(new DynamoDBTaskType[]{dynamoDBTaskType});
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // Unregistering first keeps a single registration when onResume runs again, since onPause
        // does not unregister.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(imageReceiver, new IntentFilter("Picture_croped1"));
    }

    /**
     * Records a new profile picture. Only the file name is stored on the user row and in the
     * session; the slider is then refreshed, and loadProfileImage looks the name up in
     * imageDirectory.
     */
    public void saveAndUploadIamge(String imagPath) {
        String imageName = getFileName(imagPath);

        try {
            // The transaction is opened and committed by hand, and the user is reloaded by session
            // id here instead of reusing the user field.
            this.database.realm.beginTransaction();
            User user = this.database.getUserById(this.session.getUserId());
            user.setUser_profile(imageName);
            user.setSync(true);
            user.setModified_date(DateUtils.getUTCdatetimeAsDate());
            this.database.realm.copyToRealmOrUpdate(user);
            this.database.realm.commitTransaction();
            this.session.setUserProfile(imageName);
            ((MainActivity) getActivity()).initsliderview();
            loadProfileImage(imageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, replacing any file already at path. Any
     * exception, such as a missing folder, is logged and turns the result to false.
     */
    public Boolean saveToFile(String path, Bitmap btm) {
        boolean success;
        try (FileOutputStream fos = new FileOutputStream(path)) {
            btm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            success = true;
        } catch (Exception e) {
            Logger.e("GroupInfoActivity", e.toString());
            success = false;
        }
        return success;
    }

    /**
     * Only one loading dialog exists at a time; calling again while one is held does nothing.
     */
    public void showProgress() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(getActivity());
            this.loadingDialog.show();
        }
    }

}
