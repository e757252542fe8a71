/*
 * Shows a form for editing the current user's name and clinic details, placed above a two-page
 * ViewPager that is switched by an appointment tab and a patients tab. onActivityCreated builds
 * the views, wires the listeners and fills the fields from UserSession. saveClinic validates the
 * form and writes the clinic and the user in one Realm transaction. It then copies the values into
 * UserSession and starts an UPDATE_CLINIC DynamoDbTask; its callback chains UPDATE_LOGIN and
 * finishes by showing a confirmation dialog. A picked profile picture goes to a square crop, and a
 * local broadcast then returns the cropped bytes, which are written to disk and recorded on the
 * user. Static fields carry the start page, the ids of the next fragment and its container, and a
 * pending-layer flag across instances.
 */
package app.appointment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.selmerex.mrpatient.DoctorAppointment;
import com.selmerex.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.selmerex.mrpatient.ImageHelper.ImagePickerActivity;
import com.soundcloud.android.crop.Crop;
import com.selmerex.mrpatient.MrDoctor_MainActivity;
import com.selmerex.mrpatient.R;

import app.resources3.AppGlobals;
import app.adapter.AppointmentsPagerAdapter;
import app.util4.CommonUtils;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.FormValidator;
import app.core.LoadingDialog;
import app.core.Logger;
import app.core.UserSession;
import dynamodb.task.DynamoDBError;
import dynamodb.task.DynamoDbTask;
import dynamodb.task.TaskResult;
import dynamodb.task.TaskType;
import app.font2.FontLoader;
import app.gallery2.ImageItem;
import app.model3.UserRecord;
import app.realm.migration.DatabaseHelper;
import app.realm.model.Clinic;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Receives DynamoDB task completions through onDeynamoDBResult, which drives the two-step upload
 * started by saveClinic.
 */
public class EditClinicFragment2 extends Fragment implements DynamoDBTaskResult {

	public RoundedImageView profileImage;
	public EditText userNameInput, clinicNameInput, phoneInput, addressInput;
	public AutoCompleteTextView specialityInput;
	public TextView titleView, userNameLabel, clinicNameLabel, phoneLabel, addressLabel, specialityLabel;
	public ImageView clinicIcon;
	private Uri captureUri = null;
	/**
	 * Static, so it outlives this instance: onLayerDialogConfirmed sets it before the next
	 * fragment is loaded, and the next initViews that finds it true clears it and opens the
	 * activity's sliding layer.
	 */
	public static boolean pendingLayerOpen;
	public DatabaseHelper database;
	public static boolean fromHome;
	public FontLoader typefaces;
	public Button saveButton;
	public UserSession userSession;
	public UserRecord currentUser;
	/**
	 * Static so getInstance can set initialPage before any view exists; initViews then moves the
	 * pager to it. nextContainerId and nextFragmentId choose what loadFragmentInContainer shows
	 * after a dialog is confirmed.
	 */
	public static int nextFragmentId, nextContainerId, initialPage;
	public Button appointmentButton, patientsButton;
	public RelativeLayout appointmentTab, patientsTab;
	private ViewPager viewPager;
	private AppointmentsPagerAdapter pagerAdapter;

	/**
	 * cameraRequestCode is the request code that openCamera passes with the capture intent.
	 */
	private static int cameraRequestCode = 2, galleryRequestCode = 1;//for camera and gallery
	private final int permissionRequestCode = 125, storagePermissionRequestCode = 126;

