/*
 * Describes one clinical note for a patient, stored in Realm and in the DynamoDB table
 * "clinical_notes", together with a local list of its media. Public getters and setters forward to
 * realmGet$/realmSet$ methods over private fields. setNote_status is the only setter that changes
 * its input: it substitutes "Green" for a null or empty status. clinical_note_id is the DynamoDB
 * hash key, and clinic_id with modified_date forms the secondary index
 * clinic_id-modified_date-index. The media list and the sync flag are ignored by the mapper, so
 * they exist only locally.
 */
package app.realm.model;

import io.realm.annotations.RealmClass;
import io.realm.annotations.PrimaryKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmList;
import io.realm.RealmObject;

import io.realm.ClinicalNoteRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

@RealmClass
@DynamoDBTable(tableName = "clinical_notes")
public class ClinicalNote extends RealmObject implements ClinicalNoteRealmRealmProxyInterface {
    /**
     * Realm primary key and DynamoDB hash key; ClinicalMedia items point back to a note through
     * this value.
     */
    @PrimaryKey private String clinicalNoteId;
    private String noteStatus;
    private String notes;
    private Date notesDate;
    private String patientId;
    private String clinicId;
    private Date modifiedDate;
    private String mediaNoteId;
    /**
     * Held as a String here, while notesDate and modifiedDate are Dates, so created_date is stored
     * as text and never parsed in this class.
     */
    private String createdDate;
    private String appointmentId;

    /**
     * Boxed Integers, so an unset flag reads as null, and unboxing one without a check throws
     * NullPointerException.
     */
    private Integer isDelete;
    private Integer isTestdata;

    private Boolean sync;

    /**
     * Local link to this note's media objects; DynamoDBIgnore on the getter keeps it out of the
     * mapper, so in DynamoDB the link exists only as the clinical_note_id attribute on each
     * ClinicalMedia item.
     */
    private RealmList<ClinicalMedia> arrClinicalMedia;
    @DynamoDBIgnore
    public RealmList<ClinicalMedia> getArrClinicalMedia(){
        return realmGet$arrClinicalMedia();
    }
    public void setArrClinicalMedia(RealmList<ClinicalMedia> arrClinicalMedia){
        realmSet$arrClinicalMedia(arrClinicalMedia);
    }
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    /**
     * Local-only: getSync is ignored by the DynamoDB mapper, so this flag is never written to the
     * table.
     */
    public void setSync(Boolean sync) {
        realmSet$IsSync(sync);
    }

    @DynamoDBHashKey(attributeName = "clinical_note_id")
    public String getClinical_note_id() {
        return realmGet$clinical_note_id();
    }

    public void setClinical_note_id(String clinical_note_id) {
        realmSet$clinical_note_id(clinical_note_id);
    }

    @DynamoDBAttribute(attributeName = "notes")
    public String getNotes() {
        return realmGet$notes();
    }

    public void setNotes(String notes) {
        realmSet$notes(notes);
    }

    @DynamoDBAttribute(attributeName = "notes_date")
    public Date getNotes_date() {
        return realmGet$notes_date();
    }

    public void setNotes_date(Date notes_date) {
        realmSet$notes_date(notes_date);
    }

    @DynamoDBAttribute(attributeName = "patient_id")
    public String getPatient_id() {
        return realmGet$patient_id();
    }

    public void setPatient_id(String patient_id) {
        realmSet$patient_id(patient_id);
    }

