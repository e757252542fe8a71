/*
 * Holds one clinical note tied to a patient, an appointment and a clinic, stored in Realm and
 * mapped to the DynamoDB "clinical_notes" table. The note's media are kept locally as a Realm list
 * of ClinicalMedia that the mapper ignores, so media reach DynamoDB only through their own table.
 * Clinic id and modified date are the keys of a secondary index, as with media. setNote_status
 * supplies a default status, and all other accessors pass values through the realmGet$ and
 * realmSet$ methods unchanged.
 */
package app.clinic.data;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.annotations.PrimaryKey;

import io.realm.ClinicalNoteRealmRealmProxyInterface;

import java.util.Date;

@RealmClass
@DynamoDBTable(tableName = "clinical_notes")
public class ClinicalNote extends RealmObject implements ClinicalNoteRealmRealmProxyInterface
{
    /**
     * A RealmList of links to ClinicalMedia objects; since getArrClinicalMedia is ignored by the
     * mapper, the list never travels to or from DynamoDB.
     */
    private RealmList<ClinicalMedia> arrClinicalMedia;
    //Sync storage variables
    private Boolean      isSync;
    //Local storage variables
    private Date modifiedDate;
    /**
     * notesDate and modifiedDate are Date values, while createdDate below is a String, unlike the
     * Date created_date of ClinicalMedia.
     */
    private Date notesDate;
    private Integer isTestdata;
    private Integer isDelete;
    private String appointmentId;
    private String clinicId;
    private String patientId;
    /**
     * A single media id stored as a string, separate from arrClinicalMedia.
     */
    private String mediaNoteId;
    private String noteStatus;
    private String notes;
    /**
     * Both the Realm primary key and, through getClinical_note_id, the DynamoDB hash key
     * clinical_note_id.
     */
    @PrimaryKey
    private String clinicalNoteId;
    private String createdDate;

    @DynamoDBAttribute(attributeName = "appointment_id")
    public String getAppointment_id() {
        return realmGet$appointment_id();
    }
    @DynamoDBIgnore
    public RealmList<ClinicalMedia> getArrClinicalMedia()
    {
        return realmGet$arrClinicalMedia();
    }
    /**
     * Hash key of clinic_id-modified_date-index, with getModified_date as its range key, so a
     * clinic's notes can be queried by modification time.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }
    @DynamoDBHashKey(attributeName = "clinical_note_id")
    public String getClinical_note_id() {
        return realmGet$clinical_note_id();
    }
    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() {
        return realmGet$created_date();
    }
    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete() {
        return realmGet$is_delete();
    }
    @DynamoDBAttribute(attributeName = "is_testdata")
    public Integer getIs_testdata() {
        return realmGet$is_testdata();
    }
    @DynamoDBAttribute(attributeName = "media_note_id")
    public String getMedia_note_id() {
        return realmGet$media_note_id();
    }
    /**
     * A note saved without a modified date does not appear in the index, since DynamoDB indexes
     * only items that carry both index keys.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }
    @DynamoDBAttribute(attributeName = "note_status")
    public String getNote_status() {
        return realmGet$note_status();
    }
    @DynamoDBAttribute(attributeName = "notes")
    public String getNotes() { return realmGet$notes(); }
    @DynamoDBAttribute(attributeName = "notes_date")
    public Date getNotes_date() {return realmGet$notes_date(); }
    @DynamoDBAttribute(attributeName = "patient_id")
    public String getPatient_id() { return realmGet$patient_id(); }
    /**
     * isSync is excluded from the mapper, so it is kept only in Realm.
     */
    @DynamoDBIgnore
    public Boolean getSync()
    {
        return realmGet$IsSync();
    }

