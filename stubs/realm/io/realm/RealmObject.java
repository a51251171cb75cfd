/*
 * Stand-in for io.realm.RealmObject (Realm Java, 0.87-era API): the base class of model classes.
 * An object made with new is a plain unmanaged object; one handed out by a Realm is a proxy bound
 * to a table row through the fields realm and row.
 */
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    protected Row row;
    protected Realm realm;

    /**
     * Deletes the row this object is bound to; the object is then no longer valid.
     */
    public void removeFromRealm() {
        realm.checkIfValid();
        row.getTable().remove(row.getIndex());
    }

    public boolean isValid() {
        return row != null && row.isAttached();
    }
}
