/*
 * Edits a clinic's profile and its owner's name and photo. onActivityCreated runs initViews,
 * setClickListeners and then fillData, which fills the form from UserPrefs. Save validates the
 * form and POSTs it with Volley. On the server's success message, the values are mirrored into
 * UserPrefs, written to Realm and AppPreferences, and then sent to DynamoDB as an UPDATE_CLINIC
 * task followed by an UPDATE_LOGIN task, with progress shown until the second result arrives.
 * Tapping the photo opens a picker whose result is passed to Crop. A local broadcast receiver,
 * registered in onResume, saves incoming image bytes as a JPEG and records the file name on the
 * Realm User.
 */
package app.appointment3;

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

import app.resources5.BackupApplication;
import app.resources5.MainActivity;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Clinic;
import app.dynamo.task.DynamoDBManagerTask;
import app.dynamo.task.DynamoDBTaskType;
import app.dynamo.task.TaskResponse;
import app.dynamo.task.TaskResultData;
import app.prefs3.UserPrefs;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.FormValidator;
import app.util2.LoadingDialog;
import app.util2.Logger;
import app.image3.ImageItem;
import app.image3.ImagePickerActivity2;
import e.n.a.font.FontSet;
import e.n.a.model.User;

public class ClinicProfileFragment extends Fragment implements DynamoDBTaskResult {

