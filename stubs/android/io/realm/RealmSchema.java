/* Stand-in for Realm Java (io.realm): the tables of a database as a migration sees them. */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> tables = new LinkedHashMap<>();

    RealmSchema() {
    }

    /** Every model has its table, rows or none: an absent one is made empty. */
    public RealmObjectSchema get(String className) {
        return table(className);
    }

    public boolean contains(String className) {
        return tables.containsKey(className);
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema table = new RealmObjectSchema(className);
        tables.put(className, table);
        return table;
    }

    RealmObjectSchema table(String className) {
        RealmObjectSchema table = tables.get(className);
        return table != null ? table : create(className);
    }
}
