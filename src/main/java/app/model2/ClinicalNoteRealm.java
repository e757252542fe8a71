/*
 * Holds one clinical note for a patient and appointment, saved locally through Realm and remotely
 * in the DynamoDB table clinical_notes. Callers go through the public getters and setters, which
 * forward to realmGet$/realmSet$ accessors over the private fields so a managed Realm proxy can
 * take over storage. clinical_note_id is the hash key, and clinic_id with modified_date forms the
 * clinic_id-modified_date-index for pulling a clinic's notes by date. The attached media list and
 * the sync flag are ignored by the mapper and exist only in the local Realm copy.
 */
package app.model2;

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

@RealmClass
@DynamoDBTable(tableName = "clinical_notes")
public class ClinicalNoteRealm extends RealmObject implements ClinicalNoteRealmRealmProxyInterface
{
    /**
     * Shared by the Realm primary key and the DynamoDB hash key; ClinicalMedia rows point back to
     * a note through their own clinical_note_id.
     */
    @PrimaryKey
    private String clinicalNoteId;
    private String clinicId;
    private String appointmentId;
    private String patientId;
    private Date notesDate;
    private String notes;
    /**
     * Kept as a String here, while ClinicalMedia stores created_date as a Date, so code copying
     * between the two must convert the value.
     */
    private String createdDate;
    /**
     * Never null or empty when written through setNote_status, which substitutes Green.
     */
    private String noteStatus;
    private String mediaNoteId;
    private Date modifiedDate;
    private Integer isDelete;
    private Integer isTestdata;
    private Boolean sync;
    /**
     * Realm list of this note's ClinicalMedia objects; it is a local relation only, because its
     * getter is ignored by the mapper.
     */
    private RealmList<ClinicalMedia> arrClinicalMedia;



    public ClinicalNoteRealm()
    {
    }



    @DynamoDBHashKey(attributeName = "clinical_note_id")
    public String getClinical_note_id()
    {
        return realmGet$clinical_note_id();
    }
    public void setClinical_note_id(String clinicalNoteId)
    {
        this.realmSet$clinical_note_id(clinicalNoteId);
    }



    /**
     * Hash key of clinic_id-modified_date-index; with no attributeName given, the mapper takes
     * clinic_id from the property name.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id()
    {
        return realmGet$clinic_id();
    }
    public void setClinic_id(String clinicId)
    {
        this.realmSet$clinic_id(clinicId);
    }



    @DynamoDBAttribute(attributeName = "appointment_id")
    public String getAppointment_id()
    {
        return realmGet$appointment_id();
    }
    public void setAppointment_id(String appointmentID)
    {
        this.realmSet$appointment_id(appointmentID);
    }



    @DynamoDBAttribute(attributeName = "patient_id")
    public String getPatient_id()
    {
        return realmGet$patient_id();
    }
    public void setPatient_id(String patientId)
    {
        this.realmSet$patient_id(patientId);
    }



    @DynamoDBAttribute(attributeName = "notes_date")
    public Date getNotes_date()
    {
        return realmGet$notes_date();
    }
    public void setNotes_date(Date notesDate)
    {
        this.realmSet$notes_date(notesDate);
    }



    @DynamoDBAttribute(attributeName = "notes")
    public String getNotes()
    {
        return realmGet$notes();
    }
    public void setNotes(String notes)
    {
        this.realmSet$notes(notes);
    }



    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date()
    {
        return realmGet$created_date();
    }
    public void setCreated_date(String createdDate)
    {
        this.realmSet$created_date(createdDate);
    }



    @DynamoDBAttribute(attributeName = "note_status")
    public String getNote_status()
    {
        return realmGet$note_status();
    }
    public void setNote_status(String noteStatus)
    {
        // Null and the empty string both fall back to Green. setNote_status(null) and
        // setNote_status("") each store Green, while setNote_status("Red") stores Red unchanged.
        // Calling realmSet$note_status directly skips this default.
        if (noteStatus == null || noteStatus.equals(""))
        {
            noteStatus = "Green";
        }
        this.realmSet$note_status(noteStatus);
    }



    @DynamoDBAttribute(attributeName = "media_note_id")
    public String getMedia_note_id()
    {
        return realmGet$media_note_id();
    }
    public void setMedia_note_id(String mediaNoteId)
    {
        this.realmSet$media_note_id(mediaNoteId);
    }



    /**
     * Range key paired with clinic_id, so an index query for one clinic can fetch only the notes
     * modified after a given date.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date()
    {
        return realmGet$modified_date();
    }
    public void setModified_date(Date modifiedDate)
    {
        this.realmSet$modified_date(modifiedDate);
    }



    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete()
    {
        return realmGet$is_delete();
    }
    public void setIs_delete(Integer isDelete)
    {
        this.realmSet$is_delete(isDelete);
    }



    @DynamoDBAttribute(attributeName = "is_testdata")
    public Integer getIs_testdata()
    {
        return realmGet$is_testdata();
    }
    public void setIs_testdata(Integer isTestdata)
    {
        this.realmSet$is_testdata(isTestdata);
    }



    /**
     * Ignored by the mapper, so the sync flag is never sent to or read from DynamoDB.
     */
    @DynamoDBIgnore
    public Boolean getSync()
    {
        return realmGet$IsSync();
    }
    public void setSync(Boolean sync)
    {
        this.realmSet$IsSync(sync);
    }



