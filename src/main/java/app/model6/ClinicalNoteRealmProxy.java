/*
 * Backs the ClinicalNote model with a row of the ClinicalNoteRealm table: the proxy's accessors
 * read and write that row, and static helpers create, copy, insert, upsert, update and detach
 * notes from objects or JSON. A proxy is bound in three steps: the thread-local
 * BaseRealm.objectContext is filled, the proxy is constructed, and the context is cleared in a
 * finally block, because realm$injectObjectContext takes its row and column info from there.
 * Column indexes are resolved by name into ClinicalNoteRealmColumnInfo. Rows are found by the
 * clinical_note_id primary key. The linked ClinicalMedia list is handled item by item through
 * ClinicalMediaRealmProxy, using a cache shared across one operation.
 */
package app.model6;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import app.realm.model.ClinicalMedia;
import app.realm.model.ClinicalNote;
import io.realm.BaseRealm;
import io.realm.ClinicalNoteRealmRealmProxyInterface;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.exceptions.RealmException;
import app.model6.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because this class extends ClinicalNote, every accessor of this proxy goes through proxyState to
 * the bound row instead of to fields of the model, so a managed note reflects the stored data. The
 * instance state is set once by realm$injectObjectContext. columnInfo maps fields to column
 * indexes, proxyState holds the Realm and the row, and arrClinicalMediaCache keeps the list
 * wrapper. The static methods work on the Realm passed in and on a cache map that is also handed
 * to ClinicalMediaRealmProxy calls.
 */
