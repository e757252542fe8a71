/*
 * Maps ClinicalMember objects to rows of the "ClinicalMembers" table, which has three string
 * columns keyed by the primary key clinical_memeber_id. Column positions are looked up once into
 * ClinicalMembersColumnInfo. The instance getters and setters read and write the row that
 * realm$injectObjectContext binds from BaseRealm.contextHolder. The static helpers build the
 * expected schema, create or update managed objects from JSON or from another object (copyOrUpdate
 * passes the work to copy or update), and write objects straight into the table through native
 * calls (insert, insertOrUpdate). They also make unmanaged detached copies. Each caller here that
 * constructs a proxy fills the thread's RealmContext first and clears it in a finally block.
 */
package app.model6;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.ClinicalMembersRealmProxyInterface;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.model6.columns.ColumnInfoBase;
import app.realm.model.ClinicalMember;
import app.utils.CommonUtils;

@SuppressWarnings("all")
public class ClinicalMembersRealmProxy extends ClinicalMember
        implements RealmObjectProxy, ClinicalMembersRealmProxyInterface {

    /**
     * Holds the column index of each of the three properties, found by name in the schema, so the
     * accessors use a stored index rather than a name lookup on every call.
     */
    public static final class ClinicalMembersColumnInfo extends ColumnInfoBase {

        public long clinicIdIndex;
        public long clinicalMemberIdIndex;
        public long userIdIndex;

        /**
         * The 3 passed to super matches the three addColumnDetails calls below; each index is
         * resolved from the "ClinicalMembers" object schema by its stored column name.
         */
        public ClinicalMembersColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ClinicalMembers");
            this.clinicIdIndex = addColumnDetails("clinic_id", objectSchemaInfo);
            this.clinicalMemberIdIndex = addColumnDetails("clinical_memeber_id", objectSchemaInfo);
            this.userIdIndex = addColumnDetails("user_id", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the field transfer is delegated to copy(src,
         * dst) so both paths copy the same three indexes.
         */
        public ClinicalMembersColumnInfo(ColumnInfoBase src, boolean mutable){
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfoBase copy(boolean mutable) {
            return new ClinicalMembersColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing column info from another model throws
         * ClassCastException before anything is copied.
         */
        @Override
        public final void copy(ColumnInfoBase rawSrc, ColumnInfoBase rawDst) {
            final ClinicalMembersColumnInfo src = (ClinicalMembersColumnInfo) rawSrc;
            final ClinicalMembersColumnInfo dst = (ClinicalMembersColumnInfo) rawDst;
            dst.clinicIdIndex = src.clinicIdIndex;
            dst.clinicalMemberIdIndex = src.clinicalMemberIdIndex;
            dst.userIdIndex = src.userIdIndex;
        }
    }

    /**
     * Realm, row and construction flags of this managed object; null until
     * realm$injectObjectContext fills it.
     */
    private ProxyState<ClinicalMember> proxyState;
    private ClinicalMembersColumnInfo columnInfo;

    static {
        // Field names in schema order; the list is wrapped as unmodifiable, so callers of
        // getFieldNames cannot change it.
        List<String> fieldNames = new ArrayList<String>(3);
        fieldNames.add("clinic_id");
        fieldNames.add("clinical_memeber_id");
        fieldNames.add("user_id");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * proxyState is dereferenced directly, so it must be non-null when this body runs or a
     * NullPointerException follows; the callers in this file fill the thread's RealmContext before
     * constructing, so realm$injectObjectContext has a realm and row to bind.
     */
    public ClinicalMembersRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, acceptDefaultValue flag and exclude list from the
     * current thread's RealmContext; the early return keeps the first binding if this is called
     * again.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmContext context = BaseRealm.contextHolder.get();
        this.columnInfo = (ClinicalMembersColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ClinicalMember>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before the row read, so a closed realm or a wrong-thread access fails
     * there rather than in the native read.
     */
    @Override
    public String realmGet$clinic_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.clinicIdIndex);
    }

    /**
     * There are two paths. While under construction, the value goes through the table with the
     * default flag true, and only if acceptDefaultValue is set. Otherwise the realm is checked and
     * the row is written directly.
     */
    @Override
    public void realmSet$clinic_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults not accepted, a value set while the proxy is still under construction
            // is dropped and the row keeps what it was created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks this write as a default value rather than an explicit
                // assignment.
                row.getTable().setNull(columnInfo.clinicIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.clinicIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable (isRequired false in buildSchemaInfo), so null is stored as an
        // explicit null instead of being rejected.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.clinicIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.clinicIdIndex, value);
    }

    @Override
    public String realmGet$clinical_memeber_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.clinicalMemberIdIndex);
    }

    /**
     * Assignments to the primary key during construction are ignored because the key was already
     * given when the row was created; any later assignment throws once the realm check passes.
     */
    @Override
    public void realmSet$clinical_memeber_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // ignored while the object is under construction
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'clinical_memeber_id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$user_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.userIdIndex);
    }

    /**
     * Same two-path write as realmSet$clinic_id, applied to the user_id column.
     */
    @Override
    public void realmSet$user_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.userIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userIdIndex, value);
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Declares 3 persisted and 0 computed properties. Only clinical_memeber_id is primary key and
     * indexed, and none is required, so every column, the key included, accepts null.
     */
    private static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ClinicalMembers", 3, 0);
        builder.addPersistedProperty("clinic_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("clinical_memeber_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("user_id", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Builds a new column-info object on each call, reading indexes from the given schema.
     */
    public static ClinicalMembersColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ClinicalMembersColumnInfo(schemaInfo);
    }

    /**
     * Table name shared with buildSchemaInfo and ClinicalMembersColumnInfo; the three must agree.
     */
    public static String getSimpleClassName() {
        return "ClinicalMembers";
    }

    private static final List<String> FIELD_NAMES;

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, looks up a row by the JSON key and binds a proxy to it. If update is false
     * or no row matches, a row is created with that key. Only fields present in the JSON are
     * written. For example, update true with {"clinical_memeber_id":"7","user_id":null} against
     * row "7" sets user_id to null and leaves clinic_id as it was.
     */
    @SuppressWarnings("cast")
    public static ClinicalMember createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        ClinicalMember obj = null;
        if (update) {
            Table table = realm.getTable(ClinicalMember.class);
            ClinicalMembersColumnInfo columnInfo = (ClinicalMembersColumnInfo) realm.getSchema().getColumnInfo(ClinicalMember.class);
            long pkColumnIndex = columnInfo.clinicalMemberIdIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent, so a missing key searches for
            // the row with a null key; the has check below throws only if that search found
            // nothing.
            if (json.isNull("clinical_memeber_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("clinical_memeber_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context must be set before the proxy is constructed and cleared in finally,
                // so that a failure does not leave this row in the thread's context for the next
                // object built.
                final BaseRealm.RealmContext objectContext = BaseRealm.contextHolder.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ClinicalMember.class), false, Collections.<String> emptyList());
                    obj = new ClinicalMembersRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; the true passed to createObjectInternal
        // lets setter calls made during construction write default values.
        if (obj == null) {
            if (json.has("clinical_memeber_id")) {
                if (json.isNull("clinical_memeber_id")) {
                    obj = (ClinicalMembersRealmProxy) realm.createObjectInternal(ClinicalMember.class, null, true, excludeFields);
                } else {
                    obj = (ClinicalMembersRealmProxy) realm.createObjectInternal(ClinicalMember.class, json.getString("clinical_memeber_id"), true, excludeFields);
                }
            } else {
                // The key is required to create a row, so JSON without it cannot produce an
                // object.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'clinical_memeber_id'.");
            }
        }
        if (json.has("clinic_id")) {
            if (json.isNull("clinic_id")) {
                ((ClinicalMembersRealmProxyInterface) obj).realmSet$clinic_id(null);
            } else {
                ((ClinicalMembersRealmProxyInterface) obj).realmSet$clinic_id((String) json.getString("clinic_id"));
            }
        }
        if (json.has("user_id")) {
            if (json.isNull("user_id")) {
                ((ClinicalMembersRealmProxyInterface) obj).realmSet$user_id(null);
            } else {
                ((ClinicalMembersRealmProxyInterface) obj).realmSet$user_id((String) json.getString("user_id"));
            }
        }
        return obj;
    }

    /**
     * Reads the whole stream into an unmanaged ClinicalMember and then hands it to copyToRealm, so
     * no lookup of an existing row by key happens here. Names other than the three fields are
     * skipped.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ClinicalMember createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        ClinicalMember obj = new ClinicalMember();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("clinic_id")) {
                // A JSON null must still be consumed with skipValue, or the reader would be out of
                // step at the next nextName call.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicalMembersRealmProxyInterface) obj).realmSet$clinic_id(null);
                } else {
                    ((ClinicalMembersRealmProxyInterface) obj).realmSet$clinic_id((String) reader.nextString());
                }
            } else if (name.equals("clinical_memeber_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicalMembersRealmProxyInterface) obj).realmSet$clinical_memeber_id(null);
                } else {
                    ((ClinicalMembersRealmProxyInterface) obj).realmSet$clinical_memeber_id((String) reader.nextString());
                }
                // Set after both branches, so an explicit null key still counts as present.
                jsonHasPrimaryKey = true;
            } else if (name.equals("user_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicalMembersRealmProxyInterface) obj).realmSet$user_id(null);
                } else {
                    ((ClinicalMembersRealmProxyInterface) obj).realmSet$user_id((String) reader.nextString());
                }
            } else {
                // skipValue consumes the whole value, including nested objects or arrays, for
                // names this model does not know.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the full object is read, so the key may appear in any position.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'clinical_memeber_id'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object unchanged if a realm at the same path already manages it, and throws if
     * it is managed on another thread. Otherwise the cache returns any result already made for
     * this source object. With update true, a row matching the key is bound and overwritten
     * through update; with no match it falls back to copy.
     */
    public static ClinicalMember copyOrUpdate(Realm realm, ClinicalMember object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            ProxyState<?> realmObjectProxyState = realmObjectProxy.realmGet$proxyState();
            if (realmObjectProxyState.getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxyState.getRealm$realm();
                // The thread check comes before the path comparison, so an object from another
                // thread throws even when both realms share one file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmContext objectContext = BaseRealm.contextHolder.get();
        // The cache is keyed by the source object, so the same unmanaged instance passed twice in
        // one operation maps to one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ClinicalMember) cachedRealmObject;
        } else {
            ClinicalMember realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(ClinicalMember.class);
                ClinicalMembersColumnInfo columnInfo = (ClinicalMembersColumnInfo) realm.getSchema().getColumnInfo(ClinicalMember.class);
                long pkColumnIndex = columnInfo.clinicalMemberIdIndex;
                String value = ((ClinicalMembersRealmProxyInterface) object).realmGet$clinical_memeber_id();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // No row has this key, so canUpdate is cleared and copy creates a new row; the
                // original update flag is still passed on.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ClinicalMember.class), false, Collections.<String> emptyList());
                        realmObject = new ClinicalMembersRealmProxy();
                        // Recorded before update runs, so later lookups of this source object in
                        // the same cache reuse this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row with the source's key and records it in the cache before the fields are
     * copied. false is passed for acceptDefaultValue, so values set while the proxy is being
     * constructed are dropped, and the setter calls below supply clinic_id and user_id.
     */
    public static ClinicalMember copy(Realm realm, ClinicalMember newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ClinicalMember) cachedRealmObject;
        } else {
            ClinicalMember realmObject = realm.createObjectInternal(ClinicalMember.class, ((ClinicalMembersRealmProxyInterface) newObject).realmGet$clinical_memeber_id(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((ClinicalMembersRealmProxyInterface) realmObject).realmSet$clinic_id(((ClinicalMembersRealmProxyInterface) newObject).realmGet$clinic_id());
            ((ClinicalMembersRealmProxyInterface) realmObject).realmSet$user_id(((ClinicalMembersRealmProxyInterface) newObject).realmGet$user_id());
            return realmObject;
        }
    }

    /**
     * Overwrites both non-key columns with the source's values, nulls included; the key is left as
     * is, and the cache is not read or written here.
     */
    public static ClinicalMember update(Realm realm, ClinicalMember realmObject, ClinicalMember newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ClinicalMembersRealmProxyInterface) realmObject).realmSet$clinic_id(((ClinicalMembersRealmProxyInterface) newObject).realmGet$clinic_id());
        ((ClinicalMembersRealmProxyInterface) realmObject).realmSet$user_id(((ClinicalMembersRealmProxyInterface) newObject).realmGet$user_id());
        return realmObject;
    }

    /**
     * Writes through native table calls without creating a proxy. If the object already lives in a
     * realm at this path, its row index is returned. Otherwise a row is created, and an existing
     * row with the same key throws. For example, key "7" not in the table leads to a new row, and
     * the cache maps the object to that row's index.
     */
    public static long insert(Realm realm, ClinicalMember object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(realmObjectProxy).equals(realm.getPath())) {
                return CommonUtils.getRowIndex(realmObjectProxy);
            }
        }
        Table table = realm.getTable(ClinicalMember.class);
        long tableNativePtr = table.getNativePtr();
        ClinicalMembersColumnInfo columnInfo = (ClinicalMembersColumnInfo) realm.getSchema().getColumnInfo(ClinicalMember.class);
        long pkColumnIndex = columnInfo.clinicalMemberIdIndex;
        String primaryKeyValue = ((ClinicalMembersRealmProxyInterface) object).realmGet$clinical_memeber_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A duplicate key throws, so insert never overwrites an existing row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the columns are filled, so the mapping exists even when a later native
        // write fails.
        cache.put(object, rowIndex);
        String realmGet$clinic_id = ((ClinicalMembersRealmProxyInterface) object).realmGet$clinic_id();
        // Null fields are skipped because the row was just created and its column is left as
        // created.
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinicIdIndex, rowIndex, realmGet$clinic_id, false);
        }
        String realmGet$user_id = ((ClinicalMembersRealmProxyInterface) object).realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$user_id, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, pointer and column info are resolved once. Objects already
     * in the cache are skipped. Managed objects from this realm path are recorded by row index
     * without writing.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ClinicalMember.class);
        long tableNativePtr = table.getNativePtr();
        ClinicalMembersColumnInfo columnInfo = (ClinicalMembersColumnInfo) realm.getSchema().getColumnInfo(ClinicalMember.class);
        long pkColumnIndex = columnInfo.clinicalMemberIdIndex;
        ClinicalMember object = null;
        while (objects.hasNext()) {
            object = (ClinicalMember) objects.next();
            // Skips objects already written, so an object that appears twice in the iterator does
            // not hit the duplicate-key throw the second time.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(realmObjectProxy).equals(realm.getPath())) {
                    cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = ((ClinicalMembersRealmProxyInterface) object).realmGet$clinical_memeber_id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$clinic_id = ((ClinicalMembersRealmProxyInterface) object).realmGet$clinic_id();
            if (realmGet$clinic_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clinicIdIndex, rowIndex, realmGet$clinic_id, false);
            }
            String realmGet$user_id = ((ClinicalMembersRealmProxyInterface) object).realmGet$user_id();
            if (realmGet$user_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$user_id, false);
            }
        }
    }

    /**
     * Like insert, but reuses a row with a matching key instead of throwing, and writes nulls
     * explicitly so the row ends up matching the object. For example, row "7" with clinic_id "A"
     * and an object with key "7" and clinic_id null leaves clinic_id null.
     */
    public static long insertOrUpdate(Realm realm, ClinicalMember object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(realmObjectProxy).equals(realm.getPath())) {
                return CommonUtils.getRowIndex(realmObjectProxy);
            }
        }
        Table table = realm.getTable(ClinicalMember.class);
        long tableNativePtr = table.getNativePtr();
        ClinicalMembersColumnInfo columnInfo = (ClinicalMembersColumnInfo) realm.getSchema().getColumnInfo(ClinicalMember.class);
        long pkColumnIndex = columnInfo.clinicalMemberIdIndex;
        String primaryKeyValue = ((ClinicalMembersRealmProxyInterface) object).realmGet$clinical_memeber_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$clinic_id = ((ClinicalMembersRealmProxyInterface) object).realmGet$clinic_id();
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinicIdIndex, rowIndex, realmGet$clinic_id, false);
        } else {
            // The explicit null is needed because a reused row may still hold an older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.clinicIdIndex, rowIndex, false);
        }
        String realmGet$user_id = ((ClinicalMembersRealmProxyInterface) object).realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$user_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, applying its rules to each object. It also has the cache skip
     * and the same-realm shortcut of the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ClinicalMember.class);
        long tableNativePtr = table.getNativePtr();
        ClinicalMembersColumnInfo columnInfo = (ClinicalMembersColumnInfo) realm.getSchema().getColumnInfo(ClinicalMember.class);
        long pkColumnIndex = columnInfo.clinicalMemberIdIndex;
        ClinicalMember object = null;
        while (objects.hasNext()) {
            object = (ClinicalMember) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(realmObjectProxy).equals(realm.getPath())) {
                    cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = ((ClinicalMembersRealmProxyInterface) object).realmGet$clinical_memeber_id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$clinic_id = ((ClinicalMembersRealmProxyInterface) object).realmGet$clinic_id();
            if (realmGet$clinic_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clinicIdIndex, rowIndex, realmGet$clinic_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.clinicIdIndex, rowIndex, false);
            }
            String realmGet$user_id = ((ClinicalMembersRealmProxyInterface) object).realmGet$user_id();
            if (realmGet$user_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$user_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy limited by depth, returning null beyond maxDepth or for null input.
     * The cache maps each managed object to its copy and the shallowest depth it was filled at. A
     * visit at that depth or deeper reuses the copy. A shallower visit refills the same copy. For
     * example, an object cached at depth 2 and met again at depth 1 gets minDepth 1 and its fields
     * copied again.
     */
    public static ClinicalMember createDetachedCopy(ClinicalMember realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ClinicalMember unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ClinicalMember();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // The copy was already filled at this depth or a shallower one, so filling it again
            // would add nothing.
            if (currentDepth >= cachedObject.minDepth) {
                return (ClinicalMember) cachedObject.object;
            }
            unmanagedObject = (ClinicalMember) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((ClinicalMembersRealmProxyInterface) unmanagedObject).realmSet$clinic_id(((ClinicalMembersRealmProxyInterface) realmObject).realmGet$clinic_id());
        ((ClinicalMembersRealmProxyInterface) unmanagedObject).realmSet$clinical_memeber_id(((ClinicalMembersRealmProxyInterface) realmObject).realmGet$clinical_memeber_id());
        ((ClinicalMembersRealmProxyInterface) unmanagedObject).realmSet$user_id(((ClinicalMembersRealmProxyInterface) realmObject).realmGet$user_id());
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A removed or closed object gets this fixed string, because reading its fields would
        // fail.
        if (!ObjectValidity.isValid(this)) {
            return "Invalid object";
        }
        // Null fields are printed as "null" so the output can always be built.
        StringBuilder stringBuilder = CommonUtils.startToString("ClinicalMembers = proxy[", "{clinic_id:");
        CommonUtils.appendToString(stringBuilder, realmGet$clinic_id() != null ? realmGet$clinic_id() : "null", "}", ",",
                "{clinical_memeber_id:");
        CommonUtils.appendToString(stringBuilder, realmGet$clinical_memeber_id() != null ? realmGet$clinical_memeber_id() : "null", "}",
                ",", "{user_id:");
        return CommonUtils.endToString(stringBuilder, realmGet$user_id() != null ? realmGet$user_id() : "null", "}", "]");
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row index with the usual 17/31 scheme, matching the
     * fields equals compares. The 64-bit row index is folded to an int by XOR of its halves; row 5
     * contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = CommonUtils.getClassName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when their class, realm path, table name and row index match; field
     * values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClinicalMembersRealmProxy aClinicalMembers = (ClinicalMembersRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aClinicalMembers.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = CommonUtils.getClassName(proxyState);
        String otherTableName = CommonUtils.getClassName(aClinicalMembers.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same row index in the same table and realm means the same stored row.
        return proxyState.getRow$realm().getIndex() == aClinicalMembers.proxyState.getRow$realm().getIndex();

    }
}
