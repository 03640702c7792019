// Small in-memory stand-in for the Realm database library, written for this project.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/** An object of a class known only by name: its fields are a name-to-value map. */
public class DynamicRealmObject {
    final String className;
    final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(String className) {
        this.className = className;
    }

    public boolean getBoolean(String fieldName) {
        return Boolean.TRUE.equals(values.get(fieldName));
    }

    public long getLong(String fieldName) {
        Object value = values.get(fieldName);
        return value == null ? 0L : ((Number) value).longValue();
    }

    public String getString(String fieldName) {
        return (String) values.get(fieldName);
    }

    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }

    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        return (RealmList<DynamicRealmObject>) values.computeIfAbsent(fieldName, name -> new RealmList<DynamicRealmObject>());
    }
}
