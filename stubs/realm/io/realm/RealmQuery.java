/*
 * Stand-in for io.realm.RealmQuery (Realm Java, 0.87-era API): equality conditions on integer
 * fields, evaluated over the rows of the class's table in row order.
 */
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final Map<String, Long> columnIndices;
    private final List<Long> columns = new ArrayList<Long>();
    private final List<Long> values = new ArrayList<Long>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
        this.columnIndices = realm.schema.getColumnInfo(clazz).getIndicesMap();
    }

    /**
     * A null value matches rows whose field is null.
     */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        Long columnIndex = columnIndices.get(fieldName);
        if (columnIndex == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        columns.add(columnIndex);
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        List<Row> rows = new ArrayList<Row>();
        for (long i = 0; i < table.size(); i++) {
            Row row = table.getUncheckedRow(i);
            if (matches(row)) {
                rows.add(row);
            }
        }
        return new RealmResults<E>(realm, clazz, rows);
    }

    /**
     * The first matching object, or null when no row matches.
     */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private boolean matches(Row row) {
        for (int i = 0; i < columns.size(); i++) {
            long column = columns.get(i);
            Long value = values.get(i);
            if (value == null ? !row.isNull(column) : row.isNull(column) || row.getLong(column) != value) {
                return false;
            }
        }
        return true;
    }
}
