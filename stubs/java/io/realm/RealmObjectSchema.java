// Small in-memory stand-in for the Realm database library, written for this project.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields of one class. Adding a field gives the class's stored dynamic objects its zero value;
 * removing one drops it from them.
 */
public class RealmObjectSchema {
    /** Called once for each stored object of the class by transform. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final RealmStore store;
    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        fields.put(fieldName, fieldType);
        for (DynamicRealmObject object : objects()) {
            object.values.putIfAbsent(fieldName, zero(fieldType));
        }
        return this;
    }

    /** A link to one object of the target class; null until set. */
    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema targetSchema) {
        return addField(fieldName, DynamicRealmObject.class);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema targetSchema) {
        return addField(fieldName, RealmList.class);
    }

    public RealmObjectSchema removeField(String fieldName) {
        fields.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        for (DynamicRealmObject object : objects()) {
            object.values.remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        primaryKey = null;
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject object : objects()) {
            function.apply(object);
        }
        return this;
    }

    void fillDefaults(DynamicRealmObject object) {
        for (Map.Entry<String, Class<?>> field : fields.entrySet()) {
            object.values.put(field.getKey(), zero(field.getValue()));
        }
    }

    /** A snapshot, so a transform may create objects while it runs. */
    private List<DynamicRealmObject> objects() {
        List<DynamicRealmObject> objects = new ArrayList<>();
        for (DynamicRealmObject object : store.dynamicObjects) {
            if (object.className.equals(className)) {
                objects.add(object);
            }
        }
        return objects;
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == RealmList.class) {
            return new RealmList<DynamicRealmObject>();
        }
        return null;
    }
}
