/*
 * Fills HTML message templates with clinic, patient, appointment and invitation values. A template
 * written with raw tags such as <PatientName> first goes through convertTemplateHTMLString, which
 * rewrites them into their HTML-escaped forms. The formatted* methods then search only for those
 * escaped forms and replace each with a value read from PreferenceStore or from the Appointment,
 * Patient or ClinicInvitation passed in. Each replacement pass scans the whole string produced so
 * far, so the order of the passes decides which inserted values could be scanned again. Regex
 * helpers pick text between markers and count matches, and two enums supply display labels for
 * record categories and share channels.
 */
package app.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.clinic.data.Appointment;
import app.clinic.data.ClinicInvitation;
import app.clinic.data.Patient;

public class HtmlTemplates {

    /**
     * Escaped form of VISIT_REASON_TAG; convertTemplateHTMLString produces it and
     * formatedAppoinmentString swaps it for the appointment reason.
     */
    public static String ESCAPED_VISIT_REASON="&lt;VisitReason&gt;";
    /**
     * Default template whose placeholders are already escaped, so it can go straight to a
     * formatted* method without passing through convertTemplateHTMLString. Each img has an empty
     * src and carries its placeholder only in the alt text.
     */
    public  static String TEMPLATE_HTML="HEADER<br/><img class=\"header\" src=\"\" alt=\"&lt;HeaderImageUploadedByDoctor&gt;\">" +
            "<br/>&lt;DrName&gt;<br/>&lt;ClinicName&gt;<br/>&lt;ClinicAddress&gt;<br/>&lt;ClinicPhone&gt;<br/>"+
            "&lt;ClinicEmail&gt;<br/><br/>BODY<br/>&lt;PatientInfo&gt;<br/>&lt;ClinicNotes&gt;<br/>&lt;Medication&gt;<br/>&lt;OtherNotes&gt;<br/>"
            + "&lt;AppointmentDates&gt;<br/>&lt;Billing&gt;<br/>&lt;Signature&gt;<br/><br/>"
            + "FOOTER<br/><img class=\"footer\" src=\"\" alt=\"&lt;FotterImageUploadedByDoctor&gt;\">" +
            "<br/>&lt;DrName&gt;<br/>&lt;ClinicName&gt;<br/>&lt;ClinicAddress&gt;<br/>&lt;ClinicPhone&gt;<br/>"+
            "&lt;ClinicEmail&gt;<br/>Powered by MrDoctor Patient Records and Appointments for Doctors" +
            " for Android Device";


    /**
     * Raw placeholder forms as written in a template. convertTemplateHTMLString maps each one it
     * checks for to the ESCAPED_ constant of the same name; the formatted* methods never look for
     * these raw forms.
     */
    public static String APPOINTMENT_DATE_TAG="<AppointmentDate>";
    public static String BILLING_TAG="<Billing>";
    public static String CLINIC_ADDRESS_TAG="<ClinicAddress>";
    public static String CLINIC_ALT_PHONE_TAG="<ClinicAltPhone>";
    public static String CLINIC_EMAIL_TAG="<ClinicEmail>";
    public static String CLINIC_NAME_TAG="<ClinicName>";
    public static String CLINIC_NOTES_TAG="<ClinicNotes>";
    public static String CLINIC_PHONE_TAG="<ClinicPhone>";
    public static String DR_NAME_TAG="<DrName>";
    public static String MEDICATION_TAG="<Medication>";
    public static String OTHER_NOTES_TAG="<OtherNotes>";
    public static String PATIENT_ADDRESS_TAG="<PatientAddress>";
    public static String PATIENT_AGE_TAG="<PatientAge>";
    public static String PATIENT_ALT_PHONE_TAG="<PatientAltPhone>";
    public static String PATIENT_EMAIL_TAG="<PatientEmail>";
    public static String PATIENT_GENDER_TAG="<PatientGender>";
    public static String PATIENT_INFO_TAG="<PatientInfo>";
    public static String PATIENT_NAME_TAG="<PatientName>";
    public static String PATIENT_PHONE_TAG="<PatientPhone>";
    public static String SIGNATURE_TAG="<Signature>";
    public static String VISIT_DATE_TIME_TAG="<VisitDateTime>";
    public static String VISIT_REASON_TAG="<VisitReason>";



