/* Stand-in for Realm Java (io.realm): filters one table by field values (see Realm). */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean test(Object actual);
    }

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();
    private String sortField;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    /**
     * A field name is checked only when a row is read, so a bad name on an empty table passes
     * without error; Realm rejects it as soon as the condition is added.
     */
    private RealmQuery<E> where(String field, Condition condition) {
        fields.add(field);
        conditions.add(condition);
        return this;
    }

    private RealmQuery<E> equal(String field, final Object value, final boolean equal) {
        return where(field, new Condition() {
            @Override
            public boolean test(Object actual) {
                return RealmStore.sameValue(actual, value) == equal;
            }
        });
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equal(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return equal(field, value, true);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return equal(field, value, true);
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return equal(field, value, false);
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        return equal(field, value, false);
    }

    /** Both ends included, as in Realm. */
    public RealmQuery<E> between(String field, final Date from, final Date to) {
        return where(field, new Condition() {
            @Override
            public boolean test(Object actual) {
                return actual instanceof Date && !((Date) actual).before(from) && !((Date) actual).after(to);
            }
        });
    }

    /** Ascending by the field; nulls first. */
    public RealmQuery<E> sort(String field) {
        sortField = field;
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : store.all(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        if (sortField != null) {
            Collections.sort(found, new Comparator<E>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(E a, E b) {
                    Comparable x = (Comparable) RealmStore.read(a, sortField);
                    Comparable y = (Comparable) RealmStore.read(b, sortField);
                    if (x == null || y == null) {
                        return x == null ? (y == null ? 0 : -1) : 1;
                    }
                    return x.compareTo(y);
                }
            });
        }
        return new RealmResults<>(store, found);
    }

    /**
     * The field set by sort() is not applied here, so this gives the first match in table order;
     * Realm's findFirst follows the sort.
     */
    public E findFirst() {
        for (E object : store.all(clazz)) {
            if (matches(object)) {
                return object;
            }
        }
        return null;
    }

    private boolean matches(E object) {
        for (int i = 0; i < conditions.size(); i++) {
            if (!conditions.get(i).test(RealmStore.read(object, fields.get(i)))) {
                return false;
            }
        }
        return true;
    }
}
