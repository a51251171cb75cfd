/*
 * Stand-in for io.realm.internal.ImplicitTransaction (Realm Java, 0.87-era API). Here it is the
 * whole in-memory store of one Realm path: its tables by name, and whether a write transaction is
 * open. Row data may only change while one is.
 */
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class ImplicitTransaction {

    private final String path;
    private final Map<String, Table> tables = new HashMap<String, Table>();
    private boolean inWrite;

    public ImplicitTransaction(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * The table of that name, created empty when it does not exist yet.
     */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    public void promoteToWrite() {
        if (inWrite) {
            throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        inWrite = true;
    }

    public void commitAndContinueAsRead() {
        if (!inWrite) {
            throw new IllegalStateException("Not in a write transaction.");
        }
        inWrite = false;
    }

    void checkWritable() {
        if (!inWrite) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
