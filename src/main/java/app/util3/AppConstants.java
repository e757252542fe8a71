/*
 * Process-wide static values used across the app: broadcast action names, fragment tags, bundle
 * keys, activity request codes, data collection keys and external storage folders. Fields that are
 * not final can be reassigned at run time, and every reader then sees the new value. fragmentList
 * is one list shared by all code in the process. externalStoragePath is read once, when the class
 * is first loaded, and the folder paths are built from it at that same moment, so a later change
 * to externalStoragePath does not reach them.
 */
package app.util3;

import android.os.Environment;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppConstants {


    public static String realmFileName = "Mrdoctor_db.realm";
    /**
     * Evaluated during class initialization, before the directory fields that concatenate it.
     */
    public static String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * These action strings are static final with literal values, so they are compile-time
     * constants copied into every class that uses them; changing one means recompiling those
     * users.
     */
    public static final String updateMedicineAdviceAction = "UpdateMedicineAdvice";
    public static final String updateTemplateMedicationTextAction = "UpdateTemplateMedicationText";
    public static final String updateTemplateAppoTextAction = "UpdateTemplateAppoText";
    public static final String updateTemplateClinicTextAction = "UpdateTemplateClinicText";
    public static final String updateTemplatePersonalOtherTextAction = "UpdateTemplatePersolnalOtherText";
    public static final String updateTemplatePatiOtherTextAction = "UpdateTemplatePatiOtherText";
    public static final String updateTemplateOtherTextAction = "UpdateTemplateOtherText";
    public static final String updateClinicNoteAction = "UpdateClinicNote";
    public static final String updateClinicMideaAction = "UpdateClinicMidea";
    public static final String updateMedicineDurationAction = "UpdateMedicineDuration";
    public static final String useThisTextAction = "UseThisText";
    public static final String updateOtherNoteAction = "UpdateOtherNote";
    public static final String updatePersonalOtherNoteAction = "UpdatePersonalOtherNote";

    /**
     * Boxed and not final, so any code may replace the value that all readers share.
     */
    public static Integer defaultIndex = 1;
    /**
     * Tags are plain mutable strings; a fragment stored under one tag is found again only by
     * looking it up with the same string.
     */
    public static String patientAppointmentListTag = "Frag_patientandappointmentList";
    public static String aboutUsTag = "Frag_Aboutus";
    public static String addAppointmentTag = "Frag_App_Addnewappointment";
    public static String clinicalBillingTag = "FragmentClinicalBilling";
    public static String dialogFragmentTag = "dialogFragment";
    public static String editHospitalTag = "Frag_Edit_hospital";
    public static String helpTag = "Frag_Help";
    public static String helpSecondTag = "Frag_Help";
    public static String dashboardTag = "Frag_Dashboard";
    public static String addHospitalTag = "Frag_Addnewhospital";
    public static String patientVisitDetailTag = "Frag_Pat_Visitdetail";
    public static String templatesFragmentTag = "TemplatesFragment";
    public static String appVisitDetailTag = "Frag_App_Visitdetail";
    public static String proVersionTag = "Frag_ProVersion";
    public static String visitHistoryTag = "FragmentVisitHistory";
    public static String patientAppVisitHistoryTag = "Frag_PatandApp_VisitHistory";
    public static String appVersionCode = "101";

    public static String pdfFileNamePrefix = "mrdoctorpdf";


    public static String patientIdKey = "PatientId";
    public static String appointmentIdKey = "AppointmentId";
    public static String appTag = "Mrdoctor";
    public static String tabIndexKey = "tab_index";
    /**
     * One list for the whole process, created when the class loads; it keeps references to
     * Fragment objects until code removes them, and ArrayList gives no synchronization between
     * threads.
     */
    public static List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The request codes 2000 to 2003, 999, 23 and 24 are all distinct, so a result callback can
     * tell which request it answers from the code alone.
     */
    public static final int requestCodeFirst = 2000;
    public static final int requestCodeSecond = 2001;
    public static final int requestCodeThird = 2002;
    public static final int requestCodeFourth = 2003;
    public static final int requestCodeMisc = 999;
    public static final int requestCode23 = 23;
    public static final int requestCode24 = 24;

    public static Integer defaultLimit = 20;

    /**
     * Collection keys are final constants; renaming one changes the key string at every place the
     * constant is read.
     */
    public static final String patientsKey = "patients";
    public static final String clinicsKey = "clinics";
    public static final String clinicalNotesKey = "clinical_notes";
    public static final String clinicalMediaKey = "clinical_media";
    public static final String invitationsKey = "invitations";
    public static final String usersKey = "users";
    public static final String patientNotesKey = "patient_notes";
    public static final String medicationsKey = "medications";
    public static final String templateCategoriesKey = "template_categories";
    public static final String templatesKey = "templates";
    public static final String nonFixedTemplateKey = "nonfixed_template";
    public static final String userTemplatesKey = "user_templates";
    public static final String clinicalMembersKey = "clinical_members";
    public static final String configurationKey = "configuration";
    public static final String appointmentsKey = "appointments";
    public static final String dataSyncedKey = "DataSynced";
    /**
     * Boxed zero, kept alongside defaultIndex, which is 1.
     */
    public static final Integer nullIndex = 0;
    public static String googleClientId = "YOUR_CLIENT_ID.apps.googleusercontent.com";

    public static final String clinicMediaIdKey = "ClinikMediaId";
    public static final String clinicMediaTextKey = "ClinikMediaText";
    public static final String textKeywordKey = "TextKeyword";
    public static final String imageUriKey = "imageUri";
    public static final String imagePathKey = "imagePath";
    public static final String croppedPictureKey = "Picture_croped";
    public static final String croppedPicture1Key = "Picture_croped1";
    public static final String selectedPictureKey = "Picture_selected";
    public static final String cameraRequestedKey = "cameraRequested";
    public static final String writeExternalRequestedKey = "writeExternalRequested";
    public static final String attachmentHintKey = "kindly check attachment";
    public static final String searchKeywordKey = "SearchKeywordEnter";

    public static Integer defaultSize = 25;

    // Directories
    public static String profilePicturesDir = externalStoragePath + File.separator +"/MrDoctor/ProfilePictures";
    /**
     * Each path is externalStoragePath, then File.separator, then a string that starts with
     * another slash; with a root of /sdcard this one reads /sdcard//MrDoctor/ProfilePictures1, and
     * java.io.File collapses the doubled slash when the path becomes a File.
     */
    public static String profilePictures1Dir = externalStoragePath + File.separator +"/MrDoctor/ProfilePictures1";
    public static String clinicalAudioDir = externalStoragePath + File.separator +"/MrDoctor/ClinicalAudio";
    public static String mrDoctorPdfDir = externalStoragePath + File.separator + "/MrDoctor/MrDoctorPdf";


    // Enumerations
    public enum PatientInfoSection {
        /**
         * Constants are declared in this order, so ordinal() runs from 0 for PI_PATIENTINFO to 5
         * for PI_BILLING; inserting or reordering entries changes those numbers.
         */
        PI_PATIENTINFO, PI_CLINICALNOTE, PI_MEDICATION, PI_OTHERNOTE, PI_VISITHISTORY, PI_BILLING
    }

}
