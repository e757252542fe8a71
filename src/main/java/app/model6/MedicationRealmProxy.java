/*
 * Binds a Medication to one row of the "MedicationRealm" table, which has 14 persisted columns,
 * and supplies the static routines that parse, copy, insert, update and detach Medication objects
 * against a Realm. A proxy takes its column keys and row from the per-thread object context in
 * realm$injectObjectContext, so that context has to be set before a proxy is constructed and
 * cleared afterwards. Each accessor then checks the realm and reads or writes the row through the
 * column keys held in ColumnInfo. medication_id is the primary key and is fixed when the row is
 * created. Every creating path first looks the key up to decide whether to reuse a row, create
 * one, or reject a duplicate.
 */
package app.model6;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import app.common.text.util.CommonUtils;
import app.model6.internal.android.JsonUtils;
import app.realm.model.Medication;
import io.realm.MedicationRealmRealmProxyInterface;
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
 * A Medication whose getters and setters act on a database row instead of Java fields. Two proxies
 * count as the same object when they share realm path, table name and row index, whatever their
 * field values.
 */
public class MedicationRealmProxy extends Medication
    implements RealmObjectProxy, MedicationRealmRealmProxyInterface {

    /**
     * Holds one column key per persisted property, resolved by persisted name against the
     * "MedicationRealm" object schema. Accessors and the static insert routines use these keys to
     * address cells.
     */
    public static final class ColumnInfo extends app.model6.ColumnInfo {
        public long isSyncColumn;
        public long adviceColumn;
        public long afternoonColumn;
        public long appointmentIdColumn;
        public long clinicIdColumn;
        public long createdDateColumn;
        public long isDeleteColumn;
        public long isTestdataColumn;
        public long medicationColumn;
        public long medicationIdColumn;
        public long modifiedDateColumn;
        public long morningColumn;
        public long nightColumn;
        public long otherTimeColumn;

        public ColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MedicationRealm");
            this.isSyncColumn = addColumnDetails("IsSync", objectSchemaInfo);
            this.adviceColumn = addColumnDetails("advice", objectSchemaInfo);
            this.afternoonColumn = addColumnDetails("afternoon", objectSchemaInfo);
            this.appointmentIdColumn = addColumnDetails("appointment_id", objectSchemaInfo);
            this.clinicIdColumn = addColumnDetails("clinic_id", objectSchemaInfo);
            this.createdDateColumn = addColumnDetails("created_date", objectSchemaInfo);
            this.isDeleteColumn = addColumnDetails("is_delete", objectSchemaInfo);
            this.isTestdataColumn = addColumnDetails("is_testdata", objectSchemaInfo);
            this.medicationColumn = addColumnDetails("medication", objectSchemaInfo);
            this.medicationIdColumn = addColumnDetails("medication_id", objectSchemaInfo);
            this.modifiedDateColumn = addColumnDetails("modified_date", objectSchemaInfo);
            this.morningColumn = addColumnDetails("morning", objectSchemaInfo);
            this.nightColumn = addColumnDetails("night", objectSchemaInfo);
            this.otherTimeColumn = addColumnDetails("otherTime", objectSchemaInfo);
        }

        /**
         * The base constructor handles the shared state and the mutability flag, and copy(src,
         * this) then moves the fourteen keys. src must be an instance of this nested class,
         * because copy casts it.
         */
        public ColumnInfo(app.model6.ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final app.model6.ColumnInfo copy(boolean mutable) {
            return new ColumnInfo(this, mutable);
        }

        @Override
        public final void copy(app.model6.ColumnInfo rawSrc, app.model6.ColumnInfo rawDst) {
            ColumnInfo src = (ColumnInfo) rawSrc;
            ColumnInfo dst = (ColumnInfo) rawDst;
            dst.isSyncColumn = src.isSyncColumn;
            dst.adviceColumn = src.adviceColumn;
            dst.afternoonColumn = src.afternoonColumn;
            dst.appointmentIdColumn = src.appointmentIdColumn;
            dst.clinicIdColumn = src.clinicIdColumn;
            dst.createdDateColumn = src.createdDateColumn;
            dst.isDeleteColumn = src.isDeleteColumn;
            dst.isTestdataColumn = src.isTestdataColumn;
            dst.medicationColumn = src.medicationColumn;
            dst.medicationIdColumn = src.medicationIdColumn;
            dst.modifiedDateColumn = src.modifiedDateColumn;
            dst.morningColumn = src.morningColumn;
            dst.nightColumn = src.nightColumn;
            dst.otherTimeColumn = src.otherTimeColumn;
        }
    }

    /**
     * Built once when the class loads and then shared by every call to
     * getExpectedObjectSchemaInfo, so the schema description is not rebuilt for each caller.
     */
    private static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    /**
     * The persisted property names in the same order as the schema builder and ColumnInfo. The
     * list is wrapped as unmodifiable so that callers of getFieldNames cannot change the shared
     * instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The capacity of 14 matches the number of names added below.
        List<String> fieldNames = new ArrayList<>(14);
        fieldNames.add("IsSync");
        fieldNames.add("advice");
        fieldNames.add("afternoon");
        fieldNames.add("appointment_id");
        fieldNames.add("clinic_id");
        fieldNames.add("created_date");
        fieldNames.add("is_delete");
        fieldNames.add("is_testdata");
        fieldNames.add("medication");
        fieldNames.add("medication_id");
        fieldNames.add("modified_date");
        fieldNames.add("morning");
        fieldNames.add("night");
        fieldNames.add("otherTime");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both stay null until realm$injectObjectContext runs. Every accessor, hashCode and equals
     * dereferences them, so a proxy is usable only after injection.
     */
    private ColumnInfo columnInfo;
    private ProxyState<Medication> proxyState;

    /**
     * This body dereferences proxyState, so the state must already be injected when it runs.
     * Ending construction here switches the setters from the default-value path to real row writes
     * that are checked for validity.
     */
    public MedicationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Describes the table as 14 persisted properties and 0 computed ones. Only medication_id
     * passes true for the two flags after the type, as the existing note says. Every property
     * passes false as its final flag, and every getter in this class can return null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MedicationRealm", 14, 0);
        builder.addPersistedProperty("IsSync", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("advice", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("afternoon", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("appointment_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("clinic_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("created_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("is_delete", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("is_testdata", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("medication", RealmFieldType.STRING, false, false, false);
        // Primary key, indexed
        builder.addPersistedProperty("medication_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("modified_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("morning", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("night", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("otherTime", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so it must be read on the same thread that set it, which is
        // the thread building the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$IsSync() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isSyncColumn)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSyncColumn);
    }

    @Override
    public void realmSet$IsSync(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isSyncColumn, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isSyncColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isSyncColumn);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isSyncColumn, value);
        }
    }

    @Override
    public String realmGet$advice() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.adviceColumn);
    }

    @Override
    public void realmSet$advice(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.adviceColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.adviceColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.adviceColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.adviceColumn, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Float realmGet$afternoon() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.afternoonColumn)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.afternoonColumn);
    }

    @Override
    public void realmSet$afternoon(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.afternoonColumn, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.afternoonColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.afternoonColumn);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.afternoonColumn, value);
        }
    }

    @Override
    public String realmGet$appointment_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.appointmentIdColumn);
    }

    @Override
    public void realmSet$appointment_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appointmentIdColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.appointmentIdColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appointmentIdColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.appointmentIdColumn, value);
        }
    }

    @Override
    public String realmGet$clinic_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.clinicIdColumn);
    }

    @Override
    public void realmSet$clinic_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.clinicIdColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.clinicIdColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.clinicIdColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.clinicIdColumn, value);
        }
    }

    @Override
    public Date realmGet$created_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createdDateColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdDateColumn);
    }

    @Override
    public void realmSet$created_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdDateColumn, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.createdDateColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdDateColumn);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.createdDateColumn, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$is_delete() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isDeleteColumn)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.isDeleteColumn);
    }

    @Override
    public void realmSet$is_delete(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isDeleteColumn, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.isDeleteColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isDeleteColumn);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.isDeleteColumn, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$is_testdata() {
        // Reads is_testdata the same way as is_delete: a null cell gives null, and otherwise the
        // long is narrowed to int.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isTestdataColumn)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.isTestdataColumn);
    }

    @Override
    public void realmSet$is_testdata(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isTestdataColumn, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.isTestdataColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isTestdataColumn);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.isTestdataColumn, value);
        }
    }

    @Override
    public String realmGet$medication() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.medicationColumn);
    }

    @Override
    public void realmSet$medication(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.medicationColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.medicationColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.medicationColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.medicationColumn, value);
        }
    }

    @Override
    public String realmGet$medication_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.medicationIdColumn);
    }

    @Override
    public void realmSet$medication_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is written when the row is created, so nothing is set here.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'medication_id' cannot be changed after object was created.");
    }

    @Override
    public Date realmGet$modified_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.modifiedDateColumn)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.modifiedDateColumn);
    }

    @Override
    public void realmSet$modified_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modifiedDateColumn, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.modifiedDateColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modifiedDateColumn);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.modifiedDateColumn, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Float realmGet$morning() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.morningColumn)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.morningColumn);
    }

    @Override
    public void realmSet$morning(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.morningColumn, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.morningColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.morningColumn);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.morningColumn, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Float realmGet$night() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.nightColumn)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.nightColumn);
    }

    @Override
    public void realmSet$night(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nightColumn, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.nightColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nightColumn);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.nightColumn, value);
        }
    }

    @Override
    public String realmGet$otherTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.otherTimeColumn);
    }

    @Override
    public void realmSet$otherTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.otherTimeColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.otherTimeColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.otherTimeColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.otherTimeColumn, value);
        }
    }

    /**
     * Returns the single schema description built when the class loaded. Callers share this
     * instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Each call builds a new key table resolved against the schema passed in, so keys from one
     * schema are not reused for another.
     */
    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }

    /**
     * Matches the object schema name used by ColumnInfo and by the schema builder.
     */
    public static String getSimpleClassName() {
        return "MedicationRealm";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, this looks for an existing row whose key equals the JSON medication_id and
     * wraps it. Otherwise it creates a row, which requires the key to be present. After that, only
     * keys present in the JSON are applied, and an explicit JSON null writes null. For example,
     * update=true, {"medication_id":"m1","night":null} and an existing row m1 change night only.
     */
    public static Medication createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Empty, so no fields are excluded when a new object is created.
        final List<String> excludeFields = Collections.<String>emptyList();
        MedicationRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Medication.class);
            long pkColumnIndex = ((ColumnInfo) realm.getSchema().getColumnInfo(Medication.class)).medicationIdColumn;
            long rowIndex;
            // In org.json, isNull is also true when the key is absent. With no medication_id, the
            // lookup therefore searches for a row whose key is null.
            if (json.isNull("medication_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("medication_id"));
            }
            // -1 means no row matched. obj stays null and the object is created below.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be set before the constructor so that injection picks up
                    // this row. Clearing it in finally keeps a failed construction from leaving
                    // the thread-local context pointing at this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Medication.class), false, Collections.<String>emptyList());
                    obj = new MedicationRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // An absent key is rejected, but a key that is present with a JSON null value creates
            // a row whose primary key is null.
            if (!json.has("medication_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'medication_id'.");
            }
            if (json.isNull("medication_id")) {
                obj = (MedicationRealmProxy) realm.createObjectInternal(Medication.class, null, true, excludeFields);
            } else {
                obj = (MedicationRealmProxy) realm.createObjectInternal(Medication.class, json.getString("medication_id"), true, excludeFields);
            }
        }
        // Each field is guarded by has(), so an update leaves properties missing from the JSON at
        // their stored values instead of nulling them.
        if (json.has("IsSync")) {
            if (json.isNull("IsSync")) {
                obj.realmSet$IsSync(null);
            } else {
                obj.realmSet$IsSync(json.getBoolean("IsSync"));
            }
        }
        if (json.has("advice")) {
            if (json.isNull("advice")) {
                obj.realmSet$advice(null);
            } else {
                obj.realmSet$advice(json.getString("advice"));
            }
        }
        if (json.has("afternoon")) {
            if (json.isNull("afternoon")) {
                obj.realmSet$afternoon(null);
            } else {
                // The JSON number is read as a double and narrowed to float, so 0.1 is stored as
                // the nearest float value.
                obj.realmSet$afternoon((float) json.getDouble("afternoon"));
            }
        }
        if (json.has("appointment_id")) {
            if (json.isNull("appointment_id")) {
                obj.realmSet$appointment_id(null);
            } else {
                obj.realmSet$appointment_id(json.getString("appointment_id"));
            }
        }
        if (json.has("clinic_id")) {
            if (json.isNull("clinic_id")) {
                obj.realmSet$clinic_id(null);
            } else {
                obj.realmSet$clinic_id(json.getString("clinic_id"));
            }
        }
        if (json.has("created_date")) {
            if (json.isNull("created_date")) {
                obj.realmSet$created_date(null);
            } else {
                // Accepts either form. A string goes through JsonUtils.stringToDate, and any other
                // value is read with getLong as milliseconds since the epoch, so 1000 means one
                // second after the epoch.
                Object timestamp = json.get("created_date");
                if (timestamp instanceof String) {
                    obj.realmSet$created_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$created_date(new Date(json.getLong("created_date")));
                }
            }
        }
        if (json.has("is_delete")) {
            if (json.isNull("is_delete")) {
                obj.realmSet$is_delete(null);
            } else {
                // getInt throws JSONException when the value cannot be read as an int, and that
                // exception propagates to the caller.
                obj.realmSet$is_delete(json.getInt("is_delete"));
            }
        }
        if (json.has("is_testdata")) {
            if (json.isNull("is_testdata")) {
                obj.realmSet$is_testdata(null);
            } else {
                obj.realmSet$is_testdata(json.getInt("is_testdata"));
            }
        }
        if (json.has("medication")) {
            if (json.isNull("medication")) {
                obj.realmSet$medication(null);
            } else {
                obj.realmSet$medication(json.getString("medication"));
            }
        }
        if (json.has("modified_date")) {
            if (json.isNull("modified_date")) {
                obj.realmSet$modified_date(null);
            } else {
                // Same string-or-number handling as created_date.
                Object timestamp = json.get("modified_date");
                if (timestamp instanceof String) {
                    obj.realmSet$modified_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$modified_date(new Date(json.getLong("modified_date")));
                }
            }
        }
        if (json.has("morning")) {
            if (json.isNull("morning")) {
                obj.realmSet$morning(null);
            } else {
                // Same double-to-float narrowing as afternoon.
                obj.realmSet$morning((float) json.getDouble("morning"));
            }
        }
        if (json.has("night")) {
            if (json.isNull("night")) {
                obj.realmSet$night(null);
            } else {
                obj.realmSet$night((float) json.getDouble("night"));
            }
        }
        if (json.has("otherTime")) {
            if (json.isNull("otherTime")) {
                obj.realmSet$otherTime(null);
            } else {
                obj.realmSet$otherTime(json.getString("otherTime"));
            }
        }
        // obj is a managed proxy from one of the two branches above, so all writes have already
        // gone to the row.
        return obj;
    }

    @TargetApi(11)
    public static Medication createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        final Medication obj = new Medication();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("IsSync")) {
                // A null token must be consumed with skipValue before the next name is read, or
                // the reader would be left positioned on the null.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$IsSync(reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$IsSync(null);
                }
            } else if (name.equals("advice")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$advice(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$advice(null);
                }
            } else if (name.equals("afternoon")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$afternoon((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    obj.realmSet$afternoon(null);
                }
            } else if (name.equals("appointment_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$appointment_id(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$appointment_id(null);
                }
            } else if (name.equals("clinic_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$clinic_id(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$clinic_id(null);
                }
            } else if (name.equals("created_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$created_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$created_date(new Date(timestamp));
                    }
                } else {
                    obj.realmSet$created_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("is_delete")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$is_delete(reader.nextInt());
                } else {
                    reader.skipValue();
                    obj.realmSet$is_delete(null);
                }
            } else if (name.equals("is_testdata")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$is_testdata(reader.nextInt());
                } else {
                    reader.skipValue();
                    obj.realmSet$is_testdata(null);
                }
            } else if (name.equals("medication")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$medication(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$medication(null);
                }
            } else if (name.equals("medication_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // This calls the setter of the plain Medication, not the proxy, so the key can
                    // be assigned here before the row exists.
                    obj.realmSet$medication_id(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$medication_id(null);
                }
                // The flag records that the name appeared, even with a null value. A null key
                // therefore passes the check below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("modified_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$modified_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$modified_date(new Date(timestamp));
                    }
                } else {
                    // Same string-to-date conversion as created_date.
                    obj.realmSet$modified_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("morning")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$morning((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    obj.realmSet$morning(null);
                }
            } else if (name.equals("night")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$night((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    obj.realmSet$night(null);
                }
            } else if (name.equals("otherTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$otherTime(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$otherTime(null);
                }
            } else {
                reader.skipValue();
            }
        }
        // Consumes the closing brace. The reader must be at the end of this object, which the loop
        // guarantees.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'medication_id'.");
        }
        // The unmanaged object is copied to the realm here. Its key, possibly null, is used to
        // create the row.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Medication for the given object. Something already managed by a realm with
     * the same path is returned as is, and a managed object from another thread is rejected. The
     * cache maps each source object to its managed result during one operation, so repeated
     * references resolve to a single row.
     */
    public static Medication copyOrUpdate(Realm realm, Medication object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread but a different path: the object is copied into this realm as a new
                // row instead of being returned.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched before the cache check but used only when an existing row is wrapped in the
        // update branch.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Medication) cachedRealmObject;
        }

        MedicationRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.getTable(Medication.class);
            long pkColumnIndex = ((ColumnInfo) realm.getSchema().getColumnInfo(Medication.class)).medicationIdColumn;
            // The object's own key picks the row. A null key matches the first row whose key is
            // null.
            String value = object.realmGet$medication_id();
            long rowIndex;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Medication.class), false, Collections.<String>emptyList());
                    realmObject = new MedicationRealmProxy();
                    // The proxy is cached before its fields are updated, so any later lookup of
                    // the same source object during this operation gets this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                // update is true inside this branch, so this makes canUpdate true.
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // Update overwrites an existing row that was found. Copy creates a new row and fails if
        // the key is already taken, which happens when update is false or no row matched.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by newObject's medication_id and copies the other thirteen properties
     * through the proxy's setters. The result is cached before the fields are copied, so a lookup
     * of the same source object during this operation returns it.
     */
    public static Medication copy(Realm realm, Medication newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Medication) cachedRealmObject;
        }

        // The primary key is passed on creation and is not copied again below.
        Medication realmObject = realm.createObjectInternal(Medication.class, newObject.realmGet$medication_id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // These setters run on a finished proxy, so each one validates the realm and writes
        // straight to the row.
        realmObject.realmSet$IsSync(newObject.realmGet$IsSync());
        realmObject.realmSet$advice(newObject.realmGet$advice());
        realmObject.realmSet$afternoon(newObject.realmGet$afternoon());
        realmObject.realmSet$appointment_id(newObject.realmGet$appointment_id());
        realmObject.realmSet$clinic_id(newObject.realmGet$clinic_id());
        realmObject.realmSet$created_date(newObject.realmGet$created_date());
        realmObject.realmSet$is_delete(newObject.realmGet$is_delete());
        realmObject.realmSet$is_testdata(newObject.realmGet$is_testdata());
        realmObject.realmSet$medication(newObject.realmGet$medication());
        realmObject.realmSet$modified_date(newObject.realmGet$modified_date());
        realmObject.realmSet$morning(newObject.realmGet$morning());
        realmObject.realmSet$night(newObject.realmGet$night());
        realmObject.realmSet$otherTime(newObject.realmGet$otherTime());
        return realmObject;
    }

    /**
     * Writes one object through raw table calls and returns its row index. An object already
     * managed by a realm with the same path is not rewritten, and its current row index is
     * returned. Only non-null properties are written, so null properties stay at the new row's
     * initial cell values.
     */
    public static long insert(Realm realm, Medication medication, Map<RealmModel, Long> cache) {
        if (medication instanceof RealmObjectProxy
                && ((RealmObjectProxy) medication).realmGet$proxyState().getRealm$realm() != null
                && CommonUtils.getRealmPath((RealmObjectProxy) medication).equals(realm.getPath())) {
            return CommonUtils.getRowIndex((RealmObjectProxy) medication);
        }
        Table table = realm.getTable(Medication.class);
        // The native pointer and the column keys are read once and reused for every cell write
        // below.
        long tableNativePtr = table.getNativePtr();
        ColumnInfo columnInfo = (ColumnInfo) realm.getSchema().getColumnInfo(Medication.class);
        long primaryKeyColumnIndex = columnInfo.medicationIdColumn;
        String primaryKeyValue = medication.realmGet$medication_id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        // A missing key creates the row with the key already set. An existing key is a duplicate,
        // which insert treats as an error, unlike insertOrUpdate.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The mapping is recorded so that batch callers can skip this instance if it shows up
        // again.
        cache.put(medication, rowIndex);
        Boolean realmGet$IsSync = medication.realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncColumn, rowIndex, realmGet$IsSync, false);
        }
        String realmGet$advice = medication.realmGet$advice();
        if (realmGet$advice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adviceColumn, rowIndex, realmGet$advice, false);
        }
        Float realmGet$afternoon = medication.realmGet$afternoon();
        if (realmGet$afternoon != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.afternoonColumn, rowIndex, realmGet$afternoon, false);
        }
        String realmGet$appointment_id = medication.realmGet$appointment_id();
        if (realmGet$appointment_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointmentIdColumn, rowIndex, realmGet$appointment_id, false);
        }
        String realmGet$clinic_id = medication.realmGet$clinic_id();
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinicIdColumn, rowIndex, realmGet$clinic_id, false);
        }
        Date realmGet$created_date = medication.realmGet$created_date();
        if (realmGet$created_date != null) {
            // Dates are stored as their getTime() millisecond value.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$created_date.getTime(), false);
        }
        Integer realmGet$is_delete = medication.realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.isDeleteColumn, rowIndex, realmGet$is_delete, false);
        }
        Integer realmGet$is_testdata = medication.realmGet$is_testdata();
        if (realmGet$is_testdata != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.isTestdataColumn, rowIndex, realmGet$is_testdata, false);
        }
        String realmGet$medication = medication.realmGet$medication();
        if (realmGet$medication != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.medicationColumn, rowIndex, realmGet$medication, false);
        }
        Date realmGet$modified_date = medication.realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColumn, rowIndex, realmGet$modified_date.getTime(), false);
        }
        Float realmGet$morning = medication.realmGet$morning();
        if (realmGet$morning != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.morningColumn, rowIndex, realmGet$morning, false);
        }
        Float realmGet$night = medication.realmGet$night();
        if (realmGet$night != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.nightColumn, rowIndex, realmGet$night, false);
        }
        String realmGet$otherTime = medication.realmGet$otherTime();
        if (realmGet$otherTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherTimeColumn, rowIndex, realmGet$otherTime, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer and column keys are resolved once for the
     * whole iterator. An instance already in the cache is skipped, so it is written at most once.
     * Every element is cast to Medication, so an element of another model type throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Medication.class);
        long tableNativePtr = table.getNativePtr();
        ColumnInfo columnInfo = (ColumnInfo) realm.getSchema().getColumnInfo(Medication.class);
        long primaryKeyColumnIndex = columnInfo.medicationIdColumn;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (Medication) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && CommonUtils.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    // An object already managed in this realm records its existing row index and
                    // writes nothing.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((MedicationRealmRealmProxyInterface) object).realmGet$medication_id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                } else {
                    // As in single insert, a key that already exists is treated as a duplicate
                    // error.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Boolean realmGet$IsSync = ((MedicationRealmRealmProxyInterface) object).realmGet$IsSync();
                if (realmGet$IsSync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncColumn, rowIndex, realmGet$IsSync, false);
                }
                String realmGet$advice = ((MedicationRealmRealmProxyInterface) object).realmGet$advice();
                if (realmGet$advice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.adviceColumn, rowIndex, realmGet$advice, false);
                }
                Float realmGet$afternoon = ((MedicationRealmRealmProxyInterface) object).realmGet$afternoon();
                if (realmGet$afternoon != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.afternoonColumn, rowIndex, realmGet$afternoon, false);
                }
                String realmGet$appointment_id = ((MedicationRealmRealmProxyInterface) object).realmGet$appointment_id();
                if (realmGet$appointment_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appointmentIdColumn, rowIndex, realmGet$appointment_id, false);
                }
                String realmGet$clinic_id = ((MedicationRealmRealmProxyInterface) object).realmGet$clinic_id();
                if (realmGet$clinic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clinicIdColumn, rowIndex, realmGet$clinic_id, false);
                }
                Date realmGet$created_date = ((MedicationRealmRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$created_date.getTime(), false);
                }
                Integer realmGet$is_delete = ((MedicationRealmRealmProxyInterface) object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.isDeleteColumn, rowIndex, realmGet$is_delete, false);
                }
                Integer realmGet$is_testdata = ((MedicationRealmRealmProxyInterface) object).realmGet$is_testdata();
                if (realmGet$is_testdata != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.isTestdataColumn, rowIndex, realmGet$is_testdata, false);
                }
                String realmGet$medication = ((MedicationRealmRealmProxyInterface) object).realmGet$medication();
                if (realmGet$medication != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.medicationColumn, rowIndex, realmGet$medication, false);
                }
                Date realmGet$modified_date = ((MedicationRealmRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColumn, rowIndex, realmGet$modified_date.getTime(), false);
                }
                Float realmGet$morning = ((MedicationRealmRealmProxyInterface) object).realmGet$morning();
                if (realmGet$morning != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.morningColumn, rowIndex, realmGet$morning, false);
                }
                Float realmGet$night = ((MedicationRealmRealmProxyInterface) object).realmGet$night();
                if (realmGet$night != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.nightColumn, rowIndex, realmGet$night, false);
                }
                String realmGet$otherTime = ((MedicationRealmRealmProxyInterface) object).realmGet$otherTime();
                if (realmGet$otherTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otherTimeColumn, rowIndex, realmGet$otherTime, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row that already has the same key is reused instead of rejected. Every
     * property is written, with null written explicitly, so stored values are replaced. For
     * example, an existing row m1 with advice "x" and an object whose advice is null ends with
     * advice set to null.
     */
    public static long insertOrUpdate(Realm realm, Medication medication, Map<RealmModel, Long> cache) {
        if (medication instanceof RealmObjectProxy
                && ((RealmObjectProxy) medication).realmGet$proxyState().getRealm$realm() != null
                && CommonUtils.getRealmPath((RealmObjectProxy) medication).equals(realm.getPath())) {
            return CommonUtils.getRowIndex((RealmObjectProxy) medication);
        }
        Table table = realm.getTable(Medication.class);
        long tableNativePtr = table.getNativePtr();
        ColumnInfo columnInfo = (ColumnInfo) realm.getSchema().getColumnInfo(Medication.class);
        long primaryKeyColumnIndex = columnInfo.medicationIdColumn;
        String primaryKeyValue = medication.realmGet$medication_id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row. A found row is overwritten in place below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        cache.put(medication, rowIndex);
        Boolean realmGet$IsSync = medication.realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncColumn, rowIndex, realmGet$IsSync, false);
        } else {
            // An explicit null write is needed so that a reused row does not keep its old value
            // for this column.
            Table.nativeSetNull(tableNativePtr, columnInfo.isSyncColumn, rowIndex, false);
        }
        String realmGet$advice = medication.realmGet$advice();
        if (realmGet$advice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adviceColumn, rowIndex, realmGet$advice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.adviceColumn, rowIndex, false);
        }
        Float realmGet$afternoon = medication.realmGet$afternoon();
        if (realmGet$afternoon != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.afternoonColumn, rowIndex, realmGet$afternoon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.afternoonColumn, rowIndex, false);
        }
        String realmGet$appointment_id = medication.realmGet$appointment_id();
        if (realmGet$appointment_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointmentIdColumn, rowIndex, realmGet$appointment_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appointmentIdColumn, rowIndex, false);
        }
        String realmGet$clinic_id = medication.realmGet$clinic_id();
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinicIdColumn, rowIndex, realmGet$clinic_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clinicIdColumn, rowIndex, false);
        }
        Date realmGet$created_date = medication.realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$created_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdDateColumn, rowIndex, false);
        }
        Integer realmGet$is_delete = medication.realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.isDeleteColumn, rowIndex, realmGet$is_delete, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isDeleteColumn, rowIndex, false);
        }
        Integer realmGet$is_testdata = medication.realmGet$is_testdata();
        if (realmGet$is_testdata != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.isTestdataColumn, rowIndex, realmGet$is_testdata, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isTestdataColumn, rowIndex, false);
        }
        String realmGet$medication = medication.realmGet$medication();
        if (realmGet$medication != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.medicationColumn, rowIndex, realmGet$medication, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.medicationColumn, rowIndex, false);
        }
        Date realmGet$modified_date = medication.realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColumn, rowIndex, realmGet$modified_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateColumn, rowIndex, false);
        }
        Float realmGet$morning = medication.realmGet$morning();
        if (realmGet$morning != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.morningColumn, rowIndex, realmGet$morning, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.morningColumn, rowIndex, false);
        }
        Float realmGet$night = medication.realmGet$night();
        if (realmGet$night != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.nightColumn, rowIndex, realmGet$night, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nightColumn, rowIndex, false);
        }
        String realmGet$otherTime = medication.realmGet$otherTime();
        if (realmGet$otherTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherTimeColumn, rowIndex, realmGet$otherTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.otherTimeColumn, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and same-realm shortcut as batch
     * insert, and with explicit null writes for every property.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Medication.class);
        long tableNativePtr = table.getNativePtr();
        ColumnInfo columnInfo = (ColumnInfo) realm.getSchema().getColumnInfo(Medication.class);
        long primaryKeyColumnIndex = columnInfo.medicationIdColumn;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (Medication) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && CommonUtils.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((MedicationRealmRealmProxyInterface) object).realmGet$medication_id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    // A new row is created only when no row has this key. Otherwise the found row
                    // is overwritten.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Boolean realmGet$IsSync = ((MedicationRealmRealmProxyInterface) object).realmGet$IsSync();
                if (realmGet$IsSync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSyncColumn, rowIndex, realmGet$IsSync, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isSyncColumn, rowIndex, false);
                }
                String realmGet$advice = ((MedicationRealmRealmProxyInterface) object).realmGet$advice();
                if (realmGet$advice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.adviceColumn, rowIndex, realmGet$advice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.adviceColumn, rowIndex, false);
                }
                Float realmGet$afternoon = ((MedicationRealmRealmProxyInterface) object).realmGet$afternoon();
                if (realmGet$afternoon != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.afternoonColumn, rowIndex, realmGet$afternoon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.afternoonColumn, rowIndex, false);
                }
                String realmGet$appointment_id = ((MedicationRealmRealmProxyInterface) object).realmGet$appointment_id();
                if (realmGet$appointment_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appointmentIdColumn, rowIndex, realmGet$appointment_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appointmentIdColumn, rowIndex, false);
                }
                String realmGet$clinic_id = ((MedicationRealmRealmProxyInterface) object).realmGet$clinic_id();
                if (realmGet$clinic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clinicIdColumn, rowIndex, realmGet$clinic_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.clinicIdColumn, rowIndex, false);
                }
                Date realmGet$created_date = ((MedicationRealmRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$created_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdDateColumn, rowIndex, false);
                }
                Integer realmGet$is_delete = ((MedicationRealmRealmProxyInterface) object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.isDeleteColumn, rowIndex, realmGet$is_delete, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isDeleteColumn, rowIndex, false);
                }
                Integer realmGet$is_testdata = ((MedicationRealmRealmProxyInterface) object).realmGet$is_testdata();
                if (realmGet$is_testdata != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.isTestdataColumn, rowIndex, realmGet$is_testdata, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isTestdataColumn, rowIndex, false);
                }
                String realmGet$medication = ((MedicationRealmRealmProxyInterface) object).realmGet$medication();
                if (realmGet$medication != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.medicationColumn, rowIndex, realmGet$medication, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.medicationColumn, rowIndex, false);
                }
                Date realmGet$modified_date = ((MedicationRealmRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColumn, rowIndex, realmGet$modified_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateColumn, rowIndex, false);
                }
                Float realmGet$morning = ((MedicationRealmRealmProxyInterface) object).realmGet$morning();
                if (realmGet$morning != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.morningColumn, rowIndex, realmGet$morning, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.morningColumn, rowIndex, false);
                }
                Float realmGet$night = ((MedicationRealmRealmProxyInterface) object).realmGet$night();
                if (realmGet$night != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.nightColumn, rowIndex, realmGet$night, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nightColumn, rowIndex, false);
                }
                String realmGet$otherTime = ((MedicationRealmRealmProxyInterface) object).realmGet$otherTime();
                if (realmGet$otherTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otherTimeColumn, rowIndex, realmGet$otherTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.otherTimeColumn, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns an unmanaged copy of realmObject, or null when realmObject is null or currentDepth
     * is past maxDepth. The cache stores the shallowest depth at which each source was copied. A
     * source seen again at the same or a deeper depth returns the stored copy unchanged. One seen
     * at a shallower depth, for example first at 2 and then at 1, is filled again and its minDepth
     * becomes 1.
     */
    public static Medication createDetachedCopy(Medication realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Medication unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Medication();
            // The copy is cached before its fields are filled, so any reference back to this
            // source during the copy finds the same unmanaged object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (Medication) cachedObject.object;
            }
            unmanagedObject = (Medication) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.realmSet$IsSync(realmObject.realmGet$IsSync());
        unmanagedObject.realmSet$advice(realmObject.realmGet$advice());
        unmanagedObject.realmSet$afternoon(realmObject.realmGet$afternoon());
        unmanagedObject.realmSet$appointment_id(realmObject.realmGet$appointment_id());
        unmanagedObject.realmSet$clinic_id(realmObject.realmGet$clinic_id());
        unmanagedObject.realmSet$created_date(realmObject.realmGet$created_date());
        unmanagedObject.realmSet$is_delete(realmObject.realmGet$is_delete());
        unmanagedObject.realmSet$is_testdata(realmObject.realmGet$is_testdata());
        unmanagedObject.realmSet$medication(realmObject.realmGet$medication());
        // Unlike copy and update, this copies the primary key as well, because the unmanaged
        // object's own setter accepts it.
        unmanagedObject.realmSet$medication_id(realmObject.realmGet$medication_id());
        unmanagedObject.realmSet$modified_date(realmObject.realmGet$modified_date());
        unmanagedObject.realmSet$morning(realmObject.realmGet$morning());
        unmanagedObject.realmSet$night(realmObject.realmGet$night());
        unmanagedObject.realmSet$otherTime(realmObject.realmGet$otherTime());
        return unmanagedObject;
    }

    // Copies every field except the primary key onto an existing managed object.
    public static Medication update(Realm realm, Medication realmObject, Medication newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // Both arguments must implement the proxy interface, or these casts throw
        // ClassCastException. The realmObject setters write straight to its row one property at a
        // time, and the same instance is returned.
        MedicationRealmRealmProxyInterface realmObjectCopy = (MedicationRealmRealmProxyInterface) realmObject;
        MedicationRealmRealmProxyInterface newObjectCopy = (MedicationRealmRealmProxyInterface) newObject;
        realmObjectCopy.realmSet$IsSync(newObjectCopy.realmGet$IsSync());
        realmObjectCopy.realmSet$advice(newObjectCopy.realmGet$advice());
        realmObjectCopy.realmSet$afternoon(newObjectCopy.realmGet$afternoon());
        realmObjectCopy.realmSet$appointment_id(newObjectCopy.realmGet$appointment_id());
        realmObjectCopy.realmSet$clinic_id(newObjectCopy.realmGet$clinic_id());
        realmObjectCopy.realmSet$created_date(newObjectCopy.realmGet$created_date());
        realmObjectCopy.realmSet$is_delete(newObjectCopy.realmGet$is_delete());
        realmObjectCopy.realmSet$is_testdata(newObjectCopy.realmGet$is_testdata());
        realmObjectCopy.realmSet$medication(newObjectCopy.realmGet$medication());
        realmObjectCopy.realmSet$modified_date(newObjectCopy.realmGet$modified_date());
        realmObjectCopy.realmSet$morning(newObjectCopy.realmGet$morning());
        realmObjectCopy.realmSet$night(newObjectCopy.realmGet$night());
        realmObjectCopy.realmSet$otherTime(newObjectCopy.realmGet$otherTime());
        return realmObject;
    }

    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // An invalid object returns a fixed text instead of reading the row, which would fail the
        // validity check in every getter.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = CommonUtils.newStringBuilder("MedicationRealm = proxy[", "{IsSync:");
        // Each getter is called twice when its value is non-null, once for the test and once for
        // the value, and a null value prints as the text null.
        sb.append(realmGet$IsSync() != null ? realmGet$IsSync() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{advice:");
        CommonUtils.appendStrings(sb, realmGet$advice() != null ? realmGet$advice() : "null", "}", ",", "{afternoon:");
        sb.append(realmGet$afternoon() != null ? realmGet$afternoon() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{appointment_id:");
        CommonUtils.appendStrings(sb, realmGet$appointment_id() != null ? realmGet$appointment_id() : "null", "}", ",", "{clinic_id:");
        CommonUtils.appendStrings(sb, realmGet$clinic_id() != null ? realmGet$clinic_id() : "null", "}", ",", "{created_date:");
        sb.append(realmGet$created_date() != null ? realmGet$created_date() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{is_delete:");
        sb.append(realmGet$is_delete() != null ? realmGet$is_delete() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{is_testdata:");
        sb.append(realmGet$is_testdata() != null ? realmGet$is_testdata() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{medication:");
        CommonUtils.appendStrings(sb, realmGet$medication() != null ? realmGet$medication() : "null", "}", ",", "{medication_id:");
        // The primary key is printed along with the other fields, between medication and
        // modified_date, in schema order.
        CommonUtils.appendStrings(sb, realmGet$medication_id() != null ? realmGet$medication_id() : "null", "}", ",", "{modified_date:");
        sb.append(realmGet$modified_date() != null ? realmGet$modified_date() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{morning:");
        sb.append(realmGet$morning() != null ? realmGet$morning() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{night:");
        sb.append(realmGet$night() != null ? realmGet$night() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{otherTime:");
        sb.append(realmGet$otherTime() != null ? realmGet$otherTime() : "null");
        sb.append("}");
        // The closing bracket ends the text that newStringBuilder opened with its first argument.
        sb.append("]");
        return sb.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = CommonUtils.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded to an int by XOR-ing its high half into its low half. For
        // example, rowIndex 4294967299, which is 2^32 + 3, gives 3 XOR 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MedicationRealmProxy aMedication = (MedicationRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMedication.proxyState.getRealm$realm().getPath();
        // The paths are compared null-safely, so two null paths count as equal and a null path
        // never equals a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = CommonUtils.getTableName(proxyState);
        String otherTableName = CommonUtils.getTableName(aMedication.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getIndex() == aMedication.proxyState.getRow$realm().getIndex();
    }

}
