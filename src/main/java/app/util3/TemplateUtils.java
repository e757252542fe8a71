/*
 * Keeps placeholder tags in two forms, raw (<Name>) and escaped (&lt;Name&gt;), together with a
 * default HTML template and the methods that fill them. convertTemplateHTMLString maps raw tags to
 * escaped ones by reading both field groups. The four formatted* methods then swap escaped tags
 * for values from AppPreferences and from an appointment, invitation or patient model.
 * getBetweenString, pickBetweenString and countMatches use regular expressions, while
 * isValidFixedFormat does a literal search. Every tag field is public, static and not final, so
 * reassigning one changes what both the converter and the fillers match from then on.
 */
package app.util3;

import app.data.model.AppointmentItem;
import app.data.model.InvitationItem;
import app.data.model.Patient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills HTML templates whose placeholders appear in escaped form (&lt;Name&gt;), and holds the
 * share and note category labels. Each formatted* method replaces only the placeholders it knows
 * and leaves any other escaped tag in place.
 */
public class TemplateUtils {

    /**
     * Using template for HTML create
     * complete pdf format is decleare without nameing convession
     * all placeholder named start with & ends with;
     */

    public static String escapedVisitReason = "&lt;VisitReason&gt;";

    /**
     * Default template. HEADER, BODY and FOOTER are plain text labels. The doctor and clinic tags
     * appear in both the header and the footer, and String.replace replaces every occurrence, so
     * one fill covers both copies. The image tags sit inside alt attributes, next to an empty src.
     */
    public static String htmlTemplate =
            "HEADER" +
                    "<br/>" +
                    "<img class=\"header\" src=\"\" alt=\"&lt;HeaderImageUploadedByDoctor&gt;\">" +
                    "<br/>" +
                    "&lt;DrName&gt;" + "<br/>" +
                    "&lt;ClinicName&gt;" + "<br/>" +
                    "&lt;ClinicAddress&gt;" + "<br/>" +
                    "&lt;ClinicPhone&gt;" + "<br/>" +
                    "&lt;ClinicEmail&gt;" +
                    "<br/>" +
                    "<br/>" +
                    "BODY" +
                    "<br/>" +
                    "&lt;PatientInfo&gt;" + "<br/>" +
                    "&lt;ClinicNotes&gt;" + "<br/>" +
                    "&lt;Medication&gt;" + "<br/>" +
                    "&lt;OtherNotes&gt;" + "<br/>" +
                    "&lt;AppointmentDates&gt;" + "<br/>" +
                    "&lt;Billing&gt;" + "<br/>" +
                    "&lt;Signature&gt;" +
                    "<br/>" +
                    "<br/>" +
                    "FOOTER" +
                    "<br/>" +
                    "<img class=\"footer\" src=\"\" alt=\"&lt;FotterImageUploadedByDoctor&gt;\">" +
                    "<br/>" +
                    "&lt;DrName&gt;" + "<br/>" +
                    "&lt;ClinicName&gt;" + "<br/>" +
                    "&lt;ClinicAddress&gt;" + "<br/>" +
                    "&lt;ClinicPhone&gt;" + "<br/>" +
                    "&lt;ClinicEmail&gt;" + "<br/>" +
                    "Powered by MrDoctor Patient Records and Appointments for Doctors for Android Device";

    /**
     * Raw tags as they appear in an unconverted template. They are matched literally and
     * case-sensitively, so <patientname> is not converted.
     */
    public static String appointmentDatePlaceholder = "<AppointmentDate>";
    public static String patientNamePlaceholder = "<PatientName>";
    public static String visitReasonPlaceholder = "<VisitReason>";
    public static String visitDateTimePlaceholder = "<VisitDateTime>";
    public static String clinicAddressPlaceholder = "<ClinicAddress>";
    public static String clinicPhonePlaceholder = "<ClinicPhone>";
    public static String doctorNamePlaceholder = "<DrName>";
    public static String clinicEmailPlaceholder = "<ClinicEmail>";
    public static String clinicNamePlaceholder = "<ClinicName>";
    public static String clinicAltPhonePlaceholder = "<ClinicAltPhone>";
    public static String clinicNotesPlaceholder = "<ClinicNotes>";
    public static String patientAddressPlaceholder = "<PatientAddress>";
    public static String patientEmailPlaceholder = "<PatientEmail>";
    public static String patientPhonePlaceholder = "<PatientPhone>";
    public static String patientAltPhonePlaceholder = "<PatientAltPhone>";
    public static String patientInfoPlaceholder = "<PatientInfo>";
    public static String patientGenderPlaceholder = "<PatientGender>";
    public static String patientAgePlaceholder = "<PatientAge>";
    public static String medicationPlaceholder = "<Medication>";
    public static String otherNotesPlaceholder = "<OtherNotes>";
    public static String billingPlaceholder = "<Billing>";
    public static String signaturePlaceholder = "<Signature>";

