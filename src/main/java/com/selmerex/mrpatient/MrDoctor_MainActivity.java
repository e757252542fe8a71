package com.selmerex.mrpatient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.selmerex.mrpatient.DynamoDB.DynamoDBTaskResult;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soundcloud.android.crop.Crop;
import com.wunderlist.slidinglayer.SlidingLayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import app.appointment.AboutFragment;
import app.appointment.AppointmentListFragment;
import app.appointment.ClinicSettingFragment;
import app.appointment.EditClinicFragment;
import app.appointment.EditClinicFragment2;
import app.appointment.EditDoctorFragment;
import app.appointment.HelpFragment;
import app.appointment.HomepageFragment;
import app.appointment.PersonalInfoFragment2;
import app.appointment.TemplatesFragment;
import app.appointment.VisitDetailFragment;
import app.appointment.ui.AddAppointmentFragment;
import app.core.AppConstants;
import app.core.AppUtils;
import app.core.UserSession;
import app.prefs2.DoctorPrefs;
import app.resources3.AppGlobals;
import app.util4.CommonUtils;
import dynamodb.task.DynamoDBError;
import dynamodb.task.TaskResult;

/**
 * The main screen: it hosts every fragment of the app after login in R.id.fl_container, chosen by
 * a container index (0 dashboard, 1 patients and appointments, 2 patient, 3 clinical-note
 * templates, 4 visit, 5 settings, 8 new appointment, 9 profile, 10 help, 11 about, 12 backup,
 * 15 pro version), and the side menu in slidingLayer that opens them.
 */
public class MrDoctor_MainActivity extends AppCompatActivity implements DynamoDBTaskResult {

    // Google Play Store license public key
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    // merchant id
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    public static final String PRODUCT_ID = "mr_patient_pro";
    public static final String SUBSCRIPTION_ID = "yearly_plan";

    /**
     * The billing processor shared with ProVersionActivity and the fragments; made in onCreate.
     */
    public static BillingProcessor billingHelper;
    /**
     * Holds the ads-visible flag ("visible" until billing reports a purchase or subscription).
     */
    public static DoctorPrefs appConfig;
    /**
     * The screen on top: the container index last loaded, or the id a fragment sets before it
     * adds a screen over the container (6 templates, 14 clinical note, 16, 18, 19, 20 editors).
     */
    public static int currentScreen;
    private int containerIndex;

