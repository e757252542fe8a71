/*
 * Lets a signed-in doctor edit their profile and clinic details, and change their profile picture.
 * onActivityCreated binds the views, attaches listeners and fills the form from session
 * preferences. Saving first POSTs the form with Volley. A success reply then writes the clinic and
 * user to Realm and updates the preference stores. It then chains two DynamoDBTask runs,
 * UPDATE_CLINIC and then UPDATE_LOGIN, through onDeynamoDBResult. For the picture, the picker
 * result is handed to a square crop, and the image comes back through a local broadcast that
 * imageReceiver stores on disk and in Realm.
 */
package app.appointment2;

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
import com.selmerex.mrpatient.R;
import com.zalvira.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.zalvira.mrpatient.ImageHelper.cropimage.Crop;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources4.MainActivity;
import app.resources4.MainApplication;
import app.resources4.PasswordUtils;
import app.font3.FontLoader;
import app.model4.User;
import app.db.migration.DatabaseHelper;
import app.clinic.data.Clinic;
import app.data.dynamo.DynamoDBResponse;
import app.data.dynamo.DynamoDBTask;
import app.data.dynamo.TaskResult;
import app.data.dynamo.TaskType;
import session.prefs.DoctorSessionPrefs;
import app.common.AppConstants;
import app.common.AppLogger;
import app.common.AppUtils;
import app.common.DateUtils;
import app.common.FormValidator;
import app.common.LoadingDialog;
import app.common.PreferenceStore;
import app.image.ImageItem;
import app.image.ImagePickerActivity2;
import app.support.text.helpers.CommonUtils;

/**
 * Implements DynamoDBTaskResult so that each DynamoDBTask started here calls onDeynamoDBResult
 * with its task type, which drives the clinic-then-login sync chain.
 */
public class EditDoctorFragment extends Fragment implements DynamoDBTaskResult {
    /**
     * Shown only around the Volley POST; the DynamoDB tasks use loadingDialog instead.
     */
    public ProgressDialog progressDialog;
    /**
     * Request code for the camera intent started by openCamera.
     */
    private static int REQUEST_CAPTURE = 2;
    private static int REQUEST_CROP = 1;

    public FontLoader fontManager;
    public DatabaseHelper database;

    /**
     * Loaded in initViews from the user id in profileState; saveClinicChanges changes its first
     * name, and a detached copy is sent in the UPDATE_LOGIN task.
     */
    public User userRecord;
    public PreferenceStore profileState;

    public RoundedImageView profileImage;

    public EditText phoneInput, clinicNameInput, addressInput, passwordInput, confirmPasswordInput;
    public AutoCompleteTextView specialityInput, clinicTypeInput;
    public EditText userNameInput,emailInput;


    public TextView templateText, updateText, blueText, categoryText, upgradeText, unlockFeaturesText, dueText, confirmPasswordLabel, addFieldText, signInText;
    public ImageView clinicIcon;
    /**
     * Overwritten on every createCaptureUri call, so it holds only the most recently generated
     * capture path.
     */
    private Uri captureUri = null;
    public Button saveButton, showPasswordButton, confirmPasswordButton;
    /**
     * Built in the constructor, registered in onResume and unregistered in onDestroy, so it only
     * gets broadcasts while this fragment is alive.
     */
    private BroadcastReceiver imageReceiver;
    public String imagePath;
    /**
     * Static, so it outlives this instance: onConfirmNavigate sets it, and the next initViews
     * reads it once and clears it.
     */
    public static boolean showOverlayOnResume = false;
    /**
     * Static destination used by onConfirmNavigate and by the dialog shown after UPDATE_LOGIN
     * completes.
     */
    public static int nextFragmentId, nextContainerId;
    private int cameraRequestCode = 6709;
    private final int PERMISSION_REQUEST_CODE = 125, STORAGE_REQUEST_CODE = 126;
    private int PICK_IMAGES_REQUEST_CODE = 2000;
    /**
     * onActivityResult compares the incoming request code against this value to recognise the
     * image picker result.
     */
    public static int getPickImagesRequestCode(EditDoctorFragment obj) {
        return  obj.PICK_IMAGES_REQUEST_CODE;
    }
    /**
     * Passed to the image picker as the current selection and replaced by the picker's returned
     * list.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();

    /**
     * Null means no loading dialog is showing; showProgress and hideProgress keep it that way.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Base folder for both the camera capture files and the locally stored profile pictures that
     * loadProfileImage looks up.
     */
    public String imageDirectory = AppConstants.profilePicturesDir;
    public DoctorSessionPrefs prefs;


