/*
 * Turns message and document templates into finished text by swapping placeholder markers for
 * clinic, patient, appointment and invitation values. A template written with raw markers such as
 * <PatientName> first goes through convertTemplateHTMLString, which rewrites them into the
 * &lt;...&gt; form. Each formated* method then looks only for that escaped form and fills it from
 * a UserSession plus a Patient, AppointmentsRealm or ClinicInvitationRealm. The methods return new
 * strings and keep nothing between calls. Regex helpers pull out text between two markers, and two
 * enums carry display labels.
 */
package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.realm.model.AppointmentsRealm;
import app.realm.model.ClinicInvitationRealm;
import app.realm.model.Patient;

public class TemplateFormatter {

    /**
     * Default template already in escaped form, so it can go straight to a formatter. A formatter
     * fills only the markers it handles, and the words HEADER, BODY and FOOTER stay as literal
     * text.
     */
    public static String HTML_TEMPLATE = "HEADER<br/>" +
            "<img class=\"header\" src=\"\" alt=\"&lt;HeaderImageUploadedByDoctor&gt;\"><br/>" +
            "&lt;DrName&gt;<br/>" +
            "&lt;ClinicName&gt;<br/>" +
            "&lt;ClinicAddress&gt;<br/>" +
            "&lt;ClinicPhone&gt;<br/>" +
            "&lt;ClinicEmail&gt;<br/>" +
            "<br/>" +
            "BODY<br/>" +
            "&lt;PatientInfo&gt;<br/>" +
            "&lt;ClinicNotes&gt;<br/>" +
            "&lt;Medication&gt;<br/>" +
            "&lt;OtherNotes&gt;<br/>" +
            "&lt;AppointmentDates&gt;<br/>" +
            "&lt;Billing&gt;<br/>" +
            "&lt;Signature&gt;<br/>" +
            "<br/>" +
            "FOOTER<br/>" +
            "<img class=\"footer\" src=\"\" alt=\"&lt;FotterImageUploadedByDoctor&gt;\"><br/>" +
            "&lt;DrName&gt;<br/>" +
            "&lt;ClinicName&gt;<br/>" +
            "&lt;ClinicAddress&gt;<br/>" +
            "&lt;ClinicPhone&gt;<br/>" +
            "&lt;ClinicEmail&gt;<br/>" +
            "Powered by MrDoctor Patient Records and Appointments for Doctors for Android Device";

    // Tag names
    public static String APPOINTMENT_DATE_TAG  = "<AppointmentDate>";
    public static String BILLING_TAG           = "<Billing>";
    public static String CLINIC_ADDRESS_TAG    = "<ClinicAddress>";
    public static String CLINIC_ALT_PHONE_TAG  = "<ClinicAltPhone>";
    public static String CLINIC_EMAIL_TAG      = "<ClinicEmail>";
    public static String CLINIC_NAME_TAG       = "<ClinicName>";
    public static String CLINIC_NOTES_TAG      = "<ClinicNotes>";
    public static String CLINIC_PHONE_TAG      = "<ClinicPhone>";
    public static String DOCTOR_NAME_TAG       = "<DrName>";
    public static String MEDICATION_TAG        = "<Medication>";
    public static String OTHER_NOTES_TAG       = "<OtherNotes>";
    public static String PATIENT_ADDRESS_TAG   = "<PatientAddress>";
    public static String PATIENT_AGE_TAG       = "<PatientAge>";
    public static String PATIENT_ALT_PHONE_TAG = "<PatientAltPhone>";
    public static String PATIENT_EMAIL_TAG     = "<PatientEmail>";
    public static String PATIENT_GENDER_TAG    = "<PatientGender>";
    public static String PATIENT_INFO_TAG      = "<PatientInfo>";
    public static String PATIENT_NAME_TAG      = "<PatientName>";
    public static String PATIENT_PHONE_TAG     = "<PatientPhone>";
    public static String SIGNATURE_TAG         = "<Signature>";
    public static String VISIT_DATE_TIME_TAG   = "<VisitDateTime>";
    public static String VISIT_REASON_TAG      = "<VisitReason>";