    public void setAppointment_id(String aId){realmSet$appointment_id(aId);}
    public void setArrClinicalMedia(RealmList<ClinicalMedia> arrClinicalMediaTemp) {realmSet$arrClinicalMedia(arrClinicalMediaTemp);}
    public void setClinic_id(String cId) {realmSet$clinic_id(cId); }
    public void setClinical_note_id(String cId) {realmSet$clinical_note_id(cId);}
    public void setCreated_date(String date) { realmSet$created_date(date);}
    public void setIs_delete(Integer is) {realmSet$is_delete(is);}
    public void setIs_testdata(Integer is){realmSet$is_testdata(is);}
    public void setMedia_note_id(String val) {realmSet$media_note_id(val);}
    public void setModified_date(Date date) {realmSet$modified_date(date);}
    /**
     * A null or empty status is stored as "Green"; the null check comes first so equals is never
     * called on null. setNote_status("") stores "Green", setNote_status("Red") stores "Red", and a
     * blank " " is kept as given.
     */
    public void setNote_status(String val) {realmSet$note_status((val == null || val.equals(""))?"Green":val);}
    public void setNotes(String val){realmSet$notes(val);}
    public void setNotes_date(Date date){realmSet$notes_date(date);}
    public void setPatient_id(String val){realmSet$patient_id(val);}
    public void setSync(Boolean val){realmSet$IsSync(val);}

    /**
     * Realm and DynamoDBMapper both create notes through this public no-argument constructor.
     */
    public ClinicalNote()
    {

    }

    /**
     * Accessors from here on implement ClinicalNoteRealmRealmProxyInterface and use the fields
     * only on an unmanaged object; a managed proxy overrides them.
     */
    @Override
    public RealmList realmGet$arrClinicalMedia()
    {
        return arrClinicalMedia;
    }

    @Override
    public void realmSet$arrClinicalMedia(RealmList<ClinicalMedia> val)
    {
        arrClinicalMedia = val;
    }

    @Override
    public Boolean realmGet$IsSync()
    {
        return isSync;
    }

    @Override
    public String realmGet$appointment_id() {
        return appointmentId;
    }

    @Override
    public String realmGet$clinic_id() {
        return clinicId;
    }

    @Override
    public String realmGet$patient_id() {
        return patientId;
    }

    @Override
    public String realmGet$clinical_note_id() {
        return clinicalNoteId;
    }

    @Override
    public String realmGet$created_date() {
        return createdDate;
    }

    @Override
    public Integer realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public Integer realmGet$is_testdata() {
        return isTestdata;
    }

    @Override
    public String realmGet$media_note_id() {
        return mediaNoteId;
    }

    @Override
    public String realmGet$note_status() {
        return noteStatus;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public Date realmGet$notes_date() {
        return notesDate;
    }

    @Override
    public void realmSet$IsSync(Boolean sync) {
        isSync = sync;
    }

    @Override
    public void realmSet$appointment_id(String aId) {
        appointmentId = aId;
    }

    @Override
    public void realmSet$clinic_id(String cId)
    {
        clinicId = cId;
    }

    @Override
    public void realmSet$patient_id(String pId)
    {
        patientId = pId;
    }

    @Override
    public void realmSet$clinical_note_id(String cId)
    {
        clinicalNoteId = cId;
    }

    @Override
    public void realmSet$created_date(String date)
    {
        createdDate = date;
    }

    @Override
    public void realmSet$is_delete(Integer is)
    {
        isDelete = is;
    }

    @Override
    public void realmSet$is_testdata(Integer is)
    {
        isTestdata = is;
    }

    @Override
    public void realmSet$media_note_id(String val)
    {
        mediaNoteId = val;
    }

    /**
     * Stores the value exactly as passed, with no "Green" default, so only callers of
     * setNote_status get that fallback.
     */
    @Override
    public void realmSet$note_status(String val)
    {
        noteStatus = val;
    }

    @Override
    public void realmSet$notes(String val)
    {
        notes = val;
    }

    @Override
    public void realmSet$modified_date(Date date)
    {
        modifiedDate = date;
    }

    @Override
    public void realmSet$notes_date(Date date)
    {
        notesDate = date;
    }
}
