// Small in-memory stand-in for the Realm database library, written for this project.
package io.realm;

import java.util.ArrayList;

/**
 * A store opened by class name rather than by model class. It neither checks nor changes the
 * recorded schema version. Objects it creates are DynamicRealmObjects kept in the same store.
 */
public class DynamicRealm {
    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(RealmStore.open(configuration));
    }

    public long getVersion() {
        return store.version;
    }

    /** Nothing is held open for an in-memory store. */
    public void close() {
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    /** A new object with the class's schema fields at their zero values (lists empty). */
    public DynamicRealmObject createObject(String className) {
        DynamicRealmObject object = new DynamicRealmObject(className);
        RealmObjectSchema classSchema = store.schema.get(className);
        if (classSchema != null) {
            classSchema.fillDefaults(object);
        }
        store.dynamicObjects.add(object);
        return object;
    }

    /** Deletes every object of the class, dynamic ones and model instances of that simple name. */
    public void delete(String className) {
        store.dynamicObjects.removeIf(object -> object.className.equals(className));
        for (RealmObject object : new ArrayList<>(store.objects)) {
            if (object.getClass().getSimpleName().equals(className)) {
                store.delete(object);
            }
        }
    }
}
