/*
 * Lets the signed-in user edit the clinic's name, address, phone and speciality, their own name
 * and their profile picture. The fields start from values stored in AppPreferences. Saving
 * validates the fields, writes the Clinic and UserProfile in one Realm transaction, copies the
 * values back into the preferences and then runs two DynamoDbAsyncTask steps: UPDATE_CLINIC first,
 * then UPDATE_LOGIN from its result callback. A new picture is chosen in ImagePickerActivity2,
 * cropped square, and arrives as bytes through a local broadcast, which is written to disk as a
 * JPEG and recorded on the user. Static fields carry the start page, the new-clinic flag and
 * overlay and navigation state across instances.
 */
package app.clinic.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmerex.mrpatient.R;
import com.evlevik.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.evlevik.mrpatient.ImageHelper.cropimage.Crop;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.fonts.FontManager;
import app.model5.UserProfile;
import app.realm.migration3.PatientDatabase;
import app.data.model.Clinic;
import app.data.dynamo2.DynamoDbAsyncTask;
import app.data.dynamo2.TaskData;
import app.data.dynamo2.TaskOutcome;
import app.data.dynamo2.TaskType;
import app.util3.AppConstants;
import app.util3.AppPreferences;
import app.util3.DateUtils;
import app.util3.FormValidator;
import app.util3.LoadingDialog;
import app.util3.Logger;
import app.util3.Utility;
import app.resources6.MainActivity;
import app.resources6.MainApplication;
import app.resources6.PasswordHelper;
import app.image4.ImagePickerActivity2;
import app.image4.ImageItem;
import app.ui.adapter.PaymentPagerAdapter;

public class EditClinicFragment2 extends Fragment implements DynamoDBTaskResult {

    /**
     * Holds the file Uri last built by createCaptureUri; each call to that method replaces it.
     */
    private Uri captureUri = null;
    /**
     * Set from the broadcast's "imagePath" extra and used as the target path for the decoded JPEG.
     */
    public String imagePath;
    /**
     * Static, so every instance shares these codes; cameraRequestCode goes with the camera intent
     * in openCamera.
     */
    private static int cameraRequestCode = 2, cropRequestCode = 1;
    /**
     * Written by getInstance and read once in initViews as the pager's first page.
     */
    public static int startPage;
    public FontManager fonts;
    public EditText userNameField, clinicNameField, phoneField, addressField;
    public Button appointmentButton, patientsButton, saveButton;
    public RelativeLayout appointmentLayout, patientsLayout;
    public AutoCompleteTextView specialityField;

    public TextView templateText, updateText, blueText, signinText, changePasswordText, addFieldText;
    private ViewPager pager;
    private PaymentPagerAdapter pagerAdapter;
    public RoundedImageView profileImage;
    public ImageView clinicIcon;
    public AppPreferences session;
    public UserProfile currentUser;
    public PatientDatabase database;

