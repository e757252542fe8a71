/*
 * Fills message, print and PDF templates with clinic, doctor, patient, appointment and invitation
 * data in two stages. First, convertTemplateHTMLString rewrites raw tags such as "<DrName>" into
 * their HTML-escaped form "&lt;DrName&gt;". Then the formatted...String methods replace those
 * escaped placeholders with values read from AppPreferences and from an Appointment,
 * ClinicInvitation or Patient. A template with raw tags must be converted first, because the
 * filling methods look only for the escaped forms. Regex helpers extract or count text between
 * markers, and two enums carry display labels for share types and note categories.
 */
package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model2.ClinicInvitation;
import app.model2.Appointment;
import app.model2.Patient;

/**
 * @Note : this class is to add formatted string
 * contains tag(key) and convert string with assigned values.
 */
public class TemplateUtils {

    /**
     * All tag and text fields here are public static and not final, so an assignment from anywhere
     * changes what every method below searches for. poweredByText is the exact, case-sensitive
     * text that isValidFixedFormat looks for.
     */
    public static String poweredByText = "Powered by Mr.Pateint(Patient Records & Appointments for Doctors) for Android Device";


    //cliniNotes and prescription tags:
    public static String drNameTag = "<DrName>";
    public static String clinicAddressTag = "<ClinicAddress>";
    public static String clinicPhoneTag = "<ClinicPhone>";
    public static String clinicEmailTag = "<ClinicEmail>";
    public static String clinicNameTag = "<ClinicName>";
    public static String clinicAltPhoneTag = "<ClinicAltPhone>";
    public static String patientNameTag = "<PatientName>";
    public static String patientEmailTag = "<PatientEmail>";
    public static String patientPhoneTag = "<PatientPhone>";
    public static String patientAltPhoneTag = "<PatientAltPhone>";
    public static String patientAddressTag = "<PatientAddress>";
    public static String patientAgeTag = "<PatientAge>";
    public static String patientGenderTag = "<PatientGender>";
    public static String patientInfoTag = "<PatientInfo>";
    public static String medicationTag = "<Medication>";
    public static String otherNotesTag = "<OtherNotes>";
    public static String clinicNotesTag = "<ClinicNotes>";
    public static String signatureTag = "<Signature>";
    public static String billingTag = "<Billing>";

    //appointment tags or visit tags
    public static String visitDateTimeTag = "<VisitDateTime>";
    /**
     * AppointmentDate and VisitDateTime are both filled from the appointment's date. VisitReason
     * is filled only by formatedAppoinmentString.
     */
    public static String appointmentDateTag = "<AppointmentDate>";
    public static String visitReasonTag = "<VisitReason>";
    /**
     * The escaped forms are what the filling methods search for. "&lt;" and "&gt;" make the angle
     * brackets show as text in HTML instead of being parsed as markup.
     */
    public static String escapedVisitReason = "&lt;VisitReason&gt;";
    public static String escapedVisitDateTime = "&lt;VisitDateTime&gt;";
    public static String escapedAppointmentDate = "&lt;AppointmentDate&gt;";

    public static String escapedPatientName = "&lt;PatientName&gt;";
    public static String escapedDrName = "&lt;DrName&gt;";
    /**
     * Has no raw tag counterpart. formatedAppoinmentString fills it with the patient's email and
     * formatedInviteString with the invitee's email.
     */
    public static String escapedUserEmail = "&lt;UserEmail&gt;";
    public static String escapedClinicName = "&lt;ClinicName&gt;";
    public static String escapedClinicEmail = "&lt;ClinicEmail&gt;";
    public static String escapedClinicPhone = "&lt;ClinicPhone&gt;";
    public static String escapedClinicAltPhone = "&lt;ClinicAltPhone&gt;";
    public static String escapedPatientPhone = "&lt;PatientPhone&gt;";
    public static String escapedPatientAltPhone = "&lt;PatientAltPhone&gt;";
    public static String escapedPatientGender = "&lt;PatientGender&gt;";
    public static String escapedPatientAge = "&lt;PatientAge&gt;";
    public static String escapedPatientEmail = "&lt;PatientEmail&gt;";
    public static String escapedPatientAddress = "&lt;PatientAddress&gt;";
    public static String escapedClinicAddress = "&lt;ClinicAddress&gt;";

