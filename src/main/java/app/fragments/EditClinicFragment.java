/*
 * Lets the user edit the clinic and user profile details and change the profile picture.
 * onActivityCreated binds the views, fills the inputs from UserPrefs and wires the listeners.
 * Saving first posts the form to a web API. Only when the server answers with the expected message
 * does the fragment store the values in preferences, write the Realm Clinic and User records and
 * start a DynamoDbTask for UPDATE_CLINIC. Its callback chains an UPDATE_LOGIN task, then offers to
 * load the fragment named by the static target fields. A tapped profile image goes through the
 * picker and cropper, and the cropped picture returns through a local broadcast.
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

import app.resources.DeviceUtils;
import app.resources.MainActivity;
import app.clinic.sync.DynamoDbTask;
import app.clinic.sync.SyncData;
import app.clinic.sync.TaskOutcome;
import app.clinic.sync.TaskType;
import app.database.DatabaseHelper;
import app.font.FontManager;
import app.gallery.GalleryImage;
import app.gallery.ImagePickerActivity2;
import app.model.User;
import app.model2.Clinic;
import app.prefs.UserPrefs;
import app.util.AppConstants;
import app.util.AppLogger;
import app.util.AppPreferences;
import app.util.AppUtility;
import app.util.DateUtils;
import app.util.FormValidator;
import app.util.LoadingDialog;
import common.util.CommonUtils;

public class EditClinicFragment extends Fragment implements DynamoDBTaskResult {

    /**
     * Container and fragment ids used when navigating away after a save or from
     * onLoadConfirmClick. Being static, they are shared by every instance and must be set before
     * either path runs.
     */
    public static int targetContainerId;
    public static int targetFragmentId;
    /**
     * Static one-shot flag: onLoadConfirmClick sets it before reloading, and initViews clears it
     * after reopening the overlay, so the overlay opens exactly once on the reloaded fragment.
     */
    public static boolean pendingOverlay = false;
    public TextView templateText;
    public TextView updateText;
    public TextView blueText;
    public TextView categoryText;
    public TextView dueText;
    public TextView signInText;
    public ImageView clinicIcon;
    public Button saveButton;
    public TextView confirmPasswordText;
    public TextView addCustomFieldText;
    public ProgressDialog progressDialog;
    public UserPrefs preferences;
    public FontManager fontManager;
    public AppPreferences session;
    public DatabaseHelper database;
    public User user;
    public String imagePath;
    public EditText userNameInput;
    public EditText clinicNameInput;
    public EditText clinicTypeInput;
    public EditText phoneInput;
    public EditText addressInput;
    public EditText extraInput;
    public AutoCompleteTextView specialityInput;
    public RoundedImageView profileImage;
    private int pendingRequestCode = 6709;
    private final int permissionRequestCode = 125;
    private final int cameraPermissionRequestCode = 126;
    /**
     * Request code for the image picker; onActivityResult handles only this code.
     */
    private int galleryRequestCode = 2000;
    public ArrayList<GalleryImage> selectedImages = new ArrayList<>();
    /**
     * Null means no loading dialog is showing; showProgress and hideProgress keep this true.
     */
    public LoadingDialog loadingDialog = null;
    private static int captureRequestCode = 2;
    private static int galleryIntentCode = 1;
    public String imageDirectory = AppConstants.profilePicturesDir;
    private Uri profileUri = null;
    private Uri captureUri = null;
    /**
     * Receives the cropped picture as an "imagePath" string and a JPEG-compressible byte array
     * under "imageUri", despite that key's name. It writes the bitmap to that path and records the
     * file only if the write succeeds.
     */
    private BroadcastReceiver imageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            imagePath = intent.getStringExtra("imagePath");
            byte[] byteArray = intent.getByteArrayExtra("imageUri");
            Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            Boolean result = saveToFile(imagePath, bitmap);
            if (result) {
                saveAndUploadIamge(imagePath);
            }
        }
    };

    /**
     * Shows the profile picture, preferring a local copy under imageDirectory named photoPath. If
     * no such file exists, photoPath itself is handed to ImageLoader as the image source. The
     * directory is created first so the existence check has a real parent.
     */
    private void loadProfileImage(String photoPath) {
        File imageDir = new File(imageDirectory);
        if (!imageDir.exists())
            imageDir.mkdirs();

        File profileImage = new File(imageDir.getAbsolutePath() + File.separator + photoPath);
        if (!profileImage.exists())
        {
            // Exceptions from the fallback load are printed and swallowed, leaving the view as it
            // was.
            try {
                ImageLoader.getInstance().displayImage(photoPath, this.profileImage,
                        AppUtility.imageOptions);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else
        {
            ImageLoader.getInstance().displayImage(CommonUtils.getFileUrl(profileImage),
                    this.profileImage, AppUtility.imageOptions);
        }
    }

    /**
     * Permissions are requested only when both are missing; if either is granted, the capture
     * intent launches straight away with captureRequestCode.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL},
                    permissionRequestCode);
        } else {
            Intent intent = createCaptureIntent();
            startActivityForResult(intent, captureRequestCode);
        }
    }

    /**
     * Posts the edited profile as JSON, then on confirmed success hands off to the local save and
     * sync path through triggerSaveClinic.
     */
    private void updateProfileOnServer() {

                progressDialog.show();
                // A fresh RequestQueue is created for each call, and both the success and error
                // listeners stop it.
                final RequestQueue reqs = Volley.newRequestQueue(getActivity());
                String url = "https://clinic-api.example/api/MrDoctor/Post";

                JSONObject profileJson = new JSONObject();
                // A JSONException is only printed, so the request is still sent with whatever
                // fields were put before the failure.
                try {
                    profileJson.put("id", 1);
                    profileJson.put("userName", userNameInput.getText().toString());
                    profileJson.put("email", preferences.getKEY_EMAIL());
                    profileJson.put("speciality", specialityInput.getText().toString());
                    profileJson.put("password", preferences.getKey_Pass());
                    profileJson.put("imei", preferences.getKey_IMEI());
                    profileJson.put("clinicName", clinicNameInput.getText().toString());
                    profileJson.put("clinicType", clinicTypeInput.getText().toString());
                    profileJson.put("phone", phoneInput.getText().toString());
                    profileJson.put("address", addressInput.getText().toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, url, profileJson, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        reqs.stop();
                        try {
                            String message = response.getString("message");
                            // The match ignores case but includes the trailing space. For example,
                            // "update successfully " counts as success, while "Update
                            // Successfully" without the space is shown as a plain toast and
                            // nothing is saved.
                            if (message.equalsIgnoreCase("Update Successfully ")) {
                                // Clinic type goes into KEY_SPECIALIST and speciality into
                                // KEY_SPECIALIST1; fillData reads them back with the same mapping,
                                // so the two must change together.
                                preferences.setKEY_UNAME(userNameInput.getText().toString());
                                preferences.setKEY_SPECIALIST1(specialityInput.getText().toString());
                                preferences.setKEY_CLINICNAME(clinicNameInput.getText().toString());
                                preferences.setKEY_SPECIALIST(clinicTypeInput.getText().toString());
                                preferences.setKey_MOb(phoneInput.getText().toString());
                                preferences.setKEY_ADDRESS(addressInput.getText().toString());
                                // Runs validation again, then the Realm write and DynamoDB sync.
                                triggerSaveClinic(EditClinicFragment.this);
                                Toast.makeText(getActivity(), "Update Successfully", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        reqs.stop();
                        Toast.makeText(getActivity(), "Update failed", Toast.LENGTH_SHORT).show();
                    }
                });
                reqs.add(jor);



    }


    /**
     * Writes the form into the stored Clinic and User inside one Realm transaction, mirrors the
     * values into the session and starts the remote clinic update. All exceptions are printed and
     * swallowed.
     */
    private void saveClinicUpdate() {
        if (validateInputs()) {
            try {
                // executeTransaction commits on success and rolls back if execute throws, so the
                // clinic and user changes land together or not at all.
                database.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        // Update clinic object
                        Clinic clinic = database.getClinicsById(session.getClinicId());
                        clinic.setAddress(addressInput.getText().toString());
                        clinic.setName(clinicNameInput.getText().toString());
                        clinic.setType(clinicTypeInput.getText().toString());
                        clinic.setPhone(phoneInput.getText().toString());
                        clinic.setSpeciality(specialityInput.getText().toString());
                        // The sync flag and UTC modified date are set on both records, the same
                        // way saveAndUploadIamge sets them.
                        clinic.setSync(true);
                        clinic.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        database.realm.copyToRealmOrUpdate(clinic);


                        // Update user's first name
                        user.setFirst_name(userNameInput.getText().toString());
                        user.setSync(true);
                        user.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        database.realm.copyToRealmOrUpdate(user);

                    }
                });
                // Session values are updated only after the transaction succeeds, because a throw
                // skips straight to the catch.
                session.setUserName(userNameInput.getText().toString());
                session.setClinicName(clinicNameInput.getText().toString());
                session.setSpeciality(specialityInput.getText().toString());
                session.setCliniPhone(phoneInput.getText().toString());
                session.setClinicAddress(addressInput.getText().toString());
                session.setClinicType(clinicTypeInput.getText().toString());
                ((MainActivity) getActivity()).initsliderview();
                // Shows the loading dialog that onDeynamoDBResult hides after the chained
                // UPDATE_LOGIN task finishes.
                showProgress();
                // copyFromRealm gives an unmanaged copy of the clinic, so the background task does
                // not touch the Realm instance that belongs to this thread.
                new DynamoDbTask(getActivity(),
                        EditClinicFragment.this,
                        database.realm.copyFromRealm(database.getClinicsById(session.getClinicId())))
                        .execute(TaskType.UPDATE_CLINIC);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks the fields in a fixed order. && stops at the first field that fails, so later
     * validators do not run. Phone is checked for length, and the others only for presence.
     */
    private boolean validateInputs() {
        FormValidator validator = new FormValidator(getActivity());

        boolean result = validator.validateStringPresence(clinicNameInput) &&
                validator.validateStringPresence(addressInput) &&
                validator.validateStringPresence(specialityInput) &&
                validator.validatePhoneNumberLength(phoneInput) &&
                validator.validateStringPresence(userNameInput) &&
                validator.validateStringPresence(clinicTypeInput);
        return result;
    }

    /**
     * Static accessor for the private picker request code, used by the profile image listener.
     */
    public static int getGalleryRequestCode(EditClinicFragment editClinicFragment) {
        return editClinicFragment.galleryRequestCode;
    }

    /**
     * Fills the inputs from UserPrefs, which updateProfileOnServer writes after a successful
     * update.
     */
    private void fillData() {
        userNameInput.setText(preferences.getKEY_UNAME());
        clinicNameInput.setText(preferences.getKEY_CLINICNAME());
        specialityInput.setText(preferences.getKEY_SPECIALIST1());
        phoneInput.setText(preferences.getKey_MOb());
        addressInput.setText(preferences.getKEY_ADDRESS());
        clinicTypeInput.setText(preferences.getKEY_SPECIALIST());
    }

    /**
     * Static entry point into the private save routine, called from the Volley success listener.
     */
    public static void triggerSaveClinic(EditClinicFragment editClinicFragment) {
        editClinicFragment.saveClinicUpdate();
    }

    /**
     * Starts a square crop of the chosen image, with the crop started on the activity rather than
     * this fragment. On N and later the destination is a content URI from the FileProvider
     * authority "<package>.provider", because file URIs cannot be shared with other apps there.
     * Before N it is a file named "cropped" in the cache directory.
     */
    private void cropImage(Uri source) {

        Uri destination;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getCaptureUri makes a new unique name on each call, so every crop targets a new
            // file.
            File imagePath = new File(getCaptureUri().getPath());
            destination = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", imagePath);
        } else {
            destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        }

        Crop.of(source, destination).asSquare().start(getActivity());
    }

    /**
     * Builds a camera intent that writes into a new file from getCaptureUri. On N and later the
     * file is wrapped in a FileProvider URI and read permission is granted.
     */
    private Intent createCaptureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File imagePath = new File(getCaptureUri().getPath());
            uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", imagePath);
        } else {
            uri = getCaptureUri();
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /**
     * Keeps only the part of the path after "/" as worked out by CommonUtils.substringAfter. That
     * name is what is stored on the user and later looked up inside imageDirectory.
     */
    private String getFileName(String filePath) {
        return CommonUtils.substringAfter(filePath, "/", 1);
    }

    /**
     * Returns the absolute path of a new uniquely named .jpg in imageDirectory, creating the
     * directory if needed. Returns null if anything throws.
     */
    private String getProfileImagePath() {
        try {
            File dir = new File(imageDirectory);
            if (!dir.exists())
                dir.mkdirs();

            //Generate unique name
            String fileName = AppUtility.getProfileUniqueId();
            File file = new File(dir, fileName + ".jpg");

            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Creates the helpers, binds every view and applies fonts. It then sets up speciality
     * suggestions and loads the current user and picture. It must run before setListeners and
     * fillData, which use these fields.
     */
    private void initViews(View view) {

        preferences = new UserPrefs(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Please wait..");
        fontManager = new FontManager(getActivity());
        session = new AppPreferences();
        database = new DatabaseHelper();

        profileImage = (RoundedImageView) view.findViewById(R.id.edt_profile);

        userNameInput = (EditText) view.findViewById(R.id.edt_user_name);

        clinicNameInput = (EditText) view.findViewById(R.id.edt_clinic_name);

        clinicTypeInput = (EditText) view.findViewById(R.id.edt_clinic_type);

        phoneInput = (EditText) view.findViewById(R.id.edt_phone_number);

        addressInput = (EditText) view.findViewById(R.id.edt_address);

        specialityInput = (AutoCompleteTextView) view.findViewById(R.id.actSpeciality);

        templateText = (TextView) view.findViewById(R.id.txt_template);
        updateText = (TextView) view.findViewById(R.id.txt_update);
        blueText = (TextView) view.findViewById(R.id.txt_blue);
        categoryText = (TextView) view.findViewById(R.id.txt_category);
        dueText = (TextView) view.findViewById(R.id.txt_due);
        confirmPasswordText = (TextView) view.findViewById(R.id.txt_user_cpass);
        addCustomFieldText = (TextView) view.findViewById(R.id.txt_addcustomefield);
        signInText = (TextView) view.findViewById(R.id.txt_signin);

        clinicIcon = (ImageView) view.findViewById(R.id.ic_clinic);

        saveButton = (Button) view.findViewById(R.id.btn_save);

        templateText.setTypeface(fontManager.getFont_bold());
        updateText.setTypeface(fontManager.getFont_Regular());
        blueText.setTypeface(fontManager.getFont_Regular());
        categoryText.setTypeface(fontManager.getFont_Regular());
        dueText.setTypeface(fontManager.getFont_Regular());
        confirmPasswordText.setTypeface(fontManager.getFont_Regular());
        addCustomFieldText.setTypeface(fontManager.getFont_Regular());
        signInText.setTypeface(fontManager.getFont_Regular());

        userNameInput.setTypeface(fontManager.getFont_bold());
        clinicNameInput.setTypeface(fontManager.getFont_bold());
        clinicTypeInput.setTypeface(fontManager.getFont_bold());
        phoneInput.setTypeface(fontManager.getFont_bold());
        addressInput.setTypeface(fontManager.getFont_bold());
        specialityInput.setTypeface(fontManager.getFont_bold());
        // On tablets, most labels are switched from regular to bold after the defaults above.
        if (DeviceUtils.isTablet()) {
            updateText.setTypeface(fontManager.getFont_bold());
            blueText.setTypeface(fontManager.getFont_bold());
            categoryText.setTypeface(fontManager.getFont_bold());
            confirmPasswordText.setTypeface(fontManager.getFont_bold());
            addCustomFieldText.setTypeface(fontManager.getFont_bold());
            signInText.setTypeface(fontManager.getFont_bold());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (getActivity(), android.R.layout.select_dialog_item,
                        getResources().getStringArray(R.array.dr_speciality));

        // A threshold of 1 shows speciality suggestions as soon as one character is typed.
        specialityInput.setThreshold(1);
        specialityInput.setAdapter(adapter);

        // The user is loaded once here and reused by saveClinicUpdate and the UPDATE_CLINIC
        // callback.
        user = database.getUserById(session.getUserId());
        // A missing user or a load failure is printed and ignored; a null user throws
        // NullPointerException, which this catch absorbs.
        try {
            if (user.getUser_profile() != null)
                loadProfileImage(user.getUser_profile());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Consumes the flag set by onLoadConfirmClick.
        if (pendingOverlay) {
            pendingOverlay = false;
            ((MainActivity) getActivity()).overlayLayer.openLayer(true);
            ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
        }

    }

    /**
     * Makes a new unique .jpg name under imageDirectory on each call, stores the resulting file
     * URI in captureUri and returns it.
     */
    private Uri getCaptureUri() {

        File dir = new File(imageDirectory);
        StringBuilder builder = CommonUtils.newPathBuilder(dir);

        //Generate unique name
        String fileName = AppUtility.getProfileUniqueId();
        builder.append(fileName).append(".jpg");
        captureUri = Uri.fromFile(new File(dir, builder.toString()));

        return captureUri;
    }

    private void setListeners() {
        // The clinic icon and template label both hide the keyboard and open MainActivity's
        // overlay on a black background.
        clinicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).overlayLayer.openLayer(true);
                ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
            }
        });
        templateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtility.hideKeyboard1(getActivity());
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


        // Opens the picker with this fragment as the result target, so the chosen images come back
        // to onActivityResult under galleryRequestCode.
        this.profileImage.setOnClickListener(new View.OnClickListener() {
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

                EditClinicFragment.this.startActivityForResult(intent, EditClinicFragment.getGalleryRequestCode(EditClinicFragment.this));
            }
        });
    }

    /**
     * Has the DialogInterface.OnClickListener signature. It sets pendingOverlay before reloading
     * so the new fragment reopens the overlay.
     */
    public void onLoadConfirmClick(DialogInterface dialogInterface, int i) {
        pendingOverlay = true;
        ((MainActivity) getActivity()).loadFragmentInContainer(targetContainerId, targetFragmentId, false);
    }

    public void onTemplateClick(View view) {
        AppUtility.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).overlayLayer.openLayer(true);
        ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);

    }

    public void onBlueClick(View view) {
        AppUtility.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).overlayLayer.openLayer(true);
        ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
    }

    /**
     * Validates locally first so the server is contacted only with complete input.
     */
    public void onSaveClick(View view) {
        AppUtility.hideKeyboard1(getActivity());
        boolean isValid = validateInputs();

        if (isValid) {
            updateProfileOnServer();
        }

    }

    /**
     * Dismisses the dialog only if it is showing, and always clears the reference so showProgress
     * can create a new one.
     */
    public void hideProgress() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews assigns the fields that setListeners and fillData depend on, so this order is
        // required.
        initViews(getView());
        setListeners();
        fillData();
    }

    /**
     * Only picker results are handled here. Just the first selected image is used: Math.min caps
     * the loop, so 3 selected images give one pass over index 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == galleryRequestCode) {
            if (resultCode == getActivity().RESULT_OK && data != null) {
                selectedImages = data.getParcelableArrayListExtra("selectedImages");
                StringBuilder sb = new StringBuilder();
                Uri source = null;

                for (int i = 0, l = Math.min(1, selectedImages.size()); i < l; i++) {
                    sb.append(selectedImages.get(i).getPath() + "\n");
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The appended newline is stripped before the string is used as a file path.
                    String intentDataStr = Uri.fromFile(new File(sb.toString().replace("\n", ""))).getPath();
                    File imagePath = new File(intentDataStr);
                    // On N and later the source goes through the FileProvider so the cropper can
                    // read it.
                    source = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                            getActivity().getApplicationContext().getPackageName() + ".provider",
                            imagePath);
                } else {
                    source = Uri.fromFile(new File(sb.toString().replace("\n", "")));
                }


                cropImage(source);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching, since the fragment manager adds it to the
        // container.
        return inflater.inflate(R.layout.fragment_edit_hospital, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and closes the database, then drops both references so later
        // callbacks see null.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);

        if (database != null) {
            database.close();
            database = null;
        }

        session = null;

    }

    /**
     * Chains the two sync steps. UPDATE_CLINIC starts UPDATE_LOGIN with an unmanaged copy of the
     * loaded user. UPDATE_LOGIN hides the loading dialog and asks before loading the target
     * fragment.
     */
    @Override
    public void onDeynamoDBResult(TaskOutcome outcome, SyncData data) {

        if (outcome.getTaskType() == TaskType.UPDATE_LOGIN) {
            hideProgress();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle(R.string.app_name);
            alertDialogBuilder.setMessage(R.string.strPrintTemp);
            alertDialogBuilder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ((MainActivity) getActivity()).loadFragmentInContainer(targetContainerId,
                                    targetFragmentId, false);
                        }
                    });
            alertDialogBuilder.show();

        } else if (outcome.getTaskType() == TaskType.UPDATE_CLINIC) {
            new DynamoDbTask(getActivity(), this, database.realm.copyFromRealm(user)).execute(TaskType.UPDATE_LOGIN);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unregistering first keeps the receiver from being registered twice when the fragment
        // resumes more than once.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        CommonUtils.registerReceiver("Picture_croped1", LocalBroadcastManager.getInstance(getActivity()), imageReceiver);
    }

    /**
     * Records the saved picture's file name on the current user in a manual Realm transaction,
     * then refreshes the session, the slider and the displayed image.
     */
    public void saveAndUploadIamge(String mediaPath) {
        String fileName = getFileName(mediaPath);
        try {
            database.realm.beginTransaction();
            User tUser = database.getUserById(session.getUserId());
            tUser.setUser_profile(fileName);
            tUser.setSync(true);
            tUser.setModified_date(DateUtils.getUTCdatetimeAsDate());
            database.realm.copyToRealmOrUpdate(tUser);
            database.realm.commitTransaction();

            session.setUserProfile(fileName);
            ((MainActivity) getActivity()).initsliderview();
            loadProfileImage(fileName);
        } catch (Exception e) {
            e.printStackTrace();
            // The transaction is cancelled only if it is still open, so a failure after the commit
            // does not try to roll back.
            if (database.realm.isInTransaction()) {
                database.realm.cancelTransaction();
            }
        }

    }

    /**
     * Writes the bitmap as JPEG at quality 100. It returns true on success and false after logging
     * any exception, including a bad path. try-with-resources closes the stream in both cases.
     */
    public Boolean saveToFile(String path, Bitmap bitmap) {

        try (FileOutputStream fs = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fs);
            // Flush it
            fs.flush();
            fs.close();
            return true;
        } catch (Exception e) {
            AppLogger.e("GroupInfoActivity", e.toString());
            return false;
        }
    }

    /**
     * Creates and shows a dialog only when none exists, so repeated calls do not stack dialogs.
     */
    public void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }
}
