/*
 * Stores one clinical note for a patient at a clinic, both as a Realm object and as an item of the
 * DynamoDB table "clinical_notes". As in the other models, the annotated getters define the
 * DynamoDB attributes and delegate to realmGet$/realmSet$ accessors over private fields.
 * clinical_note_id is both the hash key and the Realm primary key, and clinic_id with
 * modified_date forms a secondary index for per-clinic queries by date. The media list and sync
 * flag are ignored by the mapper, so they exist only locally. setNote_status is the only method
 * here that substitutes a default value.
 */
package app.clinic.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.ClinicalNoteRealmRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

@DynamoDBTable(tableName = "clinical_notes")
@RealmClass
public class ClinicalNote extends RealmObject implements ClinicalNoteRealmRealmProxyInterface{

    /**
     * patientId and the two Integer flags read null until set, so unboxing isTestdata or isDelete
     * needs a null check first.
     */
    private String patientId;
    private Integer isTestdata;
    private Integer isDelete;

    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete() {
        return realmGet$is_delete();
    }

    public void setIs_delete(Integer is_delete) {
        realmSet$is_delete(is_delete);
    }

    @DynamoDBAttribute(attributeName="is_testdata")
    public Integer getIs_testdata() {
        return realmGet$is_testdata();
    }

    public void setIs_testdata(Integer is_testdata) {
        realmSet$is_testdata(is_testdata);
    }

    public ClinicalNote() {
    }

    /**
     * Hash key of clinical_notes and, through clinicalNoteId, the Realm primary key.
     */
    @DynamoDBHashKey(attributeName = "clinical_note_id")
    public String getClinical_note_id() {
        return realmGet$clinical_note_id();
    }

    public void setClinical_note_id(String clinical_note_id) {
        realmSet$clinical_note_id(clinical_note_id);
    }

    @PrimaryKey
    private String clinicalNoteId;


    /**
     * Hash key of clinic_id-modified_date-index. With the range key on getModified_date, one
     * clinic's notes can be fetched for a span of modified dates.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }

    private String clinicId;


    @DynamoDBAttribute(attributeName = "patient_id")
    public String getPatient_id() {
        return realmGet$patient_id();
    }

    public void setPatient_id(String patient_id) {
        realmSet$patient_id(patient_id);
    }



    @DynamoDBAttribute(attributeName = "notes")
    public String getNotes() {
        return realmGet$notes();
    }

    public void setNotes(String notes) {
        realmSet$notes(notes);
    }


    private String notes;

    @DynamoDBAttribute(attributeName = "note_status")
    public String getNote_status() {
        return realmGet$note_status();
    }

    /**
     * Null or an empty string becomes "Green": setNote_status(null) and setNote_status("") both
     * store "Green", while "Red" or a blank " " is stored as given. Only this setter applies the
     * default; realmSet$note_status stores whatever it receives.
     */
    public void setNote_status(String note_status) {
        if(note_status == null || note_status.equals("")) note_status = "Green";
        realmSet$note_status(note_status);
    }

    private String noteStatus;

    /**
     * Local list of this note's media, ignored by the mapper. On DynamoDB the link between the two
     * runs through the clinical_note_id attribute on each ClinicalMedia item instead.
     */
    @DynamoDBIgnore
    public RealmList<ClinicalMedia> getArrClinicalMedia() {
        return realmGet$arrClinicalMedia();
    }

    public void setArrClinicalMedia(RealmList<ClinicalMedia> arrClinicalMedia) {

        realmSet$arrClinicalMedia(arrClinicalMedia);
    }

    private RealmList<ClinicalMedia> arrClinicalMedia;


    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    public void setSync(Boolean isSync) {
        realmSet$IsSync(isSync);
    }

    /**
     * Local-only value that reads null until set.
     */
    private Boolean isSync;


    private Date notesDate;
    @DynamoDBAttribute(attributeName = "notes_date")
    public Date getNotes_date() {
        return realmGet$notes_date();
    }

