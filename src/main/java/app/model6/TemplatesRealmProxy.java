/*
 * Maps the Template model onto a stored table named Templates with ten columns, keyed by the
 * string column template_id. Each instance is a live view of one row: realm$injectObjectContext
 * pulls the realm, row and column info from a shared context, and every realmGet$/realmSet$
 * accessor reads or writes that row through the indexes cached in TemplatesColumnInfo. Static
 * helpers build the expected schema, create or update rows from org.json objects or a JsonReader
 * stream, and copy plain objects in through copyOrUpdate, copy and update. Other helpers
 * bulk-write through native table calls in insert and insertOrUpdate, and copy rows back out to
 * plain objects in createDetachedCopy. Every path that stores data first looks up template_id,
 * then either fills a new row or overwrites the found one; no path rewrites the key of an existing
 * row. Equality and hashing follow where the row is stored, not the field values.
 */
package app.model6;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.TemplatesRealmProxyInterface;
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

import app.realm.model.Template;
import app.model6.internal.ColumnInfoBase;
import app.model6.internal.json.DateConverter;
import app.shared.proxy.util.CommonUtils;

/**
 * Managed subclass of Template: each instance is bound to one stored row and overrides the
 * accessors so reads and writes go to that row. It gets column positions from columnInfo and the
 * realm and row from proxyState, both filled in by realm$injectObjectContext.
 */
