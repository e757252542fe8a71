/*
 * Gathers app-wide values as static fields: fragment tags, the Realm database file and table
 * names, storage folders built from the external storage root, int request codes, string keys and
 * action names, paging limits and a patient tab enum. The fields without final are mutable and
 * shared by every class that reads them, so a change made anywhere is seen everywhere.
 * fragmentList is one list shared in the same way.
 */
package app.util;

import android.os.Environment;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppConstants {

    public static Integer defaultIndex = 1;

    // Fragment Tags
    public static String patientAppointmentListTag = "Frag_patientandappointmentList";
    public static String dashboardTag = "Frag_Dashboard";

    public static String editHospitalTag = "Frag_Edit_hospital";
    public static String aboutUsTag = "Frag_Aboutus";
    /**
     * helpFragmentTag and helpTag hold the same string, so a lookup by either finds the same
     * fragment.
     */
    public static String helpFragmentTag = "Frag_Help";
    public static String patientVisitDetailTag = "Frag_Pat_Visitdetail";
    public static String appointmentVisitDetailTag = "Frag_App_Visitdetail";
    public static String addHospitalTag = "Frag_Addnewhospital";
    public static String addAppointmentTag = "Frag_App_Addnewappointment";
    public static String clinicalBillingTag = "FragmentClinicalBilling";
    public static String dialogFragmentTag = "dialogFragment";
    public static String proVersionTag = "Frag_ProVersion";
    public static String visitHistoryTag = "FragmentVisitHistory";
    public static String templatesFragmentTag = "TemplatesFragment";
    public static String helpTag = "Frag_Help";
    public static String patientAppointmentVisitHistoryTag = "Frag_PatandApp_VisitHistory";

    // Realm Database Constants
    public static String databaseFileName = "Mrdoctor_db.realm";

    /**
     * These are static final String literals, so they are compile-time constants and can be used
     * as switch case labels, unlike the non-final file name above.
     */
    public static final String usersTable = "users";
    public static final String appointmentsTable = "appointments";
    public static final String patientsTable = "patients";
    public static final String clinicalNotesTable = "clinical_notes";
    public static final String clinicsTable = "clinics";
    public static final String clinicalMediaTable = "clinical_media";
    public static final String clinicalMembersTable = "clinical_members";
    public static final String invitationsTable = "invitations";
    public static final String medicationsTable = "medications";
    public static final String configurationTable = "configuration";
    public static final String nonfixedTemplateTable = "nonfixed_template";

    public static final String templateCategoriesTable = "template_categories";
    public static final String templatesTable = "templates";
    public static final String userTemplatesTable = "user_templates";
    public static final String patientNotesTable = "patient_notes";

    // File Storage Path Constants
    public static String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Each folder path is built once, when the class loads, from the external storage root. The
     * separator is followed by a suffix that itself begins with a slash, so a root of /storage/x
     * gives /storage/x//…/ProfilePictures1.
     */
    public static String profilePictures1Dir = externalStoragePath + File.separator + "/MrDoctor/ProfilePictures1";
    public static String profilePicturesDir = externalStoragePath + File.separator + "/MrDoctor/ProfilePictures";
    public static String clinicalAudioDir = externalStoragePath + File.separator + "/MrDoctor/ClinicalAudio";
    public static String pdfDir = externalStoragePath + File.separator + "/MrDoctor/MrDoctorPdf";
    /**
     * The five int codes are all distinct (999, and 2000 to 2003), so a handler can tell
     * permission, storage, camera, gallery and crop apart.
     */
    public static final int requestCodePermission = 999;
    public static final int requestCodeStorage = 2000;
    public static final int requestCodeCamera = 2001;
    public static final int requestCodeGallery = 2002;
    public static final int requestCodeCrop = 2003;
    public static final String pictureSelectedKey = "Picture_selected";
    public static final String pictureCropedKey = "Picture_croped";
    public static final String pictureCroped1Key = "Picture_croped1";
    public static final String imagePathKey = "imagePath";
    public static final String imageUriKey = "imageUri";
    public static final String cameraRequestedKey = "cameraRequested";
    public static final String attachmentHintText = "kindly check attachment";
    public static final String writeExternalRequestedKey = "writeExternalRequested";

    public static final String clinicMediaTextKey = "ClinikMediaText";

    /**
     * Some values are spelled differently from their field names, updateClinicMediaAction among
     * them, so comparisons must use these fields rather than retyped text.
     */
    public static final String updateClinicNoteAction = "UpdateClinicNote";
    public static final String updateOtherNoteAction = "UpdateOtherNote";
    public static final String updatePersonalOtherNoteAction = "UpdatePersonalOtherNote";
    public static final String updateMedicineAdviceAction = "UpdateMedicineAdvice";
    public static final String updateMedicineDurationAction = "UpdateMedicineDuration";
    public static final String updateClinicMediaAction = "UpdateClinicMidea";

    public static final String updateTemplateClinicTextAction = "UpdateTemplateClinicText";
    public static final String updateTemplateAppoTextAction = "UpdateTemplateAppoText";
    public static final String updateTemplateOtherTextAction = "UpdateTemplateOtherText";
    public static final String updateTemplatePersonalOtherTextAction = "UpdateTemplatePersolnalOtherText";
    public static final String updateTemplatePatiOtherTextAction = "UpdateTemplatePatiOtherText";
    public static final String updateTemplateMedicationTextAction = "UpdateTemplateMedicationText";

    public static final String useThisTextAction = "UseThisText";

    public static String versionCode = "101";
    public static String pdfFolderName = "mrdoctorpdf";

    public static final String clinicMediaIdKey = "ClinikMediaId";
    public static final String textKeywordKey = "TextKeyword";
    public static final String searchKeywordKey = "SearchKeywordEnter";
    public static final String dataSyncedKey = "DataSynced";

    public static String patientIdKey = "PatientId";
    public static String appointmentIdKey = "AppointmentId";
    public static String appName = "Mrdoctor";
    public static String tabIndexKey = "tab_index";
    /**
     * Starts empty and is the same list for every user of the class.
     */
    public static List<Fragment> fragmentList = new ArrayList<Fragment>();

    public static String googleClientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";

    /**
     * pageSize is a mutable Integer, while rowLimit and pageLimit are final ints, so only pageSize
     * can change at runtime.
     */
    public static Integer pageSize = 20;
    public static final int rowLimit = 24;
    public static final int pageLimit = 23;

    /**
     * Declared in this order, the constants have ordinals 0 to 5, from PI_PATIENTINFO to
     * PI_BILLING. Reordering them changes each ordinal and each index in values().
     */
    public enum PatientTab {
        PI_PATIENTINFO,
        PI_CLINICALNOTE,
        PI_MEDICATION,
        PI_OTHERNOTE,
        PI_VISITHISTORY,
        PI_BILLING;
    }

    public static final Integer noneValue = 0;
    public static Integer maxItems = 25;

}
