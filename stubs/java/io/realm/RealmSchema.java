// Small in-memory stand-in for the Realm database library, written for this project.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/** The registry of classes made or changed through DynamicRealm, by class name. */
public class RealmSchema {
    private final RealmStore store;
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema classSchema = new RealmObjectSchema(store, className);
        classes.put(className, classSchema);
        return classSchema;
    }

    /** The class's schema, or null when the class is not in the registry. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }
}
