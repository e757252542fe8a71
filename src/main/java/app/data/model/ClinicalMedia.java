/*
 * Describes one media item belonging to a clinical note, kept as a Realm object and mapped to the
 * clinical_media DynamoDB table. Public getters and setters forward to realmGet$/realmSet$
 * accessors that read and write the private fields. The media id is the table's hash key, while
 * clinic id and modified date form clinic_id-modified_date-index, letting one clinic's media be
 * fetched in modification order. The status and sync values are marked ignored and stay in the
 * local store only.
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

import io.realm.RealmObject;

import io.realm.ClinicalMediaRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

@DynamoDBTable(tableName = "clinical_media")
@RealmClass
public class ClinicalMedia extends RealmObject implements ClinicalMediaRealmProxyInterface {
    /**
     * Realm primary key; getMedia_note_id exposes it as the table's hash key, so one id names the
     * item locally and remotely.
     */
    @PrimaryKey
    private String mediaNoteId;
    /**
     * Id of the owning note, stored as a plain attribute with no index, unlike clinicId.
     */
    private String clinicalNoteId;
    private String clinicId;
    private String name;
    private String type;
    private String mediaUrl;
    private Date modifiedDate;
    private Date createdDate;
    /**
     * Boxed Integer flags, unlike Clinic's int flags, so an unset value is null rather than 0 and
     * unboxing it into an int throws NullPointerException.
     */
    private Integer isDelete;
    private Integer isTestdata;
    /**
     * Local-only number: getStatus is marked ignored, so it never reaches the clinical_media
     * table.
     */
    private Integer status;
    private Boolean isSync;

    /**
     * Same proxy check as in the other models; an object created with new skips both blocks.
     */
    public ClinicalMedia() {
        // Realm proxies need their object context injected on construction
        boolean isProxy = this instanceof RealmObjectProxy;
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        if (isProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @DynamoDBHashKey(attributeName = "media_note_id")
    public String getMedia_note_id() { return realmGet$media_note_id(); }
    public void setMedia_note_id(String mName) { realmSet$media_note_id(mName); }

    @DynamoDBAttribute(attributeName = "clinical_note_id")
    public String getClinical_note_id() { return realmGet$clinical_note_id(); }
    public void setClinical_note_id(String mName) { realmSet$clinical_note_id(mName); }

    /**
     * Hash key of clinic_id-modified_date-index; with no attributeName the attribute is named
     * after the getter's property, so renaming getClinic_id renames the key attribute.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() { return realmGet$clinic_id(); }
    public void setClinic_id(String mName) { realmSet$clinic_id(mName); }

    @DynamoDBAttribute(attributeName = "name")
    public String getName() { return realmGet$name(); }
    public void setName(String mName) { realmSet$name(mName); }

    @DynamoDBAttribute(attributeName = "type")
    public String getType() { return realmGet$type(); }
    public void setType(String mtype) { realmSet$type(mtype); }

    @DynamoDBAttribute(attributeName = "media_url")
    public String getMedia_url() { return realmGet$media_url(); }
    public void setMedia_url(String murl) { realmSet$media_url(murl); }

    /**
     * Range key of the same index: within one clinic, items are ordered by this date, and a query
     * with a condition such as modified_date after a given time returns only items changed since
     * then.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() { return realmGet$modified_date(); }
    public void setModified_date(Date md) { realmSet$modified_date(md); }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() { return realmGet$created_date(); }
    public void setCreated_date(Date md) { realmSet$created_date(md); }

    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete() { return realmGet$is_delete(); }
    public void setIs_delete(Integer md) { realmSet$is_delete(md); }

    @DynamoDBAttribute(attributeName = "is_testdata")
    public Integer getIs_testdata() { return realmGet$is_testdata(); }
    public void setIs_testdata(Integer md) { realmSet$is_testdata(md); }

    @DynamoDBIgnore()
    public Integer getStatus() { return realmGet$status(); }
    public void setStatus(Integer status) { realmSet$status(status); }

    /**
     * Sync state is local only; getSync returns null until setSync is called on an unmanaged
     * object.
     */
    @DynamoDBIgnore()
    public Boolean getSync() { return realmGet$IsSync(); }
    public void setSync(Boolean status) { realmSet$IsSync(status); }

    @Override
    public Boolean realmGet$IsSync() { return isSync; }
    @Override
    public void realmSet$IsSync(Boolean value) { this.isSync=value; }

    @Override
    public String realmGet$clinic_id() { return clinicId; }
    @Override
    public void realmSet$clinic_id(String value) { this.clinicId=value; }

    @Override
    public String realmGet$clinical_note_id() { return clinicalNoteId; }
    @Override
    public void realmSet$clinical_note_id(String value) { this.clinicalNoteId=value; }

    @Override
    public Date realmGet$created_date() { return createdDate; }
    @Override
    public void realmSet$created_date(Date value) { this.createdDate=value; }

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
    public String realmGet$media_url() { return mediaUrl; }
    @Override
    public void realmSet$media_url(String value) { this.mediaUrl=value; }

    /**
     * modifiedDate backs the index range key, so any write here moves the item's position in
     * clinic_id-modified_date-index once saved.
     */
    @Override
    public Date realmGet$modified_date() { return modifiedDate; }
    @Override
    public void realmSet$modified_date(Date value) { this.modifiedDate=value; }

    @Override
    public String realmGet$name() { return name; }
    @Override
    public void realmSet$name(String value) { this.name=value; }

    @Override
    public Integer realmGet$status() { return status; }
    @Override
    public void realmSet$status(Integer value) { this.status=value; }

    @Override
    public String realmGet$type() { return type; }
    @Override
    public void realmSet$type(String value) { this.type=value; }

}
