// Small in-memory stand-in for the Realm database library, written for this project.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * An open in-memory database. Stores live for the life of the process and are keyed by the app's
 * files directory and the file name, so a new files directory starts empty.
 */
public class Realm {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    static synchronized Context applicationContext() {
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Opens the store. When its recorded schema version is lower than the configuration's, the
     * migration runs (or, without one and with deleteRealmIfMigrationNeeded, the store is
     * emptied), and the configuration's version is recorded.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        RealmStore store = RealmStore.open(configuration);
        synchronized (store) {
            if (store.version < configuration.schemaVersion) {
                if (configuration.migration != null) {
                    configuration.migration.migrate(new DynamicRealm(store), store.version, configuration.schemaVersion);
                } else if (configuration.deleteRealmIfMigrationNeeded) {
                    store.clear();
                }
                store.version = configuration.schemaVersion;
            }
        }
        return new Realm(store);
    }

    /**
     * Managed objects are the stored instances, so their changes are in the store as soon as they
     * are made: a transaction has nothing to stage or to write out.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(() -> store.all(type));
    }

    /** Stores a copy of the object and of everything it links to, and returns the stored copy. */
    public <E extends RealmObject> E copyToRealm(E object) {
        return store.copyIn(object, false);
    }

    /**
     * As copyToRealm, except that an object whose @PrimaryKey value is already stored overwrites
     * that stored object; classes without a primary key are inserted.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return store.copyIn(object, true);
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        return store.copyOut(object, new IdentityHashMap<>());
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        Map<Object, Object> copies = new IdentityHashMap<>();
        List<E> detached = new ArrayList<>();
        for (E object : objects) {
            detached.add(store.copyOut(object, copies));
        }
        return detached;
    }
}
