/*
 * Holds one clinical note as a Realm object mapped to the clinical_notes DynamoDB table, together
 * with a Realm list of the ClinicalMedia objects attached to it. Each public getter and setter
 * forwards to a realmGet$/realmSet$ accessor over a private field. The note id is the hash key,
 * and clinic id with modified date form a clinic_id-modified_date-index so a clinic's notes can be
 * read in modification order. The media list and sync flag exist only in the local store, and
 * setNote_status is the only setter that alters its argument before storing it.
 */
package app.data.model;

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

@DynamoDBTable(tableName = "clinical_notes")
@RealmClass
public class ClinicalNote extends RealmObject implements ClinicalNoteRealmRealmProxyInterface {

    @PrimaryKey
    private String clinicalNoteId;
    private String appointmentId;
    /**
     * Realm relation to this note's media objects; it is null on a new unmanaged note until
     * setArrClinicalMedia is called.
     */
    private RealmList<ClinicalMedia> arrClinicalMedia;
    private String clinicId;
    private String patientId;
    private String mediaNoteId;
    private String noteStatus;
    private String notes;
    /**
     * Kept as a Date because it is the index range key: within a clinic, notes sort by it and can
     * be queried for those modified after a given time.
     */
    private Date   modifiedDate;
    private Date   notesDate;
    /**
     * Unlike the two Date fields, the creation date is a String and is stored exactly as given,
     * with no Date conversion by the mapper.
     */
    private String createdDate;
    private Integer isDelete;
    private Integer isTestdata;
    private Boolean isSync;

    /**
     * Same proxy check as the other models; skipped for objects created with new.
     */
    public ClinicalNote() {
        // Realm proxies need their object context injected on construction
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Table hash key and Realm primary key share one value, the clinicalNoteId field.
     */
    @DynamoDBHashKey(attributeName = "clinical_note_id")
    public String getClinical_note_id() { return realmGet$clinical_note_id(); }
    public void setClinical_note_id(String uName) { realmSet$clinical_note_id(uName); }

    /**
     * Hash key of clinic_id-modified_date-index, used with getModified_date below; the index name
     * matches ClinicalMedia's, but each index belongs to its own table.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() { return realmGet$clinic_id(); }
    public void setClinic_id(String eName) { realmSet$clinic_id(eName); }

    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() { return realmGet$modified_date(); }
    public void setModified_date(Date eDate) { realmSet$modified_date(eDate); }

    @DynamoDBAttribute(attributeName = "appointment_id")
    public String getAppointment_id() { return realmGet$appointment_id(); }
    public void setAppointment_id(String eName) { realmSet$appointment_id(eName); }

    @DynamoDBAttribute(attributeName = "patient_id")
    public String getPatient_id() { return realmGet$patient_id(); }
    public void setPatient_id(String uName) { realmSet$patient_id(uName); }

    @DynamoDBAttribute(attributeName = "notes")
    public String getNotes() { return realmGet$notes(); }
    public void setNotes(String uEmail) { realmSet$notes(uEmail); }

    @DynamoDBAttribute(attributeName = "notes_date")
    public Date getNotes_date() { return realmGet$notes_date(); }
    public void setNotes_date(Date uEmail) { realmSet$notes_date(uEmail); }

    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() { return realmGet$created_date(); }
    public void setCreated_date(String eType) { realmSet$created_date(eType); }

    @DynamoDBAttribute(attributeName = "note_status")
    public String getNote_status() { return realmGet$note_status(); }
    /**
     * Worked cases: null and "" both become "Green", while a blank " " is kept since only the
     * exact empty string is tested. realmSet$note_status skips this default, so code writing
     * through it can still store null.
     */
    public void setNote_status(String nType) {
        // Null is tested first so equals is never called on a null reference.
        if (nType==null || nType.equals(""))
            nType = "Green";
        realmSet$note_status(nType);
    }

    @DynamoDBAttribute(attributeName = "media_note_id")
    public String getMedia_note_id() { return realmGet$media_note_id(); }
    public void setMedia_note_id(String nType) { realmSet$media_note_id(nType); }

    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete() { return realmGet$is_delete(); }
    public void setIs_delete(Integer msActive) { realmSet$is_delete(msActive); }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public Integer getIs_testdata() { return realmGet$is_testdata(); }
    public void setIs_testdata(Integer msActive) { realmSet$is_testdata(msActive); }

    @DynamoDBIgnore()
    public Boolean getSync() { return realmGet$IsSync(); }
    public void setSync(Boolean status) { realmSet$IsSync(status); }

    /**
     * Ignored by the mapper, so the list never goes into the clinical_notes item; remotely a media
     * item points back to its note only through its own clinical_note_id.
     */
    @DynamoDBIgnore
    public RealmList<ClinicalMedia> getArrClinicalMedia() {
        return realmGet$arrClinicalMedia();
    }

    public void setArrClinicalMedia(RealmList<ClinicalMedia> arrClinicalMedia) {
        realmSet$arrClinicalMedia(arrClinicalMedia);
    }

    @Override
    public Boolean realmGet$IsSync() { return isSync; }
    @Override
    public void realmSet$IsSync(Boolean value) { this.isSync=value; }

    @Override
    public String realmGet$appointment_id() { return appointmentId; }
    @Override
    public void realmSet$appointment_id(String value) { this.appointmentId=value; }

    /**
     * Returns the stored list reference itself, so adding to it changes this note's list directly.
     */
    @Override
    public RealmList<ClinicalMedia> realmGet$arrClinicalMedia() { return arrClinicalMedia; }
    @Override
    public void realmSet$arrClinicalMedia(RealmList<ClinicalMedia> value) { this.arrClinicalMedia=value; }

    @Override
    public String realmGet$clinic_id() { return clinicId; }
    @Override
    public void realmSet$clinic_id(String value) { this.clinicId=value; }

    @Override
    public String realmGet$clinical_note_id() { return clinicalNoteId; }
    @Override
    public void realmSet$clinical_note_id(String value) { this.clinicalNoteId=value; }

    @Override
    public String realmGet$created_date() { return createdDate; }
    @Override
    public void realmSet$created_date(String value) { this.createdDate=value; }

    @Override
    public Integer realmGet$is_delete() { return isDelete; }
    @Override
    public void realmSet$is_delete(Integer value) { this.isDelete=value; }

    @Override
    public Integer realmGet$is_testdata() { return isTestdata; }
    @Override
    public void realmSet$is_testdata(Integer value) { this.isTestdata=value; }

    @Override
    public String realmGet$media_note_id() { return mediaNoteId; }
    @Override
    public void realmSet$media_note_id(String value) { this.mediaNoteId=value; }

    @Override
    public Date realmGet$modified_date() { return modifiedDate; }
    @Override
    public void realmSet$modified_date(Date value) { this.modifiedDate=value; }

    /**
     * Reads the field without the Green default that setNote_status applies, so an object whose
     * status was never set returns null here.
     */
    @Override
    public String realmGet$note_status() { return noteStatus; }
    @Override
    public void realmSet$note_status(String value) { this.noteStatus=value; }

    @Override
    public String realmGet$notes() { return notes; }
    @Override
    public void realmSet$notes(String value) { this.notes=value; }

    @Override
    public Date realmGet$notes_date() { return notesDate; }
    @Override
    public void realmSet$notes_date(Date value) { this.notesDate=value; }

    @Override
    public String realmGet$patient_id() { return patientId; }
    @Override
    public void realmSet$patient_id(String value) { this.patientId=value; }
}