    /**
     * Escaped forms, with < written as &lt; and > as &gt;. These, together with EMPTY_TAG, are the
     * only strings the formatted* methods look for.
     */
    public static String ESCAPED_APPOINTMENT_DATE="&lt;AppointmentDate&gt;";
    public static String ESCAPED_BILLING="&lt;Billing&gt;";
    public static String ESCAPED_CLINIC_ADDRESS="&lt;ClinicAddress&gt;";
    public static String ESCAPED_CLINIC_ALT_PHONE="&lt;ClinicAltPhone&gt;";
    public static String ESCAPED_CLINIC_EMAIL="&lt;ClinicEmail&gt;";
    public static String ESCAPED_CLINIC_NAME="&lt;ClinicName&gt;";
    public static String ESCAPED_CLINIC_NOTES="&lt;ClinicNotes&gt;";
    public static String ESCAPED_CLINIC_PHONE="&lt;ClinicPhone&gt;";
    public static String ESCAPED_DR_NAME="&lt;DrName&gt;";
    public static String ESCAPED_FOOTER_IMAGE="&lt;FotterImageUploadedByDoctor&gt;";
    public static String ESCAPED_HEADER_IMAGE="&lt;HeadImageUploadedByDoctor&gt;";
    public static String ESCAPED_MEDICATION="&lt;Medication&gt;";
    public static String ESCAPED_OTHER_NOTES="&lt;OtherNotes&gt;";
    /**
     * Matches "&lt;&gt;", a tag with no name. Only formatedPatienInfoString strips it, and it does
     * so before the patient tags are filled in.
     */
    public static String EMPTY_TAG="&lt;&gt;";
    public static String ESCAPED_PATIENT_ADDRESS="&lt;PatientAddress&gt;";
    public static String ESCAPED_PATIENT_AGE="&lt;PatientAge&gt;";
    public static String ESCAPED_PATIENT_ALT_PHONE="&lt;PatientAltPhone&gt;";
    public static String ESCAPED_PATIENT_EMAIL="&lt;PatientEmail&gt;";
    public static String ESCAPED_PATIENT_GENDER="&lt;PatientGender&gt;";
    public static String ESCAPED_PATIENT_INFO="&lt;PatientInfo&gt;";
    public static String ESCAPED_PATIENT_NAME="&lt;PatientName&gt;";
    public static String ESCAPED_PATIENT_PHONE="&lt;PatientPhone&gt;";
    /**
     * Matched by isValidFixedFormat as a plain substring with String.contains, so the &, the dot
     * and the parentheses are taken literally, not as regex or HTML.
     */
    public static String FIXED_FORMAT_TEXT="Powered by Mr.Pateint(Patient Records & Appointments for Doctors) for Android Device";
    public static String ESCAPED_SIGNATURE="&lt;Signature&gt;";
    /**
     * No raw tag maps to this one. formatedAppoinmentString fills it with the patient's email and
     * formatedInviteString with the invitation's email.
     */
    public static String ESCAPED_USER_EMAIL="&lt;UserEmail&gt;";
    public static String ESCAPED_VISIT_DATE_TIME="&lt;VisitDateTime&gt;";






