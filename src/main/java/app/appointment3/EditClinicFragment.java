/*
 * Edits the signed-in user's clinic details and profile picture. After the activity is created,
 * initViews builds the preferences, database helper, current user, views and a two-page pager;
 * setClickListeners then wires the buttons, and fillData fills the form from preferences. Saving
 * validates the form, writes the clinic and user to Realm in one transaction, copies the values
 * into preferences, then starts an UPDATE_CLINIC task whose result starts an UPDATE_LOGIN task. A
 * new picture goes from the picker through onActivityResult and cropImage, then imageReceiver
 * writes it to a file and saveAndUploadIamge records it. Static fields hold the start page and
 * reload flags, shared by every instance.
 */
package app.appointment3;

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
import com.galravik.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.galravik.mrpatient.ImageHelper.cropimage.Crop;

import app.resources5.BackupApplication;
import app.resources5.MainActivity;
import app.appointments.PatientPagerAdapter;
import app.realm.migration2.DatabaseHelper;
import app.clinic.model.Clinic;
import app.dynamo.task.DynamoDBManagerTask;
import app.dynamo.task.DynamoDBTaskType;
import app.dynamo.task.TaskResponse;
import app.dynamo.task.TaskResultData;
import e.n.a.font.FontSet;
import app.image3.ImageItem;
import app.image3.ImagePickerActivity2;
import e.n.a.model.User;
import app.resources5.PasswordHelper;
import app.util2.AppConstants;
import app.util2.AppPreferences;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.FormValidator;
import app.util2.LoadingDialog;
import app.util2.Logger;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class EditClinicFragment extends Fragment implements DynamoDBTaskResult {
  /**
   * Request code that openCamera passes to startActivityForResult; onActivityResult here compares
   * only against imagePickerRequestCode.
   */
  private static int cameraRequestCode = 2;
  private static int galleryRequestCode = 1;
  /**
   * Static, so shared by all instances; the alert's OK button and onConfirmReload pass it and
   * containerId to loadFragmentInContainer to reload the screen.
   */
  public static int fragmentIndex = 0;
  public static int containerId = 0;
  /**
   * Set by onConfirmReload and consumed once in initViews, so the reloaded instance opens the
   * sliding layer again and then clears the flag.
   */
  public static boolean pendingReload = false;
  public static boolean fromHome = false;
  /**
   * Written by getInstance and applied at the end of initViews as the pager's first page.
   */
  public  static int startPage = 0;
  public  EditText userNameField, clinicNameField, phoneField, addressField;
  public  AutoCompleteTextView specialityField;
  public  TextView signInText, updateText, cpassText, templateText, addCustomFieldText, blueText;
  public RoundedImageView profileImage;
  public  ImageView clinicIcon;
  public  FontSet fontManager;
  public  Button saveButton, appointmentButton, patientsButton;
  public AppPreferences session;
  public User currentUser;
  public DatabaseHelper database;
  /**
   * Overwritten by every getProfileUri call, so it holds only the most recently generated file
   * URI.
   */
  private Uri cameraUri = null;
  public String imagePath;
  /**
   * Receives the cropped picture broadcast under the action "Picture_croped1". It is registered in
   * onResume and unregistered in onDestroy. A missing "imageUri" extra leaves byteArray null, so
   * reading its length throws.
   */
  private BroadcastReceiver imageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      imagePath = intent.getStringExtra("imagePath");
      byte[] byteArray = intent.getByteArrayExtra("imageUri");
      Bitmap uriBitmap = BitmapFactory
          .decodeByteArray(byteArray, 0, byteArray.length);
      if (saveToFile(imagePath, uriBitmap))
        saveAndUploadIamge(imagePath);
    }
  };
  /***********  Image Tools variables **********/
  private int requestCode = 6709;
  private final int permissionRequestCode = 125;
  private final int secondPermissionCode = 126;
  /**
   * Used both to start the picker in setClickListeners and to recognise its result in
   * onActivityResult.
   */
  private int imagePickerRequestCode = 2000;
  /**
   * Sent to the picker as the current selection and replaced by the list the picker returns.
   */
  public ArrayList<ImageItem> selectedImages = new ArrayList<>();
  /**
   * Null means no dialog is shown; showProgress and hideProgress keep at most one dialog at a
   * time.
   */
  public LoadingDialog progressDialog = null;
  /**
   * Folder shared by displayProfileImage, getProfileUri and createProfileImagePath.
   */
  public String imageDirectory = AppConstants.profilePicturesPath;
  public RelativeLayout appointmentLayout, patientsLayout;
  private ViewPager viewPager;
  private PatientPagerAdapter pagerAdapter;
  private Uri profileUri = null;
  private void displayProfileImage(String imageName) {
    File mediaFile = new File(imageDirectory);
    if (!mediaFile.exists()) mediaFile.mkdirs();
    File image = new File(mediaFile.getAbsolutePath() + File.separator + imageName);
    boolean fileExists = image.exists();
    if (!fileExists) {
      try {
        ImageLoader.getInstance().displayImage(imageName, profileImage, AppUtils.imageOptions);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      ImageLoader.getInstance().displayImage("file://" + image.getAbsolutePath(), profileImage, AppUtils.imageOptions);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_edit_clinic, container, false);
    return rootView;
  }


  /**
   * Requests the permissions only when both checks fail; otherwise it starts a capture that writes
   * to a fresh file from createCameraIntent.
   */
  private void openCamera() {
    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
      requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL}, permissionRequestCode);
    } else {
      Intent mediaCaptureIntent = createCameraIntent();
      startActivityForResult(mediaCaptureIntent, cameraRequestCode);
    }
  }

  /**
   * Checks clinic name, address, speciality, phone length and user name in that order and returns
   * false at the first failure, so later fields are left unchecked.
   */
  private boolean validateInputs() {
    boolean status = true;
    FormValidator validator = new FormValidator(getActivity());
    status = validator.validateStringPresence(clinicNameField);
    if (!status) return false;
    status = validator.validateStringPresence(addressField);
    if (!status) return false;
    status = validator.validateStringPresence(specialityField);
    if (!status) return false;
    status = validator.validatePhoneNumberLength(phoneField);
    if (!status) return false;
    status = validator.validateStringPresence(userNameField);
    if (!status) return false;
    return status;
  }

  /**
   * Static accessor used by the anonymous click listeners to reach the pager.
   */
  public static ViewPager getViewPager(EditClinicFragment fragment) {
    return fragment.viewPager;
  }

  public static int getImagePickerCode(EditClinicFragment fragment) {

    return fragment.imagePickerRequestCode;
  }

  /**
   * The Realm transaction has to finish before copyFromRealm so the task gets the updated clinic;
   * copyFromRealm gives an unmanaged copy the task can hold outside the Realm. Any exception is
   * printed and swallowed, so the form simply stays as it is.
   */
  public void saveClinic(View view) {
    AppUtils.hideKeyboard1(getActivity());
    if (validateInputs()) {
      try {
        database.realm.executeTransaction(new Realm.Transaction() {
          @Override
          public void execute(Realm realm) {
            // If no clinic matches the stored id this throws inside executeTransaction, which
            // cancels the transaction; the catch below then skips the preference updates and the
            // upload.
            Clinic clinic = database.getClinicsById(session.getClinicId());
            clinic.setAddress(addressField.getText().toString());
            clinic.setName(clinicNameField.getText().toString());
            clinic.setPhone(phoneField.getText().toString());
            clinic.setSpeciality(specialityField.getText().toString());
            clinic.setSync(true);
            clinic.setModified_date(DateUtils.getUTCdatetimeAsDate());
            database.realm.copyToRealmOrUpdate(clinic);
            currentUser.setFirst_name(userNameField.getText().toString());
            currentUser.setSync(true);
            currentUser.setModified_date(DateUtils.getUTCdatetimeAsDate());
            database.realm.copyToRealmOrUpdate(currentUser);
          }
        });
        // fillData reads the form back from these preferences, so they must match what was just
        // written to Realm.
        session.setUserName(userNameField.getText().toString());
        session.setClinicName(clinicNameField.getText().toString());
        session.setSpeciality(specialityField.getText().toString());
        session.setCliniPhone(phoneField.getText().toString());
        session.setClinicAddress(addressField.getText().toString());
        ((MainActivity) getActivity()).initsliderview();
        // The dialog stays open through both tasks; only the UPDATE_LOGIN result in
        // onDeynamoDBResult hides it.
        showProgress();
        // This fragment is passed as the result callback, so the finished UPDATE_CLINIC task comes
        // back through onDeynamoDBResult.
        new DynamoDBManagerTask(getActivity(), this,
            database.realm
                .copyFromRealm(database.getClinicsById(session.getClinicId())))
            .execute(DynamoDBTaskType.UPDATE_CLINIC);
      } catch (Exception e){e.printStackTrace();}
    }
  }

  /**
   * Clears the field after dismissing, so the next showProgress builds a new dialog.
   */
  public void hideProgress() {
    if (progressDialog != null) {
      if (progressDialog.isShowing()) progressDialog.dismiss();
      progressDialog = null;
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initViews(getView());
    setClickListeners();
    fillData();
  }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The selected paths are joined with newlines and the newlines are then removed. Only the first
    // chosen image is taken, so this yields its path.
    if(requestCode == imagePickerRequestCode && resultCode == Activity.RESULT_OK && data != null) {
      selectedImages = data.getParcelableArrayListExtra("selectedImages");
      StringBuffer stringBuffer = new StringBuffer();
      for (int i = 0, l = Math.min(1, selectedImages.size()); i < l; i++)
        stringBuffer.append(selectedImages.get(i).getPath() + "\n");
      Uri source = null;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        String imgPath = Uri.fromFile(new File(stringBuffer.toString().replace("\n", ""))).getPath();
        File imagefile = new File(imgPath);
        source = FileProvider.getUriForFile(
            getActivity().getApplicationContext(),
            getActivity().getApplicationContext().getPackageName() + ".provider",
            imagefile);
      } else {
        source = Uri.fromFile(new File(stringBuffer.toString().replace("\n", "")));
      }
      PasswordHelper.defaultValue = "1";
      cropImage(source);
    }
  }
  /**
   * On API 24+ the crop output goes to a fresh file in imageDirectory named by getProfileUri and
   * wrapped by FileProvider; below that it is a fixed "cropped" file in the cache folder. The crop
   * is started against the hosting activity, and the saving of a cropped picture happens in
   * imageReceiver.
   */
  private void cropImage(Uri fileURI) {
    Uri destination = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      File imagefile = new File(getProfileUri().getPath());
      destination = FileProvider.getUriForFile(
          getActivity().getApplicationContext(),
          getActivity().getApplicationContext().getPackageName() + ".provider",
          imagefile);
    } else {
      destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
    }
    Crop.of(fileURI, destination).asSquare().start(getActivity());
  }

  /**
   * Fills the form from preferences rather than from Realm; saveClinic keeps the two in step.
   */
  private void fillData() {
    userNameField.setText(session.getUserName());
    clinicNameField.setText(session.getClinicName());
    specialityField.setText(session.getSpeciality());
    phoneField.setText(session.getCliniPhone());
    addressField.setText(session.getClinicAddress());
  }

  /**
   * EXTRA_OUTPUT tells the camera app to write the full-size photo to the given URI. On API 24+
   * that URI is a FileProvider content URI, and the read-grant flag is set on the intent.
   */
  private Intent createCameraIntent() {
    Intent intent = null;
    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    Uri uri = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      File imagefile = new File(getProfileUri().getPath());
      uri = FileProvider.getUriForFile(
          getActivity().getApplicationContext(),
          getActivity().getApplicationContext().getPackageName()+".provider",
          imagefile);
    } else {
      uri = getProfileUri();
    }
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
    return intent;
  }

  /**
   * Runs a two-step chain: an UPDATE_CLINIC result starts UPDATE_LOGIN with an unmanaged copy of
   * currentUser, and the UPDATE_LOGIN result hides the progress dialog and shows an alert whose OK
   * reloads the container. The database null check stops the chain once onDestroy has closed the
   * helper. Other task types are ignored.
   */
  @Override
  public void onDeynamoDBResult(TaskResponse response, TaskResultData taskResultData) {
    if (response.getTaskType() == DynamoDBTaskType.UPDATE_LOGIN) {
      hideProgress();
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
      alertDialog.setTitle(R.string.app_name);
      alertDialog.setMessage(R.string.strPrintTemp);
      alertDialog.setPositiveButton("OK",
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              ((MainActivity) getActivity()).loadFragmentInContainer(containerId, fragmentIndex, false);
            }
          });
      alertDialog.show();
    } else if (response.getTaskType() == DynamoDBTaskType.UPDATE_CLINIC && database != null)
      new DynamoDBManagerTask(getActivity(), this,
          database.realm.copyFromRealm(currentUser))
          .execute(DynamoDBTaskType.UPDATE_LOGIN);
  }

  /**
   * Sets the static startPage and fromHome, which every instance shares, so the page chosen here
   * applies to whichever instance runs initViews next.
   */
  public static EditClinicFragment getInstance(int page , boolean isfromHome) {
    EditClinicFragment fragInfo = new EditClinicFragment();
    startPage= page;
    fromHome = isfromHome;
    return new EditClinicFragment();
  }

  /**
   * Keeps the text after the last slash, e.g. "/a/b/c.jpg" gives "c.jpg"; with no slash
   * lastIndexOf is -1, so the whole string is returned.
   */
  private String stripPathPrefix(String path) {
    return path.substring(path.lastIndexOf("/") + 1);
  }

  /**
   * Builds imageDirectory/<unique id>.jpg, creating the folder if needed, and returns its absolute
   * path, or null if anything throws.
   */
  private String createProfileImagePath() {
    try {
      File mediaFile = new File(imageDirectory);
      if (!mediaFile.exists())
        mediaFile.mkdirs();
      String mImageName = AppUtils.getProfileUniqueId();
      File image = new File(mediaFile, mImageName + ".jpg");
      return image.getAbsolutePath();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
  /**
   * Creates session and database, which the rest of the fragment relies on, then binds the views
   * and applies fonts, using bold for the labels on tablets. The speciality box suggests entries
   * from R.array.dr_speciality after one typed character. If currentUser is null, the try below
   * catches the exception and no picture is shown.
   */
  private void initViews(View view) {
    fontManager = new FontSet(getActivity());
    session = new AppPreferences();
    database = new DatabaseHelper();
    profileImage = (RoundedImageView) view.findViewById(R.id.edt_profile);
    userNameField = (EditText) view.findViewById(R.id.edt_user_name);
    clinicNameField = (EditText) view.findViewById(R.id.edt_clinic_name);
    phoneField = (EditText) view.findViewById(R.id.edt_phone_number);
    addressField = (EditText) view.findViewById(R.id.edt_address);
    specialityField = (AutoCompleteTextView) view.findViewById(R.id.actSpeciality);
    templateText = (TextView) view.findViewById(R.id.txt_template);
    updateText = (TextView) view.findViewById(R.id.txt_update);
    blueText = (TextView) view.findViewById(R.id.txt_blue);
    cpassText = (TextView) view.findViewById(R.id.txt_user_cpass);
    addCustomFieldText = (TextView) view.findViewById(R.id.txt_addcustomefield);
    signInText = (TextView) view.findViewById(R.id.txt_signin);
    clinicIcon = (ImageView) view.findViewById(R.id.ic_clinic);
    saveButton = (Button) view.findViewById(R.id.btn_save);
    templateText.setTypeface(fontManager.getFont_bold());
    updateText.setTypeface(fontManager.getFont_Regular());
    blueText.setTypeface(fontManager.getFont_Regular());
    cpassText.setTypeface(fontManager.getFont_Regular());
    addCustomFieldText.setTypeface(fontManager.getFont_Regular());
    signInText.setTypeface(fontManager.getFont_Regular());
    userNameField.setTypeface(fontManager.getFont_bold());
    clinicNameField.setTypeface(fontManager.getFont_bold());
    phoneField.setTypeface(fontManager.getFont_bold());
    addressField.setTypeface(fontManager.getFont_bold());
    specialityField.setTypeface(fontManager.getFont_bold());
    if (BackupApplication.isTablet()) {
      updateText.setTypeface(fontManager.getFont_bold());
      blueText.setTypeface(fontManager.getFont_bold());
      cpassText.setTypeface(fontManager.getFont_bold());
      addCustomFieldText.setTypeface(fontManager.getFont_bold());
      signInText.setTypeface(fontManager.getFont_bold());
    }
    ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_item, getResources().getStringArray(R.array.dr_speciality));
    specialityField.setThreshold(1);
    specialityField.setAdapter(adapter);
    currentUser = database.getUserById(session.getUserId());
    try{
      if(currentUser.getUser_profile()!=null){
        displayProfileImage(currentUser.getUser_profile());
      }
    }catch (Exception e){e.printStackTrace();};
    appointmentButton = (Button)view.findViewById(R.id.btn_appointment);
    patientsButton = (Button)view.findViewById(R.id.btn_patients);
    appointmentLayout = (RelativeLayout)view.findViewById(R.id.rv_apiontment_img);
    patientsLayout = (RelativeLayout)view.findViewById(R.id.rv_patienthideshow1);
    viewPager = (ViewPager) view.findViewById(R.id.view_alpha);
    // The pager's pages come from PatientPagerAdapter, built with the activity's support fragment
    // manager.
    pagerAdapter = new PatientPagerAdapter(getActivity().getSupportFragmentManager(), getActivity());
    viewPager.setAdapter(pagerAdapter);
    if (pendingReload) {
      pendingReload = false;
      ( (MainActivity) getActivity()).slidingLayer.openLayer(true);
      ( (MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
    }
    // Page 0 styles the patients tab as selected and any other page styles the appointments tab;
    // both hide the keyboard first.
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageSelected(int position) {

        if (position == 0) {

          AppUtils.hideKeyboard1(getActivity());
          patientsLayout.setBackgroundResource(R.drawable.edit_blue_buttom);
          patientsButton.setTextColor(Color.parseColor("#ffffff"));
          appointmentLayout.setBackgroundResource(R.drawable.halfround_blue_right);
          appointmentButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
          appointmentButton.setTextColor(Color.parseColor("#000000"));
        } else {
          AppUtils.hideKeyboard1(getActivity());
          appointmentLayout.setBackgroundResource(R.drawable.edit_blue_buttom);
          appointmentButton.setTextColor(Color.parseColor("#ffffff"));

          patientsLayout.setBackgroundResource(R.drawable.halfround_white_left);
          patientsButton.setTextColor(Color.parseColor("#000000"));
          patientsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {

      }
    });
    // The appointment button and layout go to page 1; the patients button and layout further down
    // go to page 0.
    appointmentButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EditClinicFragment.getViewPager(EditClinicFragment.this).setCurrentItem(1);
      }
    });
    appointmentLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EditClinicFragment.getViewPager(EditClinicFragment.this).setCurrentItem(1);
      }
    });
    patientsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EditClinicFragment.getViewPager(EditClinicFragment.this).setCurrentItem(0);
      }
    });
    patientsLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EditClinicFragment.getViewPager(EditClinicFragment.this).setCurrentItem(0);
      }
    });
    // This runs after the listener is attached, so a startPage of 1 triggers onPageSelected and
    // its styling; with 0 the pager does not move, no callback fires, and the layout's default
    // styling stays.
    viewPager.setCurrentItem(startPage);
  }

  /**
   * Each call creates a new name from AppUtils.getProfileUniqueId, so camera capture and crop
   * destination never reuse a file; the result is also kept in cameraUri.
   */
  private Uri getProfileUri() {
    File mediaFile = new File(imageDirectory);
    if (!mediaFile.exists()) mediaFile.mkdirs();
    StringBuilder imgName = new StringBuilder().append(AppUtils.getProfileUniqueId()).append(".jpg");
    cameraUri = Uri.fromFile(new File(mediaFile, imgName.toString()));
    return cameraUri;
  }

  private void setClickListeners() {
    // The clinic icon and the template label both hide the keyboard and open the activity's
    // sliding layer with a dark overlay.
    clinicIcon.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        AppUtils.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).slidingLayer.openLayer(true);
        ((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
      }
    });
    templateText.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        AppUtils.hideKeyboard1(getActivity());
        ((MainActivity) getActivity()).slidingLayer.openLayer(true);
        ((MainActivity) getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
      }
    });
    saveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        saveClinic(v);
      }
    });
    // The picker is sent the current selection and a limit of 10, yet onActivityResult uses only
    // the first returned image.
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
        startActivityForResult(intent, EditClinicFragment.getImagePickerCode(EditClinicFragment.this));

      }
    });
  }

  /**
   * Sets pendingReload before reloading, so the new instance's initViews opens the sliding layer
   * again.
   */
  public void onConfirmReload(DialogInterface dialog, int id) {
    pendingReload = true;
    ((MainActivity) getActivity()).loadFragmentInContainer(containerId, fragmentIndex, false);
  }

  /**
   * Stores only the file name from stripPathPrefix on the user record and in preferences, then
   * shows it through displayProfileImage, which resolves it under imageDirectory.
   */
  public void saveAndUploadIamge(String imagePath) {
    String imgPath = stripPathPrefix(imagePath);
    try {
      database.realm.beginTransaction();
      User user = database.getUserById(session.getUserId());
      user.setUser_profile(imgPath);
      user.setSync(true);
      user.setModified_date(DateUtils.getUTCdatetimeAsDate());
      database.realm.copyToRealmOrUpdate(user);
      database.realm.commitTransaction();
      session.setUserProfile(imgPath);
      ((MainActivity) getActivity()).initsliderview();
      displayProfileImage(imgPath);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Writes the bitmap as JPEG to the file path given in mSaveDirectory, replacing any existing
   * file. It returns true only if compressing and flushing finish without an exception; otherwise
   * it logs the error and returns false, and imageReceiver then skips saveAndUploadIamge.
   */
  public Boolean saveToFile(String mSaveDirectory, Bitmap place) {
    Boolean isSaved;
    try (FileOutputStream out = new FileOutputStream(mSaveDirectory)) {
      // The stream is closed when this block ends, also when compress or flush fails.
      // Quality 100 is the highest JPEG setting, which gives the largest files.
      place.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.flush();
      out.close();
      isSaved = true;
    } catch (Exception e) {
      isSaved = false;
      Logger.e("GroupInfoActivity", e.toString());
    }
    return isSaved;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    // Unregistering first keeps repeated resumes from registering imageReceiver twice, which would
    // handle one broadcast more than once.
    super.onResume();
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(imageReceiver,new IntentFilter("Picture_croped1"));
  }
  @Override
  public void onDestroy() {
    // Closing the helper and setting it to null makes any late UPDATE_CLINIC result skip the
    // follow-up task in onDeynamoDBResult.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
    super.onDestroy();
    if (database != null) {
      database.close();
      database = null;
    }
    session = null;
  }
  /**
   * Does nothing if a dialog already exists, so repeated saves never stack dialogs.
   */
  public void showProgress() {
    if (progressDialog == null) {
      progressDialog = new LoadingDialog(getActivity());
      progressDialog.show();
    }
  }


}