public class ClinicalNoteRealmProxy extends ClinicalNote
    implements RealmObjectProxy, ClinicalNoteRealmRealmProxyInterface {

    /**
     * Holds the column index of every persisted ClinicalNoteRealm field, resolved by name against
     * the schema of the opened Realm, so no accessor hard-codes a column position. Instances are
     * duplicated through copy(boolean), and copy(src, dst) moves all fourteen indexes between two
     * instances of this class.
     */
    public static final class ClinicalNoteRealmColumnInfo extends ColumnInfo {

        /**
         * Each field holds the column index of the schema property whose name is the field name
         * without the Index suffix. They are assigned only in the schema constructor and in
         * copy(src, dst).
         */
        public long IsSyncIndex;
        public long appointment_idIndex;
        public long arrClinicalMediaIndex;
        public long clinic_idIndex;
        public long clinical_note_idIndex;
        public long created_dateIndex;
        public long is_deleteIndex;
        public long is_testdataIndex;
        public long media_note_idIndex;
        public long modified_dateIndex;
        public long note_statusIndex;
        public long notesIndex;
        public long notes_dateIndex;
        public long patient_idIndex;

        /**
         * super(14) passes the column count, which matches the fourteen addColumnDetails calls
         * below, the 14 given to the schema builder and the size of FIELD_NAMES. Adding a property
         * means changing all of these together.
         */
        public ClinicalNoteRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            // Every lookup uses the table name ClinicalNoteRealm, the same name that
            // getSimpleClassName returns and that the schema builder registers.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ClinicalNoteRealm");
            this.IsSyncIndex = addColumnDetails("IsSync", objectSchemaInfo);
            this.appointment_idIndex = addColumnDetails("appointment_id", objectSchemaInfo);
            this.arrClinicalMediaIndex = addColumnDetails("arrClinicalMedia", objectSchemaInfo);
            this.clinic_idIndex = addColumnDetails("clinic_id", objectSchemaInfo);
            this.clinical_note_idIndex = addColumnDetails("clinical_note_id", objectSchemaInfo);
            this.created_dateIndex = addColumnDetails("created_date", objectSchemaInfo);
            this.is_deleteIndex = addColumnDetails("is_delete", objectSchemaInfo);
            this.is_testdataIndex = addColumnDetails("is_testdata", objectSchemaInfo);
            this.media_note_idIndex = addColumnDetails("media_note_id", objectSchemaInfo);
            this.modified_dateIndex = addColumnDetails("modified_date", objectSchemaInfo);
            this.note_statusIndex = addColumnDetails("note_status", objectSchemaInfo);
            this.notesIndex = addColumnDetails("notes", objectSchemaInfo);
            this.notes_dateIndex = addColumnDetails("notes_date", objectSchemaInfo);
            this.patient_idIndex = addColumnDetails("patient_id", objectSchemaInfo);
        }

        /**
         * Builds a duplicate of src. The base constructor receives the mutable flag, then
         * copy(src, this) fills in the fourteen indexes. src must be a
         * ClinicalNoteRealmColumnInfo, or the cast inside copy fails with ClassCastException.
         */
        public ClinicalNoteRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new column info holding the same indexes, made by the copy constructor with
         * the requested mutability.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ClinicalNoteRealmColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing the column info of another model
         * throws ClassCastException before any index is written. The assignments then copy all
         * fourteen indexes from src to dst.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ClinicalNoteRealmColumnInfo src = (ClinicalNoteRealmColumnInfo) rawSrc;
            final ClinicalNoteRealmColumnInfo dst = (ClinicalNoteRealmColumnInfo) rawDst;
            dst.IsSyncIndex = src.IsSyncIndex;
            dst.appointment_idIndex = src.appointment_idIndex;
            dst.arrClinicalMediaIndex = src.arrClinicalMediaIndex;
            dst.clinic_idIndex = src.clinic_idIndex;
            dst.clinical_note_idIndex = src.clinical_note_idIndex;
            dst.created_dateIndex = src.created_dateIndex;
            dst.is_deleteIndex = src.is_deleteIndex;
            dst.is_testdataIndex = src.is_testdataIndex;
            dst.media_note_idIndex = src.media_note_idIndex;
            dst.modified_dateIndex = src.modified_dateIndex;
            dst.note_statusIndex = src.note_statusIndex;
            dst.notesIndex = src.notesIndex;
            dst.notes_dateIndex = src.notes_dateIndex;
            dst.patient_idIndex = src.patient_idIndex;
        }
    }

    /**
     * Built once when the class loads, and getExpectedObjectSchemaInfo hands out this same
     * instance on every call. It is initialized before the FIELD_NAMES static block runs, which
     * works because createExpectedObjectSchemaInfo never reads FIELD_NAMES.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indexes of the Realm this proxy is bound to. The field is null until
     * realm$injectObjectContext runs, so every accessor depends on that call having happened
     * first.
     */
    private ClinicalNoteRealmColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the bound row, the construction flag and the default-value and
     * excluded-field settings. A non-null value also marks that realm$injectObjectContext has
     * already run.
     */
    private ProxyState<ClinicalNote> proxyState;
    /**
     * A RealmList wrapping the row's link list, created lazily and reused by
     * realmGet$arrClinicalMedia, so callers receive the same list object on every call.
     */
    private RealmList<ClinicalMedia> arrClinicalMediaCache;
    /**
     * Persisted field names, in the same order as the schema builder and the column info. The list
     * is wrapped as unmodifiable, so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The capacity of 14 equals the number of names added below.
        List<String> fieldNames = new ArrayList<String>(14);
        fieldNames.add("IsSync");
        fieldNames.add("appointment_id");
        fieldNames.add("arrClinicalMedia");
        fieldNames.add("clinic_id");
        fieldNames.add("clinical_note_id");
        fieldNames.add("created_date");
        fieldNames.add("is_delete");
        fieldNames.add("is_testdata");
        fieldNames.add("media_note_id");
        fieldNames.add("modified_date");
        fieldNames.add("note_status");
        fieldNames.add("notes");
        fieldNames.add("notes_date");
        fieldNames.add("patient_id");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public ClinicalNoteRealmProxy() {
        // Requires realm$injectObjectContext to have set proxyState before this body runs;
        // otherwise this line throws NullPointerException. Once construction is marked finished,
        // the setters no longer take their construction-time branch. Writes are then checked
        // against the Realm, and any attempt to change clinical_note_id throws.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the row described by the thread-local BaseRealm.objectContext. The
     * static methods of this class fill that context with objectContext.set right before
     * constructing a proxy and clear it in a finally block afterwards. A second call returns early
     * and keeps the first binding.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is kept per thread, so the proxy must be constructed on the same thread that
        // set it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with ClinicalNote column info, as every
        // objectContext.set call in this class does.
        this.columnInfo = (ClinicalNoteRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ClinicalNote>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction write to the row.
        // excludeFields names fields those setters must leave alone, and in this class only
        // realmSet$arrClinicalMedia consults it.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the Realm is still usable, then returns null for a null cell. The null check has
     * to come first because getBoolean yields a primitive, which cannot express a missing value.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$IsSync() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.IsSyncIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.IsSyncIndex);
    }

    /**
     * Every scalar setter in this class follows the same pattern. While the proxy is under
     * construction, the value is written straight to the table by row index, or skipped entirely
     * when the context says not to accept default values. After construction, the Realm is
     * validated and the value is written through the row. A null argument stores a null cell on
     * both paths.
     */
    public void realmSet$IsSync(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            // Skipping here leaves the column at whatever value the row was created with. This is
            // the case in copy(), which creates the row without defaults and assigns the fields
            // afterwards.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.IsSyncIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.IsSyncIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Outside construction the Realm is validated first, so a write on an unusable instance
        // fails here instead of in the row write.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.IsSyncIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.IsSyncIndex, value);
        }
    }

    /**
     * Reads the string column directly. Unlike the Boolean, Integer and Date getters, there is no
     * separate isNull check before the read.
     */
    @SuppressWarnings("cast")
    public String realmGet$appointment_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appointment_idIndex);
    }

    public void realmSet$appointment_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appointment_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.appointment_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appointment_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.appointment_idIndex, value);
        }
    }

    /**
     * Returns a managed RealmList backed by the row's native link list. The wrapper is built on
     * the first call and kept in arrClinicalMediaCache, so later calls return the same instance.
     * Because it is backed by the stored links, it needs no refresh after other writes to the
     * list.
     */
    @SuppressWarnings("cast")
    public RealmList<ClinicalMedia> realmGet$arrClinicalMedia() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (arrClinicalMediaCache != null) {
            return arrClinicalMediaCache;
        } else {
            // getModelList returns the native link list stored in the arrClinicalMedia column of
            // this row. The RealmList is then bound to ClinicalMedia and to this proxy's Realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.arrClinicalMediaIndex);
            arrClinicalMediaCache = new RealmList<ClinicalMedia>(ClinicalMedia.class, osList, proxyState.getRealm$realm());
            return arrClinicalMediaCache;
        }
    }

    /**
     * Replaces the stored link list with the given items. During construction it returns early
     * when defaults are refused or the field is excluded; otherwise it turns an unmanaged list
     * into managed objects. Unlike the scalar setters, the construction branch then falls through
     * to the common write path below instead of returning.
     */
    public void realmSet$arrClinicalMedia(RealmList<ClinicalMedia> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the exclusion list is left for the caller to fill, so no default
            // list is written for it during construction.
            if (proxyState.getExcludeFields$realm().contains("arrClinicalMedia")) {
                return;
            }
            // An unmanaged list is rebuilt. Null items and already managed items are kept as they
            // are, and each unmanaged item is copied into this Realm with copyToRealm. The list
            // written below therefore holds only items that are null or already have rows.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<ClinicalMedia> original = value;
                value = new RealmList<ClinicalMedia>();
                for (ClinicalMedia item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here, construction-time calls and normal calls alike validate the Realm and fetch
        // the native link list.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.arrClinicalMediaIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        int objects = (value == null) ? 0 : value.size();
        // Example: with 3 stored links and a value of size 2, all links are removed and 2 rows are
        // appended. With a value of size 3, each position is overwritten with setRow. With null,
        // the links are cleared and the method returns.
        if (value == null || objects != links.size()) {
            links.removeAll();
            if (value == null) {
                return;
            }
            // Recomputed from value, which is non-null on this path.
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                final RealmModel linkedObject = (ClinicalMedia) value.get(i);
                // checkValidObject validates each item before its row index is read through the
                // RealmObjectProxy cast on the next line.
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            for (int i = 0; i < objects; i++) {
                final RealmModel linkedObject = (ClinicalMedia) value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$clinic_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.clinic_idIndex);
    }

    /**
     * Same construction and null handling as the other string setters, applied to the clinic_id
     * column.
     */
    public void realmSet$clinic_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.clinic_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.clinic_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.clinic_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.clinic_idIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$clinical_note_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.clinical_note_idIndex);
    }

    /**
     * The primary key cannot be changed through this setter. During construction the call is
     * ignored, because the key was already supplied when the row was created. Afterwards the call
     * always throws RealmException, even when the value equals the current key.
     */
    public void realmSet$clinical_note_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is only accepted while the object is under construction.
            return;
        }
        // The validity check runs first, so an unusable Realm reports that problem instead of the
        // primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'clinical_note_id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$created_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.created_dateIndex);
    }

    /**
     * created_date is kept as a plain string column, unlike modified_date and notes_date, which
     * are Date columns. No parsing or format check happens here.
     */
    public void realmSet$created_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.created_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.created_dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.created_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.created_dateIndex, value);
        }
    }

    /**
     * Integers are stored as 64-bit longs, and the cast keeps only the low 32 bits, so a stored
     * 4294967297 comes back as 1. Null cells are detected before reading because getLong returns a
     * primitive.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$is_delete() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_deleteIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_deleteIndex);
    }

    /**
     * The Integer is widened to a long for storage, and null clears the cell.
     */
    public void realmSet$is_delete(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_deleteIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.is_deleteIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_deleteIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.is_deleteIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$is_testdata() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_testdataIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_testdataIndex);
    }

    /**
     * Same storage rules as is_delete: the value is widened to a long on write and narrowed back
     * to an int on read.
     */
    public void realmSet$is_testdata(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_testdataIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.is_testdataIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_testdataIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.is_testdataIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$media_note_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.media_note_idIndex);
    }

    public void realmSet$media_note_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.media_note_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.media_note_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.media_note_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.media_note_idIndex, value);
        }
    }

    /**
     * Date columns are nullable here, so the null check must come before getDate.
     */
    @SuppressWarnings("cast")
    public Date realmGet$modified_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.modified_dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.modified_dateIndex);
    }

    /**
     * Stores a Date column, and null clears the cell. The JSON helpers pass either a parsed string
     * or epoch milliseconds into this setter.
     */
    public void realmSet$modified_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modified_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.modified_dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modified_dateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.modified_dateIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$note_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.note_statusIndex);
    }

    public void realmSet$note_status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.note_statusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.note_statusIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.note_statusIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.note_statusIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$notes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.notesIndex);
    }

    public void realmSet$notes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.notesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.notesIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.notesIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Date realmGet$notes_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.notes_dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.notes_dateIndex);
    }

    public void realmSet$notes_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.notes_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.notes_dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notes_dateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.notes_dateIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$patient_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.patient_idIndex);
    }

    public void realmSet$patient_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.patient_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.patient_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.patient_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.patient_idIndex, value);
        }
    }

    /**
     * Describes the table Realm expects for this model: the name ClinicalNoteRealm, 14 persisted
     * properties and 0 computed ones. The booleans of addPersistedProperty are primary key,
     * indexed and required. All scalar columns are therefore optional, and only clinical_note_id
     * is primary key and indexed, while still allowing null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ClinicalNoteRealm", 14, 0);
        builder.addPersistedProperty("IsSync", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("appointment_id", RealmFieldType.STRING, false, false, false);
        // Declares a LIST link to the ClinicalMedia table, so that class must exist in the same
        // schema.
        builder.addPersistedLinkProperty("arrClinicalMedia", RealmFieldType.LIST, "ClinicalMedia");
        builder.addPersistedProperty("clinic_id", RealmFieldType.STRING, false, false, false);
        // The primary key is a nullable string. That is why the lookups in this class search with
        // findFirstNull when the key is null.
        builder.addPersistedProperty("clinical_note_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("created_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_delete", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("is_testdata", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("media_note_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("modified_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("note_status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("notes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("notes_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("patient_id", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column indexes against one opened schema. Unlike the expected schema info, a
     * new instance is built on every call.
     */
    public static ClinicalNoteRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ClinicalNoteRealmColumnInfo(schemaInfo);
    }

    /**
     * The internal table name, which differs from the Java class name ClinicalNote.
     */
    public static String getSimpleClassName() {
        return "ClinicalNoteRealm";
    }

    /**
     * Returns the shared unmodifiable list, so no copy is made per call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Fills a managed ClinicalNote from a JSONObject. With update true, an existing row whose
     * clinical_note_id matches is wrapped and its fields overwritten. Otherwise, or when no row
     * matches, a new object is created with that key and with defaults accepted. Only keys present
     * in the JSON are written: absent keys keep existing or default values, and an explicit JSON
     * null writes null.
     */
    @SuppressWarnings("cast")
    public static ClinicalNote createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects fields whose defaults must not be applied while the new object is constructed.
        // It holds at most arrClinicalMedia.
        final List<String> excludeFields = new ArrayList<String>(1);
        ClinicalNote obj = null;
        if (update) {
            Table table = realm.getTable(ClinicalNote.class);
            ClinicalNoteRealmColumnInfo columnInfo = (ClinicalNoteRealmColumnInfo) realm.getSchema().getColumnInfo(ClinicalNote.class);
            long pkColumnIndex = columnInfo.clinical_note_idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json isNull is also true when the key is absent. A JSON without clinical_note_id
            // therefore searches for the row whose key is null, and if none exists the creation
            // path below throws.
            if (json.isNull("clinical_note_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("clinical_note_id"));
            }
            // Table.NO_MATCH means no row has this key, which leaves obj null, so the creation
            // branch runs even though update was requested.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context points at the matched row with acceptDefaultValue false and no
                    // exclusions, so constructing the proxy only binds it and writes no defaults
                    // over stored values. The finally block clears the context so a later
                    // construction on this thread cannot pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ClinicalNote.class), false, Collections.<String> emptyList());
                    obj = new ClinicalNoteRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // When the JSON carries the list, it is filled below, so it is excluded from
            // construction-time defaults.
            if (json.has("arrClinicalMedia")) {
                excludeFields.add("arrClinicalMedia");
            }
            // Creation requires the key to be present in the JSON. A JSON null key creates a row
            // with a null primary key, while a missing key throws IllegalArgumentException before
            // anything is created.
            if (json.has("clinical_note_id")) {
                if (json.isNull("clinical_note_id")) {
                    // The cast to ClinicalNoteRealmProxy assumes createObjectInternal returns this
                    // proxy type for ClinicalNote.
                    obj = (ClinicalNoteRealmProxy) realm.createObjectInternal(ClinicalNote.class, null, true, excludeFields);
                } else {
                    obj = (ClinicalNoteRealmProxy) realm.createObjectInternal(ClinicalNote.class, json.getString("clinical_note_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'clinical_note_id'.");
            }
        }

        // From here obj is managed in both branches, so every setter call below writes straight to
        // its row.
        final ClinicalNoteRealmRealmProxyInterface objProxy = (ClinicalNoteRealmRealmProxyInterface) obj;
        // For each field, an absent key is skipped and a JSON null stores null. Any other value is
        // converted with the matching org.json getter, which throws JSONException when it cannot
        // convert the value.
        if (json.has("IsSync")) {
            if (json.isNull("IsSync")) {
                objProxy.realmSet$IsSync(null);
            } else {
                objProxy.realmSet$IsSync((boolean) json.getBoolean("IsSync"));
            }
        }
        if (json.has("appointment_id")) {
            if (json.isNull("appointment_id")) {
                objProxy.realmSet$appointment_id(null);
            } else {
                objProxy.realmSet$appointment_id((java.lang.String) json.getString("appointment_id"));
            }
        }
        // A JSON null clears the link list. Otherwise the list is cleared and rebuilt, with each
        // element created or updated by ClinicalMediaRealmProxy using the same update flag, so the
        // media list ends up in the order of the JSON array.
        if (json.has("arrClinicalMedia")) {
            if (json.isNull("arrClinicalMedia")) {
                objProxy.realmSet$arrClinicalMedia(null);
            } else {
                objProxy.realmGet$arrClinicalMedia().clear();
                JSONArray array = json.getJSONArray("arrClinicalMedia");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException when an element is not an object. That
                    // aborts the method after the list has already been cleared and partly
                    // refilled.
                    ClinicalMedia item = ClinicalMediaRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$arrClinicalMedia().add(item);
                }
            }
        }
        if (json.has("clinic_id")) {
            if (json.isNull("clinic_id")) {
                objProxy.realmSet$clinic_id(null);
            } else {
                objProxy.realmSet$clinic_id((java.lang.String) json.getString("clinic_id"));
            }
        }
        if (json.has("created_date")) {
            if (json.isNull("created_date")) {
                objProxy.realmSet$created_date(null);
            } else {
                objProxy.realmSet$created_date((java.lang.String) json.getString("created_date"));
            }
        }
        if (json.has("is_delete")) {
            if (json.isNull("is_delete")) {
                objProxy.realmSet$is_delete(null);
            } else {
                objProxy.realmSet$is_delete((int) json.getInt("is_delete"));
            }
        }
        if (json.has("is_testdata")) {
            if (json.isNull("is_testdata")) {
                objProxy.realmSet$is_testdata(null);
            } else {
                objProxy.realmSet$is_testdata((int) json.getInt("is_testdata"));
            }
        }
        if (json.has("media_note_id")) {
            if (json.isNull("media_note_id")) {
                objProxy.realmSet$media_note_id(null);
            } else {
                objProxy.realmSet$media_note_id((java.lang.String) json.getString("media_note_id"));
            }
        }
        if (json.has("modified_date")) {
            if (json.isNull("modified_date")) {
                objProxy.realmSet$modified_date(null);
            } else {
                // Dates accept two forms. A string is parsed with JsonUtils.stringToDate, and any
                // other value is read as epoch milliseconds, so 1000 gives a Date one second after
                // the epoch.
                Object timestamp = json.get("modified_date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$modified_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$modified_date(new Date(json.getLong("modified_date")));
                }
            }
        }
        if (json.has("note_status")) {
            if (json.isNull("note_status")) {
                objProxy.realmSet$note_status(null);
            } else {
                objProxy.realmSet$note_status((java.lang.String) json.getString("note_status"));
            }
        }
        if (json.has("notes")) {
            if (json.isNull("notes")) {
                objProxy.realmSet$notes(null);
            } else {
                objProxy.realmSet$notes((java.lang.String) json.getString("notes"));
            }
        }
        // Accepts the same two forms as modified_date.
        if (json.has("notes_date")) {
            if (json.isNull("notes_date")) {
                objProxy.realmSet$notes_date(null);
            } else {
                Object timestamp = json.get("notes_date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$notes_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$notes_date(new Date(json.getLong("notes_date")));
                }
            }
        }
        if (json.has("patient_id")) {
            if (json.isNull("patient_id")) {
                objProxy.realmSet$patient_id(null);
            } else {
                objProxy.realmSet$patient_id((java.lang.String) json.getString("patient_id"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object from reader into an unmanaged ClinicalNote, then copies it into the
     * Realm with copyToRealm. The reader must be positioned at the start of an object, and it is
     * past that object's end when parsing succeeds. android.util.JsonReader requires API level 11,
     * which the TargetApi annotation declares.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ClinicalNote createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is a plain ClinicalNote, not a proxy, so the setters below are the model's
        // own and the primary key can be set freely before the copy.
        final ClinicalNote obj = new ClinicalNote();
        final ClinicalNoteRealmRealmProxyInterface objProxy = (ClinicalNoteRealmRealmProxyInterface) obj;
        // Tracks whether clinical_note_id appeared at all, including as null. It is checked only
        // after the whole object has been read.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("IsSync")) {
                // For each field, a JSON null is consumed with skipValue and stored as null,
                // because the reader must advance past every value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$IsSync(null);
                } else {
                    objProxy.realmSet$IsSync((boolean) reader.nextBoolean());
                }
            } else if (name.equals("appointment_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$appointment_id(null);
                } else {
                    objProxy.realmSet$appointment_id((java.lang.String) reader.nextString());
                }
            } else if (name.equals("arrClinicalMedia")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$arrClinicalMedia(null);
                } else {
                    // A fresh unmanaged list is installed before reading, so the elements parsed
                    // from the array are appended in array order. Each nested object is parsed by
                    // ClinicalMediaRealmProxy.createUsingJsonStream.
                    objProxy.realmSet$arrClinicalMedia(new RealmList<ClinicalMedia>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ClinicalMedia item = ClinicalMediaRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$arrClinicalMedia().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("clinic_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$clinic_id(null);
                } else {
                    objProxy.realmSet$clinic_id((java.lang.String) reader.nextString());
                }
            } else if (name.equals("clinical_note_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$clinical_note_id(null);
                } else {
                    objProxy.realmSet$clinical_note_id((java.lang.String) reader.nextString());
                }
                // Set after either branch, so a null key still counts as present and produces a
                // row with a null primary key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("created_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$created_date(null);
                } else {
                    objProxy.realmSet$created_date((java.lang.String) reader.nextString());
                }
            } else if (name.equals("is_delete")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$is_delete(null);
                } else {
                    objProxy.realmSet$is_delete((int) reader.nextInt());
                }
            } else if (name.equals("is_testdata")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$is_testdata(null);
                } else {
                    objProxy.realmSet$is_testdata((int) reader.nextInt());
                }
            } else if (name.equals("media_note_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$media_note_id(null);
                } else {
                    objProxy.realmSet$media_note_id((java.lang.String) reader.nextString());
                }
            } else if (name.equals("modified_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$modified_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$modified_date(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed with JsonUtils.stringToDate.
                    objProxy.realmSet$modified_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("note_status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$note_status(null);
                } else {
                    objProxy.realmSet$note_status((java.lang.String) reader.nextString());
                }
            } else if (name.equals("notes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$notes(null);
                } else {
                    objProxy.realmSet$notes((java.lang.String) reader.nextString());
                }
            } else if (name.equals("notes_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$notes_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$notes_date(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$notes_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("patient_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$patient_id(null);
                } else {
                    objProxy.realmSet$patient_id((java.lang.String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped, nested objects and arrays included, so parsing
                // continues with the next name.
                reader.skipValue();
            }
        }
        reader.endObject();

        // The key check runs only after the whole object is consumed, so the reader has moved past
        // the object even when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'clinical_note_id'.");
        }
        // copyToRealm makes the managed copy that is returned; the unmanaged obj is not the
        // returned instance.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed ClinicalNote for object. An object already managed by a Realm with the
     * same path is returned unchanged, and one from another thread is rejected. With update true
     * and a row found by primary key, that row is overwritten through update; in every other case
     * copy creates a new row. The cache maps each source to its result, so one source is converted
     * only once per operation.
     */
    public static ClinicalNote copyOrUpdate(Realm realm, ClinicalNote object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Row access is tied to the owning Realm's thread, so an object from another
                // thread's instance is refused with IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path and thread mean the same Realm file, so no copy is made. An object
                // managed in a different file falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source that was already converted in this operation, for example one reached twice
        // through nested lists, returns its earlier result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ClinicalNote) cachedRealmObject;
        } else {
            ClinicalNote realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(ClinicalNote.class);
                ClinicalNoteRealmColumnInfo columnInfo = (ClinicalNoteRealmColumnInfo) realm.getSchema().getColumnInfo(ClinicalNote.class);
                long pkColumnIndex = columnInfo.clinical_note_idIndex;
                String value = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$clinical_note_id();
                long rowIndex = Table.NO_MATCH;
                // A null primary key is looked up as the row whose key column is null.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ClinicalNote.class), false, Collections.<String> emptyList());
                        realmObject = new ClinicalNoteRealmProxy();
                        // The found proxy is cached before update runs, so later references to the
                        // same source resolve to this row instead of being converted again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // With no matching row, the update becomes an insert through copy.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's clinical_note_id and copies every other field into
     * it. Linked ClinicalMedia are converted through the cache or through
     * ClinicalMediaRealmProxy.copyOrUpdate.
     */
    public static ClinicalNote copy(Realm realm, ClinicalNote newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ClinicalNote) cachedRealmObject;
        } else {
            // the new object is created without accepting default values
            ClinicalNote realmObject = realm.createObjectInternal(ClinicalNote.class, ((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$clinical_note_id(), false, Collections.<String>emptyList());
            // The new object is cached before the fields are copied, so any later reference to the
            // same source during this copy reuses this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ClinicalNoteRealmRealmProxyInterface realmObjectSource = (ClinicalNoteRealmRealmProxyInterface) newObject;
            ClinicalNoteRealmRealmProxyInterface realmObjectCopy = (ClinicalNoteRealmRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$IsSync(realmObjectSource.realmGet$IsSync());
            realmObjectCopy.realmSet$appointment_id(realmObjectSource.realmGet$appointment_id());

            // A null source list is left alone, and the new row keeps the list it was created
            // with. Otherwise the target list is cleared and each item is mapped in order.
            RealmList<ClinicalMedia> arrClinicalMediaList = realmObjectSource.realmGet$arrClinicalMedia();
            if (arrClinicalMediaList != null) {
                RealmList<ClinicalMedia> arrClinicalMediaRealmList = realmObjectCopy.realmGet$arrClinicalMedia();
                arrClinicalMediaRealmList.clear();
                for (int i = 0; i < arrClinicalMediaList.size(); i++) {
                    ClinicalMedia arrClinicalMediaItem = arrClinicalMediaList.get(i);
                    // The cast from RealmObjectProxy to ClinicalMedia relies on the cache holding
                    // managed ClinicalMedia for ClinicalMedia keys.
                    ClinicalMedia cacheclinicalMedia = (ClinicalMedia) cache.get(arrClinicalMediaItem);
                    if (cacheclinicalMedia != null) {
                        arrClinicalMediaRealmList.add(cacheclinicalMedia);
                    } else {
                        // Items not seen yet in this operation are converted with the caller's
                        // update flag.
                        arrClinicalMediaRealmList.add(ClinicalMediaRealmProxy.copyOrUpdate(realm, (ClinicalMedia) arrClinicalMediaList.get(i), update, cache));
                    }
                }
            }

            realmObjectCopy.realmSet$clinic_id(realmObjectSource.realmGet$clinic_id());
            realmObjectCopy.realmSet$created_date(realmObjectSource.realmGet$created_date());
            realmObjectCopy.realmSet$is_delete(realmObjectSource.realmGet$is_delete());
            realmObjectCopy.realmSet$is_testdata(realmObjectSource.realmGet$is_testdata());
            realmObjectCopy.realmSet$media_note_id(realmObjectSource.realmGet$media_note_id());
            realmObjectCopy.realmSet$modified_date(realmObjectSource.realmGet$modified_date());
            realmObjectCopy.realmSet$note_status(realmObjectSource.realmGet$note_status());
            realmObjectCopy.realmSet$notes(realmObjectSource.realmGet$notes());
            realmObjectCopy.realmSet$notes_date(realmObjectSource.realmGet$notes_date());
            realmObjectCopy.realmSet$patient_id(realmObjectSource.realmGet$patient_id());
            return realmObject;
        }
    }

    /**
     * Writes object as a new row through the low-level table API without creating proxies, and
     * returns its row index. A managed object of the same Realm file returns its own row index
     * unchanged. An existing primary key throws through Table.throwDuplicatePrimaryKeyException.
     * Null fields are skipped, leaving the new row's initial values.
     */
    public static long insert(Realm realm, ClinicalNote object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ClinicalNote.class);
        long tableNativePtr = table.getNativePtr();
        ClinicalNoteRealmColumnInfo columnInfo = (ClinicalNoteRealmColumnInfo) realm.getSchema().getColumnInfo(ClinicalNote.class);
        long pkColumnIndex = columnInfo.clinical_note_idIndex;
        String primaryKeyValue = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$clinical_note_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // When no row has this key, the new row is created already holding it, so the key column
        // is never written separately.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the media list is processed, so later references to this
        // note in the same call map to this row.
        cache.put(object, rowIndex);

        Boolean realmGet$IsSync = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
        }
        String realmGet$appointment_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$appointment_id();
        if (realmGet$appointment_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, realmGet$appointment_id, false);
        }

        // Each media item is inserted through ClinicalMediaRealmProxy.insert unless the cache
        // already holds its row index, and is then linked in list order. A null list adds no
        // links.
        RealmList<ClinicalMedia> arrClinicalMediaList = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$arrClinicalMedia();
        if (arrClinicalMediaList != null) {
            // The OsList is opened on the freshly created row, and items are appended with addRow
            // without a prior removeAll.
            OsList arrClinicalMediaOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrClinicalMediaIndex);
            for (ClinicalMedia arrClinicalMediaItem : arrClinicalMediaList) {
                Long cacheItemIndexclinicalMedia = cache.get(arrClinicalMediaItem);
                if (cacheItemIndexclinicalMedia == null) {
                    cacheItemIndexclinicalMedia = ClinicalMediaRealmProxy.insert(realm, arrClinicalMediaItem, cache);
                }
                arrClinicalMediaOsList.addRow(cacheItemIndexclinicalMedia);
            }
        }

        String realmGet$clinic_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$clinic_id();
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
        }
        String realmGet$created_date = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
        }
        Number realmGet$is_delete = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete.longValue(), false);
        }
        Number realmGet$is_testdata = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$is_testdata();
        if (realmGet$is_testdata != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, realmGet$is_testdata.longValue(), false);
        }
        String realmGet$media_note_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$media_note_id();
        if (realmGet$media_note_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.media_note_idIndex, rowIndex, realmGet$media_note_id, false);
        }
        Date realmGet$modified_date = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            // Dates are stored as the milliseconds returned by getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        }
        String realmGet$note_status = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$note_status();
        if (realmGet$note_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.note_statusIndex, rowIndex, realmGet$note_status, false);
        }
        String realmGet$notes = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
        }
        Date realmGet$notes_date = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$notes_date();
        if (realmGet$notes_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, realmGet$notes_date.getTime(), false);
        }
        String realmGet$patient_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$patient_id();
        if (realmGet$patient_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
        }
        // Returns the row index that was cached for object.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are fetched once and reused
     * for every object. Objects already in the cache are skipped entirely, and managed objects of
     * this Realm file only record their own row index. Every other object gets a new row by the
     * same rules as the single insert, including the duplicate-key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ClinicalNote.class);
        long tableNativePtr = table.getNativePtr();
        ClinicalNoteRealmColumnInfo columnInfo = (ClinicalNoteRealmColumnInfo) realm.getSchema().getColumnInfo(ClinicalNote.class);
        long pkColumnIndex = columnInfo.clinical_note_idIndex;
        ClinicalNote object = null;
        while (objects.hasNext()) {
            object = (ClinicalNote) objects.next();
            // containsKey skips objects handled earlier in this batch or by another call that
            // shares the same cache.
            if(!cache.containsKey(object)) {
                // A managed object of this Realm file is only recorded with its existing row
                // index, and no row is written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$clinical_note_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A duplicate key throws in the middle of the batch, after earlier objects
                    // have already been written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Boolean realmGet$IsSync = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$IsSync();
                if (realmGet$IsSync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
                }
                String realmGet$appointment_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$appointment_id();
                if (realmGet$appointment_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, realmGet$appointment_id, false);
                }

                RealmList<ClinicalMedia> arrClinicalMediaList = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$arrClinicalMedia();
                if (arrClinicalMediaList != null) {
                    OsList arrClinicalMediaOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrClinicalMediaIndex);
                    for (ClinicalMedia arrClinicalMediaItem : arrClinicalMediaList) {
                        Long cacheItemIndexclinicalMedia = cache.get(arrClinicalMediaItem);
                        if (cacheItemIndexclinicalMedia == null) {
                            cacheItemIndexclinicalMedia = ClinicalMediaRealmProxy.insert(realm, arrClinicalMediaItem, cache);
                        }
                        arrClinicalMediaOsList.addRow(cacheItemIndexclinicalMedia);
                    }
                }

                String realmGet$clinic_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$clinic_id();
                if (realmGet$clinic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
                }
                String realmGet$created_date = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
                }
                Number realmGet$is_delete = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete.longValue(), false);
                }
                Number realmGet$is_testdata = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$is_testdata();
                if (realmGet$is_testdata != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, realmGet$is_testdata.longValue(), false);
                }
                String realmGet$media_note_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$media_note_id();
                if (realmGet$media_note_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.media_note_idIndex, rowIndex, realmGet$media_note_id, false);
                }
                Date realmGet$modified_date = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
                }
                String realmGet$note_status = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$note_status();
                if (realmGet$note_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.note_statusIndex, rowIndex, realmGet$note_status, false);
                }
                String realmGet$notes = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$notes();
                if (realmGet$notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
                }
                Date realmGet$notes_date = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$notes_date();
                if (realmGet$notes_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, realmGet$notes_date.getTime(), false);
                }
                String realmGet$patient_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$patient_id();
                if (realmGet$patient_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
                }
            }
        }
    }

    /**
     * Works like insert, but an existing row with the same primary key is reused and overwritten
     * instead of raising an error. Every column is written, using nativeSetNull for null values,
     * so the stored row ends up matching object instead of keeping old values.
     */
    public static long insertOrUpdate(Realm realm, ClinicalNote object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ClinicalNote.class);
        long tableNativePtr = table.getNativePtr();
        ClinicalNoteRealmColumnInfo columnInfo = (ClinicalNoteRealmColumnInfo) realm.getSchema().getColumnInfo(ClinicalNote.class);
        long pkColumnIndex = columnInfo.clinical_note_idIndex;
        String primaryKeyValue = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$clinical_note_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the media list is written, so references back to this note resolve to this
        // row.
        cache.put(object, rowIndex);

        Boolean realmGet$IsSync = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
        } else {
            // Writing null explicitly clears any value left over from the row's previous contents.
            Table.nativeSetNull(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, false);
        }
        String realmGet$appointment_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$appointment_id();
        if (realmGet$appointment_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, realmGet$appointment_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, false);
        }

        // Unlike in insert, this list may already hold links from the row's earlier contents, so
        // it is either overwritten in place or cleared and rebuilt.
        OsList arrClinicalMediaOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrClinicalMediaIndex);
        RealmList<ClinicalMedia> arrClinicalMediaList = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$arrClinicalMedia();
        // Example: a source of 2 items against 2 stored links overwrites both positions with
        // setRow. A source of 3 against 2 stored links removes all links first and then appends 3.
        // A null source ends with an empty list.
        if (arrClinicalMediaList != null && arrClinicalMediaList.size() == arrClinicalMediaOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = arrClinicalMediaList.size();
            for (int i = 0; i < objects; i++) {
                ClinicalMedia arrClinicalMediaItem = arrClinicalMediaList.get(i);
                Long cacheItemIndexclinicalMedia = cache.get(arrClinicalMediaItem);
                if (cacheItemIndexclinicalMedia == null) {
                    // Items not seen yet are upserted by ClinicalMediaRealmProxy.insertOrUpdate,
                    // and the row index it returns is linked.
                    cacheItemIndexclinicalMedia = ClinicalMediaRealmProxy.insertOrUpdate(realm, arrClinicalMediaItem, cache);
                }
                arrClinicalMediaOsList.setRow(i, cacheItemIndexclinicalMedia);
            }
        } else {
            arrClinicalMediaOsList.removeAll();
            if (arrClinicalMediaList != null) {
                for (ClinicalMedia arrClinicalMediaItem : arrClinicalMediaList) {
                    Long cacheItemIndexclinicalMedia = cache.get(arrClinicalMediaItem);
                    if (cacheItemIndexclinicalMedia == null) {
                        cacheItemIndexclinicalMedia = ClinicalMediaRealmProxy.insertOrUpdate(realm, arrClinicalMediaItem, cache);
                    }
                    arrClinicalMediaOsList.addRow(cacheItemIndexclinicalMedia);
                }
            }
        }

        String realmGet$clinic_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$clinic_id();
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, false);
        }
        String realmGet$created_date = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
        }
        Number realmGet$is_delete = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
        }
        Number realmGet$is_testdata = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$is_testdata();
        if (realmGet$is_testdata != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, realmGet$is_testdata.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, false);
        }
        String realmGet$media_note_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$media_note_id();
        if (realmGet$media_note_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.media_note_idIndex, rowIndex, realmGet$media_note_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.media_note_idIndex, rowIndex, false);
        }
        Date realmGet$modified_date = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
        }
        String realmGet$note_status = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$note_status();
        if (realmGet$note_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.note_statusIndex, rowIndex, realmGet$note_status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.note_statusIndex, rowIndex, false);
        }
        String realmGet$notes = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
        }
        Date realmGet$notes_date = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$notes_date();
        if (realmGet$notes_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, realmGet$notes_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, false);
        }
        String realmGet$patient_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$patient_id();
        if (realmGet$patient_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.patient_idIndex, rowIndex, false);
        }
        // Returns the row index, whether the row was found or newly created.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate that shares one table lookup across all objects. Each uncached
     * object is located by key or given a new row, then every column and the media list are
     * overwritten as in the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ClinicalNote.class);
        long tableNativePtr = table.getNativePtr();
        ClinicalNoteRealmColumnInfo columnInfo = (ClinicalNoteRealmColumnInfo) realm.getSchema().getColumnInfo(ClinicalNote.class);
        long pkColumnIndex = columnInfo.clinical_note_idIndex;
        ClinicalNote object = null;
        while (objects.hasNext()) {
            object = (ClinicalNote) objects.next();
            // An object already in the cache is not rewritten, even if it appears again later in
            // the iterator.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$clinical_note_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // An existing key raises no exception here; the found row is reused.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Boolean realmGet$IsSync = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$IsSync();
                if (realmGet$IsSync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, false);
                }
                String realmGet$appointment_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$appointment_id();
                if (realmGet$appointment_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, realmGet$appointment_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, false);
                }

                OsList arrClinicalMediaOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrClinicalMediaIndex);
                RealmList<ClinicalMedia> arrClinicalMediaList = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$arrClinicalMedia();
                if (arrClinicalMediaList != null && arrClinicalMediaList.size() == arrClinicalMediaOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsSize = arrClinicalMediaList.size();
                    for (int i = 0; i < objectsSize; i++) {
                        ClinicalMedia arrClinicalMediaItem = arrClinicalMediaList.get(i);
                        Long cacheItemIndexclinicalMedia = cache.get(arrClinicalMediaItem);
                        if (cacheItemIndexclinicalMedia == null) {
                            cacheItemIndexclinicalMedia = ClinicalMediaRealmProxy.insertOrUpdate(realm, arrClinicalMediaItem, cache);
                        }
                        arrClinicalMediaOsList.setRow(i, cacheItemIndexclinicalMedia);
                    }
                } else {
                    arrClinicalMediaOsList.removeAll();
                    if (arrClinicalMediaList != null) {
                        for (ClinicalMedia arrClinicalMediaItem : arrClinicalMediaList) {
                            Long cacheItemIndexclinicalMedia = cache.get(arrClinicalMediaItem);
                            if (cacheItemIndexclinicalMedia == null) {
                                cacheItemIndexclinicalMedia = ClinicalMediaRealmProxy.insertOrUpdate(realm, arrClinicalMediaItem, cache);
                            }
                            arrClinicalMediaOsList.addRow(cacheItemIndexclinicalMedia);
                        }
                    }
                }

                String realmGet$clinic_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$clinic_id();
                if (realmGet$clinic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, false);
                }
                String realmGet$created_date = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
                }
                Number realmGet$is_delete = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
                }
                Number realmGet$is_testdata = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$is_testdata();
                if (realmGet$is_testdata != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, realmGet$is_testdata.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, false);
                }
                String realmGet$media_note_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$media_note_id();
                if (realmGet$media_note_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.media_note_idIndex, rowIndex, realmGet$media_note_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.media_note_idIndex, rowIndex, false);
                }
                Date realmGet$modified_date = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
                }
                String realmGet$note_status = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$note_status();
                if (realmGet$note_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.note_statusIndex, rowIndex, realmGet$note_status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.note_statusIndex, rowIndex, false);
                }
                String realmGet$notes = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$notes();
                if (realmGet$notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
                }
                Date realmGet$notes_date = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$notes_date();
                if (realmGet$notes_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, realmGet$notes_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, false);
                }
                String realmGet$patient_id = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$patient_id();
                if (realmGet$patient_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.patient_idIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed note, following links to at most maxDepth levels. At
     * currentDepth equal to maxDepth the media list is set to null. Beyond that depth, or for a
     * null input, the result is null. The cache records the shallowest depth at which each source
     * was copied, so a shared object is copied once but can be revisited to fill deeper levels.
     */
    public static ClinicalNote createDetachedCopy(ClinicalNote realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Example with maxDepth 2: a note first copied at depth 2 had its list nulled. Reaching it
        // again at depth 1 finds minDepth 2, so the same unmanaged object is refilled, minDepth
        // becomes 1, and its media are copied at depth 2.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ClinicalNote unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ClinicalNote();
            // The new copy is cached before its fields are filled, so a cycle leading back to this
            // note returns the partial object instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recursively copy object
            if (currentDepth >= cachedObject.minDepth) {
                // A source already copied at this depth or a shallower one holds at least as many
                // levels as a copy made now would.
                return (ClinicalNote) cachedObject.object;
            }
            unmanagedObject = (ClinicalNote) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ClinicalNoteRealmRealmProxyInterface unmanagedCopy = (ClinicalNoteRealmRealmProxyInterface) unmanagedObject;
        ClinicalNoteRealmRealmProxyInterface realmSource = (ClinicalNoteRealmRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$IsSync(realmSource.realmGet$IsSync());
        unmanagedCopy.realmSet$appointment_id(realmSource.realmGet$appointment_id());

        // Deep copy of arrClinicalMedia
        if (currentDepth == maxDepth) {
            // At the last allowed level the list is set to null instead of left empty, so a list
            // cut off by depth differs from a truly empty one.
            unmanagedCopy.realmSet$arrClinicalMedia(null);
        } else {
            RealmList<ClinicalMedia> managedarrClinicalMediaList = realmSource.realmGet$arrClinicalMedia();
            RealmList<ClinicalMedia> unmanagedarrClinicalMediaList = new RealmList<ClinicalMedia>();
            unmanagedCopy.realmSet$arrClinicalMedia(unmanagedarrClinicalMediaList);
            // Media items are copied one level deeper and share the same cache.
            int nextDepth = currentDepth + 1;
            int size = managedarrClinicalMediaList.size();
            for (int i = 0; i < size; i++) {
                ClinicalMedia item = ClinicalMediaRealmProxy.createDetachedCopy(managedarrClinicalMediaList.get(i), nextDepth, maxDepth, cache);
                unmanagedarrClinicalMediaList.add(item);
            }
        }

        unmanagedCopy.realmSet$clinic_id(realmSource.realmGet$clinic_id());
        // The unmanaged copy uses the model's own setter, so the primary key can be copied here
        // even though the managed proxy's setter would throw.
        unmanagedCopy.realmSet$clinical_note_id(realmSource.realmGet$clinical_note_id());
        unmanagedCopy.realmSet$created_date(realmSource.realmGet$created_date());
        unmanagedCopy.realmSet$is_delete(realmSource.realmGet$is_delete());
        unmanagedCopy.realmSet$is_testdata(realmSource.realmGet$is_testdata());
        unmanagedCopy.realmSet$media_note_id(realmSource.realmGet$media_note_id());
        unmanagedCopy.realmSet$modified_date(realmSource.realmGet$modified_date());
        unmanagedCopy.realmSet$note_status(realmSource.realmGet$note_status());
        unmanagedCopy.realmSet$notes(realmSource.realmGet$notes());
        unmanagedCopy.realmSet$notes_date(realmSource.realmGet$notes_date());
        unmanagedCopy.realmSet$patient_id(realmSource.realmGet$patient_id());

        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject with the values from newObject, except
     * clinical_note_id, which copyOrUpdate already matched when it found the row. Media items
     * reuse cached results or go through ClinicalMediaRealmProxy.copyOrUpdate with update true,
     * and the list keeps newObject's order.
     */
    public static ClinicalNote update(Realm realm, ClinicalNote realmObject, ClinicalNote newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ClinicalNoteRealmRealmProxyInterface realmObjectTarget = (ClinicalNoteRealmRealmProxyInterface) realmObject;
        ClinicalNoteRealmRealmProxyInterface realmObjectSource = (ClinicalNoteRealmRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$IsSync(realmObjectSource.realmGet$IsSync());
        realmObjectTarget.realmSet$appointment_id(realmObjectSource.realmGet$appointment_id());
        RealmList<ClinicalMedia> arrClinicalMediaList = realmObjectSource.realmGet$arrClinicalMedia();
        RealmList<ClinicalMedia> arrClinicalMediaRealmList = realmObjectTarget.realmGet$arrClinicalMedia();
        // Equal lengths are overwritten by position with set. Otherwise, or when the source list
        // is null, the target is cleared and refilled, and stays empty for null. Example: 3 source
        // items against 3 stored ones make 3 set calls; 1 against 3 clears the list and adds 1.
        if (arrClinicalMediaList != null && arrClinicalMediaList.size() == arrClinicalMediaRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = arrClinicalMediaList.size();
            for (int i = 0; i < objects; i++) {
                ClinicalMedia arrClinicalMediaItem = arrClinicalMediaList.get(i);
                ClinicalMedia cacheclinicalMedia = (ClinicalMedia) cache.get(arrClinicalMediaItem);
                if (cacheclinicalMedia != null) {
                    // Cached results take priority, so a media object shared by several notes in
                    // one operation maps to a single row.
                    arrClinicalMediaRealmList.set(i, cacheclinicalMedia);
                } else {
                    arrClinicalMediaRealmList.set(i, ClinicalMediaRealmProxy.copyOrUpdate(realm, arrClinicalMediaList.get(i), true, cache));
                }
            }
        } else {
            arrClinicalMediaRealmList.clear();
            if (arrClinicalMediaList != null) {
                for (int i = 0; i < arrClinicalMediaList.size(); i++) {
                    ClinicalMedia arrClinicalMediaItem = arrClinicalMediaList.get(i);
                    ClinicalMedia cacheclinicalMedia = (ClinicalMedia) cache.get(arrClinicalMediaItem);
                    if (cacheclinicalMedia != null) {
                        arrClinicalMediaRealmList.add(cacheclinicalMedia);
                    } else {
                        arrClinicalMediaRealmList.add(ClinicalMediaRealmProxy.copyOrUpdate(realm, arrClinicalMediaList.get(i), true, cache));
                    }
                }
            }
        }
        // The scalar fields are written after the list, each through the proxy setter with its
        // Realm validity check.
        realmObjectTarget.realmSet$clinic_id(realmObjectSource.realmGet$clinic_id());
        realmObjectTarget.realmSet$created_date(realmObjectSource.realmGet$created_date());
        realmObjectTarget.realmSet$is_delete(realmObjectSource.realmGet$is_delete());
        realmObjectTarget.realmSet$is_testdata(realmObjectSource.realmGet$is_testdata());
        realmObjectTarget.realmSet$media_note_id(realmObjectSource.realmGet$media_note_id());
        realmObjectTarget.realmSet$modified_date(realmObjectSource.realmGet$modified_date());
        realmObjectTarget.realmSet$note_status(realmObjectSource.realmGet$note_status());
        realmObjectTarget.realmSet$notes(realmObjectSource.realmGet$notes());
        realmObjectTarget.realmSet$notes_date(realmObjectSource.realmGet$notes_date());
        realmObjectTarget.realmSet$patient_id(realmObjectSource.realmGet$patient_id());
        return realmObject;
    }

    /**
     * Builds a one-line summary such as ClinicalNoteRealm =
     * proxy[{IsSync:true},{appointment_id:null},...]. A deleted object or a closed Realm gives
     * Invalid object instead of throwing.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ClinicalNoteRealm = proxy[");
        stringBuilder.append("{IsSync:");
        stringBuilder.append(realmGet$IsSync() != null ? realmGet$IsSync() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appointment_id:");
        stringBuilder.append(realmGet$appointment_id() != null ? realmGet$appointment_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{arrClinicalMedia:");
        // The media list is summarized by its size only, for example RealmList<ClinicalMedia>[2],
        // so no linked object is read.
        stringBuilder.append("RealmList<ClinicalMedia>[").append(realmGet$arrClinicalMedia().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic_id:");
        stringBuilder.append(realmGet$clinic_id() != null ? realmGet$clinic_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinical_note_id:");
        stringBuilder.append(realmGet$clinical_note_id() != null ? realmGet$clinical_note_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_date:");
        stringBuilder.append(realmGet$created_date() != null ? realmGet$created_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_delete:");
        stringBuilder.append(realmGet$is_delete() != null ? realmGet$is_delete() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_testdata:");
        stringBuilder.append(realmGet$is_testdata() != null ? realmGet$is_testdata() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{media_note_id:");
        stringBuilder.append(realmGet$media_note_id() != null ? realmGet$media_note_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modified_date:");
        stringBuilder.append(realmGet$modified_date() != null ? realmGet$modified_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{note_status:");
        stringBuilder.append(realmGet$note_status() != null ? realmGet$note_status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes:");
        stringBuilder.append(realmGet$notes() != null ? realmGet$notes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes_date:");
        stringBuilder.append(realmGet$notes_date() != null ? realmGet$notes_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{patient_id:");
        stringBuilder.append(realmGet$patient_id() != null ? realmGet$patient_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other code access to this proxy's Realm and row. It returns null until
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal when they have the same class and point at the same row index of the
     * same table in a Realm with the same path. Field values are never compared, so two rows
     * holding identical data are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, a plain unmanaged ClinicalNote is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ClinicalNoteRealmProxy aClinicalNote = (ClinicalNoteRealmProxy)o;

        // Paths and table names may be null, hence the null-aware comparisons.
        String realmName = proxyState.getRealm$realm().getPath();
        String otherRealmName = aClinicalNote.proxyState.getRealm$realm().getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aClinicalNote.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row indexes are compared only after the path and the table name have matched, since
        // an index alone does not identify a row across tables.
        return proxyState.getRow$realm().getIndex() == aClinicalNote.proxyState.getRow$realm().getIndex();
    }

    /**
     * Hashes the same three parts that equals compares, so equal proxies share a hash code. For
     * the long row index, an index of 5 contributes 5, while an index of 2^32 contributes 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 before adding each part, so swapping the path and the
        // table name changes the result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
