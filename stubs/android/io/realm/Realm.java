/*
 * Stand-in for Realm Java (io.realm), whose native library does not load on a desktop JVM.
 * It keeps the objects of each database in memory, one table per model class keyed by the
 * @PrimaryKey field, and writes the whole database as JSON to the file getPath() names after
 * each commit. A file written at an older schema version is migrated when it is opened. Write
 * transactions of all threads on one file take turns (a store-wide lock, reentrant so a transaction
 * may open inside another). Only the members this app calls are here.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, RealmStore> stores = new HashMap<>();

    private final RealmConfiguration configuration;
    final RealmStore store;
    private int transactionDepth;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init() and setDefaultConfiguration() first");
        }
        return getInstance(defaultConfiguration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (context == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        String path = configuration.pathIn(context.getFilesDir());
        RealmStore store = stores.get(path);
        if (store == null) {
            store = new RealmStore(new File(path));
            stores.put(path, store);
        }
        store.configure(configuration.getSchemaVersion(), configuration.getMigration());
        store.reloadIfChanged();
        return new Realm(configuration, store);
    }

    public String getPath() {
        return store.file.getPath();
    }

    public void beginTransaction() {
        store.writeLock.lock();
        transactionDepth++;
        store.reloadIfChanged();
    }

    public void commitTransaction() {
        store.save();
        if (transactionDepth > 0) {
            transactionDepth--;
            store.writeLock.unlock();
        }
    }

    public void cancelTransaction() {
        store.revert();
        if (transactionDepth > 0) {
            transactionDepth--;
            store.writeLock.unlock();
        }
    }

    public boolean isInTransaction() {
        return transactionDepth > 0;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.upsert(object);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        if (objects == null) {
            return managed;
        }
        for (E object : objects) {
            managed.add(store.upsert(object));
        }
        return managed;
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return store.detach(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        if (objects == null) {
            return copies;
        }
        for (E object : objects) {
            copies.add(store.detach(object));
        }
        return copies;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        store.reloadIfChanged();
        return new RealmQuery<>(store, clazz);
    }

    public void deleteAll() {
        store.clear();
    }

    public void writeCopyTo(File destination) {
        try {
            store.writeTo(destination);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + destination, e);
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public void close() {
        while (transactionDepth > 0) {
            commitTransaction();
        }
    }
}
