/*
 * Stand-in for io.realm.RealmFieldType (Realm Java, 0.87-era API): the column types the app's
 * model uses.
 */
package io.realm;

public enum RealmFieldType {
    INTEGER,
    DOUBLE,
    STRING,
    BOOLEAN
}
