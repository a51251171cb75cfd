/*
 * Binds the CartRealmBean model to one row of a Realm table. Each getter and setter first calls
 * realm.checkIfValid() and then reads or writes one column of the backing row, using column
 * indices that CartRealmBeanColumnInfo resolves by name and hands to the constructor. Static
 * helpers do several jobs: create the table and its schema, check an existing table against that
 * schema, and build managed objects from a JSONObject, a streaming JsonReader or a plain unmanaged
 * instance. When updating, they match existing rows by the cgcd primary key. createDetachedCopy
 * works the other way, copying a managed row into a new plain object. Equality and hashing depend
 * on the Realm path, the table name and the row index, never on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.solnotix.common.realmbean.CartRealmBean;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RealmProxy for com.solnotix.common.realmbean.CartRealmBean.
 */
@SuppressWarnings("all")
public class CartRealmBeanRealmProxy extends CartRealmBean implements RealmObjectProxy {

  /**
   * Resolves the column index of each of the seven fields once, by name, so accessors can address
   * columns by number. It also builds a field-name-to-index map and passes it to the ColumnInfo
   * base through setIndicesMap.
   */
  static final class CartRealmBeanColumnInfo extends ColumnInfo {

    public final long cgcdIndex;
    public final long cgcpIndex;
    public final long cgcnIndex;
    public final long cgopIndex;
    public final long countIndex;
    public final long cgnameIndex;
    public final long isCheckedIndex;

    CartRealmBeanColumnInfo(String path, Table table) {
      // Initial capacity 7 matches the seven persisted fields.
      Map<String, Long> indicesMap = new HashMap<String, Long>(7);
      this.cgcdIndex = getValidColumnIndex(path, table, "CartRealmBean", "cgcd");
      indicesMap.put("cgcd", this.cgcdIndex);
      this.cgcpIndex = getValidColumnIndex(path, table, "CartRealmBean", "cgcp");
      indicesMap.put("cgcp", this.cgcpIndex);
      this.cgcnIndex = getValidColumnIndex(path, table, "CartRealmBean", "cgcn");
      indicesMap.put("cgcn", this.cgcnIndex);
      this.cgopIndex = getValidColumnIndex(path, table, "CartRealmBean", "cgop");
      indicesMap.put("cgop", this.cgopIndex);
      this.countIndex = getValidColumnIndex(path, table, "CartRealmBean", "count");
      indicesMap.put("count", this.countIndex);
      this.cgnameIndex = getValidColumnIndex(path, table, "CartRealmBean", "cgname");
      indicesMap.put("cgname", this.cgnameIndex);
      this.isCheckedIndex = getValidColumnIndex(path, table, "CartRealmBean", "isChecked");
      indicesMap.put("isChecked", this.isCheckedIndex);

      setIndicesMap(indicesMap);
    }
  }

  /**
   * Comes from the Realm schema in the static helpers below. Every accessor reads its column index
   * from here rather than looking columns up by name.
   */
  private final CartRealmBeanColumnInfo columnInfo;

  /**
   * The order matches the column order that initTable creates. The list is unmodifiable, so
   * callers of getFieldNames cannot alter it.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("cgcd");
    fieldNames.add("cgcp");
    fieldNames.add("cgcn");
    fieldNames.add("cgop");
    fieldNames.add("count");
    fieldNames.add("cgname");
    fieldNames.add("isChecked");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * The cast requires the caller to pass a CartRealmBeanColumnInfo; any other ColumnInfo subtype
   * fails here with ClassCastException.
   */
  CartRealmBeanRealmProxy(ColumnInfo columnInfo) {
    this.columnInfo = (CartRealmBeanColumnInfo) columnInfo;
  }

