/*
 * Lets the signed-in doctor edit their own profile and clinic details and change the profile
 * picture. After the activity is created, views are bound and styled, click handlers are attached,
 * and the fields are filled from DoctorPrefs. Saving first posts the form to the server with
 * Volley. Only a success message from the server leads to the local Realm update and then two
 * chained DynamoDbTask runs, clinic first and login second, whose callback ends in a dialog that
 * loads the target fragment. A picked image is cropped, handed back through a local broadcast,
 * written to storage and recorded as the user's profile name in Realm and the session.
 */
package app.appointment;

import android.Manifest;
import android.app.Activity;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.selmerex.mrpatient.ImageHelper.ImagePickerActivity;
import com.soundcloud.android.crop.Crop;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.util4.CommonUtils;
import app.prefs2.DoctorPrefs;
import app.font2.FontLoader;
import app.model3.UserRecord;
import app.realm.migration.DatabaseHelper;
import app.realm.model.Clinic;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.FormValidator;
import app.core.LoadingDialog;
import app.core.Logger;
import app.core.ServerConfig;
import app.core.UserSession;
import app.gallery2.ImageItem;
import app.resources3.AppGlobals;
import dynamodb.task.DynamoDBError;
import dynamodb.task.DynamoDbTask;
import dynamodb.task.TaskResult;
import dynamodb.task.TaskType;

/**
 * Implements DynamoDBTaskResult so each DynamoDbTask started here reports back to
 * onDeynamoDBResult on this fragment.
 */
public class EditDoctorFragment extends Fragment implements DynamoDBTaskResult {
    private int cropRequestCode = 6709;

    /**
     * Static, so it is shared by every instance. onProfileUpdateConfirmed sets it before the
     * fragment is reloaded, and initViews reads it once, clears it and then opens the main
     * activity's sliding layer.
     */
    public static boolean showLayerOnResume = false;
    /**
     * Static container and fragment ids that are passed to the main activity's
     * loadFragmentInContainer when an update is confirmed or the login update finishes.
     */
    public static int targetFragmentId;
    public static int targetContainerId;

    public DoctorPrefs doctorData;
    public  ProgressDialog progressDialog ;
    public FontLoader fontManager;



    public  RoundedImageView profileImage;
    public    TextView titleText;
    public TextView userNameLabel;
    public TextView clinicNameLabel;
    public TextView clinicTypeLabel;
    public TextView passwordLabel;
    public TextView confirmPasswordLabel;
    public TextView emailLabel;
    public EditText emailInput;
     public EditText passwordInput;
     public EditText confirmPasswordInput;
    public  TextView phoneLabel;
    public EditText userNameInput;
    public EditText clinicNameInput;
    public AutoCompleteTextView clinicTypeInput;
    public AutoCompleteTextView specialityInput1;
    public  EditText phoneInput;
    public TextView addressLabel;
    public EditText addressInput;
    public TextView specialityLabel;

    public  ImageView clinicIcon;
    public Button confirmPasswordButton;
    public  Button showPasswordButton;
    public  Button saveButton;

    /**
     * Absolute path most recently received from the crop broadcast.
     */
    public  String imagePath;

    /**
     * Managed Realm object for the session user. It is loaded in initViews, changed in saveProfile
     * inside a transaction, and only usable while clinicRepository's Realm is open.
     */
    public UserRecord userRecord;
    /**
     * Owns the Realm used by every read and write here. onDestroy closes it and sets it to null,
     * and onDeynamoDBResult checks for that null to stop late callbacks.
     */
    public DatabaseHelper clinicRepository;
    public UserSession sessionManager;

    /**
     * Folder for profile pictures. loadProfileImage, createProfileImagePath and getCameraOutputUri
     * create it when it is missing and put files in it.
     */
    public String imageDirectory = AppConstants.profilePicturesDir;

