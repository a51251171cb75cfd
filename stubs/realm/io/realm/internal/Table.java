/*
 * Stand-in for io.realm.internal.Table (Realm Java, 0.87-era API): an in-memory table of typed,
 * optionally nullable columns and rows kept in insertion order. Non-nullable cells of a new row
 * start at 0, 0.0, "" or false, nullable ones at null. An integer primary key column refuses a
 * value another row already holds.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Table {

    private static final long NO_MATCH = -1;
    private static final long NO_PRIMARY_KEY = -2;

    private final ImplicitTransaction transaction;
    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<RealmFieldType> columnTypes = new ArrayList<RealmFieldType>();
    private final List<Boolean> columnNullable = new ArrayList<Boolean>();
    private final Set<Long> searchIndices = new HashSet<Long>();
    private long primaryKey = NO_PRIMARY_KEY;
    private final List<Row> rows = new ArrayList<Row>();

    Table(ImplicitTransaction transaction, String name) {
        this.transaction = transaction;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        columnNames.add(name);
        columnTypes.add(type);
        columnNullable.add(isNullable);
        return columnNames.size() - 1;
    }

    public void addSearchIndex(long columnIndex) {
        searchIndices.add(columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return searchIndices.contains(columnIndex);
    }

    public void setPrimaryKey(String columnName) {
        primaryKey = getColumnIndex(columnName);
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    /**
     * The index of the named column, or -1 when there is none.
     */
    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    public boolean isColumnNullable(long columnIndex) {
        return columnNullable.get((int) columnIndex);
    }

    public long size() {
        return rows.size();
    }

    public Row getUncheckedRow(long index) {
        return rows.get((int) index);
    }

    /**
     * The index of the first row holding value in that column, or -1 when there is none.
     */
    public long findFirstLong(long columnIndex, long value) {
        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            if (!row.isNull(columnIndex) && row.getLong(columnIndex) == value) {
                return i;
            }
        }
        return NO_MATCH;
    }

    /**
     * Appends a row of default values and returns its index. With an integer primary key the
     * default 0 must not be taken yet.
     */
    public long addEmptyRow() {
        transaction.checkWritable();
        if (primaryKey != NO_PRIMARY_KEY && getColumnType(primaryKey) == RealmFieldType.INTEGER) {
            checkIntValueIsLegal(primaryKey, NO_MATCH, 0);
        }
        rows.add(new Row(this, newCells()));
        return rows.size() - 1;
    }

    /**
     * Appends a row whose integer primary key holds the given value and returns its index.
     */
    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue) {
        long value;
        try {
            value = Long.parseLong(String.valueOf(primaryKeyValue));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Primary key value is not a long: " + primaryKeyValue);
        }
        transaction.checkWritable();
        checkIntValueIsLegal(primaryKey, NO_MATCH, value);
        Object[] cells = newCells();
        cells[(int) primaryKey] = value;
        rows.add(new Row(this, cells));
        return rows.size() - 1;
    }

    /**
     * Deletes the row at that index; later rows move up by one and the deleted row's accessor
     * becomes invalid.
     */
    public void remove(long rowIndex) {
        transaction.checkWritable();
        rows.remove((int) rowIndex).detach();
    }

    void checkWritable() {
        transaction.checkWritable();
    }

    /**
     * Refuses value for the primary key column when a row other than rowIndex already holds it.
     */
    void checkIntValueIsLegal(long columnIndex, long rowIndex, long value) {
        if (columnIndex == primaryKey) {
            long found = findFirstLong(columnIndex, value);
            if (found != NO_MATCH && found != rowIndex) {
                throw new IllegalArgumentException("Primary key constraint broken. Value already exists: " + value);
            }
        }
    }

    long indexOf(Row row) {
        return rows.indexOf(row);
    }

    private Object[] newCells() {
        Object[] cells = new Object[columnNames.size()];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = columnNullable.get(i) ? null : defaultValue(columnTypes.get(i));
        }
        return cells;
    }

    private static Object defaultValue(RealmFieldType type) {
        switch (type) {
            case INTEGER:
                return 0L;
            case DOUBLE:
                return 0.0;
            case STRING:
                return "";
            default:
                return false;
        }
    }
}
