/*
 * Stand-in for io.realm.RealmSchema (Realm Java, 0.87-era API). Knows the model classes of one
 * Realm instance: on first use of a class it lets the generated io.realm.<Model>RealmProxy create
 * (initTable) and check (validateTable) its table in the store, keeps the returned column info,
 * and makes new proxies bound to that column info.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class RealmSchema {

    private final ImplicitTransaction transaction;
    private final Map<Class<? extends RealmObject>, ColumnInfo> columnInfos = new HashMap<Class<? extends RealmObject>, ColumnInfo>();

    RealmSchema(ImplicitTransaction transaction) {
        this.transaction = transaction;
    }

    ColumnInfo getColumnInfo(Class<? extends RealmObject> clazz) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            Class<?> proxyClass = getProxyClass(clazz);
            invoke(proxyClass, "initTable", transaction);
            columnInfo = (ColumnInfo) invoke(proxyClass, "validateTable", transaction);
            columnInfos.put(clazz, columnInfo);
        }
        return columnInfo;
    }

    Table getTable(Class<? extends RealmObject> clazz) {
        getColumnInfo(clazz);
        return transaction.getTable((String) invoke(getProxyClass(clazz), "getTableName", null));
    }

    <E extends RealmObject> E newProxy(Class<E> clazz) {
        try {
            Constructor<?> constructor = getProxyClass(clazz).getDeclaredConstructor(ColumnInfo.class);
            constructor.setAccessible(true);
            return clazz.cast(constructor.newInstance(getColumnInfo(clazz)));
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> getProxyClass(Class<? extends RealmObject> clazz) {
        String proxyClassName = "io.realm." + clazz.getSimpleName() + "RealmProxy";
        try {
            return Class.forName(proxyClassName, true, clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Could not find " + proxyClassName, e);
        }
    }

    /**
     * Calls a static method of a proxy class; with a null argument the method takes none.
     */
    private static Object invoke(Class<?> proxyClass, String methodName, ImplicitTransaction argument) {
        try {
            if (argument == null) {
                return proxyClass.getMethod(methodName).invoke(null);
            }
            Method method = proxyClass.getMethod(methodName, ImplicitTransaction.class);
            return method.invoke(null, argument);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