    /**
     * Escapes the raw tags this method checks for; for example "Dear <PatientName>" becomes "Dear
     * &lt;PatientName&gt;". Every tag begins with < and ends with >, so no tag is a substring of
     * another and the order of the checks does not change the result. The inserted text holds no
     * raw tag, so a later check never rewrites an earlier result. Text matching no check is
     * returned unchanged, and a null template fails on the first contains call.
     */
    public static String convertTemplateHTMLString(String template){

        if (template.contains(PATIENT_NAME_TAG)){
            template=template.replace(PATIENT_NAME_TAG,ESCAPED_PATIENT_NAME);
        }


        if (template.contains(VISIT_REASON_TAG)){
            template=template.replace(VISIT_REASON_TAG,ESCAPED_VISIT_REASON);
        }



        if (template.contains(VISIT_DATE_TIME_TAG)){
            template=template.replace(VISIT_DATE_TIME_TAG,ESCAPED_VISIT_DATE_TIME);
        }


        if (template.contains(CLINIC_ADDRESS_TAG)){
            template=template.replace(CLINIC_ADDRESS_TAG,ESCAPED_CLINIC_ADDRESS);
        }


        if (template.contains(CLINIC_PHONE_TAG)){
            template=template.replace(CLINIC_PHONE_TAG,ESCAPED_CLINIC_PHONE);
        }


        if (template.contains(DR_NAME_TAG)){
            template=template.replace(DR_NAME_TAG,ESCAPED_DR_NAME);
        }

        if (template.contains(CLINIC_EMAIL_TAG)){
            template=template.replace(CLINIC_EMAIL_TAG,ESCAPED_CLINIC_EMAIL);
        }


        if (template.contains(CLINIC_NAME_TAG)){
            template=template.replace(CLINIC_NAME_TAG,ESCAPED_CLINIC_NAME);
        }

        if (template.contains(CLINIC_ALT_PHONE_TAG)){
            template=template.replace(CLINIC_ALT_PHONE_TAG,ESCAPED_CLINIC_ALT_PHONE);
        }


        if (template.contains(CLINIC_NOTES_TAG)){
            template=template.replace(CLINIC_NOTES_TAG,ESCAPED_CLINIC_NOTES);
        }

        if (template.contains(PATIENT_ADDRESS_TAG)){
            template=template.replace(PATIENT_ADDRESS_TAG,ESCAPED_PATIENT_ADDRESS);
        }



        if (template.contains(PATIENT_EMAIL_TAG)){
            template=template.replace(PATIENT_EMAIL_TAG,ESCAPED_PATIENT_EMAIL);
        }


        if (template.contains(PATIENT_PHONE_TAG)){
            template=template.replace(PATIENT_PHONE_TAG,ESCAPED_PATIENT_PHONE);
        }




        if (template.contains(PATIENT_ALT_PHONE_TAG)){
            template=template.replace(PATIENT_ALT_PHONE_TAG,ESCAPED_PATIENT_ALT_PHONE);
        }

        if (template.contains(PATIENT_INFO_TAG)){
            template=template.replace(PATIENT_INFO_TAG,ESCAPED_PATIENT_INFO);
        }

        if (template.contains(MEDICATION_TAG)){
            template=template.replace(MEDICATION_TAG,ESCAPED_MEDICATION);
        }



        if (template.contains(OTHER_NOTES_TAG)){
            template=template.replace(OTHER_NOTES_TAG,ESCAPED_OTHER_NOTES);
        }

        if (template.contains(PATIENT_INFO_TAG)){
            template=template.replace(PATIENT_INFO_TAG,ESCAPED_PATIENT_INFO);
        }

        if (template.contains(BILLING_TAG)){
            template=template.replace(BILLING_TAG,ESCAPED_BILLING);
        }

        if (template.contains(SIGNATURE_TAG)){
            template=template.replace(SIGNATURE_TAG,ESCAPED_SIGNATURE);
        }



        return template;
    }

