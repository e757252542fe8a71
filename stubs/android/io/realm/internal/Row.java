/* Stand-in for Realm Java (io.realm.internal): one stored object's row in its table. */
package io.realm.internal;

public interface Row {
    Table getTable();

    long getIndex();
}
