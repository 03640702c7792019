// Small in-memory stand-in for the Realm database library, written for this project.
package io.realm;

/** Sort order for RealmQuery.sort. */
public enum Sort {
    DESCENDING
}