    /**
     * Counts matches of regex in inputText, including ones that overlap: countMatches("aa",
     * "aaaa") finds matches starting at 0, 1 and 2 and returns 3, where a plain find() loop would
     * return 2. The pattern is compiled on every call, and a malformed regex throws
     * PatternSyntaxException.
     */
    public static int countMatches(String regex, String inputText) {
        Pattern checkRegex = Pattern.compile(regex);

        int countMatches = 0;
        // find(int) resets the matcher and throws IndexOutOfBoundsException for a start past the
        // end of the input, so the loop stops once from exceeds the length. This also ends
        // patterns that match empty text: "" on "ab" counts matches at 0, 1 and 2, then stops.
        Matcher regexMatcher = checkRegex.matcher(inputText);
        // overlapping matches: search again one character after each match start
        for (int from = 0; from <= inputText.length() && regexMatcher.find(from); from = regexMatcher.start() + 1) {
            countMatches++;
        }

        return countMatches;
    }
    /**
     * Fills an appointment message: patient fields come from appointment.getPatientsRealm(),
     * clinic and doctor fields from preferenceStore. String.replace throws NullPointerException on
     * a null replacement, so each value used here must be non-null whenever its placeholder is
     * present. Because each pass rescans the whole string, a patient name inserted first that
     * itself contains, say, "&lt;ClinicName&gt;" would be replaced by a later pass.
     */
    public static String formatedAppoinmentString(String templateHtml,PreferenceStore preferenceStore,
                                                  Appointment appointment){



        if (templateHtml.contains(ESCAPED_PATIENT_NAME)){
            // Only the first name is inserted, and every occurrence of the placeholder is
            // replaced.
            templateHtml=templateHtml.replace(ESCAPED_PATIENT_NAME,appointment.getPatientsRealm().getFirst_name());
        }

        // The stored date is turned into text with toString() and reformatted by DateUtils from
        // REALM_DATE_FORMAT to MEDIUM_DATE_FORMAT.
        if (templateHtml.contains(ESCAPED_APPOINTMENT_DATE)){
            templateHtml=templateHtml.replace(ESCAPED_APPOINTMENT_DATE,
                    DateUtils.changeDateFormat(DateUtils.REALM_DATE_FORMAT,DateUtils.MEDIUM_DATE_FORMAT,
                            appointment.getAppointment_date().toString()));
        }



        if (templateHtml.contains(ESCAPED_VISIT_REASON)){
            templateHtml=templateHtml.replace(ESCAPED_VISIT_REASON,appointment.getAppointment_reason());
        }

        // Builds the reformatted date, one space, then the appointment time text exactly as
        // stored, and puts that in place of the visit date-time placeholder.
        if (templateHtml.contains(ESCAPED_VISIT_DATE_TIME)) {
            String times = appointment.getAppointment_time();
            String formatetdDate = DateUtils.changeDateFormat(DateUtils.REALM_DATE_FORMAT, DateUtils.MEDIUM_DATE_FORMAT,
                    appointment.getAppointment_date().toString()) + " " + times;
            templateHtml = templateHtml.replace(ESCAPED_VISIT_DATE_TIME, formatetdDate);
        }


        if (templateHtml.contains(ESCAPED_CLINIC_ADDRESS)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_ADDRESS,preferenceStore.getClinicAddress());
        }