    private int pendingCode = 6709;
    private static int imageCaptureRequestCode = 2;
    private static int galleryRequestCode = 1;
    private final int permissionRequestCode = 125;
    private final int storagePermissionRequestCode = 126;
    /**
     * Static, so the flag outlives this instance: onDialogConfirmed sets it and the next initViews
     * clears it after reopening the drawer layer.
     */
    public static boolean pendingReload = false;
    /**
     * Only read here, as the container and fragment ids that onDialogConfirmed and the OK button
     * of the DynamoDB result dialog pass to MainActivity.loadFragmentInContainer.
     */
    public static int targetContainerId = 0;
    public static int targetFragmentId = 0;
    /**
     * Handles the "Picture_croped1" local broadcast registered in onResume. It reads the
     * destination path from the "imagePath" extra and the encoded image bytes from the "imageUri"
     * extra, decodes them, and writes a JPEG to that path. The Realm user and the shown picture
     * are updated only when the write succeeds.
     */
    private BroadcastReceiver imageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            imagePath = intent.getStringExtra("imagePath");
            byte[] byteArray = intent.getByteArrayExtra("imageUri");
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            if (saveToFile(imagePath, bmp)) {
                saveAndUploadIamge(imagePath);
            }
        }
    };
    /**
     * onActivityResult reacts only to results that carry this request code, which the photo click
     * listener passes to the picker.
     */
    private int albumRequestCode = 2000;
    /**
     * Passed to the picker as its current selection and replaced by the list the picker returns.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Holds the last file URI made by buildImageUri, which both cropImage and createCaptureIntent
     * call.
     */
    private Uri cameraImageUri = null;

    public EditText clinicNameInput;
    public EditText clinicTypeInput;
    public EditText phoneInput;
    public EditText addressInput;
    public AutoCompleteTextView specialityInput;
    public TextView templateText;
    public TextView updateText;
    public TextView blueText;
    public TextView categoryText;
    public TextView dueText;
    public TextView confirmPasswordText;
    public TextView addCustomFieldText;
    public TextView signInText;
    public ImageView clinicIcon;
    public Button saveButton;
    public RoundedImageView profileImage;
    public FontSet fontManager;
    public ProgressDialog progressDialog;
    public AppPreferences userSession;
    public UserPrefs sessionPrefs;
    public DatabaseHelper clinicDatabase;
    public LoadingDialog loadingDialog = null;
    public User userRecord;
    public EditText spareInput, userNameInput;
    /**
     * loadProfileImage, buildImageUri and buildProfileImagePath each create this folder if it is
     * missing before using it.
     */
    public String imageDirectory = AppConstants.profilePicturesPath;
    public String imagePath;
    private Uri pendingUri = null;
    private RequestQueue requestQueue;

    private void loadProfileImage(String fileName)
    {
        File mediaStorageDir = new File(imageDirectory);
        if (!mediaStorageDir.exists())
        {
            mediaStorageDir.mkdirs();
        }
        File aFile = new File(mediaStorageDir.getAbsolutePath() + File.separator + fileName);
        if(!aFile.exists())
        {
            try {
                String uri = fileName;
                ImageLoader.getInstance().displayImage(uri, profileImage, AppUtils.imageOptions);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            ImageLoader.getInstance().displayImage("file://" + aFile.getAbsolutePath(), profileImage, AppUtils.imageOptions);
        }
    }

    /**
     * Shown just before the DynamoDB task chain in saveClinicChanges and hidden only in
     * onDeynamoDBResult once UPDATE_LOGIN reports back.
     */
    public void showProgress()
    {
        // Here we add the progressbar if it doesnt exists (or is null)
        if (loadingDialog == null)
        {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }

    public void hideProgress()
    {
        // Dismiss and release the loading dialog if present
        if(loadingDialog!=null)
        {
            if (loadingDialog.isShowing())
            {
                loadingDialog.dismiss();
            }
            // Clearing the reference makes the next showProgress build a fresh dialog instead of
            // finding a stale one and skipping.
            loadingDialog = null;
        }
    }

    private void openCamera()
    {
        // The permission request is made only when both CAMERA and MEDIA_CONTENT_CONTROL are
        // denied; if either one is granted, the capture intent starts straight away.
        if ((ContextCompat.checkSelfPermission(
                getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(
                getActivity(),
                Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED))
        {
            this.requestPermissions(new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.MEDIA_CONTENT_CONTROL},
                    permissionRequestCode);
        }
        else
        {
            startActivityForResult(createCaptureIntent(),
                    imageCaptureRequestCode);
        }
    }

    /**
     * Sends the form to the server. progressDialog stays up until either the response listener or
     * the error listener dismisses it. The local save and the DynamoDB sync start only after a
     * success reply.
     */
    private void sendUpdateRequest() {
        progressDialog.show();
        // The queue is created on first use and then reused; onDestroy stops it and drops the
        // reference.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        String URL = "https://clinic-api.example/api/MrDoctor/Post";

        JSONObject jsonBody = new JSONObject();
        try {
            // id is always 1. Email, password and imei come from UserPrefs rather than from the
            // form, so only the name, speciality and clinic fields reflect what the user typed.
            jsonBody.put("id", 1);
            jsonBody.put("userName", userNameInput.getText().toString());
            jsonBody.put("email", sessionPrefs.getKEY_EMAIL());
            jsonBody.put("speciality", specialityInput.getText().toString());
            jsonBody.put("password", sessionPrefs.getKey_Pass());
            jsonBody.put("imei", sessionPrefs.getKey_IMEI());

            jsonBody.put("clinicName", clinicNameInput.getText().toString());
            jsonBody.put("clinicType", clinicTypeInput.getText().toString());
            jsonBody.put("phone", phoneInput.getText().toString());
            jsonBody.put("address", addressInput.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();

                try {
                    String message = response.getString("message");
                    // Success is an exact match ignoring case, including the trailing space:
                    // "update successfully " matches, but "Update Successfully" without the space
                    // falls to the else branch and is shown as a toast.
                    if (message.equalsIgnoreCase("Update Successfully ")) {
                        // The accepted values go into UserPrefs first, so fillData shows them the
                        // next time the fragment is built. Speciality is stored under
                        // KEY_SPECIALIST1 and clinic type under KEY_SPECIALIST, the same mapping
                        // fillData reads back.
                        sessionPrefs.setKEY_UNAME(userNameInput.getText().toString());
                        sessionPrefs.setKEY_SPECIALIST1(specialityInput.getText().toString());
                        sessionPrefs.setKEY_CLINICNAME(clinicNameInput.getText().toString());
                        sessionPrefs.setKEY_SPECIALIST(clinicTypeInput.getText().toString());
                        sessionPrefs.setKey_MOb(phoneInput.getText().toString());
                        sessionPrefs.setKEY_ADDRESS(addressInput.getText().toString());
                        // Hands off to the Realm save and DynamoDB chain, which runs
                        // validateInputs again before touching anything.
                        ClinicProfileFragment.runSaveChanges(ClinicProfileFragment.this);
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
                // Covers network failures and error status codes; local data is left untouched.
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Update failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });

        requestQueue.add(stringRequest);
    }

    /**
     * Writes the form to Realm, then to AppPreferences, then refreshes the activity's slider view,
     * then starts the DynamoDB sync. Any exception is logged and stops the remaining steps.
     */
    private void saveClinicChanges() {
        if (validateInputs()) {
            try {
                // executeTransaction commits the Clinic and User changes together. If the block
                // throws, nothing is committed and the exception reaches the catch below, so
                // neither the preferences nor the DynamoDB task are updated.
                clinicDatabase.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The clinic is looked up by the id kept in AppPreferences, not by
                        // anything on the form.
                        Clinic clinic = clinicDatabase.getClinicsById(userSession.getClinicId());
                        clinic.setAddress(addressInput.getText().toString());
                        clinic.setName(clinicNameInput.getText().toString());
                        clinic.setType(clinicTypeInput.getText().toString());
                        clinic.setPhone(phoneInput.getText().toString());
                        clinic.setSpeciality(specialityInput.getText().toString());
                        // Each record is given sync true and the current UTC time as its modified
                        // date, as saveAndUploadIamge also does for the user.
                        clinic.setSync(true);
                        clinic.setModified_date(DateUtils.getUTCdatetimeAsDate());

                        clinicDatabase.realm.copyToRealmOrUpdate(clinic);

                        userRecord.setFirst_name(userNameInput.getText().toString());
                        userRecord.setSync(true);
                        userRecord.setModified_date(DateUtils.getUTCdatetimeAsDate());

                        clinicDatabase.realm.copyToRealmOrUpdate(userRecord);
                    }
                });

                // Runs only after the transaction has committed, so the preferences never hold
                // values that Realm rejected.
                userSession.setUserName(userNameInput.getText().toString());
                userSession.setClinicName(clinicNameInput.getText().toString());
                userSession.setSpeciality(specialityInput.getText().toString());
                userSession.setCliniPhone(phoneInput.getText().toString());
                userSession.setClinicAddress(addressInput.getText().toString());
                userSession.setClinicType(clinicTypeInput.getText().toString());

                ((MainActivity) getActivity()).initsliderview();
                showProgress();
                // copyFromRealm hands the background task an unmanaged copy of the clinic, re-read
                // by id after the commit. Its completion arrives in onDeynamoDBResult as
                // UPDATE_CLINIC.
                new DynamoDBManagerTask(
                        getActivity(),
                        this,
                        clinicDatabase
                                .realm
                                .copyFromRealm(clinicDatabase.getClinicsById(userSession.getClinicId())))
                        .execute(DynamoDBTaskType.UPDATE_CLINIC);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * The checks short-circuit in this order, so the first failing field ends validation. For
     * example, an empty clinic name means the address is never checked. Phone is checked for
     * length rather than mere presence.
     */
    private boolean validateInputs()
    {
        FormValidator formValidator = new FormValidator(getActivity());
        return formValidator.validateStringPresence(clinicNameInput) &&
                formValidator.validateStringPresence(addressInput) &&
                formValidator.validateStringPresence(specialityInput) &&
                formValidator.validatePhoneNumberLength(phoneInput) &&
                formValidator.validateStringPresence(userNameInput) &&
                formValidator.validateStringPresence(clinicTypeInput);
    }

    /**
     * Static accessor that lets the anonymous click listener read the private request code.
     */
    public static int getAlbumRequestCode(ClinicProfileFragment instance)
    {
        return instance.albumRequestCode;
    }

    /**
     * Reads from UserPrefs, which onResponse updates, rather than from the Realm clinic.
     */
    private void fillData()
    {
        userNameInput.setText(sessionPrefs.getKEY_UNAME());
        clinicNameInput.setText(sessionPrefs.getKEY_CLINICNAME());
        specialityInput.setText(sessionPrefs.getKEY_SPECIALIST1());
        phoneInput.setText(sessionPrefs.getKey_MOb());
        addressInput.setText(sessionPrefs.getKEY_ADDRESS());
        clinicTypeInput.setText(sessionPrefs.getKEY_SPECIALIST());
    }

    /** Save changes to the clinic and user **/
    public static void runSaveChanges(ClinicProfileFragment instance)
    {
        instance.saveClinicChanges();
    }

    /**
     * Setting pendingReload before loading the target fragment makes the next initViews of this
     * fragment reopen the drawer layer.
     */
    public void onDialogConfirmed(DialogInterface dialog, int which)
    {
        pendingReload = true;
        ((MainActivity) getActivity()).loadFragmentInContainer(
                targetContainerId,
                targetFragmentId, false );
    }

    /**
     * Hides the keyboard, opens the drawer layer and dims it with the black overlay, the same
     * steps as onUpdateClick and the clinic icon and template listeners.
     */
    public void onTemplateClick(View view)
    {
        AppUtils.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).drawerLayer.openLayer(true);
        ((MainActivity) getActivity())
                .drawerLayer.setBackgroundResource(R.color.black_overlay);
    }

    public void onUpdateClick(View view)
    {
        AppUtils.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).drawerLayer.openLayer(true);
        ((MainActivity) getActivity())
                .drawerLayer.setBackgroundResource(R.color.black_overlay);
    }

    /**
     * Nothing is saved locally here; the local and DynamoDB writes wait for the server's success
     * reply in sendUpdateRequest.
     */
    public void onSaveClick(View view)
    {
        AppUtils.hideKeyboard1(getActivity());

        if (validateInputs()) {
            sendUpdateRequest();
        }
    }

    /**
     * Picks the crop output location. On Android N and later it is a FileProvider content URI for
     * a new file in imageDirectory. On older versions it is a plain file URI named "cropped" in
     * the cache directory. The crop is then started square, with the activity as its host.
     */
    private void cropImage(Uri url) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File imagePath = new File(buildImageUri().getPath());
            // The authority must match a provider declared as the package name plus ".provider",
            // or getUriForFile throws.
            fileUri = FileProvider.getUriForFile(
                    getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".provider",
                    imagePath);
        } else {
            fileUri = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        }
        Crop.of(url, fileUri).asSquare().start(getActivity());
    }

    private Intent createCaptureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File imagePath = new File(buildImageUri().getPath());
            fileUri = FileProvider.getUriForFile(
                    getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".provider",
                    imagePath);
        } else {
            fileUri = buildImageUri();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        return intent;
    }

    /**
     * Keeps the text after the last slash: "/pics/abc.jpg" gives "abc.jpg". A path with no slash
     * gives lastIndexOf -1, so the whole string is returned.
     */
    private String getFileName(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * Only the bare file name is stored on the user and in AppPreferences. loadProfileImage later
     * resolves it against imageDirectory, so the image must already sit in that folder.
     */
    public void saveAndUploadIamge(String path) {
        String fileName = getFileName(path);
        try {
            clinicDatabase.realm.beginTransaction();
            User user = clinicDatabase.getUserById(userSession.getUserId());
            user.setUser_profile(fileName);
            user.setSync(true);
            user.setModified_date(DateUtils.getUTCdatetimeAsDate());

            clinicDatabase.realm.copyToRealmOrUpdate(user);
            clinicDatabase.realm.commitTransaction();

            // Preferences are updated after the commit, then the slider view is refreshed and the
            // new picture is shown.
            userSession.setUserProfile(fileName);
            ((MainActivity) getActivity()).initsliderview();
            loadProfileImage(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same file naming as buildImageUri, but returns the absolute path as a string; if any step
     * throws, it returns null.
     */
    private String buildProfileImagePath() {
        String path = null;
        try {
            File mediaStorageDir = new File(imageDirectory);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            // The file name stem comes from AppUtils.getProfileUniqueId(), with ".jpg" appended.
            String timeStamp = AppUtils.getProfileUniqueId();
            File mediaFile = new File(mediaStorageDir, timeStamp + ".jpg");
            path = mediaFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Compresses at JPEG quality 100. The result is true only if the flush and close both
     * complete; any exception is logged and leaves it false, and the receiver then skips the
     * database update.
     */
    public Boolean saveToFile(String path, Bitmap bmp) {
        boolean successful = false;
        try {
            FileOutputStream out = new FileOutputStream(path);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            successful = true;
        } catch (Exception e) {
            Logger.e("GroupInfoActivity", e.toString());
        }
        return successful;
    }

    /**
     * Creates the preference, font and Realm helpers before binding views, because the later steps
     * use them. It then loads userRecord, shows its picture, and handles a pending reload.
     */
    private void initViews(View rootView)
    {
        sessionPrefs = new UserPrefs(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Please wait..");

        fontManager = new FontSet(getActivity());

        userSession = new AppPreferences();

        clinicDatabase = new DatabaseHelper();

        profileImage = rootView.findViewById(R.id.edt_profile);
        userNameInput = rootView.findViewById(R.id.edt_user_name);
        clinicNameInput = rootView.findViewById(R.id.edt_clinic_name);
        clinicTypeInput = rootView.findViewById(R.id.edt_clinic_type);
        phoneInput = rootView.findViewById(R.id.edt_phone_number);
        addressInput = rootView.findViewById(R.id.edt_address);
        specialityInput = rootView.findViewById(R.id.actSpeciality);
        templateText = rootView.findViewById(R.id.txt_template);
        updateText = rootView.findViewById(R.id.txt_update);
        blueText = rootView.findViewById(R.id.txt_blue);
        categoryText = rootView.findViewById(R.id.txt_category);
        dueText = rootView.findViewById(R.id.txt_due);
        confirmPasswordText = rootView.findViewById(R.id.txt_user_cpass);
        addCustomFieldText = rootView.findViewById(R.id.txt_addcustomefield);
        signInText = rootView.findViewById(R.id.txt_signin);
        clinicIcon = rootView.findViewById(R.id.ic_clinic);
        saveButton = rootView.findViewById(R.id.btn_save);

        // Apply fonts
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

        // On tablets, the secondary labels switch from regular to bold to match the input fields.
        if (BackupApplication.isTablet()) {
            updateText.setTypeface(fontManager.getFont_bold());
            blueText.setTypeface(fontManager.getFont_bold());
            categoryText.setTypeface(fontManager.getFont_bold());
            confirmPasswordText.setTypeface(fontManager.getFont_bold());
            addCustomFieldText.setTypeface(fontManager.getFont_bold());
            signInText.setTypeface(fontManager.getFont_bold());
        }
        /** Init specialityInput **/
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getActivity(),
                android.R.layout.select_dialog_item,
                getResources().getStringArray(R.array.dr_speciality));
        // With a threshold of 1, speciality suggestions from the dr_speciality array appear after
        // the first typed character.
        specialityInput.setThreshold(1);
        specialityInput.setAdapter(adapter);

        // This managed Realm object is reused by saveClinicChanges and copied out for the
        // UPDATE_LOGIN task.
        userRecord = clinicDatabase.getUserById(userSession.getUserId());
        /** Load the profile image **/
        try
        {
            // The try also catches a missing user, since userRecord comes straight from
            // getUserById.
            if (userRecord.getUser_profile() != null)
            {
                loadProfileImage(userRecord.getUser_profile());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        /** Reopen the drawer layer if a reload was requested **/
        if (pendingReload)
        {
            pendingReload = false;
            ((MainActivity) getActivity()).drawerLayer.openLayer(true);
            ((MainActivity) getActivity())
                    .drawerLayer.setBackgroundResource(R.color.black_overlay);
        }
    }

    /**
     * Creates the folder if needed and names the file from AppUtils.getProfileUniqueId() plus
     * ".jpg". The assignment on the return line both stores the URI in cameraImageUri and returns
     * it.
     */
    private Uri buildImageUri() {
        File mediaStorageDir = new File(imageDirectory);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        String timeStamp = AppUtils.getProfileUniqueId();
        File mediaFile = new File(mediaStorageDir, timeStamp + ".jpg");
        return cameraImageUri = Uri.fromFile(mediaFile);
    }

    private void setClickListeners()
    {
        clinicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                AppUtils.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).drawerLayer.openLayer(true);
                ((MainActivity) getActivity())
                        .drawerLayer.setBackgroundResource(R.color.black_overlay);
            }
        });
        templateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                AppUtils.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).drawerLayer.openLayer(true);
                ((MainActivity) getActivity())
                        .drawerLayer.setBackgroundResource(R.color.black_overlay);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                ClinicProfileFragment.this.
                        onSaveClick(view);
            }
        });
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Configures the picker for folder mode, mode 1, a limit of 10, with the camera
                // shown and the current selectedImages preselected. The result returns to
                // onActivityResult under albumRequestCode.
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
                startActivityForResult(intent, getAlbumRequestCode(ClinicProfileFragment.this));
            }
        });
    }

    /**
     * initViews must run before setClickListeners and fillData, because both use the views and
     * helpers it assigns.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Init views
        initViews(getView());
        // Set the click listeners
        setClickListeners();
        fillData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results without data, and other request codes are ignored.
        if (requestCode == albumRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            selectedImages = data.getParcelableArrayListExtra("selectedImages");
            // Every picked path is joined with newlines and all the newlines are then stripped.
            // With one picked image, ["/pics/a.jpg"] becomes "/pics/a.jpg\n" and then
            // "/pics/a.jpg".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedImages.size(); i++) {
                sb.append(selectedImages.get(i).getPath()).append("\n");
            }
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N, the picked file is wrapped in a FileProvider content URI,
                // matching the form cropImage uses for its output.
                File picturePath = new File(Uri.fromFile(new File(sb.toString().replace("\n", ""))).getPath());
                fileUri = FileProvider.getUriForFile(
                        getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider",
                        picturePath);
            } else {
                fileUri = Uri.fromFile(new File(sb.toString().replace("\n", "")));
            }
            cropImage(fileUri);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return  inflater.
                inflate(R.layout.fragment_edit_hospital, container, false);
    }

    @Override
    public void onDestroy() {
        // Unregisters the image receiver, closes the Realm helper, and stops the Volley queue, so
        // late callbacks find no queue and no open database.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        super.onDestroy();
        if(clinicDatabase != null) {
            clinicDatabase.close();
            clinicDatabase = null;
        }
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        userSession = null;
    }

    /**
     * Chains the two sync steps. When UPDATE_CLINIC finishes, the user record is sent as
     * UPDATE_LOGIN. When UPDATE_LOGIN finishes, progress is hidden and an OK dialog loads the
     * target fragment. Any other task type is ignored.
     */
    @Override
    public void onDeynamoDBResult(TaskResponse result, TaskResultData arg0)
    {
            if(result.getTaskType() == DynamoDBTaskType.UPDATE_LOGIN)
            {
                hideProgress();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.strPrintTemp);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        ((MainActivity) getActivity()).loadFragmentInContainer(
                                targetContainerId,
                                targetFragmentId, false );
                    }
                });
                builder.show();
            }
            else if (result.getTaskType() == DynamoDBTaskType.UPDATE_CLINIC) {
                    // An unmanaged copy of userRecord is sent, so the background task does not
                    // touch the live Realm object.
                    new DynamoDBManagerTask(
                            getActivity(),
                            this,
                            clinicDatabase
                                    .realm
                                    .copyFromRealm(userRecord))
                            .execute(DynamoDBTaskType.UPDATE_LOGIN);
            }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregistering before registering keeps the receiver from being added twice when the fragment
     * resumes again; onDestroy removes it for good.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(imageReceiver, new IntentFilter("Picture_croped1"));
    }
}
