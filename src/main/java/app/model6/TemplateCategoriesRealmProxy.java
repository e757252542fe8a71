/*
 * Proxy for TemplateCategory objects stored in the "TemplateCategories" table, which has a
 * nullable, indexed string primary key category_id, a link list arrTemplate pointing at
 * "Templates", and two nullable strings. Static methods copy plain objects into a Realm
 * (copyOrUpdate chooses updateObject or copy), build objects from JSON trees or streams, write
 * rows straight through native table calls (insert, insertOrUpdate) and make detached copies,
 * handing each Template to TemplatesRealmProxy. An identity map passed through every call lets
 * each source object be handled once and lets later links reuse the copy or row already made.
 * Instance accessors read and write the backing row through proxyState and columnInfo. The
 * constructor needs the thread-local object context to be set first, as copyOrUpdate and
 * createOrUpdateUsingJsonObject do before building a proxy and clear afterwards.
 */
package app.model6;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.TemplateCategoriesRealmProxyInterface;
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

import app.realm.model.Template;
import app.realm.model.TemplateCategory;
import app.model6.internal.ColumnInfo;
import app.shared.common.util.CommonUtils;

public class TemplateCategoriesRealmProxy extends TemplateCategory implements RealmObjectProxy, TemplateCategoriesRealmProxyInterface {

    /**
     * Holds the native column index of each of the four fields, so accessors can reach a row cell
     * without looking the name up on every call.
     */
    public static final class TemplateCategoriesColumnInfo extends ColumnInfo {
        public long arrTemplateIndex;
        public long category_idIndex;
        public long category_nameIndex;
        public long template_typeIndex;

        /**
         * Copy constructor: the base class takes the mutability flag, then copy moves the four
         * indexes across from the given instance.
         */
        public TemplateCategoriesColumnInfo(ColumnInfo columnInfo, boolean mutable) {
            super(columnInfo, mutable);
            copy(columnInfo, this);
        }

        /**
         * Resolves each index by field name in the "TemplateCategories" schema; the names must
         * match those registered in createObjectSchemaInfo or the lookup finds no column.
         */
        public TemplateCategoriesColumnInfo(OsSchemaInfo osSchemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.getObjectSchemaInfo("TemplateCategories");
            this.arrTemplateIndex = addColumnDetails("arrTemplate", objectSchemaInfo);
            this.category_idIndex = addColumnDetails("category_id", objectSchemaInfo);
            this.category_nameIndex = addColumnDetails("category_name", objectSchemaInfo);
            this.template_typeIndex = addColumnDetails("template_type", objectSchemaInfo);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new TemplateCategoriesColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            TemplateCategoriesColumnInfo templateCategoriesColumnInfo = (TemplateCategoriesColumnInfo) src;
            TemplateCategoriesColumnInfo templateCategoriesColumnInfo2 = (TemplateCategoriesColumnInfo) dst;
            templateCategoriesColumnInfo2.arrTemplateIndex = templateCategoriesColumnInfo.arrTemplateIndex;
            templateCategoriesColumnInfo2.category_idIndex = templateCategoriesColumnInfo.category_idIndex;
            templateCategoriesColumnInfo2.category_nameIndex = templateCategoriesColumnInfo.category_nameIndex;
            templateCategoriesColumnInfo2.template_typeIndex = templateCategoriesColumnInfo.template_typeIndex;
        }
    }

    /**
     * Built once at class load and handed out as-is by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedSchemaInfo = createObjectSchemaInfo();
    /**
     * Unmodifiable list of the persisted field names, in the same order as the schema builder adds
     * them.
     */
    private static final List<String> fieldNameList;
    /**
     * Lazily created wrapper around the row's link list, reused by every later
     * realmGet$arrTemplate call.
     */
    private RealmList<Template> arrTemplateList;
    private TemplateCategoriesColumnInfo columnInfo;
    private ProxyState<TemplateCategory> proxyState;