    public void setNotes_date(Date notes_date) {
        realmSet$notes_date(notes_date);
    }


    /**
     * Value behind the index range key. A note saved with no modified_date or no clinic_id does
     * not appear in clinic_id-modified_date-index, so per-clinic date queries will not return it.
     */
    private Date modifiedDate;

    //This index refers to secondary index which is defined in DynamoDb tables
    @DynamoDBIndexRangeKey(globalSecondaryIndexName= "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }

    /**
     * A single media id stored on the note itself, separate from the local arrClinicalMedia list.
     */
    @DynamoDBAttribute(attributeName ="media_note_id")
    public String getMedia_note_id() {
        return realmGet$media_note_id();
    }

    public void setMedia_note_id(String media_note_id) {
        realmSet$media_note_id(media_note_id);
    }

    private String mediaNoteId;


    /**
     * Kept as a String, unlike the Date-typed notes_date and modified_date, so the mapper stores
     * whatever text is set with no date conversion.
     */
    private String createdDate;

    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(String created_date) {
        realmSet$created_date(created_date);
    }


    /**
     * Backs appointment_id, which is a plain attribute with no index.
     */
    private String appointmentId;

    @DynamoDBAttribute(attributeName = "appointment_id")
    public String getAppointment_id() {
        return realmGet$appointment_id();
    }

    public void setAppointment_id(String appointmentId) {
        realmSet$appointment_id(appointmentId);
    }

    @Override
    public String realmGet$patient_id() {
        return patientId;
    }

    @Override
    public void realmSet$patient_id(String patient_id) {
        this.patientId = patient_id;
    }

    @Override
    public Integer realmGet$is_testdata() {
        return isTestdata;
    }

    @Override
    public void realmSet$is_testdata(Integer is_testdata) {
        isTestdata=is_testdata;
    }

    @Override
    public Integer realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public void realmSet$is_delete(Integer is_delete) {
        isDelete=is_delete;
    }

    @Override
    public String realmGet$clinical_note_id() {
        return clinicalNoteId;
    }

    @Override
    public void realmSet$clinical_note_id(String clinical_note_id) {
        this.clinicalNoteId=clinical_note_id;
    }

    @Override
    public String realmGet$clinic_id() {
        return clinicId;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id) {
        clinicId=clinic_id;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes=notes;
    }

    @Override
    public String realmGet$note_status() {
        return noteStatus;
    }

    @Override
    public void realmSet$note_status(String note_status) {
        noteStatus = note_status;
    }

    @Override
    public RealmList realmGet$arrClinicalMedia() {
        return arrClinicalMedia;
    }

    @Override
    public void realmSet$arrClinicalMedia(RealmList<ClinicalMedia> arrClinicalMedia) {
        this.arrClinicalMedia=arrClinicalMedia;
    }

    @Override
    public Boolean realmGet$IsSync() {
        return isSync;
    }

    @Override
    public void realmSet$IsSync(Boolean IsSync) {
        isSync=IsSync;
    }

    @Override
    public Date realmGet$notes_date() {
        return notesDate;
    }

    @Override
    public void realmSet$notes_date(Date notes_date) {
        notesDate=notes_date;
    }

    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public void realmSet$modified_date(Date modified_date) {
        modifiedDate=modified_date;
    }

    @Override
    public String realmGet$media_note_id() {
        return mediaNoteId;
    }

    @Override
    public void realmSet$media_note_id(String media_note_id) {
        mediaNoteId=media_note_id;
    }

    @Override
    public String realmGet$created_date() {
        return createdDate;
    }

    @Override
    public void realmSet$created_date(String created_date) {
        createdDate=created_date;
    }

    @Override
    public String realmGet$appointment_id() {
        return appointmentId;
    }

    @Override
    public void realmSet$appointment_id(String appointment_id) {
        appointmentId=appointment_id;
    }
}
