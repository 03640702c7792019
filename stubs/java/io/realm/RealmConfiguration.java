// Small in-memory stand-in for the Realm database library, written for this project.
package io.realm;

import android.content.Context;

import java.io.File;

/** Where a store lives and how it is upgraded. */
public class RealmConfiguration {
    final String path;
    final long schemaVersion;
    final boolean deleteRealmIfMigrationNeeded;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        path = new File(builder.directory, "default.realm").getPath();
        schemaVersion = builder.schemaVersion;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        migration = builder.migration;
    }

    public static class Builder {
        private final File directory;
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;
        private RealmMigration migration;

        public Builder() {
            Context context = Realm.applicationContext();
            if (context == null) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
            directory = context.getFilesDir();
        }

        public Builder schemaVersion(long schemaVersion) {
            // A negative version is kept here, unlike Realm, which throws IllegalArgumentException
            // for it.
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            // A null migration is kept in this stub, unlike Realm, which throws
            // IllegalArgumentException.
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
