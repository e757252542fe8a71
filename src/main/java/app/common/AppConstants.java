/*
 * Holds the app's shared values as static fields: storage names, fragment tags, lookup keys,
 * request codes, paging sizes, table names and external-storage directory paths. Fields without
 * final are mutable process-wide state that any code can reassign, while the final ones are fixed.
 * The directory paths and the fragments list are built when the class is first loaded, so the
 * paths reflect the storage root at that moment.
 */
package app.common;

import android.os.Environment;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * AppConstants, provide constants used in the App
 */
public class AppConstants {
    public static String appName = "Mrdoctor";
    public static String realmFileName = "Mrdoctor_db.realm";
    /**
     * Each key must be used through the same constant by the code that stores a value and the code
     * that reads it, or the lookup finds nothing.
     */
    public static String tabIndexKey = "tab_index";
    public static String appointmentIdKey = "AppointmentId";
    public static String patientIdKey = "PatientId";

    //Inject Fragments Tag start
    public static String dashboardFragTag = "Frag_Dashboard";
    public static String patientVisitDetailFragTag = "Frag_Pat_Visitdetail";
    public static String appointmentVisitDetailFragTag = "Frag_App_Visitdetail";
    /**
     * Has the same value as helpFragTag, so a lookup by either tag finds the same fragment.
     */
    public static String helpFragTagSecond = "Frag_Help";
    public static String helpFragTag = "Frag_Help";
    public static String clinicalBillingFragTag = "FragmentClinicalBilling";
    public static String visitHistoryFragTag = "FragmentVisitHistory";
    public static String addHospitalFragTag = "Frag_Addnewhospital";
    public static String editHospitalFragTag = "Frag_Edit_hospital";
    public static String proVersionFragTag = "Frag_ProVersion";
    public static String patientAppointmentListFragTag = "Frag_patientandappointmentList";
    public static String patAppVisitHistoryFragTag = "Frag_PatandApp_VisitHistory";
    public static String addAppointmentFragTag = "Frag_App_Addnewappointment";
    public static String aboutUsFragTag = "Frag_Aboutus";
    public static String templatesFragTag = "TemplatesFragment";
    public static String dialogFragTag = "dialogFragment";

    /**
     * Boxed Integer, so compare it by value with equals or intValue; == compares references and
     * only matches here because small values such as 1 are cached.
     */
    public static Integer PAID_USER = 1;
    public static String fixedCode = "101";
    public static String pdfFolderName = "mrdoctorpdf";
    public static String googleClientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";

/**
 * Wherever ordinal() or values() is used, order matters: PI_PATIENTINFO is 0 and PI_BILLING is 5,
 * so inserting or reordering members shifts those numbers.
 */
public  enum PatientInfoSection {
    PI_PATIENTINFO,
    PI_CLINICALNOTE,
    PI_MEDICATION,
    PI_OTHERNOTE,
    PI_VISITHISTORY,
    PI_BILLING;
}
    //REQUEST_CODE

    public static final int REQUEST_CODE_999 = 999;


    /**
     * These request codes are distinct from each other and from REQUEST_CODE_999, so a returned
     * result can be matched to its request; a new code has to keep them distinct.
     */
    public static final int REQUEST_CODE_24 = 24;
    public static final int REQUEST_CODE_23 = 23;
    public static final int REQUEST_CODE_2000 = 2000;
    public static final int REQUEST_CODE_2001= 2001;
    public static final int REQUEST_CODE_2002= 2002;
    public static final int REQUEST_CODE_2003= 2003;


   public static Integer pageSize = 20;


    // Constants
    public static final String CAMERA_REQUESTED = "cameraRequested";
    public static final String WRITE_EXTERNAL_REQUESTED = "writeExternalRequested";

    public static final String PICTURE_SELECTED = "Picture_selected";
    /**
     * PICTURE_CROPPED and PICTURE_CROPPED1 differ only by a trailing 1 and are separate keys.
     */
    public static final String PICTURE_CROPPED = "Picture_croped";
    public static final String PICTURE_CROPPED1 = "Picture_croped1";

