/*
 * Stand-in for io.realm.DynamicRealm (Realm Java, 0.87-era API), the type a RealmMigration gets.
 * The in-memory stores of this stand-in always start empty at the current schema, as a fresh
 * install of the real library does, so no migration is ever run and nothing creates one.
 */
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
