/*
 * Maps the Configuration model onto the "ConfigurationRealm" table of a Realm database, which has
 * three string columns: configuration_id (the primary key), platform and subscription. ColumnInfo
 * resolves each column's index from the live schema. A proxy instance is bound to one row through
 * realm$injectObjectContext, and its getters and setters read and write that row. The static
 * methods build or find rows from a JSONObject, a JsonReader stream or an unmanaged object, copy
 * managed rows back into plain objects, and bulk-insert through native table calls. The primary
 * key drives every lookup, so once a row exists its key can no longer be changed.
 */
package app.model6;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.ConfigurationRealmRealmProxyInterface;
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

import app.model6.internal.ColumnInfoBase;
import app.realm.model.Configuration;
import app.common.support.util.CommonUtils;

public class ConfigurationRealmProxy extends Configuration
    implements RealmObjectProxy, ConfigurationRealmRealmProxyInterface {

  /**
   * Holds the column indexes of the three properties for one schema, so accessors do not have to
   * look columns up by name on each call.
   */
  public static final class ColumnInfo extends ColumnInfoBase {
    public long configurationIdIndex;
    public long platformIndex;
    public long subscriptionIndex;

    /**
     * Resolves each column index by its persisted name within the "ConfigurationRealm" object
     * schema; the 3 passed to the base class matches the number of columns registered here.
     */
    public ColumnInfo(OsSchemaInfo schemaInfo) {
      super(3);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ConfigurationRealm");
      this.configurationIdIndex = addColumnDetails("configuration_id", objectSchemaInfo);
      this.platformIndex = addColumnDetails("platform", objectSchemaInfo);
      this.subscriptionIndex = addColumnDetails("subscription", objectSchemaInfo);
    }

    /**
     * Copy constructor: the base class takes the mutable flag, and the three indexes are then
     * filled in by copy(src, this).
     */
    public ColumnInfo(ColumnInfoBase src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    public final ColumnInfoBase copy(boolean mutable) {
      return new ColumnInfo(this, mutable);
    }

    @Override
    public final void copy(ColumnInfoBase rawSrc, ColumnInfoBase rawDst) {
      final ColumnInfo src = (ColumnInfo) rawSrc;
      final ColumnInfo dst = (ColumnInfo) rawDst;
      dst.configurationIdIndex = src.configurationIdIndex;
      dst.platformIndex = src.platformIndex;
      dst.subscriptionIndex = src.subscriptionIndex;
    }
  }

  /**
   * Set together with proxyState when the object context is injected; it supplies the column
   * indexes for every getter and setter.
   */
  private ColumnInfo columnInfo;
  /**
   * Links this proxy to its Realm instance and row, and records whether the object is still under
   * construction, whether default values are accepted and which fields are excluded.
   */
  private ProxyState<Configuration> proxyState;
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Persisted property names, in the same order as the schema builder registers them; the list is
   * wrapped as unmodifiable so callers cannot change it.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>(3);
    fieldNames.add("configuration_id");
    fieldNames.add("platform");
    fieldNames.add("subscription");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  public ConfigurationRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  @SuppressWarnings("cast")
  public void realm$injectObjectContext() {
    // Runs only once per instance: a proxy that already has a state keeps its first binding, even
    // if the thread-local context has since been set for a different row.
    if (this.proxyState != null) {
      return;
    }

    // The caller sets the thread-local context (realm, row, column info, default-value flag,
    // excluded fields) before constructing the proxy and clears it afterwards, as
    // createOrUpdateUsingJsonObject and copyOrUpdate do in their try/finally blocks.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<Configuration>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$configuration_id() {
    // The validity check runs before the row is read, so a closed or wrong-thread Realm fails here
    // rather than during the native read.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.configurationIdIndex);
  }

  @Override
  public void realmSet$configuration_id(String value) {
    // While the object is being created, the key has already been supplied to
    // createObjectInternal, so a default assigned by the model's constructor is dropped rather
    // than written.
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key field can be ignored during object creation.
      return;
    }

    // Primary key fields are not allowed to be changed after object creation.
    proxyState.getRealm$realm().checkIfValid();
    // After construction every call ends here, even when the value equals the current key.
    throw new RealmException("Primary key field 'configuration_id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$platform() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.platformIndex);
  }

  @Override
  public void realmSet$platform(String value) {
    // During construction, the model's field initialisers call this setter. They are written only
    // when the context accepts default values, and then through the table with the row's index
    // instead of through the row object.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.platformIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.platformIndex, row.getIndex(), value, true);
      }
      return;
    }

    // Outside construction the Realm is checked first; a null value clears the nullable column,
    // and any other value is stored as given.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.platformIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.platformIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$subscription() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subscriptionIndex);
  }

  @Override
  public void realmSet$subscription(String value) {
    // Same rules as realmSet$platform: during construction, defaults are kept only when accepted;
    // after that, writes require a valid Realm, and null clears the column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.subscriptionIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.subscriptionIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.subscriptionIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.subscriptionIndex, value);
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares the schema this class expects for "ConfigurationRealm": three persisted properties
    // and no computed ones.
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ConfigurationRealm", 3, 0);
    // configuration_id is flagged as the primary key and as indexed, and is not required, so a
    // null key is allowed; the lookups below search for it with findFirstNull.
    builder.addPersistedProperty("configuration_id", RealmFieldType.STRING, true, true, false);
    // The two other columns are ordinary optional strings with no index.
    builder.addPersistedProperty("platform", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("subscription", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return "ConfigurationRealm";
  }

  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  @SuppressWarnings("cast")
  public static Configuration createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // No fields are excluded when creating objects from JSON, so every column is handled by the
    // setters below.
    final List<String> excludeFields = Collections.<String> emptyList();
    Configuration obj = null;
    // With update set, an existing row whose key matches is reused. Because JSONObject.isNull is
    // also true for a missing key, an absent configuration_id searches for the row whose key is
    // null.
    if (update) {
      Table table = realm.getTable(Configuration.class);
      ConfigurationRealmProxy.ColumnInfo columnInfo = (ConfigurationRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(Configuration.class);
      long pkColumnIndex = columnInfo.configurationIdIndex;
      long rowIndex = Table.NO_MATCH;
      if (json.isNull("configuration_id")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("configuration_id"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // Binds the found row through the thread-local context so the new proxy attaches to it;
          // the finally clear keeps the context from leaking into later proxy construction on this
          // thread.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Configuration.class), false, Collections.<String> emptyList());
          obj = new app.model6.ConfigurationRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // With no reusable row, a new row is created with the key from the JSON; an explicit JSON null
    // creates a null-key row, and a missing key throws.
    if (obj == null) {
      if (json.has("configuration_id")) {
        if (json.isNull("configuration_id")) {
          obj = (app.model6.ConfigurationRealmProxy) realm.createObjectInternal(Configuration.class, null, true, excludeFields);
        } else {
          obj = (app.model6.ConfigurationRealmProxy) realm.createObjectInternal(Configuration.class, json.getString("configuration_id"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'configuration_id'.");
      }
    }
    final ConfigurationRealmRealmProxyInterface objProxy = (ConfigurationRealmRealmProxyInterface) obj;
    // Only keys present in the JSON are written. For example,
    // {"configuration_id":"a","platform":null} on an existing row "a" clears platform and leaves
    // subscription as it was.
    if (json.has("platform")) {
      if (json.isNull("platform")) {
        objProxy.realmSet$platform(null);
      } else {
        objProxy.realmSet$platform((String) json.getString("platform"));
      }
    }
    if (json.has("subscription")) {
      if (json.isNull("subscription")) {
        objProxy.realmSet$subscription(null);
      } else {
        objProxy.realmSet$subscription((String) json.getString("subscription"));
      }
    }
    return obj;
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static Configuration createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Tracks whether the key appeared at all, because a stream may list the fields in any order
    // and the check can only be made after the whole object is read.
    boolean jsonHasPrimaryKey = false;
    // Values are first collected in an unmanaged object and written to the Realm only once, by
    // copyToRealm, after the stream has been fully read.
    Configuration obj = new Configuration();
    final ConfigurationRealmRealmProxyInterface objProxy = (ConfigurationRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("configuration_id")) {
        // A JSON null token still has to be consumed with skipValue before the next name can be
        // read.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$configuration_id(null);
        } else {
          objProxy.realmSet$configuration_id((String) reader.nextString());
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("platform")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$platform(null);
        } else {
          objProxy.realmSet$platform((String) reader.nextString());
        }
      } else if (name.equals("subscription")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$subscription(null);
        } else {
          objProxy.realmSet$subscription((String) reader.nextString());
        }
      } else {
        // Unknown names are skipped with their whole value, including nested objects or arrays, so
        // extra JSON fields do not stop parsing.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Reached after endObject, so a missing key is detected only once the whole object has been
    // consumed.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'configuration_id'.");
    }
    return realm.copyToRealm(obj);
  }

  public static Configuration copyOrUpdate(Realm realm, Configuration object, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    // A managed object on another thread is rejected; one that already belongs to a Realm with the
    // same path is returned unchanged, with no copy.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
      if (otherRealm != null) {
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other "
              + "threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cache maps source objects to their managed counterparts, so an object met twice in one
    // operation is copied only once.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Configuration) cachedRealmObject;
    } else {
      Configuration realmObject = null;
      boolean canUpdate = update;
      // Update mode first searches for the source object's key, using the null search for a null
      // key; when no row matches, canUpdate is dropped and a new row is copied in instead.
      if (canUpdate) {
        Table table = realm.getTable(Configuration.class);
        ConfigurationRealmProxy.ColumnInfo columnInfo = (ConfigurationRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(Configuration.class);
        long pkColumnIndex = columnInfo.configurationIdIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((ConfigurationRealmRealmProxyInterface) object).realmGet$configuration_id();
        if (primaryKeyValue == null) {
          rowIndex = table.findFirstNull(pkColumnIndex);
        } else {
          rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex != Table.NO_MATCH) {
          try {
            context.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Configuration.class), false, Collections.<String> emptyList());
            realmObject = new app.model6.ConfigurationRealmProxy();
            // The cache entry is added before update runs, so a later lookup of the same source
            // object in this operation finds this row.
            cache.put(object, (RealmObjectProxy) realmObject);
          } finally {
            context.clear();
          }
        } else {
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
   * Creates a new row keyed by the source object's configuration_id and then copies the two other
   * fields; the update flag is not used in this method.
   */
  public static Configuration copy(Realm realm, Configuration newObject, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Configuration) cachedRealmObject;
    } else {
      Configuration realmObject = realm.createObjectInternal(Configuration.class, ((ConfigurationRealmRealmProxyInterface) newObject).realmGet$configuration_id(), false, Collections.<String>emptyList());
      // The new row is cached before its fields are copied, so a repeated reference to the same
      // source object resolves to this row.
      cache.put(newObject, (RealmObjectProxy) realmObject);
      ((ConfigurationRealmRealmProxyInterface) realmObject).realmSet$platform(((ConfigurationRealmRealmProxyInterface) newObject).realmGet$platform());
      ((ConfigurationRealmRealmProxyInterface) realmObject).realmSet$subscription(((ConfigurationRealmRealmProxyInterface) newObject).realmGet$subscription());
      return realmObject;
    }
  }

  /**
   * Overwrites both non-key fields of an existing managed row with the source values, including
   * nulls; the key is left alone because it cannot change.
   */
  public static Configuration update(Realm realm, Configuration realmObject, Configuration newObject, Map<RealmModel, RealmObjectProxy> cache) {
    ((ConfigurationRealmRealmProxyInterface) realmObject).realmSet$platform(((ConfigurationRealmRealmProxyInterface) newObject).realmGet$platform());
    ((ConfigurationRealmRealmProxyInterface) realmObject).realmSet$subscription(((ConfigurationRealmRealmProxyInterface) newObject).realmGet$subscription());
    return realmObject;
  }

  public static Configuration createDetachedCopy(Configuration realmObject, int currentDepth, int maxDepth,
      Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Depth beyond maxDepth, or a null object, yields null instead of a copy.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // The cache records the shallowest depth at which each object was copied. For example, a copy
    // made at depth 2 is reused when currentDepth is 3 (3 >= 2); at depth 1 it is filled again and
    // its minDepth lowered to 1.
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    Configuration unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new Configuration();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse the cached copy unless it was made deeper than the current depth
      if (currentDepth >= cachedObject.minDepth) {
        return (Configuration) cachedObject.object;
      }
      unmanagedObject = (Configuration) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // The fields are read from the managed object and written into the plain object; nothing here
    // links the copy back to its row.
    unmanagedObject.realmSet$configuration_id(realmObject.realmGet$configuration_id());
    unmanagedObject.realmSet$platform(realmObject.realmGet$platform());
    unmanagedObject.realmSet$subscription(realmObject.realmGet$subscription());
    return unmanagedObject;
  }

  public static long insert(Realm realm, Configuration object, Map<RealmModel, Long> cache) {
    // An object already managed by a Realm with the same path is not written again; its existing
    // row index is returned.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(proxy).equals(realm.getPath())) {
        return CommonUtils.getRowIndex(proxy);
      }
    }
    Table table = realm.getTable(Configuration.class);
    long tableNativePtr = table.getNativePtr();
    ConfigurationRealmProxy.ColumnInfo columnInfo = (ConfigurationRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(Configuration.class);
    long pkColumnIndex = columnInfo.configurationIdIndex;
    String primaryKeyValue = object.realmGet$configuration_id();
    long rowIndex;
    // Insert is create-only: a key that already has a row, null included, makes
    // throwDuplicatePrimaryKeyException run instead of a write.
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
    // The row index is cached before the fields are set, so callers can map the source object to
    // its row.
    cache.put(object, rowIndex);
    String platformValue = object.realmGet$platform();
    // Null values are skipped here rather than written, so a new row keeps whatever the column
    // holds after creation.
    if (platformValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.platformIndex, rowIndex, platformValue, false);
    }
    String subscriptionValue = object.realmGet$subscription();
    if (subscriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.subscriptionIndex, rowIndex, subscriptionValue, false);
    }
    return rowIndex;
  }

  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    // The table, native pointer and column indexes are fetched once for the whole batch instead of
    // once per object.
    Table table = realm.getTable(Configuration.class);
    long tableNativePtr = table.getNativePtr();
    ConfigurationRealmProxy.ColumnInfo columnInfo = (ConfigurationRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(Configuration.class);
    long pkColumnIndex = columnInfo.configurationIdIndex;
    while (objects.hasNext()) {
      Configuration object = (Configuration) objects.next();
      // Objects already in the cache, such as a repeated element of the iterator, are skipped, so
      // each is written at most once per call.
      if (cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        // A managed object already in this Realm is only recorded in the cache with its current
        // row index.
        if (proxy.realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(proxy).equals(realm.getPath())) {
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
      }
      String primaryKeyValue = object.realmGet$configuration_id();
      long rowIndex;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      // As in the single-object insert, an existing row with the same key leads to
      // throwDuplicatePrimaryKeyException.
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String platformValue = object.realmGet$platform();
      if (platformValue != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.platformIndex, rowIndex, platformValue, false);
      }
      String subscriptionValue = object.realmGet$subscription();
      if (subscriptionValue != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.subscriptionIndex, rowIndex, subscriptionValue, false);
      }
    }
  }

  /**
   * Upsert: like insert, but a matching key reuses the row instead of throwing.
   */
  public static long insertOrUpdate(Realm realm, Configuration object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(proxy).equals(realm.getPath())) {
        return CommonUtils.getRowIndex(proxy);
      }
    }
    Table table = realm.getTable(Configuration.class);
    long tableNativePtr = table.getNativePtr();
    ConfigurationRealmProxy.ColumnInfo columnInfo = (ConfigurationRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(Configuration.class);
    long pkColumnIndex = columnInfo.configurationIdIndex;
    String primaryKeyValue = object.realmGet$configuration_id();
    long foundIndex;
    if (primaryKeyValue == null) {
      foundIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      foundIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // Either the existing row with this key or a newly created one; for example, key "a" found at
    // row 4 gives 4, and no match gives the index of a new row.
    long rowIndex = foundIndex == Table.NO_MATCH ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : foundIndex;
    cache.put(object, rowIndex);
    String platformValue = object.realmGet$platform();
    // Null is written explicitly, unlike in insert, because a reused row may still hold an older
    // value that would otherwise survive.
    if (platformValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.platformIndex, rowIndex, platformValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.platformIndex, rowIndex, false);
    }
    String subscriptionValue = object.realmGet$subscription();
    if (subscriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.subscriptionIndex, rowIndex, subscriptionValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate, sharing one table lookup across all objects and skipping those
   * already cached.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(Configuration.class);
    long tableNativePtr = table.getNativePtr();
    ConfigurationRealmProxy.ColumnInfo columnInfo = (ConfigurationRealmProxy.ColumnInfo) realm.getSchema().getColumnInfo(Configuration.class);
    long pkColumnIndex = columnInfo.configurationIdIndex;
    while (objects.hasNext()) {
      Configuration object = (Configuration) objects.next();
      if (cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath(proxy).equals(realm.getPath())) {
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
      }
      String primaryKeyValue = object.realmGet$configuration_id();
      long rowIndex;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      // No duplicate check: a found row is simply overwritten.
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String platformValue = object.realmGet$platform();
      if (platformValue != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.platformIndex, rowIndex, platformValue, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.platformIndex, rowIndex, false);
      }
      String subscriptionValue = object.realmGet$subscription();
      if (subscriptionValue != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.subscriptionIndex, rowIndex, subscriptionValue, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionIndex, rowIndex, false);
      }
    }
  }

  @Override
  public String toString() {
    // An invalid object, such as one whose row was deleted, prints a fixed marker instead of
    // reading its columns.
    if (!ObjectValidity.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = CommonUtils.newBuilder("ConfigurationRealm = proxy[", "{configuration_id:");
    // A null field prints the word "null" so the builder never receives a null value.
    CommonUtils.appendAll(stringBuilder, realmGet$configuration_id() != null ? realmGet$configuration_id() : "null", "}", ",", "{platform:");
    CommonUtils.appendAll(stringBuilder, realmGet$platform() != null ? realmGet$platform() : "null", "}", ",", "{subscription:");
    return CommonUtils.appendAndBuild(stringBuilder, realmGet$subscription() != null ? realmGet$subscription() : "null", "}", "]");
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Built from the Realm path, the table name and the row index, matching equals; two proxies for
   * the same row give the same hash whatever their field values.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = CommonUtils.getTableName(proxyState);
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into 32 bits by XOR-ing its high half into its low half; for a
    // row index of 5 the high half is 0, so 5 is added.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ConfigurationRealmProxy aConfigurationRealm = (ConfigurationRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aConfigurationRealm.proxyState.getRealm$realm().getPath();
    // Paths are compared in a null-safe way: two null paths count as equal, while null against
    // non-null does not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = CommonUtils.getTableName(proxyState);
    String otherTableName = CommonUtils.getTableName(aConfigurationRealm.proxyState);
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getIndex() != aConfigurationRealm.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

}