    static {
        ArrayList<String> fieldNames = new ArrayList<>(4);
        fieldNames.add("arrTemplate");
        fieldNames.add("category_id");
        fieldNames.add("category_name");
        fieldNames.add("template_type");
        fieldNameList = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Dereferences proxyState at once, so the object context must already have been set on this
     * thread (see realm$injectObjectContext).
     */
    public TemplateCategoriesRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    private static OsObjectSchemaInfo createObjectSchemaInfo() {
        // Declares four persisted properties and no computed ones. category_id is the primary key,
        // indexed and not required, so null is a valid key value; the other two strings are
        // neither indexed nor required.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TemplateCategories", 4, 0);
        builder.addPersistedLinkProperty("arrTemplate", RealmFieldType.LIST, "Templates");
        builder.addPersistedProperty("category_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("category_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("template_type", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    // Copies the values of the second object onto the managed first one.
    public static TemplateCategory updateObject(Realm realm, TemplateCategory templateCategory, TemplateCategory templateCategory2, Map<RealmModel, RealmObjectProxy> map) {
        // The link list is handled in one of two ways. When the source list is non-null and has
        // the same length as the stored one, each slot is overwritten in place; otherwise the
        // stored list is cleared and refilled. For example, source 3 and stored 3 give set(0..2),
        // while source 2 and stored 3 give clear followed by two adds. A null source leaves the
        // stored list empty. Templates already in the map reuse their copy; the rest go through
        // TemplatesRealmProxy.copyOrUpdate with update true.
        RealmList realmGet$arrTemplate = templateCategory2.realmGet$arrTemplate();
        RealmList realmGet$arrTemplate2 = templateCategory.realmGet$arrTemplate();
        int i = 0;
        if (realmGet$arrTemplate != null && realmGet$arrTemplate.size() == realmGet$arrTemplate2.size()) {
            int size = realmGet$arrTemplate.size();
            int index = 0;
            while (index < size) {
                Template template = (Template) realmGet$arrTemplate.get(index);
                Template cachedTemplate = (Template) map.get(template);
                if (cachedTemplate != null) {
                    realmGet$arrTemplate2.set(index, cachedTemplate);
                } else {
                    realmGet$arrTemplate2.set(index, TemplatesRealmProxy.copyOrUpdate(realm, template, true, map));
                }
                index++;
            }
        } else {
            realmGet$arrTemplate2.clear();
            if (realmGet$arrTemplate != null) {
                while (i < realmGet$arrTemplate.size()) {
                    Template template = (Template) realmGet$arrTemplate.get(i);
                    Template cachedTemplate = (Template) map.get(template);
                    if (cachedTemplate != null) {
                        realmGet$arrTemplate2.add(cachedTemplate);
                    } else {
                        realmGet$arrTemplate2.add(TemplatesRealmProxy.copyOrUpdate(realm, template, true, map));
                    }
                    i++;
                }
            }
        }
        // category_id is not copied, since the row was found by that same key and the key setter
        // rejects changes on a managed object.
        templateCategory.realmSet$category_name(templateCategory2.realmGet$category_name());
        templateCategory.realmSet$template_type(templateCategory2.realmGet$template_type());
        return templateCategory;
    }

    public static TemplateCategory copy(Realm realm, TemplateCategory templateCategory, boolean update, Map<RealmModel, RealmObjectProxy> map) {
        // A source already copied in this pass returns the same managed object, so repeated
        // references share one row.
        TemplateCategory templateCategory2 = (TemplateCategory) map.get(templateCategory);
        if (templateCategory2 != null) {
            return templateCategory2;
        }
        // Creates the row with the source's key, without default values and with no excluded
        // fields.
        TemplateCategory templateCategory3 = (TemplateCategory) realm.createObjectInternal(TemplateCategory.class, templateCategory.realmGet$category_id(), false, Collections.emptyList());
        // Recorded before the templates are walked, so a template that links back to this category
        // resolves to this new object instead of starting a second copy.
        map.put(templateCategory, (RealmObjectProxy) templateCategory3);
        RealmList realmGet$arrTemplate = templateCategory.realmGet$arrTemplate();
        if (realmGet$arrTemplate != null) {
            RealmList realmGet$arrTemplate2 = templateCategory3.realmGet$arrTemplate();
            // Cleared first so the new list holds exactly the source's templates, in the source's
            // order.
            realmGet$arrTemplate2.clear();
            for (int i = 0; i < realmGet$arrTemplate.size(); i++) {
                Template template = (Template) realmGet$arrTemplate.get(i);
                Template cachedTemplate = (Template) map.get(template);
                if (cachedTemplate != null) {
                    realmGet$arrTemplate2.add(cachedTemplate);
                } else {
                    realmGet$arrTemplate2.add(TemplatesRealmProxy.copyOrUpdate(realm, template, update, map));
                }
            }
        }
        templateCategory3.realmSet$category_name(templateCategory.realmGet$category_name());
        templateCategory3.realmSet$template_type(templateCategory.realmGet$template_type());
        return templateCategory3;
    }

    public static TemplateCategory copyOrUpdate(Realm realm, TemplateCategory templateCategory, boolean update, Map<RealmModel, RealmObjectProxy> map) {
        // A source already managed by a Realm at the same path is returned unchanged. If it
        // belongs to a Realm on another thread, IllegalArgumentException is thrown before anything
        // is written.
        if (templateCategory instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) templateCategory;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return templateCategory;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedProxy = map.get(templateCategory);
        if (cachedProxy != null) {
            return (TemplateCategory) cachedProxy;
        }
        TemplateCategoriesRealmProxy templateCategoriesRealmProxy = null;
        boolean canUpdate = update;
        // For an update, the stored row is found by primary key, using findFirstNull for a null
        // key. -1 means no such row, so canUpdate is cleared and the call falls through to a plain
        // copy.
        if (update) {
            Table table = realm.getTable(TemplateCategory.class);
            long pkColumnIndex = ((TemplateCategoriesColumnInfo) realm.getSchema().getColumnInfo(TemplateCategory.class)).category_idIndex;
            String categoryId = templateCategory.realmGet$category_id();
            long findFirstNull = categoryId == null ? table.findFirstNull(pkColumnIndex) : table.findFirstString(pkColumnIndex, categoryId);
            if (findFirstNull != -1) {
                try {
                    // The context must hold the row and column info while the proxy is built,
                    // because the constructor reads it. The finally block clears it even if
                    // construction throws, so a stale row is not passed on to the next proxy built
                    // on this thread.
                    objectContext.set(realm, table.getUncheckedRow(findFirstNull), realm.getSchema().getColumnInfo(TemplateCategory.class), false, Collections.emptyList());
                    templateCategoriesRealmProxy = new TemplateCategoriesRealmProxy();
                    map.put(templateCategory, templateCategoriesRealmProxy);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }
        // templateCategoriesRealmProxy is non-null only when canUpdate is still true, so
        // updateObject always gets the managed row found above.
        return canUpdate ? updateObject(realm, templateCategoriesRealmProxy, templateCategory, map) : copy(realm, templateCategory, update, map);
    }

    public static TemplateCategoriesColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new TemplateCategoriesColumnInfo(osSchemaInfo);
    }

    /**
     * Returns null when currentDepth passes maxDepth or the source is null. The map records, for
     * each source, its copy and the shallowest depth at which it was reached, so shared or cyclic
     * graphs give one copy per object.
     */
    public static TemplateCategory createDetachedCopy(TemplateCategory templateCategory, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        RealmObjectProxy.CacheData cacheData;
        if (currentDepth > maxDepth || templateCategory == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedData = map.get(templateCategory);
        if (cachedData == null) {
            cacheData = new RealmObjectProxy.CacheData(currentDepth, new TemplateCategory());
            map.put(templateCategory, cacheData);
        } else if (currentDepth >= cachedData.minDepth) {
            return (TemplateCategory) cachedData.object;
        } else {
            cacheData = cachedData;
            cacheData.minDepth = currentDepth;
        }
        TemplateCategory templateCategory2 = (TemplateCategory) cacheData.object;
        // At the depth limit the link list is set to null while the scalar fields are still
        // copied, so with maxDepth 0 the copy has its key, name and type but no templates.
        if (currentDepth == maxDepth) {
            templateCategory2.realmSet$arrTemplate(null);
        } else {
            RealmList realmGet$arrTemplate = templateCategory.realmGet$arrTemplate();
            RealmList managedList = new RealmList();
            templateCategory2.realmSet$arrTemplate(managedList);
            int nextDepth = currentDepth + 1;
            int size = realmGet$arrTemplate.size();
            // Each template is copied one level deeper, sharing the same map so it is not copied
            // twice.
            for (int i = 0; i < size; i++) {
                managedList.add(TemplatesRealmProxy.createDetachedCopy((Template) realmGet$arrTemplate.get(i), nextDepth, maxDepth, map));
            }
        }
        templateCategory2.realmSet$category_id(templateCategory.realmGet$category_id());
        templateCategory2.realmSet$category_name(templateCategory.realmGet$category_name());
        templateCategory2.realmSet$template_type(templateCategory.realmGet$template_type());
        return templateCategory2;
    }

    /**
     * When update is true and a row with the JSON's key exists, that row is wrapped and edited.
     * Otherwise a new object is created with the JSON key, and IllegalArgumentException is thrown
     * if "category_id" is absent. An explicit JSON null key is allowed and looks up or creates the
     * null-key row.
     */
    public static TemplateCategory createOrUpdateUsingJsonObject(Realm realm, JSONObject jSONObject, boolean update) throws JSONException {
        TemplateCategory templateCategory = null;
        ArrayList arrayList = new ArrayList(1);
        if (update) {
            Table table = realm.getTable(TemplateCategory.class);
            long pkColumnIndex = ((TemplateCategoriesColumnInfo) realm.getSchema().getColumnInfo(TemplateCategory.class)).category_idIndex;
            long findFirstNull = jSONObject.isNull("category_id") ? table.findFirstNull(pkColumnIndex) : table.findFirstString(pkColumnIndex, jSONObject.getString("category_id"));
            if (findFirstNull != -1) {
                BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(findFirstNull), realm.getSchema().getColumnInfo(TemplateCategory.class), false, Collections.emptyList());
                    templateCategory = new TemplateCategoriesRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (templateCategory == null) {
            // When the JSON carries the list, "arrTemplate" is passed as an excluded field, so the
            // setter skips it while the new object is being built and the JSON value is applied
            // below.
            if (jSONObject.has("arrTemplate")) {
                arrayList.add("arrTemplate");
            }
            if (jSONObject.has("category_id")) {
                // Creates the row with default values accepted; a JSON null key becomes a null
                // primary key.
                templateCategory = (TemplateCategoriesRealmProxy) (jSONObject.isNull("category_id") ? realm.createObjectInternal(TemplateCategory.class, null, true, arrayList) : realm.createObjectInternal(TemplateCategory.class, jSONObject.getString("category_id"), true, arrayList));
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'category_id'.");
            }
        }
        // Only keys present in the JSON are touched. Absent keys keep the stored values on update,
        // or the defaults on a new object, while an explicit JSON null sets the field to null. A
        // present list is cleared, then each element is built or updated through
        // TemplatesRealmProxy with the same update flag.
        if (jSONObject.has("arrTemplate")) {
            if (jSONObject.isNull("arrTemplate")) {
                templateCategory.realmSet$arrTemplate(null);
            } else {
                templateCategory.realmGet$arrTemplate().clear();
                JSONArray jSONArray = jSONObject.getJSONArray("arrTemplate");
                for (int i = 0; i < jSONArray.length(); i++) {
                    templateCategory.realmGet$arrTemplate().add(TemplatesRealmProxy.createOrUpdateUsingJsonObject(realm, jSONArray.getJSONObject(i), update));
                }
            }
        }
        if (jSONObject.has("category_name")) {
            if (jSONObject.isNull("category_name")) {
                templateCategory.realmSet$category_name(null);
            } else {
                templateCategory.realmSet$category_name(jSONObject.getString("category_name"));
            }
        }
        if (jSONObject.has("template_type")) {
            if (jSONObject.isNull("template_type")) {
                templateCategory.realmSet$template_type(null);
            } else {
                templateCategory.realmSet$template_type(jSONObject.getString("template_type"));
            }
        }
        return templateCategory;
    }

    @TargetApi(11)
    public static TemplateCategory createUsingJsonStream(Realm realm, JsonReader jsonReader) throws IOException {
        TemplateCategory templateCategory = new TemplateCategory();
        jsonReader.beginObject();
        boolean hasPrimaryKey = false;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("arrTemplate")) {
                // peek only looks at the next token, so a JSON null must still be consumed with
                // skipValue to keep the reader in step.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    templateCategory.realmSet$arrTemplate(null);
                } else {
                    templateCategory.realmSet$arrTemplate(new RealmList());
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        templateCategory.realmGet$arrTemplate().add(TemplatesRealmProxy.createUsingJsonStream(realm, jsonReader));
                    }
                    jsonReader.endArray();
                }
            } else if (nextName.equals("category_id")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    templateCategory.realmSet$category_id(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    templateCategory.realmSet$category_id(null);
                }
                // The key counts as present even when its value is JSON null, so {"category_id":
                // null} passes the check below and stores a null key.
                hasPrimaryKey = true;
            } else if (nextName.equals("category_name")) {
                if (jsonReader.peek() != JsonToken.NULL) {
                    templateCategory.realmSet$category_name(jsonReader.nextString());
                } else {
                    jsonReader.skipValue();
                    templateCategory.realmSet$category_name(null);
                }
            } else if (!nextName.equals("template_type")) {
                jsonReader.skipValue();
            } else if (jsonReader.peek() != JsonToken.NULL) {
                templateCategory.realmSet$template_type(jsonReader.nextString());
            } else {
                jsonReader.skipValue();
                templateCategory.realmSet$template_type(null);
            }
        }
        jsonReader.endObject();
        // Checked only after endObject, so the whole object is consumed before a missing key
        // throws IllegalArgumentException.
        if (hasPrimaryKey) {
            return (TemplateCategory) realm.copyToRealm(templateCategory);
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'category_id'.");
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedSchemaInfo;
    }

    public static List<String> getFieldNames() {
        return fieldNameList;
    }

    public static String getSimpleClassName() {
        return "TemplateCategories";
    }

    /**
     * Writes through native table calls without building a proxy and returns the row index. An
     * object already managed by a Realm at this path returns its own row. If a row with the same
     * key already exists, throwDuplicatePrimaryKeyException is called, so this path only creates
     * rows.
     */
    public static long insert(Realm realm, TemplateCategory templateCategory, Map<RealmModel, Long> map) {
        if ((templateCategory instanceof RealmObjectProxy) && ((RealmObjectProxy) templateCategory).realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath((RealmObjectProxy) templateCategory).equals(realm.getPath())) {
            return CommonUtils.getRowIndex((RealmObjectProxy) templateCategory);
        }
        Table table = realm.getTable(TemplateCategory.class);
        long nativePtr = table.getNativePtr();
        TemplateCategoriesColumnInfo templateCategoriesColumnInfo = (TemplateCategoriesColumnInfo) realm.getSchema().getColumnInfo(TemplateCategory.class);
        long pkColumnIndex = templateCategoriesColumnInfo.category_idIndex;
        String realmGet$category_id = templateCategory.realmGet$category_id();
        long nativeFindFirstNull = realmGet$category_id == null ? Table.nativeFindFirstNull(nativePtr, pkColumnIndex) : Table.nativeFindFirstString(nativePtr, pkColumnIndex, realmGet$category_id);
        if (nativeFindFirstNull == -1) {
            // A new row is created with its key set; a null category_id gives the null-key row.
            nativeFindFirstNull = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmGet$category_id);
        } else {
            Table.throwDuplicatePrimaryKeyException(realmGet$category_id);
        }
        long rowIndex = nativeFindFirstNull;
        // Recorded before the templates are walked, so a template that links back here reuses this
        // row index.
        map.put(templateCategory, Long.valueOf(rowIndex));
        RealmList realmGet$arrTemplate = templateCategory.realmGet$arrTemplate();
        if (realmGet$arrTemplate != null) {
            // Templates with no row index in the map yet are inserted first; their indexes are
            // then appended in list order.
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), templateCategoriesColumnInfo.arrTemplateIndex);
            Iterator it = realmGet$arrTemplate.iterator();
            while (it.hasNext()) {
                Template template = (Template) it.next();
                Long templateRowIndex = map.get(template);
                if (templateRowIndex == null) {
                    templateRowIndex = Long.valueOf(TemplatesRealmProxy.insert(realm, template, map));
                }
                osList.addRow(templateRowIndex.longValue());
            }
        }
        String realmGet$category_name = templateCategory.realmGet$category_name();
        // Null strings are skipped, leaving the new row's default value in place.
        if (realmGet$category_name != null) {
            Table.nativeSetString(nativePtr, templateCategoriesColumnInfo.category_nameIndex, rowIndex, realmGet$category_name, false);
        }
        String realmGet$template_type = templateCategory.realmGet$template_type();
        if (realmGet$template_type != null) {
            Table.nativeSetString(nativePtr, templateCategoriesColumnInfo.template_typeIndex, rowIndex, realmGet$template_type, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: objects already in the map are skipped, and an object already managed
     * here records its own row index without writing anything. Each remaining object goes through
     * the same key check, duplicate rejection, link and string steps as the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(TemplateCategory.class);
        long nativePtr = table.getNativePtr();
        TemplateCategoriesColumnInfo templateCategoriesColumnInfo = (TemplateCategoriesColumnInfo) realm.getSchema().getColumnInfo(TemplateCategory.class);
        long pkColumnIndex = templateCategoriesColumnInfo.category_idIndex;
        while (it.hasNext()) {
            TemplateCategoriesRealmProxyInterface templateCategoriesRealmProxyInterface = (TemplateCategory) it.next();
            if (!map.containsKey(templateCategoriesRealmProxyInterface)) {
                if ((templateCategoriesRealmProxyInterface instanceof RealmObjectProxy) && ((RealmObjectProxy) templateCategoriesRealmProxyInterface).realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath((RealmObjectProxy) templateCategoriesRealmProxyInterface).equals(realm.getPath())) {
                    ((Map) map).put(templateCategoriesRealmProxyInterface, Long.valueOf(((RealmObjectProxy) templateCategoriesRealmProxyInterface).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    String realmGet$category_id = templateCategoriesRealmProxyInterface.realmGet$category_id();
                    long nativeFindFirstNull = realmGet$category_id == null ? Table.nativeFindFirstNull(nativePtr, pkColumnIndex) : Table.nativeFindFirstString(nativePtr, pkColumnIndex, realmGet$category_id);
                    if (nativeFindFirstNull == -1) {
                        nativeFindFirstNull = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmGet$category_id);
                    } else {
                        Table.throwDuplicatePrimaryKeyException(realmGet$category_id);
                    }
                    long rowIndex = nativeFindFirstNull;
                    ((Map) map).put(templateCategoriesRealmProxyInterface, Long.valueOf(rowIndex));
                    RealmList realmGet$arrTemplate = templateCategoriesRealmProxyInterface.realmGet$arrTemplate();
                    if (realmGet$arrTemplate != null) {
                        OsList osList = new OsList(table.getUncheckedRow(rowIndex), templateCategoriesColumnInfo.arrTemplateIndex);
                        Iterator it2 = realmGet$arrTemplate.iterator();
                        while (it2.hasNext()) {
                            Template template = (Template) it2.next();
                            Long templateRowIndex = map.get(template);
                            if (templateRowIndex == null) {
                                templateRowIndex = Long.valueOf(TemplatesRealmProxy.insert(realm, template, map));
                            }
                            osList.addRow(templateRowIndex.longValue());
                        }
                    }
                    String realmGet$category_name = templateCategoriesRealmProxyInterface.realmGet$category_name();
                    if (realmGet$category_name != null) {
                        Table.nativeSetString(nativePtr, templateCategoriesColumnInfo.category_nameIndex, rowIndex, realmGet$category_name, false);
                    }
                    String realmGet$template_type = templateCategoriesRealmProxyInterface.realmGet$template_type();
                    if (realmGet$template_type != null) {
                        Table.nativeSetString(nativePtr, templateCategoriesColumnInfo.template_typeIndex, rowIndex, realmGet$template_type, false);
                    }
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same key is reused and overwritten instead
     * of being rejected. Nested templates also go through insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, TemplateCategory templateCategory, Map<RealmModel, Long> map) {
        if ((templateCategory instanceof RealmObjectProxy) && ((RealmObjectProxy) templateCategory).realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath((RealmObjectProxy) templateCategory).equals(realm.getPath())) {
            return CommonUtils.getRowIndex((RealmObjectProxy) templateCategory);
        }
        Table table = realm.getTable(TemplateCategory.class);
        long nativePtr = table.getNativePtr();
        TemplateCategoriesColumnInfo templateCategoriesColumnInfo = (TemplateCategoriesColumnInfo) realm.getSchema().getColumnInfo(TemplateCategory.class);
        long pkColumnIndex = templateCategoriesColumnInfo.category_idIndex;
        String realmGet$category_id = templateCategory.realmGet$category_id();
        long nativeFindFirstNull = realmGet$category_id == null ? Table.nativeFindFirstNull(nativePtr, pkColumnIndex) : Table.nativeFindFirstString(nativePtr, pkColumnIndex, realmGet$category_id);
        if (nativeFindFirstNull == -1) {
            nativeFindFirstNull = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmGet$category_id);
        }
        long rowIndex = nativeFindFirstNull;
        map.put(templateCategory, Long.valueOf(rowIndex));
        // The link list is fitted with the same rule as updateObject: for example, a stored list
        // of 2 and a source of 2 take setRow(0) and setRow(1), a source of 3 empties it and adds
        // 3, and a null source leaves it empty.
        OsList osList = new OsList(table.getUncheckedRow(rowIndex), templateCategoriesColumnInfo.arrTemplateIndex);
        RealmList realmGet$arrTemplate = templateCategory.realmGet$arrTemplate();
        if (realmGet$arrTemplate == null || realmGet$arrTemplate.size() != osList.size()) {
            osList.removeAll();
            if (realmGet$arrTemplate != null) {
                Iterator it = realmGet$arrTemplate.iterator();
                while (it.hasNext()) {
                    Template template = (Template) it.next();
                    Long templateRowIndex = map.get(template);
                    if (templateRowIndex == null) {
                        templateRowIndex = Long.valueOf(TemplatesRealmProxy.insertOrUpdate(realm, template, map));
                    }
                    osList.addRow(templateRowIndex.longValue());
                }
            }
        } else {
            int size = realmGet$arrTemplate.size();
            for (int i = 0; i < size; i++) {
                Template template = (Template) realmGet$arrTemplate.get(i);
                Long templateRowIndex = map.get(template);
                if (templateRowIndex == null) {
                    templateRowIndex = Long.valueOf(TemplatesRealmProxy.insertOrUpdate(realm, template, map));
                }
                osList.setRow(i, templateRowIndex.longValue());
            }
        }
        String realmGet$category_name = templateCategory.realmGet$category_name();
        long categoryNameColumn = templateCategoriesColumnInfo.category_nameIndex;
        // Unlike insert, a null value is written as null explicitly, so an update clears an older
        // stored name instead of keeping it.
        if (realmGet$category_name != null) {
            Table.nativeSetString(nativePtr, categoryNameColumn, rowIndex, realmGet$category_name, false);
        } else {
            Table.nativeSetNull(nativePtr, categoryNameColumn, rowIndex, false);
        }
        String realmGet$template_type = templateCategory.realmGet$template_type();
        long templateTypeColumn = templateCategoriesColumnInfo.template_typeIndex;
        if (realmGet$template_type != null) {
            Table.nativeSetString(nativePtr, templateTypeColumn, rowIndex, realmGet$template_type, false);
        } else {
            Table.nativeSetNull(nativePtr, templateTypeColumn, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: skips objects already in the map, records the row index of
     * objects already managed here, and for the rest finds or creates the keyed row and overwrites
     * its list and strings as the single-object form does.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(TemplateCategory.class);
        long nativePtr = table.getNativePtr();
        TemplateCategoriesColumnInfo templateCategoriesColumnInfo = (TemplateCategoriesColumnInfo) realm.getSchema().getColumnInfo(TemplateCategory.class);
        long pkColumnIndex = templateCategoriesColumnInfo.category_idIndex;
        while (it.hasNext()) {
            TemplateCategoriesRealmProxyInterface templateCategoriesRealmProxyInterface = (TemplateCategory) it.next();
            if (!map.containsKey(templateCategoriesRealmProxyInterface)) {
                if ((templateCategoriesRealmProxyInterface instanceof RealmObjectProxy) && ((RealmObjectProxy) templateCategoriesRealmProxyInterface).realmGet$proxyState().getRealm$realm() != null && CommonUtils.getRealmPath((RealmObjectProxy) templateCategoriesRealmProxyInterface).equals(realm.getPath())) {
                    ((Map) map).put(templateCategoriesRealmProxyInterface, Long.valueOf(((RealmObjectProxy) templateCategoriesRealmProxyInterface).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    String realmGet$category_id = templateCategoriesRealmProxyInterface.realmGet$category_id();
                    long nativeFindFirstNull = realmGet$category_id == null ? Table.nativeFindFirstNull(nativePtr, pkColumnIndex) : Table.nativeFindFirstString(nativePtr, pkColumnIndex, realmGet$category_id);
                    if (nativeFindFirstNull == -1) {
                        nativeFindFirstNull = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmGet$category_id);
                    }
                    long rowIndex = nativeFindFirstNull;
                    ((Map) map).put(templateCategoriesRealmProxyInterface, Long.valueOf(rowIndex));
                    OsList osList = new OsList(table.getUncheckedRow(rowIndex), templateCategoriesColumnInfo.arrTemplateIndex);
                    RealmList realmGet$arrTemplate = templateCategoriesRealmProxyInterface.realmGet$arrTemplate();
                    // The link list is rebuilt when its length differs or the source is null, and
                    // set slot by slot when the lengths match.
                    if (realmGet$arrTemplate == null || realmGet$arrTemplate.size() != osList.size()) {
                        osList.removeAll();
                        if (realmGet$arrTemplate != null) {
                            Iterator it2 = realmGet$arrTemplate.iterator();
                            while (it2.hasNext()) {
                                Template template = (Template) it2.next();
                                Long templateRowIndex = map.get(template);
                                if (templateRowIndex == null) {
                                    templateRowIndex = Long.valueOf(TemplatesRealmProxy.insertOrUpdate(realm, template, map));
                                }
                                osList.addRow(templateRowIndex.longValue());
                            }
                        }
                    } else {
                        int size = realmGet$arrTemplate.size();
                        for (int i = 0; i < size; i++) {
                            Template template = (Template) realmGet$arrTemplate.get(i);
                            Long templateRowIndex = map.get(template);
                            if (templateRowIndex == null) {
                                templateRowIndex = Long.valueOf(TemplatesRealmProxy.insertOrUpdate(realm, template, map));
                            }
                            osList.setRow(i, templateRowIndex.longValue());
                        }
                    }
                    String realmGet$category_name = templateCategoriesRealmProxyInterface.realmGet$category_name();
                    if (realmGet$category_name != null) {
                        Table.nativeSetString(nativePtr, templateCategoriesColumnInfo.category_nameIndex, rowIndex, realmGet$category_name, false);
                    } else {
                        Table.nativeSetNull(nativePtr, templateCategoriesColumnInfo.category_nameIndex, rowIndex, false);
                    }
                    String realmGet$template_type = templateCategoriesRealmProxyInterface.realmGet$template_type();
                    long templateTypeColumn = templateCategoriesColumnInfo.template_typeIndex;
                    if (realmGet$template_type != null) {
                        Table.nativeSetString(nativePtr, templateTypeColumn, rowIndex, realmGet$template_type, false);
                    } else {
                        Table.nativeSetNull(nativePtr, templateTypeColumn, rowIndex, false);
                    }
                }
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TemplateCategoriesRealmProxy templateCategoriesRealmProxy = (TemplateCategoriesRealmProxy) obj;
        String path = this.proxyState.getRealm$realm().getPath();
        String path2 = templateCategoriesRealmProxy.proxyState.getRealm$realm().getPath();
        if (path == null ? path2 != null : !path.equals(path2)) {
            return false;
        }
        String tableName = CommonUtils.getTableName(this.proxyState);
        String otherTableName = CommonUtils.getTableName(templateCategoriesRealmProxy.proxyState);
        if (tableName == null ? otherTableName == null : tableName.equals(otherTableName)) {
            return this.proxyState.getRow$realm().getIndex() == templateCategoriesRealmProxy.proxyState.getRow$realm().getIndex();
        }
        return false;
    }

    @Override
    public int hashCode() {
        String path = this.proxyState.getRealm$realm().getPath();
        String tableName = CommonUtils.getTableName(this.proxyState);
        long index = this.proxyState.getRow$realm().getIndex();
        // Mixes the same three parts that equals compares, starting from 527 (17 × 31) and
        // multiplying by 31 at each step. The 64-bit row index is folded to an int by XOR of its
        // high and low halves, so equal proxies always hash alike.
        return ((((527 + (path != null ? path.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) ((index >>> 32) ^ index));
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call has an effect. It copies the realm, row, column info, default-value
        // flag and excluded fields out of the thread-local context, which the caller must have set
        // beforehand.
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            this.columnInfo = (TemplateCategoriesColumnInfo) objectContext.getColumnInfo();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.setRealm$realm(objectContext.getRealm());
            this.proxyState.setRow$realm(objectContext.getRow());
            this.proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
        }
    }

    @Override
    public RealmList<Template> realmGet$arrTemplate() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.arrTemplateList != null) {
            return this.arrTemplateList;
        }
        this.arrTemplateList = new RealmList<>(Template.class, this.proxyState.getRow$realm().getModelList(this.columnInfo.arrTemplateIndex), this.proxyState.getRealm$realm());
        return this.arrTemplateList;
    }

    @Override
    public String realmGet$category_id() {
        this.proxyState.getRealm$realm().checkIfValid();
        // Reads straight from the row on every call; nothing is cached.
        return this.proxyState.getRow$realm().getString(this.columnInfo.category_idIndex);
    }

    @Override
    public String realmGet$category_name() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.category_nameIndex);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public String realmGet$template_type() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.template_typeIndex);
    }

    @Override
    public void realmSet$arrTemplate(RealmList<Template> managedList) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("arrTemplate")) {
                return;
            }
            // Unmanaged templates are copied into the Realm before they are linked.
            if (managedList != null && !managedList.isManaged()) {
                Realm realm = (Realm) this.proxyState.getRealm$realm();
                RealmList<Template> managedList2 = new RealmList<>();
                Iterator<Template> it = managedList.iterator();
                while (it.hasNext()) {
                    Template template = (Template) it.next();
                    if (template == null || RealmObject.isManaged(template)) {
                        managedList2.add(template);
                    } else {
                        managedList2.add((Template) realm.copyToRealm(template));
                    }
                }
                managedList = managedList2;
            }
        }
        this.proxyState.getRealm$realm().checkIfValid();
        OsList modelList = this.proxyState.getRow$realm().getModelList(this.columnInfo.arrTemplateIndex);
        if (managedList == null || managedList.size() != modelList.size()) {
            modelList.removeAll();
            if (managedList != null) {
                Iterator<Template> it2 = managedList.iterator();
                while (it2.hasNext()) {
                    RealmModel realmModel = (Template) it2.next();
                    this.proxyState.checkValidObject(realmModel);
                    modelList.addRow(((RealmObjectProxy) realmModel).realmGet$proxyState().getRow$realm().getIndex());
                }
                return;
            }
            return;
        }
        int size = managedList.size();
        for (int i = 0; i < size; i++) {
            RealmModel realmModel2 = (Template) managedList.get(i);
            this.proxyState.checkValidObject(realmModel2);
            modelList.setRow(i, ((RealmObjectProxy) realmModel2).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public void realmSet$category_id(String str) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'category_id' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$category_name(String str) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.category_nameIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.category_nameIndex, str);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row$realm = this.proxyState.getRow$realm();
            if (str == null) {
                row$realm.getTable().setNull(this.columnInfo.category_nameIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(this.columnInfo.category_nameIndex, row$realm.getIndex(), str, true);
            }
        }
    }

    @Override
    public void realmSet$template_type(String str) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (str == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.template_typeIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.template_typeIndex, str);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row$realm = this.proxyState.getRow$realm();
            if (str == null) {
                row$realm.getTable().setNull(this.columnInfo.template_typeIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(this.columnInfo.template_typeIndex, row$realm.getIndex(), str, true);
            }
        }
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder("TemplateCategories = proxy[");
        sb.append("{arrTemplate:");
        sb.append("RealmList<Templates>[");
        sb.append(realmGet$arrTemplate().size());
        sb.append("]");
        sb.append("}");
        sb.append(",");
        sb.append("{category_id:");
        CommonUtils.appendAll(sb, realmGet$category_id() != null ? realmGet$category_id() : "null", "}", ",", "{category_name:");
        CommonUtils.appendAll(sb, realmGet$category_name() != null ? realmGet$category_name() : "null", "}", ",", "{template_type:");
        return CommonUtils.appendAndBuild(sb, realmGet$template_type() != null ? realmGet$template_type() : "null", "}", "]");
    }
}