    /**
     * Turns raw placeholders such as <PatientName> into their escaped form &lt;PatientName&gt;,
     * which is the form the formatted* methods look for. Placeholders that have no escaped
     * counterpart here, such as <AppointmentDate>, <PatientGender> and <PatientAge>, are left raw
     * and are never filled later. A null argument throws NullPointerException.
     */
    public static String convertTemplateHTMLString(String templateHTMLString) {
        // Each contains check below tests the original argument, not the partly converted copy.
        // This gives the same result, because the escaped replacements contain no < and so cannot
        // form a raw tag.
        String htmlRawString = templateHTMLString;
        // replace converts every occurrence, so a tag that appears twice is converted twice.
        if (templateHTMLString.contains(patientNamePlaceholder)) {
            htmlRawString = htmlRawString.replace(patientNamePlaceholder, escapedPatientName);
        }
        if (templateHTMLString.contains(visitReasonPlaceholder)) {
            htmlRawString = htmlRawString.replace(visitReasonPlaceholder, escapedVisitReason);
        }

        if (templateHTMLString.contains(visitDateTimePlaceholder)) {
            htmlRawString = htmlRawString.replace(visitDateTimePlaceholder, escapedVisitDateTime);
        }
        if (templateHTMLString.contains(clinicAddressPlaceholder)) {
            htmlRawString = htmlRawString.replace(clinicAddressPlaceholder, escapedClinicAddress);
        }
        if (templateHTMLString.contains(clinicPhonePlaceholder)) {
            htmlRawString = htmlRawString.replace(clinicPhonePlaceholder, escapedClinicPhone);
        }
        if (templateHTMLString.contains(doctorNamePlaceholder)) {
            htmlRawString = htmlRawString.replace(doctorNamePlaceholder, escapedDoctorName);
        }
        if (templateHTMLString.contains(clinicEmailPlaceholder)) {
            htmlRawString = htmlRawString.replace(clinicEmailPlaceholder, escapedClinicEmail);
        }

        if (templateHTMLString.contains(clinicNamePlaceholder)) {
            htmlRawString = htmlRawString.replace(clinicNamePlaceholder, escapedClinicName);
        }
        if (templateHTMLString.contains(clinicAltPhonePlaceholder)) {
            htmlRawString = htmlRawString.replace(clinicAltPhonePlaceholder, escapedClinicAltPhone);
        }
        if (templateHTMLString.contains(clinicNotesPlaceholder)) {
            htmlRawString = htmlRawString.replace(clinicNotesPlaceholder, escapedClinicNotes);
        }
        if (templateHTMLString.contains(patientAddressPlaceholder)) {
            htmlRawString = htmlRawString.replace(patientAddressPlaceholder, escapedPatientAddress);
        }
        if (templateHTMLString.contains(patientEmailPlaceholder)) {
            htmlRawString = htmlRawString.replace(patientEmailPlaceholder, escapedPatientEmail);
        }
        if (templateHTMLString.contains(patientPhonePlaceholder)) {
            htmlRawString = htmlRawString.replace(patientPhonePlaceholder, escapedPatientPhone);
        }
        if (templateHTMLString.contains(patientAltPhonePlaceholder)) {
            htmlRawString = htmlRawString.replace(patientAltPhonePlaceholder, escapedPatientAltPhone);
        }
        if (templateHTMLString.contains(patientInfoPlaceholder)) {
            htmlRawString = htmlRawString.replace(patientInfoPlaceholder, escapedPatientInfo);
        }
        if (templateHTMLString.contains(medicationPlaceholder)) {
            htmlRawString = htmlRawString.replace(medicationPlaceholder, escapedMedication);
        }
        if (templateHTMLString.contains(otherNotesPlaceholder)) {
            htmlRawString = htmlRawString.replace(otherNotesPlaceholder, escapedOtherNotes);
        }
        if (templateHTMLString.contains(patientInfoPlaceholder)) {
            htmlRawString = htmlRawString.replace(patientInfoPlaceholder, escapedPatientInfo);
        }
        if (templateHTMLString.contains(billingPlaceholder)) {
            htmlRawString = htmlRawString.replace(billingPlaceholder, escapedBilling);
        }
        if (templateHTMLString.contains(signaturePlaceholder)) {
            htmlRawString = htmlRawString.replace(signaturePlaceholder, escapedSignature);
        }
        return htmlRawString;
    }

