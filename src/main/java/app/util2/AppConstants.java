/*
 * Holds app-wide values in static fields: storage folder paths for pictures, audio and PDFs,
 * fragment tag strings, key names, request codes and a patient-info section enum. No logic runs
 * here beyond string concatenation when the class loads. Many fields are not final, so any class
 * can reassign them and every reader then sees the new value. The final String and int fields are
 * compile-time constants, copied into the classes that use them.
 */
package app.util2;

import android.os.Environment;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppConstants {

    public static Integer oneValue = 1;

    public static String databaseFileName = "Mrdoctor_db.realm";

    /**
     * Read once, when the class is first loaded; the four folder paths below are built from it at
     * that moment and do not follow later storage changes.
     */
    public static String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Only a path string: nothing here creates the folder, so code must create it before writing
     * into it.
     */
    public static String profilePicturesPath = externalStoragePath + File.separator + "/MrDoctor/ProfilePictures";

    public static String profilePictures1Path = externalStoragePath + File.separator + "/MrDoctor/ProfilePictures1";

  /**
   * AudioRecorder creates this folder with mkdir when it is missing and writes each recording into
   * it as the profile id plus .m4a.
   */
  public static String clinicalAudioPath = externalStoragePath + File.separator + "/MrDoctor/ClinicalAudio";

  public static String mrDoctorPdfPath = externalStoragePath + File.separator + "/MrDoctor/MrDoctorPdf";
    // fragment tags
    public static String patientAppointmentListFragmentTag = "Frag_patientandappointmentList";
    /**
     * Tags are matched by exact string value, so changing one of these strings stops code from
     * finding a fragment that was added under the old value.
     */
    public static String aboutUsFragmentTag = "Frag_Aboutus";
    public static String addAppointmentFragmentTag = "Frag_App_Addnewappointment";
    public static String clinicalBillingFragmentTag = "FragmentClinicalBilling";
    public static String dialogFragmentTag = "dialogFragment";
    public static String editHospitalFragmentTag = "Frag_Edit_hospital";
    public static String helpFragmentTag = "Frag_Help";
    /**
     * Holds the same string as helpFragmentTag, so a lookup by either tag finds the same fragment.
     */
    public static String helpFragmentTag2 = "Frag_Help";
    public static String dashboardFragmentTag = "Frag_Dashboard";
    public static String addHospitalFragmentTag = "Frag_Addnewhospital";
    public static String patientVisitDetailFragmentTag = "Frag_Pat_Visitdetail";
    public static String templatesFragmentTag = "TemplatesFragment";
    public static String appVisitDetailFragmentTag = "Frag_App_Visitdetail";
    public static String proVersionFragmentTag = "Frag_ProVersion";
    public static String visitHistoryFragmentTag = "FragmentVisitHistory";
    public static String patAppVisitHistoryFragmentTag = "Frag_PatandApp_VisitHistory";


    public static String code101 = "101";

    public static String pdfFolderName = "mrdoctorpdf";
    public static String patientIdKey = "PatientId";
    public static String tabIndexKey = "tab_index";

    /**
     * A single mutable list shared by the whole process; fragments added to it stay reachable
     * until some caller removes them.
     */
    public static List<Fragment> fragmentList = new ArrayList<Fragment>();

    public static Integer value20 = 20;

    public static String googleClientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";

    public static final String patientNotesKey = "patient_notes";
    public static final String useThisTextKey = "UseThisText";
    public static final String updateTemplateAppoTextKey = "UpdateTemplateAppoText";
    public static final String updateTemplateClinicTextKey = "UpdateTemplateClinicText";
    public static final String updateTemplateMedicationTextKey = "UpdateTemplateMedicationText";
    public static final String updateClinicMideaKey = "UpdateClinicMidea";
    public static final String updateClinicNoteKey = "UpdateClinicNote";
    public static final String updateMedicineAdviceKey = "UpdateMedicineAdvice";
    public static final String updateOtherNoteKey = "UpdateOtherNote";
    public static final String updatePersonalOtherNoteKey = "UpdatePersonalOtherNote";
    public static final String updateMedicineDurationKey = "UpdateMedicineDuration";
    public static final String updateTemplatePersonalOtherTextKey = "UpdateTemplatePersolnalOtherText";
    public static final String updateTemplateOtherTextKey = "UpdateTemplateOtherText";
    public static final String updateTemplatePatiOtherTextKey = "UpdateTemplatePatiOtherText";
    public static final String textKeywordKey = "TextKeyword";
    public static String appointmentIdKey = "AppointmentId";
    public static final String clinicMediaIdKey = "ClinikMediaId";
    public static final String clinicMediaTextKey = "ClinikMediaText";
    public static final Integer defaultZero = 0;
    public static final String configurationKey = "configuration";
    public static final String dataSyncedKey = "DataSynced";
    public static final String appointmentsKey = "appointments";
    public static final String patientsKey = "patients";
    public static final String medicationsKey = "medications";
    public static final String clinicalMediaKey = "clinical_media";
    public static final String clinicalMembersKey = "clinical_members";
    public static final String clinicalNotesKey = "clinical_notes";
    public static final String clinicsKey = "clinics";
    public static final String templatesKey = "templates";
    public static final String userTemplatesKey = "user_templates";
    public static final String templateCategoriesKey = "template_categories";
    public static final String nonfixedTemplateKey = "nonfixed_template";
    public static final String invitationsKey = "invitations";

    /**
     * These int values, down to requestCode2003, are all distinct, so code comparing against them
     * can tell them apart; making two of them equal would make such checks ambiguous.
     */
    public static final int value23 = 23;
    public static final int value24 = 24;
    public static Integer value25 = 25;
    public static final int requestCode2000 = 2000;
    public static final int requestCode2001 = 2001;
    public static final int requestCode2002 = 2002;
    public static final int requestCode2003 = 2003;

    public static final String selectedPictureKey = "Picture_selected";
    public static final String croppedPictureKey = "Picture_croped";
    public static final String croppedPicture1Key = "Picture_croped1";
    public static  final  String imagePathKey ="imagePath";
    public static  final  String imageUriKey = "imageUri";

    public static final String usersKey = "users";
    public static String mrdoctorTag = "Mrdoctor";
    public static final int requestCode999 = 999;


    public static final String searchKeywordEnterKey = "SearchKeywordEnter";
    public static final String kindlyCheckAttachmentText = "kindly check attachment";

    public static final String cameraRequestedKey = "cameraRequested";
    public static final String writeExternalRequestedKey = "writeExternalRequested";

    /**
     * Constants are declared in this order, so ordinal() runs from 0 for PI_PATIENTINFO to 5 for
     * PI_BILLING; inserting or reordering entries shifts any ordinal a caller stores or compares.
     */
    public enum PatientInfoSection{
        PI_PATIENTINFO,
        PI_CLINICALNOTE,
        PI_MEDICATION,
        PI_OTHERNOTE,
        PI_VISITHISTORY,
        PI_BILLING
    }
}
