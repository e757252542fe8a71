/*
 * Describes one media item attached to a clinical note, stored both in Realm and in the DynamoDB
 * table "clinical_media". Public getters and setters forward to realmGet$/realmSet$ methods that
 * read and write private fields, and those fields hold the data while an instance is unmanaged.
 * media_note_id is the DynamoDB hash key. The pair clinic_id and modified_date forms the secondary
 * index clinic_id-modified_date-index, so a clinic's media can be queried by modification time.
 * status and sync are ignored by the mapper and exist only locally.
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

import io.realm.RealmObject;

import io.realm.ClinicalMediaRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

@RealmClass
@DynamoDBTable(tableName = "clinical_media")
public class ClinicalMedia extends RealmObject implements ClinicalMediaRealmProxyInterface{
    /**
     * Realm primary key and, through getMedia_note_id, the DynamoDB hash key, so one value
     * identifies the item in both stores.
     */
    @PrimaryKey private String mediaNoteId;
    /**
     * Refers to the owning note by its clinical_note_id; ClinicalNote also holds media objects
     * directly in its local list.
     */
    private String clinicalNoteId;
    private String mediaUrl;
    private String type;
    private String clinicId;
    private String name;
    private Date createdDate;
    private Date modifiedDate;
    /**
     * Boxed Integers, unlike Clinic's int flags, so an unset value reads as null rather than 0,
     * and callers that unbox these values must check for null first.
     */
    private Integer isTestdata;
    private Integer status;
    private Integer isDelete;

    private Boolean sync;
    /**
     * status is kept only in Realm: DynamoDBIgnore keeps it out of every DynamoDB save and load.
     */
    @DynamoDBIgnore
    public Integer getStatus() {
        return realmGet$status();
    }

    public void setStatus(Integer status) {
        realmSet$status(status);
    }
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    public void setSync(Boolean sync) {
        realmSet$IsSync(sync);
    }

    @DynamoDBHashKey(attributeName = "media_note_id")
    public String getMedia_note_id() {
        return realmGet$media_note_id();
    }

    public void setMedia_note_id(String media_note_id) {
        realmSet$media_note_id(media_note_id);
    }

    @DynamoDBAttribute(attributeName = "clinical_note_id")
    public String getClinical_note_id() {
        return realmGet$clinical_note_id();
    }

    public void setClinical_note_id(String clinical_note_id) {
        realmSet$clinical_note_id(clinical_note_id);
    }

    @DynamoDBAttribute(attributeName = "media_url")
    public String getMedia_url() {
        return realmGet$media_url();
    }

    public void setMedia_url(String media_url) {
        realmSet$media_url(media_url);
    }

    @DynamoDBAttribute(attributeName = "type")
    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * Hash key of clinic_id-modified_date-index; a query on this index needs a clinic_id, and an
     * item saved without one does not appear in the index.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }

    @DynamoDBAttribute(attributeName = "name")
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date created_date) {
        realmSet$created_date(created_date);
    }

    /**
     * Range key of the same index, so results for one clinic come back ordered by this date and
     * can be narrowed to a date range, for example items modified after a given date.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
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
     * Runs both for new unmanaged objects and for Realm's managed subclasses; only the managed
     * subclasses take the branch and receive their Realm context.
     */
    public ClinicalMedia() {
        // managed proxies need their Realm context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each field-level accessor from here on reads or writes one private field with no checks, so
     * nulls pass through unchanged.
     */
    @Override
    public Boolean realmGet$IsSync() {
        return sync;
    }

    @Override
    public void realmSet$IsSync(Boolean sync) {
        this.sync = sync;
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
    public String realmGet$clinical_note_id() {
        return clinicalNoteId;
    }

    @Override
    public void realmSet$clinical_note_id(String clinical_note_id) {
        clinicalNoteId = clinical_note_id;
    }

    @Override
    public String realmGet$media_url() {
        return mediaUrl;
    }

    @Override
    public void realmSet$media_url(String media_url) {
        mediaUrl = media_url;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public Date realmGet$created_date() {
        return createdDate;
    }

    @Override
    public void realmSet$created_date(Date created_date) {
        createdDate = created_date;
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
    public Integer realmGet$is_testdata() {
        return isTestdata;
    }

    @Override
    public void realmSet$is_testdata(Integer is_testdata) {
        isTestdata = is_testdata;
    }

    /**
     * status has no DynamoDB mapping, so only local code ever sets this value.
     */
    @Override
    public Integer realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(Integer status) {
        this.status = status;
    }

    @Override
    public Integer realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public void realmSet$is_delete(Integer is_delete) {
        isDelete = is_delete;
    }
}