        if (templateHtml.contains(ESCAPED_CLINIC_PHONE)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_PHONE,preferenceStore.getCliniPhone());
        }


        if (templateHtml.contains(ESCAPED_DR_NAME)){
            templateHtml=templateHtml.replace(ESCAPED_DR_NAME,preferenceStore.getUserName());
        }


        if (templateHtml.contains(ESCAPED_CLINIC_EMAIL)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_EMAIL,preferenceStore.getEmail());
        }

        if (templateHtml.contains(ESCAPED_CLINIC_NAME)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_NAME,preferenceStore.getClinicName());
        }

        // The user-email placeholder takes the patient's email here, the same value the
        // patient-email placeholder gets below.
        if (templateHtml.contains(ESCAPED_USER_EMAIL)){
            templateHtml=templateHtml.replace(ESCAPED_USER_EMAIL,appointment.getPatientsRealm().getEmail());
        }

        if (templateHtml.contains(ESCAPED_CLINIC_ALT_PHONE)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_ALT_PHONE,preferenceStore.getCliniPhone());
        }

        if (templateHtml.contains(ESCAPED_PATIENT_ADDRESS)){
            templateHtml=templateHtml.replace(ESCAPED_PATIENT_ADDRESS,appointment.getPatientsRealm().getAddress());
        }


        if (templateHtml.contains(ESCAPED_PATIENT_EMAIL)){
            templateHtml=templateHtml.replace(ESCAPED_PATIENT_EMAIL,appointment.getPatientsRealm().getEmail());
        }


        if (templateHtml.contains(ESCAPED_PATIENT_PHONE)){
            templateHtml=templateHtml.replace(ESCAPED_PATIENT_PHONE,appointment.getPatientsRealm().getPhone());
        }


        if (templateHtml.contains(ESCAPED_PATIENT_ALT_PHONE)){
            templateHtml=templateHtml.replace(ESCAPED_PATIENT_ALT_PHONE,appointment.getPatientsRealm().getAlt_phone());
        }






        return templateHtml;

    }



    /**
     * Fills an invitation message from the clinic and doctor values in preferenceStore plus the
     * invitation's email. Patient, appointment and visit placeholders are not touched and stay in
     * the returned text; as elsewhere, a null value for a present placeholder makes String.replace
     * throw NullPointerException.
     */
    public static String formatedInviteString(String templateHtml,PreferenceStore preferenceStore,
                                                  ClinicInvitation clinicInvitation){



        if (templateHtml.contains(ESCAPED_CLINIC_ADDRESS)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_ADDRESS,preferenceStore.getClinicAddress());
        }



        if (templateHtml.contains(ESCAPED_CLINIC_PHONE)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_PHONE,preferenceStore.getCliniPhone());
        }


        if (templateHtml.contains(ESCAPED_CLINIC_ALT_PHONE)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_ALT_PHONE,preferenceStore.getCliniPhone());
        }



        if (templateHtml.contains(ESCAPED_DR_NAME)){
            templateHtml=templateHtml.replace(ESCAPED_DR_NAME,preferenceStore.getUserName());
        }


        if (templateHtml.contains(ESCAPED_CLINIC_EMAIL)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_EMAIL,preferenceStore.getEmail());
        }

        if (templateHtml.contains(ESCAPED_CLINIC_NAME)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_NAME,preferenceStore.getClinicName());
        }

        if (templateHtml.contains(ESCAPED_USER_EMAIL)){
            templateHtml=templateHtml.replace(ESCAPED_USER_EMAIL,clinicInvitation.getEmail());
        }





        return templateHtml;

    }


    /**
     * Fills a patient-details message in three stages: clinic and doctor values first, then the
     * empty tag is stripped, then patient values. The address is the only patient value with a
     * null fallback; first name, email, phone and alternate phone must be non-null whenever their
     * placeholders are present.
     */
    public static String formatedPatienInfoString(String templateHtml,PreferenceStore preferenceStore,
                                                  Patient patient, String shortCode){


        if (templateHtml.contains(ESCAPED_CLINIC_ADDRESS)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_ADDRESS,preferenceStore.getClinicAddress());
        }



        if (templateHtml.contains(ESCAPED_CLINIC_PHONE)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_PHONE,preferenceStore.getCliniPhone());
        }


        if (templateHtml.contains(ESCAPED_CLINIC_ALT_PHONE)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_ALT_PHONE,preferenceStore.getCliniPhone());
        }



        if (templateHtml.contains(ESCAPED_DR_NAME)){
            templateHtml=templateHtml.replace(ESCAPED_DR_NAME,preferenceStore.getUserName());
        }


        if (templateHtml.contains(ESCAPED_CLINIC_EMAIL)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_EMAIL,preferenceStore.getEmail());
        }

        if (templateHtml.contains(ESCAPED_CLINIC_NAME)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_NAME,preferenceStore.getClinicName());
        }

        // Stripping the empty tag here, before the patient values go in, means a patient value
        // containing "&lt;&gt;" is kept as it is.
        if (templateHtml.contains(EMPTY_TAG)){
            templateHtml=templateHtml.replace(EMPTY_TAG,"");
        }

        if (templateHtml.contains(ESCAPED_PATIENT_NAME)){
            templateHtml=templateHtml.replace(ESCAPED_PATIENT_NAME,patient.getFirst_name());
        }



        if (templateHtml.contains(ESCAPED_PATIENT_ADDRESS)){
            // A missing address becomes an empty string, so the placeholder disappears instead of
            // failing the replace.
            templateHtml=templateHtml.replace(ESCAPED_PATIENT_ADDRESS,patient.getAddress()!=null?patient.getAddress() : "");
        }


        if (templateHtml.contains(ESCAPED_PATIENT_EMAIL)){
            templateHtml=templateHtml.replace(ESCAPED_PATIENT_EMAIL,patient.getEmail());
        }


        if (templateHtml.contains(ESCAPED_PATIENT_PHONE)){
            templateHtml=templateHtml.replace(ESCAPED_PATIENT_PHONE,patient.getPhone());
        }


        if (templateHtml.contains(ESCAPED_PATIENT_ALT_PHONE)){
            templateHtml=templateHtml.replace(ESCAPED_PATIENT_ALT_PHONE,patient.getAlt_phone());
        }






        return templateHtml;
    }




    /**
     * Fills the same doctor, clinic and patient placeholders as formatedPatienInfoString, but in a
     * different order and without stripping EMPTY_TAG, so any "&lt;&gt;" in the template stays in
     * the output.
     */
    public static String formatedPdfString(String templateHtml,PreferenceStore preferenceStore,
                                           Patient patient){

        if (templateHtml.contains(ESCAPED_DR_NAME)){
            templateHtml=templateHtml.replace(ESCAPED_DR_NAME,preferenceStore.getUserName());
        }


        if (templateHtml.contains(ESCAPED_CLINIC_NAME)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_NAME,preferenceStore.getClinicName());
        }

        if (templateHtml.contains(ESCAPED_CLINIC_ADDRESS)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_ADDRESS,preferenceStore.getClinicAddress());
        }


        if (templateHtml.contains(ESCAPED_CLINIC_PHONE)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_PHONE,preferenceStore.getCliniPhone());
        }

        if (templateHtml.contains(ESCAPED_CLINIC_ALT_PHONE)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_ALT_PHONE,preferenceStore.getCliniPhone());
        }


        if (templateHtml.contains(ESCAPED_CLINIC_EMAIL)){
            templateHtml=templateHtml.replace(ESCAPED_CLINIC_EMAIL,preferenceStore.getEmail());
        }




        if (templateHtml.contains(ESCAPED_PATIENT_NAME)){
            templateHtml=templateHtml.replace(ESCAPED_PATIENT_NAME,patient.getFirst_name());
        }

        if (templateHtml.contains(ESCAPED_PATIENT_PHONE)){
            templateHtml=templateHtml.replace(ESCAPED_PATIENT_PHONE,patient.getPhone());
        }

        if (templateHtml.contains(ESCAPED_PATIENT_ALT_PHONE)){
            templateHtml=templateHtml.replace(ESCAPED_PATIENT_ALT_PHONE,patient.getAlt_phone());
        }


        if (templateHtml.contains(ESCAPED_PATIENT_ADDRESS)){
            templateHtml=templateHtml.replace(ESCAPED_PATIENT_ADDRESS,
                    patient.getAddress()!=null?patient.getAddress() : "");
        }

        if (templateHtml.contains(ESCAPED_PATIENT_EMAIL)){
            templateHtml=templateHtml.replace(ESCAPED_PATIENT_EMAIL,patient.getEmail());
        }

        return templateHtml;
    }


    /**
     * Returns the first non-greedy match of regexStart, any text, then regexEnd, delimiters
     * included, or "" when there is none. Both markers are regex, so the caller must escape
     * special characters, and the dot does not cross line breaks. Example: ("x<b>1</b><b>2</b>",
     * "<b>", "</b>") returns "<b>1</b>".
     */
    public static String getBetweenString(String inputStr,String regexStart,String regexEnd){
        Pattern p = Pattern.compile(regexStart+"(.*?)"+regexEnd);
        Matcher m = p.matcher(inputStr);
        String result="";

        if(m.find()){
            result= m.group();
        }
        return result;


    }


    /**
     * Returns true only when input contains FIXED_FORMAT_TEXT exactly as written, with no regex or
     * case folding, and false otherwise. A null input throws NullPointerException.
     */
    public static boolean isValidFixedFormat(String input,String regexType){
        boolean isValid=false;

        if (input.contains(FIXED_FORMAT_TEXT)){
          return true;
        }

        return isValid;
    }

    /**
     * Like getBetweenString but returns only the text between the markers. It then removes any
     * literal occurrence of mStar or mEnd from that text, because replace treats them as plain
     * text even though the pattern used them as regex. Example: ("AB-x-CD", "AB", "CD") gives
     * "-x-".
     */
    public static String pickBetweenString (String inputStr, String mStar, String mEnd)
    {
        final String patternStr = mStar+"(.*?)"+mEnd;
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(inputStr);
        String result="";

        if (matcher.find())
        {
            result = matcher.group(1).replace(mStar,"").replace(mEnd,"");
        }
        return result;
    }


    /**
     * Record categories, each paired with the label getCateName returns for it.
     */
    public enum RecordCategory{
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

        RecordCategory(String mCateName) {
            cateName=mCateName;

        }
        public String getCateName() {
            return cateName;
        }
    }


    /**
     * Share targets and message kinds, each paired with its display label, read through
     * getCateName.
     */
    public enum ShareChannel{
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

        ShareChannel(String mCateName) {
            cateName=mCateName;

        }
        public String getCateName() {
            return cateName;
        }
    }




}
