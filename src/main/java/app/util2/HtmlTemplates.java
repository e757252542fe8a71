/*
 * Builds shareable text from templates that mark fields with tags such as <PatientName>.
 * convertTemplateHTMLString first turns raw tags into their escaped &lt;...&gt; form. The
 * formated* methods then swap each escaped tag for a value from AppPreferences (clinic and doctor
 * details) and from an Appointment, Invitation or Patient. Every step is a literal String.replace
 * on constants defined here, so a tag's TAG and HTML constants must spell the same name for the
 * two stages to meet. getBetweenString and pickBetweenString cut text between two regex markers,
 * and the two enums hold display labels.
 */
package app.util2;

import app.clinic.model.Appointment;
import app.clinic.model.Invitation;
import app.clinic.model.Patient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlTemplates {
   public static String VISIT_REASON_HTML = "&lt;VisitReason&gt;";
   /**
    * Default template, written already in escaped form. The words HEADER, BODY and FOOTER are
    * plain text. Each image tag keeps its placeholder in the alt attribute and leaves src empty.
    */
   public static String HTML_TEMPLATE = "HEADER<br/>" +
           "<img class=\"header\" src=\"\" " + "alt=\""+"&lt;HeaderImageUploadedByDoctor&gt;"+"\""+">" +"<br/>"+
           "&lt;DrName&gt;<br/>"+
           "&lt;ClinicName&gt;<br/>"+
           "&lt;ClinicAddress&gt;<br/>"+
           "&lt;ClinicPhone&gt;<br/>"+
           "&lt;ClinicEmail&gt;<br/><br/>"+
           "BODY<br/>"+
           "&lt;PatientInfo&gt;<br/>"+
           "&lt;ClinicNotes&gt;<br/>"+
           "&lt;Medication&gt;<br/>"+
           "&lt;OtherNotes&gt;<br/>"+
           "&lt;AppointmentDates&gt;<br/>"+
           "&lt;Billing&gt;<br/>"+
           "&lt;Signature&gt;<br/><br/>"+
           "FOOTER<br/>" +
           "<img class=\"footer\" src=\"\" "+ "alt=\""+"&lt;FotterImageUploadedByDoctor&gt;"+"\""+">" +"<br/>"+
           "&lt;DrName&gt;<br/>"+
           "&lt;ClinicName&gt;<br/>"+
           "&lt;ClinicAddress&gt;<br/>"+
           "&lt;ClinicPhone&gt;<br/>"+
           "&lt;ClinicEmail&gt;<br/>"+
           "Powered by MrDoctor Patient Records and Appointments for Doctors for Android Device";

   /**
    * Raw tags as they appear before conversion. convertTemplateHTMLString maps them onto the
    * escaped constants below.
    */
   public static String APPOINTMENT_DATE_TAG = "<AppointmentDate>";
   public static String BILLING_TAG = "<Billing>";
   public static String CLINIC_ADDRESS_TAG = "<ClinicAddress>";
   public static String CLINIC_ALT_PHONE_TAG = "<ClinicAltPhone>";
   public static String CLINIC_EMAIL_TAG = "<ClinicEmail>";
   public static String CLINIC_NAME_TAG="<ClinicName>";
    public static String CLINIC_NOTES_TAG="<ClinicNotes>";
    public static String CLINIC_PHONE_TAG = "<ClinicPhone>";
    public static String DOCTOR_NAME_TAG = "<DrName>";
    public static String MEDICATION_TAG = "<Medication>";
    public static String OTHER_NOTES_TAG="<OtherNotes>";
    public static String PATIENT_ADDRESS_TAG="<PatientAddress>";
    public static String PATIENT_AGE_TAG="<PatientAge>";
    public static String PATIENT_ALT_PHONE_TAG = "<PatientAltPhone>";
    public static String PATIENT_EMAIL_TAG="<PatientEmail>";
    public static String PATIENT_GENDER_TAG="<PatientGender>";
    public static String PATIENT_INFO_TAG =  "<PatientInfo>";
    public static String PATIENT_NAME_TAG = "<PatientName>";
    public static String PATIENT_PHONE_TAG="<PatientPhone>";
    public static String SIGNATURE_TAG = "<Signature>";
    public static String VISIT_DATE_TIME_TAG = "<VisitDateTime>";
    public static String VISIT_REASON_TAG = "<VisitReason>";

   /**
    * Escaped tags, the form the formated* methods search for. &lt; and &gt; are the HTML entities
    * for < and >, so a rendered template shows the tag name as text instead of treating it as
    * markup.
    */
   public static String APPOINTMENT_DATE_HTML = "&lt;AppointmentDate&gt;";
    public static String BILLING_HTML = "&lt;Billing&gt;";
    public static String CLINIC_ADDRESS_HTML = "&lt;ClinicAddress&gt;";
    public static String CLINIC_ALT_PHONE_HTML = "&lt;ClinicAltPhone&gt;";
    public static String CLINIC_EMAIL_HTML="&lt;ClinicEmail&gt;";
    public static String CLINIC_NAME_HTML="&lt;ClinicName&gt;";
    public static String CLINIC_NOTES_HTML="&lt;ClinicNotes&gt;";
   public static String CLINIC_PHONE_HTML = "&lt;ClinicPhone&gt;";
   public static String DOCTOR_NAME_HTML = "&lt;DrName&gt;";
   public static String FOOTER_IMAGE_HTML = "&lt;FotterImageUploadedByDoctor&gt;";
   public static String HEADER_IMAGE_HTML = "&lt;HeadImageUploadedByDoctor&gt;";
    public static String MEDICATION_HTML = "&lt;Medication&gt;";
   public static String OTHER_NOTES_HTML = "&lt;OtherNotes&gt;";

   /**
    * An escaped tag with no name. Only formatedPatienInfoString removes it.
    */
   public static String EMPTY_TAG_HTML="&lt;&gt;";
   public static String PATIENT_ADDRESS_HTML = "&lt;PatientAddress&gt;";
    public static String PATIENT_AGE_HTML = "&lt;PatientAge&gt;";
    public static String PATIENT_ALT_PHONE_HTML = "&lt;PatientAltPhone&gt;";
    public static String PATIENT_EMAIL_HTML = "&lt;PatientEmail&gt;";
    public static String PATIENT_GENDER_HTML = "&lt;PatientGender&gt;";
    public static String PATIENT_INFO_HTML="&lt;PatientInfo&gt;";
    public static String PATIENT_NAME_HTML = "&lt;PatientName&gt;";
    public static String PATIENT_PHONE_HTML = "&lt;PatientPhone&gt;";
    /**
     * isValidFixedFormat looks for this exact sentence, character for character.
     */
    public static String POWERED_BY_TEXT="Powered by Mr.Pateint(Patient Records & Appointments for Doctors) for Android Device";
    public static String SIGNATURE_HTML = "&lt;Signature&gt;";
    /**
     * Has no raw counterpart in convertTemplateHTMLString. It is filled with the appointment
     * patient's email or the invitee's email.
     */
    public static String USER_EMAIL_HTML="&lt;UserEmail&gt;";
   public static String VISIT_DATE_TIME_HTML = "&lt;VisitDateTime&gt;";



    /**
     * Turns raw tags such as <PatientName> into their escaped form &lt;PatientName&gt;, the form
     * the formated* methods search for. Tags not listed here, such as <AppointmentDate>, stay raw
     * and are never filled in later. Throws NullPointerException on a null template.
     */
    public static String convertTemplateHTMLString(String tplate) {
        // Each replace changes every occurrence of the tag, not just the first. replace would
        // return the string unchanged if the tag were absent, so each contains() test only skips
        // needless work.
        if (tplate.contains(PATIENT_NAME_TAG)) {
            tplate=tplate.replace(PATIENT_NAME_TAG, PATIENT_NAME_HTML);
        }

        if (tplate.contains(VISIT_REASON_TAG)) {
            tplate=tplate.replace(VISIT_REASON_TAG, VISIT_REASON_HTML);
        }

        if (tplate.contains(VISIT_DATE_TIME_TAG)) {
            tplate=tplate.replace(VISIT_DATE_TIME_TAG, VISIT_DATE_TIME_HTML);
        }

        if (tplate.contains(CLINIC_ADDRESS_TAG)) {
            tplate=tplate.replace(CLINIC_ADDRESS_TAG, CLINIC_ADDRESS_HTML);
        }

        if (tplate.contains(CLINIC_PHONE_TAG)) {
            tplate=tplate.replace(CLINIC_PHONE_TAG, CLINIC_PHONE_HTML);
        }

        if (tplate.contains(DOCTOR_NAME_TAG)) {
           tplate = tplate.replace(DOCTOR_NAME_TAG, DOCTOR_NAME_HTML);
        }

        if (tplate.contains(CLINIC_EMAIL_TAG)) {
           tplate = tplate.replace(CLINIC_EMAIL_TAG, CLINIC_EMAIL_HTML);
        }

        if (tplate.contains(CLINIC_NAME_TAG)) {
           tplate = tplate.replace(CLINIC_NAME_TAG, CLINIC_NAME_HTML);
        }
        if (tplate.contains(CLINIC_ALT_PHONE_TAG)) {
           tplate = tplate.replace(CLINIC_ALT_PHONE_TAG, CLINIC_ALT_PHONE_HTML);
        }

        if (tplate.contains(CLINIC_NOTES_TAG)) {
           tplate = tplate.replace(CLINIC_NOTES_TAG, CLINIC_NOTES_HTML);
        }

        if (tplate.contains(PATIENT_ADDRESS_TAG)) {
           tplate = tplate.replace(PATIENT_ADDRESS_TAG, PATIENT_ADDRESS_HTML);
        }

        if (tplate.contains(PATIENT_EMAIL_TAG)) {
           tplate = tplate.replace(PATIENT_EMAIL_TAG, PATIENT_EMAIL_HTML);
        }

        if (tplate.contains(PATIENT_PHONE_TAG)) {
           tplate = tplate.replace(PATIENT_PHONE_TAG, PATIENT_PHONE_HTML);
        }

        if (tplate.contains(PATIENT_ALT_PHONE_TAG)) {
           tplate = tplate.replace(PATIENT_ALT_PHONE_TAG, PATIENT_ALT_PHONE_HTML);
        }

        if (tplate.contains(PATIENT_INFO_TAG)) {
           tplate = tplate.replace(PATIENT_INFO_TAG, PATIENT_INFO_HTML);
        }

        if (tplate.contains(MEDICATION_TAG)) {
           tplate = tplate.replace(MEDICATION_TAG, MEDICATION_HTML);
        }

        if (tplate.contains(OTHER_NOTES_TAG)) {
           tplate = tplate.replace(OTHER_NOTES_TAG, OTHER_NOTES_HTML);
        }

        if (tplate.contains(PATIENT_INFO_TAG)) {
           tplate = tplate.replace(PATIENT_INFO_TAG, PATIENT_INFO_HTML);
        }

        if (tplate.contains(BILLING_TAG)) {
           tplate = tplate.replace(BILLING_TAG, BILLING_HTML);
        }

        if (tplate.contains(SIGNATURE_TAG)) {
           tplate = tplate.replace(SIGNATURE_TAG, SIGNATURE_HTML);
        }

        return tplate;
    }

    /**
     * Counts matches of regex in inputStr, overlapping ones included. Example: regex "aa" on
     * "aaaa" matches at starts 0, 1 and 2, giving 3, where repeated plain find() would give 2. An
     * empty-matching regex such as "" on "ab" matches at 0, 1 and 2 and then stops.
     */
    public static int countMatches(String regex,String inputStr)
    {
        int count = 0;
        // The regex comes straight from the caller, so special characters must already be escaped.
        // Invalid syntax throws PatternSyntaxException.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(inputStr);

        // overlapping matches: next search starts one past the last match start
        for (int loc = 0; loc <= inputStr.length() && m.find(loc); loc = m.start() + 1)
        {
            count++;
        }
        return count;
    }

    /**
     * Fills an escaped template for one appointment. Patient fields come from
     * appointment.getPatientsRealm(), and clinic and doctor fields come from appPreferences.
     * String.replace throws NullPointerException on a null replacement. So the patient, the
     * appointment reason, time and date, and every patient field whose tag is present must be
     * non-null.
     */
    public static String formatedAppoinmentString(String frmtString,AppPreferences appPreferences,Appointment appointment) {
        //check if patient first name tag exists
        if (frmtString.contains(PATIENT_NAME_HTML))
            frmtString = frmtString.replace(PATIENT_NAME_HTML, appointment.getPatientsRealm().getFirst_name());

        //check if appointment date tag exists
        if (frmtString.contains(APPOINTMENT_DATE_HTML)){
            // The date's toString() text is converted from DateUtils.rfc822DateFormat to
            // shortMonthDayYearFormat. The same conversion is repeated below for the visit
            // date-time tag.
            frmtString = frmtString.replace(APPOINTMENT_DATE_HTML, DateUtils.changeDateFormat(DateUtils.rfc822DateFormat, DateUtils.shortMonthDayYearFormat,appointment.getAppointment_date().toString()));
        }

        // The visit reason is only filled when a template carries &lt;VisitReason&gt;.
        // convertTemplateHTMLString produces that escaped form from <VisitReason>.
        if (frmtString.contains(VISIT_REASON_HTML))
            frmtString = frmtString.replace(VISIT_REASON_HTML, appointment.getAppointment_reason());

            //check if date time tag exists
        if (frmtString.contains(VISIT_DATE_TIME_HTML))
        {
            // The stored time string is appended as it is, after a single space, with no
            // formatting of its own.
            String visitTime=appointment.getAppointment_time();
            frmtString = frmtString.replace(VISIT_DATE_TIME_HTML,DateUtils.changeDateFormat(DateUtils.rfc822DateFormat, DateUtils.shortMonthDayYearFormat,appointment.getAppointment_date().toString())+" "+visitTime);
        }
        //check if clinic address tag exists
        if (frmtString.contains(CLINIC_ADDRESS_HTML))
            frmtString = frmtString.replace(CLINIC_ADDRESS_HTML, appPreferences.getClinicAddress());
        //check if clinic phone exists
        if (frmtString.contains(CLINIC_PHONE_HTML))
            frmtString = frmtString.replace(CLINIC_PHONE_HTML, appPreferences.getCliniPhone());
        // check if my name exists
        if (frmtString.contains(DOCTOR_NAME_HTML))
            frmtString = frmtString.replace(DOCTOR_NAME_HTML, appPreferences.getUserName());
        // check if my email exists
        if (frmtString.contains(CLINIC_EMAIL_HTML))
            frmtString = frmtString.replace(CLINIC_EMAIL_HTML, appPreferences.getEmail());
        // check if clinic name tag exists
        if (frmtString.contains(CLINIC_NAME_HTML))
            frmtString = frmtString.replace(CLINIC_NAME_HTML, appPreferences.getClinicName());
        //check if user email exists
        if (frmtString.contains(USER_EMAIL_HTML))
            frmtString = frmtString.replace(USER_EMAIL_HTML, appointment.getPatientsRealm().getEmail());

        //check and replace clinic alt phone tag
        if (frmtString.contains(CLINIC_ALT_PHONE_HTML))
            frmtString = frmtString.replace(CLINIC_ALT_PHONE_HTML, appPreferences.getCliniPhone());

        //check and replace patient address
        if (frmtString.contains(PATIENT_ADDRESS_HTML))
            frmtString = frmtString.replace(PATIENT_ADDRESS_HTML, appointment.getPatientsRealm().getAddress());

        //check and replace patient email
        if (frmtString.contains(PATIENT_EMAIL_HTML))
            frmtString = frmtString.replace(PATIENT_EMAIL_HTML, appointment.getPatientsRealm().getEmail());

        //check and replace patient primary phone
        if (frmtString.contains(PATIENT_PHONE_HTML))
            frmtString = frmtString.replace(PATIENT_PHONE_HTML, appointment.getPatientsRealm().getPhone());

        //check and replace patient alter phone
        if (frmtString.contains(PATIENT_ALT_PHONE_HTML))
            frmtString = frmtString.replace(PATIENT_ALT_PHONE_HTML, appointment.getPatientsRealm().getAlt_phone());
        // Any escaped tag not handled above, such as &lt;Medication&gt;, is returned still visible
        // as literal text.
        return frmtString;
    }

    /**
     * Fills only clinic, doctor and invitee-email tags. Any patient or appointment tag in the
     * template remains as literal escaped text.
     */
    public static String  formatedInviteString (String frmtString,AppPreferences appPreferences, Invitation invitation) {
        //check if clinic address tag exists
        if (frmtString.contains(CLINIC_ADDRESS_HTML))
            frmtString = frmtString.replace(CLINIC_ADDRESS_HTML, appPreferences.getClinicAddress());
        //check if clinic phone exists
        if (frmtString.contains(CLINIC_PHONE_HTML))
            frmtString = frmtString.replace(CLINIC_PHONE_HTML, appPreferences.getCliniPhone());
        // The alternate clinic phone tag gets getCliniPhone(), the same value as the main phone
        // tag. AppPreferences keeps only one clinic phone.
        if (frmtString.contains(CLINIC_ALT_PHONE_HTML))
            frmtString = frmtString.replace(CLINIC_ALT_PHONE_HTML, appPreferences.getCliniPhone());
        // check if my name exists
        if (frmtString.contains(DOCTOR_NAME_HTML))
            frmtString = frmtString.replace(DOCTOR_NAME_HTML, appPreferences.getUserName());
        // check if my email exists
        if (frmtString.contains(CLINIC_EMAIL_HTML))
            frmtString = frmtString.replace(CLINIC_EMAIL_HTML, appPreferences.getEmail());
        // check if clinic name tag exists
        if (frmtString.contains(CLINIC_NAME_HTML))
            frmtString = frmtString.replace(CLINIC_NAME_HTML, appPreferences.getClinicName());
        //check if user email exists
        if (frmtString.contains(USER_EMAIL_HTML))
            frmtString = frmtString.replace(USER_EMAIL_HTML, invitation.getEmail());

        return frmtString;
    }

    /**
     * The order of steps matters for EMPTY_TAG_HTML. It is stripped after the clinic and doctor
     * values are inserted, so a clinic name containing "&lt;&gt;" loses it. A patient name
     * containing "&lt;&gt;" keeps it, because patient values are inserted later. Only the patient
     * address may be null, since it falls back to "". Null values in the other replaced fields
     * throw.
     */
    public static String formatedPatienInfoString(String frmtString,AppPreferences appPreferences, Patient patient,String userEmail) {
        //check if clinic address tag exists
        if (frmtString.contains(CLINIC_ADDRESS_HTML))
            frmtString = frmtString.replace(CLINIC_ADDRESS_HTML, appPreferences.getClinicAddress());

        //check if clinic phone exists
        if (frmtString.contains(CLINIC_PHONE_HTML))
            frmtString = frmtString.replace(CLINIC_PHONE_HTML, appPreferences.getCliniPhone());
        // Filled with the main clinic phone, as in the other formated* methods.
        if (frmtString.contains(CLINIC_ALT_PHONE_HTML))
            frmtString = frmtString.replace(CLINIC_ALT_PHONE_HTML, appPreferences.getCliniPhone());
        // check if my name exists
        if (frmtString.contains(DOCTOR_NAME_HTML))
            frmtString = frmtString.replace(DOCTOR_NAME_HTML, appPreferences.getUserName());
        // check if my email exists
        if (frmtString.contains(CLINIC_EMAIL_HTML))
            frmtString = frmtString.replace(CLINIC_EMAIL_HTML, appPreferences.getEmail());
        // check if clinic name tag exists
        if (frmtString.contains(CLINIC_NAME_HTML))
            frmtString = frmtString.replace(CLINIC_NAME_HTML, appPreferences.getClinicName());
        // check if empty tag exists
        if (frmtString.contains(EMPTY_TAG_HTML))
            frmtString = frmtString.replace(EMPTY_TAG_HTML, "");
        //check if patient first name tag exists
        if (frmtString.contains(PATIENT_NAME_HTML))
            frmtString = frmtString.replace(PATIENT_NAME_HTML, patient.getFirst_name());
        //check and replace patient address
        if (frmtString.contains(PATIENT_ADDRESS_HTML))
            frmtString = frmtString.replace(PATIENT_ADDRESS_HTML, patient.getAddress() != null ? patient.getAddress() : "");
        //check and replace patient email
        if (frmtString.contains(PATIENT_EMAIL_HTML))
            frmtString = frmtString.replace(PATIENT_EMAIL_HTML, patient.getEmail());
        //check and replace patient primary phone
        if (frmtString.contains(PATIENT_PHONE_HTML))
            frmtString = frmtString.replace(PATIENT_PHONE_HTML, patient.getPhone());
        //check and replace patient alter phone
        if (frmtString.contains(PATIENT_ALT_PHONE_HTML))
            frmtString = frmtString.replace(PATIENT_ALT_PHONE_HTML, patient.getAlt_phone());
        return frmtString;
    }

    /**
     * As in formatedPatienInfoString, only the patient address is guarded against null; every
     * other patient field must be non-null or replace() throws.
     */
    public static String formatedPdfString(String frmtString,AppPreferences appPreferences, Patient patient) {
        // check if my name exists
        if (frmtString.contains(DOCTOR_NAME_HTML))
            frmtString = frmtString.replace(DOCTOR_NAME_HTML, appPreferences.getUserName());
        // check if clinic name tag exists
        if (frmtString.contains(CLINIC_NAME_HTML))
            frmtString = frmtString.replace(CLINIC_NAME_HTML, appPreferences.getClinicName());
        //check if clinic address tag exists
        if (frmtString.contains(CLINIC_ADDRESS_HTML))
            frmtString = frmtString.replace(CLINIC_ADDRESS_HTML, appPreferences.getClinicAddress());
        //check if clinic phone exists
        if (frmtString.contains(CLINIC_PHONE_HTML))
            frmtString = frmtString.replace(CLINIC_PHONE_HTML, appPreferences.getCliniPhone());
        if (frmtString.contains(CLINIC_ALT_PHONE_HTML))
            frmtString = frmtString.replace(CLINIC_ALT_PHONE_HTML, appPreferences.getCliniPhone());
        // check if my email exists
        if (frmtString.contains(CLINIC_EMAIL_HTML))
            frmtString = frmtString.replace(CLINIC_EMAIL_HTML, appPreferences.getEmail());
        //check if patient first name tag exists
        if (frmtString.contains(PATIENT_NAME_HTML))
            frmtString = frmtString.replace(PATIENT_NAME_HTML, patient.getFirst_name());
        //check and replace patient primary phone
        if (frmtString.contains(PATIENT_PHONE_HTML))
            frmtString = frmtString.replace(PATIENT_PHONE_HTML, patient.getPhone());
        //check and replace patient alter phone
        if (frmtString.contains(PATIENT_ALT_PHONE_HTML))
            frmtString = frmtString.replace(PATIENT_ALT_PHONE_HTML, patient.getAlt_phone());
        //check and replace patient address, empty when the patient has none
        if (frmtString.contains(PATIENT_ADDRESS_HTML))
            frmtString = frmtString.replace(PATIENT_ADDRESS_HTML, patient.getAddress() != null ? patient.getAddress() : "");
        //check and replace patient email
        if (frmtString.contains(PATIENT_EMAIL_HTML))
            frmtString = frmtString.replace(PATIENT_EMAIL_HTML, patient.getEmail());
        return frmtString;
    }

    /**
     * Returns true only when POWERED_BY_TEXT appears verbatim in frmtString. Any change to that
     * sentence, even to its punctuation, makes the check return false.
     */
    public static boolean isValidFixedFormat(String frmtString,String pwrdByText)
    {
        if(frmtString.contains(POWERED_BY_TEXT))
            return true;
        else return false;
    }

    /**
     * Returns the first shortest span from POS1 through POS2 with both markers included, or ""
     * when there is no match. POS1 and POS2 are regex fragments, so characters such as ( or . must
     * be escaped. Without DOTALL, .*? does not cross line breaks. Example: POS1 "HEADER" and POS2
     * "BODY" on HTML_TEMPLATE return the whole header section, including both words.
     */
    public static String getBetweenString(String strToSearch,String POS1,String POS2)
    {
        String startPosition = POS1;
        String endPosition = POS2;
        String pickedText = "";
        String inbetween=startPosition+"(.*?)"+endPosition;
        Pattern pattern = Pattern.compile(inbetween);
        Matcher matcher = pattern.matcher(strToSearch);
        if (matcher.find())
        {
            return matcher.group();
        }

        return pickedText;

    }

    /**
     * Like getBetweenString, but it returns only group 1, the text between the markers. Example:
     * "x<b>y</b>z" with "<b>" and "</b>" gives "y". The two replace calls then remove literal
     * copies of POS1 or POS2 left inside that text. They treat the markers as plain text, not as
     * regex.
     */
    public static String pickBetweenString(String strToSearch,String POS1,String POS2)
    {
        String startPosition = POS1;
        String endPosition = POS2;
        String pickedText = "";
        String inbetween=startPosition+"(.*?)"+endPosition;
        Pattern pattern = Pattern.compile(inbetween);
        Matcher matcher = pattern.matcher(strToSearch);
        if (matcher.find())
        {
            pickedText= matcher.group(1);
            pickedText= pickedText.replace(POS1,"");
            pickedText=pickedText.replace(POS2, "");
        }
        return pickedText;
    }

    /**
     * Each constant carries a display label, read through getCateName(). Example: APPOINTMENT
     * gives "Appointment Reminder", while name() still gives "APPOINTMENT".
     */
    public enum ShareType
    {
        EMAIL("Email"),
        SMS("Sms"),
        PRINT("Print"),
        APPOINTMENT("Appointment Reminder"),
        PATIENT("Patient Visit Details"),
        INVITATION("Invitation to Assistants"),
        ALLNOTES("All Notes"),
        CLINICNOTES("Clinical Notes"),
        MEDICATION("Medication"),
        OTHERNOTES("Other Notes");

        private String cateName;


        ShareType(String cateName){
            this.cateName = cateName;
        }

        public String getCateName(){
            return cateName;
        }

    }

    /**
     * Uses the same label pattern as ShareType. CLINICNOTES and MEDICATION share labels with
     * ShareType constants, but they belong to separate enum types and never compare equal to them.
     */
    public enum NoteCategory
    {
        CLINICNOTES("Clinical Notes"),
        MEDICATION("Medication"),
        PATIENTINFO("Patient Info"),
        MENHEALTH("Men's Health"),
        WOMENHEALTH("Women's Health"),
        VITAL("Vital"),
        FEVER("Fever"),
        DIABETIC("Diabetic"),
        IMMUNIZATION("Immunization"),
        INSURANCE("Insurance");

        private String cateName;


        NoteCategory(String cateName){
            this.cateName = cateName;
        }

        public String getCateName(){
            return cateName;
        }

    }

}