public class TemplatesRealmProxy extends Template
        implements RealmObjectProxy, TemplatesRealmProxyInterface {

    /**
     * Holds the column index of each persisted field, resolved by name against the schema so
     * accessors can address cells by number. Both copy methods move all ten indexes, so a copy
     * addresses exactly the same columns as its source.
     */
    public static final class TemplatesColumnInfo extends ColumnInfoBase {

        /**
         * One index per persisted field; each is assigned in the schema constructor or by copy,
         * and read by every accessor and bulk writer below.
         */
        public long created_dateIndex;
        public long is_deleteIndex;
        public long is_syncIndex;
        public long modified_dateIndex;
        public long template_category_idIndex;
        public long template_idIndex;
        public long template_reference_idIndex;
        public long template_stringIndex;
        public long template_titleIndex;
        public long user_idIndex;

        public TemplatesColumnInfo(OsSchemaInfo schemaInfo) {
            // Ten matches the ten addColumnDetails calls that follow.
            super(10);
            // All lookups go against the object schema named Templates, the same name used by the
            // expected schema and by getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Templates");

            created_dateIndex = addColumnDetails("created_date", objectSchemaInfo);
            is_deleteIndex = addColumnDetails("is_delete", objectSchemaInfo);
            is_syncIndex = addColumnDetails("is_sync", objectSchemaInfo);
            modified_dateIndex = addColumnDetails("modified_date", objectSchemaInfo);
            template_category_idIndex = addColumnDetails("template_category_id", objectSchemaInfo);
            template_idIndex = addColumnDetails("template_id", objectSchemaInfo);
            template_reference_idIndex = addColumnDetails("template_reference_id", objectSchemaInfo);
            template_stringIndex = addColumnDetails("template_string", objectSchemaInfo);
            template_titleIndex = addColumnDetails("template_title", objectSchemaInfo);
            user_idIndex = addColumnDetails("user_id", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base handles the mutable flag, then copy() transfers the ten field
         * indexes that only this subclass declares.
         */
        public TemplatesColumnInfo(ColumnInfoBase src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance carrying the same indexes with the requested mutability.
         */
        @Override
        public final ColumnInfoBase copy(boolean mutable) {
            return new TemplatesColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be TemplatesColumnInfo, or the casts throw ClassCastException; every
         * index is assigned, so dst ends up addressing exactly the columns src does.
         */
        @Override
        public final void copy(ColumnInfoBase rawSrc, ColumnInfoBase rawDst) {
            final TemplatesColumnInfo src = (TemplatesColumnInfo) rawSrc;
            final TemplatesColumnInfo dst = (TemplatesColumnInfo) rawDst;
            dst.created_dateIndex = src.created_dateIndex;
            dst.is_deleteIndex = src.is_deleteIndex;
            dst.is_syncIndex = src.is_syncIndex;
            dst.modified_dateIndex = src.modified_dateIndex;
            dst.template_category_idIndex = src.template_category_idIndex;
            dst.template_idIndex = src.template_idIndex;
            dst.template_reference_idIndex = src.template_reference_idIndex;
            dst.template_stringIndex = src.template_stringIndex;
            dst.template_titleIndex = src.template_titleIndex;
            dst.user_idIndex = src.user_idIndex;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so repeated
     * schema checks share one object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned in the static block below, which runs after expectedObjectSchemaInfo is built,
     * because static initializers run in textual order.
     */
    private static final List<String> fieldNames;

    static {
        // Starts with room for ten names, one per persisted column.
        List<String> names = new ArrayList<String>(10);
        names.add("created_date");
        names.add("is_delete");
        names.add("is_sync");
        names.add("modified_date");
        CommonUtils.addItems(names, "template_category_id", "template_id", "template_reference_id", "template_string");
        names.add("template_title");
        names.add("user_id");
        // The unmodifiable view lets getFieldNames return the list directly without callers being
        // able to alter it.
        fieldNames = Collections.unmodifiableList(names);
    }

    /**
     * Set only by realm$injectObjectContext and null before that, so every accessor requires
     * injection to have happened first.
     */
    private TemplatesColumnInfo columnInfo;
    /**
     * Carries the realm, row, construction flag, default-value flag and excluded fields for this
     * proxy; it is also non-null only after injection.
     */
    private ProxyState<Template> proxyState;

    /**
     * Ends the construction phase of proxyState. Setters called before this point take their
     * construction branch, and those called after it validate the realm and write to the row.
     * proxyState must already be set when this body runs.
     */
    public TemplatesRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row and column info held in the shared object context. The
     * null check makes any second call a no-op, so a binding cannot be replaced once made.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // createOrUpdateUsingJsonObject and copyOrUpdate call set on this context just before new
        // TemplatesRealmProxy() and clear it afterwards, so the values read here are the ones they
        // placed.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to hold Templates column info; any other ColumnInfoBase
        // subclass throws ClassCastException here.
        this.columnInfo = (TemplatesColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Template>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag is saved so the setters can decide, while construction is still
        // in progress, whether to keep or drop incoming values.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Each getter calls checkIfValid first so an invalid realm is reported before the row is
     * touched.
     */
    @Override
    public Date realmGet$created_date() {
        proxyState.getRealm$realm().checkIfValid();
        // Null is tested explicitly so that an empty cell returns null rather than a Date.
        if (proxyState.getRow$realm().isNull(columnInfo.created_dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.created_dateIndex);
    }

    /**
     * Two-phase setter used by every non-key field. During construction it writes through the
     * table, and only if defaults are accepted. After construction it validates the realm and
     * writes through the row. A null value clears the cell in either phase.
     */
    @Override
    public void realmSet$created_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            // When the context turned default values off, writes made during construction are
            // discarded, so the row keeps what it already stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write is addressed by column and row index on the table,
            // with no checkIfValid call.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null Date cannot go through setDate, so it is sent to setNull with the same
                // trailing flag.
                row.getTable().setNull(columnInfo.created_dateIndex, row.getIndex(), true);
                return;
            }
            // The final true marks this write as a default value rather than an ordinary
            // assignment.
            row.getTable().setDate(columnInfo.created_dateIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction the realm is validated before any write is attempted.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.created_dateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.created_dateIndex, value);
    }

    /**
     * Integer fields are stored as long. The getter returns null for an empty cell and otherwise
     * narrows with (int), so a stored 4294967297 (2^32 + 1) would come back as 1.
     */
    @Override
    public Integer realmGet$is_delete() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_deleteIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_deleteIndex);
    }

    /**
     * Same two-phase pattern as realmSet$created_date, writing a long. The Integer is unboxed on
     * the write calls, which is why null is handled before them.
     */
    @Override
    public void realmSet$is_delete(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_deleteIndex, row.getIndex(), true);
                return;
            }
            // value is unboxed and widened to the long parameter.
            row.getTable().setLong(columnInfo.is_deleteIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_deleteIndex);
            return;
        }
        // Every int fits in a long, so no value changes on the way in.
        proxyState.getRow$realm().setLong(columnInfo.is_deleteIndex, (long) value);
    }

    /**
     * Same storage and narrowing rule as realmGet$is_delete, on the is_sync column.
     */
    @Override
    public Integer realmGet$is_sync() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_syncIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_syncIndex);
    }

    /**
     * Mirrors realmSet$is_delete for the is_sync column.
     */
    @Override
    public void realmSet$is_sync(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_syncIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.is_syncIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_syncIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.is_syncIndex, (long) value);
    }

    /**
     * Same null handling as realmGet$created_date, on the modified_date column.
     */
    @Override
    public Date realmGet$modified_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.modified_dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.modified_dateIndex);
    }

    /**
     * Mirrors realmSet$created_date for the modified_date column.
     */
    @Override
    public void realmSet$modified_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modified_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.modified_dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modified_dateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.modified_dateIndex, value);
    }

    /**
     * Unlike the Date and Integer getters, the string getters skip the isNull test and return the
     * row's string directly.
     */
    @Override
    public String realmGet$template_category_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.template_category_idIndex);
    }

    /**
     * Same two-phase pattern, using setString for values and setNull for null.
     */
    @Override
    public void realmSet$template_category_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.template_category_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.template_category_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.template_category_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.template_category_idIndex, value);
    }

    /**
     * Reads the primary key; it is the only column whose setter never writes on a managed proxy.
     */
    @Override
    public String realmGet$template_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.template_idIndex);
    }

    /**
     * During construction the value is ignored, because the row already has its key from
     * createObjectInternal or createRowWithPrimaryKey, or from the existing row being wrapped.
     */
    @Override
    public void realmSet$template_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // 主键，无法被修改
            return;
        }

        // The realm is validated before the exception, so an invalid realm is reported first. Any
        // later call throws RealmException, even one passing the current value.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'template_id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$template_reference_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.template_reference_idIndex);
    }

    /**
     * Writes template_reference_id with the same construction and null rules as
     * template_category_id.
     */
    @Override
    public void realmSet$template_reference_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.template_reference_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.template_reference_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.template_reference_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.template_reference_idIndex, value);
    }

    @Override
    public String realmGet$template_string() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.template_stringIndex);
    }

    /**
     * template_string follows the same rules; no length or content check is applied before the
     * value is stored.
     */
    @Override
    public void realmSet$template_string(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.template_stringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.template_stringIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.template_stringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.template_stringIndex, value);
    }

    @Override
    public String realmGet$template_title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.template_titleIndex);
    }

    /**
     * template_title setter, same pattern: setString for a value, setNull for null.
     */
    @Override
    public void realmSet$template_title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.template_titleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.template_titleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.template_titleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.template_titleIndex, value);
    }

    @Override
    public String realmGet$user_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.user_idIndex);
    }

    /**
     * user_id setter, same pattern; the value is stored as given without further checks.
     */
    @Override
    public void realmSet$user_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.user_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.user_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.user_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.user_idIndex, value);
    }

    /**
     * Describes the table the code expects: the name Templates, ten persisted properties and zero
     * computed ones. Each addPersistedProperty call passes the name, the type, and then the
     * primary-key, indexed and required flags.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Templates", 10, 0);
        // Every non-key field is neither indexed nor required, so each may hold null, which the
        // null branches in the accessors depend on.
        builder.addPersistedProperty("created_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("is_delete", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("is_sync", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("modified_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("template_category_id", RealmFieldType.STRING, false, false, false);
        // template_id is the only primary key and is indexed. It is also not required, so a null
        // key is allowed, which is why every key lookup has a findFirstNull branch.
        builder.addPersistedProperty("template_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("template_reference_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("template_string", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("template_title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("user_id", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class load instead of a new schema object per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new TemplatesColumnInfo by looking up the column indexes in schemaInfo.
     */
    public static TemplatesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TemplatesColumnInfo(schemaInfo);
    }

    /**
     * The table name as used in the schema, which differs from the Java class name Template.
     */
    public static String getSimpleClassName() {
        return "Templates";
    }

    /**
     * Returns the same unmodifiable list on every call.
     */
    public static List<String> getFieldNames() {
        return fieldNames;
    }

    /**
     * Creates a row from a JSON object; with update true it first tries to reuse the row whose
     * template_id matches. Only keys present in the JSON are written, so absent keys leave an
     * updated row's values as they were, while an explicit JSON null clears that field. The key is
     * never written in the field section, since it was fixed when the row was found or created.
     */
    public static Template createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {

        // No fields are excluded when a new object is created from JSON.
        final List<String> excludeFields = Collections.emptyList();

        Template obj = null;
        if (update) {
            Table table = realm.getTable(Template.class);
            long pkColumnIndex = ((TemplatesColumnInfo) realm.getSchema().getColumnInfo(Template.class)).template_idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json isNull is also true when the key is missing. So with update true and no
            // template_id, the search looks for the row with a null key, and if there is none the
            // code falls through to the missing-key exception below.
            rowIndex = json.isNull("template_id") ? table.findFirstNull(pkColumnIndex) : table.findFirstString(pkColumnIndex, json.getString("template_id"));
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is filled right before construction because
                    // realm$injectObjectContext reads realm, row and column info from it. The
                    // finally clears it even if construction throws, so a later proxy cannot pick
                    // up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Template.class), false, Collections.emptyList());
                    obj = new TemplatesRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Reached when update is false or no matching row was found; a new row is created with the
        // key taken from the JSON.
        if (obj == null) {
            if (json.has("template_id")) {
                if (json.isNull("template_id")) {
                    // An explicit JSON null becomes a null primary key, which the schema permits.
                    obj = (TemplatesRealmProxy) realm.createObjectInternal(Template.class, null, true, excludeFields);
                } else {
                    obj = (TemplatesRealmProxy) realm.createObjectInternal(Template.class, json.getString("template_id"), true, excludeFields);
                }
            } else {
                // A missing key is rejected here only on the create path; in update mode a missing
                // key was already tried as a null-key lookup.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'template_id'.");
            }
        }

        // Both branches produce a managed proxy, so the setters below write straight to the stored
        // row.
        final TemplatesRealmProxyInterface objProxy = (TemplatesRealmProxyInterface) obj;
        if (json.has("created_date")) {
            if (json.isNull("created_date")) {
                objProxy.realmSet$created_date(null);
            } else {
                // Dates accept two JSON forms: a string, parsed by DateConverter, or a number of
                // milliseconds since the epoch; for example 86400000 gives one day after the
                // epoch.
                Object timestamp = json.get("created_date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$created_date(DateConverter.stringToDate((String) timestamp));
                } else {
                    // Non-string values go through getLong, which throws JSONException when the
                    // value cannot be read as a number.
                    objProxy.realmSet$created_date(new Date(json.getLong("created_date")));
                }
            }
        }
        if (json.has("is_delete")) {
            if (json.isNull("is_delete")) {
                objProxy.realmSet$is_delete(null);
            } else {
                // getInt also accepts numeric strings such as "1" and throws JSONException for
                // non-numeric text; the (int) cast changes nothing.
                objProxy.realmSet$is_delete((int) json.getInt("is_delete"));
            }
        }
        if (json.has("is_sync")) {
            if (json.isNull("is_sync")) {
                objProxy.realmSet$is_sync(null);
            } else {
                objProxy.realmSet$is_sync((int) json.getInt("is_sync"));
            }
        }
        if (json.has("modified_date")) {
            if (json.isNull("modified_date")) {
                objProxy.realmSet$modified_date(null);
            } else {
                Object timestamp = json.get("modified_date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$modified_date(DateConverter.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$modified_date(new Date(json.getLong("modified_date")));
                }
            }
        }
        // Same presence and null rules as the fields above, read with getString.
        if (json.has("template_category_id")) {
            if (json.isNull("template_category_id")) {
                objProxy.realmSet$template_category_id(null);
            } else {
                objProxy.realmSet$template_category_id((String) json.getString("template_category_id"));
            }
        }
        // 主键，无需处理

        if (json.has("template_reference_id")) {
            if (json.isNull("template_reference_id")) {
                objProxy.realmSet$template_reference_id(null);
            } else {
                objProxy.realmSet$template_reference_id((String) json.getString("template_reference_id"));
            }
        }
        if (json.has("template_string")) {
            if (json.isNull("template_string")) {
                objProxy.realmSet$template_string(null);
            } else {
                objProxy.realmSet$template_string((String) json.getString("template_string"));
            }
        }
        if (json.has("template_title")) {
            if (json.isNull("template_title")) {
                objProxy.realmSet$template_title(null);
            } else {
                objProxy.realmSet$template_title((String) json.getString("template_title"));
            }
        }
        if (json.has("user_id")) {
            if (json.isNull("user_id")) {
                objProxy.realmSet$user_id(null);
            } else {
                objProxy.realmSet$user_id((String) json.getString("user_id"));
            }
        }
        // Returns the managed object, whether it was newly created or an existing row that was
        // updated.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain Template, then copies it into the realm.
     * Keys may come in any order and unknown keys are skipped. The key check runs only after the
     * whole object has been read.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Template createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Set whenever template_id appears, even with a null value, so an explicit null key passes
        // the check.
        boolean jsonHasPrimaryKey = false;
        // A plain Template is filled first, so these setters run on an unmanaged object and
        // nothing reaches the realm until copyToRealm.
        final Template obj = new Template();
        final TemplatesRealmProxyInterface objProxy = (TemplatesRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("created_date")) {
                // A JSON null token must be consumed with skipValue before the next name is read;
                // the field is then set to null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$created_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numeric dates are read as milliseconds. Values of -1 or less are ignored and
                    // leave the field unset, while 0 yields the epoch.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$created_date(new Date(timestamp));
                    }
                } else {
                    // Any other token is read with nextString and parsed by DateConverter; a
                    // boolean, object or array token makes nextString throw.
                    objProxy.realmSet$created_date(DateConverter.stringToDate(reader.nextString()));
                }
            } else if (name.equals("is_delete")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$is_delete(null);
                } else {
                    // nextInt throws when the number has a fraction or does not fit in an int, for
                    // example 1.5 or 3000000000.
                    objProxy.realmSet$is_delete((int) reader.nextInt());
                }
            } else if (name.equals("is_sync")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$is_sync(null);
                } else {
                    // Same int rules as is_delete.
                    objProxy.realmSet$is_sync((int) reader.nextInt());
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
                    objProxy.realmSet$modified_date(DateConverter.stringToDate(reader.nextString()));
                }
            } else if (name.equals("template_category_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$template_category_id(null);
                } else {
                    // A numeric token is also accepted here and kept as its text.
                    objProxy.realmSet$template_category_id((String) reader.nextString());
                }
            } else if (name.equals("template_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The plain object stores the key directly, unlike the managed setter, which
                    // refuses any change.
                    objProxy.realmSet$template_id(null);
                } else {
                    objProxy.realmSet$template_id((String) reader.nextString());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("template_reference_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$template_reference_id(null);
                } else {
                    objProxy.realmSet$template_reference_id((String) reader.nextString());
                }
            } else if (name.equals("template_string")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$template_string(null);
                } else {
                    objProxy.realmSet$template_string((String) reader.nextString());
                }
            } else if (name.equals("template_title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$template_title(null);
                } else {
                    objProxy.realmSet$template_title((String) reader.nextString());
                }
            } else if (name.equals("user_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$user_id(null);
                } else {
                    objProxy.realmSet$user_id((String) reader.nextString());
                }
            } else {
                // Unrecognised keys are skipped whole, including nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the reader has already moved past the object even when the
        // key is missing.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'template_id'.");
        }
        // The returned object is the managed copy made by copyToRealm, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying an object into this realm. Objects already managed by a realm at the
     * same path are returned unchanged. Otherwise the cache is checked, and with update true an
     * existing row with the same key is wrapped and overwritten by update; every other case
     * creates a row through copy.
     */
    public static Template copyOrUpdate(Realm realm, Template object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Managed objects from a realm on another thread are refused before any path
            // comparison.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same path means the object already lives in this realm file, so no copy is made. A
            // managed object from a different path falls through and is copied like a plain one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy already made for it during this
        // operation, so the same source yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Template) cachedRealmObject;
        }

        Template realmObject = null;
        // canUpdate starts as the caller's request and drops to false when no row has the key,
        // which sends the object to copy instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Template.class);
            long pkColumnIndex = ((TemplatesColumnInfo) realm.getSchema().getColumnInfo(Template.class)).template_idIndex;
            String value = ((TemplatesRealmProxyInterface) object).realmGet$template_id();
            long rowIndex = Table.NO_MATCH;
            // A null key is looked up as a null cell, matching the nullable key column.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context is set immediately before construction for the same reason as in
                    // createOrUpdateUsingJsonObject, and cleared in the finally.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Template.class), false, Collections.emptyList());
                    realmObject = new TemplatesRealmProxy();
                    // Cached before update runs, so meeting this source again in the same
                    // operation reuses this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // copy receives the original update flag, which is true when an update was requested but
        // no row matched the key.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's template_id, caches it, then copies the other nine
     * fields. The key is not copied a second time because it was supplied when the row was
     * created.
     */
    public static Template copy(Realm realm, Template newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A cache hit returns the copy already made, so a source reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Template) cachedRealmObject;
        }

        // createObjectInternal receives the key up front; writing the key later would throw, as
        // realmSet$template_id does on managed proxies.
        final Template realmObject = realm.createObjectInternal(
                Template.class,
                ((TemplatesRealmProxyInterface) newObject).realmGet$template_id(),
                false,
                Collections.<String>emptyList());
        // Cached before the field copies, as in copyOrUpdate, so later lookups in the same
        // operation find this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        TemplatesRealmProxyInterface realmObjectSource = (TemplatesRealmProxyInterface) newObject;
        TemplatesRealmProxyInterface realmObjectCopy = (TemplatesRealmProxyInterface) realmObject;

        // Each field is read from the source and written with the managed setter, so null source
        // values clear the new row's cells.
        realmObjectCopy.realmSet$created_date(realmObjectSource.realmGet$created_date());
        realmObjectCopy.realmSet$is_delete(realmObjectSource.realmGet$is_delete());
        realmObjectCopy.realmSet$is_sync(realmObjectSource.realmGet$is_sync());
        realmObjectCopy.realmSet$modified_date(realmObjectSource.realmGet$modified_date());
        realmObjectCopy.realmSet$template_category_id(realmObjectSource.realmGet$template_category_id());
        realmObjectCopy.realmSet$template_reference_id(realmObjectSource.realmGet$template_reference_id());
        realmObjectCopy.realmSet$template_string(realmObjectSource.realmGet$template_string());
        realmObjectCopy.realmSet$template_title(realmObjectSource.realmGet$template_title());
        realmObjectCopy.realmSet$user_id(realmObjectSource.realmGet$user_id());
        return realmObject;
    }

    /**
     * Writes one object straight through native table calls without building a proxy, and returns
     * its row index. A row already holding the same key causes throwDuplicatePrimaryKeyException.
     * Null fields are not written on the new row.
     */
    public static long insert(Realm realm, Template object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm at this path is not written again; its row index as
        // reported by CommonUtils.getRowIndex is returned.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && CommonUtils.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
            return CommonUtils.getRowIndex(((RealmObjectProxy) object));
        }
        // The table pointer and column info are fetched once and reused for every native call
        // below.
        Table table = realm.getTable(Template.class);
        long tableNativePtr = table.getNativePtr();
        TemplatesColumnInfo columnInfo = (TemplatesColumnInfo) realm.getSchema().getColumnInfo(Template.class);
        long pkColumnIndex = columnInfo.template_idIndex;
        String primaryKeyValue = ((TemplatesRealmProxyInterface) object).realmGet$template_id();
        long rowIndex = Table.NO_MATCH;
        // Key lookup follows the other paths: a null key searches for a null cell, any other key
        // for an equal string.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // NO_MATCH means the key is free and a row is created with it. A match means the key is
        // taken, and the duplicate-key exception is thrown.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records which row this object went to, so callers sharing the map can resolve it without
        // another lookup.
        cache.put(object, rowIndex);

        java.util.Date realmGet$created_date = ((TemplatesRealmProxyInterface) object).realmGet$created_date();
        // Null fields are skipped, so the new row keeps its initial values in those columns. Dates
        // are stored as getTime() milliseconds, so new Date(1000) stores 1000.
        if (realmGet$created_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
        }

        Integer realmGet$is_delete = ((TemplatesRealmProxyInterface) object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            // The Integer is unboxed to the long parameter, and the trailing false marks an
            // ordinary, non-default write.
            Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
        }

        Integer realmGet$is_sync = ((TemplatesRealmProxyInterface) object).realmGet$is_sync();
        if (realmGet$is_sync != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_syncIndex, rowIndex, realmGet$is_sync, false);
        }

        java.util.Date realmGet$modified_date = ((TemplatesRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        }

        String realmGet$template_category_id = ((TemplatesRealmProxyInterface) object).realmGet$template_category_id();
        if (realmGet$template_category_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_category_idIndex, rowIndex, realmGet$template_category_id, false);
        }

        String realmGet$template_reference_id = ((TemplatesRealmProxyInterface) object).realmGet$template_reference_id();
        if (realmGet$template_reference_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_reference_idIndex, rowIndex, realmGet$template_reference_id, false);
        }

        String realmGet$template_string = ((TemplatesRealmProxyInterface) object).realmGet$template_string();
        if (realmGet$template_string != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_stringIndex, rowIndex, realmGet$template_string, false);
        }

        String realmGet$template_title = ((TemplatesRealmProxyInterface) object).realmGet$template_title();
        if (realmGet$template_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_titleIndex, rowIndex, realmGet$template_title, false);
        }

        String realmGet$user_id = ((TemplatesRealmProxyInterface) object).realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, its pointer and the column info are looked up once for the
     * whole iterator; each object then goes through the same key check, row creation and field
     * writes.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Template.class);
        long tableNativePtr = table.getNativePtr();
        TemplatesColumnInfo columnInfo = (TemplatesColumnInfo) realm.getSchema().getColumnInfo(Template.class);
        long pkColumnIndex = columnInfo.template_idIndex;
        Template object = null;
        while (objects.hasNext()) {
            object = (Template) objects.next();
            // Objects already in the cache, from earlier in this batch or from a call sharing the
            // map, are skipped, so each is written once.
            if (cache.containsKey(object)) {
                continue;
            }
            // Objects already managed at this path are only recorded with their current row index;
            // none of their fields are written again.
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && CommonUtils.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((TemplatesRealmProxyInterface) object).realmGet$template_id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // A duplicate key stops the batch at this object by throwing.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);

            // Field writes match the single-object insert, skipping nulls.
            java.util.Date realmGet$created_date = ((TemplatesRealmProxyInterface) object).realmGet$created_date();
            if (realmGet$created_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
            }

            Integer realmGet$is_delete = ((TemplatesRealmProxyInterface) object).realmGet$is_delete();
            if (realmGet$is_delete != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
            }

            Integer realmGet$is_sync = ((TemplatesRealmProxyInterface) object).realmGet$is_sync();
            if (realmGet$is_sync != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.is_syncIndex, rowIndex, realmGet$is_sync, false);
            }

            java.util.Date realmGet$modified_date = ((TemplatesRealmProxyInterface) object).realmGet$modified_date();
            if (realmGet$modified_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
            }

            String realmGet$template_category_id = ((TemplatesRealmProxyInterface) object).realmGet$template_category_id();
            if (realmGet$template_category_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.template_category_idIndex, rowIndex, realmGet$template_category_id, false);
            }

            String realmGet$template_reference_id = ((TemplatesRealmProxyInterface) object).realmGet$template_reference_id();
            if (realmGet$template_reference_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.template_reference_idIndex, rowIndex, realmGet$template_reference_id, false);
            }

            String realmGet$template_string = ((TemplatesRealmProxyInterface) object).realmGet$template_string();
            if (realmGet$template_string != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.template_stringIndex, rowIndex, realmGet$template_string, false);
            }

            String realmGet$template_title = ((TemplatesRealmProxyInterface) object).realmGet$template_title();
            if (realmGet$template_title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.template_titleIndex, rowIndex, realmGet$template_title, false);
            }

            String realmGet$user_id = ((TemplatesRealmProxyInterface) object).realmGet$user_id();
            if (realmGet$user_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id, false);
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused instead of rejected. Every field is
     * written, nulls included, so the stored row ends up matching the object.
     */
    public static long insertOrUpdate(Realm realm, Template object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && CommonUtils.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
            return CommonUtils.getRowIndex(((RealmObjectProxy) object));
        }
        Table table = realm.getTable(Template.class);
        long tableNativePtr = table.getNativePtr();
        TemplatesColumnInfo columnInfo = (TemplatesColumnInfo) realm.getSchema().getColumnInfo(Template.class);
        long pkColumnIndex = columnInfo.template_idIndex;
        String primaryKeyValue = ((TemplatesRealmProxyInterface) object).realmGet$template_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a found row is overwritten in place with no duplicate
        // error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        java.util.Date realmGet$created_date = ((TemplatesRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
        } else {
            // Null has to be written explicitly because the row may be an existing one that still
            // holds an older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
        }

        Integer realmGet$is_delete = ((TemplatesRealmProxyInterface) object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
        }

        Integer realmGet$is_sync = ((TemplatesRealmProxyInterface) object).realmGet$is_sync();
        if (realmGet$is_sync != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_syncIndex, rowIndex, realmGet$is_sync, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_syncIndex, rowIndex, false);
        }

        java.util.Date realmGet$modified_date = ((TemplatesRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
        }

        String realmGet$template_category_id = ((TemplatesRealmProxyInterface) object).realmGet$template_category_id();
        if (realmGet$template_category_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_category_idIndex, rowIndex, realmGet$template_category_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.template_category_idIndex, rowIndex, false);
        }

        String realmGet$template_reference_id = ((TemplatesRealmProxyInterface) object).realmGet$template_reference_id();
        if (realmGet$template_reference_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_reference_idIndex, rowIndex, realmGet$template_reference_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.template_reference_idIndex, rowIndex, false);
        }

        String realmGet$template_string = ((TemplatesRealmProxyInterface) object).realmGet$template_string();
        if (realmGet$template_string != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_stringIndex, rowIndex, realmGet$template_string, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.template_stringIndex, rowIndex, false);
        }

        String realmGet$template_title = ((TemplatesRealmProxyInterface) object).realmGet$template_title();
        if (realmGet$template_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_titleIndex, rowIndex, realmGet$template_title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.template_titleIndex, rowIndex, false);
        }

        String realmGet$user_id = ((TemplatesRealmProxyInterface) object).realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.user_idIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert; found rows are
     * overwritten, and nulls clear their old values.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Template.class);
        long tableNativePtr = table.getNativePtr();
        TemplatesColumnInfo columnInfo = (TemplatesColumnInfo) realm.getSchema().getColumnInfo(Template.class);
        long pkColumnIndex = columnInfo.template_idIndex;
        Template object = null;
        while (objects.hasNext()) {
            object = (Template) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && CommonUtils.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((TemplatesRealmProxyInterface) object).realmGet$template_id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // No duplicate check here: a row that already has the key is reused.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);

            // Each field below writes either its value or an explicit null, as in the
            // single-object insertOrUpdate.
            java.util.Date realmGet$created_date = ((TemplatesRealmProxyInterface) object).realmGet$created_date();
            if (realmGet$created_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
            }

            Integer realmGet$is_delete = ((TemplatesRealmProxyInterface) object).realmGet$is_delete();
            if (realmGet$is_delete != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
            }

            Integer realmGet$is_sync = ((TemplatesRealmProxyInterface) object).realmGet$is_sync();
            if (realmGet$is_sync != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.is_syncIndex, rowIndex, realmGet$is_sync, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.is_syncIndex, rowIndex, false);
            }

            java.util.Date realmGet$modified_date = ((TemplatesRealmProxyInterface) object).realmGet$modified_date();
            if (realmGet$modified_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
            }

            String realmGet$template_category_id = ((TemplatesRealmProxyInterface) object).realmGet$template_category_id();
            if (realmGet$template_category_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.template_category_idIndex, rowIndex, realmGet$template_category_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.template_category_idIndex, rowIndex, false);
            }

            String realmGet$template_reference_id = ((TemplatesRealmProxyInterface) object).realmGet$template_reference_id();
            if (realmGet$template_reference_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.template_reference_idIndex, rowIndex, realmGet$template_reference_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.template_reference_idIndex, rowIndex, false);
            }

            String realmGet$template_string = ((TemplatesRealmProxyInterface) object).realmGet$template_string();
            if (realmGet$template_string != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.template_stringIndex, rowIndex, realmGet$template_string, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.template_stringIndex, rowIndex, false);
            }

            String realmGet$template_title = ((TemplatesRealmProxyInterface) object).realmGet$template_title();
            if (realmGet$template_title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.template_titleIndex, rowIndex, realmGet$template_title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.template_titleIndex, rowIndex, false);
            }

            String realmGet$user_id = ((TemplatesRealmProxyInterface) object).realmGet$user_id();
            if (realmGet$user_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.user_idIndex, rowIndex, false);
            }
        }
    }

    /**
     * Copies a managed row into a new plain Template, respecting a depth limit and a cache shared
     * across one detach operation. Returns null when past maxDepth or when the input is null.
     */
    public static Template createDetachedCopy(Template realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 0, a call at depth 0 copies the object and a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Each cache entry keeps the plain copy together with the smallest depth at which it was
        // made.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Template unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Template();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at the same or a shallower depth is reused as is; for example,
            // cached at 1 and now met at 2, the cached object is returned without recopying.
            if (currentDepth >= cachedObject.minDepth) {
                return (Template) cachedObject.object;
            } else {
                // Reached when the object is met at a shallower depth than before, for example
                // cached at 2 and now at 1. The same plain object is kept, its recorded depth is
                // lowered to 1, and its fields are copied again below.
                unmanagedObject = (Template) cachedObject.object;
                ((RealmObjectProxy.CacheData) cachedObject).minDepth = currentDepth;
            }
        }
        final TemplatesRealmProxyInterface unmanagedCopy = (TemplatesRealmProxyInterface) unmanagedObject;
        final TemplatesRealmProxyInterface realmSource = (TemplatesRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$created_date(realmSource.realmGet$created_date());
        unmanagedCopy.realmSet$is_delete(realmSource.realmGet$is_delete());
        unmanagedCopy.realmSet$is_sync(realmSource.realmGet$is_sync());
        unmanagedCopy.realmSet$modified_date(realmSource.realmGet$modified_date());
        unmanagedCopy.realmSet$template_category_id(realmSource.realmGet$template_category_id());
        // Unlike copy and update, the key is copied here too, because the target is a plain object
        // that accepts any key value.
        unmanagedCopy.realmSet$template_id(realmSource.realmGet$template_id());
        unmanagedCopy.realmSet$template_reference_id(realmSource.realmGet$template_reference_id());
        unmanagedCopy.realmSet$template_string(realmSource.realmGet$template_string());
        unmanagedCopy.realmSet$template_title(realmSource.realmGet$template_title());
        unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with the values from newObject and
     * returns realmObject. The key is left alone because the managed setter would throw, and
     * copyOrUpdate only reaches here after finding the row by that same key.
     */
    public static Template update(Realm realm, Template realmObject, Template newObject, Map<RealmModel, RealmObjectProxy> cache) {
        TemplatesRealmProxyInterface realmObjectTarget = (TemplatesRealmProxyInterface) realmObject;
        TemplatesRealmProxyInterface realmObjectSource = (TemplatesRealmProxyInterface) newObject;
        // Null source values clear the matching cells, so the row ends up mirroring newObject
        // rather than merging with it.
        realmObjectTarget.realmSet$created_date(realmObjectSource.realmGet$created_date());
        realmObjectTarget.realmSet$is_delete(realmObjectSource.realmGet$is_delete());
        realmObjectTarget.realmSet$is_sync(realmObjectSource.realmGet$is_sync());
        realmObjectTarget.realmSet$modified_date(realmObjectSource.realmGet$modified_date());
        realmObjectTarget.realmSet$template_category_id(realmObjectSource.realmGet$template_category_id());
        realmObjectTarget.realmSet$template_reference_id(realmObjectSource.realmGet$template_reference_id());
        realmObjectTarget.realmSet$template_string(realmObjectSource.realmGet$template_string());
        realmObjectTarget.realmSet$template_title(realmObjectSource.realmGet$template_title());
        realmObjectTarget.realmSet$user_id(realmObjectSource.realmGet$user_id());
        return realmObject;
    }

    /**
     * Builds a one-line summary of all ten fields, writing the text null for empty ones.
     */
    @Override
    public String toString() {
        // Checked first so an invalid object yields a fixed string instead of reaching the getters
        // and their checkIfValid calls.
        if (!ObjectValidity.isValid(this)) {
            return "Invalid object";
        }
        // Fields are appended in schema order: dates and integers through appendObject, strings
        // through appendStrings.
        StringBuilder stringBuilder = CommonUtils.newBuilder("Templates = proxy[", "{created_date:");
        CommonUtils.appendObject(stringBuilder, realmGet$created_date() != null ? realmGet$created_date() : "null", "}", ",",
                "{is_delete:");
        CommonUtils.appendObject(stringBuilder, realmGet$is_delete() != null ? realmGet$is_delete() : "null", "}", ",",
                "{is_sync:");
        CommonUtils.appendObject(stringBuilder, realmGet$is_sync() != null ? realmGet$is_sync() : "null", "}", ",",
                "{modified_date:");
        CommonUtils.appendObject(stringBuilder, realmGet$modified_date() != null ? realmGet$modified_date() : "null", "}", ",",
                "{template_category_id:");
        CommonUtils.appendStrings(stringBuilder, realmGet$template_category_id() != null ? realmGet$template_category_id() : "null", "}",
                ",", "{template_id:");
        CommonUtils.appendStrings(stringBuilder, realmGet$template_id() != null ? realmGet$template_id() : "null", "}", ",",
                "{template_reference_id:");
        CommonUtils.appendStrings(stringBuilder, realmGet$template_reference_id() != null ? realmGet$template_reference_id() : "null", "}",
                ",", "{template_string:");
        CommonUtils.appendStrings(stringBuilder, realmGet$template_string() != null ? realmGet$template_string() : "null", "}", ",",
                "{template_title:");
        CommonUtils.appendStrings(stringBuilder, realmGet$template_title() != null ? realmGet$template_title() : "null", "}", ",",
                "{user_id:");
        return CommonUtils.finishString(stringBuilder, realmGet$user_id() != null ? realmGet$user_id() : "null", "}", "]");
    }

    /**
     * The hash comes from where the row lives (realm path, table name and row index), not from
     * field values, matching what equals compares.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = CommonUtils.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        // With a null path, a null table name and row index 5, the steps give 31*17 = 527, then
        // 31*527 = 16337, then 31*16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its high and low halves; for any index
        // below 2^32 this is the index itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same realm
     * file, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means a plain Template never equals a proxy, even with identical
        // fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TemplatesRealmProxy aTemplates = (TemplatesRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTemplates.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, while one null and one non-null
        // path count as unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = CommonUtils.getTableName(proxyState);
        String otherTableName = CommonUtils.getTableName(aTemplates.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, once path and table name already match.
        if (proxyState.getRow$realm().getIndex() != aTemplates.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
