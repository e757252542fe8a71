/*
 * Lets the signed-in doctor edit their own profile and clinic details, and change their profile
 * picture. Saving first validates the form, then posts the fields with Volley, and only when the
 * server answers with the success message does it write the clinic and user to Realm, mirror them
 * into preferences, and start two DynamoDbTask steps in sequence: clinic first, then login. The
 * picture goes through ImagePickerActivity2, then the Crop screen, and comes back through a local
 * broadcast whose bytes are written to disk before the user's profile name is updated. Views,
 * session, preferences and the database helper are created in onActivityCreated, and every later
 * callback relies on them.
 */
package app.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.core.app.ActivityCompat;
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
import com.torbetec.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.torbetec.mrpatient.ImageHelper.cropimage.Crop;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.font.FontManager;
import app.model.User;
import app.database.DatabaseHelper;
import app.prefs.UserPrefs;
import app.util.AppPreferences;
import app.util.LoadingDialog;
import app.util.FormValidator;
import app.util.AppUtility;
import app.util.DateUtils;
import app.util.AppConstants;
import app.util.AppLogger;
import app.resources.MainActivity;
import app.resources.PasswordVisibilityHelper;
import app.resources.DeviceUtils;
import app.model2.Clinic;
import app.clinic.sync.DynamoDbTask;
import app.clinic.sync.TaskOutcome;
import app.clinic.sync.TaskType;
import app.clinic.sync.SyncData;
import app.gallery.GalleryImage;
import app.gallery.ImagePickerActivity2;
import support.helpers.CommonUtils;

/**
 * Implements DynamoDBTaskResult so that each DynamoDbTask started here reports back through
 * onDeynamoDBResult, which chains the clinic update into the login update.
 */
public class EditDoctorFragment extends Fragment implements DynamoDBTaskResult {