    // Receives the cropped picture, stores it and sets it as the profile image
    private BroadcastReceiver pictureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The broadcast must carry the picture as a byte array under "imageUri"; the bitmap is
            // decoded from those bytes, not from a Uri.
            imagePath = intent.getStringExtra("imagePath");
            byte[] byteArray = intent.getByteArrayExtra("imageUri");
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            // The user record is updated only when the JPEG was written, because saveToFile
            // returns false on any exception.
            if (saveToFile(imagePath, bmp)) {
                saveAndUploadIamge(imagePath);
            }
        }
    };
    private int imageRequestCode = 6709;
    /**
     * Set by onConfirmDialog; initViews clears it and opens the overlay once, on the next view
     * build of this class.
     */
    public static boolean pendingOverlay;
    /**
     * Static target ids passed to MainActivity.loadFragmentInContainer by onConfirmDialog and by
     * the UPDATE_LOGIN result handler.
     */
    public static int nextFragmentId, nextContainerId;
    /**
     * Passed with the CAMERA and MEDIA_CONTENT_CONTROL permission request in openCamera.
     */
    private final int permissionRequestCode = 125;
    private final int mediaRequestCode = 126;
    /**
     * The only request code onActivityResult reacts to.
     */
    private int pickImageRequestCode = 2000;
    private Uri resultUri = null;

    /**
     * The arguments go into static fields, not a Bundle, so all instances share them and the
     * values from the last call apply.
     */
    public static EditClinicFragment2 getInstance(int pagePnsition, boolean isnewCLinic) {
        EditClinicFragment2 fragment = new EditClinicFragment2();
        startPage = pagePnsition;
        isNewClinic = isnewCLinic;
        fragment = new EditClinicFragment2();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_edit_clinic, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first: it creates session, database and every view field that
        // setListeners and fillData use.
        initViews(getView());
        setListeners();
        fillData();
    }

    private void fillData() {
        // The form is filled from the stored preference values, not from the Realm records.
        userNameField.setText(session.getUserName());
        clinicNameField.setText(session.getClinicName());
        specialityField.setText(session.getSpeciality());
        phoneField.setText(session.getCliniPhone());
        addressField.setText(session.getClinicAddress());
    }

    /**
     * Sent to the picker as the current selection and replaced by the list the picker returns.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();

    private void setListeners() {

        clinicIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the MainActivity overlay opens over the form.
                Utility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).overlayLayer.openLayer(true);
                ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);

            }
        });
        templateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same overlay behaviour as the clinic icon.
                Utility.hideKeyboard1(getActivity());
                ((MainActivity) getActivity()).overlayLayer.openLayer(true);
                ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
            }
        });
        saveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                saveClinic(v);
            }
        });
        profileImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker's result comes back to onActivityResult under pickImageRequestCode.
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

                startActivityForResult(intent, pickImageRequestCode);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without data.
        if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            selectedImages = data.getParcelableArrayListExtra("selectedImages");

            // Each path gets a trailing newline that is removed below. For one image "/p/x.jpg",
            // sb is "/p/x.jpg\n" and the replace gives "/p/x.jpg".
            StringBuilder sb = new StringBuilder();
            for (int i = 0, l = selectedImages.size(); i < l; i++) {
                sb.append(selectedImages.get(i).getPath() + "\n");
            }
            Uri destination;
            // From Android N, file Uris can't be handed to another app, so a FileProvider content
            // Uri with the authority "<package>.provider" is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File newFile = new File(Uri.fromFile(new File(sb.toString().replace("\n", ""))).getPath());
                destination = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                        getActivity().getApplicationContext().getPackageName() + ".provider",
                        newFile);
            } else {
                destination = Uri.fromFile(new File(sb.toString().replace("\n", "")));
            }
            PasswordHelper.defaultText = "1";
            startCrop(destination);
        }

    }

    /**
     * The crop output goes on N and later to a new uniquely named JPEG under imageFolder, which
     * also replaces captureUri, and before N to one fixed "cropped" file in the cache dir that
     * each crop overwrites.
     */
    private void startCrop(Uri sourceUri) {

        Uri destination;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File newFile = new File(createCaptureUri().getPath());

            destination = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".provider",
                    newFile);
        } else {
            destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        }
        // asSquare requests a square crop; the crop is started on the hosting activity, not
        // through this fragment.
        Crop.of(sourceUri, destination).asSquare().start(getActivity());

    }

    /**
     * Builds "<imageFolder>/<unique id>.jpg", creating the folder if needed; returns null when any
     * step throws.
     */
    private String createProfileImagePath() {
        String path = null;
        try {
            File outputDir = new File(imageFolder);
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            String uniqueID = Utility.getProfileUniqueId();
            File output = new File(outputDir,
                    uniqueID + ".jpg");

            path = output.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public static boolean isNewClinic;

    /**
     * The permission request is made only when neither permission is granted; if either one is,
     * the camera opens at once. After requesting, the method returns without opening the camera.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL};
            requestPermissions(permissions, permissionRequestCode);
            return;

        } else {
            startActivityForResult(createCameraIntent(), cameraRequestCode);
        }


    }

    /**
     * EXTRA_OUTPUT tells the camera app where to write the photo; on N and later the write target
     * is a content Uri with a read grant flag.
     */
    private Intent createCameraIntent() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri cameraUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCamera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File newFile = new File(createCaptureUri().getPath());

            cameraUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                    getActivity().getApplicationContext().getPackageName() + ".provider",
                    newFile);
        } else {
            cameraUri = createCaptureUri();
        }

        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        return intentCamera;
    }

    /**
     * Doesn't create imageFolder; createProfileImagePath and loadProfileImage make sure it exists.
     */
    private Uri createCaptureUri() {

        File dir = new File(imageFolder);
        String uniqueID = Utility.getProfileUniqueId();
        // The builder holds only the file name, which is then resolved under dir.
        // For example, the folder "/p" and the id "x" give "/p/x.jpg".
        StringBuilder builder = new StringBuilder(uniqueID).append(".jpg");
        captureUri = Uri.fromFile(new File(dir, builder.toString()));

        return captureUri;
    }

    private boolean validateFields() {
        FormValidator formValidator = new FormValidator(getActivity());

        // The && chain stops at the first failing check, in the order clinic name, address,
        // speciality, phone length, user name.
        return formValidator.validateStringPresence(clinicNameField)
                && formValidator.validateStringPresence(addressField)
                && formValidator.validateStringPresence(specialityField)
                && formValidator.validatePhoneNumberLength(phoneField)
                && formValidator.validateStringPresence(userNameField);
    }

    private void initViews(View view) {

        // The font manager, preferences and Realm-backed database are created here, so every later
        // step depends on this method having run.
        fonts = new FontManager(getActivity());
        session = new AppPreferences();
        database = new PatientDatabase();
        profileImage = (RoundedImageView) view.findViewById(R.id.edt_profile);
        userNameField = (EditText) view.findViewById(R.id.edt_user_name);
        clinicNameField = (EditText) view.findViewById(R.id.edt_clinic_name);
        phoneField = (EditText) view.findViewById(R.id.edt_phone_number);
        addressField = (EditText) view.findViewById(R.id.edt_address);
        specialityField = (AutoCompleteTextView) view.findViewById(R.id.actSpeciality);
        templateText = (TextView) view.findViewById(R.id.txt_template);
        updateText = (TextView) view.findViewById(R.id.txt_update);
        blueText = (TextView) view.findViewById(R.id.txt_blue);
        changePasswordText = (TextView) view.findViewById(R.id.txt_user_cpass);
        addFieldText = (TextView) view.findViewById(R.id.txt_addcustomefield);
        signinText = (TextView) view.findViewById(R.id.txt_signin);
        clinicIcon = view.findViewById(R.id.ic_clinic);
        saveButton = (Button) view.findViewById(R.id.btn_save);

        templateText.setTypeface(fonts.getFont_bold());
        updateText.setTypeface(fonts.getFont_Regular());
        blueText.setTypeface(fonts.getFont_Regular());
        changePasswordText.setTypeface(fonts.getFont_Regular());
        addFieldText.setTypeface(fonts.getFont_Regular());
        signinText.setTypeface(fonts.getFont_Regular());

        userNameField.setTypeface(fonts.getFont_bold());
        clinicNameField.setTypeface(fonts.getFont_bold());
        phoneField.setTypeface(fonts.getFont_bold());
        addressField.setTypeface(fonts.getFont_bold());
        specialityField.setTypeface(fonts.getFont_bold());

        // On tablets every label uses the bold font; otherwise only the template label does.
        if (MainApplication.isTablet()) {

            updateText.setTypeface(fonts.getFont_bold());
            blueText.setTypeface(fonts.getFont_bold());
            changePasswordText.setTypeface(fonts.getFont_bold());
            addFieldText.setTypeface(fonts.getFont_bold());
            signinText.setTypeface(fonts.getFont_bold());
        }

        // Suggestions come from the dr_speciality string array; threshold 1 shows them after one
        // typed character.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.select_dialog_item,
                getResources().getStringArray(R.array.dr_speciality));
        specialityField.setThreshold(1);
        specialityField.setAdapter(adapter);

        // The user is looked up by the stored id; any exception while showing the picture is
        // printed and the form still loads.
        currentUser = database.getUserById(session.getUserId());
        try {
            if (currentUser.getUser_profile() != null)
                loadProfileImage(currentUser.getUser_profile());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        appointmentButton = view.findViewById(R.id.btn_appointment);
        patientsButton = view.findViewById(R.id.btn_patients);
        appointmentLayout = view.findViewById(R.id.rv_apiontment_img);
        patientsLayout = view.findViewById(R.id.rv_patienthideshow1);
        pager = view.findViewById(R.id.view_alpha);
        // The pager's adapter uses the activity's fragment manager, not this fragment's child
        // manager.
        pagerAdapter = new PaymentPagerAdapter(getActivity().getSupportFragmentManager(), getActivity());
        pager.setAdapter(pagerAdapter);
        if (pendingOverlay) {
            pendingOverlay = false;
            ((MainActivity) getActivity()).overlayLayer.openLayer(true);
            ((MainActivity) getActivity()).overlayLayer.setBackgroundResource(R.color.black_overlay);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int pixelsOffset) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page 0 highlights the patients tab and page 1 the appointments tab, matching the
                // indices given to onButtonClick below.
                if (position == 0) {
                    Utility.hideKeyboard1(getActivity());
                    patientsLayout.setBackgroundResource(R.drawable.edit_blue_buttom);
                    patientsButton.setTextColor(Color.parseColor("#ffffff"));

                    appointmentLayout.setBackgroundResource(R.drawable.halfround_blue_right);
                    appointmentButton.setTextColor(Color.parseColor("#000000"));
                    appointmentButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


                } else {
                    Utility.hideKeyboard1(getActivity());
                    appointmentLayout.setBackgroundResource(R.drawable.edit_blue_buttom);
                    appointmentButton.setTextColor(Color.parseColor("#ffffff"));

                    patientsLayout.setBackgroundResource(R.drawable.halfround_white_left);
                    patientsButton.setTextColor(Color.parseColor("#000000"));
                    patientsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
        appointmentButton.setOnClickListener(onButtonClick(1));
        appointmentLayout.setOnClickListener(onButtonClick(1));
        patientsButton.setOnClickListener(onButtonClick(0));
        patientsLayout.setOnClickListener(onButtonClick(0));

        // Runs after the page listener is added, so a page change made here updates the tab
        // styling.
        pager.setCurrentItem(startPage);
    }

    /**
     * After a successful transaction the preferences are updated, the activity's slider view is
     * rebuilt, the progress dialog is shown and the clinic upload starts.
     */
    public void saveClinic(View v) {

        Utility.hideKeyboard1(getActivity());
        if (!validateFields())
            return;
        try {
            // executeTransaction commits on success and cancels on an exception, which then
            // reaches the catch below, so the preferences are left unchanged on failure.
            database.realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Clinic clinic = database
                            .getClinicsById(session.getClinicId());
                    clinic.setAddress(addressField.getText().toString());
                    clinic.setName(clinicNameField.getText().toString());
                    clinic.setPhone(phoneField.getText().toString());
                    clinic.setSpeciality(specialityField.getText().toString());
                    // Both records get setSync(true) and a UTC modification date.
                    clinic.setSync(true);
                    clinic.setModified_date(DateUtils.getUTCdatetimeAsDate());

                    database.realm.copyToRealmOrUpdate(clinic);

                    currentUser.setFirst_name(userNameField.getText().toString());
                    currentUser.setSync(true);
                    currentUser.setModified_date(DateUtils.getUTCdatetimeAsDate());
                    database.realm.copyToRealmOrUpdate(currentUser);
                }
            });

            session.setUserName(userNameField.getText().toString());
            session.setClinicName(clinicNameField.getText().toString());
            session.setSpeciality(specialityField.getText().toString());
            session.setCliniPhone(phoneField.getText().toString());
            session.setClinicAddress(addressField.getText().toString());

            ((MainActivity) getActivity()).initsliderview();
            showProgress();
            // copyFromRealm gives a detached copy of the clinic that the background task can read
            // off the Realm thread.
            new DynamoDbAsyncTask(getActivity(), this, database
                    .realm.copyFromRealm(database
                    .getClinicsById(session.getClinicId())))
                    .execute(TaskType.UPDATE_CLINIC);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Null means no dialog is up; showProgress does nothing while one exists, and hideProgress
     * resets it so a later save can show one again.
     */
    public LoadingDialog progressDialog = null;

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void onConfirmDialog(DialogInterface dialog, int arg1) {

        // Makes the next view built by this class open the overlay.
        pendingOverlay = true;
        ((MainActivity) getActivity()).loadFragmentInContainer(nextFragmentId, nextContainerId, false);
    }

    private void loadProfileImage(String imageUrl) {
        File file = new File(imageFolder);
        if (!file.exists()) {
            file.mkdirs();
        }
        File filepath = new File(file.getAbsolutePath() + File.separator + imageUrl);
        if (!filepath.exists()) {
            String item_image = imageUrl;

            try {
                ImageLoader.getInstance().displayImage(item_image, profileImage, Utility.imageOptions);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {

            ImageLoader.getInstance().displayImage("file://" + filepath.getAbsolutePath(), profileImage, Utility.imageOptions);
        }
    }

    /**
     * An instance field set when the fragment is built, before any method that reads it runs.
     */
    public String imageFolder = AppConstants.profilePicturesDir;

    @Override
    public void onDeynamoDBResult(TaskOutcome result, TaskData data) {
        if (result.getTaskType() == TaskType.UPDATE_LOGIN) {
            hideProgress();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.strPrintTemp);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((MainActivity) getActivity()).loadFragmentInContainer(nextFragmentId, nextContainerId, false);
                }
            });
            builder.show();

        } else if (result.getTaskType() == TaskType.UPDATE_CLINIC && database != null) {
            new DynamoDbAsyncTask(getActivity(), this, database.realm.copyFromRealm(currentUser)).execute(TaskType.UPDATE_LOGIN);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pictureReceiver);
        if (database != null) {
            database.close();
            database = null;
        }
        session = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onDestroy. Any earlier registration is
        // removed first, so each resume keeps a single registration.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pictureReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(pictureReceiver, new IntentFilter("Picture_croped1"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only the file name, not the full path, is stored on the user, because loadProfileImage
     * resolves names under imageFolder.
     */
    public void saveAndUploadIamge(String filePath) {

        String fileName = getFileNameFromPath(filePath);
        try {

            // The transaction is manual. If anything throws before commitTransaction, the catch
            // block cancels it, so no transaction stays open on this Realm.
            database.realm.beginTransaction();
            UserProfile user = database.getUserById(session.getUserId());
            user.setUser_profile(fileName);
            user.setSync(true);
            user.setModified_date(DateUtils.getUTCdatetimeAsDate());
            database.realm.copyToRealmOrUpdate(user);
            database.realm.commitTransaction();
            session.setUserProfile(fileName);
            ((MainActivity) getActivity()).initsliderview();
            loadProfileImage(fileName);
        } catch (Exception ex) {
            if (database.realm.isInTransaction()) {
                database.realm.cancelTransaction();
            }
            ex.printStackTrace();
        }
    }

    private String getFileNameFromPath(String filePath) {
        // "/p/x.jpg" gives "x.jpg"; a value with no slash gives lastIndexOf -1, so the whole
        // string is returned.
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    /**
     * Overwrites any file at path; returns true only after compress, flush and close all succeed.
     */
    public Boolean saveToFile(String path, Bitmap bmp) {
        Boolean returnValue = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality 100 is the highest JPEG quality. The stream is also closed if compress or
            // flush throws.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            returnValue = true;
        } catch (Exception e) {
            // Failures are logged, not thrown, so the caller checks the return value.
            Logger.e("GroupInfoActivity", e.toString());
            returnValue = false;
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        return returnValue;
    }

    /**
     * Each listener keeps its own fixed page index, 1 for the appointment controls and 0 for the
     * patient controls.
     */
    private OnClickListener onButtonClick(final int position) {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }

        };
    }

}