    public static String escapedMedication = "&lt;Medication&gt;";
    public static String escapedOtherNotes = "&lt;OtherNotes&gt;";
    public static String escapedClinicNotes = "&lt;ClinicNotes&gt;";
    public static String escapedSignature = "&lt;Signature&gt;";
    public static String escapedBilling = "&lt;Billing&gt;";

    public static String escapedHeaderImage= "&lt;HeadImageUploadedByDoctor&gt;";
    public static String escapedPatientInfo= "&lt;PatientInfo&gt;";
    public static String escapedFooterImage= "&lt;FotterImageUploadedByDoctor&gt;";
    /**
     * formatedPatienInfoString deletes every "&lt;&gt;" outright and never replaces it with a
     * value.
     */
    public static String emptyTag = "&lt;&gt;";

    /**
     * The placeholders here are HTML-escaped, so the formatted...String methods can fill them in
     * directly. The header image alt text uses a different key from escapedHeaderImage, and
     * "&lt;AppointmentDates&gt;" is not filled in by any method in this class.
     */
    public static String htmlTemplate = "HEADER"+"<br/>"+"<img class=\"header\" src=\"\" alt=\""+""+"&lt;HeaderImageUploadedByDoctor&gt;"+"\">"+"<br/>"+ "&lt;DrName&gt;"+"<br/>"+"&lt;ClinicName&gt;"+"<br/>"+"&lt;ClinicAddress&gt;"+"<br/>"+
            "&lt;ClinicPhone&gt;"+"<br/>"+"&lt;ClinicEmail&gt;"+"<br/>"+"<br/>"+"BODY"+"<br/>"+
            "&lt;PatientInfo&gt;"+"<br/>"+"&lt;ClinicNotes&gt;"+"<br/>"+"&lt;Medication&gt;"+"<br/>"+"&lt;OtherNotes&gt;"+"<br/>"+
                    "&lt;AppointmentDates&gt;"+"<br/>"+ "&lt;Billing&gt;"+"<br/>"+"&lt;Signature&gt;"+"<br/>"+
                    "<br/>"+"FOOTER"+"<br/>"+"<img class=\"footer\" src=\"\" alt=\""+""+"&lt;FotterImageUploadedByDoctor&gt;"+"\">"+"<br/>" + "&lt;DrName&gt;"+"<br/>"+"&lt;ClinicName&gt;"+"<br/>"+"&lt;ClinicAddress&gt;"+"<br/>"+
                    "&lt;ClinicPhone&gt;"+"<br/>"+"&lt;ClinicEmail&gt;"+"<br/>"+
                    "Powered by MrDoctor Patient Records and Appointments for Doctors for Android Device";