    /**
     * Hash key of clinic_id-modified_date-index, the same index name ClinicalMedia uses on its own
     * table, so both kinds of record can be fetched per clinic by modification time.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }

    /**
     * Range key of that index, which orders a clinic's notes by this date.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }

    @DynamoDBAttribute(attributeName = "media_note_id")
    public String getMedia_note_id() {
        return realmGet$media_note_id();
    }

    public void setMedia_note_id(String media_note_id) {
        realmSet$media_note_id(media_note_id);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(String created_date) {
        realmSet$created_date(created_date);
    }

    @DynamoDBAttribute(attributeName = "appointment_id")
    public String getAppointment_id() {
        return realmGet$appointment_id();
    }

    public void setAppointment_id(String appointment_id) {
        realmSet$appointment_id(appointment_id);
    }

    @DynamoDBAttribute(attributeName = "note_status")
    public String getNote_status() {
        return realmGet$note_status();
    }

    public void setNote_status(String note_status) {
        // Null and "" both become "Green", but a blank string such as " " is not caught and is
        // stored as given; for example, setNote_status(null) stores "Green" and
        // setNote_status("Red") stores "Red".
        if(note_status == null || note_status.equals("")) {
            note_status = "Green";
        }
        // The default applies only on this path; realmSet$note_status, or any code that writes the
        // field another way, can still leave the status null.
        realmSet$note_status(note_status);
    }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public Integer getIs_testdata() {
        return realmGet$is_testdata();
    }

    public void setIs_testdata(Integer is_testdata) {
        realmSet$is_testdata(is_testdata);
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(Integer is_delete) {
        realmSet$is_delete(is_delete);
    }

    /**
     * Direct construction gives an unmanaged note whose media list field starts as null until
     * setArrClinicalMedia is called.
     */
    public ClinicalNote() {
        // managed proxies need their Realm context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Boolean realmGet$IsSync() {
        return sync;
    }

    @Override
    public void realmSet$IsSync(Boolean sync) {
        this.sync = sync;
    }

    @Override
    public String realmGet$clinical_note_id() {
        return clinicalNoteId;
    }

    @Override
    public void realmSet$clinical_note_id(String clinical_note_id) {
        clinicalNoteId = clinical_note_id;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;
    }

    @Override
    public Date realmGet$notes_date() {
        return notesDate;
    }

    @Override
    public void realmSet$notes_date(Date notes_date) {
        notesDate = notes_date;
    }

    @Override
    public String realmGet$patient_id() {
        return patientId;
    }

    @Override
    public void realmSet$patient_id(String patient_id) {
        patientId = patient_id;
    }

    @Override
    public String realmGet$clinic_id() {
        return clinicId;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id) {
        clinicId = clinic_id;
    }

    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public void realmSet$modified_date(Date modified_date) {
        modifiedDate = modified_date;
    }

    @Override
    public String realmGet$media_note_id() {
        return mediaNoteId;
    }

    @Override
    public void realmSet$media_note_id(String media_note_id) {
        mediaNoteId = media_note_id;
    }

    @Override
    public String realmGet$created_date() {
        return createdDate;
    }

    @Override
    public void realmSet$created_date(String created_date) {
        createdDate = created_date;
    }

    @Override
    public String realmGet$appointment_id() {
        return appointmentId;
    }

    @Override
    public void realmSet$appointment_id(String appointment_id) {
        appointmentId = appointment_id;
    }

    @Override
    public String realmGet$note_status() {
        return noteStatus;
    }

    /**
     * Writes the value as given, with no "Green" default.
     */
    @Override
    public void realmSet$note_status(String note_status) {
        noteStatus = note_status;
    }

    @Override
    public Integer realmGet$is_testdata() {
        return isTestdata;
    }

    @Override
    public void realmSet$is_testdata(Integer is_testdata) {
        isTestdata = is_testdata;
    }

    @Override
    public Integer realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public void realmSet$is_delete(Integer is_delete) {
        isDelete = is_delete;
    }

    /**
     * Returns the list held by the field; on an unmanaged note this is null until a list is set.
     */
    @Override
    public RealmList realmGet$arrClinicalMedia() {
        return arrClinicalMedia;
    }

    /**
     * Stores the list reference itself, so later changes made through that same list show up on
     * this note.
     */
    @Override
    public void realmSet$arrClinicalMedia(RealmList<ClinicalMedia> arrClinicalMedia) {
        this.arrClinicalMedia = arrClinicalMedia;
    }
}
