/*
 * Lets a doctor edit clinic details, their own name and their profile picture, and saves those
 * edits to a server, to Realm and through DynamoDB tasks. After the fragment's activity is
 * created, views are bound, listeners are attached and the form is filled from DoctorPrefs. On
 * save, the form is validated and POSTed with Volley. Only a success message from the server leads
 * to the prefs update, the Realm write and a chain of two DynamoDbTasks, UPDATE_CLINIC followed by
 * UPDATE_LOGIN. The picture path runs from ImagePickerActivity through onActivityResult and a
 * square crop, then the local broadcast handled by imageReceiver, which writes the file and
 * records its name on the user. The Realm-backed repository, doctorProfile and the static
 * navigation fields are shared across these paths.
 */
package app.appointment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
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
import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.selmerex.mrpatient.ImageHelper.ImagePickerActivity;
import com.soundcloud.android.crop.Crop;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import app.util4.CommonUtils;
import app.realm.migration.DatabaseHelper;
import app.realm.model.Clinic;
import dynamodb.task.DynamoDBError;
import dynamodb.task.DynamoDbTask;
import dynamodb.task.TaskResult;
import dynamodb.task.TaskType;
import app.font2.FontLoader;
import app.gallery2.ImageItem;
import app.model3.UserRecord;
import app.resources3.AppGlobals;
import app.prefs2.DoctorPrefs;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.FormValidator;
import app.core.LoadingDialog;
import app.core.Logger;
import app.core.ServerConfig;
import app.core.UserSession;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DynamoDBTaskResult so that the DynamoDbTasks it starts report back to
 * onDeynamoDBResult, which runs the second task of the chain.
 */
public class EditClinicFragment extends Fragment implements DynamoDBTaskResult {


    /**
     * Static so that it outlives the instance. onDiscardConfirmed sets it, and the next
     * EditClinicFragment to run initViews clears it and opens the sliding layer once.
     */
    public static boolean shouldShowLayerOnLoad = false;
    /**
     * Static target for loadFragmentInContainer, used both after a discard and after the final
     * update dialog. This class only reads these values.
     */
    public static int containerId, fragmentId;
    public RoundedImageView profileImage;
    public EditText userNameInput, clinicNameInput, clinicTypeInput, extraInput, phoneInput, addressInput;
    public AutoCompleteTextView specialityInput;
    public TextView clinicTypeLabel, titleText, userNameLabel, clinicNameLabel, emailLabel, phoneLabel, addressLabel, specialityLabel;
    public ImageView clinicIcon;
    public Button saveButton;
    /**
     * Supplies the user and clinic ids for Realm lookups and takes the saved values after a
     * successful update.
     */
    public UserSession doctorProfile;
    public FontLoader fontProvider;
    public ProgressDialog progressDialog;
    /**
     * Target path of the cropped picture, taken from the broadcast that imageReceiver handles.
     */
    public String imagePath;
    /**
     * Owns the Realm used by every read and write here. onDestroy closes it and sets it to null.
     */
    public DatabaseHelper repository;
    public UserRecord currentUser;
    /**
     * Static. createImageUri and newImageFilePath replace it on each call. On Android 10 and
     * above, saveToFile uses the latest value as the MediaStore display name.
     */
    private static String profileUniqueId = "";
    private static int cameraRequestCode = 2, galleryRequestCode = 1;
    private int cropRequestCode = 6709;
    /**
     * Request code passed with the camera permission request in openCamera.
     */
    private final int permissionRequestCode = 125;
    private final int storagePermissionRequestCode = 126;
    /**
     * Returned by getPickRequestCode and used both to launch the picker and to match its result,
     * so the two always agree.
     */
    private int pickImageRequestCode = 2000;
    public DoctorPrefs session;
    /**
     * Base folder for local profile pictures. loadProfileImage looks here first, and
     * createImageUri and newImageFilePath create files here.
     */
    public String imageDirectory = AppConstants.profilePicturesDir;