    /**
     * Each constant carries a display label, returned by getCateName, that is not the constant
     * name itself: for example, APPOINTMENT gives "Appointment Reminder".
     */
    public enum ShareType{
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
            return this.cateName;
        }
    }

    /**
     * Same pattern as ShareType. CLINICNOTES and MEDICATION carry the same labels in both enums,
     * but the constants belong to different types and are never equal to each other.
     */
    public enum NoteCategory{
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
            return this.cateName;
        }
    }

    /**
     * this method is to pick string between given big string, start and end string.
     */
    public static String pickBetweenString(String string, String tag, String endTag){
        // Returns only the first match's captured text, or "" when nothing matches. tag and endTag
        // are joined into a regex, so characters such as ".", "(" or "?" in them act as regex
        // syntax. The "." in the pattern does not cross line breaks, so a pair split over two
        // lines is not found.
        String result = "";
        String pattern = tag+"(.*?)"+endTag;
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(string);
        while(m.find()){
            result = m.group(1);
            // Strips any literal copy of the markers from the captured text. For "<a>x<a>y</a>"
            // with tag "<a>" and endTag "</a>", the lazy group captures "x<a>y", and this step
            // leaves "xy".
            result = result.replace(tag, "");
            result = result.replace(endTag,"");
            break;
        }


        return result;
    }

    /**
     * this function is used to find out pattern or match between assigned text, start and end limits.
     */
    public static String getBetweenString(String source, String startMark, String endMark){
        // Uses the same matching as pickBetweenString, but group() returns the whole first match
        // including both markers. "x<b>hi</b>y" with "<b>" and "</b>" gives "<b>hi</b>", where
        // pickBetweenString would give "hi". Returns "" when nothing matches.
        String resultStr = "";

        String regex = startMark+"(.*?)"+endMark;
        Matcher matcher = Pattern.compile(regex).matcher(source);
        while (matcher.find()){
            resultStr = matcher.group();
            break;
        }
        return resultStr;
    }

    /**
     * this method is to count the occurence of matches of regex in assigned string.
     */
    public static int countMatches(String regex, String input){

        // The regex is compiled as given, so an invalid pattern throws PatternSyntaxException.
        Matcher matcher = Pattern.compile(regex).matcher(input);

        int count = 0;
        int i = 0;

        // Restarting one character after each match start counts overlapping matches: "aa" in
        // "aaa" matches at 0 and at 1, giving 2 where a plain find() loop gives 1. The bound check
        // is needed because find(i) throws when i exceeds the length. With the empty regex on
        // "ab", matches at 0, 1 and 2 give 3; i then becomes 3 and the loop stops.
        while(i <= input.length() && matcher.find(i)) {
            count++;
            i = matcher.start() + 1;
        }

        return count;

    }


    /**
     * this one is to check whether the string contains the fixed powered-by text.
     */
    public static boolean isValidFixedFormat(String string, String tagKey) {
        // tagKey is not read. The result is a plain substring test for the exact poweredByText, so
        // any change in spelling or case gives false.
        return string.contains(poweredByText) == true ? true : false;
    }

    /**
     * Each placeholder is replaced everywhere it occurs, in the fixed order below, and a value
     * inserted early is scanned by the later checks. For example, a patient name containing
     * "&lt;ClinicName&gt;" would be filled with the clinic name. String.replace throws
     * NullPointerException on a null value, so every field whose placeholder appears in the
     * template must be non-null.
     */
    public static String formatedAppoinmentString(String appointment_value, AppPreferences preferences, Appointment patientAppointment) {

        //patientName
        if(appointment_value.contains(escapedPatientName)){
            // Only getFirst_name() is used for PatientName.
            appointment_value = appointment_value.replace(escapedPatientName,patientAppointment.getPatientsRealm().getFirst_name());
        }

        //appointmentDate
        if(appointment_value.contains(escapedAppointmentDate)){
            // The appointment date's toString() is converted from DateUtils.rawDateFormat to
            // DateUtils.shortDateFormat; VisitDateTime below uses the same conversion.
            appointment_value = appointment_value.replace(escapedAppointmentDate, DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat,patientAppointment.getAppointment_date().toString()));
        }

        //reason
        if(appointment_value.contains(escapedVisitReason)){
            appointment_value = appointment_value.replace(escapedVisitReason,patientAppointment.getAppointment_reason());
        }

        //visitDateTime
        if(appointment_value.contains(escapedVisitDateTime)){
            String time = patientAppointment.getAppointment_time();
            String date = DateUtils.changeDateFormat(DateUtils.rawDateFormat, DateUtils.shortDateFormat,patientAppointment.getAppointment_date().toString());
            // VisitDateTime becomes the converted date, one space, then the appointment time
            // string as stored.
            appointment_value = appointment_value.replace(escapedVisitDateTime,date+" "+time);
        }

        // address
        if(appointment_value.contains(escapedClinicAddress)){
            appointment_value = appointment_value.replace(escapedClinicAddress,preferences.getClinicAddress());
        }

        //clinicPhone
        if(appointment_value.contains(escapedClinicPhone)){
            appointment_value = appointment_value.replace(escapedClinicPhone,preferences.getCliniPhone());
        }

        //DrName
        if(appointment_value.contains(escapedDrName)){
            appointment_value = appointment_value.replace(escapedDrName,preferences.getUserName());
        }

        //ClinicEmail
        if(appointment_value.contains(escapedClinicEmail)){
            appointment_value = appointment_value.replace(escapedClinicEmail,preferences.getEmail());
        }

        // clinicName
        if(appointment_value.contains(escapedClinicName)){
            appointment_value = appointment_value.replace(escapedClinicName,preferences.getClinicName());
        }
        
        //Patient email
        if(appointment_value.contains(escapedUserEmail)){
            // UserEmail and PatientEmail both receive the patient's email in this method.
            appointment_value = appointment_value.replace(escapedUserEmail,patientAppointment.getPatientsRealm().getEmail());
        }

        //clinicAltPhone
        if(appointment_value.contains(escapedClinicAltPhone)){
            // ClinicAltPhone receives the same clinic phone value as ClinicPhone, since the
            // preferences keep only one clinic phone.
            appointment_value = appointment_value.replace(escapedClinicAltPhone,preferences.getCliniPhone());
        }

        //patientAddress
        if(appointment_value.contains(escapedPatientAddress)){
            appointment_value = appointment_value.replace(escapedPatientAddress,patientAppointment.getPatientsRealm().getAddress());
        }

        //patientEmail
        if(appointment_value.contains(escapedPatientEmail)){
            appointment_value = appointment_value.replace(escapedPatientEmail,patientAppointment.getPatientsRealm().getEmail());
        }

        //patientPhone
        if(appointment_value.contains(escapedPatientPhone)){
            appointment_value = appointment_value.replace(escapedPatientPhone,patientAppointment.getPatientsRealm().getPhone());
        }

        //patientAltPhone
        if(appointment_value.contains(escapedPatientAltPhone)){
            appointment_value = appointment_value.replace(escapedPatientAltPhone,patientAppointment.getPatientsRealm().getAlt_phone());
        }


        return appointment_value;
    }

    /**
     * Fills only clinic, doctor and invitee-email placeholders; patient and appointment
     * placeholders pass through unchanged. Values come from the same preference getters as in
     * formatedAppoinmentString. A null invitation email throws NullPointerException from
     * String.replace.
     */
    public static String formatedInviteString(String inviteString, AppPreferences preferences, ClinicInvitation invitation) {
        // clinicAddress
        if(inviteString.contains(escapedClinicAddress)){
            inviteString = inviteString.replace(escapedClinicAddress,preferences.getClinicAddress());
        }

        //clinicPhone
        if(inviteString.contains(escapedClinicPhone)){
            inviteString = inviteString.replace(escapedClinicPhone,preferences.getCliniPhone());
        }

        //clinicAltPhone
        if(inviteString.contains(escapedClinicAltPhone)){
            inviteString = inviteString.replace(escapedClinicAltPhone,preferences.getCliniPhone());
        }

        //DrName
        if(inviteString.contains(escapedDrName)){
            inviteString = inviteString.replace(escapedDrName,preferences.getUserName());
        }

        //ClinicEmail
        if(inviteString.contains(escapedClinicEmail)){
            inviteString = inviteString.replace(escapedClinicEmail,preferences.getEmail());
        }

        // clinicName
        if(inviteString.contains(escapedClinicName)){
            inviteString = inviteString.replace(escapedClinicName,preferences.getClinicName());
        }

        //invitation email
        if(inviteString.contains(escapedUserEmail)){
            inviteString = inviteString.replace(escapedUserEmail,invitation.getEmail());
        }
        
        return  inviteString;
    }

    /**
     * this method is to get formatted string into html.
     */
    public static String convertTemplateHTMLString(String string) {

        //patsientName
        if(string.contains(patientNameTag)){
            // Only rewrites raw tags into escaped placeholders; no values are filled in here, so
            // the result still has to pass through one of the formatted...String methods. The
            // contains() checks only skip work, since replace() returns the text unchanged when
            // the tag is absent.
            string = string.replace(patientNameTag,escapedPatientName);
        }

        //visitReason
        if(string.contains(visitReasonTag)){
            string = string.replace(visitReasonTag,escapedVisitReason);
        }

        // visit date time
        if(string.contains(visitDateTimeTag)){
            string = string.replace(visitDateTimeTag,escapedVisitDateTime);
        }

        // address
        if(string.contains(clinicAddressTag)){
            string = string.replace(clinicAddressTag,escapedClinicAddress);
        }

        //clinicPhone
        if(string.contains(clinicPhoneTag)){
            string = string.replace(clinicPhoneTag,escapedClinicPhone);
        }

        //DrName
        if(string.contains(drNameTag)){
            string = string.replace(drNameTag,escapedDrName);
        }

        //ClinicEmail
        if(string.contains(clinicEmailTag)){
            string = string.replace(clinicEmailTag,escapedClinicEmail);
        }

        // clinicName
        if(string.contains(clinicNameTag)){
            string = string.replace(clinicNameTag,escapedClinicName);
        }

        //clinicAltPhone
        if(string.contains(clinicAltPhoneTag)){
            string = string.replace(clinicAltPhoneTag, escapedClinicAltPhone);
        }

        //clinic Notes
        if(string.contains(clinicNotesTag)){
            string = string.replace(clinicNotesTag, escapedClinicNotes);
        }

        //patientAddress
        if(string.contains(patientAddressTag)){
            string = string.replace(patientAddressTag,escapedPatientAddress);
        }

        //patientEmail
        if(string.contains(patientEmailTag)){
            string = string.replace(patientEmailTag,escapedPatientEmail);
        }

        //patientPhone
        if(string.contains(patientPhoneTag)){
            string = string.replace(patientPhoneTag,escapedPatientPhone);
        }

        //patientAltPhone
        if(string.contains(patientAltPhoneTag)){
            string = string.replace(patientAltPhoneTag,escapedPatientAltPhone);
        }

        //patientInfo
        if(string.contains(patientInfoTag)){
            string = string.replace(patientInfoTag, escapedPatientInfo);
        }

        //medication
        if(string.contains(medicationTag)){
            string = string.replace(medicationTag,escapedMedication);
        }

        //otherNotes
        if(string.contains(otherNotesTag)){
            string = string.replace(otherNotesTag,escapedOtherNotes);
        }

        //appointmentDate
        if(string.contains(appointmentDateTag)){
            string = string.replace(appointmentDateTag,escapedAppointmentDate);
        }

        if(string.contains(billingTag)){
            string = string.replace(billingTag,escapedBilling);
        }

        if(string.contains(signatureTag)){
            string = string.replace(signatureTag,escapedSignature);
        }
        
        return string;
    }

    /**
     * The category argument is not read. The empty-tag removal runs before the patient fields are
     * inserted, so a patient value containing "&lt;&gt;" survives.
     */
    public static String formatedPatienInfoString(String tempString, AppPreferences preferences, Patient patient,String category) {
        // clinicAddress
        if(tempString.contains(escapedClinicAddress)){
            // Clinic and doctor values are filled first, from the same preference getters the
            // other methods use; ClinicAltPhone again gets the single clinic phone.
            tempString = tempString.replace(escapedClinicAddress,preferences.getClinicAddress());
        }

        //clinicPhone
        if(tempString.contains(escapedClinicPhone)){
            tempString = tempString.replace(escapedClinicPhone,preferences.getCliniPhone());
        }

        //clinicAltPhone
        if(tempString.contains(escapedClinicAltPhone)){
            tempString = tempString.replace(escapedClinicAltPhone,preferences.getCliniPhone());
        }

        //DrName
        if(tempString.contains(escapedDrName)){
            tempString = tempString.replace(escapedDrName,preferences.getUserName());
        }

        //ClinicEmail
        if(tempString.contains(escapedClinicEmail)){
            tempString = tempString.replace(escapedClinicEmail,preferences.getEmail());
        }

        // clinicName
        if(tempString.contains(escapedClinicName)){
            tempString = tempString.replace(escapedClinicName,preferences.getClinicName());
        }

        //empty tag
        if(tempString.contains(emptyTag)){
            tempString = tempString.replace(emptyTag,"");
        }

        //patientName
        if(tempString.contains(escapedPatientName)){
            tempString = tempString.replace(escapedPatientName,patient.getFirst_name());
        }

        //patientAddress
        if(tempString.contains(escapedPatientAddress)){
            // Only the address falls back to "" when it is null. Name, email, phone and alternate
            // phone go straight into replace(), which throws NullPointerException if one is null
            // while its placeholder is present.
            tempString = tempString.replace(escapedPatientAddress,patient.getAddress()!=null?patient.getAddress():"");
        }

        //patientEmail
        if(tempString.contains(escapedPatientEmail)){
            tempString = tempString.replace(escapedPatientEmail,patient.getEmail());
        }

        //patientPhone
        if(tempString.contains(escapedPatientPhone)){
            tempString = tempString.replace(escapedPatientPhone,patient.getPhone());
        }

        //patientAltPhone
        if(tempString.contains(escapedPatientAltPhone)){
            tempString = tempString.replace(escapedPatientAltPhone,patient.getAlt_phone());
        }

        return  tempString;
    }

    /**
     * Fills the same clinic, doctor and patient placeholders as formatedPatienInfoString, but
     * keeps "&lt;&gt;" as it is and takes no category argument. Clinic values come first, then
     * patient values, so a clinic value that contains a patient placeholder is filled as well.
     */
    public static String formatedPdfString(String string, AppPreferences preferences, Patient patient) {
        // DrName
        if(string.contains(escapedDrName)){
            string = string.replace(escapedDrName,preferences.getUserName());
        }

        //clinicName
        if(string.contains(escapedClinicName)){
            string = string.replace(escapedClinicName, preferences.getClinicName());
        }

        //clinicAddress
        if(string.contains(escapedClinicAddress)){
            string = string.replace(escapedClinicAddress, preferences.getClinicAddress());
        }

        //clinicPhone
        if(string.contains(escapedClinicPhone)){
            string = string.replace(escapedClinicPhone, preferences.getCliniPhone());
        }

        //clinicAltPhone
        if(string.contains(escapedClinicAltPhone)){
            string = string.replace(escapedClinicAltPhone, preferences.getCliniPhone());
        }

        //ClinicEmail
        if(string.contains(escapedClinicEmail)){
            string = string.replace(escapedClinicEmail,preferences.getEmail());
        }

        //patientName
        if(string.contains(escapedPatientName)){
            string = string.replace(escapedPatientName, patient.getFirst_name());
        }

        //patientPhone
        if(string.contains(escapedPatientPhone)){
            string = string.replace(escapedPatientPhone, patient.getPhone());
        }

        //patientAltPhone
        if(string.contains(escapedPatientAltPhone)){
            string = string.replace(escapedPatientAltPhone, patient.getAlt_phone());
        }

        //patientAddress
        if(string.contains(escapedPatientAddress)){
            // Uses the same null fallback as formatedPatienInfoString; the other patient fields
            // are passed in unguarded.
            string = string.replace(escapedPatientAddress, patient.getAddress()!=null?patient.getAddress():"");
        }

        //patientEmail
        if(string.contains(escapedPatientEmail)){
            string = string.replace(escapedPatientEmail, patient.getEmail());
        }

        return string;
    }
}