    // HTML-escaped tag names
    public static String ESCAPED_APPOINTMENT_DATE  = "&lt;AppointmentDate&gt;";
    /**
     * Each value is its raw tag with < and > written as &lt; and &gt;. This is exactly what
     * convertTemplateHTMLString emits, and these are the strings the formatters search for.
     */
    public static String ESCAPED_BILLING           = "&lt;Billing&gt;";
    public static String ESCAPED_CLINIC_ADDRESS    = "&lt;ClinicAddress&gt;";
    public static String ESCAPED_CLINIC_ALT_PHONE  = "&lt;ClinicAltPhone&gt;";
    public static String ESCAPED_CLINIC_EMAIL      = "&lt;ClinicEmail&gt;";
    public static String ESCAPED_CLINIC_NAME       = "&lt;ClinicName&gt;";
    public static String ESCAPED_CLINIC_NOTES      = "&lt;ClinicNotes&gt;";
    public static String ESCAPED_CLINIC_PHONE      = "&lt;ClinicPhone&gt;";
    public static String ESCAPED_DOCTOR_NAME       = "&lt;DrName&gt;";
    public static String ESCAPED_FOOTER_IMAGE      = "&lt;FotterImageUploadedByDoctor&gt;";
    public static String ESCAPED_HEADER_IMAGE      = "&lt;HeadImageUploadedByDoctor&gt;";
    public static String ESCAPED_MEDICATION        = "&lt;Medication&gt;";
    public static String ESCAPED_OTHER_NOTES       = "&lt;OtherNotes&gt;";
    /**
     * Escaped form of an empty <> pair; formatedPatienInfoString deletes every occurrence of it.
     */
    public static String EMPTY_TAG_ESCAPED      = "&lt;&gt;";
    public static String ESCAPED_PATIENT_ADDRESS   = "&lt;PatientAddress&gt;";
    public static String ESCAPED_PATIENT_AGE       = "&lt;PatientAge&gt;";
    public static String ESCAPED_PATIENT_ALT_PHONE = "&lt;PatientAltPhone&gt;";
    public static String ESCAPED_PATIENT_EMAIL     = "&lt;PatientEmail&gt;";
    public static String ESCAPED_PATIENT_GENDER    = "&lt;PatientGender&gt;";
    public static String ESCAPED_PATIENT_INFO      = "&lt;PatientInfo&gt;";
    public static String ESCAPED_PATIENT_NAME      = "&lt;PatientName&gt;";
    public static String ESCAPED_PATIENT_PHONE     = "&lt;PatientPhone&gt;";
    public static String ESCAPED_VISIT_REASON      = "&lt;VisitReason&gt;";
    public static String ESCAPED_SIGNATURE         = "&lt;Signature&gt;";
    /**
     * Has no raw counterpart in convertTemplateHTMLString, so it must already be escaped in the
     * template. It receives the invitation email in formatedInviteString and the patient email in
     * formatedAppoinmentString.
     */
    public static String ESCAPED_USER_EMAIL        = "&lt;UserEmail&gt;";
    public static String ESCAPED_VISIT_DATE_TIME   = "&lt;VisitDateTime&gt;";

    /**
     * Exact text that isValidFixedFormat requires in the HTML; any change in spelling or
     * punctuation here changes which templates pass.
     */
    public static String FIXED_FORMAT_FOOTER   = "Powered by Mr.Pateint(Patient Records & Appointments for Doctors) for Android Device";


