/*
 * Stand-in for io.realm.RealmConfiguration (Realm Java, 0.87-era API). The path (files directory
 * plus name, as in the real library) names the in-memory store an instance opens.
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    private final File realmFolder;
    private final String realmFileName;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.realmFolder = builder.folder;
        this.realmFileName = builder.fileName;
        this.migration = builder.migration;
    }

    public String getPath() {
        return new File(realmFolder, realmFileName).getAbsolutePath();
    }

    public static class Builder {

        private File folder;
        private String fileName = "default.realm";
        private RealmMigration migration;

        public Builder(Context context) {
            this.folder = context.getFilesDir();
        }

        public Builder name(String filename) {
            this.fileName = filename;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
