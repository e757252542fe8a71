/*
 * Lets the user edit clinic and account details and change the profile picture. onActivityCreated
 * binds the views, sets listeners and fills the fields from UserPrefs. On save, the inputs are
 * validated and sent as JSON through Volley. On a success reply the preferences are updated, the
 * Clinic and UserProfile rows are written in a Realm transaction, and a DynamoDbAsyncTask uploads
 * the clinic; its callback starts the login upload, whose callback shows a dialog and navigates.
 * For the picture, the album picker's result is cropped, and a local broadcast carrying the
 * cropped bytes ends with a JPEG on disk and its file name on the user record.
 */
package app.clinic.profile;

import android.Manifest;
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
import com.evlevik.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.evlevik.mrpatient.ImageHelper.cropimage.Crop;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.strings.support.CommonUtils;
import app.resources6.MainActivity;
import app.resources6.MainApplication;
import app.data.dynamo2.DynamoDbAsyncTask;
import app.data.dynamo2.TaskData;
import app.data.dynamo2.TaskOutcome;
import app.data.dynamo2.TaskType;
import app.fonts.FontManager;
import app.image4.ImageItem;
import app.image4.ImagePickerActivity2;
import app.model5.UserProfile;
import app.prefs4.UserPrefs;
import app.realm.migration3.PatientDatabase;
import app.data.model.Clinic;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.DateUtils;
import app.util3.FormValidator;
import app.util3.LoadingDialog;
import app.util3.Logger;
import app.util3.Utility;

/**
 * Implements DynamoDBTaskResult so that each DynamoDbAsyncTask started here reports back through
 * onDeynamoDBResult, which chains the uploads one after the other.
 */
public class EditClinicFragment extends Fragment implements DynamoDBTaskResult {