    public static final String CLINIC_MEDIA_ID_KEY = "ClinikMediaId";
    public static final String CLINIC_MEDIA_TEXT = "ClinikMediaText";
    /**
     * Unlike its neighbours, this value is readable text rather than a key name.
     */
    public static final String ATTACHMENT_REMINDER = "kindly check attachment";
    public static final String SEARCH_KEYWORD_ENTERED = "SearchKeywordEnter";
    public static final String TEXT_KEYWORD = "TextKeyword";

    public static final String USE_THIS_TEXT = "UseThisText";
    public static final String UPDATE_CLINIC_MEDIA = "UpdateClinicMidea";
    public static final String UPDATE_TEMPLATE_CLINIC_TEXT = "UpdateTemplateClinicText";
    public static final String UPDATE_CLINIC_NOTE = "UpdateClinicNote";
    public static final String UPDATE_OTHER_NOTE = "UpdateOtherNote";
    public static final String UPDATE_MEDICINE_ADVICE = "UpdateMedicineAdvice";
    public static final String UPDATE_MEDICINE_DURATION = "UpdateMedicineDuration";
    public static final String UPDATE_PERSONAL_OTHER_NOTE = "UpdatePersonalOtherNote";
    public static final String UPDATE_TEMPLATE_MEDICATION_TEXT = "UpdateTemplateMedicationText";
    public static final String UPDATE_TEMPLATE_APPO_TEXT = "UpdateTemplateAppoText";
    public static final String UPDATE_TEMPLATE_OTHER_TEXT = "UpdateTemplateOtherText";
    public static final String UPDATE_TEMPLATE_PATI_OTHER_TEXT = "UpdateTemplatePatiOtherText";
    public static final String UPDATE_TEMPLATE_PERSONAL_OTHER_TEXT = "UpdateTemplatePersolnalOtherText";
    public static final String DATA_SYNCED = "DataSynced";

    // Tables
    public static final String APPOINTMENTS_TABLE = "appointments";
    /**
     * Table names are plain strings, so changing one changes the name that every user of the
     * constant refers to.
     */
    public static final String PATIENTS_TABLE = "patients";
    public static final String TEMPLATES_TABLE = "templates";
    public static final String USERS_TABLE = "users";
    public static final String CLINICS_TABLE = "clinics";
    public static final String TEMPLATE_CATEGORIES_TABLE = "template_categories";
    public static final String USER_TEMPLATES_TABLE = "user_templates";
    public static final String PATIENT_NOTES_TABLE = "patient_notes";
    public static final String MEDICATIONS_TABLE = "medications";
    public static final String CLINICAL_NOTES_TABLE = "clinical_notes";
    public static final String CLINICAL_MEDIA_TABLE = "clinical_media";
    public static final String CLINICAL_MEMBERS_TABLE = "clinical_members";
    public static final String NONFIXED_TEMPLATE_TABLE = "nonfixed_template";
    public static final String CONFIGURATION_TABLE = "configuration";
    public static final String INVITATIONS_TABLE = "invitations";
    /**
     * Though listed under Tables, these two are keys for an image's file path and its URI.
     */
    public static final String IMAGE_PATH_KEY = "imagePath";
    public static final String IMAGE_URI_KEY = "imageUri";
    /**
     * maxItems (25), pageSize (20) and FIRST_INDEX (0) are independent values; only FIRST_INDEX is
     * final.
     */
    public static Integer maxItems = 25;
    public static final Integer FIRST_INDEX = 0;
    /**
     * One list shared by the whole process, with entries kept until some code removes them;
     * ArrayList is not synchronised, so changes from more than one thread need outside locking.
     */
    public static List<Fragment> fragments = new ArrayList<>();

    // Directories on the SD Card
    public static String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * File.separator followed by a string that starts with "/" gives two separators, e.g. root
     * "/sdcard" yields "/sdcard//MrDoctor/ProfilePictures".
     */
    public static String profilePicturesDir = externalStorageRoot + File.separator + "/MrDoctor/ProfilePictures";
    public static String profilePictures1Dir = externalStorageRoot + File.separator + "/MrDoctor/ProfilePictures1";
    public static String clinicalAudioDir = externalStorageRoot + File.separator + "/MrDoctor/ClinicalAudio";
    public static String mrDoctorPdfDir = externalStorageRoot + File.separator + "/MrDoctor/MrDoctorPdf";


}