    /**
     * Receives the cropped picture: the extras carry the target path and the image bytes. The
     * database and session are changed only when saveToFile reports success. If the bytes can't be
     * decoded, decodeByteArray yields null, the compress call inside saveToFile then throws, and
     * the save reports false.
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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_doctor, container, false);
    }

    /**
     * Removes the receiver registered in onResume. The repository is closed and nulled so
     * asynchronous callbacks can tell the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        if (clinicRepository != null) {
            clinicRepository.close();
            clinicRepository = null;
        }
        sessionManager = null;
    }

    /**
     * Called once from onActivityCreated with the inflated view. It must run before
     * setClickListeners and fillData, which use the fields it assigns. It also creates the prefs,
     * font, session and repository objects that the rest of the fragment relies on.
     */
    private void initViews(View view) {
        doctorData=new DoctorPrefs(getActivity());
         progressDialog=new ProgressDialog(getActivity());
        progressDialog.setTitle("Please wait..");

        fontManager=new FontLoader(getActivity());
        sessionManager   =new UserSession();
        clinicRepository   =new DatabaseHelper();


          profileImage=(RoundedImageView)view.findViewById(R.id.edt_profile);
        userNameInput=(EditText)view.findViewById(R.id.edt_user_name);
        clinicNameInput=(EditText)view.findViewById(R.id.edt_clinic_name);
        emailInput=(EditText)view.findViewById(R.id.edt_email);
        clinicTypeInput=(AutoCompleteTextView)view.findViewById(R.id.edt_clinic_type);
        passwordInput=(EditText)view.findViewById(R.id.edt_pass);
        confirmPasswordInput=(EditText)view.findViewById(R.id.edt_cpass);

        showPasswordButton=(Button) view.findViewById(R.id.btnPwdShow);

        // Switches between hidden and visible text through AppGlobals. The button is passed as
        // well so the helper can update it to match.
        showPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppGlobals.isPasswordVisible(passwordInput)) {
                    AppGlobals.enableInputHiddenPassword(getActivity(), passwordInput, showPasswordButton);
                } else {
                    AppGlobals.enableInputVisiblePassword(getActivity(), passwordInput, showPasswordButton);
                }
            }
        });
        confirmPasswordButton=(Button) view.findViewById(R.id.btnCfmPwdShow);


        // Same toggle as above, applied to the confirm field and its own button.
        confirmPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppGlobals.isPasswordVisible(confirmPasswordInput)) {
                    AppGlobals.enableInputHiddenPassword(getActivity(), confirmPasswordInput, confirmPasswordButton);
                } else {
                    AppGlobals.enableInputVisiblePassword(getActivity(), confirmPasswordInput, confirmPasswordButton);
                }
            }
        });



        phoneInput=(EditText)view.findViewById(R.id.edt_phone_number);
        addressInput=(EditText)view.findViewById(R.id.edt_address);
        specialityInput1=(AutoCompleteTextView)view.findViewById(R.id.actSpeciality);
          titleText=(TextView)view.findViewById(R.id.txt_title);

        userNameLabel =(TextView)view.findViewById(R.id.txt_user_name);
        clinicNameLabel=(TextView)view.findViewById(R.id.txt_clinic_name);
         clinicTypeLabel=(TextView)view.findViewById(R.id.txt_clinic_type);
        passwordLabel=(TextView)view.findViewById(R.id.txt_user_pass);
        confirmPasswordLabel=(TextView)view.findViewById(R.id.txt_user_cpass);
        emailLabel=(TextView)view.findViewById(R.id.txt_email);
        phoneLabel=(TextView)view.findViewById(R.id.txt_user_phone_number);
        addressLabel=(TextView)view.findViewById(R.id.txt_addressc);
        specialityLabel=(TextView)view.findViewById(R.id.txt_speciality);



         clinicIcon=(ImageView)view.findViewById(R.id.ic_clinic);


         saveButton=(Button) view.findViewById(R.id.btn_save);

        titleText.setTypeface(fontManager.getFont_bold());
        userNameLabel.setTypeface(fontManager.getFont_Regular());
        clinicNameLabel.setTypeface(fontManager.getFont_Regular());
        clinicTypeLabel.setTypeface(fontManager.getFont_Regular());
        passwordLabel.setTypeface(fontManager.getFont_Regular());
        confirmPasswordLabel.setTypeface(fontManager.getFont_Regular());
        emailLabel.setTypeface(fontManager.getFont_Regular());
        phoneLabel.setTypeface(fontManager.getFont_Regular());
        addressLabel.setTypeface(fontManager.getFont_Regular());
        specialityLabel.setTypeface(fontManager.getFont_Regular());



        userNameInput.setTypeface(fontManager.getFont_bold());
        clinicNameInput.setTypeface(fontManager.getFont_bold());

        clinicTypeInput.setTypeface(fontManager.getFont_bold());

        passwordInput.setTypeface(fontManager.getFont_bold());
        confirmPasswordInput.setTypeface(fontManager.getFont_bold());


        phoneInput.setTypeface(fontManager.getFont_bold());
        addressInput.setTypeface(fontManager.getFont_bold());
        specialityInput1.setTypeface(fontManager.getFont_bold());


        // On tablets the labels switch from the regular face set just above to the bold one.
        if (DoctorAppointment.isTablet()) {
            userNameLabel.setTypeface(fontManager.getFont_bold());
            clinicNameLabel.setTypeface(fontManager.getFont_bold());
            clinicTypeLabel.setTypeface(fontManager.getFont_bold());
            passwordLabel.setTypeface(fontManager.getFont_bold());
            confirmPasswordLabel.setTypeface(fontManager.getFont_bold());
            phoneLabel.setTypeface(fontManager.getFont_bold());
            addressLabel.setTypeface(fontManager.getFont_bold());
            specialityLabel.setTypeface(fontManager.getFont_bold());
        }


        // A threshold of 1 makes suggestions appear after the first typed character.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item, getResources().getStringArray(R.array.dr_speciality));
        specialityInput1.setThreshold(1);
        specialityInput1.setAdapter(adapter);


        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item, getResources().getStringArray(R.array.clinic_type));
        clinicTypeInput.setThreshold(1);
        clinicTypeInput.setAdapter(adapter1);

        // Looks the user up by the session id. If the result is null, the getUser_profile call
        // inside the try throws, and the catch stops that from ending setup.
        userRecord = clinicRepository.getUserById(sessionManager.getUserId());
        try {
            if (userRecord.getUser_profile() != null) {
                loadProfileImage(userRecord.getUser_profile());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Consumes the one-shot flag so the sliding layer opens only on the first view setup after
        // a confirmed update.
        if (showLayerOnResume) {
            showLayerOnResume = false;
            ((MrDoctor_MainActivity) getActivity()).slidingLayer.openLayer(true);
            ((MrDoctor_MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
        }


    }

    /**
     * Shows the picture for a stored profile name. Example: for the name abc.jpg it looks for
     * imageDirectory/abc.jpg. If that file exists, its URI is displayed; otherwise the stored name
     * itself is given to ImageLoader as the image address.
     */
    private void loadProfileImage(String filename) {

         File imgFile=null;
        File dir = new File(imageDirectory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        imgFile= new  File(dir.getAbsolutePath() + File.separator+filename);

        // Use the local copy if present, otherwise load by the stored name
        if (!imgFile.exists()) {
            try {
                ImageLoader.getInstance().displayImage(filename, profileImage, AppUtils.imageOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {


            ImageLoader.getInstance().displayImage(CommonUtils.toImageUri(imgFile), profileImage, AppUtils.imageOptions);


        }



    }

    /**
     * Splits on '/' through CommonUtils. The result is what saveAndUploadIamge stores as the
     * profile name, and loadProfileImage later joins it back onto imageDirectory.
     */
    private String getFileNameFromPath(String fullPath) {
        return CommonUtils.substringAfterLast(fullPath, "/", 1);
    }




    /**
     * Builds imageDirectory/<unique id>.jpg after creating the folder, and returns null if
     * anything throws.
     */
    private String createProfileImagePath() {

        File imageFile = null;
        try {
            File dir = new File(imageDirectory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String imageId= AppUtils.getProfileUniqueId();
            imageFile = new File(dir, imageId + ".jpg");
            return imageFile.getAbsolutePath();
        } catch(Exception e){
            e.printStackTrace();
            return  null;
        }

    }


    /**
     * Writes the bitmap as JPEG and returns true only when no exception occurred. From Android 10
     * (Q) on, the image goes into the shared MediaStore images collection under the name held in
     * imageFileName, at quality 95, and the imagePath argument is not read. On older versions it
     * is written to imagePath at quality 100.
     */
    public  Boolean saveToFile(String imagePath, Bitmap bitmap) {


        Boolean isSuccess = false;
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, this.imageFileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/MrDoctor/ProfilePictures");

                ContentResolver resolver = this.getContext().getContentResolver();
                // insert creates the MediaStore entry whose output stream is filled below.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                try (OutputStream outputStream = resolver.openOutputStream(uri)) {

                    // A null stream or a false compress result is turned into an IOException so
                    // the outer catch reports failure.
                    if (outputStream == null) {
                        throw new IOException("Failed to open output stream.");
                    }
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)) {
                        throw new IOException("Failed to save bitmap.");
                    }

                } catch (Exception e) {
                    // Failures while writing the stream are passed on; the save does not count as done
                    throw e;
                }



            } else {
                // try-with-resources closes the file even when compress throws.
                try (FileOutputStream out = new FileOutputStream(imagePath)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }

            }

            // Reached only when neither branch threw.
            isSuccess = true;

        } catch (Exception e) {
            // Each failure is logged and turned into false rather than thrown to the caller.
            Logger.e("GroupInfoActivity", e.toString());
            isSuccess = false;
        }

        return isSuccess;
    }


    /**
     * Records a new profile picture. Only the file name taken from the path is stored on the
     * session user in Realm; the record is marked for sync with a UTC modified date, and the name
     * is mirrored into the session. The main activity's slider is then refreshed and the image
     * shown. Exceptions are printed and not passed on.
     */
    public void saveAndUploadIamge(String imagePath) {

        String fileName = getFileNameFromPath(imagePath);
        try {

            // The user is loaded again inside the transaction instead of reusing userRecord, and
            // copyToRealmOrUpdate writes it under its primary key.
            clinicRepository.realm.beginTransaction();
            UserRecord user = clinicRepository.getUserById(sessionManager.getUserId());
            user.setUser_profile(fileName);
            user.setSync(true);
            user.setModified_date(DateUtils.getUTCdatetimeAsDate());
            clinicRepository.realm.copyToRealmOrUpdate(user);
            clinicRepository.realm.commitTransaction();
            sessionManager.setUserProfile(fileName);
            ((MrDoctor_MainActivity) getActivity()).initsliderview();

            loadProfileImage(fileName);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Posts the form as JSON to ServerConfig.apiUrl("Post") using a new RequestQueue, which both
     * callbacks stop after dismissing the progress dialog. The email comes from DoctorPrefs rather
     * than from emailInput, and the password sent is the text of the confirm field.
     */
    private void sendDoctorUpdate() {

        progressDialog.show();
        final RequestQueue queue = Volley.newRequestQueue(getActivity());

        JSONObject jsonBody = new JSONObject();

        try {
            // The id is sent as the constant 1.
            jsonBody.put("id",1);
            jsonBody.put("userName",  userNameInput.getText().toString());
            jsonBody.put("email",doctorData.getKEY_EMAIL());
            jsonBody.put("speciality", specialityInput1.getText().toString());
            jsonBody.put("password", confirmPasswordInput.getText().toString());
            jsonBody.put("imei", doctorData.getKey_IMEI());
            jsonBody.put("clinicName", clinicNameInput.getText().toString());
            jsonBody.put("clinicType", clinicTypeInput.getText().toString());
            jsonBody.put("phone", phoneInput.getText().toString());
            jsonBody.put("address", addressInput.getText().toString());


        }

        catch (JSONException e) {
            e.printStackTrace();
        }
        String url=ServerConfig.apiUrl("Post");
        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        queue.stop();

                        try {


                            String message=response.getString("message");


                            // Case is ignored but the trailing space is not, so only that exact
                            // wording in any case counts as success. Any message other than the
                            // two checked here produces no feedback.
                            if(message.equalsIgnoreCase("Update Successfully "))
                            {
                                // Prefs are updated from the fields only after the server accepted
                                // them, and then the local save chain starts.
                                doctorData.setKEY_UNAME(userNameInput.getText().toString());
                                doctorData.setKEY_SPECIALIST1(specialityInput1.getText().toString());
                                // An empty confirm field keeps the stored password.
                                if(!confirmPasswordInput.getText().toString().isEmpty())
                                {

                                    doctorData.setKey_Pass(confirmPasswordInput.getText().toString());
                                }
                                // Runs saveProfile, which validates again before writing to Realm.
                                submitProfile(EditDoctorFragment.this);
                                Toast.makeText(getActivity(),"Update Successfully", Toast.LENGTH_SHORT).show();

                            }
                            else if(message.equalsIgnoreCase("Your Device is Already Registered")){

                                Toast.makeText(getActivity(),"Your Device is Already Registered", Toast.LENGTH_SHORT).show();
                            }




                        } catch (JSONException e) {
                            // A response without a message string ends here; the dialog was
                            // already dismissed above.
                            e.printStackTrace();
                        }







                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error shows one generic toast, and nothing local
                        // changes.
                        progressDialog.dismiss();
                        queue.stop();
                        Toast.makeText(getActivity(), "Profile could not be updated. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        queue.add(jsonArrayRequest);





    }

    /**
     * Static entry point that only calls saveProfile on the given fragment.
     */
    public static void submitProfile(EditDoctorFragment fragment) {
       fragment.saveProfile();

    }

    /**
     * The checks run left to right, and && stops at the first false one, so a later field is
     * checked only once the earlier ones pass. The order is clinic name, address, speciality,
     * phone length, user name, clinic type, then password match.
     */
    private boolean validateInputs() {
        FormValidator formValidator = new FormValidator(getActivity());
        return formValidator.validateStringPresence(clinicNameInput)
                && formValidator.validateStringPresence(addressInput) && formValidator.validateStringPresence(specialityInput1) && formValidator.validatePhoneNumberLength(phoneInput) && formValidator.validateStringPresence(userNameInput)&& formValidator.validateStringPresence(clinicTypeInput) && formValidator.validateConfirmPasswordMatch(passwordInput, confirmPasswordInput);


    }



    /**
     * Does nothing unless validateInputs passes. It writes the clinic and user changes in one
     * Realm transaction, both flagged for sync with a UTC modified date, and then copies the
     * values into the session and refreshes the slider. After that it stores a non-empty password,
     * shows the loading dialog and starts the UPDATE_CLINIC task. Any exception is printed, and
     * the task is then not started.
     */
    private void saveProfile( ) {

        if (validateInputs()) {

            try {

                // executeTransaction commits when execute returns and cancels if it throws, so the
                // clinic and user changes are saved together or not at all.
                clinicRepository.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        Clinic clinic = clinicRepository.getClinicsById(sessionManager.getClinicId());
                        clinic.setAddress(addressInput.getText().toString());
                        clinic.setName(clinicNameInput.getText().toString());
                        clinic.setType(clinicTypeInput.getText().toString());
                        clinic.setPhone(phoneInput.getText().toString());

                        clinic.setSpeciality(specialityInput1.getText().toString());
                        clinic.setSync(true);
                        clinic.setModified_date(DateUtils.getUTCdatetimeAsDate());
                        clinicRepository.realm.copyToRealmOrUpdate(clinic);


                        // userRecord is the managed object from initViews, so it may only be
                        // changed inside this transaction.
                        userRecord.setFirst_name(userNameInput.getText().toString());

                        userRecord.setSync(true);
                        userRecord.setModified_date(DateUtils.getUTCdatetimeAsDate());

                        clinicRepository.realm.copyToRealmOrUpdate(userRecord);


                    }
                });


                sessionManager.setUserName(userNameInput.getText().toString());
                sessionManager.setClinicName(clinicNameInput.getText().toString());
                sessionManager.setSpeciality(specialityInput1.getText().toString());
                sessionManager.setCliniPhone(phoneInput.getText().toString());
                sessionManager.setClinicAddress(addressInput.getText().toString());
                sessionManager.setClinicType(clinicTypeInput.getText().toString());
              ((MrDoctor_MainActivity) getActivity()).initsliderview();

                // After a successful server reply this runs after the confirm value was stored, so
                // this value is the one left in prefs.
                if(!passwordInput.getText().toString().isEmpty())
                {

                    doctorData.setKey_Pass(passwordInput.getText().toString());
                }

                showProgress();


                // The clinic is read again after the commit, and copyFromRealm gives the task a
                // detached copy instead of the managed object from this Realm.
                new DynamoDbTask(this.getActivity(), this,clinicRepository.realm.copyFromRealm(clinicRepository.getClinicsById(sessionManager.getClinicId()))).execute(TaskType.UPDATE_CLINIC);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }


    }
    /**
     * Holds at most one loading dialog; null means none is shown.
     */
    public LoadingDialog loadingDialog=null;
    public void showProgress()
    {

        // A second call while a dialog exists does nothing, so dialogs don't stack.
        if(loadingDialog==null)
        {
            loadingDialog=new LoadingDialog(getActivity());
            loadingDialog.show();
        }



    }

    public   void hideProgress()
    {
        // Does nothing when no dialog exists. Otherwise it dismisses the dialog if it is still
        // showing and clears the field so the next showProgress builds a new one.
        if(loadingDialog!=null)
        {
            if(loadingDialog.isShowing())
            {
                loadingDialog.dismiss();

            }

            loadingDialog=null;

        }
    }



    /**
     * URI of the file most recently chosen by getCameraOutputUri.
     */
    private Uri imageUri = null;
    /**
     * Static, so the id last made by getCameraOutputUri is shared by all instances. saveToFile
     * uses it as the MediaStore display name on Android 10 and later.
     */
    private static String imageFileName = "";
    private static int cameraRequestCode = 2;
    private static int pickRequestCode = 1;



    /**
     * The permissions are requested only when neither CAMERA nor MEDIA_CONTENT_CONTROL is granted,
     * because the test joins both with &&. If either one is granted, the camera starts with
     * cameraRequestCode.
     */
    private void openCamera() {
        String[] permissions = new String[] {Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL};
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
            this.requestPermissions(permissions, permissionRequestCode);
        } else {
            startActivityForResult(createCameraIntent(), cameraRequestCode);
        }
    }

    /**
     * Each call makes a new unique id, so every call yields a different file and overwrites
     * imageFileName and imageUri. The folder is created if it is missing.
     */
    private Uri getCameraOutputUri() {

        File dir = new File(imageDirectory);
        dir.mkdirs();
       imageFileName= AppUtils.getProfileUniqueId();
         imageUri = Uri.fromFile(new File(dir, imageFileName + ".jpg"));
        return imageUri;

    }

    private Intent createCameraIntent() {


        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoURI;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            photoURI = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".fileprovider",
                    new File(getCameraOutputUri().getPath()));
        } else {
            photoURI = getCameraOutputUri();
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        return cameraIntent;
    }
    /**
     * Wires the clinic icon and the title to open the sliding layer, the save button to
     * onSaveClicked, and the profile picture to the image picker.
     */
    private void setClickListeners() {

        clinicIcon.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                onClinicIconClicked(v);
            }
        });
        titleText.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                onTitleClicked(v);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                onSaveClicked(v);
            }
        });

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts ImagePickerActivity with pickImageRequestCode, which onActivityResult
                // matches. The extras set folder mode, mode 1, a limit of 10 and the camera
                // option, and pass the current selectedImages list along.
                Intent mIntent = new Intent(getActivity(), ImagePickerActivity.class);
                boolean isFolderMode = true;
                Intent intent = mIntent;
                intent.putExtra("folderMode", isFolderMode);
                intent.putExtra("mode", 1);
                intent.putExtra("limit", 10);
                intent.putExtra("showCamera", true);
                intent.putExtra("selectedImages", selectedImages);
                intent.putExtra("folderTitle", "Album");
                intent.putExtra("imageTitle", "Tap to select images");
                intent.putExtra("imageDirectory", "Camera");
                intent.putExtra("imageForHeader", false);
                EditDoctorFragment.this.startActivityForResult(intent, EditDoctorFragment.getPickImageRequestCode(EditDoctorFragment.this));

            }

        });


    }
    private final int permissionRequestCode = 125;
    private final int mediaRequestCode = 126;
    private int pickImageRequestCode = 2000;


    /**
     * Static accessor for this instance's pick request code, called from the anonymous listener.
     */
    public static int getPickImageRequestCode(EditDoctorFragment $this) {
        return $this.pickImageRequestCode;
    }
    public  ArrayList<ImageItem> selectedImages = new ArrayList<>();

    private Uri cameraUri = null;

    /**
     * Runs setup in order: views and helpers first, because the listeners and fillData use them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        setClickListeners();
        fillData(); }


    /**
     * Fills the form from DoctorPrefs. The clinic type field is filled from the KEY_SPECIALIST
     * value.
     */
    private  void fillData()
    {

         userNameInput.setText(doctorData.getKEY_UNAME());
         clinicNameInput.setText(doctorData.getKEY_CLINICNAME());
        specialityInput1.setText(doctorData.getKEY_SPECIALIST1());
        phoneInput.setText(doctorData.getKey_MOb());
        addressInput.setText(doctorData.getKEY_ADDRESS());
        clinicTypeInput.setText(doctorData.getKEY_SPECIALIST());
        emailInput.setText(doctorData.getKEY_EMAIL());

    }

    /**
     * Only a successful pick that returned data is handled; other request codes and results fall
     * through.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == this.pickImageRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = null;
            this.selectedImages = data.getParcelableArrayListExtra("selectedImages");
            StringBuilder path = new StringBuilder();
            // Math.min(1, size) takes at most the first selected image, and an empty list leaves
            // the path empty. Example: with three images selected, only item 0 is used.
            int size = Math.min(1, selectedImages.size());
            for (int i = 0; i < size; i++) {
                ImageItem imageItem = selectedImages.get(i);
                path.append(imageItem.getPath() + "\n");
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


                // The newline added per item is stripped again to get the plain file path.
                File file = new File(Uri.fromFile(new File(path.toString().replace("\n", ""))).getPath());
                // This uses the <package>.provider authority, while the camera output and crop
                // destination use <package>.fileprovider.
                uri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider",
                        file);
            } else
                uri = Uri.fromFile(new File(path.toString().replace("\n", "")));
            AppGlobals.pictureState = "1";
            startCrop(uri);


        }

    }


    /**
     * On Android 7 and later the crop destination is a new file in imageDirectory from
     * getCameraOutputUri, which also sets imageFileName; older versions crop into a file named
     * cropped in the app's cache. The square crop is started from the host activity, so its result
     * is delivered to the activity rather than this fragment.
     */
    private void startCrop(Uri sourceFile) {
        Uri destinationFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            File file = new File(getCameraOutputUri().getPath());
            destinationFile = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".fileprovider",
                    file);


        } else
            destinationFile = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        Crop.of(sourceFile, destinationFile).asSquare().start(getActivity());

    }


    /**
     * Dialog callback that sets the static flag so the reloaded fragment opens the sliding layer,
     * then asks the main activity to load the target fragment.
     */
    public void onProfileUpdateConfirmed(DialogInterface dialog, int which) {
        EditDoctorFragment.showLayerOnResume = true;
        ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(EditDoctorFragment.targetContainerId, EditDoctorFragment.targetFragmentId, false);
    }

    /**
     * Closes the keyboard, then opens the main activity's sliding layer with the dark overlay
     * background.
     */
    public void onClinicIconClicked(View view) {
        AppUtils.hideKeyboard1(getActivity());
        ((MrDoctor_MainActivity) getActivity()).slidingLayer.openLayer(true);
        ((MrDoctor_MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
    }

    /**
     * Same action as the clinic icon.
     */
    public void onTitleClicked(View view) {
        AppUtils.hideKeyboard1(getActivity());
        ((MrDoctor_MainActivity) getActivity()).slidingLayer.openLayer(true);
        ((MrDoctor_MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
    }

    /**
     * Validation runs here and again in saveProfile, so the server is only called for a form that
     * passes.
     */
    public void onSaveClicked(View view) {
        AppUtils.hideKeyboard1(getActivity());
        if (validateInputs()) {

            sendDoctorUpdate();
        }
    }

    @Override
    public void onDeynamoDBResult(TaskResult result, DynamoDBError error) {
        hideProgress();
        // Neither step goes on once the screen was left meanwhile.
        if (clinicRepository == null)
            return;
        if (result.getTaskType() == TaskType.UPDATE_LOGIN) {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(getActivity());
            alertbox.setTitle(R.string.app_name);
            alertbox.setMessage(R.string.strProfileUpdate);
            alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    ((MrDoctor_MainActivity) getActivity()).loadFragmentInContainer(targetContainerId, targetFragmentId, false);
                }
            });
            alertbox.show();
            return;
        }
        if (result.getTaskType() == TaskType.UPDATE_CLINIC) {
            // Reached only after UPDATE_CLINIC; no loading dialog is shown while this second task
            // runs.
            new DynamoDbTask(this.getActivity(), this,clinicRepository.realm.copyFromRealm(userRecord)).execute(TaskType.UPDATE_LOGIN);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregistering first keeps repeated resumes from registering the receiver twice. It stays
     * registered through onPause until onDestroy removes it.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
        CommonUtils.registerLocalReceiver("Picture_croped1", LocalBroadcastManager.getInstance(getActivity()), imageReceiver);
    }

}
