// Small in-memory stand-in for the Realm database library, written for this project.
package io.realm;

/** Upgrades a store whose recorded schema version is lower than the configuration's. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
