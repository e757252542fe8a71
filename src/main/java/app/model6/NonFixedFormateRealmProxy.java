/*
 * Maps a category record onto a Realm table named "NonFixedFormateRealm". The record has an int
 * primary key categoryId, two nullable strings, a boolean, an int parent id and a subCategory list
 * that links back to the same table, so categories can nest. Static methods build the schema and
 * the column indexes. They create or update rows from JSONObject or streaming JsonReader input,
 * insert or upsert plain objects straight into table rows, and copy between managed and unmanaged
 * objects. These methods record visited objects in a cache map, so a subCategory item reached
 * twice, or through a cycle, is written once. Each proxy instance is bound to one row and reads
 * and writes it through the column indexes, which realm$injectObjectContext takes from a
 * thread-local context that callers set just before constructing a proxy and clear right after.
 */
package app.model6;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.NonFixedFormateRealmRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.base.util.CommonUtils;
import app.model6.ColumnInfo;
import app.realm.model.NonFixedFormateCategory;

public class NonFixedFormateRealmProxy extends NonFixedFormateCategory
        implements RealmObjectProxy, NonFixedFormateRealmRealmProxyInterface {

    /**
     * Holds the table column index of each of the six properties, looked up by property name, so
     * accessors and the static writers can address cells without resolving names on every call.
     */
    public static final class NonFixedFormateCategoryColumnInfo extends ColumnInfo {
        public long categoryIndex;
        public long categoryIdIndex;
        public long formateIndex;
        public long isFixedIndex;
        public long perantCategoryIdIndex;
        public long subCategoryIndex;

        /**
         * The super call takes the base state from src, then copy(src, this) fills the six index
         * fields, so the new instance addresses the same columns as src.
         */
        public NonFixedFormateCategoryColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * super(6) is given the property count. Each addColumnDetails call resolves one property
         * of the "NonFixedFormateRealm" schema to its column index, which is the same name
         * getSimpleClassName returns.
         */
        public NonFixedFormateCategoryColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NonFixedFormateRealm");
            this.categoryIndex = this.addColumnDetails("category", objectSchemaInfo);
            this.categoryIdIndex = this.addColumnDetails("categoryId", objectSchemaInfo);
            this.formateIndex = this.addColumnDetails("formate", objectSchemaInfo);
            this.isFixedIndex = this.addColumnDetails("isFixed", objectSchemaInfo);
            this.perantCategoryIdIndex = this.addColumnDetails("perantCategoryId", objectSchemaInfo);
            this.subCategoryIndex = this.addColumnDetails("subCategory", objectSchemaInfo);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new NonFixedFormateCategoryColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final NonFixedFormateCategoryColumnInfo src = (NonFixedFormateCategoryColumnInfo) rawSrc;
            final NonFixedFormateCategoryColumnInfo dst = (NonFixedFormateCategoryColumnInfo) rawDst;
            dst.categoryIndex = src.categoryIndex;
            dst.categoryIdIndex = src.categoryIdIndex;
            dst.formateIndex = src.formateIndex;
            dst.isFixedIndex = src.isFixedIndex;
            dst.perantCategoryIdIndex = src.perantCategoryIdIndex;
            dst.subCategoryIndex = src.subCategoryIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 6 matches the six properties added below; the 0 is for computed properties, of which
        // this schema declares none.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NonFixedFormateRealm", 6, 0);
        // The three flags read as primary key, indexed and required; category is none of these, so
        // it may hold null.
        builder.addPersistedProperty("category", RealmFieldType.STRING, false, false, false);
        // categoryId is the primary key, indexed and required; every lookup below (findFirstLong,
        // nativeFindFirstInt) searches this column.
        builder.addPersistedProperty("categoryId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("formate", RealmFieldType.STRING, false, false, false);
        // isFixed and perantCategoryId are required, which is why the JSON readers reject a null
        // for them instead of storing it.
        builder.addPersistedProperty("isFixed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("perantCategoryId", RealmFieldType.INTEGER, false, false, true);
        // A list of links to rows of this same table, so a category can hold child categories to
        // any depth.
        builder.addPersistedLinkProperty("subCategory", RealmFieldType.LIST, "NonFixedFormateRealm");
        return builder.build();
    }

    /**
     * The meta data of this class (class name, properties, primary key fields, indexed fields).
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Names in the order the static block adds them, which is the order of the schema properties.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static NonFixedFormateCategoryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NonFixedFormateCategoryColumnInfo(schemaInfo);
    }

    /**
     * Applies one JSON object to a managed object and returns it. With update it reuses the row
     * whose categoryId matches; otherwise, or with no match, it creates a row. Only keys present
     * in the JSON are written, so on update an absent key keeps its stored value. Nested
     * subCategory objects are handled by recursive calls with the same update flag.
     */
    public static NonFixedFormateCategory createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        // subCategory is listed as excluded only when the JSON carries it. The list is then filled
        // from the array at the end, and realmSet$subCategory skips excluded fields while the
        // object is under construction.
        if (json.has("subCategory")) {
            excludeFields.add("subCategory");
        }
        NonFixedFormateCategory obj = null;
        // The lookup runs only for a non-null categoryId. For a JSON null, rowIndex stays
        // NO_MATCH, so the code falls through to creating an object.
        if (update) {
            Table table = realm.getTable(NonFixedFormateCategory.class);
            NonFixedFormateCategoryColumnInfo columnInfo = (NonFixedFormateCategoryColumnInfo) realm.getSchema().getColumnInfo(NonFixedFormateCategory.class);
            long pkColumnIndex = columnInfo.categoryIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("categoryId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("categoryId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructed inside the try takes its realm, row and column info from
                // this thread-local context. The finally clears it even if construction throws, so
                // a later proxy on this thread cannot pick up this row.
                final BaseRealm.RealmContext realmContext = BaseRealm.objectContext.get();
                try {
                    realmContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(NonFixedFormateCategory.class), false, Collections.<String> emptyList());
                    obj = new NonFixedFormateRealmProxy();
                } finally {
                    realmContext.clear();
                }
            }
        }
        if (obj == null) {
            // A new object needs the key. For example, {"category":"A"} with update false throws
            // here before any row is created.
            if (!json.has("categoryId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'categoryId'.");
            }
            // A JSON null key is passed on as a null primary key value; a present key is read with
            // getInt.
            if (json.isNull("categoryId")) {
                obj = (NonFixedFormateCategory) realm.createObjectInternal(NonFixedFormateCategory.class, null, true, excludeFields);
            } else {
                obj = (NonFixedFormateCategory) realm.createObjectInternal(NonFixedFormateCategory.class, json.getInt("categoryId"), true, excludeFields);
            }
        }
        // Each block below writes a field only when its key is present. For the two strings, an
        // explicit JSON null stores null.
        final NonFixedFormateRealmRealmProxyInterface objProxy = (NonFixedFormateRealmRealmProxyInterface) obj;
        if (json.has("category")) {
            if (json.isNull("category")) {
                objProxy.realmSet$category(null);
            } else {
                objProxy.realmSet$category((String) json.getString("category"));
            }
        }
        if (json.has("formate")) {
            if (json.isNull("formate")) {
                objProxy.realmSet$formate(null);
            } else {
                objProxy.realmSet$formate((String) json.getString("formate"));
            }
        }
        // isFixed and perantCategoryId are non-nullable, so a JSON null throws; an absent key
        // simply leaves the field untouched.
        if (json.has("isFixed")) {
            if (json.isNull("isFixed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFixed' to null.");
            } else {
                objProxy.realmSet$isFixed((boolean) json.getBoolean("isFixed"));
            }
        }
        if (json.has("perantCategoryId")) {
            if (json.isNull("perantCategoryId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'perantCategoryId' to null.");
            } else {
                objProxy.realmSet$perantCategoryId((int) json.getInt("perantCategoryId"));
            }
        }
        // A present array replaces the stored list. It is cleared first, then each element is
        // created or updated by recursion and appended in array order. For example,
        // [{"categoryId":2},{"categoryId":3}] leaves two links, to 2 then 3; each element needs
        // its own categoryId.
        if (json.has("subCategory")) {
            if (json.isNull("subCategory")) {
                objProxy.realmSet$subCategory(null);
            } else {
                objProxy.realmGet$subCategory().clear();
                JSONArray array = json.getJSONArray("subCategory");
                for (int i = 0; i < array.length(); i++) {
                    NonFixedFormateCategory item = createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$subCategory().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged object and only then copies it into
     * the Realm, so categoryId may appear at any position among the keys. Unknown names are
     * skipped. The stream has no update mode, so the copy always goes through copyToRealm.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static NonFixedFormateCategory createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Set when categoryId has been read; the check after endObject throws if the object never
        // had it.
        boolean jsonHasPrimaryKey = false;
        final NonFixedFormateCategory obj = new NonFixedFormateCategory();
        final NonFixedFormateRealmRealmProxyInterface objProxy = (NonFixedFormateRealmRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("category")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$category((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$category(null);
                }
            } else if (name.equals("categoryId")) {
                // The null token is consumed before throwing, so the reader stays in step with the
                // input.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'categoryId' to null.");
                } else {
                    // nextInt is used, so a categoryId that does not fit an int cannot be read as
                    // one.
                    objProxy.realmSet$categoryId((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("formate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$formate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$formate(null);
                }
            } else if (name.equals("isFixed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFixed' to null.");
                } else {
                    objProxy.realmSet$isFixed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("perantCategoryId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'perantCategoryId' to null.");
                } else {
                    objProxy.realmSet$perantCategoryId((int) reader.nextInt());
                }
            } else if (name.equals("subCategory")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$subCategory(null);
                } else {
                    // A fresh list replaces any earlier value. Each array element is read by a
                    // recursive call on the same reader, which returns an item already copied into
                    // the Realm before it is appended.
                    objProxy.realmSet$subCategory(new RealmList<NonFixedFormateCategory>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        NonFixedFormateCategory item = NonFixedFormateRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$subCategory().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped with their whole value, including nested objects or
                // arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'categoryId'.");
        }
        // Only now is the object, with its whole nested subCategory tree, copied into the Realm.
        return realm.copyToRealm(obj);
    }

    public static String getSimpleClassName() {
        return "NonFixedFormateRealm";
    }

    /**
     * Writes one object into a new row and returns the row index. An object that is already a
     * proxy managed by a Realm with this path is not written again; its own row index is returned.
     * Null strings are not written, so their cells keep the new row's initial content. Children
     * are inserted recursively and linked in list order.
     */
    public static long insert(Realm realm, NonFixedFormateCategory object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
            return CommonUtils.getRowIndex(((RealmObjectProxy)object));
        }
        Table table = realm.getTable(NonFixedFormateCategory.class);
        long tableNativePtr = table.getNativePtr();
        NonFixedFormateCategoryColumnInfo columnInfo = (NonFixedFormateCategoryColumnInfo) realm.getSchema().getColumnInfo(NonFixedFormateCategory.class);
        long pkColumnIndex = columnInfo.categoryIdIndex;
        // The key is read as an Integer. When it is non-null, the table is searched for a row that
        // already has it.
        Integer primaryKeyValue = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$categoryId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$categoryId());
        }
        // A new row is created only when no row has this key. A match is passed to
        // throwDuplicatePrimaryKeyException instead of being reused, unlike insertOrUpdate.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$categoryId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is cached before the children are written. A child list that leads back to this
        // object then finds its row in the cache instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$category = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
        }
        String realmGet$formate = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$formate();
        if (realmGet$formate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formateIndex, rowIndex, realmGet$formate, false);
        }
        // The two required primitive fields are written in every case, as they cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFixedIndex, rowIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$isFixed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.perantCategoryIdIndex, rowIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$perantCategoryId(), false);

        RealmList<NonFixedFormateCategory> subCategoryList = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$subCategory();
        if (subCategoryList != null) {
            // The new row's link list is opened as an OsList. Each item reuses its cached row
            // index, or is inserted first by recursion, and is appended in order.
            OsList subCategoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subCategoryIndex);
            for (NonFixedFormateCategory subCategoryItem : (RealmList<NonFixedFormateCategory>) subCategoryList) {
                Long cacheItemIndexsubCategory = cache.get(subCategoryItem);
                if (cacheItemIndexsubCategory == null) {
                    cacheItemIndexsubCategory = NonFixedFormateRealmProxy.insert(realm, subCategoryItem, cache);
                }
                subCategoryOsList.addRow(cacheItemIndexsubCategory);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its native pointer and the column info are fetched once for
     * all objects. Objects already in the cache are skipped. An object already managed by a Realm
     * with this path is only recorded with its current row index. Every element is cast to
     * NonFixedFormateCategory, so another type in the iterator throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(NonFixedFormateCategory.class);
        long tableNativePtr = table.getNativePtr();
        NonFixedFormateCategoryColumnInfo columnInfo = (NonFixedFormateCategoryColumnInfo) realm.getSchema().getColumnInfo(NonFixedFormateCategory.class);
        long pkColumnIndex = columnInfo.categoryIdIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (NonFixedFormateCategory) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            Integer primaryKeyValue = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$categoryId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$categoryId());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$categoryId());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$category = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$category();
            if (realmGet$category != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
            }
            String realmGet$formate = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$formate();
            if (realmGet$formate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.formateIndex, rowIndex, realmGet$formate, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFixedIndex, rowIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$isFixed(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.perantCategoryIdIndex, rowIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$perantCategoryId(), false);

            // Children are written with the single-object insert, which shares the same cache, so
            // a child that also appears later in the iterator is skipped there.
            RealmList<NonFixedFormateCategory> subCategoryList = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$subCategory();
            if (subCategoryList != null) {
                OsList subCategoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subCategoryIndex);
                for (NonFixedFormateCategory subCategoryItem : subCategoryList) {
                    Long cacheItemIndexsubCategory = cache.get(subCategoryItem);
                    if (cacheItemIndexsubCategory == null) {
                        cacheItemIndexsubCategory = NonFixedFormateRealmProxy.insert(realm, subCategoryItem, cache);
                    }
                    subCategoryOsList.addRow(cacheItemIndexsubCategory);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused rather than treated as a duplicate. Every
     * field is overwritten, with nulls written explicitly, so values left from an earlier state of
     * the row are cleared.
     */
    public static long insertOrUpdate(Realm realm, NonFixedFormateCategory object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
            return CommonUtils.getRowIndex(((RealmObjectProxy)object));
        }
        Table table = realm.getTable(NonFixedFormateCategory.class);
        long tableNativePtr = table.getNativePtr();
        NonFixedFormateCategoryColumnInfo columnInfo = (NonFixedFormateCategoryColumnInfo) realm.getSchema().getColumnInfo(NonFixedFormateCategory.class);
        long pkColumnIndex = columnInfo.categoryIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$categoryId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$categoryId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$categoryId());
        }
        cache.put(object, rowIndex);
        String realmGet$category = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
        } else {
            // Unlike insert, a null string is stored as null here, because the row may already
            // hold an older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryIndex, rowIndex, false);
        }
        String realmGet$formate = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$formate();
        // otherRowIndex is a second name for the same row index; it is used for the remaining
        // writes.
        long otherRowIndex = rowIndex;
        if (realmGet$formate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formateIndex, otherRowIndex, realmGet$formate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.formateIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFixedIndex, otherRowIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$isFixed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.perantCategoryIdIndex, otherRowIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$perantCategoryId(), false);

        // Reconciles the stored link list with the object's list. Equal sizes overwrite position
        // by position with setRow; any other size clears the stored list and appends every item.
        // For example, 3 stored links and a 3-item list give three setRow calls, while a 2-item
        // list gives a clear and two appends. A null list leaves the stored list empty.
        OsList subCategoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subCategoryIndex);
        RealmList<NonFixedFormateCategory> subCategoryList = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$subCategory();
        if (subCategoryList != null && subCategoryList.size() == subCategoryOsList.size()) {
            int objects = subCategoryList.size();
            for (int i = 0; i < objects; i++) {
                NonFixedFormateCategory subCategoryItem = subCategoryList.get(i);
                Long cacheItemIndexsubCategory = cache.get(subCategoryItem);
                if (cacheItemIndexsubCategory == null) {
                    // An uncached child is upserted by recursion, so a child with an existing key
                    // updates that row instead of failing.
                    cacheItemIndexsubCategory = NonFixedFormateRealmProxy.insertOrUpdate(realm, subCategoryItem, cache);
                }
                subCategoryOsList.setRow(i, cacheItemIndexsubCategory);
            }
        } else {
            subCategoryOsList.removeAll();
            if (subCategoryList != null) {
                for (NonFixedFormateCategory subCategoryItem : subCategoryList) {
                    Long cacheItemIndexsubCategory = cache.get(subCategoryItem);
                    if (cacheItemIndexsubCategory == null) {
                        cacheItemIndexsubCategory = NonFixedFormateRealmProxy.insertOrUpdate(realm, subCategoryItem, cache);
                    }
                    subCategoryOsList.addRow(cacheItemIndexsubCategory);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skip rules as the batch insert: cached objects
     * are passed over, and objects already managed in this Realm are only recorded. Each remaining
     * object is upserted by key, and its subCategory list is reconciled the same way.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(NonFixedFormateCategory.class);
        long tableNativePtr = table.getNativePtr();
        NonFixedFormateCategoryColumnInfo columnInfo = (NonFixedFormateCategoryColumnInfo) realm.getSchema().getColumnInfo(NonFixedFormateCategory.class);
        long pkColumnIndex = columnInfo.categoryIdIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (NonFixedFormateCategory) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(((RealmObjectProxy)object)).equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$categoryId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$categoryId());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$categoryId());
            }
            cache.put(object, rowIndex);
            String realmGet$category = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$category();
            if (realmGet$category != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.categoryIndex, rowIndex, false);
            }
            String realmGet$formate = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$formate();
            long otherRowIndex = rowIndex;
            if (realmGet$formate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.formateIndex, otherRowIndex, realmGet$formate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.formateIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFixedIndex, otherRowIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$isFixed(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.perantCategoryIdIndex, otherRowIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$perantCategoryId(), false);

            OsList subCategoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subCategoryIndex);
            RealmList<NonFixedFormateCategory> subCategoryList = ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$subCategory();
            if (subCategoryList != null && subCategoryList.size() == subCategoryOsList.size()) {
                int objectLength = subCategoryList.size();
                for (int i = 0; i < objectLength; i++) {
                    NonFixedFormateCategory subCategoryItem = subCategoryList.get(i);
                    Long cacheItemIndexsubCategory = cache.get(subCategoryItem);
                    if (cacheItemIndexsubCategory == null) {
                        cacheItemIndexsubCategory = NonFixedFormateRealmProxy.insertOrUpdate(realm, subCategoryItem, cache);
                    }
                    subCategoryOsList.setRow(i, cacheItemIndexsubCategory);
                }
            } else {
                subCategoryOsList.removeAll();
                if (subCategoryList != null) {
                    for (NonFixedFormateCategory subCategoryItem : subCategoryList) {
                        Long cacheItemIndexsubCategory = cache.get(subCategoryItem);
                        if (cacheItemIndexsubCategory == null) {
                            cacheItemIndexsubCategory = NonFixedFormateRealmProxy.insertOrUpdate(realm, subCategoryItem, cache);
                        }
                        subCategoryOsList.addRow(cacheItemIndexsubCategory);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, descending through subCategory until maxDepth.
     * It returns null for a null object or past maxDepth. The cache maps each managed object to
     * its copy and the shallowest depth at which it was copied, so an object reached twice yields
     * one copy.
     */
    public static NonFixedFormateCategory createDetachedCopy(NonFixedFormateCategory realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NonFixedFormateCategory unmanagedObject;
        // The copy is cached before its fields and children are filled, so a cycle back to this
        // object returns the same instance instead of recursing forever.
        if (cachedObject == null) {
            unmanagedObject = new NonFixedFormateCategory();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reached again at the same or a deeper level, the existing copy already has as many
            // levels as this call could add. Reached at a shallower level, the same copy is
            // refilled with more levels. For example, with maxDepth 2, an object first copied at
            // depth 2 has a null list; met again at depth 1, minDepth becomes 1 and its list is
            // filled.
            if (currentDepth >= cachedObject.minDepth) {
                return (NonFixedFormateCategory) cachedObject.object;
            }
            unmanagedObject = (NonFixedFormateCategory) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((NonFixedFormateRealmRealmProxyInterface) unmanagedObject).realmSet$category(((NonFixedFormateRealmRealmProxyInterface) realmObject).realmGet$category());
        ((NonFixedFormateRealmRealmProxyInterface) unmanagedObject).realmSet$categoryId(((NonFixedFormateRealmRealmProxyInterface) realmObject).realmGet$categoryId());
        ((NonFixedFormateRealmRealmProxyInterface) unmanagedObject).realmSet$formate(((NonFixedFormateRealmRealmProxyInterface) realmObject).realmGet$formate());
        ((NonFixedFormateRealmRealmProxyInterface) unmanagedObject).realmSet$isFixed(((NonFixedFormateRealmRealmProxyInterface) realmObject).realmGet$isFixed());
        ((NonFixedFormateRealmRealmProxyInterface) unmanagedObject).realmSet$perantCategoryId(((NonFixedFormateRealmRealmProxyInterface) realmObject).realmGet$perantCategoryId());

        // At the depth limit the list is set to null rather than empty, which marks that the links
        // were not followed.
        if (currentDepth == maxDepth) {
            ((NonFixedFormateRealmRealmProxyInterface) unmanagedObject).realmSet$subCategory(null);
        } else {
            RealmList<NonFixedFormateCategory> managedsubCategoryList = ((NonFixedFormateRealmRealmProxyInterface) realmObject).realmGet$subCategory();
            RealmList<NonFixedFormateCategory> unmanagedsubCategoryList = new RealmList<NonFixedFormateCategory>();
            ((NonFixedFormateRealmRealmProxyInterface) unmanagedObject).realmSet$subCategory(unmanagedsubCategoryList);
            // Children are copied one level deeper with the shared cache; for example, a root at
            // depth 0 with maxDepth 1 copies its children at depth 1, and their lists become null.
            int nextDepth = currentDepth + 1;
            int size = managedsubCategoryList.size();
            for (int i = 0; i < size; i++) {
                NonFixedFormateCategory item = NonFixedFormateRealmProxy.createDetachedCopy((NonFixedFormateCategory) managedsubCategoryList.get(i), nextDepth, maxDepth, cache);
                unmanagedsubCategoryList.add(item);
            }
        }
        return unmanagedObject;
    }

    // Returns a managed copy of newObject, reusing an existing row when the object is already in this Realm.
    public static NonFixedFormateCategory copyOrUpdate(Realm realm, NonFixedFormateCategory object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object from a Realm on another thread throws. One already in a Realm with this
        // path is returned unchanged, since it needs no copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmContext realmContext = BaseRealm.objectContext.get();
        // A cache hit means this object was already copied or updated earlier in the same call
        // tree, so that result is reused.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NonFixedFormateCategory) cachedRealmObject;
        }
        NonFixedFormateCategory realmObject = null;
        boolean canUpdate = update;
        // With update, the row holding the object's categoryId is looked up. No match turns
        // canUpdate off, and a new row is created by copy instead.
        if (canUpdate) {
            Table table = realm.getTable(NonFixedFormateCategory.class);
            long pkColumnIndex = ((NonFixedFormateCategoryColumnInfo) realm.getSchema().getColumnInfo(NonFixedFormateCategory.class)).categoryIdIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((NonFixedFormateRealmRealmProxyInterface) object).realmGet$categoryId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy for the found row is built from this context and cached before
                    // update runs, so references back to this object resolve to the same proxy.
                    realmContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(NonFixedFormateCategory.class), false, Collections.<String> emptyList());
                    realmObject = new NonFixedFormateRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    realmContext.clear();
                }
            }
        }
        // copy receives the caller's update flag, not canUpdate, so nested items can still update
        // their own existing rows.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    // Creates a new managed row and copies every field of newObject into it.
    public static NonFixedFormateCategory copy(Realm realm, NonFixedFormateCategory newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NonFixedFormateCategory) cachedRealmObject;
        }
        Integer primaryKeyValue = ((NonFixedFormateRealmRealmProxyInterface) newObject).realmGet$categoryId();
        // The row is created with the source's key, and the new proxy is cached at once, so a
        // cycle through subCategory links back to it.
        NonFixedFormateCategory realmObject = (NonFixedFormateCategory) realm.createObjectInternal(NonFixedFormateCategory.class, primaryKeyValue, false, Collections.<String> emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        NonFixedFormateRealmRealmProxyInterface realmObjectTarget = (NonFixedFormateRealmRealmProxyInterface) realmObject;
        NonFixedFormateRealmRealmProxyInterface realmObjectSource = (NonFixedFormateRealmRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$category(realmObjectSource.realmGet$category());
        realmObjectTarget.realmSet$formate(realmObjectSource.realmGet$formate());
        realmObjectTarget.realmSet$isFixed(realmObjectSource.realmGet$isFixed());
        realmObjectTarget.realmSet$perantCategoryId(realmObjectSource.realmGet$perantCategoryId());
        RealmList<NonFixedFormateCategory> subCategoryList = realmObjectSource.realmGet$subCategory();
        // A null source list leaves the managed list untouched. Otherwise the managed list is
        // cleared and refilled in source order, reusing cached proxies and copying or updating the
        // rest with the same update flag.
        if (subCategoryList != null) {
            RealmList<NonFixedFormateCategory> managedSubCategoryList = realmObjectTarget.realmGet$subCategory();
            managedSubCategoryList.clear();
            for (int i = 0; i < subCategoryList.size(); i++) {
                NonFixedFormateCategory subCategoryItem = subCategoryList.get(i);
                NonFixedFormateCategory cacheItem = (NonFixedFormateCategory) cache.get(subCategoryItem);
                if (cacheItem != null) {
                    managedSubCategoryList.add(cacheItem);
                } else {
                    managedSubCategoryList.add(NonFixedFormateRealmProxy.copyOrUpdate(realm, subCategoryItem, update, cache));
                }
            }
        }
        return realmObject;
    }

    // Overwrites the fields of the managed realmObject with those of newObject; the primary key stays.
    public static NonFixedFormateCategory update(Realm realm, NonFixedFormateCategory realmObject, NonFixedFormateCategory newObject, Map<RealmModel, RealmObjectProxy> cache) {
        NonFixedFormateRealmRealmProxyInterface realmObjectTarget = (NonFixedFormateRealmRealmProxyInterface) realmObject;
        NonFixedFormateRealmRealmProxyInterface realmObjectSource = (NonFixedFormateRealmRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$category(((NonFixedFormateRealmRealmProxyInterface) realmObjectSource).realmGet$category());
        realmObjectTarget.realmSet$formate(((NonFixedFormateRealmRealmProxyInterface) realmObjectSource).realmGet$formate());
        realmObjectTarget.realmSet$isFixed(((NonFixedFormateRealmRealmProxyInterface) realmObjectSource).realmGet$isFixed());
        realmObjectTarget.realmSet$perantCategoryId(((NonFixedFormateRealmRealmProxyInterface) realmObjectSource).realmGet$perantCategoryId());
        // The list is reconciled as in insertOrUpdate: equal sizes are set position by position,
        // other sizes are cleared and rebuilt, and a null source list leaves the managed list
        // empty. Uncached children go through copyOrUpdate with update true.
        RealmList<NonFixedFormateCategory> subCategoryList = ((NonFixedFormateRealmRealmProxyInterface) realmObjectSource).realmGet$subCategory();
        RealmList<NonFixedFormateCategory> managedSubCategoryList = ((NonFixedFormateRealmRealmProxyInterface) realmObjectTarget).realmGet$subCategory();
        if (subCategoryList != null && subCategoryList.size() == managedSubCategoryList.size()) {
            int objects = subCategoryList.size();
            for (int i = 0; i < objects; i++) {
                NonFixedFormateCategory subCategoryItem = subCategoryList.get(i);
                RealmModel cacheItem = (RealmModel) cache.get(subCategoryItem);
                if (cacheItem != null) {
                    managedSubCategoryList.set(i, (NonFixedFormateCategory) cacheItem);
                } else {
                    managedSubCategoryList.set(i, (NonFixedFormateCategory) NonFixedFormateRealmProxy.copyOrUpdate(realm, (NonFixedFormateCategory) subCategoryItem, true, cache));
                }
            }
        } else {
            managedSubCategoryList.clear();
            if (subCategoryList != null) {
                for (int i = 0; i < subCategoryList.size(); i++) {
                    NonFixedFormateCategory subCategoryItem = subCategoryList.get(i);
                    RealmModel cacheItem = (RealmModel) cache.get(subCategoryItem);
                    if (cacheItem != null) {
                        managedSubCategoryList.add((NonFixedFormateCategory) cacheItem);
                    } else {
                        managedSubCategoryList.add((NonFixedFormateCategory) NonFixedFormateRealmProxy.copyOrUpdate(realm, (NonFixedFormateCategory) subCategoryItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Null until realm$injectObjectContext runs; every accessor below dereferences it.
     */
    private ProxyState<NonFixedFormateCategory> proxyState;
    private NonFixedFormateCategoryColumnInfo columnInfo;
    /**
     * Cached wrapper for the subCategory link list, created on the first realmGet$subCategory call
     * and reused after that.
     */
    private RealmList<NonFixedFormateCategory> subCategoryList;

    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>(6);
        fieldNames.add("category");
        fieldNames.add("categoryId");
        fieldNames.add("formate");
        fieldNames.add("isFixed");
        fieldNames.add("perantCategoryId");
        fieldNames.add("subCategory");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction as finished. From then on the setters write to the row directly, instead
     * of taking the under-construction branch that honours the accept-default flag and excluded
     * fields.
     */
    public NonFixedFormateRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmContext realmContext = BaseRealm.objectContext.get();
        this.columnInfo = (NonFixedFormateCategoryColumnInfo) realmContext.getColumnInfo();
        this.proxyState = new ProxyState<NonFixedFormateCategory>(this);
        proxyState.setRealm$realm(realmContext.getRealm());
        proxyState.setRow$realm(realmContext.getRow());
        proxyState.setAcceptDefaultValue$realm(realmContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(realmContext.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$category() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.categoryIndex);
    }

    @Override
    public void realmSet$category(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.categoryIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(this.columnInfo.categoryIndex, row$realm.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.categoryIndex);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.categoryIndex, value);
        }
    }

    @Override
    public int realmGet$categoryId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.categoryIdIndex);
    }

    @Override
    public void realmSet$categoryId(int value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'categoryId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$formate() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.formateIndex);
    }

    @Override
    public void realmSet$formate(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.formateIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(this.columnInfo.formateIndex, row$realm.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.formateIndex);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.formateIndex, value);
        }
    }

    @Override
    public boolean realmGet$isFixed() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (boolean) this.proxyState.getRow$realm().getBoolean(this.columnInfo.isFixedIndex);
    }

    @Override
    public void realmSet$isFixed(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            row$realm.getTable().setBoolean(this.columnInfo.isFixedIndex, row$realm.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.isFixedIndex, value);
        }
    }

    @Override
    public int realmGet$perantCategoryId() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.perantCategoryIdIndex);
    }

    @Override
    public void realmSet$perantCategoryId(int value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = this.proxyState.getRow$realm();
            row$realm.getTable().setLong(this.columnInfo.perantCategoryIdIndex, row$realm.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setLong(this.columnInfo.perantCategoryIdIndex, value);
        }
    }

    @Override
    public RealmList<NonFixedFormateCategory> realmGet$subCategory() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.subCategoryList != null) {
            return this.subCategoryList;
        }
        final OsList subCategoryOsList = this.proxyState.getRow$realm().getModelList(this.columnInfo.subCategoryIndex);
        return this.subCategoryList = new RealmList<NonFixedFormateCategory>(NonFixedFormateCategory.class, subCategoryOsList, this.proxyState.getRealm$realm());
    }

    @Override
    public void realmSet$subCategory(RealmList<NonFixedFormateCategory> value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("subCategory")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.getRealm$realm();
                final RealmList<NonFixedFormateCategory> original = value;
                value = new RealmList<NonFixedFormateCategory>();
                for (final NonFixedFormateCategory item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        this.proxyState.getRealm$realm().checkIfValid();
        OsList subCategoryOsList = this.proxyState.getRow$realm().getModelList(this.columnInfo.subCategoryIndex);
        if (value != null && value.size() == subCategoryOsList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                NonFixedFormateCategory linkedObject = value.get(i);
                // checkValidObject runs on each item before its row index is taken, so every
                // linked item is validated before its row is linked.
                this.proxyState.checkValidObject(linkedObject);
                subCategoryOsList.setRow(i, ((io.realm.internal.RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            subCategoryOsList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                NonFixedFormateCategory linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                subCategoryOsList.addRow(((io.realm.internal.RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final NonFixedFormateRealmProxy other = (NonFixedFormateRealmProxy)o;

        final String path = this.proxyState.getRealm$realm().getPath();
        final String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        final String realmName = CommonUtils.getTableName(this.proxyState);
        final String otherRealmName = CommonUtils.getTableName(other.proxyState);
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        if (this.proxyState.getRow$realm().getIndex() != other.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
    @Override
    public int hashCode() {
        final String realmName = this.proxyState.getRealm$realm().getPath();
        final String tableName = CommonUtils.getTableName(this.proxyState);
        final long rowIndex = this.proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = CommonUtils.startBuilder("NonFixedFormateRealm = proxy[", "{category:");
        CommonUtils.appendAll(stringBuilder, (realmGet$category() != null) ? realmGet$category() : "null", "}", ",", "{categoryId:");
        stringBuilder.append(realmGet$categoryId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{formate:");
        CommonUtils.appendAll(stringBuilder, (realmGet$formate() != null) ? realmGet$formate() : "null", "}", ",", "{isFixed:");
        stringBuilder.append(realmGet$isFixed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{perantCategoryId:");
        stringBuilder.append(realmGet$perantCategoryId());
        CommonUtils.appendAll(stringBuilder, "}", ",", "{subCategory:", "RealmList<NonFixedFormateRealm>[");
        stringBuilder.append(realmGet$subCategory().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
