/* Stand-in for Realm Java (io.realm): base class of the stored models (see Realm). */
package io.realm;

public abstract class RealmObject implements RealmModel {

    transient RealmStore realm$store;

    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalStateException("Object is not stored in a Realm");
        }
        realm$store.delete(this);
    }
}
