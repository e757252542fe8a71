/*
 * Stand-in for Realm Java (io.realm): the tables of one database file. Objects are read and written
 * through their realmGet$/realmSet$ accessors (the schema names queries use); each table is keyed by
 * the value of the model's @PrimaryKey field. The file holds the tables as JSON, with the schema
 * version it was written at; a file from an older version goes through the configuration's
 * RealmMigration when it is read. One write transaction at a time holds the store's write lock.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final String VERSION = "$schemaVersion";

    final File file;
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, LinkedHashMap<Object, RealmModel>> tables = new LinkedHashMap<>();
    private long savedModified = -1;
    private long savedLength = -1;
    private long schemaVersion;
    private RealmMigration migration;

    RealmStore(File file) {
        this.file = file;
    }

    synchronized void configure(long schemaVersion, RealmMigration migration) {
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    // ---- model reflection -------------------------------------------------------------------

    private static final class Property {
        final String name;
        final Method getter;
        final Method setter;

        Property(String name, Method getter, Method setter) {
            this.name = name;
            this.getter = getter;
            this.setter = setter;
        }
    }

    private static final Map<Class<?>, List<Property>> properties = new HashMap<>();
    private static final Map<Class<?>, Field> primaryKeys = new HashMap<>();

    private static synchronized List<Property> properties(Class<?> clazz) {
        List<Property> list = properties.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            for (Method getter : clazz.getMethods()) {
                String name = getter.getName();
                if (name.startsWith("realmGet$") && getter.getParameterCount() == 0) {
                    String field = name.substring("realmGet$".length());
                    try {
                        Method setter = clazz.getMethod("realmSet$" + field, getter.getReturnType());
                        list.add(new Property(field, getter, setter));
                    } catch (NoSuchMethodException e) {
                        // read-only accessor: not stored
                    }
                }
            }
            properties.put(clazz, list);
        }
        return list;
    }

    private static synchronized Field primaryKey(Class<?> clazz) {
        if (!primaryKeys.containsKey(clazz)) {
            Field found = null;
            for (Class<?> c = clazz; c != null && found == null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        field.setAccessible(true);
                        found = field;
                        break;
                    }
                }
            }
            primaryKeys.put(clazz, found);
        }
        return primaryKeys.get(clazz);
    }

    private static Object keyOf(RealmModel object) {
        Field pk = primaryKey(object.getClass());
        if (pk == null) {
            return new IdentityKey(object);
        }
        try {
            return pk.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class IdentityKey {
        final Object object;

        IdentityKey(Object object) {
            this.object = object;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof IdentityKey && ((IdentityKey) other).object == object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }
    }

    private static Object get(Property p, Object object) {
        try {
            return p.getter.invoke(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + p.name, e);
        }
    }

    private static void set(Property p, Object object, Object value) {
        try {
            p.setter.invoke(object, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot write " + p.name, e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }

    /** Reads a field by its schema name, through realmGet$, a getter or the field itself. */
    static Object read(Object object, String field) {
        Class<?> clazz = object.getClass();
        for (Property p : properties(clazz)) {
            if (p.name.equals(field)) {
                return get(p, object);
            }
        }
        // Unlike Realm, whose queries accept only stored field names, this falls back to a public
        // getX or isX method, so a computed value can be filtered or sorted on here.
        String cap = Character.toUpperCase(field.charAt(0)) + field.substring(1);
        for (String name : new String[]{"get" + cap, "is" + cap}) {
            try {
                return clazz.getMethod(name).invoke(object);
            } catch (NoSuchMethodException e) {
                // try the next form
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + field + "' in " + clazz.getSimpleName());
    }

    static boolean sameValue(Object actual, Object expected) {
        if (actual == null || expected == null) {
            return actual == expected;
        }
        if (actual instanceof Number && expected instanceof Number) {
            // Numbers compare by their double values, so an Integer query value matches a long
            // field of equal value; two longs above 2^53 that differ only below double precision
            // also compare equal here, which Realm's exact integer comparison would not allow.
            return ((Number) actual).doubleValue() == ((Number) expected).doubleValue();
        }
        return actual.equals(expected);
    }

    // ---- tables -----------------------------------------------------------------------------

    private LinkedHashMap<Object, RealmModel> table(Class<?> clazz) {
        LinkedHashMap<Object, RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(clazz, table);
        }
        return table;
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> List<E> all(Class<E> clazz) {
        return new ArrayList<>((java.util.Collection<E>) table(clazz).values());
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E upsert(E object) {
        return (E) upsert(object, new IdentityHashMap<>());
    }

    private RealmModel upsert(RealmModel source, IdentityHashMap<Object, RealmModel> done) {
        if (isManagedHere(source)) {
            return source;
        }
        RealmModel target = done.get(source);
        if (target != null) {
            return target;
        }
        Object key = primaryKey(source.getClass()) == null ? null : keyOf(source);
        LinkedHashMap<Object, RealmModel> table = table(source.getClass());
        // A model with a primary key whose value is null finds no existing row, so each upsert of
        // it adds another row; Realm treats null as one key value and updates that single row.
        target = key == null ? null : table.get(key);
        if (target == null) {
            target = newInstance(source.getClass());
            table.put(key == null ? new IdentityKey(target) : key, target);
        }
        done.put(source, target);
        for (Property p : properties(source.getClass())) {
            set(p, target, managedValue(get(p, source), done));
        }
        manage(target);
        return target;
    }

    private Object managedValue(Object value, IdentityHashMap<Object, RealmModel> done) {
        if (value instanceof RealmModel) {
            return upsert((RealmModel) value, done);
        }
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (List<?>) value) {
                list.add(managedValue(item, done));
            }
            return list;
        }
        return value;
    }

    private boolean isManagedHere(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).realm$store == this;
    }

    private void manage(RealmModel object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm$store = this;
        }
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E detach(E object) {
        return (E) copy(object, new IdentityHashMap<>());
    }

    private Object copy(Object value, IdentityHashMap<Object, RealmModel> done) {
        if (value instanceof RealmModel) {
            RealmModel source = (RealmModel) value;
            RealmModel copy = done.get(source);
            if (copy == null) {
                copy = newInstance(source.getClass());
                done.put(source, copy);
                for (Property p : properties(source.getClass())) {
                    set(p, copy, copy(get(p, source), done));
                }
            }
            return copy;
        }
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item, done));
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    synchronized void delete(RealmModel object) {
        LinkedHashMap<Object, RealmModel> table = table(object.getClass());
        Object key = primaryKey(object.getClass()) == null ? new IdentityKey(object) : keyOf(object);
        if (table.get(key) == object) {
            table.remove(key);
        }
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm$store = null;
        }
        unlink(object);
    }

    /** As in Realm, a deleted object leaves every list that held it, and links to it become null. */
    private void unlink(RealmModel gone) {
        for (LinkedHashMap<Object, RealmModel> table : tables.values()) {
            for (RealmModel owner : table.values()) {
                for (Property p : properties(owner.getClass())) {
                    Class<?> type = p.getter.getReturnType();
                    if (List.class.isAssignableFrom(type)) {
                        List<?> list = (List<?>) get(p, owner);
                        if (list != null) {
                            list.removeIf(item -> item == gone);
                        }
                    } else if (RealmModel.class.isAssignableFrom(type) && get(p, owner) == gone) {
                        set(p, owner, null);
                    }
                }
            }
        }
    }

    synchronized void clear() {
        for (LinkedHashMap<Object, RealmModel> table : tables.values()) {
            for (RealmModel object : table.values()) {
                if (object instanceof RealmObject) {
                    ((RealmObject) object).realm$store = null;
                }
            }
        }
        tables.clear();
    }

    // ---- the file ---------------------------------------------------------------------------

    synchronized void save() {
        try {
            File tmp = new File(file.getPath() + ".tmp");
            writeTo(tmp);
            if (!tmp.renameTo(file)) {
                Files.copy(tmp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                tmp.delete();
            }
            savedModified = file.lastModified();
            savedLength = file.length();
        } catch (IOException e) {
            throw new IllegalStateException("Could not save " + file, e);
        }
    }

    synchronized void writeTo(File destination) throws IOException {
        File parent = destination.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(destination)) {
            out.write(toJson().toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Puts the rows back as last saved, into the same objects where their keys still stand (cancelTransaction). */
    synchronized void revert() {
        Map<Class<?>, LinkedHashMap<Object, RealmModel>> live = new LinkedHashMap<>(tables);
        savedModified = -1;
        clear();
        reloadIfChanged();
        IdentityHashMap<Object, RealmModel> same = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmModel>> table : tables.entrySet()) {
            LinkedHashMap<Object, RealmModel> old = live.get(table.getKey());
            for (Map.Entry<Object, RealmModel> row : table.getValue().entrySet()) {
                RealmModel kept = old == null ? null : old.get(row.getKey());
                if (kept != null) {
                    same.put(row.getValue(), kept);
                }
            }
        }
        for (LinkedHashMap<Object, RealmModel> table : tables.values()) {
            for (Map.Entry<Object, RealmModel> row : table.entrySet()) {
                RealmModel target = same.getOrDefault(row.getValue(), row.getValue());
                for (Property p : properties(target.getClass())) {
                    set(p, target, kept(get(p, row.getValue()), same));
                }
                manage(target);
                row.setValue(target);
            }
        }
    }

    private static Object kept(Object value, IdentityHashMap<Object, RealmModel> same) {
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (List<?>) value) {
                list.add(kept(item, same));
            }
            return list;
        }
        RealmModel kept = same.get(value);
        return kept == null ? value : kept;
    }

    /** Loads the file when it was written by someone else (a restore) since it was last read. */
    synchronized void reloadIfChanged() {
        if (!file.exists() || (file.lastModified() == savedModified && file.length() == savedLength)) {
            return;
        }
        boolean migrated;
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            long version = json.optLong(VERSION, 0);
            // A file at an older version with no migration set is loaded as it stands, and so is a
            // file at a newer version; Realm throws RealmMigrationNeededException in the first
            // case and IllegalArgumentException in the second.
            migrated = migration != null && version < schemaVersion;
            if (migrated) {
                migrate(json, version);
            }
            clear();
            fromJson(json);
        } catch (IOException | JSONException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
        if (migrated) {
            save();
        } else {
            savedModified = file.lastModified();
            savedLength = file.length();
        }
    }

    // ---- migration --------------------------------------------------------------------------

    /** The Realm table name of a model: the one its io.realm.*RealmProxyInterface names, else its own. */
    static String tableName(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                String name = i.getSimpleName();
                if (i.getPackage() != null && "io.realm".equals(i.getPackage().getName())
                        && name.endsWith("RealmProxyInterface") && name.length() > "RealmProxyInterface".length()) {
                    return name.substring(0, name.length() - "RealmProxyInterface".length());
                }
            }
        }
        return clazz.getSimpleName();
    }

    /** Runs the configuration's migration over the rows of a file written at an older version. */
    private void migrate(JSONObject root, long version) throws JSONException, ClassNotFoundException {
        RealmSchema schema = new RealmSchema();
        Map<String, String> classOfTable = new LinkedHashMap<>();
        JSONArray names = root.names();
        for (int i = 0; names != null && i < names.length(); i++) {
            String className = names.getString(i);
            if (className.startsWith("$")) {
                continue;
            }
            String table = tableName(Class.forName(className));
            classOfTable.put(table, className);
            // Only the row values are loaded; the table's field list stays empty, whereas a Realm
            // migration sees the old schema with all its fields declared.
            RealmObjectSchema objectSchema = schema.get(table);
            JSONArray rows = root.getJSONArray(className);
            for (int r = 0; r < rows.length(); r++) {
                JSONObject row = rows.getJSONObject(r);
                DynamicRealmObject object = new DynamicRealmObject();
                JSONArray fields = row.names();
                for (int f = 0; fields != null && f < fields.length(); f++) {
                    Object value = row.get(fields.getString(f));
                    if (value instanceof JSONObject && ((JSONObject) value).has("$date")) {
                        value = new Date(((JSONObject) value).getLong("$date"));
                    }
                    object.values.put(fields.getString(f), value == JSONObject.NULL ? null : value);
                }
                objectSchema.rows.add(object);
            }
        }
        migration.migrate(new DynamicRealm(schema), version, schemaVersion);
        // Only tables that were in the file are written back, so a table the migration creates
        // with schema.create, and any rows added to it, is dropped here; Realm keeps such a table.
        for (Map.Entry<String, String> table : classOfTable.entrySet()) {
            JSONArray rows = new JSONArray();
            for (DynamicRealmObject object : schema.get(table.getKey()).rows) {
                JSONObject row = new JSONObject();
                for (Map.Entry<String, Object> value : object.values.entrySet()) {
                    if (value.getValue() != null) {
                        row.put(value.getKey(), valueJson(value.getValue()));
                    }
                }
                rows.put(row);
            }
            root.put(table.getValue(), rows);
        }
    }

    private JSONObject toJson() {
        try {
            JSONObject root = new JSONObject();
            root.put(VERSION, schemaVersion);
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmModel>> table : tables.entrySet()) {
                JSONArray rows = new JSONArray();
                for (RealmModel object : table.getValue().values()) {
                    rows.put(rowJson(object));
                }
                root.put(table.getKey().getName(), rows);
            }
            return root;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject rowJson(RealmModel object) throws JSONException {
        JSONObject row = new JSONObject();
        for (Property p : properties(object.getClass())) {
            Object value = get(p, object);
            if (value != null) {
                row.put(p.name, valueJson(value));
            }
        }
        return row;
    }

    private Object valueJson(Object value) throws JSONException {
        if (value instanceof Date) {
            return new JSONObject().put("$date", ((Date) value).getTime());
        }
        if (value instanceof RealmModel) {
            JSONObject ref = new JSONObject().put("$class", value.getClass().getName());
            if (primaryKey(value.getClass()) == null) {
                // A linked object without a primary key is written inline in every row that links
                // to it. Two links to the same such object therefore load back as two separate
                // objects, and each is also separate from the object's own row in its table. In
                // Realm, all of them would still point at one row.
                return ref.put("$row", rowJson((RealmModel) value));
            }
            return ref.put("$key", keyOf((RealmModel) value));
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(valueJson(item));
            }
            return array;
        }
        return value;
    }

    private void fromJson(JSONObject root) throws JSONException, ClassNotFoundException {
        List<Object[]> links = new ArrayList<>();
        JSONArray names = root.names();
        for (int i = 0; names != null && i < names.length(); i++) {
            if (names.getString(i).startsWith("$")) {
                continue;
            }
            Class<?> clazz = Class.forName(names.getString(i));
            JSONArray rows = root.getJSONArray(names.getString(i));
            for (int r = 0; r < rows.length(); r++) {
                RealmModel object = rowFromJson(clazz, rows.getJSONObject(r), links);
                table(clazz).put(keyOf(object), object);
            }
        }
        for (Object[] link : links) {
            set((Property) link[1], link[0], linkValue(link[2], links));
        }
    }

    private RealmModel rowFromJson(Class<?> clazz, JSONObject row, List<Object[]> links) throws JSONException {
        RealmModel object = (RealmModel) newInstance(clazz);
        for (Property p : properties(clazz)) {
            if (!row.has(p.name)) {
                continue;
            }
            Object json = row.get(p.name);
            Class<?> type = p.getter.getReturnType();
            if (RealmModel.class.isAssignableFrom(type) || List.class.isAssignableFrom(type)) {
                links.add(new Object[]{object, p, json});
            } else {
                set(p, object, scalar(json, type));
            }
        }
        manage(object);
        return object;
    }

    private Object linkValue(Object json, List<Object[]> links) throws JSONException {
        if (json instanceof JSONArray) {
            RealmList<Object> list = new RealmList<>();
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                list.add(linkValue(array.get(i), links));
            }
            return list;
        }
        if (json instanceof JSONObject && ((JSONObject) json).has("$class")) {
            JSONObject ref = (JSONObject) json;
            Class<?> clazz;
            try {
                clazz = Class.forName(ref.getString("$class"));
            } catch (ClassNotFoundException e) {
                throw new JSONException(e.getMessage());
            }
            if (ref.has("$row")) {
                List<Object[]> inner = new ArrayList<>();
                RealmModel object = rowFromJson(clazz, ref.getJSONObject("$row"), inner);
                for (Object[] link : inner) {
                    set((Property) link[1], link[0], linkValue(link[2], links));
                }
                return object;
            }
            Field pk = primaryKey(clazz);
            return table(clazz).get(scalar(ref.get("$key"), pk.getType()));
        }
        if (json instanceof JSONObject && ((JSONObject) json).has("$date")) {
            return new Date(((JSONObject) json).getLong("$date"));
        }
        return json == JSONObject.NULL ? null : json;
    }

    private static Object scalar(Object json, Class<?> type) throws JSONException {
        if (json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject && ((JSONObject) json).has("$date")) {
            return new Date(((JSONObject) json).getLong("$date"));
        }
        if (json instanceof Number) {
            Number n = (Number) json;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == float.class || type == Float.class) return n.floatValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == String.class) return String.valueOf(json);
        }
        return json;
    }
}
