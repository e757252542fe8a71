/* Stand-in for Realm Java (io.realm.internal): a table of stored objects, known by its name. */
package io.realm.internal;

public class Table {

    private final String name;

    public Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