    private Uri cachedUri = null;

    /**
     * The receiver is created here rather than in onResume, so the same instance can be
     * unregistered in onResume and onDestroy.
     */
    public EditDoctorFragment() {
        imageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The broadcast must carry an "imagePath" string and an "imageUri" byte array
                // holding encoded image bytes; the bytes are decoded into a bitmap before saving.
                imagePath =  intent.getStringExtra("imagePath");
                byte[] byteArray = intent.getByteArrayExtra("imageUri");
                Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                // Realm and the on-screen picture are updated only after the bitmap has been
                // written to imagePath; if the write fails, the broadcast is dropped.
                if( saveToFile(imagePath, bmp) )
                {
                    saveAndUploadIamge(imagePath);
                }
            }
        };
    }
    /**
     * Treats userProfile as a file name inside imageDirectory. For example, "abc.jpg" is looked up
     * as imageDirectory/abc.jpg and shown from there if present. Otherwise the value itself is
     * handed to the image loader as the image URI.
     */
    private void loadProfileImage(String userProfile) {
        File imageDirectory1 = new File(imageDirectory);

        // Creates the folder on first use so the existence check below works on a new install.
        if(!imageDirectory1.exists()) {
            imageDirectory1.mkdirs();
        }

        File profileDirectory = new File(imageDirectory1.getAbsolutePath() + File.separator + userProfile);

        if( !(profileDirectory.exists()))
        {
            try {
                // Wrapped in try because the stored value may not be a loadable URI; any failure
                // just leaves the current image in place.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(userProfile, profileImage, AppUtils.imageOptions);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(CommonUtils.toUriString(profileDirectory), profileImage, AppUtils.imageOptions);
        }
    }

    /**
     * Asks for permissions only when neither the camera nor the media permission is granted; if
     * either one is held, the camera starts. After a request, this method returns without opening
     * the camera, so it must be called again once the user responds.
     */
    private void openCamera() {

        if( ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED )
        {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.MEDIA_CONTENT_CONTROL}, PERMISSION_REQUEST_CODE);
            return;
        }
        startActivityForResult(createCameraIntent(), REQUEST_CAPTURE);
    }

    /**
     * Sends the whole form as one JSON POST. The queue is created per call and stopped in both
     * callbacks, so each save has its own short-lived queue.
     */
    private void submitProfileUpdate() {
        progressDialog.show();
        // Instantiate the RequestQueue.
        final RequestQueue queue = Volley.newRequestQueue(getActivity());
        String url = "https://api.example/api/MrDoctor/Post";

        // Build the JSON body for the POST request.
        JSONObject jsonBody = new JSONObject();
        try {
            // Email and IMEI come from the session preferences rather than the form, so editing
            // emailInput has no effect on this request.
            jsonBody.put("id", 1);
            jsonBody.put("userName", userNameInput.getText().toString());
            jsonBody.put("email", prefs.getKEY_EMAIL());
            jsonBody.put("speciality", specialityInput.getText().toString());
            // The confirm field is sent as the password; validateForm has already required it to
            // match passwordInput.
            jsonBody.put("password", confirmPasswordInput.getText().toString());
            jsonBody.put("imei", prefs.getKey_IMEI());
            jsonBody.put("clinicName", clinicNameInput.getText().toString());
            jsonBody.put("clinicType", clinicTypeInput.getText().toString());
            jsonBody.put("phone", phoneInput.getText().toString());
            jsonBody.put("address", addressInput.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                queue.stop();
                try {
                    // A reply without a "message" key throws here and is only printed; the
                    // progress dialog has already been dismissed above.
                    String Message = response.getString("message");
                    // Compared ignoring case but not whitespace, so the server text must include
                    // that trailing space to count as success.
                    if (Message.equalsIgnoreCase("Update Successfully ")) {
                        prefs.setKEY_UNAME(userNameInput.getText().toString());
                        prefs.setKEY_SPECIALIST1(specialityInput.getText().toString());
                        // An empty confirm field leaves the stored password unchanged.
                        if (!confirmPasswordInput.getText().toString().isEmpty())
                            prefs.setKey_Pass(confirmPasswordInput.getText().toString());
                        // Only a successful server update goes on to the local Realm save and the
                        // DynamoDB sync.
                        triggerSave(EditDoctorFragment.this);
                        Toast.makeText(getActivity(), "Update Successfully", Toast.LENGTH_SHORT).show();
                    } else if (Message.equalsIgnoreCase("Your Device is Already Registered")) {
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
                Toast.makeText(getActivity(), "Update failed. Please try again.", Toast.LENGTH_SHORT).show();

            }
        });

        queue.add(objectRequest);
    }
    /***********************      DynamoDB Synchronization        ***************************/
    public static void triggerSave(EditDoctorFragment fragment)
    {
        fragment.saveClinicChanges();
    }

    /**
     * Validates again, then writes the clinic and user in a single Realm transaction. Next it
     * updates profileState and the password, and starts the UPDATE_CLINIC sync. The outer catch
     * covers a failed transaction, which Realm rolls back before rethrowing; in that case
     * preferences and the sync are skipped.
     */
    private void saveClinicChanges() {

        if( validateForm() )
        {
             try
             {
                 database.realm.executeTransaction(new Realm.Transaction() {
                     @Override
                     public void execute(Realm realm) {

                         // Looks up the clinic whose id is stored in profileState; the form values
                         // overwrite its fields below.
                         Clinic clinic = database.getClinicsById(profileState.getClinicId());

                         clinic.setAddress(addressInput.getText().toString());
                         clinic.setName(clinicNameInput.getText().toString());
                         clinic.setType(clinicTypeInput.getText().toString());
                         clinic.setPhone(phoneInput.getText().toString());
                          clinic.setSpeciality(specialityInput.getText().toString());
                         // Marks both records as changed, with a UTC modification time, so they
                         // can be told apart from already-synced data.
                         clinic.setSync(true);
                         clinic.setModified_date(DateUtils.getUTCdatetimeAsDate());
                         database.realm.copyToRealmOrUpdate(clinic);


                         // Only the user's first name is taken from the form; the other form
                         // fields go to the clinic record.
                         userRecord.setFirst_name(userNameInput.getText().toString());
                         userRecord.setSync(true);
                         userRecord.setModified_date(DateUtils.getUTCdatetimeAsDate());
                         database.realm.copyToRealmOrUpdate(userRecord);
                     }
                 });

                 // Runs only after the transaction commits, so the preference copy never runs
                 // ahead of Realm.
                 profileState.setUserName(userNameInput.getText().toString());
                 profileState.setClinicName(clinicNameInput.getText().toString());
                 profileState.setSpeciality(specialityInput.getText().toString());
                 profileState.setCliniPhone(phoneInput.getText().toString());
                 profileState.setClinicAddress(addressInput.getText().toString());
                 profileState.setClinicType(clinicTypeInput.getText().toString());
                 ((MainActivity)getActivity()).initsliderview();
                 // Uses passwordInput, whereas submitProfileUpdate stores the confirm field; both
                 // hold the same text once validation has passed.
                 if (!passwordInput.getText().toString().isEmpty())
                     prefs.setKey_Pass(passwordInput.getText().toString());
                 // Paired with hideProgress in onDeynamoDBResult.
                 showProgress();
                 // copyFromRealm gives the task a detached copy of the saved clinic, independent
                 // of this fragment's Realm instance.
                 new DynamoDBTask(getActivity(), this, database.realm.copyFromRealm(database.getClinicsById(profileState.getClinicId()))).execute(TaskType.UPDATE_CLINIC);
             }
             catch ( Exception e )
             {
                 e.printStackTrace();
             }
        }
    }

    /**
     * The checks are joined with &&, so evaluation stops at the first failing check and later
     * fields are not checked on that pass.
     */
    private boolean validateForm() {

            FormValidator validator = new FormValidator(getActivity());
            return validator.validateStringPresence(clinicNameInput) && validator.validateStringPresence(addressInput) &&
                    validator.validateStringPresence(specialityInput) && validator.validatePhoneNumberLength(phoneInput) &&
                    validator.validateStringPresence(userNameInput) && validator.validateStringPresence(clinicTypeInput) &&
                    validator.validateConfirmPasswordMatch(passwordInput, confirmPasswordInput);
    }

    /**
     * Must run after initViews has bound the fields. The clinic type field is filled from
     * KEY_SPECIALIST, while the speciality field is filled from KEY_SPECIALIST1.
     */
    private void fillData() {
        userNameInput.setText(prefs.getKEY_UNAME());
        clinicNameInput.setText(prefs.getKEY_CLINICNAME());
        specialityInput.setText(prefs.getKEY_SPECIALIST1());
        phoneInput.setText(prefs.getKey_MOb());
        addressInput.setText(prefs.getKEY_ADDRESS());
       clinicTypeInput.setText(prefs.getKEY_SPECIALIST());
        emailInput.setText(prefs.getKEY_EMAIL());
    }

    /**
     * The crop output file is a new capture path. On Android N and later it is exposed as a
     * content URI through the "<package>.provider" FileProvider; on older versions it is a plain
     * "cropped" file in the cache directory. The crop is started on the activity, and
     * onActivityResult here handles only the picker code, so the cropped image reaches this class
     * only through imageReceiver.
     */
    private void cropImage(Uri uriToCrop) {

        Uri outputUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // createCaptureUri also overwrites captureUri, and it generates a new unique name each
            // time.
            File f = new File(createCaptureUri().getPath());
            outputUri = FileProvider.getUriForFile( getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".provider",
                    f);
        }
        else {
            outputUri = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        }

        Crop.of(uriToCrop, outputUri).asSquare().start(getActivity());
    }

    /**
     * Builds an ACTION_IMAGE_CAPTURE intent whose EXTRA_OUTPUT tells the camera app where to write
     * the full-size photo.
     */
    private Intent createCameraIntent() {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri finaluri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // setFlags replaces any existing flags; the read grant lets the camera app open the
            // FileProvider URI.
            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // grant read permission on the output uri

            File f = new File(createCaptureUri().getPath());

            finaluri = FileProvider.getUriForFile( getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".provider",
                    f);
        }
        else
            finaluri = createCaptureUri();

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, finaluri);
        return cameraIntent;
    }



    /**
     * Reduces a full path to the segment stored as the user's profile picture name, which
     * loadProfileImage later resolves under imageDirectory.
     */
    private String getFileName( String imagePath )
    {
        return CommonUtils.extractSegment(imagePath, "/", 1);
    }

    /**
     * Returns the absolute path of a new "<unique id>.jpg" inside imageDirectory, creating the
     * folder if needed, or null if anything throws.
     */
    private String createProfileImagePath()
    {
        try
        {
            File imageDir = new File( imageDirectory );

            if(!imageDir.exists())
            {
                imageDir.mkdirs();
            }

            String uniqueId = AppUtils.getProfileUniqueId();
            File profileImage = new File(imageDir, uniqueId + ".jpg");
            return profileImage.getAbsolutePath();

        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates the helpers first because the listeners, fillData and the user lookup all depend on
     * prefs, profileState and database.
     */
    private void initViews(View view) {
        prefs = new DoctorSessionPrefs(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Please wait..");
        fontManager = new FontLoader(getActivity());
        profileState = new PreferenceStore();
        database = new DatabaseHelper();

        profileImage = (RoundedImageView) view.findViewById(R.id.edt_profile);
        userNameInput = (EditText) view.findViewById(R.id.edt_user_name);

        clinicNameInput = (EditText)view.findViewById(R.id.edt_clinic_name);
        emailInput = (EditText) view.findViewById(R.id.edt_email);
        clinicTypeInput = (AutoCompleteTextView) view.findViewById(R.id.edt_clinic_type);
        passwordInput = (EditText) view.findViewById(R.id.edt_pass);
        confirmPasswordInput = (EditText) view.findViewById(R.id.edt_cpass);

        showPasswordButton = (Button) view.findViewById(R.id.btnPwdShow);
        showPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( PasswordUtils.isPasswordVisible(passwordInput) )
                    PasswordUtils.enableInputHiddenPassword (getActivity(), passwordInput, showPasswordButton);
                else
                    PasswordUtils.enableInputVisiblePassword(getActivity(), passwordInput, showPasswordButton);
            }
        });

        confirmPasswordButton = (Button) view.findViewById(R.id.btnCfmPwdShow);
        confirmPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( PasswordUtils.isPasswordVisible(confirmPasswordInput))
                    PasswordUtils.enableInputHiddenPassword (getActivity(), confirmPasswordInput, confirmPasswordButton);
                else
                    PasswordUtils.enableInputVisiblePassword(getActivity(), confirmPasswordInput, confirmPasswordButton);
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
        unlockFeaturesText = (TextView) view.findViewById(R.id.txt_unlockallfeatures);
        dueText = (TextView) view.findViewById(R.id.txt_due);

        confirmPasswordLabel = (TextView) view.findViewById(R.id.txt_user_cpass);
        addFieldText = (TextView) view.findViewById(R.id.txt_addcustomefield);
        signInText = (TextView) view.findViewById(R.id.txt_signin);
        clinicIcon = (ImageView) view.findViewById(R.id.ic_clinic);

        saveButton = (Button) view.findViewById(R.id.btn_save);

        templateText.setTypeface(fontManager.getFont_bold());
        updateText.setTypeface(fontManager.getFont_Regular());
        blueText.setTypeface(fontManager.getFont_Regular());
        categoryText.setTypeface(fontManager.getFont_Regular());
        upgradeText.setTypeface(fontManager.getFont_Regular());
        unlockFeaturesText.setTypeface(fontManager.getFont_Regular());
        dueText.setTypeface(fontManager.getFont_Regular());
        confirmPasswordLabel.setTypeface(fontManager.getFont_Regular());
        addFieldText.setTypeface(fontManager.getFont_Regular());
        signInText.setTypeface(fontManager.getFont_Regular());

        userNameInput.setTypeface(fontManager.getFont_bold());
        clinicNameInput.setTypeface(fontManager.getFont_bold());
        clinicTypeInput.setTypeface(fontManager.getFont_bold());
        passwordInput.setTypeface(fontManager.getFont_bold());
        confirmPasswordInput.setTypeface(fontManager.getFont_bold());
        phoneInput.setTypeface(fontManager.getFont_bold());
        addressInput.setTypeface(fontManager.getFont_bold());
        specialityInput.setTypeface(fontManager.getFont_bold());

        if( MainApplication.isTablet() )
        {
            updateText.setTypeface(fontManager.getFont_bold());
            blueText.setTypeface(fontManager.getFont_bold());
            categoryText.setTypeface(fontManager.getFont_bold());
            upgradeText.setTypeface(fontManager.getFont_bold());
            unlockFeaturesText.setTypeface(fontManager.getFont_bold());
            confirmPasswordLabel.setTypeface(fontManager.getFont_bold());
            addFieldText.setTypeface(fontManager.getFont_bold());
            signInText.setTypeface(fontManager.getFont_bold());
        }

        // A threshold of 1 makes the speciality and clinic type fields show suggestions after the
        // first typed character.
        ArrayAdapter secondary = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item,
                getResources().getStringArray(R.array.dr_speciality));
        specialityInput.setThreshold(1);
        specialityInput.setAdapter(secondary);

        ArrayAdapter secondary1 = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item,
                getResources().getStringArray(R.array.clinic_type));
        clinicTypeInput.setThreshold(1);
        clinicTypeInput.setAdapter(secondary1);

        // Load profile picture
        userRecord = database.getUserById(profileState.getUserId());

        try
        {
            // The try covers a failed user lookup as well as a failed image load; either way the
            // default image remains.
            if( userRecord.getUser_profile() != null )
            {
                loadProfileImage( userRecord.getUser_profile() );
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

        if( showOverlayOnResume )
        {
            // Cleared before use, so the overlay opens only once per request from
            // onConfirmNavigate.
            showOverlayOnResume = false;
            ((MainActivity)getActivity()).slidingLayer.openLayer(true);
            ((MainActivity)getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
        }
    }

    /**
     * Builds a file URI inside imageDirectory, with a name ending in a fresh unique id plus
     * ".jpg". The result is stored in captureUri and returned.
     */
    private Uri createCaptureUri() {

        File file = new File(imageDirectory);
        StringBuilder stringBuilder = CommonUtils.stringBuilderOf(file);
        stringBuilder.append(AppUtils.getProfileUniqueId()).append(".jpg");
        this.captureUri = Uri.fromFile(new File(file, stringBuilder.toString()));
        return captureUri;
    }

    private void setListeners() {

        // The clinic icon and the template title both hide the keyboard and open the activity's
        // sliding layer over a black overlay.
        clinicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.hideKeyboard1(getActivity());
                ((MainActivity)getActivity()).slidingLayer.openLayer(true);
                 ((MainActivity)getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
            }
        });

        templateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard1(getActivity());
                ((MainActivity)getActivity()).slidingLayer.openLayer(true);
                ((MainActivity)getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked(v);
            }
        });

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is opened in folder mode with the camera option and up to 10
                // selections. onActivityResult uses only the first returned image.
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

                startActivityForResult(intent, getPickImagesRequestCode(EditDoctorFragment.this));
            }
        });
    }

    /**
     * Sets the static flag so the next fragment instance opens the sliding layer when it starts,
     * then swaps in the stored destination.
     */
    public void onConfirmNavigate(DialogInterface dialog, int which) {
        showOverlayOnResume = true;
        ((MainActivity)getActivity()).loadFragmentInContainer(nextFragmentId, nextContainerId, false);
    }

    public void showOverlayFromIcon(View view) {
        AppUtils.hideKeyboard1(getActivity());
        ((MainActivity)getActivity()).slidingLayer.openLayer(true);
        ((MainActivity)getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
    }

    public void showOverlayFromTitle(View view) {
        AppUtils.hideKeyboard1(getActivity());
        ((MainActivity)getActivity()).slidingLayer.openLayer(true);
        ((MainActivity)getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
    }

    /**
     * Validation runs here before the network call and again in saveClinicChanges before the local
     * write.
     */
    public void onSaveClicked(View view) {
        AppUtils.hideKeyboard1(getActivity());
        if( validateForm() )
            submitProfileUpdate();
    }


    /**
     * Drops the reference after dismissing, so the next showProgress creates a fresh dialog.
     */
    public void hideProgress() {
        if( this.loadingDialog != null )
        {
            if( loadingDialog.isShowing() )
                loadingDialog.dismiss();

            this.loadingDialog = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

         // Views must be bound before listeners attach and before fillData writes into them, so
         // these three calls stay in this order.
         initViews(  getView()   );
         setListeners();
         fillData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if( requestCode == getPickImagesRequestCode(this))
        {

            if (resultCode == getActivity().RESULT_OK) {

                if ( data != null ) {

                    // The returned list replaces the previous selection, so reopening the picker
                    // starts from what the user last chose.
                    selectedImages = data.getParcelableArrayListExtra("selectedImages");

                    StringBuilder stringBuilder = new StringBuilder();
                    // Math.min(1, size) limits the loop to the first image. Its path is joined
                    // with a newline, and the newline is removed again below.
                    for (int i = 0, l = Math.min(1, selectedImages.size()); i < l; i++) {
                        stringBuilder.append(selectedImages.get(i).getPath() + "\n");
                    }

                    Uri outputUri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        // On Android N and later, the file is converted to a FileProvider content
                        // URI before cropping.
                        Uri temp = Uri.fromFile(new File(stringBuilder.toString().replace("\n", "")));
                        File f = new File(temp.getPath());
                        outputUri = FileProvider.getUriForFile( getActivity().getApplicationContext(),
                                getActivity().getApplicationContext().getPackageName() + ".provider",
                                f);
                    }
                    else
                        outputUri = Uri.fromFile(new File(stringBuilder.toString().replace("\n", "")));

                    cropImage(outputUri);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_edit_doctor, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also unregistered here because onPause leaves the receiver registered.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        // Closes the helper only once; the null assignment keeps a second onDestroy from closing
        // it again.
        if( database != null )
        {
            this.database.close();
            database = null;
        }
        profileState = null;
    }

    @Override
    public void onDeynamoDBResult(TaskResult result, DynamoDBResponse response) {

        hideProgress();

        if( result.getTaskType() == TaskType.UPDATE_LOGIN )
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.strPrintTemp);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    ((MainActivity)getActivity()).loadFragmentInContainer(nextFragmentId, nextContainerId, false);
                }
            });
            builder.show();
        }
        else if( result.getTaskType() == TaskType.UPDATE_CLINIC )
        {
            // Proceed for updating login info
            new DynamoDBTask(getActivity(), this, database.realm.copyFromRealm(userRecord)).execute(TaskType.UPDATE_LOGIN);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unregistering first keeps repeated resumes from registering the same receiver twice for
        // "Picture_croped1".
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        CommonUtils.registerReceiver("Picture_croped1", LocalBroadcastManager.getInstance(getActivity()), imageReceiver);

    }

    /**
     * Stores only the file name, not the full path, on the user record. This lets loadProfileImage
     * find the file under imageDirectory. The side menu and the on-screen picture are then
     * refreshed from that name.
     */
    public void saveAndUploadIamge(String imagePath) {

        String imageUri = getFileName(imagePath);
        try
        {
            // Uses an explicit begin and commit instead of executeTransaction, so the user lookup
            // and all three field updates are committed together.
            database.realm.beginTransaction();
            User user = database.getUserById(profileState.getUserId());
            user.setUser_profile(imageUri);
            user.setSync(true);
            user.setModified_date( DateUtils.getUTCdatetimeAsDate());
            database.realm.copyToRealmOrUpdate(user);
            database.realm.commitTransaction();

            profileState.setUserProfile( imageUri );
            ((MainActivity)getActivity()).initsliderview();
            loadProfileImage(imageUri);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100. It returns false on any failure, leaving a
     * partly written file if compression fails midway.
     */
    public Boolean saveToFile(String path, Bitmap data) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);

            data.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();
            // Setting out to null after a successful close stops the finally block from closing it
            // again.
            out = null;

        } catch (Exception e) {
            AppLogger.e("GroupInfoActivity", e.toString());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    AppLogger.e("GroupInfoActivity", e.toString());
                }
            }
        }

        return true;
    }

    public void showProgress() {
        // Does nothing while a dialog is already held, so repeated calls never stack dialogs.
        if( this.loadingDialog == null ) {
            this.loadingDialog = new LoadingDialog(getActivity());
            this.loadingDialog.show();
        }
    }
}