    public SlidingLayer slidingLayer;
    public ImageView menuProfileImage;
    public TextView menuUserNameText, menuClinicNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appConfig = new DoctorPrefs(this);
        billingHelper = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
                updateAdsFlag();
            }

            @Override
            public void onPurchaseHistoryRestored() {
                updateAdsFlag();
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
            }

            @Override
            public void onBillingInitialized() {
                updateAdsFlag();
            }
        });

        slidingLayer = (SlidingLayer) findViewById(R.id.slidingLayer);
        menuProfileImage = (ImageView) findViewById(R.id.img_menu_profile);
        menuUserNameText = (TextView) findViewById(R.id.txt_menu_username);
        menuClinicNameText = (TextView) findViewById(R.id.txt_menu_clinicname);
        // A tap on the dimmed part of the layer, outside the menu, closes it.
        slidingLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingLayer.closeLayer(true);
            }
        });
        setMenuItem(R.id.txt_menu_dashboard, 0, 0);
        setMenuItem(R.id.txt_menu_patients, 1, 0);
        setMenuItem(R.id.txt_menu_appointments, 1, 1);
        setMenuItem(R.id.txt_menu_templates, 3, 0);
        setMenuItem(R.id.txt_menu_settings, 5, 0);
        setMenuItem(R.id.txt_menu_profile, 9, 0);
        setMenuItem(R.id.txt_menu_backup, 12, 0);
        setMenuItem(R.id.txt_menu_pro, 15, 0);
        setMenuItem(R.id.txt_menu_help, 10, 0);
        setMenuItem(R.id.txt_menu_about, 11, 0);
        initsliderview();

        if (savedInstanceState == null) {
            loadFragmentInContainer(0, 0, false);
        }
    }

    private void setMenuItem(int viewId, final int index, final int sub) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragmentInContainer(index, sub, false);
            }
        });
    }

    /**
     * The ads-visible flag follows what billing reports: "notvisible" once the pro product is
     * bought or a plan is subscribed, "visible" otherwise.
     */
    private void updateAdsFlag() {
        boolean owned = billingHelper.isPurchased(PRODUCT_ID) || billingHelper.isSubscribed("monthly_plan")
                || billingHelper.isSubscribed(SUBSCRIPTION_ID);
        appConfig.setKEY_ADDVISIBLEORNOT(owned ? "notvisible" : "visible");
    }

    /**
     * Shows the signed-in user's name, clinic and picture at the top of the side menu; the
     * fragments call it after they change them.
     */
    public void initsliderview() {
        UserSession session = new UserSession();
        menuUserNameText.setText(session.getUserName());
        menuClinicNameText.setText(session.getClinicName());
        String picture = session.getUserProfile();
        if (picture != null && picture.length() > 0) {
            File local = new File(AppConstants.profilePicturesDir, picture);
            ImageLoader.getInstance().displayImage(local.exists() ? CommonUtils.fileUri(local) : picture,
                    menuProfileImage, AppUtils.imageOptions);
        }
    }

    /**
     * Swaps the screen of the given container index into R.id.fl_container. sub is the page or
     * section the screen starts on; flag is handed to the screens that take one (the dashboard's
     * visibility flag, the rating check of the patients and appointments tabs, the profile's
     * return to home).
     */
    public void loadFragmentInContainer(int index, int sub, boolean flag) {
        Fragment fragment = null;
        String tag = null;
        switch (index) {
            case 0:
                fragment = HomepageFragment.getInstance(flag);
                tag = AppConstants.dashboardFragmentTag;
                break;
            case 1:
                fragment = AppointmentListFragment.getInstance(sub, flag);
                tag = AppConstants.patientAppointmentListTag;
                break;
            case 3:
                fragment = TemplatesFragment.getInstance(sub, true);
                tag = AppConstants.templatesFragmentTag;
                break;
            case 5:
                fragment = ClinicSettingFragment.getInstance(sub);
                break;
            case 8:
                fragment = AddAppointmentFragment.newInstance("", true);
                tag = AppConstants.addAppointmentFragmentTag;
                break;
            case 9:
                // The profile screens reload themselves at this index after a save.
                EditClinicFragment.containerId = EditClinicFragment2.nextContainerId = EditDoctorFragment.targetContainerId = index;
                EditClinicFragment.fragmentId = EditClinicFragment2.nextFragmentId = EditDoctorFragment.targetFragmentId = sub;
                fragment = EditClinicFragment2.getInstance(sub, flag);
                tag = AppConstants.editHospitalFragmentTag;
                break;
            case 10:
                fragment = HelpFragment.getInstance();
                tag = AppConstants.helpFragmentTag;
                break;
            case 11:
                fragment = AboutFragment.getInstance();
                tag = AppConstants.aboutUsFragmentTag;
                break;
            case 12:
                slidingLayer.closeLayer(true);
                startActivity(new Intent(this, Backup.class));
                return;
            case 15:
                slidingLayer.closeLayer(true);
                startActivity(new Intent(this, ProVersionActivity.class));
                return;
            default:
                return;
        }
        showInContainer(index, fragment, tag);
    }

    /**
     * Opens a screen that needs a patient or a visit: 2 the patient (bundle with the patient id,
     * tab is the page it opens on), 4 the visit (bundle with the patient and appointment ids, tab is
     * the page it opens on).
     */
    public void loadFragmentInContainerWithBundel(int index, Bundle bundle, int tab) {
        switch (index) {
            case 2:
                showInContainer(index, PersonalInfoFragment2.getInstance(tab, bundle), AppConstants.patientVisitDetailFragmentTag);
                break;
            case 4:
                showInContainer(index, VisitDetailFragment.getInstance(tab, bundle, bundle.getString(AppConstants.appointmentIdKey)),
                        AppConstants.appointmentVisitDetailFragmentTag);
                break;
            default:
                break;
        }
    }

    /**
     * Screens added over the container go on the back stack; a new container screen clears them
     * first, so none is left above it.
     */
    private void showInContainer(int index, Fragment fragment, String tag) {
        slidingLayer.closeLayer(true);
        currentScreen = containerIndex = index;
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction().replace(R.id.fl_container, fragment, tag).commit();
    }

    public void LifeTimePurchase() {
        billingHelper.purchase(this, PRODUCT_ID);
    }

    public void YearlyPurchase() {
        billingHelper.subscribe(this, SUBSCRIPTION_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                sendCroppedPicture(Crop.getOutput(data));
            }
            return;
        }
        // Purchase results come back here and go to the billing processor.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The fragments start the square crop on this activity. The cropped picture goes to the screen
     * that asked for it (AppGlobals.pictureState "1" the profile, "0" the patient) as JPEG bytes
     * with the path of a new file for it in the profile pictures folder.
     */
    private void sendCroppedPicture(Uri output) {
        try (InputStream in = getContentResolver().openInputStream(output)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            File directory = new File(AppConstants.profilePicturesDir);
            directory.mkdirs();
            Intent intent = new Intent("1".equals(AppGlobals.pictureState) ? AppConstants.PICTURE_CROPED1 : AppConstants.PICTURE_CROPED);
            intent.putExtra(AppConstants.IMAGE_PATH, new File(directory, AppUtils.getProfileUniqueId() + ".jpg").getAbsolutePath());
            intent.putExtra(AppConstants.IMAGE_URI, bytes.toByteArray());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back closes the side menu, then a screen added over the container, then returns to the
     * dashboard, and only there leaves the app.
     */
    @Override
    public void onBackPressed() {
        if (slidingLayer.isOpened()) {
            slidingLayer.closeLayer(true);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                currentScreen = containerIndex;
            }
            getSupportFragmentManager().popBackStack();
        } else if (currentScreen != 0) {
            loadFragmentInContainer(0, 0, false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (billingHelper != null) {
            billingHelper.release();
        }
        super.onDestroy();
    }

    /**
     * The cloud tasks the dashboard and the invite and clinic lists start with this screen as
     * listener (clinic list, invite, accept, reject, revoke, delete): their lists wait for
     * "closeDialog" to hide their progress and redraw.
     */
    @Override
    public void onDeynamoDBResult(TaskResult taskResult, DynamoDBError response) {
        CommonUtils.sendBroadcast("closeDialog", LocalBroadcastManager.getInstance(this));
    }

    /**
     * Runs the task again once the Cognito credentials have been refreshed off the main thread.
     */
    public void refreshCredentialsAndRun(final Runnable task, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                app.core.StorageUtils.getCredCogProvider(context).refresh();
                new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
            }
        }).start();
    }
}