	/**
	 * Handles the Picture_croped1 broadcast registered in onResume; the extras carry the target
	 * path and the image bytes.
	 */
	private BroadcastReceiver imageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Kept in the field as well as being passed on, so the last received path stays
			// available on the fragment.
			imagePath = intent.getStringExtra("imagePath");
			byte[] imageArray = intent.getByteArrayExtra("imageUri");
			// If the bytes don't decode, the bitmap is null; compress then throws inside
			// saveToFile, which returns false, so the user record is left alone.
			Bitmap bitmap = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
			// The user record points at the new file only after the file has been written.
			if (saveToFile(imagePath, bitmap)) {
				saveAndUploadIamge(imagePath);
			}
		}
	};


	private int lastRequestId = 6709;
	/**
	 * Request code for ImagePickerActivity; onActivityResult acts only on results that carry it.
	 */
	private int pickImageRequestCode = 2000;
	/**
	 * Sent to the picker so earlier picks show as selected, then replaced by the list the picker
	 * returns.
	 */
	public ArrayList<ImageItem> selectedImages = new ArrayList<>();
	public String imagePath;
	/**
	 * Non-null only while a dialog from showProgress exists; hideProgress sets it back to null so
	 * the next showProgress creates a fresh one.
	 */
	public LoadingDialog progressDialog = null;

	/**
	 * Profile pictures are written to and looked up in this directory; it is created on demand.
	 */
	public String 					imageDirectory = AppConstants.profilePicturesDir;
	private Uri cropUri = null;


	/**
	 * Builds imageDirectory/fileName. If that file exists, ImageLoader loads it through its file
	 * URI; otherwise fileName itself is handed to ImageLoader as the image URI, so a stored value
	 * that is already a full URI still loads. Example: abc.jpg present in the directory loads from
	 * disk.
	 */
	private void loadProfileImage(String fileName) {
		File f  = new File(imageDirectory);
		if (!f.exists()) {
			f.mkdirs();
		}
		File file = new File(f.getAbsolutePath() + File.separator + fileName);

		if (!file.exists()) {
			try {
				ImageLoader.getInstance().displayImage(fileName, profileImage, AppUtils.imageOptions);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
            String strPath = CommonUtils.fileUri(file);
            ImageLoader.getInstance().displayImage(strPath, profileImage, AppUtils.imageOptions);
		}

	}

	/**
	 * Requests both permissions only when both checks fail; in every other case it launches the
	 * capture intent with cameraRequestCode.
	 */
	private void openCamera() {
		if(ContextCompat.checkSelfPermission(getActivity(),  Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.MEDIA_CONTENT_CONTROL ) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL}, permissionRequestCode);
		} else {
			Intent intent = createCaptureIntent();
			startActivityForResult(intent, cameraRequestCode);
		}
	}

	/**
	 * The && chain stops at the first failing check, so once one field fails the later ones are
	 * not checked; the order is clinic name, address, speciality, phone length, then user name.
	 */
	private boolean validateInputs() {
		FormValidator formValidator = new FormValidator(getActivity());
		boolean isvalid = formValidator.validateStringPresence(clinicNameInput) && formValidator.validateStringPresence(addressInput)
				&& formValidator.validateStringPresence(specialityInput) && formValidator.validatePhoneNumberLength(phoneInput)
				&& formValidator.validateStringPresence(userNameInput);


		return isvalid;
	}

	/**
	 * Static accessors used by the tab and profile click listeners to reach this instance's pager
	 * and picker request code.
	 */
	public static ViewPager getViewPager(EditClinicFragment2 fragment) {
		return fragment.viewPager;
	}

	public static int getPickRequestCode(EditClinicFragment2 appointment){
		return appointment.pickImageRequestCode;
	}



	/**
	 * Starts a square crop whose result goes to the activity, not to this fragment. On API 24 and
	 * later the output is a FileProvider content URI (authority suffix .fileprovider) for the
	 * capture file from getCaptureUri; on older versions it is a file named cropped in the cache
	 * directory.
	 */
	private void startCrop(Uri uri) {
		Uri destination = null;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			final File imgCaptureFile = new File(getCaptureUri().getPath());
			destination = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".fileprovider", imgCaptureFile);
		} else {
			destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
		}

		Crop.of(uri, destination).asSquare().start(getActivity());
	}

	/**
	 * Fills the fields from UserSession, not from Realm; saveClinic updates the session after each
	 * successful save, so the two stay in step.
	 */
	private void fillData() {
		userNameInput.setText(userSession.getUserName());
		clinicNameInput.setText(userSession.getClinicName());
		specialityInput.setText(userSession.getSpeciality());
		phoneInput.setText(userSession.getCliniPhone());
		addressInput.setText(userSession.getClinicAddress());
	}

	private Intent createCaptureIntent() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imgCaptureUri = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
           intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            final File imgCaptureFile = new File(getCaptureUri().getPath());
            imgCaptureUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".fileprovider", imgCaptureFile);
        }
        else {
            imgCaptureUri = getCaptureUri();
        }

		intent.putExtra(MediaStore.EXTRA_OUTPUT, imgCaptureUri);
		return intent;
	}

	/**
	 * Writes the page and the flag to static fields, so they apply to whichever instance next runs
	 * initViews; the returned fragment carries no arguments bundle.
	 */
	public static EditClinicFragment2 getInstance(int initialPageNo, boolean home) {
		new EditClinicFragment2();
		initialPage = initialPageNo;
		fromHome = home;

		return new EditClinicFragment2();
	}

	/**
	 * saveAndUploadIamge uses this to reduce a full path to the segment CommonUtils.lastSegment
	 * selects, and that segment is what gets stored on the user.
	 */
	private String getFileName(String fullpath){

		String fileName = CommonUtils.lastSegment(fullpath,"/", 1);
		return fileName;
	}

	/**
	 * Returns imageDirectory/<profile unique id>.jpg, creating the directory first, or null if
	 * anything throws.
	 */
	private String buildImageFilePath() {
		try {
			File f  = new File(imageDirectory);
			if (!f.exists()) {
				f.mkdirs();
			}

			String profileId = AppUtils.getProfileUniqueId();
			File file = new File(f, profileId + ".jpg");
			String profilePath = file.getAbsolutePath();
			return  profilePath;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * Must run after onCreateView because it looks up views in the inflated layout. The fields it
	 * sets are used by setClickListeners and fillData, which run after it.
	 */
	private void initViews(View rootView) {
		typefaces = new FontLoader(getActivity());
		userSession = new UserSession();
		database = new DatabaseHelper();


		profileImage = (RoundedImageView) rootView.findViewById(R.id.edt_profile);
		userNameInput = (EditText) rootView.findViewById(R.id.edt_user_name);
		clinicNameInput = (EditText) rootView.findViewById(R.id.edt_clinic_name);
		phoneInput = (EditText) rootView.findViewById(R.id.edt_phone_number);
		addressInput = (EditText) rootView.findViewById(R.id.edt_address);
		specialityInput = (AutoCompleteTextView) rootView.findViewById(R.id.actSpeciality);
		titleView = (TextView) rootView.findViewById(R.id.txt_title);
		userNameLabel = (TextView) rootView.findViewById(R.id.txt_user_name);
		clinicNameLabel = (TextView) rootView.findViewById(R.id.txt_clinic_name);
		phoneLabel = (TextView) rootView.findViewById(R.id.txt_user_phone_number);
		addressLabel = (TextView) rootView.findViewById(R.id.txt_addressc);
		specialityLabel = (TextView) rootView.findViewById(R.id.txt_speciality);
		clinicIcon = (ImageView) rootView.findViewById(R.id.ic_clinic);
		saveButton = (Button) rootView.findViewById(R.id.btn_save);

		titleView.setTypeface(typefaces.getFont_bold());
		userNameLabel.setTypeface(typefaces.getFont_Regular());
		clinicNameLabel.setTypeface(typefaces.getFont_Regular());
		phoneLabel.setTypeface(typefaces.getFont_Regular());
		addressLabel.setTypeface(typefaces.getFont_Regular());
		specialityLabel.setTypeface(typefaces.getFont_Regular());

		userNameInput.setTypeface(typefaces.getFont_bold());
		clinicNameInput.setTypeface(typefaces.getFont_bold());
		phoneInput.setTypeface(typefaces.getFont_bold());
		addressInput.setTypeface(typefaces.getFont_bold());
		specialityInput.setTypeface(typefaces.getFont_bold());

		// On tablets the labels switch to bold, replacing the regular face set just above.
		if (DoctorAppointment.isTablet()) {
			userNameLabel.setTypeface(typefaces.getFont_bold());
			clinicNameLabel.setTypeface(typefaces.getFont_bold());
			phoneLabel.setTypeface(typefaces.getFont_bold());
			addressLabel.setTypeface(typefaces.getFont_bold());
			specialityLabel.setTypeface(typefaces.getFont_bold());
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.select_dialog_item, getResources().getStringArray(R.array.dr_speciality));

		// A threshold of 1 shows speciality suggestions from the dr_speciality array after the
		// first typed character.
		specialityInput.setThreshold(1);
		specialityInput.setAdapter(adapter);

		//to set profile image
		currentUser = database.getUserById(userSession.getUserId());
		// currentUser is also used later by saveClinic and by the UPDATE_LOGIN upload. The catch
		// here also covers a null currentUser when no record matches the session's user id.
		try {
			if (currentUser.getUser_profile() != null) {
				loadProfileImage(currentUser.getUser_profile());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		appointmentButton = (Button) rootView.findViewById(R.id.btn_appointment);
		patientsButton = (Button) rootView.findViewById(R.id.btn_patients);
		appointmentTab = (RelativeLayout) rootView.findViewById(R.id.rv_appointment);
		patientsTab = (RelativeLayout) rootView.findViewById(R.id.rv_patients);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		pagerAdapter = new AppointmentsPagerAdapter(getChildFragmentManager(), getActivity());
		viewPager.setAdapter(pagerAdapter);

		// Consumes the flag set by onLayerDialogConfirmed, so the layer opens once, on the
		// fragment shown after the confirmation.
		if (pendingLayerOpen) {
			pendingLayerOpen = false;
			((MrDoctor_MainActivity)getActivity()).slidingLayer.openLayer(true);
			((MrDoctor_MainActivity)getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
		}

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Page 0 highlights the patients tab and page 1 the appointment tab; the keyboard
				// is hidden on every page change.
				if(position == 0) {

					AppUtils.hideKeyboard1(getActivity());
					patientsTab.setBackgroundResource(R.drawable.edit_blue_buttom);
					patientsButton.setTextColor(Color.parseColor("#ffffff"));
					appointmentTab.setBackgroundResource(R.drawable.halfround_white_left);
					appointmentButton.setTextColor(Color.parseColor("#000000"));
					appointmentButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				} else {
					AppUtils.hideKeyboard1(getActivity());
					appointmentTab.setBackgroundResource(R.drawable.edit_blue_buttom);
					appointmentButton.setTextColor(Color.parseColor("#ffffff"));
					patientsTab.setBackgroundResource(R.drawable.halfround_white_right);
					patientsButton.setTextColor(Color.parseColor("#000000"));
					patientsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// The appointment button and its tab go to page 1; the patients button and its tab go to
		// page 0, matching the styling in onPageSelected.
		appointmentButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getViewPager(EditClinicFragment2.this).setCurrentItem(1);
			}
		});

		appointmentTab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getViewPager(EditClinicFragment2.this).setCurrentItem(1);
			}
		});

		patientsButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getViewPager(EditClinicFragment2.this).setCurrentItem(0);
			}
		});

		patientsTab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getViewPager(EditClinicFragment2.this).setCurrentItem(0);
			}
		});

		// Set after the listener is attached, so a nonzero start page fires onPageSelected and
		// styles the tabs. With 0 the page doesn't change, so the layout's default tab styling
		// stays.
		viewPager.setCurrentItem(initialPage);
	}

	/**
	 * Builds a file URI under imageDirectory from the prefix that CommonUtils.pathBuilder returns,
	 * followed by the profile unique id and .jpg. As a side effect it stores the URI in
	 * captureUri.
	 */
	private Uri getCaptureUri() {
		File file = new File(imageDirectory);
		StringBuilder self = CommonUtils.pathBuilder(file);



		captureUri = Uri.fromFile(new File(
				file,
				self
						.append(AppUtils.getProfileUniqueId())
						.append(".jpg")
						.toString()));
		return captureUri;
	}

	/**
	 * Uses views found by initViews, so it has to run after it.
	 */
	private void setClickListeners() {
		// The clinic icon and the title both hide the keyboard and open the activity's sliding
		// layer over a dark overlay.
		clinicIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AppUtils.hideKeyboard1(getActivity());
				((MrDoctor_MainActivity)getActivity()).slidingLayer.openLayer(true);
				((MrDoctor_MainActivity)getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
			}
		});

		titleView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				AppUtils.hideKeyboard1(getActivity());
				((MrDoctor_MainActivity)getActivity()).slidingLayer.openLayer(true);
				((MrDoctor_MainActivity)getActivity()).slidingLayer.setBackgroundResource(R.color.black_overlay);
			}
		});

		saveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				saveClinic(v);
			}
		});

		// Opens ImagePickerActivity; its result comes back to onActivityResult under
		// pickImageRequestCode.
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

				startActivityForResult(intent, getPickRequestCode(EditClinicFragment2.this));
				}
		});

	}

	/**
	 * Dialog click handler: it sets the flag so the layer opens on the next fragment, then loads
	 * the fragment chosen by the static next ids.
	 */
	public void onLayerDialogConfirmed(DialogInterface dialog, int which) {
		pendingLayerOpen = true;
		((MrDoctor_MainActivity)getActivity()).loadFragmentInContainer(nextContainerId, nextFragmentId, false);
	}

	/**
	 * Nothing is written if validation fails. The order is: local writes in one Realm transaction,
	 * then the session copy and the slider view, then the upload. The clinic is uploaded as a
	 * detached copyFromRealm copy, which can be read away from the Realm thread.
	 */
	public void saveClinic(View v) {
		AppUtils.hideKeyboard1(getActivity());
		if (validateInputs()) {
			try {
				database.realm.executeTransaction(new Realm.Transaction() {

					@Override
					public void execute(Realm realm) {
						Clinic clinic = database.getClinicsById(userSession.getClinicId());

						clinic.setAddress(addressInput.getText().toString());
						clinic.setName(clinicNameInput.getText().toString());
						clinic.setPhone(phoneInput.getText().toString());
						clinic.setSpeciality(specialityInput.getText().toString());
						clinic.setSync(true);
						clinic.setModified_date(DateUtils.getUTCdatetimeAsDate());
						database.realm.copyToRealmOrUpdate(clinic);

						currentUser.setFirst_name(userNameInput.getText().toString());
						currentUser.setSync(true);
						currentUser.setModified_date(DateUtils.getUTCdatetimeAsDate());
						database.realm.copyToRealmOrUpdate(currentUser);
					}
				});

				// Runs only after the transaction commits; if the transaction throws, the session
				// update, the progress dialog and the upload are all skipped.
				userSession.setUserName(userNameInput.getText().toString());
				userSession.setClinicName(clinicNameInput.getText().toString());
				userSession.setSpeciality(specialityInput.getText().toString());
				userSession.setCliniPhone(phoneInput.getText().toString());
				userSession.setClinicAddress(addressInput.getText().toString());

				((MrDoctor_MainActivity) getActivity()).initsliderview();

				// The dialog stays up through both uploads; onDeynamoDBResult hides it when
				// UPDATE_LOGIN completes.
				showProgress();
				new DynamoDbTask(getActivity(), this, database.realm.copyFromRealm(
						database.getClinicsById(userSession.getClinicId()))).execute(TaskType.UPDATE_CLINIC);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does nothing when no dialog exists, so it can be called more than once.
	 */
	public void hideProgress() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}
	/**
	 * Views are set up first, because both the listeners and fillData depend on them.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews(getView());
		setClickListeners();
		fillData();
	}

	/**
	 * Acts only on a successful picker result. The selected paths are joined with newlines and the
	 * newlines then removed, so a single selected image gives its plain path. That path becomes a
	 * content URI (authority suffix .provider) on API 24 and later, or a file URI otherwise,
	 * before cropping.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == pickImageRequestCode && resultCode == getActivity().RESULT_OK && data != null) {
			selectedImages = data.getParcelableArrayListExtra("selectedImages");

			StringBuilder sb = new StringBuilder();
			for (int i = 0, l = selectedImages.size(); i < l; i++) {
				sb.append(selectedImages.get(i).getPath() + "\n");
			}
			Uri imageUri =  null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

				File mFile = new File(Uri.fromFile(new File(sb.toString().replace("\n", ""))).getPath());
				imageUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider",
						mFile);
			} else {
				 imageUri = Uri.fromFile(new File(sb.toString().replace("\n", "")));
			}
			AppGlobals.pictureState = "1";
			startCrop(imageUri);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_edit_clinic, container, false);
		return rootView;
	}

	/**
	 * Unregisters the receiver added in onResume and closes this fragment's DatabaseHelper.
	 * database is set to null so that a later UPDATE_CLINIC callback skips the UPDATE_LOGIN
	 * upload.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);

		if (database != null) {
			database.close();
			database = null;
		}

		userSession = null;
	}

	/**
	 * Second half of the save chain. When UPDATE_CLINIC completes, UPDATE_LOGIN starts with a
	 * detached copy of currentUser. When UPDATE_LOGIN completes, the progress dialog is hidden and
	 * the profile-updated dialog appears; its OK button loads the next fragment from the static
	 * ids.
	 */
	@Override
	public void onDeynamoDBResult(TaskResult result, DynamoDBError error) {
		if (result.getTaskType() == TaskType.UPDATE_LOGIN) {
			hideProgress();
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.app_name);
			builder.setMessage(R.string.strProfileUpdate);
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					((MrDoctor_MainActivity)getActivity()).loadFragmentInContainer(nextContainerId, nextFragmentId, false);
				}
			});
			builder.show();
		} else if (result.getTaskType() == TaskType.UPDATE_CLINIC && database != null) {
			new DynamoDbTask(getActivity(), this, database.realm.copyFromRealm(currentUser)).execute(TaskType.UPDATE_LOGIN);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Any earlier registration is dropped first; the receiver stays registered until onDestroy.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageReceiver);
		CommonUtils.registerLocalReceiver("Picture_croped1", LocalBroadcastManager.getInstance(getActivity()), imageReceiver);


	}

	/**
	 * Stores only the file name, not the full path, which lets loadProfileImage find the file in
	 * imageDirectory. If anything throws after beginTransaction, the transaction is cancelled.
	 */
	public void saveAndUploadIamge(String path) {
		String fei = getFileName(path);
		try {
			database.realm.beginTransaction();
			UserRecord user = database.getUserById(userSession.getUserId());
			user.setUser_profile(fei);
			user.setSync(true);
			user.setModified_date(DateUtils.getUTCdatetimeAsDate());
			database.realm.copyToRealmOrUpdate(user);
			database.realm.commitTransaction();
			// The session and slider view are updated only after the commit, so they never point
			// at a file name that wasn't saved.
			userSession.setUserProfile(fei);
			((MrDoctor_MainActivity)getActivity()).initsliderview();
			loadProfileImage(fei);
		} catch (Exception e){
			e.printStackTrace();
			if (database.realm.isInTransaction()) {
				database.realm.cancelTransaction();
			}
		}

	}

	/**
	 * Writes at JPEG quality 100 and returns false on any exception. The stream is closed even when
	 * compress or flush throws.
	 */
	public Boolean saveToFile(String path, Bitmap bmp) {
		try (FileOutputStream out = new FileOutputStream(path)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			return true;
		} catch (Exception e) {
			Logger.e("GroupInfoActivity", e.toString());
			return false;
		}
	}

	/**
	 * Creates and shows a dialog only when none exists, so repeated saves don't stack dialogs.
	 */
	public void showProgress() {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(getActivity());
			progressDialog.show();
		}
	}


}