    public Button saveButton;
    public EditText userNameInput, clinicNameInput, clinicTypeInput, phoneInput, addressInput, extraInput;
    public AutoCompleteTextView specialityInput;
    public TextView templateText, updateText,blueText, categoryText,dueText,cpassText, addFieldText, signinText;
    public FontManager fontProvider;
    public AppPreferences userSession;
    public PatientDatabase localDatabase;
    public UserProfile userRecord;
    public ProgressDialog progressDialog;
    public UserPrefs sessionPrefs;
    public RoundedImageView profileImage;
    public ImageView clinicIcon;
    public String imagePath;
    private static int pickRequestCode = 1;
    /**
     * Request code sent with the camera intent in launchCamera; onActivityResult compares only
     * against albumRequestCode.
     */
    private static int captureRequestCode = 2;
    /**
     * Overwritten by every createImageUri call, so it always holds the file URI generated most
     * recently.
     */
    private Uri pendingImageUri = null;
    /**
     * Registered in onResume for the action "Picture_croped1" and unregistered in onDestroy. The
     * broadcast must carry both extras: the destination path and the image bytes stored under
     * "imageUri"; a missing byte array makes byteArray.length throw.
     */
    private BroadcastReceiver imageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            imagePath = intent.getStringExtra("imagePath");
            byte[] byteArray = intent.getByteArrayExtra("imageUri");
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            // The user record is touched only after the file was written; if saveToFile returns
            // false, the stored profile name stays as it was.
            Boolean result = saveToFile(imagePath, bmp);
            if (result) {
                saveAndUploadIamge(imagePath);
            }
        }
    };
    private int captureCode = 6709;
    /**
     * Passed to requestPermissions in launchCamera for the camera and media permissions.
     */
    private final int permissionRequestCode = 125;
    private final int storageRequestCode = 126;
    /**
     * Sent to the picker as the current selection and replaced by the picker's result list.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public LoadingDialog loadingDialog = null;
    /**
     * Static, so it is shared by every instance: onNavigateConfirmed sets it before navigating,
     * and the next initViews in this class consumes it, resets it and reopens the overlay layer.
     */
    public static boolean pendingOverlay = false;
    /**
     * Static destination ids read by onNavigateConfirmed and by the OK button of the upload dialog
     * when calling loadFragmentInContainer.
     */
    public static int targetFragmentId, targetContainerId;
    private int albumRequestCode = 2000;
    /**
     * Base folder for createImageUri, displayProfileImage and newImageFilePath; stored profile
     * names are resolved against it.
     */
    public String imageDirectory = AppConstants.profilePicturesDir;
    private Uri cropOutputUri = null;
    /**
     * Created lazily by submitClinicUpdate and reused for later saves; onDestroy stops it and
     * clears it so a new queue is built next time.
     */
    private RequestQueue requestQueue = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first: setClickListeners and fillData use the views and the
        // sessionPrefs it creates.
        initViews(getView());
        setClickListeners();
        fillData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the album picker result is handled here; no other request code is checked.
        if (requestCode == albumRequestCode && resultCode == getActivity().RESULT_OK && data != null) {
            selectedImages = data.getParcelableArrayListExtra("selectedImages");

            // Each path is joined with a newline and then every newline is stripped out. Only the
            // first chosen image is taken, so the result is one usable path.
            StringBuilder sb = new StringBuilder();
            int n = Math.min(1, selectedImages.size());
            for (int i = 0; i < n; i++) {
                sb.append(selectedImages.get(i).getPath() + "\n");
            }
            Uri intentUri = null;
            String pickedPath = sb.toString().replace("\n", "");
            Uri uri = Uri.fromFile(new File(pickedPath));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                File file = new File(uri.getPath());
                intentUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", file);
            }else{
                intentUri = Uri.fromFile(new File(pickedPath));
            }
            cropImage(intentUri);

        }
    }

    /**
     * Picks a crop destination and starts a square (1:1) crop of imageUri. On API 24+ the
     * destination is a new file under imageDirectory, exposed through the FileProvider. Older
     * versions use one fixed "cropped" file in the cache directory, which each crop overwrites.
     */
    private void cropImage(Uri imageUri) {
        Uri destination = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            File file = new File(createImageUri().getPath());
            destination = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", file);
        }else{
            destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        }
        // The crop is started from the host activity, not the fragment, so its result is not
        // delivered to this fragment's onActivityResult.
        Crop.of(imageUri, destination).asSquare().start(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the views are looked up later in initViews through getView().
        return inflater.inflate(R.layout.fragment_edit_hospital, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume. onPause does not unregister, so the receiver
        // keeps listening while the fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        if (localDatabase != null) {
            // The Realm wrapper is closed here, so the managed userRecord must not be used after
            // onDestroy.
            localDatabase.close();
            localDatabase = null;
        }
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        userSession = null;
    }

    /**
     * Advances the upload chain: UPDATE_CLINIC results start an UPDATE_LOGIN task with the user
     * record, and UPDATE_LOGIN results end the chain. Any other task type is ignored.
     */
    @Override
    public void onDeynamoDBResult(TaskOutcome taskOutcome, TaskData taskData) {
        if (taskOutcome.getTaskType() == TaskType.UPDATE_LOGIN) {
            // Closes the LoadingDialog that saveClinicChanges opened before the first upload.
            hideProgress();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.strPrintTemp);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((MainActivity) getActivity()).loadFragmentInContainer(targetContainerId, targetFragmentId, false);
                }
            });
            builder.show();
        } else if (taskOutcome.getTaskType() == TaskType.UPDATE_CLINIC) {
            // copyFromRealm gives an unmanaged copy of the managed userRecord, which the
            // background task can use off the Realm's thread.
            new DynamoDbAsyncTask(getActivity(), this, localDatabase.realm.copyFromRealm(userRecord)).execute(TaskType.UPDATE_LOGIN);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unregistering first means repeated onResume calls leave exactly one registration instead
        // of stacking duplicates.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(imageReceiver, new IntentFilter("Picture_croped1"));
    }

    /**
     * Sends the edited fields and the stored email, password and IMEI as a POST body. The request
     * is asynchronous; Volley delivers onResponse or onErrorResponse on the main thread, and both
     * dismiss progressDialog.
     */
    private void submitClinicUpdate() {
        progressDialog.show();
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        RequestQueue request = requestQueue;
        JSONObject postData = new JSONObject();
        try {
            // The payload always sends 1 as "id", whatever user is logged in.
            postData.put("id", 1);
            postData.put("userName", userNameInput.getText().toString());
            postData.put("email", sessionPrefs.getKEY_EMAIL());
            postData.put("speciality", specialityInput.getText().toString());
            postData.put("password", sessionPrefs.getKey_Pass());
            postData.put("imei", sessionPrefs.getKey_IMEI());
            postData.put("clinicName", clinicNameInput.getText().toString());
            postData.put("clinicType", clinicTypeInput.getText().toString());
            postData.put("phone", phoneInput.getText().toString());
            postData.put("address", addressInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://api.clinic-service.example/api/MrDoctor/Post", postData,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        // The preferences are updated only when the server reports success.
                        String msg = "";
                        try {
                            msg = response.getString("message");
                            // Success is recognised only by this exact message text, trailing
                            // space included, compared without case; any other text is shown as a
                            // toast and nothing is stored.
                            if (msg.equalsIgnoreCase("Update Successfully ")) {
                                sessionPrefs.setKEY_UNAME(userNameInput.getText().toString());
                                sessionPrefs.setKEY_SPECIALIST1(specialityInput.getText().toString());
                                sessionPrefs.setKEY_CLINICNAME(clinicNameInput.getText().toString());
                                sessionPrefs.setKEY_SPECIALIST(clinicTypeInput.getText().toString());
                                sessionPrefs.setKey_MOb(phoneInput.getText().toString());
                                sessionPrefs.setKEY_ADDRESS(addressInput.getText().toString());
                                // Validates the inputs again, so edits made while the request was
                                // in flight are checked before they reach Realm.
                                saveClinicChanges();
                            }
                            // On success the toast shows the message without its trailing space;
                            // otherwise it shows the server's text as received.
                            Toast.makeText(getActivity(), (msg.equalsIgnoreCase("Update Successfully ")) ? "Update Successfully" : msg, Toast.LENGTH_SHORT)
                                    .show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors close the dialog and show a message. Nothing is saved.
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Update failed", Toast.LENGTH_SHORT).show();
            }
        });
        request.add(jsonObjReq);
    }

    /**
     * Writes the form to Realm and AppPreferences, then starts the clinic upload. The Clinic is
     * looked up by userSession.getClinicId(). If it is null, the transaction throws;
     * executeTransaction cancels it and rethrows, and the catch below skips the preference updates
     * and the upload.
     */
    private void saveClinicChanges() {
        if (validateInputs()) {
            try {
                localDatabase.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Clinic addClinic = localDatabase.getClinicsById(userSession.getClinicId());
                        addClinic.setAddress(addressInput.getText().toString());
                        addClinic.setName(clinicNameInput.getText().toString());
                        addClinic.setType(clinicTypeInput.getText().toString());
                        addClinic.setPhone(phoneInput.getText().toString());
                        addClinic.setSpeciality(specialityInput.getText().toString());
                        // Both rows get sync set to true and a UTC modification time, each stamped
                        // by its own call.
                        addClinic.setSync(true);
                        addClinic.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        localDatabase.realm.copyToRealmOrUpdate(addClinic);
                        userRecord.setFirst_name(userNameInput.getText().toString());
                        userRecord.setSync(true);
                        userRecord.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        localDatabase.realm.copyToRealmOrUpdate(userRecord);
                    }
                });

                userSession.setUserName(userNameInput.getText().toString());
                userSession.setClinicName(clinicNameInput.getText().toString());
                userSession.setSpeciality(specialityInput.getText().toString());
                userSession.setCliniPhone(phoneInput.getText().toString());
                userSession.setClinicAddress(addressInput.getText().toString());
                // AppPreferences is updated only after the Realm transaction has committed, so
                // both stores agree whenever this point is reached.
                userSession.setClinicType(clinicTypeInput.getText().toString());

                ((MainActivity)getActivity()).initsliderview();
                // Upload clinic to dynamo DB
                showProgress();
                // The clinic is read again and detached with copyFromRealm, so the task gets an
                // unmanaged copy holding the values just committed.
                new DynamoDbAsyncTask(getActivity(), this, localDatabase.realm.copyFromRealm(localDatabase.getClinicsById(userSession.getClinicId()))).execute(TaskType.UPDATE_CLINIC);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Short-circuits in field order: clinic name, address, speciality, phone length, user name,
     * clinic type. The first failing check stops the rest, so only that field's validator runs.
     */
    private boolean validateInputs() {
        FormValidator validator = new FormValidator(getActivity());
        return (validator.validateStringPresence(clinicNameInput) &&
                validator.validateStringPresence(addressInput) &&
                validator.validateStringPresence(specialityInput) &&
                validator.validatePhoneNumberLength(phoneInput) &&
                validator.validateStringPresence(userNameInput) &&
                validator.validateStringPresence(clinicTypeInput));
    }

    /**
     * Fields are filled from UserPrefs, not Realm. clinicTypeInput reads KEY_SPECIALIST and
     * specialityInput reads KEY_SPECIALIST1, matching the setters used after a successful save.
     */
    private void fillData() {
        userNameInput.setText(sessionPrefs.getKEY_UNAME());
        clinicNameInput.setText(sessionPrefs.getKEY_CLINICNAME());
        specialityInput.setText(sessionPrefs.getKEY_SPECIALIST1());
        phoneInput.setText(sessionPrefs.getKey_MOb());
        addressInput.setText(sessionPrefs.getKEY_ADDRESS());
        clinicTypeInput.setText(sessionPrefs.getKEY_SPECIALIST());
    }

    /**
     * Creates the helpers the rest of the class relies on (sessionPrefs, progressDialog,
     * fontProvider, userSession, localDatabase), binds the views and sets typefaces. The tablet
     * block must follow the regular typeface calls because it overrides some of them with bold.
     */
    private void initViews(View v) {
        sessionPrefs= new UserPrefs(getActivity());
        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setTitle("Please wait..");
        fontProvider = new FontManager(getActivity());
        userSession = new AppPreferences();
        localDatabase = new PatientDatabase();

        profileImage = (RoundedImageView) v.findViewById(R.id.edt_profile);

        userNameInput = (EditText) v.findViewById(R.id.edt_user_name);
        clinicNameInput = (EditText) v.findViewById(R.id.edt_clinic_name);
        clinicTypeInput = (EditText) v.findViewById(R.id.edt_clinic_type);
        phoneInput = (EditText) v.findViewById(R.id.edt_phone_number);
        addressInput = (EditText) v.findViewById(R.id.edt_address);

        specialityInput = (AutoCompleteTextView) v.findViewById(R.id.actSpeciality);

        templateText = (TextView) v.findViewById(R.id.txt_template);
        updateText = (TextView) v.findViewById(R.id.txt_update);
        blueText=(TextView)v.findViewById(R.id.txt_blue);
        categoryText=(TextView)v.findViewById(R.id.txt_category);
        dueText=(TextView)v.findViewById(R.id.txt_due);
        cpassText=(TextView)v.findViewById(R.id.txt_user_cpass);
        addFieldText=(TextView)v.findViewById(R.id.txt_addcustomefield);
        signinText = (TextView) v.findViewById(R.id.txt_signin);
        clinicIcon = (ImageView) v.findViewById(R.id.ic_clinic);
        saveButton = (Button) v.findViewById(R.id.btn_save);

        templateText.setTypeface(fontProvider.getFont_bold());
        updateText.setTypeface(fontProvider.getFont_Regular());
        blueText.setTypeface(fontProvider.getFont_Regular());
        categoryText.setTypeface(fontProvider.getFont_Regular());
        dueText.setTypeface(fontProvider.getFont_Regular());
        cpassText.setTypeface(fontProvider.getFont_Regular());
        addFieldText.setTypeface(fontProvider.getFont_Regular());
        signinText.setTypeface(fontProvider.getFont_Regular());
        userNameInput.setTypeface(fontProvider.getFont_bold());
        clinicNameInput.setTypeface(fontProvider.getFont_bold());
        clinicTypeInput.setTypeface(fontProvider.getFont_bold());
        phoneInput.setTypeface(fontProvider.getFont_bold());
        addressInput.setTypeface(fontProvider.getFont_bold());
        specialityInput.setTypeface(fontProvider.getFont_bold());

        if (MainApplication.isTablet()) {
            updateText.setTypeface(fontProvider.getFont_bold());
            blueText.setTypeface(fontProvider.getFont_bold());
            categoryText.setTypeface(fontProvider.getFont_bold());
            cpassText.setTypeface(fontProvider.getFont_bold());
            addFieldText.setTypeface(fontProvider.getFont_bold());
            signinText.setTypeface(fontProvider.getFont_bold());
        }

        // Display available specialities in a dropdown
        ArrayAdapter adapter = new ArrayAdapter(getActivity(),
                android.R.layout.select_dialog_item, getResources().getStringArray(
                R.array.dr_speciality));

        // With threshold 1, suggestions appear as soon as one character is typed.
        specialityInput.setThreshold(1);
        specialityInput.setAdapter(adapter);

        // Populate profile image
        userRecord = localDatabase.getUserById(userSession.getUserId());
        try {
            if (userRecord.getUser_profile() != null) {
                displayProfileImage(userRecord.getUser_profile());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Consumes the static flag set by onNavigateConfirmed, reopening the overlay layer once
        // and then clearing it.
        if (pendingOverlay) {
            pendingOverlay = false;
            ((MainActivity) getActivity()).loadingDialog.openLayer(true);
            ((MainActivity) getActivity()).loadingDialog.setBackgroundResource(R.color.black_overlay);
        }
    }


    /**
     * clinicIcon and templateText both hide the keyboard and open the host's overlay layer with a
     * black background. Save runs validation and the network update. The profile picture opens the
     * album picker, whose result reaches onActivityResult through albumRequestCode.
     */
    private void setClickListeners() {
        clinicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).loadingDialog.openLayer(true);
                ((MainActivity) getActivity()).loadingDialog.setBackgroundResource(R.color.black_overlay);

            }
        });

        templateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).loadingDialog.openLayer(true);
                ((MainActivity) getActivity()).loadingDialog.setBackgroundResource(R.color.black_overlay);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked(v);
            }
        });

        // Opens the album picker. With limit 10, more than one image can come back, of which
        // onActivityResult uses only the first.
        profileImage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The picker is configured entirely through extras: folder mode, camera tile,
                // current selection, titles and the "Camera" directory.
                Intent intent = new Intent(getActivity(), ImagePickerActivity2.class);
                intent.putExtra("folderMode", true);    // set folder mode
                intent.putExtra("mode", 1);
                intent.putExtra("limit", 10);    // max images can be selected
                intent.putExtra("showCamera", true);    // show camera or not
                intent.putExtra("selectedImages", selectedImages);    // selected Images
                intent.putExtra("folderTitle", "Album");    // folder selection title
                intent.putExtra("imageTitle", "Tap to select images");    // image selection title
                intent.putExtra("imageDirectory", "Camera");
                intent.putExtra("imageForHeader", false);
                startActivityForResult(intent, albumRequestCode);
            }

        });

    }

    /**
     * Sets pendingOverlay before navigating; the flag is read only by this class's initViews, so
     * it takes effect when an EditClinicFragment is built next.
     */
    public  void onNavigateConfirmed(DialogInterface dialog, int which) {
        pendingOverlay = true;
        ((MainActivity) getActivity()).loadFragmentInContainer(targetContainerId, targetFragmentId, false);
    }

    /**
     * Runs the same steps as the clinicIcon and templateText click listeners.
     */
    public void openLayerFromView(View v) {
        Utility.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).loadingDialog.openLayer(true);
        ((MainActivity) getActivity()).loadingDialog.setBackgroundResource(R.color.black_overlay);
    }

    public void openLayerFromIcon(View v) {
        Utility.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).loadingDialog.openLayer(true);
        ((MainActivity) getActivity()).loadingDialog.setBackgroundResource(R.color.black_overlay);
    }

    /**
     * Validates before any network work, so an invalid form never reaches submitClinicUpdate and
     * progressDialog is never shown.
     */
    public void onSaveClicked(View v) {
        Utility.hideKeyboard1(getActivity());
        if (validateInputs()) {
            submitClinicUpdate();
        }
    }

    /**
     * Builds a new file URI in imageDirectory, naming the file from CommonUtils.builderFor of the
     * folder, then Utility.getProfileUniqueId(), then ".jpg". It also stores the URI in
     * pendingImageUri. Unlike displayProfileImage and newImageFilePath, it does not create the
     * folder.
     */
    private Uri createImageUri() {
        File pictureDirectory = new File(imageDirectory);
        File file = new File(pictureDirectory, new StringBuilder()
                .append(CommonUtils.builderFor(pictureDirectory))
                .append(Utility.getProfileUniqueId())
                .append(".jpg").toString());
        pendingImageUri = Uri.fromFile(file);
        return pendingImageUri;
    }

    /**
     * Creates imageDirectory if needed, then shows the picture. If a file with this name exists
     * there, it is loaded through its file URI; otherwise imageName itself is handed to
     * ImageLoader as the URI string.
     */
    private void displayProfileImage(String imageName) {
        File pictureDirectory = new File(imageDirectory);
        if (!pictureDirectory.exists()) {
            pictureDirectory.mkdirs();
        }
        String strMyImagePath = pictureDirectory.getAbsolutePath();
        File checkExists = new File(strMyImagePath + File.separator + imageName);
        if (checkExists.exists()) {
            ImageLoader.getInstance().displayImage(CommonUtils.fileUri(checkExists), profileImage, Utility.imageOptions);
        } else {
            try {
                ImageLoader.getInstance().displayImage(imageName, profileImage, Utility.imageOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Permissions are requested only when both the camera and the media permission are missing; if
     * either is granted, the capture intent starts at once. After a request, this call returns
     * without opening the camera.
     */
    private void launchCamera() {
        if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    Manifest.permission.CAMERA,Manifest.permission.MEDIA_CONTENT_CONTROL}, permissionRequestCode);
            return;
        }
        startActivityForResult(createCaptureIntent(), captureRequestCode);
    }

    /**
     * Create Intent for capturing image with selected file name
     *
     * @return capture intent
     */
    private Intent createCaptureIntent() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = null;

        // On API 24+ the output file is shared as a FileProvider content URI with read permission
        // granted; older versions pass the raw file URI from createImageUri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file = new File(createImageUri().getPath());
            imageUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", file);

        }else{
            imageUri = createImageUri();
        }
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);            //Set captured image Uri
        return captureIntent;
    }


    /**
     * Used by saveAndUploadIamge to reduce a full path to the part stored on the user record.
     */
    private String getFileName(String path) {
        return CommonUtils.afterLast(path, "/", 1);
    }

    /**
     * Only the file name after the last "/" is stored, so displayProfileImage later resolves it
     * against imageDirectory. The manual transaction is cancelled if an exception occurs before
     * commit.
     */
    public void saveAndUploadIamge(final String path) {
        String fileName = getFileName(path);
        try {
            localDatabase.realm.beginTransaction();
            // This local variable hides the field; the user is fetched again inside the open
            // transaction so the object being edited is managed by it.
            UserProfile userRecord = localDatabase.getUserById(userSession.getUserId());
            userRecord.setUser_profile(fileName);
            userRecord.setSync(true);
            userRecord.setModified_date(DateUtils.getUTCdatetimeAsDate());
            localDatabase.realm.copyToRealmOrUpdate(userRecord);
            localDatabase.realm.commitTransaction();
            // Preferences, the slider view and the picture are refreshed only after the commit
            // succeeds; a failure before then leaves them unchanged.
            userSession.setUserProfile(fileName);
            ((MainActivity)getActivity()).initsliderview();
            displayProfileImage(fileName);
        } catch (Exception e) {
            e.printStackTrace();
            if (localDatabase.realm.isInTransaction())
                localDatabase.realm.cancelTransaction();
        }
    }

    /**
     * Writes bmp as a JPEG at quality 100. It returns false on any exception, and the stream is
     * closed in every case.
     */
    public Boolean saveToFile(String pathOfImage, Bitmap bmp) {
        Boolean result = true;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(pathOfImage);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // Closing here and again in finally does no harm, since FileOutputStream.close on a
            // stream that is already closed has no effect.
            out.close();
        } catch (Exception e) {
            result = false;
            Logger.e("GroupInfoActivity", e.toString());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    Logger.e("GroupInfoActivity", e.toString());
                }
            }
        }
        return result;
    }

    /**
     * Creates imageDirectory if needed and returns the absolute path of a ".jpg" named only by
     * Utility.getProfileUniqueId(), without the builderFor prefix used in createImageUri. Any
     * exception is logged and returns null.
     */
    private String newImageFilePath() {
        try {
            // Create the image directory
            File pictureDirectory = new File(imageDirectory);
            if (!pictureDirectory.exists()) {
                pictureDirectory.mkdirs();
            }
            String profileId =  Utility.getProfileUniqueId();
            // Build the image file path
            File file = new File(pictureDirectory, profileId + ".jpg");
            String imagePath = file.getAbsolutePath();
            return imagePath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static accessor that reads the album request code from the given instance.
     */
    public static int getAlbumRequestCode(EditClinicFragment _input) {
        return _input.albumRequestCode;
    }

    /**
     * Builds and shows a dialog only when none is held, so repeated calls never stack dialogs.
     */
    public void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }

    /**
     * Clears the reference after dismissing, so the next showProgress builds a fresh LoadingDialog
     * instead of reusing a closed one.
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