    private Uri tempUri = null;
    /**
     * Last file URI made by createImageUri. Below Android 10, saveToFile deletes this file after
     * writing the final image.
     */
    private Uri cameraImageUri = null;
    /**
     * Passed back to the picker so an earlier choice shows as selected, then replaced by the list
     * the picker returns.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();

    /**
     * Registered under the action "Picture_croped1" while the fragment is resumed. It decodes the
     * image bytes from the intent and writes them to the given path, and only when that write
     * succeeds does it store the file name on the user.
     */
    private BroadcastReceiver imageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            imagePath = intent.getStringExtra("imagePath");
            byte[] b = intent.getByteArrayExtra("imageUri");
            // BitmapFactory returns null for bytes it cannot decode. saveToFile then fails inside
            // its try block and returns false, so nothing is recorded.
            Bitmap image = BitmapFactory.decodeByteArray(b, 0, b.length);
            if (saveToFile(imagePath, image)) {
                saveAndUploadIamge(imagePath);

            }
        }
    };


    /**
     * By this point onCreateView has run, so getView returns the inflated layout. initViews must
     * come first because setClickListeners and fillData use the fields it sets.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        setClickListeners();
        fillData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_edit_hospital, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the current picture unchanged.
        if (requestCode == getPickRequestCode(this) && resultCode == getActivity().RESULT_OK && data != null) {
            // Each selected path is appended with a newline and the newlines are then removed. Only
            // the first chosen image is taken, so the joined string is one usable file path.
            selectedImages = data.getParcelableArrayListExtra("selectedImages");
            StringBuilder sb = new StringBuilder();
            // The limit is at most 1. With three images chosen l is 1 and only the first path is
            // used, and with none chosen the loop body never runs.
            for (int i = 0, l = Math.min(1, selectedImages.size()); i < l; i++) {
                sb.append(selectedImages.get(i).getPath() + "\n");

            }
            Uri uri;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = Uri.fromFile(new File(sb.toString().replace("\n", "")));
                File file = new File(uri.getPath());
                uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", file);
            } else {
                uri = Uri.fromFile(new File(sb.toString().replace("\n", "")));
            }
            AppGlobals.pictureState = "1";
            // The picture is cropped before it is stored.
            startCrop(uri);

        }
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Unregistering first keeps repeated onResume calls from registering the receiver twice,
        // and LocalBroadcastManager ignores a receiver that is not registered.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        CommonUtils.registerLocalReceiver("Picture_croped1", LocalBroadcastManager.getInstance(getActivity()), imageReceiver);
    }

    /**
     * Creates the helpers, binds every view, sets fonts and the speciality suggestions, loads the
     * current user and picture, and opens the menu layer once if a discard asked for it.
     */
    private void initViews(View v) {
        session = new DoctorPrefs(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Please wait..");
        fontProvider = new FontLoader(getActivity());
        doctorProfile = new UserSession();
        repository = new DatabaseHelper();
        profileImage = (RoundedImageView) v.findViewById(R.id.edt_profile);
        userNameInput = (EditText) v.findViewById(R.id.edt_user_name);
        clinicNameInput = (EditText) v.findViewById(R.id.edt_clinic_name);
        clinicTypeInput = (EditText) v.findViewById(R.id.edt_clinic_type);
        phoneInput = (EditText) v.findViewById(R.id.edt_phone_number);
        addressInput = (EditText) v.findViewById(R.id.edt_address);
        specialityInput = (AutoCompleteTextView) v.findViewById(R.id.actSpeciality);
        titleText = (TextView) v.findViewById(R.id.txt_title);
        userNameLabel = (TextView) v.findViewById(R.id.txt_user_name);
        clinicNameLabel = (TextView) v.findViewById(R.id.txt_clinic_name);
        clinicTypeLabel = (TextView) v.findViewById(R.id.txt_clinic_type);
        emailLabel = (TextView) v.findViewById(R.id.txt_email);
        phoneLabel = (TextView) v.findViewById(R.id.txt_user_phone_number);
        addressLabel = (TextView) v.findViewById(R.id.txt_addressc);
        specialityLabel = (TextView) v.findViewById(R.id.txt_speciality);
        clinicIcon = (ImageView) v.findViewById(R.id.ic_clinic);
        saveButton = (Button) v.findViewById(R.id.btn_save);


        titleText.setTypeface(fontProvider.getFont_bold());
        userNameLabel.setTypeface(fontProvider.getFont_Regular());
        clinicNameLabel.setTypeface(fontProvider.getFont_Regular());
        clinicTypeLabel.setTypeface(fontProvider.getFont_Regular());
        emailLabel.setTypeface(fontProvider.getFont_Regular());
        phoneLabel.setTypeface(fontProvider.getFont_Regular());
        addressLabel.setTypeface(fontProvider.getFont_Regular());
        specialityLabel.setTypeface(fontProvider.getFont_Regular());

        userNameInput.setTypeface(fontProvider.getFont_bold());
        clinicNameInput.setTypeface(fontProvider.getFont_bold());
        clinicTypeInput.setTypeface(fontProvider.getFont_bold());
        phoneInput.setTypeface(fontProvider.getFont_bold());
        addressInput.setTypeface(fontProvider.getFont_bold());
        specialityInput.setTypeface(fontProvider.getFont_bold());

        // On tablets the labels set to the regular font above switch to bold, except emailLabel,
        // which stays regular.
        if (DoctorAppointment.isTablet()) {

            userNameLabel.setTypeface(fontProvider.getFont_bold());
            clinicNameLabel.setTypeface(fontProvider.getFont_bold());
            clinicTypeLabel.setTypeface(fontProvider.getFont_bold());
            phoneLabel.setTypeface(fontProvider.getFont_bold());
            addressLabel.setTypeface(fontProvider.getFont_bold());
            specialityLabel.setTypeface(fontProvider.getFont_bold());

        }

        // Suggestions come from R.array.dr_speciality, and a threshold of 1 shows them after the
        // first character typed.
        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, getResources().getStringArray(R.array.dr_speciality));

        specialityInput.setThreshold(1);

        specialityInput.setAdapter(adapter);

        // currentUser is kept and reused later: saveClinicDetails edits it and UPDATE_LOGIN sends
        // a copy of it.
        currentUser = repository.getUserById(doctorProfile.getUserId());

        // If no user is found, the NullPointerException is printed and the screen carries on
        // without a picture.
        try {
            if (currentUser.getUser_profile() != null) {
                loadProfileImage(currentUser.getUser_profile());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag is cleared before the layer opens, so only one load after a discard opens it.
        if (shouldShowLayerOnLoad) {
            shouldShowLayerOnLoad = false;
            ((MrDoctor_MainActivity) getActivity()).slidingLayer.openLayer(true);
            ((MrDoctor_MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
        }

    }


    /**
     * Prefers a copy of the picture under imageDirectory and creates that folder if it is absent.
     * Otherwise the stored name itself is handed to the image loader.
     */
    private void loadProfileImage(String imageName) {

        // determine if we have the local file
        File parent = new File(imageDirectory);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File local = new File(parent.getAbsolutePath() + File.separator + imageName);

        if (!local.exists()) {
            // no local file, so load the image by its name
            try {
                // With no local file, the name is passed unchanged as the image URI, and any
                // exception from the call is printed.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageName, profileImage, AppUtils.imageOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(CommonUtils.fileUri(local), profileImage, AppUtils.imageOptions);
    }

    private void setClickListeners() {

        // Hides the keyboard, then opens the sliding menu layer over a dark overlay, the same as
        // onMenuOpenClick.
        clinicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard1(getActivity());
                ((MrDoctor_MainActivity) getActivity()).slidingLayer.openLayer(true);
                ((MrDoctor_MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
            }
        });

        // Same action as the icon click and onMenuTitleClick.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard1(getActivity());
                ((MrDoctor_MainActivity) getActivity()).slidingLayer.openLayer(true);
                ((MrDoctor_MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick(v);
            }
        });


        // Launches the picker with the camera option and the previous selection. The result
        // returns to onActivityResult under the pick request code, and only the first image is
        // used there.
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                startActivityForResult(intent, getPickRequestCode(EditClinicFragment.this));

            }
        });


    }

    /**
     * Its signature suits a dialog button listener. Setting the flag first means the reloaded
     * EditClinicFragment opens the menu layer.
     */
    public void onDiscardConfirmed(DialogInterface dialog, int id) {

        shouldShowLayerOnLoad = true;
        ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(containerId, fragmentId, false);
    }


    public void onMenuOpenClick(View view) {
        AppUtils.hideKeyboard1(getActivity());
        ((MrDoctor_MainActivity) getActivity()).slidingLayer.openLayer(true);
        ((MrDoctor_MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
    }

    public void onMenuTitleClick(View view) {
        AppUtils.hideKeyboard1(getActivity());
        ((MrDoctor_MainActivity) getActivity()).slidingLayer.openLayer(true);
        ((MrDoctor_MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
    }

    /**
     * Only the server request starts here. Prefs, Realm and DynamoDB are updated only after the
     * server reports success.
     */
    public void onSaveClick(View view) {
        AppUtils.hideKeyboard1(getActivity());
        if (validateInputs()) {
            // request updating the profile from server
            updateClinicOnServer();
        }
    }

    /**
     * Checks clinic name, address, speciality, phone length, user name and clinic type in that
     * order and stops at the first failure. valid is never changed, so the method returns true
     * only when every check passes.
     */
    private boolean validateInputs() {
        boolean valid = true;


        FormValidator dataValidator = new FormValidator(getActivity());
        if (!dataValidator.validateStringPresence(clinicNameInput)) {
            return false;
        }

        if (!dataValidator.validateStringPresence(addressInput)) {
            return false;
        }
        if (!dataValidator.validateStringPresence(specialityInput)) {
            return false;
        }

        if (!dataValidator.validatePhoneNumberLength(phoneInput)) {
            return false;
        }

        if (!dataValidator.validateStringPresence(userNameInput)) {
            return false;
        }
        if (!dataValidator.validateStringPresence(clinicTypeInput)) {
            return false;
        }


        return valid;
    }

    /**
     * Runs from the server success handler. It validates the current form again, writes the clinic
     * and user in one Realm transaction, updates doctorProfile and the slider, then starts the
     * UPDATE_CLINIC task.
     */
    private void saveClinicDetails() {
        if (!validateInputs()) {

            return;
        }

        try {
            repository.realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The clinic is fetched inside the transaction because Realm allows writes to
                    // managed objects only within one.
                    Clinic localClinic = repository.getClinicsById(doctorProfile.getClinicId());

                    localClinic.setAddress(addressInput.getText().toString());
                    localClinic.setName(clinicNameInput.getText().toString());
                    localClinic.setType(clinicTypeInput.getText().toString());
                    localClinic.setPhone(phoneInput.getText().toString());
                    localClinic.setSpeciality(specialityInput.getText().toString());

                    // sync is set to true and a UTC modified date is stamped on both the clinic
                    // and the user.
                    localClinic.setSync(true);
                    localClinic.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    repository.realm.copyToRealmOrUpdate(localClinic);

                    // The user name field is stored as the user's first_name.
                    currentUser.setFirst_name(userNameInput.getText().toString());
                    currentUser.setSync(true);
                    currentUser.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    repository.realm.copyToRealmOrUpdate(currentUser);

                }
            });

            // update the doctor profile
            doctorProfile.setUserName(userNameInput.getText().toString());
            doctorProfile.setClinicName(clinicNameInput.getText().toString());
            doctorProfile.setSpeciality(specialityInput.getText().toString());
            doctorProfile.setCliniPhone(phoneInput.getText().toString());
            doctorProfile.setClinicAddress(addressInput.getText().toString());
            doctorProfile.setClinicType(clinicTypeInput.getText().toString());


            ((MrDoctor_MainActivity) getActivity()).initsliderview();

            showProgress();
            // copyFromRealm makes a detached copy, because managed Realm objects cannot be used
            // from another thread such as the task's.
            new DynamoDbTask(getActivity(), this, repository.realm.copyFromRealm(repository.getClinicsById(doctorProfile.getClinicId()))).execute(TaskType.UPDATE_CLINIC);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends the form as a JSON POST to ServerConfig.apiUrl("Post") on a new Volley queue. Each
     * listener dismisses the progress dialog and stops the queue, which serves this one request
     * only.
     */
    private void updateClinicOnServer() {

        progressDialog.show();
        final RequestQueue forsg = Volley.newRequestQueue(getActivity());

        JSONObject jsonBody = new JSONObject();
        try {
            // The id is always 1. Email, password and IMEI come from the stored session, and the
            // remaining fields come from the form.
            jsonBody.put("id", 1);
            jsonBody.put("userName", userNameInput.getText().toString());
            jsonBody.put("email", session.getKEY_EMAIL());
            jsonBody.put("speciality", specialityInput.getText().toString());
            jsonBody.put("password", session.getKey_Pass());
            jsonBody.put("imei", session.getKey_IMEI());
            jsonBody.put("clinicName", clinicNameInput.getText().toString());
            jsonBody.put("clinicType", clinicTypeInput.getText().toString());
            jsonBody.put("phone", phoneInput.getText().toString());
            jsonBody.put("address", addressInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Volley delivers both listeners on the main thread, so they can touch views and show
        // toasts.
        JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.POST, ServerConfig.apiUrl("Post"),
                jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        forsg.stop();
                        // Prefs are updated only when the server reports success, so fillData
                        // shows what the server holds.
                        try {
                            String message = response.getString("message");
                            Toast t;
                            // The match ignores case but needs the exact text, trailing space
                            // included. Any other message is shown unchanged and nothing is
                            // stored.
                            if (message.equalsIgnoreCase("Update Successfully ")) {
                                session.setKEY_UNAME(userNameInput.getText().toString());
                                session.setKEY_SPECIALIST1(specialityInput.getText().toString());
                                session.setKEY_CLINICNAME(clinicNameInput.getText().toString());
                                // Clinic type is stored under KEY_SPECIALIST and speciality under
                                // KEY_SPECIALIST1, and fillData reads them back in the same
                                // pairing.
                                session.setKEY_SPECIALIST(clinicTypeInput.getText().toString());
                                session.setKey_MOb(phoneInput.getText().toString());
                                session.setKEY_ADDRESS(addressInput.getText().toString());
                                // Starts the local save and the DynamoDB chain only after the
                                // prefs have been written.
                                saveClinicDetails();
                                t = Toast.makeText(getActivity(), "Update Successfully", Toast.LENGTH_SHORT);
                            } else {
                                t = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
                            }
                            t.show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                forsg.stop();
                // Any network or HTTP error leaves prefs and Realm untouched.
                Toast.makeText(getActivity(), "Update failed", Toast.LENGTH_SHORT).show();

            }
        });

        forsg.add(postReq);
    }

    /**
     * The form is filled from DoctorPrefs rather than Realm, so it shows the last values the
     * server accepted.
     */
    private void fillData() {
        this.userNameInput.setText(this.session.getKEY_UNAME());
        this.clinicNameInput.setText(this.session.getKEY_CLINICNAME());
        this.specialityInput.setText(this.session.getKEY_SPECIALIST1());
        this.phoneInput.setText(this.session.getKey_MOb());
        this.addressInput.setText(this.session.getKEY_ADDRESS());
        this.clinicTypeInput.setText(this.session.getKEY_SPECIALIST());
    }


    /**
     * Static but reads the instance field, so the launch and the result check use the same code.
     */
    public static int getPickRequestCode(EditClinicFragment r) {
        return r.pickImageRequestCode;
    }

    /**
     * On Android N and above, the crop output is a new file in imageDirectory shared through the
     * ".fileprovider" authority. Below N it is the file "cropped" in the cache folder. Starting
     * the crop with the activity sends its result to the activity, not to this fragment's
     * onActivityResult.
     */
    private void startCrop(Uri picUri) {
        Uri cropImageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // createImageUri also replaces profileUniqueId and cameraImageUri, which saveToFile
            // reads later.
            File file = new File(createImageUri().getPath());
            cropImageUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".fileprovider", file);
        } else {
            cropImageUri = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        }

        Crop.of(picUri, cropImageUri).asSquare().start(getActivity());
    }

    /**
     * EXTRA_OUTPUT tells the camera app where to write the full-size photo. From N on, that
     * location is a content URI, and the read grant flag is set on the intent.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file = new File(createImageUri().getPath());
            imageUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".fileprovider", file);
        } else {
            imageUri = createImageUri();
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        return cameraIntent;
    }

    /**
     * Each call makes a new unique name, so repeated calls never reuse a file. The URI is kept in
     * cameraImageUri as well as returned.
     */
    private Uri createImageUri() {

        File appDirectory = new File(imageDirectory);
        appDirectory.mkdirs();

        profileUniqueId = AppUtils.getProfileUniqueId();
        String fullPath = profileUniqueId + ".jpg";
        cameraImageUri = Uri.fromFile(new File(appDirectory, fullPath));
        return cameraImageUri;
    }

    /**
     * Permissions are requested only when neither of the two is granted. With either one granted,
     * the camera intent starts at once under cameraRequestCode.
     */
    private void openCamera() {

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.MEDIA_CONTENT_CONTROL)
                != PackageManager.PERMISSION_GRANTED
                ) {
            this.requestPermissions(
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL},
                    permissionRequestCode);
        } else {
            startActivityForResult(createCameraIntent(), cameraRequestCode);
        }


    }

    /**
     * The result is what saveAndUploadIamge stores as the user's picture name.
     */
    private String getFileName(String path) {

        return CommonUtils.lastPart(path, "/", 1);

    }

    /**
     * Returns the absolute path of a new uniquely named jpg in imageDirectory, creating the folder
     * if needed, or null if building the path throws.
     */
    private String newImageFilePath() {
        try {
            File appDirectory = new File(imageDirectory);
            if (!appDirectory.exists()) {
                appDirectory.mkdirs();
            }
            profileUniqueId = AppUtils.getProfileUniqueId();
            String fullPath = profileUniqueId + ".jpg";
            File photo = new File(appDirectory, fullPath);
            return photo.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Stores the file name on the user in Realm, marks the user for sync and stamps the date. It
     * then updates doctorProfile, refreshes the slider and displays the picture again.
     */
    public void saveAndUploadIamge(String path1) {

        String imageName = getFileName(path1);

        try {
            // The transaction is opened and committed by hand. If an exception occurs between
            // them, it is printed and the open transaction is cancelled.
            repository.realm.beginTransaction();

            // Fetched inside the open transaction so the setters below are allowed on the managed
            // object.
            UserRecord userData = repository.getUserById(doctorProfile.getUserId());

            userData.setUser_profile(imageName);
            userData.setSync(true);
            userData.setModified_date(DateUtils.getUTCdatetimeAsDate());
            repository.realm.copyToRealmOrUpdate(userData);

            repository.realm.commitTransaction();

            doctorProfile.setUserProfile(imageName);

            ((MrDoctor_MainActivity) getActivity()).initsliderview();

            // loadProfileImage shows the file from imageDirectory when one with this name exists
            // there.
            loadProfileImage(imageName);

        } catch (Exception e) {
            e.printStackTrace();
            if (repository.realm.isInTransaction()) {
                repository.realm.cancelTransaction();
            }
        }

    }

    /**
     * Writes the bitmap and returns true on success. Any exception on either branch is logged and
     * false is returned.
     */
    public Boolean saveToFile(String path, Bitmap image) {


        String imageName = getFileName(path);
        try {

            // Below Android 10 the JPEG is written straight to path at quality 100, and
            // try-with-resources closes the stream.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Below Android 10
                try (FileOutputStream outputFile = new FileOutputStream(path)) {
                    image.compress(Bitmap.CompressFormat.JPEG, 100, outputFile);
                    outputFile.flush();
                }


                // delete the temp file
                if (cameraImageUri != null) {
                    File file = new File(cameraImageUri.getPath());
                    file.delete();
                }

            } else {

                // Android 10 and above
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, profileUniqueId);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/MrDoctor/ProfilePictures");

                ContentResolver contentResolver = getContext().getContentResolver();
                Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                try {
                    try (OutputStream out = contentResolver.openOutputStream(uri)) {
                        // A null stream or a failed compress becomes an IOException, so the outer
                        // catch returns false.
                        if (out == null) {
                            throw new IOException("Failed to open output stream.");
                        }

                        if (!image.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                            throw new IOException("Failed to save bitmap.");
                        }
                    }

                } catch (Exception e) {
                    // Rethrown so that the outer handler logs it and returns false.
                    throw e;
                }

            }
            return true;
        } catch (Exception e) {
            Logger.e("GroupInfoActivity", e.toString());
        }

        return false;

    }

    /**
     * Setting repository to null also tells onDeynamoDBResult to ignore task results that arrive
     * after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        if (repository != null) {
            repository.close();
            repository = null;
        }
        doctorProfile = null;
    }

    /**
     * Non-null only from showProgress until hideProgress.
     */
    public LoadingDialog loadingDialog = null;

    /**
     * UPDATE_CLINIC starts UPDATE_LOGIN, and UPDATE_LOGIN ends the chain with a dialog whose OK
     * button loads the containerId and fragmentId screen. The error argument is not read; only the
     * task type chooses the step.
     */
    @Override
    public void onDeynamoDBResult(TaskResult taskResult, DynamoDBError error) {
        // Neither step goes on once the screen was left meanwhile.
        if (repository == null)
            return;
        if (taskResult.getTaskType() == TaskType.UPDATE_LOGIN) {

            hideProgress();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setMessage(R.string.strProfileUpdate);
            alertDialog.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(containerId, fragmentId, false);
                        }
                    });

            alertDialog.show();
        } else if (taskResult.getTaskType() == TaskType.UPDATE_CLINIC) {


            // A detached copy of currentUser is sent, for the same thread reason as the clinic
            // copy.
            new DynamoDbTask(getActivity(), this, repository.realm.copyFromRealm(currentUser)).execute(TaskType.UPDATE_LOGIN);


        }
    }

    /**
     * Creates a dialog only when none exists, so repeated calls show a single dialog.
     */
    public void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }

    }

    /**
     * Resetting to null lets the next showProgress create and show a fresh dialog.
     */
    public void hideProgress() {
        if (loadingDialog != null) {

            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

}
