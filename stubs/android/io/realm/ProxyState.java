/* Stand-in for Realm Java (io.realm): the realm and row that stand behind a managed proxy object. */
package io.realm;

import io.realm.internal.Row;

public final class ProxyState<E extends RealmModel> {

    private final Realm realm;
    private final Row row;

    public ProxyState(Realm realm, Row row) {
        this.realm = realm;
        this.row = row;
    }

    public Realm getRealm$realm() {
        return realm;
    }

    public Row getRow$realm() {
        return row;
    }
}
