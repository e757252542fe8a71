/*
 * Describes one media attachment of a clinical note, stored in Realm and mapped to the DynamoDB
 * "clinical_media" table. mediaNoteId is the key in both stores, clinicalNoteId points at the
 * owning note, and clinic id plus modified date form the keys of a secondary index for per-clinic
 * queries. status and isSync are excluded from the mapper, so they live only on the device.
 * Getters and setters delegate to the realmGet$ and realmSet$ accessors in the same way as the
 * other records.
 */
package app.clinic.data;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.annotations.PrimaryKey;

import io.realm.ClinicalMediaRealmProxyInterface;

import java.util.Date;

@RealmClass
@DynamoDBTable(tableName = "clinical_media")
public class ClinicalMedia extends RealmObject implements ClinicalMediaRealmProxyInterface
{
    //Local storage variables
    private String      clinicId;
    /**
     * The owning note's id is held as a plain string rather than a Realm link, so Realm does not
     * check that such a note exists.
     */
    private String      clinicalNoteId;
    /**
     * These are boxed Integers, unlike the int flags in Clinic, so is_delete, is_testdata and
     * status read as null until set, and unboxing them into int then throws.
     */
    private Integer     isDelete;
    private Integer     isTestdata;
    private Integer     status;
    private Date        createdDate;
    private Date        modifiedDate;
    /**
     * Both the Realm primary key and, through getMedia_note_id, the DynamoDB hash key, so saving
     * with an existing id updates that item.
     */
    @PrimaryKey
    private String      mediaNoteId;
    private String      mediaUrl;
    private String      name;
    private String      type;
    private Boolean     isSync;

    /**
     * Hash key of clinic_id-modified_date-index, paired with getModified_date as range key; for
     * example, a query with clinic id c1 and a condition modified_date after t returns only c1's
     * media changed since t.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() { return realmGet$clinic_id(); }
    @DynamoDBAttribute(attributeName = "clinical_note_id")
    public String getClinical_note_id() { return realmGet$clinical_note_id(); }
    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() { return realmGet$created_date(); }
    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete() { return realmGet$is_delete(); }
    @DynamoDBAttribute(attributeName = "is_testdata")
    public Integer getIs_testdata() { return realmGet$is_testdata(); }
    @DynamoDBHashKey(attributeName = "media_note_id")
    public String getMedia_note_id() { return realmGet$media_note_id(); }
    @DynamoDBAttribute(attributeName = "media_url")
    public String getMedia_url() { return realmGet$media_url(); }
    /**
     * An item saved without a modified date does not appear in this index, since DynamoDB indexes
     * only items that carry the index key attributes.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() { return realmGet$modified_date(); }
    @DynamoDBAttribute(attributeName = "name")
    public String getName()                       {return realmGet$name();}
    @DynamoDBAttribute(attributeName = "type")
    public String getType()                       {return realmGet$type();}
    @DynamoDBIgnore
    public Boolean getSync()
    {
        return realmGet$IsSync();
    }
    /**
     * status is excluded from the mapper, so it is kept only in Realm.
     */
    @DynamoDBIgnore
    public Integer getStatus()
    {
        return realmGet$status();
    }

    public void setClinic_id(String val)                { realmSet$clinic_id(val); }
    public void setClinical_note_id(String val)         { realmSet$clinical_note_id(val); }
    public void setCreated_date(Date val)               { realmSet$created_date(val); }
    public void setIs_delete(Integer val)               { realmSet$is_delete(val); }
    public void setIs_testdata(Integer val)             { realmSet$is_testdata(val); }
    public void setMedia_note_id(String val)            { realmSet$media_note_id(val); }
    public void setMedia_url(String url)                { realmSet$media_url(url); }
    public void setModified_date(Date val)              { realmSet$modified_date(val); }
    public void setName(String val)                     { realmSet$name(val); }
    public void setType(String val)                     { realmSet$type(val); }
    public void setSync(Boolean val)                    { realmSet$IsSync(val);}
    public void setStatus(Integer val)
    {
        realmSet$status(val);
    }

    /**
     * Realm and DynamoDBMapper both instantiate this class through the public no-argument
     * constructor.
     */
    public ClinicalMedia()
    {
    }

    /**
     * The accessors below implement ClinicalMediaRealmProxyInterface and touch the fields directly
     * only on an unmanaged object; a managed proxy overrides them.
     */
    @Override
    public String realmGet$clinic_id() {
        return clinicId;
    }

    @Override
    public String realmGet$clinical_note_id() {
        return clinicalNoteId;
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
    public Date realmGet$created_date() {
        return createdDate;
    }

    @Override
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public Integer realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$media_note_id() {
        return mediaNoteId;
    }

    @Override
    public String realmGet$media_url() {
        return mediaUrl;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public Boolean realmGet$IsSync() {
        return isSync;
    }

    @Override
    public void realmSet$clinic_id(String val) {
        clinicId = val;
    }

    @Override
    public void realmSet$clinical_note_id(String val) {
        clinicalNoteId = val;
    }

    @Override
    public void realmSet$is_delete(Integer val) {
        isDelete = val;
    }

    @Override
    public void realmSet$is_testdata(Integer val) {
        isTestdata = val;
    }

    @Override
    public void realmSet$created_date(Date val) {
        createdDate = val;
    }

    @Override
    public void realmSet$modified_date(Date val) { modifiedDate = val; }

    @Override
    public void realmSet$status(Integer val) {
        status = val;
    }

    @Override
    public void realmSet$media_note_id(String val) {
        mediaNoteId = val;
    }

    @Override
    public void realmSet$media_url(String url) { mediaUrl = url; }

    @Override
    public void realmSet$name(String val) {
        name = val;
    }

    @Override
    public void realmSet$type(String val) {
        type = val;
    }

    @Override
    public void realmSet$IsSync(Boolean val) {
        isSync = val;
    }


}
