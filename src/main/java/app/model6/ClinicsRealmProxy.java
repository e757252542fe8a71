/*
 * Maps the Clinic model onto a Realm table named "Clinics": a proxy instance is bound to one row,
 * and its realmGet$/realmSet$ accessors read and write that row's columns through keys cached in
 * ClinicsColumnInfo. The binding comes from the object context that callers fill just before
 * constructing a proxy. Until the constructor ends the construction phase, setters treat their
 * writes as defaults. Static helpers declare the 18-column schema keyed by clinic_id and move data
 * in and out: JSON object and stream parsing, copy and copyOrUpdate, native bulk insert and
 * insertOrUpdate, detached copies and update.
 */
package app.model6;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.model6.internal.ColumnInfo;
import app.model6.internal.json.JsonUtils;
import app.realm.model.Clinic;
import io.realm.ClinicsRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of Clinic: it overrides each field accessor so that reads and writes go to the
 * bound row rather than to Java fields. Its static helpers create, look up and fill rows keyed by
 * clinic_id. Equality and hashing depend on where the row lives (realm path, table name, row
 * index), not on the values stored in it.
 */
public class ClinicsRealmProxy extends Clinic
    implements RealmObjectProxy, ClinicsRealmProxyInterface {

    /**
     * Holds one long column key per persisted field, resolved by name against the live "Clinics"
     * schema, so accessors can address columns without a name lookup on each call. The field list
     * here, FIELD_NAMES and the schema builder all name the same 18 columns. Adding a field means
     * touching all three, plus both copy methods.
     */
    public static final class ClinicsColumnInfo extends ColumnInfo {
        /**
         * Column keys for the row, one per property; their values come from addColumnDetails and
         * only hold for the schema they were read from.
         */
        public long isMemberCol;
        public long isSyncCol;
        public long addressCol;
        public long clinicIdCol;
        public long createdDateCol;
        public long isDeleteCol;
        public long isTestdataCol;
        public long modifiedDateCol;
        public long nameCol;
        public long typeCol;
        public long otherCol;
        public long phoneCol;
        public long specialityCol;
        public long subscriptionDateCol;
        public long subscriptionDetailCol;
        public long subscriptionEndDateCol;
        public long subscriptionTypeCol;
        public long userIdCol;

        /**
         * Resolves every column key from the schema entry named "Clinics". Each addColumnDetails
         * call also registers the column with the base class, which is why the base is sized up
         * front.
         */
        public ClinicsColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity equals the number of addColumnDetails calls below; keep the two in step
            // when adding columns.
            super(18);
            // The lookup uses the table name "Clinics", not the Java class name Clinic, matching
            // getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Clinics");
            this.isMemberCol = addColumnDetails("IsMember", objectSchemaInfo);
            this.isSyncCol = addColumnDetails("IsSync", objectSchemaInfo);
            this.addressCol = addColumnDetails("address", objectSchemaInfo);
            this.clinicIdCol = addColumnDetails("clinic_id", objectSchemaInfo);
            this.createdDateCol = addColumnDetails("created_date", objectSchemaInfo);
            this.isDeleteCol = addColumnDetails("is_delete", objectSchemaInfo);
            this.isTestdataCol = addColumnDetails("is_testdata", objectSchemaInfo);
            this.modifiedDateCol = addColumnDetails("modified_date", objectSchemaInfo);
            this.nameCol = addColumnDetails("name", objectSchemaInfo);
            this.typeCol = addColumnDetails("type", objectSchemaInfo);
            this.otherCol = addColumnDetails("other", objectSchemaInfo);
            this.phoneCol = addColumnDetails("phone", objectSchemaInfo);
            this.specialityCol = addColumnDetails("speciality", objectSchemaInfo);
            this.subscriptionDateCol = addColumnDetails("subscription_date", objectSchemaInfo);
            this.subscriptionDetailCol = addColumnDetails("subscription_detail", objectSchemaInfo);
            this.subscriptionEndDateCol = addColumnDetails("subscription_end_date", objectSchemaInfo);
            this.subscriptionTypeCol = addColumnDetails("subscription_type", objectSchemaInfo);
            this.userIdCol = addColumnDetails("user_id", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class receives src and the mutability
         * flag, then the typed key fields are filled from src.
         */
        public ClinicsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this step the typed key fields would stay 0, since the super call only
            // handles base-class state.
            copy(src, this);
        }

        /**
         * Returns a new instance carrying the same column keys, with mutability chosen by the
         * caller.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ClinicsColumnInfo(this, mutable);
        }

        /**
         * Transfers every column key field by field. Both arguments must be ClinicsColumnInfo, or
         * the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ClinicsColumnInfo src = (ClinicsColumnInfo) rawSrc;
            final ClinicsColumnInfo dst = (ClinicsColumnInfo) rawDst;
            dst.isMemberCol = src.isMemberCol;
            dst.isSyncCol = src.isSyncCol;
            dst.addressCol = src.addressCol;
            dst.clinicIdCol = src.clinicIdCol;
            dst.createdDateCol = src.createdDateCol;
            dst.isDeleteCol = src.isDeleteCol;
            dst.isTestdataCol = src.isTestdataCol;
            dst.modifiedDateCol = src.modifiedDateCol;
            dst.nameCol = src.nameCol;
            dst.typeCol = src.typeCol;
            dst.otherCol = src.otherCol;
            dst.phoneCol = src.phoneCol;
            dst.specialityCol = src.specialityCol;
            dst.subscriptionDateCol = src.subscriptionDateCol;
            dst.subscriptionDetailCol = src.subscriptionDetailCol;
            dst.subscriptionEndDateCol = src.subscriptionEndDateCol;
            dst.subscriptionTypeCol = src.subscriptionTypeCol;
            dst.userIdCol = src.userIdCol;
        }
    }

    /**
     * Built once when the class loads and shared by every call to getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Persisted property names in schema order, as returned by getFieldNames; the static block
     * below fills it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Initial capacity 18, one slot per persisted property.
        List<String> fieldNames = new ArrayList<>(18);
        fieldNames.add("IsMember");
        fieldNames.add("IsSync");
        fieldNames.add("address");
        fieldNames.add("clinic_id");
        fieldNames.add("created_date");
        fieldNames.add("is_delete");
        fieldNames.add("is_testdata");
        fieldNames.add("modified_date");
        fieldNames.add("name");
        fieldNames.add("type");
        fieldNames.add("other");
        fieldNames.add("phone");
        fieldNames.add("speciality");
        fieldNames.add("subscription_date");
        fieldNames.add("subscription_detail");
        fieldNames.add("subscription_end_date");
        fieldNames.add("subscription_type");
        fieldNames.add("user_id");
        // Wrapped as unmodifiable so callers of getFieldNames cannot change the shared list; any
        // add or remove throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Binds this proxy to its realm, row and construction status. It is null until
     * realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<Clinic> proxyState;
    /**
     * Column keys for the realm this proxy belongs to, taken from the object context at injection
     * time.
     */
    private ClinicsRealmProxy.ClinicsColumnInfo columnInfo;

    /**
     * The call below dereferences proxyState, so realm$injectObjectContext must already have
     * filled it when this body runs.
     */
    public ClinicsRealmProxy() {
        // Closes the construction phase. From here on the realmSet$ methods validate the realm and
        // write through the row, and realmSet$clinic_id throws instead of returning silently.
        proxyState.setConstructionFinished();
    }

    /**
     * Declares the schema this class expects: 18 persisted properties with their types and flags.
     * clinic_id is the only primary key and the only indexed column, and it is not required, so a
     * null key is allowed. is_delete and is_testdata are the only required columns, which is why
     * the JSON readers reject null for them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // arguments after the type: primary key, indexed, required
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Clinics", 18, 0);
        // The builder was sized for 18 persisted properties, and exactly 18 addPersistedProperty
        // calls follow.
        builder.addPersistedProperty("IsMember", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("IsSync", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("address", RealmFieldType.STRING, false, false, false);
        // Primary key and indexed. The lookups in createOrUpdateUsingJsonObject, copyOrUpdate,
        // insert and insertOrUpdate all search this column with findFirstString or findFirstNull.
        builder.addPersistedProperty("clinic_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("created_date", RealmFieldType.DATE, false, false, false);
        // Required INTEGER: the Java side uses a primitive int, so its getter and setter have no
        // null branch.
        builder.addPersistedProperty("is_delete", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("is_testdata", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("modified_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("other", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("phone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("speciality", RealmFieldType.STRING, false, false, false);
        // The subscription_* columns are STRING, not DATE, so the JSON readers store their values
        // as text without the conversion applied to created_date and modified_date.
        builder.addPersistedProperty("subscription_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subscription_detail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subscription_end_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subscription_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("user_id", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Binds this proxy to the row described by the current object context. The shown callers fill
     * the context with objectContext.set right before `new ClinicsRealmProxy()` and clear it in a
     * finally block, so the values read here describe the row the new proxy must wrap.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // A second call is a no-op, so a proxy never switches to another row once bound.
        if (this.proxyState != null) {
            return;
        }
        // All five injected values come from this one context object, so it must describe the
        // target row at the moment of construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast holds because the shown callers fill the context with
        // realm.getSchema().getColumnInfo(Clinic.class).
        this.columnInfo = (ClinicsRealmProxy.ClinicsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Clinic>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made during construction are written or dropped; the shown
        // lookup paths pass false here.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Nullable Boolean column. After the validity check it tests isNull first, because the row's
     * getBoolean yields a primitive that cannot carry null.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$IsMember() {
        // The validity check precedes every read, so a closed or invalid realm fails before the
        // row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isMemberCol)) {
            return null;
        }
        // Auto-boxed to Boolean on return; this line is reached only when the cell holds a value.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isMemberCol);
    }

    /**
     * Writes IsMember in one of two modes. During construction the value counts as a default: it
     * is dropped unless the context accepts defaults, and otherwise written through the table with
     * the trailing true flag. After construction the realm is validated and the row is written
     * directly. In both modes null becomes setNull rather than a boolean write.
     */
    @Override
    public void realmSet$IsMember(Boolean value) {
        // Construction phase: this covers the span between realm$injectObjectContext and the
        // constructor's setConstructionFinished call.
        if (proxyState.isUnderConstruction()) {
            // With defaults disabled, as in the lookup paths that wrap an existing row, writes
            // made during construction are discarded, so the row's current values stay as they
            // are.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // This write goes through the table with the row index so that it can carry the
                // final true argument; the branch after construction uses the Row setters, which
                // take no such flag.
                row.getTable().setNull(columnInfo.isMemberCol, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isMemberCol, row.getIndex(), value, true);
            return;
        }
        // The validity check runs only on the normal path; the construction branch above writes
        // without it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isMemberCol);
            return;
        }
        // The Boolean is unboxed here; the null case has already returned.
        proxyState.getRow$realm().setBoolean(columnInfo.isMemberCol, value);
    }

    /**
     * Same null-aware read as realmGet$IsMember, applied to the IsSync column.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$IsSync() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isSyncCol)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSyncCol);
    }

    /**
     * Mirrors realmSet$IsMember for the IsSync column, including the construction-phase handling
     * and the mapping of null to setNull.
     */
    @Override
    public void realmSet$IsSync(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isSyncCol, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isSyncCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isSyncCol);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isSyncCol, value);
    }

    /**
     * String columns skip the isNull test used by the Boolean and Date getters.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$address() {
        proxyState.getRealm$realm().checkIfValid();
        // getString's result is passed straight to the caller, so a null cell comes back as
        // getString reports it, with no explicit branch here.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressCol);
    }

    /**
     * Same two-phase pattern as the other nullable setters: setString writes a value and setNull
     * writes null.
     */
    @Override
    public void realmSet$address(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.addressCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addressCol, value);
    }

    /**
     * Reads the primary key, which may be null because the schema declares clinic_id as not
     * required.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$clinic_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.clinicIdCol);
    }

    /**
     * The primary key can only be supplied when the row is created, through createObjectInternal
     * or OsObject.createRowWithPrimaryKey, so this setter never writes to the row.
     */
    @Override
    public void realmSet$clinic_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs first, so any failure it raises surfaces before the
        // RealmException below.
        proxyState.getRealm$realm().checkIfValid();
        // Every call made after construction ends here, which is why copy and update never pass
        // clinic_id through realmSet$.
        throw new RealmException("Primary key field 'clinic_id' cannot be changed after object was created.");
    }

    /**
     * Nullable DATE column: isNull is tested first, then the value from getDate is returned.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$created_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createdDateCol)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdDateCol);
    }

    /**
     * Date counterpart of the nullable setters: setDate writes a value and setNull writes null,
     * with the same construction-phase handling.
     */
    @Override
    public void realmSet$created_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdDateCol, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.createdDateCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdDateCol);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.createdDateCol, value);
    }

    /**
     * Required INTEGER column, read as a long and narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$is_delete() {
        proxyState.getRealm$realm().checkIfValid();
        // The narrowing keeps only the low 32 bits. A stored 4294967297 (2^32 + 1) comes back as
        // 1, and 2147483648 comes back as -2147483648.
        return (int) proxyState.getRow$realm().getLong(columnInfo.isDeleteCol);
    }

    /**
     * No null branch: the parameter is a primitive int, matching the required column, and it
     * widens to long for setLong.
     */
    @Override
    public void realmSet$is_delete(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Written as a default during construction when the context accepts defaults;
            // otherwise it was dropped at the return above.
            row.getTable().setLong(columnInfo.isDeleteCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isDeleteCol, value);
    }

    /**
     * Same int narrowing as realmGet$is_delete, applied to the is_testdata column.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$is_testdata() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isTestdataCol);
    }

    /**
     * Same primitive setter as realmSet$is_delete, so null can never reach this column from Java.
     */
    @Override
    public void realmSet$is_testdata(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isTestdataCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isTestdataCol, value);
    }

    /**
     * Nullable date read, built the same way as realmGet$created_date.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$modified_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.modifiedDateCol)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.modifiedDateCol);
    }

    /**
     * Nullable date write; both phases map null to setNull.
     */
    @Override
    public void realmSet$modified_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modifiedDateCol, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.modifiedDateCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modifiedDateCol);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.modifiedDateCol, value);
    }

    /**
     * Plain string read after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameCol);
    }

    /**
     * Nullable string write under the shared construction-phase rules.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameCol, value);
    }

    /**
     * Reads the type column as a string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeCol);
    }

    /**
     * Writes the type column; null clears it through setNull.
     */
    @Override
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.typeCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typeCol, value);
    }

    /**
     * Reads the other column as a string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$other() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.otherCol);
    }

    /**
     * Writes the other column; during construction the write is skipped unless defaults are
     * accepted.
     */
    @Override
    public void realmSet$other(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.otherCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.otherCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.otherCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.otherCol, value);
    }

    /**
     * Reads the phone column as a string, with no format checks.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$phone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneCol);
    }

    /**
     * Writes the phone column verbatim; any string is accepted.
     */
    @Override
    public void realmSet$phone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.phoneCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phoneCol, value);
    }

    /**
     * Reads the speciality column as a string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$speciality() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.specialityCol);
    }

    /**
     * Writes the speciality column; null clears it.
     */
    @Override
    public void realmSet$speciality(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.specialityCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.specialityCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.specialityCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.specialityCol, value);
    }

    /**
     * Returns subscription_date as stored text; this class does no date parsing on it.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$subscription_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subscriptionDateCol);
    }

    /**
     * Stores subscription_date as text, unlike created_date and modified_date, which use the DATE
     * type.
     */
    @Override
    public void realmSet$subscription_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subscriptionDateCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subscriptionDateCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subscriptionDateCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subscriptionDateCol, value);
    }

    /**
     * Reads subscription_detail as a string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$subscription_detail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subscriptionDetailCol);
    }

    /**
     * Writes subscription_detail under the same two-phase rules.
     */
    @Override
    public void realmSet$subscription_detail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subscriptionDetailCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subscriptionDetailCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subscriptionDetailCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subscriptionDetailCol, value);
    }

    /**
     * Returns subscription_end_date as text, like subscription_date.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$subscription_end_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subscriptionEndDateCol);
    }

    /**
     * Stores subscription_end_date as text; null clears it.
     */
    @Override
    public void realmSet$subscription_end_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subscriptionEndDateCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subscriptionEndDateCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subscriptionEndDateCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subscriptionEndDateCol, value);
    }

    /**
     * Reads subscription_type as a string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$subscription_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subscriptionTypeCol);
    }

    /**
     * Writes subscription_type; null clears it.
     */
    @Override
    public void realmSet$subscription_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subscriptionTypeCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subscriptionTypeCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subscriptionTypeCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subscriptionTypeCol, value);
    }

    /**
     * Reads user_id, a plain nullable string column that the schema does not index.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$user_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdCol);
    }

    /**
     * Writes user_id; unlike clinic_id, it stays writable after construction.
     */
    @Override
    public void realmSet$user_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userIdCol, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.userIdCol, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userIdCol);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userIdCol, value);
    }

    /**
     * Returns the single schema instance built at class load, not a fresh one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedSchemaInfo;
    }

    /**
     * Creates column info whose keys are looked up in the "Clinics" entry of the given schema.
     */
    public static ClinicsRealmProxy.ClinicsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ClinicsRealmProxy.ClinicsColumnInfo(schemaInfo);
    }

    /**
     * The table-level name is "Clinics" while the Java model is Clinic; the schema, the column
     * lookup and toString all use the plural.
     */
    public static String getSimpleClassName() {
        return "Clinics";
    }

    /**
     * Returns the shared unmodifiable list of persisted names, in schema order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates or updates a managed Clinic from a JSONObject. With update set, the clinic_id value
     * is looked up first and a matching row is wrapped in a proxy; otherwise, or when nothing
     * matches, a new row is created with that key. After that, only keys present in the JSON are
     * written, so absent keys leave the row's values alone. Explicit JSON nulls clear nullable
     * columns and raise IllegalArgumentException for is_delete and is_testdata.
     */
    @SuppressWarnings("cast")
    public static Clinic createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a row is created from JSON.
        List<String> excludeFields = Collections.<String> emptyList();
        ClinicsRealmProxy obj = null;
        // The lookup runs only in update mode; without it, every call goes to createObjectInternal
        // below.
        if (update) {
            Table table = realm.getTable(Clinic.class);
            ClinicsRealmProxy.ClinicsColumnInfo columnInfo = (ClinicsRealmProxy.ClinicsColumnInfo) realm.getSchema().getColumnInfo(Clinic.class);
            long pkColumnKey = columnInfo.clinicIdCol;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so in
            // update mode a JSON without clinic_id searches for the row whose key is null.
            if (json.isNull("clinic_id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                // A non-null key is matched exactly against the string column; findFirstString
                // yields the first matching row or NO_MATCH.
                rowIndex = table.findFirstString(pkColumnKey, json.getString("clinic_id"));
            }
            // Only a found row is wrapped here; otherwise obj stays null and the creation branch
            // below runs.
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled just long enough for the proxy constructor to pick up this
                // row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false argument disables defaults, so setter calls made during
                    // construction leave the existing row's values untouched.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Clinic.class), false, Collections.<String> emptyList());
                    obj = new ClinicsRealmProxy();
                } finally {
                    // Cleared in finally, so a failed construction does not leave this row in the
                    // context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or the lookup found nothing.
        if (obj == null) {
            // has is false for a missing key, so that case throws below, even though isNull
            // treated it as null above.
            if (json.has("clinic_id")) {
                if (json.isNull("clinic_id")) {
                    // An explicit null key creates a row with a null primary key, which the schema
                    // allows because clinic_id is not required.
                    obj = (ClinicsRealmProxy) realm.createObjectInternal(Clinic.class, null, true, excludeFields);
                } else {
                    obj = (ClinicsRealmProxy) realm.createObjectInternal(Clinic.class, json.getString("clinic_id"), true, excludeFields);
                }
            } else {
                // Thrown before any other field is read. A missing key reaches this point only
                // when update mode found no null-key row, or update was off.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'clinic_id'.");
            }
        }
        // From here on, each field is written only when its key is present. The setters run after
        // construction, so each one validates the realm and writes directly.
        if (json.has("IsMember")) {
            if (json.isNull("IsMember")) {
                ((ClinicsRealmProxyInterface) obj).realmSet$IsMember(null);
            } else {
                ((ClinicsRealmProxyInterface) obj).realmSet$IsMember((boolean) json.getBoolean("IsMember"));
            }
        }
        if (json.has("IsSync")) {
            if (json.isNull("IsSync")) {
                ((ClinicsRealmProxyInterface) obj).realmSet$IsSync(null);
            } else {
                ((ClinicsRealmProxyInterface) obj).realmSet$IsSync((boolean) json.getBoolean("IsSync"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                ((ClinicsRealmProxyInterface) obj).realmSet$address(null);
            } else {
                ((ClinicsRealmProxyInterface) obj).realmSet$address((String) json.getString("address"));
            }
        }
        // Dates accept two JSON forms: a string parsed by JsonUtils.stringToDate, or a number
        // taken as milliseconds since the epoch, so 1000 becomes one second after the epoch.
        if (json.has("created_date")) {
            if (json.isNull("created_date")) {
                ((ClinicsRealmProxyInterface) obj).realmSet$created_date(null);
            } else {
                // Fetched as Object only to tell a string from a number; the numeric branch then
                // reads it again with getLong.
                Object timestamp = json.get("created_date");
                if (timestamp instanceof String) {
                    ((ClinicsRealmProxyInterface) obj).realmSet$created_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$created_date(new Date(json.getLong("created_date")));
                }
            }
        }
        // Required column: a JSON null is rejected here, but by this point the row has already
        // been found or created and the earlier fields written.
        if (json.has("is_delete")) {
            if (json.isNull("is_delete")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_delete' to null.");
            } else {
                ((ClinicsRealmProxyInterface) obj).realmSet$is_delete((int) json.getInt("is_delete"));
            }
        }
        // Same rule as is_delete, for the required is_testdata column.
        if (json.has("is_testdata")) {
            if (json.isNull("is_testdata")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_testdata' to null.");
            } else {
                ((ClinicsRealmProxyInterface) obj).realmSet$is_testdata((int) json.getInt("is_testdata"));
            }
        }
        // Same string-or-number handling as created_date.
        if (json.has("modified_date")) {
            if (json.isNull("modified_date")) {
                ((ClinicsRealmProxyInterface) obj).realmSet$modified_date(null);
            } else {
                Object timestamp = json.get("modified_date");
                if (timestamp instanceof String) {
                    ((ClinicsRealmProxyInterface) obj).realmSet$modified_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$modified_date(new Date(json.getLong("modified_date")));
                }
            }
        }
        // String fields follow one pattern: an absent key is skipped, a JSON null clears the
        // column, and otherwise getString's value is stored.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((ClinicsRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((ClinicsRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((ClinicsRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ((ClinicsRealmProxyInterface) obj).realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("other")) {
            if (json.isNull("other")) {
                ((ClinicsRealmProxyInterface) obj).realmSet$other(null);
            } else {
                ((ClinicsRealmProxyInterface) obj).realmSet$other((String) json.getString("other"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                ((ClinicsRealmProxyInterface) obj).realmSet$phone(null);
            } else {
                ((ClinicsRealmProxyInterface) obj).realmSet$phone((String) json.getString("phone"));
            }
        }
        if (json.has("speciality")) {
            if (json.isNull("speciality")) {
                ((ClinicsRealmProxyInterface) obj).realmSet$speciality(null);
            } else {
                ((ClinicsRealmProxyInterface) obj).realmSet$speciality((String) json.getString("speciality"));
            }
        }
        if (json.has("subscription_date")) {
            if (json.isNull("subscription_date")) {
                ((ClinicsRealmProxyInterface) obj).realmSet$subscription_date(null);
            } else {
                ((ClinicsRealmProxyInterface) obj).realmSet$subscription_date((String) json.getString("subscription_date"));
            }
        }
        if (json.has("subscription_detail")) {
            if (json.isNull("subscription_detail")) {
                ((ClinicsRealmProxyInterface) obj).realmSet$subscription_detail(null);
            } else {
                ((ClinicsRealmProxyInterface) obj).realmSet$subscription_detail((String) json.getString("subscription_detail"));
            }
        }
        if (json.has("subscription_end_date")) {
            if (json.isNull("subscription_end_date")) {
                ((ClinicsRealmProxyInterface) obj).realmSet$subscription_end_date(null);
            } else {
                ((ClinicsRealmProxyInterface) obj).realmSet$subscription_end_date((String) json.getString("subscription_end_date"));
            }
        }
        if (json.has("subscription_type")) {
            if (json.isNull("subscription_type")) {
                ((ClinicsRealmProxyInterface) obj).realmSet$subscription_type(null);
            } else {
                ((ClinicsRealmProxyInterface) obj).realmSet$subscription_type((String) json.getString("subscription_type"));
            }
        }
        if (json.has("user_id")) {
            if (json.isNull("user_id")) {
                ((ClinicsRealmProxyInterface) obj).realmSet$user_id(null);
            } else {
                ((ClinicsRealmProxyInterface) obj).realmSet$user_id((String) json.getString("user_id"));
            }
        }
        // Returns the managed proxy, whether it was found by key or newly created.
        return obj;
    }

    /**
     * Builds a Clinic from a streaming JSON object and then copies it into the realm. Fields are
     * first collected on a plain Clinic, in whatever order the stream presents them, and unknown
     * names are skipped. Only after the closing brace is the presence of clinic_id checked, and
     * copyToRealm performs the insert itself.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Clinic createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set when the clinic_id name appears, even with a null value, since a null key is valid
        // for this schema.
        boolean jsonHasPrimaryKey = false;
        // The fields are collected on an unmanaged instance first, so clinic_id may appear
        // anywhere in the stream; no row exists until copyToRealm.
        final Clinic obj = new Clinic();
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            // Each name is matched with equals against the persisted names. Matching is
            // case-sensitive, so "isMember" would fall through to the skip branch.
            String name = reader.nextName();
            if (name.equals("IsMember")) {
                // A JSON null is consumed with skipValue before the setter runs, which keeps the
                // reader in step with the stream.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$IsMember(null);
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$IsMember((boolean) reader.nextBoolean());
                }
            } else if (name.equals("IsSync")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$IsSync(null);
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$IsSync((boolean) reader.nextBoolean());
                }
            } else if (name.equals("address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$address(null);
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$address((String) reader.nextString());
                }
            } else if (name.equals("clinic_id")) {
                // The setter here is called on the unmanaged Clinic created above, not on a
                // managed proxy, so the proxy's primary-key guard does not apply.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$clinic_id(null);
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$clinic_id((String) reader.nextString());
                }
                // Marked present for both null and string values.
                jsonHasPrimaryKey = true;
            } else if (name.equals("created_date")) {
                // Three forms are accepted: null, a number of epoch milliseconds, or a string
                // handed to JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$created_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Read as a long because millisecond timestamps exceed the int range.
                    long timestamp = reader.nextLong();
                    // Only timestamps of 0 or more are stored. A value of -1 or lower leaves
                    // created_date unset, while 0 becomes the epoch itself.
                    if (timestamp > -1) {
                        ((ClinicsRealmProxyInterface) obj).realmSet$created_date(new Date(timestamp));
                    }
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$created_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("is_delete")) {
                // A null for the required is_delete column is consumed and then rejected; nothing
                // has reached the realm yet at this point.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_delete' to null.");
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$is_delete((int) reader.nextInt());
                }
            } else if (name.equals("is_testdata")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_testdata' to null.");
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$is_testdata((int) reader.nextInt());
                }
            } else if (name.equals("modified_date")) {
                // Same three-way date handling as created_date.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$modified_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Long timestamp, subject to the same non-negative filter as created_date.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((ClinicsRealmProxyInterface) obj).realmSet$modified_date(new Date(timestamp));
                    }
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$modified_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$type(null);
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("other")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$other(null);
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$other((String) reader.nextString());
                }
            } else if (name.equals("phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$phone(null);
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$phone((String) reader.nextString());
                }
            } else if (name.equals("speciality")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$speciality(null);
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$speciality((String) reader.nextString());
                }
            } else if (name.equals("subscription_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$subscription_date(null);
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$subscription_date((String) reader.nextString());
                }
            } else if (name.equals("subscription_detail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$subscription_detail(null);
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$subscription_detail((String) reader.nextString());
                }
            } else if (name.equals("subscription_end_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$subscription_end_date(null);
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$subscription_end_date((String) reader.nextString());
                }
            } else if (name.equals("subscription_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$subscription_type(null);
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$subscription_type((String) reader.nextString());
                }
            } else if (name.equals("user_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicsRealmProxyInterface) obj).realmSet$user_id(null);
                } else {
                    ((ClinicsRealmProxyInterface) obj).realmSet$user_id((String) reader.nextString());
                }
            } else {
                // Unrecognised names are consumed with skipValue, so nested objects or arrays
                // under them do not throw the reader out of step.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; the loop above ends once hasNext reports no more names.
        reader.endObject();
        // A missing key fails here, after the whole object has been read but before anything
        // reaches the realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'clinic_id'.");
        }
        // The insert itself, including primary-key handling, is left to copyToRealm.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Clinic for the given object. A proxy already managed by a realm at the
     * same path is returned unchanged, and one from another thread is rejected. Otherwise, in
     * update mode, a row with the same clinic_id is wrapped and overwritten by update. With no
     * match, or without update mode, copy creates a new row. The cache maps source objects to
     * their managed results, so each source is copied once.
     */
    public static Clinic copyOrUpdate(Realm realm, Clinic object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // A proxy whose state has no realm skips these checks and is copied like a plain
            // object.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so even an object from the same
                // file is rejected if it belongs to another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread means the object already lives in this realm and needs
                // no copy; a managed object from a different file on this thread is copied below.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched here for use in the update branch below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled in this operation returns its earlier managed result, so
        // repeated references map to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Clinic) cachedRealmObject;
        }

        Clinic realmObject = null;
        // Starts as the caller's flag and is turned off when no matching row exists.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Clinic.class);
            ClinicsRealmProxy.ClinicsColumnInfo columnInfo = (ClinicsRealmProxy.ClinicsColumnInfo) realm.getSchema().getColumnInfo(Clinic.class);
            long pkColumnKey = columnInfo.clinicIdCol;
            long rowIndex = Table.NO_MATCH;
            // The source object's key decides which row, if any, is updated.
            String value = ((ClinicsRealmProxyInterface) object).realmGet$clinic_id();
            // A null key looks for the row whose key is null, which is allowed because clinic_id
            // is not required.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // Defaults are disabled, so building the wrapper leaves the existing row's
                    // values as they are until update overwrites them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Clinic.class), false, Collections.<String> emptyList());
                    realmObject = new ClinicsRealmProxy();
                    // Cached before update runs, so the mapping exists for the rest of this
                    // operation.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Always cleared, even if construction throws.
                    objectContext.clear();
                }
            } else {
                // No row has this key, so the object is inserted as new through copy.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            // copy still receives the caller's original update flag.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's clinic_id and copies every other field through the
     * managed setters. clinic_id is only passed at creation, because realmSet$clinic_id throws
     * once a proxy is built. Returns the cached result if this source was already copied.
     */
    public static Clinic copy(Realm realm, Clinic newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Clinic) cachedRealmObject;
        }
        // The false argument here differs from the true passed by createOrUpdateUsingJsonObject;
        // no fields are excluded.
        Clinic realmObject = realm.createObjectInternal(Clinic.class, ((ClinicsRealmProxyInterface) newObject).realmGet$clinic_id(), false, Collections.<String>emptyList());
        // Registered before the field copy, so the mapping is already in place while the fields
        // are written.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((ClinicsRealmProxyInterface) realmObject).realmSet$IsMember(((ClinicsRealmProxyInterface) newObject).realmGet$IsMember());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$IsSync(((ClinicsRealmProxyInterface) newObject).realmGet$IsSync());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$address(((ClinicsRealmProxyInterface) newObject).realmGet$address());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$created_date(((ClinicsRealmProxyInterface) newObject).realmGet$created_date());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$is_delete(((ClinicsRealmProxyInterface) newObject).realmGet$is_delete());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$is_testdata(((ClinicsRealmProxyInterface) newObject).realmGet$is_testdata());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$modified_date(((ClinicsRealmProxyInterface) newObject).realmGet$modified_date());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$name(((ClinicsRealmProxyInterface) newObject).realmGet$name());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$type(((ClinicsRealmProxyInterface) newObject).realmGet$type());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$other(((ClinicsRealmProxyInterface) newObject).realmGet$other());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$phone(((ClinicsRealmProxyInterface) newObject).realmGet$phone());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$speciality(((ClinicsRealmProxyInterface) newObject).realmGet$speciality());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$subscription_date(((ClinicsRealmProxyInterface) newObject).realmGet$subscription_date());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$subscription_detail(((ClinicsRealmProxyInterface) newObject).realmGet$subscription_detail());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$subscription_end_date(((ClinicsRealmProxyInterface) newObject).realmGet$subscription_end_date());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$subscription_type(((ClinicsRealmProxyInterface) newObject).realmGet$subscription_type());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$user_id(((ClinicsRealmProxyInterface) newObject).realmGet$user_id());
        return realmObject;
    }

    /**
     * Inserts one Clinic straight into the native table without building a proxy, and returns its
     * row index. An existing primary key raises a duplicate-key exception. Null fields are
     * skipped, so the new row keeps its initial values. An object already managed by this realm is
     * not rewritten; its current row index is returned instead.
     */
    public static long insert(Realm realm, Clinic object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Early exit for objects that already live in this realm.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Clinic.class);
        // The native pointer is passed to each static Table call below.
        long tableNativePtr = table.getNativePtr();
        ClinicsRealmProxy.ClinicsColumnInfo columnInfo = (ClinicsRealmProxy.ClinicsColumnInfo) realm.getSchema().getColumnInfo(Clinic.class);
        long pkColumnKey = columnInfo.clinicIdCol;
        Object primaryKeyValue = ((ClinicsRealmProxyInterface) object).realmGet$clinic_id();
        long rowIndex = Table.NO_MATCH;
        // Duplicate check by key: a null key matches an existing null-key row.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // Only a missing key leads to a new row; OsObject.createRowWithPrimaryKey sets the key as
        // part of creation.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An existing key is an error for plain insert; insertOrUpdate reuses the row instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields are written, mapping the source object to its new row.
        cache.put(object, rowIndex);
        Boolean realmGet$IsMember = ((ClinicsRealmProxyInterface) object).realmGet$IsMember();
        // A null Boolean is skipped rather than written, leaving the new row's initial value in
        // place.
        if (realmGet$IsMember != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMemberCol, rowIndex, realmGet$IsMember, false);
        }
        Boolean realmGet$IsSync = ((ClinicsRealmProxyInterface) object).realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncCol, rowIndex, realmGet$IsSync, false);
        }
        String realmGet$address = ((ClinicsRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressCol, rowIndex, realmGet$address, false);
        }
        Date realmGet$created_date = ((ClinicsRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            // Dates are stored as epoch milliseconds from getTime; for example, new Date(1000)
            // writes 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateCol, rowIndex, realmGet$created_date.getTime(), false);
        }
        // The required int columns are written unconditionally, since a primitive has no null
        // case.
        Table.nativeSetLong(tableNativePtr, columnInfo.isDeleteCol, rowIndex, ((ClinicsRealmProxyInterface) object).realmGet$is_delete(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isTestdataCol, rowIndex, ((ClinicsRealmProxyInterface) object).realmGet$is_testdata(), false);
        Date realmGet$modified_date = ((ClinicsRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateCol, rowIndex, realmGet$modified_date.getTime(), false);
        }
        String realmGet$name = ((ClinicsRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameCol, rowIndex, realmGet$name, false);
        }
        String realmGet$type = ((ClinicsRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeCol, rowIndex, realmGet$type, false);
        }
        String realmGet$other = ((ClinicsRealmProxyInterface) object).realmGet$other();
        if (realmGet$other != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherCol, rowIndex, realmGet$other, false);
        }
        String realmGet$phone = ((ClinicsRealmProxyInterface) object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneCol, rowIndex, realmGet$phone, false);
        }
        String realmGet$speciality = ((ClinicsRealmProxyInterface) object).realmGet$speciality();
        if (realmGet$speciality != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialityCol, rowIndex, realmGet$speciality, false);
        }
        String realmGet$subscription_date = ((ClinicsRealmProxyInterface) object).realmGet$subscription_date();
        if (realmGet$subscription_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDateCol, rowIndex, realmGet$subscription_date, false);
        }
        String realmGet$subscription_detail = ((ClinicsRealmProxyInterface) object).realmGet$subscription_detail();
        if (realmGet$subscription_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDetailCol, rowIndex, realmGet$subscription_detail, false);
        }
        String realmGet$subscription_end_date = ((ClinicsRealmProxyInterface) object).realmGet$subscription_end_date();
        if (realmGet$subscription_end_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionEndDateCol, rowIndex, realmGet$subscription_end_date, false);
        }
        String realmGet$subscription_type = ((ClinicsRealmProxyInterface) object).realmGet$subscription_type();
        if (realmGet$subscription_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionTypeCol, rowIndex, realmGet$subscription_type, false);
        }
        String realmGet$user_id = ((ClinicsRealmProxyInterface) object).realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdCol, rowIndex, realmGet$user_id, false);
        }
        // Index of the new row, also recorded in the cache.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are resolved once for the
     * whole iterator. Each object not yet in the cache is then inserted under the same
     * duplicate-key rule and null skipping as the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Clinic.class);
        long tableNativePtr = table.getNativePtr();
        ClinicsRealmProxy.ClinicsColumnInfo columnInfo = (ClinicsRealmProxy.ClinicsColumnInfo) realm.getSchema().getColumnInfo(Clinic.class);
        long pkColumnKey = columnInfo.clinicIdCol;
        Clinic object = null;
        while (objects.hasNext()) {
            // Every element must be a Clinic; any other model type fails this cast.
            object = (Clinic) objects.next();
            // An object seen earlier in this batch, or already placed in the cache by the caller,
            // is skipped, so an instance repeated in the iterator is inserted once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of this realm are only recorded with their current row index
                    // and are not rewritten.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((ClinicsRealmProxyInterface) object).realmGet$clinic_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // A key already in the table raises the duplicate-key exception, including one
                    // inserted earlier in the same batch by a different instance.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Mapped before the field writes, as in the single-object insert.
                cache.put(object, rowIndex);
                Boolean realmGet$IsMember = ((ClinicsRealmProxyInterface) object).realmGet$IsMember();
                if (realmGet$IsMember != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isMemberCol, rowIndex, realmGet$IsMember, false);
                }
                Boolean realmGet$IsSync = ((ClinicsRealmProxyInterface) object).realmGet$IsSync();
                if (realmGet$IsSync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncCol, rowIndex, realmGet$IsSync, false);
                }
                String realmGet$address = ((ClinicsRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressCol, rowIndex, realmGet$address, false);
                }
                Date realmGet$created_date = ((ClinicsRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateCol, rowIndex, realmGet$created_date.getTime(), false);
                }
                // The ints are written without a null check, matching the required columns.
                Table.nativeSetLong(tableNativePtr, columnInfo.isDeleteCol, rowIndex, ((ClinicsRealmProxyInterface) object).realmGet$is_delete(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isTestdataCol, rowIndex, ((ClinicsRealmProxyInterface) object).realmGet$is_testdata(), false);
                Date realmGet$modified_date = ((ClinicsRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateCol, rowIndex, realmGet$modified_date.getTime(), false);
                }
                String realmGet$name = ((ClinicsRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameCol, rowIndex, realmGet$name, false);
                }
                String realmGet$type = ((ClinicsRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeCol, rowIndex, realmGet$type, false);
                }
                String realmGet$other = ((ClinicsRealmProxyInterface) object).realmGet$other();
                if (realmGet$other != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otherCol, rowIndex, realmGet$other, false);
                }
                String realmGet$phone = ((ClinicsRealmProxyInterface) object).realmGet$phone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneCol, rowIndex, realmGet$phone, false);
                }
                String realmGet$speciality = ((ClinicsRealmProxyInterface) object).realmGet$speciality();
                if (realmGet$speciality != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.specialityCol, rowIndex, realmGet$speciality, false);
                }
                String realmGet$subscription_date = ((ClinicsRealmProxyInterface) object).realmGet$subscription_date();
                if (realmGet$subscription_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDateCol, rowIndex, realmGet$subscription_date, false);
                }
                String realmGet$subscription_detail = ((ClinicsRealmProxyInterface) object).realmGet$subscription_detail();
                if (realmGet$subscription_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDetailCol, rowIndex, realmGet$subscription_detail, false);
                }
                String realmGet$subscription_end_date = ((ClinicsRealmProxyInterface) object).realmGet$subscription_end_date();
                if (realmGet$subscription_end_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionEndDateCol, rowIndex, realmGet$subscription_end_date, false);
                }
                String realmGet$subscription_type = ((ClinicsRealmProxyInterface) object).realmGet$subscription_type();
                if (realmGet$subscription_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionTypeCol, rowIndex, realmGet$subscription_type, false);
                }
                String realmGet$user_id = ((ClinicsRealmProxyInterface) object).realmGet$user_id();
                if (realmGet$user_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdCol, rowIndex, realmGet$user_id, false);
                }
            }
        }
    }

    /**
     * Upserts one Clinic through the native table: a row with the same clinic_id is reused,
     * otherwise a new one is created. Unlike insert, every column except the key is written, with
     * nulls written explicitly, so the row ends up matching the object exactly. Example: a stored
     * phone "123" and an object whose phone is null leave the phone cell null afterwards.
     */
    public static long insertOrUpdate(Realm realm, Clinic object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Same early return as insert for objects already managed by this realm.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Clinic.class);
        long tableNativePtr = table.getNativePtr();
        ClinicsRealmProxy.ClinicsColumnInfo columnInfo = (ClinicsRealmProxy.ClinicsColumnInfo) realm.getSchema().getColumnInfo(Clinic.class);
        long pkColumnKey = columnInfo.clinicIdCol;
        Object primaryKeyValue = ((ClinicsRealmProxyInterface) object).realmGet$clinic_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // No duplicate-key exception here; a found row is simply overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Boolean realmGet$IsMember = ((ClinicsRealmProxyInterface) object).realmGet$IsMember();
        if (realmGet$IsMember != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isMemberCol, rowIndex, realmGet$IsMember, false);
        } else {
            // Explicit null write: it clears any earlier value on a reused row, which insert's
            // skip-on-null would leave in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.isMemberCol, rowIndex, false);
        }
        Boolean realmGet$IsSync = ((ClinicsRealmProxyInterface) object).realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncCol, rowIndex, realmGet$IsSync, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isSyncCol, rowIndex, false);
        }
        String realmGet$address = ((ClinicsRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressCol, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressCol, rowIndex, false);
        }
        Date realmGet$created_date = ((ClinicsRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateCol, rowIndex, realmGet$created_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdDateCol, rowIndex, false);
        }
        // The required ints are always overwritten.
        Table.nativeSetLong(tableNativePtr, columnInfo.isDeleteCol, rowIndex, ((ClinicsRealmProxyInterface) object).realmGet$is_delete(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isTestdataCol, rowIndex, ((ClinicsRealmProxyInterface) object).realmGet$is_testdata(), false);
        Date realmGet$modified_date = ((ClinicsRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateCol, rowIndex, realmGet$modified_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateCol, rowIndex, false);
        }
        String realmGet$name = ((ClinicsRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameCol, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameCol, rowIndex, false);
        }
        String realmGet$type = ((ClinicsRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeCol, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeCol, rowIndex, false);
        }
        String realmGet$other = ((ClinicsRealmProxyInterface) object).realmGet$other();
        if (realmGet$other != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherCol, rowIndex, realmGet$other, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.otherCol, rowIndex, false);
        }
        String realmGet$phone = ((ClinicsRealmProxyInterface) object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneCol, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneCol, rowIndex, false);
        }
        String realmGet$speciality = ((ClinicsRealmProxyInterface) object).realmGet$speciality();
        if (realmGet$speciality != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.specialityCol, rowIndex, realmGet$speciality, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.specialityCol, rowIndex, false);
        }
        String realmGet$subscription_date = ((ClinicsRealmProxyInterface) object).realmGet$subscription_date();
        if (realmGet$subscription_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDateCol, rowIndex, realmGet$subscription_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionDateCol, rowIndex, false);
        }
        String realmGet$subscription_detail = ((ClinicsRealmProxyInterface) object).realmGet$subscription_detail();
        if (realmGet$subscription_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDetailCol, rowIndex, realmGet$subscription_detail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionDetailCol, rowIndex, false);
        }
        String realmGet$subscription_end_date = ((ClinicsRealmProxyInterface) object).realmGet$subscription_end_date();
        if (realmGet$subscription_end_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionEndDateCol, rowIndex, realmGet$subscription_end_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionEndDateCol, rowIndex, false);
        }
        String realmGet$subscription_type = ((ClinicsRealmProxyInterface) object).realmGet$subscription_type();
        if (realmGet$subscription_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionTypeCol, rowIndex, realmGet$subscription_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionTypeCol, rowIndex, false);
        }
        String realmGet$user_id = ((ClinicsRealmProxyInterface) object).realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdCol, rowIndex, realmGet$user_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdCol, rowIndex, false);
        }
        // Returns the index of the reused or newly created row.
        return rowIndex;
    }

    /**
     * Bulk upsert: the same lookup-or-create step as the single-object insertOrUpdate, with table
     * and column info resolved once and cache entries used to skip objects already processed.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Clinic.class);
        long tableNativePtr = table.getNativePtr();
        ClinicsRealmProxy.ClinicsColumnInfo columnInfo = (ClinicsRealmProxy.ClinicsColumnInfo) realm.getSchema().getColumnInfo(Clinic.class);
        long pkColumnKey = columnInfo.clinicIdCol;
        Clinic object = null;
        while (objects.hasNext()) {
            object = (Clinic) objects.next();
            // Objects already handled are skipped, so an instance repeated in the iterator is
            // written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Object primaryKeyValue = ((ClinicsRealmProxyInterface) object).realmGet$clinic_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                // Two different instances with the same key land on one row, and the later
                // instance's values overwrite the earlier one's.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Boolean realmGet$IsMember = ((ClinicsRealmProxyInterface) object).realmGet$IsMember();
                if (realmGet$IsMember != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isMemberCol, rowIndex, realmGet$IsMember, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isMemberCol, rowIndex, false);
                }
                Boolean realmGet$IsSync = ((ClinicsRealmProxyInterface) object).realmGet$IsSync();
                if (realmGet$IsSync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncCol, rowIndex, realmGet$IsSync, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isSyncCol, rowIndex, false);
                }
                String realmGet$address = ((ClinicsRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressCol, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressCol, rowIndex, false);
                }
                Date realmGet$created_date = ((ClinicsRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateCol, rowIndex, realmGet$created_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdDateCol, rowIndex, false);
                }
                // The required ints are overwritten for every processed object.
                Table.nativeSetLong(tableNativePtr, columnInfo.isDeleteCol, rowIndex, ((ClinicsRealmProxyInterface) object).realmGet$is_delete(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.isTestdataCol, rowIndex, ((ClinicsRealmProxyInterface) object).realmGet$is_testdata(), false);
                Date realmGet$modified_date = ((ClinicsRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateCol, rowIndex, realmGet$modified_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateCol, rowIndex, false);
                }
                String realmGet$name = ((ClinicsRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameCol, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameCol, rowIndex, false);
                }
                String realmGet$type = ((ClinicsRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeCol, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeCol, rowIndex, false);
                }
                String realmGet$other = ((ClinicsRealmProxyInterface) object).realmGet$other();
                if (realmGet$other != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otherCol, rowIndex, realmGet$other, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.otherCol, rowIndex, false);
                }
                String realmGet$phone = ((ClinicsRealmProxyInterface) object).realmGet$phone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneCol, rowIndex, realmGet$phone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneCol, rowIndex, false);
                }
                String realmGet$speciality = ((ClinicsRealmProxyInterface) object).realmGet$speciality();
                if (realmGet$speciality != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.specialityCol, rowIndex, realmGet$speciality, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.specialityCol, rowIndex, false);
                }
                String realmGet$subscription_date = ((ClinicsRealmProxyInterface) object).realmGet$subscription_date();
                if (realmGet$subscription_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDateCol, rowIndex, realmGet$subscription_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionDateCol, rowIndex, false);
                }
                String realmGet$subscription_detail = ((ClinicsRealmProxyInterface) object).realmGet$subscription_detail();
                if (realmGet$subscription_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDetailCol, rowIndex, realmGet$subscription_detail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionDetailCol, rowIndex, false);
                }
                String realmGet$subscription_end_date = ((ClinicsRealmProxyInterface) object).realmGet$subscription_end_date();
                if (realmGet$subscription_end_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionEndDateCol, rowIndex, realmGet$subscription_end_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionEndDateCol, rowIndex, false);
                }
                String realmGet$subscription_type = ((ClinicsRealmProxyInterface) object).realmGet$subscription_type();
                if (realmGet$subscription_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionTypeCol, rowIndex, realmGet$subscription_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionTypeCol, rowIndex, false);
                }
                String realmGet$user_id = ((ClinicsRealmProxyInterface) object).realmGet$user_id();
                if (realmGet$user_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdCol, rowIndex, realmGet$user_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdCol, rowIndex, false);
                }
            }
        }
    }

    /**
     * Produces an unmanaged Clinic holding the field values of a managed one. currentDepth and
     * maxDepth bound how deep a copy goes: beyond maxDepth, or for a null input, the result is
     * null. The cache maps each source object to one unmanaged copy. A copy made at a deeper level
     * is reused but refilled when the same object is met again closer to the root.
     */
    public static Clinic createDetachedCopy(Clinic realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at depth 0 copies the object, while a call at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Clinic unmanagedObject;
        // A cached entry made at this depth or shallower is returned unchanged. For example, an
        // entry cached at minDepth 1 is returned as is for a request at depth 2, while a request
        // at depth 0 refills its fields and lowers minDepth to 0.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Clinic)cachedObject.object;
            } else {
                // The same instance is refilled rather than replaced, so references handed out
                // earlier stay valid.
                unmanagedObject = (Clinic)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First encounter: a fresh unmanaged Clinic, cached with the current depth.
            unmanagedObject = new Clinic();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$IsMember(((ClinicsRealmProxyInterface) realmObject).realmGet$IsMember());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$IsSync(((ClinicsRealmProxyInterface) realmObject).realmGet$IsSync());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$address(((ClinicsRealmProxyInterface) realmObject).realmGet$address());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$clinic_id(((ClinicsRealmProxyInterface) realmObject).realmGet$clinic_id());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$created_date(((ClinicsRealmProxyInterface) realmObject).realmGet$created_date());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$is_delete(((ClinicsRealmProxyInterface) realmObject).realmGet$is_delete());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$is_testdata(((ClinicsRealmProxyInterface) realmObject).realmGet$is_testdata());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$modified_date(((ClinicsRealmProxyInterface) realmObject).realmGet$modified_date());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$name(((ClinicsRealmProxyInterface) realmObject).realmGet$name());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$type(((ClinicsRealmProxyInterface) realmObject).realmGet$type());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$other(((ClinicsRealmProxyInterface) realmObject).realmGet$other());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$phone(((ClinicsRealmProxyInterface) realmObject).realmGet$phone());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$speciality(((ClinicsRealmProxyInterface) realmObject).realmGet$speciality());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$subscription_date(((ClinicsRealmProxyInterface) realmObject).realmGet$subscription_date());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$subscription_detail(((ClinicsRealmProxyInterface) realmObject).realmGet$subscription_detail());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$subscription_end_date(((ClinicsRealmProxyInterface) realmObject).realmGet$subscription_end_date());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$subscription_type(((ClinicsRealmProxyInterface) realmObject).realmGet$subscription_type());
        ((ClinicsRealmProxyInterface) unmanagedObject).realmSet$user_id(((ClinicsRealmProxyInterface) realmObject).realmGet$user_id());
        // Unlike copy and update, this method transfers the primary key as well, because the
        // target is unmanaged.
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of a managed Clinic with the values of newObject through the
     * managed setters, so a nullable field that is null in newObject becomes null in the row.
     * clinic_id is left out because the key already identifies this row and its setter would
     * throw.
     */
    public static Clinic update(Realm realm, Clinic realmObject, Clinic newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ClinicsRealmProxyInterface) realmObject).realmSet$IsMember(((ClinicsRealmProxyInterface) newObject).realmGet$IsMember());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$IsSync(((ClinicsRealmProxyInterface) newObject).realmGet$IsSync());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$address(((ClinicsRealmProxyInterface) newObject).realmGet$address());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$created_date(((ClinicsRealmProxyInterface) newObject).realmGet$created_date());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$is_delete(((ClinicsRealmProxyInterface) newObject).realmGet$is_delete());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$is_testdata(((ClinicsRealmProxyInterface) newObject).realmGet$is_testdata());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$modified_date(((ClinicsRealmProxyInterface) newObject).realmGet$modified_date());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$name(((ClinicsRealmProxyInterface) newObject).realmGet$name());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$type(((ClinicsRealmProxyInterface) newObject).realmGet$type());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$other(((ClinicsRealmProxyInterface) newObject).realmGet$other());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$phone(((ClinicsRealmProxyInterface) newObject).realmGet$phone());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$speciality(((ClinicsRealmProxyInterface) newObject).realmGet$speciality());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$subscription_date(((ClinicsRealmProxyInterface) newObject).realmGet$subscription_date());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$subscription_detail(((ClinicsRealmProxyInterface) newObject).realmGet$subscription_detail());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$subscription_end_date(((ClinicsRealmProxyInterface) newObject).realmGet$subscription_end_date());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$subscription_type(((ClinicsRealmProxyInterface) newObject).realmGet$subscription_type());
        ((ClinicsRealmProxyInterface) realmObject).realmSet$user_id(((ClinicsRealmProxyInterface) newObject).realmGet$user_id());
        return realmObject;
    }

    /**
     * Readable dump of every field, for example "Clinics =
     * proxy[{IsMember:true},{IsSync:null},{address:null},...]", with null shown as the text null.
     * An invalid object prints only "Invalid object".
     */
    @Override
    public String toString() {
        // Checked first, so the getters below, which validate the realm, are never reached on an
        // object that is no longer valid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Clinics = proxy[");
        stringBuilder.append("{IsMember:");
        // Each nullable getter is called twice: once for the test and once for the value.
        stringBuilder.append(realmGet$IsMember() != null ? realmGet$IsMember() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IsSync:");
        stringBuilder.append(realmGet$IsSync() != null ? realmGet$IsSync() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic_id:");
        stringBuilder.append(realmGet$clinic_id() != null ? realmGet$clinic_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_date:");
        stringBuilder.append(realmGet$created_date() != null ? realmGet$created_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_delete:");
        // The primitive int is appended directly.
        stringBuilder.append(realmGet$is_delete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_testdata:");
        stringBuilder.append(realmGet$is_testdata());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modified_date:");
        stringBuilder.append(realmGet$modified_date() != null ? realmGet$modified_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{other:");
        stringBuilder.append(realmGet$other() != null ? realmGet$other() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speciality:");
        stringBuilder.append(realmGet$speciality() != null ? realmGet$speciality() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscription_date:");
        stringBuilder.append(realmGet$subscription_date() != null ? realmGet$subscription_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscription_detail:");
        stringBuilder.append(realmGet$subscription_detail() != null ? realmGet$subscription_detail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscription_end_date:");
        stringBuilder.append(realmGet$subscription_end_date() != null ? realmGet$subscription_end_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscription_type:");
        stringBuilder.append(realmGet$subscription_type() != null ? realmGet$subscription_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_id:");
        stringBuilder.append(realmGet$user_id() != null ? realmGet$user_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding state; the static helpers read the realm and row from it to recognise
     * objects already managed by a realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash built from realm path, table name and row index with the usual 17 and 31 multipliers,
     * so it depends on where the row lives rather than on its field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its two halves; for index 5 the high half
        // is 0, so the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share a class and point at the same realm path, table name
     * and row index; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A plain Clinic or another subclass never equals a proxy, even when it holds identical
        // values.
        if (o == null || getClass() != o.getClass()) return false;

        ClinicsRealmProxy aClinics = (ClinicsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aClinics.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aClinics.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last test is the row index, mirroring the three parts that hashCode combines.
        if (proxyState.getRow$realm().getIndex() != aClinics.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
