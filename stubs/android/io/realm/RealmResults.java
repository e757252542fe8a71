/* Stand-in for Realm Java (io.realm): the stored objects a query found (see Realm). */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {

    private final RealmStore store;

    RealmResults(RealmStore store, List<E> found) {
        super(found);
        this.store = store;
    }

    public boolean deleteAllFromRealm() {
        if (isEmpty()) {
            return false;
        }
        for (E object : this) {
            store.delete(object);
        }
        clear();
        return true;
    }
}
