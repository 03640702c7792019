// Small in-memory stand-in for the Realm database library, written for this project.
package io.realm;

/**
 * Base class of stored models. A managed object is the instance kept in the store itself, so
 * field writes on it are kept. Both fields are transient and declared here, so Gson skips them.
 */
public abstract class RealmObject {
    transient RealmStore store;
    transient boolean deleted;

    /** Removes this object from its store and from every stored list or link that holds it. */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object is not managed by a Realm");
        }
        store.delete(this);
    }

    /** False once the object was deleted; unmanaged objects are always valid. */
    public final boolean isValid() {
        return !deleted;
    }
}