    /**
     * Ignored by the mapper, so items in clinical_notes carry no media list. The list exists only
     * in Realm and has to be filled on the device.
     */
    @DynamoDBIgnore
    public RealmList<ClinicalMedia> getArrClinicalMedia()
    {
        return realmGet$arrClinicalMedia();
    }
    /**
     * Replaces the whole list reference rather than adding to it; on an unmanaged object the
     * passed list itself becomes the stored one.
     */
    public void setArrClinicalMedia(RealmList<ClinicalMedia> arrClinicalMedia)
    {
        this.realmSet$arrClinicalMedia(arrClinicalMedia);
    }



    @Override
    public Boolean realmGet$IsSync()
    {
        return sync;
    }

    @Override
    public String realmGet$appointment_id()
    {
        return appointmentId;
    }

    /**
     * Declared with the raw RealmList type from the proxy interface; getArrClinicalMedia hands it
     * to callers as RealmList<ClinicalMedia>.
     */
    @Override
    public RealmList realmGet$arrClinicalMedia()
    {
        return arrClinicalMedia;
    }

    @Override
    public String realmGet$clinic_id()
    {
        return clinicId;
    }

    @Override
    public String realmGet$clinical_note_id()
    {
        return clinicalNoteId;
    }

    @Override
    public String realmGet$created_date()
    {
        return createdDate;
    }

    @Override
    public Integer realmGet$is_delete()
    {
        return isDelete;
    }

    @Override
    public Integer realmGet$is_testdata()
    {
        return isTestdata;
    }

    @Override
    public String realmGet$media_note_id()
    {
        return mediaNoteId;
    }

    @Override
    public Date realmGet$modified_date()
    {
        return modifiedDate;
    }

    @Override
    public String realmGet$note_status()
    {
        return noteStatus;
    }

    @Override
    public String realmGet$notes()
    {
        return notes;
    }

    @Override
    public Date realmGet$notes_date()
    {
        return notesDate;
    }

    @Override
    public String realmGet$patient_id()
    {
        return patientId;
    }

    @Override
    public void realmSet$IsSync(Boolean sync)
    {
        this.sync = sync;
    }

    @Override
    public void realmSet$appointment_id(String appointmentId)
    {
        this.appointmentId = appointmentId;
    }

    @Override
    public void realmSet$arrClinicalMedia(RealmList<ClinicalMedia> arrClinicalMedia)
    {
        this.arrClinicalMedia = arrClinicalMedia;
    }

    @Override
    public void realmSet$clinic_id(String clinicId)
    {
        this.clinicId = clinicId;
    }

    @Override
    public void realmSet$clinical_note_id(String clinicalNoteId)
    {
        this.clinicalNoteId = clinicalNoteId;
    }

    @Override
    public void realmSet$created_date(String createdDate)
    {
        this.createdDate = createdDate;
    }

    @Override
    public void realmSet$is_delete(Integer isDelete)
    {
        this.isDelete = isDelete;
    }

    @Override
    public void realmSet$is_testdata(Integer isTestdata)
    {
        this.isTestdata = isTestdata;
    }

    @Override
    public void realmSet$media_note_id(String mediaNoteId)
    {
        this.mediaNoteId = mediaNoteId;
    }

    @Override
    public void realmSet$modified_date(Date modifiedDate)
    {
        this.modifiedDate = modifiedDate;
    }

    /**
     * Stores whatever it is given, including null or an empty string; only setNote_status applies
     * the Green default.
     */
    @Override
    public void realmSet$note_status(String noteStatus)
    {
        this.noteStatus = noteStatus;
    }

    @Override
    public void realmSet$notes(String notes)
    {
        this.notes = notes;
    }

    @Override
    public void realmSet$notes_date(Date notesDate)
    {
        this.notesDate = notesDate;
    }

    @Override
    public void realmSet$patient_id(String patientId)
    {
        this.patientId = patientId;
    }
}