    /**
     * Rewrites nineteen raw tags into escaped markers so the formatters can find them.
     * AppointmentDate, PatientAge, PatientGender and any unknown tag stay raw. Example: "Dear
     * <PatientName>, see you" becomes "Dear &lt;PatientName&gt;, see you". Escaped text contains
     * no raw tag, so a second call changes nothing. A null template throws NullPointerException.
     */
    public static String convertTemplateHTMLString(String template) {

        String templateNewString = template;
        // String.replace swaps every occurrence, not just the first; the contains check only skips
        // building a new string when the tag is absent.
        if(templateNewString.contains(PATIENT_NAME_TAG )) {
            templateNewString = templateNewString.replace(PATIENT_NAME_TAG, ESCAPED_PATIENT_NAME);
        }
        if(templateNewString.contains(VISIT_REASON_TAG)) {
            templateNewString = templateNewString.replace(VISIT_REASON_TAG, ESCAPED_VISIT_REASON );
        }
        if(templateNewString.contains(VISIT_DATE_TIME_TAG )) {
            templateNewString = templateNewString.replace(VISIT_DATE_TIME_TAG, ESCAPED_VISIT_DATE_TIME);
        }
        if(templateNewString.contains(CLINIC_ADDRESS_TAG )) {
            templateNewString = templateNewString.replace(CLINIC_ADDRESS_TAG, ESCAPED_CLINIC_ADDRESS);
        }
        if(templateNewString.contains(CLINIC_PHONE_TAG)) {
            templateNewString = templateNewString.replace(CLINIC_PHONE_TAG, ESCAPED_CLINIC_PHONE);
        }
        if(templateNewString.contains(DOCTOR_NAME_TAG )) {
            templateNewString = templateNewString.replace(DOCTOR_NAME_TAG, ESCAPED_DOCTOR_NAME);
        }

        if(templateNewString.contains(CLINIC_EMAIL_TAG )) {
            templateNewString = templateNewString.replace(CLINIC_EMAIL_TAG, ESCAPED_CLINIC_EMAIL);
        }
        if(templateNewString.contains(CLINIC_NAME_TAG)) {
            templateNewString = templateNewString.replace(CLINIC_NAME_TAG, ESCAPED_CLINIC_NAME);
        }
        if(templateNewString.contains(CLINIC_ALT_PHONE_TAG)) {
            templateNewString = templateNewString.replace(CLINIC_ALT_PHONE_TAG, ESCAPED_CLINIC_ALT_PHONE);
        }

        if(templateNewString.contains(CLINIC_NOTES_TAG)) {
            templateNewString = templateNewString.replace(CLINIC_NOTES_TAG, ESCAPED_CLINIC_NOTES);
        }
        if(templateNewString.contains(PATIENT_ADDRESS_TAG )) {
            templateNewString = templateNewString.replace(PATIENT_ADDRESS_TAG, ESCAPED_PATIENT_ADDRESS);
        }
        if(templateNewString.contains(PATIENT_EMAIL_TAG )) {
            templateNewString = templateNewString.replace(PATIENT_EMAIL_TAG, ESCAPED_PATIENT_EMAIL);
        }

        if(templateNewString.contains(PATIENT_PHONE_TAG )) {
            templateNewString = templateNewString.replace(PATIENT_PHONE_TAG, ESCAPED_PATIENT_PHONE);
        }
        if(templateNewString.contains(PATIENT_ALT_PHONE_TAG)) {
            templateNewString = templateNewString.replace(PATIENT_ALT_PHONE_TAG, ESCAPED_PATIENT_ALT_PHONE);
        }
        if(templateNewString.contains(PATIENT_INFO_TAG )) {
            templateNewString = templateNewString.replace(PATIENT_INFO_TAG, ESCAPED_PATIENT_INFO);
        }
        if(templateNewString.contains(MEDICATION_TAG )) {
            templateNewString = templateNewString.replace(MEDICATION_TAG, ESCAPED_MEDICATION );
        }
        if(templateNewString.contains(OTHER_NOTES_TAG )) {
            templateNewString = templateNewString.replace(OTHER_NOTES_TAG, ESCAPED_OTHER_NOTES );
        }
        if(templateNewString.contains(PATIENT_INFO_TAG )) {
            templateNewString = templateNewString.replace(PATIENT_INFO_TAG, ESCAPED_PATIENT_INFO);
        }
        if(templateNewString.contains(BILLING_TAG )) {
            templateNewString = templateNewString.replace(BILLING_TAG, ESCAPED_BILLING );
        }
        if(templateNewString.contains(SIGNATURE_TAG ) ) {
            templateNewString = templateNewString.replace(SIGNATURE_TAG, ESCAPED_SIGNATURE);

        }
        return templateNewString;
    }

    /**
     * Counts matches of regex in input, overlaps included, by restarting the search one character
     * after each match start instead of after its end. Example: countMatches("aa", "aaa") finds
     * matches at 0 and 1 and returns 2, where a plain find loop would return 1. The regex is
     * compiled on every call, and invalid syntax throws PatternSyntaxException.
     */
    public static int countMatches(String regex, String input) {
        int count = 0;
        int pos = 0;
        Matcher matcher = Pattern.compile(regex).matcher(input);
        // find(int) resets the matcher and throws IndexOutOfBoundsException past the end of input,
        // so the bound is checked first. A pattern that matches empty text is counted at every
        // position, giving input length plus one, for example 3 for "ab".
        while (pos <= input.length() && matcher.find(pos)) {
            count++;
            pos = matcher.start() + 1;
        }
        return count;
    }

