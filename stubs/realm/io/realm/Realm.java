/*
 * Stand-in for io.realm.Realm (Realm Java, 0.87-era API), whose real build needs a native library.
 * A small in-memory database: each configuration path has one store (an ImplicitTransaction
 * holding the tables) that lives as long as the process, so data written through one instance is
 * seen by every later instance of the same configuration. Model objects are handed out as the
 * generated proxy classes io.realm.<Model>RealmProxy (found by name, as the real library does),
 * bound to table rows: their getters and setters read and write the stored row. Only the members
 * the app calls.
 */
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

public final class Realm {

    private static final Map<String, ImplicitTransaction> stores = new HashMap<String, ImplicitTransaction>();
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    final ImplicitTransaction transaction;
    final RealmSchema schema;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        ImplicitTransaction store = stores.get(configuration.getPath());
        if (store == null) {
            store = new ImplicitTransaction(configuration.getPath());
            stores.put(configuration.getPath(), store);
        }
        this.transaction = store;
        this.schema = new RealmSchema(store);
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return new Realm(defaultConfiguration);
    }

    public String getPath() {
        return configuration.getPath();
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void beginTransaction() {
        checkIfValid();
        transaction.promoteToWrite();
    }

    public void commitTransaction() {
        checkIfValid();
        transaction.commitAndContinueAsRead();
    }

    public void close() {
        closed = true;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        Table table = getTable(clazz);
        return get(clazz, table.getUncheckedRow(table.addEmptyRow()));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        Table table = getTable(clazz);
        return get(clazz, table.getUncheckedRow(table.addEmptyRowWithPrimaryKey(primaryKeyValue)));
    }

    Table getTable(Class<? extends RealmObject> clazz) {
        return schema.getTable(clazz);
    }

    /**
     * Binds a new proxy of the model class to the given row of this Realm.
     */
    <E extends RealmObject> E get(Class<E> clazz, Row row) {
        E object = schema.newProxy(clazz);
        object.realm = this;
        object.row = row;
        return object;
    }
}
