/*
 * Stand-in for io.realm.internal.Row (Realm Java, 0.87-era API): one row of an in-memory Table.
 * Every accessor bound to the row sees the same cells; writes need an open write transaction. A
 * deleted row is detached and refuses all access.
 */
package io.realm.internal;

public class Row {

    private final Table table;
    private Object[] cells;

    Row(Table table, Object[] cells) {
        this.table = table;
        this.cells = cells;
    }

    public Table getTable() {
        return table;
    }

    /**
     * The row's current position in its table, -1 once deleted.
     */
    public long getIndex() {
        return table.indexOf(this);
    }

    public boolean isAttached() {
        return cells != null;
    }

    void detach() {
        cells = null;
    }

    public long getLong(long columnIndex) {
        return (Long) cell(columnIndex);
    }

    public double getDouble(long columnIndex) {
        return (Double) cell(columnIndex);
    }

    public String getString(long columnIndex) {
        return (String) cell(columnIndex);
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) cell(columnIndex);
    }

    public boolean isNull(long columnIndex) {
        return cell(columnIndex) == null;
    }

    public void setLong(long columnIndex, long value) {
        cell(columnIndex);
        table.checkIntValueIsLegal(columnIndex, getIndex(), value);
        set(columnIndex, value);
    }

    public void setDouble(long columnIndex, double value) {
        set(columnIndex, value);
    }

    public void setString(long columnIndex, String value) {
        set(columnIndex, value);
    }

    public void setBoolean(long columnIndex, boolean value) {
        set(columnIndex, value);
    }

    public void setNull(long columnIndex) {
        if (!table.isColumnNullable(columnIndex)) {
            throw new IllegalArgumentException("Trying to set a non-nullable field to null.");
        }
        set(columnIndex, null);
    }

    private Object cell(long columnIndex) {
        if (cells == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return cells[(int) columnIndex];
    }

    private void set(long columnIndex, Object value) {
        cell(columnIndex);
        table.checkWritable();
        cells[(int) columnIndex] = value;
    }
}
