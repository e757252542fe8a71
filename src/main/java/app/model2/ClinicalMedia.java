/*
 * Describes one media attachment of a clinical note, kept both as a Realm object on the device and
 * as an item in the DynamoDB table clinical_media. Each public getter and setter forwards to a
 * matching realmGet$/realmSet$ accessor, and only those accessors touch the fields, so the same
 * calls work on a plain instance and on a Realm-managed proxy that overrides the accessors. The
 * mapper annotations sit on the getters. media_note_id is the table's hash key, and clinic_id with
 * modified_date forms the clinic_id-modified_date-index. status and sync are ignored by the mapper
 * and stay local.
 */
package app.model2;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.ClinicalMediaRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

@RealmClass
@DynamoDBTable(tableName = "clinical_media")
public class ClinicalMedia extends RealmObject implements ClinicalMediaRealmProxyInterface
{
    /**
     * Realm primary key; the same value is written to DynamoDB as the hash key media_note_id, so
     * one id names the record in both stores.
     */
    @PrimaryKey
    private String mediaNoteId;
    private String clinicId;
    /**
     * Id of the note this media belongs to; ClinicalNoteRealm uses the same clinical_note_id value
     * as its own key.
     */
    private String clinicalNoteId;
    private String name;
    private String mediaUrl;
    private String type;
    private Date createdDate;
    private Date modifiedDate;
    /**
     * Integer wrappers rather than primitives, so an instance that was never given these flags
     * reads null, not 0.
     */
    private Integer isDelete;
    private Integer isTestdata;
    private Integer status;
    private Boolean sync;



    /**
     * Both Realm and the DynamoDB mapper build instances through this no-argument constructor and
     * then fill them through setters or accessors.
     */
    public ClinicalMedia()
    {
    }



    /**
     * Reads through realmGet$ rather than the field, so a managed proxy returns the stored value
     * instead of the empty Java field.
     */
    @DynamoDBHashKey(attributeName = "media_note_id")
    public String getMedia_note_id()
    {
        return realmGet$media_note_id();
    }
    public void setMedia_note_id(String mediaNoteId)
    {
        this.realmSet$media_note_id(mediaNoteId);
    }



    /**
     * No attributeName is given, so the mapper takes the attribute name clinic_id from the
     * property name; it is the hash key of clinic_id-modified_date-index.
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



    @DynamoDBAttribute(attributeName = "clinical_note_id")
    public String getClinical_note_id()
    {
        return realmGet$clinical_note_id();
    }
    public void setClinical_note_id(String clinicalNoteId)
    {
        this.realmSet$clinical_note_id(clinicalNoteId);
    }



    @DynamoDBAttribute(attributeName = "name")
    public String getName()
    {
        return realmGet$name();
    }
    public void setName(String name)
    {
        this.realmSet$name(name);
    }



    @DynamoDBAttribute(attributeName = "media_url")
    public String getMedia_url()
    {
        return realmGet$media_url();
    }
    public void setMedia_url(String mediaUrl)
    {
        this.realmSet$media_url(mediaUrl);
    }



    @DynamoDBAttribute(attributeName = "type")
    public String getType()
    {
        return realmGet$type();
    }
    public void setType(String type)
    {
        this.realmSet$type(type);
    }



    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date()
    {
        return realmGet$created_date();
    }
    public void setCreated_date(Date createdDate)
    {
        this.realmSet$created_date(createdDate);
    }



    /**
     * Range key paired with clinic_id on the same index, so a query for one clinic can add a
     * condition on modified_date and get only that clinic's media in that date range.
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
     * Marked ignored, so status is neither written to nor read from the table.
     */
    @DynamoDBIgnore
    public Integer getStatus()
    {
        return realmGet$status();
    }
    public void setStatus(Integer status)
    {
        this.realmSet$status(status);
    }



    /**
     * The bean is named Sync but the accessor is realmGet$IsSync. Any rename must keep the IsSync
     * accessor name matching the Realm proxy interface.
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
     * On an unmanaged object this returns the plain field, which is null until setSync is called.
     * Callers unboxing it to boolean must handle that.
     */
    @Override
    public Boolean realmGet$IsSync()
    {
        return sync;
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
    public Date realmGet$created_date()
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
    public String realmGet$media_url()
    {
        return mediaUrl;
    }

    @Override
    public Date realmGet$modified_date()
    {
        return modifiedDate;
    }

    @Override
    public String realmGet$name()
    {
        return name;
    }

    @Override
    public Integer realmGet$status()
    {
        return status;
    }

    @Override
    public String realmGet$type()
    {
        return type;
    }

    @Override
    public void realmSet$IsSync(Boolean sync)
    {
        this.sync = sync;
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
    public void realmSet$created_date(Date createdDate)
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
    public void realmSet$media_url(String mediaUrl)
    {
        this.mediaUrl = mediaUrl;
    }

    @Override
    public void realmSet$modified_date(Date modifiedDate)
    {
        this.modifiedDate = modifiedDate;
    }

    @Override
    public void realmSet$name(String name)
    {
        this.name = name;
    }

    @Override
    public void realmSet$status(Integer status)
    {
        this.status = status;
    }

    @Override
    public void realmSet$type(String type)
    {
        this.type = type;
    }
}
