// Small in-memory stand-in for the Realm database library, written for this project.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One in-memory database, shared by every Realm and DynamicRealm opened on the same path. Typed
 * objects are the model instances themselves; objects made through DynamicRealm are kept apart
 * as DynamicRealmObjects, with the schema registry that the migration edits.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final List<RealmObject> objects = new ArrayList<>();
    final List<DynamicRealmObject> dynamicObjects = new ArrayList<>();
    RealmSchema schema = new RealmSchema(this);
    /** The schema version last recorded; 0 for a store never opened with a higher one. */
    long version;

    static synchronized RealmStore open(RealmConfiguration configuration) {
        return STORES.computeIfAbsent(configuration.path, path -> new RealmStore());
    }

    /** Drops everything, as deleting the database file does. */
    void clear() {
        for (RealmObject object : objects) {
            object.store = null;
            object.deleted = true;
        }
        objects.clear();
        dynamicObjects.clear();
        schema = new RealmSchema(this);
    }

    <E> List<E> all(Class<E> type) {
        List<E> rows = new ArrayList<>();
        for (RealmObject object : objects) {
            if (type.isInstance(object)) {
                rows.add(type.cast(object));
            }
        }
        return rows;
    }

    /** Copies an unmanaged object and everything it links to into this store. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E copyIn(E source, boolean update) {
        return (E) copy(source, true, update, new IdentityHashMap<>());
    }

    /** A detached deep copy that shares nothing with the store. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E copyOut(E source, Map<Object, Object> copies) {
        return (E) copy(source, false, false, copies);
    }

    private RealmObject copy(RealmObject source, boolean manage, boolean update, Map<Object, Object> copies) {
        if (manage && source.store == this) {
            return source;
        }
        RealmObject done = (RealmObject) copies.get(source);
        if (done != null) {
            return done;
        }
        RealmObject target = null;
        Field key = update ? primaryKey(source.getClass()) : null;
        if (key != null) {
            Object keyValue = read(key, source);
            for (RealmObject stored : objects) {
                if (stored.getClass() == source.getClass() && Objects.equals(read(key, stored), keyValue)) {
                    target = stored;
                }
            }
        }
        if (target == null) {
            target = newInstance(source.getClass());
            if (manage) {
                target.store = this;
                objects.add(target);
            }
        }
        copies.put(source, target);
        for (Field field : fields(source.getClass())) {
            try {
                field.set(target, copyValue(field.get(source), manage, update, copies));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return target;
    }

    private Object copyValue(Object value, boolean manage, boolean update, Map<Object, Object> copies) {
        if (value instanceof RealmObject) {
            return copy((RealmObject) value, manage, update, copies);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValue(element, manage, update, copies));
            }
            // Set last, so the elements copied above are not copied again by the managed add.
            list.store = manage ? this : null;
            return list;
        }
        return value;
    }

    /** Removes the object, and unlinks it from every stored object's lists and link fields. */
    void delete(RealmObject object) {
        objects.removeIf(stored -> stored == object);
        object.store = null;
        object.deleted = true;
        for (RealmObject holder : objects) {
            for (Field field : fields(holder.getClass())) {
                Object value = read(field, holder);
                if (value == object) {
                    try {
                        field.set(holder, null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                } else if (value instanceof RealmList) {
                    ((RealmList<?>) value).removeIf(element -> element == object);
                }
            }
        }
    }

    /** The value at a field name, following dotted link paths; null past a null link. */
    static Object valueAt(Object object, String path) {
        for (String name : path.split("\\.")) {
            if (object == null) {
                return null;
            }
            object = read(field(object.getClass(), name), object);
        }
        return object;
    }

    /** The instance fields of a model class and its superclasses below RealmObject. */
    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + type.getSimpleName());
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}
