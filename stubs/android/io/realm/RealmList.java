/* Stand-in for Realm Java (io.realm): a list field of a model (see Realm). */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    public RealmList(Collection<? extends E> items) {
        super(items);
    }
}