  @Override
  @SuppressWarnings("cast")
  public Long getCgcd() {
    // Every accessor starts with this validity check, so no column is touched once the owning
    // Realm can no longer be used.
    realm.checkIfValid();
    // cgcd is created non-nullable in initTable, so unlike the boxed Double and Integer getters
    // there is no isNull check; the primitive long is autoboxed.
    return (java.lang.Long) row.getLong(columnInfo.cgcdIndex);
  }

  @Override
  public void setCgcd(Long value) {
    realm.checkIfValid();
    // cgcd is the primary key and its column is not nullable, so null is rejected here instead of
    // being stored as a null cell.
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field cgcd to null.");
    }
    row.setLong(columnInfo.cgcdIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Double getCgcp() {
    realm.checkIfValid();
    // The column is nullable. isNull is checked first because getDouble returns a primitive and
    // could not represent a missing value.
    if (row.isNull(columnInfo.cgcpIndex)) {
      return null;
    }
    return (java.lang.Double) row.getDouble(columnInfo.cgcpIndex);
  }

  @Override
  public void setCgcp(Double value) {
    realm.checkIfValid();
    if (value == null) {
      // A null Double becomes a null cell rather than 0.0, so getCgcp returns null again on the
      // next read.
      row.setNull(columnInfo.cgcpIndex);
      return;
    }
    row.setDouble(columnInfo.cgcpIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getCgcn() {
    realm.checkIfValid();
    return (java.lang.String) row.getString(columnInfo.cgcnIndex);
  }

  @Override
  public void setCgcn(String value) {
    realm.checkIfValid();
    if (value == null) {
      row.setNull(columnInfo.cgcnIndex);
      return;
    }
    row.setString(columnInfo.cgcnIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Double getCgop() {
    realm.checkIfValid();
    if (row.isNull(columnInfo.cgopIndex)) {
      return null;
    }
    return (java.lang.Double) row.getDouble(columnInfo.cgopIndex);
  }

  @Override
  public void setCgop(Double value) {
    realm.checkIfValid();
    if (value == null) {
      row.setNull(columnInfo.cgopIndex);
      return;
    }
    row.setDouble(columnInfo.cgopIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Integer getCount() {
    realm.checkIfValid();
    if (row.isNull(columnInfo.countIndex)) {
      return null;
    }
    // The value is stored as a 64-bit long and narrowed to int on read. Because setCount only ever
    // writes widened int values, a round trip is exact, e.g. 5 -> 5L -> 5.
    return (java.lang.Integer) (int) row.getLong(columnInfo.countIndex);
  }

  @Override
  public void setCount(Integer value) {
    realm.checkIfValid();
    if (value == null) {
      row.setNull(columnInfo.countIndex);
      return;
    }
    // Widening Integer to long matches the INTEGER column type, which holds 64-bit values.
    row.setLong(columnInfo.countIndex, (long) value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getCgname() {
    realm.checkIfValid();
    return (java.lang.String) row.getString(columnInfo.cgnameIndex);
  }

  @Override
  public void setCgname(String value) {
    realm.checkIfValid();
    if (value == null) {
      row.setNull(columnInfo.cgnameIndex);
      return;
    }
    row.setString(columnInfo.cgnameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean isChecked() {
    realm.checkIfValid();
    // isChecked is a primitive boolean backed by a non-nullable column, so it is read directly
    // with no null handling.
    return (boolean) row.getBoolean(columnInfo.isCheckedIndex);
  }

  @Override
  public void setChecked(boolean value) {
    realm.checkIfValid();
    row.setBoolean(columnInfo.isCheckedIndex, value);
  }

  /**
   * Creates the table only when it is absent and returns an existing table untouched, leaving
   * schema checks to validateTable. The table name carries the "class_" prefix that getTableName
   * also returns. Columns are added in the same order as FIELD_NAMES. Only cgcd and isChecked are
   * non-nullable.
   */
  public static Table initTable(ImplicitTransaction transaction) {
    if (!transaction.hasTable("class_CartRealmBean")) {
      Table table = transaction.getTable("class_CartRealmBean");
      table.addColumn(RealmFieldType.INTEGER, "cgcd", false);
      table.addColumn(RealmFieldType.DOUBLE, "cgcp", true);
      table.addColumn(RealmFieldType.STRING, "cgcn", true);
      table.addColumn(RealmFieldType.DOUBLE, "cgop", true);
      table.addColumn(RealmFieldType.INTEGER, "count", true);
      table.addColumn(RealmFieldType.STRING, "cgname", true);
      table.addColumn(RealmFieldType.BOOLEAN, "isChecked", false);
      // cgcd gets a search index and then becomes the primary key; validateTable later insists on
      // both.
      table.addSearchIndex(table.getColumnIndex("cgcd"));
      table.setPrimaryKey("cgcd");
      return table;
    }
    return transaction.getTable("class_CartRealmBean");
  }

  /**
   * Checks an existing table against the expected schema and throws RealmMigrationNeededException
   * at the first mismatch. It checks the column count first, then for each field its presence,
   * type and nullability. For cgcd it also checks the primary key and the search index. On success
   * it returns the resolved column indices.
   */
  public static CartRealmBeanColumnInfo validateTable(ImplicitTransaction transaction) {
    if (!transaction.hasTable("class_CartRealmBean")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "The CartRealmBean class is missing from the schema for this Realm.");
    }
    Table table = transaction.getTable("class_CartRealmBean");
    // The count must be exactly 7, so an extra column fails validation just as a missing one does.
    if (table.getColumnCount() != 7) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
    }
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    // Reading exactly seven columns by position is valid only because the count check above has
    // already passed.
    for (long i = 0; i < 7; i++) {
      columnTypes.put(table.getColumnName(i), table.getColumnType(i));
    }

    // The indices built here are used by the isColumnNullable checks that follow.
    final CartRealmBeanColumnInfo columnInfo = new CartRealmBeanColumnInfo(transaction.getPath(), table);

    if (!columnTypes.containsKey("cgcd")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cgcd' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("cgcd") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'cgcd' in existing Realm file.");
    }
    // The sense is reversed for cgcd: a nullable column fails here, because the primary key must
    // not be null.
    if (table.isColumnNullable(columnInfo.cgcdIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cgcd' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'cgcd' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
    }
    // The table's primary-key column index must be the same as the index of the cgcd column.
    if (table.getPrimaryKey() != table.getColumnIndex("cgcd")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'cgcd' in existing Realm file. Add @PrimaryKey.");
    }
    if (!table.hasSearchIndex(table.getColumnIndex("cgcd"))) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'cgcd' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
    }
    if (!columnTypes.containsKey("cgcp")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cgcp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("cgcp") != RealmFieldType.DOUBLE) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Double' for field 'cgcp' in existing Realm file.");
    }
    // Boxed fields such as Double, String and Integer require nullable columns, so a non-nullable
    // column fails.
    if (!table.isColumnNullable(columnInfo.cgcpIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cgcp' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'cgcp' or migrate using io.realm.internal.Table.convertColumnToNullable().");
    }
    if (!columnTypes.containsKey("cgcn")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cgcn' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("cgcn") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cgcn' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.cgcnIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cgcn' is required. Either set @Required to field 'cgcn' or migrate using io.realm.internal.Table.convertColumnToNullable().");
    }
    if (!columnTypes.containsKey("cgop")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cgop' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("cgop") != RealmFieldType.DOUBLE) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Double' for field 'cgop' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.cgopIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cgop' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'cgop' or migrate using io.realm.internal.Table.convertColumnToNullable().");
    }
    if (!columnTypes.containsKey("count")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'count' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("count") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'count' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.countIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'count' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'count' or migrate using io.realm.internal.Table.convertColumnToNullable().");
    }
    if (!columnTypes.containsKey("cgname")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cgname' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("cgname") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cgname' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.cgnameIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cgname' is required. Either set @Required to field 'cgname' or migrate using io.realm.internal.Table.convertColumnToNullable().");
    }
    if (!columnTypes.containsKey("isChecked")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isChecked' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("isChecked") != RealmFieldType.BOOLEAN) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isChecked' in existing Realm file.");
    }
    // isChecked is primitive, so its column must not be nullable.
    if (table.isColumnNullable(columnInfo.isCheckedIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isChecked' does support null values in the existing Realm file. Use corresponding boxed type for field 'isChecked' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
    }
    return columnInfo;
  }

  public static String getTableName() {
    return "class_CartRealmBean";
  }

  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  /**
   * With update set, looks up a row whose cgcd equals the JSON value and wraps it in a new proxy.
   * Otherwise, or when no row matches, it creates a new object keyed by cgcd. It then writes only
   * the keys present in the JSON, so absent keys keep their existing or default values. A null
   * cgcd ends in setCgcd(null), which throws IllegalArgumentException.
   */
  @SuppressWarnings("cast")
  public static CartRealmBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    CartRealmBean obj = null;
    if (update) {
      Table table = realm.getTable(CartRealmBean.class);
      long pkColumnIndex = table.getPrimaryKey();
      // JSONObject.isNull is also true when the key is absent, so a missing cgcd skips the lookup.
      if (!json.isNull("cgcd")) {
        long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("cgcd"));
        // findFirstLong returns -1 when no row holds that key; obj then stays null and a new
        // object is created below.
        if (rowIndex != -1) {
          obj = new CartRealmBeanRealmProxy(realm.schema.getColumnInfo(CartRealmBean.class));
          obj.realm = realm;
          obj.row = table.getUncheckedRow(rowIndex);
        }
      }
    }
    if (obj == null) {
      if (json.has("cgcd")) {
        if (json.isNull("cgcd")) {
          obj = realm.createObject(CartRealmBean.class, null);
        } else {
          obj = realm.createObject(CartRealmBean.class, json.getLong("cgcd"));
        }
      } else {
        obj = realm.createObject(CartRealmBean.class);
      }
    }
    // cgcd is written again even for a matched row; that row already holds the same key.
    if (json.has("cgcd")) {
      if (json.isNull("cgcd")) {
        obj.setCgcd(null);
      } else {
        obj.setCgcd((long) json.getLong("cgcd"));
      }
    }
    if (json.has("cgcp")) {
      if (json.isNull("cgcp")) {
        obj.setCgcp(null);
      } else {
        obj.setCgcp((double) json.getDouble("cgcp"));
      }
    }
    if (json.has("cgcn")) {
      if (json.isNull("cgcn")) {
        obj.setCgcn(null);
      } else {
        obj.setCgcn((java.lang.String) json.getString("cgcn"));
      }
    }
    if (json.has("cgop")) {
      if (json.isNull("cgop")) {
        obj.setCgop(null);
      } else {
        obj.setCgop((double) json.getDouble("cgop"));
      }
    }
    if (json.has("count")) {
      if (json.isNull("count")) {
        obj.setCount(null);
      } else {
        obj.setCount((int) json.getInt("count"));
      }
    }
    if (json.has("cgname")) {
      if (json.isNull("cgname")) {
        obj.setCgname(null);
      } else {
        obj.setCgname((java.lang.String) json.getString("cgname"));
      }
    }
    // A JSON null for isChecked is rejected because the field is primitive; if the key is absent,
    // the field is left as it is.
    if (json.has("isChecked")) {
      if (json.isNull("isChecked")) {
        throw new IllegalArgumentException("Trying to set non-nullable field isChecked to null.");
      } else {
        obj.setChecked((boolean) json.getBoolean("isChecked"));
      }
    }
    return obj;
  }

  /**
   * Always creates a new object first, without passing a key, and never looks up existing rows.
   * Fields are then set in the order they appear in the stream.
   */
  @SuppressWarnings("cast")
  public static CartRealmBean createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    CartRealmBean obj = realm.createObject(CartRealmBean.class);
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("cgcd")) {
        if (reader.peek() == JsonToken.NULL) {
          // A JSON null token must be consumed before the next nextName call, otherwise the reader
          // would still be positioned on the value.
          reader.skipValue();
          obj.setCgcd(null);
        } else {
          obj.setCgcd((long) reader.nextLong());
        }
      } else if (name.equals("cgcp")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.setCgcp(null);
        } else {
          obj.setCgcp((double) reader.nextDouble());
        }
      } else if (name.equals("cgcn")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.setCgcn(null);
        } else {
          obj.setCgcn((java.lang.String) reader.nextString());
        }
      } else if (name.equals("cgop")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.setCgop(null);
        } else {
          obj.setCgop((double) reader.nextDouble());
        }
      } else if (name.equals("count")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.setCount(null);
        } else {
          obj.setCount((int) reader.nextInt());
        }
      } else if (name.equals("cgname")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.setCgname(null);
        } else {
          obj.setCgname((java.lang.String) reader.nextString());
        }
      } else if (name.equals("isChecked")) {
        if (reader.peek() == JsonToken.NULL) {
          // The null token is consumed before throwing. The object created at the start of this
          // method is not removed here.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field isChecked to null.");
        } else {
          obj.setChecked((boolean) reader.nextBoolean());
        }
      } else {
        // Unknown keys are skipped, so extra JSON fields are tolerated rather than causing an
        // error.
        reader.skipValue();
      }
    }
    reader.endObject();
    return obj;
  }