    /**
     * Clinic fields come from the session and patient fields from the patient; clinicTag is not
     * read. Values are inserted as-is without HTML escaping. A missing address becomes empty text;
     * String.replace throws NullPointerException when any other replacement value is null.
     */
    public static String formatedPatienInfoString(String template, UserSession userSession, Patient patient, String clinicTag) {

        String templateNewString = template;

        if(templateNewString.contains(ESCAPED_CLINIC_ADDRESS )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_ADDRESS, userSession.getClinicAddress() );
        }
        if(templateNewString.contains(ESCAPED_CLINIC_PHONE )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_PHONE, userSession.getCliniPhone() );
        }
        // The alt-phone marker gets the same getCliniPhone value as the main phone marker.
        if(templateNewString.contains(ESCAPED_CLINIC_ALT_PHONE  )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_ALT_PHONE, userSession.getCliniPhone() );
        }
        if(templateNewString.contains(ESCAPED_DOCTOR_NAME )) {
            templateNewString = templateNewString.replace(ESCAPED_DOCTOR_NAME, userSession.getUserName() );
        }
        if(templateNewString.contains(ESCAPED_CLINIC_EMAIL )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_EMAIL, userSession.getEmail() );
        }
        if(templateNewString.contains(ESCAPED_CLINIC_NAME )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_NAME, userSession.getClinicName() );
        }

        // This runs before any patient value is inserted, so patient text that contains "&lt;&gt;"
        // is kept.
        if(templateNewString.contains(EMPTY_TAG_ESCAPED ) ) {
            templateNewString = templateNewString.replace(EMPTY_TAG_ESCAPED, "" );
        }
        // Clinic values were inserted above, so a patient marker that appears inside a clinic
        // value is also replaced from here on.
        if(templateNewString.contains(ESCAPED_PATIENT_NAME )) {
            templateNewString = templateNewString.replace(ESCAPED_PATIENT_NAME, patient.getFirst_name() );
        }
        if(templateNewString.contains(ESCAPED_PATIENT_ADDRESS )) {
            templateNewString = templateNewString.replace(ESCAPED_PATIENT_ADDRESS, patient.getAddress() != null? patient.getAddress() : "" );
        }
        if(templateNewString.contains(ESCAPED_PATIENT_EMAIL )) {
            templateNewString = templateNewString.replace(ESCAPED_PATIENT_EMAIL, patient.getEmail() );
        }
        if(templateNewString.contains(ESCAPED_PATIENT_PHONE  )) {
            templateNewString = templateNewString.replace(ESCAPED_PATIENT_PHONE, patient.getPhone() );
        }
        if(templateNewString.contains(ESCAPED_PATIENT_ALT_PHONE )) {
            templateNewString = templateNewString.replace(ESCAPED_PATIENT_ALT_PHONE, patient.getAlt_phone() );
        }

        return templateNewString;
    }

    /**
     * Fills clinic markers from the session, then the UserEmail marker from the invitation. Values
     * go in unescaped, patient markers are left untouched, and a null from any getter throws
     * NullPointerException in String.replace.
     */
    public static String formatedInviteString(String template, UserSession userSession, ClinicInvitationRealm invitation) {

        String templateNewString = template;

        if(templateNewString.contains(ESCAPED_CLINIC_ADDRESS )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_ADDRESS, userSession.getClinicAddress() );
        }
        if(templateNewString.contains(ESCAPED_CLINIC_PHONE )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_PHONE, userSession.getCliniPhone() );
        }
        if(templateNewString.contains(ESCAPED_CLINIC_ALT_PHONE  )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_ALT_PHONE, userSession.getCliniPhone() );
        }
        if(templateNewString.contains(ESCAPED_DOCTOR_NAME )) {
            templateNewString = templateNewString.replace(ESCAPED_DOCTOR_NAME, userSession.getUserName() );
        }
        if(templateNewString.contains(ESCAPED_CLINIC_EMAIL )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_EMAIL, userSession.getEmail() );
        }
        if(templateNewString.contains(ESCAPED_CLINIC_NAME )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_NAME, userSession.getClinicName() );
        }
        if(templateNewString.contains(ESCAPED_USER_EMAIL )) {
            templateNewString = templateNewString.replace(ESCAPED_USER_EMAIL, invitation.getEmail() );
        }

        return templateNewString;
    }

    /**
     * Fills an appointment message. Patient markers come from the appointment's linked patient,
     * date, time and reason markers come from the appointment, and clinic markers come from the
     * session. Values go in unescaped, and a null from any getter, or a null linked patient,
     * throws NullPointerException.
     */
    public static String formatedAppoinmentString(String template, UserSession userSession, AppointmentsRealm appointmentsRealm) {

        String templateNewString = template;
        if(templateNewString.contains(ESCAPED_PATIENT_NAME )) {
            templateNewString = templateNewString.replace(ESCAPED_PATIENT_NAME, appointmentsRealm.getPatientsRealm().getFirst_name() );
        }
        if(templateNewString.contains(ESCAPED_APPOINTMENT_DATE )) {
            // The date object's toString text goes to DateUtils.changeDateFormat, with
            // realmDateFormat as the input pattern and shortDateFormat as the output.
            templateNewString = templateNewString.replace(ESCAPED_APPOINTMENT_DATE, DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, appointmentsRealm.getAppointment_date().toString()));
        }
        if(templateNewString.contains(ESCAPED_VISIT_REASON )) {
            templateNewString = templateNewString.replace(ESCAPED_VISIT_REASON, appointmentsRealm.getAppointment_reason());
        }
        if(templateNewString.contains(ESCAPED_VISIT_DATE_TIME)) {
            String time = appointmentsRealm.getAppointment_time();
            // Joins the reformatted date and the stored time string with one space; a date
            // rendered as D with time "10:30" gives "D 10:30".
            String dateAptTime =  DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.shortDateFormat, appointmentsRealm.getAppointment_date().toString()) + " " + time;

            templateNewString = templateNewString.replace(ESCAPED_VISIT_DATE_TIME,dateAptTime);
        }
        if(templateNewString.contains(ESCAPED_CLINIC_ADDRESS)) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_ADDRESS, userSession.getClinicAddress());
        }
        if(templateNewString.contains(ESCAPED_CLINIC_PHONE )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_PHONE, userSession.getCliniPhone() );
        }
        if(templateNewString.contains(ESCAPED_DOCTOR_NAME )) {
            templateNewString = templateNewString.replace(ESCAPED_DOCTOR_NAME, userSession.getUserName() );
        }
        if(templateNewString.contains(ESCAPED_CLINIC_EMAIL )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_EMAIL, userSession.getEmail() );
        }
        if(templateNewString.contains(ESCAPED_CLINIC_NAME )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_NAME, userSession.getClinicName() );
        }
        if(templateNewString.contains(ESCAPED_USER_EMAIL )) {
            // UserEmail and PatientEmail both receive the patient's email here.
            templateNewString = templateNewString.replace(ESCAPED_USER_EMAIL, appointmentsRealm.getPatientsRealm().getEmail() );
        }
        if (templateNewString.contains(ESCAPED_CLINIC_ALT_PHONE)) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_ALT_PHONE, userSession.getCliniPhone());
        }
        if (templateNewString.contains(ESCAPED_PATIENT_ADDRESS)) {
            templateNewString = templateNewString.replace(ESCAPED_PATIENT_ADDRESS, appointmentsRealm.getPatientsRealm().getAddress());
        }
        if (templateNewString.contains(ESCAPED_PATIENT_EMAIL)) {
            templateNewString = templateNewString.replace(ESCAPED_PATIENT_EMAIL, appointmentsRealm.getPatientsRealm().getEmail());
        }
        if (templateNewString.contains(ESCAPED_PATIENT_PHONE)) {
            templateNewString = templateNewString.replace(ESCAPED_PATIENT_PHONE, appointmentsRealm.getPatientsRealm().getPhone());
        }
        if (templateNewString.contains(ESCAPED_PATIENT_ALT_PHONE)) {
            templateNewString = templateNewString.replace(ESCAPED_PATIENT_ALT_PHONE, appointmentsRealm.getPatientsRealm().getAlt_phone());
        }

        return templateNewString;
    }

    /**
     * Fills document markers: clinic details from the session, then the patient's name, phones,
     * address and email. A null address becomes empty text, and any other null value throws
     * NullPointerException in String.replace. Unlike formatedPatienInfoString, empty &lt;&gt;
     * markers are kept.
     */
    public static String formatedPdfString(String template, UserSession userSession, Patient patient) {
        String templateNewString = template;
        if(templateNewString.contains(ESCAPED_DOCTOR_NAME )) {
            templateNewString = templateNewString.replace(ESCAPED_DOCTOR_NAME, userSession.getUserName() );
        }
        if(templateNewString.contains(ESCAPED_CLINIC_NAME )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_NAME, userSession.getClinicName() );
        }
        if(templateNewString.contains(ESCAPED_CLINIC_ADDRESS )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_ADDRESS, userSession.getClinicAddress() );
        }
        if(templateNewString.contains(ESCAPED_CLINIC_PHONE)) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_PHONE, userSession.getCliniPhone() );
        }
        if(templateNewString.contains(ESCAPED_CLINIC_ALT_PHONE  )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_ALT_PHONE, userSession.getCliniPhone() );
        }
        if(templateNewString.contains(ESCAPED_CLINIC_EMAIL )) {
            templateNewString = templateNewString.replace(ESCAPED_CLINIC_EMAIL, userSession.getEmail() );
        }

        if(templateNewString.contains(ESCAPED_PATIENT_NAME )) {
            templateNewString = templateNewString.replace(ESCAPED_PATIENT_NAME, patient.getFirst_name() );
        }
        if(templateNewString.contains(ESCAPED_PATIENT_PHONE  )) {
            templateNewString = templateNewString.replace(ESCAPED_PATIENT_PHONE, patient.getPhone() );
        }
        if(templateNewString.contains(ESCAPED_PATIENT_ALT_PHONE )) {
            templateNewString = templateNewString.replace(ESCAPED_PATIENT_ALT_PHONE, patient.getAlt_phone() );
        }
        if(templateNewString.contains(ESCAPED_PATIENT_ADDRESS )) {
            String address = patient.getAddress() != null? patient.getAddress() : "";
            templateNewString = templateNewString.replace(ESCAPED_PATIENT_ADDRESS, address );
        }
        if(templateNewString.contains(ESCAPED_PATIENT_EMAIL )) {
            templateNewString = templateNewString.replace(ESCAPED_PATIENT_EMAIL, patient.getEmail() );
        }
        return templateNewString;
    }




    /**
     * Returns the first span that starts with startString and ends with endString, both delimiters
     * included, or empty text when there is none. The middle is lazy, so it stops at the nearest
     * end: for "HEADER x BODY y BODY" with HEADER and BODY it returns "HEADER x BODY".
     */
    public static String getBetweenString(String str, String startString, String endString) {

        // Both strings are placed into the pattern as regex, not literal text, so characters such
        // as ( . [ or $ change what matches. Because . does not match line terminators, a span
        // that crosses a line break is not found.
        String regex = startString + "(.*?)"+endString;

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str); // get a matcher object

        if(m.find()) {
            return m.group();
        }

        return "";
    }

    /**
     * Returns true when htmlString contains FIXED_FORMAT_FOOTER anywhere; footerString is not
     * read. A null htmlString throws NullPointerException.
     */
    public static boolean  isValidFixedFormat(String htmlString, String footerString ) {
        Boolean isValid = true;
        if( !htmlString.contains(FIXED_FORMAT_FOOTER)){
            isValid = false;
        }
        return isValid;
    }

    /**
     * Works like getBetweenString but returns only the captured middle, without the delimiters:
     * "HEADER x BODY y BODY" with HEADER and BODY gives " x ".
     */
    public static String pickBetweenString(String str, String startString, String endString) {

        String regex = startString + "(.*?)"+endString;

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str); // get a matcher object

        if(m.find()) {
            // The captured middle can still hold literal copies of a delimiter, for example when
            // startString repeats, and these are stripped as plain text. With start "A", end "B"
            // and input "AAxB", the match begins at index 0, group 1 is "Ax", and the result is
            // "x".
            return m.group(1).replace(startString, "").replace(endString, "");
        }

        return "";
    }

    /**
     * Each constant carries a display label read through getCateName, while name() still returns
     * the identifier. For example, APPOINTMENT gives "Appointment Reminder" from getCateName but
     * "APPOINTMENT" from name().
     */
    public enum DeliveryMethod{
        EMAIL("Email"), SMS("Sms"), PRINT("Print") , APPOINTMENT("Appointment Reminder"), PATIENT("Patient Visit Details"), INVITATION("Invitation to Assistants"),
        ALLNOTES("All Notes"),  CLINICNOTES("Clinical Notes"), MEDICATION("Medication"), OTHERNOTES("Other Notes");

        private String cateName;

        private DeliveryMethod (String category){
            this.cateName = category;
        }

        public String getCateName(){
            return cateName;
        }

    }

    /**
     * Uses the same label pattern as DeliveryMethod. CLINICNOTES and MEDICATION share labels with
     * DeliveryMethod constants, but the two enums are distinct types whose constants never equal
     * each other.
     */
    public enum NoteCategory {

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

        private NoteCategory(String category){
            this.cateName = category;
        }

        public String getCateName(){
            return cateName;
        }

    }


}
