/*
 * Shows and edits the signed-in doctor's name, clinic details, password and profile picture, with
 * fields filled from stored preferences when the view is set up. Saving first validates the form
 * and posts it with Volley; a success reply then writes the clinic and user to Realm, updates the
 * stored preferences and starts two chained DynamoDB tasks, clinic first and then login. The
 * result callback starts the second task, and when that finishes shows a dialog that loads another
 * fragment. Tapping the picture opens an image picker; the first pick is sent to a square crop,
 * and a local broadcast carrying the cropped bytes saves the JPEG and records its file name on the
 * user. Realm objects are copied out with copyFromRealm before being handed to the background
 * tasks.
 */
package app.clinic.profile;

import android.Manifest;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;
import com.evlevik.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.evlevik.mrpatient.ImageHelper.cropimage.Crop;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources6.MainActivity;
import app.resources6.MainApplication;
import app.resources6.PasswordHelper;
import app.realm.migration3.PatientDatabase;
import app.data.model.Clinic;
import app.data.dynamo2.DynamoDbAsyncTask;
import app.data.dynamo2.TaskData;
import app.data.dynamo2.TaskOutcome;
import app.data.dynamo2.TaskType;
import app.fonts.FontManager;
import app.image4.ImageItem;
import app.clinic.core.image.ImagePickerActivity;
import app.model5.UserProfile;
import app.prefs4.UserPrefs;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.DateUtils;
import app.util3.FormValidator;
import app.util3.LoadingDialog;
import app.util3.Logger;
import app.util3.Utility;
import app.util4.CommonUtils;

/**
 * Registered as the DynamoDBTaskResult listener of each DynamoDbAsyncTask it starts, so task
 * completions come back through onDeynamoDBResult.
 */
public class EditDoctorFragment extends Fragment implements DynamoDBTaskResult {



    private final int permissionRequestCode = 125;
    private final int storagePermissionRequestCode = 126;
    /**
     * Used both to launch ImagePickerActivity and to recognise its result in onActivityResult, so
     * the two must stay the same value.
     */
    private int galleryRequestCode = 2000;
    private int cropRequestCode = 6709;
    private static int captureRequestCode =2;
    private static int unusedRequestCode =1;
    /**
     * Static, so they are shared by every instance; they name the fragment and container that
     * MainActivity loads once the update finishes.
     */
    public static int targetFragmentId;
    public static int targetContainerId;
    /**
     * Static so it outlives this instance: set before another fragment is loaded, then read and
     * cleared by the next initViews to reopen the overlay layer.
     */
    public static boolean showLayerOnReturn =false;
    public EditText userNameInput, clinicNameInput, emailInput, passwordInput, confirmPasswordInput;
    public EditText phoneInput, addressInput;
    public UserPrefs userSession;
    public ProgressDialog progressDialog;
    public FontManager fontProvider;
    public AppPreferences sessionData;
    public UserProfile userRecord;
    public PatientDatabase database;
    /**
     * Sent to the picker as the current selection and replaced by the list the picker returns.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public LoadingDialog loadingDialog = null;
    public AutoCompleteTextView specialityInput, clinicTypeInput;
    public RoundedImageView profileImage;
    /**
     * Folder for profile pictures; loadProfileImage, createImageFilePath and createImageUri all
     * resolve names against it and create it when missing.
     */
    public String imageFolderPath = AppConstants.profilePicturesDir;
    public String pendingImagePath;
    private Uri pendingImageUri = null;
    private Uri capturedImageUri = null;
    public ImageView clinicIcon;
    public Button saveButton, showPasswordButton, confirmPasswordToggle;

    public TextView templateText, updateText, blueText, categoryText, upgradeText, unlockFeaturesText, dueText;
    public TextView confirmPasswordLabel, addCustomFieldText, signInText;

    /**
     * Registered in onResume for the action "Picture_croped1"; the broadcast carries the target
     * file path and the encoded image bytes under the key "imageUri".
     */
    private BroadcastReceiver imageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Extract imagePath and imageUri from the intent
            pendingImagePath = intent.getStringExtra("imagePath");
            // The extra is read as a byte array, not a Uri, and decoded into a Bitmap before it is
            // written to disk.
            byte[] byteArray = intent.getByteArrayExtra("imageUri");
            Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