    /**
     * The converter writes these same fields and the fillers search for them, so changing one
     * value moves both sides together.
     */
    public static String escapedAppointmentDate = "&lt;AppointmentDate&gt;";
    public static String escapedPatientName = "&lt;PatientName&gt;";
    public static String escapedVisitDateTime = "&lt;VisitDateTime&gt;";
    public static String escapedClinicAddress = "&lt;ClinicAddress&gt;";
    public static String escapedClinicPhone = "&lt;ClinicPhone&gt;";
    public static String escapedDoctorName = "&lt;DrName&gt;";
    public static String escapedClinicEmail = "&lt;ClinicEmail&gt;";
    public static String escapedClinicName = "&lt;ClinicName&gt;";
    public static String escapedClinicAltPhone = "&lt;ClinicAltPhone&gt;";
    public static String escapedClinicNotes = "&lt;ClinicNotes&gt;";
    public static String escapedPatientAddress = "&lt;PatientAddress&gt;";
    public static String escapedPatientEmail = "&lt;PatientEmail&gt;";
    public static String escapedPatientPhone = "&lt;PatientPhone&gt;";
    public static String escapedPatientAltPhone = "&lt;PatientAltPhone&gt;";
    public static String escapedPatientInfo = "&lt;PatientInfo&gt;";
    public static String escapedPatientGender = "&lt;PatientGender&gt;";
    public static String escapedPatientAge = "&lt;PatientAge&gt;";
    public static String escapedMedication = "&lt;Medication&gt;";
    public static String escapedOtherNotes = "&lt;OtherNotes&gt;";
    public static String escapedBilling = "&lt;Billing&gt;";
    public static String escapedSignature = "&lt;Signature&gt;";

    public static int countMatches(String needle, String haystack) {
        // The needle is compiled as a regular expression, so characters such as . or ( are pattern
        // syntax here, not literal text.
        Pattern p = Pattern.compile(needle);
        Matcher m = p.matcher(haystack);
        int matches = 0;
        // Each search restarts one character after the previous match's start, so overlapping
        // matches count: "aa" in "aaaa" is found at 0, 1 and 2, giving 3. The i <= length guard
        // keeps find(i) in range. An empty needle matches at every position from 0 to length, so
        // "" in "ab" gives 3, and an empty haystack with a non-empty needle gives 0.
        for (int i = 0; i <= haystack.length() && m.find(i); i = m.start() + 1) {
            matches++;
        }
        return matches;
    }

