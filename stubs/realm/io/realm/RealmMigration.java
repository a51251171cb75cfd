/*
 * Stand-in for io.realm.RealmMigration (Realm Java, 0.87-era API).
 */
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
