/*
 * Stand-in for io.realm.exceptions.RealmMigrationNeededException (Realm Java, 0.87-era API):
 * thrown when a stored table does not match the model's schema.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String path, String detailMessage) {
        super(path + ": " + detailMessage);
    }
}