    private static int requestCodeCamera = 2;
    private static int requestCodeGallery = 1;
    private final int requestCodePermission = 125;
    private final int requestCodeStorage = 126;
    /**
     * Request code for ImagePickerActivity2; onActivityResult handles only results carrying this
     * code, and other classes can read it through getImagePickerRequestCode.
     */
    private int requestCodeImagePicker = 2000;
    public ImageView clinicIcon;
    public EditText clinicNameInput;
    public AutoCompleteTextView clinicTypeInput;
    public EditText confirmPasswordInput;
    public TextView confirmPasswordLabel;
    public RoundedImageView profileImage;
    public EditText addressInput;
    public FontManager fontManager;
    public AutoCompleteTextView specialityInput;
    public EditText userNameInput;
    public DatabaseHelper databaseHelper;
    public TextView addCustomFieldText;
    public Button saveButton;
    public EditText passwordInput;
    public EditText emailInput;
    public UserPrefs session;
    public TextView signInText;
    public ProgressDialog progressDialog;
    public AppPreferences prefs;
    public EditText phoneInput;
    public User user;
    /**
     * Static, so every instance shares it; together with fragmentType it tells
     * MainActivity.loadFragmentInContainer which screen to load after the dialog's OK and in
     * onOkClick.
     */
    public static int containerId;
    public static int fragmentType;
    /**
     * Passed to the picker so it can show the current selection, then replaced wholesale by the
     * list the picker returns.
     */
    public ArrayList<GalleryImage> selectedImages = new ArrayList<>();
    public TextView templateText;
    public TextView upgradeText;
    public TextView updateText;
    public TextView dueText;
    public TextView unlockText;
    /**
     * Path of the cropped picture as sent in the broadcast; the bitmap is written here before the
     * profile is updated.
     */
    public String imagePath;
    public TextView blueText;
    public Button showConfirmPasswordButton;
    public Button showPasswordButton;
    public LoadingDialog loadingDialog;
    public TextView categoryText;
    /**
     * One-shot flag: onOkClick sets it before the fragment is reloaded, and initViews opens the
     * black overlay once and clears it.
     */
    public static boolean showOverlay;
    /**
     * Local folder for profile pictures; loadProfileImage, createProfileImagePath and
     * buildImageUri all build paths under it.
     */
    public String profileDirectory = AppConstants.profilePicturesDir;
    private Uri imageUri = null;
    /**
     * Holds the last URI made by buildImageUri, which is overwritten on each call.
     */
    private Uri tempUri = null;
    /**
     * Registered in onResume for the "Picture_croped1" action; it is the only way a cropped
     * picture reaches this fragment.
     */
    private BroadcastReceiver imageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            imagePath = intent.getStringExtra("imagePath");
            // The extra named "imageUri" carries raw encoded image bytes, not a URI; they are
            // decoded into a Bitmap before being saved.
            byte[] b = intent.getByteArrayExtra("imageUri");
            Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
            // The database is touched only if the JPEG write succeeds, so a failed write leaves
            // the profile name unchanged.
            if (saveToFile(imagePath, bmp)) {

                saveAndUploadIamge(imagePath);
            }
        }
    };
    private int lastRequestCode = 6709;

    /**
     * The name may be either a bare file name or a full location. If no file of that name exists
     * in profileDirectory, the name itself is handed to ImageLoader as the image source (for
     * example a remote address). Otherwise the local file is shown through the URI string that
     * CommonUtils builds.
     */
    private void loadProfileImage(String imageName) {

        File imageFolder = new File(profileDirectory);
        // Creates the folder on first use so the existence check on the image file below has a
        // real directory to look in.
        if (!imageFolder.exists()) {
            imageFolder.mkdirs();
        }

        String imagesPathFolder = imageFolder.getAbsolutePath();
        File imageFile = new File(imagesPathFolder + File.separator + imageName);
        if (!imageFile.exists()) {
            try {
                // Any failure while loading the image is only printed, and the view keeps whatever
                // it showed before.
                ImageLoader.getInstance().displayImage(imageName, profileImage, AppUtility.imageOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            ImageLoader.getInstance().displayImage(CommonUtils.toUriString(imageFile), profileImage, AppUtility.imageOptions);
        }
    }

    /**
     * Asks for both permissions only when neither the camera nor the media permission is granted;
     * if either one is granted, the capture intent is launched straight away.
     */
    private void openCamera() {

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{android.Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL},
                    requestCodePermission);
        } else {

            startActivityForResult(createCameraIntent(), requestCodeCamera);
        }
    }

    /**
     * Sends the whole form as one JSON POST. Only the success reply leads on to the local save and
     * the DynamoDB sync through saveDoctor. Every other outcome ends with just a toast or nothing
     * at all.
     */
    private void updateDoctorOnServer() {

        progressDialog.show();
        // A fresh queue is made for each save and stopped in both the success and error listeners,
        // so it serves exactly this one request.
        final RequestQueue queue = Volley.newRequestQueue(getActivity());

        JSONObject jsonBody = new JSONObject();
        try {
            // The id is always sent as 1; the server record is found by the other fields, not by a
            // local id.
            jsonBody.put("id", 1);
            jsonBody.put("userName", userNameInput.getText().toString());
            // Email comes from the stored session, not from emailInput, so edits to that field are
            // never sent.
            jsonBody.put("email", session.getKEY_EMAIL());
            jsonBody.put("speciality", specialityInput.getText().toString());
            // Sends the confirm field, which validateForm has already matched against
            // passwordInput; it may be empty when the password is not being changed.
            jsonBody.put("password", confirmPasswordInput.getText().toString());
            jsonBody.put("imei", session.getKey_IMEI());
            jsonBody.put("clinicName", clinicNameInput.getText().toString());
            jsonBody.put("clinicType", clinicTypeInput.getText().toString());
            jsonBody.put("phone", phoneInput.getText().toString());
            jsonBody.put("address", addressInput.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }


        String url = "https://clinic-backend.example/api/MrDoctor/Post";


        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, jsonBody,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        // The dialog is dismissed before parsing, so it closes even when the reply
                        // has no "message" key.
                        progressDialog.dismiss();
                        queue.stop();

                        try {
                            String message = response.getString("message");
                            // equalsIgnoreCase ignores letter case but not whitespace, so the
                            // server text must end with this exact trailing space to count as
                            // success.
                            if (message.equalsIgnoreCase("Update Successfully ")) {
                                session.setKEY_UNAME(userNameInput.getText().toString());
                                session.setKEY_SPECIALIST1(specialityInput.getText().toString());
                                // An empty confirm field keeps the stored password, so saving
                                // without typing a password does not erase it.
                                if (!confirmPasswordInput.getText().toString().isEmpty())
                                    session.setKey_Pass(confirmPasswordInput.getText().toString());
                                // Runs updateClinicAndUser, which validates the form again, writes
                                // Realm and starts the sync; the success toast appears right after
                                // that call returns.
                                saveDoctor(EditDoctorFragment.this);

                                Toast.makeText(getActivity(), "Update Successfully", Toast.LENGTH_SHORT).show();
                            } else if (message.equalsIgnoreCase("Your Device is Already Registered")) {
                                Toast.makeText(getActivity(), "Your Device is Already Registered", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors skip the local update entirely; nothing is written to
                // Realm or preferences.
                progressDialog.dismiss();
                queue.stop();
                Toast.makeText(getActivity(), "Update failed, please try again", Toast.LENGTH_SHORT).show();
            }
        }
        );

        queue.add(jsonObjReq);
    }

    /**
     * Writes the form into the stored clinic (the one whose id is in prefs) and into the loaded
     * user, marks both for sync, mirrors the values in preferences, refreshes the side menu and
     * starts the clinic sync. Any exception is printed, and the later steps in the try are
     * skipped.
     */
    private void updateClinicAndUser() {


        // Validation runs again here because this method can also be reached through the static
        // saveDoctor.
        if (validateForm()) {
            try {

                // executeTransaction commits at the end of execute, or cancels the whole write if
                // execute throws, so the clinic and the user change together or not at all.
                databaseHelper.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {


                        // update clinic data
                        Clinic clinic = databaseHelper.getClinicsById(prefs.getClinicId());
                        clinic.setAddress(addressInput.getText().toString());
                        clinic.setName(clinicNameInput.getText().toString());
                        clinic.setType(clinicTypeInput.getText().toString());
                        clinic.setPhone(phoneInput.getText().toString());
                        clinic.setSpeciality(specialityInput.getText().toString());
                        // The sync flag and the UTC modified date mark the record for the DynamoDB
                        // step that follows.
                        clinic.setSync(true);
                        clinic.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        databaseHelper.realm.copyToRealmOrUpdate(clinic);

                        // update user data
                        user.setFirst_name(userNameInput.getText().toString());
                        user.setSync(true);
                        user.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        // user is the instance loaded in initViews; this writes its new first name
                        // back inside the same transaction.
                        databaseHelper.realm.copyToRealmOrUpdate(user);
                    }
                });

                // Preferences keep a second copy of these values, and MainActivity.initsliderview
                // reads from them after the Realm write.
                prefs.setUserName(userNameInput.getText().toString());
                prefs.setClinicName(clinicNameInput.getText().toString());
                prefs.setSpeciality(specialityInput.getText().toString());
                prefs.setCliniPhone(phoneInput.getText().toString());
                prefs.setClinicAddress(addressInput.getText().toString());
                prefs.setClinicType(clinicTypeInput.getText().toString());

                ((MainActivity) getActivity()).initsliderview();

                // Saved only when non-empty, for the same reason as in the server callback; both
                // fields hold the same text after validation.
                if (!passwordInput.getText().toString().isEmpty())
                    session.setKey_Pass(passwordInput.getText().toString());

                // sync to dynamodb

                showProgress();
                // copyFromRealm hands the task an unmanaged copy of the freshly saved clinic,
                // detached from this thread's Realm.
                DynamoDbTask task = new DynamoDbTask(getActivity(), this, databaseHelper.realm.copyFromRealm(databaseHelper.getClinicsById(prefs.getClinicId())));
                // Starts the first of the two sync steps; its result arrives in onDeynamoDBResult,
                // which then starts the login step.
                task.execute(TaskType.UPDATE_CLINIC);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * The && chain stops at the first failing check, so only that field's error is shown: clinic
     * name, address, speciality, phone length, user name, clinic type, then password match.
     */
    private boolean validateForm() {
        FormValidator validator = new FormValidator(getActivity());

        // stops at the first failing check
        return validator.validateStringPresence(clinicNameInput) && validator.validateStringPresence(addressInput)
                && validator.validateStringPresence(specialityInput) && validator.validatePhoneNumberLength(phoneInput)
                && validator.validateStringPresence(userNameInput) && validator.validateStringPresence(clinicTypeInput)
                && validator.validateConfirmPasswordMatch(passwordInput, confirmPasswordInput);
    }

    /**
     * Static accessor for the picker request code, used by the profile image listener.
     */
    public static int getImagePickerRequestCode(EditDoctorFragment instance) {

        return instance.requestCodeImagePicker;
    }

    /**
     * Fills the form from the session store rather than from Realm. Clinic type is read from the
     * KEY_SPECIALIST entry, while speciality comes from KEY_SPECIALIST1. Both password fields stay
     * empty.
     */
    private void fillData() {

        userNameInput.setText(session.getKEY_UNAME());
        clinicNameInput.setText(session.getKEY_CLINICNAME());
        specialityInput.setText(session.getKEY_SPECIALIST1());
        phoneInput.setText(session.getKey_MOb());
        addressInput.setText(session.getKEY_ADDRESS());
        clinicTypeInput.setText(session.getKEY_SPECIALIST());
        emailInput.setText(session.getKEY_EMAIL());


    }

    /**
     * Static entry point that runs the full local save and sync on the given instance.
     */
    public static void saveDoctor(EditDoctorFragment instance) {

        instance.updateClinicAndUser();

    }

    /**
     * Starts a square crop of the chosen picture. On Android N and later the output is a
     * FileProvider content URI for a new file under profileDirectory, because file URIs cannot be
     * shared with other apps there. Older versions write to "cropped" in the cache directory. The
     * crop is started with the activity, so the fragment has no result handler for it; the picture
     * only comes back through imageReceiver.
     */
    private void cropImage(Uri source) {
        final Uri destination;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // buildImageUri also stores the URI in tempUri; only its path is used here, to locate
            // the file for FileProvider.
            File imagePath = new File(buildImageUri().getPath());
            destination = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".provider", imagePath);
        } else {

            destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        }

        Crop.of(source, destination).asSquare().start(getActivity());
    }

    /**
     * Builds an ACTION_IMAGE_CAPTURE intent that tells the camera app where to write the photo: a
     * FileProvider URI on N and later, a plain file URI before.
     */
    private Intent createCameraIntent() {
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // Grants the camera app read access to the content URI passed in EXTRA_OUTPUT.
            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File imagePath = new File(buildImageUri().getPath());
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".provider", imagePath);
        } else {
            uri = buildImageUri();
        }


        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        return cameraIntent;
    }

    /**
     * The returned piece of the path is what gets stored as the user's profile name and later
     * passed to loadProfileImage.
     */
    private String getFileNameFromPath(String path) {
        return CommonUtils.afterLast(path, "/", 1);
    }

    /**
     * Creates profileDirectory if needed and returns the absolute path of a new ".jpg" named by
     * AppUtility.getProfileUniqueId, or null if anything throws.
     */
    private String createProfileImagePath() {
        String path = null;
        try {

            File directory = new File(profileDirectory);
            if (!directory.exists()) {
                directory.mkdirs();
            }

            String fileName = AppUtility.getProfileUniqueId() + ".jpg";
            File output = new File(directory, fileName);
            path = output.getAbsolutePath();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return path;
    }

    /**
     * Sets up the helpers and views that every other method uses. It also loads the Realm user
     * whose profile picture and name are edited here, and handles a pending overlay request. It
     * must run before setListeners and fillData.
     */
    private void initViews(View view) {

        session = new UserPrefs(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Please wait..");
        fontManager = new FontManager(getActivity());
        prefs = new AppPreferences();
        databaseHelper = new DatabaseHelper();

        profileImage = (RoundedImageView) view.findViewById(R.id.edt_profile);
        userNameInput = (EditText) view.findViewById(R.id.edt_user_name);
        clinicNameInput = (EditText) view.findViewById(R.id.edt_clinic_name);
        emailInput = (EditText) view.findViewById(R.id.edt_email);
        clinicTypeInput = (AutoCompleteTextView) view.findViewById(R.id.edt_clinic_type);
        passwordInput = (EditText) view.findViewById(R.id.edt_pass);
        confirmPasswordInput = (EditText) view.findViewById(R.id.edt_cpass);

        // Each eye button flips its own field between hidden and visible input, based on the
        // field's current state.
        showPasswordButton = (Button) view.findViewById(R.id.btnPwdShow);
        showPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PasswordVisibilityHelper.isPasswordVisible(passwordInput)) {

                    PasswordVisibilityHelper.enableInputHiddenPassword(getActivity(), passwordInput, showPasswordButton);

                } else {

                    PasswordVisibilityHelper.enableInputVisiblePassword(getActivity(), passwordInput, showPasswordButton);
                }
            }
        });

        showConfirmPasswordButton = (Button) view.findViewById(R.id.btnCfmPwdShow);
        showConfirmPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PasswordVisibilityHelper.isPasswordVisible(confirmPasswordInput)) {

                    PasswordVisibilityHelper.enableInputHiddenPassword(getActivity(), confirmPasswordInput, showConfirmPasswordButton);

                } else {
                    PasswordVisibilityHelper.enableInputVisiblePassword(getActivity(), confirmPasswordInput, showConfirmPasswordButton);


                }
            }
        });

        phoneInput = (EditText) view.findViewById(R.id.edt_phone_number);
        addressInput = (EditText) view.findViewById(R.id.edt_address);
        specialityInput = (AutoCompleteTextView) view.findViewById(R.id.actSpeciality);

        templateText = (TextView) view.findViewById(R.id.txt_template);
        updateText = (TextView) view.findViewById(R.id.txt_update);
        blueText = (TextView) view.findViewById(R.id.txt_blue);
        categoryText = (TextView) view.findViewById(R.id.txt_category);
        upgradeText = (TextView) view.findViewById(R.id.txt_upgrade);
        unlockText = (TextView) view.findViewById(R.id.txt_unlockallfeatures);
        dueText = (TextView) view.findViewById(R.id.txt_due);
        confirmPasswordLabel = (TextView) view.findViewById(R.id.txt_user_cpass);
        addCustomFieldText = (TextView) view.findViewById(R.id.txt_addcustomefield);
        signInText = (TextView) view.findViewById(R.id.txt_signin);
        clinicIcon = (ImageView) view.findViewById(R.id.ic_clinic);
        saveButton = (Button) view.findViewById(R.id.btn_save);

        templateText.setTypeface(fontManager.getFont_bold());
        updateText.setTypeface(fontManager.getFont_Regular());
        blueText.setTypeface(fontManager.getFont_Regular());
        categoryText.setTypeface(fontManager.getFont_Regular());
        upgradeText.setTypeface(fontManager.getFont_Regular());
        unlockText.setTypeface(fontManager.getFont_Regular());
        dueText.setTypeface(fontManager.getFont_Regular());
        confirmPasswordLabel.setTypeface(fontManager.getFont_Regular());
        addCustomFieldText.setTypeface(fontManager.getFont_Regular());
        signInText.setTypeface(fontManager.getFont_Regular());

        userNameInput.setTypeface(fontManager.getFont_bold());
        clinicNameInput.setTypeface(fontManager.getFont_bold());
        clinicTypeInput.setTypeface(fontManager.getFont_bold());
        passwordInput.setTypeface(fontManager.getFont_bold());
        confirmPasswordInput.setTypeface(fontManager.getFont_bold());
        phoneInput.setTypeface(fontManager.getFont_bold());
        addressInput.setTypeface(fontManager.getFont_bold());
        specialityInput.setTypeface(fontManager.getFont_bold());

        // On tablets the labels switch from the regular to the bold font, overriding the settings
        // just above.
        if (DeviceUtils.isTablet()) {

            updateText.setTypeface(fontManager.getFont_bold());
            blueText.setTypeface(fontManager.getFont_bold());
            categoryText.setTypeface(fontManager.getFont_bold());
            upgradeText.setTypeface(fontManager.getFont_bold());
            unlockText.setTypeface(fontManager.getFont_bold());
            confirmPasswordLabel.setTypeface(fontManager.getFont_bold());
            addCustomFieldText.setTypeface(fontManager.getFont_bold());
            signInText.setTypeface(fontManager.getFont_bold());
        }

        ArrayAdapter<String> speciality_adapter = new ArrayAdapter<String>
                (getActivity(), android.R.layout.select_dialog_item, getResources().getStringArray(R.array.dr_speciality));
        // A threshold of 1 shows suggestions after the first typed character.
        specialityInput.setThreshold(1);
        specialityInput.setAdapter(speciality_adapter);


        ArrayAdapter<String> clinic_type_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, getResources().getStringArray(R.array.clinic_type));
        clinicTypeInput.setThreshold(1);
        clinicTypeInput.setAdapter(clinic_type_adapter);

        // Kept in the user field; updateClinicAndUser edits it, and the login sync sends a copy of
        // it.
        user = databaseHelper.getUserById(prefs.getUserId());
        try {

            // If no user is found, the null dereference is caught below, and the screen shows no
            // picture.
            if (user.getUser_profile() != null) {

                loadProfileImage(user.getUser_profile());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Consumes the flag set by onOkClick, so the overlay opens once for that reload and not on
        // later creations.
        if (showOverlay) {

            showOverlay = false;
            ((MainActivity) getActivity()).overlayLayer.openLayer(true);
            ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
        }
    }

    /**
     * Makes a new ".jpg" file URI under profileDirectory. The name comes from
     * AppUtility.getProfileUniqueId, so each call gives a different file. The directory is not
     * created here.
     */
    private Uri buildImageUri() {


        File directory = new File(profileDirectory);

        String fileName = CommonUtils.startBuilder(directory)
                .append(AppUtility.getProfileUniqueId()).append(".jpg").toString();
        tempUri = Uri.fromFile(new File(directory, fileName));
        return tempUri;
    }

    private void setListeners() {

        // Hides the keyboard and opens MainActivity's overlay with a black background, the same as
        // onClinicIconClick.
        clinicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).overlayLayer.openLayer(true);
                ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
            }
        });

        templateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).overlayLayer.openLayer(true);
                ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onSaveClick(v);
            }
        });

        // Opens the gallery picker with the camera shown and the current selection passed in.
        // onActivityResult, matching on requestCodeImagePicker, receives its answer.
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
                startActivityForResult(intent, EditDoctorFragment.getImagePickerRequestCode(EditDoctorFragment.this));
            }
        });
    }

    /**
     * Sets showOverlay before asking MainActivity to reload the stored container and fragment
     * type, so the new instance opens the overlay in initViews.
     */
    public void onOkClick(DialogInterface dialog, int which) {

        showOverlay = true;
        ((MainActivity) getActivity()).loadFragmentInContainer(containerId, fragmentType, false);
    }

    /**
     * Same behaviour as the clinic icon listener, available as a public handler.
     */
    public void onClinicIconClick(View v) {

        AppUtility.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).overlayLayer.openLayer(true);
        ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
    }

    public void onTemplateTextClick(View v) {

        AppUtility.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).overlayLayer.openLayer(true);
        ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
    }

    /**
     * Only the server request happens here; the local save is deferred until the server reports
     * success.
     */
    public void onSaveClick(View v) {

        AppUtility.hideKeyboard1(getActivity());

        if (validateForm())
            updateDoctorOnServer();
    }

    /**
     * Clears the reference after dismissing, so the next showProgress creates a new dialog.
     */
    public void hideProgress() {

        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();

            loadingDialog = null;
        }
    }

    /**
     * The views exist by now, because getView returns the layout inflated in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews(getView());
        setListeners();
        fillData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for any other request code, including the camera code, are ignored here.
        if (requestCode == requestCodeImagePicker) {
            Uri uri = null;
            if (resultCode == getActivity().RESULT_OK && intent != null) {

                // The picker's list replaces the old one and is passed back to the picker on the
                // next open.
                selectedImages = intent.getParcelableArrayListExtra("selectedImages");

                StringBuilder sb = new StringBuilder();

                int count = selectedImages.size();

                // Every selected path is appended with a newline, and the newlines are removed
                // below, leaving one string; with a single pick such as "/p/a.jpg" the result is
                // just "/p/a.jpg".
                for (int i = 0; i < count; i++) {

                    sb.append(selectedImages.get(i).getPath() + "\n");
                }

                // From N on, file URIs cannot be shared, so the path is wrapped in a FileProvider
                // content URI for the crop screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                     File imagePath = new File(Uri.fromFile(new File(sb.toString().replace("\n", ""))).getPath());
                     uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                            getActivity().getApplicationContext().getPackageName() + ".provider", imagePath);
                } else {

                     uri = Uri.fromFile(new File(sb.toString().replace("\n", "")));
                }

                cropImage(uri);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is not attached here (attachToRoot false); the fragment manager adds the
        // returned view to the container.
        return inflater.inflate(R.layout.fragment_edit_doctor, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onResume; onPause leaves it registered.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        // Closing the helper and nulling it makes the UPDATE_CLINIC callback stop instead of
        // starting the login sync once the fragment is destroyed.
        if (databaseHelper != null) {
            databaseHelper.close();

            databaseHelper = null;
        }

        prefs = null;
    }

    /**
     * Runs after each DynamoDbTask. After UPDATE_CLINIC it starts UPDATE_LOGIN with the user;
     * after UPDATE_LOGIN it shows a dialog whose OK reloads the stored fragment. Other task types
     * only hide the progress dialog.
     */
    @Override
    public void onDeynamoDBResult(TaskOutcome outcome, SyncData syncData) {

        hideProgress();

        // The last step of the chain; the outcome is not checked for success before the dialog is
        // shown.
        if (outcome.getTaskType() == TaskType.UPDATE_LOGIN) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.strPrintTemp);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    ((MainActivity) getActivity()).loadFragmentInContainer(containerId, fragmentType, false);
                }
            });

            builder.show();

        } else if (outcome.getTaskType() == TaskType.UPDATE_CLINIC) {

            // Stops the chain if onDestroy has already released the database.
            if (databaseHelper == null)
                return;
            // Sends a detached copy of the user updated in the same transaction as the clinic.
            DynamoDbTask task = new DynamoDbTask(getActivity(), this, databaseHelper.realm.copyFromRealm(user));
            task.execute(TaskType.UPDATE_LOGIN);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unregistering first keeps repeated resumes from registering the same receiver twice.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        CommonUtils.registerReceiver("Picture_croped1", LocalBroadcastManager.getInstance(getActivity()), imageReceiver);
    }


    // save to database

    public void saveAndUploadIamge(String imagePath) {

        // Only the file name is stored, not the full path; loadProfileImage later finds the file
        // again under profileDirectory.
        String fileName = getFileNameFromPath(imagePath);

        try {
            // Opened by hand and committed after copyToRealmOrUpdate; the user is fetched again
            // inside the transaction rather than reusing the field.
            databaseHelper.realm.beginTransaction();

            User user = databaseHelper.getUserById(prefs.getUserId());
            user.setUser_profile(fileName);
            user.setSync(true);
            user.setModified_date(DateUtils.getUTCdatetimeAsDate());
            databaseHelper.realm.copyToRealmOrUpdate(user);

            databaseHelper.realm.commitTransaction();
            // Mirrored into preferences before the side menu is rebuilt, so initsliderview can
            // pick up the new picture.
            prefs.setUserProfile(fileName);

            ((MainActivity) getActivity()).initsliderview();

            // If imagePath was under profileDirectory, this finds the local file; otherwise the
            // bare name is passed to ImageLoader as the image source.
            loadProfileImage(fileName);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Writes the bitmap as JPEG at quality 100, the highest setting. Any exception, such as a
     * missing folder or a null bitmap, is logged and turned into false. Try-with-resources closes
     * the stream on both paths.
     */
    public Boolean saveToFile(String path, Bitmap bmp) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            AppLogger.e("GroupInfoActivity", e.toString());
        }

        return false;
    }

    /**
     * Shows at most one loading dialog at a time; a second call while one exists does nothing
     * until hideProgress clears it.
     */
    public void showProgress() {

        if (loadingDialog == null) {

            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }

    }
}
