/*
 * Describes one media item tied to a clinical note, kept both as a Realm object and as an item of
 * the DynamoDB table "clinical_media". As in Clinic, the annotated public getters define what
 * DynamoDBMapper writes, and each one delegates to a realmGet$/realmSet$ accessor over a private
 * field. media_note_id is both the DynamoDB hash key and the Realm primary key, and
 * clinical_note_id names the owning note. clinic_id and modified_date together form a secondary
 * index for finding a clinic's media by date. The sync flag and status are ignored by the mapper
 * and stay local.
 */
package app.clinic.model;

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

/**
 * Items of this table can be queried per clinic through clinic_id-modified_date-index.
 * clinical_note_id is only a plain attribute with no index.
 */
@DynamoDBTable(tableName = "clinical_media")
@RealmClass
public class ClinicalMedia extends RealmObject implements ClinicalMediaRealmProxyInterface {

    /**
     * Boxed Integer, unlike the int flags in Clinic. An unset flag reads null instead of 0, so
     * callers must check for null before unboxing it.
     */
    private Integer isDelete;
    private Integer isTestdata;
    private Date modifiedDate;
    private Date createdDate;

    /**
     * Names the ClinicalNote this media belongs to, by that note's clinical_note_id; it is stored
     * as an ordinary attribute.
     */
    @DynamoDBAttribute(attributeName = "clinical_note_id")
    public String getClinical_note_id() {
        return realmGet$clinical_note_id();
    }

    public void setClinical_note_id(String note_id) {
        realmSet$clinical_note_id(note_id);
    }

    private String clinicalNoteId;


    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return realmGet$created_date();
    }

    public void setCreated_date(Date created_date) {
        realmSet$created_date(created_date);
    }

    /**
     * Hash key of clinical_media and, through mediaNoteId, the Realm primary key, so one id
     * identifies the item both locally and remotely.
     */
    @DynamoDBHashKey(attributeName = "media_note_id")
    public String getMedia_note_id() {
        return realmGet$media_note_id();
    }

    public void setMedia_note_id(String media_note_id) {
        realmSet$media_note_id(media_note_id);
    }

    @PrimaryKey
    private String mediaNoteId;

    /**
     * Hash key of clinic_id-modified_date-index; the attribute name defaults to clinic_id. Paired
     * with the range key on getModified_date, a query can fetch one clinic's media whose
     * modified_date falls in a range, such as everything after a given date.
     */
    @DynamoDBIndexHashKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public String getClinic_id() {
        return realmGet$clinic_id();
    }

    public void setClinic_id(String clinic_id) {
        realmSet$clinic_id(clinic_id);
    }



    @DynamoDBAttribute(attributeName = "media_url")
    public String getMedia_url() {
        return realmGet$media_url();
    }

    public void setMedia_url(String imgurl) {
        realmSet$media_url(imgurl);
    }

    /**
     * Ignored by the mapper. The Boolean lives only in the local object and reads null until set.
     */
    @DynamoDBIgnore
    public Boolean getSync() {
        return realmGet$IsSync();
    }

    public void setSync(Boolean isSync) {
        realmSet$IsSync(isSync);
    }

    private String clinicId;

    @DynamoDBAttribute(attributeName = "type")
    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    private String type;

    private Boolean sync;

    private String mediaUrl;


    /**
     * Local-only status value, never sent to DynamoDB; it reads null until set.
     */
    @DynamoDBIgnore
    public Integer getStatus() {
        return realmGet$status();
    }

    public void setStatus(Integer status) {
        realmSet$status(status);
    }

    private Integer status;




    /**
     * Range key of the same index, under the default attribute name modified_date. With the hash
     * key on getClinic_id, results for one clinic can be ordered and bounded by this date. An item
     * with no modified_date or no clinic_id does not appear in that index.
     */
    @DynamoDBIndexRangeKey(globalSecondaryIndexName = "clinic_id-modified_date-index")
    public Date getModified_date() {
        return realmGet$modified_date();
    }

    public void setModified_date(Date modified_date) {
        realmSet$modified_date(modified_date);
    }

    @DynamoDBAttribute(attributeName = "name")
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    private String name;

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
     * No-argument constructor, used by Realm and DynamoDBMapper to create instances before the
     * setters run.
     */
    public ClinicalMedia() {

    }



    @Override
    public String realmGet$clinical_note_id() {
        return clinicalNoteId;
    }

    @Override
    public void realmSet$clinical_note_id(String clinical_note_id) {
        this.clinicalNoteId =clinical_note_id;
    }

    @Override
    public String realmGet$media_note_id() {
        return mediaNoteId;
    }

    @Override
    public void realmSet$media_note_id(String media_note_id) {

        this.mediaNoteId = media_note_id;
    }

    @Override
    public String realmGet$clinic_id() {
        return clinicId;
    }

    @Override
    public void realmSet$clinic_id(String clinic_id) {

        this.clinicId = clinic_id;
    }

    /**
     * The IsSync accessors read and write the field named sync.
     */
    @Override
    public Boolean realmGet$IsSync() {
        return sync;
    }

    @Override
    public void realmSet$IsSync(Boolean isSync) {

        this.sync = isSync;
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
    public String realmGet$media_url() {
        return mediaUrl;
    }

    @Override
    public void realmSet$media_url(String media_url) {

        this.mediaUrl = media_url;
    }

    @Override
    public Integer realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(Integer status) {

        this.status = status;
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
    public Date realmGet$modified_date() {
        return modifiedDate;
    }

    @Override
    public void realmSet$modified_date(Date modified_date) {

        this.modifiedDate = modified_date;
    }

    @Override
    public Date realmGet$created_date() {
        return createdDate;
    }

    @Override
    public void realmSet$created_date(Date created_date) {

        this.createdDate = created_date;
    }


    @Override
    public Integer realmGet$is_testdata() {
        return isTestdata;
    }

    @Override
    public void realmSet$is_testdata(Integer is_testdata) {

        this.isTestdata = is_testdata;
    }

    @Override
    public Integer realmGet$is_delete() {
        return isDelete;
    }

    @Override
    public void realmSet$is_delete(Integer is_delete) {

        this.isDelete = is_delete;
    }
}