            // Save the bitmap and store it as the profile image
            Boolean isImageSaved =saveToFile(pendingImagePath, bitmap);
            // The user record is only updated after the JPEG is on disk, so the stored name never
            // refers to a file that failed to write.
            if(isImageSaved) {
                saveAndUploadIamge(pendingImagePath);
            }
        }
    };

    public EditDoctorFragment() {
        // Required empty public constructor
    }



    /**
     * Takes a bare file name; when that file exists in imageFolderPath it is shown from disk,
     * otherwise the name itself is handed to ImageLoader as the image address.
     */
    private void loadProfileImage(String imageName)
    {
        File imageFolder = new File(imageFolderPath);
        if (!imageFolder.exists())
            imageFolder.mkdirs();
        String path = imageFolder.getAbsolutePath()+ File.separator + imageName;
        File imageFile = new File(path);
        // Missing locally, so the stored value is treated as something ImageLoader can load
        // directly; any exception is only logged and leaves the view as it was.
        if(!imageFile.exists())
        {
            try {
                ImageLoader.getInstance().displayImage(imageName, profileImage, Utility.stockImageOptions);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            // The local file is turned into an image URI string through CommonUtils before
            // display.
            String profileImagePath = CommonUtils.toImageUri(imageFile);
            ImageLoader.getInstance().displayImage(profileImagePath, profileImage, Utility.stockImageOptions);
        }
    }


    /**
     * Opens the camera with an output file from createCameraIntent, or asks for permissions with
     * code 125 and returns without launching anything.
     */
    private void openCamera() {

        // Permissions are requested only when both checks report not granted; if either is granted
        // the camera intent is started.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) !=  PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.MEDIA_CONTENT_CONTROL) !=  PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL}, permissionRequestCode);
            return;
        }
        Intent intent = createCameraIntent();
        startActivityForResult(intent, captureRequestCode);
    }

    /**
     * Posts the form as JSON to the clinic API and, on a success message, continues into the local
     * save and sync chain.
     */
    private void submitRegistration()
    {
        progressDialog.show();
        // A new queue is created for each submit and stopped in both the success and error
        // callbacks, so no queue stays running after the reply.
        final RequestQueue queue = Volley.newRequestQueue(getActivity());

        JSONObject jsonBody = new JSONObject();
        try {
            // The id is always sent as 1; the server reply, not this value, decides what happens
            // next.
            jsonBody.put("id", 1);
            jsonBody.put("userName", userNameInput.getText().toString());
            // The email comes from the stored session rather than the email field, so edits to
            // that field are not sent.
            jsonBody.put("email", userSession.getKEY_EMAIL());
            jsonBody.put("speciality", specialityInput.getText().toString());
            // The confirm field is sent as the password; validateInputs has already compared it
            // with passwordInput before this runs.
            jsonBody.put("password", confirmPasswordInput.getText().toString());
            jsonBody.put("imei", userSession.getKey_IMEI());
            jsonBody.put("clinicName", clinicNameInput.getText().toString());
            jsonBody.put("clinicType", clinicTypeInput.getText().toString());
            jsonBody.put("phone", phoneInput.getText().toString());
            jsonBody.put("address", addressInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://clinic-api.example/api/MrDoctor/Post";
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,
                url,
                jsonBody,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // the response is already constructed as a JSONObject!
                        progressDialog.dismiss();
                        // Stopping here, after the dialog is dismissed, ends the per-call queue
                        // once its single request is answered.
                        queue.stop();

                        try {
                            String message = response.getString("message");
                            // The comparison ignores case but otherwise needs the exact text,
                            // trailing space included; any other message only dismisses the dialog
                            // with no toast.
                            if (message.equalsIgnoreCase("Update Successfully ")) {

                                userSession.setKEY_UNAME(userNameInput.getText().toString());
                                userSession.setKEY_SPECIALIST1(specialityInput.getText().toString());
                                // An empty confirm field leaves the stored password unchanged.
                                if (!confirmPasswordInput.getText().toString().isEmpty())
                                    userSession.setKey_Pass(confirmPasswordInput.getText().toString());
                                // The local Realm write and DynamoDB sync start only after the
                                // server accepts the update.
                                EditDoctorFragment.runClinicSave(EditDoctorFragment.this);
                                Toast.makeText(getActivity(), "Update Successfully",
                                        Toast.LENGTH_SHORT).show();
                            } else if (message.equalsIgnoreCase("Your Device is Already Registered")) {
                                Toast.makeText(getActivity(), "Your Device is Already Registered",
                                        Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                queue.stop();
                // The reply can arrive after the fragment has detached, so the toast is skipped
                // when there is no activity.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Update failed, please try again",
                            Toast.LENGTH_SHORT).show();

            }
        });
        queue.add(jsonRequest);

    }
    /**
     * Writes the clinic and user to Realm, mirrors the values into AppPreferences, then starts the
     * UPDATE_CLINIC task, which leads on to UPDATE_LOGIN.
     */
    private void saveClinicAndUpdate() {

        // Validated again because this runs from the network callback and the fields may have
        // changed since the click.
        if (!validateInputs()) {
            return;
        }

        try {
            // Both records change inside one transaction, so a failure leaves neither the clinic
            // nor the user half updated.
            database.realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Clinic clinic = database.getClinicsById(sessionData.getClinicId());
                    //save clinic
                    clinic.setAddress(addressInput.getText().toString());
                    clinic.setName(clinicNameInput.getText().toString());
                    clinic.setType(clinicTypeInput.getText().toString());
                    clinic.setPhone(phoneInput.getText().toString());
                    clinic.setSpeciality(specialityInput.getText().toString());
                    clinic.setSync(true);
                    clinic.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    // Marking sync true and stamping a UTC modified date before the upsert lets
                    // the record be picked up for syncing.
                    database.realm.copyToRealmOrUpdate(clinic);

                    //save user
                    userRecord.setFirst_name(userNameInput.getText().toString());
                    userRecord.setSync(true);
                    userRecord.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    database.realm.copyToRealmOrUpdate(userRecord);
                }
            });

            // Preferences are only updated after the transaction commits, so a Realm failure,
            // which is caught below, leaves them unchanged.
            sessionData.setUserName(userNameInput.getText().toString());
            sessionData.setClinicName(clinicNameInput.getText().toString());
            sessionData.setSpeciality(specialityInput.getText().toString());
            sessionData.setCliniPhone(phoneInput.getText().toString());
            sessionData.setClinicAddress(addressInput.getText().toString());
            sessionData.setClinicType(clinicTypeInput.getText().toString());
            ((MainActivity) getActivity()).initsliderview();

            // Here the password field, not the confirm field, is written; an empty field keeps the
            // stored password.
            if (!passwordInput.getText().toString().isEmpty())
                userSession.setKey_Pass(passwordInput.getText().toString());

            showProgress();
            // Realm objects belong to the thread that loaded them, so an unmanaged copy of the
            // freshly saved clinic is passed to the background task.
            new DynamoDbAsyncTask(getActivity(), this, database.realm.copyFromRealm(database.getClinicsById(sessionData.getClinicId()))).execute(TaskType.UPDATE_CLINIC);

        } catch (Exception e) {
            // Any failure in the transaction, preferences or task start is only logged, and no
            // progress dialog or sync follows.
            e.printStackTrace();
        }

    }
    /**
     * The && chain stops at the first failing check, so only that field's problem is reported; the
     * order is clinic name, address, speciality, phone length, user name, clinic type, then
     * password match.
     */
    private boolean validateInputs()
    {
        FormValidator validator = new FormValidator(getActivity());

        return validator.validateStringPresence(clinicNameInput)
                && validator.validateStringPresence(addressInput)
                && validator.validateStringPresence(specialityInput)
                && validator.validatePhoneNumberLength(phoneInput)
                && validator.validateStringPresence(userNameInput)
                && validator.validateStringPresence(clinicTypeInput)
                && validator.validateConfirmPasswordMatch(passwordInput, confirmPasswordInput);
    }

    public static int getGalleryRequestCode(EditDoctorFragment fragment) {
        return fragment.galleryRequestCode;
    }

    /**
     * Fills the form from UserPrefs; the password fields are left empty so an untouched form keeps
     * the stored password.
     */
    private void fillData() {
        userNameInput.setText(userSession.getKEY_UNAME());
        clinicNameInput.setText(userSession.getKEY_CLINICNAME());
        specialityInput.setText(userSession.getKEY_SPECIALIST1());
        phoneInput.setText(userSession.getKey_MOb());
        addressInput.setText(userSession.getKEY_ADDRESS());
        // The clinic type field is filled from getKEY_SPECIALIST, while the speciality field above
        // uses getKEY_SPECIALIST1.
        clinicTypeInput.setText(userSession.getKEY_SPECIALIST());
        emailInput.setText(userSession.getKEY_EMAIL());
    }


    /**
     * Static entry point used by the Volley callback to reach the private save method.
     */
    public static void runClinicSave(EditDoctorFragment fragment) {
        fragment.saveClinicAndUpdate();
    }
    /**
     * Starts a square crop of the picked image; the crop is started on the activity, and this
     * fragment learns of its result only through the "Picture_croped1" broadcast.
     */
    private void startCrop(final Uri imageUri)
    {
        Uri outputUri;
        // From Android N, file URIs shared with other apps throw FileUriExposedException, so the
        // output goes through the FileProvider with authority packageName + ".provider".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File mTempFile = new File(createImageUri().getPath());
            outputUri = FileProvider.getUriForFile(
                    this.getActivity().getApplicationContext(),
                    this.getActivity().getApplicationContext().getPackageName() + ".provider", mTempFile);
        } else {
            outputUri = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        }
        // Before N the output is a plain file URI named "cropped" in the cache directory.
        Crop.of(imageUri, outputUri).asSquare().start(getActivity());
    }
    /**
     * Builds an image capture intent whose output is a new file from createImageUri, which also
     * records that file in capturedImageUri.
     */
    private Intent createCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the camera app read the content URI granted through FileProvider.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File mTempFile = new File(createImageUri().getPath());
            fileUri = FileProvider.getUriForFile(
                    this.getActivity().getApplicationContext(),
                    this.getActivity().getApplicationContext().getPackageName() + ".provider",
                    mTempFile);
        } else {
            fileUri = createImageUri();
        }

        // EXTRA_OUTPUT makes the camera write the full-size photo to this location instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        return intent;
    }

    /**
     * The result is stored as the user's profile name and later joined onto imageFolderPath by
     * loadProfileImage, so it has to be a bare file name.
     */
    private String extractFileName(String imagePath)
    {
        return CommonUtils.substringAfterLast(imagePath,"/",1);
    }
    /**
     * Returns an absolute path for a new JPEG named from Utility.getProfileUniqueId in
     * imageFolderPath, creating the folder first; returns null if anything throws.
     */
    private String createImageFilePath()
    {
        String imageFilePath=null;
        try
        {
            File imageFolder = new File(imageFolderPath);
            if(!imageFolder.exists())
                imageFolder.mkdirs();
            String imageName = Utility.getProfileUniqueId();
            File imageFile = new File(imageFolder, imageName + ".jpg");
            imageFilePath = imageFile.getAbsolutePath();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return imageFilePath;
    }
    /**
     * Creates the helpers, binds every view, applies fonts and suggestions, loads the current user
     * and picture, and reopens the overlay when a previous instance asked for it.
     */
    private void initViews(View rootView)
    {
        userSession = new UserPrefs(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Please wait..");
        fontProvider = new FontManager(getActivity());
        sessionData = new AppPreferences();
        database = new PatientDatabase();

        profileImage = rootView.findViewById(R.id.edt_profile);
        userNameInput = rootView.findViewById(R.id.edt_user_name);
        clinicNameInput = rootView.findViewById(R.id.edt_clinic_name);
        emailInput = rootView.findViewById(R.id.edt_email);
        clinicTypeInput = rootView.findViewById(R.id.edt_clinic_type);
        passwordInput = rootView.findViewById(R.id.edt_pass);
        confirmPasswordInput = rootView.findViewById(R.id.edt_cpass);
        showPasswordButton = rootView.findViewById(R.id.btnPwdShow);

        showPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PasswordHelper.isPasswordVisible(passwordInput))
                {
                    PasswordHelper.enableInputHiddenPassword(getActivity(), passwordInput, showPasswordButton);
                }
                else
                {
                    PasswordHelper.enableInputVisiblePassword(getActivity(), passwordInput, showPasswordButton);
                }
            }
        });


        confirmPasswordToggle = rootView.findViewById(R.id.btnCfmPwdShow);
        confirmPasswordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PasswordHelper.isPasswordVisible(confirmPasswordInput))
                {
                    PasswordHelper.enableInputHiddenPassword(getActivity(), confirmPasswordInput, confirmPasswordToggle);
                }
                else
                {
                    PasswordHelper.enableInputVisiblePassword(getActivity(), confirmPasswordInput, confirmPasswordToggle);
                }
            }
        });

        phoneInput = rootView.findViewById(R.id.edt_phone_number);
        addressInput = rootView.findViewById(R.id.edt_address);
        specialityInput =  rootView.findViewById(R.id.actSpeciality);
        templateText = rootView.findViewById(R.id.txt_template);
        updateText = rootView.findViewById(R.id.txt_update);
        blueText = rootView.findViewById(R.id.txt_blue);
        categoryText = rootView.findViewById(R.id.txt_category);
        upgradeText = rootView.findViewById(R.id.txt_upgrade);
        unlockFeaturesText = rootView.findViewById(R.id.txt_unlockallfeatures);
        dueText = rootView.findViewById(R.id.txt_due);
        confirmPasswordLabel = rootView.findViewById(R.id.txt_user_cpass);
        addCustomFieldText = rootView.findViewById(R.id.txt_addcustomefield);
        signInText = rootView.findViewById(R.id.txt_signin);
        clinicIcon = rootView.findViewById(R.id.ic_clinic);
        saveButton = rootView.findViewById(R.id.btn_save);


        templateText.setTypeface(fontProvider.getFont_bold());
        updateText.setTypeface(fontProvider.getFont_Regular());

        blueText.setTypeface(fontProvider.getFont_Regular());
        categoryText.setTypeface(fontProvider.getFont_Regular());

        upgradeText.setTypeface(fontProvider.getFont_Regular());
        unlockFeaturesText.setTypeface(fontProvider.getFont_Regular());
        dueText.setTypeface(fontProvider.getFont_Regular());
        confirmPasswordLabel.setTypeface(fontProvider.getFont_Regular());
        addCustomFieldText.setTypeface(fontProvider.getFont_Regular());
        signInText.setTypeface(fontProvider.getFont_Regular());
        //---- edittext
        userNameInput.setTypeface(fontProvider.getFont_bold());
        clinicNameInput.setTypeface(fontProvider.getFont_bold());
        clinicTypeInput.setTypeface(fontProvider.getFont_bold());
        passwordInput.setTypeface(fontProvider.getFont_bold());
        confirmPasswordInput.setTypeface(fontProvider.getFont_bold());
        phoneInput.setTypeface(fontProvider.getFont_bold());
        addressInput.setTypeface(fontProvider.getFont_bold());
        specialityInput.setTypeface(fontProvider.getFont_bold());

        // On tablets, labels that were given the regular font above are switched to bold.
        if (MainApplication.isTablet()) {

            updateText.setTypeface(fontProvider.getFont_bold());
            blueText.setTypeface(fontProvider.getFont_bold());
            categoryText.setTypeface(fontProvider.getFont_bold());

            upgradeText.setTypeface(fontProvider.getFont_bold());
            unlockFeaturesText.setTypeface(fontProvider.getFont_bold());
            confirmPasswordLabel.setTypeface(fontProvider.getFont_bold());
            addCustomFieldText.setTypeface(fontProvider.getFont_bold());
            signInText.setTypeface(fontProvider.getFont_bold());

        }
                String[] specialities = getResources().getStringArray(R.array.dr_speciality);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, specialities);
        // A threshold of 1 shows matching entries from the string arrays after a single typed
        // character.
        specialityInput.setThreshold(1);
        specialityInput.setAdapter(adapter1);


        String[] clinictype = getResources().getStringArray(R.array.clinic_type);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, clinictype);
        clinicTypeInput.setThreshold(1);
        clinicTypeInput.setAdapter(adapter2);

        // userRecord is kept for the later Realm save and the UPDATE_LOGIN task; it is read
        // outside the try below.
        userRecord = database.getUserById(sessionData.getUserId());
        try {

            // A null user or null picture name skips loading; a null user throws inside the try
            // and is only logged.
            if (userRecord.getUser_profile() != null) {

                loadProfileImage(userRecord.getUser_profile());

            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }



        // Clearing the flag before reopening the overlay makes it act once, for the first fragment
        // that reads it.
        if(showLayerOnReturn)
        {
            showLayerOnReturn = false;
            ((MainActivity) getActivity()).overlayLayer.openLayer(true);
            ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);

        }

    }
    /**
     * Builds a file URI for a new JPEG in imageFolderPath without creating the folder or the file.
     */
    private Uri createImageUri() {
        File imageFolder = new File(imageFolderPath);
        String imageName = CommonUtils.pathBuilder(imageFolder).
                append(Utility.getProfileUniqueId())
                .append(".jpg")
                .toString();
        File imageFile = new File(imageFolder, imageName);
        Uri imageUri = Uri.fromFile(imageFile);
        // Side effect: remembers the last URI created, including when called from startCrop.
        capturedImageUri = imageUri;
        return imageUri;
    }
    /**
     * The clinic icon and template text open the same overlay as onClinicIconClick and
     * onTemplateClick; save and picture taps start the save and pick flows.
     */
    private void setupClickListeners()
    {
        clinicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).overlayLayer.openLayer(true);
                ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
            }
        });
        templateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).overlayLayer.openLayer(true);
                ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
            }
        });


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSaveClick(view);
            }
        });

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is configured with folder mode, a limit of 10 and a camera option,
                // but onActivityResult uses only the first image returned.
                Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
                intent.putExtra("folderMode", true);
                intent.putExtra("mode", 1);
                intent.putExtra("limit", 10);
                intent.putExtra("showCamera", true);
                intent.putExtra("selectedImages", selectedImages);
                intent.putExtra("folderTitle", "Album");
                intent.putExtra("imageTitle", "Tap to select images");
                intent.putExtra("imageDirectory", "Camera");
                intent.putExtra("imageForHeader", false);
                // Goes through the static accessor so the code matches the one checked in
                // onActivityResult.
                startActivityForResult(intent, getGalleryRequestCode(EditDoctorFragment.this));
            }
        });

    }


    /**
     * Sets the static flag before loading the target so the next initViews reopens the overlay.
     */
    public void onUpdateDialogOk(DialogInterface dialogInterface, int i) {
        showLayerOnReturn=true;
        ((MainActivity) getActivity()).loadFragmentInContainer(targetFragmentId, targetContainerId, false);
    }

    public void onClinicIconClick(View v) {
        Utility.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).overlayLayer.openLayer(true);
        ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
    }
    public void onTemplateClick(View v)
    {
        Utility.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).overlayLayer.openLayer(true);
        ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
    }

    /**
     * Validation failures stop here; otherwise the network submit starts and the rest of the save
     * follows from its reply.
     */
    public void onSaveClick(View v) {
        Utility.hideKeyboard1(getActivity());
        if(validateInputs())
        {
            submitRegistration();
        }
    }

    /**
     * Dismisses the single loading dialog if showing and clears the field so the next showProgress
     * builds a fresh one.
     */
    public void hideProgress() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Views are wired here because getView() is set by then; fillData has to run after initViews,
     * which creates userSession and binds the fields.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        setupClickListeners();
        fillData();
    }

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only picker results with RESULT_OK and data are handled; any other request code, including
    // the camera's, is ignored here.
    if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK && data != null) {
        // Handle the gallery image result
        Uri inputUri;
        // Replaces the fragment's selection with what the picker returned, so reopening the picker
        // starts from it.
        selectedImages = data.getParcelableArrayListExtra("selectedImages");
        StringBuilder selectedImgsPaths = new StringBuilder();
        // Math.min(1, size) keeps at most one path: for one pick "/a/b.jpg" the builder holds
        // "/a/b.jpg\n", and an empty list leaves it empty.
        for (int i = 0, l = Math.min(1, selectedImages.size()); i < l; i++) {
            selectedImgsPaths.append(selectedImages.get(i).getPath() + "\n");
        }

        // The newline is removed before building the file, and on N and later the file is wrapped
        // in a FileProvider URI for the crop activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File mTempFile = new File(Uri.fromFile(new File(selectedImgsPaths.toString().replace("\n", ""))).getPath());
            inputUri = FileProvider.getUriForFile(
                    this.getActivity().getApplicationContext(),
                    this.getActivity().getApplicationContext().getPackageName() + ".provider", mTempFile);
        } else {
            inputUri = Uri.fromFile(new File(selectedImgsPaths.toString().replace("\n", "")));
        }

        // The crop output reaches this fragment later through imageReceiver, not through this
        // method.
        startCrop(inputUri);
    }
}

    /**
     * Only inflates; binding and listeners wait for onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_edit_doctor, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the onResume registration so the receiver does not outlive the fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);

        if (database != null) {
            // Closing and clearing the database lets the DynamoDB callback see a null database and
            // stop.
            database.close();
            database = null;
        }

        sessionData = null;
    }

    /**
     * Called on each task completion; UPDATE_CLINIC starts UPDATE_LOGIN, and UPDATE_LOGIN ends the
     * chain with a dialog.
     */
    @Override
    public void onDeynamoDBResult(TaskOutcome taskOutcome, TaskData taskData) {
        // The loading dialog closes on every result, including the clinic step, and the login task
        // that follows starts without showProgress.
        hideProgress();

        // The dialog's OK loads the static target fragment without setting showLayerOnReturn.
        if (taskOutcome.getTaskType() == TaskType.UPDATE_LOGIN)
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setMessage(R.string.strPrintTemp);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ((MainActivity) getActivity()).loadFragmentInContainer(targetFragmentId, targetContainerId, false);
                }
            });
            alertDialog.show();
        }
        else if (taskOutcome.getTaskType() == TaskType.UPDATE_CLINIC)
        {
             // The fragment may have been destroyed while the clinic task ran; without this check
             // the copy below would fail on a null database.
             if (database == null)
                 return;
             // An unmanaged copy of the user is sent, for the same thread reason as the clinic
             // copy.
             new DynamoDbAsyncTask(getActivity(), this, database.realm.copyFromRealm(userRecord)).execute(TaskType.UPDATE_LOGIN);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unregistering first keeps repeated resumes from leaving the receiver registered more
        // than once.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(imageReceiver, new IntentFilter("Picture_croped1"));
    }

    /**
     * Stores the picture's file name on the current user, marks it for sync, then updates
     * preferences and the slider and shows the new image.
     */
    public void saveAndUploadIamge(String imagePath)
    {
        String fileName = extractFileName(imagePath);

        try {
            // A manual transaction; if anything between begin and commit throws, the catch only
            // logs and the transaction is not cancelled.
            database.realm.beginTransaction();
            UserProfile user = database.getUserById(sessionData.getUserId());
            user.setUser_profile(fileName);
            user.setSync(true);
            user.setModified_date(DateUtils.getUTCdatetimeAsDate());
            database.realm.copyToRealmOrUpdate(user);
            database.realm.commitTransaction();
            // Preferences and the view change only after a successful commit.
            sessionData.setUserProfile(fileName);
            ((MainActivity) getActivity()).initsliderview();
            loadProfileImage(fileName);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }
    /**
     * Writes the bitmap as a quality-100 JPEG to imagePath; true means the write finished, false
     * means an exception was logged.
     */
    public Boolean saveToFile(String imagePath, Bitmap bitmap)
    {

        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            // try-with-resources closes the stream even when compress or flush throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            Logger.e("GroupInfoActivity",e.toString());
        }
        return false;
    }

    /**
     * Creates and shows a dialog only when none exists, so repeated calls keep a single dialog
     * until hideProgress clears it.
     */
    public void showProgress()
    {
        if (loadingDialog == null)
        {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }

}
