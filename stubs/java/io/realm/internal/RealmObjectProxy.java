// Small in-memory stand-in for the Realm database library, written for this project.
package io.realm.internal;

/**
 * Implemented by generated proxy subclasses in the real library. The in-memory store keeps the
 * model classes themselves, so nothing implements it here.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
