/*
 * Lets a signed-in doctor edit their name, clinic details and profile picture, and saves the
 * changes to a web API, the local Realm database, two preference stores and a DynamoDB sync task,
 * in that order. Saving runs onSaveClick, then a Volley POST; only a success reply leads to
 * triggerSave, which writes Realm and starts an UPDATE_CLINIC task, whose callback starts
 * UPDATE_LOGIN, whose callback offers to reload the fragment. The picture is chosen in
 * ImagePickerActivity2, cropped, and returned through a local broadcast that imageReceiver turns
 * into a JPEG file and a Realm update. The static target ids and layerPending are shared across
 * instances, so a reloaded fragment knows where to reload itself and whether to open the overlay
 * layer.
 */
package app.appointment2;

import android.Manifest;
import android.app.Activity;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;
import com.zalvira.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.zalvira.mrpatient.ImageHelper.cropimage.Crop;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import shared.util.CommonUtils;
import app.font3.FontLoader;
import app.model4.User;
import app.db.migration.DatabaseHelper;
import app.clinic.data.Clinic;
import app.resources4.MainActivity;
import app.resources4.MainApplication;
import app.common.AppConstants;
import app.common.AppLogger;
import app.common.AppUtils;
import app.common.DateUtils;
import app.common.FormValidator;
import app.common.LoadingDialog;
import app.common.PreferenceStore;
import app.image.ImageItem;
import app.image.ImagePickerActivity2;
import app.data.dynamo.DynamoDBResponse;
import app.data.dynamo.DynamoDBTask;
import app.data.dynamo.TaskResult;
import app.data.dynamo.TaskType;
import session.prefs.DoctorSessionPrefs;

public class EditClinicFragment extends Fragment implements DynamoDBTaskResult {
    public RoundedImageView profileImage;
    public EditText userNameInput;
    public EditText clinicNameInput;
    public EditText clinicTypeInput;
    public EditText phoneInput;
    public EditText addressInput;
    public EditText spareInput;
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
    public AutoCompleteTextView  specialityInput;