    /**
     * A tag is filled only when it is present, so getters and date conversion for missing tags
     * never run. A present tag whose value is null makes String.replace throw
     * NullPointerException. Values are inserted in the order of the checks below, and later checks
     * also scan the text already inserted. A patient name that itself contains &lt;VisitReason&gt;
     * would therefore be replaced again.
     */
    public static String formatedAppoinmentString(String fixedFormate, AppPreferences mPreferences, AppointmentItem appointmentItem) {
        String formatedPdfString = "";
        formatedPdfString = fixedFormate;
        if (formatedPdfString.contains(escapedPatientName)) {
            // getPatientsRealm() must return a patient whenever any patient tag is present;
            // otherwise the call on it fails.
            formatedPdfString = formatedPdfString.replace(escapedPatientName, appointmentItem.getPatientsRealm().getFirst_name());
        }
        if (formatedPdfString.contains(escapedAppointmentDate)) {
            // The appointment date's toString() text is read as DateUtils.realmDateFormat and
            // rewritten as DateUtils.mediumDateFormat.
            formatedPdfString = formatedPdfString.replace(escapedAppointmentDate, DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, appointmentItem.getAppointment_date().toString()));
        }
        if (formatedPdfString.contains(escapedVisitReason)) {
            formatedPdfString = formatedPdfString.replace(escapedVisitReason, appointmentItem.getAppointment_reason());
        }
        if (formatedPdfString.contains(escapedVisitDateTime)) {

            String time = appointmentItem.getAppointment_time();
            String date = DateUtils.changeDateFormat(DateUtils.realmDateFormat, DateUtils.mediumDateFormat, appointmentItem.getAppointment_date().toString());

            // The date is converted again here, and the stored time is appended after one space. A
            // converted date D with time "10:30" gives "D 10:30".
            String fulltime = date + " " + time;

            formatedPdfString = formatedPdfString.replace(escapedVisitDateTime, fulltime);
        }
        if (formatedPdfString.contains(escapedClinicAddress)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicAddress, mPreferences.getClinicAddress());
        }
        if (formatedPdfString.contains(escapedClinicPhone)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicPhone, mPreferences.getCliniPhone());
        }
        if (formatedPdfString.contains(escapedDoctorName)) {
            formatedPdfString = formatedPdfString.replace(escapedDoctorName, mPreferences.getUserName());
        }
        if (formatedPdfString.contains(escapedClinicEmail)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicEmail, mPreferences.getEmail());
        }

        if (formatedPdfString.contains(escapedClinicName)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicName, mPreferences.getClinicName());
        }
        // The &lt;UserEmail&gt; tag takes the patient's email here, while &lt;ClinicEmail&gt;
        // takes the email saved in preferences.
        if (formatedPdfString.contains(escapedUserEmail)) {
            formatedPdfString = formatedPdfString.replace(escapedUserEmail, appointmentItem.getPatientsRealm().getEmail());
        }
        // Preferences hold only one clinic phone, so the alt-phone tag receives the same number as
        // &lt;ClinicPhone&gt;.
        if (formatedPdfString.contains(escapedClinicAltPhone)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicAltPhone, mPreferences.getCliniPhone());
        }
        if (formatedPdfString.contains(escapedPatientAddress)) {
            formatedPdfString = formatedPdfString.replace(escapedPatientAddress, appointmentItem.getPatientsRealm().getAddress());
        }
        if (formatedPdfString.contains(escapedPatientEmail)) {
            formatedPdfString = formatedPdfString.replace(escapedPatientEmail, appointmentItem.getPatientsRealm().getEmail());
        }
        if (formatedPdfString.contains(escapedPatientPhone)) {
            formatedPdfString = formatedPdfString.replace(escapedPatientPhone, appointmentItem.getPatientsRealm().getPhone());
        }
        if (formatedPdfString.contains(escapedPatientAltPhone)) {
            formatedPdfString = formatedPdfString.replace(escapedPatientAltPhone, appointmentItem.getPatientsRealm().getAlt_phone());
        }
        return formatedPdfString;
    }

    /**
     * Fills an invitation message. Only clinic tags and &lt;UserEmail&gt;, set to the invitee's
     * email, are replaced. Patient tags are left unchanged in the output.
     */
    public static String formatedInviteString(String fixedFormate, AppPreferences mPreferences, InvitationItem invitationItem) {
        String formatedPdfString = "";
        formatedPdfString = fixedFormate;
        if (formatedPdfString.contains(escapedClinicAddress)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicAddress, mPreferences.getClinicAddress());
        }
        if (formatedPdfString.contains(escapedClinicPhone)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicPhone, mPreferences.getCliniPhone());
        }
        if (formatedPdfString.contains(escapedClinicAltPhone)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicAltPhone, mPreferences.getCliniPhone());
        }
        if (formatedPdfString.contains(escapedDoctorName)) {
            formatedPdfString = formatedPdfString.replace(escapedDoctorName, mPreferences.getUserName());
        }
        if (formatedPdfString.contains(escapedClinicEmail)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicEmail, mPreferences.getEmail());
        }

        if (formatedPdfString.contains(escapedClinicName)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicName, mPreferences.getClinicName());
        }
        if (formatedPdfString.contains(escapedUserEmail)) {
            // The invitee's email is inserted after every clinic tag has been filled, so clinic
            // tag text inside the email is left as it is.
            formatedPdfString = formatedPdfString.replace(escapedUserEmail, invitationItem.getEmail());
        }
        return formatedPdfString;
    }

    /**
     * Fills a patient-info message from clinic preferences and the given patient. A missing
     * address becomes empty text; as with the other fillers, any other null value throws.
     */
    public static String formatedPatienInfoString(String fixedFormate, AppPreferences mPreferences, Patient patient, String patientGender) {
        String formatedPdfString = "";
        formatedPdfString = fixedFormate;
        if (formatedPdfString.contains(escapedClinicAddress)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicAddress, mPreferences.getClinicAddress());
        }
        if (formatedPdfString.contains(escapedClinicPhone)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicPhone, mPreferences.getCliniPhone());
        }
        if (formatedPdfString.contains(escapedClinicAltPhone)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicAltPhone, mPreferences.getCliniPhone());
        }
        if (formatedPdfString.contains(escapedDoctorName)) {
            formatedPdfString = formatedPdfString.replace(escapedDoctorName, mPreferences.getUserName());
        }
        if (formatedPdfString.contains(escapedClinicEmail)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicEmail, mPreferences.getEmail());
        }

        if (formatedPdfString.contains(escapedClinicName)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicName, mPreferences.getClinicName());
        }

        // The empty tag is removed after the clinic fields and before the patient fields, so a
        // bare &lt;&gt; never appears in the result.
        if (formatedPdfString.contains(emptyTagHtml)) {
            formatedPdfString = formatedPdfString.replace(emptyTagHtml, "");
        }
        if (formatedPdfString.contains(escapedPatientName)) {
            formatedPdfString = formatedPdfString.replace(escapedPatientName, patient.getFirst_name());
        }
        if (formatedPdfString.contains(escapedPatientAddress)) {
            formatedPdfString = formatedPdfString.replace(escapedPatientAddress, patient.getAddress() != null ? patient.getAddress() : "");
        }
        if (formatedPdfString.contains(escapedPatientEmail)) {
            formatedPdfString = formatedPdfString.replace(escapedPatientEmail, patient.getEmail());
        }
        if (formatedPdfString.contains(escapedPatientPhone)) {
            formatedPdfString = formatedPdfString.replace(escapedPatientPhone, patient.getPhone());
        }
        if (formatedPdfString.contains(escapedPatientAltPhone)) {
            formatedPdfString = formatedPdfString.replace(escapedPatientAltPhone, patient.getAlt_phone());
        }
        return formatedPdfString;
    }

    /**
     * Uses the same clinic-then-patient order as formatedPatienInfoString. However, a bare
     * &lt;&gt; stays in place here, and appointment and &lt;UserEmail&gt; tags are not touched.
     * Clinic values come from AppPreferences getters, which fall back to an empty string. Among
     * patient fields, only the address has a fallback for null.
     */
    public static String formatedPdfString(String fixedFormate, AppPreferences mPreferences, Patient patient) {
        String formatedPdfString = "";
        formatedPdfString = fixedFormate;
        if (formatedPdfString.contains(escapedDoctorName)) {
            formatedPdfString = formatedPdfString.replace(escapedDoctorName, mPreferences.getUserName());
        }

        if (formatedPdfString.contains(escapedClinicName)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicName, mPreferences.getClinicName());
        }
        if (formatedPdfString.contains(escapedClinicAddress)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicAddress, mPreferences.getClinicAddress());
        }
        if (formatedPdfString.contains(escapedClinicPhone)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicPhone, mPreferences.getCliniPhone());
        }
        if (formatedPdfString.contains(escapedClinicAltPhone)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicAltPhone, mPreferences.getCliniPhone());
        }


        if (formatedPdfString.contains(escapedClinicEmail)) {
            formatedPdfString = formatedPdfString.replace(escapedClinicEmail, mPreferences.getEmail());
        }

        if (formatedPdfString.contains(escapedPatientName)) {
            formatedPdfString = formatedPdfString.replace(escapedPatientName, patient.getFirst_name());
        }
        if (formatedPdfString.contains(escapedPatientPhone)) {
            formatedPdfString = formatedPdfString.replace(escapedPatientPhone, patient.getPhone());
        }
        if (formatedPdfString.contains(escapedPatientAltPhone)) {
            formatedPdfString = formatedPdfString.replace(escapedPatientAltPhone, patient.getAlt_phone());
        }
        if (formatedPdfString.contains(escapedPatientAddress)) {
            formatedPdfString = formatedPdfString.replace(escapedPatientAddress, patient.getAddress() != null ? patient.getAddress() : "");
        }
        if (formatedPdfString.contains(escapedPatientEmail)) {
            formatedPdfString = formatedPdfString.replace(escapedPatientEmail, patient.getEmail());
        }
        return formatedPdfString;

    }

    /**
     * Returns the first part of the string that runs from firstString to secondString,
     * both included, or an empty string when there is none.
     */
    public static String getBetweenString(String replaceStringWithHtmlString, String firstString, String secondString) {
        // The delimiters are joined into the pattern as regex syntax, and the lazy (.*?) stops at
        // the first closing delimiter. The dot does not match line terminators, so a match cannot
        // span a newline. For "A&lt;x&gt;B" with "&lt;" and "&gt;", the result is "&lt;x&gt;".
        String regex = firstString + "(.*?)" + secondString;
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(replaceStringWithHtmlString);
        String betweenString = "";
        if (m.find()) {
            betweenString = m.group();
        }
        return betweenString;
    }

    public static String escapedUserEmail = "&lt;UserEmail&gt;";
    public static String fixedFormatMarker = "Powered by Mr.Pateint(Patient Records & Appointments for Doctors) for Android Device";
    public static String emptyTagHtml = "&lt;&gt;";
    public static String escapedHeaderImage = "&lt;HeadImageUploadedByDoctor&gt;";
    public static String escapedFooterImage = "&lt;FotterImageUploadedByDoctor&gt;";

    /**
     * This is a literal substring search (String.contains), so the parentheses and dot in the
     * marker need no escaping. A null first argument throws NullPointerException.
     */
    public static boolean isValidFixedFormat(String constructedHtmlString, String templateHtmlString) {
        boolean validFormat = false;
        if (constructedHtmlString.contains(fixedFormatMarker)) {
            validFormat = true;
        }
        return validFormat;
    }

    public static String pickBetweenString(String format, String firstString, String secondString) {
        // Same pattern as getBetweenString, but only group 1 is kept. For "&lt;a&lt;b&gt;" the
        // lazy group is "a&lt;b", and the literal replace calls remove any delimiter text left
        // inside it, giving "ab". The regex and the literal replace agree only when the delimiters
        // contain no regex-special characters.
        String regex = firstString + "(.*?)" + secondString;
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(format);
        String pickedString = "";
        if (m.find()) {
            pickedString = m.group(1).replace(firstString, "").replace(secondString, "");
        }
        return pickedString;
    }


    /**
     * getCateName gives the display label, while name() gives the constant. For SMS, the label is
     * "Sms" and name() is "SMS".
     */
    public enum ShareCategory {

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

        /**
         * Set once by the constructor, with no setter, so each constant's label is fixed.
         */
        private String cateName;

        ShareCategory(String cateName) {
            this.cateName = cateName;
        }

        public String getCateName() {
            return cateName;
        }
    }

    /**
     * CLINICNOTES and MEDICATION carry the same labels as in ShareCategory. The two are still
     * separate enum types, so their constants never compare equal to each other.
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

        NoteCategory(String cateName) {
            this.cateName = cateName;
        }

        public String getCateName() {
            return cateName;
        }
    }
}
