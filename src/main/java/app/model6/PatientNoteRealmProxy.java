/*
 * Maps the PatientNote model onto a Realm table named PatientNoteRealm with fourteen nullable
 * columns and a string primary key, note_id. Each proxy instance reads and writes one table row
 * through column keys held in PatientNoteRealmColumnInfo. The static helpers build the expected
 * schema, create or update rows from a JSONObject or a streamed JsonReader, copy plain objects in,
 * bulk-insert through native Table calls, and make detached copies. A proxy needs
 * realm$injectObjectContext to take its Realm, row and column info from the thread-local object
 * context before any getter or setter can work. Creators fill that context with objectContext.set
 * just before constructing a proxy and clear it in a finally block.
 */
package app.model6;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.model6.internal.ColumnInfoBase;
import app.model6.internal.util.DateConverter;
import app.realm.model.PatientNote;
import io.realm.PatientNoteRealmRealmProxyInterface;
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

public  class PatientNoteRealmProxy extends PatientNote
    implements RealmObjectProxy, PatientNoteRealmRealmProxyInterface {

    /**
     * Holds one native column key per persisted property, each found by property name in the
     * PatientNoteRealm object schema. The accessors and the static insert helpers pass these longs
     * to Row and Table, so no property name is looked up on each access. A key belongs to the
     * schema it was read from, and the copy methods move keys from one instance to another.
     */
    public static final class PatientNoteRealmColumnInfo extends ColumnInfoBase {
        public long IsSyncColKey;
        public long blood_typeColKey;
        public long clinic_idColKey;
        public long companyColKey;
        public long created_dateColKey;
        public long heightColKey;
        public long is_deleteColKey;
        public long is_testdataColKey;
        public long modified_dateColKey;
        public long note_idColKey;
        public long occupationColKey;
        public long otherColKey;
        public long patient_idColKey;
        public long weightColKey;

        public PatientNoteRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The 14 passed to the base class equals the number of addColumnDetails calls below,
            // the number of properties in createExpectedObjectSchemaInfo and the size of
            // FIELD_NAMES. A new property has to be added in all of these places, and in the copy
            // method, or its key stays at the long default of zero.
            super(14);
            // The lookup uses the internal table name PatientNoteRealm, the same string
            // getSimpleClassName returns, not the Java class name PatientNote. Each
            // addColumnDetails call resolves one property name against this schema and stores the
            // returned key in the matching field.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PatientNoteRealm");
            this.IsSyncColKey = addColumnDetails("IsSync", objectSchemaInfo);
            this.blood_typeColKey = addColumnDetails("blood_type", objectSchemaInfo);
            this.clinic_idColKey = addColumnDetails("clinic_id", objectSchemaInfo);
            this.companyColKey = addColumnDetails("company", objectSchemaInfo);
            this.created_dateColKey = addColumnDetails("created_date", objectSchemaInfo);
            this.heightColKey = addColumnDetails("height", objectSchemaInfo);
            this.is_deleteColKey = addColumnDetails("is_delete", objectSchemaInfo);
            this.is_testdataColKey = addColumnDetails("is_testdata", objectSchemaInfo);
            this.modified_dateColKey = addColumnDetails("modified_date", objectSchemaInfo);
            this.note_idColKey = addColumnDetails("note_id", objectSchemaInfo);
            this.occupationColKey = addColumnDetails("occupation", objectSchemaInfo);
            this.otherColKey = addColumnDetails("other", objectSchemaInfo);
            this.patient_idColKey = addColumnDetails("patient_id", objectSchemaInfo);
            this.weightColKey = addColumnDetails("weight", objectSchemaInfo);
        }

        /**
         * Duplicates an existing column info. The base constructor copies the base state with the
         * requested mutability, then copy(src, this) overwrites the fourteen key fields. src must
         * be a PatientNoteRealmColumnInfo, because copy casts both arguments.
         */
        public PatientNoteRealmColumnInfo(ColumnInfoBase src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfoBase copy(boolean mutable) {
            return new PatientNoteRealmColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfoBase rawSrc, ColumnInfoBase rawDst) {
            final PatientNoteRealmColumnInfo src = (PatientNoteRealmColumnInfo) rawSrc;
            final PatientNoteRealmColumnInfo dst = (PatientNoteRealmColumnInfo) rawDst;
            dst.IsSyncColKey = src.IsSyncColKey;
            dst.blood_typeColKey = src.blood_typeColKey;
            dst.clinic_idColKey = src.clinic_idColKey;
            dst.companyColKey = src.companyColKey;
            dst.created_dateColKey = src.created_dateColKey;
            dst.heightColKey = src.heightColKey;
            dst.is_deleteColKey = src.is_deleteColKey;
            dst.is_testdataColKey = src.is_testdataColKey;
            dst.modified_dateColKey = src.modified_dateColKey;
            dst.note_idColKey = src.note_idColKey;
            dst.occupationColKey = src.occupationColKey;
            dst.otherColKey = src.otherColKey;
            dst.patient_idColKey = src.patient_idColKey;
            dst.weightColKey = src.weightColKey;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     * Its initializer does not read FIELD_NAMES, so the textual order of these static initializers
     * does not matter here.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned only in realm$injectObjectContext from the object context and null before that.
     * Every getter and setter reads a key from it, so none of them can run before injection.
     */
    private PatientNoteRealmColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm, row, default-value flag and excluded fields. A non-null value
     * also tells realm$injectObjectContext that injection has already happened.
     */
    private ProxyState<PatientNote> proxyState;
    /**
     * The fourteen property names in the same order as the schema builder, sorted by character
     * code, which is why the capitalised IsSync comes before blood_type. The list is wrapped
     * unmodifiable, so callers of getFieldNames cannot change the shared copy.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>(14);
        fieldNames.add("IsSync");
        fieldNames.add("blood_type");
        fieldNames.add("clinic_id");
        fieldNames.add("company");
        fieldNames.add("created_date");
        fieldNames.add("height");
        fieldNames.add("is_delete");
        fieldNames.add("is_testdata");
        fieldNames.add("modified_date");
        fieldNames.add("note_id");
        fieldNames.add("occupation");
        fieldNames.add("other");
        fieldNames.add("patient_id");
        fieldNames.add("weight");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public PatientNoteRealmProxy() {
        // Ends the construction phase. From here on each setter leaves its default-value branch
        // and writes straight to the row after a Realm validity check. In the static helpers the
        // object context is set just before this constructor runs and cleared right after it.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early if state is already present, so a second call cannot rebind the proxy to
        // whatever row the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The row, column info, default-value flag and excluded fields all come from this
        // thread-local context. createOrUpdateUsingJsonObject and copyOrUpdate fill it with
        // objectContext.set immediately before constructing a proxy, and the argument order there
        // matches the getters read here.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PatientNoteRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PatientNote>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$IsSync() {
        // IsSync is a nullable BOOLEAN column, so isNull is checked first and a null cell gives a
        // null Boolean. getBoolean yields a primitive and cannot represent a missing value. The
        // checkIfValid call comes first so that no row is read through a Realm that cannot be
        // used.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.IsSyncColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.IsSyncColKey);
    }

    @Override
    public void realmSet$IsSync(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.IsSyncColKey, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.IsSyncColKey, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.IsSyncColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.IsSyncColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$blood_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.blood_typeColKey);
    }

    @Override
    public void realmSet$blood_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.blood_typeColKey, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.blood_typeColKey, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.blood_typeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.blood_typeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$clinic_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.clinic_idColKey);
    }

    @Override
    public void realmSet$clinic_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.clinic_idColKey, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.clinic_idColKey, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.clinic_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.clinic_idColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$company() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.companyColKey);
    }

    @Override
    public void realmSet$company(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.companyColKey, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.companyColKey, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.companyColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$created_date() {
        // created_date is stored as a STRING column, unlike modified_date, which is a DATE column.
        // No parsing or formatting happens on either read or write of this value.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.created_dateColKey);
    }

    @Override
    public void realmSet$created_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.created_dateColKey, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.created_dateColKey, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.created_dateColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.created_dateColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$height() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.heightColKey);
    }

    @Override
    public void realmSet$height(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.heightColKey, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.heightColKey, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.heightColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.heightColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$is_delete() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.is_deleteColKey);
    }

    @Override
    public void realmSet$is_delete(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_deleteColKey, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.is_deleteColKey, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_deleteColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.is_deleteColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$is_testdata() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.is_testdataColKey);
    }

    @Override
    public void realmSet$is_testdata(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_testdataColKey, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.is_testdataColKey, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_testdataColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.is_testdataColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$modified_date() {
        // modified_date is a nullable DATE column, so isNull is checked before getDate and a null
        // cell maps to a null Date.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.modified_dateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.modified_dateColKey);
    }

    @Override
    public void realmSet$modified_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modified_dateColKey, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.modified_dateColKey, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modified_dateColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.modified_dateColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$note_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.note_idColKey);
    }

    @Override
    public void realmSet$note_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'note_id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$occupation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.occupationColKey);
    }

    @Override
    public void realmSet$occupation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.occupationColKey, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.occupationColKey, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.occupationColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.occupationColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$other() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.otherColKey);
    }

    @Override
    public void realmSet$other(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.otherColKey, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.otherColKey, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.otherColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.otherColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$patient_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.patient_idColKey);
    }

    @Override
    public void realmSet$patient_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.patient_idColKey, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.patient_idColKey, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.patient_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.patient_idColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$weight() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.weightColKey);
    }

    @Override
    public void realmSet$weight(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightColKey, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.weightColKey, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.weightColKey, value);
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PatientNoteRealm", 14, 0);
        builder.addPersistedProperty("IsSync", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("blood_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("clinic_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("company", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("created_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("height", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_delete", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_testdata", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("modified_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("note_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("occupation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("other", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("patient_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("weight", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the single instance built at class load rather than building a new schema on
        // each call.
        return expectedObjectSchemaInfo;
    }

    public static PatientNoteRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Resolves the fourteen column keys against the given schema. The schema must contain a
        // PatientNoteRealm class, because the constructor reads its object schema by that name.
        return new PatientNoteRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "PatientNoteRealm";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static PatientNote createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String>emptyList();
        PatientNoteRealmProxy obj;
        if (update) {
            Table table = realm.getTable(PatientNote.class);
            long pkColumnKey = ((PatientNoteRealmColumnInfo) realm.getSchema().getColumnInfo(PatientNote.class)).note_idColKey;
            long objKey;
            // org.json's isNull is also true when the key is absent. So on the update path a JSON
            // object with no note_id looks up a row whose key is null. Only if no such row exists
            // does it fall through to the create path, where the has check below throws.
            if (json.isNull("note_id")) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                objKey = table.findFirstString(pkColumnKey, json.getString("note_id"));
            }
            if (objKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false argument tells the proxy not to accept default values. clear runs
                    // in finally, so the context is emptied for the next proxy even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(PatientNote.class), false, Collections.<String>emptyList());
                    obj = new PatientNoteRealmProxy();
                } finally {
                    objectContext.clear();
                }
            } else {
                obj = null;
            }
        } else {
            obj = null;
        }
        if (obj == null) {
            if (!json.has("note_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'note_id'.");
            }
            if (json.isNull("note_id")) {
                // Creates the row with a null primary key. The true argument accepts default
                // values while the new object is being constructed.
                obj = (PatientNoteRealmProxy) realm.createObjectInternal(PatientNote.class, null, true, excludeFields);
            } else {
                obj = (PatientNoteRealmProxy) realm.createObjectInternal(PatientNote.class, json.getString("note_id"), true, excludeFields);
            }
        }
        if (json.has("IsSync")) {
            if (json.isNull("IsSync")) {
                obj.realmSet$IsSync(null);
            } else {
                obj.realmSet$IsSync(json.getBoolean("IsSync"));
            }
        }
        if (json.has("blood_type")) {
            if (json.isNull("blood_type")) {
                obj.realmSet$blood_type(null);
            } else {
                obj.realmSet$blood_type(json.getString("blood_type"));
            }
        }
        if (json.has("clinic_id")) {
            if (json.isNull("clinic_id")) {
                obj.realmSet$clinic_id(null);
            } else {
                obj.realmSet$clinic_id(json.getString("clinic_id"));
            }
        }
        if (json.has("company")) {
            if (json.isNull("company")) {
                obj.realmSet$company(null);
            } else {
                obj.realmSet$company(json.getString("company"));
            }
        }
        if (json.has("created_date")) {
            if (json.isNull("created_date")) {
                obj.realmSet$created_date(null);
            } else {
                obj.realmSet$created_date(json.getString("created_date"));
            }
        }
        if (json.has("height")) {
            if (json.isNull("height")) {
                obj.realmSet$height(null);
            } else {
                obj.realmSet$height(json.getString("height"));
            }
        }
        if (json.has("is_delete")) {
            if (json.isNull("is_delete")) {
                obj.realmSet$is_delete(null);
            } else {
                obj.realmSet$is_delete(json.getString("is_delete"));
            }
        }
        if (json.has("is_testdata")) {
            if (json.isNull("is_testdata")) {
                obj.realmSet$is_testdata(null);
            } else {
                obj.realmSet$is_testdata(json.getString("is_testdata"));
            }
        }
        if (json.has("modified_date")) {
            if (json.isNull("modified_date")) {
                obj.realmSet$modified_date(null);
            } else {
                Object timestamp = json.get("modified_date");
                // A string value is parsed by DateConverter.stringToDate. Any other non-null value
                // is read with getLong as epoch milliseconds, so {"modified_date":0} becomes the
                // Date at the epoch. Unlike the stream reader, this path stores negative numbers
                // too.
                if (timestamp instanceof String) {
                    obj.realmSet$modified_date(DateConverter.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$modified_date(new Date(json.getLong("modified_date")));
                }
            }
        }
        if (json.has("occupation")) {
            if (json.isNull("occupation")) {
                obj.realmSet$occupation(null);
            } else {
                obj.realmSet$occupation(json.getString("occupation"));
            }
        }
        if (json.has("other")) {
            if (json.isNull("other")) {
                obj.realmSet$other(null);
            } else {
                obj.realmSet$other(json.getString("other"));
            }
        }
        if (json.has("patient_id")) {
            if (json.isNull("patient_id")) {
                obj.realmSet$patient_id(null);
            } else {
                obj.realmSet$patient_id(json.getString("patient_id"));
            }
        }
        if (json.has("weight")) {
            if (json.isNull("weight")) {
                obj.realmSet$weight(null);
            } else {
                obj.realmSet$weight(json.getString("weight"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static PatientNote createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        final PatientNote obj = new PatientNote();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("IsSync")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$IsSync(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$IsSync(null);
                }
            } else if (name.equals("blood_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$blood_type(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$blood_type(null);
                }
            } else if (name.equals("clinic_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$clinic_id(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$clinic_id(null);
                }
            } else if (name.equals("company")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$company(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$company(null);
                }
            } else if (name.equals("created_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$created_date(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$created_date(null);
                }
            } else if (name.equals("height")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$height(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$height(null);
                }
            } else if (name.equals("is_delete")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$is_delete(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$is_delete(null);
                }
            } else if (name.equals("is_testdata")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$is_testdata(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$is_testdata(null);
                }
            } else if (name.equals("modified_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$modified_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // A NUMBER token is read as epoch milliseconds. For example 86400000 becomes
                    // one day after the epoch, and 0 passes the check below and becomes the epoch
                    // itself.
                    long timestamp = reader.nextLong();
                    // negative timestamps leave the field untouched
                    if (timestamp > -1) {
                        obj.realmSet$modified_date(new Date(timestamp));
                    }
                } else {
                    // Any token other than NULL or NUMBER goes to nextString and
                    // DateConverter.stringToDate. A boolean or nested value here makes nextString
                    // throw instead of being skipped.
                    obj.realmSet$modified_date(DateConverter.stringToDate(reader.nextString()));
                }
            } else if (name.equals("note_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$note_id(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$note_id(null);
                }
                // The flag is set even when the value is null, so {"note_id":null} passes the
                // check after the loop. An object with no note_id entry at all is read through to
                // the end and only then rejected.
                jsonHasPrimaryKey = true;
            } else if (name.equals("occupation")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$occupation(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$occupation(null);
                }
            } else if (name.equals("other")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$other(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$other(null);
                }
            } else if (name.equals("patient_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$patient_id(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$patient_id(null);
                }
            } else if (name.equals("weight")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$weight(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$weight(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'note_id'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the argument itself when it is already managed by a Realm at the same path, and
     * rejects managed objects from another thread. It also returns a cached result when one
     * exists. Otherwise, with update true and an existing row for the key, it binds a proxy to
     * that row and overwrites the fields through update. In every other case it calls copy, which
     * creates a new row.
     */
    public static PatientNote copyOrUpdate(Realm realm, PatientNote object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path check, so a managed object from another
                // thread is rejected even when both Realms share a path.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for the duration of one
        // copy, so a source that is reached twice yields a single result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PatientNote) cachedRealmObject;
        }

        PatientNoteRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.getTable(PatientNote.class);
            long pkColumnKey = ((PatientNoteRealmColumnInfo) realm.getSchema().getColumnInfo(PatientNote.class)).note_idColKey;
            String value = object.realmGet$note_id();
            long objKey;
            if (value == null) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                objKey = table.findFirstString(pkColumnKey, value);
            }
            // canUpdate ends up true only when update was requested and a row with this key
            // exists. For example, update true with an unknown note_id goes to copy and creates a
            // new row.
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(PatientNote.class), false, Collections.<String>emptyList());
                    realmObject = new PatientNoteRealmProxy();
                    // The mapping is cached before update runs, so later references to the same
                    // source resolve to this proxy rather than to another row.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's note_id without accepting default values, and caches it
     * before any field is copied. It then copies the thirteen other properties through the managed
     * setters. note_id is not set again, since it was fixed at creation and its setter throws on
     * managed objects.
     */
    public static PatientNote copy(Realm realm, PatientNote newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PatientNote) cachedRealmObject;
        }

        PatientNote realmObject = realm.createObjectInternal(PatientNote.class, newObject.realmGet$note_id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.realmSet$IsSync(newObject.realmGet$IsSync());
        realmObject.realmSet$blood_type(newObject.realmGet$blood_type());
        realmObject.realmSet$clinic_id(newObject.realmGet$clinic_id());
        realmObject.realmSet$company(newObject.realmGet$company());
        realmObject.realmSet$created_date(newObject.realmGet$created_date());
        realmObject.realmSet$height(newObject.realmGet$height());
        realmObject.realmSet$is_delete(newObject.realmGet$is_delete());
        realmObject.realmSet$is_testdata(newObject.realmGet$is_testdata());
        realmObject.realmSet$modified_date(newObject.realmGet$modified_date());
        realmObject.realmSet$occupation(newObject.realmGet$occupation());
        realmObject.realmSet$other(newObject.realmGet$other());
        realmObject.realmSet$patient_id(newObject.realmGet$patient_id());
        realmObject.realmSet$weight(newObject.realmGet$weight());
        return realmObject;
    }

    /**
     * Writes directly through native Table calls without building a proxy. An object already
     * managed by a Realm at the same path just returns its row index. Otherwise a new row is
     * created for the key, and a key that is already present throws through
     * throwDuplicatePrimaryKeyException. Null properties are skipped rather than written. The
     * trailing false on each native setter marks the write as not a default value.
     */
    public static long insert(Realm realm, PatientNote object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PatientNote.class);
        long tableNativePtr = table.getNativePtr();
        PatientNoteRealmColumnInfo columnInfo = (PatientNoteRealmColumnInfo) realm.getSchema().getColumnInfo(PatientNote.class);
        long primaryKeyColumnKey = columnInfo.note_idColKey;
        String realmGet$note_id = object.realmGet$note_id();
        long objKey;
        if (realmGet$note_id == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnKey);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnKey, realmGet$note_id);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, realmGet$note_id);
        } else {
            Table.throwDuplicatePrimaryKeyException(realmGet$note_id);
        }
        // The row key is cached for this source before its fields are written, and is also the
        // value the method returns.
        cache.put(object, objKey);
        Boolean realmGet$IsSync = object.realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncColKey, objKey, realmGet$IsSync, false);
        }
        String realmGet$blood_type = object.realmGet$blood_type();
        if (realmGet$blood_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.blood_typeColKey, objKey, realmGet$blood_type, false);
        }
        String realmGet$clinic_id = object.realmGet$clinic_id();
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinic_idColKey, objKey, realmGet$clinic_id, false);
        }
        String realmGet$company = object.realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyColKey, objKey, realmGet$company, false);
        }
        String realmGet$created_date = object.realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.created_dateColKey, objKey, realmGet$created_date, false);
        }
        String realmGet$height = object.realmGet$height();
        if (realmGet$height != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.heightColKey, objKey, realmGet$height, false);
        }
        String realmGet$is_delete = object.realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_deleteColKey, objKey, realmGet$is_delete, false);
        }
        String realmGet$is_testdata = object.realmGet$is_testdata();
        if (realmGet$is_testdata != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_testdataColKey, objKey, realmGet$is_testdata, false);
        }
        Date realmGet$modified_date = object.realmGet$modified_date();
        if (realmGet$modified_date != null) {
            // The Date is stored as its getTime() milliseconds through nativeSetTimestamp, the
            // same unit that createUsingJsonStream reads from NUMBER tokens.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateColKey, objKey, realmGet$modified_date.getTime(), false);
        }
        String realmGet$occupation = object.realmGet$occupation();
        if (realmGet$occupation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.occupationColKey, objKey, realmGet$occupation, false);
        }
        String realmGet$other = object.realmGet$other();
        if (realmGet$other != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherColKey, objKey, realmGet$other, false);
        }
        String realmGet$patient_id = object.realmGet$patient_id();
        if (realmGet$patient_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.patient_idColKey, objKey, realmGet$patient_id, false);
        }
        String realmGet$weight = object.realmGet$weight();
        if (realmGet$weight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightColKey, objKey, realmGet$weight, false);
        }
        return objKey;
    }

    /**
     * Applies the single-object insert logic to each element, but fetches the table, its native
     * pointer, the column info and the key column only once for the whole iterator. Elements
     * already in the cache are skipped, so an object repeated in the iterator is written once. An
     * element whose key already exists in the table throws at that element.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PatientNote.class);
        long tableNativePtr = table.getNativePtr();
        PatientNoteRealmColumnInfo columnInfo = (PatientNoteRealmColumnInfo) realm.getSchema().getColumnInfo(PatientNote.class);
        long primaryKeyColumnKey = columnInfo.note_idColKey;
        PatientNote object = null;
        while (objects.hasNext()) {
            object = (PatientNote) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object at the same path is only recorded with its existing row index,
                // and none of its fields are written.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String realmGet$note_id = object.realmGet$note_id();
            long objKey;
            if (realmGet$note_id == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnKey, realmGet$note_id);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, realmGet$note_id);
            } else {
                Table.throwDuplicatePrimaryKeyException(realmGet$note_id);
            }
            cache.put(object, objKey);
            Boolean realmGet$IsSync = object.realmGet$IsSync();
            if (realmGet$IsSync != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncColKey, objKey, realmGet$IsSync, false);
            }
            String realmGet$blood_type = object.realmGet$blood_type();
            if (realmGet$blood_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.blood_typeColKey, objKey, realmGet$blood_type, false);
            }
            String realmGet$clinic_id = object.realmGet$clinic_id();
            if (realmGet$clinic_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clinic_idColKey, objKey, realmGet$clinic_id, false);
            }
            String realmGet$company = object.realmGet$company();
            if (realmGet$company != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companyColKey, objKey, realmGet$company, false);
            }
            String realmGet$created_date = object.realmGet$created_date();
            if (realmGet$created_date != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.created_dateColKey, objKey, realmGet$created_date, false);
            }
            String realmGet$height = object.realmGet$height();
            if (realmGet$height != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.heightColKey, objKey, realmGet$height, false);
            }
            String realmGet$is_delete = object.realmGet$is_delete();
            if (realmGet$is_delete != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.is_deleteColKey, objKey, realmGet$is_delete, false);
            }
            String realmGet$is_testdata = object.realmGet$is_testdata();
            if (realmGet$is_testdata != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.is_testdataColKey, objKey, realmGet$is_testdata, false);
            }
            Date realmGet$modified_date = object.realmGet$modified_date();
            if (realmGet$modified_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateColKey, objKey, realmGet$modified_date.getTime(), false);
            }
            String realmGet$occupation = object.realmGet$occupation();
            if (realmGet$occupation != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.occupationColKey, objKey, realmGet$occupation, false);
            }
            String realmGet$other = object.realmGet$other();
            if (realmGet$other != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.otherColKey, objKey, realmGet$other, false);
            }
            String realmGet$patient_id = object.realmGet$patient_id();
            if (realmGet$patient_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.patient_idColKey, objKey, realmGet$patient_id, false);
            }
            String realmGet$weight = object.realmGet$weight();
            if (realmGet$weight != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.weightColKey, objKey, realmGet$weight, false);
            }
        }
    }

    /**
     * Differs from insert in two ways. A row that already has this note_id is reused instead of
     * raising a duplicate-key error. Null properties are written with nativeSetNull instead of
     * being skipped, so each column of the row ends up matching the source. For example, a source
     * whose weight is null clears weight on the existing row.
     */
    public static long insertOrUpdate(Realm realm, PatientNote object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PatientNote.class);
        long tableNativePtr = table.getNativePtr();
        PatientNoteRealmColumnInfo columnInfo = (PatientNoteRealmColumnInfo) realm.getSchema().getColumnInfo(PatientNote.class);
        long primaryKeyColumnKey = columnInfo.note_idColKey;
        String realmGet$note_id = object.realmGet$note_id();
        long objKey;
        if (realmGet$note_id == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnKey);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnKey, realmGet$note_id);
        }
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, realmGet$note_id);
        }
        cache.put(object, objKey);
        Boolean realmGet$IsSync = object.realmGet$IsSync();
        // columnKey is reused for every property below, so each block must assign it before its
        // set call.
        long columnKey = columnInfo.IsSyncColKey;
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnKey, objKey, realmGet$IsSync, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
        }
        String realmGet$blood_type = object.realmGet$blood_type();
        columnKey = columnInfo.blood_typeColKey;
        if (realmGet$blood_type != null) {
            Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$blood_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
        }
        String realmGet$clinic_id = object.realmGet$clinic_id();
        columnKey = columnInfo.clinic_idColKey;
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$clinic_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
        }
        String realmGet$company = object.realmGet$company();
        columnKey = columnInfo.companyColKey;
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$company, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
        }
        String realmGet$created_date = object.realmGet$created_date();
        columnKey = columnInfo.created_dateColKey;
        if (realmGet$created_date != null) {
            Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$created_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
        }
        String realmGet$height = object.realmGet$height();
        columnKey = columnInfo.heightColKey;
        if (realmGet$height != null) {
            Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$height, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
        }
        String realmGet$is_delete = object.realmGet$is_delete();
        columnKey = columnInfo.is_deleteColKey;
        if (realmGet$is_delete != null) {
            Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$is_delete, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
        }
        String realmGet$is_testdata = object.realmGet$is_testdata();
        columnKey = columnInfo.is_testdataColKey;
        if (realmGet$is_testdata != null) {
            Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$is_testdata, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
        }
        Date realmGet$modified_date = object.realmGet$modified_date();
        columnKey = columnInfo.modified_dateColKey;
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnKey, objKey, realmGet$modified_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
        }
        String realmGet$occupation = object.realmGet$occupation();
        columnKey = columnInfo.occupationColKey;
        if (realmGet$occupation != null) {
            Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$occupation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
        }
        String realmGet$other = object.realmGet$other();
        columnKey = columnInfo.otherColKey;
        if (realmGet$other != null) {
            Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$other, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
        }
        String realmGet$patient_id = object.realmGet$patient_id();
        columnKey = columnInfo.patient_idColKey;
        if (realmGet$patient_id != null) {
            Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$patient_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
        }
        String realmGet$weight = object.realmGet$weight();
        columnKey = columnInfo.weightColKey;
        if (realmGet$weight != null) {
            Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$weight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate. The table and column info are fetched once, cached and
     * same-path managed objects are skipped as in the bulk insert, and existing rows are
     * overwritten, nulls included, instead of raising a duplicate-key error.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PatientNote.class);
        long tableNativePtr = table.getNativePtr();
        PatientNoteRealmColumnInfo columnInfo = (PatientNoteRealmColumnInfo) realm.getSchema().getColumnInfo(PatientNote.class);
        long primaryKeyColumnKey = columnInfo.note_idColKey;
        PatientNote object = null;
        while (objects.hasNext()) {
            object = (PatientNote) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String realmGet$note_id = object.realmGet$note_id();
            long objKey;
            if (realmGet$note_id == null) {
                objKey = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnKey, realmGet$note_id);
            }
            if (objKey == Table.NO_MATCH) {
                objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, realmGet$note_id);
            }
            cache.put(object, objKey);
            Boolean realmGet$IsSync = object.realmGet$IsSync();
            long columnKey = columnInfo.IsSyncColKey;
            if (realmGet$IsSync != null) {
                Table.nativeSetBoolean(tableNativePtr, columnKey, objKey, realmGet$IsSync, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
            }
            String realmGet$blood_type = object.realmGet$blood_type();
            columnKey = columnInfo.blood_typeColKey;
            if (realmGet$blood_type != null) {
                Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$blood_type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
            }
            String realmGet$clinic_id = object.realmGet$clinic_id();
            columnKey = columnInfo.clinic_idColKey;
            if (realmGet$clinic_id != null) {
                Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$clinic_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
            }
            String realmGet$company = object.realmGet$company();
            columnKey = columnInfo.companyColKey;
            if (realmGet$company != null) {
                Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$company, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
            }
            String realmGet$created_date = object.realmGet$created_date();
            columnKey = columnInfo.created_dateColKey;
            if (realmGet$created_date != null) {
                Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$created_date, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
            }
            String realmGet$height = object.realmGet$height();
            columnKey = columnInfo.heightColKey;
            if (realmGet$height != null) {
                Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$height, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
            }
            String realmGet$is_delete = object.realmGet$is_delete();
            columnKey = columnInfo.is_deleteColKey;
            if (realmGet$is_delete != null) {
                Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$is_delete, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
            }
            String realmGet$is_testdata = object.realmGet$is_testdata();
            columnKey = columnInfo.is_testdataColKey;
            if (realmGet$is_testdata != null) {
                Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$is_testdata, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
            }
            Date realmGet$modified_date = object.realmGet$modified_date();
            columnKey = columnInfo.modified_dateColKey;
            if (realmGet$modified_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnKey, objKey, realmGet$modified_date.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
            }
            String realmGet$occupation = object.realmGet$occupation();
            columnKey = columnInfo.occupationColKey;
            if (realmGet$occupation != null) {
                Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$occupation, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
            }
            String realmGet$other = object.realmGet$other();
            columnKey = columnInfo.otherColKey;
            if (realmGet$other != null) {
                Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$other, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
            }
            String realmGet$patient_id = object.realmGet$patient_id();
            columnKey = columnInfo.patient_idColKey;
            if (realmGet$patient_id != null) {
                Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$patient_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
            }
            String realmGet$weight = object.realmGet$weight();
            columnKey = columnInfo.weightColKey;
            if (realmGet$weight != null) {
                Table.nativeSetString(tableNativePtr, columnKey, objKey, realmGet$weight, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnKey, objKey, false);
            }
        }
    }

    /**
     * Builds a plain PatientNote holding the current values, and returns null past maxDepth or for
     * a null input. The cache keeps, for each source, the copy and the shallowest depth it was
     * made at. A revisit at the same or a greater depth returns the cached copy as it is. For
     * example, a source first copied at depth 2 and seen again at depth 1 has its fields copied
     * again and minDepth lowered to 1.
     */
    public static PatientNote createDetachedCopy(PatientNote realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PatientNote unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PatientNote();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (PatientNote) cachedObject.object;
            }
            unmanagedObject = (PatientNote) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.realmSet$IsSync(realmObject.realmGet$IsSync());
        unmanagedObject.realmSet$blood_type(realmObject.realmGet$blood_type());
        unmanagedObject.realmSet$clinic_id(realmObject.realmGet$clinic_id());
        unmanagedObject.realmSet$company(realmObject.realmGet$company());
        unmanagedObject.realmSet$created_date(realmObject.realmGet$created_date());
        unmanagedObject.realmSet$height(realmObject.realmGet$height());
        unmanagedObject.realmSet$is_delete(realmObject.realmGet$is_delete());
        unmanagedObject.realmSet$is_testdata(realmObject.realmGet$is_testdata());
        unmanagedObject.realmSet$modified_date(realmObject.realmGet$modified_date());
        // note_id is copied here as well, unlike in copy and update, because the target is a plain
        // PatientNote rather than a managed proxy.
        unmanagedObject.realmSet$note_id(realmObject.realmGet$note_id());
        unmanagedObject.realmSet$occupation(realmObject.realmGet$occupation());
        unmanagedObject.realmSet$other(realmObject.realmGet$other());
        unmanagedObject.realmSet$patient_id(realmObject.realmGet$patient_id());
        unmanagedObject.realmSet$weight(realmObject.realmGet$weight());
        return unmanagedObject;
    }

    /**
     * Overwrites each of the thirteen non-key properties of an already managed object with the
     * source's values, nulls included. note_id is left as it is, since the row was found by that
     * key in copyOrUpdate.
     */
    public static PatientNote update(Realm realm, PatientNote realmObject, PatientNote newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.realmSet$IsSync(newObject.realmGet$IsSync());
        realmObject.realmSet$blood_type(newObject.realmGet$blood_type());
        realmObject.realmSet$clinic_id(newObject.realmGet$clinic_id());
        realmObject.realmSet$company(newObject.realmGet$company());
        realmObject.realmSet$created_date(newObject.realmGet$created_date());
        realmObject.realmSet$height(newObject.realmGet$height());
        realmObject.realmSet$is_delete(newObject.realmGet$is_delete());
        realmObject.realmSet$is_testdata(newObject.realmGet$is_testdata());
        realmObject.realmSet$modified_date(newObject.realmGet$modified_date());
        realmObject.realmSet$occupation(newObject.realmGet$occupation());
        realmObject.realmSet$other(newObject.realmGet$other());
        realmObject.realmSet$patient_id(newObject.realmGet$patient_id());
        realmObject.realmSet$weight(newObject.realmGet$weight());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns a fixed text instead of reading its row. Otherwise each
        // property is rendered as {name:value} in schema order, with a null shown as the text
        // null, for example {height:170},{is_delete:null}.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PatientNoteRealm = proxy[");
        stringBuilder.append("{IsSync:");
        stringBuilder.append(realmGet$IsSync() != null ? realmGet$IsSync() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blood_type:");
        stringBuilder.append(realmGet$blood_type() != null ? realmGet$blood_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic_id:");
        stringBuilder.append(realmGet$clinic_id() != null ? realmGet$clinic_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company:");
        stringBuilder.append(realmGet$company() != null ? realmGet$company() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_date:");
        stringBuilder.append(realmGet$created_date() != null ? realmGet$created_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{height:");
        stringBuilder.append(realmGet$height() != null ? realmGet$height() : "null");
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
        stringBuilder.append("{modified_date:");
        stringBuilder.append(realmGet$modified_date() != null ? realmGet$modified_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{note_id:");
        stringBuilder.append(realmGet$note_id() != null ? realmGet$note_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{occupation:");
        stringBuilder.append(realmGet$occupation() != null ? realmGet$occupation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{other:");
        stringBuilder.append(realmGet$other() != null ? realmGet$other() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{patient_id:");
        stringBuilder.append(realmGet$patient_id() != null ? realmGet$patient_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(realmGet$weight() != null ? realmGet$weight() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Lets copyOrUpdate and the insert helpers find out whether an object is managed, by which
        // Realm and at which row.
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they refer to the same row of the same table in the Realm
        // file at the same path, whatever their field values. An object of any other class never
        // compares equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PatientNoteRealmProxy aPatientNote = (PatientNoteRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPatientNote.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPatientNote.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aPatientNote.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