  /**
   * Returns the object itself when it already belongs to a Realm with the same path. Otherwise,
   * with update set, it looks up cgcd. On a hit it caches a proxy for the matched row and
   * overwrites that row's fields; on a miss it falls back to copy, which creates a new row.
   */
  public static CartRealmBean copyOrUpdate(Realm realm, CartRealmBean object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
    if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
      return object;
    }
    CartRealmBean realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(CartRealmBean.class);
      long pkColumnIndex = table.getPrimaryKey();
      long rowIndex = table.findFirstLong(pkColumnIndex, object.getCgcd());
      if (rowIndex != -1) {
        realmObject = new CartRealmBeanRealmProxy(realm.schema.getColumnInfo(CartRealmBean.class));
        realmObject.realm = realm;
        realmObject.row = table.getUncheckedRow(rowIndex);
        // The cache maps the source object to its managed counterpart, so later lookups of the
        // same source reuse this proxy.
        cache.put(object, (RealmObjectProxy) realmObject);
      } else {
        // No matching row means there is nothing to update, so the method falls through to copy.
        canUpdate = false;
      }
    }

    if (canUpdate) {
      return update(realm, realmObject, object, cache);
    } else {
      return copy(realm, object, update, cache);
    }
  }

  public static CartRealmBean copy(Realm realm, CartRealmBean newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
    // The object is created with its primary key and put in the cache before its fields are set.
    CartRealmBean realmObject = realm.createObject(CartRealmBean.class, newObject.getCgcd());
    cache.put(newObject, (RealmObjectProxy) realmObject);
    realmObject.setCgcd(newObject.getCgcd());
    realmObject.setCgcp(newObject.getCgcp());
    realmObject.setCgcn(newObject.getCgcn());
    realmObject.setCgop(newObject.getCgop());
    realmObject.setCount(newObject.getCount());
    realmObject.setCgname(newObject.getCgname());
    realmObject.setChecked(newObject.isChecked());
    return realmObject;
  }

  /**
   * Returns null for a null input, or once currentDepth exceeds maxDepth. For an object already
   * cached, it returns the cached copy if it was reached at this depth or shallower. If it is now
   * reached at a shallower depth, the fields are refilled and minDepth is lowered. Example: first
   * reached at depth 2 (minDepth 2), then at depth 3, gives the cached copy as is. Reached later
   * at depth 1, the copy is refilled and minDepth becomes 1.
   */
  public static CartRealmBean createDetachedCopy(CartRealmBean realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
    CartRealmBean standaloneObject;
    if ((currentDepth <= maxDepth) && (realmObject != null)) {
      CacheData<CartRealmBean> cachedObject = (CacheData) cache.get(realmObject);
      if (cachedObject != null) {
          if (currentDepth >= cachedObject.minDepth) {
              return (CartRealmBean) cachedObject.object;
          }
          standaloneObject = (CartRealmBean) cachedObject.object;
          cachedObject.minDepth = currentDepth;
      } else {
          standaloneObject = new CartRealmBean();
          // The new copy is cached before its fields are filled, with minDepth set to the depth at
          // which it was first reached.
          cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
      }
      standaloneObject.setCgcd(realmObject.getCgcd());
      standaloneObject.setCgcp(realmObject.getCgcp());
      standaloneObject.setCgcn(realmObject.getCgcn());
      standaloneObject.setCgop(realmObject.getCgop());
      standaloneObject.setCount(realmObject.getCount());
      standaloneObject.setCgname(realmObject.getCgname());
      standaloneObject.setChecked(realmObject.isChecked());
    } else {
      standaloneObject = null;
    }
    return standaloneObject;
  }

  /**
   * Copies every field except cgcd; the target row was found by that same key, so the key already
   * matches.
   */
  static CartRealmBean update(Realm realm, CartRealmBean realmObject, CartRealmBean newObject, Map<RealmObject, RealmObjectProxy> cache) {
    realmObject.setCgcp(newObject.getCgcp());
    realmObject.setCgcn(newObject.getCgcn());
    realmObject.setCgop(newObject.getCgop());
    realmObject.setCount(newObject.getCount());
    realmObject.setCgname(newObject.getCgname());
    realmObject.setChecked(newObject.isChecked());
    return realmObject;
  }

  @Override
  public String toString() {
    // Returns a placeholder for an invalid object instead of reading any columns.
    if (!isValid()) {
      return "Invalid object";
    }
    // Produces text like CartRealmBean = [{cgcd:1},{cgcp:null},...,{isChecked:false}], with the
    // literal text null for empty boxed fields.
    StringBuilder stringBuilder = new StringBuilder("CartRealmBean = [");
    stringBuilder.append("{cgcd:");
    stringBuilder.append(getCgcd());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cgcp:");
    stringBuilder.append(getCgcp() != null ? getCgcp() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cgcn:");
    stringBuilder.append(getCgcn() != null ? getCgcn() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cgop:");
    stringBuilder.append(getCgop() != null ? getCgop() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{count:");
    stringBuilder.append(getCount() != null ? getCount() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cgname:");
    stringBuilder.append(getCgname() != null ? getCgname() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isChecked:");
    stringBuilder.append(isChecked());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Consistent with equals: it hashes the same three identity parts, Realm path, table name and
   * row index, starting from 17 and using the usual 31 multiplier.
   */
  @Override
  public int hashCode() {
    String realmName = realm.getPath();
    String tableName = row.getTable().getName();
    long rowIndex = row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // XOR-ing the high 32 bits of the long into the low 32 bits folds it into an int; for rowIndex
    // 5 the high bits are zero, so this adds 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass is compared, so a plain unmanaged CartRealmBean never equals a proxy, even with
    // identical field values.
    if (o == null || getClass() != o.getClass()) return false;

    CartRealmBeanRealmProxy aCartRealmBean = (CartRealmBeanRealmProxy)o;

    String path = realm.getPath();
    String otherPath = aCartRealmBean.realm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = row.getTable().getName();
    String otherTableName = aCartRealmBean.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Two distinct proxy instances are equal when they point at the same row index of the same
    // table in the same Realm path.
    if (row.getIndex() != aCartRealmBean.row.getIndex()) return false;

    return true;
  }

}