    public FontLoader fontHelper;
    public ProgressDialog progressDialog;
    public DoctorSessionPrefs sessionPrefs;
    public PreferenceStore profileSession;
    public DatabaseHelper dataStore;
    public User userRecord;
    /**
     * Container and fragment ids passed to MainActivity.loadFragmentInContainer when this screen
     * reloads itself; they are static, so whatever set them last is used by every instance.
     */
    public static int targetContainerId;
    public static int targetFragmentId;
    /**
     * Set by onRestartConfirmed just before a reload and cleared by the next initViews, which
     * opens the overlay layer once in the new instance.
     */
    public static boolean layerPending;
    private static int captureRequestCode = 2;
    private static int pickRequestCode = 1;
    public String imagePath;
    private Uri captureUri = null;
    private final int permissionRequestCode = 125;
    private final int storagePermissionCode = 126;
    private int reservedCode = 6709;
    /**
     * Request code for the image picker; onActivityResult only handles results that carry this
     * code.
     */
    private int albumRequestCode = 2000;
    /**
     * Passed to the picker as its current selection and replaced by the picker's result, so
     * reopening the picker starts from the last choice.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    public LoadingDialog loadingDialog = null;
    /**
     * Base folder for profile pictures; loadProfileImage, createCaptureUri and newProfileImagePath
     * all create or resolve files under it.
     */
    public String folderPath = AppConstants.profilePicturesDir;
    private Uri pendingUri = null;
    private RequestQueue requestQueue;
    /**
     * Receives the cropped picture as a local broadcast registered in onResume; the sender must
     * supply both the target path and the JPEG bytes.
     */
    private BroadcastReceiver imageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            imagePath = intent.getStringExtra("imagePath");
            byte[] imageData = intent.getByteArrayExtra("imageUri");
            // Decodes the raw bytes into a Bitmap so saveToFile can re-encode them as a
            // full-quality JPEG at imagePath.
            final Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            // The Realm record and preferences are only updated once the file is on disk, so a
            // failed write leaves the old picture in place.
            if (saveToFile(imagePath,bitmap)) {
                saveAndUploadIamge(imagePath);
            }
        }
    };
    /**
     * Accepts either a bare file name kept in folderPath or any other string ImageLoader can show.
     * For example, "abc.jpg" becomes folderPath/abc.jpg and is shown from disk if that file
     * exists; otherwise the original string is handed to ImageLoader as is.
     */
    private void loadProfileImage(String strImgPath) {
        File imgDirectory = new File(folderPath);
        if(!imgDirectory.exists())
            imgDirectory.mkdirs();
        File imgFile = new File(imgDirectory.getAbsolutePath() + File.separator + strImgPath);
        if (!imgFile.exists()) {
            try {
                ImageLoader.getInstance().displayImage(strImgPath, profileImage, AppUtils.imageOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else
            ImageLoader.getInstance().displayImage(CommonUtils.toUriString(imgFile), profileImage, AppUtils.imageOptions);

    }
    /**
     * Posts the form values and the stored email, password and IMEI to the clinic API; local
     * storage is touched only inside the success branch of the response listener.
     */
    private void uploadClinicUpdate() {
        progressDialog.show();
        // The queue is made once on the application context and reused, and onDestroy stops it and
        // clears the field.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        RequestQueue queue = requestQueue;
        JSONObject jsonRequest = new JSONObject();
        // If any put throws, the error is printed and the request still goes out with the keys
        // added before the failure.
        try {
            jsonRequest.put("id", 1);
            jsonRequest.put("userName", userNameInput.getText().toString());
            jsonRequest.put("email", sessionPrefs.getKEY_EMAIL());
            jsonRequest.put("speciality", specialityInput.getText().toString());
            jsonRequest.put("password", sessionPrefs.getKey_Pass());
            jsonRequest.put("imei", sessionPrefs.getKey_IMEI());
            jsonRequest.put("clinicName", clinicNameInput.getText().toString());
            jsonRequest.put("clinicType", clinicTypeInput.getText().toString());
            jsonRequest.put("phone", phoneInput.getText().toString());
            jsonRequest.put("address", addressInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String Url = "https://clinic-api.example/api/MrDoctor/Post";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Url, jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        progressDialog.dismiss();
                        String Msg = null;
                        try {
                            Msg = response.getString("message");
                            // Success is judged only by the reply text: it must equal this
                            // literal, trailing space included, ignoring case. Any other message
                            // is just shown as a toast, and nothing is saved locally.
                            if (Msg.equalsIgnoreCase("Update Successfully ")) {
                                Msg="Update Successfully";
                                sessionPrefs.setKEY_UNAME(userNameInput.getText().toString());
                                sessionPrefs.setKEY_SPECIALIST1(specialityInput.getText().toString());
                                sessionPrefs.setKEY_CLINICNAME(clinicNameInput.getText().toString());
                                // KEY_SPECIALIST holds the clinic type and KEY_SPECIALIST1 holds
                                // the speciality; fillData reads them back with the same mapping.
                                sessionPrefs.setKEY_SPECIALIST(clinicTypeInput.getText().toString());
                                sessionPrefs.setKey_MOb(phoneInput.getText().toString());
                                sessionPrefs.setKEY_ADDRESS(addressInput.getText().toString());
                                // Goes through the static helper with the outer instance, because
                                // inside the anonymous listener this refers to the listener.
                                triggerSave(EditClinicFragment.this);
                                Toast.makeText(getActivity(), Msg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), Msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors only dismiss the dialog and toast; no preference or
                // database value changes.
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Update failed, please try again", Toast.LENGTH_SHORT).show();

            }
        });
        queue.add(jsonObjectRequest);
    }
    /**
     * Validates again, then writes the form into the current clinic and user rows in one Realm
     * transaction. After that it mirrors the values into PreferenceStore, refreshes the
     * MainActivity slider and starts the DynamoDB sync chain.
     */
    private void saveClinicLocally(){
        if(validateInputs()) {
            try {
                dataStore.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Clinic clinic = dataStore.getClinicsById(profileSession.getClinicId());
                        clinic.setAddress(addressInput.getText().toString());
                        clinic.setName(clinicNameInput.getText().toString());
                        clinic.setType(clinicTypeInput.getText().toString());
                        clinic.setPhone(phoneInput.getText().toString());
                        clinic.setSpeciality(specialityInput.getText().toString());
                        // Marks the rows as changed and stamps them with the current UTC time, so
                        // the sync logic can tell they need sending.
                        clinic.setSync(true);
                        clinic.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        dataStore.realm.copyToRealmOrUpdate(clinic);
                        // userRecord was loaded in initViews and is a managed object, so its
                        // setters are only allowed inside this transaction.
                        userRecord.setFirst_name(userNameInput.getText().toString());
                        userRecord.setSync(true);
                        userRecord.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        dataStore.realm.copyToRealmOrUpdate(userRecord);

                    }
                });
                profileSession.setUserName(userNameInput.getText().toString());
                profileSession.setClinicName(clinicNameInput.getText().toString());
                profileSession.setSpeciality(specialityInput.getText().toString());
                profileSession.setCliniPhone(phoneInput.getText().toString());
                profileSession.setClinicAddress(addressInput.getText().toString());
                profileSession.setClinicType(clinicTypeInput.getText().toString());
                ((MainActivity) getActivity()).initsliderview();
                showProgress();
                // copyFromRealm hands the task a detached clinic, because managed Realm objects
                // may only be used on the thread that owns the Realm. The loading dialog shown
                // here is closed once UPDATE_LOGIN reports back.
                new DynamoDBTask(getActivity(), this, dataStore.realm.copyFromRealm(dataStore.getClinicsById(profileSession.getClinicId()))).execute(new TaskType[]{TaskType.UPDATE_CLINIC});

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The checks run in this order and && stops at the first failure: clinic name, address,
     * speciality, phone length, user name, clinic type. FormValidator decides what counts as
     * present or a valid length.
     */
    private boolean validateInputs() {
        FormValidator formHelper = new FormValidator(getActivity());
        return formHelper.validateStringPresence(clinicNameInput) &&
                formHelper.validateStringPresence(addressInput) &&
                formHelper.validateStringPresence(specialityInput) &&
                formHelper.validatePhoneNumberLength(phoneInput) &&
                formHelper.validateStringPresence(userNameInput) &&
                formHelper.validateStringPresence(clinicTypeInput);
    }
    /**
     * Static access to the instance's picker request code, which is always 2000 because nothing
     * assigns it again.
     */
    public static int getAlbumRequestCode(EditClinicFragment currentClass ){
        return currentClass.albumRequestCode;
    }

    /**
     * Fills the form from DoctorSessionPrefs, the store that the API success path updates, not
     * from Realm.
     */
    private void fillData(){
        userNameInput.setText(sessionPrefs.getKEY_UNAME());
        clinicNameInput.setText(sessionPrefs.getKEY_CLINICNAME());
        specialityInput.setText(sessionPrefs.getKEY_SPECIALIST1());
        phoneInput.setText(sessionPrefs.getKey_MOb());
        addressInput.setText(sessionPrefs.getKEY_ADDRESS());
        clinicTypeInput.setText(sessionPrefs.getKEY_SPECIALIST());
    }
    /**
     * Static entry into the local save, used by the API response listener.
     */
    public static void triggerSave(EditClinicFragment currentClass ){
        currentClass.saveClinicLocally();
    }
    /**
     * Starts a square crop of the picked image. On Android N and later the output goes to a new
     * unique file in folderPath exposed through this package's ".provider" FileProvider; on older
     * versions it goes to a file named "cropped" in the cache dir.
     */
    private void startCrop(final Uri fromUri) {
        Uri destination;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file =new File(createCaptureUri().getPath());
            destination = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider",file);
        }else{
            destination= Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));

        }
        // The crop is started on the activity, so the crop result goes to the activity and not to
        // this fragment's onActivityResult.
        Crop.of(fromUri, destination).asSquare().start(getActivity());
    }
    /**
     * Builds a camera intent that writes the photo to a new file under folderPath. From Android N
     * a FileProvider content URI is used and the read-grant flag is set; older versions get a
     * plain file URI.
     */
    private Intent buildCaptureIntent() {
        Intent capturePhotoIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        Uri destinationUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            capturePhotoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file =new File(createCaptureUri().getPath());
            destinationUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider",file);
        }else{
            destinationUri= createCaptureUri();
        }
        capturePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
        return  capturePhotoIntent;
    }
    private String fileNameFromPath(String path) {
        return CommonUtils.lastSegment(path, "/", 1);
    }
    /**
     * Requests the two permissions only when neither is granted; if either one is already granted,
     * the camera intent starts at once with request code 2.
     */
    private void requestCameraCapture() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL};
            requestPermissions(PERMISSIONS, permissionRequestCode);
        }else{
            startActivityForResult(buildCaptureIntent(),captureRequestCode);
        }
    }

    /**
     * Returns the absolute path of a new uniquely named .jpg in folderPath, creating the folder if
     * needed, or null if any step throws.
     */
    private String newProfileImagePath() {
        try {
            File imgFile = null;
            File folder = new File(folderPath);
            if(!folder.exists())
                folder.mkdirs();
            String imgName = AppUtils.getProfileUniqueId() + ".jpg";
            imgFile = new File(folder, imgName);
            return imgFile.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
    /**
     * Sets up the helpers, finds and styles the views, loads the user record and its picture, and
     * applies a pending layer opening. It must run before bindListeners and fillData, which use
     * the fields set here.
     */
    private void initViews(View v) {
        sessionPrefs = new DoctorSessionPrefs(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Please wait..");
        fontHelper = new FontLoader(getActivity());
        profileSession = new PreferenceStore();
        dataStore = new DatabaseHelper();
        profileImage = (RoundedImageView) v.findViewById(R.id.edt_profile);
        userNameInput = (EditText) v.findViewById(R.id.edt_user_name);
        clinicNameInput = (EditText) v.findViewById(R.id.edt_clinic_name);
        clinicTypeInput = (EditText) v.findViewById(R.id.edt_clinic_type);
        phoneInput = (EditText) v.findViewById(R.id.edt_phone_number);
        addressInput = (EditText) v.findViewById(R.id.edt_address);
        specialityInput=(AutoCompleteTextView) v.findViewById(R.id.actSpeciality);
        templateText = (TextView) v.findViewById(R.id.txt_template);
        updateText = (TextView) v.findViewById(R.id.txt_update);
        blueText = (TextView) v.findViewById(R.id.txt_blue);
        categoryText = (TextView) v.findViewById(R.id.txt_category);
        dueText = (TextView) v.findViewById(R.id.txt_due);
        confirmPasswordText = (TextView) v.findViewById(R.id.txt_user_cpass);
        addCustomFieldText = (TextView) v.findViewById(R.id.txt_addcustomefield);
        signInText = (TextView) v.findViewById(R.id.txt_signin);
        clinicIcon = (ImageView) v.findViewById(R.id.ic_clinic);
        saveButton = (Button) v.findViewById(R.id.btn_save);
        templateText.setTypeface(fontHelper.getFont_bold());
        updateText.setTypeface(fontHelper.getFont_Regular());
        blueText.setTypeface(fontHelper.getFont_Regular());
        categoryText.setTypeface(fontHelper.getFont_Regular());
        dueText.setTypeface(fontHelper.getFont_Regular());
        confirmPasswordText.setTypeface(fontHelper.getFont_Regular());
        addCustomFieldText.setTypeface(fontHelper.getFont_Regular());
        signInText.setTypeface(fontHelper.getFont_Regular());
        userNameInput.setTypeface(fontHelper.getFont_bold());
        clinicNameInput.setTypeface(fontHelper.getFont_bold());
        clinicTypeInput.setTypeface(fontHelper.getFont_bold());
        phoneInput.setTypeface(fontHelper.getFont_bold());
        addressInput.setTypeface(fontHelper.getFont_bold());
        specialityInput.setTypeface(fontHelper.getFont_bold());
        // On tablets several labels are switched from the regular to the bold font set just above.
        if (MainApplication.isTablet()) {
            updateText.setTypeface(fontHelper.getFont_bold());
            blueText.setTypeface(fontHelper.getFont_bold());
            categoryText.setTypeface(fontHelper.getFont_bold());
            confirmPasswordText.setTypeface(fontHelper.getFont_bold());
            addCustomFieldText.setTypeface(fontHelper.getFont_bold());
            signInText.setTypeface(fontHelper.getFont_bold());
        }


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.select_dialog_item, getResources().getStringArray(R.array.dr_speciality));

        specialityInput.setThreshold(1);//will start working from first character
        specialityInput.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
        // The user row comes from the id in PreferenceStore; the local save and the UPDATE_LOGIN
        // task both use this same instance.
        userRecord =dataStore.getUserById(profileSession.getUserId());
        // A failure to show the stored picture is printed and ignored, so the rest of the setup
        // still runs.
        try {
            if (userRecord.getUser_profile()!=null)
                loadProfileImage(userRecord.getUser_profile());

        } catch (Exception e) {
            e.printStackTrace();
        }

        if(layerPending){
            layerPending = false;
            ((MainActivity) getActivity()).layer.openLayer(true);
            ((MainActivity) getActivity()).layer.setBackgroundResource(R.color.black_overlay);

        }

    }
    /**
     * Each call makes a new name from AppUtils.getProfileUniqueId and also stores the resulting
     * file URI in captureUri, so the latest call decides that field.
     */
    private Uri createCaptureUri() {
        File imgFileDirectory = new File(folderPath);
        StringBuilder fileName = CommonUtils.newBuilder(imgFileDirectory);
        fileName.append(AppUtils.getProfileUniqueId() + ".jpg");
        File imgFileLocation = new File(imgFileDirectory, fileName.toString());
        captureUri = Uri.fromFile(imgFileLocation);
        return captureUri;
    }

    /**
     * The clinic icon and template label both open the MainActivity overlay layer, the save button
     * starts the save flow, and the profile picture opens the image picker.
     */
    private void bindListeners() {

        clinicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).layer.openLayer(true);
                ((MainActivity) getActivity()).layer.setBackgroundResource(R.color.black_overlay);
            }
        });
        templateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).layer.openLayer(true);
                ((MainActivity) getActivity()).layer.setBackgroundResource(R.color.black_overlay);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick(v);
            }
        });
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ImagePickerActivity2.class);
                intent.putExtra("folderMode", true);
                intent.putExtra("mode", 1);
                // The picker is asked for folder mode with a limit of 10, but onActivityResult
                // only crops the first image returned.
                intent.putExtra("limit", 10);
                intent.putExtra("showCamera", true);
                intent.putExtra("selectedImages", selectedImages);
                intent.putExtra("folderTitle", "Album");
                intent.putExtra("imageTitle", "Tap to select images");
                intent.putExtra("imageDirectory", "Camera");
                intent.putExtra("imageForHeader",false);

                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with albumRequestCode.
                startActivityForResult(intent, albumRequestCode);
            }
        });

    }

    /**
     * Flags the layer to open, then reloads the fragment into the shared target container; the new
     * instance reads the flag in initViews.
     */
    public void onRestartConfirmed(DialogInterface dialog, int which) {
        layerPending = true;
        ((MainActivity)getActivity()).loadFragmentInContainer(targetContainerId, targetFragmentId, false);
    }

    public void onLayerPhotoClick(View view) {
        AppUtils.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).layer.openLayer(true);
        ((MainActivity) getActivity()).layer.setBackgroundResource(R.color.black_overlay);

    }

    public void onLayerTemplateClick(View view) {
        AppUtils.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).layer.openLayer(true);
        ((MainActivity) getActivity()).layer.setBackgroundResource(R.color.black_overlay);

    }

    /**
     * Validates before the network call; the local save validates again on success, since the
     * fields can change while the request runs.
     */
    public void onSaveClick(View view) {
        AppUtils.hideKeyboard1(getActivity());
        if(validateInputs()){
            uploadClinicUpdate();
        }
    }

    /**
     * Also clears the field, so the next showProgress creates a new dialog.
     */
    public void hideProgress(){
        if(loadingDialog != null){
            if(loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: views and helpers must exist before listeners are bound and the form is
        // filled.
        initViews(getView());
        bindListeners();
        fillData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with OK status and data are handled; results with other codes are
        // left alone here.
        if (requestCode == albumRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            selectedImages = data.getParcelableArrayListExtra("selectedImages");

            StringBuilder sb = new StringBuilder();
            // Math.min(1, size) limits the loop to the first selected image; the newline it adds
            // is stripped again below before the path is used.
            for (int i = 0, l = Math.min(1, selectedImages.size()); i < l; i++) {
                sb.append(selectedImages.get(i).getPath() + "\n");
            }
            Uri destination ;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N the picked file is wrapped in a FileProvider content URI using
                // this package's ".provider" authority; before N a plain file URI is used.
                File file =new File(Uri.fromFile(new File(sb.toString().replace("\n", ""))).getPath());
                destination = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider",file);
            }else {
                destination=( Uri.fromFile(new File(sb.toString().replace("\n", ""))));
            }
            startCrop(destination);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_hospital, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onResume; then the request queue and database helper are
        // closed and cleared so they are not used again.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        if (dataStore != null) {
            dataStore.close();
            dataStore = null;
        }
        profileSession = null;

    }

    @Override
    public void onDeynamoDBResult(TaskResult taskResult, DynamoDBResponse response) {
        if (taskResult.getTaskType() == TaskType.UPDATE_LOGIN) {

            hideProgress();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.strPrintTemp);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    ((MainActivity)getActivity()).loadFragmentInContainer(targetContainerId, targetFragmentId, false);
                }
            });

            builder.show();
        } else if (taskResult.getTaskType() == TaskType.UPDATE_CLINIC) {
            new DynamoDBTask(getActivity(), this, dataStore.realm.copyFromRealm(userRecord)).execute(new TaskType[]{TaskType.UPDATE_LOGIN});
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
        // Listens for the "Picture_croped1" action, which must match the name the crop side
        // broadcasts with.
        CommonUtils.registerReceiver("Picture_croped1", LocalBroadcastManager.getInstance(getActivity()), imageReceiver);
    }

    /**
     * Updates the local user row and preferences and shows the new picture; nothing here sends the
     * picture over the network. Only the file name is stored, and loadProfileImage resolves it
     * back inside folderPath.
     */
    public void saveAndUploadIamge(String imagePath){
        String fileName = fileNameFromPath(imagePath);
        try {
            // Uses a manual transaction, so commitTransaction must run before the later steps,
            // which read the committed value.
            dataStore.realm.beginTransaction();
            User user=dataStore.getUserById(profileSession.getUserId());
            user.setUser_profile(fileName);
            user.setSync(true);
            user.setModified_date(DateUtils.getUTCdatetimeAsDate());
            dataStore.realm.copyToRealmOrUpdate(user);
            dataStore.realm.commitTransaction();
            profileSession.setUserProfile(fileName);
            ((MainActivity) getActivity()).initsliderview();
            loadProfileImage(fileName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Writes the bitmap as JPEG at quality 100, overwriting any file at fname. It returns false on
     * any exception, including a missing folder or a failed stream.
     */
    public Boolean saveToFile(String fname, Bitmap imgData) {
        boolean isSaved = true;

        try {
            FileOutputStream fos = new FileOutputStream(fname);
            imgData.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception ex) {
            AppLogger.e("GroupInfoActivity", ex.toString());
            isSaved = false;
        }
        return isSaved;
    }
    /**
     * Creates a dialog only when none is showing, so repeated calls before hideProgress leave just
     * one dialog.
     */
    public void showProgress(){
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }
}
