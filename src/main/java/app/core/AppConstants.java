/*
 * Holds app-wide string keys, fragment tags, paging sizes, request codes and storage directory
 * paths. On first use of the class, the static initializer picks the picture and document root
 * paths by SDK level. It then builds the four directory paths from those roots once. Most fields
 * are public and non-final, so any code can reassign them. The derived directory paths do not
 * follow later changes to the root paths.
 */
package app.core;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppConstants {
    public static Integer defaultFlag=1;
    public static String databaseName = "Mrdoctor_db.realm";
    // length of the consumer key at the front of DoctorAppointment's joined Twitter key and secret
    public static int keySplitIndex = 24;
    /**
     * Field initializers and the static block run in textual order, so this empty value is
     * replaced by the block below before other code can read it.
     */
    public static String pictureRootPath = "";
    public static String documentsRootPath = "";
    public static String patientAppointmentListTag = "Frag_patientandappointmentList";
    public static String aboutUsFragmentTag = "Frag_Aboutus";
    public static String addAppointmentFragmentTag = "Frag_App_Addnewappointment";
    public static String clinicalBillingFragmentTag = "FragmentClinicalBilling";
    public static String dialogFragmentTag = "dialogFragment";
    public static String editHospitalFragmentTag = "Frag_Edit_hospital";
    public static String helpFragmentTag = "Frag_Help";
    /**
     * Same value as helpFragmentTag, so a lookup by either tag finds the same fragment.
     */
    public static String helpFragmentTagAlt = "Frag_Help";
    public static String dashboardFragmentTag = "Frag_Dashboard";
    public static String addHospitalFragmentTag = "Frag_Addnewhospital";
    public static String patientVisitDetailFragmentTag = "Frag_Pat_Visitdetail";
    public static String templatesFragmentTag = "TemplatesFragment";
    public static String appointmentVisitDetailFragmentTag = "Frag_App_Visitdetail";
    public static String proVersionFragmentTag = "Frag_ProVersion";
    public static String visitHistoryFragmentTag = "FragmentVisitHistory";
    public static String patientAppVisitHistoryFragmentTag = "Frag_PatandApp_VisitHistory";
    public static String defaultCode = "101";
    public static String pdfFolderName = "mrdoctorpdf";

    /**
     * Ordinals run 0 to 5 in the order listed; reordering or inserting constants changes every
     * later ordinal.
     */
    public enum PatientInfoSection {
        PI_PATIENTINFO,
        PI_CLINICALNOTE,
        PI_MEDICATION,
        PI_OTHERNOTE,
        PI_VISITHISTORY,
        PI_BILLING
    }

    /**
     * One shared list for the whole process; it is an ArrayList with no synchronization of its
     * own.
     */
    public static List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Separate from defaultLimit (25); each caller uses whichever of the two it reads.
     */
    public static Integer pageLimit = 20;
    public static String googleWebClientId = "YOUR_GOOGLE_WEB_CLIENT_ID";

    public static final String CONFIGURATION = "configuration";
    public static final String CAMERA_REQUESTED = "cameraRequested";
    public static final String WRITE_EXTERNAL_REQUESTED="writeExternalRequested";
    public static final String KINDLY_CHECK_ATTACHMENT = "kindly check attachment";
    /**
     * Final, unlike defaultLimit just below, which any code can reassign.
     */
    public static final Integer defaultIndex=0;
    public static Integer defaultLimit=25;
    public static final String SEARCH_KEYWORD_ENTER = "SearchKeywordEnter";
    public static final String PATIENTS = "patients";
    public static final String PATIENT_NOTES = "patient_notes";
    public static final String MEDICATIONS = "medications";
    public static final String CLINICAL_NOTES = "clinical_notes";
    public static final String CLINICAL_MEDIA = "clinical_media";
    public static final String CLINIC_MEDIA_ID = "ClinikMediaId";
    public static final String CLINIC_MEDIA_TEXT = "ClinikMediaText";
    public static final String TEXT_KEYWORD = "TextKeyword";
    public static final String TEMPLATES = "templates";
    public static final String APPOINTMENTS = "appointments";
    public static final String CLINICS = "clinics";
    public static final String CLINICAL_MEMBERS = "clinical_members";
    public static final String USERS = "users";
    public static final String INVITATIONS = "invitations";
    public static final String TEMPLATE_CATEGORIES = "template_categories";
    public static final String USER_TEMPLATES = "user_templates";
    public static final String DATA_SYNCED = "DataSynced";
    public static final String PICTURE_SELECTED = "Picture_selected";
    public static final String PICTURE_CROPED = "Picture_croped";
    public static final String UPDATE_CLINIC_NOTE = "UpdateClinicNote";
    public static final String UPDATE_MEDICINE_ADVICE = "UpdateMedicineAdvice";
    public static final String UPDATE_MEDICINE_ADVICE_VITAL = "UpdateMedicineAdviceVital";
    public static final String UPDATE_MEDICINE_DURATION = "UpdateMedicineDuration";
    public static final String UPDATE_TEMPLATE_CLINIC_TEXT = "UpdateTemplateClinicText";
    public static final String UPDATE_TEMPLATE_MEDICATION_TEXT = "UpdateTemplateMedicationText";
    public static final String UPDATE_CLINIC_MEDIA = "UpdateClinicMidea";
    public static final String UPDATE_OTHER_NOTE = "UpdateOtherNote";
    public static final String UPDATE_PERSONAL_OTHER_NOTE = "UpdatePersonalOtherNote";
    public static final String UPDATE_TEMPLATE_OTHER_TEXT = "UpdateTemplateOtherText";
    public static final String UPDATE_TEMPLATE_PATI_OTHER_TEXT = "UpdateTemplatePatiOtherText";
    public static final String UPDATE_TEMPLATE_PERSONAL_OTHER_TEXT = "UpdateTemplatePersolnalOtherText";
    public static final String UPDATE_TEMPLATE_APPO_TEXT = "UpdateTemplateAppoText";
    public static final String USE_THIS_TEXT = "UseThisText";
    public static final String NONFIXED_TEMPLATE = "nonfixed_template";

    public static final String PICTURE_CROPED1 = "Picture_croped1";
    public static final String IMAGE_URI = "imageUri";
    public static final String IMAGE_PATH = "imagePath";
    public static String appointmentIdKey = "AppointmentId";
    public static String patientIdKey = "PatientId";
    public static String tabIndexKey = "tab_index";
    public static String appName = "Mrdoctor";
    /**
     * All seven codes are distinct (2000 to 2003, 999, 24 and 23), so a result handler can tell
     * every request apart by its code.
     */
    public static final int REQUEST_CODE_2001 = 2001;
    public static final int REQUEST_CODE_2002 = 2002;
    public static final int REQUEST_CODE_2003 = 2003;
    public static final int REQUEST_CODE_999 = 999;
    public static final int REQUEST_CODE_24 = 24;
    public static final int REQUEST_CODE_23 = 23;
    public static final int REQUEST_CODE_2000 = 2000;

    /**
     * Computed once in the static block from the root paths; later changes to the roots do not
     * reach these.
     */
    public static String profilePicturesDir;
    public static String profilePicturesAltDir;
    public static String clinicalAudioDir;
    public static String mrDoctorPdfDir;

    /**
     * Both roots point at the top of external storage, so pictures and documents share one root.
     */
    public static void initLegacyStoragePaths()
    {
        pictureRootPath= Environment.getExternalStorageDirectory().getAbsolutePath();
        documentsRootPath= Environment.getExternalStorageDirectory().getAbsolutePath();
    }
    /**
     * The annotation only marks the API level; initStoragePaths is the caller that checks the SDK
     * before calling this. Pictures and documents get separate public folders.
     */
    @TargetApi(Build.VERSION_CODES.R)
    public static void initScopedStoragePaths()
    {
        // New scoped storage paths
        pictureRootPath = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES).getAbsolutePath();
        documentsRootPath = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
    }
    public static void initStoragePaths() {
        // Build.VERSION_CODES.R is API level 30.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {// Android 11+
            initScopedStoragePaths();
        } else {
            initLegacyStoragePaths();
        }
    }
    static
    {
        // Must run before the lines below, which read the roots it sets.
        initStoragePaths();
        // Only this path omits the leading slash. For a root of /storage/emulated/0/Pictures, the
        // next line gives "/storage/emulated/0/Pictures//MrDoctor/ProfilePictures1"; java.io.File
        // collapses the doubled separator when the string is wrapped in a File.
        profilePicturesDir = pictureRootPath + File.separator + "MrDoctor/ProfilePictures" ;
        profilePicturesAltDir = pictureRootPath + File.separator + "/MrDoctor/ProfilePictures1";
        clinicalAudioDir = documentsRootPath + File.separator + "/MrDoctor/ClinicalAudio";
        mrDoctorPdfDir= documentsRootPath + File.separator + "/MrDoctor/MrDoctorPdf";
    }
}
